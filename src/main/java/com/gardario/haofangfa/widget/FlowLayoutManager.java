/*
 * Places the adapter's items in rows like words in a paragraph, each item right of the one before
 * until it would pass the inner width, then a new row below the tallest item of the finished row.
 * onLayoutChildren measures and places every item, shifted up by scrollOffset, and stores the full
 * content height in totalHeight. scrollVerticallyBy uses totalHeight to clamp scrollOffset and
 * moves the attached children by the amount it took.
 */
package com.gardario.haofangfa.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and starts a new line where the next one doesn't fit (tags).
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int totalHeight;
    private int scrollOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            // With a width of 300 and items 120, 120 and 100 wide, the third gives 240 + 100 > 300
            // and starts a row; x > 0 keeps an item wider than the row on its own row.
            if (x + w > width && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, getPaddingLeft() + x, getPaddingTop() + y - scrollOffset, getPaddingLeft() + x + w, getPaddingTop() + y + h - scrollOffset);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingTop() + getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        // Clamps dy so scrollOffset stays in 0..max: totalHeight 1000, height 600 gives max 400,
        // and from offset 350 a dy of 100 yields 50.
        int consumed = Math.max(-scrollOffset, Math.min(max - scrollOffset, dy));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        // A return smaller than dy tells RecyclerView the edge was reached.
        return consumed;
    }
}
