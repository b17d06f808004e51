/*
 * Shows the receipt after a bootcamp payment, built from the BootcampPayBean passed in the intent
 * under the key bootcampPayBean. onCreate reads and logs the bean. bindData then copies its camp
 * image, title, time, price, pay time and order code into the views, and renders the registration
 * instructions HTML in a WebView. Both buttons open another screen and then finish this one. One
 * button goes to the camp detail, and the other goes to the list of the user's registrations.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BootcampPayBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;

public class HaoFangFaBootcampSuccessActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    private RoundedImageView campImage;
    private TextView campName;
    private TextView campTime;
    private WebView instructionsWebView;
    private TextView price;
    private TextView payTime;
    private TextView orderCode;
    private TextView detailButton;
    private TextView myButton;
    private BootcampPayBean payBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haofangfa_bootcamp_sucess);
        initHeader();
        setHeadTitle("支付成功");
        initViews();
        // The extra is cast directly to BootcampPayBean. When the extra is absent the value is
        // null, and bindData leaves every view unfilled.
        payBean = (BootcampPayBean) getIntent().getSerializableExtra("bootcampPayBean");
        // Logs the received bean as JSON at debug level.
        LogUtils.logDebug("bean = " + JsonUtils.toJson(payBean));
        loadData();
        bindData();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        campImage = findViewById(R.id.iv_icon);
        campName = findViewById(R.id.tv_camp_name);
        campTime = findViewById(R.id.tv_camp_time);
        price = findViewById(R.id.tv_price);
        payTime = findViewById(R.id.tv_pay_time);
        orderCode = findViewById(R.id.tv_order_code);
        instructionsWebView = findViewById(R.id.webview);
        detailButton = findViewById(R.id.tv_detail);
        myButton = findViewById(R.id.tv_my);
    }

    private void loadData() {

    }

    private void bindData() {
        // Everything here, including the button listeners, is set up only for a non-null bean, so
        // without one the buttons do nothing when tapped.
        if (payBean != null) {
            ImageUtils.loadClassImage(this, payBean.getData().getCampImg(), campImage);
            campName.setText(payBean.getData().getCampTitle());
            campTime.setText(payBean.getData().getCampTime());
            // The price is prefixed with the yuan sign and formatted by DecimalUtils, the same way
            // as in the registration list.
            price.setText("¥" + DecimalUtils.formatDecimal(payBean.getData().getRegistrationPrice()));
            payTime.setText(payBean.getData().getPayTime());
            orderCode.setText(payBean.getData().getOrderCode());
            // The instructions are loaded as UTF-8 text/html with a null base URL and a null
            // history URL.
            instructionsWebView.loadDataWithBaseURL(null, payBean.getData().getRegistrationInstructionsHtml(), "text/html", "UTF-8", null);
            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail page of the paid camp by its training camp id and closes
                    // the receipt.
                    ActivityNavigator.startHaoFangFaBootcampDetail(HaoFangFaBootcampSuccessActivity.this, payBean.getData().getTrainingCampId());
                    finish();
                }
            });
            myButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the registration list screen and closes the receipt, so going back
                    // from the list does not return to it.
                    ActivityNavigator.startHaoFangFaBootcampMy(HaoFangFaBootcampSuccessActivity.this);
                    finish();
                }
            });
        }
    }

    @Override
    public void loadSuccess(int type, Object data) {

    }

    @Override
    public void loadFailure(int type, String message) {

    }

    @Override
    public void onEmptyChildClick(View view) {
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
