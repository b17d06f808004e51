/*
 * Shows paged bookmark-course search results for a keyword passed in the launching intent, filling
 * a RecyclerView backed by the beans list. Requests go through BookMarkViewModel.getBookMarkSearch
 * with the current page number. Results come back through loadSuccess or loadFailure, because
 * onCreate registers this activity as the view model's UI listener. Pull-to-refresh resets page to
 * 1 and clears the list, while load-more increments page and loadFailure rolls that increment
 * back. StatusLayoutManager wraps the refresh layout and switches between the loading, content,
 * empty and error views as each request starts and ends.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkSearchBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BookMarkSearchResultActivity extends BaseActivity<BookMarkViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private TextView searchTv;
    private TextView closeTv;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The adapter renders this same list directly, so every change to it has to be followed by
     * notifyDataSetChanged.
     */
    private List<BookMarkSearchBean.PageUtilsBean.ListBean> beans;
    private CommonAdapter<BookMarkSearchBean.PageUtilsBean.ListBean> adapter;
    /**
     * 1-based number of the last requested page; loadSuccess uses it to decide between replacing
     * and appending, and loadFailure steps it back after a failed load-more.
     */
    private int page = 1;
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_search_result);
        pageName = "书签搜索结果";

        initViews();
        // Created after initViews because it wraps the refreshLayout found there, and before
        // initData, which calls showLoading on it straight away.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout,this,this);
        initData();

        // From here on, view-model responses reach loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        searchTv = findViewById(R.id.tv_search);
        closeTv = findViewById(R.id.search_close_tv);
        recyclerView = findViewById(R.id.recycle);
        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the list before the request clears the screen at once; loadSuccess also
                // clears it when page is 1, so the first page replaces the old rows instead of
                // adding to them.
                beans.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                page = 1;
                loadPage(page);
                // loadSuccess may have disabled load-more after a short final page, so a refresh
                // turns it back on.
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so loadSuccess sees a page above 1 and appends;
                // if the load fails, loadFailure decrements it, e.g. a failed page 3 leaves page
                // at 2.
                page++;
                loadPage(page);
            }
        });

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        // The keyword from the "keyWord" extra is kept for every later loadPage call and is shown
        // in the search box.
        keyWord = getIntent().getStringExtra("keyWord");
        searchTv.setText(keyWord);

        beans = new ArrayList<>();
        statusLayoutManager.showLoading();
        // Initial request for page 1; the third argument "2" is sent unchanged on every search
        // call.
        mViewModel.getBookMarkSearch(keyWord, page+"", "2");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<BookMarkSearchBean.PageUtilsBean.ListBean>(this, R.layout.item_activity_book_mark_home_type, beans) {
            @Override
            protected void convert(ViewHolder helper, BookMarkSearchBean.PageUtilsBean.ListBean list, int position) {
                helper.setText(R.id.tv_book_mark_home_item_title,list.getGoodName());
                helper.setText(R.id.tv_book_mark_home_item_des,list.getGoodDesc());
                helper.setText(R.id.tv_book_mark_home_item_speaker,list.getSpeakers() );
                helper.setText(R.id.tv_book_mark_home_item_count,list.getChapterCount()+"课时");
                helper.setText(R.id.tv_book_mark_home_item_money,list.getBookmarkNum()+" 书签");
                ImageUtils.loadClassImage(BookMarkSearchResultActivity.this,list.getCourseSmallImgUrl(),(ImageView) helper.getView(R.id.iv_book_mark_home_item_icon));

                // belongFlag 0 shows the lock label and any other value hides it; both branches
                // set visibility because recycled rows would otherwise keep the previous item's
                // state.
                if (list.getBelongFlag() == 0){
                    helper.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes beans directly, since the adapter renders that same
                // list; the goodId is passed on as a string.
                ActivityNavigator.startBookMarkDetail(BookMarkSearchResultActivity.this,beans.get(position).getGoodId()+"");
            }

            @Override
            public boolean onItemLongClick(View item, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }


    /**
     * Shared by refresh and load-more: shows the loading view, then requests the given page for
     * the stored keyword.
     */
    private void loadPage(int page){
        statusLayoutManager.showLoading();
        mViewModel.getBookMarkSearch(keyWord, page+"", "2");
    }

    @Override
    public void loadSuccess(int tag, Object object) {
        // Both spinners are stopped whichever gesture started the request, and the content view is
        // shown before the result is inspected, so the empty view can only replace it further
        // down.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showSuccessLayout();
        // Only responses tagged 182 update the list; anything else just ends the loading state.
        if (tag == 182) {
            if (object instanceof BookMarkSearchBean) {
                BookMarkSearchBean result = (BookMarkSearchBean) object;
                if (result.getErrCode() == 0){
                    if (page == 1) {
                        beans.clear();
                    }

                    if (result != null && result.getPageUtils().getList() != null){
                        // A page shorter than pageSize is taken as the last one, e.g. with
                        // pageSize 10 and 7 items returned, load-more stays off until the next
                        // refresh.
                        if (result.getPageUtils().getList().size()<result.getPageUtils().getPageSize()){
                            refreshLayout.setEnableLoadMore(false);
                        }
                        beans.addAll(result.getPageUtils().getList());
                        adapter.notifyDataSetChanged();

                        // Checked after appending, so the empty view appears only when the whole
                        // list is empty, not when a later page brings nothing.
                        if (beans.size() <= 0){
                            statusLayoutManager.showEmpty();
                        }
                    }
                }


            }
        }
    }

    @Override
    public void loadFailure(int tag, String message) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // page never drops below 1.
        if (page > 1) {
            page--;
        }
        statusLayoutManager.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtil.showShortToast(message);
    }
}
