/*
 * Shows a paged list of AI-written model essay records with pull-to-refresh and load-more, asking
 * the view model for pages of 10 and getting the results back through loadSuccess and loadFailure.
 * The pageIndex field is shared by the refresh, load-more and result paths: refresh resets it to 1
 * and clears the list, load-more raises it, and loadSuccess clears the list again for page 1. A
 * page shorter than its page size turns load-more off. Tapping a row opens the detail screen for
 * that record's id.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AiWriteEssayHistoryListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * AI作文记录
 */
public class AiWriteEssayRecordActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    private List<AiWriteEssayHistoryListBean.DataBean.ListBean> essayList;
    private CommonAdapter<AiWriteEssayHistoryListBean.DataBean.ListBean> adapter;
    /**
     * 1-based number of the most recently requested page, sent to the server as a string.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_correct_record);
        pageName = "范文记录";
        initHeader();
        setHeadTitle("范文记录");
        initViews();
        initAdapter();
        loadPage(pageIndex);
        // The status manager wraps the refresh layout, and this activity receives its empty, error
        // and custom child clicks.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Shown rows are dropped at once so the list is blank while page 1 reloads;
                // loadSuccess also clears for page 1 in case load-more rows came in meanwhile.
                essayList.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                pageIndex = 1;
                loadPage(pageIndex);
                // Load-more is turned back on because a short page seen earlier may have turned it
                // off.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The field is raised before the request, so loadSuccess sees the number of the
                // page just requested.
                pageIndex++;
                loadPage(pageIndex);
            }
        });
    }

    /**
     * 网络接口
     */
    private void loadPage(int pageIndex) {
        // The page size is fixed at 10, and both values are sent as strings.
        mViewModel.getAliWriteEssayList("10", "" + pageIndex);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        essayList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<AiWriteEssayHistoryListBean.DataBean.ListBean>(this,
                R.layout.item_activity_ai_write_essay_record,
                essayList) {
            @Override
            protected void convert(ViewHolder holder, AiWriteEssayHistoryListBean.DataBean.ListBean bean, int position) {
                // The label joins the version count into fixed text, so a groupCount of 3 shows as
                // "范文·共3版".
                holder.setText(R.id.tv_type,"范文·共"+bean.getGroupCount()+"版");
                holder.setText(R.id.tv_time, "" +  DateUtils.formatDateTime(bean.getCreateTime()));
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_content, bean.getContent());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes essayList directly because the adapter was built on this
                // same list instance.
                AiWriteEssayHistoryListBean.DataBean.ListBean bean = essayList.get(position);
                ActivityNavigator.startAiWriteEssayDetai(AiWriteEssayRecordActivity.this, "" + bean.getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // Both indicators are stopped on every response, because either a refresh or a load-more
        // may be waiting on it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        // Only request code 331 fills the list; other codes just stop the indicators and show the
        // content layout.
        if (requestCode == 331) {
            if (object instanceof AiWriteEssayHistoryListBean) {
                AiWriteEssayHistoryListBean historyListBean = (AiWriteEssayHistoryListBean) object;
                AiWriteEssayHistoryListBean.DataBean dataBean = historyListBean.getData();
                if (historyListBean.getErrCode() == 0) {
                    // Page 1 replaces the contents instead of appending to them.
                    if (pageIndex == 1) {
                        essayList.clear();
                    }
                    if (dataBean != null && dataBean.getList() != null) {
                        // If pageSize is 10 and 7 items come back, load-more is turned off; a full
                        // page of exactly 10 leaves it on even when the next page will be empty.
                        if (dataBean.getList().size() < dataBean.getPageSize()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        essayList.addAll(dataBean.getList());
                        adapter.notifyDataSetChanged();
                        // The list is cumulative, so the empty layout appears only when no rows
                        // exist at all after adding, which means page 1 returned nothing.
                        if (essayList.size() <= 0) {
                            statusLayoutManager.showEmpty();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Any failure, including a failed load-more, swaps the whole content for the error layout.
        statusLayoutManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
