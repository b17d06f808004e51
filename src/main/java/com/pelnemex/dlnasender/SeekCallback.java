/*
 * Carries a relative seek request, its direction and amount, while the controller fetches the
 * current position. When the reply arrives, the Cling PositionInfo is handed to
 * controller.seekRelative. A null reply is reported as a SeekTo failure with code 3103, and a
 * failed query is reported with the device's own code and message.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.listener.ActionListener;

public final class SeekCallback implements ActionListener {
    public final DlnaCastController controller;
    public final boolean forward;
    public final int position;

    public SeekCallback(DlnaCastController controller, boolean forward, int position) {
        this.controller = controller;
        this.forward = forward;
        this.position = position;
    }

    @Override
    public void onReceived(org.fourthline.cling.model.action.ActionInvocation action, Object... obj) {
        if (obj == null) {
            controller.notifyFailure("SeekTo", 3103, "obj is null!!!");
            return;
        }
        org.fourthline.cling.support.model.PositionInfo info = (org.fourthline.cling.support.model.PositionInfo) obj[0];
        // forward and position reach seekRelative unchanged, together with the freshly fetched
        // position.
        controller.seekRelative(forward, position, info);
    }

    @Override
    public void onSuccess(org.fourthline.cling.model.action.ActionInvocation invocation) {

    }

    @Override
    public void onFailure(org.fourthline.cling.model.action.ActionInvocation invocation, int code, String failMsg) {
        controller.notifyFailure("SeekTo", code, failMsg);
    }
}
