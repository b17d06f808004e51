package com.gardario.haofangfa.view.activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.ChineseAndEnglishBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.EventBusPlayLogBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.TestQuestionBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.VideoPlayUrlBean;
import com.gardario.haofangfa.bean.WidgeProviderLogBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ServiceUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ClickImageView;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.MyPlayWebView;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Chapter page for MP3 chapters. Playback is driven by broadcasts whose action strings the
 * BackgroundPlayMp3Service side must match; renaming an action here breaks playback silently.
 */
public class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {


    private SmartRefreshLayout refreshLayout;
    private ImageView imageShare;

    private CollapsingToolbarLayout collapsingToolbar;
    private FrameLayout backgroundLayout;  //背景布局
    private ConstraintLayout backgroundImageLayout;  //背景图布局
    private ConstraintLayout colorOverlayLayout;  //颜色叠加布局
    private ImageView backgroundImage;
    private TextView bilingualText;
    private TextView chapterNameText;
    private TextView chapterTitleText; //章节名称
    private TextView speakerNameText;
    private TextView fileSizeText;

    private ImageView collectIcon;
    private TextView playCountText;  //学习人数
    private TextView commentCountText;  //评论数量
    private TextView imageCountText;

    private ClickImageView back15Icon;
    private TextView titleText;
    private ImageView bufferIcon;
    private LinearLayout downloadLayout;
    private ImageView downloadIcon;
    private TextView downloadText;
    private TimerPopupWindow chapterPopup;
    private StatusLayoutManager statusLayoutManager;
    private LoadingDialog loadingDialog;

    /**
     * Stays -1 until a chapter id is assigned. It is used as the id for the play log, the widget
     * key and the local-play broadcast.
     */
    private int currentChapterId = -1;

    private int courseId;
    private int currentIndex;
    private String keyword = "";
    private int fromType = 0;
    private int courseBelong;

    private long currentPosition;
    private long startTime;
    private PlayChapterPopup playListPopup; //播放列表弹窗
    private ChapterPlayBean.CourseChapterPlayBean chapterBean;
    private ChapterPlayBean.CourseAudioSliceBean audioSlice;
    private String chapterTitle;
    private String audioUrl;

    private boolean chapterChanged;
    /**
     * With 1 a page is inserted at index 0, which shifts every existing index, so currentIndex is
     * looked up again by id after each page.
     */
    private int loadDirection = 2; //加载方式 1加载之前 2加载之后
    private int pageIndex = 1;
    /**
     * Read and cleared only after a chapter page response with code 205, once the longer list has
     * been broadcast.
     */
    private boolean playNextAfterLoad = false;
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();

    private MyPlayWebView testWebView;
    private LinearLayout bottomLayout;
    private MyPlayWebView wxGroupWebView;
    private MyPlayWebView speakerWebView;
    private MyPlayWebView purchaseWebView;

    private LinearLayout actionLayout;
    private LinearLayout courseFilePreviewLayout;
    private LinearLayout bottomBar;
    private LinearLayout chapterListLayout2;


    private String courseName2 = "";
    private int commentHideStatus;
//中英文字幕

    private List<ChineseAndEnglishBean> bilingualList;
    private com.zhy.adapter.recyclerview.a_2<ChineseAndEnglishBean> bilingualAdapter;


    private LinearLayout autoChapterLayout;
    private LinearLayout autoChapterToggleLayout;
    private LinearLayout layoutList;

    private List<ChapterPlayBean.TingwuAutoChaptersBean> autoChapters;
    private com.zhy.adapter.recyclerview.a_2<ChapterPlayBean.TingwuAutoChaptersBean> autoChapterAdapter;
    private List<ChapterPlayBean.TingwuChapterSegmentsBean.ChineseChineseSegmentListBean> chineseSegments;
    private List<ChapterPlayBean.TingwuChapterSegmentsBean.EnglishChineseSegmentListBean> englishSegments;
    /**
     * Read once when the activity is created, so a later change to the app setting does not affect
     * this instance.
     */
    private int displayLanguage = ECApplication.getInstance().getEnglishAndChinese();  // 0 是中文优先   1 是英文优先
    private int currentIndex2 = 0;
    private int segmentMode = 0;
    private String chapterVideoId;
    private String chineseContent;

