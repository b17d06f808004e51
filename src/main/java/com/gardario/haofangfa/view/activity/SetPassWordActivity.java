/*
 * Sets the first payment password through two entries on a custom numeric keyboard. Key presses
 * add digits to the PayEditText or remove them. When it reports a finished entry, the first one is
 * kept and the field is cleared for confirmation. A matching second entry is hashed and sent to
 * the view model. The request body is JSON that holds the Base64 MD5 of the password. The
 * signature is the Base64 MD5 of the URL-encoded JSON followed by the token, the timestamp and the
 * salt. A result under flag 111 with error code 0 closes the screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.PayEdit.Keyboard;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 设置第一次支付的密码
 */

public class SetPassWordActivity extends BaseActivity<MyViewModel> implements LoadStateListener {

    /**
     * Images by key position: positions 0-8 show 1-9, position 10 shows 0, and positions 9 and 11
     * hold 0, meaning no image. onKeyClick's position checks depend on this order.
     */
    private static final int[] keyboardKeyImages = {R.mipmap.keybord_1, R.mipmap.keybord_2, R.mipmap.keybord_3,
            R.mipmap.keybord_4, R.mipmap.keybord_5, R.mipmap.keybord_6,
            R.mipmap.keybord_7, R.mipmap.keybord_8, R.mipmap.keybord_9, 0,
            R.mipmap.keybord_0, 0};

    private PayEditText payEditText;
    private Keyboard keyboard;
    /**
     * True until the first complete entry; after that, each completed entry is treated as the
     * confirmation.
     */
    private boolean isFirstInput = true;
    private String firstPassword;
    private TextView titleView;
    private String timestamp, token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_word);
        initHeader();
        setHeadTitle("支付密码");
        titleView = (TextView) findViewById(R.id.tv_password_title);
        payEditText = (PayEditText) findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) findViewById(R.id.KeyboardView_pay);

        // Seconds since the epoch, taken once at creation and used in every signature and request
        // from this screen.
        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        token =  ECApplication.getInstance().getToken();

        keyboard.setKeyboardKeys(keyboardKeyImages);
        mViewModel.setUiListener(this);

        // 设置键盘监听，进行密码输入
        keyboard.setOnClickKeyboardListener(new Keyboard.OnKeyboardClickListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // 0-9
                if (position < 11 && position != 9) {
                    // Positions 0-8 and 10 add their digit; position 9 is the blank key and does
                    // nothing.
                    payEditText.append(value);
                } else if (position == 11) {// 退格键
                    payEditText.deleteLast();
                    payEditText.refresh();
                }
            }
        });

        // 设置输入监听，密码输入完成后回调
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                if (isFirstInput) {
                    firstPassword = psw;
                    isFirstInput = false;
                    payEditText.clearText();

                    titleView.setText("请再次确认支付密码");
                } else {
                    // On a mismatch only the field is cleared, and firstPassword is kept, so the
                    // next entry is compared with the same first password.
                    if (firstPassword.equals(psw)) {
                        HashMap<String, String> map = new HashMap<>();
                        // newPwd is Base64 of the raw 16-byte MD5 digest of the entered digits.
                        final byte[] input2 = DigestUtils.md5(psw);
                        byte[] hashed = Base64.encodeBase64(input2);
                        map.put("newPwd", new String(hashed));
                        String data = null;
                        Gson gson = new Gson();
                        // This JSON string is both sent as the body and used in the signature, so
                        // the two must come from the same string.
                        data = gson.toJson(map);
                        String finalData = null;
                        try {
                            // Order of the signature input: URL-encoded JSON, then token, then
                            // timestamp, then SIGN_SALT; changing any part or the order changes
                            // the signature. UTF-8 is always supported, so the catch does not run
                            // in practice.
                            finalData = URLEncoder.encode(data, "UTF-8") + token + timestamp + SignUtils.SIGN_SALT;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        final byte[] input = DigestUtils.md5(finalData);
                        byte[] hashvalue = Base64.encodeBase64(input);

                        // Sends the signature, the body and the same timestamp that went into the
                        // signature.
                        mViewModel.addPassWord(new String(hashvalue), data, timestamp);
                    } else {
                        payEditText.clearText();
                        ToastUtil.showShortToast("两次密码不一致");
                    }
                }
            }
        });

    }


    @Override
    public void loadSuccess(int flag, Object object) {
        // The instanceof check guards the cast; other flags and other object types are ignored.
        if (flag == 111 && object instanceof SimpleBean) {
            SimpleBean simpleBean = (SimpleBean) object;
            if (simpleBean.getErrCode() == 0) {
                ToastUtil.showShortToast("设置密码成功");
                finish();
            } else {
                // A non-zero error code shows the server's message and keeps the screen open for
                // another try.
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int flag, String msg) {
        // Shows the failure message; the entered state is kept.
        ToastUtil.showShortToast(msg);
    }
}
