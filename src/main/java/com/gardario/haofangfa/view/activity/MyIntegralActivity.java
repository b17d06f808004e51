/*
 * Runs the user's points screen. It shows the balance, a seven-day sign-in strip, a paged list of
 * daily and fixed tasks, an expiry notice, a scrolling reminder ticker and two redeemable-item
 * grids switched by tabs. onCreate builds the views and adapters, asks the view model for the
 * shopping list and shows a loading state; onResume clears the sign-in and task lists and asks
 * again for points and expiry data. Every response comes back through loadSuccess or loadFailure
 * with a request code, and each branch fills the shared lists and then notifies the matching
 * adapter. Signing in or claiming a task ends in the same clear-and-reload path, so the strip and
 * task list are always rebuilt from a fresh response.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralShoppingExpireShowBean;
import com.gardario.haofangfa.bean.IntegralShoppingListBean;
import com.gardario.haofangfa.bean.IntegralSignBean;
import com.gardario.haofangfa.bean.MyIntegralBean;
import com.gardario.haofangfa.bean.NewListBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.listener.AppBarStateChangeListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.NumberUtils;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ThreadUtils2;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.NewsScrollerAdapter;
import com.gardario.haofangfa.viewModel.IntegralViewModel;
import com.gardario.haofangfa.widget.CircleIndicator;
import com.gardario.haofangfa.widget.LimitScrollerView;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.pagergrid.PagerGridLayoutManager;
import com.gardario.haofangfa.widget.pagergrid.PagerGridSnapHelper;
import com.gardario.haofangfa.widget.popupwindow.IntegralChangePopup;
import com.gardario.haofangfa.widget.popupwindow.IntegralSignPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分界面
 */
public class MyIntegralActivity extends BaseActivity<IntegralViewModel> implements View.OnClickListener, LoadStateListener, PagerGridLayoutManager.OnPageSelectListener, StatusLayoutListener {

    /**
     * Wraps rootView so the screen can switch between the loading state and the content; it is
     * created in onCreate only after initViews has found rootView.
     */
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout rootView;
    private TextView integralNumText;
    private RecyclerView signRecycler;
    private TextView signText;
    private RecyclerView taskRecycler;
    /**
     * Backing list for the sign-in strip; only its size matters, because each row's day number
     * comes from its position, and the points response appends seven entries to it.
     */
    private ArrayList<String> signDays;
    private CommonAdapter<String> signAdapter;
    /**
     * Backing list shared with everydayTaskAdapter, holding the daily tasks followed by the fixed
     * tasks converted into the same bean type.
     */
    private ArrayList<MyIntegralBean.EverydayTaskBean> everydayTasks;
    private CommonAdapter<MyIntegralBean.EverydayTaskBean> everydayTaskAdapter;
    /**
     * Cleared together with the other two lists before every reload; the points response does not
     * fill it.
     */
    private ArrayList<MyIntegralBean.FixTaskBean> fixTasks;
    /**
     * One-based day that the strip treats as today. It is the server's day count, plus one when
     * today is not yet signed: days=3 and not signed gives 4.
     */
    private int currentSignDay;
    /**
     * Copied from the points response and read both by the strip's icons and by the sign button's
     * click handling.
     */
    private boolean signedToday;
    private TextView expireNumText;
    private AppBarLayout appBarLayout;
    private ImageView backImage;
    private NestedScrollView scrollView;
    private MyRecyclerView virtualRecycler;
    /**
     * The item grids' adapters are given these same list instances, so the shopping response
     * appends into them instead of replacing them.
     */
    private List<IntegralShoppingListBean.VirtualListBean> virtualList;
    private List<IntegralShoppingListBean.GoodsListBean> goodsList;
    private CommonAdapter<IntegralShoppingListBean.VirtualListBean> virtualAdapter;
    private CommonAdapter<IntegralShoppingListBean.GoodsListBean> goodsAdapter;
    private MyRecyclerView giftRecycler;
    private TextView ruleText;
    private ImageView exchangeOrderImage;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout giftLayout;
    private LinearLayout virtualLayout;
    private CircleIndicator pageIndicator;
    private LinearLayout getIntegralTaskLayout;
    private TextView getIntegralTaskText;
    private LinearLayout getIntegralShoppingLayout;
    private TextView getIntegralShoppingText;
    private LinearLayout recordLayout;
    private LimitScrollerView limitScroller;
    private NewsScrollerAdapter limitAdapter;
    private List<NewListBean.NewsListBean> newsList;
    private LinearLayout taskAndShoppingLayout;
    private LinearLayout integralTaskLayout;
    private LinearLayout integralShoppingLayout;
    private String baseUrl = ApiConfig.webHost;
    private boolean initialFlag = true;
    private boolean enabledFlag = true;
    private LinearLayout expireLayout;
    private TextView exchangeText;
    private List<String> tabTitles;
    private TextView descriptionText;
    private LinearLayout scrollLayout;

