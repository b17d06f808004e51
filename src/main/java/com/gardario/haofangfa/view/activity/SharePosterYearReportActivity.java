/*
 * Shows a yearly study report card with a QR code that points at a web report page carrying the
 * user's id as inviteId, and lets the user share the card to WeChat or save it as a JPEG. onCreate
 * binds the views, builds the link in path and generates the QR bitmap off the main thread. It
 * also requests invitation data from the view model and wires up the buttons. Sharing and saving
 * both snapshot cardView; saving first checks the storage permission group and then writes the
 * file itself. Expanding the introduction hides the card, and collapsing it shows the card again.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SharePosterRemarkBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Acts as the view model's LoadStateListener, so the reply to getSharePosterRemark comes back
 * through loadSuccess.
 */
public class SharePosterYearReportActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {

    private TextView phoneText;
    private CardView cardView;
    private ImageView qrImage,iv_share_introduce;
    private LinearLayout shareHtml,circleHtml,linear;
    private LinearLayout layout_share;
    private LinearLayout ll_share_introduce_total;
    private TextView tvnum,tvremark;
    private ImageView iv_icon;
    private boolean introCollapsed = true;
    private String baseUrl= ApiConfig.webHost;
    /**
     * Link encoded in the QR code; it is set in onCreate before loadQrCode, which reads it on a
     * background thread.
     */
    private String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_year_report_share);
        initHeader();
        setHeadTitle("年度学习报告");
        initViews();
        // For example, a webHost of H and a user id of 42 give H/#/yearlyReport?inviteId=42.
        path = baseUrl+"/#/yearlyReport?inviteId="+ AppDataDao.getInstance().getUserId();
        // Must run after initViews, since the result is set on qrImage, and after path is built,
        // since the generator reads that field.
        loadQrCode();
        mViewModel.setUiListener(this);
        mViewModel.getSharePosterRemark(ECApplication.getInstance().getToken());
        shareHtml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(1);
            }
        });
        circleHtml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(2);
            }
        });
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs the whole storage permission group; if it is already granted the
                // snapshot is saved at once, otherwise the group is requested first.
                if (!XXPermissions.isGranted(SharePosterYearReportActivity.this, Permission.Group.STORAGE)) {
                    XXPermissions.with(SharePosterYearReportActivity.this)
                            .unchecked()
                            .permission(Permission.Group.STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // A partial grant saves nothing, and the user has to tap
                                    // again.
                                    if (allGranted) {
                                        Bitmap imageBitmap = captureShareArea();
                                        if (imageBitmap != null) {
                                            saveBitmapToGallery(SharePosterYearReportActivity.this, imageBitmap);
                                        } else{
                                            ToastUtil.showShortToast("保存图片失败，请重试");
                                        }
                                    }
                                }
                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                    // A plain denial does nothing; only a permanent one shows the
                                    // toast and opens the app's permission settings page through
                                    // XXPermissions.
                                    if (doNotAskAgain) {
                                        ToastUtil.showShortToast("权限被拒绝授权，请手动授予权限");
                                        XXPermissions.startPermissionActivity(SharePosterYearReportActivity.this, permissions);
                                    }
                                }
                            });
                }else {
                    Bitmap imageBitmap = captureShareArea();
                    if (imageBitmap != null) {
                        saveBitmapToGallery(SharePosterYearReportActivity.this, imageBitmap);
                    }else{
                        ToastUtil.showShortToast("保存图片失败，请重试");
                    }
                }
            }
        });
        ll_share_introduce_total.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Showing the introduction hides the card view, and collapsing it brings the card
                // back. introCollapsed true means collapsed.
                if(introCollapsed) {
                    layout_share.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    iv_share_introduce.setImageResource(R.drawable.arrow_up);
                    introCollapsed = false;
                } else {
                    layout_share.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                    iv_share_introduce.setImageResource(R.drawable.mp3_arrow_down);
                    introCollapsed = true;
                }
            }
        });

    }

    private void initViews() {
        shareHtml = findViewById(R.id.share_to_wechat_friend);
        circleHtml = findViewById(R.id.share_to_wechat_circle);
        linear = findViewById(R.id.linear_savepic);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        qrImage = (ImageView) findViewById(R.id.iv_qr);
        cardView = (CardView) findViewById(R.id.cv_view);
        layout_share = findViewById(R.id.ll_share_introduce);
        iv_share_introduce = findViewById(R.id.iv_share_introduce);
        ll_share_introduce_total = findViewById(R.id.ll_share_introduce_total);
        tvnum = findViewById(R.id.tv_num);
        tvremark = findViewById(R.id.tv_remark);
        iv_icon = findViewById(R.id.iv_icon);

    }
    /**
     * Captures cardView and sends it as an image message; type 1 targets a chat session and any
     * other value the timeline. The request is sent through the WeChat API object held by
     * SplashActivity's instance.
     */
    private void shareToWeChat(int type) {
        Bitmap imageBitmap = captureShareArea();
        WXImageObject wxImageObject = new WXImageObject(imageBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("img");
        req.message = msg;
        if(type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }
    /**
     * The transaction tag is the type plus the current millisecond count, or the count alone for a
     * null type.
     */
    private String createTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Snapshots only cardView, the report card, then clears its drawing cache; the snapshot does
     * not use that cache.
     */
    private Bitmap captureShareArea() {
        View view = cardView;
        Bitmap bitmap = drawViewToBitmap(view);
        view.destroyDrawingCache();
        return bitmap;
    }
    /**
     * Draws the view at its laid-out size over a white background on an ARGB_8888 bitmap; a zero
     * width or height makes createBitmap throw.
     */
    private Bitmap drawViewToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into a named folder under
     * FileUtil.getStoragePath(), using the current millisecond count as the file name. mkdir
     * creates only the last folder level, so the storage path itself must already exist. Errors
     * are only printed, and neither the caller nor the user is told.
     */
    public void saveBitmapToGallery(Context context, Bitmap bitmap) {
        // 创建保存目录
        File dir = new File(FileUtil.getStoragePath(), "乐知书院");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // 生成唯一的文件名
        String fileName = System.currentTimeMillis() + ".jpg";
        // 创建文件对象
        File file = new File(dir, fileName);

        try {
            // 创建输出流
            FileOutputStream outputStream = new FileOutputStream(file);
            // 将Bitmap写入文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Generates the 430 by 430 QR bitmap for path on the IO scheduler and delivers it on the main
     * thread, where showQrBitmap sets it on qrImage. The emitter sends exactly one bitmap.
     */
    private void loadQrCode()  {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(QrCodeUtils.createQrCode(path,430,430));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {

                    @Override
                    public void accept(Object t) throws Exception {
                        Bitmap bitmap =(Bitmap)t;
                        showQrBitmap(bitmap);
                    }
                });
    }
    /**
     * Only sets the QR bitmap on the image view; it runs on the main thread because of the
     * observeOn in loadQrCode.
     */
    private void showQrBitmap(Bitmap bitmap)throws Exception{
        qrImage.setImageBitmap(bitmap);
    }
    @Override
    public void loadSuccess(int taskType, Object o) {
        // Handles only task type 213 and fills the invitation count and remark; unlike the
        // homework poster, this screen has no talk line to update.
        if (taskType == 213) {
            SharePosterRemarkBean sharePosterRemarkBean = (SharePosterRemarkBean) o;
            if(sharePosterRemarkBean.getData() != null){
                tvnum.setText(sharePosterRemarkBean.getData().getInvitationCountStr() +" ");
                tvremark.setText(sharePosterRemarkBean.getData().getInvitationRemark());
            }
        }
    }
    /**
     * Failures are ignored, so the count and remark keep their layout defaults.
     */
    @Override
    public void loadFailure(int taskType, String errorMsg) {

    }



}
