/*
 * Shows the user's chapter keys as a paged vertical list and their class keys as a horizontal
 * strip, and shows or hides the package link according to a flag from the server. onCreate wires
 * the views, then initAdapters shows the loading overlay and requests page 1 of chapter keys; the
 * package flag and the first ten class keys are requested right after. Every response comes back
 * through loadSuccess or loadFailure, which tell the three kinds of result apart by an integer
 * code. pageIndex is shared by the refresh and load-more listeners, the retry callbacks, the
 * EventBus handler and the result handlers. The EventBus registration made in onCreate is removed
 * in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterNowBuyKeyPackageBean;
import com.gardario.haofangfa.bean.ClassKeyBean;
import com.gardario.haofangfa.bean.MemberKeyBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TalkMemberViewModel;
import com.gardario.haofangfa.widget.popupwindow.MemberKeyPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkMemberClassKeyActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private CommonAdapter<ClassKeyBean.DataBean.ListBean> classKeyAdapter;
    private RecyclerView classRecyclerView;
    private LinearLayout emptyLayout;
    private TextView keyNumView;
    private CommonAdapter<MemberKeyBean.ChapterCardlistBean.ListBean> memberKeyAdapter;
    private LinearLayout moreLayout;
    private TextView packageText;
    private ImageView questionImage;
    private RefreshLayout refreshLayout;
    private RelativeLayout loadingView;
    private RecyclerView talkRecyclerView;
    private TextView emptyButton;
    private ImageView backIcon;
    private ImageView packageFlagIcon;
    private LinearLayout recordLayout;
    private LinearLayout classKeyLayout;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Backing list of memberKeyAdapter, which was built over this exact instance. Results are
     * added to it in place and notifyDataSetChanged is called, so reassigning the field would
     * detach it from the adapter.
     */
    private List<MemberKeyBean.ChapterCardlistBean.ListBean> chapterCards;
    private List<ClassKeyBean.DataBean.ListBean> classKeys;
    /**
     * The 1-based chapter-key page most recently requested. Refresh and the retry callbacks reset
     * it to 1, load more raises it before sending, and loadFailure lowers it again when it is
     * above 1.
     */
    private int pageIndex = 1;

    @Override
    public IViewModel getViewModel() {
        return getTalkViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_member_class_key);
        this.pageName = "我的课程钥匙";
        // Needed for upDateMemberKeyPackage to receive events; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        // Must run after initViews because it uses loadingView and both recycler views. It also
        // sends the first chapter-key request. Class keys are requested once, as page "1" of size
        // "10", and are never paged on this screen.
        initAdapters();
        ((TalkMemberViewModel) this.mViewModel).getChapterKeyPackageFlag(ECApplication.getInstance().getToken());
        ((TalkMemberViewModel) this.mViewModel).getClassAndClassPackgerKeyList("1", "10");
        ((TalkMemberViewModel) this.mViewModel).setUiListener(this);
    }

    /**
     * Turns the page into a string by concatenation, for example 2 becomes "2". loadSuccess
     * handles the reply as a MemberKeyBean under code 128.
     */
    private void loadChapterKeys(int page) {
        ((TalkMemberViewModel) this.mViewModel).getChapterKeyList("" + page);
    }

    private void initViews() {
        this.talkRecyclerView = (RecyclerView) findViewById(R.id.talk_recy);
        this.refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        this.questionImage = (ImageView) findViewById(R.id.iv_member_key_question);
        this.keyNumView = (TextView) findViewById(R.id.tv_member_key_num);
        this.emptyLayout = (LinearLayout) findViewById(R.id.member_key_empty);
        this.loadingView = (RelativeLayout) findViewById(R.id.rl_loading);
        // The button is looked up inside the empty-state layout, so its id is resolved within that
        // view only.
        this.emptyButton = (TextView) findViewById(R.id.member_key_empty).findViewById(R.id.tv_button_content);
        this.backIcon = (ImageView) findViewById(R.id.iv_member_key_back);
        this.packageFlagIcon = (ImageView) findViewById(R.id.iv_member_key_package_flag);
        this.recordLayout = (LinearLayout) findViewById(R.id.ll_member_key_record);
        this.packageText = (TextView) findViewById(R.id.tv_member_key_package);
        this.moreLayout = (LinearLayout) findViewById(R.id.ll_member_key_more);
        this.classRecyclerView = (RecyclerView) findViewById(R.id.class_recy);
        this.classKeyLayout = (LinearLayout) findViewById(R.id.ll_class_key);
        ImageUtils.loadGifResource(this, R.mipmap.member_talk_flag_bg_gif, this.packageFlagIcon);
        // Load more starts enabled. loadSuccess turns it off after a short page, and refresh turns
        // it back on.
        this.refreshLayout.setEnableLoadMore(true);
        this.questionImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MemberKeyPopup(TalkMemberClassKeyActivity.this).showCenter(R.layout.activity_talk_member_class_key);
            }
        });
        this.recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberClassKeyRecord(TalkMemberClassKeyActivity.this);
            }
        });
        this.packageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkMemberClassBuyKeyPackage(TalkMemberClassKeyActivity.this);
            }
        });
        this.emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TalkMemberClassKeyActivity.this.finish();
            }
        });
        this.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startClassKeyMore(TalkMemberClassKeyActivity.this);
            }
        });
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes loadSuccess clear the list before adding, so a refresh
                // replaces the rows instead of duplicating them. Load more is enabled again
                // because an earlier short page may have turned it off.
                TalkMemberClassKeyActivity.this.statusLayoutManager.showLoading();
                TalkMemberClassKeyActivity.this.pageIndex = 1;
                TalkMemberClassKeyActivity.this.loadChapterKeys(TalkMemberClassKeyActivity.this.pageIndex);
                TalkMemberClassKeyActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request is sent. If that page fails, loadFailure
                // steps it back, for example from 3 to 2, so the next load more asks for 3 again.
                TalkMemberClassKeyActivity.this.pageIndex = TalkMemberClassKeyActivity.this.pageIndex + 1;
                TalkMemberClassKeyActivity.this.loadChapterKeys(TalkMemberClassKeyActivity.this.pageIndex);
            }
        });
    }

    private void initAdapters() {
        // Passing this activity as the listener sends retry taps on the empty, error and custom
        // layouts to the three callbacks below.
        this.statusLayoutManager = StatusLayoutHelper.createManager(this.loadingView, this, this);
        this.statusLayoutManager.showLoading();
        loadChapterKeys(this.pageIndex);
        this.chapterCards = new ArrayList();
        this.classKeys = new ArrayList();
        this.talkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The class strip needs its own horizontal manager, separate from the vertical one on the
        // chapter list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.classRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off, so the list does not take scroll gestures itself and
        // lets an enclosing scrolling parent move it.
        this.talkRecyclerView.setNestedScrollingEnabled(false);
        this.memberKeyAdapter = new CommonAdapter<MemberKeyBean.ChapterCardlistBean.ListBean>(this, R.layout.fragment_member_item, this.chapterCards) {
            @Override
            protected void convert(ViewHolder holder, MemberKeyBean.ChapterCardlistBean.ListBean item, int position) {
                ImageView lock = (ImageView) holder.getView(R.id.iv_lock);
                ImageView free = (ImageView) holder.getView(R.id.iv_free);
                holder.setText(R.id.tv_title, item.getChaptername());
                holder.setText(R.id.tv_time, "" + item.getCreateTimeStr());
                holder.setText(R.id.tv_during, "" + item.getChapterduration());
                holder.setText(R.id.tv_play_num, "" + NumberFormatUtils.formatWan(item.getPlayTotal()));
                // Chapter rows here never show the lock or free badge.
                lock.setVisibility(View.GONE);
                free.setVisibility(View.GONE);
            }
        };
        this.talkRecyclerView.setAdapter(this.memberKeyAdapter);
        // Rows reuse the shared member item layout. Each bind hides the member time, circle, free
        // and vip views, because class keys use none of them.
        this.classKeyAdapter = new CommonAdapter<ClassKeyBean.DataBean.ListBean>(this, R.layout.fragment_talk_member_item, this.classKeys) {
            @Override
            protected void convert(ViewHolder holder, ClassKeyBean.DataBean.ListBean item, int position) {
                holder.getView(R.id.tv_item_member_time).setVisibility(View.GONE);
                holder.getView(R.id.ll_circle).setVisibility(View.GONE);
                // Rows are recycled, so every bind sets each visibility it relies on.
                holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                // For example, a chapter count of 12 and a speaker name S produce "共12课时 | S".
                holder.setText(R.id.tv_time, "共" + item.getChapterCount() + "课时 | " + item.getSpeakerName());
                holder.setText(R.id.tv_item_member_title, item.getGoodsName());
                holder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                holder.getView(R.id.iv_member_vip).setVisibility(View.GONE);
                ImageUtils.loadDefaultIconImage(TalkMemberClassKeyActivity.this, item.getGoodsImgUrl(), (ImageView) holder.getView(R.id.vertical_member_item_icon));
            }
        };
        this.classRecyclerView.setAdapter(this.classKeyAdapter);
        this.memberKeyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // The position indexes chapterCards directly, because the adapter was built over
                // that list. Only the exact spellings "mp3" and "MP3" open the audio player; any
                // other path opens the video player.
                if (TalkMemberClassKeyActivity.this.chapterCards.get(position).getVideopath().contains("mp3") || TalkMemberClassKeyActivity.this.chapterCards.get(position).getVideopath().contains("MP3")) {
                    ActivityNavigator.startBackgroundPlayMP3(TalkMemberClassKeyActivity.this, TalkMemberClassKeyActivity.this.chapterCards.get(position).getForeignId());
                    return;
                }
                // Anything that is not audio opens the video detail page with the fixed arguments
                // 1 and 1, an empty string and the row position.
                ActivityNavigator.startClassDetailVideo(TalkMemberClassKeyActivity.this, 1, 1, TalkMemberClassKeyActivity.this.chapterCards.get(position).getForeignId(), "", position);
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        this.classKeyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // A goodsSort of 1 opens the class list page. A goodsSort of 3 opens the class
                // list with -1 as the third argument. Any other value ignores the tap.
                if (TalkMemberClassKeyActivity.this.classKeys.get(position).getGoodsSort() == 1) {
                    ActivityNavigator.startMyClassListPage(TalkMemberClassKeyActivity.this, TalkMemberClassKeyActivity.this.classKeys.get(position).getGoodsId(), "");
                } else if (TalkMemberClassKeyActivity.this.classKeys.get(position).getGoodsSort() == 3) {
                    ActivityNavigator.startMyClassList(TalkMemberClassKeyActivity.this, TalkMemberClassKeyActivity.this.classKeys.get(position).getGoodsId(), -1, "");
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public TalkMemberViewModel getTalkViewModel() {
        return ViewModelFactoryProvider.getFactory().getTalkMemberViewModel();
    }

    @Override
    public void loadSuccess(int error, Object result) {
        // Both spinners are stopped for every result code, whichever one started the request.
        this.refreshLayout.finishLoadMore();
        this.refreshLayout.finishRefresh();
        // 128 carries a chapter-key page, 159 the package flag and 191 the class-key list. Any
        // other code is ignored.
        if (error == 128) {
            this.statusLayoutManager.showSuccessLayout();
            if (result instanceof MemberKeyBean) {
                MemberKeyBean bean = (MemberKeyBean) result;
                // The key count is overwritten by every page, so it shows the value from the
                // latest response.
                this.keyNumView.setText("" + bean.getCardNum());
                if (this.pageIndex == 1) {
                    this.chapterCards.clear();
                }
                this.chapterCards.addAll(bean.getChapterCardlist().getList());
                // A page of fewer than 10 rows is taken as the last one. For example, 7 rows turns
                // load more off. Exactly 10 rows leaves it on, so the next request may return an
                // empty page.
                if (bean.getChapterCardlist().getList().size() < 10) {
                    this.refreshLayout.setEnableLoadMore(false);
                }
                // The empty view depends on the whole list, not on the latest page, so an empty
                // later page keeps the earlier rows showing.
                if (this.chapterCards.size() > 0) {
                    this.emptyLayout.setVisibility(View.GONE);
                } else {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                }
                this.memberKeyAdapter.notifyDataSetChanged();
            }
        } else if (error == 159) {
            // The cast assumes that code 159 always carries a SimpleBean; nothing checks the type
            // here.
            SimpleBean simpleBean = (SimpleBean) result;
            if (simpleBean.getErrCode() == 0) {
                // A flag of 0 hides the package link and any other value shows it. A non-zero
                // errCode leaves the link as it was.
                if (simpleBean.getFlag() == 0) {
                    this.packageText.setVisibility(View.GONE);
                } else {
                    this.packageText.setVisibility(View.VISIBLE);
                }
            }
        } else if (error == 191 && (result instanceof ClassKeyBean)) {
            ClassKeyBean classKeyBean = (ClassKeyBean) result;
            if (classKeyBean.getErrCode() == 0) {
                // Class keys are added, never cleared, because they are requested only once in
                // onCreate.
                this.classKeys.addAll(classKeyBean.getData().getList());
            }
            // The strip is hidden while no class keys exist, including after a response with a
            // non-zero errCode.
            if (this.classKeys.size() <= 0) {
                this.classKeyLayout.setVisibility(View.GONE);
            } else {
                this.classKeyLayout.setVisibility(View.VISIBLE);
            }
            this.classKeyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFailure(int errorCode, String message) {
        this.refreshLayout.finishLoadMore();
        this.refreshLayout.finishRefresh();
        // A failure hides the loading overlay and shows the content layout, not the error layout,
        // so rows already loaded stay visible.
        this.statusLayoutManager.showSuccessLayout();
        // Only load-more pages are stepped back. Page 1 stays at 1.
        if (this.pageIndex > 1) {
            this.pageIndex = this.pageIndex - 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateMemberKeyPackage(ChapterNowBuyKeyPackageBean buyKeyPackageBean) {
        // Runs on the main thread for each ChapterNowBuyKeyPackageBean event. It reloads from page
        // 1, so loadSuccess clears the list and refills it.
        this.pageIndex = 1;
        loadChapterKeys(this.pageIndex);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // All three retry callbacks restart the chapter list from page 1.
        this.pageIndex = 1;
        loadChapterKeys(this.pageIndex);
    }

    @Override
    public void onErrorChildClick(View view) {
        this.pageIndex = 1;
        loadChapterKeys(this.pageIndex);
    }

    @Override
    public void onCustomerChildClick(View view) {
        this.pageIndex = 1;
        loadChapterKeys(this.pageIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate, so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
