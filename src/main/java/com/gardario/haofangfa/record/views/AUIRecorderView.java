/*
 * Keeps its state in the recording flag and startTime. While recording, tick is posted on the
 * view's own queue, updates the mm:ss label and calls stop at the maximum time. stop turns
 * startTime into a duration and a clip path, then hands both to the complete listener. The record
 * button stays disabled until onResourcesLoaded or handleResume finds the resources loaded and a
 * recorder set. Pausing or stopping the host ends a running recording.
 */
package com.gardario.haofangfa.record.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideosdk.recorder.AliyunIRecorder;

import java.util.Locale;

/**
 * The recording screen: a back button, the recording time and a round record button. A tap
 * starts recording, the next tap (after the minimum time) or the maximum time ends it.
 */
public class AUIRecorderView extends FrameLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnCompleteListener {
        void onComplete(String path, int duration);
    }

    private final TextView timeView;
    private final ImageView recordButton;
    private AliyunIRecorder recorder;
    private OnBackClickListener backClickListener;
    private OnCompleteListener completeListener;
    /**
     * Both limits are in milliseconds. The tick stops recording at the maximum, and the button
     * ignores stop taps before the minimum.
     */
    private int maxRecordTime = 60000, minRecordTime = 3000;
    private boolean recording, resourcesLoaded;
    private long startTime;

    /**
     * Repeats every 250 ms while recording. For example, an elapsed 75400 ms shows 01:15, since
     * 75400/60000 = 1 and 75400/1000 % 60 = 15. Minutes are not wrapped, so 3600000 ms shows
     * 60:00.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            timeView.setText(String.format(Locale.CHINA, "%02d:%02d", elapsed / 60000, elapsed / 1000 % 60));
            // At or past the maximum it stops and does not repost itself, which ends the loop.
            if (elapsed >= maxRecordTime) {
                stop();
            } else {
                postDelayed(this, 250);
            }
        }
    };

    public AUIRecorderView(Context context) {
        this(context, null);
    }

    public AUIRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Density is cast down to an int, so a density of 2.75 becomes 2. Every size below is a
        // whole number of pixels.
        int d = (int) context.getResources().getDisplayMetrics().density;
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setPadding(12 * d, 12 * d, 12 * d, 12 * d);
        back.setOnClickListener(v -> {
            if (backClickListener != null) backClickListener.onBackClick();
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setText("00:00");
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        timeParams.topMargin = 16 * d;
        addView(timeView, timeParams);
        recordButton = new ImageView(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xffff3b30);
        circle.setStroke(4 * d, Color.WHITE);
        recordButton.setBackground(circle);
        // The first tap starts recording. Later taps before minRecordTime are ignored, so only the
        // maximum time, pause or stop can end a clip earlier than that.
        recordButton.setOnClickListener(v -> {
            if (!recording) {
                start();
            } else if (SystemClock.uptimeMillis() - startTime >= minRecordTime) {
                stop();
            }
        });
        LayoutParams buttonParams = new LayoutParams(72 * d, 72 * d, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        buttonParams.bottomMargin = 40 * d;
        addView(recordButton, buttonParams);
        // Stays disabled until both the resources and a recorder are present.
        recordButton.setEnabled(false);
    }

    public void setRecorder(AliyunIRecorder recorder) {
        this.recorder = recorder;
    }

    /**
     * Changes only the flag: no tick is posted and startTime keeps its last value.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setMaxRecordTime(int ms) {
        maxRecordTime = ms;
    }

    public void setMinRecordTime(int ms) {
        minRecordTime = ms;
    }

    public void setBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    public void setCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    /** Recording can start once the recorder's resources are in place. */
    public void onResourcesLoaded() {
        resourcesLoaded = true;
        // Stays disabled if setRecorder has not been called yet; handleResume checks again later.
        recordButton.setEnabled(recorder != null);
    }

    private void start() {
        recording = true;
        // uptimeMillis stops during deep sleep. It is the clock for the label, the minimum and
        // maximum checks, the duration and the clip name.
        startTime = SystemClock.uptimeMillis();
        // The first tick runs at once and shows 00:00.
        post(tick);
    }

    /** Ends the recording; the clip goes to the complete listener. */
    private void stop() {
        // The guard makes repeated stops from the tick, a tap, pause or stop report only once.
        if (!recording) {
            return;
        }
        recording = false;
        removeCallbacks(tick);
        // Whole seconds, rounded down, so 3999 ms gives 3.
        int seconds = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
        // Named after the start time, e.g. a startTime of 52000 gives filesDir +
        // "/recorder/clips/52000.mp4".
        String path = getContext().getFilesDir() + "/recorder/clips/" + startTime + ".mp4";
        if (completeListener != null) completeListener.onComplete(path, seconds);
    }

    public void handleResume() {
        recordButton.setEnabled(resourcesLoaded && recorder != null);
    }

    public void handlePause() {
        // Pausing during a recording ends the clip and reports it.
        stop();
    }

    public void handleStop() {
        stop();
    }

    public void handleDestroy() {
        // Unlike pause and stop, this removes the tick without reporting a clip.
        removeCallbacks(tick);
        recorder = null;
    }
}
