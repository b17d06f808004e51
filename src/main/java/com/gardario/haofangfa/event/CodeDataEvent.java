/*
 * An event carrying an int code, a data object and an extra object, all fixed at construction.
 * Code and data are read through getters.
 */
package com.gardario.haofangfa.event;

public class CodeDataEvent {

    private int code;
    private Object data;
    private Object extra;

    public CodeDataEvent(int code, Object data, Object extra) {
        this.code = code;
        this.data = data;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
