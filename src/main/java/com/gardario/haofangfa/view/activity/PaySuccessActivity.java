/*
 * Shows the outcome of a payment and may offer a coupon to share. It parses a JSON payload from
 * the intent to get the order number and the price, then asks PaySucViewModel whether a coupon
 * exists for that order. The reply arrives in loadSuccess, which stores couponBean, reveals the
 * share icon, opens the coupon popup and starts loading a thumbnail into shareBitmap in the
 * background. When the user picks share in that popup, a second popup sends a webpage message
 * through the WeChat API held by SplashActivity, attaching whatever thumbnail shareBitmap holds at
 * that moment. Back navigation posts an EventBus event and then either finishes this screen or
 * returns to the main screen, depending on pageFrom.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PayCouponBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.event.NumberEvent;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PaySucViewModel;
import com.gardario.haofangfa.widget.popupwindow.PayCouponSharePopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付成功界面
 */
public class PaySuccessActivity extends BaseActivity implements LoadStateListener {
    /**
     * Shows the paid price, and also serves as the view whose message queue runs the delayed popup
     * work in showSharePopup.
     */
    private TextView coinsPriceView;
    private TextView bottomView;
    private TextView backHomeView;
    private TextView backView;
    private ImageView shareCouponView;
    /**
     * Read from the "pageFrom" extra, with 0 as the default. A value of 1 makes back post
     * NumberEvent(1) and close only this screen; any other value returns to the main screen.
     */
    private int pageFrom;


