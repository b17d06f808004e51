/*
 * Lets the user close the host Activity by dragging from the left edge. A horizontal move that
 * starts in the left tenth of the width is intercepted and drags the content right by scrolling to
 * a negative X. On release past one eighth of the width, the content animates fully off-screen and
 * computeScroll finishes the Activity; otherwise it springs back to 0. A shadow strip is drawn
 * beside the content's left edge.
 */
package com.gardario.haofangfa.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.gardario.haofangfa.R;

public class SlidingLayout extends FrameLayout {

    private boolean dragging = false;
    private Scroller scroller;
    private int downX;
    private int lastTouchX;
    private int lastTouchY;
    private int interceptDownX;
    private int lastInterceptY;
    private int lastInterceptX;
    private Drawable shadowDrawable;
    private int shadowWidth;
    private Activity activity;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.drawable.left_shadow);
        // Density is cast to int before the multiply; for example, 2.75 gives 2 * 16 = 32 px.
        shadowWidth = (int) getResources().getDisplayMetrics().density * 16;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownX = x;
                lastInterceptX = x;
                lastInterceptY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastInterceptX;
                int dy = y - lastInterceptY;
                // Example: with a width of 1080, the press must start below x=108 and move more
                // horizontally than vertically.
                if (interceptDownX < getWidth() / 10) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        intercept = true;
                    }
                }
                lastInterceptX = x;
                lastInterceptY = y;
                break;
            case MotionEvent.ACTION_UP:
                interceptDownX = 0;
                lastInterceptX = 0;
                lastInterceptY = 0;
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean dispatch = true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                // The edge test is repeated here because this method also gets gestures that no
                // child consumed, without passing through interception.
                if (!dragging && downX < getWidth() / 10) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                    }
                }
                if (dragging) {
                    // Positive when the finger moves left. Example: at scrollX -300, a 400 px move
                    // left would reach +100, so it clamps to 0 and the content never goes left of
                    // its rest position.
                    int realDeltaX = lastTouchX - (int) event.getX();
                    if (getScrollX() + realDeltaX >= 0) {
                        scrollTo(0, 0);
                    } else {
                        scrollBy(realDeltaX, 0);
                    }
                }
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                lastTouchX = 0;
                lastTouchY = 0;
                downX = 0;
                // Example: with a width of 1080 the threshold is 135; released at scrollX -200,
                // 200 is not below 135, so the page animates out.
                if (-getScrollX() < (getWidth() / 8)) {
                    animateRestore();
                } else {
                    animateOut();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                lastTouchX = 0;
                lastTouchY = 0;
                downX = 0;
                animateRestore();
                break;
        }
        // Always true, so this layout keeps receiving the rest of every gesture it sees.
        return dispatch;
    }

    private void animateRestore() {
        int startX = getScrollX();
        int dx = -getScrollX();
        scroller.startScroll(startX, 0, dx, 0, 300);
        invalidate();
    }

    private void animateOut() {
        int startX = getScrollX();
        // Targets scrollX = -width. Example: from -200 with a width of 1080, dx is -880, ending at
        // -1080.
        int dx = -getScrollX() - getWidth();
        scroller.startScroll(startX, 0, dx, 0, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Advances the animation one frame at a time; once it ends with the content fully
        // off-screen, the Activity is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (-getScrollX() >= getWidth()) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawShadow(canvas);
    }

    private void drawShadow(Canvas canvas) {
        shadowDrawable.setBounds(0, 0, shadowWidth, getHeight());
        canvas.save();
        // Draws the shadow just left of x=0 in content coordinates, so it follows the content's
        // left edge as the content slides right.
        canvas.translate(-shadowWidth, 0);
        shadowDrawable.draw(canvas);
        canvas.restore();
    }


}
