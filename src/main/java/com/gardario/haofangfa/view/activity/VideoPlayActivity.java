/*
 * Plays a list of locally cached lessons that arrives as JSON in the starting intent, using a GSY
 * player view that can open a separate fullscreen copy, with a bottom playlist, a play-mode
 * toggle, a sleep timer and casting to Lelink devices. onCreate parses the list and passes the
 * chosen entry to loadVideo, which may run FileEncryptor on an IO thread and then calls playVideo
 * on the main thread to configure the player for that file. The previous/next buttons and playlist
 * taps first write the current position to AppDataDao; they and auto-completion then move
 * currentIndex and classId and call loadVideo again. State shared across these paths includes
 * currentIndex and classId, the fullscreen flag and view, the cast flags, and the sleep timer's
 * remaining time, which saveTimerProgress stores in AppPreferences before a switch and the next
 * onPrepared restores. A java.util.Timer posts a message every 10 seconds so the Handler records
 * the playback position, and an Rx interval counts study seconds.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.event.EnDecryptEvent;
import com.gardario.haofangfa.event.PlayHistoryEvent;
import com.gardario.haofangfa.listener.DebouncedClickListener;
import com.gardario.haofangfa.listener.IndexedItemListener;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.DeviceUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.PlayerConfigurator;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.FileEncryptor;
import com.gardario.haofangfa.view.adapter.DownloadListAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.GoodFaVideoView;
import com.gardario.haofangfa.widget.popupwindow.LelinkDevicePopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopup;
import com.aliyun.player.AliPlayer;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 本地缓存界面
 */

