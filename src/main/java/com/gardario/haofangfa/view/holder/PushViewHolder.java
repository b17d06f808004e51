/*
 * Holds one push-message row and lazily resolves its title, description, time, read-status text
 * and RelativeLayout root by id. Each getter searches rootView on first call and caches the view
 * for later rebinds.
 */
package com.gardario.haofangfa.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;

public class PushViewHolder extends RecyclerView.ViewHolder {

    protected View rootView;
    private TextView title;
    private TextView desc;
    private TextView time;
    private RelativeLayout rootLayout;
    private TextView readStatus;

    public PushViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public TextView getTitle() {
        if (title == null) {
            title = (TextView) rootView.findViewById(R.id.push_item_title);
        }
        return title;
    }

    public TextView getDesc() {
        if (desc == null) {
            desc = (TextView) rootView.findViewById(R.id.push_item_desc);
        }
        return desc;
    }

    public TextView getTime() {
        if (time == null) {
            time = (TextView) rootView.findViewById(R.id.push_item_time);
        }
        return time;
    }

    /**
     * The read-status view is a TextView resolved and cached like the others. Its content is set
     * by the caller on each bind.
     */
    public TextView getReadStatus() {
        if (readStatus == null) {
            readStatus = (TextView) rootView.findViewById(R.id.push_item_read_status_tv);
        }
        return readStatus;
    }

    /**
     * Cast to RelativeLayout, so the layout must declare push_item_rootview as that type. If the
     * id belongs to the item view itself, findViewById returns the item view.
     */
    public RelativeLayout getRootLayout() {
        if (rootLayout == null) {
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.push_item_rootview);
        }
        return rootLayout;
    }
}
