/*
 * An event holding one int size, set once by the constructor.
 */
package com.gardario.haofangfa.event;

public class SizeEvent {

    private int size;

    public SizeEvent(int size) {
        this.size = size;
    }
}