    /**
     * Replaced by the page colour of each chapter response before it is parsed.
     */
    private String grayColor = "#7A7F80";
    private int autoChapterMode = 0;

    private LinearLayout chineseLayout;


    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static boolean activityDestroyed;
    private List<WidgeProviderLogBean> widgetLogs = new ArrayList<>();


    public class JsBridge {
        @JavascriptInterface
        public void startPhotoActivity(String source) {
            if (!source.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + source);
            }
        }
    }


    /**
     * Dispatches on requestCode. Codes 94, 76, 77 and 78 check the response type first. The other
     * codes cast directly, so their response must be exactly the expected bean type or a
     * ClassCastException is thrown.
     */
    @Override
    public void loadSuccess(int requestCode, Object response) {
        if (requestCode == 94) {
            setHeadTitle("章节详情");
            statusLayoutManager.showContentLayout();

            Intent intent = new Intent();
            if (response instanceof ChapterPlayBean) {
                ChapterPlayBean bean = ((ChapterPlayBean) response);

                //保存课程名称
                if (bean.getCourseChapterPlay() != null) {
                    // If getCourseChapterPlay is null, chapterBean keeps the value from the
                    // previous response.
                    courseName2 = bean.getCourseName();
                    chapterBean = bean.getCourseChapterPlay();
                    loadCoverImage(ApiConfig.cdnUrl + chapterBean.getImgpath());
                }
                // The chapter id is written to MMKV under the widget key only when the chapter has
                // a speaker image.
                if (chapterBean.getSpeakerimage() != null) {
                    updateWidgetImage(ApiConfig.cdnUrl + chapterBean.getSpeakerimage());
                    //保存章节ID
                    MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIdKey, currentChapterId);
                }

                // Sent from a background thread after a one-second sleep, so startPlayService
                // further down has run before the slice reaches the service.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(1000);
                            // audioSlice is assigned inside the thread, so it stays null for about
                            // a second. A code 78 response arriving before then sends nothing.
                            audioSlice = bean.getCourseAudioSlice();
                            intent.setAction("background_play_slice");
                            intent.putExtra("courseAudioSlice", audioSlice);
                            sendBroadcast(intent);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();


                //将课程ID 发送给服务
                courseId = bean.getCourseChapterPlay().getCourseId();
                chapterTitle = bean.getCourseChapterPlay().getVideopath();
                // Compared against the app's cached course id before that cache is overwritten
                // below. Moving the cache write above this check would stop the broadcast from
                // ever being sent.
                if (courseId != ECApplication.getInstance().getCourseId()) {
                    intent.setAction("to_service_play_courseid");
                    intent.putExtra("courseId", courseId);
                    sendBroadcast(intent);
                    LogUtils.logDebug("mCourseId==");
                }

                // Any errCode other than 0 only shows the server message. The list, play log and
                // UI setup are skipped.
                if (bean != null && bean.getErrCode() == 0) {
                    //初始化章节列表
                    if (fromType == 0) {
                        // The chapter list is requested only while it is empty, so reloading for a
                        // new chapter keeps the pages already fetched.
                        if (mViewModel != null && chapterList.size() <= 0) {
                            pageIndex = 2;
                            loadChapterPages(currentChapterId + "", courseId + "", keyword, pageIndex, getCourseOrderType(), loadDirection);
                        }

                    } else if (fromType == 1) {
                        //收藏
                        if (chapterList.size() == 0) {
                            // Favourites mode: when the list is empty, the chapter list is loaded
                            // from the collection instead of by page.
                            mViewModel.loadCollectChapterListNew();
                        }

                    } else if (fromType == 2) {
                        //下载
                        if (chapterList.size() == 0) {
                            // Download mode: the list is built from locally downloaded chapters of
                            // this course.
                            loadDownloadedChapters(bean.getCourseChapterPlay().getCourseId() + "");
                        }

                    }

                    //记录播放记录
                    if (!chapterChanged) {
                        // The play log is saved only on the first load, not when chapterChanged is
                        // set.
                        mViewModel.savePlaylog(currentChapterId + "");
                    }

                    //缓存播放章节ID
                    ECApplication.getInstance().setBackgroundChapterId(currentChapterId);
                    //缓存章节名称
                    ECApplication.getInstance().setPlayName(bean.getCourseChapterPlay().getChapterName());
                    //缓存课程id
                    ECApplication.getInstance().setCourseId(bean.getCourseChapterPlay().getCourseId());
                    //缓存头像
                    ECApplication.getInstance().setPlayLogo(bean.getCourseChapterPlay().getSpeakerimage());

                    //开始播放 ， 判断播放服务是否可用 ，不可用就创建
                    //查询播放服务是否激活
                    LogUtils.logDebug("BackgroundPlayMp3Service.class.getName() ========= " + ServiceUtils.isServiceRunning(this, BackgroundPlayMp3Service.class.getName()));

                    // The service is created only when it is not already running; the broadcasts
                    // in this method expect it to be alive.
                    if (!ServiceUtils.isServiceRunning(this, BackgroundPlayMp3Service.class.getName())) {
                        //创建播放服务
                        startPlayService();
                    }
                    // Course 1000 never shows share. Other courses show it only when courseFlag is
                    // -1.
                    if (courseId == 1000) {
                        imageShare.setVisibility(View.GONE);
                    } else if (bean.getCourseChapterPlay().getCourseFlag() == -1) {
                        //可以分享的
                        imageShare.setVisibility(View.VISIBLE);
                    } else {
                        imageShare.setVisibility(View.GONE);
                    }

                    int memberType = AppPreferences.getMemberVipType(this);
                    String endTime = AppPreferences.getMemberEndTime(this);
                    // For course 1000, the background image is visible to non-members (empty end
                    // time or member type 0) and when the remaining membership time is zero or
                    // less.
                    if (courseId == 1000) {
                        if (TextUtils.isEmpty(endTime) || memberType == 0) {
                            //非会员
                            backgroundImage.setVisibility(View.VISIBLE);
                        } else {
                            try {
                                long endTimeValue = DateUtils.getRemainingTime(endTime, 1000);
                                if (endTimeValue <= 0) {
                                    backgroundImage.setVisibility(View.VISIBLE);
                                } else {
                                    backgroundImage.setVisibility(View.INVISIBLE);
                                }
                            } catch (StringIndexOutOfBoundsException exception) {
                                exception.printStackTrace();
                            }
                        }
                    }

                    //初始化收藏数据
                    if (bean.getCourseChapterPlay().getCollection() == 1) {
                        collectIcon.setImageResource(R.drawable.collect_love_yes);
                    } else {
                        collectIcon.setImageResource(R.drawable.collect_love_no);
                    }

                    //初始化开始时间
                    startTime = bean.getCourseChapterPlay().getVideoTime();
                    //初始化UI
                    if (bean.getCourseChapterPlay() != null) {
                        ChapterPlayBean.CourseChapterPlayBean item = bean.getCourseChapterPlay();
                        // The match is case-sensitive for exactly "mp3" or "MP3". A path ending in
                        // ".Mp3" goes to the chapter player, and this activity closes.
                        if (!item.getVideopath().contains("mp3") && !item.getVideopath().contains("MP3")) {
                            //非mp3章节不在此页面播放
                            ActivityNavigator.startChapterPlay(this, -1, 1, item.getChapterId(), "", currentIndex);
                            finish();
                        } else {
                            //mp3需要走播放服务
                            //判断此路径是否下载过
                            boolean hasDownload = AppDataDao.getInstance().hasDownloadByClassId(currentChapterId);
                            // When courseBelong is 0, downloading is disabled whatever the local
                            // download state.
                            if (courseBelong == 0) {
                                downloadLayout.setEnabled(false);
                                downloadLayout.setClickable(false);
                                downloadText.setText("禁止下载");
                                downloadIcon.setBackgroundResource(R.drawable.mp3_download_no_no);
                            } else {
                                downloadLayout.setEnabled(true);
                                downloadLayout.setClickable(true);
                                updateDownloadState(hasDownload, bean);
                            }


                            // When the chapter changed, no start broadcast is sent. Only the
                            // segment and video ids are stored.
                            if (!chapterChanged) {
                                // A downloaded chapter is played from local storage after one
                                // second, using the chapter id.
                                if (hasDownload) {
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                sleep(1000);
                                                //发送给播放服务 状态切换
                                                Intent intent = new Intent();
                                                intent.setAction("to_service_play_local");
                                                intent.putExtra("id", currentChapterId);
                                                sendBroadcast(intent);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();

                                    statusLayoutManager.showContentLayout();

                                    if (bean.getTingwuChapterSegments() != null && bean.getTingwuChapterSegments().getVideoId() != null) {
                                        chineseContent = bean.getTingwuChapterSegments().getVideoId();
                                    }

                                    if (item.getVideoId() != null) {
                                        chapterVideoId = item.getVideoId();
                                    }

                                } else {
                                    // With androidPlayType 1, the raw videopath is played after
                                    // 1.5 s. Otherwise, a videoId is resolved to a URL first.
                                    if (item.getAndroidPlayType() == 1) {
                                        //开始播放
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    sleep(1500);
                                                    //发送给播放服务 状态切换
                                                    Intent intent = new Intent();
                                                    intent.setAction("to_service_play_operate_start_url");
                                                    intent.putExtra("url", item.getVideopath());
                                                    sendBroadcast(intent);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }.start();
                                    } else {
                                        if (bean.getTingwuChapterSegments() != null && bean.getTingwuChapterSegments().getVideoId() != null) {
                                            chineseContent = bean.getTingwuChapterSegments().getVideoId();
                                        }
                                        if (item.getVideoId() != null) {
                                            chapterVideoId = item.getVideoId();
                                            // Its reply arrives as code 77, which sends the
                                            // resolved URL with the start_ali action.
                                            requestVideoPlayUrl(item.getVideoId());
                                        } else {
                                            // Without a videoId, this falls back to the raw
                                            // videopath, the same as play type 1.
                                            new Thread() {
                                                @Override
                                                public void run() {
                                                    super.run();
                                                    try {
                                                        sleep(1500);
                                                        //发送给播放服务 状态切换
                                                        Intent intent = new Intent();
                                                        intent.setAction("to_service_play_operate_start_url");
                                                        intent.putExtra("url", item.getVideopath());
                                                        sendBroadcast(intent);
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }.start();
                                        }
                                    }
                                }

                            } else {
                                if (bean.getTingwuChapterSegments() != null && bean.getTingwuChapterSegments().getVideoId() != null) {
                                    chineseContent = bean.getTingwuChapterSegments().getVideoId();
                                }

                                if (item.getVideoId() != null) {
                                    chapterVideoId = item.getVideoId();
                                }
                                statusLayoutManager.showContentLayout();
                            }
                        }

                        // Image list example: "a.jpg;b.jpg" gives two CDN URLs and shows the
                        // counter. "a.jpg" gives one URL and hides the counter.
                        ArrayList<String> list = new ArrayList<>();
                        String[] spNormalities = null;
                        String imgs = item.getImgs();
                        if (imgs.contains(";")) {
                            if (imgs != null) {
                                spNormalities = imgs.split(";");
                                for (int i = 0; i < spNormalities.length; i++) {
                                    list.add(ApiConfig.cdnUrl + spNormalities[i]);
                                }
                                imageCountText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            list.add(ApiConfig.cdnUrl + imgs);
                            imageCountText.setVisibility(View.GONE);
                        }

                        showBanner(list);
                        chapterNameText.setText(item.getChapterName());
                        chapterTitleText.setText(item.getChapterName());

                        //背景颜色
                        grayColor = bean.getPageColor();
                        collapsingToolbar.setContentScrim(new ColorDrawable(Color.parseColor(bean.getPageColor())));
                        backgroundLayout.setBackgroundColor(Color.parseColor(bean.getPageColor()));
                        backgroundImageLayout.setBackground(getResources().getDrawable(R.mipmap.play_mp3_bg1));

                        // The '#' is dropped and alpha 80 is prefixed, about 50% opacity. For
                        // example, "#1A2B3C" becomes "#801A2B3C". This expects a six-digit colour.
                        if (bean.getPageColor() != null && bean.getPageColor().length() > 2) {
                            String substring = bean.getPageColor().substring(1, bean.getPageColor().length());
                            colorOverlayLayout.setBackgroundColor(Color.parseColor("#80" + substring));
                        }

                        speakerNameText.setText(item.getSpeakername() + " | ");

                        //初始化播放量
                        try {
                            // If formatting fails, the exception is only printed and the count
                            // keeps its previous text.
                            String formatted = NumberFormatUtils.formatWan(item.getPlayTotal());
                            playCountText.setText(formatted + "人已学");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }


                        //初始化评论数量
                        if (item.getCommentTotal() == 0) {
                            commentCountText.setVisibility(View.INVISIBLE);
                        } else {
                            commentCountText.setVisibility(View.INVISIBLE);
                            commentCountText.setText(item.getCommentTotal() + "");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(bean.getMsg());
                }


                // Moves the highlight only while the play list popup is open.
                if (playListPopup != null && playListPopup.isShowing()) {
                    playListPopup.setCurrentPosition(currentIndex, 2);
                }

                //自动分章
                if (bean.getTingwuAutoChapters() != null && bean.getTingwuAutoChapters().size() > 0) {
                    autoChapterLayout.setVisibility(View.VISIBLE);
                    if (autoChapterMode == 1) {
                        autoChapterToggleLayout.setVisibility(View.VISIBLE);
                    } else {
                        autoChapterToggleLayout.setVisibility(View.GONE);
                    }
                } else {
                    autoChapterLayout.setVisibility(View.GONE);
                    autoChapterToggleLayout.setVisibility(View.GONE);
                }
                //中英文字幕
                if (bean.getTingwuChapterSegments() != null) {
                    // Button status 1 shows the single bilingual text view. Any other value shows
                    // the segment list.
                    if (bean.getTingwuChapterSegmentsButtonStatus() == 1) {
                        layoutList.setVisibility(View.GONE);
                        chineseLayout.setVisibility(View.VISIBLE);
                    } else {
                        layoutList.setVisibility(View.VISIBLE);
                        chineseLayout.setVisibility(View.GONE);
                    }

                    chineseSegments = bean.getTingwuChapterSegments().getChineseSegmentList();
                    englishSegments = bean.getTingwuChapterSegments().getEnglishSegmentList();
                    // Chinese and English segments are paired by index. The English list is
                    // expected to be at least as long as the Chinese one.
                    if (chineseSegments != null && chineseSegments.size() > 0) {
                        for (int i = 0; i < chineseSegments.size(); i++) {
                            ChineseAndEnglishBean chineseAndEnglishBean = new ChineseAndEnglishBean();
                            chineseAndEnglishBean.setChinese(chineseSegments.get(i).getSegment());
                            chineseAndEnglishBean.setEnglish(englishSegments.get(i).getSegment());
                            chineseAndEnglishBean.setChineseStartTime(chineseSegments.get(i).getStartTime());
                            chineseAndEnglishBean.setChineseEndTime(chineseSegments.get(i).getEndTime());
                            chineseAndEnglishBean.setEnglishStartTime(englishSegments.get(i).getStartTime());
                            chineseAndEnglishBean.setEnglishEndTime(englishSegments.get(i).getEndTime());
                            bilingualList.add(chineseAndEnglishBean);

                        }
                        //初始化开始
                        if (chineseSegments != null && chineseSegments.size() > 0) {
                            //判断状态
                            if (segmentMode == 0) {
                                // segmentMode 0 locates the segment at currentPosition by the
                                // Chinese timings; any other value uses the English timings.
                                currentIndex2 = KeyboardUtils2.findChineseSegmentIndex(chineseSegments, currentPosition);
                            } else {
                                currentIndex2 = KeyboardUtils2.findEnglishSegmentIndex(englishSegments, currentPosition);
                            }

                            // displayLanguage 0 puts Chinese first; otherwise English comes first.
                            // The two are separated by a blank line.
                            if (displayLanguage == 0) {
                                //中文优先
                                bilingualText.setText(chineseSegments.get(currentIndex2).getSegment() + "\n\n" + englishSegments.get(currentIndex2).getSegment());
                            } else {
                                //英文优先
                                bilingualText.setText(englishSegments.get(currentIndex2).getSegment() + "\n\n" + chineseSegments.get(currentIndex2).getSegment());
                            }
                        }

                        bilingualAdapter.notifyDataSetChanged();
                    }
                } else {
                    layoutList.setVisibility(View.GONE);
                    chineseLayout.setVisibility(View.GONE);
                }

                //自动分章
                if (bean.getTingwuAutoChapters() != null) {
                    List<ChapterPlayBean.TingwuAutoChaptersBean> autoChapterList = bean.getTingwuAutoChapters();
                    autoChapters.addAll(autoChapterList);
                    autoChapterAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 207) {
            // Chapter page reply that does not touch the popup or the service; it only extends the
            // list and records the index.
            PlayChapterPageListBean bean = (PlayChapterPageListBean) response;
            if (bean.getErrCode() == 0) {
                if (refreshLayout != null) {
                    refreshLayout.b(false);
                    refreshLayout.a(false);
                }
                if (bean.getData() != null && bean.getData().size() > 0) {

                    if (loadDirection == 2) {
                        chapterList.addAll(bean.getData());
                    } else if (loadDirection == 1) {
                        chapterList.addAll(0, bean.getData());
                    }

                    if (chapterList != null && chapterList.size() > 0) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            // If the current chapter is not in the list, currentIndex keeps its
                            // previous value.
                            if (chapterList.get(i).getId() == currentChapterId) {
                                currentIndex = i;
                                break;
                            }
                        }

                        //存缓存到应用上
                        ECApplication.getInstance().setPlayPoi(currentIndex);
                        return;
                    }
                }
            }
        } else if (requestCode == 1002) {
            //做作业
            loadingDialog.dismiss();

            if (response == null) {
                return;
            }
            DoTaskBean taskBean = (DoTaskBean) response;
            if (taskBean.getErrCode() == 0 && taskBean.getCourseWork() != null) {
                String data = ((DoTaskBean) response).getCourseWork().getData();
                if (data != null) {
                    try {
                        List<QuestionTaskBean> questionList = new Gson().fromJson(data, new TypeToken<List<QuestionTaskBean>>() {
                        }.getType());

                        // The first question's type picks the screen. Bad JSON or an empty list is
                        // caught below, and nothing opens.
                        if (questionList.get(0).getType().equals("shortAnswer")) {
                            ActivityNavigator.startTaskLineComposition(this, 1, taskBean.getCourseWork().getCourseId(),
                                    taskBean.getCourseWork().getChapterId(), taskBean.getCourseWork().getStatus());
                        } else {
                            ActivityNavigator.startChapterDetailNoBuy(this, 1, taskBean.getCourseWork().getCourseId(),
                                    taskBean.getCourseWork().getChapterId(), taskBean.getCourseWork().getStatus());
                        }
                    } catch (Exception e) {
                    }
                }


            } else {
                // Shown both when errCode is non-zero and when there is no course work.
                showNoHomeworkDialog();
            }
        } else if (requestCode == 31) {
            AddCollectionBean response1 = (AddCollectionBean) response;
            if (response1.getErrCode() == 0) {
                // Collection 0 means it was removed. Any other value is treated as collected.
                if (response1.getCollection() == 0) {
                    collectIcon.setImageResource(R.drawable.collect_love_no);
                    ToastUtil.showShortToast("已移除收藏");
                } else {
                    collectIcon.setImageResource(R.drawable.collect_love_yes);
                    ToastUtil.showShortToast("收藏成功");
                }
            } else {
                ToastUtil.showShortToast("收藏失败：" + response1.getMsg());
            }
        } else if (requestCode == 77) {
            if (response != null && response instanceof VideoPlayUrlBean) {
                VideoPlayUrlBean bean = (VideoPlayUrlBean) response;

                if (bean == null) {
                    return;
                }

                Intent intent = new Intent();
                intent.setAction("to_service_play_operate_start_ali");
                // Only the first play URL is used; the list must have at least one entry.
                intent.putExtra("url", bean.getPlayUrlData().get(0).getPlayURL());
                sendBroadcast(intent);


            }
        } else if (requestCode == 78) {
            if (response != null && response instanceof VideoPlayUrlBean) {
                VideoPlayUrlBean bean = (VideoPlayUrlBean) response;

                // Sent only once audioSlice has been set by the delayed thread in the chapter
                // branch.
                if (audioSlice != null && bean != null) {
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_start_slice_ali");
                    intent.putExtra("url", bean.getPlayUrlData().get(0).getPlayURL());
                    sendBroadcast(intent);
                    return;
                }
            }
        } else if (requestCode == 28) {
            SimpleBean response1 = (SimpleBean) response;
            if (response1.getErrCode() == 0) {
                EventBus.getDefault().c(new EventBusPlayLogBean());

                // Fetches the first page of play logs; its code 29 reply rebuilds the widget
                // entries.
                mViewModel.getPlayLogListPager(1);
                LogUtils.logDebug("记录播放记录成功==》》");
            } else {
                LogUtils.logDebug("记录播放记录失败==》》" + response1.getMsg());
            }
        } else if (requestCode == 76) {
            if (response instanceof TestQuestionBean) {
                TestQuestionBean responseData = (TestQuestionBean) response;
                //判断自动文件预览
                if (responseData.getCourseFilePreviewExist() == 0) {
                    courseFilePreviewLayout.setVisibility(View.GONE);
                } else {
                    courseFilePreviewLayout.setVisibility(View.VISIBLE);
                }
                if (responseData.getEssayApprovalStatus() == 0) {
                    chapterListLayout2.setVisibility(View.GONE);
                } else {
                    chapterListLayout2.setVisibility(View.VISIBLE);
                }
                commentHideStatus = responseData.getCommentHideStatus();
                //思维导图
                if (responseData.getMindMap() != null) {
                    actionLayout.setVisibility(View.VISIBLE);
                    audioUrl = responseData.getMindMap();
                } else {
                    actionLayout.setVisibility(View.GONE);
                }

                // Pads never show the chapter Q&A area, whatever getChapterQAStatus returns.
                if (ECApplication.getInstance().isPad(this)) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    //判断章节答疑
                    if (responseData.getChapterQAStatus() == 1) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);

                    }
                }


                // Each block is loaded only when non-null; a null value leaves whatever the
                // WebView showed before.
                if (responseData.getTests() != null) {
                    loadRichText(testWebView, responseData.getTests());
                }

                if (responseData.getWxGroupInfo() != null) {
                    loadRichText(wxGroupWebView, responseData.getWxGroupInfo());
                }

                if (responseData.getSpeakerdesc() != null) {
                    loadRichText(speakerWebView, responseData.getSpeakerdesc());
                }

                if (responseData.getPurchaseInstructions() != null) {
                    loadRichText(purchaseWebView, responseData.getPurchaseInstructions());
                }
            }
        } else if (requestCode == 205) {
            PlayChapterPageListBean bean = (PlayChapterPageListBean) response;
            if (bean.getErrCode() == 0) {
                if (bean.getData() != null && bean.getData().size() > 0) {

                    // Same merge rule as code 207, but this reply also updates the popup and the
                    // service.
                    if (loadDirection == 2) {
                        chapterList.addAll(bean.getData());
                    } else if (loadDirection == 1) {
                        chapterList.addAll(0, bean.getData());
                    }

                    if (chapterList != null && chapterList.size() > 0) {
                        for (int i = 0; i < chapterList.size(); i++) {
                            if (chapterList.get(i).getId() == currentChapterId) {
                                currentIndex = i;
                                break;
                            }
                        }

                        //存缓存到应用上
                        ECApplication.getInstance().setPlayPoi(currentIndex);
                    }

                    if (playListPopup != null) {
                        playListPopup.setCurrentPosition(currentIndex, 1);
                        playListPopup.addChapterData(bean.getData(), loadDirection);
                    }
                }


                if (refreshLayout != null) {
                    refreshLayout.m();
                    refreshLayout.n();
                }
                // For an empty page, loadDirection decides which end stops loading.
                if (bean.getData() == null || bean.getData().size() <= 0) {
                    //没有更多了
                    if (loadDirection == 1) {
                        if (refreshLayout != null) {
                            refreshLayout.b(false);
                        }
                        ToastUtil.showShortToast("没有更多了");
                    } else if (loadDirection == 2) {
                        if (refreshLayout != null) {
                            refreshLayout.a(false);
                        }
                        ToastUtil.showShortToast("没有更多了");
                    }
                }


                // The whole list is sent, not just the new page, and this also happens for an
                // empty page. Its elements must be Serializable for the extra to be written.
                Intent intent = new Intent();
                intent.setAction("background_play_list");
                intent.putExtra("playListData", (Serializable) chapterList);
                sendBroadcast(intent);

                LogUtils.logDebug("PLAY_CHAPTER_PAGE_LIST  = " + chapterList.size());

                // The next chapter plays only after the longer list has reached the service; the
                // flag is cleared after the call.
                if (playNextAfterLoad) {
                    playNextChapter();
                    playNextAfterLoad = false;
                }
            }
        } else if (requestCode == 57) {
            VersionBean response1 = (VersionBean) response;
        } else if (requestCode == 29) {
            PlayLogListPagerBean response1 = (PlayLogListPagerBean) response;
            if (response1.getErrCode() == 0) {
                // The widget entries are cleared and rebuilt only for a non-empty list. An empty
                // list keeps the previous entries.
                if (response1.getChapterPlayRecordList().getList().size() > 0) {
                    widgetLogs.clear();
                    for (int i = 0; i < response1.getChapterPlayRecordList().getList().size(); i++) {
                        //组装id 图片地址 ，章节名称
                        cacheWidgetLog(this, i, response1, response1.getChapterPlayRecordList().getList().get(i).getChapter().getChaptername(),
                                response1.getChapterPlayRecordList().getList().get(i).getChapter().getSpeakerImage(), response1.getChapterPlayRecordList().getList().get(i).getChapter().getId());
                    }
                }
            }
        }
    }
}
