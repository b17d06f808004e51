/*
 * Shows the About Us screen with entries for the service agreement, the privacy policy and a
 * license image, and asks the view model for the about-us data when created. The response comes
 * back through loadSuccess, which stores the returned texts and the license image path in fields.
 * Tapping the license entry opens that path against the CDN base URL only once a response has
 * filled it; failures are ignored.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AboutUsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends BaseActivity<MyViewModel> implements LoadStateListener {

    private TextView serviceAgreementView;
    private TextView privacyPolicyView;
    private TextView licenseView;
    private String serviceAgreement;
    private String licenseImage;
    private String privacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);
        MobclickAgent.onEvent(this, "GF_aboutUs");

        initHeader();
        showCall();
        setHeadTitle("关于我们");

        initViews();

        // The listener is set before fetchAboutUs so the response has somewhere to arrive.
        mViewModel.setUiListener(this);

        fetchAboutUs();
    }

    private void fetchAboutUs() {
        mViewModel.getAboutUs();
    }

    private void initViews() {

        serviceAgreementView = findViewById(R.id.tv_xieyi);
        privacyPolicyView = findViewById(R.id.tv_zhengce);
        licenseView = findViewById(R.id.tv_photo);

        serviceAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startUserAgreement(AboutUsActivity.this);
            }
        });
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy entry opens a fixed API document URL with an empty second argument
                // rather than the fetched privacy text.
                ActivityNavigator.startWebView(AboutUsActivity.this, ApiConfig.apiDocUrl, "");
            }
        });
        licenseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // licenseImage stays null until a successful response, so taps before then do
                // nothing.
                if (!TextUtils.isEmpty(licenseImage)) {
                    ActivityNavigator.startDrawable(AboutUsActivity.this, ApiConfig.cdnUrl + licenseImage);
                }
            }
        });
    }

    @Override
    protected void backCall() {
        // Runs the base header's back handling first, then closes this screen.
        super.backCall();
        finish();
    }

    @Override
    public void loadSuccess(int type, Object object) {
        // 246 is the result type handled here; a non-matching object or a non-zero error code
        // leaves the fields as they were.
        if (type == 246) {
            if (object instanceof AboutUsBean) {
                AboutUsBean aboutUsBean = (AboutUsBean) object;
                if (aboutUsBean.getErrCode() == 0) {
                    privacyPolicy= aboutUsBean.getData().getAboutUsPrivacyPolicy();//隐私政策
                    serviceAgreement= aboutUsBean.getData().getAboutUsServiceAgreement();//用户协议
                    licenseImage= aboutUsBean.getData().getAboutUsLicenseInformationImg();//许可证信息图片
                }

            }
        }
    }

    @Override
    public void loadFailure(int type, String message) {

    }
}
