/*
 * Callback that receives the selected entry as an Object.
 */
package com.gardario.haofangfa.listener;

public interface SelectionListener {

    void onSelected(Object entry);
}
