/*
 * An event that passes a download state number to IntEvent's constructor and adds no fields of its
 * own.
 */
package com.gardario.haofangfa.event;

public class DownloadStateEvent extends IntEvent {

    public DownloadStateEvent(int state) {
        super(state);
    }
}
