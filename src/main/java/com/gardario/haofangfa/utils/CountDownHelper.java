package com.gardario.haofangfa.utils;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that can be set up before it starts: total time and tick interval in
 * milliseconds, and one callback. Start again after a cancel begins from the full total time.
 */
public class CountDownHelper {

    public interface CountDownCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private long totalTime;
    private long interval = 1000;
    private CountDownCallback callback;
    private CountDownTimer timer;

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCallback(CountDownCallback callback) {
        this.callback = callback;
    }

    public void start() {
        cancel();
        timer = new CountDownTimer(totalTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    callback.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
