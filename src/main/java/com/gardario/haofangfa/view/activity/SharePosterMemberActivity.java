/*
 * Shows the member invitation poster. onCreate binds the views, builds a VIP link that carries the
 * current user id, and generates a QR code for it in the background. It also forces a measure and
 * layout of the poster at screen width so the poster has a size before it is first drawn. The
 * share buttons snapshot the poster and send it as a WeChat image to a chat or the timeline. Both
 * the save button and a long press on the poster pass the snapshot to FileUtil, and the back text
 * finishes the activity.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.FileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 会员海报分享
 */
public class SharePosterMemberActivity extends BaseActivity {
    private TextView backText;
    private LinearLayout wechatFriendLayout;
    private LinearLayout wechatCircleLayout;
    private LinearLayout savePicLayout; // 保存海报图片

    private String baseUrl = ApiConfig.webHost;
    private String shareUrl;
    private Bitmap qrCodeBitmap;
    private FrameLayout posterLayout;
    private ImageView qrCodeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_member_new);

        initViews(); // 初始化view
        // shareUrl must be assigned before loadQrCode, because the background task encodes
        // whatever this field holds when it runs.
        shareUrl = baseUrl + "/#/vip?inviteId=" + AppDataDao.getInstance().getUserId(); // vip网址
        loadQrCode();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Runs before the first layout pass, so the poster gets a size matching the screen width
        // and its own content height.
        measureAndLayout(posterLayout, width, height);

        //分享到话微信好友
        wechatFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWechat(1);
            }
        });

        //分享到微好朋友圈
        wechatCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWechat(2);
            }
        });

        //关闭页面
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        savePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = capturePoster();
                if (bitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterMemberActivity.this,"", bitmap);
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
            }
        });

        posterLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Bitmap bitmap = capturePoster();
                if (bitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterMemberActivity.this,"", bitmap);
                } else {
                    ToastUtil.showShortToast("生成海报失败，请重试");
                }
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });

    }

    private void initViews() {
        backText = findViewById(R.id.tv_back);

        wechatFriendLayout = findViewById(R.id.share_to_wechat_friend);
        wechatCircleLayout = findViewById(R.id.share_to_wechat_circle);
        savePicLayout = findViewById(R.id.linear_savepic);
        // The poster and cancel entries are hidden on this screen, leaving chat, timeline and save
        // as the visible actions.
        findViewById(R.id.share_to_poster).setVisibility(View.GONE);

        qrCodeImage = findViewById(R.id.iv_code);
        findViewById(R.id.share_to_wechat_cancel).setVisibility(View.GONE);
        posterLayout = findViewById(R.id.ll_bg);

    }

    private void loadQrCode() {
        try {
            // Glide's get() blocks until the 70x70 app icon is decoded. Any exception is
            // swallowed, leaving qrCodeBitmap at its previous value, which is null on first use.
            qrCodeBitmap = Glide.with(this)
                    .load(R.mipmap.app_icon)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(70, 70)
                    .get();
        } catch (Exception e) {
        }
        // The 430x430 QR image is generated on the io scheduler and delivered on the main thread,
        // which is where the ImageView must be updated.
        Observable.create(new io.reactivex.ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(QrCodeUtils.createQrCode(shareUrl, 430, 430));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                });
    }

    private void shareToWechat(int type) {
        Bitmap shareBitmap = capturePoster();
        WXImageObject imgObj = new WXImageObject(shareBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("img");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    private String createTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The first layout call gives the view provisional bounds. It is then measured at exactly the
     * given width with a height of up to 10000 px, and laid out again at its measured size. For
     * example, at width 1080 the poster becomes 1080 wide and only as tall as its content needs,
     * regardless of maxHeight.
     */
    private void measureAndLayout(View view, int width, int maxHeight) {
        view.layout(0, 0, width, maxHeight);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Wraps the snapshot taken by drawViewToBitmap. Both the share and save paths call this, so
     * each action captures the poster as it currently appears, with the QR code included only if
     * generation has already finished.
     */
    private Bitmap capturePoster() {
        Bitmap bitmap = drawViewToBitmap(posterLayout);
        posterLayout.destroyDrawingCache();
        return bitmap;
    }

    /**
     * Requires a laid-out view, since zero dimensions make createBitmap throw. The white fill
     * replaces transparent areas of the poster in the output image.
     */
    private Bitmap drawViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
