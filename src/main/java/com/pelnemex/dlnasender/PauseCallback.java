/*
 * Fixes the action name to Pause; building the invocation and reporting the answer come from
 * TransportActionCallback.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.ActionListener;

import org.fourthline.cling.model.meta.Service;

/**
 * Pauses playback on the renderer.
 */
public final class PauseCallback extends TransportActionCallback {
    public PauseCallback(AvTransportHandler owner, Service service, ActionListener listener) {
        super(owner, service, "Pause", listener);
    }
}
