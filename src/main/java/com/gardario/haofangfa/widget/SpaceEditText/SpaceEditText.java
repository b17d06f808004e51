/*
 * Regroups the input after each edit: afterTextChanged strips all spaces, inserts one before every
 * fourth character, writes the result back when it differs and passes the spaced text to the
 * listener. Typing "ABCDE" becomes "ABCD E", and a space the user types is removed again.
 */
package com.gardario.haofangfa.widget.SpaceEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that puts a space after every four characters ("ABCD EFGH ...") and reports the
 * spaced text on each change.
 */
public class SpaceEditText extends AppCompatEditText {

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    private TextChangeListener listener;
    /**
     * True while the watcher rewrites the text itself.
     */
    private boolean formatting;

    public SpaceEditText(Context context) {
        this(context, null);
    }

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace fires afterTextChanged again; this return ends that nested call, so
                // the listener is called once per edit.
                if (formatting) {
                    return;
                }
                String plain = s.toString().replace(" ", "");
                StringBuilder spaced = new StringBuilder();
                for (int i = 0; i < plain.length(); i++) {
                    // A space goes before index 4, 8, 12 and so on, never at the start.
                    if (i > 0 && i % 4 == 0) {
                        spaced.append(' ');
                    }
                    spaced.append(plain.charAt(i));
                }
                // Rewrites only on a difference; rewriting text that is already spaced would only
                // redo the work.
                if (!spaced.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), spaced);
                    formatting = false;
                }
                if (listener != null) {
                    listener.onTextChanged(spaced.toString());
                }
            }
        });
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }
}
