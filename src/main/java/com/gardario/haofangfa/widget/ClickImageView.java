/*
 * Makes the image 60 percent opaque while pressed and fully opaque again on release or cancel,
 * then leaves click handling to ImageView.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that dims while it is pressed, so that a click shows.
 */
public class ClickImageView extends AppCompatImageView {

    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setAlpha(0.6f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL restores alpha too, so the image does not stay dimmed when a parent takes
            // over the gesture.
            setAlpha(1f);
        }
        // super still handles the event, so clicks and long clicks work as in a plain ImageView.
        return super.onTouchEvent(event);
    }
}
