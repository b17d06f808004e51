/*
 * Shows a playback-speed picker with five options in a full-screen popup, underlines and recolors
 * the chosen option, and reports taps to a registered listener. show inflates the popup layout and
 * calls initViews, which binds the option views and their click handlers, so setSpeed and the
 * highlighting helpers depend on show having run first. Both setSpeed and the shared click handler
 * clear every option with resetSpeedViews before highlighting one, so at most one option looks
 * selected. Tapping an option notifies the listener and dismisses the popup, while tapping the
 * panel background only dismisses it.
 */
package com.gardario.haofangfa.videowidget.view.speed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.videowidget.widget.AliyunScreenMode;

public class SpeedViewNew extends RelativeLayout {


    private View speedView;
    private TextView speed075Text, normalText, speed125Text, speed150Text, speed200Text;
    private View speed075Line, normalLine, speed125Line, speed150Line, speed200Line;
    private AliyunScreenMode screenMode;
    private PopupWindow popupWindow;
    /**
     * Changed only by setSpeed, not by taps or by the speed passed to show, so it holds the last
     * value given to setSpeed.
     */
    private SpeedValue currentSpeed;

    private OnSpeedClickListener speedClickListener = null;
    /**
     * Both colors are resource ids, not ARGB values, and are resolved through ContextCompat each
     * time they are applied.
     */
    private int selectedColor = R.color.color_ff923c;
    private int unselectedColor = R.color.white;

    /**
     * One handler serves all five option texts and finds the tapped one by reference comparison
     * with the bound fields.
     */
    private View.OnClickListener speedOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored entirely: the highlight stays as it was and
            // the popup stays open.
            if (null == speedClickListener) {
                return;
            }
            // Clearing first is what keeps a single option highlighted, because the branches below
            // only turn one option on.
            resetSpeedViews();

