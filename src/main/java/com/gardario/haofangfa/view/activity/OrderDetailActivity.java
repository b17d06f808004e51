/*
 * Shows one order's detail and drives its cancel, pay and comment actions, using the order code
 * passed in the launching intent. The view model reports each result to loadSuccess with a type
 * code. That method fills the goods list and price rows, closes the screen after a successful
 * cancel, sends a WeChat SDK payment request, or opens the pay-success screen after an order
 * query. The payment outcome returns as a StatusEvent over EventBus, and its handler asks the view
 * model to query the order, so the flow runs pay, then the SDK, then the event, then the query.
 * One loading dialog is shared by the cancel and pay actions.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.OrderDetailBean;
import com.gardario.haofangfa.bean.PayBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.PayloadEvent;
import com.gardario.haofangfa.event.SizeEvent;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyOrderListViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity<MyOrderListViewModel> implements LoadStateListener, StatusLayoutListener {
    private RecyclerView recy;
    /**
     * These views are filled from the type 271 result; tvOrder also supplies the text that tvCopy
     * copies.
     */
    private TextView tvOrder,tvCopy,tvStatue,tvTime,tvOrderPrice,tvActivity,tvCoupon,tvDiscussPrice,tvKey,tvCoin,tvPay,tvGoodGift,tvCannelOrder,tvPayOrder;
    private LinearLayout llGoodGift,llNoPay;

    /**
     * The adapter is built over this same list object, so rows change by adding to it and
     * notifying, never by replacing it.
     */
    private List<OrderDetailBean.DataBean.GoodsOrderRelationListBean> orderList;
    private CommonAdapter<OrderDetailBean.DataBean.GoodsOrderRelationListBean> orderListAdapter;
    /**
     * Read from the "orderCode" intent extra (null if the extra is absent); it keys the detail,
     * cancel, pay and query requests and both comment screens.
     */
    private String orderCode;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initHeader();
        setHeadTitle("订单详情");
        orderCode = getIntent().getStringExtra("orderCode");
        // Matched by the unregister in onDestroy; without this registration weChatPayListener
        // never receives the payment StatusEvent.
        EventBus.getDefault().register(this);
        loadingDialog = LoadingDialog.create(this);
        initViews();

    }

    private void initViews() {
        recy = findViewById(R.id.recy);
        tvOrder = findViewById(R.id.tv_order);
        tvCopy = findViewById(R.id.tv_copy);
        tvStatue = findViewById(R.id.tv_statue);
        tvTime = findViewById(R.id.tv_time);
        tvOrderPrice = findViewById(R.id.tv_order_price);
        tvActivity = findViewById(R.id.tv_activity);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvDiscussPrice = findViewById(R.id.tv_discuss_price);
        tvKey = findViewById(R.id.tv_key);
        tvCoin = findViewById(R.id.tv_coin);
        tvPay = findViewById(R.id.tv_pay);
        llGoodGift = findViewById(R.id.ll_good_gift);
        tvGoodGift = findViewById(R.id.tv_good_gift);
        llNoPay = findViewById(R.id.ll_no_pay);
        tvCannelOrder = findViewById(R.id.tv_cannel_order);
        tvPayOrder = findViewById(R.id.tv_pay_order);
        // Set before the first request so that its result reaches loadSuccess or loadFailure on
        // this activity.
        mViewModel.setUiListener(this);
        loadOrderDetail();
        orderList = new ArrayList<>();
        recy.setLayoutManager(new LinearLayoutManager(this));
        // Each row takes image and title from the first non-null of the course, chapter or VIP
        // card entity; if all three are null, image and title are left untouched.
        orderListAdapter = new CommonAdapter<OrderDetailBean.DataBean.GoodsOrderRelationListBean>(OrderDetailActivity.this, R.layout.order_list_item_item,
                orderList) {

            @Override
            protected void convert(ViewHolder holder, final OrderDetailBean.DataBean.GoodsOrderRelationListBean info, int position) {
                if (info.getCourseInfoEntity() != null) {
                    ImageUtils.loadClassImage(OrderDetailActivity.this, info.getCourseInfoEntity().getCourseimgurl(), (ImageView) holder.getView(R.id.riv_icon));
                    holder.setText(R.id.tv_title, info.getCourseInfoEntity().getCoursename());
                } else if (info.getCourseChapterEntity() != null) {
                    ImageUtils.loadClassImage(OrderDetailActivity.this, info.getCourseChapterEntity().getImgpath(), (ImageView) holder.getView(R.id.riv_icon));
                    holder.setText(R.id.tv_title, info.getCourseChapterEntity().getChaptername());
                } else if (info.getVipCardEntity() != null) {
                    ImageUtils.loadClassImage(OrderDetailActivity.this, info.getVipCardEntity().getCardimg(), (ImageView) holder.getView(R.id.riv_icon));
                    holder.setText(R.id.tv_title, info.getVipCardEntity().getCardname());
                }
                // The per-row price is hidden; the price totals appear in the rows below the list
                // instead.
                holder.getView(R.id.tv_price).setVisibility(View.GONE);
                holder.setText(R.id.tv_type,info.getOrderSource());
            }
        };
        recy.setAdapter(orderListAdapter);

        // The label doubles as state: loadSuccess sets it to "查看评论" only for orders whose status
        // is neither 1 nor 7 and whose comment status is not 1, and then the click opens the
        // see-comment screen; with any other label it calls startOrderComment.
        tvGoodGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvGoodGift.getText().equals("查看评论")){
                    ActivityNavigator.startOrderSeeComment(OrderDetailActivity.this,orderCode);
                }else{
                    ActivityNavigator.startOrderComment(OrderDetailActivity.this,orderCode);
                }
            }
        });
        tvCannelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not cancelable, so the user cannot dismiss it while the request runs. For a
                // cancel, it is dismissed when type 47 returns errCode 0 or the request fails.
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage("正在取消...");
                loadingDialog.show();
                mViewModel.CancelOrderClick(orderCode);
            }
        });
        tvPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same non-cancelable dialog as for cancel; it is dismissed when the type 43
                // result arrives, whatever its errCode, or when the request fails.
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage("正在支付...");
                loadingDialog.show();
                mViewModel.pay(orderCode);
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the displayed order code, which is set by the type 271 result; before
                // that it copies whatever text the layout holds.
                KeyboardUtils2.copyToClipboard(OrderDetailActivity.this,tvOrder.getText().toString());
                ToastUtil.showShortToast("复制成功");
            }
        });

    }

    /**
     * Requests the detail for orderCode; the view model answers with type 271 in loadSuccess or
     * with loadFailure.
     */
    private void loadOrderDetail() {
        mViewModel.getOrderDetail(orderCode);
    }

    @Override
    public void loadSuccess(int type, Object t) {
        // 271: order detail, 47: cancel result, 43: payment order, 45: order query result
        if (type == 271) {
            if (t instanceof OrderDetailBean) {
                OrderDetailBean orderDetailBean = (OrderDetailBean) t;
                List<OrderDetailBean.DataBean.GoodsOrderRelationListBean> goodsOrderRelationList = orderDetailBean.getData().getGoodsOrderRelationList();
                // The list is not cleared first, so each type 271 result appends its rows.
                orderList.addAll(goodsOrderRelationList);
                orderListAdapter.notifyDataSetChanged();
                // Each total starts at zero and adds one value per goods item; each value is
                // turned to text with + "" and parsed by DecimalUtils.
                BigDecimal couponDecimal = new BigDecimal("0.0");
                BigDecimal activityDecimal = new BigDecimal("0.0");
                BigDecimal priceDecimal=new BigDecimal("0.0");
                for (OrderDetailBean.DataBean.GoodsOrderRelationListBean relationListBean:goodsOrderRelationList){
                    couponDecimal= DecimalUtils.add(couponDecimal, DecimalUtils.parseDecimal(relationListBean.getCouponscash()  + ""));
                    activityDecimal=DecimalUtils.add(activityDecimal, DecimalUtils.parseDecimal(relationListBean.getActivitycash()  + ""));
                    priceDecimal=DecimalUtils.add(priceDecimal, DecimalUtils.parseDecimal(relationListBean.getGoodsprice()  + ""));
                }
                // Coupon and activity totals are rounded half-up to one decimal, e.g. 1.25 + 2.00
                // = 3.25 shows as 3.3; the goods price total is shown without rounding.
                BigDecimal sale = couponDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                BigDecimal sale2 = activityDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                BigDecimal cionValue = DecimalUtils.parseDecimal(String.format("%s", orderDetailBean.getData().getSpendcoin()));
                tvOrder.setText(orderDetailBean.getData().getOrdercode());
                tvStatue.setText(orderDetailBean.getData().getOrderStatusRemark());
                tvTime.setText(orderDetailBean.getData().getOrdertime());
                tvOrderPrice.setText(String.format("-¥%s",priceDecimal.toString()) );
                tvActivity.setText(String.format("-¥%s", sale2.toString()));
                tvCoupon.setText(String.format("-¥%s", sale.toString()));
                tvDiscussPrice.setText(String.format("-¥%s", orderDetailBean.getData().getCutCoursePrice()));
                // The chapter card count is shown as a quantity with the 把 suffix, not as money.
                tvKey.setText(String.format("-%s", orderDetailBean.getData().getChapterCard()) + "把");
                tvCoin.setText("-¥" + cionValue.toString());
                tvPay.setText(String.format("-¥%s", orderDetailBean.getData().getOrderamount()));
                // Status 1 shows the cancel/pay bar and hides the comment bar. Status 7 shows the
                // comment bar with its layout label. Any other status hides the pay bar, and shows
                // the comment bar only when the comment status is not 1.
                if (orderDetailBean.getData().getRecommendOrderStatus() == 1) {
                    llGoodGift.setVisibility(View.GONE);
                    llNoPay.setVisibility(View.VISIBLE);
                } else if (orderDetailBean.getData().getRecommendOrderStatus()==7){
                    llGoodGift.setVisibility(View.VISIBLE);
                    llNoPay.setVisibility(View.GONE);
                }else{
                    llNoPay.setVisibility(View.GONE);
                    if (orderDetailBean.getData().getRecommendCommentStatus()==1){
                        llGoodGift.setVisibility(View.GONE);
                    }else{
                        llGoodGift.setVisibility(View.VISIBLE);
                        tvGoodGift.setText("查看评论");
                    }
                }
            }
        } else if(type == 47){
            SimpleBean simpleBean = (SimpleBean) t;
            if (simpleBean.getErrCode() == 0) {
                loadingDialog.dismiss();
                ToastUtil.showShortToast("已取消");
                // The PayloadEvent carries this order code and is posted before finish, while the
                // activity is still registered.
                EventBus.getDefault().post(new PayloadEvent(0,orderCode));
                finish();
            }
        } else if (type == 43) {
            PayBean payBean = (PayBean) t;
            // Dismissed before errCode is checked, so the dialog closes on both outcomes; on
            // success the SDK request is sent, otherwise the server message is toasted.
            loadingDialog.dismiss();
            if (payBean.getErrCode() == 0) {
                startWeChatPay(payBean);
            } else {
                ToastUtil.showShortToast(payBean.getMsg());
            }
        } else if (type == 45) {
            QueryOrderBean bean = (QueryOrderBean) t;
            if (bean.getErrCode() == 0) {
                // Gold and both copper cash values are summed into one total, which is used both
                // as the total price and as the coins price.
                BigDecimal goldDecimal = DecimalUtils.parseDecimal(bean.getGold() + "");
                BigDecimal newcoppercashDecimal = DecimalUtils.parseDecimal(bean.getOldcoppercash() + "");
                BigDecimal oldcoppercashDecimal = DecimalUtils.parseDecimal(bean.getNewcoppercash() + "");

                BigDecimal totalDecimal = DecimalUtils.add(goldDecimal, DecimalUtils.add(oldcoppercashDecimal,newcoppercashDecimal));
                ToSuccessAcBean toSuccessAcBean = new ToSuccessAcBean();
                toSuccessAcBean.setTotalPrice("¥" + totalDecimal.toString());
                toSuccessAcBean.setCouponPrice("-¥" + bean.getCouponsCost() + "");
                toSuccessAcBean.setCoinsPrice("-¥" + totalDecimal.toString());
                // The real price is the order price passed through DecimalUtils.divideByHundred,
                // then parsed and printed.
                toSuccessAcBean.setRealPrice(DecimalUtils.parseDecimal(DecimalUtils.divideByHundred(bean.getPrice()+"")).toString());
                // SizeEvent(1) is posted before the pay-success screen opens; the screen receives
                // the bean serialized as JSON by Gson.
                EventBus.getDefault().post(new SizeEvent(1));
                ActivityNavigator.startPaySuccessNew(this, new Gson().toJson(toSuccessAcBean),0);
            } else {
                // A non-zero errCode shows a non-cancelable, single-button dialog saying the order
                // is unfinished; the button is given a null action.
                SingleChoiceDialog.Builder customBuilder = new SingleChoiceDialog.Builder(this);
                customBuilder.setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton(getResources().getString(R.string.dialog_ok), null)
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .create().show();
            }
        }
    }

    /**
     * Builds a PayReq from the prepay fields in the PayBean and hands it to the SDK with sendReq.
     * The same app id string is used for the API, its registration and the request, and the
     * package value is the fixed "Sign=WXPay".
     */
    private void startWeChatPay(PayBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getPaySign();
        api.sendReq(request);
    }
    /**
     * Runs on the main thread because it may show a dialog. Status 0 or -1 triggers queryOrder,
     * whose reply arrives as type 45; any other status shows the same unfinished-order dialog as a
     * failed query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent event) {
        if (event.getStatus() == 0 || event.getStatus() == -1) {
            mViewModel.queryOrder(orderCode,"");
        } else {
            SingleChoiceDialog.Builder customBuilder = new SingleChoiceDialog.Builder(this);
            customBuilder.setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), null)
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .create().show();
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        // Dismisses the shared loading dialog for any failed request, including the initial detail
        // load, when the dialog was never shown.
        loadingDialog.dismiss();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The status-layout callbacks are required by StatusLayoutListener and do nothing on this
     * screen.
     */
    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View v) {

    }
}
