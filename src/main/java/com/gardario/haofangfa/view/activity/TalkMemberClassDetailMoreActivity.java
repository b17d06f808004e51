/*
 * Lists the chapters of one chapter type page by page, with pull-to-refresh, load-more, a sort
 * toggle and a search entry. setupList requests page 1 in the default order, using the chapterType
 * read from the Intent. Replies with code 83 fill the shared chapters list: they replace it on
 * page 1, append otherwise, and switch load-more off after a short page. Tapping a row stores it
 * in selectedChapter and asks for membership. The code 92 reply then opens the member details, the
 * MP3 player or the video page. The page and order fields are shared by every request path.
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
import com.gardario.haofangfa.bean.MemberClassDetailMoreBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberClassDetailMoreActivity extends BaseActivity implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private StatusLayoutManager statusLayoutManager;
    private ImageView backButton, searchButton, orderButton;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Shared with the adapter and with the click handler, which looks a chapter up by adapter
     * position.
     */
    private List<MemberClassDetailMoreBean.VipChaptersBean.ListBean> chapters;
    private CommonAdapter<MemberClassDetailMoreBean.VipChaptersBean.ListBean> adapter;
    /**
     * Holds the tapped row until the asynchronous code 92 reply arrives. If several taps come
     * before the reply, it acts on the last one.
     */
    private MemberClassDetailMoreBean.VipChaptersBean.ListBean selectedChapter;

    private String chapterType;
    /**
     * page is the last page requested. Load-more raises it before sending, and loadFailure lowers
     * it again. order 0 is the default sort and 1 the reverse.
     */
    private int page = 1, order = 0;
    private boolean isDefaultOrder = true;//默认正序

    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_class_detail_more);
        pageName = "章节列表";
        bindViews();
        // The status manager wraps recyclerView, so it can only be created after bindViews.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        // chapterType must be read before setupList, because the first request sends it.
        chapterType = getIntent().getStringExtra("chapterType");

        setupList();
        ((TalkMemberViewModel) mViewModel).setUiListener(this);
    }

    /**
     * Page and order are sent as strings. In this class the last argument is always an empty
     * string.
     */
    private void requestChapters(int page, int order) {
        ((TalkMemberViewModel) mViewModel).getMemberMore(page + "", order + "", chapterType, "");
    }

    private void bindViews() {
        backButton = findViewById(R.id.iv_talk_back);
        searchButton = findViewById(R.id.iv_talk_search);
        recyclerView = findViewById(R.id.talk_recy);
        orderButton = findViewById(R.id.iv_talk_order);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh empties the list and shows the loading view, then fetches page 1 again
                // with the current order. It also re-enables load-more, which a short page may
                // have switched off.
                chapters.clear();
                adapter.notifyDataSetChanged();
                statusLayoutManager.showLoading();
                page = 1;
                requestChapters(page, order);
                TalkMemberClassDetailMoreActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request. If that request fails,
                // loadFailure steps it back, so the next pull asks for the same page.
                page++;
                requestChapters(page, order);
            }
        });
    }


    private void setupList() {
        // loadSuccess uses chapters and adapter, which are created below. The reply to this first
        // request must therefore arrive after setupList has finished.
        requestChapters(page, order);
        statusLayoutManager.showLoading();
        chapters = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MemberClassDetailMoreBean.VipChaptersBean.ListBean>
                (this, R.layout.horizontal_member_item, chapters) {
            @Override
            protected void convert(ViewHolder holder, MemberClassDetailMoreBean.VipChaptersBean.ListBean o, int position) {
                ImageView freeView = (ImageView) holder.getView(R.id.iv_member_free);//免费
                ImageView vipView = (ImageView) holder.getView(R.id.iv_member_vip);//会员
                ImageView lockView = (ImageView) holder.getView(R.id.iv_member_lock);//上锁

                holder.setText(R.id.vertical_member_title, o.getChaptername());
                //主讲人
                holder.setText(R.id.vertical_class_item_speakername, "主讲人：" + o.getSpeakerName());
                //创建时间
                holder.setText(R.id.item_update_time, o.getCreateDay() + "更新");
                //课程图片
                ImageUtils.loadClassImage(mContext, o.getImgpath(), (ImageView) holder.getView(R.id.vertical_class_item_icon));

                // Chapter type 1 shows only the free badge. Any other type shows the VIP badge,
                // plus the lock when belongFlag is 0.
                if (o.getChaptertype() == 1) {
                    //免费
                    freeView.setVisibility(View.VISIBLE);
                    vipView.setVisibility(View.GONE);
                    lockView.setVisibility(View.GONE);
                } else {
                    freeView.setVisibility(View.GONE);
                    vipView.setVisibility(View.VISIBLE);
                    if (o.getBelongFlag() == 0) {
                        lockView.setVisibility(View.VISIBLE);
                    } else {
                        lockView.setVisibility(View.GONE);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);

        // A tap only records the chapter and asks for its membership state; navigation waits for
        // the code 92 reply in loadSuccess.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //判断是否为会员，是会员直接播放，不是会员跳转到购买会员页面
                selectedChapter = chapters.get(position);
                ((TalkMemberViewModel) mViewModel).getMemberBelong(selectedChapter.getId() + "", ECApplication.getInstance().getToken());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public TalkMemberViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object o) {
        if (requestCode == 83) {
            // The success layout appears for any code 83 reply, even when the payload is not a
            // MemberClassDetailMoreBean.
            statusLayoutManager.showSuccessLayout();
            //课程列表
            if (o instanceof MemberClassDetailMoreBean) {
                MemberClassDetailMoreBean detailMoreBean = (MemberClassDetailMoreBean) o;

                // Page 1 replaces the list, which covers both refresh and a sort change; later
                // pages append. For example, a page 3 reply with 7 items appends them and turns
                // load-more off, because 7 is less than 10.
                if (page == 1) {
                    chapters.clear();
                }
                chapters.addAll(detailMoreBean.getVipChapters().getList());
                // A page with fewer than 10 items is treated as the last one; only a refresh turns
                // load-more back on.
                if (detailMoreBean.getVipChapters().getList().size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 92) {
            //会员归属
            if (o instanceof MemberBelongBean) {
                MemberBelongBean memberBelongBean = (MemberBelongBean) o;

                if (selectedChapter != null) {
                    // Belong 0 opens the member details for the chapter, and any value other than
                    // 0 or 1 shows the returned message. For belong 1, a video path containing
                    // "mp3" or "MP3" anywhere opens the background MP3 player, and any other path
                    // opens the video page.
                    if (memberBelongBean.getBelong() == 0) {
                        //不是会员
                        ActivityNavigator.startTalkMemberDetails(this, selectedChapter.getId());
                    } else if (memberBelongBean.getBelong() == 1) {
                        //是会员，直接播放
                        if (selectedChapter.getVideopath().contains("mp3") || selectedChapter.getVideopath().contains("MP3")) {
                            //MP3
                            ActivityNavigator.startBackgroundPlayMP3(this, selectedChapter.getId());
                        } else {
                            ActivityNavigator.startClassDetailVideo(this, 1, 1, selectedChapter.getId(), "", 0);
                        }
                    } else {
                        ToastUtil.showShortToast(memberBelongBean.getMsg());
                    }
                }
            }
        }

        // Both indicators are stopped after every success, whatever the request code, so neither
        // the header nor the footer keeps spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // A failed chapter page beyond the first steps page back; the status layout and list stay as they are.
        if (requestCode == 83 && page > 1) {
            page--;
        }
        // Failures also stop both indicators, but they show no toast and do not change the status
        // layout.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_talk_back:
                finish();
                break;
            case R.id.iv_talk_order:

                // A sort change restarts from page 1 without clearing the list here; loadSuccess
                // clears it when the page 1 reply arrives. The button icon is swapped right away
                // to match the new order.
                if (isDefaultOrder) {
                    //倒序
                    page = 1;
                    order = 1;
                    isDefaultOrder = false;
                    requestChapters(page, order);
                    orderButton.setBackgroundResource(R.mipmap.talk_more_order);
                } else {
                    page = 1;
                    order = 0;
                    isDefaultOrder = true;
                    requestChapters(page, order);
                    orderButton.setBackgroundResource(R.mipmap.talk_more_order_ex);

                }
                break;

            case R.id.iv_talk_search:
                // Search opens a separate screen, and this list keeps its state while that screen
                // is shown.
                ActivityNavigator.startTalkMemberSearch(this);
                break;
        }
    }
}
