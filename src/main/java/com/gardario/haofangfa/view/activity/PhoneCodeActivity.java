/*
 * Takes an SMS verification code typed on a custom numeric keypad and logs in with it. onCreate
 * reads the phone number, shows it masked, and immediately asks LoginViewModel for a code. Results
 * come back through loadSuccess and loadFailure, where request codes 7 and 163 mean a code was
 * sent and 8 carries the login result. A successful login stores membership data in
 * AppPreferences, registers the phone number as a push alias and opens the main screen. After each
 * successful code request, a 60-second countdown disables the resend button.
 */
package com.gardario.haofangfa.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.LoginViewModel;
import com.gardario.haofangfa.widget.PayEdit.Keyboard;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 输入验证码
 */

public class PhoneCodeActivity extends BaseActivity implements LoadStateListener {
    //数字键盘图片的id资源
    private static final int[] keyboardImages = new int[]{
            R.mipmap.keybord_1, R.mipmap.keybord_2,
            R.mipmap.keybord_3, R.mipmap.keybord_4,
            R.mipmap.keybord_5, R.mipmap.keybord_6,
            R.mipmap.keybord_7, R.mipmap.keybord_8,
            R.mipmap.keybord_9, 0,
            R.mipmap.keybord_0, 0
    };

    @Override
    public IViewModel getViewModel() {
        return getLoginViewModel();
    }

