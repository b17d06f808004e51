/*
 * Shows the order confirmation for buying bookmarks. It loads the order data for the bookmark id
 * in the Intent, lets the user pick a coupon, and splits the price into a coin deduction and a
 * cash amount. Submitting opens a plain confirm popup when no coins are deducted and a
 * payment-password popup otherwise; both then ask the view model to submit the order. Results
 * arrive through loadSuccess and loadFailure, keyed by request code. When the submit result calls
 * for WeChat Pay, a request goes out through the WeChat SDK, and the order number is kept so that
 * a later StatusEvent can query or cancel that order.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkDetailBean;
import com.gardario.haofangfa.bean.BookMarkSureOrderBean;
import com.gardario.haofangfa.bean.MemberVipPayBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.popupwindow.CouponSelectPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//书签订单确认界面
public class BookMarkOrderSureActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {


    private LinearLayout rootView;
    private TextView orderNumText;
    private TextView orderMoneyText;
    private AutofitTextView couponText;
    private TextView myCoinText;
    private TextView bottomOrderNumText;
    private TextView submitButton;
    private String bookMarkId;
    private TextView coinText;
    private TextView realCoinText;
    private TextView realMoneyText;
    /**
     * Price inputs are filled from the order data. coinDeduction and moneyToPay are derived from
     * them by refreshPriceDisplay, and the submit popups read them again.
     */
    private double activityPrice;
    private double coins;
    private double couponCost;
    private double coinDeduction;
    private double moneyToPay;
    private OrderPayPopup payConfirmPopup;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Passed to the success page: 0 when the submit result needs no WeChat payment, -1 when
     * success follows an order query.
     */
    private int payResultType = 0;
    /**
     * Stays null when the server returns no coupons, and that keeps the coupon picker from
     * opening.
     */
    private List<BookMarkSureOrderBean.CouponsListBean> couponsList;
    /**
     * Handed to CouponSelectPopup as the current choice. It starts at 0 to match the first coupon,
     * which loadSuccess pre-selects.
     */
    private int selectedCouponIndex = 0;
    /**
     * An empty string means no coupon. This value is sent with every submit.
     */
    private String couponId = "";
    /**
     * Set only after a WeChat payment request is sent. weChatPayListener acts only when it is
     * non-null.
     */
    private String orderNum;

    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_order_sure);
        // Registration here pairs with unregistration in onDestroy, so weChatPayListener receives
        // StatusEvent only while this screen exists.
        EventBus.getDefault().register(this);
        pageName = "确认订单";
        initHeader();
        setHeadTitle("确认订单");
        bindViews();
        // The status layout wraps rootView, so bindViews must run first. It must also exist before
        // loadOrderData, which calls showLoading on it.
        initStatusLayout();
        loadOrderData();

        ((BookMarkViewModel) mViewModel).setUiListener(this);
    }

    private void loadOrderData() {
        statusLayoutManager.showLoading();
        // Kept in a field because the submit and retry handlers reuse the same id.
        bookMarkId = getIntent().getStringExtra("id");
        ((BookMarkViewModel) mViewModel).getBookMarkSureOrder(bookMarkId);
    }


    private void bindViews() {
        rootView = findViewById(R.id.root_view);
        orderNumText = findViewById(R.id.tv_book_markk_order_num);
        orderMoneyText = findViewById(R.id.tv_book_markk_order_money);
        couponText = findViewById(R.id.atv_book_book_order_coupon);
        myCoinText = findViewById(R.id.tv_book_markk_order_my_coin);
        bottomOrderNumText = findViewById(R.id.tv_book_mark_order_num_bottom);
        coinText = findViewById(R.id.tv_book_markk_order_coin);
        realCoinText = findViewById(R.id.tv_book_markk_order_real_coin);
        realMoneyText = findViewById(R.id.tv_book_markk_order_real_money);
        submitButton = findViewById(R.id.tv_book_mark_order_submit);


        couponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until loadSuccess has stored a non-empty coupon list.
                if (couponsList!=null&&couponsList.size()>0){
                    new CouponSelectPopup(BookMarkOrderSureActivity.this, couponsList, selectedCouponIndex, new CouponSelectPopup.CouponCallback() {
                        @Override
                        public void onCouponSelected(String couponsList, int index) {
                            // The chosen coupon arrives as a JSON string. A null parse result
                            // counts as "no coupon" and resets cost and id to 0 and empty.
                            BookMarkSureOrderBean.CouponsListBean couponsListBean = new Gson().fromJson(couponsList, BookMarkSureOrderBean.CouponsListBean.class);
                            selectedCouponIndex = index;

                            if (couponsListBean != null) {
                                couponCost = couponsListBean.getCost();
                                couponId = "" + couponsListBean.getId();
                                couponText.setText(couponsListBean.getTitle());
                            } else {
                                couponText.setText("不使用优惠券");
                                couponCost = 0;
                                couponId = "";
                            }
                            // Recomputes the deduction and cash amounts so the submit popups pick
                            // up the new coupon.
                            refreshPriceDisplay();
                        }
                    }).showBottom(R.layout.activity_order);
                }

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no coin deduction the order is paid wholly in cash, so only a confirm popup
                // is needed. Any coin use goes through the password popup instead. Both popups get
                // the same amounts as strings and end in the same submit call with couponId.
                if (coinDeduction <= 0) {
                    payConfirmPopup = new OrderPayPopup(BookMarkOrderSureActivity.this
                            , "购买书签"
                            , activityPrice + ""
                            , "0"
                            , moneyToPay + ""
                            , couponCost + ""
                            , 3
                            , new OrderPayPopup.OrderSubmitListener() {
                        @Override
                        public void onSubmit() {
                            showLoadingDialog(BookMarkOrderSureActivity.this);
                            ((BookMarkViewModel) mViewModel).getBookMarkSubmitOrder(bookMarkId
                                    , couponId);
                        }

                    });
                    payConfirmPopup.showBottom(R.layout.activity_talk_member_open_order);
                } else {
                    new PayPasswordPopup(BookMarkOrderSureActivity.this, "购买书签"
                            , activityPrice + ""
                            , coinDeduction + ""
                            , moneyToPay + ""
                            , couponCost + ""
                            , 3
                            , new PayPasswordPopup.OnPasswordVerifiedListener() {
                        @Override
                        public void onPasswordVerified() {
                            showLoadingDialog(BookMarkOrderSureActivity.this);
                            ((BookMarkViewModel) mViewModel).getBookMarkSubmitOrder(bookMarkId
                                    , "" + couponId);
                        }
                    }).showBottom(R.layout.activity_talk_member_open_order);
                }
            }
        });
    }

    private void initStatusLayout() {
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
    }


    public BookMarkViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }

    @Override
    public void loadSuccess(int reqCode, Object result) {
        statusLayoutManager.showSuccessLayout();
        // Every success first switches to the content layout. Code 180 carries the order data:
        // price, coin balance, bookmark count and coupons. A non-zero errCode leaves every field
        // as it was.
        if (reqCode == 180) {
            if (result instanceof BookMarkSureOrderBean) {
                BookMarkSureOrderBean orderBean = (BookMarkSureOrderBean) result;
                if (orderBean.getErrCode() == 0) {
                    activityPrice = orderBean.getBookmark().getActivityPrice();
                    coins = orderBean.getCoins();
                    orderNumText.setText(orderBean.getBookmark().getNum() + "书签");
                    // The first coupon is pre-selected. With no coupons, couponCost stays 0 and
                    // couponId stays empty.
                    if (orderBean.getCouponsList() != null && orderBean.getCouponsList().size() > 0) {
                        couponText.setText(orderBean.getCouponsList().get(0).getTitle());
                        couponCost = orderBean.getCouponsList().get(0).getCost();
                        couponId = "" + orderBean.getCouponsList().get(0).getId();
                        couponsList = orderBean.getCouponsList();
                    } else {
                        couponText.setText("暂无可用优惠券");
                    }

                    refreshPriceDisplay();
                }
            }
        } else if (reqCode == 181) {
            if (result instanceof MemberVipPayBean) {
                MemberVipPayBean payBean = (MemberVipPayBean) result;
                dismissLoadingDialog();
                if (payBean.getErrCode() == 0) {
                    // A value of -1 sends a WeChat payment request and keeps the order number for
                    // the later query or cancel. Any other value goes straight to the success page
                    // with payResultType 0, notifies EventBus subscribers with a
                    // BookMarkDetailBean, and closes this screen.
                    if (payBean.getWeChat() == -1) {
                        startWeChatPay(payBean);
                        orderNum = payBean.getOrderNum();
                    } else {
                        payResultType = 0;
                        ActivityNavigator.startTalkMemberClassBuyKeyPackageSuccess(BookMarkOrderSureActivity.this
                                , payBean.getPrice() + ""
                                , "恭喜您成功购买"+payBean.getBookmark()+"书签"
                                , payBean.getScoreNum()
                                , payResultType);
                        EventBus.getDefault().post(new BookMarkDetailBean());
                        finish();
                    }
                }
            }
        } else if (reqCode == 45) {
            // Code 45 carries the order query result. It leads to the same success page and
            // notification, but with payResultType -1.
            if (result instanceof QueryOrderBean) {
                QueryOrderBean queryOrderBean = (QueryOrderBean) result;
                payResultType = -1;
                ActivityNavigator.startTalkMemberClassBuyKeyPackageSuccess(BookMarkOrderSureActivity.this
                        , queryOrderBean.getPrice() + ""
                        , "恭喜您成功购买"+queryOrderBean.getBookmark()+"书签"
                        , queryOrderBean.getScoreNum()
                        , payResultType);
                EventBus.getDefault().post(new BookMarkDetailBean());
                finish();
            }
        }
    }

    /**
     * Splits activityPrice into coinDeduction and moneyToPay using the coin balance and
     * couponCost, then rewrites all price labels. Without a coupon, coins cover as much as they
     * can: price 10 with coins 4 gives deduction 4 and cash 6, and coins 12 gives deduction 10 and
     * cash 0.
     */
    private void refreshPriceDisplay() {
        if (couponCost == 0) {
            if (coins >= activityPrice) {
                this.coinDeduction = this.activityPrice;
                this.moneyToPay = 0;
            } else {
                this.coinDeduction = this.coins;
                this.moneyToPay = this.activityPrice - this.coins;
            }
        } else {
            // With a coupon and enough coins, coins cover the price less the coupon. For example,
            // price 10, coupon 3 and coins 12 give deduction 7 and cash 0.
            if (coins >= activityPrice) {
                this.coinDeduction = this.activityPrice - this.couponCost;
                this.moneyToPay = 0;
            } else {
                this.coinDeduction = this.coins;
                this.moneyToPay = this.activityPrice-this.coins - this.couponCost;
                // When coins and coupon together exceed the price, cash is clamped to 0 and the
                // deduction becomes price minus coupon. Price 10, coins 8 and coupon 3 give 10-8-3
                // = -1, so cash 0 and deduction 7. With coins 4 the result stays at deduction 4
                // and cash 3.
                if (moneyToPay <= 0) {
                    moneyToPay = 0;
                    this.coinDeduction = this.activityPrice - this.couponCost;
                }
            }
        }


        // All amounts are formatted through DecimalUtils. The bottom bar and the real-money label
        // show the same cash figure.
        orderMoneyText.setText("¥ " + DecimalUtils.formatDecimal(activityPrice));
        myCoinText.setText(DecimalUtils.formatDecimal(this.coins) + "铜钱");
        bottomOrderNumText.setText("¥ " + DecimalUtils.formatDecimal(this.moneyToPay));
        realMoneyText.setText("¥ " + DecimalUtils.formatDecimal(this.moneyToPay));
        coinText.setText("¥ " + DecimalUtils.formatDecimal(this.activityPrice));
        realCoinText.setText("-¥ " + DecimalUtils.formatDecimal(this.coinDeduction));
    }

    /**
     * Runs on the main thread and first closes the confirm popup if one was created. Status 0 or
     * -1 queries the order and -2 cancels it. Both need orderNum, which exists only after this
     * screen has started a WeChat payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent statusEvent) {
        if (payConfirmPopup != null) {
            payConfirmPopup.dismiss();
        }
        if (statusEvent.getStatus() == 0 || statusEvent.getStatus() == -1) {
            if (orderNum != null) {
                ((BookMarkViewModel) mViewModel).queryOrder(orderNum, "");
            }
        } else if (statusEvent.getStatus() == -2) {
            if (orderNum != null) {
                ((BookMarkViewModel) mViewModel).CancelOrder(orderNum);
            }
        }
    }

    /**
     * Builds the payment request from the signed fields in payBean. packageValue is the fixed
     * "Sign=WXPay" that the WeChat SDK uses for app payments.
     */
    private void startWeChatPay(MemberVipPayBean payBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = payBean.getPartnerid();
        payReq.prepayId = payBean.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = payBean.getNoncestr();
        payReq.timeStamp = payBean.getTimestamp();
        payReq.sign = payBean.getPaySign();
        api.sendReq(payReq);
    }

    @Override
    public void loadFailure(int reqCode, String errorInfo) {
        // A failure with code 181 only shows a toast and closes the loading dialog, so the
        // filled-in page stays usable. Any other failure also switches to the error layout, whose
        // retry reloads the order data.
        if (reqCode == 181) {
            ToastUtil.showShortToast(errorInfo);
            dismissLoadingDialog();
        } else {
            ToastUtil.showShortToast(errorInfo);
            dismissLoadingDialog();
            statusLayoutManager.showError();
        }
    }

    /**
     * All three status-layout callbacks reload the order data for the same bookMarkId.
     */
    @Override
    public void onEmptyChildClick(View view) {
        ((BookMarkViewModel) mViewModel).getBookMarkSureOrder(bookMarkId);
    }

    @Override
    public void onErrorChildClick(View view) {
        ((BookMarkViewModel) mViewModel).getBookMarkSureOrder(bookMarkId);
    }

    @Override
    public void onCustomerChildClick(View view) {
        ((BookMarkViewModel) mViewModel).getBookMarkSureOrder(bookMarkId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
