/*
 * Handles each GetPositionInfo result that runPositionThread requests, and updates the
 * controller's shared position fields. A changed track marks the session Complete and stops
 * polling. Otherwise the result is stored, a head duration is skipped once per track,
 * UpdatePosition is sent, and reaching the tail marks Complete before moving to the next list
 * entry or stopping. Failures reach listeners only for codes 3108 and 3109, and only before
 * Complete.
 */
package com.pelnemex.dlnasender;

import android.util.Log;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.PositionInfo;
import com.pelnemex.dlnasender.api.listener.ActionListener;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

public final class PositionCallback implements ActionListener {
    public final DlnaCastController controller;

    public PositionCallback(DlnaCastController controller) {
        this.controller = controller;
    }


    /**
     * Left empty; the position arrives in onReceived as extra[0].
     */
    @Override
    public void onSuccess(org.fourthline.cling.model.action.ActionInvocation actionInvocation) {
    }

    @Override
    public void onFailure(org.fourthline.cling.model.action.ActionInvocation actionInvocation, int errorCode, String errorMessage) {
        WXCastLog.e("q", "UpdatePosition position: " + controller.positionInfo);
        // After Complete, failures are only logged; other codes are also only logged.
        if (controller.state != Constant.State.Complete) {
            if (errorCode == 3108 || errorCode == 3109) {
                controller.notifyFailure("UpdatePosition", errorCode, errorMessage);
            }
            WXCastLog.e("q", "UpdatePosition errorCode:" + errorCode + ", errorMsg:" + errorMessage);
        }
    }

    @Override
    public void onReceived(org.fourthline.cling.model.action.ActionInvocation actionInvocation, Object... extra) {
        try {
            // Taken before the new result replaces it, so the tail check below uses the previous
            // round's time.
            String lastPosition = "";
            if (controller.positionInfo != null) {
                lastPosition = controller.positionInfo.getRelTime();
            }
            if (extra == null || extra[0] == null) {
                WXCastLog.e("q", "extra is null");
            } else {
                // Needs a stored result, so the first result after startCast is always accepted.
                if (controller.positionInfo != null && DlnaCastController.isTrackChanged(controller, (org.fourthline.cling.support.model.PositionInfo) extra[0])) {
                    // 请求位置信息时，发现tackid变化了，预判receiver是busy状态
                    WXCastLog.d("q", "receiverOccupy");
                    // Ends the polling loop after this round.
                    controller.casting = false;
                    if (controller.state != Constant.State.Complete) {
                        controller.state = Constant.State.Complete;
                        controller.notifySuccess("GetState", Constant.State.Complete);
                    }
                    return;
                }
                controller.positionInfo = (org.fourthline.cling.support.model.PositionInfo) extra[0];
                controller.positionBean = new PositionInfo(controller.positionInfo);
                controller.totalDuration = org.fourthline.cling.model.ModelUtil.fromTimeString(controller.positionInfo.getTrackDuration());
                controller.tailDuration = 0;
                long headDuration = 0;
                if (controller.currentMediaUrl != null) {
                    headDuration = controller.currentMediaUrl.getHeadDuration();
                    controller.tailDuration = controller.currentMediaUrl.getTailDuration();
                } else {
                    WXCastLog.e("q", "mMediaUrl is null !!!");
                }

                // skip headDuration
                if (controller.totalDuration > 0 && headDuration > 0 && !controller.headSkipped) {
                    controller.headSkipped = true;
                    if (headDuration < controller.totalDuration) {
                        WXCastLog.d("q", "skip headDuration:" + headDuration);
                        controller.seekTo(headDuration);
                        PositionInfo positionInfo = new PositionInfo(controller.positionInfo);
                        // Reports the position from before the seek and returns, so this round
                        // runs no tail check.
                        controller.notifySuccess("UpdatePosition", positionInfo);
                        return;
                    }
                    WXCastLog.e("q", "headDuration is invalid:" + headDuration + ", total:" + controller.totalDuration);
                }
                // A zero duration means the length is not known yet, and no UpdatePosition is
                // sent.
                if (controller.totalDuration > 0) {
                    controller.notifySuccess("UpdatePosition", controller.positionBean);
                }

                controller.totalDuration = org.fourthline.cling.model.ModelUtil.fromTimeString(controller.positionInfo.getTrackDuration());
                if (controller.totalDuration != 0) {
                    controller.currentTime = org.fourthline.cling.model.ModelUtil.fromTimeString(lastPosition);
                    Log.d("q", "totalTime:" + controller.totalDuration
                            + " currentTime:" + controller.currentTime + " tailDuration:" + controller.tailDuration);

                    // With total 600 and tail 15, this fires once the previous position reaches
                    // 584, since 600 - 584 = 16 <= 16.
                    if (controller.totalDuration - controller.currentTime <= controller.tailDuration + 1) {
                        if (controller.state == Constant.State.Complete) {
                            return;
                        }
                        controller.totalDuration = 0;
                        controller.currentTime = 0;
                        controller.tailDuration = 0;
                        controller.state = Constant.State.Complete;
                        WXCastLog.d("q", "get position play end callback Complete");
                        controller.notifySuccess("GetState", controller.state);
                        WXCastLog.d("q", "skip tailDuration " + controller.tailDuration + " mPeriod:" + controller.period + " time:" + ((System.currentTimeMillis() - controller.startTime) / 1000));

                        // Stops when the list is empty, the period has run out, or playNext
                        // returns false; otherwise playNext has already started the next entry.
                        if (controller.mediaInfoList.size() <= 0
                                || (controller.period != -1 && (System.currentTimeMillis() - controller.startTime) / 1000 >= controller.period)
                                || !controller.playNext()) {
                            controller.stopDlna();
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Exceptions are logged and dropped, so the polling loop continues.
            e.printStackTrace();
            WXCastLog.e("q", "UpdatePosition " + e.getMessage());
        }
    }
}
