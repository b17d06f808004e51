/*
 * Displays the page whose address arrives in the "url" intent extra, with the "title" extra shown
 * as the header. The page loads in a JavaScript-enabled WebView that is built with the application
 * context and added to the layout container in code. Link taps are intercepted so that navigation
 * stays inside this WebView. onDestroy detaches the WebView and tears it down.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.gardario.haofangfa.R;

public class NormalWebviewActivity extends BaseActivity {
    private LinearLayout container;
    private WebView webView;
    String url;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        container = (LinearLayout)findViewById(R.id.layout_webview);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initHeader();
        setHeadTitle(title);
        webView = new WebView(getApplicationContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        //添加webview到布局中
        container.addView(webView);
        //点击链接后使用当前webview打开
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //这里进行url拦截处理
                if (url.contains("wfjava")){
                    view.loadUrl(url);
                }else {
                    view.loadUrl(NormalWebviewActivity.this.url);
                }
                return true;
            }
        });

        webView.loadUrl(url);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before it is cleared and destroyed, so destroy
        // runs on a detached view.
        container.removeAllViews();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
    }
}
