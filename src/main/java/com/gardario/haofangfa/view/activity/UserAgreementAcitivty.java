/*
 * Displays the bundled user agreement HTML from the app's assets in a WebView, below the standard
 * header titled for the agreement.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gardario.haofangfa.R;

public class UserAgreementAcitivty extends BaseActivity {

    private WebView agreementWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        pageName="用户使用界面";
        initHeader();
        setHeadTitle("用户使用协议");
        agreementWebView = findViewById(R.id.user_agreement_ac_webview);
        agreementWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        agreementWebView.loadUrl("file:///android_asset/userAgreement.html");
    }
}
