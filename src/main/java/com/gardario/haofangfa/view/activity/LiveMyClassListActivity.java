/*
 * Shows a paged list of live-class chapters for the class id passed in the "id" extra. Pages are
 * requested through LiveViewModel, and the results arrive in loadSuccess and loadFailure.
 * Pull-to-refresh resets pageNo to 1 and load-more increments it. loadSuccess clears dataList on
 * page 1, appends the page, turns load-more off on a short page and refreshes the adapter. Each
 * row is styled by its onlineStatus, and a tap opens live play, opens playback or shows a toast
 * depending on that status and the stored host state. After the first handled load, each return to
 * the screen reloads from page 1 after a one-second delay.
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
import com.gardario.haofangfa.bean.LiveMyClassListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.LiveViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveMyClassListActivity extends BaseActivity<LiveViewModel> implements View.OnClickListener,
        LoadStateListener, StatusLayoutListener {

    /**
     * Class id from the "id" intent extra, sent with every page request.
     */
    private String classId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private StatusLayoutManager statusLayoutManager;
    private CommonAdapter<LiveMyClassListBean.ChapterListBean.ListBean> adapter;
    /**
     * Backing list shared with the adapter: page 1 replaces its contents and later pages append,
     * so its indexes match adapter positions.
     */
    private List<LiveMyClassListBean.ChapterListBean.ListBean> dataList;
    /**
     * Page currently requested. The retry callbacks reuse it, so after a failed load-more they
     * request that same advanced page again.
     */
    private int pageNo = 1;
    private int liveId;
    /**
     * Read once in onCreate from AppPreferences.getLiveState; when it is 1, tapping a live chapter
     * shows a toast instead of opening the player.
     */
    private int hostState;
    /**
     * Set only by a handled loadSuccess, so onResume skips its delayed reload on the first resume
     * after onCreate, which has already issued the first request.
     */
    private boolean dataLoaded = false; // 标记是否已经加载过数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_list);
        pageName = "直播课列表";
        initHeader();
        setHeadTitle("直播课列表");
        initViews();
        classId = getIntent().getStringExtra("id");
        hostState = AppPreferences.getLiveState(this);
        // The status manager must exist before initAdapter, which immediately switches it to the
        // loading view.
        statusLayoutManager = StatusLayoutHelper.createManager(smartRefreshLayout, this, this);
        loadPage(pageNo);
        initAdapter();
        initExtra();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle_live_list);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1 and turns load-more back on, since loadSuccess
                // turns it off once a short page arrives.
                pageNo = 1;
                loadPage(pageNo);
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request and is not stepped back if the request
                // fails.
                pageNo++;
                loadPage(pageNo);
            }
        });
    }

    private void loadPage(int pageNo) {
        if (mViewModel != null) {
            // The page number is sent as a string, e.g. page 3 becomes "3"; nothing is requested
            // while mViewModel is null.
            mViewModel.getLiveMyClassList(classId, pageNo + "");
        }
    }

    private void initAdapter() {
        statusLayoutManager.showLoading();
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound from dataList. Each of the four status branches below sets the number
        // background and every text color and visibility it uses. An onlineStatus outside 1 to 4
        // leaves the holder as it was last bound.
        adapter = new CommonAdapter<LiveMyClassListBean.ChapterListBean.ListBean>
                (this, R.layout.item_activity_live_detail, dataList) {
            @Override
            protected void convert(ViewHolder holder, LiveMyClassListBean.ChapterListBean.ListBean data,
                             int position) {
                TextView tv_item_live_detail_num = (TextView) holder.getView(R.id.tv_item_live_detail_num);
                TextView tv_item_live_detail_title = (TextView) holder.getView(R.id.tv_item_live_detail_title);
                TextView tv_item_live_detail_time = (TextView) holder.getView(R.id.tv_item_live_detail_time);
                ImageView iv_item_live_detail_living = (ImageView) holder.getView(R.id.iv_item_live_detail_living);
                TextView iv_item_live_detail_statue = (TextView) holder.getView(R.id.iv_item_live_detail_statue);
                LinearLayout ll_item_live_detail_statue = (LinearLayout) holder.getView(R.id.ll_item_live_detail_statue);
                tv_item_live_detail_title.setText(data.getChaptername());
                tv_item_live_detail_time.setText("直播 | " + data.getChapterStartTimeStr() +
                        "开课");
                // Rows are numbered from 1, e.g. position 0 shows "1".
                tv_item_live_detail_num.setText((position + 1) + "");
                if (data.getOnlineStatus() == 1) {//未开始
                    tv_item_live_detail_num.setBackground(getResources().
                            getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    tv_item_live_detail_num.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_item_live_detail_title.setTextColor(getResources().getColor(R.color.color_333333));
                    iv_item_live_detail_statue.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_item_live_detail_time.setTextColor(getResources().getColor(R.color.color_999999));
                    iv_item_live_detail_statue.setText("未开课");
                    iv_item_live_detail_living.setVisibility(View.GONE);
                    ll_item_live_detail_statue.setVisibility(View.GONE);
                    iv_item_live_detail_statue.setVisibility(View.VISIBLE);

                } else if (data.getOnlineStatus() == 2) {//直播中
                    tv_item_live_detail_num.setBackground(getResources().
                            getDrawable(R.drawable.bg_gradient_circle));
                    tv_item_live_detail_num.setTextColor(getResources().getColor(R.color.white));
                    tv_item_live_detail_title.setTextColor(getResources().getColor(R.color.color_f95119));
                    iv_item_live_detail_statue.setTextColor(getResources().getColor(R.color.color_f95119));
                    tv_item_live_detail_time.setTextColor(getResources().getColor(R.color.color_f95119));
                    iv_item_live_detail_living.setVisibility(View.VISIBLE);
                    ll_item_live_detail_statue.setVisibility(View.GONE);
                    iv_item_live_detail_statue.setVisibility(View.GONE);
                    // Records the id of the live row bound most recently.
                    liveId = data.getId();
                } else if (data.getOnlineStatus() == 3) {
                    // For status 3, isPlayBack 0 shows the "直播结束" text; any other value shows the
                    // ll_item_live_detail_statue layout instead. The tap handler opens playback
                    // only when isPlayBack is exactly 1.
                    if (data.getIsPlayBack() == 0) {
                        ll_item_live_detail_statue.setVisibility(View.GONE);
                        iv_item_live_detail_statue.setVisibility(View.VISIBLE);
                        iv_item_live_detail_statue.setText("直播结束");
                    } else {
                        iv_item_live_detail_statue.setVisibility(View.GONE);
                        ll_item_live_detail_statue.setVisibility(View.VISIBLE);
                    }
                    tv_item_live_detail_num.setBackground(getResources().
                            getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    tv_item_live_detail_num.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_item_live_detail_title.setTextColor(getResources().getColor(R.color.color_333333));
                    iv_item_live_detail_statue.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tv_item_live_detail_time.setTextColor(getResources().getColor(R.color.color_999999));
                    iv_item_live_detail_living.setVisibility(View.GONE);
                } else if (data.getOnlineStatus() == 4) {
                    // Status 4 greys out every text and always shows the status text, whose
                    // wording depends on isPlayBack.
                    tv_item_live_detail_num.setBackground(getResources().getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    tv_item_live_detail_num.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tv_item_live_detail_title.setTextColor(getResources().getColor(R.color.color_cccccc));
                    iv_item_live_detail_statue.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tv_item_live_detail_time.setTextColor(getResources().getColor(R.color.color_cccccc));
                    iv_item_live_detail_living.setVisibility(View.GONE);
                    ll_item_live_detail_statue.setVisibility(View.GONE);
                    iv_item_live_detail_statue.setVisibility(View.VISIBLE);
                    if (data.getIsPlayBack() == 0) {
                        iv_item_live_detail_statue.setText("直播结束");
                    } else {
                        iv_item_live_detail_statue.setText("回放生成中");
                    }
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList directly because the adapter was built on that same
                // list.
                if (dataList.size() > 0) {
                    LiveMyClassListBean.ChapterListBean.ListBean listBean = dataList.get(position);
                    int onlineStatus = listBean.getOnlineStatus();
                    if (onlineStatus == 1) {
                        ToastUtil.showShortToast("还没有开课哦～");
                    } else if (onlineStatus == 2) {
                        // A hostState of 1 blocks joining a live chapter. Any other value opens
                        // the live player with the course id and chapter id as strings.
                        if (hostState != 1) {
                            ActivityNavigator.startLivePlay(
                                    LiveMyClassListActivity.this, listBean.getCourseid() + "",
                                    listBean.getId() + "");
                        } else {
                            ToastUtil.showShortToast("当前帐号是主播");
                        }
                    } else if (onlineStatus == 3) {
                        int isPlayBack = listBean.getIsPlayBack();
                        if (isPlayBack == 1) {
                            // The whole chapter item is handed to the playback screen as a Gson
                            // JSON string.
                            Gson mGson = new Gson();
                            String bean = mGson.toJson(listBean);
                            ActivityNavigator.startLivePlayBack(LiveMyClassListActivity.this, bean);
                        }
                    } else if (onlineStatus == 4) {
                        ToastUtil.showShortToast("回放生成中～");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initExtra() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadSuccess(int code, Object data) {
        // The success layout and the end of both refresh animations happen for any code; only code
        // 153 touches the list.
        statusLayoutManager.showSuccessLayout();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (code == 153) {
            dataLoaded = true;
            if (data instanceof LiveMyClassListBean) {
                LiveMyClassListBean liveDetailBean = (LiveMyClassListBean) data;
                // Page 1 replaces the list, which covers both the first load and pull-to-refresh.
                if (pageNo == 1) {
                    dataList.clear();
                }
                if (liveDetailBean.getChapterList() != null
                        && liveDetailBean.getChapterList().getList() != null) {
                    // A page shorter than pageSize is taken as the last one. For example, pageSize
                    // 10 with 4 items returned turns load-more off until the next refresh.
                    if (liveDetailBean.getChapterList().getList().size() <
                            liveDetailBean.getChapterList().getPageSize()) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    dataList.addAll(liveDetailBean.getChapterList().getList());
                    // The empty view shows only when the list is still empty after appending. If
                    // the chapter list or its inner list is null, nothing is added and the success
                    // layout stays.
                    if (dataList.size() <= 0) {
                        statusLayoutManager.showEmpty();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Every failure, including a failed load-more, switches to the error view and shows the
        // message as a toast.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // The empty, error and custom views all retry the current pageNo.
        loadPage(pageNo);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadPage(pageNo);
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadPage(pageNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a handled load, so coming back to this screen from another one reloads
        // from page 1 after a one-second wait on a background thread.
        if (mViewModel != null && dataLoaded) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        pageNo = 1;
                        // Clearing the list and re-enabling load-more are posted to the UI thread,
                        // while loadPage is called from the background thread right after posting.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dataList != null) {
                                    dataList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                smartRefreshLayout.setEnableLoadMore(true);
                            }
                        });
                        loadPage(pageNo);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
