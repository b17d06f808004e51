/*
 * Public entry point of the sender: a lazily created singleton that gates each operation on a
 * valid activation and on a DlnaCastController. Callers first run init, which stores the
 * application context and checks or performs activation. Next they run initService, which starts
 * the device browser, the local media server and the UPnP binding on a worker thread, then builds
 * the controller once the service is ready. Later calls such as connectDevice, setMedia, start,
 * play, pause and seekTo go through checkReady and do nothing when it fails. init's listener
 * results are posted to the main thread.
 */
package com.pelnemex.dlnasender.api;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.pelnemex.dlnasender.AppContextHolder;
import com.pelnemex.dlnasender.DeviceBrowser;
import com.pelnemex.dlnasender.DlnaCastController;
import com.pelnemex.dlnasender.NetworkChangeReceiver;
import com.pelnemex.dlnasender.SeekCallback;
import com.pelnemex.dlnasender.UpnpServiceConnection;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.pelnemex.dlnasender.api.listener.ConnectionListener;
import com.pelnemex.dlnasender.api.listener.DeviceInfoListener;
import com.pelnemex.dlnasender.api.listener.DeviceRegistryListener;
import com.pelnemex.dlnasender.api.listener.StatusListener;
import com.pelnemex.dlnasender.listener.ManagerInitListener;
import com.pelnemex.dlnasender.manager.ThreadPoolManager;
import com.pelnemex.sdk.manager.WxActiveManager;
import com.pelnemex.sdk.model.ActiveResult;
import com.pelnemex.wxcastcommonlib.WxCastCommonApplication;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 交互入口类
 */
public class DLNASender {
    private static final String TAG = DLNASender.class.getSimpleName();
    /**
     * volatile is needed by the double-checked locking in getInstance, so other threads see a
     * fully constructed instance.
     */
    private static volatile DLNASender instance;
    /**
     * Stays null until initService finishes, and checkReady rejects every call until then.
     */
    private DlnaCastController controller;
    /**
     * Holds the result of the last network activation. When true and the local check also passes,
     * a later init skips network activation.
     */
    private static boolean active = false;
    /**
     * Set by init and reused by every later activation check in initService and checkReady.
     */
    private static String activeCode = "";

    /**
     * 单例模式实现
     */
    public static DLNASender getInstance() {
        // The first null check avoids locking once the instance exists; the second, taken under
        // the lock, stops two threads from each creating one.
        if (instance == null) {
            synchronized (DLNASender.class) {
                if (instance == null) {
                    instance = new DLNASender();
                }
            }
        }
        return instance;
    }

    private DLNASender() {

    }

    /**
     * Bound to the main looper, so init's listener callbacks and initService's chaining step run
     * on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 初始化上下文和参数，失败可大概确定鉴权失败或当前网络不可用
     * @param context 应用上下文
     * @param pkg 鉴权包名
     * @param code 鉴权code
     * @param listener 鉴权相关回调
     */
    public static void init(final Application context, final String pkg, final String code, final ConnectionListener listener) {
        init2(context, pkg, code, listener);
    }

