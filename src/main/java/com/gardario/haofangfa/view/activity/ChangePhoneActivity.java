/*
 * Lets a signed-in user replace their phone number. The user enters a number, can pick a country
 * in SelectCountryActivity, requests an SMS code, and then submits the number and code through
 * LoginViewModel. The view model reports back through the LoadStateListener callbacks, and each
 * requestId decides how the result object is cast and shown. A tap on the request button starts
 * SmsCountdownTimer, which locks that button for sixty seconds. codeWatcher keeps the submit
 * button disabled until exactly six code characters are present, and isDomestic with countryCode
 * decides whether the country code is prefixed to the number sent.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.TokenEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity implements LoadStateListener {

    private EditText phoneEdit;

    private EditText codeEdit;

    private TextView requestCodeView;

    private TextView submitView;

    /**
     * Last number read from phoneEdit; each request-code or submit tap reads it again before
     * validating.
     */
    private String phone;

    private LinearLayout countryLayout;

    private TextView countryCodeView;

    /**
     * Dialing code returned by the country picker, stored without the "+" shown in
     * countryCodeView; it stays null until a country is picked.
     */
    private String countryCode;

    /**
     * Starts true, so the bare number is sent when no country has been picked; onActivityResult
     * sets it true only when the picked code is "86".
     */
    private boolean isDomestic = true;

    private int retryCount = 0;

    /**
     * Character count of codeEdit, written in onTextChanged and read in afterTextChanged, which
     * the platform calls after onTextChanged for the same edit.
     */
    private int codeLength = 0;

    @Override
    public IViewModel getViewModel() {
        // The casts of mViewModel to LoginViewModel in this class rely on it holding a
        // LoginViewModel, which this method supplies.
        return obtainViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        initViews();
        pageName = "更换手机号码界面";
        ((LoginViewModel) mViewModel).setUiListener(this);

        requestCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = phoneEdit.getText().toString();
                // Only empty input and input longer than 11 characters are rejected; shorter
                // numbers go to the request unchanged.
                if(phone.isEmpty()){
                    ToastUtil.showShortToast("手机号码不能为空");
                    return;
                }
                if(phone.length()>11){
                    ToastUtil.showShortToast("请输入正确的手机号码");
                    return;
                }

                // For any other country the code is joined directly in front of the number, e.g.
                // code "44" and "7700" become "447700", with no "+" or separator.
                if(isDomestic)
                    ((LoginViewModel) mViewModel).requestCode(phone);
                else
                    ((LoginViewModel) mViewModel).requestIntermationalCode(countryCode+phone);

                // The countdown starts as soon as the request is issued, without waiting for
                // loadSuccess or loadFailure, so a failed request still locks the button for 60 s.
                new SmsCountdownTimer(60000, 1000).start();

            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone checks are repeated here because the number may have been edited after
                // the code was requested.
                phone = phoneEdit.getText().toString();
                if(phone.isEmpty()){
                    ToastUtil.showShortToast("手机号码不能为空");
                    return;
                }
                if(phone.length()>11){
                    ToastUtil.showShortToast("请输入正确的手机号码");
                    return;
                }
                String code = codeEdit.getText().toString();
                if(code.isEmpty()){
                    ToastUtil.showShortToast("验证码不能为空");
                    return;
                }
                // Matches the six-character rule that codeWatcher uses to enable the button.
                if(code.length()!=6){
                    ToastUtil.showShortToast("验证码输入有误");
                    return;
                }
                ((LoginViewModel) mViewModel).changePhone(isDomestic ? phone : countryCode+phone,code);
            }
        });
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangePhoneActivity.this, SelectCountryActivity.class);
                // Request code 100 is matched in onActivityResult, which also expects result code
                // 100 from the picker.
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as backing out of the picker, leaves the current
        // country and isDomestic unchanged.
        if(requestCode == 100 && resultCode == 100){
            countryCode = data.getStringExtra("code");
            if(countryCode.equals("86"))
                isDomestic = true;
            else
                isDomestic = false;
            countryCodeView.setText("+"+countryCode);
        }
    }

    /**
     * Inner class so the callbacks can reach requestCodeView; one instance is created for each
     * request tap.
     */
    class SmsCountdownTimer extends CountDownTimer {


        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick applies the locked style again and shows the whole seconds left, using
            // integer division, e.g. 45,300 ms remaining shows "(45)".
            requestCodeView.setTextColor(Color.parseColor("#B6B6D8"));
            requestCodeView.setClickable(false);
            requestCodeView.setText("(" + millisUntilFinished / 1000 +") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the request button to clickable, with the retry label and its active
            // colour.
            requestCodeView.setText("重新获取验证码");
            requestCodeView.setClickable(true);
            requestCodeView.setTextColor(Color.parseColor("#399EEA"));
        }
    }

    @Override
    public void loadSuccess(int requestId, Object data) {
        // Request ids 7 and 163 both show the code-sent toast; only id 7 checks errCode and shows
        // the server message when it is nonzero.
        if(requestId == 7){
            SimpleBean bean = (SimpleBean)data;
            if(bean.getErrCode() == 0){
                ToastUtil.showShortToast("验证码获取成功");
            }else{
                ToastUtil.showShortToast(bean.getMsg());
            }

        }else if(requestId == 163){

            ToastUtil.showShortToast("验证码获取成功");
        }else if(requestId == 65){
            PhoneLoginBean bean = (PhoneLoginBean)data;
            // Success needs both errCode 0 and a member entity; anything else shows the server
            // message and keeps this screen open.
            if(bean.getErrCode() == 0 && bean.getMemberEntity() != null){
                ActivityNavigator.startMainFragment(this);
                // Finishes only the first AccountBindingStatusActivity found in the application's
                // activity list, then stops scanning.
                for (Activity activity : ECApplication.getInstance().activityList) {
                    if(activity instanceof AccountBindingStatusActivity){
                        activity.finish();
                        break;
                    }
                }
                if(bean.getMemberEntity() != null
                        && !TextUtils.isEmpty(bean.getMemberEntity().getTelephone())) {
                    // Posts the new telephone on the default EventBus as a TokenEvent; this is
                    // skipped when the number is empty.
                    EventBus.getDefault().post(new TokenEvent(bean.getMemberEntity().getTelephone()));
                }
                finish();
            }else{
                ToastUtil.showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String error) {
        // Every failure, whatever its requestId, is shown only as a toast; a countdown that has
        // already started keeps running.
        ToastUtil.showShortToast(error);
    }

    private void initViews(){
        initHeader();
        setHeadTitle("更换手机号");
        phoneEdit = findViewById(R.id.binding_ac_phone_ed);
        codeEdit = findViewById(R.id.binding_ac_code_ed);
        requestCodeView = findViewById(R.id.binding_request_phone_code_tv);
        submitView = findViewById(R.id.binding_login_btn);
        submitView.setText("完成");
        countryLayout = findViewById(R.id.login_ac_binding_code_ll);
        countryCodeView = findViewById(R.id.login_ac_binding_country_code);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    // Enables the submit button only once a six-digit code has been entered
    TextWatcher codeWatcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the full field length rather than the change counts, e.g. pasting "123456"
            // into an empty field gives 6.
            codeLength = codeEdit.getText().length();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(codeLength == 6){
                submitView.setEnabled(true);
                submitView.setBackground(getResources().getDrawable(R.mipmap.binding_yes));
            }else{
                submitView.setBackground(getResources().getDrawable(R.mipmap.binding_no));
                submitView.setEnabled(false);
            }
        }
    };

    public LoginViewModel obtainViewModel() {
        // Taken from the shared factory provider; getViewModel returns the result of this call.
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }
}
