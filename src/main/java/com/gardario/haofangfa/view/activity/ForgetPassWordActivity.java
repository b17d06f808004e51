/*
 * Runs a two-stage reset of a numeric payment password using one custom keypad and one input box.
 * An SMS code is requested on open, and the replies come back through loadSuccess, keyed by
 * requestId. A 114 reply starts a 60-second resend countdown. A successful 115 reply flips
 * verifyingCode, so the next completed input is taken as the new password. A successful 111 reply
 * closes the screen. In the second stage the input is hashed and signed with the token and
 * timestamp before it is submitted.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.PayEdit.Keyboard;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class ForgetPassWordActivity extends BaseActivity<MyViewModel> implements LoadStateListener {

    private PayEditText payEdit;
    private Keyboard keyboard;
    private TextView titleText, countdownText, sendCodeButton;
    /**
     * timestamp is captured once in onCreate, as Unix seconds, and the same value goes into both
     * the signature and the request.
     */
    private String token, maskedPhone, timestamp;
    /**
     * This is true while the box collects the SMS code. It becomes false only after a successful
     * 115 reply, and from then on any completed input is the new password.
     */
    private boolean verifyingCode = true;

    /**
     * Holds twelve key images in keypad order: positions 0 to 8 are the digits 1 to 9 and position
     * 10 is 0. Positions 9 and 11 hold 0 instead of an image id, and onKeyClick treats position 11
     * as delete.
     */
    private static final int[] keyboardImages = new int[]{
        R.mipmap.keybord_1, R.mipmap.keybord_2, R.mipmap.keybord_3,
        R.mipmap.keybord_4, R.mipmap.keybord_5, R.mipmap.keybord_6,
        R.mipmap.keybord_7, R.mipmap.keybord_8, R.mipmap.keybord_9,
        0, R.mipmap.keybord_0, 0
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);
        initHeader();
        setHeadTitle("忘记密码");

        titleText = (TextView) findViewById(R.id.tv_password_title);
        payEdit = (PayEditText) findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) findViewById(R.id.KeyboardView_pay);
        countdownText = (TextView) findViewById(R.id.tv_send_code_count_time);
        sendCodeButton = (TextView) findViewById(R.id.tv_send_code);
        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        token = ECApplication.getInstance().getToken();

        keyboard.setKeyboardKeys(keyboardImages);
        mViewModel.setUiListener(this);
        sendCodeButton.setClickable(true);

        mViewModel.gePasswordPhoneCode(ECApplication.getInstance().getToken());
        String phoneString = AppDataDao.getInstance().getLoginInfo().getMemberEntity().getTelephone();
        if (!TextUtils.isEmpty(phoneString)) {
            // Keeps the first three and the last four digits of a 3+4+4 digit run, for example
            // 13812345678 becomes 138****5678. A string with no such run is left unchanged.
            maskedPhone = phoneString.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            titleText.setText("验证码以发送至" + maskedPhone);
        }
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新获取验证码
                mViewModel.gePasswordPhoneCode(ECApplication.getInstance().getToken());
            }
        });

        /**
         * 设置键盘点击事件
         */
        keyboard.setOnClickKeyboardListener(new Keyboard.OnKeyboardClickListener() {
            /**
             * 键盘点击事件
             *
             * @param position 键盘位置
             * @param value    内容值
             */
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0 to 8 and 10 append their digit, position 9 does nothing, and
                // position 11 removes the last character.
                if (position < 11 && position != 9) {     //点击0~9按钮
                    payEdit.append(value);
                } else if (position == 11) {      //点击删除按键

                    payEdit.deleteLast();
                }
            }
        });

        /**
         * 设置输入完成回调
         * String password是已输入的密码字符串
         */
        payEdit.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                if (verifyingCode) {
                    mViewModel.CheckPasswordPhoneCode(password);
                } else {
                    Map<String, String> map = new HashMap<>();
                    // The password's UTF-8 bytes are MD5-hashed and then Base64-encoded, so only
                    // that digest goes into the JSON body.
                    map.put("newPwd", new String(Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(password))));
                    String json = new Gson().toJson(map);
                    String sign = null;
                    try {
                        // The signature input is the URL-encoded JSON followed by the token, the
                        // timestamp and the salt, in that order; changing the order changes the
                        // digest.
                        sign = URLEncoder.encode(json, "UTF-8") + token + timestamp + SignUtils.SIGN_SALT;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The signature is digested the same way as the password: MD5 first, then
                    // Base64.
                    String Sign = new String(Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(sign)));
                    mViewModel.addPassWord(Sign, json, timestamp);
                }

            }
        });
    }


    @Override
    public void loadSuccess(int requestId, Object object) {

        if (requestId == 114) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                ToastUtil.showShortToast("验证码发送成功");
                // Counts down 60 seconds in one-second ticks. A new timer is started for each
                // successful send.
                ResendCodeTimer timer = new ResendCodeTimer(60000, 1000);
                timer.start();

                sendCodeButton.setText("重新发送");
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        } else if (requestId == 115) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                titleText.setText("请设置铜钱支付密码，用于支付验证");
                verifyingCode = false;
                // Clearing the box lets it collect the new password from empty.
                payEdit.clearText();
            } else {
                ToastUtil.showShortToast("验证码输入错误");
            }
        } else if (requestId == 111) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                ToastUtil.showShortToast("重置密码成功");
                finish();
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        }

    }

    @Override
    public void loadFailure(int retCode, String msg) {
        // Every failed request only shows the message, without changing the stage or the
        // countdown.
        ToastUtil.showShortToast(msg);
    }

    class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The first tick arrives right after start, so the button is disabled at once and
            // stays disabled until onFinish.
            sendCodeButton.setClickable(false);
            // Integer division truncates to whole seconds, for example 59999 ms shows as 59.
            countdownText.setText(String.format("(%d) 秒后可重新发送", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            sendCodeButton.setClickable(true);
        }
    }
}
