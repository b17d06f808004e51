/*
 * Scans the text present at construction for web-address-like runs. When any are found, tapping
 * the whole view opens a matched address with an ACTION_VIEW intent.
 */
package com.gardario.haofangfa.widget.textview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkTextView extends TextView {

    public LinkTextView(Context context) {
        super(context);
        linkify();
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linkify();
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linkify();
    }

    private void makeClickable(String url) {
        setMovementMethod(LinkMovementMethod.getInstance());
        // Each match replaces the previous listener, so a tap opens the last match in the text.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(url);
            }
        });
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(intent);
    }

    private void linkify() {
        String contenttext = getText().toString();
        Pattern pattern = Pattern.compile("(((http\\:\\/\\/)|(https\\:\\/\\/)|(www\\.))[a-zA-Z0-9_\\.]+)");
        Matcher match = pattern.matcher(contenttext);
        while (match.find()) {
            makeClickable(match.group());
        }
    }
}
