/*
 * Lets a floating area be dragged: touches are tracked in raw screen coordinates against the
 * finger's down point, and once movement passes the system touch slop the layout is moved with
 * setX and setY. Events reach track through onInterceptTouchEvent when interceptScroll and
 * dragging are on, so a drag over a child moves the layout, and otherwise through onTouchEvent. On
 * release, bounding keeps the layout inside its parent and attaching animates it to the nearer
 * side.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating button area that the user may drag; on release it can stick to the nearer side
 * edge, and it can be kept inside its parent.
 */
public class FloatLayout extends FrameLayout {

    private boolean dragEnabled, attachEnabled, boundEnabled, interceptScroll;
    /**
     * down values are the finger's raw screen position at ACTION_DOWN, and start values are the
     * layout's position at that moment.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;
    /**
     * The system's distance a finger may move before the touch counts as a drag.
     */
    private final int touchSlop;

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setAttachEnabled(boolean enabled) {
        attachEnabled = enabled;
    }

    public void setBoundEnabled(boolean enabled) {
        boundEnabled = enabled;
    }

    /** While true, a drag that starts on a child moves the layout instead of the child. */
    public void setInterceptScroll(boolean intercept) {
        interceptScroll = intercept;
    }

    /** Places the layout at x, y (dp) in its parent, moved by the offsets (px). */
    public void setPosition(float x, float y, int offsetX, int offsetY) {
        // Dips are turned into pixels before the offsets are added: x 10 at density 3 with offset
        // 5 gives 35 px.
        float density = getResources().getDisplayMetrics().density;
        setX(x * density + offsetX);
        setY(y * density + offsetY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled && interceptScroll) {
            track(ev);
            // Returns true only once a drag starts, so children still get taps and small moves;
            // after that the remaining events go to onTouchEvent, which goes on tracking.
            return dragging;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnabled) {
            return super.onTouchEvent(ev);
        }
        track(ev);
        // A release without a drag counts as a click, so setting a click listener still works.
        if (ev.getAction() == MotionEvent.ACTION_UP && !dragging) {
            performClick();
        }
        // Consumes every event so the MOVE and UP events of the gesture keep coming here.
        return true;
    }

    private void track(MotionEvent ev) {
        View parent = (View) getParent();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the layout moves under the finger, which would
                // shift view-local coordinates.
                float dx = ev.getRawX() - downX, dy = ev.getRawY() - downY;
                // The |= keeps dragging true until the next ACTION_DOWN, even if the finger comes
                // back within the slop.
                dragging |= Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
                if (dragging) {
                    float x = startX + dx, y = startY + dy;
                    if (boundEnabled && parent != null) {
                        // Clamps to the parent: with a parent 1080 wide and a layout 200 wide, x
                        // stays in 0..880, and a layout wider than its parent is held at 0.
                        x = Math.max(0, Math.min(parent.getWidth() - getWidth(), x));
                        y = Math.max(0, Math.min(parent.getHeight() - getHeight(), y));
                    }
                    setX(x);
                    setY(y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && attachEnabled && parent != null) {
                    // Compares the layout's centre with the parent's: x 500 and width 200 give a
                    // centre of 600, past 540, so it moves to the right edge at 880.
                    boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    // Only x is animated, over 200 ms, so y stays where the drag left it.
                    animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                }
                break;
        }
    }
}
