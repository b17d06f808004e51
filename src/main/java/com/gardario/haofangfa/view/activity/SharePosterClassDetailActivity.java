/*
 * Shows a course's share posters in a swiping ViewPager and lets the user share the visible poster
 * layout as an image to a WeChat chat or timeline, or save it locally. onCreate reads courseId and
 * type from the intent, registers the activity as the view model's load listener and starts two
 * requests, whose results come back through loadSuccess keyed by task id. Task 171 yields a
 * comma-separated list of poster ids, and the poster images are then fetched one at a time. Each
 * task 172 result appends a page to the posterViews and posterCodePics lists that the adapter
 * reads, then requests the next id until loadedCount reaches the id count. Task 213 fills the
 * invitation count and remark text, and sharing and saving both rasterise posterLayout onto a
 * white bitmap.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ChapterSharePosterInfoBean;
import com.gardario.haofangfa.bean.SharePosterRemarkBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.PosterPagerAdapter;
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

/**
 * 生成海报
 */
public class SharePosterClassDetailActivity extends BaseActivity<ClassDetailsViewModel> implements LoadStateListener {


    private LinearLayout shareFriendLayout; //分享给朋友
    private LinearLayout shareCircleLayout; // 分享到朋友圈
    private LinearLayout savePicLayout; //保存海报到本地

    private LinearLayout posterLayout; // 用于截取图片的布局
    private ViewPager viewPager;

    /**
     * True means the next tap on introduceTotalLayout shows introduceLayout with the up arrow;
     * false means the next tap hides it with the down arrow.
     */
    private boolean introduceExpanded = true;

    private LinearLayout introduceTotalLayout;
    private LinearLayout introduceLayout; // 邀请好友的说明文字内容
    private ImageView introduceArrow; // 箭头的图标
    private TextView numText; // 邀请人数
    private TextView remarkText; // 邀请说明

    /**
     * courseId and type come from the launching intent and are passed unchanged with every poster
     * request.
     */
    private String courseId;
    private String type;

    /**
     * posterViews and posterCodePics run in parallel: index i of both belongs to the same page.
     * Both lists are handed to the adapter in initViewPager, so appending to them and calling
     * notifyDataSetChanged adds a page.
     */
    private List<View> posterViews; //ViewPager展示的view的集合
    private List<String> posterCodePics;//二维码
    /**
     * Also used as the index of the next id to fetch. With ids "a,b,c", the first result makes it
     * 1 and requests posterIds[1] = "b"; the third makes it 3, equal to the length, and fetching
     * stops.
     */
    private int loadedCount = 0; // 已经加载到的海报数目
    /**
     * Set only when task 171 returns errCode 0 with a non-empty posters string.
     */
    private String[] posterIds; // 所有海报的id的集合

    private PosterPagerAdapter posterAdapter;


