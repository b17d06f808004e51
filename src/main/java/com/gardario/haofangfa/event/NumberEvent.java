/*
 * An event carrying one int number, fixed at construction and read through getNumber.
 */
package com.gardario.haofangfa.event;

public class NumberEvent {

    private int number;

    public NumberEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
