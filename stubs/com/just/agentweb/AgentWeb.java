// Stand-in for AgentWeb: puts a WebView (with a progress bar) into the given parent, sets it up and loads the page.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb implements WebCreator, WebLifeCycle {
    private final WebView webView;

    private AgentWeb(AgentBuilder b) {
        Activity a = b.activity;
        WebView wv = b.webView;
        ViewGroup layout = null;
        if (b.webLayout != null) {
            layout = b.webLayout.getLayout();
            wv = b.webLayout.getWebView();
        }
        webView = wv = wv != null ? wv : new WebView(a);
        FrameLayout frame = new FrameLayout(a);
        frame.addView(layout != null ? layout : wv, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ProgressBar indicator = new ProgressBar(a, null, android.R.attr.progressBarStyleHorizontal);
        if (b.indicatorColor != -1) indicator.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
        float density = a.getResources().getDisplayMetrics().density;
        frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ((b.indicatorHeight > 0 ? b.indicatorHeight : 2) * density)));
        b.parent.addView(frame, b.layoutParams);
        (b.settings != null ? b.settings : AgentWebSettingsImpl.getInstance()).toSetting(wv);
        MiddlewareWebChromeBase chrome = b.middlewareChrome != null ? b.middlewareChrome : new MiddlewareWebChromeBase();
        chrome.indicator = indicator;
        // A client given through setWebChromeClient replaces the middleware one outright, so the
        // progress bar then never moves; the library keeps its own chrome client in front, passes
        // each call on to the app's client, and so still drives the bar.
        wv.setWebChromeClient(b.chromeClient != null ? b.chromeClient : chrome);
        MiddlewareWebClientBase client = b.middlewareClient != null ? b.middlewareClient : new MiddlewareWebClientBase();
        client.errorLayout = b.errorLayout;
        client.reloadId = b.reloadId;
        // In the same way, a client from setWebViewClient replaces the middleware one here, so the
        // error page set by setMainFrameErrorView never shows; the library's own client wraps the
        // app's client and still shows that page on a main-frame error.
        wv.setWebViewClient(b.webViewClient != null ? b.webViewClient : client);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null) webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) parent.removeView(webView);
        webView.destroy();
    }

    public enum SecurityType {
        STRICT_CHECK
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1, indicatorHeight = -1, errorLayout, reloadId;
        private WebChromeClient chromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private IWebLayout webLayout;
        private IAgentWebSettings settings;
        private MiddlewareWebChromeBase middlewareChrome;
        private MiddlewareWebClientBase middlewareClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            layoutParams = lp;
            return this;
        }

        /** -1 keeps the default colour / height (dp). */
        public AgentBuilder useDefaultIndicator(int color, int height) {
            indicatorColor = color;
            indicatorHeight = height;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
            middlewareChrome = chrome;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            middlewareClient = client;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            errorLayout = layoutRes;
            this.reloadId = reloadId;
            return this;
        }

        // The stand-in asks for no web permissions, shows no dialogs of its own and never opens other apps,
        // so these choices need no state.
        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        public AgentBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
