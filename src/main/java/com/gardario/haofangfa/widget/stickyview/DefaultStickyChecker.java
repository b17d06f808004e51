/*
 * Treats a view as sticky exactly when its Boolean tag is true, and reports header view type 0.
 */
package com.gardario.haofangfa.widget.stickyview;

import android.view.View;

public class DefaultStickyChecker implements StickyChecker {

    @Override
    public boolean isSticky(View view) {
        return (boolean) view.getTag();
    }

    @Override
    public int getStickyType() {
        return 0;
    }

}
