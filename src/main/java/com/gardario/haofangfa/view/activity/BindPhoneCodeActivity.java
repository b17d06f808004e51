/*
 * Screen where the user enters an SMS code to bind a phone number to an account opened through a
 * third-party login. onCreate reads the ids, token and phone from the intent, shows a masked phone
 * number and requests a code at once. The custom keypad fills a code field, and when the field is
 * full the code is sent to LoginViewModel. The view model reports back through loadSuccess and
 * loadFailure, keyed by an int type. A successful bind saves member data, registers a push alias,
 * opens the main screen, posts an event and finishes.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneCodeActivity extends BaseActivity implements LoadStateListener {

    /**
     * Twelve keypad images in grid order. Entries 9 and 11 are 0, meaning no image. In the click
     * listener, position 9 is ignored, position 10 is the zero key and position 11 deletes.
     */
    private static final int[] keyboardImages = new int[]{R.mipmap.keybord_1,
            R.mipmap.keybord_2, R.mipmap.keybord_3, R.mipmap.keybord_4, R.mipmap.keybord_5,
            R.mipmap.keybord_6, R.mipmap.keybord_7, R.mipmap.keybord_8, R.mipmap.keybord_9,
            0, R.mipmap.keybord_0, 0};
    private String phone;
    private TextView phoneTipView;
    private TextView getCodeBtn;
    private PayEditText payEditText;
    private Keyboard keyboard;
    private boolean isInternationalPhone;
    private String unionId;
    private String openId;
    private String accessToken;
    private String formattedPhone;

    /**
     * Returns the shared factory's login view model; the casts of mViewModel to LoginViewModel in
     * this class need it to be that type.
     */
    @Override
    public IViewModel getViewModel() {
        return getLoginViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        bindViews();
        ((LoginViewModel) mViewModel).setUiListener(this);
        initHeader();
        setHeadTitle("绑定手机号");
        initListeners();
        unionId = getIntent().getStringExtra("unionid");
        accessToken = getIntent().getStringExtra("accessToken");
        openId = getIntent().getStringExtra("openId");
        phone = getIntent().getStringExtra("phone");
        // When the extra is missing the flag defaults to true, which makes sendVerifyCode take the
        // requestCode branch.
        isInternationalPhone = getIntent().getBooleanExtra("isInternationalPhone", true);
        if (phone != null) {
            // The middle four of eleven digits are masked; for example "12345678901" becomes
            // "123****8901". If phone is null, formattedPhone stays null and the resend handler
            // shows the text "null".
            formattedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phoneTipView.setText("验证码已发送至" + formattedPhone);
        }
        // Runs after the extras are read, because the request uses phone.
        sendVerifyCode();
    }

    private void initListeners() {
        keyboard.setKeyboardKeys(keyboardImages);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnKeyboardClickListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0 to 8 and 10 append their value; position 9 does nothing.
                if (position < 11 && position != 9) {
                    payEditText.append(value);
                } else if (position == 11) {
                    payEditText.deleteLast();
                    payEditText.clearText();
                }

            }
        });
        payEditText.clearText();
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(final String pwd) {
                LogUtils.logDebug("password input finished");//输入完成
                // Fires once PayEditText reports the code complete; unionId, phone, the typed
                // code, accessToken and openId go to bindingPhone, and the reply arrives as type
                // 11.
                showLoadingDialog(BindPhoneCodeActivity.this);
                ((LoginViewModel) mViewModel).bindingPhone(unionId, phone, pwd, accessToken, openId);
            }
        });
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
                // Turns the tip text back to grey, since a wrong-code failure turns it red.
                phoneTipView.setTextColor(getResources().getColor(R.color.color_999999));
                phoneTipView.setText("验证码已发送至" + formattedPhone);
            }
        });
    }

    private void bindViews() {
        payEditText = (PayEditText) findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) findViewById(R.id.KeyboardView_pay);
        getCodeBtn = (TextView) findViewById(R.id.tv_get_code);
        phoneTipView = (TextView) findViewById(R.id.tv_phone);
        TextView inputCodeView = (TextView) findViewById(R.id.tv_input_code);
        LinearLayout bindingPhone = (LinearLayout) findViewById(R.id.ll_binding_phone);
        // This shared layout is switched to its binding variant by showing the binding block and
        // hiding the other code prompt.
        bindingPhone.setVisibility(View.VISIBLE);
        inputCodeView.setVisibility(View.GONE);
    }


    private void sendVerifyCode() {
        // Both branches show the loading dialog; only the view model call differs, and loadSuccess
        // handles the replies as type 7 or 163.
        if (isInternationalPhone) {
            showLoadingDialog(BindPhoneCodeActivity.this);
            ((LoginViewModel) mViewModel).requestCode(phone);
        } else {
            showLoadingDialog(BindPhoneCodeActivity.this);
            ((LoginViewModel) mViewModel).requestIntermationalCode(phone);
        }
    }

    @Override
    public void loadSuccess(int type, Object data) {
        // Types 7 and 163 are handled the same way: close the dialog, start the 60-second resend
        // countdown and show a toast.
        if (type == 7) {
            dismissLoadingDialog();
            new GetCodeTimer(60 * 1000, 1000).start();
            ToastUtil.showShortToast("验证码获取成功");
        } else if (type == 163) {
            dismissLoadingDialog();
            new GetCodeTimer(60 * 1000, 1000).start();
            ToastUtil.showShortToast("验证码获取成功");
        } else if (type == 11) {
            PhoneLoginBean loginBean = (PhoneLoginBean) data;
            // An error code other than 0 shows only the server message and leaves the loading
            // dialog open.
            if (loginBean.getErrCode() == 0) {
                dismissLoadingDialog();
                if (loginBean.getCouponFlag() == 1) {
                    AppPreferences.setCouponFlag(this, "1");
                    ECApplication.getInstance().setCouponFlag(1);
                    ECApplication.getInstance().setStartTime(loginBean.getStartTime(), loginBean.getEndTime());
                }
                // Without a member entity the member preferences and the push alias are skipped,
                // but navigation still happens.
                if (loginBean.getMemberEntity() != null) {
                    String alias = loginBean.getMemberEntity().getTelephone();
                    AppPreferences.setMemberVipType(this, loginBean.getMemberEntity().getVipType());
                    AppPreferences.setMemberEndTime(this, loginBean.getMemberEntity().getVipEndTime());
                    AppPreferences.setLiveState(this, loginBean.getMemberEntity().getIsLive());
                    // The telephone is used as the push alias only when it is non-empty; the
                    // result is only logged.
                    if (!TextUtils.isEmpty(alias)) {
                        PushServiceFactory.getCloudPushService().addAlias(alias, new CommonCallback() {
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
                // Posts an empty PhoneLoginBean so that subscribers elsewhere learn the login
                // finished before this screen closes.
                EventBus.getDefault().post(new PhoneLoginBean());
                finish();
            } else {
                ToastUtil.showShortToast(loginBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int type, String err) {
        if (type == 11) {
            dismissLoadingDialog();
            if (!TextUtils.isEmpty(err)) {
                // The error text is compared exactly; only this message opens the dialog whose
                // action goes to the unbinding screen for the same phone.
                if (err.equals("您的手机号已被其它微信绑定")) {
                    new ChoiceDialog.Builder(this)
                            .setContent("当前手机号已被其它微信绑定")
                            .setTitle("绑定失败")
                            .setContentColor(R.color.color_f95119)
                            .setActionButton("查看", new BaseDialog.ClickCallbacks.ClickAction() {
                                @Override
                                public void onClick() {
                                    ActivityNavigator.startUnBindingPhone(BindPhoneCodeActivity.this, phone);
                                }
                            })
                            .setCancelColor(R.color.color_333333)
                            .setCancelButton("取消", null)
                            .setCancelableOnTouchOutside(false)
                            .create()
                            .show();
                } else if (err.equals("验证码错误")) {
                    phoneTipView.setTextColor(getResources().getColor(R.color.color_f95119));
                    phoneTipView.setText("验证码已发送错误请重新填写");
                }
            }
            // Every type-11 failure ends in a toast, including the two cases handled above and an
            // empty message.
            ToastUtil.showShortToast(err);
        } else if (type == 7 || type == 163) {
            dismissLoadingDialog();
            ToastUtil.showShortToast(err);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLogin(MessageEvent event) {
        ((LoginViewModel) mViewModel).getAccessToken(event.getMessage());
        LogUtils.logInfo("tag_code==wxlogin");
        SharedPreferences preferences = getSharedPreferences("constant", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("code", event.getMessage());
        // commit() writes synchronously on the main thread and returns whether the write
        // succeeded; the result is ignored.
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public LoginViewModel getLoginViewModel() {
        return ViewModelFactoryProvider.getFactory().getLoginViewModel();
    }

    /**
     * Disables the resend button while counting down and turns it back on when finished; a new
     * timer is started on each code-sent result.
     */
    class GetCodeTimer extends CountDownTimer {
        public GetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setClickable(false);
            // Whole seconds come from integer division; for example, 59,800 ms left shows 59.
            getCodeBtn.setText(String.format("(%d) 秒后重新发送", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            getCodeBtn.setText("重新获取验证码");
            getCodeBtn.setClickable(true);
        }
    }
}
