/*
 * Click callback with an item object and its position.
 */
package com.gardario.haofangfa.listener;

public interface PositionItemClickListener {
    void itemOnclick(Object object,int position);
}
