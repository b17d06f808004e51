/*
 * Shows the chapters of one course as a paged, pull-to-refresh list, and lets the user filter,
 * sort, clear study records, and open a chapter in a question, video or audio screen. Every list
 * request goes through loadChapterPage, which sends the shared state pageIndex, sortOrder,
 * categoryIndex, courseId and auditionStatus to MyClassViewModel. Answers come back asynchronously
 * to loadSuccess or loadFailure, and loadSuccess branches on the request code. onCreate registers
 * the activity as the view model's listener before it issues the first request. If the intent
 * carries a chapter list as JSON, that list is shown at once and no first page is requested.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListPageBean;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean;
import com.gardario.haofangfa.bean.PdfIsExitBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view model's load callback and the status layout's retry target. The list, the
 * refresh layout and the status layout therefore all change state from inside these callbacks.
 */
public class MyClassListPageActivity extends BaseActivity implements LoadStateListener, StatusLayoutListener {
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView chapterRecycler;
    private RecyclerView cateRecycler;
    private CommonAdapter<CourseChapterListPageBean.PageUtilsBean.ListBean> chapterAdapter;
    private List<CourseChapterListPageBean.PageUtilsBean.ListBean> chapters;

    private List<String> filterNames;
    private CommonAdapter<String> categoryAdapter;
    /**
     * Only the category chip's highlight reads this value. categoryIndex holds the same position
     * for the request, and the chip click sets both.
     */
    private int selectedCategory;
    /**
     * This is a 1-based page number. Load-more increments it. Refresh, filter, sort and clear-all
     * reset it to 1, and loadSuccess reads 1 as "replace the list" instead of "append".
     */
    private int pageIndex = 1;
    private int courseId;
    /**
     * Taken from the first loaded chapter's course id. While it stays 0, for example when the list
     * came only from the intent JSON, the clear-all dialog sends no request.
     */
    private int studyCourseId;
    protected int auditionStatus = 0;

    /**
     * The row index of the single-chapter clear that is waiting for its answer. loadSuccess zeroes
     * that row's counters when pendingSingleClear is set.
     */
    private int clearPosition;
    private boolean pendingSingleClear = false;

    private List<String> menuItems;
    /**
     * Toggles between 1 and 2 and is sent as the sort parameter. Course id 1000 starts at 2, so
     * for that course the first tap on the order icon switches to 1.
     */
    private int sortOrder = 1;
    private int categoryIndex = 0;
    private LinearLayout.LayoutParams layoutParams;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Replaced by the intent extra in onCreate, so it may become null. It is passed on unchanged
     * to the video screen when a row is tapped.
     */
    private String chapterListJson = "";

    private ImageView dataBaseView;
    private ImageView compositionView;

    private LinearLayout playPositionLayout;
    private TextView playPositionName;
    private ImageView cleanView;
    private ImageView orderView;
    /**
     * Set only from a list response, so it stays null until the first page arrives. The "continue
     * playing" bar uses it.
     */
    private CourseChapterListPageBean.PageUtilsBean.LastStudyChapter lastStudyChapter;
    private CourseChapterListPageBean chapterPage;

    @Override
    public IViewModel getViewModel() {
        // The instance returned here comes from the shared factory in createViewModel. onCreate
        // casts mViewModel to MyClassViewModel, so the two must match.
        return createViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_page_list);
        initHeader();
        pageName = "我的课程界面";

        Intent intent = getIntent();
        // -1 marks a missing extra. It is still sent as the course id in every request.
        courseId = intent.getIntExtra("courseId", -1);
        chapterListJson = intent.getStringExtra("chapterListStr");
        auditionStatus = intent.getIntExtra("auditionStatus", 0);
        // This course gets the reverse default order before the first request is built.
        if (courseId == 1000) {
            sortOrder = 2;
        }
        // An audition status of 1 labels the screen as free trial listening. The same value is
        // also sent with each chapter request.
        if (auditionStatus == 1) {
            setHeadTitle("免费试听");
        } else {
            setHeadTitle("章节列表");
        }
        chapterRecycler = findViewById(R.id.my_class_list_ac_recyclerview);
        refreshLayout = findViewById(R.id.smartrefreshlayout);

