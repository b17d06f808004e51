/*
 * Load-state callbacks plus clicks on more, on the empty view and on the error view.
 */
package com.gardario.haofangfa.listener;

import android.view.View;

public interface ClassItemListener extends LoadStateListener {
    void clickMore(Object object);

    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);
}
