/*
 * Shows a gift card order that the user can pass on to a friend through WeChat, with an optional
 * note of up to 50 characters. On creation the activity binds its views and wraps the root layout
 * in a status manager. It then asks GiftCardViewModel for the card by the orderNum intent extra,
 * while a 150x150 share thumbnail loads in the background. The view model answers through
 * loadSuccess and loadFailure: a type 105 result fills the card views and builds the share link,
 * and a type 106 result sends that link to a WeChat chat and closes the page. messageId, shareUrl
 * and thumbBitmap are the state shared between these steps.
 */
package com.gardario.haofangfa.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.GiftCardSendFriendBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.GiftCardViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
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

/**
 * Receives view-model results as LoadStateListener and status-layout clicks as
 * StatusLayoutListener; the send button uses its own anonymous listener rather than this class's
 * onClick.
 */
public class TalkShowGiftCardSendFriendActivity extends BaseActivity implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private LinearLayout rootLayout;
    private RoundedImageView logoImage;
    private TextView giftNameText;
    private TextView priceText;
    private EditText sendFriendEdit;
    private TextView sendFriendButton;
    private StatusLayoutManager statusManager;
    /**
     * Read from the "orderNum" intent extra, sent to the view model and appended as orderCode to
     * the share link.
     */
    private String orderNum;
    /**
     * Set from the message in a 105 result; stays 0 until that result arrives, and the send button
     * passes it as a string.
     */
    private int messageId;
    private TextView limitText;
    /**
     * Built in loadSuccess from baseUrl, messageId and orderNum, then read by the 106 branch.
     */
    private String shareUrl;
    private String baseUrl = ApiConfig.webHost;

    /**
     * Filled on the main thread when loadThumbnail finishes, with either the remote image or the
     * scaled default icon.
     */
    private Bitmap thumbBitmap;

    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_send_friend);
        pageName = "礼品卡赠送";
        initHeader();
        showCall();
        setHeadTitle("礼品卡赠送");
        ((GiftCardViewModel) mViewModel).setUiListener(this);
        // initViews must run before the status manager is created, since that uses rootLayout;
        // loadData in turn needs statusManager to exist.
        initViews();
        // 页面状态管理（加载、成功、失败等）
        statusManager = StatusLayoutHelper.createManager(rootLayout, this, this);
        loadData();

    }

    private void initViews() {

        int imageWidth = ScreenUtils.getScreenWidth();
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        logoImage = (RoundedImageView) findViewById(R.id.iv_logo);

        giftNameText = (TextView) findViewById(R.id.tv_gift_name);
        priceText = (TextView) findViewById(R.id.tv_gift_price);
        sendFriendEdit = (EditText) findViewById(R.id.et_send_friend);
        sendFriendButton = (TextView) findViewById(R.id.tv_send_friend);
        limitText = (TextView) findViewById(R.id.tv_limit);

        //  限制imageview尺寸
        LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
        // Sets the logo height to half the screen width, e.g. 540 px on a 1080 px wide screen.
        vp.height = imageWidth / 2;
        logoImage.setLayoutParams(vp);

        sendFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only note is replaced by a fixed default greeting;
                // otherwise the trimmed text is sent along with messageId.
                if (TextUtils.isEmpty(sendFriendEdit.getText().toString().trim())) {
                    ((GiftCardViewModel) mViewModel).getGiftCardSendFriendKeep(messageId + "", "小小礼物不成敬意，请及时领取，快来和李明老师一起学习吧~");
                } else {
                    ((GiftCardViewModel) mViewModel).getGiftCardSendFriendKeep(messageId + "", sendFriendEdit.getText().toString().trim());
                }

            }
        });


        sendFriendEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int selEndIndex;
                Editable editable = sendFriendEdit.getText();
                int len = editable.length();
                // The counter shows the raw length, so 53 characters briefly read 53/50 before
                // truncation.
                limitText.setText(len + "/50");
                // Example: pasting up to 53 characters keeps the first 50; setText re-enters this
                // watcher with length 50, which passes this check, so the counter ends at 50/50.
                if (len > 50) {
                    ToastUtil.showShortToast("超出字数限制");
                    // The cursor is read before setText, because setText replaces both the text
                    // and its selection.
                    selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // 截取新字符串
                    String newStr = str.substring(0, 50);
                    sendFriendEdit.setText(newStr);
                    // Re-read because setText installs a new Editable, and the old one is no
                    // longer the view's text.
                    editable = sendFriendEdit.getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // A cursor at 53 moves to the end at 50; a cursor still inside the first
                        // 50 characters stays where it was.
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    private void loadData() {

        // The loading state stays up until loadSuccess or loadFailure switches it.
        statusManager.showLoading();

        orderNum = getIntent().getStringExtra("orderNum");
        // 网络请求操作
        ((GiftCardViewModel) mViewModel).getGiftCardSendFriend(orderNum);
        // The thumbnail starts alongside the request, and its result is not tied to either
        // callback.
        loadThumbnail(ApiConfig.cdnUrl + "url_image/vipshare.png");

    }


    /**
     * 从工厂获取礼品卡ViewModel
     */
    public GiftCardViewModel obtainViewModel() {
        return ViewModelFactoryProvider.getFactory().getGiftCardViewModel();
    }


    /**
     * 按返回键时关闭键盘
     */
    @Override
    protected void back() {
        super.back();
        KeyboardUtils2.hideKeyboard(this);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadSuccess(int type, Object obj) {
        // Only types 105 and 106 are handled; any other type is ignored.
        if (type == 105) {
            statusManager.showSuccessLayout();
            // A 105 result that is not a GiftCardSendFriendBean still shows the success layout but
            // leaves the views unfilled.
            if (obj instanceof GiftCardSendFriendBean) {
                GiftCardSendFriendBean.MessageBean message = ((GiftCardSendFriendBean) obj).getMessage();
                GiftCardSendFriendBean.GiftCardBean card = ((GiftCardSendFriendBean) obj).getGiftCard();
                if (card != null) {
                    ImageUtils.loadActivityImage(this, card.getImgPath(), logoImage);
                    giftNameText.setText(card.getName());
                    priceText.setText("¥ " + card.getActivityPrice());
                }

                if (message != null) {
                    sendFriendEdit.setHint(message.getMessage());
                    messageId = message.getId();
                    shareUrl = baseUrl + "/#/receiveCard?id=+" + message.getId() + "&orderCode=" + orderNum;
                }

            }

        } else if (type == 106) {

            // Uses the shareUrl set by the last 105 result.
            shareToWeChat(shareUrl);

        }
    }


    private void shareToWeChat(String url) {
        //初始化一个 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "好友赠送您一张脱口秀礼品卡，请及时领取";
        msg.description = "李明知识脱口秀，专为中国青少年打造的精品课程";
        // thumbBitmap comes from loadThumbnail and stays null until that load has delivered.
        msg.setThumbImage(thumbBitmap);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage"); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // WXSceneSession sends to a chat with a contact rather than to the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //调用api接口发送数据到微信
        SplashActivity.getInstance().getWxApi().sendReq(req);

        // Closes the page as soon as the request is handed to WeChat, without waiting for a reply.
        finish();
    }

    private String buildTransaction(final String type) {
        // Example: "webpage" yields "webpage" followed by the current millisecond count, and a
        // null type yields the count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void loadFailure(int type, String msg) {
        // Shows the error layout whatever the failure type.
        statusManager.showError();
    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }


    public void loadThumbnail(final String url) {
        // Glide's get() blocks, so the load runs on the io scheduler and the bitmap is delivered
        // on the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {

                Bitmap bitmap;

                try {
                    // Requests a center-cropped 150x150 bitmap, with both the source and the
                    // resized result cached on disk.
                    bitmap = Glide.with(TalkShowGiftCardSendFriendActivity.this)
                            .load(url)
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy((DiskCacheStrategy.ALL))
                            .into(150, 150)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    //报错，使用本地默认图
                    Bitmap bitmapTemp = BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon);
                    // Any load failure falls back to the bundled default icon, scaled to the same
                    // 150x150 size.
                    bitmap = Bitmap.createScaledBitmap(bitmapTemp, 150, 150, true);
                }

                // Emits a single bitmap and never calls onComplete.
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(Schedulers.io())
                .share()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Keeps the bitmap so that shareToWeChat can attach it as the message
                        // thumbnail.
                        setThumbBitmap((Bitmap) o);

                    }

                    public void setThumbBitmap(Bitmap bitmap) throws Exception {
                        thumbBitmap = bitmap;
                    }
                });

    }
}
