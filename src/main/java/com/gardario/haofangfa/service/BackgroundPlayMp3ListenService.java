/*
 * Plays listening audio in the background on the application's shared AliPlayer, steered by
 * app-local broadcasts from activities and notification buttons and by EventBus events. A URL is
 * prepared, then PreparedListener calls onPlayerPrepared, which starts sound, the one-second study
 * counter and the periodic study-time upload. When a chapter ends with the listening activity
 * gone, the timer and stop-after-N rules run, then playNextChapter, requestNextChapter,
 * loadPlayChapterPageList, playAdjacentChapter and fetchChapterPlay start the next source.
 * chapterList, chapterIndex, playDirection, playState and currentPosition are shared by these
 * paths with the chapter id kept in ECApplication, and changes are echoed to broadcasts,
 * notification 1001 and two widgets.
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
import com.gardario.haofangfa.eventbusbean.BusEventMarker;
import com.gardario.haofangfa.eventbusbean.RefreshBusEvent;
import com.gardario.haofangfa.eventbusbean.ValueBusEvent;
import com.gardario.haofangfa.event.ResultEvent;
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
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.view.activity.BackgroundPlayMP3ListenActivity;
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
 * Info, loading and state events from the player are delivered to the service itself through the
 * three interfaces; prepared, completion, error and seek events arrive through the listener
 * classes that initPlayer attaches.
 */
public class BackgroundPlayMp3ListenService extends Service implements IPlayer.OnInfoListener, IPlayer.OnLoadingStatusListener, IPlayer.OnStateChangedListener {
    /**
     * Holds the subscription of the one-second study tick; stopStudyTimer disposes it and sets it
     * to null, so startStudyTimer replaces the running ticker instead of adding a second one that
     * would double the count.
     */
    public Disposable disposable;
    private BroadcastReceiver bluetoothReceiver;
    /**
     * Taken from ECApplication in initPlayer rather than created here, so the same player object
     * is shared with the rest of the app and the listeners attached in initPlayer belong to it.
     */
    private AliPlayer player;
    private ServiceBroadcastReceiver receiver;
    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;
    private NotificationManager notificationManager;
    Notification notification;
    private RemoteViews notificationView;
    private RemoteViews bigNotificationView;
    /**
     * Last state reported by onStateChanged, compared against the IPlayer state constants; it
     * stays 0 until the first callback arrives, which refreshNotification treats like any
     * non-started state.
     */
    private int playState = 0;
    /**
     * One Intent reused for every outgoing broadcast; each send only changes the action, so extras
     * put by an earlier send, such as mCurrentPosition or totalSeconds, are still present on later
     * broadcasts.
     */
    private Intent broadcastIntent;

    /**
     * Playback position in milliseconds, refreshed by CurrentPosition info events; the 15-second
     * skips change it by 15000 before seeking, and reportStudyTime rounds it up to whole seconds.
     */
    private long currentPosition;

    /**
     * Seconds counted while the player is started or prepared since the last report;
     * reportStudyTime and the EventBusStudayTimeBean subscriber set it back to 0.
     */
    public int studyTimeSeconds = 0;
    private int studyTicks = 0;

    /**
     * Set in onDestroy; refreshNotification checks it and cancels every notification of the app
     * once it is true.
     */
    private boolean destroyed = false;

    /**
     * Chapters of the current listening list; replaced wholesale by background_play_list_listen
     * and extended with neighbouring pages by loadPlayChapterPageList, which inserts at the front
     * when moving backward from the first entry.
     */
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    private MediaInfo mediaInfo;
    /**
     * Index into chapterList of the playing chapter; updateNotificationTitle and
     * playAdjacentChapter re-derive it from the background chapter id, and the notification
     * buttons move it when the activity handles switching.
     */
    private int chapterIndex;
    /**
     * 1 means forward and 2 means backward; the notification next and last buttons set it, and
     * requestNextChapter, loadPlayChapterPageList and playAdjacentChapter read it to pick the
     * neighbour.
     */
    private int playDirection = 1;
    private Boolean playerEnabled = true;
    private ServiceFromNotificationBroadcastReceiver notificationReceiver;
    /**
     * Seconds between study-time uploads, read from AppPreferences once in initPlayer;
     * reportRunnable multiplies it by 1000 for its delay.
     */
    private int reportIntervalSeconds;
    /**
     * Set by the notification close button; while set, updateNotificationTitle returns early and
     * the next refreshNotification skips posting, then refreshNotification clears it, so exactly
     * one refresh is swallowed.
     */
    private boolean notificationSuppressed;
    /**
     * Cleared for two seconds after a chapter-play request fails; completion and the notification
     * buttons check it before calling requestNextChapter, which stops the next chapter from being
     * requested again straight away.
     */
    private boolean switchAllowed = true;
    /**
     * Set by onStartCommand after a notification builder has registered notificationReceiver;
     * onDestroy unregisters that receiver only when this is true.
     */
    private boolean notificationReceiverRegistered;
    /**
     * Sleep countdown started by background_start_time_listen; it is cancelled before a new one is
     * created so two countdowns do not run at once.
     */
    private CountDownHelper sleepTimer;

