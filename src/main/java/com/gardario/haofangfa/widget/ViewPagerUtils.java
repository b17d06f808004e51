package com.gardario.haofangfa.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerUtils {

    /**
     * Lets a bottom sheet scroll the list of the page shown: only that page keeps nested scrolling
     * on, and the sheet looks for its scrolling child again on each page change.
     */
    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View page = viewPager.getChildAt(i);
                    setNestedScrolling(page, page.getLeft() == position * viewPager.getWidth());
                }
                View sheet = viewPager;
                while (sheet.getParent() instanceof View && !(sheet.getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)) {
                    sheet = (View) sheet.getParent();
                }
                sheet.requestLayout();
            }
        });
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setNestedScrolling(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }
}
