/*
 * An event holding a list of image strings; getImages returns the same list object the constructor
 * received.
 */
package com.gardario.haofangfa.event;

import java.util.List;

public class ImageListEvent {

    private List<String> images;

    public ImageListEvent(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }
}
