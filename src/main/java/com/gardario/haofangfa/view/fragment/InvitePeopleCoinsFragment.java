/*
 * Shows a paged list of coin rewards from invitations, loaded lazily the first time the fragment
 * is both created and visible. isCreateView and isLoad guard that single first request, which
 * starts in onActivityCreated or later in setUserVisibleHint, whichever sees both conditions
 * first. Replies tagged 49 fill InviteCoinsAdapter and update totalCoins. That total is posted on
 * EventBus as a CodeDataEvent of type 1 after each reply and each time the tab becomes visible.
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
import com.gardario.haofangfa.bean.InviteCoinsBean;
import com.gardario.haofangfa.event.CodeDataEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.InviteCoinsAdapter;
import com.gardario.haofangfa.viewModel.InviteViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class InvitePeopleCoinsFragment extends BaseFragment<InviteViewModel> implements LoadStateListener, StatusLayoutListener {

    private View view;
    private RecyclerView recyclerView;
    private InviteCoinsAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set once the views exist; until then setUserVisibleHint neither posts nor requests.
     */
    private boolean isCreateView = false;
    /**
     * True once the first page has been requested, so later visibility changes do not reload it.
     */
    private boolean isLoad = false;
    private int page = 1;
    private StatusLayoutManager statusLayoutManager;
    private InviteCoinsBean bean;
    /**
     * Last known coin total as a decimal string; it starts as "0.0" so a visibility post before
     * any reply still sends a value.
     */
    private String totalCoins = "0.0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_peopel, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.fragment_invite_people_recyclerview);
        smartRefreshLayout = view.findViewById(R.id.fragment_invite_people_smartrefreshlayout);

        // The status manager wraps the refresh layout, so its loading, empty and error layouts
        // cover the list, and retry clicks come back to this fragment.
        statusLayoutManager = StatusLayoutHelper.createManager(smartRefreshLayout, getActivity(),  this);
        statusLayoutManager.showLoading();

        isCreateView = true;
        adapter = new InviteCoinsAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // Registered before the first request below so its reply reaches loadSuccess.
        mViewModel.setUiListener(this);

        // Handles a fragment that is already visible when its views are built; otherwise
        // setUserVisibleHint starts the first load.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            mViewModel.getInviteCoinsList(page);
            isLoad = true;
        }

        // Load-more runs only on an explicit pull-up, not automatically at the end of the list.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If this request fails, loadFailure steps page back, so the next pull-up asks for
                // the same page again.
                page++;
                mViewModel.getInviteCoinsList(page);
            }
        });
    }

    @Override
    public InviteViewModel getViewModel() {
        // Supplies the view model that BaseFragment exposes as mViewModel, taken from the shared
        // factory.
        return ViewModelFactoryProvider.getFactory().getInviteViewModel();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Both retry handlers restart at page 1 behind the loading layout.
        page = 1;
        statusLayoutManager.showLoading();
        mViewModel.getInviteCoinsList(page);
    }

    @Override
    public void onErrorChildClick(View view) {
        page = 1;
        statusLayoutManager.showLoading();
        mViewModel.getInviteCoinsList(page);
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && isCreateView) {
            // Reposts the current total every time the tab becomes visible, so listeners get the
            // latest figure again each time the tab is shown.
            EventBus.getDefault().post(new CodeDataEvent(1, totalCoins, null));
            if (!isLoad) {
                mViewModel.getInviteCoinsList(page);
                isLoad = true;
            }
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        if (requestCode == 49) {
            bean = (InviteCoinsBean) data;
            if (bean.getErrCode() == 0) {
                // Later pages are appended, and an empty later page only calls
                // finishLoadMoreWithNoMoreData(). Page 1 either replaces the adapter data or shows the
                // empty state.
                if (page > 1) {
                    if (bean.getMemberInvitationViewCoinList().size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefreshLayout.finishLoadMore(true);
                        adapter.appendData(bean);
                    }
                }else {
                    if(bean.getMemberInvitationViewCoinList().size() > 0){
                        adapter.setData(bean);
                        statusLayoutManager.showSuccessLayout();
                    }else {
                        statusLayoutManager.showEmpty();
                    }
                }
                // The coin value is made into a string, parsed by DecimalUtils and made back into
                // a string before being posted with type 1.
                totalCoins = DecimalUtils.parseDecimal(bean.getCoinValue() + "").toString();

                EventBus.getDefault().post(new CodeDataEvent(1, totalCoins, null));
            } else {
                // A failed later page keeps the rows already shown and calls finishLoadMore(false).
                // A failed first page toasts and shows the error layout. The previous total is
                // reposted in both cases.
                if(page > 1){
                    smartRefreshLayout.finishLoadMore(false);
                }else {
                    ToastUtil.showShortToast(bean.getMsg());
                    statusLayoutManager.showError();
                }
                EventBus.getDefault().post(new CodeDataEvent(1, totalCoins, null));
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Only requests tagged 49 are handled. A failed later page keeps the rows shown and steps
        // the page back; a failed first page shows the error layout.
        if (requestCode == 49) {
            ToastUtil.showShortToast(msg);
            if (page > 1) {
                page--;
                smartRefreshLayout.finishLoadMore(false);
            } else {
                statusLayoutManager.showError();
            }
        }
    }
}
