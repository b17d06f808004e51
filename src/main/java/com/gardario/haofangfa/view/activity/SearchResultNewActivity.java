package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.SearchClassBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.OnItemListener;
import com.gardario.haofangfa.utils.ListPager;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.adapter.SearchChapterAdapter;
import com.gardario.haofangfa.view.adapter.SearchCourseAdapter;
import com.gardario.haofangfa.view.adapter.SearchVipCardAdapter;
import com.gardario.haofangfa.viewModel.ClassListViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to display new search results. This activity shows the results of a search query including
 * classes, vip packages, and chapters. The user can interact with the results, navigate to details,
 * and handle pagination for loaded content.
 */
public class SearchResultNewActivity extends BaseActivity implements OnItemListener, LoadStateListener, StatusLayoutListener {
    private String keyWord;  // The search keyword entered by the user
    private LinearLayout rootView;  // Root layout for the activity
    private TextView searchText;  // TextView to display the search keyword
    private TextView closeButton;  // Button to close the activity
    private SmartRefreshLayout refreshLayout;  // SmartRefreshLayout used to load more chapters
    private StatusLayoutManager statusLayoutManager;  // Manager for handling different layout states (loading, error, empty)

    // UI components for class search results
    private TextView classCountText;
    private MyRecyclerView classRecyclerView;
    private SearchCourseAdapter classAdapter;  // Adapter for displaying classes
    private LinearLayout classContainer;
    private TextView classNameText;
    private List<SearchClassBean.CourseInfolistBean> courses;  // List to hold class data

    // UI components for vip package search results
    private TextView packageCountText;
    private MyRecyclerView packageRecyclerView;
    private SearchVipCardAdapter packageAdapter;  // Adapter for displaying vip packages
    private LinearLayout packageContainer;
    private TextView packageNameText;
    private List<SearchClassBean.VipCardlistBean> vipPackages;  // List to hold vip package data

    // UI components for chapter search results
    private TextView chapterCountText;
    private MyRecyclerView chapterRecyclerView;
    private SearchChapterAdapter chapterAdapter;  // Adapter for displaying chapters
    private LinearLayout chapterContainer;
    private TextView chapterNameText;
    private List<SearchClassBean.ChapterInfolistBean> chapters;  // List to hold chapter data
    private NestedScrollView scrollView;

    // Pagination variables
    private int pageIndex = 0;  // Current page index for pagination
    private List<List<SearchClassBean.ChapterInfolistBean>> chapterPages;  // List of chapter pages for pagination

    private SearchClassBean.ChapterInfolistBean selectedChapter;  // Selected chapter data

    /**
     * Returns the IViewModel associated with this activity.
     *
     * @return Instance of ClassListViewModel
     */
    @Override
    public IViewModel getViewModel() {
        // mViewModel is cast to ClassListViewModel throughout this class, so this must keep
        // returning that type.
        return createViewModel();
    }

    /**
     * Initializes the activity and sets up the layout, data, and listeners.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_new);

        keyWord = getIntent().getStringExtra("keyWord");  // Retrieves the search keyword from intent
        pageName = "搜索结果";
        initHeader();
        setHeadTitle("搜索结果");

        ((ClassListViewModel) mViewModel).setUiListener(this);  // Sets the UI listener for the ViewModel

        // Initialize UI components
        rootView = findViewById(R.id.root_view);
        scrollView = findViewById(R.id.nes);
        classCountText = findViewById(R.id.tv_class_count);
        classRecyclerView = findViewById(R.id.mrv_class);
        packageCountText = findViewById(R.id.tv_vip_package_count);
        packageRecyclerView = findViewById(R.id.mrv_vip_package);
        chapterCountText = findViewById(R.id.tv_chapter_count);
        chapterRecyclerView = findViewById(R.id.mrv_chapter);
        classContainer = findViewById(R.id.ll_class);
        classNameText = findViewById(R.id.tv_class_name);
        packageContainer = findViewById(R.id.ll_class_packge);
        packageNameText = findViewById(R.id.tv_class_packge_name);
        chapterContainer = findViewById(R.id.ll_class_chapter);
        chapterNameText = findViewById(R.id.tv_class_chapter_name);
        closeButton = findViewById(R.id.search_close_tv);
        searchText = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.refreshLayout);

        // Set up RecyclerViews with LinearLayoutManager and disable nested scrolling
        classRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        packageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chapterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        classRecyclerView.setNestedScrollingEnabled(false);
        packageRecyclerView.setNestedScrollingEnabled(false);
        chapterRecyclerView.setNestedScrollingEnabled(false);

        // Attach status layout manager to the root view for handling different states
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);

        // Load search data if the keyword is not empty
        if (keyWord != null && !TextUtils.isEmpty(keyWord)) {
            // With a null or empty keyword no request is made, and the screen stays in its initial
            // state.
            searchText.setText(keyWord);
            statusLayoutManager.showLoading();  // Show loading state
            ((ClassListViewModel) mViewModel).loadSearchData(keyWord);  // Fetch search data
        }

        // Initialize lists for holding search results
        vipPackages = new ArrayList<>();
        // These lists are created after the request is issued. The show methods read them when the
        // response arrives and hide their section if a list is null.
        courses = new ArrayList<>();
        chapters = new ArrayList<>();

        // Set click listener for the close button to finish the activity
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Handle load more actions
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more chapters if available and add them to the list
                if (chapterPages != null && chapterPages.size() > 0) {
                    // Page 0 is already shown, so another page exists only when the size exceeds
                    // pageIndex + 1. With 3 pages, load-more appends pages 1 and 2 and then turns
                    // itself off.
                    if (chapterPages.size() > pageIndex + 1) {
                        pageIndex++;
                        chapters.addAll(chapterPages.get(pageIndex));
                        LogUtils.logDebug("滑倒底部  , page = " + pageIndex + "  , chapterInfolistBeanList.size = " + chapters.size());
                        if (chapterAdapter != null) {
                            chapterAdapter.notifyDataSetChanged();
                        }
                        // Ends the load-more animation after 2000 ms.
                        refreshLayout.finishLoadMore(2000);
                    } else {
                        LogUtils.logDebug("  else  ");
                        // Reached once every page has been appended.
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    LogUtils.logDebug("  else  ");
                    // chapterPages is set only when more than 50 chapters arrived, so smaller
                    // results end here.
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    /**
     * Handles back navigation and finishes the activity.
     */
    @Override
    protected void backCall() {
        super.showCall();
        finish();
    }

