/*
 * A bus event with three ints, given to the constructor in the order size, position, count.
 * Position and count have getters.
 */
package com.gardario.haofangfa.eventbusbean;

public class ListPositionBusEvent {

    private int size;
    private int position;
    private int count;

    public ListPositionBusEvent(int size, int position, int count) {
        this.size = size;
        this.position = position;
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }
}
