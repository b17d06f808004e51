/*
 * Holds one download list row and looks up its SuperTextView title on first access, caching it so
 * later binds of a recycled holder skip findViewById.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.allen.library.SuperTextView;

public class DownloadViewHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    private SuperTextView titleView;

    public DownloadViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public SuperTextView getTitleView() {
        if (titleView == null) {
            titleView = (SuperTextView) rootView.findViewById(R.id.download_list_item_title);
        }
        return titleView;
    }

}
