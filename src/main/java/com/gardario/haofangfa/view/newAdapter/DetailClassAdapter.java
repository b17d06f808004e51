/*
 * Lists the chapters of one course detail, one row per chapter. setCourseDetails stores the course
 * and selection and triggers a full rebind. getItemCount reports zero until a course is set, so no
 * row binds before then. Each bind fills title, price or listen area and cover, and sends row taps
 * to the listener given at construction.
 */
package com.gardario.haofangfa.view.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.newHolder.DetailClassItemHolder;

public class DetailClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no chapter selected; only setCourseDetails changes it.
     */
    private int selectedPosition = -1;

    private Context context;
    private CourseDetailsBean course;
    private ClassItemClickListener listener;

    public DetailClassAdapter(Context context, ClassItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, whatever the view type argument.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vertical_detail_class_item, viewGroup, false);
        return new DetailClassItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final DetailClassItemHolder holder = (DetailClassItemHolder) viewHolder;
        // Hidden on every bind so a recycled row never shows a speaker line.
        holder.getSpeakerName().setVisibility(View.GONE);
        final CourseDetailsBean.ChapterlistBean chapter = course.getChapterlist().get(i);
        holder.getCourseTitle().setText(chapter.getChaptername());
        // Whatever selectedPosition holds, chapter type 1 shows the listen area and hides the
        // price, while any other type shows the price; a chapterprice of 9.9 reads ¥ 9.9.
        if (selectedPosition == -1) {
            if (chapter.getChaptertype() == 1) {
                holder.getPrice().setVisibility(View.GONE);
                holder.getListenLayout().setVisibility(View.VISIBLE);
            } else {
                holder.getPrice().setVisibility(View.VISIBLE);
                holder.getPrice().setText(String.format("¥ %s", chapter.getChapterprice()));
                holder.getListenLayout().setVisibility(View.GONE);
            }
        } else {
            if (chapter.getChaptertype() == 1) {
                holder.getPrice().setVisibility(View.GONE);
                holder.getListenLayout().setVisibility(View.VISIBLE);
            } else {
                holder.getPrice().setVisibility(View.VISIBLE);
                holder.getPrice().setText(String.format("¥ %s", chapter.getChapterprice()));
                holder.getListenLayout().setVisibility(View.GONE);
            }
        }
        ImageUtils.loadClassImage(context, chapter.getImgpath(), holder.getIcon());
        // A new listener is set on each bind and captures this row's chapter, so a recycled row
        // reports the chapter it currently shows.
        holder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.classItemOnclick(chapter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return course == null ? 0 : course.getChapterlist().size();
    }

    public void setCourseDetails(CourseDetailsBean course, int selected) {
        this.course = course;
        this.selectedPosition = selected;
        notifyDataSetChanged();
    }
}
