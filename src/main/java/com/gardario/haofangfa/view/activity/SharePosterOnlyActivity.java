/*
 * Shows the user's personal invitation poster. It holds a QR code built from the shareUrl intent
 * extra, a masked phone number, the avatar, a VIP badge with either a crown or a head frame, and
 * an invitation count and remark fetched through ClassDetailsViewModel. The QR code is encoded off
 * the main thread and the remark arrives later in loadSuccess, so both fill in after onCreate
 * returns. Saving and both WeChat buttons capture the posterCard view as drawn at that moment, and
 * a toggle swaps that card for an introduction panel.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SharePosterRemarkBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SharePosterOnlyActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {
    private LinearLayout shareFriendLayout;
    private LinearLayout shareCircleLayout;
    private LinearLayout savePicLayout;
    private CardView posterCard;
    private ImageView introArrow;
    private LinearLayout introLayout;
    /**
     * Read from the intent before loadQrCode runs, which encodes it on an io thread.
     */
    private String shareUrl;
    private ImageView avatarImage;
    private TextView phoneText;
    private ImageView qrCodeImage;
    /**
     * True while the intro panel is hidden and the poster card shown; the toggle flips it together
     * with both views, so the first tap reveals the intro.
     */
    private boolean introHidden = true;
    private LinearLayout introToggleLayout;
    private ImageView vipImage;
    private TextView invitationCountText;
    private TextView remarkText;
    private ImageView crownImage;
    private ImageView headImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_only_class);
        initHeader();
        setHeadTitle("我的专属海报");

        initViews();
        // Must be assigned before loadQrCode below, which reads this field.
        shareUrl = getIntent().getStringExtra("shareUrl");
        // 加载状态监听
        mViewModel.setUiListener(this);
        // 获取邀请额外描述
        mViewModel.getSharePosterRemark(ECApplication.getInstance().getToken());

        // 加载二维码
        loadQrCode();

        // 绑定用户手机号和头像
        PhoneLoginBean phoneLoginBean = AppDataDao.getInstance().getLoginInfo();
        if (phoneLoginBean != null) {
            if (phoneLoginBean.getMemberEntity() != null) {
                String tel = phoneLoginBean.getMemberEntity().getTelephone();
                if (tel != null) {
                    // 11位长度手机号码隐藏中间位数用*显示
                    String telNum = tel.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                    phoneText.setText(telNum);
                }
                if (phoneLoginBean.getMemberEntity().getHeadimage() != null) {
                    ImageUtils.loadActivityImage(SharePosterOnlyActivity.this, phoneLoginBean.getMemberEntity().getHeadimage().toString(), avatarImage);
                }
            }
        }

        // 绑定VIP头像
        int vipType = AppPreferences.getMemberVipType(this);
        // VIP type 5 shows the fragment_super_vip badge. Type 0 hides the badge and crown but
        // keeps their space (INVISIBLE). Any other value shows the fragment_vip badge.
        if (vipType == 5) {
            vipImage.setVisibility(View.VISIBLE);
            vipImage.setBackgroundResource(R.mipmap.fragment_super_vip);
            crownImage.setVisibility(View.VISIBLE);
        } else if (vipType == 0) {
            vipImage.setVisibility(View.INVISIBLE);
            crownImage.setVisibility(View.INVISIBLE);
        } else {
            vipImage.setVisibility(View.VISIBLE);
            vipImage.setBackgroundResource(R.mipmap.fragment_vip);
            crownImage.setVisibility(View.VISIBLE);
        }

        // 判断显示头像或者头像框
        String headRess = AppPreferences.getHeadRess(this);
        // This block runs after the VIP block and can override the crown. With no head frame, the
        // crown follows the same type rules again. With a head frame, the frame is loaded and the
        // crown is made INVISIBLE whatever the VIP type.
        if (TextUtils.isEmpty(headRess)) {
            headImage.setVisibility(View.GONE);
            if (vipType == 5) {
                crownImage.setVisibility(View.VISIBLE);
            } else if (vipType == 0) {
                crownImage.setVisibility(View.INVISIBLE);
            } else {
                crownImage.setVisibility(View.VISIBLE);
            }
        } else {
            headImage.setVisibility(View.VISIBLE);
            ImageUtils.loadActivityImage(SharePosterOnlyActivity.this, headRess, headImage);
            crownImage.setVisibility(View.INVISIBLE);
        }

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

        savePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap shareBitmap = captureShareBitmap();
                if (shareBitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterOnlyActivity.this, "", shareBitmap);
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }

            }
        });

        introToggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one of the intro panel and the poster card is visible after each tap,
                // and the arrow image tracks which one is shown.
                if (introHidden) {
                    introLayout.setVisibility(View.VISIBLE);
                    posterCard.setVisibility(View.GONE);
                    introArrow.setImageResource(R.drawable.arrow_up);
                    introHidden = false;
                } else {
                    introLayout.setVisibility(View.GONE);
                    posterCard.setVisibility(View.VISIBLE);
                    introArrow.setImageResource(R.drawable.mp3_arrow_down);
                    introHidden = true;
                }
            }
        });

    }

    private void initViews() {
        shareFriendLayout = findViewById(R.id.share_to_wechat_friend);
        shareCircleLayout = findViewById(R.id.share_to_wechat_circle);
        savePicLayout = findViewById(R.id.linear_savepic);
        avatarImage = findViewById(R.id.iv_icon);
        phoneText = findViewById(R.id.tv_phone);
        qrCodeImage = findViewById(R.id.iv_qr);
        posterCard = findViewById(R.id.cv_view);
        introArrow = findViewById(R.id.iv_share_introduce);
        introLayout =  findViewById(R.id.ll_share_introduce);
        introToggleLayout = findViewById(R.id.ll_share_introduce_total);
        crownImage = (ImageView) findViewById(R.id.iv_crown);
        vipImage = (ImageView) findViewById(R.id.iv_vip);
        invitationCountText = (TextView) findViewById(R.id.tv_num);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        headImage = (ImageView) findViewById(R.id.iv_head_ress);

    }

    /**
     * 生成二维码并显示
     */
    private void loadQrCode( ) {
        // Encodes shareUrl as a 430 by 430 px QR code on an io thread and sets it on qrCodeImage
        // on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(QrCodeUtils.createQrCode(shareUrl, 430, 430));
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
        // The captured card is taken at tap time. Only type 1 goes to a chat session; any other
        // value goes to the timeline.
        msg.mediaObject = imgObj;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口，发送数据到微信
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Yields img plus the current milliseconds, such as img123456; a null type yields only the
        // digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 截取要分享的内容
     * @return Bitmap
     */
    private Bitmap captureShareBitmap() {
        // Only the card is captured, so the share bar, header and intro panel never appear in the
        // image.
        Bitmap cachebmpBig = drawViewToBitmap(posterCard);
        posterCard.destroyDrawingCache();
        return cachebmpBig;
    }

    /**
     * 将View绘制到白底的Bitmap上
     */
    private Bitmap drawViewToBitmap(View view) {
        // The bitmap takes the card's current width and height, so the card must already be laid
        // out; the white fill sits under any transparent parts of the view.
        Bitmap srcbmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(srcbmp);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return srcbmp;
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {
        // Only request code 213 is handled, and its reply is cast directly to
        // SharePosterRemarkBean. A reply without data leaves the count and remark text unchanged.
        if (requestCode == 213) {
            SharePosterRemarkBean result = (SharePosterRemarkBean) object;
            if (result.getData() != null) {
                // A space is appended to the count string, so 5 shows as "5 ".
                invitationCountText.setText(result.getData().getInvitationCountStr() + " ");
                remarkText.setText(result.getData().getInvitationRemark());
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String errMsg) {

    }

}
