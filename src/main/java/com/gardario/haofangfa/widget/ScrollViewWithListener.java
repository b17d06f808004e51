/*
 * Reports scroll state to an OnScrollListener: 1 while a finger drags the content, 2 while it
 * moves with no finger down, and 0 once motion settles. Touch and scroll callbacks on the UI
 * thread stamp times into two polling threads started by the constructor. When 200 ms have passed
 * since a stamp, a thread posts StopScrollTask to run 20 ms later on the view's queue; that task
 * reports 0 and clears the shared touching/scrolling/scheduled flags. Both threads loop until
 * onDetachedFromWindow sets detached.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public class ScrollViewWithListener extends NestedScrollView {

    private OnScrollListener scrollListener;
    private boolean touching = false;
    private FlingThread flingThread;
    private MotionUpThread motionUpThread;   // 触摸结束
    private StopScrollTask stopRunnable;
    private boolean stopScheduled = false;
    private boolean flingScheduled = false;
    private boolean scrolling = false;
    /**
     * Volatile because both polling threads read it as their loop condition; once it is true, both
     * loops end.
     */
    private volatile boolean detached = false;

    public ScrollViewWithListener(Context context) {
        this(context, null);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewWithListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Polling starts here in the constructor, before the view is attached to a window.
        flingThread = new FlingThread(this);
        flingThread.start();
        motionUpThread = new MotionUpThread(this);
        motionUpThread.start();
        stopRunnable = new StopScrollTask(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press clears flingScheduled so the fling that follows this gesture can
                // again schedule a stop.
                flingScheduled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                scrolling = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                scrolling = false;
                // Stamps the lift time; MotionUpThread reports a stop about 220 ms later unless a
                // fling has set scrolling again.
                motionUpThread.setLastTouchTime(System.currentTimeMillis());
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (touching) {
            if (scrollListener != null) {
                // 1: 拖动中
                scrollListener.onScrollStateChanged(this, 1, isAtBottom());
            }
        } else {
            // Movement with no finger down counts as a fling; setting scrolling keeps
            // MotionUpThread from posting its stop, so FlingThread reports the end.
            scrolling = true;
            if (scrollListener != null) {
                // 2: 惯性滑动
                scrollListener.onScrollStateChanged(this, 2, isAtBottom());
            }
            // Each fling frame pushes the stamp forward, so the stop fires about 220 ms after the
            // last frame.
            flingThread.setLastFlingTime(System.currentTimeMillis());
        }
        if (scrollListener != null) {
            scrollListener.onScrolled(x, y, oldX, oldY);
        }
    }
    private boolean isAtBottom() {
        // Example: scrollY 1200 plus height 800 is 2000, and a range of 2000 gives true.
        return (getScrollY() + getHeight()) >= computeVerticalScrollRange();
    }

    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    public interface OnScrollListener {
        void onScrollStateChanged(NestedScrollView view, int scrollState, boolean isBottom);
        void onScrolled(int dx, int dy, int oldDx, int oldDy);
    }

    @Override
    protected void onDetachedFromWindow() {
        detached = true;
        // Removing any pending stop task keeps it from reporting 0 after detach.
        Log.d("testScroll: ", "mRunnable isRemove:" + removeCallbacks(stopRunnable));
        Log.d("testScroll: ", "mFlingThread isAlive:" + flingThread.isAlive());
        Log.d("testScroll: ", "mMotionUpThread isAlive:" + motionUpThread.isAlive());
        super.onDetachedFromWindow();
    }

    static class FlingThread extends Thread {
        private WeakReference<ScrollViewWithListener> listenerRef;
        private volatile long lastFlingTime;
        private long handledFlingTime;

        public FlingThread(ScrollViewWithListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        public void setLastFlingTime(long lastFlingTime) {
            ScrollViewWithListener listener = listenerRef.get();
            if (listener != null) {
                this.lastFlingTime = lastFlingTime;
            }
        }

        @Override
        public void run() {
            // The view is resolved once, and this local keeps a strong reference to it for as long
            // as the loop runs.
            ScrollViewWithListener listener = listenerRef.get();
            while (listener != null && !listener.detached) {
                long flingTime = lastFlingTime;
                // Example: last frame at t=1000; from t=1200, if this stamp is unhandled and no
                // stop is already scheduled for a fling, one is scheduled.
                if (flingTime != handledFlingTime && System.currentTimeMillis() >= flingTime + 200
                        && !listener.flingScheduled) {
                    handledFlingTime = flingTime;
                    listener.flingScheduled = true;
                    // Removing before posting leaves at most one pending StopScrollTask in the
                    // queue.
                    listener.removeCallbacks(listener.stopRunnable);
                    listener.postDelayed(listener.stopRunnable, 20);
                }
            }
            Log.d("testScroll: ", "FlingThread: dead");
        }
    }

    static class MotionUpThread extends Thread {
        private WeakReference<ScrollViewWithListener> listenerRef;
        private volatile long lastTouchTime;
        private long handledTouchTime;

        public MotionUpThread(ScrollViewWithListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        public void setLastTouchTime(long lastTouchTime) {
            ScrollViewWithListener listener = listenerRef.get();
            if (listener != null) {
                this.lastTouchTime = lastTouchTime;
            }
        }

        @Override
        public void run() {
            ScrollViewWithListener listener = listenerRef.get();
            while (listener != null && !listener.detached) {
                long touchTime = lastTouchTime;
                if (touchTime != handledTouchTime && System.currentTimeMillis() >= touchTime + 200) {
                    // Checked once per touch-up, when its 200 ms have passed.
                    handledTouchTime = touchTime;
                    // Skipped if a stop is already pending or a fling has begun since the touch
                    // ended.
                    if (!listener.stopScheduled && !listener.scrolling) {
                        listener.stopScheduled = true;
                        listener.removeCallbacks(listener.stopRunnable);
                        listener.postDelayed(listener.stopRunnable, 20);
                    }
                }
            }
            Log.d("testScroll: ", "MotionUpThread: dead");
        }
    }

    static class StopScrollTask implements Runnable {
        private WeakReference<ScrollViewWithListener> listenerRef;

        public StopScrollTask(ScrollViewWithListener listener) {
            listenerRef = new WeakReference<>(listener);
        }

        @Override
        public void run() {
            ScrollViewWithListener listener = listenerRef.get();
            Log.d("testScroll: ", "is stoping");
            if (listener != null && listener.scrollListener != null) {
                // 0: 停止滑动
                listener.scrollListener.onScrollStateChanged(listener, 0, listener.isAtBottom());
                // Flags are reset here only when a listener is set, which re-arms both threads for
                // the next gesture.
                listener.flingScheduled = false;
                listener.stopScheduled = false;
                listener.scrolling = false;
            }
            Log.d("testScroll: ", "stop finish");
        }
    }
}
