/*
 * Plays one audio chapter of a course on a full-screen player page, with an image banner, HTML
 * question panels, a sleep timer, speed control, a chapter list, sharing, favouriting and
 * downloads. On create it reads the chapter from the intent and asks the view model for the
 * chapter's play data and test questions. The answers arrive in loadSuccess by request code, which
 * chooses a local file, a direct CDN path or a fetched play URL and prepares the player taken from
 * the application object. Player callbacks then update the state field, the progress bar, the
 * study-seconds counter and what happens when a chapter ends. Study time goes to the view model
 * whenever the chapter changes and in onDestroy, and EventBus events set the play mode, start bulk
 * downloads, reset the counter and refresh download icons.
 */
package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.EventBusPlayLogBean;
import com.gardario.haofangfa.bean.EventBusStudayTimeBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TestQuestionBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.guide.GuideBuilder;
import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder;
import com.gardario.haofangfa.widget.popupwindow.PlayListPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.PlaySpeedPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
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
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the player's info, loading and state listener and as the view model's load
 * listener, so the overrides near the end of the class are called by the player and the view model
 * rather than by this class.
 */
public class TalkShowMemberMP3Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener, IPlayer.OnInfoListener, IPlayer.OnLoadingStatusListener, IPlayer.OnStateChangedListener {

    /**
     * 播放状态
     */
    public static boolean isPlaying = false;

    /**
     * Image carousel that setupBanner fills from the chapter's semicolon-separated image list.
     */
    private Banner banner;


    /**
     * Read from the player in startPlaybackAfterPrepare; its duration in milliseconds sets the
     * seek bar maximum and the resume decision.
     */
    private MediaInfo mediaInfo; // 视频信息
    /**
     * Partial wake lock taken in onStart and released in onDestroy; the null check in
     * acquireWakeLock keeps it to a single lock object.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Position of the playing chapter within courseChapterList; it starts from the intent's
     * position extra, is replaced when the chapter list arrives, and is stepped with wrap-around
     * by the previous, next and completion handlers.
     */
    private int chapterIndex;
    /**
     * Set true in onStart and false in onStop; read only by the home-key branch of the
     * close-dialogs receiver.
     */
    private boolean inForeground;
    /**
     * Receiver for system close-dialogs broadcasts, registered in homeKeyReceiver and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver closeDialogReceiver;
    //home key
    private String SYSTEM_REASON = "";
    /**
     * Compared with the reason extra of a close-dialogs broadcast to tell a home key press from
     * the recent-apps key.
     */
    private String SYSTEM_HOME_KEY = "homekey";
    private String SYSTEM_RECENT_APPS = "recentapps";
    /**
     * Shown while task info is loading and dismissed when request 1002 succeeds or fails.
     */
    private LoadingDialog loadingDialog;
    /**
     * 150 by 150 cover thumbnail produced by loadCoverBitmap and attached to WeChat share
     * messages; it stays null until that background load delivers.
     */
    private Bitmap thumbBitmap;
    //是否跳转到保存的播放时间
    private boolean autoSeekToSaved = true;
    /**
     * Wi-Fi lock created and acquired once in onStart and released in onDestroy if still held.
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * Switches the root layout between loading and content; loading is shown for each chapter
     * request and content once the player is prepared.
     */
    private StatusLayoutManager statusLayoutManager;


    /**
     * WebView问答
     */
    private WebView testWebView, wxGroupWebView, speakerWebView, purchaseWebView;
    /**
     * Banner page counter, updated as position over total while pages scroll and hidden when only
     * one image is shown.
     */
    private TextView pageNumView;

    /**
     * 进度条
     */
    private TextView playTimeView;
    /**
     * Progress and maximum of this bar are both in milliseconds of playback.
     */
    private MP3SeekBar seekBar;
    private LinearLayout playTimeLayout;

    /**
     * 头部
     */
    private ImageView backIcon, shareIcon;
    /**
     * speedView opens the speed popup; titleView and speakerView show the chapter name and speaker
     * from the play data.
     */
    private TextView titleView, speakerView, speedView;

    /**
     * 播放工具栏
     */
    private ClickImageView back15Icon, forward15Icon;
    /**
     * Opens the sleep timer popup.
     */
    private LinearLayout timerLayout;
    /**
     * bufferIcon carries the rotating loading animation; playIcon's background shows pause in
     * states 2 and 3 and play in states 4 and 5.
     */
    private ImageView preIcon, playIcon, bufferIcon, nextIcon;
    private LinearLayout chapterListLayout;
    private LinearLayout introLayout; // 介绍、点评
    private LinearLayout commentLayout;
    private ImageView commentIcon;
    private LinearLayout taskLayout;
    private LinearLayout collectionLayout;
    private ImageView collectionIcon;
    /**
     * Downloads the current chapter, subject to the member rule for course 1000.
     */
    private LinearLayout downloadLayout;

    /**
     * Shows the countdown text of the sleep timer and is cleared when the countdown ends or the
     * timer is turned off.
     */
    private TextView timerCloseView; // 定时关闭信息标签
    /**
     * Hidden with INVISIBLE when the chapter has no comments, so the layout keeps its space.
     */
    private TextView commentCountView; // 总评论数量
    private ImageView downloadIconView; // 下载按钮
    private TextView downloadTextView; // 下载按钮标题

    /**
     * Host for the status layout manager; it must be bound before that manager is created in
     * onCreate.
     */
    private LinearLayout rootView; // 根布局


    /**
     * Link to the full course page, shown only when the course id is not 1000 and the course flag
     * is -1.
     */
    private ImageView seeClassIcon; // 查看整个课程入口
    private TextView studyCountView; // 学习人数

    /**
     * Rebuilt on every timer click by showTimerDialog before it is shown.
     */
    private TimerPopupWindow timerDialog; // 定时 对话框
    /**
     * Last option picked in the timer popup, handed back to the popup so it reopens with that
     * option marked.
     */
    private TimerBean selectedTimer; // 选中定时功能
    /**
     * Countdown of the custom sleep timer; each custom selection cancels the old one before
     * creating a new one.
     */
    private CountDownHelper countDownTimer;
    /**
     * Player taken from the application object in initPlayer; most playback methods check it for
     * null before use.
     */
    private AliPlayer player;
    /**
     * Last known playback position in milliseconds, written by player position reports and by
     * seek-bar changes, and used for the 15-second jumps and the saved study progress.
     */
    private long currentPosition;
    // 课程id
    private int courseId;
    // 当前播放视频章节id
    private int chapterId = -1;
    //倍速
    private PlaySpeedPopup speedDialog;
    /**
     * Index into the four speeds 0.75, 1.0, 1.25 and 1.5; it defaults to 1, normal speed.
     */
    private int speedIndex = 1;
    // 加载章节数据集合
    private List<Integer> chapterIds = new ArrayList<>();
    //课程章节信息
    private CourseChapterListBean1 courseChapterList;
    //播放列表
    private PlayListPopupWindow chapterListDialog;

    //播放到当前章节结尾时暂停播放
    private boolean stopAtChapterEnd = false;
    /**
     * Member type read from preferences in initLayoutInfo; for course 1000 only types 4 and 5 may
     * download.
     */
    private int vipLevel;
    /**
     * True while the user drags the seek bar, so onInfo stops overwriting the thumb and time text.
     */
    private boolean isSeeking = false;
    //学习时长（秒）
    public int studySeconds = 0;
    /**
     * Counted seconds of playback; savePlaylog fires only when it equals 10, and nothing in this
     * class resets it, so it fires once per activity.
     */
    private int playLogCounter = 0;

    /**
     * Web host used to build the chapter share link.
     */
    private String shareBaseUrl = ApiConfig.webHost;
    /**
     * Play data of the current chapter, set when the play-data answer succeeds and read by the
     * share popup.
     */
    private ChapterPlayBean.CourseChapterPlayBean chapterPlay;


    /**
     * Subscription of the one-second study timer, disposed by stopStudyTimer before a new one
     * starts and in onDestroy.
     */
    public Disposable disposable;

    /**
     * Play mode values chosen by ResultEvent data 1, 2, 3 and anything else; playMode starts at 2,
     * looping through the chapter list.
     */
    private int playModeSingle = 1;
    private int playModeLoop = 2;
    private int playModeShuffle = 3;
    private int playModeOther = 4;
    private int playMode = 2;
    /**
     * Last state number reported by onStateChanged; 2 and 3 count as playing, 4 and 5 as paused,
     * and 6 makes a play tap request the chapter again.
     */
    private int playerState = 0;
    /**
     * Rotation animation loaded once in initSeekBar and attached to bufferIcon.
     */
    private Animation loadingAnimation;
    /**
     * Saved play position in seconds from the chapter play data; startPlaybackAfterPrepare resumes
     * from it when allowed.
     */
    private int videoTime;
    /**
     * Seconds value handed to the timer popup; reset to 0 when the countdown finishes or when
     * switching to stop at chapter end.
     */
    private int timerSeconds = 0;
    /**
     * Holds the video id passed to requestVideoPlayUrl rather than a URL.
     */
    private String videoUrl;

