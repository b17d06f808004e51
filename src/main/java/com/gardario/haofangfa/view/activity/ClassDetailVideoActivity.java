/*
 * Shows one course chapter and plays it. The chapter's details come from the view model, and the
 * chapter then plays in one of three ways: as video in the embedded player, as sound through the
 * background video service, or on a separate audio screen when its video path names an mp3.
 * View-model results come back through loadSuccess and loadFailure, keyed by numeric task types.
 * showChapterDetails turns a details result into visibility, access, download state and a play
 * source: a downloaded local file, a plain CDN URL, or a vid whose play auth is requested first. A
 * paged chapter list, extended at either edge by loadChapterPageList, drives next, previous and
 * auto-advance through the shared currentChapterIndex and chapterId fields. A one-second ticker
 * counts study seconds that progressRunnable reports, while casting, sharing, commenting, sleep
 * timers and downloads hang off click handlers.
 */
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
import com.gardario.haofangfa.utils.TabLayoutPadding;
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import com.gardario.haofangfa.utils.AnimationFactory;
import com.gardario.haofangfa.utils.DensityUtils;
import android.widget.PopupWindow;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.DebouncedClickListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.videowidget.view.control.ControlView;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.PlaySpeedPopup;
import com.gardario.haofangfa.widget.popupwindow.QualityPopup;
import android.media.AudioManager;
import androidx.fragment.app.FragmentManager;
import com.gardario.haofangfa.utils.DeviceUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.WakeLockUtils;
import com.gardario.haofangfa.view.fragment.ClassDetailsCommentFragment;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import android.app.Activity;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.CommentImageUploadBean;
import com.gardario.haofangfa.bean.EventBusPlayLogBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.VideoVidBean;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.umeng.analytics.MobclickAgent;
import java.io.File;
import android.graphics.Color;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import android.graphics.Paint;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.util.Collections;
import java.util.Set;
import androidx.fragment.app.FragmentPagerAdapter;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.eventbusbean.BusEventMarker;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import android.util.Base64;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.videowidget.view.listener.PlayerEventListener;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * Registered for nothing in the shown code; onDestroy unregisters it only when the field is
     * non-null. The single recognised action falls through to a break, the same as any other
     * action.
     */
    private class PlayOperateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a null String throws NullPointerException, so a missing intent or action
            // has to stop here before the switch.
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

    /**
     * Inner, not static, so it can write mPlayerState and read chapterDetails and playerView
     * directly. The weak reference gates only the logging and the resume prompt. One instance is
     * installed by setupPlayer through setOnStateChangedListener.
     */
    private class PlayerStateListener implements IPlayer.OnStateChangedListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerStateListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStateChanged(int newState) {
            // Stored before the reference check, so the latest player state is kept in any case.
            // onDestroy hands this value to ECApplication when the screen is not in mp3/mp4 mode.
            mPlayerState = newState;
            if (activityRef.get() != null) {
                LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + newState);
                // Each move into the started state rechecks the saved position. A chapter with a
                // positive videoTime shows the "continue from" bar. Otherwise the bar is hidden,
                // so a bar left over from an earlier chapter is cleared.
                if (newState == IPlayer.started) {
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

        /**
         * Static and holding only a weak reference, so a late player error after the activity has
         * gone is dropped instead of reaching a dead screen. A live activity passes the error to
         * handlePlayError, which chooses a fallback source.
         */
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

        /**
         * Each completed play goes to onPlayCompletion and from there to playNextChapter, where
         * the sleep-timer flags, the close counters and the play mode decide whether anything
         * plays next.
         */
        @Override
        public void onCompletion() {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayCompletion();
            }
        }
    }

    /**
     * Reads the outer mTabTitles and fragments lists, so both must be filled before the pager uses
     * this adapter.
     */
    class ChapterPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * A plain FragmentPagerAdapter over the outer lists. setupTabs creates it once, after
         * readIntentExtras has filled mTabTitles and fragments.
         */
        public ChapterPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount uses mTabTitles, so fragments must hold at least as many entries as titles, or
            // this throws IndexOutOfBoundsException.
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

        /**
         * Positions outside mTabTitles are ignored without error. mTabTitles receives its only
         * entry in readIntentExtras, so showChapterDetails' update of position 1 changes nothing
         * unless more titles are added.
         */
        public void updateTitle(int position, String title) {
            if (position >= 0 && position < mTabTitles.size()) {
                mTabTitles.set(position, title);
                // Tab padding is recalculated before notifying the pager, so the spacing follows
                // the width of the new title text.
                TabLayoutPadding.adjustTabPadding(tabLayout);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Static, so it is shared by every instance. It is true while the chapter plays as video on
     * this screen. It becomes false when playback is handed to the background service (onCreate's
     * audio branch, the switch-to-mp3 button) and again in onDestroy.
     */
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
    private LinearLayout mp3TimerLayout;
    private LinearLayout vipLayout;
    private FrameLayout cartNumFrame;
    private ImageView ivMp3Previous;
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
    /**
     * Play progress as a whole percent, 0 to 100. It is recomputed on each seek completion and
     * each ticker second. It is copied into the matching chapter list items when the list popup
     * opens or a chapter completes.
     */
    private int currentPlan;
    private String courseName;
    private String courseCover;
    private String mChapterNameA;
    private String mChapterNameB;
    private String mChapterNameD;
    private String mChapterIdA;
    private String mChapterIdB;
    private String mChapterIdC;
    private String ossKey;
    private String mUserId;
    private String chapterName2;
    /**
     * Copied from the chapter details. A value of 1 makes the audio comment button show a notice
     * dialog instead of opening the comment screen.
     */
    private int commentHideStatus;
    private ChapterDetailsBean chapterDetails;
    private StatusLayoutManager statusLayoutManager;
    private LoadingDialog loadingDialog;
    private VideoMorePopupWindow morePopupWindow;
    private int distributionStatus;
    private IntegralTaskPopup integralTaskPopup;
    private TimerPopupWindow timerPopup;
    private TimerBean timerBean;
    private LinearLayout mp3DownloadLayout;
    private TextView countdownText;
    private LinearLayout mp3ListLayout;
    private ImageView coverImage;
    private ImageView backImage;
    private LinearLayout mp3TaskLayout;
    private AliyunVodPlayerView playerView;
    private LinearLayout layoutSpeedControls;
    private LinearLayout layoutQualityControls;
    private LinearLayout mp3DataLayout;
    private LinearLayout mindMapLayout;
    /**
     * Starts from the "courseId" intent extra, -1 when absent, and is overwritten by each chapter
     * details result. The value 1000 changes several paths: no buy-all button, the invite poster
     * instead of the course poster, and an extra membership check before downloading.
     */
    private int courseId;
    /**
     * Copied from the chapter entity's isBigGift. When it is 1 and the user has access, the
     * buy-all button is shown and opens buyAllChapterId instead of courseId.
     */
    private int buyMode;
    private int numberCount;
    /**
     * Player position in milliseconds. Player info events and seek-bar drags update it, and the
     * 15-second back and forward buttons start from this value.
     */
    private long currentPosition;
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
    private ImageView ivSwitchToVideo;
    private ImageView mp3ShareImage;
    private ImageView mp3PlayImage;
    private TextView mp3TimeText;
    private ClickImageView speedButton;
    private CountDownHelper countDownHelper;
    private DlnaDevicePopup devicePicker;
    private String playUrl;
    private DeviceInfo castDevice;
    /**
     * True while the user drags the audio seek bar. Position events then leave the bar alone, so
     * the thumb does not jump back under the finger.
     */
    private boolean isSeeking;
    /**
     * Percent (0 to 100) last chosen on the cast seek bar. It is set only by user changes while
     * mDurationMs is above 0.
     */
    private int seekProgress;
    /**
     * Filled from the cast position update's getTrackDurationSeconds, so it holds the value in
     * that unit even though the name says milliseconds. The cast seek maths uses it as it stands.
     */
    private long mDurationMs;
    private RelativeLayout castLayout;
    private TextView castStatusText;
    private TextView closeCastText;
    private TextView changeText;
    private ImageView ivPlayPause;
    private ImageView ivMp3Next;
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
    private com.pelnemex.dlnasender.api.listener.DeviceRegistryListener deviceListener;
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
    private BroadcastReceiver mReceiver;
    private BroadcastReceiver wxReceiver;
    private int payOrFree;
    private FloatLayout flFloatingWindow;
    private ImageView floatCloseImage;
    /**
     * The pull layout of the chapter list popup. It stays null until the popup's first refresh or
     * load-more callback hands it over; loadSuccess then uses it to end the spinner animations.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Set by task type 1002. openCourseWork reads it, and while it is null the no-homework dialog
     * appears.
     */
    private DoTaskBean doTaskBean;
    private int taskCount;
    private com.pelnemex.dlnasender.api.bean.PositionInfo mDlnaPositionInfo;
    /**
     * Read from preferences in onCreate; it is the repeat delay of progressRunnable, in seconds. A
     * value of 0 makes the runnable repost itself with no delay.
     */
    private int mPollIntervalSeconds;
    io.reactivex.disposables.Disposable disposable;
    private List<Fragment> fragments;
    private LinearLayout bottomBarLayout;
    private LinearLayout bottomCommentLayout;
    private LinearLayout mp3CompositionLayout;
    private LinearLayout playAiLayout;
    private LinearLayout mp3CommentLayout;
    private LinearLayout mp3InviteLayout;
    private LinearLayout mp3SpeedLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout layoutRoot;
    private ImageView shareImage;
    private ImageView collectIcon;
    private ImageView downloadIcon;
    private TextView downloadText;
    private String commentText;
    private TextView notifyText;
    private TextView currentPriceText;
    private TextView originalPriceText;
    /**
     * -1 means unset. showChapterDetails fills it from the entity's getRealCourseId, and the
     * buy-all click uses it only when it is above 0.
     */
    private int buyAllChapterId = -1;
    private int lastChapterId = -1;
    private int chapterId = -1;
    /**
     * Set by showChapterDetails. When the comment tab is selected, it decides whether the comment
     * input bar appears.
     */
    private boolean hasAccess = false;
    private int firstChapterId = -1;
    private int lastPlayChapterId = -1;
    private int nextChapterId = -1;
    private int previousChapterId = -1;
    private boolean isChapterListPopupShow = false;
    /**
     * Set to 1 before a comment is posted, then passed to the comment fragment's reload once the
     * post succeeds.
     */
    private int commentPage = 0;
    private boolean isMp3 = true;
    private String mBaseUrl = ApiConfig.host;
    /**
     * The course name, starting as an empty string so a share before bindChapter does not put
     * "null" into the title or description.
     */
    private String chapterSubtitle = "";
    /**
     * From the "from" intent extra. 0 pages the course chapter list, 1 loads collected chapters,
     * and 2 builds the list from downloaded files.
     */
    private int fromType = 0;
    private int numericUserId;
    /**
     * Flipped by the cast play/pause button. onResume also reads it and restarts the local player
     * when it is true in mp3/mp4 mode.
     */
    private boolean isPaused = false;
    /**
     * Milliseconds left on the countdown sleep timer. Each tick updates it, it is passed back into
     * the timer popup so the popup can show the current state, and saveTimerProgress stores it.
     */
    private int timerRemainingMillis = 0;
    /**
     * -1 until the first state callback arrives.
     */
    private int mPlayerState = -1;
    /**
     * DLNA devices found so far. The registry listener replaces the whole list with each non-empty
     * report.
     */
    private List<DeviceInfo> devices = new ArrayList<>();
    private boolean isSearching = false;
    /**
     * False while the user drags the cast seek bar. Position reports then stop moving the bar
     * until one second after the finger lifts.
     */
    private boolean autoPlay = true;
    private long mCurrentPositionMs = 0L;
    /**
     * True after a device connects or reports playing. When a cast device is also set, newly
     * loaded chapters pause the local player and show the cast panel instead.
     */
    private boolean castingActive = false;
    private int playerHeight = 0;
    /**
     * Flag from the speed popup; 1 is normal speed. The flags map 0 to 0.75x, 1 to 1x, 2 to 1.25x,
     * 3 to 1.5x and 4 to 0.5x.
     */
    private int mSpeedMode = 1;
    /**
     * Read from the application so the choice carries across screens. playWithAuth maps 0 to 5
     * onto FD, LD, SD, HD, 2K and 4K, and -1 onto automatic definition.
     */
    private int currentQuality = ECApplication.getInstance().getmCurrentQuality();
    /**
     * Play-mode choice from the quality popup. The value 2 plays the plain videopath URL. Any
     * other value requests a play auth and plays by vid.
     */
    private int mDefaultQuality = 1;
    /**
     * Set by onModeSelected. While it is true, each first-frame callback seeks to mLastSyncTime,
     * so a source switch resumes near the old position.
     */
    private boolean isQualityChanged = false;
    /**
     * Used only to post progressRunnable. Created with the no-argument constructor during
     * construction, so it runs on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Empty means the order type comes from isCurrentOrder; otherwise it comes from isModelOrder.
     * It is also sent as the chapter category id of page requests.
     */
    private String courseKey = "";
    /**
     * Direction of the next page request and of merging its result. 2 appends a page after the
     * last loaded chapter; 1 inserts a page before the first.
     */
    private int loadMode = 2;
    /**
     * Sent as the "first" argument of page requests. It is 2 for the first load from
     * showChapterDetails and 1 for every later edge load.
     */
    private int mShuffleMode = 1;
    private int skipDirection = 1;
    private boolean autoPlayPending = false;
    private List<PlayChapterPageListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * True while the buy-all button is meant to be visible. The tab listener uses it to bring the
     * button back, or hide it, when tabs change.
     */
    private boolean isLocked = false;
    /**
     * Taken from the splash activity singleton when the activity is constructed. initWxApi
     * replaces it during onCreate.
     */
    public IWXAPI mWxApi = SplashActivity.getInstance().getWxApi();
    /**
     * Reposts itself before reporting, so the report loop keeps running every mPollIntervalSeconds
     * seconds. Reports pass duration 0, which makes saveStudyTime use the player position.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, mPollIntervalSeconds * 1000);
            saveStudyTime(0, studySeconds);
        }
    };
    private boolean isDragging = false;
    /**
     * The play-mode values are 1 single, 2 list, 3 random and 4 loop. playNextChapter moves the
     * index only for single and list. For random and loop the index stays put, so the same
     * chapter's details are requested again.
     */
    private int modeSingle = 1;
    private int mPlayModeList = 2;
    private int modeRandom = 3;
    private int mPlayModeLoop = 4;
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();
    /**
     * Seconds counted by the ticker while playing or casting. saveStudyTime resets it to 0 only
     * after it has a nonzero time to report.
     */
    int studySeconds = 0;

    /**
     * Only logs. It is registered in onCreate for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in
     * onDestroy, and the "reason" extra tells a Home press from the recent-apps key.
     */
    private BroadcastReceiver systemDialogReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    LogUtils.logDebug("ClassDetailVideoActivity home");
                } else if (TextUtils.equals(reason, SYSTEM_RECENT_APPS)) {
                    LogUtils.logDebug("ClassDetailVideoActivity 程序列表");
                }
            }
        }
    };
    /**
     * The state argument is not read. Each callback shows the connected toast, marks casting
     * active and sends the current playUrl to the device through castVideo.
     */
    private com.pelnemex.dlnasender.api.listener.DeviceInfoListener mDlnaConnectListener = new com.pelnemex.dlnasender.api.listener.DeviceInfoListener() {
        @Override
        public void onDeviceChanged(DeviceInfo deviceInfo, int state) {
            Toast.makeText(ClassDetailVideoActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
            castingActive = true;
            castVideo(playUrl);
        }
    };

    /**
     * Added to the DLNA sender in castVideo and removed in onDestroy. It turns the device's
     * command results into cast panel visibility, button icons and the castingActive flag.
     */
    private final com.pelnemex.dlnasender.api.listener.StatusListener mDlnaCommandListener = new com.pelnemex.dlnasender.api.listener.StatusListener() {
        @Override
        public void onValueChanged(String action, Object value) {
            // The case labels are the sender's action names. Any unknown action is ignored.
            switch (action) {
                case "Start":
                    LogUtils.logDebug("onSuccess ： Constant.Action.START");
                    if (!TextUtils.isEmpty(playUrl)) {
                        // The Start result is applied on the UI thread. The local player is
                        // hidden, paused and returned to small portrait mode while the cast panel
                        // takes its place, and the panel controls are bound then.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                castLayout.setVisibility(View.VISIBLE);
                                if (playerView != null) {
                                    playerView.setVisibility(View.GONE);
                                    playerView.pause();
                                    playerView.setScreenMode(AliyunScreenMode.Small, false);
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
                // Position reports fill the duration and current position. The bar and time labels
                // change only while autoPlay is true, so a drag is not overridden.
                case "UpdatePosition":
                    if (value instanceof com.pelnemex.dlnasender.api.bean.PositionInfo) {
                        mDlnaPositionInfo = (com.pelnemex.dlnasender.api.bean.PositionInfo) value;
                        mDurationMs = mDlnaPositionInfo.getTrackDurationSeconds();
                        mCurrentPositionMs = mDlnaPositionInfo.getRelTimeSeconds();
                        if (autoPlay) {
                            // Percent of the track played; for example, 90 of 360 gives 25. A zero
                            // duration with a nonzero position gives Infinity, which casts to
                            // Integer.MAX_VALUE, and the bar clamps to full.
                            int progress = (int) ((double) mCurrentPositionMs / mDurationMs * 100.0);
                            progressBar.setProgress(progress);
                            leboCurrentText.setText(TimeUtils.formatTime((int) mCurrentPositionMs));
                            leboTotalText.setText(TimeUtils.formatTime((int) mDurationMs));
                        }
                    }
                    break;
                case "GetState":
                    // The reported state chooses the play/pause icon and castingActive. Complete
                    // also hides the cast panel and shows the local player again, but only in
                    // mp3/mp4 mode.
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
        public void onError(String action, int errorCode, final String message) {
            // Error code 4 is logged as an unresponsive receiver and every other code as a failed
            // cast. Both branches only log.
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
        // The immersion bar is set up before setContentView, and the M+ block then makes the
        // status bar white with dark icons while the content draws beneath it.
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_class_details_video);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Wrapped in try/catch so a failure while starting the DLNA sender does not stop the
        // screen from opening. The connection callbacks only log.
        try {
            com.pelnemex.dlnasender.api.DLNASender.init(ECApplication.getInstance(), ApiConfig.secretKey, ApiConfig.appCode, new com.pelnemex.dlnasender.api.listener.ConnectionListener() {
                @Override
                public void onSuccess() {
                   LogUtils.logDebug("DLNASender : onSuccess");
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    LogUtils.logDebug("DLNASender : onFail" + errorMsg);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        isActive = true;

        // Registers updateNum, closeMp4 and setPlayStatus as event subscribers; onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);
        registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // The order matters. The init methods look up the views that readIntentExtras touches, and
        // readIntentExtras creates the tab and fragment lists that setupTabs reads.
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

        // The loading view stays up until onPrepared, a chapter details result, or a player error
        // replaces it. Task types 13, 14 and 15 failing show the error view, whose retry calls
        // back here.
        statusLayoutManager = StatusLayoutHelper.createManager(layoutRoot, this, this);
        statusLayoutManager.showLoading();
        mViewModel.setUiListener(this);

        // Initialize WeChat API
        initWxApi();

        memberVipType = AppPreferences.getMemberVipType(this);

        // Get screen dimensions
        mScreenWidth = ScreenUtils.getScreenWidth();
        mScreenHeight = ScreenUtils.getScreenHeight();


        // Both application-wide players are stopped before this screen plays, so sound from
        // another screen does not overlap. Play type and background chapter id are reset as well.
        if (ECApplication.getInstance().getAliListenPlayer() != null) {
            ECApplication.getInstance().getAliListenPlayer().stop();
        }
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().stop();
        }
        ECApplication.getInstance().setPlayType(0);
        ECApplication.getInstance().setBackgroundChapterId(0);

        mBaseUrl = ApiConfig.host;
        mPollIntervalSeconds = AppPreferences.getStudyTime(this);
        // The application's mp3/mp4 flag picks the mode. True shows the video player and list
        // controls and clears the stored position. False shows the audio panel and records this
        // chapter as the background video chapter.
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
            ECApplication.getInstance().setBackgroundVideoChapterId(chapterId);
            isActive = false;

            // The background service is started only when it is not already running. The
            // notification with id 8 is then cancelled, and both the report runnable and the
            // ticker are stopped, so this screen does not count the same time as the service.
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

    private LinearLayout collectionRoot;
    private ClickImageView ivMp3Back15;
    private ImageView ivPlayList;
    private LinearLayout fullJianLayout, layoutVoiceControls, chapterShareLayout, bgLayout, adXxLayout;
    private RelativeLayout priceFreeRootLayout;
    private LinearLayout bottomLayout3;
    private TextView cartOldPrice, cartCountView, bottomTitleText, mp3TitleText;
    private ImageView dataImage, collectBackground, ivVoiceIcon, ivFullscreenIcon;
    private ImageView errorChapterBackImage, rewindButton, downloadImage, ivMp3Buffer;
    private ImageView mp3DownloadIcon;
    private ClickImageView ivMp3Forward15;

    private void initViews() {
        // Cancelable, so the back key can close the dialog.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        loadingDialog.setCancelable(true);
        tabLayout = findViewById(R.id.class_details_ac_tb);
        viewPager = findViewById(R.id.class_details_ac_viewpager);
        layoutRoot = findViewById(R.id.class_details_ac_status_view);
        coverImage = findViewById(R.id.class_details_ac_head_image);
        classTitleText = findViewById(R.id.class_details_ac_class_title);
        classDescText = findViewById(R.id.class_details_ac_class_desc);
        classOldPriceText = findViewById(R.id.class_details_ac_class_old_price);
        classNewPriceText = findViewById(R.id.class_details_ac_class_new_price);
        classSpeakText = findViewById(R.id.class_details_ac_class_speak);
        notifyText = findViewById(R.id.tv_notify);
        bottomLayout2 = findViewById(R.id.good_ll_root);
        collectionRoot = findViewById(R.id.collection_ll_root);
        layoutComment = findViewById(R.id.timer_ll_root);
        bottomLayout = findViewById(R.id.timer_ll);
        countdownText = findViewById(R.id.timer_text_tv);
        downloadIcon = findViewById(R.id.iv_download);
        ivPlayList = findViewById(R.id.iv_play_list);
        bottomTitleText = findViewById(R.id.cart_bottom_new_price);
        cartOldPrice = findViewById(R.id.cart_bottom_old_price);
        cartCountView = findViewById(R.id.cart_bottom_cart_num_tv);
        cartNumFrame = findViewById(R.id.cart_bottom_cart_num_fl);
        bottomLayout3 = findViewById(R.id.class_details_bottom);
        priceFreeRootLayout = findViewById(R.id.class_details_ac_price_free_root_view);
        bottomBarLayout = findViewById(R.id.class_details_ac_price_root_view);
        hintText = findViewById(R.id.class_details_ac_class_sale_free);
        playerView = (AliyunVodPlayerView) findViewById(R.id.class_details_video_view);
        bottomCommentLayout = findViewById(R.id.class_details_bottom_comment);
        titleText = findViewById(R.id.class_details_bottom_to_listener);
        collectBackground = findViewById(R.id.collection_ll_iv);
        buyAllText = findViewById(R.id.class_details_bottom_to_buy_all);
        rlBottomBar = findViewById(R.id.rl_cart_bottom_add_cart);
        currentPriceText = findViewById(R.id.vertical_class_item_price);
        originalPriceText = findViewById(R.id.class_details_time_class_old_price);
        headRoot = findViewById(R.id.head_layout_root_view);
        chapterShareLayout = findViewById(R.id.ll_chapter_share);
        layoutSpeedControls = findViewById(R.id.details_share_collection_layout);
        layoutQualityControls = findViewById(R.id.ll_total_chapter);
        fullJianLayout = findViewById(R.id.ll_full_jian);
        classTimeText = findViewById(R.id.class_details_class_time);
        layoutVoiceControls = findViewById(R.id.ll_price);
        ivVoiceIcon = findViewById(R.id.iv_play_num);
        ivFullscreenIcon = findViewById(R.id.iv_no_play_chapter_back);
        castLayout = findViewById(R.id.layout_touping);
        castStatusText = findViewById(R.id.tv_lebo_name);
        closeCastText = findViewById(R.id.iv_stop_tv);
        changeText = findViewById(R.id.iv_change_tv);
        ivPlayPause = findViewById(R.id.iv_touping_play);
        rewindButton = findViewById(R.id.lebo_back_15s);
        forwardButton = findViewById(R.id.lebo_forward_15s);
        leboCurrentText = findViewById(R.id.iv_lebo_current);
        leboTotalText = findViewById(R.id.iv_lebo_total);
        progressBar = findViewById(R.id.iv_touping_seekbar);
        aliVideoErrorRoot = findViewById(R.id.rl_ali_video_error);
        aliVideoErrorImage = findViewById(R.id.iv_ali_video_error);
        errorChapterBackImage = findViewById(R.id.iv_error_chapter_back);
        // The same view as errorChapterBackImage; both fields point at iv_error_chapter_back, and
        // this one receives the finish click in bindListeners.
        ivBack = findViewById(R.id.iv_error_chapter_back);
        // The same view as coverImage. showCover and hideCover toggle it to put the chapter image
        // over or away from the player area.
        videoPauseImg = findViewById(R.id.class_details_ac_head_image);
        mindMapLayout = findViewById(R.id.ll_mp3_think);
        mp3CommentLayout = findViewById(R.id.ll_mp3_comment);
        mp3InviteLayout = findViewById(R.id.ll_mp3_invite);
        mp3TaskLayout = findViewById(R.id.ll_mp3_task);
        mp3DataLayout = findViewById(R.id.ll_mp3_data);
        mp3CompositionLayout = findViewById(R.id.ll_mp3_composition);
        bgLayout = findViewById(R.id.ll_bg);
        adLayout = findViewById(R.id.ll_ad);
        adXLayout = findViewById(R.id.ll_ad_x);
        adXxLayout = findViewById(R.id.ll_ad_xx);
        dataImage = findViewById(R.id.iv_data);
        flFloatingWindow = findViewById(R.id.fll);
        playAiLayout = findViewById(R.id.ll_play_ai);
        // The floating button can be dragged and is kept inside bounds. Its start point is 200 px
        // in from the right edge and five sevenths down the screen, both converted to dp. A 1920
        // px tall screen at density 3 gives a y of 640 * 5 / 7 = 457.
        flFloatingWindow.setDragEnabled(true);
        flFloatingWindow.setAttachEnabled(true);
        flFloatingWindow.setBoundEnabled(true);
        flFloatingWindow.setPosition(DensityUtils.px2dp(ScreenUtils.getScreenWidth()-200), DensityUtils.px2dp(ScreenUtils.getScreenHeight())*5/7, 0, 0);
        flFloatingWindow.requestLayout();
        flFloatingWindow.invalidate();
    }

    private void initMp3Views() {
        layoutMp3Mode = findViewById(R.id.ll_video_mp3);
        downListLayout = findViewById(R.id.ll_down_list);
        ivSwitchToVideo = findViewById(R.id.iv_mp4_change);
        mp3SeekBar = findViewById(R.id.mp3_seek);
        backImage = findViewById(R.id.iv_mp3_back);
        mp3ShareImage = findViewById(R.id.iv_mp3_share);
        mp3TitleText = findViewById(R.id.tv_mp3_title);
        mp3SpeedLayout = findViewById(R.id.ll_mp3_speed);
        ivMp3Back15 = findViewById(R.id.iv_mp3_back_15);
        ivMp3Forward15 = findViewById(R.id.iv_mp3_forward_15);
        mp3TimerLayout = findViewById(R.id.ll_mp3_timer);
        ivMp3Previous = findViewById(R.id.iv_mp3_pre);
        downloadImage = findViewById(R.id.iv_mp3_play);
        ivMp3Buffer = findViewById(R.id.iv_mp3_buffer);
        ivMp3Next = findViewById(R.id.iv_mp3_next);
        mp3ListLayout = findViewById(R.id.ll_mp3_list);
        mp3DownloadLayout = findViewById(R.id.ll_mp3_download);
        mp3DownloadIcon = findViewById(R.id.iv_mp3_download);
        // The same view as downloadImage (iv_mp3_play). refreshMp3Icon and toggleMp3Play set its
        // background through this field.
        mp3PlayImg = findViewById(R.id.iv_mp3_play);
        // The same view as mp3DownloadIcon (iv_mp3_download). updateNum sets its background
        // through this field.
        downloadImage2 = findViewById(R.id.iv_mp3_download);
        downloadText = findViewById(R.id.tv_mp3_download);
        collectIcon = findViewById(R.id.iv_mp3_collection);
        // The scale repeats forever in reverse, so the data icon keeps pulsing for as long as the
        // screen is open.
        ScaleAnimation scaleAnimation = AnimationFactory.scaleAnimation(500L, 1.0f, 1.8f, 1000L);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        dataImage.startAnimation(scaleAnimation);
        if (mp3SeekBar != null) {
            mp3SeekBar.setTimeText(com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(0L) + "/ " + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(0L));
        }
        mp3SeekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {
            @Override
            public void onProgressChanged(MP3SeekBar slider, float value, boolean fromUser) {
                // The value is rounded to whole milliseconds and stored in currentPosition even
                // during a drag, so the 15-second buttons start from where the thumb sits.
                long lastCurrent = Math.round(value);
                currentPosition = lastCurrent;
                long maxDuration = Math.round(slider.getMax());
                String timeString = com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(lastCurrent) + "/"
                        + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(maxDuration);
                mp3SeekBar.setTimeText(timeString);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar slider) {
                isSeeking = true;
            }

            // The seek happens once, when the finger lifts, and not on every progress change.
            // isSeeking goes false first, so player updates take the bar back over.
            @Override
            public void onStopTrackingTouch(MP3SeekBar slider) {
                isSeeking = false;
                long progress = Math.round(slider.getProgress());
                // 播放器跳转到指定时间点
                if (playerView != null) {
                    playerView.seekTo((int)progress);
                }
            }

        });
    }
    private static class ActivityWeakListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public ActivityWeakListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        /**
         * Brightness changes made on the player go to setScreenBrightness, which divides the value
         * by 255 into a window brightness. Only a weak reference to the activity is held.
         */
        @Override
        public void onScreenBrightness(int newMode) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.setScreenBrightness(newMode);
            }
        }
    }
  private ImageView ivBack;
  private TextView countdownTextMirror;
  private TextView commentNumText;

  /**
   * Created anew on each "more" tap. The collection result handler updates it and shows its toast
   * only while it is non-null.
   */
  private VideoMorePopupWindow collectPopup;
  private int courseType;
  /**
   * 收藏状态
   */
  private int collectState;
  /**
   * Set only when the chapter has a mind map. The mind-map click does nothing while it is empty.
   */
  private String mChapterUrl;
  /**
   * Player position taken just before a play-mode switch. onRenderingStart seeks here once the new
   * source shows its first frame.
   */
  private long mLastSyncTime;

  /**
   * Wires the bottom bar, the player overlays and the audio panel buttons. Most handlers check the
   * network first and show the no-network toast when it is down.
   */
  private void bindListeners() {
    bottomLayout2.setOnClickListener(this);
    bottomCommentLayout.setOnClickListener(this);
    collectionRoot.setOnClickListener(this);
    titleText.setOnClickListener(this);
    rlBottomBar.setOnClickListener(this);
    cartNumFrame.setOnClickListener(this);
    ivPlayList.setOnClickListener(this);
    chapterShareLayout.setOnClickListener(this);
    buyAllText.setOnClickListener(this);
    downloadIcon.setOnClickListener(this);

    bottomLayout.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onSingleClick(View v) {
      }
    });

    // Casting first needs a network and then location permission, which requestLocationPermission
    // checks before it opens the device list.
    if (playerView != null) {
      playerView.getTouPingImage().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          LogUtils.logDebug("getTouPingImage");
          if (NetworkUtils2.isNetworkConnected()) {
            requestLocationPermission();
          } else {
            ToastUtil.showShortToast(getString(R.string.no_net));
          }
        }
      });
      // In full screen the cast button only returns the player to small portrait mode.
      playerView.getLargeTouPingImage().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          playerView.setScreenMode(AliyunScreenMode.Small, false);
          ClassDetailVideoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      });

      //如果有下载，高清修改为灰色
      if (AppDataDao.getInstance().hasDownloadByClassId(chapterId)) {
        // A chapter that has been downloaded plays from its local file, so the quality label is
        // greyed and the tap handler below ignores taps.
        playerView.getSmallQualityTv().setTextColor(getResources().getColor(R.color.color_969798));
      }
      if (currentQuality == 0) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 1) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 2) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 3) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 4) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == 5) {
        playerView.getSmallQualityTv().setText("");
      } else if (currentQuality == -1) {
        playerView.getSmallQualityTv().setText("");
      }
      playerView.getSmallQualityTv().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // 有下载，禁止切换清晰度
          if (AppDataDao.getInstance().hasDownloadByClassId(chapterId)) {
            return;
          }
          // The popup reports two kinds of choice. A quality choice goes to the player and is
          // stored application-wide. A mode choice changes the whole source.
          QualityPopup qualityPopup = new QualityPopup(ClassDetailVideoActivity.this, currentQuality, mDefaultQuality,
              playerView, new QualityPopup.OnQualitySelectListener() {
            @Override
            public void onQualitySelected(int quality) {
              currentQuality = quality;
              playerView.setQuality(currentQuality);
              if (currentQuality == 0) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 1) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 2) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 3) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 4) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == 5) {
                playerView.getSmallQualityTv().setText("");
              } else if (currentQuality == -1) {
                playerView.getSmallQualityTv().setText("");
              }
              ECApplication.getInstance().setmCurrentQuality(currentQuality);
            }

            // Stores the position to return to, marks the change, then starts the chosen source.
            // Mode 1 asks for a play auth for the vid (task 75, then playWithAuth). Any other mode
            // plays the plain videopath URL, which also becomes playUrl for casting.
            @Override
            public void onModeSelected(int mode) {
              mDefaultQuality = mode;
              isQualityChanged = true;
              mLastSyncTime = playerView.currentPosition;
              LogUtils.logDebug("videoChangeTime  =  " + mLastSyncTime);
              if (mDefaultQuality == 1) {
                if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {
                  requestPlayAuth(chapterDetails.getCourseChapterEntity().getVideoId());
                }
                playerView.getSmallQualityTv().setText("");
              } else {
                if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {
                  playRemoteUrl(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails.getCourseChapterEntity().getChaptername());
                  playUrl = chapterDetails.getCourseChapterEntity().getVideopath();
                }
                playerView.getSmallQualityTv().setText("");
              }
            }
          });
          qualityPopup.showBottom(R.layout.activity_background_play_mp3);
        }
      });

      // The "more" sheet dims the page through bgLayout, which the dismiss listener hides again.
      // Option positions are 0 timer, 1 speed, 2 play mode, 3 collection, 4 share to chat, 5 share
      // to timeline and 6 poster.
      playerView.setOnShowMoreClickListener(new ControlView.ShowMoreClickListener() {
        @Override
        public void onShowMore() {
          LogUtils.logDebug("showMore");
          bgLayout.setVisibility(View.VISIBLE);
          collectPopup = new VideoMorePopupWindow(ClassDetailVideoActivity.this, ECApplication.getInstance().getCurrentPlayMode(), collectState,
              new VideoMorePopupWindow.OnVideoMoreListener() {
            @Override
            public void onOptionClick(int position) {
              switch (position) {
                case 0:
                  collectPopup.dismiss();
                  initTimerPopup();
                  // The popup receives the remaining milliseconds and the last chosen timer bean,
                  // so it opens showing the active timer.
                  timerPopup.setTimerItem(timerRemainingMillis, timerBean);
                  timerPopup.showBottom(R.layout.activity_background_play_mp3);
                  break;

                case 1:
                  collectPopup.dismiss();
                  new PlaySpeedPopup(ClassDetailVideoActivity.this, mSpeedMode, new PlaySpeedPopup.SpeedListener() {
                        @Override
                        public void onSpeedSelected(TimerBean timerBean) {
                          // Same flag-to-speed mapping as the audio speed button. For example,
                          // flag 2 gives 1.25x, and a flag outside 0 to 4 leaves the speed at 1.
                          mSpeedMode = timerBean.getFlag();
                          float speed = 1;
                          if (timerBean.getFlag() == 0) {
                            speed = 0.75F;
                          } else if (timerBean.getFlag() == 1) {
                            speed = 1;
                          } else if (timerBean.getFlag() == 2) {
                            speed = 1.25F;
                          } else if (timerBean.getFlag() == 3) {
                            speed = 1.5F;
                          } else if (timerBean.getFlag() == 4) {
                            speed = 0.5F;
                          }
                          if (playerView != null) {
                            playerView.setSpeed(speed);
                          }
                        }
                      },
                      0)
                      .showBottom(R.layout.activity_background_play_mp3);
                  break;

                case 2:
                  // 依次切换播放模式
                  if (currentPlayMode == modeSingle) {
                    // The play mode cycles single, list, random and back to single. Loop mode (4),
                    // which only setPlayStatus sets, also goes to single through the final else.
                    currentPlayMode = mPlayModeList;
                  } else if (currentPlayMode == mPlayModeList) {
                    currentPlayMode = modeRandom;
                  } else {
                    currentPlayMode = modeSingle;
                  }
                  collectPopup.setPlayMode(currentPlayMode);
                  ECApplication.getInstance().setCurrentPlayMode(currentPlayMode);
                  break;

                case 3:
                  if (NetworkUtils2.isNetworkConnected()) {
                    // A toggle request; the answer arrives as task type 31, which updates the
                    // icons and the collectState shown in this popup.
                    mViewModel.addCollection(chapterId + "", courseType + "");
                  } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                  }
                  break;

                case 4:
                  if (NetworkUtils2.isNetworkConnected()) {
                    collectPopup.dismiss();
                    shareToWeChat(1);
                  } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                  }
                  break;

                case 5:
                  if (NetworkUtils2.isNetworkConnected()) {
                    collectPopup.dismiss();
                    shareToWeChat(2);
                  } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                  }
                  break;

                case 6:
                  if (NetworkUtils2.isNetworkConnected()) {
                    collectPopup.dismiss();
                    // chapterDetails is dereferenced without a null check, so the poster option
                    // expects details to have loaded already.
                    ActivityNavigator.startSharePosterClassDetail(ClassDetailVideoActivity.this, "1",
                        chapterDetails.getCourseChapterEntity().getCourseid() + "");
                  } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                  }
                  break;

                default:
                  break;
              }
            }

            // Keeps the popup's timer label so that countdown ticks update it together with
            // countdownText.
            @Override
            public void onTimerTextReady(TextView mInfoText) {
              countdownTextMirror = mInfoText;
            }
          });
          collectPopup.showBottom(R.layout.activity_background_play_mp3);
          collectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
              bgLayout.setVisibility(View.GONE);
            }
          });
        }
      });
    }


    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mp3CommentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          // When comments are hidden, a notice dialog with a no-op button appears instead of the
          // comment screen.
          if (commentHideStatus == 1) {
            new SingleChoiceDialog.Builder(ClassDetailVideoActivity.this)
                .setContent(getResources().getString(R.string.comment_tip))
                .setTitle(getResources().getString(R.string.dialog_title))
                .setActionButton("", new BaseDialog.ClickCallbacks.ClickAction() {
                  @Override
                  public void onClick() {
                  }
                })
                .setCancelable(true)
                .create()
                .show();
          } else {
            ActivityNavigator.startTalkShowMemberMp3Comment(ClassDetailVideoActivity.this, chapterId);
          }
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });

    mp3DataLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          ActivityNavigator.startPDFList(ClassDetailVideoActivity.this, courseId + "");
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });

    mp3TaskLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          openCourseWork();
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });

    mp3InviteLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          // Course 1000 opens the member invite poster; every other course opens its own course
          // poster.
          if (courseId == 1000) {
            ActivityNavigator.startSharePosterInviteMember(ClassDetailVideoActivity.this);
          } else {
            ActivityNavigator.startSharePosterClassDetail(ClassDetailVideoActivity.this, "1", courseId + "");
          }
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });
    mindMapLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (NetworkUtils2.isNetworkConnected()) {
          if (!TextUtils.isEmpty(mChapterUrl)) {
            ActivityNavigator.startQuestionDetails(ClassDetailVideoActivity.this, "", mChapterUrl);
          }
        } else {
          ToastUtil.showShortToast(getString(R.string.no_net));
        }
      }
    });
    if (playerView != null) {

      // Switches to sound-only playback. It mirrors onCreate's audio branch: the application flag
      // becomes false and the background service takes over if it is not already running, with
      // this screen's reporting stopped.
      playerView.getIvChangeMp3().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ECApplication.getInstance().setVideoIsMp3AndMp4(false);
          playerView.setVisibility(View.GONE);
          downListLayout.setVisibility(View.GONE);
          layoutMp3Mode.setVisibility(View.VISIBLE);
          LogUtils.logDebugWithTag("BackgroundPlayMP3VideoActivity", "classId  ====  " + chapterId);
          ECApplication.getInstance().setBackgroundVideoChapterId(chapterId);
          ClassDetailVideoActivity.isActive = false;

          if (!ServiceUtils.isServiceRunning(ClassDetailVideoActivity.this, BackgroundPlayVideoService.class.getName())) {
            startBackgroundService();
            if (handler != null && progressRunnable != null) {
              handler.removeCallbacks(progressRunnable);
            }
            stopTicking();
          }
        }
      });
    }
    // Returns to video. The stored position is cleared, the application flag is set, and
    // progressRunnable is posted at once so reporting resumes.
    ivSwitchToVideo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ECApplication.getInstance().setVideoPosition(0);
        ECApplication.getInstance().setVideoIsMp3AndMp4(true);
        playerView.setVisibility(View.VISIBLE);
        downListLayout.setVisibility(View.VISIBLE);
        layoutMp3Mode.setVisibility(View.GONE);
        handler.postDelayed(progressRunnable, 0L);
        isActive = true;
      }
    });
    mp3CompositionLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityNavigator.startCamera(ClassDetailVideoActivity.this, courseId + "");
      }
    });

    playAiLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ActivityNavigator.startAiHelper(ClassDetailVideoActivity.this, chapterId + "");
      }
    });

  }
    /**
     * Height left for the bottom popups, computed in setupTabs and passed to the chapter list and
     * timer popups.
     */
    private int availableHeight;

    private static class OrientationListener implements AliyunVodPlayerView.OnVideoEventListener {




        private final WeakReference<ClassDetailVideoActivity> mActivityReference;

        public OrientationListener(ClassDetailVideoActivity ppvActivity) {
            mActivityReference = new WeakReference<>(ppvActivity);
        }
    }

    /**
     * Sets up the embedded player once, during onCreate. Callbacks feed the audio seek bar, study
     * ticker, play log and cast handoff, and listener objects forward completion, errors, quality
     * and state.
     */
    private void setupPlayer() {




        if (playerView != null) {
            // 保持屏幕常亮
            playerView.setKeepScreenOn(true);
            playerView.setIsMP3(false);
            // Playback cache goes into a save_cache folder under the storage path. The two numbers
            // are passed to the player's cache settings as they stand.
            String savePath = FileUtil.getStoragePath() + "/save_cache";
            playerView.setCacheConfig(true, savePath, 60 * 60, 500);
            // Once a source is prepared, the loading view is replaced, the seek bar is sized to
            // the media duration, and playback starts with a wake lock held.
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override




                public void onPrepared() {
                    statusLayoutManager.showSuccessLayout();
                    if (playerView != null) {
                        MediaInfo mediaInfo = playerView.getMediaInfo();
                        mp3SeekBar.setMax(mediaInfo.getDuration());
                        mp3SeekBar.setTimeText(com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(0) + "/ " + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(mediaInfo.getDuration()));
                        playerView.start();



                        WakeLockUtils.acquire(ClassDetailVideoActivity.this);
                        refreshMp3Icon();



                        // In audio mode, a chapter that is also the stored background chapter
                        // resumes from the application's saved position, so switching modes keeps
                        // the place.
                        if (!ECApplication.getInstance().isVideoIsMp3AndMp4()) {


                            if (ECApplication.getInstance().getBackgroundVideoChapterId() == chapterId) {
                                playerView.seekTo(ECApplication.getInstance().getVideoPosition());
                            }
                        }
                        if (mViewModel != null && (!ECApplication.getInstance().isVideoIsMp3AndMp4())) {
                            mViewModel.savePlaylog(chapterId + "");
                        }
                    }
                }
            });
            // The first rendered frame counts as real playback. The ticker starts here, and the
            // report runnable is removed and reposted so exactly one copy stays pending.
            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override




                public void onRenderingStart() {
                    LogUtils.logDebug(" mAliyunVodPlayerView ===  " + playerView);
                    startTicking();
                    if (handler != null) {
                        if (progressRunnable != null) {


                            handler.removeCallbacks(progressRunnable);
                            handler.postDelayed(progressRunnable, 0L);
                        }
                    }
                    if (mViewModel != null) {
                        mViewModel.savePlaylog(chapterId + "");
                    }
                    // After a play-mode switch the new source starts from 0, so this seek brings
                    // it back to the position taken in onModeSelected.
                    if (isQualityChanged) {
                        if (playerView != null) {
                            playerView.seekTo((int) mLastSyncTime);
                        }
                    }
                    // While a device is casting, a newly rendered chapter is paused locally and
                    // sent to the device instead.
                    if (castDevice != null) {
                        if (castingActive) {
                            playerView.setVisibility(View.GONE);
                            castLayout.setVisibility(View.VISIBLE);
                            playerView.pause();
                            castVideo(playUrl);
                        }
                    }

                }
            });
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            LogUtils.logDebug("max = " + maxVolume + "    ,current = " + currentVolume);
            playerView.initPlayer();
            playerView.setOnScreenBrightness(new ActivityWeakListener(this));
            playerView.setOnCompletionListener(new PlayerCompletionListener(this));
            playerView.setOnErrorListener(new PlayerErrorListener(this));
            playerView.setOrientationChangeListener(new OrientationListener(this));
            playerView.setOnChangeQualityListener(new QualitySelectListener(this));
            playerView.setOnStateChangedListener(new PlayerStateListener(this));
            // CurrentPosition events keep the audio seek bar and its time text moving.
            // Buffered-position events are read and ignored.
            playerView.setOnMp3InfoListener(new IPlayer.OnInfoListener() {
                @Override




                public void onInfo(InfoBean infoBean) {
                    if (infoBean.getCode() == InfoCode.BufferedPosition) {
                        infoBean.getExtraValue();
                    } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        currentPosition = infoBean.getExtraValue();
                        if (playerView != null && mp3SeekBar != null && !isSeeking) {


                            // No updates while paused or completed, so the bar keeps the place the
                            // user left it at.
                            if ((playerView.getPlayerState() != IPlayer.completion) && (playerView.getPlayerState() != IPlayer.paused)) {
                                String tim = com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(currentPosition) + "/" + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(Math.round(mp3SeekBar.getMax()));
                                mp3SeekBar.setTimeText(tim);
                                mp3SeekBar.setProgress(currentPosition);
                            }
                        }
                    }
                }
            });
            playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override




                public void onSeekComplete() {
                    if (playerView != null) {
                        // Percent position after a seek. For example, 30,000 of 120,000 gives
                        // Math.round(25.0) = 25.
                        currentPlan = Math.round(((float) playerView.getVideoPosition() / (float) playerView.getDuration()) * 100);
                    }
                }
            });
            // The player's own button. Started pauses and releases the wake lock; paused or
            // prepared starts and acquires it; completion seeks to 0 without starting.
            playerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
                @Override




                public void onPlayStateBtnClick(int playerState) {
                    if (playerState == IPlayer.started) {
                        if (playerView != null) {
                            playerView.pause();
                            WakeLockUtils.release();
                        }
                    } else if ((playerState == IPlayer.paused) || (playerState == IPlayer.prepared)) {
                        if (playerView != null) {
                            playerView.start();



                            WakeLockUtils.acquire(ClassDetailVideoActivity.this);
                        }
                    } else if (playerState == IPlayer.completion) {
                        if (playerView != null) {
                            playerView.seekTo(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * The audio panel buttons all go to onClick, which picks the action by view id.
     */
    private void bindClickListeners() {
        backImage.setOnClickListener(this);
        mp3ShareImage.setOnClickListener(this);
        mp3SpeedLayout.setOnClickListener(this);
        ivMp3Back15.setOnClickListener(this);
        ivMp3Forward15.setOnClickListener(this);
        mp3TimerLayout.setOnClickListener(this);
        ivMp3Previous.setOnClickListener(this);
        ivMp3Next.setOnClickListener(this);
        downloadImage.setOnClickListener(this);
        mp3ListLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        mp3DownloadLayout.setOnClickListener(this);
    }

    /**
     * Builds the tab pager, then measures the header, bars and player to work out availableHeight
     * for popups.
     */
    private void setupTabs() {
        pagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager());
        // With an empty fragments list the limit is 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutPadding.adjustTabPadding(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override




            public void onTabSelected(TabLayout.Tab tab) {
                // Only the comment fragment can show the comment bar, and only with access. On the
                // other tabs the buy-all button comes back for locked chapters, except in course
                // 1000.
                Fragment fragment = fragments.get(tab.getPosition());
                if (fragment instanceof ClassDetailsCommentFragment) {
                    if (hasAccess) {
                        bottomCommentLayout.setVisibility(View.VISIBLE);
                        if (isLocked) {
                            buyAllText.setVisibility(View.GONE);
                        }
                    } else {
                        bottomCommentLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomCommentLayout.setVisibility(View.GONE);
                    if (isLocked) {
                        if (courseId == 1000) {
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
        int screenHeight = ScreenUtils.getScreenHeight();
        ScreenUtils.initScreen();
        int headHeight = DensityUtils.getViewHeight(headRootView);
        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        int navigationBarHeight = 0;
        if (DeviceUtils.hasNavigationBar(this)) {
            navigationBarHeight = DeviceUtils.getNavigationBarHeight();
        }
        if (playerView != null) {
            playerHeight = DensityUtils.getViewHeight(playerView);
        }
        // Height left for the tab pages: screen height minus player, status bar, navigation bar and
        // header heights. For example 1920 - 608 - 72 - 0 - 150 = 1090. The player term stays 0
        // when playerView is null.
        availableHeight = (screenHeight - playerHeight - statusBarHeight - navigationBarHeight - headHeight);
    }

    /**
     * Fixed starting visibility, set before any chapter data arrives; showChapterDetails changes
     * most of it later.
     */
    private void updateViewVisibility() {
        headRoot.setVisibility(View.GONE);
        classTimeText.setVisibility(View.GONE);
        layoutComment.setVisibility(View.VISIBLE);
        collectionRoot.setVisibility(View.VISIBLE);
        bottomLayout2.setVisibility(View.VISIBLE);
        chapterShareLayout.setVisibility(View.VISIBLE);
        layoutQualityControls.setVisibility(View.GONE);
        fullJianLayout.setVisibility(View.GONE);
        priceFreeRootLayout.setVisibility(View.GONE);
        bottomBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the launch extras, with -1 as the missing value for ids and types, and creates the tab
     * lists.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        payOrFree = intent.getIntExtra("payOrFree", -1);
        classType = intent.getIntExtra("classType", -1);
        chapterId = intent.getIntExtra("classId", -1);
        currentChapterIndex = intent.getIntExtra("position", -1);
        mChapterIdA = intent.getStringExtra("info");
        fromType = intent.getIntExtra("from", 0);
        courseId = getIntent().getIntExtra("courseId", -1);
        mTabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Only classType 1 adds the intro tab and fragment. showChapterDetails casts
        // fragments.get(0) to the intro fragment, so it needs this entry to be present.
        if (classType == 1) {
            mTabTitles.add("课程介绍");
            bottomCommentLayout.setVisibility(View.GONE);
            fragments.add(new ClassIntroduceFragment(1));
        }
        // Integer.parseInt throws NumberFormatException when the stored user id is empty or not
        // numeric.
        numericUserId = Integer.parseInt(AppDataDao.getInstance().getUserId());
    }

    private void loadData() {
        // Online, four requests start: share detail, chapter details, cart total and version.
        // Offline, the downloaded chapters of this course become the playlist and play locally.
        boolean connected = NetworkUtils2.isNetworkConnected();
        if (connected) {
            mViewModel.getShareDetail(classType, chapterId, 1);




            mViewModel.getChapterDetailsInfo(chapterId, (ECApplication.getInstance().getToken()));
            mViewModel.getCartTotal();
            mViewModel.getVersion();
        } else {
            loadDownloadedChapters(courseId + "");
        }
    }

    private void setPlayerHalfHeight() {
        if (playerView != null) {
            LinearLayout.LayoutParams playerLayoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            // Half the screen height for the player, cover and cast panel. For example, 1920 gives
            // 960.
            playerLayoutParams.height = mScreenHeight / 2;
            playerView.setLayoutParams(playerLayoutParams);
            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
            coverParams.height = mScreenHeight / 2;
            coverImage.setLayoutParams(coverParams);
            LinearLayout.LayoutParams castParams = (LinearLayout.LayoutParams) castLayout.getLayoutParams();
            castParams.height = mScreenHeight / 2;
            castLayout.setLayoutParams(castParams);
        }
    }

    private void setPlayerAspectHeight() {
        if (playerView != null) {
            LinearLayout.LayoutParams playerLayoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            // Nine sixteenths of the screen height, not the width, for the player, audio panel,
            // cover and cast panel. For example, 1920 * 9 / 16 = 1080.
            playerLayoutParams.height = mScreenHeight * 9 / 16;
            playerView.setLayoutParams(playerLayoutParams);
            LinearLayout.LayoutParams mp3Mode = (LinearLayout.LayoutParams) layoutMp3Mode.getLayoutParams();
            mp3Mode.height = (mScreenHeight) * 9 / 16;
            layoutMp3Mode.setLayoutParams(mp3Mode);
            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
            coverParams.height = mScreenHeight * 9 / 16;
            coverImage.setLayoutParams(coverParams);
            LinearLayout.LayoutParams castParams = (LinearLayout.LayoutParams) castLayout.getLayoutParams();
            castParams.height = mScreenHeight * 9 / 16;
            castLayout.setLayoutParams(castParams);
        }
    }
    /**
     * The last play URL list (task 77). The quality listener indexes into it to set playUrl.
     */
    private VideoPlayUrlBean videoPlayUrl;

    private PlayChapterPopup chapterListPopup;
    /**
     * The playlist, shared by next, previous, completion, downloads and the list popup. Edge loads
     * and the offline download list add to it without clearing it.
     */
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    private RelativeLayout relativeLayout;

    /**
     * True when the last request was a comment post (set in onActivityResult) and false for the
     * like/homework button. The result toast for task 17 depends on it.
     */
    private boolean goodChecked = false;
    private String commentImagePath1;
    private String commentImagePath2;
    private String commentImagePath3;

    private String commentImageUrl1;
    private String commentImageUrl2;
    private String commentImageUrl3;

    /**
     * The slot number of the last image path given. loadSuccess posts the comment once the upload
     * slot of that number is filled.
     */
    private int commentImageCount;
 // 默认正序播放

    private int currentChapterIndex;

    /**
     * Set when next or previous needs a page loaded first. The page result for task 205 then calls
     * skipChapter once and clears it.
     */
    private boolean playToNextChapter = false;

    /**
     * Every asynchronous view-model result arrives here, and the numeric taskType picks how the
     * object is cast and used.
     */
    @Override
    public void loadSuccess(int taskType, Object object) {
        // Chapter details: the header changes and showChapterDetails applies the data.
        if (taskType == 14) {
            setHeadTitle("章节详情");
            chapterDetails = (ChapterDetailsBean) object;
            if (chapterDetails != null) {
                showChapterDetails(chapterDetails, 1);
                statusLayoutManager.showSuccessLayout();
            }
        } else if (taskType == 63) {
            // Each uploaded image URL goes into the first empty slot, in the order the uploads
            // finish. For three images the comment is posted after the third arrives, with url1 as
            // the cover and "url1;url2;url3" as the image list.
            CommentImageUploadBean commentImageUploadBean = (CommentImageUploadBean) object;
            if (commentImageUploadBean.getErrCode() == 0) {
                if (TextUtils.isEmpty(commentImageUrl1)) {
                    commentImageUrl1 = commentImageUploadBean.getCommentImage();
                } else if (TextUtils.isEmpty(commentImageUrl2)) {
                    commentImageUrl2 = commentImageUploadBean.getCommentImage();
                } else if (TextUtils.isEmpty(commentImageUrl3)) {
                    commentImageUrl3 = commentImageUploadBean.getCommentImage();
                }
                if (commentImageCount == 1 && !TextUtils.isEmpty(commentImageUrl1)) {
                    String imageUrl = commentImageUrl1;
                    mViewModel.commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "", "2", commentText, imageUrl, imageUrl);
                } else if (commentImageCount == 2 && !TextUtils.isEmpty(commentImageUrl2)) {
                    String imageUrl = commentImageUrl1;
                    String image = commentImageUrl1 + ";" + commentImageUrl2;
                    mViewModel.commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "", "2", commentText, imageUrl, image);
                } else if (commentImageCount == 3 && !TextUtils.isEmpty(commentImageUrl3)) {
                    String imageUrl = commentImageUrl1;
                    String image = commentImageUrl1 + ";" + commentImageUrl2 + ";" + commentImageUrl3;
                    mViewModel.commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "", "2", commentText, imageUrl, image);
                }
            } else {
                ToastUtil.showShortToast(commentImageUploadBean.getMsg());
            }
        } else if (taskType == 17) {
            // Comment or like result. goodChecked tells which toast to show, and a successful
            // comment reloads the comment fragment on the page set before posting.
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                if (goodChecked) {
                    ToastUtil.showShortToast("评论成功");
                   ((ClassDetailsCommentFragment)fragments.get(1)).loadCommentData(1,commentPage);
                } else {
                    ToastUtil.showShortToast("点赞成功");
                }
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        } else if (taskType == 28) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                com.gardario.haofangfa.utils.LogUtils.logDebug("记录播放记录成功==》》");
                // Only audio mode announces the new play log on the event bus.
                if (!ECApplication.getInstance().isVideoIsMp3AndMp4()){
                    EventBus.getDefault().post(new EventBusPlayLogBean());
                }
            } else {
                com.gardario.haofangfa.utils.LogUtils.logDebug("记录播放记录失败==》》" + simpleBean.getMsg());
            }
        } else if (taskType == 31) {
            AddCollectionBean addCollectionBean = (AddCollectionBean) object;
            if (addCollectionBean.getErrCode() == 0) {
                // The server answers with the new collection state: 0 means removed, anything else
                // means collected. Both the bottom bar and audio icons follow it.
                if (addCollectionBean.getCollection() == 0) {
                    collectBackground.setBackgroundResource(R.mipmap.charper_collection);
                    collectIcon.setImageResource(R.drawable.collect_love_no);
                    collectState = 0;
                    // The toast is shown only when the "more" popup has been created at least
                    // once.
                    if (collectPopup!=null){
                        collectPopup.setCollectState(0);
                        ToastUtil.showShortToast("已移除收藏");
                    }
                } else {
                    collectIcon.setImageResource(R.drawable.collect_love_yes);
                    collectBackground.setBackgroundResource(R.mipmap.charper_collection_p);
                    collectState = 1;
                    if (collectPopup!=null){
                        collectPopup.setCollectState(1);
                        ToastUtil.showShortToast("收藏成功");
                    }
                }
            } else {
                ToastUtil.showShortToast("收藏失败：" + addCollectionBean.getMsg());
            }
        } else if (taskType == 40) {
            // Cart count badge; a total of 0 hides the badge.
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                if (simpleBean.getTotal() == 0) {
                    cartCountView.setVisibility(View.GONE);
                } else {
                    cartCountView.setText(simpleBean.getTotal() + "");
                    cartCountView.setVisibility(View.VISIBLE);
                }
            } else {
                com.gardario.haofangfa.utils.LogUtils.logDebug("获取购物车数量失败==》》" + simpleBean.getMsg());
            }

        } else if (taskType == 39) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                // 友盟统计
                MobclickAgent.onEvent(this, "GF_addCart");
                ToastUtil.showShortToast("已加入购物车");
                // After an item is added, the total is asked for again so the badge updates.
                mViewModel.getCartTotal();
            } else {
                ToastUtil.showShortToast("加入购物车失败：" + simpleBean.getMsg());
            }
        } else if (taskType == 61) {
            // Share detail data gives the image that loadCoverBitmap turns into the share
            // thumbnail.
            ShareDetailBean detailBean = (ShareDetailBean) object;
            if (detailBean != null && detailBean.getShare() != null) {
                loadCoverBitmap(AppPreferences.getHostImg(this) + detailBean.getShare().getImages());
            }
        } else if (taskType == 1002) {
            if (object != null) {
                doTaskBean = (DoTaskBean) object;
            }
        } else if (taskType == 75) {
            if (object != null && object instanceof VideoVidBean) {
                VideoVidBean itemBean = (VideoVidBean) object;
                if (itemBean != null && itemBean.getPlayAuthData() != null) {
                    // A play auth goes to playWithAuth, which plays by vid at the current quality.
                    playWithAuth(itemBean.getPlayAuthData().getRequestId() + "",
                            itemBean.getPlayAuthData().getPlayAuth());
                }
            }
        } else if (taskType == 77) {
            if (object != null && object instanceof VideoPlayUrlBean) {
                videoPlayUrl = (VideoPlayUrlBean) object;
                if (videoPlayUrl != null) {
                    try {
                        if (videoPlayUrl.getPlayUrlData() != null && videoPlayUrl.getPlayUrlData().size() > 0) {
                            // With three or more URLs the third is used, otherwise the first. For
                            // example, four entries choose index 2.
                            if (videoPlayUrl.getPlayUrlData().size() >= 3) {
                                playUrl = videoPlayUrl.getPlayUrlData().get(2).getPlayURL();
                            } else {
                                playUrl = videoPlayUrl.getPlayUrlData().get(0).getPlayURL();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (taskType == 198) {
            if (object != null && object instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) object;
                // A positive score from the study-time report shows the reward popup.
                if (simpleBean.getScoreNum() > 0) {
                    showIntegralTaskDialog();
                }
                LogUtils.logDebug("ClassDetailVideoActivity 上传时长成功");
            }
        } else if (taskType == 205) {
            // A page of the chapter list. loadMode decides whether it is appended or put in front,
            // and the current index is found again because an inserted page shifts it.
            PlayChapterPageListBean pageListBean = (PlayChapterPageListBean) object;
            if(pageListBean.getErrCode()==0) {
                if(pageListBean.getData()!=null&&pageListBean.getData().size()>0) {
                    if (loadMode == 2){
                        chapterList.addAll(pageListBean.getData());
                    } else if (loadMode == 1){
                        chapterList.addAll(0, pageListBean.getData());
                    }
                    if(chapterList!=null&&chapterList.size()>0) {
                        // The first chapter whose id equals chapterId becomes the current index;
                        // with no match the old index stays.
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterList.get(i).getId() == chapterId) {
                                currentChapterIndex = i;
                                break;
                            }
                        }
                        ECApplication.getInstance().setPlayPoi(currentChapterIndex);
                    }
                    // An open list popup selects the current row and receives only the new page,
                    // together with the merge direction.
                    if (chapterListPopup != null){
                        chapterListPopup.selectPosition(currentChapterIndex, 1);
                        chapterListPopup.updateData(pageListBean.getData(), loadMode);
                    }
                }
                if (refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

                // 没有更多数据时关闭当前方向的加载
                if (pageListBean.getData() == null || pageListBean.getData().size() <= 0) {
                    // An empty page turns off loading in that direction only, so the other
                    // direction can still page.
                    if (loadMode == 1){
                        if (refreshLayout != null)
                            refreshLayout.setEnableRefresh(false);
                        ToastUtil.showShortToast("没有更多了");
                    } else if (loadMode == 2) {
                        if (refreshLayout != null)
                            refreshLayout.setEnableLoadMore(false);
                        ToastUtil.showShortToast("没有更多了");
                    }
                }
                LogUtils.logDebug("PLAY_CHAPTER_PAGE_LIST  = "+chapterList.size());
                // Next or previous asked for this page, so the skip runs now that the list holds
                // it.
                if (playToNextChapter){
                    skipChapter();
                    playToNextChapter = false;
                }
            }
        } else if (taskType == 207) {
            PlayChapterPageListBean pageListBean = (PlayChapterPageListBean) object;
            if(pageListBean.getErrCode()==0) {
                // This result turns off both paging directions before merging, so the popup cannot
                // request more pages.
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                }

                if(pageListBean.getData()!=null&&pageListBean.getData().size()>0) {
                    if (loadMode == 2){
                        chapterList.addAll(pageListBean.getData());
                    } else if (loadMode == 1){
                        chapterList.addAll(0, pageListBean.getData());
                    }
                    if(chapterList!=null&&chapterList.size()>0) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterList.get(i).getId() == chapterId) {
                                currentChapterIndex = i;
                                break;
                            }
                        }
                        ECApplication.getInstance().setPlayPoi(currentChapterIndex);
                    }
                }
            }
        } else if (taskType == 57) {
            VersionBean versionBean = (VersionBean) object;
            // Version code 66 shows the ad layout with a -160 dp bottom margin and a 160 dp tall
            // inner layout; 60 shows it without the inner layout and with no margin. Any other
            // code hides it.
            if (versionBean.getVersionCode() == 66) {
                adXxLayout.setOnClickListener(null);
                adLayout.setVisibility(View.VISIBLE);
                adXxLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                linearLayoutParams.bottomMargin = DensityUtils.dp2px(-160F);
                adLayout.setLayoutParams(linearLayoutParams);

                RelativeLayout.LayoutParams linearLayoutParams2 = (RelativeLayout.LayoutParams) adXxLayout.getLayoutParams();
                linearLayoutParams2.height = DensityUtils.dp2px(160F);
                adXxLayout.setLayoutParams(linearLayoutParams2);
            } else if (versionBean.getVersionCode() == 60) {
                adXxLayout.setOnClickListener(null);
                adLayout.setVisibility(View.VISIBLE);
                adXxLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) adLayout.getLayoutParams();
                linearLayoutParams.bottomMargin = DensityUtils.dp2px(0F);
                adLayout.setLayoutParams(linearLayoutParams);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadFailure(int taskType, String errorMessage) {
        // Failures of the details-style requests switch the page to its error view, whose retry
        // reloads the details.
        if (taskType == 14 ||
                taskType == 15 || taskType == 13) {
            statusLayoutManager.showError();
        } else if (taskType == 1002) {
            loadingDialog.dismiss();
        } else if (taskType == 75) {
            // When the play auth cannot be had, the plain videopath URL is played instead.
            if (chapterDetails != null && chapterDetails.getCourseChapterEntity()!=null && chapterDetails.getCourseChapterEntity().getVideopath() != null)
                playRemoteUrl(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails.getCourseChapterEntity().getChaptername());
        }
    }

    /**
     * Both retry buttons request the current chapter's details again.
     */
    @Override
    public void onEmptyChildClick(View emptyChildView) {
        mViewModel.getChapterDetailsInfo(chapterId, ECApplication.getInstance().getToken());
    }

    @Override
    public void onErrorChildClick(View errorChildView) {
        mViewModel.getChapterDetailsInfo(chapterId, ECApplication.getInstance().getToken());
    }

    /**
     * Moves one step in skipDirection and loads that chapter. With 5 chapters, index 4 always
     * wraps to 0; index 2 goes to 3 for next or 1 for previous; index 0 going back becomes -1 and
     * is clamped to 0.
     */
    public void skipChapter() {
        if (currentChapterIndex == chapterList.size() - 1){
            currentChapterIndex = 0;
        } else {
            if (skipDirection == 1){
                currentChapterIndex += 1;
            } else {
                currentChapterIndex -= 1;
            }
        }
        if (currentChapterIndex < 0) {
            currentChapterIndex = 0;
        }
        // Only an index inside the list loads details. chapterId changes along with it so later
        // handlers see the new chapter.
        if (chapterList.size() > 0 && chapterList.size() > currentChapterIndex && currentChapterIndex >=0) {
            int cpId = chapterList.get(currentChapterIndex).getId();
            if (mViewModel != null){
                mViewModel.getChapterDetailsInfo(cpId, ECApplication.getInstance().getToken());
                mViewModel.getVersion();
            }
            chapterId = chapterList.get(currentChapterIndex).getId();
        }

        ECApplication.getInstance().setPlayPoi(currentChapterIndex);
    }

    /**
     * Both order getters give 2 when their application flag is set and 1 otherwise.
     */
    public int getCurrentOrderType() {
        return ECApplication.getInstance().isCurrentOrder() ? 2 : 1;
    }

    public int getModelOrderType() {
        return ECApplication.getInstance().isModelOrder() ? 2 : 1;
    }

    /**
     * Which order flag applies depends on whether courseKey is set.
     */
    public int getPlayOrderMode() {
        return TextUtils.isEmpty(courseKey) ? getCurrentOrderType() : getModelOrderType();
    }

    /**
     * The id of the first or last loaded chapter, used as the anchor of edge page requests. An
     * empty list gives 0.
     */
    public int getEdgeChapterId(boolean first) {
        int chapterId = 0;
        if (chapterList != null && chapterList.size() > 0){
            if (first){
                chapterId = chapterList.get(0).getId();
            } else {
                chapterId = chapterList.get(chapterList.size() - 1).getId(); // 最后一个章节id
            }
        }
        return chapterId;
    }

    public void loadChapterPageList(String chapterId, String courseId,
                                                                String chapterCategoryId,
                                                                    int first,
                                                                    int order,
                                                                    int selectOrder
                                                                     ){
        // Every argument is sent as a string, so a null chapterId or courseId becomes "null".
        mViewModel.loadPlayChapterPageList(""+chapterId,
                ""+courseId,
                chapterCategoryId,
                ""+first,
                ""+order,
                ""+selectOrder);
    }

    /**
     * Shows the reward popup and clears the reward preference. A plain thread waits 10 seconds,
     * then closes the popup on the UI thread if it is still showing.
     */
    public void showIntegralTaskDialog() {
        IntegralTaskPopup popup = new IntegralTaskPopup(this, 1, getResources().getDrawable(R.mipmap.integral_ward_bg_ten), 0, new IntegralTaskPopup.TaskGetListener() {
        });
        popup.showCenter(R.layout.activity_task_composition);
        AppPreferences.setIntegralWard(this, false);

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(10000);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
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
     * Request code 100 is the write-comment screen started from the comment bar. The text and up
     * to three image paths come back in the result intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (intent == null) return;
            goodChecked = true;
            commentText = intent.getStringExtra("comment");
            commentImagePath1 = "";
            commentImagePath2 = "";
            commentImagePath3 = "";
            commentImageUrl1 = "";
            commentImageUrl2 = "";
            commentImageUrl3 = "";
            commentImageCount = 0;
            // All six slots are cleared first, so images from an earlier comment cannot leak into
            // this one.
            if (intent.hasExtra("filePath1")) {
                commentImagePath1 = intent.getStringExtra("filePath1");
            }
            if (intent.hasExtra("filePath2")) {
                commentImagePath2 = intent.getStringExtra("filePath2");
            }
            if (intent.hasExtra("filePath3")) {
                commentImagePath3 = intent.getStringExtra("filePath3");
            }
            // Each non-empty path is compressed and uploaded in turn. commentImageCount ends as
            // the number of the last non-empty slot.
            if (!TextUtils.isEmpty(commentImagePath1)) {
                File file = new File(commentImagePath1);
                compressAndUploadImage(file);
                commentImageCount = 1;
            }
            if (!TextUtils.isEmpty(commentImagePath2)) {
                File file = new File(commentImagePath2);
                compressAndUploadImage(file);
                commentImageCount = 2;
            }
            if (!TextUtils.isEmpty(commentImagePath3)) {
                File file = new File(commentImagePath3);
                compressAndUploadImage(file);
                commentImageCount = 3;
            }
            commentPage = 1;
            // With no images the comment is posted at once; otherwise the upload results post it
            // from loadSuccess.
            if (TextUtils.isEmpty(commentImagePath1) && TextUtils.isEmpty(commentImagePath2) && TextUtils.isEmpty(commentImagePath3)) {
                mViewModel.commentOrLike(chapterDetails.getCourseChapterEntity().getId() + "", "2", commentText, "", "");
            }
        }
    }

    /**
     * Compresses a comment image into the image folder, then uploads it. Empty and .gif paths are
     * filtered out, images under the ignoreBy threshold of 100 are left as they are, and a failed
     * compression uploads the original file.
     */
    public void compressAndUploadImage(File imageFile){
        top.zibin.luban.Luban.with(this)
                .load(imageFile)
                .ignoreBy(100)
                .setTargetDir(FileUtil.IMG_DIR)
                .filter(new top.zibin.luban.CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new top.zibin.luban.OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        mViewModel.uploadCommentImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewModel.uploadCommentImage(imageFile);
                    }
                }).launch();
    }

    private LinearLayout collectButton;

    private LinearLayout downloadButton;
    private TextView tvDownloadState;
    /**
     * Holds the chapter's realCourseFlag. A value of -1 makes the buy-all button read "buy",
     * anything else makes it read "view".
     */
    private int mPendingBrightness = -1;
    private String highQualityVideoId;
    /**
     * The chapter's saved videoTime, in seconds.
     */
    private int mPendingSeekTarget;
    /**
     * The vid of the current chapter. playWithAuth and the play-auth error retry both read this
     * field.
     */
    private String videoId;
    private int detailLoadState;
    private int chapterCount;
    /**
     * The chapter's access value; 1 means the user has access. The download gates in the list
     * popup check it.
     */
    private int accessLevel;


    /**
     * Applies one chapter details result to the whole screen: flags, buttons, playlist loading and
     * the play source. It runs for the first chapter and for every chapter reached by next,
     * previous, list taps or completion.
     */
    private void showChapterDetails(ChapterDetailsBean chapterDetails, int time) {
        detailLoadState = 2;
        titleText.setVisibility(View.GONE);
        if (chapterDetails.getErrCode() == 0) {
            // 判断是否已经收藏---------------------------------------------------
            if (1 == chapterDetails.getCollection()) {
                // Only a collected chapter sets the icons here; a 0 leaves the previous state.
                collectState = chapterDetails.getCollection();
                collectBackground.setBackgroundResource(R.mipmap.charper_collection_p);
                collectIcon.setImageResource(R.drawable.collect_love_yes);
            }

            // 判断课件预览是否存在-----------------------------------------------------------------
            int check = chapterDetails.getCourseFilePreviewExist();
            // Preview and composition buttons follow server flags; 0 hides each one.
            if (check == 0) {
                mp3DataLayout.setVisibility(View.GONE);
            } else {
                mp3DataLayout.setVisibility(View.VISIBLE);
            }

            if (0 == chapterDetails.getEssayApprovalStatus()) {
                mp3CompositionLayout.setVisibility(View.GONE);
            } else {
                mp3CompositionLayout.setVisibility(View.VISIBLE);
            }

            // Pads always hide playAiLayout, whatever the QA status is.
            if (ECApplication.getInstance().isPad(this)) {
                playAiLayout.setVisibility(View.GONE);
            } else {
                if (chapterDetails.getChapterQAStatus() == 0) {
                    playAiLayout.setVisibility(View.GONE);
                } else {
                    playAiLayout.setVisibility(View.VISIBLE);
                }
            }
            // Ids and flags from the entity replace the intent values. Later handlers read
            // chapterId, courseId, buyMode and buyAllChapterId from here.
            commentHideStatus = chapterDetails.getCommentHideStatus();
            chapterId = chapterDetails.getCourseChapterEntity().getId();
            buyMode = chapterDetails.getCourseChapterEntity().getIsBigGift();
            buyAllChapterId = chapterDetails.getCourseChapterEntity().getRealCourseId(); //获取真实ID
            courseId = chapterDetails.getCourseChapterEntity().getCourseid();
            mPendingBrightness = chapterDetails.getRealCourseFlag();
            distributionStatus = chapterDetails.getDistributionStatus();
            chapterName2 = chapterDetails.getCourseChapterEntity().getChaptername();

            accessLevel = chapterDetails.getAccess();
            // The leading character of the page colour is dropped and "#99" put in front, giving
            // 0x99/0xFF, about 60% opacity. For example, "#FF8800" becomes "#99FF8800".
            // Color.parseColor throws on a badly formed string.
            if (chapterDetails.getPageColor() != null) {
                String tempColor = chapterDetails.getPageColor().substring(1, chapterDetails.getPageColor().length());
                layoutMp3Mode.setBackgroundColor(Color.parseColor("#99" + tempColor));
            }

            LogUtils.logDebug("mAccess    ====   " + accessLevel);

            if (chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity() != null) {
                chapterCount = chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getChaptercount();
            }

            // The player cover comes from the CDN host plus the chapter image path.
            if (playerView != null && chapterDetails.getCourseChapterEntity() != null && chapterDetails.getCourseChapterEntity().getImgpath() != null) {
                playerView.setCoverUri(ApiConfig.cdnUrl + chapterDetails.getCourseChapterEntity().getImgpath());
            }
            // The saved position is kept, and the history bar is hidden until the player starts
            // and the state listener decides.
            mPendingSeekTarget = chapterDetails.getVideoTime();
            if (playerView != null) {
                playerView.getLlRootHistory().setVisibility(View.GONE);
            }

            // 获取视频的播放地址
            if (chapterDetails.getCourseChapterEntity().getVideoId() != null) {
                // Asks for the URL list (task 77) so that playUrl exists for casting.
                mViewModel.GetVideoPlayUrl(ECApplication.getInstance().getToken(), chapterDetails.getCourseChapterEntity().getVideoId());
            }
            // A downloaded chapter plays from its local path; otherwise the network source is
            // used.
            final boolean hasDownload = AppDataDao.getInstance().hasDownloadByClassId(chapterId);
            updateDownloadButtons(hasDownload);

            // For chapter type 2, access is checked. With access, playback and the playlist start.
            // Without it, only the cover and the purchase controls show.
            if (chapterDetails.getCourseChapterEntity().getChaptertype() == 2) {

                buyAllText.setVisibility(View.GONE);
                isLocked = false;

                if (chapterDetails.getAccess() == 1) {//有权限
                    // A course flag of -1 with access still shows the buy-all button.
                    if (chapterDetails.getCourseFlag() == -1) {
                        buyAllText.setVisibility(View.VISIBLE);
                        isLocked = true;
                    }
                    bottomLayout2.setVisibility(View.VISIBLE);
                    hideControls();
                    if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {
                        mViewModel.loadTaskInfo(chapterDetails.getCourseChapterEntity().getId());
                    }
                    // 获取播放列表
                    if(mViewModel != null) {
                        // The playlist source depends on fromType. For type 0 the list is
                        // requested only while it is empty, so moving between chapters does not
                        // request it again.
                        if (fromType == 0) {
                            if(chapterList.size()<=0) {
                                mShuffleMode = 2;
                                loadChapterPageList(chapterId + "",courseId + "",courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                            }
                        } else if (fromType == 1) {
                            mViewModel.loadCollectChapterListNew();
                        } else if (fromType == 2) {
                            loadDownloadedChapters(chapterDetails.getCourseChapterEntity().getCourseid() + "");
                        }
                    }

                    // An empty video path shows only the cover and plays nothing.
                    if (chapterDetails.getCourseChapterEntity().getVideopath().isEmpty()) {
                        showCover();
                    } else {
                        hideCover();
                        if (playerView != null) {
                            // A path containing "mp3" or "MP3" moves to the separate audio screen
                            // for this chapter and closes this one.
                            if (chapterDetails.getCourseChapterEntity().getVideopath().contains("mp3") || chapterDetails.getCourseChapterEntity().getVideopath().contains("MP3")) {//课程播放mp3
                                setPlayerHalfHeight();
                                isMp3 = true;
                                playerView.setIsMP3(true);
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                playerView.getTouPingImage().setVisibility(View.GONE);
                                playerView.getScreenModeIv().setVisibility(View.GONE);
                                showCover();
                                ActivityNavigator.startBackgroundPlayMP3(ClassDetailVideoActivity.this, chapterId);
                                finish();
                            } else {
                                //播放视频
                                setPlayerAspectHeight();
                                isMp3 = false;
                                videoId = chapterDetails.getCourseChapterEntity().getVideoId();
                                if (playerView != null) {
                                    playerView.setIsMP3(false);
                                    // 已下载则播放本地文件，否则按清晰度设置播放网络视频
                                    if (hasDownload) {
                                        String downLoadPathByChapter = AppDataDao.getInstance().getDownloadPathByClassId(chapterId);
                                        LogUtils.logDebug("downLoadPathByChapter = " + downLoadPathByChapter);
                                        playLocalUrl(downLoadPathByChapter, "");
                                    } else {
                                        // Play mode 2 plays the plain URL and hides the large
                                        // quality label. Other modes request a play auth, and the
                                        // auth result starts playback at the chosen quality.
                                        if (mDefaultQuality == 2) {
                                            playerView.getLargeQualityTv().setVisibility(View.INVISIBLE);
                                            playRemoteUrl(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails.getCourseChapterEntity().getChaptername());
                                            playerView.getSmallQualityTv().setText("原画");
                                            playUrl = chapterDetails.getCourseChapterEntity().getVideopath();
                                        } else {
                                            playerView.getLargeQualityTv().setVisibility(View.VISIBLE);
                                            highQualityVideoId = chapterDetails.getCourseChapterEntity().getVideoId();
                                            if (chapterDetails.getCourseChapterEntity() != null && chapterDetails.getCourseChapterEntity().getVideoId() != null) {
                                                requestPlayAuth(chapterDetails.getCourseChapterEntity().getVideoId());
                                            }
                                        }
                                    }
                                    // A device still casting keeps the local player hidden and
                                    // paused for the new chapter.
                                    if (castDevice != null) {
                                        if (castingActive) {
                                            playerView.setVisibility(View.GONE);
                                            castLayout.setVisibility(View.VISIBLE);
                                            if (playerView != null) {
                                                playerView.pause();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    hasAccess = true;
                    ivFullscreenIcon.setVisibility(View.GONE);
                } else { //没有权限 显示封面
                    // Without access the page shows the half-height cover with purchase controls,
                    // and the player stays hidden.
                    setPlayerHalfHeight();
                    showControls();
                    showCover();
                    hasAccess = false;
                    bottomCommentLayout.setVisibility(View.GONE);
                    bottomLayout2.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    layoutVoiceControls.setVisibility(View.VISIBLE);
                    if (playerView != null) {
                        playerView.setVisibility(View.GONE);
                    }
                    ivFullscreenIcon.setVisibility(View.VISIBLE);
                }
            } else {

                // Other chapter types always count as accessible: the course flag decides only
                // whether buy-all shows, and playback follows the same local or remote choice.
                if (chapterDetails.getCourseFlag() == 1) {
                    buyAllText.setVisibility(View.GONE);
                    isLocked = false;
                } else {
                    buyAllText.setVisibility(View.VISIBLE);
                    isLocked = true;
                }

                if (chapterDetails.getAccess() == 1) {
                    bottomLayout2.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout2.setVisibility(View.VISIBLE);
                }

                if (chapterDetails != null && chapterDetails.getCourseChapterEntity() != null) {
                    mViewModel.loadTaskInfo(chapterDetails.getCourseChapterEntity().getId());
                }

                // 获取播放列表
                if(mViewModel != null) {
                    if (fromType == 0) {
                        if(chapterList.size()<=0) {
                            mShuffleMode = 2;
                            loadChapterPageList(chapterId + "", courseId + "",courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                        }
                    } else if (fromType == 1) {
                        mViewModel.loadCollectChapterListNew();
                    } else if (fromType == 2) {
                        loadDownloadedChapters(chapterDetails.getCourseChapterEntity().getCourseid() + "");
                    }
                }
                hideControls();
                if (chapterDetails.getCourseChapterEntity().getVideopath().isEmpty()) {
                    showCover();
                } else {
                    hideCover();
                    if (playerView != null) {
                        if (chapterDetails.getCourseChapterEntity().getVideopath().contains("mp3") || chapterDetails.getCourseChapterEntity().getVideopath().contains("MP3")) {//课程播放mp3
                            setPlayerHalfHeight();
                            isMp3 = true;
                            playerView.setIsMP3(true);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            playerView.getTouPingImage().setVisibility(View.GONE);
                            playerView.getScreenModeIv().setVisibility(View.GONE);
                            showCover();
                            ActivityNavigator.startBackgroundPlayMP3(ClassDetailVideoActivity.this, chapterId);
                            finish();
                        } else {
                            //播放视频
                            isMp3 = false;
                            setPlayerAspectHeight();
                            videoId = chapterDetails.getCourseChapterEntity().getVideoId();
                            if (playerView != null) {
                                playerView.setIsMP3(false);
                                if (hasDownload) {
                                    String downLoadPathByChapter = AppDataDao.getInstance().getDownloadPathByClassId(chapterId);
                                    LogUtils.logDebug("downLoadPathByChapter ===== " + downLoadPathByChapter);
                                    playLocalUrl(downLoadPathByChapter, "");
                                } else {
                                    if (mDefaultQuality == 2) {
                                        playerView.getLargeQualityTv().setVisibility(View.INVISIBLE);
                                        playRemoteUrl(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails.getCourseChapterEntity().getChaptername());
                                        playerView.getSmallQualityTv().setText("原画");
                                        playUrl = chapterDetails.getCourseChapterEntity().getVideopath();
                                    } else {
                                        playerView.getLargeQualityTv().setVisibility(View.VISIBLE);

                                        highQualityVideoId = chapterDetails.getCourseChapterEntity().getVideoId();
                                        if (chapterDetails.getCourseChapterEntity() != null && chapterDetails.getCourseChapterEntity().getVideoId() != null) {
                                            requestPlayAuth(chapterDetails.getCourseChapterEntity().getVideoId());
                                        }
                                    }
                                }
                                if (castDevice != null) {
                                    if (castingActive) {
                                        playerView.setVisibility(View.GONE);
                                        castLayout.setVisibility(View.VISIBLE);
                                        if (playerView != null) {
                                            playerView.pause();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                hasAccess = true;
                layoutVoiceControls.setVisibility(View.GONE);
                ivFullscreenIcon.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            }

            // A final override after both branches. Course 1000 never shows buy-all. buyMode 1
            // with access shows it with text chosen by mPendingBrightness.
            if (courseId == 1000) {
                buyAllText.setVisibility(View.GONE);
            } else {
                if (buyMode == 1) {
                    if (chapterDetails.getAccess() == 1) {
                        if (mPendingBrightness == -1) {
                            buyAllText.setText("购买整套课程");
                        } else {
                            buyAllText.setText("查看整套课程");
                        }
                        buyAllText.setVisibility(View.VISIBLE);
                        isLocked = true;
                    }
                }
            }

            // 课程简介
            ((ClassIntroduceFragment) fragments.get(0)).setMessage(
                    chapterDetails.getCourseChapterEntity().getChapterdesc(),
                    chapterDetails.getCourseChapterEntity().getWfSpeakerEntity().getSpeakerdesc(),
                    chapterDetails.getCourseChapterEntity().getPurchaseInstructions(),
                    chapterDetails.getCourseChapterEntity().getWxGroupInfo(), "", chapterDetails.getAccess(),
                    null);
            // 课程简介-通知公告
            ((ClassIntroduceFragment) fragments.get(0)).setNotify(chapterDetails.getAndroid_notice());

            // A chapter without a mind-map address hides the button; otherwise the address is kept
            // for the click.
            if (TextUtils.isEmpty(chapterDetails.getCourseChapterEntity().getMindMap())) { //无思维导图
                mindMapLayout.setVisibility(View.GONE);
            } else { //有思维导图地址
                mChapterUrl = chapterDetails.getCourseChapterEntity().getMindMap();
                mindMapLayout.setVisibility(View.VISIBLE);
            }
            // The cover view and the share thumbnail both come from the chapter image path.
            ImageUtils.loadClassImage(this, chapterDetails.getCourseChapterEntity().getImgpath(), coverImage);
            // 加载封面图片
            loadCoverBitmap(AppPreferences.getHostImg(ClassDetailVideoActivity.this) + chapterDetails.getCourseChapterEntity().getImgpath());
            // Fills the title, speaker and prices, and broadcasts the new title.
            bindChapter(chapterDetails);
            // Puts the comment count in the second tab title, which updateTitle ignores unless
            // that tab exists.
            pagerAdapter.updateTitle(1, "评论 （" + chapterDetails.getCommentTotal() + "）");
        } else {
            // 获取失败
            ToastUtil.showShortToast(chapterDetails.getMsg());
            statusLayoutManager.showError();
        }
    }

    //历史继续播放
    private void showHistoryPrompt(final int time) {
        // time is in seconds and the seek is in milliseconds; for example, 125 seeks to 125,000.
        // The text shows the time as formatted by TimeUtils.
        if (time > 0) {
            LogUtils.logDebugWithTag("tag", "mVideoTime = " + time * 1000);
            if (playerView != null) {
                playerView.getLlRootHistory().setVisibility(View.VISIBLE);
                if (playerView.getLlRootHistory().getVisibility() == View.VISIBLE) {
                    // The play button seeks and hides the bar. The close button only hides it.
                    playerView.getTvHistoryContent().setText("记忆您上次看到" + TimeUtils.formatTime((long) time));
                    playerView.getTvHistoryPlay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playerView.getLlRootHistory().setVisibility(View.GONE);
                            playerView.seekTo(time * 1000);
                        }
                    });
                    playerView.getIvHistoryClose().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playerView.getLlRootHistory().setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                playerView.getLlRootHistory().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The result arrives as task 75 and goes to playWithAuth; a failure falls back to the plain
     * URL.
     */
    private void requestPlayAuth(final String videoId) {
        mViewModel.getVideoPlayAuth(ECApplication.getInstance().getToken(), videoId);
    }

    // 读取本课程已下载的章节，作为播放列表
    private void loadDownloadedChapters(final String courseIdText) {
        // The download query runs on the io scheduler. The list is then built on the main thread,
        // so it is safe to change chapterList and the views.
        Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DownloadBean>> emitter) throws Exception {
                List<DownloadBean> list = AppDataDao.getInstance().getDownloadsByCourseId(courseIdText);
                new Gson().toJson(list);
                emitter.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadBean>>() {
            @Override
            public void accept(List<DownloadBean> list) throws Exception {
                List<PlayChapterPageListBean.DataBean> chapters = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    PlayChapterPageListBean.SpeakerEntity speakerEntity = new PlayChapterPageListBean.SpeakerEntity();
                    PlayChapterPageListBean.DataBean bean = new PlayChapterPageListBean.DataBean();
                    bean.setChapterName(list.get(i).getClassTitle());
                    bean.setVideopath(list.get(i).getDownloadPath());
                    // Integer.valueOf throws NumberFormatException for a classId or course id that
                    // is not numeric.
                    bean.setId(Integer.valueOf(list.get(i).getClassId()));
                    bean.setCourseId(Integer.valueOf(courseIdText));
                    speakerEntity.setSpeakerimage(list.get(i).getSpeakerimage());
                    speakerEntity.setSpeakername(list.get(i).getSpeakerName());
                    bean.setSpeakerEntity(speakerEntity);
                    chapters.add(bean);
                }
                // Added without clearing, then the current chapter is looked up and played
                // locally.
                chapterList.addAll(chapters);
                playLocalChapter();
            }
        });
    }

    // 无网络时播放本地已下载的当前章节
    private void playLocalChapter() {
        // Plays the downloaded file of the current chapter. It acts only while offline and only
        // for list entries whose id equals chapterId.
        LogUtils.logDebug("classvideo playLocal  classId = " + chapterId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chapterList != null && chapterList.size() > 0) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        if (chapterId == Integer.valueOf(chapterList.get(i).getId()) ) {
                            if (!NetworkUtils2.isNetworkConnected()) {
                                currentChapterIndex = i;
                                // The entry's path is already local, so it is used as it stands,
                                // without the CDN prefix.
                                playLocalUrl(chapterList.get(i).getVideopath(), chapterList.get(i).getChapterName());

                                setPlayerAspectHeight();
                                hideControls();

                                classTitleText.setText(chapterList.get(i).getChapterName());
                                classDescText.setVisibility(View.GONE);
                                playerView.getIvChangeMp3().setVisibility(View.GONE);
                                boolean hasDownload = AppDataDao.getInstance().hasDownloadByClassId(chapterId);
                                updateDownloadButtons(hasDownload);
                                try{
                                    classSpeakText.setText(chapterList.get(i).getSpeakerEntity().getSpeakername());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                statusLayoutManager.showSuccessLayout();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 章节名
     */
    private String chapterName;
    private String originalPrice;
    private String currentPrice;

    private String speakerName;
    /**
     * The play count as text; refreshViews parses it back into a number.
     */
    private String playTotal;

    /**
     * 绑定chapter数据
     *
     * @param chapter 章节详情的数据实体类，包含各种属性
     */
    private void bindChapter(ChapterDetailsBean chapter) {
        // Copies display values from the details into fields, then draws them with refreshViews.
        chapterName = chapter.getCourseChapterEntity().getChaptername();

        chapterSubtitle = chapter.getCourseChapterEntity().getWfCourseInfoEntity().getCoursename();
        speakerName = chapter.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername();
        playTotal = "" + chapter.getPlayTotal();
        originalPrice = chapter.getCourseChapterEntity().getChapterorignalprice();
        currentPrice = chapter.getCourseChapterEntity().getChapterprice();

        // Status 3 greys the add-to-cart bar; the add-to-cart click also refuses status 3.
        if (chapter.getCourseChapterEntity().getChapterstatus() == 3) {
            rlBottomBar.setBackgroundResource(R.drawable.bg_buy_hui);
        } else {
            rlBottomBar.setBackgroundResource(R.drawable.bg_buy_car);
        }
        refreshViews();
    }


    /**
     * 绑定数据
     */
    private void refreshViews() {
        // Draws the chapter fields. An empty subtitle hides the description line.
        classTitleText.setText(chapterName);

        if (TextUtils.isEmpty(chapterSubtitle)) {
            classDescText.setVisibility(View.GONE);
        } else {
            classDescText.setText(chapterSubtitle);
        }

        //保存标题到内存中
        ECApplication.getInstance().setPlayNameVideo(chapterName);
        //通知播放标题已更新
        Intent intent = new Intent();
        // The title is stored in the application and announced with the play_video_title
        // broadcast, so other screens can show it.
        intent.setAction("play_video_title");
        ClassDetailVideoActivity.this.sendBroadcast(intent);

        try {
            // A play count that is not numeric throws and is caught, leaving the speaker line as
            // it was.
            classSpeakText.setText(speakerName + " | " + NumberFormatUtils.formatWan(Integer.parseInt(playTotal)) + "人已学");
        } catch (Exception e) {
            e.printStackTrace();
        }

        classNewPriceText.setText("¥" + currentPrice);
        classOldPriceText.setText("¥" + originalPrice);

        cartOldPrice.setText("¥" + originalPrice);
        currentPriceText.setText(currentPrice);
        originalPriceText.setText(originalPrice);
        bottomTitleText.setText(currentPrice);
        //绑定中间线
        classOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces every paint flag with strike-through, so anti-aliasing has to be
        // turned on again afterwards for each price.
        cartOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //绑定抗锯齿效果
        originalPriceText.getPaint().setAntiAlias(true);
        cartOldPrice.getPaint().setAntiAlias(true);
        classOldPriceText.getPaint().setAntiAlias(true);
        //显示播放人数
        hintText.setText(playTotal);
    }

    public static boolean sStateFlag;
    /**
     * Read by the download gates: 0 together with no access shows the membership dialog, and
     * course 1000 needs 4 or 5. No shown code assigns it, so it keeps its default of 0.
     */
    private int mStatusBarHeight;

    @Override
    public void onClick(View view) {
        // Handles the bottom bar and audio panel buttons by view id.
        switch (view.getId()) {
            case R.id.iv_download:
            case R.id.ll_mp3_download:
                if (chapterList != null) {
                    if (NetworkUtils2.isNetworkConnected()) {
                        // Course 1000 requires mStatusBarHeight to be 4 or 5 before any download.
                        if (courseId == 1000) {
                            if (mStatusBarHeight != 4 && mStatusBarHeight != 5) {
                                ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                                return;
                            }
                        }
                        // currentChapterIndex must be a valid list index here. The downing flag
                        // then blocks a second request for a chapter that is already downloading.
                        if (chapterList != null && chapterList.get(currentChapterIndex) != null) {
                            if (AppDataDao.getInstance().hasDownloadByClassId(chapterList.get(currentChapterIndex).getId())) {
                                ToastUtil.showShortToast("您已经下载了");
                            } else {
                                if (chapterList.get(currentChapterIndex).getDowning() == 1) {
                                    ToastUtil.showShortToast("此章节正在下载");
                                } else {
                                    requestDownload(chapterList.get(currentChapterIndex));
                                    chapterList.get(currentChapterIndex).setDowning(1);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast("暂无网络");
                    }
                }
                break;

            case R.id.ll_mp3_list:
            case R.id.iv_play_list:
                if (chapterList != null) {
                    // The current index is found again and the current progress copied into that
                    // row before the popup opens.
                    if (chapterList != null && chapterList.size() > 0 && chapterList.size() > currentChapterIndex) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterId == chapterList.get(i).getId()) {
                                currentChapterIndex = i;
                                chapterList.get(i).setCurrentPlan(currentPlan);
                            }
                        }
                    }
                    chapterListPopup = new PlayChapterPopup(this, chapterList, currentChapterIndex, availableHeight, new PlayChapterPopup.PlayListListener() {
                        // Online, the picked chapter's details are loaded and playback follows the
                        // details result. Offline, a video plays from its download, while an mp3
                        // opens the audio course screen and closes this one.
                        @Override
                        public void onItemPlay(int position) {
                            LogUtils.logDebug("  playListData.get(0).getChapterName()   ===  " + chapterList.get(0).getChapterName());
                            if (NetworkUtils2.isNetworkConnected()) { //有网
                                if (chapterList.size() > 0 && chapterList.size() > currentChapterIndex) {
                                    if (mViewModel != null) {
                                        mViewModel.getChapterDetailsInfo(chapterList.get(position).getId(), ECApplication.getInstance().getToken());
                                        mViewModel.getVersion();
                                    }
                                    currentChapterIndex = position;
                                    chapterId = chapterList.get(position).getId();
                                    ECApplication.getInstance().setPlayPoi(currentChapterIndex);
                                }
                            } else { //无网
                                if (!chapterList.get(position).getVideopath().contains("mp3") && !chapterList.get(position).getVideopath().contains("MP3")) {
                                    currentChapterIndex = position;
                                    chapterId = chapterList.get(position).getId();
                                    ECApplication.getInstance().setPlayPoi(currentChapterIndex);
                                    playLocalChapter();
                                } else {
                                    currentChapterIndex = position;
                                    chapterId = chapterList.get(position).getId();
                                    ActivityNavigator.startBackgroundPlayMP3Course(ClassDetailVideoActivity.this, Integer.valueOf(chapterId), Integer.valueOf(courseId));
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onItemDownload(int position) {
                            if (NetworkUtils2.isNetworkConnected()) {
                                // Downloads are gated: mStatusBarHeight 0 with an access value
                                // other than 1 shows the membership dialog instead.
                                if (mStatusBarHeight == 0 && accessLevel != 1) {
                                    new ChoiceDialog.Builder(ClassDetailVideoActivity.this)
                                            .setTitle("下载权益仅对晨光知识脱口秀VIP开放")
                                            .setActionButton("开通会员", new BaseDialog.ClickCallbacks.ClickAction() {
                                                @Override
                                                public void onClick() {
                                                    ActivityNavigator.startTalkMemberOpening(ClassDetailVideoActivity.this);
                                                }
                                            })
                                            .setCancelButton("以后再说", null)
                                            .setCancelableOnTouchOutside(true)
                                            .create()
                                            .show();
                                } else {
                                    if (chapterList.size() > 0 && chapterList.get(position) != null) {
                                        if (AppDataDao.getInstance().hasDownloadByClassId(chapterList.get(position).getId())) {
                                            ToastUtil.showShortToast("您已经下载了");
                                        } else {
                                            if (chapterList.get(position).getDowning() == 1) {
                                                ToastUtil.showShortToast("此章节正在下载");
                                            } else {
                                                requestDownload(chapterList.get(position));
                                                chapterList.get(position).setDowning(1);
                                            }
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("暂无网络");
                            }
                        }

                        // Reverses the loaded list in place, finds the current chapter again, and
                        // turns paging back on in both directions.
                        @Override
                        public void onJumpToPosition(int position) {
                            if (chapterList != null && chapterList.size() > 0) {
                                Collections.reverse(chapterList);
                                for (int i = 0; i < chapterList.size(); i++) {
                                    if (chapterList.get(i).getId() == chapterId) {
                                        currentChapterIndex = i;
                                        break;
                                    }
                                }
                            }
                            if (chapterListPopup != null) {
                                chapterListPopup.selectPosition(currentChapterIndex, 2);
                            }

                            if (refreshLayout != null) {
                                refreshLayout.setEnableRefresh(true);
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }

                        // Requests each selected chapter not yet downloaded, clearing its
                        // selection mark as it goes.
                        @Override
                        public void onDownloadSelected(Set<PlayChapterPageListBean.DataBean> selectedList) {
                            if (NetworkUtils2.isNetworkConnected()) {
                                if (mStatusBarHeight == 0 && accessLevel != 1) {
                                    new ChoiceDialog.Builder(ClassDetailVideoActivity.this)
                                            .setTitle("下载权益仅对晨光知识脱口秀VIP开放")
                                            .setActionButton("开通会员", new BaseDialog.ClickCallbacks.ClickAction() {
                                                @Override
                                                public void onClick() {
                                                    ActivityNavigator.startTalkMemberOpening(ClassDetailVideoActivity.this);
                                                }
                                            })
                                            .setCancelButton("以后再说", null)
                                            .setCancelableOnTouchOutside(true)
                                            .create()
                                            .show();
                                } else {
                                    if (selectedList != null && selectedList.size() > 0) {
                                        for (PlayChapterPageListBean.DataBean bean : selectedList) {
                                            bean.setSelect(false);
                                            if (AppDataDao.getInstance().hasDownloadByClassId(bean.getId())) {
                                                ToastUtil.showShortToast("您已经下载了" + bean.getChapterName());
                                            } else {
                                                requestDownload(bean);
                                            }
                                        }
                                    }

                                }
                            } else {
                                ToastUtil.showShortToast("暂无网络");
                            }
                        }

                        @Override
                        public void onDeleteSelected(Set<PlayChapterPageListBean.DataBean> selectedList) {
                            if (NetworkUtils2.isNetworkConnected()) {
                                if (mStatusBarHeight == 0 && accessLevel != 1) {
                                    new ChoiceDialog.Builder(ClassDetailVideoActivity.this)
                                            .setTitle("下载权益仅对晨光知识脱口秀VIP开放")
                                            .setActionButton("开通会员", new BaseDialog.ClickCallbacks.ClickAction() {
                                                @Override
                                                public void onClick() {
                                                    ActivityNavigator.startTalkMemberOpening(ClassDetailVideoActivity.this);
                                                }
                                            })
                                            .setCancelButton("以后再说", null)
                                            .setCancelableOnTouchOutside(true)
                                            .create()
                                            .show();
                                } else {
                                    if (selectedList != null && selectedList.size() > 0) {
                                        for (PlayChapterPageListBean.DataBean bean : selectedList) {
                                            bean.setSelect(false);
                                            if (AppDataDao.getInstance().hasDownloadByClassId(bean.getId())) {
                                                ToastUtil.showShortToast("您已经下载了" + bean.getChapterName());
                                            } else {
                                                requestDownload(bean);
                                            }
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("暂无网络");
                            }
                        }

                        // Pulling down loads the page before the first chapter (loadMode 1);
                        // load-more loads the page after the last (loadMode 2). Offline, the
                        // spinners are ended at once.
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            // The popup's layout is kept so that the page result in loadSuccess
                            // can end its animations.
                            ClassDetailVideoActivity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;
                            if (NetworkUtils2.isNetworkConnected()) {
                                loadMode = 1;
                                mShuffleMode = 1;
                                loadChapterPageList("" + getEdgeChapterId(true), "" + courseId, courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                            } else {
                                ToastUtil.showShortToast(getString(R.string.no_net));
                                if (ClassDetailVideoActivity.this.refreshLayout != null) {
                                    ClassDetailVideoActivity.this.refreshLayout.finishRefresh();
                                    ClassDetailVideoActivity.this.refreshLayout.finishLoadMore();
                                }
                            }
                        }

                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                            ClassDetailVideoActivity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;
                            if (NetworkUtils2.isNetworkConnected()) {
                                loadMode = 2;
                                mShuffleMode = 1;
                                loadChapterPageList("" + getEdgeChapterId(false), "" + courseId, courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                            } else {
                                ToastUtil.showShortToast(getString(R.string.no_net));
                                if (ClassDetailVideoActivity.this.refreshLayout != null) {
                                    ClassDetailVideoActivity.this.refreshLayout.finishRefresh();
                                    ClassDetailVideoActivity.this.refreshLayout.finishLoadMore();
                                }
                            }
                        }

                    });
                    chapterListPopup.setPlayMode(currentPlayMode);
                    chapterListPopup.showBottom(R.layout.activity_background_play_mp3);


                }

                break;

            case R.id.ll_mp3_timer:
                initTimerPopup();
                // The popup shows the running timer through the remaining milliseconds and the
                // last chosen bean.
                timerPopup.setTimerItem(timerRemainingMillis, timerBean);
                timerPopup.showBottom(R.layout.activity_background_play_mp3);
                break;

            case R.id.ll_mp3_speed:
                new PlaySpeedPopup(ClassDetailVideoActivity.this, mSpeedMode, new PlaySpeedPopup.SpeedListener() {
                    @Override
                    public void onSpeedSelected(TimerBean bean) {
                        mSpeedMode = bean.getFlag();
                        float speedMode = 1; // 播放倍速
                        if (bean.getFlag() == 0) {
                            speedMode = 0.75f;
                        } else if (bean.getFlag() == 1) {
                            speedMode = 1;
                        } else if (bean.getFlag() == 2) {
                            speedMode = 1.25f;
                        } else if (bean.getFlag() == 3) {
                            speedMode = 1.5f;
                        } else if (bean.getFlag() == 4) {
                            speedMode = 0.5f;
                        }
                        if (playerView != null) {
                            playerView.setSpeed(speedMode);
                        }
                    }
                }, 0).showBottom(R.layout.activity_background_play_mp3);
                break;

            case R.id.iv_mp3_back_15:
                // Moves 15 seconds from currentPosition with no clamping; for example, 20,000 goes
                // to 5,000 and 10,000 goes to -5,000.
                currentPosition -= 15 * 1000;
                if (playerView != null) {
                    playerView.seekTo((int) currentPosition);
                }
                break;

            case R.id.iv_mp3_forward_15:
                currentPosition += 15 * 1000;
                if (playerView != null) {
                    playerView.seekTo((int) currentPosition);
                }
                break;

            case R.id.iv_mp3_share:
            case R.id.ll_chapter_share:
                if (WeChatHelper.isWeChatInstalled()) {
                    // courseType is passed as the share target: 1 for a chat, 2 for the timeline,
                    // and any other value sends nothing. Nothing happens without WeChat installed.
                    shareToWeChat(courseType);
                }
                break;
            case R.id.class_details_bottom_to_buy_all:
                // The buy-all button opens the real course when buyMode is 1 with a positive id,
                // otherwise the current course, then closes this screen.
                if (buyMode == 1 && buyAllChapterId > 0) {
                    ActivityNavigator.startClassDetails(ClassDetailVideoActivity.this, -1, 0, buyAllChapterId);
                } else {
                    ActivityNavigator.startClassDetails(ClassDetailVideoActivity.this, -1, 0, courseId);
                }

                finish();
                break;
            case R.id.class_details_bottom_comment:
                // Request code 100 links this launch to onActivityResult.
                ActivityNavigator.startWriteCommentForResult(this, 100);
                break;
            // Both collection buttons send the same toggle; task 31 updates the icons.
            case R.id.collection_ll_root:
                mViewModel.addCollection(chapterId + "", courseType + "");
                break;

            case R.id.iv_mp3_collection:
                mViewModel.addCollection(chapterId + "", courseType + "");
                break;

            case R.id.cart_bottom_cart_num_fl:
                ActivityNavigator.startCartNew(this);
                break;

            case R.id.iv_mp3_pre:
                // skipDirection records the direction of the last skip: 2 for previous, 1 for next,
                // and 1 is also the starting value.
                skipDirection = 2;
                playPrevious();
                break;

            // Pauses, resumes or reloads depending on the player state.
            case R.id.iv_mp3_play:
                toggleMp3Play();
                break;

            case R.id.iv_mp3_back:
                finish();
                break;

            // skipDirection is set before playNext so that skipChapter and the edge checks step
            // forward.
            case R.id.iv_mp3_next:
                skipDirection = 1;
                playNext();
                break;

            case R.id.rl_cart_bottom_add_cart:
                // Only course type 2 can be added to the cart, and status 3 shows a toast instead.
                if (courseType == 2) {
                    if (chapterDetails.getCourseChapterEntity().getChapterstatus() == 3) {
                        ToastUtil.showShortToast("已下架");
                        return;
                    }
                    mViewModel.addCart(chapterDetails.getCourseChapterEntity().getId() + "", "2", chapterDetails.getCourseChapterEntity().getChapterorignalprice());
                }
                break;
            // goodChecked is cleared so a later task 17 result is treated as a like; the homework
            // screen then opens.
            case R.id.good_ll_root:
                goodChecked = false;
                openCourseWork();
                break;
        }
    }
    public static boolean isShowing;
    private TextView subTitleText;
    private LinearLayout topLayout;
    private int screenWidth;
    /**
     * The running sleep timer, replaced each time a timed option is chosen and cancelled when any
     * timer option is chosen.
     */
    private CountDownHelper countDownTimer;
    private ImageView mp3PlayImg;
    private ImageView downloadImage2;
    /**
     * Subscription of the study ticker, kept so that stopTicking can end it.
     */
    Disposable tickerDisposable;
    private LinearLayout middleLayout;
    private LinearLayout optionLayout;
    private LinearLayout actionLayout;
    private ImageView videoPauseImg;
    private TextView tipText;
    /**
     * Set by timer option 1. playNextChapter then pauses at the end instead of advancing, and
     * saveTimerProgress may store the timer.
     */
    private boolean stopAtChapterEnd = false;
    /**
     * Lets the ticker count seconds while casting even when the local player is not started.
     */
    private boolean mDlnaCast = false;

    private class OperateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "to_activity_play_operate_start":
                        break;
                }
            }
        }
    }

    /**
     * Passes player brightness gestures to setScreenBrightness through a weak reference.
     */
    private static class ScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public ScreenBrightnessListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.setScreenBrightness(brightness);
            }
        }
    }

    /**
     * Downloads need the storage permission group. A full grant starts the download, and a
     * permanent denial shows a toast and opens the permission settings page.
     */
    public void requestDownload(PlayChapterPageListBean.DataBean bean) {
        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            XXPermissions.with(this).unchecked().permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        startDownload(bean);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        ToastUtil.showShortToast("\u6743\u9650\u88ab\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650");
                        XXPermissions.startPermissionActivity(ClassDetailVideoActivity.this, permissions);
                    }
                }
            });
        } else {
            startDownload(bean);
        }
    }

    public void startDownload(PlayChapterPageListBean.DataBean bean) {
        // The download log and the local record are written first, before the path is checked.
        mViewModel.saveDownloadLog("" + bean.getId());
        AppDataDao.getInstance().addDownloadRecord(1, bean.getId());
        String url = ApiConfig.cdnUrl + bean.getVideopath();
        LogUtils.logDebug("mp3 url ====== " + url);
        DownloadBean downloadBean = new DownloadBean();
        if (bean.getVideopath() != null && !bean.getVideopath().isEmpty()) {
            // The file name is the part after the last slash; for example, "a/b/c.mp4" gives
            // "c.mp4". A path with no slash gives lastIndexOf -1, and the whole path becomes the
            // name.
            int lastIndexOf = bean.getVideopath().lastIndexOf("/");
            String fileName = bean.getVideopath().substring(lastIndexOf + 1, bean.getVideopath().length());
            downloadBean.setClassId("" + bean.getId());
            downloadBean.setClassTitle(bean.getChapterName());
            downloadBean.setDownloadPath(FileUtil.DOWNLOAD_DIR + fileName);
            downloadBean.setUrl(url);
            downloadBean.setFileName(fileName);
            downloadBean.setOrderNum(bean.getOrderNum());
            downloadBean.setSrcCourseId("" + bean.getCourseId());
            if (bean.getSpeakerEntity() != null && !TextUtils.isEmpty(bean.getSpeakerEntity().getSpeakerimage())) {
                downloadBean.setSpeakerimage(bean.getSpeakerEntity().getSpeakerimage());
            }
            if (!TextUtils.isEmpty(bean.getImgPath())) {
                downloadBean.setClassImageUrl(bean.getImgPath());
            }
            if (!TextUtils.isEmpty(bean.getCourseImgUrl())) {
                downloadBean.setSrcCourseImageurl(AppPreferences.getHostImg(this) + bean.getCourseImgUrl());
            }
            if (!TextUtils.isEmpty(bean.getCourseName())) {
                downloadBean.setSrcCourseTitle(bean.getCourseName());
            }
            if (!TextUtils.isEmpty(bean.getChapterDuration())) {
                downloadBean.setDuringTime(bean.getChapterDuration());
            }
            // The metadata is saved as JSON in the task's extra1 field along with the file.
            String extraJson = new Gson().toJson(downloadBean);
            ToastUtil.showShortToast("" + bean.getChapterName());
            // The download is queued with the file name and folder, and FileDownloadListener
            // receives its progress.
            com.lzy.okserver.OkDownload.request(url, com.lzy.okgo.OkGo.get(url)).save().folder(FileUtil.DOWNLOAD_DIR).extra1(extraJson).fileName(fileName)
                    .register(new FileDownloadListener()).start();
            return;
        }
        ToastUtil.showShortToast(bean.getChapterName() + "");
    }

    /**
     * Started or prepared shows mp3_play, stopped or paused shows mp3_pause; other states leave
     * the icon unchanged.
     */
    private void refreshMp3Icon() {
        if (playerView != null) {
            if (playerView.getPlayerState() != IPlayer.started && playerView.getPlayerState() != IPlayer.prepared) {
                if (playerView.getPlayerState() == IPlayer.stopped || playerView.getPlayerState() == IPlayer.paused) {
                    mp3PlayImg.setBackgroundResource(R.drawable.mp3_pause);
                }
            } else {
                mp3PlayImg.setBackgroundResource(R.drawable.mp3_play);
            }
        }
    }

    // Pauses, resumes or reloads the chapter depending on the player state
    private void toggleMp3Play() {
        if (playerView != null) {
            if (playerView.getPlayerState() != IPlayer.started && playerView.getPlayerState() != IPlayer.prepared) {
                if (playerView.getPlayerState() != IPlayer.stopped && playerView.getPlayerState() != IPlayer.paused) {
                    // After completion the chapter play, test question and version requests start
                    // again.
                    if (playerView.getPlayerState() == IPlayer.completion) {
                        mp3PlayImg.setBackgroundResource(R.drawable.mp3_pause);
                        if (mViewModel != null) {
                            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + chapterId);
                            mViewModel.getTestQuestion("" + chapterId);
                            mViewModel.getVersion();
                        }
                    }
                } else {
                    // Stopped or paused resumes and takes the wake lock again.
                    mp3PlayImg.setBackgroundResource(R.drawable.mp3_play);
                    playerView.start();
                    WakeLockUtils.acquire(this);
                }
            } else {
                // Started or prepared pauses and lets the wake lock go.
                mp3PlayImg.setBackgroundResource(R.drawable.mp3_pause);
                playerView.pause();
                WakeLockUtils.release();
            }
        }
    }

    public void playNext() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (chapterList != null && chapterList.size() > 0) {
                mShuffleMode = 1;
                // At the last index the next page is loaded first, and playToNextChapter makes the
                // page result run skipChapter.
                if (currentChapterIndex == chapterList.size() - 1) {
                    loadMode = 2;
                    playToNextChapter = true;
                    loadChapterPageList("" + getEdgeChapterId(false), "" + courseId, courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                } else {
                    // At index 0 going back, the previous page is inserted first, which shifts the
                    // current chapter's index.
                    if (currentChapterIndex == 0 && skipDirection == 2) {
                        loadMode = 1;
                        playToNextChapter = true;
                        loadChapterPageList("" + getEdgeChapterId(true), "" + courseId, courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                    } else {
                        skipChapter();
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("");
        }
    }

    /**
     * Runs the same steps as playNext. The direction comes from skipDirection, which onClick sets
     * to 2 before calling.
     */
    public void playPrevious() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (chapterList != null && chapterList.size() > 0) {
                mShuffleMode = 1;
                if (currentChapterIndex == chapterList.size() - 1) {
                    loadMode = 2;
                    playToNextChapter = true;
                    loadChapterPageList("" + getEdgeChapterId(false), "" + courseId, courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                } else {
                    if (currentChapterIndex == 0 && skipDirection == 2) {
                        loadMode = 1;
                        playToNextChapter = true;
                        loadChapterPageList("" + getEdgeChapterId(true), "" + courseId, courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                    } else {
                        skipChapter();
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("");
        }
    }

    /**
     * Shows the purchase bar and its price row; hideControls hides both.
     */
    private void showControls() {
        layoutVoiceControls.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void hideControls() {
        bottomLayout.setVisibility(View.GONE);
        layoutVoiceControls.setVisibility(View.GONE);
    }

    /**
     * Toggles the cover image. In mp3/mp4 mode the player is made visible either way.
     */
    private void hideCover() {
        videoPauseImg.setVisibility(View.GONE);
        if (playerView != null && ECApplication.getInstance().isVideoIsMp3AndMp4()) {
            playerView.setVisibility(View.VISIBLE);
        }
    }

    private void showCover() {
        videoPauseImg.setVisibility(View.VISIBLE);
        if (playerView != null && ECApplication.getInstance().isVideoIsMp3AndMp4()) {
            playerView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNum(ItemIdEvent event) {
        // Fired when a download changes; the icons follow whether the current chapter is
        // downloaded.
        if (AppDataDao.getInstance().hasDownloadByClassId(chapterId)) {
            downloadImage.setImageResource(R.drawable.video_download_yes);
            downloadText.setText("");
            downloadImage2.setBackgroundResource(R.drawable.mp3_download_yes);
        } else {
            downloadImage.setImageResource(R.drawable.video_download_no);
            downloadText.setText("");
            downloadImage2.setBackgroundResource(R.drawable.mp3_download_no);
        }
    }

    /**
     * Any BusEventMarker event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMp4(BusEventMarker event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent event) {
        LogUtils.logDebugWithTag("tag", "event3.type = " + event.getCode());
        // Code 1 sets the play mode from the event data, where 1, 2 and 3 map directly and
        // anything else becomes loop. Codes 2 and 3 step the index back or forward with
        // wrap-around.
        if (event.getCode() == 1) {
            if (((int) event.getData()) == 1) {
                currentPlayMode = modeSingle;
            } else if (((int) event.getData()) == 2) {
                currentPlayMode = mPlayModeList;
            } else if (((int) event.getData()) == 3) {
                currentPlayMode = modeRandom;
            } else {
                currentPlayMode = mPlayModeLoop;
            }
            ECApplication.getInstance().setCurrentPlayMode(currentPlayMode);
        } else if (event.getCode() == 2) {
            // Back from 0 wraps to the last index; for example, with 6 chapters, index 0 becomes
            // 5.
            if (chapterList != null && chapterList.size() > 0) {
                if (currentChapterIndex == 0) {
                    currentChapterIndex = chapterList.size() - 1;
                } else {
                    --currentChapterIndex;
                }
            }

            ECApplication.getInstance().setPlayPoi(currentChapterIndex);
            // Time is reported and the ticker stopped before the chapter changes, so seconds are
            // not counted for the wrong chapter.
            saveStudyTime(0, studySeconds);
            stopTicking();

            if (chapterList != null && chapterList.size() > 0) {
                String videoPath = chapterList.get(currentChapterIndex).getVideopath();
                if (playerView != null) {
                    if (videoPath.contains("") || videoPath.contains("")) {
                        playerView.setIsMP3(true);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        playerView.setIsMP3(false);
                        playerView.getScreenModeIv().setVisibility(View.VISIBLE);
                    }
                }
            }
            // The cast device name is stored, and the timer state saved, on each step.
            if (castDevice != null) {
                AppPreferences.setClassLeboDeviceName(ClassDetailVideoActivity.this, castDevice.getName());
            }
            saveTimerProgress();
        } else if (event.getCode() == 3) {
            // Forward from the last index wraps to 0.
            if (chapterList != null && chapterList.size() > 0) {
                if (currentChapterIndex == chapterList.size() - 1) {
                    currentChapterIndex = 0;
                } else {
                    ++currentChapterIndex;
                }
            }

            ECApplication.getInstance().setPlayPoi(currentChapterIndex);
            saveStudyTime(0, studySeconds);
            stopTicking();
            if (chapterList != null && chapterList.size() > 0) {
                String videoPath = chapterList.get(currentChapterIndex).getVideopath();
                if (playerView != null) {
                    if (videoPath.contains("") || videoPath.contains("")) {
                        playerView.setIsMP3(true);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        playerView.setIsMP3(false);
                        playerView.getScreenModeIv().setVisibility(View.VISIBLE);
                    }
                }
            }
            if (castDevice != null) {
                AppPreferences.setClassLeboDeviceName(ClassDetailVideoActivity.this, castDevice.getName());
            }
            saveTimerProgress();
        }
    }

    /**
     * Builds the timer popup. Flag 0 turns everything off, 1 stops at the chapter end, 6 and 7 set
     * the application's two- and three-chapter close flags, and other flags start a countdown when
     * selected.
     */
    public void initTimerPopup() {
        timerPopup = new TimerPopupWindow(this, new TimerPopupWindow.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(TimerBean timeType) {
                timerBean = timeType;
                if (timeType.getFlag() == 0) {
                    stopAtChapterEnd = false;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countdownText.setText("");
                    if (countdownTextMirror != null) {
                        countdownTextMirror.setText("");
                    }
                } else if (timeType.getFlag() == 1) {
                    // Cancels any countdown and sets stop-at-end, so the next completion pauses.
                    stopAtChapterEnd = true;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerRemainingMillis = 0;
                    }
                    countdownText.setText("");
                    if (countdownTextMirror != null) {
                        countdownTextMirror.setText("");
                    }
                } else if (timeType.getFlag() == 6) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerRemainingMillis = 0;
                    }
                    countdownText.setText("");
                    if (countdownTextMirror != null) {
                        countdownTextMirror.setText("");
                    }

                    stopAtChapterEnd = false;
                    // Only one of the two close flags is on; playNextChapter counts completions
                    // against it.
                    ECApplication.getInstance().setTwoClose(true);
                    ECApplication.getInstance().setThreeClose(false);
                } else if (timeType.getFlag() == 7) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        timerRemainingMillis = 0;
                    }
                    countdownText.setText("");
                    if (countdownTextMirror != null) {
                        countdownTextMirror.setText("");
                    }
                    stopAtChapterEnd = false;
                    ECApplication.getInstance().setTwoClose(false);
                    ECApplication.getInstance().setThreeClose(true);
                } else {
                    if (timeType.isSelect()) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // A fresh countdown of the chosen length, ticking every second, replaces
                        // any running one.
                        countDownTimer = new CountDownHelper();
                        countDownTimer.setTotalTime(timeType.getTimerTime());
                        countDownTimer.setInterval(1000L);
                        countDownTimer.setCallback(new CountDownHelper.CountDownCallback() {
                            @Override
                            public void onFinish() {
                                countdownText.setText("");
                                if (countdownTextMirror != null) {
                                    countdownTextMirror.setText("");
                                }
                                // When the countdown ends, the labels are cleared and the player
                                // paused.
                                if (playerView != null) {
                                    playerView.pause();
                                }
                                timerRemainingMillis = 0;
                            }

                            @Override
                            public void onTick(long time) {
                                // The remaining time as mm:ss with two-digit padding. For example,
                                // 754,000 ms gives 754 s, which is 12:34, and 65,000 ms gives
                                // 01:05.
                                timerRemainingMillis = (int) time;
                                long totalSeconds = time / 1000;
                                int minutes = (int) (totalSeconds / 60);
                                int seconds = (int) (totalSeconds % 60);
                                String minutesString;
                                String secondsString = "";
                                if (minutes > 0 && minutes < 10) {
                                    minutesString = "0" + minutes;
                                } else if (minutes == 0) {
                                    minutesString = "00";
                                } else {
                                    minutesString = minutes + "";
                                }

                                if (seconds > 0 && seconds < 10) {
                                    secondsString = "0" + seconds;
                                } else if (seconds == 0) {
                                    secondsString = "00";
                                } else {
                                    secondsString = seconds + "";
                                }
                                countdownText.setText(minutesString + ":" + secondsString);
                                if (countdownTextMirror != null) {
                                    countdownTextMirror.setText(minutesString + ":" + secondsString);
                                }
                            }
                        });
                        countDownTimer.start();
                    }
                }
            }
        }, availableHeight);
    }

    public void saveTimerProgress() {
        // Stores the timer only with stop-at-end set, more than 10 ms left and a chosen bean.
        if (stopAtChapterEnd && timerRemainingMillis > 10 && timerBean != null) {
            AppPreferences.setClassPlayTime(ClassDetailVideoActivity.this, timerRemainingMillis + "");
            AppPreferences.saveSerializedObject(timerBean, ClassDetailVideoActivity.this, AppPreferences.freePlayBeanKey);
        }
    }

    public void stopTicking() {
        if (tickerDisposable != null && !tickerDisposable.isDisposed()) {
            tickerDisposable.dispose();
        }
    }

    // Counts study seconds while playing or casting and tracks the play progress in percent
    public void startTicking() {
        // Stops any earlier ticker first, so only one subscription counts seconds.
        stopTicking();
        Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        tickerDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // A second counts only while the player is started or casting is flagged.
                        // The progress percent is updated on the same tick.
                        if (playerView != null && (playerView.getPlayerState() == IPlayer.started || mDlnaCast)) {
                            studySeconds++;
                            LogUtils.logDebugWithTag("tag", "totalSeconds=======" + studySeconds);
                            if (playerView != null) {
                                // For example, 45,500 of 91,000 gives 50.
                                currentPlan = Math.round((float) playerView.getVideoPosition()
                                        / playerView.getDuration() * 100.0F);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
    private LinearLayout cartLayout;
    private LinearLayout collectionLayout;
    private TextView oldPriceText;
    private TextView cartCountText;
    private RelativeLayout audioLayout;
    private Bitmap mCoverBitmap;
    private TextView courseTitleText;
    private TextView teacherNameText;

    /**
     * From the "classType" intent extra. Only 1 adds the intro tab and lets study time be
     * reported.
     */
    private int classType = -1;

    /**
     * Reports study time only when classType is 1 and total is above 0. A duration of 0 means
     * "use the player's position", which is in milliseconds and rounded up to whole seconds:
     * 12,345 ms becomes 13. The total sent is capped at 3000, so a total of 4200 is sent as
     * "3000". Nothing is sent while chapterId is 0 or the computed time is 0.
     */
    public void saveStudyTime(int duration, int total) {
        if (classType == 1 && total > 0) {
            if (playerView != null) {
                int studyTime;
                if (duration == 0) {
                    // A duration of 0 means the player position is used, rounded up to whole
                    // seconds.
                    studyTime = (int) Math.ceil(playerView.getVideoPosition() / 1000.0);
                } else {
                    studyTime = duration;
                }
                LogUtils.logDebugWithTag("tag", "saveStudyTime   duration==" + duration + "  , total==" + total + " , type==" + classType);
                if (studyTime != 0 && mViewModel != null) {
                    if (total > 3000) {
                        if (chapterId != 0)
                            mViewModel.saveStudyTime(String.valueOf(chapterId), String.valueOf(studyTime), String.valueOf
                                    (3000));
                    } else {
                        if (chapterId != 0)
                            mViewModel.saveStudyTime(String.valueOf(chapterId), String.valueOf(studyTime), String.valueOf
                                    (total));
                    }
                    // Reset once a nonzero time is found, even when chapterId 0 stopped the send.
                    studySeconds = 0;
                }
            }
        }
    }

    /**
     * Sets the list and audio download icons and the label for the downloaded or not-downloaded
     * state.
     */
    private void updateDownloadButtons(boolean isDownloaded) {
        if (isDownloaded) {
            downloadIcon.setImageResource(R.drawable.video_download_yes);
            downloadText.setText("已下载");
            mp3DownloadIcon.setBackgroundResource(R.drawable.mp3_download_yes);
        } else {
            downloadIcon.setImageResource(R.drawable.video_download_no);
            downloadText.setText("下载");
            mp3DownloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
        }
    }

    /**
     * Loads a 150 by 150 centre-cropped share thumbnail off the main thread and stores it in
     * mCoverBitmap.
     */
    public void loadCoverBitmap(String url) {
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<Bitmap> subscriber) throws
                            Exception {

                        Bitmap mCoverBitmap;
                        try {
                            mCoverBitmap = com.bumptech.glide.Glide.with(ClassDetailVideoActivity.this).load(url).asBitmap().centerCrop().diskCacheStrategy
                                    (DiskCacheStrategy.ALL).into(150, 150).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the load fails, the default icon scaled to 150 by 150 is used, so
                            // a thumbnail is always sent.
                            mCoverBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R
                                    .mipmap.default_icon), 150, 150, true);
                        }
                        subscriber.onNext(mCoverBitmap);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).share().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io
                .reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBitmapLoaded((Bitmap) o);
                    }

                    // Inside the Consumer this assigns the activity field, not the local variable
                    // declared in subscribe.
                    public void onBitmapLoaded(Bitmap bitmap) throws Exception {
                        mCoverBitmap = bitmap;
                    }
                }
        );
    }

    /**
     * Network paths get the CDN host in front; playLocalUrl uses the path as it stands. Both go
     * through setLocalSource.
     */
    private void playRemoteUrl(String videoPath, String title) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(ApiConfig.cdnUrl + videoPath);
        urlSource.setTitle(title);
        if (playerView != null) {
            playerView.setLocalSource(urlSource);
        }
    }

    private void playLocalUrl(String path, String title) {
        LogUtils.logDebug("playLocalUrlSource video  = " + path);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(path);
        urlSource.setTitle(title);
        if (playerView != null) {
            playerView.setLocalSource(urlSource);
        }
    }

    private void playWithAuth(String vid, String playAuth) {
        VidAuth vidAuth = new VidAuth();
        // The vid is taken from the videoId field, not from the vid parameter.
        vidAuth.setVid(videoId);
        vidAuth.setPlayAuth(playAuth);

        List<Definition> definitions;
        // Quality 0 to 5 picks FD, LD, SD, HD, 2K or 4K, and -1 uses automatic definition. Any
        // other value leaves the quality unset.
        if (currentQuality == 0) {
            vidAuth.setQuality("FD", false);
        } else if (currentQuality == 1) {
            vidAuth.setQuality("LD", false);
        } else if (currentQuality == 2) {
            vidAuth.setQuality("SD", false);
        } else if (currentQuality == 3) {
            vidAuth.setQuality("HD", false);
        } else if (currentQuality == 4) {
            vidAuth.setQuality("2K", false);
        } else if (currentQuality == 5) {
            vidAuth.setQuality("4K", false);
        } else if (currentQuality == -1) {
            //自动
            definitions = new ArrayList<>();
            definitions.add(Definition.DEFINITION_AUTO);
            vidAuth.setDefinition(definitions);
        }

        if (playerView != null) {
            playerView.setAuthInfo(vidAuth);
        }
    }

    /**
     * Requires chapterDetails with a chapter entity and a non-null speakerName. Target 1 sends
     * to a chat session and target 2 to the timeline; any other value sends nothing. The cover is
     * whatever loadCoverBitmap last stored.
     */
    private void shareToWeChat(int target) {
        String inviteId = AppDataDao.getInstance().getUserId();
        // The shared link carries the user's invite id, the chapter id and courseType as query
        // parameters after the base address.
        String shareUrl = mBaseUrl + "/#/chapterDetail?inviteId=" + inviteId + "&id=" + chapterDetails
                .getCourseChapterEntity().getId() + "&courseType=" + courseType;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;

        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        // The title prefix depends on whether speakerName contains a fixed name. For target 2
        // the subtitle is also appended to the title. The description is the subtitle for both
        // targets.
        if (target == 1) {
            if (speakerName.contains("李华")) {
                mediaMessage.title = "李华老师重点推荐——" + (chapterName);
            } else {
                mediaMessage.title = "明德课堂——" + (chapterName);
            }
        } else if (target == 2) {
            String suffix = "——" + this.chapterSubtitle;
            if (speakerName.contains("李华")) {
                mediaMessage.title = "李华老师重点推荐——" + (chapterName + suffix);
            } else {
                mediaMessage.title = "明德课堂——" + (chapterName + suffix);
            }
        }
        mediaMessage.description = chapterSubtitle;
        // The thumbnail is whatever loadCoverBitmap stored last, which may still be null before
        // the first load finishes.
        mediaMessage.setThumbImage(mCoverBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id tells this request apart in the SDK's answers.
        req.transaction = buildTransactionId("webpage");
        req.message = mediaMessage;
        if (target == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            getWxApi().sendReq(req);
        } else if (target == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            getWxApi().sendReq(req);
        }
    }

    /**
     * The type followed by the current time in milliseconds; a null type gives the time alone.
     */
    private String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenOrientation();
        LogUtils.logDebugWithTag("AliyunVodPlayerView", "onConfigurationChanged = " + newConfig);
    }

    /**
     * Portrait uses small mode, leaves full screen and sets the 9/16 heights. Landscape uses full
     * mode, full-screen flags and match-parent sizes.
     */
    private void updateScreenOrientation() {
        if (playerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                playerView.setScreenMode(AliyunScreenMode.Small, false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setPlayerAspectHeight();
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playerView.setScreenMode(AliyunScreenMode.Full, false);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                LinearLayout.LayoutParams fullLayoutParams = (LinearLayout.LayoutParams)
                        playerView.getLayoutParams();
                fullLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                fullLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private void onPlayCompletion() {
        playNextChapter();
    }

    /**
     * The loading view is replaced first, then the error code, message, extra and stored telephone
     * are logged.
     */
    private void handlePlayError(ErrorInfo errorInfo) {
        statusLayoutManager.showSuccessLayout();

        Log.i("tag" + errorInfo.getCode().getValue(), "   , msg   ==  " + errorInfo.getMsg() + "  ," +
                "errorInfo.getExtra() = " + errorInfo.getExtra() + "   , tel  = " + AppDataDao.getInstance().getTelephone());
        // Without chapter details there is no other source to try.
        if (chapterDetails == null || chapterDetails.getCourseChapterEntity() == null) {
            return;
        }
        // androidPlayType 1 retries with a play auth; any other type hides the large quality label
        // and plays the plain URL.
        if (chapterDetails.getCourseChapterEntity().getAndroidPlayType() == 1) {
            requestPlayAuth(videoId);
        } else {
            playerView.getLargeQualityTv().setVisibility(View.INVISIBLE);
            playRemoteUrl(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails
                    .getCourseChapterEntity().getChaptername());
        }
    }

    /**
     * Runs after each completed chapter. With stopAtChapterEnd set it never advances; it only pauses.
     */
    private void playNextChapter() {
        if (stopAtChapterEnd) {
            if (playerView != null) playerView.pause();
            return;
        }
        //判断是否两连关闭,开启
        if (ECApplication.getInstance().isTwoClose()) {
            // The two-chapter close counts completions in the application's shared currentInt. The
            // first completion advances, and the second resets the count to 0 and pauses.
            ECApplication.getInstance().currentInt++;

            LogUtils.logDebug("ECApplication.i().currentInt222 activity mp4 ====  " + ECApplication.getInstance()
                    .currentInt);
            if (ECApplication.getInstance().currentInt == 2) {
                ECApplication.getInstance().currentInt = 0;
                if (playerView != null) playerView.pause();
                return;
            }
        }
        // The three-chapter close works the same way and pauses on the third completion.
        if (ECApplication.getInstance().isThreeClose()) {
            ECApplication.getInstance().currentInt++;
            LogUtils.logDebug("ECApplication.i().currentInt333 activity mp4 ====  " + ECApplication.getInstance()
                    .currentInt);
            if (ECApplication.getInstance().currentInt == 3) {
                ECApplication.getInstance().currentInt = 0;
                if (playerView != null) playerView.pause();
                return;
            }
        }
        //保存播放进度
        if (chapterList.size() > 0 && chapterList.size() > currentChapterIndex && currentChapterIndex > 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterId == chapterList.get(i).getId()) {
                    chapterList.get(i).setCurrentPlan(currentPlan);
                }
            }
        }
        // At the last index the next page is appended; at index 0, when not in current order, the
        // previous page is inserted.
        mShuffleMode = 1;
        if (currentChapterIndex == chapterList.size() - 1) {
            loadMode = 2;
            loadChapterPageList(getEdgeChapterId(false) + "",
                    courseId + "", courseKey, mShuffleMode,
                    getPlayOrderMode(), loadMode);
        } else if (currentChapterIndex == 0 && !ECApplication.getInstance().isCurrentOrder()) {
            loadMode = 1;
            loadChapterPageList(getEdgeChapterId(true) + "",
                    courseId + "", courseKey, mShuffleMode,
                    getPlayOrderMode(), loadMode);
        }

        if (currentPlayMode == modeSingle) {
            if (!(chapterList != null && chapterList.size() > 0)) {
            } else {
                // Single mode stops at the last chapter, reports time, rewinds to 0 and pauses;
                // before that it moves forward one.
                if (currentChapterIndex == chapterList.size() - 1) {
                    saveStudyTime(0, studySeconds);
                    if (playerView != null) {
                        playerView.seekTo(0);
                        playerView.pause();
                    }
                    return;
                } else {
                    currentChapterIndex = currentChapterIndex + 1;
                }
            }
        } else if (currentPlayMode == mPlayModeList) {
            if (!(chapterList != null && chapterList.size() > 0)) {
            } else {
                // List mode wraps; for example, with 3 chapters, index 2 becomes 0.
                if (currentChapterIndex == chapterList.size() - 1) {
                    currentChapterIndex = 0;
                } else {
                    currentChapterIndex = currentChapterIndex + 1;
                }
            }
        }

        saveStudyTime(0, studySeconds);

        // A negative index is clamped to 0. chapterId changes, then details are requested online
        // or the download is played offline.
        if (chapterList.size() > 0 && currentChapterIndex < chapterList.size()) {
            if (currentChapterIndex < 0) {
                currentChapterIndex = 0;
            }
            chapterId = chapterList.get(currentChapterIndex).getId();
            if (NetworkUtils2.isNetworkConnected()) {
                if (mViewModel != null) {
                    mViewModel.getChapterDetailsInfo(chapterList.get(currentChapterIndex).getId(),
                            ECApplication.getInstance().getToken());
                    mViewModel.getVersion();
                }
            } else {
                playLocalChapter();
            }
        }
        // Each new chapter starts in small portrait mode.
        if (playerView != null) {
            playerView.setScreenMode(AliyunScreenMode.Small, false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Opens the homework screen that fits the first question's type. Missing data or an error code
     * shows the no-homework dialog instead.
     */
    private void openCourseWork() {
        if (doTaskBean == null || doTaskBean.getErrCode() != 0 || doTaskBean.getCourseWork() == null) {
            showNoHomeworkDialog();
        } else if (doTaskBean.getCourseWork().getData() != null) {
            String homeworkData = doTaskBean.getCourseWork().getData();
            try {
                // The homework data is a JSON list. A parse failure, or an empty list failing
                // get(0), is caught and nothing opens.
                List<QuestionTaskBean> questions = new Gson().fromJson(homeworkData, new TypeToken<List<QuestionTaskBean>>() {
                }.getType());

                QuestionTaskBean questionTaskBean = questions.get(0);
                // A "shortAnswer" first question opens the composition screen; every other type
                // opens the selection screen.
                if (questionTaskBean.getType().equals("shortAnswer")) {
                    ActivityNavigator.startTaskLineComposition(
                            this, chapterDetails.getAccess(), doTaskBean.getCourseWork().getCourseId(), doTaskBean
                                    .getCourseWork().getChapterId(), doTaskBean.getCourseWork().getStatus());
                } else {
                    ActivityNavigator.startTaskLineSelect(
                            this, chapterDetails.getAccess(), doTaskBean.getCourseWork().getCourseId(), doTaskBean
                                    .getCourseWork().getChapterId(), doTaskBean.getCourseWork().getStatus());
                }

            } catch (Exception e) {
                ;
            }
        }
    }

    private void showNoHomeworkDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage("该章节尚未布置作业")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No action needed for the OK button.
                    }
                })
                .create().show();
    }

    /**
     * Creates and registers the API only when the field is still null.
     */
    public IWXAPI getWxApi() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return mWxApi;
    }

    private void initWxApi() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // On the refresh broadcast the app id is registered again.
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mWxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void setScreenBrightness(int val) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Player brightness runs from 0 to 255 and the window wants 0 to 1; for example, 128 gives
        // about 0.50.
        float brightness = (float) val / 255;
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }

    private void requestLocationPermission() {
        int check = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Without location permission a dialog explains why and then asks with request code 201.
        // With it, device search starts at once and the player returns to small portrait mode.
        if (check != PackageManager.PERMISSION_GRANTED) {
            new ChoiceDialog.Builder(this)
                    .setContent("需要申请您的位置信息权限\n来实现投屏的功能")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            // Before M the OK button does nothing, since runtime permissions do
                            // not exist there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        201);
                            }
                        }
                    })
                    .setCancelButton(getResources().getString(R.string.dialog_cancel),
                            null)
                    .setCancelable(true).create().show();
        } else {
            initCastService(false);
            playerView.setScreenMode(AliyunScreenMode.Small, false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 201 is handled; a grant starts the device search in the same way, and a
        // denial shows a toast.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initCastService(false);
                playerView.setScreenMode(AliyunScreenMode.Small, false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                Toast.makeText(this, "未开启定位权限,请到设置去开启权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private RelativeLayout headerLayout;
    /*** 是否重新搜索投屏设备*/
    private boolean forceRefresh;
    private PowerManager.WakeLock mWakeLock;
    private WifiManager.WifiLock mWifiLock;
    /**
     * Tab titles, also read by ChapterPagerAdapter's count and titles.
     */
    private List<String> mTabTitles;


    /**
     * Starts the DLNA service, shows the device list, then searches again or redisplays the known
     * devices.
     */
    private void initCastService(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        com.pelnemex.dlnasender.api.DLNASender.getInstance().initService(new com.pelnemex.dlnasender.api.DLNASender.InitCallback() {

            @Override
            public void onSuccess(int i) {
                LogUtils.logDebug("initService  onSuccess = " + i);
                // 创建或刷新设备列表
                initDevicePicker();
                // A forced search or an empty list starts a new scan; otherwise the open popup
                // shows the cached devices.
                if (forceRefresh || devices == null || devices.size() <= 0) {
                    try {
                        com.pelnemex.dlnasender.api.DLNASender.getInstance().refreshDevices();
                        LogUtils.logDebug("DLNASender.getInstance().startBrowser():");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (devicePicker != null && devicePicker.isShowing()) {
                        devicePicker.refreshDevices(devices);
                    }
                }

                // deviceListener was created in initDevicePicker just above, so it is not null
                // here.
                com.pelnemex.dlnasender.api.DLNASender.getInstance().registerListener(deviceListener);
            }

            @Override
            public void onError(int i, String msg) {
                LogUtils.logDebug("initService  onFailure = " + msg);
            }
        });

    }

    private void initDevicePicker() {
        // The popup is built once and reused, but it is shown and the registry listener recreated
        // on every call.
        if (devicePicker == null) {
            devicePicker = new DlnaDevicePopup(ClassDetailVideoActivity.this, devices, -1, new DlnaDevicePopup.DlnaDeviceListener() {
                @Override
                public void onDeviceChosen(Object o) {
                    castDevice = (DeviceInfo) o;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The status text is set on the UI thread; the device is then
                            // connected with mDlnaConnectListener.
                            castStatusText.setText("正在\"" + castDevice.getName() + "\"投屏中");
                        }
                    });
                    // 连接投屏设备
                    com.pelnemex.dlnasender.api.DLNASender.getInstance().connectDevice(castDevice, mDlnaConnectListener);
                }

                // The popup's search button forces a fresh scan through initCastService(true).
                @Override
                public void onSearchStart() {
                    initCastService(true);
                }
            });
        }
        devicePicker.showBottom(R.layout.activity_background_play_mp3);
        deviceListener = new com.pelnemex.dlnasender.api.listener.DeviceRegistryListener() {
            @Override
            public void onDeviceListChanged(List<DeviceInfo> devicesRegister) {
                LogUtils.logDebug("onDeviceChanged:" + devicesRegister.size());
                // Empty device reports are ignored, so a brief empty scan does not clear the list.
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
        // Sends the URL to the cast device as a single video item.
        com.pelnemex.dlnasender.api.bean.MediaInfo mediaInfo = new com.pelnemex.dlnasender.api.bean.MediaInfo();
        mediaInfo.setMediaName(com.pelnemex.dlnasender.api.util.MediaFileUtils.getFileName(videoName));
        com.pelnemex.dlnasender.api.bean.MediaInfo.MediaUrl mediaUrl = new com.pelnemex.dlnasender.api.bean.MediaInfo.MediaUrl();
        if (!TextUtils.isEmpty(videoName)) {
            // The media id is the URL in Base64 without line breaks. A non-empty URL also replaces
            // the name with chapterName2.
            mediaUrl.setMediaID(Base64.encodeToString(videoName.getBytes(), Base64.NO_WRAP));
            mediaInfo.setMediaName(chapterName2);
            mediaUrl.setUri(videoName);
        }
        mediaUrl.setMediaType(Constant.MediaType.VIDEO);
        mediaUrl.setDecryptIV("test iv");
        mediaUrl.setDecryptKey("test key");

        List<com.pelnemex.dlnasender.api.bean.MediaInfo.MediaUrl> mediaUrlList = new ArrayList<>();
        mediaUrlList.add(mediaUrl);
        mediaInfo.setMediaUrls(mediaUrlList);
        // The command listener is added before start, so the Start result reaches it.
        com.pelnemex.dlnasender.api.DLNASender.getInstance().addMethodCallback(mDlnaCommandListener);
        com.pelnemex.dlnasender.api.DLNASender.getInstance().setMedia(mediaInfo, mediaUrl.getMediaID()).start();
    }


    /**
     * Binds the cast panel buttons. The Start result calls this each time casting begins.
     */
    private void bindCastControls() {
        // 设置播放暂停事件
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isPaused toggles with each tap and picks play or pause, together with the
                // matching icon.
                if (isPaused) {
                    ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.video_pause_normal));
                    com.pelnemex.dlnasender.api.DLNASender.getInstance().play();
                    isPaused = false;
                } else {
                    ivPlayPause.setImageDrawable(getResources().getDrawable(R.mipmap.video_play_normal));
                    com.pelnemex.dlnasender.api.DLNASender.getInstance().pause();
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
                // The chosen percent becomes a position in mDurationMs's unit; for example, 40% of
                // 600 gives 240.
                int period = (int) (seekProgress * mDurationMs / 100.0);
                LogUtils.logDebug("onProgressChanged = " + period);
                progressBar.setProgress(seekBar.getProgress());
                com.pelnemex.dlnasender.api.DLNASender.getInstance().setPeriod(period);
                // autoPlay turns back on one second later on a pool thread, so a late position
                // report cannot move the bar back at once.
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
                // Closing hides the panel, shows the player again in mp3/mp4 mode and stops DLNA.
                castLayout.setVisibility(View.GONE);
                if (playerView != null && ECApplication.getInstance().isVideoIsMp3AndMp4())
                    playerView.setVisibility(View.VISIBLE);
                castingActive = false;
                com.pelnemex.dlnasender.api.DLNASender.getInstance().stopDLNA();

            }
        });
        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Change" opens the device list again and marks casting inactive.
                initCastService(false);
                castingActive = false;
            }
        });

        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons seek 15 seconds on the device; false goes back and true goes
                // forward.
                com.pelnemex.dlnasender.api.DLNASender.getInstance().seekTo(false, 15);
            }
        });
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.pelnemex.dlnasender.api.DLNASender.getInstance().seekTo(true, 15);
            }
        });
    }


    /**
     * Starts the background service, which plays while this screen is in audio mode.
     */
    private void startBackgroundService() {
        Intent intent = new Intent(this, BackgroundPlayVideoService.class);
        startService(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A wake lock is taken on each start if none is held. The Wi-Fi lock below is created once
        // and released in onDestroy.
        acquireWakeLock();
        // The Wi-Fi lock is taken on the first onStart only, and onDestroy releases it.
        if (mWifiLock == null) {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            mWifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
            mWifiLock.acquire();
        }


    }


    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off. It is taken without a
            // timeout and held until releaseWakeLock.
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ClassDetailVideoActivity");
            if (null != mWakeLock) {
                mWakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (null != mWakeLock) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug("onResume===" + studySeconds);


        // In mp3/mp4 mode the player restarts here when isPaused is true.
        if (ECApplication.getInstance().isVideoIsMp3AndMp4()) {
            if (isPaused) {
                if (playerView != null) {
                    playerView.start();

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
        // Only mp3/mp4 mode pauses and reports on pause; in audio mode the activity leaves the
        // background service's playback alone.
        if (ECApplication.getInstance().isVideoIsMp3AndMp4()) {
            if (playerView != null) {
                playerView.pause();
                saveStudyTime(0, studySeconds);
            }
        }
        LogUtils.logDebugWithTag("tag", "ClassDetailVideoActivity = onPause");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The whole teardown sits in one try, so a step that throws, such as unregistering a
        // receiver that was never registered, skips the steps after it and is only logged.
        try {
            LogUtils.logDebugWithTag("tag", "ClassDetailVideoActivity = onDestroy");
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            isActive = false;
            stopTicking();
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
            if (playOperateReceiver != null) {
                unregisterReceiver(playOperateReceiver);
            }
            unregisterReceiver(systemDialogReceiver);
            unregisterReceiver(wxReceiver);
            if (handler != null && progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
            // In mp3/mp4 mode the player is released, the stored position is reset and the play
            // wake lock is let go. Otherwise the state is handed to the application and announced
            // by broadcast.
            if (ECApplication.getInstance().isVideoIsMp3AndMp4()) {
                // In mp3/mp4 mode the player is released and nulled, and the position and play
                // wake lock are cleared.
                if (playerView != null) {
                    playerView.release();
                    playerView = null;
                }
                ECApplication.getInstance().setVideoPosition(0);
                WakeLockUtils.release();
            } else {
                // In audio mode the last player state goes to the application, and the chapter id
                // is sent with the play_video_up_time broadcast.
                ECApplication.getInstance().setPlayState(mPlayerState);
                Intent intent = new Intent();
                intent.setAction("play_video_up_time");
                intent.putExtra("backgroundVideoId", chapterId);
                sendBroadcast(intent);
                // The same intent is sent again with a new action, so the chapter id extra stays
                // attached.
                intent.setAction("to_fragment_statue");
                sendBroadcast(intent);
            }

            releaseWakeLock();
            if (mWifiLock != null && mWifiLock.isHeld()) {
                mWifiLock.release();
            }
            // The DLNA command and registry listeners are removed, so the sender no longer calls
            // into this screen.
            com.pelnemex.dlnasender.api.DLNASender.getInstance().removeMethodCallback(mDlnaCommandListener);
            com.pelnemex.dlnasender.api.DLNASender.getInstance().unregisterListener(deviceListener);
        } catch (Exception e) {
            // 记录错误日志但不抛出异常
            LogUtils.logError("Error in onDestroy: " + e.getMessage());
        }
    }

    /**
     * 视频切换清晰度监听器
     */
    private class QualitySelectListener implements PlayerEventListener {

        /**
         * Inner, not static, so it can set playUrl and currentQuality directly; the weak reference
         * only guards the body.
         */
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public QualitySelectListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onQualityChanged(String finalQuality) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                // The URL list entries must be in FD, LD, SD, HD, 2K, 4K order. The name picks an
                // index, and a missing index throws and is caught, leaving playUrl as it was.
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
        public void onQualityFailed(int trackInfo, String quality) {
            ClassDetailVideoActivity activity = activityRef.get();
        }
    }


    private static class VideoEventWeakListener implements AliyunVodPlayerView.OnVideoEventListener {
        private final WeakReference<ClassDetailVideoActivity> activityRef;

        public VideoEventWeakListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

    }
}
