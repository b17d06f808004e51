package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkSearchBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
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
 * Activity for displaying a list of search results related to listening.
 * The activity displays the results of a search query, handles pagination,
 * and provides functionalities like clicking on an item and closing the screen.
 */
public class SearchListenResultActivity extends BaseActivity<BookMarkViewModel> implements View.OnClickListener, LoadStateListener,
        StatusLayoutListener {

    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView searchText;
    private TextView closeButton;
    private String keyWord;
    private List<BookMarkSearchBean.PageUtilsBean.ListBean> dataList;
    private CommonAdapter<BookMarkSearchBean.PageUtilsBean.ListBean> adapter;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_search_result);
        initViews();
        // Attached only after initViews has found refreshLayout, and before initData, which calls
        // showLoading on this manager.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        initData();
        mViewModel.setUiListener(this);
    }

    /**
     * Initializes views and sets up listeners for UI elements.
     */
    private void initViews() {
        searchText = findViewById(R.id.tv_search);
        closeButton = findViewById(R.id.search_close_tv);
        recyclerView = findViewById(R.id.recycle);
        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);

        // Set up refresh and load more listeners
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared here and again in loadSuccess for page 1, so a refresh never shows old
                // rows above the new ones.
                dataList.clear(); // Clear existing data on refresh
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading(); // Show loading indicator
                // Reset before loadPage so the request asks for page "1" and loadSuccess takes its
                // page-1 branch.
                pageIndex = 1; // Reset to the first page
                loadPage(pageIndex); // Load the first page of data
                // Re-enabled because loadSuccess turns load-more off after a short page; without
                // this, paging would stay off after a refresh.
                refreshLayout.setEnableLoadMore(true); // Enable load more
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index moves before the request is sent; loadSuccess reads it to decide
                // whether to clear the list.
                pageIndex++; // Increment page index for pagination
                loadPage(pageIndex); // Load next page
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // Close the activity when the close button is clicked
            }
        });
    }

    /**
     * Initializes data and sets up the RecyclerView and adapter.
     */
    private void initData() {
        keyWord = getIntent().getStringExtra("keyWord");

        searchText.setText(keyWord); // Display the keyword in the search field
        // The adapter is built on this same list instance, so later code must change it in place
        // rather than reassign it.
        dataList = new ArrayList<>(); // Initialize the data list
        statusLayoutManager.showLoading(); // Show loading indicator
        // The page is sent as a string, e.g. pageIndex 1 becomes "1".
        mViewModel.getSearchListenResult(keyWord, "" + pageIndex); // Fetch search results

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<BookMarkSearchBean.PageUtilsBean.ListBean>(this, R.layout.item_activity_search_listen_reslut, dataList) {
            @Override
            protected void convert(ViewHolder holder, BookMarkSearchBean.PageUtilsBean.ListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getGoodName()); // Set the title
                holder.setText(R.id.tv_speaker, "演播者：" + bean.getReaderName()); // Set the speaker's name
                holder.setText(R.id.tv_count, "共" + bean.getChapterCount() + "章"); // Set the number of chapters
                ImageUtils.loadImageThreeFour(SearchListenResultActivity.this, bean.getGoodImgUrl(), holder.getView(R.id.iv_icon)); // Load image for item
            }
        };
        recyclerView.setAdapter(adapter);

        // Set up item click listener to navigate to the details page
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            // Position indexes dataList directly because the adapter renders that same list.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Open the clicked item
                ActivityNavigator.startClassDetailListen(SearchListenResultActivity.this, dataList.get(position).getGoodId(), dataList.get(position).getGoodsSort());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    /**
     * Loads a page of data based on the page index.
     *
     * @param page The page number to load.
     */
    private void loadPage(int page) {
        statusLayoutManager.showLoading(); // Show loading indicator
        mViewModel.getSearchListenResult(keyWord, page + ""); // Fetch search results for the given page
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadSuccess(int requestCode, Object o) {
        // Both animations are finished on every success, since one callback answers both refresh
        // and load-more.
        refreshLayout.finishRefresh(); // Finish refresh animation
        refreshLayout.finishLoadMore(); // Finish load more animation
        // Content is shown first so the empty check below can still switch to the empty state.
        statusLayoutManager.showSuccessLayout(); // Show content

        if (requestCode == 182) {
            if (o instanceof BookMarkSearchBean) {
                BookMarkSearchBean baseBean = (BookMarkSearchBean) o;
                if (baseBean.getErrCode() == 0) {
                    // Clearing on page 1 keeps the first page from being appended twice after a
                    // refresh.
                    if (pageIndex == 1) {
                        dataList.clear(); // Clear existing data if loading the first page
                    }
                    if (baseBean != null && baseBean.getPageUtils().getList() != null) {
                        // A short page marks the end: with pageSize 20 and 7 items returned,
                        // load-more turns off. A last page of exactly 20 leaves it on, and the
                        // next request returns the short or empty page.
                        if (baseBean.getPageUtils().getList().size() < baseBean.getPageUtils().getPageSize()) {
                            refreshLayout.setEnableLoadMore(false); // Disable load more if fewer items are returned
                        }
                        dataList.addAll(baseBean.getPageUtils().getList()); // Add new data to the list
                        adapter.notifyDataSetChanged(); // Notify adapter of data changes

                        // Checks the whole accumulated list, so an empty later page does not hide
                        // earlier results.
                        if (dataList.size() <= 0) {
                            statusLayoutManager.showEmpty(); // Show empty state if no data
                        }
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String message) {
        statusLayoutManager.showError(); // Show error state
        if (requestCode == 182 && pageIndex > 1) {
            pageIndex--; // Step back so the failed page is requested again
        }
        refreshLayout.finishRefresh(); // Finish refresh animation
        refreshLayout.finishLoadMore(); // Finish load more animation
        ToastUtil.showShortToast(message); // Show error message
    }

    /**
     * Called when a child view within the custom layout is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onCustomerChildClick(View view) {
    }

    /**
     * Called when a child view of the empty state is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onEmptyChildClick(View view) {
    }

    /**
     * Called when a child view of the error state is clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onErrorChildClick(View view) {
    }
}
