/*
 * Runs audio chapter playback in a foreground service built on IjkMediaPlayer, controlled through
 * in-package broadcasts. One receiver takes play-mode and transport commands from the app, and
 * another takes the previous, play/pause and next buttons of the custom notification. onCreate
 * acquires the wake and Wi-Fi locks, starts the study timer and posts the foreground notification,
 * and the later handlers rely on the fields it fills. To play a chapter, the service reads the
 * current ChapterDetailsBean from ECApplication, builds a CDN URL and starts a fresh player;
 * completion or a button picks the next index by the static playMode, fetches that chapter over
 * Retrofit and plays it only if the path ends in mp3. A background thread copies progress into the
 * application's PlayBean each second, and the service reports changes to the app with
 * to_activity_* broadcasts.
 */
package com.gardario.haofangfa.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.PlayBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Started service (onBind returns null) that outlives each chapter: the player is torn down and
 * rebuilt per chapter, while the locks and study timer are set up in onCreate and released in
 * onDestroy.
 */
public class ForegroundIjkPlayerService extends Service {
    /**
     * Null until startPlayer runs and again after releasePlayer; the handlers here check for null
     * before touching it.
     */
    private IjkMediaPlayer player;
    /**
     * Progress thread, created only when this is null, so releasePlayer must interrupt and clear
     * it before the next startPlayer can start a new one.
     */
    private Thread playerThread = null;
    /**
     * Skip distance for the 15-second back and forward commands, in milliseconds (15000).
     */
    private long seekStepMs = 15 * 1000;

    /**
     * Mode codes compared by playNextByMode: SINGLE replays the current chapter, ORDER advances
     * and stops at the end, LOOP advances and wraps to the first.
     */
    private static int MODE_SINGLE = 1;
    private static int MODE_ORDER = 2;
    private static int MODE_LOOP = 3;
    /**
     * Static, so a mode set by broadcast persists across service instances in the same process;
     * starts as in-order play.
     */
    private static int playMode = MODE_ORDER;

    private ECApplication app;
    /**
     * The service's own record of whether audio is running, set by the player listeners and by
     * pause and resume; the notification toggle and icon read it instead of querying the player.
     */
    private boolean playing = false;

    /**
     * Handles the three buttons of the custom notification; it is registered by whichever
     * notification-creation method ran in onCreate.
     */
    public class ServiceFromNotificationBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action would otherwise throw in the string switch below.
            if (intent == null || intent.getAction() == null) return;

