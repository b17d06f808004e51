/*
 * Shows one group-buy activity: its cover, title, price buttons, chapter list, a syllabus web
 * page, open groups the user can join, and a countdown to the end of the activity. onCreate wires
 * views and adapters, then asks CollageViewModel for the detail, and each reply comes back through
 * loadSuccess or loadFailure keyed by request id: 1001 detail, 269 chapters, 1004 order submit,
 * 1002 order query and 1006 group list. A successful detail fills the screen, requests the
 * chapters, and starts two clocks: a background CountdownTask that ages each open group, and a
 * Timer that drives the activity countdown on the UI thread. Opening or joining a group submits an
 * order, which can launch WeChat Pay; its StatusEvent result triggers an order query, and a
 * confirmed order reloads the detail. strangerList is shared by the join adapter and the countdown
 * thread, and activityEnded, set by the Timer, blocks every later order submission.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.ChapterPageBean;
import com.gardario.haofangfa.bean.CollageDetailBean;
import com.gardario.haofangfa.bean.CollageQueryOrderBean;
import com.gardario.haofangfa.bean.CollageStrangerBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CollageStrangerAdapter;
import com.gardario.haofangfa.view.fragment.CollageClassIntroduceFragment;
import com.gardario.haofangfa.viewModel.CollageViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.popupwindow.CollageDetailPopup;
import com.gardario.haofangfa.widget.popupwindow.CollageIntroducePopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollageDetailActivity extends BaseActivity implements View.OnClickListener, ItemClickListener, LoadStateListener, StatusLayoutListener {
    /**
     * Latest detail reply, kept after request 1001 so the purchase popup and addToCart can build
     * their data from it; null until the first detail arrives.
     */
    CollageDetailBean detailBean;
    private CoordinatorLayout bottomSheetLayout;
    private CoordinatorLayout backgroundLayout;
    private RoundedImageView headImage;
    private TextView titleView;
    private TextView saleView;
    private TextView speakerView;
    private RecyclerView joinPersonRecycler;
    private RecyclerView chapterRecycler;
    private CollageStrangerAdapter joinAdapter;
    private StatusLayoutManager statusLayoutManager;
    private TextView moreSellView;
    private TextView singleSellView;

    /**
     * One list instance for the whole screen: the join adapter and every CountdownTask hold this
     * same object, so it is only appended to and never replaced.
     */
    private List<CollageStrangerBean.CollageStrangerResults> strangerList;
    private List<ChapterPageBean.DataBean.ListBean> chapterList;
    private CommonAdapter<ChapterPageBean.DataBean.ListBean> chapterAdapter;
    //课时目录 详情列表fragment
    private CollageClassIntroduceFragment introFragment, detailFragment;
    private TextView showMoreStrangerView;

    /**
     * Read from the "activityId" intent extra (0 when absent) and sent with every detail request
     * and order submission.
     */
    private int activityId;
    private String activityPrice;
    private int activityType;
    private int foreignId;
    /**
     * Holds the activity's details object once loaded; show() opens the intro popup only when this
     * is non-null.
     */
    private Object details;
    private TextView classTimeView;
    private TextView strangerCountView;
    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TextView dayPointView;
    private WebView webView;
    private LoadingDialog loadingDialog;
    /**
     * True only between launching WeChat Pay for a group order and the payment result;
     * weChatPayListener queries the order only while it is set.
     */
    private boolean waitingForWeChatPay = false;
    /**
     * Order number from the last successful submit reply, used to query that order after payment.
     */
    private String orderNum;
    /**
     * Four countdown fields that tickCountdown decrements together like a clock, with days as the
     * top unit; the Timer redraws them each second.
     */
    private int countdownDays;
    private int countdownHours;
    private int countdownMinutes;
    private int countdownSeconds;
    private TimerTask countdownTimerTask;
    private Timer timer;
    private LinearLayout strangerLayout;

    /**
     * Group type copied from the detail reply and passed on to the full group list screen.
     */
    int strangerType = 0;
    @Override
    public IViewModel getViewModel() {
        return obtainViewModel();
    }

    /**
     * Built while the activity is constructed on the main thread, so this no-argument Handler
     * delivers its messages on the main looper, where the adapter may be touched.
     */
    public ActivityHandler handler = new ActivityHandler(this);


    /**
     * Static with a weak reference so queued tick messages do not keep a finished activity alive;
     * a message that arrives after the activity is collected is dropped.
     */
    static public class ActivityHandler extends Handler {
        WeakReference<CollageDetailActivity> activityRef;
        public ActivityHandler(CollageDetailActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message, whatever its what value, just refreshes the join adapter's displayed
            // status.
            CollageDetailActivity activity = activityRef.get();
            if(activity != null) {
                activity.joinAdapter.refreshStatus();
            }
        }
    }

    boolean activityEnded = false;
    CountdownTask countdownTask;
    /**
     * Runs on its own thread. Once a second it rewrites each entry's display time from its
     * remaining countTime, then asks the handler to refresh the adapter. It loops until cancelled
     * is set, in onDestroy or when a new task replaces it.
     */
    class CountdownTask implements Runnable{
        public boolean cancelled;

        List<CollageStrangerBean.CollageStrangerResults> strangerList;
        public CountdownTask(List<CollageStrangerBean.CollageStrangerResults> strangerList){
            this.strangerList = strangerList;
        }
        @Override
        public void run() {
            while(!cancelled){
                try {
                    // Sleeps first, so the first time text appears about one second after the task
                    // starts; until then the entries keep whatever time they had.
                    Thread.sleep(1000);
                    for (int i = 0; i < strangerList.size(); i++) {
                        long time = strangerList.get(i).getCountTime();
                        // Converts milliseconds to h:m:s with no day field; for example 3,725,000
                        // ms is 3725 s, giving 1 h, 2 min, 5 s and the text "01:02:05", and 90,000
                        // s shows as "25:00:00".
                        long totalSeconds = time / 1000;
                        int hours = (int) (totalSeconds / 3600);
                        int minutes = (int) (totalSeconds % 3600 / 60);
                        int seconds = (int) (totalSeconds % 3600 % 60);
                        DecimalFormat format = new DecimalFormat("00");
                        String timeText = format.format(hours) + ":" + format.format(minutes) + ":" + format.format(seconds);
                        strangerList.get(i).setTime(timeText);
                        // The text above is computed before the decrement, so an entry shows its
                        // current remainder and then loses a second; once 1000 ms or less is left
                        // the text becomes "已过期" and countTime stops changing.
                        if (time > 1000) {
                            strangerList.get(i).setCountTime(time - 1000);
                        } else {
                            strangerList.get(i).setTime("已过期");
                        }
                    }
                    // The UI list is not touched from here; the handler message moves the adapter
                    // refresh onto the main thread.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }catch(Exception ex){ }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, along with the ImmersionBar setup, so the transparent bar
        // setting is in place before the base activity builds its window.
        transBar = true;
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        // Registered before any request is fired so a payment StatusEvent cannot be missed;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册EventBus的观察者
        // findViews must run first because initAdapters and bindListeners use the views it looks
        // up, and initData comes last because the replies it triggers use the adapters and status
        // layout.
        findViews();
        initAdapters();
        bindListeners();
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            // Shows the loading layout until request 1001 answers with success or error.
            activityId = getIntent().getIntExtra("activityId", 0);
            statusLayoutManager.showLoading();
            ((CollageViewModel) mViewModel).getDetailInfo(activityId);

        }
        // An auth code saved under "code" in the "constant" preferences is exchanged for a token
        // only when it is non-empty.
        String oauthCode = getSharedPreferences("constant", Context.MODE_PRIVATE).getString("code", "");
        if (!TextUtils.isEmpty(oauthCode)) {
            ((CollageViewModel) mViewModel).getOauthToken(oauthCode);
        }

        chapterList = new ArrayList<>();
        chapterRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to chapterList, so request 269 only needs to append to that list
        // and notify.
        chapterAdapter = new CommonAdapter<ChapterPageBean.DataBean.ListBean>(this, R.layout.fragment_class_detail_chapter_item, chapterList) {
            @Override
            protected void convert(ViewHolder holder, ChapterPageBean.DataBean.ListBean dataBean, int position) {
                LogUtils.logDebug("convert  ==============  ");

                TextView tvFree = holder.getView(R.id.tv_free);
                TextView study = holder.getView(R.id.tv_study);

                TextView tv_title = (holder.getView(R.id.tv_title));
                tv_title.setText(dataBean.getChapterName());
                holder.setText(R.id.tv_during, dataBean.getChapterDuration());
                holder.setText(R.id.tv_play_num, NumberFormatUtils.formatWan(dataBean.getPlayTotal()));

                // Chapter type 1 marks a free chapter and shows its free tag; the study label is
                // hidden for every row.
                if (dataBean.getChapterType() == 1) {
                    tvFree.setVisibility(View.VISIBLE);
                } else {
                    tvFree.setVisibility(View.GONE);
                }

                study.setVisibility(View.GONE);

            }

        };
        chapterRecycler.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Free chapters play at once: a path containing "mp4" or "MP4" opens the video
                // screen, any other path opens the background audio player.
                if (chapterList.get(position).getChapterType() == 1) {
                    if (chapterList.get(position).getVideoPath().contains("mp4") || chapterList.get(position).getVideoPath().contains("MP4")) {
                        ActivityNavigator.startClassDetailVideo(CollageDetailActivity.this, -1, 1, chapterList.get(position).getId(), "", position);

                    } else {
                        ActivityNavigator.startBackgroundPlayMP3(CollageDetailActivity.this, chapterList.get(position).getId());
                    }
                } else {
                    // A paid chapter the user does not own (belongFlag 0) opens the purchase popup
                    // instead, and only after the detail has loaded.
                    if (chapterList.get(position).getBelongFlag() == 0) {
                        if (detailBean != null) {
                            new CollageDetailPopup(CollageDetailActivity.this,new CollageDetailPopup.OnCollageOptionListener(){
                                @Override
                                public void onOptionSelected(int keyCode) {
                                    // Option 0 buys alone through addToCart; any other option
                                    // opens a new group (order type 2) in the current user's name.
                                    if(keyCode==0){
                                        addToCart(detailBean.getActivityInfo().getType());
                                        waitingForWeChatPay=false;
                                    }else{
                                        submitOrder(String.valueOf(2),AppDataDao.getInstance().getUserId() );
                                    }
                                }
                            },detailBean).showBottom(R.layout.activity_collage);
                        }
                    } else {
                        // An owned paid chapter plays the same way as a free one.
                        if (chapterList.get(position).getVideoPath().contains("mp4") || chapterList.get(position).getVideoPath().contains("MP4")) {
                            ActivityNavigator.startClassDetailVideo(CollageDetailActivity.this, -1, 1, chapterList.get(position).getId(), "", position);

                        } else {
                            ActivityNavigator.startBackgroundPlayMP3(CollageDetailActivity.this, chapterList.get(position).getId());
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void bindListeners() {

        singleSellView.setOnClickListener(this);
        moreSellView.setOnClickListener(this);
        ((CollageViewModel) mViewModel).setUiListener(this);
        showMoreStrangerView.setOnClickListener(this);
    }

    private void initAdapters() {
        strangerList = new ArrayList<>();
        // The adapter shares strangerList and reports row taps to itemOnclick through the listener
        // passed here.
        joinAdapter = new CollageStrangerAdapter(this, strangerList, false, this);
        joinPersonRecycler.setAdapter(joinAdapter);

        // Wraps backgroundLayout so it can switch between loading, error and content; this
        // activity handles its child clicks.
        statusLayoutManager = StatusLayoutHelper.createManager(backgroundLayout, this, this);

        //支付过程中的等待
        loadingDialog=LoadingDialog.create(this);
        // Not cancelable so the user cannot close it while an order is being submitted; both
        // success and failure of request 1004 dismiss it.
        loadingDialog.setMessage("正在支付...");
        loadingDialog.setCancelable(false);
    }

    private void findViews() {
        // Header setup runs before setHeadTitle so the title has a header to write into.
        initHeader();
        headImage = findViewById(R.id.class_details_ac_head_image);
        titleView = findViewById(R.id.class_details_ac_class_title);
        saleView = findViewById(R.id.class_details_ac_class_sale);
        joinPersonRecycler = findViewById(R.id.rv_join_person);
        singleSellView = findViewById(R.id.tv_single_sell);
        moreSellView = findViewById(R.id.tv_more_sell);

        speakerView = findViewById(R.id.tv_main);
        showMoreStrangerView=findViewById(R.id.tv_show_more_stranger);
        strangerLayout=findViewById(R.id.layout_stranger);

        setHeadTitle("拼团详情");

        strangerCountView = findViewById(R.id.tv_many_stranger);
        classTimeView = findViewById(R.id.class_time_class_name);
        dayView = findViewById(R.id.countdown_day);
        dayPointView=findViewById(R.id.countdown_day_point);
        hourView = findViewById(R.id.countdown_hour);
        minuteView = findViewById(R.id.countdown_minute);
        secondView = findViewById(R.id.countdown_second);

        webView = findViewById(R.id.webview);
        bottomSheetLayout = findViewById(R.id.coor_bottomSheetContent);
        backgroundLayout = findViewById(R.id.coor_bg);

        chapterRecycler = findViewById(R.id.recycle_chapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);//滑动方向为横向

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//滑动方向为纵向
        // The join list scrolls vertically, and nested scrolling is turned off below so it does
        // not fight the surrounding scroll.
        joinPersonRecycler.setLayoutManager(layoutManager);

        //避免滑动的冲突
        joinPersonRecycler.setNestedScrollingEnabled(false);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Does nothing until a detail with details has loaded; after that it shows the details text in
     * a popup.
     */
    public void show(View vie) {
        if (details != null) {
           new CollageIntroducePopup(this,details.toString()).showBottom(R.layout.activity_collage);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_sell:
                // The open-group button always creates a new group (type 2) with the logged-in
                // user's id.
                submitOrder(String.valueOf(2),AppDataDao.getInstance().getUserId() );
                break;
            case R.id.tv_show_more_stranger:
                ActivityNavigator.startCollageStrangerList(String.valueOf(strangerType),activityId,CollageDetailActivity.this);
                break;

            case R.id.tv_single_sell:
                if (detailBean != null) {
                    // Buying alone goes through the order screen, and clearing the flag stops a
                    // later payment event from triggering a group order query here.
                    addToCart(detailBean.getActivityInfo().getType());
                    waitingForWeChatPay=false;
                }
                break;
            default:
                break;
        }
    }


    /**
     * @param ordertype 订单类型 1为参团 2为开团
     */
    private void submitOrder(String ordertype, String userId) {
        // Checked before anything else, so once the activity countdown has reached zero no order
        // is sent and the loading dialog never appears.
        if( activityEnded){
            ToastUtil.showShortToast("活动已结束");
            return;
        }
        Map<String, String> map = new HashMap<>();
        //参团传当前活动的activityId，开团还是传当前活动的activityId
        map.put("activityId", String.valueOf(activityId));
        // When joining, itemOnclick passes the group leader's user id here rather than the current
        // user's.
        map.put("userId", userId);
        map.put("token", ECApplication.getInstance().getToken());
        map.put("type", ordertype);
        // Shown before the request; the 1004 branches of loadSuccess and loadFailure are what
        // dismiss it.
        loadingDialog.show();
        ((CollageViewModel) mViewModel).submitOrder(map);
    }

    @Override
    public void loadSuccess(int requestId, Object data) {
        if (1001 == requestId) {
            if (data != null) {
                // The null, error-code and exception cases below all differ: the first two switch
                // to the error layout, while an exception stops the block before showSuccessLayout
                // runs.
                detailBean = (CollageDetailBean) data;
                if (detailBean != null) {
                    if (detailBean.getErrCode() == 0) {
                        try {
                            // Color.parseColor throws on a missing or malformed color, which lands
                            // in the catch and skips the rest of this setup.
                            backgroundLayout.setBackgroundColor(Color.parseColor(detailBean.getPageColor()));
                            //获取课程目录的列表
                            ((CollageViewModel) mViewModel).getChapterPage(detailBean.getActivityInfo().getForeignid() + "", "", "100", "1", "");

                            // Status 1 hands the bean over as a sticky event, so a subscriber
                            // registered after this post still receives it, and opens the result
                            // screen; finish() does not stop the rest of this method.
                            if(detailBean.getStatus()==1){
                                EventBus.getDefault().postSticky(detailBean);
                                ActivityNavigator.startCollageResult(CollageDetailActivity.this,activityId, detailBean.getActivityInfo().getEndtime());
                                finish();
                            }else if(detailBean.getStatus()==4||detailBean.getStatus()==5){
                                // Statuses 4 and 5 relabel the open-group button with the leader
                                // price.
                                moreSellView.setText("￥" + detailBean.getActivityInfo().getLeaderprice() + " 去开团");
                            }

                            strangerType=detailBean.getType();

                            if(detailBean.getRandomList()==null){
                                joinPersonRecycler.setVisibility(View.GONE);
                                strangerLayout.setVisibility(View.GONE);
                            } else{
                                if(detailBean.getRandomList().size()>0){
                                    strangerLayout.setVisibility(View.VISIBLE);
                                    joinPersonRecycler.setVisibility(View.VISIBLE);
                                    // New groups are appended, and then every entry's countTime is
                                    // recomputed from its end time, including entries already in
                                    // the list.
                                    strangerList.addAll(detailBean.getRandomList());
                                    for (int i = 0; i < strangerList.size(); i++) {
                                    //倒计时
                                      long time = TimeUtils.parseToMillis(strangerList.get(i).getEndtime());
                                      strangerList.get(i).setCountTime(time);
                                    }
                                    //启动开团好友倒计时
                                    if (countdownTask != null) {
                                        countdownTask.cancelled = true;
                                    }
                                    countdownTask = new CountdownTask(strangerList);
                                    new Thread(countdownTask).start();
                                    joinAdapter.notifyDataSetChanged();

                                } else {
                                    strangerLayout.setVisibility(View.GONE);
                                    joinPersonRecycler.setVisibility(View.GONE);
                                }
                            }
                            statusLayoutManager.showSuccessLayout();
                            CollageDetailBean.ActivityInfoBean activityInfoBean = detailBean.getActivityInfo();
                            activityPrice = activityInfoBean.getActivityprice();
                            activityType = activityInfoBean.getType();
                            foreignId = activityInfoBean.getForeignid();
                            if (activityInfoBean != null && activityInfoBean.getImg() != null) {
                                ImageUtils.loadClassImage(this, detailBean.getActivityInfo().getImg().toString(), headImage);
                            }
                            if (activityInfoBean.getTitle() != null) {
                                titleView.setText(activityInfoBean.getTitle().toString());
                            }
                            speakerView.setText(""+activityInfoBean.getSpeakerName());
                            classTimeView.setText("共"+activityInfoBean.getChapterCount()+"课时");
                            saleView.setText("已售" + NumberFormatUtils.formatWan(activityInfoBean.getCourseSaleNumber()));
                            singleSellView.setText("￥" + activityInfoBean.getActivityprice() + " 单独购");
                            strangerCountView.setText(detailBean.getTotal() + "人正在发起团购，您可以直接参团");

                            // Only when the details text is non-empty is the intro fragment built
                            // and the syllabus HTML rendered in the web view.
                            if (activityInfoBean.getDetails() != null&&!TextUtils.isEmpty(activityInfoBean.getDetails().toString())) {
                                introFragment = new CollageClassIntroduceFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("details", activityInfoBean.getSyllabus().toString());
                                introFragment.setArguments(bundle);
                                loadContent(webView,activityInfoBean.getSyllabus().toString());
                            }

                            // Kept for the intro popup in show() and handed to a second fragment
                            // as its "details" argument.
                            if (activityInfoBean.getDetails() != null) {
                                details = activityInfoBean.getDetails();
                                detailFragment = new CollageClassIntroduceFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("details", activityInfoBean.getDetails().toString());
                                detailFragment.setArguments(bundle);
                            }

                            //开启倒计时
                            if(! activityEnded){
                                startCountdown();
                            }

                        } catch (Exception ex) {
                            // 详情数据异常时不做处理
                        }
                    } else {
                        statusLayoutManager.showError();
                    }
                } else {
                    statusLayoutManager.showError();
                }
            } else {
                statusLayoutManager.showError();
            }
        } else if (requestId == 1004) {
            // Dismissed first so the dialog closes whatever the reply holds.
            loadingDialog.dismiss();
            if (data != null) {
                SubmitOrderBean bean = (SubmitOrderBean) data;
                if(bean!=null) {
                    if (bean.getErrCode() == 0) {
                        orderNum = bean.getOrderNum();
                        // Only a weChat value of -1 launches payment; any other value leaves the
                        // order without paying here.
                        if(bean.getWeChat() == -1) {
                            waitingForWeChatPay = true;
                            startWeChatPay(bean);
                        }
                    }
                }
            }
        } else if (requestId == 1002){
            // Order confirmed: the detail is reloaded, and its status-1 path posts the group the
            // user is now in, opens the result screen and finishes this one. Otherwise a dialog
            // that cannot be dismissed leaves its button as the only way out, and that button also
            // finishes this screen.
            if(((CollageQueryOrderBean) data).getErrCode() == 0 ) {
                ((CollageViewModel) mViewModel).getDetailInfo(activityId);
            } else{
                new SingleChoiceDialog.Builder(this)
                        .setContent("订单未完成，请在'我的订单->未完成'中继续完成！")
                        .setTitle(getResources().getString(R.string.dialog_title))
                        .setActionButton(getResources().getString(R.string.dialog_ok), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                CollageDetailActivity.this.finish();
                            }
                        })
                        .setCancelable(false)
                        .setCancelableOnTouchOutside(false)
                        .create()
                        .show();
            }
        } else if (requestId == 1006) {
            // Group list reply, handled like the random list in request 1001: append, recompute
            // countdowns, restart the single countdown thread.
            CollageStrangerBean collageStrangerBean = (CollageStrangerBean) data;
            if (collageStrangerBean != null) {
                if (collageStrangerBean.getErrCode() == 0) {
                    if(collageStrangerBean.getResults().size()>0){
                        strangerLayout.setVisibility(View.VISIBLE);
                        joinPersonRecycler.setVisibility(View.VISIBLE);
                        strangerList.addAll(collageStrangerBean.getResults());
                        for (int i = 0; i < strangerList.size(); i++) {
                            //倒计时
                            long time = TimeUtils.parseToMillis(strangerList.get(i).getEndtime());
                            strangerList.get(i).setCountTime(time);
                        }
                        //启动开团好友倒计时
                        if (countdownTask != null) {
                            countdownTask.cancelled = true;
                        }
                        countdownTask = new CountdownTask(strangerList);
                        new Thread(countdownTask).start();
                        joinAdapter.notifyDataSetChanged();
                    } else{
                        strangerLayout.setVisibility(View.GONE);
                        joinPersonRecycler.setVisibility(View.GONE);
                    }
                }
            }

        }else if (requestId == 269) {
            // The type check guards the cast; chapters are appended to the list the chapter
            // adapter already shows.
            if(data instanceof ChapterPageBean){
                ChapterPageBean pageBean = (ChapterPageBean) data;
                if (chapterAdapter != null) {
                    chapterList.addAll(pageBean.getData().getList());
                    LogUtils.logDebug("mList  =  " + chapterList.size());
                    chapterAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void loadContent(WebView webView,String content){
        // 当内容有图片的时候需要如下写法才能适配手机宽带
        //开启JavaScript支持
        LogUtils.logDebug("content==="+content);
        // JavaScript is needed both for the onload script that resizes images and for the click
        // binding added once the page finishes.
        webView.getSettings().setJavaScriptEnabled(true);
        //定义JavaScript方法接口
        webView. addJavascriptInterface(new PhotoJsInterface(), "infoActivity");

        // A null base URL loads the HTML as inline data; the onload script stretches each image to
        // full width with auto height, on top of the size styles HtmlImageStyler adds.
        webView. loadDataWithBaseURL(null, "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');for(var p in  $img){" +
                "$img[p].style.width = '100%'; $img[p].style.height ='auto'}}" +
                "</script>" + HtmlImageStyler.addImageSizeStyles(content), "text/html",
                "UTF-8", null);
        //页面加载完成后为图片绑定点击事件
        webView. setWebViewClient(new WebViewClient() {
            // Runs after the page loads, so every img element exists when the script gives it a
            // click handler that passes its src to startPhotoActivity.
            public void onPageFinished(WebView webView, String url) {
                webView. loadUrl("javascript:(" +
                        "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++){" +
                        " " +
                        " imgs[i].onclick = function()\n" +
                        "{infoActivity.startPhotoActivity(this.src);}" +
                        "}}" +
                        ")()");
            }
        });
    }


    public class PhotoJsInterface {

        /**
         * Only methods with this annotation can be called from page JavaScript on current Android
         * versions.
         */
        @JavascriptInterface
        public void startPhotoActivity(String indexAndOriginalImgSrc) {
            if(indexAndOriginalImgSrc.isEmpty()){
                return;
            }
        }
    }

    @Override
    public void itemOnclick(Object item) {
        CollageStrangerBean.CollageStrangerResults collageStrangerResults = (CollageStrangerBean.CollageStrangerResults) item;

        if (collageStrangerResults != null) {
            // Taps are ignored while an entry's time text is null, as it is until the countdown
            // thread first writes it, or once it reads "已过期".
            if (collageStrangerResults.getTime() == null || collageStrangerResults.getTime().equals("已过期")) {
                //已过期 不处理
            } else {
                //参团 - 提交订单
                submitOrder(String.valueOf(1), String.valueOf(collageStrangerResults.getUserid()));
            }
        }
    }

    private void startWeChatPay(SubmitOrderBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Every signed field comes from the submit reply; packageValue is the fixed value the
        // WeChat app-pay request expects, and the result comes back later as a StatusEvent.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.sign = bean.getPaySign();
        api.sendReq(request);
    }

    @Override
    public void loadFailure(int requestId, String error) {
        // Only detail and submit failures are handled; failures of the other requests are ignored.
        if (requestId == 1001) {//加载详情信息失败
            statusLayoutManager.showError();
        } else if(requestId == 1004){
            loadingDialog.dismiss();
            // Closes the payment dialog and shows the server's error message.
            ToastUtil.showShortToast(error);
        }
    }

    public CollageViewModel obtainViewModel() {
        // Called through getViewModel, which hands the view model to the base activity as
        // mViewModel.
        return ViewModelFactoryProvider.getFactory().getCollageViewModel();
    }

    public void startCountdown(){
        // Cancels any earlier Timer so a reload never leaves two clocks ticking the shared fields.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        countdownTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on its own thread, so the tick and the view updates go to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tickCountdown();
                        // Checked after the tick. Once all four fields are zero, activityEnded
                        // blocks both joining and opening a group in submitOrder.
                        if(countdownDays==0 && countdownHours==0 && countdownMinutes==0 && countdownSeconds==0){
                            activityEnded = true;
                        }
                        // The day field and its separator are shown only while at least one whole
                        // day is left.
                        if(countdownDays>0) {
                            dayView.setVisibility(View.VISIBLE);
                            dayPointView.setVisibility(View.VISIBLE);
                        }else {
                            dayView.setVisibility(View.GONE);
                            dayPointView.setVisibility(View.GONE);
                        }

                        DecimalFormat decimalFormat=new DecimalFormat("00");
                        String day=decimalFormat.format(countdownDays);
                        String hour=decimalFormat.format(countdownHours);
                        String minute=decimalFormat.format(countdownMinutes);
                        String second=decimalFormat.format(countdownSeconds);

                        dayView.setText(day);
                        hourView.setText(hour);
                        minuteView.setText(minute);
                        secondView.setText(second);
                    }
                });
            }
        };
        // No initial delay, so the first tick runs at once and the clock shows one second less
        // than its starting value straight away.
        timer.schedule(countdownTimerTask, 0, 1000);
    }

    /**
     * Borrows from the next field whenever one drops below zero; for example 1 day 00:00:00
     * becomes 0 days 23:59:59, because seconds wrap to 59, minutes to 59 and hours to 23, with one
     * day taken.
     */
    private void tickCountdown() {
        if (--countdownSeconds < 0) {
            --countdownMinutes;
            countdownSeconds = 59;
            if (countdownMinutes < 0) {
                countdownMinutes = 59;

                if (--countdownHours < 0){
                    countdownHours = 23;
                    --countdownDays;
                }
            }
        }
    }

    /**
     * 按商品类型组装购物车数据并跳转下单
     * @param goodType 商品类型
     */
    private void addToCart(int goodType) {
        if(detailBean != null) {
            CartListBean bean=new CartListBean();
            List<CartListBean.ResultListBean> list=new ArrayList<>();
            CartListBean.ResultListBean listBean=new CartListBean.ResultListBean();
            // Type 1 is packed as a course entry and type 3 as a VIP card entry with one related
            // course that carries only the speaker; any other type gets just its type and foreign
            // id.
            if (goodType == 1) {
                CartListBean.ResultListBean.CourseInfoEntityBean courseBean = new
                        CartListBean.ResultListBean.CourseInfoEntityBean();
                courseBean.setCoursesalenumber(detailBean.getActivityInfo().getCourseSaleNumber());
                if (detailBean.getActivityInfo() != null && detailBean.getActivityInfo().getTitle()
                        != null) {
                    courseBean.setCoursename(detailBean.getActivityInfo().getTitle().toString());
                }
                if (detailBean.getActivityInfo() != null && detailBean.getActivityInfo().getSubtitle()
                        != null) {
                    courseBean.setCoursedesc(detailBean.getActivityInfo().getSubtitle().toString());
                }
                if (detailBean.getActivityInfo() != null && detailBean.getActivityInfo().getImg()
                        != null) {
                    courseBean.setCourseimgurl(detailBean.getActivityInfo().getImg().toString());
                }
                courseBean.setActivityprice(detailBean.getActivityInfo().getActivityprice());
                CartListBean.ResultListBean.CourseInfoEntityBean.SpeakerEntityBeanX speaker = new
                        CartListBean.ResultListBean.CourseInfoEntityBean.SpeakerEntityBeanX();
                speaker.setSpeakername(detailBean.getActivityInfo().getSpeakerName());
                courseBean.setSpeakerEntity(speaker);
                listBean.setCourseInfoEntity(courseBean);
            } else if (goodType == 3) {
                CartListBean.ResultListBean.VipCardEntityBean course = new
                        CartListBean.ResultListBean.VipCardEntityBean();
                if (detailBean.getActivityInfo() != null && detailBean.getActivityInfo().getTitle()
                        != null) {
                    course.setCardname(detailBean.getActivityInfo().getTitle().toString());
                }
                if (detailBean.getActivityInfo() != null && detailBean.getActivityInfo().getSubtitle()
                        != null) {
                    course.setCarddesc(detailBean.getActivityInfo().getSubtitle().toString());
                }
                if (detailBean.getActivityInfo() != null && detailBean.getActivityInfo().getImg()
                        != null) {
                    course.setCardimg(detailBean.getActivityInfo().getImg().toString());
                }
                course.setCardsalenumber(detailBean.getActivityInfo().getCourseSaleNumber());
                course.setCardprice(detailBean.getActivityInfo().getActivityprice());
                List<CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean> relation = new
                        ArrayList<>();
                CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX speaker = new
                        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX.SpeakerEntityBeanXX();
                speaker.setSpeakername(detailBean.getActivityInfo().getSpeakerName());
                CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX courseInfo = new
                        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean.CourseInfoEntityBeanX();
                courseInfo.setSpeakerEntity(speaker);
                CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean re = new
                        CartListBean.ResultListBean.VipCardEntityBean.CardCourseRelationListBean();
                re.setCourseInfoEntity(courseInfo);
                relation.add(re);
                course.setCardCourseRelationList(relation);
                listBean.setVipCardEntity(course);
            }
            listBean.setType(goodType);
            listBean.setForeignid(detailBean.getActivityInfo().getForeignid());
            list.add(listBean);
            bean.setResultList(list);
            // The cart is serialized to JSON and handed to the order screen with the activity
            // price as both price arguments.
            String res=new Gson().toJson(bean);
            String price=detailBean.getActivityInfo().getActivityprice();
            int type=detailBean.getActivityInfo().getType();
            int foreignid=detailBean.getActivityInfo().getForeignid();
            ActivityNavigator.startOrderNew(this,price,
                    price,type+"",foreignid+"","",0,res);
        }
    }

    /**
     * 微信支付的回调监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  weChatPayListener(StatusEvent statusEvent) {
       // Statuses 0 and -1 both lead to an order query, whose reply arrives as request 1002; other
       // statuses, or events while no group payment is pending, are ignored.
       if( (statusEvent.getStatus() == 0 || statusEvent.getStatus() == -1)
            &&  waitingForWeChatPay ){
           ((CollageViewModel) mViewModel).queryCollageOrder(orderNum);

       }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the countdown thread's loop, drops any queued refresh messages, stops the Timer,
        // and undoes the EventBus registration from onCreate.
        if(countdownTask != null){
            countdownTask.cancelled = true;
        }
        if( handler !=null ){
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
}
