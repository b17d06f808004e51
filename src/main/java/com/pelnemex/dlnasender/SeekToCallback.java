/*
 * Binds the Seek action and stores the target time string in a final field; sending and reporting
 * the answer come from TransportActionCallback.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.ActionListener;

import org.fourthline.cling.model.meta.Service;

/**
 * Seeks the renderer to a time ("H:MM:SS").
 */
public final class SeekToCallback extends TransportActionCallback {
    public final String target;

    public SeekToCallback(AvTransportHandler owner, Service service, String target, ActionListener listener) {
        super(owner, service, "Seek", listener);
        this.target = target;
    }
}
