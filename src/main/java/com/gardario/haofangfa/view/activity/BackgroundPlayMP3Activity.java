/*
 * Plays a course chapter's audio through a separate playback service and mirrors that service's
 * state on screen. Playback is driven mostly by string-action broadcasts ("to_service_…") sent
 * from here, and state comes back as "to_activity_…" broadcasts handled by PlayStateReceiver.
 * Chapter data comes from ClassDetailsViewModel calls whose results arrive in loadSuccess, keyed
 * by request code (94 chapter details, 205/207 chapter pages, and others); these fill the banner,
 * subtitles, auto chapters and rich-text panels and then tell the service what to play.
 * chapterList, currentIndex and currentChapterId form the shared state that the next/previous
 * buttons, the list popup, completion handling and page loading all read and rewrite. Around that
 * sit downloads through OkDownload, sharing through the WX open SDK, a sleep timer, home-screen
 * widget updates and EventBus events for play mode and download progress.
 */
package com.gardario.haofangfa.view.activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChineseAndEnglishBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.listener.AppBarStateChangeListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AnimationFactory;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.FloatLayout;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.MyPlayWebView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import android.os.Bundle;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.youth.banner.listener.OnBannerListener;
import androidx.viewpager.widget.ViewPager;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import android.content.Intent;
import android.view.animation.AnimationUtils;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import android.text.TextUtils;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.gardario.haofangfa.widget.popupwindow.PlaySpeedPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.Collections;
import java.util.Set;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.WidgeProviderLogBean;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.service.AkaxOneWidgeProvider;
import com.gardario.haofangfa.service.AkaxTwoWidgeProvider;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.widget.camera.BitmapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.Serializable;
import android.graphics.drawable.ColorDrawable;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.EventBusPlayLogBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TestQuestionBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ServiceUtils;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.reflect.TypeToken;
import org.greenrobot.eventbus.EventBus;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.OverScroller;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.videowidget.view.utils.ScreenStateReceiver;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.IntegralTaskPopup;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.IPlayer;

/**
 * Typed with ClassDetailsViewModel, so mViewModel issues the requests; after setUiListener(this)
 * in onCreate, their results come back through loadSuccess and loadFailure. As its own
 * View.OnClickListener it routes every view registered in bindClickListeners through one switch on
 * view id. StatusLayoutListener supplies the child-click hooks of the loading/empty layout created
 * in onCreate.
 */
