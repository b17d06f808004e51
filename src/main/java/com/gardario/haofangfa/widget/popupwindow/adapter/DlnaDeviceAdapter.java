/*
 * Shows each DeviceInfo from the list given to setData as a play_list_item row, with the same
 * mipmap icon on every row. The tapped row's device is passed to the SelectionListener. The list
 * is kept as given, and each setData redraws every row.
 */
package com.gardario.haofangfa.widget.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.SelectionListener;
import com.pelnemex.dlnasender.api.bean.DeviceInfo;

import java.util.List;

/**
 * Lists the DLNA devices found, in the play-list row layout. Tapping a name passes that
 * DeviceInfo to the listener.
 */
public class DlnaDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final SelectionListener deviceListener;
    private List<DeviceInfo> deviceList;

    public DlnaDeviceAdapter(Context context, SelectionListener deviceListener) {
        this.context = context;
        this.deviceListener = deviceListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayListViewHolder(LayoutInflater.from(context).inflate(R.layout.play_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayListViewHolder holder = (PlayListViewHolder) viewHolder;
        // Clicks go only to the name text, not the whole row. The device is captured at each bind,
        // so a recycled holder reports the device of its latest position.
        final DeviceInfo device = deviceList.get(position);
        holder.getContentView().setText(device.getName());
        holder.getStatusIcon().setBackgroundResource(R.mipmap.tou_ping_item);
        holder.getContentView().setOnClickListener(v -> deviceListener.onSelected(device));
    }

    @Override
    public int getItemCount() {
        // Before the first setData, or after setData(null), the list shows no rows.
        return deviceList == null ? 0 : deviceList.size();
    }

    public void setData(List<DeviceInfo> deviceList) {
        this.deviceList = deviceList;
        notifyDataSetChanged();
    }
}
