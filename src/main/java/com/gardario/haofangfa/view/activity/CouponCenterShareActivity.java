/*
 * Shows a shareable coupon campaign. The header is filled from the coupon info reply, and a
 * two-column grid lists courses page by page. Both are requested through CartViewModel, and this
 * activity, as the LoadStateListener, gets the replies by request tag. Pull-to-refresh and
 * load-more share pageIndex, and loadingMore and refreshQueued make a refresh that arrives during
 * a load-more wait for that reply. A 150x150 thumbnail is fetched off the main thread at start,
 * and the invite button sends a WeChat web-page card that links to the campaign page with the
 * user's id and the campaign id.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CouponCenterShareInfoBean;
import com.gardario.haofangfa.bean.CouponCenterShareListBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.CartViewModel;
import com.gardario.haofangfa.widget.popupwindow.CouponSharePopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 *     desc   : 优惠券领取页面
 *
 * </pre>
 */
public class CouponCenterShareActivity extends BaseActivity<CartViewModel> implements LoadStateListener {

    /**
     * Page last requested, starting at 1; load-more raises it before the request and a failed list
     * reply lowers it again.
     */
    private int pageIndex=1;
    /**
     * True from a load-more request until its list reply, success or failure, passes through
     * takeQueuedRefresh.
     */
    private boolean loadingMore;
    /**
     * Set when a pull-to-refresh arrives while loadingMore is true; the refresh request is then
     * sent only after that load-more reply comes back.
     */
    private boolean refreshQueued;
    private SmartRefreshLayout refreshLayout;

    private TextView registerText;
    private TextView ruleText;
    private TextView moneyText;
    private TextView typeText;
    private TextView quanText;
    private TextView nameText;
    private TextView timeText;
    private TextView reduceText;
    private TextView goFriendText;
    private RecyclerView recyclerView;
    private CommonAdapter<CouponCenterShareListBean.PageCourseListBean.ListBean> adapter;

