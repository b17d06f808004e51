/*
 * Shows the detail page of one purchasable goods item whose id arrives in the "goodsId" intent
 * extra: an image banner with a position counter, price, buyer count, title and an HTML
 * description in a WebView. loadDetail requests the item through BookMarkViewModel, and
 * loadSuccess fills the views and keeps the item in goods. The buy button opens
 * IntegralDetailPopupWindow for that item; confirming stores the chosen specs, quantity and pid,
 * opens the order confirmation screen and closes this one. Images in the description become
 * tappable through a JavaScript bridge that offers to save the image, after which Glide downloads
 * it and it is written to storage and the gallery.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.BookPaperDetailBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.BookMarkViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.IntegralDetailPopupWindow;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class BookPaperDetailActivity extends BaseActivity<BookMarkViewModel> implements LoadStateListener, StatusLayoutListener {

    /**
     * The view StatusLayoutManager wraps for its loading, content and error states.
     */
    private LinearLayout rootView;
    private Banner banner;
    private TextView bannerNumText;
    private TextView integralText;
    private TextView exchangeNumText;
    private TextView titleText;
    private WebView webView;
    private TextView exchangeButton;
    private StatusLayoutManager statusLayoutManager;
    private String goodsId;
    /**
     * Stays null until a response with errCode 0 arrives; the buy button ignores taps until then.
     */
    private BookPaperDetailBean.DataBean goods;
    private ImageView classIcon;
    private RelativeLayout bannerLayout;

    /**
     * specs, num and pid hold the last selection confirmed in the popup and are written just
     * before the order screen opens.
     */
    private String specs;
    private int num;
    private int pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping_detail);

        initHeader();
        setHeadTitle("商品详情");

        initViews();
        // Created before loadDetail, which calls showLoading on it.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView,this,this);
        // Read before loadDetail because the request is made with this id.
        goodsId = getIntent().getStringExtra("goodsId");
        loadDetail();
        setupBuyButton();
        mViewModel.setUiListener(this);

    }

    private void initViews() {
        rootView = findViewById(R.id.root_view);
        banner = findViewById(R.id.integral_banner);
        bannerNumText = findViewById(R.id.tv_integral_banner_num);
        integralText = findViewById(R.id.tv_integral_num);
        exchangeNumText = findViewById(R.id.tv_integral_exchange_num);
        titleText = findViewById(R.id.tv_integral_title);
        webView = findViewById(R.id.integral_webview);
        exchangeButton = findViewById(R.id.tv_integral_exchange);
        classIcon = findViewById(R.id.class_icon);
        bannerLayout = findViewById(R.id.rl_banner);
    }

    private void loadDetail() {
        // Sends the request, then switches to the loading view until loadSuccess or loadFailure
        // replaces it.
        mViewModel.getBookPaperDetail(goodsId);
        statusLayoutManager.showLoading();
    }

    private void setupBuyButton() {
        exchangeButton.setText("立即购买");
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built from the loaded goods data, so a tap before the detail
                // arrives does nothing.
                if (goods != null) {
                    //打开popup
                    new IntegralDetailPopupWindow(BookPaperDetailActivity.this, goods, new IntegralDetailPopupWindow.OnIntegralConfirmListener() {
                        @Override
                        public void onConfirm(String specs, int num, int pid) {
                            LogUtils.logDebug("specs = " + specs + "  , num  = " + num + "   ,  mPid = " + pid);
                            BookPaperDetailActivity.this.specs = specs;
                            BookPaperDetailActivity.this.num = num;
                            BookPaperDetailActivity.this.pid = pid;

                            // The pid goes on as a string, specs and num as the popup gave them;
                            // finishing right after means Back from the order screen skips this
                            // page.
                            ActivityNavigator.startBookPaperOrderSure(BookPaperDetailActivity.this, goodsId, BookPaperDetailActivity.this.pid + "", BookPaperDetailActivity.this.specs, BookPaperDetailActivity.this.num);
                            finish();
                        }
                    }).showBottom(R.layout.activity_integral_shopping_detail);

                }
            }
        });
    }

    /**
     * Configures and starts the banner for the given image URLs; the same list also feeds the
     * position counter.
     */
    private void initBanner(final List<String> images) {
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoad());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.ScaleInOut);
        // With auto-play off, pages change only when the user swipes.
        banner.isAutoPlay(false);
        //设置指示器位置(当banner模式中有指示器时)
        banner.setIndicatorGravity(5);

        // Called after all settings so the banner starts with this style, loader and animation.
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is refreshed from the scroll callback with a 1-based position, e.g.
                // position 0 of 3 images shows "1/3".
                bannerNumText.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onEmptyChildClick(View view) {
        // Each status-view tap reloads the whole detail.
        loadDetail();
    }

    @Override
    public void onErrorChildClick(View view) {
        loadDetail();
    }

    @Override
    public void onCustomerChildClick(View view) {
        loadDetail();
    }

    @Override
    public void loadSuccess(int tag, Object object) {
        // Any successful response ends the loading state before the tag and errCode are checked.
        statusLayoutManager.showSuccessLayout();
        if (tag == 282) {
            if (object instanceof BookPaperDetailBean) {
                BookPaperDetailBean result = (BookPaperDetailBean) object;

                // On a non-zero errCode nothing is filled in, so the views keep their previous
                // contents.
                if (result.getErrCode() == 0){
                    goods = result.getData();
                    // The price text is the ¥ sign followed by the goodsIntegral value.
                    integralText.setText("¥"+goods.getGoodsIntegral());
                    exchangeNumText.setText("已有"+goods.getGoodsExchangeNumber()+"人购买");
                    titleText.setText(goods.getGoodsName());
                    // A null description is skipped, so the WebView is only set up when there is
                    // HTML to show.
                    if(goods.getGoodsDetail() != null) {
                        loadRichContent(webView , goods.getGoodsDetail());
                    }


                    // Each successful load shows the banner area and hides the class icon.
                    bannerLayout.setVisibility(View.VISIBLE);
                    classIcon.setVisibility(View.GONE);

                    // The banner is rebuilt from the goods image list on each successful load.
                    initBanner(goods.getGoodsImgList());
                }

            }
        }
    }

    @Override
    public void loadFailure(int tag, String message) {
        ToastUtil.showShortToast(message);
        statusLayoutManager.showError();
    }

    /**
     * Turns on JavaScript, registers the bridge as infoActivity, adds a script that sets every
     * image to full width on load in front of the description HTML, loads that HTML as UTF-8 and,
     * when the page finishes, attaches click handlers to the images.
     */
    private void loadRichContent(WebView  web,String mJs) {
        LogUtils.logDebug("content==="+mJs);
        web.getSettings().setJavaScriptEnabled(true);
        // 添加js交互接口类，别名 infoActivity，点击图片时保存到相册
        web.addJavascriptInterface(new PhotoJsBridge(), "infoActivity");

        // The size styles are added to the description before the width script is placed in front
        // of it.
        mJs = HtmlImageStyler.addImageSizeStyles(mJs);
        // 设置宽度
        String mWidthJs = "<script type='text/javascript'> "
                + "\n"
                + "window.onload = function()\n" // 创建onload事件
                + "{"
                + "var $img = document.getElementsByTagName('img');" // 获取所有的图片标签
                + "for(var p in  $img){" // 循环
                + "$img[p].style.width = '100%'; $img[p].style.height ='auto'"
                + "}" + "}" + "</script>";
        // Putting the script ahead of the content makes its window.onload handler part of the same
        // document.
        mWidthJs += mJs;

        mJs = mWidthJs;
        web.loadDataWithBaseURL(null, mJs, "text/html", "UTF-8", null);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after each page load, giving every img an onclick that passes its src to
                // the bridge; the name used here has to match the one given to
                // addJavascriptInterface.
                web.loadUrl("javascript:(" + "function()\n"
                        + " { var imgs = document.getElementsByTagName(\"img\");" + "for(var i = 0; i < imgs.length; i++){ "
                        + " imgs[i].onclick = function()\n" + "{"
                        + "infoActivity.startPhotoActivity(this.src);"
                        + "}}}" + ")()");
            }
        });
    }

    /**
     * Exposed to the page's JavaScript as infoActivity; the page can call only methods marked with
     * JavascriptInterface.
     */
    public class PhotoJsBridge
    {
        @JavascriptInterface
        public void startPhotoActivity(final String imageUrl)
        {
            // An empty src is ignored; bridge calls arrive on a WebView background thread, so the
            // dialog is posted to the UI thread.
            if (!imageUrl.isEmpty()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveDialog(imageUrl);
                    }
                });
            }
        }
    }

    /**
     * 显示保存图片dialog
     *
     * @param imageUrl
     */
    public void showSaveDialog(final String imageUrl) {
        // Confirming starts the download, and cancelling or dismissing the dialog does nothing.
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(this);
        builder.setContent("保存至相册").setTitle("温馨提示").setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
            @Override
            public void onClick() {
                // Skips the download when the activity is already finishing.
                if(!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadImage(imageUrl);
                        }
                    });
                }
            }
        }).setCancelButton("取消", null).setCancelable(true).create().show();
    }

    /**
     * 根据url下载图片到相册
     */
    public void downloadImage(String imgUrl) {
        // Glide loads the URL as a bitmap and hands the encoded bytes to saveImage, named from the
        // current time in seconds since the epoch plus ".png".
        Glide.with(this)
                .load(imgUrl)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // Any exception from saving is printed and the user sees no message.
                            saveImage(System.currentTimeMillis() / 1000 + ".png", resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 将图片保存到本地并插入系统图库，然后通知系统刷新相册
     *
     * @param name  图片名字
     * @param value byte[] 源数据
     */
    public void saveImage(String name, byte[] value) {
        // Writes only when external storage is mounted; otherwise a toast asks the user to check
        // the SD card.
        if (FileUtil.isSdCardMounted()) {

            FileOutputStream stream = null;
            String file = null;

            try {
                // The path is built by plain concatenation, so IMG_DIR has to end with a path
                // separator.
                file = FileUtil.IMG_DIR + name;
                File fileDir = new File(FileUtil.IMG_DIR);
                // Creates the image directory, including parents, on the first save.
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                stream = new FileOutputStream(file);
                stream.write(value);

                try {
                    // Also inserts a copy into MediaStore; if that throws FileNotFoundException,
                    // the error is printed and the scan broadcast and toast still follow.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file, name, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Asks the media scanner to index the written file so gallery apps can find it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtil.getUriForFile(this, new File(file))));
                ToastUtil.showShortToast("图片已保存");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally whether or not the write succeeded.
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.showShortToast("请检查SD卡是否可用");
        }
    }

}
