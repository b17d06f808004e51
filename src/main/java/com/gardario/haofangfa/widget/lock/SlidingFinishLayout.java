/*
 * Lets the user drag the whole layout to the right with one finger. Horizontal moves past 20 px
 * are taken from the children, and the layout follows the finger. On release it either slides
 * fully out and then calls the listener, or slides back to 0.
 */
package com.gardario.haofangfa.widget.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout the user slides to the right to close the screen: past a third of the width it slides
 * out and reports finish, otherwise it slides back.
 */
public class SlidingFinishLayout extends RelativeLayout {

    public interface SlidingFinishListener {
        void onSlidingFinish();
    }

    private SlidingFinishListener listener;
    private float downX;

    public SlidingFinishLayout(Context context) {
        super(context);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlidingFinishListener(SlidingFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is recorded here because a child may consume the down event, so
            // onTouchEvent would never see it.
            downX = ev.getRawX();
        }
        // Only a rightward move of more than 20 raw pixels is intercepted. Smaller or leftward
        // moves stay with the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getRawX() - downX > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are not changed by this view's own translation. Leftward drags
        // are clamped to 0.
        float dx = Math.max(0, ev.getRawX() - downX);
        switch (ev.getAction()) {
            // This case is reached when no child took the down event.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold is one third of the width. For example, with width 900, a release
                // beyond 300 px slides out.
                if (dx > getWidth() / 3f) {
                    // The listener is called only after the 200 ms slide-out ends.
                    animate().translationX(getWidth()).setDuration(200).withEndAction(() -> {
                        if (listener != null) {
                            listener.onSlidingFinish();
                        }
                    }).start();
                } else {
                    animate().translationX(0).setDuration(200).start();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
