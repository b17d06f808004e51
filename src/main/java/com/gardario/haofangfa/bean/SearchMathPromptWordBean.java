/*
 * Extends BaseBean without declaring any fields or methods.
 */
package com.gardario.haofangfa.bean;

public class SearchMathPromptWordBean extends BaseBean {
}
