/*
 * Gives each RecyclerView item space on its left, right and bottom, plus top space for the first
 * item only.
 */
package com.gardario.haofangfa.utils;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration
{

    private int space;

    public SpacesItemDecoration(int space)
    {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Only position 0 gets top space, so two neighbouring items are separated by one bottom
        // gap instead of two.
        if (parent.getChildPosition(view) == 0)
            outRect.top = space;
    }
}
