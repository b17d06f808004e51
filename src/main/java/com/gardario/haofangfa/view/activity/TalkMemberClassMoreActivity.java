/*
 * Shows a paged list of member-only course chapters grouped under month headers, with
 * pull-to-refresh, load-more and an order toggle between 0 and 1. Each page request goes through
 * TalkMemberViewModel and comes back to loadSuccess or loadFailure. loadSuccess flattens the month
 * groups into header and chapter rows in the shared items list that MemberMoreAdapter displays.
 * The page and order fields are shared by refresh, load-more and the order button, so every
 * request uses their current values. Tapping a chapter stores it and asks the view model whether
 * the user may open it, and that answer decides which screen is started.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberMoreBean;
import com.gardario.haofangfa.bean.MemberMoreTotalBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.MemberMoreAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gardario.haofangfa.widget.stickyview.StickyHeaderDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberClassMoreActivity extends BaseActivity implements View.OnClickListener,
        LoadStateListener, StatusLayoutListener {
    private ImageView backButton;
    private ImageView searchButton;
    private TextView updateText;
    private ImageView orderButton;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * 1-based page number of the chapter list. Load-more raises it, refresh and the order toggle
     * reset it to 1, and loadFailure lowers it again when a later page fails.
     */
    private int page = 1;
    /**
     * Sort order sent with each request; the order button flips it between 0 and 1.
     */
    private int order = 0;
    /**
     * Flattened rows for the adapter: type 0 rows carry a month and type 1 rows carry one chapter.
     * It is cleared and refilled in place, never replaced.
     */
    private List<MemberMoreTotalBean> items;
    private MemberMoreAdapter adapter;
    /**
     * Month of the last group on the previous page. Later pages compare against it so that a month
     * split across two pages gets only one header.
     */
    private String lastMonth;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Chapters from the most recent successful response only. It is cleared on every success and
     * used to judge whether another page exists.
     */
    private List<MemberMoreBean.VipChaptersBean.ListBean.ChapterListBean> chapters;
    /**
     * Chapter last tapped, read when the membership check answer arrives.
     */
    private MemberMoreBean.VipChaptersBean.ListBean.ChapterListBean selectedChapter;

    @Override
    public IViewModel getViewModel() {
        // The rest of this class casts mViewModel to TalkMemberViewModel, so the factory must
        // supply that type.
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists from API 21, so this window setup runs only
        // there. It clears the translucent flags and lets content lay out under the status and
        // navigation bars while the window paints their backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // The window flags are set before super.onCreate and setContentView, so they are already
        // in place when the content is laid out.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_more);
        pageName = "会员专属课程页面";
        bindViews();
        // Created after bindViews because it wraps recyclerView, and before initList, which calls
        // showLoading on it.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        initList();

        ((TalkMemberViewModel) mViewModel).setUiListener(this);

    }

    private void loadMemberMore(int page, int order) {
        ((TalkMemberViewModel) mViewModel).getMemberMore(page + "", order + "", "", "");
    }


    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_talk_back);
        searchButton = (ImageView) findViewById(R.id.iv_talk_search);
        updateText = (TextView) findViewById(R.id.tv_talk_update);
        orderButton = (ImageView) findViewById(R.id.iv_talk_order);
        recyclerView = (RecyclerView) findViewById(R.id.talk_recy);

        refreshLayout = (RefreshLayout) this.findViewById(R.id.refreshLayout);
        // Load-more starts enabled; loadSuccess switches it off once a page comes back short.
        refreshLayout.setEnableLoadMore(true);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list and shows the loading layout, then asks for page 1
                // again. It also re-enables load-more, which a short last page may have turned
                // off.
                items.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                page = 1;
                loadMemberMore(page, order);
                TalkMemberClassMoreActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. loadFailure lowers it again, so a failed
                // load-more retries the same page next time.
                page++;
                loadMemberMore(page, order);
            }
        });
    }


    private void initList() {
        // The first request uses page 1 and order 0; its result is handled in loadSuccess.
        loadMemberMore(page, order);
        statusLayoutManager.showLoading();
        items = new ArrayList<>();
        chapters = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new StickyHeaderDecoration());
        // items is handed to the adapter here. Later code only changes this list in place and then
        // calls notifyDataSetChanged.
        adapter = new MemberMoreAdapter(this, items);
        recyclerView.setAdapter(adapter);


        adapter.setOnItemClickListener(new MemberMoreAdapter.MemberItemClickListener() {
            @Override
            public void onItemClick(MemberMoreBean.VipChaptersBean.ListBean.ChapterListBean chapterListBean) {
                // A null chapter is ignored. Otherwise the chapter is remembered so that the
                // membership answer in loadSuccess can act on it.
                if (chapterListBean != null) {
                    selectedChapter = chapterListBean;
                    ((TalkMemberViewModel) mViewModel).getMemberBelong(chapterListBean.getId() + "", ECApplication.getInstance().getToken());
                }

            }
        });
    }


    public TalkMemberViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Request code 83 brings a MemberMoreBean page and request code 92 a MemberBelongBean for
        // the tapped chapter. After either branch, both the refresh and load-more indicators are
        // stopped.
        if (requestCode == 83) {
            statusLayoutManager.showSuccessLayout();
            if (data instanceof MemberMoreBean) {
                MemberMoreBean.VipChaptersBean vipChaptersBean = ((MemberMoreBean) data).getVipChapters();
                chapters.clear();
                // Page 1 replaces the whole list, which covers both refresh and the order toggle;
                // later pages append.
                if (page == 1) {
                    items.clear();
                }
                // With an empty or missing list, no rows are added and lastMonth keeps its old
                // value.
                if (vipChaptersBean != null && vipChaptersBean.getList() != null && vipChaptersBean.getList().size() > 0) {
                    for (int i = 0; i < vipChaptersBean.getList().size(); i++) {
                        // on later pages a month header is only added when the month changes
                        if (page != 1) {
                            // Example: the previous page ended with month M. A new page whose
                            // first group is also M adds its chapters under the existing header,
                            // while a following group of month N gets a new header. On page 1
                            // every group gets a header.
                            if (!lastMonth.equals(vipChaptersBean.getList().get(i).getMouth())) {
                                MemberMoreTotalBean moreTotalBean = new MemberMoreTotalBean();
                                moreTotalBean.setType(0);
                                moreTotalBean.setMouth(vipChaptersBean.getList().get(i).getMouth());
                                items.add(moreTotalBean);
                            }
                        } else {
                            MemberMoreTotalBean moreTotalBean = new MemberMoreTotalBean();
                            moreTotalBean.setType(0);
                            moreTotalBean.setMouth(vipChaptersBean.getList().get(i).getMouth());
                            items.add(moreTotalBean);
                        }

                        // Each chapter becomes its own type 1 row after its month header and is
                        // also counted in chapters.
                        for (int j = 0; j < vipChaptersBean.getList().get(i).getChapterList().size(); j++) {
                            MemberMoreTotalBean memberMoreTotalBean = new MemberMoreTotalBean();
                            memberMoreTotalBean.setType(1);
                            memberMoreTotalBean.setChapterListBeans(vipChaptersBean.getList().get(i).getChapterList().get(j));
                            items.add(memberMoreTotalBean);
                            chapters.add(vipChaptersBean.getList().get(i).getChapterList().get(j));
                        }
                    }
                    // Taken from the last group of this page and kept for the next page's header
                    // check.
                    lastMonth = vipChaptersBean.getList().get(vipChaptersBean.getList().size() - 1).getMouth();
                }
                // Fewer than 10 chapters in this response is treated as the last page. With 7
                // chapters, load-more stays off until a refresh turns it back on. A response
                // without a list counts as 0 and also turns it off.
                if (chapters.size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
                if (vipChaptersBean != null) {
                    // Shows the total count from the response, not the number of rows loaded so
                    // far.
                    updateText.setText(vipChaptersBean.getTotalCount() + "");
                }
            }

        } else if (requestCode == 92) {
            // The answer applies to selectedChapter, the last chapter tapped.
            if (data instanceof MemberBelongBean) {
                MemberBelongBean memberBelongBean = (MemberBelongBean) data;
                if (selectedChapter != null) {
                    // belong 0 opens the chapter's detail page, and belong 1 opens either the
                    // background audio player or the video detail page. Any other value shows the
                    // response's message as a toast.
                    if (memberBelongBean.getBelong() == 0) {
                        ActivityNavigator.startTalkMemberDetails(this, selectedChapter.getId());
                    } else if (memberBelongBean.getBelong() == 1) {
                        if (selectedChapter.getVideopath().contains("")||selectedChapter.getVideopath().contains("")){

                            ActivityNavigator.startBackgroundPlayMP3(this, selectedChapter.getId());
                        }else {
                            ActivityNavigator.startClassDetailVideo(this, 1, 1, selectedChapter.getId(), "", 0);

                        }

                    } else {
                        ToastUtil.showShortToast(memberBelongBean.getMsg());
                    }
                }
            }

        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Only a failed list request past page 1 is rolled back, so load-more asks for the same
        // page again and page never drops below 1.
        if (requestCode == 83 && page > 1) {
            page--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_talk_back:
                finish();
                break;
            case R.id.iv_talk_search:
                ActivityNavigator.startSearch(TalkMemberClassMoreActivity.this, 3);
                break;
            case R.id.iv_talk_order:
                // The toggle flips order and its icon together, then reloads from page 1. The old
                // rows stay until loadSuccess clears them for page 1.
                if (order == 0) {
                    orderButton.setBackgroundResource(R.mipmap.talk_more_order_ex);
                    order = 1;
                } else {
                    orderButton.setBackgroundResource(R.mipmap.talk_more_order);
                    order = 0;
                }
                page = 1;
                loadMemberMore(page, order);
                break;
            default:
                break;

        }
    }
}
