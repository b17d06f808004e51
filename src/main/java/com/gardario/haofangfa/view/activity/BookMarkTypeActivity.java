/*
 * Lists the courses of one category, whose code comes from the launching intent, page by page in
 * the same row layout the bookmark search results use. loadPage asks
 * BookMarkViewModel.getLiveClassType for the current page and typeCode. The view model answers
 * through loadSuccess or loadFailure once onCreate sets this activity as its UI listener. Refresh
 * sets page back to 1 so the next success replaces the list, while load-more raises page so the
 * next success appends. Tapping the empty, error or custom status view re-requests the current
 * page.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LiveClassTypeBean;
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

public class BookMarkTypeActivity extends BaseActivity<BookMarkViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * Read from the "indexTypeCode" extra, falling back to 0 when absent, and sent as a string
     * with every request.
     */
    private int typeCode;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared by the refresh and load-more listeners, the status-view retries and loadSuccess,
     * which checks it for the replace-or-append decision.
     */
    private int page = 1;
    private List<LiveClassTypeBean.PageUtilsBean.ListBean> beans;
    private CommonAdapter<LiveClassTypeBean.PageUtilsBean.ListBean> adapter;
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_public);
        typeCode = getIntent().getIntExtra("indexTypeCode", 0);
        String typeName = getIntent().getStringExtra("indexTypeName");

        initHeader();
        // The "indexTypeName" extra is used only as the header title.
        setHeadTitle(typeName);

        initViews();
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout,this,this);

        // The loading view is shown here because loadPage itself only sends the request;
        // loadSuccess later writes into beans and the adapter, which initAdapter creates right
        // after this call.
        statusLayoutManager.showLoading();
        loadPage(page);
        initAdapter();
        initListeners();

        mViewModel.setUiListener(this);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycle_live_list);
        refreshLayout = findViewById(R.id.smartrefreshlayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is not cleared here; loadSuccess clears it when page 1 arrives, so the
                // old rows stay visible until then.
                page = 1;
                loadPage(page);
                // Turns load-more back on in case a short page switched it off.
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // loadFailure leaves page unchanged, so a retry from the error view requests this
                // incremented page.
                page++;
                loadPage(page);
            }
        });
    }

    private void loadPage(int page) {
        mViewModel.getLiveClassType(page+"",typeCode+"");
    }

    private void initAdapter() {
        beans = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<LiveClassTypeBean.PageUtilsBean.ListBean>(this, R.layout.item_activity_book_mark_home_type, beans) {
            @Override
            protected void convert(ViewHolder helper, LiveClassTypeBean.PageUtilsBean.ListBean list, int position) {
                // Every field on the row is read from the nested course-info object of each list
                // item, not from the item itself.
                LiveClassTypeBean.PageUtilsBean.ListBean.CourseInfoEntityBean courseInfoEntity = list.getCourseInfoEntity();
                helper.setText(R.id.tv_book_mark_home_item_title,courseInfoEntity.getCoursename());
                helper.setText(R.id.tv_book_mark_home_item_des,courseInfoEntity.getCoursedesc());
                helper.setText(R.id.tv_book_mark_home_item_speaker,courseInfoEntity.getSpeakerName() );
                helper.setText(R.id.tv_book_mark_home_item_count,courseInfoEntity.getChaptercount()+"课时");
                helper.setText(R.id.tv_book_mark_home_item_money,courseInfoEntity.getBookmarkNum()+" 书签");
                // Passes R.mipmap.default_icon_3_4 as the placeholder argument, unlike the search
                // screen's image call.
                ImageUtils.loadImageWithPlaceholder(BookMarkTypeActivity.this,courseInfoEntity.getCourseSmallImgUrl(),(ImageView) helper.getView(R.id.iv_book_mark_home_item_icon),R.mipmap.default_icon_3_4);

                // belongFlag 0 shows the lock label and any other value hides it; both branches
                // are needed because rows are recycled.
                if (courseInfoEntity.getBelongFlag() == 0){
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
                    // Opens the detail screen with the course-info id as a string; the position
                    // indexes beans because the adapter renders that list.
                    ActivityNavigator.startBookMarkDetail(BookMarkTypeActivity.this,beans.get(position).getCourseInfoEntity().getId()+"");
                }

                @Override
                public boolean onItemLongClick(View item, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

    }


    @Override
    public void loadSuccess(int tag, Object object) {
        // Any successful response ends the loading state and stops both spinners before the tag is
        // checked.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Only tag 169 carries the category list.
        if (tag == 169) {
            if (object instanceof LiveClassTypeBean) {
                LiveClassTypeBean result = (LiveClassTypeBean) object;
                // Page 1 means a first load or a refresh, so the old rows are dropped before the
                // new ones are added.
                if (page == 1) {
                    beans.clear();
                }
                // A fixed size of 10 marks the last page here, not a size from the response, e.g.
                // a page of 4 items disables load-more until the next refresh.
                if (result.getPageUtils().getList().size() < 10){
                    refreshLayout.setEnableLoadMore(false);
                }
                beans.addAll(result.getPageUtils().getList());
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void loadFailure(int tag, String message) {
        // Shows the error view, whose tap handler below re-requests the same page.
        statusLayoutManager.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retries use the current page, so after a refresh this reloads page 1.
        loadPage(page);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadPage(page);
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadPage(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    private void initListeners() {
    }

}
