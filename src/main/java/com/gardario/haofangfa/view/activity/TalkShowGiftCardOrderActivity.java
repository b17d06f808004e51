/*
 * Confirms and pays for a gift card purchase. onCreate registers with EventBus, reads the card id
 * and asks the view model for a price quote. The code 104 reply fills in the card, activity price,
 * coin deduction and amount due. Submit opens OrderPayPopup when the amount due is above zero and
 * PayPasswordPopup otherwise, and either popup places the order. The code 84 reply then either
 * starts a WeChat payment or opens the success screen directly. The WeChat payment result arrives
 * as a StatusEvent, which triggers an order query (code 45) or a cancellation, and the query reply
 * opens the success screen using the stored orderNum and vipPayBean.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.GiftCardNowBuyBean;
import com.gardario.haofangfa.bean.MemberVipPayBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.GiftCardViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkShowGiftCardOrderActivity extends BaseActivity implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private RoundedImageView logoImage;
    private TextView nameText;
    private TextView priceText;
    private TextView middlePriceText;
    private TextView realPriceText;
    private TextView submitButton;
    private LinearLayout rootLayout;
    private StatusLayoutManager statusManager;
    /**
     * Read from the "cardId" extra, 0 when it is absent. It is sent both in the quote request and
     * in the order request.
     */
    private int cardId;

    private LoadingDialog loadingDialog;
    /**
     * Reply to the order request. It is kept because the code 45 handler reads its price and
     * totalCoin after the WeChat round trip.
     */
    private MemberVipPayBean vipPayBean;

    private TextView moneyText;
    private TextView coinText;
    private TextView moneyPriceText;

    /**
     * At most two decimals and none when the number is whole. For example, 99.0 gives "99", 12.5
     * gives "12.5" and 3.14159 gives "3.14".
     */
    private NumberFormat priceFormat;
    /**
     * The quote from the 104 reply. It is null until that reply arrives.
     */
    private GiftCardNowBuyBean nowBuyBean;

    /**
     * Set when a WeChat payment starts. The StatusEvent handler uses it to query or cancel, and
     * the success screen receives it.
     */
    private String orderNum;
    /**
     * Passed to the success screen: 0 when no WeChat payment was needed, -1 after a WeChat
     * payment.
     */
    private int payType = 0; // 支付方式

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_order);

        this.pageName = "确认订单";

        // Must stay paired with the unregister call in onDestroy. weChatPayListener receives
        // StatusEvent posts only while this activity is registered.
        EventBus.getDefault().register(this);

        initHeader();
        showCall();
        setHeadTitle("确认订单");

        ((GiftCardViewModel) mViewModel).setUiListener(this);

        initViews();
        cardId = getIntent().getIntExtra("cardId", 0);
        statusManager = StatusLayoutHelper.createManager(rootLayout, this, this);

        // Made non-cancelable so it stays up while an order request is in flight. It is dismissed
        // in the 84 reply or in loadFailure.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("正在支付...");
        loadingDialog.setCancelable(false);

        loadNowBuy();

        // loadSuccess formats prices with this, so it must be set before the 104 reply is handled.
        priceFormat = new DecimalFormat("#.##");

    }

    private void initViews() {
        logoImage = findViewById(R.id.iv_logo);
        nameText = findViewById(R.id.tv_name);
        priceText = findViewById(R.id.tv_price);
        middlePriceText = findViewById(R.id.tv_price_middle);
        realPriceText = findViewById(R.id.tv_real_price);
        submitButton = findViewById(R.id.tv_submit_order);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        moneyText = findViewById(R.id.tv_order_money);
        coinText = findViewById(R.id.tv_order_coin);
        moneyPriceText = findViewById(R.id.tv_order_money_price);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping submit before the quote has arrived does nothing.
                if (nowBuyBean != null) {
                    // Double.valueOf throws NumberFormatException for a non-numeric string. For
                    // example, "0.00" parses to 0.0 and takes the password branch below.
                    Double aDouble = Double.valueOf(nowBuyBean.getRealPay());
                    LogUtils.logDebug("aDouble = " + aDouble);
                    if (aDouble > 0) {
                        // For a positive amount due, the popup shows the name, formatted activity
                        // price, coin deduction and amount due. Confirming shows the loading
                        // dialog and places the order with the card id and "1".
                        new OrderPayPopup(TalkShowGiftCardOrderActivity.this,
                                nowBuyBean.getGiftCard().getName(),
                                priceFormat.format(nowBuyBean.getGiftCard().getActivityPrice()),
                                priceFormat.format(nowBuyBean.getCutCoins()),
                                nowBuyBean.getRealPay(),
                                "0",
                                3,
                                new OrderPayPopup.OrderSubmitListener() {
                                    @Override
                                    public void onSubmit() {
                                        loadingDialog.show();
                                        ((GiftCardViewModel) mViewModel).getGiftCardOrder(cardId + "", "1");
                                    }
                                })
                                .showBottom(R.layout.activity_order);
                    } else {
                        // When nothing is left to pay, the order is placed only after
                        // PayPasswordPopup reports a verified password. The request is the same as
                        // in the branch above.
                        new PayPasswordPopup(TalkShowGiftCardOrderActivity.this,
                                nowBuyBean.getGiftCard().getName(),
                                priceFormat.format(nowBuyBean.getGiftCard().getActivityPrice()),
                                priceFormat.format(nowBuyBean.getCutCoins()),
                                nowBuyBean.getRealPay(),
                                "",
                                3,
                                new PayPasswordPopup.OnPasswordVerifiedListener() {
                                    @Override
                                    public void onPasswordVerified() {
                                        loadingDialog.show();
                                        ((GiftCardViewModel) mViewModel).getGiftCardOrder(cardId + "", "1");
                                    }
                                })
                                .showBottom(R.layout.activity_gift_card_order);
                    }
                }
            }
        });
    }

    private void loadNowBuy() {
        // Also used as the retry action from the error view.
        statusManager.showLoading();
        ((GiftCardViewModel) mViewModel).getGiftCardNowBuy(cardId + "");
    }

    @Override
    public void onClick(View v) {
    }

    public GiftCardViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getGiftCardViewModel();
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // middlePriceText uses getCoins, while the deduction lines use getCutCoins. The amount due
        // is shown exactly as returned, without priceFormat.
        if (code == 104) {
            if (data instanceof GiftCardNowBuyBean) {
                statusManager.showSuccessLayout();
                nowBuyBean = (GiftCardNowBuyBean) data;
                GiftCardNowBuyBean.GiftCardBean giftCardBean = nowBuyBean.getGiftCard();

                ImageUtils.loadClassImage(this, giftCardBean.getImgPath(), logoImage);
                nameText.setText(giftCardBean.getName());
                priceText.setText("¥ " + priceFormat.format(giftCardBean.getActivityPrice()));
                middlePriceText.setText(priceFormat.format(nowBuyBean.getCoins()) + "铜钱");
                realPriceText.setText("¥ " + nowBuyBean.getRealPay());

                moneyText.setText("¥ " + priceFormat.format(giftCardBean.getActivityPrice()));
                coinText.setText("- ¥ " + priceFormat.format(nowBuyBean.getCutCoins()));
                moneyPriceText.setText("¥ " + nowBuyBean.getRealPay());
            }
        } else if (code == 84) {
            // The dialog is dismissed for every MemberVipPayBean reply. With a non-zero errCode
            // nothing else happens.
            if (data instanceof MemberVipPayBean) {
                loadingDialog.dismiss();
                vipPayBean = (MemberVipPayBean) data;
                if (vipPayBean.getErrCode() == 0) {
                    // A WeChat value of -1 starts the SDK payment and keeps orderNum for the later
                    // query. Any other value means no further payment is needed, so the success
                    // screen opens at once with payType 0.
                    if (vipPayBean.getWeChat() == -1) {// 微信
                        startWeChatPay(vipPayBean);
                        orderNum = vipPayBean.getOrderNum();
                    } else {// 无需微信支付
                        payType = 0;
                        ActivityNavigator.startPaySuccessGiftCard(this, vipPayBean.getPopupWindow(),
                                Double.valueOf(vipPayBean.getTotalPrice()), Double.valueOf(vipPayBean.getPrice()),
                                Double.valueOf(vipPayBean.getTotalCoin()), payType, vipPayBean.getOrderNum(), vipPayBean.getScoreNum());
                        finish();
                    }
                }
            }
        } else if (code == 45) {
            if (data instanceof QueryOrderBean) {
                QueryOrderBean orderBean = (QueryOrderBean) data;
                // Total price and score come from the query reply, while price and totalCoin come
                // from the vipPayBean stored in the 84 handler.
                payType = -1;
                ActivityNavigator.startPaySuccessGiftCard(this, orderBean.getPopupWindow(),
                        Double.valueOf(orderBean.getTotalPrice()), Double.valueOf(vipPayBean.getPrice()),
                        Double.valueOf(vipPayBean.getTotalCoin()), payType, orderNum, orderBean.getScoreNum());
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent event) {
        // Status 0 or -1 queries the order, and its code 45 reply opens the success screen. Status
        // -2 cancels the order. Any other status is ignored.
        if (event.getStatus() == 0 || event.getStatus() == -1) {
            ((GiftCardViewModel) mViewModel).queryOrder(orderNum, "");
        } else if (event.getStatus() == -2) {
            ((GiftCardViewModel) mViewModel).CancelOrder(orderNum);
        }
    }

    private void startWeChatPay(MemberVipPayBean payBean) {
        // Registers the app id with the SDK, then builds a PayReq from the partner, prepay, nonce,
        // timestamp and sign fields of the order reply. packageValue is the fixed "Sign=WXPay"
        // value.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payBean.getPartnerid();
        request.prepayId = payBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = payBean.getNoncestr();
        request.timeStamp = payBean.getTimestamp();
        request.sign = payBean.getPaySign();
        api.sendReq(request);
    }

    @Override
    public void loadFailure(int code, String reason) {
        // loadingDialog is created in onCreate, so every failure dismisses it and shows the
        // reason, including a failed initial quote.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            ToastUtil.showShortToast(reason);
        }
        // Only a failed quote switches to the error view. A failed order leaves the filled-in page
        // in place.
        if (code == 104) {
            statusManager.showError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so EventBus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {
        // Retrying from the error view requests the quote again.
        loadNowBuy();
    }
}
