/*
 * Shows the result of a sign-in from the data passed in, picking one of three backgrounds and
 * texts. A tap on the confirm text reports 0 to the listener. populateView runs from the
 * constructor, so the view fields must already be bound by then, and a null signInfo leaves the
 * layout's default content.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralSignBean;

public class IntegralSignPopup extends BasePopup {
    public interface OnIntegralSignListener {
        void onConfirm(int type);
    }

    private OnIntegralSignListener listener;
    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout signBackground;
    private TextView titleText, contentText, confirmText;
    private ImageView closeImage;
    private IntegralSignBean signInfo;

    public IntegralSignPopup(Context context, IntegralSignBean signInfo, OnIntegralSignListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.signInfo = signInfo;
        populateView();
    }

    @Override
    protected void initListeners() {
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check and always with 0, and then the
                // popup is dismissed, while the close icon only dismisses.
                listener.onConfirm(0);
                dismiss();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void populateView() {
        if (signInfo != null) {
            // A num of 0 or less means no points were earned and selects the error background.
            // Otherwise the branch depends on whether days is exactly 7.
            if (signInfo.getNum() > 0) {
                if (signInfo.getDays() != 7) {
                    //常规
                    signBackground.setBackground(context.getResources().getDrawable(R.mipmap.integral_sign_pop_bg));
                    titleText.setText("+" + signInfo.getNum());
                    // The remaining count is 7 minus days, so days 3 gives "再签到4天".
                    contentText.setText("已签到" + signInfo.getDays() + "天，继续加油~\n再签到" + (7-signInfo.getDays()) + "天即可获得20积分呦~");
                } else {
                    //连续签到7天
                    signBackground.setBackground(context.getResources().getDrawable(R.mipmap.integral_sign_seven_pop_bg));
                    titleText.setText("+" + signInfo.getNum());
                    contentText.setText("已签到" + signInfo.getDays() + "天，再接再厉呦~\n新一轮的签到奖励即将开始～");
                }

            } else {
                //没有获得积分，提示仅付费用户可签到
                signBackground.setBackground(context.getResources().getDrawable(R.mipmap.integral_sign_pop_errow_bg));
                // The title is left empty because there is no point amount to show in this case.
                titleText.setText("");
                contentText.setText("仅付费用户可签到领积分，\n感谢理解 ~");
            }

        }
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        signBackground = view.findViewById(R.id.ll_integral_sign_pop_bg);
        titleText = view.findViewById(R.id.tv_pop_title);
        contentText = view.findViewById(R.id.tv_tip_content);
        confirmText = view.findViewById(R.id.tv_tip_know);
        closeImage = view.findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.integral_sign_pop_layout;
    }
}