            if (v == normalText) {
                speedClickListener.onSpeedClick(SpeedValue.Normal);
                normalLine.setVisibility(VISIBLE);
                normalText.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            } else if (v == speed075Text) {
                speedClickListener.onSpeedClick(SpeedValue.Speed075);
                speed075Line.setVisibility(VISIBLE);
                speed075Text.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            } else if (v == speed125Text) {
                speedClickListener.onSpeedClick(SpeedValue.Speed125);
                speed125Line.setVisibility(VISIBLE);
                speed125Text.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            } else if (v == speed150Text) {
                speedClickListener.onSpeedClick(SpeedValue.Speed150);
                speed150Line.setVisibility(VISIBLE);
                speed150Text.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            } else if (v == speed200Text) {
                speedClickListener.onSpeedClick(SpeedValue.Speed200);
                speed200Line.setVisibility(VISIBLE);
                speed200Text.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            }
            // Closing the popup after each reported choice means one tap selects and exits.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    public enum SpeedValue {
        Normal,
        Speed075,
        Speed125,
        Speed150,
        Speed200
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(SpeedValue speedValue);
    }

    public SpeedViewNew(Context context) {
        super(context);
    }

    public SpeedViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The fields are rebound from the freshly inflated popup content on every show, so they always
     * refer to the latest popup's views. Each call also adds another layout listener to this
     * view's tree observer.
     */
    private void initViews(View parent, SpeedValue initSpeed) {
        speedView = parent.findViewById(R.id.speed_view);
        speed075Text = (TextView) parent.findViewById(R.id.tv_075);
        normalText = (TextView) parent.findViewById(R.id.tv_10);
        speed125Text = (TextView) parent.findViewById(R.id.tv_125);
        speed150Text = (TextView) parent.findViewById(R.id.tv_150);
        speed200Text = (TextView) parent.findViewById(R.id.tv_200);

        speed075Line = parent.findViewById(R.id.tv_075_line);
        normalLine = parent.findViewById(R.id.tv_10_line);
        speed125Line = parent.findViewById(R.id.tv_125_line);
        speed150Line = parent.findViewById(R.id.tv_150_line);
        speed200Line = parent.findViewById(R.id.tv_200_line);

        // A tap on the panel itself, outside the option texts, closes the popup without reporting
        // a speed.
        parent.findViewById(R.id.speed_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        speed075Text.setOnClickListener(speedOnClickListener);
        normalText.setOnClickListener(speedOnClickListener);
        speed125Text.setOnClickListener(speedOnClickListener);
        speed150Text.setOnClickListener(speedOnClickListener);
        speed200Text.setOnClickListener(speedOnClickListener);

        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ScreenModeLayoutListener());

        // A null initial speed falls back to Normal, for example show(null) highlights the 1.0
        // option.
        if (initSpeed == null) {
            initSpeed = SpeedValue.Normal;
        }

        resetSpeedViews();
        highlightSpeed(initSpeed);
    }

    public void setOnSpeedClickListener(OnSpeedClickListener speedClickListener) {
        this.speedClickListener = speedClickListener;
    }

    /**
     * Redraws only when the speed differs from the last one passed here, and never calls the
     * listener; null is ignored.
     */
    public void setSpeed(SpeedValue speed) {
        if (null == speed) {
            return;
        }
        if (currentSpeed != speed) {
            currentSpeed = speed;
            resetSpeedViews();
            highlightSpeed(currentSpeed);
        }
    }

    /**
     * Only turns one option on and leaves the others as they are, so callers run resetSpeedViews
     * before it.
     */
    private void highlightSpeed(SpeedValue speed) {
        if (speed == SpeedValue.Normal) {
            normalLine.setVisibility(VISIBLE);
            normalText.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
        } else {
            if (speed == SpeedValue.Speed075) {
                speed075Line.setVisibility(VISIBLE);
                speed075Text.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            } else if (speed == SpeedValue.Speed125) {
                speed125Line.setVisibility(VISIBLE);
                speed125Text.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            } else if (speed == SpeedValue.Speed150) {
                speed150Line.setVisibility(VISIBLE);
                speed150Text.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            } else if (speed == SpeedValue.Speed200) {
                speed200Line.setVisibility(VISIBLE);
                speed200Text.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            }
        }
    }

    /**
     * Sets every option to the unselected color and hides every underline with INVISIBLE, which
     * keeps their layout space so the row does not shift.
     */
    private void resetSpeedViews() {
        speed200Text.setTextColor(ContextCompat.getColor(getContext(), unselectedColor));
        speed150Text.setTextColor(ContextCompat.getColor(getContext(), unselectedColor));
        speed125Text.setTextColor(ContextCompat.getColor(getContext(), unselectedColor));
        normalText.setTextColor(ContextCompat.getColor(getContext(), unselectedColor));
        speed075Text.setTextColor(ContextCompat.getColor(getContext(), unselectedColor));

        speed200Line.setVisibility(INVISIBLE);
        speed150Line.setVisibility(INVISIBLE);
        speed125Line.setVisibility(INVISIBLE);
        normalLine.setVisibility(INVISIBLE);
        speed075Line.setVisibility(INVISIBLE);
    }

    public void show(SpeedValue initSpeed) {
        // Inflating with a null root means layout params on the XML root are not applied; the
        // popup size below governs instead.
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.alivc_view_speed_new, null);
        // The true argument makes the popup focusable, so it takes touch and back-key input while
        // open.
        popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(this, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new PopupDismissListener());

        // Views are bound after the popup is on screen; the highlight for initSpeed is applied in
        // this call.
        initViews(parent, initSpeed);

        speedView.setVisibility(VISIBLE);
    }

    /**
     * Only hides the panel view inside the popup; the popup window itself stays open.
     */
    public void hide() {
        if (null != speedView && speedView.getVisibility() == VISIBLE) {
            speedView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the panel is visible, any touch on this view hides it and is consumed instead of
        // reaching the parent handling.
        if (speedView != null && speedView.getVisibility() == VISIBLE) {
            hide();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns null until show has been called, and after that the most recently created popup.
     */
    public PopupWindow getSpeedPopupWindow() {
        return popupWindow;
    }

    /**
     * Registered on each popup created by show, but takes no action when the popup closes.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

        }
    }

    // Remembers the last screen mode seen while the speed panel is visible
    private class ScreenModeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Starts null, so the first visible layout always records the current screenMode.
         */
        private AliyunScreenMode lastScreenMode = null;

        @Override
        public void onGlobalLayout() {
            // Layout passes while the panel is hidden leave the stored mode untouched.
            if (speedView.getVisibility() == VISIBLE) {
                if (lastScreenMode == screenMode) {
                    return;
                }
                lastScreenMode = screenMode;
            }
        }
    }
}
