/*
 * An event pairing an int code with a message text, set once; only the code has a getter.
 */
package com.gardario.haofangfa.event;

public class CodeEvent {

    private int code;
    private String msg;

    public CodeEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
