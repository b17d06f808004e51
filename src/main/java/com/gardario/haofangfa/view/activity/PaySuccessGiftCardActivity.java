/*
 * Shows an order summary after a gift card purchase and offers follow-up actions. onCreate posts a
 * BuyGiftCardBean on EventBus and fills three amount labels from intent extras. It also starts a
 * background load of a 150x150 thumbnail into shareBitmap and builds the invite link. If scoreNum
 * is positive, a points popup appears after a background thread has waited one second. An optional
 * poster layer, shown when popUrl is present, shares the invite link to a WeChat session when
 * tapped. loadSuccess and loadFailure are empty, so replies from the view model do not change this
 * screen.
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
import com.gardario.haofangfa.bean.BuyGiftCardBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DecimalUtils;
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

/**
 * 订单与付款成功
 */
public class PaySuccessGiftCardActivity extends BaseActivity<PaySucViewModel> implements LoadStateListener {


    private TextView backView;
    private ImageView orderView;

    private ImageView sendFriendView;
    private String orderNum;
    private ImageView closeView;
    private LinearLayout shareLayout;
    private AspectRatioImageView posterView;
    /**
     * The poster image URL. When it is null or empty, the share layer is hidden.
     */
    private String popUrl;
    private String baseUrl = ApiConfig.webHost;
    /**
     * Built in onCreate as baseUrl + "/#/invitePage?inviteId=" + user id. For example, host h and
     * user 42 give "h/#/invitePage?inviteId=42".
     */
    private String inviteUrl;
    private Bitmap shareBitmap;
    private TextView totalPriceView,totalCoinView,weixinPriceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_gift_card);
        // Posted once per onCreate, before any view is bound.
        EventBus.getDefault().post(new BuyGiftCardBean());
        backView= (TextView) findViewById(R.id.tv_back);
        orderView= (ImageView) findViewById(R.id.iv_show_order);

        sendFriendView= (ImageView) findViewById(R.id.iv_send_friend);
        shareLayout= (LinearLayout) findViewById(R.id.ll_pop_share);
        posterView= (AspectRatioImageView) findViewById(R.id.iv_img);
        closeView= (ImageView) findViewById(R.id.iv_close);

        totalPriceView= (TextView) findViewById(R.id.tv_total_price);
        totalCoinView= (TextView) findViewById(R.id.tv_total_coin);
        weixinPriceView= (TextView) findViewById(R.id.tv_weixin_price);

        popUrl=getIntent().getStringExtra("popUrl");

        // Each missing extra falls back to 0.00. Each label is its fixed prefix followed by
        // DecimalUtils.formatDecimal of the amount.
        Double totalPrice=getIntent().getDoubleExtra("totalPrice",0.00);
        Double weixinPrice=getIntent().getDoubleExtra("weixinPrice",0.00);
        Double totalCoin=getIntent().getDoubleExtra("totalCoin",0.00);
        orderNum=getIntent().getStringExtra("orderNum");
        getIntent().getIntExtra("type",0);
        // The popup below is created only when this count is greater than 0.
        int count=getIntent().getIntExtra("scoreNum",0);
        totalPriceView.setText("订单金额：¥ "+ DecimalUtils.formatDecimal(totalPrice));
        totalCoinView.setText("铜钱抵扣：¥ "+ DecimalUtils.formatDecimal(totalCoin));
        weixinPriceView.setText("微信支付：¥ "+DecimalUtils.formatDecimal(weixinPrice));

        mViewModel.setUiListener(this);

        String cdnUrl = ApiConfig.cdnUrl;
        // The thumbnail always comes from cdnUrl + "url_image/temporary.png".
        String imgUrl = cdnUrl + "url_image/temporary.png";
        loadShareImage(imgUrl);
        inviteUrl = baseUrl + "/#/invitePage?inviteId=" + AppDataDao.getInstance().getUserId();
        if (count > 0) {
            final BuyClassIntegralPopupWindow popup = new BuyClassIntegralPopupWindow(this, count, new BuyClassIntegralPopupWindow.OnIntegralKnowListener() {
                @Override
                public void onKnow(int count) {
                }
            });


            // A plain thread sleeps 1000 ms and then hands the work to the UI thread. isFinishing
            // is checked there because the screen may close during the wait. If the thread is
            // interrupted, the popup is never shown.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(1000);
                        //要执行的操作
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    popup.showBottom(R.layout.activity_pay_success_member);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
        // TextUtils.isEmpty treats both null and "" as no poster.
        if(TextUtils.isEmpty(popUrl)){
            shareLayout.setVisibility(View.GONE);

        }else{
            shareLayout.setVisibility(View.VISIBLE);
            ImageUtils.loadClassImage(this,popUrl,posterView);

        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLayout.setVisibility(View.GONE);
            }
        });
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the poster sends the invite link and then hides the layer, so the poster
                // can be used once per visit.
                shareWebpage(inviteUrl);
                shareLayout.setVisibility(View.GONE);

            }
        });
        sendFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this order's number so the next screen knows which card is being sent.
                ActivityNavigator.startTalkShowGiftCardSendFriend(PaySuccessGiftCardActivity.this,orderNum);
            }
        });

        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startMyOrder(PaySuccessGiftCardActivity.this);
                // Starts the order list first, then finishes every activity except
                // MainFragmentActivity that is in activityList at that moment, and finally this
                // screen.
                finishToMain();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes only this screen, unlike the order button, which also clears the
                // other activities.
                finish();
            }
        });
    }
    /**
     * Sends a fixed title and description with the given link to a chat session, using whatever
     * shareBitmap holds at that moment.
     */
    private void shareWebpage(String url) {
        // 初始化一个WXWebpageObject对象
        String title = "李明脱口秀七天体验会员免费领！";
        String content = "李明给孩子讲新闻、讲知识、讲学习方法！限时免费领取！";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        msg.setThumbImage(shareBitmap);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        SplashActivity.getInstance().getWxApi().sendReq(req);

    }

    /**
     * Runs a blocking Glide load on an io thread and emits one 150x150 bitmap, or a scaled
     * default_icon on any failure. The bitmap is stored into shareBitmap on the main thread.
     */
    public void loadShareImage(final String url) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(PaySuccessGiftCardActivity.this).load(url)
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
        // Joins the type and the current time in milliseconds to form the request's transaction
        // string. A null type gives just the digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    @Override
    protected void backCall() {
        super.backCall();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    public void finishToMain() {
        //关闭除主界面外的所有activity
        List<Activity> llist = new ArrayList<>();
        // The activities to close are copied into a separate list first, so activityList is not
        // walked while finish() is called on them.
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


    @Override
    public void loadSuccess(int from, Object obj) {
    }

    @Override
    public void loadFailure(int from, String msg) {
    }
}
