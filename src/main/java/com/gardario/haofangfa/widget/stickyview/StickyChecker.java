/*
 * Decides which list rows are sticky and which view type draws the header.
 */
package com.gardario.haofangfa.widget.stickyview;

import android.view.View;

public interface StickyChecker {

    boolean isSticky(View view);

    int getStickyType();


}
