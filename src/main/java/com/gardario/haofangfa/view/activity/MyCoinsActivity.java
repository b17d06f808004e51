/*
 * Shows the user's coin balance and recharge options and runs a recharge through WeChat Pay.
 * onCreate asks MyViewModel for the balance and the recharge list. Replies come back through
 * loadSuccess and loadFailure, which tell them apart by message code and cast each reply to its
 * bean type. Picking an option in RechargeAdapter stores selectedRecharge, and the pay button
 * creates an order from it. The order number is kept in orderNum and the order's payment fields
 * are sent to the WeChat SDK. The SDK's outcome arrives as a StatusEvent over EventBus, which
 * triggers queryOrder with orderNum and selectedRecharge. The EventBus registration made in
 * onCreate is removed in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyCoinBean;
import com.gardario.haofangfa.bean.PayBean;
import com.gardario.haofangfa.bean.RechargeBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.RechargeAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的铜钱
 *
 */
public class MyCoinsActivity extends BaseActivity implements LoadStateListener, RechargeAdapter.RechargeSelectListener {

    private RecyclerView recyclerView;
    private RechargeAdapter adapter;
    /**
     * Null until an option is selected, and set back to null when it is deselected;
     * weChatPayListener reads its rebate and money.
     */
    private RechargeBean.RechargeListBean selectedRecharge;
    private TextView payButton;//支付
    private TextView coinsText;//铜钱数
    private TextView warnText;
    private TextView callButton;//明细
    private LoadingDialog payDialog;
    private LinearLayout backBtn;
    /**
     * Number of the order currently being paid; it is reset to "" when creating or confirming an
     * order fails.
     */
    private String orderNum;

    /**
     * Text from the recharge-list reply: it is the pay button's label and the toast shown when
     * recharging is not allowed.
     */
    private String rechargeInfo;
    /**
     * False until a recharge-list reply has rechargeFlag 1; while false, both selecting an option
     * and paying are refused.
     */
    private boolean rechargeAvailable = false;

    @Override
    public IViewModel getViewModel() {
        // The view model comes from the shared factory provider, the same instance that
        // getMyViewModel returns.
        return getMyViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coins);
        // Registered here so that the StatusEvent posted after a WeChat payment reaches
        // weChatPayListener.
        EventBus.getDefault().register(this);// 注册EventBus
        pageName = "我的铜钱界面";

        // The dialog cannot be dismissed by the user; it stays up until a code 53 reply or failure
        // dismisses it.
        payDialog = LoadingDialog.create(this);
        payDialog.setMessage("正在支付...");
        payDialog.setCancelable(false);

