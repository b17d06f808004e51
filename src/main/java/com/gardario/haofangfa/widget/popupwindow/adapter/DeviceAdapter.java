/*
 * Shows a list of LelinkServiceInfo entries, one row per entry with its name and a fixed icon, and
 * hands a tapped entry to the SelectionListener. Until setData supplies a list there are no rows.
 * Each setData call replaces the list and redraws every row.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.SelectionListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private SelectionListener deviceListener;
    /**
     * Null until setData is first called. The field holds the caller's list reference, so later
     * changes to that list show only after another setData or notify call.
     */
    private List<LelinkServiceInfo> deviceList;

    public DeviceAdapter(Context context, SelectionListener deviceListener) {
        this.context = context;
        this.deviceListener = deviceListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_list_item, parent, false);
        PlayListViewHolder playListViewHolder = new PlayListViewHolder(view);

        return playListViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final PlayListViewHolder holder = (PlayListViewHolder) viewHolder;
        // getItemCount reports zero rows for a null or empty list, so binding only happens once
        // this guard holds.
        if (deviceList != null && deviceList.size() > 0) {
            final LelinkServiceInfo serviceInfo;
            // Captured as a final local so the click listener below reports the entry this row was
            // bound to, even after the holder is recycled and rebound.
            serviceInfo = deviceList.get(position);
            holder.getContentView().setText(serviceInfo.getName());
            holder.getStatusIcon().setBackgroundResource(R.mipmap.tou_ping_item);
            // 设置文字点击监听
            holder.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the name text carries the listener, so taps elsewhere on the row do
                    // nothing.
                    deviceListener.onSelected(serviceInfo);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (deviceList != null && deviceList.size() > 0) ? deviceList.size() : 0;
    }

    public void setData(List<LelinkServiceInfo> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }

}
