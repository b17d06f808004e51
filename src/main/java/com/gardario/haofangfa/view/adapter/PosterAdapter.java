/*
 * Shows a fixed list of poster image resource ids and marks one as selected with a status view. A
 * tap reports the poster id and position to the listener, moves the selection there and redraws.
 * setSelectedPosition lets the caller move the selection directly.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.view.holder.PosterViewHolder;

import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Each entry is a drawable resource id passed to setImageResource.
     */
    private List<Integer> posters;
    private PositionItemClickListener listener;

    public PosterAdapter(Context context, List<Integer> posters, PositionItemClickListener listener) {
        this.context = context;
        this.posters = posters;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.poster_item, parent, false);
        return new PosterViewHolder(v);
    }

    /**
     * Starts at 0, so the first poster is marked until a tap or setSelectedPosition changes it.
     * Only the row at this position shows its status view.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PosterViewHolder vHolder = (PosterViewHolder) holder;

        vHolder.getImage().setImageResource(this.posters.get(position));
        if (selectedPosition == position) {
            vHolder.getStatus().setVisibility(View.VISIBLE);
        } else {
            vHolder.getStatus().setVisibility(View.GONE);
        }

        vHolder.getFrame().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the tap before the selection moves. A full refresh is needed
                // because both the old and the new selected rows change.
                listener.itemOnclick(posters.get(position), position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.posters.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        notifyDataSetChanged();
    }

}
