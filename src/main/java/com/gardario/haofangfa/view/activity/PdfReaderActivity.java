/*
 * Shows a downloaded file from the local cache, either as a PDF or as an image, and lets the user
 * share it to WeChat or open it in another app. The cached file is found by joining the name and
 * downName intent extras under FileUtil.CACHE_PATH, so the preview, the share and the external
 * open all use that same path. If the PDF cannot be loaded, the download record and the download
 * task are removed, a VersionEvent is posted and the screen closes. A WeChat API handle is created
 * in initViews and registered again whenever the WeChat refresh broadcast arrives, and onDestroy
 * unregisters that receiver.
 */
package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.VersionEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUriUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * pdf阅读器
 */
public class PdfReaderActivity extends BaseActivity implements LoadStateListener {

    private PDFView pdfView;
    private ImageView imagePreview;
    private int fileSizeMb;
    /**
     * The cached file name is fileName followed by downName, and downUrl is the key of the
     * download task to remove when the PDF fails to open.
     */
    private String downName, fileName, downUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        initHeader();
        showCall();
        pageName = "pdf预览";
        initViews();
    }

    private void initViews() {
        // This has to run before onDestroy can execute, because onDestroy unregisters the receiver
        // created here.
        initWxApi();
        pdfView = findViewById(R.id.pdfView);
        imagePreview = findViewById(R.id.imageview);
        fileName = getIntent().getStringExtra("name");
        downName = getIntent().getStringExtra("downName");
        downUrl = getIntent().getStringExtra("downUrl");
        fileSizeMb = getIntent().getIntExtra("fileSizeM", 0);
        setHeadTitle(fileName);
        // The viewer is picked only from the suffix of the display name. For example, report.pdf
        // goes to the PDF view and photo.jpg goes to the image view, whatever downName holds.
        if (fileName.endsWith("pdf") || fileName.endsWith("PDF")) {
            // The dialog is closed either by the viewer's first render or by its error callback.
            showLoadingDialog(this);
            pdfView.setVisibility(View.VISIBLE);
            imagePreview.setVisibility(View.GONE);
            loadPdf(new File(FileUtil.CACHE_PATH + fileName + downName));
        } else {
            pdfView.setVisibility(View.GONE);
            imagePreview.setVisibility(View.VISIBLE);
            showImageFile(fileName + downName);
        }
        // Setting the text size to 0 turns the header's call button into an icon-only share
        // button.
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.share_icon);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is the path relative to the cache, used to find the file, and
                // the second is the display name, used as the share title.
                showShareDialog(fileName + downName, fileName);
            }
        });
    }

    private void showImageFile(String fileName) {
        // This parameter shadows the field and already includes downName.
        android.net.Uri uri = android.net.Uri.fromFile(new File(FileUtil.CACHE_PATH + fileName));
        imagePreview.setImageURI(uri);
    }

    private void loadPdf(File file) {
        // Pages scroll vertically, fit the view's width, are separated by a spacing of 12 and do
        // not snap or fling.
        pdfView.fromFile(file)
                .enableSwipe(true).swipeHorizontal(false)
                .enableDoubletap(true).defaultPage(0).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                // The toast says the file name has changed and the file must be downloaded again.
                // The record is deleted only if downName is set, and the task is removed only if
                // downUrl is set.
                dismissLoadingDialog();
                ToastUtil.showShortToast("文件名称已更改，请重新下载打开");
                if (downName != null) {
                    LogUtils.logDebug("dele  mUrl+mDownName, = " + fileName + downName);
                    AppDataDao.getInstance().deleteDownloadByFileName(fileName+downName);
                }
                if (downUrl != null) {
                    LogUtils.logDebug("dele  downUrl, = " + downUrl);
                    com.lzy.okserver.OkDownload.getInstance().removeTask(downUrl);
                }
                // The event is posted on the default EventBus before the screen closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new VersionEvent());
                finish();
            }
        }).onRender(new OnRenderListener() {
            @Override
            public void onInitiallyRendered(int page) {
                // The dialog is closed only on the first render, not on later page renders.
                dismissLoadingDialog();

            }
        }).enableAnnotationRendering(true)
                .password(null).scrollHandle(null)
                .enableAntialiasing(true).spacing(12)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();

    }

    //显示选择对话框
    private void showShareDialog(String name, String fileName) {
        SharePopup sn = new SharePopup(this, new SharePopup.ShareListener() {

            @Override
            public void onShareOptionSelected(int index) {
                // Options 1 and 2 both call shareToWeChat, and the index decides the scene. Option
                // 5 opens the file in another app, and any other index does nothing.
                if (index == 1) {
                    shareToWeChat(index, name, fileName);
                } else if (index == 2) {
                    shareToWeChat(index, name, fileName);
                } else if (index == 5) {
                    openFile(PdfReaderActivity.this,name);
                }
            }
        });

        sn.setMode(3);
        sn.showBottom(R.layout.activity_pdf_reader);
    }

    //微信分享
    private void shareToWeChat(int type, String fileName, String name) {
        WXFileObject fileObject = new WXFileObject();
        // Shared files are limited to 1024 * 1024 * 100 = 104857600 bytes.
        fileObject.setContentLengthLimit(1024 * 1024 * 100);
        // When both helper checks pass, WeChat receives a Uri string from FileUriUtils. Otherwise
        // it receives the absolute cache path.
        if (WeChatHelper.isWxPaySupported() && WeChatHelper.isNougatOrLater()) {
            fileObject.setFilePath(FileUriUtils.getFileUri(this, new File(FileUtil.CACHE_PATH + fileName)));
        } else {
            fileObject.setFilePath(FileUtil.CACHE_PATH + fileName);
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = fileObject;
        // Here the second parameter is the title and the first is the cache name, which matches
        // the argument order used in showShareDialog.
        msg.title = name;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        // transaction字段用于唯一标识一个请求
        req.transaction = buildTransaction("file");
        // Type 1 sends to a chat session, and any other type, which in practice is 2, posts to the
        // timeline.
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        getWxApi().sendReq(req);
    }

    public IWXAPI wxApi;
    private BroadcastReceiver wxReceiver;

    /**
     * Creates and registers the handle lazily if initWxApi has not set it.
     */
    public IWXAPI getWxApi() {
        if (this.wxApi == null) {
            this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return this.wxApi;
    }

    private void initWxApi() {
        this.wxApi = WXAPIFactory.createWXAPI(PdfReaderActivity.this, "YOUR_WECHAT_APP_ID", true);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");

        BroadcastReceiver br = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Registers the existing handle again each time the refresh broadcast is received.
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        // The receiver is kept in wxReceiver so that onDestroy can unregister the same instance.
        registerReceiver(wxReceiver = br, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wxReceiver);
    }

    @Override
    public void loadSuccess(int requestCode, Object resultObj) {

    }

    @Override
    public void loadFailure(int requestCode, String error) {

    }

    /**
     * Returns without doing anything if the context or the name is null, or if the file does not
     * exist.
     */
    public void openFile(Context context, String name) {
        if (context == null) {
            return;
        }
        if (name == null) {
            return;
        }
        File file = new File(FileUtil.CACHE_PATH + name);
        Intent intent = new Intent();
        // NEW_TASK allows startActivity to work even when the context passed in is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.gardario.haofangfa.fileprovider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.addCategory("android.intent.category.DEFAULT");
        // The type comes from the second column of the first MIME_TYPES row whose first column
        // appears anywhere in the name. For example, a row keyed .pdf would match report.pdf. If
        // no row matches, the type stays empty.
        String type = "";
        for (int i = 0; i < KeyboardUtils2.MIME_TYPES.length; i++) {
            if (name.toString().contains(KeyboardUtils2.MIME_TYPES[i][0].toString())) {
                type = KeyboardUtils2.MIME_TYPES[i][1];
                break;
            }
        }
        // If no app can handle the intent, startActivity throws, and the catch turns that into a
        // toast.
        try {
            intent.setDataAndType(uri, type);
            if (file.exists()) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtil.showShortToast("无法打开该格式文件!");
            e.printStackTrace();
        }
    }

    private String buildTransaction(String type) {
        // For example, "file" at 123456789 ms gives file123456789, and null gives only the
        // timestamp.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
