/*
 * An EditText meant for a scrolling parent, which decides for each touch whether the parent may
 * take over the gesture. Each measure pass records whether the text overflows its visible area.
 * While it overflows and has not reached an edge, the parent is kept from intercepting. Once
 * scrolling reaches the top or bottom, the parent is released, and the rest of that gesture is
 * cancelled for this view until the next ACTION_DOWN.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditTextWithScrollView extends EditText {
    private boolean canScroll;
    private boolean atScrollEdge = false;

    private int scrollRange;

    public EditTextWithScrollView(Context context) {
        super(context);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 检查文本是否可以滚动
        canScroll = isScrollable();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
        }
        // After an edge is reached, the remaining events of the gesture arrive as ACTION_CANCEL,
        // so the text stops reacting and the parent can scroll.
        if (atScrollEdge) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);

        if (canScroll) {
            // 文本可以滚动，由EditText自己处理滚动事件
            if (!atScrollEdge) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reaching either end of the scroll range marks the edge and hands scrolling back to the
        // parent.
        if (t == scrollRange || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }

    private boolean isScrollable() {
        int scrollY = getScrollY();
        // The scroll range is the text layout height minus the visible text height. For example, a
        // layout of 600, a measured height of 400 and paddings of 20 each give 600 - 360 = 240.
        int scrollRange = getLayout().getHeight() - (getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        this.scrollRange = scrollRange;
        if (scrollRange == 0) {
            return false; // 无法滚动
        } else {
            // When the range is not zero, this is true for any scrollY at 0 or above, because such
            // a value is either above 0 or below range - 1.
            return scrollY > 0 || scrollY < scrollRange - 1; // 可以滚动
        }
    }
}
