/*
 * Shows one book's chapters, whose id comes from the intent extra "id", as a paged list with
 * pull-to-refresh and load-more. onCreate looks up the views, wraps the refresh layout in a status
 * layout, builds the adapter and asks BookMarkViewModel for page 1. Results come back through
 * loadSuccess and loadFailure, which switch the status layout and either replace or append rows.
 * pageIndex is state shared by every path: refresh and the retry taps reset it to 1, load-more
 * increments it, and loadSuccess clears the rows only when it is 1. Tapping a row opens either the
 * audio or the video player, depending on that chapter's video path.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookMarkListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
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

public class BookMarkListActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private StatusLayoutManager statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The 1-based page of the most recent request. loadSuccess reads this to decide whether to
     * replace the rows or append to them.
     */
    private int pageIndex = 1;
    /**
     * Backing rows for the adapter. The list is always changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<BookMarkListBean.ChapterListBean.ListBean> chapters;
    private LinearLayout rootView;
    private String bookId;
    private CommonAdapter<BookMarkListBean.ChapterListBean.ListBean> adapter;

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_record);
        pageName = "列表";
        initHeader();
        setHeadTitle("列表");
        initViews();
        // The manager wraps refreshLayout, so this line must follow initViews. setupRecyclerView
        // calls statusLayout.showLoading, so it must come after this line.
        statusLayout = StatusLayoutHelper.createManager(refreshLayout, this, this);
        // bookId has to be read before the first loadBookMarks call, because every request sends
        // it.
        bookId = getIntent().getStringExtra("id");
        setupRecyclerView();
        loadBookMarks(pageIndex);
        ((BookMarkViewModel) mViewModel).setUiListener(this);
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are dropped at once while the loading layout covers the list. Resetting
                // pageIndex to 1 then makes loadSuccess clear the list again before it refills it.
                chapters.clear();
                adapter.notifyDataSetChanged();
                statusLayout.showLoading();
                pageIndex = 1;
                loadBookMarks(pageIndex);
                // Load-more is turned back on here because loadSuccess turns it off after a short
                // page.
                BookMarkListActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves forward before the request is sent, so loadSuccess sees a
                // value other than 1 and appends the new rows.
                pageIndex++;
                loadBookMarks(pageIndex);
            }
        });
    }

    private void setupRecyclerView() {
        statusLayout.showLoading();
        chapters = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<BookMarkListBean.ChapterListBean.ListBean>(this, R.layout.fragment_member_item, chapters) {
            @Override
            protected void convert(ViewHolder holder, BookMarkListBean.ChapterListBean.ListBean bookMark, int position) {
                ImageView ivLock = holder.getView(R.id.iv_lock);
                ImageView ivFree = holder.getView(R.id.iv_free);
                ImageView ivNew = holder.getView(R.id.iv_new);
                TextView tvPlayTime = holder.getView(R.id.tv_play_time);
                holder.setText(R.id.tv_title, bookMark.getChaptername());
                // Only values longer than 10 characters are trimmed, and they keep their first 10;
                // a 19-character timestamp keeps its leading 10. Shorter values leave tv_time as
                // it was.
                if (bookMark.getCreateTime().length()>10){
                    holder.setText(R.id.tv_time,bookMark.getCreateTime().substring(0,10));
                }
                holder.setText(R.id.tv_during, bookMark.getChapterduration() + "");
                holder.setText(R.id.tv_play_num, bookMark.getPlayTotal() + "");
                // Type 1 shows the free badge. Any other type hides both badges, so this adapter
                // never shows the lock icon.
                if (bookMark.getChaptertype() == 1) {
                    ivLock.setVisibility(View.GONE);
                    ivFree.setVisibility(View.VISIBLE);
                } else {
                    ivFree.setVisibility(View.GONE);
                    ivLock.setVisibility(View.GONE);
                }

                // A positive play count takes priority over the percentage. With time 3 and
                // playPlan 40, the count 3 is shown. With time 0 and playPlan 40, the label shows
                // 40%. With both at 0, the label is hidden.
                if (bookMark.getTime() <= 0){
                    if (bookMark.getPlayPlan() > 0) {
                        tvPlayTime.setVisibility(View.VISIBLE);
                        tvPlayTime.setText("已学"+bookMark.getPlayPlan()+"%");
                    } else {
                        tvPlayTime.setVisibility(View.GONE);
                    }
                }else{
                    tvPlayTime.setVisibility(View.VISIBLE);
                    tvPlayTime.setText("已学"+ bookMark.getTime() + "遍");
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // The check matches only "mp4" and "MP4", so a path that contains only "Mp4" still
            // goes to the audio player.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Chapters without an MP4 video path are opened in the audio player
                if (!chapters.get(position).getVideopath().contains("mp4") && !chapters.get(position).getVideopath().contains("MP4")) {
                    ActivityNavigator.startBackgroundPlayMP3(BookMarkListActivity.this, chapters.get(position).getId());
                } else {
                    ActivityNavigator.startClassDetailVideo(BookMarkListActivity.this, -1, 1,
                            chapters.get(position).getId(),"",position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The parameter shadows the field. The page is sent as a decimal string, so 3 becomes "3". The
     * reply arrives later in loadSuccess or loadFailure.
     */
    private void loadBookMarks(int pageIndex) {
        ((BookMarkViewModel) mViewModel).getBookMarkList(bookId, "" + pageIndex);
    }

    @Override
    public void loadSuccess(int requestId, Object o) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayout.showSuccessLayout();
        // Only replies with id 175 that carry a BookMarkListBean change the rows. Any other reply
        // only stops the animations and shows the success layout.
        if (requestId == 175 && o instanceof BookMarkListBean) {
            BookMarkListBean bean = (BookMarkListBean) o;
            if (pageIndex == 1) {
                chapters.clear();
            }

            if (bean != null && bean.getChapterList().getList() != null) {
                // A page shorter than the server's pageSize ends paging. For example, with
                // pageSize 20 and 12 items returned, load-more is disabled.
                if (bean.getChapterList().getList().size() < bean.getChapterList().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                }
                chapters.addAll(bean.getChapterList().getList());
                adapter.notifyDataSetChanged();
                // The empty check runs after the merge. An empty page 1 therefore shows the empty
                // view, while an empty later page leaves the earlier rows in place.
                if (chapters.size() <= 0) {
                    statusLayout.showEmpty();
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String errorText) {
        statusLayout.showError();
        ToastUtil.showShortToast(errorText);
    }

    public BookMarkViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getBookMarkViewModel();
    }


    /**
     * The empty, error and custom retry taps all restart at page 1, so loadSuccess replaces the
     * rows instead of appending to them.
     */
    @Override
    public void onEmptyChildClick(View view) {
        pageIndex = 1;
        loadBookMarks(1);
    }

    @Override
    public void onErrorChildClick(View view) {
        pageIndex = 1;
        loadBookMarks(1);
    }

    @Override
    public void onCustomerChildClick(View view) {
        pageIndex = 1;
        loadBookMarks(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
