/*
 * Builds the checkout page for one talk-show membership and places the order. onCreate reads the
 * talk id and requests the pay info. loadSuccess then fills the page, preselects the first coupon
 * and calls refreshPrice, which splits the price into a coin part (cashPrice) and the amount still
 * to pay (discount). Submitting shows a confirm or password popup, and both call getVipPay. The
 * reply either finishes the purchase at once or starts WeChat pay. The WeChat result then arrives
 * as a StatusEvent on EventBus and triggers an order query or a cancel. Coupon choice, prices,
 * orderNum and payBean are shared fields that link these steps.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkSureOrderBean;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.MemberVipPayBean;
import com.gardario.haofangfa.bean.MemberVipPayInfoBean;
import com.gardario.haofangfa.bean.QueryOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.popupwindow.CouponPopup;
import com.gardario.haofangfa.widget.popupwindow.OrderPayPopup;
import com.gardario.haofangfa.widget.popupwindow.PayPasswordPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 会员开通订单结算
 */
public class TalkMemberOpenOrderActivity extends BaseActivity implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private LinearLayout rootLayout;
    private RoundedImageView logoImage;
    private TextView nameText,priceText,introduceText,coinPriceText,realPriceText,submitButton,buyKnowText;
    private AutofitTextView couponText;
    private int payMode=0;//0:直接支付完成;-1:微信支付后查询订单
    private MemberVipPayInfoBean.VipTalkShowBean vipTalkShow;//课程详细信息
    private MemberVipPayBean payBean;
    private int talkId;//当前课程Id
    /**
     * cashPrice is the part paid with coins and discount is the money still owed, which is shown
     * as the real price. refreshPrice derives both from coins, vipPrice and couponCost.
     */
    private double cashPrice, coins, vipPrice, discount = 0L, couponCost;
    /**
     * This is the position in coupons of the chosen coupon; it is passed back to CouponPopup so
     * the popup preselects it. It starts at 0, which matches the first coupon preselected in
     * loadSuccess.
     */
    private int couponIndex=0;
    private String couponId="";
    private List<MemberVipPayInfoBean.CouponList> coupons;
    private OrderPayPopup payConfirmPopup;
    private LoadingDialog loadingDialog;
    private NumberFormat priceFormat;
    /**
     * orderNum and payBean are stored when WeChat pay is launched, and they are read once the
     * payment result event or the order query reply comes back.
     */
    private String orderNum;
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_open_order);
        pageName="订单结算";
        // Registration here and unregistration in onDestroy bound the period in which
        // weChatPayListener receives payment results.
        EventBus.getDefault().register(this);
        initHeader();
        showCall();
        setHeadTitle("订单结算");
        ((TalkMemberViewModel)mViewModel).setUiListener(this);
        initViews();
        // The id must be read before requestPayInfo, because that request sends it; if the extra
        // is missing, 0 is sent.
        talkId=getIntent().getIntExtra("id",0);
        // createManager needs rootLayout, which initViews has just found, and it must run before
        // requestPayInfo, which calls showLoading.
        statusLayoutManager = StatusLayoutHelper.createManager(rootLayout, this, this);
        loadingDialog= LoadingDialog.create(this);
        loadingDialog.setMessage("正在支付...");
        // The dialog cannot be dismissed by the user while the order request is running;
        // loadSuccess for code 84 or loadFailure closes it.
        loadingDialog.setCancelable(false);
        requestPayInfo();
        priceFormat=new DecimalFormat("#.##");
    }

    private void initViews(){
        rootLayout=findViewById(R.id.ll_root);
        logoImage=findViewById(R.id.iv_logo);
        nameText=findViewById(R.id.tv_name);
        priceText=findViewById(R.id.tv_price);
        introduceText=findViewById(R.id.tv_member_introduce);
        coinPriceText=findViewById(R.id.tv_price_coin);
        realPriceText=findViewById(R.id.tv_real_price);
        submitButton=findViewById(R.id.tv_submit_order);
        couponText=findViewById(R.id.atv_talk_member_order_coupon);
        buyKnowText=findViewById(R.id.tv_order_buy_know);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vipTalkShow!=null){
                    // With no coin part, a confirm popup is shown with "0" as the coin amount;
                    // otherwise the password popup shows cashPrice. Both paths send the same
                    // getVipPay call with talkId and the current couponId.
                    if(cashPrice<=0){
                        payConfirmPopup=new OrderPayPopup(TalkMemberOpenOrderActivity.this, vipTalkShow.getName(), "" + vipPrice, "" + 0, "" + discount, "" + couponCost, 3, new OrderPayPopup.OrderSubmitListener() {
                            @Override
                            public void onSubmit() {
                                loadingDialog.show();
                                ((TalkMemberViewModel)mViewModel).getVipPay(talkId+"",couponId);
                            }
                        });
                        payConfirmPopup.showBottom(R.layout.activity_talk_member_open_order);
                    }else{
                        PayPasswordPopup payPasswordPopup = new PayPasswordPopup(TalkMemberOpenOrderActivity.this, vipTalkShow.getName(), "" + vipPrice, "" + cashPrice, "" + discount, "" + couponCost, 3, new PayPasswordPopup.OnPasswordVerifiedListener() {
                            @Override
                            public void onPasswordVerified() {
                                loadingDialog.show();
                                ((TalkMemberViewModel)mViewModel).getVipPay(talkId+"",couponId);
                            }
                        });
                        payPasswordPopup.showBottom(R.layout.activity_talk_member_open_order);
                    }
                }
            }
        });
        couponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(coupons!=null&&coupons.size()>0){
                    CouponPopup couponPopup=new CouponPopup(TalkMemberOpenOrderActivity.this, coupons, couponIndex, new CouponPopup.OnCouponSelectListener() {
                        @Override
                        public void onCouponSelected(String data, int couponIndex) {
                            // data is the JSON of the chosen coupon. A null parse result is
                            // treated as no coupon and resets the cost and id.
                            BookMarkSureOrderBean.CouponsListBean couponsListBean = new Gson().fromJson(data, BookMarkSureOrderBean.CouponsListBean.class);
                            TalkMemberOpenOrderActivity.this.couponIndex=couponIndex;
                            if (couponsListBean != null) {
                                couponCost= couponsListBean.getCost();
                                couponId = couponsListBean.getId()+"";
                                couponText.setText(couponsListBean.getTitle());
                            }else {
                                couponText.setText("不使用优惠券");
                                couponCost= 0L;
                                couponId="";
                            }
                            // A coupon change alters the payable amounts, so the prices are
                            // recomputed right away.
                            refreshPrice();
                        }
                    });
                    couponPopup.showBottom(R.layout.activity_talk_member_open_order);
                }
            }
        });
    }
    //请求支付页面信息接口
    private void requestPayInfo(){
        statusLayoutManager.showLoading();
        ((TalkMemberViewModel)mViewModel).getVipPayInfo(talkId+"");
    }

    @Override
    public IViewModel getViewModel() {
        // This returns a TalkMemberViewModel, and every cast of mViewModel in this class relies on
        // it being that type.
        return createViewModel();
    }

    public TalkMemberViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    /**
     * Coins cover as much of the price, less any coupon, as they can, and the rest goes to
     * discount, which is never below 0. For example, vipPrice 100, coins 30 and couponCost 20 give
     * 30 < 80, so cashPrice is 30 and discount is 100-30-20 = 50. With no coupon and coins 120,
     * cashPrice is 100 and discount is 0.
     */
    private void refreshPrice(){
        if (couponCost == 0L) {
            if (coins >= vipPrice) {//扣币就能解决
                cashPrice = vipPrice;
                discount = 0L;
            } else {//余额不足
                cashPrice = coins;
                discount = vipPrice - coins;
            }
        } else {
            if (coins >= vipPrice-couponCost) {
                cashPrice = vipPrice-couponCost;
                discount = 0L;
            } else {
                cashPrice = coins;
                discount = vipPrice - coins - couponCost;
                if (discount <= 0L) {
                    discount = 0L;
                }
            }
        }
        // Concatenating a double gives text such as "¥50.0".
        realPriceText.setText("¥"+discount);
    }

    @Override
    public void loadSuccess(int requestCode, Object t) {
        statusLayoutManager.showSuccessLayout();
        // Code 123 carries the page data. The status layout switches to content for every
        // successful response, whatever its code.
        if(requestCode==123){
            if(t instanceof MemberVipPayInfoBean){
                MemberVipPayInfoBean payInfoBean= (MemberVipPayInfoBean) t;
                vipTalkShow = payInfoBean.getVipTalkShow();
                ImageUtils.loadActivityImage(this,vipTalkShow.getImage(), logoImage);
                nameText.setText("知识脱口秀"+vipTalkShow.getName());
                introduceText.setText(vipTalkShow.getInfo());
                priceText.setText("¥"+vipTalkShow.getActivityPrice());
                coinPriceText.setText(payInfoBean.getCoins()+"铜钱");
                coins=payInfoBean.getCoins();
                vipPrice= vipTalkShow.getActivityPrice();
                buyKnowText.setText(payInfoBean.getTalkShowPurchaseInstructionsBuyDesc());
                // The first coupon is applied by default. If there are no coupons, coupons stays
                // null and tapping the coupon field does nothing.
                if(payInfoBean.getCouponList()!=null&&payInfoBean.getCouponList().size()>0){
                    couponText.setText(payInfoBean.getCouponList().get(0).getTitle());
                    couponCost=payInfoBean.getCouponList().get(0).getCost();
                    couponId=payInfoBean.getCouponList().get(0).getId()+"";
                    coupons=payInfoBean.getCouponList();
                }else{
                    couponText.setText("暂无可用优惠券");
                }
                refreshPrice();
            }
        }else if(requestCode==84){//支付下单
            // The dialog is closed before the result is checked. A non-zero errCode leaves the
            // page open without any message.
            loadingDialog.dismiss();
            if(t instanceof MemberVipPayBean){
                MemberVipPayBean bean= (MemberVipPayBean) t;
                if(bean.getErrCode()==0){
                    // When getWeChat() is -1, the pay is finished in WeChat. The order number and
                    // the reply are kept for the query that weChatPayListener sends.
                    if(bean.getWeChat()==-1){//调起微信支付
                        launchWeChatPay(bean);
                        orderNum=bean.getOrderNum();
                        payBean=bean;
                    }else {//提示支付成功页面
                        // Any other reply means the pay is already complete. The app shows the
                        // success page in mode 0, saves the VIP type and end time, broadcasts an
                        // EventMemberBean and closes this page.
                        payMode = 0;
                        ActivityNavigator.startPaySuccessMember(this, bean.getPopupWindow(), "" + bean.getTotalPrice(), bean.getCardNum(), bean.getScoreNum(), payMode);
                        EventMemberBean memberBean = new EventMemberBean();
                        memberBean.setVipType(bean.getVipType());
                        AppPreferences.setMemberVipType(this, bean.getVipType());
                        AppPreferences.setMemberEndTime(this, bean.getEndTime());
                        EventBus.getDefault().post(memberBean);
                        finish();
                    }
                }
            }
        }else if(requestCode==45){//查询订单结果
            if(t instanceof QueryOrderBean){
                QueryOrderBean queryOrderBean= (QueryOrderBean) t;
                // This is the WeChat path, so the success page uses mode -1. VIP data comes from
                // the earlier pay reply. If payBean is null, the event is posted without a VIP
                // type. This page is not closed here.
                payMode=-1;
                ActivityNavigator.startPaySuccessMember(this,queryOrderBean.getPopupWindow(),""+queryOrderBean.getTotalPrice(),queryOrderBean.getCardNum(),queryOrderBean.getScoreNum(),payMode);
                EventMemberBean memberBean = new EventMemberBean();
                if(payBean!=null){
                    memberBean.setVipType(payBean.getVipType());
                    AppPreferences.setMemberVipType(this,payBean.getVipType());
                    AppPreferences.setMemberEndTime(this,payBean.getEndTime());
                }
                EventBus.getDefault().post(memberBean);
            }
        }
    }
    //接收微信支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent event) {
        // payConfirmPopup is only created in the no-coin-part branch, so it can be null here.
        if (payConfirmPopup != null) {
            payConfirmPopup.dismiss();
        }
        // Statuses 0 and -1 both ask the server for the order result, and -2 cancels the order;
        // any other status is ignored.
        if (event.getStatus() == 0
                || event.getStatus() == -1) {
            ((TalkMemberViewModel)mViewModel).queryOrder(orderNum,"");
        } else if (event.getStatus() == -2) {
            ((TalkMemberViewModel)mViewModel).CancelOrder(orderNum);//订单取消
        }
    }
    //调起微信支付
    private void launchWeChatPay(MemberVipPayBean bean) {
        // The request is built from the signed fields in the server reply, plus the app id and a
        // fixed package literal, then handed to the WeChat app.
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

    @Override
    public void loadFailure(int requestCode, String msg) {
        // A failure closes the dialog and shows the message as a toast, but the status layout does
        // not change, so a failed pay-info load keeps the loading view.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void onEmptyChildClick(View view) {}

    @Override
    public void onErrorChildClick(View view) {}

    @Override
    public void onCustomerChildClick(View view) {}

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the destroyed activity no longer
        // receives payment events.
        EventBus.getDefault().unregister(this);
    }
}
