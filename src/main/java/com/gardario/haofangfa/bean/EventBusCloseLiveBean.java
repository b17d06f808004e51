/*
 * An empty class with no fields, so an instance carries nothing but its type.
 */
package com.gardario.haofangfa.bean;

public class EventBusCloseLiveBean {
}
