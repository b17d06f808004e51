/*
 * Serializable subclass of BaseBean that adds no fields of its own.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

public class ABean extends BaseBean implements Serializable {
}
