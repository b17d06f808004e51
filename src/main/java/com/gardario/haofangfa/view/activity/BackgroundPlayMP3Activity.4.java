package com.gardario.haofangfa.view.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.ChineseAndEnglishBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.ResultEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.TimerPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 后台播放MP3界面
 */
public class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener,LoadStateListener, StatusLayoutListener {
    private int courseId;
    private ImageView backButton;
    private TextView titleText;
    private TextView chapterNameText;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView speedText;
    private ImageView collectIcon;
    private TextView progressText;//时间
    private Bitmap coverBitmap;
    private LinearLayout bottomLayout2;
    /**
     * Stays -1 until playNextChapter selects a chapter.
     */
    private int currentChapterId=-1;
    public static boolean activityDestroyed;
    private String keyword="";
    private int loadDirection=2;//加载方向  1:前一章，2下一章
    private int pageIndex=1;
    /**
     * 1 moves forward in playNextChapter. Any other value moves back, and the boundary checks test
     * for 2.
     */
    private int operateDirection = 1;
    private boolean loadPending=false;
    private TimerBean timerBean;
    private List<PlayChapterPageListBean.DataBean> chapterList=new ArrayList<>();//章节列表
    private int currentIndex;
    private int chapterPosition=0;
    private long currentPositionMillis = 0;
    private long currentPosition;
    private CountDownHelper countDownTimer;
    private ChapterPlayBean.CourseChapterPlayBean chapterBean;
    private boolean hasSwitchedLanguage=false;
    private boolean chapterChanged;
    private int memberLevel;
    private List<ChineseAndEnglishBean> bilingualList;
    private List<ChapterPlayBean.TingwuAutoChaptersBean> autoChapters;
    private boolean isAutoPlay= true;
    private String imageBaseUrl = ApiConfig.webHost;
    private LinearLayout bilingualPanel;
    private ImageView englishWordLoadingIcon;
    private TextView bilingualTabButton;
    private TextView chineseOnlyTabButton;
    private TextView bilingualModeText;
    private TextView chineseModeText;
    private View divider;
    private LinearLayout autoChapterToggleLayout;
    private View bottomDivider;
    private String courseName2 = "";
    private int displayLanguage = ECApplication.getInstance().getEnglishAndChinese();
    private int currentIndex2 = 0;
    private int lastIndex = -1;
    private boolean hasSelectedSubtitle =false;
    private int chineseSelectCount = 0;
    private int segmentMode = 0;
    private int bilingualSelectCount = 0;
    private ImageView bufferIcon;
    private int autoChapterMode = 0;
    /**
     * These values match the event data codes handled in setPlayStatus.
     */
    private int modeSingle = 1,modeList = 2,modeRandom = 3,modeLoop = 4;
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();
    public class JsBridge {


        @JavascriptInterface
        public void startPhotoActivity(String value) {
            // Only non-empty values are logged.
            if (!value.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = "+value);
            }

        }
    }


    /**
     * Restores every tab and subtitle counter to its default and selects bilingual mode. Mode 0 is
     * saved in the application, so it outlasts this screen.
     */
    public void resetTabState() {
        autoChapterMode = 0;
        currentIndex2 = 0;
        lastIndex = -1;
        hasSelectedSubtitle = false;
        chineseSelectCount = 0;
        segmentMode = 0;
        bilingualSelectCount = 0;


        divider.setVisibility(View.VISIBLE);
        bottomDivider.setVisibility(View.INVISIBLE);

        speedText.setTextColor(getResources().getColor(R.color.color_222325));
        bilingualTabButton.setTextColor(getResources().getColor(R.color.color_898580));
        chineseOnlyTabButton.setTextColor(getResources().getColor(R.color.color_898580));


        bilingualPanel.setVisibility(View.VISIBLE);
        autoChapterToggleLayout.setVisibility(View.GONE);

        // 默认中英选中
        bilingualModeText.setBackground(getResources().getDrawable(R.drawable.bg_retangle_99000000_12));
        chineseModeText.setBackground(null);
        displayLanguage = 0;
        ECApplication.getInstance().setEnglishAndChinese(displayLanguage);

        bilingualSelectCount =0;

        // The lists are cleared in place, not replaced, so any other holder of the same list
        // reference also sees them empty.
        if (autoChapters != null) {
            autoChapters.clear();
        }
        if (bilingualList != null) {
            bilingualList.clear();
        }

        hasSwitchedLanguage = false;
    }


