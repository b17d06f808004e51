/*
 * Shows one member chapter. It reads classId from the launching intent, requests the chapter
 * details, and hides the loading layout once request code 14 returns a ChapterDetailsBean.
 * bindChapter then fills the header texts and passes the chapter to the two pager fragments, an
 * introduction and a comment list. The share button builds an invite link and a pager of share
 * cards inside an overlay, and saving or sending to WeChat draws shareLayout into a bitmap. Buying
 * wraps the chapter in a one-item cart and opens the order screen, while the membership entries
 * open the membership screen.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.ChapterDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.TabLayoutPadding;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.UserCardPagerAdapter;
import com.gardario.haofangfa.view.fragment.ClassDetailsCommentFragment;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ScalePageTransformer;
import com.gardario.haofangfa.widget.guide.GuideBuilder;
import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

public class TalkMemberDetailsActivity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backButton;
    private TextView titleText;
    private TextView descText;
    private TextView speakText;
    private TextView updateText;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    private LinearLayout buyLayout;
    private TextView priceText;
    private RelativeLayout openLayout;

    /** 分享*/
    private ImageView shareButton;
    private LinearLayout loadingLayout;
    /**
     * Chapter id from the intent extra classId, 0 when missing. It is used for the detail request
     * and the comment fragment.
     */
    private int classId;
    /**
     * Null until the detail request succeeds; share and buy check it before reading the chapter
     * entity.
     */
    private ChapterDetailsBean chapterDetails;
    private TextView openText;
    /**
     * Member VIP type from preferences. 0 selects the plain membership text and any other value
     * the super membership text.
     */
    private int vipLevel;
    private LinearLayout openMemberLayout;
    private TextView goOpenText;
    /**
     * Filter passed to the comment fragment on every comment load; it stays 0 here.
     */
    private int commentFilter = 0;

    /** 炫图*/
    private RelativeLayout shareLayout;

    /** 遮罩*/
    private FrameLayout shareOverlay;

    private LinearLayout cardRootLayout;

    /** 分享给微信好友*/
    private LinearLayout wechatFriendShare;

    /** 分享到朋友圈*/
    private LinearLayout wechatCircleShare;
    /** save pic*/
    private LinearLayout savePicButton;

    /** 取消按钮*/
    private TextView cancelShareText;

    /** share view pager*/
    private ViewPager shareViewPager;

    /** 域名地址*/
    private String baseUrl = ApiConfig.webHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        // initViews must run before initData because it reads classId, which initData passes to
        // the comment fragment and the detail request.
        initViews();
        initData();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.class_details_coordinatorlayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.abl_member_detail_appbar);
        collapsingToolbar = findViewById(R.id.ctl_member_detail_collapsingToolbar);
        backButton = (ImageView) findViewById(R.id.iv_member_detail_back);
        titleText = (TextView) findViewById(R.id.tv_member_details_title);
        descText = (TextView) findViewById(R.id.tv_member_details_des);
        speakText = (TextView) findViewById(R.id.tv_member_detail_speak);
        updateText = (TextView) findViewById(R.id.tv_member_detail_update);
        tabLayout = (TabLayout) findViewById(R.id.tl_member_details_tb);
        viewPager = (ViewPager) findViewById(R.id.vp_member_details_viewpager);
        buyLayout = (LinearLayout) findViewById(R.id.ll_member_detail_buy);
        priceText = (TextView) findViewById(R.id.tv_member_detail_price);
        openLayout = (RelativeLayout) findViewById(R.id.rl_member_detail_open);
        shareButton = (ImageView) findViewById(R.id.iv_member_detail_share);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_member_detail_loading);
        openText = (TextView) findViewById(R.id.tv_member_detail_open);
        openMemberLayout = (LinearLayout) findViewById(R.id.ll_open_member);
        goOpenText = (TextView) findViewById(R.id.tv_go_open);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_member_detail_share);
        shareOverlay = findViewById(R.id.fl_total_member_detail_share);
        cardRootLayout = findViewById(R.id.ll_detail_root);

        // 分享按钮
        wechatFriendShare = findViewById(R.id.share_to_wechat_friend);
        wechatCircleShare = findViewById(R.id.share_to_wechat_circle);
        savePicButton = findViewById(R.id.linear_savepic);
        cancelShareText = findViewById(R.id.share_to_wechat_cancel);
        shareViewPager = findViewById(R.id.view_pager);

        backButton.setOnClickListener(this);
        openLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        openMemberLayout.setOnClickListener(this);
        goOpenText.setOnClickListener(this);

        wechatFriendShare.setOnClickListener(this);
        wechatCircleShare.setOnClickListener(this);
        savePicButton.setOnClickListener(this);
        cancelShareText.setOnClickListener(this);


        // Read last in initViews but still before initData, which depends on it.
        classId = getIntent().getIntExtra("classId", 0);
    }

    private void initData() {
        titles = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        // titles and fragments are parallel lists. The adapter counts titles and fetches from
        // fragments, so both need the same length, here 2.
        titles.add("");
        titles.add("");


        // Position matters: bindChapter casts index 0 to ClassIntroduceFragment and index 1 to
        // ClassDetailsCommentFragment.
        fragments.add(new ClassIntroduceFragment(1));
        fragments.add(new ClassDetailsCommentFragment(classId, 1));

        initTabs();

        // The result arrives in loadSuccess with request code 14, or in loadFailure. The loading
        // layout shown below stays visible until then.
        mViewModel.getChapterDetailsInfo(classId, ECApplication.getInstance().getToken());

        loadingLayout.setVisibility(View.VISIBLE);

        vipLevel = AppPreferences.getMemberVipType(this);
        if (vipLevel == 0) {
            openText.setText("开通会员畅听");
        } else {
            openText.setText("开通超级会员畅听");
        }
    }

    /**
     * Builds the share card pager for one invite link from four card layouts, each shown by
     * UserCardPagerAdapter with sharePath. Every call creates a new set of views and a new
     * adapter.
     */
    private void setupSharePager(String sharePath) {

        List<View> views = new ArrayList<>();

        views.add(View.inflate(this, R.layout.layout_share_member_four, null));
        views.add(View.inflate(this, R.layout.layout_share_member_one, null));
        views.add(View.inflate(this, R.layout.layout_share_member_two, null));
        views.add(View.inflate(this, R.layout.layout_share_member_three, null));

        shareViewPager.setPageTransformer(true, new ScalePageTransformer());
        // With four pages, an offscreen limit of 3 keeps every card alive whichever page is
        // current.
        shareViewPager.setOffscreenPageLimit(3);
        // A negative margin of 20 dp pulls neighbouring cards in, so their edges overlap the
        // current one.
        shareViewPager.setPageMargin(-DensityUtils.dp2px(20.0F));

        UserCardPagerAdapter adapter = new UserCardPagerAdapter(this, views, sharePath);
        shareViewPager.setAdapter(adapter);
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_member_detail_back:
                finish();
                break;
            case R.id.rl_member_detail_open:
                ActivityNavigator.startTalkMemberOpening(TalkMemberDetailsActivity.this);
                finish();
                break;

            case R.id.iv_member_detail_share:
                // 分享
                // 1.拼接URL
                // 2.拼接炫图

                if (chapterDetails!= null) {
                    // Example: for chapter id 42 the link is baseUrl followed by
                    // /#/invitePage?id=42&courseType=2&inviteId=, the user id and &bindType=1.
                    // Without loaded details no pager is built, but the guide and overlay below
                    // still appear.
                    StringBuilder stringBuilder = new StringBuilder();

                    stringBuilder.append(baseUrl);
                    stringBuilder.append("/#/invitePage");
                    stringBuilder.append("?id=");
                    stringBuilder.append(chapterDetails.getCourseChapterEntity().getId());
                    stringBuilder.append("&courseType=2");
                    stringBuilder.append("&inviteId=");
                    stringBuilder.append(AppDataDao.getInstance().getUserId());
                    stringBuilder.append("&bindType=1");

                    setupSharePager(stringBuilder.toString());
                }

                GuideBuilder.with(this).setLabel("sharetips2")
                        .addGuidePage(GuideModelBuilder.newInstance().setLayoutRes(R.layout.share_tips))
                        .show();

                // The overlay holds the share actions. cardRootLayout stays disabled while the
                // overlay is open, and each action below re-enables it when closing the overlay.
                shareOverlay.setVisibility(View.VISIBLE);
                cardRootLayout.setEnabled(false);

                break;

            case R.id.linear_savepic:
                // 保存图片
                Bitmap bitmap = captureShareImage();
                // On a null bitmap a toast is shown instead; the overlay closes either way.
                if (bitmap != null) {
                    FileUtil.saveImageWithPermission(this
                            ,""
                            ,bitmap
                    );
                }else {
                    ToastUtil.showShortToast("");
                }
                shareOverlay.setVisibility(View.GONE);
                cardRootLayout.setEnabled(true);
                break;

            case R.id.share_to_wechat_friend:
                shareOverlay.setVisibility(View.GONE);
                // Type 1 sends the image to a chat session.
                shareToWeChat(1);
                shareOverlay.setVisibility(View.GONE);
                cardRootLayout.setEnabled(true);
                break;

            case R.id.share_to_wechat_circle:
                // Type 2, like any value other than 1, sends the image to the timeline.
                shareToWeChat(2);
                shareOverlay.setVisibility(View.GONE);
                cardRootLayout.setEnabled(true);
                break;

            case R.id.share_to_wechat_cancel:
                shareOverlay.setVisibility(View.GONE);
                cardRootLayout.setEnabled(true);
                break;
            //开通会员畅听
            case R.id.ll_open_member:

                ActivityNavigator.startTalkMemberOpening(TalkMemberDetailsActivity.this);
                finish();
                break;
            //购买章节
            case R.id.ll_member_detail_buy:
                // Buying needs loaded details; otherwise the tap does nothing.
                if (chapterDetails == null) {
                    break;
                }
                CartListBean listBean = new CartListBean();
                CartListBean.ResultListBean bean = new CartListBean.ResultListBean();
                List<CartListBean.ResultListBean> list = new ArrayList<>();
                // The chapter entity is copied into the cart's own entity class by a JSON round
                // trip, so fields with matching JSON names carry over.
                bean.setCourseChapterEntity(JsonUtils.fromJson(JsonUtils.toJson(chapterDetails.getCourseChapterEntity()), CartListBean.ResultListBean.CourseChapterEntityBean.class));
                // The cart item has type 2 and foreignid set to the chapter id, and it is the only
                // item in the list.
                bean.setType(2);
                bean.setForeignid(chapterDetails.getCourseChapterEntity().getId());
                list.add(bean);
                listBean.setResultList(list);
                // The whole cart goes to the order screen as a JSON string.
                String orderData = JsonUtils.toJson(listBean);

                // The chapter price fills both price arguments, and this screen closes once the
                // order screen is started.
                String orignal = chapterDetails.getCourseChapterEntity().getChapterprice();

                ActivityNavigator.startOrderNew(this, orignal, orignal, "", chapterDetails.getCourseChapterEntity().getId() + "", "", 1, orderData);
                finish();

                break;

            case R.id.tv_go_open:
                // Unlike the other two membership entries, this one keeps the detail screen open.
                ActivityNavigator.startTalkMemberOpening(TalkMemberDetailsActivity.this);
                break;
            default:
                break;
        }
    }

    /**
     * 分享到微信
     *
     * @param shareType 分享类型
     */
    private void shareToWeChat(int shareType) {
        Bitmap capturedBitmap = captureShareImage();
        WXImageObject imageObject = new WXImageObject(capturedBitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        final SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction id is img followed by the current time in milliseconds.
        request.transaction = buildTransactionId("img");
        request.message = mediaMessage;

        if (shareType == 1) {
            request.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The request goes through the API object from SplashActivity.getInstance(), so that
        // instance must exist when sharing.
        SplashActivity.getInstance().getWxApi().sendReq(request);
    }

    /**
     * 截取分享图
     *
     * @return 截图
     */
    private Bitmap captureShareImage() {
        // Draws the share card area into a bitmap, then calls destroyDrawingCache to drop any
        // drawing cache the view holds.
        Bitmap newBitmap = captureView(shareLayout);
        shareLayout.destroyDrawingCache();
        return newBitmap;
    }

    /**
     * Screenshot view
     *
     * @param view view to draw
     * @return Bitmap
     */
    private Bitmap captureView(View view) {
        // Uses the current laid-out size, so the view must already have a real size:
        // Bitmap.createBitmap throws for a width or height of 0.
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width
                , height
                , Bitmap.Config.ARGB_8888
        );
        // The canvas is filled with white first, so transparent parts of the view come out white
        // in the image.
        Canvas canvas = new Canvas(bitmap);

        // 绘图
        canvas.drawColor(Color.WHITE);

        // View自绘
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }


    private void initTabs() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // An offscreen limit equal to the page count keeps both tab pages from being destroyed
        // when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        TabLayoutPadding.adjustTabPadding(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Only request code 14 is handled here. A null result leaves the loading layout showing.
        if (requestCode == 14) {
            setHeadTitle("");
            chapterDetails = (ChapterDetailsBean) data;
            if (chapterDetails != null) {
                bindChapter(chapterDetails);
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads everything through getCourseChapterEntity and its speaker entity. It then pushes the
     * description fields to the introduction fragment and asks the comment fragment for page 1 of
     * this chapter's comments with commentFilter.
     */
    private void bindChapter(ChapterDetailsBean data) {
        titleText.setText(data.getCourseChapterEntity().getChaptername());
        descText.setText(data.getCourseChapterEntity().getChaptersubtitle());
        speakText.setText(data.getCourseChapterEntity().getWfSpeakerEntity().getSpeakername() + "");
        priceText.setText(data.getCourseChapterEntity().getChapterorignalprice() + "");
        updateText.setText(data.getCourseChapterEntity().getCreateDay() + "");
        ((ClassIntroduceFragment) fragments.get(0)).setMessage(data.getCourseChapterEntity().getChapterdesc(), data.getCourseChapterEntity().getWfSpeakerEntity().getSpeakerdesc(), data.getCourseChapterEntity().getPurchaseInstructions(), data.getCourseChapterEntity().getWxGroupInfo(), "", 0, null);
        ((ClassDetailsCommentFragment) fragments.get(1)).loadCommentData(1, data.getCourseChapterEntity().getId(), commentFilter);
    }

    @Override
    public void loadFailure(int requestCode, String msg) {
        // Any failed request hides the loading layout and shows its message as a toast.
        loadingLayout.setVisibility(View.GONE);
        ToastUtil.showShortToast(msg);
    }

    /**
     * Pages come from fragments and the count from titles, so the two lists must stay the same
     * length.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Build a transaction id.
     *
     * @param prefix Prefix
     *
     * @return Transaction Id
     */
    private String buildTransactionId(String prefix) {
        // A null prefix gives only the millisecond count; otherwise the prefix goes in front, as
        // with img in shareToWeChat.
        return ((prefix == null) ? String.valueOf(System.currentTimeMillis()) :
                prefix + System.currentTimeMillis());
    }




}