    /**
     * Set-up order matters: views are looked up before the status layout wraps rootView, and the
     * view model gets its listener before the first request is sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, together with ImmersionBar.init, so both are in place before
        // the base activity's own onCreate runs.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        initViews();
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        // Makes this activity the receiver of loadSuccess and loadFailure, so it must be in place
        // before any request below.
        mViewModel.setUiListener(this);
        // Only the shopping list is requested here; points and expiry data are requested from
        // onResume, which follows onCreate.
        mViewModel.getIntegralShoppingList(ECApplication.getInstance().getToken());
        // The loading state stays until the first response or failure, both of which call
        // showSuccessLayout.
        statusLayoutManager.showLoading();
        // Creates every backing list and adapter; loadSuccess appends into the lists built here.
        initLists();
        initListeners();
    }

    /**
     * Finds every view this screen uses; listeners, adapters and the status layout all depend on
     * these references.
     */
    private void initViews() {
        rootView = findViewById(R.id.root_view);
        integralNumText = findViewById(R.id.tv_integral_num);
        signRecycler = findViewById(R.id.recycle_sign);
        signText = findViewById(R.id.tv_integral_sign);
        taskRecycler = findViewById(R.id.recycle_task);
        expireLayout = findViewById(R.id.ll_integral_expire);
        expireNumText = findViewById(R.id.tv_integral_expire_num);
        appBarLayout = findViewById(R.id.app_bar_layout);
        backImage = findViewById(R.id.iv_my_integral_back);
        scrollView = findViewById(R.id.nest_scrollview);
        ruleText = findViewById(R.id.tv_rule);
        virtualRecycler = findViewById(R.id.recycle_virtual);
        giftRecycler = findViewById(R.id.recycle_gift);
        integralTaskLayout = findViewById(R.id.ll_integral_task);
        integralShoppingLayout = findViewById(R.id.ll_integral_shopping);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        giftLayout = findViewById(R.id.ll_gift);
        virtualLayout = findViewById(R.id.ll_virtual);
        pageIndicator = findViewById(R.id.indicator);
        getIntegralTaskLayout = findViewById(R.id.ll_get_integral_task);
        getIntegralTaskText = findViewById(R.id.tv_get_integral_task);
        getIntegralShoppingLayout = findViewById(R.id.ll_get_integral_shopping);
        getIntegralShoppingText = findViewById(R.id.tv_get_integral_shopping);
        recordLayout = findViewById(R.id.ll_record);
        exchangeOrderImage = findViewById(R.id.iv_exchange_order);
        limitScroller = findViewById(R.id.limitScroll);
        taskAndShoppingLayout = findViewById(R.id.ll_task_and_shoping);
        descriptionText = findViewById(R.id.tv_des);
        scrollLayout = findViewById(R.id.ll_scroll);
        exchangeText = findViewById(R.id.tv_exchange);
        exchangeText.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG); //下划线
        exchangeText.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Sends the points request, answered in the 130 branch, and the expiry request, answered in
     * the 214 branch. Callers clear signDays, everydayTasks and fixTasks first, because the 130
     * branch appends rather than replaces.
     */
    private void requestIntegralData() {
        mViewModel.getMyIntegral(ECApplication.getInstance().getToken());//获取数据
        mViewModel.getIntegralExpireShow(ECApplication.getInstance().getToken());
    }

