/*
 * Shows one of two lists of course rows in the shared horizontal_class_item layout, switching on a
 * mode that setData picks from the runtime type of the data it receives. In mode 1 each row comes
 * from a course package's course list and a click reports the course info object; otherwise each
 * row is a course chapter and a click reports the chapter id. getItemCount and onBindViewHolder
 * both branch on the same mode field, so setData must run before rows are bound, and it ends with
 * a full refresh.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.CoursePackageCourseListBean;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.HorizontalClassItemHolder;

public class MyClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private CoursePackageCourseListBean courseListData;
    private CourseChapterListBean1 chapterListData;
    private PositionItemClickListener clickListener;
    //模式 1：课程包的课程列表，2：课程章节列表
    private int mode;

    public MyClassListAdapter(Context context, PositionItemClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_class_item, parent, false);
        HorizontalClassItemHolder vh = new HorizontalClassItemHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HorizontalClassItemHolder vh = (HorizontalClassItemHolder) holder;
        if (mode == 1) {
            vh.getPriceLayout().setVisibility(View.GONE);
            // Only the first entry of each course's card relation list supplies the course info
            // shown in the row.
            final CoursePackageCourseListBean.CourseListBean.CardCourseRelationListBean.CourseInfoEntityBean
                    courseInfo = courseListData.getCourseList().get(position).getCardCourseRelationList().get(0).getCourseInfoEntity();

            vh.getCourseTitle().setMaxLines(1);
            vh.getCourseTitle().setText(courseInfo.getCoursename());
            vh.getCourseDesc().setText(courseInfo.getCoursedesc());
            vh.getSpeakerName().setText(courseInfo.getSpeakerEntity().getSpeakername());
            ImageUtils.loadDefaultIconImage(context, courseInfo.getCourseimgurl(), vh.getIcon());
            vh.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.itemOnclick(courseInfo, position);
                }
            });
        } else {
            final CourseChapterListBean1.CourseChapterListBean courseChapterListBean = chapterListData.getCourseChapterList().get(position);
            vh.getPrice().setText("");
            vh.getCourseDesc().setVisibility(View.GONE);
            vh.getSpeakerName().setText("");
            // The duration is compared as a string: exactly "0" hides the count view, and any
            // other value, such as "12:30", is shown as given.
            if (courseChapterListBean.getChapterduration().equals("0")) {
                vh.getSaleCount().setVisibility(View.GONE);
            } else {
                vh.getSaleCount().setVisibility(View.VISIBLE);
                vh.getSaleCount().setText(courseChapterListBean.getChapterduration());
            }

            // Chapter titles may wrap to three lines, while course titles in mode 1 are held to
            // one.
            vh.getCourseTitle().setMaxLines(3);
            vh.getCourseTitle().setText(courseChapterListBean.getChaptername());
            ImageUtils.loadDefaultIconImage(context, courseChapterListBean.getImgpath(), vh.getIcon());
            vh.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.itemOnclick(courseChapterListBean.getId(), position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        int size = 0;
        // Mode 0, the value before any setData call, falls into the chapter branch, where a null
        // chapterListData yields zero rows.
        if (mode == 1) {
            size = courseListData == null ? 0 : courseListData.getCourseList().size();
        } else {
            size = chapterListData == null ? 0 : chapterListData.getCourseChapterList().size();
        }
        return size;

    }

    public void setData(Object data) {
        // Any object that is not a course package list, null included, switches to chapter mode
        // and is cast to the chapter bean. A null argument leaves chapterListData null, so the
        // list shows nothing. The other data field keeps its last value but is ignored while the
        // mode points away from it.
        if (data instanceof CoursePackageCourseListBean) {
            this.mode = 1;
            this.courseListData = (CoursePackageCourseListBean) data;
        } else {
            this.mode = 2;
            this.chapterListData = (CourseChapterListBean1) data;
        }
        notifyDataSetChanged();
    }
}
