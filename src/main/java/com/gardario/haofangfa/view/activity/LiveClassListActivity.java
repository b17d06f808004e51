/*
 * Shows the chapters of one live course as a numbered list, with each row's colours and labels set
 * by the chapter's onlineStatus. The course id comes from the launching intent, and LiveViewModel
 * fetches the chapters. loadLiveList sends each request, and the replies come back through
 * loadSuccess and loadFailure. Those two switch the StatusLayoutManager between the loading,
 * content, empty and error views, and every retry callback calls loadLiveList again. A tap is
 * routed by status: a toast for chapters not yet started or with a replay still being made, the
 * live player for status 2, or the playback screen for a finished chapter that has a replay. After
 * the first successful load, each onResume reloads the list.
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
import com.gardario.haofangfa.bean.LiveClassListBean;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述： 直播课列表
 */
public class LiveClassListActivity extends BaseActivity<LiveViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * Swaps the refresh layout for loading, empty and error views; it is built in onCreate before
     * the first request so that showLoading has a view to act on.
     */
    private StatusLayoutManager statusLayout;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private String liveId;
    /**
     * Backing list handed to the adapter; it is created once in initAdapter and only changed in
     * place with addAll and clear, so the adapter keeps reading the same instance.
     */
    private List<LiveClassListBean.OnlineChapterListBean> chapterList;
    private CommonAdapter<LiveClassListBean.OnlineChapterListBean> adapter;

    /**
     * userRole comes from AppPreferences.getLiveState, and the value 1 blocks entry to a live
     * chapter; currentChapterId is written in convert with the id of a status-2 chapter.
     */
    private int userRole, currentChapterId;
    /**
     * Set by the first result with code 150, so the onResume that follows onCreate does not start
     * a second load while the first is still the only one.
     */
    private boolean hasLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_list);

        pageName = "直播课列表";

        initHeader();
        setHeadTitle("直播课列表");

        initViews();

        // Course id from the string extra "id"; the same value is sent with every request,
        // including the delayed reload in onResume.
        liveId = getIntent().getStringExtra("id");
        userRole = AppPreferences.getLiveState(this);

        // Must come after initViews, because the manager is built around refreshLayout and reports
        // retries back to this activity.
        statusLayout = StatusLayoutHelper.createManager(refreshLayout, this, this);

        loadLiveList();
        initAdapter();
        initPlaceholder();

        // Registers this activity as the receiver of loadSuccess and loadFailure for the view
        // model's results.
        mViewModel.setUiListener(this);
    }

    private void initViews() {

        recyclerView = findViewById(R.id.recycle_live_list);
        refreshLayout = findViewById(R.id.smartrefreshlayout);

        // Pull-to-refresh and load-more are both off, because the chapter list is requested in one
        // call with no page argument; reloads come only from onResume or the status-view retries.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);     //是否启用加载
    }

    /**
     * Single entry point for the first load and for every retry from the empty, error or custom
     * status views; it shows the loading view first.
     */
    private void loadLiveList() {

        statusLayout.showLoading();
        mViewModel.getLiveClassList(liveId);
    }

    private void initAdapter() {

        chapterList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // convert fills one row: the title, a time line built as "直播 | " + start time + "开课", and
        // a number taken from the row position.
        adapter = new CommonAdapter<LiveClassListBean.OnlineChapterListBean>(this, R.layout.item_activity_live_detail, chapterList) {
            @Override
            protected void convert(ViewHolder holder, LiveClassListBean.OnlineChapterListBean bean, int position) {

                TextView chapterNum = holder.getView(R.id.tv_item_live_detail_num);
                TextView chapterTitle = holder.getView(R.id.tv_item_live_detail_title);
                TextView classTime = holder.getView(R.id.tv_item_live_detail_time);
                ImageView livingIcon = holder.getView(R.id.iv_item_live_detail_living);
                TextView status = holder.getView(R.id.iv_item_live_detail_statue);
                LinearLayout replayInfo = holder.getView(R.id.ll_item_live_detail_statue);

                chapterTitle.setText(bean.getChaptername());
                classTime.setText("直播 | " + bean.getChapterStartTime() + "开课");

                // The number is the 1-based row position, not a chapter field: position 0 shows
                // "1" and position 4 shows "5".
                chapterNum.setText((position + 1) + "");

                // Each of statuses 1 to 4 sets every colour and visibility used in the row,
                // because views are recycled and would otherwise keep the previous row's look.
                if (bean.getOnlineStatus() == 1) {

                    //未开始
                    chapterNum.setBackground(getResources().getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    chapterNum.setTextColor(getResources().getColor(R.color.color_666666));
                    chapterTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    status.setTextColor(getResources().getColor(R.color.color_666666));
                    classTime.setTextColor(getResources().getColor(R.color.color_999999));
                    status.setText("未开课");
                    livingIcon.setVisibility(View.GONE);
                    replayInfo.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);

                } else if (bean.getOnlineStatus() == 2) {

                    //直播中
                    chapterNum.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                    chapterNum.setTextColor(getResources().getColor(R.color.white));
                    chapterTitle.setTextColor(getResources().getColor(R.color.color_f95119));
                    status.setTextColor(getResources().getColor(R.color.color_f95119));
                    classTime.setTextColor(getResources().getColor(R.color.color_f95119));
                    livingIcon.setVisibility(View.VISIBLE);
                    replayInfo.setVisibility(View.GONE);
                    status.setVisibility(View.GONE);

                    // Stores the id of the live chapter; if several chapters have status 2, the
                    // last one bound sets the value.
                    currentChapterId = bean.getId();

                } else if (bean.getOnlineStatus() == 3) {

                    //生成回放
                    if (bean.getIsPlayBack() == 0) {
                        //无回放
                        replayInfo.setVisibility(View.GONE);
                        status.setVisibility(View.VISIBLE);
                        status.setText("直播结束");
                    } else {
                        //有回放
                        status.setVisibility(View.GONE);
                        replayInfo.setVisibility(View.VISIBLE);
                    }

                    // These colours apply to both replay cases; only the choice between the status
                    // label and the replay block depends on isPlayBack.
                    chapterNum.setBackground(getResources().getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    chapterNum.setTextColor(getResources().getColor(R.color.color_666666));
                    chapterTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    status.setTextColor(getResources().getColor(R.color.color_cccccc));
                    classTime.setTextColor(getResources().getColor(R.color.color_999999));

                    livingIcon.setVisibility(View.GONE);

                } else if (bean.getOnlineStatus() == 4) {

                    //回放生成中
                    chapterNum.setBackground(getResources().getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    chapterNum.setTextColor(getResources().getColor(R.color.color_cccccc));
                    chapterTitle.setTextColor(getResources().getColor(R.color.color_cccccc));
                    status.setTextColor(getResources().getColor(R.color.color_cccccc));
                    classTime.setTextColor(getResources().getColor(R.color.color_cccccc));
                    livingIcon.setVisibility(View.GONE);
                    replayInfo.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);

                    // Status 4 always shows the text label; isPlayBack 0 gives 直播结束, and any other
                    // value gives 回放生成中.
                    if (bean.getIsPlayBack() == 0) {
                        //无回放
                        status.setText("直播结束");
                    } else {
                        //有回放
                        status.setText("回放生成中");
                    }
                }
            }
        };

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {

                // pos indexes chapterList directly, since the adapter was built on that same list.
                LiveClassListBean.OnlineChapterListBean bean = chapterList.get(pos);
                int status = bean.getOnlineStatus();

                if (status == 1) {

                    ToastUtil.showShortToast("还没有开课哦～");

                } else if (status == 2) {

                    // Role 1 gets a toast instead of the player; any other role opens live play
                    // with the course id and the chapter id, both as strings.
                    if (userRole != 1) {

                        //进入直播页面，直播状态为：2直播中
                        ActivityNavigator.startLivePlay(LiveClassListActivity.this, bean.getCourseid() + "", bean.getId() + "");

                    } else {

                        ToastUtil.showShortToast("当前帐号是主播");

                    }

                } else if (status == 3) {

                    // Only isPlayBack equal to 1 opens playback; when it is 0, a tap on a finished
                    // chapter does nothing.
                    if (bean.getIsPlayBack() == 1) {

                        //有回放，进入回放页面
                        Gson gson = new Gson();
                        // The whole chapter bean is serialised with Gson, so every field reaches
                        // the playback screen as one JSON string.
                        String data = gson.toJson(bean);
                        ActivityNavigator.startLivePlayBack(LiveClassListActivity.this, data);
                    }

                } else if (status == 4) {

                    ToastUtil.showShortToast("回放生成中～");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void loadSuccess(int code, Object object) {

        // The content view is shown before the code is checked, so any success callback removes
        // the loading view.
        statusLayout.showSuccessLayout();

        // 150 marks the chapter-list result; other codes get only the content switch above.
        if (code == 150) {

            hasLoaded = true;

            if (object instanceof LiveClassListBean) {

                LiveClassListBean bean = (LiveClassListBean) object;
                // Appends rather than replaces; the onResume reload empties the list first, so a
                // repeat result rebuilds the rows instead of adding to them.
                chapterList.addAll(bean.getOnlineChapterList());
                adapter.notifyDataSetChanged();

                // An empty chapter array shows the empty view, whose retry calls loadLiveList.
                if (chapterList.size() <= 0) {

                    statusLayout.showEmpty();
                }
            }
        }
    }

    @Override
    public void loadFailure(int code, String msg) {

        // Any failure shows the error view and the message from the view model; onErrorChildClick
        // then retries the full load.
        statusLayout.showError();

        ToastUtil.showShortToast(msg);
    }

    /**
     * All three status-view callbacks retry the same full chapter request.
     */
    @Override
    public void onEmptyChildClick(View view) {
        loadLiveList();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadLiveList();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadLiveList();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // On return to the screen, waits 1000 ms on a new thread, empties the list on the UI
        // thread and requests the chapters again with the same liveId.
        if (mViewModel != null && hasLoaded) {

            new Thread() {

                public void run() {

                    super.run();

                    try {

                        // The wait runs on the new thread, so onResume returns at once instead of
                        // holding the UI thread for a second.
                        Thread.sleep(1000);

                        // The clear is posted to the UI thread because the adapter notification
                        // must run there.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                                if (chapterList != null) {

                                    chapterList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // This request is sent from the background thread right after the clear is
                        // posted, and it does not show the loading view.
                        mViewModel.getLiveClassList(liveId);

                    } catch (InterruptedException e) {

                        // If the wait is interrupted, neither the clear nor the reload takes
                        // place.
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

    private void initPlaceholder() {

    }

    @Override
    public void onClick(View v) {
    }
}
