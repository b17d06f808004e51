/*
 * Holds the views of one coupon row: the coupon container, amount, validity time, type, and a
 * status shown both as text and as an icon. Each getter finds its view by id on first use and
 * caches it, so binding a recycled holder costs no further tree searches.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * @description: {优惠券Holder}
 */

public class CouponHolder extends RecyclerView.ViewHolder {

    /**
     * Protected, so subclasses can find additional views in the same row.
     */
    protected View rootView;

    private RelativeLayout couponLayout;
    private TextView money;
    private TextView time;
    private TextView type;
    private TextView statusText;

    private ImageView statusIcon;

    public CouponHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }


    /**
     *获得优惠券的布局
     * @return
     */
    public RelativeLayout getCouponLayout() {
        // Cached after the first successful lookup; a null result leaves the field empty, and the
        // next call searches again.
        if (couponLayout == null) {
            couponLayout = (RelativeLayout) rootView.findViewById(R.id.coupon_item_coupon_rl);
        }

        return couponLayout;
    }

    /**
     *金额
     * @return
     */
    public TextView getMoney() {
        if (money == null) {
            money = (TextView) rootView.findViewById(R.id.coupon_item_money);
        }

        return money;
    }

    /**
     *优惠券时间
     * @return
     */
    public TextView getTime() {
        if (time == null) {
            time = (TextView) rootView.findViewById(R.id.coupon_item_time);
        }

        return time;
    }

    /**
     * 优惠券类型
     * @return
     */
    public TextView getType() {
        if (type == null) {
            type = (TextView) rootView.findViewById(R.id.coupon_item_type);
        }

        return type;
    }

    /**
     * 优惠券状态文字
     * @return
     */
    public TextView getStatusText(){
        // Status text and status icon are separate views, and the adapter sets each one on its
        // own.
        if (statusText == null){
            statusText= (TextView) rootView.findViewById(R.id.coupon_item_status_tv);
        }
        return statusText;
    }

    /**
     * 优惠券使用状态图标
     * @return
     */
    public ImageView getStatusIcon(){
        // Returned as a plain ImageView, so callers set its image directly.
        if (statusIcon == null){
            statusIcon = (ImageView) rootView.findViewById(R.id.coupon_item_status_iv);
        }
        return statusIcon;
    }


}
