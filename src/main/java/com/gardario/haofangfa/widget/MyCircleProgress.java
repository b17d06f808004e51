/*
 * Draws a grey ring and, over it, an orange arc from the top clockwise whose sweep is the share of
 * progressSeconds in maxSeconds; each setter redraws.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the played part of an audio, in seconds.
 */
public class MyCircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxSeconds;
    private int progressSeconds;

    public MyCircleProgress(Context context) {
        this(context, null);
    }

    public MyCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxSeconds(int maxSeconds) {
        this.maxSeconds = maxSeconds;
        invalidate();
    }

    public void setProgressSeconds(int progressSeconds) {
        this.progressSeconds = progressSeconds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke so the ring isn't clipped at the view's edges.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x33999999);
        canvas.drawArc(oval, 0, 360, false, paint);
        // With no max set only the grey ring is drawn, which avoids dividing by zero.
        if (maxSeconds > 0) {
            paint.setColor(0xffff8200);
            // -90 degrees is the top; max 200 and progress 50 sweep 90 degrees, and min caps the
            // arc at a full ring.
            canvas.drawArc(oval, -90, 360f * Math.min(progressSeconds, maxSeconds) / maxSeconds, false, paint);
        }
    }
}