public   class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel>
        implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * Static, so it is shared by every instance and readable without a reference to the activity.
     * onResume sets it to false and onDestroy sets it to true.
     */
    public static boolean activityDestroyed;

    /**
     * Many views are held in two fields: bindViews assigns both from the same id. For example,
     * mSeek and seekBar both come from R.id.mp3_seek, and tv_word_content backs both
     * tv_word_content and bilingualText. A change to one field's view is visible through the
     * other.
     */
    private Toolbar toolbar;
    private LinearLayout llComment;
    private ImageView iv_mp3_comment;
    private LinearLayout llMp3Task;
    private ImageView ivCollection;
    private LinearLayout llMp3Download;
    /**
     * Created in bindViews and cancelable. The task button shows it before loadTaskInfo, and the
     * 1002 branch of loadSuccess dismisses it when the task answer arrives.
     */
    private LoadingDialog loadingDialog;
    private LinearLayout ll_net_no;
    private LinearLayout ll_introduce;
    private LinearLayout which_lesson_dialogue;
    /**
     * These three web views are also held as wxGroupWebView, speakerWebView and purchaseWebView,
     * and the 76 response fills them through loadRichText.
     */
    private MyPlayWebView web_wxGroupInfo;
    private MyPlayWebView web_speaker;
    private MyPlayWebView web_purchaseInstructions;
    private TextView tv_page_num;
    /**
     * Filled by showBanner from the ';'-separated image list of the chapter response. It does not
     * auto-play, and a click opens the image browser at that page.
     */
    private Banner banner;
    private AppBarLayout appBarLayout;
    private LinearLayout ll_free;
    private RoundedImageView iv_free_icon;
    private TextView tv_free_title;
    private TextView tv_free_count;
    private TextView tv_free_in_class;
    /**
     * A draggable floating container, placed in bindViews near the right edge at 5/7 of the screen
     * height.
     */
    private FloatLayout fll;
    private ImageView iv_data;
    private LinearLayout ll_title_tro;
    private LinearLayout ll_title;
    private TextView tv_tro;
    private View line_tro;
    private TextView mTvMp3Close;
    private TextView tvComment;
    private ImageView ivDownload;
    private TextView mTvChapterId;
    private FrameLayout root_view;
    private ConstraintLayout root_view_2;
    private ConstraintLayout root_view_3;
    private ImageView iv_mp3_see_class;
    private ImageView iv_mp3_open_talk;
    private TextView tv_mp3_studay;
    private MyPlayWebView testWebView;
    private ImageView iv_zimu_isshow;
    private TextView tv_zimu_isshow;
    private LinearLayout ll_zimu_isplay;
    private ImageView iv_zimu_isplay;
    private TextView tv_zimu_isplay;
    private ImageView iv_zimu_small;
    private ImageView iv_zimu_rePlay;
    private RecyclerView recyclerView;
    private MP3SeekBar mainSeekBar;
    private TextView tv_zimu_speed;
    private ClickImageView iv_zimu_mp3_back_15;
    private ImageView iv_zimu_play;
    private ClickImageView iv_zimu_mp3_foward_15;
    private ImageView iv_zimu_timer;
    private CommonAdapter<ChineseAndEnglishBean> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout ll_title_sulan;
    private TextView tv_sulan;
    private TextView tv_ai;
    private View line_sulan;
    private LinearLayout ll_detail_tro;
    private LinearLayout ll_detail_sulan;
    private LinearLayout ll_play_english_word;
    private ImageView iv_go_class;
    private ImageView iv_play_english_word_loading;
    private GifImageView iv_play_english_word_loading_gif;
    private LinearLayout ll_word;
    private TextView tv_chinese_word;
    private TextView tv_english_word;
    private ImageView iv_add_word;
    private TextView tv_word_content;
    private RecyclerView recyclerView2;
    private RelativeLayout rl_zimu;
    private ImageView iv_zimu_back;
    private LinearLayout ll_zimu_isshow;
    private TextView mTvPlayTime;
    /**
     * The chapter's own video id from the 94 response. requestVideoPlayUrl uses it to fetch the
     * original-language play URL, and the play-error handler uses it to retry.
     */
    private String chapterVideoId;
    /**
     * Despite its name, this holds the video id from the response's TingwuChapterSegments. The
     * English play URL request uses it when the subtitle language is switched to English.
     */
    private String chineseContent;
    private TextView tv_repeat;
    private MP3SeekBar mSeek;
    private LinearLayout llMp3PlayTime;
    private LinearLayout llMp3Speed;
    private ImageView ivBack;
    private ImageView iv_mp3_share;
    private TextView mTvChapterTitle;
    private TextView mTvHeadChapterTitle;
    private TextView tv_mp3_speak;
    private TextView mTvMp3Speed;
    private ClickImageView ivBack15;
    private ClickImageView ivForward;
    private LinearLayout llMp3Timer;
    private ImageView ivPre;
    private ImageView ivPlay;
    private ImageView ivMp3Buffer;
    private ImageView ivNext;
    private LinearLayout llMp3List;
    private LinearLayout ll_mp3_think;
    private LinearLayout ll_mp3_data;
    private LinearLayout ll_mp3_invite;
    private LinearLayout llMp3Composition;
    private CollapsingToolbarLayout collapsingToolbar;
    private  boolean isFaWebNeedReload=false;
    /**
     * Cleared by the retry button before initLoadState runs again.
     */
    private List<PlayChapterPageListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Set to true whenever the full-screen subtitle language toggle is used.
     */
    private boolean isNeedRefresh = false;
    /**
     * Read once from the application when the activity is built. It is 0 when the original text is
     * the preferred subtitle language and 1 for English, and the language toggle writes it back to
     * the application.
     */
    private int english_and_chinese = ECApplication.getInstance().getEnglishAndChinese();
    // 当前高亮字幕的位置
    private int index2 = 0;
    // 字幕显示(0)/隐藏(1)
    private int chineseSelectCount = 0;
    // 当前播放的字幕语言：0 原文，1 英文
    private int select_item = 0;
    /**
     * Flips between 0 and 1 on each press of the full-screen language toggle.
     */
    private int swBFlag = 0;
    /**
     * Background of the title bar once the app bar collapses. The 94 response replaces it with the
     * chapter's page colour when one is given.
     */
    private String grayColor="#7A7F80";
    /**
     * Records which detail tab is showing: 0 for the introduction tab, 1 for the auto-chapter tab.
     */
    private int select_two = 0;

    /**
     * Exposes a method to page script that only logs the string it receives. loadRichText
     * registers JsBridge under the name "infoActivity", not this class.
     */
    public class JavaScriptBridge {
        @JavascriptInterface
        public void startPhotoActivity(String s1) {
            // The string is logged only when it is non-empty.
            if (!s1.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + s1);
            }
        }
    }

    /**
     * Wires the views, listeners, the play service's broadcasts and the first chapter request.
     * Extras: id (chapter), courseId, courseBelong, from (1 favourites, 2 downloads: the chapter
     * list the player walks), chapterCategoryId (a member category: its chapters make the list).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before bindViews, because every findViewById there resolves
        // against this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_play_mp3);
        // Registers setPlayStatus and updateDownloadNum for EventBus events; onDestroy unregisters
        // the activity.
        EventBus.getDefault().register(this);
        // -1 marks "no chapter". The id is then sent as-is to getChapterPlay and to the local-play
        // broadcast.
        currentChapterId = getIntent().getIntExtra("id", -1);
        courseId = getIntent().getIntExtra("courseId", 0);
        courseBelong = getIntent().getIntExtra("courseBelong", 0);
        // 0 pages chapters from the server, 1 loads the favourites list and 2 rebuilds the list
        // from local downloads. The 94 branch of loadSuccess switches on this value.
        fromType = getIntent().getIntExtra("from", 0);
        // Defaults to "" so that getCourseOrderType falls back to the course order flag when no
        // category was passed.
        chapterCategoryId = getIntent().hasExtra("chapterCategoryId") ? getIntent().getStringExtra("chapterCategoryId") : "";
        initHeader();
        // Has to come before the status manager and the listeners, because it sets root_view and
        // every view field they use.
        bindViews();
        // Wraps root_view so the content can be swapped for loading, empty and success states;
        // initLoadState and the responses toggle it.
        statusLayoutManager = StatusLayoutHelper.createManager(root_view, this, this);
        // Every view registered here routes to onClick(View), which tells them apart by id.
        bindClickListeners();
        // Builds the seek bar listeners and both subtitle adapters. It must precede any response,
        // since loadSuccess fills bilingualList and autoChapters through these adapters.
        initLists();
        mViewModel.setUiListener(this);
        // Receives the playback service's status broadcasts; onDestroy unregisters it.
        playReceiver = new PlayStateReceiver();
        IntentFilter filter = new IntentFilter();
        // Each action listed here is handled by a case of PlayStateReceiver.onReceive. An action
        // missing from this filter would never reach the receiver.
        for (String action : new String[]{"to_activity_study_time", "show_integral_ward", "to_activity_play_state",
                "to_activity_play_loading_begin", "to_activity_play_operate_end", "to_activity_play_error",
                "to_activity_play_operate_cur_poi", "to_activity_play_operate_prepare", "to_activity_play_operate_pause",
                "to_activity_play_operate_start", "to_activity_play_lock", "to_activity_play_operate_last",
                "to_activity_play_operate_next", "to_activity_play_complete"}) {
            filter.addAction(action);
        }
        registerReceiver(playReceiver, filter);
        // Registers the share API and a receiver that re-registers it; both come before the first
        // request.
        registerWxApp();
        // Runs last, so the receiver and listener are in place before any answer or service
        // broadcast can arrive.
        initLoadState();
    }

    /**
     * 请求章节详情；没有网络时播放已下载的本地音频
     */
    private void initLoadState() {
        // The loading layout stays up until a success response or the prepare broadcast calls
        // showSuccessLayout.
        statusLayoutManager.showLoading();
        if (NetworkUtils2.isNetworkConnected()) {
            // Request code 94. Its handler fills the page and chooses how the service starts
            // playing.
            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + currentChapterId);
            // Request code 76. Its handler toggles the file preview, composition, mind map and
            // comment buttons and loads the rich-text panels.
            mViewModel.getTestQuestion(currentChapterId + "");
            // Request code 57. Its handler only casts the result.
            mViewModel.getVersion();
        } else {
            // Without a network, the service is asked to play the already downloaded file for
            // currentChapterId.
            playLocal();
        }
    }

    /**
     * 创建播放服务
     */
    private void startPlayService() {
        // Both branches start the same service; only the start call differs by API level.
        Intent intent = new Intent(this, BackgroundPlayMp3Service.class);
        // From API 26 a background start needs startForegroundService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * 播放本地已下载的章节；等一秒，让刚启动的播放服务先注册好广播
     */
    private void playLocal() {
        // A plain thread sleeps so that the broadcast goes out one second later without blocking
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_local");
                    intent.putExtra("id", currentChapterId);
                    // The service is expected to look up the downloaded file by this chapter id.
                    sendBroadcast(intent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 设置轮播图
     */
    private void showBanner(final ArrayList<String> urls) {
        // The banner library is reset here for each chapter, because showBanner runs on every 94
        // response.
        banner.setBannerStyle(0);
        banner.setImageLoader(new BannerImageLoad());
        banner.setImages(urls);
        banner.isAutoPlay(false);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the image browser at the clicked page with the full url list.
                ActivityNavigator.startBrowseImage(BackgroundPlayMP3Activity.this, position, urls);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page counter is one-based. Integer addition happens before string joining,
                // so page index 0 of 3 urls shows "1/3".
                tv_page_num.setText(position + 1 + "/" + urls.size());
            }
        });
    }

    /**
     * Applies the fling computed by scroller to the subtitle text, frame by frame.
     */
    private final Choreographer.FrameCallback scrollFrameCallback = new Choreographer.FrameCallback() {
        // Keeps reposting itself while the OverScroller still has distance left, moving the
        // subtitle text one step per frame. It stops once computeScrollOffset reports the fling
        // has finished.
        @Override
        public void doFrame(long frameTimeNanos) {
            if (scroller.computeScrollOffset()) {
                // Only the vertical offset changes; horizontal scroll stays at 0.
                bilingualText.scrollTo(0, scroller.getCurrY());
                Choreographer.getInstance().postFrameCallback(this);
            }
        }
    };

    /**
     * Unregistered in onDestroy when set.
     */
    private BroadcastReceiver homeKeyReceiver;
    /**
     * Assigned in registerWxApp and unregistered in onDestroy.
     */
    private BroadcastReceiver wxReceiver;

    /**
     * Looks up every view once, often into two fields for the same id, then sets up the text
     * scrolling, the loading dialog, the floating layout and all the inline listeners.
     * bindClickListeners and initLists depend on these fields.
     */
    private void bindViews() {
        mTvPlayTime = findViewById(R.id.tv_mp3_play_time);
        llMp3PlayTime = findViewById(R.id.ll_mp3_play_time);
        mSeek = findViewById(R.id.mp3_seek);
        ivBack = findViewById(R.id.iv_mp3_back);
        iv_mp3_share = findViewById(R.id.iv_mp3_share);
        mTvChapterTitle = findViewById(R.id.tv_mp3_title);
        mTvHeadChapterTitle = findViewById(R.id.tv_mp3_head_title);
        tv_mp3_speak = findViewById(R.id.tv_mp3_speak);
        llMp3Speed = findViewById(R.id.ll_mp3_speed);
        mTvMp3Speed = findViewById(R.id.tv_mp3_speed);
        ivBack15 = findViewById(R.id.iv_mp3_back_15);
        ivForward = findViewById(R.id.iv_mp3_forward_15);
        llMp3Timer = findViewById(R.id.ll_mp3_timer);
        ivPre = findViewById(R.id.iv_mp3_pre);
        ivPlay = findViewById(R.id.iv_mp3_play);
        ivMp3Buffer = findViewById(R.id.iv_mp3_buffer);
        ivNext = findViewById(R.id.iv_mp3_next);
        llMp3List = findViewById(R.id.ll_mp3_list);
        ll_mp3_think = findViewById(R.id.ll_mp3_think);
        llMp3Composition = findViewById(R.id.ll_mp3_composition);
        ll_mp3_data = findViewById(R.id.ll_mp3_data);
        ll_mp3_invite = findViewById(R.id.ll_mp3_invite);
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        llComment = findViewById(R.id.ll_mp3_comment);
        iv_mp3_comment = findViewById(R.id.iv_mp3_comment);
        llMp3Task = findViewById(R.id.ll_mp3_task);
        ivCollection = findViewById(R.id.iv_mp3_collection);
        llMp3Download = findViewById(R.id.ll_mp3_download);
        mTvMp3Close = findViewById(R.id.tc_member_mp3_timer_close);
        // Same view as mTvMp3Close. The sleep timer writes its countdown and the "定时" label
        // through this field.
        timerText = findViewById(R.id.tc_member_mp3_timer_close);
        tvComment = findViewById(R.id.tv_mp3_comment);
        ivDownload = findViewById(R.id.iv_mp3_download);
        mTvChapterId = findViewById(R.id.tv_mp3_download);
        root_view = findViewById(R.id.root_view);
        root_view_2 = findViewById(R.id.root_view_2);
        root_view_3 = findViewById(R.id.root_view_3);
        iv_mp3_see_class = findViewById(R.id.iv_mp3_see_class);
        tv_mp3_studay = findViewById(R.id.tv_mp3_studay);
        testWebView = findViewById(R.id.test_webview);
        web_wxGroupInfo = findViewById(R.id.web_wxGroupInfo);
        web_speaker = findViewById(R.id.web_speaker);
        web_purchaseInstructions = findViewById(R.id.web_purchaseInstructions);
        tv_page_num = findViewById(R.id.tv_page_num);
        banner = findViewById(R.id.banner);
        appBarLayout = findViewById(R.id.app_bar_layout);
        iv_mp3_open_talk = findViewById(R.id.iv_mp3_open_talk);
        // Padding is cleared so the custom seek bar lines up with its container.
        mSeek.setPadding(0,0,0,0);
        which_lesson_dialogue = findViewById(R.id.ll_play_ai);
        ll_net_no = findViewById(R.id.ll_net_no);
        ll_introduce = findViewById(R.id.ll_introduce);
        tv_repeat = findViewById(R.id.tv_repeat);
        ll_free = findViewById(R.id.ll_free);
        iv_free_icon = findViewById(R.id.iv_free_icon);
        tv_free_title = findViewById(R.id.tv_free_title);
        tv_free_count = findViewById(R.id.tv_free_count);
        tv_free_in_class = findViewById(R.id.tv_free_in_class);
        iv_data = findViewById(R.id.iv_data);
        ll_title = findViewById(R.id.ll_title);
        ll_title_tro = findViewById(R.id.ll_title_tro);
        tv_tro = findViewById(R.id.tv_tro);
        line_tro = findViewById(R.id.line_tro);
        ll_title_sulan = findViewById(R.id.ll_title_sulan);
        tv_sulan = findViewById(R.id.tv_sulan);
        tv_ai = findViewById(R.id.tv_ai);
        line_sulan = findViewById(R.id.line_sulan);
        ll_detail_tro = findViewById(R.id.ll_detail_tro);
        ll_detail_sulan = findViewById(R.id.ll_detail_sulan);
        ll_play_english_word =findViewById(R.id.ll_play_english_word);
        iv_play_english_word_loading = findViewById(R.id.iv_play_english_word_loading);
        iv_play_english_word_loading_gif = findViewById(R.id.iv_play_english_word_loading_gif);
        iv_go_class = findViewById(R.id.iv_go_class);
        ll_word = findViewById(R.id.ll_word);
        tv_chinese_word = findViewById(R.id.tv_chinese_word);
        tv_english_word= findViewById(R.id.tv_english_word);
        iv_add_word = findViewById(R.id.iv_word_big);
        tv_word_content = findViewById(R.id.tv_word_content);
        recyclerView2 = findViewById(R.id.recy_sulan);
        rl_zimu = findViewById(R.id.rl_zimu);
        iv_zimu_back = findViewById(R.id.iv_zimu_back);
        ll_zimu_isshow = findViewById(R.id.ll_zimu_isshow);
        iv_zimu_isshow = findViewById(R.id.iv_zimu_isshow);
        tv_zimu_isshow = findViewById(R.id.tv_zimu_isshow);
        ll_zimu_isplay = findViewById(R.id.ll_zimu_isplay);
        iv_zimu_isplay = findViewById(R.id.iv_zimu_isplay);
        tv_zimu_isplay = findViewById(R.id.tv_zimu_isplay);
        iv_zimu_small = findViewById(R.id.iv_zimu_small);
        iv_zimu_rePlay = findViewById(R.id.iv_zimu_rePlay);
        recyclerView= findViewById(R.id.recy_zimu);
        mainSeekBar = findViewById(R.id.mp3_zimu_seek);
        tv_zimu_speed = findViewById(R.id.tv_zimu_speed);
        iv_zimu_mp3_back_15 = findViewById(R.id.iv_zimu_mp3_back_15);
        iv_zimu_play = findViewById(R.id.iv_zimu_play);
        iv_zimu_mp3_foward_15 = findViewById(R.id.iv_zimu_mp3_foward_15);
        iv_zimu_timer = findViewById(R.id.iv_zimu_timer);
        playButton = findViewById(R.id.iv_mp3_play);
        backIcon = findViewById(R.id.iv_mp3_back);
        playAiLayout = findViewById(R.id.ll_play_ai);
        back15Icon = findViewById(R.id.iv_mp3_back_15);
        forward15Icon = findViewById(R.id.iv_mp3_forward_15);
        timerLayout = findViewById(R.id.ll_mp3_timer);
        seeClassIcon = findViewById(R.id.iv_mp3_see_class);
        subtitleTimerIcon = findViewById(R.id.iv_zimu_timer);
        nextIcon = findViewById(R.id.iv_mp3_next);
        speedLayout = findViewById(R.id.ll_mp3_speed);
        chapterListLayout = findViewById(R.id.ll_mp3_list);
        collectIcon = findViewById(R.id.iv_mp3_collection);
        inviteLayout = findViewById(R.id.ll_mp3_invite);
        downloadLayout = findViewById(R.id.ll_mp3_download);
        imageShare = findViewById(R.id.iv_mp3_share);
        mindMapLayout = findViewById(R.id.ll_mp3_think);
        compositionLayout = findViewById(R.id.ll_mp3_composition);
        courseFilePreviewLayout = findViewById(R.id.ll_mp3_data);
        taskLayout = findViewById(R.id.ll_mp3_task);
        openTalkIcon = findViewById(R.id.iv_mp3_open_talk);
        commentLayout = findViewById(R.id.ll_mp3_comment);
        englishWordLayout = findViewById(R.id.ll_play_english_word);
        goClassIcon = findViewById(R.id.iv_go_class);
        chineseOnlyTabButton = findViewById(R.id.tv_english_word);
        bilingualTabButton = findViewById(R.id.tv_chinese_word);
        subtitlePlayIcon = findViewById(R.id.iv_zimu_play);
        subtitleBack15Icon = findViewById(R.id.iv_zimu_mp3_back_15);
        subtitleForward15Icon = findViewById(R.id.iv_zimu_mp3_foward_15);
        previousIcon = findViewById(R.id.iv_mp3_pre);
        speedTextView = findViewById(R.id.tv_zimu_speed);
        downloadIcon = findViewById(R.id.iv_mp3_download);
        downloadText = findViewById(R.id.tv_mp3_download);
        seekBar = findViewById(R.id.mp3_seek);
        bufferIcon = findViewById(R.id.iv_mp3_buffer);
        chapterRecycler = findViewById(R.id.recy_sulan);
        languageLabel = findViewById(R.id.tv_zimu_isplay);
        subtitleReplayIcon = findViewById(R.id.iv_zimu_rePlay);
        englishWordLoadingIcon = findViewById(R.id.iv_play_english_word_loading);
        englishWordLoadingGif = findViewById(R.id.iv_play_english_word_loading_gif);
        chineseLayout = findViewById(R.id.ll_word);
        chapterNameText = findViewById(R.id.tv_mp3_title);
        chapterTitleText = findViewById(R.id.tv_mp3_head_title);
        introTabText = findViewById(R.id.tv_tro);
        bilingualPanel = findViewById(R.id.ll_detail_tro);
        bilingualModeText = findViewById(R.id.tv_chinese_word);
        chineseModeText = findViewById(R.id.tv_english_word);
        introTabLine = findViewById(R.id.line_tro);
        sulanTabLine = findViewById(R.id.line_sulan);
        autoChapterLayout = findViewById(R.id.ll_title_sulan);
        autoChapterToggleLayout = findViewById(R.id.ll_detail_sulan);
        backgroundLayout = findViewById(R.id.root_view);
        backgroundImageLayout = findViewById(R.id.root_view_2);
        colorOverlayLayout = findViewById(R.id.root_view_3);
        speakerNameText = findViewById(R.id.tv_mp3_speak);
        playCountText = findViewById(R.id.tv_mp3_studay);
        commentCountText = findViewById(R.id.tv_mp3_comment);
        imageCountText = findViewById(R.id.tv_page_num);
        wxGroupWebView = findViewById(R.id.web_wxGroupInfo);
        speakerWebView = findViewById(R.id.web_speaker);
        purchaseWebView = findViewById(R.id.web_purchaseInstructions);
        bilingualText = findViewById(R.id.tv_word_content);
        // Must run after bilingualText is assigned just above, since it attaches the touch and
        // fling handling to that view.
        initTextScrolling();

        // Cancelable, so the user can dismiss it even if the task answer never comes.
        loadingDialog= LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        loadingDialog.setCancelable(true);

        fll=findViewById(R.id.fll);
        fll.setDragEnabled(true);
        fll.setAttachEnabled(true);
        fll.setInterceptScroll(true);
        // Coordinates are in dp: x is the screen width minus 200 px, converted to dp, and y is 5/7
        // of the screen height in dp.
        fll.setPosition(DensityUtils.px2dp(ScreenUtils.getScreenWidth()-200), DensityUtils.px2dp(ScreenUtils.getScreenHeight())*5/7,0,0);// 定义好位置
        fll.requestLayout();

        // Repeats forever and reverses each cycle, so iv_data pulses continuously.
        ScaleAnimation scaleAnimation = AnimationFactory.scaleAnimation(500L, 1.0f, 1.8f, 1000L);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        iv_data.startAnimation(scaleAnimation);

        // Retry button on the no-network view.
        tv_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only retries when a network is present; otherwise it shows a toast and the state
                // is left as it is.
                if (NetworkUtils2.isNetworkConnected()) {
                    dataList.clear();
                    initLoadState();
                }else{
                    ToastUtil.showShortToast(getString(R.string.no_net));
                }
            }
        });

        // Shows the small header title once the app bar has scrolled far enough, and gives the
        // title row a solid colour then.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onOffset(int verticalOffset) {
                // The threshold is 28 dp converted to pixels. At a density of 3 that is 84 px, so
                // an offset of -90 counts as collapsed and -60 as expanded.
                if (Math.abs(verticalOffset) >= DensityUtils.dp2px(28.0f)) {
                    // 折叠
                    mTvHeadChapterTitle.setVisibility(View.VISIBLE);
                    // Uses the chapter's page colour once the 94 response has replaced grayColor.
                    ll_title.setBackgroundColor(Color.parseColor(grayColor));
                } else {
                    // 展开
                    mTvHeadChapterTitle.setVisibility(View.INVISIBLE);
                    ll_title.setBackgroundColor(getResources().getColor(R.color.trans));
                }
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
            }
        });

        // Intro tab: underlines it, dims the other tab texts and shows the introduction panel.
        ll_title_tro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                line_tro.setVisibility(View.VISIBLE);
                line_sulan.setVisibility(View.INVISIBLE);

                tv_tro.setTextColor(getResources().getColor(R.color.color_222325));
                tv_sulan.setTextColor(getResources().getColor(R.color.color_898580));
                tv_ai.setTextColor(getResources().getColor(R.color.color_898580));

                ll_detail_tro.setVisibility(View.VISIBLE);
                ll_detail_sulan.setVisibility(View.GONE);
                select_two = 0;
            }
        });
        // Auto-chapter tab: the mirror of the intro tab, showing the recy_sulan panel with the
        // headline and summary list.
        ll_title_sulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                line_tro.setVisibility(View.INVISIBLE);
                line_sulan.setVisibility(View.VISIBLE);

                tv_tro.setTextColor(getResources().getColor(R.color.color_898580));
                tv_sulan.setTextColor(getResources().getColor(R.color.color_222325));
                tv_ai.setTextColor(getResources().getColor(R.color.color_222325));

                ll_detail_tro.setVisibility(View.GONE);
                ll_detail_sulan.setVisibility(View.VISIBLE);

                select_two = 1;
            }
        });


        // Opens the full-screen subtitle view with the language tab that matches
        // english_and_chinese, then scrolls to the highlighted row.
        iv_add_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rl_zimu.setVisibility(View.VISIBLE);

                // 0 selects the original-text tab; anything else selects the English tab and sets
                // select_item to 1.
                if (english_and_chinese == 0){
                    tv_chinese_word.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                    tv_english_word.setBackground(null);
                    tv_zimu_isplay.setText("播放英文");
                    tv_zimu_isshow.setText("隐藏英文");
                    select_item = 0;

                }else{
                    tv_chinese_word.setBackground(null);
                    tv_english_word.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                    tv_zimu_isplay.setText("播放原文");
                    tv_zimu_isshow.setText("隐藏原文");
                    select_item = 1;
                }

                // 等全屏字幕布局显示后再滚动到当前位置
                ThreadUtils2.executor.execute((new Runnable() {
                    // Runs on the shared executor so the 600 ms wait does not block the UI thread;
                    // the scroll is posted back with runOnUiThread.
                    @Override
                    public void run() {
                        try {
                            // Gives the full-screen layout time to be laid out before scrolling.
                            Thread.sleep(600);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (recyclerView != null && mLayoutManager != null){
                                        LogUtils.logDebug("smoothScrollToPosition  ==== "+index2);
                                        // Puts row index2 at the top of the list.
                                        mLayoutManager.scrollToPositionWithOffset(index2, 0);

                                    }
                                }
                            });
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
        iv_zimu_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the shrink button and the back arrow simply hide the full-screen subtitle
                // layer.
                rl_zimu.setVisibility(View.GONE);
            }
        });
        iv_zimu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_zimu.setVisibility(View.GONE);
            }
        });

        // Toggles whether the second-language line of each row is shown. The label's wording
        // depends on which language select_item says is playing.
        ll_zimu_isshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // chineseSelectCount 0 means second lines are visible, so this press hides them
                // and sets it to 1.
                if (chineseSelectCount == 0) {
                    iv_zimu_isshow.setImageResource(R.mipmap.zimu_yan_show);
                    if (select_item == 0) {
                        tv_zimu_isshow.setText("显示英文");
                    } else {
                        tv_zimu_isshow.setText("显示原文");
                    }
                    chineseSelectCount = 1;
                }else{
                    iv_zimu_isshow.setImageResource(R.mipmap.zimu_yan_hide);
                    if (select_item == 0){
                        tv_zimu_isshow.setText("隐藏英文");
                    }else{
                        tv_zimu_isshow.setText("隐藏原文");
                    }
                    chineseSelectCount = 0;
                }

                // Rows are re-bound so each one picks up the new visibility.
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }

                if (recyclerView != null && mLayoutManager != null){
                    mLayoutManager.scrollToPositionWithOffset(index2, 0);
                }
            }
        });

        // Switches the audio between the original-text and English tracks. It updates the tab
        // backgrounds and labels and stores the choice in the application.
        ll_zimu_isplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // select_item 0 means the original text is playing, so this branch switches to
                // English.
                if (select_item == 0){
                    tv_zimu_isplay.setText("播放原文");
                    if (chineseSelectCount == 0){
                        tv_zimu_isshow.setText("隐藏原文");
                    }else{
                        tv_zimu_isshow.setText("显示原文");
                    }
                    // Asks for the English track's play URL using the id taken from the chapter
                    // segments.
                    requestVideoPlayUrlEnglish(chineseContent);
                    select_item = 1;
                    tv_chinese_word.setBackground(null);
                    tv_english_word.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                    english_and_chinese = 1;
                    // Stored in the application, so the next chapter and the next activity start
                    // with the same language.
                    ECApplication.getInstance().setEnglishAndChinese(english_and_chinese);

                }else{
                    tv_zimu_isplay.setText("播放英文");
                    if (chineseSelectCount == 0){
                        tv_zimu_isshow.setText("隐藏英文");
                    }else{
                        tv_zimu_isshow.setText("显示英文");
                    }
                    select_item = 0;

                    // Returns to the original track using the chapter's own video id.
                    requestVideoPlayUrl(chapterVideoId);

                    tv_chinese_word.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                    tv_english_word.setBackground(null);

                    english_and_chinese = 0;
                    ECApplication.getInstance().setEnglishAndChinese(english_and_chinese);
                }

                // Alternates swBFlag on every press.
                if (swBFlag == 0){
                    swBFlag = 1;
                }else{
                    swBFlag = 0;
                }

                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }

                // Keeps the highlighted row at the top after the data refresh.
                if (recyclerView != null && mLayoutManager != null){
                    mLayoutManager.scrollToPositionWithOffset(index2, 0);
                }

                isNeedRefresh = true;
            }
        });

        // Shows the "back to current line" button whenever a scroll stops with the highlighted row
        // not at the last visible position.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView1, int newState) {
                super.onScrollStateChanged(recyclerView1, newState);
                switch (newState) {//当屏幕停止滚动
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView1.getLayoutManager();
                        // Only the idle state is handled. The local mLayoutManager shadows the
                        // field and is taken from the list that fired the event. The value from
                        // findFirstVisibleItemPosition() is discarded, and only
                        // findLastVisibleItemPosition() is compared with index2.
                        mLayoutManager.findFirstVisibleItemPosition();
                        // When the user scrolls away, the last visible row no longer equals
                        // index2, so the button appears; when they scroll back to that position,
                        // it hides.
                        int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                        //判断回到高亮按钮显示
                        if (lastVisiblePosition == index2) {
                            iv_zimu_rePlay.setVisibility(View.GONE);
                            LogUtils.logDebug("=========lastVisiblePosition======="+lastVisiblePosition);
                        } else {
                            iv_zimu_rePlay.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        // Hides itself and jumps the list back so the highlighted row is at the top.
        iv_zimu_rePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_zimu_rePlay.setVisibility(View.GONE);

               if (recyclerView != null && mLayoutManager != null){
                   mLayoutManager.scrollToPositionWithOffset(index2, 0);
               }
            }
        });
    }



    private ImageView seeClassIcon;
    /**
     * Playback position in milliseconds. Both seek bars, the 15-second buttons and the service's
     * position broadcast write it. Segment lookup, saved play time and the language-switch reseek
     * read it.
     */
    private long currentPosition;

    private boolean playFlag = false;

    private LinearLayout compositionLayout;
    private ClickImageView forward15Icon;
    private LinearLayout inviteLayout;

    private TextView speedTextView;
    private ImageView downloadIcon;
    private TextView downloadText;
    private ImageView collectIcon;

    private ImageView previousIcon;
    private ImageView imageShare;

    private LinearLayout courseFilePreviewLayout;
    private LinearLayout timerLayout;
    private MP3SeekBar seekBar;

    private TextView chapterTitleText;
    private TextView languageLabel;

    private ImageView nextIcon;
    private ImageView subtitlePlayIcon;
    private ClickImageView subtitleBack15Icon;
    private ClickImageView subtitleForward15Icon;

    /**
     * Set to true by the lock broadcast when it reports the chapter in backgroundChapterId. While
     * true, the 94 response neither saves a play log nor restarts playback, and initLists hides
     * the buffer spinner.
     */
    private boolean chapterChanged;

    private ImageView openTalkIcon;
    private ImageView subtitleTimerIcon;
    /**
     * Rows of paired original and translated segments, built from the 94 response and drawn by
     * bilingualAdapter. resetTabState clears it before a new chapter's rows are appended.
     */
    private List<ChineseAndEnglishBean> bilingualList;
    /**
     * Adapter of the full-screen subtitle list (recy_zimu). It highlights the row at
     * currentIndex2.
     */
    private CommonAdapter<ChineseAndEnglishBean> bilingualAdapter;
    /**
     * Layout manager of the full-screen subtitle list. The position handlers scroll it to
     * currentIndex2.
     */
    private LinearLayoutManager layoutManager;
    private LinearLayout commentLayout;
    private ImageView goClassIcon;
    private TextView bilingualTabButton;
    private TextView chineseOnlyTabButton;

    /**
     * Headline and summary items for the auto-chapter tab, appended by the 94 response and cleared
     * in resetTabState.
     */
    private List<ChapterPlayBean.TingwuAutoChaptersBean> autoChapters;
    private CommonAdapter<ChapterPlayBean.TingwuAutoChaptersBean> autoChapterAdapter;

    /**
     * True while a finger is on either seek bar, so the service's position updates do not pull the
     * thumb away mid-drag.
     */
    private boolean isSeeking = false;
    /**
     * Index of the subtitle segment containing currentPosition, found through segmentMode's
     * segment list. Both subtitle views show this row.
     */
    private int currentIndex2 = 0;
    /**
     * Last index the list was scrolled to. Comparing it with currentIndex2 limits list refreshes
     * to moments when the segment actually changes; -1 forces the first one.
     */
    private int lastIndex = -1;
    /**
     * Set for seven seconds after a subtitle row is tapped, so position updates leave the chosen
     * row highlighted.
     */
    private boolean hasSelectedSubtitle = false;
    /**
     * 0 matches position against the original-text segment times; any other value uses the English
     * segment times.
     */
    private int segmentMode = 0;
    private RecyclerView chapterRecycler;
    private LinearLayout chapterListLayout;
    private LinearLayout englishWordLayout;
    private LinearLayout taskLayout;
    private LinearLayout mindMapLayout;
    private LinearLayout speedLayout;
    private LinearLayout downloadLayout;





    /**
     * Original-text segments with start and end times. Together with englishSegments it forms
     * parallel lists read at the same index.
     */
    private List<ChapterPlayBean.TingwuChapterSegmentsBean.ChineseChineseSegmentListBean> chineseSegments;
    private List<ChapterPlayBean.TingwuChapterSegmentsBean.EnglishChineseSegmentListBean> englishSegments;
    /**
     * 0 shows the original text on the first line of each row; 1 swaps the two lines.
     */
    private int bilingualSelectCount = 0;
    private ImageView playButton;
    private ImageView backIcon;
    private ClickImageView back15Icon;
    private ImageView bufferIcon;
    private ImageView subtitleReplayIcon;
    private LinearLayout playAiLayout;



    /**
     * Once the window gains focus, the reward popup is shown if the integral-reward flag is set.
     * showLoadingPopup clears the flag, so it shows once per flag.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus){

            if(AppPreferences.isIntegralWard(this)){
                showLoadingPopup();
            }

        }

    }



    /**
     * Registered as "infoActivity" by loadRichText. The injected page script calls
     * startPhotoActivity with an image's src when that image is tapped, and the method logs the
     * url.
     */
    public class JsBridge {

        @JavascriptInterface
        public void startPhotoActivity(String url) {
            if (!url.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + url);
            }

        }
    }




    /**
     * Both sets of controls (the main player and the full-screen subtitle bar) are registered on
     * this activity. onClick then merges pairs such as iv_mp3_play and iv_zimu_play into one case.
     */
    private void bindClickListeners() {
        playButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        playAiLayout.setOnClickListener(this);
        back15Icon.setOnClickListener(this);
        forward15Icon.setOnClickListener(this);
        timerLayout.setOnClickListener(this);
        seeClassIcon.setOnClickListener(this);
        subtitleTimerIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        speedLayout.setOnClickListener(this);
        chapterListLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        imageShare.setOnClickListener(this);
        mindMapLayout.setOnClickListener(this);
        compositionLayout.setOnClickListener(this);
        courseFilePreviewLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        openTalkIcon.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        englishWordLayout.setOnClickListener(this);
        goClassIcon.setOnClickListener(this);
        chineseOnlyTabButton.setOnClickListener(this);
        bilingualTabButton.setOnClickListener(this);
        subtitlePlayIcon.setOnClickListener(this);
        subtitleBack15Icon.setOnClickListener(this);
        subtitleForward15Icon.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        speedTextView.setOnClickListener(this);
    }

    /**
     * Loaded in initLists. The buffer icon starts and stops it when the service reports loading
     * begin and end.
     */
    private Animation rotateAnimation;

    /**
     * Prepares the buffer spinner, wires both seek bars to the service and sets up the
     * auto-chapter and bilingual subtitle lists. The adapters hold the list objects that
     * loadSuccess later fills.
     */
    private void initLists() {

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_play);

        // chapterChanged is false on a fresh start, so the spinner shows and both bars reset to 0
        // until the prepare broadcast arrives.
        if(chapterChanged){
            bufferIcon.setAnimation(null);
            bufferIcon.setVisibility(View.GONE);
        }else {

            bufferIcon.setAnimation(rotateAnimation);
            bufferIcon.setVisibility(View.VISIBLE);

            seekBar.setProgress(0f);
            mainSeekBar.setProgress(0f);


        }

        // Seek bar of the full-screen subtitle view. Unlike seekBar, releasing it also moves the
        // subtitle highlight.
        mainSeekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {

            @Override
            public void onProgressChanged(MP3SeekBar mp3SeekBar, float progress, boolean fromUser) {

                // Progress is in milliseconds; a float of 61234.6 rounds to 61235.
                long currentPosition2 = Math.round(progress);
                currentPosition = currentPosition2;
                long totalDuration = Math.round(mp3SeekBar.getMax());
                String playTime = TimeUtils.formatDuration(currentPosition2) + "/" + TimeUtils.formatDuration(totalDuration);
                mainSeekBar.setTimeText(playTime);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar mp3SeekBar) {
                // Blocks the position broadcast from overwriting the bar while it is being
                // dragged.
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(MP3SeekBar mp3SeekBar) {
                // On release: sends the seek to the service, then re-finds the segment for the new
                // position so the highlight and scroll follow at once instead of waiting for the
                // next position broadcast.
                isSeeking = false;
                float progress = mp3SeekBar.getProgress();
                long pro = Math.round(progress);
                Intent intent = new Intent();
                intent.setAction("to_service_play_operate_seek_poi");
                intent.putExtra("pro", pro);
                // The service receives the new position as a long of milliseconds under the extra
                // "pro".
                sendBroadcast(intent);
                // currentPosition was already set by onProgressChanged during the drag, so the
                // lookup uses the released position.
                if(segmentMode==0){
                    currentIndex2 = KeyboardUtils2.findChineseSegmentIndex(chineseSegments, currentPosition);
                }else {
                    currentIndex2 = KeyboardUtils2.findEnglishSegmentIndex(englishSegments, currentPosition);
                }
                // Matching lastIndex stops the next position broadcast from refreshing and
                // scrolling the list a second time.
                lastIndex = currentIndex2;
                if(bilingualAdapter!=null){
                    bilingualAdapter.notifyDataSetChanged();
                }
            if(recyclerView!=null&&layoutManager!=null){
                layoutManager.scrollToPositionWithOffset(currentIndex2, 0);
            }

        }
        });


        // Seek bar of the main player. On release it only sends the seek; the subtitle highlight
        // catches up on the next position broadcast.
        seekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {

            @Override
            public void onProgressChanged(MP3SeekBar mp3SeekBar, float progress, boolean fromUser) {

                long currentPosition2 = Math.round(progress);
                currentPosition = currentPosition2;
                long totalDuration = Math.round(mp3SeekBar.getMax());
                String playTime = TimeUtils.formatDuration(currentPosition2) + "/" + TimeUtils.formatDuration(totalDuration);
                seekBar.setTimeText(playTime);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar mp3SeekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(MP3SeekBar mp3SeekBar) {
                isSeeking = false;
                float progress = mp3SeekBar.getProgress();
                long pro = Math.round(progress);
                Intent intent = new Intent();
                intent.setAction("to_service_play_operate_seek_poi");
                intent.putExtra("pro", pro);
                sendBroadcast(intent);
            }
        });


        // Each auto chapter shows its start time, headline and summary.
        autoChapters = new ArrayList<>();
        chapterRecycler.setLayoutManager(new LinearLayoutManager(this));
        autoChapterAdapter = new CommonAdapter<ChapterPlayBean.TingwuAutoChaptersBean>(this, R.layout.item_activity_su_lan, autoChapters) {
            @Override
            protected void convert(ViewHolder holder, ChapterPlayBean.TingwuAutoChaptersBean chapter, int position) {
                // getStart() is passed to the same duration formatter as the millisecond
                // positions.
                holder.setText(R.id.tv_time, TimeUtils.formatDuration(chapter.getStart()));
                holder.setText(R.id.tv_title, chapter.getHeadline());
                holder.setText(R.id.tv_content, chapter.getSummary());
            }
        };
        chapterRecycler.setAdapter(autoChapterAdapter);


        bilingualList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Binds one segment pair per row. The first and second lines follow bilingualSelectCount,
        // and the row at currentIndex2 is coloured orange.
        bilingualAdapter = new CommonAdapter<ChineseAndEnglishBean>(this, R.layout.item_activity_zimu, bilingualList) {
            @Override
            protected void convert(ViewHolder holder, ChineseAndEnglishBean item, int position) {
                // Holders are not recycled, so each row is bound again with the current highlight
                // and visibility instead of reusing an old view.
                holder.setIsRecyclable(false);
                TextView chineseView = (TextView) holder.getView(R.id.tv_chinese);
                TextView englishView = (TextView) holder.getView(R.id.tv_english);

                // 根据 bilingualSelectCount 设置文本内容和语言显示顺序
                if (bilingualSelectCount == 0) {
                    chineseView.setText(item.getChinese());
                    englishView.setText(item.getEnglish());
                }else {
                    // bilingualSelectCount 1 swaps the lines, putting English first.
                    chineseView.setText(item.getEnglish());
                    englishView.setText(item.getChinese());
                }

                // 设置第二行字幕可见性
                if (languageLabel.getText().toString().contains("原文")) {
                    // In both branches the second line is hidden exactly when chineseSelectCount
                    // is 1.
                    englishView.setVisibility((chineseSelectCount == 1) ? View.GONE : View.VISIBLE);
                } else {
                    englishView.setVisibility((chineseSelectCount == 1) ? View.GONE : View.VISIBLE);
                }

                // 根据 currentIndex2 设置文本颜色
                boolean isCurrent = currentIndex2 == position;
                // Only the row at currentIndex2 gets the highlight colour; every other row gets
                // the normal text colour.
                int textColor = isCurrent
                        ? getResources().getColor(R.color.color_ff8200)
                        : getResources().getColor(R.color.color_222223);

                chineseView.setTextColor(textColor);
                englishView.setTextColor(textColor);
            }
        };
        recyclerView.setAdapter(bilingualAdapter);
        // Tapping a row seeks to the start of that segment and pins the highlight there for seven
        // seconds.
        bilingualAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int positionNoHeader) {

                // The jump-back button is hidden because the list is now on the chosen row.
                subtitleReplayIcon.setVisibility(View.GONE);

                int chineseTime = bilingualList.get(positionNoHeader).getChineseStartTime();
                int englishTime = bilingualList.get(positionNoHeader).getEnglishStartTime();
                LogUtils.logDebug("onItemClick  chineseStartTime = " + chineseTime + "  englishStartTime = " + englishTime);

                LogUtils.logDebug("playChineseAndEnglish ===== " + segmentMode);
                Intent intent = new Intent();
                intent.setAction("to_service_play_operate_seek_poi");
                // The start time comes from whichever segment list segmentMode says is timing
                // playback.
                if(segmentMode==0){
                    intent.putExtra("pro", (long) chineseTime);
                }else {
                    intent.putExtra("pro", (long) englishTime);
                }
                sendBroadcast(intent);


                currentIndex2=positionNoHeader;
                lastIndex = currentIndex2;
                // While true, the position handler does not move the highlight or scroll the list.
                hasSelectedSubtitle = true;
                bilingualAdapter.notifyDataSetChanged();
                LogUtils.logDebug("onItemClick  nearPos = " + currentIndex2);
                // 7 秒后恢复字幕自动跟随
                ThreadUtils2.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The wait runs on the shared executor; afterwards the flag clears and
                            // the next position broadcast resumes auto-follow.
                            Thread.sleep(7000);
                            hasSelectedSubtitle = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int positionNoHeader) {
                // Returning false leaves long presses unhandled.
                return false;
            }


        });

    }


    /**
     * Three states: downloaded, not downloaded with subtitle segments present ("中文下载"), and plain
     * "下载" otherwise, including when no chapter bean is passed.
     */
    private void updateDownloadState(boolean isDownLoad, ChapterPlayBean rowsBean) {
        if (isDownLoad) {
            downloadText.setText("已下载");
            downloadIcon.setBackgroundResource(R.drawable.mp3_download_yes);
        } else {
            if (rowsBean != null) {
                if (rowsBean.getTingwuChapterSegments() != null) {
                    downloadText.setText("中文下载");
                    downloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
                } else {
                    downloadText.setText("下载");
                    downloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
                }
            } else {
                downloadText.setText("下载");
                downloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
            }
        }
    }
    /**
     * Set from the intent, then replaced by the chapter's course id in each 94 response. Course id
     * 1000 gets special handling in downloads, sharing, invites and the go-to-class button.
     */
    private int courseId;
    /**
     * Position of the playing chapter in chapterList. It is re-found by id whenever pages are
     * merged or the list popup opens, and moved by playNextChapter and the completion handler.
     */
    private int currentIndex;
    private int chapterTotal;
    private PlayChapterPopup playListPopup;
    /**
     * Holds the PlaySpeedPopup built in onClick so its own listener can dismiss it.
     */
    private PlaySpeedPopup sharePopup;
    /**
     * Last option picked in the timer popup; it is passed back to a new popup so the previous
     * choice shows as selected.
     */
    private TimerBean timerBean;
    /**
     * Playback progress as a whole percentage, computed in the position handler and stored on the
     * chapter before the list popup opens.
     */
    private int currentPlan;
    /**
     * Mind-map url from the 76 response. The mind-map button does nothing while it is empty.
     */
    private String mindMapUrl;
    /**
     * From the 76 response. 1 shows a notice dialog instead of opening comments.
     */
    private int commentHideStatus;
    /**
     * The popup's refresh layout, captured in onRefresh/onLoadMore so page responses can finish or
     * disable it.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Compared with 4 and 5 to decide whether downloads are allowed for course 1000.
     */
    private int memberLevel;
    private ImageView englishWordLoadingIcon;
    private GifImageView englishWordLoadingGif;
    private LinearLayout chineseLayout;
    private TextView titleView;
    private ImageView coverImage;
    private TextView timeView;
    /**
     * Id of the chapter being played. It drives every chapter request, collection, comment and
     * local-play broadcast.
     */
    private int currentChapterId = -1;
    private String chapterCategoryId = "";
    /**
     * 2 appends the next page after the list and 1 inserts the previous page at its front; the
     * page responses read it to decide where the data goes.
     */
    private int loadDirection = 2;
    private int pageIndex = 1;
    /**
     * 1 moves forward and 2 moves backward; playNextChapter and the first-chapter check in
     * checkAndLoadNext read it.
     */
    private int operateDirection = 1;
    private boolean isLoaded = false;
    /**
     * The chapters the player walks through in order. The page responses, favourites or downloads
     * fill it; it is also sent whole to the service as background_play_list.
     */
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    /**
     * Passed to the timer popup. The timer resets it to 0 when a running countdown is cancelled or
     * finishes.
     */
    private int chapterPosition = 0;
    /**
     * Set after switching to English, so the next prepare seeks to the current position instead of
     * the saved start time.
     */
    private boolean hasSwitchedLanguage = false;
    /**
     * When true, the prepare handler seeks to the server's saved start time. Completion and
     * automatic next clear it; picking from the list sets it.
     */
    private boolean isAutoPlay = true;
    /**
     * 0 means the original text is the preferred language and 1 means English. It picks which
     * segment leads in the subtitle text view.
     */
    private int displayLanguage = ECApplication.getInstance().getEnglishAndChinese();
    /**
     * Play mode read from the application and updated by the ResultEvent with code 1. The
     * completion handler branches on it.
     */
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();

    /**
     * One switch for every registered control. Paired ids from the main player and the full-screen
     * subtitle bar share cases.
     */
    @Override
    public void onClick(View view) {
        // One intent is shared by the cases below that broadcast; each sets its own action first.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_mp3_back:
                finish();
                // Replaces the default exit animation with a slide out toward the bottom.
                overridePendingTransition(0,R.anim.out_from_bottom);
                break;
            case R.id.iv_mp3_share:
                if (NetworkUtils2.isNetworkConnected())
                    showShareDialog();
                else
                    ToastUtil.showShortToast(getString(R.string.no_net));
                break;
            case R.id.iv_mp3_play:
            case R.id.iv_zimu_play:
                // Toggles playback according to the last state the service reported.
                refreshPlayControls();
                break;
            case R.id.iv_mp3_next:
            case R.id.iv_mp3_pre:
                // Subtitle and tab state belong to the old chapter, so they are reset before
                // moving.
                resetTabState();
                if (view.getId() == R.id.iv_mp3_pre) {
                    operateDirection = 2;
                    checkAndLoadPrevious();
                } else {
                    operateDirection = 1;
                    checkAndLoadNext();
                }

                break;
            case R.id.iv_mp3_back_15:
            case R.id.iv_zimu_mp3_back_15:
                // Adjusted here only as an estimate; the service performs the real jump, and its
                // next position broadcast overwrites this value. It is not clamped, so 10000
                // becomes -5000 until then.
                currentPosition = currentPosition - 15000;
                intent.setAction("to_service_play_operate_last_15s");
                sendBroadcast(intent);
                break;
            case R.id.iv_mp3_forward_15:
            case R.id.iv_zimu_mp3_foward_15:
                currentPosition = currentPosition + 15000;
                intent.setAction("to_service_play_operate_next_15s");
                sendBroadcast(intent);

                break;
            case R.id.iv_zimu_timer:
            case R.id.ll_mp3_timer:

                // A new popup is built on every press, then given the last choice so it can show
                // it as selected.
                initTimerDialog();
                timerPopup.setTimerItem(chapterPosition, timerBean);

                timerPopup.showBottom(R.layout.activity_background_play_mp3);

                break;

            case R.id.ll_mp3_comment:
                if (NetworkUtils2.isNetworkConnected()) {
                    // The comment button is blocked with a notice when the 76 response marked
                    // comments as hidden.
                    if (commentHideStatus == 1) {
                        new SingleChoiceDialog.Builder(this)
                                .setContent(getResources().getString(R.string.comment_tip))
                                .setTitle(getResources().getString(R.string.dialog_title))
                                .setActionButton("",
                                        new BaseDialog.ClickCallbacks.ClickAction() {
                                            @Override
                                            public void onClick() {

                                            }
                                        })
                                .setCancelable(true)
                                .create().show();
                    } else {
                        ActivityNavigator.startTalkShowMemberMp3Comment(this, currentChapterId);
                    }
                } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                }
                break;

            case R.id.ll_mp3_composition:
                ActivityNavigator.startCamera(this, courseId + "");
                break;
            case R.id.ll_mp3_download:
                if (NetworkUtils2.isNetworkConnected()) {
                    // For course 1000 only member levels 4 and 5 may download; everyone else gets
                    // a toast and the handler returns.
                    if (courseId == 1000 && memberLevel != 4 && memberLevel != 5) {
                        ToastUtil.showShortToast("\u53ea\u6709\u8d85\u7ea7\u4f1a\u5458\u548c\u5e74\u5361\u4f1a\u5458\u624d\u80fd\u4e0b\u8f7d\u54e6~");
                        return;
                    }
                    // Needs a non-empty list. The chapter used is the one at currentIndex, which
                    // may differ from currentChapterId until the list is re-synced.
                    if (chapterList.size() > 0 && chapterList.get(currentIndex) != null) {
                        if (AppDataDao.getInstance().hasDownloadByClassId(chapterList.get(currentIndex).getId())) {
                            ToastUtil.showShortToast("\u60a8\u5df2\u7ecf\u4e0b\u8f7d\u4e86");
                        } else {
                            // getDowning() 1 marks a download in progress. updateDownloadNum
                            // clears it to 0 when the download event arrives.
                            if (chapterList.get(currentIndex).getDowning() == 1)
                                ToastUtil.showShortToast("\u6b64\u7ae0\u8282\u6b63\u5728\u4e0b\u8f7d");
                            else {
                                downloadChapter(chapterList.get(currentIndex));
                                // Marked after queuing, so a second press while it runs shows the
                                // "in progress" toast instead of queuing again.
                                chapterList.get(currentIndex).setDowning(1);
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast("");
                }
                break;
            case R.id.ll_mp3_think:
                if (!TextUtils.isEmpty(mindMapUrl))
                    ActivityNavigator.startQuestionDetails(this, "", mindMapUrl);
                break;

            case R.id.ll_mp3_data:
                if (NetworkUtils2.isNetworkConnected())
                    ActivityNavigator.startPDFList(this, courseId + "");
                else
                    ToastUtil.showShortToast(getString(R.string.no_net));
                break;

            case R.id.iv_mp3_see_class:
                if (NetworkUtils2.isNetworkConnected()) {
                    // Opens the course page and closes the player.
                    ActivityNavigator.startClassDetails(this, 2, 0, courseId);
                    finish();
                } else
                    ToastUtil.showShortToast(getString(R.string.no_net));
                break;
            case R.id.ll_mp3_invite:

                if (NetworkUtils2.isNetworkConnected()) {

                    // Course 1000 shares a membership invite poster; any other course shares its
                    // own detail poster.
                    if (courseId == 1000) {
                        ActivityNavigator.startSharePosterInviteMember(this);
                    } else {
                        ActivityNavigator.startSharePosterClassDetail(this, "1", courseId + "");
                    }
                } else
                    ToastUtil.showShortToast(getString(R.string.no_net));
                break;
            case R.id.iv_mp3_open_talk:
                if (NetworkUtils2.isNetworkConnected()) {
                    ActivityNavigator.startTalkMemberOpening(BackgroundPlayMP3Activity.this);
                } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                }
                break;

            case R.id.iv_mp3_collection:
                // Request code 31. Its response flips the heart icon and toasts the new state.
                mViewModel.addCollection(currentChapterId + "", "2");
                break;
            case R.id.iv_go_class:
                // Course 1000 goes to the user's class list; other courses open class details with
                // currentChapterId.
                if (courseId == 1000) {
                    ActivityNavigator.startMyClass(BackgroundPlayMP3Activity.this, 0);
                } else
                    ActivityNavigator.startClassDetails(BackgroundPlayMP3Activity.this, -1, 0, currentChapterId);

                break;

            case R.id.ll_mp3_list:
                // Before opening the popup, the playing chapter is found by id so the popup marks
                // the right row and shows its progress percentage.
                if (chapterList != null && chapterList.size() > 0 && chapterList.size() > currentIndex) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        if (currentChapterId == chapterList.get(i).getId()) {
                            currentIndex = i;
                            chapterList.get(i).setCurrentPlan(currentPlan);
                        }
                    }
                }
                // Built fresh on each press with the current list and index. The listener below
                // handles play, download, paging and jump requests from it.
                playListPopup = new PlayChapterPopup(this, chapterList, currentIndex, 0, new PlayChapterPopup.PlayListListener() {
                    @Override
                    public void onItemPlay(int position) {
                        LogUtils.logDebug("  playListData.get(0).getChapterName()   ===  " + chapterList.get(0).getChapterName());
                        // Picking a chapter by hand restores the seek to its saved start time when
                        // it prepares.
                        isAutoPlay = true;
                        chapterChanged = false;
                        if (chapterList.size() > 0 && chapterList.size() > currentIndex) {
                            if (chapterList.get(position).getVideopath().contains("") || chapterList.get(position).getVideopath().contains("")) {
                                // Online, the chosen chapter's details are requested. When the 94
                                // response arrives for the new currentChapterId, it restarts
                                // playback.
                                if (NetworkUtils2.isNetworkConnected()) {
                                    if (mViewModel != null) {
                                        mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), chapterList.get(position).getId() + "");
                                        mViewModel.getTestQuestion(chapterList.get(position).getId() + "");
                                        mViewModel.getVersion();
                                        currentIndex = position;
                                        currentChapterId = chapterList.get(position).getId();
                                    }
                                } else {
                                    // Offline, the downloaded copy of the chosen chapter is
                                    // played.
                                    currentIndex = position;
                                    currentChapterId = chapterList.get(position).getId();
                                    playLocal();
                                }

                            } else {
                                // This branch hands the chapter to the video detail page and
                                // closes the player.
                                currentIndex = position;
                                currentChapterId = chapterList.get(position).getId();
                                if (NetworkUtils2.isNetworkConnected()) {
                                    ActivityNavigator.startClassDetailVideo(BackgroundPlayMP3Activity.this, -1, 1, chapterList.get(currentIndex).getId(), "", currentIndex);

                                } else
                                    ActivityNavigator.startClassDetailVideoCourse(BackgroundPlayMP3Activity.this, 1, 1, chapterList.get(currentIndex).getId(), "", currentIndex, Integer.valueOf(courseId));
                                BackgroundPlayMP3Activity.this.finish();
                            }

                            // The service is told to upload study time before the chapter changes.
                            intent.setAction("up_load_studay_time");
                            sendBroadcast(intent);


                            // Saved in whole seconds: 125400 ms becomes 125.
                            AppPreferences.setPlayTime(BackgroundPlayMP3Activity.this, (int) Math.floor(currentPosition / 1000));
                            ECApplication.getInstance().setPlayPoi(currentIndex);
                        }
                    }

                    @Override
                    public void onItemDownload(int position) {

                        if (NetworkUtils2.isNetworkConnected()) {
                            if (courseId == 1000 && memberLevel != 4 && memberLevel != 5) {
                                ToastUtil.showShortToast("\u53ea\u6709\u8d85\u7ea7\u4f1a\u5458\u548c\u5e74\u5361\u4f1a\u5458\u624d\u80fd\u4e0b\u8f7d\u54e6~");
                                return;
                            }
                            if (chapterList.size() > 0 && chapterList.get(position) != null) {
                                if (AppDataDao.getInstance().hasDownloadByClassId(chapterList.get(position).getId())) {
                                    ToastUtil.showShortToast("\u60a8\u5df2\u7ecf\u4e0b\u8f7d\u4e86");
                                } else {
                                    if (chapterList.get(position).getDowning() == 1)
                                        ToastUtil.showShortToast("\u6b64\u7ae0\u8282\u6b63\u5728\u4e0b\u8f7d");
                                    else {
                                        downloadChapter(chapterList.get(position));
                                        chapterList.get(position).setDowning(1);
                                    }
                                }
                            }

                        } else
                            ToastUtil.showShortToast("");

                    }

                    @Override
                    public void onJumpToPosition(int position) {

                        // Reverses the list's order in place, then finds the playing chapter
                        // again, because its index changes with the order.
                        if (chapterList != null && chapterList.size() > 0) {
                            Collections.reverse(chapterList);

                            for (int i = 0; i < chapterList.size(); i++) {
                                if (chapterList.get(i).getId() == currentChapterId) {
                                    currentIndex = i;
                                    break;
                                }
                            }
                        }

                        if (playListPopup != null)
                            playListPopup.selectPosition(currentIndex, 2);
                        // Paging is enabled again for the reversed list.
                        if (refreshLayout != null) {
                            refreshLayout.setEnableRefresh(true);
                            refreshLayout.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onDownloadSelected(Set<PlayChapterPageListBean.DataBean> selectedData) {

                        if (NetworkUtils2.isNetworkConnected()) {
                            if (courseId == 1000 && memberLevel != 4 && memberLevel != 5) {
                                ToastUtil.showShortToast("\u53ea\u6709\u8d85\u7ea7\u4f1a\u5458\u548c\u5e74\u5361\u4f1a\u5458\u624d\u80fd\u4e0b\u8f7d\u54e6~");
                                return;
                            }
                            // Nothing is done for an empty or missing selection.
                            if (selectedData == null || selectedData.size() <= 0) {
                                return;
                            }

                            for (PlayChapterPageListBean.DataBean bean : selectedData) {
                                // Selection marks are cleared as each chosen chapter is processed.
                                bean.setSelect(false);
                                if (AppDataDao.getInstance().hasDownloadByClassId(bean.getId())) {
                                    ToastUtil.showShortToast("\u60a8\u5df2\u7ecf\u4e0b\u8f7d\u4e86" + bean.getChapterName());
                                } else {
                                    if (bean.getDowning() == 1)
                                        ToastUtil.showShortToast("\u6b64\u7ae0\u8282\u6b63\u5728\u4e0b\u8f7d");
                                    else {
                                        downloadChapter(bean);
                                        bean.setDowning(1);
                                    }
                                }
                            }
                        } else
                            ToastUtil.showShortToast("");
                    }

                    @Override
                    public void onDeleteSelected(Set<PlayChapterPageListBean.DataBean> selectedData) {
                        // Runs the same steps as onDownloadSelected for the chosen set.
                        if (NetworkUtils2.isNetworkConnected()) {
                            if (courseId == 1000 && memberLevel != 4 && memberLevel != 5) {
                                ToastUtil.showShortToast("\u53ea\u6709\u8d85\u7ea7\u4f1a\u5458\u548c\u5e74\u5361\u4f1a\u5458\u624d\u80fd\u4e0b\u8f7d\u54e6~");
                                return;
                            }
                            if (selectedData == null || selectedData.size() <= 0) {
                                return;
                            }

                            for (PlayChapterPageListBean.DataBean bean : selectedData) {
                                bean.setSelect(false);
                                if (AppDataDao.getInstance().hasDownloadByClassId(bean.getId())) {
                                    ToastUtil.showShortToast("\u60a8\u5df2\u7ecf\u4e0b\u8f7d\u4e86" + bean.getChapterName());
                                } else {
                                    if (bean.getDowning() == 1)
                                        ToastUtil.showShortToast("\u6b64\u7ae0\u8282\u6b63\u5728\u4e0b\u8f7d");
                                    else {
                                        downloadChapter(bean);
                                        bean.setDowning(1);
                                    }
                                }
                            }
                        } else
                            ToastUtil.showShortToast("");
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // The layout is kept so the page response can finish the refresh and
                        // disable it when no more data comes.
                        BackgroundPlayMP3Activity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;

                        // Offline: the spinners are stopped right away and no request is made.
                        if (!NetworkUtils2.isNetworkConnected()) {
                            ToastUtil.showShortToast(getString(R.string.no_net));
                            if (BackgroundPlayMP3Activity.this.refreshLayout != null) {
                                BackgroundPlayMP3Activity.this.refreshLayout.finishRefresh();
                                BackgroundPlayMP3Activity.this.refreshLayout.finishLoadMore();
                            }
                            return;
                        }

                        loadDirection = 1;
                        pageIndex = 1;
                        // Asks for the page before the first chapter in the list; loadDirection 1
                        // makes the response insert it at the front.
                        loadChapterPages(getAdjacentChapterId(true) + "", courseId + "", chapterCategoryId, pageIndex, getCourseOrderType(), loadDirection);
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        BackgroundPlayMP3Activity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;

                        if (!NetworkUtils2.isNetworkConnected()) {
                            ToastUtil.showShortToast(getString(R.string.no_net));
                            if (BackgroundPlayMP3Activity.this.refreshLayout != null) {
                                BackgroundPlayMP3Activity.this.refreshLayout.finishRefresh();
                                BackgroundPlayMP3Activity.this.refreshLayout.finishLoadMore();
                            }
                            return;
                        }

                        loadDirection = 2;
                        pageIndex = 1;
                        // Asks for the page after the last chapter in the list; loadDirection 2
                        // makes the response append it.
                        loadChapterPages(getAdjacentChapterId(false) + "", courseId + "", chapterCategoryId, pageIndex, getCourseOrderType(), loadDirection);
                    }
                });
                playListPopup.setPlayMode(currentPlayMode);
                playListPopup.showBottom(R.layout.activity_background_play_mp3);

                break;

            case R.id.ll_mp3_speed:
            case R.id.tv_zimu_speed:
                // The popup is built with the stored speed flag. Selecting a speed maps the flag
                // to a rate and sends it to the service.
                sharePopup = new PlaySpeedPopup(this, ECApplication.getInstance().getSpeedPlay(), new PlaySpeedPopup.SpeedListener() {
                    @Override
                    public void onSpeedSelected(TimerBean speedBean) {
                        // The flag, not the rate, is what gets stored.
                        ECApplication.getInstance().setSpeedPlay(speedBean.getFlag());

                        String content = speedBean.getContent();
                        speedTextView.setText(content);

                        // Flag 0 gives 0.75, 1 gives 1.0, 2 gives 1.25, 3 gives 1.5 and 4 gives
                        // 0.5; any other flag keeps 1. For flag 3, 1.5f goes out as "speedValue".
                        float speedValue = 1;

                        if (speedBean.getFlag() == 0) {
                            speedValue = 0.75f;
                        } else if (speedBean.getFlag() == 1) {
                            speedValue = 1f;
                        } else if (speedBean.getFlag() == 2) {
                            speedValue = 1.25f;
                        } else if (speedBean.getFlag() == 3) {
                            speedValue = 1.5f;
                        } else if (speedBean.getFlag() == 4) {
                            speedValue = 0.5f;
                        }
                        intent.setAction("to_service_play_speed");
                        intent.putExtra("speedValue", speedValue);
                        sendBroadcast(intent);


                        sharePopup.dismiss();
                    }
                }, 0);
                sharePopup.showBottom(R.layout.activity_background_play_mp3);
                break;
            case R.id.ll_play_english_word:

                // Swaps the static icon for the animated gif while the subtitle button "loads".
                englishWordLoadingIcon.setVisibility(View.GONE);
                englishWordLoadingGif.setVisibility(View.VISIBLE);

                // Show the loading animation for two seconds, then restore the views
                ThreadUtils2.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After two seconds the button is hidden and the subtitle panel shown,
                            // whatever the status request returns.
                            Thread.sleep(2000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    englishWordLayout.setVisibility(View.GONE);
                                    englishWordLoadingIcon.setVisibility(View.VISIBLE);
                                    englishWordLoadingGif.setVisibility(View.GONE);
                                    chineseLayout.setVisibility(View.VISIBLE);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Sent right away, in parallel with the two-second display.
                mViewModel.getEnglishBtStatus(currentChapterId + "");
                break;
            case R.id.tv_chinese_word:
                // This view is both tv_chinese_word and bilingualTabButton. Choosing it selects
                // original-first subtitles and the original audio track.
                bilingualTabButton.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                chineseOnlyTabButton.setBackground(null);
                displayLanguage = 0;
                // The original track's URL comes back as response 77, which starts the new stream.
                requestVideoPlayUrl(chapterVideoId);
                ECApplication.getInstance().setEnglishAndChinese(displayLanguage);
                bilingualSelectCount = 0;
                if (null != bilingualAdapter)
                    bilingualAdapter.notifyDataSetChanged();
                break;
            // Selects English-first subtitles and the English audio track.
            case R.id.tv_english_word:
                bilingualTabButton.setBackground(null);
                chineseOnlyTabButton.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));

                displayLanguage = 1;
                requestVideoPlayUrlEnglish(chineseContent);
                ECApplication.getInstance().setEnglishAndChinese(displayLanguage);
                bilingualSelectCount = 1;

                if (null != bilingualAdapter)
                    bilingualAdapter.notifyDataSetChanged();

                // Makes the next prepare seek to currentPosition, so the new track continues from
                // the same point.
                hasSwitchedLanguage = true;
                break;
            case R.id.ll_play_ai:
                if (NetworkUtils2.isNetworkConnected()) {
                    ActivityNavigator.startAiHelper(BackgroundPlayMP3Activity.this, currentChapterId + "");
                } else
                    ToastUtil.showShortToast(getString(R.string.no_net));
                break;
            case R.id.ll_mp3_task:
                if (NetworkUtils2.isNetworkConnected()) {
                    // The dialog stays up until the 1002 response dismisses it.
                    if (loadingDialog != null)
                        loadingDialog.show();
                    if (mViewModel != null)
                        mViewModel.loadTaskInfo(currentChapterId);
                } else
                    ToastUtil.showShortToast(getString(R.string.no_net));
                break;

            default:
                break;
        }
    }
    private TextView titleText;
    private TextView chapterNameText;
    private TextView introTabText;
    private TextView timerText;
