/*
 * Shows the chapter list of one purchased course, with a three-tab filter bar (time, category,
 * progress), a sort toggle, a clear-all-records action, a per-row swipe action that clears one
 * chapter's record, and a bar that resumes the last studied chapter. onCreate finds the views,
 * builds every adapter and listener, and then either fills the list from chapter JSON passed in
 * the intent or requests the first page. Each page request goes through loadChapters, which reads
 * the shared fields pageNo, orderType, selectedProgress, selectedChapterCateId and
 * selectedTimeCate. Replies come back through loadSuccess and loadFailure and are dispatched by
 * numeric flag. The fields catePos, cateCollapsed and the three per-filter positions are shared by
 * both filter adapters and decide how tabs and options are highlighted.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListPageBean;
import com.gardario.haofangfa.bean.MyBuyEdChapterCateBean;
import com.gardario.haofangfa.bean.MyBuyEdTimeCateBean;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean;
import com.gardario.haofangfa.bean.PdfIsExitBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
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

public class MyClassListPageTalkActivity extends BaseActivity<MyClassViewModel> implements LoadStateListener, StatusLayoutListener {
    private String chapterListStr = "";//听课章节列表，json样式
    /**
     * Read from the intent, or -1 when the extra is missing; used for the search screen, the
     * materials check, the materials screen and every chapter page request.
     */
    private int courseId;
    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Renders chapterList itself, so the list is cleared and appended in place and never replaced,
     * which would detach it from the adapter.
     */
    private CommonAdapter<CourseChapterListPageBean.PageUtilsBean.ListBean> chapterAdapter;
    private List<CourseChapterListPageBean.PageUtilsBean.ListBean> chapterList;
    /**
     * Draws the three filter tabs from cateTitles; its click handler opens, closes or switches the
     * option panel.
     */
    private CommonAdapter<String> cateAdapter;
    private ImageView dataBaseImage;
    private List<String> cateTitles;
    private int pageNo = 1;//当前页数，默认第一页
    /**
     * Sent as the sort order of each page request; the order icon flips it between 1 and 2, and
     * course 1000 starts at 2.
     */
    private int orderType = 1;
    private List<String> menuItems;
    /**
     * Course id taken from the first row of the latest non-empty page; it stays 0 until then, and
     * the clear-all dialog does nothing while it is 0.
     */
    private int currentCourseId;
    private boolean deleting = false;//是否为单个章节清除
    /**
     * Adapter position of the row whose record is being cleared; read when the flag 247 reply
     * arrives, paired with deleting.
     */
    private int pendingPosition;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Index of the active filter tab (0 time, 1 category, 2 progress); -1 until a tab is tapped,
     * and while -1 no tab is restyled and no option is highlighted.
     */
    private int catePos = -1;
    private int lastIndex = -1;
    private RecyclerView studyCateRecycler;
    private RecyclerView cateDetailRecycler;
    /**
     * timeCatePos, chapterCatePos and progressPos hold the chosen option index inside each
     * filter's list; index 0 is drawn in the grey "nothing chosen" style on its tab.
     */
    private int timeCatePos;
    private int chapterCatePos;
    private int progressPos;
    private LinearLayout cateDetailLayout;
    private CommonAdapter<String> cateDetailAdapter;
    private LinearLayout playPositionLayout;
    private TextView playPositionName;
    /**
     * Replaced on every chapter page reply; null hides the resume bar and makes its click do
     * nothing.
     */
    private CourseChapterListPageBean.PageUtilsBean.LastStudyChapter lastStudyChapter;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Null until a category option is chosen, and passed to the request as it is.
     */
    private String selectedChapterCateId;
    /**
     * True while the option panel is hidden; the tab adapter uses it to pick a down or up arrow.
     */
    private boolean cateCollapsed = true;
    /**
     * Option labels for the time and category tabs, appended from replies 338 and 339; the
     * progress labels are fixed in onCreate.
     */
    private List<String> timeCateItems = new ArrayList<>();
    private List<String> chapterCateItems = new ArrayList<>();
    private List<String> progressItems = new ArrayList<>();
    private LinearLayout tranLayout;
    /**
     * Backing list of cateDetailAdapter, refilled in place from one of the three option lists
     * whenever a tab is tapped.
     */
    private List<String> detailItems = new ArrayList<>();
    /**
     * Null until a time option is chosen; the label "全部" is sent as "-1", any other label is sent
     * as its text.
     */
    private String selectedTimeCate;
    private ImageView cleanImage;
    private ImageView orderImage;
    private CourseChapterListPageBean chapterListPage;
    /**
     * Index into progressItems sent as the progress filter, so 0, 1 and 2 match the labels "全部",
     * "已学完" and "未学完".
     */
    private int selectedProgress = 0;
    /**
     * Category beans from reply 339, kept in the same order as chapterCateItems so an option index
     * maps to a category id.
     */
    private List<MyBuyEdChapterCateBean.DataBean> chapterCateBeans;

    /**
     * The order matters: the views and statusLayoutManager must exist before the listeners and the
     * showLoading calls that use them, and chapterAdapter must be set before the intent JSON path
     * notifies it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_page_list);
        initHeader();
        pageName = "我的课程界面";
        Intent intent = getIntent();
        // Falls back to -1 when the caller did not pass a course id.
        courseId = intent.getIntExtra("courseId", -1);
        chapterListStr = intent.getStringExtra("chapterListStr");
        // Course 1000 starts with sort order 2 instead of 1; the row adapter also shows a creation
        // day for rows of that course.
        if (courseId == 1000) {
            orderType = 2;
        }
        setHeadTitle("章节列表");
        recyclerView = findViewById(R.id.my_class_list_ac_recyclerview);
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        dataBaseImage = findViewById(R.id.iv_data_base);
        playPositionLayout = findViewById(R.id.ll_play_position);
        playPositionName = findViewById(R.id.tv_play_position_name);
        studyCateRecycler = findViewById(R.id.recycle_study_cate);
        cateDetailRecycler = findViewById(R.id.recy_cate_detail);
        cateDetailLayout = findViewById(R.id.ll_cate_detail);
        tranLayout = findViewById(R.id.ll_tran);
        cleanImage = findViewById(R.id.iv_clean);
        orderImage = findViewById(R.id.iv_order);
        // The header call button is turned into a search icon: a text size of 0 hides its label,
        // and the background draws the icon.
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.drawable.iv_search);
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);
        showCall();
        // The time and category option lists are requested once here; their replies arrive as
        // flags 338 and 339 and append to the option lists.
        mViewModel.loadCateTime();
        mViewModel.loadCateChapter();
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索界面
                ActivityNavigator.startSearchChapter(MyClassListPageTalkActivity.this, courseId + "", 1);
            }
        });
        cleanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除听课记录
                new ChoiceDialog.Builder(MyClassListPageTalkActivity.this)
                        .setContent("是否要清除本课程下所有章节的听课记录，清除后无法恢复")
                        .setTitle("温馨提示")
                        .setActionColor(R.color.color_f95119)
                        .setActionButton("清除", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                // Sends the course id with type "1", while the swipe menu sends a
                                // chapter id with type "2"; deleting stays false, so the 247 reply
                                // reloads the whole list.
                                if (currentCourseId != 0) {
                                    mViewModel.cleanStudyTime(currentCourseId + "", "1");
                                }
                            }
                        })
                        .setCancelColor(R.color.color_333333)
                        .setCancelButton("取消", null)
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
        orderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //排序
                if (orderType == 1) {
                    orderType = 2;
                } else {
                    orderType = 1;
                }
                reload();
            }
        });
        //跳转到资料界面
        dataBaseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startPDFList(MyClassListPageTalkActivity.this, courseId + "");
            }
        });
        playPositionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转播放
                // lastStudyChapter is filled only by a chapter page reply, so the bar does nothing
                // when the list came from the intent JSON.
                if (lastStudyChapter != null) {
                    // No path opens the question screen. A path containing "mp4" or "MP4" opens the
                    // video player. Any other path opens the audio player.
                    if (TextUtils.isEmpty(lastStudyChapter.getVideoPath())) {
                        ActivityNavigator.startTestQuestions(MyClassListPageTalkActivity.this, lastStudyChapter.getId(), 1);
                    } else if (lastStudyChapter.getVideoPath().contains("mp4") || lastStudyChapter.getVideoPath().contains("MP4")) {
                        // Unlike a row click, this passes an empty chapter JSON and position 0 to
                        // the video screen.
                        ActivityNavigator.startClassDetailVideo(MyClassListPageTalkActivity.this, -1, 1, lastStudyChapter.getId(), "", 0);
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3(MyClassListPageTalkActivity.this, lastStudyChapter.getId());
                    }
                }
            }
        });

        // The translucent area closes the option panel without changing any filter; notifying
        // cateAdapter redraws the active tab's arrow.
        tranLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cateDetailLayout.setVisibility(View.GONE);
                cateCollapsed = true;
                if (cateAdapter != null) {
                    cateAdapter.notifyDataSetChanged();
                }
            }
        });
        // Options are laid out three per row.
        cateDetailRecycler.setLayoutManager(new GridLayoutManager(MyClassListPageTalkActivity.this, 3));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        studyCateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chapterList = new ArrayList<CourseChapterListPageBean.PageUtilsBean.ListBean>();
        menuItems = new ArrayList<>();
        cateTitles = new ArrayList<>();
        cateTitles.add("时间");
        cateTitles.add("分类");
        cateTitles.add("进度");

        progressItems.add("全部");
        progressItems.add("已学完");
        progressItems.add("未学完");
        menuItems.add("搜索章节");
        menuItems.add("清除记录");
        menuItems.add("排列顺序");
        recyclerView.setLongPressDragEnabled(false); // 关闭长按拖拽
        recyclerView.setItemViewSwipeEnabled(false); // 关闭侧滑删除
        // Only the tab at catePos is restyled. If the option chosen for that filter is index 0,
        // the tab is grey with a grey down arrow while collapsed and turns orange with an up arrow
        // while open. Any other choice keeps the tab orange, and only the arrow direction follows
        // cateCollapsed.
        cateAdapter = new CommonAdapter<String>(MyClassListPageTalkActivity.this, R.layout.fragment_class_detail_chapter_cate_item, cateTitles) {
            @Override
            protected void convert(ViewHolder holder, String talk, int position) {
                TextView cateText = holder.getView(R.id.tv_cate_bg);
                TextView sanjianTv = holder.getView(R.id.tv_sanjiao);
                LinearLayout bgLayout = holder.getView(R.id.ll_bg);
                // Example: catePos 1, chapterCatePos 0, panel open gives an orange background,
                // orange text and an up arrow; closing the panel makes it grey with a grey down
                // arrow.
                if (position == catePos) {
                    if (catePos == 0) {
                        if (timeCatePos == 0) {
                            bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_f5f6fa_60));
                            cateText.setTextColor(getResources().getColor(R.color.color_cccccc));
                            if (cateCollapsed) {//未展开
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_down_cfcfcf));
                            } else {
                                bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_60dp));
                                cateText.setTextColor(getResources().getColor(R.color.color_ff8200));
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_up_ff8200));
                            }
                        } else {
                            bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_60dp));
                            cateText.setTextColor(getResources().getColor(R.color.color_ff8200));
                            if (cateCollapsed) {//未展开
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_down_ff8200));
                            } else {
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_up_ff8200));
                            }
                        }
                    } else if (catePos == 1) {
                        if (chapterCatePos == 0) {
                            bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_f5f6fa_60));
                            cateText.setTextColor(getResources().getColor(R.color.color_cccccc));
                            if (cateCollapsed) {//未展开
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_down_cfcfcf));
                            } else {
                                bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_60dp));
                                cateText.setTextColor(getResources().getColor(R.color.color_ff8200));
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_up_ff8200));
                            }
                        } else {
                            bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_60dp));
                            cateText.setTextColor(getResources().getColor(R.color.color_ff8200));
                            if (cateCollapsed) {//未展开
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_down_ff8200));
                            } else {
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_up_ff8200));
                            }
                        }
                    } else if (catePos == 2) {
                        if (progressPos == 0) {
                            bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_f5f6fa_60));
                            cateText.setTextColor(getResources().getColor(R.color.color_cccccc));
                            if (cateCollapsed) {//未展开
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_down_cfcfcf));
                            } else {
                                bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_60dp));
                                cateText.setTextColor(getResources().getColor(R.color.color_ff8200));
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_up_ff8200));
                            }
                        } else {
                            bgLayout.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_60dp));
                            cateText.setTextColor(getResources().getColor(R.color.color_ff8200));
                            if (cateCollapsed) {//未展开
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_down_ff8200));
                            } else {
                                sanjianTv.setBackground(getResources().getDrawable(R.drawable.san_jiao_up_ff8200));
                            }
                        }
                    }
                }
                cateText.setText(talk);
            }
        };
        studyCateRecycler.setAdapter(cateAdapter);
        // Highlights the option whose index equals the chosen position of the active filter; every
        // other option gets the grey outlined style.
        cateDetailAdapter = new CommonAdapter<String>(this, R.layout.fragment_class_detail_chapter_cate_item_item, detailItems) {
            @Override
            protected void convert(ViewHolder holder, String talk, int position) {
                TextView textView = holder.getView(R.id.tv_cate_detail_bg);
                if (catePos == 0) {
                    if (position == timeCatePos) {
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_8dp));
                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.corners_999999_8dp));
                    }
                } else if (catePos == 1) {
                    if (position == chapterCatePos) {
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_8dp));
                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.corners_999999_8dp));
                    }
                } else if (catePos == 2) {
                    if (position == progressPos) {
                        textView.setBackground(getResources().getDrawable(R.drawable.bg_retangle_fff9f5_8dp));
                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.corners_999999_8dp));
                    }
                }

                textView.setText(talk);
            }
        };
        cateDetailRecycler.setAdapter(cateDetailAdapter);
        cateDetailAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stores the tapped index for the active filter first, so both adapters redraw
                // with the new highlight before the request value is derived.
                if (catePos == 0) {
                    timeCatePos = position;
                } else if (catePos == 1) {
                    chapterCatePos = position;
                } else if (catePos == 2) {
                    progressPos = position;
                }
                cateDetailAdapter.notifyDataSetChanged();
                cateAdapter.notifyDataSetChanged();
                pageNo = 1;
                if (catePos == 0) {
                    // Time labels were built from the reply, with null or -1 shown as "全部", so
                    // that label maps back to "-1" and the others are sent as written.
                    selectedTimeCate = timeCateItems.get(position);
                    if (selectedTimeCate.equals("全部")) {
                        selectedTimeCate = "-1";
                    }
                } else if (catePos == 1) {
                    // The index is valid for chapterCateBeans because chapterCateItems was built
                    // from it in the same order; an index out of range keeps the previous id.
                    if (chapterCateBeans != null && chapterCateBeans.size() > 0) {
                        if (chapterCateBeans.size() > position) {
                            selectedChapterCateId = chapterCateBeans.get(position).getId() + "";
                        }
                    }
                } else if (catePos == 2) {
                    selectedProgress = position;
                }
                cateDetailLayout.setVisibility(View.GONE);
                cateCollapsed = true;
                // A previous short page may have disabled load more, so both gestures are enabled
                // again before the new filtered page 1 is loaded.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                statusLayoutManager.showLoading();
                loadChapters(pageNo);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        cateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the open tab again closes the panel; tapping any other tab always opens
                // it. Example: panel open on tab 0, tap 0 closes it; tap 2 opens it with the
                // progress options.
                LogUtils.logDebug("catePos = " + catePos);
                if (catePos == position) {//点击的是同一项
                    if (cateCollapsed) {//未展开
                        cateDetailLayout.setVisibility(View.VISIBLE);
                        cateCollapsed = false;
                    } else {//已展开
                        cateDetailLayout.setVisibility(View.GONE);
                        cateCollapsed = true;
                    }
                } else {//点击的不是同一项
                    cateDetailLayout.setVisibility(View.VISIBLE);
                    cateCollapsed = false;
                }
                catePos = position;
                cateAdapter.notifyDataSetChanged();
                // detailItems is refilled in place because cateDetailAdapter holds this same list
                // instance.
                detailItems.clear();
                if (position == 0) {
                    detailItems.addAll(timeCateItems);
                } else if (position == 1) {
                    detailItems.addAll(chapterCateItems);
                } else if (position == 2) {
                    detailItems.addAll(progressItems);
                }
                if (cateDetailAdapter != null) {
                    cateDetailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Accepts every move, though long-press dragging is turned off above.
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        // 创建侧滑菜单
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each row gets a single right-side menu item, so menu position 0 is the clear
                // action.
                rightMenu.addMenuItem(new SwipeMenuItem(MyClassListPageTalkActivity.this)
                        .setText("清除学习记录")
                        .setBackgroundColor(getResources().getColor(R.color.color_ff8200))
                        .setTextColor(Color.WHITE)
                        .setWidth(DensityUtils.dp2px(120.0F))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });

        // 侧滑菜单点击
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed before acting, so it also closes when there is nothing to
                // clear.
                menuBridge.closeMenu();
                menuBridge.getDirection();
                if (menuBridge.getPosition() == 0) {
                    // A row with no play percentage and no play count has no record to clear, and
                    // only a toast is shown.
                    if (chapterList.get(adapterPosition).getPlayPlan() <= 0 && chapterList.get(adapterPosition).getTime() <= 0) {
                        ToastUtil.showShortToast("暂无听课次数");
                    } else {
                        // pendingPosition and deleting are set before the request so that the 247
                        // reply updates only this row instead of reloading.
                        pendingPosition = adapterPosition;
                        // The clear request sends the chapter id.
                        int chapterId = chapterList.get(adapterPosition).getId();
                        deleting = true;
                        mViewModel.cleanStudyTime(chapterId + "", "2");
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 with the current filters and sort.
                pageNo = 1;
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request; loadSuccess appends any page other than 1.
                ++pageNo;
                loadChapters(pageNo);
            }
        });
        statusLayoutManager.showLoading();
        mViewModel.setUiListener(this);
        // The reply, flag 195, shows or hides the materials icon.
        mViewModel.getFilePDFExist(courseId + "");
        // Binds one chapter row: image, title, play count, duration and a study progress line; the
        // lock and new icons are always hidden.
        chapterAdapter = new CommonAdapter<CourseChapterListPageBean.PageUtilsBean.ListBean>(MyClassListPageTalkActivity.this, R.layout.fragment_member_item, chapterList) {
            @Override
            protected void convert(ViewHolder holder, CourseChapterListPageBean.PageUtilsBean.ListBean chapter, int position) {
                ImageView lockImage = holder.getView(R.id.iv_lock);
                ImageView freeImage = holder.getView(R.id.iv_free);
                ImageView newImage = holder.getView(R.id.iv_new);
                TextView createTv = holder.getView(R.id.tv_time);
                ImageUtils.loadClassImage(MyClassListPageTalkActivity.this, chapter.getImgpath(), holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_title, chapter.getChaptername());

                // Only chapters of course 1000 show their creation day.
                if (chapter.getCourseid() == 1000) {
                    createTv.setVisibility(View.VISIBLE);
                    createTv.setText(chapter.getCreateDay());
                } else {
                    createTv.setVisibility(View.GONE);
                }
                // The play total is formatted by NumberFormatUtils.formatWan before display.
                holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(chapter.getPlayTotal()) + "");
                holder.setText(R.id.tv_during, chapter.getChapterduration() + "");
                TextView studyProTv = holder.getView(R.id.tv_play_time);
                lockImage.setVisibility(View.GONE);
                newImage.setVisibility(View.GONE);
                showStudyProgress(studyProTv, chapter);
            }
        };
        recyclerView.setAdapter(chapterAdapter);
        // With JSON passed in, no request is made: the course's chapter list is converted into row
        // beans, and only name, id, duration, image, path and play total are copied, so no
        // progress values are set.
        if (chapterListStr == null || chapterListStr.isEmpty()) {//为空
            loadChapters(pageNo);
        } else {
            chapterListPage = new CourseChapterListPageBean();
            Gson gson = new Gson();
            MyPurchasedCourseBean.CourseInfoListBean courseInfoListBean = gson.fromJson(chapterListStr, MyPurchasedCourseBean.CourseInfoListBean.class);
            List<CourseChapterListPageBean.PageUtilsBean.ListBean> list = new ArrayList<>();
            if (courseInfoListBean != null) {
                for (MyPurchasedCourseBean.CourseInfoListBean.CourseChapterListBean bean : courseInfoListBean.getCourseChapterList()) {
                    CourseChapterListPageBean.PageUtilsBean.ListBean listBean = new CourseChapterListPageBean.PageUtilsBean.ListBean();
                    listBean.setChaptername(bean.getChaptername());
                    listBean.setId(bean.getId());
                    listBean.setChapterduration(bean.getChapterduration());
                    listBean.setImgpath(bean.getImgpath());
                    listBean.setVideopath(bean.getVideopath());
                    listBean.setPlayTotal(bean.getPlayTotal());
                    list.add(listBean);
                }
                chapterList.addAll(list);
                chapterAdapter.notifyDataSetChanged();
            }
            statusLayoutManager.showSuccessLayout();
        }
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Routes like the resume bar: no path opens questions, a path containing "mp4" or
                // "MP4" opens the video screen with the intent JSON and row position, and anything
                // else opens the audio player.
                CourseChapterListPageBean.PageUtilsBean.ListBean chapter = chapterList.get(position);
                int currentChapterId = chapter.getId();
                if (TextUtils.isEmpty(chapter.getVideopath())) {//无播放地址
                    ActivityNavigator.startTestQuestions(MyClassListPageTalkActivity.this, currentChapterId, 1);
                } else if (chapter.getVideopath().contains("mp4") || chapter.getVideopath().contains("MP4")) {
                    //跳转到视频播放界面
                    ActivityNavigator.startClassDetailVideo(MyClassListPageTalkActivity.this, -1, 1, currentChapterId, chapterListStr, position);
                } else {
                    ActivityNavigator.startBackgroundPlayMP3(MyClassListPageTalkActivity.this, currentChapterId);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The parameter shadows the pageNo field. selectedChapterCateId and selectedTimeCate are null
     * until their filters are first chosen, and the last argument is always "0".
     */
    private void loadChapters(int pageNo) {

        mViewModel.loadCourseChapterListPage(pageNo + "", courseId + "", orderType + "", selectedProgress + "", selectedChapterCateId, selectedTimeCate, "0");
    }

    //显示听课进度
    private void showStudyProgress(TextView timeTv, CourseChapterListPageBean.PageUtilsBean.ListBean course) {
        if (course.getLastStudyPercentage() > 0) {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setTextColor(getResources().getColor(R.color.color_fd5a35));
            if (course.getScoreObtained() == 1) {//已获得积分
                timeTv.setText("上次学到" + course.getLastStudyPercentage() + "%，已得积分");
            } else {
                timeTv.setText("上次学到" + course.getLastStudyPercentage() + "%");
            }
        } else if (course.getTime() > 0) {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setTextColor(getResources().getColor(R.color.color_999999));
            if (course.getScoreObtained() == 1) {//已获得积分
                timeTv.setText("已学" + course.getTime() + "遍，已得积分");
            } else {
                timeTv.setText("已学" + course.getTime() + "遍");
            }
        } else if (course.getPlayPlan() > 0) {
            timeTv.setVisibility(View.VISIBLE);
            timeTv.setTextColor(getResources().getColor(R.color.color_fd5a35));
            if (course.getScoreObtained() == 1) {//已获得积分
                timeTv.setText("已学" + course.getPlayPlan() + "%，已得积分");
            } else {
                timeTv.setText("已学" + course.getPlayPlan() + "%");
            }
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shared entry point for the sort toggle and refresh: it resets to page 1, re-enables both
     * gestures, shows the loading layout and requests the page.
     */
    public void reload() {
        pageNo = 1;
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        statusLayoutManager.showLoading();
        loadChapters(pageNo);
    }

    /**
     * Only defers to the base class.
     */
    @Override
    protected void call() {
        super.call();
    }

    /**
     * Every reply, including the option-list and materials replies, switches to the success layout
     * and ends any refresh or load-more animation before the flag is checked.
     */
    @Override
    public void loadSuccess(int flag, Object object) {
        statusLayoutManager.showSuccessLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (flag == 26) {//课程章节列表
            if (object instanceof CourseChapterListPageBean) {
                CourseChapterListPageBean bean = ((CourseChapterListPageBean) object);
                // Replaced from each page, so the resume bar always follows the latest reply.
                lastStudyChapter = bean.getLastStudyChapter();
                if (bean.getLastStudyChapter() == null) {
                    playPositionLayout.setVisibility(View.GONE);
                } else {
                    playPositionLayout.setVisibility(View.VISIBLE);
                    playPositionName.setText(bean.getLastStudyChapter().getChapterName());
                }
                // Page 1 replaces the list, and later pages append to it.
                if (pageNo == 1) {
                    chapterList.clear();
                }
                // A page shorter than pageSize is treated as the last page. Example: pageSize 20
                // with 7 rows disables load more until reload or a filter change enables it again.
                if (bean.getPageUtils().getList().size() < bean.getPageUtils().getPageSize()) {
                    refreshLayout.setEnableLoadMore(false);
                }
                chapterList.addAll(bean.getPageUtils().getList());
                // An empty list shows the empty layout and hides the materials icon; otherwise the
                // first row supplies the course id used by clear-all.
                if (chapterList.size() <= 0) {
                    statusLayoutManager.showEmpty();
                    dataBaseImage.setVisibility(View.GONE);
                } else {
                    currentCourseId = chapterList.get(0).getCourseid();
                }
                chapterAdapter.notifyDataSetChanged();
            }
        } else if (flag == 195) {//章节是否有资料
            if (object instanceof PdfIsExitBean) {
                // A data value of 0 hides the materials icon, and any other value shows it.
                int code = ((PdfIsExitBean) object).getData();
                if (code == 0) {//无资料
                    dataBaseImage.setVisibility(View.GONE);
                } else {//有资料
                    dataBaseImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (flag == 247) {//清除听课进度
            if (object instanceof SimpleBean) {
                if (((SimpleBean) object).getErrCode() == 0) {
                    ToastUtil.showShortToast("清除成功");
                    // A single-row clear zeroes that row's play percentage and play count locally
                    // and redraws only that row; a whole-course clear reloads page 1 instead.
                    if (deleting) {//单个章节清除
                        chapterList.get(pendingPosition).setPlayPlan(0);
                        chapterList.get(pendingPosition).setTime(0);
                        chapterAdapter.notifyItemChanged(pendingPosition);
                        deleting = false;
                    } else {
                        pageNo = 1;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setEnableRefresh(true);
                        statusLayoutManager.showLoading();
                        loadChapters(pageNo);
                    }
                }
            }
        } else if (flag == 338) {//时间分类
            if (object instanceof MyBuyEdTimeCateBean) {
                if (((MyBuyEdTimeCateBean) object).getErrCode() == 0) {
                    // Null or -1 entries become the label "全部", and the others are shown as their
                    // number, so [-1, 5] gives "全部" and "5".
                    for (int i = 0; i < ((MyBuyEdTimeCateBean) object).getData().size(); i++) {
                        Integer itemCate = ((MyBuyEdTimeCateBean) object).getData().get(i);
                        if (itemCate == null || itemCate == -1) {
                            timeCateItems.add("全部");
                        } else {
                            timeCateItems.add(itemCate + "");
                        }
                    }
                    // Both option replies prefill detailItems, so whichever of 338 and 339 arrives
                    // last decides what the panel holds before a tab is tapped.
                    detailItems.clear();
                    detailItems.addAll(timeCateItems);
                }
            }
        } else if (flag == 339) {//章节分类
            if (object instanceof MyBuyEdChapterCateBean) {
                if (((MyBuyEdChapterCateBean) object).getErrCode() == 0) {
                    // Kept so that a category option index can be mapped back to its id when the
                    // option is chosen.
                    chapterCateBeans = ((MyBuyEdChapterCateBean) object).getData();
                    for (int i = 0; i < chapterCateBeans.size(); i++) {
                        MyBuyEdChapterCateBean.DataBean itemCate = chapterCateBeans.get(i);
                        chapterCateItems.add(itemCate.getName());
                    }
                    detailItems.clear();
                    detailItems.addAll(chapterCateItems);
                }
            }
        }
    }

    /**
     * Any failed request, including the materials check or an option list, shows the error layout
     * and a toast with the message.
     */
    @Override
    public void loadFailure(int flag, String message) {
        statusLayoutManager.showError();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtil.showShortToast(message);
    }

    /**
     * Retrying from the empty, error or custom layout reloads the current pageNo, which after a
     * failed load more is the already raised page number.
     */
    @Override
    public void onEmptyChildClick(View view) {
        loadChapters(pageNo);
    }

    @Override
    public void onErrorChildClick(View view) {
        loadChapters(pageNo);
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadChapters(pageNo);
    }
}
