/*
 * Shows one gift card's details. onCreate reads the card id from the intent, wraps the root layout
 * in a status manager, shows the loading view and asks the shared GiftCardViewModel for the
 * detail. The view model answers through loadSuccess or loadFailure, which switch the status
 * layout to content or error. On success the name, price and image are filled in, and the card's
 * HTML description is rendered in a WebView with scripts that stretch images to full width and
 * attach click handlers. The buy button passes the same card id on to the order screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.GiftCardDetailBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.viewModel.GiftCardViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;

public class TalkShowGiftCardDetailActivity extends BaseActivity implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private TextView nameText;
    private TextView priceText;
    private TextView buyButton;
    private RoundedImageView logoImage;
    private LinearLayout rootLayout;
    private StatusLayoutManager statusManager;
    private WebView webView;
    /**
     * Read from the "cardId" intent extra in onCreate. It is both the key of the detail request
     * and the id handed to the order screen.
     */
    private int giftCardId;

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_show_gift_card_detail);

        this.pageName = "礼品卡赠送";

        initHeader();
        showCall();
        setHeadTitle("礼品卡赠送");

        ((GiftCardViewModel) mViewModel).setUiListener(this);

        // initViews must run before the status manager is created below, because createManager
        // wraps rootLayout, which is only looked up in initViews.
        initViews();

        // getIntExtra returns 0 when no "cardId" extra was supplied, and that 0 is still sent as
        // the request id.
        giftCardId = getIntent().getIntExtra("cardId", 0);
        // The manager must exist before loadDetail, which calls showLoading on it first.
        statusManager = StatusLayoutHelper.createManager(rootLayout, this, this);
        loadDetail();
    }

    private void initViews() {
        int screenWidth = ScreenUtils.getScreenWidth();

        logoImage = findViewById(R.id.iv_logo);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) logoImage.getLayoutParams(); //取控件当前的布局参数
        // For example, a 1080 px wide screen gives a 540 px tall logo, whatever height the layout
        // file declares.
        linearParams.height = screenWidth / 2;// 控件的高设为屏幕宽度的一半
        logoImage.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        nameText = findViewById(R.id.tv_gift_detail_name);
        priceText = findViewById(R.id.tv_gift_detail_price);
        buyButton = findViewById(R.id.tv_gift_detail_buy);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        webView = (WebView) findViewById(R.id.webView);

        // The id is read when the button is clicked, so the order screen receives the value set in
        // onCreate.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startTalkShowGiftCardOrder(TalkShowGiftCardDetailActivity.this, giftCardId);
            }
        });

        // JavaScript must be on for both scripts in loadDescription: the onload image sizing and
        // the click handlers injected after the page finishes.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void loadDetail() {
        // The id is sent as a decimal string, for example 42 becomes "42". The reply comes back
        // through loadSuccess or loadFailure.
        statusManager.showLoading();
        ((GiftCardViewModel) mViewModel).getGiftCardDetail(giftCardId + "");
    }

    @Override
    public void onClick(View v) {

    }

    public GiftCardViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getGiftCardViewModel();
    }

    /**
     * Prepends a script that, on window load, sets every img to 100% width and auto height, so
     * images fit the WebView width and keep their aspect ratio. The prepended script comes on top
     * of what HtmlImageStyler already adds.
     */
    private void loadDescription(String mobileDetail) {
        String finalHtml = HtmlImageStyler.addImageSizeStyles(mobileDetail);
        String localHtml = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}" +
                "</script>";
        finalHtml = localHtml + finalHtml;

        // The HTML string is loaded directly with UTF-8 encoding and no base URL.
        webView.loadDataWithBaseURL(null, finalHtml, "text/html", "UTF-8", null);

        // Once the page finishes loading, the injected script gives every img an onclick handler
        // that passes the image's src to infoActivity.startPhotoActivity.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // html 加载完成之后，添加监听图片的点击js函数
                webView.loadUrl("javascript:(" + "function()\n" +
                        " { " +
                        "var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){  " +
                        "imgs[i].onclick = function()\n" +
                        "{" +
                        "infoActivity.startPhotoActivity(this.src);" +
                        "}" +
                        "}" +
                        "}" + ")()");
            }
        });
    }

    @Override
    public void loadSuccess(int code, Object data) {
        // Only result 103 carrying a GiftCardDetailBean is rendered. Any other code from the
        // shared view model is ignored here.
        if (code == 103 && data instanceof GiftCardDetailBean) {
            statusManager.showSuccessLayout();
            GiftCardDetailBean giftCardDetailBean = (GiftCardDetailBean) data;
            GiftCardDetailBean.GiftCardBean giftCardBean = giftCardDetailBean.getGiftCard();
            nameText.setText(giftCardBean.getName());
            // The activity price gets a ¥ prefix with no number formatting, unlike the order
            // screen, which formats through DecimalFormat.
            priceText.setText("¥" + giftCardBean.getActivityPrice());
            ImageUtils.loadClassImage(this, giftCardBean.getImgPath(), logoImage);
            loadDescription(giftCardBean.getCardDesc());
        }
    }

    @Override
    public void loadFailure(int code, String reason) {
        // Every failure, whatever its code, shows the error view. onErrorChildClick is empty, so
        // that view offers no retry.
        statusManager.showError();
    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }
}
