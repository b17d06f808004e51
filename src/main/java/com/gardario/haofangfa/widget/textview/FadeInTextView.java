/*
 * Draws the contents of its own text buffer on top of the normal TextView rendering, starting at
 * the left padding and centred vertically in the padded area.
 */
package com.gardario.haofangfa.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FadeInTextView extends AppCompatTextView {
    private int lastIndex = -1;
    private StringBuffer text;

    private int fadeDuration = 300;
    private Rect textBounds = new Rect();

    public FadeInTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new StringBuffer();
    }

    public FadeInTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null) drawText(canvas, text.toString());
    }

    private void drawText(Canvas canvas, String text) {
        textBounds.left = getPaddingLeft();
        textBounds.top = getPaddingTop();
        textBounds.right = getWidth() - getPaddingRight();
        textBounds.bottom = getHeight() - getPaddingBottom();

        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        // Centres the glyphs between top and bottom. Example: bounds 0 to 100 with font top -40
        // and bottom 10 give a baseline of (100 + 40 - 10) / 2 = 65, so the text spans 25 to 75.
        int baseline = (textBounds.bottom + textBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        canvas.drawText(text, getPaddingLeft(), baseline, getPaint());
    }
}