    private static void init2(final Application context, final String pkg, final String code, final ConnectionListener listener) {
        activeCode = code;
        AppContextHolder holder = AppContextHolder.Holder.INSTANCE;
        holder.application = context;
        // The holder keeps the Application itself plus a weak reference to its application
        // context.
        holder.contextRef = new WeakReference<>(context.getApplicationContext());
        WxCastCommonApplication.getInstance().init(holder.application);

        // A one-element array lets the worker lambda below update the flag, since captured locals
        // must be effectively final.
        final boolean[] activeNet = {WxActiveManager.getInstance(context).isActive(code, "android-dlna-sender").isSuccess()};
        WXCastLog.d(TAG, "local active：" + activeNet[0]);
        // Each init call yields one listener callback. A local success posts onSuccess now;
        // otherwise the worker posts the network result, because it notifies only when this local
        // check failed.
        if (activeNet[0]) {
            mainHandler.post(() -> {
                notifySuccess(listener);
            });
        } else {
            active = false;
        }
        // active starts false and is reset whenever the local check fails, so this returns early
        // only after an earlier network activation succeeded and the local check now passes too.
        if (active) {
            return;
        }

        ThreadPoolManager.getPool("init").execute(() -> {
            // Activation runs on the "init" pool and is then re-checked with isActive; that
            // result, not active's return value, decides success.
            WxActiveManager.getInstance(context).active(context, pkg, code, "android-dlna-sender", "1.1.6.2");
            ActiveResult result2 = WxActiveManager.getInstance(context).isActive(code, "android-dlna-sender");
            active = result2.isSuccess();

            if (!activeNet[0]) {
                activeNet[0] = result2.isSuccess();
                mainHandler.post(() -> {
                    if (activeNet[0]) {
                        notifySuccess(listener);
                    } else {
                        if (listener != null) {
                            // The failure code and message come straight from the activation
                            // result.
                            listener.onFailure(result2.getFailCode(), result2.getFailMsg());
                        }
                    }
                });
                WXCastLog.d(TAG, "net active" + activeNet[0]);
            }
        });
    }

