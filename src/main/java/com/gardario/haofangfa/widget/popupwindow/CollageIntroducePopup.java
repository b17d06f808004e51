/*
 * Shows HTML text in a WebView inside a popup that closes when its root layout is tapped. The
 * constructor hands the content to loadContent, which enables JavaScript and registers a bridge
 * object under the name infoActivity. It then loads the HTML with a script that stretches images
 * to full width, and once the page finishes it injects a second script that wires each image tap
 * to the bridge. initViews must have bound the webView field by the time the constructor reaches
 * loadContent.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.LogUtils;

public class CollageIntroducePopup extends BasePopup {
    private Context context;
    private String content;
    private LinearLayout rootLayout;
    private WebView webView;

    public CollageIntroducePopup(Context context, String content) {
        super(context);
        this.context = context;
        this.content = content;
        loadContent(webView, content);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.layout_root);
        webView = (WebView) view.findViewById(R.id.webview);
    }

    private void loadContent(WebView webView, String dynamic) {

        LogUtils.logDebug("content===" + dynamic);
        WebSettings localWebSettings = webView.getSettings();
        // JavaScript must be on for both the onload image script and the tap handlers injected in
        // onPageFinished.
        localWebSettings.setJavaScriptEnabled(true);
        // The injected onclick handler calls this name as a global, so the two strings must match.
        webView.addJavascriptInterface(new PhotoJsInterface(), "infoActivity");
        // Loads with a null base URL as text/html in UTF-8. The inline script sets each img to
        // width 100% and height auto on load, on top of whatever
        // HtmlImageStyler.addImageSizeStyles adds to the content.
        webView.loadDataWithBaseURL(null, "<script type='text/javascript'> "
                + "\n" + "window.onload = function()" + "\n"
                + "{var $img = document.getElementsByTagName('img');" + "for(var p in  $img){" + "$img[p].style.width = '100%'; $img[p].style.height ='auto'" + "}" + "}" + "</script>"
                + HtmlImageStyler.addImageSizeStyles(dynamic), "text/html", "UTF-8", null);
        // Handlers are attached in onPageFinished because the img elements exist only after the
        // page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                //设置点击事件
                webView.loadUrl("javascript:(" + "function()" + "\n"
                        + " { var imgs = document.getElementsByTagName(\"img\");"
                        + "for(var i = 0; i < imgs.length; i++){" + "  imgs[i]."
                        + "onclick = function()" + "\n"
                        + "{infoActivity.startPhotoActivity(this.src);}" + "}" + "}"
                        + ")()");
            }
        });
    }

    public class PhotoJsInterface {
        /**
         * On API 17 and above, page scripts can reach only methods that carry this annotation.
         */
        @JavascriptInterface
        public void startPhotoActivity(String obj) {
            obj.isEmpty();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collage_introduce_pop_layout;
    }
}
