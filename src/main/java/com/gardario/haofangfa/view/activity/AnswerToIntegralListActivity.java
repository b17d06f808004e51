/*
 * Shows the points-detail list. On create it requests the sign-in records from the TaskViewModel
 * and renders them with a CommonAdapter. A response with request code 254 is appended to dataList
 * and switches the status layout to content, or to the empty view when the list holds nothing. A
 * failure shows the error view and a toast, and each retry click sends the same request again. The
 * request carries no page arguments, so there is no paging here.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AnswerSignListBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AnswerToIntegralListActivity extends BaseActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    private List<AnswerSignListBean.DataBean> dataList;
    private CommonAdapter<AnswerSignListBean.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_to_integral_list);
        initHeader();
        setHeadTitle("积分明细");
        initViews();
        // The status layout wraps the recycler view, which initViews must have looked up first.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        loadData();
        initAdapter();
        mViewModel.setUiListener(this);

    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycle);
    }

    private void loadData() {
        mViewModel.getAnswerSignList();
        statusLayoutManager.showLoading();
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AnswerSignListBean.DataBean>(this, R.layout.activity_answer_integral_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, AnswerSignListBean.DataBean bean, int position) {
                holder.setText(R.id.tv_title,bean.getRemark());
                holder.setText(R.id.tv_time,bean.getCreateTime());
                // Every amount is shown with a leading plus sign, so 5 shows "+5".
                holder.setText(R.id.tv_num,"+"+bean.getNum());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadSuccess(int requestCode, Object response) {
        if (requestCode == 254) {
            statusLayoutManager.showSuccessLayout();
            AnswerSignListBean answerSignListBean = (AnswerSignListBean) response;
            List<AnswerSignListBean.DataBean> dl = answerSignListBean.getData();
            dataList.addAll(dl);
            // The empty view appears only when the list holds no rows after the append. Otherwise
            // the content view set above stays.
            if(dataList.size() <= 0){
                statusLayoutManager.showEmpty();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onEmptyChildClick(View childView) {
        loadData();
    }

    @Override
    public void onErrorChildClick(View childView) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View childView) {
        loadData();
    }
}