    private static void notifySuccess(ConnectionListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * onSuccess receives 1000 on success; onError receives 1001 when activation is not valid.
     */
    public interface InitCallback {
        void onSuccess(int errorCode);

        void onError(int errorCode, String errorMsg);
    }

    /**
     * 初始化投屏服务
     *
     * @param listener registry listener
     * @param callback callback
     */
    public void initService(DeviceRegistryListener listener, InitCallback callback) {
        WXCastLog.d(TAG, "initService");
        AppContextHolder holder = AppContextHolder.Holder.INSTANCE;
        // initService requires a valid activation for the code given to init, so init must run
        // first.
        if (!WxActiveManager.getInstance(holder.application).isActive(activeCode, "android-dlna-sender").isSuccess()) {
            WXCastLog.e(TAG, "please init first!!!");
            if (callback != null) {
                callback.onError(1001, "please init first");
            }
            return;
        }
        // A null upnpService means the service is not bound yet, so setup runs asynchronously.
        // Otherwise the controller is built or reused and success is reported at once on the
        // calling thread.
        if (DeviceBrowser.Holder.INSTANCE.upnpService == null) {
            ThreadPoolManager.getPool("initService").execute(new Runnable() {
                @Override
                public void run() {
                    DeviceBrowser browser = DeviceBrowser.Holder.INSTANCE;
                    Context context = AppContextHolder.Holder.INSTANCE.getContext();
                    // Builds the controller only once and reuses it on later calls, registers the
                    // device listener, then reports 1000.
                    ManagerInitListener initListener = new ManagerInitListener() {
                        @Override
                        public void onInitFinished() {
                            WXCastLog.d(TAG, "DLNAManager init over");
                            if (controller == null) {
                                controller = new DlnaCastController(AppContextHolder.Holder.INSTANCE.getContext());
                            }
                            controller.registerDeviceListener(listener);
                            if (callback != null) {
                                callback.onSuccess(1000);
                            }
                        }
                    };
                    // A non-null browser context means an earlier initService already started the
                    // browser, so nothing is started twice. On the main thread this call either
                    // finishes at once, if the service is already bound, or waits for the binding.
                    if (browser.context != null) {
                        WXCastLog.e("e", "context can not be null !!!");
                        mainHandler.post(() -> {
                            if (browser.upnpService != null) {
                                initListener.onInitFinished();
                            } else {
                                // Chaining keeps the earlier waiter: the previous listener runs
                                // first, then this one, so concurrent callers all get their
                                // callback.
                                final ManagerInitListener previous = browser.initListener;
                                browser.initListener = new ManagerInitListener() {
                                    @Override
                                    public void onInitFinished() {
                                        if (previous != null) {
                                            previous.onInitFinished();
                                        }
                                        initListener.onInitFinished();
                                    }
                                };
                            }
                        });
                    } else {
                        WXCastLog.i("e", "init");
                        // A themed context such as an Activity is swapped for its application
                        // context before the long-lived browser stores it.
                        browser.context = context instanceof ContextThemeWrapper ? context.getApplicationContext() : context;
                        browser.initListener = initListener;
                        WXCastLog.i("e", "initData");
                        browser.handler = new Handler(Looper.getMainLooper());
                        browser.registryListeners = new ArrayList<>();
                        browser.serviceConnection = new UpnpServiceConnection(browser);
                        browser.networkReceiver = new NetworkChangeReceiver(browser);
                        // Binding still goes ahead even when the local media server fails to
                        // start.
                        try {
                            browser.startMediaServer();
                        } catch (Exception e) {
                            e.printStackTrace();
                            WXCastLog.e(e, "start local Media server error !");
                        }
                        browser.bindUpnpService();
                        WXCastLog.i("e", "registerBroadcastReceiver");
                        // The legacy CONNECTIVITY_CHANGE broadcast is registered only when
                        // usesNetworkCallback returns false.
                        if (!browser.usesNetworkCallback()) {
                            browser.context.registerReceiver(browser.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                        }
                        WXCastLog.i("e", "init end");
                    }
                }
            });
        } else {
            if (controller == null) {
                controller = new DlnaCastController(holder.getContext());
            }
            controller.registerDeviceListener(listener);
            if (callback != null) {
                callback.onSuccess(1000);
            }
        }
    }

    /**
     * 初始化投屏服务
     *
     * @param callback callback
     */
    public void initService(InitCallback callback) {
        initService(null, callback);
    }

    /**
     * Three checks run in order: init has stored the application, the activation is still valid,
     * and initService has built the controller. The first failure returns false without logging.
     */
    private boolean checkReady() {
        Application context = AppContextHolder.Holder.INSTANCE.application;
        if (context == null) {
            return false;
        }
        if (!WxActiveManager.getInstance(context).isActive(activeCode, "android-dlna-sender").isSuccess()) {
            WXCastLog.e(TAG, "please init first!!!");
            return false;
        }
        if (controller == null) {
            WXCastLog.e(TAG, "mDLNAController is null, please wait initService finish");
            return false;
        }
        return true;
    }

    public void stopDLNA() {
        WXCastLog.d(TAG, "stopDLNA");
        if (checkReady()) {
            controller.stopDlna();
        }
    }

    /**
     * 注册设备列表监听
     */
    public void registerListener(DeviceRegistryListener listener) {
        if (checkReady()) {
            controller.registerDeviceListener(listener);
        }
    }

    /**
     * 取消注册设备列表监听
     */
    public void unregisterListener(DeviceRegistryListener listener) {
        if (checkReady()) {
            WXCastLog.i("q", "unregisterListener");
            DeviceBrowser browser = DeviceBrowser.Holder.INSTANCE;
            org.fourthline.cling.android.AndroidUpnpService upnpService = browser.upnpService;
            // A null listener or an unbound service makes this a no-op. Otherwise the listener is
            // removed from both the Cling registry and the browser's own list.
            if (upnpService != null && listener != null) {
                upnpService.getRegistry().removeListener(listener);
                ArrayList registryListeners = browser.registryListeners;
                if (registryListeners != null) {
                    registryListeners.remove(listener);
                }
            }
        }
    }

    /**
     * 刷新设备列表
     */
    public void refreshDevices() {
        if (checkReady()) {
            // browsing is set even when the refresh is skipped. A new refreshTask is submitted
            // only while refreshing is false.
            controller.browsing = true;
            if (!controller.refreshing) {
                try {
                    ThreadPoolManager.getPool("refreshDevices").execute(controller.refreshTask);
                } catch (Exception e) {
                    WXCastLog.e(e, "refreshDevice error");
                }
            } else {
                WXCastLog.e("q", "is searching...");
            }
        }
    }

    public DLNASender setMedia(MediaInfo media, String mediaId) {
        // A null media is rejected before checkReady. Either way this returns this for chaining.
        if (media == null) {
            WXCastLog.e(TAG, "MediaInfo cannot be null !!!");
            return this;
        }
        if (checkReady()) {
            controller.setMedia(media, mediaId);
        }
        return this;
    }

    /**
     * 连接设备
     *
     * @param deviceInfo 设备信息
     * @param listener   设备连接回调
     */
    public void connectDevice(DeviceInfo deviceInfo, DeviceInfoListener listener) {
        // Reported codes: 2000 connected because the device offers the AVTransport service, 2001
        // no such service, 2002 no controller context, 2003 controller busy. Connecting only
        // inspects the device's service list and makes no network call here.
        if (deviceInfo == null) {
            WXCastLog.e(TAG, "connectDevice error deviceInfo == null");
            return;
        }
        if (checkReady()) {
            // Each call replaces the previous device listener.
            controller.deviceListener = listener;
            WXCastLog.i("h", "connect");
            if (controller.context == null) {
                WXCastLog.e("h", "context is null !!!");
                if (controller.deviceListener != null) {
                    controller.deviceListener.onDeviceChanged(deviceInfo, 2002);
                }
            } else {
                // deviceInfo and device are replaced before the busy check, so they point at this
                // device even when 2003 is reported.
                controller.deviceInfo = deviceInfo;
                controller.device = deviceInfo.getDevice();
                if (!controller.isBusy()) {
                    if (controller.device.findService(controller.avTransportServiceType) != null) {
                        controller.connectState = 0;
                        controller.deviceInfo.setState(0);
                        controller.deviceInfo.setConnected(true);
                        if (controller.deviceListener != null) {
                            controller.deviceListener.onDeviceChanged(controller.deviceInfo, 2000);
                        }
                    } else {
                        if (controller.deviceListener != null) {
                            controller.deviceListener.onDeviceChanged(controller.deviceInfo, 2001);
                        }
                    }
                } else {
                    if (controller.deviceListener != null) {
                        controller.deviceListener.onDeviceChanged(deviceInfo, 2003);
                    }
                }
            }
            // Cleared after every connect attempt that passes checkReady, whatever the outcome.
            controller.manualDisconnect = false;
        }
    }

    /**
     * 添加回调接口
     *
     * @param callback 回调接口
     */
    public DLNASender addMethodCallback(StatusListener callback) {
        if (checkReady()) {
            WXCastLog.i("q", "addMethodCallback");
            // A null callback is ignored.
            if (callback != null) {
                controller.listeners.add(callback);
            }
        }
        return this;
    }

    /**
     * 移除回调接口
     *
     * @param callback 回调接口
     */
    public void removeMethodCallback(StatusListener callback) {
        if (checkReady()) {
            WXCastLog.i("q", "removeMethodCallback");
            if (callback != null) {
                controller.listeners.remove(callback);
            }
        }
    }

    /**
     * 断开重连设备
     */
    public void reconnect() {
        if (checkReady()) {
            // Asks the controller for position info and hands the reply to its reconnectCallback.
            controller.getPositionInfo(controller.reconnectCallback);
        }
    }

    /**
     * 播放
     */
    public void play() {
        if (checkReady()) {
            // true means play; false, as in pause, means pause.
            controller.pauseOrPlay(true);
        }
    }


    /**
     * 暂停
     */
    public void pause() {
        if (checkReady()) {
            controller.pauseOrPlay(false);
        }
    }

    public void seekTo(boolean forward, int seek) {
        if (checkReady()) {
            // A cached position lets the seek run at once. For example, seekTo(true, 10) calls
            // seekRelative(true, 10, cached). Otherwise the position is fetched first, and
            // SeekCallback performs the seek when the reply arrives.
            if (controller.positionInfo != null) {
                controller.seekRelative(forward, seek, controller.positionInfo);
            } else {
                controller.getPositionInfo(new SeekCallback(controller, forward, seek));
            }
        }
    }

    /**
     * Casts the media URL chosen by setMedia.
     */
    public void start() {
        if (checkReady()) {
            // Plays whatever currentMediaUrl the controller holds, which setMedia is documented to
            // choose.
            controller.startPlay(controller.currentMediaUrl);
        }
    }

    public void setPeriod(long totalTime) {
        if (checkReady()) {
            controller.setPeriod(totalTime);
        }
    }

}
