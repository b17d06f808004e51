/*
 * Shows a coupon-redeemed popup whose message text comes from the caller. The constructor fills
 * the content view once after super(context), and the "see" button notifies the listener and
 * closes the popup.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * Describe : 优惠券兑换成功弹窗
 *
 */
public class CouponSuccessPopup extends BasePopup {

    private TextView content, seeBtn;
    private CouponSeeListener listener;
    private Context context;

    public CouponSuccessPopup(Context context, String couponcontent, CouponSeeListener l) {
        super(context);

        listener = l;
        this.context = context;
        // If either the view or the text is null, the text is skipped and the layout's default
        // text stays in place.
        if (content != null && couponcontent != null) {
            content.setText(couponcontent);
        }
    }

    @Override
    protected void initViews(View v) {
        content = (TextView) v.findViewById(R.id.tv_coupon_success_content);
        seeBtn = (TextView) v.findViewById(R.id.tv_coupon_success_see);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        seeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, tapping "see" does nothing at all, not even dismiss. The
                // popup then stays open until it is closed some other way.
                if (listener != null) {
                    listener.onSee("");
                    dismiss();
                }
            }
        });
    }

    public interface CouponSeeListener {
        void onSee(String str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_success_activity_pop_layout;
    }
}
