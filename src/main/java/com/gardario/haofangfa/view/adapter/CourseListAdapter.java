/*
 * Shows one of two lists in a single RecyclerView, using one item layout and one holder class for
 * both: courses from a course-package bean (mode 1) or chapters from a chapter-list bean (mode 2).
 * setData picks the mode from the bean's runtime type, stores the bean and asks for a full rebind.
 * getItemCount and onBindViewHolder then both branch on that mode. A click on a row passes the
 * bound course or chapter entity and its position to the PositionItemClickListener given at
 * construction.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.CoursePackageCourseListBean;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private CoursePackageCourseListBean courseBean;
    private CourseChapterListBean1 chapterBean;
    /**
     * Stays 0 until setData runs. Any value other than 1 takes the chapter branch, so before
     * setData getItemCount reads chapterBean, which is still null, and reports 0 rows.
     */
    private int mode;
    private PositionItemClickListener listener;
    /**
     * A single LayoutParams object shared by every chapter row. Each chapter bind sets its margins
     * and then assigns it to that row's play-count icon.
     */
    private final LinearLayout.LayoutParams itemParams;

    public CourseListAdapter(Context context, PositionItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both modes inflate the same layout, so viewType is not used.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new VerticalClassViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final VerticalClassViewHolder2 viewHolder = (VerticalClassViewHolder2) holder;
        // Course mode. Holders are recycled, so each view this branch depends on is set explicitly
        // here rather than left from an earlier bind.
        if (mode == 1) {
            viewHolder.getPriceRoot().setVisibility(View.GONE);
            viewHolder.getPrice().setText("");
            viewHolder.getDescription().setVisibility(View.VISIBLE);
            viewHolder.getSpeakerName().setText("");
            viewHolder.getChapterCount().setVisibility(View.GONE);
            viewHolder.getDivider().setVisibility(View.GONE);
            // Only the first entry of the course's relation list is shown. The chain needs that
            // list to be non-empty and its course entity to be present for every course row.
            final CoursePackageCourseListBean.CourseListBean.CardCourseRelationListBean.CourseInfoEntityBean courseInfoEntity
                    = courseBean.getCourseList().get(position).getCardCourseRelationList().get(0).getCourseInfoEntity();
            viewHolder.getCourseTitle().setMaxLines(1);
            viewHolder.getCourseTitle().setText(courseInfoEntity.getCoursename());
            viewHolder.getDescription().setText("主讲人：" + courseInfoEntity.getSpeakerEntity().getSpeakername());
            // When every chapter has been released the row shows a total, otherwise progress. For
            // example, 12 of 12 gives "共12课时", while 5 of 12 gives "已更新5/12".
            if (courseInfoEntity.getChapterupdatecount() >= courseInfoEntity.getChaptercount()) {
                viewHolder.getSpeakerName().setText("共"  + courseInfoEntity.getChapterupdatecount()+ "课时");
            } else {
                viewHolder.getSpeakerName().setText("已更新" + courseInfoEntity.getChapterupdatecount() + "/" + courseInfoEntity.getChaptercount());
            }
            // A study count of 3 shows "已学3遍". A count of 0 or less hides the view, and GONE frees
            // its space.
            if (courseInfoEntity.getTime() > 0) {
                viewHolder.getStudyCount().setVisibility(View.VISIBLE);
                viewHolder.getStudyCount().setText("已学" + courseInfoEntity.getTime() + "遍");
            } else {
                viewHolder.getStudyCount().setVisibility(View.GONE);
            }
            ImageUtils.loadClassImage(context, courseInfoEntity.getCourseimgurl(), viewHolder.getIcon());
            viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the entity and the position are captured when the row is bound, so the
                    // click reports the values from that bind.
                    listener.itemOnclick(courseInfoEntity, position);
                }
            });
        } else {
            // Chapter mode reads directly from the chapter list at this position.
            final CourseChapterListBean1.CourseChapterListBean chapterInfoEntity = chapterBean.getCourseChapterList().get(position);
            viewHolder.getPriceRoot().setVisibility(View.GONE);
            viewHolder.getPrice().setText("");
            viewHolder.getDescription().setVisibility(View.GONE);

            // The speaker entity and its name may each be null. In either case the text is
            // cleared, so a recycled row does not show the previous speaker.
            if(chapterInfoEntity.getWfSpeakerEntity() != null && chapterInfoEntity.getWfSpeakerEntity().getSpeakername() != null){
                viewHolder.getSpeakerName().setText("主讲人：" +  chapterInfoEntity.getWfSpeakerEntity().getSpeakername());
            } else {
                viewHolder.getSpeakerName().setText("");
            }

            viewHolder.getChapterCount().setVisibility(View.GONE);
            viewHolder.getDivider().setVisibility(View.GONE);
            // The free-class marker is visible only when the chapter has a non-empty video path.
            if (TextUtils.isEmpty(chapterInfoEntity.getVideopath())) {
                viewHolder.getFreeClassLayout().setVisibility(View.GONE);
            } else {
                viewHolder.getFreeClassLayout().setVisibility(View.VISIBLE);
            }
            // A play total of 0 hides both the icon and the count. Any other value, such as 57, is
            // shown as the text "57".
            if (chapterInfoEntity.getPlayTotal() == 0) {
                viewHolder.getOpenNumIcon().setVisibility(View.GONE);
                viewHolder.getSeeText().setVisibility(View.GONE);
            } else {
                viewHolder.getOpenNumIcon().setVisibility(View.VISIBLE);
                viewHolder.getSeeText().setVisibility(View.VISIBLE);

                viewHolder.getSeeText().setText("" + chapterInfoEntity.getPlayTotal());
            }
            // A duration of "0" hides the time and its icon and moves the play-count icon to a 2px
            // left margin. Any other duration is shown, and the icon gets a 20px margin. equals is
            // called on the duration itself, so it must not be null.
            if (chapterInfoEntity.getChapterduration().equals("0")) {
                viewHolder.getVideoTime().setVisibility(View.GONE);
                viewHolder.getFreeTimeIcon().setVisibility(View.GONE);
                itemParams.setMargins(2, 0, 0, 0);
                viewHolder.getOpenNumIcon().setLayoutParams(itemParams);
            } else {
                viewHolder.getVideoTime().setText(chapterInfoEntity.getChapterduration());
                viewHolder.getVideoTime().setVisibility(View.VISIBLE);
                viewHolder.getFreeTimeIcon().setVisibility(View.VISIBLE);
                itemParams.setMargins(20, 0, 0, 0);
                viewHolder.getOpenNumIcon().setLayoutParams(itemParams);
            }

            // Chapter titles may wrap to three lines, while course titles are limited to one.
            viewHolder.getCourseTitle().setMaxLines(3);
            viewHolder.getCourseTitle().setText(chapterInfoEntity.getChaptername());
            ImageUtils.loadClassImage(context, chapterInfoEntity.getImgpath(), viewHolder.getIcon());
            viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.itemOnclick(chapterInfoEntity, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows whichever bean the current mode uses. A null bean gives 0.
        if (mode == 1) {
            return courseBean == null ? 0 : courseBean.getCourseList().size();
        } else {
            return chapterBean == null ? 0 : chapterBean.getCourseChapterList().size();
        }

    }

    /**
     * Anything that is not a CoursePackageCourseListBean is cast to CourseChapterListBean1. A null
     * argument therefore selects mode 2 with no rows, and any other type throws
     * ClassCastException. The bean for the mode that is not active is kept but not read.
     */
    public void setData(Object bean) {
        if (bean instanceof CoursePackageCourseListBean) {
            mode = 1;
            this.courseBean = (CoursePackageCourseListBean) bean;
        } else {
            mode = 2;
            this.chapterBean = (CourseChapterListBean1) bean;
        }

        // Rebinds every visible row, because the mode and the whole data set may have changed.
        notifyDataSetChanged();
    }
}
