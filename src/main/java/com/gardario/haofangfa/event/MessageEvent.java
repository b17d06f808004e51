/*
 * An event carrying one message string, fixed at construction and read through getMessage.
 */
package com.gardario.haofangfa.event;

public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
