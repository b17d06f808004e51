/*
 * Shows four fixed invitation poster layouts in a swiping ViewPager and lets the user share the
 * visible poster layout as an image to a WeChat chat or timeline, or save it locally. onCreate
 * fills the three rule texts, builds inviteUrl from the web host and the stored user id, and fills
 * the pager. It then registers the activity as the view model's load listener and requests the
 * invitation remark, which loadSuccess shows under task 213. Sharing and saving both rasterise
 * posterLayout onto a white bitmap; the WeChat api instance is set up in registerWxApp and kept
 * registered by a broadcast receiver that is removed in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SharePosterRemarkBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.InviteCardPagerAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ScalePageTransformer;
import com.gardario.haofangfa.widget.guide.GuideBuilder;
import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class SharePosterInviteMemberActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {


    private String baseUrl = ApiConfig.webHost;
    /**
     * Set in onCreate to the web host plus "/#/invitePage?inviteId=" plus the user id; a user id
     * of "42" gives a URL ending in "inviteId=42".
     */
    private String inviteUrl;
    private LinearLayout shareFriendLayout; //分享给朋友
    private LinearLayout shareCircleLayout; // 分享到朋友圈
    private LinearLayout savePicLayout; //保存海报到本地
    private LinearLayout posterLayout; // 用于截取图片的布局
    private ViewPager viewPager;

    /**
     * True means the next tap on introduceTotalLayout shows introduceLayout with the up arrow;
     * false means the next tap hides it.
     */
    private boolean introduceExpanded = true;

    private LinearLayout introduceTotalLayout;
    private LinearLayout introduceLayout; // 邀请好友的说明文字内容
    private ImageView introduceArrow; // 箭头的图标
    private TextView titleText1; // 第一条说明
    private TextView titleText2; // 第二条说明
    private TextView titleText3; // 第三条说明

    private TextView numText; // 邀请人数
    private TextView remarkText; // 邀请说明

    /**
     * A fixed list of four pages built in initViewPager and never changed afterwards.
     */
    private List<View> posterViews; //ViewPager展示的view的集合
    private InviteCardPagerAdapter posterAdapter;


    /**
     * Starts as the SplashActivity instance; registerWxApp in onCreate replaces it.
     */
    public IWXAPI wxApi = SplashActivity.getInstance().getWxApi();
    private BroadcastReceiver wxReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_member_invite);
        initHeader();
        setHeadTitle("邀请好友，会员期延长");
        initViews();
        inviteUrl = baseUrl+"/#/invitePage?inviteId="+AppDataDao.getInstance().getUserId();
        initViewPager();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        // Set before the request so its result reaches loadSuccess on this activity.
        mViewModel.setUiListener(this);
        mViewModel.getSharePosterRemark(ECApplication.getInstance().getToken());
        registerWxApp();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_invite);
        shareFriendLayout = (LinearLayout) findViewById(R.id.share_to_wechat_friend);
        shareCircleLayout = (LinearLayout) findViewById(R.id.share_to_wechat_circle);
        savePicLayout = (LinearLayout) findViewById(R.id.linear_savepic);
        posterLayout = (LinearLayout) findViewById(R.id.ll_view);
        titleText1 = (TextView) findViewById(R.id.tv_title_introce);
        titleText2 = (TextView) findViewById(R.id.tv_title_introce_ex);
        titleText3 = (TextView) findViewById(R.id.tv_title_introce_exx);
        introduceArrow = (ImageView) findViewById(R.id.iv_share_introduce);
        introduceLayout = (LinearLayout) findViewById(R.id.ll_title_introce);
        introduceTotalLayout = (LinearLayout) findViewById(R.id.ll_title_introce_total);
        numText = (TextView) findViewById(R.id.tv_num);
        remarkText = (TextView) findViewById(R.id.tv_remark);
        // Html.fromHtml turns the font tags into coloured spans, so the key numbers in each rule
        // stand out from the rest of the text.
        titleText1.setText(Html.fromHtml("1、年卡会员、超级会员每邀请1位新用户注册，您的会员期将" +
                "<font color='#f95119'> 延长3天</font>" +
                "(最多延长<font color='#f95119'> 300天</font>)，非年卡会员、超级会员，邀请一位新用户注册，" +
                "会员期延长<font color='#f95119'>3天</font>，邀请新用户数最多<font color='#f95119'> 10位</font>。"));
        titleText2.setText(Html.fromHtml("2、新用户下单，您的会员期再延长<font color='#f95119'> 7天</font>！"));
        titleText3.setText(Html.fromHtml("3、会员有效期到<font color='#f95119'> 2026年12月31日</font>的用户，将不再赠送延长奖励！"));

        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(1);
            }
        });
        shareCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(2);
            }
        });
        savePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存到本地
                Bitmap bitmap = captureLayout();
                if (bitmap!=null) {
                    FileUtil.saveImageWithPermission(SharePosterInviteMemberActivity.this, "", bitmap);
                }else{
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }

            }
        });
        introduceTotalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel's visibility, the arrow icon and the flag together on each
                // tap.
                if (introduceExpanded) {
                    introduceLayout.setVisibility(View.VISIBLE);
                    introduceArrow.setImageResource(R.drawable.arrow_up);
                    introduceExpanded = false;
                } else {
                    introduceLayout.setVisibility(View.GONE);
                    introduceArrow.setImageResource(R.drawable.mp3_arrow_down);
                    introduceExpanded = true;
                }
            }
        });
    }



    private void initViewPager() {
        GuideBuilder.with(this).setLabel("sharetips1")
                .addGuidePage(GuideModelBuilder.newInstance().setLayoutRes(R.layout.share_tips)).show();
        posterViews = new ArrayList<>();
        // Pages are added in the order four, one, two, three, so the first page shown uses the
        // "four" layout.
        View view0 = View.inflate(this, R.layout.layout_share_member_invite_four, null);
        posterViews.add(view0);
        View view1 = View.inflate(this, R.layout.layout_share_member_invite_one, null);
        posterViews.add(view1);
        View view2 = View.inflate(this, R.layout.layout_share_member_invite_two, null);
        posterViews.add(view2);
        View view3 = View.inflate(this, R.layout.layout_share_member_invite_three, null);
        posterViews.add(view3);
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        viewPager.setOffscreenPageLimit(3);
        // 设置Page间的距离
        viewPager.setPageMargin(-DensityUtils.dp2px(40.0F));
        posterAdapter = new InviteCardPagerAdapter(this, posterViews);
        viewPager.setAdapter(posterAdapter);
    }

    /*
     * 分享图片到微信
     */
    private void shareImage(int type){
        // Captures posterLayout at tap time; the save button uses the same capture.
        WXImageObject imageObject = new WXImageObject(captureLayout());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // 1 sends the image to a chat; any other value sends it to the timeline.
        if (type==1) { //分享给好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
        }
        getWxApi().sendReq(req);

    }

    private String buildTransaction(final String type) {
        // Gives "img" followed by the millisecond clock, or just the digits when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private Bitmap captureLayout(){
        Bitmap bitmap = createBitmapFromView(posterLayout);
        posterLayout.destroyDrawingCache();
        return bitmap;
    }

    /** 通过view截图
     */
    private Bitmap createBitmapFromView(View v) {
        // The bitmap size comes from the view's current laid-out size at 4 bytes per pixel, and a
        // new bitmap is allocated on every call.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill sits under the drawn view, so areas the view leaves transparent come out
        // white.
        canvas.drawColor(Color.WHITE); //未设置背景的话canvas会是透明
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Creates and registers an instance only when the field is null.
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
            wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        }
        return wxApi;
    }

    private void registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
        //将该app注册到微信
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that registerWxApp added in onCreate.
        unregisterReceiver(wxReceiver);
    }


    @Override
    public void loadSuccess(int taskId, Object result) {
         // Only the remark result is handled; other task ids are ignored. The unchecked cast
         // expects a SharePosterRemarkBean.
         if (taskId== 213){  //邀请说明
            SharePosterRemarkBean remarkBean = (SharePosterRemarkBean) result;
            if (remarkBean.getData()!=null) {
                String invitationCountStr = remarkBean.getData().getInvitationCountStr();
                // A trailing space is appended after the count text.
                numText.setText(invitationCountStr+" ");
                String invitationRemark = remarkBean.getData().getInvitationRemark();
                remarkText.setText(invitationRemark);
            }
        }
    }

    @Override
    public void loadFailure(int taskId, String msg) {

    }
}
