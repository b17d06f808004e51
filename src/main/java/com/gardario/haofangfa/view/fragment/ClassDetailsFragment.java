/*
 * Lists the courses of a course package and opens class details for a tapped course, showing
 * title, speaker, lesson count and cover image on each row. The list and adapter are created in
 * onActivityCreated. After that, setData fills them from a CoursePackageDetailsBean and keeps the
 * bean, so the click handler can pass it on.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailsFragment extends BaseFragment<ClassDetailsViewModel> {
    private View view;
    private RecyclerView recycle;
    private List<CoursePackageDetailsBean.CourseInfoBean> mList;
    private CommonAdapter<CoursePackageDetailsBean.CourseInfoBean> mAdapter;
    /**
     * Package kept from the last setData call and handed to every course click.
     */
    private CoursePackageDetailsBean mBean;

    public ClassDetailsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_class_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recycle = view.findViewById(R.id.recycle);
        mList = new ArrayList<>();
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps mList itself, so rows added to mList appear after a notify without
        // building a new adapter.
        mAdapter = new CommonAdapter<CoursePackageDetailsBean.CourseInfoBean>(getActivity(), R.layout.fragment_class_detail_item, mList) {
            @Override
            protected void convert(ViewHolder holder, CoursePackageDetailsBean.CourseInfoBean bean, int position) {
                holder.setText(R.id.vertical_class_item_course_title, bean.getCoursename());
                holder.setText(R.id.vertical_class_item_speakername, bean.getSpeakerName());
                // Puts the lesson count between 共 and 课时, so a count of 12 shows as 共12课时.
                holder.setText(R.id.vertical_class_item_salecount, "共" + bean.getChapterCount() + "课时");
                ImageUtils.loadDefaultIconImage(mContext, bean.getCourseimgurl(), holder.getView(R.id.vertical_class_item_icon));
            }
        };
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the course at the tapped position with the fixed arguments 2, 0 and 10
                // plus the stored package.
                ActivityNavigator.startClassDetailsWithCard(
                        getActivity(), 2, 0,
                        mList.get(position).getId(), 10, mBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Relies on mList and mAdapter from onActivityCreated, so it belongs after that point. Courses
     * are appended without clearing, so a second call with the same package lists each course
     * twice. A null course list leaves the rows as they are but still replaces mBean.
     */
    public void setData(CoursePackageDetailsBean bean) {
        List<CoursePackageDetailsBean.CourseInfoBean> courseInfoList = bean.getCourseInfoList();
        mBean = bean;
        if (courseInfoList != null) {
            mList.addAll(courseInfoList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
