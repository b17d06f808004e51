package com.gardario.haofangfa.view.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.constant.RequestUrl;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.eventbusbean.BusEventMarker;
import com.gardario.haofangfa.listener.DownloadStateListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.WakeLockUtils;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.aliyun.player.IPlayer;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel>
        implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    public static boolean isShowing;
    private TextView titleText;
    private TextView subTitleText;
    private TextView countdownText;
    private TextView countdownTextMirror;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private int currentChapterIndex;
    private TimerPopupWindow timerPopup;
    private TimerBean timerBean;
    private LinearLayout layoutVoiceControls;
    private AliyunVodPlayerView playerView;
    private int screenWidth;
    private int availableHeight;
    private int currentPlan;
    private CountDownHelper countDownTimer;
    private DeviceInfo castDevice;
    private ImageView mp3PlayImg;
    private ImageView downloadImage2;
    private TextView downloadText;
    Disposable mCountdownDisposable;
    private LinearLayout middleLayout;
    private LinearLayout optionLayout;
    private LinearLayout actionLayout;
    private ImageView videoPauseImg;
    private ImageView downloadImage;
    private TextView tipText;
    private int chapterId = -1;
    private int courseId = -1;
    private boolean isLocalPlayback = false;
    private int mPlayPosition = 0;
    private boolean mDlnaCast = false;
    private String courseOrderCode = "";
    private int mode = 2;
    private int shuffle = 1;
    private int order = 1;
    private boolean isLast = false;
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    private int modeSingle = 1;
    private int mPlayModeList = 2;
    private int modeRandom = 3;
    private int mPlayModeLoop = 4;
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();
    int currentPosition2 = 0;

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

    private class PlayerStateListener implements IPlayer.OnStateChangedListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerStateListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStateChanged(int newState) {
            mPlayerState = newState;
            if (activityRef.get() != null) {
                LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + newState);
                if (newState == 3) { // 播放
                    if (chapterDetails != null && chapterDetails.getVideoTime() > 0) {
                        showHistoryPrompt(chapterDetails.getVideoTime());
                    } else if (playerView != null) {
                        playerView.getLlRootHistory().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private static class OrientationListener implements AliyunVodPlayerView.OnVideoEventListener {
        private final WeakReference<ClassDetailVideoActivity> activityRef;

        public OrientationListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<ClassDetailVideoActivity>(activity);
        }
    }

    private static class PlayerCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerCompletionListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayCompletion();
            }
        }
    }

    class ChapterPagerAdapter extends FragmentPagerAdapter {
        public ChapterPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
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

        public void setPageTitle(int position, String title) {
            if (position >= 0 && position < mTabTitles.size()) {
                mTabTitles.set(position, title);
                TabLayoutUtils.updateTabs(tabLayout);
                notifyDataSetChanged();
            }
        }
    }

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
        mViewModel.saveDownloadLog("" + bean.getId());
        AppDataDao.getInstance().addDownloadRecord(1, bean.getId());
        String url = RequestUrl.BASE_MEDIA_URL + bean.getVideopath();
        LogUtils.logDebug("mp3 url ====== " + url);
        DownloadBean downloadBean = new DownloadBean();
        if (bean.getVideopath() != null && !bean.getVideopath().isEmpty()) {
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
                downloadBean.setSrcCourseImageurl(AppPreferences.getImageBaseUrl(this) + bean.getCourseImgUrl());
            }
            if (!TextUtils.isEmpty(bean.getCourseName())) {
                downloadBean.setSrcCourseTitle(bean.getCourseName());
            }
            if (!TextUtils.isEmpty(bean.getChapterDuration())) {
                downloadBean.setDuringTime(bean.getChapterDuration());
            }
            String extraJson = new Gson().toJson(downloadBean);
            ToastUtil.showShortToast("" + bean.getChapterName());
            com.lzy.okserver.a_2.a(url, com.lzy.okgo.OkGo.a(url)).a().a((Serializable) extraJson).b(fileName)
                    .a(new DownloadStateListener()).b();
            return;
        }
        ToastUtil.showShortToast(bean.getChapterName() + "");
    }

    private void refreshMp3Icon() {
        if (playerView != null) {
            if (playerView.getPlayerState() != 3 && playerView.getPlayerState() != 2) {
                if (playerView.getPlayerState() == 5 || playerView.getPlayerState() == 4) {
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
            if (playerView.getPlayerState() != 3 && playerView.getPlayerState() != 2) {
                if (playerView.getPlayerState() != 5 && playerView.getPlayerState() != 4) {
                    if (playerView.getPlayerState() == 6) {
                        mp3PlayImg.setBackgroundResource(R.drawable.mp3_pause);
                        if (mViewModel != null) {
                            mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + chapterId);
                            mViewModel.getTestQuestion("" + chapterId);
                            mViewModel.getVersion();
                        }
                    }
                } else {
                    mp3PlayImg.setBackgroundResource(R.drawable.mp3_play);
                    playerView.start();
                    WakeLockUtils.acquire(this);
                }
            } else {
                mp3PlayImg.setBackgroundResource(R.drawable.mp3_pause);
                playerView.pause();
                WakeLockUtils.release();
            }
        }
    }

    public void playNext() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (chapterList != null && chapterList.size() > 0) {
                shuffle = 1;
                if (currentChapterIndex == chapterList.size() - 1) {
                    mode = 2;
                    isLast = true;
                    loadChapterPageList("" + getEdgeChapterId(false), "" + courseId, courseOrderCode, shuffle, getPlayOrderMode(), mode);
                } else {
                    if (currentChapterIndex == 0 && order == 2) {
                        mode = 1;
                        isLast = true;
                        loadChapterPageList("" + getEdgeChapterId(true), "" + courseId, courseOrderCode, shuffle, getPlayOrderMode(), mode);
                    } else {
                        playNextChapter2();
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("");
        }
    }

    public void playNext2() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (chapterList != null && chapterList.size() > 0) {
                shuffle = 1;
                if (currentChapterIndex == chapterList.size() - 1) {
                    mode = 2;
                    isLast = true;
                    loadChapterPageList("" + getEdgeChapterId(false), "" + courseId, courseOrderCode, shuffle, getPlayOrderMode(), mode);
                } else {
                    if (currentChapterIndex == 0 && order == 2) {
                        mode = 1;
                        isLast = true;
                        loadChapterPageList("" + getEdgeChapterId(true), "" + courseId, courseOrderCode, shuffle, getPlayOrderMode(), mode);
                    } else {
                        playNextChapter2();
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("");
        }
    }

    private void showControls() {
        layoutVoiceControls.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void hideControls() {
        bottomLayout.setVisibility(View.GONE);
        layoutVoiceControls.setVisibility(View.GONE);
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMp4(BusEventMarker event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent event) {
        LogUtils.logDebugWithTag("tag", "event3.type = " + event.getCode());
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
            if (chapterList != null && chapterList.size() > 0) {
                if (currentChapterIndex == 0) {
                    currentChapterIndex = chapterList.size() - 1;
                } else {
                    --currentChapterIndex;
                }
            }

            ECApplication.getInstance().setPlayPoi(currentChapterIndex);
            saveStudyTime(0, currentPosition2);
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
        } else if (event.getCode() == 3) {
            if (chapterList != null && chapterList.size() > 0) {
                if (currentChapterIndex == chapterList.size() - 1) {
                    currentChapterIndex = 0;
                } else {
                    ++currentChapterIndex;
                }
            }

            ECApplication.getInstance().setPlayPoi(currentChapterIndex);
            saveStudyTime(0, currentPosition2);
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

    public void initTimerPopup() {
        timerPopup = new TimerPopupWindow(this, new TimerPopupWindow.OnTimerSelectListener() {
            @Override
            public void onTimerSelected(TimerBean timeType) {
                timerBean = timeType;
                if (timeType.getFlag() == 0) {
                    isLocalPlayback = false;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countdownText.setText("");
                    if (countdownTextMirror != null) {
                        countdownTextMirror.setText("");
                    }
                } else if (timeType.getFlag() == 1) {
                    isLocalPlayback = true;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        mPlayPosition = 0;
                    }
                    countdownText.setText("");
                    if (countdownTextMirror != null) {
                        countdownTextMirror.setText("");
                    }
                } else if (timeType.getFlag() == 6) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        mPlayPosition = 0;
                    }
                    countdownText.setText("");
                    if (countdownTextMirror != null) {
                        countdownTextMirror.setText("");
                    }

                    isLocalPlayback = false;
                    ECApplication.getInstance().setTwoClose(true);
                    ECApplication.getInstance().setThreeClose(false);
                } else if (timeType.getFlag() == 7) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        mPlayPosition = 0;
                    }
                    countdownText.setText("");
                    if (countdownTextMirror != null) {
                        countdownTextMirror.setText("");
                    }
                    isLocalPlayback = false;
                    ECApplication.getInstance().setTwoClose(false);
                    ECApplication.getInstance().setThreeClose(true);
                } else {
                    if (timeType.isSelect()) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountDownHelper();
                        countDownTimer.setDuration(timeType.getTimerTime());
                        countDownTimer.setInterval(1000L);
                        countDownTimer.setCallback(new CountDownHelper.CountDownCallback() {
                            @Override
                            public void onFinish() {
                                countdownText.setText("");
                                if (countdownTextMirror != null) {
                                    countdownTextMirror.setText("");
                                }
                                if (playerView != null) {
                                    playerView.pause();
                                }
                                mPlayPosition = 0;
                            }

                            @Override
                            public void onTick(long time) {
                                mPlayPosition = (int) time;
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
        if (isLocalPlayback && mPlayPosition > 10 && timerBean != null) {
            AppPreferences.setClassPlayTime(ClassDetailVideoActivity.this, mPlayPosition + "");
            AppPreferences.saveSerializedObject(timerBean, ClassDetailVideoActivity.this, AppPreferences.freePlayBeanKey);
        }
    }

    public void stopTicking() {
        if (mCountdownDisposable != null && !mCountdownDisposable.isDisposed()) {
            mCountdownDisposable.dispose();
        }
    }

    // Counts study seconds while playing or casting and tracks the play progress in percent
    public void startTicking() {
        stopTicking();
        Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCountdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        if (playerView != null && (playerView.getPlayerState() == 3 || mDlnaCast)) {
                            currentPosition2++;
                            LogUtils.logDebugWithTag("tag", "totalSeconds=======" + currentPosition2);
                            if (playerView != null) {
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
}
