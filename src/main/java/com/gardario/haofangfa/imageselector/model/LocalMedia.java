package com.gardario.haofangfa.imageselector.model;

/** An image on the phone. */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
