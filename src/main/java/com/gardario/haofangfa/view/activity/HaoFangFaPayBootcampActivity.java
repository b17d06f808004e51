/*
 * Shows a deposit payment screen for one camp, chosen by the integer "id" extra, and pays either
 * through WeChat or with the user's coins. onCreate registers with EventBus, requests the camp
 * details and wires the clicks. The view model answers through loadSuccess and loadFailure, which
 * branch on the request code. Submit opens a confirmation popup whose callback posts the payment,
 * and the submit response either opens the success page at once or hands server-signed fields to
 * the WeChat SDK. The WeChat result comes back as a StatusEvent, which starts an order query whose
 * status decides whether the success page opens.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BootcampPayBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaoFangFaPayBootcampActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    private ImageView iv_icon;
    private TextView tv_title, tv_time, tv_price, tv_coin, tv_money, tv_submit;
    private LinearLayout ll_wechat_pay, ll_coin_pay;
    private ImageView iv_wechat_pay, iv_coin_pay;
    /**
     * payType is sent to the server as its decimal string: 1 is the WeChat option, which is the
     * default and the first branch of submit, and 2 is the coin option. id stays 0 when the intent
     * carries no "id" extra.
     */
    private int id, payType = 1;
    private BootcampPayBean payBean;
    /**
     * data is null until a detail response with errCode 0 arrives; submit reads it inside a
     * try/catch.
     */
    private BootcampPayBean.DataBean data;
    /**
     * remainingCoins gates the coin option and picks between the coin-only and mixed branches of
     * submit. It stays 0 until the details load, so coins cannot be chosen before then.
     */
    private double remainingCoins;
    /**
     * Holds only the most recent OrderPayPopup, so the WeChat result handler can dismiss it; the
     * PayPasswordPopup is never stored here.
     */
    private OrderPayPopup popup;
    /**
     * Saved from the submit response and used later for the order status query once WeChat reports
     * back.
     */
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haofangfa_bootcamp_pay);
        initHeader();
        setHeadTitle("支付定金");
        // Registering here lets StatusEvent posts from the WeChat result path reach
        // weChatPayListener while this screen exists.
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("id", 0);
        initView();
        initData();
        initOnClick();
        // Once this is attached, view-model results arrive in loadSuccess and loadFailure below.
        mViewModel.setUiListener(this);
    }

    private void initView() {
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_coin = (TextView) findViewById(R.id.tv_coin);
        ll_wechat_pay = (LinearLayout) findViewById(R.id.ll_wechat_pay);
        iv_wechat_pay = (ImageView) findViewById(R.id.iv_wechat_pay);
        ll_coin_pay = (LinearLayout) findViewById(R.id.ll_coin_pay);
        iv_coin_pay = (ImageView) findViewById(R.id.iv_coin_pay);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    private void initData() {
        // The camp id is sent as a string; the three status-layout retry callbacks repeat this
        // same request.
        mViewModel.getBootCampPay(id + "");
    }

    private void initOnClick() {
        ll_wechat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_wechat_pay.setImageResource(R.mipmap.select_yes);
                iv_coin_pay.setImageResource(R.mipmap.select_no);
                payType = 1;
            }
        });
        ll_coin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coins can be selected only with a positive balance; otherwise the current
                // selection stays as it is and a top-up toast is shown.
                if (remainingCoins > 0) {
                    iv_wechat_pay.setImageResource(R.mipmap.select_no);
                    iv_coin_pay.setImageResource(R.mipmap.select_yes);
                    payType = 2;
                } else {
                    ToastUtil.showShortToast("请充值");
                }

            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // WeChat-only path: the popup callback shows a loading dialog and submits with
                    // type 1.
                    if (payType == 1) {
                        popup = new OrderPayPopup(HaoFangFaPayBootcampActivity.this,
                                data.getCampTitle(),
                                DecimalUtils.formatDecimal(data.getRegistrationPrice()) + "",
                                "0",
                                DecimalUtils.formatDecimal(data.getRegistrationPrice()) + "",
                                "0",
                                1,
                                new OrderPayPopup.OrderSubmitListener() {
                                    @Override
                                    public void onSubmit() {
                                        showLoadingDialog(HaoFangFaPayBootcampActivity.this);
                                        mViewModel.getBootCampPaySubmit(id + "", payType + "");
                                    }
                                });
                        popup.showBottom(R.layout.activity_haofangfa_bootcamp_pay);
                    } else {
                        // The comparison is strict, so only a balance above the price opens the
                        // password popup and pays fully in coins. For example, a price of 100 with
                        // 100 coins falls through to the mixed branch with a shortfall of 0.
                        if (remainingCoins > data.getRegistrationPrice()) {
                            new PayPasswordPopup(HaoFangFaPayBootcampActivity.this,
                                    data.getCampTitle(),
                                    DecimalUtils.formatDecimal(data.getRegistrationPrice()) + "",
                                    DecimalUtils.formatDecimal(data.getRegistrationPrice()) + "",
                                    DecimalUtils.formatDecimal(data.getRegistrationPrice()) + "",
                                    "0",
                                    1,
                                    new PayPasswordPopup.OnPasswordVerifiedListener() {
                                        @Override
                                        public void onPasswordVerified() {
                                            showLoadingDialog(HaoFangFaPayBootcampActivity.this);
                                            mViewModel.getBootCampPaySubmit(id + "", payType + "");
                                        }
                                    }).showBottom(R.layout.activity_haofangfa_bootcamp_pay);
                        } else {
                            // Shortfall = price − balance, computed with BigDecimals built from
                            // the two doubles. For example, a price of 99 with 30 coins gives 69,
                            // which is passed to the popup with the full price and the available
                            // coins.
                            BigDecimal coin = DecimalUtils.subtract(new BigDecimal(data.getRegistrationPrice()), new BigDecimal(remainingCoins));
                            popup = new OrderPayPopup(HaoFangFaPayBootcampActivity.this,
                                    data.getCampTitle(),
                                    DecimalUtils.formatDecimal(data.getRegistrationPrice()) + "",
                                    DecimalUtils.formatDecimal(remainingCoins) + "",
                                    DecimalUtils.formatDecimal(coin.doubleValue()) + "",
                                    "0",
                                    1,
                                    new OrderPayPopup.OrderSubmitListener() {
                                        @Override
                                        public void onSubmit() {
                                            // The mixed-payment submit always sends type 2 and
                                            // opens no loading dialog, unlike the other two paths.
                                            mViewModel.getBootCampPaySubmit(id + "", 2 + "");
                                        }
                                    });
                            popup.showBottom(R.layout.activity_haofangfa_bootcamp_pay);
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, such as data still being null before the details arrive,
                    // is only printed, so the tap has no visible effect.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // This response carries the camp details; only errCode 0 stores the balance and fills the
        // image, title, time, price and coin labels.
        if (requestCode == 348) {
            if (object instanceof BootcampPayBean) {
                BootcampPayBean bean = (BootcampPayBean) object;
                if (bean.getErrCode() == 0) {
                    data = bean.getData();
                    remainingCoins = data.getRemainingCoins();
                    ImageUtils.loadClassImage(HaoFangFaPayBootcampActivity.this, data.getCampImg(), iv_icon);
                    tv_title.setText(data.getCampTitle());
                    tv_time.setText(data.getCampTime());
                    tv_price.setText("¥" + DecimalUtils.formatDecimal(data.getRegistrationPrice()));
                    tv_money.setText("¥" + DecimalUtils.formatDecimal(data.getRegistrationPrice()));
                    tv_coin.setText(DecimalUtils.formatDecimal(data.getRemainingCoins()) + "铜钱");
                }
            }
        } else if (requestCode == 349) {
            if (object instanceof BootcampPayBean) {
                // Kept in a field because the order-query branch below needs it after the WeChat
                // round trip.
                payBean = (BootcampPayBean) object;
                if (payBean != null && payBean.getErrCode() == 0) {
                    dismissLoadingDialog();
                    LogUtils.logDebug("getOrderStatus = " + payBean.getData().getOrderStatus());
                    // An order status of 2 and a missing WeChat payload both go straight to the
                    // success page and close this screen. Otherwise the WeChat SDK is invoked and
                    // the order code is saved for the follow-up query.
                    if (payBean.getData().getOrderStatus() == 2 || payBean.getData().getWxPayResult() == null) {
                        ActivityNavigator.startHaoFangFaBootcampSuccess(HaoFangFaPayBootcampActivity.this, payBean);
                        finish();
                    } else {
                        startWxPay(payBean.getData().getWxPayResult());
                        orderCode = payBean.getData().getOrderCode();
                    }
                }
            }
        } else if (requestCode == 352) {
            if (object instanceof BootcampPayBean) {
                // The success page gets payBean from the submit response, not from this object; if
                // payBean is null nothing happens. It opens only when this query reports status 2.
                BootcampPayBean queryBean = (BootcampPayBean) object;
                if (payBean != null && queryBean.getData().getOrderStatus() == 2) {
                    dismissLoadingDialog();
                    ActivityNavigator.startHaoFangFaBootcampSuccess(HaoFangFaPayBootcampActivity.this, payBean);
                    finish();
                }
            }
        }
    }

    /**
     * Builds a WeChat Pay request from the server-issued partner id, prepay id, nonce, timestamp
     * and signature, and passes it to the WeChat app. The payment outcome is not returned here; it
     * comes back later as a StatusEvent.
     */
    private void startWxPay(final BootcampPayBean.DataBean.WxPayResultBean resultBean) {
        //微信支付appId
        String appId = "YOUR_WECHAT_APP_ID";

        // The same appId is used to create the API object, to register it and inside the request
        // itself.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        //appId保存应用到微信中
        api.registerApp(appId);
        PayReq payReq = new PayReq();
        payReq.appId = appId;
        payReq.partnerId = resultBean.getPartnerid();
        payReq.prepayId = resultBean.getPrepayid();
        // packageValue is the fixed "Sign=WXPay" value used by WeChat app-pay requests; the
        // signature itself comes from the server.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = resultBean.getNoncestr();
        payReq.timeStamp = resultBean.getTimestamp();
        payReq.sign = resultBean.getPaySign();
        //调用api接口，发送数据到微信
        api.sendReq(payReq);
    }

    /**
     * Runs on the main thread when a StatusEvent is posted. It first dismisses the stored order
     * popup. For status 0 or −1 it asks the server for the order state, and the success page opens
     * only if that query reports status 2. Any other status leads to no further action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent status) {
        if (popup != null) {
            popup.dismiss();
        }
        if (status.getStatus() == 0 || status.getStatus() == -1) {
            // If no order code has been saved yet, orderCode + "" yields the text "null". The
            // answer is handled by the third branch of loadSuccess.
            mViewModel.queryBootcampOrder(orderCode + "");
        } else {
            status.getStatus();
        }
    }


    /**
     * Failures show a toast and dismiss any loading dialog opened before a submit.
     */
    @Override
    public void loadFailure(int requestCode, String exception) {
        dismissLoadingDialog();
        ToastUtil.showShortToast(exception);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Empty, error and custom retries all simply repeat the detail request.
        initData();
    }

    @Override
    public void onErrorChildClick(View view) {
        initData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register(this) call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
