/*
 * Builds the study-center screen. For a logged-in user it requests study time, recent plays,
 * purchased courses, live courses, member chapters, recommendations, task tabs and an ad popup
 * through MyClassViewModel; for a guest it shows only a login prompt. Each response comes back
 * through loadSuccess with a numeric type code. That response fills one of the backing lists bound
 * to a CommonAdapter, and loadSuccess then recomputes which sections are visible from the combined
 * list sizes. Pull-to-refresh, status-layout retry clicks and the login and member events all lead
 * back to loadData, while the EventBus registration spans onActivityCreated to onDestroy.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.EventBusCloseLiveBean;
import com.gardario.haofangfa.bean.EventMemberBean;
import com.gardario.haofangfa.bean.HomeGoodTaskBean;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.bean.LogoutBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberClassBean;
import com.gardario.haofangfa.bean.MemberGuessYouLikeBean;
import com.gardario.haofangfa.bean.MyClassBuyedBean;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.StudayCenterLiveCourseBean;
import com.gardario.haofangfa.bean.StudyBean;
import com.gardario.haofangfa.bean.TaskShowInfoBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.event.GoodWorkListEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.SelfHeightViewPagerN;
import com.gardario.haofangfa.widget.discussionavatarview.DiscussionAvatarView;
import com.gardario.haofangfa.widget.popupwindow.AdPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：学习
 */

