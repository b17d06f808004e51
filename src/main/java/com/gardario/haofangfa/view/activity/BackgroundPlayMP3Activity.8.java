package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.ChineseAndEnglishBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.MP3SeekBar;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.nativeclass.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives broadcasts from the playback service and keeps both seek bars, the bilingual subtitles
 * and the paged chapter list in step with it. On completion it picks and loads the next chapter.
 */
public class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private TextView bilingualText, chapterTitleText;
    private MP3SeekBar seekBar;
    private MP3SeekBar mainSeekBar;
    private LinearLayout bottomLayout2, layoutTwo;
    private ImageView imageRewind, imageMore, bufferIcon;

    private int playState;
    private long currentPosition;
    private long startTime;
    private String keyword = "";
    private String chapterTitle;
    private String chapterVideoId;
    private ChapterPlayBean.CourseChapterPlayBean chapterBean;
    private int courseId;
    private boolean chapterChanged;
    private boolean isSeeking = false;
    private boolean hasSwitchedLanguage = false;
    private boolean isAutoPlay = true;
    /**
     * Display language and play mode are read from the application once, when the activity is
     * created.
     */
    private int displayLanguage = ECApplication.getInstance().getEnglishAndChinese();
    /**
     * currentIndex2 indexes subtitle segments and currentIndex indexes chapterList. lastIndex
     * starts at -1 so the first position tick always refreshes the subtitle list.
     */
    private int currentIndex2 = 0, currentIndex = 0, lastIndex = -1;
    private boolean hasSelectedSubtitle = false;
    private List<ChapterPlayBean.TingwuChapterSegmentsBean.ChineseChineseSegmentListBean> chineseSegments;
    private List<ChapterPlayBean.TingwuChapterSegmentsBean.EnglishChineseSegmentListBean> englishSegments;
    private int segmentMode = 0; // 0: 中文分段, 1: 英文分段
    private ChapterPlayBean.CourseAudioSliceBean audioSlice;//分片视频的访问
    private int currentPlan;//当前章节的进度
    private int backgroundChapterId;//后台播放的章节 id
    private LinearLayoutManager layoutManager;
    private com.zhy.adapter.recyclerview.a_2<ChineseAndEnglishBean> bilingualAdapter;
    private int currentChapterId = -1;  // 当前章节ID
    private StatusLayoutManager statusLayoutManager;
    private int loadDirection = 2;//加载方向
    private int pageIndex = 1;//记录当前加载的页码
    private int operateDirection = 1;//1 下一首 2 上一首
    private boolean pendingRefresh = false;
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();
    private int modeSingle = 1, modeList = 2, modeRandom = 3;


    private Animation rotateAnimation;

    public static boolean activityDestroyed;


    // 供 WebView 调用的 JS 接口
    public class JsBridge {

        @JavascriptInterface
        public void startPhotoActivity(String image) {
            // Only non-empty values are logged.
            if (!image.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + image);
            }
        }


    }

    // 接收播放服务发来的广播
    private class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "to_activity_study_time":
                            intent.getIntExtra("totalSeconds", 0);
                            break;

                        case "show_integral_ward":
                            showLoadingPopup();//领取任务

                            break;
                        case "to_activity_play_state"://状态改变
                            playState = intent.getIntExtra("newState", 0);
                            LogUtils.logDebug("activity mPlayerState = " + playState);
                            refreshPausedControls();
                            break;

                        case "to_activity_play_loading_begin"://正在加载
                            // The buffering spinner is shown only when both the icon and its
                            // animation exist.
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
                            // On a playback error with a vid and play type 1, a fresh play URL is
                            // requested.
                            if (chapterBean != null && !TextUtils.isEmpty(chapterVideoId)) {
                                if (chapterBean.getAndroidPlayType() == 1) {
                                    requestVideoPlayUrl(chapterVideoId);
                                }
                            } else {
                                Intent intentzixu = new Intent();
                                intentzixu.setAction("to_service_play_operate_start_url");
                                intentzixu.putExtra("url", chapterBean.getVideopath());
                                sendBroadcast(intentzixu);
                            }

                            break;
                        case "to_activity_play_operate_cur_poi"://当前位置
                            // Progress is not overwritten while the user is dragging, or while
                            // playState is 4 or 6.
                            if (seekBar != null && !isSeeking && playState != 6 && playState != 4) {
                                currentPosition = intent.getLongExtra("mCurrentPosition", 0);
                                String progressText = TimeUtils.formatDuration(currentPosition) + "/" + TimeUtils.formatDuration(Math.round(seekBar.getMax()));
                                seekBar.setTimeText(progressText);
                                seekBar.setProgress(currentPosition);
                                // Keeps the last position in the application object so it outlives
                                // this activity.
                                ECApplication.getInstance().setPausePos(currentPosition);
                                mainSeekBar.setTimeText(progressText);
                                mainSeekBar.setProgress(currentPosition);
                                // Percent of the chapter played, rounded to a whole number. The
                                // float cast keeps the division from truncating to 0; for example,
                                // 30000 ms of a 120000 ms track gives 0.25 * 100 = 25.
                                currentPlan = Math.round((float) currentPosition / Math.round(seekBar.getMax()) * 100);

                                if (chineseSegments != null && chineseSegments.size() > 0) {
                                    if (segmentMode == 0) {
                                        // The index is looked up in whichever list matches
                                        // segmentMode, but it is then read from both lists. The
                                        // Chinese and English segment lists must be the same
                                        // length and aligned one to one.
                                        currentIndex2 = KeyboardUtils2.findChineseSegmentIndex(chineseSegments, currentPosition);
                                    } else {
                                        currentIndex2 = KeyboardUtils2.findEnglishSegmentIndex(englishSegments, currentPosition);
                                    }

                                    // displayLanguage 0 puts the Chinese line first; any other
                                    // value puts the English line first.
                                    if (displayLanguage == 0) {
                                        bilingualText.setText(chineseSegments.get(currentIndex2).getSegment() + "\n\n" + englishSegments.get(currentIndex2).getSegment());

                                    } else {
                                        bilingualText.setText(englishSegments.get(currentIndex2).getSegment() + "\n\n" + chineseSegments.get(currentIndex2).getSegment());
                                    }

                                    // Refreshes and scrolls the subtitle list only when the active
                                    // segment changes and the user has not picked a subtitle. This
                                    // avoids redrawing the whole list on every position tick.
                                    if (currentIndex2 != lastIndex && !hasSelectedSubtitle) {
                                        lastIndex = currentIndex2;
                                        if (bilingualAdapter != null) {
                                            bilingualAdapter.notifyDataSetChanged();
                                        }
                                        if (recyclerView != null && layoutManager != null)
                                            layoutManager.scrollToPositionWithOffset(currentIndex2, 0);
                                    }
                                }
                            }
                            break;

                        case "to_activity_play_operate_prepare"://播放准备  从列表 点击小节 后执行
                            // Both seek bars take their maximum from the player's media duration,
                            // so progress and the time text share the same millisecond scale.
                            MediaInfo mAliyunMediaInfo = ECApplication.getInstance().getAliPlayer().getMediaInfo();
                            seekBar.setMax(mAliyunMediaInfo.getDuration());
                            seekBar.setTimeText("" + TimeUtils.formatDuration(0) + "/" + " " + TimeUtils.formatDuration(mAliyunMediaInfo.getDuration()));

                            mainSeekBar.setMax(mAliyunMediaInfo.getDuration());
                            mainSeekBar.setTimeText("" + TimeUtils.formatDuration(0) + "/" + " " + TimeUtils.formatDuration(mAliyunMediaInfo.getDuration()));

                            bufferIcon.setAnimation(null);
                            bufferIcon.setVisibility(View.GONE);
                            // A non-positive duration means the media did not report a length, so
                            // the service is asked to start again.
                            if (mAliyunMediaInfo.getDuration() <= 0) {
                                Intent intentzixu = new Intent();
                                intentzixu.setAction("to_service_play_operate_start_url");
                                intentzixu.putExtra("url", chapterTitle);
                                sendBroadcast(intentzixu);
                            }
                            statusLayoutManager.showContent();

                            LogUtils.logDebug("clickChangeFlag  ============= ========    " + hasSwitchedLanguage);
                            // After a language switch, the new stream resumes where the old one
                            // stopped, using the last position reported by the service.
                            if (hasSwitchedLanguage) {
                                // Reuses the received intent by changing its action before
                                // broadcasting it back to the service.
                                intent.setAction("to_service_play_operate_seek_poi");
                                intent.putExtra("pro", currentPosition);
                                sendBroadcast(intent);

                            } else {
                                // Duration is in milliseconds and startTime in seconds, so the
                                // duration is divided by 1000 first. If fewer than 6 seconds would
                                // remain after resuming, play from the start instead; for example,
                                // 300000 ms gives 300 s, and 300 - 296 = 4 < 6, so the seek goes
                                // to 0.
                                if ((mAliyunMediaInfo.getDuration() / 1000 - startTime) < 6) {
                                    intent.setAction("to_service_play_operate_seek_poi");
                                    intent.putExtra("pro", 0);
                                    sendBroadcast(intent);
                                    LogUtils.logDebug("(mAliyunMediaInfo.getDuration() /1000 - mVideoTime ) = " + (mAliyunMediaInfo.getDuration() / 1000 - startTime));
                                } else {
                                    LogUtils.logDebug("mVideoTime = " + startTime);
                                    if (isAutoPlay) {
                                        intent.setAction("to_service_play_operate_seek_poi");
                                        // The seek position is sent in milliseconds, so the resume
                                        // point in seconds is scaled by 1000. It is only applied
                                        // while auto play is still on; after a completion it is
                                        // off.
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

                            // chapterChanged is set true only when the id reported by the service
                            // equals backgroundChapterId. The reported id then becomes the current
                            // chapter before the load state is rebuilt.
                            int id = intent.getIntExtra("id", 0);
                            LogUtils.logDebug("id  lock  = " + id);
                            if (backgroundChapterId != id) {
                                chapterChanged = false;
                            } else {
                                chapterChanged = true;
                            }
                            currentChapterId = id;
                            initLoadState();
                            break;

                        case "to_activity_play_operate_last"://上一首
                            operateDirection = 2;
                            checkAndLoadNext();
                            break;
                        case "to_activity_play_operate_next"://下一首
                            operateDirection = 1;
                            checkAndLoadPrevious();
                            break;

                        // A finished track is checked against the stop rules in order: the timer,
                        // a two-item limit, then a three-item limit. Each one pauses playback,
                        // clears the background chapter id and returns before any advance.
                        case "to_activity_play_complete":
                            isAutoPlay = false;
                            chapterChanged = false;
                            resetTabState();//停止
                            if (ECApplication.getInstance().isOpenTimer()) {//单未关闭
                                imageRewind.setBackgroundResource(R.drawable.mp3_pause);
                                imageMore.setImageResource(R.mipmap.zimu_play);
                                intent.setAction("to_service_play_operate_pause");
                                sendBroadcast(intent);
                                ECApplication.getInstance().setBackgroundChapterId(0);
                                return;
                            }
                            if (ECApplication.getInstance().isTwoClose()) {//两集
                                // Counts finished items toward the limit. The first completion
                                // leaves the count at 1 and playback continues; the second reaches
                                // 2, pauses and resets the count to 0.
                                ECApplication.getInstance().currentInt++;
                                LogUtils.logDebug("ECApplication.i().currentInt222 activity  ====  " + ECApplication.getInstance().currentInt);
                                if (ECApplication.getInstance().currentInt == 2) {
                                    ECApplication.getInstance().setBackgroundChapterId(0);
                                    imageRewind.setBackgroundResource(R.drawable.mp3_pause);
                                    imageMore.setImageResource(R.mipmap.zimu_play);
                                    ECApplication.getInstance().currentInt = 0;
                                    intent.setAction("to_service_play_operate_pause");
                                    sendBroadcast(intent);
                                    return;
                                }
                            }
                            if (ECApplication.getInstance().isThreeClose()) {//三节
                                // Same counting as the two-item limit, but it stops on the third
                                // completion.
                                ECApplication.getInstance().currentInt++;
                                LogUtils.logDebug("ECApplication.i().currentInt333 activity  ====  " + ECApplication.getInstance().currentInt);
                                if (ECApplication.getInstance().currentInt == 3) {
                                    ECApplication.getInstance().setBackgroundChapterId(0);
                                    imageRewind.setBackgroundResource(R.drawable.mp3_pause);
                                    imageMore.setImageResource(R.mipmap.zimu_play);
                                    ECApplication.getInstance().currentInt = 0;
                                    intent.setAction("to_service_play_operate_pause");
                                    sendBroadcast(intent);
                                    return;
                                }

                            }
                            LogUtils.logDebug("--------------activity compelete = " + ECApplication.getInstance().playSlice);
                            //分片视频
                            if (audioSlice != null) {  //去播放下一个视频
                                if (ECApplication.getInstance().playSlice == 0) {
                                    // Play type 1 starts the next slice straight from its path.
                                    // Otherwise a vid is resolved to a URL first, and the path is
                                    // used only when no vid exists.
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
                            // Stores the final progress on the matching chapter entry before
                            // moving on. When the current chapter is at an end of the loaded page,
                            // the adjacent page is requested.
                            if (chapterList.size() > 0 && chapterList.size() > currentIndex) {
                                if (currentIndex > 0) {
                                    for (int i = 0; i < chapterList.size(); i++) {
                                        if (currentChapterId == chapterList.get(i).getId()) {
                                            chapterList.get(i).setCurrentPlan(currentPlan);
                                        }
                                    }

                                    pageIndex = 1;

                                    if (currentIndex == (chapterList.size() - 1)) {
                                        // Direction 2 loads the page after the last loaded
                                        // chapter; direction 1 loads the page before the first.
                                        loadDirection = 2;
                                        loadChapterPages(getAdjacentChapterId(false) + "", courseId + "", keyword, pageIndex, getCourseOrderType(), loadDirection);
                                    } else if (currentIndex == 0) {
                                        if (!ECApplication.getInstance().isCurrentOrder()) {
                                            loadDirection = 1;
                                            loadChapterPages(getAdjacentChapterId(true) + "", courseId + "", keyword, pageIndex, getCourseOrderType(), loadDirection);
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
                                        Thread.sleep(1000);
                                        // Single mode advances through the list but stops at the
                                        // last chapter. List mode wraps from the last chapter back
                                        // to index 0. Random mode leaves the index as it is.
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
                                            if (chapterList != null && chapterList.size() > 0) {
                                                if (currentIndex != (chapterList.size() - 1)) {
                                                    currentIndex++;
                                                } else {
                                                    currentIndex = 0;
                                                }
                                            }
                                        } else if (currentPlayMode == modeRandom) {//列表随机

                                        }
                                        // Study time is reported before the next chapter is
                                        // requested.
                                        intent.setAction("up_load_studay_time");
                                        sendBroadcast(intent);
                                        if ((chapterList.size() > 0) && (chapterList.size() > currentIndex)) {
                                            // Clamps a negative index so the list read below stays
                                            // in range.
                                            if (currentIndex < 0) {
                                                currentIndex = 0;
                                            }
                                            currentChapterId = chapterList.get(currentIndex).getId();
                                            // With a network connection, the chapter's play data,
                                            // questions and version are fetched; without one, the
                                            // local copy is played.
                                            if (NetworkUtils2.isNetworkConnected()) {
                                                if (mViewModel != null) {
                                                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), chapterList.get(currentIndex).getId() + "");
                                                    mViewModel.getTestQuestion(chapterList.get(currentIndex).getId() + "");
                                                    mViewModel.getVersion();
                                                }
                                            } else {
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
