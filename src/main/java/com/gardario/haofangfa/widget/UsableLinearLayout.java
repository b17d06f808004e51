package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of a page that is captured as an image for sharing.
 */
public class UsableLinearLayout extends LinearLayout {

    public UsableLinearLayout(Context context) {
        super(context);
    }

    public UsableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
