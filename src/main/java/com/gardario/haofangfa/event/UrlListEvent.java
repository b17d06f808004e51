/*
 * An event holding a list of url strings, stored and returned by reference.
 */
package com.gardario.haofangfa.event;

import java.util.List;

public class UrlListEvent {

    private List<String> urls;

    public UrlListEvent(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }
}
