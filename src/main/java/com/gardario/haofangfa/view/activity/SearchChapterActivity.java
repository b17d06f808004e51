/*
 * Searches chapters within one course, whose id comes from the "courseId" extra, and shows all
 * results of a search in one list without paging. The intent's "type" extra, 0 by default, selects
 * the row layout, how rows are bound and what a tap does. With type 0, tapping a chapter that has
 * a video path first requests a membership check from SearchViewModel, and the answer arriving in
 * loadSuccess chooses between playback and the course details page. With any other type, a tap
 * navigates straight away based on the path. Results and errors come back through loadSuccess and
 * loadFailure, which this activity registers for.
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

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.SearchChapterBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements LoadStateListener to receive SearchViewModel results and StatusLayoutListener to
 * receive retry taps from the empty, error and custom status views.
 */
public class SearchChapterActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {

    /**
     * Mode read once from the intent. 0 gives course-style rows with image, speaker and price,
     * plus a membership check on tap. Any other value gives the chapter-list rows with direct
     * navigation. It is also sent as a string with each search request.
     */
    private int type;

    private TextView cancelView;
    private EditText searchInput;
    private RelativeLayout rootLayout;

    private RecyclerView chapterList;
    /**
     * The adapter is built over this same list instance, which is only ever changed in place by
     * clear and addAll.
     */
    private List<SearchChapterBean.CourseChapterlistBean> chapters;
    private CommonAdapter<SearchChapterBean.CourseChapterlistBean> chapterAdapter;
    private LinearLayout.LayoutParams itemParams;

    /**
     * Set on each tap and read again when the membership answer arrives, so the answer applies to
     * the chapter tapped most recently.
     */
    private SearchChapterBean.CourseChapterlistBean selectedChapter;

    private StatusLayoutManager statusManager;
    private LinearLayout contentLayout;

    /**
     * keyword is stored on each submitted search and reused by the retry handlers. courseId is
     * null if the extra is missing and is passed as is.
     */
    private String keyword, courseId;

    @Override
    public IViewModel getViewModel() {
        return getSearchViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_search);
        pageName = "搜索界面";
        type = getIntent().getIntExtra("type", 0);
        courseId = getIntent().getStringExtra("courseId");
        rootLayout = (RelativeLayout) findViewById(R.id.rl_search_chapter_root);
        searchInput = (EditText) findViewById(R.id.et_search_chapter_content);
        cancelView = (TextView) findViewById(R.id.tv_search_chapter_cannel);
        chapterList = findViewById(R.id.rlv_search_chapter);
        contentLayout = findViewById(R.id.ll_search_chapter);
        // Passing this as the StatusLayoutListener sends retry taps on contentLayout's status
        // views to the on*ChildClick methods at the end of the class.
        statusManager = StatusLayoutHelper.createManager(contentLayout, this, this);
        initRecyclerView();
        initSearchInput();

        ((SearchViewModel) mViewModel).setUiListener(this);

