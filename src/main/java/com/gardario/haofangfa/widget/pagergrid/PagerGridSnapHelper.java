/*
 * Snaps a RecyclerView that uses PagerGridLayoutManager to whole pages. A fling moves to the page
 * after or at the current offset, depending on direction. When scrolling goes idle off a page
 * boundary, it scrolls to the nearest page. The next idle, now aligned, reports the page to the
 * layout manager and to this listener.
 */
package com.gardario.haofangfa.widget.pagergrid;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a {@link PagerGridLayoutManager} list stop on whole pages: a fling turns one page, a
 * drag settles on the nearest page. Page changes go to the listener.
 */
public class PagerGridSnapHelper {

    public interface OnPageChangeListener {
        void onPageChange(int position, int pageSize);
    }

    private OnPageChangeListener listener;
    /**
     * Starting at -1 makes the first aligned page, including page 0, be reported.
     */
    private int lastPage = -1;

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                PagerGridLayoutManager lm = (PagerGridLayoutManager) recyclerView.getLayoutManager();
                // At least 1, so an unmeasured view does not divide by zero.
                int width = Math.max(1, lm.getPageWidth());
                // Integer division takes the page at or left of the offset, plus one for a
                // rightward fling. For example, width 1000 and offset 1300 give page 2 if
                // velocityX is above 0 and page 1 otherwise. Vertical velocity is ignored.
                int page = lm.getOffset() / width + (velocityX > 0 ? 1 : 0);
                scrollToPage(recyclerView, lm, page);
                // Returning true consumes the fling, so RecyclerView does not scroll freely.
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                PagerGridLayoutManager lm = (PagerGridLayoutManager) rv.getLayoutManager();
                int width = Math.max(1, lm.getPageWidth());
                // Rounding picks the nearest page. For example, offset 1300 gives 1 and 1600 gives
                // 2 at width 1000.
                int page = Math.round((float) lm.getOffset() / width);
                if (lm.getOffset() != page * width) {
                    // The smooth scroll ends in another idle state, which then reaches the aligned
                    // branch.
                    scrollToPage(rv, lm, page);
                } else {
                    lm.onPageSettled(page);
                    if (listener != null && page != lastPage) {
                        lastPage = page;
                        listener.onPageChange(page, lm.getPageCount());
                    }
                }
            }
        });
    }

    private void scrollToPage(RecyclerView rv, PagerGridLayoutManager lm, int page) {
        // Clamped so a fling at either end stays on the first or last page.
        page = Math.max(0, Math.min(lm.getPageCount() - 1, page));
        // The distance is the target page's x minus the current offset.
        rv.smoothScrollBy(page * lm.getPageWidth() - lm.getOffset(), 0);
    }
}
