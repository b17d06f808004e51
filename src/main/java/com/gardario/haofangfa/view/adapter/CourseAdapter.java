/*
 * Shows course search results in horizontal_class_item rows, filling title, speaker, sales, price,
 * description and image from each bean, and passes a tapped row's position and bean to
 * ItemListener. The list is kept as given and not copied, so the caller's later changes appear
 * once the adapter is notified.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchClassBean;
import com.gardario.haofangfa.listener.ItemListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

import java.util.List;

/**
 * 搜索结果：课程
 */
public class CourseAdapter extends RecyclerView.Adapter<VerticalClassViewHolder2> {
    private Context context;
    private List<SearchClassBean.CourseInfolistBean> list;
    private ItemListener listener;

    public CourseAdapter(Context context, List<SearchClassBean.CourseInfolistBean> list, ItemListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public VerticalClassViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerticalClassViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VerticalClassViewHolder2 holder, final int position) {
        // The click listener below captures this bind-time position and item.
        final SearchClassBean.CourseInfolistBean item = list.get(position);
        holder.getCourseTitle().setText(item.getCoursename());
        // getSpeakerEntity must not return null here, or binding throws a NullPointerException
        // before the rest of the row is filled.
        holder.getSpeakerName().setText(String.format("主讲人：%s", item.getSpeakerEntity().getSpeakername()));
        // %d needs an integral value: 35 sales show as 销量：35.
        holder.getSaleCount().setText(String.format("销量：%d", item.getCoursesalenumber()));
        // The activity price is shown through %s, so 199 shows as ¥199 and 19.9 as ¥19.9.
        holder.getPrice().setText(String.format("¥%s", item.getActivityprice()));
        holder.getDescription().setText(item.getCoursedesc());
        ImageUtils.loadClassImage(context, item.getCourseimgurl(), holder.getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listType 0 tells SearchResultFragment which bean this is.
                listener.onItem(position, item, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must not be null; an empty list shows no rows.
        return list.size();
    }
}
