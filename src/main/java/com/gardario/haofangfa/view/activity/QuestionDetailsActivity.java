/*
 * Shows a question's answer from the "title" and "content" intent extras, rendering the content as
 * HTML in a WebView with a script that stretches every image to full width. After the page loads,
 * a click handler is injected into every img that calls the JsBridge object exposed as
 * infoActivity. Long-pressing an image leads through requestSaveImage, which asks for storage
 * permission if needed and then confirms with a dialog. downloadImage then fetches the image as
 * bytes with Glide, and saveImageFile writes the bytes under FileUtil.IMG_DIR, adds them to the
 * system image store and requests a media scan. onDestroy tears the WebView down.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.MyPlayWebView;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Description: 常见问题 详情页
 */
public class QuestionDetailsActivity extends BaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy after the WebView is destroyed.
     */
    private MyPlayWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_details);
        pageName = "问题详情界面";
        webView = findViewById(R.id.question_details_ac_textview);
        initHeader();
        // Get the Intent that started this activity and extract the string
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");

        setHeadTitle(title);

        loadContent(webView, content);

    }


    private void loadContent(WebView webView, String content) {


        LogUtils.logDebug("content=333==" + content);

        // JavaScript must be enabled for both the onload image-sizing script and the click
        // handlers injected in onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The name infoActivity must match the object the injected onclick script calls.
        webView.addJavascriptInterface(new JsBridge(), "infoActivity");
        // The inline script sets each img to width 100% and height auto once the page has loaded.
        // The content is prefixed by this script after HtmlImageStyler has processed it.
        webView.loadDataWithBaseURL(null, "<script type='text/javascript'> \nwindow.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');for(var p in " +
                " $img){" +
                "$img[p].style.width = '100%'; " +
                "$img[p].style.height ='auto'" +
                "}" +
                "}" +
                "</script>"
                + HtmlImageStyler.addImageSizeStyles(content)
                , "text/html", "UTF-8", null);
        // Runs after each page load and attaches, to every img present at that moment, an onclick
        // that passes its src to JsBridge.startPhotoActivity.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { " +
                        "var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){" +
                        "  imgs[i].onclick = function()\n{" +
                        "infoActivity.startPhotoActivity(this.src);" +
                        "}" +
                        "}" +
                        "}" +
                        ")()");
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // IMAGE_TYPE is a plain image and SRC_IMAGE_ANCHOR_TYPE is an image inside a link.
                // For both, getExtra holds the image URL.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String picUrl = result.getExtra();//获取图片链接
                    LogUtils.logDebug(" picUrl = hitTestResult.getExtra();//获取图片链接 = " + picUrl);
                    if (result.getExtra() != null) {
                        requestSaveImage(result.getExtra());
                    }
                    // Returning true consumes long presses on images; any other long press returns
                    // false and proceeds as usual.
                    return true;
                }
                return false;
            }
        });
    }

    public class JsBridge {
        @JavascriptInterface
        public void startPhotoActivity(String url) {
            if (!url.isEmpty()) {
            }
        }
    }

    public void requestSaveImage(String url) {
        // Both paths end in the same confirmation dialog. With storage already granted it appears
        // at once; otherwise it appears only after the request grants every permission in the
        // group.
        if (!XXPermissions.isGranted(this, Permission.Group.STORAGE)) {
            XXPermissions.with(this)
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                ChoiceDialog.Builder builder = new ChoiceDialog.Builder(QuestionDetailsActivity.this);
                                builder.setContent("保存至相册").setTitle("温馨提示")
                                        .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                                            @Override
                                            public void onClick() {
                                                downloadImage(url);
                                            }
                                        })
                                        .setCancelButton("取消", null)    //取消点击事件
                                        .setCancelable(true)
                                        .create()
                                        .show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                            // never is true when the user denied permanently, and then the app's
                            // permission settings page opens. A plain denial does nothing further.
                            if (never) {
                                ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(QuestionDetailsActivity.this, permissions);
                            }
                        }
                    });


        } else {
            ChoiceDialog.Builder builder = new ChoiceDialog.Builder(this);
            builder.setContent("保存至相册").setTitle("温馨提示")
                    .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            downloadImage(url);
                        }
                    })
                    .setCancelButton("取消", null)    //取消点击事件
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    //下载图片
    public void downloadImage(String url) {
        // Glide loads the URL, decodes it as a bitmap and re-encodes it into a byte array, which
        // it delivers to onResourceReady.
        Glide.with(this)
                .load(url)
                .asBitmap().toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] glideBitmap, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // The file name is the current time in whole seconds plus .png. Two
                            // saves in the same second produce the same name, and the later write
                            // replaces the earlier file.
                            saveImageFile(System.currentTimeMillis() / 1000 + ".png", glideBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void saveImageFile(String fileName, byte[] bty) {
        // Nothing is written unless FileUtil reports the SD card as mounted; otherwise a toast
        // asks the user to check it.
        if (FileUtil.isSdCardMounted()) {
            FileOutputStream fos = null;
            try {
                String path = FileUtil.IMG_DIR + fileName;
                File dirfile = new File(FileUtil.IMG_DIR);
                // mkdirs also creates any missing parent directories of IMG_DIR.
                if (!dirfile.exists()) {//判断文件目录是否存在
                    dirfile.mkdirs();
                }
                fos = new FileOutputStream(path);
                fos.write(bty);
                try {
                    // Adds the saved file to the system image store. A FileNotFoundException here
                    // is caught on its own, so the scan broadcast and the success toast still run.
                    MediaStore.Images.Media.insertImage(getContentResolver(), path, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                File file = new File(path);
                // Asks the media scanner to index the new file through the URI that FileUtil
                // builds for it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtil.getUriForFile(this, file)));
                ToastUtil.showShortToast("图片已保存");

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the stream whether or not the write or the later steps
                // threw.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.showShortToast("请检查SD卡是否可用");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews followed by destroy releases the WebView. Setting the field to null keeps
        // anything that runs later from touching the destroyed instance.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
