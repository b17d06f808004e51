/*
 * Shows a paged list of either promotion clients or promotion orders, chosen by whether the
 * "title" intent extra contains 客户. onCreate builds the status layout, the list and the matching
 * adapter, registers the activity as the PromotionViewModel UI listener, and then requests page 1.
 * Each load-more pull increments the shared page field and requests again. The view model reports
 * back through loadSuccess (type 59 for clients, 60 for orders) or loadFailure. Both read page to
 * tell a first load from a load-more, and a page shorter than 10 items ends paging.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PromotionClientListBean;
import com.gardario.haofangfa.bean.PromotionOrderListBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.PromotionClientAdapter2;
import com.gardario.haofangfa.view.adapter.PromotionOrderListAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Acts as the view model's load listener and as the status layout's click listener. Its three
 * status-layout click handlers are empty.
 */
public class PromotionListActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private PromotionClientAdapter2 clientAdapter;
    private PromotionOrderListAdapter orderAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private String title;
    private FrameLayout rootView;
    /**
     * Starts at 1 and is incremented before each load-more request. loadFailure decrements it when
     * that request fails, so after a failure it again names the last page that loaded.
     */
    private int page = 1;
    private int spareOffset = 0;
    private int spareIndex = 0;

    @Override
    public IViewModel getViewModel() {
        // Delegates to createViewModel. The casts of mViewModel to PromotionViewModel in this
        // class rely on this returning that type.
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        // The title must be present: getStringExtra returns null for a missing extra, and the
        // contains checks here and in loadData would then throw NullPointerException.
        title = getIntent().getStringExtra("title");
        initHeader();
        setHeadTitle(title);
        bindViews();
        // The manager swaps loading, empty, error and success layouts over rootView. Loading stays
        // visible until the first page's response switches it.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusLayoutManager.showLoading();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(decoration);
        // The client list gets its adapter here. The order adapter has no list until the first
        // page arrives, so loadSuccess sets it on the list then.
        if (title.contains("客户")) {
            clientAdapter = new PromotionClientAdapter2(this);
            recyclerView.setAdapter(clientAdapter);
        } else {
            orderAdapter = new PromotionOrderListAdapter(this);
        }
        ((PromotionViewModel) mViewModel).setUiListener(this);
        loadData();
        // Pages after the first load only when the user pulls the footer, never automatically on
        // reaching the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is bumped before the request, so loadData sends the next number. For
                // example, after page 1 the first pull requests page 2, and a failure there brings
                // page back to 1.
                page++;
                loadData();
            }
        });
    }

    private void loadData() {
        // Both requests ask for 10 items per page at the current page number. The client request
        // passes -1 as its third argument and the order request passes null.
        if (title.contains("客户")) {
            ((PromotionViewModel) mViewModel).getPromotionClientList(page, 10, -1);
        } else {
            ((PromotionViewModel) mViewModel).getPromotionOrderList(page, 10, null);
            recyclerView.addOnScrollListener(new PromotionListActivity.ScrollListener());
        }
    }

    private void bindViews() {
        rootView = findViewById(R.id.promotion_list_ac_root_view);
        recyclerView = findViewById(R.id.promotion_list_ac_recyclerview);
        refreshLayout = findViewById(R.id.promotion_list_ac_smartrefreshlayout);
    }

    /**
     * 创建 ViewModel
     */
    public PromotionViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getPromotionViewModel();
    }


    @Override
    public void loadSuccess(int type, Object bean) {
        // 60：推广订单列表
        if (type == 60) {
            // Pages after the first append to the order adapter, while page 1 replaces its
            // contents.
            PromotionOrderListBean orderBean = (PromotionOrderListBean) bean;
            // page > 1 means this answers a load-more. A full page of 10 appends and keeps the
            // footer active. A page of 4 appends and marks no more data. A null or empty page
            // marks no more data without touching the adapter.
            if (page > 1) {
                if (orderBean.getResults() != null) {
                    if (orderBean.getResults().size() == 0)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else if (orderBean.getResults().size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        orderAdapter.addOrders(orderBean.getResults());
                    } else {
                        refreshLayout.finishLoadMore();
                        orderAdapter.addOrders(orderBean.getResults());
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // On the first page, a null or empty result shows the empty layout. Fewer than 10
                // items turns load-more off entirely, since no later page can hold more.
                if (orderBean.getResults() != null && orderBean.getResults().size() != 0) {
                    if (orderBean.getResults().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    orderAdapter.setOrderList(orderBean.getResults());
                    recyclerView.setAdapter(orderAdapter);
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmpty();
                }
            }

        // 59：推广客户列表
        } else if (type == 59) {
            // Mirrors the order branch, but clientAdapter is already attached in onCreate, so
            // setClients alone refreshes the list.
            PromotionClientListBean clientListBean = (PromotionClientListBean) bean;

            if (page > 1) {
                if (clientListBean.getResults() != null) {
                    if (clientListBean.getResults().size() == 0)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else if (clientListBean.getResults().size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        clientAdapter.addClients(clientListBean.getResults());
                    } else {
                        refreshLayout.finishLoadMore();
                        clientAdapter.addClients(clientListBean.getResults());
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (clientListBean.getResults() != null && clientListBean.getResults().size() != 0) {
                    if (clientListBean.getResults().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    clientAdapter.setClients(clientListBean.getResults());
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmpty();
                }
            }
        }
    }

    @Override
    public void loadFailure(int type, String error) {
        // Type 58 is treated as a failure too, even though loadSuccess has no branch for it. A
        // failed first page switches to the error layout; a failed load-more page finishes the
        // footer and steps the page back. Either way the message is toasted.
        if (type == 58 || type == 59 || type == 60) {
            if (page > 1) {
                page--;
                // Passing false reports the load as failed, so the user can pull the footer again
                // to retry the same page number.
                refreshLayout.finishLoadMore(false);
            } else {
                statusLayoutManager.showError();
            }
            ToastUtil.showShortToast(error);
        }
    }

    /**
     * Clicks inside the custom, empty and error layouts do nothing on this screen.
     */
    @Override
    public void onCustomerChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onErrorChildClick(View v) {

    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // getChildAt(0) is the topmost attached child, which is null while the list has no
            // rows; that is what the check guards.
            final View stickyInfoView = recyclerView.getChildAt(0);
            if (stickyInfoView != null) {
                stickyInfoView.getContentDescription();
            }
        }
    }
}
