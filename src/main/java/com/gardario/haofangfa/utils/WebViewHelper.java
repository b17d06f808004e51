/*
 * Shows HTML content in a WebView and lets the user save a tapped image to the gallery.
 * setupWebView stores the activity that every later step uses, loads the content with image sizing
 * applied and, once the page has loaded, injects click handlers. A tap reaches ImageClickBridge,
 * which opens a confirmation dialog; Glide then fetches the image bytes, and saveImageToGallery
 * writes the file and indexes it. setupWebView must run before the other methods.
 */
package com.gardario.haofangfa.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebViewHelper {

    /**
     * One shared instance per process; the activity it holds is the one passed to the most recent
     * setupWebView call.
     */
    private static WebViewHelper instance;

    private Activity activity;

    private WebViewHelper() {
    }

    public static WebViewHelper getInstance() {
        if (instance == null) {
            instance = new WebViewHelper();
        }
        return instance;
    }

    public void setupWebView(Activity activity, WebView webView, String content) {
        this.activity = activity;
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes ImageClickBridge to page script under the name infoActivity, which the injected
        // click handlers call.
        webView.addJavascriptInterface(new ImageClickBridge(), "infoActivity");
        // Images are sized twice: the script sets style width 100% and height auto on window load,
        // and HtmlImageStyler sets the same values as attributes in the markup.
        String css = "<script type='text/javascript'> \nwindow.onload = function()\n{"
                + "var $img = document.getElementsByTagName('img');"
                + "for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}"
                + "}"
                + "</script>" + HtmlImageStyler.addImageSizeStyles(content);
        webView.loadDataWithBaseURL(null, css, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Handlers are attached once the page has finished, so every img in the loaded
                // document exists; each tap passes that image's src to the bridge.
                webView.loadUrl("javascript:("
                        + "function()\n"
                        + " { var imgs = document.getElementsByTagName(\"img\");"
                        + "for(var i = 0; i < imgs.length; i++){ "
                        + " imgs[i].onclick = function()\n"
                        + "{infoActivity.startPhotoActivity(this.src);}}}"
                        + ")()");
            }
        });
    }

    public void showSaveImageDialog(String url) {
        new ChoiceDialog.Builder(activity)
            .setContent("保存至相册")
            .setTitle("温馨提示")
            .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                @Override
                public void onClick() {
                    // Skipped when the activity is gone or finishing, so no download starts for a
                    // closed screen.
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadImage(url);
                            }
                        });
                    }
                }
            })
            .setCancelButton("取消", null)
            .setCancelableOnTouchOutside(true)
            .create()
            .show();
    }

    public void downloadImage(String url) {
        // Glide loads the URL as a bitmap encoded to bytes and delivers them asynchronously to
        // onResourceReady.
        Glide.with(activity)
            .load(url)
            .asBitmap()
            .toBytes()
            .into(new SimpleTarget<byte[]>() {
                @Override
                public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                    try {
                        long timeMillis = System.currentTimeMillis();
                        // The file name is the current time in whole seconds, e.g. 12345678 ms
                        // gives "12345.png", so two saves in the same second share one name and
                        // the later one replaces the earlier file.
                        long timeSecond = timeMillis / 1000;
                        String imgNam = timeSecond + ".png";
                        saveImageToGallery(imgNam, resource);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
    }

    public void saveImageToGallery(String imgNam, byte[] resource) {
        // When external storage isn't mounted, nothing is written and a toast is shown instead.
        if (FileUtil.isSdCardMounted()) {
            FileOutputStream fos = null;
            try {
                String imgPath = FileUtil.IMG_DIR + imgNam;
                File dir = new File(FileUtil.IMG_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                fos = new FileOutputStream(imgPath);
                fos.write(resource);

                try {
                    // Registers the file with the media store so it appears in the gallery; if the
                    // file is missing here, the error is printed and the broadcast and toast still
                    // follow.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), imgPath, imgNam, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileUtil.getUriForFile(activity, new File(imgPath))));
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

    public class ImageClickBridge {
        @JavascriptInterface
        public void startPhotoActivity(String img) {
            // Page script calls this on a WebView thread rather than the UI thread, so the dialog
            // is shown through runOnUiThread; an empty src is ignored.
            if(!img.isEmpty()){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveImageDialog(img);
                    }
                });
            }
        }
    }
}
