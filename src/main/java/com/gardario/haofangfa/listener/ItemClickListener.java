/*
 * Click callback that passes an item as a plain Object.
 */
package com.gardario.haofangfa.listener;

public interface ItemClickListener {
    void itemOnclick(Object object);
}
