/*
 * An event carrying one int index, fixed at construction and read through getIndex.
 */
package com.gardario.haofangfa.event;

public class IndexEvent {

    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
