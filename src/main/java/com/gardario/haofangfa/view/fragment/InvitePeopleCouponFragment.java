/*
 * Shows a paged list of invited people, loaded lazily once the fragment has its views and is
 * visible, with the same isCreateView and isLoad guards as the coin tab. Replies tagged 48 fill
 * InvitePeopleAdapter. The invite total from the latest reply is posted on EventBus as a
 * CodeDataEvent of type 2 after each reply and each time the tab is shown. Pull-up loads the next
 * page, and the empty and error layouts restart from page 1.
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
import com.gardario.haofangfa.view.adapter.InvitePeopleAdapter;
import com.gardario.haofangfa.viewModel.InviteViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class InvitePeopleCouponFragment extends BaseFragment<InviteViewModel> implements LoadStateListener, StatusLayoutListener {

    private View view;
    private RecyclerView recyclerView;
    private InvitePeopleAdapter adapter;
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
    /**
     * Latest reply, kept even when its error code is non-zero; setUserVisibleHint reads its total,
     * or sends "0" before any reply.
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

        recyclerView = view.findViewById(R.id.fragment_invite_people_recyclerview);
        smartRefreshLayout = view.findViewById(R.id.fragment_invite_people_smartrefreshlayout);
        // The status manager wraps the refresh layout, so its loading, empty and error layouts
        // replace the list, and retry clicks come back to this fragment.
        statusLayoutManager = StatusLayoutHelper.createManager(smartRefreshLayout, getActivity(),  this);
        statusLayoutManager.showLoading();
        isCreateView = true;
        adapter = new InvitePeopleAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // Registered before any request so replies reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);

        // Covers a fragment that is already visible when its views are built; otherwise the first
        // load waits for setUserVisibleHint.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            mViewModel.getInviteList(page);
            isLoad = true;
        }

        // Load-more starts only on an explicit pull-up.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // If this request fails, loadFailure steps page back so the next pull-up asks for
                // the same page again.
                page++;
                mViewModel.getInviteList(page);
            }
        });
    }

    @Override
    public InviteViewModel getViewModel() {
        // Supplies mViewModel for BaseFragment from the shared factory, the same way the coin tab
        // gets its view model.
        return ViewModelFactoryProvider.getFactory().getInviteViewModel();
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Both retry handlers restart at page 1 behind the loading layout.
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
            // Posts the total from the last reply each time the tab is shown; before any reply the
            // value sent is "0".
            EventBus.getDefault().post(new CodeDataEvent(2, bean == null ? "0" : bean.getTotal() + "", null));
            if (!isLoad) {
                mViewModel.getInviteList(page);
                isLoad = true;
            }
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        if (requestCode == 48) {
            bean = (InvitePeopleBean) data;
            if (bean.getErrCode() == 0) {
                // Later pages are appended, and an empty later page only calls
                // finishLoadMoreWithNoMoreData(). Page 1 either replaces the adapter data or shows the
                // empty state.
                if(page > 1){
                    if(bean.getInvitedList().size() == 0){
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        smartRefreshLayout.finishLoadMore(true);
                        adapter.appendData(bean);
                    }
                }else{
                    if(bean.getInvitedList().size() > 0){
                        adapter.setData(bean);
                        statusLayoutManager.showSuccessLayout();
                    }else{
                        statusLayoutManager.showEmpty();
                    }
                }
                // The total is sent as a string with type 2 after every successful reply,
                // including an empty page.
                EventBus.getDefault().post(new CodeDataEvent(2, bean.getTotal() + "", null));
            } else {
                // A failed later page keeps the rows shown and only ends load-more as failed; a
                // failed first page toasts the message and shows the error layout.
                if(page > 1){
                    smartRefreshLayout.finishLoadMore(false);
                }else {
                    ToastUtil.showShortToast(bean.getMsg());
                    statusLayoutManager.showError();
                }
                // On a non-zero error code the total sent is "0", whereas the coin tab reposts its
                // previous total.
                EventBus.getDefault().post(new CodeDataEvent(2, "0", null));
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Only requests tagged 48 are handled; stepping page back means the next pull-up retries
        // the page that failed.
        if (requestCode == 48) {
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
