/*
 * Shows a paged ranking list under a header whose background fades in as the list scrolls, and
 * routes each tapped entry by its type. onCreate lays the window out under the system bars, sets
 * up RecyclerView, RankAdapter and the status layout, and requests page 1 from RankListViewModel;
 * results arrive in loadSuccess under request id 70, which replaces or extends the cached
 * rankBean. Stopping on the last item loads the next page until totalPages is reached, and the
 * empty and error layouts restart from page 1. OffsetLinearLayoutManager supplies the scroll
 * offset that updateTitleBackground turns into the header's alpha.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.RankBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.ClassItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.view.adapter.RankAdapter;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.RankListViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

import java.util.HashMap;
import java.util.Map;

//排行榜
public class RankListActivity extends BaseActivity implements ClassItemClickListener, LoadStateListener ,StatusLayoutListener{
    private RecyclerView recyclerView;
    private RankAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Accumulated list across pages: replaced on page 1 and appended to on later pages in
     * loadSuccess.
     */
    private RankBean rankBean;
    /**
     * Updated from each successful response; starting at 1 means no further page is requested
     * before the first answer arrives, since 1 < 1 is false.
     */
    private int totalPages = 1;
    /**
     * Page most recently requested; raised before each next-page request and reset to 1 by the
     * retry handlers.
     */
    private int currentPage = 1;
    private LinearLayout backButton;
    private RelativeLayout topLayout;


    @Override
    public IViewModel getViewModel() {
        return getRankListViewModel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate, like the window flags below, so both are in place before the
        // base class and the content view are set up.
        transBar = true;

        // On Lollipop and later the content is laid out under the status and navigation bars, so
        // topLayout sits at the very top and takes its color from updateTitleBackground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clear translucent status and navigation bars
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Draw beneath the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        super.onCreate(bundle);
        setContentView(R.layout.activity_rank_list);
        //绑定控件
        recyclerView = (RecyclerView) findViewById(R.id.class_list_ac_recyclerview);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        backButton = (LinearLayout) findViewById(R.id.head_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pageName = "课程列表界面";

        // The status layout is built over the RecyclerView itself; it must exist before
        // showLoading and before any load callback.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        //初始化页面状态
        statusLayoutManager.showLoading();
        //布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // This plain manager is replaced by OffsetLinearLayoutManager below, and the scroll logic
        // relies on that later one.
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置ui监听
        ((RankListViewModel)mViewModel).setUiListener(this);
        //获取intent
        getIntent();
        //数据adapter
        adapter = new RankAdapter(this, this);
        recyclerView.setAdapter(adapter);


        //进来就加载第一页

        ((RankListViewModel) mViewModel).loadClassWithType(currentPage);
        // Kept final so the scroll listener can ask it for positions and counts; once it is set on
        // the view, RecyclerView.computeVerticalScrollOffset returns its override's value.
        final OffsetLinearLayoutManager layoutManager = new OffsetLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //设置添加删除动画和移除时使用
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Updating the header here as well as in onScrolled keeps its color in step when
                // scrolling stops.
                int top = recyclerView.computeVerticalScrollOffset();
                updateTitleBackground(top);
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // True when the last adapter position is visible. Example: 20 items loaded,
                    // last visible 19 >= 19, and currentPage 1 < totalPages 3, so page 2 is
                    // requested.
                    if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                        LogUtils.logDebug("" + currentPage + "==" + totalPages);
                        if (currentPage < totalPages) {
                            currentPage++;
                            ((RankListViewModel) mViewModel).loadClassWithType(currentPage);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                int top = recyclerView.computeVerticalScrollOffset();
                LogUtils.logDebug("scroll==2222222==" + top);
                updateTitleBackground(top);


            }

        });


        recyclerView.setLayoutManager(layoutManager);
    }

    public RankListViewModel getRankListViewModel(){

        return ViewModelFactoryProvider.getFactory().getRankListViewModel();
    }

    /**
     * 成功
     *
     * @param requestId
     */

    @Override
    public void loadSuccess(int requestId, Object object) {
        switch (requestId) {

            //获取课程列表成功
            case 70:
                RankBean rankPage = (RankBean) object;
                // totalPages is taken from every response, so the scroll listener's bound follows
                // the latest count.
                totalPages = rankPage.getPageUtils().getTotalPage();
                // Start fresh on page 1 or when nothing usable is cached; otherwise the new page's
                // items are appended to the cached list, keeping the first response's other
                // fields. Example: page 1 with 10 items and then page 2 with 10 leave a cached
                // list of 20.
                if (currentPage == 1 || rankBean == null || rankBean.getPageUtils() == null || rankBean.getPageUtils().getList() == null || rankBean.getPageUtils().getList().size() == 0) {
                    rankBean = rankPage;
                } else {
                    rankBean.getPageUtils().getList().addAll(rankPage.getPageUtils().getList());
                }
                // The emptiness test uses the cached bean's totalCount, not its list size; with 0
                // the adapter is not updated and the success layout is not shown.
                if (rankBean.getPageUtils().getTotalCount() == 0) {//无数据
                    statusLayoutManager.showEmpty();
                    return;
                }
                // The adapter gets the whole accumulated bean each time, not just the new page.
                adapter.setRank(rankBean);
                //显示正常页面
                statusLayoutManager.showSuccessLayout();
                break;
            default:
                break;
        }
    }

    /**
     * 失败
     */
    @Override
    public void loadFailure(int requestId, String error) {
        //加载失败
        statusLayoutManager.showError();
    }



    /**
     * Types 0 to 3 each open a different screen, and any other type is ignored. The local rankBean
     * shadows the field of the same name, so the cached list is untouched here.
     */
    @Override
    public void classItemOnclick(Object o) {
        //条转到课程详情页

        RankBean.ResultListBean rankBean = (RankBean.ResultListBean) o;
        if (rankBean.getType() == 0) {//课程
            // Only type 0 passes the entry's courseId onward; the other types open fixed screens.
            ActivityNavigator.startClassDetails(this, 1, 0, rankBean.getCourseId());
        } else if (rankBean.getType() == 1) {//大课堂
            ActivityNavigator.startLiveClassIcon(this);
        } else if (rankBean.getType() == 2) {//书库

            ActivityNavigator.startBookMarkHome(this);
        } else if (rankBean.getType() == 3) {//会员
            ActivityNavigator.startTalkMemberClassDetails272(this);
        }

    }


    /**
     * Retry from the empty layout: resetting to page 1 makes loadSuccess replace the cached list
     * instead of appending.
     */
    @Override
    public void onEmptyChildClick(View view) {
        statusLayoutManager.showLoading();
        currentPage = 1;
        ((RankListViewModel) mViewModel).loadClassWithType(currentPage);

    }

    /**
     * Same reset and reload as the empty layout's retry.
     */
    @Override
    public void onErrorChildClick(View view) {
        statusLayoutManager.showLoading();
        currentPage = 1;
        ((RankListViewModel) mViewModel).loadClassWithType(currentPage);

    }



    /**
     * Maps the scroll offset to header alpha over the header's own height, in a fixed color.
     * Example: height 200 and top 50 give scale 0.25 and alpha 63.75, cast to 63; any top above
     * 200 is fully opaque.
     */
    public void updateTitleBackground(int top) {


        if (top <= topLayout.getHeight()) {
            // Before the header is laid out its height is 0; top 0 then gives 0/0, a NaN that the
            // int cast turns into 0, fully transparent.
            double scale = (double) Math.abs(top) / topLayout.getHeight();
            double alpha = scale * 255;
            topLayout.setBackgroundColor(Color.argb((int) alpha, 237, 98, 81));
        } else {
            topLayout.setBackgroundColor(Color.argb(255, 237, 98, 81));
        }
    }

    @Override
    public void onCustomerChildClick(View childAt) {

    }

    /**
     * Replaces the offset LinearLayoutManager reports with one summed from cached child view
     * heights.
     */
    public class OffsetLinearLayoutManager extends LinearLayoutManager {
        public OffsetLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * Keys are child indexes from the most recent layout (0 to childCount-1), not adapter
         * positions; each layout overwrites the entries it reaches and never removes any.
         */
        private Map<Integer, Integer> itemHeights = new HashMap<Integer, Integer>();

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);

            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                itemHeights.put(i, view.getHeight()); // 获取每个item的高度，存到集合中
            }
        }

        @Override
        public int computeVerticalScrollOffset(RecyclerView.State state) {
            // With no children laid out, nothing has scrolled.
            if (getChildCount() == 0) {
                return 0;
            }
            try {
                int pos = findFirstVisibleItemPosition(); // 获取recyclerview中第一个可见item的位置
                View firstVisibleItemView = findViewByPosition(pos);

                int firstVisibleItemTop = (int) firstVisibleItemView.getY();
                // Once the list has scrolled, the first visible view's top is 0 or negative, so
                // negating it gives how much of that view is above the list top.
                int scrolledY = -firstVisibleItemTop; // 计算已滑动的距离
                // Example: pos 2, the first visible view at y -30 and cached heights 100 and 120
                // under keys 0 and 1 give 30 + 220 = 250; a missing key adds 0.
                for (int i = 0; i < pos; i++) { // 添加前面的高度
                    scrolledY += (itemHeights.get(i) == null) ? 0 : itemHeights.get(i);
                }
                return scrolledY;
            } catch (Exception e) {
                return 0;
            }
        }

    }


}
