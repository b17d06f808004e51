/*
 * Shows a just-submitted exchange order, which arrives as a JSON string in the "orderBean" intent
 * extra. onCreate finds the views, parses the extra with Gson and fills the views once in
 * showOrder. It then wires two buttons: one returns to the main screen and posts an event, the
 * other opens an invite web page. The load and status-layout callbacks do nothing except that
 * loadFailure shows a toast and the error layout.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookPaperSubmitOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class BookPaperOrderSuccessActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {
    private LinearLayout rootLayout;
    private StatusLayoutManager statusManager;

    private TextView moneyText;
    private TextView homeText;
    private ImageView inviteImage;

    private TextView orderText;
    private TextView timeText;
    private ImageView iconImage;
    private TextView titleText;
    private TextView muchText;

    private TextView nameText;
    private TextView addressText;
    private TextView specsText;

    private TextView resText;

    private TextView timeExText;
    private TextView orderExText;

    private TextView freightText;
    private LinearLayout freightLayout;

    private LinearLayout addressLayout;

    /**
     * Parsed from the intent extra in onCreate; it stays null when no order could be parsed.
     */
    private BookPaperSubmitOrderBean.DataBean.OrderBean order;

    /**
     * Read from ApiConfig when the activity is constructed and used as the prefix of the invite
     * URL.
     */
    private String baseUrl = ApiConfig.webHost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping_order_success);
        initHeader();
        initView();
        // The status manager wraps rootLayout; in this class only loadFailure switches it, to the
        // error layout.
        statusManager = StatusLayoutHelper.createManager(rootLayout, BookPaperOrderSuccessActivity.this, this);
        String orderStrData = getIntent().getStringExtra("orderBean");
        // Gson returns null for a missing (null) extra, and showOrder then leaves every view as
        // the layout defines it.
        order = new Gson().fromJson(orderStrData, BookPaperSubmitOrderBean.DataBean.OrderBean.class);
        // This must run after initView, since it writes straight into the views found there.
        showOrder();
        bindListeners();
        mViewModel.setUiListener(this);
    }

    private void initView() {
        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        moneyText = (TextView) findViewById(R.id.tv_integral_success_money);
        homeText = (TextView) findViewById(R.id.tv_integral_success_home);
        inviteImage = (ImageView) findViewById(R.id.tv_integral_success_invite);

        orderText = (TextView) findViewById(R.id.tv_integral_success_order);
        timeText = (TextView) findViewById(R.id.tv_integral_success_time);
        iconImage = (ImageView) findViewById(R.id.iv_integral_success_icon);
        titleText = (TextView) findViewById(R.id.tv_integral_success_title);
        muchText = (TextView) findViewById(R.id.tv_integral_success_much);

        nameText = (TextView) findViewById(R.id.tv_integral_success_name);
        specsText = (TextView) findViewById(R.id.tv_integral_success_specs);
        addressText = (TextView) findViewById(R.id.tv_integral_success_address);
        addressLayout = (LinearLayout) findViewById(R.id.ll_integral_success_address);

        resText = (TextView) findViewById(R.id.tv_integral_success_ress);
        orderExText = (TextView) findViewById(R.id.tv_integral_success_order_ex);
        timeExText = (TextView) findViewById(R.id.tv_integral_success_time_ex);

        freightText = (TextView) findViewById(R.id.tv_freight_money);
        freightLayout = findViewById(R.id.ll_freight);
    }

    private void showOrder() {
        if (order == null) {
            return;
        }
        if (order != null) {
            // The integral amount is converted with Double.valueOf before formatting and is shown
            // both here and in muchText.
            moneyText.setText("订单金额：¥" + DecimalUtils.formatDecimal(Double.valueOf(order.getIntegralAmount())));
            orderText.setText("订单：" + order.getOrderCode());
            orderExText.setText("订单：" + order.getOrderCode());
            // As in the order list, only times longer than 11 characters are cut to their first
            // ten characters; otherwise both time views keep their layout text.
            if (order.getOrderCreateTime() != null && order.getOrderCreateTime().length() > 11) {
                String timeStr = order.getOrderCreateTime().substring(0, 10);
                timeText.setText(timeStr);
                timeExText.setText(timeStr);
            }
            if (order.getFreight() > 0) {
                freightLayout.setVisibility(View.VISIBLE);
                freightText.setText("¥" + DecimalUtils.formatDecimal(order.getFreight()));
            } else {
                freightLayout.setVisibility(View.GONE);
            }
            ImageUtils.loadActivityImage(this, order.getGoodsImage(), iconImage);
            titleText.setText(order.getOrderRemark());
            muchText.setText("¥" + DecimalUtils.formatDecimal(Double.valueOf(order.getIntegralAmount())));

            addressLayout.setVisibility(View.VISIBLE);
            // Name and masked phone, e.g. 12345678901 shown as 123****8901, are set only when both
            // are present; otherwise nameText keeps its layout text.
            if (!TextUtils.isEmpty(order.getReTelephone()) && !TextUtils.isEmpty(order.getReName())) {
                String phone = order.getReTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                nameText.setText(order.getReName() + "  " + phone);
            }

            // The trimmed city is joined directly to the street address, and the text is set only
            // when both are non-empty.
            if (!TextUtils.isEmpty(order.getReCity()) && !TextUtils.isEmpty(order.getReAddress())) {
                String city = order.getReCity().trim();
                String address = city + order.getReAddress();
                addressText.setText(address);
            }

            specsText.setText("规格：" + order.getParam() + " 数量*" + order.getGoodsNum());
        }
    }

    private void bindListeners() {
        homeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent h = new Intent(BookPaperOrderSuccessActivity.this, MainFragmentActivity.class);
                startActivity(h);
                // After starting the main screen, an event with code 0 is posted on the default
                // EventBus for its subscribers.
                EventBus.getDefault().post(new CodeEvent(0, null));
            }
        });

        inviteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web host's root route with the current user's id as the inviteId query
                // parameter and an empty title.
                ActivityNavigator.startNormalWebview(BookPaperOrderSuccessActivity.this,baseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId(), "");
            }
        });
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void loadSuccess(int requestCode, Object resultObj) {

    }

    @Override
    public void loadFailure(int requestCode, String error) {
        // Shows the error text as a toast and switches to the error layout; the order views filled
        // by showOrder stay underneath.
        ToastUtil.showShortToast(error);
        statusManager.showError();
    }
}
