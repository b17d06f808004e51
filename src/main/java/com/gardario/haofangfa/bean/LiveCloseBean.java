/*
 * Holds one int, liveClose, which is 0 until setLiveClose stores another value.
 */
package com.gardario.haofangfa.bean;

public class LiveCloseBean {
    private int liveClose;

    public int getLiveClose() {
        return liveClose;
    }

    public void setLiveClose(int liveClose) {
        this.liveClose = liveClose;
    }
}
