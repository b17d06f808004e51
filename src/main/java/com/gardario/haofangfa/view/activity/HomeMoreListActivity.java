/*
 * Shows a paged list of course items from HomeViewModel, ten per page, filtered by the integer
 * "flag" intent extra and titled by the "title" extra. onCreate sets up the views, the status
 * layout and the adapter, then requests page 1. Pull-to-refresh resets pageIndex to 1 and
 * load-more increments it, and both call loadData. Replies arrive through loadSuccess, which
 * appends each page to listData (the list the adapter renders) and turns off load-more when a page
 * comes back short. Tapping an item either opens a detail screen directly or first asks the view
 * model which module it belongs to, and that answer also arrives in loadSuccess and picks the
 * screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.HomeMoreListBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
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
 * 首页的课程列表界面
 */
public class HomeMoreListActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    /**
     * Read from the "flag" intent extra in onCreate. It is sent with every page request, and when
     * it equals 10 each row hides its price views and shows ll_free_class instead.
     */
    private int flag; // 默认值为-1
    /**
     * One-based number of the most recent page requested. loadSuccess reads it to decide whether
     * to clear old rows, so it must be updated before loadData is called.
     */
    private int pageIndex = 1;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutHelper;
    /**
     * Backing list shared with the adapter. Rows are changed in place and then
     * notifyDataSetChanged is called, so this list must not be replaced by another after
     * initRecycler.
     */
    private List<HomeMoreListBean.DataBean.ListBean> listData;
    private CommonAdapter<HomeMoreListBean.DataBean.ListBean> adapter;
    private String headTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_more_list);
        initHeader();
        initViews();
        // Receives refreshLayout, so initViews must run first, and it must exist before
        // initRecycler, which calls showLoading on it straight away.
        statusLayoutHelper = StatusLayoutHelper.createManager(refreshLayout, this, this);
        flag = getIntent().getIntExtra("flag", -1);
        headTitle = getIntent().getStringExtra("title");
        setHeadTitle(headTitle);
        initRecycler();
        loadData(pageIndex);
        // Replies to the request started above, and to later ones, reach loadSuccess or
        // loadFailure through this listener.
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows at once so a stale list is not shown while page 1 is fetched
                // again.
                listData.clear();
                adapter.notifyDataSetChanged();
                statusLayoutHelper.showLoading();
                pageIndex = 1;
                loadData(pageIndex);
                // A short last page may have turned load-more off, and a refresh starts over, so
                // it is turned back on here.
                HomeMoreListActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that loadSuccess sees the new number. For
                // example, after page 1 a pull-up requests page 2, and its rows are appended
                // instead of replacing the list.
                pageIndex++;
                loadData(pageIndex);
            }
        });
    }

    /**
     * 按页请求课程列表，每页10条
     */
    private void loadData(int page) {
        // The page size is fixed at 10. loadSuccess compares the returned row count with the page
        // size reported in the reply to stop load-more.
        mViewModel.getHomeMoreListData(page, 10, flag);
    }

    /**
     * 初始化课程列表及其点击事件
     */
    private void initRecycler() {
        statusLayoutHelper.showLoading();
        listData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<HomeMoreListBean.DataBean.ListBean>(this, R.layout.horizontal_class_item, listData) {
            @Override
            protected void convert(ViewHolder holder, HomeMoreListBean.DataBean.ListBean item, int position) {
                TextView courseTypeTextView = holder.getView(R.id.vertical_class_item_coursedesc);
                // flag does not change while the activity lives, so every row uses one of these
                // two arrangements.
                if (flag == 10) {
                    holder.getView(R.id.vertical_class_item_free).setVisibility(View.GONE);
                    holder.getView(R.id.vertical_class_item_price_rl).setVisibility(View.GONE);
                    holder.getView(R.id.tv_chapter_count).setVisibility(View.GONE);
                    holder.getView(R.id.view).setVisibility(View.GONE);
                    holder.getView(R.id.ll_free_class).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.vertical_class_item_free).setVisibility(View.GONE);
                    holder.getView(R.id.vertical_class_item_price_rl).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_free_class).setVisibility(View.GONE);
                }

                holder.setText(R.id.vertical_class_item_course_title, item.getGoodsName());
                holder.setText(R.id.vertical_class_item_speakername, "主讲人："+item.getSpeakerName());
                holder.setText(R.id.tv_chapter_count, "共" + item.getChapterCount() + "课时");
                // formatWan formats the sale count. The same value fills tv_free_class_see, the
                // view shown in the flag 10 arrangement.
                holder.setText(R.id.vertical_class_item_salecount, "已售" + NumberFormatUtils.formatWan(item.getSaleNum()));
                holder.setText(R.id.vertical_class_item_price, "¥ " + DecimalUtils.formatDecimal(item.getGoodsPrice()));
                holder.setText(R.id.iv_video_time, "" + item.getChapterDuration());
                holder.setText(R.id.tv_free_class_see, NumberFormatUtils.formatWan(item.getSaleNum()));

                ImageUtils.loadClassImage(mContext, item.getGoodsImgUrl(), (ImageView) holder.getView(R.id.vertical_class_item_icon));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Routing depends on getGoodsSort. A value of 1 opens course details with the
                // item's goods type, 2 asks the server which module the item belongs to and
                // navigates later in loadSuccess, and 3 opens course details with the fixed
                // arguments 2 and 2. Any other value does nothing.
                int type = listData.get(position).getGoodsType();
                int goodsId = listData.get(position).getGoodsId();
                if (listData.get(position).getGoodsSort() == 1) {
                    ActivityNavigator.startClassDetails(HomeMoreListActivity.this, type, 0, goodsId);
                } else if (listData.get(position).getGoodsSort() == 2) {
                    // Sends the goods id as a string together with the current login token. The
                    // reply comes back to loadSuccess as a MemberBelongBean.
                    mViewModel.getChapterBelong(goodsId + "", ECApplication.getInstance().getToken());
                } else if (listData.get(position).getGoodsSort() == 3) {
                    ActivityNavigator.startClassDetails(HomeMoreListActivity.this, 2, 2, goodsId);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int type, Object o) {
        // The list reply is handled only when the object really is a HomeMoreListBean. Otherwise
        // the refresh and load-more indicators are left as they are.
        if (type == 251) { //课程列表数据
            if (o instanceof HomeMoreListBean) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                statusLayoutHelper.showSuccessLayout();
                HomeMoreListBean bean = (HomeMoreListBean) o;
                if (pageIndex == 1) {   //第一页时清空旧数据
                    listData.clear();
                }
                if (bean != null && bean.getData().getList() != null) {
                    // A page shorter than the page size means there are no more rows. For example,
                    // with pageSize 10 a reply of 7 rows disables load-more, while exactly 10 rows
                    // leaves it on, and the next pull-up may then return an empty page.
                    if (bean.getData().getList().size() < bean.getData().getPageSize()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    listData.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Reached with zero rows only when page 1 came back empty. A later empty page
                    // leaves the earlier rows in place.
                    if (listData.size() <= 0) {
                         statusLayoutHelper.showEmpty();
                    }
                }
            }
        } else if (type == 92) { //判断模块所属
            MemberBelongBean bean = (MemberBelongBean) o;
            // A belong value of 0 opens the member class details screen, 1 opens the chapter as
            // audio or video, and any other value shows the server's message.
            if (bean.getBelong() == 0) {
                ActivityNavigator.startTalkMemberClassDetails272(this);
            } else if (bean.getBelong() == 1) {
                // Matches "mp3" in lower or upper case anywhere in the path, not only as an
                // extension. A match opens background audio playback for the chapter id, and any
                // other path opens the video screen.
                if (bean.getVideopath().contains("mp3") || bean.getVideopath().contains("MP3")) {
                    ActivityNavigator.startBackgroundPlayMP3(HomeMoreListActivity.this, bean.getChapterId());
                } else {
                    ActivityNavigator.startClassDetailVideo(HomeMoreListActivity.this, -1, 1, bean.getChapterId(), "", 0);
                }

            } else {
                ToastUtil.showShortToast(bean.getMsg());
            }
        }
    }

    @Override
    public void loadFailure(int type, String ERROR_INFO) {
        // Any failed request, including the module lookup, switches to the error layout and shows
        // the error text.
        statusLayoutHelper.showError();
        ToastUtil.showShortToast(ERROR_INFO);
    }

    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View v) {

    }
}
