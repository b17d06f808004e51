/*
 * Confirmation screen for closing an account. Confirm asks MyViewModel for a phone code using the
 * current token; a type 114 reply with errCode 0 opens the next cancellation screen, and any other
 * errCode shows the reply message. Cancel just finishes. The activity is registered on EventBus
 * while alive, and any RefreshEvent2 closes it.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.RefreshEvent2;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CannelAccountActivity extends BaseActivity implements LoadStateListener{
    private TextView confirmButton, cancelButton;

    @Override
    public IViewModel getViewModel() {
        // The view model comes from the factory provider, not from the base class.
        return getMyViewModel();

    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cannel_account);
        pageName = "注销账户";
        initHeader();
        setHeadTitle("注销账户");
        ((MyViewModel) mViewModel).setUiListener(this);
        // Paired with the unregister call in onDestroy so the bus releases this activity.
        EventBus.getDefault().register(this);
        confirmButton = (TextView) findViewById(R.id.tv_yes);
        cancelButton = (TextView) findViewById(R.id.tv_no);
        // The request result comes back through loadSuccess with type 114.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyViewModel) mViewModel).gePasswordPhoneCode(ECApplication.getInstance().getToken());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public MyViewModel getMyViewModel() {
        MyViewModel myViewModel = ViewModelFactoryProvider.getFactory().getMyViewModel();
        return myViewModel;
    }

    @Override
    public void loadSuccess(int type, Object t) {
        if (type == 114){
            SimpleBean  simpleBean = (SimpleBean)t;
            // errCode 0 counts as success; any other value shows the server message instead.
            if (simpleBean.getErrCode() ==0){
                ActivityNavigator.startCannelAccountSure(this);
            }else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int type, String code) {
        // The failure code string is shown to the user as is.
        ToastUtil.showShortToast(code);
    }
    /**
     * Runs on the main thread, so calling finish from here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRivice(RefreshEvent2 event){
        finish();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
