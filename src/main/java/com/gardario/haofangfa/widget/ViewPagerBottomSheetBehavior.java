package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet that holds a ViewPager: the list of the page shown scrolls inside the sheet
 * (see {@link ViewPagerUtils#setupViewPager}).
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    /** Sheet state changes and slides. */
    public abstract static class StateCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behavior of the sheet, a new one where the layout gave it none of this kind. */
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        if (!(params.getBehavior() instanceof ViewPagerBottomSheetBehavior)) {
            params.setBehavior(new ViewPagerBottomSheetBehavior<V>());
        }
        return (ViewPagerBottomSheetBehavior<V>) params.getBehavior();
    }
}
