/*
 * Shows the user's play history as a paged list, refreshed by pulling down and extended by loading
 * more. onActivityCreated sets up the list, divider, adapter and refresh listeners, then requests
 * page 1. Results arrive in loadSuccess for request code 29: the first page replaces the adapter's
 * data and later pages append to it. pager always holds the next page to request. Tapping an item
 * opens the class details screen for the course id the adapter passes back.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.PlayLogAdapter;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PlayListFragmentTab extends BaseFragment<MyViewModel> implements ItemClickListener, LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Next page to request: reset to 1 by refresh and retry, and advanced after each response
     * whose errCode is 0.
     */
    private int pager = 1;
    private PlayLogAdapter adapter;
    private View view;

    public PlayListFragmentTab() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_play_log_list_tab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel.setUiListener(this);
        recyclerView = view.findViewById(R.id.play_log_list_ac_recyclerview);
        mSmartRefreshLayout = view.findViewById(R.id.play_log_list_ac_smartrefreshlayout);
        // Status views cover the recycler view, and this fragment receives their retry clicks.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new PlayLogAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        statusLayoutManager.showLoading();
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here, because loadSuccess already advanced pager past the last page
                // it loaded.
                mViewModel.getPlayLogListPager(pager);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pager = 1;
                mViewModel.getPlayLogListPager(pager);
            }
        });
        mViewModel.getPlayLogListPager(pager);

    }


    @Override
    public MyViewModel getViewModel() {
        // The view model comes from the shared factory provider instead of being created by the
        // fragment.
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {

        if (requestCode == 29) {
            PlayLogListPagerBean bean = (PlayLogListPagerBean) object;
            if (bean.getErrCode() == 0) {
                // First page: an empty result shows the empty view and leaves the adapter
                // unchanged; otherwise the whole bean replaces the adapter's data.
                if (pager == 1) {
                    mSmartRefreshLayout.finishRefresh(true);
                    if (bean.getChapterPlayRecordList().getList().size() > 0) {
                        adapter.setPlayLog((PlayLogListPagerBean) object);
                        statusLayoutManager.showSuccessLayout();
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                } else {

                    // Later pages: 1 to 9 items are appended and mark the end of the data, 0 items
                    // only mark the end, and 10 or more are appended with load-more left enabled.
                    if (bean.getChapterPlayRecordList().getList().size() > 0 && bean.getChapterPlayRecordList().getList().size() < 10) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        adapter.addPlayLogs(bean.getChapterPlayRecordList().getList());
                    } else if (bean.getChapterPlayRecordList().getList() == null || bean.getChapterPlayRecordList().getList().size() == 0) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                        adapter.addPlayLogs(bean.getChapterPlayRecordList().getList());
                    }
                }
                // Runs after every successful response, so a first page of data makes the next
                // load-more request page 2.
                pager++;
            } else {
                // A nonzero errCode shows the error view and the server message, even if items are
                // already listed.
                statusLayoutManager.showError();
                ToastUtil.showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String error) {
        if (requestCode == 29) {
            ToastUtil.showShortToast(error);
            mSmartRefreshLayout.finishRefresh(false);
            mSmartRefreshLayout.finishLoadMore(false);
            // Existing items stay visible after a failed request; the error view is shown only
            // when the adapter is empty.
            if (adapter.getItemCount() == 0) {
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void onEmptyChildClick(View emptyClickView) {
        // Retrying from the empty or error view always restarts from the first page.
        statusLayoutManager.showLoading();
        pager = 1;
        mViewModel.getPlayLogListPager(pager);
    }

    @Override
    public void onErrorChildClick(View errorClickView) {
        statusLayoutManager.showLoading();
        pager = 1;
        mViewModel.getPlayLogListPager(pager);
    }

    @Override
    public void onCustomerChildClick(View customerClickView) {

    }

    @Override
    public void itemOnclick(Object obj) {
        // The adapter passes the course id as the click payload, and it is unboxed here to an int.
        int courseId = (int) obj;
        ActivityNavigator.startClassDetails(getActivity(),-1,1,courseId);
    }
}
