/*
 * Shows a notice after a coupon has been claimed, telling the user where to find it. The
 * constructor writes the HTML message into the content view, so it assumes the views were bound by
 * initViews during super(context). Tapping anywhere on the root layout closes the popup. The "go
 * see" button calls the listener and then closes the popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * Describe : 获取优惠券成功后提示弹窗
 *
 */
public class CouponGetSuccessPopup extends BasePopup {

    private RelativeLayout root;
    private TextView title, content, goSeeBtn;

    private CouponGoSeeListener listener;
    private Context context;
    private int couponType;

    public CouponGetSuccessPopup(Context context, int type, CouponGoSeeListener l) {
        super(context);
        listener = l;
        this.context = context;
        this.couponType = type;

        // This runs right after super(context) returns. It would fail with a null content view if
        // initViews had not already bound the views by then.
        setContentText();
    }

    private void setContentText() {
        // Html.fromHtml collapses the literal \n to a space, so the message shows as one
        // paragraph. Only the font tag adds styling: it colours the bracketed menu path.
        content.setText(Html.fromHtml("您可以在\"示例学堂\"公众号或App \n" +
                "<font color='#ffa000'>【个人中心 - 我的 - 优惠券】</font>中查看。"));
    }

    @Override
    protected void initViews(View v) {
        root = (RelativeLayout) v.findViewById(R.id.layout_root);
        title = (TextView) v.findViewById(R.id.tv_title);
        content = (TextView) v.findViewById(R.id.tv_content);
        goSeeBtn = (TextView) v.findViewById(R.id.tv_go_see);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // The root view fills the popup's layout, so a tap on any part of it that no child handles
        // closes the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        goSeeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check and always gets 0, not couponType. A
                // null listener throws here, before dismiss runs.
                listener.onGoSee(0);
                dismiss();
            }
        });
    }

    public interface CouponGoSeeListener {
        void onGoSee(int type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_center_get_success_pop_layout;
    }
}
