/*
 * Declares no members of its own, so it exposes only what BaseBean provides.
 */
package com.gardario.haofangfa.bean;

public class HistoryPlayBean extends BaseBean {
}
