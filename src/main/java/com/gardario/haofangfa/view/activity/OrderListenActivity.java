/*
 * Shows an order confirmation page for one or more course items, previews the order with the
 * server, prices it, and submits it through WeChat pay, a friend-pay screen or a zero-amount
 * password step. onCreate reads the intent extras, parses the cart JSON into cartTotal and sends a
 * signed preview request. Every view-model reply comes back through loadSuccess, switched by flag;
 * the preview reply fills the coin, activity and coupon state and calls refreshPrice. refreshPrice
 * writes couponAmount, realPayAmount and coinDeduction, which the submit handler reads to pick a
 * payment path. WeChat results arrive as a StatusEvent through EventBus and lead to an order query
 * whose reply opens the success page.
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

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BuyBookSendFriendBean;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.CartListTotalBean;
import com.gardario.haofangfa.bean.OrderBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.OrderViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.OrderCouponPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderCouponTipsPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderDeductionPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

public class OrderListenActivity extends BaseActivity<OrderViewModel> implements LoadStateListener, StatusLayoutListener {
    private SubmitOrderBean submitOrder;
    private OrderBean orderBean;
    private CartListTotalBean cartTotal;
    private LinearLayout rootView;
    private StatusLayoutManager statusManager;
    private TextView couponView, coinsView, submitButton, couponPrice, coinsPrice, discountTitle, discountPrice;
    private CheckBox coinsCheckBox;
    private TextView goodsPriceView, realPayPriceView, realPayPriceBottomView;
    /**
     * hasCoupon is true only while selectedCoupon holds the coupon whose cost refreshPrice
     * subtracts. hasActivity follows whether the preview reply carried an activity, and it decides
     * whether submit sends that activity's id.
     */
    private boolean hasCoupon, hasActivity;
    //是否可以使用优惠券
    private boolean couponSelectable = true;
    private List<OrderBean.ResultListBean> resultList;
    /**
     * goodsTotal is the undiscounted total from the intent and is the base of all price math.
     * coinsAmount and activityCost come from the preview reply. couponAmount and realPayAmount are
     * set by refreshPrice, so the submit handler needs refreshPrice to have run first.
     */
    private BigDecimal goodsTotal, coinsAmount, couponAmount, realPayAmount, activityCost, payableAmount;
    private OrderBean.ResultListBean selectedCoupon;
    private RelativeLayout discountLayout, deductionLayout;
    private RoundedImageView courseImage;
    private TextView courseTitle, coursePrice;
    private CheckBox friendPayCheckBox;
    private String lastOrderJson = "";
    private boolean paying = false;
    private boolean weChatPending = false;
    /**
     * Holds the coins actually applied, as computed by refreshPrice in its coins branch. It is
     * shown in the payment popups.
     */
    private BigDecimal coinDeduction = new BigDecimal("0.0");
    private TextView deductionPriceView;
    /**
     * The token and the timestamp are captured once in onCreate. The preview signature and every
     * submit signature are then built with the same timestamp.
     */
    private String token;
    private String timestamp;
    /**
     * Index into the preview's coupon list. Its starting value of 0 preselects the first coupon
     * when the preview arrives, and it is set to -1 before the popup opens once the user has
     * chosen no coupon.
     */
    private int selectedCouponIndex = 0;
    private String orderTitle;
    private String payExtra;
    private String mType;
    private String mPrice;
    private String mId;
    private String courseName;
    /**
     * Read from the intent with a default of 0. A value of 0 sends submission to
     * submitOrderNewListen and any other value to submitOrderNewSendFriendListen, and the value is
     * also passed on to the success page.
     */
    private int fromType;
    /**
     * Defaults to 1 when the extra is missing. It is sent as a string in the preview body and in
     * friend-send submissions.
     */
    private int mGoodsSort;
    private String mActivityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_listen);
        initHeader();
        setHeadTitle("提交订单");
        bindViews();
        // This registration must happen before any payment starts, because WeChat pay results
        // reach weChatPayListener as a StatusEvent. onDestroy removes it.
        EventBus.getDefault().register(this);
        // The status layout shows loading until the preview reply switches it to the success
        // layout or the error layout.
        statusManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusManager.showLoading();
        mViewModel.setUiListener(this);
        // Runs after bindViews, because it needs the two checkbox fields.
        initCheckBoxes();
        //准备提交订单的隐私参数
        long second = System.currentTimeMillis() / 1000;
        // The timestamp is in seconds, taken by dividing the millisecond clock by 1000.
        timestamp = String.valueOf(second);
        token = ECApplication.getInstance().getToken();
        Intent intent = getIntent();
        String goodsList = intent.getStringExtra("goodsStr");
        String totalPrice = intent.getStringExtra("totalPrice");
        mActivityId = intent.getStringExtra("activityId");
        mPrice = intent.getStringExtra("price");
        mType = intent.getStringExtra("type");
        mId = intent.getStringExtra("id");
        fromType = intent.getIntExtra("fromType", 0);
        mGoodsSort = intent.getIntExtra("goodsSort", 1);

        LogUtils.logDebugWithTag("tag", "totalPrice = " + totalPrice + "  ,mPrice = " + mPrice + "  ,mActivityId = " + mActivityId + " ,mType = " + mType);
        // Every later price sum and comparison is made against this value.
        goodsTotal = DecimalUtils.parseDecimal(totalPrice);
        Gson gson = new Gson();
        // cartTotal is never null here, so the check below only depends on getCartListBean. That
        // stays null when no goodsStr extra was given, because previewOrder only sets it for a
        // non-empty list.
        cartTotal = new CartListTotalBean();
        // Parses the cart synchronously, so the header block below can read it, and then starts
        // the asynchronous preview request.
        previewOrder(gson, totalPrice, goodsList);
        if (cartTotal != null && cartTotal.getCartListBean() != null) {
            // Only the first cart item's course info fills the header, even when the cart holds
            // several items.
            if (cartTotal.getCartListBean().getResultList().size() > 0 && cartTotal.getCartListBean().getResultList().get(0).getCourseInfoEntity() != null) {
                CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntityBean = cartTotal.getCartListBean().getResultList().get(0).getCourseInfoEntity();
                ImageUtils.loadImageThreeFour(this, courseInfoEntityBean.getCourseimgurl(), courseImage);
                courseName = courseInfoEntityBean.getCoursename();
                courseTitle.setText(courseInfoEntityBean.getCoursename());
                coursePrice.setText("¥" + courseInfoEntityBean.getActivityprice());
            }
        }

        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens when a coupon is chosen or the user has chosen none. When the
                // preview has no coupons, hasCoupon is false and couponSelectable keeps its
                // initial true, so taps do nothing.
                if (hasCoupon || !couponSelectable) {
                    //选择了不使用优惠券时做个标记
                    if (!couponSelectable) {
                        selectedCouponIndex = -1;
                    }
                    OrderCouponPopup orderCouponPopup = new OrderCouponPopup(OrderListenActivity.this, orderBean, selectedCouponIndex, new OrderCouponPopup.OnCouponSelectListener() {
                        @Override
                        public void onCouponSelected(String coupon, int i) {
                            Gson gson = new Gson();
                            // A non-empty string is the chosen coupon as JSON, and it is
                            // deserialized into selectedCoupon.
                            if (!TextUtils.isEmpty(coupon)) {
                                selectedCoupon = gson.fromJson(coupon, OrderBean.ResultListBean.class);
                                hasCoupon = true;
                                couponSelectable = true;
                                selectedCouponIndex = i;
                                if (selectedCoupon != null) {
                                    refreshPrice();
                                }
                            } else {
                                // An empty string means "no coupon". Setting couponSelectable to
                                // false makes refreshPrice show the not-using label and keeps
                                // later taps able to reopen the popup.
                                hasCoupon = false;
                                couponSelectable = false;
                                selectedCouponIndex = i;
                                refreshPrice();
                            }
                        }
                    });
                    orderCouponPopup.showBottom(R.layout.activity_order);
                }
            }
        });


        deductionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deduction popup needs the preview reply, so taps before it arrives are
                // ignored.
                if (orderBean != null) {
                    OrderDeductionPopup orderDeductionPopup =
                            new OrderDeductionPopup(OrderListenActivity.this, orderBean, new OrderDeductionPopup.OnDeductionListener() {
                            });
                    orderDeductionPopup.showBottom(R.layout.activity_order);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //准备提交订单
                Map<String, Object> body = new HashMap<>();
                //type: 解决组合订单
                String orderType = "";
                String orderId = "";
                // This needs a cart list from the goodsStr extra, because getCartListBean is null
                // without one.
                List<CartListBean.ResultListBean> orderList = cartTotal.getCartListBean().getResultList();
                //不做id校验
                for (CartListBean.ResultListBean resultListBean : orderList) {
                    // Builds comma-joined lists in cart order. For example, items with foreign ids
                    // 12 and 15 and types 1 and 2 give "12,15" and "1,2" once the trailing comma
                    // is cut.
                    orderId = orderId + resultListBean.getForeignid() + ",";
                    orderType = orderType + resultListBean.getType() + ",";
                }
                // Cuts the trailing comma. An empty cart leaves both strings empty.
                if (orderId.length() > 0) {
                    orderId = orderId.substring(0, orderId.length() - 1);
                }
                if (orderType.length() > 0) {
                    orderType = orderType.substring(0, orderType.length() - 1);
                }
                body.put("type", orderType);
                body.put("foreignId", orderId);
                // The undiscounted total is sent, and discounts are described by the ids and flags
                // below.
                body.put("price", goodsTotal.toString());
                body.put("userSource", "---android");
                // When hasActivity is true, orderBean is non-null and has an activity, because
                // loadSuccess set both together.
                if (hasActivity) {
                    body.put("activityId", orderBean.getActivity().getId() + "");
                } else {
                    body.put("activityId", "");
                }
                // The string "0" stands for no coupon in the request body.
                if (hasCoupon) {
                    body.put("couponId", selectedCoupon.getId() + "");
                } else {
                    body.put("couponId", "0");
                }
                // The checkbox listeners keep coinFlag and otherPay opposite to each other.
                if (coinsCheckBox.isChecked()) {
                    body.put("coinFlag", "1");
                } else {
                    body.put("coinFlag", "0");
                }
                if (friendPayCheckBox.isChecked()) {
                    body.put("otherPay", "1");
                } else {
                    body.put("otherPay", "0");
                }
                try {
                    String toJson = gson.toJson(body);
                    LogUtils.logDebug("toJson = " + toJson);
                    String enJson = URLEncoder.encode(toJson, "UTF-8");
                    // The signature is built by URL-encoding the JSON, appending the token, the
                    // timestamp and the salt, then MD5-hashing the result and Base64-encoding it.
                    // This is the same scheme previewOrder uses, and the view model gets the
                    // unencoded JSON with it.
                    String source = enJson + token + timestamp + SignUtils.SIGN_SALT;
                    byte[] bytes = org.apache.commons.codec.digest.DigestUtils.md5(source);
                    String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bytes));
                    //唤醒弹窗,当real的价格为0元的情况下,提交订单
                    if (realPayAmount.toString().equals("0.0")) {
                        // refreshPrice assigns new BigDecimal("0.0") whenever discounts or coins
                        // cover the whole total, and its string form "0.0" selects this path. The
                        // popup shows couponAmount alone as the coupon figure.
                        PayPasswordPopup tipsPopup =
                                new PayPasswordPopup(OrderListenActivity.this, orderTitle, goodsTotal.toString(), coinDeduction.toString(),
                                        realPayAmount.toString(), couponAmount.toString(), 1, new PayPasswordPopup.OnPasswordVerifiedListener() {
                                    @Override
                                    public void onPasswordVerified() {
                                        showLoadingDialog(OrderListenActivity.this);
                                        if (fromType == 0) {
                                            //购买图书
                                            mViewModel.submitOrderNewListen(sign, toJson, timestamp);
                                        } else {
                                            mViewModel.submitOrderNewSendFriendListen(mId, mGoodsSort + "");
                                        }
                                    }
                                });
                        tipsPopup.showBottom(R.layout.activity_order);
                    } else {
                        //判断好友代付
                        if (friendPayCheckBox.isChecked()) {
                            // Friend pay submits at once with no payment popup. The return keeps
                            // the pay popup below from opening.
                            showLoadingDialog(OrderListenActivity.this);
                            //购买图书
                            if (fromType == 0) {
                                mViewModel.submitOrderNewListen(sign, toJson, timestamp);
                            } else {
                                mViewModel.submitOrderNewSendFriendListen(mId, mGoodsSort + "");
                            }
                            return;
                        }
                        // This local string hides the couponPrice TextView field inside this
                        // block. It adds the activity cost to the coupon amount, so 5.0 and 3.0
                        // show 8.0; the cut course price is not included.
                        String couponPrice = DecimalUtils.add(activityCost, couponAmount).toString();
                        //选择微信支付,跳至对话框
                        OrderPayPopup orderPayPopup =
                                new OrderPayPopup(OrderListenActivity.this, orderTitle, goodsTotal.toString(), coinDeduction.toString(),
                                        realPayAmount.toString(), couponPrice, 1, new OrderPayPopup.OrderSubmitListener() {
                                    @Override
                                    public void onSubmit() {
                                        showLoadingDialog(OrderListenActivity.this);
                                        if (fromType == 0) {
                                            //购买图书
                                            mViewModel.submitOrderNewListen(sign, toJson, timestamp);
                                        } else {
                                            mViewModel.submitOrderNewSendFriendListen(mId, mGoodsSort + "");
                                        }
                                    }

                                });
                        orderPayPopup.showBottom(R.layout.activity_order);
                    }


                } catch (Exception e) {
                    // Any exception here, an encoding error or a null, is only printed, so the tap
                    // has no further effect.
                    e.printStackTrace();
                }
            }
        });

    }


    private void initCheckBoxes() {
        // The initial states are set before any listener is attached. That keeps refreshPrice from
        // running before the preview data exists.
        coinsCheckBox.setChecked(true);
        friendPayCheckBox.setChecked(false);
        // Keeps the two boxes mutually exclusive. setChecked on the other box fires that box's
        // listener, which sets this box to the state it already has. CompoundButton only notifies
        // on a real change, so the chain stops there.
        coinsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // refreshPrice reads only coinsCheckBox, so repricing before flipping the friend
                // box gives the same result.
                refreshPrice();
                if (coinsCheckBox.isChecked()) {
                    friendPayCheckBox.setChecked(false);
                } else {
                    friendPayCheckBox.setChecked(true);
                }
            }
        });
        friendPayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking friend pay re-checks coins, and that change reprices through the
                // coins listener.
                if (friendPayCheckBox.isChecked()) {
                    //不使用星币
                    coinsCheckBox.setChecked(false);
                } else {
                    //使用星币
                    coinsCheckBox.setChecked(true);
                }
            }
        });
    }


    /**
     * Has to run before initCheckBoxes, createManager and the click listeners in onCreate, because
     * all of them use these fields.
     */
    private void bindViews() {
        courseImage = findViewById(R.id.riv_icon);
        courseTitle = findViewById(R.id.tv_title);
        coursePrice = findViewById(R.id.tv_price);
        rootView = findViewById(R.id.order_ac_root_view);
        discountTitle = findViewById(R.id.order_ac_discount_title);
        discountPrice = findViewById(R.id.order_ac_discount_price);
        couponView = findViewById(R.id.order_ac_coupon);
        couponPrice = findViewById(R.id.order_ac_coupon_price);
        coinsView = findViewById(R.id.order_ac_conins);
        coinsPrice = findViewById(R.id.order_ac_conins_price);
        coinsCheckBox = findViewById(R.id.order_ac_conins_checkbox);
        friendPayCheckBox = findViewById(R.id.order_friend_pay_checkbox);
        goodsPriceView = findViewById(R.id.order_ac_goods_price);
        realPayPriceView = findViewById(R.id.order_ac_real_pay_price);
        realPayPriceBottomView = findViewById(R.id.order_ac_real_pay_price_bottom);
        submitButton = findViewById(R.id.order_ac_submit_order);
        discountLayout = findViewById(R.id.order_ac_discount_rl);
        deductionLayout = findViewById(R.id.rl_order_ac_deduction_class);
        deductionPriceView = findViewById(R.id.order_ac_deduction_class_price);
    }

    @Override
    public void loadSuccess(int flag, Object dedicatedObject) {
        // Flag 41 carries an OrderBean. Each branch casts dedicatedObject to the bean type its
        // flag delivers.
        if (flag == 41) {
            OrderBean orderBean = (OrderBean) dedicatedObject;
            this.orderBean = orderBean;
            resultList = orderBean.getResultList();
            //优惠价增减部分
            if (orderBean.getCutCoursePrice() <= 0 || orderBean.getCourseEntityList().size() <= 0) {
                // The deduction row is hidden when the cut price is zero or less or the course
                // entity list is empty. Otherwise it shows that price.
                deductionLayout.setVisibility(View.GONE);
            } else {
                deductionLayout.setVisibility(View.VISIBLE);
                deductionPriceView.setText("-¥" + orderBean.getCutCoursePrice());
            }
            //需要提示优惠券时弹窗
            if (orderBean.getResultList().size() > 0 && orderBean.isCouponWarn()) {
                // The coupon warning can open before errCode is checked, whenever coupons exist
                // and the reply asks for a warning.
                showCouponWarning();
            }
            // Price state is filled only for errCode 0. Any other code shows the error layout and
            // a toast with the server message.
            if (orderBean.getErrCode() == 0) {
                //星币状态
                coinsAmount = DecimalUtils.parseDecimal(String.valueOf(this.orderBean.getCoins()));
                // refreshPrice treats this coin amount as the most that coins can cover.
                coinsView.setText("" + coinsAmount.toString());
                if (orderBean.getActivity() != null) {
                    hasActivity = true;
                    activityCost = DecimalUtils.parseDecimal(this.orderBean.getActivity().getCost() + "");
                    discountTitle.setText(this.orderBean.getActivity().getTitle());
                    discountPrice.setText("-¥" + activityCost.toString());
                } else {
                    hasActivity = false;
                    // A zero activity cost adds nothing to the discount sum in refreshPrice, and
                    // the discount row is hidden.
                    activityCost = DecimalUtils.parseDecimal("0.0");
                    discountLayout.setVisibility(View.GONE);
                    discountPrice.setText("-¥0.0");
                }
                //优惠券渲染
                if (orderBean.getResultList() != null && orderBean.getResultList().size() > 0) {
                    // Uses selectedCouponIndex, which is still 0 when the preview first arrives,
                    // so the first coupon is preselected.
                    selectedCoupon = orderBean.getResultList().get(selectedCouponIndex);
                    hasCoupon = true;
                } else {
                    hasCoupon = false;
                }
                // Must come after coinsAmount, activityCost and selectedCoupon are set, because
                // refreshPrice reads all of them.
                refreshPrice();
                statusManager.showSuccessLayout();
            } else {
                //提示后台信息
                statusManager.showError();
                ToastUtil.showShortToast(orderBean.getMsg());
            }
        } else if (flag == 42) {
            //提交订单返回
            dismissLoadingDialog();
            // Kept in a field because weChatPayListener and the flag 45 branch read its order
            // number later.
            submitOrder = (SubmitOrderBean) dedicatedObject;
            if (submitOrder.getErrCode() == 0) {
                // A WeChat value of -1 leads to an outside payment step. Any other value opens the
                // success page directly, with type 1 and a real price of "0.0".
                if (submitOrder.getWeChat() == -1) {
                    //判断是否好友代付
                    if (friendPayCheckBox.isChecked()) {
                        // The friend-pay screen gets the order number and the amount left to pay
                        // from refreshPrice.
                        weChatPending = true;
                        ActivityNavigator.startPayByFriend(this, submitOrder.getOrderNum(), payExtra + "", realPayAmount.toString());
                        paying = false;
                    } else {
                        launchWeChatPay(submitOrder);
                    }
                } else {
                    BigDecimal giveGoldCost = DecimalUtils.parseDecimal(submitOrder.getGold() + "");
                    BigDecimal oldcoppercash = DecimalUtils.parseDecimal(submitOrder.getOldcoppercash() + "");
                    BigDecimal newcoppercash = DecimalUtils.parseDecimal(submitOrder.getNewcoppercash() + "");
                    BigDecimal totalCoin = DecimalUtils.parseDecimal(submitOrder.getTotalCoin() + "");
                    ToSuccessAcBean toSuccessAcBean = new ToSuccessAcBean();
                    // Both the total and the coin price are built from totalCoin in this reply.
                    toSuccessAcBean.setTotalPrice("¥" + totalCoin.toString());
                    toSuccessAcBean.setCouponPrice("-¥" + submitOrder.getCouponsCost());
                    toSuccessAcBean.setCoinsPrice("-¥" + totalCoin.toString());
                    toSuccessAcBean.setType(1);
                    toSuccessAcBean.setRealPrice("0.0");
                    toSuccessAcBean.setScoreNum(submitOrder.getScoreNum());
                    toSuccessAcBean.setOrderNum(submitOrder.getOrderNum());
                    toSuccessAcBean.setCoursename(courseName);
                    if (submitOrder.getDraw() != null) {
                        toSuccessAcBean.setDraw(submitOrder.getDraw());
                    }
                    if (!TextUtils.isEmpty(submitOrder.getGive_coupon())) {
                        toSuccessAcBean.setGive_coupon(submitOrder.getGive_coupon());
                    }
                    toSuccessAcBean.setActualPayAmount(submitOrder.getActualPayAmount());
                    Gson gson = new Gson();
                    String toJson = gson.toJson(toSuccessAcBean);
                    lastOrderJson = toJson;
                    // The success page gets the JSON and fromType, and finish removes this page so
                    // back navigation skips it.
                    ActivityNavigator.startPaySuccessListen(OrderListenActivity.this, toJson, fromType);
                    finish();
                    paying = false;
                }
            } else {
                // The server message is appended to the failure toast.
                ToastUtil.showShortToast("订单提交失败：" + submitOrder.getMsg());
                paying = false;
            }
        } else if (flag == 45) {
            // Flag 45 carries the order query result that follows a WeChat pay status event.
            QueryOrderBean queryOrderBean = (QueryOrderBean) dedicatedObject;
            if (queryOrderBean.getErrCode() == 0) {
                dismissLoadingDialog();
                BigDecimal giveGoldCost = DecimalUtils.parseDecimal(queryOrderBean.getGold() + "");
                BigDecimal oldcoppercash = DecimalUtils.parseDecimal(queryOrderBean.getOldcoppercash() + "");
                BigDecimal newcoppercash = DecimalUtils.parseDecimal(queryOrderBean.getNewcoppercash() + "");
                BigDecimal totalCoin = DecimalUtils.parseDecimal(queryOrderBean.getTotalCoin() + "");
                ToSuccessAcBean toSuccessAcBean = new ToSuccessAcBean();
                toSuccessAcBean.setTotalPrice("¥" + totalCoin.toString());
                toSuccessAcBean.setCouponPrice("-¥" + queryOrderBean.getCouponsCost());
                toSuccessAcBean.setCoinsPrice("-¥" + totalCoin.toString());
                toSuccessAcBean.setWeChatPrice(queryOrderBean.getPrice() + "");
                toSuccessAcBean.setType(2);
                // The reply's price is divided by one hundred for the real price, so a price of
                // 1990 becomes a value of 19.9. The raw price goes to setWeChatPrice unchanged.
                toSuccessAcBean.setRealPrice(DecimalUtils.parseDecimal(DecimalUtils.divideByHundred(queryOrderBean.getPrice() + "")).toString());
                toSuccessAcBean.setScoreNum(queryOrderBean.getScoreNum());
                toSuccessAcBean.setCoursename(courseName);
                // The order number comes from the earlier submit reply, guarded against a null
                // submitOrder or an empty number.
                if (submitOrder != null && !TextUtils.isEmpty(submitOrder.getOrderNum())) {
                    toSuccessAcBean.setOrderNum(submitOrder.getOrderNum());
                }
                // Here the draw goes to setWeixinDraw, while the flag 42 branch uses setDraw.
                if (queryOrderBean.getDraw() != null) {
                    toSuccessAcBean.setWeixinDraw(queryOrderBean.getDraw());
                }
                if (!TextUtils.isEmpty(queryOrderBean.getGive_coupon())) {
                    toSuccessAcBean.setGive_coupon(queryOrderBean.getGive_coupon());
                }
                if (submitOrder != null) {
                    toSuccessAcBean.setActualPayAmount(submitOrder.getActualPayAmount());
                }
                Gson gson = new Gson();
                String toJson = gson.toJson(toSuccessAcBean);
                lastOrderJson = toJson;
                ActivityNavigator.startPaySuccessListen(OrderListenActivity.this, toJson, fromType);
                finish();
            } else {
                //没有支付成功提示
                SingleChoiceDialog mNormalDialog = new SingleChoiceDialog.Builder(this)
                        .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            // The dialog can't be cancelled or dismissed by touching outside it,
                            // so this button is its only exit. It closes the cart and detail pages
                            // along with this one.
                            @Override
                            public void onClick() {
                                closeRelatedPages();
                            }
                        })
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .create();
                mNormalDialog.show();
            }
        } else if (flag == 321) {
            // Flag 321 carries the friend-send submission result. Only errCode 0 is handled; it
            // opens the success page with just the course name and order code.
            BuyBookSendFriendBean bean = (BuyBookSendFriendBean) dedicatedObject;
            if (bean.getErrCode() == 0) {
                dismissLoadingDialog();
                ToSuccessAcBean toSuccessAcBean = new ToSuccessAcBean();
                toSuccessAcBean.setCoursename(courseName);
                toSuccessAcBean.setOrderNum(bean.getData().getOrderCode());
                Gson gson = new Gson();
                LogUtils.logDebug("bean.getData().getOrderCode()  = " + bean.getData().getOrderCode());
                String toJson = gson.toJson(toSuccessAcBean);
                lastOrderJson = toJson;
                ActivityNavigator.startPaySuccessListen(OrderListenActivity.this, toJson, fromType);
                finish();
            }
        }
    }

    /**
     * The listener passed to the popup overrides nothing here.
     */
    private void showCouponWarning() {
        OrderCouponTipsPopup popupWindow = new OrderCouponTipsPopup(OrderListenActivity.this, orderBean, new OrderCouponTipsPopup.OnCouponTipsListener() {
        });
        popupWindow.showBottom(R.layout.activity_order);
    }

    private void previewOrder(Gson gson, String totalPrice, String goodsList) {
        // The cart is parsed only for a non-empty list. Otherwise cartTotal keeps no cart list and
        // orderTitle stays null.
        if (!TextUtils.isEmpty(goodsList)) {
            CartListTotalBean.CartListBean cartListBean = gson.fromJson(goodsList, CartListTotalBean.CartListBean.class);
            cartTotal.setTotalType(2);
            cartTotal.setCartListBean(cartListBean);
            // A single item takes its course name, else its chapter name, else its card name.
            // Several items get the fixed title "课程".
            if (cartListBean.getResultList().size() == 1) {
                if (cartListBean.getResultList().get(0).getCourseInfoEntity() != null) {
                    orderTitle = cartListBean.getResultList().get(0).getCourseInfoEntity().getCoursename();
                } else if (cartListBean.getResultList().get(0).getCourseChapterEntity() != null) {
                    orderTitle = cartListBean.getResultList().get(0).getCourseChapterEntity().getChaptername();
                } else if (cartListBean.getResultList().get(0).getVipCardEntity() != null) {
                    orderTitle = cartListBean.getResultList().get(0).getVipCardEntity().getCardname();
                }
            } else {
                orderTitle = "课程";
            }
        }

        try {
            Map<String, Object> body = new HashMap<>();
            // The preview always sends an empty activityId.
            body.put("activityId", "");
            // The preview body uses the price, goods sort, id and total price extras, and it is
            // signed the same way as submission.
            body.put("price", mPrice);
            //解决多种类型的拼接
            body.put("goodsSort", mGoodsSort + "");
            body.put("goodsId", mId);
            body.put("totalPrice", totalPrice);
            String toJson = gson.toJson(body);
            LogUtils.logDebug("order toJson = " + toJson);
            String enJson = URLEncoder.encode(toJson, "UTF-8");
            String source = enJson + token + timestamp + SignUtils.SIGN_SALT;
            byte[] bytes = org.apache.commons.codec.digest.DigestUtils.md5(source);
            String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(bytes));
            mViewModel.previewOrderNewListen(sign, toJson, timestamp);
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure no preview is sent, so the status layout stays on loading.
            e.printStackTrace();
        }
    }

    /**
     * Sums all discounts into prey, then applies coins if checked. Example: total 100, coupon 10,
     * activity 5 and cut 0 give prey 15. With 30 coins, 45 stays under 100, so 55 is paid and 30
     * coins are deducted. With 90 coins, 105 reaches 100, so coins cover 85 and 0 is paid.
     */
    public void refreshPrice() {
        // When hasCoupon is true, selectedCoupon must be non-null.
        if (hasCoupon) {
            couponAmount = DecimalUtils.parseDecimal(selectedCoupon.getCost() + "");
            couponView.setText(selectedCoupon.getTitle());
            couponPrice.setText("-¥" + couponAmount.toString());
        } else {
            couponAmount = DecimalUtils.parseDecimal("0.0");
            if (couponSelectable) {
                couponView.setText("无可用优惠券");
            } else {
                couponView.setText("不使用优惠券");
            }
            couponPrice.setText("-¥0.0");
        }
        //先定义一个prey,一开始得出所有优惠的总和
        BigDecimal prey = couponAmount == null ? new BigDecimal(0.0) : couponAmount;
        // activityCost and orderBean fall back to zero, so the sum can be built before the preview
        // has set them.
        prey = DecimalUtils.add(prey, activityCost == null ? new BigDecimal(0.0) : activityCost);
        prey = DecimalUtils.add(orderBean == null ? new BigDecimal(0.0) : DecimalUtils.parseDecimal(orderBean.getCutCoursePrice() + ""), prey);
        // payableAmount holds this discount total, not the amount left to pay.
        payableAmount = prey;
        if (coinsCheckBox.isChecked()) {
            //如果超出总价, 总价为0
            if (DecimalUtils.isGreaterThan(prey, goodsTotal)) {
                // Discounts alone exceed the total, so coins show as zero and nothing is left to
                // pay.
                coinsPrice.setText("-¥0.0");
                realPayPriceView.setText("¥0.0");
                realPayPriceBottomView.setText("¥0.0");
                realPayAmount = new BigDecimal("0.0");
            } else {
                //星币价格,星币的计算方法可以直接抵消掉
                BigDecimal preyWithCoins = DecimalUtils.add(prey, coinsAmount);
                //如果总价-星币还有剩余
                if (DecimalUtils.isGreaterThan(goodsTotal, preyWithCoins)) {
                    // Coins are used in full when the total is still above discounts plus coins.
                    coinsPrice.setText("-¥" + coinsAmount.toString());
                    //还要付款的money
                    BigDecimal linshi = DecimalUtils.subtract(goodsTotal, preyWithCoins);
                    realPayAmount = linshi;
                    realPayPriceView.setText("¥" + realPayAmount.toString());
                    realPayPriceBottomView.setText("¥" + realPayAmount.toString());
                    coinDeduction = coinsAmount;
                } else {
                    //星币足够,只抵扣优惠之后剩余的部分
                    coinDeduction = DecimalUtils.subtract(goodsTotal, prey);
                    // Coins cover only what the discounts leave. When prey equals the total this
                    // gives a coin deduction of zero.
                    coinsPrice.setText("-¥" + coinDeduction.toString());
                    realPayAmount = new BigDecimal("0.0");
                    realPayPriceView.setText("¥0.0");
                    realPayPriceBottomView.setText("¥0.0");
                }
            }
        } else {
            //不使用星币的情况下,总价-优惠总和
            if (DecimalUtils.isGreaterThan(prey, goodsTotal)) {
                //优惠超过总价时,real price为0
                realPayAmount = new BigDecimal("0.0");
            } else {
                // Without coins the amount paid is the total minus the discounts, floored at zero
                // by the branch above.
                realPayAmount = DecimalUtils.subtract(goodsTotal, prey);
            }
            // coinDeduction is not changed in this branch.
            coinsPrice.setText("-¥0.0");
            realPayPriceView.setText("¥" + realPayAmount.toString());
            realPayPriceBottomView.setText("¥" + realPayAmount.toString());
        }
        // The goods price always shows the undiscounted total.
        goodsPriceView.setText(goodsTotal.toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 returns a coupon as JSON in the "coupon" extra. It becomes the
            // selected coupon and the page is repriced.
            if (requestCode == 1) {
                String couponStr = data.getStringExtra("coupon");
                Gson gson = new Gson();
                selectedCoupon = gson.fromJson(couponStr, OrderBean.ResultListBean.class);
                hasCoupon = true;
                refreshPrice();
            }
        }
    }

    @Override
    public void loadFailure(int flag, String failureMsg) {
        // Every flag's failure ends here. The loading dialog is closed and the message is shown,
        // but the status layout is not changed.
        dismissLoadingDialog();
        ToastUtil.showShortToast(failureMsg);
    }

    /**
     * The three status-layout child-click callbacks do nothing.
     */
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
     * 创建订单返回信息 调起支付
     *
     * @param bean 创建订单返回信息
     */
    private void launchWeChatPay(SubmitOrderBean bean) {
        // The same app id string is used to create the API, register it and fill the request.
        // Every other request field comes from the submit reply. "Sign=WXPay" is the fixed package
        // value the WeChat SDK uses for app payment.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        //调用微信
        PayReq req = new PayReq();
        //AppId
        req.appId = "YOUR_WECHAT_APP_ID";
        //商家ID
        req.partnerId = bean.getPartnerid();
        //订单ID
        req.prepayId = bean.getPrepayid();
        //支付附加说明
        req.packageValue = "Sign=WXPay";
        //一串随机数
        req.nonceStr = bean.getNoncestr();
        //时间戳
        req.timeStamp = bean.getTimestamp();
        //签名
        req.sign = bean.getPaySign();
        //发送请求到微信
        api.sendReq(req);
    }


    /**
     * Called on the main thread while registered. A status of 0 or -1 queries the order by
     * submitOrder's number, so submitOrder must be set. Any other status shows the blocking
     * unfinished-order dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent message) {
        if (message.getStatus() == 0 || message.getStatus() == -1) {
            //调用查询订单信息
            mViewModel.queryOrderListen(submitOrder.getOrderNum(), "");
        } else {
            SingleChoiceDialog mNormalDialog = new SingleChoiceDialog.Builder(this)
                    .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                    .setTitle(getResources().getString(R.string.dialog_title))
                    .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            closeRelatedPages();
                        }
                    })
                    .setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .create();
            mNormalDialog.show();
        }
        // The paying flag is cleared whichever way the status went.
        paying = false;
    }

    public void closeRelatedPages() {
        // Matching pages are gathered first and finished only after the loop over the
        // application's list ends. Then this page finishes too.
        List<Activity> activityList = new ArrayList<>();
        for (Activity activity : ECApplication.getInstance().activityList) {
            if (activity instanceof CartActivity || activity instanceof ClassDetailsActivity) {
                activityList.add(activity);
            }
        }
        for (int i = 0; i < activityList.size(); i++) {
            activityList.get(i).finish();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
