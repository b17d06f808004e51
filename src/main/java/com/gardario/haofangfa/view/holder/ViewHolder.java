/*
 * Wraps a RecyclerView item view together with a Context. Instances are built through the
 * constructor or the static create factory, which passes both arguments straight through. The
 * constructor also allocates an empty int-keyed SparseArray of views.
 */
package com.gardario.haofangfa.view.holder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View rootView;
    /**
     * SparseArray maps int keys to values without boxing the keys, which suits view ids.
     */
    private SparseArray<View> views;

    public ViewHolder(Context ctx, View rootView) {
        super(rootView);
        this.context = ctx;
        this.rootView = rootView;
        views = new SparseArray<
                View>();
    }

    /**
     * Gives the same result as calling the constructor with the same two arguments.
     */
    public  static ViewHolder create(Context ctx , View rootView){
        return new ViewHolder(ctx , rootView);
    }




}