    /**
     * At either end of the list it requests the adjacent page, anchored on the id at that end,
     * instead of advancing. When connected with an empty list nothing happens. Offline it only
     * moves within the list already loaded.
     */
    public void checkAndLoadNext() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (chapterList!=null&&chapterList.size()>0){
                pageIndex = 1;
                // 当前播放的是最后一节，就下一页
                if (currentIndex == (chapterList.size()-1)){
                    loadDirection = 2;
                    loadPending = true;
                    loadChapterPages(""+getAdjacentChapterId(false),""+courseId,keyword,pageIndex,getCourseOrderType(),loadDirection );
                } else if (currentIndex == 0&&operateDirection==2) { // 当前播放的是第一张，拿出列表第一个id，并且加载上一页
                    loadDirection = 1;
                    loadPending = true;
                    loadChapterPages(""+getAdjacentChapterId(true),""+courseId,keyword,pageIndex,getCourseOrderType(),loadDirection );
                } else {  // 播放下一章
                    playNextChapter();
                }
            }
        }else {// 本地播放 不用联网，正常播放
            playNextChapter();
        }
    }


    /**
     * Same boundary rules as checkAndLoadNext. The actual step direction comes from
     * operateDirection inside playNextChapter, not from this method.
     */
    public void checkAndLoadPrevious() {
        if (NetworkUtils2.isNetworkConnected()) {
            if (chapterList!=null&&chapterList.size()>0) {
                pageIndex = 1;
                // 当前播放的是最后一节，就下一页
                if (currentIndex == (chapterList.size() - 1)) {
                    loadDirection = 2;
                    loadPending = true;
                    loadChapterPages("" + getAdjacentChapterId(false), "" + courseId, keyword, pageIndex, getCourseOrderType(),loadDirection);
                } else if (currentIndex == 0 && operateDirection == 2) { // 当前播放的是第一张，拿出列表第一个id，并且加载上一页
                    loadDirection = 1;
                    loadPending = true;
                    loadChapterPages("" + getAdjacentChapterId(true), "" + courseId, keyword, pageIndex, getCourseOrderType(),loadDirection);
                } else {  // 播放下一章
                    playNextChapter();
                }
            }
        } else {// 本地播放 不用联网，正常播放
            playNextChapter();
        }
    }


    /**
     * Code 1 sets the play mode and code 100 asks to download every chapter. For code 1 the event
     * data must be an Integer, or the casts throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayStatus(ResultEvent event) {
        LogUtils.logDebugWithTag("tag", "event3.type = " + event.getCode());
        if(event.getCode()==1){
            // Data 1, 2 and 3 map to single, list and random. Every other value falls through to
            // loop.
            if ((int)event.getData() == 1){
                currentPlayMode = modeSingle;
            }else if ((int)event.getData() == 2){
                currentPlayMode = modeList;
            }else if ((int)event.getData() == 3){
                currentPlayMode = modeRandom;
            }else{
                currentPlayMode = modeLoop;
            }
            ECApplication.getInstance().setCurrentPlayMode(currentPlayMode);

        }else if (event.getCode() == 100) {
            // Course 1000 lets only member levels 4 and 5 download all chapters.
            if (courseId==1000){
                if (memberLevel != 4&&memberLevel != 5){
                    ToastUtil.showShortToast("只有超级会员和年卡会员才能下载哦~");
                    return;
                }
            }
            // 下载全部
            androidx.appcompat.app.c builder = new androidx.appcompat.app.c.a_2(BackgroundPlayMP3Activity.this)
                    .b("是否确定下载全部")
                    .a("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Every chapter's selection flag is cleared. Downloaded or in-progress
                            // chapters get a toast. The rest start downloading and are marked
                            // downing = 1, so a second pass skips them.
                            if (chapterList.size()>0&&chapterList!=null){
                                for (PlayChapterPageListBean.DataBean bean : chapterList) {
                                    bean.setSelect(false);
                                    if (AppDataDao.getInstance().hasDownloadByClassId(bean.getId())) { // 已经下载了
                                        ToastUtil.showShortToast("您已经下载了" + bean.getChapterName());
                                    } else if (bean.getDowning() == 1){ // 正在下载中
                                        ToastUtil.showShortToast("此章节正在下载");
                                    }else {
                                        downloadChapter(bean);
                                        bean.setDowning(1);
                                    }
                                }
                            }

                        }
                    }).b();
            builder.show();
        }
    }


    /**
     * Advances within the loaded chapterList. The last index always wraps to 0, whatever the
     * direction. Otherwise operateDirection 1 steps forward and any other value steps back,
     * clamped at 0. For example, with 5 chapters, index 4 goes to 0, and index 0 stepping back
     * goes to -1 and then 0.
     */
    public void playNextChapter() {
        Intent intent = new Intent();
        if (currentIndex == (chapterList.size()-1)) {
            currentIndex = 0;
        } else {
            if(operateDirection == 1){
                currentIndex++;
            }else{
                currentIndex--;
            }
        }

        if (currentIndex<0){
            currentIndex =0;
        }

        // currentPosition is a long, so /1000 is already whole seconds. For example, 95,400 ms is
        // stored as 95 before the study-time upload broadcast.
        long l = Double.valueOf(Math.floor(currentPosition / 1000)).longValue();
        AppPreferences.setPlayTime(this, (int) l);
        intent.setAction("up_load_studay_time");
        sendBroadcast(intent);

        if (chapterList.size() > 0 && chapterList.size() > currentIndex&&currentIndex >=0) {
            // Only paths containing "mp3" or "MP3" stay in this screen. Any other path opens the
            // video screen and finishes this one.
            if (chapterList.get(currentIndex).getVideopath().contains("mp3") || chapterList.get(currentIndex).getVideopath().contains("MP3")) {
                if (NetworkUtils2.isNetworkConnected()) {
                    // 请求服务器获取章节详情
                    if (mViewModel != null) {
                        mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + chapterList.get(currentIndex).getId());
                        mViewModel.getTestQuestion("" + chapterList.get(currentIndex).getId());
                        mViewModel.getVersion();
                    }
                    // The chapter id is recorded right away, without waiting for the detail,
                    // question or version responses.
                    currentChapterId = chapterList.get(currentIndex).getId();

                } else {
                    currentChapterId = chapterList.get(currentIndex).getId();
                    playLocal();
                }

            } else {
                if (NetworkUtils2.isNetworkConnected()) {
                    ActivityNavigator.startClassDetailVideo(this,-1, 1,
                            chapterList.get(currentIndex).getId(),"",currentIndex);
                } else { // 本地播放 不用联网，正常播放
                    ActivityNavigator.startClassDetailVideoWithCourse(this,1, 1,
                            chapterList.get(currentIndex).getId(),"",currentIndex,Integer.valueOf(courseId));
                }
                finish();
                // After finishing, the index is moved against the play order before it is saved
                // with setPlayPoi below. Index 0 wraps to the last chapter, forward order
                // decrements, and reverse order increments.
                if ((currentIndex==0)){
                    currentIndex = chapterList.size()-1;
                }else{
                    // 如果是正序
                    if (ECApplication.getInstance().isCurrentOrder()) {
                        currentIndex--;
                    } else {
                        currentIndex++;
                    }
                }

            }
        }

        refreshPlayControls();

        isAutoPlay = false;

        chapterChanged = false;
        ECApplication.getInstance().setPlayPoi(currentIndex);
    }



    /**
     * 2 when the current-order flag is set, otherwise 1.
     */
    public int getOrderType() {
        return ECApplication.getInstance().isCurrentOrder()?2:1;
    }

    public int getModelOrderType() {
        return ECApplication.getInstance().isModelOrder()?2:1;
    }

    /**
     * When a keyword is set, the model order flag decides the order type instead of the course
     * order flag.
     */
    public int getCourseOrderType() {
        return TextUtils.isEmpty(keyword)?getOrderType():getModelOrderType();
    }

    /**
     * Returns 0 for a null or empty list, so the page request is then sent with id "0".
     */
    public int getAdjacentChapterId(boolean isFirst) {
        if (chapterList!=null&&chapterList.size()>0){
            if (isFirst){
                return chapterList.get(0).getId();
            }else{
                return chapterList.get(chapterList.size()-1).getId();
            }
        }
        return 0;
    }


    private TimerPopupWindow timerPopup;

    /**
     * Flag 0 turns the timer off and zeroes the stored time. Flags 1, 6 and 7 cancel any countdown
     * and set their own application flags. chapterPosition resets only when a countdown existed.
     * Any other flag starts a countdown, but only if the bean is selected.
     */
    public void initTimerDialog() {
        timerPopup = new TimerPopupWindow(this, new TimerPopupWindow.OnTimerSelectListener() {
           @Override
           public void onTimerSelected(TimerBean bean) {
               timerBean = bean;
               if (bean.getFlag()==0){
                   ECApplication.getInstance().setOpenTimer(false);
                   if (countDownTimer!=null){
                       countDownTimer.cancel();
                   }
                   ECApplication.getInstance().setTimerTime(0);
                   ECApplication.getInstance().setClose(false);
                   progressText.setText("定时");
               }else if (bean.getFlag()==1){
                   if (countDownTimer!=null){
                       countDownTimer.cancel();
                       chapterPosition = 0;
                   }
                   progressText.setText("定时");
                   ECApplication.getInstance().setOpenTimer(true);
                   ECApplication.getInstance().setClose(false);
               }else if (bean.getFlag()==6){
                   if (countDownTimer!=null){
                       countDownTimer.cancel();
                       chapterPosition = 0;
                   }
                   progressText.setText("定时");
                   ECApplication.getInstance().setOpenTimer(false);
                   ECApplication.getInstance().setTwoClose(true);
                   ECApplication.getInstance().setThreeClose(false);
                   ECApplication.getInstance().setClose(false);
               }else if (bean.getFlag()==7){
                   if (countDownTimer!=null){
                       countDownTimer.cancel();
                       chapterPosition = 0;
                   }
                   progressText.setText("定时");
                   ECApplication.getInstance().setOpenTimer(false);
                   ECApplication.getInstance().setTwoClose(false);
                   ECApplication.getInstance().setThreeClose(true);
                   ECApplication.getInstance().setClose(false);
               } else {
                   if (bean.isSelect()) {
                        startSleepTimer(bean.getTimerTime());
                       ECApplication.getInstance().setClose(true);
                   }
               }
               timerPopup.dismiss();


           }
        },0);


    }


    // 定时器倒计时
    public void startSleepTimer(long time) {
        // Only one countdown runs at a time, so any existing one is cancelled first. A time of
        // 3000 ms or less cancels without starting a new countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LogUtils.logDebug("startTimer  = "+time);

        if(time>1000*3){
            countDownTimer = new CountDownHelper();
            countDownTimer.setTotalTime(time);
            countDownTimer.setInterval(1000);
            countDownTimer.setCallback(new CountDownHelper.CountDownCallback() {
                @Override
                public void onFinish() {
                    // When the countdown ends, the label resets and a pause broadcast goes to the
                    // playing service.
                    chapterPosition = 0;
                    if (progressText!=null){
                        progressText.setText("定时");
                    }
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_pause");
                    sendBroadcast(intent);

                }

                @Override
                public void onTick(long l) {
                    currentPositionMillis = l;
                    // The remaining milliseconds are shown as seconds, e.g. 125,000 ms is
                    // formatted from 125.
                    String format = TimeUtils.formatTime(l / 1000);
                    if (progressText!=null){
                        progressText.setText(format);
                    }

                }
            });
            countDownTimer.start();
        }
    }


    public void showShareDialog() {
        SharePopup sharePopup = new SharePopup(BackgroundPlayMP3Activity.this, new SharePopup.ShareListener() {
            String url = "";
            @Override
            public void onShareOptionSelected(int position) {
                // Nothing is shared until chapterBean has loaded.
                if (chapterBean!=null){

                    // onlineFlag 2 shares the course page by courseId. Any other value shares the
                    // chapter page by chapterId.
                    if (chapterBean.getOnlineFlag()==2){
                        url = imageBaseUrl+"/#/tagCourseDetail?id="+courseId+"&inviteId="+AppDataDao.getInstance().getUserId();
                    }else{
                        url = imageBaseUrl+"/#/chapterDetail?inviteId="+AppDataDao.getInstance().getUserId()+"&id="+chapterBean.getChapterId()+"&courseType=2&isManager="+ AppPreferences.getCommentManager(BackgroundPlayMP3Activity.this);
                    }

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    if (chapterBean.getOnlineFlag()==2){
                        msg.description = "邀你一起来上课，在线学习更高效";//内容简介
                    }else {
                        msg.description = courseName2;//内容简介

                    }
                    if (position == 1) {//分享到微信好友

                        if (chapterBean.getSpeakername().contains("陈静")){
                            msg.title = "陈静老师重点推荐——" + chapterBean.getChapterName();
                        } else {
                            msg.title = "知行课堂——" + chapterBean.getChapterName();
                        }

                    } else if (position == 2) {// 朋友圈

                        if (chapterBean.getSpeakername().contains("陈静")){
                            msg.title = "陈静老师重点推荐——"+chapterBean.getChapterName() + "——" + courseName2;
                        } else {
                            msg.title = "知行课堂——"+chapterBean.getChapterName() + "——" + courseName2;
                        }

                    }
                    msg.setThumbImage(coverBitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The SDK returns transaction in its response, so each request carries its own
                    // tag.
                    req.transaction = appendTimestamp("webpage");
                    req.message = msg;
                    if (position == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        getWxApi().sendReq(req);
                    } else if (position == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        getWxApi().sendReq(req);
                    } else {
                        if (courseId==1000){
                            ActivityNavigator.startSharePosterInviteMember(BackgroundPlayMP3Activity.this);
                        }else {
                            ActivityNavigator.startSharePosterClassDetail(BackgroundPlayMP3Activity.this, "1", ""+courseId);
                        }

                    }
                }


            }
        });
        sharePopup.setMode(0);
        sharePopup.showPopup(R.layout.activity_background_play_mp3);

    }

    /**
     * Downloads need the whole storage permission group. A partial grant (all == false) starts
     * nothing. A plain denial drops the request without a message. Only a permanent denial shows a
     * toast and opens the app's permission settings.
     */
    public void downloadChapter(PlayChapterPageListBean.DataBean bean) {
        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            XXPermissions.with(this)
                    // 申请多个权限
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                downloadChapter2(bean);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(BackgroundPlayMP3Activity.this, permissions);
                            }
                        }
                    });
        }else{
            downloadChapter2(bean);
        }
    }



}
