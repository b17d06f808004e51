/*
 * Declares no members, so it carries only what BaseBean provides.
 */
package com.gardario.haofangfa.bean;

public class MemberShareBean extends BaseBean {
}
