/*
 * Shows the user's group-buy history, fetched page by page through CollageViewModel into an
 * adapter, with a status layout around the RecyclerView. Instead of scroll-based paging, a "more"
 * text view requests the next page. It does so only while the last reply's page info reports more
 * pages than the current one. Replies arrive in loadSuccess or loadFailure; the latest reply is
 * kept in hisBean for the next check, and a failed later page rolls the counter back. Row taps
 * come back through onItem.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageHisBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.DebouncedClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CollageHistoryAdapter;
import com.gardario.haofangfa.viewModel.CollageViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CollageHisActivity extends BaseActivity implements OnItemListener, LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private CollageHistoryAdapter adapter;
    private List<CollageHisBean.Results> results;
    /**
     * Latest reply of type 1005, read by the more button to compare total and current page; null
     * until the first reply arrives.
     */
    CollageHisBean hisBean;
    private TextView moreView;
    /**
     * Page of the latest request, starting at 1; loadFailure steps it back after a failed later
     * page.
     */
    private int page = 1;
    boolean hasResults = false;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public IViewModel getViewModel() {
        return getCollageViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both run before super.onCreate, so the flag is already set when the base class's
        // onCreate executes.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_his);
        // Counts an analytics event each time this screen is created.
        MobclickAgent.onEvent(this, "GF_mySpellGroup");

        // initViews must come first, because initAdapter wraps the RecyclerView it finds.
        // loadHistory then uses the status manager that initAdapter creates.
        initViews();
        initAdapter();

        loadHistory();
        initLoadMore();
    }

    private void initLoadMore() {
        moreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Nothing happens until a reply carrying page info has arrived.
                if (hisBean == null || hisBean.getPage() == null) {
                    return;
                }
                // For example, totalPage 3 and curPage 2 requests page 3, while curPage 3 shows
                // the no-more-data toast.
                if (hisBean.getPage().getTotalPage() > hisBean.getPage().getCurPage()) {
                    statusLayoutManager.showLoading();
                    page++;
                    ((CollageViewModel) mViewModel).getHis(page);
                } else {
                    ToastUtil.showShortToast("没有更多数据了！");
                }
            }
        });
    }

    /**
     * Public with a single View parameter, the form Android requires for a layout onClick handler.
     */
    public void back(View view) {
        finish();
    }

    private void initAdapter() {
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);

        results = new ArrayList<>();
        // The cast holds because results is created as an ArrayList on the line above.
        adapter = new CollageHistoryAdapter(this, (ArrayList<CollageHisBean.Results>) results, this);
        recyclerView.setAdapter(adapter);

        ((CollageViewModel) mViewModel).setUiListener(this);

    }

    private void loadHistory() {
        statusLayoutManager.showLoading();
        ((CollageViewModel) mViewModel).getHis(page);
    }

    private void initViews() {
        initHeader();
        setHeadTitle("拼团历史记录");
        recyclerView = (RecyclerView) findViewById(R.id.rv_collage_his);
        moreView = (TextView) findViewById(R.id.tv_more);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    public CollageViewModel getCollageViewModel() {
        return ViewModelFactoryProvider.getFactory().getCollageViewModel();
    }

    @Override
    public void loadSuccess(int type, Object object) {
        // Type 1005 is the history reply; the cast assumes its object is a CollageHisBean.
        if (type == 1005) {
            statusLayoutManager.showSuccessLayout();
            hisBean = (CollageHisBean) object;
            // Error codes other than 0 show the error view without touching the list.
            if (hisBean.getErrCode() == 0) {

                if (hisBean.getResults() != null && hisBean.getResults().size() > 0) {
                    adapter.addResults(hisBean.getResults());
                } else {
                    // An empty reply shows the empty view whichever page it answers.
                    statusLayoutManager.showEmpty();
                }
            } else {
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void loadFailure(int type, String errorMsg) {
        // Only type 1005 failures are handled, and a failed load-more page is rolled back.
        if (type == 1005) {
            // For example, if page 2 fails the counter returns to 1. hisBean is unchanged, so the
            // next tap on more requests page 2 again.
            if (page > 1) {
                page--;
            }
            statusLayoutManager.showError();
            ToastUtil.showShortToast(errorMsg);
        }
    }

    @Override
    public void onItem(int position, Object data, int extraData) {
        // The cast assumes the adapter passes a CollageHisBean.Results as data; position and
        // extraData are ignored.
        CollageHisBean.Results mResults = (CollageHisBean.Results) data;
        // only statuses 2 and 3 open the collage detail page
        if (mResults != null && (mResults.getStatus() == 2 || mResults.getStatus() == 3)) {
            // The detail page is keyed by the entry's activity id.
            ActivityNavigator.startCollageDetail(this, mResults.getActivityId());
        }
    }

    /**
     * Taps on the empty, error and custom status views do nothing here.
     */
    @Override
    public void onEmptyChildClick(View childView) {

    }

    @Override
    public void onErrorChildClick(View childView) {

    }

    @Override
    public void onCustomerChildClick(View childView) {

    }
}
