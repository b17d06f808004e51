/*
 * Asks the user to confirm cancelling a bootcamp sign-up, showing the camp title and the refund
 * amount from the given DataBean. The confirm text calls onConfirm(0) and dismisses, while the
 * think-again text only dismisses. showCampInfo runs in the constructor after super(context) and
 * needs the text views that initViews sets.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BootcampMyBean;
import com.gardario.haofangfa.utils.DecimalUtils;

public class CancelBootcampPopupWindow extends BasePopup {

    private TextView nameText,descText,thinkText,sureText;

    private LinearLayout rootLayout;

    private OnCancelBootcampListener listener;

    private Context context;

    private BootcampMyBean.DataBean campData;

    public CancelBootcampPopupWindow(Context context, BootcampMyBean.DataBean dataBean,OnCancelBootcampListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.campData = dataBean;
        showCampInfo();
    }

    @Override
    protected void initListeners() {
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be supplied for confirm
                // to work.
                listener.onConfirm(0);
                dismiss();
            }
        });

        thinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void showCampInfo() {
        nameText.setText("您正在取消【"+ campData.getCampTitle() + "】的报名。");
        // The registration price goes through Double.valueOf and DecimalUtils.formatDecimal, and
        // the result is placed after ¥ in the second line of the notice.
        descText.setText("1、报名名额将立即释放，无法恢复；\n" +
                "2、订单¥" + DecimalUtils.formatDecimal(Double.valueOf(campData.getRegistrationPrice())) + "将在1-3个工作日内原路全额退还；");
    }

    @Override
    protected void initViews(View view) {
        rootLayout = view.findViewById(R.id.layout_root);
        nameText = view.findViewById(R.id.tv_name);
        descText = view.findViewById(R.id.tv_des);
        thinkText = view.findViewById(R.id.tv_think);
        sureText = view.findViewById(R.id.tv_sure_cancel);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.bootcamp_cannel_pop_layout;
    }

    public interface OnCancelBootcampListener{
        void onConfirm(int code);
    }
}
