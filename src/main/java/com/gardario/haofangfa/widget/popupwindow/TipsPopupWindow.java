/*
 * Shows a message popup with either one acknowledge button or a cancel/confirm pair, chosen by
 * type. The constructor stores content and type and calls refreshViews, which fills in the message
 * and picks the button layout; setHint repeats this for new text. Each button reports a code
 * through OnTipButtonListener: 0 for acknowledge, 1 for cancel and 2 for confirm.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * FileName: TipsPopupWindow
 * Description: 消息提示弹窗
 */
public class TipsPopupWindow extends BasePopup {

    private OnTipButtonListener listener;
    private TextView knowText;
    private Context context;
    private TextView contentText;
    private TextView cancelText;
    private TextView yesText;
    private LinearLayout twoButtonLayout;
    private String content;
    private int type;

    private TextView titleText;

    public TipsPopupWindow(Context context, int type, String content,  OnTipButtonListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.content = content;
        this.type = type;
        // Applies content and type after they are stored; the views it touches must already be
        // assigned by initViews.
        refreshViews();
    }

    @Override
    protected void initListeners() {

        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes only inside this check, so without a listener a tap neither
                // reports nor dismisses; the other two buttons work the same way.
                if (listener != null) {
                    listener.onButtonClick(0);
                    dismiss();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(1);
                    dismiss();
                }
            }
        });
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(2);
                    dismiss();
                }
            }
        });
    }

    private void refreshViews() {
        // Null or empty content keeps whatever text the view already has, so setHint("") leaves
        // the previous message.
        if (!TextUtils.isEmpty(content))
            contentText.setText(content);
        // Only type 2 shows the cancel/confirm pair; every other type shows the single acknowledge
        // button.
        if (type == 2) {
            knowText.setVisibility(View.GONE);
            twoButtonLayout.setVisibility(View.VISIBLE);
        } else {
            knowText.setVisibility(View.VISIBLE);
            twoButtonLayout.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        // Does nothing if the title view was not found in the layout.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setHint(String hint) {
        content = hint;
        refreshViews();
    }

    /**
     * Changes the confirm button's label, which is visible only when type is 2.
     */
    public void setYesText(String yesText){
        if (this.yesText != null) {
            this.yesText.setText(yesText);
        }
    }

    @Override
    protected void initViews(View rootView) {
        knowText = (TextView) rootView.findViewById(R.id.tv_tip_know);
        contentText = (TextView) rootView.findViewById(R.id.tv_tip_content);
        titleText = (TextView) rootView.findViewById(R.id.tv_pop_title);
        twoButtonLayout = (LinearLayout) rootView.findViewById(R.id.ll_tip_two_button);
        cancelText = (TextView) rootView.findViewById(R.id.tv_tip_cannel);
        yesText = (TextView) rootView.findViewById(R.id.tv_tip_yes);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_tips_pop_layout;
    }

    public interface OnTipButtonListener {
        /**
         * 按钮监听
         * @param type 0 知道   1 取消   2 确定
         */
        void onButtonClick(int type);
    }
}
