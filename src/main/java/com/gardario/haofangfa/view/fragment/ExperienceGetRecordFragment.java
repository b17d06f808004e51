/*
 * Lists the claim records carried by a MemberExperienceBean given to the constructor. Each row
 * shows a masked phone number, a fixed success label, the claim time, the membership end date and
 * the days added. The records are copied once in the constructor. onCreateView then either
 * attaches a CommonAdapter over them or shows the empty page, and the list is not changed later.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberExperienceBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @function:成功领取
 */
public class ExperienceGetRecordFragment extends BaseFragment<TaskViewModel> implements StatusLayoutListener {

    private LinearLayout mRootView;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView mRecyle;
    private List<MemberExperienceBean.ListBean> mList = new ArrayList<>();
    private CommonAdapter<MemberExperienceBean.ListBean> mAdapter;
    private MemberExperienceBean mBean;

    /**
     * bean and the list from getList must not be null, because addAll on a null list throws.
     */
    public ExperienceGetRecordFragment(MemberExperienceBean bean){
        super();
        mBean = bean;
        mList.addAll(mBean.getList());
    }

    /**
     * Used by the system when it recreates the fragment; the list starts empty.
     */
    public ExperienceGetRecordFragment(){
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exper_get_record, container, false);
        initUI(view);
        initData();
        return view;
    }

    private void initUI(View rootView) {
        mRootView = rootView.findViewById(R.id.root_view);
        mRecyle = rootView.findViewById(R.id.recycle);
        // The status manager is built around the recycler view, so its empty page replaces the
        // list when shown.
        statusLayoutManager = StatusLayoutHelper.createManager(mRecyle,getActivity(),this);
    }

    private void initData() {
        mRecyle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An adapter is attached only when there are records. Otherwise the empty page is shown
        // and the recycler view keeps just its layout manager.
        if(mList.size() > 0){
            mAdapter = new CommonAdapter<MemberExperienceBean.ListBean>(getActivity(),R.layout.fragment_exper_get_record_item,mList) {

                @Override
                protected void convert(ViewHolder holder, MemberExperienceBean.ListBean bean, int position) {
                    //手机号
                   String telepone = bean.getTelephone();
                    if(!TextUtils.isEmpty(telepone)){
                        // Masks the middle four digits of an eleven-digit run, so 13912345678
                        // becomes 139****5678. An empty number skips the call, so tv_name keeps
                        // whatever text it already had.
                        telepone = telepone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        holder.setText(R.id.tv_name,telepone);
                    }
                    // The label is the same on every row; only the time, end date, days and avatar
                    // come from the entry.
                    holder.setText(R.id.tv_des,"领取成功");
                    holder.setText(R.id.tv_time,"领取时间："+bean.getCreatetime());
                    holder.setText(R.id.tv_end_time,"会员有效期至"+bean.getVipEndTime());
                    holder.setText(R.id.tv_add_time,"会员时间已增加"+bean.getStudyDays()+"天");
                    // The avatar is fetched with ImageUtils' cached loader into iv_icon.
                    ImageUtils.loadUserLogoCached(getActivity(), bean.getHeadimage(), (ImageView) holder.getView(R.id.iv_icon));

                }
            };
            mRecyle.setAdapter(mAdapter);
        }else {
            //空布局
            statusLayoutManager.showEmpty();
        }
    }


    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

}
