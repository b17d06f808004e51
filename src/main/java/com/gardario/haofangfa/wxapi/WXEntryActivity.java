/*
 * Receives WeChat callback intents and passes them to the shared API kept by SplashActivity, which
 * calls back onReq or onResp. Each response becomes a toast chosen by its error code and type. A
 * successful login authorization also posts its code on the default EventBus. The activity closes
 * after every response.
 */
package com.gardario.haofangfa.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseActivity;
import com.gardario.haofangfa.view.activity.SplashActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        // Needs SplashActivity's instance and its WeChat API to exist when this activity is
        // created.
        SplashActivity.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("tag_resp", resp.errCode+" : "+resp.errStr);
        // The error code picks the outcome. Within each outcome, COMMAND_SENDAUTH marks a login
        // authorization, and every other type gets the sharing text.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: //分享成功 授权成功
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // A response of type COMMAND_SENDAUTH is a SendAuth.Resp, so the cast
                        // gives access to its code.
                        String code = ((SendAuth.Resp) resp).code;
                        ToastUtil.showShortToast("微信授权成功");
                        // Subscribers receive the authorization code wrapped in a MessageEvent.
                        EventBus.getDefault().post(new MessageEvent(code));
                        break;
                    default:
                        ToastUtil.showShortToast("分享成功");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: //分享拒绝 授权拒绝
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        ToastUtil.showShortToast("微信授权拒绝");
                        break;
                    default:
                        ToastUtil.showShortToast("分享拒绝");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: //分享取消 授权取消
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        ToastUtil.showShortToast("微信授权取消");
                        break;
                    default:
                        ToastUtil.showShortToast("分享取消");
                        break;
                }
                break;
            // Any other error code shows the same cancel text as ERR_USER_CANCEL. A mini-program
            // launch response then shows a second toast with its extMsg.
            default:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        ToastUtil.showShortToast("微信授权取消");
                        break;
                    default:
                        ToastUtil.showShortToast("分享取消");
                        break;
                }
                if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
                    ToastUtil.showShortToast(((WXLaunchMiniProgram.Resp) resp).extMsg);
                }
                break;
        }
        // Runs after every branch, so the activity never stays open after a response.
        finish();
    }
}
