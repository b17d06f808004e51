/*
 * Shows a course's introduction or test-question content as HTML in four WebViews, and lets the
 * user save any tapped image to the gallery. onCreate reads the id and type extras, registers as
 * the ClassDetailsViewModel listener and requests the content. loadSuccess passes each non-null
 * HTML field to loadHtml. loadHtml adds scripts that stretch images to the page width and route
 * image taps through the ImageBridge JavaScript interface to showSaveDialog. Confirming that
 * dialog calls downloadImage, which fetches the image with Glide and hands its bytes to saveImage
 * for writing and media registration.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TestQuestionBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestQuestionsActivity extends BaseActivity implements LoadStateListener {
    private WebView testWebView;
    private WebView wxGroupWebView;
    private WebView speakerWebView;
    private WebView purchaseWebView;
    /**
     * Course id from the "id" intent extra, defaulting to 0; it is sent to the view model as a
     * string.
     */
    private int questionId;
    private int questionType;//  0 -> 介绍 1 -> 测试题

    /**
     * Supplies the view model through obtainViewModel; onCreate casts mViewModel to
     * ClassDetailsViewModel, so both must agree on the type.
     */
    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    /**
     * Registers this activity as the UI listener before requesting the content, so the response
     * reaches loadSuccess.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_question);
        initHeader();
        testWebView = findViewById(R.id.test_webview);
        wxGroupWebView = findViewById(R.id.web_wxGroupInfo);
        speakerWebView = findViewById(R.id.web_speaker);
        purchaseWebView = findViewById(R.id.web_purchaseInstructions);

        questionId = getIntent().getIntExtra("id", 0);
        questionType = getIntent().getIntExtra("type", 0);
        // Only type 0 gets the introduction title; every other value, not just 1, gets the
        // test-question title.
        if (questionType == 0) {
            setHeadTitle("介绍");
        } else {
            setHeadTitle("测试题");
        }
        ((ClassDetailsViewModel) mViewModel).setUiListener(this);
        ((ClassDetailsViewModel) mViewModel).getTestQuestion("" + questionId);
    }

    public ClassDetailsViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getClassDetailsViewModel();
    }


    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Only responses with request code 76 and a TestQuestionBean payload are used; anything
        // else is ignored.
        if (requestCode == 76) {
            if (data instanceof TestQuestionBean) {
                TestQuestionBean testQuestionBean = (TestQuestionBean) data;
                // Each HTML field fills its own WebView; a null field leaves that WebView without
                // loaded content.
                if (testQuestionBean.getTests() != null) {
                    loadHtml(testWebView, testQuestionBean.getTests());
                }
                if (testQuestionBean.getWxGroupInfo() != null) {
                    loadHtml(wxGroupWebView, testQuestionBean.getWxGroupInfo());
                }
                if (testQuestionBean.getSpeakerdesc() != null) {
                    loadHtml(speakerWebView, testQuestionBean.getSpeakerdesc());
                }
                if (testQuestionBean.getPurchaseInstructions() != null) {
                    loadHtml(purchaseWebView, testQuestionBean.getPurchaseInstructions());
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String errorMsg) {

    }

    /**
     * Called once for each non-null field from loadSuccess; it attaches the bridge, loads the
     * fragment and installs the tap-handling client.
     */
    private void loadHtml(WebView webView, String text) {
        // JavaScript must be on both for the injected scripts and for calls into the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        // infoActivity is the global name that the injected click handler calls, so the two
        // strings must match.
        webView.addJavascriptInterface(new ImageBridge(), "infoActivity");
        // Scale every image to the page width before showing the HTML
        webView.loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                "}}" + "</script>" + HtmlImageStyler.addImageSizeStyles(text), "text/html", "UTF-8", null);


        // Click handlers are attached only after the page finishes loading, when the img elements
        // exist; each tap passes that image's src to ImageBridge.startPhotoActivity.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Forward image clicks to the JavaScript bridge
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){" +
                        "  imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}}}" + ")()");
            }
        });
    }

    public class ImageBridge {
        @JavascriptInterface
        public void startPhotoActivity(String imgUrl) {
            // Images with an empty src open no dialog.
            if (!imgUrl.isEmpty()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveDialog(imgUrl);
                    }
                });
            }
        }
    }

    /**
     * Asks before saving: only the confirm button starts a download, cancel has a null action, and
     * tapping outside also dismisses the dialog.
     */
    public void showSaveDialog(final String imageUrl) {
        ChoiceDialog build = new ChoiceDialog.Builder(this)
                .setContent("保存至相册")
                .setTitle("温馨提示")
                .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // Skips the download when the activity is already closing, so no Glide
                        // request is started for it.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadImage(imageUrl);
                                }
                            });
                        }
                    }
                })
                .setCancelButton("取消", null)
                .setCancelableOnTouchOutside(true)
                .create();
        build.show();
    }

    public void downloadImage(final String imageUrl) {
        // Glide loads the URL as a bitmap and encodes it to a byte array, which is delivered to
        // onResourceReady.
        Glide.with(this).load(imageUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                                                 @Override
                                                 public void onResourceReady(byte[] data, GlideAnimation<? super byte[]> anim) {
                                                     try {
                                                         // The name is whole seconds plus .png, e.g. 12345678
                                                         // ms gives 12345.png. Two saves within the same
                                                         // second share a name, and the later one replaces
                                                         // the earlier file.
                                                         final String fileName = System.currentTimeMillis() / 1000 + ".png";
                                                         saveImage(fileName, data);
                                                     } catch (Exception e) {
                                                         e.printStackTrace();
                                                     }
                                                 }
                                             }
        );

    }

    /**
     * Writes the bytes under FileUtil.IMG_DIR, then registers the file with the media store and
     * the media scanner so it shows in the gallery; a toast reports success or unavailable
     * storage.
     */
    public void saveImage(String fileName, byte[] fileData) {
        if (FileUtil.isSdCardMounted()) {
            FileOutputStream outputStream = null;
            try {
                // The path is a plain concatenation, so IMG_DIR has to end with a separator.
                String filePath = FileUtil.IMG_DIR + fileName;
                File file = new File(FileUtil.IMG_DIR);
                if (!file.exists()) {
                    file.mkdirs();
                }
                outputStream = new FileOutputStream(filePath);
                outputStream.write(fileData);
                // A FileNotFoundException from insertImage is caught here, so the scan broadcast
                // and the success toast still run.
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(), filePath, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtil.getUriForFile(this, new File(filePath))));
                ToastUtil.showShortToast("图片已保存");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not writing succeeded.
                if (outputStream != null)
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        } else {
            ToastUtil.showShortToast("请检查SD卡是否可用");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
