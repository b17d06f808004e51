/*
 * An event with a path string and an int type, both fixed at construction and each read through
 * its own getter.
 */
package com.gardario.haofangfa.event;

public class EnDecryptEvent {

    private String path;
    private int type;

    public EnDecryptEvent(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
