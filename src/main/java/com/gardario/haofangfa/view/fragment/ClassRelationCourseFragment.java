/*
 * Lists the courses related to a course package through CoursePackageAdapter, which receives the
 * package bean together with the purchase flag. Data arrives through setAdapterData, which is
 * ignored until onActivityCreated has built the adapter. Both values go into the saved state, the
 * bean as Gson JSON, and are passed back to the adapter when the fragment is recreated. Tapping a
 * course opens its chapter detail screen.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.CoursePackageAdapter;
import com.google.gson.Gson;

/**
 * 关联课程
 */
public class ClassRelationCourseFragment extends BaseFragment implements ClassItemClickListener {

    private View view;
    private RecyclerView recyclerView;
    private CoursePackageAdapter adapter;
    /**
     * Stays -1 until setAdapterData or a state restore supplies the flag.
     */
    private int isBuy = -1;//是否购买1是，0 否
    private CoursePackageDetailsBean bean = null;
    private Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_relevant_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        if (savedInstanceState != null) {
            isBuy = savedInstanceState.getInt("isBuy");
            // initView runs first so the adapter exists here. A bean saved as null is written by
            // Gson as the JSON text null and read back as null.
            bean = gson.fromJson(savedInstanceState.getString("bean"), CoursePackageDetailsBean.class);
            adapter.setData(bean, isBuy);
        }
    }

    /**
     * Returns without storing anything when called before onActivityCreated has created the
     * adapter, so the caller's data is dropped in that case.
     */
    public void setAdapterData(CoursePackageDetailsBean bean, int isBuy) {
        if (adapter == null) {
            return;
        }
        this.bean = bean;
        this.isBuy = isBuy;
        adapter.setData(bean, isBuy);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("isBuy", isBuy);
        outState.putString("bean", gson.toJson(bean));
    }

    /**
     * 创建视图
     */
    private void initView() {
        recyclerView = view.findViewById(R.id.fragment_relevant_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(itemDecoration);

        // The fragment itself is passed as the click listener, so taps on courses come back to
        // classItemOnclick.
        adapter = new CoursePackageAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void classItemOnclick(Object object) {
        // The adapter is expected to pass a CourseInfoBean, and any other object fails this cast.
        // The course type and id go to the no-purchase chapter detail screen, with the other two
        // arguments fixed at 0.
        CoursePackageDetailsBean.CourseInfoBean  bean= (CoursePackageDetailsBean.CourseInfoBean) object;
        int coursetype = bean.getCoursetype();
        int courseId =  bean.getId();
        LogUtils.logDebug("todetail==" +coursetype+"==0=="+courseId);
        ActivityNavigator.startChapterDetailNoBuy(getActivity(), coursetype,0,courseId,0);

    }
    public void clickMore(Object object) {

    }
}
