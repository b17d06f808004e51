/*
 * Gives each cell offsets based on its column, so the gaps come out equal across spanCount
 * columns.
 */
package com.gardario.haofangfa.imageselector.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Equal gaps between the cells of a grid, and around it where includeEdge is set. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount, spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column is derived from the adapter position, so each item is taken to fill exactly
        // one span.
        int position = parent.getChildAdapterPosition(view), column = position % spanCount;
        if (includeEdge) {
            // With spacing 12 and 3 columns, the left/right offsets are 12/4, 8/8 and 4/12. The
            // outer edges get 12, each inner gap gets 4 plus 8, the first row gets a top gap, and
            // every row gets a bottom gap.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // The same numbers give 0/8, 4/4 and 8/0, so only the inner gaps of 12 remain, and
            // every row after the first gets a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
