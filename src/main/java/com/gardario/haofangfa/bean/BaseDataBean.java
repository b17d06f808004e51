/*
 * Adds no fields to BaseBean, so it carries only the inherited errCode and msg.
 */
package com.gardario.haofangfa.bean;

public class BaseDataBean extends BaseBean {
}
