/*
 * Shows the details page for a single course (classType 0) or a course package (any other
 * classType) and drives buying, collecting, sharing and chapter-card exchange from it. onCreate
 * reads the intent extras, wires the views and click handlers, fires the detail and cart-count
 * requests through the view model, and sets up the WeChat API. Results come back to loadSuccess
 * keyed by numeric request ids, and errors come back to loadFailure. A successful detail response
 * fills the header, price and bottom bars, rebuilds the tabs, then hands each tab fragment its
 * data. Fields such as courseInfo, cardDetailsBean, isCardBuy and collectType are written by those
 * responses and read later by the click handlers, popups and order builders. The page reloads
 * after a login event, a NumberEvent with number 1, a successful exchange or a status-layout
 * retry.
 */
package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AddCollectionBean;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.NumberEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.fragment.ClassDetailsAllSayFragment;
import com.gardario.haofangfa.view.fragment.ClassDetailsChapterFragment;
import com.gardario.haofangfa.view.fragment.ClassDetailsFragment;
import com.gardario.haofangfa.view.fragment.ClassDetailsSimilarFragment;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.gardario.haofangfa.widget.popupwindow.CoursePayPopup;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.TipsPopupWindow;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener, load-state listener for the view model, chapter-fragment
 * callback and status-layout listener, so all these paths run on the main thread against the same
 * fields.
 */
