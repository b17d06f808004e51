/*
 * Shows a paged list of challenge-count records from the TaskViewModel inside a pull-to-refresh
 * layout. pageIndex holds the current page: refresh resets it to 1 and clears the list, load-more
 * increments it, and each request asks for 10 rows. Responses with request code 336 are appended
 * to dataList, which the CommonAdapter renders. Load-more is switched off once a page comes back
 * shorter than its page size. The status layout shows loading, content, empty or error, and its
 * retry clicks restart from page 1.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AnswerToChannelNumListBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AnswerToChannelNumListActivity extends BaseActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private List<AnswerToChannelNumListBean.DataBean.ListBean> dataList;
    private CommonAdapter<AnswerToChannelNumListBean.DataBean.ListBean> adapter;
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_list);
        initHeader();
        setHeadTitle("挑战次数");
        initListeners();
        // The manager wraps the refresh layout, so initListeners must have looked it up first.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        loadPage(pageIndex);
        initAdapter();
        mViewModel.setUiListener(this);

    }

    private void initListeners() {
        recyclerView = findViewById(R.id.recycle_live_list);
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request leaves the list empty while the first page loads.
                dataList.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                pageIndex = 1;
                loadPage(pageIndex);
                // Turns back on the load-more that a short last page may have switched off.
                AnswerToChannelNumListActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number grows before the request, so a pull from page 2 asks for page 3.
                pageIndex++;
                loadPage(pageIndex);
            }
        });

    }

    private void loadPage(int pageIndex) {
        // Page and page size travel as strings, and the page size is fixed at 10.
        mViewModel.getAnswerChannelNumList(pageIndex+"","10");
        statusLayoutManager.showLoading();
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AnswerToChannelNumListBean.DataBean.ListBean>(this, R.layout.activity_answer_integral_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, AnswerToChannelNumListBean.DataBean.ListBean bean, int position) {
                holder.setText(R.id.tv_title,bean.getRemark());
                holder.setText(R.id.tv_time,bean.getCreateTime());

                // Positive counts get an explicit plus sign, so 3 shows "+3". Zero and negative
                // counts show as they are, so -2 shows "-2".
                if(bean.getNum()>0){
                    holder.setText(R.id.tv_num,"+"+bean.getNum());
                }else {
                    holder.setText(R.id.tv_num,""+bean.getNum());
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadSuccess(int requestCode, Object response) {
        if (requestCode == 336) {
            // The refresh and load-more spinners stop on every 336 response, whether or not it
            // carries rows.
            statusLayoutManager.showSuccessLayout();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (response instanceof AnswerToChannelNumListBean) {
                AnswerToChannelNumListBean.DataBean listBean = ((AnswerToChannelNumListBean) response).getData();
                // On the first page the earlier rows are dropped, so a retry from the error or
                // empty view starts from a clean list.
                if(pageIndex==1){
                    dataList.clear();
                }
                if(listBean!=null && listBean.getList()!=null) {
                    // A page shorter than the server's page size is treated as the last one: 7
                    // rows with a page size of 10 disables further load-more.
                    if(listBean.getList().size() < listBean.getPageSize()){
                        refreshLayout.setEnableLoadMore(false);
                    }
                    dataList.addAll(listBean.getList());
                    adapter.notifyDataSetChanged();
                    // The empty view appears only when nothing is in the list after appending,
                    // which means page 1 returned no rows.
                    if (dataList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onEmptyChildClick(View childView) {
        // Retry clicks reset to page 1, and loadSuccess then clears the old rows.
        pageIndex = 1;
        loadPage(1);
    }

    @Override
    public void onErrorChildClick(View childView) {
        pageIndex = 1;
        loadPage(1);
    }

    @Override
    public void onCustomerChildClick(View childView) {
        pageIndex = 1;
        loadPage(1);
    }
}
