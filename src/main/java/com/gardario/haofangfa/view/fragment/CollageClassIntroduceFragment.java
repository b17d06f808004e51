/*
 * Renders an HTML course description in a WebView and lets the user save any image in it to the
 * gallery. load widens the images with an injected script, and once the page has finished it
 * attaches click handlers that call back into JavascriptInterface. That callback posts to the UI
 * thread to show a confirm dialog. Confirming runs downloadImage, which fetches the image bytes
 * with Glide and hands them to savaBitmap. savaBitmap writes them under FileUtil.IMG_DIR, inserts
 * them into MediaStore and asks the media scanner to index the file.
 */
package com.gardario.haofangfa.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CollageClassIntroduceFragment extends BaseFragment{

    private WebView mTvDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(),
                R.layout.fragment_collage_introduce, null);
        mTvDetails = view.findViewById(R.id.tv_introduce_details);
        // Text passed as the "details" argument is loaded as soon as the WebView exists; later
        // text arrives through setMessage.
        Bundle arguments = getArguments();
        if(arguments != null) {
            String details = arguments.getString("details");
            setMessage(details);
        }
        return view;
    }

    public void setMessage(String details) {
        // Calls made before onCreateView are ignored because there is no WebView to load into yet.
        if(mTvDetails == null) return;
        load(mTvDetails, details);
    }

    private void load(final WebView webView, String data) {
        LogUtils.logDebug("content===" + data);
        webView.getSettings().setJavaScriptEnabled(true);//设置可以解析javascript，默认设置为false
        webView.addJavascriptInterface(new JavascriptInterface(), "infoActivity");//添加js监听 这样html就能调用客户端
        // On window.onload this script sets every img to full width with automatic height, so wide
        // images fit the screen.
        String header = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img)" +
                "{$img[p].style.width = '100%'; " +
                "$img[p].style.height ='auto'}" +
                "}</script>";

        // The script header is prepended to the styled description so both load as one inline
        // document.
        webView.loadDataWithBaseURL(null, header + HtmlImageStyler.addImageSizeStyles(data), "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Click handlers can only be attached once the DOM exists. Each img gets an
                // onclick that passes its src to startPhotoActivity through the infoActivity name
                // registered above.
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++)" +
                        "{  imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}" +
                        "}}" + ")()");
            }
        });
    }

    public void showImageDownloadDialog(final String imageUrl) {
        new ChoiceDialog.Builder(getActivity())
                .setContent("保存至相册")
                .setTitle("温馨提示")
                .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // The dialog can outlive its activity; if the activity is gone or
                        // finishing, the save is skipped.
                        if (getActivity() == null || getActivity().isFinishing()) return;

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadImage(imageUrl);
                            }
                        });
                    }
                }).setCancelButton("取消", null).setCancelableOnTouchOutside(true)
                .create().show();
    }

    public void downloadImage(final String imageUrl){
        // Glide loads the URL as a bitmap and encodes it to a byte array, which onResourceReady
        // receives.
        Glide.with(getActivity()).load(imageUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                // The file name is the clock in seconds plus .png, so a clock of 12345678 ms gives
                // 12345.png. Two saves within the same second share a name, and the later one
                // overwrites the earlier file.
                try {
                    //将图片保存sdcard中
                    savaBitmap(System.currentTimeMillis()/1000 + ".png",resource);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void savaBitmap(String imageName, byte[] data) {
        if (FileUtil.isSdCardMounted()) {
            FileOutputStream fos = null;
            File destDir;
            try {
                // IMG_DIR is concatenated directly with the name, so it has to end with a path
                // separator.
                String fileName = FileUtil.IMG_DIR +imageName;
                //判断文件夹是否存在如果不存在就创建，否则不创建
                destDir = new File(FileUtil.IMG_DIR);
                // mkdirs also creates missing parent folders. Its result is not checked, so a
                // failed create shows up as an IOException from the stream below.
                if (!destDir.exists()){
                    destDir.mkdirs();
                }
                //输出流写入文件
                fos = new FileOutputStream(fileName);
                fos.write(data);
                //保存图片到系统相册
                try {
                    // insertImage copies the saved file into the system gallery. Its
                    // FileNotFoundException is caught on its own so that the scan broadcast and
                    // the toast still run.
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), fileName, imageName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //更新系统相册
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtil.getUriForFile(getActivity(), new File(fileName))));
                ToastUtil.showShortToast("图片已保存");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed whether or not the write succeeded.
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(final String imageUrl) {
            // Empty sources are ignored. Bridge methods are called on a WebView background thread,
            // so the dialog is posted to the WebView's UI thread.
            if(!imageUrl.isEmpty()) {
                mTvDetails.post(new Runnable() {
                    @Override
                    public void run() {
                        showImageDownloadDialog(imageUrl);
                    }
                });
            }
        }
    }
}
