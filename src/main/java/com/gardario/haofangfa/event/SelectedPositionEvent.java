/*
 * A mutable event with one int position, which reads 0 until setPosition is called.
 */
package com.gardario.haofangfa.event;

public class SelectedPositionEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