public class VideoPlayActivity extends BaseActivity<ClassDetailsViewModel> implements ItemClickListener, IndexedItemListener {
    private TextView backButton;//返回按钮
    private GoodFaVideoView videoView;//视频控件
    private TextView titleView;//视频标题
    private RelativeLayout rootLayout;//根视图
    private RecyclerView recyclerView;//底部列表
    private LinearLayout playModeLayout;//底部列表-播放列表
    private TextView playModeText;//底部列表-播放列表-文字显示
    private LinearLayout prevLayout;//底部列表-上一个
    private LinearLayout nextLayout;//底部列表-下一个
    private DownloadListAdapter playlistAdapter;//底部列表-适配器
    /**
     * Set true in onPrepared; onDestroy releases the player only when this is set, and
     * onConfigurationChanged forwards rotation only when it is set.
     */
    private boolean isPlayerReady;// 标记播放器是否准备好
    /**
     * Set true in onPause for video only and cleared in onResume; while true,
     * onConfigurationChanged does not pass rotation to the player.
     */
    private boolean isPausedByUser = false;//页面处于暂停状态
    /**
     * Recomputed by playVideo from the file extension; audio is not paused or resumed with the
     * activity lifecycle and gets no sensor rotation.
     */
    private boolean isAudioOnly=false;//判断是否是音频
    /**
     * Index into downloadList; callers must pass a valid "currentposition" extra, because onCreate
     * calls downloadList.get(currentIndex) without checking it.
     */
    private int currentIndex = -1;//当前位置
    /**
     * Path from the intent, used for the first load and posted in EnDecryptEvent when the activity
     * is destroyed.
     */
    private String videoPath;
    private RelativeLayout controlLayout;
    /**
     * Replaced in onCreate by the Gson result, which is null when the "info" extra is absent;
     * onCreate finishes in that case.
     */
    private List<DownloadBean> downloadList=new ArrayList<>();//本地缓存列表
    /**
     * Play modes: 1 sequential, 2 list loop, 3 single-item loop; the mode button cycles 1 → 2 → 3
     * → 1.
     */
    private final int initialMode = 1 ; // 默认选中第一个选项
    private int playMode = initialMode;  // 初始化播放模式，1 顺序播放，2 列表循环，3 单节循环
    private int orderMode = 1;
    private int loopMode = 2;
    private int singleLoopMode = 3;
    private LinearLayout timerLayout;//底部列表-定时退出
    private TextView timerTextView;//底部列表-定时退出-显示时间
    private boolean timerActive = false;//是否打开了定时功能
    private TimerPopup timerPopup;//定时退出的组件
    private TimerBean selectedTimer;//当前定时时间
    private ImageView playModeIcon;
    /**
     * Created by initProgressTimer and scheduled once, in the first onPrepared, to fire
     * progressTask every progressIntervalMs.
     */
    private Timer progressTimer;
    private TimerTask progressTask;
    private int userId;
    private int classId;
    private int lastPosition = -1;
    private LelinkDevicePopup castPopup;//乐播组件
    /**
     * Milliseconds between position writes, so the position is saved about every 10 seconds.
     */
    private long progressIntervalMs = 10000;
    /**
     * Set in onCreate and cleared after the first schedule call; java.util.Timer rejects
     * scheduling the same TimerTask twice, so later onPrepared calls must skip that call.
     */
    private boolean firstPlay = false;
    /**
     * Set by the fullscreen enter and quit callbacks; playVideo reads it to decide which view gets
     * the next item.
     */
    private boolean isFullscreen;
    private String currentVideoPath;
    /**
     * Created without an explicit Looper, so it binds to the thread that builds the activity (the
     * main thread); the Timer thread posts here so that the player is read on the UI thread.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 comes from progressTask; the position is stored in whole seconds, e.g.
            // 125400 ms → 125.
            if (msg.what == 1) {
                // The write happens only when the inherited mViewModel has been set.
                if(mViewModel != null) {
                    AppDataDao.getInstance().updateHistoryTime(userId, classId, getActivePlayer().getCurrentPositionWhenPlaying() / 1000);
                }
            }
        }
    };
    /**
     * Incremented once per study-timer tick while playback counts; it is not reset when the item
     * changes, so it totals the whole visit.
     */
    int studySeconds = 0;//播放时间
    /**
     * Space left below the root view, computed in onCreate and given to each TimerPopup.
     */
    private int popupHeight;//定时退出的组件高度
    private CountDownHelper countDownHelper;
    /**
     * Subscription of the one-second study interval, captured in onSubscribe so it can be disposed
     * later.
     */
    Disposable disposable;
    /**
     * First non-empty device list reported by the browse listener; later reports are ignored while
     * this list is non-empty.
     */
    private List<LelinkServiceInfo> castDevices;
    /**
     * Set by toggleCastPopup; when true, incoming browse results refresh the device popup.
     */
    private boolean castPopupRequested;
    private LelinkServiceInfo castDevice;
    /**
     * Browse results may arrive off the main thread, so the popup refresh is posted with
     * runOnUiThread.
     */
    private IBrowseListener browseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int state, List<LelinkServiceInfo> devices) {
            if (devices != null && devices.size() > 0) {
                // Only the first non-empty result is kept, which stops later browse rounds from
                // replacing the list already shown.
                if (castDevices == null || castDevices.size() == 0) {
                    castDevices = devices;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((castPopup != null && castPopup.isShowing()) || castPopupRequested) {
                                castPopup.refreshDevices(castDevices);
                            }
                        }
                    });
                }

            } else {
                LogUtils.logDebug("lebo===nulll");
            }

        }
    };
    /**
     * Set by onCastConnected and cleared by the TV and change buttons; while true the study timer
     * counts even if the inline view is not playing.
     */
    private boolean isCasting = false;//是否投屏
    private GoodFaVideoView fullscreenView;//全屏的播放组件
    /**
     * Set by the TV and change buttons; showCastPopupIfReady clears it once the picker is actually
     * built.
     */
    private boolean castPopupPending = false;//投屏设备标记
    /**
     * Recreated for each item in playVideo after the previous instance's listener is released.
     */
    private OrientationUtils orientationUtils;
    /**
     * Filled in onPrepared when a saved cast device name triggers a reconnect.
     */
    private String savedCastName;//之前播放乐播名称

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads userId with parseInt, so a non-numeric stored id throws NumberFormatException
        // here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        pageName = "本地缓存播放界面";
        // Lets the first onPrepared schedule the position timer.
        firstPlay = true;
        userId = Integer.parseInt(AppDataDao.getInstance().getUserId());
        // Binds the views and creates the progress timer; this must run before any view below is
        // touched.
        initViews();
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("videoPath");
        LogUtils.logDebug("videoPath = " + videoPath);
        currentIndex = intent.getIntExtra("currentposition", -1);
        String videoImagePath = intent.getStringExtra("videoImagePath");
        String classTitle = intent.getStringExtra("classTitle");
        String responseData = intent.getStringExtra("info");
        // 使用 Gson 将 JSON 字符串解析为 List<DownloadBean>
        downloadList = new Gson().fromJson(responseData, new TypeToken<List<DownloadBean>>() {
        }.getType());
        playlistAdapter = new DownloadListAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(playlistAdapter);
        playlistAdapter.setData(downloadList, currentIndex);
        titleView.setText(classTitle);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Pauses the app-wide AliPlayer and stops the background MP3 service so that only this
        // page produces sound.
        AliPlayer ali = ECApplication.getInstance().getAliPlayer();
        if (ali != null) {
            ali.pause();
        }
        Intent backService = new Intent(this, BackgroundPlayMp3Service.class);
        stopService(backService);
        // Gives the inline player a 2:1 box, e.g. a 1080 px wide screen → 540 px high.
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.height = screenWidth / 2;
        videoView.setLayoutParams(params);
        // The adapter has already received the list at this point, so a null list reaches setData
        // before the activity finishes.
        if (downloadList == null) {
            finish();
            return;
        }
        // classId must be set before loadVideo, which reads it on the IO thread for the setting
        // lookup.
        classId = Integer.parseInt(downloadList.get(currentIndex).getClassId());
        // The first item plays from the intent's path and image; later items use each
        // DownloadBean's download path and image.
        loadVideo(videoPath, videoImagePath, classTitle, downloadList.get(currentIndex).getHistoryTime());
        //创建定时退出
        int height = DensityUtils.getViewHeight(rootLayout);
        int statusHeight = DeviceUtils.getStatusBarHeight();
        int bottom = DeviceUtils.hasNavigationBar(this) ? DeviceUtils.getNavigationBarHeight() : 0;
        popupHeight = ScreenUtils.getScreenHeight() - height - statusHeight - bottom;
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void playVideo(String classImageUrl, String url, String title, int time) {
        LogUtils.logDebug("time    ===       " + time);
        PlayerConfigurator.configurePlayer(this, url);
        currentVideoPath = url;

        // 判断视频路径是否是网络视频或本地文件
        if (!url.startsWith("http") && !url.startsWith("https") && time != 1) {
            url = "file://" + url;
        }
        // Takes the text after the last dot; with no dot, lastIndexOf gives −1 and the whole url
        // is used. "lesson.MP3" → "MP3" → audio, while "Mp3" is treated as video.
        String fileExtension = url.substring(url.lastIndexOf(".") + 1, url.length());
        if (fileExtension.equals("mp3") || fileExtension.equals("MP3")) {
            isAudioOnly=true;
        } else {
            isAudioOnly=false;
        }
        hideVideoTitle();
        // url is reassigned above, so it cannot be captured by the callbacks; finalUrl carries the
        // playable string into them, including single-loop replay.
        String finalUrl = url;
        // Releases the previous item's orientation listener before a new one is attached to the
        // same view.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, videoView);

        // Rotation stays off until onPrepared turns it on for video.
        orientationUtils.setEnable(false);

        orientationUtils.setRotateWithSystem(isAudioOnly);
        // Cover image shown before playback, loaded by Glide with both source and transformed
        // images cached on disk.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        com.bumptech.glide.Glide.with(this)
                .load(classImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

            // Options applied to the inline view by build(videoView) below: controls hide after
            // 1500 ms, auto-rotate only for video, no caching while playing and no Wi-Fi prompt.
            new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder().setThumbImageView(imageView)
                    .setDismissControlTime(1500)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(!isAudioOnly)
                    .setLockLand(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setSeekRatio(1)
                    .setUrl(url)
                    .setCacheWithPlay(false)
                    .setVideoTitle(title)
                    .setNeedShowWifiTip(false)
                    .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                        // Runs when the item is ready: enables rotation for video, restarts the
                        // study timer, schedules the position timer once, restores a saved sleep
                        // timer, and reconnects casting if a device name was saved.
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            LogUtils.logDebug("onPrepared===" + objects[0]);
                            LogUtils.logDebug("onPrepared===" + objects[1]);
                            super.onPrepared(url, objects);
                            if (isAudioOnly) {
                                orientationUtils.setEnable(false);
                            } else {
                                orientationUtils.setEnable(true);
                            }
                            isPlayerReady = true;
                            // startStudyTimer disposes the previous interval first, so each item
                            // has one counter.
                            startStudyTimer();
                            // Recreates the timer objects if they are missing, before the
                            // firstPlay check uses them.
                            if (progressTimer == null || progressTask == null) {
                                initProgressTimer();
                            }
                            if (firstPlay) {
                                progressTimer.schedule(progressTask, 0, progressIntervalMs);
                                firstPlay = false;
                            }
                            // The restore needs a saved time above 10 and a saved TimerBean, e.g.
                            // "300000" with a bean → restoreTimer(300000, bean).
                            String saveTime = AppPreferences.getLocalPlayTime(VideoPlayActivity.this);
                            TimerBean saveTimeBean = (TimerBean) AppPreferences.readSerializedObject(VideoPlayActivity.this, AppPreferences.freePlayBeanKey);
                            if (!TextUtils.isEmpty(saveTime) && saveTimeBean != null && Integer.parseInt(saveTime) > 10) {
                                restoreTimer(Integer.parseInt(saveTime), saveTimeBean);
                            }
                            // After reading, the stored time is overwritten with the current
                            // remaining value and the bean is cleared, so a later onPrepared
                            // restores again only if saveTimerProgress runs before it.
                            AppPreferences.setLocalPlayTime(VideoPlayActivity.this, timerRemainingSeconds + "");
                            AppPreferences.saveSerializedObject(null, VideoPlayActivity.this, AppPreferences.freePlayBeanKey);
                            //之前有乐播设备，再次重播需要连接乐播设备
                            if (!TextUtils.isEmpty(AppPreferences.getLocalLeboDeviceName(VideoPlayActivity.this)) && castDevice != null) {
                                savedCastName = AppPreferences.getLocalLeboDeviceName(VideoPlayActivity.this);
                                clearCastOverlay();
                                seekSeconds = 0;
                                // onCastConnected changes state only when isCasting is false.
                                onCastConnected();
                                AppPreferences.setLocalLeboDeviceName(VideoPlayActivity.this, "");
                            }

                        }

                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            LogUtils.logDebug("onPlayError = " + url);
                        }

                        /***
                         * 点击全屏
                         * @param url
                         * @param objects
                         */
                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                            Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
                            isFullscreen = true;
                            fullscreenView = (GoodFaVideoView) objects[1];
                            if (isCasting) {
                                fullscreenView.getLayoutTouping().setVisibility(View.VISIBLE);
                                if (castDevice != null && castDevice.getName() != null) {
                                    fullscreenView.getIvLeboName().setText("正在\"" + castDevice.getName() + "\"投屏中");
                                }
                                fullscreenView.getIvToupingSeekbar().setProgress(videoView.getIvToupingSeekbar().getProgress());
                                if (isCastPaused) {
                                    if (fullscreenView != null) {
                                        fullscreenView.getIvToupingPlay().setImageDrawable(getResources().getDrawable(R.mipmap.video_play_normal));
                                    }
                                } else {
                                    if (fullscreenView != null) {
                                        fullscreenView.getIvToupingPlay().setImageDrawable(getResources().getDrawable(R.mipmap.video_pause_normal));
                                    }
                                }
                            }
                            //设备不为空的时候，如果全屏的时候还没有对设备进行连接，隐藏连接远程设备的
                            if (castPopup != null && castPopup.isShowing()) {
                                castPopup.dismiss();
                            }
                            // The fullscreen view needs its own cast callback so its buttons reach
                            // the same handlers as the inline view.
                            fullscreenView.setLeBoCallBack(videoCallback);
                        }

                        /***
                         *播放结束
                         */
                        @Override
                        public void onAutoComplete(String url, Object... objects) {
                            super.onAutoComplete(url, objects);
                            // Runs before the next load so that the next onPrepared can resume the
                            // countdown from the stored value.
                            saveTimerProgress();

                            //顺序播放
                            if (playMode == orderMode) {
                                // In sequential mode nothing is loaded after the last item, so
                                // playback stops there.
                                if (currentIndex != downloadList.size() - 1) {
                                    currentIndex++;
                                    DownloadBean downloadBean = downloadList.get(currentIndex);
                                    classId = Integer.parseInt(downloadBean.getClassId());
                                    // Storing the device name lets the next item's onPrepared
                                    // reconnect casting.
                                    if (castDevice != null && isCasting) {
                                        AppPreferences.setLocalLeboDeviceName(VideoPlayActivity.this, castDevice.getName());
                                    }
                                    loadVideo(downloadBean.getDownloadPath(), downloadBean.getClassImageUrl(), downloadBean.getClassTitle(), downloadBean.getHistoryTime());
                                    playlistAdapter.setSelected(currentIndex);
                                }

                            }
                            //列表循环
                            else if (playMode == loopMode) {
                                // List loop wraps around, e.g. with 3 items, index 2 → 0.
                                if (currentIndex == downloadList.size() - 1) {
                                    currentIndex = 0;
                                } else {
                                    currentIndex++;
                                }
                                DownloadBean downloadBean = downloadList.get(currentIndex);
                                classId = Integer.parseInt(downloadBean.getClassId());
                                if (castDevice != null && isCasting) {
                                    AppPreferences.setLocalLeboDeviceName(VideoPlayActivity.this, castDevice.getName());
                                }
                                loadVideo(downloadBean.getDownloadPath(), downloadBean.getClassImageUrl(), downloadBean.getClassTitle(), downloadBean.getHistoryTime());
                                playlistAdapter.setSelected(currentIndex);
                            }
                            //单结循环
                            else if (playMode == singleLoopMode) {
                                if (castDevice != null && isCasting) {
                                    AppPreferences.setLocalLeboDeviceName(VideoPlayActivity.this, castDevice.getName());
                                }
                                playVideo(classImageUrl, finalUrl, title, 1);
                            }
                            // getDuration is in milliseconds; dividing by 1000 gives seconds.
                            int duration = getActivePlayer().getDuration() / 1000;
                            saveStudyTime(duration, studySeconds);
                        }

                        @Override
                        public void onComplete(String url, Object... objects) {
                            super.onComplete(url, objects);
                        }

                        /***
                         * 退出全屏
                         */
                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            // backToProtVideo returns the screen to portrait before the flag is
                            // cleared.
                            super.onQuitFullscreen(url, objects);
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                            if (orientationUtils != null) {
                                orientationUtils.backToProtVideo();
                            }
                            isFullscreen = false;
                        }

                    }).setLockClickListener(new LockClickListener() {
                        // Locking the screen turns sensor rotation off and unlocking turns it on
                        // again.
                        @Override
                        public void onClick(View view, boolean lock) {
                            if (orientationUtils != null) {
                                //配合下方的onConfigurationChanged
                                orientationUtils.setEnable(!lock);
                            }
                        }
                    //获取当前进度
                    }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
                        // Progress updates are only logged; the stored position comes from
                        // progressHandler.
                        @Override
                        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                            Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                        }
                    }).build(videoView);
            // When a new item starts in fullscreen: audio leaves fullscreen and resets both views
            // to audio mode, while video is set up and started in the fullscreen view.
            if (isFullscreen &&fullscreenView!=null) {
                if (isAudioOnly){
                    orientationUtils.resolveByClick();
                    isFullscreen = false;
                    fullscreenView.setUp(finalUrl, false, title);
                    videoView.setPlayMode(true,isAudioOnly,classImageUrl);
                    fullscreenView.setPlayMode(true,isAudioOnly,classImageUrl);
                }else {
                    fullscreenView.setUp(finalUrl, false, title);
                    fullscreenView.startPlayLogic();
                }
            } else {
                // Outside fullscreen only the inline view gets the audio flag and cover.
                videoView.setPlayMode(true, isAudioOnly,classImageUrl);
            }
            orientationUtils.setRotateWithSystem(isAudioOnly);
            // Passes the stored history time for the current classId and userId to the view.
            videoView.setHistoryInfo(AppDataDao.getInstance().getHistoryTime(classId, userId));

            // Switches orientation first, then opens GSY's window fullscreen with the action bar
            // and status bar hidden.
            videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                    videoView.startWindowFullscreen(VideoPlayActivity.this, true, true);
                }
            });
    }

    /**
     * The page has its own title and back button, so the player's copies are hidden.
     */
    private void hideVideoTitle() {
        videoView.getTitleTextView().setVisibility(View.GONE);
        videoView.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Position and pause calls go to the fullscreen window player while it exists and to the
     * inline view otherwise.
     */
    private GSYVideoPlayer getActivePlayer() {
        return (videoView.getFullWindowPlayer() != null) ? videoView.getFullWindowPlayer() : videoView;
    }

    /**
     * Video resumes when the page returns; audio is left alone because onPause did not pause it.
     */
    @Override protected void onResume() {
        if(isAudioOnly==false){
            getActivePlayer().onVideoResume(false);
        }
        super.onResume();
        isPausedByUser = false;
    }
    @Override
    protected void onStop() {
        LogUtils.logDebug("onStop===");
        super.onStop();
    }
   private void clearCastOverlay() {
    }
    /**
     * Back leaves fullscreen first; otherwise the activity finishes, after a 500 ms delay on
     * progressHandler while casting, and the key is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                onBackPressed();
                return true;
            }
            if (isCasting) {
                clearCastOverlay();
                progressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Stops the timers first so no tick or position write runs during teardown, then posts the
     * position in seconds before the player is released.
     */
    @Override protected void onDestroy() {
        clearCastOverlay();
        disposeStudyTimer();
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        cancelProgressTimer();
        org.greenrobot.eventbus.EventBus.getDefault().post(new PlayHistoryEvent(1, classId, userId, getActivePlayer().getCurrentPositionWhenPlaying() / 1000));
        // Only a prepared player is released.
        if (isPlayerReady) {
            getActivePlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // Posts the played path with 0 in an EnDecryptEvent so that other handlers can react to
        // leaving the page.
        org.greenrobot.eventbus.EventBus.getDefault().post( new EnDecryptEvent(videoPath,0));
        super.onDestroy();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again; this runs only from onDestroy.
     */
    public void cancelProgressTimer() {
        if (progressTimer != null && progressTask != null) {
            progressTimer.cancel();
            progressTask.cancel();
        }
    }

    /**
     * Receives a duration in seconds and the running studySeconds; the manual switch paths pass 0
     * as the duration.
     */
    public void saveStudyTime(int studyTime, int studySeconds) {
        LogUtils.logDebug("saveStudyTime==" + studyTime + "==total==" + studySeconds);
    }

    /**
     * Orientation is reset first; backFromWindowFull returns true when it closed a fullscreen
     * window, and only otherwise does the default back action finish the page.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Ticks every second, delivered on the main thread; disposing first keeps a single counter
     * running when items change.
     */
    public void startStudyTimer() {
        disposeStudyTimer();
        io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object aLong) {
                        tickStudyTime((Long) aLong);
                    }

                    /**
                     * 学习计时
                     */
                    public void tickStudyTime(Long aLong) {
                        LogUtils.logDebug("saveStudyTime==getCurrentState===" + videoView.getCurrentState() + "==isLeboPause==" + isCastPaused);
                        // Time counts only while the inline view reports the playing state or
                        // casting is on, and never while the cast picture is paused.
                        if (videoView != null
                                && (videoView.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING || isCasting)
                                && !isCastPaused) { // 检查视频是否正在播放
                            // 播放中
                            studySeconds++;
                            LogUtils.logDebug("saveStudyTime==videoplay==Timer===" + studySeconds);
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
     * Does nothing when no subscription exists or it is already disposed.
     */
    public void disposeStudyTimer() {
        // 取消订阅
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Only video pauses with the activity, so audio keeps playing in the background.
     */
    @Override
    protected void onPause() {
        if (isAudioOnly == false) {
            getActivePlayer().onVideoPause();
        }
        super.onPause();
        if (isAudioOnly == false) {
            isPausedByUser = true;
        } else {
            isPausedByUser = false;
        }
    }
    /**
     * Rotation is handled only for a prepared player that was not paused in onPause.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlayerReady && !isPausedByUser) {
            videoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Tapping a list entry through this listener closes the page.
     */
    @Override
    public void itemOnclick(Object entity) {
        finish();
    }


    /**
     * 初始化
     */
    public void initViews() {
        backButton = findViewById(R.id.play_video_ac_back);
        videoView = findViewById(R.id.goodfavideoview);
        titleView = findViewById(R.id.play_video_ac_title);
        rootLayout = findViewById(R.id.play_video_root_view);
        recyclerView = findViewById(R.id.play_video_recyclerview);
        playModeLayout = findViewById(R.id.play_list_status_ll);
        playModeText = findViewById(R.id.play_list_status_title);
        prevLayout = findViewById(R.id.play_list_back_ll);
        nextLayout = findViewById(R.id.play_list_next_ll);
        recyclerView = findViewById(R.id.play_video_recyclerview);
        playModeIcon = findViewById(R.id.play_list_status_iv);
        timerLayout = findViewById(R.id.play_video_timer_ll);
        timerTextView = findViewById(R.id.play_video_timer_text_tv);
        controlLayout = findViewById(R.id.play_video_control_view);
        // Shows the label and icon for the starting mode.
        updatePlayModeView();
        videoView.setLeBoCallBack(videoCallback);
        // Cycles order → loop → single → order and refreshes the label.
        playModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playMode == orderMode) {
                    playMode = loopMode;
                } else if (playMode == loopMode) {
                    playMode = singleLoopMode;
                } else {
                    playMode = orderMode;
                }
                updatePlayModeView();
            }
        });
        // A new TimerPopup is built on each click and given the current remaining time and
        // selection before it is shown.
        timerLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showTimerDialog();
                timerPopup.updateTimer(timerRemainingSeconds, selectedTimer);
                timerPopup.showBottom(R.layout.activity_video_play);
            }
        });
        prevLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is saved under the old classId before classId changes below.
                AppDataDao.getInstance().updateHistoryTime(userId, classId, getActivePlayer().getCurrentPositionWhenPlaying() / 1000);
                // Wraps backwards, e.g. with 4 items, index 0 → 3.
                if (currentIndex == 0) {
                    currentIndex = downloadList.size() - 1;
                } else {
                    currentIndex--;
                }
                DownloadBean downloadBean = downloadList.get(currentIndex);
                // Must be updated before loadVideo, which reads classId for the setting lookup and
                // playVideo for history.
                classId = Integer.parseInt(downloadBean.getClassId());
                if (castDevice != null && isCasting) {
                    AppPreferences.setLocalLeboDeviceName(VideoPlayActivity.this, castDevice.getName());
                }
                // Keeps the sleep countdown so the next onPrepared can restore it.
                saveTimerProgress();
                loadVideo(downloadBean.getDownloadPath(), downloadBean.getClassImageUrl(), downloadBean.getClassTitle(), downloadBean.getHistoryTime());
                playlistAdapter.setSelected(currentIndex);
                saveStudyTime(0, studySeconds);
            }
        });
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDataDao.getInstance().updateHistoryTime(userId, classId, getActivePlayer().getCurrentPositionWhenPlaying() / 1000);
                // Wraps forwards, e.g. with 4 items, index 3 → 0.
                if (currentIndex == downloadList.size() - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }
                DownloadBean downloadBean = downloadList.get(currentIndex);
                classId = Integer.parseInt(downloadBean.getClassId());
                if (castDevice != null && isCasting) {
                    AppPreferences.setLocalLeboDeviceName(VideoPlayActivity.this, castDevice.getName());
                }
                saveTimerProgress();
                loadVideo(downloadBean.getDownloadPath(), downloadBean.getClassImageUrl(), downloadBean.getClassTitle(), downloadBean.getHistoryTime());
                playlistAdapter.setSelected(currentIndex);
                saveStudyTime(0, studySeconds);
            }
        });
        initProgressTimer();
    }

    /**
     * The Timer thread cannot touch views, so the task only sends what = 1 to progressHandler;
     * each call creates a fresh task and Timer.
     */
    public void initProgressTimer() {
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // 发送消息以更新播放进度
                Message msg = new Message();
                msg.what = 1;
                progressHandler.sendMessage(msg);
            }
        };
        progressTimer = new Timer();
    }

    /**
     * Any mode other than 1, 2 or 3 leaves the label unchanged.
     */
    public void updatePlayModeView() {
        if (playMode == orderMode) {
            playModeText.setText("顺序播放");
            playModeIcon.setImageResource(R.mipmap.play_in_order_icon);
        } else if (playMode == loopMode) {
            playModeText.setText("循环播放");
            playModeIcon.setImageResource(R.mipmap.play_loop_icon);
        } else if (playMode == singleLoopMode) {
            playModeText.setText("单节循环");
            playModeIcon.setImageResource(R.mipmap.play_single_con);
        }
    }

    /**
     * 读取播放资源
     *
     * @param path
     * @param imageUrl
     * @param title
     */
    public void loadVideo(String path, String imageUrl, String title, int time) {
        // 在IO线程处理视频文件
        io.reactivex.Observable.create( new io.reactivex.ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Reads classId when the IO task runs, so callers set classId before
                        // calling this.
                        int settingSort = AppDataDao.getInstance().getSettingSort(classId, userId);
                        // A setting of 1 passes the file through FileEncryptor before playing; any
                        // other value plays it directly.
                        if (settingSort == 1) {
                            // 如果排序为1，开始缓存视频
                            FileEncryptor.encryptFile(path);
                            emitter.onNext(path);
                        } else {
                            // 直接播放视频
                            emitter.onNext(path);
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())  // 指定上游请求数据的线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())  // 切换到主线程接收并处理数据
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        // 在这里播放视频
                        if (path != null && !path.isEmpty()) {
                            titleView.setText(title);
                            playVideo(imageUrl, path, title, 0);
                        } else {
                            ToastUtil.showLongToast("视频不存在，请重新下载");
                            finish();
                        }
                    }
                });
    }
    /**
     * Playlist tap: saves the old item's position, then jumps to the adapter's position directly,
     * without wrapping.
     */
    @Override
    public void onItemEvent(Object entity, int position) {
        AppDataDao.getInstance().updateHistoryTime(userId, classId, getActivePlayer().getCurrentPositionWhenPlaying() / 1000);
        currentIndex = position;
        DownloadBean downloadBean = (DownloadBean) entity;
        classId = Integer.parseInt(downloadBean.getClassId());
        if (castDevice != null && isCasting) {
            AppPreferences.setLocalLeboDeviceName(VideoPlayActivity.this, castDevice.getName());
        }
        saveTimerProgress();
        loadVideo(downloadBean.getDownloadPath(), downloadBean.getClassImageUrl(), downloadBean.getClassTitle(), downloadBean.getHistoryTime());
        playlistAdapter.setSelected(position);
        saveStudyTime(0, studySeconds);
    }
    /***
     * 搜索乐播的设备
     * @param show
     */
    private void toggleCastPopup(boolean show) {
        castPopupRequested = show;
        showCastPopupIfReady();
        if (!show && castDevices != null && castDevices.size() > 0) {
            if (castPopup != null && castPopup.isShowing()) {
                castPopup.refreshDevices(castDevices);
            }
        }
    }
    /***
     * 已经链接乐播设备后的设置
     */
    public void onCastConnected() {
        if (castDevice == null || isCasting || isFinishing()) {
            return;
        }
        isCasting = true;
    }
    /***
     * 检测权限
     * @return
     */
    public boolean checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        return true;
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1003);
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1315);
                return false;
            }
        }
        return true;

    }
    /**
     * Shared by the inline and fullscreen views for their cast controls.
     */
    private GoodFaVideoView.LeboCallback videoCallback = new GoodFaVideoView.LeboCallback() {
        @Override
        public void onPlayClick() {

        }

        @Override
        public void onTvClick() {
            if (isFullscreen) {
                orientationUtils.resolveByClick();
            }
            isCasting = false;
            castPopupPending = true;
            toggleCastPopup(false);
        }

        @Override
        public void onStopClick() {
            clearCastOverlay();
            videoView.getLayoutTouping().setVisibility(View.GONE);
            if (fullscreenView != null && fullscreenView.getLayoutTouping() != null) {
                fullscreenView.getLayoutTouping().setVisibility(View.GONE);
            }
            LogUtils.logDebug("lebo===stop==" + fullscreenView + "==" + isFullscreen);
            if (fullscreenView != null && isFullscreen) {
                fullscreenView.onVideoResume(false);
                fullscreenView.seekTo(seekSeconds * 1000);
            } else {
                videoView.onVideoResume(false);
                videoView.seekTo(seekSeconds * 1000);
            }

        }

        @Override
        public void onRewindClick() {
            if (seekSeconds > 15) {
                seekSeconds -= 15;
            } else {
                seekSeconds = 0;
            }
        }

        @Override
        public void onForwardClick() {
            // Adds 15 seconds with no upper limit.
            seekSeconds += 15;
        }

        @Override
        public void onSeekChanged(int progress, boolean isFullTouping) {

        }

        @Override
        public void onChangeClick() {
            if (isFullscreen) {
                orientationUtils.resolveByClick();
            }
            isCasting = false;
            castPopupPending = true;
            toggleCastPopup(false);
        }
    };
    private boolean isCastPaused;//是否暂停投屏画面
    /**
     * Offset in seconds changed by rewind and forward, reset when onPrepared reconnects, and used
     * as the resume point when casting stops.
     */
    private int seekSeconds = 0;//调整进度
    /**
     * Returns early unless a picker is pending, the page is active, casting is off, no picker is
     * showing and location is ready; pending is cleared only after these checks pass, so a later
     * call can retry.
     */
    private void showCastPopupIfReady() {
        if (!castPopupPending || isFinishing() || isCasting) {
            return;
        }
        if (castPopup != null && castPopup.isShowing()) {
            return;
        }
        if (!checkLocationEnabled()) {
            return;
        }
        castPopupPending = false;
        int screenHeight = ScreenUtils.getScreenHeight();
        // The picker gets whatever castDevices holds now, which is null before any browse result
        // arrives.
        castPopup = new LelinkDevicePopup(this, castDevices, screenHeight, new LelinkDevicePopup.LelinkDeviceListener() {
            @Override
            public void onDeviceChosen(Object entity) {
                clearCastOverlay();
                LelinkServiceInfo info = (LelinkServiceInfo) entity;
                castDevice = info;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFullscreen) {
                            fullscreenView.getIvLeboName().setText("正在\"" + castDevice.getName() + "\"投屏中");
                        } else {
                            videoView.getIvLeboName().setText("正在\"" + castDevice.getName() + "\"投屏中");
                        }
                    }
                });
                onCastConnected();

            }

            @Override
            public void onSearchStart() {
                toggleCastPopup(true);
            }
        });
        castPopup.showBottom(R.layout.activity_video_play);
    }

    /**
     * Flag 0 turns the timer off and cancels the countdown; flag 1 marks it active and zeroes the
     * remaining time only if a countdown existed; any other flag starts a new countdown when the
     * option is selected.
     */
    public void showTimerDialog() {
        timerPopup = new TimerPopup(this, new TimerPopup.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(TimerBean timerBean) {
                selectedTimer = timerBean;
                if (timerBean.getFlag() == 0) {
                    timerActive = false;
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                    }
                    timerTextView.setText("定时");
                } else if (timerBean.getFlag() == 1) {
                    timerActive = true;
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                        timerRemainingSeconds = 0;
                    }
                    timerTextView.setText("定时");
                } else {
                    if (timerBean.isSelect()) {
                        timerActive = true;
                        if (countDownHelper != null) {
                            countDownHelper.cancel();
                        }
                        countDownHelper = new CountDownHelper();
                        // The total comes from the option; onTick treats the remaining time as
                        // milliseconds.
                        countDownHelper.setTotalTime(timerBean.getTimerTime());
                        countDownHelper.setInterval(1000);
                        countDownHelper.setCallback(new CountDownHelper.CountDownCallback() {
                            @Override
                            public void onTick(long leftTime) {
                                // Formats mm:ss, e.g. 125000 → 125 s → "02:05"; 10 minutes or more
                                // are not padded, e.g. 5400000 → "90:00".
                                timerRemainingSeconds = (int) leftTime;  // 保存剩余时间
                                long totalSeconds = leftTime / 1000;
                                int minutes = (int) (totalSeconds / 60);
                                int seconds = (int) (totalSeconds % 60);
                                String minStr, secStr;
                                if (minutes > 0 && minutes < 10) {
                                    minStr = "0" + minutes;
                                } else if (minutes == 0) {
                                    minStr = "00";
                                } else {
                                    minStr = minutes + "";
                                }
                                if (seconds > 0 && seconds < 10) {
                                    secStr = "0" + seconds;
                                } else if (seconds == 0) {
                                    secStr = "00";
                                } else {
                                    secStr = seconds + "";
                                }
                                timerTextView.setText(minStr + ":" + secStr);
                            }

                            @Override
                            public void onFinish() {
                                timerTextView.setText("定时");
                                getActivePlayer().onVideoPause();
                                timerRemainingSeconds = 0;
                            }
                        });
                        countDownHelper.start();
                    }
                }
            }
        }, popupHeight);
    }

    /**
     * Holds leftTime from the countdown callbacks; saveTimerProgress stores it as text, and
     * onPrepared restores it only when it is above 10.
     */
    private int timerRemainingSeconds = 0;  // 剩余时间（以毫秒为单位）

    /**
     * Restores the saved selection, builds a new popup so its display matches, forces the window
     * alpha to 1, and restarts the countdown from remainingSeconds with the same tick and finish
     * handling as showTimerDialog.
     */
    public void restoreTimer(int remainingSeconds, TimerBean timerBean) {
        timerRemainingSeconds = remainingSeconds;  // 保存剩余时间
        timerActive = true;  // 设置定时器为激活状态
        selectedTimer = timerBean;
        showTimerDialog();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.alpha = 1f;
        getWindow().setAttributes(wl);
        timerPopup.updateTimer(timerRemainingSeconds, timerBean);
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        countDownHelper = new CountDownHelper();
        countDownHelper.setTotalTime(remainingSeconds);  // 设置剩余时间
        countDownHelper.setInterval(1000);  // 每秒回调一次

        // 设置回调，更新UI显示剩余时间
        countDownHelper.setCallback(new CountDownHelper.CountDownCallback() {
            @Override
            public void onTick(long leftTime) {
                timerRemainingSeconds = (int) leftTime;  // 保存剩余时间
                long totalSeconds = leftTime / 1000;
                int minutes = (int) (totalSeconds / 60);
                int seconds = (int) (totalSeconds % 60);
                String minStr, secStr;
                if (minutes > 0 && minutes < 10) {
                    minStr = "0" + minutes;
                } else if (minutes == 0) {
                    minStr = "00";
                } else {
                    minStr = minutes + "";
                }
                if (seconds > 0 && seconds < 10) {
                    secStr = "0" + seconds;
                } else if (seconds == 0) {
                    secStr = "00";
                } else {
                    secStr = seconds + "";
                }
                timerTextView.setText(minStr + ":" + secStr);
            }

            @Override
            public void onFinish() {
                timerTextView.setText("定时");
                getActivePlayer().onVideoPause();
                timerRemainingSeconds = 0;  // 计时结束，重置剩余时间
            }
        });

        countDownHelper.start();  // 启动定时器
    }

    /**
     * Stores the remaining time and selection only for an active timer with more than 10 left;
     * otherwise the stored values stay unchanged.
     */
    public void saveTimerProgress() {
        if (timerActive && timerRemainingSeconds > 10 && selectedTimer != null) {  // 检查timerActive标志和有效的剩余时间
            AppPreferences.setLocalPlayTime(this, timerRemainingSeconds + "");
            AppPreferences.saveSerializedObject(selectedTimer, this, AppPreferences.freePlayBeanKey);
        }
    }
}
