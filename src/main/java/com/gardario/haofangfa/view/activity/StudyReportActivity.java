/*
 * Shows a study report: onCreate asks the task view model for report data, fills the name, avatar
 * and badge from locally stored user data, and renders a QR code of an invite URL built from the
 * user id. When the model calls back loadSuccess with type 95, the chart points and time totals
 * are written into the views. Tapping the share icon switches the page into a poster layout and
 * opens a share popup, and dismissing the popup switches it back. Each popup choice captures
 * rootLayout as a bitmap, then sends it to WeChat as a chat or timeline image or saves it to a
 * file. contentParams is shared state: the share click and the dismiss handler both change its top
 * margin.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.StudyTimeBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.linechart.ChartPoint;
import com.gardario.haofangfa.widget.linechart.LineChart;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.StudyReportPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the task view model as its UI listener, so report results arrive through
 * loadSuccess and loadFailure. The interface onClick stays empty because each view gets its own
 * anonymous listener.
 */
public class StudyReportActivity extends BaseActivity implements View.OnClickListener, LoadStateListener {

    /**
     * Never cleared, so every successful type-95 callback appends its points to those already here
     * before the whole list is handed to the chart.
     */
    private List<ChartPoint> pointList = new ArrayList<>();

    private ImageView questionView;
    private LineChart lineChart;
    private ImageView backView, shareView, crownImage, headRessImage;
    private RoundedImageView avatarView;
    private ImageView qrImage;
    private TextView monthText, todayHourText, todayMinuteText, weekHourText, weekMinuteText, totalHourText, totalMinuteText;
    private TextView passText, totalClassText, totalGoonText, totalDayText, nameText;
    private TextView timeText;////时间
    private LinearLayout contentLayout, rootLayout, shareDesLayout, shareLayout, titleLayout;
    /**
     * One params object, created at the end of onCreate and reused; only its top margin changes,
     * 140dp in share mode and 80dp after the popup closes.
     */
    private FrameLayout.LayoutParams contentParams;
    /**
     * shareUrl is built in onCreate from baseUrl plus the invite query and the stored user id.
     */
    private String baseUrl = ApiConfig.webHost, shareUrl;


    private SharePopup sharePopup;
    /**
     * Filled by loadQrCode at 70x70 px; stays null if the Glide load throws.
     */
    private Bitmap appIcon;
    private View dividerView;

    /**
     * The casts in onCreate and loadUserInfo expect mViewModel to be a TaskViewModel, which is
     * what this returns.
     */
    @Override
    public IViewModel getViewModel() {
        return getTaskViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //沉浸式顶栏
        transBar = true;
        ImmersionBar.with(this).init();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report);
        ((TaskViewModel) mViewModel).setUiListener(StudyReportActivity.this);

        // Views must be bound before loadUserInfo and setListeners, since both write to these
        // fields.
        bindViews();
        loadUserInfo();

        setListeners();

        // Must be set before loadQrCode, which encodes this string on a background thread.
        shareUrl = baseUrl + "/#/?inviteId=" + AppDataDao.getInstance().getUserId();
        loadQrCode();

        // Both dimensions match the parent; the share click assigns this object to contentLayout.
        contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 视图绑定
     */
    private void bindViews() {
        backView = (ImageView) findViewById(R.id.iv_studay_report_back);
        questionView = (ImageView) findViewById(R.id.iv_studay_report_question);
        timeText = (TextView) findViewById(R.id.tv_studay_report_time);
        todayHourText = (TextView) findViewById(R.id.tv_studay_report_today_hour);
        todayMinuteText = (TextView) findViewById(R.id.tv_studay_report_today_minu);
        weekHourText = (TextView) findViewById(R.id.tv_studay_report_week_hour);
        weekMinuteText = (TextView) findViewById(R.id.tv_studay_report_week_minu);
        lineChart = findViewById(R.id.line_chart);
        monthText = (TextView) findViewById(R.id.tv_studay_report_mouth);
        totalHourText = (TextView) findViewById(R.id.tv_studay_report_total_studay_hour);
        totalMinuteText = (TextView) findViewById(R.id.tv_studay_report_total_studay_minu);
        passText = (TextView) findViewById(R.id.tv_studay_report_pass);
        totalClassText = (TextView) findViewById(R.id.tv_studay_report_total_class);
        totalGoonText = (TextView) findViewById(R.id.tv_studay_report_total_goon);
        totalDayText = (TextView) findViewById(R.id.tv_studay_report_total_day);
        shareView = (ImageView) findViewById(R.id.iv_studay_report_share);
        contentLayout = (LinearLayout) findViewById(R.id.ll_report_content);
        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        qrImage = findViewById(R.id.iv_code);
        shareDesLayout = findViewById(R.id.ll_share_des);
        dividerView = findViewById(R.id.line);
        shareLayout = findViewById(R.id.ll_share);
        titleLayout = findViewById(R.id.ll_title);

        avatarView = findViewById(R.id.iv_icon);
        nameText = findViewById(R.id.tv_name);
        crownImage = findViewById(R.id.iv_crown);
        headRessImage = findViewById(R.id.iv_head_ress);
    }

