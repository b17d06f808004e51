/*
 * Extends the listener package's interface of the same name with one more callback, clickMore,
 * which takes any object.
 */
package com.gardario.haofangfa.callback;

public interface ClassItemClickListener extends com.gardario.haofangfa.listener.ClassItemClickListener {
    void clickMore(Object object);
}
