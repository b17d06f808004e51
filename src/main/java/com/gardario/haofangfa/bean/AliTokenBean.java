/*
 * Adds nothing to BaseBean, so it carries only the inherited errCode and msg.
 */
package com.gardario.haofangfa.bean;

public class AliTokenBean extends BaseBean {
}
