/*
 * Cling Play action callback that signals the handler with empty message 12 on success or 17 on
 * failure. run only delegates to the superclass.
 */
package com.pelnemex.dlnasdk.dmc;

import android.os.Handler;
import android.util.Log;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public class PlayCallback extends org.fourthline.cling.support.avtransport.callback.Play {

    private Handler handler;

    public PlayCallback(Service service, Handler handler) {
        super(service);
        this.handler = handler;
    }

    @Override
    public void failure(org.fourthline.cling.model.action.ActionInvocation invocation, UpnpResponse operation,
            String defaultMsg) {
        handler.sendEmptyMessage(17);
        Log.e("play failed", "play failed");
    }

    @Override
    public void run() {
        super.run();
    }

    @Override
    public void success(org.fourthline.cling.model.action.ActionInvocation invocation) {
        // The superclass success runs before the handler is notified.
        super.success(invocation);

        Log.e("play success", "play success");
        handler.sendEmptyMessage(12);
    }

}
