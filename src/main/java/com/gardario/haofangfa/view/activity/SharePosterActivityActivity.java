/*
 * Shows a swipeable row of poster pages for sharing an activity, and lets the user share the
 * poster area to WeChat or save it. onCreate takes the header title, the share URL and an integer
 * list called "view" from the intent. It asks the view model for the invitation remark using the
 * user token, and sets up the pager only when that list is present. The remark arrives in
 * loadSuccess under flag 213. The chat, timeline and save actions all draw posterLayout into a new
 * white-backed bitmap. A header section opens and closes on each tap.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.SharePosterRemarkBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.QrCodePagerAdapter;
import com.gardario.haofangfa.viewModel.ClassDetailsViewModel;
import com.gardario.haofangfa.widget.ScalePageTransformer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.List;

/**
 * 分享活动
 */
public class SharePosterActivityActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {

    private ViewPager inviteViewPager;
    private LinearLayout wechatCircleLayout;
    private LinearLayout wechatFriendLayout;
    private LinearLayout saveLayout;
    private LinearLayout posterLayout;
    private LinearLayout introTotalLayout;
    private ImageView introArrowView;
    private LinearLayout introContentLayout;
    private TextView introTitleView;
    private TextView numView;
    private TextView remarkView;

    private String shareUrl;
    /**
     * Null when the intent has no "view" list; setupPager then leaves the pager without an
     * adapter.
     */
    private List<Integer> viewIds;
    private QrCodePagerAdapter pagerAdapter;

    /**
     * Starts as true to match the collapsed intro; each tap on introTotalLayout flips it together
     * with the visibility and the arrow image.
     */
    private boolean introCollapsed = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_activity);
        initHeader();
        initViews();
        String title = getIntent().getStringExtra("title");
        shareUrl = getIntent().getStringExtra("url");
        viewIds = getIntent().getIntegerArrayListExtra("view");
        // Logs the list size, or 0 when the list is missing.
        LogUtils.logDebug("SharePosterActivityActivity viewList = " + (viewIds != null ? viewIds.size() : 0));
        setHeadTitle(title);
        mViewModel.setUiListener(this);
        // setUiListener is called on the line before so the asynchronous result has a receiver in
        // loadSuccess.
        mViewModel.getSharePosterRemark(ECApplication.getInstance().getToken());
        // Runs after viewIds and shareUrl are read, because the adapter is built from both.
        setupPager();
    }

    /**
     * Binds the views and connects the share, save and intro-toggle clicks.
     */
    private void initViews() {
        inviteViewPager = (ViewPager) findViewById(R.id.vp_invite);
        wechatFriendLayout = (LinearLayout) findViewById(R.id.share_to_wechat_friend);
        wechatCircleLayout = (LinearLayout) findViewById(R.id.share_to_wechat_circle);
        saveLayout = findViewById(R.id.linear_savepic);
        posterLayout = findViewById(R.id.ll_view);
        introTitleView = (TextView) findViewById(R.id.tv_title_introce);
        introArrowView = (ImageView) findViewById(R.id.iv_share_introduce);
        introContentLayout = (LinearLayout) findViewById(R.id.ll_title_introce);
        introTotalLayout = (LinearLayout) findViewById(R.id.ll_title_introce_total);
        numView = (TextView) findViewById(R.id.tv_num);
        remarkView = (TextView) findViewById(R.id.tv_remark);
        wechatFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 shares to a chat, and 2 on the next button shares to the timeline.
                shareToWeChat(1);
            }
        });
        wechatCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(2);
            }
        });
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the captured poster through FileUtil; the toast branch handles a null
                // capture.
                Bitmap capturedBitmap = captureShareBitmap();
                if (capturedBitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterActivityActivity.this, "", capturedBitmap);
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
            }
        });
        introTotalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (introCollapsed) {
                    introContentLayout.setVisibility(View.VISIBLE);
                    introArrowView.setImageResource(R.drawable.arrow_up);
                    introCollapsed = false;
                } else {
                    introContentLayout.setVisibility(View.GONE);
                    introArrowView.setImageResource(R.drawable.mp3_arrow_down);
                    introCollapsed = true;
                }
            }
        });
    }

    private void setupPager() {
        if (viewIds != null) {
            inviteViewPager.setPageTransformer(true, new ScalePageTransformer());
            // Keeps three pages on each side alive; the negative 40dp margin makes neighboring
            // pages overlap while ScalePageTransformer transforms them.
            inviteViewPager.setOffscreenPageLimit(3);
            inviteViewPager.setPageMargin(-DensityUtils.dp2px(40.0F));
            pagerAdapter = new QrCodePagerAdapter(SharePosterActivityActivity.this, viewIds, shareUrl);
            inviteViewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * 微信朋友圈/会话分享
     */
    private void shareToWeChat(int type) {
        //图片的分享
        WXImageObject imgObj = new WXImageObject(captureShareBitmap());
        // The captured bitmap becomes the image object; no thumbnail, title or description is set.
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
        // Returns the type plus currentTimeMillis; two calls within one millisecond give the same
        // id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Unlike the class poster screen, nothing here lays posterLayout out by hand, so it must
     * already have a non-zero size from the normal layout pass.
     */
    private Bitmap captureShareBitmap() {
        Bitmap result = renderViewToBitmap(posterLayout);
        posterLayout.destroyDrawingCache();
        return result;
    }

    private Bitmap renderViewToBitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The white fill keeps transparent parts of the poster from showing as transparent in the
        // image.
        c.drawColor(Color.WHITE);
        v.draw(c);
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadSuccess(int flag, Object object) {
        // Only flag 213 is handled; the count gets a trailing space, and the remark goes in a
        // separate view.
        if (flag == 213) {
            SharePosterRemarkBean sharePosterRemarkBean = (SharePosterRemarkBean) object;
            // A response with no data leaves both views with their layout text.
            if (sharePosterRemarkBean.getData() != null) {
                numView.setText(sharePosterRemarkBean.getData().getInvitationCountStr() + " ");
                remarkView.setText(sharePosterRemarkBean.getData().getInvitationRemark());
            }

        }
    }

    /**
     * Failures are ignored, so the remark views keep their layout text.
     */
    @Override
    public void loadFailure(int flag, String msg) {

    }
}
