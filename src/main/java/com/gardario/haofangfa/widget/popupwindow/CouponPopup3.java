/*
 * Shows a coupon popup built from coupon_pop_layout, with no data binding and a single close icon
 * that dismisses it.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gardario.haofangfa.R;

/**
 * Describe : 优惠券弹窗
 *
 */
public class CouponPopup3 extends BasePopup {

    private ImageView closeIv;
    private Context context;

    public CouponPopup3(Context context) {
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
        // This is the only way out that this class wires up. Nothing else in the layout is given a
        // listener here.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_pop_layout;
    }
}
