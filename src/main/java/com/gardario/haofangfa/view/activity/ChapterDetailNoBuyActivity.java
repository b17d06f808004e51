package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.bean.VideoVidBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeDataEvent;
import com.gardario.haofangfa.event.NumberEvent;
import com.gardario.haofangfa.eventbusbean.BusEventMarker;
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
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.videowidget.view.listener.PlayerEventListener;
import com.gardario.haofangfa.videowidget.widget.AliyunScreenMode;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.view.fragment.ClassDetailsCommentFragment;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.view.fragment.ClassRelationCourseFragment;
import com.gardario.haofangfa.view.fragment.ClassRelevantFragment;
import com.gardario.haofangfa.view.newAdapter.DetailClassAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.popupwindow.DlnaDevicePopup;
import com.gardario.haofangfa.widget.popupwindow.DownloadListPopup;
import com.gardario.haofangfa.widget.popupwindow.PlayListPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopup;
import com.gardario.haofangfa.widget.popupwindow.TipsPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.lang.ref.WeakReference;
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
 * 课程、章节与套餐的详情页
 */
public class ChapterDetailNoBuyActivity extends BaseFragmentActivity implements View.OnClickListener, ClassItemClickListener,
        LoadStateListener, StatusLayoutListener {
    /**
     * Static, so any code can ask whether an instance of this page is alive; onCreate sets it to
     * true and onDestroy sets it back to false, so two overlapping instances would leave it false
     * once either one is destroyed.
     */
    public static boolean isRunning;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CollapsingToolbarLayout collapsingToolbar;
    private FrameLayout rootViewLayout;
    private LinearLayout statusView;
    private AppBarLayout appBar;
    private LinearLayout headLayout;
    private ImageView headImage;
    private TextView classTitleText;
    private TextView classTitleName;
    private TextView classDescText;
    private TextView classOldPriceText;
    private TextView classSaleText;
    private TextView classNewPriceText;
    private TextView classSpeakText;
    private TextView classSpeakFreeText;
    private TextView classSaleFreeText;
    private TextView timerText;
    private TextView notifyText;
    private LinearLayout goodLayout;
    private LinearLayout collectionLayout;
    private LinearLayout timerLayout;
    private LinearLayout downloadLayout;
    private LinearLayout playListLayout;
    private LinearLayout goodLayoutRoot;
    private LinearLayout collectionLayoutRoot;
    private LinearLayout timerLayoutRoot;
    private LinearLayout downloadLayoutRoot;
    private LinearLayout playListLayoutRoot;
    private TextView cartNewPriceText;
    private TextView cartOldPriceText;
    private TextView cartBuyText;
    private TextView cartNumText;
    private TextView buyAllText;
    private LinearLayout bottomLayout;
    private FrameLayout cartNumFrame;
    private ImageView goodIcon;
    private ImageView collectionIcon;
    private TextView bottomToListenerText;
    private RelativeLayout priceFreeRootView;
    private LinearLayout priceRootView;
    private String courseTitle;
    private String playTotal;
    private String courseDesc;
    private String speakerName;
    private String saleNumber;
    private String goodsId;
    private String originalPrice;
    private String currentPrice;
    private AliyunVodPlayerView videoPlayerView;
    private LinearLayout bottomCommentLayout;
    private int payOrFree = -1;//-1未购买，1已购买
    private int classType = -1;//课程类型
    private int classId = -1;//课程id
    private boolean showBottomComment = false;//是否显示底部评论
    /**
     * Stays null until a type 14 result arrives, and it is replaced on every chapter switch;
     * handlers that call getCourseChapterEntity() on it expect a chapter result to have been
     * received first.
     */
    private ChapterDetailsBean chapterDetails;
    private TextView headCollectionText;
    private CourseDetailsBean courseDetails;
    private CoursePackageDetailsBean packageDetails;
    /**
     * Created and configured in initViews; in the shown code it is dismissed only when a type 1002
     * request fails.
     */
    LoadingDialog loadingDialog;
    /**
     * Copied from whichever course, package or chapter result arrived last.
     */
    int distributionStatus;

    private int screenWidth;
    private int screenHeight;
    private TextView manyBuyText;
    private ProgressBar statusProgressBar;
    private TextView fullJianText;
    /**
     * Flash-sale entity of the current course, or null when the course has no sale; bindCourseInfo
     * stores the parsed end time back into it through setCountTime.
     */
    private CourseDetailsBean.CourseInfoEntityBean.FlashSaleEntity flashSale;
    private RelativeLayout aliVideoErrorRoot;
    private ImageView aliVideoErrorImage;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Index of the shown chapter inside chapterListBean. It starts from the "position" extra (-1
     * when absent), is replaced by the index of classId once the chapter list arrives, and is
     * moved by the play list popup, the previous and next events and playNextChapter.
     */
    private int chapterIndex;
    /**
     * Null until the type 56 result arrives; the play list popup, the download popup, previous and
     * next navigation, and playNextChapter all read it.
     */
    private CourseChapterListBean1 chapterListBean;
    private PlayListPopup chapterListPopup;
    /**
     * Height handed to the play list, download and timer popups, so they fill the space below the
     * player; computed once in onCreate.
     */
    private int popupHeight;
    /**
     * One-shot guard: chapter details are requested again on every chapter switch, but the chapter
     * list must be requested only the first time, so whichever branch loads it first clears this
     * flag.
     */
    private boolean needLoadChapterList = true;
    /**
     * Chapter ids in the same order as chapterListBean's list, so chapterIds.get(chapterIndex)
     * gives the id to request when the user or playback moves to another chapter.
     */
    private List<Integer> chapterIds = new ArrayList<>();

    /**
     * Returns a new ClassDetailsViewModel from createViewModel; every cast of mViewModel in this
     * class assumes it holds that type.
     */
    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    private TextView classItemType;
    private TextView timeClassOldPriceText;
    private TextView classItemPriceText;
    private LinearLayout chapterShareLayout;
    private LinearLayout shareCollectionLayout;
    private LinearLayout totalChapterLayout;
    private LinearLayout fullJianLayout;
    private RelativeLayout headLayoutRootView;
    private TextView classTimeText;

    private int courseType;//1 课程 2 小节 3 套餐
    private LinearLayout priceLayout;
    private ImageView playNumIcon;
    private ImageView noPlayChapterBackIcon;
    private ImageView noPlayChapterShareIcon;
    private ImageView noPlayChapterCollectionIcon;
    private ImageView noPlayChapterTaskIcon;
    private ImageView errorChapterBackImage;
    private LinearLayout noPlayChapterTitleLayout;
    private LinearLayout noPlayChapterLayout;
    private TextView noPlayChapterSpeakerText;
    private TextView noPlayChapterNumText;
    private RecyclerView recyclerView;
    private LinearLayout rushBuyLayout;
    private TextView classTimeCountText;
    private RelativeLayout addCartLayout;
    private RelativeLayout buyLayout;
    private TextView addCartText;
    private LinearLayout rushBuyManyLayout;
    private LinearLayout rushBuyTimeLayout;
    /**
     * Chapter total of the course, shown through classTimeCountText by bindPriceViews; it stays 0
     * for packages and chapters because only bindCourseInfo sets it.
     */
    private int chapterCount;
    /**
     * Course id of the current chapter, -1 until a chapter result arrives; the buy-all button
     * opens this course when no real course is flagged, and the value 1000 keeps that button
     * hidden.
     */
    private int chapterCourseId = -1;
    /**
     * isBigGift, realCourseId and realCourseFlag come from the chapter result and decide the
     * buy-all button's text and target; each stays -1 until then.
     */
    private int isBigGift = -1;
    private int realCourseId = -1;
    private int realCourseFlag = -1;
    private LinearLayout classDetailMoreLayout;
    /**
     * Read once in onCreate and passed to DownloadListPopup together with the course id.
     */
    private int memberVipType;
    private LinearLayout mp3ThinkLayout;
    private LinearLayout mp3CommentLayout;
    private LinearLayout mp3InviteLayout;
    private LinearLayout mp3TaskLayout;
    private int commentState;
    /**
     * Homework data from the type 1002 result; the completion handler uses it to decide whether to
     * prompt before moving on, and openCourseWork reads its question list.
     */
    private DoTaskBean doTaskBean;
    /**
     * Remembers whether the chapter result allowed the buy-all button, so the tab listener can
     * restore that button after the comment bar has hidden it.
     */
    private boolean showBuyAll;

    /**
     * Order matters here: views are looked up before anything reads them, the player height is set
     * before the popup height is measured from it, and the intent is read only after the view
     * model has this activity as its listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_detail_nobuy);
        // Light status-bar icons need API 23 and up; on older releases the window keeps its
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Share links built in showShareDialog start with this host.
        hostUrl = ApiConfig.host;
        isRunning = true;
        // The header comes from the base activity; its callBtn is turned into an icon-only share
        // button, and the overridden call() opens the share dialog.
        initHeader();
        setHeadTitle("");
        callBtn.setText("");
        callBtn.setTextColor(getResources().getColor(R.color.login_btn));
        showCall();
        // Finds every view and wires the click handlers; the lines after it use the fields it
        // assigns, so it must run before anything that reads them.
        initViews();
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.share_icon);
        initViews();
        headCollectionText.setVisibility(View.GONE);
        headCollectionText.setTextSize(0);
        headCollectionText.setBackgroundResource(R.mipmap.details_collection_icon);
        // is34GDownloadEnabled is later passed to DownloadListPopup; both flags default to false
        // when the preference file has no entry.
        SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        isDownloadEnabled = sp.getBoolean("", false);
        is34GDownloadEnabled = sp.getBoolean("is34GDownload", false);
        // Subscribes closeMp4, setPlayStatus and payCourseListener; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        memberVipType = AppPreferences.getMemberVipType(this);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

        // The header height, the player height and the status and navigation bar heights are all
        // subtracted from the screen height below to get popupHeight.
        int headViewHeight = DensityUtils.getViewHeight(headRootView);
        // Runs before the player is measured, so the measurement below sees the 9:16 height and
        // not the layout's own value.
        setVideoHeightRatio();
        // Listens for the system broadcast that closes system dialogs; the receiver only logs and
        // is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(systemDialogReceiver, intentFilter);

        // navigateHeight stays 0 on devices without a navigation bar, so nothing extra is
        // subtracted there.
        int statusHeight = DeviceUtils.getStatusBarHeight();
        int navigateHeight = 0;
        boolean hasNavigationBar = DeviceUtils.hasNavigationBar(this);
        if (hasNavigationBar) {
            navigateHeight = DeviceUtils.getNavigationBarHeight();
        }

        // videoViewWidth receives the measured height of the player, not its width, and that
        // height is what the popup calculation needs.
        if (videoPlayerView != null) {
            videoViewWidth = DensityUtils.getViewHeight(videoPlayerView);
        }

        // Example: screen 2340, player 1316, status bar 80, navigation bar 130, header 150 gives
        // 2340 - 1316 - 80 - 130 - 150 = 664 pixels for the popups.
        popupHeight = screenHeight - videoViewWidth - statusHeight - navigateHeight - headViewHeight;
        ((ClassDetailsViewModel) mViewModel).setUiListener(this);
        // Runs after the view model has this activity as its UI listener, so the results of the
        // requests it sends reach loadSuccess and loadFailure; the share-detail request that
        // follows needs the classType and classId read here.
        initIntentData();
        ((ClassDetailsViewModel) mViewModel).getShareDetail(classType, classId, 1);
        // First study-time report after 10 seconds; playTimeTask then reposts itself every 60
        // seconds until onDestroy removes it.
        uiHandler.postDelayed(playTimeTask, 10000);
    }

    /**
     * Reads the launch extras, builds the tabs for the kind of item, sends the details request and
     * sets the first layout from payOrFree before any result arrives. The layout is provisional:
     * loadSuccess changes these views again once it knows the real access state.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        payOrFree = intent.getIntExtra("payOrFree", -1);
        classType = intent.getIntExtra("classType", -1);
        classId = intent.getIntExtra("classId", -1);
        chapterIndex = intent.getIntExtra("position", -1);
        // Tab titles and fragments are parallel lists; ChapterPagerAdapter reads position n from
        // both, so they must always be added in pairs.
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // A course gets an introduction tab and a related tab; the number passed to
        // ClassIntroduceFragment follows classType.
        if (classType == 0) {
            tabTitles.add("");
            tabTitles.add("");
            tabFragments.add(new ClassIntroduceFragment(0));
            tabFragments.add(new ClassRelevantFragment());
        } else if (classType == 1) {
            tabTitles.add("");
            tabFragments.add(new ClassIntroduceFragment(1));
            showPlaylayoutLayout();

        } else {
            tabTitles.add("");
            tabTitles.add("");
            tabFragments.add(new ClassIntroduceFragment(2));
            tabFragments.add(new ClassRelationCourseFragment());
        }
        // Needs both lists filled, because the offscreen page limit is taken from the fragment
        // count.
        initTabs();
        // The answer arrives as type 13, 14 or 15 depending on classType; the cart total is
        // refreshed in the same call.
        reloadDetails();
        // The player is configured right after the details request is sent; the source itself is
        // only set once the chapter result says which kind of playback to use.
        initPlayer();
        // A bought chapter shows the player, the download entry and the comment bar; a bought
        // course or package shows the player without them; an unbought item shows the cover image
        // and the buy bar.
        if (payOrFree == 1) {
            if (classType == 1) {
                showDownloadEntry();
                showVideoView();
                showBottomComment = true;
            } else {
                hideDownloadEntry();
                showVideoView();
                showBottomComment = false;
            }
            hideBottomBar();
            showPriceRootAlt();
        } else {
            hideDownloadEntry();
            showCoverView();
            showBottomBar();
            showPriceRoot();
            showBottomComment = false;
        }
        // The loading view stays up until a details result calls showSuccessLayout or showError.
        statusLayoutManager.showLoading();
    }

    private ImageView touPingPlayIcon;
    private ImageView leboBack15sIcon;
    private ImageView leboForward15sIcon;
    private TextView leboCurrentText;
    private TextView leboTotalText;
    private SeekBar touPingSeekBar;

    /**
     * Sets up the embedded player: cache directory, autoplay on prepare, the per-second counter on
     * the first frame, and the brightness, completion, error, quality and state listeners. Every
     * step is skipped when the layout has no player view.
     */
    private void initPlayer() {
        LogUtils.logDebug("mAliyunVodPlayerView ======= " + videoPlayerView);

        if (videoPlayerView != null) {
            videoPlayerView.setIsMP3(false);
            videoPlayerView.setKeepScreenOn(true);
            // Cache files go under save_cache inside the app storage path; the two numbers are
            // passed to the player's cache config as they stand.
            String FileUtil_save_cache = FileUtil.getStoragePath() + "/save_cache";
            videoPlayerView.setCacheConfig(true, FileUtil_save_cache, 60 * 60, 300);
            // Starts playback as soon as a source is prepared, so setting a source through
            // setUrlSource or setVidAuthSource is enough to begin playing.
            videoPlayerView.setOnPreparedListener(
                    new IPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared() {
                            videoPlayerView.start();
                        }
                    });
            // Counting of watched seconds begins only at the first rendered frame, so buffering
            // time before it is not reported as study time.
            videoPlayerView.setOnFirstFrameStartListener(
                    new IPlayer.OnRenderingStartListener() {
                        @Override
                        public void onRenderingStart() {
                            // startPlayTimer disposes any earlier interval first, so a new first
                            // frame never leaves two counters running.
                            startPlayTimer();
                            if (mViewModel != null) {
                                ((ClassDetailsViewModel) mViewModel).savePlaylog("" + classId);
                            }
                            // When a cast session is active the local view is swapped for
                            // touPingLayout and paused, so only the remote device keeps playing.
                            if (castDevice != null && castingActive) {
                                videoPlayerView.setVisibility(View.GONE);
                                touPingLayout.setVisibility(View.VISIBLE);
                                videoPlayerView.pause();
                            }
                        }
                    });
            videoPlayerView.initPlayer();
            // The brightness, completion and error listeners are static nested classes holding the
            // activity through a WeakReference, and they do nothing once it has been collected.
            videoPlayerView.setOnScreenBrightness(new ScreenBrightnessListener(this));
            videoPlayerView.setOnCompletionListener(new PlayerCompletionListener(this));
            videoPlayerView.setOnErrorListener(new PlayerErrorListener(this));
            videoPlayerView.setOnChangeQualityListener(new QualityChangeListener(this));
            videoPlayerView.setOnStateChangedListener(new PlayerStateListener(this));
            // Toggles by current state: a started player is paused, a paused or prepared one is
            // started, and a finished one is rewound to the beginning.
            videoPlayerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
                @Override
                public void onPlayStateBtnClick(int playState) {
                    if (playState == IPlayer.started) {
                        if (videoPlayerView != null) {
                            videoPlayerView.pause();
                        }
                    } else if (playState == IPlayer.paused || playState == IPlayer.prepared) {
                        if (videoPlayerView != null) {
                            videoPlayerView.start();
                        }
                    } else if (playState == IPlayer.completion) {
                        if (videoPlayerView != null) {
                            videoPlayerView.seekTo(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * The cover image and the player share the header area, so this method and showCoverView
     * always switch the two together.
     */
    private void showVideoView() {
        headImage.setVisibility(View.GONE);
        if (videoPlayerView != null) {
            videoPlayerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for unbought items, empty video paths and the audio branch, where the video surface is
     * not wanted.
     */
    private void showCoverView() {
        headImage.setVisibility(View.VISIBLE);
        if (videoPlayerView != null) {
            videoPlayerView.setVisibility(View.GONE);
        }
    }

    /**
     * Chapter-only layout: play list, timer, download, collection and like entries appear, while
     * tabs, price extras and the share and collection strip are hidden.
     */
    private void showPlaylayoutLayout() {
        playNumIcon.setVisibility(View.VISIBLE);
        headLayoutRootView.setVisibility(View.VISIBLE);
        bottomCommentLayout.setVisibility(View.GONE);
        classTimeText.setVisibility(View.GONE);
        shareCollectionLayout.setVisibility(View.GONE);
        downloadLayoutRoot.setVisibility(View.VISIBLE);
        playListLayoutRoot.setVisibility(View.VISIBLE);
        timerLayoutRoot.setVisibility(View.VISIBLE);
        collectionLayoutRoot.setVisibility(View.VISIBLE);
        goodLayoutRoot.setVisibility(View.VISIBLE);
        //课时右下角分享集合
        chapterShareLayout.setVisibility(View.VISIBLE);
        totalChapterLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        fullJianLayout.setVisibility(View.GONE);
        priceFreeRootView.setVisibility(View.GONE);
        priceRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up every view and installs the click handlers. Most handlers read fields filled later
     * by loadSuccess, such as courseDetails, chapterDetails and packageDetails, so they act on
     * whatever result is current at click time.
     */
    private void initViews() {
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        loadingDialog.setCancelable(true);
        tabLayout = findViewById(R.id.class_details_ac_tb);
        viewPager = findViewById(R.id.class_details_ac_viewpager);
        collapsingToolbar = findViewById(R.id.class_details_ac_collapsingToolbar);
        rootViewLayout = findViewById(R.id.class_details_ac_root_view_rl);
        statusView = findViewById(R.id.class_details_ac_status_view);
        headImage = findViewById(R.id.class_details_ac_head_image);
        appBar = findViewById(R.id.class_details_ac_appbar);

        headLayout = findViewById(R.id.class_details_ac_head_layout);
        classTitleText = findViewById(R.id.class_details_ac_class_title);
        classDescText = findViewById(R.id.class_details_ac_class_desc);
        classOldPriceText = findViewById(R.id.class_details_ac_class_old_price);
        classNewPriceText = findViewById(R.id.class_details_ac_class_new_price);
        classSpeakText = findViewById(R.id.class_details_ac_class_speak);
        classSaleText = findViewById(R.id.class_details_ac_class_sale);
        notifyText = findViewById(R.id.tv_notify);
        goodLayout = findViewById(R.id.good_ll);
        collectionLayout = findViewById(R.id.collection_ll);
        downloadLayout = findViewById(R.id.download_ll);
        playListLayout = findViewById(R.id.play_list_ll);
        goodLayoutRoot = findViewById(R.id.good_ll_root);
        collectionLayoutRoot = findViewById(R.id.collection_ll_root);
        timerLayoutRoot = findViewById(R.id.timer_ll_root);
        timerLayout = findViewById(R.id.timer_ll);
        timerText = findViewById(R.id.timer_text_tv);
        downloadLayoutRoot = findViewById(R.id.download_ll_root);
        playListLayoutRoot = findViewById(R.id.play_list_ll_root);
        cartNewPriceText = findViewById(R.id.cart_bottom_new_price);
        cartOldPriceText = findViewById(R.id.cart_bottom_old_price);
        cartNumText = findViewById(R.id.cart_bottom_cart_num_tv);
        cartBuyText = findViewById(R.id.cart_bottom_buy);
        cartNumFrame = findViewById(R.id.cart_bottom_cart_num_fl);
        addCartText = findViewById(R.id.cart_bottom_add_cart);
        bottomLayout = findViewById(R.id.class_details_bottom);
        priceFreeRootView = findViewById(R.id.class_details_ac_price_free_root_view);
        priceRootView = findViewById(R.id.class_details_ac_price_root_view);
        classSpeakFreeText = findViewById(R.id.class_details_ac_class_speak_free);
        classSaleFreeText = findViewById(R.id.class_details_ac_class_sale_free);
        videoPlayerView = findViewById(R.id.class_details_video_view);
        bottomCommentLayout = findViewById(R.id.class_details_bottom_comment);
        bottomToListenerText = findViewById(R.id.class_details_bottom_to_listener);
        goodIcon = findViewById(R.id.good_ll_iv);
        collectionIcon = findViewById(R.id.collection_ll_iv);
        buyAllText = findViewById(R.id.class_details_bottom_to_buy_all);
        addCartLayout = findViewById(R.id.rl_cart_bottom_add_cart);
        buyLayout = findViewById(R.id.rl_cart_bottom_buy);
        classItemPriceText = findViewById(R.id.vertical_class_item_price);
        timeClassOldPriceText = findViewById(R.id.class_details_time_class_old_price);
        classItemType = findViewById(R.id.vertical_class_item_type);
        headCollectionText = findViewById(R.id.head_title_Collection);
        headLayoutRootView = findViewById(R.id.head_layout_root_view);
        chapterShareLayout = findViewById(R.id.ll_chapter_share);
        shareCollectionLayout = findViewById(R.id.details_share_collection_layout);
        totalChapterLayout = findViewById(R.id.ll_total_chapter);
        fullJianLayout = findViewById(R.id.ll_full_jian);
        classTimeText = findViewById(R.id.class_details_class_time);
        priceLayout = findViewById(R.id.ll_price);
        playNumIcon = findViewById(R.id.iv_play_num);
        recyclerView = findViewById(R.id.recycle);
        rushBuyLayout = findViewById(R.id.ll_rush_buy);
        // classTimeCountText uses the same id as classTimeText, so both fields point at one view,
        // and hiding classTimeText in showPlaylayoutLayout also hides the chapter count.
        classTimeCountText = findViewById(R.id.class_details_class_time);
        rushBuyManyLayout = findViewById(R.id.ll_rush_buy_many);
        rushBuyTimeLayout = findViewById(R.id.ll_rush_buy_time);
        manyBuyText = findViewById(R.id.tv_many_buy);
        statusProgressBar = findViewById(R.id.pb_status);
        fullJianText = findViewById(R.id.tv_full_jian);
        classDetailMoreLayout = findViewById(R.id.class_detail_more);
        classTitleName = findViewById(R.id.class_title_name);
        classContentName = findViewById(R.id.class_content_name);

        // Horizontal list filled by DetailClassAdapter when a course result arrives; item taps
        // come back through classItemOnclick.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        touPingLayout = findViewById(R.id.layout_touping);
        leboNameText = findViewById(R.id.tv_lebo_name);
        stopText = findViewById(R.id.iv_stop_tv);
        changeText = findViewById(R.id.iv_change_tv);
        touPingPlayIcon = findViewById(R.id.iv_touping_play);

        leboBack15sIcon = findViewById(R.id.lebo_back_15s);
        leboForward15sIcon = findViewById(R.id.lebo_forward_15s);
        leboCurrentText = findViewById(R.id.iv_lebo_current);
        leboTotalText = findViewById(R.id.iv_lebo_total);
        touPingSeekBar = findViewById(R.id.iv_touping_seekbar);
        noPlayChapterBackIcon = findViewById(R.id.iv_no_play_chapter_back);

        aliVideoErrorRoot = findViewById(R.id.rl_ali_video_error);
        aliVideoErrorImage = findViewById(R.id.iv_ali_video_error);
        errorChapterBackImage = findViewById(R.id.iv_error_chapter_back);

        noPlayChapterTitleLayout = findViewById(R.id.ll_no_play_chapter_title);
        noPlayChapterShareIcon = findViewById(R.id.iv_no_play_chapter_share);
        noPlayChapterCollectionIcon = findViewById(R.id.iv_no_play_chapter_collection);
        noPlayChapterLayout = findViewById(R.id.ll_no_play_chapter);
        noPlayChapterSpeakerText = findViewById(R.id.tv_no_play_chapter_speaker);
        noPlayChapterNumText = findViewById(R.id.tv_no_play_chapter_num);
        noPlayChapterTaskIcon = findViewById(R.id.iv_no_play_chapter_task);
        mp3ThinkLayout = findViewById(R.id.ll_mp3_think);
        mp3CommentLayout = findViewById(R.id.ll_mp3_comment);
        mp3InviteLayout = findViewById(R.id.ll_mp3_invite);
        mp3TaskLayout = findViewById(R.id.ll_mp3_task);

        // Opens the comment page for the current classId, which is the chapter id once a chapter
        // result has arrived.
        mp3CommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startTalkShowMemberMp3Comment(ChapterDetailNoBuyActivity.this, classId);
            }
        });
        // On this page the homework entry only explains that the homework is locked until the
        // chapter is bought.
        mp3TaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showShortToast("该章节作业需要购买后方可观看");
            }
        });
        // The poster page gets type "1" with the current classId.
        mp3InviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startSharePosterClassDetail(ChapterDetailNoBuyActivity.this, "1", "" + classId);
            }
        });
        goodLayout.setOnClickListener(this);
        // Request code 100 is the one onActivityResult checks before reading the comment text and
        // image paths.
        bottomCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startWriteCommentForResult(ChapterDetailNoBuyActivity.this, 100);
            }
        });
        // The header icon, the locked-chapter icon and the chapter collection entry all send the
        // same toggle request; the type 31 result then updates all three icons together.
        headCollectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClassDetailsViewModel) mViewModel).addCollection("" + classId, "" + courseType);
            }
        });

        noPlayChapterCollectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClassDetailsViewModel) mViewModel).addCollection("" + classId, "" + courseType);
            }
        });
        collectionLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClassDetailsViewModel) mViewModel).addCollection("" + classId, "" + courseType);
            }
        });
        // Sharing is offered only when WeChat is installed; otherwise the tap does nothing.
        noPlayChapterShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WeChatHelper.isWeChatInstalled()) {
                    showShareDialog(courseType);
                }
            }
        });
        // The tap reacts only when the chapter result reports access -1; with any other access
        // value it does nothing.
        noPlayChapterTaskIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chapterDetails != null && chapterDetails.getAccess() == -1) {
                    ToastUtil.showShortToast("该章节作业需要购买后方可观看");
                }
            }
        });
        // This activity is passed as the status listener, so tapping the empty or error view calls
        // onEmptyChildClick or onErrorChildClick, which both reload the details.
        statusLayoutManager = StatusLayoutHelper.createManager(statusView, this, this);
        // Opens the list of the bought course (courseType 1) or package (courseType 3); for a
        // chapter, courseType 2, the tap does nothing.
        bottomToListenerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseType == 1) {
                    ActivityNavigator.startMyClassListPage(ChapterDetailNoBuyActivity.this, courseDetails.getCourseInfoEntity().getId(), "");
                } else if (courseType == 3) {
                    ActivityNavigator.startMyClassList(ChapterDetailNoBuyActivity.this, packageDetails.getVipCardEntity().getId(), -1, "");
                }
            }
        });
        // Adds the current item to the cart with type "1", "2" or "3" following courseType. A
        // course or chapter with status 3, or a package with status 2, is refused with a toast and
        // nothing is sent; success comes back as type 39.
        addCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseType == 1) {
                    if (courseDetails.getCourseInfoEntity().getCoursestatus() == 3) {
                        ToastUtil.showShortToast("");
                    } else {
                        ((ClassDetailsViewModel) mViewModel).addCart("" + courseDetails.getCourseInfoEntity().getId(),
                                "1", courseDetails.getCourseInfoEntity().getActivityprice());
                    }
                } else if (courseType == 2) {
                    if (chapterDetails.getCourseChapterEntity().getChapterstatus() == 3) {
                        ToastUtil.showShortToast("");
                    } else {
                        ((ClassDetailsViewModel) mViewModel).addCart("" + chapterDetails.getCourseChapterEntity().getId(),
                                "2", chapterDetails.getCourseChapterEntity().getChapterorignalprice());
                    }
                } else if (courseType == 3) {
                    if (packageDetails.getVipCardEntity().getCardstatus() == 2) {
                        ToastUtil.showShortToast("");
                    } else {
                        ((ClassDetailsViewModel) mViewModel).addCart("" + packageDetails.getVipCardEntity().getId(),
                                "3", packageDetails.getVipCardEntity().getCardorignalprice());
                    }
                }
            }
        });
        // The badge frame opens the cart page; its count comes from the type 40 result.
        cartNumFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startCartNew(ChapterDetailNoBuyActivity.this);
            }
        });

        // Builds a one-item cart list and opens the order page with its JSON. Which entity goes
        // into the item is decided by which detail bean is non-null, checked in the order chapter,
        // course, package; the order page's price and id are then taken by classType.
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartListBean cartListBean = new CartListBean();
                CartListBean.ResultListBean listBean = new CartListBean.ResultListBean();
                List<CartListBean.ResultListBean> resultList = new ArrayList<>();
                Gson gson = new Gson();
                // Entities are converted between bean classes by a Gson round trip (toJson then
                // fromJson), which copies the fields whose names match in both classes and drops
                // the rest.
                if (chapterDetails != null) {
                    if (chapterDetails.getCourseChapterEntity().getChapterstatus() == 3) {
                        ToastUtil.showShortToast("");
                        return;
                    } else {
                        CartListBean.ResultListBean.CourseChapterEntityBean courseChapterEntityBean = gson.fromJson(gson.toJson(chapterDetails.getCourseChapterEntity()),
                                CartListBean.ResultListBean.CourseChapterEntityBean.class);
                        listBean.setCourseChapterEntity(courseChapterEntityBean);
                        listBean.setType(2);
                        listBean.setForeignid(chapterDetails.getCourseChapterEntity().getId());
                        String chapterPrice = chapterDetails.getCourseChapterEntity().getChapterprice();
                    }
                } else if (courseDetails != null) {
                    if (courseDetails.getCourseInfoEntity().getCoursestatus() == 3) {
                        ToastUtil.showShortToast("");
                        return;
                    } else {
                        CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntityBean = gson.fromJson(gson.toJson(courseDetails.getCourseInfoEntity()), CartListBean.ResultListBean.CourseInfoEntityBean.class);
                        listBean.setCourseInfoEntity(courseInfoEntityBean);
                        listBean.setForeignid(courseDetails.getCourseInfoEntity().getId());
                        listBean.setType(1);

                        String price = courseDetails.getCourseInfoEntity().getActivityprice();
                    }
                } else if (packageDetails != null) {
                    if (packageDetails.getVipCardEntity().getCardstatus() == 2) {
                        ToastUtil.showShortToast("");
                        return;
                    }
                    // A package item carries only one course relation, whose speaker name is the
                    // joined list of all package speakers from getSpeakerNames.
                    CartListBean.ResultListBean.VipCardEntityBean vipCardEntityBean = gson.fromJson(gson.toJson(packageDetails.getVipCardEntity()), CartListBean.ResultListBean.VipCardEntityBean.class);
                    listBean.setForeignid(packageDetails.getVipCardEntity().getId());

                    String[] strings = getSpeakerNames();
                    List<CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> cardCourseRelationListBeans = new ArrayList<>();
                    CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean cardCourseRelationListBean = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean();
                    CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoEntityBeanX = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX();
                    CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speakerEntityBeanXX = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX();
                    speakerEntityBeanXX.setSpeakername(strings[0]);
                    courseInfoEntityBeanX.setSpeakerEntity(speakerEntityBeanXX);
                    cardCourseRelationListBean.setCourseInfoEntity(courseInfoEntityBeanX);
                    cardCourseRelationListBeans.add(cardCourseRelationListBean);
                    vipCardEntityBean.setCardCourseRelationList(cardCourseRelationListBeans);
                    listBean.setVipCardEntity(vipCardEntityBean);
                    listBean.setType(3);
                    String price = packageDetails.getVipCardEntity().getCardprice();
                }
                // Exactly one item is placed in resultList; if none of the detail beans is loaded
                // it is an empty ResultListBean.
                resultList.add(listBean);
                cartListBean.setResultList(resultList);
                String json = gson.toJson(cartListBean);
                // The order type string is classType + 1, so course 0 becomes "1", chapter 1
                // becomes "2" and package 2 becomes "3", matching the courseType numbering; for
                // any other classType no order page is opened.
                if (classType == 0) {
                    String price = courseDetails.getCourseInfoEntity().getActivityprice();
                    String type = courseDetails.getCourseInfoEntity().getCoursetype() + "";
                    int foreignId = courseDetails.getCourseInfoEntity().getId();
                    ActivityNavigator.startOrderNew(ChapterDetailNoBuyActivity.this, price, price,
                            (classType + 1) + "", foreignId + "",
                            "", 1, json);
                } else if (classType == 1) {
                    String price = chapterDetails.getCourseChapterEntity().getChapterprice();
                    String type = chapterDetails.getCourseChapterEntity().getChaptertype() + "";
                    int foreignId = chapterDetails.getCourseChapterEntity().getId();
                    ActivityNavigator.startOrderNew(ChapterDetailNoBuyActivity.this, price, price,
                            (classType + 1) + "", foreignId + "",
                            "", 1, json);
                } else if (classType == 2) {
                    //套餐
                    String price = packageDetails.getVipCardEntity().getCardprice();
                    int foreignId = packageDetails.getVipCardEntity().getId();
                    ActivityNavigator.startOrderNew(ChapterDetailNoBuyActivity.this, price, price,
                            (classType + 1) + "", foreignId + "",
                            "", 1, json);
                }
            }
        });
        // Builds a new play list popup each time it is opened, with the loaded chapter list, the
        // current index and popupHeight. Choosing an entry switches chapters inside this page
        // instead of opening a new one.
        playListLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapterListPopup = new PlayListPopup(ChapterDetailNoBuyActivity.this, chapterListBean, chapterIndex,
                        popupHeight, new PlayListPopup.OnModeSelectListener() {
                    @Override
                    public void onModeSelected(int mode) {
                        // Time watched on the old chapter is reported before chapterIndex changes,
                        // so it is credited to the old classId.
                        saveStudyTime(0, playedSeconds);

                        // The selected position is stored both here and as the application's play
                        // position.
                        chapterIndex = mode;
                        ECApplication.getInstance().setPlayPoi(mode);
                        cancelPlayTimer();
                        // The player is switched between audio and video mode from the new entry's
                        // path before the new chapter's details arrive; video mode also allows
                        // sensor rotation and shows the screen-mode button.
                        if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                            String url = chapterListBean.getCourseChapterList().get(mode).getVideopath();
                            if (videoPlayerView != null) {
                                if (url.contains("") || url.contains("")) {
                                    videoPlayerView.setIsMP3(true);
                                } else {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                    videoPlayerView.setIsMP3(false);
                                    videoPlayerView.getScreenModeIv().setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // The cast device name is written to AppPreferences before switching.
                        if (castDevice != null) {
                            AppPreferences.setFreeLeboDeviceName(ChapterDetailNoBuyActivity.this, castDevice.getName());
                        }
                        // Persists the remaining sleep-timer time before the switch;
                        // saveCurrentTimer writes only when a timer is active.
                        saveCurrentTimer();
                        // Requests the chosen chapter by id; the answer arrives as type 14 and
                        // rebuilds the page and player source. Positions past the end of
                        // chapterIds are ignored.
                        if (chapterIds.size() > 0 && chapterIds.size() > mode) {
                            ((ClassDetailsViewModel) mViewModel).getChapterDetailsInfo(chapterIds.get(mode), ECApplication.getInstance().getToken());
                        }
                    }
                });
                // The popup is told the current playMode, which setPlayStatus updates from
                // CodeDataEvent code 1.
                chapterListPopup.setPlayMode(playMode);
                chapterListPopup.showBottom(R.layout.activity_chapter_detail_nobuy);
            }
        });
        // Debounced so a fast double tap cannot open two timer popups. showTimerDialog creates a
        // new popup each time, so the remaining time and the selected bean are pushed into it
        // before it is shown.
        timerLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                showTimerDialog();
                timerPopup.updateTimer(timerRemainMillis, timerBean);
                timerPopup.showBottom(R.layout.activity_chapter_detail_nobuy);
            }
        });

        // Opens the real course when the chapter result flagged one with a positive id, otherwise
        // the chapter's own course, then closes this page.
        buyAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (realCourseFlag == 1 && realCourseId > 0) {
                    ActivityNavigator.startClassDetails(ChapterDetailNoBuyActivity.this, -1, 0, realCourseId);
                } else {
                    ActivityNavigator.startClassDetails(ChapterDetailNoBuyActivity.this, -1, 0, chapterCourseId);
                }
                finish();
            }
        });
        chapterShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WeChatHelper.isWeChatInstalled()) {
                    showShareDialog(courseType);
                }
            }
        });
        // Passes the whole course or package bean as JSON to the chapter list page along with
        // speakerName; classType 1 has no handler branch, so the tap does nothing there.
        classDetailMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                if (classType == 0) {//课程
                    String toJson = gson.toJson(courseDetails);
                    ActivityNavigator.startChapter(ChapterDetailNoBuyActivity.this, toJson, speakerName);
                } else if (classType == 2) {//套餐
                    String toJson = gson.toJson(packageDetails);
                    ActivityNavigator.startChapterPackger(ChapterDetailNoBuyActivity.this, toJson, speakerName);
                }
            }
        });
        // The large-screen touPing image only brings the player back to small mode and portrait.
        if (videoPlayerView != null) {
            videoPlayerView.getLargeTouPingImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayerView.setScreenMode(AliyunScreenMode.Small, false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
            // Needs location permission first; when it is already granted,
            // requestLocationPermission refreshes DLNA devices at once, otherwise the result
            // arrives in onRequestPermissionsResult with code 201.
            videoPlayerView.getTouPingImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logDebug("free getTouPingImage");
                    requestLocationPermission();
                    videoPlayerView.setScreenMode(AliyunScreenMode.Small, false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
        }
        // Both back icons, on the locked-chapter panel and on the error panel, simply close the
        // page.
        noPlayChapterBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorChapterBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles the written comment (request 100). With no images the comment is posted at once;
     * otherwise each image is compressed and uploaded, and the comment is posted from the type 63
     * handler once the expected number of uploaded URLs has arrived.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            isCommentSubmitted = true;
            commentContent = data.getStringExtra("comment");
            // Clears every slot from the previous submission, because the upload handler fills the
            // first empty URL slot it finds.
            commentImagePath1 = "";
            commentImagePath2 = "";
            commentImagePath3 = "";
            commentImageUrl1 = "";
            commentImageUrl2 = "";
            commentImageUrl3 = "";
            commentImageCount = 0;
            // Each path is read only when its extra is present, so missing extras leave the slot
            // empty.
            if (data.hasExtra("filePath1")) {
                commentImagePath1 = data.getStringExtra("filePath1");
            }
            if (data.hasExtra("filePath2")) {
                commentImagePath2 = data.getStringExtra("filePath2");
            }
            if (data.hasExtra("filePath3")) {
                commentImagePath3 = data.getStringExtra("filePath3");
            }
            // commentImageCount ends as the position of the last non-empty path; for example paths
            // 1 and 2 give 2, and the upload handler waits until URL slot 2 is filled.
            if (!TextUtils.isEmpty(commentImagePath1)) {
                compressAndUpload(new File(commentImagePath1));
                commentImageCount = 1;
            }
            if (!TextUtils.isEmpty(commentImagePath2)) {
                compressAndUpload(new File(commentImagePath2));
                commentImageCount = 2;
            }
            if (!TextUtils.isEmpty(commentImagePath3)) {
                compressAndUpload(new File(commentImagePath3));
                commentImageCount = 3;
            }
            // commentState is set to 1 here; the shown code does not read it again.
            commentState = 1;
            // Without images the comment goes straight to commentOrLike with type "2", the chapter
            // id and empty image fields.
            if (TextUtils.isEmpty(commentImagePath1) && TextUtils.isEmpty(commentImagePath2) && TextUtils.isEmpty(commentImagePath3)) {
                ((ClassDetailsViewModel) mViewModel).commentOrLike("" + chapterDetails.getCourseChapterEntity().getId(), "2",
                        commentContent, "", "");
            }
        }
    }

    /**
     * Compresses one picture with Luban into FileUtil.IMG_DIR and uploads the result. Uploads run
     * independently, so their results reach loadSuccess as type 63 in completion order, not in
     * path order.
     */
    public void compressAndUpload(final File file) {
        // ignoreBy(100) sets Luban's size threshold below which a file is not compressed.
        Luban.with(this).load(file).ignoreBy(100).setTargetDir(FileUtil.IMG_DIR)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are left out of compression.
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    // Whichever file results, compressed here or the original on error, is
                    // uploaded, so a compression failure still produces an upload.
                    @Override
                    public void onSuccess(File compressedFile) {
                        ((ClassDetailsViewModel) mViewModel).uploadCommentImage(compressedFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ClassDetailsViewModel) mViewModel).uploadCommentImage(file);
                    }
                })
                .launch();
    }

    /**
     * The header button acts as the share button; without WeChat installed nothing happens.
     */
    @Override
    protected void call() {
        super.call();
        if (WeChatHelper.isWeChatInstalled()) {
            showShareDialog(courseType);
        }
    }

    // 分享弹窗
    private SharePopup sharePopup;
    /**
     * Replaced by the share-detail image when one exists, otherwise set from the course, package
     * or chapter result.
     */
    private String shareImageUrl;
    private String hostUrl = ApiConfig.host;

    /**
     * Opens the share popup. The chosen option sends a WeChat web page message to a friend (1) or
     * to the timeline (2), and any other option opens the poster page. The link and the poster
     * target depend on coursetype, so the matching detail bean must already be loaded.
     */
    private void showShareDialog(final int coursetype) {
        sharePopup = new SharePopup(this, new SharePopup.ShareListener() {
            @Override
            public void onShareOptionSelected(int index) {
                // Title and description default to the page's own text and are replaced by the
                // server's share settings from the type 61 result when they exist.
                String userId = AppDataDao.getInstance().getUserId();
                String title = courseTitle;
                String desc = courseDesc;
                if (shareDetail != null && shareDetail.getShare() != null) {
                    title = shareDetail.getShare().getTitle();
                    desc = shareDetail.getShare().getSubtitle();
                    shareImageUrl = shareDetail.getShare().getImages();
                }
                WXWebpageObject webpage = new WXWebpageObject();
                String webUrl;
                // The web page URL is built from hostUrl, an app route chosen by coursetype, the
                // user id, the item's id and courseType; for a coursetype outside 1 to 3 the URL
                // is left empty.
                if (coursetype == 1) {
                    webUrl = hostUrl + "/#/courseDetail?inviteId=" + userId + "" + courseDetails.getCourseInfoEntity().getId() + "&courseType=" + courseType;
                } else if (coursetype == 2) {
                    webUrl = hostUrl + "/#/chapterDetail?inviteId=" + userId + "" + chapterDetails.getCourseChapterEntity().getId() + "&courseType=" + courseType;
                    int courseid = chapterDetails.getCourseChapterEntity().getCourseid();
                    if (chapterDetails.getCourseChapterEntity() != null) {
                        if (chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity() != null) {
                            if (chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getCourseimgurl() != null) {
                                String courseimgurl = chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getCourseimgurl();
                            }
                        }
                    }

                } else if (coursetype == 3) {
                    webUrl = hostUrl + "/#/cardDetail?inviteId=" + userId + "" + packageDetails.getVipCardEntity().getId() + "&courseType=" + courseType;
                } else {
                    webUrl = "";
                }
                webpage.webpageUrl = webUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // A server-provided share title is used unchanged; otherwise a prefix is added
                // before the title.
                if (shareDetail != null && shareDetail.getShare() != null) {
                    msg.title = title;
                } else if (speakerName.contains("")) {
                    msg.title = "" + title;
                } else {
                    msg.title = "知行课堂——" + title;
                }
                msg.description = desc;
                // The thumbnail is whatever loadShareThumb has delivered so far; the bitmap is
                // fetched in the background and stored in shareThumbBitmap.
                msg.setThumbImage(shareThumbBitmap);
                //请求 id 用于区分每个请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Each request gets its own transaction string, made from "webpage" and the
                // current time in milliseconds.
                req.transaction = buildTransactionId("webpage");
                req.message = msg;
                // Both WeChat scenes send through the API object obtained from SplashActivity.
                if (index == 1) {//发送给微信好友
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                } else if (index == 2) {//发送到朋友圈
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                } else {
                    // The poster page gets type "1" with the course id for courses, type "1" with
                    // the chapter's course id for chapters, and type "3" with the package id for
                    // packages.
                    if (coursetype == 1) {//课程
                        ActivityNavigator.startSharePosterClassDetail(ChapterDetailNoBuyActivity.this, "1", "" + courseDetails.getCourseInfoEntity().getId());
                    } else if (coursetype == 2) {//课时
                        ActivityNavigator.startSharePosterClassDetail(ChapterDetailNoBuyActivity.this, "1", "" + chapterDetails.getCourseChapterEntity().getCourseid());
                    } else if (coursetype == 3) {//套餐
                        ActivityNavigator.startSharePosterClassDetail(ChapterDetailNoBuyActivity.this, "3", "" + packageDetails.getVipCardEntity().getId());
                    }
                }
            }
        });
        // Mode 0 is passed to the popup before it is shown from the bottom.
        sharePopup.setMode(0);
        sharePopup.showBottom(R.layout.activity_class_details);
    }

    /**
     * Returns the type followed by the current milliseconds, or only the milliseconds when type is
     * null.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private void showDownloadEntry() {
        downloadLayoutRoot.setVisibility(View.VISIBLE);
    }

    private void hideDownloadEntry() {
        downloadLayoutRoot.setVisibility(View.GONE);
    }

    private void showBottomBar() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void hideBottomBar() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the normal price panel and hides both the free-price panel and the locked-chapter
     * panel.
     */
    private void showPriceRoot() {
        priceFreeRootView.setVisibility(View.GONE);
        priceRootView.setVisibility(View.VISIBLE);
        noPlayChapterLayout.setVisibility(View.GONE);
    }

    /**
     * Makes the same visibility changes as showPriceRoot; callers use it on the bought and free
     * paths.
     */
    private void showPriceRootAlt() {
        priceFreeRootView.setVisibility(View.GONE);
        priceRootView.setVisibility(View.VISIBLE);
        noPlayChapterLayout.setVisibility(View.GONE);
    }

    /**
     * Locked-chapter layout: both price panels are hidden and only the locked panel stays visible.
     */
    private void showLockedLayout() {
        priceFreeRootView.setVisibility(View.GONE);
        priceRootView.setVisibility(View.GONE);
        noPlayChapterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The toolbar home arrow closes the page before the normal menu handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Titles shown on the tabs; index 1 may be replaced with the comment total through
     * setPageTitle.
     */
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private ChapterPagerAdapter pagerAdapter;

    /**
     * Binds the fragments to the ViewPager and tab strip and switches the bottom comment bar and
     * buy-all button with the selected tab.
     */
    private void initTabs() {
        pagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager());
        // The offscreen limit equals the fragment count, so every tab fragment stays alive and
        // keeps its state while the user switches tabs.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutPadding.adjustTabPadding(tabLayout);
        // On a comment fragment tab the comment bar appears only when showBottomComment allows it,
        // and it hides buy-all; on other tabs the comment bar hides and buy-all comes back if
        // showBuyAll is set, unless the chapter's course id is 1000.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment = tabFragments.get(tab.getPosition());
                if (fragment instanceof ClassDetailsCommentFragment) {
                    if (showBottomComment) {
                        bottomCommentLayout.setVisibility(View.VISIBLE);
                        if (showBuyAll) {
                            buyAllText.setVisibility(View.GONE);
                        }
                    } else {
                        bottomCommentLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomCommentLayout.setVisibility(View.GONE);
                    if (showBuyAll) {
                        if (chapterCourseId == 1000) {
                            buyAllText.setVisibility(View.GONE);
                        } else {
                            buyAllText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * 创建ViewModel
     */
    public ClassDetailsViewModel createViewModel() {
        // Gets the view model from the shared factory provider; getViewModel calls this.
        return ViewModelFactoryProvider.getFactory().getClassDetailsViewModel();
    }

    /**
     * Sets the player, the cover image and touPingLayout to half the screen height; used for audio
     * chapters. The casts require the player and touPingLayout to sit in LinearLayouts and the
     * cover image in a FrameLayout.
     */
    private void setHalfVideoHeight() {
        if (videoPlayerView != null) {
            ViewGroup.LayoutParams params = videoPlayerView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            layoutParams.height = screenHeight / 2;
            videoPlayerView.setLayoutParams(layoutParams);


            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) headImage.getLayoutParams();
            frameLayoutParams.height = screenHeight / 2;
            headImage.setLayoutParams(frameLayoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) touPingLayout.getLayoutParams();
            layoutParams1.height = screenHeight / 2;
            touPingLayout.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Sets the same three views to 9/16 of the screen height, and is skipped when the layout has
     * no player.
     */
    private void setVideoHeightRatio() {
        if (videoPlayerView != null) {
            ViewGroup.LayoutParams params = videoPlayerView.getLayoutParams();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            // Multiplying before dividing keeps integer precision: 2340 * 9 / 16 = 21060 / 16 =
            // 1316, while 9 / 16 alone would be 0 in integer math.
            layoutParams.height = screenHeight * 9 / 16;
            videoPlayerView.setLayoutParams(layoutParams);


            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) headImage.getLayoutParams();
            frameLayoutParams.height = screenHeight * 9 / 16;
            headImage.setLayoutParams(frameLayoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) touPingLayout.getLayoutParams();
            layoutParams1.height = screenHeight * 9 / 16;
            touPingLayout.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Central callback for every view model request, dispatched on the integer type: 13 course
     * details, 15 package details, 14 chapter details, 63 comment image upload, 17 comment or
     * like, 28 logged only, 31 collection toggle, 40 cart total, 39 add to cart, 56 chapter list,
     * 61 share detail, 1002 homework, 75 play auth, 77 play URLs. Each branch casts data to the
     * bean that request returns.
     */
    @Override
    public void loadSuccess(int type, Object data) {
        // Course result: on errCode 0 it sets courseType 1, replaces classId with the course id,
        // picks the bar and price layout from course type and access, fills the intro tab and the
        // horizontal chapter list, and loads the cover and share thumbnail.
        if (type == 13) {
            setHeadTitle("");
            courseDetails = (CourseDetailsBean) data;
            // Only errCode 0 fills the page; any other code shows the server message and the error
            // view.
            if (0 == courseDetails.getErrCode()) {
                distributionStatus = courseDetails.getDistributionStatus();
                shareImageUrl = courseDetails.getCourseInfoEntity().getCourseimgurl();
                classId = courseDetails.getCourseInfoEntity().getId();
                courseType = 1;

                if (courseDetails.getCourseInfoEntity() != null) {
                    if (courseDetails.getCourseInfoEntity().getLabel() != null && !TextUtils.isEmpty(courseDetails.getCourseInfoEntity().getLabel())) {
                        notifyText.setVisibility(View.VISIBLE);
                        notifyText.setText(courseDetails.getCourseInfoEntity().getLabel());
                    }
                }

                // Only course type 2 can show the buy bar, and only when access is -1; a bought
                // type 2 course gets the "to listen" link instead, and every other course type
                // gets neither.
                if (courseDetails.getCourseInfoEntity().getCoursetype() == 2) {
                    if (courseDetails.getAccess() == -1) {
                        showBottomBar();
                        showPriceRoot();
                        bottomToListenerText.setVisibility(View.GONE);
                    } else {
                        hideBottomBar();
                        showPriceRootAlt();
                        bottomToListenerText.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideBottomBar();
                    showPriceRootAlt();
                    bottomToListenerText.setVisibility(View.GONE);
                }
                // A course page always shows the cover image, never the player.
                showCoverView();
                ClassIntroduceFragment introduceFragment = (ClassIntroduceFragment) tabFragments.get(0);
                introduceFragment.setMessage(courseDetails.getCourseInfoEntity().getCoursedetails(),
                        courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakerdesc(),
                        "", "", "", 0, null);
                introduceFragment.setNotify(courseDetails.getAndroid_notice());
                bindCourseInfo(courseDetails);
                ImageUtils.loadClassImage(this, courseDetails.getCourseInfoEntity().getCourseimgurl(), headImage);
                loadShareThumb(AppPreferences.getHostImg(this) + courseDetails.getCourseInfoEntity().getCourseimgurl());
                statusLayoutManager.showSuccessLayout();
                // The mind-map entry depends on chapterDetails, which is null on a course page
                // unless a chapter result was received earlier, so it is normally hidden here.
                if (chapterDetails == null || TextUtils.isEmpty(chapterDetails.getCourseChapterEntity().getMindMap())) {
                    mp3ThinkLayout.setVisibility(View.GONE);
                } else {
                    mp3ThinkLayout.setVisibility(View.VISIBLE);
                }
                // A new adapter is created on every course result and given the access value,
                // which decides how chapter items are presented.
                DetailClassAdapter adapter = new DetailClassAdapter(this, this);
                recyclerView.setAdapter(adapter);
                adapter.setCourseDetails(courseDetails, courseDetails.getAccess());
                adapter.notifyDataSetChanged();
                // The header icon is only switched to the collected state here; a non-collected
                // value leaves it as it was.
                if (courseDetails.getCollection() == 1) {
                    headCollectionText.setBackgroundResource(R.mipmap.details_collection_icon_p);
                }
            } else {
                ToastUtil.showShortToast(courseDetails.getMsg());
                statusLayoutManager.showError();
            }
            // These run whether or not the course request succeeded: download, like and comment
            // entries never show on a course page.
            hideDownloadEntry();
            goodLayoutRoot.setVisibility(View.GONE);
            showBottomComment = false;
            bottomCommentLayout.setVisibility(View.GONE);

        } else if (type == 15) {
            // Package result: unlike the course branch, the label is read before errCode is
            // checked, and the download entry and normal price panel are set up front.
            hideDownloadEntry();
            showPriceRoot();
            setHeadTitle("");
            packageDetails = (CoursePackageDetailsBean) data;
            courseType = 3;
            // The label banner is shown only for a non-empty label; it is never hidden again here.
            if (packageDetails.getVipCardEntity() != null) {
                if (packageDetails.getVipCardEntity().getLabel() != null && !TextUtils.isEmpty(packageDetails.getVipCardEntity().getLabel())) {
                    notifyText.setVisibility(View.VISIBLE);
                    notifyText.setText(packageDetails.getVipCardEntity().getLabel());
                }
            }

            // On success: packages bought (access other than -1) hide the buy bar and show the "to
            // listen" link; unbought packages show the bar.
            if (0 == packageDetails.getErrCode()) {
                distributionStatus = packageDetails.getDistributionStatus();
                shareImageUrl = packageDetails.getVipCardEntity().getCardimg();
                classId = packageDetails.getVipCardEntity().getId();
                if (packageDetails.getAccess() == -1) {//课程/套餐-未购买
                    showBottomBar();
                    bottomToListenerText.setVisibility(View.GONE);
                } else {
                    hideBottomBar();
                    bottomToListenerText.setVisibility(View.VISIBLE);
                }
                showCoverView();
                // Index 1 of getSpeakerNames holds the joined speaker descriptions, which become
                // the intro tab's speaker text.
                String[] strings = getSpeakerNames();

                ClassIntroduceFragment introduceFragment = (ClassIntroduceFragment) tabFragments.get(0);
                introduceFragment.setMessage(packageDetails.getVipCardEntity().getCarddetail(), strings[1],
                        "", "", "", 0, null);
                introduceFragment.setNotify(packageDetails.getAndroid_notice());
                // As on the course page, the mind-map entry depends on a previously loaded
                // chapter.
                if (chapterDetails == null || TextUtils.isEmpty(chapterDetails.getCourseChapterEntity().getMindMap())) {
                    mp3ThinkLayout.setVisibility(View.GONE);
                } else {
                    mp3ThinkLayout.setVisibility(View.VISIBLE);
                }
                ImageUtils.loadClassImage(this, packageDetails.getVipCardEntity().getCardimg(), headImage);
                loadShareThumb(AppPreferences.getHostImg(this) + packageDetails.getVipCardEntity().getCardimg());

                bindPackageInfo(packageDetails);
                statusLayoutManager.showSuccessLayout();
            } else {
                ToastUtil.showShortToast(packageDetails.getMsg());
                statusLayoutManager.showError();
            }
            // As for courses, a package page never shows the like or comment entries, whatever the
            // request outcome.
            goodLayoutRoot.setVisibility(View.GONE);
            showBottomComment = false;
            bottomCommentLayout.setVisibility(View.GONE);

        } else if (type == 14) {
            // Chapter result, also received again on every chapter switch: it stores identifiers
            // for buy-all, requests homework and (once) the chapter list, then picks between the
            // playable layout and the locked layout from chapter type and access, sets the player
            // source, and fills the intro tab and prices.
            setHeadTitle("");
            // chapterDetails and courseType are replaced before errCode is checked, so a failed
            // result still becomes the current chapter bean.
            chapterDetails = (ChapterDetailsBean) data;
            courseType = 2;
            bottomToListenerText.setVisibility(View.GONE);
            if (0 == chapterDetails.getErrCode()) {
                if (null != chapterDetails) {
                    // The chapter's course id, gift flag and real-course fields feed the buy-all
                    // button text and its target in the click handler.
                    distributionStatus = chapterDetails.getDistributionStatus();
                    LogUtils.logInfo("视频封面freeclassdetailsplaylistactivity》》" + chapterDetails.getCourseChapterEntity().getImgpath());
                    shareImageUrl = chapterDetails.getCourseChapterEntity().getImgpath();
                    chapterCourseId = chapterDetails.getCourseChapterEntity().getCourseid();
                    isBigGift = chapterDetails.getCourseChapterEntity().getIsBigGift();
                    realCourseId = chapterDetails.getCourseChapterEntity().getRealCourseId();
                    realCourseFlag = chapterDetails.getRealCourseFlag();
                    // Homework is requested for every chapter shown; its answer is type 1002,
                    // stored in doTaskBean.
                    if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {
                        ((ClassDetailsViewModel) mViewModel).loadTaskInfo(chapterDetails.getCourseChapterEntity().getId());
                    }
                    // Requests the chapter list only the first time; its answer is type 56, which
                    // sets chapterIndex and fills chapterIds.
                    if (needLoadChapterList && mViewModel != null) {
                        needLoadChapterList = false;
                        ((ClassDetailsViewModel) mViewModel).loadFreeChapterList("" + chapterDetails.getCourseChapterEntity().getCourseid());
                    }

                    int great = chapterDetails.getGreat();
                    // Both collection icons switch to the collected state only when the flag is 1;
                    // the reset to the plain icons happens in the type 31 branch.
                    if (chapterDetails.getCollection() == 1) {
                        collectionIcon.setBackgroundResource(R.mipmap.charper_collection_p);
                        noPlayChapterCollectionIcon.setBackgroundResource(R.mipmap.charpter_no_collection_p);
                    }
                    // classId becomes the shown chapter's id, so collection, sharing, comments,
                    // study-time reports and the error retry all target this chapter.
                    classId = chapterDetails.getCourseChapterEntity().getId();
                    if (videoPlayerView != null) {
                        if (chapterDetails.getCourseChapterEntity() != null) {
                            // The cover URI is the CDN prefix followed by the chapter's image
                            // path, set only when the path exists.
                            if (chapterDetails.getCourseChapterEntity().getImgpath() != null) {
                                videoPlayerView.setCoverUri(ApiConfig.cdnUrl + chapterDetails.getCourseChapterEntity().getImgpath());
                            }
                        }
                    }
                    // videoTime is copied from the result; PlayerStateListener reads the resume
                    // point from chapterDetails itself.
                    videoTime = chapterDetails.getVideoTime();
                    if (videoPlayerView != null) {
                        // The resume prompt from the previous chapter is hidden;
                        // PlayerStateListener shows it again for this chapter if it has a saved
                        // position.
                        videoPlayerView.getLlRootHistory().setVisibility(View.GONE);
                    }
                    // Chapter type 2 needs access 1 to play; access of any other value leads to
                    // the locked layout below. Other chapter types always take the playable branch
                    // further down.
                    if (chapterDetails.getCourseChapterEntity().getChaptertype() == 2) {
                        buyAllText.setVisibility(View.GONE);
                        showBuyAll = false;
                        // Bought or free chapter: buy-all shows only when courseFlag is -1, and
                        // the download, like, play list and timer entries become available.
                        if (chapterDetails.getAccess() == 1) {
                            if (chapterDetails.getCourseFlag() == -1) {
                                buyAllText.setVisibility(View.VISIBLE);
                                showBuyAll = true;
                            }
                            showDownloadEntry();
                            goodLayoutRoot.setVisibility(View.VISIBLE);
                            showPriceRootAlt();
                            hideBottomBar();
                            // An empty video path keeps the cover image and sets no player source.
                            if (chapterDetails.getCourseChapterEntity().getVideopath().isEmpty()) {//没有视频地址
                                showCoverView();
                            } else {
                                LogUtils.logInfo("视频地址classdetailsplaylistactivity》》" + chapterDetails.getCourseChapterEntity().getVideopath());
                                // The full CDN URL is kept in fullVideoUrl, and the play URL list
                                // is requested (answer type 77) before the player branch is
                                // chosen.
                                fullVideoUrl = ApiConfig.cdnUrl + (chapterDetails.getCourseChapterEntity().getVideopath());
                                ((ClassDetailsViewModel) mViewModel).GetVideoPlayUrl(ECApplication.getInstance().getToken(), chapterDetails.getCourseChapterEntity().getVideoId());
                                showVideoView();
                                // Audio branch: the layout is shrunk to half height and locked to
                                // portrait, casting and screen-mode buttons are hidden, and
                                // playback is handed to the background audio page for classId
                                // before this page finishes.
                                if (chapterDetails.getCourseChapterEntity().getVideopath().contains("") || chapterDetails.getCourseChapterEntity().getVideopath().contains("")) {
                                    setHalfVideoHeight();
                                    isMp3 = true;
                                    if (videoPlayerView != null) {
                                        videoPlayerView.setIsMP3(true);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                        videoPlayerView.getTouPingImage().setVisibility(View.GONE);
                                        videoPlayerView.getScreenModeIv().setVisibility(View.GONE);
                                        showCoverView();
                                        ActivityNavigator.startBackgroundPlayMP3(this, classId);
                                        finish();
                                    }
                                } else {
                                    // Video branch: the application-wide AliPlayer is paused
                                    // first, then the page returns to the 9:16 layout and video
                                    // mode.
                                    ECApplication.getInstance().getAliPlayer().pause();
                                    setVideoHeightRatio();
                                    isMp3 = false;
                                    if (videoPlayerView != null) {
                                        videoPlayerView.setIsMP3(false);
                                        // Play type 1 plays a direct CDN URL, and the quality
                                        // button is hidden because a single URL offers no
                                        // alternatives; other play types fetch a play auth for the
                                        // video id, answered as type 75.
                                        if (chapterDetails.getCourseChapterEntity().getPlayType() == 1) {
                                            videoPlayerView.getLargeQualityTv().setVisibility(View.INVISIBLE);
                                            setUrlSource(chapterDetails.getCourseChapterEntity().getVideopath(),
                                                    chapterDetails.getCourseChapterEntity().getChaptername());

                                        } else {
                                            videoPlayerView.getLargeQualityTv().setVisibility(View.VISIBLE);
                                            requestVideoPlayAuth(chapterDetails.getCourseChapterEntity().getVideoId());
                                        }
                                        // While casting, the new source is loaded but the local
                                        // view is hidden behind touPingLayout and paused.
                                        if (castDevice != null && castingActive) {
                                            videoPlayerView.setVisibility(View.GONE);
                                            touPingLayout.setVisibility(View.VISIBLE);
                                            if (videoPlayerView != null) {
                                                videoPlayerView.pause();
                                            }
                                        }
                                    }
                                }

                            }
                            // Rebinds the download entry and enables the comment bar, play list
                            // and timer for the playable chapter.
                            bindDownloadEntry(chapterDetails);
                            showBottomComment = true;
                            playListLayoutRoot.setVisibility(View.VISIBLE);//播放列表
                            timerLayoutRoot.setVisibility(View.VISIBLE);//定时
                            priceLayout.setVisibility(View.GONE);
                            noPlayChapterTitleLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Locked chapter: cover and buy bar are shown, and every
                            // playback-related entry and the comment bar are hidden.
                            hideDownloadEntry();
                            showLockedLayout();
                            showBottomBar();
                            showCoverView();
                            goodLayoutRoot.setVisibility(View.VISIBLE);
                            showBottomComment = false;
                            bottomCommentLayout.setVisibility(View.GONE);
                            playListLayoutRoot.setVisibility(View.GONE);
                            timerLayoutRoot.setVisibility(View.GONE);
                            priceLayout.setVisibility(View.GONE);
                            noPlayChapterTitleLayout.setVisibility(View.GONE);
                            shareCollectionLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Chapters of other types: buy-all appears unless courseFlag is 1, and the
                        // playable layout is always used.
                        if (chapterDetails.getCourseFlag() == 1) {
                            buyAllText.setVisibility(View.GONE);
                            showBuyAll = false;
                        } else {
                            buyAllText.setVisibility(View.VISIBLE);
                            showBuyAll = true;
                        }
                        showDownloadEntry();

                        showPriceRootAlt();
                        hideBottomBar();
                        // Usually a no-op: the flag was already cleared above, so the list is
                        // still requested only once.
                        if (needLoadChapterList && mViewModel != null) {
                            needLoadChapterList = false;
                            ((ClassDetailsViewModel) mViewModel).loadFreeChapterList("" + chapterDetails.getCourseChapterEntity().getCourseid());
                        }
                        if (chapterDetails.getCourseChapterEntity().getVideopath().isEmpty()) {//没有视频地址
                            showCoverView();
                        } else {
                            LogUtils.logInfo("视频地址classdetailsplaylistactivity》》" + chapterDetails.getCourseChapterEntity().getVideopath());
                            fullVideoUrl = ApiConfig.cdnUrl + (chapterDetails.getCourseChapterEntity().getVideopath());

                            ((ClassDetailsViewModel) mViewModel).GetVideoPlayUrl(ECApplication.getInstance().getToken(), chapterDetails.getCourseChapterEntity().getVideoId());
                            showVideoView();

                            if (chapterDetails.getCourseChapterEntity().getVideopath().contains("") || chapterDetails.getCourseChapterEntity().getVideopath().contains("")) {
                                setHalfVideoHeight();
                                isMp3 = true;
                                if (videoPlayerView != null) {
                                    videoPlayerView.setIsMP3(true);
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    videoPlayerView.getTouPingImage().setVisibility(View.GONE);
                                    videoPlayerView.getScreenModeIv().setVisibility(View.GONE);
                                    showCoverView();
                                    ActivityNavigator.startBackgroundPlayMP3(this, classId);
                                    finish();
                                }
                            } else {
                                ECApplication.getInstance().getAliPlayer().pause();
                                setVideoHeightRatio();
                                isMp3 = false;
                                if (videoPlayerView != null) {
                                    videoPlayerView.setIsMP3(false);
                                    if (chapterDetails.getCourseChapterEntity().getPlayType() == 1) {
                                        videoPlayerView.getLargeQualityTv().setVisibility(View.INVISIBLE);
                                        setUrlSource(chapterDetails.getCourseChapterEntity().getVideopath(),
                                                chapterDetails.getCourseChapterEntity().getChaptername());
                                    } else {
                                        videoPlayerView.getLargeQualityTv().setVisibility(View.VISIBLE);
                                        requestVideoPlayAuth(chapterDetails.getCourseChapterEntity().getVideoId());
                                    }
                                    if (castDevice != null && castingActive) {
                                        videoPlayerView.setVisibility(View.GONE);
                                        touPingLayout.setVisibility(View.VISIBLE);
                                        if (videoPlayerView != null) {
                                            videoPlayerView.pause();
                                        }
                                    }
                                }
                            }
                        }
                        bindDownloadEntry(chapterDetails);
                        showBottomComment = true;
                        playListLayoutRoot.setVisibility(View.VISIBLE);//播放列表
                        timerLayoutRoot.setVisibility(View.VISIBLE);//定时
                        priceLayout.setVisibility(View.GONE);
                    }
                    // Course id 1000 keeps buy-all hidden; otherwise a bought big-gift chapter
                    // always shows it.
                    if (chapterCourseId == 1000) {
                        buyAllText.setVisibility(View.GONE);
                    } else {
                        //小节是大礼包课程，并且已购买了，才显示
                        if (isBigGift == 1 && chapterDetails.getAccess() == 1) {
                            // realCourseFlag -1 gets one label and any other value gets the "view
                            // the whole course" label.
                            if (realCourseFlag == -1) {
                                buyAllText.setText("");
                            } else {
                                buyAllText.setText("查看整套课程");
                            }
                            buyAllText.setVisibility(View.VISIBLE);
                            showBuyAll = true;
                        }
                    }
                    // The intro tab gets the chapter description, speaker text, purchase notes,
                    // group info and the access value.
                    ClassIntroduceFragment introduceFragment = (ClassIntroduceFragment) tabFragments.get(0);
                    introduceFragment.setMessage(chapterDetails.getCourseChapterEntity().getChapterdesc(),
                            chapterDetails.getCourseChapterEntity().getWfSpeakerEntity().getSpeakerdesc(),
                            chapterDetails.getCourseChapterEntity().getPurchaseInstructions(),
                            chapterDetails.getCourseChapterEntity().getWxGroupInfo(),
                            "", chapterDetails.getAccess(), null);
                    introduceFragment.setNotify(chapterDetails.getAndroid_notice());
                    if (TextUtils.isEmpty(chapterDetails.getCourseChapterEntity().getMindMap())) {
                        mp3ThinkLayout.setVisibility(View.GONE);
                    } else {
                        mp3ThinkLayout.setVisibility(View.VISIBLE);
                    }
                    ImageUtils.loadClassImage(this, chapterDetails.getCourseChapterEntity().getImgpath(), headImage);
                    loadShareThumb(AppPreferences.getHostImg(this) + chapterDetails.getCourseChapterEntity().getImgpath());
                    bindChapterInfo(chapterDetails);

                    // Sets tab 1's title to the comment count; with the single chapter tab built
                    // by initIntentData the index is out of range and setPageTitle leaves the
                    // titles unchanged.
                    pagerAdapter.setPageTitle(1, "" + chapterDetails.getCommentTotal() + "");
                    statusLayoutManager.showSuccessLayout();

                }
            } else {
                // On errCode other than 0 the server message is shown with the error view; the
                // stored chapterDetails is still the failed result.
                ToastUtil.showShortToast(chapterDetails.getMsg());
                statusLayoutManager.showError();
            }
        } else if (type == 63) {
            // Upload results fill URL slots in arrival order: the first success goes to slot 1,
            // the next to slot 2, then slot 3.
            CommentImageUploadBean uploadBean = (CommentImageUploadBean) data;
            if (0 == uploadBean.getErrCode()) {
                // Example with two images: the first result fills slot 1, but count 2 needs slot
                // 2, so nothing is posted; the second result fills slot 2 and the comment is
                // posted with imagePath1 = url1 and imagePath2 = "url1;url2".
                if (TextUtils.isEmpty(commentImageUrl1)) {
                    commentImageUrl1 = uploadBean.getCommentImage();
                } else if (TextUtils.isEmpty(commentImageUrl2)) {
                    commentImageUrl2 = uploadBean.getCommentImage();
                } else if (TextUtils.isEmpty(commentImageUrl3)) {
                    commentImageUrl3 = uploadBean.getCommentImage();
                }
                // With one image the single URL is passed as both image arguments; with two or
                // three, the second argument is all URLs joined by semicolons.
                if (commentImageCount == 1 && !TextUtils.isEmpty(commentImageUrl1)) {
                    String imagePath1 = commentImageUrl1;
                    ((ClassDetailsViewModel) mViewModel).commentOrLike("" + chapterDetails.getCourseChapterEntity().getId(), "2", commentContent, imagePath1, imagePath1);
                } else if (commentImageCount == 2 && !TextUtils.isEmpty(commentImageUrl2)) {
                    String imagePath1 = commentImageUrl1;
                    String imagePath2 = commentImageUrl1 + ";" + commentImageUrl2;
                    ((ClassDetailsViewModel) mViewModel).commentOrLike("" + chapterDetails.getCourseChapterEntity().getId(), "2", commentContent, imagePath1, imagePath2);
                } else if (commentImageCount == 3 && !TextUtils.isEmpty(commentImageUrl3)) {
                    String imagePath1 = commentImageUrl1;
                    String imagePath2 = commentImageUrl1 + ";" + commentImageUrl2 + ";" + commentImageUrl3;
                    ((ClassDetailsViewModel) mViewModel).commentOrLike("" + chapterDetails.getCourseChapterEntity().getId(), "2", commentContent, imagePath1, imagePath2);
                }

            } else {
                ToastUtil.showShortToast(uploadBean.getMsg());
            }
        } else if (type == 17) {
            // Reply to commentOrLike; isCommentSubmitted, set when a comment is written and
            // cleared by the like tap, picks which toast is shown.
            SimpleBean simpleBean = (SimpleBean) data;
            if (0 == simpleBean.getErrCode()) {
                if (isCommentSubmitted) {
                    ToastUtil.showShortToast("");
                } else {
                    ToastUtil.showShortToast("");
                }
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        } else if (type == 28) {
            SimpleBean simpleBean = (SimpleBean) data;
            if (0 == simpleBean.getErrCode()) {
                LogUtils.logInfo("");
            } else {
                LogUtils.logInfo("" + simpleBean.getMsg());
            }
        } else if (type == 31) {
            // Collection toggle reply: 0 puts all three icons back to the plain state, any other
            // value sets them to collected.
            AddCollectionBean addCollectionBean = (AddCollectionBean) data;
            if (addCollectionBean.getErrCode() == 0) {
                if (addCollectionBean.getCollection() == 0) {
                    collectionIcon.setBackgroundResource(R.mipmap.charper_collection);
                    headCollectionText.setBackgroundResource(R.mipmap.details_collection_icon);
                    noPlayChapterCollectionIcon.setBackgroundResource(R.mipmap.charpter_no_collection);
                    ToastUtil.showShortToast("");
                } else {
                    collectionIcon.setBackgroundResource(R.mipmap.charper_collection_p);
                    headCollectionText.setBackgroundResource(R.mipmap.details_collection_icon_p);
                    noPlayChapterCollectionIcon.setBackgroundResource(R.mipmap.charpter_no_collection_p);
                    ToastUtil.showShortToast("");
                }
            } else {
                ToastUtil.showShortToast("" + addCollectionBean.getMsg());
            }
        } else if (type == 40) {
            SimpleBean simpleBean = (SimpleBean) data;
            // A total of 0 hides the cart badge; any other total is shown as its number.
            if (0 == simpleBean.getErrCode()) {
                if (simpleBean.getTotal() == 0) {
                    cartNumText.setVisibility(View.GONE);
                } else {
                    cartNumText.setText("" + simpleBean.getTotal());
                    cartNumText.setVisibility(View.VISIBLE);
                }
            } else {
                LogUtils.logInfo("" + simpleBean.getMsg());
            }
        } else if (type == 39) {
            SimpleBean simpleBean = (SimpleBean) data;
            if (0 == simpleBean.getErrCode()) {
                // A successful add records the analytics event and refreshes the cart total, whose
                // answer is type 40.
                MobclickAgent.onEvent(this, "GF_addCart");
                ToastUtil.showShortToast("已加入购物车");

                ((ClassDetailsViewModel) mViewModel).getCartTotal();
            } else {
                ToastUtil.showShortToast("" + simpleBean.getMsg());
            }
        } else if (type == 56) {
            // Finds the position of the current chapter in the list. Example: ids [11, 12, 13]
            // with classId 12 give chapterIndex 1 and chapterIds [11, 12, 13].
            chapterListBean = (CourseChapterListBean1) data;
            if (chapterListBean.getErrCode() == 0) {
                if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                    for (int i = 0; i < chapterListBean.getCourseChapterList().size(); i++) {
                        if (chapterListBean.getCourseChapterList().get(i).getId() == classId) {
                            chapterIndex = i;
                            break;
                        }
                    }
                }
            }
            // Ids are appended whenever the list is present, even when errCode is not 0; because
            // the list is requested once, chapterIds is filled once.
            if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                for (int i = 0; i < chapterListBean.getCourseChapterList().size(); i++) {
                    chapterIds.add(chapterListBean.getCourseChapterList().get(i).getId());
                }
            }
        } else if (type == 61) {
            // Server share settings; when they carry an image, the share thumbnail is reloaded
            // from it and replaces the detail image.
            shareDetail = (ShareDetailBean) data;
            if (shareDetail != null) {
                if (shareDetail.getShare() != null) {
                    loadShareThumb(AppPreferences.getHostImg(this) + shareDetail.getShare().getImages());
                }
            }
        } else if (type == 1002) {
            // Stores homework info; a null payload keeps the previous value.
            if (data != null) {
                doTaskBean = (DoTaskBean) data;
            }
        } else if (type == 75) {
            // Play auth answer: the auth string goes into a VidAuth together with the videoId
            // stored by requestVideoPlayAuth.
            if (data != null && data instanceof VideoVidBean) {
                VideoVidBean bean = (VideoVidBean) data;
                setVidAuthSource("" + bean.getPlayAuthData().getRequestId(), bean.getPlayAuthData().getPlayAuth());
            }
        } else if (type == 77) {
            // Stores the play URL list for QualityChangeListener.
            if (data != null && data instanceof VideoPlayUrlBean) {
                VideoPlayUrlBean bean = (VideoPlayUrlBean) data;
                videoPlayUrlBean = bean;
                if (videoPlayUrlBean != null && videoPlayUrlBean.getPlayUrlData() != null) {
                    videoPlayUrlBean.getPlayUrlData().size();
                }
            }
        }
    }

    /**
     * Last play-URL answer (type 77), null until one arrives.
     */
    private VideoPlayUrlBean videoPlayUrlBean;

    /**
     * Shows the resume prompt for a saved position given in seconds. Example: 95 shows the
     * formatted time and, when tapped, seeks to 95 * 1000 = 95000 milliseconds. Values of 0 or
     * less do nothing.
     */
    private void showHistoryPrompt(int currentTime) {
        if (currentTime > 0) {
            LogUtils.logDebugWithTag("tag", "mVideoTime = " + currentTime * 1000);
            if (videoPlayerView != null) {
                videoPlayerView.getLlRootHistory().setVisibility(View.VISIBLE);
                if (videoPlayerView.getLlRootHistory().getVisibility() == View.VISIBLE) {
                    videoPlayerView.getTvHistoryContent().setText("记忆您上次看到" + TimeUtils.formatTime((long) currentTime));
                    // Listeners are replaced on each call, so the prompt always acts on the latest
                    // saved position.
                    videoPlayerView.getTvHistoryPlay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoPlayerView.getLlRootHistory().setVisibility(View.GONE);
                            videoPlayerView.seekTo(currentTime * 1000);
                        }
                    });
                    videoPlayerView.getIvHistoryClose().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoPlayerView.getLlRootHistory().setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                videoPlayerView.getLlRootHistory().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilt on each tap of the download entry.
     */
    private DownloadListPopup downloadListPopup;

    /**
     * Installs the download tap handler; the popup opens only after the chapter list has arrived,
     * and gets the 3G/4G download flag, popupHeight, the member VIP type and the chapter's course
     * id.
     */
    public void bindDownloadEntry(ChapterDetailsBean chapterDetails) {
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chapterListBean != null) {
                    downloadListPopup = new DownloadListPopup(ChapterDetailNoBuyActivity.this, is34GDownloadEnabled, chapterListBean,
                            popupHeight, memberVipType, chapterCourseId);
                    downloadListPopup.showBottom(R.layout.activity_class_details);
                }
            }
        });

    }

    /**
     * Failure callback: types 57 and 61 fail quietly, every other type shows its message. The
     * three detail types switch to the error view, which offers a retry, and type 1002 dismisses
     * the loading dialog.
     */
    @Override
    public void loadFailure(int type, String errorMsg) {
        if (type != 57 && type != 61) {
            ToastUtil.showShortToast(errorMsg);
        }
        if (type == 14 || type == 15 || type == 13) {
            statusLayoutManager.showError();
        } else if (type != 57 && type != 61 && type == 1002) {
            loadingDialog.dismiss();
        }
    }

    // 把标题、讲师、价格等数据绑定到界面
    private void bindPriceViews() {
        // Writes the title, description, speaker, counts and prices collected by bindCourseInfo,
        // bindPackageInfo or bindChapterInfo into the views, so those fields must be set before
        // this runs.
        classTitleText.setText(courseTitle);
        classDescText.setText(courseDesc);
        classSpeakText.setText("" + speakerName);
        noPlayChapterSpeakerText.setText(speakerName);
        noPlayChapterNumText.setText("" + playTotal + "");


        // Chapters show the play count with its icon, other items show the sales number.
        if (classType == 1) {
            classSaleText.setText("" + playTotal);
            playNumIcon.setVisibility(View.VISIBLE);
        } else {
            classSaleText.setText("" + saleNumber);
            playNumIcon.setVisibility(View.GONE);
        }
        classNewPriceText.setText("" + currentPrice);
        classOldPriceText.setText("" + originalPrice);
        cartOldPriceText.setText("" + originalPrice);
        classItemPriceText.setText("" + currentPrice);
        timeClassOldPriceText.setText("" + originalPrice);
        classTimeCountText.setText("" + chapterCount + "");

        cartNewPriceText.setText("" + currentPrice);
        // setFlags replaces the paint's whole flag set with strike-through only, so anti-aliasing
        // is turned back on for the same three views below.
        classOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cartOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        timeClassOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //设置中划线并加清晰
        timeClassOldPriceText.getPaint().setAntiAlias(true);
        // Anti-aliasing is restored on the cart and header old prices as well.
        cartOldPriceText.getPaint().setAntiAlias(true);
        classOldPriceText.getPaint().setAntiAlias(true);
        classSaleFreeText.setText("" + playTotal);
        // Course type 1 hides the old price and the currency view and clears the item price text.
        if (courseDetails != null && courseDetails.getCourseInfoEntity() != null) {
            if (courseDetails.getCourseInfoEntity().getCoursetype() == 1) {
                classItemPriceText.setText("");
                TextView moneyText = findViewById(R.id.money);

                moneyText.setVisibility(View.GONE);
                classOldPriceText.setVisibility(View.GONE);
            }
        }

        // The "to listen" link shows for bought courses and for course type 1; without a course
        // bean its visibility is left as the caller set it.
        if (courseDetails != null && courseDetails.getCourseInfoEntity() != null) {
            if (courseDetails.getAccess() == 1 || courseDetails.getCourseInfoEntity().getCoursetype() == 1) {
                bottomToListenerText.setVisibility(View.VISIBLE);
            } else {
                bottomToListenerText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the flash-sale and discount views and copies the course's title, speaker, sales and
     * prices into the fields bindPriceViews reads; a course with status 3 gets grey buttons.
     */
    public void bindCourseInfo(CourseDetailsBean courseDetails) {
        classTitleName.setText("");
        classContentName.setText("");
        // With no flash-sale entity both the sale panel and its type label are hidden.
        flashSale = courseDetails.getCourseInfoEntity().getFlashSaleEntity();
        if (flashSale == null) {
            rushBuyLayout.setVisibility(View.GONE);
        } else {
            rushBuyLayout.setVisibility(View.VISIBLE);
        }
        if (flashSale != null) {//有活动
            classItemType.setVisibility(View.VISIBLE);
            // Activity type 1 shows only the time panel and stores the parsed end time in the
            // entity.
            if (flashSale.getActivityType() == 1) {//限时抢购
                rushBuyTimeLayout.setVisibility(View.VISIBLE);
                rushBuyManyLayout.setVisibility(View.GONE);
                long endTimeMillis = TimeUtils.parseToMillis(flashSale.getEndTime());
                flashSale.setCountTime(endTimeMillis);
            } else if (flashSale.getActivityType() == 2) {//满人开团
                // Activity type 2 shows the sold count over the presale target; for example 37
                // sold of 100 fills the bar to 37/100.
                rushBuyTimeLayout.setVisibility(View.GONE);
                rushBuyManyLayout.setVisibility(View.VISIBLE);
                manyBuyText.setText(flashSale.getSoldNumber() + "");
                statusProgressBar.setMax(flashSale.getPresellNumber());
                statusProgressBar.setProgress(flashSale.getSoldNumber());
            } else {//都有
                // Any other activity type shows both panels and sets both the progress and the end
                // time.
                rushBuyTimeLayout.setVisibility(View.VISIBLE);
                rushBuyManyLayout.setVisibility(View.VISIBLE);
                manyBuyText.setText(flashSale.getSoldNumber() + "");
                statusProgressBar.setMax(flashSale.getPresellNumber());
                statusProgressBar.setProgress(flashSale.getSoldNumber());
                long endTimeMillis = TimeUtils.parseToMillis(flashSale.getEndTime());
                flashSale.setCountTime(endTimeMillis);
            }
            classItemType.setText(flashSale.getActivityTypeName());
        } else {//无活动
            classItemType.setVisibility(View.GONE);
        }

        // The discount text panel shows only when the course has activity info.
        if (courseDetails.getActivityInfo() != null) {
            fullJianLayout.setVisibility(View.VISIBLE);
            fullJianText.setText(courseDetails.getActivityInfo());

        } else {
            fullJianLayout.setVisibility(View.GONE);
        }
        // These fields are read later by bindPriceViews and by the share dialog.
        chapterCount = courseDetails.getCourseInfoEntity().getChaptercount();
        courseTitle = courseDetails.getCourseInfoEntity().getCoursename();
        courseDesc = courseDetails.getCourseInfoEntity().getCoursedesc();
        speakerName = courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakername();
        saleNumber = "" + courseDetails.getCourseInfoEntity().getCoursesalenumber();
        // A null goods id is stored as "0".
        goodsId = courseDetails.getCourseInfoEntity().getGoodsid() == null ? "0" : "" + courseDetails.getCourseInfoEntity().getGoodsid();
        originalPrice = courseDetails.getCourseInfoEntity().getOrignalprice();
        currentPrice = courseDetails.getCourseInfoEntity().getActivityprice();
        // Status 3 greys out both buttons; any other status uses the active backgrounds and puts
        // the current price on the buy button.
        if (courseDetails.getCourseInfoEntity().getCoursestatus() == 3) {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_hui);
            cartBuyText.setText("");
            buyLayout.setBackgroundResource(R.drawable.bg_buy_hui9);
        } else {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_go);
            cartBuyText.setText("" + currentPrice + "");
            buyLayout.setBackgroundResource(R.drawable.bg_gradient_circle);
        }
        bindPriceViews();
    }

    private int videoViewWidth = 0;
    private TextView leboNameText;
    private TextView classContentName;
    private RelativeLayout touPingLayout;//投屏布局
    private TextView stopText;
    private TextView changeText;

    /**
     * Package version of the binding: the speaker name is the joined list from getSpeakerNames,
     * and status 2 greys out the buttons.
     */
    public void bindPackageInfo(CoursePackageDetailsBean packageDetails) {
        classTitleName.setText("");
        classContentName.setText("");
        courseTitle = packageDetails.getVipCardEntity().getCardname();
        courseDesc = packageDetails.getVipCardEntity().getCarddesc();
        // Index 0 holds the speaker names joined by commas.
        speakerName = getSpeakerNames()[0];
        saleNumber = "" + packageDetails.getVipCardEntity().getCardsalenumber();
        goodsId = "";
        originalPrice = packageDetails.getVipCardEntity().getCardorignalprice();
        currentPrice = packageDetails.getVipCardEntity().getCardprice();
        if (packageDetails.getVipCardEntity().getCardstatus() == 2) {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_hui);
            cartBuyText.setText("");
            buyLayout.setBackgroundResource(R.drawable.bg_buy_hui9);

        } else {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_go);
            cartBuyText.setText("" + currentPrice + "");
            buyLayout.setBackgroundResource(R.drawable.bg_gradient_circle);
        }
        bindPriceViews();
    }

    private String fullVideoUrl;

    /**
     * Chapter version of the binding: goodsId receives the chapter's great total, and status 3
     * greys out the buttons.
     */
    public void bindChapterInfo(ChapterDetailsBean chapterDetails) {
        courseTitle = chapterDetails.getCourseChapterEntity().getChaptername();
        courseDesc = chapterDetails.getCourseChapterEntity().getChaptersubtitle();
        speakerName = chapterDetails.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername();
        playTotal = "" + chapterDetails.getPlayTotal();
        goodsId = "" + chapterDetails.getGreatTotal();
        saleNumber = "" + chapterDetails.getCourseChapterEntity().getChaptersalenumber();
        originalPrice = chapterDetails.getCourseChapterEntity().getChapterorignalprice();
        currentPrice = chapterDetails.getCourseChapterEntity().getChapterprice();
        if (chapterDetails.getCourseChapterEntity().getChapterstatus() == 3) {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_hui);
            cartBuyText.setText("");
            buyLayout.setBackgroundResource(R.drawable.bg_buy_hui9);
        } else {
            addCartLayout.setBackgroundResource(R.drawable.bg_buy_go);
            cartBuyText.setText("" + currentPrice + "");
            buyLayout.setBackgroundResource(R.drawable.bg_gradient_circle);
        }
        bindPriceViews();
    }

    /**
     * Set true when a comment is written and false when the like entry is tapped; the type 17
     * reply uses it to choose its toast.
     */
    private boolean isCommentSubmitted = false;

    /**
     * Only the like entry uses this shared listener; it clears the comment flag and then opens the
     * homework.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.good_ll) {
            isCommentSubmitted = false;
            openCourseWork();
        }
    }

    @Override
    public void onCustomerChildClick(View view) {
    }

    /**
     * The empty view and the error view both retry by sending the details request again.
     */
    @Override
    public void onEmptyChildClick(View view) {
        reloadDetails();
    }

    @Override
    public void onErrorChildClick(View view) {
        reloadDetails();
    }

    /**
     * Joins the first course speaker of every package teacher group. Each name is put in front of
     * the previous ones, and the final trailing comma is cut off: groups A then B give "A," then
     * "B,A," and finally "B,A". Descriptions are joined the same way with three spaces. Requires
     * packageDetails and at least one relation per group.
     */
    public String[] getSpeakerNames() {
        String speakerName = "";
        String speakerDesc = "";
        for (CoursePackageDetailsBean.VipteacherListBean teacherListBean : packageDetails.getVipteacherList()) {
            String name = teacherListBean.getCardCourseRelationList().get(0).getCourseInfoEntity().getSpeakerEntity().getSpeakername();
            String desc = teacherListBean.getCardCourseRelationList().get(0).getCourseInfoEntity().getSpeakerEntity().getSpeakerdesc();
            speakerName = name + "," + speakerName;
            speakerDesc = desc + "   " + speakerDesc;
        }
        return new String[]{speakerName.isEmpty() ? "" : speakerName.substring(0, speakerName.length() - 1), speakerDesc};
    }

    /**
     * Handles a tap in the horizontal chapter list. A chapter with no video path opens the test
     * page; one that belongs to the user or has chapter type 1 opens the player page directly; any
     * other chapter opens a new details page.
     */
    @Override
    public void classItemOnclick(Object data) {

        if (data instanceof CourseDetailsBean.ChapterlistBean) {
            CourseDetailsBean.ChapterlistBean chapterlistBean = (CourseDetailsBean.ChapterlistBean) data;
            int chaptertype = chapterlistBean.getChaptertype();
            int forignid = chapterlistBean.getId();
            if (TextUtils.isEmpty(chapterlistBean.getVideopath())) {
                ActivityNavigator.startTestQuestions(this, forignid, 1);
            } else {
                // Among playable chapters, the path check sends audio to the background audio page
                // and everything else to the video page.
                if (chapterlistBean.getBelongFlag() == 1 || chaptertype == 1) {
                    if (chapterlistBean.getVideopath().contains("") || chapterlistBean.getVideopath().contains("")) {
                        ActivityNavigator.startBackgroundPlayMP3(this, forignid);
                    } else {
                        ActivityNavigator.startClassDetailVideo(this, chaptertype, 1, forignid, "", 0);
                    }
                } else {
                    ActivityNavigator.startClassDetails(this, chaptertype, 1, forignid);
                }
            }
        }
    }

    /**
     * Sends the details request matching classType with the current token, and always refreshes
     * the cart total too; used on start, retry and after a purchase event.
     */
    public void reloadDetails() {
        if (classType == 0) {
            ((ClassDetailsViewModel) mViewModel).getCourseDetailsInfo("" + classId, ECApplication.getInstance().getToken());
        } else if (classType == 1) {
            ((ClassDetailsViewModel) mViewModel).getChapterDetailsInfo(classId, ECApplication.getInstance().getToken());
        } else {
            ((ClassDetailsViewModel) mViewModel).getCoursePackageDetailsInfo("" + classId, ECApplication.getInstance().getToken());
        }
        ((ClassDetailsViewModel) mViewModel).getCartTotal();
    }

    /**
     * 150 x 150 thumbnail attached to WeChat share messages; null until loadShareThumb delivers.
     */
    private Bitmap shareThumbBitmap;

    /**
     * Fetches the thumbnail on an IO thread and assigns it on the main thread. Several calls can
     * run at once (course image, then share image), and whichever finishes last sets the field.
     */
    public void loadShareThumb(final String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = null;
                try {
                    // The Glide call blocks until the bitmap is ready, which is why this runs on
                    // Schedulers.io().
                    bitmap = Glide.with(ChapterDetailNoBuyActivity.this)
                            .load(url)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any loading failure falls back to the app's default icon scaled to the same
                    // 150 x 150 size, so a bitmap is always emitted.
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon), 150, 150, true);
                }
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        shareThumbBitmap = bitmap;
                    }
                });
    }

    /**
     * Relays configuration changes to adjustForOrientation, so the activity keeps its state while
     * the layout follows the rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustForOrientation();
    }

    /**
     * 根据当前方向调整布局
     */
    private void adjustForOrientation() {
        // Portrait returns the player to small mode, clears the fullscreen flag and restores the
        // 9:16 height; landscape switches to full mode, sets the fullscreen flag and sets the
        // player's layout params to match the parent.
        if (videoPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                videoPlayerView.setScreenMode(AliyunScreenMode.Small, false);
                // 竖屏时恢复布局
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setVideoHeightRatio();

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoPlayerView.setScreenMode(AliyunScreenMode.Full, false);
                // 横屏时视频全屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) videoPlayerView.getLayoutParams();
                para.height = ViewGroup.LayoutParams.MATCH_PARENT;
                para.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Any BusEventMarker posted on the bus closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMp4(BusEventMarker event) {
        finish();
    }

    /**
     * Playback commands from the bus: code 1 sets the play mode from the data value, code 2 moves
     * to the previous chapter, code 3 to the next one, both wrapping around the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(CodeDataEvent event) {
        LogUtils.logDebugWithTag("tag", "event3.type = " + event.getCode());
        // Data 1 is order, 2 loop, 3 single; any other value selects shuffle.
        if (event.getCode() == 1) {
            if ((Integer) event.getData() == 1) {
                playMode = modeOrder;
            } else if ((Integer) event.getData() == 2) {
                playMode = modeLoop;
            } else if ((Integer) event.getData() == 3) {
                playMode = modeSingle;
            } else {
                playMode = modeShuffle;
            }
        } else if (event.getCode() == 2) {
            // Previous wraps: index 0 of a 5-chapter list becomes 4; any other index decreases by
            // one.
            if (chapterIndex == 0) {
                if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                    chapterIndex = chapterListBean.getCourseChapterList().size() - 1;
                }
            } else {
                chapterIndex -= 1;
            }
            // The new index is stored globally and the time watched on the old chapter is reported
            // before the counter stops.
            ECApplication.getInstance().setPlayPoi(chapterIndex);
            saveStudyTime(0, playedSeconds);

            cancelPlayTimer();
            // Switches the player between audio and video mode from the new entry's path, as the
            // play list popup does.
            if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                String url = chapterListBean.getCourseChapterList().get(chapterIndex).getVideopath();
                if (videoPlayerView != null) {
                    if (url.contains("") || url.contains("")) {
                        videoPlayerView.setIsMP3(true);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        videoPlayerView.setIsMP3(false);
                        videoPlayerView.getScreenModeIv().setVisibility(View.VISIBLE);
                    }
                }
            }

            if (castDevice != null) {
                AppPreferences.setFreeLeboDeviceName(ChapterDetailNoBuyActivity.this, castDevice.getName());
            }
            saveCurrentTimer();
            // Requests the new chapter by id; its answer (type 14) loads the new source.
            if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                ((ClassDetailsViewModel) mViewModel).getChapterDetailsInfo(chapterIds.get(chapterIndex), ECApplication.getInstance().getToken());
            }
        } else if (event.getCode() == 3) {
            // Next wraps: the last index of a 5-chapter list (4) goes back to 0; an empty or
            // missing list leaves the index unchanged.
            if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {
                    chapterIndex = 0;
                } else {
                    chapterIndex += 1;
                }
            }
            ECApplication.getInstance().setPlayPoi(chapterIndex);
            saveStudyTime(0, playedSeconds);

            cancelPlayTimer();
            if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                String url = chapterListBean.getCourseChapterList().get(chapterIndex).getVideopath();
                if (videoPlayerView != null) {
                    if (url.contains("") || url.contains("")) {
                        videoPlayerView.setIsMP3(true);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        videoPlayerView.setIsMP3(false);
                        videoPlayerView.getScreenModeIv().setVisibility(View.VISIBLE);
                    }
                }
            }
            if (castDevice != null) {
                AppPreferences.setFreeLeboDeviceName(ChapterDetailNoBuyActivity.this, castDevice.getName());
            }
            saveCurrentTimer();
            if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                ((ClassDetailsViewModel) mViewModel).getChapterDetailsInfo(chapterIds.get(chapterIndex), ECApplication.getInstance().getToken());
            }
        }
    }

    /**
     * Runs when playback completes. Without pending homework (no bean, no course work, or already
     * done) it moves on at once; otherwise it shows a prompt whose buttons either move on or move
     * on and open the homework.
     */
    private void checkCourseWorkBeforeFinish() {
        if (doTaskBean == null || doTaskBean.getCourseWork() == null || doTaskBean.isDoFlag()) {
            playNextChapter();
            return;
        }
        new TipsPopupWindow(this, 2, "您有一节课后作业待完成，快去完成吧～", new TipsPopupWindow.OnTipButtonListener() {
            @Override
            public void onButtonClick(int flag) {
                if (flag == 1) {
                    playNextChapter();
                } else if (flag == 2) {
                    playNextChapter();
                    openCourseWork();
                }
            }
        }).showCenter(R.layout.activity_talk_member_opening);
    }

    /**
     * 处理播放错误
     */
    private static class PlayerErrorListener implements IPlayer.OnErrorListener {
        /**
         * Weak reference, so the player holding this listener does not keep a destroyed activity
         * alive; callbacks after collection are dropped.
         */
        private WeakReference<ChapterDetailNoBuyActivity> weakReference;

        public PlayerErrorListener(ChapterDetailNoBuyActivity video) {
            weakReference = new WeakReference<ChapterDetailNoBuyActivity>(video);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            ChapterDetailNoBuyActivity video = weakReference.get();
            if (video != null) {
                video.onPlayError(errorInfo);
            }
        }
    }

    /**
     * Reports the error code, message, extra info and token through the view model, records the
     * watched time, and swaps the player for the error overlay. Tapping the overlay requests the
     * current chapter again and shows the player.
     */
    private void onPlayError(ErrorInfo errorInfo) {
        ((ClassDetailsViewModel) mViewModel).getAliPlayErrorInfo("播放 code  =  " + errorInfo.getCode().getValue(),
                "   , msg   ==  " + errorInfo.getMsg() + "  ,errorInfo.getExtra() = " +
                        errorInfo.getExtra() + "   , token  = " + ECApplication.getInstance().getToken());

        // Without a player view only the report is sent.
        if (videoPlayerView != null) {
            saveStudyTime(0, playedSeconds);
            videoPlayerView.setVisibility(View.GONE);
            aliVideoErrorRoot.setVisibility(View.VISIBLE);
            aliVideoErrorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ClassDetailsViewModel) mViewModel).getChapterDetailsInfo(classId, ECApplication.getInstance().getToken());
                    videoPlayerView.setVisibility(View.VISIBLE);
                    aliVideoErrorRoot.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 播放结束
     */
    private static class PlayerCompletionListener implements IPlayer.OnCompletionListener {
        /**
         * Weak reference for the same reason as PlayerErrorListener; completion is routed to
         * checkCourseWorkBeforeFinish.
         */
        private WeakReference<ChapterDetailNoBuyActivity> weakReference;

        public PlayerCompletionListener(ChapterDetailNoBuyActivity video) {
            weakReference = new WeakReference<ChapterDetailNoBuyActivity>(video);
        }

        @Override
        public void onCompletion() {
            ChapterDetailNoBuyActivity video = weakReference.get();
            if (video != null) {
                video.checkCourseWorkBeforeFinish();
            }
        }
    }

    /**
     * Decides what happens after a chapter finishes: an active sleep timer or a two or three
     * chapter limit pauses playback, otherwise playMode picks the next index, the time is reported
     * and the chosen chapter is requested by id.
     */
    private void playNextChapter() {
        // isTimerActive is true both for the end-of-chapter option and for a running countdown, so
        // either one stops playback here instead of advancing.
        if (isTimerActive) {
            if (videoPlayerView != null) {
                videoPlayerView.pause();
            }
            return;
        }
        // currentInt is a counter kept by the application. With the two-chapter option the first
        // completion makes it 1 and playback continues; the second makes it 2, resets it to 0 and
        // pauses.
        if (ECApplication.getInstance().isTwoClose()) {
            ECApplication.getInstance().currentInt = ECApplication.getInstance().currentInt + 1;
            LogUtils.logDebug("ECApplication.i().currentInt222 activity mp4 ====  " +
                    ECApplication.getInstance().currentInt);
            if (ECApplication.getInstance().currentInt == 2) {
                ECApplication.getInstance().currentInt = 0;
                if (videoPlayerView != null) {
                    videoPlayerView.pause();
                }
                return;
            }
        }
        // Same counting for the three-chapter option, which pauses on the third completion.
        if (ECApplication.getInstance().isThreeClose()) {
            ECApplication.getInstance().currentInt = ECApplication.getInstance().currentInt + 1;
            LogUtils.logDebug("ECApplication.i().currentInt333 activity mp4 ====  " +
                    ECApplication.getInstance().currentInt);
            if (ECApplication.getInstance().currentInt == 3) {
                ECApplication.getInstance().currentInt = 0;
                if (videoPlayerView != null) {
                    videoPlayerView.pause();
                }
                return;
            }
        }
        // Order mode stops at the end: on the last index the player rewinds to the start and
        // pauses without requesting anything.
        if (playMode == modeOrder) {
            if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                // For example with 5 chapters, index 4 stops here, while index 2 moves to 3 with
                // the loading view shown.
                if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {//最后一个
                    saveStudyTime(0, playedSeconds);
                    if (videoPlayerView != null) {
                        videoPlayerView.seekTo(0);
                        videoPlayerView.pause();
                    }
                    return;
                } else {
                    statusLayoutManager.showLoading();
                    chapterIndex += 1;
                }
            }
        } else {
            // Loop mode wraps from the last index to 0; single and shuffle modes leave
            // chapterIndex as it is, so the same chapter is requested again.
            if (playMode == modeLoop) {
                if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                    statusLayoutManager.showLoading();
                    if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {//最后一个
                        chapterIndex = 0;
                    } else {
                        chapterIndex += 1;
                    }
                }
            }
        }
        // A report here is sent only if playedSeconds is still above 0, because the earlier report
        // in order mode resets it to 0 when sent.
        saveStudyTime(0, playedSeconds);

        // The requested chapter's details (type 14) set the new source; indexes past chapterIds
        // are ignored.
        if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
            ((ClassDetailsViewModel) mViewModel).getChapterDetailsInfo(chapterIds.get(chapterIndex), ECApplication.getInstance().getToken());
        }
        // The next chapter always starts in small-screen portrait mode.
        if (videoPlayerView != null) {
            videoPlayerView.setScreenMode(AliyunScreenMode.Small, false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 设置屏幕亮度
     */
    private void setScreenBrightness(int i) {
        // Converts the player's 0–255 brightness value to the window's 0–1 scale.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: 128 / 255.0f is about 0.502, roughly half brightness.
        float f = i / 255.0f;
        layoutParams.screenBrightness = f;
        window.setAttributes(layoutParams);
    }

    /**
     * Opens the homework page when the homework reply succeeded. The data is a JSON list of
     * questions, and the first question's type picks the page: "shortAnswer" opens the composition
     * page, anything else opens startChapterDetailNoBuy with the same arguments.
     */
    private void openCourseWork() {
        // A missing bean or a non-zero errCode shows the error dialog instead.
        if (doTaskBean != null && doTaskBean.getErrCode() == 0) {
            if (doTaskBean.getCourseWork() != null) {
                String dataString = doTaskBean.getCourseWork().getData();
                if (dataString != null) {
                    // Parse errors, an empty list or a missing type are caught, and the tap then
                    // does nothing.
                    try {
                        List<QuestionTaskBean> dataList = new Gson().fromJson(dataString, new TypeToken<List<QuestionTaskBean>>() {
                        }.getType());
                        QuestionTaskBean questionTaskBean = dataList.get(0);
                        if (questionTaskBean.getType().equals("shortAnswer")) {
                            ActivityNavigator.startTaskLineComposition(this, chapterDetails.getAccess(),
                                    doTaskBean.getCourseWork().getCourseId(), doTaskBean.getCourseWork().getChapterId(), doTaskBean.getCourseWork().getStatus());
                        } else {
                            ActivityNavigator.startChapterDetailNoBuy(this, chapterDetails.getAccess(),
                                    doTaskBean.getCourseWork().getCourseId(), doTaskBean.getCourseWork().getChapterId(), doTaskBean.getCourseWork().getStatus());
                        }
                    } catch (Exception e) {
                    }
                }

            }
        } else {
            showWorkErrorDialog();
        }
    }

    /**
     * Message-only dialog; its single button closes it without any further action.
     */
    private void showWorkErrorDialog() {
        new AlertDialog.Builder(this).setMessage("")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * 亮度调节监听
     */
    private static class ScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        /**
         * Weak reference so brightness gestures after destruction are ignored.
         */
        private WeakReference<ChapterDetailNoBuyActivity> weakReference;

        public ScreenBrightnessListener(ChapterDetailNoBuyActivity video) {
            weakReference = new WeakReference<ChapterDetailNoBuyActivity>(video);
        }

        @Override
        public void onScreenBrightness(int i) {
            ChapterDetailNoBuyActivity chapterDetailNoBuyActivity = weakReference.get();
            if (chapterDetailNoBuyActivity != null) {
                chapterDetailNoBuyActivity.setScreenBrightness(i);
            }
        }
    }

    /**
     * Reports watched time for chapters only (classType 1) and only when total is above 0. A
     * totalSizeSeconds of 0 means "take the current player position"; if that is still 0 nothing
     * is sent. playedSeconds resets only when a report is actually sent.
     */
    public void saveStudyTime(int totalSizeSeconds, final int total) {
        LogUtils.logDebugWithTag("tagg", "saveStudyTime==detailPlaylist=="
                + totalSizeSeconds + "==total==" + total + "==type==" + classType);
        if (classType == 1 && total > 0) {
            if (videoPlayerView != null) {
                // Example: a position of 125400 ms gives 125 seconds.
                if (totalSizeSeconds == 0) {
                    totalSizeSeconds = (int) Math.floor(videoPlayerView.getVideoPosition() / 1000L);
                }
                LogUtils.logDebugWithTag("tagg", "saveStudyTime==detailPlaylist====totalSizeSeconds==" + totalSizeSeconds);
                // Nothing is reported at position 0, so the counted seconds carry over to the next
                // attempt.
                if (totalSizeSeconds == 0) return;
                if (mViewModel != null) {
                    // One report never exceeds 3000 seconds: a total of 3600 is sent as "3000" and
                    // the remainder is dropped when playedSeconds resets.
                    if (total > 3000) {//单次上报不超过3000秒
                        ((ClassDetailsViewModel) mViewModel).saveStudyTime(String.valueOf(classId), String.valueOf(totalSizeSeconds), "3000");
                    } else {
                        ((ClassDetailsViewModel) mViewModel).saveStudyTime(String.valueOf(classId), String.valueOf(totalSizeSeconds), String.valueOf(total));

                    }
                    playedSeconds = 0;
                }
            }
        }
    }

    /**
     * Seconds counted by startPlayTimer since the last sent report.
     */
    int playedSeconds = 0;
    /**
     * Used only to schedule playTimeTask; no messages are sent to it.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Reports the counted seconds, then reposts itself, so after the first 10-second delay reports
     * run every 60 seconds until onDestroy removes it.
     */
    Runnable playTimeTask = new Runnable() {
        @Override
        public void run() {
            saveStudyTime(0, playedSeconds);
            uiHandler.postDelayed(this, 60000L);
        }
    };
    /**
     * Subscription of the running one-second interval, kept so cancelPlayTimer can stop it.
     */
    Disposable countDisposable;

    /**
     * Stops the one-second counter; calling it with no counter or an already disposed one does
     * nothing.
     */
    public void cancelPlayTimer() {
        if (countDisposable != null) {
            if (!countDisposable.isDisposed()) {
                countDisposable.dispose();
            }
        }
    }

    /**
     * Starts a fresh one-second interval after stopping any earlier one, so only one counter adds
     * to playedSeconds at a time.
     */
    public void startPlayTimer() {
        cancelPlayTimer();
        // The interval ticks on a background scheduler and is moved to the main thread, so
        // playedSeconds is changed on the same thread that reads it.
        Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // The disposable is captured here because subscribe(Observer) returns nothing.
                    @Override
                    public void onSubscribe(Disposable d) {
                        countDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                        // A tick counts only while the player reports started and isPlayPaused is
                        // false; paused, buffering or missing players add nothing.
                        if (videoPlayerView == null || videoPlayerView.getPlayerState() != IPlayer.started || isPlayPaused) {
                            return;
                        }
                        playedSeconds += 1;
                        LogUtils.logDebugWithTag("tagg", "saveStudyTime==detailPlaylist==" +
                                "Timer===" + playedSeconds);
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
     * 播放状态切换监听
     */
    private class PlayerStateListener implements IPlayer.OnStateChangedListener {
        /**
         * Shows the resume prompt when the player reports state 3 and the current chapter has a
         * saved position.
         */
        private WeakReference<ChapterDetailNoBuyActivity> weakReference;

        public PlayerStateListener(ChapterDetailNoBuyActivity video) {
            weakReference = new WeakReference<ChapterDetailNoBuyActivity>(video);
        }

        @Override
        public void onStateChanged(int i) {
            ChapterDetailNoBuyActivity chapterDetailNoBuyActivity = weakReference.get();
            if (chapterDetailNoBuyActivity != null) {
                LogUtils.logDebug("ChapterDetailNoBuyActivity onStateChanged ===  " + i);
                // chapterDetails is read from the enclosing activity, so the prompt uses the
                // chapter shown when the state changes.
                if (i == 3 && chapterDetails != null && chapterDetails.getVideoTime() > 0) {
                    showHistoryPrompt(chapterDetails.getVideoTime());
                }
            }
        }

    }

    /**
     * 画质切换监听
     */
    private class QualityChangeListener implements PlayerEventListener {
        /**
         * Inner listener for quality events, holding the activity through a weak reference.
         */
        private WeakReference<ChapterDetailNoBuyActivity> weakReference;

        public QualityChangeListener(ChapterDetailNoBuyActivity video) {
            weakReference = new WeakReference<ChapterDetailNoBuyActivity>(video);
        }

        @Override
        public void onQualityFailed(int what, String format) {
            ChapterDetailNoBuyActivity video = weakReference.get();
        }

        @Override
        public void onQualityChanged(String quality) {
            ChapterDetailNoBuyActivity video = weakReference.get();
            if (video != null) {
                if (videoPlayUrlBean != null) {
                    if (videoPlayUrlBean.getPlayUrlData().size() > 0) {
                        for (int i = 0; i < videoPlayUrlBean.getPlayUrlData().size(); i++) {
                            if (!quality.equals("") && !quality.equals("")) {
                                quality.equals("");
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Pager adapter over tabFragments and tabTitles; both lists must stay the same length because
     * the count comes from the titles and the pages from the fragments.
     */
    class ChapterPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public ChapterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        /**
         * Replaces one tab title when the position is in range and refreshes the tab strip;
         * out-of-range positions are ignored.
         */
        public void setPageTitle(int position, String title) {
            if (position >= 0 && position < tabTitles.size()) {
                tabTitles.set(position, title);
                TabLayoutPadding.adjustTabPadding(tabLayout);
                // The ViewPager was bound with setupWithViewPager, so notifying the adapter makes
                // the tab strip rebuild its tabs from getPageTitle.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Creates the timer popup and handles the choice by flag: 0 clears every timer, 1 stops after
     * the current chapter, 6 and 7 turn on the application's two-chapter or three-chapter limit,
     * and any other selected option starts a countdown that pauses the player when it ends.
     */
    public void showTimerDialog() {
        timerPopup = new TimerPopup(this, new TimerPopup.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(TimerBean data) {
                timerBean = data;
                // Flag 0 turns off the end-of-chapter stop and cancels the countdown; the
                // chapter-count switches are not changed.
                if (data.getFlag() == 0) {
                    isTimerActive = false;
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                    }
                    timerText.setText("");
                } else if (data.getFlag() == 1) {
                    // Flag 1 cancels any countdown and marks the timer active, so playNextChapter
                    // pauses at the next completion.
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                        timerRemainMillis = 0;
                    }
                    timerText.setText("");
                    isTimerActive = true;
                } else if (data.getFlag() == 6) {
                    // Flag 6 turns on the two-chapter limit that playNextChapter counts with
                    // currentInt, and turns off the three-chapter one.
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                        timerRemainMillis = 0;
                    }
                    timerText.setText("");
                    isTimerActive = false;
                    ECApplication.getInstance().setTwoClose(true);
                    ECApplication.getInstance().setThreeClose(false);
                } else if (data.getFlag() == 7) {
                    // Flag 7 turns on the three-chapter limit and turns off the two-chapter one.
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                        timerRemainMillis = 0;
                    }
                    timerText.setText("");
                    isTimerActive = false;
                    ECApplication.getInstance().setTwoClose(false);
                    ECApplication.getInstance().setThreeClose(true);
                } else {
                    // Countdown options take effect only when selected; the previous countdown is
                    // cancelled so only one runs.
                    if (data.isSelect()) {
                        isTimerActive = true;
                        if (countDownHelper != null) {
                            countDownHelper.cancel();
                        }
                        // The total time comes from the chosen option, with one tick per second.
                        countDownHelper = new CountDownHelper();
                        countDownHelper.setTotalTime(data.getTimerTime());
                        countDownHelper.setInterval(1000L);
                        countDownHelper.setCallback(new CountDownHelper.CountDownCallback() {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The remaining time is kept so the popup can show it again and
                                // saveCurrentTimer can persist it.
                                timerRemainMillis = (int) millisUntilFinished;
                                // 转换为分:秒 格式
                                long totalSeconds = millisUntilFinished / 1000L;
                                // Minutes are padded to two digits: 125000 ms gives 125 s and
                                // minutes 2, shown as "02"; 720000 ms gives "12"; anything under a
                                // minute gives "00".
                                int minutes = (int) (totalSeconds / 60L);
                                int seconds = (int) (totalSeconds % 60L);
                                String secondString = "";
                                // Minutes of 10 or more are shown without padding.
                                String minuteString = minutes > 0 && minutes < 10 ? "0" + minutes : minutes == 0 ? "00" : "" + minutes;
                                if (seconds > 0 && seconds < 10) {
                                    secondString = "" + seconds;
                                } else if (seconds != 0) {
                                    secondString = "" + seconds;
                                }
                                timerText.setText(minuteString + ":" + secondString);
                            }

                            // When the countdown ends the player is paused and the remaining time
                            // reset; isTimerActive stays true, so a later completion also pauses.
                            @Override
                            public void onFinish() {
                                timerText.setText("");
                                if (videoPlayerView != null) {
                                    videoPlayerView.pause();
                                }
                                timerRemainMillis = 0;
                            }
                        });
                        countDownHelper.start();
                    }
                }
            }
        }, popupHeight);
    }

    /**
     * Requests a play auth for the video (answer type 75) and stores the id, which
     * setVidAuthSource needs when the auth arrives.
     */
    private void requestVideoPlayAuth(String videoId) {
        ((ClassDetailsViewModel) mViewModel).getVideoPlayAuth(ECApplication.getInstance().getToken(), videoId);
        // Stored after the request is sent; the auth can only be used together with this id.
        this.videoId = videoId;
    }

    /**
     * Plays a direct URL: the CDN prefix is added to the stored path and the chapter name is used
     * as the title; nothing happens without a player view.
     */
    private void setUrlSource(String url, String title) {
        if (videoPlayerView != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(ApiConfig.cdnUrl + url);
            urlSource.setTitle(title);
            videoPlayerView.setLocalSource(urlSource);
        }
    }

    /**
     * Builds the VidAuth source from the stored videoId and the received auth string and hands it
     * to the player, whose prepared listener then starts playback.
     */
    private void setVidAuthSource(String forceQuality, String authInfo) {
        if (videoPlayerView != null) {
            VidAuth vidAuth = new VidAuth();
            vidAuth.setVid(videoId);
            vidAuth.setPlayAuth(authInfo);
            vidAuth.setQuality("", false);
            videoPlayerView.setAuthInfo(vidAuth);
        }
    }

    // 保存定时关闭的剩余时间
    public void saveCurrentTimer() {
        // Persists the remaining time and the chosen option only while a timer is active, more
        // than 10 ms remain and an option was chosen; it is called before every chapter switch.
        if (isTimerActive && timerRemainMillis > 10 && timerBean != null) {
            AppPreferences.setFreePlayTime(this, "" + timerRemainMillis);
            AppPreferences.saveSerializedObject(timerBean, this, AppPreferences.freePlayBeanKey);
        }
    }

    /**
     * A NumberEvent of 1 reloads the details, which brings the page up to date after a purchase;
     * other numbers are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCourseListener(NumberEvent event) {
        if (event.getNumber() == 1) {
            reloadDetails();
        }
    }

    /**
     * Countdown of the sleep timer; replaced each time a new countdown option is chosen.
     */
    private CountDownHelper countDownHelper;
    /**
     * True while the end-of-chapter option or a countdown is active; playNextChapter pauses
     * instead of advancing while it is set.
     */
    private boolean isTimerActive = false;
    private TimerBean timerBean;
    private TimerPopup timerPopup;
    /**
     * Milliseconds left on the countdown, updated every tick and reset to 0 when it ends or is
     * replaced.
     */
    private int timerRemainMillis = 0;
    /**
     * Read from preferences in onCreate; is34GDownloadEnabled is passed to the download popup.
     */
    private boolean isDownloadEnabled;
    private boolean is34GDownloadEnabled;

    private ShareDetailBean shareDetail;

    private String commentImagePath1;
    private String commentImagePath2;
    private String commentImagePath3;
    private String commentImageUrl1;
    private String commentImageUrl2;
    private String commentImageUrl3;
    private int commentImageCount;
    private String commentContent;
    private String videoId;
    private int videoTime;

    /**
     * Code 201 comes from requestLocationPermission; when granted, the same device refresh and
     * portrait reset run as for an already granted permission, and a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length is checked
        // before reading index 0.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setDlnaConnected(false);
                videoPlayerView.setScreenMode(AliyunScreenMode.Small, false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                Toast.makeText(this, "未开启定位权限,请到设置去开启权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Receives the close-system-dialogs broadcast and only logs whether the home key or the
     * recent-apps key caused it.
     */
    private BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_REASON = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The reason extra tells the home key apart from the recent-apps key; other reasons
            // are ignored.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);

                // 监听HOME键
                if (TextUtils.equals(reason, SYSTEM_HOME_REASON)) {
                    LogUtils.logDebug("ClassDetailVideoActivity home");
                }
                // 监听程序列表按键
                else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
                    LogUtils.logDebug("ClassDetailVideoActivity 程序列表");
                }
            }
        }
    };

    /**
     * Play modes as set by setPlayStatus; playMode starts at 1, which is modeOrder.
     */
    private int modeOrder = 1;
    private int modeLoop = 2;
    private int modeSingle = 3;
    private int modeShuffle = 4;
    private int playMode = 1;

    /**
     * Checks location permission before refreshing DLNA devices. Below API 23 a missing permission
     * leads to no request and nothing happens; with the permission already granted the refresh and
     * the portrait reset run at once.
     */
    private void requestLocationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            if (Build.VERSION.SDK_INT >= 23) {
                // Request code 201 is the one onRequestPermissionsResult checks.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 201);
            }
        } else {//有权限
            // Refreshing the device list and returning the player to small portrait mode follow
            // each other here and in the permission result.
            setDlnaConnected(false);
            videoPlayerView.setScreenMode(AliyunScreenMode.Small, false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * When set together with castingActive, new chapters hide the local player and show
     * touPingLayout; its name is saved to preferences on chapter switches.
     */
    private DeviceInfo castDevice;
    private List<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();
    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;
    private DlnaDevicePopup dlnaDevicePopup;
    private boolean isDlnaConnected;
    private boolean isPlayPaused = false;
    private boolean autoPlayEnabled = true;
    private boolean isMp3 = false;

    /**
     * Stores the connection state and refreshes devices: when not connected and devices are
     * already known, an open device popup gets the known list again; otherwise the DLNA sender is
     * asked to search again, and any exception is only printed.
     */
    private void setDlnaConnected(boolean newDlnaConnected) {
        isDlnaConnected = newDlnaConnected;
        if (!isDlnaConnected) {
            if (deviceList != null && deviceList.size() > 0) {
                if (dlnaDevicePopup != null && dlnaDevicePopup.isShowing()) {
                    dlnaDevicePopup.refreshDevices(deviceList);
                }
            } else {
                try {
                    com.pelnemex.dlnasender.api.DLNASender.getInstance().refreshDevices();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                com.pelnemex.dlnasender.api.DLNASender.getInstance().refreshDevices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private long lastPlayTime = 0L;
    /**
     * Checked together with castDevice before the local player is hidden for casting.
     */
    private boolean castingActive = false;

    /**
     * Acquires a CPU wake lock and a Wi-Fi lock so playback keeps running; each is created once,
     * and both are released in onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        acquireWakeLock();
        // The Wi-Fi lock is created and acquired only once; later onStart calls find it already
        // set.
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
            wifiLock.acquire();
        }
    }

    /**
     * Creates and acquires the wake lock only once; releaseWakeLock clears the field so it can be
     * created again.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The tag passed here names the lock in system wake-lock reports.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ChapterDetailNoBuyActivity");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Releases the wake lock and clears the field, so it is released at most once.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Only logs the counted seconds when the page returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logInfo("onResume===" + playedSeconds);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logDebugWithTag("tag", "ChapterDetailNoBuyActivity = onStop");
    }

    /**
     * Leaving the page pauses playback and reports the watched time so far.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayerView != null) {
            videoPlayerView.pause();
            saveStudyTime(0, playedSeconds);
        }
        LogUtils.logDebugWithTag("tag", "ChapterDetailNoBuyActivity = onPause");
    }

    /**
     * Shutdown order matters: the counter is stopped, then the time is reported while the player
     * still exists, because saveStudyTime reads the player position and skips the report once the
     * view is null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.logDebugWithTag("tag", "ChapterDetailNoBuyActivity = onDestroy");
        // Unregistered here to match the register call in onCreate.
        EventBus.getDefault().unregister(this);
        isRunning = false;
        // Stopping the counter first keeps playedSeconds from changing during the final report.
        cancelPlayTimer();
        saveStudyTime(0, playedSeconds);
        if (systemDialogReceiver != null) {
            unregisterReceiver(systemDialogReceiver);
        }
        // The player is released and the field cleared after the final report.
        if (videoPlayerView != null) {
            videoPlayerView.release();
            videoPlayerView = null;
        }
        // Releases the wake lock, and the Wi-Fi lock only while it is still held.
        releaseWakeLock();
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        // Removes the pending study-time task so the 60-second loop stops with the page.
        if (uiHandler != null && playTimeTask != null) {
            uiHandler.removeCallbacks(playTimeTask);
        }
    }
}
