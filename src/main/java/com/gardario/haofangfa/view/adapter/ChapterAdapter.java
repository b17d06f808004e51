/*
 * Shows chapter search results in horizontal_class_item rows, filling title, sales, price,
 * subtitle and image from each bean, and passes a tapped row's position and bean to ItemListener.
 * The list is kept as given and not copied, so the caller's later changes to it appear once the
 * adapter is notified.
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
 * 搜索结果：章节
 */
public class ChapterAdapter extends RecyclerView.Adapter<VerticalClassViewHolder2> {
    private Context context;
    private List<SearchClassBean.ChapterInfolistBean> list;
    private ItemListener listener;

    public ChapterAdapter(Context context, List<SearchClassBean.ChapterInfolistBean> list, ItemListener listener) {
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
        // The click listener captures this bind-time position and item; the speaker view is not
        // set for chapters.
        final SearchClassBean.ChapterInfolistBean item = list.get(position);
        holder.getCourseTitle().setText(item.getChaptername());
        // %d needs an integral value: a sales number of 12 shows as 销量：12.
        holder.getSaleCount().setText(String.format("销量：%d", item.getChaptersalenumber()));
        // %s takes any value through its string form, so a price of 9.9 shows as ¥9.9 with no
        // fixed decimals.
        holder.getPrice().setText(String.format("¥%s", item.getChapterprice()));
        holder.getDescription().setText(item.getChaptersubtitle());
        ImageUtils.loadClassImage(context, item.getImgpath(), holder.getIcon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listType 1 tells SearchResultFragment which bean this is.
                listener.onItem(position, item, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // list must not be null; an empty list shows no rows.
        return list.size();
    }
}
