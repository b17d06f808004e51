/*
 * Serves one transaction entry row, handing out its title, order number, date and price text
 * views. Each is searched for by id beneath the row view only when first asked for, then cached.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class TransactionChildHolder extends RecyclerView.ViewHolder {

    private View view;
    private TextView title;
    private TextView orderNum;
    private TextView date;
    private TextView price;

    public TransactionChildHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public TextView getTitle() {
        // The cache lives with the holder, so a recycled holder keeps its found views and only
        // their contents change when it is bound again.
        if(title==null){
            title = (TextView)view.findViewById(R.id.transaction_info_item_child_item_title_tv);
        }
        return title;
    }

    public TextView getOrderNum() {
        if(orderNum==null){
            orderNum = (TextView)view.findViewById(R.id.transaction_info_item_child_item_ordernum_tv);
        }
        return orderNum;
    }

    public TextView getDate() {
        if(date==null){
            date = (TextView)view.findViewById(R.id.transaction_info_item_child_item_date_tv);
        }
        return date;
    }

    public TextView getPrice() {
        if(price == null){
            price = (TextView)view.findViewById(R.id.transaction_info_item_child_item_price_tv);
        }
        return price;
    }
}
