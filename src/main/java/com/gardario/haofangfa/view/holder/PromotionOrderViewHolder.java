/*
 * Holds one promotion order row. Unlike the lazy holders, it resolves all fifteen child views in
 * the constructor and exposes them as public fields. Callers read and write these fields directly,
 * and nothing is looked up after construction.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;

public class PromotionOrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public and non-final, so any caller can replace these references. Each field is null when
     * the inflated layout lacks its id.
     */
    public ImageView picImage;
    public RoundedImageView headIcon;
    public TextView name;
    public TextView count;
    public TextView id;
    public TextView date;
    public TextView title;
    public TextView percent;
    public TextView price;
    public TextView type;
    public TextView reduce;
    public TextView couponCount;
    public TextView total;
    public TextView money;
    public TextView headTitle;

    /**
     * Every lookup runs once at creation. A wrong view type therefore throws ClassCastException
     * while the holder is being built, and a missing id leaves its field null for the holder's
     * whole life.
     */
    public PromotionOrderViewHolder(View inflate) {
        super(inflate);
        picImage = (ImageView) inflate.findViewById(R.id.iv_pic);
        headIcon = (RoundedImageView) inflate.findViewById(R.id.iv_head);
        name = (TextView) inflate.findViewById(R.id.tv_name);
        count = (TextView) inflate.findViewById(R.id.tv_count);
        id = (TextView) inflate.findViewById(R.id.tv_id);
        date = (TextView) inflate.findViewById(R.id.tv_date);
        title = (TextView) inflate.findViewById(R.id.tv_title);
        percent = (TextView) inflate.findViewById(R.id.tv_percent);
        price = (TextView) inflate.findViewById(R.id.tv_price);
        type = (TextView) inflate.findViewById(R.id.tv_type);
        reduce = (TextView) inflate.findViewById(R.id.tv_reduce);
        couponCount = (TextView) inflate.findViewById(R.id.tv_coupon_count);
        total = (TextView) inflate.findViewById(R.id.tv_total);
        money = (TextView) inflate.findViewById(R.id.tv_money);
        // The header text is the only view here with a prefixed id. All the others use short tv_
        // and iv_ ids that the inflated layout must contain.
        headTitle = (TextView) inflate.findViewById(R.id.promotion_order_list_item_head);
    }
}
