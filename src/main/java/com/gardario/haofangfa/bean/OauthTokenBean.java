/*
 * Declares no members of its own; it exposes only what BaseBean provides.
 */
package com.gardario.haofangfa.bean;

public class OauthTokenBean extends BaseBean {
}
