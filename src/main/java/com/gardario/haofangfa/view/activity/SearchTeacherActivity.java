/*
 * Shows one teacher's profile and a paged list of that teacher's classes, loaded through
 * SearchViewModel for the id passed in the "id" extra. onCreate looks up the views, registers this
 * activity as the view model's listener and requests page 1. Results come back through loadSuccess
 * or loadFailure, which fill the header, the tag list and the shared class list. Pull-to-refresh
 * restarts at page 1 and load-more advances pageIndex; loadFailure rolls the page back, and
 * loadSuccess compares it with the total page count to stop further loading. One class list is
 * drawn two ways, a vertical list and a two-column grid, and tapping modelLayout switches which
 * one is visible.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SearchHotRankTeacherClassBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.SearchViewModel;
import com.gardario.haofangfa.widget.FlowLayoutManager;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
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

public class SearchTeacherActivity extends BaseActivity<SearchViewModel> implements LoadStateListener, StatusLayoutListener {


    private LinearLayout headBackLayout;
    private TextView headTitle;

    private SmartRefreshLayout refreshLayout;
    private RoundedImageView logoImage;
    private TextView teacherNameText;
    private RecyclerView tagRecycler;
    private TextView contentText;
    private RelativeLayout contentLayout;
    private ImageView contentImage;
    private ImageView arrowImage;

    private LinearLayout modelLayout;
    private RecyclerView classOneRecycler;
    private RecyclerView classTwoRecycler;

    private RelativeLayout titleLayout;
    private NestedScrollView scrollView;

    private StatusLayoutManager statusLayoutManager;
    private int teacherId;
    private String teacherName;
    /**
     * Page currently requested or last loaded, counted from 1; a refresh resets it to 1 and
     * load-more increments it before the request is sent.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size in every request made by loadPage.
     */
    private int pageSize = 10;
    /**
     * Starts false, so the first tap on modelLayout shows classOneRecycler and hides
     * classTwoRecycler.
     */
    private boolean classOneShown = false;
    /**
     * True while contentLayout is clamped to 80dp; the arrow handler and loadSuccess both set it,
     * so the next arrow tap does the opposite of the current state.
     */
    private boolean descCollapsed = true;

    private List<String> tagNames;
    private CommonAdapter<String> tagAdapter;

    /**
     * Backing list shared by both class adapters, so both must be notified whenever it changes;
     * item clicks index into it by adapter position.
     */
    private List<SearchHotRankTeacherClassBean.DataBean.PageUtilsBean.ListBean> teacherClasses;
    private CommonAdapter<SearchHotRankTeacherClassBean.DataBean.PageUtilsBean.ListBean> classOneAdapter;
    private CommonAdapter<SearchHotRankTeacherClassBean.DataBean.PageUtilsBean.ListBean> classTwoAdapter;
    /**
     * Captured once from contentLayout and changed in place for every height change;
     * setLayoutParams is called after each change so the new height is applied.
     */
    private ViewGroup.LayoutParams layoutParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_teacher);
        pageName = "老师界面";
        // A missing extra yields teacher id 0, which is still sent in the request.
        teacherId = getIntent().getIntExtra("id", 0);
        teacherName = getIntent().getStringExtra("teacherName");
        initViews();

        // Must be registered before loadPage so that the response is delivered to loadSuccess or
        // loadFailure here.
        mViewModel.setUiListener(this);

        // Needs refreshLayout, which initViews has just looked up.
        statusLayoutManager = StatusLayoutHelper.createManager(refreshLayout, this, this);

        // The lists and adapters must exist before the first response arrives, because loadSuccess
        // writes into them.
        initAdapters();

        loadPage(pageIndex);

    }


    private void initViews() {
        refreshLayout = findViewById(R.id.reshlayout);
        logoImage = findViewById(R.id.riv_logo);
        teacherNameText = findViewById(R.id.tv_teacher_name);
        tagRecycler = findViewById(R.id.recy_tag);
        contentText = findViewById(R.id.tv_content);
        contentLayout = findViewById(R.id.rl_content);
        contentImage = findViewById(R.id.iv_content);
        arrowImage = findViewById(R.id.iv_arrow);
        modelLayout = findViewById(R.id.ll_model);
        classOneRecycler = findViewById(R.id.recy_class_one);
        classTwoRecycler = findViewById(R.id.recy_class_two);
        titleLayout = findViewById(R.id.rl_title);
        scrollView = findViewById(R.id.ns_view);

        headBackLayout = findViewById(R.id.head_back);
        headTitle = findViewById(R.id.head_title);
        headTitle.setText(teacherName + "老师");
        headBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh discards the paging position; loadSuccess then clears teacherClasses
                // because pageIndex is 1 again.
                pageIndex = 1;
                loadPage(pageIndex);
                // Undoes the setEnableLoadMore(false) that loadSuccess applies on the last page,
                // so paging can resume after a refresh.
                SearchTeacherActivity.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; if the request fails, loadFailure steps it
                // back so the next load-more asks for the same page again.
                pageIndex++;
                loadPage(pageIndex);
            }
        });


        layoutParams = contentLayout.getLayoutParams();

        modelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classOneShown) {
                    classOneRecycler.setVisibility(View.GONE);
                    classTwoRecycler.setVisibility(View.VISIBLE);
                    classOneShown = false;
                } else {
                    classOneRecycler.setVisibility(View.VISIBLE);
                    classTwoRecycler.setVisibility(View.GONE);
                    classOneShown = true;
                }
            }
        });

        arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Expanding lets the description take its full height and hides contentImage;
                // collapsing clamps it back to 80dp and shows contentImage again, with the arrow
                // icon matching each state.
                if (descCollapsed) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    contentLayout.setLayoutParams(layoutParams);
                    descCollapsed = false;
                    arrowImage.setImageResource(R.drawable.arrow_up);
                    contentImage.setVisibility(View.GONE);
                } else {
                    layoutParams.height = DensityUtils.dp2px(80.0F);
                    contentLayout.setLayoutParams(layoutParams);
                    descCollapsed = true;
                    arrowImage.setImageResource(R.drawable.mp3_arrow_down);
                    contentImage.setVisibility(View.VISIBLE);
                }
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the title
        // background keeps whatever the layout sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: if 50dp converts to 150px on a 3x screen, scrollY 120 keeps
                    // color_ffebd1 and scrollY 200 switches the title to white.
                    if (scrollY <= DensityUtils.dp2px(50.0F)) {
                        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_ffebd1));
                    } else {
                        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
        }


    }


    private void loadPage(int pageIndex) {
        // All three values go to the view model as decimal strings; for example teacher 12, size
        // 10 and page 2 become "12", "10" and "2".
        mViewModel.getSearchHotTeacherClass("" + teacherId, "" + pageSize, "" + pageIndex);
    }

    private void initAdapters() {
        tagNames = new ArrayList<>();
        teacherClasses = new ArrayList<>();


        //classOneAdapter
        classOneRecycler.setLayoutManager(new LinearLayoutManager(this));
        classOneAdapter = new CommonAdapter<SearchHotRankTeacherClassBean.DataBean.PageUtilsBean.ListBean>(this, R.layout.item_activity_search_teacher_one, teacherClasses) {
            @Override
            protected void convert(ViewHolder holder, SearchHotRankTeacherClassBean.DataBean.PageUtilsBean.ListBean teacherClass, int position) {
                ImageUtils.loadDefaultIconImage(SearchTeacherActivity.this, teacherClass.getImg(), (ImageView) holder.getView(R.id.riv_icon));
                holder.setText(R.id.tv_title, teacherClass.getName());
                holder.setText(R.id.tv_num, "共" + teacherClass.getChapterUpdateCount() + "课时");
                holder.setText(R.id.tv_sale, "已售" + NumberFormatUtils.formatWan(teacherClass.getNum()));

            }
        };
        classOneRecycler.setAdapter(classOneAdapter);

        //classTwoAdapter
        classTwoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // Shows the same teacherClasses as classOneAdapter, laid out two items per row by the
        // GridLayoutManager above.
        classTwoAdapter = new CommonAdapter<SearchHotRankTeacherClassBean.DataBean.PageUtilsBean.ListBean>(this, R.layout.item_activity_search_teacher_two, teacherClasses) {
            @Override
            protected void convert(ViewHolder holder, SearchHotRankTeacherClassBean.DataBean.PageUtilsBean.ListBean teacherClass, int position) {
                ImageUtils.loadDefaultIconImage(SearchTeacherActivity.this, teacherClass.getImg(), (ImageView) holder.getView(R.id.riv_icon));
                holder.setText(R.id.tv_title, teacherClass.getName());
                holder.setText(R.id.tv_num, "共" + teacherClass.getChapterUpdateCount() + "课时");
                holder.setText(R.id.tv_sale, "已售" + NumberFormatUtils.formatWan(teacherClass.getNum()));
            }
        };
        classTwoRecycler.setAdapter(classTwoAdapter);

        //tags
        tagRecycler.setLayoutManager(new FlowLayoutManager());
        tagAdapter = new CommonAdapter<String>(this, R.layout.item_tag_activity_search_teacher, tagNames) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_name, s);
            }
        };
        tagRecycler.setAdapter(tagAdapter);

        //item Click
        classOneAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Chooses the destination by goodsSort: 1 and 3 both open class details for this
                // item's id and differ only in the third argument, 4 and 5 open screens that take
                // no id, and 2 or any other value does nothing.
                int sort = teacherClasses.get(position).getGoodsSort();
                switch (sort) {
                    case 1:
                        ActivityNavigator.startClassDetails(SearchTeacherActivity.this, 2, 0, teacherClasses.get(position).getId());
                        break;
                    case 2:
                        // nothing to open for this sort
                        break;
                    case 3:
                        ActivityNavigator.startClassDetails(SearchTeacherActivity.this, 2, 1, teacherClasses.get(position).getId());
                        break;
                    case 4:
                        ActivityNavigator.startTalkMemberClassDetails272(SearchTeacherActivity.this);

                        break;
                    case 5:
                        ActivityNavigator.startBookMarkHome(SearchTeacherActivity.this);
                        break;
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        classTwoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same dispatch as the list adapter, since the grid shows the same teacherClasses
                // positions.
                int sort = teacherClasses.get(position).getGoodsSort();
                switch (sort) {
                    case 1:
                        ActivityNavigator.startClassDetails(SearchTeacherActivity.this, 2, 0, teacherClasses.get(position).getId());
                        break;
                    case 2:
                        // nothing to open for this sort
                        break;
                    case 3:
                        ActivityNavigator.startClassDetails(SearchTeacherActivity.this, 2, 1, teacherClasses.get(position).getId());
                        break;
                    case 4:
                        ActivityNavigator.startTalkMemberClassDetails272(SearchTeacherActivity.this);
                        break;
                    case 5:
                        ActivityNavigator.startBookMarkHome(SearchTeacherActivity.this);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    @Override
    public void loadFailure(int code, String errMsg) {
        ToastUtil.showShortToast(errMsg);
        // Both indicators are finished whichever kind of load failed, so whichever one is spinning
        // stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: load-more raised pageIndex from 2 to 3 and failed, so it returns to 2; a failed
        // page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // Only responses tagged 306 are handled; for those both indicators stop even when the body
        // is not a SearchHotRankTeacherClassBean or its errCode is non-zero, while the content is
        // updated only when errCode is 0.
        if (code == 306) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (data instanceof SearchHotRankTeacherClassBean) {
                SearchHotRankTeacherClassBean searchHotRankTeacherClassBean = (SearchHotRankTeacherClassBean) data;
                if (searchHotRankTeacherClassBean.getErrCode() == 0) {
                    SearchHotRankTeacherClassBean.DataBean dataBean = searchHotRankTeacherClassBean.getData();
                    ImageUtils.loadDefaultIconImage(this, dataBean.getSpeakerImage(), logoImage);
                    teacherNameText.setText(dataBean.getSpeakerName() + "老师");
                    contentText.setText(dataBean.getSpeakerDesc());

                    // Descriptions of three or more lines start collapsed to 80dp with the down
                    // arrow; shorter ones are shown at full height and the arrow is made
                    // invisible, so it takes no taps and they cannot be collapsed.
                    int count = contentText.getLineCount();
                    LogUtils.logDebug("lineCount = " + count);
                    if (count >= 3) {
                        layoutParams.height = DensityUtils.dp2px(80.0F);
                        contentLayout.setLayoutParams(layoutParams);
                        descCollapsed = true;
                        arrowImage.setImageResource(R.drawable.mp3_arrow_down);
                        contentImage.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        contentLayout.setLayoutParams(layoutParams);
                        descCollapsed = false;
                        arrowImage.setVisibility(View.INVISIBLE);
                        contentImage.setVisibility(View.GONE);
                    }

                    List<String> tagNameList = dataBean.getTagNameList();
                    // The tag list is replaced by the latest response on every page, not only on
                    // the first.
                    tagNames.clear();
                    tagNames.addAll(tagNameList);
                    tagAdapter.notifyDataSetChanged();

                    List<SearchHotRankTeacherClassBean.DataBean.PageUtilsBean.ListBean> newList = dataBean.getPageUtils().getList();
                    // the first page replaces what an earlier load showed
                    if (pageIndex == 1) {
                        teacherClasses.clear();
                    }
                    // Example: with totalPage 3, page 1 replaces the list, pages 2 and 3 append to
                    // it, and once page 3 has loaded the check below turns load-more off.
                    teacherClasses.addAll(newList);
                    classOneAdapter.notifyDataSetChanged();
                    classTwoAdapter.notifyDataSetChanged();
                    // Once the page just loaded is the last page, load-more stays off until a
                    // refresh re-enables it.
                    if (pageIndex == (dataBean.getPageUtils().getTotalPage())) {
                        refreshLayout.setEnableLoadMore(false);
                    }

                }
            }
        }
    }



    @Override
    public void onEmptyChildClick(View emptyView) {

    }

    @Override
    public void onErrorChildClick(View errorView) {

    }

    @Override
    public void onCustomerChildClick(View customView) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
