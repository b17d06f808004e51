package com.gardario.haofangfa.view.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.BackgroundPlayVideoService;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ServiceUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.widget.AliyunScreenMode;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.FloatLayout;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.popupwindow.DlnaDevicePopup;
import com.gardario.haofangfa.widget.popupwindow.IntegralTaskPopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.VideoMorePopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private class PlayOperateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "to_activity_play_operate_start":

                    break;
                default:
                    break;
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
            // Written on every state change, even after the weak reference is cleared. This is an
            // inner class, so it reaches the outer field directly.
            mPlayerState = newState;
            if (activityRef.get() != null) {
                LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + newState);
                // 3: playback started
                if (newState == 3) {
                    // The resume prompt appears only when the chapter has a saved video time above
                    // zero. Otherwise the history row is hidden so a stale prompt does not stay on
                    // screen.
                    if (chapterDetails != null && chapterDetails.getVideoTime() > 0) {
                        showHistoryPrompt(chapterDetails.getVideoTime());
                    } else if (playerView != null) {
                        playerView.getLlRootHistory().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    // ========== 播放器错误监听器 ==========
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

    // ========== 播放器完成监听器 ==========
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
     * Reads the outer titles and fragments lists, so both must be filled before the pager uses
     * this adapter.
     */
    class ChapterPagerAdapter extends androidx.fragment.app.l {
        public ChapterPagerAdapter(androidx.fragment.app.h fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment a(int position) {
            // getCount uses titles, so fragments must hold at least as many entries as titles, or
            // this throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void updateTitle(int position, String title) {
            // Out-of-range positions are ignored. The indicator is refreshed before the adapter is
            // notified of the new title.
            if (position >= 0 && position < titles.size()) {
                titles.set(position, title);
                TabLayoutUtils.updateIndicator(tabLayout);
                notifyDataSetChanged();
            }
        }
    }

    public static boolean isActive;
    private TextView classTitleText;
    private TextView classDescText;
    private TextView classSpeakText;
    private TextView classTimeText;
    private LinearLayout collectLayout;
    private LinearLayout shareLayout;
    private LinearLayout downloadLayout;
    private LinearLayout commentLayout;
    private TextView classOldPriceText;
    private TextView classNewPriceText;
    private TextView buyAllText;
    private TextView vipHintText;
    private LinearLayout buyLayout;
    private LinearLayout vipLayout;
    private FrameLayout cartNumFrame;
    private ImageView collectImage;
    private TextView collectText;
    private RelativeLayout headRoot;
    private RelativeLayout rlTopBar;
    private TextView titleText;
    private TextView hintText;
    private String chapterTitle;
    private RelativeLayout rlBottomBar;
    private LinearLayout bottomLayout;
    private LinearLayout bottomLayout2;
    private LinearLayout layoutComment;
    private int currentPlan;
    private String courseName;
    private String courseCover;
    private String mChapterNameA;
    private String mChapterNameB;
    private String mChapterNameC;
    private String mChapterNameD;
    private String mChapterIdA;
    private String mChapterIdB;
    private String mChapterIdC;
    private String ossKey;
    private String mUserId;
    private String chapterName2;
    private int commentHideStatus;
    private ChapterDetailsBean chapterDetails;
    private StatusLayoutManager statusLayoutManager;
    private LoadingDialog loadingDialog;
    private VideoMorePopupWindow morePopupWindow;
    private int distributionStatus;
    private IntegralTaskPopup integralTaskPopup;
    private TimerPopupWindow timerPopup;
    private TimerBean timerBean;
    private LinearLayout chapterLayout;
    private TextView countdownText;
    private LinearLayout introLayout;
    private ImageView coverImage;
    private ImageView backImage;
    private LinearLayout contentLayout;
    private AliyunVodPlayerView playerView;
    private LinearLayout layoutSpeedControls;
    private LinearLayout layoutQualityControls;
    private LinearLayout layoutFeedback;
    private LinearLayout layoutNoteSection;
    private int courseId;
    private int buyMode;
    private int numberCount;
    private int currentPosition;
    private int mScreenHeight;
    private VideoPlayUrlBean videoPlayUrlBean;
    private RelativeLayout aliVideoErrorRoot;
    private ImageView aliVideoErrorImage;
    private int currentPlay;
    private int memberVipType;
    private ImageView dragImage;
    private ChapterPagerAdapter pagerAdapter;
    private int playerState;
    private String mp3Url;
    private String mp3Title;
    private long lastClickTime;
    private MP3SeekBar mp3SeekBar;
    private LinearLayout mp3ControlLayout;
    private LinearLayout layoutMp3Mode;
    private LinearLayout downListLayout;
    private ImageView ivMp3Previous;
    private ImageView ivMp3Next;
    private ImageView mp3PlayImage;
    private TextView mp3TimeText;
    private ClickImageView speedButton;
    private CountDownHelper countDownHelper;
    private DlnaDevicePopup devicePicker;
    private String playUrl;
    private DeviceInfo castDevice;
    private boolean isSeeking;
    private int seekProgress;
    private long mDurationMs;
    private RelativeLayout castLayout;
    private TextView castStatusText;
    private TextView closeCastText;
    private TextView changeText;
    private ImageView ivPlayPause;
    private ImageView ivDlnaRewind;
    private ImageView forwardButton;
    private TextView leboCurrentText;
    private TextView leboTotalText;
    private SeekBar progressBar;
    private String shareUrl;
    private int mScreenWidth;
    private String shareTitle;
    private int shareType;
    private long startPlayTime;
    private Bitmap shareBitmap;
    private com.pelnemex.dlnasender.api.listener.c deviceListener;
    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;
    private ClickImageView qualityButton;
    private LinearLayout mp3BottomLayout;
    private ImageView mp3CoverImage;
    private ImageView mp3PlayModeImage;
    private ImageView mp3TimerImage;
    private ImageView mp3ListImage;
    private LinearLayout adLayout;
    private LinearLayout adXLayout;
    private ImageView adImage;
    private TextView adText;
    private ImageView adCloseImage;
    private PlayOperateReceiver playOperateReceiver;
    private FloatLayout flFloatingWindow;
    private ImageView floatCloseImage;
    private SmartRefreshLayout refreshLayout;
    private DoTaskBean doTaskBean;
    private int taskCount;
    private com.pelnemex.dlnasender.api.bean.a_2 mDlnaPositionInfo;
    private int mPollIntervalSeconds;
    io.reactivex.disposables.b disposable;
    private List<String> titles;
    private List<Fragment> fragments;
    private LinearLayout bottomBarLayout;
    private LinearLayout bottomCommentLayout;
    private LinearLayout layoutDownloadSection;
    private LinearLayout layoutCourseDetail;
    private LinearLayout chapterLayout2;
    private LinearLayout bottomBarLayout2;
    private LinearLayout bottomLayout4;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout layoutRoot;
    private ImageView shareImage;
    private ImageView collectIcon;
    private ImageView downloadIcon;
    private TextView downloadText;
    private TextView commentText;
    private TextView notifyText;
    private TextView currentPriceText;
    private TextView originalPriceText;
    /**
     * -1 marks "no chapter" for each of these ids until data arrives.
     */
    private int buyAllChapterId = -1;
    private int lastChapterId = -1;
    private int chapterId = -1;
    private boolean hasAccess = false;
    private int firstChapterId = -1;
    private int lastPlayChapterId = -1;
    private int nextChapterId = -1;
    private int previousChapterId = -1;
    private boolean isChapterListPopupShow = false;
    private int commentPage = 0;
    /**
     * Defaults to audio until the chapter data says otherwise.
     */
    private boolean isMp3 = true;
    private String mBaseUrl = ApiConfig.host;
    private String chapterSubtitle = "";
    private int currentTabIndex = 0;
    private boolean isPaused = false;
    private int mPlayPosition = 0;
    private int mPlayerState = -1;
    private List<DeviceInfo> devices = new ArrayList<>();
    private boolean isSearching = false;
    private boolean autoPlay = true;
    private long mCurrentPositionMs = 0L;
    private boolean castingActive = false;
    private int mPlaybackStep = 0;
    private int mSpeedMode = 1;
    /**
     * Read once from the application when the activity is constructed; later changes in the
     * application are not seen here.
     */
    private int currentQuality = ECApplication.getInstance().getmCurrentQuality();
    private int mDefaultQuality = 1;
    private boolean isQualityChanged = false;
    /**
     * handleMessage does nothing; this handler is used only to post and remove runnables.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private String courseKey = "";
    private int loadMode = 2;
    private int mShuffleMode = 1;
    private int mSortMode = 1;
    private boolean autoPlayPending = false;
    private List<PlayChapterPageListBean.DataBean> mDataList = new ArrayList<>();
    private boolean isLocked = false;
    /**
     * Dereferenced during construction, so SplashActivity.getInstance() must be non-null before
     * this activity is created.
     */
    public IWXAPI mWxApi = SplashActivity.getInstance().getWxApi();
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before saving, so the loop keeps running until removeCallbacks is
            // called. The delay is seconds times 1000; for example, 30 gives 30000 ms. A value of
            // 0 reposts with no delay.
            handler.postDelayed(this, mPollIntervalSeconds * 1000);
            saveStudyTime(0, currentPosition2);
        }
    };
    private boolean isDragging = false;
    /**
     * Play mode codes: single 1, list 2, random 3, loop 4. currentPlayMode is compared against
     * these.
     */
    private int modeSingle = 1;
    private int mPlayModeList = 2;
    private int modeRandom = 3;
    private int mPlayModeLoop = 4;
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();
    int currentPosition2 = 0;

    private BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered only for ACTION_CLOSE_SYSTEM_DIALOGS, so the action is assumed non-null.
            // The "reason" extra tells the home key apart from the recent-apps list.
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    LogUtils.logDebug("ClassDetailVideoActivity home");
                } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
                    LogUtils.logDebug("ClassDetailVideoActivity 程序列表");
                    boolean isMp3Mode = isMp3;
                }
            }
        }
    };
    /**
     * Any connect callback marks casting active and casts the current playUrl. The state argument
     * is not checked.
     */
    private com.pelnemex.dlnasender.api.listener.b mDlnaConnectListener = new com.pelnemex.dlnasender.api.listener.b() {
        @Override
        public void a(DeviceInfo deviceInfo, int state) {
            Toast.makeText(ClassDetailVideoActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
            castingActive = true;
            castVideo(playUrl);
        }
    };

    private final com.pelnemex.dlnasender.api.listener.d mDlnaCommandListener = new com.pelnemex.dlnasender.api.listener.d() {
        @Override
        public void a(String action, Object value) {
            switch (action) {
                case "Start":
                    LogUtils.logDebug("onSuccess ： Constant.Action.START");
                    if (!TextUtils.isEmpty(playUrl)) {
                        // Command callbacks can arrive off the main thread, so the view changes
                        // for Start are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                castLayout.setVisibility(View.VISIBLE);
                                if (playerView != null) {
                                    playerView.setVisibility(View.GONE);
                                    playerView.pause();
                                    // Leaves fullscreen and forces portrait before the cast panel
                                    // takes over, so the panel is not shown in landscape.
                                    playerView.changeScreenMode(AliyunScreenMode.Small, false);
                                    ClassDetailVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }

                                bindCastControls();
                                LogUtils.logDebugWithTag("tag", "leBoVideoUrl   ===   " + playUrl);
                            }
                        });
                    } else {
                        ToastUtil.showShortToast("接口未获取成功，请稍后再试");
                    }

                    break;
                case "GetPosition":
                    break;
                case "SeekTo":
                    LogUtils.logDebug("onSuccess ： Constant.Action.SEEK_TO");
                    break;
                case "Play":
                    LogUtils.logDebug("onSuccess ： Constant.Action.PLAY");
                    castingActive = true;
                    break;
                case "Pause":
                    LogUtils.logDebug("onSuccess ： Constant.Action.PAUSE");
                    castingActive = false;
                    break;
                case "Stop":
                    LogUtils.logDebug("onSuccess ： Constant.Action.STOP");
                    castingActive = false;
                    break;
                case "UpdatePosition":
                    // The payload type is checked before the cast, so other value types are
                    // skipped.
                    if (value instanceof com.pelnemex.dlnasender.api.bean.a_2) {
                        mDlnaPositionInfo = (com.pelnemex.dlnasender.api.bean.a_2) value;
                        mDurationMs = mDlnaPositionInfo.c();
                        mCurrentPositionMs = mDlnaPositionInfo.d();
                        // The cast progress views are updated only while autoPlay is true. The
                        // stored position and duration are updated either way.
                        if (autoPlay) {
                            // Percent of the cast position, computed in double so it is not
                            // truncated early. For example, 45000 of 180000 ms gives 25. If the
                            // duration is 0, the division yields NaN or Infinity, and the int cast
                            // turns these into 0 or Integer.MAX_VALUE.
                            int progress = (int) ((double) mCurrentPositionMs / mDurationMs * 100.0);
                            progressBar.setProgress(progress);
                            leboCurrentText.setText(TimeUtils.formatTime((int) mCurrentPositionMs));
                            leboTotalText.setText(TimeUtils.formatTime((int) mDurationMs));
                        }
                    }
                    break;
                case "GetState":
                    if (value instanceof Constant.State) {
                        Constant.State state = (Constant.State) value;
                        LogUtils.logDebug("onSuccess ： Constant.Action.GET_STATE ==  " + state);
                        if (state == Constant.State.Pause) {
                            castingActive = false;
                        } else if (state == Constant.State.Play) {
                            ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.video_pause_normal));
                            castingActive = true;
                        } else if (state == Constant.State.Stop) {
                            ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.video_play_normal));
                            castingActive = false;
                        } else if (state == Constant.State.Complete) {
                            // On completion the cast panel is hidden, but the local player is
                            // shown again only in video mode.
                            castLayout.setVisibility(View.GONE);
                            if (playerView != null && ECApplication.getInstance().isVideoIsMp3AndMp4()) {
                                playerView.setVisibility(View.VISIBLE);
                            }
                            castingActive = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void a(String action, int errorCode, final String message) {
            // Error code 4 is logged as the receiver not responding. Every other code is logged as
            // a cast failure; neither case changes state.
            if (errorCode == 4) {
                ClassDetailVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logDebug("onFailure : 接收端设备无响应 : " + message);
                    }
                });
            } else {
                ClassDetailVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logDebug("onFailure : 投射失败 : " + message);
                    }
                });
            }

        }
    };
    int mRefreshCounter = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_class_details_video);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so dark status bar icons on a white bar
        // are applied only from M upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // A DLNA init failure is caught and logged, so the activity still opens without casting
        // support.
        try {
            com.pelnemex.dlnasender.api.a_2.a(ECApplication.getInstance(), ApiConfig.secretKey, ApiConfig.appCode, new com.pelnemex.dlnasender.api.listener.e() {
                @Override
                public void a() {
                   LogUtils.logDebug("DLNASender : onSuccess");
                }

                @Override
                public void a(int errorCode, String errorMsg) {
                    LogUtils.logDebug("DLNASender : onFail" + errorMsg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        // isActive is static and shared by all instances; the audio branch below sets it back to
        // false.
        isActive = true;

        // Each registration here needs a matching unregister when the activity is destroyed.
        // Otherwise EventBus and the system keep the activity referenced.
        EventBus.getDefault().register(this);
        registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        initHeader();
        showCall();
        setHeadTitle("课程详情");

        initViews();
        initMp3Views();
        readIntentExtras();
        updateViewVisibility();
        setupTabs();
        loadData();
        setupPlayer();
        setPlayerAspectHeight();
        bindListeners();
        bindClickListeners();

        // Loading is shown until the view model reports a load result through the listener set
        // next.
        statusLayoutManager = StatusLayoutHelper.create(layoutRoot, this, this);
        statusLayoutManager.showLoading();
        mViewModel.setUiListener(this);

        // Initialize WeChat API
        initWxApi();

        memberVipType = AppPreferences.getMemberVipType(this);

        // Get screen dimensions
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();


        // Stops both application-wide players so that only this screen produces sound. The play
        // type and background chapter id are reset to 0.
        if (ECApplication.getInstance().getAliListenPlayer() != null) {
            ECApplication.getInstance().getAliListenPlayer().stop();
        }
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().stop();
        }
        ECApplication.getInstance().setPlayType(0);
        ECApplication.getInstance().setBackgroundChapterId(0);

        mBaseUrl = ApiConfig.host;
        // The save interval, in seconds, is used by progressRunnable when it reschedules.
        mPollIntervalSeconds = AppPreferences.getStudyTime(this);
        // In video mode the player and download list are shown and isActive stays true. Otherwise
        // the audio layout is shown and isActive becomes false.
        if (ECApplication.getInstance().isVideoIsMp3AndMp4()) {
            playerView.setVisibility(View.VISIBLE);
            downListLayout.setVisibility(View.VISIBLE);
            layoutMp3Mode.setVisibility(View.GONE);
            ECApplication.getInstance().setVideoPosition(0);
            isActive = true;
        } else {
            playerView.setVisibility(View.GONE);
            downListLayout.setVisibility(View.GONE);
            layoutMp3Mode.setVisibility(View.VISIBLE);

            LogUtils.logDebugWithTag("BackgroundPlayMP3VideoActivity", "classId  ====  " + chapterId);
            // The background service needs this chapter id, so it is stored on the application
            // before the service may be started.
            ECApplication.getInstance().setBackgroundVideoChapterId(chapterId);
            isActive = false;

            // The background service is started only when it is not already running, so a second
            // instance is never launched from here. Notification 8 is cancelled and this screen's
            // progress saving and countdown are stopped in that case only.
            boolean isServiceRunning = ServiceUtils.isServiceRunning(this, BackgroundPlayVideoService.class.getName());
            if (!isServiceRunning) {
                startBackgroundService();
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(8);
                if (handler != null && progressRunnable != null) {
                    handler.removeCallbacks(progressRunnable);
                }
                stopTicking();
            }

        }


    }


}
