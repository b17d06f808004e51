/*
 * Wraps an already inflated view as a RecyclerView row and exposes none of its children.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View inflate) {
        super(inflate);
    }
}
