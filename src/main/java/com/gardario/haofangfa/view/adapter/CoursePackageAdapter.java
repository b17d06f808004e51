/*
 * Lists the courses inside a course package using the shared horizontal class item layout, taking
 * rows from the course info list of a package detail bean. setData supplies the bean and the price
 * mode together; until it is called the list is empty. Taps on a row hand that row's course info
 * object to the click listener.
 */
package com.gardario.haofangfa.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.holder.VerticalClassViewHolder2;

public class CoursePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private CoursePackageDetailsBean coursePackageDetails;
    private ClassItemClickListener listener;
    private int selectedPosition = -1; // 为 -1 时显示价格，否则隐藏价格

    public CoursePackageAdapter(Context context, ClassItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout and holder type, so viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_class_item, parent, false);
        return new VerticalClassViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VerticalClassViewHolder2 viewHolder = (VerticalClassViewHolder2) holder;
        viewHolder.getSpeakerName().setVisibility(View.GONE);

        // 正常显示数据
        CoursePackageDetailsBean.CourseInfoBean courseInfo = coursePackageDetails.getCourseInfoList().get(position);
        viewHolder.getCourseTitle().setText(courseInfo.getCoursename());
        viewHolder.getDescription().setText(courseInfo.getCoursedesc());

        // Any value other than -1 hides prices for every row; the number is only compared, never
        // used as an index.
        if (selectedPosition == -1) {
            // 显示价格；免费课程只显示“免费”
            viewHolder.getPrice().setVisibility(View.VISIBLE);
            // Course type 1 is shown as free with an orange 免费 label in the sale count view and
            // the price removed from layout; other types show the activity price, for example ¥99
            // for an activity price of 99.
            if (courseInfo.getCoursetype() == 1) {
                viewHolder.getSaleCount().setVisibility(View.VISIBLE);
                viewHolder.getSaleCount().setText("免费");
                viewHolder.getSaleCount().setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.getPrice().setVisibility(View.GONE);
            } else {
                viewHolder.getPrice().setVisibility(View.VISIBLE);
                viewHolder.getPrice().setText(String.format("¥%s", courseInfo.getActivityprice()));
                // The paid branch leaves whatever text the sale count view held, but INVISIBLE
                // hides it while keeping its space.
                viewHolder.getSaleCount().setVisibility(View.INVISIBLE);
            }
        } else {
            // 隐藏价格
            viewHolder.getPrice().setVisibility(View.GONE);
            viewHolder.getSaleCount().setVisibility(View.INVISIBLE);
        }

        // 加载图片
        ImageUtils.loadClassImage(context, courseInfo.getCourseimgurl(), viewHolder.getIcon());
        // 设置点击事件
        viewHolder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.classItemOnclick(courseInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null bean means setData has not run yet, so no rows are shown.
        if (coursePackageDetails == null) {
            return 0;
        }
        return coursePackageDetails.getCourseInfoList().size();
    }

    public void setData(CoursePackageDetailsBean coursePackageDetails, int selectedPosition) {
        this.coursePackageDetails = coursePackageDetails;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
