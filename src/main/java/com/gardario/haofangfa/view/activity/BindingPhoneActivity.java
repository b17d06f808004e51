/*
 * Collects a phone number to bind to the account whose unionid, accessToken and openId arrive as
 * intent extras, then hands the number to a verification-code screen. The number is typed into
 * phoneEdit, and phoneTextWatcher enables the next button only when the length fits. A country
 * picker, started for a result, switches between domestic and prefixed international numbers
 * through the shared isDomestic and countryCode fields. The LoginViewModel reports back through
 * loadSuccess and loadFailure, where the request type decides which bean the response is cast to
 * and which screen comes next.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * 绑定手机号
 */
public class BindingPhoneActivity extends BaseActivity implements LoadStateListener {
    /**
     * Delegates to createViewModel, so the object returned is whatever the factory's
     * getLoginViewModel yields.
     */
    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    private EditText phoneEdit;
    private TextView requestCodeText;
    /**
     * Holds the number last read from phoneEdit by either click handler, without the country
     * prefix; loadFailure reuses it when it opens the unbinding screen.
     */
    private String phone;
    private TextView getCodeButton;
    private LinearLayout countryCodeLayout;
    private TextView countryCodeText;
    /**
     * Set only in onActivityResult and null until a country is picked; that is also the only place
     * isDomestic can become false, so the prefixed concatenations never run with it unset.
     */
    private String countryCode;
    private boolean isDomestic = true;//是否是国内号
    private ImageView agreementCheckBox;
    private TextView agreementText;
    /**
     * Toggled by agreementCheckBox; getCodeButton will not navigate while it is false.
     */
    private boolean agreementChecked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);

        initViews();
        initHeader();
        setHeadTitle("绑定手机号");
        ((LoginViewModel) mViewModel).setUiListener(this);
        Intent intent = getIntent();
        // These identifiers are captured by the getCodeButton handler and passed unchanged to the
        // code screen.
        String unionId = intent.getStringExtra("unionid");
        String accessToken = intent.getStringExtra("accessToken");
        String openId = intent.getStringExtra("openId");

        requestCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the field on every tap, so the request always uses the current text.
                phone = phoneEdit.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.showShortToast("手机号码不能为空");
                    return;
                }

                // Only an upper bound is checked here; a 5-character international number passes,
                // and a 12-character one is rejected whatever the country.
                if (phone.length() > 11) {
                    ToastUtil.showShortToast("请输入正确的手机号码");
                    return;
                }

                // International numbers are sent with the country code in front, so code 44 and
                // 7700900123 become 447700900123.
                if (isDomestic) {
                    ((LoginViewModel) mViewModel).requestCode(phone);
                } else {
                    ((LoginViewModel) mViewModel).requestIntermationalCode(countryCode + phone);
                }

            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneEdit.getText().toString();
                if (phone.isEmpty()) {
                    ToastUtil.showShortToast("手机号码不能为空");
                    return;
                }

                if (phone.length() > 11) {
                    ToastUtil.showShortToast("请输入正确的手机号码");
                    return;
                }
                // Unlike the code request above, navigation needs the agreement box ticked; this
                // screen finishes after starting the code screen, so Back does not return here.
                if (agreementChecked) {
                    if (isDomestic) {
                        ActivityNavigator.startBindPhoneCode(BindingPhoneActivity.this, unionId, accessToken, openId, phone, isDomestic);
                    } else {
                        ActivityNavigator.startBindPhoneCode(BindingPhoneActivity.this, unionId, accessToken, openId, countryCode + phone, isDomestic);
                    }
                    finish();
                } else {
                    ToastUtil.showShortToast("请勾选并阅读下方协议");
                }
            }
        });

        countryCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindingPhoneActivity.this, SelectCountryActivity.class);
                // Request code 100 is matched in onActivityResult, which also expects result code
                // 100.
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both codes must be 100; a cancelled pick leaves countryCode and isDomestic as they were.
        if (requestCode == 100 && resultCode == 100) {
            //返回国家码
            countryCode = intent.getStringExtra("code");
            // Only "86" counts as domestic; the flag switches the length rule in phoneTextWatcher
            // and the prefixing in the click handlers.
            if (countryCode.equals("86")) {
                isDomestic = true;
            } else {
                isDomestic = false;
            }
            // getCodeButton is not re-evaluated here; its enabled state changes only on the next
            // edit of phoneEdit.
            countryCodeText.setText("+" + countryCode);
        }
    }

    private void initViews() {
        phoneEdit = findViewById(R.id.binding_ac_phone_ed);
        requestCodeText = findViewById(R.id.binding_request_phone_code_tv);
        getCodeButton = findViewById(R.id.tv_get_phone_code);
        countryCodeLayout = findViewById(R.id.login_ac_binding_code_ll);
        countryCodeText = findViewById(R.id.login_ac_binding_country_code);
        agreementText = findViewById(R.id.login_ac_user_agreement_tv);
        agreementCheckBox = findViewById(R.id.login_ac_user_agreement_iv);

        phoneEdit.addTextChangedListener(phoneTextWatcher);

        agreementCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background image is the only visible record of the state, so it is swapped
                // together with the flag.
                if (!agreementChecked) {
                    agreementCheckBox.setBackgroundResource(R.drawable.mp3_radio_check);
                    agreementChecked = true;
                } else {
                    agreementCheckBox.setBackgroundResource(R.drawable.mp3_radio_uncheck);
                    agreementChecked = false;
                }
            }
        });

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The span offsets below index this exact 31-character string, so any change to the
        // wording means recounting them.
        spannableStringBuilder.append("首次登录会自动创建新账号，并代表同意《使用协议》和《隐私协议》");
        // Characters 18 up to but not including 24 are 《使用协议》; tapping them opens the user
        // agreement.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startUserAgreement(BindingPhoneActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Keeps the default link paint, then sets the colour and removes the underline so
                // the title shows as highlighted text.
                super.updateDrawState(paint);
                paint.setColor(getResources().getColor(R.color.color_f95119));
                paint.setUnderlineText(false);
            }
        }, 18, 24, 0);
        // Characters 25 up to 31, the end of the string, are 《隐私协议》; tapping them opens a web page
        // under ApiConfig.host.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startWebView(BindingPhoneActivity.this, com.gardario.haofangfa.constant.ApiConfig.host + "/app-api/index.html", "");
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(getResources().getColor(R.color.color_f95119));
                paint.setUnderlineText(false);
            }
        }, 25, 31, 0);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance()); // 使链接可点击
        // Passed as SPANNABLE so the clickable spans set above stay attached to the displayed
        // text.
        agreementText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a link leaves that link selected; its span has already handled it.
                if (agreementText.getSelectionStart() != -1) {
                    return;
                }
                ActivityNavigator.startUserAgreement(BindingPhoneActivity.this);
            }
        });
    }

    /**
     * Written by onTextChanged and read by afterTextChanged, which runs later in the same edit.
     */
    private int phoneLength = 0;

    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            phoneLength = phoneEdit.getText().length();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Domestic numbers must be exactly 11 characters to enable the button, and
            // international ones need more than 4: 5 characters enable it, 4 keep it disabled.
            if (isDomestic) {
                if (phoneLength == 11) {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                } else {
                    getCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_ffe4d9_60));
                    getCodeButton.setEnabled(false);
                }
            } else {
                if (phoneLength > 4) {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                } else {
                    getCodeButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_ffe4d9_60));
                    getCodeButton.setEnabled(false);
                }
            }
        }
    };

    public LoginViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }

    @Override
    public void loadSuccess(int requestType, Object response) {
        // The dialog is dismissed before any branch, so it closes even for request types not
        // handled below.
        dismissLoadingDialog();
        // A non-zero errCode shows the server message instead of the success toast.
        if (requestType == 7) {//请求验证码
            SimpleBean bean = (SimpleBean) response;
            if (bean.getErrCode() == 0) {
                ToastUtil.showShortToast("验证码获取成功");
            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        } else if (requestType == 163) {//国际验证码
            // This branch reports success without inspecting the response.
            ToastUtil.showShortToast("验证码获取成功");
        } else if (requestType == 11) {
            PhoneLoginBean bean = (PhoneLoginBean) response;
            // A zero errCode and a member entity are both needed; otherwise the server message is
            // shown and the activity stays open.
            if (bean.getErrCode() == 0 && bean.getMemberEntity() != null) {
                if (bean.getMemberEntity() != null) {
                    String phone = bean.getMemberEntity().getTelephone();
                    // The member's VIP type, VIP end time and live state are cached in
                    // AppPreferences before leaving.
                    AppPreferences.setMemberVipType(this, bean.getMemberEntity().getVipType());
                    AppPreferences.setMemberEndTime(this, bean.getMemberEntity().getVipEndTime());
                    AppPreferences.setLiveState(this, bean.getMemberEntity().getIsLive());
                    // The telephone returned by the server, not the typed field, becomes the push
                    // alias; an empty one skips registration, and alias failures are ignored.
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
                finish();
            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        } else if (requestType == 165) {
            // A true flag opens the main screen and false opens the improve-info screen; either
            // way the first LoginActivity found in the application's activity list is finished
            // along with this one, and a non-zero errCode does nothing beyond closing the dialog.
            ImproveInfoShowBean bean = (ImproveInfoShowBean) response;
            if (bean.getErrCode() == 0) {
                if (bean.isFlag()) {
                    ActivityNavigator.startMainFragment(this);
                } else {
                    ActivityNavigator.startImproveInfo(this);
                }
                for (Activity activity : ECApplication.getInstance().activityList) {
                    if (activity instanceof LoginActivity) {
                        activity.finish();
                        LogUtils.logDebug("关闭LoginActivity");
                        break;
                    }
                }
                finish();
            }
        }
    }


    @Override
    public void loadFailure(int requestType, String errorMsg) {
        dismissLoadingDialog();
        if (requestType == 11) {
            // Only this exact server message opens the dialog; its 查看 action passes the number
            // last read from phoneEdit to the unbinding screen.
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.equals("您的手机号已被其它微信绑定")) {
                ChoiceDialog.Builder builder = new ChoiceDialog.Builder(this);
                builder.setContent("当前手机号已被其它微信绑定")
                        .setTitle("绑定失败")
                        .setContentColor(R.color.color_f95119)
                        .setActionButton("查看", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                ActivityNavigator.startUnBindingPhone(BindingPhoneActivity.this, phone);
                            }
                        })
                        .setCancelColor(R.color.color_333333)
                        .setCancelButton("取消", null)
                        .setCancelableOnTouchOutside(false)
                        .create()
                        .show();
            }
        }
        // The toast runs for every failure, including alongside the dialog above, and shows
        // whatever errorMsg holds.
        ToastUtil.showShortToast(errorMsg);
    }
}