public class ClassDetailsActivity extends BaseActivity<ClassDetailsViewModel>
        implements View.OnClickListener, LoadStateListener, ClassDetailsChapterFragment.CallBackClassDetailChapter, StatusLayoutListener {

    private ImageView backButton, collectButton, shareButton;
    private TextView titleText, titleExText;
    private CoordinatorLayout rootLayout;
    private RoundedImageView iconImage;
    private LinearLayout bottomLayout, offBottomLayout, loadingLayout;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TextView nameText, countText, saleText, buyCarText, buyAddCarText, buyGoText, tabNumText, tabLeftNumText, listenGoBottom;
    private FrameLayout buyCarLayout;
    private LinearLayout keyLayout, tryListenLayout;
    private RelativeLayout physicalBookLayout;
    private TextView priceText;

    /**
     * Package detail from the id 15 response. It stays null until that response arrives, so
     * add-to-cart, buy and package sharing check it or depend on it.
     */
    private CoursePackageDetailsBean cardDetailsBean;
    /**
     * Package bean passed in through the "cardBean" intent extra. It is only handed on to
     * CoursePayPopup and is separate from cardDetailsBean.
     */
    private CoursePackageDetailsBean cardBean;
    /**
     * Course detail from the id 13 response. It stays null for packages and before the first
     * course response.
     */
    private CourseDetailsBean.CourseInfoEntityBean courseInfo;
    /**
     * Package entity taken from cardDetailsBean in the id 15 response. buyCourse reads its price
     * on the classType 2 path.
     */
    private CoursePackageDetailsBean.VipCardEntityBean vipCardInfo;
    /**
     * classType and classId come from the intent, with -1 if absent. collectType becomes 1 for a
     * course and 3 for a package, and is sent as the collection type and used as the share type.
     * pageType comes from the "type" extra, where 10 changes the off-shelf handling.
     */
    private int classId = -1, classType = -1, collectType = 1, pageType = 0;
    /**
     * Taken from the SplashActivity instance when this activity object is constructed. initWxApi
     * replaces it during onCreate.
     */
    public IWXAPI wxApi = SplashActivity.getInstance().getWxApi();
    /**
     * Kept so onDestroy can unregister the receiver that initWxApi registered.
     */
    private BroadcastReceiver wxReceiver;
    private LoadingDialog loadingDialog;
    /**
     * Set by either detail response and read when a share option is chosen to build the message
     * title and description.
     */
    private String teacherName, courseName, courseDesc;
    /**
     * Base of the share links built in shareCourse.
     */
    private String webBaseUrl = ApiConfig.webHost;
    /**
     * Written asynchronously by loadShareThumbnail. It stays null if a share happens before the
     * image load completes.
     */
    private Bitmap shareThumbnail;
    /**
     * Stored only when a detail response carries a non-empty jump URL. The physical-book row is
     * hidden in every other case.
     */
    private String physicalBookUrl;
    /**
     * Filled from the course or package response. showBuyPopup compares chapterCardNum against
     * needCardNumber to choose between the exchange dialog and the not-enough-keys tip.
     */
    private int auditionStatus, isCardBuy, chapterCardNum, needCardNumber;
    /**
     * Colour string from the detail response. applyPageBackground parses it.
     */
    private String pageColor;
    /**
     * Set to 1 when the key option is chosen in the pay popup, so that its dismiss handler leaves
     * the window attributes untouched. Set to 0 for every other choice.
     */
    private int popupConfirmed = 0;

    /**
     * tabTitles and fragments are parallel lists rebuilt by setupTabs, so index i of one belongs
     * to index i of the other. The pager adapter reads both lists directly.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private ClassDetailsPagerAdapter pagerAdapter;

    /**
     * Order matters here: views are looked up before listeners and before loadDetails touches
     * loadingLayout, and the lists that setupTabs fills are created right after the requests are
     * fired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        // Registers payCourseListener and goToLogin. onDestroy unregisters them.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // With a missing extra, classType stays -1, so loadDetails takes the package branch
        // because only 0 selects the course request.
        classType = intent.getIntExtra("classType", -1);
        classId = intent.getIntExtra("classId", -1);
        pageType = intent.getIntExtra("type", 0);
        // Held only for CoursePayPopup.
        cardBean = (CoursePackageDetailsBean) intent.getSerializableExtra("cardBean");

        initViews();
        initListeners();
        loadDetails();
        // setupTabs clears and fills these lists, so they must exist before any detail result is
        // delivered.
        initLists();
        initWxApi();

        // Routes view-model results to loadSuccess and loadFailure on this activity.
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        collectButton = findViewById(R.id.iv_collect);
        shareButton = findViewById(R.id.iv_share);
        iconImage = findViewById(R.id.riv_icon);
        titleExText = findViewById(R.id.tv_title_ex);
        bottomLayout = findViewById(R.id.ll_class_bottom);
        offBottomLayout = findViewById(R.id.ll_class_off_bottom);
        listenGoBottom = findViewById(R.id.tv_listen_go_bottom);
        loadingLayout = findViewById(R.id.loading);
        rootLayout = findViewById(R.id.coor_bg);
        nameText = findViewById(R.id.tv_name);
        countText = findViewById(R.id.tv_count);
        saleText = findViewById(R.id.tv_sale);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewpager);
        buyCarLayout = findViewById(R.id.fl_buy_car);
        buyCarText = findViewById(R.id.tv_buy_car);
        buyAddCarText = findViewById(R.id.tv_buy_add_car);
        buyGoText = findViewById(R.id.tv_buy_go);
        keyLayout = findViewById(R.id.ll_key);
        physicalBookLayout = findViewById(R.id.rl_paper);
        tryListenLayout = findViewById(R.id.ll_try_listen);
        priceText = findViewById(R.id.tv_price);

        // The dialog covers add-to-cart, collection and exchange requests. It is cancelable, so
        // the user can close it before a response arrives.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        loadingDialog.setCancelable(true);
    }

    /**
     * These six views share onClick, which applies the guest check first. Back, physical book and
     * try-listen have their own listeners and skip that check.
     */
    private void initListeners() {
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        buyAddCarText.setOnClickListener(this);
        buyCarLayout.setOnClickListener(this);
        buyGoText.setOnClickListener(this);
        listenGoBottom.setOnClickListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        physicalBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the stored URL with ACTION_VIEW in whatever app handles it. The tap does
                // nothing while no URL has been stored.
                if (!TextUtils.isEmpty(physicalBookUrl)) {
                    Uri uri = Uri.parse(physicalBookUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        tryListenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the class list for classId in audition mode. This row is only made visible
                // when a course response has auditionStatus 1.
                ActivityNavigator.startMyClassListPageWithAudition(ClassDetailsActivity.this, classId, "", 1);
            }
        });
    }

    /**
     * Requests the course detail (result id 13) when classType is 0, and otherwise the package
     * detail (result id 15). The id goes as a string along with the app's current token. Every
     * reload path in the activity calls this method.
     */
    private void loadDetails() {
        if (classType == 0) {
            mViewModel.getCourseDetailsInfo(classId + "", ECApplication.getInstance().getToken());
        } else {
            mViewModel.getCoursePackageDetailsInfo(classId + "", ECApplication.getInstance().getToken());
        }
        // Guests get no cart total, so the badge keeps its layout text.
        if (!KeyboardUtils2.isGuest()) {
            mViewModel.getCartTotal();
        }
        // The overlay is hidden by a successful id 13 or 15 response, or by loadFailure. A detail
        // response with a non-zero errCode leaves it visible.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void initLists() {
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        // A guest gets the login tip and no action for any of the shared buttons.
        if (KeyboardUtils2.isGuest()) {
            KeyboardUtils2.showLoginTip(this);
            return;
        }

        switch (v.getId()) {
            case R.id.iv_collect:
                // Toggles collection of classId with collectType. The new state arrives as
                // response id 31.
                mViewModel.addCollection(classId + "", collectType + "");
                break;

            case R.id.iv_share:
                // collectType starts at 1, so a tap before any detail has loaded stops here
                // because courseInfo is still null. After a package loads, collectType is 3 and
                // the check passes.
                if (collectType == 1 && courseInfo == null) {
                    break; // 详情未加载
                }
                shareCourse(collectType);
                break;

            case R.id.tv_buy_add_car:
                // The dialog is shown before the null checks. It is dismissed when the id 39
                // response arrives or in loadFailure.
                loadingDialog.show();
                if (classType == 0) {
                    if (courseInfo != null) {
                        // A course goes in as type "1" at its activity price. A package goes in as
                        // type "3" at its original card price.
                        mViewModel.addCart(courseInfo.getId() + "", "1", courseInfo.getActivityprice());
                    }
                } else {
                    if (cardDetailsBean != null) {
                        mViewModel.addCart(cardDetailsBean.getVipCardEntity().getId() + "", "3", cardDetailsBean.getVipCardEntity().getCardorignalprice());
                    }
                }
                break;

            case R.id.tv_buy_go:
                if (classType == 0) {
                    if (courseInfo != null) {
                        buyCourse();
                    }
                } else {
                    // A package that allows card buying (isCardBuy > 0) opens the pay popup with
                    // its key option. Otherwise it goes straight to the order page with the loaded
                    // package.
                    if (isCardBuy > 0) {
                        showBuyPopup();
                    } else {
                        if (cardDetailsBean != null) {
                            buyCardPackage(cardDetailsBean);
                        }
                    }
                }
                break;

            case R.id.fl_buy_car:
                ActivityNavigator.startCartNew(this);
                break;

            // Opens the listening list: the course list for a course, and the package list with -1
            // as the second id for a package.
            case R.id.tv_listen_go_bottom:
                if (classType == 0) {
                    ActivityNavigator.startMyClassListPage(ClassDetailsActivity.this, classId, "");
                } else {
                    ActivityNavigator.startMyClassList(ClassDetailsActivity.this, classId, -1, "");
                }
                break;
        }
    }

    /**
     * Dispatches by request id: 13 course detail, 15 package detail, 31 collection, 40 cart total,
     * 39 add to cart, 126 chapter-card exchange. Any other id is ignored. Each branch casts result
     * to the bean type its request returns.
     */
    @Override
    public void loadSuccess(int requestId, Object result) {
        switch (requestId) {
            case 13: // 课程详情
                CourseDetailsBean courseDetailsBean = (CourseDetailsBean) result;
                // Only errCode 0 updates the page. Any other code changes nothing and leaves the
                // loading overlay showing.
                if (courseDetailsBean.getErrCode() == 0) {
                    loadingLayout.setVisibility(View.GONE);
                    // Marks the page as a course for collection and sharing. The id 15 branch sets
                    // 3 instead.
                    collectType = 1;
                    courseInfo = courseDetailsBean.getCourseInfoEntity();
                    chapterCardNum = courseDetailsBean.getChapterCardNum();
                    isCardBuy = courseInfo.getIsCardBuy();
                    needCardNumber = courseInfo.getNeedCardNumber();
                    pageColor = courseDetailsBean.getPageColor();

                    courseDetailsBean.getRecommendComment();

                    // 应用页面背景色
                    applyPageBackground();

                    // The share thumbnail needs an absolute URL, so the host image prefix is
                    // joined to the relative image path. The icon view gets the relative path
                    // through ImageUtils.
                    loadShareThumbnail(AppPreferences.getHostImg(ClassDetailsActivity.this) + courseDetailsBean.getCourseInfoEntity().getCourseimgurl());
                    ImageUtils.loadClassImage(ClassDetailsActivity.this, courseInfo.getCourseimgurl(), iconImage);

                    titleExText.setText(courseInfo.getCoursename());
                    nameText.setText(courseInfo.getSpeakerEntity().getSpeakername());
                    teacherName = courseInfo.getSpeakerEntity().getSpeakername();
                    courseName = courseInfo.getCoursename();
                    courseDesc = courseInfo.getCoursedesc();

                    countText.setText(courseInfo.getChaptercount() + "");

                    // This is a string comparison, so only "0" and "0.0" count as free. A value
                    // such as "0.00" would still be shown as a price.
                    if (!TextUtils.isEmpty(courseInfo.getActivityprice()) && !courseInfo.getActivityprice().equals("0") && !courseInfo.getActivityprice().equals("0.0")) {
                        priceText.setText(DecimalUtils.formatDecimal(courseInfo.getActivityprice()) + "");
                    }

                    // The row is shown only when a jump URL is present. A missing book or an empty
                    // URL both hide it.
                    if (courseDetailsBean.getPhysicalBook() != null) {
                        if (!TextUtils.isEmpty(courseDetailsBean.getPhysicalBook().getJumpUrl())) {
                            physicalBookLayout.setVisibility(View.VISIBLE);
                            physicalBookUrl = courseDetailsBean.getPhysicalBook().getJumpUrl();
                        } else {
                            physicalBookLayout.setVisibility(View.GONE);
                        }
                    } else {
                        physicalBookLayout.setVisibility(View.GONE);
                    }

                    // Any exception from formatting the sale count is printed, and the previous
                    // sale text is kept.
                    try {
                        saleText.setText(NumberFormatUtils.formatWan(courseInfo.getCoursesalenumber()) + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a collected state changes the icon. A value of 0 leaves whatever icon
                    // is already showing.
                    if (courseDetailsBean.getCollection() == 1) {
                        collectButton.setImageResource(R.drawable.collect_love_yes);
                    }

                    // Only coursetype 2 keeps the purchase bar. For any other type, both bars and
                    // the sales count are hidden and only the listen entry stays.
                    if (courseDetailsBean.getCourseInfoEntity().getCoursetype() == 2) {
                        // With access -1 the purchase bar keeps its layout visibility, and the buy
                        // button shows the formatted activity price.
                        if (courseDetailsBean.getAccess() == -1) {
                            buyGoText.setText(DecimalUtils.formatDecimal(courseInfo.getActivityprice()) + "");
                            auditionStatus = courseDetailsBean.getAuditionStatus();
                            if (courseDetailsBean.getAuditionStatus() == 1) {
                                tryListenLayout.setVisibility(View.VISIBLE);
                            } else {
                                tryListenLayout.setVisibility(View.GONE);
                            }
                            listenGoBottom.setVisibility(View.VISIBLE);

                            // The key row follows isCardBuy: 0 hides it, and any other value shows
                            // it.
                            if (courseInfo.getIsCardBuy() == 0) {
                                keyLayout.setVisibility(View.GONE);
                            } else {
                                keyLayout.setVisibility(View.VISIBLE);
                            }
                            //课程下架了
                            if (courseDetailsBean.getCourseInfoEntity().getCoursestatus() == 3) {
                                // Status 3 swaps the purchase bar for the off-shelf bar and also
                                // hides the listen entry.
                                offBottomLayout.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.GONE);
                                listenGoBottom.setVisibility(View.GONE);
                            }
                        } else {
                            // Any access other than -1 hides both bars and leaves only the listen
                            // entry.
                            bottomLayout.setVisibility(View.GONE);
                            offBottomLayout.setVisibility(View.GONE);
                            listenGoBottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        offBottomLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        saleText.setVisibility(View.GONE);
                        listenGoBottom.setVisibility(View.VISIBLE);
                    }
                    // A pageType 10 entry overrides the off-shelf handling above: for a status 3
                    // course it hides both bars again and brings back the listen entry.
                    if (pageType == 10) {
                        //课程下架了
                        if (courseDetailsBean.getCourseInfoEntity().getCoursestatus() == 3) {
                            offBottomLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.GONE);
                            listenGoBottom.setVisibility(View.VISIBLE);
                        }
                    }

                    // Tabs must be rebuilt before the loop below, because the loop walks the
                    // freshly filled tabTitles and fragments by index.
                    setupTabs(courseInfo.getClassScheduleHtml(), courseDetailsBean.getRecommendComment());

                    if (courseInfo != null) {
                        // 根据Tab标题动态设置Fragment数据
                        for (int i = 0; i < tabTitles.size(); i++) {
                            // The title is read but not used; the fragment type alone decides what
                            // data is set.
                            String tabTitle = tabTitles.get(i);
                            Fragment fragment = fragments.get(i);

                            // Index 0 is always a ClassIntroduceFragment in setupTabs, so the cast
                            // holds. Any later ClassIntroduceFragment can only be the schedule
                            // tab.
                            if (i == 0) {
                                // The first four arguments are the course details, group info,
                                // speaker description and purchase instructions. The remaining
                                // three are fixed.
                                ClassIntroduceFragment introFragment = (ClassIntroduceFragment) fragment;
                                introFragment.setMessage(
                                        courseInfo.getCoursedetails(),
                                        courseInfo.getWxGroupInfo(),
                                        courseInfo.getSpeakerEntity().getSpeakerdesc(),
                                        courseInfo.getPurchaseInstructions(),
                                        "",
                                        0,
                                        null
                                );
                            } else if (fragment instanceof ClassIntroduceFragment) {
                                // The schedule tab reuses the intro fragment with only the
                                // schedule HTML filled in.
                                ClassIntroduceFragment scheduleFragment = (ClassIntroduceFragment) fragment;
                                scheduleFragment.setMessage(
                                        courseInfo.getClassScheduleHtml(),
                                        "",
                                        "",
                                        "",
                                        "",
                                        0,
                                        null
                                );
                            } else if (fragment instanceof ClassDetailsChapterFragment) {
                                // The chapter tab gets the whole detail bean.
                                ClassDetailsChapterFragment chapterFragment = (ClassDetailsChapterFragment) fragment;
                                chapterFragment.setData(courseDetailsBean);
                            } else if (fragment instanceof ClassDetailsAllSayFragment) {
                                ClassDetailsAllSayFragment commentFragment = (ClassDetailsAllSayFragment) fragment;
                                commentFragment.setData(courseDetailsBean.getRecommendComment());
                            } else if (fragment instanceof ClassDetailsSimilarFragment) {
                                // The similar-items tab gets the course id and the current
                                // classType.
                                ClassDetailsSimilarFragment similarFragment = (ClassDetailsSimilarFragment) fragment;
                                similarFragment.setData(courseInfo.getId(), classType);
                            }
                        }
                    }
                }
                break;

            // Package branch. It mirrors the course branch, but reads the New-suffixed card-buy
            // fields and uses cardstatus 2 as the off-shelf state.
            case 15: // 课程包详情
                cardDetailsBean = (CoursePackageDetailsBean) result;
                if (cardDetailsBean.getErrCode() == 0) {
                    loadingLayout.setVisibility(View.GONE);
                    // Collection and share now use package type 3.
                    collectType = 3;
                    vipCardInfo = cardDetailsBean.getVipCardEntity();
                    pageColor = cardDetailsBean.getPageColor();
                    chapterCardNum = cardDetailsBean.getChapterCardNum();
                    isCardBuy = vipCardInfo.getIsCardBuyNew();
                    needCardNumber = vipCardInfo.getNeedCardNumberNew();

                    cardDetailsBean.getRecommendComment();

                    // 应用页面背景色
                    applyPageBackground();

                    // The thumbnail gets the same host-prefix treatment as the course image.
                    loadShareThumbnail(AppPreferences.getHostImg(ClassDetailsActivity.this) + vipCardInfo.getCardimg());
                    ImageUtils.loadClassImage(ClassDetailsActivity.this, vipCardInfo.getCardimg(), iconImage);

                    titleExText.setText(vipCardInfo.getCardname());
                    nameText.setText(vipCardInfo.getTeachers());
                    teacherName = vipCardInfo.getTeachers();
                    courseName = vipCardInfo.getCardname();
                    courseDesc = vipCardInfo.getCarddesc();

                    countText.setText(vipCardInfo.getChapterCount() + "");
                    // Unlike the course branch, the card price is shown without a zero check.
                    priceText.setText(vipCardInfo.getCardprice() + "");

                    // Same physical-book rule as for courses.
                    if (cardDetailsBean.getPhysicalBook() != null) {
                        if (!TextUtils.isEmpty(cardDetailsBean.getPhysicalBook().getJumpUrl())) {
                            physicalBookLayout.setVisibility(View.VISIBLE);
                            physicalBookUrl = cardDetailsBean.getPhysicalBook().getJumpUrl();
                        } else {
                            physicalBookLayout.setVisibility(View.GONE);
                        }
                    } else {
                        physicalBookLayout.setVisibility(View.GONE);
                    }

                    // On a formatting exception the sale text keeps its previous value.
                    try {
                        saleText.setText(NumberFormatUtils.formatWan(vipCardInfo.getCardsalenumber()) + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only a collected state changes the icon.
                    if (cardDetailsBean.getCollection() == 1) {
                        collectButton.setImageResource(R.drawable.collect_love_yes);
                    }

                    // With access -1 the purchase bar stays, shows the card price and hides the
                    // listen entry. With any other access, both bars are hidden and the listen
                    // entry is shown.
                    if (cardDetailsBean.getAccess() == -1) {
                        buyGoText.setText(vipCardInfo.getCardprice() + "");
                        listenGoBottom.setVisibility(View.GONE);

                        // The key row follows getIsCardBuyNew: 0 hides it, and any other value
                        // shows it.
                        if (vipCardInfo.getIsCardBuyNew() == 0) {
                            keyLayout.setVisibility(View.GONE);
                        } else {
                            keyLayout.setVisibility(View.VISIBLE);
                        }
                        //课程下架了
                        if (cardDetailsBean.getVipCardEntity().getCardstatus() == 2) {
                            // cardstatus 2 replaces the purchase bar with the off-shelf bar.
                            offBottomLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                            listenGoBottom.setVisibility(View.GONE);
                        }
                    } else {
                        offBottomLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        listenGoBottom.setVisibility(View.VISIBLE);
                    }

                    // An empty schedule is passed, and classType is not 0 here anyway, so packages
                    // never get a schedule tab.
                    setupTabs("", cardDetailsBean.getRecommendComment());

                    // Index 1 holds the joined speaker descriptions and is shown as the intro's
                    // speaker text. Index 0 is not used here.
                    String[] teacherNames = getTeacherNames();

                    for (int i = 0; i < tabTitles.size(); i++) {
                        String tabTitle = tabTitles.get(i);
                        Fragment fragment = fragments.get(i);

                        // For packages, setupTabs puts a ClassIntroduceFragment at index 0 and a
                        // ClassDetailsFragment at index 1.
                        if (i == 0) {
                            ClassIntroduceFragment introFragment = (ClassIntroduceFragment) fragment;
                            introFragment.setMessage(
                                    vipCardInfo.getCarddetail(),
                                    vipCardInfo.getWxGroupInfo(),
                                    teacherNames[1],
                                    vipCardInfo.getPurchaseInstructions(),
                                    "",
                                    0,
                                    null

                            );

                        } else if (fragment instanceof ClassDetailsFragment) {
                            // The included-courses tab gets the whole package bean.
                            ClassDetailsFragment detailsFragment = (ClassDetailsFragment) fragment;
                            detailsFragment.setData(cardDetailsBean);
                        } else if (fragment instanceof ClassDetailsAllSayFragment) {
                            ClassDetailsAllSayFragment commentFragment = (ClassDetailsAllSayFragment) fragment;
                            commentFragment.setData(cardDetailsBean.getRecommendComment());
                        } else if (fragment instanceof ClassDetailsSimilarFragment) {
                            // The similar-items tab gets the package id and classType.
                            ClassDetailsSimilarFragment similarFragment = (ClassDetailsSimilarFragment) fragment;
                            similarFragment.setData(vipCardInfo.getId(), classType);
                        }
                    }
                }
                break;

            case 31: // 添加收藏
                AddCollectionBean addCollectionBean = (AddCollectionBean) result;
                // The response's collection value decides the icon: 0 shows the outline heart, and
                // any other value shows the filled one.
                if (addCollectionBean.getErrCode() == 0) {
                    loadingDialog.dismiss();
                    if (addCollectionBean.getCollection() == 0) {
                        collectButton.setImageResource(R.drawable.collect_love_no);
                        ToastUtil.showShortToast("");
                    } else {
                        collectButton.setImageResource(R.drawable.collect_love_yes);
                        ToastUtil.showShortToast("");
                    }
                } else {
                    ToastUtil.showShortToast("" + addCollectionBean.getMsg());
                }
                break;

            case 40: // 购物车总数
                SimpleBean cartTotalBean = (SimpleBean) result;
                if (cartTotalBean.getErrCode() == 0) {
                    // The cart badge shows the server total as plain text.
                    buyCarText.setText(cartTotalBean.getTotal() + "");
                }
                break;

            case 39: // 添加购物车
                SimpleBean addCartBean = (SimpleBean) result;
                // The dialog is dismissed before errCode is checked, so it closes on both success
                // and error.
                loadingDialog.dismiss();
                if (addCartBean.getErrCode() == 0) {
                    ToastUtil.showShortToast("已加入购物车");
                    // After a successful add, the count is requested again so the badge updates
                    // through id 40.
                    mViewModel.getCartTotal();
                } else {
                    ToastUtil.showShortToast("" + addCartBean.getMsg());
                }
                break;

            case 126: // 兑换章节卡
                // The instanceof guard means a result of any other type is ignored.
                if (result instanceof SimpleBean) {
                    SimpleBean exchangeBean = (SimpleBean) result;
                    if (exchangeBean.getErrCode() == 0) {
                        loadingDialog.dismiss();
                        ToastUtil.showShortToast("");
                        // After a successful exchange the whole detail is reloaded, so the page
                        // reflects the unlocked content.
                        loadDetails();
                    }
                }
                break;
        }
    }

    /**
     * 设置Tab（动态创建）
     */
    private void setupTabs(String classScheduleHtml, List<CourseDetailsBean.RecommendCommentBean> recommendCommentBeans) {
        // 重新加载时先移除上次的Tab和Fragment
        viewPager.setAdapter(null);
        // The old adapter is removed first so the pager does not query the lists while they are
        // cleared and refilled. Titles and fragments are then added in the same conditional order,
        // so both lists end up the same length. Example: a course with schedule HTML and two
        // comments gives five tabs (intro, schedule, chapter, comments, similar). A package
        // without comments gives three.
        tabTitles.clear();
        fragments.clear();

        // 根据类型动态添加Tab
        // 第一个Tab：课程介绍
        tabTitles.add("");

        // 第二个Tab：课程表（如果有classScheduleHtml且是课程类型）
        if (classType == 0 && !TextUtils.isEmpty(classScheduleHtml)) {
            // The schedule tab exists only for a course whose schedule HTML is non-empty. The
            // matching fragment is added under the same condition below.
            tabTitles.add("");
        }

        // 第三个Tab：章节目录
        tabTitles.add("");

        // 第四个Tab：评价（如果有评论数据）
        if (recommendCommentBeans != null && recommendCommentBeans.size() > 0) {
            // The comments tab appears only for a non-null, non-empty comment list. The comments
            // fragment uses the identical test.
            tabTitles.add("");
        }

        // 第五个Tab：同类推荐
        tabTitles.add("");

        // 动态创建Fragment
        if (classType == 0) {
            // 课程类型
            fragments.add(new ClassIntroduceFragment());  // 课程介绍

            // classType is already 0 here, so this test matches the title condition above.
            if (!TextUtils.isEmpty(classScheduleHtml)) {
                fragments.add(new ClassIntroduceFragment());  // 课程表
            }

            fragments.add(new ClassDetailsChapterFragment());  // 章节目录
        } else {
            // 课程包类型
            fragments.add(new ClassIntroduceFragment());  // 课程包说明
            // Packages always get an included-courses fragment, paired with the chapter-position
            // title.
            fragments.add(new ClassDetailsFragment());  // 包含课程
        }

        if (recommendCommentBeans != null && recommendCommentBeans.size() > 0) {
            fragments.add(new ClassDetailsAllSayFragment());  // 评价
        }

        // The similar-items page is always last.
        fragments.add(new ClassDetailsSimilarFragment());  // 同类推荐

        // 设置ViewPager适配器
        pagerAdapter = new ClassDetailsPagerAdapter(getSupportFragmentManager());
        // Setting the offscreen limit to the page count keeps every page attached once created,
        // instead of destroying pages that are far from the current one.
        viewPager.setOffscreenPageLimit(fragments.size());
        // A new adapter and new fragment instances are created on every reload, so older fragment
        // instances are no longer referenced by the lists.
        viewPager.setAdapter(pagerAdapter);

        // 设置MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator adapter reads tabTitles live, so its count always matches the list that
        // setupTabs just filled.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs, but initLists runs in onCreate, so the list is
                // normally present.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title inflates its own layout. tabNumText and tabLeftNumText are fields, so
                // after all titles are built they refer to the views of the last tab created.
                View customLayout = LayoutInflater.from(context).inflate(R.layout.tab_layout_text_tv, null);
                tabNumText = customLayout.findViewById(R.id.tv_num);
                tabLeftNumText = customLayout.findViewById(R.id.tv_left_num);
                TextView lineText = customLayout.findViewById(R.id.tv_line);
                TextView tabText = customLayout.findViewById(R.id.tv);
                // The text comes from the same index in tabTitles that the pager uses.
                tabText.setText(tabTitles.get(index));
                commonPagerTitleView.setContentView(customLayout);

                // 设置试听图标显示逻辑
                if (tabTitles.get(index).equals("")) {
                    // The badge shows only when this tab's title equals the compared title, the
                    // page is a course and auditionStatus is 1. Every other case uses INVISIBLE,
                    // which keeps the badge's space in the layout.
                    if (classType == 0) {
                        if (auditionStatus == 1) {
                            tabNumText.setVisibility(View.VISIBLE);
                        } else {
                            tabNumText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tabNumText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tabNumText.setVisibility(View.INVISIBLE);
                }

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title scrolls the pager smoothly to that page.
                        viewPager.setCurrentItem(index, true);
                    }
                });

                // The selected tab is bold, dark and has its underline visible. Deselected tabs
                // return to normal weight and grey with the line hidden.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        tabText.setTextColor(getResources().getColor(R.color.color_222325));
                        tabText.setTypeface(null, Typeface.BOLD);
                        lineText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        tabText.setTextColor(getResources().getColor(R.color.color_6F6B76));
                        tabText.setTypeface(null, Typeface.NORMAL);
                        lineText.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 4dp thick with 2dp rounded ends and no vertical offset, in the theme
                // red.
                indicator.setMode(0);
                indicator.setColors(new int[]{getResources().getColor(R.color.color_E70115)});
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setYOffset(UIUtil.dip2px(context, 0.0));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with pager swipes and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * ViewPager适配器
     */
    class ClassDetailsPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Returns the prebuilt instances from fragments rather than creating pages. The count
         * comes from tabTitles, which relies on both lists having the same length.
         */
        public ClassDetailsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    /**
     * courseType is the collectType at tap time: 1 builds a course link from courseInfo, and 3
     * builds a card link from cardDetailsBean. The link and message are built when an option is
     * picked, so they use the state at that moment.
     */
    private void shareCourse(int courseType) {
        SharePopup sharePopup = new SharePopup(this, new SharePopup.ShareListener() {
            @Override
            public void onShareOptionSelected(int shareType) {
                // The current user id is put into the link as inviteId.
                String inviteId = AppDataDao.getInstance().getUserId();
                String shareUrl = "";

                // The link is webBaseUrl plus a hash route, the invite id, the item id and a
                // courseType query parameter taken from collectType.
                if (courseType == 1) {
                    shareUrl = webBaseUrl + "/#/courseDetail?inviteId=" + inviteId + "" + courseInfo.getId() + "&courseType=" + collectType;
                } else if (courseType == 3) {
                    shareUrl = webBaseUrl + "/#/cardDetail?inviteId=" + inviteId + "" + cardDetailsBean.getVipCardEntity().getId() + "&courseType=" + collectType;
                }

                // Both chat and timeline shares send the same webpage message. Only the scene
                // differs.
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;

                WXMediaMessage msg = new WXMediaMessage(webpage);
                // The title format depends on whether teacherName contains the given text. Either
                // detail response sets teacherName.
                if (teacherName.contains("")) {
                    msg.title = "" + courseName;
                } else {
                    msg.title = "示例学堂——" + courseName;
                }
                msg.description = courseDesc;
                // Uses the thumbnail loaded by loadShareThumbnail, which may still be null if that
                // load has not finished.
                msg.setThumbImage(shareThumbnail);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is "webpage" followed by the current millisecond time, which
                // lets repeated shares be told apart.
                req.transaction = createTransactionId("webpage");
                req.message = msg;

                // shareType 1 sends to a chat session, 2 sends to the timeline, and any other
                // value opens the poster page with type "1" or "3" and the item id.
                if (shareType == 1) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    getWxApi().sendReq(req);
                } else if (shareType == 2) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    getWxApi().sendReq(req);
                } else {
                    if (courseType == 1) {
                        ActivityNavigator.startSharePosterClassDetail(ClassDetailsActivity.this, "1", courseInfo.getId() + "");
                    } else if (courseType == 3) {
                        ActivityNavigator.startSharePosterClassDetail(ClassDetailsActivity.this, "3", cardDetailsBean.getVipCardEntity().getId() + "");
                    }
                }
            }
        });
        // Mode 0 is set before the popup is shown at the bottom, anchored by the given layout id.
        sharePopup.setMode(0);
        sharePopup.showBottom(R.layout.activity_class_detail_new);
    }

    /**
     * A null type gives the bare millisecond time. Otherwise the type prefixes it.
     */
    private String createTransactionId(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return type + System.currentTimeMillis();
    }

    /**
     * Creates and registers the API only if the field is null. It is normally already set by the
     * field initializer or initWxApi.
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "", true);
            wxApi.registerApp("");
        }
        return wxApi;
    }

    /**
     * Always replaces wxApi with a new instance and registers it.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "", true);
        wxApi.registerApp("");

        // On the refresh broadcast, the same instance registers again. The receiver is stored so
        // onDestroy can unregister it.
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Glide's blocking get runs on an IO thread and produces a 150x150 centre-cropped bitmap,
     * cached on disk. If anything throws, the default icon is scaled to the same 150x150 instead.
     * The bitmap is delivered on the main thread into shareThumbnail. Each call emits exactly one
     * bitmap.
     */
    public void loadShareThumbnail(final String imageUrl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap;
                try {
                    bitmap = com.bumptech.glide.Glide.with(ClassDetailsActivity.this)
                            .load(imageUrl)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback means a subscriber still receives a bitmap after a network or
                    // decode failure.
                    bitmap = Bitmap.createScaledBitmap(
                            BitmapFactory.decodeResource(ClassDetailsActivity.this.getResources(), R.mipmap.default_icon),
                            150, 150, true);
                }
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Runs on the main thread because of observeOn, so this write happens on
                        // the same thread that later reads the field for sharing.
                        shareThumbnail = bitmap;
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCourseListener(NumberEvent event) {
        // Only number 1 triggers a reload. Any other number is ignored.
        if (event.getNumber() == 1) {
            loadDetails();
        }
    }

    /**
     * 应用页面背景色
     */
    private void applyPageBackground() {
        // pageColor must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
        // parseColor throws IllegalArgumentException for an unrecognised colour string.
        rootLayout.setBackgroundColor(Color.parseColor(pageColor));
    }

    /**
     * The chapter fragment calls back here to open the same buy popup used by the package buy
     * button.
     */
    @Override
    public void SendMessageClassDetailChapter() {
        showBuyPopup();
    }

    /**
     * 显示购买弹窗
     */
    private void showBuyPopup() {
        // The popup receives pageType, the intent's cardBean and the currently loaded course and
        // package beans, either of which may be null.
        CoursePayPopup payPopup = new CoursePayPopup(this, pageType, cardBean, new CoursePayPopup.PayChoiceListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                // payType 1 is the key option. It only acts when isCardBuy is non-zero. Any other
                // payType goes straight to buyCourse.
                if (payType == 1) {
                    // Set before any dialog opens, so the dismiss listener below leaves the window
                    // attributes alone on this path.
                    popupConfirmed = 1;
                    if (isCardBuy != 0) {
                        // Enough cards, for example 3 against a need of 2, opens the exchange
                        // confirmation. Fewer, such as 1 against 2, opens the tip that links to
                        // buying keys.
                        if (chapterCardNum >= needCardNumber) {
                            new MemberLockPopup(ClassDetailsActivity.this,
                                    R.mipmap.member_detail_pop_lock,
                                    "",
                                    chapterCardNum + "" + needCardNumber + "",
                                    "",
                                    new MemberLockPopup.OnKeyListener() {
                                        @Override
                                        public void onSelected(int type) {
                                            loadingDialog.show();
                                            // Exchange type "4" is sent for classType 2 and "1"
                                            // for every other classType. The result returns as
                                            // request id 126.
                                            if (classType == 2) {
                                                mViewModel.getExchangeChapter("4", classId + "");
                                            } else {
                                                mViewModel.getExchangeChapter("1", classId + "");
                                            }
                                        }
                                    }).showCenter(R.layout.activity_class_details);
                        } else {
                            TipsPopupWindow tipsPopup = new TipsPopupWindow(ClassDetailsActivity.this, 2,
                                    chapterCardNum + "" + needCardNumber + "",
                                    new TipsPopupWindow.OnTipButtonListener() {
                                        @Override
                                        public void onButtonClick(int buttonId) {
                                            // Button 1 does nothing here. Button 2 opens the
                                            // key-package purchase page.
                                            if (buttonId == 1) {

                                            } else if (buttonId == 2) {
                                                ActivityNavigator.startTalkMemberClassBuyKeyPackage(ClassDetailsActivity.this);
                                            }
                                        }
                                    });
                            tipsPopup.setTitle("当前钥匙数量不足");
                            tipsPopup.setYesText("");
                            tipsPopup.showCenter(R.layout.activity_class_details);
                        }
                    }
                } else {
                    // Direct purchase resets the flag so the dismiss handler restores the window.
                    popupConfirmed = 0;
                    buyCourse();
                }
            }

            @Override
            public void onVipCardSelected(CoursePackageDetailsBean cardBean) {
                // Buys the package bean chosen inside the popup, which may differ from this page's
                // own cardDetailsBean.
                popupConfirmed = 0;
                buyCardPackage(cardBean);
            }
        }, courseInfo, cardDetailsBean);
        payPopup.showBottom(R.layout.activity_class_detail_new);

        // The listener is attached after showBottom. On dismiss without the key option it resets
        // window alpha to 1, and when the application flag checked here is set it also adds
        // FLAG_DIM_BEHIND.
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupConfirmed == 0) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    if (ECApplication.getInstance().isHuawei) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                    getWindow().setAttributes(lp);
                }
            }
        });
    }

    /**
     * 购买课程
     */
    public void buyCourse() {
        // Builds a one-item cart list JSON for the order page. courseInfo wins when present (type
        // 1). Otherwise the loaded package is used (type 3). If both are null, the list holds one
        // empty item.
        CartListBean cartListBean = new CartListBean();
        CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
        List<CartListBean.ResultListBean> mList = new ArrayList<>();
        Gson gson = new Gson();

        if (courseInfo != null) {
            // The Gson round trip converts the detail bean into the cart bean: fields with
            // matching JSON names carry over, and the rest keep their defaults.
            String courseInfoJson = gson.toJson(courseInfo);
            CartListBean.ResultListBean.CourseInfoEntityBean cartCourseInfo =
                    gson.fromJson(courseInfoJson, CartListBean.ResultListBean.CourseInfoEntityBean.class);
            resultListBean.setCourseInfoEntity(cartCourseInfo);
            resultListBean.setForeignid(courseInfo.getId());
            resultListBean.setType(1);
        } else if (cardDetailsBean != null && cardDetailsBean.getVipCardEntity() != null) {
            // The package entity is converted the same way before its course relation list is
            // replaced below.
            String vipCardJson = gson.toJson(cardDetailsBean.getVipCardEntity());
            CartListBean.ResultListBean.VipCardEntityBean cartVipCard =
                    gson.fromJson(vipCardJson, CartListBean.ResultListBean.VipCardEntityBean.class);

            resultListBean.setForeignid(cardDetailsBean.getVipCardEntity().getId());

            // The cart entry gets a single relation whose speaker name is the package's teachers
            // string, which stands in for a per-course list.
            List<CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> relationList = new ArrayList<>();
            CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean relationBean =
                    new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean();
            CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoBeanX =
                    new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX();
            CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speakerEntityBeanXX =
                    new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX();

            speakerEntityBeanXX.setSpeakername(cardDetailsBean.getVipCardEntity().getTeachers());
            courseInfoBeanX.setSpeakerEntity(speakerEntityBeanXX);
            relationBean.setCourseInfoEntity(courseInfoBeanX);
            relationList.add(relationBean);
            cartVipCard.setCardCourseRelationList(relationList);

            resultListBean.setVipCardEntity(cartVipCard);
            resultListBean.setType(3);
        }

        mList.add(resultListBean);
        cartListBean.setResultList(mList);
        String cartListStr = gson.toJson(cartListBean);

        // classType 0 orders the course at its activity price with type "1" (0 + 1). classType 2
        // orders the package at its card price with type "3". Any other classType builds the JSON
        // but starts no order.
        if (classType == 0) {
            ActivityNavigator.startOrderNew(ClassDetailsActivity.this,
                    courseInfo.getActivityprice(),
                    courseInfo.getActivityprice(),
                    (classType + 1) + "",
                    courseInfo.getId() + "",
                    "",
                    1,
                    cartListStr);
        } else if (classType == 2) {
            int vipId = cardDetailsBean.getVipCardEntity().getId();
            ActivityNavigator.startOrderNew(ClassDetailsActivity.this,
                    vipCardInfo.getCardprice() + "",
                    vipCardInfo.getCardprice() + "",
                    (classType + 1) + "",
                    vipId + "",
                    "",
                    1,
                    cartListStr);
        }
    }

    /**
     * 购买课程包
     */
    public void buyCardPackage(CoursePackageDetailsBean cardDetailsBean) {
        // Builds the same single-item type 3 cart JSON as the package branch of buyCourse, but
        // from the bean passed in. That parameter shadows the cardDetailsBean field, so the
        // popup's choice is what gets ordered.
        CartListBean cartListBean = new CartListBean();
        CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
        List<CartListBean.ResultListBean> mList = new ArrayList<>();
        Gson gson = new Gson();

        // The Gson round trip carries matching fields into the cart bean before its relation list
        // is replaced below.
        String vipCardJson = gson.toJson(cardDetailsBean.getVipCardEntity());
        CartListBean.ResultListBean.VipCardEntityBean cartVipCard =
                gson.fromJson(vipCardJson, CartListBean.ResultListBean.VipCardEntityBean.class);

        resultListBean.setForeignid(cardDetailsBean.getVipCardEntity().getId());

        List<CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> relationList = new ArrayList<>();
        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean relationBean =
                new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean();
        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoBeanX =
                new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX();
        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speakerEntityBeanXX =
                new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX();

        speakerEntityBeanXX.setSpeakername(cardDetailsBean.getVipCardEntity().getTeachers());
        courseInfoBeanX.setSpeakerEntity(speakerEntityBeanXX);
        relationBean.setCourseInfoEntity(courseInfoBeanX);
        relationList.add(relationBean);
        cartVipCard.setCardCourseRelationList(relationList);

        resultListBean.setVipCardEntity(cartVipCard);
        resultListBean.setType(3);

        mList.add(resultListBean);
        cartListBean.setResultList(mList);
        String cartListStr = gson.toJson(cartListBean);

        int vipId = cardDetailsBean.getVipCardEntity().getId();
        // Orders at the card price with an empty type argument, unlike buyCourse, which passes
        // classType + 1.
        ActivityNavigator.startOrderNew(ClassDetailsActivity.this,
                cardDetailsBean.getVipCardEntity().getCardprice() + "",
                cardDetailsBean.getVipCardEntity().getCardprice() + "",
                "",
                vipId + "",
                "",
                1,
                cartListStr);
    }

    /**
     * 获取老师信息
     */
    public String[] getTeacherNames() {
        // Joins the first related course's speaker name and description from each entry in
        // vipteacherList. Each entry is prepended, so the output runs in reverse list order. Every
        // entry must have at least one relation, because get(0) is called.
        String teacherName = "";
        String speakerDesc = "";

        for (CoursePackageDetailsBean.VipteacherListBean vipteacherListBean : cardDetailsBean.getVipteacherList()) {
            String speakername = vipteacherListBean.getCardCourseRelationList().get(0).getCourseInfoEntity().getSpeakerEntity().getSpeakername();
            String speakerdesc = vipteacherListBean.getCardCourseRelationList().get(0).getCourseInfoEntity().getSpeakerEntity().getSpeakerdesc();
            // Example with teachers A then B: the loop builds "A," and then "B,A,", and the trim
            // below yields "B,A".
            teacherName = speakername + "," + teacherName;
            speakerDesc = speakerdesc + "   " + speakerDesc;
        }

        // Index 0 holds the names without the trailing comma. Index 1 holds the descriptions, each
        // followed by three spaces, with the trailing spaces kept. An empty teacher list leaves
        // both strings empty.
        String[] speakerInfo = new String[2];
        // 去掉末尾的逗号
        speakerInfo[0] = teacherName.isEmpty() ? "" : teacherName.substring(0, teacherName.length() - 1);
        speakerInfo[1] = speakerDesc;
        return speakerInfo;
    }

    /**
     * Handles a failure from any request the same way: shows the message, hides the loading
     * overlay and closes the dialog.
     */
    @Override
    public void loadFailure(int requestId, String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
        loadingLayout.setVisibility(View.GONE);
        loadingDialog.dismiss();
    }

    /**
     * Each status-layout retry action (empty, error and custom) simply reloads the details.
     */
    @Override
    public void onEmptyChildClick(View view) {
        loadDetails();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadDetails();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadDetails();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(PhoneLoginBean event) {
        LogUtils.logDebug("ClassDetailsActivity goToLogin = ");
        // Waits 500 ms on a plain background thread, then reloads on the UI thread so the requests
        // use the new login token. If the sleep is interrupted, the reload is skipped.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDetails();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Pairs with onCreate: unregisters the EventBus subscribers and the receiver registered by
     * initWxApi.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxReceiver);
    }
}
