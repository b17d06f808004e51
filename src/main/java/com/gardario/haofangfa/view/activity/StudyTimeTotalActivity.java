/*
 * Shows a user's overall study totals: onCreate logs an analytics event, builds an invite URL,
 * binds views, registers as the task view model's listener, and starts three loads: user info, the
 * QR code and the total study time. A type-1006 result fills the day count with a highlighted
 * number and the lesson, chapter and hour counts, and can open a reminder dialog. There are two
 * ways to share. Tapping the share text opens a channel popup, but only when WeChat is installed.
 * Long-pressing partLayout opens a dialog whose buttons are handled in onClick. Both capture
 * partLayout as a bitmap, then send it to WeChat or save it.
 */
package com.gardario.haofangfa.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.StudyTimeBean;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.WeChatHelper;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.BrokenLineView;
import com.gardario.haofangfa.widget.popupwindow.ShareChannelPopup;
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
 * Its onClick serves the back button and the three buttons of the long-press share dialog.
 */
public class StudyTimeTotalActivity extends BaseActivity implements View.OnClickListener, LoadStateListener {

    private ImageView backButton;
    private BrokenLineView brokenLineView;
    private ImageView qrImage;
    private ImageView avatarImage;
    private LinearLayout partLayout;
    private TextView idText, dayCountText, musicNumText, videoNumText, taskNumText, studyNumText;

    /**
     * Built once on first need and reused after that; onDestroy dismisses it if showing.
     */
    private Dialog promotionDialog;

    private TextView shareText;
    private String shareUrl;

    /**
     * Recreated on every share action, so these always point at the newest popup, dialog and
     * buttons.
     */
    ShareChannelPopup sharePopup;
    AlertDialog shareDialog;
    TextView saveText, friendText, friendGroupText;

    @Override
    public IViewModel getViewModel() {
        return getTaskViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_time);

        // Records an analytics event for each time this screen is created.
        MobclickAgent.onEvent(this, "GF_mainStudy");

        // Must be set before loadQrCode encodes it on a background thread.
        shareUrl = com.gardario.haofangfa.constant.ApiConfig.webHost + "/#/?inviteId=" + AppDataDao.getInstance().getUserId();

        bindViews();

        ((TaskViewModel) mViewModel).setUiListener(this);
        loadUserInfo();
        loadQrCode();
        ((TaskViewModel) mViewModel).loadTotalStudyTime();

