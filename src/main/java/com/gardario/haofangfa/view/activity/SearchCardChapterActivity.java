/*
 * Searches the chapters of one card, whose id comes from the launching intent's "cardId" extra,
 * and pages the matches into a RecyclerView. A search submitted from the keyboard, a
 * pull-to-refresh, a load-more or a retry tap on a status view each resets or advances the shared
 * pageIndex and then asks SearchViewModel for that page. The view model answers through
 * loadSuccess or loadFailure, which this activity registers for. loadSuccess replaces the list on
 * page 1, appends on later pages, and switches load-more off once a page comes back short. Tapping
 * a row opens a test, a video screen or an audio player, chosen by the chapter's video path.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.SearchCardIdChapterBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.SearchViewModel;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * 课程包搜索出来的章节
 */
public class SearchCardChapterActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    private TextView cancelView;
    private EditText searchInput;
    private RelativeLayout rootLayout;

    private RecyclerView chapterList;
    /**
     * The same list instance is passed to chapterAdapter, and it is only ever changed in place
     * with clear and addAll.
     */
    private List<SearchCardIdChapterBean.DataBean.ListBean> chapters;
    private CommonAdapter<SearchCardIdChapterBean.DataBean.ListBean> chapterAdapter;
    private LinearLayout.LayoutParams itemParams;

    /**
     * Set when a row is tapped and also read by the type-92 branch of loadSuccess, so an
     * asynchronous result there acts on whichever chapter was tapped most recently.
     */
    private SearchCardIdChapterBean.DataBean.ListBean selectedChapter;

    private StatusLayoutManager statusManager;
    private LinearLayout chapterLayout;

    /**
     * keyword is assigned only when a non-empty search is submitted, and every later page request
     * reuses it; until then it is null. cardId is fixed for the activity's lifetime.
     */
    private String keyword, cardId;

    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based number of the page last requested. A new search or a refresh resets it to 1 and
     * load-more increments it. loadSuccess reads it to decide whether to clear the list before
     * appending.
     */
    private int pageIndex = 1;//章节页数

    /**
     * Base-class hook that supplies the view model; every use of mViewModel in this class casts it
     * to SearchViewModel.
     */
    @Override
    public IViewModel getViewModel() {
        return getSearchViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_chapter_search);
        pageName = "课程包搜索出来的章节";
        // Null when the extra is absent; it is sent unchanged with every page request.
        cardId = getIntent().getStringExtra("cardId");
        rootLayout = (RelativeLayout) findViewById(R.id.rl_search_chapter_root);
        searchInput = (EditText) findViewById(R.id.et_search_chapter_content);
        cancelView = (TextView) findViewById(R.id.tv_search_chapter_cannel);
        chapterList = findViewById(R.id.rlv_search_chapter);
        chapterLayout = findViewById(R.id.ll_search_chapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Passing this as the StatusLayoutListener routes retry taps on the empty, error and
        // custom status views to the on*ChildClick methods below.
        statusManager = StatusLayoutHelper.createManager(chapterLayout, this, this);
        initRecyclerView();
        initSearchInput();

        ((SearchViewModel) mViewModel).setUiListener(this);

        //输入框有焦点，默认弹出输入法
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, so the keyboard
                // call is posted back to the main thread. The 200 ms delay defers it until after
                // onCreate has returned.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchInput != null) {
                            KeyboardUtils2.showKeyboard(SearchCardChapterActivity.this, searchInput);
                        }
                    }
                });
            }
        }, 200);
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                KeyboardUtils2.hideKeyboard(SearchCardChapterActivity.this);
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // A refresh empties the list and restarts from page 1. It re-enables load-more because
            // a short page from an earlier load may have switched it off. When the answer arrives,
            // loadSuccess sees pageIndex 1 and clears once more before adding.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //正在刷新，清空数据
                chapters.clear();
                statusManager.showLoading();
                pageIndex = 1;
                loadChapterPage(pageIndex);
                SearchCardChapterActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request: after pages 1 and 2 have loaded,
                // a load-more asks for page 3. loadChapterPage sends it as a string together with
                // the current keyword and cardId.
                pageIndex++;
                loadChapterPage(pageIndex);
            }
        });
    }

    //加载章节数据
    private void loadChapterPage(int pageIndex) {
        ((SearchViewModel) mViewModel).loadSearchCardIdChapter(keyword, cardId, pageIndex + "");
    }

    private void initRecyclerView() {
        chapters = new ArrayList<>();
        chapterList.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.recycler_space_five_dp));
        chapterList.addItemDecoration(itemDecoration);
        chapterAdapter = new CommonAdapter<SearchCardIdChapterBean.DataBean.ListBean>(this,
                getItemLayout(), chapters) {
            @Override
            protected void convert(ViewHolder holder, SearchCardIdChapterBean.DataBean.ListBean item, int position) {

                // Each row is rebound from scratch. The free tag and play icon are hidden on every
                // bind, and every branch below sets the study label's visibility, so a recycled
                // view keeps none of another chapter's state.
                TextView tv_free = holder.getView(R.id.tv_free);
                TextView tv_study = holder.getView(R.id.tv_study);
                TextView tv_title = holder.getView(R.id.tv_title);
                ImageView iv_show_play = holder.getView(R.id.iv_show_play);

                tv_title.setText(item.getChaptername());

                // Duration is shown as the raw number; the play count goes through
                // NumberFormatUtils.formatWan.
                holder.setText(R.id.tv_during, item.getChapterduration() + "");
                holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(item.getPlayTotal()));

                tv_free.setVisibility(View.GONE);
                iv_show_play.setVisibility(View.GONE);

                // A repeat count takes precedence over progress. With time 3 the label reads
                // "已学3遍" in color_999999. With time 0 and playPlan 45 it reads "已学45%" in
                // color_fd5a35. When both are zero the label is hidden.
                if (item.getTime() > 0) {
                    tv_study.setVisibility(View.VISIBLE);
                    tv_study.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    tv_study.setText("已学" + item.getTime() + "遍");
                } else if (item.getPlayPlan() > 0) {
                    tv_study.setVisibility(View.VISIBLE);
                    tv_study.setTextColor(mContext.getResources().getColor(R.color.color_fd5a35));
                    tv_study.setText("已学" + item.getPlayPlan() + "%");
                } else {
                    tv_study.setVisibility(View.GONE);
                }

            }
        };
        chapterList.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, final int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Routing is by videopath. An empty or null path opens test questions. A path
                // containing "mp4" or "MP4" opens the video screen with -1, 1, the chapter id, an
                // empty string and the row position. Any other path, including one containing only
                // "Mp4", opens the background audio player.
                selectedChapter = chapters.get(position);
                if (selectedChapter != null) {
                    final int chapterId = selectedChapter.getId();
                    if (TextUtils.isEmpty(selectedChapter.getVideopath())) {
                        ActivityNavigator.startTestQuestions(SearchCardChapterActivity.this, chapterId, 1);
                    } else {
                        if (selectedChapter.getVideopath().contains("mp4") || selectedChapter.getVideopath().contains("MP4")) {
                            ActivityNavigator.startClassDetailVideo(SearchCardChapterActivity.this, -1,
                                    1, chapterId, "", position);
                        } else {
                            ActivityNavigator.startBackgroundPlayMP3(SearchCardChapterActivity.this, chapterId);
                        }
                    }
                }
            }
        });
    }

    private void initSearchInput() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for any other action
                // leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = searchInput.getText().toString();
                    // The emptiness check uses the raw text, so input made only of spaces is still
                    // searched.
                    if (s.isEmpty()) {
                        ToastUtil.showShortToast("请输入搜索内容");
                    } else {
                        // A new search clears the list and notifies the adapter at once, so old
                        // results disappear. It then resets to page 1 and re-enables load-more
                        // before requesting the first page.
                        keyword = s;
                        showLoadingDialog(SearchCardChapterActivity.this);
                        chapters.clear();
                        chapterAdapter.notifyDataSetChanged();
                        pageIndex = 1;
                        refreshLayout.setEnableLoadMore(true);
                        loadChapterPage(pageIndex);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public SearchViewModel getSearchViewModel() {
        return ViewModelFactoryProvider.getFactory().getSearchViewModel();
    }

    /**
     * Both the refresh and the load-more spinners are stopped for every result type. The code then
     * dispatches on the type code: 292 carries a chapter page and 92 a membership result for
     * selectedChapter.
     */
    @Override
    public void loadSuccess(int type, Object data) {
        statusManager.showSuccessLayout();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (type == 292) {
            if (data instanceof SearchCardIdChapterBean) {
                dismissLoadingDialog();
                SearchCardIdChapterBean bean = (SearchCardIdChapterBean) data;
                List<SearchCardIdChapterBean.DataBean.ListBean> beanlist = bean.getData().getList();
                // This reads the field pageIndex, not a parameter: page 1 replaces the list and
                // later pages append.
                if (pageIndex == 1) {
                    chapters.clear();
                }
                // A page shorter than pageSize ends paging. With pageSize 20, a page of 7 items
                // disables load-more. A full page of 20 keeps it on, and the next load-more may
                // then return an empty page.
                if (beanlist.size() < bean.getData().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                }
                chapters.addAll(beanlist);
                chapterAdapter.notifyDataSetChanged();
                // An empty total hides the list and shows the empty status view, whose retry tap
                // reaches onEmptyChildClick.
                if (chapters.size() > 0) {
                    chapterLayout.setVisibility(View.VISIBLE);
                } else {
                    chapterLayout.setVisibility(View.GONE);
                    statusManager.showEmpty();
                }
            }
        } else if (type == 92) {
            if (data instanceof MemberBelongBean) {
                if (selectedChapter != null) {
                    MemberBelongBean belongBean = (MemberBelongBean) data;
                    int chaptertype = selectedChapter.getChaptertype();
                    int chapterId = selectedChapter.getId();
                    if (selectedChapter != null) {
                        // Membership (belong 1) or chaptertype 1 allows playback. A path
                        // containing "MP3" or "mp3" opens the audio player; any other path opens
                        // the video screen at position 0. Otherwise the course details page opens
                        // for the chapter.
                        if (belongBean.getBelong() == 1 || chaptertype == 1) {
                            //先判断是mp3还是视频
                            if (selectedChapter.getVideopath().contains("MP3") || selectedChapter.getVideopath().contains("mp3")) {
                                ActivityNavigator.startBackgroundPlayMP3(this, chapterId);
                            } else {
                                ActivityNavigator.startClassDetailVideo(this, chaptertype, 1,
                                        chapterId, "", 0);
                            }
                        } else {
                            ActivityNavigator.startClassDetails(this, chaptertype, 1,
                                    chapterId);
                        }
                    }
                }
            }
        }
    }

    /**
     * The loading dialog and both spinners are closed and the error text is shown as a toast. The
     * list and pageIndex are left as they were.
     */
    @Override
    public void loadFailure(int type, String error) {
        dismissLoadingDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A retry tap empties the list and re-requests the current pageIndex. The loading dialog stays
     * up until loadSuccess or loadFailure dismisses it.
     */
    @Override
    public void onEmptyChildClick(View view) {
        showLoadingDialog(SearchCardChapterActivity.this);
        chapters.clear();
        loadChapterPage(pageIndex);
    }

    /**
     * Same retry as onEmptyChildClick, triggered from the error view.
     */
    @Override
    public void onErrorChildClick(View view) {
        showLoadingDialog(SearchCardChapterActivity.this);
        chapters.clear();
        loadChapterPage(pageIndex);
    }

    /**
     * Same retry as onEmptyChildClick, triggered from the custom status view.
     */
    @Override
    public void onCustomerChildClick(View view) {
        showLoadingDialog(SearchCardChapterActivity.this);
        chapters.clear();
        loadChapterPage(pageIndex);
    }

    /**
     * A single row layout is used; convert looks up its ids tv_free, tv_study, tv_title,
     * iv_show_play, tv_during and tv_play_num.
     */
    private int getItemLayout() {
        return R.layout.fragment_class_detail_chapter_item;
    }
}
