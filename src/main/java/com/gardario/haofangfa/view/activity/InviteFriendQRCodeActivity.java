/*
 * Shows the signed-in user's invitation QR code and shares a snapshot of the page to WeChat.
 * onCreate lays the root view out at screen width and builds the invite link from
 * ApiConfig.inviteUrl plus the user id. It then colours the user name in the title and calls
 * generateQrCode. generateQrCode loads the avatar with Glide on an io thread, draws the link as a
 * 430x430 QR code with the avatar over its centre, saves the result as a PNG and posts it to
 * qrCodeView on the main thread. Each share button draws rootView into a bitmap and sends it
 * through the WeChat API held by SplashActivity, either to a chat or to the timeline.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InviteFriendQRCodeActivity extends BaseActivity {

    private ImageView qrCodeView;

    private TextView inviteTitleView;

    private ImageView wechatButton;

    private ImageView momentButton;

    private LinearLayout rootView;

    /**
     * URL encoded in the QR code. It is assigned in onCreate before generateQrCode starts, because
     * the background task reads this field rather than taking the link as a parameter.
     */
    private String inviteLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend_qr);
        initHeader();
        setHeadTitle("我的二维码");
        pageName = "邀请好友二维码生成界面";
        qrCodeView = findViewById(R.id.invite_qr_code_ac_qrcode);
        inviteTitleView = findViewById(R.id.invite_qr_code_ac_invite_title);
        wechatButton = findViewById(R.id.invite_qr_code_ac_wechat);
        momentButton = findViewById(R.id.invite_qr_code_ac_wechat_moment);

        rootView = findViewById(R.id.invite_qr_code_ac_root_view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Measures and lays out the root straight away at the screen's width, so the view already
        // has a size before the system's own layout pass.
        measureAndLayout(rootView, width, height);
        // The member entity of the stored login info supplies the user id, the display name and
        // the avatar path used below.
        PhoneLoginBean phoneLoginBean = AppDataDao.getInstance().getLoginInfo();
        inviteLink = ApiConfig.inviteUrl + phoneLoginBean.getMemberEntity()
                .getUserid();
        String inviteTitle = "我是" + phoneLoginBean.getMemberEntity()
                .getUsername() + "，\n" + "邀请您加入张华老师的示例课堂";

        SpannableStringBuilder builder = new SpannableStringBuilder(inviteTitle);
        // Locates the full-width comma that follows the user name; the rest of the title contains
        // no such comma, so the last one found is always that one.
        int position = inviteTitle.lastIndexOf("，");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.login_btn));
        // Colours from index 2, just after the two-character prefix, up to the comma. For the name
        // "Lee" the title starts with the two-character prefix, then "Lee，", lastIndexOf returns 5
        // and the span covers indices 2 to 4, which is exactly "Lee".
        builder.setSpan(redSpan, 2, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inviteTitleView.setText(builder);
        // The avatar URL is resolved by ImageUtils. The user id is passed separately because it
        // names the saved PNG file.
        generateQrCode(ImageUtils.buildImageUrl(this, phoneLoginBean.getMemberEntity()
                .getHeadimage()), phoneLoginBean.getMemberEntity()
                               .getUserid());
        momentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When WeChat is not installed the click does nothing. Value 2 selects the
                // timeline scene in shareToWechat.
                if (WeChatHelper.isWeChatInstalled()) {
                    shareToWechat(2);
                }
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 1 selects a chat session in shareToWechat.
                if (WeChatHelper.isWeChatInstalled()) {
                    shareToWechat(1);
                }
            }
        });
    }

    /**
     * 生成带头像的邀请二维码，保存为图片后显示
     */
    private void generateQrCode(
            final String leftImage, final int userId) {
        // Glide's get() blocks until the image is ready, so the whole chain runs on the io
        // scheduler. Only the final setImageBitmap call is moved back to the main thread. The task
        // emits a single bitmap.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter)
                    throws Exception {
                Bitmap leftBitmap;
                Bitmap qrCodeBitmap;
                try {
                    // The avatar is fetched at 70x70 pixels, small enough to sit over the middle
                    // of the 430-pixel code.
                    leftBitmap = Glide.with(InviteFriendQRCodeActivity.this)
                            .load(leftImage)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(70, 70)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the avatar URL fails to load, the bundled default icon is used at the
                    // same size, so the code always has a centre image.
                    leftBitmap = Glide.with(InviteFriendQRCodeActivity.this)
                            .load(R.mipmap.user_default_icon)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(70, 70)
                            .get();
                }
                // The code encodes inviteLink, not the user id alone.
                qrCodeBitmap = QrCodeUtils.createQrCode(inviteLink, 430, 430);
                Bitmap overBitmap = QrCodeUtils.overlayCenter(qrCodeBitmap, leftBitmap);
                // The file is written to the cache directory as "<userId>.png" (for example
                // "1024.png") before the bitmap is emitted for display.
                FileUtil.saveBitmapAsPng(overBitmap, FileUtil.CACHE_DIR, userId + ".png");
                emitter.onNext(overBitmap);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        qrCodeView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Any type other than 1 sends to the timeline. The image is taken from rootView as it looks at
     * the moment of the click.
     */
    private void shareToWechat(int type) {
        WXImageObject imageObject = new WXImageObject(captureRootView());
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current time in milliseconds.
        req.transaction = buildTransactionId("img");
        req.message = message;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Relies on SplashActivity's instance and its WeChat API object still existing when the
        // user taps share.
        SplashActivity.getInstance()
                .getWxApi()
                .sendReq(req);
    }

    private String buildTransactionId(String type) {
        // When type is null the id is just the millisecond timestamp; otherwise the timestamp is
        // appended to the type.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 按屏幕宽度测量并布局视图，以便绘制成图片
     */
    private void measureAndLayout(View view, int width, int height) {
        int spec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // First gives the view the full screen size. It then measures at exactly the screen width
        // with a height cap of 10000, and finally lays it out at the measured size. With width
        // 1080 and content 1500 pixels tall, the view ends up at 1080x1500.
        view.layout(0, 0, width, height);
        view.measure(spec, View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private Bitmap captureRootView() {
        // Draws the view directly onto a new canvas. The drawing cache is cleared afterwards.
        Bitmap bitmap = drawViewToBitmap(rootView);
        rootView.destroyDrawingCache();
        return bitmap;
    }

    private Bitmap drawViewToBitmap(View view) {
        // Creates a bitmap the size of the view's current layout. It is filled with white before
        // drawing, so transparent areas of the layout come out white in the shared image.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
