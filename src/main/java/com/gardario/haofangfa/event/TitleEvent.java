/*
 * An event pairing an int position with a title string, both set at construction.
 */
package com.gardario.haofangfa.event;

public class TitleEvent {

    private int position;
    private String title;

    public TitleEvent(int position, String title) {
        this.position = position;
        this.title = title;
    }
}
