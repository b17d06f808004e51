/*
 * Lets the user pick one of two payment types for an amount and reports the choice to a
 * PayTypeListener. The constructor stores the amount and calls showAmount, which writes to
 * amountText, so initViews must have run first. Tapping either option row sets selectedType and
 * swaps the two check icons. The confirm text passes the current selectedType to the listener.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/*
 * description:选择支付类型
 */
public class PayTypePopup extends BasePopup {

    private Context context;
    private ImageView cancelIcon;
    private ImageView coinCheckIcon;
    private ImageView wxCheckIcon;
    private TextView amountText;

    private PayTypeListener listener;
    private String amount;
    private LinearLayout coinLayout;
    private LinearLayout wxLayout;
    private TextView sureText;
    /**
     * The click handlers use 1 for the coin row and 2 for the WeChat row. It starts at 1, so
     * confirming without tapping a row reports 1.
     */
    private int selectedType = 1;

    public PayTypePopup(Context context, String amount, PayTypeListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.amount = amount;
        showAmount();
    }

    private void showAmount() {
        // Appends the yuan unit, so an amount of "9.9" shows as "9.9元".
        amountText.setText(amount + "元");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_pay_type_pop_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        coinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中金币支付
                selectedType = 1;
                // Both icons are set on every tap, so afterwards exactly one of them shows the
                // selected image.
                coinCheckIcon.setImageResource(R.mipmap.select_yes);
                wxCheckIcon.setImageResource(R.mipmap.select_no);
            }
        });
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中微信支付
                selectedType = 2;
                coinCheckIcon.setImageResource(R.mipmap.select_no);
                wxCheckIcon.setImageResource(R.mipmap.select_yes);
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null. This handler does not dismiss the popup; only the
                // cancel icon closes it here.
                listener.onPayTypeSelected(selectedType);
            }
        });
    }

    @Override
    protected void initViews(View view) {
        cancelIcon = view.findViewById(R.id.iv_cannel);
        coinCheckIcon = view.findViewById(R.id.iv_pay_coin);
        wxCheckIcon = view.findViewById(R.id.iv_pay_wx);
        amountText = view.findViewById(R.id.tv_money);
        coinLayout = view.findViewById(R.id.ll_pay_coin);
        wxLayout = view.findViewById(R.id.ll_pay_wx);
        sureText = view.findViewById(R.id.tv_sure);
    }

    public interface PayTypeListener
    {
        void onPayTypeSelected(int payType);
    }
}
