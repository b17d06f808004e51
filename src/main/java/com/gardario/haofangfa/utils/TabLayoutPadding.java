/*
 * Shrinks each tab in a TabLayout to its text width and gives it 20 dp margins on both sides. The
 * work is posted to the TabLayout's queue, so it runs after the caller returns rather than during
 * it. Each tab's text view is reached through reflection on a field named mTextView.
 */
package com.gardario.haofangfa.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutPadding {

    public static void adjustTabPadding(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 拿到tabLayout的第一个子View（tab容器）
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // dp2px converts 20 dp to pixels for the current screen density, and dp70
                    // holds that pixel value.
                    int dp70 = DensityUtils.dp2px(20.0F);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //通过反射拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Zeroing the padding makes the tab's visible width equal the text width
                        // set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //tabView的宽就是mTextView的宽
                        int tabWidth = mTextView.getWidth();

                        // Width is 0 before the text view has been laid out. measure(0, 0) passes
                        // UNSPECIFIED specs, so it reports the text's natural width.
                        if (tabWidth == 0) {
                            mTextView.measure(0, 0);
                            tabWidth = mTextView.getMeasuredWidth();
                        }

                        //设置tabView的宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = tabWidth;

                        params.leftMargin = dp70;
                        params.rightMargin = dp70;
                        tabView.setLayoutParams(params);
                        // setLayoutParams requests a new layout, so the width and margins take
                        // effect.
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
