/*
 * Shows a paged history of key changes, and each row shows a remark, a time and an amount whose
 * sign sets its colour. onCreate sets up the header and refresh listeners, requests page 1, then
 * builds the adapter and the status layout. Results come back through loadSuccess, which handles
 * only code 127, or through loadFailure. pageIndex is shared by refresh, load more and the retry
 * callbacks. Load more is turned off once a page is shorter than the page size the server reports.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberKeyRecordBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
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

public class TalkMemberClassKeyRecordActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private CommonAdapter<MemberKeyRecordBean.ChapterCardLoglistBean.ListBean> recordAdapter;
    private RecyclerView recordRecyclerView;
    private List<MemberKeyRecordBean.ChapterCardLoglistBean.ListBean> recordList;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The 1-based page most recently requested. Unlike the key screen, it is never stepped back on
     * failure, so a retry asks for the page that failed.
     */
    private int pageIndex = 1;

    @Override
    public IViewModel getViewModel() {
        return getTalkViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_class_key_record);
        this.pageName = "使用记录";
        initHeader();
        setHeadTitle("使用记录");
        initViews();
        loadRecordPage(this.pageIndex);
        initAdapter();
        ((TalkMemberViewModel) this.mViewModel).setUiListener(this);
    }

    private void initViews() {
        this.recordRecyclerView = (RecyclerView) findViewById(R.id.talk_recy);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TalkMemberClassKeyRecordActivity.this.pageIndex = 1;
                TalkMemberClassKeyRecordActivity.this.loadRecordPage(TalkMemberClassKeyRecordActivity.this.pageIndex);
                TalkMemberClassKeyRecordActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before sending. If the request fails, pageIndex stays on the
                // new value.
                TalkMemberClassKeyRecordActivity.this.pageIndex = TalkMemberClassKeyRecordActivity.this.pageIndex + 1;
                TalkMemberClassKeyRecordActivity.this.loadRecordPage(TalkMemberClassKeyRecordActivity.this.pageIndex);
            }
        });
    }

    private void initAdapter() {
        // The status manager wraps the refresh layout. This activity is its listener, so retry
        // taps reach the callbacks at the end of the class.
        this.statusLayoutManager = StatusLayoutHelper.createManager(this.refreshLayout, this, this);
        this.statusLayoutManager.showLoading();
        this.recordList = new ArrayList();
        this.recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recordAdapter = new CommonAdapter<MemberKeyRecordBean.ChapterCardLoglistBean.ListBean>(this, R.layout.item_activity_talk_member_key, this.recordList) {
            @Override
            protected void convert(ViewHolder holder, MemberKeyRecordBean.ChapterCardLoglistBean.ListBean item, int position) {
                TextView changeNumView = (TextView) holder.getView(R.id.tv_key_record_num);
                holder.setText(R.id.tv_key_record_title, item.getRemark());
                holder.setText(R.id.tv_key_record_time, item.getCreateTimeStr());
                // A positive amount gets a plus sign and color_f95119, for example 3 shows "+3".
                // Zero and negative amounts use color_333333, so -2 shows "-2" and 0 shows "0".
                // The return keeps the second branch from overwriting the first.
                if (item.getNum() > 0) {
                    changeNumView.setTextColor(TalkMemberClassKeyRecordActivity.this.getResources().getColor(R.color.color_f95119));
                    changeNumView.setText("+" + item.getNum());
                    return;
                }
                changeNumView.setTextColor(TalkMemberClassKeyRecordActivity.this.getResources().getColor(R.color.color_333333));
                changeNumView.setText("" + item.getNum());
            }
        };
        this.recordRecyclerView.setAdapter(this.recordAdapter);
    }

    private void loadRecordPage(int page) {
        ((TalkMemberViewModel) this.mViewModel).getChapterKeyRecordList("" + page);
    }

    public TalkMemberViewModel getTalkViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    @Override
    public void loadSuccess(int flag, Object obj) {
        // Only code 127 is handled. Any other success code leaves the refresh spinners running and
        // the status layout as it was.
        if (flag == 127) {
            this.statusLayoutManager.showSuccessLayout();
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
            if (obj instanceof MemberKeyRecordBean) {
                MemberKeyRecordBean recordBean = (MemberKeyRecordBean) obj;
                MemberKeyRecordBean.ChapterCardLoglistBean cardLoglistBean = recordBean.getChapterCardLoglist();
                if (this.pageIndex == 1) {
                    this.recordList.clear();
                }
                // A response without a list adds nothing; the list is still redrawn, so the clear on
                // page 1 shows.
                if (cardLoglistBean != null && cardLoglistBean.getList() != null) {
                    // The server's pageSize sets the end of the list. For example, with pageSize
                    // 20 a page of 8 rows turns load more off.
                    if (cardLoglistBean.getList().size() < cardLoglistBean.getPageSize()) {
                        this.refreshLayout.setEnableLoadMore(false);
                    }
                    this.recordList.addAll(cardLoglistBean.getList());
                }
                this.recordAdapter.notifyDataSetChanged();
                // The empty layout appears only when the whole list is empty, so an empty later
                // page keeps the rows that are already showing.
                if (this.recordList.size() <= 0) {
                    this.statusLayoutManager.showEmpty();
                }
            }
        }
    }

    @Override
    public void loadFailure(int errorCode, String message) {
        // Shows the server message, stops both spinners and switches to the error layout, whose
        // retry calls onErrorChildClick.
        ToastUtil.showShortToast(message);
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
        this.statusLayoutManager.showError();
    }

    /**
     * Each retry callback re-requests the current pageIndex instead of resetting it. On page 1 the
     * reply clears the list and refills it.
     */
    @Override
    public void onEmptyChildClick(View emptyChildView) {
        ((TalkMemberViewModel) this.mViewModel).getChapterKeyRecordList("" + this.pageIndex);
    }

    @Override
    public void onErrorChildClick(View errorChildView) {
        ((TalkMemberViewModel) this.mViewModel).getChapterKeyRecordList("" + this.pageIndex);
    }

    @Override
    public void onCustomerChildClick(View customerChildView) {
        ((TalkMemberViewModel) this.mViewModel).getChapterKeyRecordList("" + this.pageIndex);
    }
}
