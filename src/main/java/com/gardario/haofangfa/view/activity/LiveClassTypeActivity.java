/*
 * Lists the live courses of one category, reusing the public-course layout. The intent supplies
 * the category code (indexTypeCode, default 0) and the title (indexTypeName). Paging works as in
 * the public list: pageIndex starts at 1, a refresh resets it and turns load-more back on,
 * load-more raises it, and loadSuccess clears the list on page 1 and turns load-more off after a
 * page of fewer than 10 items. Rows read each item's nested course info, show a price in 铜钱 and a
 * live marker for status 2, and a tap opens that course's detail.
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
import com.gardario.haofangfa.bean.LiveClassTypeBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.LiveViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述： 按类型展示的直播课列表
 */
public class LiveClassTypeActivity extends BaseActivity<LiveViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private StatusLayoutManager statusLayout;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private List<LiveClassTypeBean.PageUtilsBean.ListBean> courseList;
    private CommonAdapter<LiveClassTypeBean.PageUtilsBean.ListBean> adapter;

    /**
     * Category code from the intent, or 0 when the extra is missing; it is sent with every page
     * request.
     */
    private int typeCode;
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Same layout as the public list, so initViews looks up the same view ids.
        setContentView(R.layout.activity_live_class_public);

        typeCode = getIntent().getIntExtra("indexTypeCode", 0);
        String indexTypeName = getIntent().getStringExtra("indexTypeName");

        initHeader();
        setHeadTitle(indexTypeName);

        initViews();

        statusLayout = StatusLayoutHelper.createManager(refreshLayout, this, this);
        // The loading view is shown once here; later pages rely on the refresh layout's own
        // indicators.
        statusLayout.showLoading();

        loadPage(pageIndex);
        initAdapter();
        initPlaceholder();

        mViewModel.setUiListener(this);
    }

    private void initViews() {

        recyclerView = findViewById(R.id.recycle_live_list);
        refreshLayout = findViewById(R.id.smartrefreshlayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {

                // Resetting to 1 makes loadSuccess replace the rows, and load-more is turned back
                // on after a short page may have turned it off.
                pageIndex = 1;
                loadPage(pageIndex);
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {

                // Raised before the request, so a failed load-more leaves pageIndex on the page
                // that failed, and a retry asks for it again.
                pageIndex += 1;
                loadPage(pageIndex);
            }
        });
    }

    private void loadPage(int pageIndex) {

        // Page and category are both sent as strings; page 2 of type 5 sends "2" and "5".
        mViewModel.getLiveClassType(pageIndex + "", typeCode + "");
    }

    private void initAdapter() {

        courseList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<LiveClassTypeBean.PageUtilsBean.ListBean>(this, R.layout.item_fragment_home_live, courseList) {
            @Override
            protected void convert(ViewHolder holder, LiveClassTypeBean.PageUtilsBean.ListBean bean, int position) {

                // Every field shown in the row comes from this nested course info, not from the
                // list item itself.
                LiveClassTypeBean.PageUtilsBean.ListBean.CourseInfoEntityBean entityBean = bean.getCourseInfoEntity();

                TextView tvPrice = holder.getView(R.id.tv_home_live_detail_price);
                LinearLayout livingInfo = holder.getView(R.id.ll_home_live_detail_living);
                TextView status = holder.getView(R.id.tv_home_live_detail_status);

                holder.setText(R.id.tv_home_live_detail_title, entityBean.getCoursename());
                holder.setText(R.id.tv_home_live_detail_time, entityBean.getCourseTime() + " | " + entityBean.getCoursesalenumber() + "人已报名");
                holder.setText(R.id.tv_home_live_detail_speaker, entityBean.getSpeakerName());
                holder.setText(R.id.tv_home_live_detail_des, entityBean.getSpeakerTitle());

                // The price is shown as activityprice followed by 铜钱, and the status button is
                // always hidden in this list.
                tvPrice.setText(entityBean.getActivityprice() + "铜钱");
                status.setVisibility(View.GONE);

                // Both branches set the live marker, so a recycled row never keeps it from a live
                // course.
                if (entityBean.getOnlineStatus() == 2) {

                    livingInfo.setVisibility(View.VISIBLE);

                } else {

                    livingInfo.setVisibility(View.GONE);
                }

                ImageUtils.loadImageWithPlaceholder(LiveClassTypeActivity.this, entityBean.getCourseSmallImgUrl(), (ImageView) holder.getView(R.id.iv_home_live_detail_icon), R.mipmap.default_icon_3_4);

                // Hides the divider on the last row when there are at least two rows; with 3 rows,
                // only position 2 hides it.
                if (courseList.size() > 1 && position == courseList.size() - 1) {

                    holder.getView(R.id.home_live_view).setVisibility(View.GONE);
                }
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {

                // Opens the detail screen with the nested course's id, the same object the row was
                // drawn from.
                ActivityNavigator.startLiveClassDetail(LiveClassTypeActivity.this, courseList.get(pos).getCourseInfoEntity().getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int code, Object object) {

        statusLayout.showSuccessLayout();
        // Both animations are finished on every success, whichever action started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // 169 marks the category-list result.
        if (code == 169) {

            if (object instanceof LiveClassTypeBean) {

                LiveClassTypeBean bean = (LiveClassTypeBean) object;

                // Page 1 replaces the rows and later pages append to them.
                if (pageIndex == 1) {

                    courseList.clear();
                }

                // A page of fewer than 10 items is taken as the last one, and load-more stays off
                // until the next refresh.
                if (bean.getPageUtils().getList().size() < 10) {

                    refreshLayout.setEnableLoadMore(false);
                }

                courseList.addAll(bean.getPageUtils().getList());

                // The empty view appears only when the whole list is empty, not when a later page
                // returns nothing.
                if (courseList.size() <= 0) {
                    statusLayout.showEmpty();
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {

        // Any failure shows the error view and the message; the retries below request pageIndex
        // again.
        statusLayout.showError();

        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retries request the current pageIndex, which after a failed load-more is the page that
        // failed.
        loadPage(pageIndex);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadPage(pageIndex);
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadPage(pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initPlaceholder() {

    }

    @Override
    public void onClick(View v) {
    }
}
