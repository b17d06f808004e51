package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.DeviceUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.utils.WakeLockUtils;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.view.fragment.ClassDetailsCommentFragment;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private boolean castingActive = false;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private boolean isQualityChanged = false;
    private long currentPosition;
    public static boolean isActive;
    /**
     * The no-argument Handler binds to the creating thread's Looper. It is only used to post
     * progressRunnable, since handleMessage does nothing.
     */
    private Handler handler = new Handler() {
        @Override




        public void handleMessage(Message msg) {
        }
    };
    // Re-posts itself every mPollIntervalSeconds seconds while playback runs
    Runnable progressRunnable = new Runnable() {
        @Override




        public void run() {
            // Rescheduling comes before the submit, so the loop keeps its interval even if
            // submitProgress throws. It only stops when the callbacks are removed from the
            // handler.
            handler.postDelayed(this, mPollIntervalSeconds * 1000);
            submitProgress(0, currentPosition2);
        }
    };
    private int availableHeight;
    private ChapterPagerAdapter pagerAdapter;
    private AliyunVodPlayerView playerView;
    private ImageView coverImage;
    private int currentPlan;
    private boolean isSeeking = false;
    private ImageView collectIcon;
    private LinearLayout bottomBarLayout2;
    private LinearLayout chapterLayout;
    private long mLastSyncTime;
    private String playUrl;

    private class PlayOperateReceiver extends BroadcastReceiver {
        @Override




        public void onReceive(Context context, Intent intent) {
            // A switch on a null String throws NullPointerException, so null intents and actions
            // are dropped here.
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
     * Static, with only a weak reference, so the player does not keep the activity alive.
     * Callbacks after collection are dropped.
     */
    private static class ActivityWeakListener implements AliyunVodPlayerView.OnScreenBrightnessListener {




        private WeakReference<ClassDetailVideoActivity> mActivityReference;

        public ActivityWeakListener(ClassDetailVideoActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override




        public void onScreenBrightness(int brightness) {
            ClassDetailVideoActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.setScreenBrightness(brightness);
            }
        }
    }

    private static class OrientationListener implements AliyunVodPlayerView.OnVideoEventListener {




        private final WeakReference<ClassDetailVideoActivity> mActivityReference;

        public OrientationListener(ClassDetailVideoActivity ppvActivity) {
            mActivityReference = new WeakReference<>(ppvActivity);
        }
    }

    /**
     * Same weak-reference pattern: a completion after the activity is gone does nothing.
     */
    private static class PlayerCompletionListener implements IPlayer.OnCompletionListener {




        private WeakReference<ClassDetailVideoActivity> mActivityReference;

        public PlayerCompletionListener(ClassDetailVideoActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override




        public void onCompletion() {
            ClassDetailVideoActivity activity = mActivityReference.get();
            if (activity != null) {
                activity.onPlayCompletion();
            }
        }
    }

    private void setupPlayer() {




        // All player setup is skipped when the view is missing.
        if (playerView != null) {
            // 保持屏幕常亮
            playerView.setKeepScreenOn(true);
            playerView.setIsMP3(false);
            String savePath = FileUtil.getStoragePath() + "/save_cache";
            playerView.enableCache(true, savePath, 60 * 60, 500);
            playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override




                public void onPrepared() {
                    statusLayoutManager.showContent();
                    if (playerView != null) {
                        MediaInfo mediaInfo = playerView.getMediaInfo();
                        // Seek bar range is the media duration, and the time text starts at zero.
                        mp3SeekBar.setMax(mediaInfo.getDuration());
                        mp3SeekBar.setTimeText(TimeUtils.formatDuration(0) + "/ " + TimeUtils.formatDuration(mediaInfo.getDuration()));
                        playerView.start();



                        // The wake lock is held for the whole playback and released on pause.
                        WakeLockUtils.acquireWakeLock(ClassDetailVideoActivity.this);
                        refreshMp3Icon();



                        // A saved position is resumed only outside MP3/MP4 mode, and only when the
                        // application-wide background chapter is this chapter.
                        if (!ECApplication.getInstance().isVideoIsMp3AndMp4()) {


                            if (ECApplication.getInstance().getBackgroundVideoChapterId() == chapterId) {
                                playerView.seekTo(ECApplication.getInstance().getVideoPosition());
                            }
                        }
                        // The play log is also saved on first frame, so one start can save it
                        // twice.
                        if (mViewModel != null && (!ECApplication.getInstance().isVideoIsMp3AndMp4())) {
                            mViewModel.savePlaylog(chapterId + "");
                        }
                    }
                }
            });
            playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override




                public void onRenderingStart() {
                    LogUtils.logDebug(" mAliyunVodPlayerView ===  " + playerView);
                    startTicking();
                    if (handler != null) {
                        if (progressRunnable != null) {


                            // Removing before posting keeps a single progress loop. Each
                            // first-frame event would otherwise start another chain and multiply
                            // the submit rate.
                            handler.removeCallbacks(progressRunnable);
                            handler.postDelayed(progressRunnable, 0L);
                        }
                    }
                    if (mViewModel != null) {
                        mViewModel.savePlaylog(chapterId + "");
                    }
                    if (isQualityChanged) {
                        if (playerView != null) {
                            // While isQualityChanged is set, every first-frame event seeks back to
                            // the last synced time. The new stream would otherwise start from the
                            // beginning.
                            playerView.seekTo((int) mLastSyncTime);
                        }
                    }
                    // Casting needs both a chosen device and castingActive. The local player is
                    // hidden and paused so audio does not play twice.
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
            // Volumes are read only for the debug log; nothing else here uses them.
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
            playerView.setOnMp3InfoListener(new IPlayer.OnInfoListener() {
                @Override




                public void onInfo(InfoBean infoBean) {
                    if (infoBean.getCode() == InfoCode.BufferedPosition) {
                        infoBean.getExtraValue();
                    } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        currentPosition = infoBean.getExtraValue();
                        // The display is frozen while the user drags (isSeeking) so the thumb does
                        // not jump back. currentPosition is still recorded.
                        if (playerView != null && mp3SeekBar != null && !isSeeking) {


                            // 6: completion, 4: paused
                            if ((playerView.getPlayerState() != 6) && (playerView.getPlayerState() != 4)) {
                                String tim = TimeUtils.formatDuration(currentPosition) + "/" + TimeUtils.formatDuration(Math.round(mp3SeekBar.getMax()));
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
                        // Percentage of the video watched, for example 30000 / 120000 * 100 = 25.
                        // A duration of 0 makes the float division NaN (rounds to 0) or Infinity
                        // (rounds to Integer.MAX_VALUE).
                        currentPlan = Math.round(((float) playerView.getVideoPosition() / (float) playerView.getDuration()) * 100);
                    }
                }
            });
            playerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
                @Override




                public void onPlayStateBtnClick(int playerState) {
                    // 3: started, 4: paused, 2: prepared, 6: completion
                    if (playerState == 3) {
                        // Pausing and releasing the wake lock go together, mirroring the acquire
                        // on start.
                        if (playerView != null) {
                            playerView.pause();
                            WakeLockUtils.releaseWakeLock();
                        }
                    } else if ((playerState == 4) || (playerState == 2)) {
                        if (playerView != null) {
                            playerView.start();



                            WakeLockUtils.acquireWakeLock(ClassDetailVideoActivity.this);
                        }
                    } else if (playerState == 6) {
                        if (playerView != null) {
                            // After completion only a seek to 0 happens; start and the wake lock
                            // are not touched here.
                            playerView.seekTo(0);
                        }
                    }
                }
            });
        }
    }

    private ImageView downloadImage;
    private ImageView collectImage;
    /**
     * -1 means no chapter from the intent. It is compared with the background chapter id when
     * resuming.
     */
    private int chapterId = -1;
    private DeviceInfo castDevice;
    private RelativeLayout castLayout;
    private StatusLayoutManager statusLayoutManager;

    private LinearLayout bottomCommentLayout;
    private LinearLayout introLayout;
    private ImageView ivMp3Next;
    private LinearLayout bottomLayout4;
    private ClickImageView civPlayMode;
    private ImageView ivDlnaRewind;
    private ImageView backImage;
    private ClickImageView cartButton;
    private LinearLayout buyLayout;
    private MP3SeekBar mp3SeekBar;
    private int mPlaybackStep = 0;
    private TextView classSpeakText;
    private TextView buyAllText;

    private class PlayerStateListener implements IPlayer.OnStateChangedListener {




        private WeakReference<ClassDetailVideoActivity> mClassDetailVideoActivityWeakReference;

        public PlayerStateListener(ClassDetailVideoActivity ppvActivity) {
            mClassDetailVideoActivityWeakReference = new WeakReference<>(ppvActivity);
        }

        /**
         * 状态改变
         *
         * @param state 改变后的状态
         */

        @Override
        public void onStateChanged(int state) {
            // The state is stored before the reference check, so it is recorded even when the
            // activity is gone.
            mPlayerState = state;
            ClassDetailVideoActivity playerActivity = mClassDetailVideoActivityWeakReference.get();
            if (playerActivity != null) {
                LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + state);
                // 3: started
                if (state == 3) {
                    if (chapterDetails != null) {
                        if (chapterDetails.getVideoTime() > 0) {
                            showHistoryPrompt(chapterDetails.getVideoTime());
                        } else {
                            if (playerView != null) {
                                playerView.getLlRootHistory().setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (playerView != null) {
                            playerView.getLlRootHistory().setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Errors arriving after the activity is collected are ignored.
     */
    private static class PlayerErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<ClassDetailVideoActivity> mClassDetailVideoActivityWeakReference;




        public PlayerErrorListener(ClassDetailVideoActivity ClassDetailVideoActivity) {
            mClassDetailVideoActivityWeakReference = new WeakReference<>(ClassDetailVideoActivity);
        }

        @Override




        public void onError(ErrorInfo errorInfo) {
            ClassDetailVideoActivity ClassDetailVideoActivity = mClassDetailVideoActivityWeakReference.get();
            if (ClassDetailVideoActivity != null) {
                ClassDetailVideoActivity.handlePlayError(errorInfo);
            }
        }
    }

    private LinearLayout bottomLayout3;

    /**
     * Page count comes from mTabTitles while pages come from fragments. Both lists must keep the
     * same length and order, or paging goes out of bounds.
     */
    class ChapterPagerAdapter extends androidx.fragment.app.l {

        public ChapterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override




        public Fragment a(int position) {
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
         * An out-of-range position is ignored without error. The indicator is readjusted because a
         * new title can change the tab width.
         */
        public void updateTitle(int position, String newTitle) {
            if (position >= 0 && position < mTabTitles.size()) {
                mTabTitles.set(position, newTitle);
                TabLayoutUtils.adjustIndicator(tabLayout);
                notifyDataSetChanged();
            }
        }
    }

    private void bindClickListeners() {
        backImage.setOnClickListener(this);
        ivMp3Next.setOnClickListener(this);
        bottomLayout4.setOnClickListener(this);
        civPlayMode.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        ivDlnaRewind.setOnClickListener(this);
        downloadImage.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        chapterLayout.setOnClickListener(this);
    }

    private void setupTabs() {
        pagerAdapter = new ChapterPagerAdapter(getSupportFragmentManager());
        // A limit equal to the page count keeps every page alive. It must run after
        // readIntentExtras fills fragments, and ViewPager raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutUtils.adjustIndicator(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.c() {
            @Override




            public void a(TabLayout.f tab) {
                // Visibility rules: the comment tab shows the comment bar only with hasAccess.
                // Other tabs hide it and, while locked, show the buy-all text except for courseId
                // 1000.
                Fragment fragment = fragments.get(tab.c());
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






            public void b(TabLayout.f tab) {
            }

            @Override






            public void c(TabLayout.f tab) {
            }
        });
        // Despite its name, this holds the screen width returned by getScreenWidth.
        int dpi = ScreenUtils.getScreenWidth();
        ScreenUtils.initScreenSize();
        int y1 = DensityUtils.getViewHeight(headRootView);
        int statusBarHeight2 = DeviceUtils.getStatusBarHeight();
        int navigationBarHeight = 0;
        if (DeviceUtils.hasNavigationBar(this)) {
            navigationBarHeight = DeviceUtils.getNavigationBarHeight();
        }
        if (playerView != null) {
            mPlaybackStep = DensityUtils.getViewHeight(playerView);
        }
        // Height left for the tab pages: screen width minus player, status bar, navigation bar and
        // header heights. For example 1080 - 608 - 72 - 0 - 150 = 250. The player term stays 0
        // when playerView is null.
        availableHeight = (dpi - mPlaybackStep - statusBarHeight2 - navigationBarHeight - y1);
    }

    private void updateViewVisibility() {
        headRoot.setVisibility(View.GONE);
        classTimeText.setVisibility(View.GONE);
        layoutComment.setVisibility(View.VISIBLE);
        collectionRoot.setVisibility(View.VISIBLE);
        bottomLayout2.setVisibility(View.VISIBLE);
        chapterShareLayout.setVisibility(View.VISIBLE);
        layoutQualityControls.setVisibility(View.GONE);
        fullJianLayout.setVisibility(View.GONE);
        rootRelativeLayout.setVisibility(View.GONE);
        bottomBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Missing extras fall back to -1, except "from", which falls back to 0. A -1 chapterId is
     * passed on unchanged to loadData.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        payOrFree = intent.getIntExtra("payOrFree", -1);
        mLastPosition = intent.getIntExtra("classType", -1);
        chapterId = intent.getIntExtra("classId", -1);
        currentChapterIndex = intent.getIntExtra("position", -1);
        mChapterIdA = intent.getStringExtra("info");
        currentTabIndex = intent.getIntExtra("from", 0);
        courseId = getIntent().getIntExtra("courseId", -1);
        mTabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Only classType 1 adds the introduction tab, and bottomCommentLayout must already be
        // bound here.
        if (mLastPosition == 1) {
            mTabTitles.add("课程介绍");
            bottomCommentLayout.setVisibility(View.GONE);
            fragments.add(new ClassIntroduceFragment(1));
        }
        // parseInt throws NumberFormatException if the stored user id is not numeric.
        mCurrentTabIndex = Integer.parseInt(AppDataDao.getInstance().getUserId());
    }

    /**
     * Online, details are fetched using the token. Offline, it falls back to downloaded chapters
     * of courseId, which is "-1" when the extra is missing.
     */
    private void loadData() {
        boolean connected = NetworkUtils2.isNetworkConnected();
        if (connected) {
            mViewModel.getShareDetail(mLastPosition, chapterId, 1);




            mViewModel.getChapterDetailsInfo(chapterId, (ECApplication.getInstance().getToken()));
            mViewModel.getCartTotal();
            mViewModel.getVersion();
        } else {
            loadDownloadedChapters(courseId + "");
        }
    }

    private void setPlayerHalfHeight() {
        if (playerView != null) {
            // Integer division truncates, so an odd screen height loses a pixel: 1921 / 2 = 960.
            // The casts require the player and cast layouts to sit in a LinearLayout and the cover
            // in a FrameLayout, or a ClassCastException follows.
            LinearLayout.LayoutParams playerLayoutParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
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
            // Multiplying before dividing keeps integer precision: 1920 * 9 / 16 = 1080, whereas
            // 1920 * (9 / 16) would give 0. The MP3 layout is resized too, which the half-height
            // variant leaves alone.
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
}
