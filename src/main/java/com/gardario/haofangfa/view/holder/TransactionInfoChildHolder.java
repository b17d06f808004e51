/*
 * Holds one child row of a transaction-info list and exposes its title, order number, date and
 * price TextViews. Each getter finds its view by id under rootView on first call and caches it.
 * Its ids share the transaction_info_item prefix with TransactionInfoHeadHolder, which covers the
 * head row with a single TextView.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class TransactionInfoChildHolder extends RecyclerView.ViewHolder {
    private View rootView;

    public TransactionInfoChildHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    private TextView title;

    public TextView getTitle() {
        // The lookup happens only while the field is null, so repeated binds of a recycled holder
        // reuse the same view.
        if (title == null) {
            title = (TextView) rootView.findViewById(R.id.transaction_info_item_child_item_title_tv);
        }
        return title;
    }

    private TextView orderNum;

    public TextView getOrderNum() {
        if (orderNum == null) {
            orderNum = (TextView) rootView.findViewById(R.id.transaction_info_item_child_item_ordernum_tv);
        }
        return orderNum;
    }

    private TextView date;

    public TextView getDate() {
        if (date == null) {
            date = (TextView) rootView.findViewById(R.id.transaction_info_item_child_item_date_tv);
        }
        return date;
    }

    private TextView price;

    public TextView getPrice() {
        if (price == null) {
            price = (TextView) rootView.findViewById(R.id.transaction_info_item_child_item_price_tv);
        }
        return price;
    }
}
