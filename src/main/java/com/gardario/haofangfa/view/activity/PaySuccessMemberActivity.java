/*
 * Shows the result screen after a membership payment. It reads the price, pay type, coupon count
 * and points from the launching Intent, fills in the amount text, shows or hides the experience
 * icon, and schedules a points popup one second later. It also loads a thumbnail in the
 * background, so that tapping the main image can send an invite link through the WeChat SDK with
 * that thumbnail attached. The other buttons open other screens, or post a CodeEvent and finish
 * every tracked activity except MainFragmentActivity. The view model only receives this activity
 * as its load listener, and both listener callbacks are empty.
 */
package com.gardario.haofangfa.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.CodeEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.fragment.MainFragmentActivity;
import com.gardario.haofangfa.viewModel.PaySucViewModel;
import com.gardario.haofangfa.widget.AspectRatioImageView;
import com.gardario.haofangfa.widget.popupwindow.BuyClassIntegralPopupWindow;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessMemberActivity extends BaseActivity<PaySucViewModel> implements LoadStateListener {
    private TextView backText;
    private ImageView homeIcon;
    private ImageView listenerIcon;
    private ImageView experienceIcon;
    private ImageView bgImage;
    private LinearLayout sharePopLayout;
    private AspectRatioImageView mainImage;
    private ImageView closeIcon;
    private TextView moneyText;
    /**
     * Read once when the activity is constructed, and used as the prefix of inviteUrl.
     */
    private String shareBaseUrl = ApiConfig.webHost;
    /**
     * Stays null until loadThumbnail delivers a bitmap on the main thread, so a share sent before
     * that passes whatever value is current to setThumbImage.
     */
    private Bitmap thumbBitmap;
    private String inviteUrl;
    private String popUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_member);
        backText = findViewById(R.id.tv_back);
        homeIcon = findViewById(R.id.iv_show_home);
        listenerIcon = findViewById(R.id.iv_show_listener);
        experienceIcon = findViewById(R.id.iv_experience);
        bgImage = findViewById(R.id.iv_bg);
        sharePopLayout = findViewById(R.id.ll_pop_share);
        mainImage = findViewById(R.id.iv_img);
        closeIcon = findViewById(R.id.iv_close);
        moneyText = findViewById(R.id.tv_money);

        // Missing int extras default to 0, so with no extras the coupon icon is hidden and the
        // amount, if present, is shown in the coin unit.
        popUrl = getIntent().getStringExtra("popUrl");
        String money = getIntent().getStringExtra("price");
        int payType = getIntent().getIntExtra("type",0);
        int coupon = getIntent().getIntExtra("cardNum",0);
        int integralNum = getIntent().getIntExtra("scoreNum",0);

        mViewModel.setUiListener(this);

        ImageUtils.loadRoundedImage(this, ApiConfig.cdnUrl + "interactive/order-payresult.png", bgImage);

        // The thumbnail is fetched now so that it is usually ready by the time the user taps the
        // main image to share.
        loadThumbnail(ApiConfig.cdnUrl + "url_image/temporary.png");

        // For example, a user id of 42 gives shareBaseUrl + "/#/invitePage?inviteId=42".
        inviteUrl = shareBaseUrl + "/#/invitePage?inviteId=" +
                AppDataDao.getInstance().getUserId();
        // A missing or empty price leaves the amount text as the layout sets it; pay type 0
        // selects the coin unit and any other value selects the yuan unit.
        if (!TextUtils.isEmpty(money)) {
            if (payType == 0) {
                moneyText.setText("实际支付金额：" + money + "铜钱");
            } else {
                moneyText.setText("实际支付金额：" + money + "元");
            }
        }

        // The experience entry is shown only when at least one card was granted; a count of 0 or a
        // negative count hides it.
        if (coupon > 0) {
            experienceIcon.setVisibility(View.VISIBLE);
        } else {
            experienceIcon.setVisibility(View.GONE);
        }

        // The popup is built from integralNum even when it is 0, and its acknowledge callback does
        // nothing.
        BuyClassIntegralPopupWindow popup = new BuyClassIntegralPopupWindow(this, integralNum, new BuyClassIntegralPopupWindow.OnIntegralKnowListener() {
            @Override
            public void onKnow(int memberCoin) {
            }
        });
        // Show the points popup one second after the page opens
        new Thread() {
            @Override
            public void run() {
                // The sleep runs on a background thread so the UI thread is not blocked. Showing
                // the popup is then posted back with runOnUiThread, because windows must be shown
                // from the main thread.
                super.run();
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the popup if the user left the screen during that second.
                            if (!isFinishing()) {
                                popup.showBottom(R.layout.activity_pay_success_member);
                            }
                        }
                    });
                } catch (
                        InterruptedException e) {
                    // If the thread is interrupted while sleeping, the popup is never shown.
                    e.printStackTrace();
                }
            }
        }.

                start();

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePopLayout.setVisibility(View.GONE);
            }
        });

        mainImage.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the invite link first and then hides the share layout, so one tap
                        // both shares and dismisses.
                        shareWebpage(inviteUrl);
                        sharePopLayout.setVisibility(View.GONE);
                    }
                });

        experienceIcon.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityNavigator.startTalkMemberClassKey(PaySuccessMemberActivity.this);
                    }
                });

        homeIcon.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event is posted before the activities are finished, so its
                        // subscribers receive it while this screen still exists.
                        EventBus.getDefault().post(new CodeEvent(0, null));
                        closeAllExceptMain();
                    }
                });

        listenerIcon.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityNavigator.startMemberStudayCenterMore(PaySuccessMemberActivity.this);
                    }
                });

        backText.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void loadSuccess(int code, Object data) {

    }

    @Override
    public void loadFailure(int code, String message) {

    }

    @Override
    protected void backCall() {
        super.backCall();
    }

    /**
     * Wraps the URL in a webpage message with a fixed title, a fixed description and the current
     * thumbnail, then sends it to the chat-session scene using the API object held by
     * SplashActivity.getInstance().
     */
    private void shareWebpage(String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "林老师脱口秀七天体验会员免费领！";
        msg.description = "林老师给孩子讲新闻、讲知识、讲学习方法！限时免费领取！";
        msg.setThumbImage(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    private String makeTransactionId(String type) {
        // For example, if currentTimeMillis returns 12345, type "webpage" gives "webpage12345" and
        // a null type gives "12345".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //退出除第一个首页的所有activity
    public void closeAllExceptMain() {
        // The activities to close are copied into a separate list first, so the finish calls do
        // not run while activityList is being iterated.
        List<Activity> mList = new ArrayList<>();
        for (Activity activity : ECApplication.getInstance().activityList) {
            if (!(activity instanceof MainFragmentActivity)) {
                mList.add(activity);
            }
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).finish();
        }
        // Finishes this screen itself at the end, whether or not it appears in the application's
        // list.
        finish();
    }

    /**
     * Fetches the image into a 150x150 center-cropped bitmap on an IO thread. On any exception it
     * falls back to default_icon scaled to the same size. It emits that single bitmap and stores
     * it in thumbBitmap on the main thread.
     */
    public void loadThumbnail(String thumbnail) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = null;
                try {
                    // get() blocks until Glide finishes, which is why the whole subscribe body
                    // runs on Schedulers.io().
                    bitmap = Glide.with(PaySuccessMemberActivity.this)
                            .load(thumbnail)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = BitmapFactory.decodeResource(PaySuccessMemberActivity.this.getResources(), R.mipmap.default_icon);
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
}
