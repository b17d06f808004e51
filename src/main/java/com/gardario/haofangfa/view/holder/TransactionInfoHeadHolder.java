/*
 * Holds one head row of the transaction-info list and exposes its single TextView, found by id on
 * first request and cached.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class TransactionInfoHeadHolder extends RecyclerView.ViewHolder {
    private View rootView;

    public TransactionInfoHeadHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    private TextView head;

    public TextView getHead() {
        // One lookup per holder instance; later calls return the cached field.
        if (head == null) {
            head = (TextView) rootView.findViewById(R.id.transaction_info_item_head_tv);
        }
        return head;
    }
}
