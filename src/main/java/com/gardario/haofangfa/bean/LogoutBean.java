/*
 * Adds no fields or methods; all state comes from BaseBean.
 */
package com.gardario.haofangfa.bean;

public class LogoutBean extends BaseBean {
}
