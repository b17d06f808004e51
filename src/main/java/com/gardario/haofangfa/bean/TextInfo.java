package com.gardario.haofangfa.bean;

/**
 * Width and height of a measured text.
 */
public class TextInfo {

    private int with;
    private int height;

    public TextInfo(int with, int height) {
        this.with = with;
        this.height = height;
    }

    public int getWith() {
        return with;
    }

    public int getHeight() {
        return height;
    }
}
