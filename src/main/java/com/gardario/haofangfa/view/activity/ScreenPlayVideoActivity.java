/*
 * Plays one video from a URL passed in the launching Intent, with an AliPlayer drawing onto a
 * SurfaceView and custom play/pause, seek bar and time text controls. onCreate reads the extras,
 * wires the views and player listeners, starts preparing the source and asks the view model for
 * the chapter's belong value. loadSuccess stores that value, and it decides whether playback is
 * capped at the trial length. The position callback, the seek bar listeners and the play button
 * all share currentPosition, belong and playerState. The back button hands the last position back
 * to the caller as the "playPos" extra.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.SaveStudyTimeBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放视频
 */
public class ScreenPlayVideoActivity extends BaseFragmentActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * Root passed to StatusLayoutHelper so the loading and error states are shown over this page.
     */
    private RelativeLayout rootView;
    private SurfaceView surfaceView;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Created in initPlayer and released in onDestroy.
     */
    private AliPlayer player;
    /**
     * Last state reported by OnStateChangedListener; 3 means playing and 4 paused, as the comments
     * below mark. The play button and onStop both read it.
     */
    private int playerState;
    /**
     * Set by onStop only when it paused a playing video, so onStart resumes only playback the
     * activity itself stopped.
     */
    private boolean resumeOnStart;
    private TextView titleText;
    private ImageView playButton;
    private TextView timeText;
    private SeekBar seekBar;
    private ImageView tryListenView;
    /**
     * Position in milliseconds, fed by player position updates and by seek bar drags; it is
     * returned as "playPos" on back.
     */
    private long currentPosition;
    public static int resultCode = 200;
    /**
     * Stays 0 until the belong request succeeds, so the trial limit applies until then.
     */
    private int belong = 0; // 0=免费试听
    /**
     * 180 * 1000 = 180000 ms, compared directly with player positions in milliseconds.
     */
    private int trialDurationMs = (180 * 1000); // 试听3分钟 ,单位 ms
    /**
     * Resume point from the "playPos" extra, 0 if absent; applied after the player is prepared.
     */
    private long startPosition;
    private ImageView backButton;
    private String title;
    /**
     * These extras default to -1 when absent; a missing chapterId is sent to the request as "-1".
     */
    private int chapterId;
    private int trueFlag;
    private int goodSort;
    private int itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_play_video);
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        startPosition = getIntent().getLongExtra("playPos", 0);
        chapterId = getIntent().getIntExtra("chapterId", -1);
        trueFlag = getIntent().getIntExtra("isTrue", -1);
        itemId = getIntent().getIntExtra("id", -1);
        goodSort = getIntent().getIntExtra("goodSort", -1);
        initViews();
        // The loading layout stays up until onPrepared shows the success layout or a load failure
        // shows the error layout.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusLayoutManager.showLoading();
        // The listener is set before the request so its result reaches loadSuccess or loadFailure.
        mViewModel.setUiListener(this);
        // initPlayer must run first: startPlay does nothing while player is null, and the
        // listeners must be attached before prepare.
        initPlayer();
        startPlay(url);
        // Runs alongside preparation, so playback can begin under the trial rules before belong
        // arrives.
        mViewModel.getChapterBelong(chapterId + "", ECApplication.getInstance().getToken());
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        surfaceView = findViewById(R.id.surface_view);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_winter_task_mp4_name);
        playButton = findViewById(R.id.iv_winter_task_mp4_play);
        timeText = findViewById(R.id.tv_winter_task_mp4_time);
        seekBar = findViewById(R.id.seek_mp4);
        tryListenView = findViewById(R.id.iv_mp4_try_listen);
        titleText.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets the last known position, e.g. leaving at 95 s returns 95000.
                setResult(resultCode, new Intent().putExtra("playPos", currentPosition));
                finish();
            }
        });
    }

    private void initPlayer() {
        player = AliPlayerFactory.createAliPlayer(this);
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    infoBean.getExtraValue();
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    // Position in ms, shown against the seek bar max, which onPrepared sets to the
                    // media duration.
                    currentPosition = infoBean.getExtraValue();
                    String time = TimeUtils.formatDuration(currentPosition) + "/"
                            + TimeUtils.formatDuration(Math.round(seekBar.getMax()));
                    timeText.setText(time);
                    seekBar.setProgress((int) currentPosition);
                    // Checked on every position update: in trial mode, once position reaches
                    // 180000 ms the buy dialog opens and playback pauses.
                    if (belong == 0) {
                        if (currentPosition >= trialDurationMs) { // 免费试听
                            showBuyDialog();
                            player.pause();
                        }
                    }
                }
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                statusLayoutManager.showSuccessLayout();
                // Playback starts first and then jumps to the saved position; this seek does not
                // look at belong.
                player.start();
                if (startPosition > 0) {
                    player.seekTo(startPosition);
                }
                // Max is the duration in ms, so progress and positions share one scale.
                seekBar.setMax(player.getMediaInfo().getDuration());
                seekBar.setProgress((int) startPosition);
            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                playerState = state;
                // Only state 3 shows the pause icon; every other state shows the play icon.
                if (playerState == 3) { // 播放中
                    playButton.setImageResource(R.mipmap.winter_task_mp3_pause);
                } else {
                    playButton.setImageResource(R.mipmap.winter_task_mp3_play);
                }
            }
        });
        // Binds the player to the surface while it exists and redraws the current frame after the
        // surface is created or resized.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                LogUtils.logDebug(" surfaceCreated = surfaceHolder = " + surfaceHolder);
                if (player != null) {
                    player.setDisplay(surfaceHolder);
                    player.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                LogUtils
                        .logDebug(" surfaceChanged surfaceHolder = " + surfaceHolder + " ,  width = " + width + " , height = " + height);
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                LogUtils.logDebug(" surfaceDestroyed = surfaceHolder = " + surfaceHolder);
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paused resumes; in trial mode, a position at or past the limit first rewinds to
                // 0 so the trial plays again. Any other state pauses.
                if (playerState == 4) { // 已暂停
                    player.start();
                    if (belong == 0) {
                        if (currentPosition >= trialDurationMs) { // 免费试听
                            player.seekTo(0);
                        }
                    }
                } else {
                    player.pause();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only for members: dragging updates the time text and currentPosition live; in
                // trial mode the text stays driven by the player.
                if (belong != 0) {
                    seekBar.setProgress(bar.getProgress());
                    long position = Math.round(progress);
                    currentPosition = position;
                    long duration = Math.round(bar.getMax());
                    String time = TimeUtils.formatDuration(position) + "/" + TimeUtils.formatDuration(duration);
                    timeText.setText(time);
                    seekBar.setProgress((int) currentPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // On release, members seek to the dropped position. In trial mode, dropping at
                // 200000 snaps the bar back to currentPosition with no seek, while dropping at
                // 60000 seeks there.
                if (belong != 0) {
                    long currentPosition = Math.round(bar.getProgress());
                    player.seekTo(currentPosition);
                } else {
                    if (bar.getProgress() >= trialDurationMs) { // 免费试听
                        seekBar.setProgress((int) currentPosition);
                    } else {
                        long currentPosition = Math.round(bar.getProgress());
                        player.seekTo(currentPosition);
                    }
                }
            }
        });
    }

    /**
     * 播放oss上面的视频
     */
    private void startPlay(String url) {
        LogUtils.logDebug("startPlayOSS ==== " + url);
        if (player != null) {
            UrlSource urlSource = new UrlSource();
            // The stored URL is relative and is joined to ApiConfig.baseUrl.
            urlSource.setUri(ApiConfig.baseUrl + url);
            player.setDataSource(urlSource);
            // Looping restarts the video at its end; prepare is asynchronous and playback
            // continues in onPrepared.
            player.setLoop(true);
            player.prepare();
        }
    }

    /**
     * 限时免费试听弹框
     */
    private void showBuyDialog() {
        // Shown when the trial limit is reached; the cancel button and an outside touch only
        // dismiss it.
        new ChoiceDialog.Builder(this)
                .setTitle("试听3分钟")
                .setContent("试听结束，请购买课程后查看")
                .setActionButton("去购买", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // Nothing opens if either extra is missing (-1) or goodSort is not
                        // positive. itemId 1000 opens the class list with 0; any other id opens
                        // class details with goodSort minus one, e.g. 2 becomes 1.
                        if (goodSort != -1 && itemId != -1) {
                            if (goodSort > 0) {
                                if (itemId == 1000) {
                                    ActivityNavigator.startMyClass(ScreenPlayVideoActivity.this, 0);
                                } else {
                                    ActivityNavigator.startClassDetails(ScreenPlayVideoActivity.this, 1, goodSort - 1, itemId);
                                }
                            }
                        }
                    }
                })
                .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                .setCancelableOnTouchOutside(true)
                .create().show();
    }

    @Override
    public void loadSuccess(int what, Object result) {
        // Result 290 carries a SaveStudyTimeBean; only data equal to 1 shows the toast and posts
        // an empty bean on EventBus.
        if (what == 290) {
            if (result instanceof SaveStudyTimeBean) {
                SaveStudyTimeBean bean = (SaveStudyTimeBean) result;
                LogUtils.logDebug("bean = " + bean.getData());
                if (bean.getData() == 1) {
                    ToastUtil.showShortToast("完成任务，挑战次数 +1");
                    EventBus.getDefault().post(new SaveStudyTimeBean());
                }
            }
        } else if (what == 92) {
            // Result 92 carries the belong value and toggles the trial badge: visible for 0, gone
            // otherwise.
            if (result instanceof MemberBelongBean) {
                MemberBelongBean memberBelongBean = (MemberBelongBean) result;
                belong = memberBelongBean.getBelong();
                if (belong == 0) { // 0=免费试听
                    tryListenView.setVisibility(View.VISIBLE);
                } else {
                    tryListenView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void loadFailure(int what, String error) {
        // Any failed request shows the error layout, whichever request it was.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(error);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared first so a later onStart does not restart playback the user paused.
        if (resumeOnStart) {
            resumeOnStart = false;
            player.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a playing video is paused and marked for resume; a paused one stays paused after
        // returning.
        if (playerState == 3) { // 播放中
            resumeOnStart = true;
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; it is not used again after this.
        player.release();
        surfaceView = null;
    }

    /**
     * The status layout callbacks take no action here.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
}
