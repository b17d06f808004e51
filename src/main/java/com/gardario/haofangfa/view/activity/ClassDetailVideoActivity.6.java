package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel>
        implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    public static boolean isActive;

    private TextView titleText;

    // 播放器
    private ImageView coverImage;
    private RelativeLayout castLayout;
    private AliyunVodPlayerView playerView;

    private ImageView ivFullscreenIcon;

    private LinearLayout layoutMp3Mode;

    // viewpager
    private List<Fragment> fragments;
    private ChapterPagerAdapter pagerAdapter;

    private TextView classTitleText;

    private TextView classSpeakText;

    private TextView classDescText;

    private TextView classOldPriceText;

    private TextView buyAllText;

    private LinearLayout collectButton;
    private ImageView collectIcon;

    private ImageView collectBackground;

    private LinearLayout downloadButton;
    private TextView tvDownloadState;

    private LinearLayout bottomLayout;

    private LinearLayout bottomLayout2;

    private LinearLayout bottomCommentLayout;

    private TextView hintText;

    private TextView countdownText;

    private LinearLayout layoutVoiceControls;

    private LinearLayout layoutCourseDetail;

    private LinearLayout layoutFeedback;

    private LinearLayout layoutDownloadSection;

    private LinearLayout layoutNoteSection;

    private StatusLayoutManager statusLayoutManager;

    private int collectState;

    private DeviceInfo castDevice;
    private String playUrl;
    /**
     * -1 means no realCourseFlag has been read yet; it later decides the buy-all button text.
     */
    private int mPendingBrightness = -1;
    private String highQualityVideoId;
    private int mPendingSeekTarget;

    private String courseKey = "";

    private String mChapterUrl;
    private String mChapterTitle;
    private int buyAllChapterId = -1;
    private int buyMode = -1;
    private String chapterName2;
    private int currentChapterIndex;
    private int detailLoadState;

    private int distributionStatus;

    /**
     * loadMode and mShuffleMode are passed straight to loadChapterPageList; mShuffleMode is forced
     * to 2 before each first playlist fetch.
     */
    private int loadMode = 2;
    private int mShuffleMode = 1;

    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    private int chapterCount;
    private boolean isLocked = false;

    private int currentTabIndex = 0;
    private int commentHideStatus;
    private int courseId = -1;
    private int chapterId = -1;
    private int accessLevel;
    private boolean hasAccess = false;
    private boolean isMp3 = true;
    private boolean castingActive = false;
    private int mDefaultQuality = 1;

    private class PlayOperateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "to_activity_play_operate_start" is matched, and it takes no action.
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "to_activity_play_operate_start":
                        break;
                }
            }
        }
    }


    private void showChapterDetails(ChapterDetailsBean chapterDetails, int time) {
        // Marked as loaded before errCode is checked, so a failed load also ends in state 2.
        detailLoadState = 2;
        titleText.setVisibility(View.GONE);
        if (chapterDetails.getErrCode() == 0) {
            // 判断是否已经收藏---------------------------------------------------
            if (1 == chapterDetails.getCollection()) {
                collectState = chapterDetails.getCollection();
                collectBackground.setBackgroundResource(R.mipmap.charper_collection_p);
                collectIcon.setImageResource(R.drawable.collect_love_yes);
            }

            // 判断课件预览是否存在-----------------------------------------------------------------
            int check = chapterDetails.getCourseFilePreviewExist();
            if (check == 0) {
                layoutFeedback.setVisibility(View.GONE);
            } else {
                layoutFeedback.setVisibility(View.VISIBLE);
            }

            if (0 == chapterDetails.getEssayApprovalStatus()) {
                layoutDownloadSection.setVisibility(View.GONE);
            } else {
                layoutDownloadSection.setVisibility(View.VISIBLE);
            }

            // Pads always hide layoutCourseDetail, whatever the QA status is.
            if (ECApplication.getInstance().isPad(this)) {
                layoutCourseDetail.setVisibility(View.GONE);
            } else {
                if (chapterDetails.getChapterQAStatus() == 0) {
                    layoutCourseDetail.setVisibility(View.GONE);
                } else {
                    layoutCourseDetail.setVisibility(View.VISIBLE);
                }
            }
            commentHideStatus = chapterDetails.getCommentHideStatus();
            chapterId = chapterDetails.getCourseChapterEntity().getId();
            buyMode = chapterDetails.getCourseChapterEntity().getIsBigGift();
            buyAllChapterId = chapterDetails.getCourseChapterEntity().getRealCourseId(); //获取真实ID
            courseId = chapterDetails.getCourseChapterEntity().getCourseid();
            mPendingBrightness = chapterDetails.getRealCourseFlag();
            distributionStatus = chapterDetails.getDistributionStatus();
            chapterName2 = chapterDetails.getCourseChapterEntity().getChaptername();

            accessLevel = chapterDetails.getAccess();
            if (chapterDetails.getPageColor() != null) {
                // Expects pageColor in "#RRGGBB" form: the leading character is dropped and "#99"
                // put in front, which adds 0x99 alpha. For example "#1A2B3C" becomes "#991A2B3C".
                // A value that already carries alpha would give ten hex digits, and
                // Color.parseColor rejects that.
                String tempColor = chapterDetails.getPageColor().substring(1, chapterDetails.getPageColor().length());
                layoutMp3Mode.setBackgroundColor(Color.parseColor("#99" + tempColor));
            }

            LogUtils.logDebug("mAccess    ====   " + accessLevel);

            if (chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity() != null) {
                chapterCount = chapterDetails.getCourseChapterEntity().getWfCourseInfoEntity().getChaptercount();
            }

            if (playerView != null && chapterDetails.getCourseChapterEntity() != null && chapterDetails.getCourseChapterEntity().getImgpath() != null) {
                playerView.setCoverUri(ApiConfig.cdnUrl + chapterDetails.getCourseChapterEntity().getImgpath());
            }
            // videoTime is in seconds; showHistoryPrompt multiplies it by 1000 before seeking.
            mPendingSeekTarget = chapterDetails.getVideoTime();
            if (playerView != null) {
                // The resume prompt stays hidden until the player reports state 3 (playing).
                playerView.getLlRootHistory().setVisibility(View.GONE);
            }

            // 获取视频的播放地址
            if (chapterDetails.getCourseChapterEntity().getVideoId() != null) {
                mViewModel.GetVideoPlayUrl(ECApplication.getInstance().getToken(), chapterDetails.getCourseChapterEntity().getVideoId());
            }
            final boolean hasDownload = AppDataDao.getInstance().hasDownloadByClassId(chapterId);
            updateDownloadButtons(hasDownload);

            // Only chaptertype 2 is gated on access. Every other type ends with hasAccess = true
            // whatever getAccess() returns.
            if (chapterDetails.getCourseChapterEntity().getChaptertype() == 2) {

                buyAllText.setVisibility(View.GONE);
                isLocked = false;

                if (chapterDetails.getAccess() == 1) {//有权限
                    // Even with access, courseFlag -1 still offers the buy-all button and marks
                    // the chapter locked.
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
                        if (currentTabIndex == 0) {
                            // The playlist is fetched only when it is still empty, so reloading
                            // details for another chapter keeps the current list.
                            if(chapterList.size()<=0) {
                                mShuffleMode = 2;
                                loadChapterPageList(chapterId + "",courseId + "",courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                            }
                        } else if (currentTabIndex == 1) {
                            mViewModel.loadCollectChapterListNew();
                        } else if (currentTabIndex == 2) {
                            loadDownloadedChapters(chapterDetails.getCourseChapterEntity().getCourseid() + "");
                        }
                    }

                    if (chapterDetails.getCourseChapterEntity().getVideopath().isEmpty()) {
                        showCover();
                    } else {
                        hideCover();
                        if (playerView != null) {
                            // Only "mp3" or "MP3" anywhere in the path counts as audio. A
                            // mixed-case extension such as "Mp3" goes down the video branch.
                            if (chapterDetails.getCourseChapterEntity().getVideopath().contains("mp3") || chapterDetails.getCourseChapterEntity().getVideopath().contains("MP3")) {//课程播放mp3
                                setPlayerHalfHeight();
                                isMp3 = true;
                                playerView.setIsMP3(true);
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                playerView.getTouPingImage().setVisibility(View.GONE);
                                playerView.getScreenModeIv().setVisibility(View.GONE);
                                showCover();
                                // Audio chapters are handed to the background MP3 player and this
                                // screen closes. finish() does not return, so the rest of this
                                // method still runs and sets the remaining fields and views.
                                ActivityNavigator.startBackgroundPlayMP3(ClassDetailVideoActivity.this, chapterId);
                                // Everything after this point runs on an activity that is already
                                // finishing.
                                finish();
                            } else {
                                //播放视频
                                setPlayerAspectHeight();
                                isMp3 = false;
                                mChapterTitle = chapterDetails.getCourseChapterEntity().getVideoId();
                                if (playerView != null) {
                                    playerView.setIsMP3(false);
                                    // 已下载则播放本地文件，否则按清晰度设置播放网络视频
                                    if (hasDownload) {
                                        String downLoadPathByChapter = AppDataDao.getInstance().getDownloadPathByClassId(chapterId);
                                        LogUtils.logDebug("downLoadPathByChapter = " + downLoadPathByChapter);
                                        playLocalUrl(downLoadPathByChapter, "");
                                    } else {
                                        // Quality 2 plays videopath directly and labels it "原画".
                                        // Any other quality requests a play auth for the videoId
                                        // instead and does not start playback here.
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
                                    // While casting, the local player is hidden and paused so the
                                    // chapter plays only on the cast device.
                                    if (castDevice != null) {
                                        if (castingActive) {
                                            playerView.setVisibility(View.GONE);
                                            castLayout.setVisibility(View.VISIBLE);
                                            if (playerView != null) {
                                                playerView.pauseForCast();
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

                if (chapterDetails.getCourseFlag() == 1) {
                    buyAllText.setVisibility(View.GONE);
                    isLocked = false;
                } else {
                    buyAllText.setVisibility(View.VISIBLE);
                    isLocked = true;
                }

                // Both branches show bottomLayout2, so access makes no difference to it here.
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
                    if (currentTabIndex == 0) {
                        if(chapterList.size()<=0) {
                            mShuffleMode = 2;
                            loadChapterPageList(chapterId + "", courseId + "",courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                        }
                    } else if (currentTabIndex == 1) {
                        mViewModel.loadCollectChapterListNew();
                    } else if (currentTabIndex == 2) {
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
                            mChapterTitle = chapterDetails.getCourseChapterEntity().getVideoId();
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
                                            playerView.pauseForCast();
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

            // courseId 1000 always hides buy-all, and this overrides every earlier setting of
            // buyAllText.
            if (courseId == 1000) {
                buyAllText.setVisibility(View.GONE);
            } else {
                if (buyMode == 1) {
                    if (chapterDetails.getAccess() == 1) {
                        // mPendingBrightness holds realCourseFlag, set above. -1 offers a
                        // purchase; any other value offers to view the full course.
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

            if (TextUtils.isEmpty(chapterDetails.getCourseChapterEntity().getMindMap())) { //无思维导图
                layoutNoteSection.setVisibility(View.GONE);
            } else { //有思维导图地址
                mChapterUrl = chapterDetails.getCourseChapterEntity().getMindMap();
                layoutNoteSection.setVisibility(View.VISIBLE);
            }
            ImageUtils.loadClassImage(this, chapterDetails.getCourseChapterEntity().getImgpath(), coverImage);
            // 加载封面图片
            loadCoverBitmap(AppPreferences.getHostImg(ClassDetailVideoActivity.this) + chapterDetails.getCourseChapterEntity().getImgpath());
            bindChapter(chapterDetails);
            // Tab 1 shows the comment count, e.g. 12 gives "评论 （12）".
            pagerAdapter.updateTitle(1, "评论 （" + chapterDetails.getCommentTotal() + "）");
        } else {
            // 获取失败
            ToastUtil.showShortToast(chapterDetails.getMsg());
            // On a nonzero errCode only the server message and the error layout are shown, and
            // none of the fields above are updated.
            statusLayoutManager.showErrorLayout();
        }
    }

    //历史继续播放
    private void showHistoryPrompt(final int time) {
        // time is in seconds and seekTo takes milliseconds, e.g. 90 seeks to 90000. Zero or a
        // negative time shows no prompt.
        if (time > 0) {
            LogUtils.logDebugWithTag("tag", "mVideoTime = " + time * 1000);
            if (playerView != null) {
                playerView.getLlRootHistory().setVisibility(View.VISIBLE);
                if (playerView.getLlRootHistory().getVisibility() == View.VISIBLE) {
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
     * Non-static, so it reads the outer fields directly. activityRef only decides whether the
     * state change is acted on.
     */
    private class PlayerStateListener implements IPlayer.OnStateChangedListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerStateListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 播放器状态改变
         * @param newState 播放器新的状态
         */
        @Override
        public void onStateChanged(int newState) {
            mPlayerState = newState;
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + newState);
                if (newState == 3) {// 播放中
                    if (chapterDetails != null && chapterDetails.getVideoTime() > 0) {
                        showHistoryPrompt(chapterDetails.getVideoTime());
                    } else {
                        if (playerView != null) {
                            playerView.getLlRootHistory().setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    private static class OrientationListener implements AliyunVodPlayerView.OnVideoEventListener {
        private final WeakReference<ClassDetailVideoActivity> activityRef;

        public OrientationListener(ClassDetailVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    // 播放器错误监听
    private static class PlayerErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerErrorListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.handlePlayError(errorInfo);
            }
        }
    }

    // 播放完成
    private static class PlayerCompletionListener implements IPlayer.OnCompletionListener{
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerCompletionListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 播放完成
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
     * getItem indexes fragments while getCount and titles use mTabTitles, so both lists must have
     * the same length.
     */
    class ChapterPagerAdapter extends androidx.fragment.app.l {

        public ChapterPagerAdapter(FragmentManager fm) {
            super(fm);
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

        public void updateTitle(int position, String title) {
            // Positions outside the tab range are ignored silently.
            if (position >= 0 && position < mTabTitles.size()) {
                mTabTitles.set(position, title);
                TabLayoutUtils.updateTabLayout(tabLayout);
                notifyDataSetChanged();
            }
        }
    }

    private void requestPlayAuth(final String videoId) {
        mViewModel.getVideoPlayAuth(ECApplication.getInstance().getToken(), videoId);
    }

    // 读取本课程已下载的章节，作为播放列表
    private void loadDownloadedChapters(final String courseIdText) {
        // The database read runs on the io scheduler; building the list and playing happen on the
        // main thread.
        Observable.create(new ObservableOnSubscribe<List<DownloadBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DownloadBean>> emitter) throws Exception {
                List<DownloadBean> list = AppDataDao.getInstance().getDownloadListByCourseId(courseIdText);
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
                    // classId and courseIdText must be numeric strings, because Integer.valueOf
                    // throws on anything else.
                    bean.setId(Integer.valueOf(list.get(i).getClassId()));
                    bean.setCourseId(Integer.valueOf(courseIdText));
                    speakerEntity.setSpeakerimage(list.get(i).getSpeakerimage());
                    speakerEntity.setSpeakername(list.get(i).getSpeakerName());
                    bean.setSpeakerEntity(speakerEntity);
                    chapters.add(bean);
                }
                // Appends rather than replaces, so calling this again without clearing chapterList
                // adds the same chapters twice.
                chapterList.addAll(chapters);
                playLocalChapter();
            }
        });
    }

    // 无网络时播放本地已下载的当前章节
    private void playLocalChapter() {
        LogUtils.logDebug("classvideo playLocal  classId = " + chapterId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chapterList != null && chapterList.size() > 0) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        // The loop does not stop at the first match, so a repeated id is handled
                        // once per entry. Playback happens only with no network; when online this
                        // loop changes nothing.
                        if (chapterId == Integer.valueOf(chapterList.get(i).getId()) ) {
                            if (!NetworkUtils2.isNetworkConnected()) {
                                currentChapterIndex = i;
                                playLocalUrl(chapterList.get(i).getVideopath(), chapterList.get(i).getChapterName());

                                setPlayerAspectHeight();
                                hideControls();

                                classTitleText.setText(chapterList.get(i).getChapterName());
                                classDescText.setVisibility(View.GONE);
                                playerView.getIvChangeMp3().setVisibility(View.GONE);
                                boolean hasDownload = AppDataDao.getInstance().hasDownloadByClassId(chapterId);
                                updateDownloadButtons(hasDownload);
                                // The speaker entity may be missing; the exception is caught so
                                // the rest of the local chapter UI still shows.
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

}
