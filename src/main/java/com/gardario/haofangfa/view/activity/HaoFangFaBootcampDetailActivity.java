/*
 * Shows one bootcamp's details, looked up by the "id" int extra of the launching intent (0 if
 * absent), and lets the user register or share the bootcamp to WeChat. onCreate requests the
 * detail from HomeViewModel, and loadSuccess fills the header views, the two HTML WebViews, the
 * price and the share fields. The status from that response decides whether the submit button
 * acts. The share image is fetched on a background thread into shareThumb, so a share sends
 * whatever title, description and thumbnail have arrived by the time of the tap. A broadcast
 * receiver registered in onCreate and unregistered in onDestroy registers the app with the WeChat
 * API again when the refresh action is received.
 */
package com.gardario.haofangfa.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BootcampDetailBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Implements LoadStateListener for view-model results and StatusLayoutListener, whose three
 * callbacks each request the detail again.
 */
public class HaoFangFaBootcampDetailActivity extends BaseActivity<HomeViewModel> implements LoadStateListener, StatusLayoutListener {

    private ImageView iconView;
    private TextView titleView;
    private TextView timeView;
    private LinearLayout tagsLayout;
    private TextView ageView;
    private TextView gradeView;
    private TextView registrantsView;
    private WebView instructionsWebView;
    private WebView detailWebView;
    private TextView moneyView;
    private TextView submitButton;

