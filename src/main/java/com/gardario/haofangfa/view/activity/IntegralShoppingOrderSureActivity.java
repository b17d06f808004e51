/*
 * Shows the order confirmation screen for exchanging a points-shop item and drives the exchange
 * through to payment. onCreate reads the item sid, specs, quantity and product id from the Intent
 * and requests an order preview. The preview result (state 140) fills the screen and sets the
 * shared fields goodsIntegral, goodsType, freight, coins, score and addressId, which the exchange
 * button then reads. So the button only behaves correctly after a preview has loaded. From there
 * the flow branches: with no freight, a verified pay password confirms the order (141); with
 * freight, the user pays either in coins or through WeChat (2680), and a StatusEvent then opens
 * the success page or cancels the order. Address changes come back through request code 110 or an
 * AddressManageBean event, and both re-request the preview.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddressManageBean;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderSureBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderSurePayFreight;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.listener.ResultListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ErrorCodeViewModel;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.popupwindow.PayTypePopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralShoppingOrderSureActivity extends BaseActivity<ErrorCodeViewModel> implements ResultListener, StatusLayoutListener {
    private StatusLayoutManager statusLayoutManager;
    private String goodsSid;
    /**
     * Points price of one unit, taken from the preview; every balance check compares score against
     * goodsIntegral * quantity.
     */
    private int goodsIntegral;
    private LinearLayout rootView;
    private TextView nameView, addressView, numView, bottomNumView, exchangeView, titleView;
    private ImageView iconView;
    private Gson gson;
    /**
     * addressId 0 means no address is chosen. Goods type 5 is the only type for which this screen
     * shows address, freight and specs and requires an address. score is the user's points balance
     * from the preview.
     */
    private int addressId, goodsType, score, productId;
    /**
     * Set from the freight-payment response so a failed WeChat payment can cancel that order.
     */
    private String orderCode;
    /**
     * Freight in yuan from the preview; any value above 0 makes the exchange button ask for a pay
     * type first.
     */
    private double freight;
    private String specs;
    /**
     * Coin balance from the preview; the coins path compares it against freight.
     */
    private double coins;
    private int quantity;
    private TextView totalNumView, specsView, freightView;
    private TextView noAddressView;
    private LinearLayout addressLayout, freightLayout, noAddressLayout;
    /**
     * Kept after the freight-payment response so weChatPayListener can build the success page once
     * the asynchronous payment reports back.
     */
    private IntegralShoppingExchangeOrderSurePayFreight.DataBean payData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping_order_sure);
        initHeader();
        setHeadTitle("确认订单");
        initViews();
        // rootView must already be bound by initViews, because the status layout manager wraps it.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        goodsSid = getIntent().getStringExtra("sid");
        specs = getIntent().getStringExtra("specs");
        // If the "num" extra is absent, quantity is 0, so every total becomes 0 and any balance
        // passes the points check.
        quantity = getIntent().getIntExtra("num", 0);
        productId = getIntent().getIntExtra("pid", 0);
        requestOrder();
        setListeners();
        mViewModel.setUiListener(this);
        // Registered here and unregistered in onDestroy; it receives payment StatusEvents and
        // AddressManageBean updates.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        nameView = findViewById(R.id.tv_integral_shop_order_sure_name);
        addressView = findViewById(R.id.tv_integral_shop_order_sure_address);
        iconView = findViewById(R.id.iv_integral_shop_order_sure_icon);
        titleView = findViewById(R.id.tv_integral_shop_order_sure_title);
        numView = findViewById(R.id.tv_integral_shop_order_sure_num);
        totalNumView = findViewById(R.id.tv_integral_shop_order_sure_total_num);
        exchangeView = findViewById(R.id.tv_integral_shop_order_sure_exchange);
        bottomNumView = findViewById(R.id.tv_integral_shop_order_sure_num_bottom);
        specsView = findViewById(R.id.tv_integral_shop_order_sure_specs);
        freightView = findViewById(R.id.tv_freight);
        freightLayout = findViewById(R.id.ll_freight);
        addressLayout = findViewById(R.id.ll_integral_shop_order_sure_address_bg);
        noAddressLayout = findViewById(R.id.ll_integral_shop_order_sure_no_address_bg);
        noAddressView = findViewById(R.id.tv_integral_shop_order_sure_no_address_bg);
        // Underlines the "no address" text so it reads as a tappable link into address management.
        noAddressView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        noAddressView.getPaint().setAntiAlias(true);
    }

    /**
     * Shows the loading layout and asks for the preview with the current addressId (0 on first
     * load). The answer comes back through onResult code 140 or onResultError.
     */
    private void requestOrder() {
        statusLayoutManager.showLoading();
        mViewModel.getIntegralShoppingExchangeOrder(goodsSid, StringUtils.intToString(addressId), StringUtils.intToString(productId), "");
    }

    private void setListeners() {
        // gson is created here rather than in onCreate's body, and onActivityResult and onResult
        // both use it, so setListeners must run before either can fire.
        gson = new Gson();
        exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods of type 5 need a delivery address; when none is set the user gets a prompt
                // and nothing is submitted.
                if (goodsType == 5 && addressId == 0) {
                    ToastUtil.showShortToast("请先填写地址");
                    return;
                }
                // With freight, the pay-type popup decides the path. Type 1 pays freight in coins
                // through submitOrder(2). Any other type pays through WeChat via
                // requestPayFreight.
                if (freight > 0) {
                    //弹出选择支付方式
                    PayTypePopup payTypePopup = new PayTypePopup(IntegralShoppingOrderSureActivity.this, DecimalUtils.formatDecimal(freight), new PayTypePopup.PayTypeListener() {
                        @Override
                        public void onPayTypeSelected(int payType) {
                            if (payType == 1) {
                                submitOrder(2);
                            } else {
                                requestPayFreight();
                            }
                        }
                    });
                    payTypePopup.showBottom(R.layout.activity_integral_shopping_order_sure);
                } else {
                    // No freight means only points are spent, so the plain confirm request is
                    // used.
                    submitOrder(1);
                }
            }
        });

        noAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 110 is the one onActivityResult matches to read the chosen address.
                ActivityNavigator.startAddressManage(IntegralShoppingOrderSureActivity.this, 110);
            }
        });

        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startAddressManage(IntegralShoppingOrderSureActivity.this, 110);
            }
        });
    }

    /**
     * Example: a 500-point item bought 2 at a time needs score ≥ 1000, otherwise the
     * insufficient-points toast shows. Once the pay password is verified, payType 1 sends the
     * confirm request (answered as 141). Any other payType sends the freight request with pay type
     * "1", whose 2680 answer goes straight to the success page.
     */
    private void submitOrder(int payType) {
        if (score >= goodsIntegral * quantity) {
            PayPasswordPopup payPasswordPopup = new PayPasswordPopup(IntegralShoppingOrderSureActivity.this, "", "", "", "", "", 4, new PayPasswordPopup.OnPasswordVerifiedListener() {
                @Override
                public void onPasswordVerified() {
                    if (payType == 1) {
                        showLoadingDialog(IntegralShoppingOrderSureActivity.this);
                        mViewModel.getIntegralShoppingExchangeOrderSure(goodsSid, StringUtils.intToString(addressId), StringUtils.intToString(productId), quantity + "");
                    } else {
                        //判断铜钱
                        if (coins > freight) {
                            showLoadingDialog(IntegralShoppingOrderSureActivity.this);
                            mViewModel.getIntegralShoppingExchangeOrderSurePayFreight(goodsSid, StringUtils.intToString(addressId), StringUtils.intToString(productId), quantity + "", "1");
                        } else {
                            ToastUtil.showShortToast("铜钱不足");
                        }
                    }
                }
            });
            payPasswordPopup.showBottom(R.layout.activity_integral_shopping_order_sure);
        } else {
            ToastUtil.showShortToast("积分不足");
        }
    }

    /**
     * Pays freight through WeChat: the same points check applies, but no pay password or loading
     * dialog is shown. Pay type "2" makes the 2680 answer start the WeChat request.
     */
    private void requestPayFreight() {
        if (score >= goodsIntegral * quantity) {
            mViewModel.getIntegralShoppingExchangeOrderSurePayFreight(goodsSid, StringUtils.intToString(addressId), StringUtils.intToString(productId), quantity + "", "2");
        } else {
            ToastUtil.showShortToast("积分不足");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 110 is handled; the chosen address arrives as JSON under
        // "addressBean".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    String addressJson = data.getStringExtra("addressBean");
                    AddressManageBean.ListBean addressBean = gson.fromJson(addressJson, AddressManageBean.ListBean.class);
                    addressId = addressBean.getId();
                    addressLayout.setVisibility(View.VISIBLE);
                    noAddressLayout.setVisibility(View.GONE);
                    if (addressBean != null && addressBean.getContact() != null) {
                        // Masks the middle four digits of an 11-digit run in the contact string,
                        // for example 12345678901 becomes 123****8901. Contacts without such a run
                        // are shown unchanged.
                        String replaceStr = addressBean.getContact().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        nameView.setText(addressBean.getRecipient() + "  " + replaceStr);
                        addressView.setText(addressBean.getCity().trim() + addressBean.getAddress());
                    }
                    // Re-requests the preview with the new addressId so freight and address come
                    // back for that address.
                    mViewModel.getIntegralShoppingExchangeOrder(goodsSid, StringUtils.intToString(addressId), StringUtils.intToString(productId), "");
                    break;
            }
        }
    }

    @Override
    public void onResult(int stateCode, Object resultObj) {
        // Switches to the content layout for every result code before branching on it.
        statusLayoutManager.showSuccessLayout();
        switch (stateCode) {
            case 140: //订单确认页
                if (resultObj instanceof IntegralShoppingExchangeOrderBean) {
                    IntegralShoppingExchangeOrderBean bean = (IntegralShoppingExchangeOrderBean) resultObj;
                    if (bean.getErrCode() == 0) {
                        IntegralShoppingExchangeOrderBean.GoodsInfoBean goodsInfoBean = bean.getGoodsInfo();
                        IntegralShoppingExchangeOrderBean.AddressBean addressBean = bean.getAddress();
                        // The address block is filled only when the server returns a non-empty
                        // contact.
                        if (addressBean != null && !TextUtils.isEmpty(addressBean.getContact())) {
                            String replaceStr = addressBean.getContact().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                            nameView.setText(addressBean.getRecipient() + "  " + replaceStr);
                            addressView.setText(addressBean.getCity().trim() + addressBean.getAddress());
                        }
                        if (goodsInfoBean != null) {
                            ImageUtils.loadClassImage(IntegralShoppingOrderSureActivity.this, goodsInfoBean.getGoodsImg(), iconView);
                            goodsIntegral = goodsInfoBean.getGoodsIntegral();
                            titleView.setText(goodsInfoBean.getGoodsName());
                            // Totals scale with quantity: 200 points × 3 shows 600 points, and
                            // with freight the bottom line adds the formatted yuan amount after a
                            // plus sign.
                            numView.setText(goodsInfoBean.getGoodsIntegral() * quantity + "积分");
                            if (bean.getFreight() > 0) {
                                bottomNumView.setText(goodsInfoBean.getGoodsIntegral() * quantity + "积分 + " + DecimalUtils.formatDecimal(bean.getFreight()) + "元");
                            } else {
                                bottomNumView.setText(goodsInfoBean.getGoodsIntegral() * quantity + "积分");
                            }
                        }

                        // These values are what the click handlers and balance checks read later.
                        goodsType = goodsInfoBean.getGoodsType();
                        freight = bean.getFreight();
                        coins = bean.getCoins();
                        if (goodsType == 5) {
                            if (!TextUtils.isEmpty(specs)) {
                                specsView.setText("规格：" + specs + " 数量*" + quantity);
                            }
                            addressLayout.setVisibility(View.VISIBLE);
                            noAddressLayout.setVisibility(View.GONE);
                            freightLayout.setVisibility(View.VISIBLE);
                            // Positive freight shows the amount in the highlight colour; zero
                            // shows the free-shipping label in grey.
                            if (bean.getFreight() > 0) {
                                freightView.setTextColor(getResources().getColor(R.color.color_f95119));
                                freightView.setText("¥" + DecimalUtils.formatDecimal(bean.getFreight()));
                            } else {
                                freightView.setTextColor(getResources().getColor(R.color.color_999999));
                                freightView.setText("包邮");
                            }
                            // An address supplied by the server becomes addressId. Without one,
                            // addressId is reset to 0 and the no-address prompt appears, which the
                            // exchange button then blocks on.
                            if (addressBean != null) {
                                addressLayout.setVisibility(View.VISIBLE);
                                noAddressLayout.setVisibility(View.GONE);
                                addressId = addressBean.getId();
                            } else {
                                addressId = 0;
                                addressLayout.setVisibility(View.GONE);
                                noAddressLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Non-physical goods show only the quantity, hide the address and
                            // freight rows, and clear addressId so it is never sent for them.
                            specsView.setText("数量*" + quantity);
                            addressId = 0;
                            addressLayout.setVisibility(View.GONE);
                            noAddressLayout.setVisibility(View.GONE);
                            freightLayout.setVisibility(View.GONE);
                        }
                        // score is the balance every later points check uses, and it is also
                        // displayed.
                        score = bean.getScore();
                        totalNumView.setText(bean.getScore() + "积分");
                    }
                }
                break;

            case 141: //订单确认操作
                if (resultObj instanceof IntegralShoppingExchangeOrderSureBean) {
                    IntegralShoppingExchangeOrderSureBean integralShoppingExchangeOrderSureBean = (IntegralShoppingExchangeOrderSureBean) resultObj;
                    if (integralShoppingExchangeOrderSureBean.getErrCode() == 0) {
                        // The confirm result is serialised so the success page receives it as
                        // JSON. An EventMemberBean is posted before this screen finishes.
                        String exchangeOrderSureJson = gson.toJson(integralShoppingExchangeOrderSureBean);
                        dismissLoadingDialog();
                        EventMemberBean eventMemberBean = new EventMemberBean();
                        EventBus.getDefault().post(eventMemberBean);
                        ActivityNavigator.startIntegralShoppingOrderSuccess(IntegralShoppingOrderSureActivity.this, exchangeOrderSureJson);
                        finish();
                    }
                }
                break;
            case 2680: //支付运费
                if (resultObj instanceof IntegralShoppingExchangeOrderSurePayFreight) {
                    // This local named freight hides the freight field inside this case.
                    IntegralShoppingExchangeOrderSurePayFreight freight = (IntegralShoppingExchangeOrderSurePayFreight) resultObj;
                    if (freight.getErrCode() == 0 && freight.getData() != null) {
                        payData = freight.getData();
                        orderCode=freight.getData().getOrder().getOrderCode();
                        // Pay type 2 hands off to WeChat and waits for a StatusEvent. Any other
                        // type was paid in coins, so the success page opens at once.
                        if (payData.getPayType() == 2) {
                            startWeChatPay(freight.getData().getWxPayResult());
                        } else {
                            String exchangeOrderSurePayFreightJson = gson.toJson(payData);
                            dismissLoadingDialog();
                            EventMemberBean eventMemberBean = new EventMemberBean();
                            EventBus.getDefault().post(eventMemberBean);
                            ActivityNavigator.startIntegralShoppingOrderSuccess(IntegralShoppingOrderSureActivity.this, exchangeOrderSurePayFreightJson);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the payment request from the server-signed fields. The package value "Sign=WXPay" is
     * fixed as the WeChat SDK expects, and the same app id string is used for the API, the
     * registration and the request. This screen then waits for a StatusEvent in weChatPayListener.
     */
    private void startWeChatPay(IntegralShoppingExchangeOrderSurePayFreight.DataBean.WxPayResultBean wxPayResult) {
        IWXAPI api = WXAPIFactory.createWXAPI(IntegralShoppingOrderSureActivity.this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayResult.getPartnerid();
        request.prepayId = wxPayResult.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayResult.getNoncestr();
        request.timeStamp = wxPayResult.getTimestamp();
        request.sign = wxPayResult.getPaySign();
        api.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent event) {
        // Statuses 0 and -1 both lead to the success page, but only if a freight response has set
        // payData. Any other status cancels the order stored in orderCode.
        if (event.getStatus()==0||event.getStatus()==-1){
            if (payData != null) {
                String exchangeOrderSureJson = gson.toJson(payData);
                dismissLoadingDialog();
                EventMemberBean eventMemberBean = new EventMemberBean();
                EventBus.getDefault().post(eventMemberBean);
                ActivityNavigator.startIntegralShoppingOrderSuccess(IntegralShoppingOrderSureActivity.this, exchangeOrderSureJson);
                finish();
            }
        }else {
            mViewModel.cancelOrderScore(orderCode);
        }
    }

    /**
     * An address saved elsewhere reloads the whole preview, including the loading layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(AddressManageBean event) {
        LogUtils.logDebug("AddressManageBean");
        requestOrder();
    }

    @Override
    public void onResultError(int stateCode, String error, Object result) {
        dismissLoadingDialog();
        ToastUtil.showShortToast(error);
        // A failed confirm (141) keeps the filled screen and shows only the toast. Other failures,
        // such as a preview error, replace the content with the error layout.
        if (stateCode != 141) {
            statusLayoutManager.showError();
        }
    }

    /**
     * Empty, error and custom layout taps all dismiss any dialog and reload the preview.
     */
    @Override
    public void onEmptyChildClick(View view) {
        dismissLoadingDialog();
        requestOrder();
    }

    @Override
    public void onErrorChildClick(View view) {
        dismissLoadingDialog();
        requestOrder();
    }

    @Override
    public void onCustomerChildClick(View view) {
        dismissLoadingDialog();
        requestOrder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
