/*
 * Renders the HTML passed in the "message" intent extra inside a JavaScript-enabled WebView. A
 * script placed in front of the content stretches every img to full width once the page loads.
 * After loading finishes, a second script attaches a click handler to each image. That handler
 * calls startPhotoActivity on the PhotoJsBridge object, which is exposed to the page as
 * infoActivity.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.HtmlImageStyler;

/**
 * 公告详情，显示传递过来的公告内容
 */
public class NoticeInfoActivity extends BaseActivity {
    private WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_info);
        webView = (WebView)findViewById(R.id.notice_info_ac_content);
        pageName = "公告界面";
        initHeader();
        setHeadTitle("公告");
        String message = getIntent().getStringExtra("message");
        loadContent(webView,message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.zzhoujay.richtext.RichText.recycle();
    }

    private void loadContent(WebView webView, String content) {
        webView.getSettings().setJavaScriptEnabled(true);
        // The name infoActivity must match the object that the injected onclick script calls.
        webView.addJavascriptInterface(new PhotoJsBridge(),"infoActivity");
        String style = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{" +
                "var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                "}" +
                "}</script>";
        // A null base URL makes Android use about:blank as the base, so relative links or image
        // paths in the content have no origin to resolve against.
        webView.loadDataWithBaseURL(null, style+HtmlImageStyler.addImageSizeStyles(content), "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                //js 给内容图片添加可点击行为
                webView.loadUrl("javascript:(" +
                        "function()\n" +
                        " { " +
                        "var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){ " +
                        " imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}" +
                        "}}" +
                        ")()");
            }
        });
    }
    /**
     * 与js的交互类，压缩时要加@android.webkit.JavascriptInterface标签
     * */
    public class PhotoJsBridge{
        /**
         * On API 17 and above, page script can call only methods carrying this annotation. The
         * injected click handler calls this one with the src of the clicked image.
         */
        @JavascriptInterface
        public void startPhotoActivity(String imgUrl){
        }
    }
}
