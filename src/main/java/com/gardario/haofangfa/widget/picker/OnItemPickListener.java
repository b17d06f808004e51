/*
 * Receives the index and value of the item chosen in a picker.
 */
package com.gardario.haofangfa.widget.picker;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
