package com.gardario.haofangfa.view.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.WidgeProviderLogBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.FileDownloadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.AkaxOneWidgeProvider;
import com.gardario.haofangfa.service.AkaxTwoWidgeProvider;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.camera.BitmapUtils;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that hosts the background MP3 chapter playback.
 */
public class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private TextView chapterNameText;
    private ChapterPlayBean.CourseChapterPlayBean chapterBean;
    private List<WidgeProviderLogBean> widgetLogs = new ArrayList<>();
    private ImageView bufferIcon;
    /**
     * Static, so the flag is shared by every instance of this activity.
     */
    public static boolean activityDestroyed = false;
    private boolean stateFlag = false;
    private int playState;
    /**
     * -1 means no chapter has been chosen yet.
     */
    private int currentChapterId = -1;
    private Bitmap coverBitmap;
    private ImageView imageRewind;

    private LinearLayout bottomLayout, bottomLayout2;
    private LinearLayout layoutTwo;
    private LinearLayout contentView;
    private ImageView backButton;
    private ImageView imageMore;
    private LinearLayout introduceLayout;

    public class JsBridge {
        @JavascriptInterface
        public void startPhotoActivity(String src) {
            // src must be non-null. isEmpty() is called on it directly. The method only logs.
            if (!src.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + src);
            }
        }
    }

    /**
     * Adds the chapter's audio file to the download queue.
     */
    public void downloadChapter2(PlayChapterPageListBean.DataBean chapter) {
        // These two calls run before the path check below, so they also happen for chapters that
        // are then reported as not downloadable.
        mViewModel.saveDownloadLog(chapter.getId() + "");
        AppDataDao.getInstance().saveTempBelong(1, chapter.getId());
        // Built before the path check. With a null path the string ends in "null", but it is only
        // logged in that case and never requested.
        String url = ApiConfig.cdnUrl + chapter.getVideopath();
        {
            LogUtils.logDebug("mp3 url ====== " + url);
        }
        DownloadBean videoBean = new DownloadBean();
        if (chapter.getVideopath() != null && !chapter.getVideopath().isEmpty()) {
            int slashIndex = chapter.getVideopath().lastIndexOf("/");
            // Takes the text after the last '/', so "audio/ch1/a.mp3" gives "a.mp3". With no '/'
            // at all, lastIndexOf returns -1 and the whole path is used as the file name.
            String fileName = chapter.getVideopath().substring(slashIndex + 1, chapter.getVideopath().length());
            videoBean.setClassId(chapter.getId() + "");
            videoBean.setClassTitle(chapter.getChapterName());
            videoBean.setDownloadPath(FileUtil.VIDEO_DIR + fileName);
            videoBean.setUrl(url);
            videoBean.setFileName(fileName);
            videoBean.setOrderNum(chapter.getOrderNum());
            videoBean.setSrcCourseId(chapter.getCourseId() + "");
            {
                if (chapter.getSpeakerEntity() != null && !TextUtils.isEmpty(chapter.getSpeakerEntity().getSpeakerimage())) {
                    videoBean.setSpeakerimage(chapter.getSpeakerEntity().getSpeakerimage());
                }
                if (chapter.getSpeakerEntity() != null && !TextUtils.isEmpty(chapter.getSpeakerEntity().getSpeakername())) {
                    videoBean.setSpeakerName(chapter.getSpeakerEntity().getSpeakername());
                }
                if (!TextUtils.isEmpty(chapter.getImgPath())) {
                    videoBean.setClassImageUrl(chapter.getImgPath());
                }
                if (!TextUtils.isEmpty(chapter.getCourseImgUrl())) {
                    // Only the course image is prefixed with the host from preferences. The
                    // chapter image path above is stored as given.
                    videoBean.setSrcCourseImageurl(AppPreferences.getHostImg((Context) this) + chapter.getCourseImgUrl());
                }
                if (!TextUtils.isEmpty(chapter.getCourseName())) {
                    videoBean.setSrcCourseTitle(chapter.getCourseName());
                }
                if (!TextUtils.isEmpty(chapter.getChapterDuration())) {
                    videoBean.setDuringTime(chapter.getChapterDuration());
                }
            }
            Gson gson = new Gson();
            // The whole DownloadBean travels with the download task as one JSON string.
            final String listStr = gson.toJson(videoBean);
            // The target folder is created before the task is enqueued, so the file has a place to
            // be written.
            File dir = new File(FileUtil.VIDEO_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            OkDownload.getInstance().d(url);
            ToastUtil.showShortToast("开始下载" + chapter.getChapterName());
            OkDownload.request(url, OkGo.a(url))
                    .a()
                    .a(FileUtil.VIDEO_DIR)
                    .a((Serializable) listStr)
                    .b(fileName)
                    .a(new FileDownloadListener())
                    .b();
        } else {
            ToastUtil.showShortToast("第" + chapter.getOrderNum() + "节不支持下载");
        }
    }

    /**
     * Toggles playback according to the current state and refreshes the home screen widgets.
     */
    private void refreshPlayControls() {
        Intent intent = new Intent();
        // Acts as a toggle. The icons set in each branch are the reverse of those that
        // refreshPausedControls sets for the same states. playState itself is not changed here.
        if (playState == 3 || playState == 2) {
            backButton.setBackgroundResource(R.drawable.mp3_pause);
            imageMore.setImageResource(R.mipmap.zimu_play);
            intent.setAction("to_service_play_operate_pause");
            sendBroadcast(intent);
        } else if (playState == 5 || playState == 4) {
            backButton.setBackgroundResource(R.drawable.mp3_play);
            imageMore.setImageResource(R.mipmap.zimu_pause);
            // The same Intent is reused. Its action is changed between the two sends, so two
            // separate broadcasts go out.
            intent.setAction("to_service_play_operate_con_start");
            sendBroadcast(intent);
            intent.setAction("background_stop_talkshow_other");
            sendBroadcast(intent);
        } else if (playState == 6) {
            backButton.setBackgroundResource(R.drawable.mp3_pause);
            imageMore.setImageResource(R.mipmap.zimu_play);
            if (NetworkUtils2.isNetworkConnected()) {//检查是否连接网络或网络是否可用
                if (mViewModel != null) {
                    // currentChapterId stays -1 until assigned, in which case "-1" is sent as the
                    // chapter id.
                    mViewModel.getChapterPlay(ECApplication.getInstance().getToken(), "" + currentChapterId);
                    mViewModel.getTestQuestion(currentChapterId + "");
                    mViewModel.getVersion();
                }
            } else {
                playLocal();
            }
        }
        // Runs for every state, including ones that match no branch above. It is skipped entirely
        // while there is no player.
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ComponentName componentName = new ComponentName(this, AkaxOneWidgeProvider.class);
            RemoteViews remoteViews = RemoteViewsHelper.buildPlayControlViews(this, R.layout.akax_one_widget_layout);
            AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews);
            ComponentName componentName1 = new ComponentName(this, AkaxTwoWidgeProvider.class);
            RemoteViews remoteViews2 = RemoteViewsHelper.buildPlayControlViews(this, R.layout.akax_two_widget_layout);
            AppWidgetManager.getInstance(this).updateAppWidget(componentName1, remoteViews2);
        }
    }

    public void loadChapterPages(String courseId, String chapterId, String hasMore, int pn, int playType, int downloadStatus) {
        // All numeric arguments are passed on as strings, in the same order.
        mViewModel.loadPlayChapterPageList(courseId + "", chapterId + "", hasMore, pn + "", playType + "", downloadStatus + "");
    }

    /**
     * Updates the play/pause icons for the current state without sending any command.
     */
    private void refreshPausedControls() {
        // Only changes icons. No command is broadcast and the widgets are not refreshed.
        if (playState == 3 || playState == 2) {
            backButton.setBackgroundResource(R.drawable.mp3_play);
            imageMore.setImageResource(R.mipmap.zimu_pause);
        } else if (playState == 5 || playState == 4) {
            backButton.setBackgroundResource(R.drawable.mp3_pause);
            imageMore.setImageResource(R.mipmap.zimu_play);
        }
    }

    private String appendTimestamp(String origin) {
        // A null origin gives just the current epoch milliseconds. Otherwise the milliseconds are
        // appended, so "x" becomes "x" followed by those digits.
        return origin == null ? System.currentTimeMillis() + "" : origin + System.currentTimeMillis();
    }

    /**
     * Loads a 150x150 cover bitmap, falling back to the default icon on failure.
     */
    public void loadCoverImage(String content) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap;
                try {
                    // get() blocks, which is why it runs inside the Observable and not in the
                    // caller.
                    bitmap = Glide.a(BackgroundPlayMP3Activity.this).load(content).j().a().diskCacheStrategy(DiskCacheStrategy.ALL).c(150, 150).get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any load failure still yields a 150x150 bitmap, so coverBitmap is always
                    // replaced when this completes.
                    bitmap = BitmapFactory.decodeResource(BackgroundPlayMP3Activity.this.getResources(),
                            R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                e.onNext(bitmap);
            }
        }).b(Schedulers.b()).c().a(AndroidSchedulers.mainThread()).a(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                coverBitmap = bitmap;
            }
        });
    }

    /**
     * Loads the log item's image and, once all items are collected, stores them and refreshes the log widget.
     */
    public void cacheWidgetLog(Context c, int pos, PlayLogListPagerBean model, final String title, String url, final int id) {
        WidgeProviderLogBean log = new WidgeProviderLogBean();
        log.setTitle(title);
        log.setPos(pos);
        log.setId(id);
        {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                    Bitmap bitmap;
                    try {
                        // The url is relative and is joined to the image host.
                        bitmap = Glide.c(c).load(AppPreferences.getHostImg(ECApplication.getInstance()) + url)
                                .j().a().diskCacheStrategy(DiskCacheStrategy.ALL).c(150, 150).get();
                        e.onNext(bitmap);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).b(Schedulers.b()).c().a(AndroidSchedulers.mainThread()).a(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    log.setBitmapStr(BitmapUtils.bitmapToString(bitmap));
                    // Logs are appended in the order their images finish loading, not by pos.
                    widgetLogs.add(log);
                    // Exact equality means the list is saved and the widget refreshed once, when
                    // the last image arrives. If any image fails to load, no bitmap is emitted,
                    // that log is never added, and the count never matches. widgetLogs is not
                    // cleared here, so a second batch on the same instance overshoots the count.
                    if (model.getChapterPlayRecordList().getList().size() == widgetLogs.size()) {
                        MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey, JsonUtils.toJson(widgetLogs));
                        RemoteViewsHelper.updateLogWidget(BackgroundPlayMP3Activity.this);
                    }
                }
            });
        }
    }

    /**
     * Loads the chapter image and, after a short delay, pushes it with the chapter title to the widgets.
     */
    public void updateWidgetImage(String imgUrl) {
        {
            LogUtils.logDebug("activity imgUrl ======== " + imgUrl);
        }
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap;
                try {
                    bitmap = Glide.a(BackgroundPlayMP3Activity.this).load(imgUrl).j().a().diskCacheStrategy(DiskCacheStrategy.ALL).c(150, 150).get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The fallback here is app_icon, while loadCoverImage falls back to
                    // default_icon. Both are scaled to 150x150 like the loaded image.
                    bitmap = BitmapFactory.decodeResource(BackgroundPlayMP3Activity.this.getResources(),
                            R.mipmap.app_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                e.onNext(bitmap);
            }
        }).b(Schedulers.b()).c().a(AndroidSchedulers.mainThread()).a(new Consumer<Bitmap>() {
            @Override
            public void accept(final Bitmap b) throws Exception {
                {
                    LogUtils.logDebug("activity  b ======== " + b);
                }
                // A plain thread keeps the 1200 ms sleep off the main thread, where this consumer
                // runs.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(1200);
                            ComponentName componentName = new ComponentName(BackgroundPlayMP3Activity.this, AkaxOneWidgeProvider.class);
                            // chapterBean is read after the sleep, so it must be non-null by then.
                            // The title shown is the chapter current at that moment.
                            RemoteViews views = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMP3Activity.this, R.layout.akax_one_widget_layout, chapterBean.getChapterName(), b);
                            AppWidgetManager.getInstance(BackgroundPlayMP3Activity.this).updateAppWidget(componentName, views);
                            ComponentName componentName2 = new ComponentName(BackgroundPlayMP3Activity.this, AkaxTwoWidgeProvider.class);
                            RemoteViews views2 = RemoteViewsHelper.buildTitledRemoteViews(BackgroundPlayMP3Activity.this, R.layout.akax_two_widget_layout, chapterBean.getChapterName(), b);
                            AppWidgetManager.getInstance(BackgroundPlayMP3Activity.this).updateAppWidget(componentName2, views2);

                            // Logo and title are stored only after both widgets are updated. An
                            // interrupt during the sleep skips both the update and the storing.
                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogoKey, BitmapUtils.bitmapToString(b));
                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderTitleKey, chapterBean.getChapterName());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }
}
