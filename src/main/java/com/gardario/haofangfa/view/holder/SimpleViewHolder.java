/*
 * Wraps an inflated view as a row and keeps a private reference to it, but exposes no child views.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    private View rootView;

    public SimpleViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
