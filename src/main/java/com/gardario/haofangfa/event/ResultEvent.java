/*
 * An event carrying an int code plus data and extra objects, set once in the constructor. Code and
 * data are read through getters.
 */
package com.gardario.haofangfa.event;

public class ResultEvent {

    private int code;
    private Object data;
    private Object extra;

    public ResultEvent(int code, Object data, Object extra) {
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
