/*
 * Builds a shareable homework poster from intent extras, locally stored login data and a server
 * reply, then lets the user save it or send it to WeChat as an image. onCreate inflates the layout
 * and binds views and fixed texts in initViews. It then asks the view model for the remark data
 * and fills the title, content, QR code and head image. loadSuccess later fills the invitation
 * count and remark and may rewrite the talk line. Each share or save action snapshots the poster
 * container through captureShareArea, so the image shows whatever the views hold at tap time.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.SharePosterRemarkBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * Registers itself as the view model's LoadStateListener, so results of its requests come back
 * through loadSuccess and loadFailure.
 */
public class SharePosterTaskActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {

    private TextView phoneText;
    private TextView talkText;
    private TextView contentText;
    private TextView titleText;
    private RoundedImageView logoImage;
    private ImageView qrImage;
    private ImageView headImage;
    private ImageView iv_share_introduce;

    private int count=0;
    private boolean introCollapsed = true;
    private LinearLayout shareHtml,circleHtml,linear;
    private LinearLayout layout;
    private LinearLayout layout_share;
    private LinearLayout ll_share_introduce_total;
    private TextView tvnum,tvremark,introduce1,introduce2,introduce3;
    private String baseUrl= ApiConfig.webHost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_task);
        initHeader();
        setHeadTitle("作业海报");
        initViews();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        // The listener is set before the request on the next line so that the reply is delivered
        // to this activity.
        mViewModel.setUiListener(this);
        mViewModel.getSharePosterRemark(ECApplication.getInstance().getToken());
        String title = getIntent().getStringExtra("title");
        String  content = getIntent().getStringExtra("content");
        String  qrCode = getIntent().getStringExtra("qrCode");
        titleText.setText(title);
        contentText.setText(content);
        // A QR code is generated only for a non-empty extra, at 430 by 430 pixels; with no extra
        // the image view keeps its layout default.
        if(!TextUtils.isEmpty(qrCode)) {
            Bitmap bitmap = QrCodeUtils.createQrCode(qrCode, 430, 430);
            if(qrCode!=null){
                qrImage.setImageBitmap(bitmap);
            }
        }
      String headUrl =   AppPreferences.getHeadRess(this);
      // When no head address is stored, the head image is hidden rather than left blank.
      if(TextUtils.isEmpty(headUrl)){
          headImage.setVisibility(View.GONE);
      } else {
          headImage.setVisibility(View.VISIBLE);
          ImageUtils.loadActivityImage(this,headUrl,headImage);
      }

    }
    private void initViews() {
        shareHtml = findViewById(R.id.share_to_wechat_friend);
        circleHtml = findViewById(R.id.share_to_wechat_circle);
        linear = findViewById(R.id.linear_savepic);
        layout = findViewById(R.id.ll_task_share_bg);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        talkText = (TextView) findViewById(R.id.tv_share_talk);
        titleText = (TextView) findViewById(R.id.tv_result);
        contentText = (TextView) findViewById(R.id.tv_content);
        qrImage = (ImageView) findViewById(R.id.iv_qr);
        logoImage = (RoundedImageView) findViewById(R.id.iv_logo);
        headImage = (ImageView) findViewById(R.id.iv_head_ress);
        layout_share = findViewById(R.id.ll_share_introduce);
        iv_share_introduce = findViewById(R.id.iv_share_introduce);
        ll_share_introduce_total = findViewById(R.id.ll_share_introduce_total);
        tvnum = findViewById(R.id.tv_num);
        tvremark = findViewById(R.id.tv_remark);
        introduce1 = (TextView) findViewById(R.id.tv_title_introce);
        introduce2 = (TextView) findViewById(R.id.tv_title_introce_ex);
        introduce3 = (TextView) findViewById(R.id.tv_title_introce_exx);
        // The three rule lines are HTML so that the font tags colour the key figures;
        // Html.fromHtml turns them into styled text.
        introduce1.setText(Html.fromHtml("1、年卡会员、超级会员每邀请1位新用户注册，您的会员期将<font color='#f95119'> 延长3天</font>(最多延长<font color='#f95119'> 300天</font>)，非年卡会员、超级会员，邀请一位新用户注册，会员期延长<font color='#f95119'>3天</font>，邀请新用户数最多<font color='#f95119'> 10位</font>。"));
        introduce2.setText(Html.fromHtml("2、新用户下单，您的会员期再延长<font color='#f95119'> 7天</font>！"));
        introduce3.setText(Html.fromHtml("3、会员有效期到<font color='#f95119'> 2026年12月31日</font>的用户，将不再赠送延长奖励！"));
        // Button 1 shares to a single chat and button 2 to the timeline; shareToWeChat maps the
        // number to the scene.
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
                // Saving uses the same snapshot as sharing, and the toast shows only when no
                // bitmap comes back.
                Bitmap imageBitmap = captureShareArea();
                if (imageBitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterTaskActivity.this, "",   imageBitmap);
                } else{
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
            }
        });
        ll_share_introduce_total.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // introCollapsed true means the introduction is collapsed. Each tap flips the
                // visibility, the arrow icon and the flag together.
                if(introCollapsed) {
                    layout_share.setVisibility(View.VISIBLE);
                    iv_share_introduce.setImageResource(R.drawable.arrow_up);
                    introCollapsed = false;
                } else {
                    layout_share.setVisibility(View.GONE);
                    iv_share_introduce.setImageResource(R.drawable.mp3_arrow_down);
                    introCollapsed = true;
                }
            }
        });
        // Phone, logo and talk line come from the stored login info; if the info, its member
        // entity or the telephone is missing, all three keep their layout defaults.
        PhoneLoginBean phoneLoginBean =  AppDataDao.getInstance().getLoginInfo();
        if(phoneLoginBean!=null && phoneLoginBean.getMemberEntity()!=null && !TextUtils.isEmpty(phoneLoginBean.getMemberEntity().getTelephone())){
            String phone = phoneLoginBean.getMemberEntity().getTelephone();
            // 隐藏手机号中间四位
             phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            // The pattern masks the first run of 3+4+4 digits, e.g. 12345678901 becomes
            // 123****8901; a value without eleven consecutive digits is shown unchanged.
            phoneText.setText(phone);
            // The app head image takes priority, and the WeChat head image is used only when it is
            // empty.
            if(!TextUtils.isEmpty(phoneLoginBean.getMemberEntity().getHeadimage())){
                ImageUtils.loadUserLogoCached(this,phoneLoginBean.getMemberEntity().getHeadimage(),logoImage);

            } else {
                ImageUtils.loadUserLogoCached(this,phoneLoginBean.getMemberEntity().getWxheadimage(),logoImage);
            }
            if(phoneLoginBean.getMemberEntity().getCreatetime() != null){
                // The span since the member's createtime is measured in units of 86400000 ms, one
                // day, and is shown in the talk line as the day count.
                long timeSpanByNow = DateUtils.getTimeSpanByNow(DateUtils.parseDate(phoneLoginBean.getMemberEntity().getCreatetime()), 86400000);
                LogUtils.logDebug("timeSpanByNow  = "+timeSpanByNow);
                talkText.setText(Html.fromHtml("我已在乐知书院与<font color='#f95119'>陈静老师</font> <br>学习" + timeSpanByNow + "天，你也来加入吧！"));
            }else {
                talkText.setText(Html.fromHtml("我已在乐知书院与<font color='#f95119'>陈静老师</font> <br>学习，你也来加入吧！"));
            }
        }
    }
    /**
     * Captures the poster and sends it as an image message; type 1 targets a chat session and
     * every other value the timeline. The request goes through the API object held by
     * SplashActivity's instance, so that instance must exist when the user taps share.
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
     * Builds the request's transaction tag as the type followed by the current millisecond count,
     * e.g. "img" and 12345 give "img12345"; a null type gives just the number.
     */
    private String createTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Snapshots only the poster container (layout), not the whole window, then clears that view's
     * drawing cache; the snapshot itself is drawn directly and does not use the cache.
     */
    private Bitmap captureShareArea() {
        View view = layout;
        Bitmap bitmap = drawViewToBitmap(view);
        view.destroyDrawingCache();
        return bitmap;
    }
    /**
     * Renders the view at its current laid-out size onto a white ARGB_8888 bitmap; the white fill
     * stops transparent parts from staying transparent in the shared image. The view must already
     * be laid out, because createBitmap rejects a width or height of zero.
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void loadSuccess(int taskType, Object o) {
        // Only task type 213 is handled, and its payload is cast to SharePosterRemarkBean; replies
        // of any other type are ignored.
        if (taskType == 213) {
            SharePosterRemarkBean sharePosterRemarkBean = (SharePosterRemarkBean) o;
            if(sharePosterRemarkBean.getData() != null){
                tvnum.setText(sharePosterRemarkBean.getData().getInvitationCountStr() +" ");
                tvremark.setText(sharePosterRemarkBean.getData().getInvitationRemark());
                // When data is present, this replaces the talk line set in initViews and uses
                // registerDays instead; a value of 0 selects the wording without a day count.
                if(sharePosterRemarkBean.getData().getRegisterDays() != 0){
                    talkText.setText(Html.fromHtml("我已在乐知书院与<font color='#f95119'>陈静老师</font> <br>学习" + sharePosterRemarkBean.getData().getRegisterDays() + "天，你也来加入吧！"));
                } else {
                    talkText.setText(Html.fromHtml("我已在乐知书院与<font color='#f95119'>陈静老师</font> <br>学习，你也来加入吧！"));
                }
            }
        }
    }
    /**
     * Failures are ignored, so the poster keeps the values set from intent extras and local login
     * data.
     */
    @Override
    public void loadFailure(int taskType, String errorMsg) {

    }
}
