/*
 * Confirms a purchase of listening content and, for gift orders, lets the buyer send the item to
 * someone. A fromType of 0 means a direct purchase: the screen shows a purchase message, posts
 * NumberEvent(1), and the go button simply finishes. Any other fromType shows an order message and
 * an input row; the go button then asks PaySucViewModel to create a gift using the entered text
 * and the order number. When the reply arrives in loadSuccess with result code 322 and errCode 0,
 * a receive-card link is shared to a WeChat session. The thumbnail for that share is loaded in the
 * background when the screen starts.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BuyBookSendBookSuccessBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.NumberEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.viewModel.PaySucViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessListenActivity extends BaseActivity<PaySucViewModel> implements LoadStateListener {

    private TextView contentView;
    private ImageView goView;
    /**
     * Read from the "fromType" extra, with 0 as the default. It chooses both the layout of the
     * screen in onCreate and what the go button does.
     */
    private int fromType;
    private TextView buyView;
    private LinearLayout sendLayout;
    private EditText sendEdit;
    private Bitmap shareBitmap;
    private String baseUrl = ApiConfig.webHost;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_listen);
        pageName = "支付成功界面";
        initHeader();
        // Registered before any request, so the gift reply can reach loadSuccess.
        mViewModel.setUiListener(this);
        contentView= (TextView) findViewById(R.id.tv_content);
        goView= (ImageView) findViewById(R.id.iv_go);
        buyView= (TextView) findViewById(R.id.tv_buy);
        sendLayout= (LinearLayout) findViewById(R.id.ll_send);
        sendEdit= (EditText) findViewById(R.id.et_send);

        String payStr = getIntent().getStringExtra("payStr");
        fromType=getIntent().getIntExtra("fromType",0);
        // The thumbnail load starts before the payload is parsed, so it runs during the rest of
        // onCreate.
        loadShareImage(ApiConfig.shareThumbUrl);
        // The course name and the order number both come from this parsed payload.
        ToSuccessAcBean toSuccessAcBean = new Gson().fromJson(payStr, ToSuccessAcBean.class);
        if(fromType==0){
            buyView.setText("购买成功");
            contentView.setText("购买成功："+toSuccessAcBean.getCoursename());
            EventBus.getDefault().post(new NumberEvent(1));
            goView.setImageResource(R.mipmap.success_listen_now);
            sendLayout.setVisibility(View.GONE);

        }else{
            buyView.setText("下单成功");
            contentView.setText("下单成功："+toSuccessAcBean.getCoursename());
            goView.setImageResource(R.mipmap.success_listen_send_friend);
            sendLayout.setVisibility(View.VISIBLE);

        }

        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromType==0){
                    finish();
                }else{
                    // The entered text is trimmed. Each tap sends a new request, and every
                    // successful reply leads to another share.
                    mViewModel.getBookSendFrind(sendEdit.getText().toString().trim(),toSuccessAcBean.getOrderNum());
                }
            }
        });

    }


    private void shareReceiveCard(String recordId) {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        // For example, host h and receive code r1 give "h/#/tsReceiveCard?receiveCode=r1".
        webpage.webpageUrl = baseUrl + "/#/tsReceiveCard?receiveCode=" + recordId;
        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        String shareTitle = "好友赠送您一份好礼，请及时领取";
        msg.title = shareTitle;
        msg.description = "随时随地听一本书，让阅读更轻松，生活更美好";
        // Uses shareBitmap as it is when the reply arrives, which may still be null if the
        // thumbnail has not finished loading.
        msg.setThumbImage(shareBitmap);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    private String createTransaction(String type) {
        // Joins the type and the current time in milliseconds to form the request's transaction
        // string. A null type gives just the digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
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
                    bitmap = Glide.with(PaySuccessListenActivity.this).load(url)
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

    @Override
    public void loadSuccess(int from, Object obj) {
        switch (from) {
            // Only result code 322 is handled, with its payload cast to
            // BuyBookSendBookSuccessBean. A non-zero errCode ends the handling without sharing.
            case 322:
                BuyBookSendBookSuccessBean bookBean = (BuyBookSendBookSuccessBean) obj;
                if (bookBean.getErrCode() == 0) {
                    shareReceiveCard(bookBean.getData().getReceiveCode());
                }
                break;
        }
    }

    @Override
    public void loadFailure(int from, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
