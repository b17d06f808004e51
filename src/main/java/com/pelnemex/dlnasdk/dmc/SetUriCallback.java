/*
 * Cling SetAVTransportURI callback. On success it sends empty message 3; on failure it sends a
 * code chosen by actionType.
 */
package com.pelnemex.dlnasdk.dmc;

import android.os.Handler;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

/***
 * DMR端设置播放链接Callback
 *
 */
public class SetUriCallback extends org.fourthline.cling.support.avtransport.callback.SetAVTransportURI {
    private Handler handler;
    private int actionType;

    public SetUriCallback(Service service, String uri, String metadata, Handler handler, int actionType) {
        super(service, uri, metadata);
        this.handler = handler;
        this.actionType = actionType;
    }

    @Override
    public void failure(org.fourthline.cling.model.action.ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        // Action type 1 maps to 16, 2 to 15 and 3 to 17. Any other type sends nothing.
        if (actionType == 1) {
            handler.sendEmptyMessage(16);
        }
        if (actionType == 2) {
            handler.sendEmptyMessage(15);
        }
        if (actionType == 3) {
            handler.sendEmptyMessage(17);
        }
    }

    @Override
    public void success(org.fourthline.cling.model.action.ActionInvocation invocation) {
        super.success(invocation);

        try {
            // The 2-second sleep blocks the thread running this callback. If the sleep is
            // interrupted, the exception is caught and message 3 is not sent.
            Thread.sleep(2 * 1000);
            handler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
