/*
 * Builds a 3-column grid of twelve equal-width keys, showing an image where setKeyboardKeys has
 * one and text otherwise, and reports each tap as its position and digit.
 */
package com.gardario.haofangfa.widget.PayEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A 4 x 3 number pad: keys 0-8 are the digits 1-9, key 10 is 0, key 9 is blank and key 11 deletes.
 * The images of the keys come from setKeyboardKeys.
 */
public class Keyboard extends GridLayout {

    public interface OnKeyboardClickListener {
        void onKeyClick(int position, String value);
    }

    private OnKeyboardClickListener listener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setOnClickKeyboardListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    public void setKeyboardKeys(int[] keyImages) {
        // Clears earlier keys, so calling setKeyboardKeys again replaces the pad.
        removeAllViews();
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 12; i++) {
            final int position = i;
            // i = 0..8 give "1".."9", i = 10 gives "0"; keys 9 and 11 give "", so the listener
            // must tell delete apart by position 11.
            final String value = i < 9 ? String.valueOf(i + 1) : i == 10 ? "0" : "";
            android.view.View key;
            // An array shorter than 12, or a 0 entry, falls back to a text key.
            if (i < keyImages.length && keyImages[i] != 0) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(keyImages[i]);
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                key = image;
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(i == 11 ? "删除" : "");
                key = text;
            }
            key.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onKeyClick(position, value);
                }
            });
            // Row i / 3 and column i % 3, so key 10 lands in row 3, column 1; width 0 with column
            // weight 1 makes the columns share the width equally.
            LayoutParams params = new LayoutParams(spec(i / 3), spec(i % 3, 1f));
            params.width = 0;
            params.height = height;
            addView(key, params);
        }
    }
}
