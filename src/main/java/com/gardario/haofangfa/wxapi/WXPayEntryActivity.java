/*
 * Receives WeChat payment callbacks through the API kept by SplashActivity. Each result becomes a
 * StatusEvent on the default EventBus, with a toast for failure or cancel, and then the activity
 * closes.
 */
package com.gardario.haofangfa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.SplashActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 微信支付回调中转页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivity.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls return this one, then handles
        // it as onCreate does.
        setIntent(intent);
        SplashActivity.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.logDebug("onPayFinish, errCode = " + resp.errCode);
        // Only payment responses are handled; any other type just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // Success and ERR_COMM both post status 0, and only a user cancel posts -2. Any
                // other error code posts nothing.
                EventBus.getDefault().post(new StatusEvent(0,""));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                ToastUtil.showShortToast("支付失败");
                EventBus.getDefault().post(new StatusEvent(0,""));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showShortToast("支付取消");
                EventBus.getDefault().post(new StatusEvent(-2,""));
            }
        }
        // Closes after every response, whatever its type or code.
        finish();
    }

}