        // Returning true consumes the long press, so it is not also handled as a click.
        partLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showShareDialog();
                return true;
            }
        });


        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When WeChat is not installed the tap does nothing and shows no message.
                if (WeChatHelper.isWeChatInstalled()) {
                    showSharePopup();
                }
            }
        });

    }

    /**
     * Type 1 shares to a chat and 2 to the timeline; any other value saves the poster instead.
     */
    private void showSharePopup() {
        // 让用户选择分享平台
        sharePopup = new ShareChannelPopup(this, new ShareChannelPopup.ShareChannelListener() {
            @Override
            public void onChannelSelected(int type) {
                if (type == 1) {
                    shareImage(1);
                } else if (type == 2) {
                    shareImage(2);
                } else {
                    Bitmap bitmap = captureLayout();
                    if (bitmap != null) {
                        String savePath = "";
                        //保存图片
                        FileUtil.saveImageWithPermission(StudyTimeTotalActivity.this, savePath, bitmap);
                    } else ToastUtil.showShortToast("生成海报失败，请重试");
                }
            }
        });


        // 显示窗口
        sharePopup.showBottom(R.layout.activity_study_time);
    }

    private void bindViews() {
        avatarImage = (ImageView) findViewById(R.id.iv_pic);
        qrImage = (ImageView) findViewById(R.id.iv_code);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // Routed to this activity's onClick, which finishes on R.id.iv_back.
        backButton.setOnClickListener(this);
        idText = (TextView) findViewById(R.id.tv_name);
        dayCountText = (TextView) findViewById(R.id.tv_day_count);
        musicNumText = (TextView) findViewById(R.id.tv_music_num);
        videoNumText = (TextView) findViewById(R.id.tv_video_num);
        taskNumText = (TextView) findViewById(R.id.tv_task_num);
        studyNumText = (TextView) findViewById(R.id.tv_study_num);
        brokenLineView = (BrokenLineView) findViewById(R.id.broken_view);
        partLayout = (LinearLayout) findViewById(R.id.layout_part);
        shareText = (TextView) findViewById(R.id.tv_share);
    }

    /**
     * Built on first call with a transparent window background, so only the inflated layout shows,
     * sized to 70% of the screen width and wrapped in height; later calls just show it again.
     */
    private void showPromotionDialog() {

        if (promotionDialog == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_promotion, null);
            TextView closeView = layout.findViewById(R.id.tv_close);
            TextView contentText = layout.findViewById(R.id.tv_content);
            contentText.setText("今天还没有学习呦");
            promotionDialog = new Dialog(this);
            promotionDialog.setContentView(layout);
            promotionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            WindowManager.LayoutParams windowLayoutParams = promotionDialog.getWindow().getAttributes();
            windowLayoutParams.width = (int) (width * 0.7);
            windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            promotionDialog.getWindow().setAttributes(windowLayoutParams);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promotionDialog.dismiss();
                }
            });
        }

        promotionDialog.show();
    }


    public TaskViewModel getTaskViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }

    @Override
    public void loadSuccess(int type, Object o) {

        // Only the total-study-time result (type 1006) is handled.
        if (type != 1006) return;

        // Any exception, including a ClassCastException when the payload is not a StudyTimeBean,
        // is swallowed, so the views may be left partly filled.
        try {
            StudyTimeBean bean = (StudyTimeBean) o;
            dayCountText.setText("我已在晨星学苑连续学习\n" + bean.getStudyDays() + "  天");

            // The span starts right after the first "习" character, which ends the fixed prefix,
            // and stops before the last character. For 12 days it covers the newline, "12" and the
            // two spaces, and leaves out the final unit character.
            int firstIndex = dayCountText.getText().toString().indexOf("习") + 1;
            int lastIndex = dayCountText.getText().toString().length() - 1;
            //改变选中文字的颜色
            SpannableStringBuilder spannableString1 = new SpannableStringBuilder(dayCountText.getText().toString());
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The size is 20 in density-independent units because the second argument is true.
            spannableString1.setSpan(new AbsoluteSizeSpan(20, true), firstIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dayCountText.setText(spannableString1);

            // A warn flag of 1 opens the reminder dialog; any other value does not.
            if (bean.getWarn() == 1) {
                showPromotionDialog();
            }

            musicNumText.setText(String.valueOf(bean.getMp3()) + " 节课");
            videoNumText.setText(String.valueOf(bean.getMp4()) + " 节课");
            taskNumText.setText(String.valueOf(bean.getWork()) + " 章节");
            studyNumText.setText(String.valueOf(bean.getTotalTime()) + " 小时");

            String[] xList = {"12-13", "12-12", "12-11", "12-10", "12-09", "12-08", "12-07"};
            String[] yList = {"15", "45", "0", "0", "220", "180", "60"};


        } catch (Exception e) {

        }
    }

    /**
     * Failures are ignored; the counts keep their layout defaults.
     */
    @Override
    public void loadFailure(int type, String ex) {

    }

    /**
     * Reads stored login info on the io scheduler and updates the views on the main thread with
     * the single emitted value.
     */
    private void loadUserInfo() {

        Observable.create(new ObservableOnSubscribe<PhoneLoginBean>() {
            @Override
            public void subscribe(ObservableEmitter<PhoneLoginBean> e) throws Exception {
                e.onNext(AppDataDao.getInstance().getLoginInfo());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PhoneLoginBean>() {
            @Override
            public void accept(PhoneLoginBean phoneLoginBean) throws Exception {

                // Masks the middle four of eleven digits, e.g. "12345678901" becomes
                // "123****8901"; text without an eleven-digit run is left as is.
                String telNumber = phoneLoginBean.getMemberEntity().getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");

                String userName = phoneLoginBean.getMemberEntity().getUsername();
                idText.setText("ID: " + userName);

                // The avatar is requested only for a non-empty URL; Glide shows the default icon
                // while loading and on error.
                if (phoneLoginBean.getMemberEntity().getHeadimage() != null && !phoneLoginBean.getMemberEntity().getHeadimage().isEmpty()) {

                    String headImageUrl = phoneLoginBean.getMemberEntity().getHeadimage();
                    headImageUrl = ImageUtils.buildImageUrl(StudyTimeTotalActivity.this, headImageUrl);

                    Glide
                            .with(StudyTimeTotalActivity.this)
                            .load(headImageUrl)
                            .error(R.mipmap.user_default_icon)
                            .placeholder(R.mipmap.user_default_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(avatarImage);
                }

            }
        });

    }

    /**
     * Same as the report screen: a 430x430 QR of shareUrl, built off the main thread and set on
     * qrImage once ready.
     */
    private void loadQrCode() {

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                e.onNext(QrCodeUtils.createQrCode(shareUrl, 430, 430));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap qrBitmap) throws Exception {
                        qrImage.setImageBitmap(qrBitmap);
                    }
                });
    }

    /**
     * Captures partLayout, the region that is long-pressed, and then drops its drawing cache.
     */
    private Bitmap captureLayout() {
        Bitmap bmp = captureView(partLayout);
        partLayout.destroyDrawingCache();
        return bmp;
    }

    /**
     * Draws the view at its current size and state without re-laying it out; a zero width or
     * height makes createBitmap throw. The white fill replaces transparency in the image.
     */
    private Bitmap captureView(View layout) {

        Bitmap bmp = Bitmap.createBitmap(
                layout.getWidth(),
                layout.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0xFFFFFFFF);
        layout.draw(canvas);

        return bmp;
    }

    /**
     * Type 1 targets a chat session and any other value the timeline; the request goes through the
     * API object held by the SplashActivity singleton.
     */
    private void shareImage(int type) {

        WXImageObject imgObj = new WXImageObject(captureLayout());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (type == 1) req.scene = SendMessageToWX.Req.WXSceneSession;
        else req.scene = SendMessageToWX.Req.WXSceneTimeline;
        SplashActivity.getInstance().getWxApi().sendReq(req);

    }

    /**
     * Appends the current epoch milliseconds to the prefix; a null prefix yields only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Inflates a new dialog on every long press and rebinds the three button fields to it; their
     * clicks reach onClick, which dismisses the newest shareDialog before acting.
     */
    private void showShareDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_share_for_study, null);
        saveText = (TextView) layout.findViewById(R.id.tv_save);
        friendText = (TextView) layout.findViewById(R.id.tv_friend);
        friendGroupText = (TextView) layout.findViewById(R.id.tv_friend_group);

        saveText.setOnClickListener(this);
        friendText.setOnClickListener(this);
        friendGroupText.setOnClickListener(this);
        shareDialog = new AlertDialog.Builder(this).setView(layout).create();
        shareDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_friend:
                shareDialog.dismiss();
                shareImage(1);
                break;
            case R.id.tv_friend_group:
                shareDialog.dismiss();
                shareImage(2);
                break;
            // Saving passes an empty path to FileUtil together with the captured bitmap.
            case R.id.tv_save:
                shareDialog.dismiss();
                Bitmap bitmap = captureLayout();
                if (bitmap != null)
                    FileUtil.saveImageWithPermission(StudyTimeTotalActivity.this, "", bitmap);
                else ToastUtil.showShortToast("生成海报失败，请重试");
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        if (promotionDialog != null && promotionDialog.isShowing()) {
            promotionDialog.dismiss();
        }
        super.onDestroy();
    }
}
