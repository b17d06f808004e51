/*
 * Shows the user's materials grouped by course: a header with the course and file totals, and a
 * paged list of courses with each one's file count. onCreate asks the view model for list page 1
 * and for the totals, passing the app token for the totals. Replies come back to loadSuccess by
 * id: 325 fills the two counters and 326 fills the list. Pull-to-refresh resets page to 1 and
 * re-enables load-more, and load-more steps page forward. A short page turns load-more off, and a
 * failed later page steps page back. Tapping a row opens the PDF list for that course id.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BaseDataStringBean;
import com.gardario.haofangfa.bean.PDFAllListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TaskViewModel;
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
 * 我的全部资料库
 */
public class PDFMyALLActivity extends BaseFragmentActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {


    private LinearLayout rootView;
    private RecyclerView recyclerView;
    private CommonAdapter<PDFAllListBean.DataBean.ListBean> adapter;
    private List<PDFAllListBean.DataBean.ListBean> dataList;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared by the refresh listeners and the callbacks; holds the page last asked for.
     */
    private int page = 1;//默认页
    private StatusLayoutManager statusLayoutManager;
    private TextView classNumTextView;
    private TextView pdfNumTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pdf);
        // Registered before the first requests so their replies reach this activity.
        mViewModel.setUiListener(this);
        initViews();
        initHeader();
        setHeadTitle("资料库");
        initRefreshAndList();
        // Must follow initRefreshAndList, which creates dataList, adapter and the status manager
        // that the replies use.
        loadPdfList(page);
        mViewModel.getAllPDFTitle(ECApplication.getInstance().getToken());
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        classNumTextView = (TextView) findViewById(R.id.tv_class_num);
        pdfNumTextView = (TextView) findViewById(R.id.tv_pdf_num);
    }

    private void loadPdfList(int page) {
        mViewModel.getAllPDFList(page + "");
    }

    private void initRefreshAndList() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Page 1 makes loadSuccess clear the list. Load-more is turned back on because an
                // earlier short page may have turned it off.
                page = 1;
                loadPdfList(page);
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Stepped forward before the request; loadFailure steps it back if this page
                // fails.
                page++;
                loadPdfList(page);
            }
        });



        // Wraps the refresh layout and keeps the loading view up until the first reply arrives.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, PDFMyALLActivity.this, PDFMyALLActivity.this);
        statusLayoutManager.showLoading();
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(PDFMyALLActivity.this));
        adapter = new CommonAdapter<PDFAllListBean.DataBean.ListBean>(PDFMyALLActivity.this, R.layout.item_activity_wrong_question, dataList) {
            @Override
            protected void convert(ViewHolder holder, PDFAllListBean.DataBean.ListBean item, int position) {
                holder.setText(R.id.tv_name, item.getCourseName());
                holder.setText(R.id.tv_num, "共" + item.getCount() + "份资料");
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // The course id is turned into a string by joining it with "".
                ActivityNavigator.startPDFList(PDFMyALLActivity.this, dataList.get(position).getCourseId() + "");
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public void loadSuccess(int requestId, Object result) {
        // Every reply shows content and ends both the refresh and the load-more animation,
        // whichever was running.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (requestId == 325) {
            if (result != null) {
                BaseDataStringBean bean = (BaseDataStringBean) result;
                classNumTextView.setText(bean.getData().getCourseCount() +"");
                pdfNumTextView.setText(bean.getData().getFilePreviewCount()+"");
            }

        } else if (requestId == 326) {
            if (result != null) {
                PDFAllListBean bean = (PDFAllListBean) result;
                if (bean.getErrCode() == 0) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    // A page shorter than pageSize is the last one. With pageSize 10, seven items
                    // turn load-more off. Exactly ten keep it on, and the next page then returns 0
                    // items and turns it off.
                    if (bean.getData().getList().size() < bean.getData().getPageSize()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    dataList.addAll( bean.getData().getList());
                    // Only true when page 1 came back with no items, since later pages add to
                    // earlier rows.
                    if (dataList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void loadFailure(int requestId, String errorMessage) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Only list failures roll back: page 3 failing sets page to 2, so the next load-more asks
        // for 3 again.
        if (requestId == 326 && page > 1) {
            page--;
        }
        // The error view appears only when nothing has loaded, so rows already shown stay visible.
        if (dataList.isEmpty()) {
            statusLayoutManager.showError();
        }
        ToastUtil.showShortToast(errorMessage);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The status view's child clicks do nothing here.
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
