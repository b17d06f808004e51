/*
 * Turns the reply to a DLNA transport-state query into changes of the shared controller's play
 * state and into listener notifications. onReceived reads a Cling TransportInfo from the first
 * argument and switches on its state string. A STOPPED report near the end of the track marks the
 * track complete and resets the timing fields, then either stops casting or moves to the next
 * queued media. PAUSED_PLAYBACK and PLAYING set Pause or Play only when the state changes, so each
 * transition is notified once. All state is read and written directly on public controller fields,
 * and failed queries are only logged.
 */
package com.pelnemex.dlnasender;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.listener.ActionListener;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

public final class PlayStateCallback implements ActionListener {
    public final DlnaCastController controller;

    public PlayStateCallback(DlnaCastController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceived(org.fourthline.cling.model.action.ActionInvocation action, Object... obj) {
        // Any exception here, including a missing or mistyped first argument or a null
        // positionInfo in the PLAYING branch, is caught and logged instead of propagated.
        try {
            /* 返回值
             * STOPPED
             * PAUSED_PLAYBACK
             * PLAYING
             * TRANSITIONING
             * */
            org.fourthline.cling.support.model.TransportInfo event = (org.fourthline.cling.support.model.TransportInfo)obj[0];
            switch (event.getCurrentTransportState().getValue()) {
                case "STOPPED":
                    // While needPauseRequest is true, a STOPPED report is ignored, so it is not
                    // taken for the end of playback.
                    if (controller.needPauseRequest) {
                        WXCastLog.e("q", "needPauseRequest is true");
                        break;
                    }
                    WXCastLog.d("q", "totalTime:" + controller.totalDuration + " currentTime:"
                            + controller.currentTime + " tailDuration:" + controller.tailDuration);
                    // A stop counts as the end of the track only when the remaining time is at
                    // most tailDuration plus 3, in the fields' own units. For example, total 600,
                    // current 590 and tail 10 give 10 <= 13, so the track completes; with current
                    // 500, 100 > 13 and the stop is ignored.
                    if ((controller.totalDuration - controller.currentTime) <= (controller.tailDuration + 3)) {
                        // This guard makes repeated STOPPED replies notify Complete only once.
                        if (controller.state != Constant.State.Complete) {
                            controller.totalDuration = 0;
                            controller.currentTime = 0L;
                            controller.tailDuration = 0L;
                            controller.state = Constant.State.Complete;
                            WXCastLog.d("q", "receive STOPPED play end callback " + Constant.State.Complete);
                            controller.notifySuccess("GetState", controller.state);
                            WXCastLog.d("q", "skip tailDuration " + controller.tailDuration +
                                    " mPeriod:" + controller.period + " time:" + ((System.currentTimeMillis() - controller.startTime) / 1000));
                            // With media queued, period caps the total casting time unless it is
                            // -1. For example, period 60 with startTime 75 seconds ago stops
                            // casting instead of advancing. If playNext returns false, control
                            // falls through to stopDlna.
                            if (controller.mediaInfoList.size() > 0) {
                                if (controller.period != -1 && (System.currentTimeMillis() - controller.startTime) / 1000 >= controller.period) {
                                    controller.stopDlna();
                                    return;
                                }
                                if (controller.playNext()) {
                                    return;
                                }
                            }
                            controller.stopDlna();
                        }
                    }
                    break;
                case "PAUSED_PLAYBACK":
                    // Pause is notified only on a transition into it.
                    if (controller.state != Constant.State.Pause) {
                        controller.state = Constant.State.Pause;
                        WXCastLog.d("q", "currentState:" + controller.state);
                        controller.notifySuccess("GetState", controller.state);
                    }
                    break;
                case "PLAYING":
                    // Play is set only when a state already exists and differs, elapsed percent is
                    // not 100, and the track duration parses to a nonzero time. A PLAYING report
                    // at the very end, or before the duration is known, therefore does not switch
                    // to Play.
                    if (controller.state != null && controller.state != Constant.State.Play) {
                        if (controller.positionInfo.getElapsedPercent() != 100) {
                            if (org.fourthline.cling.model.ModelUtil.fromTimeString(controller.positionInfo.getTrackDuration()) != 0) {
                                controller.state = Constant.State.Play;
                                controller.notifySuccess("GetState", controller.state);
                            }
                        }
                    }
                    break;
                default:
                    // TRANSITIONING and any other value are only logged and leave the state
                    // unchanged.
                    WXCastLog.e("q", "other info:" + event);
            }
        } catch (Exception e) {
            WXCastLog.e("q", "GetState " + e.getMessage());
        }

    }

    /**
     * Nothing to do here, because results arrive through onReceived.
     */
    @Override
    public void onSuccess(org.fourthline.cling.model.action.ActionInvocation invocation) {

    }

    @Override
    public void onFailure(org.fourthline.cling.model.action.ActionInvocation invocation, int code, String failMsg) {
        // A failed query is only logged and leaves the controller state unchanged.
        WXCastLog.e("q", "GetState errorCode:" + code + ", errorMsg:" + failMsg);
    }
}
