/*
 * Shows one adapter row at a time and, once startScroll is called, swaps in the next row every
 * PERIOD milliseconds. The next runnable advances position and posts itself again, so the cycle
 * runs until stopScroll removes it. show builds the new row through the adapter, wires its click
 * to report the row's tag, slides it in over the old row and tells the scroll listener which index
 * is now visible.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the rows of its adapter one at a time and scrolls the next one up every three seconds,
 * like a news ticker. A click reports the tag of the row shown.
 */
public class LimitScrollerView extends FrameLayout {

    public interface LimitScrollerAdapter {
        int getCount();

        View getView(int position);
    }

    public interface ItemClickListener {
        void onItemClick(Object item);
    }

    public interface OnScrollToItemListener {
        void onScrollToItem(int position);
    }

    private static final long PERIOD = 3000;
    private LimitScrollerAdapter adapter;
    private ItemClickListener itemClickListener;
    private OnScrollToItemListener scrollListener;
    private int position;
    private boolean scrolling;

    /**
     * Reposts itself even when there are fewer than two rows, so rows added later start scrolling
     * without another startScroll.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps around: with 3 rows, position 2 becomes (2 + 1) % 3 = 0.
                show((position + 1) % adapter.getCount(), true);
            }
            postDelayed(this, PERIOD);
        }
    };

    public LimitScrollerView(Context context) {
        super(context);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAdapter(LimitScrollerAdapter adapter) {
        this.adapter = adapter;
        if (adapter.getCount() > 0) {
            // Shows the first row at once, without animation.
            show(0, false);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnScrollToItemListener(OnScrollToItemListener listener) {
        scrollListener = listener;
        if (adapter != null && adapter.getCount() > 0) {
            // Reports the current row straight away, so the listener doesn't wait for the next
            // swap.
            listener.onScrollToItem(position);
        }
    }

    private void show(int index, boolean animate) {
        position = index;
        final View view = adapter.getView(index);
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The item is whatever tag the adapter set on the row's view.
                itemClickListener.onItemClick(v.getTag());
            }
        });
        final View old = getChildCount() > 0 ? getChildAt(0) : null;
        addView(view);
        // With no height yet there is no distance to slide, so the old row is simply replaced.
        if (animate && old != null && getHeight() > 0) {
            view.setTranslationY(getHeight());
            view.animate().translationY(0).setDuration(400).start();
            // The old row leaves upward while the new one comes up from one height below; the old
            // one is removed only when its animation ends.
            old.animate().translationY(-getHeight()).setDuration(400).withEndAction(() -> removeView(old)).start();
        } else if (old != null) {
            removeView(old);
        }
        if (scrollListener != null) {
            scrollListener.onScrollToItem(index);
        }
    }

    public void startScroll() {
        // The flag keeps a second call from posting the runnable twice, which would double the
        // speed.
        if (!scrolling) {
            scrolling = true;
            postDelayed(next, PERIOD);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(next);
    }
}
