/*
 * Shows a paged list of items from BookMarkViewModel.getBookMarkNew, with pull-to-refresh,
 * load-more and a drop-down filter panel. pageIndex and isBuy are shared by every request path:
 * refresh and filter taps reset pageIndex to 1, load-more increments it, and every request sends
 * the current isBuy. loadSuccess replaces the rows when pageIndex is 1 and appends them otherwise.
 * loadFailure stops both refresh animations and shows the error layout. isSelectClass records
 * whether the filter panel is collapsed: tvSort opens the panel and collapseSortPanel closes it.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkNewBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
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

public class BookMarkNewActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private StatusLayoutManager statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Backing rows for the adapter. The list object is never replaced; loadSuccess only clears and
     * refills it.
     */
    private List<BookMarkNewBean.PageUtilBean.ListBean> dataList;
    private CommonAdapter<BookMarkNewBean.PageUtilBean.ListBean> adapter;
    private TextView tvAllClass, tvSort;
    private LinearLayout llSelect, llStudy;
    private ImageView ivStudy;
    private LinearLayout llNoStudy;
    private ImageView ivNoStudy;
    private LinearLayout llRecycleBg;

    /**
     * The 1-based page of the most recent request. loadSuccess reads this to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * True while the filter panel is collapsed. A tvSort tap opens the panel only in that state,
     * otherwise it collapses it.
     */
    private boolean isSelectClass = true;
    /**
     * The filter value sent with every request. It is 0 at start, 1 after llStudy is tapped and 2
     * after llNoStudy is tapped. Refresh and load-more keep whatever value is current.
     */
    private int isBuy = 0;


    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_new);
        initHeader();
        setHeadTitle("最新上线");
        initViews();
        // This must follow initViews, because the manager wraps refreshLayout, which is looked up
        // there.
        statusLayout = StatusLayoutHelper.createManager(refreshLayout, this, this);

        setupRecyclerView();
        statusLayout.showLoading();
        loadBookMarks(pageIndex, 0);
        setupListeners();
        ((BookMarkViewModel) mViewModel).setUiListener(this);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        recyclerView = findViewById(R.id.recycle_live_list);
        tvAllClass = findViewById(R.id.tv_book_mark_all_class);
        tvSort = findViewById(R.id.tv_book_mark_sort);
        llSelect = findViewById(R.id.ll_book_mark_select);
        llStudy = findViewById(R.id.ll_book_mark_study);
        ivStudy = findViewById(R.id.iv_book_mark_study);
        llNoStudy = findViewById(R.id.ll_book_mark_no_study);
        ivNoStudy = findViewById(R.id.iv_book_mark_no_study);
        llRecycleBg = findViewById(R.id.ll_book_mark_recycle_bg);

        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old rows stay in dataList until the reply arrives. Resetting pageIndex to 1
                // makes loadSuccess replace them instead of appending.
                statusLayout.showLoading();
                pageIndex = 1;
                loadBookMarks(pageIndex, isBuy);
                // Load-more is turned back on because loadSuccess turns it off after a page of
                // fewer than 10 items.
                BookMarkNewActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadBookMarks(pageIndex, isBuy);
            }
        });
    }

    private void setupRecyclerView() {
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<BookMarkNewBean.PageUtilBean.ListBean>(this,
                R.layout.item_activity_book_mark_home_type, dataList) {
            @Override
            protected void convert(ViewHolder holder, BookMarkNewBean.PageUtilBean.ListBean bookMark, int position) {
                holder.setText(R.id.tv_book_mark_home_item_title, bookMark.getCoursename())
                        .setText(R.id.tv_book_mark_home_item_des, bookMark.getCoursedesc())
                        .setText(R.id.tv_book_mark_home_item_speaker, bookMark.getSpeakerName())
                        .setText(R.id.tv_book_mark_home_item_count, bookMark.getChaptercount() + "课时")
                        .setText(R.id.tv_book_mark_home_item_money, bookMark.getBookmarkNum() + " 书签");
                ImageUtils.loadImageWithPlaceholder(BookMarkNewActivity.this, bookMark.getCourseSmallImgUrl(),
                        (ImageView) holder.getView(R.id.iv_book_mark_home_item_icon), R.mipmap.default_icon_3_4);
                // The time branch runs after this check and hides the lock whenever time is above
                // 0. With belongFlag 0 and time 2, the lock is hidden and the study label shows 2.
                if (bookMark.getBelongFlag() == 0) {
                    holder.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.GONE);
                }
                if (bookMark.getTime() <= 0){
                    holder.getView(R.id.tv_book_mark_home_item_study).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.tv_book_mark_home_item_study).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_book_mark_home_item_lock).setVisibility(View.GONE);
                    holder.setText(R.id.tv_book_mark_home_item_study, "已学"+bookMark.getTime()+"遍");
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The numeric id is passed as a string, so 42 becomes "42".
                ActivityNavigator.startBookMarkDetail(BookMarkNewActivity.this, dataList.get(position).getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void loadBookMarks(int pageIndex, int isBuy) {
        ((BookMarkViewModel) mViewModel).getBookMarkNew(pageIndex + "", isBuy);
    }

    private void setupListeners() {
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the panel shows the dimmed backdrop over the list, flips the arrow up
                // and marks the panel as open.
                if (isSelectClass) {
                    llSelect.setVisibility(View.VISIBLE);
                    llRecycleBg.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_up_soild);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvSort.setCompoundDrawables(null, null, drawable, null);
                    llRecycleBg.setBackgroundColor(getResources().getColor(R.color.transparent_bg));
                    isSelectClass = false;
                } else {
                    collapseSortPanel();
                }
            }
        });
        // Choosing a filter resets to page 1 and turns load-more back on, so a stop caused by the
        // previous filter's short page does not carry over. Because pageIndex is 1, the reply
        // replaces the rows. The panel then closes.
        llStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAllClass.setText("已学课程");
                ivStudy.setVisibility(View.VISIBLE);
                ivNoStudy.setVisibility(View.GONE);
                isBuy = 1;
                pageIndex = 1;
                refreshLayout.setEnableLoadMore(true);
                loadBookMarks(pageIndex, isBuy);
                collapseSortPanel();
            }
        });
        // This is the same flow as llStudy, but it sends filter value 2.
        llNoStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAllClass.setText("未学课程");
                ivStudy.setVisibility(View.GONE);
                ivNoStudy.setVisibility(View.VISIBLE);
                isBuy = 2;
                pageIndex = 1;
                refreshLayout.setEnableLoadMore(true);
                loadBookMarks(pageIndex, isBuy);
                collapseSortPanel();
            }
        });
        // The backdrop covers the list only while the panel is open. Tapping it closes the panel
        // and keeps the current filter.
        llRecycleBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseSortPanel();
            }
        });
    }

    /**
     * Every close path uses this method: a sort tap while open, either filter choice, and a
     * backdrop tap. Setting isSelectClass back to true makes the next sort tap open the panel
     * again.
     */
    private void collapseSortPanel() {
        llSelect.setVisibility(View.GONE);
        llRecycleBg.setVisibility(View.GONE);
        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down_soild);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvSort.setCompoundDrawables(null, null, drawable, null);
        isSelectClass = true;
    }

    @Override
    public void loadSuccess(int requestId, Object o) {
        // The layout and the animations are reset before the id check, so replies with other ids
        // still end the spinner.
        statusLayout.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Only replies with id 178 that carry a BookMarkNewBean change the rows.
        if (requestId == 178 && o instanceof BookMarkNewBean) {
            BookMarkNewBean bean = (BookMarkNewBean) o;
            if (pageIndex == 1) {
                dataList.clear();
            }
            // Paging assumes a fixed page size of 10. A page of 7 items turns load-more off. A
            // full page of 10 leaves it on, so a later page may come back empty; it then adds
            // nothing and keeps the existing rows.
            if (bean.getPageUtil().getList().size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            }
            dataList.addAll(bean.getPageUtil().getList());
            adapter.notifyDataSetChanged();
            // The empty view appears only when the whole merged list is empty, for example when
            // filter 2 returns nothing on page 1.
            if (dataList.size() <= 0) {
                statusLayout.showEmpty();
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String errorText) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayout.showError();
        ToastUtil.showShortToast(errorText);
    }

    public BookMarkViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }


    /**
     * Retry taps from the status layout do nothing here. Reloading happens only through refresh,
     * load-more or a filter choice.
     */
    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {
    }

    @Override
    public void onCustomerChildClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
