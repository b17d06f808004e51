package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.gardario.haofangfa.widget.popupwindow.PlaySpeedPopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.aliyun.player.IPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel>
        implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    public static boolean sStateFlag;

    private PlayChapterPopup chapterListPopup;
    private int mStatusBarHeight;

    private RelativeLayout relativeLayout;
    private LinearLayout bottomBarLayout;
    private LinearLayout contentLayout;
    private TextView bottomTitleText;
    private TextView notifyText;
    private ImageView coverImage;
    private ChapterDetailsBean chapterDetails;
    private TimerPopupWindow timerPopup;
    private TimerBean timerBean;
    private int currentChapterIndex;
    private long currentPosition;
    private int chapterId = -1;
    private AliyunVodPlayerView playerView;
    private SmartRefreshLayout refreshLayout;
    private int courseId = -1;
    private int availableHeight;
    private TextView classOldPriceText;
    private int buyMode = -1;
    private int buyAllChapterId = -1;
    private boolean goodChecked = false;
    private int mPlayPosition = 0;

    private boolean autoPlay = true;
    //倍速播放
    private int mSpeedMode = 1;
    private String courseKey = "";
    private int loadMode = 2;
    private int mShuffleMode = 1;
    private int mSortMode = 1;
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    private int courseType;
    private int currentPlan;
    private int accessLevel;
    //播放模式
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();

    /**
     * These static nested listeners reach the activity only through a WeakReference, so the player
     * does not keep it reachable. Each callback drops the event once the activity is gone.
     */
    private static class ActivityWeakListener implements AliyunVodPlayerView.OnProgressListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public ActivityWeakListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenModeChanged(int screenMode) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.setScreenBrightness(screenMode);
            }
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

    private static class OrientationListener implements AliyunVodPlayerView.OnVideoEventListener {
        private final WeakReference<ClassDetailVideoActivity> activityRef;

        public OrientationListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

    }

    /**
     * Writes mPlayerState on every state change, even after the activity has been collected. The
     * resume prompt logic runs only while the weak reference still resolves.
     */
    private class PlayerStateListener implements IPlayer.OnStateChangedListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerStateListener(ClassDetailVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStateChanged(int newState) {
            mPlayerState = newState;
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + newState);

                // State 3 is where the resume row is decided. A saved video time above zero shows
                // the history prompt. Missing chapter details or a time of zero hides the history
                // row.
                if (newState == 3) {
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

    private class PlayOperateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "to_activity_play_operate_start":
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
            case R.id.ll_mp3_download:
                if (chapterList != null) {
                    if (NetworkUtils2.isNetworkConnected()) {
                        // For courseId 1000, downloading also requires mStatusBarHeight to be 4 or
                        // 5. Any other value shows the member-only toast and returns before the
                        // per-chapter checks.
                        if (courseId == 1000) {
                            if (mStatusBarHeight != 4 && mStatusBarHeight != 5) {
                                ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                                return;
                            }
                        }
                        // A chapter already recorded by AppDataDao, or one whose getDowning is 1,
                        // only gets a toast. Otherwise the download is requested and the chapter
                        // is marked with setDowning(1), so a second tap stops at the "downloading"
                        // toast.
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
                    if (chapterList != null && chapterList.size() > 0 && chapterList.size() > currentChapterIndex) {
                        // Resyncs currentChapterIndex to the entry whose id equals chapterId and
                        // copies currentPlan onto it, so the popup opens on the playing chapter.
                        // With no match the old index stays. With duplicate ids the last match
                        // wins.
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterId == chapterList.get(i).getId()) {
                                currentChapterIndex = i;
                                chapterList.get(i).setCurrentPlan(currentPlan);
                            }
                        }
                    }
                    chapterListPopup = new PlayChapterPopup(this, chapterList, currentChapterIndex, availableHeight, new PlayChapterPopup.PlayListListener() {
                        @Override
                        public void onItemPlay(int position) {
                            LogUtils.logDebug("  playListData.get(0).getChapterName()   ===  " + chapterList.get(0).getChapterName());
                            // Online, a pick is applied only when the list is non-empty and longer
                            // than currentChapterIndex. It requests the chosen chapter's details
                            // and version, then records the index, chapterId and setPlayPoi.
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
                                // Offline, a path containing "mp3" or "MP3" goes to the background
                                // MP3 screen and this activity finishes. Any other path plays
                                // locally, and only that branch calls setPlayPoi. A mixed-case
                                // "Mp3" takes the local path.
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
                                // The membership dialog appears only when mStatusBarHeight is 0
                                // and accessLevel is not 1. Every other combination goes on to the
                                // per-chapter download checks.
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

                        @Override
                        public void onJumpToPosition(int position) {
                            if (chapterList != null && chapterList.size() > 0) {
                                // Reverses chapterList in place, which moves the playing chapter
                                // to a new index. The loop therefore finds it again by chapterId
                                // before the popup reselects it. If chapterId is not in the list,
                                // currentChapterIndex keeps its old value.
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
                                refreshLayout.b(true);
                                refreshLayout.a(true);
                            }
                        }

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
                                    // Each selected bean is unselected whether or not it is
                                    // downloaded. Already-downloaded beans only produce a toast
                                    // with the chapter name. getDowning is neither checked nor set
                                    // in this loop.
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
                                    // Uses the same per-bean handling as onDownloadSelected:
                                    // unselect each bean, toast for already-downloaded ones, and
                                    // call requestDownload for the rest.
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
                        public void onRefresh(RefreshLayout refreshLayout) {
                            // Stores the layout passed by the popup, replacing any earlier one.
                            // The offline branch needs it right away.
                            ClassDetailVideoActivity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;
                            if (NetworkUtils2.isNetworkConnected()) {
                                // loadMode 1 paired with getEdgeChapterId(true) loads on one edge
                                // of the list. onLoadMore pairs loadMode 2 with
                                // getEdgeChapterId(false). Both reset mShuffleMode to 1, and
                                // loadMode starts at 2.
                                loadMode = 1;
                                mShuffleMode = 1;
                                loadChapterPageList("" + getEdgeChapterId(true), "" + courseId, courseKey, mShuffleMode, getPlayOrderMode(), loadMode);
                            } else {
                                ToastUtil.showShortToast(getString(R.string.no_net));
                                if (ClassDetailVideoActivity.this.refreshLayout != null) {
                                    ClassDetailVideoActivity.this.refreshLayout.m();
                                    ClassDetailVideoActivity.this.refreshLayout.n();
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
                                    ClassDetailVideoActivity.this.refreshLayout.m();
                                    ClassDetailVideoActivity.this.refreshLayout.n();
                                }
                            }
                        }

                    });
                    chapterListPopup.setPlayMode(currentPlayMode);
                    chapterListPopup.showWithLayout(R.layout.activity_background_play_mp3);


                }

                break;

            case R.id.ll_mp3_timer:
                // Must run before the next line, because timerPopup is dereferenced right after
                // it.
                initTimerPopup();
                timerPopup.setTimerItem(mPlayPosition, timerBean);
                timerPopup.showWithLayout(R.layout.activity_background_play_mp3);
                break;

            case R.id.ll_mp3_speed:
                new PlaySpeedPopup(ClassDetailVideoActivity.this, mSpeedMode, new PlaySpeedPopup.SpeedListener() {
                    @Override
                    public void onSpeedSelected(TimerBean bean) {
                        mSpeedMode = bean.getFlag();
                        // Maps the speed flag to a playback rate: 0 to 0.75, 1 to 1, 2 to 1.25, 3
                        // to 1.5, 4 to 0.5. Any other flag plays at 1x, but mSpeedMode still
                        // stores that flag.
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
                }, 0).showWithLayout(R.layout.activity_background_play_mp3);
                break;

            case R.id.iv_mp3_back_15:
                // Adjusts the stored position first and seeks to the result, so repeated taps add
                // up from currentPosition. Example: at 40 000 ms, one tap seeks to 25 000 ms and a
                // second tap to 10 000 ms.
                currentPosition -= 15 * 1000;
                if (playerView != null) {
                    playerView.seekTo((int) currentPosition);
                }
                break;

            case R.id.iv_mp3_forward_15:
                // Same accumulation forward. Example: at 40 000 ms, one tap seeks to 55 000 ms.
                // The long is cast to int for seekTo.
                currentPosition += 15 * 1000;
                if (playerView != null) {
                    playerView.seekTo((int) currentPosition);
                }
                break;

            case R.id.iv_mp3_share:
            case R.id.ll_chapter_share:
                if (WeChatHelper.isWeChatInstalled()) {
                    shareToWeChat(courseType);
                }
                break;
            case R.id.class_details_bottom_to_buy_all:
                // Opens course details for buyAllChapterId only when buyMode is 1 and that id is
                // positive. Otherwise it opens them for courseId. Either way this activity
                // finishes.
                if (buyMode == 1 && buyAllChapterId > 0) {
                    ActivityNavigator.startClassDetails(ClassDetailVideoActivity.this, -1, 0, buyAllChapterId);
                } else {
                    ActivityNavigator.startClassDetails(ClassDetailVideoActivity.this, -1, 0, courseId);
                }

                finish();
                break;
            case R.id.class_details_bottom_comment:
                ActivityNavigator.startWriteComment(this, 100);
                break;
            case R.id.collection_ll_root:
                // Both ids are sent as strings. chapterId is -1 if no chapter has been assigned
                // yet.
                mViewModel.addCollection(chapterId + "", courseType + "");
                break;

            case R.id.iv_mp3_collection:
                mViewModel.addCollection(chapterId + "", courseType + "");
                break;

            case R.id.cart_bottom_cart_num_fl:
                ActivityNavigator.startCart(this);
                break;

            case R.id.iv_mp3_pre:
                // mSortMode records the direction of the last skip: 2 for previous, 1 for next,
                // and 1 is also the starting value.
                mSortMode = 2;
                playPrevious();
                break;

            case R.id.iv_mp3_play:
                handlePlayerStateChange();
                break;

            case R.id.iv_mp3_back:
                finish();
                break;

            case R.id.iv_mp3_next:
                mSortMode = 1;
                playNext();
                break;

            case R.id.rl_cart_bottom_add_cart:
                if (courseType == 2) {
                    // Only courseType 2 adds to the cart. chapterDetails and its course chapter
                    // entity are dereferenced without a null check here. A chapterstatus of 3
                    // stops with the off-shelf toast.
                    if (chapterDetails.getCourseChapterEntity().getChapterstatus() == 3) {
                        ToastUtil.showShortToast("已下架");
                        return;
                    }
                    mViewModel.addCart(chapterDetails.getCourseChapterEntity().getId() + "", "2", chapterDetails.getCourseChapterEntity().getChapterorignalprice());
                }
                break;
            case R.id.good_ll_root:
                // goodChecked is cleared before openCourseWork runs.
                goodChecked = false;
                openCourseWork();
                break;
        }
    }

    class ChapterPagerAdapter extends androidx.fragment.app.l {

        public ChapterPagerAdapter(androidx.fragment.app.h fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from mTabTitles while pages come from fragments, so both lists
            // must keep the same length and order.
            return mTabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }

        /**
         * An out-of-range index is ignored. A valid one replaces the title, refreshes the tab
         * views, then notifies the adapter.
         */
        public void updateTitle(int index, String newTitle) {
            if (index >= 0 && index < mTabTitles.size()) {
                mTabTitles.set(index, newTitle);

                TabLayoutUtils.refreshTabs(tabLayout);

                notifyDataSetChanged();
            }
        }
    }
}
