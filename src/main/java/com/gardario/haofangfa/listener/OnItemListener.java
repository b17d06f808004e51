/*
 * Callback with an int type, an object and a position.
 */
package com.gardario.haofangfa.listener;

public interface OnItemListener {

    void onItem(int type, Object object, int position);
}
