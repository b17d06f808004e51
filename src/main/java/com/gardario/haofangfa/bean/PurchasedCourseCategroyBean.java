/*
 * Declares no members of its own; only what BaseBean provides is available.
 */
package com.gardario.haofangfa.bean;

public class PurchasedCourseCategroyBean extends BaseBean {
}
