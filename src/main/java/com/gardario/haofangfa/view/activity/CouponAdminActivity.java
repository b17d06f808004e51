/*
 * An admin screen that lists the coupons an admin can give away and lets the admin send and then
 * share one of them. onCreate shows the loading state, requests the list and, at the same time,
 * loads a share thumbnail in the background. Results arrive in loadSuccess: request type 274 fills
 * the list, and 275 answers a send tapped on a row. A successful send opens a popup that shares a
 * coupon link through the WeChat SDK, either to a chat or to the timeline. shareThumb is filled in
 * by the background load, and shareToWeChat uses whatever it holds when the share happens.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CouponAdminListBean;
import com.gardario.haofangfa.bean.CouponAdminSendBean;
import com.gardario.haofangfa.bean.CouponBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.popupwindow.CouponPopup2;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CouponAdminActivity extends BaseActivity<MyViewModel> implements LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private List<CouponAdminListBean.DataBean> coupons;
    private CommonAdapter<CouponAdminListBean.DataBean> couponAdapter;
    /**
     * Copied from ApiConfig.webHost when the activity is created, and used as the base of every
     * shared coupon link.
     */
    private String baseUrl = ApiConfig.webHost;
    private StatusLayoutManager statusViewManager;
    /**
     * Null until loadShareThumb delivers a bitmap. A share made before then sends no thumbnail.
     */
    private Bitmap shareThumb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_admin);
        pageName = "管理员优惠券";
        initHeader();
        setHeadTitle("管理员优惠券");
        initViews();
        loadCoupons();
        loadShareThumb(ApiConfig.cdnUrl + "url_image/giveCoupon.png");
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycle);
        // The status manager wraps the list and switches it between the loading, success, empty
        // and error views. This activity is passed as the listener, so onErrorChildClick runs when
        // the error view is tapped.
        statusViewManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        mViewModel.setUiListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        coupons = new ArrayList<>();
        couponAdapter = new CommonAdapter<CouponAdminListBean.DataBean>(this, R.layout.coupon_item, coupons) {
            @Override
            protected void convert(ViewHolder holder, final CouponAdminListBean.DataBean couponBean, final int position) {
                String type = "抵扣券";
                // An ftype of 0 means a plain deduction coupon. Any other value is shown as a
                // spending threshold, e.g. ftype 50 gives the type text "满50可用" and the badge
                // "满减券".
                if (couponBean.getFtype() == 0) {
                    holder.setText(R.id.tv_quan, "抵扣券");
                } else {
                    type = "满" + couponBean.getFtype() + "可用";
                    holder.setText(R.id.tv_quan, "满减券");
                }
                final TextView dateTv = (TextView) holder.getView(R.id.coupon_item_time);
                TextView statusTv = (TextView) holder.getView(R.id.coupon_item_status_tv);
                statusTv.setText("立即赠送");
                holder.setText(R.id.coupon_item_type, type);
                // With %d the cost is printed as a whole number, e.g. 20 shows as "20".
                holder.setText(R.id.coupon_item_money, String.format("%d", couponBean.getCost()));
                holder.setText(R.id.coupon_item_time, couponBean.getValidDate() + "天有效期");
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dateTv.getLayoutParams();
                layoutParams.setMargins(0, DensityUtils.dp2px(16.0F), 0, 0);
                dateTv.setLayoutParams(layoutParams);
                // A null title shows the "usable everywhere" text. Both cases keep the same
                // leading full-width padding.
                holder.setText(R.id.coupon_item_type_name, couponBean.getTitle() == null ? "　　　  全场可用" : "　　　  " + couponBean.getTitle());
                holder.getView(R.id.ll_coupon_share).setVisibility(View.GONE);
                statusTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The coupon is looked up in coupons at tap time by the bound position,
                        // and its id is sent as a string. The reply comes back as request type
                        // 275.
                        mViewModel.getCouponAdminSend(coupons.get(position).getId() + "");
                    }
                });
            }
        };

        recyclerView.setAdapter(couponAdapter);
    }

    @Override
    public void onCustomerChildClick(View customerView) {

    }

    @Override
    public void onEmptyChildClick(View emptyView) {

    }

    @Override
    public void onErrorChildClick(View errorView) {
        // Tapping the error view retries the load. Nothing was appended after a failure, so the
        // list does not double.
        loadCoupons();
    }

    private void loadCoupons() {
        statusViewManager.showLoading();
        mViewModel.getCouponAdminList();
    }

    /**
     * Both result casts are unchecked, so a result of another class for either request type would
     * throw here.
     */
    @Override
    public void loadSuccess(int requestType, Object result) {
        if (requestType == 274) {
            // The success layout is shown before errCode is checked. On a non-zero code the list
            // stays as it was, and no error view is shown.
            statusViewManager.showSuccessLayout();
            CouponAdminListBean couponAdminListBean = (CouponAdminListBean) result;
            if (couponAdminListBean.getErrCode() == 0) {
                final List<CouponAdminListBean.DataBean> couponBeans = couponAdminListBean.getData();
                // Results are appended, not replaced. The list is loaded from onCreate, and again only
                // from the error view after a failed load.
                coupons.addAll(couponBeans);
                couponAdapter.notifyDataSetChanged();
                // Checked after the append, so an empty first page shows the empty view.
                if (coupons.size() <= 0) {
                    statusViewManager.showEmpty();
                }
            }
        } else if (requestType == 275) {
            CouponAdminSendBean couponAdminSendBean = (CouponAdminSendBean) result;
            if (couponAdminSendBean.getErrCode() == 0) {
                // The send reply is copied into the bean type that CouponPopup2 takes, so the same
                // popup can show the sent coupon.
                final CouponBean.ResultListBean coupon = new CouponBean.ResultListBean();
                coupon.setFtype(couponAdminSendBean.getData().getFtype());
                coupon.setCost(couponAdminSendBean.getData().getCost());
                coupon.setTitle(couponAdminSendBean.getData().getTitle());
                coupon.setValidDate(couponAdminSendBean.getData().getValidDate());
                // If either date is missing, the time is set to an empty string.
                if (couponAdminSendBean.getData().getBeginDate() == null || couponAdminSendBean.getData().getEndDate() == null) {
                    coupon.setTime("");
                } else {
                    // Only the part before the first space is kept from each date. For example, a
                    // begin of "d1 00:00:00" and an end of "d2 23:59:59" give "d1-d2".
                    String[] beginDates = couponAdminSendBean.getData().getBeginDate().split(" ");
                    String[] endDates = couponAdminSendBean.getData().getEndDate().split(" ");
                    // If a value is made up only of spaces, split returns an empty array and the
                    // time is left unset.
                    if (beginDates.length > 0 && endDates.length > 0) {
                        coupon.setTime(beginDates[0] + "-" + endDates[0]);
                    }
                }
                coupon.setId(couponAdminSendBean.getData().getId());
                CouponPopup2 couponPopup2 = new CouponPopup2(CouponAdminActivity.this, coupon, 1, new CouponPopup2.CouponListener() {
                    private String shareTitle;

                    @Override
                    public void onFriendShare(String id) {
                        // Both share targets use the same hash-route link, with the sent coupon's
                        // id and the current user's id as inviteId.
                        String url = baseUrl + "/#/" + "getFriendCoupon?id=" + id + "&inviteId=" + AppDataDao.getInstance().getUserId();
                        // A positive ftype gives a spend-threshold title and anything else a
                        // deduction title. For example, cost 20 and title "T" give "20元满减券(T)".
                        if (coupon.getFtype() > 0) {
                            shareTitle = coupon.getCost() + "元满减券(" + coupon.getTitle() + ")";
                        } else {
                            shareTitle = coupon.getCost() + "元抵扣券(" + coupon.getTitle() + ")";
                        }
                        // Type 1 sends to a chat and type 2 to the timeline. shareToWeChat picks
                        // the scene and title layout from this value.
                        shareToWeChat(1, url, shareTitle);
                    }

                    @Override
                    public void onCircleShare(String id) {
                        String url = baseUrl + "/#/" + "getFriendCoupon?id=" + id + "&inviteId=" + AppDataDao.getInstance().getUserId();
                        if (coupon.getFtype() > 0) {
                            shareTitle = coupon.getCost() + "元满减券(" + coupon.getTitle() + ")";
                        } else {
                            shareTitle = coupon.getCost() + "元抵扣券(" + coupon.getTitle() + ")";
                        }
                        shareToWeChat(2, url, shareTitle);
                    }
                });
                couponPopup2.showBottom(R.layout.fragment_coupon);
            }
        }
    }

    @Override
    public void loadFailure(int requestType, String errorMsg) {
        // Only a failed list load switches to the error view. A failed send shows nothing.
        if (requestType == 274) {
            statusViewManager.showError();
        }
    }

    private void shareToWeChat(int type, String url, String title) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // A chat share uses a fixed title and puts the coupon title in the description. A timeline
        // share puts the coupon title, with a prefix, into the title itself and sets no
        // description.
        if (type == 1) {
            msg.title = "送你一张示例学园优惠券";
            msg.description = title;
        } else {
            msg.title = "【示例学园】" + title;
        }
        msg.setThumbImage(shareThumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The request goes out through the WeChat API object held by the SplashActivity instance.
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    private String buildTransactionId(String type) {
        // The type is joined to the current time in milliseconds, e.g. "webpage" followed by the
        // millisecond count. A null type gives the time alone.
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis()));
    }

    public void loadShareThumb(final String thumb) {

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap picThumb;
                try {
                    // The Glide get() call blocks until the 150x150 center-cropped bitmap is
                    // ready, which is why this work runs on the io scheduler.
                    picThumb = Glide.with(CouponAdminActivity.this)
                            .load(thumb)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // On any load failure, the bundled default icon is scaled to the same 150x150
                    // size, so a thumbnail is still emitted.
                    picThumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(CouponAdminActivity.this.getResources(), R.mipmap.default_icon), 150, 150, true);
                }
                // One bitmap is emitted, and onComplete is never called.
                e.onNext(picThumb);
            }
        }).subscribeOn(Schedulers.io())//上面的工作不是在主线程
                .share()
                .observeOn(AndroidSchedulers.mainThread())// 下面的工作在主线程
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Runs on the main thread, and from then on later shares carry this
                        // bitmap.
                        shareThumb = bitmap;
                    }
                });
    }
}
