/*
 * Asks a friend to pay for an order by sharing a web page link through WeChat. Price, order id and
 * share image path come from intent extras. Tapping the send image builds a WeChat webpage message
 * whose URL carries the current user id and order id. Its thumbnail is the app icon scaled to 150
 * by 150, and it goes to a chat through the API object held by SplashActivity. The activity is
 * registered on EventBus: a MessageEvent's message is passed to getAccessToken, and a reply with a
 * unionid stores openId and shares again only while waitingForLogin is true. Registration in
 * onCreate is paired with unregistration in onDestroy.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.WeChatAccessTokenBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.MessageEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.MyViewModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 朋友代付页面
 */
public class PayByFriendActivity extends BaseActivity<MyViewModel> implements LoadStateListener {
    private TextView priceTextView;
    private ImageView sendImageView;
    private String openId;
    private boolean waitingForLogin = false;
    private Bitmap thumbBitmap;
    private String shareImgUrl;
    private String payPrice;
    private String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_friend);
        priceTextView = (TextView) findViewById(R.id.iv_price);
        sendImageView = (ImageView) findViewById(R.id.iv_send);
        pageName = "朋友代付界面";
        initHeader();
        setHeadTitle("发起代付请求");
        mViewModel.setUiListener(this);
        // Needed so weChatLogin receives MessageEvent posts while this activity is alive.
        EventBus.getDefault().register(this);

        shareImgUrl = getIntent().getStringExtra("shareImgUrl");
        payPrice = getIntent().getStringExtra("payPrice");
        orderId = getIntent().getStringExtra("orderId");
        loadThumbnail(AppPreferences.getHostImg(this)+shareImgUrl);
        // Joining with "" shows "null" when the extra is missing.
        priceTextView.setText(""+payPrice);

        sendImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWebpage();
            }
        });
    }

    /**
     * MAIN delivery means getAccessToken is called on the main thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatLogin(MessageEvent messageEvent) {
        mViewModel.getAccessToken(messageEvent.getMessage());
    }

    public void shareWebpage(){
        WXWebpageObject webpage = new WXWebpageObject();
        // The ids are joined without encoding, for example user 42 and order 7 give host +
        // "/#/helpPay?inviteId=42&orderId=7".
        webpage.webpageUrl = ApiConfig.host + "/#/helpPay?inviteId="+AppDataDao.getInstance().getUserId()+"&orderId="+orderId;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "帮我付款才是真友谊";
        msg.description = "你的一小笔开支，是我们关系的一大步，为我付款吧~";
        // thumbBitmap is set in onCreate, before the click listener that calls this method is
        // attached.
        msg.setThumbImage(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current milliseconds; a null type gives the
        // milliseconds alone.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the message to a chat, not to the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Adding the current time in milliseconds lets each request be told apart.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void loadThumbnail(String url) {
            // Decodes the app icon resource and scales it with filtering; the scaled copy is the
            // share thumbnail.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
            thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
    }


    @Override
    protected void backCall() {
        super.backCall();
        finish();
    }

    @Override
    public void loadSuccess(int requestId, Object result) {
        if (requestId == 55) {
            WeChatAccessTokenBean bean = (WeChatAccessTokenBean) result;
            // A present unionid is taken as success; otherwise the reply's error message is shown.
            if (bean.getUnionid() != null) {
                String unionId = bean.getUnionid();
                String accessToken = bean.getAccess_token();
                openId = bean.getOpenid();
                if (waitingForLogin && !TextUtils.isEmpty(openId)) {
                    shareWebpage();
                }
            } else {
                ToastUtil.showShortToast(bean.getErrMsg());
            }
        }
    }

    @Override
    public void loadFailure(int requestId, String errorMessage) {
        // Only failures with id 35 are shown; other failed requests give no message.
        if (requestId == 35) {
            ToastUtil.showShortToast("绑定微信失败：" + errorMessage);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity straight away and consumes the event; other keys keep
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
