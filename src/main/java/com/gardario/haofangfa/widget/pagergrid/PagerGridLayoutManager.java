/*
 * Lays out every item in horizontal pages of rows by columns, filling each page row by row. offset
 * is the horizontal scroll in pixels from the first page, clamped to the last page.
 * PagerGridSnapHelper reads the offset and page width to snap, and it reports a settled page back
 * through onPageSettled. The listener hears page count changes from layout and page selections
 * from settling.
 */
package com.gardario.haofangfa.widget.pagergrid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in horizontal pages of rows x columns, filled row by row; scrolled a page at a
 * time by {@link PagerGridSnapHelper}.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public interface OnPageSelectListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows, columns;
    private int offset;
    /**
     * Starting at -1 makes the first layout always report the page count.
     */
    private int pageCount = -1;
    private int currentPage;
    private OnPageSelectListener listener;

    /** Orientation 1 is horizontal, the only one used. */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    int getOffset() {
        return offset;
    }

    int getPageCount() {
        // This is the ceiling of items per page, with at least one page. For example, 10 items at
        // 2x4 give (10+7)/8 = 2, and 0 items give 1.
        return Math.max(1, (getItemCount() + rows * columns - 1) / (rows * columns));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is re-added and placed on each layout, not only the visible ones.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth(), cellWidth = pageWidth / columns, perPage = rows * columns;
        // The offset is pulled back when the page count shrinks, so the view never rests past the
        // last page.
        offset = Math.min(offset, (getPageCount() - 1) * pageWidth);
        int[] rowTop = new int[rows + 1];
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Each child's width is forced to the cell width before measuring, so its height
            // reflects that width.
            child.getLayoutParams().width = cellWidth;
            measureChildWithMargins(child, 0, 0);
            // For example, with 2x3 pages (6 per page), item 8 is on page 1, row (8%6)/3 = 0,
            // column 8%3 = 2.
            int page = i / perPage, row = i % perPage / columns, col = i % columns;
            int h = getDecoratedMeasuredHeight(child);
            // rowTop[r+1] holds the tallest item seen so far in row r, across all pages. An item's
            // top adds up these heights for the rows above it, counting only items already placed.
            rowTop[row + 1] = Math.max(rowTop[row + 1], h);
            // The cell's x comes from its page and column, minus the current scroll.
            int left = getPaddingLeft() + page * pageWidth + col * cellWidth - offset;
            int top = getPaddingTop();
            for (int r = 1; r <= row; r++) {
                top += rowTop[r];
            }
            layoutDecorated(child, left, top, left + cellWidth, top + h);
        }
        // Only a change in the page count is reported.
        if (listener != null && pageCount != getPageCount()) {
            pageCount = getPageCount();
            listener.onPageSizeChanged(pageCount);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = (getPageCount() - 1) * getPageWidth();
        // The scroll is clamped to the pages. For example, with max 2000 and offset 1900, dx 300
        // consumes only 100. Returning less than dx tells RecyclerView it has reached the edge.
        int consumed = Math.max(-offset, Math.min(max - offset, dx));
        offset += consumed;
        // Children move opposite to the scroll, which keeps them in line with the new offset
        // without a full layout.
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    /** Called when the snap helper has settled on a page. */
    void onPageSettled(int page) {
        // Only a change is reported. currentPage starts at 0, so settling first on page 0 calls no
        // listener.
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageSelect(page);
            }
        }
    }
}
