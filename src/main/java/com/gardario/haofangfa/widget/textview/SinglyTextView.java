/*
 * Reveals the text set at construction one character at a time. A background thread sleeps
 * charDelay milliseconds (500 by default) between messages, and the Handler appends the next
 * character of fullText for each message.
 */
package com.gardario.haofangfa.widget.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class SinglyTextView extends TextView {

    private String fullText;

    private Handler typeHandler;

    private long charDelay = 500;

    private int charIndex = 0;

    private final int typingMessage = 1;

    public SinglyTextView(Context context) {
        super(context);
        initText();
        startTyping();
    }

    public SinglyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
        startTyping();
    }

    public SinglyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initText();
        startTyping();
    }

    private void initText() {
        fullText = getText().toString();
        setText("");

        // Created with no Looper argument, so it handles messages on the looper of the thread that
        // constructs the view.
        typeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case typingMessage:
                        // The bound check turns surplus messages, sent while earlier ones were
                        // still queued, into no-ops.
                        if (charIndex < fullText.length()) {
                            setText(getText().toString() + fullText.charAt(charIndex));
                            charIndex++;
                        }
                }
            }
        };

    }

    public void setDuration(long duration) {
        // Takes effect from the typing loop's next sleep onward.
        this.charDelay = duration;
    }

    private void startTyping() {

        (new Thread() {
            @Override
            public void run() {
                // Loops until the handler has moved charIndex past the end; empty text ends the
                // thread at once.
                for (; charIndex < fullText.length(); ) {
                    try {
                        Thread.sleep(charDelay);
                        typeHandler.sendEmptyMessage(typingMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }
}
