/*
 * An event holding one int state value, set once by its constructor.
 */
package com.gardario.haofangfa.event;

public class ListStateEvent {

    private int state;

    public ListStateEvent(int state) {
        this.state = state;
    }
}
