/*
 * Lists the videos of a play list and marks the one at selectedPosition with a status icon and
 * highlight colour, treating -1 as no selection. setItems and setSelectedPosition replace that
 * state and rebind every row. Tapping a title stores that row's index and reports the item and
 * index to the PlayListItemListener. The highlight itself moves only on the next rebind.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.listener.PlayListItemListener;
import com.gardario.haofangfa.widget.popupwindow.adapter.PlayListViewHolder;

import java.util.List;

public class VideoPlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    // 播放列表
    private List<DownloadBean> items;
    // 播放列表，点击事件
    private PlayListItemListener itemListener;
    // 正在播放的视频下标
    private int selectedPosition = -1;

    public VideoPlayListAdapter(Context context, PlayListItemListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_list_item, parent, false);
        return new PlayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlayListViewHolder playListHolder = (PlayListViewHolder) holder;

        // items is set by now because getItemCount reports 0 while it is null.
        final DownloadBean item = items.get(position);
        // 章节名
        playListHolder.getContentView().setText(item.getClassTitle() == null ? "" : item.getClassTitle());

        // 设置选中的子项
        if(selectedPosition != -1){
            // Both the icon visibility and the text colour are set on every path, so a recycled
            // holder drops the highlight of the row it showed before.
            if(selectedPosition == position){
                playListHolder.getStatusIcon().setVisibility(View.VISIBLE);
                playListHolder.getContentView().setTextColor(context.getResources().getColor(R.color.login_btn));
            }else{
                playListHolder.getStatusIcon().setVisibility(View.GONE);
                playListHolder.getContentView().setTextColor(context.getResources().getColor(R.color.eight_percent));
            }
        }else{
            // Nothing is selected, so every row gets the plain look.
            playListHolder.getStatusIcon().setVisibility(View.GONE);
            playListHolder.getContentView().setTextColor(context.getResources().getColor(R.color.eight_percent));
        }

        // 给选择项添加点击方法
        playListHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tapped index without notifying, so the highlight only moves when
                // something triggers a rebind, e.g. setSelectedPosition.
                selectedPosition = position;
                itemListener.onPlayItemClick(item, selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null until setItems is first called, which keeps the list empty until then.
        return items == null ? 0 : items.size();
    }

    // 设置播放列表，-1为未选中
    public void setItems(List<DownloadBean> items, int position) {
        this.items = items;
        // -1 clears the highlight; an index outside the list matches no row, so nothing is marked.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    // 设置正在播放的视频下标
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows because both the old and the new selected rows change their look.
        notifyDataSetChanged();
    }
}
