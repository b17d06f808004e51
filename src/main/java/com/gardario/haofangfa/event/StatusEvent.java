/*
 * An event with an int status and a message text, both set at construction; getStatus reads the
 * status.
 */
package com.gardario.haofangfa.event;

public class StatusEvent {

    private int status;
    private String msg;

    public StatusEvent(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }
}
