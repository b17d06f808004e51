/*
 * Drives the app's home screen: it wires the banner, icon grid, hot-word scroller, section list,
 * ranking list, coupon badge and bottom play bar, and asks HomeViewModel for their data. Requests
 * answer through loadSuccess or loadFailure, where an integer code picks the render method, so the
 * view model gets this fragment as its listener before any request. Playback state lives in
 * ECApplication and in the chapterId, mVideoPath, mDuration and hasData fields. The play-log
 * callbacks write these fields, and the play button, bottom bar, scroll listener and broadcast
 * receiver read them. EventBus and the broadcast receiver are registered during creation and
 * released in onDestroy.
 */
package com.gardario.haofangfa.view.fragment;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ADBean;
import com.gardario.haofangfa.bean.ADNotifyBean;
import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.bean.CouponCenterFlagBean;
import com.gardario.haofangfa.bean.EventBusCloseLiveBean;
import com.gardario.haofangfa.bean.EventBusPlayLogBean;
import com.gardario.haofangfa.bean.HomeDataBean;
import com.gardario.haofangfa.bean.HomeGoodTaskBean;
import com.gardario.haofangfa.bean.HomeMemberPlayAllBean;
import com.gardario.haofangfa.bean.LogoutBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.MemberVipInfoBean;
import com.gardario.haofangfa.bean.MyIntegralBean;
import com.gardario.haofangfa.bean.NewListBean;
import com.gardario.haofangfa.bean.NewRecommendBean;
import com.gardario.haofangfa.bean.PlayLogBean;
import com.gardario.haofangfa.bean.PlayLogListPagerBean;
import com.gardario.haofangfa.bean.PlayLogListenBean;
import com.gardario.haofangfa.bean.SearchGuessYouBean;
import com.gardario.haofangfa.bean.VersionBean;
import com.gardario.haofangfa.bean.WidgeProviderLogBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.GoodWorkUpdateEvent;
import com.gardario.haofangfa.event.SelectedPositionEvent;
import com.gardario.haofangfa.eventbusbean.RefreshBusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.service.AkaxOneWidgeProvider;
import com.gardario.haofangfa.service.AkaxTwoWidgeProvider;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.AppStateUtils;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.MmkvHelper;
import com.gardario.haofangfa.utils.NetworkUtils2;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.RemoteViewsHelper;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WakeLockUtils;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.adapter.NewsScrollerAdapter;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.CircleIndicator;
import com.gardario.haofangfa.widget.LimitScrollerView;
import com.gardario.haofangfa.widget.MyCircleProgress;
import com.gardario.haofangfa.widget.ScrollViewWithListener;
import com.gardario.haofangfa.widget.SelfHeightViewPagerN;
import com.gardario.haofangfa.widget.camera.BitmapUtils;
import com.gardario.haofangfa.widget.pagergrid.PagerGridLayoutManager;
import com.gardario.haofangfa.widget.pagergrid.PagerGridSnapHelper;
import com.gardario.haofangfa.widget.popupwindow.AdPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.alibaba.sdk.android.httpdns.ILogger;
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being a fragment, this class receives view-model results as a LoadStateListener, page
 * events from the icon grid's PagerGridLayoutManager, and retry taps from the status layout
 * through StatusLayoutListener.
 */
public class HomeFragment extends BaseFragment<HomeViewModel> implements LoadStateListener, PagerGridLayoutManager.OnPageSelectListener, StatusLayoutListener {

    /**
     * Root view inflated in onCreateView. initView looks up all child views from it, and
     * showSharePop posts the popup through it, so it must be set before either runs.
     */
    private View view;
    private LinearLayout searchLayout;
    private Banner banner;
    private CircleIndicator indicator;
    private RecyclerView recycleIcon;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView ivPlay;
    /**
     * Backing list of the icon grid, shared by reference with iconAdapter. updateIcon clears and
     * refills it in place rather than replacing it, so the adapter keeps seeing the same list.
     */
    private List<ADNotifyBean.IconBean> iconBeans;
    private CommonAdapter<ADNotifyBean.IconBean> iconAdapter;
    /**
     * Created anew by each showSharePop call that passes its guards, and read again in the posted
     * runnable that centres it.
     */
    private AdPopup advertPopupWindow;
    private RoundedImageView roundedImageView;
    private RelativeLayout layoutBottom;
    private ScrollViewWithListener nestedScrollView;
    /**
     * Wraps smartRefreshLayout so the fragment can switch between the loading, success, error and
     * no-network layouts. It is created in initView, so showLoading in onCreateView must come
     * after that call.
     */
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout layoutClick;
    private ImageView mHomeGif;
    private ImageView mIvHomeHistory;
    private LinearLayout mLlTotalCouponCenterFlag;
    private LinearLayout mLlCouponCenterFlag;
    private ImageView mIvCouponCenterFlagClose;
    private ImageView mIvCouponCenterFlagSmall;
    private MyCircleProgress mIvProPlay;
    /**
     * Parallel to icon and classType: updateIcon reads all three at the same index to build a
     * default icon, so the three arrays must keep the same length (ten entries each) and the same
     * order.
     */
    private String[] iconName = {"大语文", "史地课", "脱口秀", "兴趣课", "大数学", "0-5岁", "6-9岁", "9岁以上", "课程包", "限时拼团"};
    private int[] icon = {R.mipmap.chinese_icon, R.mipmap.geography_icon, R.mipmap.talk_show_icon, R.mipmap.interest_class_icon,
            R.mipmap.mathematics_icon, R.mipmap.one_to_five_icon, R.mipmap.six_nine_icon, R.mipmap.nine_more_icon, R.mipmap.course_package_icon,
            R.mipmap.collage_icon};
    /**
     * Category id for each default icon, passed to setCourseCategoryId. The last two entries hold
     * -1 rather than a category.
     */
    private int[] classType = {32, 33, 34, 35, 36, 37, 38, 39, -1, -1};
    private List<NewRecommendBean.IndexTypeList> datas = new ArrayList<>();
    /**
     * True until the first onStart, which passes false to loadADAndNotify. Every later onStart
     * passes true.
     */
    private boolean isFirstLoad = true;
    /**
     * Sent as the click kind with saveWindowLogClick. onAdClick sets it to 2 and onAdClose sets it
     * to 1 before the log call.
     */
    private int adType = 1;
    /**
     * Chapter of the latest play record, set by setPlayLog or setPlayLogListen. The bottom bar's
     * play button and the bar itself use it to open the player page.
     */
    int chapterId;
    /**
     * Duration of the current media in milliseconds, taken from the player's MediaInfo. Only the
     * play-log methods write it.
     */
    private int mDuration;
    /**
     * Path of the latest played chapter. Every audio/video decision in this class checks whether
     * it contains "mp3" or "MP3" (or "mp4"/"MP4"). An empty or null value makes the play button
     * and bar click do nothing.
     */
    private String mVideoPath;
    private LimitScrollerView limitScrollerView;
    private NewsScrollerAdapter limitScrollAdapter;
    private FragmentBroadcastReceiver mFragmenteBroadcastReceiver;
    /**
     * Index of the selected good-task tab. setGoodTask resets it to 0 and the page listener
     * updates it, so the exchange button forwards the tap to the fragment on screen.
     */
    private int pos;
    private TabLayout mHomeGoodTaskTb;
    /**
     * Tab titles, kept parallel to tabFragments. setGoodTask clears and refills both lists
     * together before building TabFragmentAdapter.
     */
    private List<String> tabIndicators;
    private List<Fragment> tabFragments;
    private TabFragmentAdapter contentAdapter;
    /**
     * The good-task pager is found inside the type 7 section row by initGoodTask. It stays null
     * until that row is bound, and setGoodTask depends on it.
     */
    private SelfHeightViewPagerN mHomeGoodViewpager;
    /**
     * Hot search words from code 303, wrapped as news items so NewsScrollerAdapter can show them.
     * The scroller's position callback indexes into this same list.
     */
    private List<NewListBean.NewsListBean> listBeans = new ArrayList<>();
    private RecyclerView mRecyHome;
    private CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean> mAdapterHome;
    /**
     * Sections of the home list, in server order. Pull-to-refresh clears it, and the code 250
     * result replaces its contents. Both keep the same list object the adapter was built with.
     */
    private List<HomeDataBean.DataBean.RecommendTypeListBean> mHomeData ;
    /**
     * Search text passed to the search page. It starts empty, so a search tap before the hot-word
     * scroller shows anything opens search with an empty keyword.
     */
    private String keyword = "";
    private RecyclerView mRecyRanking;
    private CommonAdapter<HomeDataBean.DataBean.RankingListBean> mAdapterRanking;
    /**
     * Ranking rows shown under the sections. Code 250 replaces it, and the ranking click handler
     * indexes into it by adapter position.
     */
    private List<HomeDataBean.DataBean.RankingListBean> mHomeRankingData;
    private TextView mTvHomeRankingTitle;
    /**
     * True only while a play record with a chapter name is shown in the bottom bar. The scroll
     * listener and pull-to-refresh show the bar only when it is true.
     */
    private boolean hasData = false;
    private LinearLayout mLLHomeRankingMore;
    private ImageView ivHomeAi;
    /**
     * Set from the type 3 (vip) section row in initTalkMember. It is null when initView checks it
     * unless that row was bound earlier.
     */
    private LinearLayout mLlOpenMember;
    /**
     * Widget entries built asynchronously by createdCourseBitmap. Code 29 clears it before
     * starting a new batch, and the batch is saved once its size reaches the record count.
     */
    private List<WidgeProviderLogBean> listWidge;
    private LinearLayout mLlHomeTotalItem;
    /**
     * The row that holds the good-task section. UpdateStatue hides or shows it; the field stays
     * null until a type 7 section is bound.
     */
    private LinearLayout mLlGoodTaskItem;
    private LinearLayout mLlExchange;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The @Subscribe methods below start receiving events once this registration runs;
        // onDestroy unregisters. Registering twice on one instance would throw from EventBus, so
        // this call must stay in a callback that runs once per fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the field because initView, initData and the popup code all reach views
        // through it rather than through a parameter.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before any request below, because results are delivered to loadSuccess and
        // loadFailure on this listener.
        mViewModel.setUiListener(this);

        // 动态注册
        mFragmenteBroadcastReceiver = new FragmentBroadcastReceiver();
        // Three actions from the player: "to_fragment_info" carries the playback position,
        // "to_fragment_update" asks for a play-log reload, and "to_fragment_statue" asks for a
        // play-button refresh. FragmentBroadcastReceiver handles each one.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("to_fragment_info");
        intentFilter.addAction("to_fragment_update");
        intentFilter.addAction("to_fragment_statue");
        // Registered on the hosting activity, so onDestroy unregisters it there too; getActivity
        // must still be non-null at that point.
        getActivity().registerReceiver(mFragmenteBroadcastReceiver, intentFilter);

        // Order matters: initView fills the view fields and creates statusLayoutManager, and the
        // calls after it use those fields without null checks.
        initView();
        statusLayoutManager.showLoading();
        // loadData only fires requests; the data arrives later in loadSuccess under codes 27, 250,
        // 57, 303, 87, 118 and, for signed-in users, 67.
        loadData();
        initData();
        initFuntion();
        initRefreshLayout();
        initSearch();
        mViewModel.getCouponCenterFlag();
        LogUtils.logDebug("memberViptype = "+AppPreferences.getMemberVipType(getActivity()));

        listWidge = new ArrayList<>();
        // Only with a stored token: it fetches page 1 of the play history (answered as code 29,
        // which rebuilds the widget list) and the user's points (code 130), then redraws both
        // home-screen widget layouts from what is cached.
        if (!TextUtils.isEmpty(AppDataDao.getInstance().getToken())) {
            mViewModel.getPlayLogListPager(1);
            mViewModel.getMyIntegral(ECApplication.getInstance().getToken());
            RemoteViewsHelper.updateCoverWidget(getActivity(), R.layout.akax_one_widget_layout, AkaxOneWidgeProvider.class);
            RemoteViewsHelper.updateCoverWidget(getActivity(), R.layout.akax_two_widget_layout, AkaxTwoWidgeProvider.class);
        }

