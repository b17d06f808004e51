/*
 * Holds up to six typed characters and mirrors their count as dots in six equal boxes. append,
 * deleteLast and clearText change the input and then call refresh, which redraws every box from
 * the current length. The listener fires once, on the append that reaches six; later appends are
 * ignored until a character is removed.
 */
package com.gardario.haofangfa.widget.PayEdit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes that show a dot for each digit typed on the {@link Keyboard}; the sixth digit reports
 * the whole input.
 */
public class PayEditText extends LinearLayout {

    public interface OnInputFinishedListener {
        void onInputFinished(String input);
    }

    private static final int LENGTH = 6;
    private final StringBuilder input = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputFinishedListener listener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            // The float overload takes sp, so the dot is 20 sp.
            box.setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            // A 1 px light grey border.
            border.setStroke(1, 0xffcccccc);
            box.setBackground(border);
            // Width 0 with weight 1 gives the six boxes equal shares of the row.
            LayoutParams params = new LayoutParams(0, size, 1);
            addView(box, params);
            boxes[i] = box;
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }

    public void append(String digit) {
        // At six characters further input is dropped, so the finished value can't grow.
        if (input.length() >= LENGTH) {
            return;
        }
        input.append(digit);
        refresh();
        if (input.length() == LENGTH && listener != null) {
            listener.onInputFinished(input.toString());
        }
    }

    public void deleteLast() {
        if (input.length() > 0) {
            // On empty input nothing is removed, and refresh just redraws.
            input.deleteCharAt(input.length() - 1);
        }
        refresh();
    }

    public void clearText() {
        input.setLength(0);
        refresh();
    }

    /** Shows a dot in the box of each typed digit. */
    public void refresh() {
        for (int i = 0; i < LENGTH; i++) {
            // Boxes left of the input length show a dot and the rest are blank, so typed
            // characters are never displayed.
            boxes[i].setText(i < input.length() ? "●" : "");
        }
    }
}
