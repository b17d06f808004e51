/*
 * Callback that receives a new width and height.
 */
package com.gardario.haofangfa.listener;

public interface DimensionListener {
    void onSizeChanged(int width, int height);
}
