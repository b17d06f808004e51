package com.gardario.haofangfa.imageselector.model;

import java.util.ArrayList;
import java.util.List;

/** A folder of images (or all images), newest first. */
public class LocalMediaFolder {

    private final String name;
    private final List<LocalMedia> images = new ArrayList<>();

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<LocalMedia> getImages() {
        return images;
    }
}
