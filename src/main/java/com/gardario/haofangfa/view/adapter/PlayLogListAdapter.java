/*
 * Shows a chapter play history from a PlayLogListBean in the horizontal_class_item layout, one row
 * per play record, and reports the chapter id of a tapped row to the ItemClickListener. The data
 * arrives as a plain Object through setPlayLog, which casts it and refreshes the list.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PlayLogListBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.HorizontalClassItemHolder;

public class PlayLogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private PlayLogListBean playLog;
    private ItemClickListener clickListener;

    public PlayLogListAdapter(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_class_item, parent, false);
        HorizontalClassItemHolder vh = new HorizontalClassItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalClassItemHolder vh = (HorizontalClassItemHolder) holder;
        final PlayLogListBean.ChapterPlayRecordListBean record = playLog.getChapterPlayRecordList().get(position);
        vh.getPriceLayout().setVisibility(View.GONE);
        // Every row text comes from the record's chapter: the name as title, the subtitle as
        // description and the duration string in the speaker field.
        vh.getCourseTitle().setText(record.getChapter().getChaptername());
        vh.getCourseDesc().setText(record.getChapter().getChaptersubtitle());
        vh.getSpeakerName().setText(record.getChapter().getChapterduration());
        ImageUtils.loadDefaultIconImage(context, record.getChapter().getImgpath(), vh.getIcon());
        vh.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is taken from the record itself, not from its nested chapter object.
                clickListener.itemOnclick(record.getChapterid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return playLog == null ? 0 : playLog.getChapterPlayRecordList().size();
    }

    /**
     * A null argument clears the log, and getItemCount then returns zero; an object of any other
     * type fails the cast here.
     */
    public void setPlayLog(Object playLog) {
        this.playLog = (PlayLogListBean) playLog;
        notifyDataSetChanged();
    }
}
