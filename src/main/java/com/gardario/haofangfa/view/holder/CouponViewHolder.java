/*
 * Holds one coupon row and exposes its parts (type name, amount, time, type, status icon and text,
 * the coupon and share layouts, and a quan text) through getters that search the row by id once
 * and cache the result. Later calls return the stored view, so rebinding a recycled row does no
 * further tree search.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class CouponViewHolder extends RecyclerView.ViewHolder {
    /**
     * Protected root of the row, the same object as the inherited itemView, searched by every
     * getter.
     */
    protected View rootView;
    private TextView typeName;
    private TextView money;
    private TextView time;
    private TextView type;
    private ImageView statusIcon;
    private TextView statusText;
    private LinearLayout couponLayout;
    private LinearLayout shareLayout;
    private TextView quanText;

    public CouponViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public LinearLayout getCouponLayout(){
        // Stays null and is searched again on each call if the layout has no view with this id.
        if(null == couponLayout){
            // The cast runs on first access only; a mismatched view type throws ClassCastException
            // at that point.
            couponLayout = (LinearLayout) rootView.findViewById(R.id.coupon_item_coupon_ll);
        }
        return couponLayout;
    }
    public TextView getMoney(){
        if(null == money){
            money = (TextView) rootView.findViewById(R.id.coupon_item_money);
        }
        return money;
    }
    public TextView getTime(){
        if(null == time){
            time = (TextView) rootView.findViewById(R.id.coupon_item_time);
        }
        return time;
    }
    public TextView getType(){
        if(null == type){
            type = (TextView) rootView.findViewById(R.id.coupon_item_type);
        }
        return type;
    }
    public TextView getStatusText(){
        if(null == statusText){
            statusText = (TextView) rootView.findViewById(R.id.coupon_item_status_tv);
        }
        return statusText;
    }
    public ImageView getStatusIcon(){
        if(null == statusIcon){
            statusIcon = (ImageView) rootView.findViewById(R.id.coupon_item_status_iv);
        }
        return statusIcon;
    }

    public TextView getTypeName() {
        if(null == typeName){
            typeName = (TextView) rootView.findViewById(R.id.coupon_item_type_name);
        }
        return typeName;
    }

    public LinearLayout getShareLayout() {
        if(null == shareLayout){
            shareLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupon_share);
        }
        return shareLayout;
    }

    public TextView getQuan() {
        // The field is named quanText but the getter is getQuan; both refer to the view with id
        // tv_quan.
        if(null == quanText){
            quanText = (TextView) rootView.findViewById(R.id.tv_quan);
        }
        return quanText;
    }
}
