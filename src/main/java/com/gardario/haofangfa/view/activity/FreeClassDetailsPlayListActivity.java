/*
 * Shows one learning item (a course when classType is 0, a chapter when it is 1, a package card
 * otherwise) and, for chapters the user may watch, plays its video in a GSYVideoPlayer view.
 * onCreate binds the views; initData then reads the intent extras, builds the two tab fragments
 * and asks ClassDetailsViewModel for details. Every reply returns through loadSuccess or
 * loadFailure keyed by a request code, which fills the header through the bind methods, switches
 * the buy, price and video layouts, and starts playback via playVideo. The chapter list
 * (chapterList with chapterIndex) and playMode drive auto-advance, the play list popup and the
 * previous/next EventBus events, each of which opens another chapter page through
 * ActivityNavigator. Watched seconds are counted by an RxJava interval and flushed by
 * saveStudyTime whenever playback stops or the chapter changes, while the sleep countdown and the
 * connected casting device name are saved in AppPreferences so the next chapter page can restore
 * them.
 */
package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.CommentImageUploadBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeDataEvent;
import com.gardario.haofangfa.event.EnDecryptEvent;
import com.gardario.haofangfa.event.NumberEvent;
import com.gardario.haofangfa.event.PlayHistoryEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.DebouncedClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.DeviceUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.PlayerConfigurator;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.FileEncryptor;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.view.fragment.ClassDetailsCommentFragment;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.view.fragment.ClassRelationCourseFragment;
import com.gardario.haofangfa.view.fragment.ClassRelevantFragment;
import com.gardario.haofangfa.view.newAdapter.DetailClassAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.GoodFaVideoView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.popupwindow.DownloadListPopup;
import com.gardario.haofangfa.widget.popupwindow.LelinkDevicePopup;
import com.gardario.haofangfa.widget.popupwindow.PlayListPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 课程详情
 */

