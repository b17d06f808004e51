/*
 * Shows a live course's detail page and routes the user from it to live play, playback, class
 * lists, sign-up, ordering or a WeChat share. onCreate reads the "id" extra, shows the loading
 * layout, asks LiveViewModel for the detail and registers this activity as its UI listener, so
 * results come back through loadSuccess and loadFailure. loadSuccess fills the header, prices,
 * chapter list and HTML details, starts the share-thumbnail load, and copies courseType,
 * onlineStatus, isApply and belongFlag into fields. The buy button and chapter clicks read those
 * fields, together with isAnchor from preferences, each time they run. onResume requests the
 * detail again once a detail response has arrived, after a delay for anchor accounts.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WebViewHelper;
import com.gardario.haofangfa.viewModel.LiveViewModel;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.popupwindow.LiveFreeClassPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课程详情
 */
public class LiveClassDetailActivity extends BaseActivity<LiveViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    /**
     * The "id" intent extra, passed unchanged to every detail, sign-up and class-list request and
     * placed in the share URL.
     */
    private String liveId;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Set to true as soon as a response with code 149 arrives, even one whose errCode is nonzero.
     * onResume refreshes only after that, so the first onResume does not repeat the request made
     * in onCreate.
     */
    private boolean loaded = false;
    /**
     * A 150x150 bitmap filled in later by loadCoverImage; until that finishes it is null, and the
     * share handler passes whatever value it holds to setThumbImage.
     */
    private Bitmap shareThumb;
    /**
     * Host prefix for the shared web link built in the share callback.
     */
    private String shareBaseUrl = ApiConfig.webHost;

    private RelativeLayout rootLayout;
    private ImageView coverImage;
    private TextView titleText;
    private TextView timeCountText;
    private TextView speakerText;
    private TextView speakerDescText;
    private TextView classNameText;
    private TextView classMoreText;
    private MyRecyclerView chapterRecycler;
    private WebView detailWebView;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView buyButton;
    /**
     * Backing list for chapterAdapter holding only the visible chapters: the first five or all of
     * them. onlineCourse.getCourseChapterList() keeps the full list for the "more" control.
     */
    private List<LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean> chapters;
    private CommonAdapter<LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean> chapterAdapter;
    /**
     * These ints stay 0 until loadSuccess copies them from the course. For example, a non-anchor
     * who taps buy before loading reaches the purchase branch (belongFlag 0, isApply 0, courseType
     * 0), where the null onlineCourse check stops it.
     */
    private int courseType;
    private int onlineStatus;
    private int belongFlag;
    private LiveClassDetailBean.OnlineCourseBean onlineCourse;
    private LiveClassDetailBean.ActivityInfoBean activityInfo;
    /**
     * Id of a chapter whose status is 2. It is written when the adapter binds such a row, and by
     * the scan in loadSuccess when there are more than five chapters, because hidden rows are
     * never bound. showLivingDialog opens this chapter.
     */
    private int currentChapterId;
    /**
     * A value of 1 from AppPreferences.getLiveState puts the screen on the anchor path in the buy
     * click, chapter clicks, price display and living dialog.
     */
    private int isAnchor;
    private int isApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_detail);
        pageName = "";
        initHeader();
        setHeadTitle("");
        // callBtn becomes the share button: text size 0 hides any text and the share icon becomes
        // its background. Its click handler is attached in bindListeners.
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.share_icon);
        callBtn.setVisibility(View.VISIBLE);

        // Must run before createManager and setupChapterList, which use rootLayout and
        // chapterRecycler.
        bindViews();

        liveId = getIntent().getStringExtra("id");
        // The activity is passed as the retry listener, so tapping the empty, error or custom
        // layouts calls loadDetail again.
        statusLayoutManager = StatusLayoutHelper.createManager(rootLayout, this, this);
        loadDetail(); // 加载直播课内容
        setupChapterList();// 设置章节列表
        bindListeners();
        // Without this registration, view model results would not reach loadSuccess or
        // loadFailure.
        mViewModel.setUiListener(this);

        // Read after the listeners are built, which is fine because every handler reads the field
        // when it runs, not when it is created.
        isAnchor = AppPreferences.getLiveState(this);
    }

    // 绑定视图
    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_view);
        coverImage = (ImageView) findViewById(R.id.iv_live_detail_icon);
        titleText = (TextView) findViewById(R.id.tv_live_detail_title);
        timeCountText = (TextView) findViewById(R.id.tv_live_detail_time_count);
        classNameText = (TextView) findViewById(R.id.tv_live_detail_class_name);
        speakerText = (TextView) findViewById(R.id.tv_live_detail_speaker);
        speakerDescText = (TextView) findViewById(R.id.tv_live_detail_speaker_des);
        chapterRecycler = (MyRecyclerView) findViewById(R.id.recycle_live_detail_class);
        detailWebView = (WebView) findViewById(R.id.web_view);
        priceText = (TextView) findViewById(R.id.tv_live_detail_price);
        originalPriceText = (TextView) findViewById(R.id.tv_live_detail_price_old);
        buyButton = (TextView) findViewById(R.id.tv_live_detail_now);
        classMoreText = (TextView) findViewById(R.id.tv_live_detail_class_more);
    }

    // 加载直播详情
    private void loadDetail() {
        // The loading layout stays until loadSuccess or loadFailure calls showSuccessLayout. The
        // three retry callbacks reuse this method.
        statusLayoutManager.showLoading();
        mViewModel.getLiveClassDetail(liveId);
    }

    /**
     * Builds the adapter over the chapters list. The click handler indexes the same list, so
     * adapter positions and list indices stay aligned.
     */
    private void setupChapterList() {
        chapters = new ArrayList<>();
        chapterRecycler.setLayoutManager(new LinearLayoutManager(this));
        chapterRecycler.setNestedScrollingEnabled(false);
        // Rows are recycled, so each status branch sets the visibility of all three state views
        // and the colors it needs. A status outside 1 to 4 leaves the row styled as it was last
        // bound.
        chapterAdapter = new CommonAdapter<LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean>(this, R.layout.item_activity_live_detail, chapters) {
            @Override
            protected void convert(ViewHolder holder, LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean item, int position) {
                TextView chapterNumText = holder.getView(R.id.tv_item_live_detail_num);
                TextView chapterNameText = holder.getView(R.id.tv_item_live_detail_title);
                TextView chapterStartTimeText = holder.getView(R.id.tv_item_live_detail_time);
                ImageView chapterStateImage = holder.getView(R.id.iv_item_live_detail_living);
                TextView chapterStateText = holder.getView(R.id.iv_item_live_detail_statue);
                LinearLayout chapterPlayBackState = holder.getView(R.id.ll_item_live_detail_statue);

                chapterNameText.setText(item.getChaptername());
                chapterStartTimeText.setText(item.getChapterStartTimeStr() + "");
                // Numbering follows list order: the third visible row shows "3", whatever the
                // chapter's own id.
                chapterNumText.setText((position + 1) + "");

                if (item.getOnlineStatus() == 1) { // 未开课
                    chapterNumText.setBackground(getResources().getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    chapterNumText.setTextColor(getResources().getColor(R.color.color_666666));
                    chapterNameText.setTextColor(getResources().getColor(R.color.color_333333));
                    chapterStateText.setTextColor(getResources().getColor(R.color.color_666666));
                    chapterStartTimeText.setTextColor(getResources().getColor(R.color.color_999999));

                    chapterStateText.setText("");
                    chapterStateImage.setVisibility(View.GONE);
                    chapterPlayBackState.setVisibility(View.GONE);
                    chapterStateText.setVisibility(View.VISIBLE);
                } else if (item.getOnlineStatus() == 2) { // 直播中
                    chapterNumText.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                    chapterNumText.setTextColor(getResources().getColor(R.color.white));
                    chapterNameText.setTextColor(getResources().getColor(R.color.color_f95119));
                    chapterStateText.setTextColor(getResources().getColor(R.color.color_f95119));
                    chapterStartTimeText.setTextColor(getResources().getColor(R.color.color_f95119));

                    chapterStateImage.setVisibility(View.VISIBLE);
                    chapterPlayBackState.setVisibility(View.GONE);
                    chapterStateText.setVisibility(View.GONE);

                    // Only rows that get bound reach this line, which is why loadSuccess scans the
                    // hidden chapters separately.
                    currentChapterId = item.getId();
                } else if (item.getOnlineStatus() == 3) { // 直播结束

                    // For an ended chapter, isPlayBack 0 shows the plain state text; any other
                    // value shows the playback layout instead.
                    if (item.getIsPlayBack() == 0) {// 没有回放
                        chapterPlayBackState.setVisibility(View.GONE);
                        chapterStateText.setVisibility(View.VISIBLE);
                        chapterStateText.setText("");
                    } else { // 有回放
                        chapterStateText.setVisibility(View.GONE);
                        chapterPlayBackState.setVisibility(View.VISIBLE);
                    }

                    chapterNumText.setBackground(getResources().getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    chapterNumText.setTextColor(getResources().getColor(R.color.color_666666));
                    chapterNameText.setTextColor(getResources().getColor(R.color.color_333333));
                    chapterStateText.setTextColor(getResources().getColor(R.color.color_cccccc));
                    chapterStartTimeText.setTextColor(getResources().getColor(R.color.color_999999));

                    chapterStateImage.setVisibility(View.GONE);
                } else if (item.getOnlineStatus() == 4) { // 回放生成中
                    chapterNumText.setBackground(getResources().getDrawable(R.drawable.bg_circle_solid_e6e6e6));
                    chapterNumText.setTextColor(getResources().getColor(R.color.color_cccccc));
                    chapterNameText.setTextColor(getResources().getColor(R.color.color_cccccc));
                    chapterStateText.setTextColor(getResources().getColor(R.color.color_cccccc));
                    chapterStartTimeText.setTextColor(getResources().getColor(R.color.color_cccccc));

                    chapterStateImage.setVisibility(View.GONE);
                    chapterPlayBackState.setVisibility(View.GONE);
                    chapterStateText.setVisibility(View.VISIBLE);
                    if (item.getIsPlayBack() == 0) {// 没有回放
                        chapterStateText.setText("");
                    } else { // 有回放
                        chapterStateText.setText("");
                    }
                }
            }
        };
        chapterRecycler.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the visible list, which is the adapter's data, so after "more"
                // is tapped it covers the full list.
                LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean chapter = chapters.get(position);
                int chapterOnlineStatus = chapter.getOnlineStatus();

                if (chapterOnlineStatus == 1) { // 未开课
                    ToastUtil.showShortToast("\u8fd8\u6ca1\u6709\u5f00\u8bfe\u54e6\uff5e");
                } else if (chapterOnlineStatus == 2) { // 直播中

                    // 前往直播间
                    if (isAnchor == 1) { // 登录帐号是主播
                        ToastUtil.showShortToast("\u5f53\u524d\u5e10\u53f7\u662f\u4e3b\u64ad");
                    } else { // 非主播
                        // Entry requires belongFlag 1 or courseType 1, which the comments mark as
                        // course member or free course. Course and chapter ids are passed as
                        // strings.
                        if (belongFlag == 1 || courseType == 1) { // 课程内成员或者公益课
                            ActivityNavigator.startLivePlay(LiveClassDetailActivity.this, onlineCourse.getId() + "", chapter.getId() + "");
                        } else {
                            ToastUtil.showShortToast("");
                        }
                    }
                } else if (chapterOnlineStatus == 3) { // 直播结束
                    // 跳转到回放
                    if (belongFlag == 1 || courseType == 1) { // 课程内成员或者公益课

                        if (chapter.getIsPlayBack() == 1) {// 有回放
                            // The whole chapter bean is sent as JSON, so the playback screen has
                            // to parse the same bean shape.
                            Gson gson = new Gson();
                            String detailStr = gson.toJson(chapter);
                            ActivityNavigator.startLivePlayBack(LiveClassDetailActivity.this, detailStr);
                        } else {
                            ToastUtil.showShortToast("");
                        }

                    } else {
                        ToastUtil.showShortToast("");
                    }
                } else if (chapterOnlineStatus == 4) { // 回放生成中
                    if (chapter.getIsPlayBack() == 1) { // 有回放
                        ToastUtil.showShortToast("\u56de\u653e\u751f\u6210\u4e2d\uff5e");
                    } else { // 无回放
                        ToastUtil.showShortToast("");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    private void bindListeners() {
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors start their own live session with the course id and "0". Before the
                // detail loads, onlineCourse is null and the tap does nothing.
                if (isAnchor == 1) { // 当前登录帐号是主播
                    if (null != onlineCourse) {
                        ActivityNavigator.startLive(LiveClassDetailActivity.this, onlineCourse.getId() + "", "0");
                    }
                } else {

                    if (belongFlag == 0) { // 非课程内成员

                        // Non-members who have already applied (isApply not 0) only get a toast;
                        // buy actions happen only while isApply is 0.
                        if (isApply == 0) { // 未提交资料

                            if (courseType == 1) {// 公益课申请
                                // A free course that is currently live goes straight to the class
                                // list instead of signing up.
                                if (onlineStatus == 2) { // 上直播课
                                    ActivityNavigator.startLiveClassList(LiveClassDetailActivity.this, liveId);
                                } else { // 公益课报名
                                    // The loading dialog is closed in the code-151 branch of
                                    // loadSuccess or in loadFailure.
                                    showLoadingDialog(LiveClassDetailActivity.this);
                                    // A background thread waits 3000 ms before calling
                                    // getLiveSignUpClass. The sign-up result comes back through
                                    // loadSuccess.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                Thread.sleep(3000);
                                                mViewModel.getLiveSignUpClass(liveId);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();
                                }
                            } else { // 购买课程

                                if (null != onlineCourse) {

                                    Gson gson = new Gson();
                                    // The course bean goes to the order screen as JSON, with
                                    // activityprice passed for both price arguments. The activity
                                    // id is sent only when it is nonzero and as an empty string
                                    // otherwise.
                                    String liveClassDetailStr = gson.toJson(onlineCourse);
                                    LogUtils.logDebug("liveClassDetail goodsStr = " + liveClassDetailStr);
                                    ActivityNavigator.startOrderNew(LiveClassDetailActivity.this,
                                            onlineCourse.getActivityprice(),
                                            onlineCourse.getActivityprice(),
                                            "",
                                            onlineCourse.getId() + "",
                                            activityInfo.getId() != 0 ? activityInfo.getId() + "" : "",
                                            10000,
                                            liveClassDetailStr);
                                }
                            }
                        } else { // 报名已经提交
                            ToastUtil.showShortToast("");
                        }

                    } else { // 课程内成员
                        // Members skip buying and go to the course's class list.
                        ActivityNavigator.startLiveClassList(LiveClassDetailActivity.this, liveId);
                    }
                }
            }
        });

        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopup sharePopup = new SharePopup(LiveClassDetailActivity.this, new SharePopup.ShareListener() {
                    @Override
                    public void onShareOptionSelected(int optionType) {

                        // Example: liveId "12" and user id 7 give shareBaseUrl +
                        // "/#/onlineCourseDetail?id=12&inviteId=7", so the link carries the sharer
                        // as inviteId.
                        String shareUrl = shareBaseUrl + "/#/onlineCourseDetail?id=" + liveId + "&inviteId=" + AppDataDao.getInstance().getUserId();
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareUrl;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        // Uses the course name once the detail has loaded; before that the title
                        // is blank.
                        msg.title = null != onlineCourse ? onlineCourse.getCoursename() + "" : "";
                        msg.description = "\u9080\u4f60\u4e00\u8d77\u6765\u4e0a\u8bfe\uff0c\u5728\u7ebf\u5b66\u4e60\u66f4\u9ad8\u6548";
                        msg.setThumbImage(shareThumb);

                        //构造一个Req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The transaction is "webpage" followed by the current milliseconds, which
                        // tags each request separately.
                        req.transaction = buildTransactionId("webpage");
                        req.message = msg;

                        // optionType 1 targets a chat session and 2 the timeline. Any other value
                        // builds the request but sends nothing.
                        if (optionType == 1) { // 微信好友
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            //调用api接口，发送数据到微信
                            SplashActivity.getInstance().getWxApi().sendReq(req);
                        } else if (optionType == 2) { // 朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            //调用api接口，发送数据到微信
                            SplashActivity.getInstance().getWxApi().sendReq(req);
                        }
                    }
                });
                sharePopup.setMode(2);
                // The popup is shown from the bottom using this activity's layout id.
                sharePopup.showBottom(R.layout.activity_live_class_detail);
            }
        });

        // Only visible after a load with more than five chapters. It swaps the five-row subset for
        // the full list and hides itself, and it relies on onlineCourse being set.
        classMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chapters.clear();
                chapters.addAll(onlineCourse.getCourseChapterList());
                classMoreText.setVisibility(View.GONE);
                chapterAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    private String buildTransactionId(String type) {
        // A null type yields only the milliseconds; otherwise the type is prefixed, as in
        // "webpage" followed by the timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * On the io scheduler, Glide blocks on get() for a 150x150 center-cropped bitmap with full
     * disk caching. Any exception falls back to default_icon scaled to 150x150. The single emitted
     * bitmap is stored in shareThumb on the main thread.
     */
    public void loadCoverImage(String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(LiveClassDetailActivity.this)
                            .load(url)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150).get();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // The fallback keeps the share thumbnail at the same 150x150 size as a loaded
                    // image.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                e.onNext(bitmap);
            }

        }).subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) throws Exception {
                        shareThumb = (Bitmap) value;
                    }
                });
    }

    private void showLivingDialog() {
        // The dialog is shown before its window content is set, so the custom layout replaces the
        // window's content after show.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(LiveClassDetailActivity.this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog_detail_living);
        // Only the close icon or the go-class text can dismiss it; touching outside the dialog
        // does not.
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView goClassText = window.findViewById(R.id.tv_alert_living_go_class);
        ImageView closeImg = window.findViewById(R.id.iv_alert_living_close);

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        goClassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the chapter recorded in currentChapterId, which loadSuccess or the adapter
                // set from a chapter with status 2.
                ActivityNavigator.startLivePlay(LiveClassDetailActivity.this, onlineCourse.getId() + "", currentChapterId + "");
            }
        });
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // The success layout is shown for every request code, including the sign-up response.
        statusLayoutManager.showSuccessLayout();
        if (requestCode == 149) { // 课程详情
            // Marked before the type and errCode checks, so a failed detail response still enables
            // the onResume refresh.
            loaded = true;
            if (object instanceof LiveClassDetailBean) {
                LiveClassDetailBean liveClassDetailBean = (LiveClassDetailBean) object;
                if (liveClassDetailBean.getErrCode() == 0 && liveClassDetailBean.getOnlineCourse() != null) {
                    onlineCourse = liveClassDetailBean.getOnlineCourse();
                    activityInfo = liveClassDetailBean.getActivityInfo();

                    if (null != onlineCourse) {
                        ImageUtils.loadClassImage(this, onlineCourse.getCourseimgurl(), coverImage);
                        // The share thumbnail comes from cdnUrl plus the small image path, while
                        // the cover view uses the full image URL through ImageUtils.
                        loadCoverImage(ApiConfig.cdnUrl + onlineCourse.getCourseSmallImgUrl()); // 加载分享图标
                        titleText.setText(onlineCourse.getCoursename());
                        // Joins course time, chapter count and sales number into one text in that
                        // order.
                        timeCountText.setText(onlineCourse.getCourseTime() + "" + onlineCourse.getChaptercount() + "" + onlineCourse.getCoursesalenumber() + "");
                        speakerText.setText(onlineCourse.getSpeakerName());
                        speakerDescText.setText(onlineCourse.getSpeakerTitle());

                        originalPriceText.setText(onlineCourse.getOrignalprice() != null ? onlineCourse.getOrignalprice() + "" : "");
                        // setFlags replaces the whole flag set, so after the next line the paint
                        // has strike-through plus anti-aliasing.
                        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                        if (onlineCourse.getCourseChapterList() != null && onlineCourse.getCourseChapterList().size() > 0) { // 有章节

                            // The list is cleared before refilling, so a refresh from onResume or
                            // after sign-up does not duplicate rows, and any expansion from "more"
                            // is undone.
                            chapters.clear();
                            chapterRecycler.setVisibility(View.VISIBLE);
                            classNameText.setVisibility(View.VISIBLE);

                            // Example: with 8 chapters and the 7th live, the scan sets
                            // currentChapterId to the 7th chapter's id, rows 1 to 5 are shown and
                            // "more" becomes visible. If several chapters are live, the last one
                            // in the list wins.
                            if (onlineCourse.getCourseChapterList().size() > 5) { // 大于5章

                                // 列表只显示前5章，直播中的章节id在这里更新
                                if (onlineCourse.getCourseChapterList() != null) {
                                    for (int i = 0; i < onlineCourse.getCourseChapterList().size(); i++) {
                                        if (onlineCourse.getCourseChapterList().get(i).getOnlineStatus() == 2) {
                                            currentChapterId = onlineCourse.getCourseChapterList().get(i).getId();
                                        }
                                    }
                                }

                                chapters.addAll(onlineCourse.getCourseChapterList().subList(0, 5));
                                classMoreText.setVisibility(View.VISIBLE);
                            } else { // 不超过5章
                                // Five or fewer chapters are all shown and "more" is hidden.
                                chapters.addAll(onlineCourse.getCourseChapterList());
                                classMoreText.setVisibility(View.GONE);
                            }
                            chapterAdapter.notifyDataSetChanged();
                        } else { // 无章节信息
                            chapterRecycler.setVisibility(View.GONE);
                            classNameText.setVisibility(View.GONE);
                        }
                    }

                    // Cached for the click handlers, which run later and read these fields instead
                    // of the bean.
                    courseType = onlineCourse.getCoursetype();
                    onlineStatus = onlineCourse.getOnlineStatus();
                    isApply = onlineCourse.getIsApply();
                    belongFlag = onlineCourse.getBelongFlag();

                    // Price display: courseType 1 hides the original price, and courseType 2 shows
                    // activityprice with the struck-through original price. Other values leave
                    // both views as they were.
                    if (isAnchor == 1) { // 登录帐号为主播
                        buyButton.setText("");

                        if (courseType == 1) { // 公益课
                            priceText.setText("");
                            originalPriceText.setVisibility(View.GONE);
                        } else if (onlineCourse.getCoursetype() == 2) { // 付费课
                            priceText.setText(onlineCourse.getActivityprice() + "");
                            originalPriceText.setVisibility(View.VISIBLE);
                        }
                    } else { // 登录帐号为非主播

                        if (belongFlag == 0) { // 非课程内成员

                            // The button texts here differ only by onlineStatus 2 versus other
                            // statuses.
                            if (isApply == 0) { // 未申请
                                if (onlineStatus == 2) { // 直播中
                                    buyButton.setText("");
                                } else {
                                    buyButton.setText("");
                                }
                            } else {
                                buyButton.setText("");
                                // After an application is submitted, the grey background marks the
                                // button as inactive, while the click handler shows a toast.
                                buyButton.setBackground(getResources().getDrawable(R.drawable.bg_retangle_cccccc));
                            }

                            if (courseType == 1) { // 公益课
                                priceText.setText("");
                                originalPriceText.setVisibility(View.GONE);
                            } else if (onlineCourse.getCoursetype() == 2) { // 付费课
                                priceText.setText(onlineCourse.getActivityprice() + "");
                                originalPriceText.setVisibility(View.VISIBLE);
                            }

                        } else if (belongFlag == 1) { // 课程内成员

                            if (courseType == 1) { // 公益课
                                priceText.setText("");
                                originalPriceText.setVisibility(View.GONE);
                            } else if (courseType == 2) { // 付费课
                                priceText.setText(onlineCourse.getActivityprice() + "");
                                originalPriceText.setVisibility(View.VISIBLE);
                            }
                            buyButton.setText("");
                        }
                    }

                    // 课程直播中时弹出直播中的dialog
                    if (onlineStatus != 1) {
                        if (onlineCourse.getOnlineStatus() == 2){
                            if (!((courseType == 2 && belongFlag == 0) || (isAnchor == 1))) {
                                showLivingDialog();
                            }
                        }
                    }

                    // The course details HTML is rendered in the WebView only when present;
                    // otherwise the WebView keeps its previous content.
                    if (onlineCourse.getCoursedetails() != null) {
                        WebViewHelper.getInstance().setupWebView(this, detailWebView, onlineCourse.getCoursedetails());
                    }
                }
            }
        } else if (requestCode == 151) { // 免费直播课报名
            // The loading dialog is dismissed whenever a SimpleBean arrives, whatever its errCode.
            // On success the popup is shown and the detail is requested again without the loading
            // layout, so the button and price views update.
            if (object instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) object;
                dismissLoadingDialog();
                if (simpleBean.getErrCode() == 0) {
                    // The listener is an empty anonymous implementation, so the popup's follow
                    // events trigger nothing here.
                    LiveFreeClassPopup liveFreeClassPopup = new LiveFreeClassPopup(LiveClassDetailActivity.this, new LiveFreeClassPopup.OnFollowListener() {
                    });
                    liveFreeClassPopup.showBottom(R.layout.activity_live_class_detail);
                    mViewModel.getLiveClassDetail(liveId);
                }
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String errorMsg) {
        // Handles every request code the same way: it closes any loading dialog, leaves the
        // current content in place and shows the message as a toast.
        dismissLoadingDialog();
        statusLayoutManager.showSuccessLayout();
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void onEmptyChildClick(View view) {
        // The empty, error and custom layouts all retry through loadDetail, which shows the
        // loading layout again.
        loadDetail();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadDetail();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until a detail response has arrived, which also keeps the first onResume from
        // doubling the onCreate request.
        if (mViewModel != null && loaded){
            if (isAnchor == 1){ // 主播返回时延迟刷新

                // Anchor accounts get a 1500 ms wait on a background thread before the refresh;
                // other accounts refresh at once.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1500);
                            if (mViewModel != null && liveId != null){
                                mViewModel.getLiveClassDetail(liveId);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }else { // 立即刷新
                mViewModel.getLiveClassDetail(liveId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
