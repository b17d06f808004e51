/*
 * Lists public live courses page by page, with LiveViewModel fetching each page by its number and
 * a fixed second argument of "1". pageIndex is shared state: a refresh resets it to 1 and turns
 * load-more back on, load-more adds 1 to it, and loadSuccess clears the list only when it is 1. A
 * page with fewer than 10 items turns load-more off, since it is treated as the last page. Each
 * row's status button depends on onlineStatus and enrolment, and a tap opens the course detail.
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
import com.gardario.haofangfa.bean.LiveClassPublicBean;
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
 * @功能描述： 公开课
 */
public class LiveClassPublicActivity extends BaseActivity<LiveViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private StatusLayoutManager statusLayout;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private List<LiveClassPublicBean.PageUtilsBean.ListBean> courseList;
    private CommonAdapter<LiveClassPublicBean.PageUtilsBean.ListBean> adapter;

    /**
     * The page last requested, starting at 1; retries from the status views request this same page
     * again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_public);

        pageName = "公开课";

        initHeader();
        setHeadTitle("公开课");

        initViews();

        statusLayout = StatusLayoutHelper.createManager(refreshLayout, this, this);
        // The loading view is shown only here; later refreshes and load-mores rely on the refresh
        // layout's own indicators.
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

                // Resetting to 1 makes loadSuccess replace the old rows, and load-more is turned
                // back on in case an earlier short page turned it off.
                pageIndex = 1;
                loadPage(pageIndex);
                refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {

                // The index is raised before the request, so if that page fails, pageIndex already
                // points at it and a retry asks for the same page.
                pageIndex += 1;
                loadPage(pageIndex);
            }
        });
    }

    //获取公开课列表
    private void loadPage(int pageIndex) {

        // The page number is sent as a string; the second argument is always "1" in this list.
        mViewModel.getLiveClassPublic(pageIndex + "", "1");
    }

    private void initAdapter() {

        courseList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the home live item layout; the price is hidden in this list and a status button
        // is shown instead.
        adapter = new CommonAdapter<LiveClassPublicBean.PageUtilsBean.ListBean>(this, R.layout.item_fragment_home_live, courseList) {
            @Override
            protected void convert(ViewHolder holder, LiveClassPublicBean.PageUtilsBean.ListBean bean, int position) {

                TextView tvPrice = holder.getView(R.id.tv_home_live_detail_price);
                LinearLayout livingInfo = holder.getView(R.id.ll_home_live_detail_living);
                TextView status = holder.getView(R.id.tv_home_live_detail_status);

                holder.setText(R.id.tv_home_live_detail_title, bean.getCoursename());
                holder.setText(R.id.tv_home_live_detail_time, bean.getCourseTime() + "开课 | " + bean.getCoursesalenumber() + "人已报名");
                holder.setText(R.id.tv_home_live_detail_speaker, bean.getSpeakerName());
                holder.setText(R.id.tv_home_live_detail_des, bean.getSpeakerTitle() != null ? bean.getSpeakerTitle() : "");

                // Every row starts from the same state: price hidden, status shown and live marker
                // hidden. Only status 2 turns the marker on, so recycled rows do not keep it.
                tvPrice.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                livingInfo.setVisibility(View.GONE);

                // Status 2 shows 去上课 with the live marker; status 1 shows 免费报名 when belongFlag is
                // 0 and 已报名 otherwise.
                if (bean.getOnlineStatus() == 2) {

                    //直播中
                    status.setText("去上课");
                    status.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                    status.setTextColor(getResources().getColor(R.color.white));
                    livingInfo.setVisibility(View.VISIBLE);

                } else if (bean.getOnlineStatus() == 1) {

                    if (bean.getBelongFlag() == 0) {

                        //0未报名
                        status.setText("免费报名");
                        status.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                        status.setTextColor(getResources().getColor(R.color.white));

                    } else {

                        //已报名
                        status.setText("已报名");
                        status.setBackground(getResources().getDrawable(R.drawable.corners_999999_16dp));
                        status.setTextColor(getResources().getColor(R.color.color_999999));
                    }
                }

                ImageUtils.loadImageWithPlaceholder(LiveClassPublicActivity.this, bean.getCourseSmallImgUrl(), (ImageView) holder.getView(R.id.iv_home_live_detail_icon), R.mipmap.default_icon_3_4);

                // Hides the divider on the last row when there are at least two rows; with 5 rows,
                // only position 4 hides it.
                if (courseList.size() > 1 && position == courseList.size() - 1) {

                    holder.getView(R.id.home_live_view).setVisibility(View.GONE);
                }
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {

                // Every row, whatever its status, opens the detail screen with the course id
                // passed as a string.
                ActivityNavigator.startLiveClassDetail(LiveClassPublicActivity.this, courseList.get(pos).getId() + "");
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
        // Both finish calls run on every success, so whichever of refresh or load-more started the
        // request stops its animation.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // 166 marks the public-course result.
        if (code == 166) {

            if (object instanceof LiveClassPublicBean) {

                LiveClassPublicBean bean = (LiveClassPublicBean) object;

                // Page 1 replaces the list and later pages append; after a refresh and one
                // load-more, pageIndex is 2 and the rows hold page 1 and then page 2.
                if (pageIndex == 1) {

                    courseList.clear();
                }

                // The page size is taken as 10: a page of 10 items keeps load-more on, and a page
                // of 7 turns it off until the next refresh.
                if (bean.getPageUtils().getList().size() < 10) {

                    refreshLayout.setEnableLoadMore(false);
                }

                courseList.addAll(bean.getPageUtils().getList());

                // The empty view appears only when no rows exist at all, for example when page 1
                // returns zero items.
                if (courseList.size() <= 0) {
                    statusLayout.showEmpty();
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {

        // Any failure shows the error view and the message; the retry callbacks below request the
        // current pageIndex again.
        statusLayout.showError();

        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onEmptyChildClick(View view) {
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
