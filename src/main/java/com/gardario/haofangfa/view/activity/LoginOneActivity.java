/*
 * Drives the first login screen through the one-click phone-number authentication SDK, and falls
 * back to the regular login screen when the SDK fails or the user picks another method. onCreate
 * shows a loading layout and calls initAuthHelper, which registers a token listener, customises
 * the authorization page and asks for a login token with a five-second timeout; a token is then
 * passed to the view model's oneLogin. Results come back through loadSuccess keyed by request
 * code: 217 completes one-click login, 55 stores WeChat credentials and starts a WeChat login, and
 * 12 handles a PhoneLoginBean that may need phone binding. A WeChat authorization code arrives as
 * an EventBus MessageEvent, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.WeChatAccessTokenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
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
 * 首次进入登陆界面
 */
public class LoginOneActivity extends BaseActivity<LoginViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * Created in initAuthHelper and used by the token callbacks, the click listener, loadSuccess
     * and onDestroy, so all of them rely on onCreate having run.
     */
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;

    /**
     * Only the requestCode 55 branch fills these three; the 12 branch starts phone binding only
     * when all three are non-empty.
     */
    private String wechatUnionId;
    private String accessToken;
    private String openId;
    /**
     * Shows loading from onCreate until one of the token callbacks switches it to the success
     * layout.
     */
    private StatusLayoutManager statusLayoutManager;
    private RelativeLayout rootView;

    @Override
    public LoginViewModel getViewModel() {
        return getLoginViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_one_ali);
        bindViews();
        // Registered before the SDK starts so a WeChat MessageEvent posted while this screen is up
        // reaches weChatLogin; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Makes this activity the receiver of loadSuccess and loadFailure for the view model's
        // requests.
        mViewModel.setUiListener(this);

        // rootView must already be set by bindViews, so createManager has to follow it.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusLayoutManager.showLoading();
        this.pageName = "登陆首次进入的界面";
        initHeader();
        //阿里云一键登录初始化秘钥
        initAuthHelper(ApiConfig.encryptedPayload);
    }

    public LoginViewModel getLoginViewModel() {
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }

    /**
     * 阿里云一键登录  获取配置及使用的类
     *
     * @param AuthSDKInfo 秘钥
     */
    public void initAuthHelper(String AuthSDKInfo) {
        //注册监听回调，申请取号
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                // Both token callbacks leave the loading layout first, whatever the result turns
                // out to be.
                statusLayoutManager.showSuccessLayout();
                LogUtils.logDebugWithTag("tag", "onTokenSuccess：" + ret);
                authHelper.hideLoginLoading();
                TokenRet tokenRet = null;
                try {
                    // A parse failure is printed and swallowed, which leaves the screen on the
                    // success layout with no navigation.
                    tokenRet = TokenRet.fromJson(ret);
                    // Per the inline note, 600001 only means the authorization page opened; it is
                    // logged and nothing else changes.
                    if ("600001".equals(tokenRet.getCode())) {//拉起授权页成功
                        LogUtils.logDebugWithTag("TAG", "唤起授权页成功：" + ret);
                    }

                    if ("600000".equals(tokenRet.getCode())) {//获取token成功
                        LogUtils.logDebugWithTag("TAG", "获取token成功：" + ret);
                        // The 217 branch of loadSuccess is labelled as the one-click login result
                        // this call produces.
                        mViewModel.oneLogin(tokenRet.getToken());
                        // Detaching the listener stops further SDK callbacks once a token has been
                        // handed over.
                        authHelper.setAuthListener(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String ret) {
                // Failure closes the SDK page and detaches the listener before sending the user to
                // the regular login screen.
                statusLayoutManager.showSuccessLayout();
                authHelper.hideLoginLoading();
                authHelper.quitLoginPage();
                authHelper.setAuthListener(null);
                LogUtils.logDebugWithTag("tag", "onTokenFailed：" + ret);
                TokenRet tokenRet = null;
                try {
                    tokenRet = TokenRet.fromJson(ret);
                    // Navigation sits after fromJson inside the try, so it runs only when the
                    // failure text parses.
                    ActivityNavigator.startLogin(LoginOneActivity.this);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        //初始化并配置秘钥
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.setAuthSDKInfo(AuthSDKInfo);
        // The environment check is only logged; getLoginToken is called whatever it returns.
        LogUtils.logDebugWithTag("tag", "checkEnvAvailable ----- ：" + authHelper.checkEnvAvailable());

        //添加授权页扩展的xml布局
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_login_one, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        //可在这里查找相关控件id，并加以修改
                    }
                })
                .build());
        // Colors are ARGB ints: 0xFF888888 is opaque grey for the plain privacy text, while the
        // brand color marks the links; the second agreement is a bundled asset page and the third
        // a URL from ApiConfig.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                        .setAppPrivacyTwo("《使用协议》", "file:///android_asset/userAgreement.html")
                        .setAppPrivacyThree("《隐私协议》", ApiConfig.apiDocUrl)
                        .setAppPrivacyColor(0xFF888888, getResources().getColor(R.color.color_ff8200))
                        .setCheckedImgDrawable(getResources().getDrawable(R.drawable.mp3_radio_check))
                        .setUncheckedImgDrawable(getResources().getDrawable(R.drawable.mp3_radio_uncheck))
                        .setWebNavColor(0xffffffff)
                        .setLogBtnText("本机号码⼀键登录")
                        .setLogBtnTextColor(0xffffffff)
                        .setLogoHidden(false)
                        .setLogBtnBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gradient_circle))
                        .setNavColor(0xFFFFFFFF)
                        .setNavText("")
                        .setNavReturnImgDrawable(getResources().getDrawable(R.mipmap.icon_back_black))
                        .setNumberColor(0xFFFFFFFF)
                        .setNumberSize(32)
                        .setNumberColor(getResources().getColor(R.color.color_333333))
                        .setSwitchAccText("其他方式登录")
                        .create()
        );

        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jobj;
                // An empty payload gives a null object, and malformed JSON gives an empty one, so
                // optBoolean and optString then return false and "".
                if (!TextUtils.isEmpty(jsonObj)) {
                    try {
                        jobj = new JSONObject(jsonObj);
                    } catch (JSONException e) {
                        jobj = new JSONObject();
                    }
                } else {
                    jobj = null;
                }
                switch (code) {
                    //以下为事件监听
                    case "700000":
                        authHelper.quitLoginPage();
                        finish();
                        break;
                    case "700001":
                        //切换至其他登录方式
                        LogUtils.logDebugWithTag("TAG", "点击了授权页默认切换其他登录方式");
                        ActivityNavigator.startLogin(LoginOneActivity.this);
                        finish();
                        break;
                    case "700002":
                        // The value read here is discarded; this case has no effect.
                        jobj.optBoolean("isChecked");
                        break;
                    case "700003": //点击checkbox事件
                        LogUtils.logDebugWithTag("TAG", "checkbox状态变为" + jobj.optBoolean("isChecked"));
                        break;
                    case "700004":
                        LogUtils.logDebugWithTag("TAG", "点击协议，name: " + jobj.optString("name") + ", url: " + jobj.optString("url"));
                        break;
                    default:
                        break;
                }
            }
        });
        // 5 * 1000 = 5000 ms timeout; success or failure arrives in tokenListener.
        authHelper.getLoginToken(this, 5 * 1000);//获取token，会在成功回调中返回
    }

    private void bindViews() {
        rootView = findViewById(R.id.root_view);
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        if (requestCode == 12) {
            final PhoneLoginBean phoneLoginBean = (PhoneLoginBean) object;
            // With no member entity, the user goes to phone binding only if the WeChat credentials
            // from the 55 branch are all present; otherwise nothing happens.
            if (phoneLoginBean.getMemberEntity() == null) {
                if (!TextUtils.isEmpty(wechatUnionId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                    ActivityNavigator.startBindingPhone(LoginOneActivity.this, wechatUnionId, accessToken, openId);
                    ECApplication.getInstance().addActivity(LoginOneActivity.this);
                }
            } else {
                // errCode 0 is success; any other value shows the server message and keeps this
                // screen.
                if (phoneLoginBean.getErrCode() == 0) {
                    //设置优惠券状态
                    if (phoneLoginBean.getCouponFlag() == 1) {
                        AppPreferences.setCouponFlag(LoginOneActivity.this, "1");
                        ECApplication.getInstance().setCouponFlag(1);
                        ECApplication.getInstance().setStartTime(phoneLoginBean.getStartTime(), phoneLoginBean.getEndTime());
                    }
                    //登录成功 设置用户别名--阿里推送
                    if (phoneLoginBean.getMemberEntity() != null) {
                        final String telephone = phoneLoginBean.getMemberEntity().getTelephone();
                        AppPreferences.setMemberVipType(LoginOneActivity.this, phoneLoginBean.getMemberEntity().getVipType());
                        AppPreferences.setMemberEndTime(LoginOneActivity.this, phoneLoginBean.getMemberEntity().getVipEndTime());
                        //设置用户直播权限
                        AppPreferences.setLiveState(LoginOneActivity.this, phoneLoginBean.getMemberEntity().getIsLive());
                        // The push alias is the phone number and is set only when one exists; an
                        // alias failure is ignored and doesn't block login.
                        if (!TextUtils.isEmpty(telephone)) {
                            PushServiceFactory.getCloudPushService().addAlias(telephone, new CommonCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtils.logDebug("addAlias: " + response);
                                }

                                @Override
                                public void onFailed(String errorCode, String errorMessage) {
                                }
                            });
                        }
                    }
                    // Opens the main screen, posts an empty PhoneLoginBean to EventBus
                    // subscribers, then closes this activity and the SDK page.
                    ActivityNavigator.startMainFragment(LoginOneActivity.this);
                    EventBus.getDefault().post(new PhoneLoginBean());
                    finish();
                    authHelper.quitLoginPage();
                } else {
                    ToastUtil.showShortToast(phoneLoginBean.getMsg());
                }
            }
        } else if (requestCode == 55) {
            //获取AccessToken
            final WeChatAccessTokenBean weChatAccessTokenBean = (WeChatAccessTokenBean) object;
            // On success the union id is kept for a later binding step, while openId and
            // accessToken go straight to weChatLogin.
            if (weChatAccessTokenBean.getErrCode() == 0) {
                wechatUnionId = weChatAccessTokenBean.getUnionid();
                accessToken = weChatAccessTokenBean.getAccess_token();
                openId = weChatAccessTokenBean.getOpenid();
                if (mViewModel != null) {
                    mViewModel.weChatLogin(openId, accessToken);
                }
            } else {
                ToastUtil.showShortToast(weChatAccessTokenBean.getErrMsg());
            }
        } else if (requestCode == 217) {
            //一键登录获取token
            final PhoneLoginBean phoneLoginBean = (PhoneLoginBean) object;
            // Same success steps as the 12 branch, but it dismisses the loading dialog first and
            // skips the missing-member binding check.
            if (phoneLoginBean.getErrCode() == 0) {
                dismissLoadingDialog();
                //设置优惠券状态
                if (phoneLoginBean.getCouponFlag() == 1) {
                    AppPreferences.setCouponFlag(LoginOneActivity.this, "1");
                    ECApplication.getInstance().setCouponFlag(1);
                    ECApplication.getInstance().setStartTime(phoneLoginBean.getStartTime(), phoneLoginBean.getEndTime());
                }
                //登录成功 设置用户别名--阿里推送
                if (phoneLoginBean.getMemberEntity() != null) {
                    final String telephone = phoneLoginBean.getMemberEntity().getTelephone();
                    AppPreferences.setMemberVipType(LoginOneActivity.this, phoneLoginBean.getMemberEntity().getVipType());
                    AppPreferences.setMemberEndTime(LoginOneActivity.this, phoneLoginBean.getMemberEntity().getVipEndTime());
                    //设置用户直播权限
                    AppPreferences.setLiveState(LoginOneActivity.this, phoneLoginBean.getMemberEntity().getIsLive());
                    if (!TextUtils.isEmpty(telephone)) {
                        PushServiceFactory.getCloudPushService().addAlias(telephone, new CommonCallback() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtils.logDebug("addAlias: " + response);
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMessage) {
                            }
                        });
                    }
                }
                ActivityNavigator.startMainFragment(LoginOneActivity.this);
                EventBus.getDefault().post(new PhoneLoginBean());
                finish();
                authHelper.quitLoginPage();
            } else {
                ToastUtil.showShortToast(phoneLoginBean.getMsg());
            }
        }
    }


    @Override
    public void loadFailure(int requestCode, String msg) {
        // Only these codes show a toast. Failures for other codes are silent.
        if (requestCode == 8) {
            ToastUtil.showShortToast(msg);
        } else if (requestCode == 7 || requestCode == 12) {
            ToastUtil.showShortToast(msg);
        }
    }

    /**
     * No actions are wired to the status layout's custom, error or empty views.
     */
    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    //微信登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLogin(MessageEvent event) {
        // The authorization code from the event is exchanged for an access token; the answer comes
        // back under request code 55.
        mViewModel.getAccessToken(event.getMessage());
        LogUtils.logDebug("tag_code==wxlogin" + event.getMessage());
        // Keeps the latest code in the "constant" preferences under "code"; commit writes it
        // synchronously.
        SharedPreferences.Editor editor = getSharedPreferences("constant", MODE_PRIVATE).edit();
        editor.putString("code", event.getMessage());
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        // Tears down the SDK page and listener and the EventBus registration that onCreate set up.
        super.onDestroy();
        statusLayoutManager.showSuccessLayout();
        authHelper.hideLoginLoading();
        authHelper.quitLoginPage();
        authHelper.setAuthListener(null);
        EventBus.getDefault().unregister(this);
    }
}
