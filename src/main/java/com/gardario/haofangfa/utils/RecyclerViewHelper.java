/*
 * Span helpers for RecyclerView grids: applySpanSizeLookup wraps a GridLayoutManager's current
 * span lookup so that a SpanSizeProvider decides the span of each position, and setFullSpan makes
 * one item fill a whole row in a staggered grid.
 */
package com.gardario.haofangfa.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewHelper {

    public static void applySpanSizeLookup(RecyclerView.Adapter adapter, RecyclerView recyclerView, final SpanSizeProvider spanSizeProvider) {
        // Calls the adapter's attach hook first, then replaces the grid's lookup only when the
        // layout manager is a GridLayoutManager; with any other layout manager the lookup is left
        // as it was.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The previous lookup is captured before it is replaced and is passed to the provider,
            // so the provider can fall back to the default span for positions it doesn't handle.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return spanSizeProvider.getSpanSize(gridLayoutManager, spanSizeLookup, i);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only an item whose layout params belong to a StaggeredGridLayoutManager is changed;
        // under other layout managers the call has no effect.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    public interface SpanSizeProvider {
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup currentSpanSizeLookup, int position);
    }

}
