/*
 * Confirmation and payment step for one course-key package, whose id arrives as the "id" intent
 * extra. It loads the package's price and the user's copper-coin balance, then on the exchange tap
 * splits the price between coins and money and opens the matching payment popup. Submitting
 * requests an order. If the reply asks for WeChat payment, the order number is kept and the SDK is
 * called. The SDK's result later arrives as a StatusEvent that triggers an order query or a
 * cancellation. On a paid order the page opens the success screen, posts a
 * ChapterNowBuyKeyPackageBean so the package list page reloads, and finishes.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterNowBuyKeyPackageBean;
import com.gardario.haofangfa.bean.MemberVipPayBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程钥匙包订单确认
 */
public class TalkMemberClassBuyKeyPackageOrderSureActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private LinearLayout rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView specsView;
    private TextView numView;
    private TextView totalNumView;
    private TextView bottomNumView;

    private TextView exchangeView;
    /**
     * Handed to the success page: 0 when the order reply completes the purchase, -1 when it
     * finishes through a WeChat order query.
     */
    private int payType = 0;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Kept after loading so the retry handlers and order submission reuse the same id.
     */
    private String keyPackageId;

    /**
     * Activity price of the package in coins, set only when the code-157 response succeeds; it
     * stays 0 until then.
     */
    private int price;
    /**
     * Set only from a WeChat-pay order reply; the StatusEvent handler needs it to query or cancel
     * that order.
     */
    private String orderNum;
    /**
     * Assigned only in the zero-balance branch, so the StatusEvent handler can dismiss only this
     * popup.
     */
    private OrderPayPopup payPopup;
    /**
     * Coin balance from the same response as price; it decides which payment popup opens.
     */
    private double coins;

    @Override
    public IViewModel getViewModel() {
        return getTalkViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_buy_class_key_package_order_sure);
        //注册EventBus.
        EventBus.getDefault().register(this);
        this.pageName = "订单结算";
        initHeader();
        setHeadTitle("订单结算");
        initViews();
        initStatusLayout();
        // The status manager must exist first, since loadOrder calls showLoading on it.
        loadOrder();

        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册.
        EventBus.getDefault().unregister(this);
    }


    private void loadOrder() {
        statusLayoutManager.showLoading();

        // The id extra is read here, before the request; a missing extra passes null into the
        // request.
        keyPackageId = getIntent().getStringExtra("id");
        ((TalkMemberViewModel) mViewModel).getNowBuyKeyPackage(keyPackageId);
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        iconView = (ImageView) findViewById(R.id.iv_key_package_order_sure_icon);
        titleView = (TextView) findViewById(R.id.tv_ikey_package_order_sure_title);
        specsView = (TextView) findViewById(R.id.tv_key_package_order_sure_specs);
        numView = (TextView) findViewById(R.id.tv_key_package_order_sure_num);
        totalNumView = (TextView) findViewById(R.id.tv_key_package_order_sure_total_num);
        bottomNumView = (TextView) findViewById(R.id.tv_key_package_order_sure_num_bottom);
        exchangeView = (TextView) findViewById(R.id.tv_key_package_order_sure_exchange);

        exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Double aDouble = coins;
                double number;
                double reaMoney;
                // Coins cover as much of the price as they can. For price 30 and coins 12.5,
                // number is 12.5 and reaMoney 17.5; for coins 50, number is 30 and reaMoney 0.
                if (price > aDouble) {
                    /**
                     * 铜板使用
                     */
                    number = aDouble;
                    reaMoney = price - aDouble;
                } else {
                    number = price;
                    reaMoney = 0d;
                }
                LogUtils.logDebug("keyPackage aDouble = " + aDouble);
                // With no coins the plain order popup opens with zero coin use; otherwise the
                // password popup shows the coin/money split. Both submit the same order request.
                if (aDouble <= 0d) {
                    payPopup = new OrderPayPopup(TalkMemberClassBuyKeyPackageOrderSureActivity.this, "购买钥匙包", price + "", 0 + "", price + "", 0 + "", 3, new OrderPayPopup.OrderSubmitListener() {
                        @Override
                        public void onSubmit() {
                            showLoadingDialog(TalkMemberClassBuyKeyPackageOrderSureActivity.this);
                            ((TalkMemberViewModel) mViewModel).getNowBuyKeyPackageOrder(keyPackageId);
                        }
                    });
                    payPopup.showBottom(R.layout.activity_talk_member_open_order);
                } else {
                    new PayPasswordPopup(
                            TalkMemberClassBuyKeyPackageOrderSureActivity.this, "购买钥匙包", price + "", number + "", reaMoney + "", "",
                            3, new PayPasswordPopup.OnPasswordVerifiedListener() {
                        @Override
                        public void onPasswordVerified() {
                            showLoadingDialog(TalkMemberClassBuyKeyPackageOrderSureActivity.this);
                            ((TalkMemberViewModel) mViewModel).getNowBuyKeyPackageOrder(keyPackageId);
                        }
                    }).showBottom(R.layout.activity_talk_member_open_order);
                }
            }
        });
    }

    private void initStatusLayout() {
        // This page is both reload and status-click listener, so retries reach the on*ChildClick
        // methods.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
    }


    /**
     * get viewModel
     *
     * @return TalkMemberViewModel
     */
    public TalkMemberViewModel getTalkViewModel() {

        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        statusLayoutManager.showSuccessLayout();
        // Code 157 carries the package and balance. Text is updated on screen and the price and
        // coins used by the exchange tap are stored.
        if (requestCode == 157) {
            if (data instanceof ChapterNowBuyKeyPackageBean) {
                ChapterNowBuyKeyPackageBean bean = (ChapterNowBuyKeyPackageBean) data;
                if (bean.getErrCode() == 0) {
                    titleView.setText(bean.getChapterCardProducts().getNum() + "课程钥匙");
                    specsView.setText("数量*1");
                    numView.setText(bean.getChapterCardProducts().getActivityPrice() + "铜钱");
                    bottomNumView.setText(bean.getChapterCardProducts().getActivityPrice() + "铜钱");
                    totalNumView.setText(bean.getCoins() + "铜钱");
                    price = bean.getChapterCardProducts().getActivityPrice();
                    coins = bean.getCoins();
                }
            }
        } else if (requestCode == 160) {
            // Code 160 is the order reply. The loading dialog from submission is closed before the
            // error code is checked.
            if (data instanceof MemberVipPayBean) {
                MemberVipPayBean payBean = (MemberVipPayBean) data;
                dismissLoadingDialog();
                if (payBean.getErrCode() == 0) {
                    // -1 means payment goes through WeChat. Otherwise the reply already describes
                    // the completed purchase and goes straight to the success page.
                    if (payBean.getWeChat() == -1) {
                        //走微信支付
                        callWeChatPay(payBean);
                        // Stored for the StatusEvent handler, which queries or cancels the order
                        // with this number.
                        orderNum = payBean.getOrderNum();
                    } else {
                        payType = 0;
                        //跳转购买成功页面
                        ActivityNavigator.startTalkMemberClassBuyKeyPackageSuccess(TalkMemberClassBuyKeyPackageOrderSureActivity.this, payBean.getTotalPrice() + "", "恭喜您成功购买" + payBean.getCardNum() + "把课程钥匙", payBean.getScoreNum(), payType);
                        // The empty event makes the package list page reload its key count; this
                        // page then closes.
                        EventBus.getDefault().post(new ChapterNowBuyKeyPackageBean());
                        finish();
                    }
                }
            }
        } else if (requestCode == 45) {
            // Code 45 is the order query issued by weChatPayListener; any QueryOrderBean reply is
            // treated as a completed purchase here.
            if (data instanceof QueryOrderBean) {
                QueryOrderBean bean = (QueryOrderBean) data;
                payType = -1;
                //跳转购买成功页面
                ActivityNavigator.startTalkMemberClassBuyKeyPackageSuccess(TalkMemberClassBuyKeyPackageOrderSureActivity.this, bean.getTotalPrice() + "", "恭喜您成功购买" + bean.getCardNum() + "把课程钥匙", bean.getScoreNum(), payType);
                EventBus.getDefault().post(new ChapterNowBuyKeyPackageBean());
                finish();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent status) {
        // Closes the order popup, if one was created, once a payment result arrives.
        if (payPopup != null) {
            payPopup.dismiss();
        }
        // Statuses 0 and -1 both lead to an order query, -2 cancels the order, and any other
        // status does nothing.
        if (status.getStatus() == 0 || status.getStatus() == -1) {
            ((TalkMemberViewModel) mViewModel).queryOrder(orderNum, "");
        } else if (status.getStatus() == -2) {
            //取消订单
            ((TalkMemberViewModel) mViewModel).CancelOrder(orderNum);
        }
    }

    /**
     * 申请微信支付
     *
     * @param bean
     */
    private void callWeChatPay(MemberVipPayBean bean) {
        String appId = "YOUR_WECHAT_APP_ID";
        // Registers the app id with the SDK before the request is built with the same id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);// 将该app注册到微信
        // Every field except the fixed package value is copied from the order reply.
        PayReq request = new PayReq();
        request.appId = appId;
        // 商家的商户号
        request.partnerId = bean.getPartnerid();
        // 预支付码
        request.prepayId = bean.getPrepayid();
        // 暂填写固定值Sign=WXPay
        request.packageValue = "Sign=WXPay";
        // 随机数
        request.nonceStr = bean.getNoncestr();
        // 时间戳
        request.timeStamp = bean.getTimestamp();
        // 签名
        request.sign = bean.getPaySign();
        // The outcome does not return here; it comes back later as the StatusEvent handled in
        // weChatPayListener.
        api.sendReq(request);
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Every failure, order submission included, closes the loading dialog and replaces the
        // content with the error layout.
        ToastUtil.showShortToast(msg);
        dismissLoadingDialog();
        statusLayoutManager.showError();
    }


    /**
     * The empty, error and custom status views all reload the package with the stored id.
     */
    @Override
    public void onEmptyChildClick(View view) {
        ((TalkMemberViewModel) mViewModel).getNowBuyKeyPackage(keyPackageId);
    }

    @Override
    public void onErrorChildClick(View view) {
        ((TalkMemberViewModel) mViewModel).getNowBuyKeyPackage(keyPackageId);
    }

    @Override
    public void onCustomerChildClick(View view) {
        ((TalkMemberViewModel) mViewModel).getNowBuyKeyPackage(keyPackageId);
    }
}
