/*
 * Drops a click that comes within one second of the last accepted click and forwards any other
 * click to onSingleClick.
 */
package com.gardario.haofangfa.listener;

import android.view.View;

/**
 * 快速点击不会重复触发点击事件
 */
public abstract class DebouncedClickListener implements View.OnClickListener {


    private long clickInterval = 1000;
    /**
     * Static, so the one-second window is shared by every instance: a click on one view can block
     * a click on another.
     */
    private static long lastClickTime;

    private boolean isFastClick() {
        boolean flag;
        long curClickTime = System.currentTimeMillis();
        // With the last click at 1000 ms, a click at 1500 is dropped without moving the mark,
        // while one at 2100 passes and becomes the new mark; a difference of zero or less also
        // passes.
        if ((curClickTime - lastClickTime) < clickInterval && 0 < (curClickTime - lastClickTime)) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = curClickTime;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        if (isFastClick()) return;

        onSingleClick(v);
    }

    /**
     * 单击事件
     *
     * @param v view
     */
    public abstract void onSingleClick(View v);

}
