/*
 * Shows a paged list of exchange-order records, fetched through the view model one page at a time
 * and appended to a local list that backs the RecyclerView adapter. Pull-to-refresh resets to page
 * 1, and load-more increments the page. Both end in loadSuccess or loadFailure, which stop the
 * refresh spinners and switch the status layout between loading, content, empty and error. The
 * shared page field decides whether a reply replaces or extends the list. The load-more switch is
 * turned off once a page comes back shorter than the server's page size.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DouyinExchangeOrdercodeRecordBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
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

public class ClassExchangeRecordActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener, StatusLayoutListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing list for the adapter, cleared and refilled in place; notifyDataSetChanged follows
     * each change.
     */
    private List<DouyinExchangeOrdercodeRecordBean.DataBean.ListBean> records;
    private CommonAdapter<DouyinExchangeOrdercodeRecordBean.DataBean.ListBean> adapter;

    /**
     * Page number of the latest request, starting at 1; loadSuccess reads it to decide whether to
     * clear the list before adding the reply.
     */
    private int page = 1;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_exchange_record);
        pageName = "兑换记录";
        initHeader();
        setHeadTitle("兑换记录");

        initViews();
        initAdapter();
        // Requests page 1 here; showLoading a few lines below puts up the loading view while that
        // request is pending.
        loadRecords(page);

        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying the list and notifying first keeps old rows from showing while page 1
                // reloads.
                records.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                page = 1;
                loadRecords(page);
                // A short page turns load-more off in loadSuccess, so a refresh turns it back on.
                // The outer field is named explicitly because the callback parameter shadows it.
                ClassExchangeRecordActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing the shared page first makes loadSuccess see a value above 1 and append
                // instead of clearing.
                page++;
                loadRecords(page);
            }
        });
    }

    private void initAdapter() {
        records = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<DouyinExchangeOrdercodeRecordBean.DataBean.ListBean>(this, R.layout.item_activity_class_exchange_record, records) {
            @Override
            protected void convert(ViewHolder viewHolder, DouyinExchangeOrdercodeRecordBean.DataBean.ListBean listBean, int i) {
                // Binds one record: order number, order date and course name, each with a fixed
                // Chinese label in front.
                viewHolder.setText(R.id.tv_item_order, "订单号：" + listBean.getDyOrderNo());
                viewHolder.setText(R.id.tv_item_time, "下单日期：" + listBean.getCreateTime());
                viewHolder.setText(R.id.tv_item_name, "兑换课程：" + listBean.getGoodsName());

                TextView textView = (TextView) viewHolder.getView(R.id.tv_item_statue);
                // Status 0 shows as submitted and status 1 as redeemed, each with its own color
                // resource; other values do not set this label.
                if (listBean.getStatus() == 0) {
                    textView.setText("已提交");
                    textView.setTextColor(getResources().getColor(R.color.color_fd5a35));
                } else if (listBean.getStatus() == 1) {
                    textView.setText("已兑换");
                    textView.setTextColor(getResources().getColor(R.color.color_cccccc));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadRecords(int page) {
        // The page number is sent as a decimal string, e.g. page 3 becomes "3".
        mViewModel.getDouyinExchangeOrdercodeRecord(page + "");
    }

    @Override
    public void loadSuccess(int flag, Object object) {
        // Both spinners are stopped on every reply, whatever its flag, since either a refresh or a
        // load-more may be pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        // Flag 298 marks the exchange-record reply; replies with other flags only reset the
        // spinners and layout above.
        if (flag == 298 && object instanceof DouyinExchangeOrdercodeRecordBean) {
            DouyinExchangeOrdercodeRecordBean bean = (DouyinExchangeOrdercodeRecordBean) object;
            List<DouyinExchangeOrdercodeRecordBean.DataBean.ListBean> list = bean.getData().getList();
            if (bean.getErrCode() == 0) {
                // On page 1 the old rows are dropped so the reply replaces them; later pages are
                // appended.
                if (page == 1) {
                    records.clear();
                }
                if (bean != null && bean.getData().getList() != null) {

                    // a short page means there is nothing more to load
                    if (bean.getData().getList().size() < bean.getData().getPageSize()) {
                        // For example, with a page size of 10 a reply of 7 items disables
                        // load-more, while a reply of exactly 10 keeps it on.
                        refreshLayout.setEnableLoadMore(false);
                    }
                    records.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The empty view appears only when the whole list, not just this page, has no
                    // rows.
                    if (records.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int flag, String error) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Stops both spinners and shows the error view; the page counter keeps its value.
        statusLayoutManager.showError();
    }

    /**
     * Taps on the empty, error and custom status views do nothing on this screen.
     */
    @Override
    public void onEmptyChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onCustomerChildClick(View childView) {

    }
}
