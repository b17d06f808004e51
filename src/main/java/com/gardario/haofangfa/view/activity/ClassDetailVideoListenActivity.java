/*
 * Plays one course chapter in the Aliyun player view and moves through the course's chapter list,
 * working both online and from local downloads. On creation, the chapter id from the intent drives
 * a ViewModel request whose answers come back through loadSuccess. That method fills the header,
 * fetches the chapter list, and then either asks for a play auth (handed on to playWithAuth) or
 * plays a CDN URL directly. With no network, the course's downloaded entries are read on a
 * background thread and the matching file is played. Player callbacks advance to the next chapter
 * by play mode and sleep-timer rules, while a one-second ticker counts listened seconds that
 * progressTask and onPause report through saveStudyTime. Most paths re-derive currentIndex by
 * searching playList for chapterId, so these three fields are shared by nearly every method.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.bean.VideoVidBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WakeLockUtils;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.videowidget.view.listener.PlayerEventListener;
import com.gardario.haofangfa.videowidget.widget.AliyunScreenMode;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.gardario.haofangfa.widget.popupwindow.QualityPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassDetailVideoListenActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private ImageView backIcon;
    private TextView titleText;
    private AliyunVodPlayerView videoView;

    private TextView commentCountText;

    private LinearLayout commentLayout;
    private LinearLayout timerLayout;
    private TextView timerCloseText;
    private LinearLayout shareLayout;
    private LinearLayout mp3ListLayout;

    private RelativeLayout rootLayout;
    private LinearLayout titleLayout;
    private LinearLayout bottomLayout;
    private LinearLayout downloadLayout;
    private TextView downloadText;
    private ImageView downloadIcon;
    private StatusLayoutManager statusLayout;
    /**
     * Quality code shared app-wide; 0 to 4 pick a named quality in playWithAuth and -1 asks for
     * automatic definition, and the popup writes changes back to the application.
     */
    private int quality = ECApplication.getInstance().getmCurrentQuality();//视频播放清晰度
    private CountDownHelper countDownTimer;
    private  String chapterName;
    private  String courseName;
    private  String readerName;
    private Bitmap thumbBitmap;
    /**
     * Stays -1 until either the chapter details arrive or, offline, the "courseId" intent extra is
     * read; the share poster and the chapter-list request use it.
     */
    private int courseId=-1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Rounded percentage of the chapter played, recomputed each ticker second and after seeks, and
     * copied into the matching playList entry as its current plan.
     */
    private int playPercent;
    /**
     * Where a new page of chapters goes in loadSuccess: 2 appends at the end, 1 inserts at the
     * front, and it also picks which refresh direction is disabled on an empty page.
     */
    private int loadDirection = 2;
    /**
     * Step used by playNext when not at the last item: 1 moves forward and any other value moves
     * back.
     */
    private int playDirection = 1;
    /**
     * When set, the next chapter-list page that arrives triggers playNext and then clears this
     * flag.
     */
    private boolean pendingNext = false;
    private ChapterDetailsBean chapterDetails;
    /**
     * Read by loadSuccess and the quality popup to choose between requesting a play auth for the
     * video id (1) and playing the CDN path directly (2).
     */
    private int sourceType = 1; //  1播放器内部请求视频资源   2 手动获取视频资源地址
    private  TimerBean timerBean;
    private String sortKey = "";
    /**
     * Set to 2 before the first chapter-list request and back to 1 in playNextChapter;
     * loadChapterList receives it but does not forward it.
     */
    private int pageType = 1;
    /**
     * Chapters of the current course, filled either from paged server results or from local
     * downloads; indexes into it come from currentIndex.
     */
    private List<PlayChapterPageListBean.DataBean> playList = new ArrayList<>();
    //课程PlayliST列表内容
    private PlayChapterPopup playListPopup;
    /**
     * Chapter being played, read from the "id" extra; every details request, play log and
     * study-time save is keyed by it, and it is reassigned whenever another chapter is chosen.
     */
    private int chapterId = -1 ;
    /**
     * Starts from the application's stored mode and is changed only through the ResultEvent
     * handler, which also writes it back.
     */
    private int playMode = ECApplication.getInstance().getCurrentPlayMode();   //播放模式  1 顺序播放  2 列表循环   3 单集循环    4 随机播放
    /**
     * Position of chapterId inside playList; most handlers re-find it by id because the list can
     * be reversed or prepended.
     */
    private int currentIndex = 0; // 记录播放的是第几条
    /**
     * Play URL list from the ViewModel; the quality listener only acts when this holds at least
     * one entry.
     */
    private VideoPlayUrlBean playUrlBean;
    //计时功能业务
    private boolean isStart = false;     //播完当前章节后暂停
    /**
     * Holds the countdown's remaining milliseconds, not elapsed time; it is handed to the timer
     * popup so it can show the running selection, and it resets to 0 when a timer is replaced or
     * ends.
     */
    private int timerElapsed = 0;
    /**
     * Last state reported by StateChangedListener, -1 before any report.
     */
    private int playerState = -1;

    /**
     * Handles player errors reported through ErrorListener: tells the user, swaps the loading view
     * for the content view so the screen is not stuck loading, and logs the error code, message,
     * extra data and the account telephone.
     */
    private void handleError(ErrorInfo errorInfo) {
        ToastUtil.showShortToast("播放出错，正在切换播放器");
        statusLayout.showSuccessLayout();
        Log.i("tag" + errorInfo.getCode().getValue(), "   , msg   ==  " + errorInfo.getMsg() + "  ,errorInfo.getExtra() = " + errorInfo.getExtra() + "" + AppDataDao.getInstance().getTelephone());

    }

    /**
     * Static nested listener holding the activity only weakly, so the player's reference to it
     * does not keep a finished activity reachable; once the activity is collected the callback
     * does nothing.
     */
    private static class ErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<ClassDetailVideoListenActivity> activityRef;

        public ErrorListener(ClassDetailVideoListenActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            ClassDetailVideoListenActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleError(errorInfo);
            }
        }
    }

    /**
     * Records every player state change, and on entering the started state either offers the
     * resume-from-history prompt or hides it.
     */
    private class StateChangedListener implements IPlayer.OnStateChangedListener {
        private WeakReference<ClassDetailVideoListenActivity> activityRef;

        public StateChangedListener(ClassDetailVideoListenActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStateChanged(int newState) {
            playerState = newState;
            ClassDetailVideoListenActivity activity = activityRef.get();
            // Only the started state matters; a stored video time above zero means the server
            // remembered a position for this chapter.
            if (activity != null && newState == IPlayer.started) {
                if ( chapterDetails != null && chapterDetails.getVideoTime() > 0) {
                    showHistoryPrompt(chapterDetails.getVideoTime());
                } else if (videoView != null) {
                    videoView.getLlRootHistory().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Forwards the player's end-of-media event to playNextChapter, which decides by timer flags
     * and play mode whether and what to play next.
     */
    private static class CompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<ClassDetailVideoListenActivity> activityRef;

        public CompletionListener(ClassDetailVideoListenActivity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void onCompletion() {
            // 播放完成时调用,开始播放下一集
            ClassDetailVideoListenActivity activity = activityRef.get();
            if (activity != null) {
                activity.playNextChapter();
            }
        }
    }

    /**
     * Updates the small quality label and the quality field when the player reports a quality
     * switch, but only when a play URL list exists and the application's quality is not automatic
     * (-1).
     */
    private class QualityChangeListener implements PlayerEventListener {
        private WeakReference<ClassDetailVideoListenActivity> activityRef;

        public QualityChangeListener(ClassDetailVideoListenActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onQualityChanged(String toQualityValue) {
            ClassDetailVideoListenActivity activity = activityRef.get();
            // The loop repeats the same label update once per play URL entry; the branches depend
            // only on toQualityValue.
            if (activity != null && playUrlBean != null && playUrlBean.getPlayUrlData().size() > 0 && ECApplication.getInstance().getmCurrentQuality() != -1) {
                for (int i = 0; i < playUrlBean.getPlayUrlData().size(); i++) {
                    if (toQualityValue.equals("")) {
                        videoView.getSmallQualityTv().setText("");
                        quality = 0;
                    } else if (toQualityValue.equals("")) {
                        videoView.getSmallQualityTv().setText("");
                        quality = 1;
                    } else if (toQualityValue.equals("") ) {
                        videoView.getSmallQualityTv().setText("");
                        quality = 2;
                    } else if ( toQualityValue.equals("") ) {
                        videoView.getSmallQualityTv().setText("");
                        quality = 3;
                    }

                }
            }
        }

        /**
         * Quality switch failures are received but not acted on.
         */
        @Override
        public void onQualityFailed(int i, String s) {
            ClassDetailVideoListenActivity activity = activityRef.get();
        }
    }
    /**
     * 播放模式
     * 1 顺序播放
     * 2  列表循环
     * 3  单集循环
     * 4  随机播放
     */
    private int modeSequence = 1;
    private int modeLoop = 2;
    private int modeSingle = 3;
    private int modeRandom = 4;
    /**
     * Seconds counted by the ticker while the player is in the started state; saveStudyTime
     * reports it and resets it to 0.
     */
    int totalSeconds = 0;
    /**
     * Latest position reported by the player's info callback.
     */
    private long positionMs = 0;
    /**
     * Interval in seconds between study-time reports, read from preferences in readIntent;
     * progressTask multiplies it by 1000 for postDelayed.
     */
    private int delaySeconds;
    /**
     * Created on the thread running field initialisation (the main thread for an activity), so
     * progressTask runs there; messages themselves are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Video id of the current chapter, saved in loadSuccess and used by playWithAuth when the play
     * auth comes back.
     */
    private String vid;
    /**
     * Screen width in pixels used to size the player; the height helpers read it.
     */
    private int screenWidth;

    /**
     * Builds the screen and starts loading. readIntent must run before loadChapterData because the
     * request uses chapterId, and the players held by the application are stopped so only this
     * view produces sound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_class_details_video_listen);
        // From API 23, a white status bar with dark icons is set and content is laid out behind
        // it.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Registered for the play-mode and download events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        findViews();
        readIntent();
        loadChapterData();
        initPlayer();
        updatePlayerHeight();
        bindListeners();
        // The status layout covers rootLayout with a loading view until a source is prepared or
        // details arrive.
        statusLayout = StatusLayoutHelper.createManager(rootLayout, this, this);
        statusLayout.showLoading();
        mViewModel.setUiListener(this);
        screenWidth = ScreenUtils.getScreenWidth();
        // Each of the three application-level players is stopped if it exists.
        if (ECApplication.getInstance().getVideoAliPlayer() != null) {
            ECApplication.getInstance().getVideoAliPlayer().stop();
        }
        if (ECApplication.getInstance().getAliListenPlayer() != null) {
            ECApplication.getInstance().getAliListenPlayer().stop();
        }
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().stop();
        }
        // Marks in the application which kind of playback is active.
        ECApplication.getInstance().setPlayType(1);
    }

    /**
     * Reads the study-time report interval and the chapter id; a missing extra leaves chapterId at
     * -1.
     */
    private void readIntent() {
        Intent intent = this.getIntent();
        delaySeconds = AppPreferences.getStudyTime(ClassDetailVideoListenActivity.this);
        chapterId = intent.getIntExtra("id",-1);
    }
    /**
     * Looks up every view this activity touches; it must run before any method that uses the
     * views.
     */
    private void findViews() {
        rootLayout = findViewById(R.id.rl_root);
        bottomLayout = findViewById(R.id.ll_bootom);
        titleLayout = findViewById(R.id.ll_title);
        backIcon = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        videoView = findViewById(R.id.class_details_video_view);
        commentCountText=findViewById(R.id.tv_mp3_listen_comment_num);
        commentLayout = findViewById(R.id.ll_listen_comment);
        timerLayout = findViewById(R.id.ll_listen_timer);
        timerCloseText = findViewById(R.id.tv_timer_close);
        shareLayout = findViewById(R.id.ll_listen_share);
        mp3ListLayout = findViewById(R.id.ll_mp3_list);
        downloadLayout = findViewById(R.id.ll_listen_down);
        downloadText = findViewById(R.id.tv_download);
        downloadIcon = findViewById(R.id.iv_download);
    }

    /**
     * Wires the bottom bar clicks and the player's quality labels. When this chapter is already
     * downloaded, both labels are greyed out and made unclickable, because quality choice does not
     * apply to a local file.
     */
    private void bindListeners() {
        backIcon.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        timerLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        mp3ListLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        // Sets the small label to match the current quality code; -1 is the automatic setting.
        if (quality == 0) {
            videoView.getSmallQualityTv().setText("");
        } else if (quality == 1) {
            videoView.getSmallQualityTv().setText("");
        } else if (quality == 2) {
            videoView.getSmallQualityTv().setText("");
        } else if (quality == 3) {
            videoView.getSmallQualityTv().setText("");
        } else if (quality == -1) {
            videoView.getSmallQualityTv().setText("");
        }

        if (AppDataDao.getInstance().hasDownloadByListenChapterId(chapterId)) {
            videoView.getSmallQualityTv().setClickable(false);
            videoView.getSmallQualityTv().setFocusable(false);
            videoView.getLargeQualityTv().setClickable(false);
            videoView.getLargeQualityTv().setFocusable(false);
            videoView.getSmallQualityTv().setTextColor(getResources().getColor(R.color.color_969798));
            videoView.getLargeQualityTv().setTextColor(getResources().getColor(R.color.color_969798));

            // For downloaded chapters the large label gets an empty click handler, so tapping it
            // does nothing.
            videoView.getLargeQualityTv().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });
        } else {
            videoView.getSmallQualityTv().setClickable(true);
            videoView.getSmallQualityTv().setFocusable(true);
            videoView.getLargeQualityTv().setClickable(true);
            videoView.getLargeQualityTv().setFocusable(true);
        }
        // The small label opens the quality popup, checking the download state again at click time
        // because a download may finish after binding.
        videoView.getSmallQualityTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppDataDao.getInstance().hasDownloadByListenChapterId(chapterId)) {
                    new QualityPopup(ClassDetailVideoListenActivity.this,quality,sourceType,videoView, new QualityPopup.OnQualitySelectListener() {
                        @Override
                        public void onQualitySelected(int quality) {
                            // Applies the chosen quality to the player, updates the label and
                            // stores the choice app-wide so later screens start with it.
                            ClassDetailVideoListenActivity.this.quality = quality;
                            videoView.setQuality(ClassDetailVideoListenActivity.this.quality);
                            if (ClassDetailVideoListenActivity.this.quality == 0) {
                                videoView.getSmallQualityTv().setText("");
                            } else if (ClassDetailVideoListenActivity.this.quality == 1) {
                                videoView.getSmallQualityTv().setText("");
                            } else if (ClassDetailVideoListenActivity.this.quality == 2) {
                                videoView.getSmallQualityTv().setText("");
                            } else if (ClassDetailVideoListenActivity.this.quality == 3) {
                                videoView.getSmallQualityTv().setText("");
                            } else if (ClassDetailVideoListenActivity.this.quality == -1) {
                                videoView.getSmallQualityTv().setText("");
                            }
                            ECApplication.getInstance().setmCurrentQuality(quality);
                        }

                        // Switching the source mode reloads the current chapter: mode 1 asks for a
                        // new play auth for the video id, and any other mode plays the CDN path
                        // directly. Nothing happens until chapter details have arrived.
                        @Override
                        public void onModeSelected(int type) {
                            sourceType = type;
                            if (sourceType == 1) {
                                if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {
                                    ClassDetailVideoListenActivity.this.requestPlayAuth(chapterDetails.getCourseChapterEntity().getVideoId());
                                }
                            } else {
                                if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {

                                    ClassDetailVideoListenActivity.this.playRemoteSource(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails.getCourseChapterEntity().getChaptername());
                                }
                            }
                        }
                    }).showBottom(R.layout.activity_background_play_mp3);
                }
            }
        });
    }

    /**
     * Online, chapter details are requested and the rest follows in loadSuccess. Offline, the
     * course id comes from the intent and the local downloads of that course are used instead.
     */
    private void loadChapterData() {
        if (NetworkUtils2.isNetworkConnected()) {
            mViewModel.getChapterDetailsInfoListen(""+chapterId, ECApplication.getInstance().getToken());
        } else {
            courseId=getIntent().getIntExtra("courseId",-1);
            loadLocalDownloads(""+courseId);
        }
    }
    /**
     * Configures the player view and hooks every callback this screen relies on; later null checks
     * on videoView exist because onDestroy sets it to null while callbacks may still arrive.
     */
    private void initPlayer() {
        if (videoView != null) {
            videoView.setKeepScreenOn(true);        //播放的时候设置屏幕常亮
            videoView.setLayoutGone(true);
            videoView.getTitlebarBackBtn().setVisibility(View.GONE);
            videoView.getIvChangeMp3().setVisibility(View.GONE);
            videoView.getTitleMore().setVisibility(View.GONE);
            // Player cache lives in a save_cache folder under the app's storage path.
            String sdDir = FileUtil.getStoragePath();
            String cacheDir = sdDir + "/save_cache";
            videoView.setCacheConfig(true, cacheDir, 60 * 60, 500);
            // Once a source is prepared, the loading view is hidden and playback starts with a CPU
            // wake lock; a play log is saved unless the application flags mixed audio/video
            // playback.
            videoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    statusLayout.showSuccessLayout();
                    if (videoView != null) {
                        videoView.getMediaInfo();   //获取当前播放中的媒体流信息
                        videoView.start();
                        WakeLockUtils.acquire(ClassDetailVideoListenActivity.this);
                        if (mViewModel != null && !ECApplication.getInstance().isVideoIsMp3AndMp4()) {
                            mViewModel.savePlaylogListen(chapterId+"");
                        }
                    }
                }
            });
            // On first rendered frame the one-second ticker restarts and progressTask is removed
            // before being posted, so switching chapters never leaves two report loops running; a
            // play log is saved here as well.
            videoView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    LogUtils.logDebug(" mAliyunVodPlayerView ===  " + videoView);
                    startProgressTimer();
                    if (handler != null && progressTask != null) {
                        handler.removeCallbacks(progressTask);//先删除消息队列中的任务
                        handler.postDelayed(progressTask, 0);//执行任务
                    }
                    if (mViewModel != null){
                        mViewModel.savePlaylogListen(chapterId+"");
                    }
                }
            });
            // Music stream volume and its maximum are only read for logging.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            LogUtils.logDebug("max = " + max + "    ," + "current = " + current);
            videoView.showSpeedBar();
            videoView.setOnCompletionListener(new CompletionListener(this));
            videoView.setOnErrorListener(new ErrorListener(this));
            videoView.setOnChangeQualityListener(new QualityChangeListener(this));
            videoView.setOnStateChangedListener(new StateChangedListener(this));
            // Keeps positionMs current from the player's position info events; buffered-position
            // events are read but not stored.
            videoView.setOnMp3InfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    if (infoBean.getCode() == InfoCode.BufferedPosition) {

                        infoBean.getExtraValue();
                    } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        positionMs = infoBean.getExtraValue();
                    }
                }
            });
            // After a seek, playPercent is recomputed from position over duration, e.g. 30000 ms
            // of 120000 ms gives 25.
            videoView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    if (videoView != null) {
                        playPercent = Math.round(((float) videoView.getVideoPosition() / videoView.getDuration()) * 100);
                    }
                }
            });
            // Play button toggles by the player's state: started pauses and drops the wake lock,
            // paused or prepared starts and takes it, and completion rewinds to 0.
            videoView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
                @Override
                public void onPlayStateBtnClick(int playerState) {
                    if (playerState == IPlayer.started) { //如果当前状态是播放中,那么暂停
                        if (videoView != null) {
                            videoView.pause();
                            WakeLockUtils.release();

                        }
                    } else if (playerState == IPlayer.paused || playerState == IPlayer.prepared) {//如果当前状态是暂停或者准备完成，那么开始播放
                        if (videoView != null) {
                            videoView.start();
                            //播放时阻止cpu休眠
                            WakeLockUtils.acquire(ClassDetailVideoListenActivity.this);
                        }
                    } else if (playerState == IPlayer.completion) {//如果播放结束了,那么重新播放
                        if (videoView != null) {
                            videoView.seekTo(0);
                        }
                    }
                }
            });
        }
    }
    /**
     * Sets the player height to 16:9 of the screen width, e.g. 1080 px wide gives 1080*9/16 = 607
     * px with integer division.
     */
    private void updatePlayerHeight() {
        if (videoView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            params.height = screenWidth * 9 / 16;
            videoView.setLayoutParams(params);
        }
    }
    /**
     * Sets the player height to half the screen width, e.g. 1080 gives 540.
     */
    private void setHalfPlayerHeight() {
        if (videoView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            params.height = screenWidth / 2;
            videoView.setLayoutParams(params);
        }
    }
    /**
     * Dispatches bottom bar clicks; comments and sharing need a network and show the no-network
     * text otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_listen_comment:
                if(NetworkUtils2.isNetworkConnected()){
                    ActivityNavigator.startClassDetailsCommentListen(this,chapterId);
                }else{
                    ToastUtil.showShortToast(getString(R.string.no_net));
                }
                break;
            // A new timer popup is built on every tap, then given the remaining milliseconds and
            // the last selection so it can show the active choice.
            case R.id.ll_listen_timer:
                showTimerPopup();
                timerPopup.setTimerItem(timerElapsed, timerBean);
                timerPopup.showBottom(R.layout.activity_background_play_mp3);
                break;
            // Downloads the chapter at currentIndex, refusing when it is already stored locally or
            // already marked as downloading.
            case R.id.ll_listen_down:
                if(NetworkUtils2.isNetworkConnected()){
                    // currentIndex must be inside playList, since get would throw for an index
                    // past the end.
                    if(playList.size()>0&&playList.get(currentIndex)!=null){
                        if (AppDataDao.getInstance().hasDownloadByListenChapterId(playList.get(currentIndex).getId())) {
                            ToastUtil.showShortToast("您已经下载了");
                        } else {
                            if (playList.get(currentIndex).getDowning() == 1) {
                                ToastUtil.showShortToast("此章节正在下载");
                            } else {
                                requestDownload(playList.get(currentIndex));
                                // Marks the item as downloading right after the request call,
                                // before any permission result; updateDownloadNum clears the mark
                                // when an ItemIdEvent with index 1 arrives.
                                playList.get(currentIndex).setDowning(1);
                            }
                        }
                    }
                }else{
                    ToastUtil.showShortToast("");
                }
                break;
            case R.id.ll_listen_share:
                if(NetworkUtils2.isNetworkConnected()){
                    showSharePopup();
                }else{
                    ToastUtil.showShortToast(getString(R.string.no_net));
                }
                break;
            // Opens the chapter list popup after re-finding chapterId in playList and storing the
            // current playPercent on that entry.
            case R.id.ll_mp3_list:
                if(playList!=null){
                    if (playList != null && playList.size() > 0&&playList.size()>currentIndex) {
                        for (int k = 0; k < playList.size(); k++) {
                            if (chapterId == playList.get(k).getId()) {
                                currentIndex = k;
                                playList.get(k).setCurrentPlan(playPercent);
                            }
                        }
                    }
                    // The popup receives the live playList object, so changes made here and by
                    // loadSuccess are seen by it.
                    playListPopup = new PlayChapterPopup(this, playList, currentIndex, 0, new PlayChapterPopup.PlayListListener() {
                        @Override
                        public void onItemPlay(int position) {
                            LogUtils.logDebug("  playListData.get(0).getChapterName()   ===  " + playList.get(0).getChapterName());

                            // Choosing an item requests its details; loadSuccess then plays it,
                            // while currentIndex, chapterId and the app-wide play position move to
                            // the chosen item at once.
                            if (playList.size() > 0 && playList.size() > currentIndex) {
                                if (mViewModel != null) {
                                    mViewModel.getChapterDetailsInfoListen(""+playList.get(position).getId(), ECApplication.getInstance().getToken());
                                }
                                currentIndex = position;
                                chapterId = playList.get(position).getId();
                                ECApplication.getInstance().setPlayPoi(currentIndex);
                            }
                        }

                        // Per-item download from the list, with the same already-stored and
                        // downloading checks as the bottom bar button.
                        @Override
                        public void onItemDownload(int position) {
                            if(NetworkUtils2.isNetworkConnected()){
                                if (playList.size() > 0 && playList.get(position) != null) {
                                    if (AppDataDao.getInstance().hasDownloadByClassId(playList.get(position).getId())) {
                                        ToastUtil.showShortToast("您已经下载了");
                                    } else {
                                        if (playList.get(position).getDowning() == 1) {
                                            ToastUtil.showShortToast("此章节正在下载");
                                        } else {
                                            requestDownload(playList.get(position));
                                            playList.get(position).setDowning(1);
                                        }
                                    }
                                }
                            }else{
                                ToastUtil.showShortToast("");
                            }
                        }

                        @Override
                        public void onDownloadSelected(Set<PlayChapterPageListBean.DataBean> selectedList) {

                        }

                        @Override
                        public void onDeleteSelected(Set<PlayChapterPageListBean.DataBean> selectedList) {

                        }

                        // Reverses playList in place, then re-finds chapterId so currentIndex
                        // points at the same chapter in the new order, selects it in the popup and
                        // re-enables both refresh directions.
                        @Override
                        public void onJumpToPosition(int position) {
                            if (playList != null && playList.size() > 0) {
                                Collections.reverse(playList);
                                for (int i = 0; i < playList.size(); i++) {
                                    if (playList.get(i).getId() == chapterId) {
                                        currentIndex = i;
                                        break;
                                    }
                                }
                            }
                            if (playListPopup != null) {
                                playListPopup.selectPosition(currentIndex, 2);
                            }
                            if (refreshLayout != null) {
                                refreshLayout.setEnableRefresh(true);
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }

                        // Pull to refresh and load more only store the layout and end the gesture
                        // at once; no further page is requested from here.
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout1) {
                            refreshLayout = (SmartRefreshLayout) refreshLayout1;
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }

                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout1) {
                            refreshLayout = (SmartRefreshLayout) refreshLayout1;
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    });
                    // The popup starts in the current play mode; changes come back through the
                    // ResultEvent handler.
                    playListPopup.setPlayMode(playMode);
                    playListPopup.showBottom(R.layout.activity_background_play_mp3);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Sharing works only when WeChat is installed. Options 1 and 2 send a web page to a chat or to
     * the timeline, and any other option opens the share poster screen for the course.
     */
    private void showSharePopup() {
        if (WeChatHelper.isWeChatInstalled()) {
            SharePopup sharePopup = new SharePopup(this, new SharePopup.ShareListener() {
                @Override
                public void onShareOptionSelected(int option) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // Link made from the web host, the user id and the chapter id; title parts
                    // come from loadSuccess.
                    webpage.webpageUrl = ApiConfig.webHost+"/#/tsChapterDetail?inviteId="+AppDataDao.getInstance().getUserId()+""+chapterId;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = courseName+""+readerName+" "+chapterName;
                    msg.description = "闭眼也能博览群书，就靠这个听书神器";
                    msg.setThumbImage(thumbBitmap);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Each request gets a transaction id of the type prefix plus the current
                    // milliseconds.
                    req.transaction = makeTransactionId("webpage");
                    req.message = msg;

                    if (option == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneSession; // 发送到微信好友
                        SplashActivity.getInstance().getWxApi().sendReq(req);

                    } else if (option == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    } else {
                        ActivityNavigator.startSharePosterListenBook(ClassDetailVideoListenActivity.this,courseId+"");
                    }

                }
            });
            sharePopup.setMode(0);
            sharePopup.showBottom(R.layout.activity_background_play_mp3_listen);
        }
    }
    /**
     * Makes sure storage permission is held before startDownload. A partial grant does nothing; a
     * permanent denial shows a hint and opens the app's permission settings.
     */
    public void requestDownload(PlayChapterPageListBean.DataBean dataBean) {

        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            XXPermissions.with(this)
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                            if (all) {
                                startDownload(dataBean);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {

                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(ClassDetailVideoListenActivity.this, permissions);
                            }
                        }
                    });
        } else {
            startDownload(dataBean);
        }
    }
    /**
     * Queues an OkDownload task for a chapter's audio file from the listen CDN. The DownloadBean
     * metadata is serialised to JSON and stored as the task's extra1, and chapters without a video
     * path only get a toast with their order number.
     */
    public void startDownload(PlayChapterPageListBean.DataBean dataBean) {
        // The CDN host is prefixed to the relative path; the same string is the task key and the
        // request URL.
        String mp3Url = ApiConfig.listenCdnUrl + dataBean.getVideopath();
        LogUtils.logDebug("mp3 url ====== " + mp3Url);
        OkDownload.getInstance().getTask(mp3Url);
        OkDownload.getInstance().hasTask(mp3Url);
        DownloadBean downloadBean = new DownloadBean();
        if (dataBean.getVideopath() != null && !dataBean.getVideopath().isEmpty()) {
            // File name is everything after the last slash, e.g. "a/b/c.mp3" gives "c.mp3"; with
            // no slash lastIndexOf gives -1 and the whole path is used.
            int findStart = dataBean.getVideopath().lastIndexOf("/");
            String videoName = dataBean.getVideopath().substring(findStart + 1, dataBean.getVideopath().length());
            LogUtils.logDebug("video listen name = " + videoName);
            downloadBean.setListenChapterId(""+dataBean.getId());
            downloadBean.setListenCourseId(""+dataBean.getCourseId());
            downloadBean.setPlayType(1);
            downloadBean.setClassTitle(dataBean.getCourseName()+"-"+dataBean.getChapterName());
            downloadBean.setDownloadPath(FileUtil.VIDEO_DIR + videoName);
            downloadBean.setUrl(mp3Url);
            downloadBean.setFileName(videoName);
            downloadBean.setOrderNum(dataBean.getOrderNum());
            downloadBean.setSrcCourseId(""+dataBean.getCourseId());
            if (dataBean.getSpeakerEntity() != null && !TextUtils.isEmpty(dataBean.getSpeakerEntity().getSpeakerimage())){
                downloadBean.setSpeakerimage(dataBean.getSpeakerEntity().getSpeakerimage());
            }
            if (dataBean.getSpeakerEntity() != null && !TextUtils.isEmpty(dataBean.getSpeakerEntity().getSpeakername())){
                downloadBean.setSpeakerName(dataBean.getSpeakerEntity().getSpeakername());
            }
            if (!TextUtils.isEmpty(dataBean.getImgPath())){
                downloadBean.setClassImageUrl(dataBean.getImgPath());
            }
            if (!TextUtils.isEmpty(dataBean.getCourseImgUrl())){
                downloadBean.setSrcCourseImageurl(ApiConfig.listenCdnUrl+dataBean.getCourseImgUrl());
            }
            if (!TextUtils.isEmpty(dataBean.getCourseImgUrlHorizontal())){
                downloadBean.setListenCourseImage(ApiConfig.listenCdnUrl+dataBean.getCourseImgUrlHorizontal());
            }
            if (!TextUtils.isEmpty(dataBean.getCourseName())){
                downloadBean.setSrcCourseTitle(dataBean.getCourseName());
            }
            if (!TextUtils.isEmpty(dataBean.getChapterDuration())){
                downloadBean.setDuringTime(dataBean.getChapterDuration());
            }
            // Optional speaker, image, course title and duration fields are only set when
            // non-empty, so missing values stay unset in the JSON.
            Gson gson = new Gson();
            String json = gson.toJson(downloadBean);
            ToastUtil.showShortToast(""+dataBean.getChapterName());
            // The task is saved before it starts, and FileDownloadListener receives its progress.
            OkDownload.request(mp3Url, OkGo.get(mp3Url))
                    .save()
                    .extra1(json)
                    .fileName(videoName)
                    .register(new FileDownloadListener())
                    .start();
        } else {
            // Path is null or empty, so no task is created.
            ToastUtil.showShortToast(dataBean.getOrderNum() + "节不支持下载");
        }

    }
    /**
     * Offline path: reads the course's downloads on an io thread, then on the main thread turns
     * each into a playlist item (title, local path, chapter id) and plays the one matching
     * chapterId.
     */
    private void loadLocalDownloads(final String listenCourseId) {
        Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DownloadBean>> emitter) throws Exception {
                // The Gson string built just after is not used; only the list is emitted.
                List<DownloadBean> allDownloads = AppDataDao.getInstance().getDownloadsByListenCourseId(listenCourseId);
                Gson gson = new Gson();
                String json = gson.toJson(allDownloads);
                emitter.onNext(allDownloads);
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The emitted value arrives as Object because the Consumer is raw, so it is cast
                // back to the list type.
                bindDownloads((List<DownloadBean>) o);

            }

            public void bindDownloads(final List<DownloadBean> data) throws Exception {
                List<PlayChapterPageListBean.DataBean> dataBeanList = new ArrayList<>();
                PlayChapterPageListBean.DataBean dataBean;
                new PlayChapterPageListBean.SpeakerEntity();
                for (int i = 0; i < data.size(); i++) {
                    dataBean = new PlayChapterPageListBean.DataBean();
                    dataBean.setChapterName(data.get(i).getClassTitle());
                    dataBean.setVideopath(data.get(i).getDownloadPath());
                    // Integer.valueOf throws NumberFormatException if a stored chapter id is not
                    // numeric.
                    dataBean.setId(Integer.valueOf(data.get(i).getListenChapterId()));
                    dataBeanList.add(dataBean);
                }
                // Appended to whatever playList already holds.
                playList.addAll(dataBeanList);
                refreshLocalPlayList();
            }
        });
    }
    /**
     * Plays the local file whose id equals chapterId, updating the player size, title, download
     * icon and status view; the match also requires no network, so it does nothing once the device
     * is online again.
     */
    private void refreshLocalPlayList() {
        LogUtils.logDebug("classvideo playLocal  classId = " + chapterId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playList != null && playList.size() > 0) {
                    for (int i = 0; i < playList.size(); i++) {
                        // Every matching entry is played in turn, so duplicate ids would leave the
                        // last one playing.
                        if (chapterId == Integer.valueOf(playList.get(i).getId()) && !NetworkUtils2.isNetworkConnected()) {
                            currentIndex = i;
                            playLocalFile(playList.get(i).getVideopath(), playList.get(i).getChapterName());
                            updatePlayerHeight();
                            videoView.getIvChangeMp3().setVisibility(View.GONE);
                            boolean mp4 = AppDataDao.getInstance().hasDownloadByListenChapterId(chapterId);
                            updateDownloadState(mp4);
                            titleText.setText(playList.get(i).getChapterName());
                            statusLayout.showSuccessLayout();
                        }
                    }
                }
            }
        });
    }
    /**
     * Plays a path on the device through a UrlSource handed to setLocalSource.
     */
    private void playLocalFile(String filePath, String title) {
        LogUtils.logDebug("playLocalUrlSource video  = " + filePath);


        UrlSource urlSource = new UrlSource();
        urlSource.setUri(filePath);

        urlSource.setTitle(title);
        if (videoView != null) {
            videoView.setLocalSource(urlSource);
        }


    }
    /**
     * Returns the type followed by the current milliseconds, or only the milliseconds when type is
     * null.
     */
    private String makeTransactionId(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    /**
     * Called for configuration changes the activity handles itself; the layout is redone for the
     * new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientationLayout();
        LogUtils.logDebugWithTag("AliyunVodPlayerView", "onConfigurationChanged = " + newConfig);
    }

    /**
     * Portrait shows the status bar, a 16:9 player and the bottom bar. Landscape goes full screen,
     * hides the bottom bar and sets the player's layout params to fill the parent.
     */
    private void updateOrientationLayout() {
        if (videoView == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            updatePlayerHeight();
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // setHalfPlayerHeight applies a height first; the MATCH_PARENT values below are then
            // written into the same params object.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setHalfPlayerHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the download icon between the stored and not-stored drawables.
     */
    private void updateDownloadState(boolean isDownloaded) {
        if (isDownloaded) {
            downloadText.setText("");
            downloadIcon.setBackgroundResource(R.drawable.mp3_download_listen_yes);
        } else {
            downloadText.setText("");
            downloadIcon.setBackgroundResource(R.drawable.mp3_download_listen);
        }
    }
    /**
     * Subscription of the one-second ticker; kept so disposeTimer can stop it.
     */
    Disposable disposable;

    /**
     * 关闭计时器
     */
    public void disposeTimer() {
        // Disposes the ticker if one is running; safe to call when none was started.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * 开启定时器
     */
    public void startProgressTimer() {
        // Any earlier ticker is stopped first, so only one counter runs and totalSeconds is not
        // counted twice.
        disposeTimer();
        // Emits every second; observing on the main thread lets onNext touch the player and fields
        // without extra locking.
        Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Seconds are only counted while playing, so pauses and buffering states
                        // add nothing.
                        if (videoView != null && videoView.getPlayerState() == IPlayer.started) {
                            totalSeconds = totalSeconds + 1;
                            LogUtils.logDebugWithTag("tag", "totalSeconds=======" + totalSeconds);
                            if (videoView != null) {
                                // Percentage of duration played, rounded, e.g. 45000 of 180000 ms
                                // gives 25.
                                playPercent = Math.round(((float) videoView.getVideoPosition() / videoView.getDuration()) * 100);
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


    /**
     * 保存播放时长
     */
    Runnable progressTask = new Runnable() {
        // Reschedules itself before saving, so reports keep coming every delaySeconds until
        // onDestroy removes the callback.
        @Override
        public void run() {
            handler.postDelayed(this, delaySeconds * 1000);//每隔多少时间执行一次
            saveStudyTime(0, totalSeconds);
        }
    };

    /**
     * Sends study time for chapterId. A zero position is taken from the player, rounded up to
     * whole seconds. Seconds above 3000 are sent as 3000, and the counter is reset only after a
     * send attempt, so time not sent carries over to the next report.
     */
    public void saveStudyTime(int positionSecond, int VideoTime) {
        // Nothing is sent for zero or negative counted seconds or once the player is released.
        if (VideoTime > 0 && videoView != null) {
            if (positionSecond == 0) {
                // Milliseconds are rounded up, e.g. 12345 ms gives 12.345 and then 13.
                double second = ((double) videoView.getVideoPosition()) / 1000;
                positionSecond = (int) Math.ceil(second);
            }
            // A player still at position 0 returns early without resetting totalSeconds.
            if (positionSecond == 0) {
                return;
            }
            if (mViewModel != null) {
                // Example: 3500 counted seconds are sent as "3000", and 120 are sent as "120".
                if (VideoTime > 3000) {
                    if(chapterId!=0){
                        mViewModel.saveStudyTimeListen(String.valueOf(chapterId), String.valueOf(positionSecond), "3000");
                    }
                } else {
                    if(chapterId!=0){
                        mViewModel.saveStudyTimeListen(String.valueOf(chapterId), String.valueOf(positionSecond), String.valueOf(VideoTime));
                    }
                }
                // Reset even when chapterId is 0 and nothing was sent.
                totalSeconds = 0;
            }
        }
    }
    /**
     * Rebuilt by showTimerPopup on every timer tap.
     */
    private TimerPopupWindow timerPopup;
    public void showTimerPopup() {
        // Applies a sleep-timer choice by its flag. Flag 0 clears everything, 1 pauses at the end
        // of this chapter, and 6 or 7 pause after two or three chapter completions via the
        // application flags. Any other selected option starts a countdown that pauses playback
        // when it ends.
        timerPopup = new TimerPopupWindow(this, new TimerPopupWindow.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(TimerBean timerOption) {
                timerBean = timerOption;
                // Flag 0 leaves the application's two and three close flags as they were.
                if (timerOption.getFlag() == 0) {
                    isStart = false;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    timerCloseText.setText("");
                } else if (timerOption.getFlag() == 1) {
                    // playNextChapter sees isStart and pauses instead of advancing.
                    isStart = true;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerElapsed = 0;
                    }
                    timerCloseText.setText("");
                } else if (timerOption.getFlag() == 6) {
                    // Flags 6 and 7 set opposite application flags, so only one completion counter
                    // is active at a time.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerElapsed = 0;
                    }
                    timerCloseText.setText("");
                    isStart = false;
                    ECApplication.getInstance().setTwoClose(true);
                    ECApplication.getInstance().setThreeClose(false);
                } else if (timerOption.getFlag() == 7) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerElapsed = 0;
                    }
                    timerCloseText.setText("");
                    isStart = false;
                    ECApplication.getInstance().setTwoClose(false);
                    ECApplication.getInstance().setThreeClose(true);
                } else if (timerOption.isSelect()) {
                    // A previous countdown is cancelled before the new one starts, so two timers
                    // never pause playback.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Counts down the option's time in one-second ticks.
                    countDownTimer = new CountDownHelper();
                    countDownTimer.setTotalTime(timerOption.getTimerTime());
                    countDownTimer.setInterval(1000L);
                    countDownTimer.setCallback(new CountDownHelper.CountDownCallback() {
                        @Override
                        public void onFinish() {
                            timerCloseText.setText("");
                            if (videoView != null) {
                                videoView.pause();
                            }
                            timerElapsed = 0;

                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Stores remaining milliseconds for the next opening of the timer
                            // popup.
                            timerElapsed = (int) millisUntilFinished;
                            // Remaining time split into minutes and seconds, e.g. 574000 ms gives
                            // 574 s, 9 minutes and 34 seconds, shown as "09:34".
                            long totalSeconds = millisUntilFinished / 1000;
                            int minutes = (int) (totalSeconds / 60);
                            int seconds = (int) (totalSeconds % 60);
                            // Minutes 1 to 9 get a leading zero, 0 becomes "00", and larger values
                            // are shown as they are.
                            String minuteText = minutes > 0 && minutes < 10 ? "0" + minutes : minutes == 0 ? "00" : minutes + "";
                            String secondText = seconds > 0 && seconds < 10 ? seconds + "" : seconds == 0 ? "" : seconds + "";
                            timerCloseText.setText(minuteText + ":" + secondText);

                        }
                    });
                    countDownTimer.start();

                }

            }
        },0);

    }

    /**
     * Shows the resume prompt for a stored position given in seconds; the play button seeks to
     * that many seconds times 1000 and hides the prompt.
     */
    private void showHistoryPrompt(int mVideoTime) {
        if (mVideoTime > 0) {
            LogUtils.logDebugWithTag("tag", "mVideoTime = " + mVideoTime * 1000);
            if (videoView != null) {
                videoView.getLlRootHistory().setVisibility(View.VISIBLE);

                if (videoView.getLlRootHistory().getVisibility() == View.VISIBLE) {
                    // TimeUtils formats the stored seconds for the prompt text.
                    videoView.getTvHistoryContent().setText("记忆您上次看到" + TimeUtils.formatTime(mVideoTime));
                    videoView.getTvHistoryPlay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoView.getLlRootHistory().setVisibility(View.GONE);
                            // seekTo takes milliseconds, hence the factor of 1000.
                            videoView.seekTo(mVideoTime * 1000);
                        }
                    });

                    videoView.getIvHistoryClose().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoView.getLlRootHistory().setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                videoView.getLlRootHistory().setVisibility(View.GONE);
            }
        }
    }
    /**
     * Called when a chapter finishes. Sleep-timer rules come first, then progress is recorded and
     * the next index is chosen by play mode. Progress is saved, and the next chapter's details are
     * requested; loadSuccess starts it. The player is then forced back to small-screen portrait.
     */
    private void playNextChapter() {
        // End-of-chapter timer: pause and stay on this chapter.
        if(isStart){
            if(videoView!=null){
                videoView.pause();
            }
            return;
        }
        // Counts completions in the application's counter; on the second one it resets to 0 and
        // pauses, e.g. 0 to 1 plays on, and 1 to 2 pauses.
        if (ECApplication.getInstance().isTwoClose()) {
            ECApplication.getInstance().currentInt++;
            LogUtils.logDebug("ECApplication.i().currentInt222 activity mp4 ====  " + ECApplication.getInstance().currentInt);
            if (ECApplication.getInstance().currentInt == 2) {
                ECApplication.getInstance().currentInt = 0;
                if (videoView != null) {
                    videoView.pause();
                }
                return;
            }
        }
        // Same as above but pauses on the third completion.
        if (ECApplication.getInstance().isThreeClose()) {
            ECApplication.getInstance().currentInt++;
            LogUtils.logDebug("ECApplication.i().currentInt333 activity mp4 ====  " + ECApplication.getInstance().currentInt);
            if (ECApplication.getInstance().currentInt == 3) {
                ECApplication.getInstance().currentInt = 0;
                if (videoView != null) {
                    videoView.pause();
                }
                return;
            }
        }
        // Stores playPercent on the entry of the finished chapter when currentIndex is above 0 and
        // inside the list.
        if (playList.size() > 0 && playList.size() > currentIndex && currentIndex > 0) {
            for (int k = 0; k < playList.size(); k++) {
                if (chapterId == playList.get(k).getId()) {
                    playList.get(k).setCurrentPlan(playPercent);
                }
            }
        }
        // Later list requests are treated as normal page loads.
        pageType = 1;
        // Sequential mode stops at the last item: progress is saved, the player rewinds to 0 and
        // pauses, and no next chapter is loaded.
        if (playMode == modeSequence) { //顺序播放
            if (playList != null && playList.size()>0) {
                if (currentIndex == playList.size() - 1) {
                    saveStudyTime(0, totalSeconds);
                    if (videoView != null) {
                        videoView.seekTo(0);
                        videoView.pause();
                    }
                    return;
                } else {
                    currentIndex++;
                }
            }
        } else if (playMode == modeLoop) { //列表循环
            if (playList != null && playList.size()>0) {
                // List loop wraps from the last item back to 0; any mode other than sequential or
                // loop leaves currentIndex unchanged.
                if (currentIndex == playList.size() - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }
            }
        }
        // Reports the finished chapter's seconds before chapterId moves to the next item.
        saveStudyTime(0, totalSeconds);

        // chapterId follows currentIndex here, so loadSuccess and later saves refer to the new
        // chapter.
        if (playList.size() > 0 && playList.size() > currentIndex) {
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            chapterId = playList.get(currentIndex).getId();


            if (mViewModel != null) {
                mViewModel.getChapterDetailsInfoListen(""+playList.get(currentIndex).getId(), ECApplication.getInstance().getToken());
            }
        }
        // Leaves full screen so the next chapter starts in the portrait layout.
        if (videoView != null) {
            videoView.setScreenMode(AliyunScreenMode.Small, false);
            //进入小屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//翻转竖屏
        }

    }
    /**
     * Receives play-mode changes on the main thread; only code 1 is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent event) {
        LogUtils.logDebugWithTag("tag", "event3.type = " + event.getCode());
        // Data 1, 2 and 3 map to sequential, loop and single; any other value selects random.
        if (event.getCode() == 1) {
            if((int)event.getData()==1){
                playMode=modeSequence;
            }else   if((int)event.getData()==2){
                playMode=modeLoop;
            }else   if((int)event.getData()==3){
                playMode=modeSingle;
            }else{
                playMode=modeRandom;
            }
            // Stored app-wide so the next screen and the list popup start in the same mode.
            ECApplication.getInstance().setCurrentPlayMode(playMode);
        }

    }
    /**
     * Returns 2 when the application's current-order flag is set, otherwise 1.
     */
    public int getCurrentOrder() {
        int order = 1;
        if (ECApplication.getInstance().isCurrentOrder()) {
            order = 2;
        }
        return order;
    }

    /**
     * Returns 2 when the application's model-order flag is set, otherwise 1.
     */
    public int getModelOrder() {
        int order = 1;
        if (ECApplication.getInstance().isModelOrder()) {
            order = 2;
        }
        return order;
    }

    /**
     * Picks the sort order for list requests from the current-order flag when sortKey is empty and
     * from the model-order flag otherwise.
     */
    public int getOrderType() {
        int orderType = 1;
        if (TextUtils.isEmpty(sortKey)) {
            orderType = getCurrentOrder();
        } else {
            orderType = getModelOrder();
        }
        return orderType;
    }
    /**
     * Requests the whole chapter list of a course; only courseId and sortType reach the ViewModel,
     * and the other parameters are ignored.
     */
    public void loadChapterList(String status, String courseId, String sortKey, int pageType, int sortType, int direction) {
        mViewModel.loadPlayChapterPageListAllListen(""+courseId,""+sortType);
    }
    /**
     * Handles ViewModel results by type code: 14 carries chapter details, 77 play URLs, 75 a play
     * auth and 205 a page of chapters. Each branch casts the object to the matching bean.
     */
    @Override
    public void loadSuccess(int successtype, Object object) {
        // Details drive the header, share fields, comment count and download icon, then start
        // playback in the current source mode.
        if(successtype==14){
                chapterDetails= (ChapterDetailsBean) object;
                if (chapterDetails != null) {
                    statusLayout.showSuccessLayout();
                    // courseId and the name fields come from the nested course entity; they are
                    // later used for the list request and sharing.
                    courseId=chapterDetails.getCourseChapterEntity().getCourseid();
                    titleText.setText(chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getCoursename() + "-" + chapterDetails.getCourseChapterEntity().getChaptername());
                    chapterName=chapterDetails.getCourseChapterEntity().getChaptername();
                    courseName=chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getCoursename();
                    readerName=chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getReaderName();
                    commentCountText.setText(chapterDetails.getCommentTotal()+"");
                    // Thumbnail for WeChat shares, loaded from the CDN course image.
                    thumbBitmap = KeyboardUtils2.loadBitmap(ApiConfig.listenCdnUrl+chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getCourseimgurl(),this);
                    boolean mp4 = AppDataDao.getInstance().hasDownloadByListenChapterId(chapterId);
                    updateDownloadState(mp4);
                    if(mViewModel!=null){
                        // The chapter list is fetched only while playList is empty, so moving
                        // between chapters does not reload it.
                        if(playList.size()<=0){
                            pageType = 2;
                            loadChapterList("" + chapterId, "" + courseId, sortKey, pageType, getOrderType(), loadDirection);
                        }
                    }
                    if (videoView != null) {
                        updatePlayerHeight();
                        // vid must be set before the play auth reply arrives, since playWithAuth
                        // reads it.
                        vid = chapterDetails.getCourseChapterEntity().getVideoId();
                        if (videoView != null) {
                            // Source mode 2 plays the CDN path directly and hides the large
                            // quality label; otherwise the label is shown and a play auth is
                            // requested for the video id.
                            if (sourceType == 2) { // 手动获取
                                videoView.getLargeQualityTv().setVisibility(View.INVISIBLE);
                                playRemoteSource(chapterDetails.getCourseChapterEntity().getVideopath(),chapterDetails.getCourseChapterEntity().getChaptername());
                            } else { //播放器内部获取
                                videoView.getLargeQualityTv().setVisibility(View.VISIBLE);
                                if (chapterDetails.getCourseChapterEntity() != null && chapterDetails.getCourseChapterEntity().getVideoId() != null) {
                                    requestPlayAuth(chapterDetails.getCourseChapterEntity().getVideoId());
                                }
                            }
                        }
                    }
                }
        }else if(successtype==77){
            // Play URLs are only stored here; QualityChangeListener reads them.
            if (object != null && object instanceof VideoPlayUrlBean) {
                playUrlBean = (VideoPlayUrlBean) object;
                if (playUrlBean != null && playUrlBean.getPlayUrlData() != null) {
                    int size = playUrlBean.getPlayUrlData().size();

                }
            }

        }else if(successtype==75){
            // A play auth reply goes straight to playWithAuth along with its request id.
            if (object != null && object instanceof VideoVidBean) {
                VideoVidBean videoVidBean = (VideoVidBean) object;
                if (videoVidBean != null && videoVidBean.getPlayAuthData() != null) {
                    playWithAuth(videoVidBean.getPlayAuthData().getRequestId() + "", videoVidBean.getPlayAuthData().getPlayAuth());
                }
            }
        }else if(successtype==205){
            // Only pages with error code 0 are used; others are ignored without ending the refresh
            // gesture.
            PlayChapterPageListBean pageDatas = (PlayChapterPageListBean) object;
            if (pageDatas.getErrCode() == 0) {

                if (pageDatas.getData() != null && pageDatas.getData().size() > 0) {
                    // Direction 2 appends the page; direction 1 inserts it at the front, which
                    // shifts every index, so currentIndex is searched again below.
                    if (loadDirection == 2) {
                        playList.addAll(pageDatas.getData());
                    } else if (loadDirection == 1) {
                        playList.addAll(0, pageDatas.getData());
                    }
                    if (playList != null && playList.size() > 0) {
                        // First entry with chapterId wins; the index is also stored app-wide.
                        for (int i = 0; i < playList.size(); i++) {
                            if (playList.get(i).getId() == chapterId) {
                                currentIndex = i;
                                break;
                            }
                        }
                        ECApplication.getInstance().setPlayPoi(currentIndex);
                    }
                    // The open popup gets the new selection and the page in the same direction.
                    if (playListPopup != null) {
                        playListPopup.selectPosition(currentIndex, 1);
                        playListPopup.updateData(pageDatas.getData(), loadDirection);
                    }
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (pageDatas.getData() != null && pageDatas.getData().size() > 0) {
                } else {
                    // An empty page switches off further loading in the direction just requested.
                    if (loadDirection == 1) {
                        if (refreshLayout != null) {
                            refreshLayout.setEnableRefresh(false);
                        }
                        ToastUtil.showShortToast("");
                    } else if (loadDirection == 2) {
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        ToastUtil.showShortToast("");
                    }
                }
                LogUtils.logDebug("PLAY_CHAPTER_PAGE_LIST  = " + playList.size());
                // A deferred next-chapter request runs only after the list is updated, so playNext
                // sees the new items.
                if (pendingNext) {
                    playNext();
                    pendingNext = false;
                }
            }
        }
    }
    /**
     * Load failures are not handled; the status layout stays as it was.
     */
    @Override
    public void loadFailure(int failuretype, String error) {

    }
    /**
     * Moves currentIndex to the next chapter (wrapping from the last to 0, else stepping by
     * playDirection, clamped at 0). Depending on the path check, it either hands the chapter to
     * the background audio screen and finishes this one, or requests its details here.
     */
    public void playNext() {
        // With an empty list this is -1, which does not equal 0, so the index steps and is then
        // clamped to 0.
        if (currentIndex == playList.size() - 1) {
            currentIndex = 0;
        } else {
            if (playDirection == 1) {
                currentIndex++;
            } else {
                currentIndex--;
            }
        }
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        // Only runs when currentIndex is inside the list.
        if (playList.size() > 0 && playList.size() > currentIndex && currentIndex >= 0) {
            // The two contains checks on the path choose which screen plays the item.
            if (!playList.get(currentIndex).getVideopath().contains("")&&!playList.get(currentIndex).getVideopath().contains("")){
                if(NetworkUtils2.isNetworkConnected()){
                    ActivityNavigator.startBackgroundPlayMP3Listen(this,playList.get(currentIndex).getId());
                }else{
                    ActivityNavigator.startBackgroundPlayMP3ListenCourse(this,playList.get(currentIndex).getId(),playList.get(currentIndex).getCourseId());
                }
                // This screen closes once the other player screen is launched.
                finish();
            }else{
                if(NetworkUtils2.isNetworkConnected()){
                    if(mViewModel!=null){
                        // Online only; offline nothing is requested on this branch.
                        mViewModel.getChapterDetailsInfo(playList.get(currentIndex).getId(), ECApplication.getInstance().getToken());
                        mViewModel.getVersion();
                    }
                }
            }
        }
        // The app-wide play position is updated even when nothing could be played.
        ECApplication.getInstance().setPlayPoi(currentIndex);
    }
    /**
     * Asks the ViewModel for a play auth for the video; the reply comes back as type 75 in
     * loadSuccess.
     */
    private void requestPlayAuth(String vid) {
        mViewModel.GetVideoPlayAuthListen(ECApplication.getInstance().getToken(), vid);//视频播放Auth获取
    }
    /**
     * Plays a CDN file by prefixing the listen CDN host to the relative path.
     */
    private void playRemoteSource(String videoPath,String fileName) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(ApiConfig.listenCdnUrl+videoPath);
        urlSource.setTitle(fileName);
        if (videoView != null) {
            videoView.setLocalSource(urlSource);
        }
    }
    /**
     * Builds the Aliyun VidAuth from the saved vid and the play auth, then hands it to the player
     * view. The uuid argument is not used.
     */
    private void playWithAuth(String uuid, String playAuth) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(vid);
        vidAuth.setPlayAuth(playAuth);

        // Codes 0 to 4 each request one named quality without forcing it.
        if (quality == 0) {
            vidAuth.setQuality("", false);
        } else if (quality == 1) {
            vidAuth.setQuality("", false);
        } else if (quality == 2) {
            vidAuth.setQuality("", false);
        } else if (quality == 3) {
            vidAuth.setQuality("", false);
        } else if (quality == 4) {
            vidAuth.setQuality("", false);
        } else if (quality == -1) {
            // -1 asks the player to choose the definition automatically.
            List<Definition> mQualityList = new ArrayList<>();
            mQualityList.add(Definition.DEFINITION_AUTO);
            vidAuth.setDefinition(mQualityList);
        }
        if (videoView != null) {
            videoView.setAuthInfo(vidAuth);
        }
    }
    /**
     * Download completion events: index 1 clears the downloading mark of the chapter with that id,
     * refreshes the icon for the current chapter and pushes the list to the open popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent event) {
        // Integer.valueOf throws NumberFormatException for a non-numeric id.
        if (event.getIndex() == 1) {
            if (playListPopup != null) {
                for (int i = 0; i < playList.size(); i++) {
                    if (playList.get(i).getId() == Integer.valueOf(event.getId())) {
                        playList.get(i).setDowning(0);
                    }
                }
            }

            // The icon reflects whether the current chapter, not necessarily the finished one, is
            // now stored.
            boolean mp4 = AppDataDao.getInstance().hasDownloadByListenChapterId(chapterId);
            updateDownloadState(mp4);
            if (playListPopup != null) {
                playListPopup.updateData(playList, loadDirection);
            }
        }
    }
    /**
     * Created once in onStart and released in onDestroy if still held.
     */
    private WifiManager.WifiLock wifiLock;

    /**
     * Takes a partial wake lock and a full-mode Wi-Fi lock so audio can keep streaming with the
     * screen off; both are created only if not yet held.
     */
    @Override
    protected void onStart() {
        super.onStart();
        acquireWakeLock();
        if (wifiLock == null) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A Wi-Fi lock is reference-counted by default, so creating it only once keeps a
            // single acquire for the single release.
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
            wifiLock.acquire();
        }
    }
    private PowerManager.WakeLock wakeLock;

    /**
     * Holds the CPU awake with no timeout until releaseWakeLock in onDestroy; ON_AFTER_RELEASE
     * keeps the screen on a little longer when the lock is released.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ClassDetailVideoListenActivity");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Releases and forgets the wake lock so a later acquireWakeLock could create a new one.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
    /**
     * Resumes playback whenever the activity comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Pausing the activity pauses playback and reports the seconds counted so far.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
            saveStudyTime(0, totalSeconds);
        }
    }
    /**
     * Tears down in a set order: ticker, EventBus, progress reports, player, then locks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposeTimer();
        EventBus.getDefault().unregister(this);

        // Stops the self-reposting report loop, which would otherwise keep running on the main
        // looper.
        if (handler != null && progressTask != null) {
            handler.removeCallbacks(progressTask);//删除消息队列中的任务
        }
        // After release the view is set to null, so the null checks in late callbacks skip it.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // Clears the application's stored video position.
        ECApplication.getInstance().setVideoPosition(0);
        releaseWakeLock();
        WakeLockUtils.release();
        // The Wi-Fi lock is released only while held; release on an unheld reference-counted lock
        // would throw.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * Status layout child clicks for the empty, error and custom views do nothing on this screen.
     */
    @Override
    public void onEmptyChildClick(View emptyView) {

    }

    @Override
    public void onErrorChildClick(View errorView) {

    }

    @Override
    public void onCustomerChildClick(View customerView) {

    }
}
