/*
 * Callback taking an object and its list position.
 */
package com.gardario.haofangfa.listener;

public interface IndexedItemListener {
    void onItemEvent(Object object, int position);
}
