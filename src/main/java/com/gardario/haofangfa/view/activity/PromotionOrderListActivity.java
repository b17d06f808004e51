/*
 * Shows a paged list of orders fetched by PromotionViewModel.getPromotionOrderList, 10 per page
 * and filtered by the inviteId extra. The "from" extra selects the customer-order look (from == 1)
 * or the promotion-order look (any other value). initViews creates the orders list and passes it
 * to the adapter. loadSuccess appends each page's results to that same list and calls
 * notifyDataSetChanged instead of handing over a new list. Load-more increments page before
 * requesting, and loadFailure steps it back.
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
import com.gardario.haofangfa.bean.PromotionOrderListBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.PromotionOrderAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PromotionViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PromotionOrderListActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private FrameLayout rootView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    private PromotionOrderAdapter adapter;
    private int page = 1;
    /**
     * Any value other than 1, including the default 0 for a missing extra, gets the
     * promotion-order setup in initViews.
     */
    private int from = 0;  //0：推广订单；1:客户订单
    /**
     * A missing extra becomes "", so every request passes a non-null id.
     */
    String inviteId = "";
    /**
     * Created once in initViews, handed to the adapter, and only ever grown by loadSuccess.
     */
    private List<PromotionOrderListBean.ResultsBean> orders;


    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        from = getIntent().getIntExtra("from", 0);
        inviteId = getIntent().getStringExtra("inviteId") == null ? "" : getIntent().getStringExtra("inviteId");
        // Must run before showLoading because it creates statusLayoutManager, and before any
        // result arrives because it creates the orders list and adapter.
        initViews();
        ((PromotionViewModel) mViewModel).setUiListener(this);
        statusLayoutManager.showLoading();
        loadOrders(inviteId);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so the next page is fetched. loadFailure
                // decrements it if that request fails.
                page++;
                loadOrders(inviteId);
            }
        });
    }

    private void loadOrders(String id) {
        ((PromotionViewModel) mViewModel).getPromotionOrderList(page, 10, id);
    }

    private void initViews() {
        initHeader();
        rootView = findViewById(R.id.promotion_list_ac_root_view);
        recyclerView = findViewById(R.id.promotion_list_ac_recyclerview);
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = findViewById(R.id.promotion_list_ac_smartrefreshlayout);
        orders = new ArrayList<>();
        // Customer orders get a five-dp divider, the 客户订单 title and adapter mode 1. The other case
        // gets no divider, the 推广订单 title and adapter mode 2.
        if (from == 1) {
            DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_five_dp));
            recyclerView.addItemDecoration(decoration);
            setHeadTitle("客户订单");
            adapter = new PromotionOrderAdapter(this, orders, 1);
        } else {
            setHeadTitle("推广订单");
            // Records a Umeng analytics event each time the promotion-order variant of this screen
            // is created.
            MobclickAgent.onEvent(this, "GF_promoteOrder");
            adapter = new PromotionOrderAdapter(this, orders, 2);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 创建 ViewModel
     */
    public PromotionViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getPromotionViewModel();
    }

    @Override
    public void loadSuccess(int type, Object data) {
        // 60：推广订单列表
        if (type == 60) {
            PromotionOrderListBean bean = (PromotionOrderListBean) data;
            // A load-more with 10 results appends and keeps the footer active. With 1 to 9 results
            // it appends and marks no more data. With null or 0 results it only marks no more
            // data.
            if (page > 1) {
                if (bean.getResults() != null) {
                    if (bean.getResults().size() == 0)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    else if (bean.getResults().size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        orders.addAll(bean.getResults());
                        adapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.finishLoadMore();
                        orders.addAll(bean.getResults());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // On the first page, orders is still empty, so addAll fills it from scratch. Fewer
                // than 10 results disables load-more, and a null or empty result shows the empty
                // layout instead.
                if (bean.getResults() != null && bean.getResults().size() != 0) {
                    if (bean.getResults().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    orders.addAll(bean.getResults());
                    adapter.notifyDataSetChanged();
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmpty();
                }
            }

        }
    }

    @Override
    public void loadFailure(int type, String error) {
        // Only type 60 is handled; failures of any other type are ignored here. A failed first
        // page shows the error layout, and a failed load-more steps page back so a retry asks for
        // the same page.
        if (type == 60) {
            if (page > 1) {
                page--;
                refreshLayout.finishLoadMore(false);
            } else {
                statusLayoutManager.showError();
            }
            ToastUtil.showShortToast(error);
        }
    }

    @Override
    public void onCustomerChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onErrorChildClick(View v) {

    }

}
