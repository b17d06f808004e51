/*
 * Two callbacks that report whether a connection succeeded or failed, the failure with a code and
 * message.
 */
package com.pelnemex.dlnasender.api.listener;

public interface ConnectionListener {
    /**
     * connected
     */
    void onSuccess();

    /**
     * connected failed
     */
    void onFailure(int errorCode, String errorMsg);

}
