/*
 * Shows the detail page of either a single course or a course package, chosen by the classType and
 * classId intent extras, and lets the user collect, share, add to cart, buy or exchange it.
 * onCreate binds views and listeners, asks the view model for details and the cart total, then
 * builds the two tab pages and the comment list. Responses come back through loadSuccess, which
 * branches on an integer type code and fills the header, comments, rich-text WebViews and tab
 * fragments. It also records courseInfo or packageDetails plus the key counts, which the click
 * handlers, the share popup and the buy/exchange popup read later. EventBus events, status-layout
 * retries, a successful type 126 response and a login event all rerun loadData to refresh the
 * page.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.TabFragmentAdapter;
import com.gardario.haofangfa.view.fragment.ClassDetailsChapterFragment;
import com.gardario.haofangfa.view.fragment.ClassDetailsFragment;
import com.gardario.haofangfa.view.fragment.ClassDetailsSimilarFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.ViewPagerBottomSheetBehavior;
import com.gardario.haofangfa.widget.ViewPagerUtils;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.CoursePayPopup;
import com.gardario.haofangfa.widget.popupwindow.MemberLockPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.TipsPopupWindow;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View-model results arrive through LoadStateListener, buy requests from the chapter fragment
 * through SendMessageClassDetailChapter, and retry taps from the status layout through
 * StatusLayoutListener.
 */
