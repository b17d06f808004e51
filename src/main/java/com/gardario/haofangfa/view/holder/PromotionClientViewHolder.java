/*
 * Holds one client row in a promotion list and lazily resolves its avatar and five SuperTextView
 * lines (name and phone, order count, order coins, order status, validity) by id. Each getter
 * searches rootView on the first call and caches the view, so repeated binding of a recycled row
 * skips the search. The constructor only stores the row view.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.allen.library.SuperTextView;

public class PromotionClientViewHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    private RoundedImageView icon;
    private SuperTextView nameAndPhone;
    private SuperTextView orderNum;
    private SuperTextView orderCoins;
    private SuperTextView orderStatus;
    private SuperTextView validity;

    public PromotionClientViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    /**
     * The avatar must be declared as a RoundedImageView, or the cast throws on first access. A
     * missing id returns null and is searched again on each call.
     */
    public RoundedImageView getIcon() {
        if (icon == null) {
            icon = (RoundedImageView) rootView.findViewById(R.id.promotion_total_client_list_user_icon);
        }
        return icon;
    }

    /**
     * Each SuperTextView getter casts independently. A layout that uses a plain TextView at any of
     * these ids fails only when that getter is first called.
     */
    public SuperTextView getNameAndPhone() {
        if (nameAndPhone == null) {
            nameAndPhone = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_name_and_phone);
        }
        return nameAndPhone;
    }

    public SuperTextView getOrderNum() {
        if (orderNum == null) {
            orderNum = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_order_num);
        }
        return orderNum;
    }

    /**
     * The lookup uses the id promotion_total_client_list_item_order_conins exactly as declared in
     * resources. Changing either spelling breaks the lookup.
     */
    public SuperTextView getOrderCoins() {
        if (orderCoins == null) {
            orderCoins = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_order_conins);
        }
        return orderCoins;
    }

    public SuperTextView getOrderStatus() {
        if (orderStatus == null) {
            orderStatus = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_order_status);
        }
        return orderStatus;
    }

    public SuperTextView getValidity() {
        if (validity == null) {
            validity = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_client_validity);
        }
        return validity;
    }
}
