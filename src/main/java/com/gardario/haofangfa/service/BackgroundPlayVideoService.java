/*
 * Keeps video playback alive in the background and reports watch time to the server. onCreate
 * registers a receiver for two broadcasts, starts a one-second counter, and starts a 20-second
 * cycle that uploads the counted seconds. It also pauses and resumes the video player on
 * audio-focus changes. onStartCommand and the "play_video_title" broadcast post a foreground
 * notification whose title comes from the app. The "play_video_up_time" broadcast stores the
 * chapter id and hooks the player so position updates refresh currentPosition and are forwarded as
 * "to_fragment_info" broadcasts. The counter, the 20-second task and the receiver all run on the
 * main thread and share totalSeconds and currentPosition.
 */
package com.gardario.haofangfa.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.AppStateUtils;
import com.gardario.haofangfa.view.activity.ClassDetailVideoActivity;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class BackgroundPlayVideoService extends Service {
    private NotificationManager notificationManager;
    private Intent fragmentIntent;
    private ServiceBroadcastReceiver receiver;
    /**
     * Latest playback position in milliseconds, taken from the player's CurrentPosition info;
     * savePlayProgress turns it into seconds.
     */
    private long currentPosition;

    private int pendingSeconds = 0;
    public int totalSeconds = 0; //距上次上传以来的播放秒数
    private RemoteViews notificationViews;
    Notification notification;
    /**
     * This handler has no message handling; it is used only to post timerTask. Because the service
     * is created on the main thread, timerTask also runs there.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself before saving, so the 20-second cycle keeps going on every
            // run. Because the counter adds one per second, each save usually carries about 20
            // seconds.
            timerHandler.postDelayed(timerTask, 20000);

            BackgroundPlayVideoService.this.savePlayProgress(1, totalSeconds);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a sticky restart the intent can be null, and then no foreground notification is
        // posted.
        if (intent != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundWithChannel();
            } else {
                startForegroundLegacy();
            }
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    public class ServiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;
            String action = intent.getAction();
            LogUtils.logDebug("BackgroundPlayVideoService tag_action service  =  " + action);
            switch (action) {
                case "play_video_title":
                    // Re-posting the foreground notification refreshes its title from
                    // getPlayNameVideo.
                    startForegroundCompat();
                    break;
                case "play_video_up_time":
                    // The id defaults to 0 when the extra is absent, and savePlayProgress skips
                    // uploads while the id is 0.
                    int backgroundVideoId = intent.getIntExtra("backgroundVideoId", 0);
                    ECApplication.getInstance().setBackgroundVideoChapterId(backgroundVideoId);
                    AliPlayer videoAliPlayer = ECApplication.getInstance().getVideoAliPlayer();
                    videoAliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                        @Override
                        public void onStateChanged(int newState) {
                            ECApplication.getInstance().setPlayState(newState);

                            LogUtils.logDebug("BackgroundPlayVideoService onStateChanged onStateChanged  =  " + newState);

                        }
                    });

                    videoAliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                        @Override
                        public void onInfo(InfoBean infoBean) {
                            // Only CurrentPosition events are handled. The value is stored as an
                            // int in the app and kept as a long here, and the fragment gets it
                            // through the broadcast extra.
                            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                                ECApplication.getInstance().setVideoPosition((int) infoBean.getExtraValue());
                                if (fragmentIntent != null) {
                                    currentPosition = infoBean.getExtraValue();
                                    fragmentIntent.setAction("to_fragment_info");
                                    fragmentIntent.putExtra("mCurrentPosition", currentPosition);
                                    sendBroadcast(fragmentIntent);
                                }
                            }
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug("BackgroundPlayVideoService  onCreate");
        receiver = new ServiceBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("play_video_up_time");
        filter.addAction("play_video_title");
        registerReceiver(receiver, filter);
        // One Intent is created here and reused for every position broadcast; its action and extra
        // are overwritten each time.
        if (fragmentIntent == null) {
            fragmentIntent = new Intent();
        }

        // The one-second counter starts first. timerTask is then posted with no delay, so its
        // first save runs while totalSeconds is still 0 and uploads nothing; after that it saves
        // every 20 seconds.
        startTimer();
        if (timerHandler != null && timerTask != null) {
            timerHandler.removeCallbacks(timerTask);
            timerHandler.postDelayed(timerTask, 0);
        }

        ECApplication.getInstance().setBackgroundChapterId(-1);


        // The notification views must exist before onStartCommand builds the notification, and
        // onCreate always runs first.
        notificationViews = new RemoteViews(getPackageName(), R.layout.layout_notification_video);

        // The player is captured once here, so the focus callbacks always act on this instance.
        // Regaining focus resumes it, a temporary loss pauses it, a permanent loss only logs, and
        // ducking does nothing.
        AliPlayer videoAliPlayer = ECApplication.getInstance().getVideoAliPlayer();
        AppStateUtils.setOnAudioFocusListener(new AppStateUtils.AudioFocusListener() {
            @Override
            public void onGainFocus() {
                LogUtils.logDebug("video 重新获得焦点");
                if (videoAliPlayer != null) {
                    videoAliPlayer.start();
                }
            }

            @Override
            public void onLoseFocusPermanently() {
                LogUtils.logDebug("永久失去焦点");
            }

            @Override
            public void onLoseFocusTemporarily() {
                LogUtils.logDebug("video 暂时失去焦点");
                if (videoAliPlayer != null) {
                    videoAliPlayer.pause();
                }
            }

            @Override
            public void onDuck() {
            }
        });
    }

    /**
     * Nothing happens unless upTimeSum is above 0. A resource of 0 sends playTime 0; otherwise
     * playTime is currentPosition rounded up to whole seconds, so 12345 ms gives 13. The study
     * time is capped at 3000, so 4500 is sent as "3000" and 20 as "20". The upload is skipped
     * while the chapter id is 0, but totalSeconds is reset either way.
     */
    public void savePlayProgress(int resource, int upTimeSum) {
        if (upTimeSum > 0) {
            int playTime;

            if (resource == 0) {
                playTime = 0;
            } else {
                playTime = (int) (Math.ceil(currentPosition / 1000d));
            }
            LogUtils.logDebugWithTag("BackgroundPlayMP3VideoActivity", "playTime  ====  " + playTime);
            if (upTimeSum > 3000) {
                if (ECApplication.getInstance().getBackgroundVideoChapterId() != 0)
                    uploadStudyTime(String.valueOf(ECApplication.getInstance().getBackgroundVideoChapterId()), String.valueOf(playTime), "3000");
            } else {
                if (ECApplication.getInstance().getBackgroundVideoChapterId() != 0)
                    uploadStudyTime(String.valueOf(ECApplication.getInstance().getBackgroundVideoChapterId()), String.valueOf(playTime), String.valueOf(upTimeSum));
            }
            //本地计时清0
            totalSeconds = 0;
        }

    }

    /**
     * 每秒累计一次播放时长
     */
    public void startTimer() {
        // Any earlier interval is disposed first, so calling startTimer again does not leave two
        // counters each adding a second.
        stopTimer();
        // RxJava's interval ticks on its computation scheduler, and observeOn moves each tick to
        // the main thread, the same thread timerTask uses to read and reset totalSeconds.
        Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                countSeconds(aLong);
            }

            public void countSeconds(Long aLong) {
                // No time is counted while ClassDetailVideoActivity is active.
                if (ClassDetailVideoActivity.isActive)
                    return;
                // A second counts when the player status is started or equals 2.
                if (ECApplication.getInstance().getVideoAliPlayer().getPlayerStatus() == IPlayer.started || ECApplication.getInstance().getVideoAliPlayer().getPlayerStatus() == 2) {
                    totalSeconds++;
                    LogUtils.logDebugWithTag("BackgroundPlayMP3VideoActivity", "totalSeconds = " + totalSeconds);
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

    public Disposable timerDisposable;

    /**
     * The Retrofit call is enqueued from an io-scheduler subscription and runs asynchronously.
     * Only a successful response emits its body, and errors from showError are dropped. The
     * consumer runs on the main thread and logs when errCode is 0. The current time in
     * milliseconds is sent as the last argument.
     */
    public void uploadStudyTime(String chapterId, String videoTime, String studyTime) {
        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(ObservableEmitter<SimpleBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.SaveStudyTimeApi.class)
                        .saveStudyTime(ECApplication.getInstance().getToken(), chapterId, videoTime, studyTime, String.valueOf(System.currentTimeMillis()))
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                LogUtils.logDebug("saveStudyTime==" + response.toString());
                                emitter.onNext(response.body());
                            }

                            @Override
                            public void showError(String errorMsg) {
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SimpleBean>() {
            @Override
            public void accept(SimpleBean response) throws Exception {
                handleResult(response);
            }

            public void handleResult(SimpleBean response) throws Exception {
                if (response.getErrCode() == 0) {
                    LogUtils.logDebug("BackgroundPlayMP3VideoActivity 上传时长成功");
                }
            }

        });
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            // The field is cleared so that the next stopTimer call skips disposal.
            timerDisposable = null;
        }
    }

    /**
     * 当sdk >= Build.VERSION_CODES.O的时候调用此方法
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void startForegroundWithChannel() {
        String channelName = getString(R.string.channel_name);
        // The channel id string here must match the one given to the builder, or the notification
        // is not tied to this low-importance channel.
        NotificationChannel channel = new NotificationChannel("com.haofangfa.notification.channel", channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("description");

        Notification.Builder builder = new Notification.Builder(this, "com.haofangfa.notification.channel")
                .setWhen(System.currentTimeMillis());

        builder.setSmallIcon(R.mipmap.app_icon)
                .setOngoing(true)
                .setCustomContentView(notificationViews)
                .setCustomBigContentView(notificationViews)
                .setPriority(Notification.PRIORITY_LOW);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        notification = builder.build();
        // FLAG_AUTO_CANCEL is added to this notification object, while startForeground receives a
        // second builder.build() result.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationViews.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayNameVideo());
        // Both paths use id 1001, so each call replaces the same foreground notification rather
        // than adding a new one.
        startForeground(1001, builder.build());
    }

    /**
     * 当sdk < Build.VERSION_CODES.O的时候,调用此方法
     */
    @SuppressLint("NewApi")
    private void startForegroundLegacy() {
        // Before Android O there are no channels, so the builder takes the custom layout through
        // setContent and has no channel id.
        Notification.Builder builder = new Notification.Builder(this)
                .setWhen(System.currentTimeMillis())
                .setContent(notificationViews)
                .setSmallIcon(R.mipmap.app_icon)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_LOW)
                .setAutoCancel(true);
        notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationViews.setTextViewText(R.id.tv_title, ECApplication.getInstance().getPlayNameVideo());
        startForeground(1001, notification);
    }

    public void startForegroundCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundWithChannel();
        } else {
            startForegroundLegacy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (notificationManager != null) {
            // cancelAll removes every notification this app has posted, not only id 1001.
            notificationManager.cancelAll();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        stopTimer();
        // Removing the callbacks stops the 20-second save cycle; stopTimer has already ended the
        // one-second counter.
        timerHandler.removeCallbacks(timerTask);
    }
}
