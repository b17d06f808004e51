/*
 * Shows a paginated two-column grid of points-exchange goods, and lets the user refresh, load more
 * pages, open search or open an item's detail. onCreate sets up the views, sends the first page
 * request through the view model, builds the adapter over dataList and registers itself as the UI
 * listener. Results come back in loadSuccess or loadFailure. The pageIndex field is shared state:
 * refresh and the status-view retries reset it to 1, load-more increments it, and loadSuccess
 * reads it to decide whether to replace or append the list.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralShoppingClassMoretBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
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
 * Implements LoadStateListener to receive view-model results and StatusLayoutListener to retry
 * from the empty, error or custom status views.
 */
public class IntegralShoppingClassMoreActivity extends BaseActivity<IntegralViewModel> implements LoadStateListener, StatusLayoutListener {

    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<IntegralShoppingClassMoretBean.DataBean.ListBean> dataList;
    private CommonAdapter<IntegralShoppingClassMoretBean.DataBean.ListBean> adapter;
    /**
     * 1-based page number sent with each request; loadSuccess also reads it, so it must hold the
     * page that the pending response belongs to.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refresh);
        pageName = "更多课程";
        initHeader();
        setHeadTitle("更多课程");
        initViews();
        // The first request goes out before initAdapter and setUiListener run; its result is
        // handled by loadSuccess, which uses the list, adapter and status manager that initAdapter
        // creates.
        loadData(pageIndex);
        initAdapter();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // The header's call button is reused as a search icon: a zero text size hides any label
        // and the background draws the icon.
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.search_black);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh restarts at page 1 and turns load-more back on, since
                // loadSuccess turns it off after a short page.
                pageIndex = 1;
                loadData(pageIndex);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so loadSuccess sees a page other than 1
                // and appends instead of clearing.
                pageIndex++;
                loadData(pageIndex);
            }
        });
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSearch(IntegralShoppingClassMoreActivity.this, 5);
            }
        });
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        //状态布局
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);

        adapter = new CommonAdapter<IntegralShoppingClassMoretBean.DataBean.ListBean>(this, R.layout.item_activity_integral_shopping, dataList) {
            @Override
            protected void convert(ViewHolder holder, IntegralShoppingClassMoretBean.DataBean.ListBean integral, int position) {
                // The item layout has two image slots; this grid shows the class icon and hides
                // the other.
                final  ImageView classIcon = holder.getView(R.id.iv_integral_shopping_class_icon);
                final   ImageView icon = holder.getView(R.id.iv_integral_shopping_icon);
                classIcon.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
                ImageUtils.loadActivityImage(IntegralShoppingClassMoreActivity.this, integral.getGoodsImg(), classIcon);
                holder.setText(R.id.tv_integral_shopping_name, integral.getGoodsName());
                // Points are shown as the number followed by the 积分 suffix, e.g. 200 becomes
                // "200积分".
                holder.setText(R.id.tv_integral_shopping_num, integral.getGoodsIntegral() + "积分");
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                //跳转积分兑物详情
                int course_id = dataList.get(position).getId();
                // The detail screen takes the item id as a string.
                ActivityNavigator.startIntegralShoppingDetail(IntegralShoppingClassMoreActivity.this, course_id + "");
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Requests 10 items per page; the parameter shadows the field, so callers pass the page
     * explicitly.
     */
    private void loadData(int pageIndex) {
        mViewModel.getIntegralShoppingClassMore(10, pageIndex);
    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        // Only responses tagged 201 are handled here; other request codes are ignored.
        if (requestCode == 201) {
            statusLayoutManager.showSuccessLayout();
            // Both indicators are finished whichever gesture started the request, so neither is
            // left spinning.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (result instanceof IntegralShoppingClassMoretBean) {
                IntegralShoppingClassMoretBean.DataBean data = ((IntegralShoppingClassMoretBean) result).getData();
                // A page-1 response replaces the list; later pages append to it.
                if (pageIndex == 1)
                    dataList.clear();
                if (data != null && data.getList() != null) {
                    // A page shorter than the server-reported page size is taken as the last one:
                    // with pageSize 10 and 4 items returned, load-more stays off until the next
                    // refresh.
                    if (data.getList().size() < data.getPageSize()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    dataList.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                    // The empty view appears when the merged list ends up with no items; a null
                    // data object or null list leaves the success layout showing.
                    if (dataList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                }
            }

        }
    }

    @Override
    public void loadFailure(int errCode, String errMsg) {
        ToastUtil.showShortToast(errMsg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showError();
    }

    /**
     * Each status-view retry restarts from page 1, so its response replaces the list.
     */
    @Override
    public void onEmptyChildClick(View view) {
        pageIndex = 1;
        loadData(pageIndex);
    }

    @Override
    public void onErrorChildClick(View view) {
        pageIndex = 1;
        loadData(pageIndex);
    }

    @Override
    public void onCustomerChildClick(View view) {
        pageIndex = 1;
        loadData(pageIndex);
    }
}
