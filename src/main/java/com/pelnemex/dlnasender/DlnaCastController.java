/*
 * Drives playback on a UPnP/DLNA renderer through the Cling control point. startPlay builds DIDL
 * metadata for the media and sends it through PlayStartCallback. On success, startCast resets the
 * per-track fields and, when casting was off, starts runPositionThread on the "DLNA_positionInfo"
 * pool. That loop asks for position and transport state until casting turns false. Pause, seek and
 * stop go through the inherited execute path only when isBusy() is false. Every result reaches the
 * registered StatusListener objects through notifySuccess or notifyFailure, keyed by action names
 * such as "Start", "UpdatePosition" and "GetState". PositionCallback reads and writes the same
 * public fields from the polling results.
 */
package com.pelnemex.dlnasender;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;
import com.pelnemex.wxcastcommonlib.utils.NetWorkUtil;

import java.util.ArrayList;

import org.fourthline.cling.model.message.UpnpResponse;

import com.pelnemex.dlnasender.api.bean.PositionInfo;
import com.pelnemex.dlnasender.api.listener.ActionListener;
import com.pelnemex.dlnasender.api.listener.DeviceRegistryListener;
import com.pelnemex.dlnasender.api.listener.StatusListener;
import com.pelnemex.dlnasender.manager.ThreadPoolManager;

public final class DlnaCastController extends AvTransportHandler {

    public static final int DEFAULT_CODE = 0;
    /**
     * Loop condition of runPositionThread: startCast sets it, while stopCast and a detected track
     * change in PositionCallback clear it.
     */
    public boolean casting = false;
    /**
     * Makes the head-duration seek in PositionCallback happen once per track; startCast and
     * stopCast clear it again.
     */
    public boolean headSkipped;
    public int maxVolume = 100;
    /**
     * Starts at 30 and is replaced in the constructor by the STREAM_MUSIC volume when an
     * AudioManager is returned.
     */
    public int systemVolume = 30;
    /**
     * Held by both notify methods while they walk the list, so each listener callback runs with
     * this lock held.
     */
    public final Object listenerLock = new Object();
    /**
     * Raw list whose entries are cast to StatusListener when notified; null entries are skipped.
     */
    public ArrayList listeners = new ArrayList();
    /**
     * When false, startCast marks casting but starts no polling thread, so no UpdatePosition or
     * GetState results arrive.
     */
    public boolean needPositionCallback = true;
    /**
     * Pause between polling rounds in seconds; for example, 1 gives a sleep of 1000 ms.
     */
    public int positionIntervalSec = 1;
    public boolean refreshing = false;
    /**
     * LIST_LOOP makes playNext wrap from the last entry to the first; any other mode stops at the
     * end of the list.
     */
    public Constant.ListLoopMode loopMode = Constant.ListLoopMode.NO_LOOP;
    /**
     * refreshDevice keeps looping while this is true and checks it again after each 10-second
     * sleep.
     */
    public boolean browsing = false;
    /**
     * True from startPlay until the start result arrives; isTrackChanged skips the metadata id
     * check while it is set.
     */
    public boolean startInProgress = false;
    /**
     * Set by startPlay and cleared by pauseResetTask, by a failed start, or 2 seconds after a
     * successful one.
     */
    public boolean needPauseRequest = false;

    /**
     * Last accepted Cling position result, or null after startCast and stopCast; runPositionThread
     * needs it before it polls transport state.
     */
    public org.fourthline.cling.support.model.PositionInfo positionInfo;
    /**
     * Null means no polling round has run yet for this track; runPositionThread then sends Loading
     * once, and PositionCallback sets Complete.
     */
    public Constant.State state;
    public PositionInfo positionBean;
    /**
     * Seconds parsed from the renderer's time strings by PositionCallback, as are currentTime and
     * tailDuration below.
     */
    public long totalDuration;
    public long currentTime;
    public long tailDuration;

    /**
     * Posts pauseResetTask on the main looper, so the timed reset does not depend on the network
     * callback threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DlnaCastController(Context context) {
        super(context);

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            systemVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Runs refreshDevice, which blocks its thread while browsing stays true, so it needs a thread
     * of its own.
     */
    public Runnable refreshTask = this::refreshDevice;