public class ClassDetailNewActivity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener
    , LoadStateListener, ClassDetailsChapterFragment.CallBackClassDetailChapter, StatusLayoutListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmentAdapter pagerAdapter;
    private List<String> tabTitles;
    private List<Fragment> fragments;

    private CoordinatorLayout bottomSheetLayout;
    private CoordinatorLayout backgroundLayout;

    /**
     * bottomSheetLayout对应的Behavior
     */
    private ViewPagerBottomSheetBehavior<CoordinatorLayout> bottomSheetBehavior;

    //初始化数据
    private int classId = -1;//班次id
    /**
     * Read from the "classType" extra. 0 selects the single-course request and the chapter tab.
     * Any other value, including the default -1 when the extra is missing, selects the package
     * request. The buy and exchange code also treats 2 as its own case.
     */
    private int classType = -1;//班次类型
    /**
     * Starts at 1 and is overwritten with 1 or 3 when course or package details load. It is the
     * type sent with collect requests and put into share links, so it follows the last successful
     * load rather than classType.
     */
    private int courseType = 1;//1:课程、3:课程包
    /**
     * Prefix for the links built in showSharePopup.
     */
    private String webBaseUrl = ApiConfig.webHost;

    //课程数据
    private CourseDetailsBean.CourseInfoEntityBean courseInfo;
    /**
     * Backing list owned by commentAdapter. loadSuccess clears and refills it in place, so the
     * adapter has to keep seeing this same instance rather than a replacement list.
     */
    private List<CourseDetailsBean.RecommendCommentBean> comments;
    /**
     * Its convert builds each comment row, including a nested three-column image adapter created
     * per row.
     */
    private CommonAdapter<CourseDetailsBean.RecommendCommentBean> commentAdapter;

    //课程包数据
    private CoursePackageDetailsBean.VipCardEntityBean vipCard;

    //其他
    private int titleTopOffset = 0;//标题顶部位置
    private String pageColor;
    /**
     * Set to 1 when the user picks exchange and to 0 when buying or choosing a package. The pay
     * popup's dismiss listener restores full window alpha only while it is 0.
     */
    private int exchangeFlag = 0;
    /**
     * Number of keys the user holds, taken from the root of the latest details response and
     * compared with needCardNumber before an exchange is offered.
     */
    private int chapterCardNum;
    private int needCardNumber;
    /**
     * Nonzero when the item needs keys, copied from isCardBuy or isCardBuyNew. While it is 0 the
     * scroll and bottom-sheet callbacks toggle the small title. Otherwise they leave the title
     * alone, so it stays gone as loadSuccess left it.
     */
    private int cardBuyState;
    /**
     * Assigned on every type 15 response, even when errCode is nonzero. It is read by add-to-cart,
     * sharing, getSpeakerNames and the buy popup.
     */
    private CoursePackageDetailsBean packageDetails;
    private String speakerName;
    private String courseName;
    private String courseDesc;
    /**
     * Filled asynchronously by loadThumbnail and null until the first fetch or fallback finishes.
     * The share message uses whatever value is present at click time.
     */
    private Bitmap shareThumb;
    /**
     * Comes from the "type" extra. It is passed to CoursePayPopup, and when it is 10 a course with
     * status 3 hides both bottom bars.
     */
    private int entryType = 0;//进入详情页方式
    /**
     * Serializable package bean from the "cardBean" extra, possibly null, passed unchanged to
     * CoursePayPopup.
     */
    private CoursePackageDetailsBean cardBean;

    private LoadingDialog loadingDialog;

    /**
     * The order here matters. Views are bound before listeners refer to them, and loadData fires
     * the requests. initTabs then creates the comment list, adapter and fragments that loadSuccess
     * writes into, so results have to be delivered after onCreate finishes. The EventBus
     * registration made here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail_new);
        // Registers the two @Subscribe methods, payCourseListener and goToLogin, both of which
        // reload the details.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Missing extras default to -1 for classType and classId, and to 0 for entryType. A -1
        // classId still goes out in requests as the string "-1".
        classType = intent.getIntExtra("classType",-1);
        classId = intent.getIntExtra("classId",-1);
        entryType = intent.getIntExtra("type",0);
        cardBean = (CoursePackageDetailsBean) intent.getSerializableExtra("cardBean");

        initView();
        initListener();
        loadData();
        initTabs();
        // Results of the requests made in loadData arrive through this listener as loadSuccess or
        // loadFailure calls.
        mViewModel.setUiListener(this);
    }

    //控件
    private ImageView backButton;
    private TextView titleText;
    private ImageView collectButton;
    private ImageView shareButton;
    private NestedScrollView scrollView;

    private RoundedImageView iconImage;
    private TextView titleExText;
    private TextView nameText;
    private TextView countText;
    private TextView saleText;

    private RecyclerView sayRecycler;
    private TextView sayMoreText;

    private TextView buyCarText;
    private FrameLayout buyCarLayout;
    private TextView addCarText;
    private TextView buyGoText;

    private LinearLayout bottomLayout;
    private LinearLayout offBottomLayout;
    private LinearLayout loadingLayout;
    private LinearLayout sayLayout;
    private LinearLayout keyLayout;

    private WebView introduceWebView;
    private WebView wxGroupWebView;
    private WebView speakWebView;
    private WebView purchaseWebView;


    /**
     * Only looks up views and creates the loading dialog, and nothing here depends on loaded data.
     * It has to run before initListener and initTabs, which use these fields.
     */
    private void initView() {
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        collectButton = findViewById(R.id.iv_collect);
        shareButton = findViewById(R.id.iv_share);
        scrollView = findViewById(R.id.ns_view);

        iconImage = findViewById(R.id.riv_icon);
        titleExText = findViewById(R.id.tv_title_ex);

        bottomSheetLayout = findViewById(R.id.coor_bottomSheetContent);
        bottomLayout = findViewById(R.id.ll_class_bottom);
        offBottomLayout = findViewById(R.id.ll_class_off_bottom);
        loadingLayout = findViewById(R.id.loading);
        sayLayout = findViewById(R.id.ll_say);
        backgroundLayout = findViewById(R.id.coor_bg);

        //基本信息布局
        nameText = findViewById(R.id.tv_name);
        countText = findViewById(R.id.tv_count);
        saleText = findViewById(R.id.tv_sale);

        //推荐评语
        sayRecycler = findViewById(R.id.recy_say);
        sayMoreText = findViewById(R.id.tv_say_more);

        //课程tablayout
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        buyCarLayout = findViewById(R.id.fl_buy_car);
        buyCarText = findViewById(R.id.tv_buy_car);
        addCarText = findViewById(R.id.tv_buy_add_car);
        buyGoText = findViewById(R.id.tv_buy_go);
        keyLayout = findViewById(R.id.ll_key);

        introduceWebView = findViewById(R.id.web_introduce);
        wxGroupWebView = findViewById(R.id.web_wxGroupInfo);
        speakWebView = findViewById(R.id.web_speak_info);
        purchaseWebView = findViewById(R.id.web_purchaseInstructions);

        // Shown by add-to-cart and key exchange, and dismissed by their responses or by
        // loadFailure. setCancelable(true) lets the user close it by hand if no response arrives.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("loading......");
        loadingDialog.setCancelable(true);
    }

    private void initListener() {
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        addCarText.setOnClickListener(this);
        buyCarLayout.setOnClickListener(this);
        buyGoText.setOnClickListener(this);


        // In onCreate the views have not been laid out yet, so getTop would return 0; the offset
        // is read 200 ms later instead. Until then titleTopOffset stays 0, and any scroll past the
        // top counts as past the title.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                //延迟获取标题位置
                titleTopOffset = titleExText.getTop();
            }
        }, 200);

        // Runs on every scroll of the main content. It drives the small title and moves the bottom
        // sheet when the content reaches its end.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares the previous scroll position with titleTopOffset. For example, with an
                // offset of 300, moving from 350 to 280 still shows the title for that event
                // because oldScrollY is 350; the next event hides it.
                if(cardBuyState == 0){
                    if(oldScrollY > titleTopOffset){
                        titleText.setVisibility(View.VISIBLE);
                    }else{
                        titleText.setVisibility(View.INVISIBLE);
                    }
                }

                // The bottom is reached when scrollY equals content height minus viewport height.
                // For a 3000 px child in an 1800 px view that is scrollY 1200, at which point the
                // bottom sheet is set to state 3.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    LogUtils.logDebug("");
                    bottomSheetBehavior.setState(3);
                }


            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }



    /**
     * Used for the first load and for every reload. It picks the request from classType, fetches
     * the cart total only for logged-in users, and shows the full-screen loading layout.
     * loadSuccess hides that layout on errCode 0 and loadFailure hides it on error.
     */
    private void loadData() {
        // loadSuccess handles course details under type 13 and package details under type 15, so
        // this branch decides which of those two paths the page takes.
        if(classType == 0){//单课程
            mViewModel.getCourseDetailsInfo(classId+"", ECApplication.getInstance().getToken());
        }else{//课程包
            mViewModel.getCoursePackageDetailsInfo(classId+"", ECApplication.getInstance().getToken());
        }
        // Guests get no cart request, so the cart badge keeps its layout default for them.
        if(!KeyboardUtils2.isGuest()) {
            mViewModel.getCartTotal();
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds two tabs whose first page depends on classType and must match the casts in
     * loadSuccess. Course results cast page 0 to ClassDetailsChapterFragment; package results cast
     * it to ClassDetailsFragment. It also creates comments and commentAdapter, which loadSuccess
     * and refreshComments need.
     */
    private void initTabs() {

        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();

        //tab title
        tabTitles.add("");
        tabTitles.add("");

        //添加界面
        if(classType == 0){
            fragments.add(new ClassDetailsChapterFragment());
        }else{
            fragments.add(new ClassDetailsFragment());
        }
        fragments.add(new ClassDetailsSimilarFragment());

        // With a limit equal to the page count, both pages stay attached while the other one is
        // showing.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        TabLayoutPadding.adjustTabPadding(tabLayout);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        ViewPagerUtils.setupViewPager(viewPager);

        initBottomSheet();

        //评语
        comments = new ArrayList<>();
        sayRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows name, time, text, avatar, an optional image grid and a row of stars. Rows
        // are recycled, so convert resets both the image grid and the star layout before filling
        // them.
        commentAdapter = new CommonAdapter<CourseDetailsBean.RecommendCommentBean>(this
                , R.layout.activity_class_detail_say_item, comments) {

            @Override
            protected void convert(ViewHolder viewHolder, CourseDetailsBean.RecommendCommentBean item, int position) {

                LinearLayout recommendIndexLayout = viewHolder.getView(R.id.ll_recommend);
                RecyclerView imageRecycler = viewHolder.getView(R.id.recy_image);

                viewHolder.setText(R.id.tv_name, item.getUserName());
                viewHolder.setText(R.id.tv_time, item.getCreateTime());
                viewHolder.setText(R.id.tv_content, item.getRecommendComment());

                ImageUtils.loadUserLogoCached(ClassDetailNewActivity.this,item.getHeadImage()
                        ,(ImageView) viewHolder.getView(R.id.riv_icon));

                //评语图片
                imageRecycler.setAdapter(null);
                // The grid adapter was cleared just above, so a recycled row never keeps the
                // previous comment's images. A null imgs leaves the grid empty.
                if(item.getImgs() != null){
                    List<String> imageList = new ArrayList<>();
                    // imgs is a comma-separated list: "a.jpg,b.jpg" yields two entries, "a.jpg"
                    // takes the else branch, and an empty string yields none. Java's split drops
                    // trailing empty strings, so "a.jpg," yields one entry.
                    if(item.getImgs().contains(",")){
                        String []str = item.getImgs().split("\\,");
                        for (int i = 0; i < str.length; i++) {
                            imageList.add(str[i]);
                        }
                    }else if(!item.getImgs().isEmpty()){
                        imageList.add(item.getImgs());
                    }
                    // With no images the row keeps the null adapter set above, so no grid is
                    // drawn. Otherwise images appear three per row.
                    if(imageList.size() > 0){
                        imageRecycler.setLayoutManager(new GridLayoutManager(ClassDetailNewActivity.this, 3));
                        CommonAdapter<String> imageAdapter = new CommonAdapter<String>(ClassDetailNewActivity.this,R.layout.item_image,imageList) {
                            @Override
                            protected void convert(ViewHolder viewHolder, String item, int position) {
                                RoundedImageView imageView = viewHolder.getView(R.id.riv_item_icon);
                                ImageUtils.loadClassImage(ClassDetailNewActivity.this,item,imageView);
                            }
                        };
                        imageRecycler.setAdapter(imageAdapter);
                        imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // The cast holds because imageList is created as an ArrayList. The
                                // image browser receives the full list plus the tapped position.
                                ActivityNavigator.startBrowseImage(ClassDetailNewActivity.this, position, (ArrayList<String>) imageList);
                            }
                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                    }
                }
                // Adds one star image per point of recommendIndex, each with 20 px right padding;
                // for example, 4 gives four stars, and zero or negative values draw none. The
                // layout is emptied first because recycled rows keep their earlier stars.
                recommendIndexLayout.removeAllViews();
                for(int i = 0;i < item.getRecommendIndex();i++){
                    ImageView imageView = new ImageView(ClassDetailNewActivity.this);
                    imageView.setImageResource(R.mipmap.wujiaoxing);
                    imageView.setPadding(0,0,20,0);
                    recommendIndexLayout.addView(imageView);
                }
            }
        };
        sayRecycler.setAdapter(commentAdapter);
    }

    private void initBottomSheet() {

        //bottomSheet滑动默认值
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheetLayout);
        // The sheet starts in state 4, and the scroll listener moves it to state 3 when the main
        // content reaches its end.
        bottomSheetBehavior.setState(4);
        bottomSheetBehavior.setBottomSheetCallback(new ViewPagerBottomSheetBehavior.StateCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Resets the peek height to 120 dp on each state change.
                bottomSheetBehavior.setPeekHeight(DensityUtils.dp2px(120.0F));
            }
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                //偏移值
                if(cardBuyState == 0){
                    // A slideOffset of 1 or more shows the small title, while 0.5 hides it. This
                    // only applies while cardBuyState is 0.
                    if(slideOffset >= 1){
                        titleText.setVisibility(View.VISIBLE);
                    }else{
                        titleText.setVisibility(View.INVISIBLE);
                    }
                }
            }

        });
    }

    /**
     * Dispatches the header and bottom-bar taps. Every action first checks KeyboardUtils2.isGuest
     * and shows a login tip to guests instead of acting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_share://分享
                if(!KeyboardUtils2.isGuest()) {
                    // courseType starts at 1, so until a details response arrives courseInfo is
                    // null and this skips sharing for courses and packages alike. After a package
                    // loads, courseType is 3 and the check passes.
                    if(courseType == 1 && courseInfo == null){
                        break;// 详情未加载
                    }
                    showSharePopup(courseType);
                }else{
                    KeyboardUtils2.showLoginTip(ClassDetailNewActivity.this);
                }
                break;
            case R.id.iv_collect://收藏
                if(!KeyboardUtils2.isGuest()) {
                    // Sends classId and courseType. The type 31 response then sets the heart icon
                    // from the returned collection flag.
                    mViewModel.addCollection(classId + "", "" + courseType);
                }else{
                    KeyboardUtils2.showLoginTip(ClassDetailNewActivity.this);
                }
                break;
            case R.id.fl_buy_car:
                if(!KeyboardUtils2.isGuest()) {
                    ActivityNavigator.startCartNew(ClassDetailNewActivity.this);
                }else{
                    KeyboardUtils2.showLoginTip(ClassDetailNewActivity.this);
                }
                break;
            case R.id.tv_buy_add_car://加入购物车
                if(!KeyboardUtils2.isGuest()) {
                // The type 39 response or loadFailure dismisses this dialog.
                loadingDialog.show();
                if(classType == 0){//单课程
                    if(courseInfo != null){
                        // Course items are added with type "1" and the activity price.
                        mViewModel.addCart(courseInfo.getId()+"","1",courseInfo.getActivityprice());
                    }
                }else{//课程包
                    if(packageDetails != null){
                        // Package items are added with type "3" and the card's original price,
                        // read through packageDetails rather than vipCard.
                        mViewModel.addCart(packageDetails.getVipCardEntity().getId()+"","3",packageDetails.getVipCardEntity().getCardorignalprice());
                    }
                }
                }else{
                    KeyboardUtils2.showLoginTip(ClassDetailNewActivity.this);
                }
                break;
            case R.id.tv_buy_go://立即购买
                if(!KeyboardUtils2.isGuest()) {
                    // Same guard as sharing: nothing opens before the first details response.
                    if(courseType == 1 && courseInfo == null){
                        break;// 详情未加载
                    }
                    showBuyPopup();
                }else{
                    KeyboardUtils2.showLoginTip(ClassDetailNewActivity.this);
                }
                break;
        }
    }

    /**
     * Receives view-model results keyed by type: 13 course details, 15 package details, 31 collect
     * toggle, 40 cart total, 39 add-to-cart, and 126 a SimpleBean whose success triggers a reload.
     * Each object is cast to the bean class its branch expects, so each type has to arrive with
     * that class.
     */
    @Override
    public void loadSuccess(int type,Object object) {
        // Everything below runs only on errCode 0; a course response with any other code is
        // ignored here.
        if(type == 13){//单课程
            CourseDetailsBean bean = (CourseDetailsBean) object;
            if(bean.getErrCode() == 0){

                loadingLayout.setVisibility(View.GONE);

                // Marks the loaded item as a course for collect requests, share links and the
                // share/buy guards in onClick.
                courseType = 1;

                courseInfo = bean.getCourseInfoEntity();
                chapterCardNum = bean.getChapterCardNum();
                // The key requirement comes from the course entity, while the held key count comes
                // from the response root.
                cardBuyState = courseInfo.getIsCardBuy();
                needCardNumber = courseInfo.getNeedCardNumber();
                pageColor = bean.getPageColor();
                //推荐评语
                List<CourseDetailsBean.RecommendCommentBean> commentsDetails = bean.getRecommendComment();
                // Refilling the same list in place keeps commentAdapter bound to it. A null
                // comment list in the response would throw here.
                comments.clear();
                comments.addAll(commentsDetails);
                refreshComments();

                // The share thumbnail is fetched from the stored image host plus the course image
                // path, while the header icon is loaded from the bare path through ImageUtils.
                loadThumbnail(AppPreferences.getHostImg(this) +bean.getCourseInfoEntity().getCourseimgurl());
                ImageUtils.loadClassImage(this,courseInfo.getCourseimgurl(),iconImage);
                titleExText.setText(courseInfo.getCoursename());
                titleText.setText(courseInfo.getCoursename());
                nameText.setText(courseInfo.getSpeakerEntity().getSpeakername());
                speakerName = courseInfo.getSpeakerEntity().getSpeakername();
                courseName = courseInfo.getCoursename();
                courseDesc = courseInfo.getCoursedesc();
                countText.setText(""+courseInfo.getChaptercount()+"");
                try {
                    // formatWan is wrapped so that a failure only leaves the sales text unchanged
                    // instead of stopping the rest of the page setup.
                    saleText.setText(""+NumberFormatUtils.formatWan(courseInfo.getCoursesalenumber()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Only sets the filled heart; a response with collection 0 leaves the current icon
                // as it is.
                if(bean.getCollection() == 1){
                    collectButton.setImageResource(R.drawable.collect_love_yes);
                }

                //购买模块
                if(bean.getCourseInfoEntity().getCoursetype() == 2){//收费
                    if(bean.getAccess() == -1){//未报名

                        buyGoText.setText(""+ DecimalUtils.formatDecimal(courseInfo.getActivityprice())+"");
                        // Items that need keys show the key layout and hide the small title
                        // entirely. Otherwise the title starts invisible and the scroll handlers
                        // reveal it.
                        if(courseInfo.getIsCardBuy() == 0){//不需要
                            keyLayout.setVisibility(View.GONE);
                            titleText.setVisibility(View.INVISIBLE);
                        }else{
                            keyLayout.setVisibility(View.VISIBLE);
                            titleText.setVisibility(View.GONE);
                        }
                        // coursestatus 3 swaps the buy bar for the delisted bar. Both cases still
                        // reserve 68 dp below the pager.
                        if(bean.getCourseInfoEntity().getCoursestatus() == 3){//已下架
                            offBottomLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                        }else{
                            offBottomLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                        }

                        setBottomMargin(68);

                    }else{//已报名
                        setBottomMargin(0);

                        bottomLayout.setVisibility(View.GONE);
                        offBottomLayout.setVisibility(View.GONE);
                    }

                }else{
                    // Free items show no price or sales and reserve no bottom space.
                    offBottomLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    saleText.setVisibility(View.GONE);
                    setBottomMargin(0);
                }

                // Runs after the buy section above and can override it. When the page was entered
                // with type 10 and the course has status 3, both bottom bars are hidden again and
                // the margin is reset to 0.
                if(entryType == 10){//课程包订单已下架
                    if(bean.getCourseInfoEntity().getCoursestatus() == 3){

                        offBottomLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        setBottomMargin(0);

                    }
                }

                //富文本处理
                if(!TextUtils.isEmpty(courseInfo.getWxGroupInfo())){
                    // Each rich-text block is loaded only when its HTML is non-empty, so a block
                    // without content leaves its WebView unloaded. The speaker block reads
                    // getSpeakerEntity again, so a course response needs a speaker entity.
                    loadRichText(wxGroupWebView,courseInfo.getWxGroupInfo());
                }
                if(!TextUtils.isEmpty(courseInfo.getCoursedetails())){
                    loadRichText(introduceWebView,courseInfo.getCoursedetails());
                }
                if(!TextUtils.isEmpty(courseInfo.getSpeakerEntity().getSpeakerdesc())){
                    loadRichText(speakWebView,courseInfo.getSpeakerEntity().getSpeakerdesc());
                }
                if(!TextUtils.isEmpty(courseInfo.getPurchaseInstructions())){
                    loadRichText(purchaseWebView,courseInfo.getPurchaseInstructions());
                }
                ((ClassDetailsChapterFragment)fragments.get(0)).setData(bean);
                ((ClassDetailsSimilarFragment)fragments.get(1)).setData(courseInfo.getId(),classType);

            }
        }else if(type == 15){//课程包

            // Assigned before the errCode check, so a failed package response still replaces
            // packageDetails.
            packageDetails = (CoursePackageDetailsBean) object;
            if(packageDetails.getErrCode() == 0){

                loadingLayout.setVisibility(View.GONE);

                // Switches to the package type used by collect requests, share links and the
                // onClick guards.
                courseType = 3;
                vipCard = packageDetails.getVipCardEntity();
                pageColor = packageDetails.getPageColor();
                chapterCardNum = packageDetails.getChapterCardNum();
                // Package key state uses the "New" fields of the card entity.
                cardBuyState = vipCard.getIsCardBuyNew();
                needCardNumber = vipCard.getNeedCardNumberNew();
                //推荐评语
                List<CourseDetailsBean.RecommendCommentBean> commentsDetails = packageDetails.getRecommendComment();
                comments.clear();
                comments.addAll(commentsDetails);
                refreshComments();

                loadThumbnail(AppPreferences.getHostImg(this) +vipCard.getCardimg());
                ImageUtils.loadClassImage(this,vipCard.getCardimg(),iconImage);
                titleExText.setText(vipCard.getCardname());
                titleText.setText(vipCard.getCardname());
                nameText.setText(vipCard.getTeachers());
                speakerName = vipCard.getTeachers();
                courseName = vipCard.getCardname();
                courseDesc = vipCard.getCarddesc();
                countText.setText(""+vipCard.getChapterCount()+"");
                try {
                    saleText.setText(""+NumberFormatUtils.formatWan(vipCard.getCardsalenumber()));
                }catch (Exception e){
                    e.printStackTrace();
                }

                if(packageDetails.getCollection() == 1){
                    collectButton.setImageResource(R.drawable.collect_love_yes);
                }

                //购买模块
                if(packageDetails.getAccess() == -1){//未报名

                    // The package price is shown as the raw card price, not formatted through
                    // DecimalUtils as course prices are.
                    buyGoText.setText(""+vipCard.getCardprice()+"");
                    if(vipCard.getIsCardBuyNew() == 0){//不需要
                        keyLayout.setVisibility(View.GONE);
                        titleText.setVisibility(View.INVISIBLE);
                    }else{
                        keyLayout.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.GONE);
                    }
                    // Packages mark delisted with cardstatus 2, whereas courses use coursestatus
                    // 3.
                    if(packageDetails.getVipCardEntity().getCardstatus() == 2){//已下架
                        offBottomLayout.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                    }else{
                        offBottomLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    }

                    setBottomMargin(68);

                }else{//已报名
                    offBottomLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    setBottomMargin(0);
                }


                //富文本处理
                if(!TextUtils.isEmpty(vipCard.getWxGroupInfo())){
                    loadRichText(wxGroupWebView,vipCard.getWxGroupInfo());
                }
                if(!TextUtils.isEmpty(vipCard.getCarddetail())){
                    loadRichText(introduceWebView,vipCard.getCarddetail());
                }
                // Only the second element, the joined speaker descriptions, is used.
                // getSpeakerNames needs packageDetails, which was assigned above.
                String[] speakers = getSpeakerNames();
                if(!TextUtils.isEmpty(speakers[1])) {
                    loadRichText(speakWebView, speakers[1]);
                }
                if(!TextUtils.isEmpty(vipCard.getPurchaseInstructions())){
                    loadRichText(purchaseWebView,vipCard.getPurchaseInstructions());
                }

                ((ClassDetailsFragment)fragments.get(0)).setData(packageDetails);
                ((ClassDetailsSimilarFragment)fragments.get(1)).setData(vipCard.getId(),classType);

            }
        }else if(type == 31){
            // Handles the toggle result: collection 0 shows the empty heart and any other value
            // the filled one. A nonzero errCode shows the server message and leaves the icon
            // unchanged.
            AddCollectionBean bean = (AddCollectionBean) object;
            if(bean.getErrCode() == 0){
                loadingDialog.dismiss();
                if(bean.getCollection() == 0){
                    collectButton.setImageResource(R.drawable.collect_love_no);
                    ToastUtil.showShortToast("");
                }else{
                    collectButton.setImageResource(R.drawable.collect_love_yes);
                    ToastUtil.showShortToast("");
                }
            }else{
                ToastUtil.showShortToast(""+bean.getMsg());
            }
        }else if(type == 40){
            // Writes the returned total into the cart badge; a nonzero errCode leaves the badge
            // unchanged.
            SimpleBean bean = (SimpleBean) object;
            if(bean.getErrCode() == 0){
                buyCarText.setText(""+bean.getTotal());
            }
        }else if(type == 39){//加入购物车
            // Dismisses the dialog for both outcomes. On success it also requests the cart total
            // again, and its type 40 response refreshes the badge.
            SimpleBean bean = (SimpleBean) object;
            loadingDialog.dismiss();
            if(bean.getErrCode() == 0){
                ToastUtil.showShortToast("\u5df2\u52a0\u5165\u8d2d\u7269\u8f66");
                mViewModel.getCartTotal();
            }else{
                ToastUtil.showShortToast(""+bean.getMsg());
            }
        }else if(type == 126){
            // Checked with instanceof rather than cast directly. On success the whole page reloads
            // through loadData, so access, keys and bottom bars are redrawn from fresh data.
            if(object instanceof SimpleBean){
                SimpleBean bean = (SimpleBean) object;
                if(bean.getErrCode() == 0){
                    loadingDialog.dismiss();
                    ToastUtil.showShortToast("");
                    loadData();
                }
            }
        }
    }

    /**
     * Changes only the bottom margin of the ViewPager, converted from dp by DensityUtils.
     * loadSuccess passes 68 when a bottom bar may show and 0 when both are hidden.
     */
    private void setBottomMargin(float dp){
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
        marginParams.setMargins(0,0,0,DensityUtils.dp2px(dp));//4个参数按顺序分别是左上右下
        viewPager.setLayoutParams(marginParams);
    }

    /**
     * @param type 分享类型 1：课程 3：课程包
     */
    private void showSharePopup(int type) {
        // The popup's callback builds a webpage message from the current page fields. Type 1 links
        // to the course detail page and type 3 to the card detail page, with the current user id
        // as inviteId. Options 1 and 2 send a SendMessageToWX request to a session or to the
        // timeline; any other option opens the poster screen instead.
        SharePopup sharePopup = new SharePopup(this, new SharePopup.ShareListener() {
            @Override
            public void onShareOptionSelected(int option) {
                String shareUrl = "";
                String inviteId = AppDataDao.getInstance().getUserId();
                if(type == 1){//单课程
                    shareUrl = webBaseUrl+"/#/courseDetail?inviteId="+inviteId+""+ courseInfo.getId()+"&courseType="+courseType;
                }else if(type == 3){//课程包
                    shareUrl = webBaseUrl+"/#/cardDetail?inviteId="+inviteId+""+packageDetails.getVipCardEntity().getId()+"&courseType="+courseType;
                }

// 初始化一个 WXWebpageObject 对象
               WXWebpageObject webpage = new WXWebpageObject();
               // For a type other than 1 or 3, shareUrl stays the empty string.
               webpage.webpageUrl = shareUrl;
// 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                if(speakerName.contains("")) {
                    msg.title = "" + courseName;
                }else{
                    msg.title = "\u793a\u4f8b\u5b66\u9662\u2014\u2014" + courseName;
                }
                // Title, description and thumbnail come from fields set in loadSuccess, so they
                // reflect the most recently loaded item.
                msg.description = courseDesc;
                msg.setThumbImage(shareThumb);
// 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Gives each request its own transaction string; see buildTransactionId.
                req.transaction = buildTransactionId("webpage");
                req.message = msg;

                if(option == 1){ // WXSceneSession 是发送到微信会话，WXSceneTimeline是发送到朋友圈。
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // 调用api接口，发送数据到微信
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                }else if(option == 2){
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    // 调用api接口，发送数据到微信
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                }else{
                    if(type == 1){
                        ActivityNavigator.startSharePosterClassDetail(ClassDetailNewActivity.this,"1",courseInfo.getId()+"");
                    }else if(type == 3){
                        ActivityNavigator.startSharePosterClassDetail(ClassDetailNewActivity.this,"3",packageDetails.getVipCardEntity().getId()+"");
                    }
                }

            }
        });
        sharePopup.setMode(0);
        sharePopup.showBottom(R.layout.activity_class_detail_new);
    }

    /**
     * Appends the current time in milliseconds to the type: "webpage" at 12345 ms gives
     * "webpage12345", and a null type gives just the digits.
     */
    private String buildTransactionId( final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Fetches the share thumbnail off the main thread. The io scheduler runs Glide's blocking get
     * for a 150x150 center-cropped bitmap, and the result is delivered on the main thread into
     * shareThumb.
     */
    public void loadThumbnail(String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap src;
                try {
                    // get() blocks until the bitmap is ready, which is why this runs on
                    // Schedulers.io(). The ALL disk cache strategy keeps the image for later
                    // loads.
                    src = Glide.with(ClassDetailNewActivity.this).load(url).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Any load failure falls back to the bundled default icon scaled to the same
                    // 150x150, so a bitmap is emitted either way.
                    src = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon);
                    src = Bitmap.createScaledBitmap(src, 150, 150, true);
                }
                e.onNext(src);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
               // The Consumer is raw, so the emitted value is cast back to Bitmap here.
               setShareThumb((Bitmap) o);
            }
            public void setShareThumb(Bitmap bmp) throws Exception {
                shareThumb = bmp;//缩略图
            }
        });
    }

    /**
     * EventBus delivers this on the main thread. Only number 1 triggers a reload; other numbers
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCourseListener(NumberEvent numberEvent){
        if(numberEvent.getNumber() == 1){
            loadData();
        }
    }

    /**
     * Refreshes the list, shows the comment section only when at least one comment exists, and
     * paints the page background. Both details branches set pageColor before calling this.
     * Color.parseColor throws on null or on an unparseable string such as "blue2".
     */
    private void refreshComments(){
        commentAdapter.notifyDataSetChanged();
        if(comments.size() > 0){
            sayLayout.setVisibility(View.VISIBLE);
        }else{
            sayLayout.setVisibility(View.GONE);
        }
        backgroundLayout.setBackgroundColor(Color.parseColor(pageColor));
    }

    /**
     * Invoked by ClassDetailsChapterFragment. It opens the same buy popup as the bottom buy
     * button, without that button's guest and loaded checks.
     */
    @Override
    public void SendMessageClassDetailChapter() {
        showBuyPopup();
    }

    /**
     * 显示兑换/购买弹窗
     */
    private void showBuyPopup() {
        // CoursePayPopup receives entryType, cardBean, courseInfo and packageDetails. It reports
        // back either a pay type (1 for exchange, anything else for buy) or a chosen package.
        // Exchange checks keys and confirms through a lock popup; buy and package choices build a
        // one-item cart JSON and open the order screen.
        CoursePayPopup payPopup = new CoursePayPopup(this, entryType,cardBean, new CoursePayPopup.PayChoiceListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                if(payType == 1){//兑换
                    exchangeFlag = 1;
                    // Items that need no keys do nothing on exchange.
                    if(cardBuyState == 0){//不需要

                    }else{
                        // Keys are enough when held is at least needed. For example, 3 held for 2
                        // needed opens the confirm popup, while 1 held for 2 needed opens the tips
                        // popup offering to get keys.
                        if(chapterCardNum >= needCardNumber){//钥匙足够

                            MemberLockPopup popup= new MemberLockPopup(ClassDetailNewActivity.this
                                    , R.mipmap.member_detail_pop_lock
                                    , "", ""+chapterCardNum + "" +needCardNumber+ "", "", new MemberLockPopup.OnKeyListener() {
                                @Override
                                public void onSelected(int num) {
                                    loadingDialog.show();
                                    // classType 2 sends "4" as the exchange type and any other
                                    // value sends "1", each with classId.
                                    if(classType == 2){//会员
                                        mViewModel.getExchangeChapter("4",""+classId);
                                    }else{
                                        mViewModel.getExchangeChapter("1",""+classId);
                                    }
                                }
                            });
                            popup.showCenter(R.layout.activity_class_details);
                        }else{//钥匙不足
                            // Button 2 opens the key-package screen; button 1 and any other value
                            // just let the popup close.
                            TipsPopupWindow popup = new TipsPopupWindow(ClassDetailNewActivity.this,2, ""+chapterCardNum + "" +needCardNumber+ "", new TipsPopupWindow.OnTipButtonListener() {
                                @Override
                                public void onButtonClick(int type) {
                                    switch (type){
                                        case 1://取消
                                            break;
                                        case 2://获取钥匙
                                            ActivityNavigator.startTalkMemberClassBuyKeyPackage(ClassDetailNewActivity.this);
                                            break;
                                    }
                                }
                            });
                            popup.setTitle("\u5f53\u524d\u94a5\u5319\u6570\u91cf\u4e0d\u8db3");
                            popup.setHint("");
                            popup.showCenter(R.layout.activity_class_details);
                        }
                    }
                }else{//购买
                    exchangeFlag = 0;

                    CartListBean listBean = new CartListBean();
                    CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
                    List<CartListBean.ResultListBean> resultList = new ArrayList<>();
                    Gson gson = new Gson();
                    if(courseInfo != null) {//课程
                        // Converts courseInfo into the cart's own course class by a Gson JSON
                        // round trip, so only fields whose JSON names match in both classes carry
                        // over.
                        CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntityBean = gson.fromJson(gson.toJson(courseInfo), CartListBean.ResultListBean.CourseInfoEntityBean.class);
                        resultListBean.setCourseInfoEntity(courseInfoEntityBean);
                        resultListBean.setForeignid(courseInfo.getId());
                        resultListBean.setType(1);
                    }else if(packageDetails != null && packageDetails.getVipCardEntity() != null){//会员
                        // The package branch copies the card entity the same way. It then adds one
                        // course-relation entry holding only a speaker whose name is the package's
                        // teachers string, so the cart model has a speaker name to read.
                        CartListBean.ResultListBean.VipCardEntityBean entityBean = gson.fromJson(gson.toJson(packageDetails.getVipCardEntity()), CartListBean.ResultListBean.VipCardEntityBean.class);
                        resultListBean.setForeignid(packageDetails.getVipCardEntity().getId());
                        List<CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> relationListBean = new ArrayList<>();
                        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean courseRelationListBean = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean();
                        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoEntityBean = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX();
                        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speakerBean = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX();
                        speakerBean.setSpeakername(packageDetails.getVipCardEntity().getTeachers());
                        courseInfoEntityBean.setSpeakerEntity(speakerBean);
                        courseRelationListBean.setCourseInfoEntity(courseInfoEntityBean);
                        relationListBean.add(courseRelationListBean);
                        entityBean.setCardCourseRelationList(relationListBean);
                        resultListBean.setVipCardEntity(entityBean);
                        resultListBean.setType(3);
                    }
                    resultList.add(resultListBean);
                    listBean.setResultList(resultList);
                    String cartJson = gson.toJson(listBean);
                    // The order type string is classType plus one: 0 sends "1" and 2 sends "3".
                    // Other classType values build the JSON but start no order.
                    if(classType == 0){//课程
                        ActivityNavigator.startOrderNew(ClassDetailNewActivity.this, courseInfo.getActivityprice(), courseInfo.getActivityprice(),(classType+1)+""
                                , courseInfo.getId()+"", "",1,cartJson);
                    }else if(classType == 2){//课程包
                        int id = packageDetails.getVipCardEntity().getId();
                        ActivityNavigator.startOrderNew(ClassDetailNewActivity.this, vipCard.getCardprice()+"", vipCard.getCardprice()+"",(classType+1)+""
                                , id+"", "",1,cartJson);

                    }
                }

            }

            // Called when the popup reports a chosen package. It builds the same one-item package
            // cart JSON from that bean and opens the order with its card price and an empty type
            // string.
            @Override
            public void onVipCardSelected(CoursePackageDetailsBean bean) {
                exchangeFlag = 0;

                CartListBean listBean = new CartListBean();
                CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
                List<CartListBean.ResultListBean> resultList = new ArrayList<>();
                Gson gson = new Gson();
                CartListBean.ResultListBean.VipCardEntityBean entityBean = gson.fromJson(gson.toJson(bean.getVipCardEntity()), CartListBean.ResultListBean.VipCardEntityBean.class);
                resultListBean.setForeignid(bean.getVipCardEntity().getId());
                List<CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> relationListBean = new ArrayList<>();
                CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean courseRelationListBean = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean();
                CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfoEntityBean = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX();
                CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speakerBean = new CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX();
                speakerBean.setSpeakername(bean.getVipCardEntity().getTeachers());
                courseInfoEntityBean.setSpeakerEntity(speakerBean);
                courseRelationListBean.setCourseInfoEntity(courseInfoEntityBean);
                relationListBean.add(courseRelationListBean);
                entityBean.setCardCourseRelationList(relationListBean);
                resultListBean.setVipCardEntity(entityBean);
                resultListBean.setType(3);
                resultList.add(resultListBean);
                listBean.setResultList(resultList);
                String cartJson = gson.toJson(listBean);
                int id = bean.getVipCardEntity().getId();

                ActivityNavigator.startOrderNew(ClassDetailNewActivity.this, bean.getVipCardEntity().getCardprice()+"", bean.getVipCardEntity().getCardprice()+"","", id+"", "",1,cartJson);
            }
        },courseInfo,packageDetails);
        payPopup.showBottom(R.layout.activity_class_detail_new);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // After an exchange choice the flag is 1 and the window attributes are left as
                // they are. After buying, alpha goes back to 1.0, and FLAG_DIM_BEHIND is added
                // when the ECApplication flag checked here is set.
                if(exchangeFlag == 0){
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    //透明度范围：0（全透明）-1（不透明）
                    params.alpha = 1.0f;
                    if(ECApplication.getInstance().isHuawei){
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    }
                    getWindow().setAttributes(params);
                }
            }
        });

    }

    /**
     * 加载富文本
     * @param webView
     * @param content
     */
    private void loadRichText(WebView webView, String content) {

        // Configures the WebView and renders the HTML fragment. JavaScript is enabled, a
        // JavaScriptBridge is exposed as "infoActivity", images are stretched to full width, image
        // clicks call the bridge, link clicks are blocked, and long-pressing an image offers to
        // save it. Called once per non-empty block on each details load.
        LogUtils.logDebug("content==="+content);
        //构造支持javascript的WebSettings
        webView.getSettings().setJavaScriptEnabled(true);
        //添加供JavaScript调用的交互接口
        webView.addJavascriptInterface(new  JavaScriptBridge(), "infoActivity");
        webView.getSettings().setBuiltInZoomControls(true);

        // The script runs on window load and sets the img elements to 100% width with automatic
        // height. It is prepended to the content after HtmlImageStyler adds its own size styles,
        // and the result is loaded with a null base URL as UTF-8 text/html.
        String slideShowImage = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                "}" +
                "}" +
                "</script>";
        //加载html富文本数据
        webView.loadDataWithBaseURL(null, slideShowImage + HtmlImageStyler.addImageSizeStyles(content), "text/html", "UTF-8",null);
        //监听网页加载过程
        webView.setWebViewClient(new WebViewClient() {
            // Injected once the page has finished loading, when the img elements exist. Each
            // image's click passes its src to infoActivity.startPhotoActivity, and clicks whose
            // target is an anchor have their default navigation prevented.
            public void onPageFinished(WebView view, String url) {
                // html加载完成之后，添加监听图片的点击js函数
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){  " +
                        " imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}" +
                        "}" +
                        "document.body.addEventListener('click', function(e) { if(e.target.tagName === 'A') { e.preventDefault(); }})"
                        + "}" + ")()");

            }
        });

        // 设置图片是否可以长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // Only image hits are handled, and returning true consumes the long press. Other
                // hits return false, so the WebView's default long-press handling runs.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    LogUtils.logDebug("" + hitTestResult.getExtra());
                    if (hitTestResult.getExtra() != null) {
                        confirmSaveImage(hitTestResult.getExtra());
                    }
                    return true;
                }
                return false;

            }
        });
    }

    /**
     * 确认保存图片
     */
    public void confirmSaveImage(String url) {
        // Shows the save confirmation straight away when the storage permission group is already
        // held. Otherwise it requests the group first and shows the same dialog only after a full
        // grant.
        if (!XXPermissions.isGranted(ClassDetailNewActivity.this, Permission.Group.STORAGE)) {
            XXPermissions.with(ClassDetailNewActivity.this)
                    .unchecked()
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // A partial grant shows nothing.
                            if (allGranted) {
                                new ChoiceDialog.Builder(ClassDetailNewActivity.this)
                                        .setTitle("")
                                        .setContent("")
                                        .setActionButton("", new BaseDialog.ClickCallbacks.ClickAction() {
                                            @Override
                                            public void onClick() {
                                                downloadImage(url);
                                            }
                                        })
                                        .setCancelButton("", null)
                                        .setCancelable(true)
                                        .create()
                                        .show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // A plain denial does nothing. A permanent one shows a toast and opens
                            // the app's permission settings screen.
                            if (doNotAskAgain) {
                                ToastUtil.showShortToast("\u6743\u9650\u88ab\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(ClassDetailNewActivity.this, permissions);
                            }
                        }
                    });
        } else {
            new ChoiceDialog.Builder(ClassDetailNewActivity.this)
                    .setTitle("")
                    .setContent("")
                    .setActionButton("", new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            downloadImage(url);
                        }
                    })
                    .setCancelButton("", null)
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    /**
     * 下载图片并保存
     *
     * @param imageUrl
     */
    public void downloadImage(final String imageUrl) {
        // Glide decodes the URL to a bitmap and re-encodes it to bytes. onResourceReady is called
        // on the main thread, so the file write below happens there too.
        Glide.with(this).load(imageUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> transition) {
                // The file name is whole seconds since the epoch; for example, 1234567 ms gives
                // "1234.png".
                String fileName = System.currentTimeMillis() / 1000 + ".png";
                try {
                    saveImageToGallery(fileName, bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存图片到相册
     *
     * @param fileName 文件名称
     * @param data     二进制数据
     */
    public void saveImageToGallery(String fileName, byte[] data) {
        // Writes under FileUtil.IMG_DIR only when external storage is mounted; otherwise it just
        // shows a toast.
        if (FileUtil.isSdCardMounted()) {
            String filePath = FileUtil.IMG_DIR + fileName;
            File pictureDir = new File(FileUtil.IMG_DIR);
            // mkdirs also creates any missing parent folders.
            if (!pictureDir.exists()) {
                pictureDir.mkdirs();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePath);
                fos.write(data);
                try {
                    // Inserts the saved file into MediaStore's image collection. A
                    // FileNotFoundException here is logged and the scan broadcast still runs.
                    MediaStore.Images.Media.insertImage(getContentResolver(), filePath, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Broadcasts a media scan for the file URI built by FileUtil so gallery apps pick
                // up the new image.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = FileUtil.getUriForFile(this, new File(filePath));
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                ToastUtil.showShortToast("");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether the write succeeded or threw.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastUtil.showShortToast("\u8bf7\u68c0\u67e5SD\u5361\u662f\u5426\u53ef\u7528");
        }
    }

    /**
     * Joins one speaker per teacher entry, taking the speaker of each entry's first course, so
     * each getCardCourseRelationList needs at least one element. Values are prepended: teachers A
     * then B give names "B,A" once the trailing comma is cut, and descs "b   a   " with its
     * trailing spaces kept. An empty teacher list returns two empty strings.
     */
    public String[] getSpeakerNames(){
        String names = "";
        String descs = "";
        for (CoursePackageDetailsBean.VipteacherListBean teacherListBean : packageDetails.getVipteacherList()) {
            String name = teacherListBean.getCardCourseRelationList().get(0).getCourseInfoEntity().getSpeakerEntity().getSpeakername();
            String desc = teacherListBean.getCardCourseRelationList().get(0).getCourseInfoEntity().getSpeakerEntity().getSpeakerdesc();
            names = name+","+names;
            descs = desc+"   "+descs;
        }
        //去掉末尾的逗号
        return new String[] {names.isEmpty() ? names : names.substring(0,names.length()-1),descs};
    }

    /**
     * 供网页调用的接口
     */
    public class JavaScriptBridge {
        /**
         * Called from page JavaScript on a WebView thread rather than the main thread. An empty
         * imageUrl returns at once.
         */
        @JavascriptInterface
        public void startPhotoActivity(String imageUrl){
            if(imageUrl.isEmpty()){
                return;
            }

        }
    }
    
    /**
     * Any failed request shows its message and hides both the loading layout and the dialog,
     * clearing whichever was showing.
     */
    @Override
    public void loadFailure(int errorType,String msg) {
        ToastUtil.showShortToast(msg);
        loadingLayout.setVisibility(View.GONE);
        loadingDialog.dismiss();
    }

    /**
     * The empty, error and custom views of the status layout all retry through loadData.
     */
    @Override
    public void onEmptyChildClick(View view) {
        loadData();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadData();
    }

    /**
     * Reloads after a login event so that loadData reads the token again. The 500 ms wait runs on
     * a new thread, and the reload is posted back to the UI thread because loadData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToLogin(PhoneLoginBean loginBean){
        LogUtils.logDebug("ClassDetailNewActivity goToLogin = ");
       new Thread(){
           @Override
           public void run() {
               super.run();

               try {
                   // An interrupt during the wait skips the reload.
                   Thread.sleep(500);
                   runOnUiThread(new Runnable() {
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
     * Unregisters from EventBus to match the registration in onCreate, so no further events reach
     * this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
