/*
 * Confirms a finished key-package payment using values passed in the launching Intent: a
 * description, a price, a price type and a score number. showPayResult writes them into the views
 * and, one second later, pops up a score dialog if the activity is still open. One button just
 * finishes the page. The other posts a CodeEvent with code 0 on the EventBus, then finishes every
 * activity in ECApplication's list except MainFragmentActivity instances, and finally this one.
 * The view model gets this activity as its listener, but no request is issued here and loadSuccess
 * does nothing.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.popupwindow.BuyClassIntegralPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberClassBuyKeyPackageSuccessActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private StatusLayoutManager statusLayoutManager;
    /**
     * The two message views are filled once from the Intent; the two buttons are the page's only
     * exits besides back.
     */
    private TextView numView, moneyView, seeButton, homeButton;


    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_buy_class_key_package_success);

        pageName = "成功页面";
        initHeader();

        bindViews();
        // showPayResult writes into numView and moneyView, so it must follow bindViews.
        showPayResult();
        setupData();
        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    private void bindViews() {
        numView = findViewById(R.id.tv_member_key_package_pay_success_num);
        moneyView = findViewById(R.id.tv_member_key_package_pay_success_money);
        seeButton = findViewById(R.id.tv_member_key_package_pay_success_see);
        homeButton = findViewById(R.id.tv_member_key_package_pay_success_home);

        seeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看详情
                finish();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before backToHome starts finishing activities.
                EventBus.getDefault().post(new CodeEvent(0, null));
                //返回首页
                backToHome();
            }
        });
    }

    private void showPayResult() {
        String price = getIntent().getStringExtra("price");
        // Type 0 marks a price in copper coins (铜钱); any other type is shown in yuan. A missing
        // extra falls back to 0, so the copper-coin label is used.
        int type = getIntent().getIntExtra("type", 0);
        String des = getIntent().getStringExtra("des");
        int scoreNum = getIntent().getIntExtra("scoreNum", 0);

        numView.setText(des);
        // An empty or missing price leaves moneyView with whatever text the layout gives it.
        if (!TextUtils.isEmpty(price)) {
            if (type == 0) {
                moneyView.setText("实际支付金额：" + price + "铜钱");
            } else {
                moneyView.setText("实际支付金额：" + price + "元");
            }
        }

        // The popup is built here on the UI thread with the score count, and its onKnow callback
        // ignores the value it receives.
        final BuyClassIntegralPopupWindow popup = new BuyClassIntegralPopupWindow(this, scoreNum, new BuyClassIntegralPopupWindow.OnIntegralKnowListener() {
            @Override
            public void onKnow(int type) {

            }
        });

        // A plain background thread waits one second, then hands the show call back through
        // runOnUiThread, because the popup is a view operation.
        new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(1000);
                    runOnUiThread(new Runnable() { //切换到UI线程构建Popupwindow
                        @Override
                        public void run() {
                            //弹出积分弹窗
                            if (!isFinishing()) {
                                // The isFinishing check skips the popup if the user has already
                                // left the page during the delay.
                                popup.showBottom(R.layout.activity_pay_success_member);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the popup is never shown.
                    e.printStackTrace();
                }
            }

        }.start();

    }

    private void setupData() {

    }

    public TalkMemberViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object o) {


    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        ToastUtil.showShortToast(msg);
        statusLayoutManager.showError();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    /**
     * Matching activities are gathered first and finished in a second pass, so the loop over
     * activityList stays apart from the finish calls.
     */
    public void backToHome() {
        List<Activity> finishActivity = new ArrayList<>();
        for (Activity activity : ECApplication.getInstance().activityList) {
            // MainFragmentActivity instances are skipped, so any of them stays open after this
            // page closes.
            if (!(activity instanceof MainFragmentActivity)) {
                finishActivity.add(activity);
            }
        }

        for (int i = 0; i < finishActivity.size(); i++) {
            finishActivity.get(i).finish();
        }

        //销毁本页面
        finish();
    }
}
