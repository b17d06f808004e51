/*
 * Sends a Cling SetAVTransportURI action carrying a URI and its metadata to a renderer service.
 * When the device accepts it, the callback calls owner.resume with the same listener, so setting
 * the URI leads straight into resume. Failures go to the shared AvTransportHandler.handleFailure,
 * like the other transport callbacks.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.ActionListener;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public final class PlayStartCallback extends org.fourthline.cling.support.avtransport.callback.SetAVTransportURI {
    public final ActionListener listener;
    public final AvTransportHandler owner;

    /**
     * The uri and metadata are passed to the Cling superclass, which sends them as the action's
     * inputs.
     */
    public PlayStartCallback(AvTransportHandler owner, final Service service, final String uri, final String metadata, final ActionListener listener) {
        super(service, uri, metadata);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void success(org.fourthline.cling.model.action.ActionInvocation invocation) {
        WXCastLog.i("h", "start success");
        // The superclass success handling runs before owner.resume, so listeners learn of the
        // start only after it completes.
        super.success(invocation);
        owner.resume(listener);
    }

    @Override
    public final void failure(org.fourthline.cling.model.action.ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        // The listener learns of a failure only through handleFailure; resume is not called on
        // this path.
        AvTransportHandler.handleFailure(owner, invocation, operation, defaultMsg, listener);
    }
}
