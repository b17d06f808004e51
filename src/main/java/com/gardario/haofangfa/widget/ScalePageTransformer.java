package com.gardario.haofangfa.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the side pages of a pager smaller (85 %) than the centred one.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
