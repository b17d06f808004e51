/*
 * Drives a payment confirmation popup: it shows an order summary, then a six-digit password pad
 * that either sets a new pay password or checks the existing one. At construction, initData fills
 * the labels by payType and stamps token and timestamp, while loadPasswordStatus asks the server
 * whether a password exists and stores the answer in passwordState. The custom Keyboard appends
 * digits to PayEditText. When input completes, state 1 runs a two-entry confirmation and then
 * setPayPassword, and any other state runs loadPasswordLockStatus and then verifyPayPassword. Both
 * requests are MD5-signed with the stored token and timestamp, and a successful check dismisses
 * the popup and calls OnPasswordVerifiedListener.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.HasPassWordBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.http.ApiClient;
import com.gardario.haofangfa.http.RetrofitManager;
import com.gardario.haofangfa.http.retrofitInterface.ApiService;
import com.gardario.haofangfa.listener.BaseCallback;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.PayEdit.Keyboard;
import com.gardario.haofangfa.widget.PayEdit.PayEditText;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Response;

public class PayPasswordPopup extends BasePopup {
    private Context context;
    private OnPasswordVerifiedListener listener;
    /**
     * firstPassword holds the first entry of the set-password flow; inputPassword holds the latest
     * entry for the verify flow and is read once the lock check returns.
     */
    private String token, timestamp, orderName, firstPassword, inputPassword, price, coinMoney, coinPrice, discount;
    private LinearLayout orderInfoLayout, setPasswordLayout, orderNameLayout, orderDiscountLayout;
    private Keyboard keyboard;
    private PayEditText payEditText;
    private RelativeLayout rootView;
    private TextView orderNameView, orderMoneyView, orderCoinView, orderDiscountView, orderCoinMoneyView, submitOrderView, setPasswordTitleView, orderTitleView, orderKeyView;
    private LinearLayout forgetPasswordLayout;
    /**
     * passwordState is 0 until the status response arrives; 1 selects the set-password flow and
     * any other value the verify flow. payType picks the labels in initData: 1 and 3 show order
     * info, 2 shows chapter unlock, and 4 shows password setup only.
     */
    private int passwordState, payType;

    /**
     * Never set back to true, so after a mismatched confirmation every later entry is compared
     * against the same firstPassword.
     */
    private boolean isFirstInput = true;
    /**
     * Twelve cells of a 3x4 pad in row order: positions 0 to 8 are digits 1 to 9 and position 10
     * is 0. Positions 9 and 11 hold 0 instead of an icon; the key listener ignores 9 and treats 11
     * as backspace.
     */
    private static final int[] KEYBOARD_KEY_ICONS = {
            R.mipmap.keybord_1, R.mipmap.keybord_2, R.mipmap.keybord_3,
            R.mipmap.keybord_4, R.mipmap.keybord_5, R.mipmap.keybord_6,
            R.mipmap.keybord_7, R.mipmap.keybord_8, R.mipmap.keybord_9,
            0, R.mipmap.keybord_0, 0
    };

    public PayPasswordPopup(Context context, String orderName, String price, String coinPrice, String coinMoney, String disCountMoney, int payType, OnPasswordVerifiedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.price = price;
        this.coinMoney = coinMoney;
        this.coinPrice = coinPrice;
        this.discount = disCountMoney;
        this.orderName = orderName;
        this.payType = payType;
        // initData is called here directly and writes to views, so initViews must have bound them
        // by now. loadPasswordStatus comes after it because its result may call showPasswordState,
        // which also uses views.
        initData();

        loadPasswordStatus();
    }


    public interface OnPasswordVerifiedListener {
        /**
         * Called only after the server accepts the password, and only after dismiss().
         */
        void onPasswordVerified();
    }

    @Override
    protected void initData() {
        // Seconds since the epoch, fixed once here and reused for every signed request this popup
        // makes, so the signed string and the value passed to getSignedRetrofit agree.
        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        token = ECApplication.getInstance().getToken();
        // Without an order name, the amount rows keep their layout text. For example, price "30",
        // coinMoney "25" and coinPrice "5" show "¥ 30", "¥ 25" and "- ¥ 5".
        if (!TextUtils.isEmpty(orderName)) {
            orderNameView.setText(orderName);
            orderMoneyView.setText("¥ " + price);
            orderCoinMoneyView.setText("¥ " + coinMoney);
            orderCoinView.setText("- ¥ " + coinPrice);
            //  判断优惠金额是否有值
            if (TextUtils.isEmpty(discount)) {
                orderDiscountLayout.setVisibility(View.GONE);
            } else {
                orderDiscountView.setText("- ¥ " + discount.toString());
            }
        }

        // Type 4 hides the order summary and shows the password area at once; passwordState from
        // loadPasswordStatus then chooses set or enter mode.
        if (payType == 1) {
            orderTitleView.setText("订单信息");
        } else if (payType == 2) {
            orderTitleView.setText("解锁章节");
            orderKeyView.setVisibility(View.VISIBLE);
            orderKeyView.setText("由于您的课程钥匙不足，需要支付" + price + "元来解锁章节");
            orderNameLayout.setVisibility(View.GONE);
            orderDiscountLayout.setVisibility(View.GONE);
        } else if (payType == 3) {
            orderTitleView.setText("订单信息");
        } else if (payType == 4) {
            //只需设置支付密码
            orderInfoLayout.setVisibility(View.GONE);
            setPasswordLayout.setVisibility(View.VISIBLE);
        }

        keyboard.setKeyboardKeys(KEYBOARD_KEY_ICONS);
    }

    @Override
    protected void initListeners() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submitOrderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever passwordState holds at the moment of the tap; before the status
                // response arrives that is 0, which shows the enter-password mode.
                showPasswordState(passwordState);
            }
        });

        keyboard.setOnClickKeyboardListener(new Keyboard.OnKeyboardClickListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 9, the blank cell, falls through to the switch, where no case matches,
                // so it does nothing.
                if (position < 11 && position != 9) { //点击0~9按钮
                    payEditText.append(value);
                } else {
                    switch (position) {
                        case 11: //点击退格键
                            payEditText.deleteLast();
                            // refresh follows deleteLast so the displayed boxes match the
                            // shortened input.
                            payEditText.refresh();
                            break;
                    }
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String inputPsw) {
                if (passwordState == 1) {
                    //  设置密码
                    if (isFirstInput) {
                        // The first completed entry is stored and the field cleared for a
                        // confirmation entry. Only a matching second entry goes to setPayPassword;
                        // a mismatch clears the field and keeps firstPassword.
                        firstPassword = inputPsw;
                        isFirstInput = false;
                        payEditText.clearText();
                        setPasswordTitleView.setText("请再次确认支付密码");
                    } else {
                        if (firstPassword.equals(inputPsw)) {
                            setPayPassword(inputPsw);
                        } else {
                            payEditText.clearText();
                            ToastUtil.showShortToast("两次密码不一致");
                        }
                    }
                } else {
                    //  验证密码
                    loadPasswordLockStatus();
                    // Assigned after the lock request starts. Its result is delivered on the main
                    // thread through observeOn after this handler returns, so handleLockStatus
                    // sees the new value.
                    inputPassword = inputPsw;
                }
            }
        });

        forgetPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startForgetPassWord(context);
            }
        });
    }

    public void showPasswordState(int state) {
        // State 1 hides the forget-password link with INVISIBLE, so the link keeps its space in
        // the layout; every other state shows it for entering an existing password.
        if (state == 1) {
            orderInfoLayout.setVisibility(View.GONE);
            setPasswordLayout.setVisibility(View.VISIBLE);
            setPasswordTitleView.setText("请设置6位数字支付密码");
            forgetPasswordLayout.setVisibility(View.INVISIBLE);
        } else {
            orderInfoLayout.setVisibility(View.GONE);
            setPasswordLayout.setVisibility(View.VISIBLE);
            setPasswordTitleView.setText("请输入支付密码");
            forgetPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews(View view) {
        rootView = (RelativeLayout) view.findViewById(R.id.root_view);
        orderNameView = (TextView) view.findViewById(R.id.tv_card_order_name);
        orderMoneyView = (TextView) view.findViewById(R.id.tv_card_order_money);
        orderCoinView = (TextView) view.findViewById(R.id.tv_card_order_coin);
        orderDiscountView = (TextView) view.findViewById(R.id.tv_card_order_discount);
        orderCoinMoneyView = (TextView) view.findViewById(R.id.tv_card_order_coin_money);
        submitOrderView = (TextView) view.findViewById(R.id.tv_submit_order);
        payEditText = (PayEditText) view.findViewById(R.id.PayEditText_pay);
        keyboard = (Keyboard) view.findViewById(R.id.KeyboardView_pay);
        orderInfoLayout = (LinearLayout) view.findViewById(R.id.ll_order_info);
        setPasswordLayout = (LinearLayout) view.findViewById(R.id.ll_set_pass_word);
        forgetPasswordLayout = (LinearLayout) view.findViewById(R.id.ll_forget_password);
        setPasswordTitleView = (TextView) view.findViewById(R.id.tv_set_password_title);
        orderTitleView = (TextView) view.findViewById(R.id.tv_pop_order_title);
        orderKeyView = (TextView) view.findViewById(R.id.tv_pop_order_key);
        orderNameLayout = (LinearLayout) view.findViewById(R.id.ll_pop_order_name);
        orderDiscountLayout = (LinearLayout) view.findViewById(R.id.ll_pop_order_discount);
    }


    private void loadPasswordStatus() {
        // Wraps Retrofit's enqueue in an Observable so the result reaches the consumer on the main
        // thread, where it may touch views. showError emits nothing, so on failure passwordState
        // keeps its current value.
        Observable.create(new ObservableOnSubscribe<HasPassWordBean>() {
            @Override
            public void subscribe(final ObservableEmitter<HasPassWordBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.HasPasswordApi.class)
                        .hasPassword(ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<HasPassWordBean>() {
                            @Override
                            public void onSuccess(Call<HasPassWordBean> call, Response<HasPassWordBean> response) {
                                HasPassWordBean passWordBean = response.body();
                                emitter.onNext(passWordBean);
                            }

                            @Override
                            public void showError(String msg) {

                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HasPassWordBean>() {
                    @Override
                    public void accept(HasPassWordBean bean) throws Exception {
                        passwordState = bean.getPassword();
                        // Only the setup-only type reacts right away; other types wait for the
                        // submit tap to call showPasswordState.
                        if (payType == 4) {
                            showPasswordState(passwordState);
                        }
                    }
                });
    }

    private void loadPasswordLockStatus() {
        // Uses the same wrapping as loadPasswordStatus but against the lock endpoint; errors only
        // show a toast, and the flow stops there.
        Observable.create(new ObservableOnSubscribe<HasPassWordBean>() {
            @Override
            public void subscribe(final ObservableEmitter<HasPassWordBean> emitter) throws Exception {
                ApiClient.getDefaultRetrofit().create(ApiService.SecretPayLockApi.class)
                        .getSecretPayLock(ECApplication.getInstance().getToken())
                        .enqueue(new BaseCallback<HasPassWordBean>() {
                            @Override
                            public void onSuccess(Call<HasPassWordBean> call, Response<HasPassWordBean> response) {
                                HasPassWordBean passWordBean = response.body();
                                emitter.onNext(passWordBean);
                            }

                            @Override
                            public void showError(String msg) {
                                ToastUtil.showShortToast(msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HasPassWordBean>() {
                    @Override
                    public void accept(HasPassWordBean bean) throws Exception {
                        handleLockStatus(bean);
                    }

                    public void handleLockStatus(HasPassWordBean bean) throws Exception {
                        // An empty time field lets verification go ahead with the stored entry; a
                        // non-empty one shows the server's message, and no check is sent.
                        if (TextUtils.isEmpty(bean.getTime())) {
                            if (inputPassword != null) {
                                verifyPayPassword(inputPassword);
                            }
                        } else {
                            ToastUtil.showShortToast(bean.getMsg());
                        }
                    }
                });
    }

    private void setPayPassword(String password) {
        Map<String, String> map = new HashMap<>();

        // The password is MD5-hashed and Base64-encoded before it goes into the JSON. The 16
        // digest bytes always give 24 Base64 characters ending in "==", so the body looks like
        // {"newPwd":"<24 chars>"}.
        byte[] digest = org.apache.commons.codec.digest.DigestUtils.md5(password);
        map.put("newPwd", new String(org.apache.commons.codec.binary.Base64.encodeBase64(digest)));
        final String json = new Gson().toJson(map);

        String encodeJson = null;
        try {
            // The signature input is the URL-encoded JSON followed by token, timestamp and
            // SIGN_SALT. Encoding turns {"newPwd":"...=="} into
            // %7B%22newPwd%22%3A%22...%3D%3D%22%7D, and any Base64 '+' or '/' into %2B or %2F.
            encodeJson = URLEncoder.encode(json, "UTF-8");
            encodeJson = encodeJson + token + timestamp + SignUtils.SIGN_SALT;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // This digest is Base64-encoded in turn and passed with the same timestamp to
        // getSignedRetrofit, while the unencoded JSON travels as the request body.
        byte[] signBytes = org.apache.commons.codec.digest.DigestUtils.md5(encodeJson);
        final String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(signBytes));

        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                RetrofitManager
                        .getSignedRetrofit(sign, timestamp)
                        .create(ApiService.AddPasswordApi.class)
                        .addPassword(json)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean bean = response.body();
                                emitter.onNext(bean);
                            }

                            @Override
                            public void showError(String msg) {
                                ToastUtil.showShortToast(msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean item) throws Exception {
                        handleResult(item);
                    }

                    public void handleResult(SimpleBean bean) throws Exception {
                        // An errCode of 0 closes the popup; any other code shows the server's
                        // message and leaves the popup open.
                        if (bean.getErrCode() == 0) {
                            ToastUtil.showShortToast("设置密码成功");
                            dismiss();
                        } else {
                            ToastUtil.showShortToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Called only from handleLockStatus after the lock check clears. It builds the body and
     * signature the same way setPayPassword does, but under the key "pwd" and against the check
     * endpoint.
     */
    private void verifyPayPassword(String password) {
        LogUtils.logDebug("loadCheckPassWord");
        Map<String, String> map = new HashMap<>();

        byte[] digest = org.apache.commons.codec.digest.DigestUtils.md5(password);
        map.put("pwd", new String(org.apache.commons.codec.binary.Base64.encodeBase64(digest)));
        final String json = new Gson().toJson(map);

        String encodeJson = null;
        try {
            encodeJson = URLEncoder.encode(json, "UTF-8");
            encodeJson = encodeJson + token + timestamp + SignUtils.SIGN_SALT;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] signBytes = org.apache.commons.codec.digest.DigestUtils.md5(encodeJson);
        final String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(signBytes));

        Observable.create(new ObservableOnSubscribe<SimpleBean>() {
            @Override
            public void subscribe(final ObservableEmitter<SimpleBean> emitter) throws Exception {
                RetrofitManager
                        .getSignedRetrofit(sign, timestamp)
                        .create(ApiService.CheckPasswordApi.class)
                        .checkPassword(json)
                        .enqueue(new BaseCallback<SimpleBean>() {
                            @Override
                            public void onSuccess(Call<SimpleBean> call, Response<SimpleBean> response) {
                                SimpleBean item = response.body();
                                emitter.onNext(item);
                            }

                            @Override
                            public void showError(String msg) {
                                LogUtils.logDebug("onFail = " + msg);
                                // Clearing the field lets the user type a new attempt, which runs
                                // the lock check again.
                                payEditText.clearText();
                                ToastUtil.showShortToast(msg);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleBean>() {
                    @Override
                    public void accept(SimpleBean item) throws Exception {
                        handleResult(item);
                    }

                    public void handleResult(SimpleBean bean) throws Exception {
                        LogUtils.logDebug("accept = " + bean.getErrCode());
                        // dismiss runs before the listener, so the popup is gone when the caller
                        // proceeds; with a null listener neither happens and the popup stays open.
                        if (bean.getErrCode() == 0) {
                            if (listener != null) {
                                dismiss();
                                listener.onPasswordVerified();
                            }
                        } else {
                            // A rejected password only clears the field; no message is shown on
                            // this path.
                            payEditText.clearText();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_pop_layout;
    }
}
