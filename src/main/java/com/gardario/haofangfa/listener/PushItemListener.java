/*
 * Declares no methods, so implementing it adds no callbacks.
 */
package com.gardario.haofangfa.listener;

public interface PushItemListener {
}