    /**
     * Order matters: views are bound before the status layout is created and listeners are set,
     * and the player gets its listeners before initData sends the first chapter request whose
     * answer prepares it. EventBus registration here is paired with unregistration in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_show_member_mp3);

        // 请求忽略电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runs only on API 23 and later, where the battery-optimisation calls it uses exist.
            checkBatteryOptimization();
        }


        bindViews();
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        setClickListeners();
        initPlayer();
        initData();
        initSeekBar();
        mViewModel.setUiListener(this);
        //注册
        homeKeyReceiver();
        EventBus.getDefault().register(this);


        // 添加新手引导
        GuideBuilder.with(TalkShowMemberMP3Activity.this)
                .setLabel("task")
                .addGuidePage(GuideModelBuilder.newInstance().setLayoutRes(R.layout.task_layer))
                .show();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // 1. 获取页面信息
        initLayoutInfo();
        // 2. 内容初始化
        requestClassData();
    }

    /**
     * 获取页面信息
     */
    private void initLayoutInfo() {
        // The chapter id defaults to -1 and the index to -1 when the extras are absent; the index
        // is corrected later from the chapter list.
        Intent intent = getIntent();
        //classId
        chapterId = intent.getIntExtra("", -1);
        chapterIndex = intent.getIntExtra("position", -1);
        LogUtils.logDebug("classId initLayoutInfo= " + chapterId);
        // The download icon is set from the local download store before any network data arrives,
        // so it needs bindViews to have run.
        boolean hasDownload = AppDataDao.getInstance().hasDownloadByClassId(chapterId);
        updateDownloadIcon(hasDownload);

        vipLevel = AppPreferences.getMemberVipType(this);
    }

