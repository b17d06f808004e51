/*
 * Shows the coins log as a flat, paged list with pull-to-refresh and load-more. pageIndex holds
 * the page last requested: refresh and the status-view clicks reset it to 1, and load-more
 * increments it. loadSuccess reads pageIndex to decide whether to replace or extend logList, and
 * the CommonAdapter renders logList directly. A page shorter than 10 entries turns load-more off
 * until the next refresh.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TransactionInfoNewBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TransactionInfoNewActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Backing list for the adapter. It is only cleared and appended to, never replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<TransactionInfoNewBean.LogListBean.ListBean> logList;
    private CommonAdapter<TransactionInfoNewBean.LogListBean.ListBean> adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page last requested, starting at 1.
     */
    private int pageIndex = 1;

    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_info_new);
        pageName = "交易记录界面";
        initHeader();
        setHeadTitle("交易记录");
        recyclerView = (RecyclerView) findViewById(R.id.transaction_ac_recyclerview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.reshlayout);
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        statusLayoutManager.showLoading();
        ((MyViewModel) mViewModel).setUiListener(this);
        // Created before the first request, so loadSuccess can clear and fill it.
        logList = new ArrayList<>();
        loadCoinsLog(pageIndex);
        // Each row shows the transaction type, the signed amount, the order number and the time;
        // flowflag 1 gets a plus in orange, and any other value a minus in black.
        adapter = new CommonAdapter<TransactionInfoNewBean.LogListBean.ListBean>(this, R.layout.transaction_info_item_child_item, logList) {
            @Override
            protected void convert(ViewHolder holder, TransactionInfoNewBean.LogListBean.ListBean listBean, int position) {
                holder.setText(R.id.transaction_info_item_child_item_title_tv, "交易类型：" + listBean.getResourceName());
                TextView priceTv = (TextView) holder.getView(R.id.transaction_info_item_child_item_price_tv);
                if (listBean.getFlowflag() == 1) {//账目流向 0-支出 1-收入
                    priceTv.setText(String.format("+%s", DecimalUtils.parseDecimal("" + listBean.getCoinvalue()).toString()));
                    priceTv.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    priceTv.setText(String.format("-%s", DecimalUtils.parseDecimal("" + listBean.getCoinvalue()).toString()));
                    priceTv.setTextColor(getResources().getColor(R.color.black));
                }
                holder.setText(R.id.transaction_info_item_child_item_ordernum_tv, String.format("订单号：%s", listBean.getOrdercode()));
                holder.setText(R.id.transaction_info_item_child_item_date_tv, "交易时间：" + listBean.getCreatetime());
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh starts over at page 1 and re-enables load-more, which a short page may
                // have turned off.
                pageIndex = 1;
                loadCoinsLog(pageIndex);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Incremented before the request, so loadSuccess sees the page that was just asked
                // for.
                pageIndex++;
                loadCoinsLog(pageIndex);
            }
        });
    }

    /**
     * The parameter shadows the field; callers pass the field itself.
     */
    private void loadCoinsLog(int pageIndex) {
        ((MyViewModel) mViewModel).getCoinsLog("" + pageIndex);
    }

    public MyViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        if (requestCode == 50) {
            if (data instanceof TransactionInfoNewBean) {
                TransactionInfoNewBean transactionInfoBean = (TransactionInfoNewBean) data;
                if (transactionInfoBean.getErrCode() == 0) {
                    statusLayoutManager.showSuccessLayout();
                    // Page 1 replaces the list; later pages are appended.
                    if (pageIndex == 1)
                        logList.clear();
                    // Fewer than 10 entries marks the last page, e.g. page 1 with 10 keeps
                    // load-more on, and page 2 with 4 brings the list to 14 and turns it off.
                    if (transactionInfoBean.getLogList().getList().size() < 10)
                        refreshLayout.setEnableLoadMore(false);
                    logList.addAll(transactionInfoBean.getLogList().getList());
                    // If nothing has been loaded at all, the empty view replaces the success view
                    // just shown.
                    if (logList.size() <= 0)
                        statusLayoutManager.showEmpty();
                    adapter.notifyDataSetChanged();
                }
            }
            // Both spinners are stopped whichever gesture started the request, including when
            // errCode is non-zero or the payload has another type.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadFailure(int requestCode, String errorMsg) {
        if (requestCode == 50) {
            // A failed request shows the error view and the message, and stops both spinners.
            statusLayoutManager.showError();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ToastUtil.showShortToast(errorMsg);
        }
    }

    /**
     * Empty, error and custom-view clicks all retry from page 1.
     */
    @Override
    public void onEmptyChildClick(View view) {
        pageIndex = 1;
        loadCoinsLog(pageIndex);
    }

    @Override
    public void onErrorChildClick(View view) {
        pageIndex = 1;
        loadCoinsLog(pageIndex);
    }

    @Override
    public void onCustomerChildClick(View view) {
        pageIndex = 1;
        loadCoinsLog(pageIndex);
    }
}