//时间
    private Bitmap coverBitmap;
    /**
     * Remaining milliseconds of the sleep countdown, updated each tick and sent to the service on
     * destroy as "timer".
     */
    private long currentPositionMillis = 0;
    /**
     * The running sleep countdown. It is cancelled before any new choice and when the timer is
     * turned off.
     */
    private CountDownHelper countDownTimer;
    /**
     * Chapter part of the latest 94 response. Sharing, widget titles and the play-error fallback
     * read it, and it is null until that response arrives.
     */
    private ChapterPlayBean.CourseChapterPlayBean chapterBean;
    /**
     * Root for the share links built in showShareDialog.
     */
    private String imageBaseUrl = ApiConfig.webHost;
    private LinearLayout bilingualPanel;
    private TextView bilingualModeText;
    private TextView chineseModeText;
    private View introTabLine;
    private LinearLayout autoChapterToggleLayout;
    private View sulanTabLine;
    private String courseName2 = "";
    /**
     * 1 keeps the auto-chapter panel open when a new chapter arrives; resetTabState sets it back
     * to 0.
     */
    private int autoChapterMode = 0;
    /**
     * Play modes matched against the data of the ResultEvent with code 1 and read by the
     * completion handler: 1 single, 2 list loop, 3 random, 4 loop.
     */
    private int modeSingle = 1,modeList = 2,modeRandom = 3,modeLoop = 4;


    /**
     * Returns the subtitle highlight, language choice and tabs to their defaults and empties both
     * subtitle lists. The 94 response only appends rows, so without this clearing the next
     * chapter's rows would follow the old ones.
     */
    public void resetTabState() {
        // Closes the auto-chapter panel for the next chapter.
        autoChapterMode = 0;
        currentIndex2 = 0;
        lastIndex = -1;
        hasSelectedSubtitle = false;
        chineseSelectCount = 0;
        segmentMode = 0;
        bilingualSelectCount = 0;


        introTabLine.setVisibility(View.VISIBLE);
        sulanTabLine.setVisibility(View.INVISIBLE);

        introTabText.setTextColor(getResources().getColor(R.color.color_222325));
        bilingualTabButton.setTextColor(getResources().getColor(R.color.color_898580));
        chineseOnlyTabButton.setTextColor(getResources().getColor(R.color.color_898580));


        bilingualPanel.setVisibility(View.VISIBLE);
        autoChapterToggleLayout.setVisibility(View.GONE);

        // 默认中英选中
        bilingualModeText.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
        chineseModeText.setBackground(null);
        // Original-first is restored and also written back to the application as the default.
        displayLanguage = 0;
        ECApplication.getInstance().setEnglishAndChinese(displayLanguage);

        bilingualSelectCount =0;

        if (autoChapters != null) {
            autoChapters.clear();
        }
        if (bilingualList != null) {
            bilingualList.clear();
        }

        // The next prepare uses the saved start time again instead of the current position.
        hasSwitchedLanguage = false;
    }


    /**
     * Online with a non-empty list, the chapter at the edge of the loaded window needs a page
     * fetch first: playNextAfterLoad makes the page response call playNextChapter once the data is
     * merged. Inside the window it moves at once. Offline it always moves at once. Online with an
     * empty list, nothing happens.
     */
    public void checkAndLoadNext() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (chapterList!=null&&chapterList.size()>0){
                pageIndex = 1;
                // 当前播放的是最后一节，就下一页
                if (currentIndex == (chapterList.size()-1)){
                    // Example: with 10 loaded chapters and currentIndex 9, the page after chapter
                    // 9's id is requested and appended.
                    loadDirection = 2;
                    playNextAfterLoad = true;
                    loadChapterPages(""+getAdjacentChapterId(false),""+courseId,chapterCategoryId,pageIndex,getCourseOrderType(),loadDirection );
                } else if (currentIndex == 0&&operateDirection==2) { // 当前播放的是第一张，拿出列表第一个id，并且加载上一页
                    loadDirection = 1;
                    playNextAfterLoad = true;
                    loadChapterPages(""+getAdjacentChapterId(true),""+courseId,chapterCategoryId,pageIndex,getCourseOrderType(),loadDirection );
                } else {  // 播放下一章
                    playNextChapter();
                }
            }
        }else {// 本地播放 不用联网，正常播放
            // Offline the move uses only the chapters already in the list.
            playNextChapter();
        }
    }


    /**
     * Runs the same steps as checkAndLoadNext; the direction comes only from operateDirection set
     * by the caller.
     */
    public void checkAndLoadPrevious() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (chapterList!=null&&chapterList.size()>0) {
                pageIndex = 1;
                // 当前播放的是最后一节，就下一页
                if (currentIndex == (chapterList.size() - 1)) {
                    loadDirection = 2;
                    playNextAfterLoad = true;
                    loadChapterPages("" + getAdjacentChapterId(false), "" + courseId, chapterCategoryId, pageIndex, getCourseOrderType(),loadDirection);
                } else if (currentIndex == 0 && operateDirection == 2) { // 当前播放的是第一张，拿出列表第一个id，并且加载上一页
                    loadDirection = 1;
                    playNextAfterLoad = true;
                    loadChapterPages("" + getAdjacentChapterId(true), "" + courseId, chapterCategoryId, pageIndex, getCourseOrderType(),loadDirection);
                } else {  // 播放下一章
                    playNextChapter();
                }
            }
        } else {// 本地播放 不用联网，正常播放
            playNextChapter();
        }
    }


    /**
     * EventBus events with code 1 change the play mode; events with code 100 ask whether to
     * download every chapter in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent event) {
        LogUtils.logDebugWithTag("tag", "event3.type = " + event.getCode());
        if(event.getCode()==1){
            // Data 1, 2 and 3 pick single, list and random; any other value picks loop.
            if ((int)event.getData() == 1){
                currentPlayMode = modeSingle;
            }else if ((int)event.getData() == 2){
                currentPlayMode = modeList;
            }else if ((int)event.getData() == 3){
                currentPlayMode = modeRandom;
            }else{
                currentPlayMode = modeLoop;
            }
            // Stored in the application so the mode outlives this activity.
            ECApplication.getInstance().setCurrentPlayMode(currentPlayMode);

        }else if (event.getCode() == 100) {
            // For course 1000 the same membership rule as a single download applies.
            if (courseId==1000){
                if (memberLevel != 4&&memberLevel != 5){
                    ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                    return;
                }
            }
            // 下载全部
            androidx.appcompat.app.AlertDialog builder = new androidx.appcompat.app.AlertDialog.Builder(BackgroundPlayMP3Activity.this)
                    .setMessage("是否确定下载全部")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each chapter is skipped with a toast if it is downloaded or in
                            // progress; otherwise it is queued and marked in progress.
                            if (chapterList.size()>0&&chapterList!=null){
                                for (PlayChapterPageListBean.DataBean bean : chapterList) {
                                    bean.setSelect(false);
                                    if (AppDataDao.getInstance().hasDownloadByClassId(bean.getId())) { // 已经下载了
                                        ToastUtil.showShortToast("您已经下载了" + bean.getChapterName());
                                    } else if (bean.getDowning() == 1){ // 正在下载中
                                        ToastUtil.showShortToast("此章节正在下载");
                                    }else {
                                        downloadChapter(bean);
                                        bean.setDowning(1);
                                    }
                                }
                            }

                        }
                    }).create();
            builder.show();
        }
    }


    /**
     * Moves currentIndex one step in operateDirection, wrapping to 0 after the last chapter. It
     * saves the play time, then either requests the new chapter (mp3) or opens the video page for
     * it.
     */
    public void playNextChapter() {
        Intent intent = new Intent();
        // Example with 5 chapters: index 4 wraps to 0 in either direction, index 2 moving back
        // becomes 1, and index 0 moving back becomes -1 and is clamped below.
        if (currentIndex == (chapterList.size()-1)) {
            currentIndex = 0;
        } else {
            if(operateDirection == 1){
                currentIndex++;
            }else{
                currentIndex--;
            }
        }

        if (currentIndex<0){
            currentIndex =0;
        }

        // Whole seconds: 125400 ms stores 125.
        long l = Double.valueOf(Math.floor(currentPosition / 1000)).longValue();
        AppPreferences.setPlayTime(this, (int) l);
        // The service uploads study time for the chapter being left.
        intent.setAction("up_load_studay_time");
        sendBroadcast(intent);

        if (chapterList.size() > 0 && chapterList.size() > currentIndex&&currentIndex >=0) {
            // Only a videopath containing "mp3" or "MP3" stays in this player.
            if (chapterList.get(currentIndex).getVideopath().contains("mp3") || chapterList.get(currentIndex).getVideopath().contains("MP3")) {
                if (NetworkUtils2.isNetworkConnected()) {
                    // 请求服务器获取章节详情
                    if (mViewModel != null) {
                        mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + chapterList.get(currentIndex).getId());
                        mViewModel.getTestQuestion("" + chapterList.get(currentIndex).getId());
                        mViewModel.getVersion();
                    }
                    // The id is updated here so the 94 response and later actions refer to the new
                    // chapter.
                    currentChapterId = chapterList.get(currentIndex).getId();

                } else {
                    currentChapterId = chapterList.get(currentIndex).getId();
                    playLocal();
                }

            } else {
                // A non-audio chapter is handed to the video page, online or offline, and this
                // activity finishes.
                if (NetworkUtils2.isNetworkConnected()) {
                    ActivityNavigator.startClassDetailVideo(this,-1, 1,
                            chapterList.get(currentIndex).getId(),"",currentIndex);
                } else { // 本地播放 不用联网，正常播放
                    ActivityNavigator.startClassDetailVideoCourse(this,1, 1,
                            chapterList.get(currentIndex).getId(),"",currentIndex,Integer.valueOf(courseId));
                }
                finish();
                // Moves the index back one step in the list's order (wrapping 0 to the last
                // index), so the stored play position points to the neighbour rather than the
                // chapter just opened.
                if ((currentIndex==0)){
                    currentIndex = chapterList.size()-1;
                }else{
                    // 如果是正序
                    if (ECApplication.getInstance().isCurrentOrder()) {
                        currentIndex--;
                    } else {
                        currentIndex++;
                    }
                }

            }
        }

        // Brings the play button and widgets in line with the last reported state. Like a tap on
        // play, it also sends the pause or resume matching that state.
        refreshPlayControls();

        // Chapters reached automatically do not seek to the saved start time on prepare.
        isAutoPlay = false;

        // Clearing it makes the next 94 response save a play log and start playback.
        chapterChanged = false;
        ECApplication.getInstance().setPlayPoi(currentIndex);
    }



    /**
     * 2 when the application's current-order flag is set, otherwise 1; passed as the order
     * parameter of page requests.
     */
    public int getOrderType() {
        return ECApplication.getInstance().isCurrentOrder()?2:1;
    }

    public int getModelOrderType() {
        return ECApplication.getInstance().isModelOrder()?2:1;
    }

    /**
     * When a chapterCategoryId is set, the model order flag decides the order type instead of the course
     * order flag.
     */
    public int getCourseOrderType() {
        // With a category id the model order flag decides, otherwise the course order flag.
        return TextUtils.isEmpty(chapterCategoryId)?getOrderType():getModelOrderType();
    }

    /**
     * Returns the id of the first or last loaded chapter, used as the anchor for fetching the page
     * before or after, or 0 when nothing is loaded.
     */
    public int getAdjacentChapterId(boolean isFirst) {
        if (chapterList!=null&&chapterList.size()>0){
            if (isFirst){
                return chapterList.get(0).getId();
            }else{
                return chapterList.get(chapterList.size()-1).getId();
            }
        }
        return 0;
    }


    private TimerPopupWindow timerPopup;

    /**
     * Builds the timer popup. Flags 0, 1, 6 and 7 set stop-after rules in the application; any
     * other flag with a selection starts a countdown of its duration.
     */
    public void initTimerDialog() {
        timerPopup = new TimerPopupWindow(this, new TimerPopupWindow.OnTimerSelectListener() {
           @Override
           public void onTimerSelected(TimerBean bean) {
               timerBean = bean;
               // Flag 0 turns every timer off: the countdown is cancelled and the stored time and
               // close flag are reset.
               if (bean.getFlag()==0){
                   ECApplication.getInstance().setOpenTimer(false);
                   if (countDownTimer!=null){
                       countDownTimer.cancel();
                   }
                   ECApplication.getInstance().setTimerTime(0);
                   ECApplication.getInstance().setClose(false);
                   timerText.setText("定时");
               }else if (bean.getFlag()==1){
                   // Flag 1 sets the open-timer flag, which the completion handler reads to pause
                   // after the current chapter.
                   if (countDownTimer!=null){
                       countDownTimer.cancel();
                       chapterPosition = 0;
                   }
                   timerText.setText("定时");
                   ECApplication.getInstance().setOpenTimer(true);
                   ECApplication.getInstance().setClose(false);
               }else if (bean.getFlag()==6){
                   if (countDownTimer!=null){
                       countDownTimer.cancel();
                       chapterPosition = 0;
                   }
                   timerText.setText("定时");
                   ECApplication.getInstance().setOpenTimer(false);
                   ECApplication.getInstance().setTwoClose(true);
                   ECApplication.getInstance().setThreeClose(false);
                   ECApplication.getInstance().setClose(false);
               }else if (bean.getFlag()==7){
                   if (countDownTimer!=null){
                       countDownTimer.cancel();
                       chapterPosition = 0;
                   }
                   timerText.setText("定时");
                   ECApplication.getInstance().setOpenTimer(false);
                   ECApplication.getInstance().setTwoClose(false);
                   ECApplication.getInstance().setThreeClose(true);
                   ECApplication.getInstance().setClose(false);
               } else {
                   // Only a selected duration starts the countdown.
                   if (bean.isSelect()) {
                        startSleepTimer(bean.getTimerTime());
                       ECApplication.getInstance().setClose(true);
                   }
               }
               // The popup closes after any choice.
               timerPopup.dismiss();


           }
        },0);


    }


    // 定时器倒计时
    public void startSleepTimer(long time) {
        // A running countdown is always cancelled first, so only one can run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LogUtils.logDebug("startTimer  = "+time);

        // Durations of 3000 ms or less start nothing; a 15-minute option would pass 900000.
        if(time>1000*3){
            countDownTimer = new CountDownHelper();
            countDownTimer.setTotalTime(time);
            countDownTimer.setInterval(1000);
            countDownTimer.setCallback(new CountDownHelper.CountDownCallback() {
                @Override
                public void onFinish() {
                    // When time runs out, the label resets and the service is told to pause.
                    chapterPosition = 0;
                    if (timerText!=null){
                        timerText.setText("定时");
                    }
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_pause");
                    sendBroadcast(intent);

                }

                @Override
                public void onTick(long l) {
                    // Kept so onDestroy can pass the remaining time to the service.
                    currentPositionMillis = l;
                    // The tick value is milliseconds; the formatter receives whole seconds.
                    String format = com.gardario.haofangfa.utils.TimeUtils.formatSeconds(l / 1000);
                    if (timerText!=null){
                        timerText.setText(format);
                    }

                }
            });
            countDownTimer.start();
        }
    }


    /**
     * Builds a web-page share for the current chapter. Options 1 and 2 send it to a chat or the
     * timeline; any other option opens a poster page. Nothing happens before the 94 response has
     * set chapterBean.
     */
    public void showShareDialog() {
        SharePopup sharePopup = new SharePopup(BackgroundPlayMP3Activity.this, new SharePopup.ShareListener() {
            // Kept in the listener so each selection rebuilds it from the current chapter.
            String url = "";
            @Override
            public void onShareOptionSelected(int position) {
                if (chapterBean!=null){

                    // Online flag 2 shares a course link carrying courseId; otherwise a chapter
                    // link carries the chapter id and the comment-manager flag.
                    if (chapterBean.getOnlineFlag()==2){
                        url = imageBaseUrl+"/#/tagCourseDetail?id="+courseId+"&inviteId="+AppDataDao.getInstance().getUserId();
                    }else{
                        url = imageBaseUrl+"/#/chapterDetail?inviteId="+AppDataDao.getInstance().getUserId()+"&id="+chapterBean.getChapterId()+"&courseType=2&isManager="+ AppPreferences.getCommentManager(BackgroundPlayMP3Activity.this);
                    }

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    // Online flag 2 uses a fixed invitation text; other chapters use the course
                    // name saved from the 94 response.
                    if (chapterBean.getOnlineFlag()==2){
                        msg.description = "邀你一起来上课，在线学习更高效";//内容简介
                    }else {
                        msg.description = courseName2;//内容简介

                    }
                    if (position == 1) {//分享到微信好友

                        // The title prefix depends on whether the speaker's name contains a fixed
                        // string.
                        if (chapterBean.getSpeakername().contains("陈静")){
                            msg.title = "陈静老师重点推荐——" + chapterBean.getChapterName();
                        } else {
                            msg.title = "知行课堂——" + chapterBean.getChapterName();
                        }

                    } else if (position == 2) {// 朋友圈

                        if (chapterBean.getSpeakername().contains("陈静")){
                            msg.title = "陈静老师重点推荐——"+chapterBean.getChapterName() + "——" + courseName2;
                        } else {
                            msg.title = "知行课堂——"+chapterBean.getChapterName() + "——" + courseName2;
                        }

                    }
                    // The thumbnail is the 150x150 cover from loadCoverImage and is still null if
                    // that load has not finished.
                    msg.setThumbImage(coverBitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // A timestamp suffix keeps each request's transaction distinct, as "webpage"
                    // followed by the current milliseconds.
                    req.transaction = appendTimestamp("webpage");
                    req.message = msg;
                    if (position == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        getWxApi().sendReq(req);
                    } else if (position == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        getWxApi().sendReq(req);
                    } else {
                        // Options other than 1 and 2 open the invite poster for course 1000 or the
                        // class poster for other courses.
                        if (courseId==1000){
                            ActivityNavigator.startSharePosterInviteMember(BackgroundPlayMP3Activity.this);
                        }else {
                            ActivityNavigator.startSharePosterClassDetail(BackgroundPlayMP3Activity.this, "1", ""+courseId);
                        }

                    }
                }


            }
        });
        sharePopup.setMode(0);
        sharePopup.showBottom(R.layout.activity_background_play_mp3);

    }

    /**
     * Queues the chapter only once storage access is granted, asking for it first if needed.
     */
    public void downloadChapter(PlayChapterPageListBean.DataBean bean) {
        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            XXPermissions.with(this)
                    // 申请多个权限
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Partial grants do nothing; the download starts only when every
                            // requested permission is granted.
                            if (all) {
                                startChapterDownload(bean);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // After a permanent denial the app's permission settings page is
                            // opened.
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(BackgroundPlayMP3Activity.this, permissions);
                            }
                        }
                    });
        }else{
            startChapterDownload(bean);
        }
    }
    /**
     * Entries for the play-log widget, filled by cacheWidgetLog as images load and cleared when a
     * new log list arrives.
     */
    private List<WidgeProviderLogBean> widgetLogs = new ArrayList<>();
    private boolean stateFlag = false;
    /**
     * Last state the service reported, compared with the player's state constants to choose pause,
     * resume or reload.
     */
    private int playState;
    private LinearLayout contentView;
    private LinearLayout introduceLayout;

    /**
     * Adds the chapter's audio file to the download queue.
     */
    public void startChapterDownload(PlayChapterPageListBean.DataBean chapter) {
        // Logs the download on the server and records where the chapter belongs before the file is
        // requested.
        mViewModel.saveDownloadLog(chapter.getId() + "");
        AppDataDao.getInstance().saveTempBelong(1, chapter.getId());
        // The full URL is the CDN root joined to the chapter's relative path.
        String url = ApiConfig.cdnUrl + chapter.getVideopath();
        {
            LogUtils.logDebug("mp3 url ====== " + url);
        }
        DownloadBean videoBean = new DownloadBean();
        if (chapter.getVideopath() != null && !chapter.getVideopath().isEmpty()) {
            // The file name is the text after the last '/': "a/b/c.mp3" gives "c.mp3". A path with
            // no slash gives index -1, so the whole path is used.
            int slashIndex = chapter.getVideopath().lastIndexOf("/");
            String fileName = chapter.getVideopath().substring(slashIndex + 1, chapter.getVideopath().length());
            videoBean.setClassId(chapter.getId() + "");
            videoBean.setClassTitle(chapter.getChapterName());
            videoBean.setDownloadPath(FileUtil.VIDEO_DIR + fileName);
            videoBean.setUrl(url);
            videoBean.setFileName(fileName);
            videoBean.setOrderNum(chapter.getOrderNum());
            videoBean.setSrcCourseId(chapter.getCourseId() + "");
            {
                if (chapter.getSpeakerEntity() != null && !TextUtils.isEmpty(chapter.getSpeakerEntity().getSpeakerimage())) {
                    videoBean.setSpeakerimage(chapter.getSpeakerEntity().getSpeakerimage());
                }
                if (chapter.getSpeakerEntity() != null && !TextUtils.isEmpty(chapter.getSpeakerEntity().getSpeakername())) {
                    videoBean.setSpeakerName(chapter.getSpeakerEntity().getSpeakername());
                }
                if (!TextUtils.isEmpty(chapter.getImgPath())) {
                    videoBean.setClassImageUrl(chapter.getImgPath());
                }
                if (!TextUtils.isEmpty(chapter.getCourseImgUrl())) {
                    videoBean.setSrcCourseImageurl(AppPreferences.getHostImg(this) + chapter.getCourseImgUrl());
                }
                if (!TextUtils.isEmpty(chapter.getCourseName())) {
                    videoBean.setSrcCourseTitle(chapter.getCourseName());
                }
                if (!TextUtils.isEmpty(chapter.getChapterDuration())) {
                    videoBean.setDuringTime(chapter.getChapterDuration());
                }
            }
            // The record is stored as JSON in the task's extra field so the download listener can
            // rebuild it later.
            Gson gson = new Gson();
            final String listStr = gson.toJson(videoBean);
            // The download folder is created if missing before the task is queued.
            File dir = new File(FileUtil.VIDEO_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Removes any task already registered under this URL before a new one is started with
            // the same URL as its tag.
            OkDownload.getInstance().removeTask(url);
            ToastUtil.showShortToast("开始下载" + chapter.getChapterName());
            OkDownload.request(url, OkGo.get(url))
                    .save()
                    .folder(FileUtil.VIDEO_DIR)
                    .extra1(listStr)
                    .fileName(fileName)
                    .register(new FileDownloadListener())
                    .start();
        } else {
            // A chapter without a path cannot be downloaded, and the toast names its order number.
            ToastUtil.showShortToast("第" + chapter.getOrderNum() + "节不支持下载");
        }
    }

    /**
     * Toggles playback according to the current state and refreshes the home screen widgets.
     */
    private void refreshPlayControls() {
        // Acts on the last reported state: playing or prepared sends pause; stopped or paused
        // sends resume and tells other players to stop; completed requests the chapter again or
        // replays the local file. Both home-screen widgets are then rebuilt while the shared
        // player exists.
        Intent intent = new Intent();
        if (playState == IPlayer.started || playState == IPlayer.prepared) {
            playButton.setBackgroundResource(R.drawable.mp3_pause);
            subtitlePlayIcon.setImageResource(R.mipmap.zimu_play);
            intent.setAction("to_service_play_operate_pause");
            sendBroadcast(intent);
        } else if (playState == IPlayer.stopped || playState == IPlayer.paused) {
            // Resuming also sends background_stop_talkshow_other, reusing the same intent with a
            // new action.
            playButton.setBackgroundResource(R.drawable.mp3_play);
            subtitlePlayIcon.setImageResource(R.mipmap.zimu_pause);
            intent.setAction("to_service_play_operate_con_start");
            sendBroadcast(intent);
            intent.setAction("background_stop_talkshow_other");
            sendBroadcast(intent);
        } else if (playState == IPlayer.completion) {
            // A completed chapter restarts through the normal load path instead of a resume
            // command.
            playButton.setBackgroundResource(R.drawable.mp3_pause);
            subtitlePlayIcon.setImageResource(R.mipmap.zimu_play);
            if (NetworkUtils2.isNetworkConnected()) {//检查是否连接网络或网络是否可用
                if (mViewModel != null) {
                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + currentChapterId);
                    mViewModel.getTestQuestion(currentChapterId + "");
                    mViewModel.getVersion();
                }
            } else {
                playLocal();
            }
        }
        // Widget views are rebuilt from scratch and pushed to both providers.
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ComponentName componentName = new ComponentName(this, AkaxOneWidgeProvider.class);
            RemoteViews remoteViews = RemoteViewsHelper.buildPlayControlViews(this, R.layout.akax_one_widget_layout);
            AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews);
            ComponentName componentName1 = new ComponentName(this, AkaxTwoWidgeProvider.class);
            RemoteViews remoteViews2 = RemoteViewsHelper.buildPlayControlViews(this, R.layout.akax_two_widget_layout);
            AppWidgetManager.getInstance(this).updateAppWidget(componentName1, remoteViews2);
        }
    }

    /**
     * Converts every argument to a string for the page request; the answer comes back as a
     * page-list response.
     */
    public void loadChapterPages(String chapterId, String courseId, String chapterCategoryId, int first, int order, int selectOrder) {
        mViewModel.loadPlayChapterPageList(chapterId + "", courseId + "", chapterCategoryId, first + "", order + "", selectOrder + "");
    }

    /**
     * Updates the play/pause icons for the current state without sending any command.
     */
    private void refreshPausedControls() {
        // Sets the icons only, with no command sent. Used when the service reports a state change
        // or a pause.
        if (playState == IPlayer.started || playState == IPlayer.prepared) {
            playButton.setBackgroundResource(R.drawable.mp3_play);
            subtitlePlayIcon.setImageResource(R.mipmap.zimu_pause);
        } else if (playState == IPlayer.stopped || playState == IPlayer.paused) {
            playButton.setBackgroundResource(R.drawable.mp3_pause);
            subtitlePlayIcon.setImageResource(R.mipmap.zimu_play);
        }
    }

    private String appendTimestamp(String origin) {
        // A null origin returns just the milliseconds; otherwise the milliseconds are appended.
        return origin == null ? System.currentTimeMillis() + "" : origin + System.currentTimeMillis();
    }

    /**
     * Loads a 150x150 cover bitmap, falling back to the default icon on failure.
     */
    public void loadCoverImage(String content) {
        // Loads the cover on an IO thread and stores it for sharing. On any failure the default
        // icon, scaled to 150x150, is used, so a bitmap is always emitted.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap;
                try {
                    // get() blocks until Glide finishes, which is why this runs on
                    // Schedulers.io().
                    bitmap = Glide.with(BackgroundPlayMP3Activity.this).load(content).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    bitmap = BitmapFactory.decodeResource(BackgroundPlayMP3Activity.this.getResources(),
                            R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // Assigned on the main thread, where showShareDialog reads it.
                coverBitmap = bitmap;
            }
        });
    }

    /**
     * Loads the log item's image and, once all items are collected, stores them and refreshes the log widget.
     */
    public void cacheWidgetLog(Context c, int pos, PlayLogListPagerBean model, final String title, String url, final int id) {
        // Loads one log entry's image and adds the entry when the image arrives. Once the count
        // matches the server's list size, the whole list is saved and the log widget refreshed.
        WidgeProviderLogBean log = new WidgeProviderLogBean();
        log.setTitle(title);
        log.setPos(pos);
        log.setId(id);
        {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    Bitmap bitmap;
                    try {
                        // Image urls are relative and are joined to the stored image host.
                        bitmap = Glide.with(c).load(AppPreferences.getHostImg(ECApplication.getInstance()) + url)
                                .asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                        e.onNext(bitmap);
                    } catch (Exception ex) {
                        // No fallback here: a failed image emits nothing, so that entry is never
                        // added and this batch never reaches the count that saves it.
                        ex.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    log.setBitmapStr(BitmapUtils.bitmapToString(bitmap));
                    // Entries are added in arrival order; pos keeps each one's place in the server
                    // list.
                    widgetLogs.add(log);
                    // Example: with 5 records, the save happens only when the fifth image arrives.
                    if (model.getChapterPlayRecordList().getList().size() == widgetLogs.size()) {
                        MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey, JsonUtils.toJson(widgetLogs));
                        RemoteViewsHelper.updateLogWidget(BackgroundPlayMP3Activity.this);
                    }
                }
            });
        }
    }

    /**
     * Loads the chapter image and, after a short delay, pushes it with the chapter title to the widgets.
     */
    public void updateWidgetImage(String imgUrl) {
        {
            LogUtils.logDebug("activity imgUrl ======== " + imgUrl);
        }
        // Loads the speaker image off the main thread, falling back to the app icon scaled to
        // 150x150.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap;
                try {
                    bitmap = Glide.with(BackgroundPlayMP3Activity.this).load(imgUrl).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    bitmap = BitmapFactory.decodeResource(BackgroundPlayMP3Activity.this.getResources(),
                            R.mipmap.app_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(final Bitmap b) throws Exception {
                {
                    LogUtils.logDebug("activity  b ======== " + b);
                }
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // After 1.2 seconds both widgets get the image and chapter name, and
                            // both are saved for the widgets to reuse.
                            sleep(1200);
                            ComponentName componentName = new ComponentName(BackgroundPlayMP3Activity.this, AkaxOneWidgeProvider.class);
                            // chapterBean is read when the thread wakes, so it names the chapter
                            // current at that moment.
                            RemoteViews views = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMP3Activity.this, R.layout.akax_one_widget_layout, chapterBean.getChapterName(), b);
                            AppWidgetManager.getInstance(BackgroundPlayMP3Activity.this).updateAppWidget(componentName, views);
                            ComponentName componentName2 = new ComponentName(BackgroundPlayMP3Activity.this, AkaxTwoWidgeProvider.class);
                            RemoteViews views2 = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMP3Activity.this, R.layout.akax_two_widget_layout, chapterBean.getChapterName(), b);
                            AppWidgetManager.getInstance(BackgroundPlayMP3Activity.this).updateAppWidget(componentName2, views2);

                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogoKey, BitmapUtils.bitmapToString(b));
                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderTitleKey, chapterBean.getChapterName());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }
    private FrameLayout backgroundLayout;
  //背景布局
    private ConstraintLayout backgroundImageLayout;
  //背景图布局
    private ConstraintLayout colorOverlayLayout;
    /**
     * The subtitle text view that shows the current segment pair; it scrolls through
     * initTextScrolling.
     */
    private TextView bilingualText;
 //章节名称
    private TextView speakerNameText;
    private TextView fileSizeText;
    private TextView playCountText;
  //学习人数
    private TextView commentCountText;
  //评论数量
    private TextView imageCountText;
    /**
     * Created in onCreate around root_view.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * Copied from the "from" extra; decides how the first chapter list is filled.
     */
    private int fromType = 0;
    /**
     * 0 disables the download button for the chapter.
     */
    private int courseBelong;
    /**
     * Saved resume point from the 94 response in seconds. Prepare seeks to it multiplied by 1000.
     */
    private long startTime;
    /**
     * Second part of a chapter split in two, sent to the service after the first part ends; null
     * when there is none.
     */
    private ChapterPlayBean.CourseAudioSliceBean audioSlice;
    /**
     * Holds the chapter's videopath. Prepare replays this URL when the media reports no duration.
     */
    private String chapterTitle;
    /**
     * Set before fetching a page at the edge of the list, so the page response moves to the next
     * chapter once the data is merged.
     */
    private boolean playNextAfterLoad = false;
    private MyPlayWebView wxGroupWebView;
    private MyPlayWebView speakerWebView;
    private MyPlayWebView purchaseWebView;


    private LinearLayout autoChapterLayout;


    /**
     * Handles every request result by code: 94 chapter details, 207/205 chapter pages, 1002
     * homework, 31 collection, 77 and 78 play URLs, 28 play-log save, 76 extra chapter info, 57
     * version and 29 play-log list.
     */
    @Override
    public void loadSuccess(int requestCode, Object response) {
        // Chapter details: saves names and ids, starts the service if needed, chooses how to start
        // playback and fills the banner, colours, counters, auto chapters and subtitles.
        if (requestCode == 94) {
            setHeadTitle("章节详情");
            statusLayoutManager.showSuccessLayout();

            // Reused below for the slice and course-id broadcasts.
            Intent intent = new Intent();
            if (response instanceof ChapterPlayBean) {
                ChapterPlayBean bean = ((ChapterPlayBean) response);

                //保存课程名称
                if (bean.getCourseChapterPlay() != null) {
                    courseName2 = bean.getCourseName();
                    chapterBean = bean.getCourseChapterPlay();
                    // The share thumbnail starts loading as soon as the chapter is known.
                    loadCoverImage(ApiConfig.cdnUrl + chapterBean.getImgpath());
                }
                // Uses chapterBean, which is set just above only when the response carries a
                // chapter.
                if (chapterBean.getSpeakerimage() != null) {
                    updateWidgetImage(ApiConfig.cdnUrl + chapterBean.getSpeakerimage());
                    //保存章节ID
                    MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIdKey, currentChapterId);
                }

                // The slice is sent one second later, on a background thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(1000);
                            audioSlice = bean.getCourseAudioSlice();
                            intent.setAction("background_play_slice");
                            intent.putExtra("courseAudioSlice", audioSlice);
                            sendBroadcast(intent);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();


                //将课程ID 发送给服务
                courseId = bean.getCourseChapterPlay().getCourseId();
                // Saved for prepare to replay when the stream reports no duration.
                chapterTitle = bean.getCourseChapterPlay().getVideopath();
                // The service is told about the course only when it differs from the one stored in
                // the application.
                if (courseId != ECApplication.getInstance().getCourseId()) {
                    intent.setAction("to_service_play_courseid");
                    intent.putExtra("courseId", courseId);
                    sendBroadcast(intent);
                    LogUtils.logDebug("mCourseId==");
                }

                if (bean != null && bean.getErrCode() == 0) {
                    //初始化章节列表
                    if (fromType == 0) {
                        // Only the first load fills the list; later chapters reuse it. The
                        // first-page parameter here is 2, where the paging buttons use 1.
                        if (mViewModel != null && chapterList.size() <= 0) {
                            pageIndex = 2;
                            loadChapterPages(currentChapterId + "", courseId + "", chapterCategoryId, pageIndex, getCourseOrderType(), loadDirection);
                        }

                    } else if (fromType == 1) {
                        //收藏
                        if (chapterList.size() == 0) {
                            // Favourites mode loads the collection list once.
                            mViewModel.loadCollectChapterListNew();
                        }

                    } else if (fromType == 2) {
                        //下载
                        if (chapterList.size() == 0) {
                            // Downloads mode rebuilds the list from local records, which then
                            // plays the local file.
                            loadDownloadedChapters(bean.getCourseChapterPlay().getCourseId() + "");
                        }

                    }

                    //记录播放记录
                    if (!chapterChanged) {
                        // Request code 28. It records the play unless this was a lock-screen
                        // return to the same chapter.
                        mViewModel.savePlaylog(currentChapterId + "");
                    }

                    //缓存播放章节ID
                    ECApplication.getInstance().setBackgroundChapterId(currentChapterId);
                    //缓存章节名称
                    ECApplication.getInstance().setPlayName(bean.getCourseChapterPlay().getChapterName());
                    //缓存课程id
                    ECApplication.getInstance().setCourseId(bean.getCourseChapterPlay().getCourseId());
                    //缓存头像
                    ECApplication.getInstance().setPlayLogo(bean.getCourseChapterPlay().getSpeakerimage());

                    //开始播放 ， 判断播放服务是否可用 ，不可用就创建
                    //查询播放服务是否激活
                    LogUtils.logDebug("BackgroundPlayMp3Service.class.getName() ========= " + ServiceUtils.isServiceRunning(this, BackgroundPlayMp3Service.class.getName()));

                    // The service is started only if it is not already running.
                    if (!ServiceUtils.isServiceRunning(this, BackgroundPlayMp3Service.class.getName())) {
                        //创建播放服务
                        startPlayService();
                    }
                    // Share stays hidden for course 1000 and is shown only when the course flag is
                    // -1.
                    if (courseId == 1000) {
                        imageShare.setVisibility(View.GONE);
                    } else if (bean.getCourseChapterPlay().getCourseFlag() == -1) {
                        //可以分享的
                        imageShare.setVisibility(View.VISIBLE);
                    } else {
                        imageShare.setVisibility(View.GONE);
                    }

                    int memberType = AppPreferences.getMemberVipType(this);
                    String endTime = AppPreferences.getMemberEndTime(this);
                    if (courseId == 1000) {
                        // For course 1000, the open-membership icon shows for users without an end
                        // date, with member type 0, or whose membership has run out.
                        if (TextUtils.isEmpty(endTime) || memberType == 0) {
                            //非会员
                            openTalkIcon.setVisibility(View.VISIBLE);
                        } else {
                            try {
                                long endTimeValue = DateUtils.getRemainingTime(endTime, 1000);
                                // Remaining time at or below 0 counts as expired.
                                if (endTimeValue <= 0) {
                                    openTalkIcon.setVisibility(View.VISIBLE);
                                } else {
                                    openTalkIcon.setVisibility(View.INVISIBLE);
                                }
                            } catch (StringIndexOutOfBoundsException exception) {
                                // A malformed end date leaves the icon's visibility unchanged.
                                exception.printStackTrace();
                            }
                        }
                    }

                    //初始化收藏数据
                    if (bean.getCourseChapterPlay().getCollection() == 1) {
                        // Collection state 1 shows the filled heart.
                        collectIcon.setImageResource(R.drawable.collect_love_yes);
                    } else {
                        collectIcon.setImageResource(R.drawable.collect_love_no);
                    }

                    //初始化开始时间
                    startTime = bean.getCourseChapterPlay().getVideoTime();
                    //初始化UI
                    if (bean.getCourseChapterPlay() != null) {
                        ChapterPlayBean.CourseChapterPlayBean item = bean.getCourseChapterPlay();
                        // Non-audio chapters are passed to the video page and this activity
                        // closes.
                        if (!item.getVideopath().contains("mp3") && !item.getVideopath().contains("MP3")) {
                            //非mp3章节不在此页面播放
                            ActivityNavigator.startClassDetailVideo(this, -1, 1, item.getChapterId(), "", currentIndex);
                            finish();
                        } else {
                            //mp3需要走播放服务
                            //判断此路径是否下载过
                            boolean hasDownload = AppDataDao.getInstance().hasDownloadByClassId(currentChapterId);
                            // Course-belong 0 disables downloads and shows the blocked icon;
                            // otherwise the label reflects whether this chapter is already
                            // downloaded.
                            if (courseBelong == 0) {
                                downloadLayout.setEnabled(false);
                                downloadLayout.setClickable(false);
                                downloadText.setText("禁止下载");
                                downloadIcon.setBackgroundResource(R.drawable.mp3_download_no_no);
                            } else {
                                downloadLayout.setEnabled(true);
                                downloadLayout.setClickable(true);
                                updateDownloadState(hasDownload, bean);
                            }


                            // Playback starts only when this is not a lock-screen return to the
                            // same chapter.
                            if (!chapterChanged) {
                                // A downloaded chapter plays from its local file one second later.
                                if (hasDownload) {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                sleep(1000);
                                                //发送给播放服务 状态切换
                                                Intent intent = new Intent();
                                                intent.setAction("to_service_play_local");
                                                intent.putExtra("id", currentChapterId);
                                                sendBroadcast(intent);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();

                                    statusLayoutManager.showSuccessLayout();

                                    // Video ids are still recorded so the language switch can
                                    // request either track.
                                    if (bean.getTingwuChapterSegments() != null && bean.getTingwuChapterSegments().getVideoId() != null) {
                                        chineseContent = bean.getTingwuChapterSegments().getVideoId();
                                    }

                                    if (item.getVideoId() != null) {
                                        chapterVideoId = item.getVideoId();
                                    }

                                } else {
                                    // Play type 1 streams the chapter's path directly after 1.5
                                    // seconds.
                                    if (item.getAndroidPlayType() == 1) {
                                        //开始播放
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    sleep(1500);
                                                    //发送给播放服务 状态切换
                                                    Intent intent = new Intent();
                                                    intent.setAction("to_service_play_operate_start_url");
                                                    intent.putExtra("url", item.getVideopath());
                                                    sendBroadcast(intent);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }.start();
                                    } else {
                                        if (bean.getTingwuChapterSegments() != null && bean.getTingwuChapterSegments().getVideoId() != null) {
                                            chineseContent = bean.getTingwuChapterSegments().getVideoId();
                                        }
                                        if (item.getVideoId() != null) {
                                            // With a video id, the play URL is requested and
                                            // response 77 starts it; without one, the path is
                                            // streamed after 1.5 seconds.
                                            chapterVideoId = item.getVideoId();
                                            requestVideoPlayUrl(item.getVideoId());
                                        } else {
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    try {
                                                        sleep(1500);
                                                        //发送给播放服务 状态切换
                                                        Intent intent = new Intent();
                                                        intent.setAction("to_service_play_operate_start_url");
                                                        intent.putExtra("url", item.getVideopath());
                                                        sendBroadcast(intent);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }.start();
                                        }
                                    }
                                }

                            } else {
                                // Lock-screen return to the same chapter: the ids are refreshed
                                // and the page shown, but nothing new is sent to the service.
                                if (bean.getTingwuChapterSegments() != null && bean.getTingwuChapterSegments().getVideoId() != null) {
                                    chineseContent = bean.getTingwuChapterSegments().getVideoId();
                                }

                                if (item.getVideoId() != null) {
                                    chapterVideoId = item.getVideoId();
                                }
                                statusLayoutManager.showSuccessLayout();
                            }
                        }

                        ArrayList<String> list = new ArrayList<>();
                        String[] spNormalities = null;
                        String imgs = item.getImgs();
                        // Several images are joined by ';'. "a.jpg;b.jpg" gives two CDN urls and
                        // shows the page counter; a single value gives one url and hides it.
                        if (imgs != null && imgs.contains(";")) {
                            if (imgs != null) {
                                spNormalities = imgs.split(";");
                                for (int i = 0; i < spNormalities.length; i++) {
                                    list.add(ApiConfig.cdnUrl + spNormalities[i]);
                                }
                                imageCountText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            list.add(ApiConfig.cdnUrl + imgs);
                            imageCountText.setVisibility(View.GONE);
                        }

                        showBanner(list);
                        chapterNameText.setText(item.getChapterName());
                        chapterTitleText.setText(item.getChapterName());

                        //背景颜色
                        if (bean.getPageColor() != null) {
                            // The page colour also becomes the collapsed title colour.
                            grayColor = bean.getPageColor();
                            collapsingToolbar.setContentScrim(new ColorDrawable(Color.parseColor(bean.getPageColor())));
                            backgroundLayout.setBackgroundColor(Color.parseColor(bean.getPageColor()));
                        }
                        backgroundImageLayout.setBackground(getResources().getDrawable(R.mipmap.play_mp3_bg1));

                        // Builds a half-transparent overlay from the page colour: "#336699" loses
                        // its '#' and becomes "#80336699". This expects a "#RRGGBB" value.
                        if (bean.getPageColor() != null && bean.getPageColor().length() > 2) {
                            String substring = bean.getPageColor().substring(1, bean.getPageColor().length());
                            colorOverlayLayout.setBackgroundColor(Color.parseColor("#80" + substring));
                        }

                        // The separator after the name is followed by the learner count view.
                        speakerNameText.setText(item.getSpeakername() + " | ");

                        //初始化播放量
                        try {
                            // Formatting errors are caught so the rest of the page still fills.
                            String formatted = NumberFormatUtils.formatWan(item.getPlayTotal());
                            playCountText.setText(formatted + "人已学");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }


                        //初始化评论数量
                        if (item.getCommentTotal() == 0) {
                            // The comment count view is kept invisible whatever the total.
                            commentCountText.setVisibility(View.INVISIBLE);
                        } else {
                            commentCountText.setVisibility(View.INVISIBLE);
                            commentCountText.setText(item.getCommentTotal() + "");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(bean.getMsg());
                }


                // An open list popup moves its selection to the new chapter.
                if (playListPopup != null && playListPopup.isShowing()) {
                    playListPopup.selectPosition(currentIndex, 2);
                }

                //自动分章
                if (bean.getTingwuAutoChapters() != null && bean.getTingwuAutoChapters().size() > 0) {
                    // The auto-chapter tab shows only when the response carries chapters; its
                    // panel stays open only in mode 1.
                    autoChapterLayout.setVisibility(View.VISIBLE);
                    if (autoChapterMode == 1) {
                        autoChapterToggleLayout.setVisibility(View.VISIBLE);
                    } else {
                        autoChapterToggleLayout.setVisibility(View.GONE);
                    }
                } else {
                    autoChapterLayout.setVisibility(View.GONE);
                    autoChapterToggleLayout.setVisibility(View.GONE);
                }
                //中英文字幕
                if (bean.getTingwuChapterSegments() != null) {
                    // Status 1 shows the subtitle panel directly; otherwise the subtitle button
                    // shows first.
                    if (bean.getTingwuChapterSegmentsButtonStatus() == 1) {
                        englishWordLayout.setVisibility(View.GONE);
                        chineseLayout.setVisibility(View.VISIBLE);
                    } else {
                        englishWordLayout.setVisibility(View.VISIBLE);
                        chineseLayout.setVisibility(View.GONE);
                    }

                    chineseSegments = bean.getTingwuChapterSegments().getChineseSegmentList();
                    englishSegments = bean.getTingwuChapterSegments().getEnglishSegmentList();
                    // Rows pair the two lists by index, so englishSegments must have at least as
                    // many items as chineseSegments.
                    if (chineseSegments != null && chineseSegments.size() > 0) {
                        for (int i = 0; i < chineseSegments.size(); i++) {
                            ChineseAndEnglishBean chineseAndEnglishBean = new ChineseAndEnglishBean();
                            chineseAndEnglishBean.setChinese(chineseSegments.get(i).getSegment());
                            chineseAndEnglishBean.setEnglish(englishSegments.get(i).getSegment());
                            chineseAndEnglishBean.setChineseStartTime(chineseSegments.get(i).getStartTime());
                            chineseAndEnglishBean.setChineseEndTime(chineseSegments.get(i).getEndTime());
                            chineseAndEnglishBean.setEnglishStartTime(englishSegments.get(i).getStartTime());
                            chineseAndEnglishBean.setEnglishEndTime(englishSegments.get(i).getEndTime());
                            bilingualList.add(chineseAndEnglishBean);

                        }
                        //初始化开始
                        if (chineseSegments != null && chineseSegments.size() > 0) {
                            //判断状态
                            if (segmentMode == 0) {
                                // Finds the segment for the position already reached, so the
                                // subtitles match a resumed position.
                                currentIndex2 = KeyboardUtils2.findChineseSegmentIndex(chineseSegments, currentPosition);
                            } else {
                                currentIndex2 = KeyboardUtils2.findEnglishSegmentIndex(englishSegments, currentPosition);
                            }

                            // The leading language goes first, with a blank line between the two
                            // texts.
                            if (displayLanguage == 0) {
                                //中文优先
                                bilingualText.setText(chineseSegments.get(currentIndex2).getSegment() + "\n\n" + englishSegments.get(currentIndex2).getSegment());
                            } else {
                                //英文优先
                                bilingualText.setText(englishSegments.get(currentIndex2).getSegment() + "\n\n" + chineseSegments.get(currentIndex2).getSegment());
                            }
                        }

                        bilingualAdapter.notifyDataSetChanged();
                    }
                } else {
                    englishWordLayout.setVisibility(View.GONE);
                    chineseLayout.setVisibility(View.GONE);
                }

                //自动分章
                if (bean.getTingwuAutoChapters() != null) {
                    List<ChapterPlayBean.TingwuAutoChaptersBean> autoChapterList = bean.getTingwuAutoChapters();
                    // Appends to the auto-chapter list; resetTabState empties it between chapters.
                    autoChapters.addAll(autoChapterList);
                    autoChapterAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 207) {
            // Chapter pages: paging on the refresh layout is turned off, the page is merged on the
            // side given by loadDirection, and currentIndex is re-found by id.
            PlayChapterPageListBean bean = (PlayChapterPageListBean) response;
            if (bean.getErrCode() == 0) {
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                }
                if (bean.getData() != null && bean.getData().size() > 0) {

                    if (loadDirection == 2) {
                        chapterList.addAll(bean.getData());
                    } else if (loadDirection == 1) {
                        // A previous page goes in front, which shifts every existing index; that
                        // is why the chapter is looked up again below.
                        chapterList.addAll(0, bean.getData());
                    }

                    if (chapterList != null && chapterList.size() > 0) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterList.get(i).getId() == currentChapterId) {
                                currentIndex = i;
                                break;
                            }
                        }

                        //存缓存到应用上
                        ECApplication.getInstance().setPlayPoi(currentIndex);
                        // Returns after storing the index.
                        return;
                    }
                }
            }
        } else if (requestCode == 1002) {
            //做作业
            loadingDialog.dismiss();

            // Homework answer: nothing is done without a response.
            if (response == null) {
                return;
            }
            DoTaskBean taskBean = (DoTaskBean) response;
            if (taskBean.getErrCode() == 0 && taskBean.getCourseWork() != null) {
                String data = ((DoTaskBean) response).getCourseWork().getData();
                if (data != null) {
                    try {
                        // The homework JSON is parsed as a list of questions; any parse or
                        // empty-list error is swallowed.
                        List<QuestionTaskBean> questionList = new Gson().fromJson(data, new TypeToken<List<QuestionTaskBean>>() {
                        }.getType());

                        // A first question of type "shortAnswer" opens the composition page;
                        // anything else opens the chapter homework page.
                        if (questionList.get(0).getType().equals("shortAnswer")) {
                            ActivityNavigator.startTaskLineComposition(this, 1, taskBean.getCourseWork().getCourseId(),
                                    taskBean.getCourseWork().getChapterId(), taskBean.getCourseWork().getStatus());
                        } else {
                            ActivityNavigator.startChapterDetailNoBuy(this, 1, taskBean.getCourseWork().getCourseId(),
                                    taskBean.getCourseWork().getChapterId(), taskBean.getCourseWork().getStatus());
                        }
                    } catch (Exception e) {
                    }
                }


            } else {
                // No homework, or an error code, shows the "not assigned" dialog.
                showNoHomeworkDialog();
            }
        } else if (requestCode == 31) {
            AddCollectionBean response1 = (AddCollectionBean) response;
            // The collection answer decides the icon: 0 means removed, otherwise added.
            if (response1.getErrCode() == 0) {
                if (response1.getCollection() == 0) {
                    collectIcon.setImageResource(R.drawable.collect_love_no);
                    ToastUtil.showShortToast("已移除收藏");
                } else {
                    collectIcon.setImageResource(R.drawable.collect_love_yes);
                    ToastUtil.showShortToast("收藏成功");
                }
            } else {
                ToastUtil.showShortToast("收藏失败：" + response1.getMsg());
            }
        } else if (requestCode == 77) {
            // First play URL of the original track is sent to the service to start.
            if (response != null && response instanceof VideoPlayUrlBean) {
                VideoPlayUrlBean bean = (VideoPlayUrlBean) response;

                if (bean == null) {
                    return;
                }

                Intent intent = new Intent();
                intent.setAction("to_service_play_operate_start_ali");
                intent.putExtra("url", bean.getPlayUrlData().get(0).getPlayURL());
                sendBroadcast(intent);


            }
        } else if (requestCode == 78) {
            if (response != null && response instanceof VideoPlayUrlBean) {
                VideoPlayUrlBean bean = (VideoPlayUrlBean) response;

                // Slice URLs are used only while a slice is pending.
                if (audioSlice != null && bean != null) {
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_start_slice_ali");
                    intent.putExtra("url", bean.getPlayUrlData().get(0).getPlayURL());
                    sendBroadcast(intent);
                    return;
                }
            }
        } else if (requestCode == 28) {
            SimpleBean response1 = (SimpleBean) response;
            // A recorded play notifies other screens and asks for the play-log list, which updates
            // the widget.
            if (response1.getErrCode() == 0) {
                EventBus.getDefault().post(new EventBusPlayLogBean());

                mViewModel.getPlayLogListPager(1);
                LogUtils.logDebug("记录播放记录成功==》》");
            } else {
                LogUtils.logDebug("记录播放记录失败==》》" + response1.getMsg());
            }
        } else if (requestCode == 76) {
            // Extra chapter info decides which action buttons show and fills the rich-text panels.
            if (response instanceof TestQuestionBean) {
                TestQuestionBean responseData = (TestQuestionBean) response;
                //判断自动文件预览
                if (responseData.getCourseFilePreviewExist() == 0) {
                    // File preview, composition and mind map each show only when the server
                    // enables them.
                    courseFilePreviewLayout.setVisibility(View.GONE);
                } else {
                    courseFilePreviewLayout.setVisibility(View.VISIBLE);
                }
                if (responseData.getEssayApprovalStatus() == 0) {
                    compositionLayout.setVisibility(View.GONE);
                } else {
                    compositionLayout.setVisibility(View.VISIBLE);
                }
                commentHideStatus = responseData.getCommentHideStatus();
                //思维导图
                if (responseData.getMindMap() != null) {
                    mindMapLayout.setVisibility(View.VISIBLE);
                    mindMapUrl = responseData.getMindMap();
                } else {
                    mindMapLayout.setVisibility(View.GONE);
                }

                // Tablets never show the comment button; elsewhere chapter Q&A status 1 shows it.
                if (ECApplication.getInstance().isPad(this)) {
                    commentLayout.setVisibility(View.GONE);
                } else {
                    //判断章节答疑
                    if (responseData.getChapterQAStatus() == 1) {
                        commentLayout.setVisibility(View.VISIBLE);
                    } else {
                        commentLayout.setVisibility(View.GONE);

                    }
                }


                // Each panel loads only when its content is present.
                if (responseData.getTests() != null) {
                    loadRichText(testWebView, responseData.getTests());
                }

                if (responseData.getWxGroupInfo() != null) {
                    loadRichText(wxGroupWebView, responseData.getWxGroupInfo());
                }

                if (responseData.getSpeakerdesc() != null) {
                    loadRichText(speakerWebView, responseData.getSpeakerdesc());
                }

                if (responseData.getPurchaseInstructions() != null) {
                    loadRichText(purchaseWebView, responseData.getPurchaseInstructions());
                }
            }
        } else if (requestCode == 205) {
            // Chapter pages fetched by the paging buttons and the edge checks.
            PlayChapterPageListBean bean = (PlayChapterPageListBean) response;
            if (bean.getErrCode() == 0) {
                if (bean.getData() != null && bean.getData().size() > 0) {

                    if (loadDirection == 2) {
                        chapterList.addAll(bean.getData());
                    } else if (loadDirection == 1) {
                        chapterList.addAll(0, bean.getData());
                    }

                    // The playing chapter is found again after the merge.
                    if (chapterList != null && chapterList.size() > 0) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterList.get(i).getId() == currentChapterId) {
                                currentIndex = i;
                                break;
                            }
                        }

                        //存缓存到应用上
                        ECApplication.getInstance().setPlayPoi(currentIndex);
                    }

                    if (playListPopup != null) {
                        playListPopup.selectPosition(currentIndex, 1);
                        // The popup receives only the new page and its direction.
                        playListPopup.updateData(bean.getData(), loadDirection);
                    }
                }


                // Both spinners stop whichever way was loaded.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // An empty page turns off further paging in that direction and shows "no more".
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    //没有更多了
                    if (loadDirection == 1) {
                        if (refreshLayout != null) {
                            refreshLayout.setEnableRefresh(false);
                        }
                        ToastUtil.showShortToast("没有更多了");
                    } else if (loadDirection == 2) {
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        ToastUtil.showShortToast("没有更多了");
                    }
                }


                Intent intent = new Intent();
                intent.setAction("background_play_list");
                // The whole list goes to the service as background_play_list.
                intent.putExtra("playListData", (Serializable) chapterList);
                sendBroadcast(intent);

                LogUtils.logDebug("PLAY_CHAPTER_PAGE_LIST  = " + chapterList.size());

                // An edge move that waited for this page now goes ahead. If the page was empty,
                // the move uses the current list: at the last of 10 chapters it wraps to index 0.
                if (playNextAfterLoad) {
                    playNextChapter();
                    playNextAfterLoad = false;
                }
            }
        } else if (requestCode == 57) {
            // The version result is only cast.
            VersionBean response1 = (VersionBean) response;
        } else if (requestCode == 29) {
            PlayLogListPagerBean response1 = (PlayLogListPagerBean) response;
            // Play-log list: old widget entries are dropped and each record's image is loaded
            // through cacheWidgetLog.
            if (response1.getErrCode() == 0) {
                if (response1.getChapterPlayRecordList().getList().size() > 0) {
                    widgetLogs.clear();
                    for (int i = 0; i < response1.getChapterPlayRecordList().getList().size(); i++) {
                        //组装id 图片地址 ，章节名称
                        cacheWidgetLog(this, i, response1, response1.getChapterPlayRecordList().getList().get(i).getChapter().getChaptername(),
                                response1.getChapterPlayRecordList().getList().get(i).getChapter().getSpeakerImage(), response1.getChapterPlayRecordList().getList().get(i).getChapter().getId());
                    }
                }
            }
        }
    }
    private GestureDetector gestureDetector;
    /**
     * Runs the subtitle text fling; scrollFrameCallback reads it each frame.
     */
    private OverScroller scroller;
    private boolean chaptersLoaded = false;
    /**
     * Created in onCreate and unregistered in onDestroy.
     */
    private PlayStateReceiver playReceiver;
    private ScreenStateReceiver orientationHelper;
    /**
     * Starts from the splash screen's instance; registerWxApp replaces it in onCreate.
     */
    public IWXAPI wxApi = SplashActivity.getInstance().getWxApi();

    /**
     * Creates and registers an instance only when none is held.
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    /**
     * 向微信注册应用，并在微信刷新时重新注册
     **/
    private void registerWxApp() {
        // Registers the app with the share SDK, and again on each refresh broadcast.
        wxApi = WXAPIFactory.createWXAPI(BackgroundPlayMP3Activity.this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 加载已下载的章节列表
     */
    private void loadDownloadedChapters(String courseId) {
        // Reads the sorted downloads on an IO thread, then builds the chapter list on the main
        // thread.
        Observable.create((ObservableOnSubscribe<List<DownloadBean>>) emitter -> {
                    List<DownloadBean> downloads = AppDataDao.getInstance().getDownloadsByCourseIdSorted(courseId, true);
                    Gson gson = new Gson();
                    String json = gson.toJson(downloads);
                    emitter.onNext(downloads);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloads -> {
                    convertDownloadsToChapters(downloads, courseId);
                });
    }

    /**
     * 将下载记录转换为章节数据
     */
    private void convertDownloadsToChapters(List<DownloadBean> downloads, String courseId) throws Exception {
        // Turns each download record into a chapter that uses the local file path as its
        // videopath, appends them to chapterList and plays the local file.
        PlayChapterPageListBean.DataBean chapter = null;
        List<PlayChapterPageListBean.DataBean> newChapters = new ArrayList<>();
        for (int i = 0; i < downloads.size(); i++) {
            chapter = new PlayChapterPageListBean.DataBean();
            PlayChapterPageListBean.SpeakerEntity speak = new PlayChapterPageListBean.SpeakerEntity();
            chapter.setChapterName(downloads.get(i).getClassTitle());
            chapter.setVideopath(downloads.get(i).getDownloadPath());
            // Class ids must be numeric; Integer.valueOf throws otherwise.
            chapter.setId(Integer.valueOf(downloads.get(i).getClassId()));
            chapter.setCourseId(Integer.valueOf(courseId));
            chapter.setConvertFileSize(downloads.get(i).getConvertFileSize());
            speak.setSpeakerimage(downloads.get(i).getSpeakerimage());
            speak.setSpeakername(downloads.get(i).getSpeakerName());
            chapter.setSpeakerEntity(speak);
            newChapters.add(chapter);
        }
        chapterList.addAll(newChapters);
        // Local playback is requested as soon as the list exists.
        playLocal();
    }

    /**
     * Gives the subtitle text manual drag and fling scrolling, limited to the text's overflow
     * height.
     */
    private void initTextScrolling() {
        scroller = new OverScroller(BackgroundPlayMP3Activity.this);

        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Layout layout = bilingualText.getLayout();

                // Nothing is handled before the text has been laid out.
                if (layout == null) {
                    return false;
                }

                // 计算文本实际高度与控件高度的差值
                int contentHeight = layout.getHeight() - bilingualText.getHeight();
                // Example: a layout height of 900 in a 300-high view gives a maximum of 600. A
                // scroll of 580 moved by 50 gives 630, which is clamped to 600.
                if (contentHeight <= 0) {
                    return false; // 不需要滚动
                }

                // 获取当前滚动位置
                int currentScrollY = bilingualText.getScrollY();

                // 计算新的滚动位置
                int newScrollY = currentScrollY + (int) distanceY;

                // 限制滚动范围
                newScrollY = Math.max(0, Math.min(newScrollY, contentHeight));

                // 应用滚动
                bilingualText.scrollTo(0, newScrollY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings use the same limits as drags.
                Layout layout = bilingualText.getLayout();
                if (layout == null) {
                    return false;
                }

                // 计算文本实际高度与控件高度的差值
                int contentHeight = layout.getHeight() - bilingualText.getHeight();
                // Text that fits leaves the gesture unhandled.
                if (contentHeight <= 0) {
                    return false; // 不需要滚动
                }

                // 获取当前滚动位置
                int currentScrollY = bilingualText.getScrollY();

                // 使用OverScroller执行惯性滚动
                scroller.fling(
                        0,
                        currentScrollY,
                        0,
                        (int) -velocityY,
                        0,
                        0,
                        0,
                        contentHeight
                );

                // Starts the per-frame loop that applies the fling.
                Choreographer.getInstance().postFrameCallback(scrollFrameCallback);
                return true;
            }
        };

        // Receives the touch events passed on by the touch listener below.
        gestureDetector = new GestureDetector(BackgroundPlayMP3Activity.this, simpleOnGestureListener);

        // 为TextView设置触摸监听
        bilingualText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Layout layout = bilingualText.getLayout();
                if (layout == null) {
                    return false;
                }

                // 只有文本内容超出控件高度时才处理滚动
                int contentHeight = layout.getHeight() - bilingualText.getHeight();
                // Only overflowing text takes the touch, and the parent is told not to intercept,
                // so the drag scrolls the text instead of the page.
                if (contentHeight > 0) {
                    // 防止父容器拦截触摸事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // 将事件传递给手势检测器
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Loads HTML into a panel with images sized to fit and a bridge for image taps. Long-press
     * saves images once storage permission is granted.
     */
    private void loadRichText(WebView webView, String bottom_content) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        //允许缩放
        webView.getSettings().setSupportZoom(true);
        //设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);

        // The script below calls the bridge by this name.
        webView.addJavascriptInterface(new JsBridge(), "infoActivity");//与js交互
        // The inline script sets every image to full width when the page loads, and
        // HtmlImageStyler also adds size styles to the HTML.
        webView.loadDataWithBaseURL(null, "<script type='text/javascript'> " +
                "\n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; " +
                "$img[p].style.height ='auto'" +
                "}" +
                "}" +
                "</script>" + HtmlImageStyler.addImageSizeStyles(bottom_content), "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // After loading, each image gets a tap handler that passes its src to the bridge,
                // and link clicks are blocked.
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){  " +
                        "imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}}  " +
                        "document.body.addEventListener('click', function(e) { if(e.target.tagName === 'A') { e.preventDefault(); }}) }" + ")()");
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without storage access, the request starts and the long press is not consumed;
                // the image is checked only after the grant.
                if (!XXPermissions.isGranted(BackgroundPlayMP3Activity.this, Permission.Group.STORAGE)) {
                    XXPermissions.with(BackgroundPlayMP3Activity.this)
                            // 不做 Android 11 适配检测
                            .unchecked()
                            // 申请多个权限
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                                        // 如果是图片类型或者是带有图片链接的类型
                                        int nType = hitTestResult.getType();
                                        switch (nType) {
                                            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                                                break;
                                            case WebView.HitTestResult.ANCHOR_TYPE:
                                                break;
                                            case WebView.HitTestResult.IMAGE_TYPE:
                                            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                                                LogUtils.logDebug(" picUrl = hitTestResult.getExtra();//获取图片链接 = " + hitTestResult.getExtra());
                                                // Only image hits with a url open the save dialog.
                                                if (hitTestResult.getExtra() != null) {
                                                    showSaveImageDialog(hitTestResult.getExtra());
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(BackgroundPlayMP3Activity.this, permissions);
                                    }
                                }
                            });
                    return false;
                } else {
                    WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                    // 如果是图片类型或者是带有图片链接的类型
                    int nType = hitTestResult.getType();
                    switch (nType) {
                        case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                            break;
                        case WebView.HitTestResult.ANCHOR_TYPE:
                            break;
                        case WebView.HitTestResult.IMAGE_TYPE:
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            LogUtils.logDebug(" picUrl = hitTestResult.getExtra();//获取图片链接 = " + hitTestResult.getExtra());
                            if (hitTestResult.getExtra() != null) {
                                showSaveImageDialog(hitTestResult.getExtra());
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Long presses are consumed once permission is granted.
                return true;
            }
        });
    }

    /**
     * 弹出保存图片窗口
     */
    public void showSaveImageDialog(String imageUrl) {
        // Asks before saving; confirmation downloads the image on the UI thread.
        new ChoiceDialog.Builder(this)
                .setContent("保存至相册")
                .setTitle("温馨提示")
                .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        if (BackgroundPlayMP3Activity.this != null && !BackgroundPlayMP3Activity.this.isFinishing()) {
                            BackgroundPlayMP3Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadImage(imageUrl);
                                }
                            });
                        }
                    }
                })
                .setCancelButton("取消", null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * 悬浮弹窗，10秒后自动关闭
     */
    public void showLoadingPopup() {
        // Shows the reward popup, clears the reward flag so focus changes do not show it again,
        // and dismisses it after 10 seconds.
        Drawable drawable = getResources().getDrawable(R.mipmap.integral_ward_bg_ten);
        IntegralTaskPopup popup = new IntegralTaskPopup(BackgroundPlayMP3Activity.this, 1, drawable, 0, new IntegralTaskPopup.TaskGetListener() {
        });
        popup.showCenter(R.layout.activity_task_composition);
        AppPreferences.setIntegralWard(BackgroundPlayMP3Activity.this, false);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(10000);
                    // 更新UI一定要在主线程中
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismisses only if the popup is still showing.
                            if (popup != null && popup.isShowing()) {
                                popup.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 通过Glide保存图片到本地
     */
    public void downloadImage(String imageUrl) {
        // Downloads the image as bytes and saves it under the current time in seconds with ".png".
        Glide.with(BackgroundPlayMP3Activity.this)
                .load(imageUrl)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {

                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            saveImageToGallery(System.currentTimeMillis() / 1000 + ".png", resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes the bytes into the app's image folder, adds the file to the media store and
     * broadcasts a scan; nothing is written without mounted storage.
     */
    public void saveImageToGallery(String fileName, byte[] resource) {
        if (FileUtil.isSdCardMounted()) {
            FileOutputStream fos = null;
            try {
                String tagetFilePath = FileUtil.IMG_DIR + fileName;
                File fileRoot = new File(FileUtil.IMG_DIR);
                if (!fileRoot.exists()) {
                    fileRoot.mkdirs();
                }
                fos = new FileOutputStream(tagetFilePath);
                fos.write(resource);

                try {
                    // A failed media-store insert is logged and the scan still runs.
                    MediaStore.Images.Media.insertImage(BackgroundPlayMP3Activity.this.getContentResolver(), tagetFilePath, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Uri uri = FileUtil.getUriForFile(BackgroundPlayMP3Activity.this, new File(tagetFilePath));
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                //发送广播通知更新相册
                BackgroundPlayMP3Activity.this.sendBroadcast(intent);
                ToastUtil.showShortToast("图片已保存");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether the write succeeded or not.
                if (fos != null) {
                    try {
                        fos.close();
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
     * 通过反射替换 WebView 内部配置回调所持有的 WindowManager，失败时忽略
     */
    public void setWebViewWindowManager(WindowManager windowManager) {
        // Follows private WebView fields by reflection to set the window manager on the static
        // config callback; any exception is ignored. onDestroy calls it with null.
        try {
            Class<?> wvClass = WebView.class;
            Field f1 = wvClass.getDeclaredField("mWebViewCore");
            Class<?> wvccClass = f1.getType();
            Field f2 = wvccClass.getDeclaredField("mBrowserFrame");
            Class<?> bfClass = f2.getType();
            Field f3 = bfClass.getDeclaredField("sConfigCallback");
            f3.setAccessible(true);
            Object sConfigCallback = f3.get(null);
            // Nothing is changed when the callback is absent.
            if (sConfigCallback == null) {
                return;
            }

            Field f4 = f3.getType().getDeclaredField("mWindowManager");
            f4.setAccessible(true);
            f4.set(sConfigCallback, windowManager);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadFailure(int dataType, String errorMsg) {
        // When the original play URL request fails, the chapter path is streamed directly.
        if (dataType == 77) {
            Intent intent = new Intent();
            intent.setAction("to_service_play_operate_start_url");
            intent.putExtra("url", chapterBean.getVideopath());
            sendBroadcast(intent);
        } else {
            ToastUtil.showShortToast(errorMsg);
        }
    }

    /**
     * 获取课程播放信息
     */
    private void requestVideoPlayUrl(String chapterId) {
        // Request code 77; its response starts the stream on the service.
        mViewModel.GetVideoPlayUrl(ECApplication.getInstance().getToken(), chapterId);
    }

    /**
     * 获取课程播放信息 英文
     */
    private void requestVideoPlayUrlEnglish(String chapterId) {
        // Same request as requestVideoPlayUrl, with the extra "1" for the English track.
        mViewModel.GetVideoPlayUrlEnglish(ECApplication.getInstance().getToken(), chapterId, "1");
    }

    /**
     * 根据视频vid获取切片视频播放地址
     */
    private void requestVidVideoUrlSlice(String vid) {
        // Fetches the play URL of the chapter's second slice.
        mViewModel.loadVidVideoUrlSlice(ECApplication.getInstance().getToken(), vid);
    }

    /**
     * 提示弹窗
     */
    private void showNoHomeworkDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(BackgroundPlayMP3Activity.this)
                .setMessage("该章节尚未布置作业")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * Download-finished events with index 1 clear the in-progress flag on the matching chapters
     * and refresh the labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent event) {
        if (event.getIndex() == 1) {
            if (playListPopup != null) {
                // Flags are cleared only while a list popup exists.
                for (int i = 0; i < chapterList.size(); i++) {
                    if (chapterList.get(i).getId() == Integer.valueOf(event.getId())) {
                        chapterList.get(i).setDowning(0);
                    }
                }
            }
            // The button label always reflects the playing chapter, not the one that finished.
            updateDownloadState(AppDataDao.getInstance().hasDownloadByClassId(this.currentChapterId), null);
            if (playListPopup != null) {
                playListPopup.refreshAdapter();
            }
        }
    }

    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onEmptyChildClick(View childView) {
        // Retrying from the empty layout repeats the first request.
        initLoadState();
    }

    /**
     * 检查并请求忽略电池优化
     */
    private void checkBatteryOptimization() {
        try {
            // Asks the user to exempt the app only when it is not already exempt; any error is
            // logged.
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
    public void requestIgnoreBatteryOptimization() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The request names this package.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否已忽略电池优化
     */
    private boolean isIgnoringBatteryOptimization() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A missing power manager counts as not exempt.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }

    //页面暂停
    @Override
    protected void onPause() {
        super.onPause();
    }

    //页面恢复
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return to the foreground.
        activityDestroyed = false;
    }

    //页面被销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks this activity as gone for code that reads the flag.
        activityDestroyed = true;

        if (playReceiver != null) {
            unregisterReceiver(playReceiver);
        }

        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }

        if (wxReceiver != null) {
            unregisterReceiver(wxReceiver);
        }

        if (orientationHelper != null) {
            orientationHelper.unregister();
        }

        // 清理WebView
        setWebViewWindowManager(null);

        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);

        Intent intent = new Intent();
        intent.setAction("background_start_time");
        // Passes the remaining sleep-timer time to the service.
        intent.putExtra("timer", currentPositionMillis);
        sendBroadcast(intent);

        // The same intent is then reused to notify the fragment.
        intent.setAction("to_fragment_statue");
        sendBroadcast(intent);
        // When background playback is off, the shared player is paused as the activity leaves.
        if (!ECApplication.getInstance().isServiceEnable()) {
            ECApplication.getInstance().getAliPlayer().pause();
        }

    }
//当前章节的进度
    private int backgroundChapterId;
//1 下一首 2 上一首
    private boolean pendingRefresh = false;

    // 接收播放服务发来的广播
    private class PlayStateReceiver extends BroadcastReceiver {
        /**
         * Service broadcasts arrive on the main thread, so view updates here are direct.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "to_activity_study_time":
                            intent.getIntExtra("totalSeconds", 0);
                            break;

                        case "show_integral_ward":
                            // The service asks for the reward popup.
                            showLoadingPopup();//领取任务

                            break;
                        case "to_activity_play_state"://状态改变
                            // Stores the new player state, then updates only the icons.
                            playState = intent.getIntExtra("newState", 0);
                            LogUtils.logDebug("activity mPlayerState = " + playState);
                            refreshPausedControls();
                            break;

                        case "to_activity_play_loading_begin"://正在加载
                            // Starts the buffer spinner while the stream loads.
                            if (bufferIcon != null && rotateAnimation != null) {
                                bufferIcon.setAnimation(rotateAnimation);
                                bufferIcon.setVisibility(View.VISIBLE);
                            }
                            break;

                        case "to_activity_play_operate_end"://播放 buff 结束
                            if (bufferIcon != null) {
                                bufferIcon.setAnimation(null);
                                bufferIcon.setVisibility(View.GONE);
                            }
                            break;

                        case "to_activity_play_error"://报错执行这里
                            // On a playback error, a chapter with a video id and play type 1
                            // requests its play URL again; a chapter without an id streams its
                            // path.
                            if (chapterBean != null && !TextUtils.isEmpty(chapterVideoId)) {
                                if (chapterBean.getAndroidPlayType() == 1) {
                                    requestVideoPlayUrl(chapterVideoId);
                                }
                            } else if (chapterBean != null) {
                                Intent intentzixu = new Intent();
                                intentzixu.setAction("to_service_play_operate_start_url");
                                intentzixu.putExtra("url", chapterBean.getVideopath());
                                sendBroadcast(intentzixu);
                            }

                            break;
                        case "to_activity_play_operate_cur_poi"://当前位置
                            // Progress is not overwritten while the user is dragging, or while
                            // playState is paused or completion.
                            if (seekBar != null && !isSeeking && playState != IPlayer.completion && playState != IPlayer.paused) {
                                // Both bars, the saved pause position and the progress percentage
                                // are updated from the service's position.
                                currentPosition = intent.getLongExtra("mCurrentPosition", 0);
                                String progressText = TimeUtils.formatDuration(currentPosition) + "/" + TimeUtils.formatDuration(Math.round(seekBar.getMax()));
                                seekBar.setTimeText(progressText);
                                seekBar.setProgress(currentPosition);
                                ECApplication.getInstance().setPausePos(currentPosition);
                                mainSeekBar.setTimeText(progressText);
                                mainSeekBar.setProgress(currentPosition);
                                // Example: position 30000 of a 120000 max gives 25.
                                currentPlan = Math.round((float) currentPosition / Math.round(seekBar.getMax()) * 100);

                                // The subtitle text always follows the position; the list
                                // highlight and scroll move only when the segment changes and no
                                // row is pinned.
                                if (chineseSegments != null && chineseSegments.size() > 0) {
                                    if (segmentMode == 0) {
                                        currentIndex2 = KeyboardUtils2.findChineseSegmentIndex(chineseSegments, currentPosition);
                                    } else {
                                        currentIndex2 = KeyboardUtils2.findEnglishSegmentIndex(englishSegments, currentPosition);
                                    }

                                    if (displayLanguage == 0) {
                                        bilingualText.setText(chineseSegments.get(currentIndex2).getSegment() + "\n\n" + englishSegments.get(currentIndex2).getSegment());

                                    } else {
                                        bilingualText.setText(englishSegments.get(currentIndex2).getSegment() + "\n\n" + chineseSegments.get(currentIndex2).getSegment());
                                    }

                                    if (currentIndex2 != lastIndex && !hasSelectedSubtitle) {
                                        lastIndex = currentIndex2;
                                        if (bilingualAdapter != null) {
                                            bilingualAdapter.notifyDataSetChanged();
                                        }
                                        // The new current row is scrolled to the top.
                                        if (recyclerView != null && layoutManager != null)
                                            layoutManager.scrollToPositionWithOffset(currentIndex2, 0);
                                    }
                                }
                            }
                            break;

                        case "to_activity_play_operate_prepare"://播放准备  从列表 点击小节 后执行
                            // The media info provides the duration for both bars.
                            MediaInfo mAliyunMediaInfo = ECApplication.getInstance().getAliPlayer().getMediaInfo();
                            seekBar.setMax(mAliyunMediaInfo.getDuration());
                            seekBar.setTimeText("" + TimeUtils.formatDuration(0) + "/" + " " + TimeUtils.formatDuration(mAliyunMediaInfo.getDuration()));

                            mainSeekBar.setMax(mAliyunMediaInfo.getDuration());
                            mainSeekBar.setTimeText("" + TimeUtils.formatDuration(0) + "/" + " " + TimeUtils.formatDuration(mAliyunMediaInfo.getDuration()));

                            bufferIcon.setAnimation(null);
                            bufferIcon.setVisibility(View.GONE);
                            // A duration of 0 or less means the stream is restarted from the saved
                            // path.
                            if (mAliyunMediaInfo.getDuration() <= 0) {
                                Intent intentzixu = new Intent();
                                intentzixu.setAction("to_service_play_operate_start_url");
                                intentzixu.putExtra("url", chapterTitle);
                                sendBroadcast(intentzixu);
                            }
                            statusLayoutManager.showSuccessLayout();

                            LogUtils.logDebug("clickChangeFlag  ============= ========    " + hasSwitchedLanguage);
                            // After a language switch, the new track seeks to the position reached
                            // on the old one.
                            if (hasSwitchedLanguage) {
                                intent.setAction("to_service_play_operate_seek_poi");
                                intent.putExtra("pro", currentPosition);
                                sendBroadcast(intent);

                            } else {
                                // A saved start less than 6 seconds before the end restarts from
                                // 0: 300 s long with a start at 297 s gives 3.
                                if ((mAliyunMediaInfo.getDuration() / 1000 - startTime) < 6) {
                                    intent.setAction("to_service_play_operate_seek_poi");
                                    intent.putExtra("pro", 0);
                                    sendBroadcast(intent);
                                    LogUtils.logDebug("(mAliyunMediaInfo.getDuration() /1000 - mVideoTime ) = " + (mAliyunMediaInfo.getDuration() / 1000 - startTime));
                                } else {
                                    LogUtils.logDebug("mVideoTime = " + startTime);
                                    if (isAutoPlay) {
                                        intent.setAction("to_service_play_operate_seek_poi");
                                        // Otherwise, when auto play is set, it seeks to the saved
                                        // start, for example 120 seconds becomes 120000.
                                        intent.putExtra("pro", startTime * 1000);
                                        sendBroadcast(intent);
                                    }
                                }
                            }
                            break;

                        case "to_activity_play_operate_pause"://暂停
                            refreshPausedControls();
                            break;

                        case "to_activity_play_operate_start"://开始播放

                            break;

                        case "to_activity_play_lock"://锁屏的 播放回复之后执行

                            // On a lock-screen resume, the same chapter as backgroundChapterId
                            // sets chapterChanged, so the reload does not restart playback.
                            int id = intent.getIntExtra("id", 0);
                            LogUtils.logDebug("id  lock  = " + id);
                            if (backgroundChapterId != id) {
                                chapterChanged = false;
                            } else {
                                chapterChanged = true;
                            }
                            currentChapterId = id;
                            // Reloads the chapter the service reports.
                            initLoadState();
                            break;

                        case "to_activity_play_operate_last"://上一首
                            // A "previous" from the service sets direction 2 before the edge
                            // check.
                            operateDirection = 2;
                            checkAndLoadNext();
                            break;
                        case "to_activity_play_operate_next"://下一首
                            // A "next" sets direction 1; both checks run the same steps.
                            operateDirection = 1;
                            checkAndLoadPrevious();
                            break;

                        case "to_activity_play_complete":
                            // On completion the subtitles reset, then the timer rules may pause
                            // here before any next chapter.
                            isAutoPlay = false;
                            chapterChanged = false;
                            resetTabState();//停止
                            // The stop-after-this-chapter timer pauses and clears the stored
                            // chapter id.
                            if (ECApplication.getInstance().isOpenTimer()) {//单未关闭
                                playButton.setBackgroundResource(R.drawable.mp3_pause);
                                subtitlePlayIcon.setImageResource(R.mipmap.zimu_play);
                                intent.setAction("to_service_play_operate_pause");
                                sendBroadcast(intent);
                                ECApplication.getInstance().setBackgroundChapterId(0);
                                return;
                            }
                            if (ECApplication.getInstance().isTwoClose()) {//两集
                                // The shared counter counts finished chapters; at 2 it pauses and
                                // resets.
                                ECApplication.getInstance().currentInt++;
                                LogUtils.logDebug("ECApplication.i().currentInt222 activity  ====  " + ECApplication.getInstance().currentInt);
                                if (ECApplication.getInstance().currentInt == 2) {
                                    ECApplication.getInstance().setBackgroundChapterId(0);
                                    playButton.setBackgroundResource(R.drawable.mp3_pause);
                                    subtitlePlayIcon.setImageResource(R.mipmap.zimu_play);
                                    ECApplication.getInstance().currentInt = 0;
                                    intent.setAction("to_service_play_operate_pause");
                                    sendBroadcast(intent);
                                    return;
                                }
                            }
                            if (ECApplication.getInstance().isThreeClose()) {//三节
                                ECApplication.getInstance().currentInt++;
                                LogUtils.logDebug("ECApplication.i().currentInt333 activity  ====  " + ECApplication.getInstance().currentInt);
                                // At 3 it pauses and resets.
                                if (ECApplication.getInstance().currentInt == 3) {
                                    ECApplication.getInstance().setBackgroundChapterId(0);
                                    playButton.setBackgroundResource(R.drawable.mp3_pause);
                                    subtitlePlayIcon.setImageResource(R.mipmap.zimu_play);
                                    ECApplication.getInstance().currentInt = 0;
                                    intent.setAction("to_service_play_operate_pause");
                                    sendBroadcast(intent);
                                    return;
                                }

                            }
                            LogUtils.logDebug("--------------activity compelete = " + ECApplication.getInstance().playSlice);
                            //分片视频
                            if (audioSlice != null) {  //去播放下一个视频
                                // When the first part of a split chapter ends, the second part is
                                // started and no next chapter follows.
                                if (ECApplication.getInstance().playSlice == 0) {
                                    if (audioSlice.getAndroidPlayType() == 1) {//阿里云第一段播放完毕 播放 第二段
                                        Intent intentz = new Intent();
                                        intentz.setAction("to_service_play_operate_start_slice_url");
                                        intentz.putExtra("url", audioSlice.getVideoPath());
                                        sendBroadcast(intentz);
                                    } else {//vid 播放第一个视频
                                        if (audioSlice.getVideoId() != null) {
                                            requestVidVideoUrlSlice(audioSlice.getVideoId());//此刻 获取到第二段播放 地址
                                        } else {
                                            Intent intentz = new Intent();
                                            intentz.setAction("to_service_play_operate_start_slice_url");
                                            intentz.putExtra("url", audioSlice.getVideoPath());
                                            sendBroadcast(intentz);
                                        }
                                    }
                                    return;
                                }
                            }
                            // Before moving on, this chapter's progress is saved in the list and,
                            // at the last index, the next page is requested.
                            if (chapterList.size() > 0 && chapterList.size() > currentIndex) {
                                if (currentIndex > 0) {
                                    for (int i = 0; i < chapterList.size(); i++) {
                                        if (currentChapterId == chapterList.get(i).getId()) {
                                            chapterList.get(i).setCurrentPlan(currentPlan);
                                        }
                                    }

                                    pageIndex = 1;

                                    if (currentIndex == (chapterList.size() - 1)) {
                                        loadDirection = 2;
                                        loadChapterPages(getAdjacentChapterId(false) + "", courseId + "", chapterCategoryId, pageIndex, getCourseOrderType(), loadDirection);
                                    } else if (currentIndex == 0) {
                                        if (!ECApplication.getInstance().isCurrentOrder()) {
                                            loadDirection = 1;
                                            loadChapterPages(getAdjacentChapterId(true) + "", courseId + "", chapterCategoryId, pageIndex, getCourseOrderType(), loadDirection);
                                        }
                                    }
                                }
                            }

                            //单节循环  顺序  逆序 功能
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        // After one second the next index is chosen by play mode
                                        // and the chapter requested.
                                        Thread.sleep(1000);
                                        // Single mode moves forward until the last chapter; there
                                        // it sends up_load_studay_time with "pro" 0 and stops.
                                        if (currentPlayMode == modeSingle) {//单节
                                            if (chapterList != null && chapterList.size() > 0)
                                                if (currentIndex != (chapterList.size() - 1)) {
                                                    currentIndex++;
                                                } else {
                                                    intent.setAction("to_service_play_operate_pause");
                                                    intent.setAction("to_service_play_operate_seek_poi");
                                                    intent.setAction("up_load_studay_time");
                                                    intent.putExtra("pro", 0);
                                                    sendBroadcast(intent);
                                                    return;
                                                }
                                        } else if (currentPlayMode == modeList) {//列表循环
                                            // List loop wraps from the last chapter to the first.
                                            if (chapterList != null && chapterList.size() > 0) {
                                                if (currentIndex != (chapterList.size() - 1)) {
                                                    currentIndex++;
                                                } else {
                                                    currentIndex = 0;
                                                }
                                            }
                                        } else if (currentPlayMode == modeRandom) {//列表随机

                                        }
                                        // Study time is uploaded before the chapter changes.
                                        intent.setAction("up_load_studay_time");
                                        sendBroadcast(intent);
                                        if ((chapterList.size() > 0) && (chapterList.size() > currentIndex)) {
                                            if (currentIndex < 0) {
                                                currentIndex = 0;
                                            }
                                            // The id is set before the request so its response
                                            // matches this chapter.
                                            currentChapterId = chapterList.get(currentIndex).getId();
                                            if (NetworkUtils2.isNetworkConnected()) {
                                                if (mViewModel != null) {
                                                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), chapterList.get(currentIndex).getId() + "");
                                                    mViewModel.getTestQuestion(chapterList.get(currentIndex).getId() + "");
                                                    mViewModel.getVersion();
                                                }
                                            } else {
                                                // Offline it plays the downloaded copy.
                                                playLocal();
                                            }
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();

                            break;
                    }
                }
            }
        }
    }
}
