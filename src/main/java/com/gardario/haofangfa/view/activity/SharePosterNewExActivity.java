/*
 * Builds a shareable course poster. onCreate asks ClassDetailsViewModel for the course's share
 * data using the courseId intent extra, and loadSuccess then fills in the title, speaker, lesson
 * count and cover image. loadSuccess also starts rendering a QR code that points at the course
 * detail page, off the main thread. The poster container is force-measured to the screen width so
 * it has a size before any capture, and five color swatches restyle it through the shared onClick.
 * Saving, long-pressing and both WeChat buttons all go through captureShareBitmap, so the image
 * shows whatever theme and data are on screen at that moment.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterShareBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * View.OnClickListener is implemented only for the five color swatches registered in initViews;
 * every other button gets its own anonymous listener, and LoadStateListener receives the
 * view-model replies.
 */
public class SharePosterNewExActivity extends BaseActivity<ClassDetailsViewModel> implements View.OnClickListener, LoadStateListener {
    private TextView backText;
    private LinearLayout savePicLayout;
    private ImageView qrCodeImage;
    private TextView nameText;
    private LinearLayout shareFriendLayout;
    private LinearLayout shareCircleLayout;
    private RoundedImageView headImage;
    private TextView vipText;
    private TextView describeText;
    private ImageView crownImage;
    private LinearLayout posterBgLayout;
    private ImageView teacherBgImage;
    private TextView titleText;
    private TextView classTimeText;
    private TextView teacherText;
    private LinearLayout orangeLayout;
    private ImageView orangeCheck;
    private LinearLayout violetLayout;
    private ImageView violetCheck;
    private LinearLayout blueLayout;
    private ImageView blueCheck;
    private LinearLayout redLayout;
    private ImageView redCheck;
    private LinearLayout yellowLayout;
    private ImageView yellowCheck;
    /**
     * Course id read from the launching intent in onCreate; it is used both for the share-data
     * request and as the id parameter of the QR link built in loadSuccess.
     */
    private String courseId;
    /**
     * Set by loadPoster from a Glide load; stays as it was if that load throws, because the
     * exception is swallowed.
     */
    private Bitmap appIconBitmap;
    /**
     * Prefix of the QR link; loadSuccess appends the course detail route and query to it.
     */
    private String baseUrl = ApiConfig.webHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_class_new);
        // 友盟统计
        MobclickAgent.onEvent(this, "GF_promoteGoods");

        // Views must be bound before the steps below, since the VIP crown, name, avatar, layout
        // and listener code all dereference these fields.
        initViews();

        courseId = getIntent().getStringExtra("courseId");
        handleError(courseId);

        // 加载状态监听
        mViewModel.setUiListener(this);
        // Type 1 asks for a course; loadSuccess fills the poster and its QR code from the reply.
        mViewModel.getChapterShare("1", courseId);

        // 绑定vip头像
        if (AppPreferences.getMemberVipType(this) == 0) {
            // Only VIP type 0 hides the crown; any other value shows it.
            crownImage.setVisibility(View.GONE);
        } else {
            crownImage.setVisibility(View.VISIBLE);
        }
        PhoneLoginBean phoneLoginBean = AppDataDao.getInstance().getLoginInfo();
        // Each level of the login info may be null; when any level is, the name and avatar keep
        // their layout defaults.
        if (phoneLoginBean != null) {
            if (phoneLoginBean.getMemberEntity() != null) {
                String username = phoneLoginBean.getMemberEntity().getUsername();
                if (username != null) {
                    // The username is prefixed with 我是, so a username abc shows as 我是abc.
                    nameText.setText("我是" + username);
                }
                if (phoneLoginBean.getMemberEntity().getHeadimage() != null) {
                    ImageUtils.loadActivityImage(SharePosterNewExActivity.this, phoneLoginBean.getMemberEntity().getHeadimage().toString(), headImage);
                }
            }
        }

        // 获取分辨率，按屏幕尺寸重新布局海报
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Run in onCreate, before the first layout pass, so the poster already has a width and
        // height if a capture happens early; a zero size would make Bitmap.createBitmap throw in
        // drawViewToBitmap.
        layoutView(posterBgLayout, screenWidth, screenHeight);

        // 分享至微信好友
        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(1);
            }
        });

        // 分享至朋友圈
        shareCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(2);
            }
        });

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        savePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap shareBitmap = captureShareBitmap();
                if (shareBitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterNewExActivity.this, "", shareBitmap);
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }

            }
        });

        posterBgLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Bitmap shareBitmap = captureShareBitmap();
                if (shareBitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterNewExActivity.this, "", shareBitmap);
                } else {
                    ToastUtil.showShortToast("生成海报失败，请重试");
                }

                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    private void initViews() {
        backText = (TextView) findViewById(R.id.tv_back);
        savePicLayout = findViewById(R.id.linear_savepic);
        qrCodeImage = (ImageView) findViewById(R.id.iv_code);
        nameText = (TextView) findViewById(R.id.tv_name);
        shareFriendLayout = findViewById(R.id.share_to_wechat_friend);
        shareCircleLayout = findViewById(R.id.share_to_wechat_circle);
        headImage = (RoundedImageView) findViewById(R.id.iv_head);
        vipText = (TextView) findViewById(R.id.tv_vip);
        describeText = (TextView) findViewById(R.id.tv_describe);
        crownImage = (ImageView) findViewById(R.id.iv_crown);

        // 隐藏海报和取消按钮
        findViewById(R.id.share_to_poster).setVisibility(View.GONE);
        findViewById(R.id.share_to_wechat_cancel).setVisibility(View.GONE);

        posterBgLayout = findViewById(R.id.ll_bg);
        teacherBgImage = (ImageView) findViewById(R.id.iv_poster_teacher_bg);
        titleText = (TextView) findViewById(R.id.tv_poster_title);
        classTimeText = (TextView) findViewById(R.id.tv_poster_class_time);
        teacherText = (TextView) findViewById(R.id.tv_poster_teacher);
        orangeLayout = findViewById(R.id.ll_orange);
        orangeCheck = findViewById(R.id.iv_orange);
        violetLayout = findViewById(R.id.ll_violet);
        violetCheck = findViewById(R.id.iv_violet);
        blueLayout = findViewById(R.id.ll_blue);
        blueCheck = findViewById(R.id.iv_blue);
        redLayout = findViewById(R.id.ll_red);
        redCheck = findViewById(R.id.iv_red);
        yellowLayout = findViewById(R.id.ll_yellow);
        yellowCheck = findViewById(R.id.iv_yellow);

        // 默认选中橙色
        hideAllChecks();
        // Only the check mark is set here; the poster keeps its layout colors until a swatch is
        // tapped, since onClick is not run for the default.
        orangeCheck.setVisibility(View.VISIBLE);

        orangeLayout.setOnClickListener(this);
        violetLayout.setOnClickListener(this);
        blueLayout.setOnClickListener(this);
        redLayout.setOnClickListener(this);
        yellowLayout.setOnClickListener(this);

    }

    /**
     * Clears every swatch's check mark; each onClick case calls this first, so exactly one mark is
     * left visible.
     */
    private void hideAllChecks() {
        orangeCheck.setVisibility(View.GONE);
        violetCheck.setVisibility(View.GONE);
        blueCheck.setVisibility(View.GONE);
        redCheck.setVisibility(View.GONE);
        yellowCheck.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each case follows the same order: clear the marks, show its own mark, set the poster
        // background, give the name, VIP, title and description texts one shared color, and give
        // the class-time and speaker labels one shared drawable. The drawables pair as orange bg1,
        // violet bg5, blue bg2, red bg4, yellow bg3. Any other id matches no case and changes
        // nothing.
        switch (v.getId()) {
            case R.id.ll_orange:
                hideAllChecks();
                orangeCheck.setVisibility(View.VISIBLE);
                posterBgLayout.setBackgroundColor(getResources().getColor(R.color.color_fabc4a));
                nameText.setTextColor(getResources().getColor(R.color.color_ffa200));
                vipText.setTextColor(getResources().getColor(R.color.color_ffa200));
                titleText.setTextColor(getResources().getColor(R.color.color_ffa200));
                describeText.setTextColor(getResources().getColor(R.color.color_ffa200));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg1);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg1);
                break;
            case R.id.ll_violet:
                hideAllChecks();
                violetCheck.setVisibility(View.VISIBLE);
                posterBgLayout.setBackgroundColor(getResources().getColor(R.color.color_ce9df0));
                nameText.setTextColor(getResources().getColor(R.color.color_be7bfc));
                vipText.setTextColor(getResources().getColor(R.color.color_be7bfc));
                titleText.setTextColor(getResources().getColor(R.color.color_be7bfc));
                describeText.setTextColor(getResources().getColor(R.color.color_be7bfc));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg5);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg5);
                break;
            case R.id.ll_blue:
                hideAllChecks();
                blueCheck.setVisibility(View.VISIBLE);
                posterBgLayout.setBackgroundColor(getResources().getColor(R.color.color_5db5f4));
                nameText.setTextColor(getResources().getColor(R.color.color_4f86eb));
                vipText.setTextColor(getResources().getColor(R.color.color_4f86eb));
                titleText.setTextColor(getResources().getColor(R.color.color_4f86eb));
                describeText.setTextColor(getResources().getColor(R.color.color_4f86eb));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg2);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg2);
                break;
            case R.id.ll_red:
                hideAllChecks();
                redCheck.setVisibility(View.VISIBLE);
                posterBgLayout.setBackgroundColor(getResources().getColor(R.color.color_f9aa8f));
                nameText.setTextColor(getResources().getColor(R.color.color_ff795f));
                vipText.setTextColor(getResources().getColor(R.color.color_ff795f));
                titleText.setTextColor(getResources().getColor(R.color.color_ff795f));
                describeText.setTextColor(getResources().getColor(R.color.color_ff795f));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg4);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg4);
                break;
            case R.id.ll_yellow:
                hideAllChecks();
                yellowCheck.setVisibility(View.VISIBLE);
                posterBgLayout.setBackgroundColor(getResources().getColor(R.color.color_f7d54e));
                nameText.setTextColor(getResources().getColor(R.color.color_ffac53));
                vipText.setTextColor(getResources().getColor(R.color.color_ffac53));
                titleText.setTextColor(getResources().getColor(R.color.color_ffac53));
                describeText.setTextColor(getResources().getColor(R.color.color_ffac53));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg3);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg3);
                break;
        }

    }

    /**
     * 生成二维码并显示
     */
    private void loadPoster(final String url) {
        // 加载应用图标
        try {
            // get() waits for Glide to decode the app icon at 70 by 70 px; any exception is caught
            // and ignored.
            appIconBitmap = Glide.with(this).load(R.mipmap.app_icon).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(70, 70).get();
        } catch (Exception e) {

        }

        // The QR code for url is encoded at 430 by 430 px on an io thread and handed to the main
        // thread, where the ImageView may be touched. The source emits a single onNext.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(QrCodeUtils.createQrCode(url, 430, 430));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        showQrCode(bitmap);
                    }

                    private void showQrCode(Bitmap bitmap) throws Exception {
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * 分享至微信
     */
    private void shareToWeChat(int type) {
        // 初始化一个WXImageObject对象，填写分享的图片
        WXImageObject imgObj = new WXImageObject(captureShareBitmap());

        // 用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        // The image is whatever captureShareBitmap draws at tap time, so a tap before the QR code
        // arrives shares the poster without it.
        msg.mediaObject = imgObj;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is img followed by the current milliseconds, for example img123456 when the
        // clock reads 123456.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Only type 1 targets a chat session; any other value, including the 2 sent by the moments
        // button, targets the timeline.
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口，发送数据到微信
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 手动调用measure和layout 重新布局View
     **/
    private void layoutView(View v, int x, int y) {
        // 整个Layout大小是屏幕大小
        v.layout(0, 0, x, y);
        // The first layout gives provisional screen bounds. measure then fixes the width at
        // exactly x and lets the height take anything up to 10000 px, and the final layout applies
        // the measured size. Example: with x=1080, content needing 2600 px ends up 1080 by 2600,
        // not the screen height y.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(x, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * 截取要分享的内容
     * @return Bitmap
     */
    private Bitmap captureShareBitmap() {
        // Draws posterBgLayout as currently styled and sized by layoutView, then destroys its
        // drawing cache.
        Bitmap cachebmpBig = drawViewToBitmap(posterBgLayout);
        posterBgLayout.destroyDrawingCache();
        return cachebmpBig;
    }

    /**
     * 将View绘制到白底的Bitmap上
     */
    private Bitmap drawViewToBitmap(View view) {
        // The bitmap takes the view's current width and height; the white fill shows through any
        // transparent parts of the view, so the image never has a transparent background.
        Bitmap srcbmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(srcbmp);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return srcbmp;
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // Other reply types and nonzero error codes are ignored, leaving layout defaults and no QR
        // code.
        if (object instanceof ChapterShareBean) {
            ChapterShareBean bean = (ChapterShareBean) object;
            if (bean.getErrCode() == 0) {
                ImageUtils.loadActivityImage(this, bean.getCourseimgurl(), teacherBgImage);
                teacherText.setText("主讲人:" + bean.getSpeakername());
                titleText.setText(bean.getCoursename());
                // For example, chaptercount 12 shows 共12课时.
                classTimeText.setText("共" + bean.getChaptercount() + "课时");

                // 加载二维码，内容为课程详情页地址
                String codeUrl = baseUrl + "/#/courseDetail?inviteId=" + AppDataDao.getInstance().getUserId() + "&id=" + courseId + "&courseType=1";
                // codeUrl joins baseUrl, the current user id as inviteId and courseId as id, with
                // the values inserted as they are. User 7 and course 42 give baseUrl +
                // /#/courseDetail?inviteId=7&id=42&courseType=1, which loadPoster turns into the
                // QR image.
                loadPoster(codeUrl);
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String errMsg) {

    }


    private void handleError(String courseId) {
    }
}
