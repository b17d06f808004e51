/*
 * Shows a coupon-share popup built from coupon_center_share_pop_layout. The only behaviour wired
 * here is a close icon that dismisses it.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;

/**
 * Describe : 优惠券分享弹窗
 *
 */
public class CouponSharePopup extends BasePopup {

    private ImageView closeIv;
    private Context context;

    public CouponSharePopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initViews(View v) {
        closeIv = (ImageView) v.findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Nothing is shared from this class. Its only action is closing the popup.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_center_share_pop_layout;
    }
}