        initListener();
        // MMKV.initialize returns the storage root directory, which is only written to the debug
        // log here.
        LogUtils.logDebug("homefragment mmkv root: "+MMKV.initialize(getActivity()));
        return view;
    }

    /**
     * Looks up every view used later, then sets up the status layout, the AI button's visibility,
     * the coupon badge's margin and the history button. It reads from view, so it must run after
     * the layout is inflated.
     */
    private void initView() {
        searchLayout = view.findViewById(R.id.home_search_ll);
        banner = view.findViewById(R.id.home_banner);
        indicator = view.findViewById(R.id.indicator);
        recycleIcon = view.findViewById(R.id.home_gridview);
        smartRefreshLayout = view.findViewById(R.id.home_smartrefreshlayout);
        ivPlay = view.findViewById(R.id.iv_play);
        roundedImageView = view.findViewById(R.id.my_fragment_user_icon);
        layoutBottom = view.findViewById(R.id.layout_bottom);
        nestedScrollView = view.findViewById(R.id.scroll);
        layoutClick = view.findViewById(R.id.layout_click);
        mHomeGif = view.findViewById(R.id.home_gif);
        mIvHomeHistory = view.findViewById(R.id.iv_home_history);
        mLlTotalCouponCenterFlag = view.findViewById(R.id.ll_total_coupon_center_flag);
        mLlCouponCenterFlag = view.findViewById(R.id.ll_coupon_center_flag);
        mIvCouponCenterFlagClose = view.findViewById(R.id.iv_coupon_center_flag_close);
        mIvCouponCenterFlagSmall = view.findViewById(R.id.iv_coupon_center_flag_small);
        mIvProPlay = view.findViewById(R.id.iv_pro_play);
        mRecyHome = view.findViewById(R.id.recycle_home);
        mRecyRanking = view.findViewById(R.id.recycle_ranking);
        mTvHomeRankingTitle = view.findViewById(R.id.tv_home_data_ranking_title);
        mLLHomeRankingMore = view.findViewById(R.id.ll_home_data_ranking_more);
        limitScrollerView = view.findViewById(R.id.limitScroll);
        ivHomeAi = view.findViewById(R.id.iv_home_ai);

        // Passing this makes the retry taps on the empty, error and custom layouts call back into
        // onEmptyChildClick, onErrorChildClick and onCustomerChildClick.
        statusLayoutManager = StatusLayoutHelper.createManager(smartRefreshLayout, getActivity(), this);

        limitScrollAdapter = new NewsScrollerAdapter(getActivity());
        //获取屏幕密度
         DisplayMetrics metrics  = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
         // The variables take screen height and width in crossed order. The dp values computed
         // from them feed only the log line below, so the crossing changes nothing on screen.
         int mSmallestWidth = ScreenUtils.getScreenHeight();
         int mSmallestHeight = ScreenUtils.getScreenWidth();
         float mDensity  = metrics.density;//屏幕密度因子
         float mWidthDP  = mSmallestHeight / mDensity;//宽度独立像素
         float mHeightDP = mSmallestWidth  / mDensity;//高度独立像素
        // Smaller of the two dp sizes. A 1080 by 2340 px screen at density 3 gives 360 dp and 780
        // dp, so 360 is logged.
        float smallestWidthDP = mWidthDP < mHeightDP ? mWidthDP : mHeightDP;
        LogUtils.logDebug("smallestWidthDP = "+smallestWidthDP);
        LogUtils.logDebug("  Build.VERSION.RELEASE = "+Build.VERSION.RELEASE+"  ，   Build.VERSION.SDK_INT = "+Build.VERSION.SDK_INT);

        // The switch value is saved by setVipinfo from the vip response. A new value therefore
        // applies only the next time the view is created.
        int aiRoboatSwitch = AppPreferences.getAiRoboatSwitch(getActivity());
        if(ECApplication.getInstance().isPad(getActivity())){
            LogUtils.logDebug("isPad = 是平板");
            ivHomeAi.setVisibility(View.GONE);
        }else{
            LogUtils.logDebug("isPad = 是手机");
            // Phones show the AI button when the switch is 1. Any other value uses INVISIBLE,
            // which keeps its space in the layout; tablets use GONE, which removes it.
            if(aiRoboatSwitch == 1){
                ivHomeAi.setVisibility(View.VISIBLE);
            }else{
                ivHomeAi.setVisibility(View.INVISIBLE);
            }
        }

        LogUtils.logDebug("ScreenWidth() = "+ScreenUtils.getScreenWidth() +"   ,  ScreenHeight() = "+ScreenUtils.getScreenHeight());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTotalCouponCenterFlag.getLayoutParams();
        // Bottom margin is a tenth of mSmallestWidth, which holds the screen height. A 2340 px
        // tall screen gives 2340 / 10 * 1 = 234 px; integer division drops the remainder first.
        layoutParams.setMargins(0, 0, 0,  mSmallestWidth / 10*1);
        mLlTotalCouponCenterFlag.setLayoutParams(layoutParams);


        if (mLlOpenMember != null){
            mLlOpenMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!KeyboardUtils2.isGuest()) {
                        ActivityNavigator.startTalkMemberOpening(getActivity());
                    }else{
                        KeyboardUtils2.showLoginTip(getActivity());
                    }
                }
            });
        }

        // Play history needs a signed-in user; guests get the login tip instead.
        mIvHomeHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startPlayLogList(getActivity());
                }else{
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });
    }


    /**
     * Fires every home request and the view model answers each through loadSuccess. onCreateView,
     * pull-to-refresh and the retry handlers all call it, so every request here repeats on each
     * refresh. It also switches off HttpDns log output and routes that SDK's messages to the debug
     * log.
     */
    private void loadData() {
        new SimpleDateFormat("yyyy-MM-dd");
        // The ad popup request is skipped for guests, so code 67 never arrives for them.
        if (!KeyboardUtils2.isGuest()){
            mViewModel.loadAdPopupWindow(2, 1);//加载弹窗数据
        }
        mViewModel.getCouponCenterFlag();//加载领券中心数据
        mViewModel.getVipInfo(ECApplication.getInstance().getToken());//加载vip数据
        // Answered as code 250, which fills both the section list and the ranking list and
        // switches the status layout to success.
        mViewModel.getHomeData();//加载首页录播，直播，品牌专享数据
        mViewModel.getVersion();//加载版本信息
        // Answered as code 27: the banner, icon grid and news flag all come from this one
        // response.
        mViewModel.loadADAndNotify(true);//加载banner
        mViewModel.getSearchGuessYou();//热搜
        //关闭HttpDns日志输出
        HttpDnsLog.enable(false);
        //设置logger回调
        HttpDnsLog.setLogger(new ILogger() {
            @Override
            public void log(String msg) {
                LogUtils.logDebugWithTag("HttpDnsSDK", "resultILogger:" + msg);

            }
        });
    }

    /**
     * Builds the adapters for the section list and the ranking list over the field lists that
     * loadSuccess fills later. It also creates the tab lists used by setGoodTask.
     */
    private void initData() {
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();
        mHomeData = new ArrayList<>();

        // The list sits inside the outer scroll view, so nested scrolling is off and the outer
        // view does the scrolling. The cache size of 0 keeps no detached rows in RecyclerView's
        // view cache.
        mRecyHome.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyHome.setNestedScrollingEnabled(false);
        mRecyHome.setFocusableInTouchMode(false);
        mRecyHome.setItemViewCacheSize(0);

        // Read once, when the adapter is created. The captured value is used for every later bind,
        // so a changed preference applies only after the view is rebuilt.
        boolean commendSwitch = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getBoolean("isCommendSwitch", true);//推荐开关，false时把“推荐”替换为“展示”
        // Each bind picks the inner layout from getType. Type 1 is course lists (split further by
        // indexTypeCode), 2 bookmark, 3 vip course, 4 recommended chapter, 5 live classes,
        // 6/9/10/12 quiz card, 11 bootcamp and 7 good task. Any other type hides the row. Each
        // bind creates a fresh inner adapter on the row's nested RecyclerView.
        mAdapterHome = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean>(getActivity(), R.layout.home_data_item, mHomeData) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean recommendTypeListBean, int i) {
                // Holders for this adapter are not recycled. The inner layout managers, adapters
                // and visibility changes made here therefore stay with the row they were made for
                // and are not carried into a row of another type.
                holder.setIsRecyclable(false);
                // Only type 1 reads this code: 26 picks the one-column list, 10 the vertical
                // free-class list, and any other value the one- or two-column grid.
                int indexTypeCode = recommendTypeListBean.getIndexTypeCode();
                LinearLayout home_data_more = holder.getView(R.id.ll_home_data_more);
                TextView textView = holder.getView(R.id.tv_home_data_title);
                // This field is overwritten on every bind and ends up pointing at the row bound
                // last. UpdateStatue uses the good-task row kept by the type 7 branch instead.
                mLlHomeTotalItem = (LinearLayout) holder.getView(R.id.ll_home_total_item);
                //type 为1 2 4的时候显示标题
                if (recommendTypeListBean.getType() == 1 || recommendTypeListBean.getType() == 2 || recommendTypeListBean.getType() == 4) {
                     textView.setVisibility(View.VISIBLE);
                    // With the switch off, a title containing "推荐" is shown with that word swapped
                    // for "展示". Titles without it are shown unchanged.
                    if (!commendSwitch){
                        String indexTypeName = recommendTypeListBean.getIndexTypeName();
                        if (indexTypeName.contains("推荐")){
                            indexTypeName = indexTypeName.replace("推荐","展示");
                        }
                        textView.setText(indexTypeName);
                    }else {
                        textView.setText(recommendTypeListBean.getIndexTypeName());
                    }
                }else {
                    textView.setVisibility(View.GONE);
                }

                // Every branch below reuses this nested RecyclerView, setting its layout manager
                // before attaching an adapter.
                RecyclerView recyclerview = holder.getView(R.id.recycly_home_item);
                if (recommendTypeListBean.getType() == 1) {
                    // Initial "more" rule for type 1: a total of 4 or more shows the link, so 3
                    // hides it. The generic branch below sets visibility again from the list size.
                    if (recommendTypeListBean.getRecommendCourseTotal() >= 4) {
                        home_data_more.setVisibility(View.VISIBLE);
                    } else {
                        home_data_more.setVisibility(View.GONE);
                    }
                    //今日推荐
                    if (indexTypeCode == 26) {
                        // An empty or null course list leaves the nested list with no adapter, so
                        // the section shows only its title.
                        List<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> recommendCourseList = recommendTypeListBean.getRecommendCourseList();
                        if (recommendCourseList != null && recommendCourseList.size() > 0) {
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
                            recyclerview.setLayoutManager(gridLayoutManager);
                            initTodayRecommend(recyclerview, recommendCourseList);
                        }
                    } else if (indexTypeCode == 10) {//免费课程
                        List<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> recommendCourseList = recommendTypeListBean.getRecommendCourseList();
                        if (recommendCourseList != null && recommendCourseList.size() > 0) {
                            recyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                            initFreeClass(recyclerview, recommendCourseList);
                        }
                        //其余的都是一样
                    } else {
                        List<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> recommendCourseList = recommendTypeListBean.getRecommendCourseList();
                        if (recommendCourseList != null && recommendCourseList.size() > 0) {
                            GridLayoutManager gridLayoutManager;
                            // One course gets a single full-width column and no "more" link; two
                            // or more get two columns with the link shown whatever the total.
                            // initOther enlarges the text to match the single-column case.
                            if (recommendCourseList.size() == 1) {
                                gridLayoutManager = new GridLayoutManager(mContext, 1);
                                home_data_more.setVisibility(View.GONE);
                            } else {
                                gridLayoutManager = new GridLayoutManager(mContext, 2);
                                home_data_more.setVisibility(View.VISIBLE);
                            }
                            recyclerview.setLayoutManager(gridLayoutManager);
                            initOther(recyclerview, recommendCourseList);
                        }
                    }
                    // Opens the full list for this section with its name and code. The listener is
                    // attached even when the link is hidden.
                    home_data_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityNavigator.startHomeMoreList(getActivity(), recommendTypeListBean.getIndexTypeName(), recommendTypeListBean.getIndexTypeCode());
                        }
                    });

                } else if (recommendTypeListBean.getType() == 2) {//书签课程
                    home_data_more.setVisibility(View.GONE);
                    // A single object from the server, wrapped in a one-element list because the
                    // inner adapters take lists. A null object leaves the row with only its title.
                    HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean bookmarkCourse = recommendTypeListBean.getBookmarkCourse();
                    if (bookmarkCourse != null) {
                        List<HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean> bookmarkCourseBeans = new ArrayList<>();
                        bookmarkCourseBeans.clear();
                        bookmarkCourseBeans.add(bookmarkCourse);
                        recyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                        initBookmMark(recyclerview, bookmarkCourseBeans);
                    }
                } else if (recommendTypeListBean.getType() == 3) {//TalkshowVip
                    home_data_more.setVisibility(View.GONE);
                    // Same wrapping as the bookmark case. The section name is passed along because
                    // the vip layout shows its own title.
                    HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean vipCourse = recommendTypeListBean.getVipCourse();
                    if (vipCourse != null) {
                        List<HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean> vipCourseBeans = new ArrayList<>();
                        vipCourseBeans.clear();
                        vipCourseBeans.add(vipCourse);
                        recyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                        initTalkMember(recyclerview, vipCourseBeans, recommendTypeListBean.getIndexTypeName());
                    }
                } else if (recommendTypeListBean.getType() == 4) {//推荐章节
                    home_data_more.setVisibility(View.GONE);
                    // The layout manager is set before the null check, so a missing chapter leaves
                    // an empty one-column list.
                    HomeDataBean.DataBean.RecommendTypeListBean.RecommendChapterBean recommendChapter = recommendTypeListBean.getRecommendChapter();
                    recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
                    if (recommendChapter != null) {
                        initFreeRecommend(recyclerview, recommendChapter);
                    }
                } else if (recommendTypeListBean.getType() == 5) {//5 上课/直播信息
                    home_data_more.setVisibility(View.GONE);
                    List<HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean> onlineCourseList = recommendTypeListBean.getOnlineCourseList();

                    // A null list leaves the row without an adapter. An empty list still reaches
                    // initLiveClass, which then hides the live block.
                    if (onlineCourseList != null) {
                        List<HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean> onlineCourseListBeans = new ArrayList<>();
                        onlineCourseListBeans.clear();
                        onlineCourseListBeans.addAll(onlineCourseList);
                        recyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                        initLiveClass(recyclerview, onlineCourseListBeans);
                    }
                } else if (recommendTypeListBean.getType() == 6 ||
                        recommendTypeListBean.getType() == 9 ||
                        recommendTypeListBean.getType() == 10 ||
                        recommendTypeListBean.getType() == 12) {//专栏答题
                    // Types 6, 9, 10 and 12 share the same quiz card and click target; only
                    // getIndexTypeName and getAdImgUrl differ between them.
                    home_data_more.setVisibility(View.GONE);
                    recyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    initAnswer(recyclerview, recommendTypeListBean);
                } else if (recommendTypeListBean.getType() == 11) {//训练营
                    home_data_more.setVisibility(View.GONE);
                    recyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    initBootcamp(recyclerview, recommendTypeListBean);
                } else if (recommendTypeListBean.getType() == 7) {
                    home_data_more.setVisibility(View.GONE);
                    mLlGoodTaskItem = mLlHomeTotalItem;
                    recyclerview.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    initGoodTask(recyclerview, recommendTypeListBean);
                }else {
                    // Unknown types hide the whole row. Because holders here are not recycled, the
                    // hidden state does not leak into other sections.
                    mLlHomeTotalItem.setVisibility(View.GONE);
                }

            }
        };
        mRecyHome.setAdapter(mAdapterHome);

        // The ranking list has its own backing list and adapter, filled with the sections by code
        // 250.
        mHomeRankingData = new ArrayList<>();
        mRecyRanking.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyRanking.setNestedScrollingEnabled(false);
        mRecyRanking.setFocusableInTouchMode(false);
        mAdapterRanking = new CommonAdapter<HomeDataBean.DataBean.RankingListBean>(getActivity(), R.layout.rank_list_item, mHomeRankingData) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RankingListBean rankingListBean, int i) {
                TextView rank = holder.getView(R.id.iv_rank);
                //给前三名设置奖牌
                if (i == 0) {
                    rank.setText("");
                    Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.rank_one);
                    rank.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
                } else if (i == 1) {
                    rank.setText("");
                    Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.rank_two);
                    rank.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
                } else if (i == 2) {
                    rank.setText("");
                    Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.rank_three);
                    rank.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
                } else {
                    rank.setText((i + 1) + "");
                    rank.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // Study counts pass through NumberFormatUtils.formatWan before the suffix is
                // appended.
                holder.setText(R.id.vertical_class_item_course_title, rankingListBean.getCourseName())
                        .setText(R.id.vertical_class_item_speakername, rankingListBean.getSpeakerName())
                        .setText(R.id.vertical_class_item_salecount, "共" + rankingListBean.getChapterCount() + "课时")
                        .setText(R.id.vertical_class_item_price, NumberFormatUtils.formatWan(rankingListBean.getStudyCount()) + "人已学")
                ;

                ImageView imageView = holder.getView(R.id.vertical_class_item_icon);
                ImageUtils.loadDefaultIconImage(mContext, rankingListBean.getCourseImgUrl(), imageView);
            }
        };
        mRecyRanking.setAdapter(mAdapterRanking);
        // Opens a page by the row's type: 0 opens course details (mode 2 when goodsSort is 3,
        // otherwise 0), 1 the live list, 2 the bookmark home and 3 the vip course page. Other
        // types do nothing, and guests get the login tip.
        mAdapterRanking.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!KeyboardUtils2.isGuest()) {
                    if (mHomeRankingData.get(position).getType() == 0) {
                        if (mHomeRankingData.get(position).getGoodsSort() == 3) {
                            ActivityNavigator.startClassDetails(getActivity(), 1, 2, mHomeRankingData.get(position).getCourseId());
                        } else {
                            ActivityNavigator.startClassDetails(getActivity(), 1, 0, mHomeRankingData.get(position).getCourseId());
                        }
                    } else if (mHomeRankingData.get(position).getType() == 1) {
                        ActivityNavigator.startLiveClassIcon(getActivity());
                    } else if (mHomeRankingData.get(position).getType() == 2) {
                        ActivityNavigator.startBookMarkHome(getActivity());
                    } else if (mHomeRankingData.get(position).getType() == 3) {
                        ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                    }
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Attaches the bottom bar's play button, the bar's own click, the ranking "more" link and the
     * scroll listener. All of them read chapterId and mVideoPath from the latest play record.
     */
    private void initListener() {
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardUtils2.isGuest()) {
                    AliPlayer aliPlayer;
                    // First pick: the listen player when play type is 1, otherwise the main
                    // player. The path check below can replace this choice.
                    if (ECApplication.getInstance().getPlayType() == 1) {
                        aliPlayer = ECApplication.getInstance().getAliListenPlayer();
                    } else {
                        aliPlayer = ECApplication.getInstance().getAliPlayer();
                    }
                    //MP3用音频播放器，其余用视频播放器
                    if (!TextUtils.isEmpty(mVideoPath)) {
                        if (mVideoPath.contains("mp3") || mVideoPath.contains("MP3")) {
                            if (ECApplication.getInstance().getPlayType() == 1) {
                                aliPlayer = ECApplication.getInstance().getAliListenPlayer();
                            } else {
                                aliPlayer = ECApplication.getInstance().getAliPlayer();
                            }
                        }else {
                            aliPlayer = ECApplication.getInstance().getVideoAliPlayer();
                        }

                    }

                    if (aliPlayer != null && !TextUtils.isEmpty(mVideoPath)) {
                        // Toggles on the app-wide play state rather than the player's own state.
                        // Pausing also gives up audio focus; starting requests it.
                        if (mVideoPath.contains("mp3") || mVideoPath.contains("MP3")) {
                            //判断如果是播放，点击了暂停，否则点击播放
                            if (ECApplication.getInstance().getPlayState() == IPlayer.started) {
                                ivPlay.setBackgroundResource(R.mipmap.home_icon_play);
                                aliPlayer.pause();
                                mHomeGif.setVisibility(View.GONE);
                                AppStateUtils.abandonAudioFocus();
                            } else {
                                ivPlay.setBackgroundResource(R.mipmap.home_icon_pause);
                                aliPlayer.start();
                                mHomeGif.setVisibility(View.VISIBLE);
                                AppStateUtils.requestAudioFocus(getActivity());
                            }
                            // Redraws the play controls in both widget layouts so they match the
                            // new state. This runs only when the main player instance exists.
                            if (ECApplication.getInstance().getAliPlayer() != null) {
                                //刷新主页widget
                                ComponentName provider = new ComponentName(getActivity(), AkaxOneWidgeProvider.class);
                                RemoteViews buildPlayControlViews = RemoteViewsHelper.buildPlayControlViews(getActivity(), R.layout.akax_one_widget_layout);
                                AppWidgetManager.getInstance(getActivity()).updateAppWidget(provider, buildPlayControlViews);
                                //第二种样式
                                ComponentName secondProvider = new ComponentName(getActivity(), AkaxTwoWidgeProvider.class);
                                RemoteViews secondViews = RemoteViewsHelper.buildPlayControlViews(getActivity(), R.layout.akax_two_widget_layout);
                                AppWidgetManager.getInstance(getActivity()).updateAppWidget(secondProvider, secondViews);
                            }

                        } else {

                            // For non-mp3 paths, the button toggles the video player in place and
                            // holds or releases the wake lock. When isVideoIsMp3AndMp4 is set it
                            // opens the video page for chapterId instead.
                            if (!ECApplication.getInstance().isVideoIsMp3AndMp4()) {
                                //判断如果是播放，点击了暂停，否则点击播放
                                if (ECApplication.getInstance().getPlayState() == IPlayer.started) {
                                    ivPlay.setBackgroundResource(R.mipmap.home_icon_play);
                                    aliPlayer.pause();
                                    mHomeGif.setVisibility(View.GONE);
                                    WakeLockUtils.release();
                                } else {
                                    ivPlay.setBackgroundResource(R.mipmap.home_icon_pause);
                                    aliPlayer.start();
                                    mHomeGif.setVisibility(View.VISIBLE);
                                    WakeLockUtils.acquire(getActivity());
                                }
                            } else {
                                //MP4视频
                                ActivityNavigator.startClassDetailVideo(getActivity(), 1, 1, chapterId, "", 0);

                            }
                        }
                    }

                }else{
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });

        // Tapping the bar opens the full player. Audio paths open the background mp3 page,
        // anything else opens the video page, and play type 1 chooses the listen variants. An
        // empty path does nothing.
        layoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardUtils2.isGuest()) {
                    if (!TextUtils.isEmpty(mVideoPath)) {
                        if (mVideoPath.contains("mp3") || mVideoPath.contains("MP3")) {
                            if (ECApplication.getInstance().getPlayType() == 1) {
                                ActivityNavigator.startBackgroundPlayMP3Listen(getActivity(), chapterId);
                            } else {
                                ActivityNavigator.startBackgroundPlayMP3(getActivity(), chapterId);
                            }

                        } else {
                            if (ECApplication.getInstance().getPlayType() == 1) {
                                ActivityNavigator.startClassDetailVideoListen(getActivity(), chapterId);
                            } else {
                                ActivityNavigator.startClassDetailVideo(getActivity(), 1, 1, chapterId, "", 0);
                            }

                        }
                    }

                }else{
                    KeyboardUtils2.showLoginTip(getActivity());
                }

            }
        });

        mLLHomeRankingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startRankList(getActivity());
                }else{
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });
        //滚动状态为0时显示底部播放栏，否则隐藏
        nestedScrollView.setOnScrollListener(new ScrollViewWithListener.OnScrollListener() {
            @Override
            public void onScrollStateChanged(NestedScrollView scrollView, int scrollState, boolean isScrollViewItemDataOver) {
                // Nothing changes without a shown record or after the play service has ended
                // (state -1), so scrolling cannot bring back a bar that setPlayLog hid.
                if (hasData) {
                    if (ECApplication.getInstance().getPlayState() != -1) {
                        if (scrollState == 0) {
                            layoutBottom.setVisibility(View.VISIBLE);
                        } else {
                            layoutBottom.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(int i, int i1, int i2, int i3) {

            }
        });


    }

    /**
     * Pull-to-refresh empties the section list first, then reloads everything. finishRefresh is
     * called in loadSuccess and loadFailure when any response arrives.
     */
    private void initRefreshLayout() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared before reloading; the code 250 result also replaces mHomeData.
                mHomeData.clear();
                mAdapterHome.notifyDataSetChanged();
                // Brings the bar back if scrolling had hidden it, under the same record and
                // play-state conditions as the scroll listener.
                if (hasData && layoutBottom.getVisibility() != View.VISIBLE && ECApplication.getInstance().getPlayState() != -1) {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                loadData();

            }
        });
    }

    /**
     * The search bar opens search for guests as well; only the AI button needs a signed-in user.
     */
    private void initSearch() {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the keyword on screen in the hot-word scroller at the moment of the tap.
                ActivityNavigator.startSearchWithKeyword(getActivity(), 1, keyword);
            }
        });

        ivHomeAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //去AI好方法
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startAiHaoFangFa(getActivity());
                }else{
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });




    }

    /**
     * Called from code 57 when the version response asks for it and the permission is not yet
     * granted. unchecked() is passed to XXPermissions before the request is made.
     */
    public void requestPermission() {
        XXPermissions.with(getActivity())
                .unchecked()
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    /**
     * Sets up the paged icon grid with a snap helper and a page indicator, then binds the icons
     * that updateIcon supplies. Page changes keep the indicator in step.
     */
    private void initFuntion() {
        PagerGridLayoutManager layoutmanager = new PagerGridLayoutManager(2, 5, 1);
        layoutmanager.setOnPageSelectListener(this);
        recycleIcon.setLayoutManager(layoutmanager);

        final PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(recycleIcon);
        recycleIcon.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Starting values for the indicator; onPageChange replaces both once the grid reports its
        // real page count.
        indicator.setTotalPages(2);
        indicator.setCurrentPage(0);

        iconBeans = new ArrayList<>();
        // Icons are bound from iconBeans, which may hold server icons or the built-in defaults
        // from updateIcon.
        iconAdapter = new CommonAdapter<ADNotifyBean.IconBean>(getActivity(), R.layout.home_gridview_item, iconBeans) {
            @Override
            protected void convert(ViewHolder holder, ADNotifyBean.IconBean iconBean, int i) {
                ImageView imageView = holder.getView(R.id.home_gridview_item_icon);
                // No URL shows the local resource. A URL ending in "gif" is loaded as an
                // animation, and any other URL loads with the local resource as placeholder.
                if (iconBean.getImg() != null) {
                    if (iconBean.getImg().endsWith("gif")) {
                         ImageUtils.loadGif(getActivity(), iconBean.getImg(), imageView);
                    } else {
                        ImageUtils.loadImageWithPlaceholderId(getActivity(), iconBean.getImg(), iconBean.getImgInt(), imageView);
                    }
                } else {
                    imageView.setImageResource(iconBean.getImgInt());
                }


                holder.setText(R.id.home_gridview_item_hint, iconBean.getTitle());
            }
        };
        recycleIcon.setAdapter(iconAdapter);
        // Keeps the indicator's page count and current page in step with the snap helper as the
        // user swipes.
        pageSnapHelper.setOnPageChangeListener(new PagerGridSnapHelper.OnPageChangeListener() {
            @Override
            public void onPageChange(int position, int pagesize) {
                indicator.setTotalPages(pagesize);
                indicator.setCurrentPage(position);
            }
        });


        iconAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens a page by icon type: 2 group-buy list, 3 live list, 4 the list for code
                // 12, 5 bookmark home, 7 listening books and 8 bootcamp. Type 4 skips the login
                // check; every other type opens the category page.
                int type = iconBeans.get(position).getType();
                if (type == 2) {
                    if (!KeyboardUtils2.isGuest()) {
                        ActivityNavigator.startCollageList(getActivity());
                    }else{
                        KeyboardUtils2.showLoginTip(getActivity());
                    }
                } else if (type == 3) {
                    if (!KeyboardUtils2.isGuest()) {
                        ActivityNavigator.startLiveClassIcon(getActivity());
                    }else{
                        KeyboardUtils2.showLoginTip(getActivity());
                    }
                } else if (type == 4) {
                    ActivityNavigator.startHomeMoreList(getActivity(), getString(R.string.super_value_class), 12);
                } else if (type == 5) {
                    //直接跳转书签
                    if (!KeyboardUtils2.isGuest()) {
                        ActivityNavigator.startBookMarkHome(getActivity());
                    }else{
                        KeyboardUtils2.showLoginTip(getActivity());
                    }
                }  else if (type == 7) {
                    if (!KeyboardUtils2.isGuest()) {
                        ActivityNavigator.startListenBookMain(getActivity());
                    }else{
                        KeyboardUtils2.showLoginTip(getActivity());
                    }
                } else if (type == 8) {
                    if (!KeyboardUtils2.isGuest()) {
                        ActivityNavigator.startHaoFangFaBootcamp(getActivity());
                    }else{
                        KeyboardUtils2.showLoginTip(getActivity());
                    }
                } else {
                    // Passes the icon's title, category id, its id as a string and its
                    // second-level category type to the category page.
                    ActivityNavigator.startClassClassify(getActivity(),

                            iconBeans.get(position).getTitle(),
                            iconBeans.get(position).getCourseCategoryId(),
                            iconBeans.get(position).getId()+"",
                            iconBeans.get(position).getSecondLevelCateType());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }


    /**
     * Only logged; the indicator is driven by the snap helper instead.
     */
    @Override
    public void onPageSizeChanged(int allPageSize) {
        LogUtils.logDebug("onPageSizeChanged = " + allPageSize);
    }

    @Override
    public void onPageSelect(int pageIndex) {
        LogUtils.logDebug("onPageSelect = " + pageIndex);

    }

    /**
     * On every start it reloads the bottom bar's play record and the banner/icon data, so
     * returning from another screen refreshes both.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.logDebug("home onStart");
        if (mViewModel != null) {
            // Guests skip the play-record reload, so their bottom bar keeps whatever state it had.
            if (!KeyboardUtils2.isGuest()) {
                if (ECApplication.getInstance().getPlayType() == 1) {
                    mViewModel.loadListenPlayLog();
                } else {
                    mViewModel.loadPlayLog();
                }
            }



            // The first start after creation passes false and every later start passes true, the
            // same value loadData uses.
            if (isFirstLoad) {
                isFirstLoad = false;
                mViewModel.loadADAndNotify(false);//第一次进入加载

            } else {
                mViewModel.loadADAndNotify(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logDebug("home onResume");
        // Counts each home page view as an analytics event.
        MobclickAgent.onEvent(getActivity(),"GF_homePage");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the banner from the ad list or hides it when the list is empty; banner.start() runs
     * in both cases. The click listener captures adList, so the tapped index is looked up in the
     * list given to this call.
     */
    public void initBanner(List<ADBean.AdListBean> adList) {
        if (adList.size() > 0) {
            banner.setBannerStyle(1);

            // BannerImageLoad turns each ad entry into an image. The list is passed as-is, so its
            // order is the slide order.
            banner.setImageLoader(new BannerImageLoad());
            banner.setImages(adList);
            banner.setBannerAnimation(Transformer.ScaleInOut);
            banner.isAutoPlay(true);
            // Auto-play advances one slide every 3500 ms.
            banner.setDelayTime(3500);
            banner.setIndicatorGravity(6);

            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    if (!KeyboardUtils2.isGuest()) {
                        MobclickAgent.onEvent(getActivity(),"GF_homePageShuffling");
                        // The click index comes from the banner, so it matches the position in
                        // adList given to setImages.
                        ADBean.AdListBean adListBean = adList.get(i);
                        //课程内跳转
                        if (adListBean.getAdtype() == 2 || adListBean.getAdtype() == 5|| adListBean.getAdtype() == 6) {
                            // Integer.parseInt throws NumberFormatException for an empty or
                            // non-numeric courseid. Like the adtype 8 branch, this branch checks
                            // for an empty value first.
                            if (TextUtils.isEmpty(adListBean.getCourseid())) {
                                return;
                            }
                            int courseId = Integer.parseInt(adListBean.getCourseid());
                            // Ad types map to the details mode: 2 and 6 give 0, 5 gives 2.
                            int type = 0;
                            if (adListBean.getAdtype() == 2) {
                                type = 0;
                            } else if (adListBean.getAdtype() == 5) {
                                type = 2;
                            } else if (adListBean.getAdtype() == 6){
                                type = 0;
                            } else {
                                type = -1;
                            }
                            // Course id 1000 opens the vip course page instead of course details;
                            // for example, a courseid of "1000" parses to 1000 and takes that
                            // path.
                            if (courseId != 1000) {
                                ActivityNavigator.startClassDetails(getActivity(), 2, type, courseId);
                            } else {
                                ActivityNavigator.startTalkMemberClassDetails(getActivity());

                            }
                            //H5跳转
                        } else if (adListBean.getAdtype() == 3) {
                            // Opens the ad's H5 URL with an empty page title.
                            ActivityNavigator.startWebView(getActivity(), adListBean.getH5url(), "");
                            //拼团跳转
                        } else if (adListBean.getAdtype() == 8) {
                            // Skips the jump when courseid is empty, because Integer.parseInt
                            // would throw on it.
                            if (!TextUtils.isEmpty(adListBean.getCourseid())) {
                                ActivityNavigator.startCollageDetail(getActivity(), Integer.parseInt(adListBean.getCourseid()));
                            }
                            //书签跳转
                        } else if (adListBean.getAdtype() == 9) {
                            ActivityNavigator.startBookMarkDetail(getActivity(), adListBean.getCourseid());
                            //talkshow跳转
                        } else if (adListBean.getAdtype() == 10) {
                            ActivityNavigator.startTalkMemberClassDetails272(getActivity());

                            //直播跳转
                        } else if (adListBean.getAdtype() == 11) {
                            ActivityNavigator.startLiveClassDetail(getActivity(), adListBean.getCourseid());

                            //抖音跳转
                        } else if (adListBean.getAdtype() == 12) {
                            //判断是否有抖音
                            if (KeyboardUtils2.isAppInstalled(getActivity(), "com.ss.android.ugc.aweme")) {
                                // Shown only when the required package is installed. The intent
                                // carries just the URI from h5url, so the system resolves which
                                // app handles it.
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(adListBean.getH5url()));
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), "未安装此应用", Toast.LENGTH_SHORT).show();
                            }

                            //积分中心
                        } else if (adListBean.getAdtype() == 13) {
                            ActivityNavigator.startMyIntegral(getActivity(),1);

                            //答题得积分
                        } else if (adListBean.getAdtype() == 14) {
                            //进入答题页面
                                ActivityNavigator.startAnswerToIntegral(getActivity());

                            //跳转年度报告
                        } else if (adListBean.getAdtype() == 15 || adListBean.getAdtype() == 19|| adListBean.getAdtype() == 20) {
                            // Ad types 15, 19 and 20 all open the same report page.
                            ActivityNavigator.startYearReport(getActivity());

                        } else if (adListBean.getAdtype() == 17 || adListBean.getAdtype() == 16 || adListBean.getAdtype() == 21|| adListBean.getAdtype() == 23) {
                            // Ad types 16, 17, 21 and 23 share the quiz-for-points page, the same
                            // target as type 14.
                            ActivityNavigator.startAnswerToIntegral(getActivity());


                            //课程内跳转
                        } else if (adListBean.getAdtype() == 18) {
                            // Looks up whether the user owns this chapter; the answer arrives as
                            // code 92, which picks the page to open.
                            mViewModel.getChapterBelong(adListBean.getCourseid(), ECApplication.getInstance().getToken());
                        } else if (adListBean.getAdtype() == 22) {
                            //去好方法训练营
                            ActivityNavigator.startHaoFangFaBootcamp(getActivity());
                        } else if (adListBean.getAdtype() == 24) {
                            //    跳转H5页面
                            ActivityNavigator.startWebView(getActivity(), adListBean.getScoreRemindJson().getH5Html(), adListBean.getScoreRemindJson().getTitle());
                        }


                    }else{
                        KeyboardUtils2.showLoginTip(getActivity());
                    }
                }
            });
        } else {
            // A hidden banner still gets start() below, with no images set by this call.
            banner.setVisibility(View.GONE);
        }
        banner.start();
    }

    /**
     * Shows the hot words and starts their rotation. Item taps and scroll callbacks both use the
     * list passed in, so the caller must not empty it while it is shown.
     */
    public void initLimitScrollerView(List<NewListBean.NewsListBean> datas) {

        // The list is handed over starting at index 0.
        limitScrollAdapter.setNews(datas, 0);
        limitScrollerView.setDataAdapter(limitScrollAdapter);
        limitScrollerView.startScroll();
        limitScrollerView.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                if (!KeyboardUtils2.isGuest()) {
                    // A tap searches with keyword, which the scroll callback keeps set to the
                    // entry on screen, rather than reading the tapped item.
                    ActivityNavigator.startSearchWithKeyword(getActivity(), 1, keyword);
                }else{
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }
        });

        // The position given here indexes into the same datas list, so it must stay within that
        // list's size.
        limitScrollerView.setOnScrollToItemListener(new LimitScrollerView.OnScrollToItemListener() {
            @Override
            public void onScrollToItem(int position) {
                // keyword follows the entry currently on screen, so tapping the search bar or the
                // scroller opens search with it.
                keyword = datas.get(position).getTitle();
            }
        });

    }

    /**
     * Fills the icon grid from the server list or, when that list is null or empty, from the three
     * built-in arrays. Either way iconBeans is refilled in place and the adapter is told to
     * redraw.
     */
    public void updateIcon(List<ADNotifyBean.IconBean> datas) {
        if (datas == null || datas.size() == 0) {
            iconBeans.clear();
            // Builds one default icon per array slot. Slot 0, for example, gets chinese_icon, the
            // first title and category 32; slot 8 gets -1 as its category.
            for (int i = 0; i < icon.length; i++) {
                ADNotifyBean.IconBean iconBean = new ADNotifyBean.IconBean();
                iconBean.setImgInt(icon[i]);
                iconBean.setTitle(iconName[i]);
                iconBean.setCourseCategoryId(classType[i]);
                iconBeans.add(iconBean);
            }
            if (iconBeans != null) {
                iconAdapter.notifyDataSetChanged();
            }
        } else {
            // Server icons replace the list completely; none of the built-in ones are kept.
            iconBeans.clear();
            iconBeans.addAll(datas);
            iconAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Applies a normal-mode play record to the bottom bar. It sets chapterId, mVideoPath, hasData
     * and the bar's visibility, refreshes the button, and sizes the progress ring from the current
     * media's duration.
     */
    public void setPlayLog(PlayLogBean chapterBean) {
        // A null record clears hasData but leaves the bar's visibility and mVideoPath as they
        // were.
        if (null != chapterBean) {
            // A record without a chapter name counts as no record: the bar is hidden and hasData
            // cleared.
            if (chapterBean.getChapterName() != null) {
                chapterId = chapterBean.getChapterId();
                mVideoPath = chapterBean.getVideoPath();

                //当service终止的时候不显示播放记录
                if (ECApplication.getInstance().getPlayState() == -1) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                // Enables the scroll listener and pull-to-refresh to show the bar again later.
                hasData = true;


                // The speaker's image fills the round avatar, and the animated indicator is loaded
                // here and shown or hidden by setPlayStatue.
                ImageUtils.loadDefaultIconImage(getActivity(), chapterBean.getSpeakerImage(), roundedImageView);
                ImageUtils.loadGifResource(getActivity(), R.mipmap.home_play_gif, mHomeGif);

                //根据播放状态改变播放按钮状态
                setPlayStatue();

                //设置外部播放进度
                MediaInfo mediaInfo = ECApplication.getInstance().getAliPlayer().getMediaInfo();

                // Starts from the main player's media info; a non-mp3 path switches to the video
                // player's. With no media loaded, mediaInfo is null and the ring keeps its old
                // maximum.
                if (!TextUtils.isEmpty(mVideoPath)) {
                    if (mVideoPath.contains("mp3") || mVideoPath.contains("MP3")) {
                        mediaInfo = ECApplication.getInstance().getAliPlayer().getMediaInfo();
                    }else {
                        mediaInfo = ECApplication.getInstance().getVideoAliPlayer().getMediaInfo();
                    }
                }

                if (mediaInfo != null) {
                    mDuration = mediaInfo.getDuration();
                    //转为秒
                    int duration = Math.round(mDuration / 1000);
                    // Maximum is in whole seconds, and integer division drops the remainder first:
                    // a duration of 125,900 ms becomes 125.
                    mIvProPlay.setMaxSeconds(duration);
                }

            } else {
                hasData = false;
                layoutBottom.setVisibility(View.GONE);
            }

        } else {
            hasData = false;
        }

        // With isVideoIsMp3AndMp4 set, an mp4 path hides the bar after the branches above. The
        // path may be left from an earlier record when this call had none.
        if (ECApplication.getInstance().isVideoIsMp3AndMp4()){
            if (!TextUtils.isEmpty(mVideoPath)){
                if (mVideoPath.contains("mp4") || mVideoPath.contains("MP4")  ){
                    layoutBottom.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Listen-mode counterpart of setPlayLog. It takes the first entry of the listen history, reads
     * the listen player for duration, and follows the same show, hide and hasData rules.
     */
    public void setPlayLogListen(PlayLogListenBean chapterListenBean) {
        // An empty history list counts like a null record and clears hasData.
        if (null != chapterListenBean && chapterListenBean.getData().getList().size() > 0) {
            PlayLogListenBean.DataBean.ListBean listBean = chapterListenBean.getData().getList().get(0);
            if (listBean.getChapterName() != null) {
                // Uses getPlayChapterId and getVideopath from the listen entry, which differ from
                // the normal record's getters.
                chapterId = listBean.getPlayChapterId();
                mVideoPath = listBean.getVideopath();

                //当service终止的时候不显示播放记录
                if (ECApplication.getInstance().getPlayState() == -1) {
                    layoutBottom.setVisibility(View.GONE);
                } else {
                    layoutBottom.setVisibility(View.VISIBLE);
                }
                hasData = true;


                ImageUtils.loadDefaultIconImage(getActivity(), listBean.getGoodsImgUrl(), roundedImageView);
                ImageUtils.loadGifResource(getActivity(), R.mipmap.home_play_gif, mHomeGif);

                //根据播放状态改变播放按钮状态
                setPlayStatue();

                //设置外部播放进度
                MediaInfo mediaInfo = ECApplication.getInstance().getAliListenPlayer().getMediaInfo();

                // The listen player serves audio paths; non-mp3 paths read the video player, as in
                // setPlayLog.
                if (!TextUtils.isEmpty(mVideoPath)) {
                    if (mVideoPath.contains("mp3") || mVideoPath.contains("MP3")) {
                        mediaInfo = ECApplication.getInstance().getAliListenPlayer().getMediaInfo();
                    }else {
                        mediaInfo = ECApplication.getInstance().getVideoAliPlayer().getMediaInfo();
                    }
                }

                if (mediaInfo != null) {
                    mDuration = mediaInfo.getDuration();
                    //转为秒
                    int duration = Math.round(mDuration / 1000);
                    // Same seconds conversion as setPlayLog: 65,400 ms gives 65.
                    mIvProPlay.setMaxSeconds(duration);
                }

            } else {
                hasData = false;
                layoutBottom.setVisibility(View.GONE);
            }

        } else {
            hasData = false;
        }
        // Applies the same mp4 hiding rule as setPlayLog, so the bar stays hidden for video
        // records in that mode.
        if (ECApplication.getInstance().isVideoIsMp3AndMp4()){
            if (!TextUtils.isEmpty(mVideoPath)){
                if (mVideoPath.contains("mp4") || mVideoPath.contains("MP4")  ){
                    layoutBottom.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Publishes the news flag from code 27 as a SelectedPositionEvent. The sticky copy stays
     * stored for subscribers that register later. EventBus's postSticky also delivers it to
     * current subscribers, so they receive it from both calls.
     */
    public void isNews(int isNews) {
        SelectedPositionEvent selectedPositionEvent = new SelectedPositionEvent();
        selectedPositionEvent.setPosition(isNews);
        EventBus.getDefault().postSticky(selectedPositionEvent);
        EventBus.getDefault().post(selectedPositionEvent);
    }

    /**
     * Runs when a play-log event is posted: after a one-second pause it asks for a fresh play
     * record for the current play type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPlayLog(EventBusPlayLogBean chapterBean) {
        LogUtils.logDebug("showPlayLog");
        // The sleep runs on a new thread so the main thread, where EventBus delivers this event,
        // is not blocked.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    //重新加载最新数据
                    if (ECApplication.getInstance().getPlayType() == 1) {
                        mViewModel.loadListenPlayLog();
                    } else {
                        mViewModel.loadPlayLog();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Refreshes the play button a second after a refresh event. The UI change goes back through
     * runOnUiThread because the delay runs on a worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeUpdatePlay(RefreshBusEvent refreshBusEvent) {

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    FragmentActivity activity = getActivity();
                    // If the fragment has been detached during the wait, it returns without
                    // touching views.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新播放按钮的状态
                            setPlayStatue();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeUpdateLive(EventBusCloseLiveBean eventBusCloseLiveBean) {
        // Asks the view model to reload the live classes when a live session closes.
        mViewModel.loadLiveClass(ECApplication.getInstance().getToken());

    }

    /**
     * Shows or hides the good-task row based on how many items the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateStatue(GoodWorkUpdateEvent goodWorkUpdateEvent) {
        LogUtils.logDebug("HomeGoodTaskEvent  ==== ");
        // Before a type 7 section has been bound the field is null and the event is ignored.
        if (mLlGoodTaskItem != null){
            // Zero items hide the whole row; one or more show it again.
            if (goodWorkUpdateEvent.getGoodWorkList().size() <= 0){
                mLlGoodTaskItem.setVisibility(View.GONE);
            }else {
                mLlGoodTaskItem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Syncs the play button and the playing animation with the app's play state. State started
     * shows pause and the animation; any other state shows play and hides it.
     */
    public void setPlayStatue() {
        if (ECApplication.getInstance().getPlayState() == IPlayer.started) {
            //刷新播放
            ivPlay.setBackgroundResource(R.mipmap.home_icon_pause);
            mHomeGif.setVisibility(View.VISIBLE);
        } else {
            //刷新暂停
            ivPlay.setBackgroundResource(R.mipmap.home_icon_play);
            mHomeGif.setVisibility(View.GONE);
        }
    }

    @Override
    public HomeViewModel getViewModel() {
        // Supplies the HomeViewModel from the shared factory; every request in this class goes
        // through that instance.
        return ViewModelFactoryProvider.getFactory().getHomeViewModel();
    }

    /**
     * Retry from the empty layout: shows loading and reloads everything for signed-in users.
     * Guests only see the login tip.
     */
    @Override
    public void onEmptyChildClick(View view) {
        if (!KeyboardUtils2.isGuest()) {
            statusLayoutManager.showLoading();
            loadData();
        }else{
            KeyboardUtils2.showLoginTip(getActivity());
        }
    }

    /**
     * Same retry behaviour as the empty layout, for the error layout.
     */
    @Override
    public void onErrorChildClick(View view) {
        if (!KeyboardUtils2.isGuest()) {
            statusLayoutManager.showLoading();
            loadData();
        }else{
            KeyboardUtils2.showLoginTip(getActivity());
        }
    }

    /**
     * Same retry behaviour for the custom layout, which is the no-network layout set up in
     * loadFailure.
     */
    @Override
    public void onCustomerChildClick(View view) {
        if (!KeyboardUtils2.isGuest()) {
            statusLayoutManager.showLoading();
            loadData();
        }else{
            KeyboardUtils2.showLoginTip(getActivity());
        }
    }

    /**
     * Shows the ad popup from code 67 and routes its taps. It returns early when the response has
     * no first popup, the first popup has no image, or the activity is gone or finishing.
     */
    public void showSharePop(AdPopupBean result) {
        if (result == null || result.getPopupWindows() == null || result.getPopupWindows().size() == 0 || result.getPopupWindows().get(0) == null
                || TextUtils.isEmpty(result.getPopupWindows().get(0).getImage()) || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Two listener callbacks. onAdClick only logs with kind 2. onAdClose opens a page by ad
        // type for signed-in users and then logs with kind 1.
        advertPopupWindow = new AdPopup(getActivity(), new AdPopup.OnAdActionListener() {
            @Override
            public void onAdClick(AdPopupBean.ADList adList) {
                adType = 2;//点的是关闭
                // Logs the popup id with click kind 2.
                mViewModel.saveWindowLogClick(adList.getId() + "", adType + "");
            }

            @Override
            public void onAdClose(AdPopupBean.ADList adList) {
                //获取类型来判断跳转页面
                if (!KeyboardUtils2.isGuest()) {
                    // A null entry skips both the navigation and the log call. Otherwise the log
                    // is sent after the jump for every type, including types with no matching
                    // branch.
                    if (adList != null) {
                        adType = 1;
                        // Types 1 and 3 open course details with mode 0 and 2. Type 2 opens the
                        // chapter page for a chapter not yet bought. All three use getForeignId as
                        // the id.
                        if (adList.getType() == 1) {
                            int courseId = adList.getForeignId();
                            ActivityNavigator.startClassDetails(getActivity(), -1, 0, courseId);
                        } else if (adList.getType() == 2) {
                            int chapterId = adList.getForeignId();
                            ActivityNavigator.startChapterDetailNoBuy(getActivity(), -1, 0, chapterId, 0);
                        } else if (adList.getType() == 3) {
                            int courseId = adList.getForeignId();
                            ActivityNavigator.startClassDetails(getActivity(), -1, 2, courseId);
                            //拼团跳转
                        } else if (adList.getType() == 4) {
                            //跳转拼团
                            ActivityNavigator.startCollageDetail(getActivity(), adList.getForeignId());
                            //H5跳转
                        } else if (adList.getType() == 5) {
                            // An empty URL skips the web page but still logs the click below.
                            if (!TextUtils.isEmpty(adList.getUrl())) {
                                ActivityNavigator.startWebView(getActivity(), adList.getUrl(), "");
                            }
                            //优惠券
                        } else if (adList.getType() == 6) {
                            ActivityNavigator.startCoupon(getActivity());
                            //我的课程跳转
                        } else if (adList.getType() == 7) {
                            //跳转我的课程
                            ActivityNavigator.startMyClass(getActivity(), 0);
                            //我的赠币跳转
                        } else if (adList.getType() == 8) {
                            //跳转我的赠币
                            ActivityNavigator.startMyCoins(getActivity());
                            //书签跳转
                        } else if (adList.getType() == 9) {
                            // Bookmark and live pages take the foreign id as a string.
                            ActivityNavigator.startBookMarkDetail(getActivity(), adList.getForeignId() + "");
                            //talkshow跳转
                        } else if (adList.getType() == 10) {
                            ActivityNavigator.startTalkMemberClassDetails272(getActivity());

                            //直播跳转
                        } else if (adList.getType() == 11) {
                            ActivityNavigator.startLiveClassDetail(getActivity(), adList.getForeignId() + "");
                            //积分中心
                        } else if (adList.getType() == 12) {
                            ActivityNavigator.startMyIntegral(getActivity(),1);
                            //答题得积分
                        } else if (adList.getType() == 13) {
                            //进入答题页面
                            ActivityNavigator.startAnswerToIntegral(getActivity());
                            //弹窗跳转年度报告
                        } else if (adList.getType() == 14 || adList.getType() == 19|| adList.getType() == 20) {

                            ActivityNavigator.startYearReport(getActivity());

                        } else if (adList.getType() == 16 || adList.getType() == 21 || adList.getType() == 22) {
                            ActivityNavigator.startAnswerToIntegral(getActivity());
                        } else if (adList.getType() == 18) {
                            // Asks for chapter ownership; code 92 then opens the course page or
                            // the player.
                            mViewModel.getChapterBelong(adList.getForeignId() + "", ECApplication.getInstance().getToken());
                        }

                        //保存弹窗点击记录
                        mViewModel.saveWindowLogClick(adList.getId() + "", adType + "");

                    }
                }else{
                    KeyboardUtils2.showLoginTip(getActivity());
                }

            }
        });

        //展示弹框
        advertPopupWindow.showAd(result);
        // The popup is centred in a posted runnable, so it runs after the current main-thread work
        // finishes rather than straight away.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (advertPopupWindow != null) {
                    advertPopupWindow.showCenter(R.layout.fragment_home);
                }
            }
        });
    }

    /**
     * Saves the vip response into AppPreferences so other screens and later runs can read it,
     * including the AI button switch used by initView. An error code or missing member entity
     * leaves the stored values unchanged.
     */
    public void setVipinfo(MemberVipInfoBean bean) {
        // Both conditions are needed because the member entity supplies the vip type and the
        // opening time.
        if (bean.getErrCode() == 0 && bean.getMemberEntity() != null) {
            //保存此时数据库信息中的vip状况
            AppPreferences.setMemberVipType(getActivity(), bean.getMemberEntity().getVipType());
            //头饰图片
            AppPreferences.setHeadRess(getActivity(), bean.getHeaddressImage());
            AppPreferences.setHeadRessState(getActivity(), bean.getHeaddressStatus());
            //直播管理
            AppPreferences.setLiveManager(getActivity(), bean.getLiveManage());
            //评论管理
            AppPreferences.setCommentManager(getActivity(), bean.getCommentManage());
            //时长同步
            AppPreferences.setStudyTime(getActivity(), bean.getSaveLearningIntervalSeconds());
            //礼品卡开关
            AppPreferences.setGiftCardSwitch(getActivity(), bean.getPersonalCenterGiftcardSwitch());
            //抖音兑课按钮开关
            AppPreferences.setClassExchangeSwitch(getActivity(), bean.getDouyinExchangeButtonSwitch());
            //AI机器人按钮开关
            AppPreferences.setAiRoboatSwitch(getActivity(), bean.getRobotChatButtonSwitch());
            //开通会员时间
            AppPreferences.setCreatTime(getActivity(), bean.getMemberEntity().getCreatetime());
        }
    }

    /**
     * Shows or hides the coupon badge from the flag. Its close button shrinks it to the small
     * icon, and both the badge and the small icon open the coupon centre.
     */
    public void setcenterFlag(CouponCenterFlagBean bean) {
        // Flag 0 hides the whole badge; any other value shows it and attaches the close handler.
        if (bean.getCouponCenterFlag() == 0) {
            //隐藏
            mLlTotalCouponCenterFlag.setVisibility(View.GONE);
        } else {
            //显示
            mLlTotalCouponCenterFlag.setVisibility(View.VISIBLE);
            // Closing hides the large badge and shows the small icon inside the same container, so
            // the coupon centre stays reachable.
            mIvCouponCenterFlagClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlCouponCenterFlag.setVisibility(View.GONE);
                    mIvCouponCenterFlagSmall.setVisibility(View.VISIBLE);

                }
            });
        }
        // Attached whether or not the badge is shown.
        mIvCouponCenterFlagSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startCouponCenter(getActivity());
            }
        });

        mLlTotalCouponCenterFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startCouponCenter(getActivity());
            }
        });
    }


    /**
     * 初始化书签
     *
     * @param recyclerView
     */
    private void initBookmMark(RecyclerView recyclerView, List<HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean> bookmarkCourse) {
        // Binds the bookmark section: a header card from the vip card plus a horizontal strip of
        // the newest courses. Three click targets lead to detail, bookmark home and the new
        // bookmark page.
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean> bookmarkAdapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean>
                (getActivity(), R.layout.home_data_bookmark_item, bookmarkCourse) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean bookmarkCourseBean, int i) {
                RecyclerView itemRecy = holder.getView(R.id.home_recycle_book_mark);
                LinearLayout ll_book_mark = holder.getView(R.id.ll_home_book_mark);

                ImageView mIvBookMarkIcon = holder.getView(R.id.iv_home_book_mark_icon);
                TextView mTvBookMarkTitle = holder.getView(R.id.tv_home_book_mark_title);
                TextView mTvBookMarkSpeaker = holder.getView(R.id.tv_home_book_mark_speaker);
                TextView mTvBookMarkSpeakerDes = holder.getView(R.id.tv_home_book_mark_speaker_des);
                TextView mTvBookMarkCount = holder.getView(R.id.tv_home_book_mark_count);
                LinearLayout ll_layout_more = holder.getView(R.id.ll_layout_more);


                List<HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean.NewestCourseBean> newestCourse = bookmarkCourseBean.getNewestCourse();

                // Without a newest-course list the whole bookmark block is hidden, including the
                // header.
                if (newestCourse == null) {
                    ll_book_mark.setVisibility(View.GONE);
                } else {
                    ll_book_mark.setVisibility(View.VISIBLE);



                    // Reads the header from the first list element, which is the item being bound
                    // because the caller wraps a single object.
                    if (bookmarkCourse.size() > 0) {
                        HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean.VipCardEntityBean vipCardEntity = bookmarkCourse.get(0).getVipCardEntity();
                        mTvBookMarkTitle.setText(vipCardEntity.getCardname());
                        mTvBookMarkSpeaker.setText(vipCardEntity.getTeachers());
                        mTvBookMarkSpeakerDes.setText(vipCardEntity.getSpeakerTitle());
                        mTvBookMarkCount.setText("已售" + NumberFormatUtils.formatWan(vipCardEntity.getCardsalenumber()));
                        ImageUtils.loadDefaultIconImage(getActivity(), vipCardEntity.getCardimg(), mIvBookMarkIcon);
                    }
                    // The strip scrolls sideways inside the vertical page, so its nested scrolling
                    // and touch focus are turned off.
                    itemRecy.setNestedScrollingEnabled(false);
                    itemRecy.setFocusableInTouchMode(false);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    itemRecy.setLayoutManager(linearLayoutManager);
                    // A fresh strip adapter is built on each bind over the newest-course list.
                    CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean.NewestCourseBean> bookMark = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean.NewestCourseBean>(getActivity(), R.layout.home_book_mark_item_item, newestCourse) {
                        @Override
                        protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.BookmarkCourseBean.NewestCourseBean newestCourseBean, int i) {
                            ImageView bookMarkIcon = holder.getView(R.id.iv_home_book_mark_icon_item);
                            ImageUtils.loadDefaultIconImage(getActivity(), newestCourseBean.getCourseSmallImgUrl(), bookMarkIcon);
                            holder.setText(R.id.iv_home_book_mark_name_item, newestCourseBean.getCoursename());
                        }
                    };
                    itemRecy.setAdapter(bookMark);
                    bookMark.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            if (!KeyboardUtils2.isGuest()) {
                                // The position indexes newestCourse, the same list the strip
                                // adapter was given.
                                ActivityNavigator.startBookMarkDetail(getActivity(), newestCourse.get(position).getId() + "");
                            }else{
                                KeyboardUtils2.showLoginTip(getActivity());
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    //跳转
                    mIvBookMarkIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!KeyboardUtils2.isGuest()) {
                                ActivityNavigator.startBookMarkHome(getActivity());
                            }else{
                                KeyboardUtils2.showLoginTip(getActivity());
                            }
                        }
                    });

                    // The "more" area opens the new bookmark page, which differs from the icon's
                    // bookmark home.
                    ll_layout_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入书签
                            if (!KeyboardUtils2.isGuest()) {
                                ActivityNavigator.startBookMarkNew(getActivity());
                            } else {
                                KeyboardUtils2.showLoginTip(getActivity());
                            }
                        }
                    });


                }
            }
        };
        recyclerView.setAdapter(bookmarkAdapter);


    }

    /**
     * Binds the good-task row and requests its tab data. The views saved here are what setGoodTask
     * later fills when code 252 arrives, so that result has to come after this bind.
     */
    private void initGoodTask(RecyclerView recyclerView, HomeDataBean.DataBean.RecommendTypeListBean recommendTypeListBean) {
        List<HomeDataBean.DataBean.RecommendTypeListBean> datas = new ArrayList<>();
        datas.add(recommendTypeListBean);
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean> goodTaskAdapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean>(getActivity(), R.layout.home_data_good_task_item, datas) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean recommendTypeListBean, int i) {
                // Each bind of this inner row sends a new request, so rebinding reloads the tabs.
                mViewModel.getHomeGoodTask();
                // Saves the tab strip, pager and exchange button in fields for setGoodTask, which
                // has no other way to reach them.
                mHomeGoodTaskTb = holder.getView(R.id.home_good_task_tb);
                mHomeGoodViewpager = holder.getView(R.id.home_good_task_viewpager);
                mLlExchange = holder.getView(R.id.ll_exchange);
            }
        };

        recyclerView.setAdapter(goodTaskAdapter);
    }

    /**
     * Quiz card used by several section types; a tap opens the quiz-for-points page.
     */
    private void initAnswer(RecyclerView recyclerView, HomeDataBean.DataBean.RecommendTypeListBean recommendTypeListBean) {
        List<HomeDataBean.DataBean.RecommendTypeListBean> datas = new ArrayList<>();
        datas.add(recommendTypeListBean);
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean> answerAdapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean>(getActivity(), R.layout.home_data_answer_item, datas) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean recommendTypeListBean, int i) {
                ImageView iconImage = holder.getView(R.id.iv_home_item_answer_icon);
                // An empty URL leaves the layout's own image. A URL ending in "gif" loads as
                // animation; anything else loads as a still image.
                if (!TextUtils.isEmpty(recommendTypeListBean.getAdImgUrl())) {
                    if (recommendTypeListBean.getAdImgUrl().endsWith("gif")) {
                        ImageUtils.loadGif(getActivity(), recommendTypeListBean.getAdImgUrl(), iconImage);
                    }else {
                        ImageUtils.loadDefaultIconImage(getActivity(), recommendTypeListBean.getAdImgUrl(), iconImage);
                    }
                }
                holder.setText(R.id.tv_title, recommendTypeListBean.getIndexTypeName());
            }
        };
        recyclerView.setAdapter(answerAdapter);
        // Tapping the card needs a signed-in user; guests get the tip.
        answerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startAnswerToIntegral(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Reuses the quiz card layout for the bootcamp section with its icon hidden; a tap opens the
     * bootcamp page.
     */
    private void initBootcamp(RecyclerView recyclerView, HomeDataBean.DataBean.RecommendTypeListBean recommendTypeListBean) {
        List<HomeDataBean.DataBean.RecommendTypeListBean> datas = new ArrayList<>();
        datas.add(recommendTypeListBean);
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean> bootcampAdapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean>(getActivity(), R.layout.home_data_answer_item, datas) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean recommendTypeListBean, int i) {
                ImageView iconImage = holder.getView(R.id.iv_home_item_answer_icon);
                // This icon exists in the shared quiz layout and is hidden only here.
                ImageView iv_shandian = holder.getView(R.id.iv_shandian);
                //训练营不显示闪电图标
                iv_shandian.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(recommendTypeListBean.getAdImgUrl())) {
                    if (recommendTypeListBean.getAdImgUrl().endsWith("gif")) {
                        ImageUtils.loadGif(getActivity(), recommendTypeListBean.getAdImgUrl(), iconImage);
                    }else {
                        ImageUtils.loadDefaultIconImage(getActivity(), recommendTypeListBean.getAdImgUrl(), iconImage);
                    }
                }

                holder.setText(R.id.tv_title, recommendTypeListBean.getIndexTypeName());
            }
        };
        recyclerView.setAdapter(bootcampAdapter);
        bootcampAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startHaoFangFaBootcamp(getActivity());
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Binds the live-class block. Each item gets its own copy of onlineCourseList for a vertical
     * inner list whose rows show status, price and signup state.
     */
    private void initLiveClass(RecyclerView recyclerView, List<HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean> onlineCourseList) {
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean> liveAdapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean>(getActivity(), R.layout.home_data_live_item, onlineCourseList) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean onlineCourseListBean, int pos) {
                LinearLayout llLive = holder.getView(R.id.ll_home_live);
                RecyclerView recy = holder.getView(R.id.recycle_home_live);
                // The inner list is a copy, and the click handler reads positions from that copy.
                List<HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean> list = new ArrayList<>();
                list.clear();
                list.addAll(onlineCourseList);

                //如果直播课程不为空则展示，否则不展示
                if (list.size() > 0) {
                    llLive.setVisibility(View.VISIBLE);
                } else {
                    llLive.setVisibility(View.GONE);
                }
                recy.setNestedScrollingEnabled(false);
                recy.setFocusableInTouchMode(false);
                recy.setLayoutManager(new LinearLayoutManager(getActivity()));
                // A fresh inner adapter is created on every outer bind.
                CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean> live_adapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean>(getActivity(), R.layout.item_fragment_home_live, list) {
                    @Override
                    protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.OnlineCourseListBean listDTO, int i) {
                        TextView tv_price = holder.getView(R.id.tv_home_live_detail_price);
                        LinearLayout ll_home_live_detail_living = holder.getView(R.id.ll_home_live_detail_living);
                        TextView tv_home_live_detail_status = holder.getView(R.id.tv_home_live_detail_status);
                        tv_home_live_detail_status.setVisibility(View.VISIBLE);

                        holder.setText(R.id.tv_home_live_detail_title, listDTO.getCoursename())
                                .setText(R.id.tv_home_live_detail_time, listDTO.getCourseTime() + " 开课| " + listDTO.getCoursesalenumber() + "人已报名")
                                .setText(R.id.tv_home_live_detail_speaker, listDTO.getSpeakerName())
                                .setText(R.id.tv_home_live_detail_des, listDTO.getSpeakerTitle());

                        // Status 2 shows the go-to-class button and the live badge and hides the
                        // price. Status 1 depends on belongFlag (0 means not signed up) and course
                        // type: type 1 hides the price.
                        tv_price.setText("¥ " + listDTO.getActivityprice());
                        //正在上课
                        if (listDTO.getOnlineStatus() == 2) {
                            tv_home_live_detail_status.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gradient_circle));
                            tv_home_live_detail_status.setTextColor(getActivity().getResources().getColor(R.color.white));
                            tv_home_live_detail_status.setText("去上课");
                            tv_price.setVisibility(View.GONE);
                            ll_home_live_detail_living.setVisibility(View.VISIBLE);
                        } else if (listDTO.getOnlineStatus() == 1) {
                            //报名
                            if (listDTO.getBelongFlag() == 0) {
                                // Course type 1 hides the price for both signed-up and
                                // not-signed-up states.
                                if (listDTO.getCoursetype() == 1) {
                                    tv_price.setVisibility(View.GONE);
                                    ll_home_live_detail_living.setVisibility(View.GONE);
                                    tv_home_live_detail_status.setText("免费报名");
                                } else {
                                    tv_price.setVisibility(View.VISIBLE);
                                    ll_home_live_detail_living.setVisibility(View.GONE);
                                    tv_home_live_detail_status.setText("立即报名");
                                }

                                tv_home_live_detail_status.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_gradient_circle));
                                tv_home_live_detail_status.setTextColor(getActivity().getResources().getColor(R.color.white));
                                //已报名
                            } else {
                                if (listDTO.getCoursetype() == 1) {
                                    tv_price.setVisibility(View.GONE);
                                    ll_home_live_detail_living.setVisibility(View.GONE);
                                    tv_home_live_detail_status.setText("已报名");
                                } else {
                                    tv_price.setVisibility(View.VISIBLE);
                                    ll_home_live_detail_living.setVisibility(View.GONE);
                                    tv_home_live_detail_status.setText("已报名");
                                }
                                tv_home_live_detail_status.setBackground(getActivity().getResources().getDrawable(R.drawable.corners_999999_16dp));
                                tv_home_live_detail_status.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
                            }
                        }

                        ImageUtils.loadDefaultIconImage(getActivity(), listDTO.getCourseSmallImgUrl(), (ImageView) holder.getView(R.id.iv_home_live_detail_icon));

                        //最后一项不显示分隔线
                        if (list.size() >= 1) {
                            // Only the last row hides its divider; with three rows that is index
                            // 2.
                            if (i == (list.size() - 1)) {
                                holder.getView(R.id.home_live_view).setVisibility(View.GONE);
                            }
                        }
                    }
                };

                recy.setAdapter(live_adapter);

                live_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (!KeyboardUtils2.isGuest()) {
                            // The live course id is passed to the detail page as a string.
                            int id = list.get(position).getId();
                            ActivityNavigator.startLiveClassDetail(getActivity(), id + "");
                        }else{
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };

        recyclerView.setAdapter(liveAdapter);
    }

    /**
     * Binds the vip course card: banner, course text, at most three recent chapters, and buttons
     * for details, play-all and membership.
     */
    private void initTalkMember(RecyclerView recyclerView, List<HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean> vipCourse, String indexTypeName) {
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean> adapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean>(getActivity(), R.layout.home_data_talkshow_item, vipCourse) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean vipCourseBean, int i) {


                RecyclerView recy = holder.getView(R.id.home_talk_member_recyclerview);
                RoundedImageView courseImg = holder.getView(R.id.iv_home_member_banner);
                TextView courseName = holder.getView(R.id.tv_home_member_title);
                TextView courseDesc = holder.getView(R.id.tv_home_member_content);
                TextView speakerName = holder.getView(R.id.home_talk_member_speakername);
                TextView saleNum = holder.getView(R.id.home_talk_member_sale);
                TextView tvSeeClass = holder.getView(R.id.tv_see_class);
                LinearLayout llPlayAll = holder.getView(R.id.ll_play_all);
                TextView tvTitle = holder.getView(R.id.tv_title);
                // This is the only place mLlOpenMember is assigned, after initView has run, so its
                // listener is attached here.
                mLlOpenMember = holder.getView(R.id.ll_open_member);
                mLlOpenMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!KeyboardUtils2.isGuest()) {
                            ActivityNavigator.startTalkMemberOpening(getActivity());
                        }else{
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }
                });
                ImageView ivTalkMember = holder.getView(R.id.iv_talk_member);
                LinearLayout llMember = holder.getView(R.id.ll_member);
                tvTitle.setText(indexTypeName);
                // The membership image is a fixed file under ApiConfig.cdnUrl, not a value from
                // the section data.
                ImageUtils.loadDefaultIconImage(getActivity(), ApiConfig.cdnUrl + "url_image/7temporary.png", ivTalkMember);

                ViewGroup.LayoutParams layoutParams = courseImg.getLayoutParams();
                // The banner is half the screen width tall; a 1080 px wide screen gives 540 px.
                layoutParams.height = (ScreenUtils.getScreenWidth() / 2);
                courseImg.setLayoutParams(layoutParams);
                // Course text comes from the first element, which is the wrapped single vip
                // course.
                if (vipCourse != null && vipCourse.size() > 0) {
                    courseName.setText(vipCourse.get(0).getCourseInfo().getCoursename());
                    courseDesc.setText(vipCourse.get(0).getCourseInfo().getCoursedesc());
                    speakerName.setText(vipCourse.get(0).getCourseInfo().getSpeakerEntity().getSpeakername());
                    saleNum.setText("已售" + vipCourse.get(0).getCourseInfo().getCoursesalenumber());
                    ImageUtils.loadDefaultIconImage(getActivity(), vipCourse.get(0).getCourseInfo().getCourseimgurl(), courseImg);

                    // Style type 1 shows the membership image and member block; other values hide
                    // both.
                    if (vipCourse.get(0).getStyleType() == 1) {
                        ivTalkMember.setVisibility(View.VISIBLE);
                        llMember.setVisibility(View.VISIBLE);
                    } else {
                        ivTalkMember.setVisibility(View.GONE);
                        llMember.setVisibility(View.GONE);
                    }

                }

                // No chapters hides the inner list, but the empty adapter is still attached below.
                List<HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean.ChapterlistBean> list = vipCourseBean.getChapterlist();
                //最多展示3个章节
                List<HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean.ChapterlistBean> datas = new ArrayList<>();
                datas.clear();
                if (list != null && list.size() > 0) {
                    recy.setVisibility(View.VISIBLE);
                    // Shows at most three chapters: a list of five shows its first three, and a
                    // list of two shows both.
                    if (list.size() > 3) {
                        datas.addAll(list.subList(0, 3));
                    } else {
                        datas.addAll(list);
                    }
                } else {
                    recy.setVisibility(View.GONE);
                }

                recy.setLayoutManager(new LinearLayoutManager(getActivity()));
                CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean.ChapterlistBean> talkMemberAdapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean.ChapterlistBean>(getActivity(), R.layout.fragment_home_member_item, datas) {
                    @Override
                    protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.VipCourseBean.ChapterlistBean listBean, int i) {
                        // The "new" marker is set visible on the first row and is never hidden in
                        // this method.
                        if (i == 0) {
                            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                        }
                        holder.setText(R.id.tv_title, listBean.getChaptername());
                        holder.setText(R.id.tv_time, listBean.getCreateDate() + "");
                    }
                };
                recy.setAdapter(talkMemberAdapter);
                talkMemberAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (!KeyboardUtils2.isGuest()) {
                             // Chapter ownership comes back as code 92, which opens the player or
                             // the course page.
                             mViewModel.getChapterBelong(datas.get(position).getId() + "", ECApplication.getInstance().getToken());
                        }else{
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });


                //详情按钮
                courseImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!KeyboardUtils2.isGuest()) {
                            ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                        }else{
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }
                });
                //详情按钮
                tvSeeClass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!KeyboardUtils2.isGuest()) {
                            ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                        }else{
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }
                });

                //播放全部
                llPlayAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!KeyboardUtils2.isGuest()) {
                            // Asks for the first vip chapter to play. Code 125 opens the audio or
                            // video player by the returned video type.
                            mViewModel.getfirstMyVipChapter(ECApplication.getInstance().getToken());
                        }else{
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }
                });


                ivTalkMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!KeyboardUtils2.isGuest()) {
                            ActivityNavigator.startTalkMemberOpening(getActivity());
                        }else{
                            KeyboardUtils2.showLoginTip(getActivity());
                        }
                    }
                });


            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Binds the recommended-chapter card from one chapter. A tap opens the mp3 player with the
     * course details, or the video page.
     */
    public void initFreeRecommend(RecyclerView recyclerView, HomeDataBean.DataBean.RecommendTypeListBean.RecommendChapterBean recommendChapter) {
        List<HomeDataBean.DataBean.RecommendTypeListBean.RecommendChapterBean> datas = new ArrayList<>();
        datas.add(recommendChapter);
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendChapterBean> adapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendChapterBean>(getActivity(), R.layout.home_data_free_recommend_item, datas) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.RecommendChapterBean recommendChapterBean, int i) {
                // Image, chapter name and course name all read nested objects of the chapter bean.
                ImageUtils.loadDefaultIconImage(getActivity(), recommendChapterBean.getChapterInfo().getImgPath(), (ImageView) holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_title, recommendChapterBean.getChapterInfo().getChapterName());
                holder.setText(R.id.tv_content, recommendChapterBean.getCourseInfo().getCourseName());
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guests see the login tip; signed-in users get the player chosen by whether the
                // chapter's video path contains "mp3" or "MP3".
                if (!KeyboardUtils2.isGuest()) {
                    //MP3和MP4跳转不同页面
                    if (recommendChapter.getChapterInfo().getVideoPath().contains("mp3") || recommendChapter.getChapterInfo().getVideoPath().contains("MP3")) {
                        ActivityNavigator.startBackgroundPlayMP3Info(getActivity(), recommendChapter.getChapterInfo().getId(), recommendChapter.getCourseBelong(),recommendChapter.getCourseInfo());
                    } else {

                        ActivityNavigator.startClassDetailVideo(getActivity(), 1, 1, recommendChapter.getChapterInfo().getId(), "", 0);
                    }
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Binds the today list and hands the click handling to setAdapterClick, as initFreeClass and
     * initOther do.
     */
    public void initTodayRecommend(RecyclerView recyclerView, List<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> recommendCourseListBeans) {
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> todayRecommendAdapter =
                new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean>(getActivity(), R.layout.today_recommend_class_item_home, recommendCourseListBeans) {

                    @Override
                    protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean recommendCourseListBean, int i) {
                        holder.setText(R.id.vertical_class_item_course_title, recommendCourseListBean.getGoodsName())
                                .setText(R.id.vertical_class_item_speakername, recommendCourseListBean.getSpeakerName())
                                .setText(R.id.iv_total_cource, "共" + recommendCourseListBean.getChapterCount() + "课时")
                                .getView(R.id.iv_old_price).setVisibility(View.GONE);


                        TextView saleCount = holder.getView(R.id.vertical_class_item_salecount);
                        TextView price = holder.getView(R.id.vertical_class_item_price);
                        //goodsType为1时免费
                        if (recommendCourseListBean.getGoodsType() == 1) {
                            // Goods type 1 shows a free label and blanks the sale count; other
                            // types show the formatted price and the sales.
                            saleCount.setText("");
                            price.setText("免费");
                        } else {
                            saleCount.setText("已售" + NumberFormatUtils.formatWan(recommendCourseListBean.getSaleNum()));
                            price.setText(DecimalUtils.formatDecimal(recommendCourseListBean.getGoodsPrice()) + "");
                        }

                        ImageUtils.loadDefaultIconImage(mContext, recommendCourseListBean.getGoodsImgUrl(), (ImageView) holder.getView(R.id.vertical_class_item_icon));

                    }
                };

        recyclerView.setAdapter(todayRecommendAdapter);
        setAdapterClick(todayRecommendAdapter, recommendCourseListBeans);
    }

    /**
     * Binds the free-class list; its time block is hidden and the chapter duration is shown
     * instead.
     */
    public void initFreeClass(RecyclerView recyclerView, List<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> recommendCourseListBeans) {
        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> freeclassAdapter =
                new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean>(getActivity(), R.layout.free_class_item, recommendCourseListBeans) {

                    @Override
                    protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean recommendCourseListBean, int i) {
                        holder.getView(R.id.ll_free_class_time).setVisibility(View.GONE);
                        // The sale count here has no prefix, unlike the other course layouts.
                        holder.setText(R.id.vertical_class_item_course_title, recommendCourseListBean.getGoodsName())
                                .setText(R.id.vertical_class_item_speakername, recommendCourseListBean.getSpeakerName())
                                .setText(R.id.iv_video_time, recommendCourseListBean.getChapterDuration()+"")
                                .setText(R.id.vertical_class_item_salecount, NumberFormatUtils.formatWan(recommendCourseListBean.getSaleNum()));
                        ImageUtils.loadDefaultIconImage(mContext, recommendCourseListBean.getGoodsImgUrl(), (ImageView) holder.getView(R.id.vertical_class_item_icon));

                    }
                };

        recyclerView.setAdapter(freeclassAdapter);
        setAdapterClick(freeclassAdapter, recommendCourseListBeans);
    }

    /**
     * Shared click handler for the three course-list adapters, keyed by getGoodsSort. It reads
     * from the list given with the adapter, so positions match that adapter.
     */
    public void setAdapterClick(CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> todayRecommendAdapter, List<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> recommendCourseListBeans) {
        todayRecommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!KeyboardUtils2.isGuest()) {
                    int goodsType = recommendCourseListBeans.get(position).getGoodsType();
                    int courseId = recommendCourseListBeans.get(position).getGoodsId();
                    // Sort 1 opens course details, passing the item's goods type as the first
                    // argument.
                    if (recommendCourseListBeans.get(position).getGoodsSort() == 1) {
                        ActivityNavigator.startClassDetails(getActivity(), goodsType, 0, courseId);
                    } else if (recommendCourseListBeans.get(position).getGoodsSort() == 2) {
                        // Sort 2 is treated as a chapter: ownership is checked through code 92.
                        mViewModel.getChapterBelong(courseId + "", ECApplication.getInstance().getToken());

                    } else if (recommendCourseListBeans.get(position).getGoodsSort() == 3) {
                        // Sort 3 opens details with fixed arguments 2 and 2; other sort values do
                        // nothing.
                        ActivityNavigator.startClassDetails(getActivity(), 2, 2, courseId);
                    }
                } else {
                    KeyboardUtils2.showLoginTip(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Binds the generic course grid. A single course gets larger text and a full-width image to
     * match the one-column layout chosen in initData.
     */
    public void initOther(RecyclerView recyclerView, List<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> recommendCourseListBeans) {

        CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean> adapter = new CommonAdapter<HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean>(getActivity(), R.layout.vertical_class_item_home, recommendCourseListBeans) {
            @Override
            protected void convert(ViewHolder holder, HomeDataBean.DataBean.RecommendTypeListBean.RecommendCourseListBean recommendCourseListBean, int i) {
                //只有一项时放大字号
                TextView vertical_class_item_course_title = holder.getView(R.id.vertical_class_item_course_title);
                TextView vertical_class_item_speakername = holder.getView(R.id.vertical_class_item_speakername);
                TextView iv_total_cource = holder.getView(R.id.iv_total_cource);
                TextView vertical_class_item_salecount = holder.getView(R.id.vertical_class_item_salecount);
                TextView vertical_class_item_salecount_ex = holder.getView(R.id.vertical_class_item_salecount_ex);
                TextView iv_money = holder.getView(R.id.iv_money);
                TextView vertical_class_item_price = holder.getView(R.id.vertical_class_item_price);
                ImageView vertical_class_item_icon = holder.getView(R.id.vertical_class_item_icon);
                // The check is on the whole list's size, so every row of a one-course list is
                // enlarged and none in a longer list.
                if (recommendCourseListBeans.size() == 1) {
                    vertical_class_item_course_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vertical_class_item_speakername.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    iv_total_cource.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    vertical_class_item_salecount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    vertical_class_item_salecount_ex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    iv_money.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    vertical_class_item_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }


                vertical_class_item_course_title.setText(recommendCourseListBean.getGoodsName());
                vertical_class_item_speakername.setText(recommendCourseListBean.getSpeakerName());
                iv_total_cource.setText("共" + recommendCourseListBean.getChapterCount() + "课时");
                vertical_class_item_salecount.setText("已售" + NumberFormatUtils.formatWan(recommendCourseListBean.getSaleNum()));
                vertical_class_item_salecount_ex.setText("已售" + NumberFormatUtils.formatWan(recommendCourseListBean.getSaleNum()));
                vertical_class_item_price.setText(DecimalUtils.formatDecimal(recommendCourseListBean.getGoodsPrice()));
                // A single course loads its image at full screen width; otherwise the default icon
                // loader is used.
                if (recommendCourseListBeans.size() == 1) {
                    ImageUtils.loadImageWithWidth(mContext, recommendCourseListBean.getGoodsImgUrl(), vertical_class_item_icon, ScreenUtils.getScreenWidth());
                } else {
                    ImageUtils.loadDefaultIconImage(mContext, recommendCourseListBean.getGoodsImgUrl(), vertical_class_item_icon);
                }
            }
        };
        recyclerView.setAdapter(adapter);

        setAdapterClick(adapter, recommendCourseListBeans);
    }


    /**
     * Builds the good-task tabs from code 252 and attaches them to the pager saved by
     * initGoodTask. An empty or null list still gets one placeholder tab.
     */
    private void setGoodTask(HomeGoodTaskBean bean){
        List<HomeGoodTaskBean.DataBean> datas = bean.getData();
        tabIndicators.clear();
        tabFragments.clear();

        if (datas != null && datas.size() > 0){
            for (int i = 0; i < datas.size(); i++) {
                tabIndicators.add(datas.get(i).getName());
                tabFragments.add(new HomeGoodTaskFragment(datas.get(i).getId(),""));
            }
        }else {
            // A placeholder fragment with id 0 and an empty title keeps the pager's adapter
            // non-empty. The tab strip is hidden so the blank title is not shown.
            tabIndicators.add("");
            tabFragments.add(new HomeGoodTaskFragment(0,""));
            if (mHomeGoodTaskTb != null){
                mHomeGoodTaskTb.setVisibility(View.GONE);
            }
        }




        // Uses getFragmentManager, the manager of the hosting activity, not the child manager.
        contentAdapter = new TabFragmentAdapter(getFragmentManager(), tabFragments, tabIndicators);
        // The limit equals the tab count, so every tab's page is kept alive; four tabs keep all
        // four.
        mHomeGoodViewpager.setOffscreenPageLimit(tabFragments.size());
        if (mHomeGoodTaskTb != null && mHomeGoodViewpager != null){
            // Resets the selection on each rebuild, matching the adapter's first page.
            pos = 0;
            mHomeGoodViewpager.setAdapter(contentAdapter);
            mHomeGoodTaskTb.setupWithViewPager(mHomeGoodViewpager);
            mHomeGoodViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Passes the selected index to the pager and records it for the exchange
                    // button.
                    mHomeGoodViewpager.setMeasureIndex(i);
                    pos =i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            if (mLlExchange != null){
                // Forwards the tap to the selected tab's fragment, cast to HomeGoodTaskFragment,
                // which every entry in tabFragments is.
                mLlExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((HomeGoodTaskFragment)tabFragments.get(pos)).setUpExchange();
                    }
                });
            }
        }


    }


    /**
     * Single entry for every view-model result. It stops refresh and load-more first, then runs
     * the render step chosen by the code. Codes without a branch only stop the refresh.
     */
    @Override
    public void loadSuccess(int code, Object object) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // Code 27 is the banner, icon and news response from loadADAndNotify.
        if (code == 27) {
            if (object instanceof ADNotifyBean) {
                ADNotifyBean adNotifyBean = ((ADNotifyBean) object);

                List<ADBean.AdListBean> adList = adNotifyBean.getAdList();
                adNotifyBean.getNewsList();
                List<ADNotifyBean.IconBean> iconList = adNotifyBean.getIconList();

                initBanner(adList);

                updateIcon(iconList);

                // The news flag is posted on EventBus for other screens rather than shown here.
                isNews(adNotifyBean.getNewFlag());

            }
        } else if (code == 250) {
            if (object instanceof HomeDataBean) {
                // Only code 250 moves the status layout out of loading, so a failure of this
                // request leaves the error or no-network layout shown.
                statusLayoutManager.showSuccessLayout();
                HomeDataBean homeDataBean = ((HomeDataBean) object);
                List<HomeDataBean.DataBean.RecommendTypeListBean> recommendTypeList = homeDataBean.getData().getRecommendTypeList();
                // Sections are replaced here, so no reload lists every section twice.
                mHomeData.clear();
                mHomeData.addAll(recommendTypeList);//首页数据
                mAdapterHome.notifyDataSetChanged();

                // The ranking list comes in the same response as the sections and is replaced the
                // same way.
                List<HomeDataBean.DataBean.RankingListBean> rankingList = homeDataBean.getData().getRankingList();
                mTvHomeRankingTitle.setText("热门排行榜");
                mHomeRankingData.clear();
                mHomeRankingData.addAll(rankingList);
                mAdapterRanking.notifyDataSetChanged();
            }
        } else if (code == 125) {
            // Video type 3 opens the mp3 player and 4 opens the video page; other types open
            // nothing.
            HomeMemberPlayAllBean homeMemberPlayAllBean = (HomeMemberPlayAllBean) object;
            if (homeMemberPlayAllBean.getVideoType() == 3) {
                ActivityNavigator.startBackgroundPlayMP3(getActivity(), homeMemberPlayAllBean.getChapterId());
            } else if (homeMemberPlayAllBean.getVideoType() == 4) {
                ActivityNavigator.startClassDetailVideo(getActivity(), 1, 1, homeMemberPlayAllBean.getChapterId(), "", 0);
            }


        } else if (code == 92) {
            MemberBelongBean membersEntity = (MemberBelongBean) object;
            // Belong 0 opens the course page (id 1000 goes to the vip course page). Belong 1 opens
            // the player by path type. Any other value shows the server's message as a toast.
            if (membersEntity.getBelong() == 0) {
                if (membersEntity.getCourseId() == 1000) {
                    ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                } else {
                    ActivityNavigator.startClassDetails(getActivity(), 1, 0, membersEntity.getCourseId());
                }

            } else if (membersEntity.getBelong() == 1) {
                //mp3进入音频播放
                if (membersEntity.getVideopath().contains("mp3") || membersEntity.getVideopath().contains("MP3")) {
                    // Audio chapters the user owns open the background mp3 player.
                    ActivityNavigator.startBackgroundPlayMP3(getActivity(), membersEntity.getChapterId());
                } else {
                    ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, membersEntity.getChapterId(), "", 0);
                }


            } else {
                ToastUtil.showShortToast(membersEntity.getMsg());

            }
        } else if (code == 67) {
            showSharePop((AdPopupBean) object);
        } else if (code == 1002) {
            // When the play service is off the bar is hidden without reading the record, so
            // hasData and mVideoPath keep their previous values.
            if (!ECApplication.getInstance().isServiceEnable()) {
                layoutBottom.setVisibility(View.GONE);
            } else {
                setPlayLog((PlayLogBean) object);
            }
        } else if (code == 87) {
            setVipinfo((MemberVipInfoBean) object);
        } else if (code == 118) {
            setcenterFlag((CouponCenterFlagBean) object);
        } else if (code == 303) {
            // Hot words: an error code or an empty list leaves the scroller as it was.
            if (object instanceof SearchGuessYouBean) {
                SearchGuessYouBean searchGuessYouBean = (SearchGuessYouBean) object;
                if (searchGuessYouBean.getErrCode() == 0) {
                    List<SearchGuessYouBean.DataBean> data = searchGuessYouBean.getData();
                    // Each keyword becomes a news item with only its title set, and the list is
                    // replaced as a whole.
                    if (data.size() > 0) {
                        listBeans.clear();
                        for (int i = 0; i < data.size(); i++) {
                            NewListBean.NewsListBean newsListBean = new NewListBean.NewsListBean();
                            newsListBean.setTitle(data.get(i).getKeyword());
                            listBeans.add(newsListBean);
                        }
                        initLimitScrollerView(listBeans);
                    }

                }
            }
        } else if (code == 57) {
            // Version code 100 asks for the storage permission if it is missing. Code 10000
            // deletes the app's local directories. Any exception in this block is caught and
            // printed.
            VersionBean versionBean = (VersionBean) object;
            try {
                String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                //获取版本信息
                if (versionBean.getVersionCode() == 100) {
                    if (!XXPermissions.isGranted(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        requestPermission();
                    }

                } else if (versionBean.getVersionCode() == 10000) {
                    //删除本地缓存目录
                    FileUtil.deleteRecursively(new File(FileUtil.APP_DIR));
                    // The five directory constants from FileUtil are deleted one after another;
                    // the deletion is recursive.
                    FileUtil.deleteRecursively(new File(FileUtil.CACHE_DIR));
                    FileUtil.deleteRecursively(new File(FileUtil.VIDEO_DIR));
                    FileUtil.deleteRecursively(new File(FileUtil.IMG_DIR));
                    FileUtil.deleteRecursively(new File(FileUtil.CACHE_PATH));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (code == 252) {
            // The good-task row must already be bound, because setGoodTask uses the pager saved
            // from it.
            setGoodTask((HomeGoodTaskBean) object);
        } else if (code == 29) {
            // Code 29 rebuilds the widget list. A bitmap job starts per record, and the list is
            // saved once all have finished.
            PlayLogListPagerBean playLogListPagerBean = (PlayLogListPagerBean) object;
            if (playLogListPagerBean.getErrCode() == 0) {
                if (playLogListPagerBean.getChapterPlayRecordList().getList().size() > 0) {
                    // Cleared before the jobs start, so the count check in createdCourseBitmap
                    // counts only this batch.
                    listWidge.clear();
                    for (int i = 0; i < playLogListPagerBean.getChapterPlayRecordList().getList().size(); i++) {
                        //返回图像再来创建
                        createdCourseBitmap(getActivity(), i, playLogListPagerBean, playLogListPagerBean.getChapterPlayRecordList().getList().get(i).getChapter().getChaptername(), playLogListPagerBean.getChapterPlayRecordList().getList().get(i).getChapter().getSpeakerImage(), playLogListPagerBean.getChapterPlayRecordList().getList().get(i).getChapter().getId());
                    }
                }
            }
        } else if (code == 130) {
            //我的积分
            if (object instanceof MyIntegralBean) {
                MyIntegralBean myIntegralBean = (MyIntegralBean) object;
                // The score is stored as an Int under the widget key before the points widget is
                // refreshed, so the widget reads the new value.
                MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderIntegralKey, myIntegralBean.getScore());
                // Redraws the points widget after the score has been stored.
                RemoteViewsHelper.updateIntegralWidget(getActivity());
            }
        } else if (code == 323) {
            setPlayLogListen((PlayLogListenBean) object);
        }
    }


    /**
     * Loads one record's image as a bitmap off the main thread and adds it to listWidge on the
     * main thread. When the batch is complete it saves the list as JSON and redraws the history
     * widget.
     */
    public void createdCourseBitmap(Context context, int i, PlayLogListPagerBean playLogListPagerBean, String title, String url, int id) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                try {
                    // Glide's get() blocks, which is why the work runs on the io scheduler. The
                    // URL is the stored image host followed by the record's path, cropped to 150
                    // by 150 pixels.
                    Bitmap myBitmap = Glide.with(context)
                            .load(AppPreferences.getHostImg(ECApplication.getInstance()) + url).asBitmap()
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                    e.onNext(myBitmap);
                } catch (Exception e1) {
                    // A failed load emits nothing for that record, so listWidge never reaches the
                    // record count and this batch is not saved.
                    e1.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    // Entries are added in completion order; pos keeps each record's original
                    // index.
                    @Override
                    public void accept(Bitmap myBitmap) throws Exception {
                        //创建内部widget对象
                        WidgeProviderLogBean bean = new WidgeProviderLogBean();
                        // Each entry keeps the title, original index, chapter id and the bitmap
                        // encoded as a string by BitmapUtils.
                        bean.setTitle(title);
                        bean.setPos(i);
                        bean.setId(id);
                        bean.setBitmapStr(BitmapUtils.bitmapToString(myBitmap));
                        //添加数据
                        listWidge.add(bean);
                        //全部图片都处理完后再保存
                        if (playLogListPagerBean.getChapterPlayRecordList().getList().size() == listWidge.size()) {
                            //设置基础数据
                            MmkvHelper.INSTANCE.put(AppPreferences.widgeProviderLogListKey,JsonUtils.toJson(listWidge));
                            //刷新widget
                            RemoteViewsHelper.updateLogWidget(getActivity());
                        }
                    }
                });

    }


    /**
     * Stops the refresh indicators for any failed request, then replaces the content with the
     * error or no-network layout.
     */
    @Override
    public void loadFailure(int code, String msg) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // With a connection the server's message is also shown as a toast.
        if (NetworkUtils2.isNetworkConnected()) {
            statusLayoutManager.showError();
            ToastUtil.showShortToast(msg);
        }else {
            // The no-network layout registers tv_repeat as its clickable child, which leads back
            // to a retry handler.
            statusLayoutManager.showLayout(R.layout.net_no_layout,new int[]{R.id.tv_repeat});
        }
    }

    //退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLoginOut(LogoutBean event){
        LogUtils.logDebug("退出登录了   homefragment");
        // Null checks cover a logout event delivered before the views have been looked up.
        if (layoutBottom != null){
            layoutBottom.setVisibility(View.GONE);
            if (nestedScrollView != null){
                nestedScrollView.fullScroll(View.FOCUS_UP);
            }
        }
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the activity it was registered on in onCreateView.
        if (mFragmenteBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mFragmenteBroadcastReceiver);
        }

