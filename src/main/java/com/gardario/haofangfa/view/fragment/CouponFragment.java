/*
 * Lists coupons for the status and out pair given to the constructor, loads them once the page is
 * both created and visible, and lets the user share a coupon to WeChat. onCreate starts a
 * background fetch of the share thumbnail into shareBitmap, and onActivityCreated wires the list,
 * the status layout and the view model listener. Loading starts from onActivityCreated or
 * setUserVisibleHint, whichever first finds the view created, the page visible and isLoad unset.
 * Responses for request id 36 fill CouponAdapter2 and show or hide the coupon-admin link. Tapping
 * a coupon opens CouponPopup2, whose share callbacks build a link and a title and send them
 * through the WeChat API held by SplashActivity.
 */
package com.gardario.haofangfa.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CouponBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.view.activity.SplashActivity;
import com.gardario.haofangfa.view.adapter.CouponAdapter2;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.gardario.haofangfa.widget.popupwindow.CouponPopup2;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CouponFragment extends BaseFragment<MyViewModel> implements ItemClickListener, LoadStateListener, StatusLayoutListener {


    private View view;
    private RecyclerView recyclerView;
    private TextView tvAdminCoupon;
    private CouponAdapter2 adapter;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Together with out, selects which coupons to request and how CouponAdapter2 shows them; both
     * are sent as strings, so status 2 and out 1 become "2" and "1".
     */
    private int status = -1;
    private int out = -1;
    /**
     * isCreateView is set once the view is inflated and isLoad once the first request is sent;
     * with the visibility hint, they let the first load happen only once.
     */
    private boolean isCreateView = false;
    private boolean isLoad = false;

    public CouponFragment(int status, int out) {
        this.status = status;
        this.out = out;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon, container, false);
        isCreateView = true;
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started here so the thumbnail is fetched before any share; until the fetch finishes,
        // shareBitmap stays null.
        createdBitmap(ApiConfig.cdnUrl + "url_image/giveCoupon.png");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = view.findViewById(R.id.coupon_fragment_recyclerview);
        tvAdminCoupon = view.findViewById(R.id.tv_admin_coupon);
        mViewModel.setUiListener(this);
        // The load paths below call statusLayoutManager, so they must not run before this line.
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CouponAdapter2(getActivity(), this);
        recyclerView.setAdapter(adapter);
        // Covers the case where the page became visible before the view existed:
        // setUserVisibleHint then found isCreateView false and skipped the load.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            mViewModel.getCouponData(status + "", out + "");
            isLoad = true;
        }

        tvAdminCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startCouponAdmin(getActivity());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the view already exists and the page only now becomes visible;
        // isLoad stops a second load when the user comes back to this page.
        if (getUserVisibleHint() && isCreateView && !isLoad) {
            statusLayoutManager.showLoading();
            mViewModel.getCouponData(status + "", out + "");
            isLoad = true;
        }
    }

    @Override
    public MyViewModel getViewModel() {
        return ViewModelFactoryProvider.getFactory().getMyViewModel();
    }

    @Override
    public void loadSuccess(int requestId, Object data) {
        // Request id 36 carries the coupon list for this page.
        if (requestId == 36) {
            CouponBean couponBean = (CouponBean) data;
            if (couponBean.getErrCode() == 0) {
                // A couponManager value of 1 shows the link to coupon administration; any other
                // value hides it.
                if (couponBean.getCouponManager() == 1) {
                    tvAdminCoupon.setVisibility(View.VISIBLE);
                } else {
                    tvAdminCoupon.setVisibility(View.GONE);
                }
                if (couponBean.getResultList() != null && couponBean.getResultList().size() > 0) {
                    // Maps the status and out pair to the adapter's display mode: 1 and -1 give
                    // mode 1, 2 and 2 give mode 2, 2 and 1 give mode 3. Any other pair leaves the
                    // adapter unchanged but still shows the success layout.
                    if (status == 1 && out == -1) {
                        adapter.setCoupons(couponBean, 1);
                    } else if (status == 2 && out == 2) {
                        adapter.setCoupons(couponBean, 2);
                    } else if (status == 2 && out == 1) {
                        adapter.setCoupons(couponBean, 3);
                    }
                    statusLayoutManager.showSuccessLayout();
                } else {
                    statusLayoutManager.showEmpty();
                }
            } else {
                // A nonzero error code shows the error view without a toast, while a request
                // failure in loadFailure shows both.
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String message) {
        if (requestId == 36) {
            ToastUtil.showShortToast(message);
            statusLayoutManager.showError();
        }
    }

    @Override
    public void onCustomerChildClick(View view) {
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Retrying from the empty or error view repeats the same request and leaves isLoad
        // unchanged.
        statusLayoutManager.showLoading();
        mViewModel.getCouponData(status + "", out + "");
    }

    @Override
    public void onErrorChildClick(View view) {
        statusLayoutManager.showLoading();
        mViewModel.getCouponData(status + "", out + "");
    }

    @Override
    public void itemOnclick(Object view) {
        if (view instanceof CouponBean.ResultListBean) {
            CouponBean.ResultListBean coupon = (CouponBean.ResultListBean) view;
            new CouponPopup2(getActivity(), coupon, 0, new CouponPopup2.CouponListener() {
                // Kept on the listener; each share callback fills it before sending.
                private String shareTitle;

                @Override
                public void onFriendShare(String id) {
                    // Link to the web page where a friend claims the coupon; it carries the coupon
                    // id and the current user's id as inviteId.
                    String url = commonShareUrl + "/#/getFriendCoupon?id=" + id + "&inviteId=" + AppDataDao.getInstance().getUserId();
                    // A positive ftype is worded as a full-reduction coupon, otherwise as a
                    // deduction coupon. For example, cost 20 with ftype 1 and title T gives
                    // "20元满减券(T)".
                    if (coupon.getFtype() > 0) {
                        shareTitle = coupon.getCost() + "元满减券(" + coupon.getTitle() + ")";
                    } else {
                        shareTitle = coupon.getCost() + "元抵扣券(" + coupon.getTitle() + ")";
                    }
                    // Mode 1 sends to a chat session.
                    sendWeixin(1, url, shareTitle);
                }

                @Override
                public void onCircleShare(String id) {
                    String url = commonShareUrl + "/#/getFriendCoupon?id=" + id + "&inviteId=" + AppDataDao.getInstance().getUserId();
                    if (coupon.getFtype() > 0) {
                        shareTitle = coupon.getCost() + "元满减券(" + coupon.getTitle() + ")";
                    } else {
                        shareTitle = coupon.getCost() + "元抵扣券(" + coupon.getTitle() + ")";
                    }
                    // Mode 2 sends to the timeline.
                    sendWeixin(2, url, shareTitle);
                }
            }).showBottom(R.layout.fragment_coupon);
        }
    }

    /**
     * Set on the main thread by the subscriber in createdBitmap: a 150 by 150 bitmap from the CDN
     * image, or from the app's default icon when that load fails.
     */
    private Bitmap shareBitmap;
    private String commonShareUrl = ApiConfig.webHost;

    /**
     * An i of 1 shares to a chat, with a fixed title and the coupon title as description; any
     * other value shares to the timeline, with the coupon title inside the message title and no
     * description.
     */
    private void sendWeixin(int i, String url, String title) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (i == 1) {
            msg.title = "送你一张示例课堂优惠券";
            msg.description = title;
        } else {
            msg.title = "【示例课堂】" + title;
        }
        msg.setThumbImage(shareBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (i == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口，发送数据到微信
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    /**
     * Returns the current time in milliseconds as text, prefixed with type when type is not null;
     * for "webpage" that is "webpage" followed by the millisecond digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String
                .valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Loads the image on an io thread with Glide, blocking until a 150 by 150 bitmap is ready. On
     * any exception, it falls back to the default icon scaled to the same size. The result is
     * delivered on the main thread into shareBitmap.
     */
    public void createdBitmap(String url) {
        // Taken now, while the fragment is attached: it may have left its activity before the io
        // thread runs.
        final Context context = getActivity().getApplicationContext();
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap result = null;
                try {
                    result = Glide
                            .with(context)
                            .load(url)
                            .asBitmap()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_icon);
                    result = Bitmap.createScaledBitmap(result, 150, 150, true);
                }
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        setShareBitmap(bitmap);
                    }

                    public void setShareBitmap(Bitmap bitmap) throws Exception {
                        shareBitmap = bitmap;
                    }
                });
    }
}
