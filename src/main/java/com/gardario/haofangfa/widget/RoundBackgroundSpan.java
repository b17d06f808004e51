/*
 * Replaces its span of text with the text inside a padded rounded box. getSize and draw measure
 * through the same textPaint, so the space reserved and the box drawn have the same width. The
 * style setters only flip flags that draw reads: the fill is backgroundColor when selected,
 * otherwise the drawable if there is one; the border is backgroundColor or grey by its own flag.
 * The span doesn't redraw itself when a flag changes.
 */
package com.gardario.haofangfa.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in a rounded box: in the normal style on the drawable with a grey border, in
 * the selected style on the background colour with a border of that colour.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    private final Drawable drawable;
    private final int backgroundColor;
    private final int paddingVertical;
    private final int paddingHorizontal;
    private int radius;
    private int textColor;
    private float textSize;
    private boolean selectedStyle;
    private boolean selectedBorder;

    public RoundBackgroundSpan(Drawable drawable, int backgroundColor, int paddingVertical, int paddingHorizontal) {
        this.drawable = drawable;
        this.backgroundColor = backgroundColor;
        this.paddingVertical = paddingVertical;
        this.paddingHorizontal = paddingHorizontal;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setNormalStyle() {
        selectedStyle = false;
    }

    public void setSelectedStyle() {
        selectedStyle = true;
    }

    public void setNormalBorder() {
        selectedBorder = false;
    }

    public void setSelectedBorder() {
        selectedBorder = true;
    }

    private Paint textPaint(Paint paint) {
        // A copy, so the size and colour changes below don't reach the TextView's own paint.
        Paint p = new Paint(paint);
        // A textSize of 0 keeps the size of the surrounding text.
        if (textSize > 0) {
            p.setTextSize(textSize);
        }
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus horizontal padding on both sides.
        return (int) textPaint(paint).measureText(text, start, end) + 2 * paddingHorizontal;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = textPaint(paint);
        float width = p.measureText(text, start, end) + 2 * paddingHorizontal;
        // Ascent is negative, so the box spans from padding above the tallest glyph to padding
        // below the lowest, measured from baseline y.
        RectF rect = new RectF(x, y + p.ascent() - paddingVertical, x + width, y + p.descent() + paddingVertical);
        if (selectedStyle) {
            p.setColor(backgroundColor);
            canvas.drawRoundRect(rect, radius, radius, p);
        } else if (drawable != null) {
            drawable.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            drawable.draw(canvas);
        }
        p.setStyle(Paint.Style.STROKE);
        // The border is drawn in both styles; only its colour follows selectedBorder.
        p.setColor(selectedBorder ? backgroundColor : 0xffcccccc);
        canvas.drawRoundRect(rect, radius, radius, p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(textColor);
        // The text starts one horizontal padding in, on the line's own baseline.
        canvas.drawText(text, start, end, x + paddingHorizontal, y, p);
    }
}
