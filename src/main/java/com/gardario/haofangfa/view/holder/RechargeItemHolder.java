/*
 * Holds one recharge option row and exposes its root LinearLayout and two price TextViews. Each
 * getter finds its view by id under rootView on first call and caches it in a field.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class RechargeItemHolder extends RecyclerView.ViewHolder {
    /**
     * Private here, so unlike the promotion holders, subclasses must reach child views through
     * these getters.
     */
    private View rootView;

    public RechargeItemHolder(View view){
        super(view);
        this.rootView = view;
    }

    private LinearLayout rootLayout;

    public LinearLayout getRootLayout() {
        // The cast requires the view behind recharge_item_root_view to be a LinearLayout, or a
        // ClassCastException is thrown.
        if (rootLayout == null) {
            rootLayout = (LinearLayout) rootView.findViewById(R.id.recharge_item_root_view);
        }
        return rootLayout;
    }

    private TextView price;

    public TextView getPrice() {
        if (price == null) {
            price = (TextView) rootView.findViewById(R.id.recharge_item_price);
        }
        return price;
    }

    private TextView freePrice;

    public TextView getFreePrice() {
        if (freePrice == null) {
            freePrice = (TextView) rootView.findViewById(R.id.recharge_item_free_price);
        }
        return freePrice;
    }
}
