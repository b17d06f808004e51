/*
 * Shows a paged list of invited people in a RecyclerView inside a load-more layout, with loading,
 * empty and error status views. Requests go through the view model with the current page, and
 * results come back through loadSuccess and loadFailure. The first page is requested only once the
 * fragment is both visible and has its views, from onActivityCreated or later from
 * setUserVisibleHint, and the isCreateView and isLoad flags guard this. The page field is shared
 * state: load-more raises it, retries reset it to 1, and a failed later page steps it back. After
 * responses and on becoming visible, the total count is posted on the EventBus.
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
import com.gardario.haofangfa.bean.InvitePeopleBean;
import com.gardario.haofangfa.event.CodeDataEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.InvitePeopleAdapter2;
import com.gardario.haofangfa.viewModel.InviteViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class InvitePeopleFragment extends BaseFragment<InviteViewModel> implements LoadStateListener, StatusLayoutListener {
    /**
     * Root view kept from onCreateView so that onActivityCreated can look up its children.
     */
    private View view;
    private boolean isCreateView = false;
    /**
     * Both onActivityCreated and setUserVisibleHint can start the first request, so this flag
     * makes sure only one of them does.
     */
    private boolean isLoad = false;
    private RecyclerView recyclerView;
    private InvitePeopleAdapter2 adapter;
    /**
     * One-based page number; loadSuccess uses it to decide whether a response replaces the list
     * (page 1) or is appended (page 2 and above).
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Last response, which setUserVisibleHint reads to post the total; while it is null, "0" is
     * posted instead.
     */
    private InvitePeopleBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_peopel, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView  = view.findViewById(R.id.fragment_invite_people_recyclerview);
        smartRefreshLayout=  view.findViewById(R.id.fragment_invite_people_smartrefreshlayout);
        // The manager wraps the refresh layout and sends empty and error retry clicks back to this
        // fragment.
        statusLayoutManager = StatusLayoutHelper.createManager(smartRefreshLayout,getActivity(),this);
        isCreateView = true;
        adapter = new InvitePeopleAdapter2(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // The listener is registered before the first getInviteList call so that its callbacks
        // reach this fragment.
        mViewModel.setUiListener(this);
        // The visibility hint may have arrived before the views existed, when isCreateView was
        // still false, so the first load is started here in that case.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            mViewModel.getInviteList(page);
            isLoad = true;
        }
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before the request, for example 1 to 2, so the response takes the
                // append branch in loadSuccess.
                page++;
                mViewModel.getInviteList(page);
            }
        });
    }

    @Override
    public InviteViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getInviteViewModel();
    }


    @Override
    public void onEmptyChildClick(View view) {
        // Resetting to page 1 makes the retried response replace the list and switch the status
        // layout.
        page = 1;
        statusLayoutManager.showLoading();
        mViewModel.getInviteList(page);

    }

    @Override
    public void onErrorChildClick(View view) {
        page = 1;
        statusLayoutManager.showLoading();
        mViewModel.getInviteList(page);
    }

    @Override
    public void onCustomerChildClick(View view) {

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isCreateView) {
            // Posts the latest known total each time the fragment becomes visible, not only after
            // a fetch.
            EventBus.getDefault().post(new CodeDataEvent(0, bean==null?"0":bean.getTotal()+"",null));
            if (!isLoad) {
                mViewModel.getInviteList(page);
                isLoad = true;
            }
        }
    }



    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Responses with any other request code are ignored.
        if (requestCode == 48) {
            bean = (InvitePeopleBean) data;
            if (bean.getErrCode() == 0) {
                if (page > 1) {
                    // An empty later page ends load-more, and page keeps its raised value.
                    if (bean.getInvitedList().size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishLoadMore(true);
                        adapter.appendData(bean);
                    }
                }
                else {
                    // The first page picks the success or empty layout depending on whether any
                    // entries came back.
                    if (bean.getInvitedList().size() > 0) {
                        adapter.setData(bean);
                        statusLayoutManager.showSuccessLayout();
                    }
                    else {
                        statusLayoutManager.showEmpty();
                    }
                }
                EventBus.getDefault().post(new CodeDataEvent(0, bean.getTotal() + "",null));
            } else {
                if (page > 1) {

                    smartRefreshLayout.finishLoadMore(false);
                }
                else {
                    ToastUtil.showShortToast(bean.getMsg());
                    statusLayoutManager.showError();
                }
                // After an error response the posted total is "0", whatever total was posted
                // before.
                EventBus.getDefault().post(new CodeDataEvent(0, "0",null));
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String message) {
        if (requestCode == 48) {
            ToastUtil.showShortToast(message);
            if (page > 1) {
                // Stepping back means the next load-more asks for the same page again, for example
                // a failed page 3 returns to 2 and the next onLoadMore requests 3.
                page--;
                smartRefreshLayout.finishLoadMore(false);
            } else {
                statusLayoutManager.showError();
            }

        }
    }
}
