package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet with three resting states: collapsed, half expanded and expanded.
 */
public class ThreeStateBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ThreeStateBottomSheetBehavior() {
        setFitToContents(false);
    }

    public ThreeStateBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitToContents(false);
    }

    /** The behavior of the sheet, a new one where the layout gave it none of this kind. */
    @SuppressWarnings("unchecked")
    public static <V extends View> ThreeStateBottomSheetBehavior<V> from(V view) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        if (!(params.getBehavior() instanceof ThreeStateBottomSheetBehavior)) {
            params.setBehavior(new ThreeStateBottomSheetBehavior<V>());
        }
        return (ThreeStateBottomSheetBehavior<V>) params.getBehavior();
    }
}
