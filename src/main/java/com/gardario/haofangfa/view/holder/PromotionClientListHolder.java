/*
 * Holds the views of one row in a list of promoted clients. The row has a rounded avatar and
 * SuperTextView rows for name and phone, order count, order total, order status and client
 * validity date. Each getter finds its view by id on first call and caches it for later binds.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.allen.library.SuperTextView;

public class PromotionClientListHolder extends RecyclerView.ViewHolder {

    /**
     * Protected, so subclasses can find more views in the same row.
     */
    protected View rootView;
    private RoundedImageView userIcon;
    private SuperTextView nameAndPhone;
    private SuperTextView orderNum;
    private SuperTextView orderCoins;
    private SuperTextView orderStatus;
    private SuperTextView clientValidity;


    public PromotionClientListHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    //用户头像
    public RoundedImageView getUserIcon() {
        // Found only while the field is null. After the first successful lookup, a recycled holder
        // returns the same widget for every later client.
        if (userIcon == null) {
            userIcon = (RoundedImageView) rootView.findViewById(R.id.promotion_total_client_list_user_icon);
        }

        return userIcon;
    }

    //姓名和手机号
    public SuperTextView getNameAndPhone() {
        if (nameAndPhone == null) {
            nameAndPhone = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_name_and_phone);
        }

        return nameAndPhone;
    }

    //订单数量
    public SuperTextView getOrderNum() {
        if (orderNum == null) {
            orderNum = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_order_num);
        }

        return orderNum;
    }

    //订单总额
    public SuperTextView getOrderCoins() {
        if (orderCoins == null) {
            // Looked up by the id promotion_total_client_list_item_order_conins, spelled exactly
            // as it is in the resources.
            orderCoins = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_order_conins);
        }

        return orderCoins;
    }

    //订单状态
    public SuperTextView getOrderStatus() {
        if (orderStatus == null) {
            orderStatus = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_order_status);
        }

        return orderStatus;
    }

    //客户有效期至
    public SuperTextView getClientValidity() {
        // The validity row is a SuperTextView like the other text rows, so callers fill it through
        // that library's own setters.
        if (clientValidity == null) {
            clientValidity = (SuperTextView) rootView.findViewById(R.id.promotion_total_client_list_item_client_validity);
        }

        return clientValidity;
    }
}
