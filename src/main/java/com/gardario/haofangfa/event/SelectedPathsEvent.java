/*
 * An event holding a list of path strings, kept by reference from the constructor.
 */
package com.gardario.haofangfa.event;

import java.util.List;

public class SelectedPathsEvent {

    private List<String> paths;

    public SelectedPathsEvent(List<String> paths) {
        this.paths = paths;
    }
}
