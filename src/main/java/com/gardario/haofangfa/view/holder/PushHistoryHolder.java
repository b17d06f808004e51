/*
 * Holds one push-history row and exposes its title, description, time and read-status TextViews,
 * plus a RelativeLayout root. Each getter finds its view by id under rootView on first call and
 * caches it. The holder itself keeps no read state; the read-status view is set by the code that
 * binds the row.
 */
package com.gardario.haofangfa.view.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

public class PushHistoryHolder extends RecyclerView.ViewHolder {
    protected View rootView;

    public PushHistoryHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    private TextView title;

    public TextView getTitle() {
        if (title == null) {
            title = (TextView) rootView.findViewById(R.id.push_item_title);
        }
        return title;
    }

    private TextView desc;

    public TextView getDesc() {
        if (desc == null) {
            desc = (TextView) rootView.findViewById(R.id.push_item_desc);
        }
        return desc;
    }

    private TextView time;

    public TextView getTime() {
        if (time == null) {
            time = (TextView) rootView.findViewById(R.id.push_item_time);
        }
        return time;
    }

    private TextView readStatus;

    public TextView getReadStatus() {
        if (readStatus == null) {
            readStatus = (TextView) rootView.findViewById(R.id.push_item_read_status_tv);
        }
        return readStatus;
    }

    private RelativeLayout rootLayout;

    /**
     * This returns the view with id push_item_rootview, which can differ from the rootView field.
     * View.findViewById also matches the view it is called on, so if the item root carries that
     * id, both are the same object.
     */
    public RelativeLayout getRootLayout() {
        if (rootLayout == null) {
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.push_item_rootview);
        }
        return rootLayout;
    }
}
