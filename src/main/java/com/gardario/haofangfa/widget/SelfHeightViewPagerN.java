/*
 * ViewPager whose height is taken from one child and which ignores touch until enabled. onMeasure
 * measures the child at measureIndex with no height limit and then forces that height exactly.
 * setMeasureIndex selects the child and requests a new layout. scrollEnabled starts false, so
 * swiping stays off until setCanScroll(true).
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class SelfHeightViewPagerN extends ViewPager {
    private int measureIndex;
    private boolean scrollEnabled;

    public SelfHeightViewPagerN(Context context) {
        super(context);
    }

    public SelfHeightViewPagerN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the index is past the last child, the parent's height spec is used unchanged.
        if (getChildCount() > 0 && getChildCount() > measureIndex) {
            View child = getChildAt(measureIndex);
            //不限高度
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            //高度取measureIndex处子View的高度
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMeasureIndex(int index) {
        measureIndex = index;
        // Re-applying the same layout params requests a layout, so onMeasure runs again with the
        // new index.
        setLayoutParams((ViewGroup.MarginLayoutParams) getLayoutParams());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both touch paths return false while scrollEnabled is false, so the pager never swipes.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean enabled) {
        scrollEnabled = enabled;
    }
}
