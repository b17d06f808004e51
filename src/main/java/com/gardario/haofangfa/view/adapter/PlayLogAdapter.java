/*
 * Shows a user's chapter play history in the shared horizontal class layout. Each row shows the
 * chapter title, its image, the last study day with minutes listened, and a progress badge.
 * setPlayLog installs the paged record bean, and addPlayLogs appends later pages into that same
 * bean's list, so setPlayLog must come first. Tapping a row hands its record to the
 * ItemClickListener given at construction.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

import java.util.List;

public class PlayLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private PlayLogListPagerBean playLog;
    private ItemClickListener listener;
    private final LinearLayout.LayoutParams layoutParams;



    public PlayLogAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new VerticalClassViewHolder2(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VerticalClassViewHolder2 vHolder = (VerticalClassViewHolder2) holder;
        // Reads the record from the nested list of the current bean. The holder type is shared
        // with other adapters, so every view it hides or shows is set explicitly on each bind.
        final PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean record = this.playLog.getChapterPlayRecordList().getList().get(position);

        vHolder.getPriceRoot().setVisibility(View.GONE);
        vHolder.getChapterCount().setVisibility(View.GONE);
        vHolder.getDivider().setVisibility(View.GONE);
        vHolder.getDescription().setVisibility(View.GONE);
        vHolder.getDescription().setVisibility(View.GONE);
        vHolder.getSpeakerName().setVisibility(View.GONE);
        vHolder.getSpeakerName().setText("主讲人：" + record.getChapter().getSpeakerName());
        vHolder.getItemSpeakerName().setVisibility(View.GONE);
        vHolder.getItemSpeakerName().setText("已学" + record.getChapter().getPlayPlan() + "% | 时长 " + record.getChapter().getChapterduration());
        vHolder.getFreeClassLayout().setVisibility(View.VISIBLE);
        vHolder.getFreeTimeIcon().setVisibility(View.GONE);
        vHolder.getOpenNumIcon().setVisibility(View.GONE);
        vHolder.getStudyCountEx().setVisibility(View.GONE);
        // The badge prefers a play count over a percentage. Time 2 gives "已学2遍", time 0 with plan
        // 40 gives "已学40%", and time 0 with plan 0 hides the badge.
        if (record.getChapter().getTime() <= 0) {
            if(record.getChapter().getPlayPlan() > 0){
                vHolder.getSeeText().setVisibility(View.VISIBLE);
                vHolder.getSeeText().setText("已学" + record.getChapter().getPlayPlan() + "%");
            }else {
                vHolder.getSeeText().setVisibility(View.GONE);
            }

        } else {
            vHolder.getSeeText().setVisibility(View.VISIBLE);
            vHolder.getSeeText().setText("已学" + record.getChapter().getTime() + "遍");
        }
        vHolder.getVideoTime().setText(record.getChapter().getLastStudyDayDate() + "·已听" + record.getChapter().getLastStudyDayTimeMinute() + "分钟  ");
        vHolder.getCourseTitle().setText(record.getChapter().getChaptername());
        ImageUtils.loadClassImage(context, record.getChapter().getImgpath(), vHolder.getIcon());

        // The record is captured as a final local, so a click reports the record bound to this
        // holder at bind time.
        vHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.itemOnclick(record);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows no rows until setPlayLog has supplied a bean.
        return this.playLog == null ? 0 : this.playLog.getChapterPlayRecordList().getList().size();
    }

    public void setPlayLog(PlayLogListPagerBean playLog) {
        this.playLog = playLog;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list held by the current bean, so it needs a prior setPlayLog and also
     * grows the caller's bean. The full refresh redraws every row.
     */
    public void addPlayLogs(List<PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean> playLogs) {
        this.playLog.getChapterPlayRecordList().getList().addAll(playLogs);
        notifyDataSetChanged();
    }
}
