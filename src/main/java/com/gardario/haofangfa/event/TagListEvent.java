/*
 * An event holding a list of tag strings, stored and returned by reference.
 */
package com.gardario.haofangfa.event;

import java.util.List;

public class TagListEvent {

    private List<String> tags;

    public TagListEvent(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }
}
