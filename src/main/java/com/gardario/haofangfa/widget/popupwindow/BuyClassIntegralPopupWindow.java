/*
 * Shows the points earned from buying a course, for example +20积分 when integralNum is 20, and
 * closes from the close icon after telling OnIntegralKnowListener. The constructor fills in the
 * text after super(context), which relies on initViews having already set numText.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.utils.LogUtils;

/**
 * Description :购买课程获得积分的提示pop
 */
public class BuyClassIntegralPopupWindow extends BasePopup {

    private TextView numText;
    private ImageView closeImage;

    private OnIntegralKnowListener listener;

    private Context context;
    private int integralNum;
    public BuyClassIntegralPopupWindow(Context context, int integralNum, OnIntegralKnowListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.integralNum = integralNum;
        LogUtils.logDebug("BuyClassGetIntegralPopupWindow mIntegrlNum = " + this.integralNum);
        showIntegralNum();
    }

    @Override
    protected void initListeners() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the close icon does nothing and the popup stays open.
                // Otherwise onKnow always receives code 0 before dismiss.
                if (listener != null) {
                    listener.onKnow(0);
                    dismiss();
                }
            }
        });

    }

    private void showIntegralNum(){
        LogUtils.logDebug("mIntegrlNum = " + integralNum);
        numText.setText("+" + integralNum + "积分");
    }

    @Override
    protected void initViews(View view) {
        numText = view.findViewById(R.id.tv_integral_num);
        closeImage = view.findViewById(R.id.iv_integral_know_pop);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_class_get_integral_pop_layout;
    }

    public interface OnIntegralKnowListener {
        public void onKnow(int code);
    }
}
