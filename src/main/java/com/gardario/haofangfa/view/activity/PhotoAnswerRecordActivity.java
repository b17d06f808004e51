/*
 * Shows a paged list of photo-answer records, each with its creation time, a whole-page or
 * single-question label with the question count, and an image; tapping a row opens that record's
 * detail screen by id. Pages of 10 are requested through the HomeViewModel, and results come back
 * later through loadSuccess or loadFailure, which reach this activity because it registers itself
 * as the view model's UI listener. The pageNum field is shared by the pull-to-refresh handler, the
 * load-more handler and the success callback. Refresh resets it to 1 and clears the list,
 * load-more increments it, and a success with pageNum 1 replaces the rows rather than appending. A
 * status layout built around the refresh layout switches between the loading, content, empty and
 * error views.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhotoAnswerHistoryListBean;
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
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoAnswerRecordActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<PhotoAnswerHistoryListBean.DataBean.ListBean> records;
    private CommonAdapter<PhotoAnswerHistoryListBean.DataBean.ListBean> adapter;
    /**
     * 1-based number of the page most recently requested; it is sent as a string alongside the
     * fixed page size "10".
     */
    private int pageNum = 1;
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_correct_record);
        pageName = "批改记录";
        initHeader();
        setHeadTitle("批改记录");

        initViews();
        // Must run after initViews because it attaches the adapter to recyclerView, and it creates
        // the records list that loadSuccess fills.
        initAdapter();
        loadPage(pageNum);
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayoutManager.showLoading();
        // Routes loadSuccess and loadFailure for this view model's requests to this activity.
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Nested scrolling is turned off, so the list does not take part in nested-scroll
        // coordination with its parent.
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are cleared and redrawn before reloading so that only the loading
                // view shows while page 1 is fetched.
                records.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                pageNum = 1;
                loadPage(pageNum);
                // Load-more is re-enabled here because loadSuccess turns it off once a short page
                // shows the list has ended.
                PhotoAnswerRecordActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so each load-more asks for the
                // page after the last one requested.
                pageNum += 1;
                loadPage(pageNum);
            }
        });
    }

    private void loadPage(int pageNum) {
        // Both arguments are strings; for example, the third page is requested as ("10", "3").
        mViewModel.getPhotoAnswerHistoryList("10", pageNum + "");
    }

    private void initAdapter() {
        records = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<PhotoAnswerHistoryListBean.DataBean.ListBean>(this, R.layout.item_activity_photo_answer_record, records) {
            @Override
            protected void convert(ViewHolder viewHolder, PhotoAnswerHistoryListBean.DataBean.ListBean info, int position) {
                ImageView iv = (ImageView) viewHolder.getView(R.id.iv_content);
                viewHolder.setText(R.id.tv_time, info.getCreateTime());
                // Type 1 gets the whole-page label and type 2 the single-question label, each
                // followed by the question count; any other type leaves tv_num untouched.
                if (info.getType() == 1) {
                    viewHolder.setText(R.id.tv_num, "整页·" + info.getQuestionsCount() + "题");
                } else if (info.getType() == 2) {
                    viewHolder.setText(R.id.tv_num, "单题·" + info.getQuestionsCount() + "题");
                }
                ImageUtils.loadImageNoPlaceholder(PhotoAnswerRecordActivity.this, info.getImg(), iv);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position indexes records directly, because the adapter was built on this same
                // list.
                PhotoAnswerHistoryListBean.DataBean.ListBean listBean = records.get(position);
                ActivityNavigator.startPhotoAnswerDetail(PhotoAnswerRecordActivity.this, listBean.getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int eventType, Object object) {
        // Both finish calls run whichever gesture was active, and the content layout is shown
        // before the reply is inspected.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();

        // Only event 341 is handled; any other event only gets the finishing steps above.
        if (eventType == 341) {
            if (object instanceof PhotoAnswerHistoryListBean) {
                PhotoAnswerHistoryListBean bean = (PhotoAnswerHistoryListBean) object;
                PhotoAnswerHistoryListBean.DataBean data = bean.getData();
                if (bean.getErrCode() == 0) {
                    if (pageNum == 1) records.clear();
                    if (data != null && data.getList() != null) {
                        // A page shorter than the server's page size marks the end. With page size
                        // 10, a 7-item page turns load-more off, while a 10-item page leaves it
                        // on.
                        if (data.getList().size() < data.getPageSize())
                            refreshLayout.setEnableLoadMore(false);
                        records.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                        // The empty view appears only when no rows exist after the append, for
                        // example when page 1 comes back with 0 items.
                        if (records.size() <= 0)
                            statusLayoutManager.showEmpty();
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int eventType, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Every failure switches to the error layout, even when rows are already on screen.
        statusLayoutManager.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clicks on the error, empty and custom status views do nothing here; pull-to-refresh is the
     * only way to reload.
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
