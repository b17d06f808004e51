/*
 * Returns the ViewPager child that shows the current page: it sorts the attached children by left
 * edge and picks the index at which the current page falls.
 */
package com.gardario.haofangfa.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ViewPagerHelper {

    public static View getVisibleCenterView(ViewPager viewPager) {
        int count = viewPager.getChildCount();
        int adapterCount = viewPager.getAdapter().getCount();
        int centerPosition = viewPager.getCurrentItem();
        // With L as the offscreen limit, a full window holds 2L+1 children and the current page
        // sits at index L. Near the end of the adapter index L still holds; e.g. L=1, 10 pages and
        // current 9 leave children 8 and 9, so index 1. Near the start, or when every page is
        // attached, the index equals the current item.
        if (count < viewPager.getOffscreenPageLimit() * 2 + 1) {
            if (count != adapterCount) {
                if (centerPosition - viewPager.getOffscreenPageLimit() >= 0) {
                    centerPosition = viewPager.getOffscreenPageLimit();
                }
            }
        } else {
            centerPosition = viewPager.getOffscreenPageLimit();
        }
        List<View> viewlist = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = viewPager.getChildAt(i);
            viewlist.add(view);
        }
        // Sorting by left edge makes the list index follow on-screen order, which the index
        // computed above relies on.
        Collections.sort(viewlist, new Comparator<View>() {
            @Override
            public int compare(View o1, View o2) {
                return compareByLeft(o1, o2);
            }

            public int compareByLeft(View o1, View o2) {
                if (o1.getLeft() > o2.getLeft()) {
                    return 1;
                } else {
                    if (o1.getLeft() < o2.getLeft()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        View videoPlayer = viewlist.get(centerPosition);
        return videoPlayer;
    }
}
