/*
 * Verifies the user's phone number with an SMS code, then either moves on to changing the phone
 * number or links a WeChat login, depending on the "type" extra. Taps on the send and confirm
 * controls validate the input and call LoginViewModel. Its replies come back through loadSuccess,
 * keyed by an integer tag, and each tag branch decides the next screen. In the WeChat path, a
 * passed check sends an auth request; the MessageEvent delivered over EventBus is exchanged for a
 * token (tag 55), and that token goes to changeWX (tag 66). The country picker's result chooses
 * between domestic and international code requests.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CheckPhoneBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.bean.WeChatAccessTokenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.event.TokenEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验证手机号码
 */
public class CheckedPhoneActivity extends BaseActivity implements LoadStateListener {
    private EditText phoneEdit, codeEdit;
    private TextView sendCodeText, loginButton;
    /**
     * unionId, accessToken and openId stay null until a tag 55 reply succeeds; the tag 12 branch
     * opens phone binding only when all three are non-empty.
     */
    private String phone, unionId, accessToken, openId;
    /**
     * Read from the "type" extra, defaulting to 1. Value 1 leads to the change-phone screen after
     * a passed check, 2 starts the WeChat auth request, and other values do nothing after the
     * check.
     */
    int loginType;
    private LinearLayout countryLayout;
    private TextView countryCodeText;
    /**
     * Assigned only from the country picker result, so it is null until a country is picked; it is
     * then prepended to the number without a plus sign, e.g. "852" + "91234567".
     */
    private String countryCode;
    /**
     * Starts true, so a fresh screen requests domestic codes; after a pick it is true only when
     * the picker returned "86".
     */
    private boolean isDomestic = true;
    private int type = 0;