    /**
     * 事件监听
     */
    private void setListeners() {

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyReportActivity.this.finish();
            }
        });


        // Enters poster mode: shows the divider, share description and share strip, hides the
        // share icon and title, and pushes the content down 140dp, converted to pixels.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dividerView.setVisibility(View.VISIBLE);
                shareDesLayout.setVisibility(View.VISIBLE);
                shareView.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.VISIBLE);
                int margin = DensityUtils.dp2px(140);
                contentParams.setMargins(0, margin, 0, 0);
                contentLayout.setLayoutParams(contentParams);

                showSharePopup();
            }
        });

        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout resource id is passed as the anchor for centring the help popup.
                StudyReportPopup popup = new StudyReportPopup(StudyReportActivity.this);
                popup.showCenter(R.layout.activity_study_report);
            }
        });


    }

    /**
     * First loads the app icon through Glide's blocking get(), swallowing any exception so that
     * appIcon stays null. Then it builds a 430x430 QR bitmap of shareUrl on the io scheduler and
     * sets it on qrImage on the main thread.
     */
    private void loadQrCode() {
        try {
            appIcon = Glide.with(this)
                    .load(R.mipmap.app_icon)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(70, 70)
                    .get();
        } catch (Exception e) {

        }

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // Emits a single bitmap and never calls onComplete; the consumer only handles that
                // one item.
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
     * The report request is asynchronous; its data arrives later in loadSuccess with type 95,
     * while the header is filled at once from local storage.
     */
    private void loadUserInfo() {
        ((TaskViewModel) mViewModel).getStudayReport20(ECApplication.getInstance().getToken());

        // Concatenating with "" turns a null user name into the text "null".
        nameText.setText("" + AppDataDao.getInstance().getUserName());

        int vipType = AppPreferences.getMemberVipType(this);


        // Requires stored login info with a member entity, because the chain is dereferenced
        // without null checks during onCreate.
        String headImageUrl = AppDataDao.getInstance().getLoginInfo().getMemberEntity().getHeadimage();
        ImageUtils.loadUserLogoCached(this, "" + headImageUrl, avatarView);

        String headRess = AppPreferences.getHeadRess(this);

        // With no head decoration stored, the crown is hidden (INVISIBLE, so it keeps its space)
        // only for vipType 0; type 5 and every other value show it. If a decoration is stored, it
        // is shown and the crown is hidden.
        if (TextUtils.isEmpty(headRess)) {
            headRessImage.setVisibility(View.GONE);

            if (vipType == 5) {
                crownImage.setVisibility(View.VISIBLE);
            } else if (vipType == 0) {
                crownImage.setVisibility(View.INVISIBLE);
            } else {
                crownImage.setVisibility(View.VISIBLE);
            }

        } else {
            headRessImage.setVisibility(View.VISIBLE);
            ImageUtils.loadActivityImage(this, headRess, headRessImage);
            crownImage.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Both this and getViewModel go through the shared factory, so the listener set in onCreate is
     * on the factory's instance.
     */
    public TaskViewModel getTaskViewModel() {
        return ViewModelFactoryProvider.getFactory().getTaskViewModel();
    }

    @Override
    public void loadSuccess(int type, Object o) {

        // Only request type 95 carrying a StudyTimeBean is handled; any other type or payload is
        // ignored without notice.
        if (type == 95) {
            if (o instanceof StudyTimeBean) {
                StudyTimeBean bean = ((StudyTimeBean) o);

                // errCode 0 means success; any other code shows the server's message as a toast
                // and leaves the views unchanged.
                if (bean.getErrCode() == 0) {
                    // Dates and values are paired by index, so tArr must have at least as many
                    // entries as dateArr; intValue drops any fractional part.
                    for (int i = 0; i < bean.getDateArr().size(); i++) {
                        ChartPoint chartPoint = new ChartPoint();
                        chartPoint.setDate(bean.getDateArr().get(i));
                        chartPoint.setValue(bean.getTArr().get(i).intValue());
                        pointList.add(chartPoint);
                    }
                    lineChart.setData(pointList);

                    timeText.setText("- " + bean.getTodayDate() + " -");
                    // Splits a total into hours and remainder: 135 puts 2 in the hour field and 15
                    // in the minute field. The week and overall totals below follow the same rule.
                    todayHourText.setText("" + (int) Math.floor(bean.getTodayTime() / 60));
                    todayMinuteText.setText("" + bean.getTodayTime() % 60);

                    weekHourText.setText("" + (int) Math.floor(bean.getTotalWeekTime() / 60));
                    weekMinuteText.setText("" + bean.getTotalWeekTime() % 60);

                    totalHourText.setText("" + (int) Math.floor(bean.getTotalTime() / 60));
                    totalMinuteText.setText("" + bean.getTotalTime() % 60);

                    // execution is shown as a percentage of users this user outperforms.
                    passText.setText("行动力超过了" + bean.getExecution() + "%的用户");
                    totalClassText.setText("" + bean.getTotalClassHour());
                    totalGoonText.setText("" + bean.getStudyDays());
                    totalDayText.setText("您已经在晨星学苑学习" + bean.getRegisterDays() + "天");


                } else ToastUtil.showShortToast(bean.getMsg());


            }
        }

    }

    /**
     * Failures are ignored, so the report simply stays empty.
     */
    @Override
    public void loadFailure(int type, String ex) {

    }

    /**
     * Renders rootLayout to a bitmap and then drops the view's drawing cache; used for both
     * sharing and saving.
     */
    private Bitmap captureRootView() {
        Bitmap bmp = captureView(rootLayout);
        rootLayout.destroyDrawingCache();
        return bmp;
    }

    /**
     * The bitmap takes the view's current size; a zero width or height makes createBitmap throw.
     * The white fill keeps transparent areas white in the image, and layout(0, 0, w, h) places the
     * view at the origin before it draws onto the canvas.
     */
    private Bitmap captureView(View layout) {

        int w = layout.getWidth();
        int h = layout.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(0xFFFFFFFF);

        layout.layout(0, 0, w, h);
        layout.draw(canvas);

        return bmp;
    }

    /**
     * Dims the activity window to half opacity while the popup is up; the dismiss listener
     * restores it to full opacity.
     */
    private void showSharePopup() {

        // 让用户选择分享平台
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        sharePopup = new SharePopup(this, new SharePopup.ShareListener() {

            @Override
            public void onShareOptionSelected(int type) {
                // Type 1 shares to a chat, 2 to the timeline, 4 saves the capture; any other value
                // does nothing.
                if (type == 1) {
                    shareImage(1);
                } else if (type == 2) {
                    shareImage(2);
                } else if (type == 4) {

                    Bitmap bitmap = captureRootView();
                    if (bitmap != null) {
                        String savePath = "";
                        //保存图片
                        FileUtil.saveImageWithPermission(StudyReportActivity.this, savePath, bitmap);

                    } else
                        ToastUtil.showShortToast("保存图片失败，请重试");

                }
            }
        });

        sharePopup.setMode(1);

        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Undoes poster mode: restores window opacity, brings back the title and share
                // icon, hides the share strip, description and divider, and sets 80dp on the same
                // params object contentLayout has held since the share click.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

                titleLayout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.GONE);
                shareView.setVisibility(View.VISIBLE);
                shareDesLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                int margin = DensityUtils.dp2px(80);
                contentParams.setMargins(0, margin, 0, 0);


            }
        });
        // 显示窗口
        sharePopup.showBottom(R.layout.activity_study_report);
    }


    /***
     * 分享图片
     */
    private void shareImage(int type) {
        // The capture is taken at send time, so the image shows whatever is on screen when the
        // option is picked. Type 1 picks the chat-session scene and any other value the timeline
        // scene; the request goes through the API object held by the SplashActivity singleton.
        WXImageObject imgObj = new WXImageObject(captureRootView());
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
     * Appends the current epoch milliseconds to the prefix, so "img" becomes "img" followed by
     * those digits; a null prefix yields only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Required by View.OnClickListener; no view in this activity is wired to it.
     */
    @Override
    public void onClick(View v) {

    }

}
