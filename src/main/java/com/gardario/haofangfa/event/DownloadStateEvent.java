package com.gardario.haofangfa.event;

public class DownloadStateEvent {

    private int state;

    public DownloadStateEvent(int state) {
        this.state = state;
    }
}
