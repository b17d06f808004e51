/*
 * Reports the soft keyboard being shown or hidden by watching global layout passes of a view. Each
 * pass compares the root view height with the window's visible frame, and keyboardVisible records
 * the last state so the listener hears only changes. observeActivity watches the activity's
 * content view. setListener can be called before or after observing, since each layout callback
 * reads the listener field anew.
 */
package com.gardario.haofangfa.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardObserver {
    private KeyboardStateListener listener;
    public boolean keyboardVisible = false;

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean visible);
    }

    public void observeActivity(Activity activity) {
        observeView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public SoftKeyboardObserver observeView(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // The keyboard counts as shown when it hides more than 450px of the root view.
                if (view.getRootView().getHeight() - rect.height() > 450) {
                    // Example: a 1920 px root with a 1100 px visible frame leaves a gap of 820,
                    // above 450, so the first such pass sets keyboardVisible and notifies, and
                    // later passes with the keyboard up return early.
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        if (listener != null) {
                            listener.onKeyboardStateChanged(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // With no listener set the state still updates, so a listener added later is not
                // told about a change already recorded.
                if (keyboardVisible) {
                    keyboardVisible = false;
                    if (listener != null) {
                        listener.onKeyboardStateChanged(false);
                    }
                }
            }
        });
        return this;
    }

    public SoftKeyboardObserver setListener(KeyboardStateListener listener) {
        this.listener = listener;
        return this;
    }
}
