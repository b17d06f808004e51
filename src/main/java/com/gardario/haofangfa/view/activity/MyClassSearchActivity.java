/*
 * Searches courses by keyword through MyClassViewModel.loadMyCourseData and shows the matches in a
 * paged, pull-to-refresh list. The view model comes from ViewModelFactoryProvider through
 * getViewModel and is cast to MyClassViewModel wherever it is used. Pressing the keyboard's search
 * action stores the trimmed keyword, resets to page 1 and requests that page. Refresh and
 * load-more reuse the stored keyword and only change pageIndex. loadSuccess replaces or appends
 * rows depending on pageIndex and switches the status layout between success, empty and error.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MyClassBuyedBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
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
 * BaseActivity is used without a type argument, which is why mViewModel is cast to
 * MyClassViewModel below.
 */
public class MyClassSearchActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private CommonAdapter<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean> adapter;
    private LinearLayoutManager layoutManager;
    private EditText searchInput;
    private TextView cancelButton;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayout;
    /**
     * keyword holds the last submitted search text; refresh and load-more reuse it.
     */
    private String keyword = "", category = "";
    private int pageIndex = 1, pageSize = 10;
    private List<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean> dataList = new ArrayList<>();

    @Override
    public IViewModel getViewModel() {
        // Delegates to createViewModel, which asks the shared factory for a MyClassViewModel.
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_search);
        // headTitle and backBtn are inherited fields, filled here from this layout's own header
        // views.
        headTitle = findViewById(R.id.head_title);
        backBtn = (LinearLayout) findViewById(R.id.head_back);
        headTitle.setText("搜索");
        searchInput = findViewById(R.id.search_layout_hint);
        recyclerView = findViewById(R.id.fm_alreadydownload_recyclerview);
        cancelButton = findViewById(R.id.tv_search_cannle);
        refreshLayout = findViewById(R.id.reshlayout);
        ((MyClassViewModel) mViewModel).setUiListener(this);
        // The status manager wraps the whole refresh layout, not only the RecyclerView. Its empty
        // view uses the custom empty text set on the next line.
        statusLayout = StatusLayoutHelper.createManager(refreshLayout, this, this);
        statusLayout.setEmptyText("还没有课程呢");
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(MyClassSearchActivity.this, R.drawable.recycler_space_one_dp));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CommonAdapter<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean>(this, R.layout.horizontal_class_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, MyClassBuyedBean.DataBean.PageUtilsBean.ListBean listBean, int position) {
                // The row layout is shared, so the price row and ll_speaker_class are hidden, and
                // item_speaker_name is shown for the chapter progress.
                holder.getView(R.id.vertical_class_item_price_rl).setVisibility(View.GONE);
                if (listBean != null) {
                    holder.setText(R.id.vertical_class_item_course_title, listBean.getName());
                    holder.setText(R.id.vertical_class_item_coursedesc,"主讲人："+listBean.getSpeakerName());
                    holder.getView(R.id.vertical_class_item_coursedesc).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_speaker_class).setVisibility(View.GONE);
                    holder.getView(R.id.item_speaker_name).setVisibility(View.VISIBLE);
                    // The study-count label appears only for a positive count; for example, 3
                    // gives "已学3遍". A count of 0 or less hides it.
                    if(listBean.getLearningTimes()>0){
                        holder.getView(R.id.item_studay).setVisibility(View.VISIBLE);
                        holder.setText(R.id.item_studay,"已学"+listBean.getLearningTimes()+"遍");

                    }else {
                        holder.getView(R.id.item_studay).setVisibility(View.GONE);
                    }
                    // Show type 1 gives only the updated chapter count. Any other value gives
                    // updated/total; for example, 5 of 12 gives "已更新5/12".
                    if (listBean.getChapterCountShowType() == 1) {
                        holder.setText(R.id.item_speaker_name, "共" + listBean.getChapterUpdateCount() + "课时");
                    } else
                        holder.setText(R.id.item_speaker_name, "已更新" + listBean.getChapterUpdateCount() + "/" + listBean.getChapterCount());

                    ImageUtils.loadClassImage(MyClassSearchActivity.this, listBean.getImgurl(), holder.getView(R.id.vertical_class_item_icon));

                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MyClassBuyedBean.DataBean.PageUtilsBean.ListBean listBean = dataList.get(position);
                if (listBean != null) {
                    // goodsSort 1 or 2 opens startMyClassListPage. Sort 3 opens startMyClassList
                    // with -1 as its extra argument. Any other value, or a null row, does nothing.
                    if (listBean.getGoodsSort()==1||listBean.getGoodsSort()==2) {
                        ActivityNavigator.startMyClassListPage(MyClassSearchActivity.this, listBean.getGoodsId(), "");
                    } else if(listBean.getGoodsSort()==3){
                        ActivityNavigator.startMyClassList(MyClassSearchActivity.this, listBean.getGoodsId(), -1, "");
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.hideKeyboard(MyClassSearchActivity.this);
                finish();
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The loading view is shown before the request and is replaced by loadSuccess
                    // or loadFailure.
                    statusLayout.showLoading();
                    keyword = searchInput.getText().toString().trim();
                    pageIndex = 1;
                    // Re-enabled because a short last page from an earlier keyword may have turned
                    // load-more off.
                    refreshLayout.setEnableLoadMore(true);
                    requestPage(1);

                }
                return false;
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestPage(pageIndex);
                // Re-enabled after the request is sent; loadSuccess can turn it off again if page
                // 1 comes back short.
                MyClassSearchActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced first so the request asks for the next page with the stored keyword.
                pageIndex++;
                requestPage(pageIndex);
            }
        });


    }

    /**
     * The first argument is always an empty string. Page and pageSize are sent as strings; for
     * example, page 2 becomes "2".
     */
    private void requestPage(int page) {
        ((MyClassViewModel) mViewModel).loadMyCourseData("", keyword, page + "", pageSize + "");

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    public MyClassViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    @Override
    public void loadSuccess(int what, Object data) {
        // Only tag 233 is handled. The finish calls at the end run for any 233 result, even when
        // the payload is not a MyClassBuyedBean.
        if (what == 233) {
            if (data instanceof MyClassBuyedBean) {
                MyClassBuyedBean myClassBuyedBean = (MyClassBuyedBean) data;
                if (myClassBuyedBean.getErrCode() == 0) {
                    statusLayout.showSuccessLayout();
                    if (pageIndex == 1) {
                        dataList.clear();
                    }
                    // A page shorter than pageSize is taken as the last one. With pageSize 10, 4
                    // results disable load-more.
                    if (myClassBuyedBean.getData().getPageUtils().getList().size() < pageSize) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    dataList.addAll(myClassBuyedBean.getData().getPageUtils().getList());
                    // Checked after adding, so the empty view appears only when the list ends up
                    // with no rows, such as page 1 returning nothing. An empty later page keeps
                    // the existing rows.
                    if (dataList.size() <= 0) {
                        statusLayout.showEmpty();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(myClassBuyedBean.getMsg());
                    statusLayout.showError();
                }
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadFailure(int what, String message) {
        statusLayout.showError();
        ToastUtil.showShortToast(message);
    }
}