    /**
     * Creates and returns the ViewModel for this activity.
     *
     * @return Instance of ClassListViewModel
     */
    public ClassListViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getClassListViewModel();
    }

    /**
     * Callback method for successful data loading.
     *
     * @param requestCode The request code for the API call.
     * @param o           The loaded data.
     */
    @Override
    public void loadSuccess(int requestCode, Object o) {
        // Code 5 carries the SearchClassBean search result. Code 92 below answers the chapter
        // ownership check started in onItem.
        if (requestCode == 5) {
            // Shown first; any showEmpty call below replaces it.
            statusLayoutManager.showSuccessLayout();  // Show content state

            SearchClassBean searchClassBean = (SearchClassBean) o;
            LogUtils.logDebug("vsearchClassBean = " + searchClassBean);
            if (searchClassBean != null) {
                if (searchClassBean.getErrCode() == 0) {
                    // Show packages, courses, and chapters if available
                    if (searchClassBean.getVipCardlist() != null) {
                        // A null list for any one section switches the whole screen to the empty
                        // state, even when the other sections have results.
                        showVipPackages(searchClassBean.getVipCardlist());
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                    if (searchClassBean.getCourseInfolist() != null) {
                        showCourses(searchClassBean.getCourseInfolist());
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                    if (searchClassBean.getCourseChapterlist() != null) {
                        showChapters(searchClassBean.getCourseChapterlist());
                    } else {
                        statusLayoutManager.showEmpty();
                    }

                    if (searchClassBean.getVipCardlist() != null &&
                            searchClassBean.getCourseInfolist() != null &&
                            searchClassBean.getCourseChapterlist() != null) {
                        // Applies only when all three lists exist and together hold zero items: 0
                        // + 0 + 0 shows the empty state, 0 + 0 + 1 does not.
                        if ((searchClassBean.getVipCardlist().size() + searchClassBean.getCourseInfolist().size() + searchClassBean.getCourseChapterlist().size()) == 0) {
                            statusLayoutManager.showEmpty();    // Show empty state if no results
                        }
                    }
                } else {
                    String msg = searchClassBean.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                    }
                }
            }
        } else if (requestCode == 92) {
            if (o instanceof MemberBelongBean) {
                MemberBelongBean bean = (MemberBelongBean) o;
                // selectedChapter is set in onItem before the request, so this response applies to
                // the last chapter tapped.
                if (selectedChapter != null) {
                    // The purchase dialog appears only when belong is not 1 and the chapter type
                    // is not 1; if either value is 1, playback starts instead.
                    if (bean.getBelong() != 1 && selectedChapter.getChaptertype() != 1) {
                        // Show dialog to inform user about the need to purchase the course
                        new ChoiceDialog.Builder(this)
                                .setContent("该课程还未购买，请购买后听课")
                                .setTitle(getResources().getString(R.string.dialog_title))
                                .setActionButton("去购买", new BaseDialog.ClickCallbacks.ClickAction() {
                                    @Override
                                    public void onClick() {
                                        // Opens details for the course id from the ownership
                                        // response, not the chapter id.
                                        ActivityNavigator.startClassDetails(SearchResultNewActivity.this, 2, 0, bean.getCourseId());
                                    }
                                })
                                .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                                .setCancelableOnTouchOutside(true)
                                .create()
                                .show();
                    } else {
                        // Handle video or audio playback
                        if (selectedChapter.getVideopath() != null) {
                            // This is a case-sensitive substring match. "mp3" or "MP3" anywhere in
                            // the path opens the audio player, while "Mp3" or any other path opens
                            // the video screen. A null path does nothing.
                            if (selectedChapter.getVideopath().contains("mp3") || selectedChapter.getVideopath().contains("MP3")) {
                                ActivityNavigator.startBackgroundPlayMP3(SearchResultNewActivity.this, selectedChapter.getId());
                            } else {
                                ActivityNavigator.startClassDetailVideo(SearchResultNewActivity.this, selectedChapter.getChaptertype(), 1, selectedChapter.getId(), "", 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback method for loading failure.
     *
     * @param requestCode The request code for the API call.
     * @param message     The failure message.
     */
    @Override
    public void loadFailure(int requestCode, String message) {
        if (requestCode == 5) {
            statusLayoutManager.showEmpty();
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Displays the list of courses.
     *
     * @param courseInfolistBeans The list of courses to display.
     */
    public void showCourses(List<SearchClassBean.CourseInfolistBean> courseInfolistBeans) {
        // The caller passes a non-null list; an empty one hides the section.
        if (courseInfolistBeans.size() == 0 || courses == null) {
            classContainer.setVisibility(View.GONE);
            classRecyclerView.setVisibility(View.GONE);
            return;
        }
        classNameText.setText("课程");
        classCountText.setText(courseInfolistBeans.size() + "个搜索结果");
        classContainer.setVisibility(View.VISIBLE);
        classRecyclerView.setVisibility(View.VISIBLE);
        // Appends without clearing and builds a new adapter on each call.
        courses.addAll(courseInfolistBeans);
        classAdapter = new SearchCourseAdapter(this, courses, this);
        classRecyclerView.setAdapter(classAdapter);
    }

    /**
     * Displays the list of chapters.
     *
     * @param chapterDatas The list of chapters to display.
     */
    public void showChapters(List<SearchClassBean.ChapterInfolistBean> chapterDatas) {
        if (chapterDatas.size() == 0 || chapters == null) {
            chapterContainer.setVisibility(View.GONE);
            chapterRecyclerView.setVisibility(View.GONE);
            return;
        }
        chapterNameText.setText("章节");
        chapterCountText.setText(chapterDatas.size() + "个搜索结果");
        chapterContainer.setVisibility(View.VISIBLE);
        chapterRecyclerView.setVisibility(View.VISIBLE);

        LogUtils.logDebug("chapterDatas.size() = " + chapterDatas.size());
        // More than 50 chapters are split by ListPager; only the first page is shown and the rest
        // arrive through load-more. Exactly 50 are shown whole with load-more off.
        if (chapterDatas.size() > 50) {
            chapterPages = ListPager.paginate(chapterDatas);
            LogUtils.logDebug("pageList. = " + chapterPages.size());
            if (chapterPages.size() > 0) {
                chapters.addAll(chapterPages.get(0));
            }
            refreshLayout.setEnableLoadMore(true);
        } else {
            chapters.addAll(chapterDatas);
            refreshLayout.setEnableLoadMore(false);
        }
        chapterAdapter = new SearchChapterAdapter(this, chapters, this);
        chapterRecyclerView.setAdapter(chapterAdapter);

    }

    /**
     * Displays the list of vip packages.
     *
     * @param vipCardlistBeans The list of vip packages to display.
     */
    public void showVipPackages(List<SearchClassBean.VipCardlistBean> vipCardlistBeans) {
        // Unlike the other two show methods, this one also accepts a null list and hides the
        // section.
        if (vipCardlistBeans == null || vipCardlistBeans.size() == 0 || vipPackages == null) {
            packageContainer.setVisibility(View.GONE);
            packageRecyclerView.setVisibility(View.GONE);
            return;
        }
        packageNameText.setText("课程包");
        packageCountText.setText(vipCardlistBeans.size() + "个搜索结果");
        packageContainer.setVisibility(View.VISIBLE);
        packageRecyclerView.setVisibility(View.VISIBLE);
        vipPackages.addAll(vipCardlistBeans);
        packageAdapter = new SearchVipCardAdapter(this, vipPackages, this);
        packageRecyclerView.setAdapter(packageAdapter);

    }

    /**
     * Callback method for item clicks between different lists {@link OnItemListener}.
     *
     * @param position The position of the clicked item.
     * @param data     The data of the clicked item.
     * @param type     The type of the clicked item.
     */
    @Override
    public void onItem(int position, Object data, int type) {
        // Handle item click based on type
        if (type == 2) {
            // Type 2 is a vip package, type 0 is a course, and anything else is treated as a
            // chapter; data must match the type or the cast throws.
            ActivityNavigator.startClassDetails(this, 1, 2, ((SearchClassBean.VipCardlistBean) data).getId());
        } else if (type == 0) {
            ActivityNavigator.startClassDetails(this, 1, 0, ((SearchClassBean.CourseInfolistBean) data).getId());
        } else {
            // Kept so the ownership response (code 92) knows which chapter to open.
            selectedChapter = (SearchClassBean.ChapterInfolistBean) data;
            ((ClassListViewModel) mViewModel).getChapterBelong(selectedChapter.getId() + "", ECApplication.getInstance().getToken());
        }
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
}
