/*
 * Shows course search results in the shared horizontal class item layout, one row per entry of the
 * list given to the constructor. Each bind fills title, description, speaker, sale count, price or
 * free label, lesson count and cover image, then places an optional logo in a corner of the row.
 * Taps report the position, the course and the tag 0 to the item listener.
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

public class SearchCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemListener listener;
    private List<SearchClassBean.CourseInfolistBean> courses;

    public SearchCourseAdapter(Context context, List<SearchClassBean.CourseInfolistBean> courses, OnItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.courses = courses;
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
        SearchClassBean.CourseInfolistBean course = courses.get(position);
        viewHolder.getCourseTitle().setText(course.getCoursename());
        // A null description is shown as an empty string, so a recycled row does not keep the
        // previous course's text.
        viewHolder.getDescription().setText(course.getCoursedesc() == null ? "" : course.getCoursedesc());
        viewHolder.getSpeakerName().setText("主讲人：" + course.getSpeakerEntity().getSpeakername());
        // The sale text is written for every row; only its visibility depends on the price.
        viewHolder.getSaleCount().setText("已售" + NumberFormatUtils.formatWan(course.getCoursesalenumber()));
        // Only "0" and "0.0" count as free; a price of "0.00" shows ￥0.00 with the sale count.
        if (course.getActivityprice().equals("0") || course.getActivityprice().equals("0.0")) {
            viewHolder.getPrice().setText("免费");
            // GONE removes the sale count from layout here, whereas the chapter search adapter
            // keeps its space with INVISIBLE.
            viewHolder.getSaleCount().setVisibility(View.GONE);
        } else {
            viewHolder.getPrice().setText("￥" + course.getActivityprice());
            viewHolder.getSaleCount().setVisibility(View.VISIBLE);
        }
        // For a chapter count of 12 this reads 共12课时.
        viewHolder.getChapterCount().setText("共" + course.getChaptercount() + "课时");
        ImageUtils.loadClassImage(context, course.getCourseimgurl(), viewHolder.getIcon());
        if (course.getLogoUrl() != null) {
            ImageUtils.loadRoundedImage(context, course.getLogoUrl(), viewHolder.getLogoIcon());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.getLogoIcon().getLayoutParams();
            // Clearing all four alignment rules first keeps a recycled holder from mixing the last
            // row's corner with the new one, for example bottom-right plus top-left.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            // Logo corner: 0 and 1 are top-left, 2 top-right, 3 bottom-left and 4 bottom-right.
            // Other values hide the logo.
            if (course.getPosition() == 0 || course.getPosition() == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                // Reassigning the params makes the view pick up the edited rules.
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (course.getPosition() == 2) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (course.getPosition() == 3) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else if (course.getPosition() == 4) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewHolder.getLogoIcon().setLayoutParams(params);
                viewHolder.getLogoIcon().setVisibility(View.VISIBLE);
            } else {
                viewHolder.getLogoIcon().setVisibility(View.GONE);
            }
        } else {
            // Hiding the logo when there is no URL stops a recycled row from showing the previous
            // course's logo.
            viewHolder.getLogoIcon().setVisibility(View.GONE);
        }
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 0 marks the item as a course; the chapter and VIP card search adapters pass
                // 1 and 2.
                listener.onItem(position, course,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as having no results.
        if (courses == null) {
            return 0;
        }
        return courses.size();
    }
}