    /**
     * Created on the service's main thread, so reportRunnable posted to it runs on the main
     * looper; no messages are sent to it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Queues its own next run before uploading, so uploads keep repeating every
     * reportIntervalSeconds until onPlayerPrepared or onDestroy removes it; with an interval of 60
     * the next run is queued 60000 ms later.
     */
    Runnable reportRunnable = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(this, reportIntervalSeconds * 1000);
            reportStudyTime(1, studyTimeSeconds);
        }
    };
    /**
     * The values 1 to 4 match the ints carried by a ResultEvent with code 1, which setPlayStatus
     * maps onto these fields.
     */
    private int modeSingle = 1;
    private int modeOrder = 2;
    private int modeLoop = 3;
    private int modeOther = 4;
    /**
     * Read from ECApplication when the service object is constructed, so a service recreated by
     * the system starts in the mode last stored there.
     */
    private int playMode = ECApplication.getInstance().getCurrentPlayMode();

    /**
     * START_STICKY lets the system recreate the service after it is killed; such a restart
     * delivers a null intent, in which case no notification is built and the registration flag is
     * left as it was.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Notification channels exist from Android 8.0, so the channel-based builder is used
            // there and the older content-view builder below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showForegroundNotification();
            } else {
                showLegacyNotification();
            }
            notificationReceiverRegistered = true;
        }
        return START_STICKY;
    }

    /**
     * Returning null means the service is used only by starting it; components talk to it through
     * broadcasts and EventBus instead of a binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subscribes setPlayStatus and studayTime; onDestroy unregisters the service so EventBus
        // holds no reference after it stops.
        EventBus.getDefault().register(this);
        receiver = new ServiceBroadcastReceiver();
        // Every action added here is handled in ServiceBroadcastReceiver; an action missing from
        // the filter would never reach its case there.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_service_play_mode_single_listen");
        intentFilter.addAction("to_service_play_mode_order_listen");
        intentFilter.addAction("to_service_play_mode_loop_listen");
        intentFilter.addAction("to_service_play_operate_last_listen");
        intentFilter.addAction("to_service_play_operate_next_listen");
        intentFilter.addAction("to_service_play_operate_start_ali_listen");
        intentFilter.addAction("to_service_play_operate_start_url_listen");
        intentFilter.addAction("to_service_play_operate_start_slice_ali_listen");
        intentFilter.addAction("to_service_play_operate_start_slice_url_listen");
        intentFilter.addAction("to_service_play_operate_pause_listen");
        intentFilter.addAction("to_service_play_operate_seek_poi_listen");
        intentFilter.addAction("to_service_play_operate_con_start_listen");
        intentFilter.addAction("to_service_play_operate_poi_listen");
        intentFilter.addAction("to_service_play_operate_last_15s_listen");
        intentFilter.addAction("to_service_play_operate_next_15s_listen");
        intentFilter.addAction("to_service_play_operate_jump_listen");
        intentFilter.addAction("to_service_play_local_listen");
        intentFilter.addAction("to_service_play_courseid_listen");
        intentFilter.addAction("to_service_play_speed_listen");
        intentFilter.addAction("up_load_studay_time_listen");
        intentFilter.addAction("background_start_time_listen");
        intentFilter.addAction("background_play_list_listen");
        intentFilter.addAction("background_play_slice_listen");
        intentFilter.addAction("background_stop_other_listen");
        // Registered through registerAppReceiver so these control actions are accepted from this
        // app only.
        registerAppReceiver(receiver, intentFilter);
        // The player and its listeners are set up before any broadcast can ask for playback.
        initPlayer();
        // The notification views are created here because onCreate runs before onStartCommand,
        // which builds the notification from them.
        notificationView = new RemoteViews(getPackageName(), R.layout.layout_notification);
        bigNotificationView = new RemoteViews(getPackageName(), R.layout.layout_big_notification);
        // Created now but registered only when a notification is built, together with the
        // notification actions it handles.
        notificationReceiver = new ServiceFromNotificationBroadcastReceiver();
        getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("isServiceEnable", true);
        // The partial wake lock and the full Wi-Fi lock are held for the whole life of the service
        // so streaming continues with the screen off; onDestroy releases both.
        acquireWakeLock();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
        wifiLock.acquire();
        registerBluetoothReceiver();
        // The service reference is set before registration because the receiver forwards to it;
        // screen-off broadcasts reach only receivers registered at runtime, which is why it is
        // registered here.
        screenReceiver = new ScreenBroadcastReceiver();
        screenReceiver.service = this;
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // Regaining audio focus resumes playback and a temporary loss pauses it; a permanent loss
        // is only logged and leaves the player as it is.
        AppStateUtils.setOnAudioFocusListener(new AppStateUtils.AudioFocusListener() {
            @Override
            public void onDuck() {
            }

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
        });
    }

    /**
     * Takes the application's listen player, configures its cache and attaches this service's
     * listeners, then reads the upload interval.
     */
    private void initPlayer() {
        player = ECApplication.getInstance().getAliListenPlayer();
        CacheConfig cacheConfig = new CacheConfig();
        player.getConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 100;
        //缓存目录的位置
        cacheConfig.mDir = "缓存的文件目录";
        //缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        cacheConfig.mMaxSizeMB = 500;
        player.setCacheConfig(cacheConfig);
        // The prepared listener reaches the service through a weak reference and calls
        // onPlayerPrepared, which is what starts sound after every prepare.
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnInfoListener(this);
        player.setOnStateChangedListener(this);
        player.setOnLoadingStatusListener(this);
        player.setOnCompletionListener(new CompletionListener(this));
        player.setOnErrorListener(new ErrorListener(this));
        player.setOnSeekCompleteListener(new SeekCompleteListener(this));
        LogUtils.logDebug("volume   service ======   " + player.getVolume());
        // Read only here, so a changed preference takes effect when the service is created again.
        reportIntervalSeconds = AppPreferences.getStudyTime(this);
    }

    private void registerAppReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before Android 13 only senders holding the app's own signature permission (see the manifest) reach it.
            registerReceiver(broadcastReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Pauses playback and gives up audio focus when any Bluetooth link disconnects and the
     * broadcast names a device, whether or not that device carried the audio.
     */
    private void registerBluetoothReceiver() {
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null) {
                        if (player != null) {
                            player.pause();
                            AppStateUtils.abandonAudioFocus();
                        }
                    }
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bluetoothReceiver, intentFilter);
    }

    /**
     * Finds the chapter whose id equals the background chapter id and shows its name in both
     * notification views; if no entry matches, chapterIndex keeps its old value, and the size
     * check prevents reading past the list.
     */
    private void updateNotificationTitle() {
        if (chapterList != null && chapterList.size() > 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getId() == ECApplication.getInstance().getBackgroundChapterId()) {
                    chapterIndex = i;
                    break;
                }
            }
            LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "upDateNotifita mPlayPoi = " + chapterIndex);
            if (notificationView != null && bigNotificationView != null) {
                // Returns without clearing the flag, so the refreshNotification that follows a
                // later call still sees it.
                if (notificationSuppressed) return;
                if (chapterList.size() > chapterIndex) {
                    String chapterName = chapterList.get(chapterIndex).getChapterName();
                    notificationView.setTextViewText(R.id.tv_title, chapterName);
                    bigNotificationView.setTextViewText(R.id.tv_title, chapterName);
                    LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "upDateNotifita chaptername = " + chapterName);
                    refreshNotification();
                }
            }
        }
    }

    /**
     * Sets the play button image from playState and reposts the stored notification under id 1001,
     * the same id passed to startForeground, so it replaces the foreground notification instead of
     * adding a second one.
     */
    private void refreshNotification() {
        LogUtils.logDebug("service upDatePlayorPause = " + playState);
        if (!notificationSuppressed) {
            if (playState == IPlayer.started) {
                notificationView.setImageViewResource(R.id.tv_stop, R.mipmap.play_black);
                bigNotificationView.setImageViewResource(R.id.tv_big_stop, R.mipmap.play_black);
            } else {
                notificationView.setImageViewResource(R.id.tv_stop, R.mipmap.stop_black);
                bigNotificationView.setImageViewResource(R.id.tv_big_stop, R.mipmap.stop_black);
            }
            if (notificationManager != null && notification != null) {
                notificationManager.notify(1001, notification);
            }
        }
        // Cleared after the check so a close from the notification suppresses only this one
        // repost.
        notificationSuppressed = false;
        // After onDestroy a late state callback could otherwise bring the notification back, so it
        // is cancelled again here.
        if (destroyed) {
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
    }

    /**
     * Plays a full URL as given; autoplay is on and prepare works asynchronously, with
     * PreparedListener continuing once the source is ready, and audio focus is requested at the
     * same time.
     */
    private void startAliPlayback(String url) {
        LogUtils.logDebug("startPlayAli = " + url);
        if (player != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            player.setAutoPlay(true);
            player.setDataSource(urlSource);
            player.prepare();
            AppStateUtils.requestAudioFocus(this);
        }
    }

    private void startUrlPlayback(String url) {
        LogUtils.logDebug("startPlayOSS = " + url);
        if (player != null) {
            UrlSource urlSource = new UrlSource();
            // Relative paths are joined to the CDN base, so a path "a/b.mp3" becomes
            // ApiConfig.cdnUrl followed by "a/b.mp3".
            urlSource.setUri(ApiConfig.cdnUrl + url);
            player.setAutoPlay(true);
            player.setDataSource(urlSource);
            player.prepare();
            AppStateUtils.requestAudioFocus(this);
        }
    }

    /**
     * Plays a downloaded copy of a chapter: the chapter id is stored first so lookups by id find
     * it, the download records are read on an io thread, and the first record's path is prepared
     * on the main thread; an id of 0 or no records does nothing.
     */
    private void playLocal(int chapterId) {
        if (chapterId != 0) {
            ECApplication.getInstance().setBackgroundChapterId(chapterId);
            Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<DownloadBean>> emitter) throws Exception {
                    List<DownloadBean> listModel = AppDataDao.getInstance().getDownloadsByListenChapterId("" + chapterId);
                    new Gson().toJson(listModel);
                    emitter.onNext(listModel);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handleDownloads((List<DownloadBean>) o);
                }

                public void handleDownloads(List<DownloadBean> list) throws Exception {
                    if (list != null && list.size() > 0) {
                        prepareSource(list.get(0).getDownloadPath());
                    }
                }
            });
        }
    }

    /**
     * Does not change the autoplay setting or request focus; playback still begins because
     * onPlayerPrepared calls start once the source is ready.
     */
    private void prepareSource(String url) {
        if (player != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            player.setDataSource(urlSource);
            player.prepare();
        }
    }

    /**
     * Runs once the player has prepared a source: without media info nothing happens, otherwise
     * the activity is told, sound starts, the study counter restarts and the upload runnable is
     * rescheduled to run at once and then every interval.
     */
    private void onPlayerPrepared() {
        if (player == null) return;
        mediaInfo = player.getMediaInfo();
        if (mediaInfo == null) return;
        if (broadcastIntent == null) {
            broadcastIntent = new Intent();
        }
        broadcastIntent.setAction("to_activity_play_operate_prepare_listen");
        sendBroadcast(broadcastIntent);
        player.start();
        startStudyTimer();
        if (handler != null && reportRunnable != null) {
            // Removing before posting keeps a single upload chain; without it every prepare would
            // add another repeating runnable.
            handler.removeCallbacks(reportRunnable);
            handler.postDelayed(reportRunnable, 0);
        }
    }

    @Override
    public void onInfo(InfoBean infoBean) {
        // Positions are stored in every case so skips and reports use the latest value, but they
        // are broadcast only while the player is neither paused nor completed.
        if (infoBean.getCode() == InfoCode.BufferedPosition) {
            infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            currentPosition = infoBean.getExtraValue();
            if (playState == IPlayer.completion || playState == IPlayer.paused) {
                return;
            }
            if (broadcastIntent == null) {
                broadcastIntent = new Intent();
            }
            // The same intent is sent twice, once for the activity and once under
            // to_fragment_info, both carrying mCurrentPosition in milliseconds.
            broadcastIntent.setAction("to_activity_play_operate_cur_poi_listen");
            broadcastIntent.putExtra("mCurrentPosition", currentPosition);
            sendBroadcast(broadcastIntent);
            broadcastIntent.setAction("to_fragment_info");
            broadcastIntent.putExtra("mCurrentPosition", currentPosition);
            sendBroadcast(broadcastIntent);
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // The state is mirrored to ECApplication, broadcast to the activity and shown on the
        // notification play button.
        playState = newState;
        ECApplication.getInstance().setPlayState(playState);
        if (broadcastIntent == null) {
            broadcastIntent = new Intent();
        }
        broadcastIntent.setAction("to_activity_play_state_listen");
        broadcastIntent.putExtra("newState", newState);
        sendBroadcast(broadcastIntent);
        refreshNotification();
    }


    @Override
    public void onLoadingBegin() {
        // 缓冲开始。
        if (broadcastIntent == null) {
            broadcastIntent = new Intent();
        }
        LogUtils.logDebug("onLoadingBegin");
        broadcastIntent.setAction("to_activity_play_loading_begin_listen");
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onLoadingProgress(int i, float v) {
        LogUtils.logDebug("onLoadingProgress");
    }

    @Override
    public void onLoadingEnd() {
        // 缓冲结束。
        if (broadcastIntent == null) {
            broadcastIntent = new Intent();
        }
        LogUtils.logDebug("onLoadingEnd");
        broadcastIntent.setAction("to_activity_play_operate_end_listen");
        sendBroadcast(broadcastIntent);
    }

    /**
     * Only code 1 is handled; its data 1, 2 or 3 picks single, order or loop mode, any other
     * number picks modeOther, and the result is stored in ECApplication so a recreated service
     * reads it back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent result) {
        LogUtils.logDebug("service event3.type = " + result.getCode());
        if (result.getCode() == 1) {
            if ((int) result.getData() == 1) {
                playMode = modeSingle;
            } else if ((int) result.getData() == 2) {
                playMode = modeOrder;
            } else if ((int) result.getData() == 3) {
                playMode = modeLoop;
            } else {
                playMode = modeOther;
            }
            ECApplication.getInstance().setCurrentPlayMode(playMode);
        }
    }

    /**
     * Announces the mode on EventBus, then, when a list is loaded, uploads the seconds listened so
     * far, which also resets the counter, and asks for the next chapter unless a recent failure
     * has paused switching.
     */
    private void playNextChapter() {
        EventBus.getDefault().post(new ValueBusEvent(playMode));
        if (chapterList != null && chapterList.size() > 0) {
            reportStudyTime(1, studyTimeSeconds);
            if (switchAllowed) {
                requestNextChapter();
            }
        }
    }

    /**
     * Ticks every second on the main thread but counts only in the started or prepared state, so
     * paused time is excluded; after 90 counted ticks the broadcast carries totalSeconds 90.
     */
    public void startStudyTimer() {
        stopStudyTimer();
        Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (playState == IPlayer.started || playState == IPlayer.prepared) {
                            studyTimeSeconds++;
                            studyTicks++;
                            if (broadcastIntent == null) {
                                broadcastIntent = new Intent();
                            }
                            broadcastIntent.setAction("to_activity_study_time_listen");
                            broadcastIntent.putExtra("totalSeconds", studyTimeSeconds);
                            sendBroadcast(broadcastIntent);
                            LogUtils.logDebugWithTag("BackgroundPlayMP3ListenActivity", "totalSecondsr===" + studyTimeSeconds);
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

    public void stopStudyTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Uploads the counted seconds for the background chapter: type 0 sends a position of 0,
     * otherwise the position is rounded up, so 61200 ms becomes 62; study time above 3000 is sent
     * as "3000", so 3600 becomes "3000".
     */
    public void reportStudyTime(int type, int totalSeconds) {
        if (totalSeconds > 0) {
            int playTime;
            if (type == 0) {
                playTime = 0;
            } else {
                playTime = (int) Math.ceil(currentPosition / 1000.0);
            }
            LogUtils.logDebugWithTag("BackgroundPlayMP3ListenActivity", "playTime  ====  " + playTime);
            if (totalSeconds > 3000) {
                // With chapter id 0 nothing is sent, yet the counter below is still reset, so
                // those seconds are dropped.
                if (ECApplication.getInstance().getBackgroundChapterId() != 0) {
                    saveStudyTime(String.valueOf(ECApplication.getInstance().getBackgroundChapterId()), String.valueOf(playTime), "3000");
                }
            } else {
                if (ECApplication.getInstance().getBackgroundChapterId() != 0) {
                    saveStudyTime(String.valueOf(ECApplication.getInstance().getBackgroundChapterId()), String.valueOf(playTime), String.valueOf(totalSeconds));
                }
            }
            // Reset only when totalSeconds was positive; every caller in this service passes
            // studyTimeSeconds itself.
            studyTimeSeconds = 0;
        }
    }

    /**
     * Sends the study-time record with a millisecond timestamp; a successful response is handed to
     * the main thread, while the error callback emits nothing, so the subscriber does not run in
     * that case.
     */
    public void saveStudyTime(String chapterId, String videoTime, String studyTime) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ListenBookSaveStudyTimeApi.class)
                        .saveListenBookStudyTime(ECApplication.getInstance().getToken(), chapterId, videoTime, studyTime, String.valueOf(System.currentTimeMillis()))
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                LogUtils.logDebug("saveStudyTime==" + response.toString());
                                emitter.onNext(response.body());
                            }

                            @Override
                            public void showError(String errorMessage) {
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleStudyTimeResult((SimpleBean) o);
                    }

                    public void handleStudyTimeResult(SimpleBean bean) throws Exception {
                        // Points are shown only when the upload succeeded, points were granted and
                        // the response belongs to the logged-in user; with the listening activity
                        // in front it is told at once, otherwise a preference flag records that
                        // points are pending.
                        if (bean.getErrCode() == 0) {
                            LogUtils.logDebug("BackgroundPlayMp3Service 上传时长成功");
                            boolean activityForeground = KeyboardUtils2.isActivityForeground(BackgroundPlayMp3ListenService.this, "com.gardario.haofangfa", "com.gardario.haofangfa.view.activity.BackgroundPlayMP3ListenActivity");
                            LogUtils.logDebug("BackgroundPlayMP3ListenActivity 前台 =====   " + activityForeground);
                            if (bean.getScoreNum() > 0 && bean.getUserId() == AppDataDao.getInstance().getLoginInfo().getMemberEntity().getUserid()) {
                                if (activityForeground) {
                                    broadcastIntent.setAction("show_integral_ward_listen");
                                    sendBroadcast(broadcastIntent);
                                } else {
                                    AppPreferences.setIntegralWard(BackgroundPlayMp3ListenService.this, true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Resets the counter without uploading, so seconds counted before the event are discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studayTime(EventBusStudayTimeBean result) {
        LogUtils.logDebug("studayTime ===  ");
        studyTimeSeconds = 0;
    }

    /**
     * Creates the low-importance channel, builds the notification from the two custom views,
     * registers notificationReceiver for its seven button actions, attaches one pending broadcast
     * per button and enters the foreground with id 1001.
     */
    public void showForegroundNotification() {
        String channelName = getString(R.string.channel_name);
        NotificationChannel notificationChannel = new NotificationChannel("com.haofangfa.notification.channel", channelName, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("description");
        Notification.Builder builder = new Notification.Builder(this, "com.haofangfa.notification.channel").setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.app_icon)
                .setOngoing(true)
                .setCustomContentView(notificationView)
                .setCustomBigContentView(bigNotificationView)
                .setPriority(Notification.PRIORITY_LOW);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
        // This instance is the one later calls repost under id 1001, so the click intents are
        // attached to its views below.
        notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // All pending intents use request code 0 but carry different actions, so the system keeps
        // them apart; FLAG_IMMUTABLE is needed because newer Android versions reject pending
        // intents that declare no mutability.
        PendingIntent pendingIntentLast = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_last_listen"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentStart = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_play_operate_start_listen"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_next_listen"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentNext15 = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_next_15_listen"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentPre15 = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_pre_15_listen"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentToActivity = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_to_activity_listen"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentCannel = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_cannel_listen"), PendingIntent.FLAG_IMMUTABLE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_service_notify_operate_last_listen");
        intentFilter.addAction("to_service_notify_play_operate_start_listen");
        intentFilter.addAction("to_service_notify_operate_next_listen");
        intentFilter.addAction("to_service_notify_operate_pre_15_listen");
        intentFilter.addAction("to_service_notify_operate_next_15_listen");
        intentFilter.addAction("to_service_notify_to_activity_listen");
        intentFilter.addAction("to_service_notify_cannel_listen");
        registerAppReceiver(notificationReceiver, intentFilter);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_last, pendingIntentLast);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_big_stop, pendingIntentStart);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_next, pendingIntentNext);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_pre_15, pendingIntentPre15);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_next_15, pendingIntentNext15);
        notification.bigContentView.setOnClickPendingIntent(R.id.ll_big_notifica, pendingIntentToActivity);
        notification.bigContentView.setOnClickPendingIntent(R.id.iv_cannel, pendingIntentCannel);
        notification.contentView.setOnClickPendingIntent(R.id.tv_last, pendingIntentLast);
        notification.contentView.setOnClickPendingIntent(R.id.tv_stop, pendingIntentStart);
        notification.contentView.setOnClickPendingIntent(R.id.tv_next, pendingIntentNext);
        notification.contentView.setOnClickPendingIntent(R.id.ll_notifica, pendingIntentToActivity);
        notificationView.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
        bigNotificationView.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
        String logoImg = ECApplication.getInstance().getPlayLogo();
        // Glide fills the icon views asynchronously; the new image shows once the notification is
        // next reposted, since setting a bitmap on RemoteViews does not repost it.
        loadNotificationIcon(logoImg);
        startForeground(1001, builder.build());
    }

    /**
     * Builds the same notification for Android versions before 8.0, where the content views are
     * assigned to the notification fields directly and startForeground gets this same instance.
     */
    private void showLegacyNotification() {
        notification = new Notification.Builder(this).setWhen(System.currentTimeMillis())
                .setContent(notificationView)
                .setSmallIcon(R.mipmap.app_icon)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_LOW)
                .setAutoCancel(true)
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        PendingIntent pendingIntentLast = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_last_listen"), 0);
        PendingIntent pendingIntentStart = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_play_operate_start_listen"), 0);
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_next_listen"), 0);
        PendingIntent pendingIntentNext15 = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_next_15_listen"), 0);
        PendingIntent pendingIntentPre15 = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_pre_15_listen"), 0);
        PendingIntent pendingIntentToActivity = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_to_activity_listen"), 0);
        PendingIntent pendingIntentCannel = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_cannel_listen"), 0);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_service_notify_operate_last_listen");
        intentFilter.addAction("to_service_notify_play_operate_start_listen");
        intentFilter.addAction("to_service_notify_operate_next_listen");
        intentFilter.addAction("to_service_notify_operate_pre_15_listen");
        intentFilter.addAction("to_service_notify_operate_next_15_listen");
        intentFilter.addAction("to_service_notify_to_activity_listen");
        intentFilter.addAction("to_service_notify_cannel_listen");
        registerAppReceiver(notificationReceiver, intentFilter);
        notification.bigContentView = bigNotificationView;
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_last, pendingIntentLast);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_big_stop, pendingIntentStart);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_next, pendingIntentNext);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_pre_15, pendingIntentPre15);
        notification.bigContentView.setOnClickPendingIntent(R.id.tv_next_15, pendingIntentNext15);
        notification.bigContentView.setOnClickPendingIntent(R.id.ll_big_notifica, pendingIntentToActivity);
        notification.bigContentView.setOnClickPendingIntent(R.id.iv_cannel, pendingIntentCannel);
        notification.contentView = notificationView;
        notification.contentView.setOnClickPendingIntent(R.id.tv_last, pendingIntentLast);
        notification.contentView.setOnClickPendingIntent(R.id.tv_stop, pendingIntentStart);
        notification.contentView.setOnClickPendingIntent(R.id.tv_next, pendingIntentNext);
        notification.contentView.setOnClickPendingIntent(R.id.ll_notifica, pendingIntentToActivity);
        notificationView.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
        bigNotificationView.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
        String logoImg = ECApplication.getInstance().getPlayLogo();
        loadNotificationIcon(logoImg);
        startForeground(1001, notification);
    }

    /**
     * Handles clicks on the notification buttons; every click first pauses the application's video
     * player, so a notification action stops video before acting on audio.
     */
    public class ServiceFromNotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            String action = intent.getAction();
            // A non-null flag extra makes last and next refresh only the title of the current
            // chapter without switching.
            String flag = intent.getStringExtra("flag");
            ECApplication.getInstance().getAliPlayer().pause();
            LogUtils.logDebug("ServiceFromNotificationBroadcastReceiver 听书= " + action);
            switch (action) {
                case "to_service_notify_operate_last_listen":
                    if (broadcastIntent == null) {
                        broadcastIntent = new Intent();
                    }
                    // With the listening activity gone the service switches itself through
                    // requestNextChapter, which moves backward because of this direction;
                    // otherwise the activity switches and the index here only picks the title to
                    // show.
                    playDirection = 2;
                    if (flag != null) {
                        String chapterName = chapterList.get(chapterIndex).getChapterName();
                        notificationView.setTextViewText(R.id.tv_title, chapterName);
                        bigNotificationView.setTextViewText(R.id.tv_title, chapterName);
                        if (notificationManager != null && notification != null) {
                            notificationManager.notify(1001, notification);
                        }
                    } else {
                        if (BackgroundPlayMP3ListenActivity.isActivityDestroyed) {
                            if (chapterList != null && chapterList.size() > chapterIndex) {
                                if (switchAllowed) {
                                    requestNextChapter();
                                }
                            }
                        } else {
                            broadcastIntent.setAction("to_activity_play_operate_last_listen");
                            sendBroadcast(broadcastIntent);
                            if (chapterList != null && chapterList.size() > chapterIndex) {
                                // At the last index the title wraps to the first entry; otherwise
                                // order mode steps back and other modes step forward, clamped at
                                // 0, so with five entries index 2 in order mode becomes 1 and
                                // index 4 becomes 0.
                                if (chapterIndex == chapterList.size() - 1) {
                                    chapterIndex = 0;
                                } else {
                                    if (ECApplication.getInstance().isCurrentOrder()) {
                                        chapterIndex--;
                                    } else {
                                        chapterIndex++;
                                    }
                                }
                                if (chapterIndex < 0) {
                                    chapterIndex = 0;
                                }
                                if (chapterList != null && chapterList.size() > chapterIndex) {
                                    String chapterName = chapterList.get(chapterIndex).getChapterName();
                                    notificationView.setTextViewText(R.id.tv_title, chapterName);
                                    bigNotificationView.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayName());
                                    if (notificationManager != null && notification != null) {
                                        notificationManager.notify(1001, notification);
                                    }
                                }
                            }
                        }
                    }
                    // Posted after either branch so subscribers learn that a notification switch
                    // happened.
                    EventBus.getDefault().post(new BusEventMarker());
                    break;
                case "to_service_notify_play_operate_start_listen":
                    // Toggling is refused while a video page is active, so the two players do not
                    // play at once.
                    if (ClassDetailVideoActivity.isActive || ChapterDetailNoBuyActivity.isRunning) {
                        ToastUtil.showShortToast("请先退出视频播放页面");
                        return;
                    }
                    // Both home-screen widgets are rebuilt with the play controls before the
                    // toggle.
                    if (ECApplication.getInstance().getAliListenPlayer() != null) {
                        ComponentName componentName = new ComponentName(context, AkaxOneWidgeProvider.class);
                        RemoteViews remoteViews = RemoteViewsHelper.buildPlayControlViews(context, R.layout.akax_one_widget_layout);
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                        appWidgetManager.updateAppWidget(componentName, remoteViews);
                        ComponentName componentName2 = new ComponentName(context, AkaxTwoWidgeProvider.class);
                        RemoteViews remoteViews2 = RemoteViewsHelper.buildPlayControlViews(context, R.layout.akax_two_widget_layout);
                        AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(context);
                        appWidgetManager2.updateAppWidget(componentName2, remoteViews2);
                    }
                    // Toggles by the last reported state: started pauses and releases focus, any
                    // other state starts and requests focus, and the button images are set
                    // directly because the state callback arrives later.
                    if (playState == IPlayer.started) {
                        player.pause();
                        AppStateUtils.abandonAudioFocus();
                        notificationView.setImageViewResource(R.id.tv_stop, R.mipmap.stop_black);
                        bigNotificationView.setImageViewResource(R.id.tv_big_stop, R.mipmap.stop_black);
                    } else {
                        player.start();
                        AppStateUtils.requestAudioFocus(BackgroundPlayMp3ListenService.this);
                        notificationView.setImageViewResource(R.id.tv_stop, R.mipmap.play_black);
                        bigNotificationView.setImageViewResource(R.id.tv_big_stop, R.mipmap.play_black);
                    }
                    if (notificationManager != null && notification != null) {
                        notificationManager.notify(1001, notification);
                    }
                    if (broadcastIntent == null) {
                        broadcastIntent = new Intent();
                    }
                    // A missing activity learns of the change through RefreshBusEvent; a live one
                    // gets the pause action, which is sent for both play and pause.
                    if (BackgroundPlayMP3ListenActivity.isActivityDestroyed) {
                        EventBus.getDefault().post(new RefreshBusEvent());
                    } else {
                        broadcastIntent.setAction("to_activity_play_operate_pause_listen");
                        sendBroadcast(broadcastIntent);
                    }
                    break;
                case "to_service_notify_operate_next_listen":
                    if (broadcastIntent == null) {
                        broadcastIntent = new Intent();
                    }
                    // Mirrors the last button with direction 1; in the activity branch order mode
                    // steps forward and other modes step back, wrapping from the last index to 0.
                    playDirection = 1;
                    if (flag != null) {
                        String chapterName = chapterList.get(chapterIndex).getChapterName();
                        notificationView.setTextViewText(R.id.tv_title, chapterName);
                        bigNotificationView.setTextViewText(R.id.tv_title, chapterName);
                        if (notificationManager != null && notification != null) {
                            notificationManager.notify(1001, notification);
                        }
                    } else {
                        if (BackgroundPlayMP3ListenActivity.isActivityDestroyed) {
                            if (chapterList != null && chapterList.size() > chapterIndex) {
                                if (switchAllowed) {
                                    requestNextChapter();
                                }
                            }
                        } else {
                            broadcastIntent.setAction("to_activity_play_operate_next_listen");
                            sendBroadcast(broadcastIntent);
                            if (chapterList != null && chapterList.size() > chapterIndex) {
                                if (chapterIndex == chapterList.size() - 1) {
                                    chapterIndex = 0;
                                } else {
                                    if (ECApplication.getInstance().isCurrentOrder()) {
                                        chapterIndex++;
                                    } else {
                                        chapterIndex--;
                                    }
                                }
                                if (chapterIndex < 0) {
                                    chapterIndex = 0;
                                }
                                String chapterName = chapterList.get(chapterIndex).getChapterName();
                                notificationView.setTextViewText(R.id.tv_title, chapterName);
                                bigNotificationView.setTextViewText(R.id.tv_title, chapterName);
                                if (notificationManager != null && notification != null) {
                                    notificationManager.notify(1001, notification);
                                }
                            }
                        }
                    }
                    EventBus.getDefault().post(new BusEventMarker());
                    break;
                case "to_service_notify_operate_next_15_listen":
                    // Moves the stored position by 15 seconds before seeking, so 40000 ms becomes
                    // 55000 ms.
                    currentPosition = currentPosition + 15000;
                    player.seekTo(currentPosition);
                    break;
                case "to_service_notify_operate_pre_15_listen":
                    currentPosition = currentPosition - 15000;
                    player.seekTo(currentPosition);
                    break;
                case "to_service_notify_to_activity_listen":
                    // Before Android 10 the state stays 0 and the splash screen opens; state 1
                    // reopens the listening activity on the current chapter, state 0 or 2 opens
                    // the splash screen, and other values open nothing.
                    KeyboardUtils2.bringAppToFront(context);
                    int state = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        state = KeyboardUtils2.getAppState(BackgroundPlayMp3ListenService.this, "com.gardario.haofangfa");
                    }
                    if (state == 1) {
                        Intent intent1 = new Intent(context, BackgroundPlayMP3ListenActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("id", ECApplication.getInstance().getBackgroundChapterId());
                        context.startActivity(intent1);
                    } else if (state == 0 || state == 2) {
                        Intent intent2 = new Intent(context, SplashActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                    break;
                case "to_service_notify_cannel_listen":
                    // Suppresses the next notification refresh, pauses and removes notification
                    // 1001, so the state callback from the pause does not post it again.
                    notificationSuppressed = true;
                    player.pause();
                    AppStateUtils.abandonAudioFocus();
                    if (notificationManager != null) {
                        notificationManager.cancel(1001);
                    }
                    break;
            }
        }
    }

    /**
     * Loads the cover from the CDN as a bitmap, showing the app icon while loading, and puts the
     * result in both notification views.
     */
    public void loadNotificationIcon(String logoImg) {
        Glide.with(this)
                .load(ApiConfig.cdnUrl + logoImg)
                .asBitmap()
                .placeholder(R.mipmap.app_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> glideAnimation) {
                        notificationView.setImageViewBitmap(R.id.iv_icon, resource);
                        bigNotificationView.setImageViewBitmap(R.id.iv_big_icon, resource);
                    }
                });
    }

    /**
     * Handles the app-local control broadcasts registered in onCreate.
     */
    public class ServiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            String action = intent.getAction();
            LogUtils.logDebug("tag_action service  =  " + action);
            switch (action) {
                // Full chapter starts update the notification title and set playSlice to 0; the
                // slice variants below set it to 1 and leave the title unchanged.
                case "to_service_play_operate_start_ali_listen":
                    startAliPlayback(intent.getStringExtra("url"));
                    updateNotificationTitle();
                    ECApplication.getInstance().playSlice = 0;
                    break;
                case "to_service_play_operate_start_url_listen":
                    startUrlPlayback(intent.getStringExtra("url"));
                    updateNotificationTitle();
                    ECApplication.getInstance().playSlice = 0;
                    break;
                case "to_service_play_operate_start_slice_ali_listen":
                    startAliPlayback(intent.getStringExtra("url"));
                    ECApplication.getInstance().playSlice = 1;
                    break;
                case "to_service_play_operate_start_slice_url_listen":
                    startUrlPlayback(intent.getStringExtra("url"));
                    ECApplication.getInstance().playSlice = 1;
                    break;
                case "to_service_play_operate_pause_listen":
                // Stopping for another player is handled the same way as a pause.
                case "background_stop_other_listen":
                    if (player != null) {
                        player.pause();
                        AppStateUtils.abandonAudioFocus();
                    }
                    break;
                case "to_service_play_operate_con_start_listen":
                    if (player != null) {
                        player.start();
                        AppStateUtils.requestAudioFocus(BackgroundPlayMp3ListenService.this);
                    }
                    break;
                case "to_service_play_operate_next_15s_listen":
                    currentPosition = currentPosition + 15000;
                    player.seekTo(currentPosition);
                    break;
                case "to_service_play_operate_last_15s_listen":
                    currentPosition = currentPosition - 15000;
                    player.seekTo(currentPosition);
                    break;
                case "background_start_time_listen":
                    long interval = intent.getLongExtra("timer", 0);
                    LogUtils.logDebug("BACKGROUND_START_TIME = " + interval);
                    // Any earlier countdown is cancelled first; only intervals above 3000 ms start
                    // a new one, so 0 or a short value just clears the timer.
                    if (sleepTimer != null) sleepTimer.cancel();
                    if (interval > 3000) {
                        CountDownHelper mCountDownTimerHelper = new CountDownHelper();
                        sleepTimer = mCountDownTimerHelper;
                        mCountDownTimerHelper.setTotalTime(interval);
                        mCountDownTimerHelper.setInterval(1000);
                        mCountDownTimerHelper.setCallback(new CountDownHelper.CountDownCallback() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (ECApplication.getInstance().isClose()) {
                                    ECApplication.getInstance().setTimerTime(millisUntilFinished);
                                } else {
                                    ECApplication.getInstance().setTimerTime(0);
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (ECApplication.getInstance().isClose()) {
                                    player.pause();
                                }
                            }
                        });
                        mCountDownTimerHelper.start();
                    }
                    break;
                case "to_service_play_operate_seek_poi_listen":
                    long pro = intent.getLongExtra("pro", 0);
                    // "pro" is the target position in milliseconds; the notification is refreshed
                    // before the seek.
                    refreshNotification();
                    player.seekTo(pro);
                    break;
                case "to_service_play_courseid_listen":
                    intent.getIntExtra("courseId", 0);
                    break;
                case "background_play_list_listen":
                    List<PlayChapterPageListBean.DataBean> playChapterPageListBean = (List<PlayChapterPageListBean.DataBean>) intent.getSerializableExtra("playListData");
                    // The list is replaced in place; chapterIndex is not reset here and is found
                    // again by chapter id on the next lookup.
                    chapterList.clear();
                    chapterList.addAll(playChapterPageListBean);
                    LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "ToService  BACKGROUND_PLAY_LIST = " + playChapterPageListBean.size());
                    break;
                case "up_load_studay_time_listen":
                    // Lets another component force an upload of the seconds counted so far.
                    reportStudyTime(1, studyTimeSeconds);
                    break;
                case "to_service_play_operate_last_listen":
                case "to_service_play_operate_next_listen":
                case "to_service_play_operate_jump_listen":
                case "to_service_play_operate_poi_listen":
                case "to_service_play_mode_single_listen":
                case "to_service_play_mode_order_listen":
                case "to_service_play_mode_loop_listen":
                    break;
                case "to_service_play_speed_listen":
                    // Missing extras fall back to normal speed 1.
                    float speedValue = intent.getFloatExtra("speedValue", 1);
                    if (player != null) {
                        player.setSpeed(speedValue);
                    }
                    break;
                case "to_service_play_local_listen":
                    int listenId = intent.getIntExtra("id", 0);
                    // An id of 0, which is also the default, is ignored by playLocal.
                    playLocal(listenId);
                    break;
            }
        }
    }

    private class SeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<BackgroundPlayMp3ListenService> serviceRef;

        public SeekCompleteListener(BackgroundPlayMp3ListenService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onSeekComplete() {
            BackgroundPlayMp3ListenService service = serviceRef.get();
        }
    }

    /**
     * Static and holding only a weak reference, so the player's listener does not keep a destroyed
     * service alive.
     */
    public static class PreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<BackgroundPlayMp3ListenService> serviceRef;

        public PreparedListener(BackgroundPlayMp3ListenService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onPrepared() {
            BackgroundPlayMp3ListenService service = serviceRef.get();
            if (service != null) {
                service.onPlayerPrepared();
            }
        }
    }

    private class CompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<BackgroundPlayMp3ListenService> serviceRef;

        public CompletionListener(BackgroundPlayMp3ListenService service) {
            serviceRef = new WeakReference<BackgroundPlayMp3ListenService>(service);
        }

        /**
         * With the listening activity open it decides what follows and only gets the complete
         * broadcast; otherwise the service applies the stop rules in order and then plays the next
         * chapter.
         */
        @Override
        public void onCompletion() {
            BackgroundPlayMp3ListenService service = serviceRef.get();
            if (service != null) {
                if (!BackgroundPlayMP3ListenActivity.isActivityDestroyed) {
                    if (broadcastIntent == null) {
                        broadcastIntent = new Intent();
                    }
                    broadcastIntent.setAction("to_activity_play_complete_listen");
                    sendBroadcast(broadcastIntent);
                } else {
                    // The stop-after-current setting pauses and clears the background chapter id,
                    // so later study-time reports send nothing until a new chapter is chosen.
                    if (ECApplication.getInstance().isOpenTimer()) {
                        if (player != null) {
                            player.pause();
                            AppStateUtils.abandonAudioFocus();
                            ECApplication.getInstance().setBackgroundChapterId(0);
                        }
                        return;
                    }
                    // The counter lives in ECApplication and grows by one per finished chapter;
                    // with the stop-after-two setting the first completion makes it 1 and playback
                    // continues, the second makes it 2, resets it to 0 and pauses.
                    if (ECApplication.getInstance().isTwoClose()) {
                        ECApplication.getInstance().currentInt++;
                        LogUtils.logDebug("ECApplication.i().currentInt222" + " service  ====  " + ECApplication.getInstance().currentInt);
                        if (ECApplication.getInstance().currentInt == 2) {
                            ECApplication.getInstance().currentInt = 0;
                            if (player != null) {
                                player.pause();
                                AppStateUtils.abandonAudioFocus();
                                ECApplication.getInstance().setBackgroundChapterId(0);
                            }
                            return;
                        }
                    }
                    // Same rule for three chapters: playback pauses when the counter reaches 3.
                    if (ECApplication.getInstance().isThreeClose()) {
                        ECApplication.getInstance().currentInt++;
                        LogUtils.logDebug("ECApplication.i().currentInt333" + " service  ====  " + ECApplication.getInstance().currentInt);
                        if (ECApplication.getInstance().currentInt == 3) {
                            ECApplication.getInstance().currentInt = 0;
                            if (player != null) {
                                player.pause();
                                AppStateUtils.abandonAudioFocus();
                                ECApplication.getInstance().setBackgroundChapterId(0);
                            }
                            return;
                        }
                    }
                    playNextChapter();
                }
            }
        }
    }

    private class ErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<BackgroundPlayMp3ListenService> serviceRef;

        public ErrorListener(BackgroundPlayMp3ListenService service) {
            serviceRef = new WeakReference<BackgroundPlayMp3ListenService>(service);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            BackgroundPlayMp3ListenService service = serviceRef.get();
            if (service != null) {
                // The error is reported to the activity, which decides how to continue.
                ToastUtil.showShortToast("播放出错 ，正在切换播放器 ");
                LogUtils.logDebug("ErrorInfo = " + errorInfo.getMsg());
                broadcastIntent.setAction("to_activity_play_error_listen");
                sendBroadcast(broadcastIntent);
            }
        }
    }

    /**
     * Fetches the neighbouring page of chapters for the course and adds it to chapterList, then
     * plays the adjacent chapter and refreshes the title after one second on a separate thread;
     * the title refresh runs even when the response reports an error.
     */
    public void loadPlayChapterPageList(String chapterId, String courseId, String keyword, String type, String order, String size) {
        Observable.create(new ObservableOnSubscribe<PlayChapterPageListBean>() {
            @Override
            public void subscribe(ObservableEmitter<PlayChapterPageListBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ListenBookBroadcastListApi.class)
                        .listListenBookBroadcasts(chapterId, courseId, keyword, type, order, size)
                        .enqueue(new BaseCallback<PlayChapterPageListBean>() {
                            @Override
                            public void onSuccess(Call<PlayChapterPageListBean> call, Response<PlayChapterPageListBean> response) {
                                PlayChapterPageListBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePageList((PlayChapterPageListBean) o);
                    }

                    public void handlePageList(PlayChapterPageListBean bean) throws Exception {
                        if (bean.getErrCode() == 0) {
                            // Moving backward from the first of several entries inserts the page
                            // at the front, otherwise it is appended; playAdjacentChapter then
                            // finds the index by id, so positions shifted by the insert are
                            // corrected.
                            chapterList.addAll(playDirection == 2 && chapterIndex == 0 && chapterList.size() > 1 ? 0 : chapterList.size(), bean.getData());
                            LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "service  loadPlayChapterPageList  playListData.size() ==== " + chapterList.size());
                            playAdjacentChapter();
                        }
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
     * Requires a non-empty chapterList, which callers check; the order flag becomes 2 or 1 for the
     * request, the page after the last entry is fetched at the end of the list, the page before
     * the first when moving back from index 0, and otherwise the neighbour is played at once.
     */
    public void requestNextChapter() {
        int currentOrder;
        if (ECApplication.getInstance().isCurrentOrder()) {
            currentOrder = 2;
        } else {
            currentOrder = 1;
        }
        LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "service  mPlayPoi = " + chapterIndex + "   ,   playListData.size() = " + chapterList.size());
        // A one-entry list takes this branch because index 0 is also the last index.
        if (chapterIndex == chapterList.size() - 1) {
            loadPlayChapterPageList(chapterList.get(chapterList.size() - 1).getId() + "", ECApplication.getInstance().getCourseId() + "", "", "1", currentOrder + "", "2");
        } else if ((0 == chapterIndex) && playDirection == 2) {
            loadPlayChapterPageList(chapterList.get(0).getId() + "", ECApplication.getInstance().getCourseId() + "", "", "1", currentOrder + "", "1");
        } else {
            playAdjacentChapter();
        }
    }

    /**
     * Finds the current chapter by id and steps by mode: single mode stops at the last entry after
     * setting the index to 0, order mode wraps from last to 0, other modes keep the index and
     * replay the same chapter.
     */
    public void playAdjacentChapter() {
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getId() == ECApplication.getInstance().getBackgroundChapterId()) {
                chapterIndex = i;
                break;
            }
        }
        if (playMode == modeSingle) {
            if (chapterList != null && chapterList.size() > 0) {
                if (chapterIndex == chapterList.size() - 1) {
                    chapterIndex = 0;
                    return;
                } else {
                    if (playDirection == 1) {
                        chapterIndex++;
                    } else {
                        chapterIndex--;
                    }
                }
            }
        } else if (playMode == modeOrder) {
            if (chapterList != null && chapterList.size() > 0) {
                if (chapterIndex == chapterList.size() - 1) {
                    chapterIndex = 0;
                } else if (playDirection == 1) {
                    chapterIndex++;
                } else {
                    chapterIndex--;
                }
            }
        }
        LogUtils.logDebugWithTag("BackgroundPlayMp3Service", "getChapterPlay mPlayPoi ===  " + chapterIndex);
        // Stepping back from index 0 gives -1, which is clamped so the first chapter is fetched.
        if (chapterIndex < 0) {
            chapterIndex = 0;
        }
        // With [A, B] and B playing, a fetched page [C, D] makes [A, B, C, D]; B is found at 1 and
        // order mode steps forward to 2, so C is fetched.
        if (chapterList.size() > 0 && chapterList.size() > chapterIndex) {
            fetchChapterPlay(ECApplication.getInstance().getToken(), chapterList.get(chapterIndex).getId());
        }
    }

    /**
     * Asks the server how to play a chapter; a failure pauses switching for two seconds on an
     * executor thread, while success on the main thread picks a source, updates widgets, logs the
     * play and sets the notification title.
     */
    public void fetchChapterPlay(String token, int chapterId) {
        Observable.create(new ObservableOnSubscribe<ChapterPlayBean>() {
            @Override
            public void subscribe(ObservableEmitter<ChapterPlayBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ListenBookChapterPlayApi.class)
                        .getListenBookChapterPlay(token, "" + chapterId)
                        .enqueue(new BaseCallback<ChapterPlayBean>() {
                            @Override
                            public void onSuccess(Call<ChapterPlayBean> call, Response<ChapterPlayBean> response) {
                                emitter.onNext(response.body());
                            }

                            @Override
                            public void showError(String errorMessage) {
                                LogUtils.logDebug("backgroundService = " + errorMessage);
                                switchAllowed = false;
                                ThreadUtils2.executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(2000);
                                            switchAllowed = true;
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleChapterPlay((ChapterPlayBean) o);
                    }

                    public void handleChapterPlay(ChapterPlayBean bean) throws Exception {
                        // The id is stored before playback so lookups by id, including
                        // updateNotificationTitle, find this chapter.
                        ECApplication.getInstance().setBackgroundChapterId(chapterId);
                        ChapterPlayBean.CourseChapterPlayBean chapterPlay = bean.getCourseChapterPlay();
                        // A downloaded chapter plays from its local file; otherwise play type 1
                        // uses a CDN path and other types first fetch a play URL by video id.
                        if (AppDataDao.getInstance().hasDownloadByClassId(chapterId)) {
                            playLocal(chapterId);
                        } else {
                            if (chapterPlay.getAndroidPlayType() == 1) {
                                startUrlPlayback(chapterPlay.getVideopath());
                                ECApplication.getInstance().playSliceBackground = 0;
                            } else {
                                loadVideoPlayUrl(chapterPlay.getVideoId());
                                ECApplication.getInstance().playSliceBackground = 0;
                            }
                        }
                        updateWidgets(chapterPlay);
                        MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIdKey, chapterId);
                        if (chapterId != 0) {
                            recordPlay("" + chapterId);
                        }
                        // The title comes from chapterList at chapterIndex, which
                        // playAdjacentChapter set before this request.
                        String chapterName = chapterList.get(chapterIndex).getChapterName();
                        notificationView.setTextViewText(R.id.tv_title, chapterName);
                        bigNotificationView.setTextViewText(R.id.tv_title, chapterName);
                        if (notificationManager != null && notification != null) {
                            notificationManager.notify(1001, notification);
                        }
                    }
                });
    }

    /**
     * Loads the speaker image at 150 by 150 pixels on an io thread, falling back to the scaled app
     * icon when loading fails, so a bitmap is always emitted.
     */
    public void updateWidgets(final ChapterPlayBean.CourseChapterPlayBean classPlay) {
        LogUtils.logDebugWithTag("BackgroundPlayMp3Service", " service imgUrl ======== " + AppPreferences.getHostImg(ECApplication.getInstance()) + classPlay.getSpeakerimage());
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap;
                try {
                    bitmap = Glide.with(BackgroundPlayMp3ListenService.this)
                            .load(AppPreferences.getHostImg(ECApplication.getInstance()) + classPlay.getSpeakerimage())
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleWidgetBitmap((Bitmap) o);
                    }

                    public void handleWidgetBitmap(Bitmap bitmap) throws Exception {
                        LogUtils.logDebug(" service b ======== " + bitmap);
                        // After 1.2 seconds on a separate thread both widgets get the chapter name
                        // and image, and the image as a string and the title are stored under the
                        // widget keys.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    sleep(1200);
                                    ComponentName componentName = new ComponentName(BackgroundPlayMp3ListenService.this, AkaxOneWidgeProvider.class);
                                    RemoteViews remoteViews = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMp3ListenService.this, R.layout.akax_one_widget_layout, classPlay.getChapterName(), bitmap);
                                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BackgroundPlayMp3ListenService.this);
                                    appWidgetManager.updateAppWidget(componentName, remoteViews);
                                    ComponentName componentName2 = new ComponentName(BackgroundPlayMp3ListenService.this, AkaxTwoWidgeProvider.class);
                                    RemoteViews remoteViews2 = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMp3ListenService.this, R.layout.akax_two_widget_layout, classPlay.getChapterName(), bitmap);
                                    AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(BackgroundPlayMp3ListenService.this);
                                    appWidgetManager2.updateAppWidget(componentName2, remoteViews2);
                                    MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogoKey, BitmapUtils.bitmapToString(bitmap));
                                    MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderTitleKey, classPlay.getChapterName());
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                });
    }

    /**
     * Records that a chapter was played; the request carries a timestamp in seconds and a
     * signature made from it, and success posts EventBusPlayLogBean and reloads the first page of
     * play history.
     */
    public void recordPlay(String chapterId) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String token = (SignUtils.sign(timestamp));
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ListenBookSavePlayLogApi.class)
                        .saveListenBookPlayLog(token, timestamp, ECApplication.getInstance().getToken(), chapterId)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleSaveResult((SimpleBean) o);
                    }

                    public void handleSaveResult(SimpleBean bean) throws Exception {
                        LogUtils.logDebug("BackgroundPlayMp3Service 记录播放成功 ");
                        EventBus.getDefault().post(new EventBusPlayLogBean());
                        loadPlayLogs(1);
                    }
                });
    }

    /**
     * Fetches a page of play history and, when it is not empty, clears playLogs and starts one
     * image load per record through addPlayLogItem.
     */
    public void loadPlayLogs(int page) {
        Observable.create(new ObservableOnSubscribe<PlayLogListPagerBean>() {
            @Override
            public void subscribe(ObservableEmitter<PlayLogListPagerBean> emitter) throws Exception {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                String token = (SignUtils.sign(timestamp));
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ListenBookPlayLogPageApi.class)
                        .listListenBookPlayLogs(token, timestamp, ECApplication.getInstance().getToken(), "" + page)
                        .enqueue(new BaseCallback<PlayLogListPagerBean>() {
                            @Override
                            public void onSuccess(Call<PlayLogListPagerBean> call, Response<PlayLogListPagerBean> response) {
                                PlayLogListPagerBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePlayLogs((PlayLogListPagerBean) o);
                    }

                    public void handlePlayLogs(PlayLogListPagerBean bean) throws Exception {
                        if (bean.getErrCode() == 0 && bean.getChapterPlayRecordList().getList().size() > 0) {
                            playLogs.clear();
                            for (int i = 0; i < bean.getChapterPlayRecordList().getList().size(); i++) {
                                addPlayLogItem(BackgroundPlayMp3ListenService.this,
                                        i,
                                        bean, bean.getChapterPlayRecordList().getList().get(i).getChapter().getChaptername(),
                                        bean.getChapterPlayRecordList().getList().get(i).getChapter().getSpeakerImage(),
                                        bean.getChapterPlayRecordList().getList().get(i).getChapter().getId());
                            }
                        }
                    }
                });
    }

    /**
     * Filled by the image loads in the order they finish, not in record order; each entry keeps
     * its position in pos so the original order can be rebuilt.
     */
    private List<WidgeProviderLogBean> playLogs = new ArrayList<>();

    /**
     * Builds one history entry with title, position and id, then adds it once its speaker image
     * has loaded; a failed load emits nothing, so that entry is not added.
     */
    public void addPlayLogItem(Context context, int pos, PlayLogListPagerBean bean, String title, String speakerImage, int id) {
        WidgeProviderLogBean widgeProviderLogBean = new WidgeProviderLogBean();
        widgeProviderLogBean.setTitle(title);
        widgeProviderLogBean.setPos(pos);
        widgeProviderLogBean.setId(id);
        LogUtils.logDebug("backService log  =======  title = " + title + "    , pos === " + pos);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap bitmap = Glide.with(context)
                            .load(AppPreferences.getHostImg(ECApplication.getInstance()) + speakerImage)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                    emitter.onNext(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleLogBitmap((Bitmap) o);
                    }

                    public void handleLogBitmap(Bitmap bitmap) throws Exception {
                        widgeProviderLogBean.setBitmapStr(BitmapUtils.bitmapToString(bitmap));
                        playLogs.add(widgeProviderLogBean);
                        // The list is stored and the history widget refreshed only when the entry
                        // count equals the record count, so a batch with a failed image is not
                        // stored.
                        if (bean.getChapterPlayRecordList().getList().size() == playLogs.size()) {
                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey, JsonUtils.toJson(playLogs));
                            RemoteViewsHelper.updateLogWidget(BackgroundPlayMp3ListenService.this);
                        }
                    }
                });
    }

    /**
     * Stops the study ticker, marks the service destroyed, unregisters EventBus and every
     * receiver, removes notifications, releases both locks and the upload runnable and leaves the
     * foreground.
     */
    @Override
    public void onDestroy() {
        stopStudyTimer();
        destroyed = true;
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // notificationReceiver is registered only when a notification was built, so the flag
        // decides whether it may be unregistered.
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
        if (handler != null && reportRunnable != null) {
            handler.removeCallbacks(reportRunnable);
        }
        stopForeground(true);
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        unregisterReceiver(screenReceiver);
        LogUtils.logDebug("service onDestroy");
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Set to null after release so acquireWakeLock can create a new one.
            wakeLock.release();
            wakeLock = null;
        }
    }

    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off and is held without a
            // timeout until releaseWakeLock; the tag is only a label.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ClassDetailVideoActivity");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private ScreenBroadcastReceiver screenReceiver;

    /**
     * Forwards screen broadcasts to the service through the field set in onCreate before
     * registration.
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        BackgroundPlayMp3ListenService service;

        @Override
        public void onReceive(Context context, Intent intent) {
            service.handleScreenEvent(intent);
        }
    }

    /**
     * Requests the play URLs for a video id and starts playback with the first URL in the
     * response.
     */
    private void loadVideoPlayUrl(String videoId) {
        Observable.create(new ObservableOnSubscribe<VideoPlayUrlBean>() {
            @Override
            public void subscribe(ObservableEmitter<VideoPlayUrlBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.ListenBookVideoPlayUrlApi.class)
                        .getListenBookVideoPlayUrl(ECApplication.getInstance().getToken(), videoId)
                        .enqueue(new BaseCallback<VideoPlayUrlBean>() {
                            @Override
                            public void onSuccess(Call<VideoPlayUrlBean> call, Response<VideoPlayUrlBean> response) {
                                VideoPlayUrlBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String errorMessage) {
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleVideoPlayUrl((VideoPlayUrlBean) o);
                    }

                    public void handleVideoPlayUrl(VideoPlayUrlBean bean) throws Exception {
                        startAliPlayback(bean.getPlayUrlData().get(0).getPlayURL());
                    }
                });
    }

    /**
     * On screen off the lock-screen activity is started as a new task, since a service has no task
     * of its own; exceptions from the launch are caught and printed.
     */
    private void handleScreenEvent(Intent intent) {
        try {
            String intentAction = intent.getAction();
            if (intentAction != null) {
                if (Intent.ACTION_SCREEN_OFF.equals(intentAction)) {
                    Intent lockIntent = new Intent(BackgroundPlayMp3ListenService.this, LockActivity.class);
                    lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(lockIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
