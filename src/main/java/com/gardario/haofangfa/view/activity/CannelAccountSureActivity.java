/*
 * Confirms account cancellation with an SMS code. The screen masks the logged-in phone number and
 * lets the user type the code on a custom digit keyboard into a PayEditText, which submits it
 * through MyViewModel once input is complete. A 60-second CodeCountDownTimer locks the get-code
 * text between requests, and it is already running when the screen opens. MyViewModel reports back
 * through loadSuccess and loadFailure. A successful cancellation stops playback, clears login data
 * and page pop-up dates, posts logout and refresh events, and closes the screen.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LogoutBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.event.RefreshEvent2;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.BackgroundPlayMp3Service;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.PayEdit.Keyboard;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;

import org.greenrobot.eventbus.EventBus;

public class CannelAccountSureActivity extends BaseActivity<MyViewModel> implements LoadStateListener {
    /**
     * Images for the twelve keyboard slots in grid order: slots 0 to 8 show digits 1 to 9, slot 10
     * shows 0, and slots 9 and 11 get 0 so no image is drawn; onKeyClick below relies on the same
     * positions.
     */
    private static final int[] KEYBOARD_IMAGES = new int[]{
            R.mipmap.keybord_1,
            R.mipmap.keybord_2,
            R.mipmap.keybord_3,
            R.mipmap.keybord_4,
            R.mipmap.keybord_5,
            R.mipmap.keybord_6,
            R.mipmap.keybord_7,
            R.mipmap.keybord_8,
            R.mipmap.keybord_9,
            0,                         //不显示按键
            R.mipmap.keybord_0,
            0                         //不显示按键
    };

    private TextView passwordTitle;
    private TextView countTimeText;
    private TextView sendCodeText;
    private TextView getCodeText;
    private PayEditText payEditText;
    private Keyboard keyboard;
    private String token;
    private String timestamp;
    private String maskedPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);
        initHeader();
        setHeadTitle("注销账户");
        passwordTitle = (TextView) findViewById(R.id.tv_password_title);
        payEditText = (PayEditText) findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) findViewById(R.id.KeyboardView_pay);
        countTimeText = (TextView) findViewById(R.id.tv_send_code_count_time);
        sendCodeText = (TextView) findViewById(R.id.tv_send_code);
        getCodeText = (TextView) findViewById(R.id.tv_get_code);
        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        token = ECApplication.getInstance().getToken();
        payEditText.clearText();
        payEditText.clearText();
        keyboard.setKeyboardKeys(KEYBOARD_IMAGES);
        mViewModel.setUiListener(this);

        sendCodeText.setClickable(true);
        countTimeText.setVisibility(View.GONE);
        sendCodeText.setVisibility(View.GONE);
        getCodeText.setVisibility(View.VISIBLE);

        // The chained lookups expect a stored login with a member entity; an empty telephone skips
        // the masking, so maskedPhone stays null and the title keeps its layout text.
        String phone = AppDataDao.getInstance().getLoginInfo().getMemberEntity().getTelephone();
        if (!TextUtils.isEmpty(phone)) {
            //隐藏手机号中间四位
            maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            passwordTitle.setText("验证码以发送至" + maskedPhone);
        }
        getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码接口
                mViewModel.gePasswordPhoneCode(ECApplication.getInstance().getToken());
            }
        });

        keyboard.setOnClickKeyboardListener(new Keyboard.OnKeyboardClickListener() {

            @Override
            public void onKeyClick(int position, String number) {
                // Position 9 is the blank slot and is ignored, positions 0 to 10 otherwise append
                // the key's digit, and position 11 removes the last digit.
                if (position < 11 && position != 9) {
                    payEditText.append(number);
                } else if (position == 11) { //Delete
                    payEditText.deleteLast();
                }
            }
        });

        // Fires once the PayEditText is full and passes the whole code straight to the
        // cancellation request, so there is no separate submit step.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String sPassword) {
                //验证码输入完成后请求注销接口
                mViewModel.getCannelAccount(sPassword);
            }
        });

        // The screen opens in the already-sent state: it shows the sent toast and starts the
        // cooldown without calling the code request first.
        ToastUtil.showShortToast("验证码发送成功");
        CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    /**
     * Counts down 60 seconds in one-second ticks; while it runs, the get-code text is unclickable
     * and shows the seconds left, e.g. 42000 ms remaining shows (42).
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeText.setClickable(false);
            // Integer division truncates, so a tick slightly under 60000 ms shows 59 rather than
            // 60.
            getCodeText.setText(String.format("(%d) 秒后重新发送", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            getCodeText.setText("重新获取验证码");
            getCodeText.setClickable(true);
        }
    }

    @Override
    public void loadSuccess(int type, Object data) {
        // Code-request result: errCode 0 starts a new cooldown and relabels sendCodeText, which
        // stays hidden; any other code shows the server message instead.
        if (type == 114) {
            SimpleBean bean = (SimpleBean) data;
            if (bean.getErrCode() == 0) {
                ToastUtil.showShortToast("验证码发送成功");
                CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60000, 1000);
                countDownTimer.start();
                sendCodeText.setText("重新发送");
            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        } else if (type == 196) {
            // 退出登录时，就把音频置为暂停状态
            ECApplication.getInstance().getAliPlayer().pause();
            //音乐播放的章节id的值要置为-1
            ECApplication.getInstance().setBackgroundChapterId(-1);
            //保存的用户信息也要清除掉
            AppDataDao.getInstance().clearLoginInfo();
            //当前的服务也要被结束掉
            Intent intent = new Intent(this, BackgroundPlayMp3Service.class);
            // Logout cleanup runs in this order before the toast: playback paused, chapter id
            // reset to -1, stored login cleared, then the background playback service stopped.
            stopService(intent);
            // The three page pop-up dates are reset to "0" together with the login data.
            AppPreferences.setMyPagePopDate(this, "0");
            AppPreferences.setHomePagePopDate(this, "0");
            AppPreferences.setCoursePagePopDate(this, "0");
            //弹出注销成功的提示
            ToastUtil.showShortToast("注销成功");
            // Both events are posted before finish() so that listeners elsewhere update as this
            // screen closes.
            EventBus.getDefault().post(new LogoutBean()); //发送消息
            EventBus.getDefault().post(new RefreshEvent2()); //发送消息
            finish();
        }
    }

    @Override
    public void loadFailure(int type, String errorText) {
        // Every failure, whether from the code request or the cancellation, is reported only as a
        // toast, and the typed digits are left in place.
        ToastUtil.showShortToast(errorText);
    }
}
