/*
 * Holds the heading row of the transaction list, finding its single text view by id on first use
 * and returning the cached view afterwards.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class TransactionHeadHolder extends RecyclerView.ViewHolder {
    private View view;
    private TextView head;
    public TransactionHeadHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }
    public TextView getHead(){
        if(head==null){
            head = (TextView)view.findViewById(R.id.transaction_info_item_head_tv);
        }
        return head;
    }
}
