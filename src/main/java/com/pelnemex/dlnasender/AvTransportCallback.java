/*
 * Runs the Cling GetTransportInfo action against a UPnP service and reports the outcome to an
 * ActionListener. A successful TransportInfo goes straight to listener.onReceived. Failures are
 * passed, together with the owning AvTransportHandler, to the shared static
 * AvTransportHandler.handleFailure, so error handling is the same as in the other action
 * callbacks.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.ActionListener;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public final class AvTransportCallback extends org.fourthline.cling.support.avtransport.callback.GetTransportInfo {
    public final ActionListener listener;
    public final AvTransportHandler owner;

    /**
     * The service is handed to the Cling superclass, which builds the action invocation that is
     * later run.
     */
    public AvTransportCallback(AvTransportHandler owner, final Service service, final ActionListener listener) {
        super(service);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void failure(org.fourthline.cling.model.action.ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        AvTransportHandler.handleFailure(owner, invocation, operation, defaultMsg, listener);
    }

    @Override
    public final void received(org.fourthline.cling.model.action.ActionInvocation invocation, org.fourthline.cling.support.model.TransportInfo info) {
        // passes the callback's own invocation field rather than the parameter
        listener.onReceived(actionInvocation, info);
    }
}
