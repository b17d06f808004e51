// Stand-in for SuperTextView (com.allen.library): a row with texts at its left, centre and right, and an optional outline.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperTextView extends FrameLayout {
    private static final int[] GRAVITY = {Gravity.START | Gravity.CENTER_VERTICAL, Gravity.START | Gravity.BOTTOM, Gravity.CENTER,
            Gravity.END | Gravity.CENTER_VERTICAL, Gravity.END | Gravity.BOTTOM};
    private final TextView[] mSlots = new TextView[GRAVITY.length];
    private int mStrokeColor, mSolidColor;

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the library's own XML attributes, such as texts and colours, and applies
     * them only through the setters below.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView slot(int i) {
        if (mSlots[i] == null) addView(mSlots[i] = new TextView(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, GRAVITY[i]));
        return mSlots[i];
    }

    private SuperTextView text(int i, String text) {
        slot(i).setText(text);
        return this;
    }

    public SuperTextView setLeftString(String text) {
        return text(0, text);
    }

    public SuperTextView setLeftBottomString(String text) {
        return text(1, text);
    }

    public SuperTextView setCenterString(String text) {
        return text(2, text);
    }

    public SuperTextView setRightString(String text) {
        return text(3, text);
    }

    public SuperTextView setRightBottomString(String text) {
        return text(4, text);
    }

    public SuperTextView setLeftTextColor(int color) {
        slot(0).setTextColor(color);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        slot(3).setTextColor(color);
        return this;
    }

    public SuperTextView setShapeStrokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public SuperTextView setShapeSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    /** Draws the fill and outline set above as the background. */
    public SuperTextView useShape() {
        // Stroke width 2 px and corner radius 8 px are fixed here, unlike the library, where both
        // can be set.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(mSolidColor);
        shape.setStroke(2, mStrokeColor);
        shape.setCornerRadius(8);
        setBackground(shape);
        return this;
    }
}
