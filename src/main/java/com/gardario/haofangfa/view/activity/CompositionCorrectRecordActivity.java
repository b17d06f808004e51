/*
 * Pages through the user's correction history. onCreate requests page 1; pull to refresh clears
 * the list and starts again at page 1, and load more asks for the next page. Responses with api
 * type 311 are appended to historyList; a page shorter than pageSize turns load more off, an empty
 * overall list shows the empty state, and any failure shows the error layout. Tapping an item's
 * view icon opens the detail activity with that item's id.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CompositionCorrectHistoryListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.HomeViewModel;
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

public class CompositionCorrectRecordActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * 1-based number of the page last requested; loadSuccess compares it with 1 to decide whether
     * to clear the list.
     */
    private int pageIndex = 1;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusManager;
    private SmartRefreshLayout refreshLayout;
    private List<CompositionCorrectHistoryListBean.DataBean.ListBean> historyList;
    private CommonAdapter<CompositionCorrectHistoryListBean.DataBean.ListBean> historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_correct_record);
        pageName = "批改记录";
        initHeader();
        setHeadTitle("批改记录");

        initRefresh();
        initList();
        loadHistory(pageIndex);

        // The status manager wraps the refresh layout and shows loading until loadSuccess or
        // loadFailure switches it.
        statusManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusManager.showLoading();

        mViewModel.setUiListener(this);
    }

    private void initRefresh() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and resets to page 1, then turns load more back on, because a
                // short page may have turned it off.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                statusManager.showLoading();
                pageIndex = 1;
                loadHistory(pageIndex);
                CompositionCorrectRecordActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it, so pageIndex always names the page in
                // flight.
                pageIndex++;
                loadHistory(pageIndex);
            }
        });


    }

    private void loadHistory(int index) {
        mViewModel.getCompositionCorrectHistoryList(index + "");
    }

    private void initList() {
        historyList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(CompositionCorrectRecordActivity.this));
        historyAdapter = new CommonAdapter<CompositionCorrectHistoryListBean.DataBean.ListBean>(CompositionCorrectRecordActivity.this, R.layout.item_activity_composition_correct_record, historyList) {
            @Override
            protected void convert(ViewHolder helper, CompositionCorrectHistoryListBean.DataBean.ListBean item, int position) {
                RatingBar ratingBar = helper.getView(R.id.rating_bar);
                ImageView iv_see = helper.getView(R.id.iv_see);
                ImageView iv_content = helper.getView(R.id.iv_content);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getCreateTime());
                // The item's imgs value is passed whole as the image source.
                ImageUtils.loadDefaultIconImage(CompositionCorrectRecordActivity.this, item.getImgs(), iv_content);
                ratingBar.setRating(item.getScore());

                // The listener is set on every bind, so a recycled holder always opens the item it
                // currently shows.
                iv_see.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityNavigator.startCompositionCorrectDetail(CompositionCorrectRecordActivity.this, item.getId() + "");
                    }
                });
            }
        };
        recyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void loadSuccess(int apiType, Object object) {
        // Both spinners are ended and the success layout is shown for every response, before the
        // api type or errCode is checked.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusManager.showSuccessLayout();
        if (apiType == 311) {
            if (object instanceof CompositionCorrectHistoryListBean) {
                CompositionCorrectHistoryListBean historyListBean = (CompositionCorrectHistoryListBean) object;
                CompositionCorrectHistoryListBean.DataBean dataBean = historyListBean.getData();
                if (historyListBean.getErrCode() == 0) {
                    // Also covers the first load, because refresh has already cleared the list
                    // before its request.
                    if (pageIndex == 1) {
                        historyList.clear();
                    }
                    // A missing data or list leaves the rows and load more unchanged, and no empty
                    // state is shown.
                    if (dataBean == null || dataBean.getList() == null) {
                        return;
                    } else {
                        // Example: with pageSize 10, a page of 7 items is taken as the last one
                        // and load more is turned off.
                        if (dataBean.getList().size() < dataBean.getPageSize()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        historyList.addAll(dataBean.getList());
                        historyAdapter.notifyDataSetChanged();
                        // Happens only when nothing has been loaded at all, for example page 1
                        // returning 0 items; that case has also turned load more off.
                        if (historyList.size() <= 0) {
                            statusManager.showEmpty();
                        }
                    }
                }

            }
        }
    }

    @Override
    public void loadFailure(int apiType, String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Any failed request swaps the content for the error layout, and pageIndex keeps the value
        // it was given for that request.
        statusManager.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Clicks inside the error, empty and custom status layouts are received but do nothing.
     */
    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View v) {

    }
}
