/*
 * Draws the photo through three matrices: base fits the drawable centred in the view, zoom holds
 * the user's scale and movement in view pixels, and draw is base followed by zoom. Each pinch or
 * drag changes zoom and calls apply, which rebuilds draw and records in bounds where the photo now
 * lies so taps can be turned into fractions of the photo. Every touch goes to both gesture
 * detectors, and a size or image change resets zoom.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.gardario.haofangfa.widget.photoview.PhotoViewAttacher;

/**
 * A photo that fits the view and can be zoomed (pinch, 1x to 4x) and moved while zoomed. Taps
 * are reported to the photo tap listener.
 */
public class BrowsePhotoView extends AppCompatImageView {

    /**
     * base is rebuilt on each apply from the current view size, so only zoom carries user state
     * between calls.
     */
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix draw = new Matrix();
    /**
     * bounds is the photo's on-screen rectangle after zoom, kept current by apply for tap hit
     * tests.
     */
    private final RectF bounds = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private PhotoViewAttacher.OnPhotoTapListener tapListener;

    public BrowsePhotoView(Context context) {
        this(context, null);
    }

    public BrowsePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed, or ImageView would ignore setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float[] values = new float[9];
                zoom.getValues(values);
                // zoom only ever gets uniform scales and moves, so MSCALE_X is its total scale.
                // The target is clamped to 1..4 and divided by the current scale: at 3.5 with a
                // gesture factor of 1.5 the target 5.25 is cut to 4, giving a step of 4 / 3.5 ≈
                // 1.14.
                float factor = Math.max(1f, Math.min(4f, values[Matrix.MSCALE_X] * d.getScaleFactor())) / values[Matrix.MSCALE_X];
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distance scrolled since the last event, positive when the
                // finger moves left or up, so they are negated to move the photo with the finger.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener == null) {
                    return false;
                }
                // Coordinates are turned into fractions of the photo: a tap at x 300 with bounds
                // left 100 and width 800 gives 0.25.
                if (bounds.contains(e.getX(), e.getY())) {
                    tapListener.onPhotoTap(BrowsePhotoView.this, (e.getX() - bounds.left) / bounds.width(), (e.getY() - bounds.top) / bounds.height());
                } else {
                    tapListener.onOutsidePhotoTap();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        tapListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoom.reset();
        apply();
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor can call setImageDrawable before this class's final fields are
        // assigned, so zoom may still be null here.
        if (zoom == null) {
            return;
        }
        zoom.reset();
        apply();
    }

    /** Fits the photo in the centre, then applies zoom and move. */
    private void apply() {
        // Before layout or without an image there is nothing to fit; onSizeChanged calls this
        // again once the view has a size.
        if (getDrawable() == null || getWidth() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        base.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        draw.set(base);
        // postConcat applies zoom after base, so zoom works in view pixels and the gesture focus
        // and scroll values, which are in view pixels too, line up.
        draw.postConcat(zoom);
        draw.mapRect(bounds, src);
        setImageMatrix(draw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returns true so the view keeps getting the rest of each gesture; the scale
        // detector sees each event before the gesture detector.
        return true;
    }
}
