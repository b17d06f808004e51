/*
 * An event carrying one int count, fixed at construction and read through getCount.
 */
package com.gardario.haofangfa.event;

public class CountEvent {

    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
