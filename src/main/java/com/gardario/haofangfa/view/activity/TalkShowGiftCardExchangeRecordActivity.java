/*
 * Shows the user's gift card redemption history as a paged list with pull-to-refresh and
 * load-more. pageIndex starts at 1 and each request asks for pageSize rows. Replies under code 109
 * are appended to the records list that the adapter is bound to. Refresh clears the list and goes
 * back to page 1, load-more moves to the next page, and a page shorter than pageSize turns
 * load-more off until the next refresh. The status manager wraps the refresh layout and switches
 * between loading, content, empty and error views.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.GiftCardExchangeRecordBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.GiftCardViewModel;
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

public class TalkShowGiftCardExchangeRecordActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    /**
     * Backing list of the adapter. It is created once in initAdapter and only changed in place
     * (clear, addAll), so the adapter always sees the same instance.
     */
    private List<GiftCardExchangeRecordBean.ExchangeListBean.ListBean> records;
    private CommonAdapter<GiftCardExchangeRecordBean.ExchangeListBean.ListBean> adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusManager;

    /**
     * 1-based number of the most recently requested page. It is sent as a string together with
     * pageSize.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_show_gift_card_exchange_record);

        this.pageName = "兑换记录";

        initHeader();
        showCall();
        setHeadTitle("兑换记录");

        ((GiftCardViewModel) mViewModel).setUiListener(this);

        initViews();

        // initAdapter runs right after this request is sent. loadSuccess appends to records, so
        // records must exist by the time the reply is delivered.
        loadRecords(pageIndex);

        initAdapter();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycle);
        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Created here because every loadRecords call starts with showLoading on it.
        statusManager = StatusLayoutHelper.createManager(refreshLayout, this, this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears and notifies first so the old rows disappear, then restarts at page 1. It
                // also re-enables load-more, which an earlier short page may have turned off.
                records.clear();
                adapter.notifyDataSetChanged();
                statusManager.showLoading();
                pageIndex = 1;
                loadRecords(pageIndex);
                refreshLayout.setEnableLoadMore(true);
            }
        });

        // 加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is increased before the request. For example, after pages 1 and 2
                // have loaded, load-more asks for page 3.
                pageIndex++;
                loadRecords(pageIndex);
            }
        });
    }

    private void initAdapter() {
        records = new ArrayList<>();
        adapter = new CommonAdapter<GiftCardExchangeRecordBean.ExchangeListBean.ListBean>(
                this, R.layout.fragment_gift_exchange_card_record_item, records) {

            @Override
            protected void convert(ViewHolder holder, GiftCardExchangeRecordBean.ExchangeListBean.ListBean item, int position) {
                // Each row shows the name, the receive order code and the redemption time of one
                // record.
                holder.setText(R.id.tv_name,item.getVipName());
                holder.setText(R.id.tv_num,item.getReceiveOrderCode());
                holder.setText(R.id.tv_time,"兑换时间 : "+item.getReceiveTime());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadRecords(int pageIndex) {
        // Every page request, including load-more, shows the full loading view until loadSuccess
        // or loadFailure replaces it.
        statusManager.showLoading();
        ((GiftCardViewModel) mViewModel).getGiftCardExchangeRecord(pageIndex + "", pageSize + "");
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    public GiftCardViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getGiftCardViewModel();
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // Only code 109 is handled. The success layout is shown before the data type is checked.
        if (code == 109) {
            statusManager.showSuccessLayout();
            if (data instanceof GiftCardExchangeRecordBean) {
                GiftCardExchangeRecordBean giftCardExchangeRecordBean = (GiftCardExchangeRecordBean) data;
                // Rows are appended, never replaced, so the list grows with each page until a
                // refresh clears it.
                records.addAll(giftCardExchangeRecordBean.getExchangeList().getList());

                //  没有更多数据才会触发
                if (giftCardExchangeRecordBean.getExchangeList().getList().size() < pageSize) {
                    refreshLayout.setEnableLoadMore(false);
                }

                //  列表为空时显示空页面
                if (records.size() <= 0) {
                    statusManager.showEmpty();
                }

                adapter.notifyDataSetChanged();
            }

            // Both finish calls run on every 109 reply, so whichever spinner started the request
            // stops.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadFailure(int code, String reason) {
        // Any failure shows the error view and stops both spinners. The reason is shown as a toast
        // only for code 109.
        statusManager.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (code == 109) {
            ToastUtil.showShortToast(reason);
        }
    }

}
