/*
 * Reads per-corner radii from the RoundedView styleable attributes and builds a rounded-rectangle
 * Path for clipping a view's canvas. Call updatePath with the view size before clipCanvas, because
 * the path starts out empty.
 */
package com.gardario.haofangfa.record.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.gardario.haofangfa.R;

public class RoundedViewHelper {
    /**
     * These are corner radii in pixels, as returned by getDimension. Any corner with no attribute
     * set stays 0.
     */
    private float topLeftRadius = 0;
    private float topRightRadius = 0;
    private float bottomLeftRadius = 0;
    private float bottomRightRadius = 0;

    private Path path;
    private RectF rect;

    public RoundedViewHelper(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedView);
        // Indices into R.styleable.RoundedView: the common radius is the default for each corner
        float radius = ta.getDimension(2, 0);
        topLeftRadius = ta.getDimension(3, radius);
        topRightRadius = ta.getDimension(4, radius);
        bottomLeftRadius = ta.getDimension(0, radius);
        bottomRightRadius = ta.getDimension(1, radius);
        ta.recycle();
        path = new Path();
        rect = new RectF();
    }

    public void updatePath(int width, int height) {
        // Path.addRoundRect takes x,y radius pairs clockwise from the top-left corner. Each corner
        // therefore writes one value into both of its slots, which gives circular arcs.
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;
        rect.set(0, 0, width, height);
        // Resetting drops the previous outline, so a resize does not stack a second shape onto the
        // path.
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    public void clipCanvas(Canvas canvas) {
        canvas.clipPath(path);
    }

}
