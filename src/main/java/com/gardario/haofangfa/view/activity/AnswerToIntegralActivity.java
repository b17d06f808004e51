/*
 * Shows a seven-week grid of daily quiz challenges with weekly reward boxes, along with the user's
 * score and remaining challenge count, all taken from two results requested through TaskViewModel.
 * onCreate looks up the views, shows a loading state and fires both requests. loadSuccess keeps
 * the rule and share text from one result and passes the day list to renderWeeks. renderWeeks
 * groups days by week, inflates one layout per week and registers that week's day buttons, seals
 * and title in shared maps, which refreshWeekStatus and bindWeekBoxes then color and wire for
 * clicks. A click builds tipDialog, then toggleTipDialog and showTipDialogAt place and show it;
 * its buttons open the task screen with a dialogAction code. currentDay and scrollPosition,
 * derived from day statuses, drive the delayed auto-scroll and the floating arrow that leads back
 * to the current week's title.
 */
package com.gardario.haofangfa.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AnswerDayListBean;
import com.gardario.haofangfa.bean.AnswerSignBean;
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.PositionEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.TriangleImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 冬日答题活动 - 领取积分
 */
public class AnswerToIntegralActivity extends BaseActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * View references filled once by initViews; bindListeners, loadSuccess and renderWeeks
     * dereference them, so initViews has to run before any of those.
     */
    private ImageView  iv_back;
    private ImageView  iv_rule;
    private LinearLayout  ll_integral;
    private LinearLayout  ll_num;
    private NestedScrollView    ns_view;
    private LinearLayout  ll_layout;
    private TextView  tv_integral;
    private TextView  tv_num;
    private ImageView iv_arrow;
    /**
     * Wraps ns_view; it shows loading from onCreate until a day-list success calls
     * showSuccessLayout or any failure calls showError.
     */
    private StatusLayoutManager statusLayoutManager;
    /**
     * Screen height in pixels, read once in initViews and used for the arrow thresholds in
     * updateArrowVisibility.
     */
    private int screenHeight;

    /**
     * Latest day list from a successful day-list result; it stays null until then, and onResume
     * scans it to recompute currentDay.
     */
    private List<AnswerDayListBean.DataBean.ActivityListBean> activityList ;
    /**
     * Filled from the sign result; until then it is null, and the rule button does nothing.
     */
    private String  ruleDescription;
    /**
     * Share page address from the sign result with an inviteId query holding the current user id;
     * it is also pushed to ECApplication together with the heading and subtitle.
     */
    private String  shareUrl;
    private String  shareHeading;
    private String  shareSubtitle;
    /**
     * Taken from the day-list result; in clickMode 2 it decides whether the start button sends
     * dialogAction 1 (more than zero left) or 5.
     */
    private int  remainingChallengeTimes;
    /**
     * Rebuilt on every day or box click by showTipDialog; button listeners and toggleTipDialog act
     * on whichever instance was built last, and onDestroy clears it.
     */
    private AlertDialog tipDialog;
    /**
     * Mode passed to fillTipDialog: 1 for an open day already passed, 2 for an open day not yet
     * passed, 3 for a locked day, 4 for a locked box.
     */
    private int clickMode = 1;
    /**
     * Code handed to startAnswerToTask: 1 from the start/retry button with challenges left, 2 from
     * the view button, 5 from the start button when no challenges remain.
     */
    private int dialogAction = 1;
    /**
     * Set to the day number of the last day with status 1 seen by refreshWeekStatus or onResume;
     * it stays 0 when no such day exists, and that value still maps to the first week.
     */
    private int currentDay; // 当前可答题的天数
    // 需要滚动到的周的下标（从 0 开始）
    private int scrollPosition;
    // 每周标题的图片资源
    private static final int[] weekImages = {
            R.mipmap.winter_answer_week_1, // 第1周
            R.mipmap.winter_answer_week_2, // 第2周
            R.mipmap.winter_answer_week_3, // 第3周
            R.mipmap.winter_answer_week_4, // 第4周
            R.mipmap.winter_answer_week_5, // 第5周
            R.mipmap.winter_answer_week_6, // 第6周
            R.mipmap.winter_answer_week_7  // 第7周
    };
    // 周次到当周活动列表的映射
    private Map<Integer, List<AnswerDayListBean.DataBean.ActivityListBean>> weekActivities = new HashMap<>();

    /**
     * Maps a 1-based week number to its seven seal images in iv_quan_1..iv_quan_7 order, so index
     * i lines up with the i-th day of that week in weekActivities.
     */
    private Map<Integer, List<ImageView>> weekQuanImages = new HashMap<>();
    /**
     * Maps a 1-based week number to its seven day buttons in iv_1..iv_7 order, using the same
     * indexing as weekQuanImages.
     */
    private Map<Integer, List<ImageView>> weekDayImages = new HashMap<>();
    /**
     * Week title images in creation order, so index 0 is the first week; scrollPosition indexes
     * into this list.
     */
    private List<ImageView>    weekImages2 = new ArrayList<>();

    /**
     * Set by toggleTipDialog and cleared by the dismiss listener, so the next click on a day shows
     * the dialog again instead of closing it.
     */
    private boolean isDialogShowing = false;

    /**
     * ns_view has to be found by initViews before StatusLayoutHelper wraps it, and bindListeners
     * needs every view already looked up; EventBus registration here pairs with the unregister in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set when BaseActivity's onCreate
        // runs.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_to_integral);
        // 注册EventBus
        EventBus.getDefault().register(this);
        // 初始化View
        initViews();
        // 绑定 StatusLayoutManager
        statusLayoutManager = StatusLayoutHelper.createManager(ns_view, this,this);
        // Loading shows until the day-list response arrives; the sign response on its own does not
        // change the status layout.
        statusLayoutManager.showLoading();
        // 加载数据
        loadData();
        // 预留
        reserved();
        // 绑定监听器
        bindListeners();
        // 设置 UI 监听
        mViewModel.setUiListener(this);
    }

    // 加载数据
    private void loadData() {
        // 签到数据
        mViewModel.getAnswerSign();
        // 加载列表数据
        mViewModel.getAnswerDayList();
    }

    /**
     * Looks up every view used later and records the screen height; it performs no data work and
     * must come before bindListeners.
     */
    private void  initViews() {
        // 标题栏的返回按钮
        iv_back = findViewById(R.id.iv_back);
        // 规则按钮
        iv_rule = findViewById(R.id.iv_rule);
        // 滚动内容的容器
        ll_layout = findViewById(R.id.ll_layout);
        // 滚动的视图
        ns_view = findViewById(R.id.ns_view);
        // 积分
        tv_integral = findViewById(R.id.tv_integral);
        // 剩余挑战次数
        tv_num = findViewById(R.id.tv_num);
        // 积分
        ll_integral = findViewById(R.id.ll_integral);
        // Count entry; its click opens the challenge-count list in bindListeners.
        ll_num = findViewById(R.id.ll_num);
        // 悬浮箭头
        iv_arrow = findViewById(R.id.iv_arrow);

        // 获取屏幕高度
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // heightPixels is the current display height in pixels, matching the screen coordinates
        // that getLocationOnScreen returns.
        screenHeight = displayMetrics.heightPixels;
    }

    // UI 监听
    private void  bindListeners() {
        // 返回按钮
        iv_back.setOnClickListener(view -> {
            // Closes this screen without any other cleanup; onDestroy handles EventBus and the
            // dialog.
            finish();
        });
        // 规则说明
        iv_rule.setOnClickListener(view -> {
            // The rule screen opens only after the sign result has supplied a non-empty
            // description.
            if (!TextUtils.isEmpty(ruleDescription)) {
                ActivityNavigator.startAnswerRule(AnswerToIntegralActivity.this, ruleDescription);
            }
        });
        // 积分按钮
        ll_integral.setOnClickListener(view -> {
            // Opens the score detail list; no data is passed.
            ActivityNavigator.startAnswerToIntegralList(this);
        });
        // 次数按钮
        ll_num.setOnClickListener(view -> {
            // Opens the challenge-count list; no data is passed.
            ActivityNavigator.startAnswerToChannelNumList(this);
        });

        // One-shot background thread that waits 600 ms and then scrolls to the current week's
        // title on the UI thread; if the day list has not been rendered by then, weekImages2 is
        // still empty and the size check skips the scroll.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(600);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.logDebug("day  =====   " + currentDay);
                            // Negative day values fall back to day 1.
                            if (currentDay < 0) {
                                currentDay = 1;
                            }
                            // 精确计算实际周次（确保6-7号算第1周）
                            int actualWeek = (currentDay - 1) / 7 + 1; // 转换为1~7
                            // 转换滚动位置（0-based）
                            scrollPosition = actualWeek - 1;
                            // Example: currentDay 9 gives (9 - 1) / 7 + 1 = 2, so scrollPosition 1
                            // (second title); day 7 gives week 1; currentDay 0 gives -1 / 7, which
                            // is 0 under integer division, so week 1 again.
                            LogUtils.logDebug("initListener   posScroll  =====   " + scrollPosition);
                            // Bounds check on the rendered titles, so a scrollPosition past the
                            // number of built weeks does nothing.
                            if (weekImages2.size() > scrollPosition) {
                                // 滚动到对应 view
                                scrollToView(weekImages2.get(scrollPosition));
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // 监听滚动事件
        ns_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // On every scroll the arrow is re-evaluated against the current week's title, so it
            // appears or disappears as that title leaves or enters the screen.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 当滚动时更新箭头状态
                if (weekImages2.size() > scrollPosition) {
                    updateArrowVisibility(weekImages2.get(scrollPosition));
                }
            }
        });

        // 箭头的点击回调
        iv_arrow.setOnClickListener(view -> {
            // Tapping the arrow reuses scrollPosition from the auto-scroll or onResume and
            // animates back to that week's title.
            LogUtils.logDebug("posScroll  =====   " + scrollPosition);
            if (weekImages2.size() > scrollPosition) {
                // 滚动到对应 view
                scrollToView(weekImages2.get(scrollPosition));
            }
        });
    }

    // 根据视图位置动态更新箭头状态
    private void updateArrowVisibility(ImageView targetView) {

        // 获取视图在屏幕中的位置
        int[] location = new int[2];
        // Screen coordinates include the status bar, matching screenHeight, which is also measured
        // from the top of the display.
        targetView.getLocationOnScreen(location);
        int viewTop = location[1];
        // 关键参数：对应视图的中间位置就是 viewTop + (targetView.getHeight()/2)
        int viewCenterY = viewTop + (targetView.getHeight() / 2);
        // 屏幕上方 1/3 和下方 1/3 区域
        int topThreshold = screenHeight / 3;
        // Example: screenHeight 1920 gives thresholds 640 and 1280. The arrow shows only when the
        // title's center is at or above 0 (up arrow) or at or below 1920 (down arrow); every
        // on-screen center hides it.
        int bottomThreshold = (screenHeight * 2) / 3;
        // 根据视图中心位置决定箭头显示状态
        if (viewCenterY <= 0) {
            // 视图中心在屏幕上方（超出屏幕上边缘）
            iv_arrow.setVisibility(View.VISIBLE);
            // Up arrow: the current week's title has scrolled off the top.
            iv_arrow.setImageResource(R.mipmap.answer_up); // 显示向上箭头
        } else if (viewCenterY >= screenHeight) {
            // 视图中心在屏幕下方（超出屏幕下边缘）
            iv_arrow.setVisibility(View.VISIBLE);
            // Down arrow: the title is still below the visible area.
            iv_arrow.setImageResource(R.mipmap.answer_down); // 显示向下箭头
        } else if (viewCenterY <= topThreshold) {
            // 视图中心在屏幕上方 1/3 区域
            iv_arrow.setVisibility(View.GONE);
        } else if (viewCenterY <= bottomThreshold) {
            // 视图中心在屏幕中间区域（不显示箭头）
            iv_arrow.setVisibility(View.GONE);
        } else {
            // 视图中心在屏幕下方 1/3 区域（但未超出底部）
            iv_arrow.setVisibility(View.GONE);
        }
    }
    /**
     * Here week is 0-based (0..6) and selects the layout, title image and background, while
     * bindWeekBoxes and the maps receive week + 1 to match the week numbers in the day beans. It
     * returns the same container it was given.
     */
    private LinearLayout createWeekFromDays(LinearLayout container, int week, boolean isDefault) {

        View weekView = null;
        if (week == 0) { // 第1周
            // 第 1 周
            weekView = LayoutInflater.from(this).inflate(R.layout.activity_answer_day_1, null);
        } else if (week == 1) { // 第2周
            // 第 2 周
            weekView = LayoutInflater.from(this).inflate(R.layout.activity_answer_day_2, null);
        } else if (week == 2) { // 第3周
            // 第 3 周
            weekView = LayoutInflater.from(this).inflate(R.layout.activity_answer_day_3, null);
        } else if (week == 3) { // 第4周
            // 第 4 周
            weekView = LayoutInflater.from(this).inflate(R.layout.activity_answer_day_4, null);
        } else if (week == 4) { // 第5周
            // 第 5 周
            weekView = LayoutInflater.from(this).inflate(R.layout.activity_answer_day_5, null);
        } else if (week == 5) { // 第6周
            // 第 6 周
            weekView = LayoutInflater.from(this).inflate(R.layout.activity_answer_day_6, null);
        } else if (week == 6) { // 第7周
            // 第 7 周
            weekView = LayoutInflater.from(this).inflate(R.layout.activity_answer_day_7, null);
        }
        // 星期标题的图片控件
        ImageView iv_week = weekView.findViewById(R.id.iv_week);
        // 背景控件 - 可设置不同背景色
        RelativeLayout rl_week_content = weekView.findViewById(R.id.rl_week_content);
        // Inner content block; it receives the week-specific background further down.
        LinearLayout ll_week_content = weekView.findViewById(R.id.ll_week_content);
        View week_view = weekView.findViewById(R.id.view);

        // Titles are appended in the same 0-based order as weekImages, which keeps weekImages2
        // indices equal to scrollPosition values.
        iv_week.setImageResource(weekImages[week]);
        weekImages2.add(iv_week);

        // 绑定本周每天的按钮和宝箱
        bindWeekBoxes(weekView, week + 1);

        // 设置背景和间距
        int bgRes = R.mipmap.answer_bg1;
        // Background image picked by the same 0-based week index; answer_bg1 is the default.
        if (week == 0) {
            bgRes = R.mipmap.answer_bg1;
        }else if (week == 1) {
            bgRes = R.mipmap.answer_bg2;
        } else if (week == 2) {
            bgRes = R.mipmap.answer_bg3;
        } else if (week == 3) {
            bgRes = R.mipmap.answer_bg4;
        } else if (week == 4) {
            bgRes = R.mipmap.answer_bg5;
        } else if (week == 5) {
            bgRes = R.mipmap.answer_bg6;
        } else if (week == 6) {
            bgRes = R.mipmap.answer_bg7;
        }
        ll_week_content.setBackgroundResource(bgRes);

        // 设置负间距（关键！）
        if (week > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // setMargins takes pixels, so each later week is pulled up 4 pixels to overlap the one
            // above; the first week is added with no explicit layout params.
            params.setMargins(0, -4, 0, 0);   // 第一周以外的都有向上 -4 的 margin
            weekView.setLayoutParams(params);
        }
        // 将weekView 添加到 container 中去
        container.addView(weekView);
        // The same container is returned so renderWeeks can chain calls across all seven weeks.
        return container;
    }

    /**
     * week is 1-based here. days holds whatever renderWeeks grouped under that number and is null
     * when the list had no day with that week.
     */
    private void bindWeekBoxes(View weekView, int week) {
        List<AnswerDayListBean.DataBean.ActivityListBean> days = weekActivities.get(week);
        // 获取每个封条的 ImageView
        ImageView iv_quan_1 = weekView.findViewById(R.id.iv_quan_1);
        ImageView iv_quan_2 = weekView.findViewById(R.id.iv_quan_2);
        ImageView iv_quan_3 = weekView.findViewById(R.id.iv_quan_3);
        ImageView iv_quan_4 = weekView.findViewById(R.id.iv_quan_4);
        ImageView iv_quan_5 = weekView.findViewById(R.id.iv_quan_5);
        ImageView iv_quan_6 = weekView.findViewById(R.id.iv_quan_6);
        ImageView iv_quan_7 = weekView.findViewById(R.id.iv_quan_7);
        // One list per week; renderWeeks clears the map first, so each render starts with empty
        // lists and index i stays aligned with the days list.
        if (!weekQuanImages.containsKey(week)) {
            weekQuanImages.put(week, new ArrayList<>());
        }
        weekQuanImages.get(week).add(iv_quan_1);
        weekQuanImages.get(week).add(iv_quan_2);
        weekQuanImages.get(week).add(iv_quan_3);
        weekQuanImages.get(week).add(iv_quan_4);
        weekQuanImages.get(week).add(iv_quan_5);
        weekQuanImages.get(week).add(iv_quan_6);
        weekQuanImages.get(week).add(iv_quan_7);

        // 获取每天按钮的 ImageView
        ImageView btn1 = weekView.findViewById(R.id.iv_1);
        ImageView btn2 = weekView.findViewById(R.id.iv_2);
        ImageView btn3 = weekView.findViewById(R.id.iv_3);
        ImageView btn4 = weekView.findViewById(R.id.iv_4);
        ImageView btn5 = weekView.findViewById(R.id.iv_5);
        ImageView btn6 = weekView.findViewById(R.id.iv_6);
        ImageView btn7 = weekView.findViewById(R.id.iv_7);
        // Box wrapper; it receives the box click listener and is shown or hidden by the
        // extra-score loop below.
        LinearLayout ll_xiang = weekView.findViewById(R.id.ll_xiang);   // 盒子包裹框
        TextView tv_xiang_open = weekView.findViewById(R.id.tv_xiang_open); // 盒子上的文字
        ImageView iv_xiang = weekView.findViewById(R.id.iv_xiang);  // 盒子
        if (!weekDayImages.containsKey(week)) {
            weekDayImages.put(week, new ArrayList<>());
        }
        weekDayImages.get(week).add(btn1);
        weekDayImages.get(week).add(btn2);
        weekDayImages.get(week).add(btn3);
        weekDayImages.get(week).add(btn4);
        weekDayImages.get(week).add(btn5);
        weekDayImages.get(week).add(btn6);
        weekDayImages.get(week).add(btn7);

        // 更新本周每天的完成状态
        refreshWeekStatus(week);

        // 小宝箱的点击事件
        ll_xiang.setOnClickListener(v -> {
            // For every day with extraScoreStatus 1 (when the week has at least seven days), the
            // box screen opens using the seventh day's id and extra score; if the seventh day's
            // status is 0, mode 4 "locked box" tip is built and anchored to the box. Any
            // exception, including the log line reading days.get(6), is only logged.
            try {
                LogUtils.logDebug(" 点击宝箱 第几周 = " + week + " ，第几天 = " + days.get(6).getDay());
                for (int i = 0; i < days.size(); i ++ ) {
                    int extraScore = days.get(i).getExtraScore();
                    if (days.get(i).getExtraScoreStatus() == 1 && days.size() > 6) {
                        // 跳转开启宝箱界面
                        ActivityNavigator.startAnswerOpenXiang(AnswerToIntegralActivity.this, days.get(6).getId(), days.get(6).getExtraScore());
                    }
                }
                if (days != null && days.size() > 6) {
                    int extraScoreStatus = days.get(6).getExtraScoreStatus();
                    if (extraScoreStatus == 0) {
                        clickMode = 4;  //  跳出无法开启的弹窗
                        showTipDialog(days.get(6), clickMode);
                        toggleTipDialog(ll_xiang, days.get(6), clickMode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logDebug(" 点击宝箱  = " + e.toString());
            }
        });

        // Box visibility and image are rewritten for each day in order, so the last day decides.
        // Example: if day 7 has extraScore 0, the box is hidden even when an earlier day had one.
        // A status of 1 also starts the box pulse.
        for (int i = 0 ; i < days.size(); i ++ ) {
            // 每一天的宝箱奖励额外积分信息
            int extraScore = days.get(i).getExtraScore();
            // 宝箱状态（1: 可开启、 2: 已开启、 其他: 未解锁 ）
            int extraScoreStatus = days.get(i).getExtraScoreStatus();
            // Logs the week and box status for each day, then applies them to the box.
            LogUtils.logDebug(" 第几周 = " + week + " ，宝箱状态 = " + extraScoreStatus);
            if (extraScore > 0) {
                ll_xiang.setVisibility(View.VISIBLE);
                if (extraScoreStatus == 1) {
                    tv_xiang_open.setVisibility(View.VISIBLE);
                    iv_xiang.setImageResource(R.mipmap.winter_answer_xiang_press);
                    startPulseAnimation(iv_xiang);
                } else {
                    if (extraScoreStatus == 2) {
                        tv_xiang_open.setVisibility(View.INVISIBLE);
                        iv_xiang.setImageResource(R.mipmap.winter_answer_xiang_open);
                    } else {
                        tv_xiang_open.setVisibility(View.INVISIBLE);
                        iv_xiang.setImageResource(R.mipmap.winter_answer_xiang_normal);
                    }

                }
            } else {
                ll_xiang.setVisibility(View.GONE);
            }
        }

    }

    // 更新本周每天的完成状态
    private void refreshWeekStatus(int week) {
        // Colors each day of a 1-based week by status: 1 highlights the button and seal, starts
        // the pulse and records currentDay; 2 or 3 marks done; anything else is normal. Every day
        // gets a click. Weeks 5–7 share one image set, and exceptions such as a missing week list
        // are caught and printed.
        try {
            if (weekActivities != null && weekActivities.size() > 0) {
                List<AnswerDayListBean.DataBean.ActivityListBean> days = weekActivities.get(week);
                for ( int i = 0; i < days.size(); i ++ ) {
                    if (week == 1) {
                        if ( days.get(i).getStatus() == 1) {
                            // 可答题 按钮的背景色
                            weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press);
                            // 对应 封条 的背景色
                            weekQuanImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press_quan);
                            // 开始高亮提示的动画
                            startPulseAnimation(weekQuanImages.get(week).get(i));
                            // Because weeks are refreshed in order and days in list order,
                            // currentDay ends up as the last status-1 day found.
                            currentDay = days.get(i).getDay();
                        } else {
                            if (days.get(i).getStatus() == 2 || days.get(i).getStatus() == 3) {
                                // 已完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press_ed);
                            } else {
                                // 未完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_normal);
                            }
                        }
                        // 盒子的点击事件
                        bindDayClick(weekDayImages.get(week).get(i), days.get(i));
                    } else if (week == 2) {
                        if ( days.get(i).getStatus() == 1) {
                            // 可答题 按钮的背景色
                            weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press2);
                            // 对应 封条 的背景色
                            weekQuanImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press_quan2);
                            // 开始高亮提示的动画
                            startPulseAnimation(weekQuanImages.get(week).get(i));
                            currentDay = days.get(i).getDay();
                        } else {
                            if (days.get(i).getStatus() == 2 || days.get(i).getStatus() == 3) {
                                // 已完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press2_ed);
                            } else {
                                // 未完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_normal);
                            }
                        }
                        // 盒子的点击事件
                        bindDayClick(weekDayImages.get(week).get(i), days.get(i));
                    } else if (week == 3) {
                        if ( days.get(i).getStatus() == 1) {
                            // 可答题 按钮的背景色
                            weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press3);
                            // 对应 封条 的背景色
                            weekQuanImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press_quan3);
                            // 开始高亮提示的动画
                            startPulseAnimation(weekQuanImages.get(week).get(i));
                            currentDay = days.get(i).getDay();
                        } else {
                            if (days.get(i).getStatus() == 2 || days.get(i).getStatus() == 3) {
                                // 已完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press3_ed);
                            } else {
                                // 未完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_normal);
                            }
                        }
                        // 盒子的点击事件
                        bindDayClick(weekDayImages.get(week).get(i), days.get(i));
                    } else if (week == 4) {
                        if ( days.get(i).getStatus() == 1) {
                            // 可答题 按钮的背景色
                            weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press4);
                            // 对应 封条 的背景色
                            weekQuanImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press_quan4);
                            // 开始高亮提示的动画
                            startPulseAnimation(weekQuanImages.get(week).get(i));
                            currentDay = days.get(i).getDay();
                        } else {
                            if (days.get(i).getStatus() == 2 || days.get(i).getStatus() == 3) {
                                // 已完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press4_ed);
                            } else {
                                // 未完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_normal);
                            }
                        }
                        // 盒子的点击事件
                        bindDayClick(weekDayImages.get(week).get(i), days.get(i));
                    } else if (week == 5 || week == 6 || week == 7) {
                        if ( days.get(i).getStatus() == 1) {
                            // 可答题 按钮的背景色
                            weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press5);
                            // 对应 封条 的背景色
                            weekQuanImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press_quan5);
                            // 开始高亮提示的动画
                            startPulseAnimation(weekQuanImages.get(week).get(i));
                            currentDay = days.get(i).getDay();
                        } else {
                            if (days.get(i).getStatus() == 2 || days.get(i).getStatus() == 3) {
                                // 已完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_press5_ed);
                            } else {
                                // 未完成的 背景色
                                weekDayImages.get(week).get(i).setImageResource(R.mipmap.winter_answer_integral_normal);
                            }
                        }
                        // 盒子的点击事件
                        bindDayClick(weekDayImages.get(week).get(i), days.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为指定 ImageView 启动缩放高亮动画（一直显示）
     * @param view 目标 ImageView
     */
    private void startPulseAnimation(ImageView view) {
        // Forces the view visible so the pulse shows even if the layout had it hidden.
        view.setVisibility(View.VISIBLE);

        // 1. 基础缩放动画：1.0x → 1.1x → 1.0x
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        // The duration on the set applies to both child animators, so each 1.0 → 1.1 → 1.0 cycle
        // takes 1.5 seconds.
        animatorSet.setDuration(1500); // 动画时长1.5秒（一个完整的放大-恢复周期）

        // 2. 设置动画循环（无限重复）
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // 3. 启动动画
        animatorSet.start();
    }


    // 每天按钮的点击事件
    private void bindDayClick(ImageView imageView, AnswerDayListBean.DataBean.ActivityListBean  day) {
        // 设置点击事件
        imageView.setOnClickListener(v -> {
            // 重置答题页的计数
            AnswerToTaskActivity.goOnRightNum = 0;

            // Status 1 or 3 counts as open: mode 1 when successStatus is 1, otherwise mode 2. Any
            // other status gives the locked mode 3.
            LogUtils.logDebug(" createClickableImageView  week = " + day.getWeek() + "  ,  day = " + day.getDay());
            // 如果是可答题的盒子，就 弹出两种状态的弹框：可重答 或者不可重答
            if (day.getStatus() == 1 || day.getStatus() == 3) {
                if (day.getSuccessStatus() == 1) {
                    clickMode = 1;
                } else {
                    clickMode = 2;
                }
                // Builds a new tipDialog for this day; it is only shown once toggleTipDialog calls
                // showTipDialogAt.
                showTipDialog(day, clickMode);
            } else {    // 不可点击的重答盒子 弹出未解锁的弹框
                clickMode = 3;
                // Locked days still get a dialog, filled with the gray "未解锁" style.
                showTipDialog(day, clickMode);
            }
            // 显示答题提示气泡弹窗
            toggleTipDialog(imageView,  day, clickMode);
        });
    }

    // 答题提示弹框
    private void showTipDialog(AnswerDayListBean.DataBean.ActivityListBean  day, int clickMode) {
        // 加载弹框布局
        View myOrdersLayout = getLayoutInflater().inflate(R.layout.answer_tip_dialog, null);
        // 创建Dialog
        tipDialog = new AlertDialog.Builder(this, R.style.CustomDialogStyle).setView(myOrdersLayout).create();
        // 填充弹框数据
        fillTipDialog(myOrdersLayout, day, clickMode);
    }

    // 填充答题提示弹框的数据
    public void fillTipDialog(View view, AnswerDayListBean.DataBean.ActivityListBean day, int clickMode) {
        // 整个布局
        LinearLayout ll_layout = view.findViewById(R.id.ll_layout);
        // 答题提示弹窗的标题
        TextView tv_title = view.findViewById(R.id.tv_title);
        // 重新挑战的按钮
        TextView tv_type = view.findViewById(R.id.tv_type);
        // 查看按钮
        TextView tv_see = view.findViewById(R.id.tv_see);
        // 指向按钮的 三角形
        TriangleImageView triangle_view = view.findViewById(R.id.triangle_view);

        // 可以答题的弹窗显示
        if (clickMode == 1) {
            // 每个星期对应不同的 背景颜色、文字颜色
            if (day.getWeek() == 1) {
                // Mode 1 styling is chosen by the day's week: weeks 5–7 share palette 5, and any
                // other week value leaves the layout's default colors.
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_1_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_1));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_1));
            } else if (day.getWeek() == 2) {
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_2_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_2));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_2));
            } else if (day.getWeek() == 3) {
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_3_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_3));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_3));
            } else if (day.getWeek() == 4) {
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_4_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_4));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_4));
            } else if (day.getWeek() == 5 || day.getWeek() == 6  || day.getWeek() == 7) {
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_5_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_5));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_5));
            }

            // 设置标题
            tv_title.setText("第"+day.getDay()+"天答题挑战");
            // In mode 1 successStatus is 1, so this branch labels the button "开始复习".
            if (day.getStatus() == 1 || day.getStatus() == 3) {
                if (day.getSuccessStatus() == 1) {
                    tv_type.setText("开始复习");
                } else {
                    tv_type.setText("重新挑战");
                }
            }

            // 去挑战/复习 按钮的点击回调
            tv_type.setOnClickListener(v -> {
                // Starts the task with action 1 only when the day is still open (status 1 or 3),
                // then closes the dialog if it is showing.
                LogUtils.logDebug(" dialog  week = " + day.getWeek() + "  ,  day = " + day.getDay());
                // 重新挑战
                if (day.getStatus() == 1 || day.getStatus() == 3) {
                    dialogAction = 1;
                    ActivityNavigator.startAnswerToTask(AnswerToIntegralActivity.this, day.getId(), dialogAction);
                }
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            });

            // 查看 点击回调
            tv_see.setOnClickListener(v -> {
                // The view button opens the task in action 2 no matter the status.
                dialogAction = 2;
                ActivityNavigator.startAnswerToTask(AnswerToIntegralActivity.this, day.getId(), dialogAction);
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            });
        } else if (clickMode == 2) {
            // 每个星期对应不同的 背景颜色、文字颜色
            if (day.getWeek() == 1) {
                // Mode 2 also gives the button a week-specific background image; weeks 5–7 share
                // one image.
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_1_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_1));
                tv_type.setBackground(getResources().getDrawable(R.mipmap.dialog_tip_see_1));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_1));
            } else if (day.getWeek() == 2) {
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_2_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_2));
                tv_type.setBackground(getResources().getDrawable(R.mipmap.dialog_tip_see_2));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_2));
            } else if (day.getWeek() == 3) {
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_3_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_3));
                tv_type.setBackground(getResources().getDrawable(R.mipmap.dialog_tip_see_3));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_3));
            } else if (day.getWeek() == 4) {
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_4_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_4));
                tv_type.setBackground(getResources().getDrawable(R.mipmap.dialog_tip_see_4));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_4));
            } else if (day.getWeek() == 5 || day.getWeek() == 6  || day.getWeek() == 7) {
                ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_dialog_5_round_12));
                tv_type.setTextColor(getResources().getColor(R.color.color_answer_dialog_5));
                tv_type.setBackground(getResources().getDrawable(R.mipmap.dialog_tip_see_5));
                triangle_view.setTriangleColor(getResources().getColor(R.color.color_answer_dialog_5));
            }
            // Only open, unpassed days reach this: answerStatus 2 shows "重新挑战" plus the view
            // button; anything else shows "开始挑战" and hides the view button.
            if (day.getStatus() == 1 || day.getStatus() == 3) {
                if (day.getSuccessStatus() != 1) {
                    if (day.getAnswerStatus() == 2) {
                        tv_type.setText("重新挑战");
                        tv_see.setVisibility(View.VISIBLE);
                    } else {
                        tv_type.setText("开始挑战");
                        tv_see.setVisibility(View.GONE);
                    }
                }
            }

            // 设置标题
            tv_title.setText("第"+day.getDay()+"天答题挑战");

            // 去挑战按钮的点击回调
            tv_type.setOnClickListener(v -> {
                // 判断是否还有可挑战的次数
                if (remainingChallengeTimes > 0) {
                    // The remaining count from the last day-list load picks action 1 or 5; either
                    // way the task screen opens and the dialog closes.
                    dialogAction = 1;
                    ActivityNavigator.startAnswerToTask(AnswerToIntegralActivity.this, day.getId(), dialogAction);
                    if (tipDialog != null && tipDialog.isShowing()) {
                        tipDialog.dismiss();
                    }
                } else {
                    dialogAction = 5;
                    ActivityNavigator.startAnswerToTask(AnswerToIntegralActivity.this, day.getId(), dialogAction);
                    if (tipDialog != null && tipDialog.isShowing()) {
                        tipDialog.dismiss();
                    }
                }
            });

            // 查看 点击回调
            tv_see.setOnClickListener(v -> {
                // Same view action as in mode 1.
                dialogAction = 2;
                ActivityNavigator.startAnswerToTask(AnswerToIntegralActivity.this, day.getId(), dialogAction);
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            });
        } else {
            // 恢复弹框默认背景
            ll_layout.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_ebebeb_12));

            // Modes 3 and 4 share the gray locked style and differ only in the title text.
            if (clickMode == 4) {
                tv_title.setText("完成本周所有挑战，就能打开这个宝箱啦！");
            } else {
                tv_title.setText("完成以上所有挑战次日才可以解锁哦！");
            }
            tv_title.setTextColor(getResources().getColor(R.color.color_9b9b9b));
            tv_see.setVisibility(View.GONE);
            triangle_view.setTriangleColor(getResources().getColor(R.color.color_ebebeb));
            tv_type.setBackground(getResources().getDrawable(R.mipmap.dialog_tip_see_no));
            tv_type.setText("未解锁");
            tv_type.setTextColor(getResources().getColor(R.color.color_a7a7a7));
            // 点击弹框关闭
            ll_layout.setOnClickListener(v -> {
                // In locked modes no button opens anything; tapping the content only closes the
                // dialog.
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.dismiss();
                }
            });
        }
    }


    // 显示或隐藏气泡弹窗（与星期盒子 attach 位置对齐）
    private void toggleTipDialog(View targetView, AnswerDayListBean.DataBean.ActivityListBean day, int clickMode) {
        // The flag decides whether this click closes or shows. When set, it dismisses tipDialog,
        // which is now the dialog just built by showTipDialog. The flag is then flipped and a
        // dismiss listener attached so outside taps reset it.
        LogUtils.logDebug("isDialogShowing = " + isDialogShowing);
        if (isDialogShowing) {
            tipDialog.dismiss();
        } else {
            // 动态计算弹窗位置，使其与盒子 attach
            showTipDialogAt(targetView, day, clickMode);
        }
        // Inverted after acting, so two taps on a day without an outside dismissal alternate show
        // and close.
        isDialogShowing = !isDialogShowing;

        // 可选：点击外部关闭时更新状态
        tipDialog.setOnDismissListener(this::onTipDismissed);
    }

    /**
     * Runs on any dismissal, including the button handlers and outside taps, so the next toggle
     * shows.
     */
    private void onTipDismissed(DialogInterface dialog) {
        isDialogShowing = false;
    }

    // 动态计算位置，显示弹窗
    private void showTipDialogAt(View targetView, AnswerDayListBean.DataBean.ActivityListBean day, int clickMode) {
        // Nothing is shown without a built dialog and an anchor view.
        if (tipDialog == null || targetView == null) return;

        // 重新加载布局以确保 View 可测量
        AlertDialog currentDialog = tipDialog;
        // A fresh layout is inflated so it can be measured; this view is passed to setView and
        // then filled by fillTipDialog before show.
        View dialogView = currentDialog.getLayoutInflater().inflate(R.layout.answer_tip_dialog, null);

        // 测量弹窗宽高
        dialogView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // With UNSPECIFIED specs, the measured size is the content's natural size, not bounded by
        // the screen.
        int dialogWidth = dialogView.getMeasuredWidth();
        int dialogHeight = dialogView.getMeasuredHeight();

        // 计算盒子屏幕位置
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // Anchor coordinates in screen pixels; only the center X and bottom edge are used below.
        int boxScreenX = location[0];
        int boxScreenY = location[1];
        int boxCenterX = boxScreenX + targetView.getWidth() / 2;
        int boxHeight = targetView.getHeight();

        // 计算弹窗位置（水平居中于屏幕）
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int sideMargin = 10;
        // Centered horizontally. Example: screenWidth 1080 and dialogWidth 900 give x = 90; the
        // two checks change x only when the dialog's width does not fit within the screen.
        int x = (screenWidth - dialogWidth) / 2;

        // 防止左侧溢出
        if (x < 0) {
            x = dpToPx(sideMargin);
        }
        // 防止右侧溢出
        if (x + dialogWidth > screenWidth) {
            x = screenWidth - dialogWidth - dpToPx(sideMargin);
        }

        // 弹窗顶部位于盒子底部上方 20dp 处
        int y = boxScreenY + boxHeight - dpToPx(20);

        // 更新三角形位置
        View triangleView = dialogView.findViewById(R.id.triangle_view);
        // The top edge sits 20dp above the box's bottom. dialogView has only been measured, not
        // laid out, so getWidth() returns 0 and the margin equals boxCenterX - x. Example: box
        // center 540 with x 90 gives 450.
        int triangleLeft = boxCenterX - x - triangleView.getWidth() / 2;
        // The cast requires the triangle's parent in answer_tip_dialog to be a RelativeLayout.
        RelativeLayout.LayoutParams triangleParams = (RelativeLayout.LayoutParams) triangleView.getLayoutParams();
        triangleParams.leftMargin = triangleLeft;
        triangleParams.topMargin = 0; // 相对于弹窗顶部无偏移
        triangleView.setLayoutParams(triangleParams);

        // 设置窗口属性
        Window window = tipDialog.getWindow();
        // With TOP | LEFT gravity, lp.x and lp.y act as offsets from the top-left, matching the
        // screen coordinates computed above.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }

        // 更新 View
        tipDialog.setView(dialogView);

        // 填充内容
        fillTipDialog(dialogView, day, clickMode);

        // 显示弹窗
        tipDialog.show();
    }

    /**
     * Converts using the display density and truncates through the int cast. Example: density 3
     * turns 20dp into 60px and 32dp into 96px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // 平滑滚动到指定视图（使目标视图靠近 ScrollView 顶部）
    private void scrollToView(View view) {
        // The target is the view's window Y minus ns_view's top padding, less 32dp. Example:
        // window Y 2400, padding 0 and density 3 animate scrollY from its current value to 2304
        // over one second.
        int[] location = new int[2];
        view.getLocationInWindow(location); // 获取 view 相对于窗口的位置

        // 计算目标 Y 坐标（考虑 ScrollView 的内边距）
        int targetY = location[1] - ns_view.getPaddingTop();

        // 平滑滚动动画
        ObjectAnimator animator = ObjectAnimator.ofInt(
            ns_view, "scrollY",
            ns_view.getScrollY(), // 当前滚动位置
            targetY - dpToPx(32)       // 目标位置
        );
        // Each call starts a new animator; nothing cancels one already running.
        animator.setDuration(1000); // 动画时长 1000ms
        animator.start();
    }

    // 响应获取数据成功
    @Override
    public void loadSuccess(int requestType, Object o) {
        // Type 253 carries an AnswerSignBean; its fields are used only when errCode is 0, and the
        // status layout is left alone.
        if (requestType == 253) {
            AnswerSignBean answerSignBean = (AnswerSignBean) o;
            if (answerSignBean.getErrCode() == 0) {
                ruleDescription = answerSignBean.getData().getRuleDescription();
                // inviteId is appended with "?", so the share address is built on the assumption
                // that it has no query string yet.
                shareUrl = answerSignBean.getData().getShareH5() + "?inviteId=" + AppDataDao.getInstance().getUserId();
                shareHeading = answerSignBean.getData().getShareHeading();
                shareSubtitle = answerSignBean.getData().getShareSubtitle();
                // Stored in ECApplication so other screens can read the same share data.
                ECApplication.getInstance().setAnswerhareH5(shareUrl);
                ECApplication.getInstance().setShareHeading(shareHeading);
                ECApplication.getInstance().setShareSubtitle(shareSubtitle);
            }
        } else if (requestType == 255) {
            // Type 255 carries the day list. On errCode 0 the weeks are rebuilt before the
            // counters and the success layout are shown; any other errCode leaves the status
            // layout unchanged.
            AnswerDayListBean answerDayListBean = (AnswerDayListBean) o;
            if (answerDayListBean.getErrCode() == 0) {
                activityList = answerDayListBean.getData().getActivityList();
                int challengeNowQuestionStatus = answerDayListBean.getData().getChallengeNowQuestionStatus();
                renderWeeks(activityList);
                remainingChallengeTimes = answerDayListBean.getData().getRemainingChallengeTimes();
                // Numbers are shown as text by concatenating onto an empty string.
                tv_integral.setText(""+answerDayListBean.getData().getScore());
                tv_num.setText(""+answerDayListBean.getData().getRemainingChallengeTimes());
                statusLayoutManager.showSuccessLayout();
            }
        } else if (requestType == 295) {
            // Type 295 carries a BaseDataBean; only its errCode is read.
            BaseDataBean baseDataBean = (BaseDataBean) o;
            baseDataBean.getErrCode();
        }
    }

    // 渲染 7 周的小盒子:生成 ViewGroup 结构
    private void renderWeeks(List<AnswerDayListBean.DataBean.ActivityListBean> activityList) {
        // All four collections are cleared so that reloads, such as the EventBus refresh, rebuild
        // them from scratch instead of appending, which keeps weekImages2 indices aligned with the
        // new views.
        weekActivities.clear();
        weekQuanImages.clear();
        weekDayImages.clear();
        weekImages2.clear();
        // Days are grouped by their 1-based week in list order; position within a week's list is
        // what ties each day to button i and seal i.
        for (AnswerDayListBean.DataBean.ActivityListBean day : activityList) {
            int week = day.getWeek();
            if (!weekActivities.containsKey(week)) {
                weekActivities.put(week, new ArrayList<>());
            }
            weekActivities.get(week).add(day);
        }

        // 创建一个 LinearLayout
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);

        // 动态生成 7 个 weekView 并添加到 container 中
        for (int week = 0; week < 7; week++) {
            // Marks the second and fourth weeks and is passed along to createWeekFromDays.
            boolean isDefault = (week == 1 || week == 3);
            // Weeks 0..6 are always inflated in order, even when the list has no days for some
            // week.
            container = createWeekFromDays(container, week, isDefault);
        }

        // 将container的内容转移到当前的布局中
        ll_layout.removeAllViews();
        // Each child is detached from container before being added to ll_layout, because a view
        // can have only one parent and addView throws otherwise.
        while (container.getChildCount() > 0) {
            View child = container.getChildAt(0);
            container.removeViewAt(0);
            ll_layout.addView(child);
        }
    }

    @Override
    protected void onResume() {
        // Recomputes currentDay as the last status-1 day in activityList order; if none is found,
        // the previous value stays.
        super.onResume();
        // 取最后一个可答题的天数
        if (activityList != null && activityList.size() > 0) {
            for (int day = 0; day < activityList.size(); day ++) {
                if (activityList.get(day).getStatus() == 1) {
                    currentDay = activityList.get(day).getDay();
                }
            }
        }
        // Same fallback and week arithmetic as the delayed scroll, so the arrow click and scroll
        // listener use an up-to-date scrollPosition after returning from another screen.
        if (currentDay < 0) {
            currentDay = 1;
        }
        LogUtils.logDebug("onResume  day  =====   " + currentDay);

        // 精确计算实际周次（确保6-7号算第1周）
        int actualWeek = (currentDay - 1) / 7 + 1; // 转换为1~7

        // 转换滚动位置（0-based）
        scrollPosition = actualWeek - 1;
    }

    // 刷新首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void show(PositionEvent event) {
        // A PositionEvent on the main thread reloads both results; the rebuild then happens in
        // loadSuccess.
        LogUtils.logDebug("刷新首页");
        // 刷新加载数据
        loadData();
    }

    // 响应获取数据失败
    @Override
    public void loadFailure(int requestType, String errMsg) {
        // A failure on either request switches to the error layout and shows the message as a
        // toast.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(errMsg);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // The empty, error and custom retry views all rerun both requests.
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        // Retry from the error layout; it uses the same reload as the other retry views.
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        // Custom status view retry; it reuses loadData as well.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The EventBus unregister pairs with the register in onCreate; the dialog is dismissed and
        // its reference dropped only if it is showing at this point.
        super.onDestroy();
        // 先取消 EventBus 订阅
        EventBus.getDefault().unregister(this);

        // 再关闭所有弹框，释放其引用的 View/Window
        if (tipDialog != null && tipDialog.isShowing()) {
            // Dismissing the showing dialog releases its window along with the activity.
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    // 预留
    private void reserved() {
    }
}
