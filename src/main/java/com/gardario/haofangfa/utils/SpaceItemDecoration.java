/*
 * Gives every RecyclerView item the same pixel margins, read per side from a map the caller
 * supplies.
 */
package com.gardario.haofangfa.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Item spacing in pixels read from the keys "left_decoration", "right_decoration",
 * "top_decoration" and "bottom_decoration".
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final HashMap<String, Integer> spaces;

    public SpaceItemDecoration(HashMap<String, Integer> spaces) {
        // The map is kept by reference, so later changes to it take effect at the next layout.
        this.spaces = spaces;
    }

    /**
     * A side that is missing from the map, or mapped to null, gets 0, so a partial map spaces only
     * the sides it names.
     */
    private int get(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect.set takes its values in the order left, top, right, bottom.
        outRect.set(get("left_decoration"), get("top_decoration"), get("right_decoration"), get("bottom_decoration"));
    }
}
