/*
 * Cling GetTransportInfo callback. It logs the renderer's transport state and status, then sends
 * empty message 2 to the handler. Failures use the same actionType mapping as the URI callback: 1
 * sends 16, 2 sends 15, 3 sends 17, and any other type sends nothing.
 */
package com.pelnemex.dlnasdk.dmc;

import android.os.Handler;
import android.util.Log;

import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

/**
 * DMR端传输状态回调
 *
 */
public class TransportStateCallback extends org.fourthline.cling.support.avtransport.callback.GetTransportInfo {
    private Handler handler;
    /**
     * Used only for logging in received; it does not change which message is sent.
     */
    private boolean onlyGetState;
    private int actionType;

    /**
     * @param service     DMR端AVTransport 服务
     * @param handler     用于状态更新传递
     * @param onlyGetState 是否仅仅查询DMR端的状态
     * @param actionType  代表的Action类型
     */
    public TransportStateCallback(Service service, Handler handler, boolean onlyGetState, int actionType) {
        super(service);
        this.handler = handler;
        this.onlyGetState = onlyGetState;
        this.actionType = actionType;
    }

    @Override
    public void failure(org.fourthline.cling.model.action.ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
        if (actionType == 1) {
            handler.sendEmptyMessage(16);
        } else if (actionType == 2) {
            handler.sendEmptyMessage(15);
        } else if (actionType == 3) {
            handler.sendEmptyMessage(17);
        }

    }

    @Override
    public void received(org.fourthline.cling.model.action.ActionInvocation invocation, org.fourthline.cling.support.model.TransportInfo transportInfo) {
        // Message 2 is sent whatever the reported state or status is.
        Log.e("GetTransportCallback", transportInfo.getCurrentTransportState() + "");
        Log.e("GetTransportCallback", transportInfo.getCurrentTransportStatus() + "");
        Log.e("isOnlyGetState", Boolean.toString(onlyGetState));
        handler.sendEmptyMessage(2);

    }

}
