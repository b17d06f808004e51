/*
 * Shows the confirmation of a points-shop exchange order, built from an order bean passed in as
 * JSON through the intent. It offers three actions: returning to the main screen, opening a share
 * poster with the user's invite link, and, for one order type, asking to wear the exchanged item.
 * The order is read once in onCreate and bound to views by bindOrderData. Only the wear request
 * goes through IntegralViewModel, and its result arrives in loadSuccess or loadFailure.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralHeadRessBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderSureBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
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

public class IntegralShoppingOrderSuccessActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {

    private TextView timeText;
    private ImageView goodsIcon;
    private TextView titleText;
    private TextView amountText;
    private TextView nameText;
    private TextView addressText;
    private TextView homeButton;
    private ImageView inviteButton;
    private TextView orderNumText;
    private TextView moneyText;
    private TextView specsText;
    private LinearLayout rootView;
    /**
     * Parsed from the intent extra in onCreate. When it is null, bindOrderData leaves the views as
     * laid out.
     */
    private IntegralShoppingExchangeOrderSureBean orderSureBean;
    private LinearLayout addressLayout;
    private TextView headRessButton;
    private TextView orderNumExText;
    private TextView timeExText;
    private TextView freightText;
    private LinearLayout freightLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Base of the invite link built in the invite click handler.
     */
    private String baseUrl = ApiConfig.webHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping_order_success);
        initHeader();

        initViews();
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, IntegralShoppingOrderSuccessActivity.this);

        // The extra key must match the one used by whichever screen starts this activity. Gson
        // returns null for a null string, which bindOrderData tolerates.
        String object = getIntent().getStringExtra("integralShoppingExchangeOrderSureBean");
        orderSureBean = new Gson().fromJson(object, IntegralShoppingExchangeOrderSureBean.class);

        bindOrderData();

        bindClickListeners();

        mViewModel.setUiListener(this);

    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        moneyText = findViewById(R.id.tv_integral_success_money);

        homeButton = findViewById(R.id.tv_integral_success_home);
        inviteButton = findViewById(R.id.tv_integral_success_invite);

        orderNumText = findViewById(R.id.tv_integral_success_order);
        timeText = findViewById(R.id.tv_integral_success_time);
        goodsIcon = findViewById(R.id.iv_integral_success_icon);
        titleText = findViewById(R.id.tv_integral_success_title);
        amountText = findViewById(R.id.tv_integral_success_much);
        nameText = findViewById(R.id.tv_integral_success_name);
        specsText = findViewById(R.id.tv_integral_success_specs);

        addressText = findViewById(R.id.tv_integral_success_address);
        addressLayout = findViewById(R.id.ll_integral_success_address);

        headRessButton = findViewById(R.id.tv_integral_success_ress);

        orderNumExText = findViewById(R.id.tv_integral_success_order_ex);
        timeExText = findViewById(R.id.tv_integral_success_time_ex);

        freightText = findViewById(R.id.tv_freight_money);
        freightLayout = findViewById(R.id.ll_freight);
    }

    private void bindOrderData() {
        if (orderSureBean != null) {
            // Only order type 10 gets the wear button, and a null order also hides it.
            if (orderSureBean.getOrder() != null && orderSureBean.getOrder().getOrderType() == 10) {
                headRessButton.setVisibility(View.VISIBLE);
            } else {
                headRessButton.setVisibility(View.GONE);
            }

            IntegralShoppingExchangeOrderSureBean.OrderBean orderBean = orderSureBean.getOrder();
            if (orderBean != null) {
                // Both amount views show the same integral amount followed by the points suffix.
                moneyText.setText("订单金额："+orderBean.getIntegralAmount()+"积分");

                orderNumText.setText("订单："+orderBean.getOrderCode());
                orderNumExText.setText("订单："+orderBean.getOrderCode());
                // Same date rule as the order list: the first ten characters, and only for strings
                // longer than 11.
                if (orderBean.getOrderCreateTime() != null && orderBean.getOrderCreateTime().length() > 11) {
                    String date = orderBean.getOrderCreateTime().substring(0, 10);
                    timeText.setText(date);
                    timeExText.setText(date);
                }
                // Freight of zero or below hides the freight row, and a positive value is shown
                // formatted after a yuan sign.
                if (orderBean.getFreight() > 0) {
                    //如果有运费则显示
                    freightLayout.setVisibility(View.VISIBLE);
                    freightText.setText("¥" + DecimalUtils.formatDecimal(orderBean.getFreight()));
                } else {
                    freightLayout.setVisibility(View.GONE);
                }
                ImageUtils.loadClassImage(IntegralShoppingOrderSuccessActivity.this, orderBean.getScoreGoodsImage(), goodsIcon);
                titleText.setText(orderBean.getOrderRemark());
                amountText.setText(orderBean.getIntegralAmount()+"积分");

                // Type 5 shows the recipient block with a masked phone, for example 13812345678 as
                // 138****5678, plus the spec parameter. Other types show the quantity only.
                if (orderBean.getOrderType() == 5) {
                    addressLayout.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(orderBean.getReTelephone()) && !TextUtils.isEmpty(orderBean.getReName())) {
                        String phone = orderBean.getReTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        nameText.setText(orderBean.getReName() + "  " + phone);
                    }
                    if (!TextUtils.isEmpty(orderBean.getReCity()) && !TextUtils.isEmpty(orderBean.getReAddress())) {
                        addressText.setText(orderBean.getReCity().trim() + orderBean.getReAddress());
                    }
                    specsText.setText("规格："+orderBean.getParam()+" 数量*"+orderBean.getScoreGoodsNum());
                } else {
                    addressLayout.setVisibility(View.GONE);
                    specsText.setText("数量*"+orderBean.getScoreGoodsNum());
                }
            }
        }
    }

    private void bindClickListeners() {
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the main screen and then posts CodeEvent with code 0 on the default
                // EventBus for its subscribers. This activity is not finished here.
                Intent intent = new Intent(IntegralShoppingOrderSuccessActivity.this, MainFragmentActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new CodeEvent(0, null));

            }
        });
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite link is baseUrl, then a hash route with inviteId set to the user id
                // from AppDataDao.
                ActivityNavigator.startSharePosterOnly(IntegralShoppingOrderSuccessActivity.this, baseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId());
            }
        });

        headRessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindOrderData makes this button visible only for a non-null order of type 10,
                // and the order's goods id is sent as a string. The loading dialog stays up until
                // loadSuccess or loadFailure dismisses it.
                showLoadingDialog(IntegralShoppingOrderSuccessActivity.this);
                //请求佩戴
                mViewModel.getIntegralHeadRess(orderSureBean.getOrder().getScoreGoodsId() + "");
            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // The success layout is shown for any response before the request code is checked.
        statusLayoutManager.showSuccessLayout();
        switch (requestCode) {
            case 219:

                if (data instanceof IntegralHeadRessBean) {
                    IntegralHeadRessBean headRessBean = (IntegralHeadRessBean) data;
                    // Only errCode 0 dismisses the loading dialog, stores the returned image
                    // through AppPreferences and closes this screen.
                    if (headRessBean.getErrCode() == 0) {
                        dismissLoadingDialog();
                        ToastUtil.showShortToast("佩戴成功");
                        AppPreferences.setHeadRess(IntegralShoppingOrderSuccessActivity.this, headRessBean.getData().getImage());
                        finish();
                    }
                }

                break;
        }
    }

    @Override
    public void loadFailure(int requestCode, String error) {
        // Failure dismisses the dialog opened by the wear button and shows the error layout over
        // the order details.
        dismissLoadingDialog();
        ToastUtil.showShortToast(error);
        statusLayoutManager.showError();
    }

    /**
     * Status-layout clicks do nothing here, because the order data comes from the intent and is
     * never fetched.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
}
