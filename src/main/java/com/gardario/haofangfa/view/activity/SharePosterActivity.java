/*
 * Builds a share poster for a class and lets the user share it to WeChat or save it. onCreate
 * reads the title, share URL, status and optional image from the intent. It sizes the banner to
 * half the screen height, fills in the logged-in user's name and avatar, and starts a background
 * QR code render of the share URL. It then measures and lays out the poster by hand so the poster
 * has a size before it is drawn. Each share or save first clears focus and the cursor from the
 * note field, then draws posterLayout into a new white-backed bitmap. Chat and timeline shares
 * differ only in the scene set on the request.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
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
 * 分享海报页面
 */
public class SharePosterActivity extends BaseActivity {

    private TextView backView;
    private ImageView bannerView;
    private TextView titleView;
    private ImageView qrCodeView;
    private TextView nameView;
    private TextView primaryView;
    private TextView groupView;
    private RoundedImageView headView;
    private EditText infoEditText;
    private TextView realNameView;
    private RelativeLayout posterLayout;
    private TextView shareInfoView;

    private String classTitle;
    private String shareUrl;
    private int status; //0 是没购买提示  1 是购买提示
    private String imageUrl;
    private String classDesc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_class);
        // Records an analytics event each time this screen is created.
        MobclickAgent.onEvent(SharePosterActivity.this, "GF_promoteGoods");
        initViews();

        Intent intent = getIntent();
        int viewWidth, viewHeight;
        int screenHeight = ScreenUtils.getScreenHeight();
        // The image URL and description are read only when classImageUrl is present; otherwise
        // imageUrl stays null and no banner image is loaded.
        if (intent.hasExtra("classImageUrl")) {
            imageUrl = intent.getStringExtra("classImageUrl");
            classDesc = intent.getStringExtra("classDesc");
        }

        viewWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Example: on a screen 1920 pixels high, the banner is full width and 960 pixels high.
        viewHeight = screenHeight / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        bannerView.setLayoutParams(params);
        classTitle = intent.getStringExtra("classTitle");
        shareUrl = intent.getStringExtra("shareUrl");
        status = intent.getIntExtra("status", 0);
        // Any status other than 1, including the default 0 when the extra is missing, empties the
        // share info text; with status 1 the layout's text stays.
        if (status != 1) {
            shareInfoView.setText("");
        }
        // Runs after shareUrl is read, because the background task encodes that field.
        loadQrCode();
        if (imageUrl != null) {
            ImageUtils.loadImageNoPlaceholder(this, imageUrl, bannerView);
        }
        // Name and avatar come from the stored login; with no login or member entity, the poster
        // keeps the layout's defaults.
        PhoneLoginBean phoneLoginBean = AppDataDao.getInstance().getLoginInfo();
        if (phoneLoginBean != null && phoneLoginBean.getMemberEntity() != null) {
            String loginName = phoneLoginBean.getMemberEntity().getUsername();
            if (loginName != null) {
                nameView.setText(loginName);
                // The same name appears a second time, prefixed with @.
                realNameView.setText("@" + loginName);
            }
            if (phoneLoginBean.getMemberEntity().getHeadimage() != null) {
                ImageUtils.loadClassImage(SharePosterActivity.this, phoneLoginBean.getMemberEntity().getHeadimage().toString(), headView);
            }
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight1 = metrics.heightPixels;
        // Lays out the poster with the full display size so that getWidth and getHeight are
        // non-zero when captureShareBitmap runs, even before the normal layout pass.
        layoutView(posterLayout, screenWidth, screenHeight1);

        primaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus and cursor are cleared before the capture so the caret is not drawn into
                // the image; type 1 shares to a chat.
                infoEditText.clearFocus();
                infoEditText.setCursorVisible(false);
                shareToWeChat(1);
            }
        });

        groupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoEditText.clearFocus();
                infoEditText.setCursorVisible(false);
                // Type 2 shares to the timeline.
                shareToWeChat(2);
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoEditText.clearFocus();
                infoEditText.setCursorVisible(false);
                // Tapping the title saves the poster image through FileUtil.
                Bitmap capturedBitmap = captureShareBitmap();
                if (capturedBitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterActivity.this, "", capturedBitmap);
                } else {
                    ToastUtil.showShortToast("生成海报失败，请重试");
                    infoEditText.setCursorVisible(false);
                }
            }
        });
        infoEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The cursor comes back only when the note field gets focus again, which
                    // undoes the hiding done before a capture.
                    infoEditText.setCursorVisible(true);
                }
            }
        });
        posterLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                infoEditText.clearFocus();
                infoEditText.setCursorVisible(false);
                Bitmap capturedBitmap = captureShareBitmap();
                if (capturedBitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterActivity.this, "", capturedBitmap);
                } else {
                    ToastUtil.showShortToast("生成海报失败，请重试");
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    /**
     * Binds the views; it must run after setContentView and before onCreate uses any of these
     * fields.
     */
    private void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        bannerView = (ImageView) findViewById(R.id.iv_banner);
        titleView = (TextView) findViewById(R.id.tv_title);
        qrCodeView = (ImageView) findViewById(R.id.iv_code);
        nameView = (TextView) findViewById(R.id.tv_name);
        primaryView = (TextView) findViewById(R.id.tv_wv_pri);
        groupView = (TextView) findViewById(R.id.tv_wv_gro);
        headView = (RoundedImageView) findViewById(R.id.iv_head);
        infoEditText = (EditText) findViewById(R.id.edt_info);
        realNameView = (TextView) findViewById(R.id.tv_real_name);
        posterLayout = (RelativeLayout) findViewById(R.id.layout_part);
        shareInfoView = (TextView) findViewById(R.id.tv_share_info);
    }

    /**
     * 加载二维码
     */
    private void loadQrCode() {
        // Renders a 430x430 QR code of shareUrl on an io thread and sets it on the main thread. A
        // capture taken before the code arrives shows qrCodeView without it.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(shareUrl, 430, 430);
                emitter.onNext(qrCodeBitmap);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showQrCode((Bitmap) o);
                    }

                    public void showQrCode(Bitmap qrCode) throws Exception {
                        qrCodeView.setImageBitmap(qrCode);
                    }
                });
    }

    /**
     * 微信朋友圈/会话分享
     */
    private void shareToWeChat(int type) {
        //图片的分享
        WXImageObject imgObj = new WXImageObject(captureShareBitmap());
        // The captured poster bitmap becomes the image object; no thumbnail, title or description
        // is set on the message.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        // Type 1 goes to a chat; any other value goes to the timeline.
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    /**
     * 创建一个唯一标志符，用于区分不同的分享请求
     */
    private String buildTransactionId(String type) {
        // Returns the type followed by the millisecond count, for example "img" plus
        // currentTimeMillis; ids repeat within the same millisecond.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Lays v out at the window size, then measures it at exactly winWidth and at most 10000 pixels
     * high, then lays it out again at the measured size. Example: on a 1080x1920 screen with
     * content 1500 pixels tall, the final bounds are 1080 by 1500, so the poster can be taller
     * than the screen.
     */
    private void layoutView(View v, int winWidth, int winHeight) {
        v.layout(0, 0, winWidth, winHeight);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(winWidth, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private Bitmap captureShareBitmap() {
        // renderViewToBitmap draws straight onto its own canvas; the drawing cache is cleared
        // after that draw.
        Bitmap result = renderViewToBitmap(posterLayout);
        posterLayout.destroyDrawingCache();
        return result;
    }

    private Bitmap renderViewToBitmap(View v) {
        // Uses the view's current size. A width or height of 0 makes createBitmap throw, which is
        // why layoutView runs in onCreate.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Filling with white first keeps transparent areas of the poster from staying transparent
        // in the shared or saved image.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }
}
