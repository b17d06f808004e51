/*
 * Cling SetVolume callback that only logs the outcome. It holds no handler, so callers get no
 * notification of success or failure.
 */
package com.pelnemex.dlnasdk.dmc;

import android.util.Log;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

/**
 * DMR端音量设置
 *
 */
public class VolumeCallback extends org.fourthline.cling.support.renderingcontrol.callback.SetVolume {

    public VolumeCallback(Service service, long desiredVolume) {
        // desiredVolume goes straight to the Cling action; this class does no range check.
        super(service, desiredVolume);
    }

    @Override
    public void failure(org.fourthline.cling.model.action.ActionInvocation invocation, UpnpResponse operation,
            String defaultMsg) {
        Log.e("set volume failed", "set volume failed");
    }

    @Override
    public void success(org.fourthline.cling.model.action.ActionInvocation invocation) {
        super.success(invocation);
        Log.e("set volume success", "set volume success");

    }

}
