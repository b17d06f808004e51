// Stand-in for AgentWeb's MiddlewareWebChromeBase: the chrome client used when the app gives none; it drives the progress bar.
package com.just.agentweb;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class MiddlewareWebChromeBase extends WebChromeClient {
    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        indicator.setProgress(newProgress);
        indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