    private PayEditText payEditText;
    private Keyboard keyboard;
    private TextView getCodeButton, phoneText;
    /**
     * Read from the isInternationalPhone extra, which defaults to true, and decides which code
     * request sendVerifyCode makes.
     */
    private boolean isInternational;
    /**
     * maskedPhone stays null when the intent has no phone extra.
     */
    private String phone, maskedPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        // The views must be looked up before setupListeners attaches handlers to them.
        initViews();
        ((LoginViewModel) mViewModel).setUiListener(this);
        pageName = "验证码界面";
        initHeader();
        setupListeners();
        phone = getIntent().getStringExtra("phone");
        isInternational = getIntent().getBooleanExtra("isInternationalPhone", true);
        if (phone != null) {
            // Masks the middle four digits of an 11-digit run, so 13812345678 becomes 138****5678.
            // A string with no such run is left unchanged.
            maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phoneText.setText("验证码已发送至" + maskedPhone);
        }
        // A code is requested each time onCreate runs, before the user does anything.
        sendVerifyCode();
    }

    private void setupListeners() {
        //设置软键盘的图案
        keyboard.setKeyboardKeys(keyboardImages);
        //数字键盘的事件监听
        keyboard.setOnClickKeyboardListener(new Keyboard.OnKeyboardClickListener() {
            @Override
            public void onKeyClick(int position, String number) {
                // Positions follow keyboardImages: 0 to 8 and 10 are digits, 9 does nothing, and
                // 11, which has no image, deletes the last digit.
                if (position < 11 && position != 9) { //点击0~9按钮
                    payEditText.append(number);
                } else {
                    if (position == 11) { //点击退格键
                        payEditText.deleteLast();
                        payEditText.refresh();
                    }
                }

            }
        });
        // Clears any earlier input before the finish listener is attached.
        payEditText.clearText();
        //监听密码输入完成事件
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // 密码输入完成时触发
                LogUtils.logDebug("password input finished");
                // The completed code is sent with the phone number to phonelogin, and the answer
                // comes back as request 8.
                showLoadingDialog(PhoneCodeActivity.this);
                ((LoginViewModel) mViewModel).phonelogin(phone, password);
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerifyCode();
                // Restores the grey prompt, replacing the red error text that loadFailure sets.
                phoneText.setTextColor(getResources().getColor(R.color.color_999999));
                phoneText.setText("验证码已发送至" + maskedPhone);
            }
        });
    }

    private void initViews() {
        payEditText = ((PayEditText) findViewById(R.id.PayEditText_pay));
        keyboard = ((Keyboard) findViewById(R.id.KeyboardView_pay));
        getCodeButton = findViewById(R.id.tv_get_code);
        phoneText = findViewById(R.id.tv_phone);
    }

    private void sendVerifyCode() {
        // When the flag is true this calls requestCode, and when it is false it calls
        // requestIntermationalCode. Both paths show the loading dialog first.
        if (isInternational) {
            showLoadingDialog(this);
            ((LoginViewModel) mViewModel).requestCode(phone);
        } else {
            showLoadingDialog(this);
            ((LoginViewModel) mViewModel).requestIntermationalCode(phone);
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object resultObj) {
        // Request codes 7 and 163 are handled the same way, with one for each kind of code
        // request.
        if (requestCode == 7) {
            dismissLoadingDialog();
            new PhoneCodeActivity.CodeCountDownTimer(60 * 1000, 1000).start();
            ToastUtil.showShortToast("验证码获取成功");
        } else if (requestCode == 163) {
            dismissLoadingDialog();
            new PhoneCodeActivity.CodeCountDownTimer(60 * 1000, 1000).start();
            ToastUtil.showShortToast("验证码获取成功");
        } else if (requestCode == 8) {//手机登录
            PhoneLoginBean response = (PhoneLoginBean) resultObj;
            // Only errCode 0 counts as a successful login. Any other value shows the message
            // returned by the server.
            if (response.getErrCode() == 0) {
                dismissLoadingDialog();
                // A coupon flag of 1 is stored both in preferences and on the application,
                // together with the coupon start and end times.
                if (response.getCouponFlag() == 1) {
                    AppPreferences.setCouponFlag(this, "1");
                    ECApplication.getInstance().setCouponFlag(1);
                    ECApplication.getInstance().setStartTime(response.getStartTime(), response.getEndTime());
                }
                if (response.getMemberEntity() != null) {
                    final String tel = response.getMemberEntity().getTelephone();
                    AppPreferences.setMemberVipType(this, response.getMemberEntity().getVipType());//会员类型
                    AppPreferences.setMemberEndTime(this, response.getMemberEntity().getVipEndTime());//会员到期时间
                    AppPreferences.setLiveState(this, response.getMemberEntity().getIsLive());//直播状态
                    // An empty telephone skips alias registration, and a failed alias registration
                    // is ignored.
                    if (!TextUtils.isEmpty(tel)) {
                        PushServiceFactory.getCloudPushService().addAlias(tel, new CommonCallback() {
                            @Override
                            public void onSuccess(String result) {
                                LogUtils.logDebug("addAlias: " + result);
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMessage) {
                            }
                        });
                    }
                }
                ActivityNavigator.startMainFragment(this);
                finish();
            } else {
                ToastUtil.showShortToast(response.getMsg());
            }
        }
    }

    /**
     * This is an inner class so that it can reach getCodeButton.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick and turned back on only in onFinish, so the
            // button stays disabled for the whole countdown.
            getCodeButton.setClickable(false);
            // The division truncates, so 42500 ms remaining shows as 42.
            getCodeButton.setText(String.format("(%d) 秒后重新发送", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新获取验证码");
            getCodeButton.setClickable(true);
        }
    }

    @Override
    public void loadFailure(int requestCode, String error) {
        // Only a login failure (8) marks phoneText red. Failure codes 7 and 163 just close the dialog
        // and show the error.
        if (requestCode == 8) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(error);
            phoneText.setTextColor(getResources().getColor(R.color.color_f95119));
            phoneText.setText("验证码已发送错误请重新填写");
        } else if (requestCode == 7 || requestCode == 163) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(error);
        }
    }

    /**
     * Runs on the main thread. The event message is used as the WeChat authorization code for
     * getAccessToken and is also saved under the key code in the constant preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLogin(MessageEvent event) {
        ((LoginViewModel) mViewModel).getAccessToken(event.getMessage());
        LogUtils.logDebug("tag_code==wxlogin");
        SharedPreferences sp = getSharedPreferences("constant", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("code", event.getMessage());
        // commit writes synchronously, so the code is saved before the method returns.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public LoginViewModel getLoginViewModel() {
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }
}
