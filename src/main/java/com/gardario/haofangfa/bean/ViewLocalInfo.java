/*
 * Holder of a few view measurements, set once through the constructor and read back through
 * getters, with no setters.
 */
package com.gardario.haofangfa.bean;

/**
 * Paddings and bounds of a view, as BrokenLineView reads them before drawing.
 */
public class ViewLocalInfo {

    private int leftPadding;
    private int bottomPadding;
    private int left;
    private int right;
    private int bottom;

    /**
     * Arguments are ten ints in the order left, right, top and bottom padding, then left, right,
     * top, bottom, width and height; a swapped pair still compiles, so callers must keep this
     * order.
     */
    public ViewLocalInfo(int leftPadding, int rightPadding, int topPadding, int bottomPadding, int left, int right,
                         int top, int bottom, int width, int height) {
        this.leftPadding = leftPadding;
        this.bottomPadding = bottomPadding;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