// 停止滚动
        limitScrollerView.stopScroll();


        // After this no more subscriber calls reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    public void initHotBuy() {
    }

    /**
     * Handles the three player actions registered in onCreateView: progress updates, play-log
     * reloads and play-button refreshes.
     */
    public class FragmentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    // Progress updates are ignored while playback is completed or paused.
                    case "to_fragment_info":
                        // The progress ring is left unchanged while the play state is completion or
                        // paused.
                        if (ECApplication.getInstance().getPlayState() != IPlayer.completion && ECApplication.getInstance().getPlayState() != IPlayer.paused) {
                            // The position is in milliseconds with a default of 0; the ring takes
                            // whole seconds, so 65,400 ms becomes 65.
                            long mCurrentPosition = intent.getLongExtra("mCurrentPosition", 0);


                            TimeUtils.formatDuration(mCurrentPosition);
                            TimeUtils.formatDuration(Math.round(mDuration));
                            //转为秒
                            mIvProPlay.setProgressSeconds(Math.round(mCurrentPosition / 1000));
                        }
                        break;
                    // Reloads the play record on a new thread after 1.5 seconds, choosing listen
                    // or normal mode from the play type.
                    case "to_fragment_update":
                        //延时后重新加载播放记录
                        Thread thread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // The sleep runs off the receiver's thread so onReceive
                                    // returns straight away.
                                    Thread.sleep(1500);
                                    if (mViewModel != null) {
                                        if (ECApplication.getInstance().getPlayType() == 1) {
                                            mViewModel.loadListenPlayLog();
                                        } else {
                                            mViewModel.loadPlayLog();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        };
                        thread.start();

                        break;
                    case "to_fragment_statue":
                        // Only refreshes the play button and animation from the app-wide play
                        // state.
                        LogUtils.logDebug("BroadcastReceiverUtils.ToFragment.PLAY_OPERATE_STATUE:");
                        //改变播放按钮状态
                        setPlayStatue();
                        break;

                    default:
                        break;

                }

            }
        }
    }
}
