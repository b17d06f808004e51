/*
 * Process-wide application object that starts the app's libraries and acts as a shared in-memory
 * store for playback, sleep-timer, sharing and session state, which screens read and write through
 * its getters and setters. The static block installs default pull-to-refresh header and footer
 * factories when the class loads. The constructor publishes the instance for getInstance().
 * onCreate() then builds the activity list, layout sizes and sleep-timer choices, reads the saved
 * service flag, and starts push, MMKV, the notification channel and the RxJava error handler.
 * Three AliPlayer instances are created lazily on first request and then reused, while the token
 * and login data are read from AppDataDao on each call.
 */
package com.gardario.haofangfa;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.JPushBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.PlayBean;
import com.gardario.haofangfa.bean.SplashBean;
import com.gardario.haofangfa.bean.TimerBean;
import com.gardario.haofangfa.bean.UserInfoNumBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.model.ImageUploader;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DebugLogger;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.tencent.mmkv.MMKV;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ECApplication extends MultiDexApplication {

    private static final String TAG = "ECApplication";
    /**
     * Set by the constructor, so it is non-null as soon as the system creates the application;
     * fields filled in onCreate(), such as activityList and mDatas, stay null until onCreate() has
     * run.
     */
    private static ECApplication instance;
    private String token = "";
    /**
     * 安装包下载
     */
    private long appDownloadId = 0;
    /**
     * 记录屏幕宽度
     */
    private int screenWidth = 0;
    /**
     * 记录页面三条数据的显示宽度
     */
    private int classImgWidth = 0;
    /**
     * 记录页面三条数据的显示高度
     */
    private int classImgHeight = 0;
    /**
     * True when the device manufacturer matches either name checked in isHUAWEI(); set once in
     * onCreate() and also returned by isHuawei().
     */
    public boolean isHuawei = false;

    /**
     * Three separate players, each created on first use by its own getter and then reused; this
     * class never clears these fields, so each player lives as long as the process.
     */
    private AliPlayer mAliPlayer;
    private AliPlayer mAliListenPlayer;
    private AliPlayer mAliVideoPlayer;
    private int playState = -1;//-1 未播放 0 播放 1 暂停
    private long pausePos;//audio暂停时长
    private String playName;//audio名称
    private String playNameVideo;//video名称
    private int courseId;//当前课程id
    private int mChapterId;
    private int mBackgroundChapterId;
    private String playLogo;//audio在非此页面播放时显示的logo
    public List<Activity> activityList;
    private int currentPlayMode = 2;//0：全部循环；1：单集循环；2：顺序播放 （默认顺序播放）
    private boolean currentOrder = true;//current播放顺序  默认 正
    private boolean modelOrder = false;//from后台的model播放顺序  默认 反
    private ChapterDetailsBean curPlayChapterDetails;
    private PlayBean playBean;

    private JPushBean jPushBean;
    private SplashBean splashBean;
    private CourseChapterListBean1 courseChapterListBean1;

    private UserInfoNumBean userInfoNumBean;

    /**
     * Public and also read through isServiceEnable(); onCreate() replaces this default with the
     * value saved in preferences.
     */
    public boolean mIsServiceEnable = true;

    private boolean taskSoundFlag = true;//课表0：开启声音 1：关闭声音
    private boolean aiSoundFlag = true;//发起问题0：开启语音提问 1：关闭语音提问
    private boolean videoIsMp3AndMp4 = true;//视频强制切换默认关闭
    private int backgroundVideoChapterId;//video在进入后台播放时候，需要将最后的chapterId传给BackgroundActivity恢复用户记录
    private int videoPosition;//视频音频播放位置
    private int mCurrentQuality = -1;//视频音频清晰度
    private int playType = 0;//0:音频播放 1:视频播放
    private int couponFlag;//0->不使用;1->使用
    private int successStatus;//0->取消;1->成功
    private int englishAndChinese = 0;//0：英文  1：中文
    /**
     * 设置开启倒计时
     */
    private boolean isOpenTimer = false;
    //2倍时间  2*60*1000
    private boolean mTwoClose = false;
    //3倍时间  3*60*1000
    private boolean mThreeClose = false;
    /**
     * 记录设置时间
     */
    public List<TimerBean> mDatas;
    /**
     * 记录当前选择
     */
    public int currentInt = 0;
    /**
     * 关闭视频播放
     */
    public boolean isClose = true;
    /**
     * 关闭设置时间
     */
    public long timerTime = 0;
    /**
     * 记录播放速度
     */
    public int speedPlay = 1;
    /**
     * 记录视频集数
     */
    public int playSlice = 0;
    /**
     * 记录后台播放声音集数
     */
    public int playSliceBackground = 0;

    private String startTime;
    private String endTime;
    private ApplicationLike tinkerApplicationLike;
    private CrashHandler crashHandler;
    /**
     * Day-precision pattern used to name the daily bug log, so uploadBugLog() looks only for the
     * file carrying the current day's date.
     */
    private static final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    private int playPoi;
    private String shareHeading;
    private String shareSubtitle;
    public String AnswerhareH5;
    public Bitmap AnswerShareBitmap;

    static {
        // Runs once when the class loads, before any layout is inflated, so every
        // SmartRefreshLayout that sets no header or footer of its own gets these defaults.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Header background and text colours come from resources and are applied to the
                // layout before the header view is returned.
                layout.setPrimaryColorsId(R.color.refresh_bg, R.color.black2);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The size setter returns the footer, so the configured footer can be returned
                // directly.
                return new ClassicsFooter(context).setDrawableSize(20.0F);
            }
        });
    }

    public ECApplication() {
        // Publishing the instance here rather than in onCreate() lets getInstance() work in code
        // that runs before onCreate(), such as content-provider startup, which Android performs
        // between attachBaseContext and onCreate.
        instance = this;
    }

    public static ECApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first so addActivity() and clear() have a list to work on; either would throw
        // NullPointerException if called before this line.
        activityList = new ArrayList<>();

        com.shuyu.gsyvideoplayer.player.IjkPlayerManager.setLogLevel(8);

        // Turns off the video player library's debug output; DebugLogger is switched off the same
        // way further down.
        Debuger.disable();
        isHuawei = isHUAWEI();

        /**
         * 记录屏幕宽度
         */
        screenWidth = ScreenUtils.getScreenWidth();
        // Subtracts 20 pixels, divides by 2.5 and truncates; for a 1080-pixel screen, (1080 - 20)
        // / 2.5 = 424, and the height below is 424 / 2 = 212 with integer division.
        classImgWidth = (int) ((screenWidth - 20) / 2.5);
        classImgHeight = classImgWidth / 2;
        /**
         * 初始化定时器数据
         */
        initTimerData();

        // The preferences file is named after the package; a missing isServiceEnable key reads as
        // true, so a fresh install starts enabled. setServiceEnable() changes only the in-memory
        // flag and does not write back to this file.
        SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        mIsServiceEnable = sp.getBoolean("isServiceEnable", true);
        ECApplication.getInstance().setServiceEnable(mIsServiceEnable);
        com.youngfeng.snake.Snake.init(this);
        DebugLogger.setLoggingEnabled(false);
        initHttpDNS();
        // 推送
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        LogUtils.logDebug("pushService deviceId  = " + PushServiceFactory.getCloudPushService().getDeviceId());
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.logDebug("CloudPushService success = " + s);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.logDebug("CloudPushService errorMessage = " + errorMessage);
            }
        });
        // MMKV has to be initialized before any MMKV instance is opened, which is why this runs
        // during application start.
        MMKV.initialize(this);

        // Sets the small icon shown on push notifications; the channel those notifications use on
        // API 26 and above is created next.
        PushServiceFactory.getCloudPushService().setNotificationSmallIcon(R.mipmap.app_icon_circle);
        createNotificationChannel();

        // 记录未被处理的 RxJava 异常
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Installing any handler replaces RxJava's default, which passes undeliverable
                // errors to the thread's uncaught-exception handler and ends the process; here
                // such errors are only logged.
                LogUtils.logDebug("throwable ===============  " + throwable);
            }
        });

    }

    private void createNotificationChannel() {
        // Channels exist only from API 26; on older versions nothing is created and notification
        // settings come from each notification itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel;
            String description = "收到新消息时使用的通知类别";
            // Notifications have to be posted with this channel id to get the sound, lights and
            // vibration configured below.
            String id = "8.0up";
            String name = "新消息通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // IMPORTANCE_HIGH lets notifications make sound and appear as heads-up. Once a channel
            // exists, creating it again with the same id does not change its importance, sound or
            // vibration, so edits to these settings reach only devices where the channel is new.
            mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, null);
            // The first value is the delay before vibrating; the rest alternate on and off
            // durations in milliseconds, so this waits 100 ms, vibrates 200 ms, pauses 300 ms, and
            // so on.
            mChannel.setVibrationPattern(new long[]{100,
                    200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void initHttpDNS() {
        //支持https
        InitConfig config = new InitConfig.Builder()
                .setEnableHttps(true)
                .setTimeout(2000)
                .setEnableCacheIp(true)
                .setEnableExpiredIp(true)
                .buildFor(ApiConfig.appId);
    }

    public String getToken() {
        // Reads the token from AppDataDao on every call instead of keeping a copy in this object.
        return AppDataDao.getInstance().getToken();
    }

    public AliPlayer getAliPlayer() {
        // Built with the application context so the player holds no reference to any activity; the
        // other two getters follow the same create-once pattern.
        if (mAliPlayer == null) {
            mAliPlayer = AliPlayerFactory.createAliPlayer(ECApplication.getInstance().getApplicationContext());
        }
        return mAliPlayer;
    }

    public AliPlayer getAliListenPlayer() {
        if (mAliListenPlayer == null) {
            mAliListenPlayer = AliPlayerFactory.createAliPlayer(ECApplication.getInstance().getApplicationContext());
        }
        return mAliListenPlayer;
    }

    public AliPlayer getVideoAliPlayer() {
        if (mAliVideoPlayer == null) {
            mAliVideoPlayer = AliPlayerFactory.createAliPlayer(ECApplication.getInstance().getApplicationContext());

        }
        return mAliVideoPlayer;
    }

    public PhoneLoginBean getUserInfo() {
        return AppDataDao.getInstance().getLoginInfo();
    }

    public void clear() {
        // Drops session references; clearing activityList only forgets the activities and does not
        // finish them.
        token = "";

        activityList.clear();
        jPushBean = null;
        splashBean = null;
    }


    /**
     * Builds the sleep-timer choices in display order. Timed entries carry a duration in
     * milliseconds, for example 15 * 60 * 1000 = 900000; the entries that stop after chapters
     * carry no duration and are told apart only by their flag. Only the first entry starts
     * selected.
     */
    private void initTimerData() {
        mDatas = new ArrayList<TimerBean>();
        TimerBean bean = new TimerBean();
        bean.setContent("不开启");
        bean.setSelect(true);
        // Flags do not follow list order (0, 2, 4, 5, 1, 6, 7), so a position in mDatas cannot be
        // used as a flag value.
        bean.setFlag(0);
        mDatas.add(bean);

        bean = new TimerBean();
        bean.setContent("15分钟后");
        bean.setFlag(2);
        bean.setTimerTime(15 * 60 * 1000);
        mDatas.add(bean);

        bean = new TimerBean();
        bean.setContent("30分钟后");
        bean.setFlag(4);
        bean.setTimerTime(30 * 60 * 1000);
        mDatas.add(bean);

        bean = new TimerBean();
        bean.setContent("60分钟后");
        bean.setFlag(5);
        // The largest duration, 60 * 60 * 1000 = 3600000 ms, stays well within int range.
        bean.setTimerTime(60 * 60 * 1000);
        mDatas.add(bean);

        bean = new TimerBean();
        bean.setContent("播放完当前章节");
        bean.setFlag(1);
        mDatas.add(bean);

        bean = new TimerBean();
        bean.setContent("播放完2集章节");
        bean.setFlag(6);
        mDatas.add(bean);

        bean = new TimerBean();
        bean.setContent("播放完3集章节");
        bean.setFlag(7);
        mDatas.add(bean);
    }

    /**
     * 英文或中文
     *
     * @return
     */
    public int getEnglishAndChinese() {
        return englishAndChinese;
    }

    public void setEnglishAndChinese(int englishAndChinese) {
        this.englishAndChinese = englishAndChinese;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getSuccessStatus() {
        return successStatus;
    }

    public void setSuccessStatus(int successStatus) {
        this.successStatus = successStatus;
    }

    public boolean isTaskSoundFlag() {
        return taskSoundFlag;
    }

    public void setTaskSoundFlag(boolean taskSoundFlag) {
        this.taskSoundFlag = taskSoundFlag;
    }

    public boolean isAiSoundFlag() {
        return aiSoundFlag;
    }

    public void setAiSoundFlag(boolean aiSoundFlag) {
        this.aiSoundFlag = aiSoundFlag;
    }

    public int getBackgroundVideoChapterId() {
        return backgroundVideoChapterId;
    }

    public void setBackgroundVideoChapterId(int backgroundVideoChapterId) {
        this.backgroundVideoChapterId = backgroundVideoChapterId;
    }

    public int getmCurrentQuality() {
        return mCurrentQuality;
    }

    public void setmCurrentQuality(int mCurrentQuality) {
        this.mCurrentQuality = mCurrentQuality;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    public boolean isVideoIsMp3AndMp4() {
        return videoIsMp3AndMp4;
    }

    public void setVideoIsMp3AndMp4(boolean videoIsMp3AndMp4) {
        this.videoIsMp3AndMp4 = videoIsMp3AndMp4;
    }

    public String getShareHeading() {
        return shareHeading;
    }

    public void setShareHeading(String shareHeading) {
        this.shareHeading = shareHeading;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public String getAnswerhareH5() {
        return AnswerhareH5;
    }

    public void setAnswerhareH5(String answerhareH5) {
        this.AnswerhareH5 = answerhareH5;
    }
    public Bitmap getAnswerShareBitmap() {
        return AnswerShareBitmap;
    }

    public void setAnswerShareBitmap(Bitmap b) {
        this.AnswerShareBitmap = b;
    }

    public boolean isServiceEnable() {
        return mIsServiceEnable;
    }

    public void setServiceEnable(boolean mIsServiceEnable) {
        this.mIsServiceEnable = mIsServiceEnable;
    }

    public long getTimerTime() {
        return timerTime;
    }

    public void setTimerTime(long timerTime) {
        this.timerTime = timerTime;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public int getSpeedPlay() {
        return speedPlay;
    }

    public void setSpeedPlay(int speedPlay) {
        this.speedPlay = speedPlay;
    }

    // Audio方法
    public int getChapterId() {
        return mChapterId;
    }

    public void setChapterId(int mChapterId) {
        this.mChapterId = mChapterId;
    }

    public int getBackgroundChapterId() {
        return mBackgroundChapterId;
    }

    public void setBackgroundChapterId(int mBackgroundChapterId) {
        this.mBackgroundChapterId = mBackgroundChapterId;
    }

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public long getPausePos() {
        return pausePos;
    }

    public void setPausePos(long pausePos) {
        this.pausePos = pausePos;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public String getPlayNameVideo() {
        return playNameVideo;
    }

    public void setPlayNameVideo(String playNameVideo) {
        this.playNameVideo = playNameVideo;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getPlayLogo() {
        return playLogo;
    }

    public void setPlayLogo(String playLogo) {
        this.playLogo = playLogo;
    }


    public PackageInfo getLocalPackageInfo() {
        // Looks up this app's own package; the result is null only if that lookup fails in
        // getPackageInfo().
        return getPackageInfo(getPackageName());
    }

    public PackageInfo getPackageInfo(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks only for the basic fields such as versionName and versionCode. On
            // NameNotFoundException the trace is printed and null is returned, so callers have to
            // check for null.
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * An activity already in the list is not added again, so the one removal at its destroy drops it.
     */
    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public int getClassImgHeight() {
        return classImgHeight;
    }

    public int getClassImgWidth() {
        return classImgWidth;
    }

    /**
     * 添加播放对象
     *
     * @param chapterDetails
     */
    public void setCurPlayChapterDetails(ChapterDetailsBean chapterDetails) {
        this.curPlayChapterDetails = chapterDetails;
    }

    /**
     * 获取播放model
     *
     * @return
     */
    public ChapterDetailsBean getCurPlayChapterDetailsBean() {
        return curPlayChapterDetails;
    }

    public boolean isModelOrder() {
        return modelOrder;
    }

    public void setModelOrder(boolean modelOrder) {
        this.modelOrder = modelOrder;
    }

    public boolean isCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(boolean currentOrder) {
        this.currentOrder = currentOrder;
    }

    public int getCurrentPlayMode() {
        return currentPlayMode;
    }

    public void setCurrentPlayMode(int currentPlayMode) {
        this.currentPlayMode = currentPlayMode;
    }

    public PlayBean getPlayBean() {
        return playBean;
    }

    public void setPlayBean(PlayBean playBean) {
        this.playBean = playBean;
    }

    public void setCourseChapterListBean1(CourseChapterListBean1 courseChapterListBean1) {
        this.courseChapterListBean1 = courseChapterListBean1;
    }

    public CourseChapterListBean1 getCourseChapterListBean1() {
        return courseChapterListBean1;
    }

    public boolean isOpenTimer() {
        return isOpenTimer;
    }

    public void setOpenTimer(boolean openTimer) {
        isOpenTimer = openTimer;
    }

    public boolean isTwoClose() {
        return mTwoClose;
    }

    public void setTwoClose(boolean twoClose) {
        mTwoClose = twoClose;
    }

    public boolean isThreeClose() {
        return mThreeClose;
    }

    public void setThreeClose(boolean threeClose) {
        mThreeClose = threeClose;
    }

    /**
     * 播放完毕后将该对象清空
     */
    public void playBeanReset() {
        // Keeps the same PlayBean object but resets its title, position, duration and seek target;
        // does nothing when no bean was ever set.
        if (playBean != null) {
            playBean.setTitle("");
            playBean.setCurPosition(0);
            playBean.setDuraction(0);
            playBean.setSeekTo(0);
        }
    }

    public long getAppDownloadId() {
        return appDownloadId;
    }

    public int getPlayPoi() {
        return playPoi;
    }

    public void setPlayPoi(int poi) {
        this.playPoi = poi;
    }

    public void setAppDownloadId(long appDownloadId) {
        this.appDownloadId = appDownloadId;
    }

    public void uploadBugLog() {
        // The name is the stored telephone, a dash, today's date in yyyy-MM-dd form and -bug.log,
        // inside FileUtil.CACHE_DIR, so logs from earlier days are never picked up.
        File file = new File(FileUtil.CACHE_DIR, AppDataDao.getInstance().getTelephone() + "-" + sdf1.format(Calendar.getInstance().getTime()) + "-bug.log");
        // Nothing is sent when no log was written today; when the file exists, the upload itself
        // is handed to ImageUploader.
        if (file.exists()) {
            ImageUploader imageUploader = new ImageUploader();
            imageUploader.upload(file);
        }
    }

    public UserInfoNumBean getUserInfoNumBean() {
        // When nothing was set, each call returns a new default bean without storing it, so
        // callers never see null, but changes made to that returned bean are not kept.
        if (userInfoNumBean == null)
            return new UserInfoNumBean();
        return userInfoNumBean;
    }

    public void setUserInfoNumBean(UserInfoNumBean userInfoNumBean) {
        this.userInfoNumBean = userInfoNumBean;
    }

    public JPushBean getjPushBean() {
        return jPushBean;
    }

    /**
     * clear() resets this bean and splashBean to null, so after clear() both read as null until
     * they are set again.
     */
    public void setjPushBean(JPushBean jPushBean) {
        this.jPushBean = jPushBean;
    }

    public SplashBean getSplashBean() {
        return splashBean;
    }

    public void setSplashBean(SplashBean splashBean) {
        this.splashBean = splashBean;
    }

    public int getCouponFlag() {
        return couponFlag;
    }

    public void setCouponFlag(int couponFlag) {
        this.couponFlag = couponFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setStartTime(String startTime, String endTime) {
        // Both ends are set by one call, so the start and end times always come in as a pair.
        this.startTime = startTime;
        this.endTime = endTime;
    }


    private void useSample() {
        TinkerPatch.init(tinkerApplicationLike)
                .reflectPatchLibrary()
                .fetchPatchUpdate(false)
                .setFetchPatchIntervalByHours(3)
                .fetchDynamicConfig(new ConfigRequestCallback() {
                    @Override
                    public void onSuccess(HashMap<String, String> configs) {

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }, false)
                .setFetchDynamicConfigIntervalByHours(3)
                .setAppChannel("default")
                .addIgnoreAppChannel("googleplay")
                .setPatchCondition("test", "1")
                .setPatchRestartOnSrceenOff(true)
                .setPatchResultCallback(new ResultCallBack() {
                    @Override
                    public void onPatchResult(PatchResult result) {
                        Log.i(TAG, "onPatchResult callback here");
                    }
                })
                .setPatchRollbackOnScreenOff(true)
                .setPatchRollBackCallback(new RollbackCallBack() {
                    @Override
                    public void onPatchRollback() {
                        Log.i(TAG, "onPatchRollback callback here");
                    }
                });

    }


    public boolean isHuawei() {
        return isHuawei;
    }

    /**
     * Compares Build.MANUFACTURER, ignoring case, with two manufacturer names and returns true on
     * either match; onCreate() stores the result in isHuawei, so this runs once per process.
     */
    private boolean isHUAWEI() {
        String manufacturer = Build.MANUFACTURER;
        if ("huawei".equalsIgnoreCase(manufacturer) || "xiaomi".equalsIgnoreCase(manufacturer)) {
            LogUtils.logInfo("is huawei or xiaomi ");
            return true;//华为 小米
        } else {
            LogUtils.logInfo("other phone");
            return false;
        }
    }

    /**
     * Masks out the size bits of screenLayout and compares them; size constants are ordered small
     * < normal < large < xlarge, so large and xlarge screens return true while normal phone
     * screens return false.
     */
    public boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