    /**
     * The plain clickable views share this activity's onClick switch, while the two tab layouts
     * get their own listeners that call switchTab.
     */
    private void initListeners() {
        signText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        exchangeOrderImage.setOnClickListener(this);
        expireLayout.setOnClickListener(this);
        // The app bar state listener only logs the three states; no layout depends on it.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    LogUtils.logDebug("展开状态");
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    LogUtils.logDebug("折叠状态");
                } else {
                    //中间状态
                    LogUtils.logDebug("中间状态");

                }
            }

            @Override
            public void onOffset(int offset) {
            }
        });
        // The scroll listener only logs which section the scroll position falls in; nothing else
        // on screen changes.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                View contentView = nestedScrollView.getChildAt(0);
                int totalHeight = contentView.getMeasuredHeight();
                int visibleHeight = nestedScrollView.getMeasuredHeight();

                int giftTop = giftLayout.getTop();
                int virtualTop = virtualLayout.getTop();
                // The virtual section counts as reached 100 px before its top. For example,
                // virtualTop=1200 and scrollY=1100 logs the virtual branch.
                if (scrollY >= virtualTop - 100) {
                    LogUtils.logDebug("滑动监听：滚动到虚拟商品区域，scrollY=" + scrollY + ", virtualTop=" + virtualTop);
                } else {
                    LogUtils.logDebug("滑动监听：滚动在精选礼品区域，scrollY=" + scrollY + ", giftTop=" + giftTop);
                }
            }
        });
        // switchTab(true) shows the gift grid and hides the virtual one; no scrolling happens on
        // this tap.
        getIntegralTaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("点击精选礼品，滚动到精选礼品区域");
                switchTab(true);
            }
        });
        // switchTab(false) hides the gift grid and shows the virtual one; the position is left as
        // it is.
        getIntegralShoppingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDebug("点击虚拟商品，滚动到虚拟商品区域");
                switchTab(false);
            }
        });
    }

    private void initLists() {
        signDays = new ArrayList<>();
        everydayTasks = new ArrayList<>();
        fixTasks = new ArrayList<>();
        tabTitles = new ArrayList<>();
        newsList = new ArrayList<>();
        limitAdapter = new NewsScrollerAdapter(this);
        // Three fixed tab labels are added to tabTitles.
        tabTitles.add("积分规则");
        tabTitles.add("积分记录");
        tabTitles.add("兑换订单");
        // The sign-in strip scrolls horizontally, with one cell per entry in signDays.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signRecycler.setLayoutManager(linearLayoutManager);
        signAdapter = new CommonAdapter<String>(this, R.layout.item_activity_integral_sign, signDays) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                ImageView iconImage = holder.getView(R.id.iv_item_integral);
                // Positions start at 0, so the labels run from 1天 to 7天.
                holder.setText(R.id.tv_item_integral_day, (position + 1) + "天");
                int day = position + 1;
                if (day < currentSignDay) {
                    iconImage.setImageResource(R.mipmap.integral_sign_complete);
                } else if (day > currentSignDay) {
                    iconImage.setImageResource(R.mipmap.integral_sign_no);
                } else if (day == currentSignDay) {
                    if (signedToday) {
                        iconImage.setImageResource(R.mipmap.integral_sign_complete);
                    } else {
                        iconImage.setImageResource(R.mipmap.integral_sign_now);
                    }
                }
                // Day 7 always gets the final-day icon, overriding whatever the checks above
                // chose.
                if(day == 7) {
                    iconImage.setImageResource(R.mipmap.integral_sign_last);
                }
            }
        };
        signRecycler.setAdapter(signAdapter);

        // Tasks are laid out in pages by PagerGridLayoutManager and snapped page by page by
        // PagerGridSnapHelper. This activity receives its page callbacks through onPageSelect and
        // onPageSizeChanged.
        PagerGridLayoutManager taskLayoutManager = new PagerGridLayoutManager(2, 1, 1);
        taskLayoutManager.setOnPageSelectListener(this);
        taskRecycler.setLayoutManager(taskLayoutManager);

        PagerGridSnapHelper taskPageSnapHelper = new PagerGridSnapHelper();
        taskPageSnapHelper.attachToRecyclerView(taskRecycler);
        taskRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //关闭嵌套滚动
        taskRecycler.setNestedScrollingEnabled(false);

        // The indicator starts at two pages with the first one selected; these are fixed values,
        // not counted from the tasks.
        pageIndicator.setTotalPages(2);
        pageIndicator.setCurrentPage(0);
        pageIndicator.setDotSize(8, 8);
        everydayTaskAdapter = new CommonAdapter<MyIntegralBean.EverydayTaskBean>(this, R.layout.activity_my_integral_item,
                everydayTasks) {
            @Override
            protected void convert(ViewHolder holder, MyIntegralBean.EverydayTaskBean item, int position) {
                LinearLayout taskLayout = holder.getView(R.id.ll_integral_type);
                TextView taskStatusText = holder.getView(R.id.tv_integral_type);
                holder.setText(R.id.tv_studay_time, item.getName());
                holder.setText(R.id.tv_add_integral_introduce, item.getInfo());
                holder.setText(R.id.tv_add_integral, "+" + item.getNum());
                int status = item.getStatus();
                if (status == 0) {
                    //status 0=去完成, 1=领取, 2=已领取
                    taskStatusText.setText("去完成");
                    taskStatusText.setTextColor(getResources().getColor(R.color.white));
                    taskLayout.setBackground(getResources().getDrawable(R.mipmap.integral_task_in_bg));
                } else if (status == 1) {
                    taskStatusText.setText("领取");
                    taskStatusText.setTextColor(getResources().getColor(R.color.white));
                    taskLayout.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                } else if (status == 2) {
                    taskStatusText.setText("已领取");
                    taskStatusText.setTextColor(getResources().getColor(R.color.white));
                    taskLayout.setBackground(getResources().getDrawable(R.drawable.bg_retangle_cccccc));
                }
                // The click uses the status captured when the row was bound, so it matches what
                // the row shows until the list is rebound.
                taskLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (status == 0) {
                            if (item.getToDo() == 1) {
                                ActivityNavigator.startMyClass(MyIntegralActivity.this, 0);
                            } else if (item.getToDo() == 2) {
                                ActivityNavigator.startIntegralShoppingClassMore(MyIntegralActivity.this);
                            } else if (item.getToDo() == 3) {
                                // Posts a CodeEvent with code 0 on the default EventBus and then
                                // finishes this activity.
                                EventBus.getDefault().post(new CodeEvent(0, null));
                                finish();
                            } else if (item.getToDo() == 4) {
                                ActivityNavigator.startUserNewInfoEdit(MyIntegralActivity.this);
                            }
                        } else if (status == 1) {
                            //去领取
                            showLoadingDialog(MyIntegralActivity.this);
                            // The id is sent as a string, and the reply is handled by the 143
                            // branch, which dismisses the loading dialog opened just above.
                            mViewModel.getIntegralTaskScore(item.getId() + "");
                        } else if (status == 2) {
                            //已领取
                            ToastUtil.showShortToast("您已经领取了");
                        }
                    }
                });
            }
        };
        taskRecycler.setAdapter(everydayTaskAdapter);
        taskPageSnapHelper.setOnPageChangeListener(new PagerGridSnapHelper.OnPageChangeListener() {
            @Override
            public void onPageChange(int oldPageIndex, int newPageIndex) {
                pageIndicator.setTotalPages(newPageIndex);
                pageIndicator.setCurrentPage(oldPageIndex);
            }
        });

        virtualList = new ArrayList<>();
        goodsList = new ArrayList<>();
        // The virtual items are shown in a two-column grid whose height is driven by the outer
        // scroll view.
        GridLayoutManager virtualLayoutManager = new GridLayoutManager(this, 2);
        virtualRecycler.setLayoutManager(virtualLayoutManager);
        //关闭嵌套滚动
        virtualRecycler.setNestedScrollingEnabled(false);
        virtualAdapter = new CommonAdapter<IntegralShoppingListBean.VirtualListBean>(this, R.layout.item_activity_virtual_shopping, virtualList) {
            @Override
            protected void convert(ViewHolder holder, IntegralShoppingListBean.VirtualListBean item, int position) {
                ImageView iconClassImage = holder.getView(
                        R.id.iv_integral_shopping_class_icon);
                ImageView iconImage = holder.getView(
                        R.id.iv_integral_shopping_icon);
                iconClassImage.setVisibility(View.GONE);
                iconImage.setVisibility(View.VISIBLE);
                ImageUtils.loadClassImage(MyIntegralActivity.this, item.getGoodsImg(),
                        iconImage);
                holder.setText(R.id.tv_integral_shopping_name, item.getGoodsName());
                holder.setText(R.id.tv_integral_shopping_num, item.getGoodsIntegral() + "积分");
            }
        };
        virtualRecycler.setAdapter(virtualAdapter);

        // The gift grid is also two columns and leaves vertical scrolling to the outer scroll
        // view.
        GridLayoutManager giftLayoutManager = new GridLayoutManager(this, 2);
        giftRecycler.setLayoutManager(giftLayoutManager);
        //关闭嵌套滚动
        giftRecycler.setNestedScrollingEnabled(false);
        goodsAdapter = new CommonAdapter<IntegralShoppingListBean.GoodsListBean>(this, R.layout.item_activity_integral_shopping, goodsList) {
            @Override
            protected void convert(ViewHolder holder, IntegralShoppingListBean.GoodsListBean item, int position) {
                ImageView iconClassImage = holder.getView(
                        R.id.iv_integral_shopping_class_icon);
                ImageView iconImage = holder.getView(
                        R.id.iv_integral_shopping_icon);
                iconClassImage.setVisibility(View.GONE);
                iconImage.setVisibility(View.VISIBLE);
                ImageUtils.loadClassImage(MyIntegralActivity.this, item.getGoodsImg(),
                        iconImage);
                holder.setText(R.id.tv_integral_shopping_name, item.getGoodsName());
                holder.setText(R.id.tv_integral_shopping_num, item.getGoodsIntegral() + "积分");
            }
        };
        giftRecycler.setAdapter(goodsAdapter);
        virtualAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int courseId = virtualList.get(position).getId();
                ActivityNavigator.startIntegralShoppingDetail(MyIntegralActivity.this, courseId+"");
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        goodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int courseId = goodsList.get(position).getId();
                ActivityNavigator.startIntegralShoppingDetail(MyIntegralActivity.this, courseId+"");

            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * true shows the gift grid and highlights the task tab; false shows the virtual grid and
     * highlights the shopping tab. Only visibility, colours and the background change; any
     * scrolling is done by the callers.
     */
    public void switchTab(boolean flag) {
        if (flag) {
            taskAndShoppingLayout.setBackground(getResources().getDrawable(R.mipmap.integral_shoping_bg));
            getIntegralTaskText.setTextColor(getResources().getColor(R.color.white));
            getIntegralShoppingText.setTextColor(getResources().getColor(R.color.color_898580));
            giftLayout.setVisibility(View.VISIBLE);
            virtualLayout.setVisibility(View.GONE);
        } else {
            getIntegralTaskText.setTextColor(getResources().getColor(R.color.color_898580));
            getIntegralShoppingText.setTextColor(getResources().getColor(R.color.white));
            taskAndShoppingLayout.setBackground(getResources().getDrawable(R.mipmap.integral_task_bg));
            giftLayout.setVisibility(View.GONE);
            virtualLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void loadSuccess(int requestCode, Object obj) {
        statusLayoutManager.showSuccessLayout();
        // Points data arrives here after every requestIntegralData call.
        if (requestCode == 130) {
            if (obj instanceof MyIntegralBean) {
                MyIntegralBean myIntegralBean = (MyIntegralBean) obj;
                // Stores the score under the widget key and then asks RemoteViewsHelper to refresh
                // the integral widget from it.
                MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIntegralKey, myIntegralBean.getScore());
                RemoteViewsHelper.updateIntegralWidget(this);
                List<MyIntegralBean.EverydayTaskBean> everydayTask = myIntegralBean.getEverydayTask();
                List<MyIntegralBean.FixTaskBean> fixTask = myIntegralBean.getFixTask();
                // Appends seven placeholder entries, whose values are never shown, to size the
                // strip. This relies on the caller clearing first: without it a second response
                // would make 14 cells.
                for (int i = 0; i < 7; i++) {
                    signDays.add(i + "");
                }
                everydayTasks.addAll(everydayTask);//每日任务
                // Fixed tasks are copied field by field into EverydayTaskBean, so one adapter
                // lists them after the daily tasks.
                for (int i = 0; i < fixTask.size(); i++) {
                    MyIntegralBean.EverydayTaskBean everydayTaskBean = new MyIntegralBean.EverydayTaskBean();
                    everydayTaskBean.setName(fixTask.get(i).getName());
                    everydayTaskBean.setNum(fixTask.get(i).getNum());
                    everydayTaskBean.setStatus(fixTask.get(i).getStatus());
                    everydayTaskBean.setType(fixTask.get(i).getType());
                    everydayTaskBean.setToDo(fixTask.get(i).getToDo());
                    everydayTaskBean.setId(fixTask.get(i).getId());
                    everydayTaskBean.setImage(fixTask.get(i).getImage());
                    everydayTaskBean.setInfo(fixTask.get(i).getInfo());
                    everydayTasks.add(everydayTaskBean);
                }
                for (int i = 0; i < everydayTasks.size(); i++) {
                    everydayTasks.get(i).getNum();
                }


                everydayTaskAdapter.notifyDataSetChanged();
                integralNumText.setText(DecimalUtils.formatDecimal(myIntegralBean.getScore()));
                try {
                    if (NumberUtils.integerDigits(myIntegralBean.getScore()) > 5) {
                        integralNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_30));
                    } else if (NumberUtils.integerDigits(myIntegralBean.getScore()) > 7) {
                        integralNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_28));
                    } else if(NumberUtils.integerDigits(myIntegralBean.getScore()) > 9){
                        integralNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_24));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: days=2 and isSignIn false raise currentSignDay to 3 and show the active
                // sign button; if isSignIn were true it would stay 2 with the grey button.
                currentSignDay = myIntegralBean.getDays();
                signedToday = myIntegralBean.isSignIn();
                if (signedToday) {
                    signText.setText("今日已签到");
                    signText.setBackground(getResources().getDrawable(R.drawable.bg_retangle_cccccc));
                } else {
                    currentSignDay++;
                    signText.setText("点击签到");
                    signText.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                }
                LogUtils.logDebug("mDays = " + currentSignDay);
                // Notified only after currentSignDay and signedToday are set, so the icons are
                // bound with the new values.
                signAdapter.notifyDataSetChanged();

                // Each reminder becomes a NewsListBean for the ticker; the ticker row is hidden
                // when the list is null or empty.
                List<MyIntegralBean.ScoreRemindH5Bean> scoreRemindH5Bean = myIntegralBean.getScoreRemindH5();
                if (scoreRemindH5Bean != null && scoreRemindH5Bean.size() > 0) {
                    // 每次刷新前清空，避免重复追加
                    newsList.clear();
                    for (int index = 0; index < scoreRemindH5Bean.size(); index++) {
                        NewListBean.NewsListBean listBean = new NewListBean.NewsListBean();
                        listBean.setTitle(scoreRemindH5Bean.get(index).getTitle());
                        listBean.setH5Html(scoreRemindH5Bean.get(index).getH5Html());
                        newsList.add(listBean);
                    }
                    scrollLayout.setVisibility(View.VISIBLE);
                    showScoreNews(newsList);
                    // Only the first reminder's flag decides whether the popup opens, and its link
                    // and title are the ones used.
                    boolean showPopup = scoreRemindH5Bean.get(0).isShowPopup();
                    if(showPopup){
                        new IntegralChangePopup(this, new IntegralChangePopup.OnIntegralChangeListener() {
                            @Override
                            public void onSelected(int position) {
                                if(scoreRemindH5Bean != null && scoreRemindH5Bean.size() > 0){
                                    String webUrl = scoreRemindH5Bean.get(0).getH5Html();
                                    if (!TextUtils.isEmpty(webUrl)) {
                                        ActivityNavigator.startWebView(MyIntegralActivity.this, webUrl, scoreRemindH5Bean.get(0).getTitle());
                                    }
                                }
                                // Called after the choice whether or not a page was opened.
                                mViewModel.getIntegralShowPop();
                            }
                        }).showBottom(R.layout.activity_my_integral);
                    }
                } else {
                    scrollLayout.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 131) {
            dismissLoadingDialog();
            if (obj instanceof IntegralSignBean) {
                IntegralSignBean signStatusBean = (IntegralSignBean) obj;
                if (signStatusBean.getErrCode() == 0) {
                    // The new day is stored, but the strip is only redrawn after the popup's
                    // confirm, which clears the lists and reloads.
                    currentSignDay = signStatusBean.getDays();
                    new IntegralSignPopup(this, signStatusBean, new IntegralSignPopup.OnIntegralSignListener() {
                        @Override
                        public void onConfirm(int position) {
                            signDays.clear();
                            everydayTasks.clear();
                            fixTasks.clear();
                            requestIntegralData();
                        }
                    }).showCenter(R.layout.activity_my_integral);
                }
            }
        } else if (requestCode == 143) {
            // Task-claim reply; on success it clears and reloads like sign-in, and on a non-zero
            // errCode only the dialog is dismissed.
            dismissLoadingDialog();
            if (obj instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) obj;
                if(simpleBean.getErrCode() == 0) {
                    //领取成功
                    ToastUtil.showShortToast("领取成功");
                    signDays.clear();
                    everydayTasks.clear();
                    fixTasks.clear();
                    requestIntegralData();
                }
            }
        } else if (requestCode == 214) {
            // Expiry reply: a positive expiring score shows the notice and hides the description,
            // while zero or less does the reverse; a non-zero errCode changes neither view.
            if(obj instanceof IntegralShoppingExpireShowBean) {
                IntegralShoppingExpireShowBean expireShowBean = (IntegralShoppingExpireShowBean) obj;
                if(expireShowBean.getErrCode() == 0) {
                    if(expireShowBean.getData().getExpireScore() > 0) {
                        expireLayout.setVisibility(View.VISIBLE);
                        descriptionText.setVisibility(View.GONE);
                        //仍有积分过期剩余
                        expireNumText.setText(Html.fromHtml("您的"+expireShowBean.getData().getExpireScore()
                                + "积分将在30天后过期，快去兑换吧～"));
                    } else {
                        expireLayout.setVisibility(View.GONE);
                        descriptionText.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (requestCode == 138) {
            // Shopping-list reply, requested only from onCreate, so each item is appended once per
            // screen.
            if (obj instanceof IntegralShoppingListBean) {
                IntegralShoppingListBean shoppingListBean = (IntegralShoppingListBean) obj;
                if (shoppingListBean.getErrCode() == 0) {
                    List<IntegralShoppingListBean.VirtualListBean> virtualList = shoppingListBean.getVirtualList();
                    List<IntegralShoppingListBean.GoodsListBean> goodsList = shoppingListBean.getGoodsList();
                    shoppingListBean.getCourseOrVipCardList();
                    // The locals above share the fields' names, so this. is needed to append into
                    // the lists the adapters hold.
                    this.virtualList.addAll(virtualList);
                    this.goodsList.addAll(goodsList);
                    virtualAdapter.notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                    // Opened with type 1, the screen waits 1500 ms for the lists to lay out. It
                    // then scrolls dp_350 below the gift section's top and shows the virtual tab, both on
                    // the main thread. If the wait is interrupted, the scroll is skipped.
                    if(getIntent().getIntExtra("type", 0)==1){
                        ThreadUtils2.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1500);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.scrollTo(0, (int) (giftLayout.getTop() + getResources().getDimension(R.dimen.dp_350)));
                                            switchTab(false);
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } else {
                    // On a non-zero errCode the lists stay empty and the server's message is
                    // shown.
                    ToastUtil.showShortToast(shoppingListBean.getMsg());
                }
            }
        }
    }


    @Override
    public void loadFailure(int requestCode, String errMsg) {
        // Like a success, a failure replaces the loading state; the toast tells what failed.
        statusLayoutManager.showSuccessLayout();
        dismissLoadingDialog();
        ToastUtil.showShortToast(errMsg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_integral_sign:
                // Sign-in is sent only when today is not signed; the reply arrives in the 131
                // branch.
                if (!signedToday) {
                    showLoadingDialog(this);
                    mViewModel.getIntegralSign(ECApplication.getInstance().getToken());//积分签到
                } else {
                    ToastUtil.showShortToast("您今天已经签到");
                }
                break;
            case R.id.iv_my_integral_back:
                finish();
                break;
            case R.id.tv_rule:
                // The rules page is a fixed file under ApiConfig.cdnUrl, opened with an empty
                // title.
                String webUrlIntegralRule = ApiConfig.cdnUrl + "url_image/jfIntro.html";
                ActivityNavigator.startWebView(this, webUrlIntegralRule, "");
                break;
            case R.id.iv_exchange_order:
                // Opens the record-and-order screen with argument 1; the record row below opens it
                // with 0.
                ActivityNavigator.startIntegralRecordAndOrder(this, 1);
                break;
            case R.id.ll_record:
                ActivityNavigator.startIntegralRecordAndOrder(this, 0);
                break;
            case R.id.ll_integral_expire:
                // Shows the gift grid, then after 100 ms collapses the app bar with animation so
                // more of the list shows.
                switchTab(true);
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appBarLayout.setExpanded(false, true);
                    }
                }, 100);
                break;
            default:
                break;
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


    @Override
    protected void onResume() {
        super.onResume();
        if (signDays != null) {
            signDays.clear();
        }
        if (everydayTasks != null) {
            everydayTasks.clear();
        }
        if (fixTasks != null) {
            fixTasks.clear();
        }
        if (mViewModel != null) {
            requestIntegralData();
        }
        LogUtils.logDebug("MyIntegralActivity onResume");
    }

    /**
     * Each points response calls this again, passing the list and start index 0, restarting the
     * ticker and setting the click listener again.
     */
    public void showScoreNews(List<NewListBean.NewsListBean> lists) {
        limitAdapter.setNews(lists, 0);
        limitScroller.setDataAdapter(limitAdapter);
        limitScroller.startScroll();
        limitScroller.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
            @Override
            public void onItemClick(Object obj) {
                LogUtils.logDebug("obj  == " + obj);
                NewListBean.NewsListBean newsListBean = (NewListBean.NewsListBean) obj;
                String url = newsListBean.getH5Html();
                // Only reminders with a non-empty link open a web page, titled with the reminder's
                // title.
                if (!TextUtils.isEmpty(url)) {
                    ActivityNavigator.startWebView(MyIntegralActivity.this, url, newsListBean.getTitle());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (limitScroller != null) {
            limitScroller.startScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (limitScroller != null) {
            limitScroller.stopScroll();
        }
    }

    @Override
    public void onPageSelect(int pageIndex) {

    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }
}