        ((MyViewModel)mViewModel).setUiListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.my_coins_ac_recyclerview);
        payButton = (TextView) findViewById(R.id.my_coins_ac_pay);
        coinsText = (TextView) findViewById(R.id.my_coins_ac_account_conis);
        warnText = (TextView) findViewById(R.id.my_coins_ac_warn);
        callButton = (TextView) findViewById(R.id.head_title_call);
        backBtn = findViewById(R.id.head_back);

        // The recharge options are laid out three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3,GridLayoutManager.VERTICAL, false);
        adapter = new RechargeAdapter(MyCoinsActivity.this, this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ((MyViewModel)mViewModel).getMyCoin();
        ((MyViewModel)mViewModel).getRechargeList();
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paying needs both a selected option and a server flag allowing recharge;
                // otherwise the server's rechargeInfo is shown instead.
                if (selectedRecharge == null || !rechargeAvailable) {
                    ToastUtil.showShortToast(rechargeInfo);
                    return;
                }
                // 去充值
                payDialog.show();
                ((MyViewModel)mViewModel).toRecharge(String.valueOf(selectedRecharge.getId()));
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startTransactionInfoNew(MyCoinsActivity.this);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onRechargeSelected(RechargeBean.RechargeListBean rechargeBean, boolean isSelected) {

        // While recharging is not allowed, a selection is rejected and selectedRecharge keeps its
        // previous value.
        if(!rechargeAvailable){
            ToastUtil.showShortToast(rechargeInfo);
            return;
        }

        if (isSelected) {
            payButton.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
            warnText.setText(rechargeBean.getRemark());
            // The label shows the option's price after a ¥ sign, then two spaces and rechargeInfo.
            payButton.setText("¥"+ DecimalUtils.formatDecimal(Double.valueOf(rechargeBean.getMoney())) + "  "+rechargeInfo);
            selectedRecharge = rechargeBean;
        } else {
            // Deselecting greys the button and clears the selection; the remark in warnText is
            // left as it was.
            payButton.setBackground(getResources().getDrawable(R.drawable.corners_999999_16dp));
            selectedRecharge = null;
        }
    }

    public MyViewModel getMyViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Override
    public void loadSuccess(int msgWhat, Object data) {
        if (msgWhat == 44) {
            MyCoinBean bean = (MyCoinBean) data;
            if (bean.getErrCode() == 0) {
                coinsText.setText(new BigDecimal(""+bean.getCoins()).toString());
            } else {
                ToastUtil.showShortToast("获取铜钱出错："+bean.getMsg());
            }
        } else if (msgWhat == 52) {
            RechargeBean rechargeBeans = (RechargeBean) data;
            if (rechargeBeans.getErrCode() == 0) {
                // The adapter gets the options, and the server's rechargeFlag decides whether the
                // pay button is enabled: 1 enables it and any other value disables it.
                adapter.setRecharge(rechargeBeans);
                rechargeInfo = rechargeBeans.getRechargeInfo();
                payButton.setText(rechargeBeans.getRechargeInfo());
                if(rechargeBeans.getRechargeFlag() == 1) {
                    payButton.setBackgroundResource(R.drawable.bg_gradient_circle);
                    rechargeAvailable = true;
                }else {
                    payButton.setBackgroundResource(R.drawable.search_corners_gray2);
                    rechargeAvailable = false;
                }
            } else {
                ToastUtil.showShortToast(rechargeBeans.getMsg());
            }
        } else if (msgWhat == 53) {
            PayBean payBean = (PayBean) data;
            // The payment dialog is closed whether or not the order was created.
            payDialog.dismiss();
            if (payBean.getErrCode() == 0) {
                // Saved before WeChat is launched so the later StatusEvent can query this order.
                orderNum = payBean.getOrderNum();
                startWeChatPay(payBean);
            } else {
                orderNum = "";
                ToastUtil.showShortToast(payBean.getMsg());
            }
        } else if (msgWhat == 54) {
            SimpleBean rechargeBean = (SimpleBean) data;
            if (rechargeBean.getErrCode() ==0) {
                // After a successful query a confirmation dialog is shown and the balance is
                // requested again so the new coin total appears.
                new SingleChoiceDialog.Builder(this).setContent("充值成功").setTitle(getResources().getString(R.string.dialog_title)).
                        setActionButton(getResources().getString(R.string.dialog_ok), null)
                        .setCancelableOnTouchOutside(false).setCancelable(false).create().show();
                ((MyViewModel)mViewModel).getMyCoin();
            } else {
                orderNum = "";
                ToastUtil.showShortToast(rechargeBean.getMsg());
            }
        }

    }

    @Override
    public void loadFailure(int msgWhat, String msg) {
        // Codes 44, 52, 53 and 45 show a toast, and 53 also closes the payment dialog; any other
        // failing request, such as code 54, shows nothing.
        if (msgWhat == 44) {
            ToastUtil.showShortToast("获取铜钱出错："+msg);
        } else if (msgWhat == 52) {
            ToastUtil.showShortToast(msg);
        } else if (msgWhat == 53) {
            payDialog.dismiss();
            ToastUtil.showShortToast(msg);
        } else if (msgWhat == 45) {
            ToastUtil.showShortToast(msg);
        }
    }

    private void startWeChatPay(PayBean payBean) {
        // Builds a WeChat Pay request from the server-signed fields of the order; packageValue is
        // the fixed "Sign=WXPay" that WeChat's app payment expects.
        IWXAPI api = WXAPIFactory.createWXAPI(MyCoinsActivity.this, "YOUR_WECHAT_APP_ID");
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

    // 微信支付三方回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent statusEvent) {
        // Status 0 or -1 asks the server for the order's real state instead of relying on the
        // client result; any other status is reported as a cancelled recharge.
        if (statusEvent.getStatus() == 0 || statusEvent.getStatus() == -1) {
            // 去后台查询支付状态
            ((MyViewModel)mViewModel).queryOrder(orderNum, "" + selectedRecharge.getRebate(), "" + selectedRecharge.getMoney());
        } else {
            new SingleChoiceDialog.Builder(this).setContent("充值已取消").setTitle(getResources().getString(R.string.dialog_title)).
                    setActionButton(getResources().getString(R.string.dialog_ok), null)
                    .setCancelableOnTouchOutside(false).setCancelable(false).create().show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);// 注销当前Activity
    }

}
