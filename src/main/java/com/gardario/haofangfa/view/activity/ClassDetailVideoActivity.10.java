package com.gardario.haofangfa.view.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.TabLayoutUtils;
import com.gardario.haofangfa.videowidget.widget.AliyunScreenMode;
import com.gardario.haofangfa.videowidget.widget.AliyunVodPlayerView;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.Definition;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ClassDetailVideoActivity extends BaseFragmentActivity<ClassDetailsViewModel> implements View.OnClickListener,
        LoadStateListener, StatusLayoutListener {

    public static boolean isActive;

    private LinearLayout downloadLayout;
    private LinearLayout cartLayout;
    private LinearLayout collectionLayout;
    private TextView bottomTitleText;
    private TextView classDescText;
    private TextView oldPriceText;
    private TextView cartCountText;
    private RelativeLayout audioLayout;
    private int currentChapterIndex;
    private String chapterName;
    private String mChapterNameC;
    private ChapterDetailsBean chapterDetails;
    private StatusLayoutManager statusLayoutManager;
    private AliyunVodPlayerView playerView;
    private int courseType;
    private int currentPlan;
    private String mChapterTitle;
    private Bitmap mCoverBitmap;
    private ImageView mp3DownloadIcon;
    private TextView downloadText;
    private DoTaskBean doTaskBean;
    private LinearLayout bottomLayout;
    private LinearLayout commentLayout;
    private ImageView coverImage;
    private ImageView downloadIcon;
    private TextView courseTitleText;
    private TextView teacherNameText;

    /**
     * saveStudyTime reports only when this is 1; the initial -1 blocks it.
     */
    private int mLastPosition = -1;
    private int chapterId = -1;
    private int courseId = -1;

    private String mBaseUrl = ApiConfig.host;

    private String chapterSubtitle = "";
    private boolean isLocalPlayback = false;

    /**
     * -1 selects automatic definition in playWithAuth; 0 to 5 pick fixed qualities.
     */
    private int currentQuality = ECApplication.getInstance().getmCurrentQuality();

    private String courseKey = "";

    private int loadMode = 2;
    private int mShuffleMode = 1;

    //章节播放信息
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();

    public IWXAPI mWxApi = SplashActivity.getInstance().getWxApi();

    /**
     * currentPlayMode is compared against these two values in playNextChapter: 1 stops at the end
     * of the list and 2 wraps around.
     */
    private int modeSingle = 1;
    private int mPlayModeList = 2;
    private int currentPlayMode = ECApplication.getInstance().getCurrentPlayMode();

    int currentPosition2 = 0;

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

    private class PlayerStateListener implements IPlayer.OnStateChangedListener {
        /**
         * The player listeners hold the activity weakly, so the player does not keep a finished
         * activity alive. Each one does nothing once the reference is cleared.
         */
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerStateListener(ClassDetailVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * On start, a saved video time above 0 shows the history prompt; otherwise the history row
         * is hidden.
         */
        @Override
        public void onStateChanged(int newState) {
            mPlayerState = newState;
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                LogUtils.logDebug("classDetailVideoActivity onStateChanged ===  " + newState);
                switch (newState) {
                    case IPlayer.started:
                        if (chapterDetails != null && chapterDetails.getVideoTime() > 0) {
                            showHistoryPrompt(chapterDetails.getVideoTime());
                        } else {
                            if (playerView != null) {
                                playerView.getLlRootHistory().setVisibility(View.GONE);

                            }
                        }
                        break;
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

    private static class PlayerErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerErrorListener(ClassDetailVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.handlePlayError(errorInfo);
            }
        }
    }

    private static class PlayerCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<ClassDetailVideoActivity> activityRef;

        public PlayerCompletionListener(ClassDetailVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            ClassDetailVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPlayCompletion();
            }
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
            return mTabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }

        /**
         * Positions outside the title list are ignored. The indicator width is recomputed before
         * the tabs are redrawn.
         */
        public void updateTitle(int position, String newTitle) {
            if (position >= 0 && position < mTabTitles.size()) {
                mTabTitles.set(position, newTitle);
                TabLayoutUtils.setIndicatorWidth(tabLayout);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Reports study time only when mLastPosition is 1 and total is above 0. A duration of 0 means
     * "use the player's position", which is in milliseconds and rounded up to whole seconds:
     * 12,345 ms becomes 13. The total sent is capped at 3000, so a total of 4200 is sent as
     * "3000". Nothing is sent while chapterId is 0 or the computed time is 0.
     */
    public void saveStudyTime(int duration, int total) {
        if (mLastPosition == 1 && total > 0) {
            if (playerView != null) {
                int studyTime;
                if (duration == 0) {
                    studyTime = (int) Math.ceil(playerView.getVideoPosition() / 1000.0);
                } else {
                    studyTime = duration;
                }
                LogUtils.logDebugWithTag("tag", "saveStudyTime   duration==" + duration + "  , total==" + total + " , type==" + mLastPosition);
                if (studyTime != 0 && mViewModel != null) {
                    if (total > 3000) {
                        if (chapterId != 0)
                            mViewModel.saveStudyTime(String.valueOf(chapterId), String.valueOf(studyTime), String.valueOf
                                    (3000));
                    } else {
                        if (chapterId != 0)
                            mViewModel.saveStudyTime(String.valueOf(chapterId), String.valueOf(studyTime), String.valueOf
                                    (total));
                    }
                    // Reset only after a save was attempted, so the next completion starts
                    // counting from zero.
                    currentPosition2 = 0;
                }
            }
        }
    }

    private void updateDownloadButtons(boolean isDownloaded) {
        if (isDownloaded) {
            downloadIcon.setImageResource(R.drawable.video_download_yes);
            downloadText.setText("已下载");
            mp3DownloadIcon.setBackgroundResource(R.drawable.mp3_download_yes);
        } else {
            downloadIcon.setImageResource(R.drawable.video_download_no);
            downloadText.setText("下载");
            mp3DownloadIcon.setBackgroundResource(R.drawable.mp3_download_no);
        }
    }

    /**
     * The local bitmap inside subscribe shadows the field. The field is set only in
     * onBitmapLoaded, after the stream delivers its value.
     */
    public void loadCoverBitmap(String url) {
        io.reactivex.g.a(new io.reactivex.i<Bitmap>() {
                    @Override
                    public void subscribe(io.reactivex.h<Bitmap> subscriber) throws
                            Exception {

                        Bitmap mCoverBitmap;
                        try {
                            mCoverBitmap = com.bumptech.glide.i.a(ClassDetailVideoActivity.this).a(url).j().a().a
                                    (DiskCacheStrategy.ALL).c(150, 150).get();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the image cannot be fetched, the default icon is scaled to the
                            // same 150 by 150 size, so a thumbnail is always delivered.
                            mCoverBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R
                                    .mipmap.default_icon), 150, 150, true);
                        }
                        subscriber.onNext(mCoverBitmap);
                    }
                }).b(io.reactivex.schedulers.a_2.b()).c().a(io.reactivex.android.schedulers.a_2.a()).a(new io
                .reactivex.functions.e() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBitmapLoaded((Bitmap) o);
                    }

                    public void onBitmapLoaded(Bitmap bitmap) throws Exception {
                        mCoverBitmap = bitmap;
                    }
                }
        );
    }

    /**
     * videoPath is relative and is appended to the CDN host. playLocalUrl, by contrast, uses its
     * path as given. Both go through setLocalSource.
     */
    private void playRemoteUrl(String videoPath, String title) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(ApiConfig.cdnUrl + videoPath);
        urlSource.setTitle(title);
        if (playerView != null) {
            playerView.setLocalSource(urlSource);
        }
    }

    private void playLocalUrl(String path, String title) {
        LogUtils.logDebug("playLocalUrlSource video  = " + path);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(path);
        urlSource.setTitle(title);
        if (playerView != null) {
            playerView.setLocalSource(urlSource);
        }
    }

    /**
     * Quality codes map as 0 FD, 1 LD, 2 SD, 3 HD, 4 2K and 5 4K. A code of -1 requests automatic
     * definition. Any other value sets neither.
     */
    private void playWithAuth(String vid, String playAuth) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(mChapterTitle);
        vidAuth.setPlayAuth(playAuth);

        List<Definition> definitions;
        if (currentQuality == 0) {
            vidAuth.setQuality("FD", false);
        } else if (currentQuality == 1) {
            vidAuth.setQuality("LD", false);
        } else if (currentQuality == 2) {
            vidAuth.setQuality("SD", false);
        } else if (currentQuality == 3) {
            vidAuth.setQuality("HD", false);
        } else if (currentQuality == 4) {
            vidAuth.setQuality("2K", false);
        } else if (currentQuality == 5) {
            vidAuth.setQuality("4K", false);
        } else if (currentQuality == -1) {
            //自动
            definitions = new ArrayList<>();
            definitions.add(Definition.DEFINITION_AUTO);
            vidAuth.setDefinition(definitions);
        }

        if (playerView != null) {
            playerView.setAuthInfo(vidAuth);
        }
    }

    /**
     * Requires chapterDetails with a chapter entity and a non-null mChapterNameC. Target 1 sends
     * to a chat session and target 2 to the timeline; any other value sends nothing. The cover is
     * whatever loadCoverBitmap last stored.
     */
    private void shareToWeChat(int target) {
        String inviteId = AppDataDao.getInstance().getUserId();
        String shareUrl = mBaseUrl + "/#/chapterDetail?inviteId=" + inviteId + "&id=" + chapterDetails
                .getCourseChapterEntity().getId() + "&courseType=" + courseType;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;

        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        // The title prefix depends on whether mChapterNameC contains a fixed name. For target 2
        // the subtitle is also appended to the title. The description is the subtitle for both
        // targets.
        if (target == 1) {
            if (mChapterNameC.contains("李华")) {
                mediaMessage.title = "李华老师重点推荐——" + (chapterName);
            } else {
                mediaMessage.title = "明德课堂——" + (chapterName);
            }
        } else if (target == 2) {
            String suffix = "——" + this.chapterSubtitle;
            if (mChapterNameC.contains("李华")) {
                mediaMessage.title = "李华老师重点推荐——" + (chapterName + suffix);
            } else {
                mediaMessage.title = "明德课堂——" + (chapterName + suffix);
            }
        }
        mediaMessage.description = chapterSubtitle;
        mediaMessage.setThumbImage(mCoverBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = mediaMessage;
        if (target == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
            getWxApi().sendReq(req);
        } else if (target == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            getWxApi().sendReq(req);
        }
    }

    private String buildTransactionId(String type) {
        // The id is the type followed by the current milliseconds, such as "webpage" plus the
        // epoch millis. Two shares in the same millisecond get the same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenOrientation();
        LogUtils.logDebugWithTag("AliyunVodPlayerView", "onConfigurationChanged = " + newConfig);
    }

    /**
     * Portrait restores the small player, leaves fullscreen and reapplies the aspect-based height.
     * Landscape goes fullscreen, and the player's params are cast to LinearLayout params, so the
     * player must sit in a LinearLayout.
     */
    private void updateScreenOrientation() {
        if (playerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                playerView.changeScreenMode(AliyunScreenMode.Small, false);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setPlayerAspectHeight();
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playerView.changeScreenMode(AliyunScreenMode.Full, false);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                LinearLayout.LayoutParams fullLayoutParams = (LinearLayout.LayoutParams)
                        playerView.getLayoutParams();
                fullLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                fullLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    private void onPlayCompletion() {
        playNextChapter();
    }

    /**
     * The status layout is switched to content before any retry. Nothing is retried without
     * chapter details and an entity.
     */
    private void handlePlayError(ErrorInfo errorInfo) {
        statusLayoutManager.showSuccessLayout();

        Log.i("tag" + errorInfo.getCode().getValue(), "   , msg   ==  " + errorInfo.getMsg() + "  ," +
                "errorInfo.getExtra() = " + errorInfo.getExtra() + "   , tel  = " + AppDataDao.getInstance().getTelephone2());
        if (chapterDetails == null || chapterDetails.getCourseChapterEntity() == null) {
            return;
        }
        // Play type 1 requests a new play auth. Any other type falls back to plain URL playback,
        // and the quality control is hidden because quality is set only for auth playback.
        if (chapterDetails.getCourseChapterEntity().getAndroidPlayType() == 1) {
            requestPlayAuth(mChapterTitle);
        } else {
            playerView.getLargeQualityTv().setVisibility(View.INVISIBLE);
            playRemoteUrl(chapterDetails.getCourseChapterEntity().getVideopath(), chapterDetails
                    .getCourseChapterEntity().getChaptername());
        }
    }

    /**
     * Runs after each completed chapter. Local playback never advances; it only pauses.
     */
    private void playNextChapter() {
        if (isLocalPlayback) {
            if (playerView != null) playerView.pause();
            return;
        }
        //判断是否两连关闭,开启
        if (ECApplication.getInstance().isTwoClose()) {
            ECApplication.getInstance().currentInt++;

            LogUtils.logDebug("ECApplication.i().currentInt222 activity mp4 ====  " + ECApplication.getInstance()
                    .currentInt);
            if (ECApplication.getInstance().currentInt == 2) {
                ECApplication.getInstance().currentInt = 0;
                if (playerView != null) playerView.pause();
                return;
            }
        }
        // The three-chapter limit works the same way, with the reset and pause on the third
        // completion. Both checks increment the same counter.
        if (ECApplication.getInstance().isThreeClose()) {
            ECApplication.getInstance().currentInt++;
            LogUtils.logDebug("ECApplication.i().currentInt333 activity mp4 ====  " + ECApplication.getInstance()
                    .currentInt);
            if (ECApplication.getInstance().currentInt == 3) {
                ECApplication.getInstance().currentInt = 0;
                if (playerView != null) playerView.pause();
                return;
            }
        }
        //保存播放进度
        if (chapterList.size() > 0 && chapterList.size() > currentChapterIndex && currentChapterIndex > 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterId == chapterList.get(i).getId()) {
                    chapterList.get(i).setCurrentPlan(currentPlan);
                }
            }
        }
        mShuffleMode = 1;
        // At the last entry, loadMode 2 asks for the page past the list's edge. At index 0, when
        // the order is not the current order, loadMode 1 asks for the page before it. Both
        // requests use mShuffleMode 1.
        if (currentChapterIndex == chapterList.size() - 1) {
            loadMode = 2;
            loadChapterPageList(getEdgeChapterId(false) + "",
                    courseId + "", courseKey, mShuffleMode,
                    getPlayOrderMode(), loadMode);
        } else if (currentChapterIndex == 0 && !ECApplication.getInstance().isCurrentOrder()) {
            loadMode = 1;
            loadChapterPageList(getEdgeChapterId(true) + "",
                    courseId + "", courseKey, mShuffleMode,
                    getPlayOrderMode(), loadMode);
        }

        // In single mode the last chapter does not wrap. Time is saved, the player rewinds to 0
        // and pauses, and the method returns before the reload below.
        if (currentPlayMode == modeSingle) {
            if (!(chapterList != null && chapterList.size() > 0)) {
            } else {
                if (currentChapterIndex == chapterList.size() - 1) {
                    saveStudyTime(0, currentPosition2);
                    if (playerView != null) {
                        playerView.seekTo(0);
                        playerView.pause();
                    }
                    return;
                } else {
                    currentChapterIndex = currentChapterIndex + 1;
                }
            }
        } else if (currentPlayMode == mPlayModeList) {
            if (!(chapterList != null && chapterList.size() > 0)) {
            } else {
                if (currentChapterIndex == chapterList.size() - 1) {
                    currentChapterIndex = 0;
                } else {
                    currentChapterIndex = currentChapterIndex + 1;
                }
            }
        }

        // Passing 0 as the duration makes saveStudyTime read the player position of the chapter
        // just finished.
        saveStudyTime(0, currentPosition2);

        // A negative index is clamped to 0 before use. Online, the details are fetched for the new
        // chapter; offline, playback falls back to the locally stored chapter.
        if (chapterList.size() > 0 && currentChapterIndex < chapterList.size()) {
            if (currentChapterIndex < 0) {
                currentChapterIndex = 0;
            }
            chapterId = chapterList.get(currentChapterIndex).getId();
            if (NetworkUtils2.isNetworkConnected()) {
                if (mViewModel != null) {
                    mViewModel.getChapterDetailsInfo(chapterList.get(currentChapterIndex).getId(),
                            ECApplication.getInstance().getToken());
                    mViewModel.getVersion();
                }
            } else {
                playLocalChapter();
            }
        }
        // Every advance returns the player to the small screen in portrait, even if the previous
        // chapter ended in landscape.
        if (playerView != null) {
            playerView.changeScreenMode(AliyunScreenMode.Small, false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Shows the "no homework" dialog when there is no task, when the error code is nonzero, or
     * when there is no course work. With null data nothing happens.
     */
    private void openCourseWork() {
        if (doTaskBean == null || doTaskBean.getErrCode() != 0 || doTaskBean.getCourseWork() == null) {
            showNoHomeworkDialog();
        } else if (doTaskBean.getCourseWork().getData() != null) {
            String homeworkData = doTaskBean.getCourseWork().getData();
            try {
                List<QuestionTaskBean> questions = new Gson().fromJson(homeworkData, new TypeToken<List<QuestionTaskBean>>() {
                }.getType());

                // The type of the first question decides between the short-answer and choice
                // screens. An empty list throws here and is swallowed below, so nothing opens.
                QuestionTaskBean questionTaskBean = questions.get(0);
                if (questionTaskBean.getType().equals("shortAnswer")) {
                    ActivityNavigator.openShortAnswerWork(
                            this, chapterDetails.getAccess(), doTaskBean.getCourseWork().getCourseId(), doTaskBean
                                    .getCourseWork().getChapterId(), doTaskBean.getCourseWork().getStatus());
                } else {
                    ActivityNavigator.openChoiceWork(
                            this, chapterDetails.getAccess(), doTaskBean.getCourseWork().getCourseId(), doTaskBean
                                    .getCourseWork().getChapterId(), doTaskBean.getCourseWork().getStatus());
                }

            } catch (Exception e) {
                ;
            }
        }
    }

    private void showNoHomeworkDialog() {
        new androidx.appcompat.app.c.a_2(this)
                .b("该章节尚未布置作业")
                .a("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No action needed for the OK button.
                    }
                })
                .b().show();
    }

    /**
     * Created on first use when the instance from the splash screen is null.
     */
    public IWXAPI getWxApi() {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return mWxApi;
    }

    /**
     * Besides registering now, this re-registers the app whenever the refresh broadcast arrives.
     */
    private void initWxApi() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mWxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void setScreenBrightness(int val) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // val is expected in the range 0 to 255 and is mapped to the window's 0 to 1 scale, so 128
        // gives about 0.502.
        float brightness = (float) val / 255;
        params.screenBrightness = brightness;
        window.setAttributes(params);
    }

    /**
     * Before asking, a dialog explains that location is needed for casting. Permissions are
     * requested only on API 23 and up, with request code 201. When already granted, casting starts
     * at once in small portrait mode.
     */
    private void requestLocationPermission() {
        int check = androidx.core.content.b.b(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (check != PackageManager.PERMISSION_GRANTED) {
            new ChoiceDialog.Builder(this)
                    .setMessage("需要申请您的位置信息权限\n来实现投屏的功能")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setPositiveButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        201);
                            }
                        }
                    })
                    .setNegativeButton((CharSequence) getResources().getString(R.string.dialog_cancel),
                            (BaseDialog.ClickCallbacks.CancelAction) null)
                    .setCancelable(true).create().show();
        } else {
            initCastService(false);
            playerView.changeScreenMode(AliyunScreenMode.Small, false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code must match the 201 used in requestLocationPermission. The granted branch
        // repeats the steps of the already-granted path.
        if (requestCode == 201) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initCastService(false);
                playerView.changeScreenMode(AliyunScreenMode.Small, false);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                Toast.makeText(this, "未开启定位权限,请到设置去开启权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
