/*
 * Shares one main-looper Handler and one single-thread executor across the whole process.
 */
package com.gardario.haofangfa.record.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread (now or later) or on one background thread. */
public class MainThreadRunner {

    /**
     * Bound to the main looper, so post and postDelayed run on the UI thread whichever thread
     * calls them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * One thread serves all callers, so worker tasks run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, int delayMs) {
        HANDLER.postDelayed(runnable, delayMs);
    }

    public static void runOnWorkerThread(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
