/*
 * Wraps an item view with the Context it was given and an empty SparseArray keyed by view id;
 * createHolder is a static factory that only calls the constructor.
 */
package com.gardario.haofangfa.view.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GenericViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View rootView;//根view
    private SparseArray<View> views;

    public GenericViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        views = new SparseArray<>();
    }

    public static GenericViewHolder createHolder(Context c, View layout) {
        return new GenericViewHolder(c, layout);
    }
}
