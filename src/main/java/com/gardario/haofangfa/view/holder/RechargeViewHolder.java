/*
 * Holds one recharge option row and lazily resolves its LinearLayout root and two price TextViews
 * by id, caching each on first use.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class RechargeViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private LinearLayout root;
    private TextView price;
    private TextView freePrice;

    public RechargeViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    /**
     * The root is cast to LinearLayout. The layout's recharge_item_root_view must be that type, or
     * the first call throws.
     */
    public LinearLayout getRoot() {
        if (root == null) {
            root = (LinearLayout) rootView.findViewById(R.id.recharge_item_root_view);
        }
        return root;
    }

    public TextView getPrice() {
        if (price == null) {
            price = (TextView) rootView.findViewById(R.id.recharge_item_price);
        }
        return price;
    }

    public TextView getFreePrice() {
        if (freePrice == null) {
            freePrice = (TextView) rootView.findViewById(R.id.recharge_item_free_price);
        }
        return freePrice;
    }
}
