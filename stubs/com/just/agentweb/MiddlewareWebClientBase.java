// Stand-in for AgentWeb's MiddlewareWebClientBase: the client used when the app gives none; it shows the error page.
package com.just.agentweb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {
    int errorLayout, reloadId;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The library's middleware only passes calls on to the next client; this stub draws the
        // error page itself.
        if (!request.isForMainFrame() || errorLayout == 0) return;
        ViewGroup frame = (ViewGroup) view.getParent();
        View page = LayoutInflater.from(view.getContext()).inflate(errorLayout, frame, false);
        frame.addView(page);
        View reload = reloadId == 0 ? page : page.findViewById(reloadId);
        reload.setOnClickListener(v -> {
            frame.removeView(page);
            view.reload();
        });
    }
}