    /**
     * Taken from the payment payload. When it is empty, no coupon lookup is made, so couponBean
     * stays null.
     */
    private String orderNum;
    private PayCouponSharePopup sharePopup;
    private SharePopup shareTypePopup;
    /**
     * Set only in loadSuccess. While it is null, showSharePopup and showShareTypePopup return
     * without showing anything.
     */
    private PayCouponBean couponBean;
    /**
     * A 150x150 thumbnail filled in asynchronously by loadShareImage. Until that load finishes it
     * holds null, or the image from an earlier load.
     */
    private Bitmap shareBitmap;
    /**
     * obtain viewModel
     *
     * @return viewModel
     */
    @Override
    public IViewModel getViewModel() {
        // Returns the PaySucViewModel from the factory. The casts of mViewModel to PaySucViewModel
        // in onCreate depend on this type.
        return obtainViewModel();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        transBar = true;//5.0以上全屏显示
        // Runs only on API 21 and above. Clearing the translucent-bar flags and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the system bars itself, while
        // the LAYOUT_* visibility flags let the content extend behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        // Records an analytics event each time this screen is created.
        MobclickAgent.onEvent(this,"GF_paySuccess");
        //统计页面信息
        pageName="支付成功界面";

        coinsPriceView = (TextView) findViewById(R.id.pay_success_ac_coins_price);
        bottomView = (TextView) findViewById(R.id.pay_success_ac_bottom_view);
        backHomeView = (TextView) findViewById(R.id.pay_success_backhome);
        backView= (TextView) findViewById(R.id.tv_back);
        shareCouponView = (ImageView) findViewById(R.id.iv_share_coupon);
        pageFrom = getIntent().getIntExtra("pageFrom", 0);
        String payStr = getIntent().getStringExtra("payStr");
        // The order number and the real price both come from this parsed payload.
        ToSuccessAcBean toSuccessAcBean = new Gson().fromJson(payStr, ToSuccessAcBean.class);

        ((PaySucViewModel) mViewModel).setUiListener(this);
        orderNum=toSuccessAcBean.getOrderNum();
        // The UI listener is registered on the line above, before this request, so the coupon
        // reply can reach loadSuccess.
        if(!TextUtils.isEmpty(orderNum))
            ((PaySucViewModel) mViewModel).shareCouponFlag(orderNum);
        // The price is shown with a yuan sign in front. For example, a real price of 19.9 is shown
        // as "¥19.9".
        coinsPriceView.setText("" + "¥" + toSuccessAcBean.getRealPrice());

        // Posted once per onCreate, so a recreated activity posts it again.
        EventBus.getDefault().post(new SignalEvent());

        bottomView.setOnClickListener(v -> onInviteClick(v));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branching as onKeyDown, so the on-screen back button and the hardware back
                // key behave the same way.
                if (pageFrom == 1) {
                    EventBus.getDefault().post(new NumberEvent(1));
                    finish();
                } else {
                    EventBus.getDefault().post(new CodeEvent(0, null));
                    finishToMain();
                }

            }
        });

        backHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike back, this button always returns to the main screen, whatever the value
                // of pageFrom.
                EventBus.getDefault().post(new CodeEvent(0, null));
                finishToMain();
            }
        });
        shareCouponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopup();
            }
        });
    }

    private void onInviteClick(View v) {
        // The link is webHost + "/#/?inviteId=" + user id. For example, host h and user 42 give
        // "h/#/?inviteId=42".
        String url =com.gardario.haofangfa.constant.ApiConfig.webHost + "/#/?inviteId="+ AppDataDao.getInstance().getUserId();
        ActivityNavigator.startSharePosterOnly(this,url);
    }


    @Override
    protected void backCall() {
        super.backCall();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run.
        // Every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageFrom == 1) {
                EventBus.getDefault().post(new NumberEvent(1));
                finish();
            } else {
                EventBus.getDefault().post(new CodeEvent(0, null));
                finishToMain();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The activities to close are first copied into a separate list, so activityList is not walked
     * while finish() is being called. Any MainFragmentActivity is kept open, and this screen
     * finishes last.
     */
    public void finishToMain() {
        //关闭除主界面外的所有activity
        List<Activity> llist = new ArrayList<>();
        for (Activity activity : ECApplication.getInstance().activityList) {
            if (!(activity instanceof MainFragmentActivity)) {
                llist.add(activity);
            }

        }
        for (int i = 0; i < llist.size(); i++) {
            llist.get(i).finish();
        }
        finish();
    }

    public PaySucViewModel obtainViewModel() {
        return  ViewModelFactoryProvider.getFactory().getPaySucViewModel();
    }

    @Override
    public void loadSuccess(int from, Object obj) {
        // Only result code 69 is handled; every other code is ignored. The payload for 69 is cast
        // to PayCouponBean.
        switch (from) {
            case 69:
                couponBean = (PayCouponBean) obj;
                if(couponBean!=null&&couponBean.getShare() != null)
                {
                    // With share data present, the icon is shown and the popup opens at once. The
                    // thumbnail load starts only after that, so shareBitmap fills in while the
                    // popup is already on screen.
                    shareCouponView.setVisibility(View.VISIBLE);
                    showSharePopup();
                    loadShareImage(AppPreferences.getHostImg(this)+couponBean.getShare().getImg());
                }
                else
                    shareCouponView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void loadFailure(int from, String msg) {

    }
    /**
     * Called both from loadSuccess and from the share icon. Each call that passes these guards
     * builds a new PayCouponSharePopup and replaces sharePopup.
     */
    public void showSharePopup(){
        if(couponBean==null)
            return;
        if(couponBean.getShare() == null)
            return;
        if(isFinishing())
            return;

        sharePopup = new PayCouponSharePopup(this, new PayCouponSharePopup.CouponPopupListener() {
            @Override
            public void onShare(PayCouponBean.ShareBean share) {
                if((share != null)){
                    // Waits 700 ms before opening the share-type popup. isFinishing is checked
                    // again inside the task because the screen may close during the wait.
                    coinsPriceView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isFinishing())
                                showShareTypePopup();
                        }
                    },700);
                }
            }

            @Override
            public void onClose() {
            }
        });
        sharePopup.showCoupon(couponBean.getShare());
        // showCenter is posted to the view's queue, so it runs after the current UI work has
        // finished rather than inside this call.
        coinsPriceView.post(new Runnable() {
            @Override
            public void run() {
                if(sharePopup!=null){
                    sharePopup.showCenter(R.layout.activity_pay_success);
                }
            }
        });
    }
    private void showShareTypePopup(){
        if(couponBean==null)
            return;
        if(couponBean.getShare() == null)
            return;

        // The share data is captured here. The link and title therefore come from the coupon as it
        // was when the popup was built.
        final PayCouponBean.ShareBean share = couponBean.getShare();

        shareTypePopup = new SharePopup(this, new SharePopup.ShareListener() {
            @Override
            public void onShareOptionSelected(int shareId) {
                    // 初始化一个WXWebpageObject对象
                    String toUserId = AppDataDao.getInstance().getUserId();
                    String title = share.getTitle();
                    String content = share.getSubtitle();
                    String prizeId= "" + share.getId();
                    WXWebpageObject webpage = new WXWebpageObject();
                    // For example, host h, user 42 and share id 7 give
                    // "h/#/sharePacket?inviteId=42&id=7".
                    webpage.webpageUrl = com.gardario.haofangfa.constant.ApiConfig.webHost + "/#/sharePacket?inviteId=" + toUserId +"&id=" + prizeId;
                    // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = content;
                    // Uses shareBitmap as it is when an option is selected, not when the popup was
                    // created.
                    msg.setThumbImage(shareBitmap);

                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransaction("webpage");
                    req.message = msg;
                    // 1: 微信好友, 2: 朋友圈
                    if (shareId == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    } else if (shareId == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    }

            }
        });
        shareTypePopup.setMode(2);
        shareTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup is dismissed, the window alpha is reset to 1.0 so the screen is
                // fully opaque again.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        shareTypePopup.showBottom(R.layout.activity_pay_success);
    }

    public void loadShareImage(final String url){
        // Glide's blocking get() runs on an io thread and returns a 150x150 center-cropped bitmap,
        // caching it on disk. On any failure, default_icon is decoded and scaled to 150x150 with
        // filtering instead. The single bitmap is then stored into shareBitmap on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(PaySuccessActivity.this).load(url)
                            .asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                storeBitmap(bitmap);
            }

            private void storeBitmap(Bitmap bitmap) throws Exception {
                shareBitmap = bitmap;
            }
        });
    }
    private String createTransaction(String type) {
        // Joins the type and the current time in milliseconds, giving "webpage" followed by the
        // millisecond digits. A null type gives just the digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
