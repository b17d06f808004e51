/*
 * Plays chapter audio in the background on the application-wide AliPlayer, keeps a foreground
 * notification and two home-screen widgets in step with it, and reports listening time and play
 * history to the server. Commands arrive as in-app broadcasts (ServiceBroadcastReceiver from the
 * app's screens, ServiceFromNotificationBroadcastReceiver from the notification buttons) and as
 * EventBus events, while player callbacks go back out as "to_activity_*" broadcasts. Moving to
 * another chapter runs advancePlayback, which may first page in neighbours through
 * loadPlayChapterPageList, then loadCurrentChapter picks the index and fetchChapterPlay resolves
 * the source and starts it; the prepared callback then starts the player, the study timer and the
 * periodic upload. playList, playPosition, playDirection, playState and studyTimeSeconds are
 * shared by these paths, and the notification builders in onStartCommand rely on the RemoteViews
 * that onCreate creates.
 */
package com.gardario.haofangfa.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.widget.RemoteViews;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.EventBusPlayLogBean;
import com.gardario.haofangfa.bean.EventBusStudayTimeBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.bean.WidgeProviderLogBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.eventbusbean.BusEventMarker;
import com.gardario.haofangfa.eventbusbean.RefreshBusEvent;
import com.gardario.haofangfa.eventbusbean.ValueBusEvent;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.AppStateUtils;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity;
import com.gardario.haofangfa.view.activity.ChapterDetailNoBuyActivity;
import com.gardario.haofangfa.view.activity.ClassDetailVideoActivity;
import com.gardario.haofangfa.view.activity.LockActivity;
import com.gardario.haofangfa.view.activity.SplashActivity;
import com.gardario.haofangfa.widget.camera.BitmapUtils;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 后台播放Service类
 */
public class BackgroundPlayMp3Service extends Service implements IPlayer.OnInfoListener, IPlayer.OnLoadingStatusListener, IPlayer.OnStateChangedListener {
    /**
     * Extra audio slice belonging to the current chapter; set by fetchChapterPlay or the
     * background_play_slice broadcast, and played once by CompletionListener after the chapter
     * ends while the player screen is gone.
     */
    private ChapterPlayBean.CourseAudioSliceBean courseAudioSlice;

    /**
     * Builds and posts the foreground notification on every start that carries an intent; a null
     * intent, as on a sticky restart by the system, skips it. API 26 and up need a notification
     * channel, so the two builders split on SDK level. START_STICKY asks the system to recreate
     * the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                createForegroundNotification();
            } else {
                createLegacyNotification();
            }
        }
        return START_STICKY;
    }




    /**
     * Sets up what later calls depend on: the EventBus subscription, the command receiver, the
     * player listeners, both RemoteViews used by the notification builders, wake and Wi-Fi locks
     * so playback continues with the screen off, and the Bluetooth, screen and audio-focus hooks.
     * onDestroy undoes these registrations.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        courseAudioSlice = null;

        EventBus.getDefault().register(this);
        serviceReceiver = new ServiceBroadcastReceiver();
        // The actions added here must match the strings switched on in
        // ServiceBroadcastReceiver.onReceive; an action left out of the filter never reaches that
        // switch.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("to_service_play_mode_single");
        intentFilter.addAction("to_service_play_mode_order");
        intentFilter.addAction("to_service_play_mode_loop");
        intentFilter.addAction("to_service_play_operate_last");
        intentFilter.addAction("to_service_play_operate_next");
        intentFilter.addAction("to_service_play_operate_start_ali");
        intentFilter.addAction("to_service_play_operate_start_url");
        intentFilter.addAction("to_service_play_operate_start_slice_ali");
        intentFilter.addAction("to_service_play_operate_start_slice_url");
        intentFilter.addAction("to_service_play_operate_pause");
        intentFilter.addAction("to_service_play_operate_seek_poi");
        intentFilter.addAction("to_service_play_operate_con_start");
        intentFilter.addAction("to_service_play_operate_poi");
        intentFilter.addAction("to_service_play_operate_last_15s");
        intentFilter.addAction("to_service_play_operate_next_15s");
        intentFilter.addAction("to_service_play_operate_jump");
        intentFilter.addAction("to_service_play_local");
        intentFilter.addAction("to_service_play_courseid");
        intentFilter.addAction("to_service_play_speed");
        intentFilter.addAction("up_load_studay_time");
        intentFilter.addAction("background_start_time");
        intentFilter.addAction("background_play_list");
        intentFilter.addAction("background_play_slice");
        intentFilter.addAction("background_stop_other");
        registerAppReceiver(serviceReceiver, intentFilter);

        //创建播放器
        initPlayer();

        normalViews = new RemoteViews(this.getPackageName(), R.layout.layout_notification);
        bigViews = new RemoteViews(this.getPackageName(), R.layout.layout_big_notification);

        notificationReceiver = new ServiceFromNotificationBroadcastReceiver();

        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean("isServiceEnable", true);
        // Held until onDestroy so the CPU keeps running during background playback; the Wi-Fi lock
        // below plays the same role for streaming over Wi-Fi.
        acquireWakeLock();
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");

        wifiLock.acquire();
        registerBluetoothReceiver(); // 注册广播接收器
        screenReceiver = new ScreenBroadcastReceiver();
        screenReceiver.service = this;
        // Screen-off broadcasts go to handleScreenEvent, which opens LockActivity; the receiver
        // gets the service through its field, set on the line above, because it has no constructor
        // argument.
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // Focus changes caused by other audio pause and resume the shared player; a permanent loss
        // only logs and ducking does nothing, so playback is left as it is in those two cases.
        AppStateUtils.setOnAudioFocusListener(new AppStateUtils.AudioFocusListener() {
            @Override
            public void onGainFocus() {
                LogUtils.logDebug("重新获得焦点");
                if (player != null) {
                    player.start();
                }
            }

            @Override
            public void onLoseFocusPermanently() {
                LogUtils.logDebug("永久失去焦点");

            }

            @Override
            public void onLoseFocusTemporarily() {
                LogUtils.logDebug("暂时失去焦点");
                if (player != null) {
                    player.pause();
                }
            }


            @Override
            public void onDuck() {

            }
        });
    }

    /**
     * 初始化 player
     */
    private void initPlayer() {
        // Takes the player from ECApplication instead of creating one, so this service shares it
        // with other parts of the app; the listeners set below are cleared again in onDestroy.
        player = ECApplication.getInstance().getAliPlayer();
        // Caching is turned on with a limit of 100 seconds per cached file and 500 MB in total.
        CacheConfig cacheConfig = new CacheConfig();
        player.getConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。单位秒
        cacheConfig.mMaxDurationS = 100;
        //缓存的文件目录
        cacheConfig.mDir = "缓存的文件目录";
        //缓存大小，单位M
        cacheConfig.mMaxSizeMB = 500;
        player.setCacheConfig(cacheConfig);
        // The prepared, completion, error and seek listeners reach the service through a
        // WeakReference, while the info, state and loading callbacks are this service itself.
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnInfoListener(this);
        player.setOnStateChangedListener(this);
        player.setOnLoadingStatusListener(this);
        player.setOnCompletionListener(new CompletionListener(this));
        player.setOnErrorListener(new ErrorListener(this));
        player.setOnSeekCompleteListener(new SeekCompleteListener(this));
        LogUtils.logDebug("volume   service ======   " + player.getVolume());
        // Seconds between periodic study-time uploads; progressRunnable reposts itself with this
        // value times 1000, e.g. 60 gives one upload every 60 000 ms.
        updateIntervalSeconds = AppPreferences.getStudyTime(this);


    }

