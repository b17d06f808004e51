/*
 * Builds a shareable course poster from intent extras and the logged-in member's profile, lets the
 * user restyle it with one of five colour themes, and exports the poster view as a bitmap to save
 * or send to WeChat. onCreate reads the extras into fields before calling loadQrCode, because the
 * QR code encodes shareUrl. It then fills the poster texts and images, forces a layout of the
 * poster container at screen size, and wires the buttons. Theme clicks change the poster in place,
 * and getPosterBitmap draws whatever the poster currently shows, so every saved or shared image
 * carries the last chosen theme.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Activity that is also the click listener for the five theme swatches; the back, save, share and
 * long-press actions use their own anonymous listeners set in onCreate.
 */
public class SharePosterNewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView qrCodeImage;
    private TextView nameText;
    private TextView backText;
    private LinearLayout savePicButton;
    private LinearLayout wechatCircleButton;
    private LinearLayout wechatFriendButton;
    private RoundedImageView headImage;
    private ImageView crownImage;
    private TextView vipLabel;
    private TextView describeText;

    /**
     * Copied from the launching intent in onCreate; each stays null when its extra is absent.
     */
    private String classImageUrl;
    private String speakerName;
    private String classTitle;
    private String shareUrl;
    private String classCount;
    /**
     * Root of the poster: its laid-out bounds set the snapshot size, and its background colour
     * changes with the theme.
     */
    private LinearLayout posterBackground;
    private ImageView teacherBgImage;
    private TextView posterTitle;
    private TextView classTimeText;
    private TextView teacherText;
    /**
     * Swatch containers, each paired with a checkmark image; after initViews and after each theme
     * click, only the selected theme's checkmark is visible.
     */
    private LinearLayout orangeLayout;
    private ImageView orangeImage;
    private LinearLayout violetLayout;
    private ImageView violetImage;
    private LinearLayout blueLayout;
    private ImageView blueImage;
    private LinearLayout redLayout;
    private ImageView redImage;
    private LinearLayout yellowLayout;
    private ImageView yellowImage;
    /**
     * Filled by loadQrCode with the app icon at 70 by 70 pixels; it stays null if that load
     * throws.
     */
    private Bitmap appIconBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_class_new);
        MobclickAgent.onEvent(this, "GF_promoteGoods");
        initViews();
        Intent intent = getIntent();
        // Any vip type other than 0 shows the crown.
        if (AppPreferences.getMemberVipType(this) == 0) {
            crownImage.setVisibility(View.GONE);
        } else {
            crownImage.setVisibility(View.VISIBLE);
        }
        // Each extra is read only when present, so a missing one leaves its field null and the
        // empty checks further down keep the layout defaults.
        if (intent.hasExtra("classImageUrl")) {
            classImageUrl = intent.getStringExtra("classImageUrl");
        }
        if (intent.hasExtra("classSpeakNameStr")) {
            speakerName = intent.getStringExtra("classSpeakNameStr");
        }
        if (intent.hasExtra("classTitle")) {
            classTitle = intent.getStringExtra("classTitle");
        }
        if (intent.hasExtra("shareUrl")) {
            shareUrl = intent.getStringExtra("shareUrl");
        }
        if (intent.hasExtra("classCount")) {
            classCount = intent.getStringExtra("classCount");
        }
        classTimeText.setText("共"+classCount+"课时");
        //生成二维码
        loadQrCode();
        // Name and head image come from the stored login; with no login or no member entity, both
        // views keep their layout defaults.
        PhoneLoginBean loginInfo = AppDataDao.getInstance().getLoginInfo();
        if (loginInfo != null && loginInfo.getMemberEntity() != null) {
            String userName = loginInfo.getMemberEntity().getUsername();
            if (userName != null) {
                nameText.setText("我是" + userName);
            }
            // getHeadimage returns Object, so the URL is taken with toString, and only after the
            // null check on the next line.
            Object headImageUrl = loginInfo.getMemberEntity().getHeadimage();
            if (loginInfo.getMemberEntity().getHeadimage() != null) {
                ImageUtils.loadClassImage(this, headImageUrl.toString(), headImage);
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so either case leaves the layout's default
        // image or text in place.
        if (!TextUtils.isEmpty(classImageUrl)) {
            ImageUtils.loadClassImage(this, classImageUrl, teacherBgImage);
        }
        if (!TextUtils.isEmpty(speakerName)) {
            teacherText.setText("主讲人:" + speakerName);
        }
        if (!TextUtils.isEmpty(classTitle)) {
            posterTitle.setText(classTitle);
        }

        // Screen size in pixels, used to lay out the poster before it is first drawn so that it
        // has real bounds for a snapshot.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dmWidthpx = dm.widthPixels;
        int dmHeightpx = dm.heightPixels;
        layoutAndMeasure(posterBackground, dmWidthpx, dmHeightpx);
        // Share type 1 sends to a chat session and 2 to the timeline; see shareToWechat.
        wechatFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(1);
            }
        });
        wechatCircleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(2);

            }
        });
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        savePicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a fresh snapshot, so the saved image matches the theme shown at the moment
                // of the click.
                Bitmap bitmap=getPosterBitmap();
                if (bitmap!=null){
                    FileUtil.saveImageWithPermission(SharePosterNewActivity.this,"",bitmap);
                }else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
            }
        });
        // Long press saves the same way as the save button; only the failure text differs.
        // Returning false leaves the long click unconsumed.
        posterBackground.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Bitmap bitmap=getPosterBitmap();
                if (bitmap!=null){
                    FileUtil.saveImageWithPermission(SharePosterNewActivity.this,"",bitmap);
                }else {
                    ToastUtil.showShortToast("生成海报失败，请重试");
                }
                return false;
            }
        });
    }

    /**
     * Looks up every view and sets the starting theme state: the poster-share entry and cancel
     * text are hidden, and only the orange checkmark shows. onCreate calls it before touching any
     * view field.
     */
    private void initViews() {
        backText = (TextView) findViewById(R.id.tv_back);
        savePicButton = (LinearLayout) findViewById(R.id.linear_savepic);
        qrCodeImage = (ImageView) findViewById(R.id.iv_code);
        nameText = (TextView) findViewById(R.id.tv_name);
        wechatFriendButton = (LinearLayout) findViewById(R.id.share_to_wechat_friend);
        wechatCircleButton = (LinearLayout) findViewById(R.id.share_to_wechat_circle);
        headImage = (RoundedImageView) findViewById(R.id.iv_head);
        vipLabel = (TextView) findViewById(R.id.tv_vip);
        describeText = (TextView) findViewById(R.id.tv_describe);
        crownImage = (ImageView) findViewById(R.id.iv_crown);
        LinearLayout shareToPosterLayout = (LinearLayout) findViewById(R.id.share_to_poster);
        shareToPosterLayout.setVisibility(View.GONE);
        TextView cancelText = (TextView) findViewById(R.id.share_to_wechat_cancel);
        cancelText.setVisibility(View.GONE);
        posterBackground = (LinearLayout) findViewById(R.id.ll_bg);
        teacherBgImage = (ImageView) findViewById(R.id.iv_poster_teacher_bg);
        posterTitle = (TextView) findViewById(R.id.tv_poster_title);
        classTimeText = (TextView) findViewById(R.id.tv_poster_class_time);
        teacherText = (TextView) findViewById(R.id.tv_poster_teacher);
        orangeLayout = (LinearLayout) findViewById(R.id.ll_orange);
        orangeImage = (ImageView) findViewById(R.id.iv_orange);
        violetLayout = (LinearLayout) findViewById(R.id.ll_violet);
        violetImage = (ImageView) findViewById(R.id.iv_violet);
        blueLayout = (LinearLayout) findViewById(R.id.ll_blue);
        blueImage = (ImageView) findViewById(R.id.iv_blue);
        redLayout = (LinearLayout) findViewById(R.id.ll_red);
        redImage = (ImageView) findViewById(R.id.iv_red);
        yellowLayout = (LinearLayout) findViewById(R.id.ll_yellow);
        yellowImage = (ImageView) findViewById(R.id.iv_yellow);
        hideAllCheckmarks();
        orangeImage.setVisibility(View.VISIBLE);
        orangeLayout.setOnClickListener(this);
        violetLayout.setOnClickListener(this);
        blueLayout.setOnClickListener(this);
        redLayout.setOnClickListener(this);
        yellowLayout.setOnClickListener(this);
    }

    /**
     * Resets all five checkmarks; each theme branch calls it first so that exactly one checkmark
     * ends up visible.
     */
    private void hideAllCheckmarks() {
        orangeImage.setVisibility(View.GONE);
        violetImage.setVisibility(View.GONE);
        blueImage.setVisibility(View.GONE);
        redImage.setVisibility(View.GONE);
        yellowImage.setVisibility(View.GONE);
    }

    /**
     * Each case applies one theme as a set: the poster background colour, one text colour shared
     * by the name, vip label, title and description, and one drawable behind both the class-time
     * and speaker labels. Any other view id matches no case and changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_orange:
                hideAllCheckmarks();
                orangeImage.setVisibility(View.VISIBLE);
                posterBackground.setBackgroundColor(getResources().getColor(R.color.color_fabc4a));
                nameText.setTextColor(getResources().getColor(R.color.color_ffa200));
                vipLabel.setTextColor(getResources().getColor(R.color.color_ffa200));
                posterTitle.setTextColor(getResources().getColor(R.color.color_ffa200));
                describeText.setTextColor(getResources().getColor(R.color.color_ffa200));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg1);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg1);
                break;
            case R.id.ll_violet:
                hideAllCheckmarks();
                violetImage.setVisibility(View.VISIBLE);
                posterBackground.setBackgroundColor(getResources().getColor(R.color.color_ce9df0));
                nameText.setTextColor(getResources().getColor(R.color.color_be7bfc));
                vipLabel.setTextColor(getResources().getColor(R.color.color_be7bfc));
                posterTitle.setTextColor(getResources().getColor(R.color.color_be7bfc));
                describeText.setTextColor(getResources().getColor(R.color.color_be7bfc));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg5);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg5);
                break;
            case R.id.ll_blue:
                hideAllCheckmarks();
                blueImage.setVisibility(View.VISIBLE);
                posterBackground.setBackgroundColor(getResources().getColor(R.color.color_5db5f4));
                nameText.setTextColor(getResources().getColor(R.color.color_4f86eb));
                vipLabel.setTextColor(getResources().getColor(R.color.color_4f86eb));
                posterTitle.setTextColor(getResources().getColor(R.color.color_4f86eb));
                describeText.setTextColor(getResources().getColor(R.color.color_4f86eb));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg2);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg2);
                break;
            case R.id.ll_red:
                hideAllCheckmarks();
                redImage.setVisibility(View.VISIBLE);
                posterBackground.setBackgroundColor(getResources().getColor(R.color.color_f9aa8f));
                nameText.setTextColor(getResources().getColor(R.color.color_ff795f));
                vipLabel.setTextColor(getResources().getColor(R.color.color_ff795f));
                posterTitle.setTextColor(getResources().getColor(R.color.color_ff795f));
                describeText.setTextColor(getResources().getColor(R.color.color_ff795f));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg4);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg4);
                break;
            case R.id.ll_yellow:
                hideAllCheckmarks();
                yellowImage.setVisibility(View.VISIBLE);
                posterBackground.setBackgroundColor(getResources().getColor(R.color.color_f7d54e));
                nameText.setTextColor(getResources().getColor(R.color.color_ffac53));
                vipLabel.setTextColor(getResources().getColor(R.color.color_ffac53));
                posterTitle.setTextColor(getResources().getColor(R.color.color_ffac53));
                describeText.setTextColor(getResources().getColor(R.color.color_ffac53));
                classTimeText.setBackgroundResource(R.drawable.poster_tv_bg3);
                teacherText.setBackgroundResource(R.drawable.poster_tv_bg3);
                break;

        }
    }

    /**
     * 设置二维码显示
     */
    private void loadQrCode() {
        // Loads the app icon through Glide and waits on get(); any exception is caught and
        // ignored, which leaves appIconBitmap null.
        try {
            appIconBitmap = Glide.with(this)
                    .load(Integer.valueOf(R.mipmap.app_icon))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(70, 70).get();
        } catch (Exception e) {
        }
        // The QR bitmap for shareUrl is built on the io scheduler and delivered on the main
        // thread, since qrCodeImage may only be changed from the main thread.
        Observable
                .create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                        Bitmap bitmap = QrCodeUtils.createQrCode(shareUrl, 430, 430);
                        // Emits one item and no onComplete; the consumer casts it back to Bitmap.
                        emitter.onNext(bitmap);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {

                    @Override
                    public void accept(Object qrcode) throws Exception {
                        qrCodeImage.setImageBitmap((Bitmap) qrcode);
                    }
                });
    }

    /**
     * Wraps a new snapshot of the poster in an image message, so the shared image shows the
     * current theme; any shareType other than 1 goes to the timeline.
     */
    private void shareToWechat(int shareType) {//1:分享给朋友；2:分享朋友圈
        WXImageObject localImage = new WXImageObject(getPosterBitmap());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = localImage;


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the current epoch milliseconds.
        req.transaction = createUniqueId("img");
        req.message = msg;
        if (shareType == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口发送数据到微信
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }


    /**
     * 生成不重复的ID<br/>
     * 获取从1970年到现在的毫秒数<br/>
     *
     * @param type 该ID的类型
     */
    private String createUniqueId(String type) {
        // Prefixes the type to the epoch milliseconds: type "img" at 1234 ms gives "img1234", and
        // a null type gives "1234". Two calls within the same millisecond return the same id.
        String id;
        if (null == type) {
            id = "" + System.currentTimeMillis();
        } else {
            id = type + System.currentTimeMillis();
        }
        return id;
    }

    /**
     * Layout跟随控件大小
     */
    private void layoutAndMeasure(View view, int mWidth, int mHeight) {
        // The first layout gives the view screen bounds, then the measure pass fixes the width
        // EXACTLY to the screen width and lets content pick the height up to 10000. The final
        // layout uses the measured size, so with a 1080 px wide screen and content measuring 1500
        // px tall, the bounds become 0,0,1080,1500. mHeight only affects the first layout call.
        view.layout(0, 0, mWidth, mHeight);

        view.measure(View.MeasureSpec.makeMeasureSpec(mWidth,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000,
                View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private Bitmap getPosterBitmap(){
        // Draws the poster at its current size and theme; the returned bitmap is a separate
        // allocation from the view's drawing cache that is released next.
        Bitmap posterBitmap=viewSnapShot(posterBackground);
        posterBackground.destroyDrawingCache();
        return posterBitmap;
    }


    /**
     * 将View生成图片
     */
    private Bitmap viewSnapShot(View view) {
        // The bitmap takes the view's current bounds, so the view has to be laid out first, which
        // layoutAndMeasure does in onCreate. At 1080 by 1500 with ARGB_8888, 4 bytes per pixel
        // gives about 6.5 MB. createBitmap throws if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes any transparent parts of the poster come out white in
        // saved and shared images.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);//这行代码是将控件大小的图形绘制到画布上
        return bitmap;
    }
}
