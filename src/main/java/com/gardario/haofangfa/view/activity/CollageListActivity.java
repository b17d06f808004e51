/*
 * Shows the current limited-time group-buy offers, loaded in one request through CollageViewModel
 * with no paging. The reply's results are appended to a list shared with CollageListAdapter. Each
 * entry's end time is parsed into milliseconds for its countdown, and then the adapter is
 * refreshed. The status layout switches between loading, content, empty and error. Tapping an
 * offer opens its detail page, the history button opens the group-buy history, and taps on the
 * empty or error view repeat the request.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CollageListAdapter;
import com.gardario.haofangfa.viewModel.CollageViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CollageListActivity extends BaseActivity implements ItemClickListener, LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private CollageListAdapter adapter;
    /**
     * Created once and handed to the adapter; replies are appended to it in place.
     */
    private List<CollageListBean.Results> results = new ArrayList<>();
    private StatusLayoutManager statusLayoutManager;

    @Override
    public IViewModel getViewModel() {
        return getCollageViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_list);

        // initViews must run before initAdapter, which attaches the adapter and status manager to
        // the RecyclerView found there; loadList then needs that status manager.
        initViews();
        initAdapter();

        loadList();
    }

    private void loadList() {
        statusLayoutManager.showLoading();
        ((CollageViewModel) mViewModel).getCollageListInfo();
    }

    private void initAdapter() {
        adapter = new CollageListAdapter(this, results, this);
        recyclerView.setAdapter(adapter);
        ((CollageViewModel) mViewModel).setUiListener(this);
        // Created after the listener is registered but before loadList calls showLoading on it.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
    }

    private void initViews() {
        initHeader();
        recyclerView = (RecyclerView) findViewById(R.id.rv_collage);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(manager);

        setHeadTitle("限时拼团");
    }

    @Override
    public void itemOnclick(Object data) {
        CollageListBean.Results res = (CollageListBean.Results) data;
        // The item's own id is passed as the detail key.
        ActivityNavigator.startCollageDetail(this, res.getId());
    }

    /**
     * Public View-taking handlers like this one and back match the form used for layout onClick
     * attributes.
     */
    public void show(View view) {
        ActivityNavigator.startCollageHis(this);
    }

    public void back(View view) {
        finish();
    }

    public CollageViewModel getCollageViewModel() {
        return ViewModelFactoryProvider.getFactory().getCollageViewModel();
    }

    @Override
    public void loadSuccess(int type, Object object) {
        // Type 1000 is the list reply; other types are ignored.
        if (type == 1000) {
            Log.e("tag_list", object.toString());
            if (object == null) {
                statusLayoutManager.showError();
                return;
            }
            CollageListBean collageListBean = (CollageListBean) object;
            if (collageListBean == null) {
                statusLayoutManager.showError();
                return;
            }
            // A zero error code with rows shows the content, and with no rows the empty view; any
            // other code shows the error view.
            if (collageListBean.getErrCode() == 0) {
                if (collageListBean.getResults() != null && collageListBean.getResults().size() > 0) {
                    results.addAll(collageListBean.getResults());
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmpty();
                }
            } else {
                statusLayoutManager.showError();
            }
            // convert each end time into the value used for the countdown
            for (int i = 0; i < results.size(); i++) {
                // This runs after every type-1000 reply, including empty and error ones, and
                // recomputes the value for old and new entries alike.
                long endTime = TimeUtils.parseToMillis(results.get(i).getEndtime());
                results.get(i).setCountTime(endTime);
            }
            // One notify covers both the appended rows and the updated countdown values.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFailure(int type, String errorMsg) {
        // Every failure is logged, but only type 1000 shows a toast and the error view.
        Log.e("tag_loadFailure", errorMsg);
        if (type == 1000) {
            ToastUtil.showShortToast(errorMsg);
            statusLayoutManager.showError();
        }
    }


    /**
     * Both the empty and error views retry the same request after showing the loading view.
     */
    @Override
    public void onEmptyChildClick(View childView) {
        statusLayoutManager.showLoading();
        ((CollageViewModel) mViewModel).getCollageListInfo();
    }

    @Override
    public void onErrorChildClick(View childView) {
        Log.e("tag", "onErrorChildClick");
        statusLayoutManager.showLoading();
        ((CollageViewModel) mViewModel).getCollageListInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCustomerChildClick(View childView) {

    }


}
