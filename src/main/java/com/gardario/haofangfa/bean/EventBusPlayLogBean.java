/*
 * Adds no members; every field and method comes from BaseBean.
 */
package com.gardario.haofangfa.bean;

public class EventBusPlayLogBean extends BaseBean{
}
