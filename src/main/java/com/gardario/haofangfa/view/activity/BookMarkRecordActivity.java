/*
 * Lists the user's bookmark transactions page by page in a RecyclerView inside a
 * SmartRefreshLayout. Pull to refresh clears the list and reloads page 1, while load more
 * increments pageIndex and requests the next page. loadSuccess appends each page (clearing first
 * on page 1), turns off load more when a page comes back short, and shows the empty layout when
 * the whole list is empty.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkRecordBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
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

//书签交易记录界面
public class BookMarkRecordActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private List<BookMarkRecordBean.PageUtilsBean.ListBean> records;
    private CommonAdapter<BookMarkRecordBean.PageUtilsBean.ListBean> recordAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number shared by both listeners and loadSuccess, which checks it to decide
     * whether to clear the list first.
     */
    private int pageIndex = 1;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_record);
        pageName = "交易记录";
        initHeader();
        setHeadTitle("交易记录");
        bindViews();
        initRecycler();
        loadRecords(pageIndex);
        // The status layout wraps refreshLayout, so its loading, error and empty states cover the
        // list area.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();

        ((BookMarkViewModel) mViewModel).setUiListener(this);
    }

    private void bindViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying first removes stale rows while page 1 reloads. Load more
                // is switched back on because an earlier short page may have turned it off.
                records.clear();
                recordAdapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                pageIndex = 1;
                loadRecords(pageIndex);
                BookMarkRecordActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is incremented before the request, so loadSuccess sees a value above 1
                // and appends instead of clearing.
                pageIndex++;
                loadRecords(pageIndex);
            }
        });
    }

    private void initRecycler() {
        records = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new CommonAdapter<BookMarkRecordBean.PageUtilsBean.ListBean>(this, R.layout.item_activity_book_mark_record
                , records) {
            @Override
            protected void convert(ViewHolder holder, BookMarkRecordBean.PageUtilsBean.ListBean bean, int position) {
                holder.setText(R.id.tv_book_mark_record_item_order, "订单号：" + bean.getOrderCode());
                holder.setText(R.id.tv_book_mark_record_item_time, "交易时间：" + bean.getOrderTime());
                holder.setText(R.id.tv_book_mark_record_item_type, "交易类型：" + bean.getRemark());

                TextView numText = holder.getView(R.id.tv_book_mark_record_item_num);
                // A positive count is shown with a leading "+" in color_ff8200, and zero or
                // negative counts are shown as they are in color_333333. For example, 5 shows "+5"
                // and -2 shows "-2".
                if (bean.getBookmarkNum() > 0) {
                    numText.setText("+" + bean.getBookmarkNum());
                    numText.setTextColor(getResources().getColor(R.color.color_ff8200));
                } else {
                    numText.setText("" + bean.getBookmarkNum());
                    numText.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        };
        recyclerView.setAdapter(recordAdapter);
    }

    /**
     * The view model takes the page number as a string.
     */
    private void loadRecords(int index) {
        ((BookMarkViewModel) mViewModel).getBookMarkRecord("" + index);
    }

    @Override
    public void loadSuccess(int reqCode, Object result) {
        // Both finish calls run on every result, which stops whichever indicator, refresh or load
        // more, started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        if (reqCode == 177) {
            if (result instanceof BookMarkRecordBean) {
                BookMarkRecordBean recordBean = (BookMarkRecordBean) result;
                if (recordBean.getErrCode() == 0) {
                    // On page 1 the list is cleared before adding, so a refresh never mixes old
                    // and new rows.
                    if (pageIndex == 1) {
                        records.clear();
                    }

                    if (recordBean != null && recordBean.getPageUtils().getList() != null) {
                        // A page shorter than pageSize is taken as the last one. With pageSize 10,
                        // a page of 7 items turns load more off.
                        if (recordBean.getPageUtils().getList().size() < recordBean.getPageUtils().getPageSize()) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        records.addAll(recordBean.getPageUtils().getList());
                        recordAdapter.notifyDataSetChanged();

                        // The empty layout appears only when the accumulated list is empty, not
                        // when a later page adds nothing.
                        if (records.size() <= 0) {
                            statusLayoutManager.showEmpty();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int reqCode, String errorInfo) {
        // Any failure stops both indicators and shows the error layout.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showError();
    }

    public BookMarkViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The three status-layout callbacks do nothing here, so the empty and error layouts offer no
     * reload.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
}