    /**
     * Starts as the SplashActivity instance; registerWxApp in onCreate replaces it with one
     * created for this activity.
     */
    public IWXAPI wxApi = SplashActivity.getInstance().getWxApi();
    /**
     * Kept so that onDestroy can unregister the receiver registered in registerWxApp.
     */
    private BroadcastReceiver wxReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_class_detail);
        initHeader();
        setHeadTitle("生成海报");
        initViews();
        initViewPager();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
        type = intent.getStringExtra("type");
        // Set before any request starts, so the results reach loadSuccess and loadFailure on this
        // activity.
        mViewModel.setUiListener(this);
        // Dismissed in the task 172 branch, on the first poster image that arrives, or when task
        // 171 or 172 fails.
        showLoadingDialog(this);
        // Starts the poster-id request; the remark request follows it, and both report back
        // through the LoadStateListener methods below.
        mViewModel.getChapterSharePoster(courseId,type);
        mViewModel.getSharePosterRemark(ECApplication.getInstance().getToken());
        registerWxApp();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_invite);
        shareFriendLayout = (LinearLayout) findViewById(R.id.share_to_wechat_friend);
        shareCircleLayout = (LinearLayout) findViewById(R.id.share_to_wechat_circle);
        savePicLayout = (LinearLayout) findViewById(R.id.linear_savepic);
        posterLayout = (LinearLayout) findViewById(R.id.ll_view);
        introduceArrow = (ImageView) findViewById(R.id.iv_share_introduce);
        introduceLayout = (LinearLayout) findViewById(R.id.ll_share_introduce);
        introduceTotalLayout = (LinearLayout) findViewById(R.id.ll_share_introduce_total);
        numText = (TextView) findViewById(R.id.tv_num);
        remarkText = (TextView) findViewById(R.id.tv_remark);

        shareFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 selects a chat with a friend in shareImage; any other value selects the
                // timeline.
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
                if (bitmap != null) {
                    FileUtil.saveImageWithPermission(SharePosterClassDetailActivity.this, "", bitmap);
                }else{
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }

            }
        });
        introduceTotalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the panel and the flag together, so each tap alternates between shown and
                // hidden.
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
        // Shows the share_tips guide page labelled "sharetips1"; the invite-member screen uses the
        // same label and layout.
        GuideBuilder.with(this).setLabel("sharetips1")
                .addGuidePage(GuideModelBuilder.newInstance().setLayoutRes(R.layout.share_tips)).show();

        // Both lists start empty and the adapter receives these same instances, so pages appear
        // only as task 172 results arrive.
        posterViews = new ArrayList<>();
        posterCodePics = new ArrayList<>();

        viewPager.setPageTransformer(true, new ScalePageTransformer());
        viewPager.setOffscreenPageLimit(3);
        // 设置Page间的距离
        viewPager.setPageMargin(-DensityUtils.dp2px(20.0F));
        posterAdapter = new PosterPagerAdapter(this, posterViews,posterCodePics);
        viewPager.setAdapter(posterAdapter);
    }

    /*
     * 分享图片到微信
     */
    private void shareImage(int type){
        // The bitmap is taken at tap time from posterLayout, using the same capture as the save
        // button.
        WXImageObject imageObject = new WXImageObject(captureLayout());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the millisecond clock, so two taps get different
        // values unless they fall within the same millisecond.
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (type==1) { //分享给好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//分享到朋友圈
        }
        // getWxApi returns the field, creating and registering a new instance first if it is null.
        getWxApi().sendReq(req);

    }

    /**
     * A null type yields only the millisecond digits, with no prefix.
     */
    private String buildTransaction(final String type) {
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
        // The bitmap size comes from the view's current laid-out size, at 4 bytes per pixel. For
        // example, 1080x1600 needs 6,912,000 bytes, and a new bitmap is allocated on every call.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE); //未设置背景的话canvas会是透明
        // Draws the view and all its children on top of the white fill.
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Lazily creates and registers an instance only when the field is null; otherwise it returns
     * the existing one.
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
        // Removes the receiver added in registerWxApp, which onCreate always calls, so it does not
        // outlive the activity.
        unregisterReceiver(wxReceiver);
    }

    @Override
    public void loadSuccess(int taskId, Object result) {
        if (taskId== 171){  //获取海报的id
            if (result instanceof ChapterSharePosterInfoBean) {
                ChapterSharePosterInfoBean sharePosterIdBean = (ChapterSharePosterInfoBean) result;
                if (sharePosterIdBean.getErrCode()==0) {
                    // 有id返回,则顺序获取海报图片
                    String posters = sharePosterIdBean.getPosters();
                    if (!TextUtils.isEmpty(posters)) {
                        // For example, "p1,p2,p3" gives three ids.
                        posterIds = posters.split(",");
                        // Only index 0 acts here, so just posterIds[0] is requested; every later
                        // id is requested from the task 172 branch.
                        for (int i = 0;i<posterIds.length;i++) {
                            if (i==0) { //先请求第一张
                                mViewModel.getChapterSharePosterById(posterIds[i],courseId,type);
                            }
                        }
                    }
                }
            }
        }else if (taskId ==172){  //顺序加载海报图片
            if (result instanceof SimpleBean) {
                // The dialog is dismissed on every image result, but only the first one has a
                // visible effect.
                dismissLoadingDialog();
                loadedCount ++ ;
                String codePic = ((SimpleBean) result).getCodePic();
                // The code picture and the newly inflated page are added at the same index,
                // keeping the two lists paired for the adapter.
                posterCodePics.add(codePic);
                posterViews.add(View.inflate(this, R.layout.layout_share_class_detail_poster, null));
                if (posterAdapter!=null) {
                    posterAdapter.notifyDataSetChanged();
                }
                // Each result triggers the next request, so images load strictly in id order, one
                // at a time.
                if (loadedCount!=posterIds.length) { //没加载完
                    LogUtils.logDebug("position = "+loadedCount);
                    if (mViewModel!=null) {
                        mViewModel.getChapterSharePosterById(posterIds[loadedCount],courseId,type);
                    }
                }

            }

        }else if (taskId== 213){  //邀请说明
            // The result is cast without a type check, so this branch expects a
            // SharePosterRemarkBean.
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
        // Only the poster tasks close the loading dialog; a failure of task 213 is ignored.
        if (taskId == 171 || taskId == 172) {
            dismissLoadingDialog();
        }
    }


}
