/*
 * Shows the listen-book invitation poster page. onCreate binds the views and click handlers and
 * builds a one-page poster pager. It then asks the view model for remark data using the user's
 * token, with this activity as listener, so loadSuccess can fill in the invitation count and
 * remark. The share buttons and the save button each snapshot contentLayout into a white-backed
 * bitmap. Sharing wraps that bitmap in a WeChat image request sent through the API object held by
 * SplashActivity, and saving hands it to FileUtil. Tapping the rules header toggles the rules list
 * and its arrow icon.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.view.adapter.MemberCardPagerAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ScalePageTransformer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 听书海报分享
 */
public class SharePosterListenBookActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {
    private LinearLayout wechatFriendLayout;
    private LinearLayout wechatCircleLayout;
    private LinearLayout savePicLayout;//保存海报图片

    private ViewPager invitePager;//海报选一选展示
    private List<View> pageViews;
    private MemberCardPagerAdapter pagerAdapter;

    private String baseUrl = ApiConfig.webHost;
    private String shareUrl;
    private LinearLayout contentLayout;
    private TextView introTitle;
    private TextView introTitleEx;
    private TextView introTitleExx;

    private ImageView introImage;
    private LinearLayout introTitleLayout;
    private LinearLayout introTitleTotalLayout;
    /**
     * When true, the next tap on the rules header shows the list and switches the arrow to "up";
     * each tap flips the flag, so the two branches alternate.
     */
    private boolean expanded = true;
    private TextView invitationCountText;
    private TextView remarkText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_listen_book);
        initHeader();
        setHeadTitle("邀请海报");
        initViews();//初始化view
        shareUrl = baseUrl + "/#/listenbook";//听书网址
        //入口选一选展示
        initViewPager();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The listener must be registered before the request so that the response reaches
        // loadSuccess or loadFailure on this activity.
        mViewModel.setUiListener(this);
        mViewModel.getSharePosterRemark(ECApplication.getInstance().getToken());

    }

    private void initViews() {
        invitePager = findViewById(R.id.vp_invite);//可左右滑动的选择海报

        wechatFriendLayout = findViewById(R.id.share_to_wechat_friend);
        wechatCircleLayout = findViewById(R.id.share_to_wechat_circle);
        savePicLayout = findViewById(R.id.linear_savepic);
        contentLayout = findViewById(R.id.ll_view);

        introTitle = findViewById(R.id.tv_title_introce);
        introTitleEx = findViewById(R.id.tv_title_introce_ex);
        introTitleExx = findViewById(R.id.tv_title_introce_exx);
        introImage =  findViewById(R.id.iv_share_introduce);
        introTitleLayout = findViewById(R.id.ll_title_introce);
        introTitleTotalLayout = findViewById(R.id.ll_title_introce_total);

        invitationCountText = findViewById(R.id.tv_num);
        remarkText = findViewById(R.id.tv_remark);

        // Html.fromHtml turns each font color tag into a colored span, so only the highlighted
        // numbers appear in orange inside the plain rule sentence.
        Spanned content1 = Html.fromHtml("1、年卡会员、超级会员每邀请1位新用户注册，您的会员期将<font color='#f95119'> 延长3天</font>" +
                "(最多延长<font color='#f95119'> 300天</font>)，非年卡会员、超级会员，邀请一位新用户注册，会员期延长<font color='#f95119'>3天</font>，邀请新用户数最多<font color='#f95119'> 10位</font>。");
        introTitle.setText(content1);

        Spanned content2 = Html.fromHtml("2、新用户下单，您的会员期再延长<font color='#f95119'> 7天</font>！");
        introTitleEx.setText(content2);

        Spanned content3 = Html.fromHtml("3、会员有效期到<font color='#f95119'> 2026年12月31日</font>的用户，将不再赠送延长奖励！");
        introTitleExx.setText(content3);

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

        //保存图片
        savePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot reflects whatever the poster area shows at the moment of the tap,
                // including the remark text if it has loaded by then.
                Bitmap bitmap = captureContent();
                if (bitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterListenBookActivity.this,"", bitmap);
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
            }
        });

        // Clicks on the whole header area toggle only the inner rules layout, so the header itself
        // stays visible in both states.
        introTitleTotalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(expanded == true){
                    introTitleLayout.setVisibility(View.VISIBLE);
                    introImage.setImageResource(R.drawable.arrow_up);
                    expanded = false;
                }else{
                    introTitleLayout.setVisibility(View.GONE);
                    introImage.setImageResource(R.drawable.mp3_arrow_down);
                    expanded =true;
                }
            }
        });
    }

    /**
     * There is only one poster page, but the pager is still set up with the scaling transformer
     * and overlap margin, so more pages added to pageViews would display side by side.
     */
    private void initViewPager() {//选择海报页
        pageViews = new ArrayList<>();
        View v1 = View.inflate(this,R.layout.layout_share_listen_book_one,null);
        pageViews.add(v1);
        // Passing true draws pages in reverse order, so the page ScalePageTransformer leaves
        // larger is painted over its scaled neighbours.
        invitePager.setPageTransformer(true, new ScalePageTransformer());//viewpage切换动效
        invitePager.setOffscreenPageLimit(3);//左右各预加载3页page
        // A negative margin makes adjacent pages overlap by 40dp converted to pixels, so
        // neighbouring posters peek in from the sides.
        invitePager.setPageMargin(-DensityUtils.dp2px(40.0F));//左右page间距
        pagerAdapter = new MemberCardPagerAdapter(this, pageViews);
        invitePager.setAdapter(pagerAdapter);

    }

    /**
     * type 1 sends to a single chat; any other value, such as 2 from the circle button, posts to
     * the timeline. The image is captured fresh on every call.
     */
    private void shareToWechat(int type) {
        Bitmap shareBitmap = captureContent();
        WXImageObject imgObj = new WXImageObject(shareBitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("img");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//分享到话微信好友
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到微信朋友圈
        }
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    /**
     * Produces an id such as "img" followed by the current milliseconds; a null type gives just
     * the milliseconds, so two calls in the same millisecond produce the same id.
     */
    private String createTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private Bitmap captureContent() {
        Bitmap bitmap = drawViewToBitmap(contentLayout);
        contentLayout.destroyDrawingCache();
        return bitmap;
    }

    /**
     * The view must already be laid out, because a zero width or height makes Bitmap.createBitmap
     * throw. Filling with white first makes transparent parts of the view come out white in the
     * saved or shared image instead of transparent.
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

    @Override
    public void loadSuccess(int tag, Object result) {
        // Only results tagged 213 are handled, and any other tag is ignored. A null data object
        // leaves both texts as they were. A space is appended after the count string before it is
        // shown.
        if(tag == 213){
            SharePosterRemarkBean sharePosterRemarkBean = (SharePosterRemarkBean) result;
            if(sharePosterRemarkBean.getData() != null){
                invitationCountText.setText(sharePosterRemarkBean.getData().getInvitationCountStr() + " ");
                remarkText.setText(sharePosterRemarkBean.getData().getInvitationRemark());
            }

        }
    }

    /**
     * Failures are not handled here, so the count and remark keep whatever text the layout gives
     * them.
     */
    @Override
    public void loadFailure(int tag, String errorMsg) {

    }
}