    /**
     * Kept final so that removeCallbacks in startPlay removes the same instance that was posted
     * earlier.
     */
    public final Runnable pauseResetTask = this::resetPauseRequest;

    /**
     * Each round starts a search through the DeviceBrowser singleton, then checks every device in
     * the registry. Devices without an AVTransport service offering GetCurrentTransportActions are
     * collected and removed once the loop over the registry ends. Devices that have the action are
     * probed with it, and a failed probe also removes them.
     */
    private void refreshDevice() {
        WXCastLog.i("q", "refreshDevice");
        if (upnpService != null) {
            refreshing = true;
            while (browsing) {
                DeviceBrowser deviceBrowser = DeviceBrowser.Holder.INSTANCE;
                WXCastLog.i("e", "startBrowser");
                if (!deviceBrowser.isServiceUnavailable()) {
                    deviceBrowser.upnpService.getRegistry().addListener(deviceBrowser.registryListener);
                    deviceBrowser.upnpService.getControlPoint().search();
                }
                ArrayList<org.fourthline.cling.model.meta.Device> devices = new ArrayList<>();
                // The service may have been released during the previous 10-second sleep, so each
                // round checks it again and clears refreshing before it returns.
                if (upnpService == null) {
                    refreshing = false;
                    WXCastLog.i("q", "refreshDevice end, mUpnpService is null");
                    return;
                }
                WXCastLog.d("q", "refreshDevice:" + upnpService.getRegistry().getDevices().size());
                for (org.fourthline.cling.model.meta.Device device : upnpService.getRegistry().getDevices()) {
                    org.fourthline.cling.model.meta.Service avtService = device.findService(avTransportServiceType);
                    if (avtService == null || avtService.getAction("GetCurrentTransportActions") == null) {
                        // 不支持，移除
                        devices.add(device);
                        continue;
                    }

                    // The probe is asynchronous, so removals after a failed probe can happen after
                    // later rounds have started.
                    execute(new org.fourthline.cling.controlpoint.ActionCallback(
                            new org.fourthline.cling.model.action.ActionInvocation<>(avtService.getAction("GetCurrentTransportActions"))) {
                        @Override
                        public void success(org.fourthline.cling.model.action.ActionInvocation invocation) {
                            WXCastLog.d("q", "success device:" + device.getDetails().getFriendlyName());
                        }

                        @Override
                        public void failure(org.fourthline.cling.model.action.ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                            WXCastLog.e("q", "failure device:" + device.getDetails().getFriendlyName() + ", " + operation + ", " + defaultMsg);
                            // removeDevice is overloaded for RemoteDevice and LocalDevice, so the
                            // runtime type chooses the cast.
                            if (device instanceof org.fourthline.cling.model.meta.RemoteDevice) {
                                upnpService.getRegistry().removeDevice((org.fourthline.cling.model.meta.RemoteDevice) device);
                            }
                            if (device instanceof org.fourthline.cling.model.meta.LocalDevice) {
                                upnpService.getRegistry().removeDevice((org.fourthline.cling.model.meta.LocalDevice) device);
                            }
                        }
                    }, null);
                }

                for (org.fourthline.cling.model.meta.Device device : devices) {
                    WXCastLog.d("q", "remove device:" + device);
                    if (device instanceof org.fourthline.cling.model.meta.RemoteDevice) {
                        upnpService.getRegistry().removeDevice((org.fourthline.cling.model.meta.RemoteDevice) device);
                    }
                    if (device instanceof org.fourthline.cling.model.meta.LocalDevice) {
                        upnpService.getRegistry().removeDevice((org.fourthline.cling.model.meta.LocalDevice) device);
                    }

                }
                // 每10秒刷新一次
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            refreshing = false;
        }
        WXCastLog.i("q", "refreshDevice end");

    }

    private void resetPauseRequest() {
        needPauseRequest = false;
        WXCastLog.d("q", "needPauseRequest : false");
    }


    /**
     * Logs the failure, then calls onError on each listener in list order.
     */
    public final void notifyFailure(String actionName, int errorCode, String errorMessage) {
        WXCastLog.e("q", actionName + ", " + errorCode + ", " + errorMessage);
        if (listeners != null) {
            synchronized (listenerLock) {
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) != null) {
                        ((StatusListener) listeners.get(i)).onError(actionName, errorCode, errorMessage);
                    }
                }
            }
        }
    }

    public final void notifySuccess(String actionName, Object bean) {
        // These two names are sent on every polling round, so they are left out of the log.
        if (!actionName.equals("UpdatePosition") && !actionName.equals("GetState")) {
            WXCastLog.d("q", "callbackSuc:" + actionName);
        }
        if (listeners != null) {
            synchronized (listenerLock) {
                for (int i = 0; i < listeners.size(); i++) {
                    if (listeners.get(i) != null) {
                        ((StatusListener) listeners.get(i)).onValueChanged(actionName, bean);
                    }
                }
            }
        }
    }

    /**
     * @param forward true表示快进,false表示快退
     * @param value 移动的时间
     * @param positionInfo 当前位置信息
     */
    public final void seekRelative(final boolean forward, final int value, final org.fourthline.cling.support.model.PositionInfo positionInfo) {
        // Moves by value from the given positionInfo. Forward is rejected when the target passes
        // the given positionInfo's getTrackDurationSeconds(), and backward when it goes below zero; both report SeekTo 3104.
        // For example, at 30, back 10 seeks to 20, while back 40 gives -10 and fails.
        String errorMsg;
        if (positionInfo == null) {
            errorMsg = "positionInfo is null";
        } else {
            // The relative time string is parsed to seconds, for example "00:01:30" becomes 90.
            long currentTime = org.fourthline.cling.model.ModelUtil.fromTimeString(positionInfo.getRelTime());
            WXCastLog.d("q", "getPositionInfo onReceived:" + currentTime);
            if (forward) {
                long targetTime = currentTime + value;
                // Equality is allowed: with a duration of 120, at 110 a forward step of 10 seeks
                // to exactly 120.
                if (new PositionInfo(positionInfo).getTrackDurationSeconds() >= targetTime) {
                    seekTo(targetTime);
                    return;
                }
                errorMsg = "toTime > DurationSeconds";
                WXCastLog.e("q", "toTime > DurationSeconds ");
            } else {
                long targetTime = currentTime - value;
                if (targetTime >= 0) {
                    seekTo(targetTime);
                    return;
                }
                errorMsg = "toTime < 0 ";
                WXCastLog.e("q", "toTime < 0 ");
            }
        }

        notifyFailure("SeekTo", 3104, errorMsg);
    }

    /**
     * When the new result's getTrackURI() is null while the stored one's getTrackURI() is not, this returns true at
     * once. Otherwise it compares only the item id in the metadata, and never while startPlay is
     * in progress.
     */
    public static boolean isTrackChanged(DlnaCastController controller, org.fourthline.cling.support.model.PositionInfo positionInfo) {
        String newTrackUri = positionInfo.getTrackURI();
        // The item id check runs when the new result has a track URI or no URI is stored.
        if (newTrackUri != null || controller.positionInfo == null || controller.positionInfo.getTrackURI() == null) {
            // 从metadata中解析item id，判断曲目是否变化
            if (!controller.startInProgress) {
                String metaData = positionInfo.getTrackMetaData();
                if (!TextUtils.isEmpty(metaData)) {
                    String trackId = "";
                    // "<item " is six characters, so the attributes start at itemStart + 6.
                    int itemStart = metaData.indexOf("<item ");
                    if (itemStart > -1) {
                        // itemEnd is the '>' closing the item tag, searched from itemStart on so an
                        // earlier '>' is not matched.
                        int itemEnd = metaData.substring(itemStart).indexOf(">") + itemStart;
                        // Requires at least one character between "<item " and the closing '>'.
                        if (itemStart + 6 < itemEnd) {
                            // The end index drops the character just before '>'. For <item id="5"
                            // parentID="0"> this gives id="5" parentID="0, and the id= token is
                            // cut by substring(4, length - 1) to 5.
                            String attributes = metaData.substring(itemStart + 6, itemEnd - 1);
                            for (String val : attributes.split(" ")) {
                                if (val.startsWith("id=")) {
                                    trackId = val.substring(4, val.length() - 1);
                                }
                            }
                        }
                    }
                    // 不为空，不是NOT_IMPLEMENTED，并且资源id改变
                    if (!TextUtils.isEmpty(trackId)
                            && !trackId.equals("NOT_IMPLEMENTED")
                            && !controller.currentMediaUrl.getMediaID().equals(trackId)) {
                        WXCastLog.d("q", "trackId change");
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * @param play true表示播放,false表示暂停
     */
    public final void pauseOrPlay(final boolean play) {
        WXCastLog.i("q", "pauseOrPlay:" + play);
        ActionListener actionListener = new ActionListener() {
            @Override
            public void onSuccess(org.fourthline.cling.model.action.ActionInvocation actionInvocation) {
                notifySuccess(play ? "Play" : "Pause", null);
            }

            @Override
            public void onFailure(org.fourthline.cling.model.action.ActionInvocation actionInvocation, int error, String description) {
                notifyFailure(play ? "Play" : "Pause", error, description);
            }

            @Override
            public void onReceived(org.fourthline.cling.model.action.ActionInvocation invocation, Object... extra) { }
        };
        // Play goes through the inherited resume. Pause is sent only when not busy, and a busy
        // controller sends nothing and calls neither listener method.
        if (play) {
            resume(actionListener);
        } else if (!isBusy()) {
            org.fourthline.cling.model.meta.Service service = device.findService(avTransportServiceType);
            // When sendIfSupported returns false, the pause is sent through PauseCallback instead.
            if (!sendIfSupported(2, service, actionListener)) {
                execute(new PauseCallback(this, service, actionListener), actionListener);
            }
        }
    }

    /**
     * Runs on the polling pool. It reports 3107 for each of GetPositionInfo and GetTransportInfo
     * that the receiver lacks, and ends at once if both are missing.
     */
    private void runPositionThread() {
        WXCastLog.d("q", "runPositionThread");
        boolean canGetPositionInfo = false;
        boolean canGetTransportInfo = false;
        if (supportsAction("GetPositionInfo")) {
            canGetPositionInfo = true;
        } else {
            notifyFailure("UpdatePosition", 3107, "receiver dont support this action !");
        }
        if (supportsAction("GetTransportInfo")) {
            canGetTransportInfo = true;
        } else {
            notifyFailure("GetState", 3107, "receiver dont support this action !");
        }
        if (!canGetPositionInfo && !canGetTransportInfo) {
            WXCastLog.e("q", "not support getPosition and getState !!!");
            return;
        }

        try {
            // Waits one second before the first round.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            WXCastLog.e(e, "runPositionThread error");
            e.printStackTrace();
        }
        while (casting) {
            AppContextHolder contextHolder = AppContextHolder.Holder.INSTANCE;
            // Losing both hotspot and Wi-Fi ends the session: it reports 3101, runs stopCast and
            // shuts the pool down.
            if (!NetWorkUtil.isApOn(contextHolder.getContext()) && !NetWorkUtil.isWifiConnect(contextHolder.getContext())) {
                notifyFailure("UpdatePosition", 3101, "network error");
                stopCast();
                WXCastLog.e("q", "network error");
                ThreadPoolManager.getPool("DLNA_positionInfo").shutdown();
                return;
            }
            // The continue skips the sleep, so the next round, now with state Loading, polls at
            // once.
            if (state == null) {
                // 第一次进入时触发一次，等待端上处理结束
                state = Constant.State.Loading;
                notifySuccess("GetState", state);
                continue;
            }

            if (canGetPositionInfo) {
                // The request is asynchronous; PositionCallback stores the result in positionInfo
                // for later rounds.
                getPositionInfo(new PositionCallback(this));
            }

            // When GetPositionInfo is supported, transport state is polled only after a stored
            // position result whose getTrackDurationSeconds() is above zero.
            if (canGetTransportInfo && (!canGetPositionInfo || (positionInfo != null && new PositionInfo(positionInfo).getTrackDurationSeconds() > 0))) {
                PlayStateCallback callback = new PlayStateCallback(this);
                if (!isBusy()) {
                    org.fourthline.cling.model.meta.Service avtService = device.findService(avTransportServiceType);
                    if (!sendIfSupported(avtService, callback)) {
                        execute(new AvTransportCallback(this, avtService, callback), callback);
                    }
                }
            }

            try {
                Thread.sleep(positionIntervalSec * 1000L);
            } catch (InterruptedException e) {
                WXCastLog.e(e, "runPositionThread error");
                e.printStackTrace();
            }
        }
        WXCastLog.e("q", "runPositionThread end");
    }

    public final void startPositionThread() {
        ThreadPoolManager.getPool("DLNA_positionInfo").shutdown();
        // This is the same pool name that stopCast and the network-loss path shut down.
        ThreadPoolManager.getPool("DLNA_positionInfo").execute(this::runPositionThread);
    }

    /**
     * Marks a start in progress and arms the 5-second pauseResetTask, removing a pending one
     * first. It then builds DIDL metadata for the media type and sends it with PlayStartCallback.
     * Errors found locally go through the same onFailure as a failure from the renderer, so the
     * flags are cleared on both paths.
     */
    public final void startPlay(final MediaInfo.MediaUrl mediaUrl) {
        WXCastLog.i("q", "start");
        startInProgress = true;
        needPauseRequest = true;
        WXCastLog.d("q", "needPauseRequest : true");
        // 5秒后自动重置needPauseRequest
        mainHandler.removeCallbacks(pauseResetTask);
        mainHandler.postDelayed(pauseResetTask, 5000);

        ActionListener callback = new ActionListener() {
            @Override
            public void onSuccess(org.fourthline.cling.model.action.ActionInvocation actionInvocation) {
                WXCastLog.d("q", "startPlay success");
                try {
                    // If buildMediaInfo throws, currentMediaInfo keeps its earlier value, and that
                    // value is what the finally block reports with "Start".
                    currentMediaInfo = buildMediaInfo(mediaUrl);
                    currentMediaUrl = mediaUrl;
                    // The call reaches the end of a successful start, so it fires once per track,
                    // including tracks started by playNext.
                    startCast(DlnaCastController.this);
                } catch (Exception e) {
                    WXCastLog.e(e, "q start onSuccess something wrong ");
                } finally {
                    WXCastLog.d("q", "start finally");
                    startInProgress = false;
                    // A second reset 2 seconds after success; the earlier 5-second one may still
                    // be pending, and both only clear the flag.
                    mainHandler.postDelayed(pauseResetTask, 2000);
                    notifySuccess("Start", currentMediaInfo);
                }
            }

            @Override
            public void onFailure(org.fourthline.cling.model.action.ActionInvocation actionInvocation, int error, String description) {
                startInProgress = false;
                needPauseRequest = false;
                WXCastLog.e("q", "needPauseRequest : false");
                DlnaCastController.this.notifyFailure("Start", error, description);
            }

            @Override
            public void onReceived(org.fourthline.cling.model.action.ActionInvocation invocation, Object... extra) {
            }
        };
        WXCastLog.d("h", "start");
        // Returns without calling either listener method; startInProgress stays as set above.
        if (isBusy()) {
            return;
        }
        WXCastLog.d("h", "pushMediaToRender");
        int errorCode;
        String errorMessage;
        String metaData = "";
        // A null mediaUrl leaves metaData as "", so it falls through to the service check: 3001
        // without AVTransport, otherwise 3002.
        if (mediaUrl == null) {
            WXCastLog.e("h", "currentMediaUrl == null");
        } else {
            org.fourthline.cling.support.model.Res res = new org.fourthline.cling.support.model.Res(new org.seamless.util.MimeType("*", "*"), 0L, mediaUrl.getUri());

            MediaInfo mediaInfo = buildMediaInfo(mediaUrl);
            if (mediaInfo != null) {
                // The media name becomes the item title; it stays "" when no MediaInfo is built.
                metaData = mediaInfo.getMediaName();
            } else {
                WXCastLog.e("h", "mediaInfo == null");
            }
            // Each type becomes a DIDL item with the media id, parent "0" and creator "unknow".
            // Only VIDEO also carries the decrypt IV, key and headers. Any other type sets
            // metaData to null, which leads to 3003.
            switch (mediaUrl.getMediaType()) {
                case PIC: {
                    org.fourthline.cling.support.model.item.ImageItem imageItem = new org.fourthline.cling.support.model.item.ImageItem(mediaUrl.getMediaID(), "0", metaData, "unknow", res);
                    metaData = buildDidlXml(imageItem);
                    break;
                }
                case AUDIO: {
                    org.fourthline.cling.support.model.item.AudioItem audioItem = new org.fourthline.cling.support.model.item.AudioItem(mediaUrl.getMediaID(), "0", metaData, "unknow", res);
                    metaData = buildDidlXml(audioItem);
                    break;
                }
                case VIDEO: {
                    org.fourthline.cling.support.model.item.VideoItem videoItem = new org.fourthline.cling.support.model.item.VideoItem(mediaUrl.getMediaID(), "0", metaData, "unknow", res);
                    videoItem.setDecryptIV(mediaUrl.getDecryptIV());
                    videoItem.setDecryptKey(mediaUrl.getDecryptKey());
                    videoItem.setHeaders(mediaUrl.getHeaders());
                    metaData = buildDidlXml(videoItem);
                    break;
                }
                default:
                    WXCastLog.e("h", "getMediaType == unknown");
                    metaData = null;
                    break;
            }
        }

        if (metaData == null) {
            errorCode = 3003;
            errorMessage = "invalid media type";
        } else {
            org.fourthline.cling.model.meta.Service avtService = device.findService(avTransportServiceType);
            if (avtService == null) {
                errorCode = 3001;
                errorMessage = "avtService is null";
            } else {
                if (mediaUrl != null) {
                    execute(new PlayStartCallback(DlnaCastController.this, avtService, mediaUrl.getUri(), metaData, callback), callback);
                    return;
                }
                errorCode = 3002;
                errorMessage = "url is null";
            }
        }
        callback.onFailure(null, errorCode, errorMessage);
    }

    /**
     * Returns false when the elapsed time passes period, a value of -1 meaning no limit. For
     * example, 100 s elapsed with a period of 90 fails. It also returns false when the list has
     * fewer than two entries or the current entry is not found. True only means startPlay was
     * called, because the start completes asynchronously.
     */
    public final boolean playNext() {
        WXCastLog.i("q", "playNext");
        long durationSec = (System.currentTimeMillis() - startTime) / 1000;
        if (durationSec > period && period != -1) {
            WXCastLog.e("q", "playNext error mPeriod is over time:" + period);
            return false;
        }
        if (mediaInfoList.size() <= 1) {
            WXCastLog.e("q", "playNext error mediaInfoList.size() == " + mediaInfoList.size());
            return false;
        }

        int index = mediaInfoList.indexOf(currentMediaInfo);
        if (loopMode == Constant.ListLoopMode.LIST_LOOP) {
            if (index == -1) {
                WXCastLog.e("q", "playNext error mMediaInfo index == -1");
                return false;
            }
            index++;
            // Wraps at the end: with 3 entries and index 2, index becomes 3 and entry 0 is played.
            MediaInfo mediaInfo = mediaInfoList.get(index < mediaInfoList.size() ? index : 0);
            // The next item keeps the current URL's resolution, or STD when there is none.
            Constant.Resolution resolution = currentMediaUrl != null ? currentMediaUrl.getResolution() : Constant.Resolution.STD;
            startPlay(buildMediaUrl(mediaInfo, resolution));
            return true;

        } else {
            if (index == -1 || index + 1 >= mediaInfoList.size()) {
                WXCastLog.e("q", "playNext error mMediaInfo index ：" + index + ", list size:" + mediaInfoList.size());
                return false;
            }
            MediaInfo mediaInfo = mediaInfoList.get(index + 1);
            Constant.Resolution resolution = currentMediaUrl != null ? currentMediaUrl.getResolution() : Constant.Resolution.STD;
            startPlay(buildMediaUrl(mediaInfo, resolution));
            return true;
        }
    }

    /**
     * Resets the per-track fields on every call, but starts polling only when casting was off.
     * When playNext starts a new track while polling runs, the running loop therefore continues
     * and sends Loading again for the new track.
     */
    public static void startCast(final DlnaCastController controller) {
        controller.positionInfo = null;
        controller.state = null;
        controller.headSkipped = false;
        if (!controller.casting) {
            controller.casting = true;
            WXCastLog.d("q", "startCast needPositionCallback:" + controller.needPositionCallback);
            if (controller.needPositionCallback) {
                controller.startPositionThread();
            }
        }
    }

    /**
     * Clears all session state, including the play list, period (back to -1) and start time, and
     * reports State.Stop. Setting casting to false also ends the polling loop after its current
     * round.
     */
    public final void stopCast() {
        WXCastLog.i("q", "stopCast");
        casting = false;
        positionInfo = null;
        state = null;
        startTime = 0;
        period = -1;
        mediaInfoList.clear();
        currentMediaInfo = null;
        currentMediaUrl = null;
        headSkipped = false;
        notifySuccess("GetState", Constant.State.Stop);

        ThreadPoolManager.getPool("DLNA_positionInfo").shutdown();
        WXCastLog.i("q", "stopCast end");
    }

    public final void stopDlna() {
        WXCastLog.i("q", "stopDLNA isCasting:" + casting);
        // When not casting, cleans up locally and reports Stop without contacting the renderer.
        if (!casting) {
            stopCast();
            notifySuccess("Stop", null);
            return;
        }
        try {
            ActionListener stopCallback = new ActionListener() {
                @Override
                public void onSuccess(org.fourthline.cling.model.action.ActionInvocation actionInvocation) {
                    stopCast();
                    notifySuccess("Stop", null);
                }

                @Override
                public void onFailure(org.fourthline.cling.model.action.ActionInvocation actionInvocation, int error, String description) {
                    DlnaCastController.this.notifyFailure("Stop", error, description);
                }

                @Override
                public void onReceived(org.fourthline.cling.model.action.ActionInvocation invocation, Object... extra) {
                }
            };
            // A busy controller sends no stop and calls neither listener method.
            if (!isBusy()) {
                org.fourthline.cling.model.meta.Service avtService = device.findService(avTransportServiceType);
                if (!sendIfSupported(3, avtService, stopCallback)) {
                    execute(new StopCallback(this, avtService, stopCallback), stopCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // Exceptions while preparing the stop are reported as Stop with code 3104.
            notifyFailure("Stop", 3104, "error:" + e.getMessage());
        }
    }

    /**
     * 注册设备列表监听
     */
    public final void registerDeviceListener(DeviceRegistryListener listener) {
        WXCastLog.i("q", "registerDeviceListener");
        DeviceBrowser deviceBrowser = DeviceBrowser.Holder.INSTANCE;
        // Returns silently when the browser is released or its service is unavailable.
        if (deviceBrowser.isReleased() || deviceBrowser.isServiceUnavailable()) {
            return;
        }
        if (listener != null) {
            deviceBrowser.registryListeners.add(listener);
            // Sends the current device list at once, without waiting for the next registry change.
            listener.updateDeviceList(deviceBrowser.upnpService.getRegistry().getDevices());
        }
    }

    /////////////////////////////////////////////////////
// 播控
    /////////////////////////////////////////////////////
    public final void seekTo(final long newPosition) {
        WXCastLog.i("q", "seekTo:" + newPosition);
        // Converts seconds to the time string form, for example 90 becomes "00:01:30"; success
        // reports the numeric seconds.
        final String pos = org.fourthline.cling.model.ModelUtil.toTimeString(newPosition);
        final ActionListener seekCallback = new ActionListener() {
            @Override
            public void onSuccess(org.fourthline.cling.model.action.ActionInvocation actionInvocation) {
                notifySuccess("SeekTo", newPosition);
            }

            @Override
            public void onFailure(org.fourthline.cling.model.action.ActionInvocation actionInvocation, int error, String description) {
                notifyFailure("SeekTo", error, description);
            }

            @Override
            public void onReceived(org.fourthline.cling.model.action.ActionInvocation invocation, Object... extra) {
            }
        };
        if (!isBusy()) {
            org.fourthline.cling.model.meta.Service avtService = device.findService(avTransportServiceType);
            if (!sendIfSupported(avtService, seekCallback)) {
                execute(new SeekToCallback(this, avtService, pos, seekCallback), seekCallback);
            }
        }
    }
}
