/*
 * Reveals a string as a growing prefix: startTyping resets the counter, cancels any pending step
 * and schedules typeNext, which lengthens the shown prefix by one character per run and reposts
 * itself until the whole text is visible. The listener hears onTypeStart once, onTyping after each
 * step that still leaves text to show, and onTypeOver at the end; a null or empty text goes
 * straight from start to over.
 */
package com.gardario.haofangfa.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a text one character after another, like typing (60 ms a character).
 */
public class TypeWriteTextView extends AppCompatTextView {

    public interface TypeWriteListener {
        void onTypeStart();

        void onTypeOver();

        void onTyping();
    }

    /**
     * Milliseconds between characters; a 10-character text takes 10 posts, so about 600 ms in all.
     */
    private static final long DELAY = 60;
    private TypeWriteListener listener;
    private String text = "";
    private int shown;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            // Incrementing before setText means the first run already shows one character; for
            // "abc" the runs show "a", "ab", "abc", and only the third reports onTypeOver.
            shown++;
            setText(text.substring(0, shown));
            if (shown < text.length()) {
                if (listener != null) listener.onTyping();
                postDelayed(this, DELAY);
            } else if (listener != null) {
                listener.onTypeOver();
            }
        }
    };

    public TypeWriteTextView(Context context) {
        super(context);
    }

    public TypeWriteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeListener(TypeWriteListener listener) {
        this.listener = listener;
    }

    public void startTyping(String text) {
        // Dropping the pending step first keeps a restart from running two chains at once on the
        // shared text and counter.
        removeCallbacks(typeNext);
        this.text = text == null ? "" : text;
        shown = 0;
        setText("");
        if (listener != null) listener.onTypeStart();
        if (this.text.isEmpty()) {
            if (listener != null) listener.onTypeOver();
        } else {
            postDelayed(typeNext, DELAY);
        }
    }
}
