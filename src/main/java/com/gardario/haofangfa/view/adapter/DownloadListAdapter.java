/*
 * Shows downloaded items as rows of class titles and marks one row as selected with a status icon
 * and a highlight color. The selected index starts at -1, meaning none. setData and setSelected
 * both set it and redraw the whole list. A row tap also sets it and passes the tapped bean and its
 * position to the IndexedItemListener. A tap alone does not redraw, so the highlight moves only
 * when a later setData, setSelected or other refresh runs.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DownloadBean;
import com.gardario.haofangfa.listener.IndexedItemListener;
import com.gardario.haofangfa.widget.popupwindow.adapter.PlayListViewHolder;

import java.util.List;

public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DownloadBean> downloads;
    private IndexedItemListener listener;
    /**
     * Adapter position of the highlighted row. -1 means no row is highlighted, so every row gets
     * the plain color.
     */
    private int selected = -1;

    public DownloadListAdapter(Context context, IndexedItemListener listener){
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder class, which is what lets onBindViewHolder
        // cast without checking.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.play_list_item, parent, false);
        return new PlayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final PlayListViewHolder playHolder = (PlayListViewHolder) holder;
        // downloads must be set through setData before any bind. getItemCount reports 0 while it
        // is null, so no bind happens until then.
        final DownloadBean video = downloads.get(position);

        playHolder.getContentView().setText(video.getClassTitle() == null ? "" : video.getClassTitle());

        // Each branch sets both the icon and the text color, so a recycled row never keeps the
        // highlight of the row it showed before.
        if (selected != -1) {
            if (selected == position) {
                playHolder.getStatusIcon().setVisibility(View.VISIBLE);
                playHolder.getContentView().setTextColor(context.getResources().getColor(R.color.login_btn));
            } else {
                playHolder.getStatusIcon().setVisibility(View.GONE);
                playHolder.getContentView().setTextColor(context.getResources().getColor(R.color.eight_percent));
            }
        } else {
            playHolder.getStatusIcon().setVisibility(View.GONE);
            playHolder.getContentView().setTextColor(context.getResources().getColor(R.color.eight_percent));
        }

        playHolder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is the one from this bind; it becomes the selection and is
                // reported along with the bean.
                selected = position;
                listener.onItemEvent(video,selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (downloads == null) {
            return 0;
        }
        return downloads.size();
    }

    /**
     * position becomes the selection in the same step as the new list. For example, setData(list,
     * 2) shows the third row highlighted; pass -1 for no highlight.
     */
    public void setData(List<DownloadBean> downloads, int position) {
        this.downloads = downloads;
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * 切换播放条目
     */
    public void setSelected(int position){
        selected = position;
        notifyDataSetChanged();
    }
}
