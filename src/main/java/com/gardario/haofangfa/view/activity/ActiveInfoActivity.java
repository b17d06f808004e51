/*
 * Shows the HTML passed in the "message" extra in a WebView under a fixed header.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.viewModel.IViewModel;

/**
 * 活动详情：消息里的富文本
 */
public class ActiveInfoActivity extends BaseActivity<IViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_info);
        initHeader();
        setHeadTitle("活动消息");
        WebView webView = findViewById(R.id.web_active_info);
        // With a null base URL the markup has no origin, so relative links and images in it do not
        // resolve.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("message"), "text/html", "UTF-8", null);
    }
}
