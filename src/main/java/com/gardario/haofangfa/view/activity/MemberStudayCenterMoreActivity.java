/*
 * Lists member-only course chapters in pages of ten, with pull-to-refresh, load-more, a sort
 * toggle and a search entry. Paging state lives in page, pageSize and sortType, and each fetch
 * goes through the view model's getMemberClass with the app token. Results return through
 * loadSuccess under code 99, which replaces the list when page is 1 and appends otherwise. A page
 * with fewer than ten items turns load-more off, and refresh and the sort toggle turn it back on.
 * Tapping a row opens the audio player when its path contains "mp3" or "MP3", and the video detail
 * screen otherwise.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberClassBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员专属课程
 */

public class MemberStudayCenterMoreActivity extends BaseActivity<MyClassViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private StatusLayoutManager statusLayoutManager;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private CommonAdapter<MemberClassBean.MyVipChaptersBean.ListBean> adapter;
    private List<MemberClassBean.MyVipChaptersBean.ListBean> dataList;
    /**
     * 1-based page number; loadSuccess clears the list only when this is 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * 2 while sortDesc is true and 1 otherwise; the sort toggle keeps the two in step.
     */
    private int sortType = 2;
    private boolean sortDesc = true;//正序或倒序
    private TextView searchBtn;
    private LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before createManager because it binds rootView, and initRecyclerView
        // after it because it calls showLoading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_studay_center_more);
        this.pageName = "会员专属课程";
        initHeader();
        setHeadTitle("会员专属课程");
        initViews();

        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        initRecyclerView();

        mViewModel.setUiListener(this);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        searchBtn = (TextView) findViewById(R.id.head_title_Collection);
        searchBtn.setVisibility(View.VISIBLE);
        // Text size 0 hides the label, so the button shows only its background icon.
        searchBtn.setTextSize(0);
        searchBtn.setBackgroundResource(R.mipmap.search_black);

        // callBtn doubles as the sort toggle; its icon tracks sortDesc.
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.talk_more_order_ex);

        rootView = (LinearLayout) findViewById(R.id.root_view);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Resetting to page 1 makes loadSuccess replace the list, and load-more is
                // re-enabled in case a short page had turned it off.
                page = 1;
                loadMemberClasses(page, pageSize, sortType);//重新加载
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // The page is advanced before the request, so loadSuccess sees the new number and
                // appends.
                page++;
                loadMemberClasses(page, pageSize, sortType);
            }
        });

        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling sort empties the list at once, flips sortType (2 becomes 1 or 1 becomes
                // 2), swaps the icon and reloads from page 1.
                dataList.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(true);
                if (sortDesc) {
                    sortType = 1;
                    sortDesc = false;
                    callBtn.setBackgroundResource(R.mipmap.talk_more_order);
                } else {
                    sortType = 2;
                    sortDesc = true;
                    callBtn.setBackgroundResource(R.mipmap.talk_more_order_ex);
                }
                page = 1;
                loadMemberClasses(page, pageSize, sortType);

            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSearch(MemberStudayCenterMoreActivity.this, 3);
            }
        });
    }

    private void initRecyclerView() {

        statusLayoutManager.showLoading();
        // The first request goes out with page "1", size "10" and sort "2", all passed as strings.
        mViewModel.getMemberClass(ECApplication.getInstance().getToken(), page + "", pageSize + "", sortType + "");//首次加载数据
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps dataList itself, so later clear and addAll calls followed by
        // notifyDataSetChanged update the view.
        adapter = new CommonAdapter<MemberClassBean.MyVipChaptersBean.ListBean>(this, R.layout.fragment_member_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, MemberClassBean.MyVipChaptersBean.ListBean listBean, int position) {
                ImageView iv_lock = holder.getView(R.id.iv_lock);
                ImageView iv_free = holder.getView(R.id.iv_free);
                TextView tv_play_time = holder.getView(R.id.tv_play_time);
                holder.setText(R.id.tv_title, listBean.getChaptername());
                holder.setText(R.id.tv_time, listBean.getCreateDay() + "");
                holder.setText(R.id.tv_during, listBean.getChapterduration() + "");
                holder.setText(R.id.tv_play_num, listBean.getPlayTotal() + "");
                // The lock icon is always hidden here; the free badge shows only for chaptertype
                // 1.
                iv_lock.setVisibility(View.GONE);
                if (listBean.getChaptertype() == 1) {
                    iv_free.setVisibility(View.VISIBLE);
                } else {
                    iv_free.setVisibility(View.GONE);
                }
                showPlayProgress(tv_play_time, listBean);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The check is case-sensitive for two spellings only, so a path such as "x.Mp3"
                // opens the video screen.
                if (dataList.get(position).getVideopath().contains("mp3") || dataList.get(position).getVideopath().contains("MP3")) {
                    //播放音频
                    ActivityNavigator.startBackgroundPlayMP3(MemberStudayCenterMoreActivity.this, dataList.get(position).getId());
                } else {
                    ActivityNavigator.startClassDetailVideo(MemberStudayCenterMoreActivity.this, -1, 1, dataList.get(position).getId(), "", 0);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Converts the ints to strings for getMemberClass, which takes the same arguments as the first
     * load.
     */
    private void loadMemberClasses(int page, int pageSize, int sortType) {
        mViewModel.getMemberClass(ECApplication.getInstance().getToken(), page + "", pageSize + "", sortType + "");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    /**
     * A positive time count wins: time 2 gives "已学2遍"; otherwise a playPlan of 45 gives "已学45%",
     * and a playPlan of 0 hides the view.
     */
    public void showPlayProgress(TextView tv_play_time, MemberClassBean.MyVipChaptersBean.ListBean listBean) {
        if (listBean.getTime() <= 0) {
            if (listBean.getPlayPlan() == 0) {
                tv_play_time.setVisibility(View.GONE);
            } else {
                tv_play_time.setVisibility(View.VISIBLE);
                tv_play_time.setText("已学" + listBean.getPlayPlan() + "%");
            }
        } else {
            tv_play_time.setVisibility(View.VISIBLE);
            tv_play_time.setText("已学" + listBean.getTime() + "遍");
        }
    }

    @Override
    public void loadSuccess(int code, Object object) {
        // Only code 99 is handled; every other success code is ignored.
        if (code == 99) {
            statusLayoutManager.showSuccessLayout();
            if (object instanceof MemberClassBean) {
                MemberClassBean memberClassBean = (MemberClassBean) object;
                if (memberClassBean.getErrCode() == 0) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    //是否还能够加载
                    if (memberClassBean.getMyVipChapters().getList().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    dataList.addAll(memberClassBean.getMyVipChapters().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    statusLayoutManager.showError();
                    ToastUtil.showShortToast(memberClassBean.getMsg());
                }
            }
            // Both spinners stop whether the page loaded or errored.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadFailure(int code, String message) {
        // Any failure shows the error layout and the message, and stops both spinners.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(message);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

}