    /**
     * bootcampId comes from the intent. bootcampStatus is set from each detail response and stays
     * 0 until one arrives, so the submit button does nothing until then.
     */
    private int bootcampId;
    private int bootcampStatus;
    /**
     * Share fields filled by loadSuccess and loadThumbnail; shareTitle and shareDescription start
     * empty and shareThumb starts null.
     */
    private Bitmap shareThumb;
    private String shareBaseUrl = ApiConfig.webHost;
    private String shareTitle = "";
    private String shareDescription = "";
    /**
     * Assigned from SplashActivity's instance when the activity object is built, then replaced by
     * registerWxApp during onCreate.
     */
    public IWXAPI wxApi = SplashActivity.getInstance().getWxApi();
    private BroadcastReceiver wxReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_haofangfa_bootcamp_detail);
        initHeader();
        setHeadTitle("营期详情");
        bootcampId = getIntent().getIntExtra("id", 0);
        initViews();
        callBtn.setVisibility(View.VISIBLE);
        // A zero text size with the share icon as the background makes the header button show only
        // the icon.
        callBtn.setTextSize(0.0f);
        callBtn.setBackgroundResource(R.mipmap.share_icon);
        loadDetail();
        emptyHook();
        mViewModel.setUiListener(this);
        registerWxApp();
    }

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_bootcamp_title);
        timeView = (TextView) findViewById(R.id.tv_camp_time);
        tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
        ageView = (TextView) findViewById(R.id.tv_age);
        gradeView = (TextView) findViewById(R.id.tv_grade);
        registrantsView = (TextView) findViewById(R.id.tv_registrants);
        instructionsWebView = (WebView) findViewById(R.id.webview);
        detailWebView = (WebView) findViewById(R.id.webview_detail);
        moneyView = (TextView) findViewById(R.id.tv_money);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 opens the sign-up confirmation; for statuses 2 and 3, or before
                // any response, the tap does nothing.
                if (bootcampStatus == 1) {
                    ActivityNavigator.startHaoFangFaBootcampSure(HaoFangFaBootcampDetailActivity.this, bootcampId);
                }
            }
        });
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopup sharePopup = new SharePopup(HaoFangFaBootcampDetailActivity.this, new SharePopup.ShareListener() {
                    @Override
                    public void onShareOptionSelected(int shareOption) {
                        // Example: with bootcampId 12 and user id 7 the link is shareBaseUrl +
                        // "/#/campPeriodDetail?id=12&inviteId=7". The message takes the current
                        // values of shareTitle, shareDescription and shareThumb.
                        String shareUrl = shareBaseUrl + "/#/campPeriodDetail?id=" + bootcampId + "&inviteId=" + AppDataDao.getInstance().getUserId();
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = shareUrl;
                        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                        mediaMessage.title = shareTitle;
                        mediaMessage.description = shareDescription;
                        mediaMessage.setThumbImage(shareThumb);
                        SendMessageToWX.Req request = new SendMessageToWX.Req();
                        request.transaction = buildTransaction("webpage");
                        request.message = mediaMessage;
                        // 1: chat session, 2: timeline
                        if (shareOption == 1) {
                            // Options other than 1 and 2 send nothing.
                            request.scene = SendMessageToWX.Req.WXSceneSession;
                            getWxApi().sendReq(request);
                        } else if (shareOption == 2) {
                            request.scene = SendMessageToWX.Req.WXSceneTimeline;
                            getWxApi().sendReq(request);
                        }
                    }
                });
                sharePopup.setMode(2);
                sharePopup.showBottom(R.layout.activity_haofangfa_bootcamp_detail);
            }
        });
    }

    private void loadDetail() {
        mViewModel.getBootCampDetail(bootcampId + "");
    }

    /**
     * Creates and registers an API instance only when wxApi is null; otherwise it returns the
     * instance already set by registerWxApp or by the field initialiser.
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    private void registerWxApp() {
        // Replaces the instance from the field initialiser. The receiver is kept in wxReceiver so
        // that onDestroy can unregister the same object.
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Runs the Glide download synchronously with get() on an io thread, centre-cropped to 150 by
     * 150 pixels. Any exception falls back to the bundled default icon scaled to the same size.
     * The single bitmap is delivered on the main thread and stored in shareThumb, so a share
     * tapped before then uses the earlier value.
     */
    public void loadThumbnail(String imageUrl) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap thumb = null;
                try {
                    thumb = Glide.with(HaoFangFaBootcampDetailActivity.this).load(imageUrl).asBitmap().centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(150, 150).get();
                } catch (Exception e) {
                    e.printStackTrace();
                    // fall back to the bundled default icon
                    thumb = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_icon), 150, 150, true);
                }
                emitter.onNext(thumb);
            }
        }).subscribeOn(Schedulers.io()).share().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                setShareThumb((Bitmap) obj);
            }

            public void setShareThumb(Bitmap thumb) throws Exception {
                shareThumb = thumb;
            }
        });
    }

    /**
     * Builds the request's transaction tag: "webpage" followed by the current epoch milliseconds,
     * or only the milliseconds when type is null.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void loadSuccess(int type, Object obj) {
        // Only type 345 carrying a BootcampDetailBean is handled; every other result is ignored.
        if (type == 345 && obj instanceof BootcampDetailBean) {
            BootcampDetailBean detailBean = (BootcampDetailBean) obj;
            ImageUtils.loadClassImage(this, detailBean.getData().getImg(), iconView);
            titleView.setText(detailBean.getData().getTitle());
            if (!TextUtils.isEmpty(detailBean.getData().getCampTime())) {
                timeView.setText(new StringBuilder("营期时间：").append(detailBean.getData().getCampTime()).toString());
            } else {
                timeView.setText("");
            }
            // Same rule as the list cards: the first entry goes to age and the second to grade,
            // which is hidden when there is no second entry; nothing changes for a null or empty
            // list.
            if (!(detailBean.getData().getAgeList() == null || detailBean.getData().getAgeList().size() <= 0)) {
                try {
                    ageView.setText(detailBean.getData().getAgeList().get(0));
                    if (detailBean.getData().getAgeList().size() > 1) {
                        gradeView.setVisibility(View.VISIBLE);
                        gradeView.setText(detailBean.getData().getAgeList().get(1));
                    } else {
                        gradeView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The status is stored before the button is styled so that the submit listener acts on
            // the same status. Values other than 1 to 3 leave the button's text and background
            // unchanged.
            bootcampStatus = detailBean.getData().getStatus();
            if (detailBean.getData().getStatus() == 1) {
                submitButton.setText("去报名");
                submitButton.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
            } else if (detailBean.getData().getStatus() == 2) {
                submitButton.setText("名额已满");
                submitButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
            } else if (detailBean.getData().getStatus() == 3) {
                submitButton.setText("已结束");
                submitButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
            }
            registrantsView.setText(new StringBuilder("已有").append(detailBean.getData().getRegistrantsNum()).append("人已报名").toString());
            // The registration instructions and the detailed instructions each go into their own
            // WebView, set up the same way.
            setupWebView(instructionsWebView, detailBean.getData().getRegistrationInstructionsHtml());
            setupWebView(detailWebView, detailBean.getData().getRegistrationInstructionsDetailsHtml());
            moneyView.setText("￥" + DecimalUtils.formatDecimal(Double.valueOf(detailBean.getData().getRegistrationPrice())));
            // The thumbnail URL is built from the share image path, and the share heading and
            // subtitle become the WeChat message's title and description.
            loadThumbnail(ImageUtils.buildImageUrl(this, detailBean.getData().getShareImg()));
            shareTitle = detailBean.getData().getShareHeading();
            shareDescription = detailBean.getData().getShareSubtitle();
        }
    }

    /**
     * Enables JavaScript and zoom and exposes PhotoJsInterface to page script as infoActivity. It
     * then loads the HTML with a null base URL, prefixed by a script that sets every img to full
     * width and automatic height on window load.
     */
    private void setupWebView(final WebView webView, String html) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.addJavascriptInterface(new PhotoJsInterface(), "infoActivity");
        // scale images to the page width once loaded
        webView.loadDataWithBaseURL(null, "<script type='text/javascript'> \nwindow.onload = function()\n{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                "}}" +
                "</script>" + HtmlImageStyler.addImageSizeStyles(html), "text/html", "UTF-8", null);
        // The click bindings are injected only after the page finishes, because the img elements
        // must already exist for the loop to find them. Only clicks whose target is itself an A
        // element are cancelled, not clicks on elements nested inside a link.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // forward image clicks to the JS interface and block link navigation
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){ " +
                        " imgs[i].onclick = function()\n" +
                            "{infoActivity.startPhotoActivity(this.src);}" +
                        "} " +
                        " document.body.addEventListener('click', function(e) { if(e.target.tagName === 'A') { e.preventDefault(); }}) }" +
                        ")()");
            }

        });
    }

    /**
     * Receives the src of a tapped image from page script; it only logs non-empty URLs and opens
     * nothing.
     */
    public class PhotoJsInterface {
        @JavascriptInterface
        public void startPhotoActivity(String imageUrl) {
            if (!imageUrl.isEmpty()) {
                LogUtils.logDebug(" JavascriptInterface = " + imageUrl);
            }
        }
    }

    @Override
    public void loadFailure(int type, String errorMessage) {
        ToastUtil.showShortToast(errorMessage);
    }

    @Override
    public void onEmptyChildClick(View emptyView) {
        loadDetail();
    }

    @Override
    public void onErrorChildClick(View errorView) {
        loadDetail();
    }

    @Override
    public void onCustomerChildClick(View customerView) {
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in registerWxApp.
        unregisterReceiver(wxReceiver);
    }

    private void emptyHook() {
    }
}