            String action = intent.getAction();
            Log.e("tag_action", "" + action);
            switch (action) {
                case "to_service_notify_operate_last":
                    playPrevious();
                    break;

                // One button toggles: the `playing` flag decides between pause and resume, and
                // then the icon is redrawn for the new state.
                case "to_service_notify_play_operate_start":
                    if (playing) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                    updatePlayPauseIcon();
                    break;

                // Next follows the current play mode, the same path as a natural track completion.
                case "to_service_notify_operate_next":
                    playNextByMode();
                    break;
            }
        }
    }

    /**
     * Receives commands from the app's own screens; only the actions added to the filter in
     * onCreate reach it.
     */
    public class ServiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) return;

            String action = intent.getAction();
            Log.e("tag_action", "" + action);
            switch (action) {
                // A mode change only affects which chapter follows a completion or a Next press;
                // the current track keeps playing.
                case "to_service_play_mode_order":
                    playMode = MODE_ORDER;
                    Log.e("tag_mode", "" + playMode);
                    break;

                case "to_service_play_mode_loop":
                    playMode = MODE_LOOP;
                    Log.e("tag_mode", "" + playMode);
                    break;

                case "to_service_play_mode_single":
                    playMode = MODE_SINGLE;
                    Log.e("tag_mode", "" + playMode);
                    break;

                // This case only stops and releases the player; no new chapter is loaded here.
                case "to_service_play_operate_last":
                    releasePlayer();
                    break;

                case "to_service_play_operate_next":
                    releasePlayer();
                    break;

                // Plays whatever ChapterDetailsBean ECApplication holds at that moment; nothing
                // happens if it or its path is null.
                case "to_service_play_operate_start":
                    playCurrentChapter();
                    break;

                case "to_service_play_operate_pause":
                    pausePlayback();
                    updatePlayPauseIcon();
                    break;

                case "to_service_play_operate_con_start":
                    resumePlayback();
                    updatePlayPauseIcon();
                    break;

                // Releases the player and the progress thread but keeps the service, the locks and
                // the notification.
                case "to_service_play_operate_poi":
                    releasePlayer();
                    break;

                // Rewinds only when more than 15 s have played: at 20000 ms it seeks to 5000, and
                // at 10000 ms it does nothing rather than going to 0.
                case "to_service_play_operate_last_15s":
                    if (player != null) {
                        long currentPos = player.getCurrentPosition();
                        if (currentPos > seekStepMs) {
                            player.seekTo(currentPos - seekStepMs);
                        }
                    }
                    break;

                // Skips ahead only when more than 15 s remain: with duration 60000 and position
                // 50000, 10000 ms remain, so no seek happens.
                case "to_service_play_operate_next_15s":
                    if (player != null) {
                        long currentPos = player.getCurrentPosition();
                        long duration = player.getDuration();
                        if (duration - currentPos > seekStepMs) {
                            player.seekTo(currentPos + seekStepMs);
                        }
                    }
                    break;

                // Absolute seek in ms from a long extra, which defaults to 0 (the start) when
                // absent; the seek-complete listener then restarts playback.
                case "to_service_play_operate_seek_poi":
                    long seekTime = intent.getLongExtra("seek", 0);
                    if (player != null) {
                        player.seekTo(seekTime);
                    }
                    break;

                // Reads an int extra named time; 0 or a missing extra is ignored, so this case
                // never jumps to the very start.
                case "to_service_play_operate_jump":
                    long time = intent.getIntExtra("time", 0);
                    if (time != 0 && player != null) {
                        player.seekTo(time);
                    }
                    break;
            }
        }
    }

    /**
     * Once a second, while playing and while a PlayBean exists, writes position and duration (in
     * ms) into the shared PlayBean and announces the update. An interrupt ends the loop; any other
     * exception in a pass is dropped and the loop keeps going while `running` is true.
     */
    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            // `running` is never set to false in this class, so the loop ends through the
            // interrupt that releasePlayer sends.
            while (running) {
                try {
                    // The PlayBean is created in onPrepared, so nothing is written until the first
                    // prepare completes.
                    if (!progressUpdatePaused && player != null
                            && player.isPlaying() && app.getPlayBean() != null && player != null) {
                        Long curPos = player.getCurrentPosition();
                        Long duration = player.getDuration();

                        updateProgress(duration, curPos);
                        broadcastCurrentPoi();
                    }
                    // The interrupt from releasePlayer usually lands during this sleep, and the
                    // InterruptedException branch then ends the thread.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    /**
     * One shared notification: the create methods build it, and playCurrentChapter and
     * updatePlayPauseIcon change it and repost it under id 1001.
     */
    Notification notification;
    /**
     * Held from onCreate until onDestroy so that streaming keeps the Wi-Fi radio up while the
     * screen is off.
     */
    private WifiManager.WifiLock wifiLock;
    private ServiceBroadcastReceiver serviceReceiver;
    /**
     * Partial wake lock held for the service's whole life; null means it is not held.
     */
    PowerManager.WakeLock wakeLock = null;
    boolean running = true;
    /**
     * When true, ProgressUpdater skips writing progress; it defaults to false.
     */
    boolean progressUpdatePaused;
    // Set once playback is prepared; cleared when the loaded chapter is not an MP3
    boolean trackStudyTime = false;

    /**
     * Acquires only once, because the null check prevents a second reference-counted hold;
     * releaseWakeLock resets the field to null so the lock can be taken again.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // PARTIAL keeps the CPU running with the screen off; ON_AFTER_RELEASE affects the
            // screen timeout when the lock is released.
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK,
                    "PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * On Android 13 and later, receivers are registered as not exported; on earlier versions,
     * senders must instead hold a permission named after the package. Both the app receiver and
     * the notification receiver are registered here.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Start study time tracker
        this.startStudyTimer();

        // Register broadcast receiver for player control
        serviceReceiver = new ServiceBroadcastReceiver();
        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction("to_service_play_mode_single");
        receiverFilter.addAction("to_service_play_mode_order");
        receiverFilter.addAction("to_service_play_mode_loop");
        receiverFilter.addAction("to_service_play_operate_last");
        receiverFilter.addAction("to_service_play_operate_next");
        receiverFilter.addAction("to_service_play_operate_start");
        receiverFilter.addAction("to_service_play_operate_pause");
        receiverFilter.addAction("to_service_play_operate_seek_poi");
        receiverFilter.addAction("to_service_play_operate_con_start");
        receiverFilter.addAction("to_service_play_operate_poi");
        receiverFilter.addAction("to_service_play_operate_last_15s");
        receiverFilter.addAction("to_service_play_operate_next_15s");
        receiverFilter.addAction("to_service_play_operate_jump");
        // Actions missing from this filter never reach ServiceBroadcastReceiver, so each new
        // command needs a line above.
        this.registerAppReceiver(serviceReceiver, receiverFilter);

        acquireWakeLock();

        // Must be set before the notification is created below: the channel path uses it to create
        // its channel, and later updates post through it.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Create a persistent wifi lock
        wifiLock = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).createWifiLock(
                WifiManager.WIFI_MODE_FULL, "wifilock");
        wifiLock.acquire();

        // Shared application singleton that holds the chapter list, the play index and the
        // PlayBean read throughout the service.
        app = ECApplication.getInstance();

        // A single RemoteViews backs the notification; its tv_title, tv_last, tv_stop and tv_next
        // views are wired in the create methods.
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification);

        // Notification channels exist only from API 26, so the channel-based builder is used only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createForegroundNotification();
        } else {
            createLegacyNotification();
        }
    }

    /**
     * Start IJK player to play a URL/MP3
     */
    private void startPlayer(String url) {
        try {
            // Each call replaces the field with a new player instance.
            player = new IjkMediaPlayer();
            // The player's own wake mode keeps the CPU up during playback, separately from the
            // service's wake lock.
            player.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            // Preparation is asynchronous, so playback begins in onPrepared below, not here.
            player.prepareAsync();

            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mediaPlayer) {
                    // A fresh PlayBean for each prepared track resets the progress data, and it is
                    // what lets ProgressUpdater start writing.
                    PlayBean playBean = new PlayBean();
                    app.setPlayBean(playBean);
                    player.start();
                    playing = true;
                    trackStudyTime = true;
                    // Tells the app's screens that playback began.
                    notifyPlayStarted();
                }
            });

            player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mediaPlayer) {
                    // Restarts playback after every seek, including a seek made while paused.
                    // `playing` is set to match.
                    player.start();
                    playing = true;
                }
            });

            player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    // At the end of a track the flag is cleared and the next chapter is chosen by
                    // playMode.
                    playing = false;
                    playNextByMode();
                }
            });

            player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // On error only the flag is updated; no retry and no move to the next chapter
                    // happen here.
                    playing = false;
                    return false;
                }
            });

            // Start progress updater thread
            if (this.playerThread == null) {
                // The thread survives seeks and pauses and is replaced only after releasePlayer
                // clears the field.
                this.playerThread = new Thread(new ProgressUpdater());
                this.playerThread.start();
            }

        } catch (IOException e) {
            // An IOException from setDataSource is only printed; no broadcast is sent.
            e.printStackTrace();
        }
    }

    /**
     * Play the current chapter's video/audio
     */
    private void playCurrentChapter() {
        // loadChapterAndPlay stores the chapter details in ECApplication before calling here.
        ChapterDetailsBean beanp = ECApplication.getInstance().getCurPlayChapterDetailsBean();
        if (beanp == null || beanp.getCourseChapterEntity() == null
                || beanp.getCourseChapterEntity().getVideopath() == null)
            return;

        // On API 16 and later the title goes into the expanded view; otherwise it goes into
        // tv_stop of the compact view, matching how the notification was built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView.setTextViewText(R.id.tv_title,
                    beanp.getCourseChapterEntity().getChaptername());
        } else {
            notification.contentView.setTextViewText(R.id.tv_stop,
                    beanp.getCourseChapterEntity().getChaptername());
        }
        // Reposting under 1001, the foreground id, replaces the visible notification.
        notificationManager.notify(1001, notification);
        // The stream URL is ApiConfig.cdnUrl followed directly by the chapter's videopath, with no
        // separator added.
        String url = ApiConfig.cdnUrl + beanp.getCourseChapterEntity().getVideopath();
        startPlayer(url);
    }

    /**
     * Pauses only when audio is actually playing, so the app hears of a pause only when one
     * happened.
     */
    private void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playing = false;
            Intent intent = new Intent();
            intent.setAction("to_activity_play_operate_pause");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    /**
     * Unlike pause, the start broadcast is sent even when nothing was resumed, for example with no
     * player or with audio already playing.
     */
    private void resumePlayback() {
        if (player != null && !player.isPlaying()) {
            player.start();
            playing = true;
        }
        Intent intent = new Intent();
        intent.setAction("to_activity_play_operate_start");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // The timer is stopped first so that its tick cannot call saveStudyTime during teardown.
        this.cancelStudyTimer();
        if (serviceReceiver != null) {
            unregisterReceiver(serviceReceiver);
        }
        // Study time is saved before releasePlayer, because saveStudyTime returns early once
        // player is null.
        if (trackStudyTime && app != null) {
            CourseChapterListBean1 courseChapterListBean1 = app.getCourseChapterListBean1();
            if (courseChapterListBean1 != null) {
                // The chapter id comes from the app's current play index.
                saveStudyTime(courseChapterListBean1.getCourseChapterList()
                        .get(app.getPlayPoi()).getId());
            }
        }
        releasePlayer();
        releaseWakeLock();
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
            wifiLock = null;
        }
        // true also removes the notification when leaving the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    private void releasePlayer() {
        // Interrupting ends ProgressUpdater, and clearing the field lets the next startPlayer
        // create a new thread.
        if (playerThread != null) {
            playerThread.interrupt();
            playerThread = null;
        }
        if (player != null) {
            // stop is called only while playing, release always follows, and the field is cleared
            // so that later null checks skip the old instance.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        // Only a hint to the VM to collect the discarded player.
        System.gc();
    }

    /**
     * Called when play starts - can be used to notify the app
     */
    public void notifyPlayStarted() {
        Intent intent = new Intent();
        intent.setAction("to_activity_play_operate_start");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Called periodically while playing - announces that the progress was updated
     */
    public void broadcastCurrentPoi() {
        // Carries no extras: receivers read the position from the PlayBean in ECApplication, which
        // updateProgress filled just before this call.
        Intent intent = new Intent();
        intent.setAction("to_activity_play_operate_cur_poi");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Formats both times as mm:ss with no cap on minutes, after truncating to whole seconds:
     * 125000 ms gives 125 s, so 02:05, and 3723000 ms gives 62 min 3 s, so 62:03. It then writes
     * the raw ms values and both strings into the PlayBean through chained setters, so the
     * PlayBean must exist; ProgressUpdater checks this before calling.
     */
    private void updateProgress(long totalDuration, long currentPosition) {
        long curSec = (currentPosition / 1000);
        long totalSec = (totalDuration / 1000);

        long cm = curSec / 60;
        String ch = "";
        // Minutes below 10 get a leading zero: 2 becomes 02.
        if (cm <= 9) {
            ch += "0" + cm + ":";
        } else {
            ch += cm + ":";
        }

        long cs = curSec % 60;
        if (cs <= 9) {
            ch += "0" + cs;
        } else {
            ch += cs;
        }

        cm = totalSec / 60;
        String th = "";
        if (cm <= 9) {
            th += "0" + cm + ":";
        } else {
            th += cm + ":";
        }
        cs = totalSec % 60;
        if (cs <= 9) {
            th += "0" + cs;
        } else {
            th += cs;
        }

        app.getPlayBean()
                .setDuraction(totalDuration)
                .setCurPosition(currentPosition)
                .setTotalStr(th)
                .setCurStr(ch);
    }

    private void playNextByMode() {
        CourseChapterListBean1 bean = app.getCourseChapterListBean1();
        int poi = app.getPlayPoi();
        // Needs a known index (not -1) and a non-empty chapter list; otherwise nothing happens.
        if (poi != -1 && bean != null && bean.getCourseChapterList() != null
                && bean.getCourseChapterList().size() > 0) {
            if (playMode == MODE_ORDER) {
                // In order mode nothing is loaded at the last index, so playback simply ends
                // there.
                if (poi != bean.getCourseChapterList().size() - 1) {
                    // Study time for the finished chapter is saved before releasePlayer, because
                    // saveStudyTime needs the player.
                    saveStudyTime(bean.getCourseChapterList().get(poi).getId());
                    poi++;
                    releasePlayer();
                    // The new index is stored before the fetch so that broadcastNextOrLast reports
                    // the new position.
                    app.setPlayPoi(poi);
                    // Direction 1 makes the load announce next to the app.
                    this.loadChapterAndPlay(bean.getCourseChapterList().get(poi).getId(),
                            ECApplication.getInstance().getToken(), 1);
                }
            } else if (playMode == MODE_LOOP) {
                saveStudyTime(bean.getCourseChapterList().get(poi).getId());
                // Wraps from the last index to 0: with 5 chapters, index 4 goes to 0 and index 2
                // goes to 3.
                poi = (poi == bean.getCourseChapterList().size() - 1) ? 0 : poi + 1;
                releasePlayer();
                app.setPlayPoi(poi);
                this.loadChapterAndPlay(bean.getCourseChapterList().get(poi).getId(),
                        ECApplication.getInstance().getToken(), 1);
            } else if (playMode == MODE_SINGLE) {
                saveStudyTime(bean.getCourseChapterList().get(poi).getId());
                releasePlayer();
                // Single mode replays the stored chapter details directly, with no fetch.
                playCurrentChapter();
            }
        }
    }

    /**
     * Load a chapter by ID from the API; plays it if it is an MP3, otherwise stops the service.
     */
    public void loadChapterAndPlay(final int chapterId, final String token, final int direction) {
        Observable.create(new ObservableOnSubscribe<ChapterDetailsBean>() {
            @Override
            public void subscribe(ObservableEmitter<ChapterDetailsBean> emitter) throws Exception {
                // Request timestamp in whole seconds, signed with SignUtils and sent along with
                // the signature.
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                // The Retrofit call is enqueued asynchronously, so results arrive through the
                // callback rather than on the io scheduler's thread.
                ApiClient.getDefaultRetrofit()
                        .create(ApiService.CourseChapter20Api.class)
                        .getChapterDetails(SignUtils.sign(time), time, chapterId, token)
                        .enqueue(new BaseCallback<ChapterDetailsBean>() {
                            @Override
                            public void onSuccess(Call<ChapterDetailsBean> call,
                                    Response<ChapterDetailsBean> response) {
                                ChapterDetailsBean beanp = response.body();
                                // Only the success path emits. The error path emits nothing and
                                // onComplete is never called, so no chapter plays after a failed
                                // request.
                                emitter.onNext(beanp);
                            }

                            @Override
                            public void showError(String e) {
                                if (app.getPlayPoi() >= 0) {
                                    int poi = app.getPlayPoi();
                                    app.setPlayPoi(poi);
                                }
                            }
                        });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChapterDetailsBean>() {
                    @Override
                    public void accept(ChapterDetailsBean bean) throws Exception {
                        // The chapter plays only when errCode is 0 and a path is present; any
                        // other response is dropped without notice.
                        if (bean.getErrCode() == 0 && bean.getCourseChapterEntity() != null
                                && bean.getCourseChapterEntity().getVideopath() != null) {
                            String beanpath = bean.getCourseChapterEntity().getVideopath();
                            // The type is the text after the last dot, so audio/1.mp3 gives mp3;
                            // with no dot, lastIndexOf returns -1 and the whole path is used.
                            String videoType = beanpath.substring(beanpath.lastIndexOf(".") + 1,
                                    beanpath.length());

                            // The details are stored first because playCurrentChapter reads them
                            // back from ECApplication.
                            app.setCurPlayChapterDetails(bean);
                            // Only an exact mp3 or MP3 counts as audio; any other extension stops
                            // the service.
                            if (videoType.equals("mp3") || videoType.equals("MP3")) {
                                broadcastNextOrLast(direction);
                                playCurrentChapter();
                            } else {
                                // Cleared so that onDestroy, reached through stopSelf, skips
                                // saving study time.
                                trackStudyTime = false;
                                broadcastNextOrLast(direction);
                                ForegroundIjkPlayerService.this.stopForeground(true);
                                ForegroundIjkPlayerService.this.stopSelf();
                            }
                        }
                    }
                });
    }

    // === Study time tracking ===
    int studySeconds = 0;
    /**
     * studySeconds above counts the seconds of real playback since the last reset; this handle
     * from the interval observer lets cancelStudyTimer stop the counting.
     */
    Disposable timerDisposable;

    /**
     * Ticks every second on the main thread for the service's whole life, starting in onCreate
     * before any player exists.
     */
    public void startStudyTimer() {
        Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Counts only while audio is actually playing, so pauses and gaps between
                        // chapters add nothing.
                        if (player != null && player.isPlaying()) {
                            studySeconds++;
                            LogUtils.logDebug("saveStudyTime==ForegroundIjkPlayerService==Timer==" + studySeconds);
                            // From 10 counted seconds on, every tick calls saveStudyTime for the
                            // current chapter; the counter returns to 0 only when that call resets
                            // it.
                            if (studySeconds >= 10) {
                                CourseChapterListBean1 courseChapterListBean1 = app.getCourseChapterListBean1();
                                // Requires the chapter list to be loaded and the play index to be
                                // valid whenever a player is playing.
                                saveStudyTime(courseChapterListBean1.getCourseChapterList()
                                        .get(app.getPlayPoi()).getId());
                            }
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

    public void cancelStudyTimer() {
        // Disposes only once; a repeat call, or a call before subscription, does nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Direction 1 sends next and any other value sends last; both carry the already-updated play
     * index as position.
     */
    private void broadcastNextOrLast(int direction) {
        if (direction == 1) {
            Intent nextIntent = new Intent();
            nextIntent.setAction("to_activity_play_operate_next");
            nextIntent.putExtra("position", app.getPlayPoi());
            nextIntent.setPackage(getPackageName());
            sendBroadcast(nextIntent);
        } else {
            Intent lastIntent = new Intent();
            lastIntent.setAction("to_activity_play_operate_last");
            lastIntent.putExtra("position", app.getPlayPoi());
            lastIntent.setPackage(getPackageName());
            sendBroadcast(lastIntent);
        }
    }

    // === Notification creation ===

    public void createForegroundNotification() {
        // The channel name comes from resources, and IMPORTANCE_LOW shows the notification without
        // sound.
        String bigRemark = this.getString(R.string.channel_name);
        String CHANNEL_ONE_ID = "com.haofangfa.notification.channel";
        String CHANNEL_ONE_NAME = bigRemark;

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("description");
        Notification.Builder builder = new Notification
                .Builder(this, CHANNEL_ONE_ID)
                .setWhen(System.currentTimeMillis());

        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true);

        notificationManager.createNotificationChannel(notificationChannel);

        notification = builder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // All three PendingIntents use request code 0 but differ in action, so Android keeps them
        // distinct. FLAG_IMMUTABLE is needed for PendingIntents on recent target levels.
        PendingIntent lastIntentNote = PendingIntent.getBroadcast(
                this,
                0,
                new Intent("to_service_notify_operate_last").setPackage(getPackageName()),
                PendingIntent.FLAG_IMMUTABLE);

        PendingIntent stopIntentNote = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_play_operate_start").setPackage(getPackageName()),
                PendingIntent.FLAG_IMMUTABLE);

        PendingIntent nextIntentNote = PendingIntent.getBroadcast(
                this,
                0,
                new Intent("to_service_notify_operate_next").setPackage(getPackageName()),
                PendingIntent.FLAG_IMMUTABLE);

        // The notification receiver is registered here, not in onCreate, and matches only these
        // three actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("to_service_notify_operate_last");
        filter.addAction("to_service_notify_play_operate_start");
        filter.addAction("to_service_notify_operate_next");
        ServiceFromNotificationBroadcastReceiver receiver =
                new ServiceFromNotificationBroadcastReceiver();
        registerAppReceiver(receiver, filter);

        // API 26 and later always pass this check, so on this path the buttons are wired into the
        // expanded view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = remoteViews;
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_last,
                    lastIntentNote);
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_stop,
                    stopIntentNote);
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_next,
                    nextIntentNote);
        } else {
            notification.contentView = remoteViews;
            notification.contentView.setOnClickPendingIntent(R.id.tv_last,
                    lastIntentNote);
            notification.contentView.setOnClickPendingIntent(R.id.tv_stop,
                    stopIntentNote);
            notification.contentView.setOnClickPendingIntent(R.id.tv_next,
                    nextIntentNote);
        }

        // Enters the foreground under id 1001, the id later updates reuse. It passes a new build
        // from the builder, not the `notification` field set up above.
        startForeground(1001, builder.build());
    }

    private void createLegacyNotification() {
        // Pre-API 26 path: no channel is created, and the compact content is set from remoteViews
        // directly.
        notification = new Notification.Builder(this).setWhen(System.currentTimeMillis())
                .setContent(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true).setAutoCancel(true).build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        // Flag 0 gives mutable PendingIntents, which platforms before API 31 allow.
        PendingIntent lastIntentNote = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_last").setPackage(getPackageName()), 0);
        PendingIntent stopIntentNote = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_play_operate_start").setPackage(getPackageName()), 0);
        PendingIntent nextIntentNote = PendingIntent.getBroadcast(this, 0,
                new Intent("to_service_notify_operate_next").setPackage(getPackageName()), 0);

        IntentFilter filter = new IntentFilter();
        filter.addAction("to_service_notify_operate_last");
        filter.addAction("to_service_notify_play_operate_start");
        filter.addAction("to_service_notify_operate_next");
        ServiceFromNotificationBroadcastReceiver receiver =
                new ServiceFromNotificationBroadcastReceiver();
        registerAppReceiver(receiver, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = remoteViews;
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_last,
                    lastIntentNote);
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_stop,
                    stopIntentNote);
            notification.bigContentView.setOnClickPendingIntent(R.id.tv_next,
                    nextIntentNote);
        } else {
            notification.contentView = remoteViews;
            notification.contentView.setOnClickPendingIntent(R.id.tv_last,
                    lastIntentNote);
            notification.contentView.setOnClickPendingIntent(R.id.tv_stop,
                    stopIntentNote);
            notification.contentView.setOnClickPendingIntent(R.id.tv_next,
                    nextIntentNote);
        }
        // Unlike the channel path, this passes the same `notification` object that later updates
        // modify.
        startForeground(1001, notification);
    }

    /**
     * Sets the tv_stop image from `playing` (play_black while playing, stop_black otherwise) and
     * reposts under the foreground id.
     */
    private void updatePlayPauseIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (playing) {
                notification.bigContentView.setImageViewResource(R.id.tv_stop,
                        R.mipmap.play_black);
            } else {
                notification.bigContentView.setImageViewResource(R.id.tv_stop,
                        R.mipmap.stop_black);
            }
        } else {
            if (playing) {
                notification.contentView.setImageViewResource(R.id.tv_stop,
                        R.mipmap.play_black);
            } else {
                notification.contentView.setImageViewResource(R.id.tv_stop,
                        R.mipmap.stop_black);
            }
        }
        notificationManager.notify(1001, notification);
    }

    /**
     * Steps back one chapter, wrapping from the first to the last index: with 5 chapters, 0 goes
     * to 4 and 3 goes to 2. It ignores the play mode and requires a loaded list and a valid index.
     */
    private void playPrevious() {
        int poi = app.getPlayPoi();
        CourseChapterListBean1 bean = app.getCourseChapterListBean1();
        // Saves only when some playback time was counted.
        if (studySeconds > 0) {
            saveStudyTime(bean.getCourseChapterList().get(poi).getId());
        }
        poi = (poi == 0) ? bean.getCourseChapterList().size() - 1 : poi - 1;
        releasePlayer();
        app.setPlayPoi(poi);
        // Direction 2 makes the load announce last to the app.
        this.loadChapterAndPlay(bean.getCourseChapterList().get(poi).getId(),
                ECApplication.getInstance().getToken(), 2);
    }

    /**
     * Returns at once unless tracking is on, some seconds were counted and a player exists.
     * Otherwise it reads the position in whole seconds and resets the counter only when that value
     * is non-zero; for example, after 0.8 s of playback the counter is kept.
     */
    public void saveStudyTime(int cpId) {
        LogUtils.logDebug("saveStudyTime=====ForegroundIjkPlayerService===totalSeconds==" + studySeconds);
        if (!trackStudyTime || studySeconds <= 0 || player == null) {
            return;
        }
        int totalSizeSeconds = (int) (player.getCurrentPosition() / 1000);
        LogUtils.logDebug("saveStudyTime=====ForegroundIjkPlayerService===totalSizeSeconds==" + totalSizeSeconds);
        if (totalSizeSeconds != 0) {
            studySeconds = 0;
        }
    }
}
