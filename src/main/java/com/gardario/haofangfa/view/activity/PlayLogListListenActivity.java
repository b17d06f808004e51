/*
 * Shows a paged list of listening history, each row with a cover image, title, reader name and
 * percent listened. Tapping a row requests the ownership status of its chapter, and the reply
 * opens the course page or a player. Pages of pageSize items are requested from MyViewModel and
 * come back through loadSuccess. The pageNum field is shared by refresh and retry clicks (both
 * reset it to 1), load-more (increments it) and the success handler, which replaces the rows on
 * page 1 and appends them otherwise. Every request first shows the loading layout; success
 * switches to the content layout and failure to the error layout.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.PlayLogListenBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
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

public class PlayLogListListenActivity extends BaseActivity<MyViewModel> implements LoadStateListener, StatusLayoutListener {

    private List<PlayLogListenBean.DataBean.ListBean> records;
    private CommonAdapter<PlayLogListenBean.DataBean.ListBean> adapter;
    private StatusLayoutManager statusLayoutManager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Sent with every page request; the end-of-list check in loadSuccess compares against the
     * literal 10, not this field.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_log_list_listen);
        initHeader();
        setHeadTitle("历史收听");
        // The listener is registered before initViews sends the first page request, so the first
        // reply reaches this activity.
        mViewModel.setUiListener(this);
        initViews();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        // The adapter wraps this same list, so it can be changed in place and followed by
        // notifyDataSetChanged.
        records = new ArrayList<>();
        // The status layout wraps the list view, so the loading, empty and error views take its
        // place on screen.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<PlayLogListenBean.DataBean.ListBean>(this, R.layout.item_activity_listen_play_log, records) {
            @Override
            protected void convert(ViewHolder viewHolder, PlayLogListenBean.DataBean.ListBean info, int position) {
                ImageUtils.loadImageThreeFour(PlayLogListListenActivity.this, info.getGoodsImgUrl(), (ImageView) viewHolder.getView(R.id.riv_icon));
                viewHolder.setText(R.id.tv_title, info.getGoodsName());

                viewHolder.setText(R.id.tv_speaker, "演播者：" + info.getReaderName());
                // Listening progress is shown as a percent value; for example, 45 becomes "已听45%".
                viewHolder.setText(R.id.tv_time, "已听" + info.getPlayPlan() + "%");
            }
        };
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so each load-more fetches the
                // next page.
                pageNum++;
                loadPage(pageNum);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadPage(pageNum);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped row's chapter id is sent with the app token; the reply arrives as
                // event 92.
                mViewModel.getChapterBelongListen("" + records.get(position).getPlayChapterId(), ECApplication.getInstance().getToken());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadPage(pageNum);
    }

    private void loadPage(int pageNum) {
        // The loading layout is shown on every request, including refresh and load-more.
        statusLayoutManager.showLoading();
        mViewModel.getListenBookLogPage(pageSize + "", pageNum + "");
    }

    @Override
    public void loadSuccess(int eventType, Object object) {
        // Event 323 is the reply to a listening-history page request.
        if (eventType == 323) {
            statusLayoutManager.showSuccessLayout();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            PlayLogListenBean bean = (PlayLogListenBean) object;
            List<PlayLogListenBean.DataBean.ListBean> list = bean.getData().getList();
            // A first-page reply replaces the old rows; later pages are appended.
            if (pageNum == 1) records.clear();
            // Fewer than 10 items turns load-more off; for example, a 6-item page ends paging. A
            // full page of 10 leaves it on, and if the next page is empty, that page turns it off.
            if (list.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

            records.addAll(list);


            adapter.notifyDataSetChanged();
        }
        else if (eventType == 92) {
            // The course id, chapter id and path all come from the reply, not from the tapped row.
            // Belong 0 opens the course page, and belong 1 opens the audio player for paths
            // containing "mp3" or "MP3" and the video screen otherwise. Any other value does
            // nothing.
            if (object instanceof MemberBelongBean) {
                MemberBelongBean memberBelongBean = (MemberBelongBean) object;
                int courseId = memberBelongBean.getCourseId();
                if (memberBelongBean.getBelong() == 0) {//跳转到课程详情页
                    ActivityNavigator.startClassDetailListen(this, courseId, 1);
                } else if (memberBelongBean.getBelong() == 1) {
                    //此用户拥有这个课程可以播放
                    if (memberBelongBean.getVideopath().contains("mp3") || memberBelongBean.getVideopath().contains("MP3")) {
                        ActivityNavigator.startBackgroundPlayMP3Listen(this, memberBelongBean.getChapterId());
                    } else {
                        ActivityNavigator.startClassDetailVideoListen(this, memberBelongBean.getChapterId());
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int eventType, String msg) {
        // Every failed event, including the ownership request, shows a toast and switches to the
        // error layout.
        ToastUtil.showShortToast(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        statusLayoutManager.showError();
    }

    @Override
    public void onErrorChildClick(View v) {
        // The error and empty views both restart from page 1.
        pageNum = 1;
        loadPage(pageNum);
    }

    @Override
    public void onEmptyChildClick(View v) {
        pageNum = 1;
        loadPage(pageNum);
    }

    /**
     * Clicks on the custom status view are ignored.
     */
    @Override
    public void onCustomerChildClick(View v) {

    }
}
