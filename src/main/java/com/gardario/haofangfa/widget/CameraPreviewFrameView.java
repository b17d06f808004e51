/*
 * Shows a camera preview on a GL surface and turns touches into two callbacks: a single tap, and a
 * pinch zoom value. Each touch event goes first to a tap detector, and only to a scale detector if
 * the tap detector does not consume it. The zoom level is kept inside the scale listener across
 * gestures.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class CameraPreviewFrameView extends GLSurfaceView {

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    /**
     * The callback may be null; both listeners check it before calling.
     */
    private CameraPreviewFrameView.GestureCallback listener;

    public CameraPreviewFrameView(Context context) {
        super(context);
        initDetectors(context);
    }

    public CameraPreviewFrameView(Context context, AttributeSet aAttrs) {
        super(context, aAttrs);
        initDetectors(context);
    }

    public interface GestureCallback {
        boolean onSingleTap(MotionEvent e);

        boolean onZoomValueChanged(float aFactor);
    }

    public void setListener(CameraPreviewFrameView.GestureCallback listener){
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When the tap detector consumes the event, false is returned and the scale detector does
        // not see it. Otherwise the scale detector's result decides what the view reports.
        boolean ret = gestureDetector.onTouchEvent(e);
        if (ret){
            return false;
        }
        return scaleDetector.onTouchEvent(e);
    }

    private GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null){
                listener.onSingleTap(e);
            }
            // False is returned whatever the callback returns.
            return false;
        }
    };


    private ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener
            = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        // This value lives in the listener, so each pinch continues from the zoom left by the
        // previous one instead of restarting at 1.
        private float currentScale = 1.0f;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            currentScale *= detector.getScaleFactor();
            // The zoom is clamped to the range 0.01 to 1.0. Starting at 1.0, a spreading factor of
            // 1.2 stays at 1.0, and a pinch factor of 0.5 gives 0.5.
            currentScale = Math.max(0.01f, Math.min(currentScale, 1.0f));

            boolean ret = false;
            if (listener != null){
                ret = listener.onZoomValueChanged(currentScale);
            }
            return ret;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true accepts every pinch, so onScale receives its updates.
            return true;
        }
    };

    private void initDetectors(Context context) {
        // Field initializers have already run when this is called from a constructor, so both
        // listener fields are set.
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
        gestureDetector = new GestureDetector(context, tapListener);
    }

}
