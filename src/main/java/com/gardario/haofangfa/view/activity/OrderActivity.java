/*
 * Runs the order confirmation screen: it reads a cart JSON and a total price from the launching
 * intent, asks OrderViewModel to preview the order, and prices the order from the returned
 * activity discount, coupon and coin balance. Submitting sends the cart ids, the chosen coupon and
 * activity, and the coin or friend-pay choice. The submit result leads to the friend-pay screen,
 * to WeChat pay, or straight to the success screen. A WeChat pay result arrives as an EventBus
 * StatusEvent, which triggers an order query; that query's result picks the success screen or an
 * unfinished-order dialog. The submitting flag blocks a second submit until one of these paths
 * resets it.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CartAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.OrderViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确定订单页
 */

public class OrderActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;//显示商品的recyclerview
    private LinearLayout rootView;//页面的根布局
    private TextView discountTitleView;//打折标题
    private TextView discountPriceView;//打折的价格
    private TextView couponView;//优惠券
    private TextView couponPriceView;//优惠券价格
    private TextView coinsView;//学币
    private TextView coinsPriceView;//学币价格
    /**
     * Starts checked and is always the opposite of friendPayCheckBox, because the listeners in
     * initCheckBoxes keep exactly one of the two checked.
     */
    private CheckBox coinsCheckBox;//复选框
    private CheckBox friendPayCheckBox;  //好友代付复选框
    private TextView goodsPriceView;//商品总价
    private TextView realPayPriceView;//实际付款价格
    private TextView realPayPriceBottomView;//实际付款价格（底部）
    private TextView submitOrderView;//提交订单

    /**
     * Filled by the preview result (request 41); the submit handler reads its activity id, and the
     * coupon click serializes the whole bean for the coupon list.
     */
    private OrderBean orderBean;//订单页所有的bean
    /**
     * Defaults to the first coupon in the preview result, and is replaced by the coupon returned
     * in onActivityResult; it is only read while hasCoupon is true.
     */
    private OrderBean.ResultListBean coupon;//优惠卷bean
    private List<OrderBean.ResultListBean> orderList;//优惠卷列表

    private LoadingDialog loadingDialog;//加载的dialog

    private StatusLayoutManager statusLayoutManager;
    /**
     * Parsed from the goodsStr extra; both onCreate and the submit handler iterate its result list
     * to build comma-joined type and id parameters.
     */
    private CartListBean cartList;
    private RelativeLayout discountLayout;//打折布局

    private CartAdapter adapter;
    /*相关价格*/
    private BigDecimal totalPrice;//商品总价
    /**
     * Set from the preview result; updatePrices adds it to the other deductions as a money amount
     * when the coin box is checked.
     */
    private BigDecimal coinsAmount;//学币
    //打折的相关

    private BigDecimal couponCost;//优惠券价格
    /**
     * Set to zero when the preview has no activity, so the discount sum in updatePrices still
     * works.
     */
    private BigDecimal activityCost;//活动价格

    /**
     * Recomputed by every updatePrices call; the submit handler compares its text with "0.0", and
     * the friend-pay hand-off passes it on.
     */
    private BigDecimal realPay;//实际付款价格
    private BigDecimal discountAmount;//打折价格和优惠券价格总额，不包括学币

    /*订单相应的参数*/
    private int pageFrom;//判断是从哪一个页面进来的

    private String courseImageUrl;//课程的封面
    /**
     * Decides whether updatePrices reads coupon and whether submit sends its id or "0".
     */
    private boolean hasCoupon;//是否有优惠券
    private boolean hasActivity;//是否有活动
    private SubmitOrderBean submitOrderBean;//提交订单的bean
    /**
     * Set on submit and cleared on every end point: the submit failure, the friend-pay hand-off,
     * the success-screen path, cancelling the zero-pay dialog, and the WeChat pay result.
     */
    private boolean submitting = false;//判断是否正在提交
    private String orderJson = "";
    private boolean friendPayPending = false; //好友代付状态标识


    /**
     * Builds the view model through createViewModel; the rest of the class casts mViewModel to
     * OrderViewModel, so the factory must return that type.
     */
    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    /**
     * The order matters: views are bound before the status manager and checkboxes use them, and
     * the checkboxes are set up before the preview request returns and calls updatePrices.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Logs an analytics event each time this screen is created.
        MobclickAgent.onEvent(this, "GF_submitOrders");
        pageName = "确定订单界面";
        initHeader();
        setHeadTitle("确认订单");
        bindViews();
        //注册事件 接收微信支付结果
        EventBus.getDefault().register(this);
        // Wraps rootView so the loading layout covers the page until the preview request answers.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView,this,this);
        //显示加载布局
        statusLayoutManager.showLoading();
        //设置界面回调
        ((OrderViewModel) mViewModel).setUiListener(this);

        //初始化复选框
        initCheckBoxes();
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //动态设置recyclerview的分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Turns off the list's own nested scrolling, so it does not scroll separately from the
        // page around it.
        recyclerView.setNestedScrollingEnabled(false);
        //设置适配器
        adapter = new CartAdapter(this);
        recyclerView.setAdapter(adapter);
        //获取传进页面的数据
        Intent intent = getIntent();
        // goodsStr holds a CartListBean as JSON, and totalPrice holds the undiscounted total as a
        // string.
        String str = intent.getStringExtra("goodsStr");
        String price = intent.getStringExtra("totalPrice");//总价

        // Defaults to 0; on the success paths, 1 finishes only this screen, and any other value
        // also closes the cart and class detail screens through finishOrderFlow.
        pageFrom = intent.getIntExtra("pageFrom",0);
        totalPrice = DecimalUtils.parseDecimal(price);

        cartList = new Gson().fromJson(str, CartListBean.class);

        adapter.setCartList(cartList);

        //获取封面 用于好友代付
        if (cartList != null && cartList.getResultList() != null &&
                cartList.getResultList().size() > 0 &&
                cartList.getResultList().get(0) != null &&
                cartList.getResultList().get(0).getCourseInfoEntity() != null &&
                cartList.getResultList().get(0).getCourseInfoEntity().getCourseimgurl() != null){
            // Only the first item's cover is used; if any link in the chain is null,
            // courseImageUrl stays null.
            courseImageUrl =  cartList.getResultList().get(0).getCourseInfoEntity().getCourseimgurl();
        }

        //一些参数需要通过拼接得到
        StringBuilder typeStr = new StringBuilder();
        StringBuilder foreignIdStr = new StringBuilder();

        // Builds comma-joined lists in cart order; for example, items of type 1 and 2 with ids 10
        // and 20 give "1,2," and "10,20," before trimming.
        for (CartListBean.ResultListBean resultListBean : cartList.getResultList()) {
            typeStr.append(resultListBean.getType()+",");
            foreignIdStr.append(resultListBean.getForeignid()+",");
        }
        // Cuts at the last comma to drop the trailing one. The cart must have at least one item:
        // with an empty list, lastIndexOf gives -1 and substring throws.
        typeStr = new StringBuilder(typeStr.toString().substring(0,typeStr.lastIndexOf(",")));//参数
        foreignIdStr = new StringBuilder(foreignIdStr.toString().substring(0,foreignIdStr.lastIndexOf(",")));//同上
        ((OrderViewModel) mViewModel).previewOrder(price,typeStr.toString(),foreignIdStr.toString());

        // One dialog is created here and reused: it is shown on submit and dismissed by the submit
        // result, by a submit failure or by cancelling the zero-pay prompt.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("正在支付...");
        loadingDialog.setCancelable(false);

        // Sends the whole preview bean as JSON to the coupon list; onActivityResult accepts a
        // coupon back only for request code 1.
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到优惠券列表页
                String couponListBean = new Gson().toJson(orderBean);
                ActivityNavigator.startSearchWithKeyword(OrderActivity.this,1,couponListBean);

            }
        });

        submitOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a submit is in flight, so only one order is created per
                // attempt.
                if (submitting) {
                    //如果正在提交
                    return;
                }
                submitting = true;
                loadingDialog.show();
                Map<String, String> params = new HashMap<>();

                String foreignid = "";
                String type = "";
                // Rebuilds the same type and id lists as onCreate, in the same cart order, so the
                // two lists stay position-matched; the trailing comma is cut by length minus one.
                for (CartListBean.ResultListBean resultListBean : cartList.getResultList()) {
                    foreignid = foreignid + resultListBean.getForeignid() + ",";
                    type = type + resultListBean.getType() + ",";
                }

                foreignid = foreignid.substring(0,foreignid.length() - 1); //截取末尾逗号
                type = type.substring(0,type.length() - 1);   //截取末尾逗号
                params.put("type",type);
                params.put("foreignId",foreignid);
                // Sends the undiscounted total from the intent, not realPay; the discounts are
                // sent separately as the activity and coupon ids and the coin flag.
                params.put("price",totalPrice.toString());

                if (hasActivity) {  //有活动
                    // hasActivity is true only after the preview returned an activity, so
                    // orderBean.getActivity() is non-null here.
                    params.put("activityId",orderBean.getActivity().getId() + "");
                } else {
                    params.put("activityId","0");
                }

                if (hasCoupon) {    //有优惠券
                    // This is either the default first coupon or the one picked in the coupon
                    // list.
                    params.put("couponId",coupon.getId() + "");
                } else {
                    params.put("couponId","0");
                }

                // Because the listeners keep exactly one box checked, exactly one of coinFlag and
                // otherPay is "1".
                if (coinsCheckBox.isChecked() ) {    //checkbox选中
                    params.put("coinFlag","1");
                } else {
                    params.put("coinFlag","0");
                }

                if (friendPayCheckBox.isChecked() ) {    //checkbox选中
                    params.put("otherPay","1");
                } else {
                    params.put("otherPay","0");
                }

                // Matches the "0.0" form that updatePrices assigns in its zero branches; in that
                // case the user must confirm before the order is submitted.
                if (realPay.toString().equals("0.0") ) {
                    //当实际支付金额为0
                    new ChoiceDialog.Builder(OrderActivity.this)
                            .setContent("实际支付金额为0").setTitle("支付提示")
                            .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    ((OrderViewModel)mViewModel).submitOrder(params);
                                }
                            }).setCancelButton(getResources().getString(R.string.dialog_cancel), new BaseDialog.ClickCallbacks.CancelAction() {
                        @Override
                        public void onClick() {
                            // Cancelling undoes the submit start, so the button can be used again.
                            loadingDialog.dismiss();
                            submitting = false;
                        }
                    }).setCancelableOnTouchOutside(false).setCancelable(false).create().show();
                } else {
                    ((OrderViewModel)mViewModel).submitOrder(params);
                }
            }
        });

    }

    /**
     * 初始化复选框
     * 默认是学币选中
     */
    private void initCheckBoxes() {
        //默认是学币选中
        coinsCheckBox.setChecked(true);
        // Coins are checked before the listeners are attached, so this initial state does not call
        // updatePrices.
        friendPayCheckBox.setChecked(false);
        //学币点击
        coinsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Prices are recomputed on every coin change. The friend-pay listener reaches this
                // through the coin box, so toggling either box updates the prices.
                updatePrices();
                if (coinsCheckBox.isChecked()) {
                    friendPayCheckBox.setChecked(false);
                } else {
                    friendPayCheckBox.setChecked(true);
                }
            }
        });
        //好友代付点击
        friendPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked fires a listener only when the state actually changes. The two boxes
                // therefore settle after one bounce: checking friend pay unchecks coins, and the
                // coin listener's setChecked(true) on friend pay changes nothing.
                if (friendPayCheckBox.isChecked()) {
                    coinsCheckBox.setChecked(false);
                } else {
                    coinsCheckBox.setChecked(true);
                }
            }
        });
    }

    /**
     * 页面绑定视图
     */
    private void bindViews() {
        // Must run before any use of the view fields; every later step in onCreate reads them.
        recyclerView = (RecyclerView) findViewById(R.id.order_ac_recyclerview);
        rootView = (LinearLayout) findViewById(R.id.order_ac_root_view);
        discountTitleView = (TextView) findViewById(R.id.order_ac_discount_title);
        discountPriceView = (TextView) findViewById(R.id.order_ac_discount_price);
        couponView = (TextView) findViewById(R.id.order_ac_coupon);
        couponPriceView = (TextView) findViewById(R.id.order_ac_coupon_price);
        coinsView = (TextView) findViewById(R.id.order_ac_conins);
        coinsPriceView = (TextView) findViewById(R.id.order_ac_conins_price);
        coinsCheckBox = (CheckBox) findViewById(R.id.order_ac_conins_checkbox);
        friendPayCheckBox = (CheckBox) findViewById(R.id.order_friend_pay_checkbox);
        goodsPriceView = (TextView) findViewById(R.id.order_ac_goods_price);
        realPayPriceView = (TextView) findViewById(R.id.order_ac_real_pay_price);
        realPayPriceBottomView = (TextView) findViewById(R.id.order_ac_real_pay_price_bottom);
        submitOrderView = (TextView) findViewById(R.id.order_ac_submit_order);
        discountLayout = (RelativeLayout) findViewById(R.id.order_ac_discount_rl);
    }

    /**
     * Returns the OrderViewModel from the shared factory provider.
     */
    public OrderViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getOrderViewModel();
    }


    /**
     * 请求成功回调
     *
     * @param requestId
     * @param data
     */
    @Override
    public void loadSuccess(int requestId, Object data) {
        // The preview answer. It fills the coin, activity and coupon state that updatePrices and
        // the submit handler depend on.
        if (requestId == 41) {  //确定订单返回
            orderBean = (OrderBean) data;
            orderList = orderBean.getResultList();
            // Only error code 0 is treated as success; any other code shows the error layout with
            // the server message.
            if (orderBean.getErrCode() == 0) {
                //学币
                coinsAmount = DecimalUtils.parseDecimal(String.valueOf(orderBean.getCoins()));
                coinsView.setText(""+coinsAmount.toString());
                //判断是否有活动
                if (orderBean.getActivity() != null) {
                    hasActivity = true;
                    // Shows the activity title and its cost as a deduction.
                    activityCost = DecimalUtils.parseDecimal(""+orderBean.getActivity().getCost());
                    discountTitleView.setText(orderBean.getActivity().getTitle());
                    discountPriceView.setText("-¥"+activityCost.toString());
                } else {
                    hasActivity = false;    //没有活动
                    // With no activity, the discount row is hidden and the cost is zero, so the
                    // sum in updatePrices stays valid.
                    activityCost = DecimalUtils.parseDecimal("0.0");
                    discountLayout.setVisibility(View.GONE);
                    discountPriceView.setText("-¥0.0");
                }

                // The first returned coupon is applied by default; the user can swap it through
                // the coupon list.
                if (orderBean.getResultList() != null && orderBean.getResultList().size() > 0) {
                    coupon = orderBean.getResultList().get(0);
                    hasCoupon = true;
                } else {
                    //没有优惠券
                    hasCoupon = false;
                }

                // Runs only after coinsAmount and activityCost are set, because updatePrices reads
                // both.
                updatePrices();

                statusLayoutManager.showSuccessLayout(); //接口获取成功后  显示主布局
            } else {  //请求错误
                statusLayoutManager.showError();
                ToastUtil.showShortToast(orderBean.getMsg());
            }
        } else if (requestId == 42){   //提交订单返回
            loadingDialog.dismiss();
            submitOrderBean = (SubmitOrderBean) data;
            if (submitOrderBean.getErrCode() == 0) { //订单提交成功
                //-1 时走微信支付或好友代付
                if (submitOrderBean.getWeChat() == -1) {    //开始微信支付
                    //如果选中了好友代付
                    if (friendPayCheckBox.isChecked()) {
                        // A WeChat value of -1 means payment is still due; with friend pay chosen,
                        // the order number is handed to the friend-pay screen instead, and this
                        // screen stays open.
                        friendPayPending = true;
                        //如果选中了好友代付表示走好友代付流程
                        ActivityNavigator.startPayByFriend(OrderActivity.this, submitOrderBean.getOrderNum(), courseImageUrl + "", realPay.toString());
                        submitting = false;
                        return;
                    }
                    // submitting stays true here until weChatPayListener receives the pay result.
                    startWeChatPay(submitOrderBean);
                } else {    //跳转支付成功页面
                    // No online payment is due here, so the success screen is built directly with
                    // a real price of "0.0"; both the total line and the coin line show TotalCoin.
                    BigDecimal gold = DecimalUtils.parseDecimal(submitOrderBean.getGold() + "");
                    BigDecimal oldCoppercash = DecimalUtils.parseDecimal(submitOrderBean.getOldcoppercash() + "");
                    BigDecimal newCoppercash = DecimalUtils.parseDecimal(submitOrderBean.getNewcoppercash()+"");
                    BigDecimal TotalCoin = DecimalUtils.parseDecimal(submitOrderBean.getTotalCoin()+"");

                    /*新数据实体类*/
                    ToSuccessAcBean toSuccessAcBean = new ToSuccessAcBean();
                    toSuccessAcBean.setTotalPrice("¥"+TotalCoin.toString());
                    toSuccessAcBean.setCouponPrice("-¥"+submitOrderBean.getCouponsCost());
                    toSuccessAcBean.setCoinsPrice("-¥"+TotalCoin.toString());
                    toSuccessAcBean.setRealPrice("0.0");
                    toSuccessAcBean.setOrderNum(submitOrderBean.getOrderNum());

                    orderJson = new Gson().toJson(toSuccessAcBean);
                    ActivityNavigator.startPaySuccessNew(this,orderJson,pageFrom);
                    // Source 1 finishes only this screen; other sources also close the cart and
                    // class detail screens.
                    if(pageFrom == 1) {
                        finish();
                    } else {
                        finishOrderFlow();
                    }
                    submitting = false;
                }
            } else { //提交订单失败
                ToastUtil.showShortToast("订单提交失败：" + submitOrderBean.getMsg());
                submitting = false;

            }
        } else if (requestId == 45) {

            // The order query answer after WeChat pay; error code 0 is treated as a completed
            // order.
            QueryOrderBean bean = (QueryOrderBean) data;
            if (bean.getErrCode() == 0) {   //订单已完成
                BigDecimal gold = DecimalUtils.parseDecimal(bean.getGold() + "");
                BigDecimal oldCoppercash = DecimalUtils.parseDecimal(bean.getOldcoppercash() + "");
                BigDecimal newCoppercash = DecimalUtils.parseDecimal(bean.getNewcoppercash()+"");
                BigDecimal TotalCoin = DecimalUtils.parseDecimal(bean.getTotalCoin()+"");

                /*新数据实体类*/
                ToSuccessAcBean toSuccessAcBean = new ToSuccessAcBean();
                toSuccessAcBean.setTotalPrice("¥"+TotalCoin.toString());
                toSuccessAcBean.setCouponPrice("-¥"+bean.getCouponsCost());
                toSuccessAcBean.setCoinsPrice("-¥"+TotalCoin.toString());
                // Unlike the other amounts, the price first passes through
                // DecimalUtils.divideByHundred.
                toSuccessAcBean.setRealPrice(DecimalUtils.parseDecimal(DecimalUtils.divideByHundred(bean.getPrice()+"")).toString());

                // The order number comes from the submit result and is set only if that result
                // exists and has a non-empty number.
                if (submitOrderBean != null && !TextUtils.isEmpty(submitOrderBean.getOrderNum())) {
                    toSuccessAcBean.setOrderNum(submitOrderBean.getOrderNum());
                }

                orderJson = new Gson().toJson(toSuccessAcBean);
                ActivityNavigator.startPaySuccessNew(this,orderJson,pageFrom);
                if(pageFrom == 1) {
                    finish();
                } else {
                    finishOrderFlow();
                }


            } else {    //订单未完成
                // On an unfinished order, confirming closes the whole order flow, whatever
                // pageFrom is.
                new SingleChoiceDialog.Builder(OrderActivity.this)
                        .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton(getResources().getString(R.string.dialog_ok),new BaseDialog.ClickCallbacks.ClickAction(){

                            @Override
                            public void onClick() {
                                finishOrderFlow();
                            }
                        })
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .create().show();
            }
        }

    }
    //更新价格
    public void updatePrices() {

        // Computes the coupon cost, then the activity-plus-coupon deduction, then realPay clamped
        // at zero. Coins are applied only when their box is checked, and every price view is
        // rewritten on each call.
        if (hasCoupon) {// 用了优惠券
            couponCost = DecimalUtils.parseDecimal(""+coupon.getCost());
            couponView.setText(coupon.getTitle());
            couponPriceView.setText("-¥"+couponCost.toString());
        } else {//没用优惠券
            couponCost = DecimalUtils.parseDecimal("0.0");
            couponView.setText("无可用优惠券");
            couponPriceView.setText("-¥0.0");
        }

        // Null costs count as zero, so the sum below does not fail before the preview has set
        // activityCost.
        BigDecimal couponValue = couponCost == null ? new BigDecimal(0.0) : couponCost;
        BigDecimal activityValue = activityCost == null ? new BigDecimal(0.0) : activityCost;

        //不包括学币的抵用总金额
        discountAmount = DecimalUtils.add(couponValue,activityValue);

        //选了学币
        if (coinsCheckBox.isChecked()) {
            // Example with coins: total 100 and deductions 120 (over the total) give realPay 0 and
            // a coin deduction of 0.
            if (DecimalUtils.isGreaterThan(discountAmount,totalPrice)) {
                //抵用金额大于订单总价
                coinsPriceView.setText("-¥0.0");
                realPayPriceView.setText("¥0.0");
                realPayPriceBottomView.setText("¥0.0");
                realPay = new BigDecimal("0.0");
            } else {
                // Example: total 100, coupon 30, activity 20 and coins 40 give deductions of 50, a
                // combined 90, realPay 10, and a coin line of -40.
                BigDecimal couponAmount = DecimalUtils.add(discountAmount,coinsAmount);
                if (DecimalUtils.isGreaterThan(totalPrice,couponAmount)) {
                    //订单总价大于抵用金额（含学币）
                    coinsPriceView.setText("-¥"+coinsAmount.toString());
                    realPay = DecimalUtils.subtract(totalPrice,couponAmount);
                    realPayPriceView.setText("¥"+realPay.toString());
                    realPayPriceBottomView.setText("¥"+realPay.toString());
                } else {
                    //抵用金额（含学币）不小于订单总价
                    couponAmount = DecimalUtils.subtract(totalPrice,discountAmount);
                    coinsPriceView.setText("-¥"+couponAmount.toString());
                    realPay = new BigDecimal("0.0");
                    realPayPriceView.setText("¥0.0");
                    realPayPriceBottomView.setText("¥0.0");
                }
            }

        } else {//没有选学币
            // Without coins, the same clamp applies: deductions above the total give 0, otherwise
            // the total minus the deductions.
            if (DecimalUtils.isGreaterThan(discountAmount,totalPrice)) {
                //抵用金额大于订单总价
                realPay = new BigDecimal("0.0");
            } else {
                realPay = DecimalUtils.subtract(totalPrice,discountAmount);
            }
            coinsPriceView.setText("-¥0.0");
            realPayPriceView.setText("¥"+realPay.toString());
            realPayPriceBottomView.setText("¥"+realPay.toString());
        }
        // The goods total is shown without the currency sign that the other price views use.
        goodsPriceView.setText(totalPrice.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //使用优惠券的返回
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picker returns the chosen coupon as JSON; it replaces the default and sets
            // hasCoupon even if the preview offered none.
            String couponBean = data.getStringExtra("coupon");
            coupon = new Gson().fromJson(couponBean,OrderBean.ResultListBean.class);
            hasCoupon = true;
            updatePrices();
        }
    }


    /**
     * Only request 41 and 42 failures are handled here; a preview failure shows a toast and leaves
     * the current status layout as it is.
     */
    @Override
    public void loadFailure(int requestId, String errMessage) {
        if (requestId == 41) {  //请求失败
            ToastUtil.showShortToast(errMessage);
        } else if (requestId == 42) {   //提交订单失败
            // A failed submit dismisses the loading dialog and clears the flag, so the user can
            // submit again.
            loadingDialog.dismiss();
            ToastUtil.showShortToast(errMessage);
            submitting = false;
        }
    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View v) {

    }


    /**
     * 调用微信支付
     *
     */
    private void startWeChatPay(SubmitOrderBean data) {
        // Builds the pay request from the prepay fields in the submit result; this screen then
        // waits for a StatusEvent in weChatPayListener.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // The package value is fixed to the text that the WeChat SDK expects for app payments.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getPaySign();
        api.sendReq(request);
    }

    /**
     * 接收微信支付
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent event) {

        // Statuses 0 and -1 both lead to a query of the order number from the last submit, so the
        // query result decides success; any other status shows the unfinished-order dialog.
        if (event.getStatus() == 0 || event.getStatus() == -1) {
            ((OrderViewModel) mViewModel).queryOrder(submitOrderBean.getOrderNum(),"");
        } else {
            new SingleChoiceDialog.Builder(OrderActivity.this)
                    .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok),new BaseDialog.ClickCallbacks.ClickAction(){

                        @Override
                        public void onClick() {
                            finishOrderFlow();
                        }
                    })
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .create().show();
        }
        // Cleared after any pay result, so the button works again if this screen stays open.
        submitting = false;

    }

    /**
     * 关闭下单至支付流程
     */
    public void finishOrderFlow() {
        // Collects the cart and class detail screens into a separate list first and finishes them
        // afterwards, so the loop over the application's list is not disturbed if finishing an
        // activity changes that list.
        List<Activity> activityList = new ArrayList<Activity>();
        for (Activity activity: ECApplication.getInstance()
                .activityList) {
            if (activity instanceof CartActivity || activity instanceof ClassDetailsActivity) {
                activityList.add(activity);
            }
        }

        for (int i=0; i<activityList.size();i++) {
            activityList.get(i).finish();
        }

        finish();//关闭当前Activity
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, EventBus would keep delivering pay
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
