package com.pelnemex.dlnasender;

import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the application and its context for the sender, set by DLNASender.init.
 */
public final class AppContextHolder {
    public Application application;
    public WeakReference<Context> contextRef;

    public static final class Holder {
        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }

    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }
}
