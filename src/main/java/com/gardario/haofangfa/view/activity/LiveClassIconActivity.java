/*
 * Builds the live-course screen: it wires the header, a status layout around the scroll view and
 * the list adapters, then asks the view model for the page data using the app token, with results
 * arriving through loadSuccess or loadFailure. A successful response with request code 161 chooses
 * between a banner header and a plain header, fills the auto-scrolling course ticker, and appends
 * category sections that each build their own nested recommendation list. Scrolling fades the
 * overlay title bar from transparent to opaque white across a distance measured from the banner
 * title area once it has been laid out, swapping icons and status-bar font at the two ends.
 */
package com.gardario.haofangfa.view.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LiveClassIconBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.LiveScrollerAdapter;
import com.gardario.haofangfa.viewModel.LiveViewModel;
import com.gardario.haofangfa.widget.LimitScrollerView;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.scrollview.GradationScrollView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click handler, view-model load callback, scroll listener for the gradient scroll
 * view and status-layout child listener.
 */
public class LiveClassIconActivity extends BaseActivity<LiveViewModel> implements
        View.OnClickListener, LoadStateListener, GradationScrollView.ScrollViewListener, StatusLayoutListener {

    private ImageView backButton;
    private ImageView searchButton;
    private LimitScrollerView limitScroller;
    private LiveScrollerAdapter limitScrollAdapter;
    private MyRecyclerView recyclerTotal;
    private Banner banner;
    /**
     * Image URLs fed to the banner, filled by showBanner in the same order as the ad list so that
     * a banner position also indexes that ad list.
     */
    private List<String> bannerImages;
    private RelativeLayout bannerTitleLayout;
    private TextView titleText;
    /**
     * Section adapter backed by indexTypeList, so rows appear only after loadSuccess appends to
     * that list and notifies.
     */
    private CommonAdapter<LiveClassIconBean.IndexTypeListBean> indexTypeAdapter;
    private List<LiveClassIconBean.IndexTypeListBean> indexTypeList;
    /**
     * Reassigned each time a section row is bound, so it only ever refers to the adapter of the
     * most recently bound section.
     */
    private CommonAdapter<LiveClassIconBean.IndexTypeListBean.IndexRecommendListBean> recommendAdapter;
    /**
     * Holds the inner RecyclerView of the most recently bound section row, overwritten on every
     * bind.
     */
    private RecyclerView itemRecycler;
    private RelativeLayout titleLayout;
    private GradationScrollView scrollView;
    /**
     * Scroll distance in pixels over which the title bar fades in; stays 0 until the global layout
     * pass in initScrollListener sets it.
     */
    private int scrollThreshold;
    private RelativeLayout headLayout;
    private LinearLayout publicMoreContainer;
    private TextView publicMoreText;
    private LinearLayout moreLayout;
    /**
     * Kept so loadSuccess can push the public-course block down when there is no banner and the
     * plain header takes its place.
     */
    private LinearLayout.LayoutParams moreLayoutParams;
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        // The tag lets onScrollChanged fetch this same bar configuration again with getTag before
        // switching to dark status-bar text.
        ImmersionBar.with(this)
                .addTag("LiveClassIconActivity")
                .init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_icon);
        pageName = "直播课";
        initHeader();
        setHeadTitle("直播课");
        findViews();
        bindListeners();
        // Created after findViews because it wraps scrollView, and before loadData because
        // loadData calls showLoading on it.
        statusLayoutManager = StatusLayoutHelper.createManager(scrollView, this, this);
        initAdapters();
        loadData();
        initScrollListener();
        // Registers this activity to receive the loadSuccess and loadFailure callbacks from the
        // view model.
        mViewModel.setUiListener(this);
    }

    private void findViews() {
        scrollView = (GradationScrollView) findViewById(R.id.scroll_view);
        headLayout = (RelativeLayout) findViewById(R.id.head_layout);
        backButton = (ImageView) findViewById(R.id.iv_live_back);
        searchButton = (ImageView) findViewById(R.id.iv_live_search);
        limitScroller = (LimitScrollerView) findViewById(R.id.live_limitScroll);
        recyclerTotal = (MyRecyclerView) findViewById(R.id.recycle_total);
        banner = (Banner) findViewById(R.id.live_banner);
        bannerTitleLayout = (RelativeLayout) findViewById(R.id.rl_banner_title);
        titleText = (TextView) findViewById(R.id.tv_live_title);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        publicMoreContainer = (LinearLayout) findViewById(R.id.ll_live_puiblic_more);
        // The included public-course header reuses the ids layout_tv and ll_layout_more that
        // section rows also use, so the lookup goes through the include's root to reach this copy.
        publicMoreText = findViewById(R.id.live_puiblic_more).findViewById(R.id.layout_tv);
        moreLayout = findViewById(R.id.live_puiblic_more).findViewById(R.id.ll_layout_more);
        publicMoreText.setText("公开课");
        // The base header's call button is turned into a search icon: text size 0 hides any text
        // and the background image supplies the icon.
        callBtn.setVisibility(View.VISIBLE);
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.search_black);
        moreLayoutParams = (LinearLayout.LayoutParams) publicMoreContainer.getLayoutParams();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startLiveClassPublic(LiveClassIconActivity.this);
            }
        });
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header search button and the overlay search icon in onClick open search with
                // different integer arguments (2 here, 4 there).
                ActivityNavigator.startSearch(LiveClassIconActivity.this,2);
            }
        });
    }

    private void loadData() {
        statusLayoutManager.showLoading();
        mViewModel.getLiveClassIcon(ECApplication.getInstance().getToken());
    }

    @Override
    public void onClick(View v) {
        // Only the two overlay icons route here; the more link and the header button use their own
        // anonymous listeners.
        switch (v.getId()) {
            case R.id.iv_live_back:
                finish();
                break;
            case R.id.iv_live_search:
                ActivityNavigator.startSearch(this,4);
                break;
        }
    }

    /**
     * The empty, error and custom child callbacks do nothing, so tapping the error view does not
     * retry the request.
     */
    @Override
    public void onEmptyChildClick(View emptyChild) {

    }

    @Override
    public void onErrorChildClick(View errorChild) {

    }

    @Override
    public void onCustomerChildClick(View customerChild) {

    }

    private void initAdapters() {
        bannerImages = new ArrayList<>();
        indexTypeList = new ArrayList<>();
        limitScrollAdapter = new LiveScrollerAdapter(this);
        recyclerTotal.setLayoutManager(new LinearLayoutManager(this));
        // The recommend switch is read once when the adapter is built and defaults to true;
        // changing the preference later does not affect rows already bound.
        SharedPreferences sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        final boolean commendSwitch = sp.getBoolean("isCommendSwitch", true);
        indexTypeAdapter = new CommonAdapter<LiveClassIconBean.IndexTypeListBean>(this, R.layout.live_adapter_item, indexTypeList) {
            @Override
            protected void convert(ViewHolder holder, LiveClassIconBean.IndexTypeListBean indexTypeListBean, int position) {
                if (!commendSwitch) {
                    // When the switch is off, a section name containing 推荐 has it replaced by 展示,
                    // e.g. 热门推荐 is shown as 热门展示; other names are shown unchanged.
                    holder.setText(R.id.layout_tv, indexTypeList.get(position).getIndextypename().contains("推荐") ? indexTypeList.get(position).getIndextypename().replace("推荐", "展示") : indexTypeList.get(position).getIndextypename());
                } else {
                    holder.setText(R.id.layout_tv, indexTypeList.get(position).getIndextypename());
                }
                itemRecycler = holder.getView(R.id.recycler_item);
                // A new list and a new inner adapter are made on every bind, so a recycled row
                // rebuilds its recommendation list from the bean each time.
                final List<LiveClassIconBean.IndexTypeListBean.IndexRecommendListBean> list = new ArrayList<>();
                // If the row has no inner recycler, the list stays empty, which also keeps the
                // more link hidden below.
                if (itemRecycler != null) {
                    itemRecycler.setLayoutManager(new LinearLayoutManager(LiveClassIconActivity.this));
                    list.addAll(indexTypeListBean.getIndexRecommendList());
                    recommendAdapter = new CommonAdapter<LiveClassIconBean.IndexTypeListBean.IndexRecommendListBean>(LiveClassIconActivity.this, R.layout.item_fragment_home_live, list
                    ) {
                        @Override
                        protected void convert(ViewHolder holder, LiveClassIconBean.IndexTypeListBean.IndexRecommendListBean indexRecommendListBean, int position) {
                            TextView status = holder.getView(R.id.tv_home_live_detail_status);
                            TextView price = holder.getView(R.id.tv_home_live_detail_price);
                            LinearLayout living = holder.getView(R.id.ll_home_live_detail_living);
                            LiveClassIconBean.IndexTypeListBean.IndexRecommendListBean.CourseInfoEntityBean courseInfoEntityBean = indexRecommendListBean.getCourseInfoEntity();
                            holder.setText(R.id.tv_home_live_detail_title, courseInfoEntityBean.getCoursename());
                            // The line joins course time and sign-up count, e.g. time "20:00" and
                            // 12 sales give "20:00开课 | 12人已报名".
                            holder.setText(R.id.tv_home_live_detail_time, courseInfoEntityBean.getCourseTime() + "开课 | " + courseInfoEntityBean.getCoursesalenumber() + "人已报名");
                            holder.setText(R.id.tv_home_live_detail_speaker, courseInfoEntityBean.getSpeakerName());
                            holder.setText(R.id.tv_home_live_detail_des, courseInfoEntityBean.getSpeakerTitle());
                            holder.setText(R.id.tv_home_live_detail_price, courseInfoEntityBean.getActivityprice() + "铜钱");
                            ImageUtils.loadImageWithPlaceholder(LiveClassIconActivity.this, courseInfoEntityBean.getCourseSmallImgUrl(), (ImageView) holder.getView(R.id.iv_home_live_detail_icon), R.mipmap.default_icon_3_4);
                            // Course type 1 shows the status badge in place of the price; any
                            // other type hides the badge and shows the price in 铜钱.
                            if (courseInfoEntityBean.getCoursetype() == 1) {
                                status.setVisibility(View.VISIBLE);
                                price.setVisibility(View.GONE);
                                // belongFlag 0 gets the gradient 免费报名 badge with white text; any
                                // other value gets the grey 已报名 badge.
                                if (courseInfoEntityBean.getBelongFlag() == 0) {
                                    status.setText("免费报名");
                                    status.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                                    status.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    status.setText("已报名");
                                    status.setBackground(getResources().getDrawable(R.drawable.corners_999999_16dp));
                                    status.setTextColor(getResources().getColor(R.color.color_999999));
                                }
                            } else {
                                status.setVisibility(View.GONE);
                                price.setVisibility(View.VISIBLE);
                            }
                            // Only an online status of 2 shows the live indicator; every other
                            // value hides it.
                            if (courseInfoEntityBean.getOnlineStatus() == 2) {
                                living.setVisibility(View.VISIBLE);
                            } else {
                                living.setVisibility(View.GONE);
                            }
                            // Hides the divider under the last course of a section, e.g. with 3
                            // courses only position 2 loses it.
                            if (position == list.size() - 1) {
                                holder.getView(R.id.home_live_view).setVisibility(View.GONE);
                            }
                        }
                    };
                    itemRecycler.setAdapter(recommendAdapter);
                    recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The course id is turned into a string by appending "" before it is
                            // passed to the detail screen.
                            ActivityNavigator.startLiveClassDetail(LiveClassIconActivity.this, list.get(position).getCourseInfoEntity().getId() + "");
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
                LinearLayout view = holder.getView(R.id.live_adapter_item_more).findViewById(R.id.ll_layout_more);
                // The more link appears only when a section has at least three recommendations,
                // e.g. two courses leave it hidden.
                if (list.size() >= 3) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the section position captured at bind time to pass that section's
                        // name and code to the type list screen.
                        ActivityNavigator.startLiveClassType(LiveClassIconActivity.this, indexTypeList.get(position).getIndextypename(), indexTypeList.get(position).getIndextypecode());
                    }
                });
            }
        };
        recyclerTotal.setAdapter(indexTypeAdapter);
    }

    /**
     * Called from loadSuccess; it sets the items and adapter before starting the ticker, and
     * onStart restarts the ticker on later visits.
     */
    public void showCourseList(final List<LiveClassIconBean.CourseListBean> courseList) {
        limitScrollAdapter.setItems(courseList);
        limitScroller.setDataAdapter(limitScrollAdapter);
        limitScroller.startScroll();
        limitScroller.setOnItemClickListener(new LimitScrollerView.ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                // Ticker items arrive as Object and are cast back to the course bean whose id
                // opens the course detail.
                LiveClassIconBean.CourseListBean courseListBean = (LiveClassIconBean.CourseListBean) item;
                ActivityNavigator.startLiveClassDetail(LiveClassIconActivity.this, courseListBean.getId() + "");
            }
        });
    }

    /**
     * Copies each ad image URL into bannerImages, then configures and starts the banner with a
     * 3500 ms autoplay delay.
     */
    public void showBanner(final List<LiveClassIconBean.AdListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            bannerImages.add(list.get(i).getImgurl());
        }
        //设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoad());
        //设置图片网址或地址的集合
        banner.setImages(bannerImages);
        //设置轮播的动画效果,内含多种特效，可点入方法内逐一体验使用。
        banner.setBannerAnimation(Transformer.ScaleInOut);
        //设置轮播间隔时间
        banner.isAutoPlay(true);
        banner.setDelayTime(3500);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(6)
                //开始调用的方法，启动轮播图。
                .start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position maps straight to the ad list because bannerImages was filled
                // in the same order; ad type 3 opens its H5 page, type 2 opens its course, and any
                // other type does nothing.
                LiveClassIconBean.AdListBean adListBean = list.get(position);
                if (adListBean.getAdtype() == 3) {
                    ActivityNavigator.startWebView(LiveClassIconActivity.this, adListBean.getH5url(), "");
                } else if (adListBean.getAdtype() == 2) {
                    ActivityNavigator.startLiveClassDetail(LiveClassIconActivity.this, adListBean.getCourseid() + "");
                }
            }
        });
    }

    /**
     * Heights are 0 before layout, so the threshold is computed in the first global layout
     * callback and the listener is removed at once so it runs a single time.
     */
    private void initScrollListener() {
        bannerTitleLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bannerTitleLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // Example: a banner title area 500 px tall gives a threshold of 400; a
                        // height under 100 makes it negative, so any positive scroll goes straight
                        // to the opaque branch.
                        scrollThreshold = bannerTitleLayout.getHeight() - 100;
                        // The scroll listener is attached only after the threshold exists, so
                        // onScrollChanged never sees the initial 0.
                        scrollView.setScrollViewListener(LiveClassIconActivity.this);
                    }
                });
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Three bands: at or above the top the bar is transparent with white icons and light
        // status-bar text, inside the threshold only the background alpha changes, and beyond it
        // the bar is opaque with dark icons and text.
        if (y <= 0) {
            titleLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
            backButton.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_left));
            searchButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_icon_white));
            titleText.setTextColor(getResources().getColor(R.color.white));
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        } else if (y > 0 && y <= scrollThreshold) {
            // Alpha grows linearly with scroll, e.g. threshold 400 and y 100 give scale 0.25 and
            // alpha 63.75, cast to 63.
            float scale = (float) y / scrollThreshold;
            float alpha = 255 * scale;
            titleLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            titleLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            backButton.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_black));
            searchButton.setImageDrawable(getResources().getDrawable(R.mipmap.search_black));
            titleText.setTextColor(getResources().getColor(R.color.color_333333));
            ImmersionBar.with(this)
                    .getTag("LiveClassIconActivity")
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // The success layout is shown for any response before the code checks, so a non-zero
        // errCode leaves the content view up without filling it.
        statusLayoutManager.showSuccessLayout();
        // 161 is the only request code handled; responses with other codes only switch the status
        // layout.
        if (requestCode == 161) {
            if (object instanceof LiveClassIconBean) {
                final LiveClassIconBean liveClassIconBean = (LiveClassIconBean) object;
                if (liveClassIconBean.getErrCode() == 0) {
                    // With ads, the banner and the overlay title bar replace the plain header;
                    // without ads, the plain header is shown with dark status-bar text.
                    if (liveClassIconBean.getAdList() != null && liveClassIconBean.getAdList().size() > 0) {
                        showBanner(liveClassIconBean.getAdList());
                        headLayout.setVisibility(View.GONE);
                        bannerTitleLayout.setVisibility(View.VISIBLE);
                        titleLayout.setVisibility(View.VISIBLE);
                    } else {
                        ImmersionBar.with(this)
                                .statusBarDarkFont(true)
                                .init();
                        headLayout.setVisibility(View.VISIBLE);
                        bannerTitleLayout.setVisibility(View.GONE);
                        titleLayout.setVisibility(View.GONE);
                        // Moves the public-course block 80 dp down to clear the plain header shown
                        // in the no-ad case.
                        moreLayoutParams.topMargin = DensityUtils.dp2px(80f);
                        publicMoreContainer.setLayoutParams(moreLayoutParams);
                    }

                    showCourseList(liveClassIconBean.getCourseList());
                    // Appends to the adapter's own backing list, so the notify below is what makes
                    // the new sections appear.
                    indexTypeList.addAll(liveClassIconBean.getIndexTypeList());
                    indexTypeAdapter.notifyDataSetChanged();
                    // Only when courses, ads and sections are all empty does the page switch to
                    // the empty state, also hiding the search button.
                    if (liveClassIconBean.getCourseList().size() <= 0
                            && (liveClassIconBean.getAdList() == null || liveClassIconBean.getAdList().size() <= 0)
                            && liveClassIconBean.getIndexTypeList().size() <= 0) {
                        ImmersionBar.with(this)
                                .statusBarDarkFont(true)
                                .init();
                        headLayout.setVisibility(View.VISIBLE);
                        bannerTitleLayout.setVisibility(View.GONE);
                        callBtn.setVisibility(View.GONE);
                        statusLayoutManager.showEmpty();
                    }
                }

            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Any failure, whatever the request code, shows the error layout and a short toast with
        // the message.
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPause so the ticker does not scroll while the screen is not in the
        // foreground.
        limitScroller.startScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        limitScroller.stopScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
