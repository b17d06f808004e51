/*
 * Supplies the view that AgentWeb builds its page inside: the constructor inflates a
 * RelativeLayout from agent_layout and keeps the WebView found by the webView id, and the two
 * interface getters hand those same two objects back to the library.
 */
package com.gardario.haofangfa.web;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.gardario.haofangfa.R;
import com.just.agentweb.IWebLayout;

/**
 * AgentWeb Layout
 */

public class AgentWebLayout implements IWebLayout {


    public AgentWebLayout(Activity mActivity) {
        this.activity = mActivity;
        // Inflating with a null parent means any layout_ attributes on the layout's root are not
        // applied; the caller that adds this view decides its size.
        this.layoutView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.agent_layout,null);
        this.webView = (WebView) layoutView.findViewById(R.id.webView);
    }

    private RelativeLayout layoutView ;
    private Activity activity;
    private WebView webView = null ;

    public RelativeLayout getRootLayout(){
        return  layoutView ;
    }
    @Override
    public ViewGroup getLayout() {
        return getRootLayout();
    }

    @Override
    public WebView getWebView() {
        return  webView ;
    }


}
