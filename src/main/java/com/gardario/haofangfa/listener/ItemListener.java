/*
 * Reports an item event as a type, an object and the list's type.
 */
package com.gardario.haofangfa.listener;

public interface ItemListener {
    void onItem(int type, Object object, int listType);
}
