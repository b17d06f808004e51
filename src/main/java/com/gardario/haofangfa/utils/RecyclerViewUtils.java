/*
 * Lets a wrapping adapter control how many spans each item takes in grid and staggered grid
 * layouts.
 */
package com.gardario.haofangfa.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewUtils {

    /**
     * Gets the grid and its previous lookup, so an implementation can set its own spans and defer
     * to the old lookup for the rest.
     */
    public interface SpanSizeLookupProvider {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position);
    }

    /** Lets a wrapper adapter decide the span of each item of a grid; the inner adapter is attached too. */
    public static void attachSpanSizeLookup(RecyclerView.Adapter innerAdapter, RecyclerView recyclerView, SpanSizeLookupProvider provider) {
        // The inner adapter gets the attach call first, so its own setup runs before the lookup is
        // replaced.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers are left alone apart from the attach call.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // Kept before it is replaced, so the provider can still defer to it.
            GridLayoutManager.SpanSizeLookup oldLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return provider.getSpanSize(grid, oldLookup, position);
                }
            });
            grid.setSpanCount(grid.getSpanCount());
        }
    }

    /** Makes the item fill the whole row of a staggered grid. */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        // Other layout params, such as those of a linear or plain grid manager, are left
        // unchanged.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }
}