    /**
     * 请求课程数据
     */
    private void requestClassData() {
        // Resets the time text to zero over zero before asking the view model for the chapter's
        // play data and test questions; both answers come back through loadSuccess.
        statusLayoutManager.showLoading();
        seekBar.setTimeText(TimeUtils.formatDuration(0) + "/ " + TimeUtils.formatDuration(0));
        if (mViewModel != null)
            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + chapterId);
        if (mViewModel != null)
            mViewModel.getTestQuestion("" + chapterId);
    }

    /**
     * 更新播放按钮状态
     */
    private void updatePlayIcon() {
        // Only states 2, 3, 4 and 5 change the icon; any other state leaves it as it was.
        switch (playerState) {
            case 3:
            case 2:
                playIcon.setBackgroundResource(R.drawable.mp3_pause);
                break;
            case 5:
            case 4:
                playIcon.setBackgroundResource(R.drawable.mp3_play);
                break;
        }
    }

    // 配置Player
    private void initPlayer() {
        // Caches up to 200 MB in total, and only files of at most 100 seconds, then registers all
        // player callbacks on this activity or its nested listeners.
        player = ECApplication.getInstance().getAliPlayer();
        // 开启缓存功能
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        // 能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 100;
        // 缓存目录的位置
        cacheConfig.mDir = "缓存的文件目录";
        // 缓存目录的最大大小。超过此大小，将会删除最旧的缓存文件
        cacheConfig.mMaxSizeMB = 200;
        // 设置缓存配置给到播放器
        player.setCacheConfig(cacheConfig);

        // Prepared, completion, error and seek-complete callbacks go through nested classes that
        // hold this activity in a weak reference.
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnInfoListener(this);
        player.setOnStateChangedListener(this);
        player.setOnLoadingStatusListener(this);
        player.setOnCompletionListener(new CompletionListener(this));
        player.setOnErrorListener(new ErrorListener(this));

        player.setOnSeekCompleteListener(new SeekCompleteListener(this));

    }

    /**
     * 初始化控件
     */
    private void bindViews() {
        // 进度条
        playTimeView = findViewById(R.id.tv_mp3_play_time);
        playTimeLayout = findViewById(R.id.ll_mp3_play_time);
        seekBar = findViewById(R.id.mp3_seek);

        // 头部
        backIcon = findViewById(R.id.iv_mp3_back);
        shareIcon = findViewById(R.id.iv_mp3_share);
        titleView = findViewById(R.id.tv_mp3_title);
        speakerView = findViewById(R.id.tv_mp3_speak);
        speedView = findViewById(R.id.tv_mp3_speed);

        // 播放操作
        back15Icon = findViewById(R.id.iv_mp3_back_15);
        forward15Icon = findViewById(R.id.iv_mp3_forward_15);
        timerLayout = findViewById(R.id.ll_mp3_timer);
        preIcon = findViewById(R.id.iv_mp3_pre);
        playIcon = findViewById(R.id.iv_mp3_play);
        bufferIcon = findViewById(R.id.iv_mp3_buffer);
        nextIcon = findViewById(R.id.iv_mp3_next);
        chapterListLayout = findViewById(R.id.ll_mp3_list);
        introLayout = findViewById(R.id.ll_mp3_introuce);
        commentLayout = findViewById(R.id.ll_mp3_comment);
        commentIcon = findViewById(R.id.iv_mp3_comment);
        taskLayout = findViewById(R.id.ll_mp3_task);
        collectionLayout = findViewById(R.id.ll_mp3_collection);
        collectionIcon = findViewById(R.id.iv_mp3_collection);
        downloadLayout = findViewById(R.id.ll_mp3_download);

        timerCloseView = findViewById(R.id.tc_member_mp3_timer_close);
        commentCountView = findViewById(R.id.tv_mp3_comment);
        downloadIconView = findViewById(R.id.iv_mp3_download);
        downloadTextView = findViewById(R.id.tv_mp3_download);
        rootView = findViewById(R.id.root_view);
        seeClassIcon = findViewById(R.id.iv_mp3_see_class);
        studyCountView = findViewById(R.id.tv_mp3_studay);


        // WebView问答内容
        testWebView = findViewById(R.id.test_webview);
        wxGroupWebView = findViewById(R.id.web_wxGroupInfo);
        speakerWebView = findViewById(R.id.web_speaker);
        purchaseWebView = findViewById(R.id.web_purchaseInstructions);
        pageNumView = findViewById(R.id.tv_page_num);

        banner = findViewById(R.id.banner);

        // 进度条去掉内边距
        seekBar.setPadding(0, 0, 0, 0);

        // loading对话框
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        loadingDialog.setCancelable(true);
    }

    /**
     * 设置监听点击
     */
    private void setClickListeners() {
        backIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        speedView.setOnClickListener(this);
        back15Icon.setOnClickListener(this);
        forward15Icon.setOnClickListener(this);
        timerLayout.setOnClickListener(this);
        preIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        chapterListLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        seeClassIcon.setOnClickListener(this);
    }

    /**
     * 初始化缓冲动画和进度条
     */
    private void initSeekBar() {
        //加载动画
        loadingAnimation = AnimationUtils.loadAnimation(this,
                R.anim.rotate_anim_play);
        // The animation is attached here but the icon starts hidden.
        bufferIcon.setAnimation(loadingAnimation);
        bufferIcon.setVisibility(View.GONE);
        // 滑动控制
        seekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {

            @Override
            public void onProgressChanged(MP3SeekBar seekBar, float progress, boolean fromUser) {
                // Progress is a float of milliseconds; rounding turns 61499.6 into 61500, shown as
                // the formatted position over the formatted maximum, and currentPosition follows
                // every change, including those made from onInfo.
                long progressMs = Math.round(progress);
                currentPosition = progressMs;
                long max = Math.round(seekBar.getMax());
                String text = TimeUtils.formatDuration(progressMs) + "/" + TimeUtils.formatDuration(max);
                // 设置进度值
                TalkShowMemberMP3Activity.this.seekBar.setTimeText(text);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar seekBar) {
                // Stops onInfo from moving the thumb while the finger is down.
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(MP3SeekBar seekBar) {
                isSeeking = false;
                // Seeks only on release, so a drag does not issue a seek for each intermediate
                // position.
                long seekProgress = Math.round(seekBar.getProgress());
                player.seekTo(seekProgress);
            }
        });
    }

    /**
     * 更新下载按钮状态
     *
     * @param mIsDownloaded 是否下载
     */
    private void updateDownloadIcon(boolean mIsDownloaded) {
        if (mIsDownloaded) {
            downloadTextView.setText("");
            downloadIconView.setBackgroundResource(R.drawable.mp3_download_yes);
        } else {
            downloadTextView.setText("");
            downloadIconView.setBackgroundResource(R.drawable.mp3_download_no);
        }
    }

    /**
     * Acts on the last reported player state: it pauses in 2 or 3, resumes in 4 or 5, and in 6
     * requests the same chapter's play data and questions again; other states do nothing. It is
     * also run right after the previous and next buttons have requested a chapter.
     */
    private void togglePlayback() {
        if (player != null) {

            // 播放、暂停切换
            switch (playerState) {
                case 3:
                case 2:
                    playIcon.setBackgroundResource(R.drawable.mp3_play);
                    player.pause();
                    // Static flag, changed only here, that other classes can read without an
                    // instance.
                    isPlaying = false;
                    break;
                case 5:
                case 4:
                    playIcon.setBackgroundResource(R.drawable.mp3_pause);
                    player.start();
                    isPlaying = true;
                    break;
                case 6:
                    playIcon.setBackgroundResource(R.drawable.mp3_play);
                    if (mViewModel != null) {
                        mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + chapterId);
                        mViewModel.getTestQuestion("" + chapterId);
                    }
                    break;
            }
        }

    }

    /**
     * 设置轮播图
     */
    private void setupBanner(ArrayList<String> urls) {
        // 不显示指示器
        banner.setBannerStyle(0);
        // 设置图片加载器
        banner.setImageLoader(new BannerImageLoad());
        // 设置图片集合
        banner.setImages(urls);
        // 设置banner动画效果
        banner.setBannerAnimation(Transformer.ScaleInOut);
        // 关闭自动轮播
        banner.isAutoPlay(false);
        // 设置指示器位置
        banner.setIndicatorGravity(5);
        // banner播放
        banner.start();
        // 点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the image browser at the tapped page with the full URL list.
                ActivityNavigator.startBrowseImage(TalkShowMemberMP3Activity.this, position, urls);
            }
        });

        // 更新页码
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates on scroll rather than on selection; position is zero-based, so the first
                // of three pages shows 1/3.
                pageNumView.setText(position + 1 + "/" + urls.size() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });

    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id; branches that finish the activity lead to onDestroy, which saves
        // study time.
        switch (view.getId()) {
            case R.id.iv_mp3_back:
                finish();
                // Replaces the default exit transition with a slide out towards the bottom.
                overridePendingTransition(0, R.anim.out_from_bottom);
                break;
            case R.id.iv_mp3_see_class:
                // Opens the details of the current course and closes this player.
                ActivityNavigator.startClassDetails(this, 2, 0, courseId);
                finish();
                break;
            case R.id.iv_mp3_share:
                // Without WeChat installed the share button does nothing.
                if (WeChatHelper.isWeChatInstalled()) {
                    SharePopup sharePopup = new SharePopup(this, new SharePopup.ShareListener() {
                        @Override
                        public void onShareOptionSelected(int position) {
                            // Nothing is shared until chapter play data has arrived; the link
                            // joins the user id and chapter id and marks the course type.
                            if (chapterPlay != null) {
                                String url = shareBaseUrl + "/#/chapterDetail?inviteId=" + AppDataDao.getInstance().getUserId() + "" + chapterPlay.getChapterId() + "&courseType=2";

                                WXWebpageObject webpage = new WXWebpageObject();
                                webpage.webpageUrl = url;
                                WXMediaMessage msg = new WXMediaMessage(webpage);
                                msg.title = "" + chapterPlay.getChapterName();
                                msg.description = chapterPlay.getChaptersubtitle();
                                // 图片宽高不超过64k字节
                                msg.setThumbImage(thumbBitmap);

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                // Transaction id is webpage followed by the current milliseconds,
                                // so requests made in different milliseconds get different ids.
                                req.transaction = buildShareTransaction("webpage");
                                req.message = msg;

                                // Option 1 shares to a chat and 2 to moments; any other option
                                // opens a poster screen, the member invite poster for course 1000
                                // and the class poster otherwise.
                                if (position == 1) { // 分享到会话
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    SplashActivity.getInstance().getWxApi().sendReq(req);
                                } else if (position == 2) { // 分享到朋友圈
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    SplashActivity.getInstance().getWxApi().sendReq(req);
                                } else if (courseId == 1000) { // 分享海报
                                    ActivityNavigator.startSharePosterInviteMember(TalkShowMemberMP3Activity.this);
                                } else {
                                    ActivityNavigator.startSharePosterClassDetail(TalkShowMemberMP3Activity.this, "1", "" + courseId);
                                }
                            }
                        }
                    });
                    sharePopup.setMode(0);
                    sharePopup.showBottom(R.layout.activity_background_play_mp3);
                }

                break;
            // 倍速
            case R.id.tv_mp3_speed: {
                if (player != null) {
                    // Maps the player's current speed back to a popup index; a speed outside the
                    // four values leaves the previous index.
                    float currentSpeed = player.getSpeed();
                    if (currentSpeed == 0.75f) {
                        speedIndex = 0;
                    } else if (currentSpeed == 1.0f) {
                        speedIndex = 1;
                    } else if (currentSpeed == 1.25f) {
                        speedIndex = 2;
                    } else if (currentSpeed == 1.5f) {
                        speedIndex = 3;
                    }
                }
                speedDialog = new PlaySpeedPopup(this, speedIndex, new PlaySpeedPopup.SpeedListener() {
                    @Override
                    public void onSpeedSelected(TimerBean timer) {
                        if (player != null) {
                            // Flags 0 to 3 select 0.75x, 1x, 1.25x and 1.5x; the popup is
                            // dismissed only when the player exists.
                            speedIndex = timer.getFlag();
                            if (timer.getFlag() == 0) {
                                speedView.setText("");
                                player.setSpeed(0.75f);
                            } else if (timer.getFlag() == 1) {
                                speedView.setText("");
                                player.setSpeed(1.0f);
                            } else if (timer.getFlag() == 2) {
                                speedView.setText("");
                                player.setSpeed(1.25f);
                            } else if (timer.getFlag() == 3) {
                                speedView.setText("");
                                player.setSpeed(1.5f);
                            }
                            speedDialog.dismiss();
                        }
                    }
                }, 0);
                speedDialog.showBottom(R.layout.activity_talk_show_member_mp3);
                break;
            }
            // 快退
            case R.id.iv_mp3_back_15:
                // Jumps 15000 ms back from the last reported position, so 40000 becomes 25000, and
                // seeks at once without waiting for a new position report.
                currentPosition = currentPosition - 15 * 1000;
                player.seekTo(currentPosition);
                break;
            // 快进
            case R.id.iv_mp3_forward_15:
                // Jumps 15000 ms forward the same way, so 40000 becomes 55000.
                currentPosition = currentPosition + 15 * 1000;
                player.seekTo(currentPosition);
                break;
            case R.id.ll_mp3_timer:
                // The popup is rebuilt each time, then given the stored seconds and last selection
                // before showing.
                showTimerDialog();
                timerDialog.setTimerItem(timerSeconds, selectedTimer);
                timerDialog.showBottom(R.layout.activity_talk_show_member_mp3);
                break;
            // 上一节
            case R.id.iv_mp3_pre:
                // Changing chapter needs a network connection; otherwise only a toast is shown.
                if (NetworkUtils2.isNetworkConnected()) {
                    if (courseChapterList != null && courseChapterList.getCourseChapterList() != null && courseChapterList.getCourseChapterList().size() > 0) {
                        // Wraps from the first chapter to the last: with 5 chapters index 0
                        // becomes 4 and index 3 becomes 2.
                        if (chapterIndex == 0) {
                            chapterIndex = courseChapterList.getCourseChapterList().size() - 1;
                        } else {
                            chapterIndex = chapterIndex - 1;
                        }
                        // The position in whole seconds and the accumulated study seconds are
                        // saved before the chapter changes.
                        AppPreferences.setPlayTime(TalkShowMemberMP3Activity.this, (int) (Math.floor(currentPosition / 1000)));
                        saveStudyTime(1, studySeconds);
                        // Skips the switch when the index is beyond the collected chapter ids.
                        if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                            // The chapter's video path test decides between opening the video
                            // player screen for that chapter and loading it in this player.
                            if (!courseChapterList.getCourseChapterList().get(chapterIndex).getVideopath().contains("")
                                    && !courseChapterList.getCourseChapterList().get(chapterIndex).getVideopath().contains("")) {
                                ActivityNavigator.startClassDetailVideo(TalkShowMemberMP3Activity.this, -1, 1, chapterIds.get(chapterIndex), "", chapterIndex);
                                finish();
                                // Steps the index forward again, undoing the move made above,
                                // before the activity finishes.
                                if (chapterIndex == courseChapterList.getCourseChapterList().size() - 1) {
                                    chapterIndex = 0;
                                } else {
                                    chapterIndex = chapterIndex + 1;
                                }
                            } else {
                                // Requests play data and questions for the new chapter and records
                                // its id; playback starts when the answer prepares the player.
                                if (mViewModel != null) {
                                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + String.valueOf(chapterIds.get(chapterIndex)));
                                    mViewModel.getTestQuestion("" + String.valueOf(chapterIds.get(chapterIndex)));
                                }
                                chapterId = chapterIds.get(chapterIndex);
                            }
                        }
                    }
                    // Runs whatever the branches did; in a playing state it pauses the current
                    // audio until the new chapter is prepared and started.
                    togglePlayback();
                    // A chapter reached with these buttons does not jump to its saved position.
                    autoSeekToSaved = false;
                } else {
                    ToastUtil.showShortToast("");
                }
                break;
            // 下一节
            case R.id.iv_mp3_next:
                if (NetworkUtils2.isNetworkConnected()) {
                    if (courseChapterList != null && courseChapterList.getCourseChapterList() != null && courseChapterList.getCourseChapterList().size() > 0) {
                        // Wraps from the last chapter to the first: with 5 chapters index 4
                        // becomes 0.
                        if (chapterIndex == courseChapterList.getCourseChapterList().size() - 1) {
                            chapterIndex = 0;
                        } else {
                            chapterIndex = chapterIndex + 1;
                        }
                        AppPreferences.setPlayTime(TalkShowMemberMP3Activity.this, (int) (Math.floor(currentPosition / 1000)));
                        saveStudyTime(1, studySeconds);
                        if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                            if (!courseChapterList.getCourseChapterList().get(chapterIndex).getVideopath().contains("")
                                    && !courseChapterList.getCourseChapterList().get(chapterIndex).getVideopath().contains("")) {
                                ActivityNavigator.startClassDetailVideo(TalkShowMemberMP3Activity.this, -1, 1, chapterIds.get(chapterIndex), "", chapterIndex);
                                finish();
                                // Undoes the forward step before the activity finishes, mirroring
                                // the previous-chapter branch.
                                int position = chapterIndex;
                                if (position == 0) {
                                    chapterIndex = courseChapterList.getCourseChapterList().size() - 1;
                                } else {
                                    chapterIndex = chapterIndex - 1;
                                }
                            } else {
                                if (mViewModel != null) {
                                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + String.valueOf(chapterIds.get(chapterIndex)));
                                    mViewModel.getTestQuestion("" + String.valueOf(chapterIds.get(chapterIndex)));
                                }
                                chapterId = chapterIds.get(chapterIndex);
                            }
                        }
                    }
                    // 切换按钮状态
                    togglePlayback();
                    autoSeekToSaved = false;
                } else {
                    ToastUtil.showShortToast("");
                }
                break;
            // 播放/暂停
            case R.id.iv_mp3_play:
                togglePlayback();
                break;
            // 课程列表
            case R.id.ll_mp3_list:
                if (courseChapterList != null) {
                    // Built with the current list, index and play mode; its callbacks handle
                    // chapter taps, long-press downloads, selection downloads and position
                    // changes.
                    chapterListDialog = new PlayListPopupWindow(this, courseChapterList, chapterIndex, 0, new PlayListPopupWindow.OnPlayListListener() {
                        @Override
                        public void onChapterClicked(int position) {
                            // A chapter picked from the list resumes from its saved position.
                            autoSeekToSaved = true;
                            if (NetworkUtils2.isNetworkConnected()) {
                                if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                                    // Same path test as the previous and next buttons, applied to
                                    // the tapped position; only the in-place branch updates
                                    // chapterIndex and chapterId.
                                    if (!courseChapterList.getCourseChapterList().get(position).getVideopath().contains("") && !courseChapterList.getCourseChapterList().get(position).getVideopath().contains("")) {
                                        ActivityNavigator.startClassDetailVideo(TalkShowMemberMP3Activity.this, -1, 1, chapterIds.get(position), "", position);
                                        finish();
                                    } else {
                                        if (mViewModel != null) {
                                            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + String.valueOf(chapterIds.get(position)));
                                            mViewModel.getTestQuestion("" + String.valueOf(chapterIds.get(position)));
                                        }
                                        chapterIndex = position;
                                        chapterId = chapterIds.get(position);
                                    }
                                    saveStudyTime(1, studySeconds);
                                    AppPreferences.setPlayTime(TalkShowMemberMP3Activity.this, (int) (Math.floor(currentPosition / 1000)));
                                }
                            } else {
                                ToastUtil.showShortToast("");
                            }
                        }

                        @Override
                        public void onChapterLongClicked(int position) {
                            if (NetworkUtils2.isNetworkConnected()) {
                                // For course 1000, members of other types get a toast and the
                                // download stops here.
                                if (courseId == 1000) { // 会员
                                    if (!(vipLevel == 4 || vipLevel == 5)) {
                                        ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                                        return;
                                    }
                                }


                                if (courseChapterList != null &&
                                        courseChapterList.getCourseChapterList().size() > 0 &&
                                        courseChapterList.getCourseChapterList().get(position) != null) {
                                    // Long press downloads the pressed chapter unless the local
                                    // store already has it.
                                    boolean isDownloaded = AppDataDao.getInstance().hasDownloadByClassId(courseChapterList.getCourseChapterList().get(position).getId());
                                    if (isDownloaded) {
                                        ToastUtil.showShortToast("您已经下载了");
                                    } else {
                                        // 开始下载
                                        downloadChapter(courseChapterList.getCourseChapterList().get(position));
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("");
                            }
                        }

                        @Override
                        public void onPositionChanged(int position) {
                            // Keeps chapterIndex in step with position changes reported by the
                            // popup.
                            chapterIndex = position;
                        }

                        @Override
                        public void onSelectedChaptersDownload(Set<CourseChapterListBean1.CourseChapterListBean> selectedChapters) {
                            //选择下载
                            if (NetworkUtils2.isNetworkConnected()) {
                                if (courseId == 1000) { // 会员
                                    if (!(vipLevel == 4 || vipLevel == 5)) {
                                        ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                                        return;
                                    }
                                }

                                if (selectedChapters != null && selectedChapters.size() > 0) {
                                    for (CourseChapterListBean1.CourseChapterListBean item : selectedChapters) {
                                        // Clears each item's selection mark before checking and
                                        // downloading it; items already in the local store get a
                                        // toast naming them instead.
                                        item.setSelect(false);
                                        boolean isDownloaded = AppDataDao.getInstance().hasDownloadByClassId(item.getId());
                                        if (isDownloaded) {
                                            ToastUtil.showShortToast("您已经下载了" + item.getChaptername());
                                        } else {
                                            // 开始下载
                                            downloadChapter(item);
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("");
                            }
                        }

                        // Same member rule, selection clearing and per-item download as
                        // onSelectedChaptersDownload.
                        @Override
                        public void onSelectedChaptersSave(Set<CourseChapterListBean1.CourseChapterListBean> selectedChapters) {
                            if (NetworkUtils2.isNetworkConnected()) {
                                if (courseId == 1000) { // 会员
                                    if (!(vipLevel == 4 || vipLevel == 5)) {
                                        ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                                        return;
                                    }
                                }

                                if (selectedChapters != null && selectedChapters.size() > 0) {
                                    for (CourseChapterListBean1.CourseChapterListBean item : selectedChapters) {
                                        item.setSelect(false);
                                        boolean isDownloaded = AppDataDao.getInstance().hasDownloadByClassId(item.getId());
                                        if (isDownloaded) {
                                            ToastUtil.showShortToast("您已经下载了" + item.getChaptername());
                                        } else {
                                            // 开始下载
                                            downloadChapter(item);
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("");
                            }
                        }
                    });
                    //默认播放模式
                    chapterListDialog.setPlayMode(playMode);
                    chapterListDialog.showBottom(R.layout.activity_talk_show_member_mp3);
                }


                break;
            // 介绍、点评
            case R.id.ll_mp3_introuce:
                // Both the intro and the comment pages open with the current chapterId.
                ActivityNavigator.startTestQuestions(TalkShowMemberMP3Activity.this, chapterId, 0);
                break;
            // 点评
            case R.id.ll_mp3_comment:
                ActivityNavigator.startTalkShowMemberMp3Comment(TalkShowMemberMP3Activity.this, chapterId);
                break;
            // 收藏
            case R.id.ll_mp3_collection:
                // Sends the favourite request; the AddCollectionBean answer handled in loadSuccess
                // sets the icon and toast.
                mViewModel.addCollection("" + chapterId, "2");
                break;
            case R.id.ll_mp3_task:

                // 开启Loading
                if (loadingDialog != null) {
                    // The dialog stays up until request 1002 arrives in loadSuccess or
                    // loadFailure.
                    loadingDialog.show();
                }

                // 查询任务信息
                if (mViewModel != null) {
                    mViewModel.loadTaskInfo(chapterId);
                }
                break;
            case R.id.ll_mp3_download:
                // 网络判断
                if (NetworkUtils2.isNetworkConnected()) {

                    // Downloading the current chapter follows the same member rule and local-store
                    // check as the list callbacks.
                    if (courseId == 1000) { // 会员
                        if (!(vipLevel == 4 || vipLevel == 5)) {
                            ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                            return;
                        }
                    }

                    if (courseChapterList != null &&
                            courseChapterList.getCourseChapterList().size() > 0 &&
                            courseChapterList.getCourseChapterList().get(chapterIndex) != null) {
                        boolean isDownloaded = AppDataDao.getInstance()
                                .hasDownloadByClassId(courseChapterList.getCourseChapterList().get(chapterIndex).getId());
                        if (isDownloaded) {
                            ToastUtil.showShortToast("您已经下载了");
                        } else {
                            // 开始下载
                            downloadChapter(courseChapterList.getCourseChapterList().get(chapterIndex));
                        }
                    }
                } else {
                    ToastUtil.showShortToast("");
                }
                break;

            default:
                break;
        }
    }


    /**
     * 播放模式及下载全部事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent result) {
        // Code 1 carries the play mode as an Integer in data: 1 single, 2 loop, 3 shuffle,
        // anything else the fourth mode. Code 100 asks for confirmation and then downloads every
        // chapter in the list.
        LogUtils.logDebugWithTag("tag", "event3.type = " + result.getCode());
        if (result.getCode() == 1) {
            if ((int) result.getData() == 1) {
                playMode = playModeSingle;
            } else if ((int) result.getData() == 2) {
                playMode = playModeLoop;
            } else if ((int) result.getData() == 3) {
                playMode = playModeShuffle;
            } else {
                playMode = playModeOther;
            }
        } else if (result.getCode() == 100) {
            if (courseId == 1000) { // 会员
                if (!(vipLevel == 4 || vipLevel == 5)) {
                    ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                    return;
                }
            }

            new AlertDialog.Builder(this).setMessage("是否确定下载全部").setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // downloadChapter itself skips chapters already in the local store or with an
                    // existing download task for their URL.
                    if (courseChapterList != null && courseChapterList.getCourseChapterList() != null && courseChapterList.getCourseChapterList().size() > 0) {
                        for (int i = 0; i < courseChapterList.getCourseChapterList().size(); i++) {
                            // 开始下载
                            downloadChapter(courseChapterList.getCourseChapterList().get(i));
                        }
                    }
                }
            }).create().show();
        }
    }

    /**
     * 定时关闭对话框
     */
    public void showTimerDialog() {
        // Flag 0 turns both timer modes off, flag 1 pauses at the end of the current chapter, and
        // any other flag starts a countdown of the option's time when the option is marked
        // selected.
        timerDialog = new TimerPopupWindow(this, new TimerPopupWindow.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(TimerBean timer) {
                selectedTimer = timer;
                if (timer.getFlag() == 0) {
                    // 关闭定时结束当前集播放功能
                    stopAtChapterEnd = false;
                    // 关闭定时倒计时功能
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    timerCloseView.setText("");
                } else if (timer.getFlag() == 1) {
                    // 开启播完当前集暂停功能，关闭定时倒计时功能
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerSeconds = 0;
                    }
                    timerCloseView.setText("");
                    // Read by CompletionListener, which then pauses instead of moving to another
                    // chapter.
                    stopAtChapterEnd = true;
                } else {
                    // 开启自定义 定时时长 功能
                    if (timer.isSelect()) {
                        // 关闭之前存在的定时器，实例化新的定时器
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Cancelling first means at most one countdown runs at a time.
                        countDownTimer = new CountDownHelper();
                        // 设置定时器倒计时时长（单位：毫秒）
                        countDownTimer.setTotalTime(timer.getTimerTime());
                        // 设置定时器倒数间隔（单位：毫秒）
                        countDownTimer.setInterval(1000);
                        // 回调
                        countDownTimer.setCallback(new CountDownHelper.CountDownCallback() {
                            @Override
                            public void onFinish() {
                                // 倒计时完成后暂停播放
                                timerSeconds = 0;
                                // Finishing only pauses; the chapter stays loaded and a play tap
                                // in state 4 resumes it.
                                timerCloseView.setText("");
                                if (player != null) {
                                    player.pause();
                                }
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // millisUntilFinished：剩余倒计时时间
                                long s = millisUntilFinished / 1000;
                                // Remaining milliseconds are split into minutes and seconds:
                                // 125000 ms gives s = 125, m = 2 and remainSecond = 5, and the
                                // minutes are padded to 02.
                                int m = (int) (s / 60);
                                int remainSecond = (int) (s % 60);
                                String minuteStr = "";
                                String secondStr = "";
                                if (m > 0 && m < 10) {
                                    minuteStr = "0" + m;
                                } else if (m == 0) {
                                    minuteStr = "00";
                                } else {
                                    minuteStr = m + "";
                                }
                                if (remainSecond > 0 && remainSecond < 10) {
                                    secondStr = "" + remainSecond;
                                } else if (remainSecond != 0) {
                                    secondStr = remainSecond + "";
                                }
                                timerCloseView.setText(minuteStr + ":" + secondStr);
                            }
                        });
                        countDownTimer.start();
                    }
                }
                // The popup closes after every selection.
                timerDialog.dismiss();
            }
        }, 0);
    }


    /**
     * 数据读取完毕
     *
     * @param requestCode 请求代码
     * @param object      新数据
     */
    @Override
    public void loadSuccess(int requestCode, Object object) {
        // 章节播放信息
        if (requestCode == 94) {
            // Each play-data answer clears the title and progress before the new chapter fills
            // them.
            setHeadTitle("");
            seekBar.setProgress(0);
            if (object instanceof ChapterPlayBean) {
                ChapterPlayBean bean = (ChapterPlayBean) object;
                if (bean != null && bean.getErrCode() == 0) {
                    // Asks for the course's chapter list with the course id from this answer; the
                    // chapter list answer handled below fills courseChapterList and chapterIds.
                    if (mViewModel != null)
                        mViewModel.loadFreeChapterList("" + bean.getCourseChapterPlay().getCourseId());

                    if (bean.getCourseChapterPlay() != null) {
                        chapterPlay = bean.getCourseChapterPlay();
                        // The cover URL is the CDN prefix plus the image path, loaded in the
                        // background for the share thumbnail.
                        String url = ApiConfig.cdnUrl + chapterPlay.getImgpath();
                        loadCoverBitmap(url);
                    }

                    courseId = bean.getCourseChapterPlay().getCourseId();
                    // Course 1000 never shows the full-course link; other courses show it only
                    // with course flag -1.
                    if (courseId == 1000) {
                        seeClassIcon.setVisibility(View.GONE);
                    } else {
                        if (bean.getCourseChapterPlay().getCourseFlag() == -1) {
                            seeClassIcon.setVisibility(View.VISIBLE);
                        } else {
                            seeClassIcon.setVisibility(View.GONE);
                        }
                    }

                    // 是否收藏
                    int isCollection = bean.getCourseChapterPlay().getCollection();
                    if (isCollection == 1) {
                        collectionIcon.setBackgroundResource(R.drawable.mp3_collection_yes);
                    } else {
                        collectionIcon.setBackgroundResource(R.drawable.mp3_collection_no);
                    }
                    // Saved position in seconds, used by startPlaybackAfterPrepare once the player
                    // is ready.
                    videoTime = bean.getCourseChapterPlay().getVideoTime();
                    if (bean.getCourseChapterPlay() != null) {
                        //课程信息
                        ChapterPlayBean.CourseChapterPlayBean courseChapterPlay = bean.getCourseChapterPlay();
                        // A local download takes priority; otherwise android play type 1 plays the
                        // CDN path directly and any other type first asks for a play URL by video
                        // id.
                        boolean isDownloaded = AppDataDao.getInstance().hasDownloadByClassId(chapterId);
                        updateDownloadIcon(isDownloaded);
                        LogUtils.logDebug("classId loadSuccess= " + chapterId);
                        if (isDownloaded) {
                            playDownloadedChapter(chapterId);
                        } else {
                            if (courseChapterPlay.getAndroidPlayType() == 1) {
                                playChapterVideo(courseChapterPlay.getVideopath());
                            } else {
                                requestVideoPlayUrl(courseChapterPlay.getVideoId());
                            }
                        }
                        ArrayList<String> urls = new ArrayList<>();
                        String imgs = courseChapterPlay.getImgs();
                        // Several images are separated by semicolons, so a;b gives two CDN URLs
                        // and shows the page counter, while a string without a semicolon gives one
                        // URL and hides it.
                        if (imgs != null && imgs.contains(";")) {
                            String[] imgArr = imgs.split(";");
                            for (int i = 0; i < imgArr.length; i++) {
                                urls.add(ApiConfig.cdnUrl + imgArr[i]);
                            }
                            pageNumView.setVisibility(View.VISIBLE);
                        } else {
                            urls.add(ApiConfig.cdnUrl + imgs);
                            pageNumView.setVisibility(View.GONE);
                        }
                        //Banner 轮播图
                        setupBanner(urls);
                        titleView.setText(courseChapterPlay.getChapterName());
                        speakerView.setText(courseChapterPlay.getSpeakername() + " | ");
                        studyCountView.setText(courseChapterPlay.getPlayTotal() + "");

                        if (courseChapterPlay.getCommentTotal() == 0) {
                            commentCountView.setVisibility(View.INVISIBLE);
                        } else {
                            commentCountView.setVisibility(View.VISIBLE);
                            commentCountView.setText(courseChapterPlay.getCommentTotal() + "");
                        }
                    }
                } else {
                    // A non-zero error code shows the server message instead.
                    ToastUtil.showShortToast(bean.getMsg());
                }
            }
        } else if (requestCode == 56) {
            // Finds the playing chapter by id, so an index taken from the intent is replaced by
            // its position in this list; without a match it stays unchanged.
            courseChapterList = (CourseChapterListBean1) object;
            if (courseChapterList.getErrCode() == 0) {
                if (courseChapterList != null && courseChapterList.getCourseChapterList() != null && courseChapterList.getCourseChapterList().size() > 0) {
                    for (int i = 0; i < courseChapterList.getCourseChapterList().size(); i++) {
                        if (courseChapterList.getCourseChapterList().get(i).getId() == chapterId) {
                            chapterIndex = i;

                            break;
                        }
                    }
                }
            }
            // Appends the id of every listed chapter in list order; the previous, next and
            // completion handlers read ids from this list by chapterIndex.
            if (courseChapterList != null && courseChapterList.getCourseChapterList() != null && courseChapterList.getCourseChapterList().size() > 0) {
                for (int i = 0; i < courseChapterList.getCourseChapterList().size(); i++) {
                    chapterIds.add(courseChapterList.getCourseChapterList().get(i).getId());
                }
            }
        } else if (requestCode == 1002) { // 去显示题目列表页面
            // 关闭Loading
            loadingDialog.dismiss();

            // The task's data field is JSON for a list of QuestionTaskBean; the type of the first
            // question picks the screen, short answers going to the composition page and all
            // others to the chapter task page.
            if (object != null) {
                DoTaskBean doTaskBean = (DoTaskBean) object;


                if (doTaskBean.getErrCode() == 0 && doTaskBean.getCourseWork() != null) {
                    String data1 = doTaskBean.getCourseWork().getData();

                    if (data1 != null) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<QuestionTaskBean>>() {
                            }.getType();
                            List<QuestionTaskBean> taskBeanList = gson.fromJson(data1, type);

                            if (taskBeanList.get(0).getType().equals("shortAnswer")) {
                                ActivityNavigator.startTaskLineComposition(TalkShowMemberMP3Activity.this, 1,
                                        doTaskBean.getCourseWork().getCourseId(),
                                        doTaskBean.getCourseWork().getChapterId(),
                                        doTaskBean.getCourseWork().getStatus()
                                );
                            } else {
                                ActivityNavigator.startChapterDetailNoBuy(TalkShowMemberMP3Activity.this, 1,
                                        doTaskBean.getCourseWork().getCourseId(),
                                        doTaskBean.getCourseWork().getChapterId(),
                                        doTaskBean.getCourseWork().getStatus()
                                );
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // An error code or a missing course work shows the confirmation dialog.
                    showConfirmDialog();
                }


            }
        } else if (requestCode == 31) {
            AddCollectionBean bean = (AddCollectionBean) object;
            if (bean.getErrCode() == 0) {
                // Collection 0 means not favourited; any other value means favourited.
                if (bean.getCollection() == 0) {
                    collectionIcon.setBackgroundResource(R.drawable.mp3_collection_no);
                    ToastUtil.showShortToast("");

                } else {
                    collectionIcon.setBackgroundResource(R.drawable.mp3_collection_yes);
                    ToastUtil.showShortToast("");
                }
            } else {
                ToastUtil.showShortToast("" + bean.getMsg());
            }
        }
        //视频播放地址
        else if (requestCode == 77) {
            if (object != null && object instanceof VideoPlayUrlBean) {
                VideoPlayUrlBean urlBean = (VideoPlayUrlBean) object;
                if (urlBean != null) {
                    // Plays the first entry of the returned play URL list.
                    playVideoUrl(urlBean.getPlayUrlData().get(0).getPlayURL());
                }
            }

        } else if (requestCode == 28) {
            // A successful play log answer posts EventBusPlayLogBean to its subscribers.
            SimpleBean bean = (SimpleBean) object;
            if (bean.getErrCode() == 0) {
                // 通知学习完成数量变化
                EventBus.getDefault().post(new EventBusPlayLogBean());
                LogUtils.logDebug("");
            } else {
                LogUtils.logDebug("" + bean.getMsg());
            }
        } else if (requestCode == 76) {
            // With both mind map and tests the two HTML strings are joined into one page; the
            // other three panels load only when their content is present.
            if (object instanceof TestQuestionBean) {
                TestQuestionBean testQuestionBean = (TestQuestionBean) object;


                if (testQuestionBean.getTests() != null && testQuestionBean.getMindMap() != null) {
                    loadHtmlContent(testWebView, testQuestionBean.getMindMap() + testQuestionBean.getTests());
                } else if (testQuestionBean.getTests() != null) {
                    loadHtmlContent(testWebView, testQuestionBean.getTests());

                }

                if (testQuestionBean.getWxGroupInfo() != null) {
                    loadHtmlContent(wxGroupWebView, testQuestionBean.getWxGroupInfo());
                }
                if (testQuestionBean.getSpeakerdesc() != null) {
                    loadHtmlContent(speakerWebView, testQuestionBean.getSpeakerdesc());
                }
                if (testQuestionBean.getPurchaseInstructions() != null) {
                    loadHtmlContent(purchaseWebView, testQuestionBean.getPurchaseInstructions());
                }
            }

        }
    }

    /**
     * 加载问答内容
     *
     * @param webView
     * @param content
     */
    private void loadHtmlContent(WebView webView, String content) {
        // JavaScript must be on for both the image script and the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        //添加js交互接口类，并起别名infoActivity
        webView.addJavascriptInterface(new TalkShowMemberMP3Activity.JsBridge(), "infoActivity");
        // Loads the content with no base URL, prefixed by a script that sets every image to full
        // width and automatic height on page load; HtmlImageStyler processes the content first.
        webView.loadDataWithBaseURL(null, "<script type='text/javascript'> \nwindow.onload = function()\n{var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}</script>" + HtmlImageStyler.addImageSizeStyles(content), "text/html", "UTF-8", null);
        // onPageFinished binds a click on each img element that passes its src to the bridge; this
        // has to wait for the page, or the images are not there yet.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //在页面加载完成后执行拦截图片点击的js
                //必须在页面加载完毕后执行，不然获取不到img标签
                webView.loadUrl("javascript:("
                        + "function()\n"
                        + " { var imgs = document.getElementsByTagName(\"img\");"
                        + "for(var i = 0; i < imgs.length; i++){"
                        + "  imgs[i].onclick = function()\n"
                        + "{" +
                        "infoActivity.startPhotoActivity(this.src);" +
                        "}" +
                        "}" +
                        "}" + ")()");
            }
        });
    }

    /**
     * Exposed to page scripts as infoActivity; JavascriptInterface methods are called on a WebView
     * background thread, hence the switch to the UI thread before showing a dialog.
     */
    public class JsBridge {
        @JavascriptInterface
        public void startPhotoActivity(String img) {
            // Empty image sources are ignored.
            if (!(img.isEmpty())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveImageDialog(img);
                    }
                });
            }
        }
    }

    /**
     * Asks whether to save the tapped image; the action button starts the download only while the
     * activity is not finishing.
     */
    public void showSaveImageDialog(String url) {
        new ChoiceDialog.Builder(TalkShowMemberMP3Activity.this)
                .setContent("")
                .setTitle("")
                .setActionButton("", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        if (TalkShowMemberMP3Activity.this != null && !TalkShowMemberMP3Activity.this.isFinishing()) {
                            TalkShowMemberMP3Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //下载图片
                                    downloadCoverImage(url);
                                }
                            });
                        }
                    }
                }).setCancelButton("", null)
                .setCancelableOnTouchOutside(true).create().show();
    }

    /**
     * 下载图片并保存到相册
     *
     * @param url
     */
    public void downloadCoverImage(final String url) {
        // Glide decodes the image and hands back its bytes, which are saved under the current Unix
        // time in seconds, so a value of 1234 gives 1234.png.
        Glide.with(TalkShowMemberMP3Activity.this).load(url)
                .asBitmap()
                .toBytes().into(
                new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] data, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            long timestamp = System.currentTimeMillis() / 1000;
                            String name = timestamp + ".png";
                            saveImageToGallery(name, data);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

    }

    /**
     * 保存图片到相册
     *
     * @param fileName 图片名字
     * @param data     图片的字节数组
     */
    public void saveImageToGallery(String fileName, byte[] data) {
        // Writes only when external storage is mounted; otherwise a toast is shown.
        if (FileUtil.isSdCardMounted()) {
            Intent MediaScanIntent;
            String path = FileUtil.IMG_DIR + fileName;
            String realPath = path;
            // Creates the image directory if it is missing before opening the file.
            File file = new File(FileUtil.IMG_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(realPath);

                fileOutputStream.write(data);
                try {
                    // Also inserts the file into the media store; a FileNotFoundException there is
                    // logged and the scan broadcast still goes out.
                    MediaStore.Images.Media.insertImage(getContentResolver(), realPath, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //通知相册更新
                MediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        FileUtil.getUriForFile(this, new File(realPath)));
                // The media scan broadcast makes the gallery index the new file.
                sendBroadcast(MediaScanIntent);

                ToastUtil.showShortToast("");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally whether the write succeeded or not.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("请检查SD卡是否可用");
        }
    }

    /**
     * 显示弹出对话框
     */
    private void showConfirmDialog() {
        // Dialog with a single button that only closes it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * 根据章节id播放本地存储视频
     *
     * @param id 视频class id
     */
    private void playDownloadedChapter(final int id) {
        // Id 0 does nothing; otherwise the id is stored on the application object and the download
        // records for it are read on an IO thread.
        if (id != 0) {
            ECApplication.getInstance().setChapterId(id);
            Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<DownloadBean>> e) throws Exception {
                    List<DownloadBean> downloads = AppDataDao.getInstance().getDownloadsByClassId("" + id);
                    new Gson().toJson(downloads);
                    e.onNext(downloads);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DownloadBean>>() {
                // Plays the first record's local path and shows its title, back on the main
                // thread.
                public void applyDownload(List<DownloadBean> value) throws Exception {
                    setLocalDataSource(value.get(0).getDownloadPath());
                    titleView.setText(value.get(0).getClassTitle());
                }

                @Override
                public void accept(List<DownloadBean> downloadBeans) throws Exception {
                    applyDownload(downloadBeans);
                }
            });
        }
    }

    /**
     * 开始播放时，开启计学习时间
     */
    public void startStudyTimer() {
        // Disposes any running timer first so only one counts; ticks arrive every second on the
        // main thread and only ticks in a playing state add study time.
        stopStudyTimer();
        Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so stopStudyTimer can cancel this subscription.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                tick(aLong);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 结束计时器
     */
    public void stopStudyTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * 计时
     *
     * @param totalSecond
     */
    private void tick(Long totalSecond) {
        // Counts only in states 2 and 3, so time spent paused is not added.
        if (playerState == 3 || playerState == 2) {
            studySeconds = studySeconds + 1;
            // The play log is sent on the tenth counted second, with the chapter id current at
            // that moment.
            playLogCounter++;
            LogUtils.logDebugWithTag("TalkShowMemberMP3Activity", "totalSecondsr===" + studySeconds);
            // 播放10秒钟记录一次播放记录
            if (playLogCounter == 10) {
                if (mViewModel != null) {
                    mViewModel.savePlaylog("" + chapterId);
                }
            }
        }
    }

    /**
     * 保存学习时间
     *
     * @param action    行为 0为退出学习 1为切换视频
     * @param playTime  学习时间
     */
    public void saveStudyTime(int action, int playTime) {
        // Zero seconds sends nothing. Action 0 reports position 0 and any other action the current
        // position in whole seconds, so 95400 ms gives 95; time is capped at 3000 seconds, so 3600
        // is sent as 3000.
        if (playTime > 0) {
            int playPosition;
            if (action == 0) { // 如果是退出学习 则课程进度为 0
                playPosition = 0;
            } else { // 如果是学习课程时切换视频
                playPosition = (int) Math.floor(currentPosition / 1000);
            }
            LogUtils.logDebugWithTag("TalkShowMemberMP3Activity", "playTime  ====  " + playPosition);
            if (mViewModel != null) {
                if (playTime > 3000) {
                    mViewModel.saveStudyTime(String.valueOf(chapterId), String.valueOf(playPosition), String.valueOf(3000));
                } else {
                    mViewModel.saveStudyTime(String.valueOf(chapterId), String.valueOf(playPosition), String.valueOf(playTime));
                }
                // The counter restarts after a report; without a view model it keeps accumulating.
                studySeconds = 0;
            }
        }
    }

    /**
     * 下载章节音频
     *
     * @param chapter
     */
    public void downloadChapter(CourseChapterListBean1.CourseChapterListBean chapter) {
        // Downloads are keyed by the chapter path's CDN URL; the file keeps the last path segment,
        // so audio/c1/x.mp3 is saved as x.mp3 under the video directory.
        String url = ApiConfig.cdnUrl + chapter.getVideopath();
        DownloadTask task = OkDownload.getInstance().getTask(url);
        boolean isDownloaded = AppDataDao.getInstance().hasDownloadByClassId(chapter.getId());
        DownloadBean download = new DownloadBean();
        if (chapter.getVideopath() != null && !chapter.getVideopath().isEmpty()) {
            // 从地址中截取文件名
            int slashIndex = chapter.getVideopath().lastIndexOf("/");
            String fileName = chapter.getVideopath().substring(slashIndex + 1, chapter.getVideopath().length());
            download.setClassId(chapter.getId() + "");
            download.setClassImageUrl(chapter.getImgpath());
            download.setClassTitle(chapter.getChaptername());
            download.setDownloadPath(FileUtil.VIDEO_DIR + fileName);
            download.setUrl(url);
            download.setFileName(fileName);
            // The record also carries the course cover, title, id and the chapter order number,
            // and is serialised to JSON as the task's extra data.
            download.setSrcCourseImageurl(AppPreferences.getHostImg(this) + chapter.getWfCourseInfoEntity().getCourseimgurl());// 课程封面图片
            download.setOrderNum(chapter.getOrdernum());// 章节号
            download.setSrcCourseId(chapter.getCourseid() + "");
            download.setSrcCourseTitle(chapter.getWfCourseInfoEntity().getCoursename());

            // 把bean转化成json字符串保存到下载任务
            Gson gson = new Gson();
            String json = gson.toJson(download);
            // Starts only if the chapter is not in the local store and no task exists for the URL,
            // registering FileDownloadListener on the new task.
            if (!isDownloaded) {
                if (task == null) {
                    ToastUtil.showShortToast("" + chapter.getChaptername());
                    OkDownload.request(url, OkGo.get(url)).save().extra1(json).fileName(fileName).register(new FileDownloadListener()).start();
                }
            }
        } else {
            // Chapters without a path cannot be downloaded; the toast gives the chapter's order
            // number.
            ToastUtil.showShortToast(chapter.getOrdernum() + "节不支持下载");
        }
    }

    /**
     * 播放器相关回调
     */
    @Override
    public void onInfo(InfoBean infoBean) {
        // The buffered position is read but not used; the current position always updates
        // currentPosition, and updates the bar only when not dragging and the state is neither 6
        // nor 4.
        if (infoBean.getCode() == InfoCode.BufferedPosition) {
            infoBean.getExtraValue();
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // 更新播放时间
            currentPosition = infoBean.getExtraValue();

            if (seekBar != null && !isSeeking && playerState != 6 && playerState != 4) {
                String text = TimeUtils.formatDuration(currentPosition) + "/" + TimeUtils.formatDuration(Math.round(seekBar.getMax()));
                seekBar.setTimeText(text);
                seekBar.setProgress(currentPosition);
            }
        }
    }

    /**
     * Stores the new state for togglePlayback, tick and onInfo, then refreshes the play icon.
     */
    @Override
    public void onStateChanged(int playerState) {
        // 更新播放器状态
        this.playerState = playerState;
        LogUtils.logDebug("mPlayerState ======== " + this.playerState);
        updatePlayIcon();

    }


    /**
     * 网络加载回调
     */
    @Override
    public void onLoadingBegin() {
        // Both loading callbacks leave the buffer icon hidden; begin attaches the animation and
        // end removes it.
        if (bufferIcon != null && loadingAnimation != null) {
            bufferIcon.setAnimation(loadingAnimation);
            bufferIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingEnd() {
        if (bufferIcon != null) {
            bufferIcon.setAnimation(null);
            bufferIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 播放视频
     */
    private void playChapterVideo(String videopath) {
        // The chapter path is prefixed with the CDN host; auto play is on, and prepare leads to
        // PreparedListener.
        if (player != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(ApiConfig.cdnUrl + videopath);
            player.setAutoPlay(true);
            player.setDataSource(urlSource);
            player.prepare();
        }
    }

    /**
     * Plays a complete play URL as returned by the server.
     */
    private void playVideoUrl(String videoUrl) {
        if (player != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(videoUrl);

            player.setAutoPlay(true);
            player.setDataSource(urlSource);
            player.prepare();
        }
    }

    /**
     * Local file source with no auto-play setting here; startPlaybackAfterPrepare calls start once
     * it is prepared.
     */
    private void setLocalDataSource(String path) {
        if (player != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(path);
            player.setDataSource(urlSource);
            player.prepare();
        }
    }

    /**
     * The play URL arrives later through loadSuccess, which plays it.
     */
    private void requestVideoPlayUrl(String videoId) {
        mViewModel.GetVideoPlayUrl(ECApplication.getInstance().getToken(), videoId);
        videoUrl = videoId;
    }

    /**
     * 准备完成后开始播放
     */
    private void startPlaybackAfterPrepare() {

        // Without media info nothing is started and the loading layout stays.
        if (player == null) {
            return;
        }
        mediaInfo = player.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        statusLayoutManager.showSuccessLayout();
        player.start();
        // Seek bar maximum is the duration in milliseconds.
        seekBar.setMax(mediaInfo.getDuration());
        seekBar.setTimeText(TimeUtils.formatDuration(0) + "/ " + TimeUtils.formatDuration(mediaInfo.getDuration()));

        bufferIcon.setAnimation(null);
        bufferIcon.setVisibility(View.GONE);
        // The study timer starts only here, once playback has begun.
        startStudyTimer(); // 开始学习计时
        ECApplication.getInstance().setChapterId(chapterId);

        // Saved positions within 6 seconds of the end restart from 0: a 300000 ms track with
        // videoTime 296 gives 300 - 296 = 4 and seeks to 0, while videoTime 120 gives 180 and,
        // with autoSeekToSaved set, seeks to 120000 ms.
        if ((mediaInfo.getDuration() / 1000 - videoTime) < 6) {
            player.seekTo(0);
            LogUtils.logDebug("(mAliyunMediaInfo.getDuration() /1000 - mVideoTime ) = " + (mediaInfo.getDuration() / 1000 - videoTime));
        } else {
            LogUtils.logDebug("mVideoTime = " + videoTime);
            // 记住上次播放的时间
            if (videoTime > 0 && autoSeekToSaved) {
                player.seekTo(videoTime * 1000);
            }
        }
    }

    // 事件监听
    public static class PreparedListener implements IPlayer.OnPreparedListener {
        /**
         * Weak reference, so a callback after the activity is collected does nothing.
         */
        private WeakReference<TalkShowMemberMP3Activity> activity;

        public PreparedListener(TalkShowMemberMP3Activity mp3Activity) {
            activity = new WeakReference<>(mp3Activity);
        }

        @Override
        public void onPrepared() {
            TalkShowMemberMP3Activity mp3Activity = activity.get();
            if (mp3Activity != null) {
                mp3Activity.startPlaybackAfterPrepare();
            }
        }
    }

    /**
     * Decides what follows the end of a chapter, using the timer flag, play mode and chapter list.
     */
    private class CompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<TalkShowMemberMP3Activity> activity;

        public CompletionListener(TalkShowMemberMP3Activity mp3Activity) {
            activity = new WeakReference<>(mp3Activity);
        }

        @Override
        public void onCompletion() {
            // Whichever chapter comes next resumes from its saved position.
            autoSeekToSaved = true;
            TalkShowMemberMP3Activity mp3Activity = activity.get();
            if (mp3Activity != null) {

                // With stop at chapter end the player pauses and no chapter is requested.
                if (stopAtChapterEnd) {
                    // 播放完当前章节后暂停
                    if (player != null) {
                        player.pause();
                    }
                } else {
                    // Single mode advances one chapter but stops at the last one, saving study
                    // time, rewinding to 0 and pausing; loop mode wraps from the last chapter to
                    // the first; in the other modes chapterIndex is unchanged, so the same chapter
                    // is requested again.
                    if (playMode == playModeSingle) {
                        if (courseChapterList != null && courseChapterList.getCourseChapterList() != null && courseChapterList.getCourseChapterList().size() > 0) {
                            if (chapterIndex == courseChapterList.getCourseChapterList().size() - 1) {
                                saveStudyTime(1, studySeconds);
                                if (player != null) {
                                    player.seekTo(0);
                                    player.pause();
                                }
                                return;
                            } else {
                                chapterIndex = chapterIndex + 1;
                            }
                        }
                    } else if (playMode == playModeLoop) {
                        if (courseChapterList != null && courseChapterList.getCourseChapterList() != null && courseChapterList.getCourseChapterList().size() > 0) {
                            if (chapterIndex == courseChapterList.getCourseChapterList().size() - 1) {
                                chapterIndex = 0;
                            } else {
                                chapterIndex = chapterIndex + 1;
                            }
                        }

                    }
                    // Study time is saved for the finished chapter before chapterId moves to the
                    // next one.
                    saveStudyTime(1, studySeconds);
                    if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                        chapterId = chapterIds.get(chapterIndex);
                        if (mViewModel != null) {
                            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + String.valueOf(chapterIds.get(chapterIndex)));
                            mViewModel.getTestQuestion("" + String.valueOf(chapterIds.get(chapterIndex)));
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports a playback error with a toast and logs its message; playback is not retried here.
     */
    private class ErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<TalkShowMemberMP3Activity> activity;

        public ErrorListener(TalkShowMemberMP3Activity mp3Activity) {
            activity = new WeakReference<>(mp3Activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            TalkShowMemberMP3Activity mp3Activity = activity.get();
            if (mp3Activity != null) {
                ToastUtil.showShortToast("");
                LogUtils.logDebug("ErrorInfo = " + errorInfo.getMsg());
            }
        }
    }

    private class SeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<TalkShowMemberMP3Activity> activity;

        public SeekCompleteListener(TalkShowMemberMP3Activity mp3Activity) {
            activity = new WeakReference<>(mp3Activity);
        }

        @Override
        public void onSeekComplete() {
            TalkShowMemberMP3Activity mp3Activity = activity.get();
        }
    }

    /**
     * A null type yields only the millisecond time; otherwise the type comes first, as in webpage
     * followed by the time.
     */
    private String buildShareTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Glide's blocking get must not run on the main thread, so the bitmap is built on an IO
     * thread; on any failure the default icon is scaled to the same 150 by 150, and the result is
     * stored for sharing on the main thread.
     */
    public void loadCoverBitmap(final String urlString) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // 不能在主线程中请求HTTP请求
                Bitmap bitmap;
                try {
                    bitmap = Glide.with(TalkShowMemberMP3Activity.this).load(urlString).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                e.onNext(bitmap);
            }

        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            public void applyBitmap(Bitmap value) throws Exception {
                thumbBitmap = value;
            }

            @Override
            public void accept(Bitmap value) throws Exception {
                applyBitmap(value);
            }
        });
    }

    /**
     * 检查电池优化
     */
    private void checkBatteryOptimization() {
        // Any exception is logged so a failing check or settings intent does not stop onCreate.
        try {
            if (!isIgnoringBatteryOptimization()) {
                requestIgnoreBatteryOptimization();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求忽略电池优化
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimization() {
        try {
            // Opens the system screen that asks to exempt this package from battery optimisation.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断 忽略电池优化
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimization() {
        // Without a PowerManager it returns false, which leads to the request.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }


    /**
     * Stopping only clears the foreground flag; playback and both locks continue.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logDebug("");
        inForeground = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logDebug("");
        inForeground = true;
        // Both locks are created and acquired only the first time the activity starts.
        acquireWakeLock();
        //保持WiFi连接
        if (wifiLock == null) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
            wifiLock.acquire();
        }

    }

    @Override
    protected void onDestroy() {
        // Study time is saved before teardown; then the timer, EventBus subscription and receiver
        // are released, the player is paused rather than released, and both locks are freed.
        saveStudyTime(1, studySeconds);
        super.onDestroy();
        LogUtils.logDebug("mp3 = onDestroy");
        stopStudyTimer();

        EventBus.getDefault().unregister(this);
        unregisterReceiver(closeDialogReceiver);


        if (player != null) {
            player.pause();
        }

        // 释放唤醒锁
        releaseWakeLock();
        // 释放WifiManager的锁
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }

    }


    // 释放唤醒锁
    private void releaseWakeLock() {
        // Nulls the field after release so a later acquireWakeLock creates a fresh lock.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 获取唤醒锁，保持CPU运行
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU running with the screen off; ON_AFTER_RELEASE
            // affects the screen timeout when the lock is released.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ClassDetailVideoActivity");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 注册广播receiver
     */
    private void homeKeyReceiver() {
        // Compares the broadcast's reason extra with the home and recent-apps values; both
        // branches only log.
        closeDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                    String reason = intent.getStringExtra(SYSTEM_REASON);
                    if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                        LogUtils.logDebug(" home");
                        if (inForeground) {
                        }
                    } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
                        LogUtils.logDebug("");
                    }
                }
            }
        };
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * 更新学习时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studayTime(EventBusStudayTimeBean bean) {
        LogUtils.logDebug("studayTime ===  ");
        // An external event clears the study counter without reporting what it held.
        studySeconds = 0;
    }


    /**
     * 更新下载状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent doneEvent) {
        // Only index 1 refreshes the current chapter's download icon and the open list's adapter.
        if (doneEvent.getIndex() == 1) {
            boolean isDownloaded = AppDataDao.getInstance().hasDownloadByClassId(chapterId);
            if (isDownloaded) {
                downloadTextView.setText("");
                downloadIconView.setBackgroundResource(R.drawable.mp3_download_yes);
            } else {
                downloadTextView.setText("");
                downloadIconView.setBackgroundResource(R.drawable.mp3_download_no);
            }
            // 刷新播放列表的下载状态
            if (chapterListDialog != null) {
                chapterListDialog.refreshAdapter();
            }
        }
    }

    /**
     * A failed request 1002 only dismisses the loading dialog; other failures are ignored.
     */
    @Override
    public void loadFailure(int requestCode, String msg) {
        if (requestCode == 1002) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoadingProgress(int requestCode, float progressRate) {

    }

    /**
     * The status layout's custom, error and empty child clicks have no action.
     */
    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onEmptyChildClick(View childView) {

    }

}
