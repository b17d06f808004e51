// Stand-in for Snake: lets each @EnableDragToClose activity be dragged right from its left edge to close it.
package com.youngfeng.snake;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.youngfeng.snake.annotations.EnableDragToClose;

public class Snake {
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (!activity.getClass().isAnnotationPresent(EnableDragToClose.class) || content.getChildCount() == 0
                        || content.getChildAt(0) instanceof DragLayout) return;
                DragLayout drag = new DragLayout(activity);
                while (content.getChildCount() > 0) {
                    View child = content.getChildAt(0);
                    content.removeViewAt(0);
                    drag.addView(child);
                }
                content.addView(drag, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static class DragLayout extends FrameLayout {
        private final Activity activity;
        private final int edge, slop;
        private float downX, downY;

        DragLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            edge = (int) (24 * getResources().getDisplayMetrics().density);
            slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downX = e.getRawX();
                downY = e.getRawY();
            }
            float dx = e.getRawX() - downX;
            return e.getAction() == MotionEvent.ACTION_MOVE && downX < edge && dx > slop && dx > Math.abs(e.getRawY() - downY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // On release the layout closes or resets at once, with no slide animation or fling
            // speed check as in the library.
            float dx = Math.max(0, e.getRawX() - downX);
            if (e.getAction() == MotionEvent.ACTION_MOVE) setTranslationX(dx);
            else if (e.getAction() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) activity.finish();
            else if (e.getAction() != MotionEvent.ACTION_DOWN) setTranslationX(0);
            return true;
        }
    }
}
