/*
 * Runs a login screen that signs a user in with a phone number and a six-digit SMS code, or
 * through WeChat authorization, and hands every network call to a LoginViewModel. Click handlers
 * check the input and the agreement toggles, show a loading dialog and call the view model.
 * Results come back through loadSuccess and loadFailure, where a numeric request id picks the
 * branch. The WeChat path is a chain: an EventBus message carries a code for an access-token
 * request, that result feeds a WeChat login, and the login result either finishes the screen or
 * opens phone binding. A successful login stores membership details, registers a push alias for
 * the phone, posts a PhoneLoginBean event and finishes the activity.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ImproveInfoShowBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.WeChatAccessTokenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the LoadStateListener for its own view model, so every request it starts reports back
 * into loadSuccess or loadFailure on this object.
 */
public class LoginActivity extends BaseActivity implements LoadStateListener {

    private EditText phoneEdit, codeEdit;
    private TextView requestCodeButton, loginButton;
    private ImageView wechatLoginIcon, agreementCheckIcon, englishAgreementIcon, englishSendCodeIcon;
    private String phoneNumber;
    private String unionId;
    private TextView agreementText;
    private TextView englishAgreementText, englishPrivacyText;
    private String accessToken;
    private String openId;
    private LinearLayout countryCodeLayout, chineseLayout, englishLayout;
    private TextView countryCodeText, versionText;
    /**
     * Stays null until a country is picked, and is read only when isChinaMainland is false, which
     * only onActivityResult can set after assigning this field.
     */
    private String countryCode;
    /**
     * Defaults to mainland, so before any country is picked, numbers are sent without a country
     * prefix.
     */
    private boolean isChinaMainland = true;
    private boolean agreementChecked = false;
    /**
     * The two English-mode toggles start checked, so in English mode login is allowed until the
     * user unticks one of them.
     */
    private boolean englishAgreementChecked = true;
    private boolean englishSendCodeChecked = true;
    /**
     * Set in onStart from the login button's label, and decides which agreement toggles gate phone
     * login.
     */
    private boolean chineseMode = true;
    private int countryIndex = 0;
    /**
     * Holds the code field's length, written in onTextChanged and read in afterTextChanged, which
     * runs after it.
     */
    private int codeLength = 0;
    /**
     * Turns the login button on only while the code field holds exactly six characters. Typing the
     * sixth digit enables it, and deleting one or typing a seventh disables it again.
     */
    TextWatcher codeInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole field's length instead of the change counts passed in, so pasting or
            // deleting several characters at once still gives the correct total.
            codeLength = codeEdit.getText().length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (codeLength == 6) {
                loginButton.setEnabled(true);
                loginButton.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
            } else {
                loginButton.setEnabled(false);
                loginButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_ffe4d9_60));
            }
        }
    };

    @Override
    public IViewModel getViewModel() {
        // Builds a fresh view model through the factory on each call. onCreate casts mViewModel to
        // LoginViewModel, so this must keep returning that type.
        return createViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isInitDownLoad = false;
        initViews();
        // Registration lets weChatLogin receive MessageEvent posts on the main thread. onDestroy
        // unregisters it so the finished activity is not kept as a subscriber.
        EventBus.getDefault().register(this);
        ((LoginViewModel) mViewModel).setUiListener(this);
        pageName = "登陆界面";
        initHeader();

        wechatLoginIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat login is gated only by the Chinese-layout agreement toggle. If WeChat is
                // not installed, the tap does nothing, with no message.
                if (agreementChecked) {
                    if (WeChatHelper.isWeChatInstalled()) {
                        final SendAuth.Req req = new SendAuth.Req();
                        // Asks for the user-info scope. The state string goes out with the request
                        // and can be compared in the reply.
                        req.scope = "snsapi_userinfo";
                        req.state = "com.gardario.haofangfa.login";
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    }
                } else {
                    ToastUtil.showShortToast("请勾选并阅读下方协议");
                }


            }
        });

        requestCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is re-read from the field on every tap and kept in the field so later
                // handlers use the same text.
                phoneNumber = phoneEdit.getText().toString();
                if (phoneNumber.isEmpty()) {
                    ToastUtil.showShortToast("手机号码不能为空");
                    return;
                }


                if (phoneNumber.isEmpty()) {
                    ToastUtil.showShortToast("手机号码不能为空");
                } else if (phoneNumber.length() > 11) {
                    ToastUtil.showShortToast("请输入正确的手机号码");
                } else {
                    if (isChinaMainland) {
                        showLoadingDialog(LoginActivity.this);
                        ((LoginViewModel) mViewModel).requestCode(phoneNumber);
                    } else {
                        showLoadingDialog(LoginActivity.this);
                        ((LoginViewModel) mViewModel).requestIntermationalCode(countryCode + phoneNumber);
                    }
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.hideKeyboard(LoginActivity.this);
                phoneNumber = phoneEdit.getText().toString();


                // The same empty and 11-character checks as the send-code button are repeated,
                // because the user may edit the number after asking for a code.
                if (phoneNumber.isEmpty()) {
                    ToastUtil.showShortToast("手机号码不能为空");
                    return;
                } else if (phoneNumber.length() > 11) {
                    ToastUtil.showShortToast("请输入正确的手机号码");
                    return;
                }
                String code = codeEdit.getText().toString();
                if (code.isEmpty()) {
                    ToastUtil.showShortToast("验证码不能为空");
                    return;
                } else if (code.length() != 6) {
                    ToastUtil.showShortToast("验证码输入有误");
                    return;
                }
                // In English mode onStart clears agreementChecked, so this branch is taken only in
                // Chinese mode with its toggle ticked. English mode falls through to the two
                // English toggles below.
                if (agreementChecked) {
                    if (isChinaMainland) {
                        showLoadingDialog(LoginActivity.this);
                        ((LoginViewModel) mViewModel).phonelogin(phoneNumber, code);
                    } else {
                        showLoadingDialog(LoginActivity.this);
                        ((LoginViewModel) mViewModel).phonelogin(countryCode + phoneNumber, code);
                    }
                } else {
                    if (chineseMode)
                        ToastUtil.showShortToast("请勾选并阅读下方协议");
                    else {
                        if (englishAgreementChecked && englishSendCodeChecked) {
                            if (isChinaMainland) {
                                showLoadingDialog(LoginActivity.this);
                                ((LoginViewModel) mViewModel).phonelogin(phoneNumber, code);
                            } else {
                                showLoadingDialog(LoginActivity.this);
                                ((LoginViewModel) mViewModel).phonelogin(countryCode + phoneNumber, code);
                            }
                        } else {
                            ToastUtil.showShortToast("请勾选并阅读下方协议");
                        }

                    }
                }
            }
        });
        countryCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SelectCountryActivity.class);
                // Uses request code 100; onActivityResult accepts a reply only when both the
                // request and result codes are 100.
                startActivityForResult(intent, 100);
            }
        });
        
    }
    
    private void initViews() 
    {
        phoneEdit = findViewById(R.id.login_ac_phone_ed);
        codeEdit = findViewById(R.id.login_ac_code_ed);
        wechatLoginIcon = findViewById(R.id.login_ac_wechat_login_iv);
        requestCodeButton = findViewById(R.id.login_ac_request_phone_code_tv);
        loginButton = findViewById(R.id.tv_now_login);
        agreementText = findViewById(R.id.login_ac_user_agreement_tv);
        agreementCheckIcon = findViewById(R.id.login_ac_user_agreement_iv);
        countryCodeLayout = findViewById(R.id.login_ac_phone_code_ll);
        countryCodeText = findViewById(R.id.login_ac_phone_country_code);
        chineseLayout = findViewById(R.id.ll_chinse);
        englishLayout = findViewById(R.id.ll_english);
        englishAgreementIcon = findViewById(R.id.iv_english_agreement);
        englishSendCodeIcon = findViewById(R.id.iv_english_send_code);
        englishAgreementText = findViewById(R.id.tv_english_agreement);
        englishPrivacyText = findViewById(R.id.tv_english_privacy);
        versionText = findViewById(R.id.tv_version);
        try {
            versionText.setVisibility(View.GONE);
            // The version is read from the installed package. NameNotFoundException is caught only
            // to satisfy the checked signature, since the app is querying its own package name.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("V " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        agreementCheckIcon = findViewById(R.id.login_ac_user_agreement_iv);
        codeEdit.addTextChangedListener(codeInputWatcher);


        // The whole Chinese agreement row is the tap target, and each tap flips agreementChecked
        // and swaps the radio icon to match.
        chineseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreementChecked) {
                    agreementCheckIcon.setImageResource(R.drawable.mp3_radio_check);
                    agreementChecked = true;
                } else {
                    agreementCheckIcon.setImageResource(R.drawable.mp3_radio_uncheck);
                    agreementChecked = false;
                }
            }
        });
        englishAgreementIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!englishAgreementChecked) {
                    englishAgreementIcon.setImageResource(R.drawable.mp3_radio_check);
                    englishAgreementChecked = true;
                } else {
                    englishAgreementIcon.setImageResource(R.drawable.mp3_radio_uncheck);
                    englishAgreementChecked = false;
                }
            }
        });

        englishSendCodeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!englishSendCodeChecked) {
                    englishSendCodeIcon.setImageResource(R.drawable.mp3_radio_check);
                    englishSendCodeChecked = true;
                } else {
                    englishSendCodeIcon.setImageResource(R.drawable.mp3_radio_uncheck);
                    englishSendCodeChecked = false;
                }
            }
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below depend on this exact text: indexes 18 to 23 are the first
        // bracketed title and 25 to 30 the second. Any change to the wording needs new offsets.
        builder.append("首次登录会自动创建新账号，并代表同意《使用协议》和《隐私协议》");
        try {
            builder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    ActivityNavigator.startUserAgreement(LoginActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_f95119));
                    ds.setUnderlineText(false);
                }
            }, 18, 24, 0);

            builder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    ActivityNavigator.startWebView(LoginActivity.this, ApiConfig.apiDocUrl, "");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_f95119));
                    ds.setUnderlineText(false);
                }
            }, 25, 31, 0);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without LinkMovementMethod the TextView does not send touches to ClickableSpans, and
        // neither link would respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(builder, TextView.BufferType.SPANNABLE);
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a link leaves that link selected; its span has already handled it.
                if (agreementText.getSelectionStart() != -1) {
                    return;
                }
                ActivityNavigator.startUserAgreement(LoginActivity.this);
            }
        });
        englishPrivacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startWebView(LoginActivity.this, ApiConfig.apiDocUrl, "");
            }
        });

        englishAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startUserAgreement(LoginActivity.this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.logDebug("login onStart");
        // Language is detected from the login button's resource-supplied label. Any text
        // containing "Login" switches to the English layout and clears the Chinese toggle.
        if (loginButton.getText().toString().contains("Login")) {
            chineseMode = false;
            agreementChecked = false;
            chineseLayout.setVisibility(View.GONE);
            englishLayout.setVisibility(View.VISIBLE);
        } else {
            chineseMode = true;
            chineseLayout.setVisibility(View.VISIBLE);
            englishLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores any reply other than result 100, so backing out of the country picker leaves the
        // previous country in place.
        if (requestCode == 100 && resultCode == 100) {
            countryCode = data.getStringExtra("code");
            // Only "86" counts as mainland, and a mainland number is then sent without a prefix
            // even though a country was picked.
            if (countryCode.equals("86")) {
                isChinaMainland = true;
            } else {
                isChinaMainland = false;
            }
            countryCodeText.setText("+" + countryCode);
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object model) {
        if (requestCode == 7) {
            dismissLoadingDialog();
            // Each successful send starts a new 60-second countdown that ticks once per second and
            // locks the send button until it ends.
            new SmsCodeTimer(60 * 1000, 1000).start();
            ToastUtil.showShortToast("验证码获取成功");
        } else if (requestCode == 163) {
            dismissLoadingDialog();
            new SmsCodeTimer(60 * 1000, 1000).start();
            ToastUtil.showShortToast("验证码获取成功");
        } else if (requestCode == 8) {
            final PhoneLoginBean phoneLoginBean = (PhoneLoginBean) model;
            // An error code of 0 means success. Any other value shows the server's message and
            // keeps the user on this screen.
            if (phoneLoginBean.getErrCode() == 0) {
                dismissLoadingDialog();

                // Coupon data is stored only when the flag is 1, both in preferences as the string
                // "1" and in the application object with its start and end times.
                if (phoneLoginBean.getCouponFlag() == 1) {
                    AppPreferences.setCouponFlag(this, "1");
                    ECApplication.getInstance().setCouponFlag(1);
                    ECApplication.getInstance().setStartTime(phoneLoginBean.getStartTime(), phoneLoginBean.getEndTime());
                }
                if (phoneLoginBean.getMemberEntity() != null) {
                    String phone = phoneLoginBean.getMemberEntity().getTelephone();
                    AppPreferences.setMemberVipType(this, phoneLoginBean.getMemberEntity().getVipType());
                    AppPreferences.setMemberEndTime(this, phoneLoginBean.getMemberEntity().getVipEndTime());
                    AppPreferences.setLiveState(this, phoneLoginBean.getMemberEntity().getIsLive());

                    if (!TextUtils.isEmpty(phone)) {
                        // Registers the phone as a push alias so notifications can target the
                        // account. Failures are ignored and do not block login.
                        PushServiceFactory.getCloudPushService().addAlias(phone, new CommonCallback() {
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

                // Posts an empty PhoneLoginBean as a login signal to other subscribers, then
                // closes this screen.
                EventBus.getDefault().post(new PhoneLoginBean());
                finish();
            } else {
                ToastUtil.showShortToast(phoneLoginBean.getMsg());
            }
        } else if (requestCode == 55) {
            WeChatAccessTokenBean weChatAccessTokenBean = (WeChatAccessTokenBean) model;
            if (weChatAccessTokenBean.getErrCode() == 0) {
                // All three values are kept in fields, because a later result 12 with no member
                // needs them to open phone binding.
                unionId = weChatAccessTokenBean.getUnionid();
                accessToken = weChatAccessTokenBean.getAccess_token();
                openId = weChatAccessTokenBean.getOpenid();
                // The token result leads straight into a WeChat login, whose reply comes back as
                // request id 12.
                if (mViewModel != null) {
                    ((LoginViewModel) mViewModel).weChatLogin(openId, accessToken);
                }
            } else {
                ToastUtil.showShortToast(weChatAccessTokenBean.getErrMsg());
            }
        } else if (requestCode == 12) {
            final PhoneLoginBean phoneLoginBeanWechat = (PhoneLoginBean) model;
            // No member entity means the WeChat account is not linked to a phone. Binding opens
            // only when union id, token and open id are all non-empty, and otherwise nothing
            // happens.
            if (phoneLoginBeanWechat.getMemberEntity() == null) {
                if (!TextUtils.isEmpty(unionId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                    ActivityNavigator.startBindingPhone(this, unionId, accessToken, openId);
                    ECApplication.getInstance().addActivity(this);
                }

            } else {
                if (phoneLoginBeanWechat.getErrCode() == 0) {
                    if (phoneLoginBeanWechat.getCouponFlag() == 1) {
                        AppPreferences.setCouponFlag(this, "1");
                        ECApplication.getInstance().setCouponFlag(1);
                        ECApplication.getInstance().setStartTime(phoneLoginBeanWechat.getStartTime(), phoneLoginBeanWechat.getEndTime());
                    }
                    if (phoneLoginBeanWechat.getMemberEntity() != null) {
                        String phone = phoneLoginBeanWechat.getMemberEntity().getTelephone();
                        AppPreferences.setMemberVipType(this, phoneLoginBeanWechat.getMemberEntity().getVipType());
                        AppPreferences.setMemberEndTime(this, phoneLoginBeanWechat.getMemberEntity().getVipEndTime());
                        AppPreferences.setLiveState(this, phoneLoginBeanWechat.getMemberEntity().getIsLive());

                        if (!TextUtils.isEmpty(phone)) {
                            PushServiceFactory.getCloudPushService().addAlias(phone, new CommonCallback() {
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


                    // Runs only in the branch where the member entity is non-null. It stores the
                    // member's score under the widget key and then refreshes the integral widget
                    // so it shows the new value.
                    MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIntegralKey, phoneLoginBeanWechat.getMemberEntity().getScore());
                    RemoteViewsHelper.updateIntegralWidget(this);

                    EventBus.getDefault().post(new PhoneLoginBean());
                    finish();
                } else {
                    ToastUtil.showShortToast(phoneLoginBeanWechat.getMsg());
                }
            }

        } else if (requestCode == 165) {
            ImproveInfoShowBean register = (ImproveInfoShowBean) model;
            if (register.getErrCode() == 0) {
                // The flag decides whether the user goes to the main screen or to the
                // profile-completion screen. A non-zero error code leaves this screen open.
                if (register.isFlag()) {
                    ActivityNavigator.startMainFragment(this);
                } else {
                    ActivityNavigator.startImproveInfo(this);
                }
                finish();

            }
        }
    }

    /**
     * Each handled failure gets the same handling: close the loading dialog and show the error
     * text supplied by the view model.
     */
    @Override
    public void loadFailure(int requestCode, String error) {
        // Only 8, 7, 12 and 163 are handled here. A failure for any other id is not acted on by
        // this method.
        if (requestCode == 8) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(error);
        } else if (requestCode == 7 || requestCode == 12 || requestCode == 163) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLogin(MessageEvent messageEvent) {
        ((LoginViewModel) mViewModel).getAccessToken(messageEvent.getMessage());
        LogUtils.logDebug("tag_code==wxlogin");
        SharedPreferences mySharedPreferences = getSharedPreferences("constant", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("code", messageEvent.getMessage());
        // commit writes synchronously, so the code is on disk before this method returns.
        editor.commit();
    }

    /**
     * Counts down the resend lock on the send-code button. It reads and changes requestCodeButton,
     * so it is an inner class bound to this activity.
     */
    class SmsCodeTimer extends CountDownTimer {
        public SmsCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            requestCodeButton.setClickable(false);
            // Integer division truncates, so 59,999 ms left shows as 59 seconds.
            requestCodeButton.setText(String.format("(%d) 秒后可重新发送", millisUntilFinished / 1000));
            requestCodeButton.setTextColor(Color.parseColor("#ff8200"));
        }

        @Override
        public void onFinish() {
            requestCodeButton.setText("重新获取验证码");
            // Clickability comes back only here, when the full countdown has ended.
            requestCodeButton.setClickable(true);
            requestCodeButton.setTextColor(Color.parseColor("#ff8200"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public LoginViewModel createViewModel() {
        // Gets the view model from the shared factory provider, which is where getViewModel
        // obtains its value.
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }
}