        //输入框有焦点，默认弹出输入法
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer calls run on a background thread, so the keyboard call is posted back
                // to the UI thread, 200 ms after onCreate.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (searchInput != null) {
                            KeyboardUtils2.showKeyboard(SearchChapterActivity.this, searchInput);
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
                // The keyboard is hidden first so it does not remain open after the activity
                // finishes.
                KeyboardUtils2.hideKeyboard(SearchChapterActivity.this);
                finish();
            }
        });
    }

    private void initRecyclerView() {
        chapters = new ArrayList<>();
        chapterList.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.recycler_space_five_dp));
        chapterList.addItemDecoration(itemDecoration);
        chapterAdapter = new CommonAdapter<SearchChapterBean.CourseChapterlistBean>(this,
                getItemLayout(), chapters) {
            @Override
            protected void convert(ViewHolder holder, SearchChapterBean.CourseChapterlistBean item, int position) {
                // The type field, fixed at creation, chooses the binding. It must agree with
                // getItemLayout, since each branch looks up the view ids of its own layout.
                if (type == 0) {
                    // In chapter rows, the course layout's count, discount, sales and divider
                    // views are hidden on every bind.
                    holder.getView(R.id.tv_chapter_count).setVisibility(View.GONE);
                    holder.getView(R.id.tv_full_jian).setVisibility(View.GONE);
                    holder.getView(R.id.vertical_class_item_salecount).setVisibility(View.GONE);
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                    holder.setText(R.id.vertical_class_item_speakername, "主讲人：" + item.getSpeakerEntity().getSpeakername());
                    holder.setText(R.id.vertical_class_item_course_title, item.getChaptername());
                    ImageUtils.loadClassImage(mContext, item.getImgpath(),
                            (ImageView) holder.getView(R.id.vertical_class_item_icon));
                    // Rows with chaptertype 1 hide the price and show the listen view. Other rows
                    // show the price formatted with "¥ %s", so a price of 9.9 reads "¥ 9.9". Both
                    // views are set in each branch, so recycled rows are not left stale.
                    if (item.getChaptertype() == 1) {
                        holder.getView(R.id.vertical_class_item_price).setVisibility(View.GONE);
                        holder.getView(R.id.rl_listen).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.vertical_class_item_price).setVisibility(View.VISIBLE);
                        holder.setText(R.id.vertical_class_item_price, String.format("¥ %s", item.getChapterprice()));
                        holder.getView(R.id.rl_listen).setVisibility(View.GONE);
                    }
                } else {
                    TextView tv_free = holder.getView(R.id.tv_free);
                    TextView tv_study = holder.getView(R.id.tv_study);
                    TextView tv_title = holder.getView(R.id.tv_title);
                    ImageView iv_show_play = holder.getView(R.id.iv_show_play);
                    tv_title.setText(item.getChaptername());
                    holder.setText(R.id.tv_during, item.getChapterduration() + "");
                    holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(item.getPlayTotal()));

                    tv_free.setVisibility(View.GONE);
                    iv_show_play.setVisibility(View.GONE);

                    // A repeat count takes precedence over progress. With time 2 the label reads
                    // "已学2遍"; with time 0 and playPlan 80 it reads "已学80%" in the other color;
                    // with both zero it is hidden.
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
                selectedChapter = chapters.get(position);
                if (selectedChapter != null) {
                    // In type 0, an empty or null video path opens test questions at once. Any
                    // other path sends the chapter id, as a string, and the app token to the
                    // membership request. Navigation then waits for the type-92 branch of
                    // loadSuccess.
                    if (type == 0) {
                        int chapterId = selectedChapter.getId();
                        if (TextUtils.isEmpty(selectedChapter.getVideopath())) {
                            ActivityNavigator.startTestQuestions(SearchChapterActivity.this, chapterId, 1);
                        } else {
                            //判断听课权限
                            ((SearchViewModel) mViewModel).getChapterBelong(chapterId + "", ECApplication.getInstance().getToken());
                        }
                    } else {
                        int chapterId = selectedChapter.getId();
                        if(TextUtils.isEmpty(selectedChapter.getVideopath())){
                            ActivityNavigator.startTestQuestions(SearchChapterActivity.this, chapterId, 1);
                        }else{
                            // Direct routing for other types uses case-specific substrings. "mp4"
                            // or "MP4" opens the video screen at the tapped position, and every
                            // other non-empty path opens the background audio player.
                            if (selectedChapter.getVideopath().contains("mp4") || selectedChapter.getVideopath().contains("MP4")) {
                                ActivityNavigator.startClassDetailVideo(SearchChapterActivity.this, -1,
                                        1, chapterId, "",position);
                            } else {
                                ActivityNavigator.startBackgroundPlayMP3(SearchChapterActivity.this, chapterId);
                            }

                        }

                    }
                }
            }
        });
    }

    /**
     * Called once, when the adapter is built, so the layout follows the type read in onCreate.
     */
    private int getItemLayout() {
        if (type == 0) {
            return R.layout.horizontal_class_item_new;
        } else {
            return R.layout.fragment_class_detail_chapter_item;
        }
    }

    private void initSearchInput() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String s = searchInput.getText().toString();
                    if (s.isEmpty()) {
                        ToastUtil.showShortToast("请输入搜索内容");
                    } else {
                        keyword = s;
                        showLoadingDialog(SearchChapterActivity.this);
                        chapters.clear();
                        // The list is cleared and the adapter notified before the request because
                        // loadSuccess only appends. Without this, a second search would show both
                        // result sets.
                        chapterAdapter.notifyDataSetChanged();
                        ((SearchViewModel) mViewModel).loadSearchChapter(s, courseId, type + "");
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
     * Inside this method, type is the result-code parameter and shadows the type field. Code 190
     * carries search results and code 92 carries the membership answer.
     */
    @Override
    public void loadSuccess(int type, Object data) {
        statusManager.showSuccessLayout();
        if (type == 190) {
            if (data instanceof SearchChapterBean) {
                dismissLoadingDialog();
                SearchChapterBean bean = (SearchChapterBean) data;
                // Appends to whatever the list holds, so every caller clears the list before
                // requesting.
                chapters.addAll(bean.getCourseChapterlist());
                chapterAdapter.notifyDataSetChanged();
                // An empty result hides the list and shows the empty status view, whose retry tap
                // reaches onEmptyChildClick.
                if (chapters.size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.GONE);
                    statusManager.showEmpty();
                }
            }
        } else if (type == 92) {
            if (data instanceof MemberBelongBean) {
                MemberBelongBean belongBean = (MemberBelongBean) data;
                int chaptertype = selectedChapter.getChaptertype();
                int chapterId = selectedChapter.getId();
                if (selectedChapter != null) {
                    // belong 1 or chaptertype 1 plays. A path containing "MP3" or "mp3" opens the
                    // audio player, and anything else opens the video screen at position 0. Here
                    // the test is for mp3, whereas tap routing tests for mp4. With belong 0 and
                    // chaptertype 2, the course details page opens instead.
                    if (belongBean.getBelong() == 1 || chaptertype == 1) {
                        //先判断是mp3还是视频
                        if (selectedChapter.getVideopath().contains("MP3") ||
                                selectedChapter.getVideopath().contains("mp3")) {
                            ActivityNavigator.startBackgroundPlayMP3(this, chapterId);
                        } else {
                            ActivityNavigator.startClassDetailVideo(this, chaptertype, 1, chapterId, "", 0);
                        }
                    } else {
                        ActivityNavigator.startClassDetails(this, chaptertype, 1, chapterId);
                    }
                }
            }
        }
    }

    /**
     * Only the dialog is dismissed and the error toasted; the list keeps its current content.
     */
    @Override
    public void loadFailure(int type, String error) {
        dismissLoadingDialog();
        ToastUtil.showShortToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A retry reruns the last submitted search with the stored keyword, courseId and type,
     * clearing first because loadSuccess appends.
     */
    @Override
    public void onEmptyChildClick(View view) {
        showLoadingDialog(SearchChapterActivity.this);
        chapters.clear();
        ((SearchViewModel) mViewModel).loadSearchChapter(keyword, courseId, type + "");
    }

    /**
     * Same retry as onEmptyChildClick, triggered from the error view.
     */
    @Override
    public void onErrorChildClick(View view) {
        showLoadingDialog(SearchChapterActivity.this);
        chapters.clear();
        ((SearchViewModel) mViewModel).loadSearchChapter(keyword, courseId, type + "");
    }

    /**
     * Same retry as onEmptyChildClick, triggered from the custom status view.
     */
    @Override
    public void onCustomerChildClick(View view) {
        showLoadingDialog(SearchChapterActivity.this);
        chapters.clear();
        ((SearchViewModel) mViewModel).loadSearchChapter(keyword, courseId, type + "");
    }
}
