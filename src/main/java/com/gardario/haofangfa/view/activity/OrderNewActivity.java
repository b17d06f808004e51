/*
 * Shows the order-confirmation screen. It reads the chosen goods and prices from the intent and
 * asks OrderViewModel for an order preview, signed with an MD5 digest in Base64. From the preview
 * it works out the activity discount, coupon, course deduction, coin deduction and amount to pay.
 * On submit it sends a signed order and, depending on the amount and the check boxes, goes through
 * a password popup, a pay-popup, a friend-pay screen or the WeChat SDK. Results come back through
 * loadSuccess, keyed by a type code, and payment status comes back as a StatusEvent on EventBus;
 * both end on the success page or a dialog that closes the cart and detail screens.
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
import com.gardario.haofangfa.bean.CartListNewBean;
import com.gardario.haofangfa.bean.CartListTotalBean;
import com.gardario.haofangfa.bean.CouponCarGoodClassBean;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CartListAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.OrderViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.OrderCouponPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderCouponTipsPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderDeductionPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoadStateListener so OrderViewModel can report each request through loadSuccess and
 * loadFailure with a type code; the StatusLayoutListener callbacks are left empty.
 */
public class OrderNewActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    /**
     * timestamp is fixed once in onCreate and is reused by every signature and request this screen
     * makes. token is the application's login token, also mixed into each signature.
     */
    private String timestamp,token;
    private LinearLayout rootLayout;
    private StatusLayoutManager statusManager;
    /**
     * hasActivity is set only from the preview response. hasCoupon says whether couponBean is
     * currently applied, and decides the couponId sent on submit.
     */
    private boolean hasActivity,hasCoupon;
    /**
     * goodsTotal comes from the intent's totalPrice. activityCost and coinsAmount come from the
     * preview. couponAmount, discountSum and payAmount are recomputed by every refreshPrices call,
     * and the submit handler reads the latest values.
     */
    private BigDecimal goodsTotal,activityCost,couponAmount,coinsAmount,payAmount,discountSum;
    private OrderBean orderBean;
    private RecyclerView recyclerView;
    private List<OrderBean.ResultListBean> orderList;
    /**
     * The coupon currently applied. It is set from the preview list, from the coupon popup or from
     * onActivityResult, and it is read by refreshPrices and by submit.
     */
    private OrderBean.ResultListBean couponBean;
    private CartListAdapter orderAdapter;
    private CartListTotalBean cartTotal;
    private CartListTotalBean.CartListNewBean cartListNewBean;
    private CartListTotalBean.CouponCarGoodClassBean.PageCourseListBean pageCourseListBean;
    /**
     * Selects how goodsStr is parsed and how ids are collected on submit: 100, 1000 and 10000 each
     * have their own bean shape, and any other value, including the default 0, uses the cart list
     * shape.
     */
    private int pageFrom;
    private String goodImgUrl,orderTile;
    private TextView discountTitle,discountPriceTxt;
    /**
     * Becomes false only when the user picks "no coupon" in the popup. It then changes the coupon
     * label from "无可用优惠券" to "不使用优惠券" and makes the popup reopen with index -1.
     */
    private boolean isHasCoupon = true;
    /**
     * Holds the JSON of the ToSuccessAcBean handed to the success page; the local of the same name
     * in onCreate shadows it and carries the incoming goods JSON instead.
     */
    private String orderJson = "";
    private boolean isCommitOrdering = false, isPaying = false;
    private RelativeLayout rl_discount,rl_order_ac_deduction_class;
    private SubmitOrderBean submitOrderBean;
    /**
     * Coins actually applied to this order, shown in the pay popups. It starts at zero and is
     * changed only in refreshPrices' coin-checked branches where the discounts do not exceed the
     * total.
     */
    private BigDecimal coinsDeducted = new BigDecimal("0.0");
    private TextView couponTxtView, couponPriceTxtView, coinsTxtView, coinsPriceTxtView;
    private CheckBox coinsCheckBox, friendPayCheckBox;
    private TextView goodsPrice, realPayPrice, realPayPriceBottom, submitOrder;
    private TextView tv_order_ac_deduction_class_price;
    /**
     * Position, in the preview's coupon list, of the coupon applied. The default 0 picks the first
     * coupon when the preview arrives, and -1 is passed to the popup once the user has declined
     * coupons.
     */
    private int couponIndex = 0;

    /**
     * Raw intent extras forwarded unchanged into the preview request; goodsId and goodsSort also
     * serve as the submit ids when pageFrom is 10000.
     */
    private String activityId,price,goodsSort,goodsId;

    /**
     * Returns the OrderViewModel from the factory provider; the class casts mViewModel to
     * OrderViewModel wherever it makes a request.
     */
    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the status manager is created, because createManager needs
        // rootLayout; the loading state stays up until a preview reply calls showSuccessLayout or
        // showError.
        setContentView(R.layout.activity_order);
        MobclickAgent.onEvent(this, "GF_submitOrders");
        pageName = "确定订单界面";
        initHeader();
        setHeadTitle("确认订单");
        bindViews();
        // Registers for the StatusEvent that weChatPayListener handles; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        statusManager = StatusLayoutHelper.createManager(rootLayout,OrderNewActivity.this,OrderNewActivity.this);
        statusManager.showLoading();
        ((OrderViewModel) mViewModel).setUiListener(this);

        // Must follow bindViews, since it sets states and listeners on the two check boxes.
        bindCheckBoxes();
        // Seconds since the epoch as a string, so 12345678 ms becomes "12345" through integer
        // division.
        timestamp = String.valueOf(System.currentTimeMillis()/ 1000);
        token = ECApplication.getInstance().getToken();
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderNewActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(OrderNewActivity.this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(OrderNewActivity.this,R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(itemDecoration);
        // Turning off nested scrolling lets the goods list scroll together with the rest of the
        // page instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);

        Intent intent = getIntent();
        // The goods JSON shape depends on pageFrom; an empty or missing value skips parsing in
        // loadOrderPreview.
        String orderJson = intent.getStringExtra("goodsStr");
        String goodsPrices = intent.getStringExtra("totalPrice");
        pageFrom = intent.getIntExtra("pageFrom",0);

        activityId = intent.getStringExtra("activityId");
        price = intent.getStringExtra("price");
        goodsSort = intent.getStringExtra("type");
        goodsId = intent.getStringExtra("id");
        LogUtils.logDebugWithTag("tag","totalPrice = "+goodsPrices+"  ,mPrice = "+price+"  ,mActivityId = "+activityId+" ,mType = "+goodsSort);

        // goodsTotal is the undiscounted total. It is sent as "price" on submit and is the base of
        // every refreshPrices calculation.
        goodsTotal = DecimalUtils.parseDecimal(goodsPrices);
        Gson gson = new Gson();
        cartTotal = new CartListTotalBean();
        // Fills cartTotal and sends the preview request; the adapter receives the same cartTotal
        // right after, so it shows whatever shape was parsed.
        loadOrderPreview(gson, goodsPrices,orderJson);
        orderAdapter = new CartListAdapter(this);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setCartTotal(cartTotal);
        // Opens the coupon picker and applies the choice through refreshPrices.
        couponTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens only when a coupon is applied or the user has declined one; if
                // the preview held no coupons and the user never declined, a tap does nothing.
                if(hasCoupon || !isHasCoupon){
                    if(!isHasCoupon){
                        couponIndex = -1;
                    }
                    OrderCouponPopup orderCouponPopup = new OrderCouponPopup(OrderNewActivity.this, orderBean, couponIndex, new OrderCouponPopup.OnCouponSelectListener() {
                        @Override
                        public void onCouponSelected(String coupon, int couponIndex) {
                            Gson gson = new Gson();
                            // A non-empty JSON string means a coupon was picked and is parsed into
                            // couponBean; an empty one means "no coupon", and the price refresh
                            // then uses a zero coupon amount.
                            if(!TextUtils.isEmpty(coupon)){
                                couponBean = gson.fromJson(coupon,OrderBean.ResultListBean.class);
                                hasCoupon = true;
                                isHasCoupon = true;
                                OrderNewActivity.this.couponIndex = couponIndex;
                                // Prices are refreshed here only if the JSON parsed into a bean,
                                // so couponBean is not null when refreshPrices reads it.
                                if(couponBean != null){
                                    refreshPrices();
                                }
                            }else{
                                hasCoupon = false;
                                isHasCoupon = false;
                                OrderNewActivity.this.couponIndex = couponIndex;
                                refreshPrices();
                            }

                        }
                    });
                    orderCouponPopup.showBottom(R.layout.activity_order);
                }
            }

        });
        // Shows the course-deduction details, and only once a preview has filled orderBean; the
        // popup's listener has no overrides.
        rl_order_ac_deduction_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderBean != null) {
                    OrderDeductionPopup orderDeductionPopup = new OrderDeductionPopup(OrderNewActivity.this, orderBean, new OrderDeductionPopup.OnDeductionListener() {
                    });
                    orderDeductionPopup.showBottom(R.layout.activity_order);
                }
            }
        });
        // Builds the order map from the current state, signs it and picks the payment path from
        // payAmount and the friend-pay box.
        submitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String,String> orderMap = new HashMap<>();
                String idStr = "";
                String typeStr = "";
                // Ids and types are comma-joined in list order and the trailing comma is cut, so
                // goods 12 and 34 give "12,34," and then "12,34".
                if(pageFrom == 100){
                    for (CartListNewBean.CourseListBean courseListBean:
                            cartListNewBean.getCourseList()) {
                        idStr += courseListBean.getGoodId()+",";
                        typeStr += courseListBean.getGoodType()+",";
                    }
                    // The length check keeps substring from running on an empty string when the
                    // list has no items.
                    if(idStr.length()>0){
                        idStr = idStr.substring(0,idStr.length()-1);
                    }
                    if(typeStr.length()>0){
                        typeStr = typeStr.substring(0,typeStr.length()-1);
                    }
                }else if(pageFrom == 1000){
                    for (CouponCarGoodClassBean.PageCourseListBean.ListBean courseListBean:
                            pageCourseListBean.getList()) {
                        idStr += courseListBean.getGoodId()+",";
                        typeStr += courseListBean.getGoodType()+",";
                    }
                    if(idStr.length()>0){
                        idStr = idStr.substring(0,idStr.length()-1);
                    }
                    if(typeStr.length()>0){
                        typeStr = typeStr.substring(0,typeStr.length()-1);
                    }
                }else if(pageFrom == 10000){
                    // A single item from the live-course path uses the id and type taken straight
                    // from the intent, with no joining.
                    idStr = goodsId;
                    typeStr = goodsSort;
                }else{
                    // The default cart path takes foreignid and type from the cart bean parsed in
                    // loadOrderPreview.
                    for (CartListBean.ResultListBean resultListBean:
                            cartTotal.getCartListBean().getResultList()) {
                        idStr += resultListBean.getForeignid()+",";
                        typeStr += resultListBean.getType()+",";
                    }
                    if(idStr.length()>0){
                        idStr = idStr.substring(0,idStr.length()-1);
                    }
                    if(typeStr.length()>0){
                        typeStr = typeStr.substring(0,typeStr.length()-1);
                    }
                }
                orderMap.put("type",typeStr);
                orderMap.put("foreignId",idStr);

                // The server gets the undiscounted total, not payAmount, along with the flags it
                // needs to apply the discounts itself.
                orderMap.put("price",goodsTotal.toString());
                orderMap.put("userSource","---android");
                // The activity id is sent only when the preview reported an activity; otherwise it
                // is an empty string.
                if(hasActivity){
                    orderMap.put("activityId",""+orderBean.getActivity().getId());
                }else{
                    orderMap.put("activityId","");
                }
                // "0" stands for no coupon; otherwise the applied coupon's id is sent.
                if(hasCoupon){
                    orderMap.put("couponId",""+couponBean.getId());
                }else{
                    orderMap.put("couponId","0");
                }
                // bindCheckBoxes keeps the two boxes opposite, so coinFlag and otherPay are always
                // sent as opposite values ("1"/"0" or "0"/"1").
                if(coinsCheckBox.isChecked()){
                    orderMap.put("coinFlag","1");
                }else{
                    orderMap.put("coinFlag","0");
                }
                if (friendPayCheckBox.isChecked()){
                    orderMap.put("otherPay", "1");
                } else {
                    orderMap.put("otherPay", "0");
                }
                try {
                    // Uses the Gson local from onCreate, captured by this listener.
                    final String orderStr = gson.toJson(orderMap);
                    LogUtils.logDebug("toJson = " + orderStr);

                    // 签名：URL 编码后的参数串拼接 token、时间戳与盐，取摘要后再编码
                    String httpBuildQuery = URLEncoder.encode(orderStr, "UTF-8");

                    // Same signature scheme as the preview: URL-encoded JSON, then token,
                    // timestamp and salt, hashed with MD5 (16 bytes) and Base64-encoded into a
                    // 24-character string.
                    String Str1 = httpBuildQuery + token + timestamp + SignUtils.SIGN_SALT;
                    byte[] byteData = org.apache.commons.codec.digest.DigestUtils.md5(Str1);
                    byte[] byteStr = org.apache.commons.codec.binary.Base64.encodeBase64(byteData);
                    final String finalSign = new String(byteStr);
                    // Matches the new BigDecimal("0.0") that refreshPrices assigns when discounts
                    // or coins cover the whole total; the order is then confirmed with a payment
                    // password before it is submitted.
                    if(payAmount.toString().equals("0.0")){
                        PayPasswordPopup payPasswordPopup = new PayPasswordPopup(OrderNewActivity.this,
                                orderTile, goodsTotal.toString(), coinsDeducted.toString(),
                                payAmount.toString(), couponAmount.toString(), 1,
                                new PayPasswordPopup.OnPasswordVerifiedListener() {
                                    @Override
                                    public void onPasswordVerified() {
                                        showLoadingDialog(OrderNewActivity.this);
                                        ((OrderViewModel) mViewModel).submitOrderNew(finalSign, orderStr, timestamp);
                                    }
                                });
                        payPasswordPopup.showBottom(R.layout.activity_order);
                    }else{

                        // With friend pay the order is submitted at once, without a popup; the
                        // friend-pay screen opens from loadSuccess once the order number comes
                        // back.
                        if(friendPayCheckBox.isChecked()){
                            showLoadingDialog(OrderNewActivity.this);
                            ((OrderViewModel) mViewModel).submitOrderNew(finalSign,orderStr,timestamp);
                        }else{
                            // The activity discount and the coupon are shown as one figure in the
                            // pay popup, for example 5 + 10 gives 15.
                            String hongbaoCost = DecimalUtils.add(activityCost,couponAmount).toString();
                            OrderPayPopup orderPayPopup = new OrderPayPopup(OrderNewActivity.this, orderTile, goodsTotal.toString(),coinsDeducted.toString(),payAmount.toString(),hongbaoCost, 1, new OrderPayPopup.OrderSubmitListener() {
                                @Override
                                public void onSubmit() {
                                    showLoadingDialog(OrderNewActivity.this);
                                    ((OrderViewModel) mViewModel).submitOrderNew(finalSign,orderStr,timestamp);
                                }
                            });
                            orderPayPopup.showBottom(R.layout.activity_order);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
    }

    /**
     * Both states are set before the listeners are attached, so no callback fires here and no
     * price refresh runs before the preview has loaded.
     */
    private void bindCheckBoxes() {
        coinsCheckBox.setChecked(true);
        friendPayCheckBox.setChecked(false);

        coinsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Prices are refreshed first, because only the coin box changes the amount to pay;
                // the friend box is then flipped to the opposite state.
                refreshPrices();
                if (coinsCheckBox.isChecked()) {
                    friendPayCheckBox.setChecked(false);
                } else {
                    friendPayCheckBox.setChecked(true);
                }
            }
        });

        friendPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This listener does not refresh prices itself: flipping the coin box fires the
                // coin listener, which refreshes and then sets this box to the value it already
                // has, so no further callback follows.
                if (friendPayCheckBox.isChecked()) {
                    coinsCheckBox.setChecked(false);
                } else {
                    coinsCheckBox.setChecked(true);
                }
            }
        });
    }

    /**
     * Looks up every view used elsewhere; it must run before any other setup touches the views.
     */
    private void bindViews() {
        recyclerView = findViewById(R.id.order_ac_recyclerview);
        rootLayout = findViewById(R.id.order_ac_root_view);
        discountTitle = findViewById(R.id.order_ac_discount_title);
        discountPriceTxt = findViewById(R.id.order_ac_discount_price);
        couponTxtView = findViewById(R.id.order_ac_coupon);
        couponPriceTxtView = findViewById(R.id.order_ac_coupon_price);
        coinsTxtView = findViewById(R.id.order_ac_conins);
        coinsPriceTxtView = findViewById(R.id.order_ac_conins_price);
        coinsCheckBox = findViewById(R.id.order_ac_conins_checkbox);
        friendPayCheckBox = findViewById(R.id.order_friend_pay_checkbox);
        goodsPrice = findViewById(R.id.order_ac_goods_price);
        realPayPrice = findViewById(R.id.order_ac_real_pay_price);
        realPayPriceBottom = findViewById(R.id.order_ac_real_pay_price_bottom);
        submitOrder = findViewById(R.id.order_ac_submit_order);
        rl_discount = findViewById(R.id.order_ac_discount_rl);
        rl_order_ac_deduction_class = findViewById(R.id.rl_order_ac_deduction_class);
        tv_order_ac_deduction_class_price = findViewById(R.id.order_ac_deduction_class_price);
    }

    public OrderViewModel obtainViewModel(){
        return ViewModelFactoryProvider.getFactory().getOrderViewModel();
    }

    /**
     * Dispatches by request type: 41 carries the preview OrderBean, 42 the SubmitOrderBean from
     * order submission, and 45 the QueryOrderBean from the order query that follows a payment
     * event.
     */
    @Override
    public void loadSuccess(int type,Object obj) {
        if(type == 41){
            OrderBean result = (OrderBean) obj;
            orderBean = result;
            orderList = result.getResultList();
            // 抵扣课程
            if (result.getCutCoursePrice() <= 0 || result.getCourseEntityList().size() <= 0) {
                rl_order_ac_deduction_class.setVisibility(View.GONE);
            } else {
                rl_order_ac_deduction_class.setVisibility(View.VISIBLE);
                tv_order_ac_deduction_class_price.setText("-¥" + result.getCutCoursePrice());
            }
            // The coupon-warning popup appears only when coupons exist and the server set
            // couponWarn.
            if(result.getResultList().size()>0){
                if (result.isCouponWarn()){
                    showCouponWarning();
                }
            }
            if(result.getErrCode() == 0){
                // The coin balance from the preview becomes coinsAmount, the most coins
                // refreshPrices can deduct.
                coinsAmount = DecimalUtils.parseDecimal(String.valueOf(orderBean.getCoins()));
                coinsTxtView.setText(""+coinsAmount.toString());
                if(result.getActivity() != null){
                    hasActivity = true;
                    // With an activity its cost becomes activityCost. Without one, activityCost is
                    // zero and the discount row is hidden, so refreshPrices and submit always find
                    // a non-null value after a successful preview.
                    activityCost = DecimalUtils.parseDecimal(""+orderBean.getActivity().getCost());
                    discountTitle.setText(orderBean.getActivity().getTitle());
                    discountPriceTxt.setText("-¥"+activityCost.toString());
                }else{
                    hasActivity = false;
                    activityCost = DecimalUtils.parseDecimal("0.0");
                    rl_discount.setVisibility(View.GONE);
                    discountPriceTxt.setText("-¥0.0");
                }
                if(result.getResultList() != null && result.getResultList().size()>0 ){
                    // On the first preview couponIndex is 0, so the first coupon in the list is
                    // applied by default.
                    couponBean = result.getResultList().get(couponIndex);
                    hasCoupon = true;
                } else {
                    hasCoupon = false;
                }
                // Prices can only be computed here, after coinsAmount and activityCost have been
                // set; then the real content replaces the loading view.
                refreshPrices();
                statusManager.showSuccessLayout();
            }else{
                statusManager.showError();
                ToastUtil.showShortToast(result.getMsg());
            }
        } else if(type == 42){
            // Submission reply. The loading dialog shown by the submit paths is dismissed first.
            dismissLoadingDialog();
            submitOrderBean = (SubmitOrderBean) obj;
            if(submitOrderBean.getErrCode() == 0){
                // When getWeChat() returns -1 an external payment follows, either through the
                // friend-pay screen or through the WeChat SDK. Any other value goes straight to
                // the success page with type 1 and a real price of 0.0.
                if(submitOrderBean.getWeChat() == -1){
                    if(friendPayCheckBox.isChecked()){
                        isPaying = true;
                        // The friend-pay screen gets the new order number, the first goods image
                        // and the locally computed payAmount.
                        ActivityNavigator.startPayByFriend(this, submitOrderBean.getOrderNum(), goodImgUrl + "", payAmount.toString());
                        isCommitOrdering = false;
                    }else{
                        startWeChatPay(submitOrderBean);
                    }
                }else{
                    BigDecimal totalCost = DecimalUtils.parseDecimal(""+submitOrderBean.getGold());
                    BigDecimal totalOldCostCost = DecimalUtils.parseDecimal(""+submitOrderBean.getOldcoppercash());
                    BigDecimal totalNewCostCost = DecimalUtils.parseDecimal(""+submitOrderBean.getNewcoppercash());
                    BigDecimal wechatCoinCost = DecimalUtils.parseDecimal(""+submitOrderBean.getTotalCoin());
                    // The success-page data is serialized to JSON and passed with pageFrom.
                    ToSuccessAcBean wechatBean = new ToSuccessAcBean();
                    wechatBean.setTotalPrice("¥"+wechatCoinCost.toString());
                    wechatBean.setCouponPrice("-¥"+submitOrderBean.getCouponsCost());
                    wechatBean.setCoinsPrice("-¥"+wechatCoinCost.toString());
                    wechatBean.setType(1);
                    wechatBean.setRealPrice("0.0");
                    wechatBean.setScoreNum(submitOrderBean.getScoreNum());
                    wechatBean.setOrderNum(submitOrderBean.getOrderNum());
                    if (submitOrderBean.getDraw() != null) {
                        wechatBean.setDraw(submitOrderBean.getDraw());
                    }
                    if (!TextUtils.isEmpty(submitOrderBean.getGive_coupon())) {
                        wechatBean.setGive_coupon(submitOrderBean.getGive_coupon());
                    }
                    wechatBean.setActualPayAmount(submitOrderBean.getActualPayAmount());
                    Gson gson = new Gson();
                    orderJson = gson.toJson(wechatBean);
                    ActivityNavigator.startPaySuccessNew(OrderNewActivity.this,orderJson, pageFrom);
                    // From pageFrom 1 only this screen closes; from any other source the cart and
                    // course-detail screens are closed as well.
                    if(pageFrom == 1){
                        finish();
                    } else {
                        closeOrderPages();
                    }
                    isCommitOrdering = false;
                }
            }else{
                ToastUtil.showShortToast("订单提交失败："+submitOrderBean.getMsg());
                isCommitOrdering = false;
            }
        } else if(type == 45){
            // Order-query reply after a payment event. The success data is marked type 2, and the
            // real price is derived from getPrice() through DecimalUtils.divideByHundred.
            QueryOrderBean result = (QueryOrderBean) obj;
            if(result.getErrCode() == 0){
                BigDecimal totalCost = DecimalUtils.parseDecimal(""+result.getGold());
                BigDecimal totalOldCostCost = DecimalUtils.parseDecimal(""+result.getOldcoppercash());
                BigDecimal totalNewCostCost = DecimalUtils.parseDecimal(""+result.getNewcoppercash());
                BigDecimal wechatCoinCost = DecimalUtils.parseDecimal(""+result.getTotalCoin());
                ToSuccessAcBean wechatBean = new ToSuccessAcBean();
                wechatBean.setTotalPrice("¥"+wechatCoinCost.toString());
                wechatBean.setCouponPrice("-¥"+result.getCouponsCost());
                wechatBean.setCoinsPrice("-¥"+wechatCoinCost.toString());
                wechatBean.setWeChatPrice(""+result.getPrice());
                wechatBean.setType(2);
                wechatBean.setRealPrice(DecimalUtils.parseDecimal(DecimalUtils.divideByHundred(""+result.getPrice())).toString());
                wechatBean.setScoreNum(result.getScoreNum());
                // The order number comes from the earlier submission reply, guarded because
                // submitOrderBean may still be null.
                if(submitOrderBean != null){
                    if(!TextUtils.isEmpty(submitOrderBean.getOrderNum())){
                        wechatBean.setOrderNum(submitOrderBean.getOrderNum());
                    }
                }
                if (result.getDraw() != null) {
                    wechatBean.setWeixinDraw(result.getDraw());
                }
                if (!TextUtils.isEmpty(result.getGive_coupon())) {
                    wechatBean.setGive_coupon(result.getGive_coupon());
                }
                if(submitOrderBean != null){
                    wechatBean.setActualPayAmount(submitOrderBean.getActualPayAmount());
                }
                Gson gson = new Gson();
                orderJson = gson.toJson(wechatBean);
                ActivityNavigator.startPaySuccessNew(OrderNewActivity.this,orderJson, pageFrom);
                if(pageFrom == 1){
                    finish();
                } else {
                    closeOrderPages();
                }
            }else{
                // A failed query shows a dialog that cannot be cancelled; its only button closes
                // the order-related screens.
                SingleChoiceDialog.Builder dialogBuilder = new SingleChoiceDialog.Builder(OrderNewActivity.this);
                dialogBuilder
                        .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                closeOrderPages();
                            }
                        }).setCancelable(false).setCancelableOnTouchOutside(false).create().show();
            }
        }
    }

    /**
     * Shows the coupon tips popup for the loaded orderBean; the listener has no overrides.
     */
    private void showCouponWarning() {
        OrderCouponTipsPopup orderCouponTipsPopup = new OrderCouponTipsPopup(OrderNewActivity.this, orderBean, new OrderCouponTipsPopup.OnCouponTipsListener() {
        });
        orderCouponTipsPopup.showBottom(R.layout.activity_order);
    }

    /**
     * Parses goodsStr into the cartTotal shape chosen by pageFrom (total types 1 to 4), derives
     * orderTile and goodImgUrl from it, and then sends a signed preview request built from the
     * intent extras.
     */
    private void loadOrderPreview(Gson gson, String goodsPrices, String orderJson) {
        if (pageFrom==100){
            if(!TextUtils.isEmpty(orderJson)) {
                cartListNewBean = gson.fromJson(orderJson,CartListTotalBean.CartListNewBean.class);
                cartTotal.setTotalType(1);
                cartTotal.setCartListNewBean(cartListNewBean);
                if(cartListNewBean.getCourseList()!=null && cartListNewBean.getCourseList().size()>0){
                    // The first item's image is kept for the friend-pay screen.
                    goodImgUrl = cartListNewBean.getCourseList().get(0).getGoodImgUrl();
                }
                // A single item's name becomes the order title; more than one item gives the
                // generic "课程".
                if(cartListNewBean.getCourseList().size() == 1){
                    if(cartListNewBean.getCourseList().get(0).getGoodName() != null){
                        orderTile = cartListNewBean.getCourseList().get(0).getGoodName();
                    }
                }else{
                    orderTile = "课程";
                }
            }
            try {
                Map<String,String> orderMap = new HashMap<>();
                // A missing activity id is sent as an empty string rather than left out of the
                // map.
                if(!TextUtils.isEmpty(activityId)){
                    orderMap.put("activityId",activityId);
                }else{
                    orderMap.put("activityId","");
                }
                orderMap.put("price",price);//单价
                orderMap.put("goodsSort",goodsSort);//类型
                orderMap.put("goodsId",goodsId);//商品id
                orderMap.put("totalPrice",goodsPrices);//商品总价
                String orderStr2 = gson.toJson(orderMap);

                String httpBuildQuery2 = URLEncoder.encode(orderStr2, "UTF-8");

                // Signature: URL-encoded JSON, then token, timestamp and salt, hashed with MD5 and
                // Base64-encoded; the submit request uses the same scheme.
                String Str12 = httpBuildQuery2 + token + timestamp + SignUtils.SIGN_SALT;

                byte[] byteData2 = org.apache.commons.codec.digest.DigestUtils.md5(Str12);
                byte[] byteStr2 = org.apache.commons.codec.binary.Base64.encodeBase64(byteData2);
                final String finalSign2 = new String(byteStr2);

                ((OrderViewModel) mViewModel).previewOrderNew(finalSign2, orderStr2, timestamp);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else if (pageFrom==1000){
            if(!TextUtils.isEmpty(orderJson)) {
                // The coupon-course path is parsed as total type 3, and its list supplies the
                // image and title.
                pageCourseListBean = gson.fromJson(orderJson,CartListTotalBean.CouponCarGoodClassBean.PageCourseListBean.class);
                cartTotal.setTotalType(3);
                cartTotal.setPageCourseListBean(pageCourseListBean);
                if(pageCourseListBean != null ){
                    if (pageCourseListBean.getList().size()>0){
                        goodImgUrl = pageCourseListBean.getList().get(0).getGoodImgUrl();
                    }
                }
                if(pageCourseListBean.getList().size() == 1){
                    if(pageCourseListBean.getList().get(0).getGoodName() != null) {
                        orderTile = pageCourseListBean.getList().get(0).getGoodName();
                    }
                }else{
                    orderTile = "课程";
                }
            }
            try {
                Map<String,String> orderMap = new HashMap<>();
                if(!TextUtils.isEmpty(activityId)){
                    orderMap.put("activityId",activityId);
                }else{
                    orderMap.put("activityId","");
                }
                orderMap.put("price",price);//单价
                orderMap.put("goodsSort",goodsSort);//类型
                orderMap.put("goodsId",goodsId);//商品id
                orderMap.put("totalPrice",goodsPrices);//商品总价
                String orderStr2 = gson.toJson(orderMap);

                String httpBuildQuery2 = URLEncoder.encode(orderStr2, "UTF-8");

                String Str12 = httpBuildQuery2 + token + timestamp + SignUtils.SIGN_SALT;

                byte[] byteData2 = org.apache.commons.codec.digest.DigestUtils.md5(Str12);
                byte[] byteStr2 = org.apache.commons.codec.binary.Base64.encodeBase64(byteData2);
                final String finalSign2 = new String(byteStr2);

                ((OrderViewModel) mViewModel).previewOrderNew(finalSign2, orderStr2, timestamp);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (pageFrom == 10000) {
            // Unlike the other branches, this one sends the preview only when the goods JSON is
            // non-empty; the course name becomes the title.
            if(!TextUtils.isEmpty(orderJson)) {
                LiveClassDetailBean.OnlineCourseBean courseBean = gson.fromJson(orderJson, LiveClassDetailBean.OnlineCourseBean.class);
                cartTotal.setTotalType(4);
                cartTotal.setOnlineCourse(courseBean);
                orderTile = courseBean.getCoursename();
                try {
                    Map<String,String> orderMap = new HashMap<>();
                    if(!TextUtils.isEmpty(activityId)){
                        orderMap.put("activityId",activityId);
                    }else{
                        orderMap.put("activityId","");
                    }
                    orderMap.put("price",price);//单价
                    orderMap.put("goodsSort",goodsSort);//类型
                    orderMap.put("goodsId",goodsId);//商品id
                    orderMap.put("totalPrice",goodsPrices);//商品总价
                    String orderStr2 = gson.toJson(orderMap);

                    String httpBuildQuery2 = URLEncoder.encode(orderStr2, "UTF-8");

                    String Str12 = httpBuildQuery2 + token + timestamp + SignUtils.SIGN_SALT;

                    byte[] byteData2 = org.apache.commons.codec.digest.DigestUtils.md5(Str12);
                    byte[] byteStr2 = org.apache.commons.codec.binary.Base64.encodeBase64(byteData2);
                    final String finalSign2 = new String(byteStr2);

                    ((OrderViewModel) mViewModel).previewOrderNew(finalSign2, orderStr2, timestamp);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The default cart path is total type 2. For a single item the title comes from its
            // course, chapter or VIP card, checked in that order.
            if(!TextUtils.isEmpty(orderJson)){
                CartListTotalBean.CartListBean cartListBean = gson.fromJson(orderJson,CartListTotalBean.CartListBean.class);
                cartTotal.setTotalType(2);
                cartTotal.setCartListBean(cartListBean);

                CartListTotalBean.CartListBean result = cartListBean;
                if(result.getResultList().size() == 1){
                    if(result.getResultList().get(0).getCourseInfoEntity() != null){
                        orderTile = result.getResultList().get(0).getCourseInfoEntity().getCoursename();
                    }else if(result.getResultList().get(0).getCourseChapterEntity() != null){
                        orderTile = result.getResultList().get(0).getCourseChapterEntity().getChaptername();
                    }else if(result.getResultList().get(0).getVipCardEntity() != null){
                        orderTile = result.getResultList().get(0).getVipCardEntity().getCardname();
                    }
                }else{
                    orderTile = "课程";
                }
            }
            try {
                Map<String,String> orderMap = new HashMap<>();

                // This branch always sends an empty activity id, whatever the intent supplied.
                orderMap.put("activityId","");
                orderMap.put("price",price);//单价
                orderMap.put("goodsSort",goodsSort);//类型
                orderMap.put("goodsId",goodsId);//商品id
                orderMap.put("totalPrice",goodsPrices);//商品总价

                String orderStr = gson.toJson(orderMap);
                LogUtils.logDebug("order toJson = " + orderStr);

                String httpBuildQuery = URLEncoder.encode(orderStr, "UTF-8");
                String Str1 = httpBuildQuery + token + timestamp + SignUtils.SIGN_SALT;

                byte[] byteData = org.apache.commons.codec.digest.DigestUtils.md5(Str1);
                byte[] byteStr = org.apache.commons.codec.binary.Base64.encodeBase64(byteData);
                final String finalSign = new String(byteStr);

                ((OrderViewModel) mViewModel).previewOrderNew(finalSign, orderStr, timestamp);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recomputes every price label and sets payAmount (plus coinsDeducted when coins apply).
     * Example: total 100, coupon 10, activity 5, cut 0 give discountSum 15. With coins checked and
     * 30 coins, 45 < 100, so pay 55 and deduct 30. With 90 coins, 105 ≥ 100, so deduct 85 and pay
     * 0.
     */
    public void refreshPrices(){
        // The coupon label depends on whether a coupon is applied and, if not, on whether the user
        // declined one or none were offered.
        if(hasCoupon){
            couponAmount = DecimalUtils.parseDecimal(""+couponBean.getCost());
            couponTxtView.setText(couponBean.getTitle());
            couponPriceTxtView.setText("-¥"+couponAmount.toString());
        }else{
            couponAmount = DecimalUtils.parseDecimal("0.0");
            if(isHasCoupon){
                couponTxtView.setText("无可用优惠券");
            }else{
                couponTxtView.setText("不使用优惠券");
            }
            couponPriceTxtView.setText("-¥0.0");
        }
        // The null guards treat a missing coupon or activity amount as zero, because activityCost
        // stays null until a preview has arrived.
        discountSum = DecimalUtils.add(couponAmount == null?new BigDecimal(0.0):couponAmount,activityCost == null?new BigDecimal(0.0):activityCost);
        // The preview's course cut price is added on top of the coupon and activity discounts.
        discountSum = DecimalUtils.add(orderBean == null ? new BigDecimal(0.0) : DecimalUtils.parseDecimal("" + orderBean.getCutCoursePrice()), discountSum);
        if(coinsCheckBox.isChecked()){
            // When the discounts alone exceed the total, no coins are shown as used and the amount
            // to pay is zero.
            if(DecimalUtils.isGreaterThan(discountSum, goodsTotal)){
                coinsPriceTxtView.setText("-¥0.0");
                realPayPrice.setText("¥0.0");
                realPayPriceBottom.setText("¥0.0");
                payAmount = new BigDecimal("0.0");
            } else {
                BigDecimal coinsAndDiscount = DecimalUtils.add(discountSum, coinsAmount);
                if(DecimalUtils.isGreaterThan(goodsTotal,coinsAndDiscount)){//商品总价>积分与优惠之和，积分花完也不够
                    coinsPriceTxtView.setText("-¥"+coinsAmount.toString());
                    payAmount = DecimalUtils.subtract(goodsTotal,coinsAndDiscount);
                    realPayPrice.setText("¥"+payAmount.toString());
                    realPayPriceBottom.setText("¥"+payAmount.toString());
                    coinsDeducted = coinsAmount;
                }else{//商品总价<=积分与优惠之和，积分够用
                    coinsDeducted = DecimalUtils.subtract(goodsTotal,discountSum);
                    coinsPriceTxtView.setText("-¥"+coinsDeducted.toString());
                    payAmount = new BigDecimal("0.0");
                    realPayPrice.setText("¥0.0");
                    realPayPriceBottom.setText("¥0.0");
                }
            }
        }else{
            // Without coins, pay is the total minus the discounts, never below zero.
            if(DecimalUtils.isGreaterThan(discountSum, goodsTotal)){
                payAmount = new BigDecimal("0.0");
            }else{
                payAmount = DecimalUtils.subtract(goodsTotal,discountSum);
            }
            coinsPriceTxtView.setText("-¥0.0");
            realPayPrice.setText("¥"+payAmount.toString());
            realPayPriceBottom.setText("¥"+payAmount.toString());
        }
        // The goods total label gets the plain number, without the currency sign the other labels
        // carry.
        goodsPrice.setText(goodsTotal.toString());
    }

    /**
     * Applies a coupon returned by another screen under request code 1. Only couponBean and
     * hasCoupon change; couponIndex and isHasCoupon stay as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 1){
            String coupon = data.getStringExtra("coupon");
            Gson gson = new Gson();
            couponBean = gson.fromJson(coupon,OrderBean.ResultListBean.class);
            hasCoupon = true;
            refreshPrices();
        }
    }

    /**
     * A preview failure only shows a toast, and the status layout keeps its loading view. A submit
     * failure also closes the loading dialog; other types are ignored.
     */
    @Override
    public void loadFailure(int type,String message) {
        if(type == 41){
            ToastUtil.showShortToast(message);
        } else if(type == 42){
            dismissLoadingDialog();
            ToastUtil.showShortToast(message);
        }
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
    /**
     * Builds a WeChat PayReq from the submission reply's partner id, prepay id, nonce, timestamp
     * and signature, with the fixed package value the SDK's app payment expects. The outcome comes
     * back later as a StatusEvent.
     */
    private void startWeChatPay(SubmitOrderBean result) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderNewActivity.this, "YOUR_WECHAT_APP_ID");

// 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = result.getPartnerid();
        request.prepayId = result.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = result.getNoncestr();
        request.timeStamp = result.getTimestamp();
        request.sign = result.getPaySign();

        msgApi.sendReq(request);
    }



    /**
     * Runs on the main thread when a StatusEvent is posted. Status 0 or -1 queries the submitted
     * order by number, and the reply reaches loadSuccess as type 45; any other status shows a
     * dialog that cannot be cancelled and closes the order screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent statusEvent){
        if(statusEvent.getStatus() == 0 || statusEvent.getStatus() == -1 ){
            ((OrderViewModel) mViewModel).queryOrder(submitOrderBean.getOrderNum(),"");
        }else{
            SingleChoiceDialog.Builder dialogBuilder = new SingleChoiceDialog.Builder(OrderNewActivity.this);
            dialogBuilder
                    .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            closeOrderPages();
                        }
                    }).setCancelable(false).setCancelableOnTouchOutside(false).create().show();
        }
        // The submitting flag is cleared whatever status arrived.
        isCommitOrdering = false;
    }
    /**
     * Finishes every open CartActivity and ClassDetailsActivity from the application's list, then
     * this screen. Matches are collected first, so the loop over the application's list does not
     * run while activities are being finished.
     */
    public void closeOrderPages(){
        List<Activity> activityList=new ArrayList<Activity>();
        for (Activity activity:
                ECApplication.getInstance().activityList) {
            if(activity instanceof CartActivity){
                activityList.add(activity);
            }else if(activity instanceof ClassDetailsActivity){
                activityList.add(activity);
            }
        }
        for(int i=0;i<activityList.size();i++){
            activityList.get(i).finish();
        }
        finish();
    }
    /**
     * Unregisters the EventBus subscription made in onCreate, so no StatusEvent reaches this
     * instance after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
