/*
 * After an order is paid, this screen lets the user send it to a friend as a gift. onCreate reads
 * the order number from the intent and starts a background thumbnail load. Tapping the go button
 * sends the trimmed message text and the order number to the view model. When the view model
 * reports flag 322 with error code 0, the returned receive code is put into a web page link and
 * shared into a WeChat chat, and then the activity closes. The thumbnail field links the loader
 * and the share step, so a share made before the load finishes uses whatever thumbBitmap holds at
 * that moment, which is null at first.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BuyBookSendBookSuccessBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.viewModel.PaySucViewModel;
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

/**
 * 支付成功，赠送给好友界面
 */

public class SendFrindOrderListenActivity extends BaseActivity<PaySucViewModel> implements LoadStateListener {

    private TextView goView;
    private EditText sendEditText;
    /**
     * Written on the main thread by loadThumbnail's subscriber and read by shareWebpage; stays
     * null until the load emits.
     */
    private Bitmap thumbBitmap;

    /**
     * Base of the gift link; shareWebpage appends the hash route and the receive code to it.
     */
    private String shareBaseUrl = ApiConfig.webHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_friend_order_listen);
        pageName = "支付成功界面";
        initHeader();
        // Registers this activity so that loadSuccess and loadFailure receive the view model's
        // results.
        mViewModel.setUiListener(this);
        goView = (TextView) findViewById(R.id.tv_go);
        sendEditText = (EditText) findViewById(R.id.et_send);

        // Final so the click listener can capture it; it is null if the launching intent did not
        // set the extra.
        final String orderNum = getIntent().getStringExtra("orderNum");

        // Started during creation so the image can load while the user types the message.
        loadThumbnail(ApiConfig.cdnUrl + "Listenbook/listenbook-share.jpg");


        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the gift request; the share itself happens later in loadSuccess.
                mViewModel.getBookSendFrind(sendEditText.getText().toString().trim(), orderNum);
            }
        });

    }

    private void shareWebpage(String receiveCode) {
        //网页的分享
        WXWebpageObject webpage = new WXWebpageObject();
        // For receive code abc, the link becomes shareBaseUrl +
        // "/#/tsReceiveCard?receiveCode=abc".
        webpage.webpageUrl = shareBaseUrl + "/#/tsReceiveCard?receiveCode=" + receiveCode;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "好友赠送您一份好礼，请及时领取";
        msg.description = "随时随地听一本书，让阅读更轻松，生活更美好";
        msg.setThumbImage(thumbBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        SplashActivity.getInstance().getWxApi().sendReq(req);

        // The activity closes right after the request is handed to the SDK; the result of sendReq
        // is not checked.
        finish();
    }

    /**
     * 创建一个唯一标志符，用于区分不同的分享请求
     */
    private String createTransactionId(String type) {
        // Returns the type followed by the current millisecond count, for example "webpage" plus
        // currentTimeMillis; two calls in the same millisecond give the same id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void loadThumbnail(final String imageUrl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap bitmap = null;
                try {
                    // get() blocks until Glide has a 150x150 center-cropped bitmap, which is why
                    // the subscription runs on Schedulers.io().
                    bitmap = Glide.with(SendFrindOrderListenActivity.this)
                            .load(imageUrl)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(150, 150)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any load exception the default icon, scaled to the same 150x150, is
                    // emitted instead, so onNext still gets a bitmap.
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon);
                    bitmap = Bitmap.createScaledBitmap(defaultBitmap, 150, 150, true);
                }

                // Emits one value; no onComplete follows.
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The Consumer is raw, so the value is cast back to Bitmap.
                        setThumbBitmap((Bitmap) o);
                    }

                    public void setThumbBitmap(Bitmap bitmap) throws Exception {
                        SendFrindOrderListenActivity.this.thumbBitmap = bitmap;
                    }
                });
    }

    @Override
    public void loadSuccess(int flag, Object object) {
        // Only flag 322 is handled; results under other flags are ignored.
        if (flag == 322) {
            BuyBookSendBookSuccessBean bookSendBookSuccessBean = (BuyBookSendBookSuccessBean) object;

            // A non-zero error code shares nothing and leaves the activity open, with no message.
            if (bookSendBookSuccessBean.getErrCode() == 0) {
                shareWebpage(bookSendBookSuccessBean.getData().getReceiveCode());
            }
        }
    }

    @Override
    public void loadFailure(int flag, String msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
