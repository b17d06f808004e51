package com.pelnemex.dlnasender.api.listener;

import org.fourthline.cling.model.action.c;

/**
 * Reports the outcome of an action. onReceived carries any number of result values.
 */
public interface ActionListener {
    void onSuccess(c action);

    void onFailure(c action, int errorCode, String errorMsg);

    void onReceived(c actionInvocation, Object... value);

}