        dataBaseView = findViewById(R.id.iv_data_base);
        compositionView = findViewById(R.id.iv_data_composition);
        playPositionLayout = findViewById(R.id.ll_play_position);
        playPositionName = findViewById(R.id.tv_play_position_name);
        cateRecycler = findViewById(R.id.recycle_study_cate);
        cleanView = findViewById(R.id.iv_clean);
        orderView = findViewById(R.id.iv_order);

        // A text size of 0 hides the header button's label, so only the search icon background
        // shows. The tap opens chapter search for this course.
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.drawable.iv_search);

        // The manager wraps the refresh layout and reports empty, error and custom-view taps back
        // to this activity, which retries the current page.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, MyClassListPageActivity.this, this);

        showCall();
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startSearchChapter(MyClassListPageActivity.this, "" + courseId, 1);
            }
        });

        // 清除
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChoiceDialog.Builder(MyClassListPageActivity.this).setContent("是否要清除本课程下所有章节的听课记录，清除后无法恢复").setTitle("温馨提示").setActionColor(R.color.color_f95119).setActionButton("清除", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // The second argument "1" goes with the course id for a full clear. The
                        // swipe menu sends "2" with a chapter id. The answer comes back as a
                        // SimpleBean with pendingSingleClear left false, which triggers a reload.
                        if (studyCourseId != 0) {
                            // 清除
                            ((MyClassViewModel) mViewModel).cleanStudyTime(studyCourseId + "", "1");
                        }
                    }
                }).setCancelColor(R.color.color_333333).setCancelButton("取消", null).setCancelable(false).create().show();
            }
        });

        // 排序
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, sortOrder 1 becomes 2 and reloadChapters fetches page 1 again. A
                // pending load-more page is replaced rather than appended.
                if (sortOrder == 1) {
                    sortOrder = 2;
                } else {
                    sortOrder = 1;
                }
                reloadChapters();
            }
        });

        dataBaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 课程资料
                ActivityNavigator.startPDFList(MyClassListPageActivity.this, "" + courseId);
            }
        });
        compositionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 品作文
                ActivityNavigator.startCamera(MyClassListPageActivity.this, "" + courseId);
            }
        });
        playPositionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any list response has arrived, or when the server sent no last
                // chapter, does nothing.
                if (lastStudyChapter != null) {
                    // An empty or null path opens the question screen. A path containing "mp4" or
                    // "MP4" opens the video screen, and any other path goes to the audio screen. A
                    // mixed-case "Mp4" therefore goes to audio. This
                    // entry passes an empty list string and position 0, unlike a row tap.
                    if (TextUtils.isEmpty(lastStudyChapter.getVideoPath())) {
                        ActivityNavigator.startTestQuestions(MyClassListPageActivity.this, lastStudyChapter.getId(), 1);
                    } else if (lastStudyChapter.getVideoPath().contains("mp4") || lastStudyChapter.getVideoPath().contains("MP4")) {
                        ActivityNavigator.startClassDetailVideo(MyClassListPageActivity.this, -1, 1, lastStudyChapter.getId(), "",0);
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3(MyClassListPageActivity.this, lastStudyChapter.getId());
                    }
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        chapterRecycler.setLayoutManager(linearLayoutManager);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        chapters = new ArrayList<>();

        menuItems = new ArrayList<>();
        filterNames = new ArrayList<>();
        // The order of these labels sets the category number sent to the server: 0 is all, 1 is
        // finished and 2 is unfinished.
        filterNames.add("全部");
        filterNames.add("已学完");
        filterNames.add("未学完");

        menuItems.add("搜索章节");
        menuItems.add("清除记录");
        menuItems.add("排列顺序");

        // Drag and swipe-dismiss are turned off, so the move listener below never reorders rows.
        // The swipe menu is what provides the per-row clear.
        chapterRecycler.setLongPressDragEnabled(false);
        chapterRecycler.setItemViewSwipeEnabled(false);
        cateRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        categoryAdapter = new CommonAdapter<String>(MyClassListPageActivity.this,
                R.layout.fragment_class_detail_chapter_cate_item, filterNames) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_cate_bg = (TextView) holder.getView(R.id.tv_cate_bg);
                // These padding values are raw pixels, not dp, so the chips' size changes with
                // screen density.
                tv_cate_bg.setPadding(60,16,60,16);
                TextView tv_sanjiao = (TextView) holder.getView(R.id.tv_sanjiao);

                tv_sanjiao.setVisibility(View.GONE);

                // Only the chip whose position equals selectedCategory gets the orange outline and
                // text. The others are grey.
                if (position == selectedCategory) {
                    tv_cate_bg.setBackground(getResources().getDrawable(R.drawable.bg_corners_ff8200));
                    tv_cate_bg.setTextColor(getResources().getColor(R.color.color_ff8200));
                } else {
                    tv_cate_bg.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_f5f6fa_60));
                    tv_cate_bg.setTextColor(getResources().getColor(R.color.color_999999));
                }

                tv_cate_bg.setText(s);

            }
        };
        cateRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //实现刷新列表数据功能
                pageIndex = 1;
                // Load-more is turned back on because the previous filter may have reached its
                // last page and turned it off. The loading view shows until loadSuccess or
                // loadFailure.
                categoryIndex = position;
                selectedCategory = position;
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                statusLayoutManager.showLoading();
                loadChapterPage(pageIndex);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        /**
         * 长按移动收拾监听器。
         */
        chapterRecycler.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder sourceHolder) {
            }

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return true;
            }
        });
        chapterRecycler.setSwipeMenuCreator(new SwipeMenuCreator() {
            /**
             * 创建的时候调用。
             */
            @Override
            public void onCreateMenu(SwipeMenu menuLeft, SwipeMenu menuRight, int position) {
                // The menu width is 120 dp converted to pixels. Its height matches the row.
                int addWidth = DensityUtils.dp2px(120.0F);
                SwipeMenuItem item = new SwipeMenuItem(MyClassListPageActivity.this)
                        .setText("清除学习记录")
                        .setBackgroundColor(getResources().getColor(R.color.color_f95119))
                        .setTextColor(Color.WHITE)
                        .setWidth(addWidth)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                menuRight.addMenuItem(item);// 添加一个按钮到右侧侧菜单。
            }
        });

        chapterRecycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();
                // The right menu has a single item, so position 0 is the clear button.
                if (menuBridge.getPosition() == 0) {
                    // A chapter with neither a play-progress value nor a study count above 0 only
                    // gets a toast, and no request is sent.
                    if (chapters.get(adapterPosition).getPlayPlan() <= 0 && chapters.get(adapterPosition).getTime() <= 0) {
                        //没有记录
                        ToastUtil.showShortToast("暂无听课次数");
                    } else {
                        // The row index and the flag are recorded before the request, because the
                        // response carries no chapter id. loadSuccess depends on both to update
                        // the right row.
                        clearPosition = adapterPosition;
                        int chapterID = chapters.get(adapterPosition).getId();
                        pendingSingleClear = true;
                        ((MyClassViewModel) mViewModel).cleanStudyTime(chapterID + "", "2");
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Refresh goes through reloadChapters, so pull-to-refresh also turns load-more
                // back on and shows the loading view.
                reloadChapters();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request. The answer is appended because
                // loadSuccess only clears the list when pageIndex is 1.
                pageIndex += 1;
                loadChapterPage(pageIndex);
            }
        });

        // The loading view is shown and the listener is registered before either request goes out.
        // Answers to the material check and the chapter page then reach loadSuccess.
        statusLayoutManager.showLoading();
        ((MyClassViewModel) mViewModel).setUiListener(this);

        ((MyClassViewModel) mViewModel).getFilePDFExist(courseId + "");

        chapterAdapter = new CommonAdapter<CourseChapterListPageBean.PageUtilsBean.ListBean>(MyClassListPageActivity.this,
                R.layout.fragment_class_detail_chapter_item, chapters) {

            @Override
            protected void convert(ViewHolder holder, CourseChapterListPageBean.PageUtilsBean.ListBean chapterItem, int position) {
                TextView tv_free = (TextView) holder.getView(R.id.tv_free);
                TextView tv_study = (TextView) holder.getView(R.id.tv_study);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                ImageView iv_show_play = (ImageView) holder.getView(R.id.iv_show_play);
                tv_title.setText(chapterItem.getChaptername());
                holder.setText(R.id.tv_during, chapterItem.getChapterduration());
                holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(chapterItem.getPlayTotal()));
                tv_free.setVisibility(View.GONE);

                //播放状态图标都不显示
                iv_show_play.setVisibility(View.GONE);
                // Only one status line shows per row, chosen in this order: last-study percentage,
                // then study count, then play progress. For example, a percentage of 0, a time of
                // 3 and scoreObtained 1 gives "已学3遍，已得积分" in grey.
                if (chapterItem.getLastStudyPercentage() > 0) {
                    //有学习百分比
                    tv_study.setVisibility(View.VISIBLE);
                    tv_study.setTextColor(mContext.getResources().getColor(R.color.color_fd5a35));
                    if (chapterItem.getScoreObtained() == 1) {
                        //本次记录获得过积分
                        tv_study.setText("上次学到" + chapterItem.getLastStudyPercentage() + "%，已得积分");
                    } else {
                        tv_study.setText("上次学到" + chapterItem.getLastStudyPercentage() + "%");
                    }
                } else if (chapterItem.getTime() > 0) {
                    //有学习遍数
                    tv_study.setVisibility(View.VISIBLE);
                    tv_study.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    if (chapterItem.getScoreObtained() == 1) {
                        //本次记录获得过积分
                        tv_study.setText("已学" + chapterItem.getTime() + "遍，已得积分");
                    } else {
                        tv_study.setText("已学" + chapterItem.getTime() + "遍");
                    }
                } else if (chapterItem.getPlayPlan() > 0) {
                    //有播放计划百分比
                    tv_study.setVisibility(View.VISIBLE);
                    tv_study.setTextColor(mContext.getResources().getColor(R.color.color_fd5a35));
                    if (chapterItem.getScoreObtained() == 1) {
                        //本次记录获得过积分
                        tv_study.setText("已学" + chapterItem.getPlayPlan() + "%，已得积分");
                    } else {
                        tv_study.setText("已学" + chapterItem.getPlayPlan() + "%");
                    }
                } else {
                    tv_study.setVisibility(View.GONE);
                }
            }


        };

        chapterRecycler.setAdapter(chapterAdapter);

        // A non-empty JSON extra fills the list locally and shows success without a server page.
        // lastStudyChapter and studyCourseId then stay unset until a refresh.
        if (chapterListJson != null && !chapterListJson.isEmpty()) {
            chapterPage = new CourseChapterListPageBean();
            List<CourseChapterListPageBean.PageUtilsBean.ListBean> tempChapters = new ArrayList<>();

            Gson gson = new Gson();
            MyPurchasedCourseBean.CourseInfoListBean courseInfoListBean = gson.fromJson(chapterListJson, MyPurchasedCourseBean.CourseInfoListBean.class);
            if (courseInfoListBean != null) {
                // Only name, id, duration, image, video path and play total are copied. Study
                // fields keep their defaults, so these rows show no study line.
                for (MyPurchasedCourseBean.CourseInfoListBean.CourseChapterListBean beanItem : courseInfoListBean.getCourseChapterList()) {
                    CourseChapterListPageBean.PageUtilsBean.ListBean listBean = new CourseChapterListPageBean.PageUtilsBean.ListBean();
                    listBean.setChaptername(beanItem.getChaptername());
                    listBean.setId(beanItem.getId());
                    listBean.setChapterduration(beanItem.getChapterduration());
                    listBean.setImgpath(beanItem.getImgpath());
                    listBean.setVideopath(beanItem.getVideopath());
                    listBean.setPlayTotal(beanItem.getPlayTotal());
                    tempChapters.add(listBean);
                }
                chapters.addAll(tempChapters);
                chapterAdapter.notifyDataSetChanged();
            }

            // Success is shown even when the JSON decodes to null and the list stays empty.
            statusLayoutManager.showSuccessLayout();
        } else {
            loadChapterPage(pageIndex);
        }
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes chapters directly, so the list must not change between
                // binding and the click.
                CourseChapterListPageBean.PageUtilsBean.ListBean chapterItem = chapters.get(position);

                int chapterId = chapterItem.getId();
                if (TextUtils.isEmpty(chapterItem.getVideopath())) {
                    // 进入刷题
                    ActivityNavigator.startTestQuestions(MyClassListPageActivity.this, chapterId, 1);
                } else {
                    if (chapterItem.getVideopath().contains("mp4") || chapterItem.getVideopath().contains("MP4")) {
                        // Unlike the last-study bar, a row tap passes the JSON extra and the row
                        // position to the video screen.
                        ActivityNavigator.startClassDetailVideo(MyClassListPageActivity.this, -1, 1, chapterId, chapterListJson, position);
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3(MyClassListPageActivity.this, chapterId);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The query parameters are, in order: page, course, sort order, category, two empty values and
     * audition status, all sent as strings.
     */
    private void loadChapterPage(int pageIndex) {
        ((MyClassViewModel) mViewModel).loadCourseChapterListPage(pageIndex + "", courseId + "", sortOrder + "", categoryIndex + "", "", "", auditionStatus + "");
    }

    /**
     * Shared by the sort toggle and pull-to-refresh. It restarts at page 1 with load-more and
     * refresh enabled, behind the loading view.
     */
    public void reloadChapters() {
        pageIndex = 1;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        statusLayoutManager.showLoading();
        loadChapterPage(pageIndex);
    }

    @Override
    protected void call() {
        super.call();
    }

    public MyClassViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        // The success layout and the end of any refresh or load-more animation happen for every
        // request code, before the branch on result type.
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // This branch handles the chapter page response.
        if (requestCode == 26) {
            if (result instanceof CourseChapterListPageBean) {
                CourseChapterListPageBean bean = (CourseChapterListPageBean) result;
                lastStudyChapter = bean.getLastStudyChapter();
                if (bean.getLastStudyChapter() == null) {
                    playPositionLayout.setVisibility(View.GONE);
                } else {
                    playPositionLayout.setVisibility(View.VISIBLE);
                    playPositionName.setText(bean.getLastStudyChapter().getChapterName());
                }
                // Page 1 replaces the list. Any later page is appended.
                if (pageIndex == 1) {
                    chapters.clear();
                }
                // A page shorter than getPageSize() is taken as the last one. For example, page
                // size 20 with 12 items returned calls setEnableLoadMore(false). Every reload calls
                // setEnableLoadMore(true) again.
                if (bean.getPageUtils().getList().size() < bean.getPageUtils().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                }
                // Rows from the new page go after the kept rows. For example, 20 existing rows
                // plus a page of 12 gives 32.
                chapters.addAll(bean.getPageUtils().getList());

                if (chapters.size() <= 0) {
                    statusLayoutManager.showEmpty();
                    dataBaseView.setVisibility(View.GONE);
                } else {
                    // An empty list shows the empty view and hides the materials icon. Otherwise
                    // the course id for clear-all is taken from the first row.
                    studyCourseId = chapters.get(0).getCourseid();
                }
                chapterAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 195) {
            if (result instanceof PdfIsExitBean) {
                //查看当前是否有资料
                PdfIsExitBean bean = (PdfIsExitBean) result;
                // A data value of 0 means no materials for this course, which hides the materials
                // icon. Any other value shows it.
                if (bean.getData() == 0) {
                    dataBaseView.setVisibility(View.GONE);
                } else {
                    dataBaseView.setVisibility(View.VISIBLE);
                }

                // The composition entry is shown only when the essay approval status is non-zero.
                if (bean.getEssayApprovalStatus() == 0) {
                    compositionView.setVisibility(View.GONE);
                } else {
                    compositionView.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 247) {
            if (result instanceof SimpleBean) {
                SimpleBean bean = (SimpleBean) result;
                // Only an error code of 0 counts as a successful clear. Any other code gives no
                // toast and changes nothing.
                if (bean.getErrCode() == 0) {
                    ToastUtil.showShortToast("清除成功");
                    // For a single clear, only the stored row's play progress and study count are
                    // zeroed and that row is redrawn. No reload happens.
                    if (pendingSingleClear == true) {
                        //单个清除
                        chapters.get(clearPosition).setPlayPlan(0);
                        chapters.get(clearPosition).setTime(0);
                        chapterAdapter.notifyItemChanged(clearPosition);
                        pendingSingleClear = false;
                    } else {
                        //全部清除
                        pageIndex = 1;
                        // A full clear reloads from page 1 so that every row shows the cleared
                        // records from the server.
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableRefresh(true);
                        statusLayoutManager.showLoading();
                        loadChapterPage(pageIndex);
                    }
                }
            }

        }


    }

    @Override
    public void loadFailure(int requestCode, String error) {
        // Every failure, whatever the request, switches to the error view and shows the error text
        // as a toast.
        statusLayoutManager.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        ToastUtil.showShortToast(error);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // The empty, error and custom-view retries all repeat the request with the current
        // pageIndex, sort and category.
        loadChapterPage(pageIndex);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadChapterPage(pageIndex);

    }

    @Override
    public void onCustomerChildClick(View view) {
        loadChapterPage(pageIndex);
    }


}