    @Override
    public IViewModel getViewModel() {
        return getLoginViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        initViews();
        // Registered here and unregistered in onDestroy, so weChatLogin receives MessageEvents
        // only while this screen exists.
        EventBus.getDefault().register(this);
        pageName = "验证手机号码界面";
        ((LoginViewModel) mViewModel).setUiListener(this);
        loginType = getIntent().getIntExtra("type", 1);
        PhoneLoginBean loginInfo = AppDataDao.getInstance().getLoginInfo();
        // A stored login with a telephone pre-fills the number and locks the field, so only that
        // number can be verified; each step of the chain is null-checked first.
        if (loginInfo != null && loginInfo.getMemberEntity() != null && !TextUtils.isEmpty(loginInfo.getMemberEntity().getTelephone())) {
            phoneEdit.setText(loginInfo.getMemberEntity().getTelephone());
            phoneEdit.setEnabled(false);
        }
        sendCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty number or one longer than 11 characters stops with a toast and starts
                // no timer; shorter numbers are not rejected. Domestic mode sends the bare number,
                // international mode sends countryCode followed by the number.
                phone = phoneEdit.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.showShortToast("手机号码不能为空");
                    return;
                } else if (phone.length() > 11) {
                    ToastUtil.showShortToast("请输入正确的手机号码");
                    return;
                } else if (isDomestic) {
                    ((LoginViewModel) mViewModel).requestCode(phone);
                } else {
                    ((LoginViewModel) mViewModel).requestIntermationalCode(countryCode + phone);
                }
                // The countdown (60 000 ms with 1000 ms ticks) starts right after the request is
                // issued, whatever the reply, and keeps the control unclickable until onFinish.
                SendCodeTimer sendCodeTimer = new SendCodeTimer(60 * 1000, 1000);
                sendCodeTimer.start();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same number checks as the send step, plus the code must be exactly 6 characters;
                // the number checked is bare when domestic, else countryCode + phone, matching
                // what the send step used.
                phone = phoneEdit.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.showShortToast("手机号码不能为空");
                    return;
                } else if (phone.length() > 11) {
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
                ((LoginViewModel) mViewModel).checkCode(isDomestic ? phone : countryCode + phone, code);
            }
        });
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckedPhoneActivity.this, SelectCountryActivity.class);
                // Request code 100 is matched in onActivityResult; the picker must also return
                // result code 100 with a "code" extra.
                startActivityForResult(intent, 100);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Only result code 100 is handled, so leaving the picker any other way keeps the
            // previous country and isDomestic.
            if (resultCode == 100) {
                countryCode = data.getStringExtra("code");
                // "86" maps to domestic, and any other code sends later requests through the
                // international path; the label adds a leading "+", e.g. "+86".
                if (countryCode.equals("86")) {
                    isDomestic = true;
                } else {
                    isDomestic = false;
                }
                countryCodeText.setText("+" + countryCode);
            }
        }

    }

    @Override
    public void loadSuccess(int type, Object object) {
        // Tag 7 arrives as a SimpleBean and reports success only when its error code is 0; tag 163
        // reports success without inspecting the object.
        if (type == 7) {
            SimpleBean basicBean = (SimpleBean) object;
            if (basicBean.getErrCode() == 0) {
                ToastUtil.showShortToast("验证码获取成功");
            } else {
                ToastUtil.showShortToast(basicBean.getMsg());
            }
        } else if (type == 163) {
            ToastUtil.showShortToast("验证码获取成功");
        } else if (type == 64) {
            // Tag 64 carries a CheckPhoneBean; error code 0 continues according to loginType,
            // anything else shows the server message.
            CheckPhoneBean basicBean = (CheckPhoneBean) object;
            if (basicBean.getErrCode() == 0) {
                if (loginType == 1) {
                    ActivityNavigator.startChangePhone(CheckedPhoneActivity.this);
                    finish();
                } else if (loginType == 2) {
                    // If WeChat is not installed, this branch ends without a message.
                    if (WeChatHelper.isWeChatInstalled()) {
                        // Requests the snsapi_userinfo scope with a fixed state string through the
                        // API object held by SplashActivity.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "com.gardario.haofangfa.login";
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    }
                }

            } else {
                ToastUtil.showShortToast(basicBean.getMsg());
            }
        } else if (type == 12) {
            PhoneLoginBean basicBean = (PhoneLoginBean) object;
            // Without a member entity, the binding screen opens only when all three WeChat values
            // are stored; this activity is then added to the application's activity list and is
            // not finished.
            if (basicBean.getMemberEntity() == null) {
                if (!TextUtils.isEmpty(unionId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                    ActivityNavigator.startBindingPhone(this, unionId, accessToken, openId);
                    ECApplication.getInstance().addActivity(this);
                }
            } else {
                if (basicBean.getErrCode() == 0) {
                    // Coupon flag 1 is saved both to preferences (as the string "1") and to the
                    // application object, together with the start and end times, before the main
                    // screen opens.
                    if (basicBean.getCouponFlag() == 1) {
                        AppPreferences.setCouponFlag(this, "1");
                        ECApplication.getInstance().setCouponFlag(1);
                        ECApplication.getInstance().setStartTime(basicBean.getStartTime(), basicBean.getEndTime());
                    }
                    ActivityNavigator.startMainFragment(this);
                    finish();
                } else {
                    ToastUtil.showShortToast(basicBean.getMsg());
                }
            }

        } else if (type == 55) {
            WeChatAccessTokenBean weChatAccessTokenBean = (WeChatAccessTokenBean) object;
            if (weChatAccessTokenBean.getErrCode() == 0) {
                // The three WeChat values are kept on the activity for the tag 12 branch, and the
                // token and openId go to changeWX; the null check skips that call when no view
                // model is set.
                unionId = weChatAccessTokenBean.getUnionid();
                accessToken = weChatAccessTokenBean.getAccess_token();
                openId = weChatAccessTokenBean.getOpenid();
                if (mViewModel != null){
                    ((LoginViewModel) mViewModel).changeWX(accessToken,openId);
                }

            } else {
                ToastUtil.showShortToast(weChatAccessTokenBean.getErrMsg());
            }
        } else if (type == 66) {
            PhoneLoginBean phoneLoginBean = (PhoneLoginBean) object;
            // Success needs error code 0 and a member entity, because the telephone for the
            // TokenEvent is read from that entity.
            if (phoneLoginBean.getErrCode() == 0 && phoneLoginBean.getMemberEntity() != null){
                ActivityNavigator.startMainFragment(this);
                // Only the first AccountBindingStatusActivity found in the application's activity
                // list is finished, then the loop stops.
                for (Activity activity : ECApplication.getInstance().activityList) {
                    if (activity instanceof AccountBindingStatusActivity) {
                        activity.finish();
                        break;
                    }
                }
                EventBus.getDefault().post(new TokenEvent(phoneLoginBean.getMemberEntity().getTelephone()));
                finish();
            }else{
                ToastUtil.showShortToast(phoneLoginBean.getMsg());
            }

        }
    }

    @Override
    public void loadFailure(int tag, String errMsg) {
        // Every failure, whatever its tag, only shows the error message.
        ToastUtil.showShortToast(errMsg);
    }

    /**
     * Runs on the main thread. The event message is passed to getAccessToken and also saved under
     * "code" in the private "constant" preferences, where commit writes synchronously.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLogin(MessageEvent event) {
        //处理事件
        ((LoginViewModel) mViewModel).getAccessToken(event.getMessage());
        SharedPreferences sharedPreferences = getSharedPreferences("constant", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("code", event.getMessage());
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
    /**
     * 处理验证码
     */
    private int codeLength = 0;
    /**
     * codeLength is set in onTextChanged and read in afterTextChanged, which follows it for the
     * same edit; the confirm button is enabled, with the binding_yes background, only at exactly 6
     * characters.
     */
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            codeLength = codeEdit.getText().length();

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (codeLength == 6) {
                loginButton.setEnabled(true);
                loginButton.setBackground(getResources().getDrawable(R.mipmap.binding_yes));
            } else {
                loginButton.setBackground(getResources().getDrawable(R.mipmap.binding_no));
                loginButton.setEnabled(false);
            }
        }
    };

    /**
     * 获取验证码倒计时
     */
    class SendCodeTimer extends CountDownTimer {
        /**
         * 倒计时
         *
         * @param millisInFuture    共需倒计时的时间长（毫秒数）
         * @param countDownInterval 时间间隔 （毫秒数）
         */
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // 计时过程
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the control and shows whole seconds left by integer division,
            // e.g. 42500 ms shows "(42)".
            sendCodeText.setTextColor(Color.parseColor("#B6B6D8"));
            sendCodeText.setClickable(false);
            sendCodeText.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        // 计时结束
        @Override
        public void onFinish() {
            // Restores the clickable state and the text color so a new code can be requested.
            sendCodeText.setText("重新获取验证码");
            sendCodeText.setClickable(true);
            sendCodeText.setTextColor(Color.parseColor("#399EEA"));

        }
    }

    private void initViews() {
        initHeader();
        setHeadTitle("验证手机号");
        phoneEdit = findViewById(R.id.binding_ac_phone_ed);
        codeEdit = findViewById(R.id.binding_ac_code_ed);
        sendCodeText = findViewById(R.id.binding_request_phone_code_tv);
        loginButton = findViewById(R.id.binding_login_btn);
        countryLayout = findViewById(R.id.login_ac_binding_code_ll);
        countryCodeText = findViewById(R.id.login_ac_binding_country_code);
        // The watcher is attached here, so the confirm button follows codeEdit from the first
        // edit; before any edit, its state comes from the layout.
        codeEdit.addTextChangedListener(codeWatcher);

    }


    public LoginViewModel getLoginViewModel() {
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }
}
