/*
 * An event carrying one boolean flag, fixed at construction and read through isFlag.
 */
package com.gardario.haofangfa.event;

public class FlagEvent {

    private boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
