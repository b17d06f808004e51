/*
 * Binds a phone number to the account identified by the unionid, accessToken and openId extras
 * through the PhoneNumberAuthHelper one-tap flow rather than typed codes. onCreate reads the
 * extras and calls startAuthorization, which configures the helper's layout, UI and click listener
 * and then asks it for a login token. A successful token goes, with the three identifiers, to
 * LoginViewModel.oneBindingPhone, and the result returns through loadSuccess as request type 218.
 * Token failures and the switch button fall back to the screen opened by
 * ActivityNavigator.startBindingPhoneOne, and between onCreate and onDestroy the activity also
 * forwards EventBus MessageEvent messages to the view model.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云一键登录绑定
 */
public class BindingPhoneOneActivity extends BaseActivity implements LoadStateListener {

    /**
     * Created in startAuthorization and reached through this field by both token callbacks and the
     * UI click listener.
     */
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;
    /**
     * Kept as fields because the token callbacks and the fallback navigation need them after
     * onCreate returns.
     */
    private String unionId;
    private String accessToken;
    private String openId;

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so anything the base class does with transBar during
        // onCreate sees true.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_one_ali);
        setupViews();
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        ((LoginViewModel) mViewModel).setUiListener(this);
        initHeader();
        Intent intent = getIntent();
        unionId = intent.getStringExtra("unionid");
        accessToken = intent.getStringExtra("accessToken");
        openId = intent.getStringExtra("openId");
        // The SDK info comes from ApiConfig and is passed unchanged to setAuthSDKInfo.
        startAuthorization(ApiConfig.encryptedPayload);
    }

    //拉起授权页面
    public void startAuthorization(String authSDKInfo) {
        // Built first because getInstance takes the listener; the token request that drives it
        // starts only at the end of this method.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                LogUtils.logDebugWithTag("tag", "onTokenSuccess：" + s);
                authHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // 600001 is only logged; showing the page needs no action here.
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtils.logDebugWithTag("TAG", "唤起授权页成功：" + s);
                    }
                    // On 600000 the token is sent with the three identifiers, and the listener is
                    // detached so later SDK results are not delivered to it.
                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtils.logDebugWithTag("TAG", "获取token成功：" + s);
                        ((LoginViewModel) mViewModel).oneBindingPhone(unionId, accessToken, openId, tokenRet.getToken());
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    // Parse and dispatch errors are printed and swallowed, and the auth page is
                    // left as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                authHelper.hideLoginLoading();
                LogUtils.logDebugWithTag("tag", "onTokenFailed：" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // The SDK message gets a hint to bind another way appended, then this activity
                    // hands over to the fallback screen and closes.
                    ToastUtil.showShortToast(tokenRet.getMsg() + "请选择其他方式绑定");
                    ActivityNavigator.startBindingPhoneOne(BindingPhoneOneActivity.this, unionId, accessToken, openId);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.setAuthSDKInfo(authSDKInfo);// 设置秘钥
        // checkEnvAvailable is only logged; the flow continues whatever it returns.
        LogUtils.logDebugWithTag("tag", "b ----- ：" + authHelper.checkEnvAvailable());

        // Earlier custom layout and view registrations are removed, so only the layout added next
        // stays registered on the helper.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();

        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_login_one, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        // The custom layout's title view is relabelled for binding.
                        TextView textV = (TextView) view.findViewById(R.id.tv_title);
                        textV.setText("绑定手机，账户更安全");

                    }
                }).build());
        // 设置授权界面样式
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 设置授权界面协议
                .setAppPrivacyTwo("《使用协议》", "file:///android_asset/userAgreement.html")
                .setAppPrivacyThree("《隐私协议》", ApiConfig.apiDocUrl)
                // 设置协议文字的颜色
                .setAppPrivacyColor(Color.GRAY, getResources().getColor(R.color.color_ff8200))
                // 设置自定义checkbox图片
                .setCheckedImgDrawable(getResources().getDrawable(R.drawable.mp3_radio_check))
                .setUncheckedImgDrawable(getResources().getDrawable(R.drawable.mp3_radio_uncheck))
                .setWebNavColor(Color.WHITE)
                // 自定义一键登录文本内容
                .setLogBtnText("\u2f00键绑定本机号码")
                .setLogBtnTextColor(Color.WHITE)
                .setLogoHidden(false)
                .setLogBtnBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gradient_circle))
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavReturnImgDrawable(getResources().getDrawable(R.mipmap.icon_back_black))
                .setNumberColor(Color.WHITE)
                .setNumberSize(32)
                .setNumberColor(getResources().getColor(R.color.color_333333))
                .setSwitchAccText("绑定其他手机号")
                .create());
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject;
                try {
                    // An empty payload leaves jsonObject null, while malformed JSON yields an
                    // empty object, on which optBoolean and optString return their defaults.
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    } else {
                        jsonObject = null;
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                switch (code) {
                    case "700000":
                        // Quits the SDK page and closes this activity without binding anything.
                        authHelper.quitLoginPage();
                        finish();
                        break;
                    case "700001":
                        LogUtils.logDebugWithTag("TAG", "点击了授权页默认切换其他登录方式");
                        // The switch button goes to the same fallback screen as a token failure
                        // and passes along the three identifiers.
                        ActivityNavigator.startBindingPhoneOne(BindingPhoneOneActivity.this, unionId, accessToken, openId);
                        finish();
                        break;
                    case "700002":
                        boolean isChecked = jsonObject.optBoolean("isChecked");
                        break;
                    case "700003":
                        LogUtils.logDebugWithTag("TAG", "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    case "700004":
                        LogUtils.logDebugWithTag("TAG", "点击协议，name: " + jsonObject.optString("name")
                                + ", url: " + jsonObject.optString("url"));
                        break;
                    default:
                        break;
                }
            }
        });
        // Requested last, once the listener, SDK info, layout, UI config and click listener are
        // all set on the helper.
        authHelper.getLoginToken(this, 5000);
    }

    private void setupViews() {
    }

    public LoginViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }

    @Override
    public void loadSuccess(int requestType, Object response) {
        // Only type 218 is handled; other successful responses are ignored.
        if (requestType == 218) {//一键绑定
            PhoneLoginBean bean = (PhoneLoginBean) response;
            if (bean.getErrCode() == 0) {
                dismissLoadingDialog();
                // A coupon flag of 1 is stored as the string "1" in AppPreferences and also on the
                // application object, together with the start and end times.
                if (bean.getCouponFlag() == 1) {
                    AppPreferences.setCouponFlag(this, "1");
                    ECApplication.getInstance().setCouponFlag(1);
                    ECApplication.getInstance().setStartTime(bean.getStartTime(), bean.getEndTime());
                }
                if (bean.getMemberEntity() != null) {
                    String phone = bean.getMemberEntity().getTelephone();
                    AppPreferences.setMemberVipType(this, bean.getMemberEntity().getVipType());
                    AppPreferences.setMemberEndTime(this, bean.getMemberEntity().getVipEndTime());
                    AppPreferences.setLiveState(this, bean.getMemberEntity().getIsLive());
                    // The server's telephone, when non-empty, becomes the push alias; alias
                    // failures are ignored.
                    if (!TextUtils.isEmpty(phone)) {
                        PushServiceFactory.getCloudPushService().addAlias(phone, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {

                                LogUtils.logDebug("addAlias: " + s);
                            }

                            @Override
                            public void onFailed(String s, String s1) {

                            }
                        });
                    }
                }
                ActivityNavigator.startMainFragment(this);
                // An empty PhoneLoginBean is posted after navigation to tell any subscriber that
                // binding finished.
                EventBus.getDefault().post(new PhoneLoginBean());
                finish();
            } else {
                // A non-zero errCode only shows the server message, and the activity stays open.
                ToastUtil.showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestType, String errorMsg) {
        // Only types 8, 7 and 218 produce a toast.
        if (requestType == 8) {
            ToastUtil.showShortToast(errorMsg);
        } else if (requestType == 7 || requestType == 218) {
            ToastUtil.showShortToast(errorMsg);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLogin(MessageEvent messageEvent) {
        ((LoginViewModel) mViewModel).getAccessToken(messageEvent.getMessage());
        LogUtils.logDebug("tag_code==wxlogin" + messageEvent.getMessage());
        SharedPreferences.Editor editor = getSharedPreferences("constant", Activity.MODE_PRIVATE).edit();
        editor.putString("code", messageEvent.getMessage());
        // commit writes synchronously, so the code is stored before the handler returns.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching this instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
