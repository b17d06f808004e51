/*
 * Load callbacks keyed by type: results, or an error message.
 */
package com.gardario.haofangfa.listener;

public interface LoadStateListener {
    void loadSuccess(int loadedType, Object results);

    void loadFailure(int loadedType, String error);
}
