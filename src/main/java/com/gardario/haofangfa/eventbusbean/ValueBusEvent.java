/*
 * A bus event carrying one int value, fixed at construction and read through getValue.
 */
package com.gardario.haofangfa.eventbusbean;

public class ValueBusEvent {

    private int value;

    public ValueBusEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
