package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterPlayBean;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.bean.PlayChapterPageListBean;
import com.gardario.haofangfa.event.ItemIdEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.videowidget.view.utils.ScreenStateReceiver;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.IntegralTaskPopup;
import com.gardario.haofangfa.widget.popupwindow.PlayChapterPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackgroundPlayMP3Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    public static boolean activityDestroyed;
    private LinearLayout bottomLayout2;
    private LinearLayout bottomBar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView bufferIcon;
    private LinearLayout chapterListLayout2;
    private LinearLayout contentView;
    private TextView chapterNameText;
    private List<ChapterPlayBean.TingwuAutoChaptersBean> autoChapters;  // 自动章节
    private TextView chapterTitleText;
    private TextView bilingualText;       // 可手势滚动的文本
    private CollapsingToolbarLayout collapsingToolbar;
    private GestureDetector gestureDetector;
    private OverScroller scroller;
    private int currentChapterId = -1;                // 当前章节ID
    private ChapterPlayBean.CourseChapterPlayBean chapterBean;
    private boolean chaptersLoaded = false;
    private List<PlayChapterPageListBean.DataBean> chapterList = new ArrayList<>();
    private PlayChapterPopup playListPopup;
    private PlayStateReceiver playReceiver;
    /**
     * Sent as the "timer" extra when the page is destroyed.
     */
    private long currentPositionMillis = 0L;
    private ScreenStateReceiver orientationHelper;
    /**
     * Taken from SplashActivity when the activity is constructed. getWxApi creates a new one only
     * if this turns out to be null.
     */
    public IWXAPI wxApi = SplashActivity.getInstance().getWxApi();

    /**
     * The instance is created and registered only while the field is null. Later calls return the
     * same object.
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    /**
     * 向微信注册应用，并在微信刷新时重新注册
     **/
    private void registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(BackgroundPlayMP3Activity.this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Registers again each time the refresh broadcast arrives, using whatever wxApi holds at
        // that moment.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 加载已下载的章节列表
     */
    private void loadDownloadedChapters(String courseId) {
        // The database read runs on the io scheduler. Conversion runs on the main thread, so
        // chapterList is only changed there.
        Observable.create((ObservableOnSubscribe<List<DownloadBean>>) emitter -> {
                    List<DownloadBean> downloads = AppDataDao.getInstance().getDownloadsByCourseIdSorted(courseId, true);
                    Gson gson = new Gson();
                    String json = gson.toJson(downloads);
                    emitter.onNext(downloads);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloads -> {
                    convertDownloadsToChapters(downloads, courseId);
                });
    }

    /**
     * 将下载记录转换为章节数据
     */
    private void convertDownloadsToChapters(List<DownloadBean> downloads, String courseId) throws Exception {
        PlayChapterPageListBean.DataBean chapter = null;
        List<PlayChapterPageListBean.DataBean> newChapters = new ArrayList<>();
        for (int i = 0; i < downloads.size(); i++) {
            chapter = new PlayChapterPageListBean.DataBean();
            PlayChapterPageListBean.SpeakerEntity speak = new PlayChapterPageListBean.SpeakerEntity();
            chapter.setChapterName(downloads.get(i).getClassTitle());
            chapter.setVideopath(downloads.get(i).getDownloadPath());
            chapter.setId(Integer.valueOf(downloads.get(i).getClassId()));
            chapter.setCourseId(Integer.valueOf(courseId));
            chapter.setConvertFileSize(downloads.get(i).getConvertFileSize());
            speak.setSpeakerimage(downloads.get(i).getSpeakerimage());
            speak.setSpeakername(downloads.get(i).getSpeakerName());
            chapter.setSpeakerEntity(speak);
            newChapters.add(chapter);
        }
        chapterList.addAll(newChapters);
        playLocal();
    }

    private void initTextScrolling() {
        scroller = new OverScroller(BackgroundPlayMP3Activity.this);

        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Layout layout = bilingualText.getLayout();

                if (layout == null) {
                    return false;
                }

                // 计算文本实际高度与控件高度的差值
                int contentHeight = layout.getHeight() - bilingualText.getHeight();
                if (contentHeight <= 0) {
                    return false; // 不需要滚动
                }

                // 获取当前滚动位置
                int currentScrollY = bilingualText.getScrollY();

                // 计算新的滚动位置
                int newScrollY = currentScrollY + (int) distanceY;

                // 限制滚动范围
                newScrollY = Math.max(0, Math.min(newScrollY, contentHeight));

                // 应用滚动
                bilingualText.scrollTo(0, newScrollY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Layout layout = bilingualText.getLayout();
                if (layout == null) {
                    return false;
                }

                // 计算文本实际高度与控件高度的差值
                int contentHeight = layout.getHeight() - bilingualText.getHeight();
                if (contentHeight <= 0) {
                    return false; // 不需要滚动
                }

                // 获取当前滚动位置
                int currentScrollY = bilingualText.getScrollY();

                // 使用OverScroller执行惯性滚动
                scroller.fling(
                        0,
                        currentScrollY,
                        0,
                        (int) -velocityY,
                        0,
                        0,
                        0,
                        contentHeight
                );

                // OverScroller only computes positions over time. The frame callback is what has
                // to apply them to the text view frame by frame.
                Choreographer.getInstance().postFrameCallback(scrollFrameCallback);
                return true;
            }
        };

        gestureDetector = new GestureDetector(BackgroundPlayMP3Activity.this, simpleOnGestureListener);

        // 为TextView设置触摸监听
        bilingualText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Layout layout = bilingualText.getLayout();
                if (layout == null) {
                    return false;
                }

                // 只有文本内容超出控件高度时才处理滚动
                int contentHeight = layout.getHeight() - bilingualText.getHeight();
                // Events are consumed only while the text overflows. Then the parent is told not
                // to intercept the drag, and every event, including DOWN, goes to the gesture
                // detector, which needs the full sequence to compute scrolls. When the text fits,
                // false is returned and normal handling applies.
                if (contentHeight > 0) {
                    // 防止父容器拦截触摸事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // 将事件传递给手势检测器
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
                return false;
            }
        });
    }

    private void loadRichText(WebView webView, String bottom_content) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        //允许缩放
        webView.getSettings().setSupportZoom(true);
        //设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);

        // The name "infoActivity" must match the object name used by the script injected in
        // onPageFinished.
        webView.addJavascriptInterface(new JsBridge(), "infoActivity");//与js交互
        // Images are forced to full width with automatic height once the window has loaded.
        // HtmlImageStyler also adds size styles to the body HTML.
        webView.loadDataWithBaseURL(null, "<script type='text/javascript'> " +
                "\n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; " +
                "$img[p].style.height ='auto'" +
                "}" +
                "}" +
                "</script>" + HtmlImageStyler.addImageSizeStyles(bottom_content), "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load, every image gets a click handler that calls the bridge
                // with its src. Link clicks are cancelled so anchors do not navigate inside the
                // WebView.
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){  " +
                        "imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}}  " +
                        "document.body.addEventListener('click', function(e) { if(e.target.tagName === 'A') { e.preventDefault(); }}) }" + ")()");
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without storage permission, the long press is not consumed: permission is
                // requested, and the image is checked only after every requested permission is
                // granted. With permission, only image hit types with a non-null URL open the save
                // dialog.
                if (!XXPermissions.isGranted(BackgroundPlayMP3Activity.this, Permission.Group.STORAGE)) {
                    XXPermissions.with(BackgroundPlayMP3Activity.this)
                            // 不做 Android 11 适配检测
                            .unchecked()
                            // 申请多个权限
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                                        // 如果是图片类型或者是带有图片链接的类型
                                        int nType = hitTestResult.getType();
                                        switch (nType) {
                                            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                                                break;
                                            case WebView.HitTestResult.ANCHOR_TYPE:
                                                break;
                                            case WebView.HitTestResult.IMAGE_TYPE:
                                            case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                                                LogUtils.logDebug(" picUrl = hitTestResult.getExtra();//获取图片链接 = " + hitTestResult.getExtra());
                                                if (hitTestResult.getExtra() != null) {
                                                    showSaveImageDialog(hitTestResult.getExtra());
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial leads to a toast and the app's
                                    // permission settings page. An ordinary denial does nothing.
                                    if (never) {
                                        ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(BackgroundPlayMP3Activity.this, permissions);
                                    }
                                }
                            });
                    return false;
                } else {
                    WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                    // 如果是图片类型或者是带有图片链接的类型
                    int nType = hitTestResult.getType();
                    switch (nType) {
                        case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                            break;
                        case WebView.HitTestResult.ANCHOR_TYPE:
                            break;
                        case WebView.HitTestResult.IMAGE_TYPE:
                        case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                            LogUtils.logDebug(" picUrl = hitTestResult.getExtra();//获取图片链接 = " + hitTestResult.getExtra());
                            if (hitTestResult.getExtra() != null) {
                                showSaveImageDialog(hitTestResult.getExtra());
                            }
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * 弹出保存图片窗口
     */
    public void showSaveImageDialog(String imageUrl) {
        new ChoiceDialog.Builder(this)
                .setMessage("保存至相册")
                .setTitle("温馨提示")
                .setPositiveButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // The download is started only while the page is not finishing.
                        if (BackgroundPlayMP3Activity.this != null && !BackgroundPlayMP3Activity.this.isFinishing()) {
                            BackgroundPlayMP3Activity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadImage(imageUrl);
                                }
                            });
                        }
                    }
                })
                .setNegativeButton("取消", (BaseDialog.ClickCallbacks.CancelAction) null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * 悬浮弹窗，10秒后自动关闭
     */
    public void showLoadingPopup() {
        // As soon as the popup is shown, the preference flag is cleared, before the popup closes.
        Drawable drawable = getResources().getDrawable(R.mipmap.integral_ward_bg_ten);
        IntegralTaskPopup popup = new IntegralTaskPopup(BackgroundPlayMP3Activity.this, 1, drawable, 0, new IntegralTaskPopup.TaskGetListener() {
        });
        popup.showAtLayout(R.layout.activity_task_composition);
        AppPreferences.setIntegralWard((Context) BackgroundPlayMP3Activity.this, false);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // After 10000 ms the popup is dismissed on the UI thread. The isShowing check
                    // skips popups that were already closed by the user.
                    sleep(10000);
                    // 更新UI一定要在主线程中
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (popup != null && popup.isShowing()) {
                                popup.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 通过Glide保存图片到本地
     */
    public void downloadImage(String imageUrl) {
        Glide.with(BackgroundPlayMP3Activity.this)
                .load(imageUrl)
                .j()
                .i()
                .into(new SimpleTarget<byte[]>() {

                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // The file name is the current time in whole seconds, from millis
                            // divided by 1000.
                            saveImageToGallery(System.currentTimeMillis() / 1000 + ".png", resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes only when the SD card is mounted. The file name is appended directly to IMG_DIR, so
     * that path must end with a separator.
     */
    public void saveImageToGallery(String fileName, byte[] resource) {
        if (FileUtil.isSdCardMounted()) {
            FileOutputStream fos = null;
            try {
                String tagetFilePath = FileUtil.IMG_DIR + fileName;
                File fileRoot = new File(FileUtil.IMG_DIR);
                if (!fileRoot.exists()) {
                    fileRoot.mkdirs();
                }
                fos = new FileOutputStream(tagetFilePath);
                fos.write(resource);

                // A failure to insert into MediaStore is caught on its own, so the scan broadcast
                // and the success toast still follow.
                try {
                    MediaStore.Images.Media.insertImage(BackgroundPlayMP3Activity.this.getContentResolver(), tagetFilePath, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Uri uri = FileUtil.getUriForFile(BackgroundPlayMP3Activity.this, new File(tagetFilePath));
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                //发送广播通知更新相册
                BackgroundPlayMP3Activity.this.sendBroadcast(intent);
                ToastUtil.showShortToast("图片已保存");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("请检查SD卡是否可用");
        }
    }

    /**
     * Exposed to page scripts. It only logs non-empty image URLs.
     */
    public class JsBridge {
        @JavascriptInterface
        public void startPhotoActivity(String imageUrl) {
            if (!imageUrl.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + imageUrl);
            }
        }
    }

    /**
     * 通过反射替换 WebView 内部配置回调所持有的 WindowManager，失败时忽略
     */
    public void setWebViewWindowManager(WindowManager windowManager) {
        try {
            Class<?> wvClass = WebView.class;
            Field f1 = wvClass.getDeclaredField("mWebViewCore");
            Class<?> wvccClass = f1.getType();
            Field f2 = wvccClass.getDeclaredField("mBrowserFrame");
            Class<?> bfClass = f2.getType();
            Field f3 = bfClass.getDeclaredField("sConfigCallback");
            f3.setAccessible(true);
            // sConfigCallback is a static field, so it is read with a null receiver. A null value
            // means there is nothing to clear.
            Object sConfigCallback = f3.get(null);
            if (sConfigCallback == null) {
                return;
            }

            Field f4 = f3.getType().getDeclaredField("mWindowManager");
            f4.setAccessible(true);
            f4.set(sConfigCallback, windowManager);
        } catch (Exception e) {
        }
    }

    @Override
    public void loadFailure(int dataType, String errorMsg) {
        // For dataType 77, no error toast is shown. Instead, the current chapter's videopath is
        // broadcast so playback starts from it, which requires chapterBean to be set.
        if (dataType == 77) {
            Intent intent = new Intent();
            intent.setAction("to_service_play_operate_start_url");
            intent.putExtra("url", chapterBean.getVideopath());
            sendBroadcast(intent);
        } else {
            ToastUtil.showShortToast(errorMsg);
        }
    }

    /**
     * 获取课程播放信息
     */
    private void requestVideoPlayUrl(String chapterId) {
        mViewModel.GetVideoPlayUrl(ECApplication.getInstance().getToken(), chapterId);
    }

    /**
     * 获取课程播放信息 英文
     */
    private void requestVideoPlayUrlEnglish(String chapterId) {
        mViewModel.GetVideoPlayUrlEnglish(ECApplication.getInstance().getToken(), chapterId, "1");
    }

    /**
     * 根据视频vid获取切片视频播放地址
     */
    private void requestVidVideoUrlSlice(String vid) {
        mViewModel.loadVidVideoUrlSlice(ECApplication.getInstance().getToken(), vid);
    }

    /**
     * 提示弹窗
     */
    private void showNoHomeworkDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(BackgroundPlayMP3Activity.this)
                .b("该章节尚未布置作业")
                .a("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .b().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadNum(ItemIdEvent event) {
        // Only events with index 1 are handled. Download flags on matching chapters are reset only
        // while the play list popup exists.
        if (event.getIndex() == 1) {
            if (playListPopup != null) {
                for (int i = 0; i < chapterList.size(); i++) {
                    if (chapterList.get(i).getId() == Integer.valueOf(event.getElementId())) {
                        chapterList.get(i).setDowning(0);
                    }
                }
            }
            updateChapterList(AppDataDao.getInstance().hasDownloadByClassId(this.currentChapterId), null);
            if (playListPopup != null) {
                playListPopup.refreshAdapter();
            }
        }
    }

    @Override
    public void onCustomerChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onEmptyChildClick(View childView) {
        // Tapping the empty view retries loading.
        initLoadState();
    }

    /**
     * 检查并请求忽略电池优化
     */
    private void checkBatteryOptimization() {
        try {
            // Exceptions from the check or the request are logged and ignored.
            if (!isIgnoringBatteryOptimization()) {
                requestIgnoreBatteryOptimization();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求忽略电池优化
     */
    public void requestIgnoreBatteryOptimization() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The settings screen expects the app's package as a "package:" URI.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否已忽略电池优化
     */
    private boolean isIgnoringBatteryOptimization() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A missing PowerManager counts as not ignoring, so the request is shown.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(getPackageName());
    }

    //页面暂停
    @Override
    protected void onPause() {
        super.onPause();
    }

    //页面恢复
    @Override
    protected void onResume() {
        super.onResume();
        activityDestroyed = false;
    }

    //页面被销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This flag is static and shared by every instance. onResume sets it false and onDestroy
        // sets it true, so the last such call from any instance decides its value.
        activityDestroyed = true;

        if (playReceiver != null) {
            unregisterReceiver(playReceiver);
        }

        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }

        if (orientationHelper != null) {
            orientationHelper.unregister();
        }

        // 清理WebView
        setWebViewWindowManager(null);

        EventBus.getDefault().b(this);

        // One Intent object is reused, so the "to_fragment_statue" broadcast also carries the
        // "timer" extra set for the first one.
        Intent intent1 = new Intent();
        intent1.setAction("background_start_time");
        intent1.putExtra("timer", currentPositionMillis);
        sendBroadcast(intent1);

        intent1.setAction("to_fragment_statue");
        sendBroadcast(intent1);
        // The player is paused only when the service is not enabled; otherwise playback is left
        // running after the page closes.
        if (!ECApplication.getInstance().isServiceEnable()) {
            ECApplication.getInstance().getAliPlayer().pause();
        }

    }
}
