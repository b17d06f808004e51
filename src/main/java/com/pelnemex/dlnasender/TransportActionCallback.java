/*
 * Wraps one named action of a service in a Cling ActionCallback: the control point calls success
 * or failure, and both go to the ActionListener, failures through AvTransportHandler.handleFailure
 * so that the HTTP status code, or -1 without a response, and the message reach it.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.ActionListener;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

/**
 * Sends one AVTransport action to the renderer and reports the answer to the listener.
 */
public class TransportActionCallback extends ActionCallback {
    public final AvTransportHandler owner;
    public final ActionListener listener;

    public TransportActionCallback(AvTransportHandler owner, Service service, String action, ActionListener listener) {
        // The service is dereferenced here, so it must be non-null when the callback is built.
        super(new ActionInvocation(service.getAction(action)));
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void success(ActionInvocation invocation) {
        // The listener is called without a null check, so it must be set.
        listener.onSuccess(invocation);
    }

    @Override
    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        AvTransportHandler.handleFailure(owner, invocation, operation, defaultMsg, listener);
    }
}
