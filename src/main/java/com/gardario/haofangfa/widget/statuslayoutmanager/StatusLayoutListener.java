package com.gardario.haofangfa.widget.statuslayoutmanager;

import android.view.View;

/**
 * Clicks on the retry views of the empty, error and custom states of a {@link StatusLayoutManager}.
 */
public interface StatusLayoutListener {

    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    default void onCustomerChildClick(View view) {
    }
}
