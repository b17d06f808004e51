/*
 * Subclass of BaseBean that adds no fields or methods of its own.
 */
package com.gardario.haofangfa.bean;

public class SearchHotWordBean extends BaseBean {
}