public class StudayCenterFragment extends BaseFragment<MyClassViewModel> implements View.OnClickListener, LoadStateListener,
        StatusLayoutListener {
    /**
     * Wraps mRootView to switch between loading, error, empty, success and custom layouts; it is
     * created in onCreateView right after initUI has found the root view.
     */
    private StatusLayoutManager statusLayoutManager;
    private View view;
    private TextView mTvTodayTime;
    private TextView mTvTotalTime, mTvContinuStuday;
    /**
     * Avatar URLs for the ranking strip, rebuilt by setTimeDuring from at most the first four
     * ranking entries and cleared on pull-to-refresh.
     */
    private ArrayList<String> logoList;
    private DiscussionAvatarView mDaview;
    private LinearLayout mLlRecy, mLlStudayNoBuy, mLlStudayNoLogin, mLlContinuStuday, mLlCenterReport, mLlCenterRank, mRootView;
    private RelativeLayout mLlMemberMOre, mLlLateMore, mLlBuyEdMore;
    private RecyclerView mRecycleLateStuday;
    /**
     * Backing lists for the adapters built in initData; responses clear and refill these lists in
     * place and then notify the matching adapter.
     */
    private List<PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean> mLateList;
    private List<MemberClassBean.MyVipChaptersBean.ListBean> mMemberList;
    private List<MemberGuessYouLikeBean.ResultBean> mLikeList;
    private List<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean> mBuyedList;
    private List<StudayCenterLiveCourseBean.CourseListBean.ListBean> mLiveClassList;
    private MyRecyclerView mRecycleMember;
    private MyRecyclerView mRecycleBuyed;
    private MyRecyclerView mRecycleLike;
    private MyRecyclerView mRecycleLiveClass;

    private CommonAdapter<PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean> mLateAdapter;
    private CommonAdapter<MemberClassBean.MyVipChaptersBean.ListBean> mMemberAdapter;
    private CommonAdapter<MemberGuessYouLikeBean.ResultBean> mLikeAdapter;
    private CommonAdapter<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean> buyAdapter;
    private CommonAdapter<StudayCenterLiveCourseBean.CourseListBean.ListBean> mLiveClassAdapter;

    /**
     * Divider views under each section, hidden or shown together with their section by the
     * visibility block at the end of loadSuccess.
     */
    private View mLateStudayLine, mBuyedLine, mMemberLine, mLiveLine;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Chapter from the last recent-play click that was not an online course; the MemberBelongBean
     * response reads it to decide which page to open.
     */
    private PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean.ChapterBean mChapter;
    private TextView mTvLike;
    private TextView mTvLive;
    // 任务秀
    private TextView mTvTaskShow;
    private View mTaskShowLine;
    private TextView mTvTaskShowExchange;
    private LinearLayout mLlTaskShowTotal;
    /**
     * Page number sent to loadMyCourseData as a string; nothing here changes it, so the request
     * sends page "0" with size "5".
     */
    private int page = 0;
    /**
     * Tab titles and their HomeGoodTaskFragment pages, kept index-aligned by setGoodTask and
     * handed together to TabFragmentAdapter.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    private TabFragmentAdapter contentAdapter;
    private TabLayout mTaskTb;
    private SelfHeightViewPagerN mViewpager;
    /**
     * Action code sent with the ad click log: set to 2 when the ad is clicked and to 1 when the
     * close callback runs.
     */
    private int adType = 1;
    private AdPopup advertPopupWindow;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy. Because upDateMember is a sticky
        // subscription, an EventMemberBean posted earlier is delivered as soon as this runs, which
        // triggers another loadData after the one started from onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_studay_center, container, false);
        // initUI must run first because the status manager wraps mRootView. initData must run
        // before loadData, initListener and initRefreshLayout, because all three use the lists and
        // adapters it creates.
        initUI(view);
        statusLayoutManager = StatusLayoutHelper.createManager(mRootView, getActivity(), this);
        initData();
        loadData();
        initListener();
        initRefreshLayout();
        // Routes view model results to this fragment's loadSuccess and loadFailure.
        mViewModel.setUiListener(this);
        return view;
    }

    /**
     * Looks up every view once and wires the click handlers that do not depend on data. The three
     * "more" rows share one included layout, so each row's text and arrow are looked up inside
     * their own container.
     */
    private void initUI(View view) {
        mRootView = (LinearLayout) view.findViewById(R.id.root_view);
        mLlCenterReport = (LinearLayout) view.findViewById(R.id.ll_center_report);
        mLlCenterRank = (LinearLayout) view.findViewById(R.id.ll_center_rank);
        mTvContinuStuday = (TextView) view.findViewById(R.id.tv_continu_studay);
        mDaview = (DiscussionAvatarView) view.findViewById(R.id.daview);
        mTvTodayTime = (TextView) view.findViewById(R.id.tv_today_time);
        mTvTotalTime = (TextView) view.findViewById(R.id.tv_total_time);
        mRecycleLateStuday = (RecyclerView) view.findViewById(R.id.recycle_late_studay);
        mRecycleBuyed = (MyRecyclerView) view.findViewById(R.id.recycle_buyed);
        mRecycleMember = (MyRecyclerView) view.findViewById(R.id.recycle_member);
        mRecycleLike = (MyRecyclerView) view.findViewById(R.id.recycle_like);
        mLlStudayNoBuy = (LinearLayout) view.findViewById(R.id.ll_studay_no_buy);
        mLlStudayNoLogin = (LinearLayout) view.findViewById(R.id.ll_studay_no_login);
        mLlRecy = (LinearLayout) view.findViewById(R.id.ll_recy);
        mTvLike = (TextView) view.findViewById(R.id.tv_like);
        mLlContinuStuday = (LinearLayout) view.findViewById(R.id.ll_continu_studay);
        mLateStudayLine = view.findViewById(R.id.late_studay_line);
        mBuyedLine = view.findViewById(R.id.buyed_line);
        mMemberLine = view.findViewById(R.id.member_line);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartrefreshlayout);
        mTvLive = (TextView) view.findViewById(R.id.tv_live);
        mRecycleLiveClass = (MyRecyclerView) view.findViewById(R.id.recycle_live);
        mLiveLine = view.findViewById(R.id.live_line);

        //任务秀
        mTaskShowLine = view.findViewById(R.id.task_show_line);
        mTvTaskShow = (TextView) view.findViewById(R.id.tv_task_show);
        mTvTaskShowExchange = (TextView) view.findViewById(R.id.tv_task_show_exchange);
        mLlTaskShowTotal = (LinearLayout) view.findViewById(R.id.ll_task_show_total);
        mTaskTb = (TabLayout) view.findViewById(R.id.task_tb);
        mViewpager = (SelfHeightViewPagerN) view.findViewById(R.id.task_viewpager);
        TextView lateText = (TextView) view.findViewById(R.id.late_studay_more).findViewById(R.id.layout_tv);
        mLlLateMore = (RelativeLayout) view.findViewById(R.id.late_studay_more);
        // Only the arrow container of each "more" row gets a click handler; the row's title text
        // is blanked.
        LinearLayout lateImage = (LinearLayout) view.findViewById(R.id.late_studay_more).findViewById(R.id.ll_layout_more);
        lateText.setText("");
        TextView buyText = (TextView) view.findViewById(R.id.buyed_more).findViewById(R.id.layout_tv);
        mLlBuyEdMore = (RelativeLayout) view.findViewById(R.id.buyed_more);
        LinearLayout buyImage = (LinearLayout) view.findViewById(R.id.buyed_more).findViewById(R.id.ll_layout_more);
        buyText.setText("");
        TextView menber = (TextView) view.findViewById(R.id.member_more).findViewById(R.id.layout_tv);
        mLlMemberMOre = (RelativeLayout) view.findViewById(R.id.member_more);
        LinearLayout menberImage = (LinearLayout) view.findViewById(R.id.member_more).findViewById(R.id.ll_layout_more);
        menber.setText("");
        // Guests get the today and total time labels reset here, since loadData sends no
        // study-time request for them.
        if (KeyboardUtils2.isGuest()) {
            mTvTodayTime.setText(Html.fromHtml(""));
            mTvTotalTime.setText(Html.fromHtml(""));
        }
        lateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startPlayLogList(getActivity());
            }
        });
        buyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyClass(getActivity(), 0);
            }
        });
        menberImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMemberStudayCenterMore(getActivity());
            }
        });
        // With nothing purchased, the empty panel posts CodeEvent(0, null) for other subscribers
        // instead of navigating itself.
        mLlStudayNoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CodeEvent(0, null));
            }
        });
        mLlStudayNoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils2.showLoginTip(getActivity());
            }
        });

        //立即兑换做监听
        mTvTaskShowExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the exchange action to the selected task tab. pos is updated by the
                // page listener in setGoodTask, and the size checks skip the call when no tabs
                // exist or pos is past the end.
                if (tabFragments.size() > 0) {
                    if (tabFragments.size() > pos) {
                        ((HomeGoodTaskFragment) tabFragments.get(pos)).setUpExchange();
                    }
                }
            }
        });
    }

    /**
     * Shows the loading layout and starts all eight requests for a logged-in user; their results
     * arrive separately through loadSuccess. Only the purchased-course response switches back to
     * the success layout. A guest sees just the login panel and no request is sent.
     */
    private void loadData() {
        if (!KeyboardUtils2.isGuest()) {
            statusLayoutManager.showLoading();
            mViewModel.getStudyTime();
            mViewModel.getPlayLogListPager(1);
            // page is 0, so this sends "0" as the page and "5" as the size.
            mViewModel.loadMyCourseData("", "", page + "", "5");
            mViewModel.getLiveClass(ECApplication.getInstance().getToken());
            mViewModel.getMemberClass(ECApplication.getInstance().getToken(), "1", "5", "2");
            mViewModel.getMemberGuessYouLike(ECApplication.getInstance().getToken());
            mViewModel.getHomeGoodTask("1");
            mViewModel.loadAdPopupWindow(2, 5);
            mLlStudayNoLogin.setVisibility(View.GONE);
            mLlRecy.setVisibility(View.VISIBLE);
        } else {
            mLlStudayNoLogin.setVisibility(View.VISIBLE);
            mLlRecy.setVisibility(View.GONE);
        }
    }

    /**
     * The guest check runs once, when the view is created: guests get refresh and load-more
     * disabled, and others get a handler that empties every list before reloading.
     */
    private void initRefreshLayout() {
        if (!KeyboardUtils2.isGuest()) {
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Clearing each list and notifying its adapter first removes stale rows, so
                    // the new responses, which clear and append again, never show old entries
                    // mixed in.
                    logoList.clear();
                    mLateList.clear();
                    mLateAdapter.notifyDataSetChanged();
                    mMemberList.clear();
                    mMemberAdapter.notifyDataSetChanged();
                    mLikeList.clear();
                    mLikeAdapter.notifyDataSetChanged();
                    mBuyedList.clear();
                    buyAdapter.notifyDataSetChanged();
                    mLiveClassList.clear();
                    mLiveClassAdapter.notifyDataSetChanged();
                    tabIndicators.clear();
                    tabFragments.clear();
                    // contentAdapter stays null until the first task response reaches setGoodTask.
                    if (contentAdapter != null) {
                        contentAdapter.notifyDataSetChanged();
                    }
                    loadData();
                }
            });

        } else {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Creates the backing lists and, for each section, a layout manager plus a CommonAdapter bound
     * to that list. Nested scrolling is turned off on each list so that scrolling belongs to the
     * enclosing page.
     */
    private void initData() {
        logoList = new ArrayList<>();
        mLateList = new ArrayList<>();
        mMemberList = new ArrayList<>();
        mLikeList = new ArrayList<>();
        mBuyedList = new ArrayList<>();
        mLiveClassList = new ArrayList<>();
        tabIndicators = new ArrayList<String>();
        tabFragments = new ArrayList<Fragment>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        // Recent plays scroll horizontally; the other sections use vertical or grid layouts.
        mRecycleLateStuday.setLayoutManager(layoutManager);
        mRecycleLateStuday.setNestedScrollingEnabled(false);

        //最近学习
        mLateAdapter = new CommonAdapter<PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean>(getActivity(),
                R.layout.fragment_talk_member_item, mLateList) {

            @Override
            protected void convert(ViewHolder holder,
                                   PlayLogListPagerBean.ChapterPlayRecordListBean.ListBean bean, final int position) {
                // Recent-play cards reuse the member item layout, so the member-only views are
                // hidden and the time text is shown.
                holder.getView(R.id.tv_item_member_time).setVisibility(View.GONE);
                holder.getView(R.id.ll_circle).setVisibility(View.GONE);
                holder.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_time, "" + bean.getChapter().getPlayPlan() + "" + bean.getChapter().getChapterduration());
                holder.setText(R.id.tv_item_member_title, bean.getChapter().getChaptername());
                holder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                holder.getView(R.id.iv_member_vip).setVisibility(View.GONE);
                ImageUtils.loadImageNoPlaceholder(getActivity(), bean.getChapter().getImgpath(), (ImageView) holder.getView(R.id.vertical_member_item_icon));
            }
        };
        mRecycleLateStuday.setAdapter(mLateAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleLiveClass.setLayoutManager(layoutManager1);//创建布局管理
        mRecycleLiveClass.setNestedScrollingEnabled(false);
        mLiveClassAdapter = new CommonAdapter<StudayCenterLiveCourseBean.CourseListBean.ListBean>(getActivity(),
                R.layout.item_fragment_home_live, mLiveClassList) {

            @Override
            protected void convert(ViewHolder holder,
                                   StudayCenterLiveCourseBean.CourseListBean.ListBean bean, final int position) {
                TextView price = (TextView) holder.getView(R.id.tv_home_live_detail_price);
                LinearLayout llLiving = (LinearLayout) holder.getView(R.id.ll_home_live_detail_living);
                TextView status = (TextView) holder.getView(R.id.tv_home_live_detail_status);
                //设置文本内容
                holder.setText(R.id.tv_home_live_detail_title, bean.getCoursename());
                holder.setText(R.id.tv_home_live_detail_time, bean.getCourseTime() + "" + bean.getChaptercount() + "");
                holder.setText(R.id.tv_home_live_detail_speaker, bean.getSpeakerName());
                holder.setText(R.id.tv_home_live_detail_des, bean.getSpeakerTitle());
                status.setText("");
                price.setVisibility(View.INVISIBLE);
                //设置图片
                ImageUtils.loadDefaultIconImage(getActivity(), bean.getCourseSmallImgUrl(), (ImageView) holder.getView(R.id.iv_home_live_detail_icon));
                // An online status of 2 shows the live indicator; any other value hides it but
                // keeps its space (INVISIBLE rather than GONE).
                if (bean.getOnlineStatus() == 2) {
                    llLiving.setVisibility(View.VISIBLE);
                } else {
                    llLiving.setVisibility(View.INVISIBLE);
                }
                // The last row hides its home_live_view.
                if (position == mLiveClassList.size() - 1) {
                    holder.getView(R.id.home_live_view).setVisibility(View.GONE);
                }
            }
        };
        mRecycleLiveClass.setAdapter(mLiveClassAdapter);

        //已购课程
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecycleBuyed.setLayoutManager(layoutManager2);//创建布局管理
        mRecycleBuyed.setNestedScrollingEnabled(false);
        buyAdapter = new CommonAdapter<MyClassBuyedBean.DataBean.PageUtilsBean.ListBean>(getActivity(),
                R.layout.horizontal_class_item, mBuyedList) {

            @Override
            protected void convert(ViewHolder holder,
                                   MyClassBuyedBean.DataBean.PageUtilsBean.ListBean bean, final int position) {
                // The price row is hidden for every purchased course; for a null bean the rest of
                // the row is left as the recycled holder had it.
                holder.getView(R.id.vertical_class_item_price_rl).setVisibility(View.GONE);
                if (bean != null) {
                    holder.setText(R.id.vertical_class_item_course_title, bean.getName());
                    holder.setText(R.id.vertical_class_item_coursedesc, "" + bean.getSpeakerName());
                    holder.getView(R.id.vertical_class_item_coursedesc).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_speaker_class).setVisibility(View.GONE);
                    holder.getView(R.id.item_speaker_name).setVisibility(View.VISIBLE);
                    // The learning count is shown only when positive; zero or a negative value
                    // hides the label.
                    if (bean.getLearningTimes() > 0) {
                        holder.getView(R.id.item_studay).setVisibility(View.VISIBLE);
                        holder.setText(R.id.item_studay, "" + bean.getLearningTimes() + "");
                    } else {
                        holder.getView(R.id.item_studay).setVisibility(View.GONE);
                    }
                    // Show type 1 displays only the updated chapter count. Any other type shows
                    // updated over total, so 3 updated of 10 gives "3/10".
                    if (bean.getChapterCountShowType() == 1) {
                        holder.setText(R.id.item_speaker_name, "" + bean.getChapterUpdateCount() + "");
                    } else {
                        holder.setText(R.id.item_speaker_name, "" + bean.getChapterUpdateCount() + "/" + bean.getChapterCount());
                    }
                    ImageUtils.loadDefaultIconImage(mContext, bean.getImgurl(), (ImageView) holder.getView(R.id.vertical_class_item_icon));
                }
            }
        };
        mRecycleBuyed.setAdapter(buyAdapter);

        //会员课程
        mRecycleMember.setNestedScrollingEnabled(false);
        mRecycleMember.setLayoutManager(new LinearLayoutManager(getActivity()));//创建布局管理
        mMemberAdapter = new CommonAdapter<MemberClassBean.MyVipChaptersBean.ListBean>(getActivity(),
                R.layout.horizontal_member_item, mMemberList) {

            @Override
            protected void convert(ViewHolder holder, MemberClassBean.MyVipChaptersBean.ListBean bean, final int position) {
                holder.setText(R.id.vertical_member_title, bean.getChaptername());
                holder.setText(R.id.vertical_class_item_speakername, "" + bean.getSpeakerName());
                holder.setText(R.id.item_update_time, "" + bean.getPlayPlan() + "" + bean.getChapterduration());
                holder.getView(R.id.iv_member_vip).setVisibility(View.GONE);
                holder.getView(R.id.iv_member_free).setVisibility(View.GONE);
                ImageUtils.loadDefaultIconImage(mContext, bean.getImgpath(), (ImageView) holder.getView(R.id.vertical_class_item_icon));
            }
        };
        mRecycleMember.setAdapter(mMemberAdapter);

        //猜你喜欢
        GridLayoutManager layoutManager3 = new GridLayoutManager(getActivity(), 2);//创建布局管理
        mRecycleLike.setLayoutManager(layoutManager3);
        mRecycleLike.setNestedScrollingEnabled(false);
        mLikeAdapter = new CommonAdapter<MemberGuessYouLikeBean.ResultBean>(getActivity(),
                R.layout.vertical_class_item, mLikeList) {

            @Override
            protected void convert(ViewHolder holder, MemberGuessYouLikeBean.ResultBean bean, final int position) {
                holder.setText(R.id.vertical_class_item_course_title, bean.getCoursename());
                holder.setText(R.id.iv_total_cource, "" + bean.getChaptercount() + "");
                holder.setText(R.id.vertical_class_item_speakername, "" + bean.getSpeakername());
                holder.setText(R.id.vertical_class_item_price, "" + bean.getActivityprice());
                holder.setText(R.id.vertical_class_item_salecount, "" + bean.getCoursesalenumber());
                ImageUtils.loadDefaultIconImage(mContext, bean.getCourseimgurl(), (ImageView) holder.getView(R.id.vertical_class_item_icon));
                // Without a logo URL the logo view is hidden.
                if (!TextUtils.isEmpty(bean.getLogoUrl())) {
                    ImageUtils.loadImageNoPlaceholder(mContext, bean.getLogoUrl(), (ImageView) holder.getView(R.id.iv_logoUrl));
                    // All four parent-alignment rules are removed before one corner is applied.
                    // Holders are recycled, so rules left from a previous item would otherwise
                    // combine with the new ones.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.iv_logoUrl).getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    // The logo position picks the corner: 0 or 1 top-left, 2 top-right, 3
                    // bottom-left, 4 bottom-right. Any other value hides the logo.
                    if (bean.getPosition() == 0 || bean.getPosition() == 1) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (bean.getPosition() == 2) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (bean.getPosition() == 3) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else if (bean.getPosition() == 4) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        holder.getView(R.id.iv_logoUrl).setLayoutParams(layoutParams);
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_logoUrl).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.iv_logoUrl).setVisibility(View.GONE);
                }
            }
        };
        mRecycleLike.setAdapter(mLikeAdapter);



    }

    /**
     * Attaches click handling to the header rows and to each adapter. It must run after initData
     * because it calls setOnItemClickListener on adapters created there.
     */
    private void initListener() {
        mLlCenterReport.setOnClickListener(this);
        mLlCenterRank.setOnClickListener(this);
        mLlContinuStuday.setOnClickListener(this);
        mLikeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the course detail with -1 and 0 as the leading arguments and the
                // recommended course's id.
                ActivityNavigator.startClassDetails(getActivity(), -1, 0, mLikeList.get(position).getId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mMemberAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The member chapter's video path decides between the background audio player and
                // the video chapter page; the video page also receives the list position.
                if (mMemberList.get(position).getVideopath().contains("") || mMemberList.get(position).getVideopath().contains("")) {
                    ActivityNavigator.startBackgroundPlayMP3(getActivity(), mMemberList.get(position).getId());
                } else {
                    ActivityNavigator.startClassDetailVideo(getActivity(), 1, 1, mMemberList.get(position).getId(), "",position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Chapters with online flag 1 open live playback directly, with a chapter bean
                // serialized to JSON using play type 1. Other chapters first ask which membership
                // they belong to, and the MemberBelongBean answer is handled in loadSuccess.
                if (mLateList.get(position).getChapter().getOnlineFlag() == 1) {
                    LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean courseChapterListBean = new LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean();
                    courseChapterListBean.setChaptername(mLateList.get(position).getChapter().getChaptername());
                    courseChapterListBean.setAndroidPlayType(1);
                    courseChapterListBean.setId(mLateList.get(position).getChapter().getId());
                    courseChapterListBean.setVideopath(mLateList.get(position).getChapter().getVideopath());
                    ActivityNavigator.startLivePlayBack(getActivity(), JsonUtils.toJson(courseChapterListBean));
                } else {
                    mViewModel.getChapterBelong("" + mLateList.get(position).getChapter().getId());
                    // Stored for the membership response, which reads mChapter to open the right
                    // page.
                    mChapter = mLateList.get(position).getChapter();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        buyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MyClassBuyedBean.DataBean.PageUtilsBean.ListBean listBean = mBuyedList.get(position);
                if (listBean != null) {
                    // Goods sort 1 or 2 opens the class list page and 3 opens the class list;
                    // other values do nothing.
                    if (listBean.getGoodsSort() == 1 || listBean.getGoodsSort() == 2) {
                        ActivityNavigator.startMyClassListPage(getActivity(), listBean.getGoodsId(), "");
                    } else if (listBean.getGoodsSort() == 3) {
                        ActivityNavigator.startMyClassList(getActivity(), listBean.getGoodsId(), -1, "");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLiveClassAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Live courses open their class list by id, passed as a string.
                StudayCenterLiveCourseBean.CourseListBean.ListBean listBean = mLiveClassList.get(position);
                ActivityNavigator.startLiveMyClassList(getActivity(), listBean.getId() + "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Guests get the login tip for any header click. Logged-in users go to the study report from
     * either the report row or the continue-study row, and to the ranking from the rank row.
     */
    @Override
    public void onClick(View view) {
        if (!KeyboardUtils2.isGuest()) {
            switch (view.getId()) {
                case R.id.ll_center_report:
                case R.id.ll_continu_studay:
                    ActivityNavigator.startStudyReport(getActivity());
                    break;
                case R.id.ll_center_rank:
                    ActivityNavigator.startStudyRanking(getActivity());
                    break;
                default:
                    break;
            }
        } else {
            KeyboardUtils2.showLoginTip(getActivity());
        }

    }

    @Override
    public MyClassViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyClassViewModel();
    }

    /**
     * Dispatches on the type code to the section the response fills, then always recomputes
     * section visibility from the current list sizes. The refresh spinner is finished first, so
     * every response ends a pull-to-refresh, including one whose error code is non-zero.
     */
    @Override
    public void loadSuccess(int type, Object s) {
        smartRefreshLayout.finishRefresh(true);
        // Type 98 carries a StudyBean; a non-zero error code shows its message and the error
        // layout.
        if (type == 98) {
            if (s instanceof StudyBean) {
                StudyBean studyTb = (StudyBean) s;
                if (studyTb.getErrCode() == 0) {
                    setTimeDuring(studyTb);
                } else {
                    ToastUtil.showShortToast(studyTb.getMsg());
                    statusLayoutManager.showError();
                }
            }
        } else if (type == 29) {
            // The recent-play list is emptied even when the payload is not a PlayLogListPagerBean,
            // which leaves that section hidden by the checks below.
            mLateList.clear();
            if (s instanceof PlayLogListPagerBean) {
                PlayLogListPagerBean playLogListPagerBean = (PlayLogListPagerBean) s;
                if (playLogListPagerBean.getErrCode() == 0) {
                    mLateList.addAll(playLogListPagerBean.getChapterPlayRecordList().getList());
                    mLateAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(playLogListPagerBean.getMsg());
                    statusLayoutManager.showError();
                }
            }
        } else if (type == 233) {
            // This purchased-course response switches the status layout to success before its
            // error code is checked.
            if (s instanceof MyClassBuyedBean) {
                statusLayoutManager.showSuccessLayout();
                MyClassBuyedBean myClassBuyedBean = (MyClassBuyedBean) s;
                if (myClassBuyedBean.getErrCode() == 0) {
                    mBuyedList.clear();
                    mBuyedList.addAll(myClassBuyedBean.getData().getPageUtils().getList());
                    buyAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(myClassBuyedBean.getMsg());
                    statusLayoutManager.showError();
                }
            }
        } else if (type == 99) {
            if (s instanceof MemberClassBean) {
                MemberClassBean memberClassBean = (MemberClassBean) s;
                if (memberClassBean.getErrCode() == 0) {
                    mMemberList.clear();
                    // A null chapter list leaves the member list empty; an empty one hides the
                    // member header and list right away.
                    if (memberClassBean.getMyVipChapters().getList() != null) {
                        if (memberClassBean.getMyVipChapters().getList().size() <= 0) {
                            mLlMemberMOre.setVisibility(View.GONE);
                            mRecycleMember.setVisibility(View.GONE);
                        } else {
                            mLlMemberMOre.setVisibility(View.VISIBLE);
                            mRecycleMember.setVisibility(View.VISIBLE);
                            mMemberList.addAll(memberClassBean.getMyVipChapters().getList());
                            mMemberAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

        } else if (type == 100) {
            if (s instanceof MemberGuessYouLikeBean) {
                MemberGuessYouLikeBean guessYouLikeBean = (MemberGuessYouLikeBean) s;
                if (guessYouLikeBean != null && guessYouLikeBean.getErrCode() == 0) {
                    mLikeList.clear();
                    // An empty recommendation result shows the status layout's empty state for the
                    // whole screen.
                    if (guessYouLikeBean.getResult().size() > 0) {
                        mLikeList.addAll(guessYouLikeBean.getResult());
                        mLikeAdapter.notifyDataSetChanged();
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                } else {
                    statusLayoutManager.showError();
                }

            }

        } else if (type == 152) {
            if (s instanceof StudayCenterLiveCourseBean) {
                StudayCenterLiveCourseBean liveCourseBean = (StudayCenterLiveCourseBean) s;
                if (liveCourseBean != null) {
                    if (liveCourseBean.getErrCode() == 0) {
                        mLiveClassList.clear();
                        // An empty live list leaves mLiveClassList cleared, which hides the live
                        // section in the block below.
                        if (liveCourseBean.getCourseList().getList().size() > 0) {
                            mLiveClassList.addAll(liveCourseBean.getCourseList().getList());
                            mLiveClassAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (type == 92) {
            // Belong 0 opens the course detail for the chapter, and belong 1 plays it, with the
            // video path choosing audio or video. Other values show the server message. Nothing
            // happens if no chapter was stored.
            if (s instanceof MemberBelongBean) {
                MemberBelongBean belongBean = (MemberBelongBean) s;
                if (mChapter != null) {
                    if (belongBean.getBelong() == 0) {
                        ActivityNavigator.startClassDetails(getActivity(), -1, 1, mChapter.getId());
                    } else if (belongBean.getBelong() == 1) {
                        if (mChapter.getVideopath().contains("") || mChapter.getVideopath().contains("")) {
                            ActivityNavigator.startBackgroundPlayMP3(getActivity(), mChapter.getId());
                        } else {
                            ActivityNavigator.startClassDetailVideo(getActivity(), 1, 1, mChapter.getId(), "",0);
                        }
                    } else {
                        ToastUtil.showShortToast(belongBean.getMsg());
                    }
                }
            }
        } else if (type == 67) {
            // Types 67 and 252 are cast without an instanceof check, so the view model must
            // deliver an AdPopupBean and a HomeGoodTaskBean for them.
            AdPopupBean adPopupBean = (AdPopupBean) s;
            showSharePop(adPopupBean);
        } else if (type == 252) {
            HomeGoodTaskBean bean = (HomeGoodTaskBean) s;
            setGoodTask(bean);
            // Cached before the visibility block below, which uses it to show or hide the task
            // section in this same call.
            mGoodTaskBeanData = bean.getData();
        }
        // When the member, purchased and live lists are all empty, every section is hidden and the
        // no-purchase panel is shown. For example, sizes 0, 2 and 0 sum to 2, so the else branch
        // runs: purchases are shown and the member and live sections are hidden.
        if (mMemberList.size() + mBuyedList.size() + mLiveClassList.size() <= 0) {
            mLlStudayNoBuy.setVisibility(View.VISIBLE);
            mLlMemberMOre.setVisibility(View.GONE);
            mRecycleMember.setVisibility(View.GONE);
            mLlBuyEdMore.setVisibility(View.GONE);
            mRecycleBuyed.setVisibility(View.GONE);
            mLlLateMore.setVisibility(View.GONE);
            mRecycleLateStuday.setVisibility(View.GONE);
            mTvLike.setVisibility(View.GONE);
            mRecycleLike.setVisibility(View.GONE);
            mLateStudayLine.setVisibility(View.GONE);
            mBuyedLine.setVisibility(View.GONE);
            mMemberLine.setVisibility(View.GONE);
            mRecycleLiveClass.setVisibility(View.GONE);
            mTvLive.setVisibility(View.GONE);
            mLiveLine.setVisibility(View.GONE);
            mLlTaskShowTotal.setVisibility(View.GONE);
        } else {
            mLlStudayNoBuy.setVisibility(View.GONE);
            // Member rows are shown by default here and hidden again below if the member list is
            // empty.
            mLlMemberMOre.setVisibility(View.VISIBLE);
            mRecycleMember.setVisibility(View.VISIBLE);
            mRecycleLike.setVisibility(View.VISIBLE);
            mLateStudayLine.setVisibility(View.VISIBLE);
            mBuyedLine.setVisibility(View.VISIBLE);
            mMemberLine.setVisibility(View.VISIBLE);
            mLlTaskShowTotal.setVisibility(View.VISIBLE);
            if (mLateList.size() <= 0) {
                mLlLateMore.setVisibility(View.GONE);
                mRecycleLateStuday.setVisibility(View.GONE);
                mLateStudayLine.setVisibility(View.GONE);
            } else {
                mLlLateMore.setVisibility(View.VISIBLE);
                mRecycleLateStuday.setVisibility(View.VISIBLE);
                mLateStudayLine.setVisibility(View.VISIBLE);
            }
            if (mBuyedList.size() <= 0) {
                mLlBuyEdMore.setVisibility(View.GONE);
                mRecycleBuyed.setVisibility(View.GONE);
                mBuyedLine.setVisibility(View.GONE);
            } else {
                mLlBuyEdMore.setVisibility(View.VISIBLE);
                mRecycleBuyed.setVisibility(View.VISIBLE);
                mBuyedLine.setVisibility(View.VISIBLE);
            }
            if (mMemberList.size() <= 0) {
                mLlMemberMOre.setVisibility(View.GONE);
                mRecycleMember.setVisibility(View.GONE);
                mMemberLine.setVisibility(View.GONE);
            }
            if (mLiveClassList.size() <= 0) {
                mRecycleLiveClass.setVisibility(View.GONE);
                mTvLive.setVisibility(View.GONE);
                mLiveLine.setVisibility(View.GONE);
            }else {
                mRecycleLiveClass.setVisibility(View.VISIBLE);
                mTvLive.setVisibility(View.VISIBLE);
                mLiveLine.setVisibility(View.VISIBLE);
            }
            if (mGoodTaskBeanData == null || mGoodTaskBeanData.size() <= 0) {
                mLlTaskShowTotal.setVisibility(View.GONE);
            }else {
                mLlTaskShowTotal.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Rebuilds the task tabs from the response: one titled tab and HomeGoodTaskFragment per data
     * entry. With no entries it builds a single untitled tab for id 0 and hides the tab bar. Each
     * call creates a new TabFragmentAdapter.
     */
    private void setGoodTask(HomeGoodTaskBean bean) {
        List<HomeGoodTaskBean.DataBean> list = bean.getData();
        tabIndicators.clear();
        tabFragments.clear();
        if (list != null && list.size() > 0) {
            if (mTaskTb != null) {
                mTaskTb.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < list.size(); i++) {
                tabIndicators.add(list.get(i).getName());
                tabFragments.add(new HomeGoodTaskFragment(list.get(i).getId(), "1"));
            }
        } else {
            tabIndicators.add("");
            tabFragments.add(new HomeGoodTaskFragment(0, "1"));
            //没有channel数据时 隐藏mTaskTb
            if (mTaskTb != null) {
                mTaskTb.setVisibility(View.GONE);
            }
        }

        contentAdapter = new TabFragmentAdapter(getFragmentManager(), tabFragments, tabIndicators);
        // The offscreen limit equals the page count, so every tab page is kept alive; with 3 tabs,
        // all 3 pages stay loaded.
        mViewpager.setOffscreenPageLimit(tabFragments.size());
        if (mTaskTb != null && mViewpager != null) {
            // Resets the selection to the first tab so both the exchange button and the pager's
            // measure index start from page 0.
            pos = 0;
            mViewpager.setMeasureIndex(0);
            mViewpager.setAdapter(contentAdapter);
            mTaskTb.setupWithViewPager(mViewpager);
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager's measure index and pos follow the selected page; pos is what the
                    // exchange button reads.
                    mViewpager.setMeasureIndex(position);
                    pos = position;
                }
            });
        }
    }

    /**
     * Index of the selected task tab; reset to 0 by setGoodTask and updated on each page
     * selection.
     */
    private int pos;

    /**
     * Fills the continuous-days, today and total time labels and the avatar strip. A null bean
     * shows zero values and no avatars, which is how goToLoginOut resets the header.
     */
    private void setTimeDuring(StudyBean s) {
        logoList.clear();
        if (s != null) {
            String toDayList = "" + s.getTotalDays() + "";
            mTvContinuStuday.setText(Html.fromHtml(toDayList));
            // The time value is split by 60 into a floored quotient and a remainder; a value of
            // 135 gives 2 and 15.
            String day = "" + (int) Math.floor(s.getTodayTime() / 60) + "" + s.getTodayTime() % 60 + "";
            mTvTodayTime.setText(Html.fromHtml(day));
            String hour = "" + (int) Math.floor(s.getTotalTime() / 60) + "" + (int) s.getTotalTime() % 60 + "";
            mTvTotalTime.setText(Html.fromHtml(hour));
            List<StudyBean.DurationRankingListBean> mDurationList = s.getDurationRankingList();
            for (int i = 0; i < mDurationList.size(); i++) {
                // Only indexes 0 to 3 are used, so at most four avatars appear. A head image
                // without "http" is prefixed with ApiConfig.cdnUrl.
                if (i <= 3) {
                    if (mDurationList.get(i).getHeadImage() != null && mDurationList.get(i).getHeadImage().contains("http")) {
                        logoList.add(mDurationList.get(i).getHeadImage());
                    } else {
                        logoList.add(ApiConfig.cdnUrl + mDurationList.get(i).getHeadImage());
                    }
                }
            }
        } else {
            mTvContinuStuday.setText(Html.fromHtml("已经连续学习 <font color='#FF7341'><big>0</big></font> 天 >"));
            String day = "" + (int) Math.floor(0 / 60.00) + "";
            mTvTodayTime.setText(Html.fromHtml(day));
            String hour = "" + (int) Math.floor(0.00 / 60) + "";
            mTvTotalTime.setText(Html.fromHtml(hour));
        }
        // Called on both paths so the avatar view always matches logoList, which is empty after a
        // null bean.
        mDaview.setAvatars(logoList);
    }

    /**
     * Returns early unless there is a first popup entry with an image and the activity is present
     * and not finishing. Otherwise it builds an AdPopup whose click callback logs with action 2
     * and whose close callback navigates by ad type and logs with action 1.
     */
    public void showSharePop(AdPopupBean adPopupBean) {
        if (adPopupBean == null || adPopupBean.getPopupWindows() == null || adPopupBean.getPopupWindows().size() == 0 || adPopupBean.getPopupWindows().get(0) == null || TextUtils.isEmpty(adPopupBean.getPopupWindows().get(0).getImage()) || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            advertPopupWindow = new AdPopup(getActivity(), new AdPopup.OnAdActionListener() {
                @Override
                public void onAdClick(AdPopupBean.ADList adList) {
                    adType = 2;
                    mViewModel.saveWindowLogClick("" + adList.getId(), "" + adType);
                }

                @Override
                public void onAdClose(AdPopupBean.ADList adList) {
                    if (adList != null) {
                        adType = 1;
                        // The ad type picks the destination. Types 1 and 3 open course details
                        // with mode 0 or 2, 2 opens a chapter, 4 a collage, and 5 a web page only
                        // when a URL exists; 6 through 15 and 19 open other screens. Types 13 and
                        // 15 open the same screen, as do 14 and 19. Any other type navigates
                        // nowhere but is still logged.
                        if (adList.getType() == 1) {
                            int id = adList.getForeignId();
                            ActivityNavigator.startClassDetails(getActivity(), -1, 0, id);
                        } else if (adList.getType() == 2) {
                            int id = adList.getForeignId();
                            ActivityNavigator.startChapterDetailNoBuy(getActivity(), -1, 1, id, 0);
                        } else if (adList.getType() == 3) {
                            int id = adList.getForeignId();
                            ActivityNavigator.startClassDetails(getActivity(), -1, 2, id);
                        } else if (adList.getType() == 4) {
                            ActivityNavigator.startCollageDetail(getActivity(), adList.getForeignId());
                        } else if (adList.getType() == 5) {
                            if (!TextUtils.isEmpty(adList.getUrl())) {
                                ActivityNavigator.startWebView(getActivity(), adList.getUrl(), "");
                            }
                        } else if (adList.getType() == 6) {
                            ActivityNavigator.startCoupon(getActivity());
                        } else if (adList.getType() == 7) {
                            ActivityNavigator.startMyClass(getActivity(), 0);
                        } else if (adList.getType() == 8) {
                            ActivityNavigator.startMyCoins(getActivity());
                        } else if (adList.getType() == 9) {
                            ActivityNavigator.startBookMarkHome(getActivity());
                        } else if (adList.getType() == 10) {
                            ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                        } else if (adList.getType() == 11) {
                            ActivityNavigator.startLiveClassDetail(getActivity(), adList.getForeignId() + "");
                        } else if (adList.getType() == 12) {
                            ActivityNavigator.startMyIntegral(getActivity(), 1);
                        } else if (adList.getType() == 13) {
                            ActivityNavigator.startAnswerToIntegral(getActivity());
                        } else if (adList.getType() == 14 || adList.getType() == 19) {
                            ActivityNavigator.startYearReport(getActivity());
                        } else if (adList.getType() == 15) {
                            ActivityNavigator.startAnswerToIntegral(getActivity());
                        }
                        mViewModel.saveWindowLogClick("" + adList.getId(), "" + adType);
                    }
                }
            });

            advertPopupWindow.showAd(adPopupBean);
            // The centered show runs on a later main-thread pass through the view's queue; the
            // null check covers a popup reference that has since been cleared.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (advertPopupWindow != null) {
                        advertPopupWindow.showCenter(R.layout.fragment_home);
                    }
                }
            });
        }
    }

    /**
     * With a network connection, any failure shows the error layout, and only type 98 also shows
     * the message as a toast. Without a connection, a no-network layout is shown with tv_repeat
     * registered as its clickable child.
     */
    @Override
    public void loadFailure(int type, String s) {
        if (NetworkUtils2.isNetworkConnected()) {
            statusLayoutManager.showError();
            if (type == 98) {
                ToastUtil.showShortToast(s);
            }
        } else {
            statusLayoutManager.showLayout(R.layout.net_no_layout, new int[]{R.id.tv_repeat});
        }
    }

    /**
     * Empty, error and custom-layout clicks all show loading and rerun the full loadData.
     */
    @Override
    public void onEmptyChildClick(View view) {
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        statusLayoutManager.showLoading();
        loadData();
    }

    /**
     * Opens a purchased item. A VIP card goes to its class list; a course with a chapter list is
     * passed whole as JSON with id -1; a course without one is opened by its id. Other item types
     * are ignored.
     */
    public void onItemOnclick(Object item) {
        if (item instanceof MyPurchasedCourseBean.VipCardListBean) {
            MyPurchasedCourseBean.VipCardListBean classBean = (MyPurchasedCourseBean.VipCardListBean) item;
            ActivityNavigator.startMyClassList(getActivity(), classBean.getId(), -1, "");
        } else if (item instanceof MyPurchasedCourseBean.CourseInfoListBean) {
            MyPurchasedCourseBean.CourseInfoListBean courseInfoListBean = (MyPurchasedCourseBean.CourseInfoListBean) item;
            if (courseInfoListBean.getCourseChapterList() != null) {
                String json = new Gson().toJson(courseInfoListBean);
                ActivityNavigator.startMyClassListPage(getActivity(), -1, json);
            } else {
                ActivityNavigator.startMyClassListPage(getActivity(), courseInfoListBean.getId(), "");
            }
        }
    }

    public void onItemLongClick(int position, Object item) {

    }

    /**
     * When the fragment becomes visible again for a logged-in user, only study time, recent plays
     * and the newer course request are refreshed. Live, member, recommendation, task and ad data
     * are not reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mViewModel != null) {
            LogUtils.logDebug("StudayCenterFragment  hidden = " + hidden);
            if (!KeyboardUtils2.isGuest()) {
                mViewModel.getStudyTime();
                mViewModel.getPlayLogListPager(1);
                mViewModel.loadMyCourseDataNew("", "0", "1", "5", "1", "1");
            }
        }
    }

    /**
     * Sticky, so a member event posted before registration still triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void upDateMember(EventMemberBean bean) {
        LogUtils.logDebug("StudayCenterFragment upDateMember");
        loadData();
    }

    /**
     * Closing a live session reloads only the live course list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeUpdateLive(EventBusCloseLiveBean bean) {
        mViewModel.getLiveClass(ECApplication.getInstance().getToken());
    }

    /**
     * Shows the task section only when the event's list is non-empty, separately from
     * loadSuccess's own check on mGoodTaskBeanData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShow(GoodWorkListEvent event) {
        LogUtils.logDebug("StudyCenterGoodTaskEvent = " + event.getGoodWorkList().size());
        if (event.getGoodWorkList().size() > 0) {
            mLlTaskShowTotal.setVisibility(View.VISIBLE);
        } else {
            mLlTaskShowTotal.setVisibility(View.GONE);
        }
    }

    /**
     * Delays the reload by sleeping 500 ms on a new thread and then running loadData on the
     * activity's UI thread; an interrupt skips the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(PhoneLoginBean bean) {
        LogUtils.logDebug("StudayCenterFragment goToLogin = ");
        new Thread() {
            @Override
            public void run() {
                super.run();

                // 稍等片刻后在主线程重新加载数据
                try {
                    Thread.sleep(500);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Logout switches to the login panel and, through setTimeDuring(null), resets the header to
     * zero values and no avatars.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLoginOut(LogoutBean bean) {
        mLlStudayNoLogin.setVisibility(View.VISIBLE);
        mLlRecy.setVisibility(View.GONE);
        setTimeDuring(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTaskShow(TaskShowInfoBean bean) {
    }

    /**
     * Task data from the last task response, read by the visibility block in loadSuccess. It
     * starts empty, so the task section stays hidden until data arrives.
     */
    private List<HomeGoodTaskBean.DataBean> mGoodTaskBeanData = new ArrayList<>();

    /**
     * Pairs with the registration in onActivityCreated, so events stop reaching this fragment once
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
