package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.BackgroundPlayVideoService;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils2;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.videowidget.view.listener.PlayerEventListener;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.DlnaDevicePopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.pelnemex.dlnasender.api.bean.MediaInfo;
import com.google.android.material.tabs.TabLayout;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放
 */
public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * This is static, so it is shared by all instances and cleared in onDestroy.
     */
    public static boolean isActive;
    /*** 视图控件*/
    private LinearLayout chapterLayout;
    private LinearLayout collectionLayout;
    private LinearLayout contentLayout;
    private FrameLayout cartNumFrame;
    private ImageView coverImage;
    private TextView titleText;
    private RelativeLayout headerLayout;
    private ChapterDetailsBean chapterDetails;
    private AliyunVodPlayerView playerView;
    private VideoPlayUrlBean videoPlayUrl;
    private DlnaDevicePopup devicePicker;
    private String playUrl;
    private DeviceInfo castDevice;
    /*** 是否重新搜索投屏设备*/
    private boolean forceRefresh;
    private long mDurationMs;
    private RelativeLayout castLayout;
    private TextView castStatusText;
    private TextView closeCastText;
    private TextView changeText;
    private ImageView ivPlayPause;
    private ImageView ivPrevious;
    private ImageView forwardButton;
    private SeekBar progressBar;
    private String chapterName2;
    private com.pelnemex.dlnasender.api.listener.c deviceListener;
    private PowerManager.WakeLock mWakeLock;
    private WifiManager.WifiLock mWifiLock;
    /**
     * 播放操作的广播接收处理类
     */
    private PlayOperateReceiver playOperateReceiver;
    private List<String> mTabTitles;
    private List<Fragment> fragments;
    private LinearLayout bottomLayout;
    private LinearLayout bottomBarLayout;
    private TabLayout tabLayout;
    private ImageView collectBackground;
    private TextView classSpeakText;
    /**
     * -1 means that no chapter id has been set.
     */
    private int chapterId = -1;
    /**
     * -1 means that the player has reported no state yet. The value is stored in the application
     * on destroy outside mp3/mp4 mode.
     */
    private int mPlayerState = -1;
    private List<DeviceInfo> devices = new ArrayList<>();
    private boolean isPaused = false;
    private boolean autoPlay = true;
    private boolean castingActive = false;
    /**
     * This is read once, when the activity object is constructed.
     */
    private int currentQuality = ECApplication.getInstance().getmCurrentQuality();
    /**
     * Messages are ignored, and the handler only schedules progressRunnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable re-posts itself before saving, so the save repeats every
            // mPollIntervalSeconds seconds (30 gives 30000 ms) until onDestroy removes the
            // callbacks.
            handler.postDelayed(this, mPollIntervalSeconds * 1000);
            saveStudyTime(0, currentPosition2);
        }
    };
    int currentPosition2 = 0;
    int seekProgress = 0;


    /**
     * The flag is also kept in a field, and the success callback below reads the parameter.
     */
    private void initCastService(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        com.pelnemex.dlnasender.api.a_2.a().a(new com.pelnemex.dlnasender.api.a_2.a_3() {

            @Override
            public void a(int i) {
                LogUtils.logDebug("initService  onSuccess = " + i);
                // 创建或刷新设备列表
                initDevicePicker();
                // A new device search runs when it is forced or when no devices are cached.
                // Otherwise the cached list is pushed into the popup, but only if the popup is
                // open.
                if (forceRefresh || devices == null || devices.size() <= 0) {
                    try {
                        com.pelnemex.dlnasender.api.a_2.a().f();
                        LogUtils.logDebug("DLNASender.getInstance().startBrowser():");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (devicePicker != null && devicePicker.isShowing()) {
                        devicePicker.refreshDevices(devices);
                    }
                }

                // This registers whichever listener initDevicePicker assigned last.
                // initDevicePicker replaces deviceListener on every call, and onDestroy detaches
                // only that last instance.
                com.pelnemex.dlnasender.api.a_2.a().a(deviceListener);
            }

            @Override
            public void a(int i, String msg) {
                LogUtils.logDebug("initService  onFailure = " + msg);
            }
        });

    }

    private void initDevicePicker() {
        if (devicePicker == null) {
            devicePicker = new DlnaDevicePopup(ClassDetailVideoActivity.this, devices, -1, new DlnaDevicePopup.DlnaDeviceListener() {
                @Override
                public void onDeviceChosen(Object o) {
                    // The chosen device is kept so the status text and the connect call below both
                    // use it.
                    castDevice = (DeviceInfo) o;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This is posted with runOnUiThread so the text changes on the main
                            // thread, whichever thread delivers the choice.
                            castStatusText.setText("正在\"" + castDevice.getName() + "\"投屏中");
                        }
                    });
                    // 连接投屏设备
                    com.pelnemex.dlnasender.api.a_2.a().a(castDevice, mDlnaConnectListener);
                }

                @Override
                public void onSearchStart() {
                    // A search started from the popup always forces a fresh scan.
                    initCastService(true);
                }
            });
        }
        // The layout id is applied on every call, including when the existing popup is reused.
        devicePicker.setLayoutId(R.layout.activity_background_play_mp3);
        deviceListener = new com.pelnemex.dlnasender.api.listener.c() {
            @Override
            public void a(List<DeviceInfo> devicesRegister) {
                LogUtils.logDebug("onDeviceChanged:" + devicesRegister.size());
                // An empty report is ignored, so the previously found devices stay in the list.
                if (devicesRegister != null && devicesRegister.size() > 0) {
                    devices = devicesRegister;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (devicePicker != null && devicePicker.isShowing()) {
                                LogUtils.logDebug("onDeviceChanged:" + "==========");
                                devicePicker.refreshDevices(devices);
                            }
                        }
                    });
                }

            }
        };
    }

    @Override
    public void onCustomerChildClick(View v) {

    }

    /**
     * 投屏播放视频
     */
    private void castVideo(String videoName) {
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setMediaName(com.pelnemex.dlnasender.api.util.a_2.c(videoName));
        MediaInfo.MediaUrl mediaUrl = new MediaInfo.MediaUrl();
        if (!TextUtils.isEmpty(videoName)) {
            // The media ID is the URL's bytes in the platform default charset, Base64-encoded
            // without line breaks. When videoName is empty, neither the ID nor the URI is set.
            mediaUrl.setMediaID(Base64.encodeToString(videoName.getBytes(), Base64.NO_WRAP));
            // This replaces the name set from videoName above with the chapter name.
            mediaInfo.setMediaName(chapterName2);
            mediaUrl.setUri(videoName);
        }
        mediaUrl.setMediaType(Constant.MediaType.VIDEO);
        mediaUrl.setDecryptIV("test iv");
        mediaUrl.setDecryptKey("test key");

        List<MediaInfo.MediaUrl> mediaUrlList = new ArrayList<>();
        mediaUrlList.add(mediaUrl);
        mediaInfo.setMediaUrls(mediaUrlList);
        // The command listener is registered again on every cast, before the media is sent.
        com.pelnemex.dlnasender.api.a_2.a().a(mDlnaCommandListener);
        com.pelnemex.dlnasender.api.a_2.a().a(mediaInfo, mediaUrl.getMediaID()).c();
    }


    private void bindCastControls() {
        // 设置播放暂停事件
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPaused drives both the cast device and onResume's local resume. The icon shows
                // the action that the next tap performs.
                if (isPaused) {
                    ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.video_pause_normal));
                    com.pelnemex.dlnasender.api.a_2.a().e();
                    isPaused = false;
                } else {
                    ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.video_play_normal));
                    com.pelnemex.dlnasender.api.a_2.a().d();
                    isPaused = true;
                }
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mDurationMs > 0 && fromUser) {
                    seekProgress = progress;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                autoPlay = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // seekProgress is read as a percentage of mDurationMs. For example, 25 with a
                // duration of 200000 gives 200000 * 25 / 100.0 = 50000. seekProgress changes only
                // on user moves while the duration is positive, so a touch without a move sends
                // the previous value again.
                int period = (int) (seekProgress * mDurationMs / 100.0);
                LogUtils.logDebug("onProgressChanged = " + period);
                progressBar.setProgress(seekBar.getProgress());
                com.pelnemex.dlnasender.api.a_2.a().a(period);
                // autoPlay stays false while dragging and for about one second after release. This
                // worker thread sets it back to true after sleeping.
                ThreadUtils2.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        autoPlay = true;
                        LogUtils.logDebug("MyExecutor =========  ");
                    }
                });
            }
        });

        closeCastText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                castLayout.setVisibility(View.GONE);
                // The local player is shown again only in mp3/mp4 mode.
                if (playerView != null && ECApplication.getInstance().isVideoIsMp3AndMp4())
                    playerView.setVisibility(View.VISIBLE);
                castingActive = false;
                com.pelnemex.dlnasender.api.a_2.a().g();

            }
        });
        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing device re-initialises without forcing a new search, so cached devices
                // are offered first.
                initCastService(false);
                castingActive = false;
            }
        });

        ivPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same call as the forward button, with false instead of true.
                com.pelnemex.dlnasender.api.a_2.a().a(false, 15);
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.pelnemex.dlnasender.api.a_2.a().a(true, 15);
            }
        });
    }


    private void startBackgroundService() {
        Intent intent = new Intent(this, BackgroundPlayVideoService.class);
        startService(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        acquireWakeLock();
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Each onStart creates and acquires a new Wi-Fi lock and overwrites the field. onDestroy
        // releases only the lock held in the field, and only while it is held.
        mWifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
        mWifiLock.acquire();


    }


    private void acquireWakeLock() {
        // The wake lock is created and acquired only once while the field is non-null.
        if (mWakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off.
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ClassDetailVideoActivity");
            if (null != mWakeLock) {
                mWakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (null != mWakeLock) {
            mWakeLock.release();
            // Clearing the field lets acquireWakeLock create a fresh lock next time.
            mWakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils2.log("onResume===" + currentPosition2);


        if (ECApplication.getInstance().isVideoIsMp3AndMp4()) {
            // The local player resumes only when isPaused is true, and only the cast controls set
            // that flag.
            if (isPaused) {
                if (playerView != null) {
                    playerView.resume();

                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logDebugWithTag("tag", "ClassDetailVideoActivity = onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ECApplication.getInstance().isVideoIsMp3AndMp4()) {
            if (playerView != null) {
                playerView.pause();
                // Study time is saved on pause only in mp3/mp4 mode and only while the player
                // exists.
                saveStudyTime(0, currentPosition2);
            }
        }
        LogUtils.logDebugWithTag("tag", "ClassDetailVideoActivity = onPause");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every step runs inside one try block, so an exception in any step skips all the steps
        // after it and is only logged. Keep the listener detachment and lock release reachable
        // when adding steps above them.
        try {
            LogUtils.logDebugWithTag("tag", "ClassDetailVideoActivity = onDestroy");
            org.greenrobot.eventbus.c.a().b(this);
            isActive = false;
            stopTicking();
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
            if (playOperateReceiver != null) {
                unregisterReceiver(playOperateReceiver);
            }
            if (handler != null && progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
            // In mp3/mp4 mode the player is released and the stored position is reset. Otherwise
            // the state is handed to the application and announced by broadcast.
            if (ECApplication.getInstance().isVideoIsMp3AndMp4()) {
                if (playerView != null) {
                    playerView.release();
                    playerView = null;
                }
                ECApplication.getInstance().setVideoPosition(0);
            } else {
                ECApplication.getInstance().setPlayState(mPlayerState);
                Intent intent = new Intent();
                // One intent is sent twice under two actions, and both carry the chapter id. That
                // id is -1 if none was ever set.
                intent.setAction("play_video_up_time");
                intent.putExtra("backgroundVideoId", chapterId);
                sendBroadcast(intent);
                intent.setAction("to_fragment_statue");
                sendBroadcast(intent);
            }

            releaseWakeLock();
            if (mWifiLock != null && mWifiLock.isHeld()) {
                mWifiLock.release();
            }
            // The listeners are detached so that the dlnasender singleton no longer calls into
            // this destroyed activity.
            com.pelnemex.dlnasender.api.a_2.a().b(mDlnaCommandListener);
            com.pelnemex.dlnasender.api.a_2.a().b(deviceListener);
        } catch (Exception e) {
            // 记录错误日志但不抛出异常
            LogUtils.logError("Error in onDestroy: " + e.getMessage());
        }
    }


    private class PlayOperateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;

            // The one recognised action currently does nothing. Other actions fall through
            // silently.
            switch (intent.getAction()) {
                case "to_activity_play_operate_start":
                    break;
            }
        }
    }


    /**
     * This is static and holds only a weak reference, so the player does not keep the activity
     * alive.
     */
    private static class ActivityWeakListener implements AliyunVodPlayerView.OnProgressListener {

        private WeakReference<ClassDetailVideoActivity> activityRef;

        public ActivityWeakListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenModeChanged(int screenMode) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.setScreenBrightness(screenMode);
            }
        }
    }

    private class PlayerStateListener implements IPlayer.OnStateChangedListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerStateListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStateChanged(int newState) {
            // mPlayerState is written before the weak-reference check, so the state is recorded
            // even after activityRef is cleared. As an inner class this listener also reaches the
            // outer fields directly.
            mPlayerState = newState;
            if (activityRef.get() != null) {
                LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + newState);
                if (newState == 3) {
                    // The history prompt appears only for state 3 with a positive saved video
                    // time. For state 3 without one, the history row is hidden.
                    if (chapterDetails != null && chapterDetails.getVideoTime() > 0) {
                        // 有历史进度时显示进度提示
                        showHistoryPrompt(chapterDetails.getVideoTime());
                    } else {
                        if (playerView != null)
                            playerView.getLlRootHistory().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 视频切换清晰度监听器
     */
    private class QualitySelectListener implements PlayerEventListener {

        private WeakReference<ClassDetailVideoActivity> activityRef;

        public QualitySelectListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onQualitySelected(String finalQuality) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                // Quality codes FD, LD, SD, HD, 2K and 4K map to list indices 0 to 5, and
                // currentQuality is set to the same index. An index past the end of the list
                // throws and is caught below. An unknown code leaves playUrl and currentQuality
                // unchanged.
                if (videoPlayUrl != null && videoPlayUrl.getPlayUrlData().size() > 0) {
                    LogUtils.logDebug("finalQuality  =================  " + finalQuality);
                    try {
                        for (int i = 0; i < videoPlayUrl.getPlayUrlData().size(); i++) {
                            if (finalQuality.equals("FD")) {
                                playUrl = videoPlayUrl.getPlayUrlData().get(0).getPlayURL();
                                playerView.getSmallQualityTv().setText("流畅");
                                currentQuality = 0;
                            } else if (finalQuality.equals("LD")) {
                                playUrl = videoPlayUrl.getPlayUrlData().get(1).getPlayURL();
                                playerView.getSmallQualityTv().setText("标清");
                                currentQuality = 1;
                            } else if (finalQuality.equals("SD")) {
                                playUrl = videoPlayUrl.getPlayUrlData().get(2).getPlayURL();
                                playerView.getSmallQualityTv().setText("高清");
                                currentQuality = 2;
                            } else if (finalQuality.equals("HD")) {
                                playUrl = videoPlayUrl.getPlayUrlData().get(3).getPlayURL();
                                playerView.getSmallQualityTv().setText("超清");
                                currentQuality = 3;
                            } else if (finalQuality.equals("2K")) {
                                playUrl = videoPlayUrl.getPlayUrlData().get(4).getPlayURL();
                                playerView.getSmallQualityTv().setText("2K");
                                currentQuality = 4;
                            } else if (finalQuality.equals("4K")) {
                                playUrl = videoPlayUrl.getPlayUrlData().get(5).getPlayURL();
                                playerView.getSmallQualityTv().setText("4K");
                                currentQuality = 5;
                            }
                        }

                        LogUtils.logDebug("leBoVideoUrl  ===leBoVideoUrl==============  " + playUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        }

        @Override
        public void onTrackChanged(int trackInfo, String quality) {
            ClassDetailVideoActivity activity = activityRef.get();
        }
    }


    private static class VideoEventWeakListener implements AliyunVodPlayerView.OnVideoEventListener {
        private final WeakReference<ClassDetailVideoActivity> activityRef;

        public VideoEventWeakListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

    }

    private static class PlayerErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerErrorListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.handlePlayError(errorInfo);
            }
        }
    }

    private static class PlayerCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerCompletionListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayCompletion();
            }
        }
    }

    /**
     * mTabTitles and fragments must have the same length, because the page count comes from the
     * titles.
     */
    class ChapterPagerAdapter extends androidx.fragment.app.l {

        public ChapterPagerAdapter(androidx.fragment.app.h fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return mTabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }

        public void updateTitle(int position, String newTitle) {
            // Positions out of range are ignored. The tabs are refreshed before the adapter is
            // notified.
            if (position >= 0 && position < mTabTitles.size()) {
                mTabTitles.set(position, newTitle);
                TabLayoutUtils.refresh(tabLayout);
                notifyDataSetChanged();
            }
        }
    }
}
