/*
 * Package-private Serializable class with no fields, visible only within the bean package.
 */
package com.gardario.haofangfa.bean;

import java.io.Serializable;

class AaTestBean implements Serializable {
}