public class FreeClassDetailsPlayListActivity extends BaseFragmentActivity
        implements View.OnClickListener, ClassItemClickListener, LoadStateListener, StatusLayoutListener {
    /**
     * 支付 or 免费   0为支付，1为免费
     */
    private int payOrFree = -1;
    /**
     * 详情页类型
     * 0：课程  1：章节   2：套卡
     */
    private int classType = -1;

    /**
     * 详情页Id
     */
    private int classId = -1;

    /**
     * Kind of the loaded detail as set by loadSuccess: 1 for a course, 2 for a chapter, 3 for a
     * package card, and 0 until the first reply. Sharing, the add-to-cart handler, the collection
     * request and the listen button all switch on it. Its numbering differs from classType, so a
     * chapter page has classType 1 but currentType 2.
     */
    private int currentType;

    /**
     * 章节所属课程ID
     */
    private int chapterCourseId = -1;
    /**
     * Filled from the chapter reply. When isBigGift is 1 and realCourseId is positive, the buy-all
     * button opens realCourseId instead of chapterCourseId. For an accessible gift chapter,
     * realCourseFlag -1 selects the first of the two buy-all labels.
     */
    private int isBigGift = -1;
    private int realCourseId = -1;
    private int realCourseFlag = -1;

    /**
     * Set in startVideoPlayback from substrings of the play URL. Only when it is false do onPause
     * and onResume pause and resume the player and does onPrepared enable sensor rotation. Only
     * when it is true does onStop schedule progressRunnable, because such a video keeps playing
     * after the page stops.
     */
    private boolean isVerticalVideo = false;

    /**
     * 评论布局
     */
    private LinearLayout commentLayout;
    private TextView toListenerText;
    /**
     * Gate for the comment bar. The tab listener shows commentLayout only while the comment
     * fragment's tab is selected and this flag is true. loadSuccess sets it true only for chapters
     * the user can watch.
     */
    private boolean showComment = false;
    /**
     * Tells request-17 replies apart. It is true after a comment comes back from the writer page
     * and false after the good_ll tap, so only a comment reply reloads the comment list.
     */
    private boolean commentSubmitted = false;
    private TextView notifyTextView;
    /**
     * 点赞加入我的图标
     */
    private ImageView goodIcon, collectionIcon;
    /**
     * 点赞
     */
    private LinearLayout goodLayout, collectionLayout;
    private LinearLayout goodLayoutRoot, collectionLayoutRoot;
    private TextView timerTextView;
    /**
     * 下载
     */
    private LinearLayout downloadLayout;
    private LinearLayout downloadLayoutRoot;

    /**
     * 播放列表
     */
    private LinearLayout playListLayout, timerLayout;
    private LinearLayout playListLayoutRoot, timerLayoutRoot;

    private LinearLayout classDetailsBottom;

    private RelativeLayout addCartLayout, buyLayout;
    private FrameLayout cartNumLayout;
    private TextView cartNewPriceText, cartOldPriceText, cartNumText;
    private TextView addCartText, buyText;

    private TextView buyAllText;

    private RelativeLayout freePriceRootView;

    private LinearLayout priceRootView;

    /**
     * Measured height of the player after onCreate has forced it to half the screen height;
     * contentHeight subtracts it.
     */
    private int videoViewHeight = 0;

    /**
     * 竖排课程item [价格]
     */
    private TextView verticalItemPriceText;
    /**
     * 竖排课程item [原价]
     */
    private TextView classTimeOldPriceText;

    /**
     * 限时抢购[类型]
     */
    private TextView flashSaleTypeText;

    /**
     * 标题side shared collection
     */
    private TextView headCollectionText;

    /**
     * head layout root view
     */
    private RelativeLayout headLayoutRootView;

    /**
     * chapter detail share layout
     */
    private LinearLayout chapterShareLayout;

    /**
     * course head share collection layout
     */
    private LinearLayout shareCollectionLayout;

    /**
     * 共多少讲
     */
    private LinearLayout totalChapterLayout;

    /**
     * 每满多少元减多少金额
     */
    private LinearLayout fullJianLayout;

    /**
     * class time tv
     */
    private TextView classTimeText;
    /**
     * 价格布局
     */
    private LinearLayout priceLayout;
    /**
     * 返回图标
     */
    private ImageView chapterBackIcon;
    /**
     * 播放次数icon
     */
    private ImageView playNumIcon;

    /**
     * 价格布局返回
     */
    private ImageView noPlayChapterBackIcon;

    /**
     * 分类数据
     */
    private RecyclerView recyclerView;

    /**
     * 限时抢购布局
     */
    private LinearLayout rushBuyLayout;
    private TextView classTimeText2;
    /**
     * Chapter count copied by bindCourseDetails and printed by refreshCourseInfo; it stays 0 on
     * chapter and package pages.
     */
    private int chapterCount;
    /**
     * 多会抢购
     */
    private LinearLayout rushBuyManyLayout;
    /**
     * 秒杀
     */
    private LinearLayout rushBuyTimeLayout;
    /**
     * 已售数量文本
     */
    private TextView manyBuyText;

    /**
     * 进度条
     */
    private ProgressBar statusProgressBar;
    /**
     * 满减文本
     */
    private TextView fullJianText;
    /**
     * 限时抢购对象
     */
    private CourseDetailsBean.CourseInfoEntityBean.FlashSaleEntity flashSaleEntity;

    /**
     * 查看章节
     */
    private LinearLayout classDetailMoreLayout;
    private TextView classTitleName;
    private TextView classContentName;

    /**
     * 会员状态
     */
    private int memberVipType;
    /**
     * 提交评论后的评论加载标记
     */
    private int commentFlag = 0;
    /**
     * The wake lock (337) and Wi-Fi lock (338) are created and acquired once in onStart and
     * released in onDestroy, so CPU and Wi-Fi stay on while playback continues with the screen off
     * or the page in the background.
     */
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;
    private DownloadListPopup downloadDialog;

    //全部购买按钮是否显示
    private boolean buyAllVisible = false;

    /**
     * 是否全屏
     */
    private boolean inFullScreen = false;
    /**
     * Player instance that GSYVideoPlayer passes as the second argument of onEnterFullscreen.
     * While inFullScreen is true, casting-state updates and a new chapter URL go to this player
     * instead of videoView.
     */
    private GoodFaVideoView fullScreenVideoView;

    /**
     * 播放模式：顺序播放；列表循环；单曲循环；停止播放
     */
    private int playModeSingle = 1;
    /**
     * The values 1 to 4 match the data of a CodeDataEvent with code 1, and playMode starts at 1.
     * On completion, mode 1 advances and stops at the last chapter, mode 2 wraps from the last
     * chapter to the first, mode 3 replays the current URL, and mode 4 does nothing further.
     */
    private int playModeListLoop = 2;
    private int playModeNextPlay = 3;
    private int playModeStop = 4;
    private int playMode = 1;

    /**
     * 限时抢购倒计时
     */
    private TextView countdownDayText, countdownDayPointText, countdownHourText, countdownMinuteText, countdownSecondText;

    private LinearLayout rushBuyTimeContainer;

    int distributionStatus;

    /**
     * Shown while a task lookup (request 1002) runs; it is dismissed by both the success and the
     * failure handler for that code.
     */
    LoadingDialog loadingDialog;

    /**
     * Switches the content area among loading, error and success states. Its error and empty child
     * clicks come back to this activity and call reloadDetail.
     */
    private StatusLayoutManager statusLayoutManager;

    private GoodFaVideoView videoView;
    /**
     * Created in initViews and kept disabled until onPrepared enables it for horizontal videos.
     * The lock button toggles it, and onDestroy releases its listener.
     */
    private OrientationUtils orientationUtils;
    /**
     * Becomes true in the first onPrepared and is never reset. It guards player resume, release,
     * configuration handling and the automatic reselection of a saved casting device, so none of
     * these act on a player that has not prepared.
     */
    private boolean videoPrepared;
    /**
     * True after onPause for a horizontal video and cleared in onResume. While it is true,
     * onConfigurationChanged leaves the player alone, so a rotation while paused does not trigger
     * fullscreen.
     */
    private boolean pausedByUser;

    /**
     * Parallel lists: tab i shows titles.get(i) over fragments.get(i). Index 0 is always a
     * ClassIntroduceFragment, and loadSuccess casts index 1 to the class initData added for the
     * current classType.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private ClassPagerAdapter pagerAdapter;

    /*********************头布局控件************************/
    private CollapsingToolbarLayout collapsingToolbar;
    private FrameLayout rootFrameLayout;
    private AppBarLayout appBarLayout;
    private LinearLayout headLayout, statusView;
    private ImageView headImage;
    private TextView classTitleText, classDescText, classOldPriceText, classNewPriceText, classSpeakText, classSaleText;
    private TextView freeClassSpeakText, freeClassSaleText;
    /*************************tab**************************/
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Header values filled by bindCourseDetails, bindPackageDetails or bindChapterDetails and
     * written to the views by refreshCourseInfo. headTitle, headSubtitle and speakerName also feed
     * the share message when no request-61 share data exists.
     */
    private String headTitle, headSubtitle;
    private String originalPrice, activityPrice;
    private String speakerName;
    private String saleNum;
    private String goodsId;
    private String playTotal;

    /**************************网络数据*********************/
    private ChapterDetailsBean chapterDetails;
    /**
     * Each of these is set by its own reply in loadSuccess and never cleared. The buy button
     * checks them in the order chapter, course, package.
     */
    private CourseDetailsBean courseDetails;
    private CoursePackageDetailsBean packageDetails;
    /**********************图片获取*************************/
    private String courseImageUrl;

    private SharePopup sharePopup;

    /**
     * 音乐和课程单个详情下的章节列表
     */
    private int chapterIndex;
    /**
     * Reply to request 56. It is asked for once, after the first successful reply for a watchable
     * chapter, and stays null until that reply arrives. The play list, download list, auto-advance
     * and previous/next handling read it, and chapterIndex is the current chapter's position in
     * it.
     */
    private CourseChapterListBean1 chapterList;
    private PlayListPopup chapterListDialog;

    /**
     * Screen height left after the player, status bar, navigation bar and header. It is passed as
     * the height of the play list, download and timer popups.
     */
    private int contentHeight;

    private TimerPopup timerDialog;

    /**
     * Makes the chapter list request happen only for the first successful watchable chapter reply,
     * even when details are reloaded later.
     */
    private boolean firstLoad = true;

    /**
     * timerActive marks a chosen sleep option, timerBean holds that option, and timerSeconds holds
     * the remaining time. onTick fills timerSeconds from millisUntilFinished and the display
     * divides it by 1000, so the code treats it as milliseconds. countDownTimer is the single
     * countdown; every place that creates a new one cancels the old one first.
     */
    private boolean timerActive = false;
    private TimerBean timerBean;
    private int timerSeconds = 0;
    private CountDownHelper countDownTimer;

    /**
     * Read from SharedPreferences in onCreate. When it is true, streamed videos skip the player's
     * Wi-Fi warning; downloaded files never show it.
     */
    private boolean hideWifiTip;

    /**
     * Read in onCreate from the same preferences file and handed unchanged to DownloadListPopup.
     */
    private boolean allow34GDownload;

    /**
     * Set to 0 when request 57 fails, together with clearing the player's history position.
     */
    private int historyPosition = -1;
    private final int defaultFlag = 1;
    /**
     * Parsed from AppDataDao in initViews. playVideo uses it to look up a per-item setting, and
     * onDestroy sends it in PlayHistoryEvent.
     */
    private int userId;

    /**
     * Seconds actually watched since the last save. The one-second interval adds 1 while the
     * player is playing, or a cast is connected, and casting is not paused. saveStudyTime sends
     * the count and resets it to 0.
     */
    int studySeconds = 0;
    /**
     * Delay before progressRunnable first runs after onStop; after that the runnable reposts
     * itself every 10000 ms.
     */
    private long progressIntervalMillis = 10000;
    /**
     * handleMessage is empty; the handler only schedules progressRunnable and the delayed finish
     * from onKeyDown on the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * 通过 handler runable 每10s存储一次竖屏视频
     */
    int progressSeconds;

    /**
     * Reports progress every 10 s while a vertical video keeps playing after onStop.
     * progressSeconds starts at the player position in seconds and grows by 10 on each run, and
     * each report counts 10 watched seconds. Example: stopped at 95 s, the first run sends
     * position 105 with 10 watched seconds, and the next sends 115 with 10.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progressSeconds += 10;
            saveStudyTime(progressSeconds, 10);
            handler.postDelayed(this, 10000L);
        }
    };

    /**
     * Subscription of the one-second study interval. cancelStudyTimer disposes it, and
     * startStudyTimer calls cancelStudyTimer first, so at most one interval runs.
     */
    Disposable timerDisposable;
    /**
     * 自定义分享分享信息
     */
    private ShareDetailBean shareDetail;

    /**
     * 要评论的图片路径
     */
    private String filePath1, filePath2, filePath3;
    /**
     * 记录评论图片上传后的url
     */
    private String commentImage1, commentImage2, commentImage3;
    /**
     * 要上传图片的数量
     */
    private int imageCount;
    /**
     * 评价文本
     */
    private String commentText;

    /**
     * 分享的bitmap
     */
    private Bitmap shareBitmap;

    /**
     * Device picker popup, created only in showLeboDialog.
     */
    private LelinkDevicePopup leboDeviceDialog;

    private String playUrl;
    /**
     * Device name saved by the previous chapter page. When it is set, browseListener selects the
     * discovered device with exactly this name instead of refreshing the picker.
     */
    private String leboDeviceName;
    /**
     * Device picked in the popup or matched by name. Before moving to another chapter while
     * connected, its name is saved so the next page can reconnect.
     */
    private LelinkServiceInfo selectedLeboDevice;

    /**
     * First non-empty device list delivered to browseListener. Later lists are ignored while this
     * one is non-empty.
     */
    private List<LelinkServiceInfo> devices;

    /**
     * Argument of the last showLeboDevices call. It is true when a search was started from the
     * popup, and that lets browseListener refresh the picker even if the picker is not showing.
     */
    private boolean leboDialogFlag;
    /**
     * 乐播投屏是否连接
     */
    private boolean leboConnected = false;

    /**
     * 是否显示乐播dialog
     */
    private boolean showLeboDialogPending = false;

    /**
     * 快进快退记录
     */
    private int seekSeconds = 0;
    /**
     * 暂停 标示
     */
    private boolean leboPaused = false;

    /**
     * Every use of mViewModel in this class casts it to ClassDetailsViewModel, which is the type
     * obtainViewModel returns.
     */
    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        //白色状态栏，深色状态栏图标
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // From API 23 onwards the status bar turns white with dark icons, and the content is
            // laid out behind it.
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        pageName = "";
        initHeader();
        setHeadTitle("");

        // callBtn becomes the share button: its text is cleared and its size set to 0, so only the
        // share icon background shows. Taps reach call().
        callBtn.setText("");
        callBtn.setTextColor(getResources().getColor(R.color.login_btn));
        showCall();
        initViews();
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.share_icon);

        initViews();
        // The header collection text is likewise reduced to an icon; its tap opens the comment
        // writer page, as the comment bar does.
        headCollectionText.setVisibility(View.VISIBLE);
        headCollectionText.setTextSize(0);
        headCollectionText.setBackgroundResource(R.mipmap.details_collection_icon);

        // Preferences come from the file named after the package. The mobile-download flag is
        // passed on to DownloadListPopup.
        SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        hideWifiTip = sp.getBoolean("", false);
        allow34GDownload = sp.getBoolean("is34GDownload", false);

        // Registered here and unregistered in onDestroy. setPlayStatus and payCourseListener
        // receive their events on the main thread.
        EventBus.getDefault().register(this);
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        int headHeight = DensityUtils.getViewHeight(headRootView);

        // The header image and the player both get half the screen height (1000 px on a 2000 px
        // tall screen), so swapping them with showVideoView and hideVideoView keeps the header
        // height.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) headImage.getLayoutParams();
        params.height = (int) (height * 1 / 2.0);
        headImage.setLayoutParams(params);

        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.height = (int) (height * 1 / 2.0);
        videoView.setLayoutParams(layoutParams);

        //状态栏高度
        int actionBarHeight = DeviceUtils.getStatusBarHeight();
        // The navigation bar is subtracted only on devices that have one.
        int navBarHeight = 0;
        if (DeviceUtils.hasNavigationBar(this)) {
            navBarHeight = DeviceUtils.getNavigationBarHeight();
        }
        videoViewHeight = DensityUtils.getViewHeight(videoView);
        // Example: screen 2000, player 1000, status bar 60, navigation bar 120 and header 100
        // leave 720 px for the bottom popups.
        contentHeight = height - videoViewHeight - actionBarHeight - navBarHeight - headHeight;

        ((ClassDetailsViewModel) mViewModel).setUiListener(this);
        // Runs after setUiListener has been called, so the detail requests it sends report to
        // loadSuccess and loadFailure.
        initData();

        // Read after the first requests are sent; only the download popup uses it. The
        // share-detail request that follows replies as request 61.
        memberVipType = AppPreferences.getMemberVipType(this);
        ((ClassDetailsViewModel) mViewModel).getShareDetail(classType, classId, 1);
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras default to -1. A classType of -1 falls into the package branches here and
        // in reloadDetail.
        payOrFree = intent.getIntExtra("payOrFree", -1);
        classType = intent.getIntExtra("classType", -1);
        classId = intent.getIntExtra("classId", -1);

        chapterIndex = intent.getIntExtra("position", -1);

        //这里得知道是哪个fragment加载的数据
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        // Index 0 is an introduction fragment whose argument is 0, 1 or 2 by type. Index 1 is a
        // related-course list for courses, a comment list for chapters and a course list for
        // packages, and loadSuccess casts it to exactly that class.
        if (classType == 0) {
            titles.add("");
            titles.add("");
            fragments.add(new ClassIntroduceFragment(0));
            fragments.add(new ClassRelevantFragment());
        } else if (classType == 1) {
            titles.add("");
            titles.add("");

            fragments.add(new ClassIntroduceFragment(1));
            fragments.add(new ClassDetailsCommentFragment(classId, 2));

            // Only chapters switch the header to the layout with the action row (download, play
            // list, timer, collect, like) and the share strip.
            showCourseLayout();
        } else {
            titles.add("");
            titles.add("");
            fragments.add(new ClassIntroduceFragment(2));
            fragments.add(new ClassRelationCourseFragment());
        }
        // Tabs must exist before reloadDetail, because the replies push data into the fragments.
        initTabs();
        reloadDetail();

        // Provisional layout taken from the intent flag. payOrFree 1 shows the player and hides
        // purchase, and any other value shows the cover and purchase bar. loadSuccess later sets
        // all of these again from the server's access fields.
        if (payOrFree == 1) {
            if (classType == 1) {
                showDownloadLayout();
                showVideoView();
                showComment = true;
            } else {
                hideDownloadLayout();
                showVideoView();
                showComment = false;
            }
            hideBottomLayout();
            resetPriceLayout();
        } else {
            hideDownloadLayout();
            hideVideoView();
            showBottomLayout();
            showPaidPriceLayout();
            showComment = false;
        }

        statusLayoutManager.showLoading();
    }

    private void showVideoView() {
        videoView.setVisibility(View.VISIBLE);
        headImage.setVisibility(View.GONE);
    }

    private void hideVideoView() {
        headImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
    }



    /**
     * The price area stays visible while the free-price area is hidden. The comment bar and the
     * chapter count start hidden until a reply decides.
     */
    private void showCourseLayout() {
        playNumIcon.setVisibility(View.VISIBLE);
        chapterBackIcon.setVisibility(View.VISIBLE);
        headLayoutRootView.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        classTimeText.setVisibility(View.GONE);
        shareCollectionLayout.setVisibility(View.VISIBLE);
        downloadLayoutRoot.setVisibility(View.VISIBLE);
        playListLayoutRoot.setVisibility(View.VISIBLE);
        timerLayoutRoot.setVisibility(View.VISIBLE);
        collectionLayoutRoot.setVisibility(View.VISIBLE);
        goodLayoutRoot.setVisibility(View.VISIBLE);
        chapterShareLayout.setVisibility(View.VISIBLE);
        totalChapterLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        fullJianLayout.setVisibility(View.GONE);

        freePriceRootView.setVisibility(View.GONE);
        priceRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds views and wires listeners before any detail data exists. The handlers read
     * courseDetails, chapterDetails and packageDetails only when tapped, so taps before the
     * matching reply would find them null.
     */
    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        loadingDialog.setCancelable(true);

        tabLayout = (TabLayout) findViewById(R.id.class_details_ac_tb);
        viewPager = (ViewPager) findViewById(R.id.class_details_ac_viewpager);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.class_details_ac_collapsingToolbar);
        rootFrameLayout = (FrameLayout) findViewById(R.id.class_details_ac_root_view_rl);
        statusView = (LinearLayout) findViewById(R.id.class_details_ac_status_view);
        headImage = (ImageView) findViewById(R.id.class_details_ac_head_image);
        appBarLayout = (AppBarLayout) findViewById(R.id.class_details_ac_appbar);
        headLayout = (LinearLayout) findViewById(R.id.class_details_ac_head_layout);
        classTitleText = (TextView) findViewById(R.id.class_details_ac_class_title);
        classDescText = (TextView) findViewById(R.id.class_details_ac_class_desc);
        classOldPriceText = (TextView) findViewById(R.id.class_details_ac_class_old_price);
        classNewPriceText = (TextView) findViewById(R.id.class_details_ac_class_new_price);
        classSpeakText = (TextView) findViewById(R.id.class_details_ac_class_speak);
        classSaleText = (TextView) findViewById(R.id.class_details_ac_class_sale);

        notifyTextView = (TextView) findViewById(R.id.tv_notify);

        goodLayout = (LinearLayout) findViewById(R.id.good_ll);
        collectionLayout = (LinearLayout) findViewById(R.id.collection_ll);
        downloadLayout = (LinearLayout) findViewById(R.id.download_ll);
        playListLayout = (LinearLayout) findViewById(R.id.play_list_ll);

        goodLayoutRoot = (LinearLayout) findViewById(R.id.good_ll_root);
        collectionLayoutRoot = (LinearLayout) findViewById(R.id.collection_ll_root);
        timerLayoutRoot = (LinearLayout) findViewById(R.id.timer_ll_root);
        timerLayout = (LinearLayout) findViewById(R.id.timer_ll);
        timerTextView = (TextView) findViewById(R.id.timer_text_tv);
        downloadLayoutRoot = (LinearLayout) findViewById(R.id.download_ll_root);
        playListLayoutRoot = (LinearLayout) findViewById(R.id.play_list_ll_root);

        cartNewPriceText = (TextView) findViewById(R.id.cart_bottom_new_price);
        cartOldPriceText = (TextView) findViewById(R.id.cart_bottom_old_price);
        cartNumText = (TextView) findViewById(R.id.cart_bottom_cart_num_tv);
        buyText = (TextView) findViewById(R.id.cart_bottom_buy);
        cartNumLayout = (FrameLayout) findViewById(R.id.cart_bottom_cart_num_fl);

        addCartText = (TextView) findViewById(R.id.cart_bottom_add_cart);
        classDetailsBottom = (LinearLayout) findViewById(R.id.class_details_bottom);
        freePriceRootView = (RelativeLayout) findViewById(R.id.class_details_ac_price_free_root_view);
        priceRootView = (LinearLayout) findViewById(R.id.class_details_ac_price_root_view);
        freeClassSpeakText = (TextView) findViewById(R.id.class_details_ac_class_speak_free);
        freeClassSaleText = (TextView) findViewById(R.id.class_details_ac_class_sale_free);
        videoView = (GoodFaVideoView) findViewById(R.id.class_details_video_view);

        commentLayout = (LinearLayout) findViewById(R.id.class_details_bottom_comment);
        toListenerText = (TextView) findViewById(R.id.class_details_bottom_to_listener);
        goodIcon = (ImageView) findViewById(R.id.good_ll_iv);
        collectionIcon = (ImageView) findViewById(R.id.collection_ll_iv);
        buyAllText = (TextView) findViewById(R.id.class_details_bottom_to_buy_all);
        chapterBackIcon = (ImageView) findViewById(R.id.iv_chapter_back);
        addCartLayout = (RelativeLayout) findViewById(R.id.rl_cart_bottom_add_cart);
        buyLayout = (RelativeLayout) findViewById(R.id.rl_cart_bottom_buy);

        verticalItemPriceText = (TextView) findViewById(R.id.vertical_class_item_price);
        classTimeOldPriceText = (TextView) findViewById(R.id.class_details_time_class_old_price);
        flashSaleTypeText = (TextView) findViewById(R.id.vertical_class_item_type);
        headCollectionText = (TextView) findViewById(R.id.head_title_Collection);
        headLayoutRootView = (RelativeLayout) findViewById(R.id.head_layout_root_view);

        chapterShareLayout = (LinearLayout) findViewById(R.id.ll_chapter_share);
        shareCollectionLayout = (LinearLayout) findViewById(R.id.details_share_collection_layout);
        totalChapterLayout = (LinearLayout) findViewById(R.id.ll_total_chapter);
        fullJianLayout = (LinearLayout) findViewById(R.id.ll_full_jian);
        classTimeText = (TextView) findViewById(R.id.class_details_class_time);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        playNumIcon = (ImageView) findViewById(R.id.iv_play_num);
        noPlayChapterBackIcon = (ImageView) findViewById(R.id.iv_no_play_chapter_back);

        //recycle view
        recyclerView = (RecyclerView) findViewById(R.id.recycle);

        rushBuyLayout = (LinearLayout) findViewById(R.id.ll_rush_buy);
        classTimeText2 = (TextView) findViewById(R.id.class_details_class_time);
        rushBuyManyLayout = (LinearLayout) findViewById(R.id.ll_rush_buy_many);
        rushBuyTimeLayout = (LinearLayout) findViewById(R.id.ll_rush_buy_time);
        manyBuyText = (TextView) findViewById(R.id.tv_many_buy);
        statusProgressBar = (ProgressBar) findViewById(R.id.pb_status);
        fullJianText = (TextView) findViewById(R.id.tv_full_jian);
        //countdown
        countdownDayText = (TextView) findViewById(R.id.countdown_day);
        countdownDayPointText = (TextView) findViewById(R.id.countdown_day_point);
        countdownHourText = (TextView) findViewById(R.id.countdown_hour);
        countdownMinuteText = (TextView) findViewById(R.id.countdown_minute);
        countdownSecondText = (TextView) findViewById(R.id.countdown_second);

        rushBuyTimeContainer = (LinearLayout) findViewById(R.id.ll_rush_buy_time);

        classDetailMoreLayout = (LinearLayout) findViewById(R.id.class_detail_more);

        classTitleName = (TextView) findViewById(R.id.class_title_name);
        classContentName = (TextView) findViewById(R.id.class_content_name);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        //加载前的默认状态，也是视频全屏可旋转转屏的控制按钮
        //一定需要
        orientationUtils = new OrientationUtils(this, videoView);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // The inline player reports its casting controls to leboCallBack; onEnterFullscreen gives
        // the fullscreen player the same callback.
        videoView.setLeBoCallBack(leboCallBack);

        // Restores the device name saved by the previous chapter page so browseListener can
        // reconnect to it. showLeboDialog returns early here because no dialog request is pending
        // yet.
        if (!TextUtils.isEmpty(AppPreferences.getFreeLeboDeviceName(FreeClassDetailsPlayListActivity.this))) {
            leboDeviceName = AppPreferences.getFreeLeboDeviceName(FreeClassDetailsPlayListActivity.this);
            showLeboDevices(false);
        }

        goodLayout.setOnClickListener(this);
        // Request code 100 is matched in onActivityResult, which uploads any images and posts the
        // comment.
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                ActivityNavigator.startWriteCommentForResult(FreeClassDetailsPlayListActivity.this, 100);
            }
        });

        headCollectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                ActivityNavigator.startWriteCommentForResult(FreeClassDetailsPlayListActivity.this, 100);
            }
        });

        // The reply returns as request 31, whose collection value sets the icon.
        collectionLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                ((ClassDetailsViewModel) mViewModel).addCollection("" + classId, "" + currentType);
            }
        });

        statusLayoutManager = StatusLayoutHelper.createManager(statusView, this, this);

        // currentType 1 opens the course's class list and 3 opens the package's list. Chapter
        // replies hide this button, so currentType 2 never reaches here through a visible button.
        toListenerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if (currentType == 1) {
                    ActivityNavigator.startMyClassListPage(FreeClassDetailsPlayListActivity.this, courseDetails.getCourseInfoEntity().getId(), "");
                } else if (currentType == 3) {
                    ActivityNavigator.startMyClassList(FreeClassDetailsPlayListActivity.this, packageDetails.getVipCardEntity().getId(), -1, "");
                }
            }
        });

        // Status 3 for courses and chapters, and 2 for cards, blocks adding and shows a toast.
        // Otherwise the id, a type code ("1" course, "2" chapter, "3" card) and a price go to
        // addCart, which replies as request 39.
        addCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if (currentType == 1) {
                    //课程未上架
                    if (courseDetails.getCourseInfoEntity().getCoursestatus() == 3) {
                        ToastUtil.showShortToast("");
                    } else {
                        ((ClassDetailsViewModel) mViewModel).addCart(courseDetails.getCourseInfoEntity().getId() + "", "1", courseDetails.getCourseInfoEntity().getActivityprice());
                    }
                } else if (currentType == 2) {
                    //章节未上架
                    if (chapterDetails.getCourseChapterEntity().getChapterstatus() == 3) {
                        ToastUtil.showShortToast("");
                    } else {
                        ((ClassDetailsViewModel) mViewModel).addCart(chapterDetails.getCourseChapterEntity().getId() + "", "2", chapterDetails.getCourseChapterEntity().getChapterorignalprice());
                    }
                } else if (currentType == 3) {
                    //周卡未上架
                    if (packageDetails.getVipCardEntity().getCardstatus() == 2) {
                        ToastUtil.showShortToast("");
                    } else {
                        ((ClassDetailsViewModel) mViewModel).addCart(packageDetails.getVipCardEntity().getId() + "", "3", packageDetails.getVipCardEntity().getCardorignalprice());
                    }
                }
            }
        });

        cartNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                ActivityNavigator.startCartNew(FreeClassDetailsPlayListActivity.this);
            }
        });

        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Builds a one-item cart for the order page from the first non-null of chapter,
                // course and package details. Each entity is copied into the cart bean type by a
                // Gson round trip, which carries over fields whose JSON names match.
                CartListBean cartListBean = new CartListBean();
                CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
                List<CartListBean.ResultListBean> results = new ArrayList<>();
                Gson gson = new Gson();
                if (chapterDetails != null) {
                    //章节未上架
                    if (chapterDetails.getCourseChapterEntity().getChapterstatus() == 3) {
                        ToastUtil.showShortToast("");
                        return;
                    }
                    CartListBean.ResultListBean.CourseChapterEntityBean courseChapterEntityBean = gson.fromJson(gson.toJson(chapterDetails.getCourseChapterEntity()), CartListBean.ResultListBean.CourseChapterEntityBean.class);
                    resultListBean.setCourseChapterEntity(courseChapterEntityBean);
                    resultListBean.setType(2);
                    resultListBean.setForeignid(chapterDetails.getCourseChapterEntity().getId());
                    String chapterPrice = chapterDetails.getCourseChapterEntity().getChapterprice();
                } else if (courseDetails != null) {
                    if (courseDetails.getCourseInfoEntity().getCoursestatus() == 3) {
                        ToastUtil.showShortToast("");
                        return;
                    }
                    CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntityBean = gson.fromJson(gson.toJson(courseDetails.getCourseInfoEntity()), CartListBean.ResultListBean.CourseInfoEntityBean.class);
                    resultListBean.setCourseInfoEntity(courseInfoEntityBean);
                    resultListBean.setForeignid(courseDetails.getCourseInfoEntity().getId());
                    resultListBean.setType(1);
                    String activityprice = courseDetails.getCourseInfoEntity().getActivityprice();
                } else if (packageDetails != null) {
                    if (packageDetails.getVipCardEntity().getCardstatus() == 2) {
                        ToastUtil.showShortToast("");
                        return;
                    }
                    // getTeacherNames needs packageDetails, which is non-null on this branch. Only
                    // the joined speaker names are kept, inside a single relation entry.
                    CartListBean.ResultListBean.VipCardEntityBean vipCardEntityBean = gson.fromJson(gson.toJson(packageDetails.getVipCardEntity()), CartListBean.ResultListBean.VipCardEntityBean.class);

                    resultListBean.setForeignid(packageDetails.getVipCardEntity().getId());
                    String[] speakerNames = getTeacherNames();
                    List<CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> cardCourseRelationListBeans = new ArrayList<>();
                    CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean cardCourseRelationListBean = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean();
                    CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoEntityBeanX = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX();
                    CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speakerEntityBeanXX = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX();

                    speakerEntityBeanXX.setSpeakername(speakerNames[0]);
                    courseInfoEntityBeanX.setSpeakerEntity(speakerEntityBeanXX);
                    cardCourseRelationListBean.setCourseInfoEntity(courseInfoEntityBeanX);
                    cardCourseRelationListBeans.add(cardCourseRelationListBean);
                    vipCardEntityBean.setCardCourseRelationList(cardCourseRelationListBeans);
                    resultListBean.setVipCardEntity(vipCardEntityBean);
                    resultListBean.setType(3);
                    String cardPrice = packageDetails.getVipCardEntity().getCardprice();
                }
                // When all three details are null, the cart still gets one empty item.
                results.add(resultListBean);
                cartListBean.setResultList(results);

                String orderInfo = gson.toJson(cartListBean);

                // The order page receives the cart as JSON, a price and an order type of classType
                // + 1 (course 1, chapter 2, card 3). This branch follows classType, not whichever
                // details were non-null above.
                if (classType == 0) {
                    String activityprice = courseDetails.getCourseInfoEntity().getActivityprice();
                    String type = courseDetails.getCourseInfoEntity().getCoursetype() + "";
                    int goodsId = courseDetails.getCourseInfoEntity().getId();
                    ActivityNavigator.startOrderNew(FreeClassDetailsPlayListActivity.this, activityprice, activityprice, (classType + 1) + "", goodsId + "", "", 1, orderInfo);
                } else if (classType == 1) {
                    String chapterPrice = chapterDetails.getCourseChapterEntity().getChapterprice();
                    String chaptertype = chapterDetails.getCourseChapterEntity().getChaptertype() + "";
                    int goodsId = chapterDetails.getCourseChapterEntity().getId();
                    ActivityNavigator.startOrderNew(FreeClassDetailsPlayListActivity.this, chapterPrice, chapterPrice, (classType + 1) + "", goodsId + "", "", 1, orderInfo);

                } else if (classType == 2) {
                    String cardPrice = packageDetails.getVipCardEntity().getCardprice();
                    int goodsId = packageDetails.getVipCardEntity().getId();
                    ActivityNavigator.startOrderNew(FreeClassDetailsPlayListActivity.this, cardPrice, cardPrice, (classType + 1) + "", goodsId + "", "", 1, orderInfo);
                }
            }
        });

        playListLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // The popup is rebuilt on each tap from the current chapterList, chapterIndex and
                // playMode. Choosing an entry flushes watched time, stops the study interval,
                // remembers a connected casting device, saves the sleep countdown and then opens
                // the chosen chapter page.
                chapterListDialog = new PlayListPopup(FreeClassDetailsPlayListActivity.this, chapterList, chapterIndex, contentHeight, new PlayListPopup.OnModeSelectListener() {
                    @Override
                    public void onModeSelected( int position ) {
                        //每次开始新的直接记录下那个时间。
                        saveStudyTime(0, studySeconds);
                        chapterIndex = position;
                        cancelStudyTimer();
                        if (selectedLeboDevice != null && leboConnected) {
                            AppPreferences.setFreeLeboDeviceName(FreeClassDetailsPlayListActivity.this, selectedLeboDevice.getName());
                        }
                        saveStudyProgress();
                        ActivityNavigator.startChapterDetailNoBuy(FreeClassDetailsPlayListActivity.this, -1, 1, chapterList.getCourseChapterList().get(position).getId(), position);
                    }
                });
                chapterListDialog.setPlayMode(playMode);
                chapterListDialog.showBottom(R.layout.activity_class_details);
            }
        });

        timerLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick( View view ) {
                // A new TimerPopup is created each time and shown with the remaining time and the
                // chosen option.
                initTimerDialog();
                timerDialog.updateTimer(timerSeconds, timerBean);
                timerDialog.showBottom(R.layout.activity_class_details);
            }
        });

        // Integer.parseInt throws NumberFormatException if the stored id is not numeric.
        userId = Integer.parseInt(AppDataDao.getInstance().getUserId());

        buyAllText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick( View view ) {
                // Pauses whichever player is current, inline or fullscreen, before opening the
                // full course page.
                getCurrentPlayer().onVideoPause();
                if (isBigGift == 1 && realCourseId > 0) {
                    ActivityNavigator.startClassDetails(FreeClassDetailsPlayListActivity.this, -1, 0, realCourseId);
                } else {
                    ActivityNavigator.startClassDetails(FreeClassDetailsPlayListActivity.this, -1, 0, chapterCourseId);
                }
            }
        });

        chapterShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Sharing needs WeChat; without it the tap does nothing.
                if (WeChatHelper.isWeChatInstalled()) {
                    showSharePopup(currentType);
                }
            }
        });

        chapterBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                finish();
            }
        });

        noPlayChapterBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                finish();
            }
        });
        classDetailMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Passes the whole detail object as JSON to the chapter list page for courses (0)
                // or cards (2); other types take no action here.
                Gson gson = new Gson();
                if (classType == 0) {
                    String courseDetailsString = gson.toJson(courseDetails);
                    ActivityNavigator.startChapter(FreeClassDetailsPlayListActivity.this, courseDetailsString, speakerName);

                } else if (classType == 2) {
                    String packageDetailsString = gson.toJson(packageDetails);
                    ActivityNavigator.startChapterPackger(FreeClassDetailsPlayListActivity.this, packageDetailsString, speakerName);
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both locks are created only when null, so onStart running again after the page returns
        // to the foreground does not acquire them a second time. onDestroy releases them.
        if (wakeLock == null) {
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CPUKeepRunning");
            wakeLock.acquire();
        }

        if (wifiLock == null) {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
            wifiLock.acquire();
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        //评论
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            // Marks the next request-17 reply as a comment, so it reloads the comment list.
            commentSubmitted = true;
            commentText = data.getStringExtra("comment");
            // All path slots, URL slots and the count are reset, so images from an earlier comment
            // cannot mix into this one.
            filePath1 = "";
            filePath2 = "";
            filePath3 = "";
            commentImage1 = "";
            commentImage2 = "";
            commentImage3 = "";
            imageCount = 0;
            if (data.hasExtra("filePath1")) {
                filePath1 = data.getStringExtra("filePath1");
            }
            if (data.hasExtra("filePath2")) {
                filePath2 = data.getStringExtra("filePath2");
            }
            if (data.hasExtra("filePath3")) {
                filePath3 = data.getStringExtra("filePath3");
            }
            // Each non-empty path starts an asynchronous upload, and imageCount ends at the
            // highest slot that has a path (paths in slots 1 and 2 give 2). Uploads may finish in
            // any order, and request 63 fills the URL slots in arrival order.
            if (!TextUtils.isEmpty(filePath1)) {
                uploadCommentImages(new File(filePath1));
                imageCount = 1;
            }
            if (!TextUtils.isEmpty(filePath2)) {
                uploadCommentImages(new File(filePath2));
                imageCount = 2;
            }
            if (!TextUtils.isEmpty(filePath3)) {
                uploadCommentImages(new File(filePath3));
                imageCount = 3;
            }
            // Passed to the comment fragment when it reloads after a successful post.
            commentFlag = 1;

            // Without images the comment is posted at once with empty image fields. Otherwise
            // request 63 posts it after the last expected upload arrives.
            if (TextUtils.isEmpty(filePath1) && TextUtils.isEmpty(filePath2) && TextUtils.isEmpty(filePath3)) {
                ((ClassDetailsViewModel) mViewModel).commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "",
                        "2", commentText, "", "");
            }
        }
    }


    public void uploadCommentImages( File imageFile ) {
        // Luban leaves files under 100 KB as they are, writes output into FileUtil.IMG_DIR, and
        // through the filter does not compress empty paths or GIFs. The compressed file is
        // uploaded on success and the original on error; each upload replies as request 63.
        Luban.with(this).load(imageFile).ignoreBy(100)
                .setTargetDir(FileUtil.IMG_DIR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply( String path ) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess( File file ) {
                ((ClassDetailsViewModel) mViewModel).uploadCommentImage(file);
            }

            @Override
            public void onError( Throwable e ) {
                //压缩失败时上传原图
                ((ClassDetailsViewModel) mViewModel).uploadCommentImage(imageFile);
            }
        }).launch();
    }

    @Override
    protected void call() {
        // Header share button; it follows the same path as the chapter share strip.
        super.call();
        //分享
        if (WeChatHelper.isWeChatInstalled()) {
            showSharePopup(currentType);

        }
    }

    /**
     * @param type 详情类型 1：课程  2：章节  3：套卡
     */
    private void showSharePopup( int type ) {

        sharePopup = new SharePopup(FreeClassDetailsPlayListActivity.this, new SharePopup.ShareListener() {
            @Override
            public void onShareOptionSelected( int i ) {
                // Share texts default to the header values. A request-61 reply overrides them and
                // also replaces courseImageUrl.
                String inviteUserId = AppDataDao.getInstance().getUserId();
                String shareTitle = headTitle;
                String shareSubtitle = headSubtitle;
                if (shareDetail != null && shareDetail.getShare() != null) {
                    shareTitle = shareDetail.getShare().getTitle();
                    shareSubtitle = shareDetail.getShare().getSubtitle();
                    courseImageUrl = shareDetail.getShare().getImages();
                }
                String url = "";
                WXWebpageObject webpage = new WXWebpageObject();
                String houzui = "";
                String imgUrl = "";
                int courseId = 0;
                int mType = 0;

                // type comes from currentType. The link joins the web host, a hash route chosen by
                // type, the user's invite id, the item id and courseType. Chapters also read their
                // course id and cover URL here.
                if (type == 1) {
                    houzui = "courseDetail";
                    url = ApiConfig.webHost + "/#/" + houzui + "?inviteId=" + inviteUserId + "" + courseDetails.getCourseInfoEntity().getId() + "&courseType=" + currentType;

                } else if (type == 2) {
                    houzui = "chapterDetail";
                    url = ApiConfig.webHost + "/#/" + houzui + "?inviteId=" + inviteUserId + "" + chapterDetails.getCourseChapterEntity().getId() + "&courseType=" + currentType;
                    courseId = chapterDetails.getCourseChapterEntity().getCourseid();
                    mType = currentType;
                    if (chapterDetails.getCourseChapterEntity() != null && chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity() != null && chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getCourseimgurl() != null) {
                        imgUrl = chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getCourseimgurl();
                    }

                } else if (type == 3) {
                    //套卡
                    houzui = "cardDetail";
                    url = ApiConfig.webHost + "/#/" + houzui + "?inviteId=" + inviteUserId + "" + packageDetails.getVipCardEntity().getId() + "&courseType=" + currentType;

                }

                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);

                // With request-61 share data its title is used unchanged; without it the message
                // title is built from the header title with a prefix chosen according to
                // speakerName.
                if (shareDetail != null && shareDetail.getShare() != null) {
                    msg.title = shareTitle;
                } else {
                    if (speakerName.contains("")) {
                        msg.title = "" + shareTitle;
                    } else {
                        msg.title = "示例品牌——" + shareTitle;
                    }
                }

                msg.description = shareSubtitle;
                msg.setThumbImage(shareBitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is "webpage" followed by the current time in milliseconds,
                // so each send gets a distinct tag.
                req.transaction = buildUniqueId("webpage");
                req.message = msg;
                // Option 1 sends to a single chat and 2 to the timeline. Any other option opens
                // the poster page for the course, for the chapter's course, or for the card.
                if (i == 1) {
                    //分享到好友
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                } else if (i == 2) {
                    //分享到朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                } else {
                    //分享到海报
                    if (type == 1) {
                        ActivityNavigator.startSharePosterClassDetail(FreeClassDetailsPlayListActivity.this, "1", courseDetails.getCourseInfoEntity().getId() + "");
                    } else if (type == 2) {
                        ActivityNavigator.startSharePosterClassDetail(FreeClassDetailsPlayListActivity.this, "1", chapterDetails.getCourseChapterEntity().getCourseid() + "");
                    } else if (type == 3) {
                        ActivityNavigator.startSharePosterClassDetail(FreeClassDetailsPlayListActivity.this, "3", packageDetails.getVipCardEntity().getId() + "");
                    }
                }
            }
        });
        sharePopup.setMode(0);
        sharePopup.showBottom(R.layout.activity_class_details);
    }

    private void showDownloadLayout() {
        downloadLayoutRoot.setVisibility(View.VISIBLE);
    }

    private void hideDownloadLayout() {
        downloadLayoutRoot.setVisibility(View.GONE);
    }

    private void showBottomLayout() {
        classDetailsBottom.setVisibility(View.VISIBLE);
    }

    private void hideBottomLayout() {
        classDetailsBottom.setVisibility(View.GONE);
    }

    private void showPaidPriceLayout() {
        freePriceRootView.setVisibility(View.GONE);
        priceRootView.setVisibility(View.VISIBLE);
    }

    private void resetPriceLayout() {
        freePriceRootView.setVisibility(View.GONE);
        priceRootView.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // The toolbar home arrow closes the page; the click is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initTabs() {
        pagerAdapter = new ClassPagerAdapter(getSupportFragmentManager());
        // The offscreen limit equals the fragment count, so neither page is destroyed while the
        // other is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutPadding.adjustTabPadding(tabLayout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected( TabLayout.Tab tab ) {
                // On the comment tab, the comment bar (when showComment allows it) takes the place
                // of the buy-all button. On the other tab the comment bar hides and buy-all
                // returns if buyAllVisible is set.
                if (fragments.get(tab.getPosition()) instanceof ClassDetailsCommentFragment) {
                    if (showComment) {
                        commentLayout.setVisibility(View.VISIBLE);
                        if (buyAllVisible) {
                            buyAllText.setVisibility(View.GONE);
                        }
                    } else {
                        commentLayout.setVisibility(View.GONE);
                    }
                } else {
                    commentLayout.setVisibility(View.GONE);
                    if (buyAllVisible) {
                        buyAllText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected( TabLayout.Tab tab ) {

            }

            @Override
            public void onTabReselected( TabLayout.Tab tab ) {

            }
        });
    }

    public ClassDetailsViewModel obtainViewModel() {
        // The view model comes from the shared factory, so this page does not construct it.
        return ViewModelFactoryProvider.getFactory().getClassDetailsViewModel();
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent(intent);

        // Reloads this page for new extras. The tabs and fragments built by initData are kept, so
        // loadSuccess's cast of fragment 1 assumes the new classType matches the one the page was
        // created with.
        payOrFree = intent.getIntExtra("payOrFree", -1);
        classType = intent.getIntExtra("classType", -1);
        classId = intent.getIntExtra("classId", -1);

        chapterIndex = intent.getIntExtra("position", -1);

        if (getCurrentPlayer() != null) {
            LogUtils.logDebug("ismp3===onNewIntent");
            // The current player is paused before the new details load.
            getCurrentPlayer().onVideoPause();
        }
        if (classType == 0) {
            ((ClassDetailsViewModel) mViewModel).getCourseDetailsInfo("" + classId, ECApplication.getInstance().getToken());
        } else if (classType == 1) {
            ((ClassDetailsViewModel) mViewModel).getChapterDetailsInfo(classId, ECApplication.getInstance().getToken());
        } else {
            ((ClassDetailsViewModel) mViewModel).getCoursePackageDetailsInfo("" + classId, ECApplication.getInstance().getToken());
        }
        ((ClassDetailsViewModel) mViewModel).getCartTotal();
        // The request calls above repeat reloadDetail, and the cart count replies as request 40.
        statusLayoutManager.showLoading();
    }

    /**
     * 获取数据成功
     *
     * @param requestCode 请求code
     * @param data        返回数据
     */
    @Override
    public void loadSuccess( int requestCode, Object data ) {
        // Request 13 carries course details. In every reply handled below, ErrCode 0 means
        // success.
        if (requestCode == 13) {
            //课程详情
            setHeadTitle("");
            courseDetails = (CourseDetailsBean) data;

            if (courseDetails.getErrCode() == 0) {
                distributionStatus = courseDetails.getDistributionStatus();
                courseImageUrl = courseDetails.getCourseInfoEntity().getCourseimgurl();
                classId = courseDetails.getCourseInfoEntity().getId();
                // Course pages use currentType 1 regardless of classType.
                currentType = 1;

                if (courseDetails.getCourseInfoEntity() != null && courseDetails.getCourseInfoEntity().getLabel() != null && !TextUtils.isEmpty(courseDetails.getCourseInfoEntity().getLabel())) {
                    notifyTextView.setVisibility(View.VISIBLE);
                    notifyTextView.setText(courseDetails.getCourseInfoEntity().getLabel());
                }

                // Only course type 2 can be bought: access -1 shows the purchase bar, and any
                // other access value shows the listen button. Other course types never show
                // purchase.
                if (courseDetails.getCourseInfoEntity().getCoursetype() == 2) {
                    if (courseDetails.getAccess() == -1) {
                        //显示购买按钮
                        showBottomLayout();
                        showPaidPriceLayout();
                        toListenerText.setVisibility(View.GONE);
                    } else {
                        //隐藏购买按钮
                        hideBottomLayout();
                        resetPriceLayout();
                        toListenerText.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideBottomLayout();
                    resetPriceLayout();
                    toListenerText.setVisibility(View.GONE);
                }
                // Course pages always show the cover image instead of a player.
                hideVideoView();
                ((ClassIntroduceFragment) fragments.get(0)).setMessage(courseDetails.getCourseInfoEntity().getCoursedetails(),
                        courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakerdesc(),
                        "", "", "", 0, null);
                ((ClassIntroduceFragment) fragments.get(0)).setNotify(courseDetails.getAndroid_notice());

                ((ClassRelevantFragment) fragments.get(1)).setAdapterData(courseDetails, courseDetails.getAccess());

                bindCourseDetails(courseDetails);
                ImageUtils.loadActivityImage(this, courseDetails.getCourseInfoEntity().getCourseimgurl(), headImage);
                loadShareImage(AppPreferences.getHostImg(this) + courseDetails.getCourseInfoEntity().getCourseimgurl());
                statusLayoutManager.showSuccessLayout();

                // A new adapter is built for each reply and lists the course's chapters
                // horizontally; taps come back to classItemOnclick.
                DetailClassAdapter adapter = new DetailClassAdapter(this, this);
                recyclerView.setAdapter(adapter);
                adapter.setCourseDetails(courseDetails, courseDetails.getAccess());
                adapter.notifyDataSetChanged();

            } else {
                ToastUtil.showShortToast(courseDetails.getMsg());
                statusLayoutManager.showError();
            }
            // These run whether or not the reply succeeded. Course pages never show download, like
            // or the comment bar.
            hideDownloadLayout();
            goodLayoutRoot.setVisibility(View.GONE);

            showComment = false;
            commentLayout.setVisibility(View.GONE);
        } else if (requestCode == 15) {
            //套卡详情
            hideDownloadLayout();
            // Request 15 carries package details. Cards always show the paid price layout and no
            // download.
            showPaidPriceLayout();

            setHeadTitle("");
            packageDetails = (CoursePackageDetailsBean) data;
            currentType = 3;

            // The label is checked before ErrCode, so a failed reply with a label still shows it.
            if (packageDetails.getVipCardEntity() != null && packageDetails.getVipCardEntity().getLabel() != null
                    && !TextUtils.isEmpty(packageDetails.getVipCardEntity().getLabel())) {
                notifyTextView.setVisibility(View.VISIBLE);
                notifyTextView.setText(packageDetails.getVipCardEntity().getLabel());
            }

            if (packageDetails.getErrCode() == 0) {
                distributionStatus = packageDetails.getDistributionStatus();
                courseImageUrl = packageDetails.getVipCardEntity().getCardimg();
                classId = packageDetails.getVipCardEntity().getId();

                if (packageDetails.getAccess() == -1) {
                    //显示购买按钮
                    showBottomLayout();
                    toListenerText.setVisibility(View.GONE);
                } else {
                    //隐藏购买按钮
                    hideBottomLayout();
                    toListenerText.setVisibility(View.VISIBLE);
                }

                hideVideoView();
                // getTeacherNames returns the joined speaker names and descriptions; the
                // descriptions go to the introduction tab.
                String[] objects = getTeacherNames();
                ((ClassIntroduceFragment) fragments.get(0)).setMessage(packageDetails.getVipCardEntity().getCarddetail(), objects[1], "", "", "", 0, null);
                ((ClassIntroduceFragment) fragments.get(0)).setNotify(packageDetails.getAndroid_notice());
                ((ClassRelationCourseFragment) fragments.get(1)).setAdapterData(packageDetails, packageDetails.getAccess());

                ImageUtils.loadActivityImage(this, packageDetails.getVipCardEntity().getCardimg(), headImage);
                loadShareImage(AppPreferences.getHostImg(this) + packageDetails.getVipCardEntity().getCardimg());

                bindPackageDetails(packageDetails);

                statusLayoutManager.showSuccessLayout();
            } else {
                ToastUtil.showShortToast(packageDetails.getMsg());
                statusLayoutManager.showError();
            }
            goodLayoutRoot.setVisibility(View.GONE);

            showComment = false;
            commentLayout.setVisibility(View.GONE);
        } else if (requestCode == 14) {
            //章节详情
            setHeadTitle("");
            // Request 14 carries chapter details. The listen button is always hidden on chapter
            // pages.
            chapterDetails = (ChapterDetailsBean) data;
            currentType = 2;
            toListenerText.setVisibility(View.GONE);
            if (chapterDetails.getErrCode() == 0) {
                //设置播放记录
                if (videoView != null) {
                    // The server's saved playback time becomes the player's history position
                    // before playback starts.
                    LogUtils.logDebug("" + chapterDetails.getVideoTime());
                    videoView.setHistoryInfo(chapterDetails.getVideoTime());
                }
                distributionStatus = chapterDetails.getDistributionStatus();
                LogUtils.logDebug("视频封面freeclassdetailsplaylistactivity》》" + chapterDetails.getCourseChapterEntity().getImgpath());
                courseImageUrl = chapterDetails.getCourseChapterEntity().getImgpath();
                // Course id, gift flag and real-course fields set here decide where buy-all leads.
                chapterCourseId = chapterDetails.getCourseChapterEntity().getCourseid();
                isBigGift = chapterDetails.getCourseChapterEntity().getIsBigGift();
                realCourseId = chapterDetails.getCourseChapterEntity().getRealCourseId();
                realCourseFlag = chapterDetails.getRealCourseFlag();
                chapterDetails.getGreat();
                // Only the collected state (1) changes the icon here; a later request-31 reply
                // sets either state.
                int collection = chapterDetails.getCollection();
                if (collection == 1) {
                    collectionIcon.setBackgroundResource(R.mipmap.charper_collection_p);
                }
                classId = chapterDetails.getCourseChapterEntity().getId();
                // Chapter type 2 is gated by access: 1 means watchable, anything else shows
                // purchase and hides the player. Other types are watchable without an access
                // check. In the gated branch buy-all shows when courseFlag is -1; in the other
                // branch it shows for any courseFlag except 1.
                if (chapterDetails.getCourseChapterEntity().getChaptertype() == 2) {
                    buyAllText.setVisibility(View.GONE);
                    buyAllVisible = false;
                    if (chapterDetails.getAccess() == 1) {
                        if (chapterDetails.getCourseFlag() == -1) {
                            buyAllText.setVisibility(View.VISIBLE);
                            buyAllVisible = true;
                        }
                        //已经购买，可以收看
                        showDownloadLayout();
                        goodLayoutRoot.setVisibility(View.VISIBLE);
                        resetPriceLayout();
                        hideBottomLayout();

                        // An empty video path leaves the cover image in place. Otherwise the cover
                        // is the host image prefix plus imgpath and the stream is the CDN prefix
                        // plus videopath.
                        if (!chapterDetails.getCourseChapterEntity().getVideopath().isEmpty()) {
                            LogUtils.logDebug("视频地址freeclassdetailsplaylistactivity》》" + chapterDetails.getCourseChapterEntity().getVideopath());
                            showVideoView();
                            playVideo(AppPreferences.getHostImg(this) + chapterDetails.getCourseChapterEntity().getImgpath(),
                                    ApiConfig.cdnUrl + chapterDetails.getCourseChapterEntity().getVideopath(),
                                    chapterDetails.getCourseChapterEntity().getChaptername());
                        } else {
                            hideVideoView();
                        }
                        // The download button reads chapterList only when tapped, so it uses the
                        // list once request 56 has arrived.
                        setupDownloadClick(chapterDetails);
                        showComment = true;
                        playListLayoutRoot.setVisibility(View.VISIBLE);
                        timerLayoutRoot.setVisibility(View.VISIBLE);
                        priceLayout.setVisibility(View.GONE);
                        chapterBackIcon.setVisibility(View.VISIBLE);
                        noPlayChapterBackIcon.setVisibility(View.GONE);

                        //加载详情章节列表
                        if (firstLoad && mViewModel != null) {
                            // firstLoad is cleared before the request, so reloading the details
                            // never asks for the chapter list again; the reply arrives as request
                            // 56.
                            firstLoad = false;
                            ((ClassDetailsViewModel) mViewModel).loadFreeChapterList(chapterDetails.getCourseChapterEntity().getCourseid() + "");
                        }

                    } else {
                        //未购买，显示购买
                        hideDownloadLayout();
                        showPaidPriceLayout();
                        showBottomLayout();
                        hideVideoView();
                        goodLayoutRoot.setVisibility(View.VISIBLE);
                        showComment = false;
                        commentLayout.setVisibility(View.GONE);
                        playListLayoutRoot.setVisibility(View.GONE);
                        timerLayoutRoot.setVisibility(View.GONE);
                        priceLayout.setVisibility(View.VISIBLE);
                        chapterBackIcon.setVisibility(View.GONE);
                        noPlayChapterBackIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    //可以免费查看
                    if (chapterDetails.getCourseFlag() == 1) {
                        buyAllText.setVisibility(View.GONE);
                        buyAllVisible = false;
                    } else {
                        buyAllText.setVisibility(View.VISIBLE);
                        buyAllVisible = true;
                    }
                    showDownloadLayout();
                    resetPriceLayout();
                    hideBottomLayout();

                    if (!chapterDetails.getCourseChapterEntity().getVideopath().isEmpty()) {
                        LogUtils.logDebug("视频地址freeclassdetailsplaylistactivity》》" + chapterDetails.getCourseChapterEntity().getVideopath());
                        showVideoView();
                        playVideo(AppPreferences.getHostImg(this) + chapterDetails.getCourseChapterEntity().getImgpath(),
                                ApiConfig.cdnUrl + chapterDetails.getCourseChapterEntity().getVideopath(),
                                chapterDetails.getCourseChapterEntity().getChaptername());
                    } else {
                        hideVideoView();
                    }

                    setupDownloadClick(chapterDetails);
                    showComment = true;
                    playListLayoutRoot.setVisibility(View.VISIBLE);
                    timerLayoutRoot.setVisibility(View.VISIBLE);

                    //加载详情章节列表
                    if (firstLoad && mViewModel != null) {
                        firstLoad = false;
                        ((ClassDetailsViewModel) mViewModel).loadFreeChapterList(chapterDetails.getCourseChapterEntity().getCourseid() + "");
                    }
                    priceLayout.setVisibility(View.GONE);
                    chapterBackIcon.setVisibility(View.VISIBLE);
                    noPlayChapterBackIcon.setVisibility(View.GONE);
                }

                //大礼包
                if (isBigGift == 1) {
                    // A gift chapter the user may watch always shows buy-all, overriding the
                    // choice above, and realCourseFlag selects its label.
                    if (chapterDetails.getAccess() == 1) {
                        if (realCourseFlag == -1) {
                            buyAllText.setText("");
                        } else {
                            buyAllText.setText("查看整套课程");
                        }
                        buyAllText.setVisibility(View.VISIBLE);
                        buyAllVisible = true;
                    }

                }
                ((ClassIntroduceFragment) fragments.get(0)).setMessage(chapterDetails.getCourseChapterEntity().getChapterdesc(),
                        this.chapterDetails.getCourseChapterEntity().getWfSpeakerEntity().getSpeakerdesc(),
                        "", "", "",
                        0, null);
                ((ClassIntroduceFragment) fragments.get(0)).setNotify(chapterDetails.getAndroid_notice());

                ((ClassDetailsCommentFragment) fragments.get(1)).loadCommentData(1, this.chapterDetails.getCourseChapterEntity().getId(), commentFlag);

                // The cover is loaded into the header image even when a player is shown, and the
                // share thumbnail is fetched from the same path.
                ImageUtils.loadActivityImage(this, chapterDetails.getCourseChapterEntity().getImgpath(), headImage);
                loadShareImage(AppPreferences.getHostImg(this) + chapterDetails.getCourseChapterEntity().getImgpath());

                bindChapterDetails(chapterDetails);

                statusLayoutManager.showSuccessLayout();

            } else {
                ToastUtil.showShortToast(chapterDetails.getMsg());
                statusLayoutManager.showError();
            }
        } else if (requestCode == 63) {
            //评论图片上传
            CommentImageUploadBean commentImageUploadBean = (CommentImageUploadBean) data;
            // Request 63: each successful upload fills the first empty URL slot, whichever file it
            // came from.
            if (commentImageUploadBean.getErrCode() == 0) {
                if (TextUtils.isEmpty(commentImage1)) {
                    commentImage1 = commentImageUploadBean.getCommentImage();
                } else if (TextUtils.isEmpty(commentImage2)) {
                    commentImage2 = commentImageUploadBean.getCommentImage();
                } else if (TextUtils.isEmpty(commentImage3)) {
                    commentImage3 = commentImageUploadBean.getCommentImage();
                }
                // Submits once the slot numbered imageCount is filled. Example with two images:
                // the first reply fills slot 1 and nothing is sent; the second fills slot 2, and
                // the comment goes out with slot 1 as the first image and "url1;url2" as the list.
                if (imageCount == 1 && !TextUtils.isEmpty(commentImage1)) {
                    ((ClassDetailsViewModel) mViewModel).commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "",
                            "2", commentText, commentImage1, commentImage1);
                } else if (imageCount == 2 && !TextUtils.isEmpty(commentImage2)) {
                    String huizong = commentImage1 + ";" + commentImage2;

                    ((ClassDetailsViewModel) mViewModel).commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "",
                            "2", commentText, commentImage1, huizong);
                } else if (imageCount == 3 && !TextUtils.isEmpty(commentImage3)) {
                    String huizong = commentImage1 + ";" + commentImage2 + ";" + commentImage3;
                    ((ClassDetailsViewModel) mViewModel).commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "",
                            "2", commentText, commentImage1, huizong);
                }
            } else {
                ToastUtil.showShortToast(commentImageUploadBean.getMsg());
            }
        }else if(requestCode == 17){
            //评论或点赞
            SimpleBean simpleBean = (SimpleBean) data;
            // Request 17: a comment reply reloads the comment list from page 1 with commentFlag;
            // any other success only toasts.
            if (simpleBean.getErrCode() == 0) {
                if (commentSubmitted) {
                    ToastUtil.showShortToast("");
                    ((ClassDetailsCommentFragment) fragments.get(1)).loadCommentData(1, commentFlag);
                } else {
                    ToastUtil.showShortToast("");
                }
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }

        } else if (requestCode == 28) {
            //播放记录
            SimpleBean simpleBean = (SimpleBean) data;
            // Request 28 only logs whether the play log was saved.
            if (simpleBean.getErrCode() == 0) {
                LogUtils.logDebug("");
            } else {
                LogUtils.logDebug("" + simpleBean.getMsg());
            }
        } else if (requestCode == 31) {
            //收藏
            AddCollectionBean addCollectionBean = (AddCollectionBean) data;
            if (addCollectionBean.getErrCode() == 0) {
                // Request 31: collection 0 shows the uncollected icon, any other value the
                // collected icon.
                if (addCollectionBean.getCollection() == 0) {
                    collectionIcon.setBackgroundResource(R.mipmap.charper_collection);
                    ToastUtil.showShortToast("");
                } else {
                    collectionIcon.setBackgroundResource(R.mipmap.charper_collection_p);
                    ToastUtil.showShortToast("");
                }
            } else {
                ToastUtil.showShortToast("" + addCollectionBean.getMsg());
            }
        } else if (requestCode == 40) {
            //购物车数量
            SimpleBean simpleBean = (SimpleBean) data;
            if (simpleBean.getErrCode() == 0) {
                // Request 40: a total of 0 hides the cart badge, otherwise the badge shows the
                // number.
                if (simpleBean.getTotal() == 0) {
                    cartNumText.setVisibility(View.GONE);
                } else {
                    cartNumText.setText(simpleBean.getTotal() + "");
                    cartNumText.setVisibility(View.VISIBLE);
                }
            } else {
                LogUtils.logDebug("" + simpleBean.getMsg());
            }
        } else if (requestCode == 39) {
            SimpleBean simpleBean = (SimpleBean) data;
            // Request 39: a successful add records an analytics event and then asks for the cart
            // count again (request 40) to update the badge.
            if (simpleBean.getErrCode() == 0) {
                //点击 加入购物车
                //MobclickAgent 事件统计 加入购物车
                MobclickAgent.onEvent(this, "GF_addCart");
                ToastUtil.showShortToast("已加入购物车");
                ((ClassDetailsViewModel) mViewModel).getCartTotal();
            } else {
                ToastUtil.showShortToast("" + simpleBean.getMsg());
            }
        } else if (requestCode == 56) {
            //免费章节列表
            chapterList = (CourseChapterListBean1) data;
            if (chapterList.getErrCode() == 0) {
                // Request 56: the current chapter is located by id, since classId holds the
                // chapter id after a chapter reply. If no entry matches, chapterIndex keeps its
                // intent value.
                for (int i = 0; i < chapterList.getCourseChapterList().size(); i++) {
                    if (chapterList.getCourseChapterList().get(i).getId() == classId) {
                        chapterIndex = i;
                        break;
                    }
                }
            }
        } else if (requestCode == 61) {
            //分享信息
            shareDetail = (ShareDetailBean) data;
            // Request 61: a share image replaces the thumbnail loaded from the cover.
            if (shareDetail != null && shareDetail.getShare() != null) {
                loadShareImage(AppPreferences.getHostImg(this) + shareDetail.getShare().getImages());
            }
        } else if (requestCode == 1002) {
            //作业任务
            loadingDialog.dismiss();
            if (data != null) {
                DoTaskBean doTaskBean = (DoTaskBean) data;
                if (doTaskBean != null && doTaskBean.getCourseWork() != null) {
                    // The task page receives 1 when the chapter is accessible and -1 otherwise,
                    // including when chapterDetails is null.
                    int chapterType = chapterDetails!=null&&chapterDetails.getAccess()==1 ? 1:-1;
                    ActivityNavigator.startTaskLineSelect(this, chapterType, doTaskBean.getCourseWork().getCourseId(), doTaskBean.getCourseWork().getChapterId(), doTaskBean.getCourseWork().getStatus());
                }else{
                    showErrorDialog();
                }
            }
        }
    }

    private void showErrorDialog(){
        // A plain message dialog whose button only closes it.
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage("").setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
            }
        }).create().show();
    }

    public void setupDownloadClick( final ChapterDetailsBean chapterDetails ) {
        // The DownloadListPopup is built at tap time from the current chapterList, course id and
        // member type, so it always sees the latest list.
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                downloadDialog = new DownloadListPopup(FreeClassDetailsPlayListActivity.this, allow34GDownload,
                        chapterList, contentHeight, memberVipType, chapterCourseId);
                downloadDialog.showBottom(R.layout.activity_class_details);
            }
        });
    }

    @Override
    public void loadFailure( int requestCode, String error ) {
        // Failures of requests 57 and 61 are silent; every other failure is shown as a toast.
        if (requestCode != 57 && requestCode != 61) {
            ToastUtil.showShortToast(error);
        }

        // A failed detail request shows the error layout, whose retry calls reloadDetail.
        if (requestCode == 14
                || requestCode == 15
                || requestCode == 13) {
            statusLayoutManager.showError();
        } else if (requestCode == 57) {
            if (videoView != null) {
                // A failed history lookup (57) resets the position to 0, so playback starts at the
                // beginning.
                historyPosition = 0;
                videoView.setHistoryInfo(0);
            }
        } else if (requestCode == 1002) {
            loadingDialog.dismiss();
        }
    }

    private void refreshCourseInfo() {
        // Writes the header values collected by the bind methods into the course, price and cart
        // views.
        classTitleText.setText(headTitle);
        classDescText.setText(headSubtitle);
        classSpeakText.setText("" + speakerName);
        // Chapter pages show the play count with its icon; other pages show the sales count
        // without it.
        if (classType == 1) {
            classSaleText.setText("" + playTotal);
            playNumIcon.setVisibility(View.VISIBLE);
        } else {
            classSaleText.setText("" + saleNum);
            playNumIcon.setVisibility(View.GONE);
        }

        classNewPriceText.setText("" + activityPrice);
        classOldPriceText.setText("" + originalPrice);
        cartOldPriceText.setText("" + originalPrice);
        verticalItemPriceText.setText("" + activityPrice);
        classTimeOldPriceText.setText("" + originalPrice);
        classTimeText2.setText("" + chapterCount + "");


        cartNewPriceText.setText("" + activityPrice);

        // Paint.setFlags replaces all paint flags, so anti-aliasing has to be switched back on
        // after the strike-through is set.
        classOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cartOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        classTimeOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        classTimeOldPriceText.getPaint().setAntiAlias(true);
        cartOldPriceText.getPaint().setAntiAlias(true);
        classOldPriceText.getPaint().setAntiAlias(true);

        freeClassSaleText.setText("" + playTotal);

        // Course type 1 hides the price and the currency mark.
        if (courseDetails != null && courseDetails.getCourseInfoEntity() != null && courseDetails.getCourseInfoEntity().getCoursetype() == 1) {
            verticalItemPriceText.setText("");
            TextView textView = (TextView) findViewById(R.id.money);
            textView.setVisibility(View.GONE);
            classOldPriceText.setVisibility(View.GONE);
        }

        if (courseDetails != null && courseDetails.getCourseInfoEntity() != null) {

            // The listen button shows when the course is owned (access 1) or is of type 1.
            if (courseDetails.getAccess() == 1 || courseDetails.getCourseInfoEntity().getCoursetype() == 1) {
                toListenerText.setVisibility(View.VISIBLE);
            } else {
                toListenerText.setVisibility(View.GONE);
            }
        }
    }

    public void bindCourseDetails( CourseDetailsBean courseDetails ) {
        classTitleName.setText("");
        classContentName.setText("");

        // Flash-sale info drives the rush-buy area; without it both the area and the type label
        // are hidden.
        flashSaleEntity = courseDetails.getCourseInfoEntity().getFlashSaleEntity();

        if (flashSaleEntity == null) {
            rushBuyLayout.setVisibility(View.GONE);
        } else {
            rushBuyLayout.setVisibility(View.VISIBLE);
        }

        if (flashSaleEntity != null) {
            flashSaleTypeText.setVisibility(View.VISIBLE);
            // Type 1 shows only the countdown: the end time is parsed to milliseconds and stored
            // on the entity as its count time. Type 2 shows only the presale bar.
            if (flashSaleEntity.getActivityType() == 1) {
                //秒杀
                rushBuyTimeLayout.setVisibility(View.VISIBLE);
                rushBuyManyLayout.setVisibility(View.GONE);

                long millis = TimeUtils.parseToMillis(flashSaleEntity.getEndTime());
                flashSaleEntity.setCountTime(millis);

            } else if (flashSaleEntity.getActivityType() == 2) {
                //多会抢购
                rushBuyTimeLayout.setVisibility(View.GONE);
                rushBuyManyLayout.setVisibility(View.VISIBLE);
                manyBuyText.setText(flashSaleEntity.getSoldNumber() + "");
                // The bar's maximum is the presale total and its progress the sold count, e.g. 30
                // sold of 100 fills 30 percent.
                statusProgressBar.setMax(flashSaleEntity.getPresellNumber());
                statusProgressBar.setProgress(flashSaleEntity.getSoldNumber());

            } else {
                //秒杀和预售都有
                rushBuyTimeLayout.setVisibility(View.VISIBLE);
                rushBuyManyLayout.setVisibility(View.VISIBLE);

                manyBuyText.setText(flashSaleEntity.getSoldNumber() + "");
                statusProgressBar.setMax(flashSaleEntity.getPresellNumber());
                statusProgressBar.setProgress(flashSaleEntity.getSoldNumber());

                long millis = TimeUtils.parseToMillis(flashSaleEntity.getEndTime());
                flashSaleEntity.setCountTime(millis);
            }
            flashSaleTypeText.setText(flashSaleEntity.getActivityTypeName());
        } else {
            flashSaleTypeText.setVisibility(View.GONE);
        }

        // Reads the field, which loadSuccess sets to the same object before calling here.
        if (this.courseDetails.getActivityInfo() != null) {
            fullJianLayout.setVisibility(View.VISIBLE);
            fullJianText.setText(this.courseDetails.getActivityInfo());
        } else {
            fullJianLayout.setVisibility(View.GONE);
        }


        chapterCount = courseDetails.getCourseInfoEntity().getChaptercount();
        headTitle = courseDetails.getCourseInfoEntity().getCoursename();
        headSubtitle = courseDetails.getCourseInfoEntity().getCoursedesc();
        speakerName = courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakername();
        saleNum = courseDetails.getCourseInfoEntity().getCoursesalenumber() + "";
        // A null goods id becomes "0".
        goodsId = (courseDetails.getCourseInfoEntity().getGoodsid() == null) ? "0" : courseDetails.getCourseInfoEntity().getGoodsid() + "";
        originalPrice = courseDetails.getCourseInfoEntity().getOrignalprice();
        activityPrice = courseDetails.getCourseInfoEntity().getActivityprice();

        // Status 3 greys both purchase buttons; the click handlers check the same status and show
        // a toast instead of acting.
        if (courseDetails.getCourseInfoEntity().getCoursestatus() == 3) {
            //课程停售
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_hui);
            buyText.setText("");

            buyLayout.setBackgroundResource(R.drawable.bg_buy_hui9);
        } else {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_car);
            buyText.setText("");

            buyLayout.setBackgroundResource(R.drawable.bg_buy_go);
        }

        refreshCourseInfo();
    }

    public void bindPackageDetails( CoursePackageDetailsBean packageDetails ) {
        classTitleName.setText("");
        classContentName.setText("");

        // Names and speaker descriptions come from getTeacherNames, so packageDetails must already
        // be set.
        headTitle = packageDetails.getVipCardEntity().getCardname();
        headSubtitle = packageDetails.getVipCardEntity().getCarddesc();

        String[] objects = getTeacherNames();
        speakerName = objects[0];
        saleNum = packageDetails.getVipCardEntity().getCardsalenumber() + "";
        goodsId = "";
        originalPrice = packageDetails.getVipCardEntity().getCardorignalprice();
        activityPrice = packageDetails.getVipCardEntity().getCardprice();

        // Card status 2 greys the purchase buttons, matching the checks in the click handlers.
        if (packageDetails.getVipCardEntity().getCardstatus() == 2) {
            //套卡停售
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_hui);
            buyText.setText("");
            buyLayout.setBackgroundResource(R.drawable.bg_buy_hui9);
        } else {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_car);
            buyText.setText("");
            buyLayout.setBackgroundResource(R.drawable.bg_buy_go);
        }

        refreshCourseInfo();
    }

    public void bindChapterDetails( ChapterDetailsBean chapterDetails ) {
        // Chapter values feed the same header fields; goodsId receives the like total here.
        headTitle = chapterDetails.getCourseChapterEntity().getChaptername();
        headSubtitle = chapterDetails.getCourseChapterEntity().getChaptersubtitle();
        speakerName = chapterDetails.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername();
        playTotal = chapterDetails.getPlayTotal() + "";
        goodsId = chapterDetails.getGreatTotal() + "";
        saleNum = chapterDetails.getCourseChapterEntity().getChaptersalenumber() + "";
        originalPrice = chapterDetails.getCourseChapterEntity().getChapterorignalprice();
        activityPrice = chapterDetails.getCourseChapterEntity().getChapterprice();

        // Chapter status 3 greys the purchase buttons, matching the click handlers.
        if (chapterDetails.getCourseChapterEntity().getChapterstatus() == 3) {
            //章节停售
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_hui);
            buyText.setText("");

            buyLayout.setBackgroundResource(R.drawable.bg_buy_hui9);
        } else {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_car);
            buyText.setText("");

            buyLayout.setBackgroundResource(R.drawable.bg_buy_go);
        }

        refreshCourseInfo();
    }


    /**
     * @param coverUrl 封面URL
     * @param media    视频地址URL
     * @param title    章节标题
     */
    public void playVideo( final String coverUrl, final String media, final String title ) {
        // The play log for the current id is sent before playback.
        if (mViewModel != null) {
            ((ClassDetailsViewModel) mViewModel).savePlaylog(classId + "");
        }
        // Checks whether this stream URL has a downloaded copy.
        final String localPath = AppDataDao.getInstance().getDownloadPathByUrl(media);
        if (!TextUtils.isEmpty(localPath)) {
            // For a downloaded copy, work runs on an io thread: when the per-item setting for
            // (classId, userId) is 1, FileEncryptor.encryptFile processes the local file. Playback
            // then starts on the main thread; the emitted value is not read, and the local path
            // passed on is the one captured from the outer call.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe( ObservableEmitter<String> emitter ) throws Exception {
                    if (AppDataDao.getInstance().getSettingSort(classId, userId) == 1) {
                        FileEncryptor.encryptFile(localPath);
                        emitter.onNext("");
                    } else {
                        emitter.onNext("");
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public void accept( Object o ) throws Exception {
                    playWithPath((String) o);
                }

                public void playWithPath( String path ) throws Exception {
                    startVideoPlayback(coverUrl, media, title, localPath);
                }
            });
        } else {
            // Without a downloaded copy the stream URL is played directly, with an empty local
            // path.
            startVideoPlayback(coverUrl, media, title, localPath);
        }
    }


    public void startVideoPlayback( final String coverUrl, final String media, final String title, String localPath ) {
        // The player is configured for the local file, or for streaming when the path is empty.
        PlayerConfigurator.configurePlayer(this, localPath);
        String videoUrl = media;
        if (localPath.isEmpty()) {

        } else {
            videoUrl = "file://" + localPath;
        }
        // The vertical layout is chosen from substrings of the final URL.
        if (videoUrl.contains("") || videoUrl.contains("")) {
            isVerticalVideo = true;
        } else {
            isVerticalVideo = false;
        }
        // Saved for later reads of the current address.
        this.playUrl = videoUrl;
        LogUtils.logDebug("ismp3===set===" + isVerticalVideo);

        // 视频标题隐藏
        showVideorTitleHidden();

        //视频旋转同步
        orientationUtils.setRotateWithSystem(isVerticalVideo);

        //创建封面图
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.loadActivityImage(this, coverUrl, imageView);

        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        //创建视频builder，采用链式风格赋值
        GSYVideoOptionBuilder videoBuilder = new GSYVideoOptionBuilder();

        // Downloaded files never show the Wi-Fi warning; streams show it unless hideWifiTip is
        // set.
        if (!localPath.isEmpty()) {
            videoBuilder.setNeedShowWifiTip(false);
        } else {
            if (hideWifiTip) {
                videoBuilder.setNeedShowWifiTip(false);
            } else {
                videoBuilder.setNeedShowWifiTip(true);
            }
        }

        // Kept for play mode 3, which replays this same URL when playback completes.
        final String currentUrl = videoUrl;
        // Only horizontal videos rotate to landscape automatically, and GSYVideoPlayer does not
        // cache while playing.
        videoBuilder.setThumbImageView(imageView)
                .setDismissControlTime(1500)     //控制UI时间
                .setIsTouchWiget(true)     //全屏手势可控制

                .setRotateViewAuto(!isVerticalVideo)    //自动横屏播放，其它手机方向还原
                .setLockLand(false)

                .setShowFullAnimation(false)     //全屏动画
                .setNeedLockFull(true)
                .setSeekRatio(1)                 //快进或快退速度

                .setUrl(videoUrl)
                .setCacheWithPlay(false)

                // 视频标题
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared( String url, Object... objects ) {
                        LogUtils.logDebug("onPrepared===" + objects[0]);
                        LogUtils.logDebug("onPrepared===" + objects[1]);

                        super.onPrepared(url, objects);

                        // Sensor rotation is enabled only for horizontal videos.
                        if (isVerticalVideo) {
                            orientationUtils.setEnable(false);
                        } else {
                            orientationUtils.setEnable(true);
                        }

                        // The study interval restarts on every prepare, so a replay counts from a
                        // fresh subscription.
                        videoPrepared = true;
                        //初始化计时器（实时记录播放时间）
                        startStudyTimer();

                        //恢复缓存的定时关闭
                        String time = AppPreferences.getFreePlayTime(FreeClassDetailsPlayListActivity.this);
                        TimerBean bean = (TimerBean) AppPreferences.readSerializedObject(FreeClassDetailsPlayListActivity.this, AppPreferences.freePlayBeanKey);
                        // A saved countdown longer than 10 with a saved option is restored. The
                        // stored time is then overwritten with the current timerSeconds and the
                        // stored option cleared, so a saved countdown is restored once until
                        // saveStudyProgress writes it again.
                        if (!TextUtils.isEmpty(time) && bean != null && Integer.parseInt(time) > 10) {
                            showTimer(Integer.parseInt(time), bean);
                        }
                        AppPreferences.setFreePlayTime(FreeClassDetailsPlayListActivity.this, timerSeconds + "");
                        AppPreferences.saveSerializedObject(null, FreeClassDetailsPlayListActivity.this, AppPreferences.freePlayBeanKey);
                    }

                    @Override
                    public void onPlayError( String url, Object... objects ) {
                        super.onPlayError(url, objects);
                        Log.e("tag_", "onPlayError" + url + " " + objects[0]);
                    }

                    @Override
                    public void onEnterFullscreen( String url, Object... objects ) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player

                        // Casting controls and chapter changes now target the fullscreen player.
                        inFullScreen = true;
                        fullScreenVideoView = (GoodFaVideoView) objects[1];
                        // When a cast is connected, its panel, device name, seek position and
                        // play/pause icon are copied to the fullscreen player.
                        if (leboConnected) {
                            fullScreenVideoView.getLayoutTouping().setVisibility(View.VISIBLE);
                            if (selectedLeboDevice != null && selectedLeboDevice.getName() != null) {
                                fullScreenVideoView.getIvLeboName().setText("" + selectedLeboDevice.getName() + "");
                            }
                            fullScreenVideoView.getIvToupingSeekbar().setProgress(videoView.getIvToupingSeekbar().getProgress());
                            if (leboPaused) {
                                if (fullScreenVideoView != null) {
                                    fullScreenVideoView.getIvToupingPlay().setImageDrawable(getResources().getDrawable(R.mipmap.video_play_normal));
                                }
                            } else {
                                if (fullScreenVideoView != null) {
                                    fullScreenVideoView.getIvToupingPlay().setImageDrawable(getResources().getDrawable(R.mipmap.video_pause_normal));
                                }
                            }
                        }
                        // An open device picker is closed on entering fullscreen.
                        if (leboDeviceDialog != null && leboDeviceDialog.isShowing()) {
                            leboDeviceDialog.dismiss();
                        }
                        fullScreenVideoView.setLeBoCallBack(leboCallBack);
                    }

                    @Override
                    public void onAutoComplete( String url, Object... objects ) {
                        super.onAutoComplete(url, objects);
                        //结束  章节自动播放
                        int totalSizeSeconds = getCurrentPlayer().getDuration() / 1000;
                        saveStudyTime(totalSizeSeconds, studySeconds);

                        if (chapterList != null) {

                            // The sleep countdown is saved before a new chapter page may open.
                            saveStudyProgress();

                            // Example with five chapters and chapterIndex 4: mode 1 stays on the
                            // last chapter, while mode 2 moves to chapter 0. Each move stops the
                            // study interval first.
                            if (playMode == playModeSingle) {
                                //顺序播放
                                if (chapterList.getCourseChapterList() != null && chapterList.getCourseChapterList().size() > 0) {
                                    if (chapterIndex != chapterList.getCourseChapterList().size() - 1) {
                                        chapterIndex = chapterIndex + 1;
                                        cancelStudyTimer();
                                        ActivityNavigator.startChapterDetailNoBuy(FreeClassDetailsPlayListActivity.this, -1, 1, chapterList.getCourseChapterList().get(chapterIndex).getId(), chapterIndex);
                                    }
                                }
                            } else if (playMode == playModeListLoop) {
                                if (chapterList.getCourseChapterList() != null && chapterList.getCourseChapterList().size() > 0) {
                                    if (chapterIndex == chapterList.getCourseChapterList().size() - 1) {
                                        chapterIndex = 0;
                                    } else {
                                        chapterIndex = chapterIndex + 1;
                                    }
                                    cancelStudyTimer();
                                    ActivityNavigator.startChapterDetailNoBuy(FreeClassDetailsPlayListActivity.this, -1, 1, chapterList.getCourseChapterList().get(chapterIndex).getId(), chapterIndex);
                                }
                            } else if (playMode == playModeNextPlay) {
                                // Mode 3 replays the current URL through playVideo, which logs the
                                // play again.
                                playVideo(coverUrl, currentUrl, title);
                            }
                        }
                    }

                    @Override
                    public void onComplete( String url, Object... objects ) {
                        super.onComplete(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen( String url, Object... objects ) {
                        super.onQuitFullscreen(url, objects);
                        // 退出全屏
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the screen to portrait.
                            orientationUtils.backToProtVideo();
                        }
                        inFullScreen = false;
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick( View view, boolean lock ) {
                        //配合下方的onConfigurationChanged
                        if (orientationUtils != null) {
                            // Rotation is disabled while the screen lock is on and restored when
                            // it is released.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress( int progress, int secProgress, int currentPosition, int duration ) {
            }
        })
                .build(videoView);

        // A new chapter prepared while fullscreen: for a vertical video, the orientation is
        // toggled back, inFullScreen is cleared and the URL is set on the fullscreen player
        // without starting it. A horizontal video starts on the fullscreen player. Otherwise the
        // inline player receives the play mode.
        if (inFullScreen) {
            if (fullScreenVideoView != null) {
                if (isVerticalVideo) {
                    orientationUtils.resolveByClick();
                    inFullScreen = false;

                    fullScreenVideoView.setUp(videoUrl, false, title);
                    videoView.setPlayMode(true, isVerticalVideo, coverUrl);
                    fullScreenVideoView.setPlayMode(true, isVerticalVideo, coverUrl);

                } else {
                    fullScreenVideoView.setUp(videoUrl, false, title);
                    fullScreenVideoView.startPlayLogic();
                }
            } else {
                videoView.setPlayMode(true, isVerticalVideo, coverUrl);
            }
        } else {
            videoView.setPlayMode(true, isVerticalVideo, coverUrl);
        }
        orientationUtils.setRotateWithSystem(isVerticalVideo);

        //设置全屏按键功能
        videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                orientationUtils.resolveByClick();
                videoView.startWindowFullscreen(FreeClassDetailsPlayListActivity.this, true, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Returns to portrait first. GSYVideoManager.backFromWindowFull returns true when it
            // closed a fullscreen window, and only when it did not does the page close.
            orientationUtils.backToProtVideo();
        }
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /*************************** 记录播放时间处理  ************************************************/

    public void startStudyTimer() {
        // Any earlier interval is disposed first, so seconds are never counted twice.
        cancelStudyTimer();
        Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe( Disposable d ) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext( Long aLong ) {
                        //播放中或投屏中且未暂停时计时
                        if (videoView != null && (videoView.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING ||
                                leboConnected) && !leboPaused) {
                            studySeconds++;
                            LogUtils.logDebug("saveStudyTime==freeclass==Timer===" + studySeconds);
                        }
                    }

                    @Override
                    public void onError( Throwable e ) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void cancelStudyTimer() {
        // Read into a local first, then disposed only when it is still active.
        Disposable disposable = timerDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        // Only horizontal videos are resumed; vertical videos were never paused in onPause.
        if (!isVerticalVideo && videoPrepared) {
            getCurrentPlayer().onVideoResume(false);
        }
        super.onResume();
        pausedByUser = false;
        LogUtils.logDebug("onResume===" + studySeconds);
        // Coming back to the foreground stops the background progress reports.
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    protected void onStop() {
        LogUtils.logDebug("onStop===");
        // The counted seconds are flushed on every stop, with the position read from the player.
        saveStudyTime(0, studySeconds);
        // A vertical video keeps playing after the page stops, so progress reporting begins from
        // its current position in seconds.
        if (isVerticalVideo && videoPrepared) {
            progressSeconds = videoView.getCurrentPositionWhenPlaying() / 1000;
            handler.postDelayed(progressRunnable, progressIntervalMillis);
        }
        super.onStop();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {

        // Back in fullscreen only leaves fullscreen. With a connected cast the page finishes after
        // 500 ms; otherwise it finishes at once. The key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (inFullScreen) {
                onBackPressed();
                return true;
            }
            if (leboConnected) {
                handler.postDelayed(new Runnable() {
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

    @Override
    protected void onDestroy() {

        // Timers and scheduled reports stop before the locks are released.
        cancelStudyTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // The Wi-Fi lock is released only if it is still held.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }

        //播放记录数据
        EventBus.getDefault().post(
                new PlayHistoryEvent(0, classId, userId, getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000));

        // The history event reads the current position before this release, because the position
        // has to be taken while the player still exists.
        if (videoPrepared) {
            getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // An EnDecryptEvent is posted before the bus registration is removed.
        EventBus.getDefault().post(new EnDecryptEvent("", 1));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void saveStudyTime(final int totalSizeSeconds, int studySeconds) {
        LogUtils.logDebug("saveStudyTime==" + totalSizeSeconds + "==total==" + studySeconds + "==type==" + classType);
        //途中强制退出  或者 播放完毕
        if (classType == 1 && studySeconds > 0) {
            // The studySeconds parameter hides the field, and only the field is reset after
            // sending. Only chapter pages with watched seconds report. A position of 0 means "read
            // the player now": with the player at 125300 ms and 42 counted seconds, the call sends
            // "125" and "42". A position still 0 after that sends nothing and keeps the count.
            int seconds = totalSizeSeconds;
            if (totalSizeSeconds == 0) {
                seconds = videoView.getCurrentPositionWhenPlaying() / 1000;  //curr
            }
            LogUtils.logDebug("saveStudyTime====totalSizeSeconds==" + seconds);
            if (seconds != 0) {
                ((ClassDetailsViewModel) mViewModel).saveStudyTime(String.valueOf(classId), String.valueOf(seconds), String.valueOf(studySeconds));
                this.studySeconds = 0;
            }
        }
    }

    @Override
    protected void onPause() {
        // Only horizontal videos pause when the page loses focus; vertical ones keep playing in
        // the background.
        if (!isVerticalVideo) {
            getCurrentPlayer().onVideoPause();
        }
        super.onPause();
        if (!isVerticalVideo) {
            pausedByUser = true;
        } else {
            pausedByUser = false;
        }
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (videoPrepared && !pausedByUser) {
            // Rotation turns into fullscreen only after the player is prepared and while it is not
            // paused by onPause.
            videoView.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 获取当前播放器
     *
     * @return
     */
    private GSYVideoPlayer getCurrentPlayer() {
        // Returns the fullscreen player when one exists, otherwise the inline view, so pause and
        // position calls reach whichever is on screen.
        if (videoView.getFullWindowPlayer() != null) {
            return videoView.getFullWindowPlayer();
        }
        return videoView;
    }

    /**
     * 视频标题隐藏处理
     */
    private void showVideorTitleHidden() {
        // The player's own title and back button are hidden because the page header provides them.
        videoView.getTitleTextView().setVisibility(View.GONE);
        videoView.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The good_ll tap asks for the chapter's task (request 1002) behind the loading dialog.
        // commentSubmitted is cleared so a later request-17 reply is not treated as a comment.
        if (v.getId() == R.id.good_ll) {
            commentSubmitted = false;
            loadingDialog.show();
            ((ClassDetailsViewModel) mViewModel).loadTaskInfo(chapterDetails.getCourseChapterEntity().getId());
        }
    }

    @Override
    public void onCustomerChildClick( View view ) {

    }

    @Override
    public void onEmptyChildClick( View view ) {
        // Retrying from the empty state re-sends the detail and cart requests.
        reloadDetail();
    }

    @Override
    public void onErrorChildClick( View view ) {
        // Retrying from the error state re-sends the detail and cart requests.
        reloadDetail();
    }

    class ClassPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public ClassPagerAdapter( FragmentManager fm ) {
            super(fm);
        }

        @Override
        public Fragment getItem( int position ) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Page count comes from titles, so titles and fragments must stay the same size.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle( int position ) {
            return titles.get(position);
        }
    }

    public String[] getTeacherNames() {
        String complete = "";
        String speakerDesc = "";
        // Uses the first course relation of each teacher entry. Each name is placed before the
        // previous result, which reverses the order: teachers A then B give "A," then "B,A,".
        // Descriptions are joined the same way, with three spaces.
        List<CoursePackageDetailsBean.VipteacherListBean> vipteacherList = packageDetails.getVipteacherList();
        for (CoursePackageDetailsBean.VipteacherListBean vipteacherListBean : vipteacherList) {
            String speakername = (
                    vipteacherListBean.getCardCourseRelationList().get(0)
                            .getCourseInfoEntity()
                            .getSpeakerEntity()
                            .getSpeakername()
            );
            String desc = (
                    vipteacherListBean.getCardCourseRelationList().get(0)
                            .getCourseInfoEntity()
                            .getSpeakerEntity()
                            .getSpeakerdesc()
            );

            complete = speakername + "," + complete;
            speakerDesc = desc + "   " + speakerDesc;
        }
        String[] result = new String[2];
        // The trailing comma is dropped ("B,A," becomes "B,A"); no teachers gives an empty name
        // string.
        result[0] = complete.isEmpty() ? "" : complete.substring(0, complete.length() - 1);
        result[1] = speakerDesc;
        return result;
    }

    @Override
    public void classItemOnclick( Object item ) {
        // Only course chapter items open a chapter page, always at position 0; other item types
        // are ignored.
        if (item instanceof CourseDetailsBean.ChapterlistBean) {
            CourseDetailsBean.ChapterlistBean classListItem = (CourseDetailsBean.ChapterlistBean) item;
            ActivityNavigator.startChapterDetailNoBuy(FreeClassDetailsPlayListActivity.this, classListItem.getChaptertype(), 1, classListItem.getId(), 0);
        }
    }

    public void reloadDetail() {
        // Replies arrive as 13 for a course, 14 for a chapter and 15 for anything else, followed
        // by the cart total as 40.
        if (classType == 0) {
            ((ClassDetailsViewModel) mViewModel).getCourseDetailsInfo("" + classId, ECApplication.getInstance().getToken());
        } else if (classType == 1) {
            ((ClassDetailsViewModel) mViewModel).getChapterDetailsInfo(classId, ECApplication.getInstance().getToken());
        } else {
            ((ClassDetailsViewModel) mViewModel).getCoursePackageDetailsInfo("" + classId, ECApplication.getInstance().getToken());
        }
        ((ClassDetailsViewModel) mViewModel).getCartTotal();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus( CodeDataEvent event ) {
        // Code 1 sets the play mode from the event data (1 to 3, with any other value meaning
        // stop). Codes 2 and 3 step to the previous or next chapter, wrapping at both ends; both
        // read chapterList without a null check.
        if (event.getCode() == 1) {
            if ((int) event.getData() == 1) {
                playMode = playModeSingle;
            } else if ((int) event.getData() == 2) {
                playMode = playModeListLoop;
            } else if ((int) event.getData() == 3) {
                playMode = playModeNextPlay;
            } else {
                playMode = playModeStop;
            }
        } else if (event.getCode() == 2) {
            //上一首
            if (chapterIndex == 0) {
                // With five chapters, stepping back from index 0 goes to index 4.
                chapterIndex = chapterList.getCourseChapterList().size() - 1;
            } else {
                chapterIndex = chapterIndex - 1;
            }
            // Time and the countdown are saved and the casting device remembered before the next
            // chapter page opens, as in the play list popup.
            saveStudyTime(0, studySeconds);
            cancelStudyTimer();
            if (selectedLeboDevice != null && leboConnected) {
                AppPreferences.setFreeLeboDeviceName(FreeClassDetailsPlayListActivity.this, selectedLeboDevice.getName());
            }
            saveStudyProgress();

            ActivityNavigator.startChapterDetailNoBuy(FreeClassDetailsPlayListActivity.this, -1, 1, chapterList.getCourseChapterList().get(chapterIndex).getId(), chapterIndex);
        } else if (event.getCode() == 3) {
            //下一首
            if (chapterIndex == chapterList.getCourseChapterList().size() - 1) {
                // Stepping forward from the last index goes to 0.
                chapterIndex = 0;
            } else {
                chapterIndex = chapterIndex + 1;
            }
            saveStudyTime(0, studySeconds);
            cancelStudyTimer();
            if (selectedLeboDevice != null && leboConnected) {
                AppPreferences.setFreeLeboDeviceName(FreeClassDetailsPlayListActivity.this, selectedLeboDevice.getName());
            }
            saveStudyProgress();

            ActivityNavigator.startChapterDetailNoBuy(FreeClassDetailsPlayListActivity.this, -1, 1, chapterList.getCourseChapterList().get(chapterIndex).getId(), chapterIndex);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCourseListener( NumberEvent event ) {
        // Number 1 reloads the details, so the layout switches once access changes.
        if (event.getNumber() == 1) {
            reloadDetail();
        }
    }

    /**
     * 加载分享图片
     *
     * @param url 分享图片的URL
     */
    public void loadShareImage( final String url ) {
        // Glide's blocking get runs on the io thread and produces a 150 by 150 center-cropped
        // bitmap. On any exception the default icon is decoded and scaled to the same size. The
        // result is stored on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe( ObservableEmitter<Bitmap> emitter ) throws Exception {
                Bitmap bitmap;

                try {
                    bitmap = Glide.with(FreeClassDetailsPlayListActivity.this).load(url)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon), 150, 150, true);
                }
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept( Bitmap bitmap ) throws Exception {
                        setShareBitmap(bitmap);
                    }

                    public void setShareBitmap( Bitmap shareBitmap ) throws Exception {
                        FreeClassDetailsPlayListActivity.this.shareBitmap = shareBitmap;
                    }
                });
    }

    private String buildUniqueId( String type ) {
        // The type followed by the current millisecond time; a null type gives only the time.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private IBrowseListener browseListener = new IBrowseListener() {
        @Override
        public void onBrowse( int i, List<LelinkServiceInfo> list ) {
            // Only the first non-empty list is handled, while devices is still null or empty;
            // results are marshalled to the UI thread before touching views.
            if (list != null && list.size() > 0) {
                if (devices == null || devices.size() == 0) {
                    //第一次直接刷新列表，非第一次的时候直接显示列表即可
                    LogUtils.logDebug("lebo===onBrowse===");
                    // With no saved name, the list is kept and the picker refreshed if it is
                    // showing, or if a search was started from it.
                    if (TextUtils.isEmpty(leboDeviceName)) {
                        devices = list;
                        LogUtils.logDebug("lebo===leBoDeviceName==null");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ((leboDeviceDialog != null && leboDeviceDialog.isShowing()) || leboDialogFlag) {
                                    leboDeviceDialog.refreshDevices(devices);
                                }
                            }
                        });
                    } else {
                        // With a saved name, the match happens only after the player has prepared.
                        // A device whose name equals the saved one is selected, its name shown on
                        // the current player, and the cast marked connected.
                        if (videoPrepared) {
                            devices = list;
                            LogUtils.logDebug("lebo===leBoDeviceName==" + leboDeviceName);
                            for (LelinkServiceInfo info : devices) {
                                LogUtils.logDebug("lebo===info.getName==" + info.getName());
                                if (leboDeviceName.equals(info.getName())) {
                                    selectedLeboDevice = info;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (inFullScreen) {
                                                fullScreenVideoView.getIvLeboName().setText("" + selectedLeboDevice.getName() + "");
                                            } else {
                                                videoView.getIvLeboName().setText("" + selectedLeboDevice.getName() + "");
                                            }
                                        }
                                    });
                                    markLeboConnected();
                                }
                            }
                        }
                        // The saved name is cleared whether or not a match happened, so later
                        // pages do not try to reconnect.
                        AppPreferences.setFreeLeboDeviceName(FreeClassDetailsPlayListActivity.this, "");
                    }
                }
            } else {
                LogUtils.logDebug("lebo===nulll");
            }
        }
    };

    /**
     * 乐播投屏
     */
    private GoodFaVideoView.LeboCallback leboCallBack = new GoodFaVideoView.LeboCallback() {
        @Override
        public void onPlayClick() {

        }

        @Override
        public void onStopClick() {
            // Stopping a cast hides the casting panel on both players and resumes local playback
            // at seekSeconds.
            videoView.getLayoutTouping().setVisibility(View.GONE);
            if (fullScreenVideoView != null && fullScreenVideoView.getLayoutTouping() != null) {
                fullScreenVideoView.getLayoutTouping().setVisibility(View.GONE);
            }

            LogUtils.logDebug("lebo===stop==" + fullScreenVideoView + "==" + inFullScreen);
            if (fullScreenVideoView != null && inFullScreen) {
                fullScreenVideoView.onVideoResume(false);
                fullScreenVideoView.seekTo(seekSeconds * 1000);
            } else {
                videoView.onVideoResume(false);
                videoView.seekTo(seekSeconds * 1000);
            }
        }

        @Override
        public void onRewindClick() {
            // Rewind lowers seekSeconds by 15 but not below 0: 30 becomes 15, and 10 becomes 0.
            // Forward adds 15 without an upper bound.
            if (seekSeconds > 15) {
                seekSeconds = seekSeconds - 15;
            } else {
                seekSeconds = 0;
            }
        }

        @Override
        public void onForwardClick() {
            seekSeconds = seekSeconds + 15;
        }

        @Override
        public void onSeekChanged( int progress, boolean fromUser ) {

        }

        @Override
        public void onTvClick() {
            // The cast and change buttons leave fullscreen, drop the connection flag and request
            // the picker; showLeboDialog shows it only after location checks pass.
            if (inFullScreen) {
                orientationUtils.resolveByClick();
            }
            leboConnected = false;
            showLeboDialogPending = true;
            showLeboDevices(false);
        }

        @Override
        public void onChangeClick() {
            if (inFullScreen) {
                orientationUtils.resolveByClick();
            }
            leboConnected = false;
            showLeboDialogPending = true;
            showLeboDevices(false);
        }
    };

    /**
     * 处理乐播投屏功能
     * @param isPlay
     */
    private void showLeboDevices( boolean isPlay ) {
        // The flag is stored before showLeboDialog runs. With false, an already open picker is
        // refreshed with the known devices.
        leboDialogFlag = isPlay;
        showLeboDialog();
        if (!isPlay) {
            if (devices != null && devices.size() > 0) {
                if (leboDeviceDialog != null && leboDeviceDialog.isShowing()) {
                    //刷新乐播
                    leboDeviceDialog.refreshDevices(devices);
                }
            }
        }
    }

    public void markLeboConnected() {
        // Marks the cast as connected only once, only with a chosen device, and never while the
        // page is finishing.
        if (selectedLeboDevice != null && !leboConnected && !isFinishing()) {
            leboConnected = true;
        }
    }

    private void showLeboDialog() {
        // Shows the picker only when one was requested, the page is alive, no cast is connected
        // and no picker is already open.
        if (!showLeboDialogPending || isFinishing() || leboConnected) {
            return;
        }
        if (leboDeviceDialog != null && leboDeviceDialog.isShowing()) {
            return;
        }
        //连接乐播前提,需要打开位置信息并允许定位权限
        if (!checkLocationEnabled()) {
            // When location is off or permission is missing, the request stays pending, so the
            // next casting tap tries again.
            return;
        }
        // The pending request is cleared only once the picker is actually about to be shown.
        showLeboDialogPending = false;
        int width = ScreenUtils.getScreenWidth();
        leboDeviceDialog = new LelinkDevicePopup(this, devices, width, new LelinkDevicePopup.LelinkDeviceListener() {
            @Override
            public void onDeviceChosen( Object entity ) {
                // Choosing a device shows its name on whichever player is on screen and marks the
                // cast connected.
                selectedLeboDevice = (LelinkServiceInfo) entity;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inFullScreen) {
                            fullScreenVideoView.getIvLeboName().setText("" + selectedLeboDevice.getName() + "");
                        } else {
                            videoView.getIvLeboName().setText("" + selectedLeboDevice.getName() + "");
                        }
                    }
                });
                markLeboConnected();
            }

            @Override
            public void onSearchStart() {
                // Starting a search in the picker records it with a true flag, so the next device
                // list refreshes the picker.
                showLeboDevices(true);
            }
        });
        leboDeviceDialog.showBottom(R.layout.activity_class_details);
    }

    public void initTimerDialog() {
        timerDialog = new TimerPopup(this, new TimerPopup.OnTimerSelectListener() {
            @Override
            public void onTimerSelected( TimerBean timerBean ) {
                FreeClassDetailsPlayListActivity.this.timerBean = timerBean;
                // Option flag 0 turns the sleep timer off and cancels any countdown. Flag 1
                // cancels the countdown, resets the remaining time and keeps the timer active
                // without counting.
                if (timerBean.getFlag() == 0) {
                    //不开启定时器  要取消操作
                    timerActive = false;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    timerTextView.setText("");
                } else if (timerBean.getFlag() == 1) {
                    timerActive = true;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerSeconds = 0;
                    }
                    timerTextView.setText("");
                } else {
                    //这里要选择 然后计时
                    if (timerBean.isSelect()) {
                        // Any other flag counts down from the option's time when it is selected;
                        // the finish callback pauses the current player and clears the remaining
                        // time.
                        timerActive = true;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountDownHelper();
                        countDownTimer.setTotalTime(timerBean.getTimerTime());
                        countDownTimer.setInterval(1000L);
                        countDownTimer.setCallback(new CountDownHelper.CountDownCallback() {
                            @Override
                            public void onFinish() {
                                timerTextView.setText("");
                                //停止播放
                                getCurrentPlayer().onVideoPause();
                                timerSeconds = 0;
                            }

                            @Override
                            public void onTick( long millisUntilFinished ) {
                                // The remaining time is shown as minutes:seconds, with zero
                                // padding below 10: 125000 ms gives 125 s, which is 2 min 5 s,
                                // shown as "02:05". Minutes of 10 or more print unpadded, e.g.
                                // 12:30.
                                timerSeconds = (int) millisUntilFinished;
                                long timer = millisUntilFinished / 1000;
                                int minute = (int) (timer / 60);
                                int second = (int) (timer % 60);
                                String sMinute, sSecond;
                                if (minute > 0 && minute < 10) {
                                    sMinute = "0" + minute;
                                } else if (minute == 0) {
                                    sMinute = "00";
                                } else {
                                    sMinute = "" + minute;
                                }

                                if (second > 0 && second < 10) {
                                    sSecond = "0" + second;
                                } else if (second == 0) {
                                    sSecond = "00";
                                } else {
                                    sSecond = "" + second;
                                }
                                timerTextView.setText(sMinute + ":" + sSecond);
                            }
                        });
                        countDownTimer.start();
                    }
                }
            }
        }, contentHeight);
    }

    public void showTimer( int time, TimerBean timerBean ) {
        // Restores a countdown saved by an earlier chapter page, using the same display and
        // pause-on-finish as a fresh selection.
        timerSeconds = time;
        timerActive = true;
        this.timerBean = timerBean;
        initTimerDialog();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha is reset to fully opaque before the countdown restarts.
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        timerDialog.updateTimer(timerSeconds, this.timerBean);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownHelper();
        countDownTimer.setTotalTime(timerSeconds);
        countDownTimer.setInterval(1000L);
        countDownTimer.setCallback(new CountDownHelper.CountDownCallback() {
            @Override
            public void onFinish() {
                timerTextView.setText("");
                //停止播放
                getCurrentPlayer().onVideoPause();
                timerSeconds = 0;
            }


            @Override
            public void onTick( long millisUntilFinished ) {
                timerSeconds = (int) millisUntilFinished;
                long timer = millisUntilFinished / 1000;
                int minute = (int) (timer / 60);
                int second = (int) (timer % 60);
                String sMinute, sSecond;
                if (minute > 0 && minute < 10) {
                    sMinute = "0" + minute;
                } else if (minute == 0) {
                    sMinute = "00";
                } else {
                    sMinute = "" + minute;
                }

                if (second > 0 && second < 10) {
                    sSecond = "0" + second;
                } else if (second == 0) {
                    sSecond = "00";
                } else {
                    sSecond = "" + second;
                }

                timerTextView.setText(sMinute + ":" + sSecond);
            }
        });
        countDownTimer.start();
    }

    /**
     * 缓存定时关闭的剩余时间
     */
    public void saveStudyProgress() {
        // Only an active timer with more than 10 left and a chosen option is saved; onPrepared on
        // the next page reads these values.
        if (timerActive && timerSeconds > 10 && timerBean != null) {
            AppPreferences.setFreePlayTime(this, timerSeconds + "");
            AppPreferences.saveSerializedObject(timerBean, this, AppPreferences.freePlayBeanKey);
        }
    }

    /**
     * check location info opened
     *
     * @return true or false
     */
    public boolean checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // With GPS off, the location settings screen opens (request 1315) and the check fails.
            // On API 23 and up, both coarse and fine location must be granted, otherwise they are
            // requested (1003) and the check fails. Without a LocationManager the check passes.
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1315);
                return false;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                    int permissionFine = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                    if (permission != PackageManager.PERMISSION_GRANTED ||
                            permissionFine != PackageManager.PERMISSION_GRANTED) {
                        String[] PERMISSIONS_STORAGE = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                        requestPermissions(PERMISSIONS_STORAGE, 1003);
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return true;
    }
}
