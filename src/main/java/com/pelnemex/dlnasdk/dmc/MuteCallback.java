/*
 * Cling SetMute action callback. On success it sends message 23 to the handler, with a "mute"
 * boolean in the data bundle. On failure it only logs.
 */
package com.pelnemex.dlnasdk.dmc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

/**
 * DMR端静音设置
 *
 */
public class MuteCallback extends org.fourthline.cling.support.renderingcontrol.callback.SetMute {

    private Handler handler;
    private boolean mute = false;

    public MuteCallback(Service service, boolean desiredMute, Handler handler) {
        super(service, desiredMute);
        this.handler = handler;
        this.mute = desiredMute;
    }

    @Override
    public void failure(org.fourthline.cling.model.action.ActionInvocation invocation, UpnpResponse operation,
            String defaultMsg) {
        Log.e("set mute failed", "set mute failed");
    }

    @Override
    public void success(org.fourthline.cling.model.action.ActionInvocation invocation) {
        Log.e("set mute success", "set mute success");
        // A true mute flag is reset to false before sending, so the bundle always carries false,
        // whatever desiredMute was.
        if (mute) {
            mute = false;
        }

        Message msg = new Message();
        msg.what = 23;
        Bundle bundle = new Bundle();
        bundle.putBoolean("mute", mute);
        msg.setData(bundle);
        // The handler is used without a null check, so it must be non-null whenever the action
        // succeeds.
        handler.sendMessage(msg);

    }

}
