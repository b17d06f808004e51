/*
 * Shows chapter search results in the shared horizontal class item layout, one row per entry of
 * the list given to the constructor. Each bind fills title, description, speaker, price or free
 * label and cover image, hides the chapter count and divider, and places an optional logo in a
 * corner of the row. Taps report the position, the chapter and the tag 1 to the item listener; the
 * course and VIP card search adapters pass 0 and 2 to the same listener type.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchClassBean;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

import java.util.List;

public class SearchChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemListener listener;
    private List<SearchClassBean.ChapterInfolistBean> chapters;

    public SearchChapterAdapter(Context context, List<SearchClassBean.ChapterInfolistBean> chapters, OnItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new VerticalClassViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VerticalClassViewHolder2 viewHolder = (VerticalClassViewHolder2) holder;
        SearchClassBean.ChapterInfolistBean chapter = chapters.get(position);
        viewHolder.getCourseTitle().setText(chapter.getChaptername());
        viewHolder.getDescription().setText(chapter.getChapterdesc());
        viewHolder.getSpeakerName().setText("主讲人：" + chapter.getWfSpeakerEntity().getSpeakername());
        // Only the exact strings "0" and "0.0" count as free; "0.00" takes the paid branch and
        // shows ￥0.00 with a sale count.
        if (chapter.getChapterprice().equals("0") || chapter.getChapterprice().equals("0.0")) {
            viewHolder.getPrice().setText("免费");
            // Free rows hide the sale count but keep its space, and the paid branch makes it
            // visible again, so a recycled holder is correct either way.
            viewHolder.getSaleCount().setVisibility(View.INVISIBLE);
        } else {
            viewHolder.getPrice().setText("￥" + chapter.getChapterprice());
            viewHolder.getSaleCount().setText("已售" + NumberFormatUtils.formatWan(chapter.getChaptersalenumber()));
            viewHolder.getSaleCount().setVisibility(View.VISIBLE);
        }
        viewHolder.getChapterCount().setVisibility(View.GONE);
        viewHolder.getDivider().setVisibility(View.GONE);
        ImageUtils.loadClassImage(context, chapter.getImgpath(), viewHolder.getIcon());
        // Without a logo URL the logo view is hidden, so a recycled holder does not show the
        // previous row's logo.
        if (chapter.getLogoUrl() != null) {
            ImageUtils.loadRoundedImage(context, chapter.getLogoUrl(), viewHolder.getLogoIcon());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.getLogoIcon().getLayoutParams();
            // All four parent-alignment rules are cleared first because the LayoutParams object
            // stays with a recycled holder; keeping an earlier row's bottom-right rules while
            // adding top-left ones would align the logo to opposite edges at once.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            // Positions 0 and 1 both place the logo top-left, 2 top-right, 3 bottom-left and 4
            // bottom-right. Any other value hides it.
            if (chapter.getPosition() == 0 || chapter.getPosition() == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                // Setting the params again makes the view apply the changed rules.
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (chapter.getPosition() == 2) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (chapter.getPosition() == 3) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (chapter.getPosition() == 4) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else {
                viewHolder.getLogoIcon().setVisibility(View.GONE);
            }
        } else {
            viewHolder.getLogoIcon().setVisibility(View.GONE);
        }
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 marks this item as coming from the chapter results.
                listener.onItem(position, chapter,1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty result list rather than an error.
        if (chapters == null) {
            return 0;
        }
        return chapters.size();
    }
}
