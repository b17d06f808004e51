/*
 * Watches the activity's decor view on every global layout and compares the visible window height
 * with a stored baseline. A drop of more than 200 px is reported as the keyboard showing, and a
 * rise of more than 200 px as it hiding, each with the pixel difference. The baseline moves only
 * on those reports. bind is the only way to attach a listener.
 */
package com.gardario.haofangfa.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    /**
     * Zero means no height has been recorded yet; the first layout pass only stores the baseline.
     */
    int lastVisibleHeight;
    private View rootView;
    private SoftKeyBoardChangeListener changeListener;

    public SoftKeyBoardListener(Activity activity) {
        //获取Activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                //根据 ”上一个视图可视区域变化高度“ 和 ”当前的可视数区域高度“ 来判断
                if (lastVisibleHeight == visibleHeight) {
                    //如果"上次高度"与"当前高度"一样,不进行操作
                    return;
                }
                // For example, a drop from 1800 to 1000 reports 800 as shown, and 1000 becomes the
                // new baseline.
                if (lastVisibleHeight - visibleHeight > 200) {
                    //将变化的高度告知出去
                    if (changeListener != null) {
                        changeListener.onSoftKeyboardShown(lastVisibleHeight - visibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 px or less leave the baseline as it is, so small changes add up
                // until the total passes the threshold.
                if (visibleHeight - lastVisibleHeight > 200) {
                    if (changeListener != null) {
                        changeListener.onSoftKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }
            }

        });
    }

    private void setOnSoftKeyBoardChangeListener(SoftKeyBoardChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * The only way to set the listener, since the setter is private; the layout listener stays
     * registered on the decor view.
     */
    public static void bind(Activity activity, SoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }


    public interface SoftKeyBoardChangeListener {
        void onSoftKeyboardShown(int height);

        void onSoftKeyboardHidden(int height);
    }
}
