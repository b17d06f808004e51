/*
 * Shows a paged list of points records that a spinner filters, with pull-to-refresh and load-more.
 * Every request goes through loadRecords to the IntegralViewModel, and the answers come back to
 * loadSuccess or loadFailure. Those callbacks and the listeners share page, selectedType and
 * records. Page 1 replaces the list and later pages append to it. A short page turns load-more off
 * until a refresh or a new filter turns it back on, and the status layout's retry taps restart
 * from page 1.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralRecordBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

/**
 * 积分记录
 */
public class IntegralRecordActivity extends BaseActivity<IntegralViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private ImageView backButton;
    private Spinner spinner;
    private TextView integralNumView;
    private RecyclerView recyclerView;
    private LinearLayout rootView;
    private SmartRefreshLayout refreshLayout;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * 1获取，2使用
     */
    private int selectedType = 1;
    /**
     * 1-based page of the latest request; raised before a load-more request and lowered again by
     * loadFailure when that request fails.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter itself, so any change to it needs a following
     * notifyDataSetChanged to reach the screen.
     */
    private ArrayList<IntegralRecordBean.PageUtilsBean.ListBean> records;
    private CommonAdapter<IntegralRecordBean.PageUtilsBean.ListBean> adapter;
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, along with the ImmersionBar setup, so the base activity
        // already sees it during its own creation.
        transBar = true;
        ImmersionBar.with(this)
                .init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record);
        initViews();
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        initListeners();
        initRecyclerView();
        // No request is sent here; the first load comes from the spinner's selection callback,
        // which Android fires for the initial item once initRecyclerView sets the spinner adapter.
        statusLayoutManager.showLoading();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        spinner = (Spinner) findViewById(R.id.spinner);
        integralNumView = (TextView) findViewById(R.id.tv_integral_record_num);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_integral_record);
        rootView = (LinearLayout) findViewById(R.id.root_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is sent as the type unchanged: 0 (全部) sends "0", 1 (获取)
                // "1", 2 (使用) "2". The page restarts at 1, and load-more is re-enabled because the
                // previous filter may have turned it off.
                page = 1;
                selectedType = position;
                loadRecords(page, selectedType);
                refreshLayout.setEnableLoadMore(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh reloads page 1 of the current filter and re-enables load-more, which
                // loadSuccess switches off after a short page.
                page = 1;
                loadRecords(page, selectedType);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so loadSuccess sees the new value;
                // loadFailure steps it back if the request fails.
                page = page + 1;
                loadRecords(page, selectedType);
            }
        });
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
    }

    private void initRecyclerView() {
        spinnerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, R.id.tv_spinner);
        records = new ArrayList<>();
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown);
        spinnerAdapter.add("全部");
        spinnerAdapter.add("获取");
        spinnerAdapter.add("使用");
        spinner.setAdapter(spinnerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<IntegralRecordBean.PageUtilsBean.ListBean>(this, R.layout.item_member_open_record, records) {
            @Override
            protected void convert(ViewHolder holder, IntegralRecordBean.PageUtilsBean.ListBean recordBean, int position) {
                TextView tvGetMoney = holder.getView(R.id.tv_member_record_reason);
                holder.setText(R.id.tv_member_record_title, recordBean.getRemark());
                holder.setText(R.id.tv_member_record_time, recordBean.getCreateTime());
                // Non-negative amounts get a plus sign and the highlight colour, e.g. 5 shows "+5"
                // and 0 shows "+0". Negative amounts already carry their minus sign, so -3 shows
                // "-3" in the dark text colour.
                if (recordBean.getNum() >= 0) {
                    tvGetMoney.setText("+" + recordBean.getNum());
                    tvGetMoney.setTextColor(getResources().getColor(R.color.color_f95119));
                } else {
                    tvGetMoney.setText("" + recordBean.getNum());
                    tvGetMoney.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadRecords(int page, int type) {
        // Both values go to the view model as strings, e.g. page 2 with type 1 becomes "2" and
        // "1".
        mViewModel.getIntegralRecord("" + page, "" + type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // The content view is shown and both refresh indicators are stopped before the response is
        // checked, so they end even when the code or error code does not match.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Code 132 marks the points-record response; responses with any other code are ignored
        // here.
        if (code == 132 && data instanceof IntegralRecordBean) {
            IntegralRecordBean responseBean = (IntegralRecordBean) data;
            if (responseBean.getErrCode() == 0) {
                integralNumView.setText("" + responseBean.getScore());
                // Page 1 replaces the list, whether it came from a refresh, a filter change or a
                // retry; later pages append to it.
                if (page == 1) {
                    records.clear();
                }
                if (responseBean.getPageUtils() != null && responseBean.getPageUtils().getList() != null) {
                    // A page shorter than pageSize counts as the last one, e.g. a pageSize of 10
                    // with 4 items returned turns load-more off.
                    if (responseBean.getPageUtils().getList().size() < responseBean.getPageUtils().getPageSize()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    records.addAll(responseBean.getPageUtils().getList());
                    // Checked after appending, so the empty view appears only when the whole list
                    // is still empty after this page.
                    if (records.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                statusLayoutManager.showError();
                ToastUtil.showShortToast(responseBean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int code, String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more steps the page back, e.g. a failure on page 3 leaves page 2, so the
        // next load-more asks for page 3 again. A failed first page shows the error view only when
        // no records are on screen.
        if (page > 1) {
            page = page - 1;
        } else if (records.isEmpty()) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Each status-view tap reloads the current filter from page 1.
        page = 1;
        loadRecords(page, selectedType);
    }

    @Override
    public void onErrorChildClick(View view) {
        page = 1;
        loadRecords(page, selectedType);
    }

    @Override
    public void onCustomerChildClick(View view) {
        page = 1;
        loadRecords(page, selectedType);
    }
}
