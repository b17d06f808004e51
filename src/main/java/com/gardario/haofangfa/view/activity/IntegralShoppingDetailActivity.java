/*
 * Shows one points-shop item and lets the user exchange points for it, fetching the item through
 * the view model and rendering results in onResult. loadDetail asks for the detail and shows a
 * loading state; the reply sets the exchange button state, price, title, an HTML description in a
 * WebView and either a single image or a banner. For goods types 5 and 1, the button opens a popup
 * to choose specs and quantity, and that choice is checked with the server before going on to
 * order confirmation; other types go straight there. Tapping an image in the description offers to
 * save it to the gallery.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.IntegralShoppingDetailBean;
import com.gardario.haofangfa.bean.IntegralShoppingExchangeOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.ResultListener;
import com.gardario.haofangfa.utils.BannerImageLoad;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.ErrorCodeViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.popupwindow.IntegralShoppingDetailPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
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

public class IntegralShoppingDetailActivity extends BaseActivity<ErrorCodeViewModel> implements ResultListener, StatusLayoutListener {
    /**
     * Created in onCreate before loadDetail runs, because loadDetail calls showLoading on it.
     */
    private StatusLayoutManager statusLayoutManager;
    private LinearLayout rootView;
    private TextView bannerNumText;
    private Banner banner;
    private WebView webView;
    private TextView integralText;
    private TextView exchangeNumText;
    private TextView titleText;
    private TextView exchangeButton;
    private String goodsId;
    /**
     * Null until the first successful detail response, so the exchange button does nothing before
     * then.
     */
    private IntegralShoppingDetailBean.GoodsInfoBean goodsInfo;
    /**
     * Copy of the server's goodsExist flag from the last detail response.
     */
    private int goodsExist;//1-已兑换
    private RelativeLayout bannerLayout;
    private ImageView goodsImage;
    /**
     * specs, exchangeNum and goodsPid are filled by the popup's confirm callback and held until
     * the exchange-order reply (action 140) passes them to the confirmation screen.
     */
    private String specs;
    private int exchangeNum;
    private int goodsPid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shopping_detail);
        initHeader();
        setHeadTitle("商品详情");
        initViews();
        // Wires this activity as the listener for the empty, error and custom retry views, which
        // all call loadDetail again.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        // The goods id comes from the "sid" intent extra and is sent with both the detail request
        // and the exchange-order request.
        goodsId = getIntent().getStringExtra("sid");
        loadDetail();
        bindClickListeners();
        // Routes view-model results to onResult and onResultError below.
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        banner = (Banner) findViewById(R.id.integral_banner);
        bannerNumText = (TextView) findViewById(R.id.tv_integral_banner_num);
        integralText = (TextView) findViewById(R.id.tv_integral_num);
        exchangeNumText = (TextView) findViewById(R.id.tv_integral_exchange_num);
        titleText = (TextView) findViewById(R.id.tv_integral_title);
        webView = (WebView) findViewById(R.id.integral_webview);
        exchangeButton = (TextView) findViewById(R.id.tv_integral_exchange);
        goodsImage = (ImageView) findViewById(R.id.class_icon);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
    }

    /**
     * 获取商品详情
     */
    private void loadDetail() {
        // The request is issued before the loading view is shown; onResult replaces the loading
        // view with the content layout for every result it receives.
        mViewModel.getIntegralShoppingDetail(goodsId);
        statusLayoutManager.showLoading();
    }

    private void bindClickListeners() {
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsInfo is only set by a detail response, so taps are ignored until the detail
                // has arrived.
                if (goodsInfo != null) {
                    if (goodsInfo.getGoodsType() == 5 || goodsInfo.getGoodsType() == 1) {//类型 5、1 先在弹窗中选择规格和数量
                        new IntegralShoppingDetailPopup(IntegralShoppingDetailActivity.this, goodsInfo, new IntegralShoppingDetailPopup.OnShoppingConfirmListener() {
                            @Override
                            public void onConfirm(String specs, int num, int pid) {
                                IntegralShoppingDetailActivity.this.specs = specs;
                                IntegralShoppingDetailActivity.this.exchangeNum = num;
                                IntegralShoppingDetailActivity.this.goodsPid = pid;
                                LogUtils.logDebug("specs = " + specs + "  , num  = " + num + "   ,  mPid = " + goodsPid);
                                // Only pid and quantity are sent; specs stays local and reaches
                                // the next screen later through the 140 reply.
                                mViewModel.getIntegralShoppingExchangeOrder(goodsId, "", "" + goodsPid, "" + num);
                            }
                        }).showBottom(R.layout.activity_integral_shopping_detail);
                    } else {
                        // Other goods types skip the server check and go straight to confirmation
                        // with empty specs, quantity 1 and pid 0.
                        ActivityNavigator.startIntegralShoppingOrderSure(IntegralShoppingDetailActivity.this, goodsId, "", 1, 0);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(final List<String> images) {
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoad());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.ScaleInOut);
        //设置自动轮播
        banner.isAutoPlay(false);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(5);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // The banner sits in a RelativeLayout, which is why its params can be cast to
        // RelativeLayout.LayoutParams.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Types 5 and 1 get a square 260 by 260 dp banner; every other type gets 280 by 200 dp.
        if ((null != goodsInfo && goodsInfo.getGoodsType() == 5) || goodsInfo.getGoodsType() == 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.width = DensityUtils.dp2px(260.0F);
            params.height = DensityUtils.dp2px(260.0F);
            banner.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.width = DensityUtils.dp2px(280.0F);
            params.height = DensityUtils.dp2px(200.0F);
            banner.setLayoutParams(params);
        }
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is refreshed while paging scrolls, not only once a page settles;
                // with three images at position 0 it reads "1/3".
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
    public void onResult(int action, Object object) {
        // The content layout is shown for any result, whatever its action or error code.
        statusLayoutManager.showSuccessLayout();
        // Action 139 carries the detail bean from loadDetail; action 140 carries the
        // exchange-order reply requested in the popup callback.
        if (action == 139) {
            if (object instanceof IntegralShoppingDetailBean) {
                IntegralShoppingDetailBean bean = (IntegralShoppingDetailBean) object;
                if (bean.getErrCode() == 0) {
                    // vipExist 0 lets goodsExist and then courseExist decide the button; 1 and 2
                    // disable it with a message; any other value leaves the button as it was.
                    if (bean.getVipExist() == 0) {
                        if (bean.getGoodsExist() == 1) {//1-已兑换
                            exchangeButton.setText("已兑换");
                            exchangeButton.setEnabled(false);
                            exchangeButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
                        } else {
                            if (bean.getCourseExist() == 1) {
                                exchangeButton.setText("该课程已购买");
                                exchangeButton.setEnabled(false);
                                exchangeButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
                            } else {
                                exchangeButton.setText("立即兑换");
                                exchangeButton.setEnabled(true);
                                exchangeButton.setBackground(getResources().getDrawable(R.drawable.bg_gradient_circle));
                            }
                        }
                    } else if (bean.getVipExist() == 1) {//1-付费会员仅限兑换一次
                        exchangeButton.setText("付费会员仅限兑换一次");
                        exchangeButton.setEnabled(false);
                        exchangeButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
                    } else if (bean.getVipExist() == 2) {//2-仅限付费会员兑换
                        exchangeButton.setText("仅限付费会员兑换");
                        exchangeButton.setEnabled(false);
                        exchangeButton.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_dddddd_60));
                    }
                    // Button state is set from the bean's flags before goodsInfo is replaced, so
                    // it is applied even when goodsInfo is null.
                    goodsExist = bean.getGoodsExist();
                    goodsInfo = bean.getGoodsInfo();
                    if (null != goodsInfo) {
                        integralText.setText(goodsInfo.getGoodsIntegral() + "积分");
                        exchangeNumText.setText("已有" + goodsInfo.getGoodsExchangeNumber() + "人兑换");
                        titleText.setText(goodsInfo.getGoodsName());
                        if (goodsInfo.getGoodsDetail() != null) {
                            // The description is only loaded when present, so a null detail leaves
                            // the WebView blank.
                            loadRichText(webView, goodsInfo.getGoodsDetail());
                        }
                        //类型 7、8 展示单图，其余展示轮播图
                        if (bean.getGoodsInfo().getGoodsType() == 7 || bean.getGoodsInfo().getGoodsType() == 8) {
                            bannerLayout.setVisibility(View.GONE);
                            goodsImage.setVisibility(View.VISIBLE);
                            ImageUtils.loadClassImage(this, goodsInfo.getGoodsImg(), goodsImage);
                        } else {
                            bannerLayout.setVisibility(View.VISIBLE);
                            goodsImage.setVisibility(View.GONE);
                            initBanner(goodsInfo.getGoodsImgList());
                        }
                    }
                }
            }
        } else if (action == 140) {
            if (object instanceof IntegralShoppingExchangeOrderBean) {
                IntegralShoppingExchangeOrderBean bean = (IntegralShoppingExchangeOrderBean) object;
                if (bean.getErrCode() == 0) {
                    // Uses the specs, quantity and pid stored by the popup, since this reply only
                    // follows that popup's request.
                    ActivityNavigator.startIntegralShoppingOrderSure(IntegralShoppingDetailActivity.this, goodsId, specs, exchangeNum, goodsPid);
                    finish();
                }
            }
        }
    }


    @Override
    public void onResultError(int action, String msg, Object object) {
        // The error object is read as an exchange-order bean for every action, detail requests
        // included.
        IntegralShoppingExchangeOrderBean bean = (IntegralShoppingExchangeOrderBean) object;
        // Error 5100 offers a way to open a membership and closes this screen if taken; 5101 shows
        // a notice that stays open until dismissed with its button; any other code shows a toast
        // and the error layout.
        if (bean.getErrCode() == 5100) {
            new ChoiceDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setContent(msg)
                    .setActionButton("开通会员", new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {
                            // Finishing here means returning from the membership screen goes to
                            // the screen before this one, not back to this item.
                            ActivityNavigator.startTalkMemberOpening(IntegralShoppingDetailActivity.this);
                            finish();
                        }
                    })
                    .setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                    .setCancelableOnTouchOutside(true)
                    .create()
                    .show();
        } else if (bean.getErrCode() == 5101) {
            new ChoiceDialog.Builder(this)
                    .setContent(msg)
                    .setTitle("温馨提示")
                    .setAutoDismiss(false)
                    .setCancelButton("知道啦", null)
                    .setCancelableOnTouchOutside(false)
                    .create()
                    .show();
        } else {
            ToastUtil.showShortToast(msg);
            statusLayoutManager.showError();
        }
    }


    @Override
    public void onEmptyChildClick(View view) {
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

    /**
     * 利用WebView加载富文本
     */
    private void loadRichText(WebView webView, String richText) {
        LogUtils.logDebug("content===" + richText);
        WebSettings settings = webView.getSettings();
        //設置 JavaScript 可用
        settings.setJavaScriptEnabled(true);
        // The name "infoActivity" must match the object that the injected click script calls in
        // onPageFinished.
        webView.addJavascriptInterface(new PhotoJsInterface(), "infoActivity");

        //加載頁面
        webView.loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'" +
                "}}" +
                "</script>" + HtmlImageStyler.addImageSizeStyles(richText), "text/html", "UTF-8", null);
        //設置 WebView 控制
        webView.setWebViewClient(new WebViewClient() {
            // Click handlers are attached only after the page finishes, when the img elements
            // exist; each passes its src to startPhotoActivity.
            @Override
            public void onPageFinished(WebView view, String url) {
                //點選任何一張圖片會執行 startPhotoActivity 這個 function
                webView.loadUrl("javascript:(" +
                        "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){" +
                        "  imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}" +
                        "}}" +
                        ")()");
            }
        });
    }

    public class PhotoJsInterface {
        @JavascriptInterface
        public void startPhotoActivity(final String src) {
            // JavaScript bridge calls arrive on a WebView background thread, so the dialog is
            // posted to the UI thread; an empty src is ignored.
            if (!src.isEmpty()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSaveDialog(src);
                    }
                });
            }
        }
    }

    /**
     * Asks before saving; the path is the image URL taken from the description HTML.
     */
    public void showSaveDialog(final String path) {
        //保存图片对话框提示
        new ChoiceDialog.Builder(this)
                .setContent("保存至相册")
                .setTitle("温馨提示")
                .setActionButton("确定", new BaseDialog.ClickCallbacks.ClickAction() {
                    @Override
                    public void onClick() {
                        // Skips the download if the activity is already finishing, so no save
                        // starts after the screen is closing.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadImage(path);
                                }
                            });
                        }
                    }
                })
                .setCancelButton("取消", null)
                .setCancelableOnTouchOutside(true)
                .create()
                .show();
    }

    /*
    * 下载图片
    * */
    public void downloadImage(String path) {
        // Glide downloads the image and encodes the bitmap to bytes; the target only handles
        // success, so a failed load does nothing visible.
        Glide.with(this)
                .load(path)
                .asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {//下载成功
                try {
                    // The file name is whole seconds since the epoch, for example 12345678 ms
                    // gives "12345.png"; two saves in the same second get the same name and the
                    // later write replaces the earlier file.
                    long mediaTime = System.currentTimeMillis();
                    saveImageToGallery(mediaTime / 1000 + ".png", resource);
                } catch (Exception e) {
                    // Any failure while saving is only logged, so the user sees no toast in that
                    // case.
                    e.printStackTrace();
                }
            }
        });
    }

    // 保存图片
    public void saveImageToGallery(String imgName, byte[] bm) {
        // If storage is not mounted nothing is written and the user is asked to check the SD card.
        if (FileUtil.isSdCardMounted()) {
            // 照片文件的完整路径
            String fileName = FileUtil.IMG_DIR + imgName;
            // Creates the image directory on first use; mkdirs also makes any missing parent
            // folders.
            File file = new File(FileUtil.IMG_DIR);
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
            FileOutputStream fos = null;
            try {
                // FileOutputStream creates the file or truncates an existing one with the same
                // name.
                fos = new FileOutputStream(fileName);
                // 把数据写入文件
                fos.write(bm);

                try {
                    // Also registers the saved file with the MediaStore; if it throws
                    // FileNotFoundException that is only logged and the steps below still run.
                    MediaStore.Images.Media.insertImage(getContentResolver(), fileName, imgName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //发送广播，通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileUtil.getUriForFile(this, new File(fileName)));
                sendBroadcast(intent);
                // The success toast depends only on the write having succeeded, not on the
                // MediaStore insert.
                ToastUtil.showShortToast("图片已保存");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally so it is released whether the write succeeded or
                // threw.
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.showShortToast("请检查SD卡是否可用");
        }
    }
}
