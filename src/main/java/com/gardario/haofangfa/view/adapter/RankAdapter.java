/*
 * Shows a ranking list with a fixed header row at position 0, followed by one row per course in
 * rank.getPageUtils().getList(). getItemViewType sends position 0 to the rank_header_item layout
 * and every other position to rank_list_item, and onBindViewHolder tells the two apart by holder
 * class. setRank swaps the data and redraws. While the data is missing or empty, only the header
 * is shown.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.RankBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.view.holder.RankClassViewHolder;
import com.gardario.haofangfa.view.holder.SimpleViewHolder;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private RankBean rank;
    /**
     * View type codes are 1 for course rows and 0 for the header; getItemViewType and
     * onCreateViewHolder must agree on them.
     */
    private static int TYPE_ITEM = 1;
    private static int TYPE_HEADER = 0;
    private ClassItemClickListener listener;

    public RankAdapter(Context context, ClassItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_header_item, parent, false);
            return new SimpleViewHolder(v);
        }
        //依据不同类型创建不同的布局和ViewHolder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_list_item, parent, false);
        return new RankClassViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null)
            return;
        if (holder instanceof SimpleViewHolder) {
            // the header has nothing to bind
        } else if (holder instanceof RankClassViewHolder) {
            RankClassViewHolder viewHolder = (RankClassViewHolder) holder;
            // Positions 1 to 3 show medal drawables with empty text. From 4 on, the text is the
            // position itself, which equals the rank because the header takes position 0. The else
            // branch clears the drawable because holders are recycled: a holder that showed rank 2
            // and is rebound at position 7 must lose its medal.
            if (position == 1) {
                viewHolder.getRank().setText("");
                viewHolder.getRank().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.rank_one), null, null, null);
            } else if (position == 2) {
                viewHolder.getRank().setText("");
                viewHolder.getRank().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.rank_two), null, null, null);
            } else if (position == 3) {
                viewHolder.getRank().setText("");
                viewHolder.getRank().setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.rank_three), null, null, null);
            } else {
                viewHolder.getRank().setText("" + position);
                viewHolder.getRank().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Shifted by one for the header, so position 4 reads list index 3.
            final RankBean.ResultListBean item = rank.getPageUtils().getList().get(position - 1);
            // Integer arithmetic: a 1080 px screen gives 4320 / 9 = 480 px.
            int imageWidth = ScreenUtils.getScreenWidth() * 4 / 9;
            viewHolder.getTitle().setText(item.getCourseName());
            viewHolder.getSpeakerName().setText(item.getSpeakerName());
            viewHolder.getSaleCount().setText("共" + item.getChapterCount() + "课时");
            // The study count goes through formatWan and is shown in the view named price.
            viewHolder.getPrice().setText(NumberFormatUtils.formatWan(item.getStudyCount()) + "人已学");
            ImageUtils.loadImageWithWidth(context, item.getCourseImgUrl(), viewHolder.getIcon(), imageWidth);
            viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.classItemOnclick(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Each missing level of the data, and an empty list, still counts the header as one row.
        if (rank == null)
            return 1;
        if (rank.getPageUtils() == null)
            return 1;
        if (rank.getPageUtils().getList() == null)
            return 1;
        if (rank.getPageUtils().getList().size() == 0)
            return 1;
        return rank.getPageUtils().getList().size() + 1;
    }


    public void setRank(RankBean rank) {
        this.rank = rank;
        notifyDataSetChanged();
    }
}
