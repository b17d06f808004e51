/*
 * Load callbacks keyed by type: data, an error message, or completion.
 */
package com.gardario.haofangfa.listener;

public interface SimpleLoadListener {

    void loadSuccess(int type, Object data);

    void loadFailure(int type, String errorMsg);

    void loadComplete(int type);
}