    /**
     * 注册仅接收本应用广播的接收器
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 on, the not-exported flag keeps other apps from sending these actions.
        // Earlier versions only let in senders holding the app's own signature permission (see the manifest).
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            // The permission name is built from the running package name, so it matches the
            // package the app is installed under.
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Pauses playback and gives up audio focus when a Bluetooth link drops; connect events are
     * received but not acted on. These are system broadcasts, so this receiver is registered
     * without the app-only permission, and onDestroy unregisters it.
     */
    private void registerBluetoothReceiver() {
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    // 蓝牙耳机断开连接
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Any device that disconnects counts, not only headsets; a missing device
                    // extra leaves playback running.
                    if (device != null && player != null) {
                        // 暂停播放并释放音频焦点
                        player.pause();
                        AppStateUtils.abandonAudioFocus();
                    }
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    // 蓝牙耳机连接成功
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bluetoothReceiver, filter);
    }


    /**
     * Finds the index of the background chapter id in playList, then writes that chapter's name
     * into both notification layouts and reposts through refreshNotification. If the id is not in
     * the list, playPosition keeps its previous value, and if that is out of range nothing is
     * updated. It is also called from a plain Thread in loadPlayChapterPageList, not only from the
     * main thread.
     */
    private void updateNotificationTitle() {
        // 判断列表是否为空
        if (playList != null && playList.size() > 0) {
            // 查找当前播放章节的索引
            for (int i = 0; i < playList.size(); i++) {
                // The first match wins if a chapter id appears more than once in the list.
                if (playList.get(i).getId() == ECApplication.getInstance().getBackgroundChapterId()) {
                    playPosition = i;
                    break;
                }
            }

            LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "upDateNotifita mPlayPoi = " + playPosition);

            // 判断 RemoteViews 是否为空以及通知是否已被取消
            if (normalViews != null && bigViews != null && !notificationCancelled) {
                // 判断当前播放章节的索引是否有效
                if (playList.size() > playPosition) {
                    String title = playList.get(playPosition).getChapterName();

                    // 更新通知的标题和按钮状态
                    normalViews.setTextViewText(R.id.tv_title, title);
                    bigViews.setTextViewText(R.id.tv_title, title);
                    LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "upDateNotifita chaptername = " + title);
                    // 调用刷新通知方法
                    refreshNotification();


                }
            }
        }
    }

    /**
     * Sets the play/pause image from playState (state 3 gets play_black, any other state
     * stop_black) and reposts the notification unless the user closed it. notificationCancelled is
     * cleared on every call, so the first refresh after a close only clears the flag and the one
     * after that reposts. Once onDestroy has set isDestroyed, any later call removes all of the
     * app's notifications.
     */
    private void refreshNotification() {
        LogUtils.logDebug("service upDatePlayorPause = " + playState);

        // 判断通知是否被取消
        if (!notificationCancelled) {
            // 根据播放状态更新播放按钮图标
            if (playState == 3) {
                normalViews.setImageViewResource(R.id.tv_stop, R.mipmap.play_black);
                bigViews.setImageViewResource(R.id.tv_big_stop, R.mipmap.play_black);
            } else {
                normalViews.setImageViewResource(R.id.tv_stop, R.mipmap.stop_black);
                bigViews.setImageViewResource(R.id.tv_big_stop, R.mipmap.stop_black);
            }

            // 更新通知
            if (notificationManager != null && notification != null) {
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }

        // 将通知取消状态重置为false
        notificationCancelled = false;

        // 判断是否已经销毁
        if (isDestroyed) {
            // 取消所有通知
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
    }


    /**
     * Plays a complete URL as given with auto-play on, so prepare leads straight to the prepared
     * callback and startPlayback; audio focus is requested right after prepare. Used for URLs
     * resolved by playVideoUrl and for the start_ali broadcasts.
     */
    private void playAliUrl(String uri) {
        LogUtils.logDebug("startPlayAli = " + uri);
        if (player != null) {
            // 创建URL资源
            UrlSource urlSource = new UrlSource();
            // 设置视频的URL
            urlSource.setUri(uri);
            // 启动自动播放功能
            player.setAutoPlay(true);
            // 将URL资源设置给播放器
            player.setDataSource(urlSource);
            // 准备播放
            player.prepare();

            AppStateUtils.requestAudioFocus(this);
        }
    }


    /**
     * Same steps as playAliUrl, but the argument is a path that gets ApiConfig.cdnUrl put directly
     * in front, e.g. path "a/b.mp3" becomes cdnUrl + "a/b.mp3" with no separator added, so one of
     * the two must carry the slash.
     */
    private void playOssUrl(String uri) {
        LogUtils.logDebug("startPlayOSS = " + uri);
        if (player != null) {
            // 创建URL资源
            UrlSource urlSource = new UrlSource();
            // 设置视频的URL
            urlSource.setUri(ApiConfig.cdnUrl + uri);
            // 启动自动播放功能
            player.setAutoPlay(true);
            // 将URL资源设置给播放器
            player.setDataSource(urlSource);
            // 准备播放
            player.prepare();

            AppStateUtils.requestAudioFocus(this);
        }
    }

    /**
     * Plays the first downloaded file recorded for a chapter id. The id becomes the background
     * chapter before the lookup, so title and widget code see the new chapter even if no download
     * is found; id 0 is ignored. The database read runs on the io scheduler and playback starts
     * back on the main thread.
     */
    private void playDownloadedChapter(final int id) {
        // 判断章节ID是否有效
        if (id != 0) {
            // 更新选定的章节ID到应用程序实例中
            ECApplication.getInstance().setBackgroundChapterId(id);

            // 从数据库中获取章节ID相关的下载项列表
            Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<DownloadBean>> emitter) throws Exception {
                    // The download table is looked up by a string id, so the int is turned into
                    // text, e.g. 42 becomes "42".
                    String classid = "" + id;
                    // 从数据访问对象中获取章节ID相关的下载项列表
                    List<DownloadBean> list = AppDataDao.getInstance().getDownloadsByClassId(classid);
                    // 将列表序列化为JSON字符串
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    // 发射下载项列表
                    emitter.onNext(list);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()) // 指定接收数据的线程为主线程
                    .subscribe(new Consumer<List<DownloadBean>>() {
                        @Override
                        public void accept(List<DownloadBean> downloadBeans) throws Exception {
                            // 如果下载项列表存在且不为空，则开始播放第一个下载项
                            if (downloadBeans != null && downloadBeans.size() > 0) {
                                LogUtils.logDebug(" mp3 playDownloadClass = " + downloadBeans.get(0).getDownloadPath());
                                playLocalPath(downloadBeans.get(0).getDownloadPath());
                            }
                        }
                    });
        }
    }


    /**
     * Unlike playAliUrl and playOssUrl, this neither calls setAutoPlay nor requests audio focus;
     * the file path goes to the player unchanged.
     */
    private void playLocalPath(String path) {
        if (player != null) {
            // 创建URL资源
            UrlSource urlSource = new UrlSource();
            // 设置视频的URL
            urlSource.setUri(path);
            // 将URL资源设置给播放器
            player.setDataSource(urlSource);
            // 准备播放
            player.prepare();
        }
    }


    /**
     * Runs when the player reports prepared. With no media info it returns without starting;
     * otherwise it tells the activity a source is ready, starts the player, restarts the
     * per-second study timer and posts progressRunnable to run at once, which uploads the time
     * counted so far and starts the periodic upload chain. Removing pending callbacks first keeps
     * a single chain of progressRunnable posts.
     */
    private void startPlayback() {
        if (player == null) {
            return;
        }
        mediaInfo = player.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        if (broadcastIntent == null) {
            broadcastIntent = new Intent();
        }
        broadcastIntent.setAction("to_activity_play_operate_prepare");
        sendBroadcast(broadcastIntent);
        player.start();
        startStudyTimer();
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
            handler.postDelayed(progressRunnable, 0);
        }
    }

    /**
     * Static and holding only a WeakReference, so the application-wide player does not keep a
     * destroyed service reachable through this listener; a cleared reference turns the callback
     * into a no-op.
     */
    public static class PreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<BackgroundPlayMp3Service> mWeakService;

        public PreparedListener(BackgroundPlayMp3Service service) {
            mWeakService = new WeakReference<>(service);
        }

        @Override
        public void onPrepared() {
            BackgroundPlayMp3Service service = mWeakService.get();
            if (service != null) {
                service.startPlayback();
            }
        }
    }

    /**
     * Only CurrentPosition events change state: the position in milliseconds is kept in
     * currentPosition, which the 15-second jumps and study-time reports use, and is broadcast to
     * the player activity and to a fragment unless playState is 4 or 6.
     */
    @Override
    public void onInfo(InfoBean infoBean) {

        if (infoBean.getCode() == InfoCode.BufferedPosition) {
            long value = infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            currentPosition = infoBean.getExtraValue();
            if (playState != 6 && playState != 4) {
                if (broadcastIntent == null) {
                    broadcastIntent = new Intent();
                }
                broadcastIntent.setAction("to_activity_play_operate_cur_poi");
                broadcastIntent.putExtra("mCurrentPosition", currentPosition);
                sendBroadcast(broadcastIntent);


                broadcastIntent.setAction("to_fragment_info");
                broadcastIntent.putExtra("mCurrentPosition", currentPosition);
                sendBroadcast(broadcastIntent);
            }
        }
    }

    /**
     * Copies each player state into the field read by the timer and notification code, into
     * ECApplication for other screens, and out as a to_activity_play_state broadcast, then redraws
     * the notification's play/pause image.
     */
    @Override
    public void onStateChanged(int newState) {
        playState = newState;
        ECApplication.getInstance().setPlayState(playState);
        if (broadcastIntent == null) {
            broadcastIntent = new Intent();
        }
        broadcastIntent.setAction("to_activity_play_state");
        broadcastIntent.putExtra("newState", newState);
        sendBroadcast(broadcastIntent);

        refreshNotification();
    }

    /**
     * Buffering start and end are forwarded as broadcasts so the player screen can show and hide
     * its loading state; progress updates in between are only logged.
     */
    @Override
    public void onLoadingBegin() {

        if (broadcastIntent == null) {
            broadcastIntent = new Intent();
        }
        LogUtils.logDebug("onLoadingBegin");
        broadcastIntent.setAction("to_activity_play_loading_begin");
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onLoadingProgress(int i, float v) {
        LogUtils.logDebug("onLoadingProgress");

    }


    @Override
    public void onLoadingEnd() {
        if (broadcastIntent == null) {
            broadcastIntent = new Intent();
        }
        LogUtils.logDebug("onLoadingEnd");
        broadcastIntent.setAction("to_activity_play_operate_end");
        sendBroadcast(broadcastIntent);

    }

    /**
     * EventBus events with code 1 carry the play mode as an int: 1 single, 2 order, 3 loop, any
     * other value list. The data is cast to int, so it must be an Integer. The mode is also stored
     * in ECApplication, which is where playMode is read from when a new service instance is
     * constructed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent event) {
        LogUtils.logDebug("service event3.type = " + event.getCode());
        if (event.getCode() == 1) {

            if ((int) event.getData() == 1) {
                playMode = modeSingle;
            } else if ((int) event.getData() == 2) {
                playMode = modeOrder;
            } else if ((int) event.getData() == 3) {
                playMode = modeLoop;
            } else {
                playMode = modeList;

            }
            ECApplication.getInstance().setCurrentPlayMode(playMode);

        }

    }

    /**
     * Called when a track ends and no slice is left to play: it posts the mode, uploads the
     * counted time with the current position, and moves on only while requestAllowed is true, i.e.
     * not within 2 seconds after a failed chapter lookup. An empty playList skips both the upload
     * and the advance.
     */
    private void sendPlayModeAndAdvance() {
        EventBus.getDefault().post(new ValueBusEvent(playMode));
        if (playList != null && playList.size() > 0) {
            reportStudyTime(1, studyTimeSeconds);
            if (requestAllowed) {
                advancePlayback();
            }
        }
    }


    /**
     * Counts listening seconds: a one-second interval on the main thread adds 1 to
     * studyTimeSeconds and studyTimeCounter whenever playState is 2 or 3, and broadcasts the
     * running total. The previous subscription is disposed first, so repeated calls leave one
     * timer; studyTimeSeconds is not reset here but by reportStudyTime and the study-time EventBus
     * event.
     */
    public void startStudyTimer() {
        //关闭定时器
        stopStudyTimer();
        Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so stopStudyTimer and the next startStudyTimer can cancel this
                        // interval.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (playState == 3 || playState == 2) {
                            studyTimeSeconds++;
                            studyTimeCounter++;
                            //记录时长
                            if (broadcastIntent == null) {
                                broadcastIntent = new Intent();
                            }
                            broadcastIntent.setAction("to_activity_study_time");
                            broadcastIntent.putExtra("totalSeconds", studyTimeSeconds);
                            sendBroadcast(broadcastIntent);

                            LogUtils.logDebugWithTag("BackgroundPlayMP3Activity", "totalSecondsr===" + studyTimeSeconds);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing when no timer exists or it is already disposed, so it can be called any number
     * of times.
     */
    public void stopStudyTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * 报告学习时间
     *
     * @param type 为0时播放位置按0上报，否则按当前播放进度上报
     * @param time 学习时间（单位：秒）
     */
    public void reportStudyTime(int type, int time) {
        // Nothing is sent and the counter is kept when no seconds were counted. Otherwise the play
        // position is rounded up to whole seconds, e.g. currentPosition 61 200 ms gives 62, and
        // study time is capped at 3000, e.g. 3600 s is sent as "3000". A background chapter id of
        // 0 skips the upload, yet studyTimeSeconds is still reset to 0 below.
        if (time > 0) {
            int t;
            if (type == 0) {
                t = 0;
            } else {
                t = (int) Math.ceil(currentPosition / 1000.0);
            }
            LogUtils.logDebugWithTag("BackgroundPlayMP3Activity", "playTime  ====  " + t);

            if (time > 3000) {
                // 学习时间限制为3000秒
                if (ECApplication.getInstance().getBackgroundChapterId() != 0) {
                    uploadStudyTime(String.valueOf(ECApplication.getInstance().getBackgroundChapterId()), String.valueOf(t), "3000");
                }
            } else {
                if (ECApplication.getInstance().getBackgroundChapterId() != 0) {
                    uploadStudyTime(String.valueOf(ECApplication.getInstance().getBackgroundChapterId()), String.valueOf(t), String.valueOf(time));
                }
            }
            // 重置学习时间秒数
            studyTimeSeconds = 0;
        }
    }

    /**
     * 上传学习时间
     *
     * @param chapterId   章节ID
     * @param videoTime  播放时间
     * @param studyTime 学习时间
     */
    public void uploadStudyTime(final String chapterId, final String videoTime, final String studyTime) {
        // Sends one study-time record through Retrofit; the call is enqueued from the io thread
        // and its response is handled on the main thread. Only errCode 0 with a positive scoreNum
        // for the logged-in user leads to the points notice: a broadcast when the player activity
        // is in front, otherwise a saved flag. Error responses emit nothing.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiService.SaveStudyTimeApi saveStudyTimeApi = ApiClient
                        .getDefaultRetrofit()
                        .create(ApiService.SaveStudyTimeApi.class);
                // This timestamp is in milliseconds, while recordPlay and loadPlayLog send
                // seconds.
                String timestamp = String.valueOf(System.currentTimeMillis());
                saveStudyTimeApi.saveStudyTime(ECApplication.getInstance().getToken(), chapterId, videoTime, studyTime, timestamp).enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        LogUtils.logDebug("saveStudyTime==" + response.toString());
                        SimpleBean bean = response.body();
                        emitter.onNext(bean);

                    }

                    @Override
                    public void showError(String errorMsg) {

                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean simpleBean) throws Exception {
                        // 处理服务器返回的数据
                        if (simpleBean.getErrCode() == 0) {
                            // 学习时间上传成功
                            LogUtils.logDebug("BackgroundPlayMp3Service 上传时长成功");
                            // 判断 BackgroundPlayMP3Activity 是否处于前台
                            boolean isForeground = KeyboardUtils2.isActivityForeground(BackgroundPlayMp3Service.this, "com.gardario.haofangfa", "com.gardario.haofangfa.view.activity.BackgroundPlayMP3Activity");
                            LogUtils.logDebug("backgroundPlayMP3Activity 前台 =====   " + isForeground);
                            // 判断是否有新增积分
                            if (simpleBean.getScoreNum() > 0) {
                                // 判断学习时间上传的用户ID是否与当前登录用户ID一致
                                if (simpleBean.getUserId() == AppDataDao.getInstance().getLoginInfo().getMemberEntity().getUserid()) {
                                    // 如果是前台，则发送广播显示积分奖励提示
                                    if (isForeground) {
                                        broadcastIntent.setAction("show_integral_ward");
                                        sendBroadcast(broadcastIntent);
                                    } else {
                                        // 不在前台时保存标记
                                        AppPreferences.setIntegralWard(BackgroundPlayMp3Service.this, true);
                                    }
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 学习时间
     *
     * @param eventBusStudayTimeBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studayTime(EventBusStudayTimeBean eventBusStudayTimeBean) {
        LogUtils.logDebug("studayTime ===  ");
        studyTimeSeconds = 0;
    }
    /**
     * The notification that every later notify call reposts; set by whichever builder ran last in
     * onStartCommand.
     */
    Notification notification;
    /**
     * API 26+ path: creates a low-importance channel, builds the notification around the shared
     * RemoteViews, wires each button to a broadcast PendingIntent and goes foreground. The button
     * actions are handled by ServiceFromNotificationBroadcastReceiver. startForeground is given a
     * second build of the builder, while the stored notification, which has the click intents
     * attached, is what later notify calls post under the same id.
     */
    public void createForegroundNotification() {
        String name = this.getString(R.string.channel_name);
        int importance = NotificationManager.IMPORTANCE_LOW; // 设置重要性为低
        NotificationChannel channel = new NotificationChannel("com.haofangfa.notification.channel", name, importance);
        channel.setDescription("description");

        Notification.Builder builder = new Notification.Builder(this, "com.haofangfa.notification.channel")
                .setWhen(System.currentTimeMillis());

        builder.setSmallIcon(R.mipmap.app_icon)
                .setOngoing(true)
                .setCustomContentView(normalViews)
                .setCustomBigContentView(bigViews)
                .setPriority(Notification.PRIORITY_LOW); // 设置通知优先级为低

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);

        notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 构造通知的点击事件
        PendingIntent last = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_operate_last"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent play = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_play_operate_start"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent next = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_operate_next"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent next15 = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_operate_next_15"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pre15 = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_operate_pre_15"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent activity = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_to_activity"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent cannel = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_cannel"), PendingIntent.FLAG_IMMUTABLE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("to_service_notify_operate_last");
        filter.addAction("to_service_notify_play_operate_start");
        filter.addAction("to_service_notify_operate_next");
        filter.addAction("to_service_notify_operate_pre_15");
        filter.addAction("to_service_notify_operate_next_15");
        filter.addAction("to_service_notify_to_activity");
        filter.addAction("to_service_notify_cannel");
        // onStartCommand can run many times, so the receiver is registered only once; onDestroy
        // unregisters it only when this flag is set.
        if (!notificationReceiverRegistered) {
            registerAppReceiver(notificationReceiver, filter); // 动态注册BroadcastReceiver
            notificationReceiverRegistered = true;
        }

        // The big layout gets seven targets, including the two 15-second jumps and the close icon;
        // the compact layout below gets four.
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_last, last);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_big_stop, play);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_next, next);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_pre_15, pre15);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_next_15, next15);
        notification.bigContentView.setOnClickPendingIntent(R.id.ll_big_notifica, activity);
        notification.bigContentView.setOnClickPendingIntent(R.id.iv_cannel, cannel);

        notification.contentView.setOnClickPendingIntent(R.id.tv_last, last);
        notification.contentView.setOnClickPendingIntent(R.id.tv_stop, play);
        notification.contentView.setOnClickPendingIntent(R.id.tv_next, next);
        notification.contentView.setOnClickPendingIntent(R.id.ll_notifica, activity);
        // 更新标题 和图标
        normalViews.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
        bigViews.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
        loadNotificationIcon(ECApplication.getInstance().getPlayLogo());
        // 发送通知
        startForeground(NOTIFICATION_ID, builder.build());
    }

    /**
     * Pre-26 path with the same buttons and receiver as createForegroundNotification, but with no
     * channel, PendingIntent flags 0, and the RemoteViews assigned directly to the notification's
     * view fields; here the stored notification itself is passed to startForeground.
     */
    private void createLegacyNotification() {
        // 创建通知对象
        notification = new Notification.Builder(this)
                .setWhen(System.currentTimeMillis())
                .setContent(normalViews)
                .setSmallIcon(R.mipmap.app_icon)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_LOW) // 设置通知优先级为低
                .setAutoCancel(true)
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // 构造PendingIntent用于响应通知的点击事件
        PendingIntent last = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_operate_last"), 0);
        PendingIntent play = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_play_operate_start"), 0);
        PendingIntent next = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_operate_next"), 0);
        PendingIntent next15 = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_operate_next_15"), 0);
        PendingIntent pre15 = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_operate_pre_15"), 0);
        PendingIntent activity = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_to_activity"), 0);
        PendingIntent cannel = PendingIntent.getBroadcast(this, 0, new Intent("to_service_notify_cannel"), 0);

        // 获取NotificationManager实例
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // 注册BroadcastReceiver用于接收通知的点击事件
        IntentFilter filter = new IntentFilter();
        filter.addAction("to_service_notify_operate_last");
        filter.addAction("to_service_notify_play_operate_start");
        filter.addAction("to_service_notify_operate_next");
        filter.addAction("to_service_notify_operate_pre_15");
        filter.addAction("to_service_notify_operate_next_15");
        filter.addAction("to_service_notify_to_activity");
        filter.addAction("to_service_notify_cannel");
        if (!notificationReceiverRegistered) {
            registerAppReceiver(notificationReceiver, filter); // 动态注册BroadcastReceiver
            notificationReceiverRegistered = true;
        }

        // 两个自定义的RemoteViews
        notification.bigContentView = bigViews;
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_last, last);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_big_stop, play);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_next, next);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_pre_15, pre15);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_next_15, next15);
        notification.bigContentView.setOnClickPendingIntent(R.id.ll_big_notifica, activity);
        notification.bigContentView.setOnClickPendingIntent(R.id.iv_cannel, cannel);

        // 两个自定义的RemoteViews
        notification.contentView = normalViews;
        notification.contentView.setOnClickPendingIntent(R.id.tv_last, last);
        notification.contentView.setOnClickPendingIntent(R.id.tv_stop, play);
        notification.contentView.setOnClickPendingIntent(R.id.tv_next, next);
        notification.contentView.setOnClickPendingIntent(R.id.ll_notifica, activity);

        // 更新标题和图标
        normalViews.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
        bigViews.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
        loadNotificationIcon(ECApplication.getInstance().getPlayLogo());

        // 启动前台服务
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * 处理屏幕开关事件
     *
     * @param intent 意图对象
     */
    private void handleScreenEvent(Intent intent) {
        // Each screen-off broadcast opens LockActivity in a new task while this service runs; a
        // failure to start it is caught and printed so the receiver call does not throw.
        try {
            String action = intent.getAction();
            if (action != null && Intent.ACTION_SCREEN_OFF.equals(action)) {
                // 屏幕关闭事件
                Intent intent1 = new Intent(this, LockActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binding is not offered; control reaches the service through start commands, broadcasts and
     * EventBus.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    // 加载通知图标
    public void loadNotificationIcon(String url) {
        // Loads the artwork from cdnUrl plus the given path and puts it into both layouts when
        // ready; it does not repost the notification, so the image appears with the next notify.
        Glide.with(this)
                .load(ApiConfig.cdnUrl + url)
                .asBitmap().placeholder(R.mipmap.app_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                normalViews.setImageViewBitmap(R.id.iv_icon, bitmap);
                bigViews.setImageViewBitmap(R.id.iv_big_icon, bitmap);
            }
        });
    }


    /**
     * 记录课程开始播放的Log
     */
    public void recordPlay(final String id) {
        // Logs the start of chapter id on the server with a signed timestamp in seconds; on a
        // successful response it posts EventBusPlayLogBean and reloads the first page of play
        // history for the log widget.
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {

            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.SavePlayLogApi api = ApiClient
                        .getDefaultRetrofit()
                        .create(ApiService.SavePlayLogApi.class);
                Call<SimpleBean> call = api.savePlayLog(SignUtils.sign(timestamp), timestamp,
                        ECApplication.getInstance().getToken(), id);

                call.enqueue(new BaseCallback<SimpleBean>() {
                    @Override
                    public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                        SimpleBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String err) {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {

                    @Override
                    public void accept(SimpleBean bean) throws Exception {
                        LogUtils.logDebug("BackgroundPlayMp3Service 记录播放成功 ");
                        EventBus.getDefault().post(new EventBusPlayLogBean());
                        loadPlayLog(1);
                    }
                });
    }

    /**
     * 获取最近的播放记录用于小部件展示
     */
    public void loadPlayLog(final int page) {
        // Fetches one page of play history and rebuilds widgetLogs from it: the list is cleared
        // and each record starts its own image load through addWidgetLog, which saves the list
        // once all entries have arrived. An empty page or a non-zero errCode leaves the old widget
        // data in place.
        Observable.create(new ObservableOnSubscribe<PlayLogListPagerBean>() {

            @Override
            public void subscribe(ObservableEmitter<PlayLogListPagerBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                ApiService.PlayLogListPageApi api = ApiClient
                        .getDefaultRetrofit()
                        .create(ApiService.PlayLogListPageApi.class);
                Call<PlayLogListPagerBean> call = api.listPlayLogsByPage(SignUtils.sign(timestamp),
                        timestamp,
                        ECApplication.getInstance().getToken(),
                        "" + page);
                call.enqueue(new BaseCallback<PlayLogListPagerBean>() {
                    @Override
                    public void onSuccess(Call<PlayLogListPagerBean> call, Response<PlayLogListPagerBean> response) {
                        PlayLogListPagerBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String err) {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayLogListPagerBean>() {

                    @Override
                    public void accept(PlayLogListPagerBean bean) throws Exception {
                        if (bean.getErrCode() == 0) {
                            if (bean.getChapterPlayRecordList().getList().size() > 0) {
                                widgetLogs.clear();

                                for (int i = 0; i < bean.getChapterPlayRecordList().getList().size(); i++) {

                                    addWidgetLog(BackgroundPlayMp3Service.this, i, bean, bean.getChapterPlayRecordList().getList().get(i).getChapter().getChaptername(), bean.getChapterPlayRecordList().getList().get(i).getChapter().getSpeakerImage(), bean.getChapterPlayRecordList().getList().get(i).getChapter().getId());

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds one widget entry and fetches a 150x150 centre-cropped image for it on the io
     * scheduler, blocking on get(). Entries are appended in the order their images finish, not by
     * position, so pos keeps the original index, e.g. record 2 may be added first with pos 2. When
     * the list size equals the page's record count, the JSON is saved to MMKV and the log widget
     * is redrawn.
     */
    public void addWidgetLog(Context context, int position, PlayLogListPagerBean bean, String chaptername, String speakerImage, int id) {

        WidgeProviderLogBean widgeProviderLogBean = new WidgeProviderLogBean();
        widgeProviderLogBean.setTitle(chaptername);
        widgeProviderLogBean.setPos(position);
        widgeProviderLogBean.setId(id);
        LogUtils.logDebug("backService log  =======  title = " + chaptername + "    , pos === " + position);

        // 将网络图片转换为Bitmap
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    emitter.onNext(Glide.with(context)
                            .load(AppPreferences.getHostImg(ECApplication.getInstance()) + speakerImage)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        widgeProviderLogBean.setBitmapStr(BitmapUtils.bitmapToString(bitmap));
                        widgetLogs.add(widgeProviderLogBean);
                        if (bean.getChapterPlayRecordList().getList().size() == widgetLogs.size()) {
                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey, JsonUtils.toJson(widgetLogs));
                            RemoteViewsHelper.updateLogWidget(BackgroundPlayMp3Service.this);
                        }
                    }
                });
    }

    /**
     * Redraws both home-screen widgets with the chapter name and a 150x150 speaker image, falling
     * back to the scaled app icon when loading fails, and saves logo and title to MMKV for the
     * widget providers. The image is loaded on the io scheduler; the widget updates run on a
     * separate thread after a 1.2-second pause.
     */
    public void updateWidgets(ChapterPlayBean.CourseChapterPlayBean chapter) {
        LogUtils.logDebugWithTag("BackgroundPlayMp3Service", " service imgUrl ======== " + AppPreferences.getHostImg(ECApplication.getInstance()) + chapter.getSpeakerimage());
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(BackgroundPlayMp3Service.this)
                            .load(AppPreferences.getHostImg(ECApplication.getInstance()) + chapter.getSpeakerimage())
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    // 在加载失败时使用默认图片
                    Resources resources = getResources();
                    Bitmap defaultImage = BitmapFactory.decodeResource(resources, R.mipmap.app_icon);
                    bitmap = Bitmap.createScaledBitmap(defaultImage, 150, 150, true);
                }
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        LogUtils.logDebug(" service b ======== " + bitmap);
                        new Thread() {

                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1200);
                                    // 获取窗口小部件的ComponentName
                                    ComponentName componentName = new ComponentName(BackgroundPlayMp3Service.this, AkaxOneWidgeProvider.class);
                                    // 构建带标题的远程视图
                                    RemoteViews remoteViews = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMp3Service.this, R.layout.akax_one_widget_layout, chapter.getChapterName(), bitmap);
                                    // 获取窗口小部件管理器
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BackgroundPlayMp3Service.this);
                                    // 更新窗口小部件
                                    appWidgetManager.updateAppWidget(componentName, remoteViews);

                                    // 获取窗口小部件的ComponentName
                                    ComponentName componentName1 = new ComponentName(BackgroundPlayMp3Service.this, AkaxTwoWidgeProvider.class);
                                    // 构建带标题的远程视图
                                    RemoteViews remoteViews1 = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMp3Service.this, R.layout.akax_two_widget_layout, chapter.getChapterName(), bitmap);
                                    // 获取窗口小部件管理器
                                    AppWidgetManager appWidgetManager1 = AppWidgetManager.getInstance(BackgroundPlayMp3Service.this);
                                    // 更新窗口小部件
                                    appWidgetManager1.updateAppWidget(componentName1, remoteViews1);

                                    // The bitmap is stored as a string through BitmapUtils, the
                                    // same form addWidgetLog uses for log entries.
                                    MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogoKey, BitmapUtils.bitmapToString(bitmap));
                                    MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderTitleKey, chapter.getChapterName());

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                    }
                });
    }

    /**
     * Fetches chapters next to a given chapter id, merges them into playList, then continues with
     * loadCurrentChapter to pick and play the next one. advancePlayback passes "2" as the last
     * argument when at the end of the list and "1" when stepping back from the first item.
     */
    public void loadPlayChapterPageList(final String id, final String classId, final String orderId, final String date, final String pageIndex, final String pageSize) {
        Observable.create(new ObservableOnSubscribe<PlayChapterPageListBean>() {
            @Override
            public void subscribe(ObservableEmitter<PlayChapterPageListBean> emitter) throws Exception {
                ApiService.BroadcastListApi api = ApiClient
                        .getDefaultRetrofit()
                        .create(ApiService.BroadcastListApi.class);
                api.listBroadcasts(id, classId, orderId, date, pageIndex, pageSize).enqueue(new BaseCallback<PlayChapterPageListBean>() {
                    @Override
                    public void onSuccess(Call<PlayChapterPageListBean> call, Response<PlayChapterPageListBean> response) {
                        PlayChapterPageListBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String err) {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayChapterPageListBean>() {
                    @Override
                    public void accept(PlayChapterPageListBean bean) throws Exception {

                        // A non-zero errCode skips the merge and the chapter change but still
                        // schedules the title refresh below. Insert point example: with 5
                        // chapters, playDirection 2 and playPosition 0, fetched items go in at
                        // index 0 and the current chapter moves right, which loadCurrentChapter
                        // handles by finding it again by id.
                        if (bean.getErrCode() == 0) {
                            // Fetched chapters are appended, or put in front when going back from
                            // the first chapter.
                            playList.addAll(playDirection == 2 && playPosition == 0 && playList.size() > 1 ? 0 : playList.size(), bean.getData());
                            LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "service  loadPlayChapterPageList  playListData.size() ==== " + playList.size());
                            loadCurrentChapter();
                        }
                        // The title refresh runs one second later on a plain thread, after
                        // fetchChapterPlay may have stored a new background chapter id for
                        // updateNotificationTitle to look up.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(1000);
                                    updateNotificationTitle();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();

                    }
                });
    }


    /**
     * 前进播放
     */
    public void advancePlayback() {
        // order is 2 when ECApplication reports the current-order flag, otherwise 1, and is sent
        // with the page request. At the last index more chapters are fetched after the last id, at
        // index 0 going backwards more are fetched before the first id, and otherwise the list
        // already holds the neighbour and loadCurrentChapter steps to it.
        int order = ECApplication.getInstance().isCurrentOrder() ? 2 : 1;

        LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "service  mPlayPoi = " + playPosition + "   ,   playListData.size() = " + playList.size());

        // 判断播放位置是否在最后一项
        if (playPosition == playList.size() - 1) {
            // 加载播放章节页面列表
            loadPlayChapterPageList(
                    "" + playList.get(playList.size() - 1).getId(),
                    "" + ECApplication.getInstance().getCourseId(),
                    "",
                    "1",
                    "" + order,
                    "2"
            );
        } else {
            // 判断播放位置是否在第一项且方向为反向
            if (playPosition == 0 && playDirection == 2) {
                // 加载播放章节页面列表
                loadPlayChapterPageList("" + playList.get(0).getId(),
                        "" + ECApplication.getInstance().getCourseId(),
                        "",
                        "1",
                        "" + order,
                        "1"
                );
            } else {
                // 加载当前播放章节
                loadCurrentChapter();
            }
        }
    }


    /**
     * 加载课程播放页面
     */
    public void loadCurrentChapter() {
        // Finds the current chapter's index by id, may step it one place in playDirection (1
        // forward, any other value back), clamps it at 0 and loads that chapter. Order mode
        // example: 4 items, current at index 1 with direction 1 gives index 2, and current at
        // index 3 wraps to 0. Loop and list modes leave the index alone, so the same chapter is
        // fetched again.
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getId() == ECApplication.getInstance().getBackgroundChapterId()) {
                playPosition = i;
                break;
            }
        }


        if (playMode == modeSingle) {
            // 单曲循环模式
            if (playList != null && playList.size() > 0) {
                if (playPosition == playList.size() - 1) {
                    playPosition = 0;
                    return;
                } else {
                    if (playDirection == 1) {
                        playPosition++;
                    } else {
                        playPosition--;
                    }
                }
            }
        } else if (playMode == modeOrder) {
            // 顺序播放模式
            if (playList != null && playList.size() > 0) {
                if (playPosition == playList.size() - 1) {
                    playPosition = 0;
                } else {
                    if (playDirection == 1) {
                        playPosition++;
                    } else {
                        playPosition--;
                    }
                }
            }
        }

        LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "getChapterPlay mPlayPoi ===  " + playPosition);

        // 判断播放位置的边界情况
        if (playPosition < 0) {
            playPosition = 0;
        }

        // 加载章节播放
        if (playList.size() > 0 && playList.size() > playPosition) {
            fetchChapterPlay(ECApplication.getInstance().getToken(),
                    playList.get(playPosition).getId());
        }
    }


    /**
     * 获取章节的播放链接
     */
    public void fetchChapterPlay(final String token, final int id) {

        // Resolves how chapter id is played and starts it: a local download is preferred;
        // otherwise play type 1 means a CDN path for playOssUrl and any other type a video id
        // resolved by playVideoUrl. Both streaming branches set playSliceBackground to 0 so the
        // chapter's slice can play once after it ends. It then refreshes the widgets, stores the
        // id for them, records the play on the server and writes the list title into the
        // notification.
        Observable.create(new ObservableOnSubscribe<ChapterPlayBean>() {
            @Override
            public void subscribe(ObservableEmitter<ChapterPlayBean> emitter) throws Exception {
                ApiService.ChapterPlayApi api = ApiClient
                        .getDefaultRetrofit()
                        .create(ApiService.ChapterPlayApi.class);
                api.getChapterPlay(token, "" + id).enqueue(new BaseCallback<ChapterPlayBean>() {
                    @Override
                    public void onSuccess(Call<ChapterPlayBean> call, Response<ChapterPlayBean> response) {
                        ChapterPlayBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String err) {
                        LogUtils.logDebug("backgroundService = " + err);
                        // A failed lookup blocks automatic advances for 2 seconds;
                        // sendPlayModeAndAdvance and the notification's previous/next handling,
                        // when the player activity is gone, check requestAllowed before calling
                        // advancePlayback.
                        requestAllowed = false;
                        ThreadUtils2.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    requestAllowed = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChapterPlayBean>() {
                    @Override
                    public void accept(ChapterPlayBean bean) throws Exception {
                        // Set only after a successful response, so a failed lookup leaves the
                        // previous chapter as the background chapter.
                        ECApplication.getInstance().setBackgroundChapterId(id);
                        ChapterPlayBean.CourseChapterPlayBean mBean = bean.getCourseChapterPlay();
                        courseAudioSlice = bean.getCourseAudioSlice();
                        if (AppDataDao.getInstance().hasDownloadByClassId(id)) {
                            playDownloadedChapter(id);
                        } else {
                            if (mBean.getAndroidPlayType() == 1) {
                                //oss
                                playOssUrl(mBean.getVideopath());
                                ECApplication.getInstance().playSliceBackground = 0;
                            } else {
                                //阿里云点播
                                playVideoUrl(mBean.getVideoId());
                                ECApplication.getInstance().playSliceBackground = 0;

                            }
                        }

                        updateWidgets(mBean);

                        // Stored as an Integer so the widget providers know which chapter they
                        // show.
                        MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIdKey, Integer.valueOf(id));

                        if (id != 0) {
                            recordPlay("" + id);
                        }

                        // Uses playList at playPosition rather than the response, so the title
                        // follows the index loadCurrentChapter chose.
                        String title = playList.get(playPosition).getChapterName();
                        normalViews.setTextViewText(R.id.tv_title, title);
                        bigViews.setTextViewText(R.id.tv_title, title);
                        if (notificationManager != null && notification != null) {
                            notificationManager.notify(NOTIFICATION_ID, notification);
                        }
                    }
                });
    }

    private void playVideoUrl(String id) {

        // Turns a video-on-demand id into a playable URL through the server and plays it with
        // playAliUrl; error responses emit nothing, so no new source is started.
        Observable.create(new ObservableOnSubscribe<VideoPlayUrlBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoPlayUrlBean> emitter) throws Exception {
                ApiService.VideoPlayUrlApi api = ApiClient
                        .getDefaultRetrofit()
                        .create(ApiService.VideoPlayUrlApi.class);
                api.getVideoPlayUrl(ECApplication.getInstance().getToken(), id).enqueue(new BaseCallback<VideoPlayUrlBean>() {
                    @Override
                    public void onSuccess(Call<VideoPlayUrlBean> call, Response<VideoPlayUrlBean> response) {
                        VideoPlayUrlBean bean = response.body();
                        emitter.onNext(bean);
                    }

                    @Override
                    public void showError(String err) {
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoPlayUrlBean>() {
                    @Override
                    public void accept(VideoPlayUrlBean bean) throws Exception {
                        // Only the first URL returned in playUrlData is used.
                        playAliUrl(bean.getPlayUrlData().get(0).getPlayURL());
                    }
                });
    }




    /**
     * Nulling the field lets acquireWakeLock create a new lock later, and keeps release from being
     * called twice for the same lock.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release(); // 释放WakeLock
            wakeLock = null; // 将WakeLock对象置为null
        }
    }

    /**
     * Creates at most one lock at a time; PARTIAL_WAKE_LOCK keeps the CPU on with the screen off,
     * and acquire without a timeout holds it until releaseWakeLock runs in onDestroy.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            // 创建WakeLock对象，使用PARTIAL_WAKE_LOCK标志以保持CPU运行
            wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ClassDetailVideoActivity");

            if (wakeLock != null) {
                wakeLock.acquire(); // 获取WakeLock
                // 直到调用release()方法之前应用程序将保持WakeLock
            }
        }
    }

    /**
     * Registered in onCreate for screen-off only and unregistered in onDestroy without a null
     * check, which relies on onCreate having run.
     */
    private ScreenBroadcastReceiver screenReceiver;

    // 定义广播接收器
    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        /**
         * Set by onCreate right after construction; onReceive calls through it without checking
         * for null.
         */
        BackgroundPlayMp3Service service;// 引用BackgroundPlayMp3Service实例

        @Override
        public void onReceive(Context context, Intent intent) {
            service.handleScreenEvent(intent); // 处理屏幕事件
        }
    }


    /**
     * Undoes onCreate: stops the timer, marks the service destroyed so a late refreshNotification
     * clears notifications, unsubscribes from EventBus, detaches the player listeners except the
     * prepared one, which is guarded by its WeakReference, unregisters receivers, cancels
     * notifications, releases the wake and Wi-Fi locks, stops the periodic uploads and leaves the
     * foreground. The player belongs to ECApplication and is not released here.
     */
    @Override
    public void onDestroy() {
        // 移除定时器
        stopStudyTimer();
        isDestroyed = true;
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.setOnInfoListener(null);
            player.setOnStateChangedListener(null);
            player.setOnLoadingStatusListener(null);
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnSeekCompleteListener(null);
        }
        if (serviceReceiver != null) {
            unregisterReceiver(serviceReceiver);
        }
        if (notificationReceiver != null && notificationReceiverRegistered) {
            unregisterReceiver(notificationReceiver);
        }

        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        releaseWakeLock();
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }

        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
        stopForeground(true);
        // 注销广播接收器
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        unregisterReceiver(screenReceiver);
        LogUtils.logDebug("service onDestroy");
    }

    /**
     * Assigned by whichever notification builder ran; it is null before the first start command,
     * which is why each notify call checks it.
     */
    private NotificationManager notificationManager;

    /**
     * Handles the notification buttons, and first pauses the app's separate listen player on every
     * action. Previous and next either advance here when the player activity is gone, or hand off
     * to that activity and only move playPosition for the title; play toggles pause and start and
     * rebuilds the widget controls; the 15-second buttons seek from the last reported position;
     * the body opens a screen; close hides the notification and pauses.
     */
    public class ServiceFromNotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                // A non-null flag extra makes previous and next only refresh the title with the
                // current chapter, without moving the index or starting playback.
                String storyuid = intent.getStringExtra("flag");
                ECApplication.getInstance().getAliListenPlayer().pause();
                LogUtils.logDebug("ServiceFromNotificationBroadcastReceiver 好芳法= " + action);
                switch (action) {
                    case "to_service_notify_operate_last":
                        if (broadcastIntent == null) {
                            broadcastIntent = new Intent();
                        }
                        // Direction 2 makes advancePlayback and loadCurrentChapter step backwards
                        // and changes the insert point in loadPlayChapterPageList.
                        playDirection = 2; // 设置播放方向为上一首

                        if (storyuid == null) {
                            // 判断BackgroundPlayMP3Activity是否已销毁
                            if (BackgroundPlayMP3Activity.activityDestroyed) {
                                // 判断播放列表是否非空，并且播放位置在列表范围内
                                if (playList != null && playList.size() > playPosition && requestAllowed) {
                                    advancePlayback(); // 切换到上一首音频
                                }
                            } else {
                                // BackgroundPlayMP3Activity未销毁
                                broadcastIntent.setAction("to_activity_play_operate_last");
                                sendBroadcast(broadcastIntent); // 发送广播通知操作上一首

                                // 判断播放列表是否非空，并且播放位置在列表范围内
                                if (playList != null && playList.size() > playPosition) {
                                    // When the activity performs the skip, the index is moved here
                                    // only to show the right title. With the current-order flag
                                    // set, previous means index minus 1, otherwise plus 1, e.g. 5
                                    // items at index 2 become 1 or 3, and index 4 wraps to 0.
                                    if (playPosition == playList.size() - 1) {
                                        playPosition = 0; // 最后一首后切换回第一首
                                    } else {
                                        if (ECApplication.getInstance().isCurrentOrder()) {
                                            playPosition = playPosition - 1; // 上一首
                                        } else {
                                            playPosition = playPosition + 1; // 下一首
                                        }
                                    }
                                    if (playPosition < 0) {
                                        playPosition = 0; // 切换到第一首
                                    }
                                    // 判断播放列表是否非空，并且播放位置在列表范围内
                                    if (playList != null && playList.size() > playPosition) {
                                        String title = playList.get(playPosition).getChapterName();

                                        normalViews.setTextViewText(R.id.tv_title, title); // 更新通知标题
                                        bigViews.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName()); // 更新大通知标题

                                        // 如果通知管理器和通知对象非空，则更新通知
                                        if (notificationManager != null && notification != null) {
                                            notificationManager.notify(NOTIFICATION_ID, notification);
                                        }
                                    }
                                }
                            }
                        } else {
                            String title = playList.get(playPosition).getChapterName();
                            normalViews.setTextViewText(R.id.tv_title, title); // 更新通知标题
                            bigViews.setTextViewText(R.id.tv_title, title); // 更新大通知标题

                            // 如果通知管理器和通知对象非空，则更新通知
                            if (notificationManager != null && notification != null) {
                                notificationManager.notify(NOTIFICATION_ID, notification);
                            }
                        }
                        // Posted after every previous press, whichever branch ran, so EventBus
                        // subscribers can refresh.
                        EventBus.getDefault().post(new BusEventMarker());
                        break;
                    case "to_service_notify_operate_next":
                        if (broadcastIntent == null) {
                            broadcastIntent = new Intent();
                        }
                        playDirection = 1; // 设置播放方向为下一首
                        if (storyuid == null) {
                            // 判断BackgroundPlayMP3Activity是否已销毁
                            if (BackgroundPlayMP3Activity.activityDestroyed) {
                                // 判断播放列表是否非空，并且播放位置在列表范围内
                                if (playList != null && playList.size() > playPosition && requestAllowed) {
                                    advancePlayback(); // 切换到下一首音频
                                }
                            } else {
                                // BackgroundPlayMP3Activity未销毁
                                broadcastIntent.setAction("to_activity_play_operate_next");
                                sendBroadcast(broadcastIntent); // 发送广播通知操作下一首

                                // 判断播放列表是否非空，并且播放位置在列表范围内
                                if (playList != null && playList.size() > playPosition) {
                                    // Mirror of the previous case: with the current-order flag
                                    // next means index plus 1, otherwise minus 1, and the last
                                    // index wraps to 0; e.g. 3 items at index 0 without the flag
                                    // give -1, which is clamped to 0.
                                    if (playPosition == playList.size() - 1) {
                                        playPosition = 0; // 最后一首后切换回第一首
                                    } else {
                                        if (ECApplication.getInstance().isCurrentOrder()) {
                                            playPosition = playPosition + 1; // 下一首
                                        } else {
                                            playPosition = playPosition - 1; // 上一首
                                        }
                                    }
                                    if (playPosition < 0) {
                                        playPosition = 0; // 切换到第一首
                                    }
                                    String title = playList.get(playPosition).getChapterName();
                                    normalViews.setTextViewText(R.id.tv_title, title); // 更新通知标题
                                    bigViews.setTextViewText(R.id.tv_title, title); // 更新大通知标题
                                    // 如果通知管理器和通知对象非空，则更新通知
                                    if (notificationManager != null && notification != null) {
                                        notificationManager.notify(NOTIFICATION_ID, notification);
                                    }
                                }
                            }
                        } else {
                            String title = playList.get(playPosition).getChapterName();
                            normalViews.setTextViewText(R.id.tv_title, title); // 更新通知标题
                            bigViews.setTextViewText(R.id.tv_title, title); // 更新大通知标题

                            // 如果通知管理器和通知对象非空，则更新通知
                            if (notificationManager != null && notification != null) {
                                notificationManager.notify(NOTIFICATION_ID, notification);
                            }
                        }
                        EventBus.getDefault().post(new BusEventMarker());
                        break;
                    case "to_service_notify_play_operate_start":
                        // 判断 ClassDetailVideoActivity 或 ChapterDetailNoBuyActivity 是否在运行
                        if (ClassDetailVideoActivity.isActive || ChapterDetailNoBuyActivity.isRunning) {
                            ToastUtil.showShortToast("请先退出视频播放页面");
                            return;
                        }
                        // 阿里云播放器实例不为空时
                        if (ECApplication.getInstance().getAliPlayer() != null) {
                            ComponentName componentName = new ComponentName(context, AkaxOneWidgeProvider.class);
                            // 构建播放控制视图
                            RemoteViews remoteViews = RemoteViewsHelper.buildPlayControlViews(context, R.layout.akax_one_widget_layout);
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                            appWidgetManager.updateAppWidget(componentName, remoteViews); // 更新窗口小部件视图


                            ComponentName componentName1 = new ComponentName(context, AkaxTwoWidgeProvider.class);
                            // 构建播放控制视图
                            RemoteViews remoteViews1 = RemoteViewsHelper.buildPlayControlViews(context, R.layout.akax_two_widget_layout);
                            AppWidgetManager appWidgetManager1 = AppWidgetManager.getInstance(context);
                            appWidgetManager1.updateAppWidget(componentName1, remoteViews1); // 更新窗口小部件视图

                        }


                        // 播放状态为正在播放
                        if (playState == 3) {
                            player.pause(); // 暂停播放

                            // 释放音频焦点
                            AppStateUtils.abandonAudioFocus();


                            normalViews.setImageViewResource(R.id.tv_stop, R.mipmap.stop_black); // 更新通知中的停止按钮图标
                            bigViews.setImageViewResource(R.id.tv_big_stop, R.mipmap.stop_black); // 更新大通知中的停止按钮图标
                        } else {
                            player.start(); // 开始播放

                            AppStateUtils.requestAudioFocus(BackgroundPlayMp3Service.this);

                            normalViews.setImageViewResource(R.id.tv_stop, R.mipmap.play_black); // 更新通知中的播放按钮图标
                            bigViews.setImageViewResource(R.id.tv_big_stop, R.mipmap.play_black); // 更新大通知中的播放按钮图标
                        }

                        // 如果通知管理器和通知对象非空，则更新通知
                        if (notificationManager != null && notification != null) {
                            notificationManager.notify(NOTIFICATION_ID, notification);
                        }
                        if (broadcastIntent == null) {
                            broadcastIntent = new Intent();
                        }
                        // When the player activity is gone an EventBus RefreshBusEvent is posted
                        // instead of the pause broadcast that the activity listens for.
                        if (BackgroundPlayMP3Activity.activityDestroyed) {
                            EventBus.getDefault().post(new RefreshBusEvent());
                        } else {
                            broadcastIntent.setAction("to_activity_play_operate_pause");
                            sendBroadcast(broadcastIntent); // 发送广播通知操作暂停播放
                        }
                        break;
                    // Seeks relative to the last position from onInfo, e.g. 40 000 ms becomes 25
                    // 000; currentPosition changes at once, so two quick presses move 30 seconds
                    // even before the player reports a new position.
                    case "to_service_notify_operate_pre_15":
                        // 快退15秒
                        currentPosition -= 15000;
                        player.seekTo(currentPosition);
                        break;
                    case "to_service_notify_operate_next_15":
                        // 快进15秒

                        currentPosition += 15000;

                        player.seekTo(currentPosition);
                        break;
                    case "to_service_notify_to_activity":
                        // 闭合通知面板
                        KeyboardUtils2.collapseNotificationPanel(context);

                        // getAppState is only called on API 29 and up, so below that state stays 0
                        // and the splash screen opens. State 1 opens the player screen for the
                        // background chapter, 0 or 2 the splash screen, and any other value
                        // nothing.
                        int state = 0;
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                            // 获取应用状态
                            state = KeyboardUtils2.getAppState(BackgroundPlayMp3Service.this, "com.gardario.haofangfa");
                        }

                        if (state == 1) { // 前台运行
                            Intent toActivityIntent = new Intent(context, BackgroundPlayMP3Activity.class);
                            toActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            toActivityIntent.putExtra("id", ECApplication.getInstance().getBackgroundChapterId());
                            context.startActivity(toActivityIntent);
                        } else if (state == 0 || state == 2) { // 非前台运行
                            Intent backActivityIntent = new Intent(context, SplashActivity.class);
                            backActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(backActivityIntent);
                        }
                        break;
                    case "to_service_notify_cannel":
                        // 取消通知
                        notificationCancelled = true;
                        player.pause();
                        AppStateUtils.abandonAudioFocus();

                        if (notificationManager != null) {
                            notificationManager.cancel(NOTIFICATION_ID); // 取消通知
                        }
                        break;
                }
            }
        }
    }


    /**
     * Shows a toast, logs the error message and tells the player activity through
     * to_activity_play_error; it neither stops nor retries playback itself.
     */
    private class ErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<BackgroundPlayMp3Service> mWeakService;

        public ErrorListener(BackgroundPlayMp3Service service) {
            mWeakService = new WeakReference<>(service);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            BackgroundPlayMp3Service service = mWeakService.get();
            if (service != null) {
                ToastUtil.showShortToast("播放出错 ，正在切换播放器 ");
                LogUtils.logDebug("ErrorInfo = " + errorInfo.getMsg());
                broadcastIntent.setAction("to_activity_play_error");
                sendBroadcast(broadcastIntent);
            }
        }
    }

    private class SeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<BackgroundPlayMp3Service> mWeakService;

        public SeekCompleteListener(BackgroundPlayMp3Service service) {
            mWeakService = new WeakReference<>(service);
        }

        @Override
        public void onSeekComplete() {
            BackgroundPlayMp3Service service = mWeakService.get();
        }
    }

    /**
     * Decides what follows the end of a track. With the player activity alive it only broadcasts
     * completion and leaves the choice to it. Otherwise, in order: a sleep timer pauses and clears
     * the chapter id; the two- or three-track limits count finished tracks in currentInt and pause
     * when the count reaches 2 or 3; an unplayed slice is then played once; else
     * sendPlayModeAndAdvance moves on. Three-track example: counts 1 and 2 continue, the third
     * completion pauses and resets the count to 0.
     */
    private class CompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<BackgroundPlayMp3Service> mWeakService;

        public CompletionListener(BackgroundPlayMp3Service service) {
            mWeakService = new WeakReference<>(service);
        }

        @Override
        public void onCompletion() {
            BackgroundPlayMp3Service service = mWeakService.get();
            if (service != null) {
                if (!BackgroundPlayMP3Activity.activityDestroyed) {
                    if (broadcastIntent == null) {
                        broadcastIntent = new Intent();
                    }
                    broadcastIntent.setAction("to_activity_play_complete");// 播放完成
                    sendBroadcast(broadcastIntent);
                } else {
                    // 判断是否开启了定时关闭
                    if (ECApplication.getInstance().isOpenTimer()) {
                        // 播放结束后暂停播放器
                        if (player != null) {
                            player.pause();

                            AppStateUtils.abandonAudioFocus();

                            ECApplication.getInstance().setBackgroundChapterId(0);// 将后台章节ID设置为0
                        }
                        return;
                    }
                    if (ECApplication.getInstance().isTwoClose()) {
                        ECApplication.getInstance().currentInt++;

                        LogUtils.logDebug("ECApplication.i().currentInt222 service  ====  " + ECApplication.getInstance().currentInt);
                        // 判断是否播放次数达到了两次，达到后暂停播放器
                        if (ECApplication.getInstance().currentInt == 2) {
                            ECApplication.getInstance().currentInt = 0;
                            if (player != null) {
                                player.pause();

                                AppStateUtils.abandonAudioFocus();

                                ECApplication.getInstance().setBackgroundChapterId(0);// 将后台章节ID设置为0
                            }
                            return;
                        }
                    }
                    if (ECApplication.getInstance().isThreeClose()) {
                        ECApplication.getInstance().currentInt++;

                        LogUtils.logDebug("ECApplication.i().currentInt333 service  ====  " + ECApplication.getInstance().currentInt);
                        // 判断是否播放次数达到了三次
                        if (ECApplication.getInstance().currentInt == 3) {
                            ECApplication.getInstance().currentInt = 0;
                            if (player != null) {
                                player.pause();

                                AppStateUtils.abandonAudioFocus();

                                ECApplication.getInstance().setBackgroundChapterId(0);// 将后台章节ID设置为0
                            }
                            return;
                        }
                    }
                    LogUtils.logDebug("--------------service mCourseAudioSlice = " + String.valueOf(courseAudioSlice));
                    // A slice plays at most once per chapter: setting the flag to 1 sends the next
                    // completion to sendPlayModeAndAdvance, and fetchChapterPlay sets it back to 0
                    // for streamed chapters.
                    if (courseAudioSlice != null && ECApplication.getInstance().playSliceBackground == 0) {
                        if (courseAudioSlice.getAndroidPlayType() == 1) {
                            //oss
                            playOssUrl(courseAudioSlice.getVideoPath());
                            ECApplication.getInstance().playSliceBackground = 1;

                        } else {
                            // A slice whose play type is not 1 but has no video id falls back to
                            // its CDN path.
                            if (courseAudioSlice.getVideoId() != null) {
                                //阿里云点播
                                playVideoUrl(courseAudioSlice.getVideoId());
                                ECApplication.getInstance().playSliceBackground = 1;

                            } else {
                                //oss
                                playOssUrl(courseAudioSlice.getVideoPath());
                                ECApplication.getInstance().playSliceBackground = 1;
                            }

                        }
                    } else {
                        sendPlayModeAndAdvance();// 发送消息开始下一轮播放流程
                    }
                }
            }
        }
    }


    /**
     * Commands from the app's own screens. The four start actions play a given URL and set
     * playSlice to 0 for a chapter or 1 for its slice, and only chapter starts refresh the title.
     * Other actions pause, resume, seek, jump 15 seconds, set speed, upload study time, start a
     * sleep countdown, or replace playList and courseAudioSlice.
     */
    public class ServiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                LogUtils.logDebug("tag_action service  =  " + action);
                switch (action) {
                    case "to_service_play_mode_single":
                        break;
                    case "to_service_play_mode_order":
                        break;
                    case "to_service_play_mode_loop":
                        break;
                    case "to_service_play_operate_start_ali":
                        String aliUrl = intent.getStringExtra("url");
                        playAliUrl(aliUrl);
                        updateNotificationTitle();
                        ECApplication.getInstance().playSlice = 0;

                        break;
                    case "to_service_play_operate_start_url":
                        String ossUrl = intent.getStringExtra("url");
                        playOssUrl(ossUrl);
                        updateNotificationTitle();
                        ECApplication.getInstance().playSlice = 0;
                        break;
                    case "to_service_play_operate_start_slice_ali":
                        String aliUrl1 = intent.getStringExtra("url");
                        playAliUrl(aliUrl1);
                        ECApplication.getInstance().playSlice = 1;
                        break;
                    case "to_service_play_operate_start_slice_url":
                        String ossUrl1 = intent.getStringExtra("url");
                        playOssUrl(ossUrl1);
                        ECApplication.getInstance().playSlice = 1;
                        break;
                    case "to_service_play_operate_pause":
                        if (player != null) {
                            player.pause();
                            // 丢弃音频焦点
                            AppStateUtils.abandonAudioFocus();
                        }
                        break;
                    case "to_service_play_operate_con_start":
                        if (player != null) {
                            player.start();
                            AppStateUtils.requestAudioFocus(BackgroundPlayMp3Service.this);
                        }
                        break;
                    case "to_service_play_operate_seek_poi":
                        // The seek target is an absolute position in the same unit as
                        // currentPosition; a missing extra seeks to 0.
                        long pro = intent.getLongExtra("pro", 0);
                        LogUtils.logDebug("===================================    tag_pros service  =  " + pro);
                        refreshNotification();
                        player.seekTo(pro);
                        break;
                    case "to_service_play_operate_last":
                        break;
                    case "to_service_play_operate_next":
                        break;
                    case "to_service_play_operate_last_15s":

                        // Same relative seek as the notification's 15-second buttons, starting
                        // from the last position reported by onInfo.
                        currentPosition -= 15000;
                        player.seekTo(currentPosition);
                        break;
                    case "to_service_play_operate_next_15s":
                        currentPosition += 15000;
                        player.seekTo(currentPosition);
                        break;
                    case "to_service_play_operate_jump":
                        break;
                    case "to_service_play_local":
                        // 处理播放本地音频相关广播
                        int id = intent.getIntExtra("id", 0);
                        // The id is treated as a chapter id and also becomes the background
                        // chapter; 0 from a missing extra does nothing.
                        playDownloadedChapter(id);
                        break;
                    case "to_service_play_courseid":
                        int courseId = intent.getIntExtra("courseId", 0);
                        break;
                    case "to_service_play_speed":
                        float speedValue = intent.getFloatExtra("speedValue", 1.0f);
                        if (player != null) {
                            player.setSpeed(speedValue);
                        }
                        break;
                    case "up_load_studay_time":
                        // 处理上传学习时间相关广播
                        reportStudyTime(1, studyTimeSeconds);
                        break;
                    case "background_start_time":
                        long timer = intent.getLongExtra("timer", 0);
                        LogUtils.logDebug("BACKGROUND_START_TIME = " + timer);

                        // Only timers above 3000 start a countdown, e.g. 600000 counts down in
                        // steps of 1000. Each tick publishes the remaining time while
                        // ECApplication.isClose is true and 0 otherwise, and at the end the player
                        // pauses only if it is still true.
                        if (timer > 3000) {
                            // 设置倒计时总时长和时间间隔
                            CountDownHelper countYDownHelper = new CountDownHelper();
                            countYDownHelper.setTotalTime(timer);
                            countYDownHelper.setInterval(1000);
                            // 设置倒计时回调
                            countYDownHelper.setCallback(new CountDownHelper.CountDownCallback() {
                                @Override
                                public void onFinish() {
                                    if (ECApplication.getInstance().isClose()) {
                                        player.pause();
                                    }
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // 更新剩余时间
                                    if (ECApplication.getInstance().isClose()) {
                                        ECApplication.getInstance().setTimerTime(millisUntilFinished);
                                    } else {
                                        ECApplication.getInstance().setTimerTime(0);
                                    }
                                }
                            });
                            // 开始倒计时
                            countYDownHelper.start();
                        }
                        break;

                    case "background_play_list": {
                        // 处理后台播放列表相关广播
                        List<PlayChapterPageListBean.DataBean> playListData = (List<PlayChapterPageListBean.DataBean>) intent.getSerializableExtra("playListData");
                        playList.clear();
                        playList.addAll(playListData);

                        LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "ToService  BACKGROUND_PLAY_LIST = " + playListData.size());
                        break;
                    }

                    case "background_play_slice": {
                        // 处理后台播放切片相关广播
                        courseAudioSlice = (ChapterPlayBean.CourseAudioSliceBean) intent.getSerializableExtra("courseAudioSlice");
                        LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "ToService  mCourseAudioSlice = " + String.valueOf(courseAudioSlice));
                        break;
                    }

                    case "background_stop_other":
                        // 处理停止其他播放相关广播
                        if (player != null) {
                            // Pauses this player and drops audio focus when another screen asks,
                            // while leaving the source loaded so a later resume can continue.
                            player.pause();
                            // 丢弃音频焦点
                            AppStateUtils.abandonAudioFocus();
                        }
                        break;

                }
            }
        }
    }

    private BroadcastReceiver bluetoothReceiver;
    private ServiceBroadcastReceiver serviceReceiver;
    /*播放器配置*/
    private AliPlayer player;
    //当前播放的什么状态
    private int playState = 0;
    /**
     * Filled in startPlayback; a null value there means that prepare does not start playback.
     */
    private MediaInfo mediaInfo;
    /**
     * One Intent reused for the service's outgoing broadcasts; its action is set before each send
     * but earlier extras stay on it, so receivers can see extras from previous broadcasts such as
     * mCurrentPosition.
     */
    private Intent broadcastIntent;
    private RemoteViews bigViews;
    private RemoteViews normalViews;
    private ServiceFromNotificationBroadcastReceiver notificationReceiver;
    private boolean notificationReceiverRegistered;
    /**
     * Milliseconds, updated from onInfo and by the 15-second jumps; reportStudyTime rounds it up
     * to whole seconds.
     */
    private long currentPosition;//当前视频的播放进度
    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;
    /**
     * 学习时长计时器
     */
    public Disposable disposable;
    /**
     * 待上传的学习时长（秒）
     */
    public int studyTimeSeconds = 0;
    private int studyTimeCounter = 0;
    private int updateIntervalSeconds;

    private boolean isDestroyed = false;
    /**
     * Shared by startForeground, every notify and the close button's cancel, so they all address
     * the same notification.
     */
    private static final int NOTIFICATION_ID = 1001;
    // 与 Context.RECEIVER_NOT_EXPORTED 取值一致
    private static final int RECEIVER_NOT_EXPORTED = 0x4;
    /**
     * Set by the notification's close button and cleared by refreshNotification;
     * updateNotificationTitle also skips its work while it is set.
     */
    private boolean notificationCancelled;
    /**
     * 播放列表
     */
    private List<PlayChapterPageListBean.DataBean> playList = new ArrayList<>();
    /**
     * Index into playList of the current chapter; found again from the background chapter id
     * before use in updateNotificationTitle and loadCurrentChapter, and moved directly by the
     * notification's previous and next handling.
     */
    private int playPosition;
    /**
     * 1 forward, 2 backward; set by the notification's next and previous buttons and read by
     * advancePlayback, loadCurrentChapter and the insert point in loadPlayChapterPageList.
     */
    private int playDirection = 1;


    private Boolean flag = true;
    private boolean requestAllowed = true;

    /**
     * Only used to schedule progressRunnable; the no-argument constructor binds it to the looper
     * of the thread that constructs the service, which for a service is the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Periodic study-time upload that schedules its next run before reporting, e.g.
     * updateIntervalSeconds 30 gives one upload every 30 000 ms; an interval of 0 reposts it with
     * no delay.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, updateIntervalSeconds * 1000);
            reportStudyTime(1, studyTimeSeconds);
         }
    };
    /**
     * These values match the ints in the code-1 EventBus event handled by setPlayStatus: 1 single,
     * 2 order, 3 loop, 4 list.
     */
    private int modeSingle = 1;
    private int modeOrder = 2;
    private int modeLoop = 3;
    private int modeList = 4;
    /**
     * Read once when the service is constructed; later changes arrive through setPlayStatus.
     */
    private int playMode = ECApplication.getInstance().getCurrentPlayMode();

    /**
     * Filled by addWidgetLog and cleared by loadPlayLog before each rebuild; both touch it only in
     * main-thread consumers.
     */
    private List<WidgeProviderLogBean> widgetLogs = new ArrayList<>();
}
