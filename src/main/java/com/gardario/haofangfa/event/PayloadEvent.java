/*
 * An event pairing an int code with a data object. The boolean constructor maps true to code 1 and
 * false to code 0, then delegates to the int constructor.
 */
package com.gardario.haofangfa.event;

public class PayloadEvent {

    private int code;
    private Object data;

    public PayloadEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public PayloadEvent(boolean flag, Object data) {
        this(flag ? 1 : 0, data);
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
