/*
 * Shows the chapters of one course as rows of the shared horizontal class item layout, reading
 * each row from the chapter list inside a course detail bean. setData supplies the bean and the
 * price mode together, and no rows appear before it runs, because the item count is zero while the
 * bean is null. Each bind rewrites title, subtitle, price, sale count and image, then sends taps
 * on the row to the click listener with that row's chapter.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

public class ChapterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until setData runs; getItemCount treats null as an empty list.
     */
    private CourseDetailsBean chapterDetails;
    private ClassItemClickListener listener;
    private int selectedPosition = -1; // 为 -1 时显示价格，否则隐藏价格

    public ChapterListAdapter(Context context, ClassItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new VerticalClassViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VerticalClassViewHolder2 viewHolder = (VerticalClassViewHolder2) holder;
        viewHolder.getSpeakerName().setVisibility(View.GONE);

        // 正常显示数据
        CourseDetailsBean.ChapterlistBean chapter = chapterDetails.getChapterlist().get(position);
        viewHolder.getCourseTitle().setText(chapter.getChaptername());
        viewHolder.getDescription().setText(chapter.getChaptersubtitle());

        // Only the value -1 matters: setData(details, 2) and setData(details, 0) both hide every
        // price, because the number is compared to -1 and never used as an index.
        if (selectedPosition == -1) {
            // 显示价格；免费章节只显示“免费”
            viewHolder.getPrice().setVisibility(View.VISIBLE);
            // Chapter type 1 is shown as free: the sale count view carries the orange 免费 label and
            // the price is removed from layout. Both views get their visibility set in every
            // branch because holders are recycled and would otherwise keep the last row's state.
            if(chapter.getChaptertype()==1){
                viewHolder.getSaleCount().setText("免费");
                viewHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.getSaleCount().setVisibility(View.VISIBLE);
                viewHolder.getPrice().setVisibility(View.GONE);
            }else{
                viewHolder.getPrice().setVisibility(View.VISIBLE);
                viewHolder.getPrice().setText(String.format("¥%s",chapter.getChapterprice()));
                viewHolder.getSaleCount().setText(String.format("销售：%d",chapter.getChaptersalenumber()));
                viewHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
                // The sale text is still written, but INVISIBLE hides it while keeping its space
                // in the row.
                viewHolder.getSaleCount().setVisibility(View.INVISIBLE);
            }
        } else {
            // 隐藏价格
            viewHolder.getPrice().setVisibility(View.GONE);
            viewHolder.getSaleCount().setText(String.format("销售：%d",chapter.getChaptersalenumber()));
            viewHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.gray4));
            viewHolder.getSaleCount().setVisibility(View.INVISIBLE);
        }

        // 加载图片
        ImageUtils.loadClassImage(context, chapter.getImgpath(), viewHolder.getIcon());
        // 设置点击事件
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the chapter object captured at bind time, not a position.
                listener.classItemOnclick(chapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (chapterDetails == null) {
            return 0;
        }
        return chapterDetails.getChapterlist().size();
    }

    public void setData(CourseDetailsBean chapterDetails, int selectedPosition) {
        this.chapterDetails = chapterDetails;
        this.selectedPosition = selectedPosition;
        // Rebinds every row, since both the data and the price mode may have changed at once.
        notifyDataSetChanged();
    }
}
