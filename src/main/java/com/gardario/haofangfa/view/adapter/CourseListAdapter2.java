/*
 * Binds a list of course entries, given at construction, to recommend_class_item rows showing
 * cover image, title, speaker, chapter count, sales and price. Each row's root forwards a tap to
 * the OnItemListener with the bound position, the course and a trailing 0. The list is kept by
 * reference, and no method here replaces it or redraws the rows.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassItemHolder;

import java.util.List;

public class CourseListAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<CourseDetailsBean.CourseInfoEntityBean> courses;
    private LayoutInflater inflater;
    private OnItemListener listener;

    public CourseListAdapter2(Context context, List<CourseDetailsBean.CourseInfoEntityBean> courses, OnItemListener listener) {
        this.context = context;
        this.courses = courses;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.recommend_class_item, parent, false);
        return new VerticalClassItemHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        VerticalClassItemHolder viewHolder = (VerticalClassItemHolder) holder;
        final CourseDetailsBean.CourseInfoEntityBean course = courses.get(position);
        // The cover is loaded through ImageUtils with the adapter's context rather than the row's.
        ImageUtils.loadClassImage(context,course.getCourseimgurl(), viewHolder.getIcon());
        viewHolder.getCourseTitle().setText(course.getCoursename());
        // The speaker line is written only when both the speaker entity and its name exist.
        // Otherwise the speaker line is cleared.
        if (course.getSpeakerEntity() != null && course.getSpeakerEntity().getSpeakername() != null)
            viewHolder.getSpeakerName().setText("主讲人: " + course.getSpeakerEntity().getSpeakername());
        else
            viewHolder.getSpeakerName().setText("");
        // The count, sales and price are turned into text by string concatenation, so each shows
        // exactly as its value converts to a string.
        viewHolder.getCourseCount().setText("共计" + course.getChaptercount() + "课时");
        viewHolder.getSaleCount().setText("已售" + course.getCoursesalenumber());
        viewHolder.getPrice().setText(course.getActivityprice() + "");
        viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed on is the value captured when this row was bound.
                listener.onItem(position, course,0);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null list passed to the constructor never reaches
        // onBindViewHolder.
        if (courses == null || courses.size() == 0)
            return 0;
        return courses.size();
    }

}
