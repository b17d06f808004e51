/*
 * Builds its layout in code: a vertical, centered stack with a default ProgressBar above a white
 * label that setProgress rewrites.
 */
package com.gardario.haofangfa.videowidget.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The buffering sign over a video: a spinner and the loaded percentage.
 */
public class LoadingView extends LinearLayout {

    private final TextView percentView;

    public LoadingView(Context context) {
        // The one-argument constructor delegates to the two-argument one, so code and XML
        // inflation build the same children.
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        percentView = new TextView(context);
        percentView.setTextColor(Color.WHITE);
        addView(percentView);
    }

    public void setProgress(int percent) {
        // The number is shown as given, so 42 reads "42%" and values outside 0 to 100 appear
        // unchanged.
        percentView.setText(percent + "%");
    }
}
