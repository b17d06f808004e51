/*
 * Carries one int position that code sets and reads; it defaults to 0.
 */
package com.gardario.haofangfa.bean;

public class EventBusTaskSelectBean {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
