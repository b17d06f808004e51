/*
 * Builds a dialog anchored to the bottom of the screen, in code: a top bar with cancel, a centred
 * title and submit, then a one-pixel line, then a horizontal wheelLayout that subclasses fill in
 * show through addWheel. The style fields are read only inside addWheel, so their setters must be
 * called before show to affect the wheels. Cancel only dismisses. Submit dismisses and then calls
 * the subclass's onSubmit, which reads the wheels that subclass kept.
 */
package com.gardario.haofangfa.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen: a bar with cancel, title and submit, a line, and wheels.
 * Sizes are in sp (text) and dp.
 */
abstract class WheelDialog extends Dialog {

    private final TextView cancelView, titleView, submitView;
    private final View topLine;
    private final LinearLayout topBar;
    protected final LinearLayout wheelLayout;
    private int selectedTextColor = Color.BLACK, unselectedTextColor = 0xff999999;
    private float selectedTextSize = 16, textSize = 15;
    private boolean cyclic = true, useWeight = true, alphaGradient = true;
    private int itemHeight = 40, lineHeight, dividerType = 1;

    WheelDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Screen density, used to turn the dp paddings below into pixels; for example, 15 dp at
        // density 3 is 45 px.
        float d = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        topBar = new LinearLayout(activity);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding((int) (15 * d), (int) (10 * d), (int) (15 * d), (int) (10 * d));
        cancelView = barText(activity, "取消");
        titleView = barText(activity, "");
        titleView.setGravity(Gravity.CENTER);
        submitView = barText(activity, "确定");
        topBar.addView(cancelView);
        // Width 0 with weight 1 lets the title take all the space left between cancel and submit.
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submitView);
        root.addView(topBar);
        topLine = new View(activity);
        topLine.setBackgroundColor(0xffeeeeee);
        // The line's height is 1 pixel, not 1 dp.
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheelLayout = new LinearLayout(activity);
        wheelLayout.setGravity(Gravity.CENTER);
        root.addView(wheelLayout);
        setContentView(root);
        cancelView.setOnClickListener(v -> dismiss());
        submitView.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        Window window = getWindow();
        if (window != null) {
            // Anchors the window to the bottom at full screen width, with its height following the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView barText(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        return view;
    }

    /** Called when submit is clicked, with the wheels at the chosen values. */
    protected abstract void onSubmit();

    /** A wheel of the given texts, styled with the picker's settings. */
    protected NumberPicker addWheel(String[] values, int selected) {
        NumberPicker wheel = new NumberPicker(getContext());
        // Keeps focus away from the wheel's text field, so the value changes only by scrolling and
        // not by typing.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setValues(wheel, values, selected);
        // scaledDensity converts sp to pixels for NumberPicker.setTextSize, which takes pixels.
        // TextView.setTextSize below takes sp directly.
        float sd = getContext().getResources().getDisplayMetrics().scaledDensity;
        // These NumberPicker setters exist only from API level 29; on older versions the other
        // rows keep their default look.
        if (Build.VERSION.SDK_INT >= 29) {
            // the wheel paints the other rows; the row in the middle is its text field
            wheel.setTextColor(unselectedTextColor);
            wheel.setTextSize(textSize * sd);
            wheel.setSelectionDividerHeight(dividerType == 0 ? 0 : 1);
        }
        // Each TextView child gets the selected colour, and the selected size in sp.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof TextView) {
                ((TextView) wheel.getChildAt(i)).setTextColor(selectedTextColor);
                ((TextView) wheel.getChildAt(i)).setTextSize(selectedTextSize);
            }
        }
        wheel.setVerticalFadingEdgeEnabled(alphaGradient);
        // The height in dp is lineHeight when it is set, else five rows of itemHeight (40 × 5 =
        // 200 dp by default), then converted to pixels. With useWeight every wheel gets width 0
        // and weight 1, so the wheels share the row equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(useWeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) ((lineHeight > 0 ? lineHeight : itemHeight * 5) * getContext().getResources().getDisplayMetrics().density), useWeight ? 1 : 0);
        wheelLayout.addView(wheel, params);
        return wheel;
    }

    protected void setValues(NumberPicker wheel, String[] values, int selected) {
        // Clearing the old texts first lets the new minimum and maximum be set without the old
        // array being checked against them, so the list can shrink or grow.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty list becomes one blank row, since the maximum cannot go below the minimum of 0.
        String[] shown = values.length == 0 ? new String[]{""} : values;
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        // The index is clamped into the list: 7 with three values gives 2, and -1 gives 0.
        wheel.setValue(Math.max(0, Math.min(shown.length - 1, selected)));
        // Wrapping is applied last, after the range it depends on.
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextSize(int sp) {
        titleView.setTextSize(sp);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setCancelTextSize(int sp) {
        cancelView.setTextSize(sp);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    public void setSubmitTextSize(int sp) {
        submitView.setTextSize(sp);
    }

    public void setTopLineColor(int color) {
        topLine.setBackgroundColor(color);
    }

    public void setTopPadding(int dp) {
        // Changes only the top and bottom padding, keeping the 15 dp sides set in the constructor.
        int px = (int) (dp * getContext().getResources().getDisplayMetrics().density);
        topBar.setPadding(topBar.getPaddingLeft(), px, topBar.getPaddingRight(), px);
    }

    public void setBackgroundColor(int color) {
        wheelLayout.setBackgroundColor(color);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnselectedTextColor(int color) {
        unselectedTextColor = color;
    }

    public void setSelectedTextSize(int sp) {
        selectedTextSize = sp;
    }

    /** Size of the texts of the rows that are not chosen. */
    public void setTextSize(int sp) {
        textSize = sp;
    }

    /** Rows fade towards the top and bottom of the wheel. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    /** Height of the wheels in dp (by default five rows). */
    public void setLineHeight(int dp) {
        lineHeight = dp;
    }

    /** 0: no lines around the chosen row; otherwise thin lines. */
    public void setDividerType(int type) {
        dividerType = type;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Wheels share the width equally (true) or take their own width. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setItemHeight(int dp) {
        itemHeight = dp;
    }
}
