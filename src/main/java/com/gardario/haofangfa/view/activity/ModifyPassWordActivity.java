/*
 * Lets the user change a numeric payment PIN in two stages typed on a custom keyboard. The
 * keyboard listener appends digits to, or deletes from, PayEditText. When the field reports a
 * finished entry, the listener sends either a check of the old PIN or a change request through
 * MyViewModel. Both requests carry JSON parameters with each PIN hashed as Base64 of its MD5, plus
 * a signature built from the URL-encoded JSON, the session token, a timestamp and a salt. Results
 * come back through loadSuccess and loadFailure: a confirmed old PIN flips isOldPasswordStage so
 * the next entry is treated as the new PIN, and a confirmed change closes the screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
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

/**
 * 修改支付密码：先输入原密码，再输入新密码
 */
public class ModifyPassWordActivity extends BaseActivity<MyViewModel>
        implements LoadStateListener {

    // 标题
    private TextView passwordTitle;
    // 密码输入框
    private PayEditText payEditText;
    // 软键盘
    private Keyboard keyboard;

    /**
     * Unix time in seconds, taken once in onCreate; both requests from this screen sign with and
     * send this same value.
     */
    private String timestamp;

    // 软键盘按键图片，0 表示该位置没有图片
    private final static int[] keyboardKeyIds =
            {R.mipmap.keybord_1, R.mipmap.keybord_2, R.mipmap.keybord_3, R.mipmap.keybord_4,
                    R.mipmap.keybord_5, R.mipmap.keybord_6, R.mipmap.keybord_7, R.mipmap.keybord_8,
                    R.mipmap.keybord_9, 0, R.mipmap.keybord_0, 0};

    /**
     * Kept after the first stage because the change request must send the old PIN hash again.
     */
    private String oldPassword;
    private String newPassword;
    // 是否为原密码阶段，初始为true，false表示为第二阶段
    private boolean isOldPasswordStage = true;

    /**
     * Session token read once at creation and mixed into each signature.
     */
    private String token;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass_word);
        initHeader();
        setHeadTitle("修改密码");

        passwordTitle = findViewById(R.id.tv_password_title);
        payEditText = findViewById(R.id.PayEditText_pay);
        keyboard = findViewById(R.id.KeyboardView_pay);

        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        token = ECApplication.getInstance().getToken();

        //键盘按键布局
        keyboard.setKeyboardKeys(keyboardKeyIds);
        // Results of both requests come back through this activity's loadSuccess and loadFailure.
        mViewModel.setUiListener(this);

        keyboard.setOnClickKeyboardListener(new Keyboard.OnKeyboardClickListener() {
            @Override
            public void onKeyClick(int index, String number) {
                // Indices follow keyboardKeyIds: 0–8 and 10 are digit keys (10 is the key drawn
                // with keybord_0), 9 has no image and is ignored, and 11 deletes.
                if (index < 11 && index != 9) { //点击0~9按钮
                    payEditText.append(number);
                } else if (index == 11) {
                    payEditText.deleteLast();
                    payEditText.refresh();
                }
            }
        });

        // 设置密码
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // The stage flag decides which request this entry feeds; it only turns false after
                // loadSuccess confirms the old PIN.
                if (isOldPasswordStage) {
                    // 原密码
                    oldPassword = password;
                    Map<String, Object> params = new HashMap<>();
                    // The server receives Base64(MD5(pin)), never the typed digits.
                    params.put("pwd", new String(Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(oldPassword))));
                    Gson gson = new Gson();
                    String jsonParams = gson.toJson(params);
                    // 获取签名
                    String plaintext = null;
                    try {
                        // Signature input is URLEncode(json) + token + timestamp + salt in that
                        // order; the server must rebuild the same string, so changing the order or
                        // the encoding breaks verification, while jsonParams itself is passed on
                        // as plain JSON.
                        plaintext = URLEncoder.encode(jsonParams, "UTF-8") + token + timestamp + SignUtils.SIGN_SALT;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    byte[] plaindataCheckPwd = org.apache.commons.codec.digest.DigestUtils.md5(plaintext);
                    // The 16 MD5 bytes become a 24-character Base64 string.
                    String signCheckPwd = new String(Base64.encodeBase64(plaindataCheckPwd));

                    //检验原密码
                    mViewModel.getCheckPassword(signCheckPwd, jsonParams, timestamp);
                } else {
                    // 新密码
                    newPassword = password;
                    Map<String, Object> params = new HashMap<>();
                    // The old PIN from the first stage is hashed again and sent with the new one,
                    // so the change request carries both.
                    params.put("oldPwd", new String(Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(oldPassword))));
                    params.put("newPwd", new String(Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(newPassword))));
                    Gson gson = new Gson();
                    String jsonParams = gson.toJson(params);
                    // 获取签名
                    String plaintext = null;
                    try {
                        plaintext = URLEncoder.encode(jsonParams, "UTF-8") + token + timestamp + SignUtils.SIGN_SALT;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    byte[] plaindataActiviteName = org.apache.commons.codec.digest.DigestUtils.md5(plaintext);
                    String signModifyPassword = new String(Base64.encodeBase64(plaindataActiviteName));

                    //修改密码
                    mViewModel.getModifyPassword(signModifyPassword, jsonParams, timestamp);
                }
                LogUtils.logDebug("password input finished");
            }
        });
    }


    @Override
    public void loadSuccess(int taskId, Object result) {
        // Check response: on errCode 0 the field is cleared and the screen moves to the new-PIN
        // stage; on a rejected old PIN the field is cleared for a retry and the stage stays on the
        // old PIN.
        if (taskId == 113) {
            SimpleBean simpleBean = (SimpleBean) result;
            if (simpleBean.getErrCode() == 0) {
                payEditText.clearText();
                isOldPasswordStage = false;
                passwordTitle.setText("请设置铜钱支付密码，用于支付验证");
            } else {
                payEditText.clearText();
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        } else if (taskId == 112) {
            // Change response: errCode 0 closes the activity; otherwise only the message is shown,
            // the entry is not cleared and the stage stays on the new PIN.
            SimpleBean simpleBean = (SimpleBean) result;
            if (simpleBean.getErrCode() == 0) {
                ToastUtil.showShortToast("修改密码成功");
                finish();
            } else {
                ToastUtil.showShortToast(simpleBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int taskId, String msg) {
        // A failed check clears the field for another try; a failed change only shows the message.
        if (taskId == 113) {
            payEditText.clearText();
            ToastUtil.showShortToast(msg);
        } else if (taskId == 112) {
            ToastUtil.showShortToast(msg);
        }
    }
}
