/*
 * Shows the result of a group-buy order and lets the user share an invitation poster. onCreate
 * checks the intent for an activity id, then binds the detail views, the participant list and a
 * countdown to the first participant's end time, using a CollageDetailBean taken as a sticky
 * EventBus event. The poster lives in a popup built once in initViews; it holds a masked phone
 * number, an avatar, a QR code and a background image, and it is drawn to a bitmap for WeChat
 * sharing or saving. The view model reports through loadSuccess. Code 61 carries share info and
 * starts a share-bitmap request whose result comes back as code 62, while code 1001 rebinds the
 * page the same way onCreate does. The days, hours, minutes and seconds fields are set by
 * formatCountdown and counted down once a second by a Timer.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageDetailBean;
import com.gardario.haofangfa.bean.ShareDetailBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CollageDetailAdapter;
import com.gardario.haofangfa.viewModel.CollageViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CollageResultActivity extends BaseActivity implements View.OnClickListener, LoadStateListener {

    private int activityId;
    private RoundedImageView ivPic;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvPri;
    private TextView tvOrgPri;
    private TextView tvInviter;
    private TextView tvStatus;
    private TextView tvInfo;
    private RecyclerView rvRecord;
    private WebView tvText;
    private CollageDetailBean collageDetailBeans;
    private boolean isLoading = false;
    private CollageDetailAdapter mCollageDetailAdapter;
    private ImageView ivGif;
    private RelativeLayout timeLayout;
    private TextView tvTimeValue;
    private ImageView ivFace;
    private TextView tvShowDetails;
    private LinearLayout layout;
    private String baseUrl = ApiConfig.host;
    private PopupWindow sharePopup;
    private RelativeLayout shareRoot;
    private TextView tvPhone;
    private RoundedImageView ivHead;
    private ImageView ivCode;
    private LinearLayout shareToWechatFriend;
    private LinearLayout shareToWechatCircle;
    private LinearLayout linearSavepic;
    private TextView cancelBtn;
    private TextView firstText;
    private TextView secondText;
    /**
     * End time read from the intent; the countdown itself uses the end time of the first result in
     * the bean instead.
     */
    private String endTime;
    /**
     * Countdown state shared by formatCountdown (which sets it), tickCountdown (which decrements
     * it) and the Timer task (which displays it), always touched on the main thread.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private ImageView ivCrown;
    private ImageView shareBg;

    private TextView tvShareNum;

    private TextView tvShareDes;

    /**
     * Displays countdownText whenever CountdownTask posts a message to it.
     */
    public CountdownHandler handler = new CountdownHandler(this);
    /**
     * Written by CountdownTask before each message is posted, and read by CountdownHandler.
     */
    String countdownText;
    private TimerTask countdownTimerTask;
    private Timer countdownTimer;
    Bitmap shareBitmap;
    CountdownTask countdownTask;
    ShareDetailBean shareDetail;
    boolean destroyed = true, ready = true;

    public CollageViewModel createViewModel() {
        return ViewModelFactoryProvider.getFactory().getCollageViewModel();
    }

    @Override
    public IViewModel getViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collage_result);
        // Must run before bindClickListeners and bindDetail, because both use the view fields that
        // are looked up here, including those inside the share popup.
        initViews();
        baseUrl = ApiConfig.host;
        bindClickListeners();
        // The default of -1 acts as the "no id" marker. Without the extra, nothing is bound and
        // only the guide GIF loads.
        if (getIntent().getIntExtra("activityId", -1) != -1) {

            // The check above has already passed, so the default of 0 here is never used.
            activityId = getIntent().getIntExtra("activityId", 0);
            endTime = getIntent().getStringExtra("endTime");


            // The bean must have been posted as a sticky event before this activity starts. If it
            // is null, bindDetail and bindRecordList do nothing and the end-time lookup below
            // throws into the empty catch.
            collageDetailBeans = EventBus.getDefault().getStickyEvent(CollageDetailBean.class);

            bindDetail(collageDetailBeans);
            bindRecordList(collageDetailBeans);

            try {
                // This local shadows the endTime field, so the countdown is driven by the first
                // result's end time, not by the intent extra.
                String endTime = collageDetailBeans.getResults().get(0).getEndtime();
                long millisUntilFinished = TimeUtils.parseToMillis(endTime);
                // Only an exact 0 shows the ended text. formatCountdown is called for its side
                // effect of filling the day, hour, minute and second fields; its return value is
                // discarded.
                if (millisUntilFinished != 0) {
                    formatCountdown(endTime);
                    startCountdown();
                } else {
                    firstText.setVisibility(View.INVISIBLE);
                    secondText.setVisibility(View.INVISIBLE);
                    tvTimeValue.setText("已结束");
                }
            } catch (Exception e) {

            }
        }

        ImageUtils.loadGif(this, ApiConfig.cdnUrl + "adInfo/guide.gif", ivGif);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Splits the remaining milliseconds into whole units and stores them in the fields. For
     * example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, returned as "1天1小时1分钟1秒".
     */
    private String formatCountdown(String endTime) {
        long millisUntilFinished = TimeUtils.parseToMillis(endTime);

        // A value of zero or less returns early without touching the fields, so they keep their
        // previous values.
        if (millisUntilFinished <= 0) {
            return "00:00:00:00";
        }


        int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
        // The cast applies to the remainder, which is below 86400000, so it fits in an int.
        // Dividing by 3600000 then gives hours from 0 to 23.
        int hours = (int) (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        int minutes = (int) (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) (millisUntilFinished % (1000 * 60)) / 1000;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        String countdownText =
                days + "天"
                        + hours + "小时"
                        + minutes + "分钟"
                        + seconds + "秒";
        return countdownText;
    }

    /**
     * The Timer thread only posts work to the UI thread, so the fields and views are changed on
     * the main thread only. A delay of 0 means the first tick happens at once and shows one second
     * less than formatCountdown computed.
     */
    public void startCountdown() {
        // Create a new timer
        countdownTimer = new Timer();

        // Create a new TimerTask
        countdownTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Update the countdown
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tickCountdown();

                        // The time row is hidden once every field reads zero, but the text is
                        // still written on this tick and the timer keeps running.
                        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
                            timeLayout.setVisibility(View.GONE);

                        }
                        String text = days +
                                "天" +
                                hours +
                                "小时" +
                                minutes +
                                "分钟"
                                + seconds + "秒";

                        // The suffix 结束 ("ends") is appended to the unit-labelled remaining time.
                        tvTimeValue.setText(text +"结束");
                    }
                });
            }
        };

        // Start the timer
        countdownTimer.schedule(countdownTimerTask, 0, 1000);
    }

    /**
     * Decrements by one second, borrowing from larger units. For example, 0 days, 1 hour, 0
     * minutes, 0 seconds becomes 0 days, 0 hours, 59 minutes, 59 seconds. There is no lower bound:
     * ticking from all zeros gives days of -1 with 23:59:59.
     */
    private void tickCountdown() {
        // Update the countdown
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;

            if (minutes < 0) {
                hours--;
                minutes = 59;

                if (hours < 0) {
                    days--;
                    hours = 23;
                }
            }
        }
    }

    /**
     * Every view shares this activity as its listener, and onClick dispatches by view id. Four of
     * these views live in the share popup, not in the activity layout.
     */
    private void bindClickListeners() {
        tvShowDetails.setOnClickListener(CollageResultActivity.this);
        tvInviter.setOnClickListener(CollageResultActivity.this);
        shareToWechatFriend.setOnClickListener(this);
        shareToWechatCircle.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        linearSavepic.setOnClickListener(this);
    }

    /**
     * Builds a new adapter and layout manager on each call, so a rebind from loadSuccess replaces
     * the list with the new results.
     */
    private void bindRecordList(CollageDetailBean collageDetailBean) {
        if (collageDetailBean == null || collageDetailBean.getResults() == null) {
            return;
        }
        mCollageDetailAdapter = new CollageDetailAdapter(this, collageDetailBean.getResults());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRecord.setLayoutManager(mLinearLayoutManager);
        //设置adapter
        rvRecord.setAdapter(mCollageDetailAdapter);
    }

    /**
     * When beans is non-null, it expects non-null activity info and at least one result, because
     * both are dereferenced without checks. The share-info request made here leads to loadSuccess
     * with code 61.
     */
    private void bindDetail(CollageDetailBean beans) {

        if (beans != null) {

            if (beans.getActivityInfo().getImg() != null) {

                ImageUtils.loadDefaultIconImage(CollageResultActivity.this, beans.getActivityInfo().getImg().toString(), ivPic);
            }
            if (beans.getActivityInfo().getTitle() != null) {
                tvTitle.setText(beans.getActivityInfo().getTitle().toString());
            }
            if (beans.getActivityInfo().getSubtitle() != null) {
                tvDesc.setText(beans.getActivityInfo().getSubtitle().toString());
            }
            tvPri.setText("团员价￥" + beans.getActivityInfo().getCollageprice());
            tvOrgPri.setText("单买￥" + beans.getActivityInfo().getActivityprice());
            // The span is built from the text already set, so the strikethrough covers both the
            // prefix and the price.
            SpannableString spannableString = new SpannableString(tvOrgPri.getText().toString());
            StrikethroughSpan span = new StrikethroughSpan();

            spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOrgPri.setText(spannableString);

            ((CollageViewModel) mViewModel).getShareInfo(beans.getActivityInfo().getType(), beans.getActivityInfo().getForeignid(), 2);

            // Statuses 1 and 4 get the error icon; every other status gets the check icon.
            if (beans.getGroupBuyStatus() == 1 || beans.getGroupBuyStatus() == 4) {

                ivFace.setImageResource(R.mipmap.task_item_error);
            } else {
                ivFace.setImageResource(R.mipmap.task_item_right);
            }

            // Status 1 means pending payment, 2 paid, 3 succeeded and 4 refunded. Only status 2
            // shows the invite button, and status 3 also hides the countdown row. Any other value
            // leaves the status text unchanged.
            if (beans.getGroupBuyStatus() == 1) {
                tvStatus.setText("待支付");
                tvInviter.setVisibility(View.GONE);

            } else if (beans.getGroupBuyStatus() == 2) {
                tvInviter.setVisibility(View.VISIBLE);
                tvStatus.setText("已支付");
            } else if (beans.getGroupBuyStatus() == 3) {
                tvShowDetails.setVisibility(View.VISIBLE);
                tvInviter.setVisibility(View.GONE);
                tvStatus.setText("已成功");
                timeLayout.setVisibility(View.GONE);
            } else if (beans.getGroupBuyStatus() == 4) {
                tvStatus.setText("已退款");
                tvInviter.setVisibility(View.GONE);

            }
            if (beans.getResults() != null && beans.getActivityInfo() != null) {
                // For example, 2 results with a required size of 3 shows "2人参团/3人成团".
                tvInfo.setText(beans.getResults().size() + "人参团/" + beans.getActivityInfo().getNum() + "人成团");
            }

            loadContent(tvText, beans.getActivityInfo().getNotes());

            // The QR code encodes an invite link built from the host, the first result's touserid
            // and the activity id, and it is generated off the main thread.
            loadShareQrCode(baseUrl + "/#/groupIntro?inviterId3=" + beans.getResults().get(0).getTouserid() + "&id=" + beans.getActivityInfo().getId());
            if (beans.getResults().get(0).getWfMemberEntity() != null && beans.getResults().get(0).getWfMemberEntity().getTelephone() != null) {
                // For an 11-digit number such as 12345678901 the displayed text becomes
                // 123****8901.
                String phone = maskPhone(beans.getResults().get(0).getWfMemberEntity().getTelephone());
                if (phone == null) {
                    tvPhone.setText(beans.getResults().get(0).getWfMemberEntity().getTelephone());
                } else {
                    tvPhone.setText(phone);
                }
            }
            if (beans.getResults().get(0).getWfMemberEntity() != null && beans.getResults().get(0).getWfMemberEntity().getWxheadimage() != null) {
                ImageUtils.loadImageWithPlaceholder(CollageResultActivity.this, beans.getResults().get(0).getWfMemberEntity().getWxheadimage(), ivHead, R.mipmap.user_default_icon);
            }
            // The background image loads only when the trimmed share-image string is longer than
            // one character.
            if (beans.getActivityInfo().getShareImg() != null && beans.getActivityInfo().getShareImg().toString() != null && beans.getActivityInfo().getShareImg().toString().trim().length() > 1) {
                ImageUtils.loadDefaultIconImage(CollageResultActivity.this, beans.getActivityInfo().getShareImg().toString(), shareBg);
            }
            if (beans.getRandomList() != null && beans.getRandomList().size() > 0) {
                // The number still needed is the required size minus the current participants. For
                // example, 5 - 2 gives "需邀请3位用户参团".
                String content = "需邀请" + (beans.getActivityInfo().getNum() - beans.getResults().size()) + "位用户参团";
                tvShareNum.setText(Html.fromHtml(content));
                tvShareDes.setText("（“示例课堂”的新老用户都可以参加此团购）");
            } else {
                // This branch is used when randomList is null or empty. Its HTML colours the words
                // meaning "new users", which is why Html.fromHtml is used.
                String content = "需邀请" + (beans.getActivityInfo().getNum() - beans.getResults().size()) + "位<font color='#F6810F'>新用户</font>参团";
                tvShareNum.setText(Html.fromHtml(content));
                tvShareDes.setText("（新用户指没有在示例课堂注册过的用户）");
            }
        }
    }

    /**
     * The regex finds any run of 11 digits in the string and keeps the first 3 and last 4. Strings
     * without such a run come back unchanged, and a null argument throws.
     */
    public String maskPhone(String phoneNumber) {
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        return phoneNumber.replaceAll(regex, "$1****$2");
    }

    /**
     * The UI listener is registered first so view model results reach loadSuccess. The popup is
     * built last so its child views exist before bindClickListeners runs.
     */
    private void initViews() {
        ((CollageViewModel) mViewModel).setUiListener(this);
        ivGif = findViewById(R.id.iv_gif);
        tvTimeValue = findViewById(R.id.tv_time_value);
        ivPic = findViewById(R.id.iv_pic);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        tvPri = findViewById(R.id.tv_pri);
        tvOrgPri = findViewById(R.id.tv_org_pri);
        tvInviter = findViewById(R.id.tv_inviter);
        tvStatus = findViewById(R.id.tv_collage_status);
        tvInfo = findViewById(R.id.tv_info);
        rvRecord = findViewById(R.id.rv_record);
        tvText = findViewById(R.id.tv_text);
        ivFace = findViewById(R.id.iv_face);
        tvShowDetails = findViewById(R.id.tv_show_details);
        layout = findViewById(R.id.layout);
        timeLayout = findViewById(R.id.layout_time);
        firstText = findViewById(R.id.tv_first);
        secondText = findViewById(R.id.tv_second);

        initSharePopup();
    }

    private void initSharePopup() {
        // Inflated without a parent, so the root's XML layout params are not applied. The
        // PopupWindow supplies MATCH_PARENT sizing instead.
        View shareRootView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_share, null, false);
        shareRoot = (RelativeLayout) shareRootView.findViewById(R.id.layout_root);
        tvPhone = (TextView) shareRootView.findViewById(R.id.tv_phone);
        ivHead = (RoundedImageView) shareRootView.findViewById(R.id.iv_head);
        ivCode = (ImageView) shareRootView.findViewById(R.id.iv_code);
        shareBg = (ImageView) shareRootView.findViewById(R.id.share_bg);
        shareToWechatFriend = (LinearLayout) shareRootView.findViewById(R.id.share_to_wechat_friend);
        shareToWechatCircle = (LinearLayout) shareRootView.findViewById(R.id.share_to_wechat_circle);
        linearSavepic = (LinearLayout) shareRootView.findViewById(R.id.linear_savepic);
        cancelBtn = (TextView) shareRootView.findViewById(R.id.share_to_wechat_cancel);
        ivCrown = (ImageView) shareRootView.findViewById(R.id.iv_crown);
        tvShareNum = (TextView) shareRootView.findViewById(R.id.tv_share_num);
        tvShareDes = (TextView) shareRootView.findViewById(R.id.tv_share_des);
        // The crown is shown for any non-zero member VIP type.
        if (AppPreferences.getMemberVipType(this) != 0) {
            ivCrown.setVisibility(View.VISIBLE);
        } else {
            ivCrown.setVisibility(View.GONE);
        }
        // The popup is created once here and reused; each invite tap only shows it again.
        sharePopup = new PopupWindow(shareRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // Setting a background drawable together with focusable and outside-touchable lets outside
        // touches and the back key dismiss the popup.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_show_details:
                int mType = 0;
                // Maps activity type 1 to 0, 2 to 1 and any other value to 2 before opening the
                // class details.
                if (collageDetailBeans.getActivityInfo().getType() == 1) {
                    mType = 0;
                } else if (collageDetailBeans.getActivityInfo().getType() == 2) {
                    mType = 1;
                } else {
                    mType = 2;
                }
                ActivityNavigator.startClassDetails(CollageResultActivity.this, 2, mType, collageDetailBeans.getActivityInfo().getForeignid());
                break;
            case R.id.tv_inviter:
                if (sharePopup != null) {
                    // The anchor view only supplies a window token; the popup is centred on
                    // screen.
                    sharePopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.share_to_wechat_friend:
                // The share runs before dismiss, so the poster is captured while it is laid out on
                // screen.
                shareToWechat(1);
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                break;
            case R.id.share_to_wechat_circle:
                shareToWechat(2);
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                break;
            case R.id.share_to_wechat_cancel:
                if (sharePopup != null && sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
                break;
            case R.id.linear_savepic:
                Bitmap bitmap = captureShareView();
                if (bitmap != null) {
                    FileUtil.saveImageWithPermission(CollageResultActivity.this, "", bitmap);
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param scene 1 shares to a WeChat chat, any other value to the WeChat timeline
     */
    private void shareToWechat(int scene) {
        // Captures the poster as a bitmap and wraps it as the image payload.
        WXImageObject img = new WXImageObject(captureShareView());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = img;
        // When the bean is present, its title and subtitle become the message text, which requires
        // both to be non-null.
        if (collageDetailBeans != null) {
            msg.title = collageDetailBeans.getActivityInfo().getTitle().toString();
            msg.description = collageDetailBeans.getActivityInfo().getSubtitle().toString();
        } else {
            if (scene == 1 || collageDetailBeans == null) {
                msg.title = "陈老师重点推荐";
            } else {
                msg.title = "陈老师推荐的课：" + collageDetailBeans.getActivityInfo().getTitle().toString() + "——太实用了！";
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current millisecond time, so each request
        // gets its own id.
        req.transaction = buildTransactionId("img");
        req.message = msg;

        if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Sends the request through the WeChat API object held by the SplashActivity instance.
        SplashActivity.getInstance().getWxApi().sendReq(req);
    }

    private String buildTransactionId(final String type) {
        // Because of operator precedence, a non-null type is prefixed to the timestamp, and a null
        // type yields the timestamp alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    private void loadContent(WebView wvContent, String text) {
        LogUtils.logDebug("content=222==" + text);
        // JavaScript is enabled before loading because the content relies on two scripts. The
        // onload script makes every image full width with automatic height, and the script
        // injected after loading attaches click handlers.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // The name infoActivity must match the object the injected script calls.
        wvContent.addJavascriptInterface(new JsImageBridge(), "infoActivity");
        wvContent.loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');for(var p in  $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}" +
                "</script>" + HtmlImageStyler.addImageSizeStyles(text), "text/html", "UTF-8", null);
        wvContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after the page finishes, so every img element exists. Each click passes the
                // image's src to JsImageBridge.startPhotoActivity.
                wvContent.loadUrl("javascript:(" +
                        "function()\n" + " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){ " +
                        " imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);" +
                        "}}" +
                        "}" +
                        ")()");
            }
        });
    }

    /**
     * Builds a 430x430 QR bitmap on an IO thread and sets it on ivCode on the main thread. The
     * emitter sends exactly one item.
     */
    private void loadShareQrCode(String content) {

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {

                emitter.onNext(QrCodeUtils.createQrCode(content, 430, 430));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The Consumer is raw, so the item arrives as Object and is cast back to
                        // Bitmap.
                        showQrBitmap((Bitmap) o);
                    }

                    public void showQrBitmap(Bitmap qrBitmap) throws Exception {
                        ivCode.setImageBitmap(qrBitmap);
                    }
                });
    }

    public class JsImageBridge { //与JS交互的Java类
        @JavascriptInterface
//        别忘了加这句注解
        public void startPhotoActivity(String picUrl) {

            if (picUrl.isEmpty()) return;
        }
    }

    private Bitmap captureShareView() {
        Bitmap shareShot = captureView(shareRoot);
        shareRoot.destroyDrawingCache();
        return shareShot;
    }

    /**
     * The view must already be laid out, since createBitmap throws on zero width or height.
     * Filling with white first turns any transparent areas of the poster white.
     */
    private Bitmap captureView(View mShareView) {
        Bitmap bitmap = Bitmap.createBitmap(mShareView.getWidth(), mShareView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        mShareView.draw(canvas);
        return bitmap;
    }

    @Override
    public void loadSuccess(int requestCode, Object object) {

        // Code 61 carries share info. The share-bitmap image is the host image base plus the share
        // image; it falls back to the activity image, and then to the base alone.
        if (requestCode == 61) {
            shareDetail = (ShareDetailBean) object;
            if (shareDetail != null && shareDetail.getShare() != null) {
                ((CollageViewModel) mViewModel).createShareBitmap(this, AppPreferences.getHostImg(this) + shareDetail.getShare().getImages());
            } else {
                if (collageDetailBeans != null && collageDetailBeans.getActivityInfo() != null && collageDetailBeans.getActivityInfo().getImg() != null) {
                    ((CollageViewModel) mViewModel).createShareBitmap(this, AppPreferences.getHostImg(this) + collageDetailBeans.getActivityInfo().getImg().toString());
                } else {
                    ((CollageViewModel) mViewModel).createShareBitmap(this, AppPreferences.getHostImg(this));
                }
            }
        } else if (requestCode == 62) {
            // Code 62 carries the bitmap produced by createShareBitmap.
            shareBitmap = (Bitmap) object;
        } else if (requestCode == 1001) {
            // A null result keeps the previously held bean, and that bean is bound again.
            if (object != null) {
                collageDetailBeans = (CollageDetailBean) object;
            }
            bindDetail(collageDetailBeans);
            bindRecordList(collageDetailBeans);

            // Starts the countdown in the same way as onCreate. A missing bean or empty results
            // list throws into the empty catch.
            try {
                String endTime = collageDetailBeans.getResults().get(0).getEndtime();
                long millisUntilFinished = TimeUtils.parseToMillis(endTime);
                if (millisUntilFinished != 0) {
                    formatCountdown(endTime);

                    startCountdown();
                } else {
                    firstText.setVisibility(View.INVISIBLE);
                    secondText.setVisibility(View.INVISIBLE);
                    tvTimeValue.setText("已结束");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static, and holding the activity only weakly, so queued messages do not keep a finished
     * activity alive. The message contents are ignored; it just shows the latest countdownText.
     */
    public static class CountdownHandler extends Handler {
        WeakReference<CollageResultActivity> activityRef;

        public CountdownHandler(CollageResultActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            CollageResultActivity activity = activityRef.get();
            if (activity != null) {

                activity.tvTimeValue.setText(activity.countdownText);
            }
        }
    }

    /**
     * Once a second, formats remainingMillis as unpadded hours:minutes:seconds, stores it in
     * countdownText and posts a message to the handler. For example, 90061000 ms gives "25:1:1",
     * because hours are not capped at 24.
     */
    class CountdownTask implements Runnable {
        public boolean running;
        public long remainingMillis;
        /**
         * Must be assigned before run, since each pass dereferences it.
         */
        CollageResultActivity activity;

        @Override
        public void run() {
            while (!running) {
                try {
                    Thread.sleep(1000);
                    long totalSeconds = remainingMillis / 1000;
                    int hours = (int) (totalSeconds / 3600);
                    int minutes = (int) ((totalSeconds % 3600) / 60);
                    int seconds = (int) ((totalSeconds % 3600) % 60);
                    activity.countdownText = "" + hours + ":" + minutes + ":" + seconds;

                    // The remaining time drops by one second only while more than one second is
                    // left; after that, both time views are hidden.
                    if (remainingMillis > 1000) {
                        activity.timeLayout.setVisibility(View.VISIBLE);
                        remainingMillis -= 1000;
                    } else {
                        activity.tvTimeValue.setVisibility(View.GONE);
                        activity.timeLayout.setVisibility(View.GONE);
                    }
                    Message message = new Message();
                    message.what = 1;

                    activity.handler.sendMessage(message);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Failures are ignored, so the views keep whatever was last bound.
     */
    @Override
    public void loadFailure(int requestCode, String errorMsg) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        destroyed = false;
        if (countdownTask != null) countdownTask.running = false;
        // Cancelling the Timer stops further ticks from posting view updates after the activity is
        // destroyed.
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroy();
    }
}
