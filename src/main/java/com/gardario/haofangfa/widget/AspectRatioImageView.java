/*
 * Keeps super's measured width and sets the height so the view has its drawable's aspect ratio,
 * ignoring the height spec.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width in the aspect ratio of its image.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        // Without a drawable, or when the drawable reports no positive intrinsic width (a
        // ColorDrawable reports -1), super's measurement stays and no division by zero occurs.
        if (d != null && d.getIntrinsicWidth() > 0) {
            int width = getMeasuredWidth();
            // Integer math multiplies before dividing: a width of 1080 and an 800 by 600 image
            // give 1080 * 600 / 800 = 810.
            setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        }
    }
}
