/*
 * Plays one course chapter as audio in an Mp3PlayerView and drives a custom seek bar, a sleep
 * timer, a chapter list, downloads, favourites and the chapter task. onCreate reads the chapter id
 * from the intent and asks the view model for play info. loadSuccess then branches on the request
 * id. Play info (94) picks a source, which is a downloaded file, a direct path or a play URL
 * fetched as request 77, and then calls startPlayer; it also asks for the chapter list (56). The
 * chapter list fills chapterListBean and chapterIds, and previous, next, list clicks and
 * auto-completion all index into them through chapterIndex. While playing, a one-second timer
 * counts seconds into totalPlaySeconds, and saveStudyTime reports and clears that count on chapter
 * changes and on destroy.
 */
package com.gardario.haofangfa.view.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.EventBusPlayLogBean;
import com.gardario.haofangfa.bean.EventBusStudayTimeBean;
import com.gardario.haofangfa.bean.SimpleBean;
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
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.Mp3PlayerView;
import com.gardario.haofangfa.widget.popupwindow.PlayListPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.PlaySpeedPopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkShowMemberGoodFaMP3Activity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    /**
     * Set true in onStart and false in onStop; the home-key receiver is the only reader.
     */
    private boolean inBackground;
    private LinearLayout playTimeLayout;
    private MP3SeekBar seekBar;
    private TextView playTimeText;
    private ImageView backIcon;
    private ImageView shareIcon;
    /**
     * True while the user drags the seek bar, between onStartTrackingTouch and
     * onStopTrackingTouch; it is public static, so it is one value shared by all instances.
     */
    public static boolean isSeeking;
    private TextView titleText;
    private TextView speakerText;
    private TextView speedText;
    private RoundedImageView coverImage;
    private ClickImageView back15Icon;
    private ClickImageView forward15Icon;
    private LinearLayout timerLayout;
    private ImageView preIcon;
    private ImageView playIcon;
    private ImageView bufferIcon;
    private ImageView nextIcon;
    private LinearLayout chapterListLayout;
    private LinearLayout introLayout;
    private LinearLayout commentLayout;
    private ImageView commentIcon;
    private LinearLayout taskLayout;
    private LinearLayout collectionLayout;
    private ImageView collectionIcon;
    private LinearLayout downloadLayout;
    /**
     * Subscription of the one-second play counter. stopProgressTimer disposes it before each
     * restart, so at most one counter runs.
     */
    public Disposable progressDisposable;
    private TextView timerCloseText;
    private ImageView downloadIcon;
    private TextView downloadText;
    private LinearLayout rootView;
    private StatusLayoutManager pageStateHelper;
    private ImageView seeClassIcon;
    private TextView studyText;
    private TextView commentCountText;

    /**
     * Chapter list from request 56. It stays null until that response arrives, which is why the
     * list, previous, next and auto-complete paths all check it first.
     */
    private CourseChapterListBean1 chapterListBean;

    private TimerPopupWindow timerPopup;
    /**
     * Changed only by togglePlayPause; public static like isSeeking.
     */
    public static boolean isPlaying;
    private LoadingDialog loadingDialog;
    /**
     * The running sleep countdown. It is cancelled before a new one replaces it and again in
     * onDestroy.
     */
    private CountDownHelper countDownHelper;

    private Mp3PlayerView playerView;
    private ObjectAnimator rotateAnimator;
    private Animation rotateAnimation;
    /**
     * Stored when a play URL is requested; nothing else in this class reads it.
     */
    private String currentVideoId;

    private PlayListPopupWindow chapterPopup;
    private PlaySpeedPopup speedPopup;
    /**
     * Seconds spent in the playing state since the last report. saveStudyTime and the study-time
     * event reset it to 0.
     */
    public int totalPlaySeconds = 0;

    /**
     * Last choice made in the timer popup. It is handed back to each new popup so the popup can
     * show the current selection.
     */
    private TimerBean timerBean;
    /**
     * Counts playing seconds and is never reset in this class, so savePlaylog fires once per
     * activity, at the tenth playing second.
     */
    private int reportCounter = 0;

    /**
     * 当前播放位置（毫秒）
     */
    private long playPositionMs;

    /**
     * Taken from request 94. onPrepared uses it to choose where playback starts.
     */
    private int videoTime;//记录的播放位置（秒）
    private int memberVipType;//会员等级

    /**
     * Chapter ids in list order, matching getCourseChapterList() by index. Every chapter-list
     * response appends to it.
     */
    private List<Integer> chapterIds = new ArrayList<>();

    /**
     * Position of the current chapter in the list. It starts from the intent extra "position" (-1
     * if missing) and is reset by matching classId when the list arrives.
     */
    private int chapterIndex;//课程的节
    /**
     * Id of the chapter now shown. It is sent with play info, study time, collection, task and
     * comment requests, and it changes when a chapter is switched in place.
     */
    private int classId = -1;
    private int courseId;

    /**
     * Builds a new TimerPopupWindow on each timer click. Flag 0 clears every timer. Flag 1 cancels
     * any countdown and sets stopAfterCurrent, so onAutoComplete pauses at the end of the chapter.
     * Any other flag starts a countdown of bean.getTimerTime() milliseconds that ticks once per
     * second and pauses the player when it finishes. The popup is dismissed after every choice.
     */
    public void setupTimerPopup() {
        this.timerPopup = new TimerPopupWindow(TalkShowMemberGoodFaMP3Activity.this, new TimerPopupWindow.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(TimerBean bean) {
                timerBean = bean;
                if (bean.getFlag() == 0) {
                    stopAfterCurrent = false;
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                    }
                    timerCloseText.setText("");
                } else if (bean.getFlag() == 1) {
                    if (countDownHelper != null) {
                        countDownHelper.cancel();
                        // timerSeconds is cleared only when a countdown existed; it is the value
                        // setTimerItem receives.
                        timerSeconds = 0;
                    }
                    timerCloseText.setText("");
                    stopAfterCurrent = true;
                } else {
                    // An entry that is not selected leaves any running countdown untouched.
                    if (bean.isSelect()) {
                        if (countDownHelper != null) {
                            countDownHelper.cancel();
                        }
                        countDownHelper = new CountDownHelper();
                        countDownHelper.setTotalTime(bean.getTimerTime());
                        // Ticks once per second, so the text below changes once per second.
                        countDownHelper.setInterval(1000L);
                        countDownHelper.setCallback(new CountDownHelper.CountDownCallback() {
                            @Override
                            public void onFinish() {
                                timerSeconds = 0;
                                timerCloseText.setText("");
                                if (playerView != null) {
                                    playerView.onVideoPause();
                                }
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Formats the remaining time as mm:ss, padding values under 10.
                                // For example, 125000 ms gives 125 s, which is 2 min 5 s and shows
                                // as "02:05". Minutes are not capped: 90 minutes left shows
                                // "90:00".
                                long totalSecond = millisUntilFinished / 1000;
                                int minute = (int) (totalSecond / 60);//完整分钟
                                int second = (int) (totalSecond % 60);//完整秒数
                                String minuteStr = "";
                                String secondStr = "";
                                if (minute > 0 && minute < 10) {
                                    minuteStr = "0" + minute;
                                } else if (minute == 0) {
                                    minuteStr = "00";
                                } else {
                                    minuteStr = "" + minute;
                                }
                                if (second > 0 && second < 10) {
                                    secondStr = "0" + second;
                                } else if (second == 0) {
                                    secondStr = "00";
                                } else {
                                    secondStr = "" + second;
                                }

                                String time = "" + minuteStr + ":" + secondStr;
                                timerCloseText.setText(time);
                            }
                        });
                        countDownHelper.start();
                    }
                }
                timerPopup.dismiss();
            }
        }, 0);
    }

    /**
     * Passed to the speed popup as the current level; this class never changes it.
     */
    private int speedLevel = 1;
    /**
     * When true, the end of the current chapter pauses playback instead of moving on; the timer
     * popup sets it.
     */
    private boolean stopAfterCurrent = false;
    /**
     * Sent to the timer popup with the last selection; this class only ever assigns 0.
     */
    private int timerSeconds = 0;
    /**
     * Partial wake lock taken in onStart and released in onDestroy. Playback keeps the CPU running
     * while the screen is off.
     */
    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;

    //    播放模式（1~4）
    private int playModeListLoop = 1;
    /**
     * These values match the data of a ResultEvent with code 1, which setPlayStatus maps onto
     * playMode.
     */
    private int playModeSingleLoop = 2;
    private int playModeShuffle = 3;
    private int playModeOnce = 4;
    /**
     * Read in onAutoComplete and passed to the chapter popup. At the last chapter, mode 1 stops
     * and mode 2 wraps to the first chapter; modes 3 and 4 keep the same index.
     */
    private int playMode = playModeSingleLoop;

    /**
     * Order matters. Views must be bound before the status manager wraps rootView and before
     * loadIntentData touches the seek bar. The receiver and EventBus registrations made here are
     * undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_show_member_goodfang_mp3);
        // isIgnoringBatteryOptimizations and the whitelist settings action exist only from API 23
        // (M), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestBatteryWhitelist();
        }
        bindViews();
        pageStateHelper = StatusLayoutHelper.createManager(rootView, this, this);
        bindClickListeners();
        initPlaceholder();

        loadIntentData();
        setupPlayer();
        mViewModel.setUiListener(this);

        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        EventBus.getDefault().register(this);
    }

    /**
     * 加载数据
     */
    private void loadIntentData() {
        // The chapter id defaults to -1 when the extra is missing; the position stays -1 until
        // request 56 corrects it.
        Intent intent = getIntent();
        classId = intent.getIntExtra("", -1);
        chapterIndex = intent.getIntExtra("position", -1);
        LogUtils.logDebug("classId initLayoutInfo= " + classId);
        loadPlayInfo();
        // Sets the download icon from the local download store before any network reply arrives.
        updateDownloadIcon(AppDataDao.getInstance().hasDownloadByClassId(classId));
        // Membership level. Downloads for course 1000 are allowed only at levels 4 and 5.
        memberVipType = AppPreferences.getMemberVipType(this);
    }

    /**
     * 加载播放信息
     */
    private void loadPlayInfo() {
        // The loading state shows until a play source is chosen; playLocalAudio and
        // playRemoteAudio switch to the success layout.
        pageStateHelper.showLoading();
        seekBar.setTimeText(TimeUtils.formatDuration(0L) + "/ " + TimeUtils.formatDuration(0L));
        if (mViewModel != null) {
            // Request 94. Its reply is handled in loadSuccess.
            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + classId);
        }
    }

    private void bindViews() {
        this.playTimeText = findViewById(R.id.tv_mp3_play_time);
        this.playTimeLayout = findViewById(R.id.ll_mp3_play_time);
        this.seekBar = findViewById(R.id.mp3_seek);
        this.backIcon = findViewById(R.id.iv_mp3_back);
        this.shareIcon = findViewById(R.id.iv_mp3_share);
        this.titleText = findViewById(R.id.tv_mp3_title);
        this.speakerText = findViewById(R.id.tv_mp3_speak);
        this.speedText = findViewById(R.id.tv_mp3_speed);
        this.coverImage = findViewById(R.id.iv_mp3_fang);
        this.back15Icon = findViewById(R.id.iv_mp3_back_15);
        this.forward15Icon = findViewById(R.id.iv_mp3_forward_15);
        this.timerLayout = findViewById(R.id.ll_mp3_timer);
        this.preIcon = findViewById(R.id.iv_mp3_pre);
        this.playIcon = findViewById(R.id.iv_mp3_play);
        this.bufferIcon = findViewById(R.id.iv_mp3_buffer);
        this.nextIcon = findViewById(R.id.iv_mp3_next);
        this.chapterListLayout = findViewById(R.id.ll_mp3_list);
        this.introLayout = findViewById(R.id.ll_mp3_introuce);
        this.commentLayout = findViewById(R.id.ll_mp3_comment);
        this.commentIcon = findViewById(R.id.iv_mp3_comment);
        this.taskLayout = findViewById(R.id.ll_mp3_task);
        this.collectionLayout = findViewById(R.id.ll_mp3_collection);
        this.collectionIcon = findViewById(R.id.iv_mp3_collection);
        this.downloadLayout = findViewById(R.id.ll_mp3_download);
        this.timerCloseText = findViewById(R.id.tc_member_mp3_timer_close);
        commentCountText = findViewById(R.id.tv_mp3_comment);
        downloadIcon = findViewById(R.id.iv_mp3_download);
        downloadText = findViewById(R.id.tv_mp3_download);
        rootView = findViewById(R.id.root_view);
        seeClassIcon = findViewById(R.id.iv_mp3_see_class);
        studyText = findViewById(R.id.tv_mp3_studay);
        playerView = findViewById(R.id.video_player);

        // Clears the seek bar's default padding so it lines up with the layout edges.
        seekBar.setPadding(0, 0, 0, 0);

        // Cancelable dialog shown while the task request (1002) runs. Both loadSuccess and
        // loadFailure dismiss it for that request.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        loadingDialog.setCancelable(true);
    }

    private void bindClickListeners() {
        backIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        speedText.setOnClickListener(this);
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

    private void setupPlayer() {
        // Spins the cover once every 10 s, restarting each turn at a steady speed with no easing.
        rotateAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//动画无限旋转
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);//动画由头开始
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // The buffer spinner stays visible until onPrepared removes its animation and hides it.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_play);

        bufferIcon.setAnimation(rotateAnimation);
        bufferIcon.setVisibility(View.VISIBLE);
        seekBar.setOnProgressChangedListener(new MP3SeekBar.MP3SeekBarListener() {
            @Override
            public void onProgressChanged(MP3SeekBar bar, float progress, boolean fromUser) {
                // Progress is in milliseconds. It is rounded, stored as the current position and
                // shown as current/total; for example, 61500 of 300000 is shown as the two values
                // formatted by TimeUtils.formatDuration.
                long pro = Math.round(progress);
                playPositionMs = pro;
                long max = Math.round(bar.getMax());

                String curTime = TimeUtils.formatDuration(pro);
                String allTime = TimeUtils.formatDuration(max);
                String playTime = curTime + "/" + allTime;
                seekBar.setTimeText(playTime);
            }

            @Override
            public void onStartTrackingTouch(MP3SeekBar bar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(MP3SeekBar bar) {
                isSeeking = false;
                long currentProgress = Math.round(bar.getProgress());
                LogUtils.logDebug("onStopTrackingTouch  pro = " + currentProgress);
                // Seeking happens only when the finger is lifted, so dragging only moves the thumb
                // and the time text.
                seekBar.setProgress(currentProgress);

                playerView.seekTo(currentProgress);
            }
        });
        // Hands the seek bar and buffer icon to the player view so it can update them during
        // playback.
        playerView.setSeekBarAndIcon(seekBar, bufferIcon);

    }

    /**
     * The label gets the same text in both cases; only the icon drawable shows whether the chapter
     * is downloaded.
     */
    private void updateDownloadIcon(boolean downloaded) {
        if (downloaded) {
            this.downloadText.setText("");
            this.downloadIcon.setBackgroundResource(R.drawable.mp3_download_yes);
        } else {
            this.downloadText.setText("");
            this.downloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
        }
    }

    /**
     * Acts on the player's current state. Playing pauses it, and paused resumes it. Auto-complete
     * re-requests play info for classId, which restarts the chapter through loadSuccess. Any other
     * state, such as preparing or error, is ignored.
     */
    private void togglePlayPause() {
        if (playerView != null) {
            if (playerView.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                playIcon.setBackgroundResource(R.drawable.mp3_play);
                playerView.onVideoPause();
                isPlaying = false;
            } else if (playerView.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
                playIcon.setBackgroundResource(R.drawable.mp3_pause);
                playerView.onVideoResume();
                isPlaying = true;
            } else if (playerView.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                playIcon.setBackgroundResource(R.drawable.mp3_play);
                if (mViewModel != null) {
                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + classId);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mp3_see_class://查看课程
                // Opens the course details for courseId and closes this player.
                ActivityNavigator.startClassDetails(this, 2, 0, courseId);
                finish();
                break;
            case R.id.iv_mp3_share://分享
                // Course id 1000 gets its own branch here, in the see-class icon visibility and in
                // the download gates.
                if (courseId == 1000) {
                    ActivityNavigator.startSharePosterInviteMember(this);
                } else {
                    ActivityNavigator.startSharePosterClassDetail(this, "1", courseId + "");
                }
                break;
            case R.id.iv_mp3_back://返回
                finish();
                overridePendingTransition(0, R.anim.out_from_bottom);
                break;
            case R.id.iv_mp3_back_15://后退15秒
                // Seeks from the last position the seek bar reported; for example, 40000 ms
                // becomes 25000 ms.
                playPositionMs = playPositionMs - 15000;
                if (playerView != null) {
                    playerView.seekTo(playPositionMs);
                }
                break;
            case R.id.iv_mp3_forward_15://前进15秒
                playPositionMs = playPositionMs + 15000;
                if (playerView != null) {
                    playerView.seekTo(playPositionMs);
                }
                break;
            // Needs network and a loaded chapter list. Moves one chapter back, and the first
            // chapter wraps to the last, so with 5 chapters index 0 becomes 4.
            case R.id.iv_mp3_pre://上一节
                if (NetworkUtils2.isNetworkConnected()) {
                    if (chapterListBean != null && chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                        if (chapterIndex == 0) {
                            chapterIndex = chapterListBean.getCourseChapterList().size() - 1;//循环播放 ，等于第一节就显示最后一节
                        } else {
                            chapterIndex = chapterIndex - 1;
                        }
                        // Long division drops the fraction before floor, so 61500 ms is saved as
                        // 61 s.
                        int playTime = (int) Math.floor(playPositionMs / 1000);
                        AppPreferences.setPlayTime(this, playTime);
                        // Reports and clears the played seconds, using the classId of the chapter
                        // being left.
                        saveStudyTime(1, totalPlaySeconds);
                        // Skips the switch when chapterIds does not yet cover the new index.
                        if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                            // This path check decides between opening the video detail screen for
                            // the chapter and loading its play info into this screen.
                            if (!chapterListBean.getCourseChapterList().get(chapterIndex).getVideopath().contains("")
                                    && !chapterListBean.getCourseChapterList().get(chapterIndex).getVideopath().contains("")) {
                                ActivityNavigator.startClassDetailVideo(this, -1, 1, chapterIds.get(chapterIndex), "", chapterIndex);
                                finish();
                                // Moves the index forward again, so the field points back at the
                                // chapter this screen was playing when it closes.
                                if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {
                                    chapterIndex = 0;
                                } else {
                                    chapterIndex = chapterIndex + 1;
                                }
                            } else {
                                if (mViewModel != null) {
                                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + String.valueOf(chapterIds.get(chapterIndex)));
                                }
                                // In-place switch: the new chapter's id becomes classId for later
                                // requests, and the play-info reply (94) restarts the player.
                                classId = chapterIds.get(chapterIndex);
                            }
                        }
                    }
                    // Runs right after the switch request, so it acts on the player state of the
                    // chapter that is still loaded.
                    togglePlayPause();
                } else {
                    ToastUtil.showShortToast("");
                }
                break;
            case R.id.iv_mp3_play://播放暂停
                togglePlayPause();
                break;
            // Mirror of the previous-chapter case: the last chapter wraps to the first, so with 5
            // chapters index 4 becomes 0.
            case R.id.iv_mp3_next://下一节
                if (NetworkUtils2.isNetworkConnected()) {
                    if (chapterListBean != null && chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                        if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {
                            chapterIndex = 0;//循环播放等于最后一节，就显示第一节
                        } else {
                            chapterIndex = chapterIndex + 1;
                        }

                        int playTime = (int) Math.floor(playPositionMs / 1000);
                        AppPreferences.setPlayTime(this, playTime);
                        saveStudyTime(1, totalPlaySeconds);
                        if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                            if (!chapterListBean.getCourseChapterList().get(chapterIndex).getVideopath().contains("")
                                    && !chapterListBean.getCourseChapterList().get(chapterIndex).getVideopath().contains("")) {
                                ActivityNavigator.startClassDetailVideo(this, -1, 1, chapterIds.get(chapterIndex), "", chapterIndex);
                                finish();
                                // Moves the index back again so it matches the chapter this screen
                                // was playing before it closes.
                                if (chapterIndex == 0) {
                                    chapterIndex = chapterListBean.getCourseChapterList().size() - 1;
                                } else {
                                    chapterIndex = chapterIndex - 1;
                                }
                            } else {
                                if (mViewModel != null) {
                                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + String.valueOf(chapterIds.get(chapterIndex)));
                                }
                                classId = chapterIds.get(chapterIndex);
                            }
                        }
                    }
                    togglePlayPause();
                } else {
                    ToastUtil.showShortToast("");
                }
                break;
            case R.id.tv_mp3_speed://倍速
                // Shows the speed popup at the current speedLevel; its selection callback does
                // nothing here.
                this.speedPopup = new PlaySpeedPopup(TalkShowMemberGoodFaMP3Activity.this, this.speedLevel, new PlaySpeedPopup.SpeedListener() {
                    @Override
                    public void onSpeedSelected(TimerBean timerBean) {
                    }
                }, 0);
                this.speedPopup.showBottom(R.layout.activity_talk_show_member_mp3);
                break;
            case R.id.ll_mp3_timer:
                // A fresh popup is built on each click, and the previous selection and
                // timerSeconds are pushed into it before it shows.
                setupTimerPopup();
                this.timerPopup.setTimerItem(this.timerSeconds, this.timerBean);
                this.timerPopup.showBottom(R.layout.activity_talk_show_member_mp3);
                break;
            case R.id.ll_mp3_list://列表
                // The list opens only after request 56 has returned.
                if (this.chapterListBean != null) {
                    this.chapterPopup = new PlayListPopupWindow(this, this.chapterListBean, chapterIndex, 0, new PlayListPopupWindow.OnPlayListListener() {
                        @Override
                        public void onChapterClicked(final int position) {
                            // A tapped chapter either opens the video detail screen or loads in
                            // place, taking the tapped position as chapterIndex and its id as
                            // classId. Both branches then report study time and save the position
                            // in seconds.
                            if (NetworkUtils2.isNetworkConnected()) {
                                if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                                    if (!chapterListBean.getCourseChapterList().get(position).getVideopath().contains("")
                                            && !chapterListBean.getCourseChapterList().get(position).getVideopath().contains("")) {
                                        ActivityNavigator.startClassDetailVideo(TalkShowMemberGoodFaMP3Activity.this, -1, 1, chapterIds.get(position), "", position);
                                        finish();
                                    } else {
                                        if (mViewModel != null) {
                                            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + String.valueOf(chapterIds.get(position)));
                                        }
                                        chapterIndex = position;
                                        classId = chapterIds.get(chapterIndex);
                                    }
                                    // Runs after the branch above, so in the in-place case classId
                                    // is already the tapped chapter's id.
                                    saveStudyTime(1, totalPlaySeconds);
                                    int playTime = (int) Math.floor(playPositionMs / 1000);
                                    AppPreferences.setPlayTime(TalkShowMemberGoodFaMP3Activity.this, playTime);
                                }
                            } else {
                                ToastUtil.showShortToast("");
                            }
                        }

                        @Override
                        public void onChapterLongClicked(int position) {

                            if (NetworkUtils2.isNetworkConnected()) {
                                // Long press downloads one chapter after the same membership gate
                                // as the download button and a check that it is not already stored
                                // locally.
                                if (courseId == 1000 && memberVipType != 4 && memberVipType != 5) {
                                    ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                                    return;
                                }
                                if (chapterListBean != null && chapterListBean.getCourseChapterList().size() > 0
                                        && chapterListBean.getCourseChapterList().get(position) != null) {
                                    if (AppDataDao.getInstance().hasDownloadByClassId(chapterListBean.getCourseChapterList().get(position).getId())) {
                                        ToastUtil.showShortToast("您已经下载了");
                                        return;
                                    } else {
                                        downloadChapter(chapterListBean.getCourseChapterList().get(position));
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("");
                            }
                        }

                        @Override
                        public void onSelectedChaptersSave(Set<CourseChapterListBean1.CourseChapterListBean> chapters) {

                        }

                        @Override
                        public void onSelectedChaptersDownload(Set<CourseChapterListBean1.CourseChapterListBean> chapters) {

                        }

                        @Override
                        public void onPositionChanged(int position) {
                        }
                    });
                    // Lets the popup show the current play mode; changes come back through
                    // ResultEvent code 1.
                    chapterPopup.setPlayMode(playMode);
                    this.chapterPopup.showBottom(R.layout.activity_talk_show_member_mp3);
                }
                break;
            case R.id.ll_mp3_introuce:
                // Opens the test-questions screen for the current chapter.
                ActivityNavigator.startTestQuestions(this, classId, 0);
                break;
            case R.id.ll_mp3_comment:
                ActivityNavigator.startTalkShowMemberMp3Comment(this, classId);
                break;
            case R.id.ll_mp3_task:
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                if (mViewModel != null) {
                    // Request 1002. The reply opens the chapter task or a notice dialog, and the
                    // loading dialog is dismissed on success or failure.
                    mViewModel.loadTaskInfo(classId);
                }
                break;

            case R.id.ll_mp3_collection://收藏
                // Request 31. The reply's collection flag sets the icon.
                mViewModel.addCollection("" + classId, "2");
                break;
            case R.id.ll_mp3_download://下载
                if (NetworkUtils2.isNetworkConnected()) {
                    // Same gate as the long press: course 1000 needs membership level 4 or 5.
                    if (courseId == 1000 && memberVipType != 4 && memberVipType != 5) {
                        ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                        return;
                    }
                    if (chapterListBean != null && chapterListBean.getCourseChapterList().size() > 0
                            && chapterListBean.getCourseChapterList().get(chapterIndex) != null) {
                        // Skips chapters already in the local store; downloadChapter also skips
                        // URLs that already have an OkDownload task.
                        if (AppDataDao.getInstance().hasDownloadByClassId(chapterListBean.getCourseChapterList().get(chapterIndex).getId())) {
                            ToastUtil.showShortToast("您已经下载了");
                            return;
                        } else {
                            downloadChapter(chapterListBean.getCourseChapterList().get(chapterIndex));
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
     * Code 1 sets the play mode from the event data: 1, 2 and 3 map to their modes, and any other
     * value selects mode 4. Code 100 asks to confirm, then passes every chapter to
     * downloadChapter. Chapters already downloaded or queued are skipped there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent event) {
        LogUtils.logDebugWithTag("tag", "event3.type = " + event.getCode());
        if (event.getCode() == 1) {
            if ((int) event.getData() == 1) {
                playMode = playModeListLoop;
            } else if ((int) event.getData() == 2) {
                playMode = playModeSingleLoop;
            } else if ((int) event.getData() == 3) {
                playMode = playModeShuffle;
            } else {
                playMode = playModeOnce;
            }
        } else if (event.getCode() == 100) {
            if (courseId == 1000 && memberVipType != 4 && memberVipType != 5) {
                ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                return;
            }
            new AlertDialog.Builder(this).setMessage("是否确定下载全部")
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (chapterListBean != null && chapterListBean.getCourseChapterList().size() > 0
                                    && chapterListBean.getCourseChapterList() != null) {
                                for (int i1 = 0; i1 < chapterListBean.getCourseChapterList().size(); i1++) {
                                    downloadChapter(chapterListBean.getCourseChapterList().get(i1));
                                }
                            }
                        }
                    }).create().show();
        }
    }

    @Override
    public void loadSuccess(int requestId, Object data) {
        // Play info. Resets the seek bar and, on errCode 0, records the course, requests the
        // chapter list, sets the header icons and picks a play source.
        if (requestId == 94) {//获取播放信息
            setHeadTitle("");
            seekBar.setProgress(0.0f);
            if (data instanceof ChapterPlayBean) {
                ChapterPlayBean chapterPlayBean = (ChapterPlayBean) data;
                if (chapterPlayBean != null && chapterPlayBean.getErrCode() == 0) {
                    if (mViewModel != null) {
                        // Requests the chapter list (56) for this chapter's course, so chapterIds
                        // gains entries again on each play-info reply.
                        mViewModel.loadFreeChapterList("" + chapterPlayBean.getCourseChapterPlay().getCourseId());
                    }
                    courseId = chapterPlayBean.getCourseChapterPlay().getCourseId();

                    if (courseId == 1000) {
                        seeClassIcon.setVisibility(View.GONE);
                    } else {
                        // For courses other than 1000, the see-class icon shows only when the
                        // course flag is -1.
                        if (chapterPlayBean.getCourseChapterPlay().getCourseFlag() == -1) {
                            seeClassIcon.setVisibility(View.VISIBLE);
                        } else {
                            seeClassIcon.setVisibility(View.GONE);
                        }
                    }
                    // The icon is set only when collected; a chapter that is not collected keeps
                    // whatever icon is already showing.
                    if (chapterPlayBean.getCourseChapterPlay().getCollection() == 1) {//收藏了
                        collectionIcon.setBackgroundResource(R.drawable.mp3_collection_yes);
                    }
                    // Saved position in seconds, used by onPrepared to resume.
                    videoTime = chapterPlayBean.getCourseChapterPlay().getVideoTime();


                    if (chapterPlayBean.getCourseChapterPlay() != null) {

                        ChapterPlayBean.CourseChapterPlayBean playData = chapterPlayBean.getCourseChapterPlay();

                        boolean hasDownloadByClassId = AppDataDao.getInstance().hasDownloadByClassId(classId);
                        updateDownloadIcon(hasDownloadByClassId);
                        LogUtils.logDebug("classId loadSuccess= " + classId);
                        // Source order: a local download first, then a direct path when the
                        // Android play type is 1, otherwise a play URL fetched by id (request 77).
                        if (hasDownloadByClassId) {
                            loadChapterTitle(classId);
                        } else {
                            if (playData.getAndroidPlayType() == 1) {
                                playLocalAudio(playData.getVideopath());
                            } else {
                                requestPlayUrl(playData.getVideoId());
                            }
                        }

                        ImageUtils.loadSquareImage(this, playData.getSpeakerimage(), coverImage, DensityUtils.dp2px(240.0F));
                        titleText.setText(playData.getChapterName());
                        speakerText.setText(playData.getSpeakername() + "");
                        studyText.setText(playData.getPlayTotal() + "");

                        // Hides the comment badge at zero and keeps its space so the layout does
                        // not shift.
                        if (playData.getCommentTotal() == 0) {
                            commentCountText.setVisibility(View.INVISIBLE);
                        } else {
                            commentCountText.setVisibility(View.VISIBLE);
                            commentCountText.setText(playData.getCommentTotal() + "");
                        }

                    }
                } else {
                    ToastUtil.showShortToast(chapterPlayBean.getMsg());
                }
            }
        } else if (requestId == 56) {//章节列表
            this.chapterListBean = (CourseChapterListBean1) data;
            // Finds the current chapter's index by matching ids. With no match, chapterIndex keeps
            // its earlier value.
            if (this.chapterListBean.getErrCode() == 0 && this.chapterListBean != null && this.chapterListBean.getCourseChapterList() != null && this.chapterListBean.getCourseChapterList().size() > 0) {
                for (int i = 0; i < this.chapterListBean.getCourseChapterList().size(); i++) {
                    if (this.chapterListBean.getCourseChapterList().get(i).getId() == classId) {
                        chapterIndex = i;
                        break;
                    }
                }
            }
            if (chapterListBean != null && chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                for (int i = 0; i < chapterListBean.getCourseChapterList().size(); i++) {
                    chapterIds.add(chapterListBean.getCourseChapterList().get(i).getId());
                }
            }

        } else if (requestId == 1002) {//获取任务
            // The task reply opens the chapter task screen when it has course work; otherwise a
            // notice dialog shows.
            loadingDialog.dismiss();
            if (data != null) {
                DoTaskBean chapterDoTaskBean = (DoTaskBean) data;
                if (chapterDoTaskBean.getErrCode() == 0 && chapterDoTaskBean.getCourseWork() != null) {
                    ActivityNavigator.startChapterDetailNoBuy(this, 1, chapterDoTaskBean.getCourseWork().getCourseId(),
                            chapterDoTaskBean.getCourseWork().getChapterId(), chapterDoTaskBean.getCourseWork().getStatus());
                } else {
                    showNoticeDialog();
                }
            }
        } else if (requestId == 31) {
            AddCollectionBean addCollectionBean = (AddCollectionBean) data;
            if (addCollectionBean.getErrCode() == 0) {
                // Collection flag 0 means no longer collected, and any other value means
                // collected; the icon follows it.
                if (addCollectionBean.getCollection() == 0) {
                    collectionIcon.setBackgroundResource(R.drawable.mp3_collection_no);
                    ToastUtil.showShortToast("");
                } else {
                    collectionIcon.setBackgroundResource(R.drawable.mp3_collection_yes);
                    ToastUtil.showShortToast("");
                }
            } else {
                ToastUtil.showShortToast("" + addCollectionBean.getMsg());
            }
        } else if (requestId == 77) {//获取播放地址
            if (data != null && data instanceof VideoPlayUrlBean) {
                VideoPlayUrlBean playUrlBean = (VideoPlayUrlBean) data;
                if (playUrlBean != null) {
                    // Plays the first play URL in the reply.
                    playRemoteAudio(playUrlBean.getPlayUrlData().get(0).getPlayURL());
                }
            }
        } else if (requestId == 28) {
            SimpleBean simpleBean = (SimpleBean) data;
            if (simpleBean.getErrCode() == 0) {
                // On success, posts an EventBusPlayLogBean for other subscribers; failures are
                // only logged.
                EventBus.getDefault().post(new EventBusPlayLogBean());
                LogUtils.logDebug("");
            } else {
                LogUtils.logDebug("" + simpleBean.getMsg());
            }
        }
    }

    /**
     * 提示弹框
     */
    private void showNoticeDialog() {
        // The positive button's listener is empty, so tapping it only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setMessage("")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialog.create().show();

    }


    /**
     * Plays a chapter from its local download record. Id 0 is skipped, and the id is also stored
     * on the application object. The store is read on an io thread, then the first record's local
     * path and title are applied on the main thread.
     */
    private void loadChapterTitle(int chapterId) {
        if (chapterId != 0) {
            ECApplication.getInstance().setChapterId(chapterId);
            Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<DownloadBean>> e) throws Exception {
                    List<DownloadBean> downloads = AppDataDao.getInstance().getDownloadsByClassId(chapterId + "");
                    Gson gson = new Gson();
                    String s = gson.toJson(downloads);
                    e.onNext(downloads);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<DownloadBean>>() {
                        @Override
                        public void accept(List<DownloadBean> downloadBeans) throws Exception {
                            playLocalAudio(downloadBeans.get(0).getDownloadPath());
                            titleText.setText(downloadBeans.get(0).getClassTitle());
                        }
                    });
        }
    }

    /**
     * 启动播放器播放时间进度记录时间监测
     */
    public void startProgressTimer() {
        stopProgressTimer();
        Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                progressDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                //这里只统计播放中的时间
                if (playerView.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
                    totalPlaySeconds = totalPlaySeconds + 1;
                    reportCounter++;
                    LogUtils.logDebugWithTag("TalkShowMemberMP3Activity", "totalSecondsr===" + totalPlaySeconds);
                    // Exact match on 10, and the counter keeps growing, so this request fires only
                    // at the tenth playing second.
                    if (reportCounter == 10) {
                        if (mViewModel != null) {
                            mViewModel.savePlaylog("" + classId);
                        }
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
     * 停止播放记录
     */
    public void stopProgressTimer() {
        // Safe to call repeatedly: it acts only on a live subscription.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * @param flag 为 0 时上报的播放位置为 0，否则为当前播放位置
     */
    public void saveStudyTime(int flag, int time) {
        if (time > 0) {
            int pt;
            if (flag == 0) {
                pt = 0;
            } else {
                pt = (int) Math.floor(playPositionMs / 1000);
            }
            LogUtils.logDebugWithTag("TalkShowMemberMP3Activity", "playTime  ====  " + pt);
            if (mViewModel != null) {
                if (time > 3000) {
                    mViewModel.saveStudyTime(String.valueOf(classId), String.valueOf(pt), "3000");
                } else {
                    mViewModel.saveStudyTime(String.valueOf(classId), String.valueOf(pt), String.valueOf(time));
                }
                totalPlaySeconds = 0;
            }
        }
    }


    public void downloadChapter(CourseChapterListBean1.CourseChapterListBean chapter) {
        // The download URL is the CDN prefix plus the chapter path. OkDownload keys tasks by this
        // URL, so an existing task means the file is already queued or downloading.
        String url = ApiConfig.cdnUrl + chapter.getVideopath();
        DownloadTask task = OkDownload.getInstance().getTask(url);
        boolean hasDownload = AppDataDao.getInstance().hasDownloadByClassId(chapter.getId());
        DownloadBean downloadBean = new DownloadBean();
        if (chapter.getVideopath() != null && !chapter.getVideopath().isEmpty()) {
            int index = chapter.getVideopath().lastIndexOf("/");
            // The file name is the part after the last '/': "a/b/c.mp3" gives "c.mp3", and a path
            // without '/' is used whole.
            String endStr = chapter.getVideopath().substring(index + 1, chapter.getVideopath().length());
            downloadBean.setClassId("" + chapter.getId());
            downloadBean.setClassImageUrl(chapter.getImgpath());
            downloadBean.setClassTitle(chapter.getChaptername());
            downloadBean.setDownloadPath(FileUtil.VIDEO_DIR + endStr);
            downloadBean.setUrl(url);
            downloadBean.setFileName(endStr);
            downloadBean.setSrcCourseImageurl(AppPreferences.getHostImg(this) + chapter.getWfCourseInfoEntity().getCourseimgurl());
            downloadBean.setOrderNum(chapter.getOrdernum());
            downloadBean.setSrcCourseId(chapter.getCourseid() + "");
            downloadBean.setSrcCourseTitle(chapter.getWfCourseInfoEntity().getCoursename());

            Gson gson = new Gson();
            // The record is serialized into the task's extra1, so the download listener can build
            // the local entry when the file completes.
            String json = gson.toJson(downloadBean);
            // A new download starts only when the chapter is neither stored locally nor already an
            // OkDownload task.
            if (!hasDownload && task == null) {
                ToastUtil.showShortToast(chapter.getChaptername() + "");
                OkDownload.request(url, OkGo.get(url))
                        .save()
                        .extra1(json)
                        .fileName(endStr)
                        .register(new FileDownloadListener())
                        .start();
            }
        } else {
            // Chapters without a video path cannot be downloaded; the toast names their order
            // number.
            ToastUtil.showShortToast(chapter.getOrdernum() + "节不支持下载");
        }
    }

    /**
     * Local and remote playback share the same steps: show the content layout, then start the
     * player.
     */
    private void playLocalAudio(String playagainpath) {
        pageStateHelper.showSuccessLayout();
        //播放器初始化
        startPlayer(playagainpath);
    }

    private void playRemoteAudio(String playagainpath) {
        pageStateHelper.showSuccessLayout();
        //播放器初始化
        startPlayer(playagainpath);

    }

    /**
     * Configures the player for the given path or URL with caching turned off, attaches the
     * callbacks below, then sets it up and starts it. Nothing happens if the player view is
     * missing.
     */
    private void startPlayer(String playagainpath) {
        if (playerView == null) {
            return;
        }
        new GSYVideoOptionBuilder().setUrl(playagainpath).setCacheWithPlay(false).setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) { //加载成功
                super.onPrepared(url, objects);
                LogUtils.logDebug("onPrepared");
                // The seek bar range becomes the duration in milliseconds, which matches the units
                // used for seekTo and progress.
                seekBar.setMax(playerView.getDuration());
                String playTime = TimeUtils.formatDuration(0L) + "/ " + TimeUtils.formatDuration(playerView.getDuration());
                seekBar.setTimeText(playTime);
                bufferIcon.setAnimation(null);
                bufferIcon.setVisibility(View.INVISIBLE);

                // Counting starts only after preparation, so loading time is never counted as
                // study time.
                startProgressTimer();
                // Resumes from the saved position unless it lies within 2 s of the end. With a
                // duration of 300000 ms, videoTime 299 gives 300 − 299 = 1 < 2, so playback starts
                // over. videoTime 120 seeks to 120000 ms, and 0 keeps the start.
                if (playerView.getDuration() / 1000 - videoTime < 2) {//时间相近，从头开始播放
                    LogUtils.logDebug("mPlayerView.getDuration()  = " + playerView.getDuration() + "    ,  mVideoTime = " + videoTime);
                    playerView.seekTo(0);
                } else {//从记录的播放位置开始播放
                    LogUtils.logDebug("mVideoTime = " + videoTime);
                    if (videoTime > 0) {
                        playerView.seekTo(videoTime * 1000);
                    }
                }
            }


            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                LogUtils.logDebug("onAutoComplete");
                if (playerView == null) {
                    return;
                }
                // With the stop-after-current timer, the chapter ends paused and nothing else is
                // loaded.
                if (stopAfterCurrent) {
                    if (playerView != null) {
                        playerView.onVideoPause();
                    }
                    return;
                }

                if (playMode == playModeListLoop) {
                    if (chapterListBean != null && chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                        // In mode 1 the last chapter reports study time, rewinds and pauses
                        // instead of wrapping.
                        if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {
                            saveStudyTime(1, totalPlaySeconds);
                            if (playerView != null) {
                                //不设置循环播放
                                playerView.seekTo(0);
                                playerView.onVideoPause();
                            }
                            return;
                        }
                        chapterIndex = chapterIndex + 1;
                    }
                } else if (playMode == playModeSingleLoop) {
                    if (chapterListBean != null && chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                        if (chapterIndex == chapterListBean.getCourseChapterList().size() - 1) {
                            // Mode 2 wraps from the last chapter back to the first.
                            chapterIndex = 0;
                        } else {
                            chapterIndex = chapterIndex + 1;
                        }
                    }
                } else if (playMode == playModeShuffle) {
                } else if (playMode == playModeOnce) {

                }
                // Reports the finished chapter. Modes 3 and 4 leave the index unchanged, so the
                // same chapter's play info is requested again below.
                saveStudyTime(1, totalPlaySeconds);
                if (chapterIds.size() > 0 && chapterIds.size() > chapterIndex) {
                    // The next chapter's id becomes classId, and its play-info reply restarts the
                    // player through loadSuccess.
                    classId = chapterIds.get(chapterIndex);
                    if (mViewModel != null) {
                        mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + String.valueOf(chapterIds.get(chapterIndex)));
                    }
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                LogUtils.logDebug("onPlayError");
                if (playerView != null) {
                    // Shows a toast on playback failure; the error details are only logged.
                    ToastUtil.showShortToast("");
                    LogUtils.logDebug("ErrorInfo = " + objects);
                }
            }
        }).build(playerView);
        playerView.setUp(playagainpath, false, "");
        playerView.startPlayLogic();

    }


    @Override
    protected void onResume() {
        // Resumes the player when the screen returns to the foreground.
        playerView.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Lets GSYVideoManager first leave a full-window player; only when nothing was full-window
        // does back close the screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 请求音频地址
     */
    private void requestPlayUrl(String videoId) {
        // Request 77. Its reply passes the first play URL to playRemoteAudio.
        mViewModel.GetVideoPlayUrl(ECApplication.getInstance().getToken(), videoId);
        currentVideoId = videoId;
    }

    private void requestBatteryWhitelist() {
        try {
            // Opens the whitelist request only when the app is not already exempt; any exception
            // is printed and ignored.
            if (!isIgnoringBattery()) {
                openBatterySettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openBatterySettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The request names this app's own package with a package: URI.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private boolean isIgnoringBattery() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Counts as not exempt when the PowerManager service is unavailable.
        if (pm != null) {
            return pm.isIgnoringBatteryOptimizations(getPackageName());
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.logDebug("");
        // inBackground is set false here and true in onStart.
        inBackground = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logDebug("");
        inBackground = true;
        // Both locks are created once per activity and kept until onDestroy; the null checks stop
        // a second acquire on a later onStart.
        acquireWakeLock();
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, "wifilock");
            // Keeps Wi-Fi fully active so streaming continues with the screen off.
            wifiLock.acquire();
        }

    }

    @Override
    protected void onDestroy() {
        // Reports the played seconds before teardown, while the view model and classId are still
        // in place.
        saveStudyTime(1, totalPlaySeconds);
        super.onDestroy();
        LogUtils.logDebug("mp3 = onDestroy");
        stopProgressTimer();
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(homeKeyReceiver);
        if (playerView != null) {
            // Releases the player's media resources so audio stops with the screen.
            playerView.getCurrentPlayer().release();
        }
        releaseWakeLock();
        // Releases only a held Wi-Fi lock, since releasing one that is not held throws.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * 释放唤醒锁
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Clearing the field lets acquireWakeLock create a new lock later.
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 保持 CPU 唤醒
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A partial lock keeps the CPU on while the screen may turn off. ON_AFTER_RELEASE
            // makes the screen stay on a little longer after release.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ClassDetailVideoActivity");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Listens for close-system-dialogs broadcasts and reads their "reason" extra. The home key and
     * recent-apps reasons are only logged; the home branch checks inBackground but does nothing.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_HOME_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    LogUtils.logDebug(" home");
                    if (inBackground) {
                    }
                } else if (TextUtils.equals(reason, SYSTEM_HOME_RECENT_APPS)) {
                    LogUtils.logDebug("");

                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studayTime(EventBusStudayTimeBean event) {
        LogUtils.logDebug("studayTime ===  ");
        // Another component resets the played-seconds count through this event.
        totalPlaySeconds = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent event) {
        // Index 1 refreshes the download icon for the current chapter and the open chapter popup's
        // list, so a finished download shows up without reopening.
        if (event.getIndex() == 1) {
            if (AppDataDao.getInstance().hasDownloadByClassId(classId)) {
                this.downloadText.setText("");
                this.downloadIcon.setBackgroundResource(R.drawable.mp3_download_yes);

            } else {
                this.downloadText.setText("");
                this.downloadIcon.setBackgroundResource(R.drawable.mp3_download_no);

            }
            if (chapterPopup != null) {
                chapterPopup.refreshAdapter();
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String message) {
        // Only the task request needs handling on failure: closing the loading dialog. Other
        // failures leave the page in its current state.
        if (requestId == 1002) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The status layout's child-click callbacks have no action on this screen.
     */
    @Override
    public void onCustomerChildClick(View view) {
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    private void initPlaceholder() {

    }
}
