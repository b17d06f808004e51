/*
 * Runs the full-screen player for audio chapters, while the audio itself plays in a separate
 * listen service that this screen reaches only through broadcasts. onCreate stops the other shared
 * players, registers for EventBus and for the service's "to_activity_..." actions, and then
 * loadPlayData asks the view model for the chapter's play data and details, or builds the list
 * from downloaded chapters when offline. loadSuccess sorts the responses by request code. It fills
 * playList, starts the service, gives it a local id, a raw path or a cloud play URL, and refreshes
 * the two home-screen widgets. Chapter stepping, seeking, speed and the sleep timer all go out as
 * "to_service_..." actions, and the chapter id, pause position, play mode and timer flags are
 * shared through the ECApplication singleton.
 */
package com.gardario.haofangfa.view.activity;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.AkaxOneWidgeProvider;
import com.gardario.haofangfa.service.AkaxTwoWidgeProvider;
import com.gardario.haofangfa.service.BackgroundPlayMp3ListenService;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.ServiceUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.camera.BitmapUtils;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.gardario.haofangfa.widget.popupwindow.PlaySpeedPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.IPlayer;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own click handler, as the load-state listener the view model reports to, and as
 * the listener for the status layout. The three status-layout callbacks do nothing.
 */
public class BackgroundPlayMP3ListenActivity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    /**
     * StatusLayoutHelper 用于统一管理页面加载状态
     */
    private StatusLayoutManager statusLayoutManager;

    /**
     * View references are filled by findViews. bindListeners and the status manager dereference
     * them, so nothing may touch them before findViews runs in onCreate.
     */
    private FrameLayout rootView;
    private ImageView backButton;
    private TextView titleText;
    private RoundedImageView coverImage;
    private TextView commentCountText;
    private LinearLayout commentLayout;
    private LinearLayout timerLayout;
    private LinearLayout shareLayout;
    private LinearLayout playLayout;
    private ClickImageView back15Button;
    private MP3SeekBar seekBar;
    private LinearLayout playTimeLayout;
    private TextView playTimeText;
    private TextView timerCloseText;
    private ClickImageView forward15Button;
    private LinearLayout speedLayout;
    private TextView speedText;
    private ImageView prevButton;
    private ImageView playButton;
    private ImageView bufferIcon;
    private ImageView nextButton;
    private LinearLayout playListLayout;
    private LinearLayout downloadLayout;
    private TextView downloadText;
    private ImageView downloadIcon;
    /**
     * Spinning buffer indicator loaded in onCreate. It is attached while a chapter loads and
     * removed with setAnimation(null) once the service reports prepared or loading end.
     */
    private Animation rotateAnimation;

    private SmartRefreshLayout refreshLayout;
    /**
     * Percentage from 0 to 100 of the current chapter, worked out from position broadcasts. For
     * example, 30000 ms of 120000 ms gives 25. It is copied into list rows as their current plan.
     */
    private int playProgressPercent;
    /**
     * Nothing in this screen assigns keyword, so it stays empty and getListRequestMode always
     * takes the current-order mode.
     */
    private String keyword = "";
    private int sortType = 0;
    private PlayChapterPopup playListDialog;
    private TimerPopupWindow timerDialog;
    /**
     * Selection index handed to the timer popup. It is reset to 0 whenever a timer is cleared or a
     * countdown finishes.
     */
    private int timerSelection = 0;
    /**
     * Last choice from the timer popup, handed back to setTimerItem each time the popup is
     * rebuilt.
     */
    private TimerBean selectedTimer;
    private PlaySpeedPopup speedDialog;
    private int courseId;
    /**
     * Last player state reported by the service, as IPlayer constants. updatePlayButtonIcon and
     * updatePlaybackState both decide from it. onCreate seeds it from ECApplication only when the
     * screen reopens the chapter that is already playing.
     */
    private int playState;
    private String speakerName;
    private String courseTitle;
    private String chapterTitle;
    private String videoPath;
    private Bitmap coverBitmap;
    /**
     * When true, the next chapter-list response calls switchToNextChapter once and then clears the
     * flag.
     */
    private boolean pendingPlayNext = false;
    /**
     * True when the screen shows the chapter the service already holds. In that case loadSuccess
     * neither restarts playback nor saves a play log, and the buffer spinner stays hidden.
     */
    private boolean isSameAsBackgroundChapter;
    /**
     * Playback position in milliseconds, updated from the seek bar and from position broadcasts.
     * It is saved as whole seconds when the chapter changes, so 75400 ms is stored as 75.
     */
    private long currentPosition;
    /**
     * When true, the prepared broadcast seeks to videoTime, the server's resume point. Completion
     * handling and chapter stepping clear it, so those chapters do not jump to a saved point,
     * while picking a row in the list sets it again.
     */
    private boolean needSeekToVideoTime = true;
    /**
     * True while the finger is on the seek bar, so position broadcasts do not move the thumb
     * during a drag.
     */
    private boolean isUserSeeking = false;
    private BackgroundPlayMP3ListenActivity.PlayControlReceiver receiver;
    private int chapterId;
    /**
     * Chapter the background player held when this screen opened, read once in readIntentExtras.
     * onCreate compares against it.
     */
    private int backgroundChapterId;
    /**
     * Chapters of the current course in the order the pages arrived: loadDirection 2 appends a
     * page and 1 puts it in front. playIndex indexes into this list, and the whole list is sent to
     * the service as "playListData".
     */
    private List<PlayChapterPageListBean.DataBean> playList = new ArrayList<>();
    /**
     * Last remaining time from the sleep timer's ticks, sent to the service under "timer" in
     * onDestroy.
     */
    private long timerRemainingMillis = 0;
    /**
     * Resume point in seconds taken from the server's play data. The prepared handler compares it
     * with the duration and multiplies it by 1000 for the seek.
     */
    private long videoTime;
    private int playIndex;
    /**
     * Set by the playlist popup: 1 by refresh and 2 by load-more. The chapter-list response uses
     * it to choose between prepending and appending.
     */
    private int loadDirection = 2;
    private int pageNumber = 1;
    /**
     * 1 steps forward and 2 steps back in switchToNextChapter. Every caller sets it just before
     * calling playNext or playPrevious.
     */
    private int playDirection = 1;
    /**
     * These values match the int data of a ResultEvent with code 1. The completion handler
     * compares currentPlayMode against them to choose the next chapter.
     */
    private int PLAY_MODE_SEQUENTIAL = 1;
    private int PLAY_MODE_LIST_LOOP = 2;
    private int PLAY_MODE_SINGLE_LOOP = 3;
    private int PLAY_MODE_RANDOM = 4;

    /**
     * Read from ECApplication when the activity object is constructed. setPlayStatus writes every
     * change back to ECApplication.
     */
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();
    /**
     * 定时器
     */
    private CountDownHelper countdownHelper;
    /**
     * Cloud video id of the chapter whose play URL was last requested through requestVideoPlayUrl.
     */
    private String pendingVideoId;
    /**
     * Public static flag. It is false from onCreate and each onResume, and true once onDestroy has
     * run.
     */
    public static boolean isActivityDestroyed;

    /**
     * Order matters here. Views must be found before the status manager wraps rootView and before
     * listeners are bound, and readIntentExtras must run before loadPlayData uses chapterId and
     * before the background-chapter comparison below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        com.gyf.immersionbar.ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_play_mp3_listen);
        // The application context's window manager goes into the reflected WebView field, so that
        // field does not point at this activity. onDestroy sets it back to null.
        replaceWebViewWindowManager((WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        // Registration is needed for the two @Subscribe methods, updateDownloadNum and
        // setPlayStatus. onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this); // EventBus注册
        // The shared video player and the other audio player are stopped before this screen drives
        // the listen player, and play type 1 is recorded in ECApplication.
        if (ECApplication.getInstance().getVideoAliPlayer() != null) {
            ECApplication.getInstance().getVideoAliPlayer().stop();
        }
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().stop();
        }
        ECApplication.getInstance().setPlayType(1);
        findViews();
        this.statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        bindListeners();
        readIntentExtras();

        placeholderSetup();
        loadPlayData();
        mViewModel.setUiListener(this);
        // Resumes any sleep time still stored in ECApplication. startCountdown ignores 3000 ms or
        // less, so a stored 0 starts nothing.
        startCountdown(ECApplication.getInstance().getTimerTime());
        // isIgnoringBatteryOptimizations only exists from API 23, so the check is limited to
        // Android M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkBatteryOptimization();
        }

        // Reopening the chapter the service already holds does not reload the audio. The seek bar
        // takes its max from the listen player's media info, and the button follows the shared
        // play state.
        if (backgroundChapterId != chapterId) {
            isSameAsBackgroundChapter = false;
        } else {
            isSameAsBackgroundChapter = true;
            if (ECApplication.getInstance().getAliListenPlayer() != null) {

                MediaInfo aliyunMediaInfo = ECApplication.getInstance().getAliListenPlayer().getMediaInfo();
                if (aliyunMediaInfo != null) {
                    this.seekBar.setMax(aliyunMediaInfo.getDuration());
                }
            }

            playState = ECApplication.getInstance().getPlayState();
            // The saved pause position is shown, because no position broadcasts arrive while paused.
            if (playState == IPlayer.paused) {
                long pos = ECApplication.getInstance().getPausePos();
                String duration = com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(pos) + "/" + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(Math.round(seekBar.getMax()));
                this.seekBar.setTimeText(duration);
                this.seekBar.setProgress(pos);
            }
            updatePlayButtonIcon();

        }


        // The spinner shows only when a new chapter has to load. For the chapter already playing
        // it stays hidden and the seek bar keeps the values set above.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_play);
        if (isSameAsBackgroundChapter) {
            bufferIcon.setAnimation(null);
            bufferIcon.setVisibility(View.GONE);

        } else {
            bufferIcon.setAnimation(rotateAnimation);
            bufferIcon.setVisibility(View.VISIBLE);
            seekBar.setProgress(0);
        }

        // One receiver handles every service action listed below. Android 13 and above take the
        // RECEIVER_NOT_EXPORTED flag. Older versions get an app-specific permission string that
        // senders must hold.
        receiver = new PlayControlReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("to_activity_play_operate_start_listen");
        filter.addAction("to_activity_play_operate_pause_listen");
        filter.addAction("to_activity_play_operate_last_listen");
        filter.addAction("to_activity_play_operate_next_listen");
        filter.addAction("to_activity_play_operate_cur_poi_listen");
        filter.addAction("to_activity_play_operate_prepare_listen");
        filter.addAction("to_activity_play_state_listen");
        filter.addAction("to_activity_play_loading_begin_listen");
        filter.addAction("to_activity_play_operate_end_listen");
        filter.addAction("to_activity_play_complete_listen");
        filter.addAction("to_activity_play_lock_listen");
        filter.addAction("to_activity_play_error_listen");
        filter.addAction("show_integral_ward_listen");

        filter.addAction("to_activity_study_time_listen");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        isActivityDestroyed = false;

    }


    /**
     * Binds every view field from the layout. It must run before bindListeners and before
     * StatusLayoutHelper, because both dereference these fields.
     */
    private void findViews() {
        this.rootView = findViewById(R.id.root_view);
        this.backButton = findViewById(R.id.iv_back);
        this.titleText = findViewById(R.id.tv_title);
        this.coverImage = findViewById(R.id.riv_icon);
        this.commentCountText = findViewById(R.id.tv_mp3_listen_comment_num);
        this.commentLayout = findViewById(R.id.ll_listen_comment);
        this.timerLayout = findViewById(R.id.ll_listen_timer);
        this.shareLayout = findViewById(R.id.ll_listen_share);
        this.playLayout = findViewById(R.id.ll_play);
        this.back15Button = findViewById(R.id.iv_mp3_back_15);
        this.seekBar = findViewById(R.id.mp3_seek);
        this.timerCloseText = findViewById(R.id.tv_timer_close);
        this.playTimeLayout = findViewById(R.id.ll_mp3_play_time);
        this.playTimeText = findViewById(R.id.tv_mp3_play_time);
        this.forward15Button = findViewById(R.id.iv_mp3_forward_15);
        this.speedLayout = findViewById(R.id.ll_mp3_speed);
        this.speedText = findViewById(R.id.tv_mp3_speed);
        this.prevButton = findViewById(R.id.iv_mp3_pre);
        this.playButton = findViewById(R.id.iv_mp3_play);
        this.bufferIcon = findViewById(R.id.iv_mp3_buffer);
        this.nextButton = findViewById(R.id.iv_mp3_next);
        this.playListLayout = findViewById(R.id.ll_mp3_list);
        this.downloadLayout = findViewById(R.id.ll_listen_down);
        this.downloadText = findViewById(R.id.tv_down);
        this.downloadIcon = findViewById(R.id.iv_down);
    }


    /**
     * Shows loading and resets the time label to zero over zero. Online, it asks the view model
     * for the chapter's play data and details, and both answers arrive in loadSuccess. Offline,
     * and only while playList is still empty, it starts the service if it is not running and
     * builds the list from the course's downloads.
     */
    private void loadPlayData() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        if (seekBar != null) {
            String duration = com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(0L) + "/ " + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(0L);
            this.seekBar.setTimeText(duration);
        }
        if (NetworkUtils2.isNetworkConnected()) {
            if (mViewModel != null) {

                mViewModel.getChapterPlayListen(ECApplication.getInstance().getToken(), chapterId + "");
                mViewModel.getChapterDetailsInfoListen(chapterId + "", ECApplication.getInstance().getToken());
            }


        } else {
            // The offline list is built once. A later reload, for example from a lock broadcast,
            // keeps the existing list and skips the download query.
            if (playList.size() == 0) {
                if (!ServiceUtils.isServiceRunning(this, BackgroundPlayMp3ListenService.class.getName())) {
                    startListenService();
                }
                // courseId falls back to -1 when the intent lacks it, and the download query then
                // runs for course "-1".
                courseId = getIntent().getIntExtra("courseId", -1);
                LogUtils.logDebug("mCourseId  =====   " + courseId);
                loadDownloadedChapters(courseId + "");

            }

        }

    }


    /**
     * chapterId is -1 when the intent has no "id". The background id is read here, before
     * loadSuccess overwrites ECApplication's value with chapterId, so onCreate can still compare
     * the two.
     */
    private void readIntentExtras() {
        this.chapterId = getIntent().getIntExtra("id", -1);
        this.backgroundChapterId = ECApplication.getInstance().getBackgroundChapterId();
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(this);
        this.commentLayout.setOnClickListener(this);
        this.timerLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        this.back15Button.setOnClickListener(this);
        this.forward15Button.setOnClickListener(this);
        this.speedLayout.setOnClickListener(this);
        this.prevButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.playListLayout.setOnClickListener(this);
        this.downloadLayout.setOnClickListener(this);
        // Dragging only updates the label and currentPosition on this screen. The service is told
        // to seek once, on release, with the position in milliseconds under "pro".
        this.seekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {
            @Override
            public void onProgressChanged(MP3SeekBar seekBar, float progress, boolean fromUser) {
                // Progress arrives as a float and is rounded to whole milliseconds before
                // formatting, so 61499.6 becomes 61500.
                long pos = Math.round(progress);
                currentPosition = pos;
                long max = Math.round(seekBar.getMax());
                String duration = com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(pos) + "/" + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(max);
                BackgroundPlayMP3ListenActivity.this.seekBar.setTimeText(duration);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar seekBar) {
                isUserSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(MP3SeekBar seekBar) {
                isUserSeeking = false;
                long currentProgress = Math.round(seekBar.getProgress());
                Intent intent = new Intent();
                intent.setAction("to_service_play_operate_seek_poi_listen");
                intent.putExtra("pro", currentProgress);
                sendBroadcast(intent);
            }
        });
    }

    /**
     * One Intent is made up front. The branches that broadcast reuse it, and so do the speed
     * callback and the list callback, which capture it.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                // The slide-down exit animation is set right after finish so it applies to this
                // closing transition.
                overridePendingTransition(0, R.anim.out_from_bottom);
                break;

            // playDirection must be set before the call, because switchToNextChapter reads it to
            // choose the step.
            case R.id.iv_mp3_pre:
                playDirection = 2;
                playPrevious();
                break;

            case R.id.iv_mp3_play:
                updatePlaybackState();
                break;

            case R.id.iv_mp3_next:
                playDirection = 1;
                playNext();
                break;
            case R.id.ll_listen_comment:
                if (NetworkUtils2.isNetworkConnected()) {
                    ActivityNavigator.startClassDetailsCommentListen(BackgroundPlayMP3ListenActivity.this, chapterId);

                } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                }
                break;
            // Checks for the chapter at playIndex run in this order: already stored, downloading
            // (downing == 1), then start a new download. The downing flag is set after the
            // request, so a second tap shows a toast instead of queuing a duplicate.
            case R.id.ll_listen_down:
                if (NetworkUtils2.isNetworkConnected()) {
                    if (playList.size() > 0 && playList.get(playIndex) != null) {
                        if (AppDataDao.getInstance().hasDownloadByListenChapterId(playList.get(playIndex).getId())) {
                            ToastUtil.showShortToast("您已经下载了");
                        } else if (playList.get(playIndex).getDowning() == 1) {
                            ToastUtil.showShortToast("此章节正在下载");
                        } else {
                            downloadChapterWithPermission(playList.get(playIndex));
                            playList.get(playIndex).setDowning(1);
                        }
                    }
                } else {
                    ToastUtil.showShortToast("暂无网络");
                }
                break;
            // A new popup is built on every tap and restored to the last selection before it is
            // shown.
            case R.id.ll_listen_timer:
                showTimerPicker();
                timerDialog.setTimerItem(timerSelection, selectedTimer);
                timerDialog.showBottom(R.layout.activity_background_play_mp3);
                break;
            case R.id.ll_listen_share:
                if (NetworkUtils2.isNetworkConnected()) {
                    shareCourse();

                } else {
                    ToastUtil.showShortToast(getString(R.string.no_net));
                }

                break;
            // currentPosition is moved by 15000 ms here as well. The service performs the actual
            // jump, and later position broadcasts overwrite this local value.
            case R.id.iv_mp3_back_15:
                currentPosition = currentPosition - 15000;

                intent.setAction("to_service_play_operate_last_15s_listen");
                this.sendBroadcast(intent);
                break;

            case R.id.iv_mp3_forward_15:
                currentPosition = currentPosition + 15000;

                intent.setAction("to_service_play_operate_next_15s_listen");
                this.sendBroadcast(intent);
                break;

            // Before the list opens, playIndex is pointed at chapterId again and that row gets the
            // current percentage. A lock broadcast can change chapterId without touching
            // playIndex.
            case R.id.ll_mp3_list:

                if (playList != null && playList.size() > 0 && playList.size() > playIndex) {
                    for (int i = 0; i < playList.size(); i++) {
                        if (chapterId == playList.get(i).getId()) {
                            playIndex = i;
                            playList.get(i).setCurrentPlan(playProgressPercent);
                        }
                    }

                }


                // The popup callbacks below handle picking a chapter, downloading one or a
                // selection, reversing the order, and refresh or load-more.
                playListDialog = new PlayChapterPopup(BackgroundPlayMP3ListenActivity.this, playList, playIndex, 0, 100, new PlayChapterPopup.PlayListListener() {
                    // A chapter whose path contains neither "mp3" nor "MP3" counts as video: the
                    // video screen opens and this one finishes. An audio chapter is requested from
                    // the server when online, or played from its local file when offline. In both
                    // cases study time is uploaded and the position is saved in seconds.
                    @Override
                    public void onItemPlay(int position) {

                        LogUtils.logDebug("  playListData.get(0).getChapterName()   ===  " + playList.get(0).getChapterName());
                        // A picked chapter may seek to its server resume point and is never
                        // treated as the chapter already playing.
                        needSeekToVideoTime = true;
                        isSameAsBackgroundChapter = false;
                        if (playList.size() > 0 && playList.size() > playIndex) {
                            if (!playList.get(position).getVideopath().contains("mp3") && !playList.get(position).getVideopath().contains("MP3")) {
                                playIndex = position;
                                chapterId = playList.get(position).getId();
                                ActivityNavigator.startClassDetailVideoListen(BackgroundPlayMP3ListenActivity.this, chapterId);
                                finish();
                            } else {
                                if (NetworkUtils2.isNetworkConnected()) {
                                    if (mViewModel != null) {
                                        mViewModel.getChapterPlayListen(ECApplication.getInstance().getToken(), playList.get(position).getId() + "");
                                        mViewModel.getChapterDetailsInfoListen(playList.get(position).getId() + "", ECApplication.getInstance().getToken());
                                        playIndex = position;
                                        chapterId = playList.get(position).getId();
                                    }

                                } else {
                                    playIndex = position;
                                    chapterId = playList.get(position).getId();
                                    playLocalChapter();
                                }

                            }
                            intent.setAction("up_load_studay_time_listen");
                            sendBroadcast(intent);
                            AppPreferences.setPlayTime(BackgroundPlayMP3ListenActivity.this, (int) Math.floor(currentPosition / 1000));

                            // The new index is shared through ECApplication under play position.
                            ECApplication.getInstance().setPlayPoi(playIndex);

                        }


                    }

                    // Same checks as the main download button, except that stored downloads are
                    // looked up by class id rather than by listen chapter id.
                    @Override
                    public void onItemDownload(int position) {
                        if (NetworkUtils2.isNetworkConnected()) {
                            if (playList.size() > 0 && playList.get(position) != null) {
                                if (AppDataDao.getInstance().hasDownloadByClassId(playList.get(position).getId())) {
                                    ToastUtil.showShortToast("您已经下载了");
                                } else {
                                    if (playList.get(position).getDowning() == 1) {
                                        ToastUtil.showShortToast("此章节正在下载");
                                    } else {
                                        downloadChapterWithPermission(playList.get(position));
                                        playList.get(position).setDowning(1);
                                    }


                                }
                            }
                        } else {
                            ToastUtil.showShortToast("暂无网络");
                        }
                    }

                    // Reverses playList in place and then finds chapterId again, so playIndex
                    // stays on the same chapter in the new order. In a list of 10, index 2 becomes
                    // 7.
                    @Override
                    public void onJumpToPosition(int position) {

                        if (playList != null && playList.size() > 0) {
                            Collections.reverse(playList);
                            for (int i = 0; i < playList.size(); i++) {
                                if (playList.get(i).getId() == chapterId) {
                                    playIndex = i;
                                    break;
                                }
                            }


                        }

                        // Mode 2 is passed to selectPosition here, and the chapter-list response
                        // passes 1.
                        if (playListDialog != null) {
                            playListDialog.selectPosition(playIndex, 2);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setEnableRefresh(true);
                            refreshLayout.setEnableLoadMore(true);
                        }


                    }

                    // Each selected row is unselected first. Rows already stored only show a
                    // toast, and the others download through the permission path. No downing flag
                    // is set on this path.
                    @Override
                    public void onDownloadSelected(Set<PlayChapterPageListBean.DataBean> selectedSubTopics) {
                        if (NetworkUtils2.isNetworkConnected()) {
                            if (selectedSubTopics != null && selectedSubTopics.size() > 0) {
                                for (PlayChapterPageListBean.DataBean subTopic : selectedSubTopics) {
                                    subTopic.setSelect(false);
                                    if (AppDataDao.getInstance().hasDownloadByListenChapterId(subTopic.getId())) {
                                        ToastUtil.showShortToast("您已经下载了" + subTopic.getChapterName());
                                    } else {
                                        downloadChapterWithPermission(subTopic);
                                    }

                                }
                            }
                        } else {
                            ToastUtil.showShortToast("暂无网络");
                        }
                    }

                    @Override
                    public void onDeleteSelected(Set<PlayChapterPageListBean.DataBean> selectedSubTopics) {
                        if (NetworkUtils2.isNetworkConnected()) {
                            if (selectedSubTopics != null && selectedSubTopics.size() > 0) {
                                for (PlayChapterPageListBean.DataBean subTopic : selectedSubTopics) {
                                    subTopic.setSelect(false);
                                    if (AppDataDao.getInstance().hasDownloadByListenChapterId(subTopic.getId())) {
                                        ToastUtil.showShortToast("您已经下载了" + subTopic.getChapterName());
                                    } else {
                                        downloadChapterWithPermission(subTopic);
                                    }

                                }
                            }
                        } else {
                            ToastUtil.showShortToast("暂无网络");
                        }
                    }


                    // Keeps the popup's refresh layout so switchToNextChapter can finish it later,
                    // stops both indicators at once, and sets loadDirection to 1 and pageNumber to
                    // 1.
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {

                        BackgroundPlayMP3ListenActivity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;
                        if (BackgroundPlayMP3ListenActivity.this.refreshLayout != null) {
                            BackgroundPlayMP3ListenActivity.this.refreshLayout.finishRefresh();
                            BackgroundPlayMP3ListenActivity.this.refreshLayout.finishLoadMore();
                        }
                        loadDirection = 1;
                        pageNumber = 1;

                    }


                    // Same as refresh, but sets loadDirection to 2 so the next page is appended.
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        BackgroundPlayMP3ListenActivity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;
                        if (BackgroundPlayMP3ListenActivity.this.refreshLayout != null) {
                            BackgroundPlayMP3ListenActivity.this.refreshLayout.finishRefresh();
                            BackgroundPlayMP3ListenActivity.this.refreshLayout.finishLoadMore();
                        }
                        loadDirection = 2;
                        pageNumber = 1;
                    }

                });
                playListDialog.setPlayMode(currentPlayMode);
                playListDialog.showBottom(R.layout.activity_background_play_mp3);
                break;
            // Flag to rate: 0 gives 0.75, 1 gives 1, 2 gives 1.25, 3 gives 1.5, 4 gives 0.5, and
            // any other flag keeps 1. The flag is kept in ECApplication, and the float goes to the
            // service as "speedValue".
            case R.id.ll_mp3_speed:
                speedDialog = new PlaySpeedPopup(BackgroundPlayMP3ListenActivity.this, ECApplication.getInstance().getSpeedPlay(), new PlaySpeedPopup.SpeedListener() {
                    @Override
                    public void onSpeedSelected(TimerBean timer) {
                        ECApplication.getInstance().setSpeedPlay(timer.getFlag());
                        float speed = 1;

                        if (timer.getFlag() == 0) {
                            speed = 0.75f;
                        } else if (timer.getFlag() == 1) {
                            speed = 1;
                        } else if (timer.getFlag() == 2) {
                            speed = 1.25f;
                        } else if (timer.getFlag() == 3) {
                            speed = 1.5f;
                        } else if (timer.getFlag() == 4) {
                            speed = 0.5f;
                        }

                        intent.setAction("to_service_play_speed_listen");
                        intent.putExtra("speedValue", speed);
                        BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                        speedDialog.dismiss();

                    }
                }, 0);
                speedDialog.showBottom(R.layout.activity_background_play_mp3);
                break;

        }

    }


    /**
     * Does nothing unless WeChat is installed. Option 1 sends a web page to a chat, option 2 to
     * the timeline, and any other option opens the poster screen for courseId. The link carries
     * the user id as inviteId along with chapterId. The thumbnail is coverBitmap, which is only
     * set once chapter details have arrived.
     */
    public void shareCourse() {

        if (WeChatHelper.isWeChatInstalled()) {
            SharePopup shareDialog = new SharePopup(BackgroundPlayMP3ListenActivity.this, new SharePopup.ShareListener() {
                @Override
                public void onShareOptionSelected(int type) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = ApiConfig.webHost + "/#/tsMediaPage?inviteId=" + AppDataDao.getInstance().getUserId() + "&id=" + chapterId;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = courseTitle + " 演播者 林一 " + chapterTitle;

                    msg.description = "闭眼也能博览群书，就靠这个听书神器";
                    msg.setThumbImage(coverBitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransactionId("webpage");
                    req.message = msg;
                    if (type == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    } else if (type == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    } else {
                        ActivityNavigator.startSharePosterListenBook(BackgroundPlayMP3ListenActivity.this, courseId + "");
                    }


                }
            });
            shareDialog.setMode(0);
            shareDialog.showBottom(R.layout.activity_background_play_mp3_listen);
        }


    }

    /**
     * The transaction tag is the type followed by the current milliseconds, such as "webpage" plus
     * the millis. A null type gives the millis alone.
     */
    private String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Downloads at once when storage is already granted. Otherwise it asks and downloads only if
     * every requested permission is granted. A permanent denial opens the app's permission
     * settings, and a partial grant or a one-time denial does nothing.
     */
    public void downloadChapterWithPermission(final PlayChapterPageListBean.DataBean classDetailsBean) {
        if (!XXPermissions.isGranted(BackgroundPlayMP3ListenActivity.this, Permission.Group.STORAGE)) {
            XXPermissions.with(BackgroundPlayMP3ListenActivity.this)
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                downloadChapter(classDetailsBean);
                            }


                        }


                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(BackgroundPlayMP3ListenActivity.this, permissions);
                            }
                        }
                    });

        } else {
            downloadChapter(classDetailsBean);
        }

    }


    /**
     * The URL is cdnUrl plus the chapter's path. Chapter metadata is packed into a DownloadBean,
     * turned into JSON and attached as extra1 to the task, which reports to FileDownloadListener.
     * A null or empty path starts nothing and only shows a toast with the chapter's order number.
     */
    public void downloadChapter(final PlayChapterPageListBean.DataBean classDetailsBean) {
        String url = ApiConfig.cdnUrl + classDetailsBean.getVideopath();
        LogUtils.logDebug("mp3 url ====== " + url);
        com.lzy.okserver.OkDownload.getInstance().getTask(url);
        com.lzy.okserver.OkDownload.getInstance().hasTask(url);
        DownloadBean classDetail = new DownloadBean();


        if (classDetailsBean.getVideopath()!=null&&!classDetailsBean.getVideopath().isEmpty()) {


        // The file name is what follows the last "/", so "a/b/c.mp3" gives "c.mp3". With no "/",
        // lastIndexOf returns -1 and the whole path becomes the name.
        int lastIndex = classDetailsBean.getVideopath().lastIndexOf("/");

        String str = classDetailsBean.getVideopath().substring(lastIndex + 1, classDetailsBean.getVideopath().length());
        LogUtils.logDebug("mp3 listen name = " + str);
        classDetail.setListenChapterId(classDetailsBean.getId() + "");
        classDetail.setListenCourseId(classDetailsBean.getCourseId() + "");
        classDetail.setPlayType(1);
        classDetail.setClassTitle(classDetailsBean.getCourseName() + "-" + classDetailsBean.getChapterName());
        classDetail.setDownloadPath(FileUtil.VIDEO_DIR + str);
        classDetail.setUrl(url);
        classDetail.setFileName(str);
        classDetail.setOrderNum(classDetailsBean.getOrderNum());
        classDetail.setSrcCourseId(classDetailsBean.getCourseId()+"");

        // Optional fields are copied only when present. The course images get the cdnUrl prefix,
        // while imgPath is stored as given.
        if (classDetailsBean.getSpeakerEntity() != null && !TextUtils.isEmpty(classDetailsBean.getSpeakerEntity().getSpeakerimage())) {
            classDetail.setSpeakerimage(classDetailsBean.getSpeakerEntity().getSpeakerimage());
        }
        if (classDetailsBean.getSpeakerEntity() != null && !TextUtils.isEmpty(classDetailsBean.getSpeakerEntity().getSpeakername())) {
            classDetail.setSpeakerName(classDetailsBean.getSpeakerEntity().getSpeakername());
        }
        if (!TextUtils.isEmpty(classDetailsBean.getImgPath())) {
            classDetail.setClassImageUrl(classDetailsBean.getImgPath());
        }

        if (!TextUtils.isEmpty(classDetailsBean.getCourseImgUrl())) {
            classDetail.setSrcCourseImageurl(ApiConfig.cdnUrl + classDetailsBean.getCourseImgUrl());
        }

        if (!TextUtils.isEmpty(classDetailsBean.getCourseImgUrlHorizontal())) {
            classDetail.setListenCourseImage(ApiConfig.cdnUrl + classDetailsBean.getCourseImgUrlHorizontal());
        }

        if (!TextUtils.isEmpty(classDetailsBean.getCourseName())) {
            classDetail.setSrcCourseTitle(classDetailsBean.getCourseName());
        }

        if (!TextUtils.isEmpty(classDetailsBean.getChapterDuration())) {
            classDetail.setDuringTime(classDetailsBean.getChapterDuration());
        }

        String json = new Gson().toJson(classDetail);
        ToastUtil.showShortToast("开始下载" + classDetailsBean.getChapterName());


        // The task is keyed by the URL, saved, given the JSON and the file name, and then started.
        com.lzy.okserver.OkDownload.request(url, com.lzy.okgo.OkGo.get(url))
                .save()
                .extra1(json)
                .fileName(str)
                .register(new FileDownloadListener())
                .start();

        } else {
            ToastUtil.showShortToast("第" + classDetailsBean.getOrderNum() + "节不支持下载");
        }


    }


    /**
     * Reads the course's stored downloads on an io thread, sorted with the flag set to true. On
     * the main thread it turns them into list rows, appends them to playList and starts chapterId
     * from its local file.
     */
    private void loadDownloadedChapters(String courseId) {

        io.reactivex.Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<DownloadBean>> emitter) throws Exception {

                List<DownloadBean> downloadedChapters = AppDataDao.getInstance().getDownloadsByListenCourseIdSorted(courseId, true);
                new Gson().toJson(downloadedChapters);

                emitter.onNext(downloadedChapters);

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object downloadeds) throws Exception {
                        bindDownloads((List<DownloadBean>) downloadeds);


                    }

                    public void bindDownloads(List<DownloadBean> downloadeds) throws Exception {
                        List<PlayChapterPageListBean.DataBean> mp3Data = new ArrayList<>();
                        for (int i = 0; i < downloadeds.size(); i++) {
                            PlayChapterPageListBean.DataBean dataBean = new PlayChapterPageListBean.DataBean();
                            PlayChapterPageListBean.SpeakerEntity speakerEntity = new PlayChapterPageListBean.SpeakerEntity();
                            dataBean.setChapterName(downloadeds.get(i).getClassTitle());
                            dataBean.setVideopath(downloadeds.get(i).getDownloadPath());
                            // DownloadBean keeps ids as strings, so they are parsed back to ints
                            // here. Every row gets the courseId argument, not a course id stored
                            // on the download.
                            dataBean.setId(Integer.valueOf(downloadeds.get(i).getListenChapterId()));
                            dataBean.setCourseId(Integer.valueOf(courseId));
                            dataBean.setCourseImgUrl(downloadeds.get(i).getSrcCourseImageurl());
                            dataBean.setConvertFileSize(downloadeds.get(i).getConvertFileSize());
                            speakerEntity.setSpeakerimage(downloadeds.get(i).getSpeakerimage());
                            speakerEntity.setSpeakername(downloadeds.get(i).getSpeakerName());
                            dataBean.setSpeakerEntity(speakerEntity);
                            mp3Data.add(dataBean);
                        }
                        playList.addAll(mp3Data);
                        playLocalChapter();
                    }
                });

    }


    /**
     * Offline, it moves playIndex to chapterId's row and updates the download button, title and
     * cover. A plain thread then waits one second and asks the service to play chapterId locally.
     * The success layout shows right away, before that delayed broadcast goes out.
     */
    private void playLocalChapter() {
        LogUtils.logDebug("playLocal  classId = " + chapterId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playList != null && playList.size() > 0) {
                    for (int i = 0; i < playList.size(); i++) {
                        if (chapterId == Integer.valueOf(playList.get(i).getId())) {
                            if (!NetworkUtils2.isNetworkConnected()) {
                                playIndex = i;
                                boolean downloaded = AppDataDao.getInstance().hasDownloadByListenChapterId(chapterId);
                                updateDownloadButton(downloaded);
                                titleText.setText(playList.get(i).getChapterName());
                                ImageUtils.loadImageThreeFour(BackgroundPlayMP3ListenActivity.this, playList.get(i).getCourseImgUrl(), coverImage);

                            }

                        }

                    }
                }

            }
        });

        // The broadcast carries only the chapter id, so the service has to resolve the local file
        // itself.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_local_listen");
                    intent.putExtra("id", chapterId);

                    BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();


        statusLayoutManager.showSuccessLayout();

    }


    /**
     * Switches the label and icon between the downloaded and not-downloaded looks.
     */
    private void updateDownloadButton(boolean downloaded) {
        if (downloaded) {
            downloadText.setText("已下载");
            downloadIcon.setBackgroundResource(R.drawable.mp3_download_listen_yes);
        } else {
            downloadText.setText("下载");
            downloadIcon.setBackgroundResource(R.drawable.mp3_download_listen);
        }
    }

    /**
     * Runs on the main thread through EventBus. For index 1, the row whose id matches the event's
     * id string gets its downing flag cleared, but only while the popup exists. The button is then
     * refreshed for chapterId and the popup redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent event) {
        if (event.getIndex() == 1) {
            if (playListDialog != null) {
                for (int i = 0; i < playList.size(); i++) {
                    if (playList.get(i).getId() == Integer.valueOf(event.getId())) {
                        playList.get(i).setDowning(0);
                    }
                }
            }


            boolean downloaded = AppDataDao.getInstance().hasDownloadByListenChapterId(chapterId);
            updateDownloadButton(downloaded);
            if (playListDialog != null) {
                playListDialog.refreshAdapter();
            }
        }

    }


    /**
     * Flag 0 turns timing off and clears the stored time. Flag 1 sets open-timer mode, which
     * pauses when the current chapter completes. Flags 6 and 7 set the two- and three-completion
     * modes counted in the receiver. Any other flag whose item is selected starts a countdown of
     * its timerTime and sets the close flag.
     */
    public void showTimerPicker() {
        timerDialog = new TimerPopupWindow(BackgroundPlayMP3ListenActivity.this, new TimerPopupWindow.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(TimerBean selected) {
                selectedTimer = selected;

                if (selected.getFlag() == 0) {
                    ECApplication.getInstance().setOpenTimer(false);
                    if (countdownHelper != null) {
                        countdownHelper.cancel();
                    }
                    ECApplication.getInstance().setTimerTime(0);
                    ECApplication.getInstance().setClose(false);
                    timerCloseText.setText("定时");
                } else if (selected.getFlag() == 1) {
                    if (countdownHelper != null) {
                        countdownHelper.cancel();
                        timerSelection = 0;
                    }


                    timerCloseText.setText("定时");
                    ECApplication.getInstance().setOpenTimer(true);
                    ECApplication.getInstance().setClose(false);


                } else if (selected.getFlag() == 6) {
                    if (countdownHelper != null) {
                        countdownHelper.cancel();
                        timerSelection = 0;
                    }


                    timerCloseText.setText("定时");
                    ECApplication.getInstance().setOpenTimer(false);
                    ECApplication.getInstance().setTwoClose(true);
                    ECApplication.getInstance().setThreeClose(false);
                    ECApplication.getInstance().setClose(false);

                } else if (selected.getFlag() == 7) {
                    if (countdownHelper != null) {
                        countdownHelper.cancel();
                        timerSelection = 0;
                    }


                    timerCloseText.setText("定时");
                    ECApplication.getInstance().setOpenTimer(false);
                    ECApplication.getInstance().setTwoClose(false);
                    ECApplication.getInstance().setThreeClose(true);
                    ECApplication.getInstance().setClose(false);

                } else {
                    if (selected.isSelect()) {
                        startCountdown(selected.getTimerTime());
                        ECApplication.getInstance().setClose(true);
                    }

                }
                timerDialog.dismiss();
            }
        }, 0);

    }

    /**
     * Any running countdown is cancelled first, so at most one exists. Durations of 3000 ms or
     * less start nothing, which makes a call with 0 a plain stop. Ticks come every 1000 ms. When
     * the countdown finishes, the label resets and the service is told to pause.
     */
    public void startCountdown(long duration) {  // 毫秒
        if (countdownHelper != null) {
            countdownHelper.cancel();
        }
        LogUtils.logDebug("startTimer  = " + duration);

        if (duration > 3000) {
            countdownHelper = new CountDownHelper();
            countdownHelper.setTotalTime(duration);
            countdownHelper.setInterval(1000);
            countdownHelper.setCallback(new CountDownHelper.CountDownCallback() {
                @Override
                public void onTick(long remainMillis) {

                    timerRemainingMillis = remainMillis;
                    // Milliseconds are cut down to whole seconds, so 59999 ms shows as 59 seconds.
                    String timeString = TimeUtils.formatSeconds(remainMillis / 1000);

                    if (timerCloseText != null) {
                        timerCloseText.setText(timeString);
                    }
                }

                @Override
                public void onFinish() {
                    timerSelection = 0;
                    if (timerCloseText != null) {
                        timerCloseText.setText("定时");
                    }
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_pause_listen");
                    BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                }
            });
            countdownHelper.start();
        }
    }


    /**
     * Only events with code 1 change the mode. Data 1, 2 and 3 map to sequential, list loop and
     * single loop, and any other int maps to random. The choice is saved to ECApplication.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent event) {
        LogUtils.logDebugWithTag("tag", "event3.type = " + event.getCode());

        if (event.getCode() == 1) {
            if ((int) event.getData() == 1) {
                currentPlayMode = PLAY_MODE_SEQUENTIAL;
            } else if ((int) event.getData() == 2) {
                currentPlayMode = PLAY_MODE_LIST_LOOP;
            } else if ((int) event.getData() == 3) {
                currentPlayMode = PLAY_MODE_SINGLE_LOOP;
            } else {
                currentPlayMode = PLAY_MODE_RANDOM;
            }

            ECApplication.getInstance().setCurrentPlayMode(currentPlayMode);
        }

    }

    /**
     * Prepared and started count as playing, paused and stopped do not. Any other state, such as
     * completion or idle, leaves the icon as it is.
     */
    private void updatePlayButtonIcon() {
        if (playState == IPlayer.started || playState == IPlayer.prepared) {
            playButton.setBackgroundResource(R.drawable.mp3_listen_play);
        } else if (playState == IPlayer.stopped || playState == IPlayer.paused) {
            playButton.setBackgroundResource(R.drawable.mp3_listen_pause);
        }
    }

    /**
     * The direction is not chosen here. The caller sets playDirection to 2, and
     * switchToNextChapter steps back from it. Online, nothing happens if the list is empty, while
     * offline the step always runs.
     */
    public void playPrevious() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (playList != null && playList.size() > 0) {
                switchToNextChapter();
            }
        } else {
            switchToNextChapter();
        }

    }

    /**
     * The caller sets playDirection to 1 first, and switchToNextChapter steps forward. Online, an
     * empty list does nothing.
     */
    public void playNext() {

        if (NetworkUtils2.isNetworkConnected()) {
            if (playList != null && playList.size() > 0) {
                switchToNextChapter();
            }
        } else {
            switchToNextChapter();
        }
    }


    /**
     * Stepping forward at the last index wraps to 0. Otherwise it steps by one,
     * and below 0 it is clamped. For example, size 5 and index 4 stepping forward gives 0; index 0
     * stepping back gives -1, then 0.
     */
    public void switchToNextChapter() {
        Intent intent = new Intent();
        if (playDirection == 1 && playIndex == playList.size() - 1) {
            playIndex = 0;
        } else {
            if (playDirection == 1) {
                playIndex++;
            } else {
                playIndex--;
            }
        }


        if (playIndex < 0) {
            playIndex = 0;
        }
        // Before leaving the chapter, its position is saved in whole seconds and the service is
        // asked to upload study time.
        AppPreferences.setPlayTime(this, (int) Math.floor(currentPosition / 1000));
        intent.setAction("up_load_studay_time_listen");
        sendBroadcast(intent);


        if (playList.size() > 0 && playList.size() > playIndex && playIndex >= 0) {
            // An audio chapter, one whose path contains "mp3" or "MP3", stays on this screen.
            // chapterId takes the new row's id, and the audio comes from the server when online or
            // from the local file when offline.
            if (playList.get(playIndex).getVideopath().contains("mp3") || playList.get(playIndex).getVideopath().contains("MP3")) {
                if (NetworkUtils2.isNetworkConnected()) {
                    if (mViewModel != null) {
                        mViewModel.getChapterPlayListen(ECApplication.getInstance().getToken(), playList.get(playIndex).getId() + "");
                        mViewModel.getChapterDetailsInfoListen(playList.get(playIndex).getId() + "", ECApplication.getInstance().getToken());
                    }
                    chapterId = playList.get(playIndex).getId();


                } else {
                    chapterId = playList.get(playIndex).getId();
                    playLocalChapter();
                }

            } else {
                // A video chapter opens the video screen and this one finishes, and offline the
                // course id is passed as well. playIndex is then moved once more. From 0 it jumps
                // to the last row, so 8 chapters give 7, and otherwise it goes down when
                // isCurrentOrder is true and up when it is false.
                if (NetworkUtils2.isNetworkConnected()) {
                    ActivityNavigator.startClassDetailVideoListen(this, playList.get(playIndex).getId());

                } else {
                    ActivityNavigator.startClassDetailVideoListenCourse(BackgroundPlayMP3ListenActivity.this, playList.get(playIndex).getId(), playList.get(playIndex).getCourseId());
                }
                finish();

                if (playIndex == 0) {
                    playIndex = playList.size() - 1;
                } else {
                    if (ECApplication.getInstance().isCurrentOrder()) {
                        playIndex--;
                    } else {
                        playIndex++;
                    }
                }

            }

        }


        // updatePlaybackState acts on playState as last reported, so a chapter that was started
        // gets a pause sent, and the widgets are refreshed.
        updatePlaybackState();
        // A chapter reached by stepping counts as new and does not seek to its saved point.
        isSameAsBackgroundChapter = false;
        needSeekToVideoTime = false;
        ECApplication.getInstance().setPlayPoi(playIndex);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }


    }

    /**
     * Acts on the last reported playState. Prepared and started send a pause. Paused and stopped
     * resume and also send "background_stop_talkshow_other_listen". Completion requests the chapter
     * again from the server.
     */
    private void updatePlaybackState() {
        Intent intent = new Intent();
        if (playState == IPlayer.started || playState == IPlayer.prepared) {
            playButton.setBackgroundResource(R.drawable.mp3_listen_pause);
            intent.setAction("to_service_play_operate_pause_listen");
            sendBroadcast(intent);

        } else if (playState == IPlayer.stopped || playState == IPlayer.paused) {
            playButton.setBackgroundResource(R.drawable.mp3_listen_play);
            intent.setAction("to_service_play_operate_con_start_listen");
            sendBroadcast(intent);

            // The same Intent is given a new action and sent again, so the resume broadcast goes
            // out before the talk-show stop.
            intent.setAction("background_stop_talkshow_other_listen");
            sendBroadcast(intent);
        } else if (playState == IPlayer.completion) {
            playButton.setBackgroundResource(R.drawable.mp3_listen_pause);
            if (mViewModel != null) {

                mViewModel.getChapterPlayListen(ECApplication.getInstance().getToken(), chapterId + "");
                mViewModel.getChapterDetailsInfoListen(chapterId + "", ECApplication.getInstance().getToken());
            }
        }

        // The widgets are rebuilt only when the shared audio player exists. Both widget providers
        // get the play-control layout.
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ComponentName thisWidget = new ComponentName(this, AkaxOneWidgeProvider.class);

            RemoteViews remoteViews = RemoteViewsHelper.buildPlayControlViews(this, R.layout.akax_one_widget_layout);
            AppWidgetManager.getInstance(this).updateAppWidget(thisWidget, remoteViews);

            ComponentName thisWidget2 = new ComponentName(this, AkaxTwoWidgeProvider.class);
            RemoteViews remoteViews2 = RemoteViewsHelper.buildPlayControlViews(this, R.layout.akax_two_widget_layout);
            AppWidgetManager.getInstance(this).updateAppWidget(thisWidget2, remoteViews2);
        }


    }


    /**
     * Taps on the empty, error and custom status views are ignored.
     */
    @Override
    public void onEmptyChildClick(View emptyChild) {

    }


    @Override
    public void onErrorChildClick(View errorChild) {

    }

    @Override
    public void onCustomerChildClick(View customerChild) {

    }

    /**
     * Asks the view model for the whole chapter list of the course in the given order mode. The
     * response is handled in loadSuccess as a PlayChapterPageListBean.
     */
    public void loadChapterList(String id, String courseId, String title, int page, int mode, int direction) {
        mViewModel.loadPlayChapterPageListAllListen(courseId + "", mode + "");
    }

    /**
     * Both order helpers return 2 when their ECApplication flag is set and 1 when it is not.
     */
    public int getCurrentOrderMode() {
        return ECApplication.getInstance().isCurrentOrder() ? 2 : 1;
    }

    public int getModelOrderMode() {
        return ECApplication.getInstance().isModelOrder() ? 2 : 1;
    }

    /**
     * With an empty keyword the current-order flag decides the mode, otherwise the model-order
     * flag does.
     */
    public int getListRequestMode() {
        return TextUtils.isEmpty(keyword) ? getCurrentOrderMode() : getModelOrderMode();
    }

    private void placeholderSetup() {
    }

    /**
     * On Android 8 and above a service started from here must use startForegroundService, and the
     * service then has to call startForeground itself.
     */
    private void startListenService() {
        Intent intent = new Intent(this, BackgroundPlayMp3ListenService.class);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { // API 26+
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Sorts results by request code. Code 94 carries the chapter's play data, 205 a page of the
     * chapter list, 77 a cloud play URL, and 14 chapter details with the title and cover. Any
     * other code is ignored.
     */
    @Override
    public void loadSuccess(int requestCode, Object object) {
        if (requestCode == 94) {
            this.statusLayoutManager.showSuccessLayout();
            Intent intent = new Intent();


            if (object instanceof ChapterPlayBean) {
                ChapterPlayBean classDetailsBean = (ChapterPlayBean) object;

                if (object instanceof ChapterPlayBean) {
                    courseId = classDetailsBean.getCourseChapterPlay().getCourseId();
                    videoPath = classDetailsBean.getCourseChapterPlay().getVideopath();
                    speakerName = classDetailsBean.getCourseChapterPlay().getSpeakername();
                    commentCountText.setText(classDetailsBean.getCourseChapterPlay().getCommentTotal() + "");

                    // The service hears about a course change only when the course differs from
                    // ECApplication's. ECApplication is updated a few lines below.
                    if (courseId != ECApplication.getInstance().getCourseId()) {
                        intent.setAction("to_service_play_courseid_listen");
                        intent.putExtra("courseId", courseId);
                        BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                    }

                    LogUtils.logDebug("mCourseId  =============   " + courseId);

                    // errCode 0 is the only path that starts playback.
                    if (classDetailsBean != null && classDetailsBean.getErrCode() == 0) {

                        // The chapter list is fetched only while playList is still empty, which in
                        // practice means once per screen.
                        if (mViewModel != null && playList.size() <= 0) {
                            pageNumber = 2;
                            loadChapterList(chapterId + "", courseId + "", keyword, pageNumber, getListRequestMode(), loadDirection);
                        }

                        // A play log is saved only for a chapter this screen starts, not for one
                        // that was already playing.
                        if (!isSameAsBackgroundChapter) {
                            mViewModel.savePlaylogListen(chapterId + "");
                        }

                        // From here on ECApplication names this chapter as the background one, so
                        // reopening the screen for it sets isSameAsBackgroundChapter to true in
                        // onCreate.
                        ECApplication.getInstance().setBackgroundChapterId(chapterId);
                        ECApplication.getInstance().setPlayName(classDetailsBean.getCourseChapterPlay().getChapterName());
                        ECApplication.getInstance().setCourseId(classDetailsBean.getCourseChapterPlay().getCourseId());
                        ECApplication.getInstance().setPlayLogo(classDetailsBean.getCourseChapterPlay().getSpeakerimage());
                        LogUtils.logDebug("BackgroundPlayMp3Service.class.getName() ========= " + ServiceUtils.isServiceRunning(this, BackgroundPlayMp3Service.class.getName()));
                        if (!ServiceUtils.isServiceRunning(this, BackgroundPlayMp3ListenService.class.getName())) {
                            startListenService();
                        }

                        videoTime = classDetailsBean.getCourseChapterPlay().getVideoTime();

                        if (classDetailsBean.getCourseChapterPlay() != null) {
                            ChapterPlayBean.CourseChapterPlayBean detailsBean = classDetailsBean.getCourseChapterPlay();
                            boolean downloaded = AppDataDao.getInstance().hasDownloadByListenChapterId(chapterId);
                            updateDownloadButton(downloaded);
                            // Playback sources are tried in this order. The chapter already
                            // playing is left alone. A downloaded file plays locally after 1 s. A
                            // chapter with a cloud video id first asks for its play URL. Any other
                            // chapter sends its raw path to the service after 1.5 s.
                            if (detailsBean.getVideopath().contains("mp3") || detailsBean.getVideopath().contains("MP3")) {
                                if (!isSameAsBackgroundChapter) {
                                    if (downloaded) {
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    Thread.sleep(1000);
                                                    Intent intent = new Intent();
                                                    intent.setAction("to_service_play_local_listen");
                                                    intent.putExtra("id", chapterId);

                                                    BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }.start();
                                        statusLayoutManager.showSuccessLayout();

                                    } else {
                                        if (detailsBean.getVideoId() != null) {
                                            pendingVideoId = detailsBean.getVideoId();// 阿里视频存储
                                            requestVideoPlayUrl(detailsBean.getVideoId());// 该接口为阿里接口获取路径

                                        } else {

                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    try {
                                                        Thread.sleep(1500);
                                                        Intent intent = new Intent();
                                                        intent.setAction("to_service_play_operate_start_url_listen");
                                                        intent.putExtra("url", detailsBean.getVideopath());

                                                        BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }.start();

                                        }
                                    }

                                } else {
                                    statusLayoutManager.showSuccessLayout();
                                }
                            } else {
                                // Not audio: the video screen opens with chapterId, and
                                // this screen closes.
                                ActivityNavigator.startClassDetailVideoListen(BackgroundPlayMP3ListenActivity.this, chapterId);
                                finish();

                            }


                        }

                    }
                }


            }

        } else if (requestCode == 205) {
            // A page is appended for loadDirection 2 or put in front for 1. playIndex is then
            // found again by chapterId, because inserting in front shifts every index: 20 rows
            // added in front move index 3 to 23.
            PlayChapterPageListBean playChapterPageListBean = (PlayChapterPageListBean) object;

            if (playChapterPageListBean.getErrCode() == 0) {
                if (playChapterPageListBean.getData() != null && playChapterPageListBean.getData().size() > 0) {
                    if (loadDirection == 2) {
                        playList.addAll(playChapterPageListBean.getData());
                    } else if (loadDirection == 1) {
                        playList.addAll(0, playChapterPageListBean.getData());
                    }


                    if (playList != null && playList.size() > 0) {
                        for (int i = 0; i < playList.size(); i++) {
                            if (playList.get(i).getId() == chapterId) {
                                playIndex = i;
                                break;
                            }
                        }

                        ECApplication.getInstance().setPlayPoi(playIndex);
                    }
                    if (playListDialog != null) {
                        playListDialog.selectPosition(playIndex, 1);
                        playListDialog.updateData(playChapterPageListBean.getData(), loadDirection);
                    }


                }
                // The whole list goes to the service even when the page was empty.
                Intent intent = new Intent();
                intent.setAction("background_play_list_listen");
                intent.putExtra("playListData", (Serializable) playList);
                this.sendBroadcast(intent);

                LogUtils.logDebug("PLAY_CHAPTER_PAGE_LIST  = " + playList.size());

                if (pendingPlayNext) {
                    switchToNextChapter();
                    pendingPlayNext = false;
                }
            }

        } else if (requestCode == 77) {


            // Only the first play URL in the response is sent to the service.
            if (object != null && object instanceof VideoPlayUrlBean) {
                VideoPlayUrlBean videoPlayUrlBean = (VideoPlayUrlBean) object;
                if (videoPlayUrlBean != null) {
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_start_ali_listen");
                    intent.putExtra("url", videoPlayUrlBean.getPlayUrlData().get(0).getPlayURL());
                    this.sendBroadcast(intent);
                }


            }


        } else if (requestCode == 14) {
            // Keeps the course and chapter titles for sharing, loads the share thumbnail, shows
            // the cover, refreshes the widgets with the cover, and records chapterId under the
            // widget provider key.
            ChapterDetailsBean chapterDetailsBean = (ChapterDetailsBean) object;
            if (chapterDetailsBean != null) {
                if (chapterDetailsBean.getCourseChapterEntity() != null) {
                    titleText.setText(chapterDetailsBean.getCourseChapterEntity().getWfCourseInfoEntity().getCoursename() + "-" +
                            chapterDetailsBean.getCourseChapterEntity().getChaptername());
                    courseTitle = chapterDetailsBean.getCourseChapterEntity().getWfCourseInfoEntity().getCoursename();
                    chapterTitle = chapterDetailsBean.getCourseChapterEntity().getChaptername();


                    coverBitmap = KeyboardUtils2.loadBitmap(ApiConfig.cdnUrl + chapterDetailsBean.getCourseChapterEntity().getWfCourseInfoEntity().getCourseimgurl(), this);

                    ImageUtils.loadImageThreeFour(this, chapterDetailsBean.getCourseChapterEntity().getWfCourseInfoEntity().getCourseimgurl(), coverImage);
                    loadCoverAndWidgets(ApiConfig.cdnUrl + chapterDetailsBean.getCourseChapterEntity().getWfCourseInfoEntity().getCourseimgurl());
                }
                MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIdKey, chapterId);
            }


        }
    }


    /**
     * Loads the cover on an io thread. On the main thread a plain thread waits 1.2 s, then pushes
     * courseTitle and the bitmap to both widget providers and stores both under the widget
     * provider keys in MMKV, with the bitmap as a string.
     */
    public void loadCoverAndWidgets(String imgUrl) {
        LogUtils.logDebug("activity imgUrl ======== " + imgUrl);
        io.reactivex.Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap resource;

                try {
                    // Glide's get() blocks until the 150x150 center-cropped bitmap is ready, which
                    // is why this runs on the io scheduler.
                    resource = com.bumptech.glide.Glide.with(BackgroundPlayMP3ListenActivity.this).load(imgUrl).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();

                } catch (Exception ex) {

                    ex.printStackTrace();
                    // Any load error falls back to the app icon scaled to the same 150x150, so the
                    // widgets always get an image.
                    Bitmap b = BitmapFactory.decodeResource(BackgroundPlayMP3ListenActivity.this.getResources(), R.mipmap.app_icon);
                    resource = Bitmap.createScaledBitmap(b, 150, 150, true);
                }

                e.onNext(resource);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).share().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                Bitmap b = (Bitmap) object;
                LogUtils.logDebug("activity  b ======== " + b);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1200);
                            ComponentName thisWidget = new ComponentName(BackgroundPlayMP3ListenActivity.this, AkaxOneWidgeProvider.class);

                            RemoteViews remoteViews = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMP3ListenActivity.this, R.layout.akax_one_widget_layout, courseTitle, b);
                            AppWidgetManager.getInstance(BackgroundPlayMP3ListenActivity.this).updateAppWidget(thisWidget, remoteViews);

                            ComponentName thisWidget2 = new ComponentName(BackgroundPlayMP3ListenActivity.this, AkaxTwoWidgeProvider.class);
                            RemoteViews remoteViews2 = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMP3ListenActivity.this, R.layout.akax_two_widget_layout, courseTitle, b);
                            AppWidgetManager.getInstance(BackgroundPlayMP3ListenActivity.this).updateAppWidget(thisWidget2, remoteViews2);

                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogoKey, BitmapUtils.bitmapToString(b));
                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderTitleKey, courseTitle);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }.start();

            }
        });


    }


    /**
     * The response arrives in loadSuccess as a VideoPlayUrlBean.
     */
    private void requestVideoPlayUrl(String videoId) {
        mViewModel.GetVideoPlayUrlListen(ECApplication.getInstance().getToken(), videoId);
    }

    /**
     * Any failure just leaves the loading state for the content layout. No error layout or message
     * is shown.
     */
    @Override
    public void loadFailure(int requestCode, String errMsg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showSuccessLayout();
        }
    }

    /**
     * Reaches by reflection through WebView's mWebViewCore and mBrowserFrame to the static
     * sConfigCallback and sets its mWindowManager. If the callback is null it returns early. Any
     * missing field or access error is swallowed, so where these internals do not exist the call
     * does nothing.
     */
    public void replaceWebViewWindowManager(final WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            Class<?> mWebViewCoreClass = field.getType();
            field = mWebViewCoreClass.getDeclaredField("mBrowserFrame");
            Class<?> mBrowserFrameClass = field.getType();
            field = mBrowserFrameClass.getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);
            if (null == configCallback) {
                return;
            }
            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception ex) {
        }

    }

    /**
     * Registered in onCreate without a handler, so onReceive runs on the main thread. Several
     * registered actions are accepted and ignored.
     */
    private class PlayControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            switch (intent.getAction()) {
                case "to_activity_play_operate_start_listen":
                    break;
                case "to_activity_play_operate_pause_listen":
                    updatePlayButtonIcon();
                    break;

                // Stop rules are checked before advancing. Open-timer mode pauses after this
                // chapter and clears the background chapter id. The two- and three-completion
                // modes count in ECApplication.currentInt and pause when it reaches 2 or 3,
                // resetting it to 0. Only if none of them stops does the next chapter get chosen.
                case "to_activity_play_complete_listen":

                    needSeekToVideoTime = false;
                    isSameAsBackgroundChapter = false;

                    if (ECApplication.getInstance().isOpenTimer()) {
                        playButton.setBackgroundResource(R.drawable.mp3_listen_play);
                        // The received Intent is given a new action and sent back to the service
                        // as a pause.
                        intent.setAction("to_service_play_operate_pause_listen");
                        sendBroadcast(intent);
                        ECApplication.getInstance().setBackgroundChapterId(0);
                        return;
                    }
                    if (ECApplication.getInstance().isTwoClose()) {

                        ECApplication.getInstance().currentInt++;

                        LogUtils.logDebug("ECApplication.i().currentInt222 activity  ====  " + ECApplication.getInstance().currentInt);
                        if (ECApplication.getInstance().currentInt == 2) {
                            ECApplication.getInstance().setBackgroundChapterId(0);
                            playButton.setBackgroundResource(R.drawable.mp3_listen_play);
                            ECApplication.getInstance().currentInt = 0;
                            intent.setAction("to_service_play_operate_pause_listen");
                            sendBroadcast(intent);
                            return;
                        }

                    }
                    if (ECApplication.getInstance().isThreeClose()) {
                        ECApplication.getInstance().currentInt++;
                        LogUtils.logDebug("ECApplication.i().currentInt333 activity  ====  " + ECApplication.getInstance().currentInt);
                        if (ECApplication.getInstance().currentInt == 3) {
                            ECApplication.getInstance().setBackgroundChapterId(0);
                            playButton.setBackgroundResource(R.drawable.mp3_listen_play);
                            ECApplication.getInstance().currentInt = 0;
                            intent.setAction("to_service_play_operate_pause_listen");
                            sendBroadcast(intent);
                            return;
                        }

                    }


                    if (playList.size() > 0 && playList.size() > playIndex && playIndex > 0) {

                        for (int i = 0; i < playList.size(); i++) {
                            if (chapterId == playList.get(i).getId()) {
                                playList.get(i).setCurrentPlan(playProgressPercent);
                            }
                        }

                    }

                    // After 1 s on a plain thread, playIndex moves by play mode. Sequential steps
                    // forward and stops at the last chapter, list loop steps forward and wraps the
                    // last index to 0, and single loop and random keep the index. The chapter at
                    // playIndex is then requested from the server.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(1000);
                                if (currentPlayMode == PLAY_MODE_SEQUENTIAL) {
                                    if (playList != null && playList.size() > 0) {
                                        if (playIndex == playList.size() - 1) {
                                            intent.setAction("to_service_play_operate_pause_listen");
                                            intent.setAction("to_service_play_operate_seek_poi_listen");
                                            intent.setAction("up_load_studay_time_listen");
                                            intent.putExtra("pro", 0);
                                            BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                                            return;
                                        } else {
                                            playIndex++;
                                        }
                                    }
                                } else if (currentPlayMode == PLAY_MODE_LIST_LOOP) {
                                    if (playList != null && playList.size() > 0) {
                                        if (playIndex == playList.size() - 1) {
                                            playIndex = 0;
                                        } else {
                                            playIndex++;
                                        }
                                    }
                                } else if (currentPlayMode == PLAY_MODE_SINGLE_LOOP) {
                                    // 单曲循环：不切换章节
                                }

                                intent.setAction("up_load_studay_time_listen");
                                sendBroadcast(intent);


                                if (playList.size() > 0 && playList.size() > playIndex) {

                                    if (playIndex < 0) {
                                        playIndex = 0;
                                    }


                                    // chapterId follows the new index, so loadSuccess treats the
                                    // response as the chapter to play.
                                    chapterId = playList.get(playIndex).getId();

                                    if (mViewModel != null) {
                                        mViewModel.getChapterPlayListen(ECApplication.getInstance().getToken(), playList.get(playIndex).getId() + "");
                                        mViewModel.getChapterDetailsInfoListen(playList.get(playIndex).getId() + "", ECApplication.getInstance().getToken());
                                    }
                                }

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                    break;
                case "to_activity_play_state_listen":
                    // newState is 0 when the extra is missing.
                    playState = intent.getIntExtra("newState", 0);
                    updatePlayButtonIcon();
                    break;
                // Positions are ignored during a drag, after completion and while paused. Each one
                // is kept as the shared pause position. The percentage divides by the rounded max,
                // so 45000 of 180000 ms gives 25.
                case "to_activity_play_operate_cur_poi_listen":
                    //实时更新播放位置
                    if (seekBar != null&&!isUserSeeking && playState != IPlayer.completion && playState != IPlayer.paused) {
                        currentPosition = intent.getLongExtra("mCurrentPosition", 0);
                        String duration = com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(currentPosition) + "/" + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(Math.round(seekBar.getMax()));
                        seekBar.setTimeText(duration);
                        seekBar.setProgress(currentPosition);
                        ECApplication.getInstance().setPausePos(currentPosition);
                        playProgressPercent = Math.round(((float) currentPosition / (float) Math.round(seekBar.getMax())) * 100);
                    }


                    break;

                case "to_activity_play_error_listen":
                    break;


                // Next and previous requests from the service take the same path as the on-screen
                // buttons, with playDirection set first.
                case "to_activity_play_operate_next_listen":
                    playDirection = 1;
                    playNext();
                    break;
                case "to_activity_play_operate_last_listen":
                    playDirection = 2;
                    playPrevious();
                    break;
                // Sets the seek bar max to the media duration in ms and hides the spinner. A
                // duration of 0 or less makes it send videoPath again as a URL. If fewer than 6
                // seconds would remain after the resume point, playback seeks to 0. Otherwise it
                // seeks to videoTime only while needSeekToVideoTime is set. For example, 300000 ms
                // with videoTime 296 gives 300 minus 296, which is 4, so playback starts from 0.
                case "to_activity_play_operate_prepare_listen":
                    LogUtils.logDebug("PLAY_OPERATE_PREPARE_LISTEN");
                    MediaInfo mediaInfo = ECApplication.getInstance().getAliListenPlayer().getMediaInfo();
                    seekBar.setMax(mediaInfo.getDuration());
                    String duration = com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(0L) + "/ " + com.gardario.haofangfa.videowidget.view.utils.TimeUtils.formatDuration(mediaInfo.getDuration());
                    seekBar.setTimeText(duration);
                    bufferIcon.setAnimation(null);
                    bufferIcon.setVisibility(View.GONE);
                    if (mediaInfo.getDuration() <= 0) {
                        Intent intent2 = new Intent();
                        intent2.setAction("to_service_play_operate_start_url_listen");
                        intent2.putExtra("url", videoPath);
                        BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent2);
                    }

                    statusLayoutManager.showSuccessLayout();

                    if ((mediaInfo.getDuration() / 1000 - videoTime) < 6) {
                        intent.setAction("to_service_play_operate_seek_poi_listen");
                        intent.putExtra("pro", 0);
                        BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                        LogUtils.logDebug("(mAliyunMediaInfo.getDuration() /1000 - mVideoTime ) = " + (mediaInfo.getDuration() / 1000 - videoTime));
                    } else {
                        LogUtils.logDebug("mVideoTime = " + videoTime);


                        if (needSeekToVideoTime) {
                            intent.setAction("to_service_play_operate_seek_poi_listen");
                            intent.putExtra("pro", videoTime * 1000);
                            BackgroundPlayMP3ListenActivity.this.sendBroadcast(intent);
                        }
                    }


                    break;
                case "to_activity_play_loading_begin_listen":
                    if (bufferIcon != null && rotateAnimation != null) {
                        bufferIcon.setAnimation(rotateAnimation);
                        bufferIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                case "to_activity_play_operate_end_listen":
                    if (bufferIcon != null) {
                        bufferIcon.setAnimation(null);
                        bufferIcon.setVisibility(View.GONE);
                    }
                    break;
                case "to_activity_play_lock_listen":


                    // The lock broadcast names the chapter now playing. It is compared against the
                    // chapter shown now, then the screen reloads for that chapter.
                    int id = intent.getIntExtra("id", 0);
                    LogUtils.logDebug("id  lock  = " + id);

                    if (chapterId != id) {
                        isSameAsBackgroundChapter = false;
                    } else {
                        isSameAsBackgroundChapter = true;
                    }
                    chapterId = id;

                    // loadPlayData then requests the named chapter. When it matches the current
                    // one, isSameAsBackgroundChapter is true and loadSuccess does not restart it.
                    loadPlayData();

                    break;
                // Study-time and reward broadcasts are received but change nothing on this screen.
                case "to_activity_study_time_listen":
                    intent.getIntExtra("totalSeconds", 0);
                    break;
                case "show_integral_ward_listen":
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The static flag goes back to false when the screen comes to the front again.
        isActivityDestroyed = false;
    }

    /**
     * Unregisters the receiver and EventBus, clears the reflected WebView window manager, and
     * sends the sleep timer's remaining milliseconds to the service under "timer".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityDestroyed = true;
        if (receiver != null) {

            unregisterReceiver(receiver);
        }

        replaceWebViewWindowManager(null);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this); // EventBus取消注册

        Intent intent = new Intent();
        intent.setAction("background_start_time_listen");
        intent.putExtra("timer", timerRemainingMillis);
        this.sendBroadcast(intent);

    }

    /**
     * 请求将应用加入电池优化白名单
     */
    public void requestIgnoreBatteryOptimization() {

        // Opens the system request to exempt this package. The intent needs the "package:" data
        // URI, and a missing handler or permission problem is caught and only logged.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isIgnoringBatteryOptimization() {
        // This is an API 23 call, and onCreate only reaches it on Android M and above. A missing
        // PowerManager counts as not exempt.
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(getPackageName());
    }


    /**
     * Asks only when the app is not yet exempt, so the request comes back on each onCreate until
     * the user allows it.
     */
    private void checkBatteryOptimization() {

        try {
            if (!isIgnoringBatteryOptimization()) {
                requestIgnoreBatteryOptimization();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }

    }


}
