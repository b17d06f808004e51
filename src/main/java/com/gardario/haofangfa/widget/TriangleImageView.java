/*
 * Draws a filled triangle that spans the view's whole top edge, with its apex at the bottom
 * centre. The fill colour comes from setTriangleColor, which also repaints the view.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A triangle pointing down (the tip of a speech bubble) in the colour given.
 */
public class TriangleImageView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleImageView(Context context) {
        super(context);
    }

    public TriangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTriangleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is rebuilt from the current width and height on every draw, so the triangle
        // follows any resize. Without reset the new outline would be added to the previous frame's
        // path.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2f, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
