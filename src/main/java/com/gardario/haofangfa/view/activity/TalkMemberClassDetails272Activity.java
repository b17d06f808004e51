/*
 * Shows a member course detail screen: a collapsing header with cover, name, speaker and study
 * count above a two-tab pager (introduction and catalogue), plus buttons for free listening,
 * membership or study, and WeChat sharing. onCreate wires the views, builds the tabs and starts
 * two view-model requests, whose results come back through loadSuccess or loadFailure keyed by
 * request code. The course response fills the header and the first tab's fragment. Both responses
 * feed loadShareThumb, whose bitmap is kept for the share message. The membership value read in
 * onCreate picks both the main button's label and where that button navigates.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.AppBarStateChangeListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.view.fragment.TalkMemberClassDetailMoreFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberClassDetails272Activity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * Tab titles, read by the pager adapter's getCount and getPageTitle; the fragments list must
     * stay the same length and order.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Null until a course response arrives, so sharing before then sends an empty title,
     * description and URL.
     */
    private CourseDetailsBean courseDetails;
    /**
     * 页面根控件
     */
    private FrameLayout rootLayout;
    private LinearLayout loadingLayout;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TalkMemberClassDetails272Activity.DetailsPagerAdapter pagerAdapter;
    private AppBarLayout appBarLayout;
    /**
     * Holds the value from AppPreferences.getMemberVipType; any nonzero value takes the member
     * path in initData and onClick.
     */
    private int statusBarHeight;

    private ImageView backButton;
    private LinearLayout titleBarContent;
    private TextView titleBarName;
    private TextView titleBarStudyNum;
    private ImageView shareButton;

    private RoundedImageView coverImage;
    private TextView nameText;
    private TextView introduceText;
    private TextView speakerText;
    private TextView classNumText;
    private TextView studyNumText;
    private TextView freeListenText;
    private TextView openMemberText;
    private String baseUrl = ApiConfig.webHost;

    /**
     * Passed unchanged, together with shareId and the literal 1, to getShareDetail.
     */
    private int shareRequestSize = 1000;
    private int shareId = -1;

    /**
     * Null until a thumbnail load finishes; each finished load overwrites it, so whichever of the
     * two loads ends last wins.
     */
    private Bitmap shareThumbBitmap;

    /**
     * Fixed at 1 and only used as the courseType parameter of the share URL.
     */
    private int courseType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns null when no
        // content view exists.
        setContentView(R.layout.activity_member_class_details_272);
        statusBarHeight = AppPreferences.getMemberVipType(this);
        // initView must run first, because initData reads openMemberText, viewPager and tabLayout,
        // and initListener attaches handlers to those fields.
        initView();
        initData();
        initListener();
        mViewModel.setUiListener(this);
    }

    private void initView() {

        rootLayout = findViewById(R.id.class_details_root);
        loadingLayout = findViewById(R.id.ll_loading);

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        appBarLayout = findViewById(R.id.app_bar_layout);
        backButton = findViewById(R.id.iv_bar_back);
        titleBarContent = findViewById(R.id.ll_bar_content);
        titleBarName = findViewById(R.id.tv_bar_name);
        titleBarStudyNum = findViewById(R.id.tv_bar_studay_num);
        shareButton = findViewById(R.id.iv_bar_share);

        coverImage = findViewById(R.id.ic_image);
        nameText = findViewById(R.id.tv_name);
        introduceText = findViewById(R.id.tv_introduce);
        speakerText = findViewById(R.id.tv_speker);
        classNumText = findViewById(R.id.tv_class_num);
        studyNumText = findViewById(R.id.tv_studay_num);
        freeListenText = findViewById(R.id.tv_free_listen);
        openMemberText = findViewById(R.id.tv_open_member);
    }

    private void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("课程介绍");
        titles.add("课程目录");
        // A nonzero member value shows the listen-now label; zero shows the open-membership label.
        if (statusBarHeight != 0) {
            openMemberText.setText("立即听课");
        } else {
            openMemberText.setText("开通会员畅听");
        }

        fragments.add(new ClassIntroduceFragment(0));
        fragments.add(new TalkMemberClassDetailMoreFragment());

        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
        // The limit equals the page count (2), so both fragments stay attached and loadSuccess can
        // cast index 0 to ClassIntroduceFragment and call it directly.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayoutPadding.adjustTabPadding(tabLayout);

        loadData();
    }

    /**
     * Shows the loading overlay and fires both requests; it runs at startup and again from each
     * status-layout retry callback.
     */
    private void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        mViewModel.getMemberDetailsInfo(ECApplication.getInstance().getToken());
        mViewModel.getShareDetail(shareId, shareRequestSize, 1);
    }

    private void initListener() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        freeListenText.setOnClickListener(this);
        openMemberText.setOnClickListener(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded and fully collapsed states change the compact title bar;
                // intermediate states keep the last visibility.
                if (state == State.EXPANDED) {
                    //展开状态
                    titleBarContent.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleBarContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onOffset(int verticalOffset) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bar_back:
                finish();
                break;
            case R.id.iv_bar_share:
                // When WeChat is not installed the tap does nothing.
                if (WeChatHelper.isWeChatInstalled()) {
                    showSharePopup();
                }
                break;
            case R.id.tv_free_listen:
                ActivityNavigator.startTalkMemberFreeClass(this);
                break;
            case R.id.tv_open_member:
                // Uses the same member value as initData, so the label and the destination always
                // agree.
                if (statusBarHeight != 0) {
                    ActivityNavigator.startMemberStudayCenterMore(this);
                } else {
                    ActivityNavigator.startTalkMemberOpening(this);
                }
                break;
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Request code 124 carries a CourseDetailsBean and 61 a ShareDetailBean; any other code is
        // ignored. For 61, the share image path is appended to the stored image host, and a null
        // bean or share skips the thumbnail.
        if (requestCode != 124) {
            if (requestCode == 61) {
                ShareDetailBean shareDetail = (ShareDetailBean) data;
                if (shareDetail != null && shareDetail.getShare() != null) {
                    loadShareThumb(AppPreferences.getHostImg(this) + shareDetail.getShare().getImages());
                }
            }
            return;
        }
        courseDetails = (CourseDetailsBean) data;
        // A nonzero error code only shows the server message and leaves the loading overlay as it
        // is.
        if (courseDetails.getErrCode() == 0) {
            List<CourseDetailsBean.RecommendCommentBean> recommendComment = courseDetails.getRecommendComment();
            if (courseDetails.getCourseInfoEntity().getCourseimgurl() != null) {
                courseDetails.getCourseInfoEntity().getCourseimgurl();
            }
            ((ClassIntroduceFragment) fragments.get(0)).setMessage(
                    courseDetails.getCourseInfoEntity().getCoursedetails(), courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakerdesc(),
                    courseDetails.getCourseInfoEntity().getPurchaseInstructions(),
                    courseDetails.getCourseInfoEntity().getWxGroupInfo(), "", 0,
                    recommendComment);

            // The cover is loaded from the raw path, while the share thumbnail prefixes the stored
            // image host. This thumbnail load competes with the one started by the share-detail
            // response.
            ImageUtils.loadActivityImage(this, courseDetails.getCourseInfoEntity().getCourseimgurl(), coverImage);
            loadShareThumb(AppPreferences.getHostImg(this) + courseDetails.getCourseInfoEntity().getCourseimgurl());
            introduceText.setText(courseDetails.getCourseInfoEntity().getCoursedesc());
            speakerText.setText(courseDetails.getCourseInfoEntity().getSpeakerEntity().getSpeakername());
            // The same study-count text goes to the expanded header and to the collapsed title
            // bar.
            studyNumText.setText("已有" + NumberFormatUtils.formatWan(courseDetails.getCourseInfoEntity().getCoursesalenumber()) + "人参与学习");
            titleBarStudyNum.setText("已有" + NumberFormatUtils.formatWan(courseDetails.getCourseInfoEntity().getCoursesalenumber()) + "人参与学习");
            nameText.setText(courseDetails.getCourseInfoEntity().getCoursename());
            titleBarName.setText(courseDetails.getCourseInfoEntity().getCoursename());
            classNumText.setText(courseDetails.getCourseInfoEntity().getUpdateInfo());

            // Hides the overlay one second after the data is applied. The wait happens on a
            // separate thread, and the view change is posted back with runOnUiThread because views
            // may only be touched on the UI thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingLayout.setVisibility(View.GONE);
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            ToastUtil.showShortToast(courseDetails.getMsg());
        }
    }

    /**
     * 加载分享缩略图，失败时使用默认图标
     */
    public void loadShareThumb(String imgUrl) {
        // Glide's get() blocks until the bitmap is ready, so the work runs on the io scheduler,
        // and the result is delivered on the main thread to set shareThumbBitmap.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap;
                try {
                    bitmap = Glide.with(TalkMemberClassDetails272Activity.this)
                            .load(imgUrl)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Any load failure falls back to the default icon scaled to 150 by 150, so the
                    // share message gets a bitmap of the same size either way.
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                }
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                setShareThumb(bitmap);
            }

            public void setShareThumb(Bitmap thumb) throws Exception {
                // Overwrites any earlier thumbnail, so the last finished load is the one used by
                // the next share.
                shareThumbBitmap = thumb;
            }
        });
    }

    private void showSharePopup() {
        SharePopup sharePopup = new SharePopup(this, new SharePopup.ShareListener() {
            @Override
            public void onShareOptionSelected(int type) {
                // The current user id goes into the share URL as inviteId.
                String userId = AppDataDao.getInstance().getUserId();

                String title = "";
                String content = "";
                String url = "";

                if (courseDetails != null && courseDetails.getCourseInfoEntity() != null) {
                    title = courseDetails.getCourseInfoEntity().getCoursename();
                    content = courseDetails.getCourseInfoEntity().getCoursedesc();
                    // With userId 42 and course id 7 this gives baseUrl +
                    // "/#/vipCourseDetail?inviteId=42&id=7&courseType=1".
                    url = baseUrl + "/#/vipCourseDetail?inviteId=" + userId + "&id=" + courseDetails.getCourseInfoEntity().getId() + "&courseType=" + courseType;
                }

                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webPage);
                msg.title = "陈静老师重点推荐——" + title;

                msg.description = content;
                // Passes whatever thumbnail is stored at tap time, which is null if no load has
                // finished yet.
                msg.setThumbImage(shareThumbBitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Each request gets a unique transaction tag made of the type plus the current
                // time in milliseconds.
                req.transaction = createTransactionId("webpage");
                req.message = msg;

                // Type 1 sends to a WeChat chat and type 2 to the timeline, both through the API
                // object held by SplashActivity's instance; any other type opens the invite-poster
                // screen instead.
                if (type == 1) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                } else if (type == 2) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    SplashActivity.getInstance().getWxApi().sendReq(req);
                } else {
                    ActivityNavigator.startSharePosterInviteMember(TalkMemberClassDetails272Activity.this);
                }
            }
        });
        // The popup is set to mode 0 and shown from the bottom, using this screen's layout id.
        sharePopup.setMode(0);
        sharePopup.showBottom(R.layout.activity_member_class_details_272);
    }

    private String createTransactionId(String type) {
        // A null type yields only the millisecond count; otherwise the type is prefixed, for
        // example "webpage" followed by the milliseconds.
        return type == null ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    @Override
    public void loadFailure(int requestCode, String message) {
        // Hides the overlay whichever request failed and shows the failure message.
        loadingLayout.setVisibility(View.GONE);
        ToastUtil.showShortToast(message);
    }

    @Override
    public void onEmptyChildClick(View emptyView) {
        // The empty, error and custom status views all retry by calling loadData, which re-issues
        // both requests.
        loadData();
    }

    @Override
    public void onErrorChildClick(View errorView) {
        loadData();
    }

    @Override
    public void onCustomerChildClick(View customerView) {
        loadData();
    }

    /**
     * Serves the two tabs: the count and titles come from titles and the pages from fragments, so
     * both lists must be filled before the adapter is set.
     */
    class DetailsPagerAdapter extends FragmentPagerAdapter {

        public DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
