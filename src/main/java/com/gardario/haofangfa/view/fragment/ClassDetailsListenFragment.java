/*
 * Shows a list of listenable courses with cover, title and price, and opens the listening detail
 * page for a tapped course. It reuses the class detail layout with its head title hidden, and
 * setMessage replaces the rows. mList exists from construction and the adapter wraps it, so data
 * given before the view exists is kept and shown once onActivityCreated builds the adapter.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailsListenFragment extends BaseFragment<ClassDetailsViewModel> implements LoadStateListener{
    private View view;
    private RecyclerView recycle;
    private CommonAdapter<CoursePackageDetailsBean.CourseInfoBean> mAdapter;
    private List<CoursePackageDetailsBean.CourseInfoBean> mList=new ArrayList<>();

    public ClassDetailsListenFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_class_detail,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recycle = view.findViewById(R.id.recycle);
        // rl_head_title belongs to the shared fragment_class_detail layout; hiding it leaves only
        // the list.
        RelativeLayout rlHeadTitle = view.findViewById(R.id.rl_head_title);
        rlHeadTitle.setVisibility(View.GONE);

        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<CoursePackageDetailsBean.CourseInfoBean>(getActivity(),
                R.layout.item_activity_listen_class_detail,mList){
            @Override
            protected void convert(ViewHolder holder, CoursePackageDetailsBean.CourseInfoBean data, int position) {
                ImageUtils.loadImageThreeFour(getActivity(), data.getCourseimgurl(), holder.getView(R.id.riv_icon));
                holder.setText(R.id.tv_title, data.getCoursename());
                // Shows the original price after the yuan sign, so 99 appears as ¥99.
                holder.setText(R.id.tv_price, "¥"+ data.getOrignalprice());
            }
        };
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the tapped course id and a fixed 1 to the listening detail page.
                ActivityNavigator.startClassDetailListen(getActivity(),mList.get(position).getId(),
                        1);
            }
    
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    
    /**
     * Clears before adding, so repeated calls never duplicate rows. The adapter check lets this
     * run before onActivityCreated; the rows then appear when the adapter is created over the same
     * list.
     */
    public void setMessage(List<CoursePackageDetailsBean.CourseInfoBean> list){
        mList.clear();
        mList.addAll(list);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both LoadStateListener callbacks are empty, so any result routed here is ignored.
     */
    @Override
    public void loadSuccess(int flag, Object SMessage) {

    }

    @Override
    public void loadFailure(int flag, String errMessage) {

    }
}
