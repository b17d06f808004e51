/*
 * Shows the user's playback history under a header with avatar, name, membership expiry date, a
 * VIP badge and today's study time. On create, the header is filled from stored login info and
 * membership preferences, the shortcuts are wired, and the first page of records plus the header
 * data are requested from MyViewModel. Replies come back through loadSuccess, keyed by event type.
 * The page field holds the next page to request: it goes up after each successful page and is
 * reset to 1 on refresh or retry. Tapping a record stores it in currentChapter. Online chapters
 * open live playback directly; others first request the chapter's ownership status, and the
 * event-92 reply picks the course details, audio player or video player screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.PlayLogHeadBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.PlayLogAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 播放日志列表
 */
public class PlayLogListActivity extends BaseActivity implements ItemClickListener, LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private PlayLogAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Next page to request, starting at 1; the success handler advances it, so load-more never
     * increments it itself.
     */
    private int page = 1;
    private TextView backView, titleView;
    private ImageView downView;

    private RoundedImageView logoView;
    private TextView nameView, timeView, studyTimeView;
    private ImageView crownView, vipView;
    private LinearLayout seeDataLayout, taskLayout, orderLayout;

    /**
     * Supplies the view model from the shared factory; every cast of mViewModel to MyViewModel in
     * this class depends on this.
     */
    @Override
    public IViewModel getViewModel() {
        return getMyViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // transBar and the immersion status bar are set before super.onCreate and before the
        // layout is inflated.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_log_list);
        // Logs the "GF_history" analytics event each time this screen is created.
        MobclickAgent.onEvent(this, "GF_history");
        ((MyViewModel) mViewModel).setUiListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.play_log_list_ac_recyclerview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.play_log_list_ac_smartrefreshlayout);
        backView = (TextView) findViewById(R.id.tv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        downView = findViewById(R.id.iv_down);

        logoView = findViewById(R.id.iv_logo);
        nameView = findViewById(R.id.tv_name);
        timeView = findViewById(R.id.tv_time);
        studyTimeView = findViewById(R.id.tv_studay_time);

        seeDataLayout = findViewById(R.id.ll_see_data);
        taskLayout = findViewById(R.id.ll_log_task);
        orderLayout = findViewById(R.id.ll_log_order);

        crownView = findViewById(R.id.iv_crown);
        vipView = findViewById(R.id.iv_vip);

        // If the login info or its member entity is missing, the avatar, name and expiry text keep
        // their layout defaults.
        PhoneLoginBean loginBean = AppDataDao.getInstance().getLoginInfo();
        String memberTime = AppPreferences.getMemberEndTime(this);
        if (loginBean != null && loginBean.getMemberEntity() != null) {
            ImageUtils.loadUserLogo(this, loginBean.getMemberEntity().getHeadimage(), logoView);
            nameView.setText(loginBean.getMemberEntity().getUsername());
            // The stored expiry is split on spaces and only the part before the first space is
            // shown, followed by the expiry suffix. A value with no space shows nothing.
            if (!TextUtils.isEmpty(memberTime) && memberTime.contains(" ")) {
                String[] times = memberTime.split(" ");
                if (times != null && times.length > 0) {
                    timeView.setText(times[0] + " 会员到期>");
                }
            }
        }
        // VIP type 5 shows the super-VIP badge and the crown, 0 hides both, and any other value
        // shows the regular VIP badge with the crown.
        int member = AppPreferences.getMemberVipType(this);
        if (member == 5) {
            vipView.setVisibility(View.VISIBLE);
            vipView.setBackgroundResource(R.mipmap.my_super_vip);
            crownView.setVisibility(View.VISIBLE);
        } else if (member == 0) {
            vipView.setVisibility(View.GONE);
            crownView.setVisibility(View.GONE);
        } else {
            vipView.setVisibility(View.VISIBLE);
            vipView.setBackgroundResource(R.mipmap.my_vip);
            crownView.setVisibility(View.VISIBLE);
        }

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        downView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startDownload(PlayLogListActivity.this);
            }
        });
        seeDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startStudyReport(PlayLogListActivity.this);
            }
        });
        taskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTaskListNew(PlayLogListActivity.this);
            }
        });
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyClass(PlayLogListActivity.this, 0);
            }
        });
        // The status layout wraps only the record list, so the header stays visible in the empty,
        // error and loading states.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Items are separated by the five-dp spacer drawable instead of the default divider line.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(itemDecoration);
        // The activity is passed as the item click listener, so taps on records arrive in
        // itemOnclick.
        adapter = new PlayLogAdapter(this, this);
        recyclerView.setAdapter(adapter);
        statusLayoutManager.showLoading();
        // This sends the current page value, which already points to the next page because each
        // successful reply increments it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ((MyViewModel) mViewModel).getPlayLogListPager(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the no-more-data flag lets load-more work again after the end was
                // reached. Refresh also reloads today's study time in the header.
                page = 1;
                PlayLogListActivity.this.refreshLayout.resetNoMoreData();
                ((MyViewModel) mViewModel).getPlayLogListPager(page);
                ((MyViewModel) mViewModel).getPlayLogHead();
            }
        });
        ((MyViewModel) mViewModel).getPlayLogListPager(page);
        ((MyViewModel) mViewModel).getPlayLogHead();
    }

    /**
     * Fetches MyViewModel from the global factory provider.
     */
    public MyViewModel getMyViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Override
    public void loadSuccess(int eventType, Object object) {
        // Event 29 is the reply to a record page request.
        if (eventType == 29) {
            PlayLogListPagerBean logListPagerBean = (PlayLogListPagerBean) object;
            if (logListPagerBean.getErrCode() == 0) {
                // Only a first-page reply ends a refresh; later pages end their load-more in the
                // branches below.
                if (page == 1) {
                    refreshLayout.finishRefresh(true);
                }
                if (page == 1) {//获取第一页
                    // An empty or missing first page shows the empty layout and leaves the adapter
                    // unchanged.
                    if (logListPagerBean.getChapterPlayRecordList().getList() == null || logListPagerBean.getChapterPlayRecordList().getList().size() == 0) {
                        statusLayoutManager.showEmpty();
                    } else {
                        // The first page passes the whole response to setPlayLog, while later
                        // pages append only the record list through addPlayLogs.
                        adapter.setPlayLog(logListPagerBean);
                        statusLayoutManager.showSuccessLayout();
                    }
                } else {//翻页加载
                    // The page-size threshold here is the literal 10. A page of 1 to 9 items is
                    // appended and marks the end, an empty or null page only marks the end, and 10
                    // or more items are appended with load-more left open.
                    if (logListPagerBean.getChapterPlayRecordList().getList() != null && logListPagerBean.getChapterPlayRecordList().getList().size() > 0 && logListPagerBean.getChapterPlayRecordList().getList().size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        adapter.addPlayLogs(logListPagerBean.getChapterPlayRecordList().getList());
                    } else if (logListPagerBean.getChapterPlayRecordList().getList() == null || logListPagerBean.getChapterPlayRecordList().getList().size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(true);
                        adapter.addPlayLogs(logListPagerBean.getChapterPlayRecordList().getList());
                    }
                }
                // This runs after every successful reply, including empty ones. For example, after
                // page 1 succeeds, the next load-more requests page 2.
                page++;
            } else {
                // A non-zero error code is treated like a failed request, and the server message
                // is shown as a toast.
                finishListWithError();
                ToastUtil.showShortToast(logListPagerBean.getMsg());
            }
        } else if (eventType == 92) {
            // Event 92 is the ownership reply. It relies on currentChapter, which itemOnclick
            // stored; if that is null, the reply is ignored.
            if (object instanceof MemberBelongBean) {
                MemberBelongBean memberBelongBean = (MemberBelongBean) object;
                if (currentChapter != null) {
                    // Belong 0 opens the class details for the chapter. Belong 1 opens the
                    // background audio player when the path contains "mp3" or "MP3", and the video
                    // screen otherwise. Any other value shows the server message.
                    if (memberBelongBean.getBelong() == 0) {
                        ActivityNavigator.startClassDetails(this, -1, 1, currentChapter.getId());
                    } else if (memberBelongBean.getBelong() == 1) {
                        if (currentChapter.getVideopath().contains("mp3") || currentChapter.getVideopath().contains("MP3")) {
                            ActivityNavigator.startBackgroundPlayMP3(this, currentChapter.getId());
                        } else {
                            ActivityNavigator.startClassDetailVideo(this, 1, 1,
                                    currentChapter.getId(), "", 0);
                        }
                    } else {
                        ToastUtil.showShortToast(memberBelongBean.getMsg());
                    }
                }
            }
        } else if (eventType == 291) {
            // Event 291 is the header reply; today's time is shown as-is, turned into a string by
            // concatenation.
            PlayLogHeadBean playLogHeadBean = (PlayLogHeadBean) object;
            studyTimeView.setText(playLogHeadBean.getData().getTodayTime()+"");
        }
    }

    @Override
    public void loadFailure(int eventType, String msg) {
        // Only record-page failures are handled; failures of the header or ownership requests are
        // ignored here.
        if (eventType == 29) {
            ToastUtil.showShortToast(msg);
            finishListWithError();
        }
    }

    /**
     * The error layout replaces the list only when page 1 fails with no rows shown, so existing
     * rows stay visible after a failed refresh or load-more. Both finishes pass false whichever
     * gesture was active.
     */
    private void finishListWithError() {
        if (page == 1 && adapter.getItemCount() == 0) {
            statusLayoutManager.showError();
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onCustomerChildClick(View v) {

    }

    /**
     * Retrying from the empty view reloads the list from page 1 but does not reload the header.
     */
    @Override
    public void onEmptyChildClick(View v) {
        statusLayoutManager.showLoading();
        page = 1;
        ((MyViewModel) mViewModel).getPlayLogListPager(page);
    }

    /**
     * Same restart from page 1 as the empty-view retry.
     */
    @Override
    public void onErrorChildClick(View v) {
        statusLayoutManager.showLoading();
        page = 1;
        ((MyViewModel) mViewModel).getPlayLogListPager(page);
    }

    /**
     * Links a tap to the later event-92 reply; a second tap before that reply arrives replaces the
     * stored chapter.
     */
    private PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean.ChapterBean currentChapter;

    @Override
    public void itemOnclick(Object param) {
        // Only record items are handled; any other click parameter is ignored.
        if (param instanceof PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean) {//点击播放
            PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean chapterBean = (PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean) param;
            currentChapter = chapterBean.getChapter();
            if (currentChapter != null) {
                // A chapter with online flag 1 skips the ownership check. Its name, id and path
                // are copied into a course chapter bean with play type 1, and that bean is passed
                // to live playback as JSON. Every other chapter requests its ownership status with
                // the app token, and the answer arrives as event 92.
                if (currentChapter.getOnlineFlag() == 1) {
                    LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean courseChapterListBean = new LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean();
                    courseChapterListBean.setChaptername(currentChapter.getChaptername());
                    courseChapterListBean.setAndroidPlayType(1);
                    courseChapterListBean.setId(currentChapter.getId());
                    courseChapterListBean.setVideopath(currentChapter.getVideopath());
                    ActivityNavigator.startLivePlayBack(this, JsonUtils.toJson(courseChapterListBean));
                } else
                ((MyViewModel) mViewModel).getChapterBelong("" + currentChapter.getId(), ECApplication.getInstance().getToken());
            }
        }
    }
}
