/*
 * Shows one course's chapters as a list the user can filter, sort, page through and clear
 * listening progress on. onCreate wires the views and then fills the list in one of two ways. If
 * the intent carries chapter JSON, it builds the rows locally with paging off. Otherwise it asks
 * MyClassViewModel for page 1. Results return through loadSuccess or loadFailure, keyed by
 * dataType. The shared fields page, sortOrder and cateIndex shape every request, while isClean and
 * cleanPosition tell a single-chapter clear apart from a whole-course clear when its result
 * arrives.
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
 * Acts as both the view model's result listener and the status layout's retry listener, so both
 * kinds of callback end up in the load methods below.
 */
public class MyClassListPageListenActivity extends BaseActivity
        implements LoadStateListener, StatusLayoutListener {

    /**
     * Read from the "courseId" extra, which gives -1 when the extra is absent. It is sent as a
     * string to the PDF list, camera, PDF check and chapter requests.
     */
    private int courseId;

    private CourseChapterListPageBean bean;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Filter labels for the chip row. A chip's position is sent as cateIndex, so the order of
     * these three entries decides what each chip asks for.
     */
    private List<String> cates;

    /**
     * JSON of a purchased course's info. When it is non-empty the list is built from it in
     * onCreate instead of from the server.
     */
    private String chapterListStr = "";
    /**
     * The same list instance backs the chapter adapter, so changes here show after a notify call.
     * A response for page 1 replaces the contents and later pages append to them.
     */
    private List<CourseChapterListPageBean.PageUtilsBean.ListBean> chapters;

    public MyClassViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    private SwipeRecyclerView recyclerView;

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    private LinearLayout.LayoutParams layoutParams;

    private TextView tvNum;

    private CommonAdapter<CourseChapterListPageBean.PageUtilsBean.ListBean> adapter;

    private StatusLayoutManager statusLayoutManager;

    private ImageView ivDataBase, ivDataComposition;

    private LinearLayout llPlayPosition;

    private TextView tvPlayPositionName;

    private RecyclerView cateRecyclerView;

    private CommonAdapter<String> cateAdapter;

    private List<String> titles;

    private ImageView ivClean, ivOrder;

    /**
     * The courseid of the first loaded chapter. It stays 0 until a non-empty server page arrives,
     * and the whole-course clear is skipped while it is 0.
     */
    private int firstCourseId;

    /**
     * Adapter position of the chapter whose record is being cleared. It is read back when the
     * clear result arrives with isClean set.
     */
    private int cleanPosition;

    /**
     * Taken from each chapter page response. When it is null the resume bar is hidden and tapping
     * it does nothing.
     */
    private CourseChapterListPageBean.PageUtilsBean.LastStudyChapter lastStudyChapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_page_list_listen);
        initHeader();
        pageName = "我的课程界面";
        Intent intent = getIntent();
        courseId = intent.getIntExtra("courseId", -1);
        chapterListStr = intent.getStringExtra("chapterListStr");
        // Only courseId 1000 starts in sortOrder 2. The first request and the first toggle
        // therefore begin from the other order.
        if (courseId == 1000) {
            sortOrder = 2;
        }
        setHeadTitle("章节列表");
        recyclerView = findViewById(R.id.my_class_list_ac_recyclerview);
        tvNum = findViewById(R.id.tv_num);
        smartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        ivDataBase = findViewById(R.id.iv_data_base);
        ivDataComposition = findViewById(R.id.iv_data_composition);
        llPlayPosition = findViewById(R.id.ll_play_position);
        tvPlayPositionName = findViewById(R.id.tv_play_position_name);
        cateRecyclerView = findViewById(R.id.recycle_study_cate);
        ivClean = findViewById(R.id.iv_clean);
        ivOrder = findViewById(R.id.iv_order);
        ivClean.setVisibility(View.GONE);
        // The status layout wraps the refresh layout and reports taps on its empty, error and
        // custom views to the three click callbacks at the end of this class.
        statusLayoutManager = StatusLayoutHelper.createManager(smartRefreshLayout, this, this);
        ivClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChoiceDialog.Builder(MyClassListPageListenActivity.this)
                        .setContent("是否要清除本课程下所有章节的听课记录，清除后无法恢复")
                        .setTitle("温馨提示")
                        .setContentColor(R.color.color_f95119)
                        .setActionButton("清除", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // Sends the course id with type "1" without setting isClean, so a
                                // successful result takes the reload branch in loadSuccess.
                                if (firstCourseId != 0) {
                                    ((MyClassViewModel) mViewModel).cleanStudyTimeListen(firstCourseId + "", "1");
                                }
                            }
                        })
                        .setCancelColor(R.color.color_333333)
                        .setCancelButton("取消", null)
                        .setCancelableOnTouchOutside(false)
                        .create()
                        .show();
            }
        });
        ivOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between 1 and 2, and any other value becomes 1. reload restarts at page 1
                // so that appended pages never mix two orders.
                if (sortOrder == 1) {
                    sortOrder = 2;
                } else {
                    sortOrder = 1;
                }
                reload();
            }
        });
        ivDataBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startPDFList(MyClassListPageListenActivity.this, courseId + "");
            }
        });
        ivDataComposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startCamera(MyClassListPageListenActivity.this, courseId + "");
            }
        });
        llPlayPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes by media path. An empty path opens the questions screen with mode 1, and
                // a path containing "mp4" or "MP4" opens the video player. Anything else opens
                // background audio. For example, "a.MP4" goes to video and "a.mp3" goes to audio,
                // while "a.Mp4" matches neither check and also goes to audio. Row taps use the
                // same rule.
                if (lastStudyChapter != null) {
                    if (TextUtils.isEmpty(lastStudyChapter.getVideoPath())) {
                        ActivityNavigator.startTestQuestions(MyClassListPageListenActivity.this, lastStudyChapter.getId(), 1);
                    } else if (lastStudyChapter.getVideoPath().contains("mp4") || lastStudyChapter.getVideoPath().contains("MP4")) {
                        ActivityNavigator.startClassDetailVideoListen(MyClassListPageListenActivity.this, lastStudyChapter.getId());
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3Listen(MyClassListPageListenActivity.this, lastStudyChapter.getId());
                    }
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chapters = new ArrayList<>();
        titles = new ArrayList<>();
        cates = new ArrayList<>();
        cates.add("全部");
        cates.add("已听完");
        cates.add("未听完");
        titles.add("搜索章节");
        titles.add("清除记录");
        titles.add("排列顺序");
        // With drag and swipe-dismiss off, the only gesture on a row is the swipe menu. The move
        // listener below then has no effect.
        recyclerView.setLongPressDragEnabled(false); // 关闭长按拖拽
        recyclerView.setItemViewSwipeEnabled(false);
        cateRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cateAdapter = new CommonAdapter<String>(this, R.layout.fragment_class_detail_chapter_cate_listen_item, cates) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                TextView textView = (TextView) holder.getView(R.id.tv_cate_bg);
                // Only the chip at selectedCate is drawn highlighted. A tap changes selectedCate
                // and then redraws every chip.
                if (position == selectedCate) {
                    textView.setBackground(getResources().getDrawable(R.drawable.bg_corners_e70115));
                    textView.setTextColor(getResources().getColor(R.color.color_E70115));
                } else {
                    textView.setBackground(getResources().getDrawable(R.drawable.corners_999999_60dp));
                    textView.setTextColor(getResources().getColor(R.color.color_999999));
                }

                textView.setText(o);
            }
        };
        cateRecyclerView.setAdapter(cateAdapter);
        cateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Changing the filter restarts at page 1 and turns load-more and refresh back on,
                // since either may have been switched off by a short page or the JSON path. The
                // old rows stay until the page-1 response clears them.
                page = 1;
                cateIndex = position;
                selectedCate = position;
                smartRefreshLayout.setEnableLoadMore(true);
                smartRefreshLayout.setEnableRefresh(true);
                statusLayoutManager.showLoading();
                loadPage(page);
                cateAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });

        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
            }
        });

        // Every row gets one right-side item, 120dp wide and full row height. That is why menu
        // position 0 is the only one handled below.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu,
                                     SwipeMenu rightMenu,
                                     int viewType) {
                rightMenu.addMenuItem(new SwipeMenuItem(MyClassListPageListenActivity.this)
                        .setText("清除学习记录")
                        .setBackgroundColor(getResources().getColor(R.color.color_E70115))
                        .setTextColor(Color.WHITE)
                        .setWidth(DensityUtils.dp2px(120.0F))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                );
            }
        });

        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge,
                                    int adapterPosition) {
                menuBridge.closeMenu();
                menuBridge.getDirection();

                // A chapter with neither a play count nor a play percentage has nothing to clear,
                // so the user sees a toast. Otherwise the row position is remembered and isClean
                // is set before the type "2" request, so the result updates just that row.
                if (menuBridge.getPosition() == 0) {
                    if (chapters.get(adapterPosition).getPlayPlan() <= 0 && chapters.get(adapterPosition).getTime() <= 0) {
                        ToastUtil.showShortToast("暂无听课次数");
                    } else {
                        cleanPosition = adapterPosition;
                        int chapterId = chapters.get(adapterPosition).getId();
                        isClean = true;
                        ((MyClassViewModel) mViewModel).cleanStudyTimeListen(chapterId + "", "2");
                    }
                }

            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always goes back to the server, even when the list was first
                // built from the intent JSON.
                page = 1;
                reload();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request. If the request fails it stays
                // advanced, and the status layout retry callbacks request that same page.
                page++;
                loadPage(page);
            }
        });
        statusLayoutManager.showLoading();

        ((MyClassViewModel) mViewModel).setUiListener(this);
        ((MyClassViewModel) mViewModel).getFilePDFExist(courseId + "");
        adapter = new CommonAdapter<CourseChapterListPageBean.PageUtilsBean.ListBean>(this, R.layout.fragment_class_detail_chapter_item, chapters) {
            @Override
            protected void convert(ViewHolder holder, CourseChapterListPageBean.PageUtilsBean.ListBean listBean, int position) {
                TextView tvFree = (TextView) holder.getView(R.id.tv_free);
                TextView tvTime = (TextView) holder.getView(R.id.tv_study);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                ImageView ivIcon =  holder.getView(R.id.iv_show_play);
                tvTitle.setText(listBean.getChaptername());
                // 设置时长
                holder.setText(R.id.tv_during, listBean.getChapterduration());
                holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(listBean.getPlayTotal()));

                tvFree.setVisibility(View.GONE);
                ivIcon.setVisibility(View.GONE);
                // A play count takes precedence over a percentage. For example, time 2 with
                // playPlan 50 shows the count in gray, and the percentage shows in red only when
                // time is 0.
                if (listBean.getTime() > 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTime.setTextColor(getResources().getColor(R.color.color_999999));
                    tvTime.setText("已听" + listBean.getTime() + "遍");
                } else if (listBean.getPlayPlan() > 0) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_222325));
                    tvTime.setTextColor(getResources().getColor(R.color.color_E70115));
                    tvTime.setText("已听" + listBean.getPlayPlan() + "%");
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.color_222325));
                    tvTime.setVisibility(View.GONE);
                }
            }
        };

        recyclerView.setAdapter(adapter);

        // A null or empty string loads from the server. Otherwise six fields are copied from each
        // JSON chapter. Load-more is turned off because the full list is already present, and
        // firstCourseId and lastStudyChapter stay unset until a server load.
        if (chapterListStr == null || chapterListStr.isEmpty()) {
            loadPage(page);
        } else {
            bean = new CourseChapterListPageBean();
            MyPurchasedCourseBean.CourseInfoListBean couseInfobean = new Gson().fromJson(chapterListStr, MyPurchasedCourseBean.CourseInfoListBean.class);
            List<CourseChapterListPageBean.PageUtilsBean.ListBean> cloneList = new ArrayList<>();
            if (couseInfobean != null) {
                for (MyPurchasedCourseBean.CourseInfoListBean.CourseChapterListBean item : couseInfobean.getCourseChapterList()) {
                    CourseChapterListPageBean.PageUtilsBean.ListBean listItem = new CourseChapterListPageBean.PageUtilsBean.ListBean();
                    listItem.setChaptername(item.getChaptername());
                    listItem.setId(item.getId());
                    listItem.setChapterduration(item.getChapterduration());
                    listItem.setImgpath(item.getImgpath());
                    listItem.setVideopath(item.getVideopath());
                    listItem.setPlayTotal(item.getPlayTotal());
                    cloneList.add(listItem);
                }
                chapters.addAll(cloneList);
                adapter.notifyDataSetChanged();
            }
            smartRefreshLayout.setEnableLoadMore(false);
            // The success layout is shown even when the JSON parses to null and no rows were
            // added.
            statusLayoutManager.showSuccessLayout();
        }

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                CourseChapterListPageBean.PageUtilsBean.ListBean bean = chapters.get(position);
                int chapterId = bean.getId();
                if (TextUtils.isEmpty(bean.getVideopath())) {
                    ActivityNavigator.startTestQuestions(MyClassListPageListenActivity.this, chapterId, 1);
                } else if (bean.getVideopath().contains("mp4") || bean.getVideopath().contains("MP4")) {
                    ActivityNavigator.startClassDetailVideoListen(MyClassListPageListenActivity.this, chapterId);
                } else {
                    ActivityNavigator.startBackgroundPlayMP3Listen(MyClassListPageListenActivity.this, chapterId);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }


    /**
     * Shared restart used by sorting and refresh. It turns paging back on and shows the loading
     * view before requesting page 1.
     */
    public void reload() {
        page = 1;
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        statusLayoutManager.showLoading();
        loadPage(page);
    }

    @Override
    protected void call() {
        super.call();
    }

    /**
     * All four values are read at call time, so the current sort and filter go with every page
     * request.
     */
    private void loadPage(int page) {
        ((MyClassViewModel) mViewModel).loadCourseChapterListPageListen(page + "", courseId + "", sortOrder + "", cateIndex + "");
    }

    @Override
    public void loadSuccess(int dataType, Object object) {
        // The refresh and load-more indicators are finished for every dataType, including the PDF
        // check and clear results.
        statusLayoutManager.showSuccessLayout();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (dataType == 26) {
            if (object instanceof CourseChapterListPageBean) {
                CourseChapterListPageBean bean = (CourseChapterListPageBean) object;
                lastStudyChapter = bean.getLastStudyChapter();
                if (bean.getLastStudyChapter() == null) {
                    llPlayPosition.setVisibility(View.GONE);
                } else {
                    llPlayPosition.setVisibility(View.VISIBLE);
                    tvPlayPositionName.setText(bean.getLastStudyChapter().getChapterName());
                }

                // The check reads the page field, not the page of the request, so it relies on
                // page still matching the response being handled.
                if (page == 1) {
                    chapters.clear();
                }
                // A short page ends paging. For example, with pageSize 10, a page of 7 rows turns
                // load-more off. A page of exactly 10 leaves it on, and the next page, if empty,
                // turns it off.
                if (bean.getPageUtils().getList().size() < bean.getPageUtils().getPageSize()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                chapters.addAll(bean.getPageUtils().getList());
                // This count covers the rows loaded so far, not a server total.
                tvNum.setText("共" + chapters.size() + "集");
                if (chapters.size() <= 0) {
                    statusLayoutManager.showEmpty();
                    // An empty list also hides the PDF entry, whatever the PDF check returned.
                    ivDataBase.setVisibility(View.GONE);
                } else {
                    firstCourseId = chapters.get(0).getCourseid();
                }
                adapter.notifyDataSetChanged();
            }
        } else if (dataType == 195) {
            if (object instanceof PdfIsExitBean) {
                PdfIsExitBean pdfBean = (PdfIsExitBean) object;
                // Any nonzero value shows the entry. The essay flag below works the same way for
                // the camera entry.
                if (pdfBean.getData() == 0) {
                    ivDataBase.setVisibility(View.GONE);
                } else {
                    ivDataBase.setVisibility(View.VISIBLE);
                }
                //作文批改
                if (pdfBean.getEssayApprovalStatus() == 0) {
                    ivDataComposition.setVisibility(View.GONE);
                } else {
                    ivDataComposition.setVisibility(View.VISIBLE);
                }
            }
        } else if (dataType == 247) {
            if (object instanceof SimpleBean) {
                // Nonzero error codes are dropped here without a toast or a state change.
                if (((SimpleBean) object).getErrCode() == 0) {
                    ToastUtil.showShortToast("清除成功");
                    if (isClean) {
                        // The row is reset locally and redrawn alone, with no reload from the
                        // server.
                        chapters.get(cleanPosition).setPlayPlan(0);
                        chapters.get(cleanPosition).setTime(0);
                        adapter.notifyItemChanged(cleanPosition);
                        isClean = false;
                    } else {
                        // A whole-course clear refetches from page 1, since every row may have
                        // changed.
                        page = 1;
                        smartRefreshLayout.setEnableLoadMore(true);
                        smartRefreshLayout.setEnableRefresh(true);
                        statusLayoutManager.showLoading();
                        loadPage(page);
                    }
                }
            }
        }
    }

    /**
     * It is set only by the swipe menu and cleared only after a successful clear. A clear that
     * fails or returns an error code leaves it set.
     */
    private boolean isClean = false;

    @Override
    public void loadFailure(int dataType, String message) {
        // Any failed request, including the PDF check or a clear, replaces the list with the error
        // layout.
        statusLayoutManager.showError();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void onEmptyChildClick(View emptyView) {
        // Retries whatever page number is current, using the current sort and filter.
        loadPage(page);
    }

    @Override
    public void onErrorChildClick(View errorView) {
        loadPage(page);
    }

    @Override
    public void onCustomerChildClick(View customerView) {
        loadPage(page);
    }


    /**
     * Either 1 or 2, sent as a string with each page request.
     */
    private int sortOrder = 1;

    /**
     * One-based. Page 1 tells loadSuccess to replace the list rather than append to it.
     */
    private int page = 1;

    /**
     * Mirrors the tapped chip's position. It starts at 0, the first label.
     */
    private int cateIndex = 0;

    /**
     * Defaults to 0, so the first chip is highlighted before any tap.
     */
    private int selectedCate;
}