    /**
     * Backing list handed to the adapter; a page 1 reply replaces its contents and later pages
     * append to it.
     */
    private List<CouponCenterShareListBean.PageCourseListBean.ListBean> courseList=new ArrayList<>();
    private String couponId;//优惠券id
    /**
     * Filled from the info reply; it stays 0 until then and goes into the invite link.
     */
    private int activityId;//领券中心id
    /**
     * Written on the main thread when loadThumbnail emits; shareToWeChat uses whatever value it
     * holds at that moment.
     */
    private Bitmap thumbBitmap; //微信分享卡片内容
    private String baseUrl = ApiConfig.webHost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        transBar=true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center_share);
        // initViews must run before initAdapter, which sets the adapter on the recyclerView found
        // here.
        initViews();
        couponId=getIntent().getStringExtra("couponId");
        // Registered before the two requests so that their replies reach loadSuccess and
        // loadFailure.
        mViewModel.setUiListener(this);
        mViewModel.getCouponCenterShareInfo(couponId);
        initAdapter();
        loadShareList(couponId,pageIndex);
        loadThumbnail(ApiConfig.cdnUrl + "url_image/bigGiveCoupons.png");

    }
    private void loadShareList(String couponId,int pageIndex){
        mViewModel.getCouponCenterShareList(couponId,pageIndex+"");
    }
    /**
     * Called for every list reply (tag 121) and always ends the load-more state. If a refresh was
     * queued in the meantime, it requests page 1 now and returns true so the caller drops the
     * stale reply. Without that, the stale reply would be taken as page 1, because onRefresh
     * already reset pageIndex. Example: load-more for page 3 is in flight and the user pulls to
     * refresh, so pageIndex becomes 1 and refreshQueued becomes true. The page 3 reply is then
     * ignored and page 1 is requested.
     */
    private boolean takeQueuedRefresh(){
        loadingMore=false;
        if(!refreshQueued){
            return false;
        }
        refreshQueued=false;
        loadShareList(couponId,pageIndex);
        return true;
    }
    private void initAdapter(){
        adapter = new CommonAdapter<CouponCenterShareListBean.PageCourseListBean.ListBean>(this,R.layout.vertical_class_item,courseList) {
            @Override
            protected void convert(ViewHolder holder, CouponCenterShareListBean.PageCourseListBean.ListBean bean, int position) {
                holder.setText(R.id.vertical_class_item_course_title, bean.getGoodName());
                holder.setText(R.id.iv_total_cource, "共计"+bean.getChapterCount()+"课时");
                holder.setText(R.id.vertical_class_item_speakername, "主讲人："+bean.getSpeakers());
                holder.setText(R.id.vertical_class_item_price, bean.getGoodActivityPrice()+"");
                holder.setText(R.id.vertical_class_item_salecount, "已售"+bean.getSaleNum());
                ImageUtils.loadDefaultIconImage(ruleText.getContext(), bean.getGoodImgUrl(), holder.getView(R.id.vertical_class_item_icon));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CouponCenterShareListBean.PageCourseListBean.ListBean bean= courseList.get(position);
                int type;
                // Maps goodType 1, 2 and 3 to detail types 0, 1 and 2; any other value passes -1.
                if (bean.getGoodType() == 1) {
                    type=0;
                }else if (bean.getGoodType() == 2){
                    type = 1;
                }else if (bean.getGoodType() == 3){
                    type = 2;
                }else {
                    type = -1;
                }
                ActivityNavigator.startClassDetails(CouponCenterShareActivity.this, -1, type,bean.getGoodId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    private void initViews(){
        refreshLayout=findViewById(R.id.reshlayout);
        registerText = findViewById(R.id.tv_center_share_regier);
        ruleText = findViewById(R.id.tv_center_share_rule);
        moneyText = findViewById(R.id.tv_center_share_money);
        typeText = findViewById(R.id.tv_center_share_type);
        quanText = findViewById(R.id.tv_center_share_quan);
        nameText = findViewById(R.id.tv_center_share_name);
        timeText = findViewById(R.id.tv_center_share_time);
        reduceText = findViewById(R.id.tv_center_share_jian);
        goFriendText = findViewById(R.id.tv_center_share_go_friend);
        recyclerView=findViewById(R.id.recyclerview);
        ImageView backImage=findViewById(R.id.iv_back);
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on after
        // it.
        ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ruleText.getPaint().setAntiAlias(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex=1;
                // A refresh during a load-more is deferred rather than sent alongside it;
                // takeQueuedRefresh sends it later.
                if(loadingMore){
                    refreshQueued=true;
                }else{
                    loadShareList(couponId,pageIndex);
                }
                // Re-enables load-more, which a short last page may have switched off.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageIndex is raised before the request; loadFailure lowers it so that the next
                // attempt asks for the same page again.
                pageIndex++;
                loadingMore=true;
                loadShareList(couponId,pageIndex);
            }
        });
        goFriendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvitePopup();
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ruleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CouponSharePopup(CouponCenterShareActivity.this).showCenter(R.layout.activity_coupon_center_share);
            }
        });


    }

    @Override
    public void loadSuccess(int requestTag, Object data) {
        // A queued refresh takes over from this list reply. Returning here also skips the finish
        // calls, so the refresh indicator keeps running until the page 1 reply arrives.
        if(requestTag==121 && takeQueuedRefresh()){
            return;
        }
        if(requestTag==120){
            if(data instanceof CouponCenterShareInfoBean){
                CouponCenterShareInfoBean.ActivityCouponsBean activityCoupons=((CouponCenterShareInfoBean)data).getActivityCoupons();
                activityId=activityCoupons.getId();
                registerText.setText(Html.fromHtml("邀请 <font color="+"'#F95119'" + ">"+activityCoupons.getSharePeople()+"</font>"+"位好友注册即可获得"));
                moneyText.setText(activityCoupons.getCost()+"");
                // A positive ftype is shown as 满减券; zero or a negative value is shown as 抵扣券.
                if(activityCoupons.getFtype()>0){
                    typeText.setText("满减券");
                    quanText.setText("满减券");
                }else {
                    typeText.setText("抵扣券");
                    quanText.setText("抵扣券");
                }
                reduceText.setText(Html.fromHtml("满<font color="+"'#ffab17'" + ">"+300+"</font>"+"减<font color="+"'#ffab17'" + ">"+20+"</font>"+"无门槛券"));
                nameText.setText("　　　"+"  "+activityCoupons.getTitle());
                timeText.setText(activityCoupons.getTime()+"");
            }

        }else if(requestTag==121 && data instanceof CouponCenterShareListBean){
            CouponCenterShareListBean bean=(CouponCenterShareListBean)data;
            // Page 1 comes from the first load or from a refresh, so it replaces the list instead
            // of appending to it.
            if(pageIndex==1){
                courseList.clear();
            }
            // A page with fewer than 10 items is taken as the last one and turns load-more off.
            // For example, 7 items on page 2 stops paging until onRefresh turns it back on.
            if(bean.getPageCourseList().getList().size()<10){
                refreshLayout.setEnableLoadMore(false);
            }
            courseList.addAll(bean.getPageCourseList().getList());
            adapter.notifyDataSetChanged();
        }
        // Both indicators are finished whichever request replied, since it is not tracked which
        // one is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();


    }

    @Override
    public void loadFailure(int requestTag, String errorMsg) {
        if(requestTag==121){
            // A queued refresh is still sent when the load-more that preceded it failed.
            if(takeQueuedRefresh()){
                return;
            }
            // Undoes the increment from onLoadMore: a failed page 3 puts pageIndex back to 2, so
            // the next load-more asks for page 3 again. A failure on page 1 leaves it at 1.
            if(pageIndex>1){
                pageIndex--;
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 引导好友弹窗
     */
    private void showInvitePopup() {
        SharePopup invitePopup = new SharePopup(CouponCenterShareActivity.this, new SharePopup.ShareListener(){

            @Override
            public void onShareOptionSelected(int position) {
                // The link carries the current user id as inviteId and the campaign id from the
                // info reply, e.g. baseUrl followed by /#/couponCenter?inviteId=42&id=7.
                shareToWeChat(position, baseUrl+"/#/couponCenter?inviteId="+ AppDataDao.getInstance().getUserId()+"&id="+activityId);
            }

        });
        invitePopup.setMode(2);
        invitePopup.showBottom(R.layout.activity_coupon_center);
    }
    /**
     * 生成唯一接口标识
     */
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, or uses the time alone when type
        // is null, so requests made in different milliseconds get different transaction strings.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void shareToWeChat(int shareOption, String shareUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
        // Option 1 sends to a chat with a title and a description; any other option posts to the
        // timeline with one longer title and no description.
        if(shareOption==1){
            mediaMessage.title = "优惠券大放送，数量有限，先到先得";
            mediaMessage.description = "分享可得、限时、限量各种优惠券等你来拿~";
        }else{
            mediaMessage.title = "【星光学院】优惠券大放送，数量有限，先到先得";
        }
        mediaMessage.setThumbImage(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;
        if(shareOption==1){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }
    /**
     * 利用Glide加载分享图缩略图
     */
    public void loadThumbnail(String thumbUrl) {
        // Blocks on Glide's get() inside an Observable subscribed on the io scheduler, so the
        // download stays off the main thread. Any exception falls back to the default icon scaled
        // to the same 150x150, so exactly one bitmap is emitted. That bitmap is stored on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmapTem = null;
                try {
                    bitmapTem = Glide
                            .with(CouponCenterShareActivity.this).load(thumbUrl).asBitmap().centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150).get();

                } catch (Exception e) {
                    e.printStackTrace();
                    bitmapTem = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon), 150, 150, true);
                }
                emitter.onNext(bitmapTem);
            }
        }).subscribeOn(Schedulers.io())
                .share().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        thumbBitmap = bitmap;
                    }
                });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
