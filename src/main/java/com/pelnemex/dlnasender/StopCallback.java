/*
 * Fixes the action name to Stop; the parent builds the invocation and passes the renderer's answer
 * to the listener.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.ActionListener;

import org.fourthline.cling.model.meta.Service;

/**
 * Stops playback on the renderer.
 */
public final class StopCallback extends TransportActionCallback {
    public StopCallback(AvTransportHandler owner, Service service, ActionListener listener) {
        super(owner, service, "Stop", listener);
    }
}
