/*
 * Builds a rounded dark box with a spinner above a message, entirely in code, and shows it in a
 * dialog with a see-through window; setMessage changes the text after creation.
 */
package com.gardario.haofangfa.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinner and a message, shown while something loads.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    private LoadingDialog(Context context) {
        super(context);
        // Converts dp to pixels: with density 2 the 20 dp padding becomes 40 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xcc, about 80 % opaque.
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setText("加载中...");
        layout.addView(messageView);
        setContentView(layout);
        if (getWindow() != null) {
            // Clears the window's own background so only the rounded box is visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // A tap outside doesn't close it; the dialog stays cancelable by the back key.
        setCanceledOnTouchOutside(false);
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
