package com.gardario.haofangfa.view.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChineseAndEnglishBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.gardario.haofangfa.widget.popupwindow.PlaySpeedPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import pl.droidsonroids.gif.GifImageView;

public class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener,
        StatusLayoutListener {


    public static boolean activityDestroyed;
    private ImageView collectIcon;
    private Animation rotateAnimation;
    private LoadingDialog loadingDialog;
    private int courseId;
    private int currentIndex;
    private int chapterTotal;
    private TimerPopupWindow chapterPopup;
    private PlayChapterPopup playListPopup;
    private PlaySpeedPopup sharePopup;
    private TimerBean timerBean;
    private int currentPlan;
    private String audioUrl;
    private int commentHideStatus;
    private SmartRefreshLayout refreshLayout;
    private long currentPosition;
    private int memberLevel;
    private boolean chapterChanged;
    private TextView speedTextView;
    private com.zhy.adapter.recyclerview.a_2<ChineseAndEnglishBean> bilingualAdapter;
    private LinearLayout layoutList;
    private ImageView englishWordLoadingIcon;
    private GifImageView englishWordLoadingGif;
    private LinearLayout chineseLayout;
    private TextView bilingualTabButton;
    private TextView chineseOnlyTabButton;
    private String chapterVideoId;
    private String chineseContent;
    private TextView titleView;
    private ImageView coverImage;
    private TextView timeView;
    private ClickImageView back15Icon;
    private LinearLayout bottomLayout2;
    private ImageView bufferIcon;
    private int currentChapterId = -1;
    private String keyword = "";
    private int loadDirection = 2;
    private int pageIndex = 1;
    private int operateDirection = 1;
    private boolean isLoaded = false;
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    private int chapterPosition = 0;
    private boolean hasSwitchedLanguage = false;
    private boolean isAutoPlay = true;
    private int displayLanguage = ECApplication.getInstance().getEnglishAndChinese();
    private int bilingualSelectCount = 0;
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_mp3_back:
                finish();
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
                refreshPlayControls();
                break;
            case R.id.iv_mp3_next:
            case R.id.iv_mp3_pre:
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

                initTimerDialog();
                chapterPopup.setTimerItem(chapterPosition, timerBean);

                chapterPopup.show(R.layout.activity_background_play_mp3);

                break;

            case R.id.ll_mp3_comment:
                if (NetworkUtils2.isNetworkConnected()) {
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
                    if (courseId == 1000 && memberLevel != 4 && memberLevel != 5) {
                        ToastUtil.showShortToast("\u53ea\u6709\u8d85\u7ea7\u4f1a\u5458\u548c\u5e74\u5361\u4f1a\u5458\u624d\u80fd\u4e0b\u8f7d\u54e6~");
                        return;
                    }
                    if (chapterList.size() > 0 && chapterList.get(currentIndex) != null) {
                        if (AppDataDao.getInstance().hasDownloadByClassId(chapterList.get(currentIndex).getId())) {
                            ToastUtil.showShortToast("\u60a8\u5df2\u7ecf\u4e0b\u8f7d\u4e86");
                        } else {
                            if (chapterList.get(currentIndex).getDowning() == 1)
                                ToastUtil.showShortToast("\u6b64\u7ae0\u8282\u6b63\u5728\u4e0b\u8f7d");
                            else {
                                downloadChapter(chapterList.get(currentIndex));
                                chapterList.get(currentIndex).setDowning(1);
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast("");
                }
                break;
            case R.id.ll_mp3_think:
                if (!TextUtils.isEmpty(audioUrl))
                    ActivityNavigator.startQuestionDetails(this, "", audioUrl);
                break;

            case R.id.ll_mp3_data:
                if (NetworkUtils2.isNetworkConnected())
                    ActivityNavigator.startPdfList(this, courseId + "");
                else
                    ToastUtil.showShortToast(getString(R.string.no_net));
                break;

            case R.id.iv_mp3_see_class:
                if (NetworkUtils2.isNetworkConnected()) {
                    ActivityNavigator.startClassDetails(this, 2, 0, courseId);
                    finish();
                } else
                    ToastUtil.showShortToast(getString(R.string.no_net));
                break;
            case R.id.ll_mp3_invite:

                if (NetworkUtils2.isNetworkConnected()) {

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
                mViewModel.addCollection(currentChapterId + "", "2");
                break;
            case R.id.iv_go_class:
                if (courseId == 1000) {
                    ActivityNavigator.startMyClass(BackgroundPlayMP3Activity.this);
                } else
                    ActivityNavigator.startClassDetails(BackgroundPlayMP3Activity.this, -1, 0, currentChapterId);

                break;

            case R.id.ll_mp3_list:
                if (chapterList != null && chapterList.size() > 0 && chapterList.size() > currentIndex) {
                    for (int i = 0; i < chapterList.size(); i++) {
                        if (currentChapterId == chapterList.get(i).getId()) {
                            currentIndex = i;
                            chapterList.get(i).setCurrentPlan(currentPlan);
                        }
                    }
                }
                playListPopup = new PlayChapterPopup(this, chapterList, currentIndex, 0, new PlayChapterPopup.PlayListListener() {
                    @Override
                    public void onItemPlay(int position) {
                        LogUtils.logDebug("  playListData.get(0).getChapterName()   ===  " + chapterList.get(0).getChapterName());
                        isAutoPlay = true;
                        chapterChanged = false;
                        if (chapterList.size() > 0 && chapterList.size() > currentIndex) {
                            if (chapterList.get(position).getVideopath().contains("") || chapterList.get(position).getVideopath().contains("")) {
                                if (NetworkUtils2.isNetworkConnected()) {
                                    if (mViewModel != null) {
                                        mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), chapterList.get(position).getId() + "");
                                        mViewModel.getTestQuestion(chapterList.get(position).getId() + "");
                                        mViewModel.getVersion();
                                        currentIndex = position;
                                        currentChapterId = chapterList.get(position).getId();
                                    }
                                } else {
                                    currentIndex = position;
                                    currentChapterId = chapterList.get(position).getId();
                                    playLocal();
                                }

                            } else {
                                currentIndex = position;
                                currentChapterId = chapterList.get(position).getId();
                                if (NetworkUtils2.isNetworkConnected()) {
                                    ActivityNavigator.startClassDetailVideo(BackgroundPlayMP3Activity.this, -1, 1, chapterList.get(currentIndex).getId(), "", currentIndex);

                                } else
                                    ActivityNavigator.startClassDetailVideoWithCourse(BackgroundPlayMP3Activity.this, 1, 1, chapterList.get(currentIndex).getId(), "", currentIndex, Integer.valueOf(courseId));
                                BackgroundPlayMP3Activity.this.finish();
                            }

                            intent.setAction("up_load_studay_time");
                            sendBroadcast(intent);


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
                        if (refreshLayout != null) {
                            refreshLayout.b(true);
                            refreshLayout.a(true);
                        }
                    }

                    @Override
                    public void onDownloadSelected(Set<PlayChapterPageListBean.DataBean> selectedData) {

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
                    public void onDeleteSelected(Set<PlayChapterPageListBean.DataBean> selectedData) {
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
                        BackgroundPlayMP3Activity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;

                        if (!NetworkUtils2.isNetworkConnected()) {
                            ToastUtil.showShortToast(getString(R.string.no_net));
                            if (BackgroundPlayMP3Activity.this.refreshLayout != null) {
                                BackgroundPlayMP3Activity.this.refreshLayout.m();
                                BackgroundPlayMP3Activity.this.refreshLayout.n();
                            }
                            return;
                        }

                        loadDirection = 1;
                        pageIndex = 1;
                        loadChapterPages(getAdjacentChapterId(true) + "", courseId + "", keyword, pageIndex, getCourseOrderType(), loadDirection);
                    }

                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        BackgroundPlayMP3Activity.this.refreshLayout = (SmartRefreshLayout) refreshLayout;

                        if (!NetworkUtils2.isNetworkConnected()) {
                            ToastUtil.showShortToast(getString(R.string.no_net));
                            if (BackgroundPlayMP3Activity.this.refreshLayout != null) {
                                BackgroundPlayMP3Activity.this.refreshLayout.m();
                                BackgroundPlayMP3Activity.this.refreshLayout.n();
                            }
                            return;
                        }

                        loadDirection = 2;
                        pageIndex = 1;
                        loadChapterPages(getAdjacentChapterId(false) + "", courseId + "", keyword, pageIndex, getCourseOrderType(), loadDirection);
                    }
                });
                playListPopup.setPlayMode(currentPlayMode);
                playListPopup.show(R.layout.activity_background_play_mp3);

                break;

            case R.id.ll_mp3_speed:
            case R.id.tv_zimu_speed:
                sharePopup = new PlaySpeedPopup(this, ECApplication.getInstance().getSpeedPlay(), new PlaySpeedPopup.SpeedListener() {
                    @Override
                    public void onSpeedSelected(TimerBean speedBean) {
                        ECApplication.getInstance().setSpeedPlay(speedBean.getFlag());

                        String content = speedBean.getContent();
                        speedTextView.setText(content);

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
                sharePopup.show(R.layout.activity_background_play_mp3);
                break;
            case R.id.ll_play_english_word:

                englishWordLoadingIcon.setVisibility(View.GONE);
                englishWordLoadingGif.setVisibility(View.VISIBLE);

                // Show the loading animation for two seconds, then restore the views
                ThreadUtils2.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    layoutList.setVisibility(View.GONE);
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

                mViewModel.getEnglishBtStatus(currentChapterId + "");
                break;
            case R.id.tv_chinese_word:
                bilingualTabButton.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
                chineseOnlyTabButton.setBackground(null);
                displayLanguage = 0;
                requestVideoPlayUrl(chapterVideoId);
                ECApplication.getInstance().setEnglishAndChinese(displayLanguage);
                bilingualSelectCount = 0;
                if (null != bilingualAdapter)
                    bilingualAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_english_word:
                bilingualTabButton.setBackground(null);
                chineseOnlyTabButton.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));

                displayLanguage = 1;
                requestVideoPlayUrlEnglish(chineseContent);
                ECApplication.getInstance().setEnglishAndChinese(displayLanguage);
                bilingualSelectCount = 1;

                if (null != bilingualAdapter)
                    bilingualAdapter.notifyDataSetChanged();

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

    public class JsBridge {

        /**
         * 与JS交互时用到的方法，在JS里直接调用的
         */
        @JavascriptInterface
        public void startPhotoActivity(String showImageUrls) {
            if (!showImageUrls.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + showImageUrls);

            }
        }
    }
}
