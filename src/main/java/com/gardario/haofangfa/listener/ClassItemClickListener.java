/*
 * Click callback that passes a class item as a plain Object.
 */
package com.gardario.haofangfa.listener;

public interface ClassItemClickListener {
    void classItemOnclick(Object object);
}
