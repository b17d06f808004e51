/*
 * Keeps its state in static fields. requestAudioFocus stores the AudioManager and registers the
 * shared focusChange listener, which forwards focus changes to whichever AudioFocusListener was
 * set last. abandonAudioFocus releases focus with that same listener object.
 */
package com.gardario.haofangfa.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The app's audio focus while it plays, and the focus changes reported to one listener.
 */
public class AppStateUtils {

    public interface AudioFocusListener {
        void onGainFocus();

        void onLoseFocusPermanently();

        void onLoseFocusTemporarily();

        void onDuck();
    }

    private static AudioManager audioManager;
    private static AudioFocusListener listener;
    /**
     * There is a single instance, so abandoning focus uses the same object that requested it.
     * Focus changes other than these four, and any that arrive while no listener is set, are
     * ignored.
     */
    private static final AudioManager.OnAudioFocusChangeListener focusChange = change -> {
        if (listener == null) {
            return;
        }
        if (change == AudioManager.AUDIOFOCUS_GAIN) {
            listener.onGainFocus();
        } else if (change == AudioManager.AUDIOFOCUS_LOSS) {
            listener.onLoseFocusPermanently();
        } else if (change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            listener.onLoseFocusTemporarily();
        } else if (change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            listener.onDuck();
        }
    };

    public static void setOnAudioFocusListener(AudioFocusListener focusListener) {
        listener = focusListener;
    }

    public static boolean requestAudioFocus(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Asks for permanent focus on the music stream and returns true only when it is granted.
        return audioManager.requestAudioFocus(focusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static void abandonAudioFocus() {
        // Does nothing before the first request.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChange);
        }
    }
}
