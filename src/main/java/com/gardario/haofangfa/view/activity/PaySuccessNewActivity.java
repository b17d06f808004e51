/*
 * Shows the general payment-success screen. It parses the JSON in the "payStr" extra into
 * ToSuccessAcBean. For type 1 or 2, it shows a promotional image popup and a granted-coupon popup
 * when their fields are present, fills in the amount text, and schedules a points popup. If there
 * is an order number, it asks PaySucViewModel for share-coupon data. A result with code 69 reveals
 * the share-coupon icon, opens the coupon share popup and preloads a thumbnail; choosing option 1
 * or 2 in the share popup sends a WeChat webpage to a chat or to the timeline. Back and home
 * either post NumberEvent(1) and finish this screen, or post CodeEvent and close every activity
 * except MainFragmentActivity, depending on fromPage.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.PayCouponBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.event.NumberEvent;
import com.gardario.haofangfa.event.SignalEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.viewModel.PaySucViewModel;
import com.gardario.haofangfa.widget.popupwindow.PayCouponSharePopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.popupwindow.BuyClassIntegralPopupWindow;
import com.gardario.haofangfa.widget.popupwindow.CouponSuccessPopup;
import com.gardario.haofangfa.widget.popupwindow.PayCouponPopup;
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

public class PaySuccessNewActivity extends BaseActivity implements LoadStateListener {
    private TextView backText;
    private ImageView homeIcon;
    private ImageView orderIcon;
    private ImageView shareCouponIcon;
    /**
     * The value 1 makes back post NumberEvent(1) and finish only this screen; any other value,
     * including the default 0, clears the stack down to MainFragmentActivity.
     */
    private int fromPage;
    private TextView shareText;
    private TextView moneyText;
    private ImageView detailIcon;
    /**
     * Set only by loadSuccess. Both showShareCoupon and showSharePopup return without showing
     * anything while it, or its share field, is null.
     */
    private PayCouponBean couponBean;
    private PayCouponSharePopup shareCouponPopup;
    private SharePopup sharePopup;
    private PayCouponPopup payPopup;
    /**
     * Null until loadThumbnail completes; the share popup attaches whatever value it holds when an
     * option is chosen.
     */
    private Bitmap thumbBitmap;
    private String orderNum;
    private ImageView bgImage;

    @Override
    public IViewModel getViewModel() {
        return getPaySucViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_new);
        MobclickAgent.onEvent(this, "GF_paySuccess");
        pageName = "支付成功界面";
        moneyText = findViewById(R.id.tv_success_money);
        shareText = findViewById(R.id.tv_share);
        homeIcon = findViewById(R.id.iv_show_home);
        orderIcon = findViewById(R.id.iv_show_order);
        backText = findViewById(R.id.tv_back);
        shareCouponIcon = findViewById(R.id.iv_share_coupon);
        detailIcon = findViewById(R.id.iv_detail);
        bgImage = findViewById(R.id.iv_bg);
        fromPage = getIntent().getIntExtra("pageFrom", 0);
        String payStr = getIntent().getStringExtra("payStr");
        // Gson returns null for a null or empty string, so a missing payStr leaves data null,
        // which skips every popup, the amount text and the coupon query.
        ToSuccessAcBean data = new Gson().fromJson(payStr, ToSuccessAcBean.class);
        if (data != null) {
            // Type 1 reads its popup from getDraw and type 2 from getWeixinDraw. Any other type
            // shows neither popup and no amount text.
            if (data.getType() == 1) {
                // The popup is shown only when the draw object, its image and its URL are all
                // non-null.
                if (data.getDraw() != null && data.getDraw().getImage() != null && data.getDraw().getUrl() != null) {
                    showPayPopup(data.getDraw().getImage(), data.getDraw().getUrl());
                }
                if (!TextUtils.isEmpty(data.getGive_coupon())) {
                    showCouponPopup(data.getGive_coupon());
                }
            } else if (data.getType() == 2) {
                if (data.getWeixinDraw() != null && data.getWeixinDraw().getImage() != null && data.getWeixinDraw().getUrl() != null) {
                    showPayPopup(data.getWeixinDraw().getImage(), data.getWeixinDraw().getUrl());
                }
                if (!TextUtils.isEmpty(data.getGive_coupon())) {
                    showCouponPopup(data.getGive_coupon());
                }
            }
        }
        ImageUtils.loadRoundedImage(this, ApiConfig.cdnUrl + "interactive/order-payresult.png", bgImage);
        ((PaySucViewModel) mViewModel).setUiListener(this);
        // The share-coupon request is made only for a non-empty order number; its result comes
        // back through loadSuccess.
        orderNum = data != null ? data.getOrderNum() : null;
        if (!TextUtils.isEmpty(orderNum)) {
            ((PaySucViewModel) mViewModel).shareCouponFlag(orderNum);
        }

        if (data != null && data.getType() == 1) {
            // For example, an amount of 30 shows "实际支付金额：30 铜钱" for type 1, or "实际支付金额 ¥：30" for
            // type 2.
            moneyText.setText("实际支付金额：" + data.getActualPayAmount() + " 铜钱");
        } else if (data != null && data.getType() == 2) {
            moneyText.setText("实际支付金额 ¥：" + data.getActualPayAmount());
        }

        // The points popup is created and scheduled only when a positive score was earned.
        if (data != null && data.getScoreNum() > 0) {
            BuyClassIntegralPopupWindow popup = new BuyClassIntegralPopupWindow(this, data.getScoreNum(), new BuyClassIntegralPopupWindow.OnIntegralKnowListener() {
                @Override
                public void onKnow(int memberCoin) {
                }
            });
            // Show the points popup one second after the page opens
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // The wait runs off the UI thread, and showing the popup is posted back to
                        // it. The isFinishing check skips the popup if the screen closed during
                        // the delay.
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    popup.showBottom(R.layout.activity_pay_success_member);
                                }
                            }
                        });
                    } catch (
                            InterruptedException e) {
                        // An interrupt during the sleep means the popup is never shown.
                        e.printStackTrace();
                    }
                }
            }.

                    start();
        }

        // Posted on every onCreate, including when data is null.
        EventBus.getDefault().post(new SignalEvent());

        shareText.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareInvite(view);
                    }
                });

        backText.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Does the same as the hardware back key in onKeyDown, so both exits
                        // behave alike.
                        if (fromPage == 1) {
                            EventBus.getDefault().post(new NumberEvent(1));
                            finish();
                        } else {
                            EventBus.getDefault().post(new CodeEvent(0, null));
                            closeAllExceptMain();
                        }
                    }
                });

        homeIcon.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new CodeEvent(0, null));
                        closeAllExceptMain();
                    }
                });

        orderIcon.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the order screen first and then clears the tracked activities,
                        // this one included.
                        ActivityNavigator.startMyOrder(PaySuccessNewActivity.this);
                        closeAllExceptMain();
                    }
                });

        shareCouponIcon.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showShareCoupon();
                    }
                });
        // Loads the same image as the background into the detail icon, but through
        // loadActivityImage.
        ImageUtils.loadActivityImage(this, ApiConfig.cdnUrl + "interactive/order-payresult.png", detailIcon);
    }

    private void shareInvite(View view) {
        // Opens an in-app web view with an empty title; for a user id of 42 the URL is
        // ApiConfig.host + "/#/?inviteId=42".
        ActivityNavigator.startNormalWebview(this, ApiConfig.host + "/#/?inviteId=" + AppDataDao.getInstance().getUserId(), "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPage == 1) {
                EventBus.getDefault().post(new NumberEvent(1));
                finish();
            } else {
                EventBus.getDefault().post(new CodeEvent(0, null));
                closeAllExceptMain();
            }
            return true;
        } else {
            // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }

    }

    //退出除第一个首页的所有activity
    public void closeAllExceptMain() {
        List<Activity> mList = new ArrayList<>();
        for (Activity activity : ECApplication.getInstance().activityList) {
            if (!(activity instanceof MainFragmentActivity)) {
                mList.add(activity);
            }
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).finish();
        }
        finish();
    }

    public PaySucViewModel getPaySucViewModel() {
        // Asks the factory provider each time it is called; it keeps no reference of its own.
        return ViewModelFactoryProvider.getFactory().getPaySucViewModel();
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // Only code 69 is handled, and its data is cast to PayCouponBean; every other code is
        // ignored.
        if (code == 69) {
            PayCouponBean bean = (PayCouponBean) data;
            couponBean = bean;
            if (bean != null && bean.getShare() != null) {
                // INVISIBLE rather than GONE in the else branch, so the icon's space in the layout
                // is kept either way.
                shareCouponIcon.setVisibility(View.VISIBLE);
                showShareCoupon();
                // The thumbnail URL is the image host stored in preferences joined directly to the
                // share image path, with no separator added.
                loadThumbnail(AppPreferences.getHostImg(PaySuccessNewActivity.this) + couponBean.getShare().getImg());
            } else {
                shareCouponIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void loadFailure(int code, String message) {

    }

    /**
     * Each call builds a new popup and replaces the reference in the field. Showing the popup is
     * posted to moneyText, so it runs later on the main thread after the current work, rather than
     * inside the calling callback.
     */
    public void showShareCoupon() {
        if (couponBean != null && couponBean.getShare() != null && !isFinishing()) {
            shareCouponPopup = new PayCouponSharePopup(PaySuccessNewActivity.this, new PayCouponSharePopup.CouponPopupListener() {
                @Override
                public void onShare(PayCouponBean.ShareBean shareBean) {
                    if (shareBean != null) {
                        // When the user chooses to share and the bean is non-null, the
                        // share-target popup opens 700 ms later.
                        moneyText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSharePopup();
                            }
                        }, 700);
                    }
                }

                @Override
                public void onClose() {

                }
            });
            shareCouponPopup.showCoupon(couponBean.getShare());

            moneyText.post(new Runnable() {
                @Override
                public void run() {
                    if (shareCouponPopup != null) {
                        // The null check reads the field when the post runs, so it shows the most
                        // recently built popup.
                        shareCouponPopup.showCenter(R.layout.activity_pay_success_new);
                    }
                }
            });
        }
    }

    /**
     * The share bean is captured when the popup is built. Position 1 sends to a chat session,
     * position 2 to the timeline, and any other position sends nothing.
     */
    private void showSharePopup() {
        if (couponBean != null && couponBean.getShare() != null) {
            PayCouponBean.ShareBean shareBean = couponBean.getShare();
            sharePopup = new SharePopup(PaySuccessNewActivity.this, new SharePopup.ShareListener() {
                @Override
                public void onShareOptionSelected(int position) {
                    String userId = AppDataDao.getInstance().getUserId();
                    String title = shareBean.getTitle();
                    String desc = shareBean.getSubtitle();
                    // Concatenating with "" turns the id into a string. For example, user 42 and
                    // id 7 give ApiConfig.host + "/#/sharePacket?inviteId=42&id=7".
                    String id = shareBean.getId() + "";
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = ApiConfig.host + "/#/sharePacket?inviteId=" + userId+"&id="+id;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = desc;
                    msg.setThumbImage(thumbBitmap);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = makeTransactionId("webpage");
                    req.message = msg;
                    if (position == 1) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    } else if (position == 2) {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        SplashActivity.getInstance().getWxApi().sendReq(req);
                    }
                }
            });
            sharePopup.setMode(2);
            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismissal the window alpha is reset to 1, fully opaque.
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1f;
                    getWindow().setAttributes(attributes);
                }
            });
            sharePopup.showBottom(R.layout.activity_pay_success_new);
        }
    }

    public void showPayPopup(String titleImgUrl, String linkUrl) {
        // Skipped if the activity is already finishing. Otherwise the popup loads the title image
        // now and is shown from the bottom on a later main-thread post.
        if (!PaySuccessNewActivity.this.isFinishing()) {
            payPopup = new PayCouponPopup(PaySuccessNewActivity.this, new PayCouponPopup.PayCouponListener() {
                @Override
                public void onImageClick(String id) {
                    // An empty link makes the image tap do nothing; the id passed in by the popup
                    // is not used here.
                    if (!TextUtils.isEmpty(linkUrl)) {
                        ActivityNavigator.startWebView(PaySuccessNewActivity.this, linkUrl, "");
                    }
                }

                @Override
                public void onClose() {

                }
            });
            payPopup.loadImage(titleImgUrl);

            moneyText.post(new Runnable() {
                @Override
                public void run() {
                    if (payPopup != null) {
                        payPopup.showBottom(R.layout.activity_pay_success_new);
                    }
                }
            });
        }
    }

    public void showCouponPopup(String couponId) {
        // Skipped if the activity is finishing. The popup receives the coupon id, and its "see"
        // callback opens the coupon list whatever id it is given.
        if (!PaySuccessNewActivity.this.isFinishing()) {
            final CouponSuccessPopup popup = new CouponSuccessPopup(this, couponId, new CouponSuccessPopup.CouponSeeListener() {
                @Override
                public void onSee(String couponId) {
                    ActivityNavigator.startCoupon(PaySuccessNewActivity.this);
                }
            });

            moneyText.post(new Runnable() {
                @Override
                public void run() {
                    if (popup != null) {
                        popup.showCenter(R.layout.activity_pay_success_new);
                    }
                }
            });
        }
    }

    /**
     * Fetches a 150x150 center-cropped bitmap with Glide's blocking get on an IO thread. Any
     * exception falls back to default_icon scaled to the same size. The single emitted bitmap is
     * stored in thumbBitmap on the main thread.
     */
    public void loadThumbnail(String thumbnail) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(PaySuccessNewActivity.this)
                            .load(thumbnail)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = BitmapFactory.decodeResource(PaySuccessNewActivity.this.getResources(), R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                }
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        thumbBitmap = bitmap;
                    }
                });
    }

    private String makeTransactionId(String type) {
        // For example, if currentTimeMillis returns 12345, type "webpage" gives "webpage12345" and
        // a null type gives "12345".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
