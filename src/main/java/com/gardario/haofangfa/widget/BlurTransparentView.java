/*
 * Draws one translucent blue square whose edges are softened by a blur mask filter, using a single
 * paint that is prepared once in either constructor and reused on every draw.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BlurTransparentView extends View {

    private Paint paint;
    private BlurMaskFilter blurFilter;

    public BlurTransparentView(Context context) {
        super(context);
        initPaint();
    }

    public BlurTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The radius of 10 is in pixels, and NORMAL blurs both inside and outside the shape's
        // edge, so the square's border fades out instead of ending sharply.
        blurFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL);
        paint.setMaskFilter(blurFilter);
        paint.setAlpha(100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.argb(100, 0, 0, 255));
        // The coordinates are fixed pixels, so the square's position and size do not follow the
        // view's size or the screen density.
        canvas.drawRect(10, 10, 100, 100, paint);
    }

}
