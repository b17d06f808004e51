/*
 * Callbacks for a UPnP action invocation: it succeeded, it failed with a code and message, or it
 * returned values.
 */
package com.pelnemex.dlnasender.api.listener;

import org.fourthline.cling.model.action.ActionInvocation;

public interface ActionListener {
    void onSuccess(ActionInvocation action);

    void onFailure(ActionInvocation action, int errorCode, String errorMsg);

    void onReceived(ActionInvocation actionInvocation, Object... value);

}
