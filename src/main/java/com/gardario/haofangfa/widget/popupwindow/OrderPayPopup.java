/*
 * Shows an order summary with price, coin balance, coin deduction and discount, and lets the user
 * confirm payment through an OrderSubmitListener. The constructor stores the display strings and
 * orderType, then calls initData, which formats them into the views found by initViews and adapts
 * the layout to the order type. initListeners makes a tap on the root view dismiss the popup. It
 * also guards the submit button with a fast-click check and the one-shot submitEnabled flag.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;

public class OrderPayPopup extends BasePopup {
    private Context context;
    private OrderSubmitListener listener;
    private RelativeLayout rootLayout;
    private TextView orderNameView;
    private TextView priceView;
    private TextView coinView;
    private TextView discountView;
    private TextView submitView;
    private LinearLayout orderInfoLayout;
    private LinearLayout setPasswordLayout;
    private LinearLayout forgetPasswordLayout;
    private String orderName;
    private String price;
    private String coinMoney;
    private String coinDeduct;
    private TextView coinMoneyView;
    private String discountText;
    /**
     * Types 1 and 3 get the same order-info title. Type 2 switches to the chapter-unlock layout.
     * Any other value keeps the layout's defaults.
     */
    private int orderType;
    private TextView titleView;
    private TextView keyView;
    private LinearLayout orderNameLayout;
    private LinearLayout discountLayout;

    /**
     * Cleared after the first accepted submit and never reset, so later taps on the same instance
     * only show a toast.
     */
    private boolean submitEnabled = true;

    public OrderPayPopup(Context context, String orderName, String payMoney, String coinDeduct, String coinMoney,
                         String discountText, int orderType, OrderSubmitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.price = payMoney;
        this.coinMoney = coinMoney;
        this.coinDeduct = coinDeduct;
        this.orderName = orderName;
        this.discountText = discountText;
        this.orderType = orderType;
        // Called here because the strings it formats are assigned only after super returns.
        initData();
    }

    @Override
    protected void initData() {
        // Values are shown exactly as passed, with a currency prefix. Deductions get a leading
        // minus, so a coinDeduct of 5.00 displays as - ¥ 5.00.
        priceView.setText("¥ " + price);
        coinMoneyView.setText("¥ " + coinMoney);
        coinView.setText("- ¥ " + coinDeduct);
        DecimalUtils.subtract(DecimalUtils.parseDecimal(price), DecimalUtils.parseDecimal(coinDeduct));
        discountView.setText("- ¥ " + discountText);
        if (!TextUtils.isEmpty(orderName)) {
            orderNameView.setText(orderName);
        }
        if (orderType == 1) {
            titleView.setText("订单信息");
        } else if (orderType == 2) {
            titleView.setText("解锁章节");
            keyView.setVisibility(View.VISIBLE);
            // Example: a price of 9.9 produces a notice asking the user to pay 9.9 yuan to unlock
            // the chapter. The order name and discount rows are then hidden.
            keyView.setText("由于您的课程钥匙不足，需要支付" + price + "元来解锁章节");
            orderNameLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);
        } else if (orderType == 3) {
            titleView.setText("订单信息");
        }

    }

    @Override
    protected void initListeners() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logDebug("flag = " + submitEnabled);

                // With no listener, taps on submit do nothing, not even a toast.
                if (listener != null) {
                    // isFastClick rejects a tap that follows the previous one too closely and
                    // shows a repeat-tap toast instead.
                    if (!KeyboardUtils2.isFastClick()) {
                        // Submitting is allowed only once per popup
                        if (submitEnabled) {
                            // The callback runs before dismissal. The flag is cleared only after
                            // both steps.
                            listener.onSubmit();
                            dismiss();
                            submitEnabled = false;
                        } else {
                            ToastUtil.showShortToast("请退出当前页面重新进入");
                        }
                    } else {
                        ToastUtil.showShortToast("请不要重复点击");
                    }
                }

            }
        });
    }

    @Override
    protected void initViews(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.root_view);
        orderNameView = (TextView) view.findViewById(R.id.tv_card_order_name);
        priceView = (TextView) view.findViewById(R.id.tv_card_order_money);
        coinView = (TextView) view.findViewById(R.id.tv_card_order_coin);
        discountView = (TextView) view.findViewById(R.id.tv_card_order_discount);
        coinMoneyView = (TextView) view.findViewById(R.id.tv_card_order_coin_money);
        submitView = (TextView) view.findViewById(R.id.tv_submit_order);
        orderInfoLayout = (LinearLayout) view.findViewById(R.id.ll_order_info);
        setPasswordLayout = (LinearLayout) view.findViewById(R.id.ll_set_pass_word);
        forgetPasswordLayout = (LinearLayout) view.findViewById(R.id.ll_forget_password);
        titleView = (TextView) view.findViewById(R.id.tv_pop_order_title);
        keyView = (TextView) view.findViewById(R.id.tv_pop_order_key);
        orderNameLayout = (LinearLayout) view.findViewById(R.id.ll_pop_order_name);
        discountLayout = (LinearLayout) view.findViewById(R.id.ll_pop_order_discount);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pay_pop_layout;
    }

    public interface OrderSubmitListener {
        void onSubmit();
    }
}
