/*
 * Load callbacks keyed by int type: data, an error with code, or completion.
 */
package com.gardario.haofangfa.listener;

public interface LoadResultListener {
    void loadSuccess(int type, Object data);

    void loadFailure(int type, String errorMsg, Object errorCode);

    void loadComplete(int type);
}
