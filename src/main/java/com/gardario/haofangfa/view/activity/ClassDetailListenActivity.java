/*
 * Shows the detail page of a single listening course, or of a course package when the "goodsSort"
 * extra is 3, and lets the user buy it, gift it, play a free chapter, share it to WeChat or open
 * an external paper-book link. onCreate reads the id and type, asks the view model for the details
 * and the book link, and builds three tabs. The view model reports back through loadSuccess and
 * loadFailure, where request codes 13, 15 and 320 pick the branch. Those branches fill the header,
 * the bottom buttons and the tab fragments, and keep courseInfo or vipCard for the buy, gift and
 * share actions. A NumberEvent with number 1 from EventBus triggers a full reload after payment.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BuyBookJumpUrlBean;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.NumberEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.view.fragment.ClassDetailsChapterListenFragment;
import com.gardario.haofangfa.view.fragment.ClassDetailsCommentListenFragment;
import com.gardario.haofangfa.view.fragment.ClassDetailsListenFragment;
import com.gardario.haofangfa.view.fragment.ClassIntroduceFragment;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.popupwindow.ListenPayPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the chapter fragment's callback so that fragment can open the pay popup and pass up
 * the first playable chapter, and the status layout listener so its retry areas reload the
 * details.
 */
public class ClassDetailListenActivity extends BaseActivity<ClassDetailsViewModel> implements
        View.OnClickListener ,LoadStateListener, ClassDetailsChapterListenFragment.CallBackClassDetailChapterListen, StatusLayoutListener {
    /**
     * Stays -1 when the "classId" extra is missing, and -1 is then sent to the server as "-1" in
     * every request.
     */
    private int classId = -1;
    private LinearLayout rootLayout;
    private StatusLayoutManager statusLayout;
    private ImageView backView;
    private TextView titleView;
    private ImageView collectView;
    private ImageView shareView;
    private RoundedImageView iconView;
    private TextView classTitleView;
    private TextView writerView;
    private TextView teacherView;
    private TextView speakerView;
    private TextView listenedView;
    private ImageView sendFriendView;
    private ImageView buyBookView;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private LinearLayout bottomLayout;
    private TextView freePlayView;
    private TextView buyGoView;
    private TextView listenGoView;
    /**
     * Filled only by sendMessagePlay from the chapter fragment, so the free-play button does
     * nothing until that callback has run.
     */
    private CourseDetailsBean.PlayAllFirstChapterInfoBean firstChapter;

    private List<String> titles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    /**
     * Only one of courseInfo and vipCard is ever set, chosen by goodsSort, and the buy, gift and
     * share actions check the matching one before using it.
     */
    private CourseDetailsBean.CourseInfoEntityBean courseInfo;
    private CoursePackageDetailsBean.VipCardEntityBean vipCard;
    private Bitmap shareThumb;
    /**
     * Read by startOrderListen, and kept between taps: after a gift tap it stays 1 until the buy
     * button resets it to 0.
     */
    private int payType = 0;//1 是赠送好友
    /**
     * Defaults to 1 when the extra is absent, and every branch only tests for 3, so any other
     * value is handled as a single course.
     */
    private int goodsSort;
    /**
     * Both views are reassigned each time a tab title is inflated, so they end up pointing at the
     * last tab built, which is the one whose badge loadSuccess updates.
     */
    private TextView commentNumView;//评论数量
    private TextView leftNumView;//评论数量
    /**
     * Stays null until request 320 succeeds, and the book button does nothing while it is empty.
     */
    private String jumpUrl;
    private LinearLayout loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the transparent-bar flag is in place when the base class is
        // created.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail_listen);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The id and type must be read before bindListeners, loadDetails and setupTabs, since all
        // three branch on goodsSort or send classId.
        classId = intent.getIntExtra("classId", -1);
        goodsSort = intent.getIntExtra("goodsSort", 1);//商品类型 3套餐
        bindViews();
        bindListeners();
        // Runs before statusLayout and the UI listener are set here, so the results are only
        // handled once this listener has been registered just below.
        loadDetails();
        setupTabs();
        // The status manager wraps rootLayout and reports its empty, error and custom child clicks
        // back to this activity, and each of them reloads the details.
        statusLayout = StatusLayoutHelper.createManager(rootLayout, this, this);
        mViewModel.setUiListener(this);
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.ll_root);
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        collectView = findViewById(R.id.iv_collect);
        shareView = findViewById(R.id.iv_share);
        iconView = findViewById(R.id.riv_icon);
        classTitleView = findViewById(R.id.tv_class_title);
        writerView = findViewById(R.id.tv_class_writeer);
        teacherView = findViewById(R.id.tv_class_traner);
        speakerView = findViewById(R.id.tv_class_speaker);
        listenedView = findViewById(R.id.tv_listened);
        sendFriendView = findViewById(R.id.iv_send_frind);
        buyBookView = findViewById(R.id.iv_buy_book);
        viewPager = findViewById(R.id.viewpager);
        magicIndicator = findViewById(R.id.magic_indicator);
        bottomLayout = findViewById(R.id.ll_class_bottom);
        freePlayView = findViewById(R.id.tv_free_play);
        buyGoView = findViewById(R.id.tv_buy_go);
        listenGoView = findViewById(R.id.tv_listen_go);
        loadingView = findViewById(R.id.loading);
    }

    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendFriendView.setOnClickListener(new View.OnClickListener() {//赠送好友
            @Override
            public void onClick(View v) {
                // For a package (goodsSort 3) it needs vipCard, otherwise courseInfo, and the tap
                // is ignored until the matching detail response has arrived.
                if(goodsSort==3 ? vipCard==null : courseInfo==null){
                    return;// 详情未加载
                }
                // Same order launch as goToBuy, except that payType is set to 1 first so the order
                // screen is opened as a gift.
                payType = 1;
                if(goodsSort==3){
                    String json = buildPackageCartJson();
                    ActivityNavigator.startOrderListen(ClassDetailListenActivity.this, vipCard.getCardprice(), vipCard.getCardprice(), "", vipCard.getId() + "", json, payType,goodsSort);
                }else {
                    String json = buildCourseCartJson();
                    ActivityNavigator.startOrderListen(ClassDetailListenActivity.this, courseInfo.getActivityprice(), courseInfo.getActivityprice(), "", courseInfo.getId() + "", json, payType,goodsSort);
                }
            }
        });
        buyGoView.setOnClickListener(new View.OnClickListener() {//购买
            @Override
            public void onClick(View v) {
                // Reset to 0 so a purchase after an earlier gift tap is not sent as a gift.
                payType = 0;
                goToBuy();
            }
        });
        freePlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // firstChapter comes from the chapter fragment callback, and the choice between
                // the video screen and the background MP3 screen depends only on what its video
                // path contains.
                if(firstChapter!=null) {
                    if (firstChapter.getVideoPath().contains("") || firstChapter.getVideoPath().contains("")) {
                        ActivityNavigator.startClassDetailVideoListen(ClassDetailListenActivity.this, firstChapter.getId());
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3Listen(ClassDetailListenActivity.this, firstChapter.getId());
                    }
                }
            }
        });
        listenGoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who already own the item are sent to the package view for packages, or to
                // the course chapter list with an empty extra argument.
                if(goodsSort==3){
                    ActivityNavigator.startMyClassPackgerListen(ClassDetailListenActivity.this, classId);
                }else {
                    ActivityNavigator.startMyClassListPageListen(ClassDetailListenActivity.this, classId,"");
                }
            }
        });
        buyBookView.setOnClickListener(new View.OnClickListener() {//购买实体书
            @Override
            public void onClick(View v) {
                // Book links with no usable handler are not caught here, so startActivity would
                // throw if no app can view the parsed Uri.
                if(!TextUtils.isEmpty(jumpUrl)){
                    Uri uri = Uri.parse(jumpUrl);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * 微信分享数据参数构建
     */
    public void share() {
        // Without WeChat installed the share button silently does nothing, because the popup is
        // only built inside this check.
        if (WeChatHelper.isWeChatInstalled()) {
            SharePopup sharePopup = new SharePopup(this, new SharePopup.ShareListener() {
                @Override
                public void onShareOptionSelected(int type) {// 1 微信会话分享  2 朋友圈分享
                    // The message is built for every option, but only types 1 and 2 send it; any
                    // other type opens the poster screen with the class id instead.
                    WXWebpageObject webpage = new WXWebpageObject();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    if (type == 1) {
                        if(goodsSort==3){
                            if(vipCard!=null){
                                // The user id and classId are joined with no separator, so user id
                                // 12 and class 7 give "inviteId=127".
                                webpage.webpageUrl = ApiConfig.webHost+"/#/tsCardDetail?inviteId="+ AppDataDao.getInstance().getUserId()+"" + classId;
                                msg.title = vipCard.getTeachers()+""+vipCard.getCardname()+"";
                                msg.description = "林悦演播，静下心听经典";
                                msg.setThumbImage(shareThumb);
                            }
                        }else {
                            // If the details have not loaded yet, the page object keeps no url and
                            // no title, yet the request is still sent in the session branch below.
                            if (courseInfo != null) {
                                webpage.webpageUrl = ApiConfig.webHost+"/#/tsCourseDetail?inviteId="+ AppDataDao.getInstance().getUserId()+"" + classId;
                                msg.title = courseInfo.getSpeakerName()+""+courseInfo.getCoursename()+"";
                                msg.description = "林悦演播，静下心听经典";
                                msg.setThumbImage(shareThumb);
                            }
                        }

                    } else {
                        // Timeline shares use a "name/teacher+reader" title and an empty
                        // description, which differ from the session share above.
                        if(goodsSort==3){
                            if(vipCard!=null){
                                webpage.webpageUrl = ApiConfig.webHost+"/#/tsCardDetail?inviteId="+ AppDataDao.getInstance().getUserId()+"" + classId;
                                msg.title = vipCard.getCardname()+"/"+vipCard.getTeachers()+""+vipCard.getReaderName();
                                msg.description = "";
                                msg.setThumbImage(shareThumb);
                            }
                        }else {
                            if (courseInfo != null) {
                                webpage.webpageUrl = ApiConfig.webHost+"/#/tsCourseDetail?inviteId="+ AppDataDao.getInstance().getUserId()+"" + classId;

                                msg.title = courseInfo.getCoursename()+"/"+courseInfo.getSpeakerName()+""+courseInfo.getReaderName();
                                msg.description = "";
                                msg.setThumbImage(shareThumb);
                            }
                        }

                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction string lets WeChat match its response to this request, and
                    // it is "webpage" followed by the current milliseconds, for example
                    // "webpage12345".
                    req.transaction = buildTransactionId("webpage");
                    req.message = msg;
                    if (type == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    } else if (type == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    } else {
                        ActivityNavigator.startSharePosterListenBook(ClassDetailListenActivity.this,classId+"");
                    }
                }
            });
            sharePopup.setMode(0);
            // The layout id passed here is only the anchor layout handed to SharePopup.showBottom,
            // not the content of the popup.
            sharePopup.showBottom(R.layout.activity_background_play_mp3_listen);
        }
    }

    private String buildTransactionId(String type) {
        // A null type yields just the millisecond count, for example "12345"; otherwise the type
        // is prefixed, as in "webpage12345".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void loadDetails() {
        // The package and course requests answer with codes 15 and 13 in loadSuccess, and the
        // book-link request always answers with code 320.
        if(goodsSort==3){
            mViewModel.getCoursePackageDetailsInfoListen(classId+"", ECApplication.getInstance().getToken());
        }else {
            mViewModel.getDetailsListenInfo(classId+"", ECApplication.getInstance().getToken());
        }
        // The loading view is hidden only by a successful 13 or 15 response; a failure shows the
        // error layout without hiding it.
        loadingView.setVisibility(View.VISIBLE);
        mViewModel.getJumpUrlListen(classId+"",goodsSort+"");
    }

    private void setupTabs() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The three titles are fixed placeholders, and their count drives both the pager adapter
        // and the navigator.
        titles.add("");
        titles.add("");
        titles.add("");
        fragments.add(new ClassIntroduceFragment());
        // The middle tab depends on the item type, and loadSuccess casts fragments.get(1) to the
        // matching class, so this choice and the response branches must stay in step.
        if(goodsSort==3){
            fragments.add(new ClassDetailsListenFragment());
        }else {
            fragments.add(new ClassDetailsChapterListenFragment());
        }
        // The comment tab is the only fragment built with the id and type, and it receives the
        // access value later through setDataAccess.
        fragments.add(new ClassDetailsCommentListenFragment(classId,goodsSort));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Keeping every page alive lets loadSuccess call setters on all three fragments even while
        // they are off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null check guards getCount, though titles is always built before the navigator
                // is attached.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView colorTransitionPagerTitleView = new CommonPagerTitleView(context);
                // Each title inflates its own copy of the tab layout, which holds the title text
                // and the count views.
                View inflate = LayoutInflater.from(context).inflate(R.layout.tab_layout_text_num, null);
                commentNumView = inflate.findViewById(R.id.tv_num);
                leftNumView=inflate.findViewById(R.id.tv_left_num);
                final TextView tv = inflate.findViewById(R.id.tv);
                tv.setText(titles.get(index));
                colorTransitionPagerTitleView.setContentView(inflate);
                // Only the third tab, the comments tab, shows the count badge; the other tabs keep
                // it INVISIBLE so all titles keep the same size.
                if(index==2){
                    commentNumView.setVisibility(View.VISIBLE);
                }else {
                    commentNumView.setVisibility(View.INVISIBLE);
                }
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                colorTransitionPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selection changes only the colour and boldness of the title; onLeave and
                        // onEnter are left empty, so there is no gradual transition while swiping.
                        tv.setTextColor(getResources().getColor(R.color.color_222325));
                        tv.setTypeface(null, Typeface.BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv.setTextColor(getResources().getColor(R.color.color_6F6B76));
                        tv.setTypeface(null, Typeface.NORMAL);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_E70115));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The offsets are given in dp and converted to pixels for the current screen
                // density.
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The share thumbnail is fetched once, when the tabs are built, and reused by every later
        // share.
        shareThumb = KeyboardUtils2.loadBitmap(ApiConfig.shareImageUrl, this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The adapter reads the activity's lists directly, so titles and fragments must have the same
     * size, which setupTabs ensures.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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

    private void showPopupMenu(){
        // The selected pay type is not used; goToBuy runs with whatever payType was last set by
        // the buy or gift button.
        ListenPayPopup menuPopup = new ListenPayPopup(this, new ListenPayPopup.PayTypeListener() {
            @Override
            public void onPayTypeSelected(int type) {
                goToBuy();
            }
        },courseInfo,vipCard,goodsSort);
        menuPopup.showBottom(R.layout.activity_class_detail_new);
    }

    private void goToBuy() {
        // This is the same loaded-details check as the gift button, so a tap before the response
        // arrives is ignored.
        if(goodsSort==3 ? vipCard==null : courseInfo==null){
            return;// 详情未加载
        }
        if(goodsSort==3){
            String json = buildPackageCartJson();
            // A package uses its card price for both price arguments and its card id as the id
            // string, with the cart JSON built below.
            ActivityNavigator.startOrderListen(this, vipCard.getCardprice(), vipCard.getCardprice(), "", vipCard.getId() + "", json, payType,goodsSort);
        }else {
            String json = buildCourseCartJson();
            ActivityNavigator.startOrderListen(this, courseInfo.getActivityprice(), courseInfo.getActivityprice(), "", courseInfo.getId() + "", json, payType,goodsSort);
        }
    }

    private String buildPackageCartJson() {
        // Shapes the package as a one-item cart list, so the order screen can read it the same way
        // as a single course.
        CartListBean cartListBean = new CartListBean();
        CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
        List<CartListBean.ResultListBean> resultListBeans = new ArrayList<>();
        Gson gson = new Gson();
        CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntity = new CartListBean.ResultListBean.CourseInfoEntityBean();
        if (vipCard != null) {
            // Only price, image and name are copied from the card into the course-shaped entity.
            courseInfoEntity.setActivityprice(vipCard.getCardprice());
            courseInfoEntity.setCourseimgurl(vipCard.getCardimg());
            courseInfoEntity.setCoursename(vipCard.getCardname());
            String jsonCourseInfo = gson.toJson(courseInfoEntity);
            // Serialising and parsing again gives a fresh entity of the same type with the same
            // three fields.
            CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntityBean = gson.fromJson(jsonCourseInfo, CartListBean.ResultListBean.CourseInfoEntityBean.class);
            resultListBean.setCourseInfoEntity(courseInfoEntityBean);
            resultListBean.setForeignid(vipCard.getId());
            // Type 3 marks the cart item as a package, matching goodsSort 3, and foreignid carries
            // the card id.
            resultListBean.setType(3);
        }
        // The item is added even when vipCard is null, so the list then holds one empty item.
        resultListBeans.add(resultListBean);
        cartListBean.setResultList(resultListBeans);
        String json = gson.toJson(cartListBean);
        return json;
    }

    private String buildCourseCartJson() {
        CartListBean cartListBean = new CartListBean();
        CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
        List<CartListBean.ResultListBean> resultListBeans = new ArrayList<>();
        Gson gson = new Gson();
        if (courseInfo != null) {
            // The serialise-then-parse step converts courseInfo into the cart's own entity class:
            // fields with matching JSON names carry over and any others are dropped.
            String json1 = gson.toJson(courseInfo);
            CartListBean.ResultListBean.CourseInfoEntityBean courseInfoEntityBean1 = gson.fromJson(json1, CartListBean.ResultListBean.CourseInfoEntityBean.class);
            resultListBean.setCourseInfoEntity(courseInfoEntityBean1);
            resultListBean.setForeignid(courseInfo.getId());// ForeignId 是课程编号
            // Type 1 marks the item as a single course in the cart JSON.
            resultListBean.setType(1);
        }
        resultListBeans.add(resultListBean);
        cartListBean.setResultList(resultListBeans);
        String json = gson.toJson(cartListBean);
        return json;
    }

    @Override
    public void loadSuccess(int url, Object data) {
        // The int parameter is a request code rather than a URL: 13 is course detail, 320 the book
        // link and 15 package detail, and the data object is cast to the bean that matches the
        // code.
        if(url==13){// 课程详情
            CourseDetailsBean detailsBean = (CourseDetailsBean) data;
            // A non-zero error code leaves the page in its current state, with the loading view
            // still showing.
            if (detailsBean.getErrCode() == 0) {
                statusLayout.showSuccessLayout();
                loadingView.setVisibility(View.GONE);
                ImageUtils.loadImageThreeFour(this, detailsBean.getCourseInfoEntity().getCourseimgurl(), iconView);
                courseInfo = detailsBean.getCourseInfoEntity();
                classTitleView.setText(detailsBean.getCourseInfoEntity().getCoursename());
                writerView.setText(""+detailsBean.getCourseInfoEntity().getSpeakerName());
                teacherView.setText(""+detailsBean.getCourseInfoEntity().getTranslatorName());
                speakerView.setText(""+detailsBean.getCourseInfoEntity().getReaderName());
                listenedView.setText(NumberFormatUtils.formatWan(detailsBean.getCourseInfoEntity().getCoursesalenumber()) + "");
                int commentTotal = detailsBean.getCommentTotal();
                // The tab views may not exist yet if this response arrives before the navigator
                // has built its titles, so the badge update is skipped in that case.
                if (commentNumView != null&&leftNumView!=null) {
                    // A count of 0 hides the badge instead of showing "0".
                    if (commentTotal == 0) {
                        commentNumView.setVisibility(View.INVISIBLE);
                    } else {
                        commentNumView.setVisibility(View.VISIBLE);
                        commentNumView.setText(commentTotal + "");
                    }
                }
                // The casts assume the course branch of setupTabs, where the middle tab is the
                // chapter fragment.
                if (fragments != null && fragments.size()>0) {
                    ((ClassIntroduceFragment) fragments.get(0)).setMessage(detailsBean.getCourseInfoEntity().getCoursedetails(), "", "", "", "", 0, null);//课程详情
                    ((ClassDetailsChapterListenFragment) fragments.get(1)).setData(detailsBean);// 目录
                    ((ClassDetailsCommentListenFragment) fragments.get(2)).setDataAccess(detailsBean.getAccess());// 设置访问权限
                }
                buyGoView.setText(detailsBean.getCourseInfoEntity().getActivityprice()+"");
                // Only course type 2 is checked for access here; access -1 shows free play and
                // buy, anything else shows only the listen button. For any other course type the
                // listen button is shown whatever the access value.
                if (detailsBean.getCourseInfoEntity().getCoursetype() == 2) {
                    if (detailsBean.getAccess() == -1) {
                        freePlayView.setVisibility(View.VISIBLE);
                        buyGoView.setVisibility(View.VISIBLE);
                        listenGoView.setVisibility(View.GONE);
                    } else {
                        freePlayView.setVisibility(View.GONE);
                        buyGoView.setVisibility(View.GONE);
                        listenGoView.setVisibility(View.VISIBLE);
                    }
                } else {
                    freePlayView.setVisibility(View.GONE);
                    buyGoView.setVisibility(View.GONE);
                    listenGoView.setVisibility(View.VISIBLE);
                }
                // Only the collected state is set; the icon is never switched back when collection
                // is not 1.
                if(detailsBean.getCollection() == 1){
                    collectView.setImageResource(R.drawable.collect_love_yes);
                }
            }
        }else  if(url==320){// 实体书购买链接
            BuyBookJumpUrlBean buyBookJumpUrlBean = (BuyBookJumpUrlBean) data;
            if(buyBookJumpUrlBean.getErrCode()==0){
                // The link is stored and the book button shown or hidden only when the payload is
                // present, so a null payload leaves the button as it was.
                if(buyBookJumpUrlBean.getData()!=null){
                    jumpUrl = buyBookJumpUrlBean.getData().getJumpUrl();
                    if(!TextUtils.isEmpty(jumpUrl)) {
                        buyBookView.setVisibility(View.VISIBLE);
                    }else {
                        buyBookView.setVisibility(View.GONE);
                    }
                }
            }
        }else  if(url==15){// 套餐详情
            CoursePackageDetailsBean coursePackageDetailsBean = (CoursePackageDetailsBean) data;
            if(coursePackageDetailsBean.getErrCode()==0){
                statusLayout.showSuccessLayout();
                loadingView.setVisibility(View.GONE);
                // vipCard is used right away with no null check, so a success response without a
                // card entity would throw here.
                vipCard= coursePackageDetailsBean.getVipCardEntity();
                ImageUtils.loadImageThreeFour(this, vipCard.getCardimg(), iconView);
                classTitleView.setText(vipCard.getCardname());
                writerView.setText(""+vipCard.getTeachers());
                teacherView.setText(""+vipCard.getTranslatorName());
                speakerView.setText(""+vipCard.getReaderName());
                listenedView.setText(NumberFormatUtils.formatWan(vipCard.getCardsalenumber()) + "");
                int commentTotal = coursePackageDetailsBean.getCommentTotal();
                if (commentNumView != null&&leftNumView!=null) {
                    if (commentTotal == 0) {
                        commentNumView.setVisibility(View.INVISIBLE);
                    } else {
                        commentNumView.setVisibility(View.VISIBLE);
                        commentNumView.setText(commentTotal + "");
                        // Unlike the course branch, the package branch also writes the count into
                        // the second count view.
                        leftNumView.setText(commentTotal + "");
                    }
                }
                // Packages have no free chapter, so free play stays hidden in both access states;
                // access -1 shows only the buy button.
                if (coursePackageDetailsBean.getAccess() == -1) {
                    freePlayView.setVisibility(View.GONE);
                    buyGoView.setVisibility(View.VISIBLE);
                    listenGoView.setVisibility(View.GONE);
                } else {
                    freePlayView.setVisibility(View.GONE);
                    buyGoView.setVisibility(View.GONE);
                    listenGoView.setVisibility(View.VISIBLE);
                }
                buyGoView.setText(vipCard.getCardprice()+"");
                if (fragments != null&&fragments.size()>0) {
                    ((ClassIntroduceFragment) fragments.get(0)).setMessage(vipCard.getCarddetail(), "", "", "", "", 0, null);//套餐详情
                    ((ClassDetailsListenFragment) fragments.get(1)).setMessage(coursePackageDetailsBean.getCourseInfoList());// 目录
                    ((ClassDetailsCommentListenFragment) fragments.get(2)).setDataAccess(coursePackageDetailsBean.getAccess());// 设置访问权限
                }
            }
        }
    }

    @Override
    public void SendMessageClassDetailChapterListen() {
        showPopupMenu();
    }

    @Override
    public void sendMessagePlay(CourseDetailsBean.PlayAllFirstChapterInfoBean playAllFirstChapterInfoBean) {
        // Stores the chapter the free-play button should open; a later call replaces the earlier
        // one.
        firstChapter = playAllFirstChapterInfoBean;
    }

    @Override
    public void loadFailure(int url, String err) {
        if (url != 320) {// a failed paper book link (实体书购买链接) leaves the page as it is
            statusLayout.showError();
        }
    }

    @Override
    public void onEmptyChildClick(View view) {
        // The empty, error and custom retry areas all re-send the detail and book-link requests
        // and show the loading view again.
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

    // 购买成功刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCourseListener(NumberEvent numberEvent) {
        // Only number 1 causes a reload, so the page refreshes ownership and buttons after a
        // payment; other numbers are ignored.
        if (numberEvent.getNumber() == 1) {
            loadDetails();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops NumberEvents from reaching this activity after it is destroyed,
        // since it was registered in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
