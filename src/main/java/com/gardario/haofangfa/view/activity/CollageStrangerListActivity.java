/*
 * Shows a paged list of entries for one activity, keeps a per-row countdown running on a
 * background thread, and lets the user join an entry by submitting an order paid through WeChat
 * Pay. The view model reports back through loadSuccess and loadFailure, which branch on a result
 * code: 1006 carries a list page, 1004 a submitted order and 1002 an order query. A submitted
 * order sends a WeChat PayReq, and the StatusEvent that later arrives on EventBus triggers the
 * order query that picks the success screen or an unfinished-order dialog. The page counter, the
 * shared row list and the latest CountdownTask are the state these paths share.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CollageQueryOrderBean;
import com.gardario.haofangfa.bean.CollageStrangerBean;
import com.gardario.haofangfa.bean.SubmitOrderBean;
import com.gardario.haofangfa.bean.ToSuccessAcBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.StatusEvent;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.ItemClickListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.DecimalUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.view.adapter.CollageStrangerAdapter;
import com.gardario.haofangfa.viewModel.CollageViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.LoadingDialog;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.SingleChoiceDialog;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 路人团列表
 */


public class CollageStrangerListActivity extends BaseActivity implements ItemClickListener, LoadStateListener, StatusLayoutListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Read from the launching intent's "activityId" extra, defaulting to 0, and sent with every
     * page request and every submitted order.
     */
    private int activityId;
    private CollageStrangerAdapter adapter;
    /**
     * Backing list shared by the adapter and each CountdownTask; pages are appended to it and it
     * is not cleared anywhere in this class.
     */
    private List<CollageStrangerBean.CollageStrangerResults> strangerList;
    private StatusLayoutManager statusLayoutManager;
    private LoadingDialog loadingDialog;
    /**
     * Set from a successful submit result and passed to queryCollageOrder when the pay status
     * event arrives.
     */
    private String orderNum;
    boolean activityEnded;
    private String type;
    /**
     * 1-based page index, incremented before a load-more request and decremented again when that
     * request fails or returns no rows.
     */
    private int page=1;
    /**
     * Refers to the task started last; onLoadMore and onDestroy stop it through its stopped flag.
     */
    CountdownTask countdownTask;
    /**
     * Created during construction on the activity's thread, so messages sent from the countdown
     * thread are handled on that thread.
     */
    public StrangerHandler handler=new StrangerHandler(this);

    @Override
    public IViewModel getViewModel() {
        return getCollageViewModel();
    }

    /**
     * Order matters: views must exist before the status layout and adapter attach to the
     * RecyclerView, and the adapter and listeners must be in place before initData starts the
     * first load whose reply fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_stranger_list);

        // Registered here and unregistered in onDestroy so weChatPayListener receives status
        // events while this screen exists.
        EventBus.getDefault().register(this);

        initViews();

        initAdapter();

        initListeners();

        initData();
    }
    /**
     * The status layout starts in the loading state; the adapter gets the same list instance that
     * loadSuccess appends to and the countdown thread updates.
     */
    private void initAdapter() {
        statusLayoutManager=StatusLayoutHelper.createManager(recyclerView,this,this);
        strangerList=new ArrayList<>();
        statusLayoutManager.showLoading();

        adapter=new CollageStrangerAdapter(this,strangerList,true,this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Requests page 1; the reply is handled in the 1006 branches of loadSuccess and loadFailure.
     */
    private void initData() {
        activityId = getIntent().getIntExtra("activityId",0);
        type=getIntent().getStringExtra("type");
        ((CollageViewModel) mViewModel).loadStrangerData(activityId,page);
    }

    private void initListeners() {
        ((CollageViewModel) mViewModel).setUiListener(this);
        // More rows load only on an explicit pull-up, not automatically at the list end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The running countdown stops before the next page is fetched; the 1006 handlers
                // start a fresh one when the list has rows.
                if (countdownTask!=null){
                    countdownTask.stopped=true;
                }
                page++;
                ((CollageViewModel) mViewModel).loadStrangerData(activityId,page);

            }
        });
    }

    private void initViews() {
        initHeader();
        setHeadTitle("路人团");
        recyclerView = findViewById(R.id.play_log_list_ac_recyclerview);
        refreshLayout = findViewById(R.id.play_log_list_ac_smartrefreshlayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Not cancelable, so it stays up from submitPayOrder until the 1004 reply or failure
        // dismisses it.
        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage("正在支付...");
        loadingDialog.setCancelable(false);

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

    /**
     * Sends the activity id, the tapped row's user id, the app token and the pay type, and shows
     * the blocking dialog; the answer arrives in the 1004 branch of loadSuccess or loadFailure.
     */
    private void submitPayOrder(String payType, String openId) {

        if ( activityEnded ) {
            ToastUtil.showShortToast("活动已结束");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("activityId", String.valueOf( activityId ));
            params.put("userId", openId);
            params.put("token", ECApplication.getInstance().getToken());
            params.put("type", payType);

            loadingDialog.show();

            ((CollageViewModel) mViewModel).submitOrder( params );

        }
    }

    @Override
    public void loadSuccess(int code, Object result) {
        if(code==1006){
            statusLayoutManager.showSuccessLayout();
            CollageStrangerBean collageStrangerBean= (CollageStrangerBean) result;
            if(collageStrangerBean!=null){
                if (collageStrangerBean.getErrCode()==0){
                    // Reaching the last page turns off load-more; e.g. with totalPage 3, the reply
                    // for page 3 ends loading even before its rows are added.
                    if (collageStrangerBean.getPage().getTotalPage()<=page){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // For a load-more reply, an empty page moves page back to the last page that
                    // had rows and ends load-more; the empty state appears only if nothing had
                    // loaded before.
                    if (page>1){
                        if (collageStrangerBean.getResults().size()==0){
                            page--;
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            if(strangerList.size()==0){
                                statusLayoutManager.showEmpty();
                            }else {
                                startCountdown();
                            }
                        }else {
                            refreshLayout.finishLoadMore(true);
                            strangerList.addAll(collageStrangerBean.getResults());
                            startCountdown();
                        }
                    }else {
                        if (collageStrangerBean.getResults().size()==0){
                            statusLayoutManager.showEmpty();
                        }else {
                            strangerList.addAll(collageStrangerBean.getResults());
                            startCountdown();
                        }
                    }
                }else {
                    // A non-zero errCode shows the error layout only when no rows are shown yet,
                    // so rows already loaded stay visible; a failed load-more also moves page
                    // back.
                    if(strangerList.size()==0){
                        statusLayoutManager.showError();
                    }
                    if (page>1){
                        page--;
                        refreshLayout.finishLoadMore(false);
                        if(strangerList.size()>0){
                            startCountdown();
                        }
                    }
                        ToastUtil.showShortToast(collageStrangerBean.getMsg());
                }
            }else{
                // A null page bean counts as an error only when the list is still empty.
                if(strangerList.size()==0){
                    statusLayoutManager.showError();
                }
            }
        }else if(code==1004){
            // Dismissed before the result is inspected, so the dialog closes whatever the answer
            // is.
            loadingDialog.dismiss();
            if ( result != null ) {
                SubmitOrderBean submitOrderDto = (SubmitOrderBean) result;
                if ( submitOrderDto != null && submitOrderDto.getErrCode() == 0 ) {
                    orderNum = submitOrderDto.getOrderNum();
                    // Only a getWeChat value of -1 starts the WeChat payment; other values do
                    // nothing here.
                    if ( submitOrderDto.getWeChat()==-1){
                        byType( submitOrderDto );
                    } 
                }
            }
        }else if(code==1002){
            CollageQueryOrderBean queryOrderDto = (CollageQueryOrderBean) result;
            // On success the pay-success screen gets zero total, coupon and coin amounts and the
            // queried total price as the real price, passed as JSON, and this screen closes.
            if ( queryOrderDto.getErrCode() == 0 ) {
                ToSuccessAcBean successDto = new ToSuccessAcBean();
                successDto.setTotalPrice( "¥0" );
                successDto.setCouponPrice( "-¥0" );
                successDto.setCoinsPrice( "-¥0" );
                successDto.setRealPrice( DecimalUtils.parseDecimal( ""+queryOrderDto.getTotalPrice() ).toString() );
                ActivityNavigator.startPaySuccessNew( this, new Gson().toJson(successDto),0);
                finish();
            } else {
                // Any non-zero errCode shows a dialog that cannot be dismissed, whose only button
                // closes this screen.
                new SingleChoiceDialog.Builder( this )
                        .setContent( "订单未完成，请在'我的订单->未完成'中继续完成！" )
                        .setTitle( getResources().getString( R.string.dialog_title ) )
                        .setActionButton( getResources().getString( R.string.dialog_ok ), new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        } )
                        .setCancelable( false )
                        .setCancelableOnTouchOutside( false )
                        .create().show();
            }
        }
    }
    /**
     * Follows the error paths of loadSuccess for each code: 1004 releases the pay dialog, 1006
     * moves page back after a failed load-more and restarts the countdown over existing rows, 1002
     * only shows the message.
     */
    @Override
    public void loadFailure(int code, String msg) {
        if(code==1004) {
            loadingDialog.dismiss();
            ToastUtil.showShortToast(msg);
        }else if(code==1006){
            if (page>1){
                page--;
                refreshLayout.finishLoadMore(false);
            }
            if(strangerList.size()==0){
                statusLayoutManager.showError();
            }else {
                startCountdown();
            }
            ToastUtil.showShortToast(msg);
        }else if(code==1002){
            ToastUtil.showShortToast(msg);
        }
    }
    @Override
    public void itemOnclick(Object object) {
        CollageStrangerBean.CollageStrangerResults data= (CollageStrangerBean.CollageStrangerResults) object;
        if (data!=null){
            // Rows whose time text is the expired marker set by CountdownTask are ignored; other
            // rows submit an order with pay type 1 and the row's user id.
            if (!data.getTime().equals("已过期")){
                String payType=String.valueOf(1);
                String openId=String.valueOf(data.getUserid());
                submitPayOrder(payType,openId);
            }
        }
    }
    /**
     * Re-seeds every row's count time from its parsed end time, including rows already counting,
     * then starts a new thread that changes those values in place and refreshes the adapter once a
     * second.
     */
    private void startCountdown(){
        for (int i = 0; i < strangerList.size(); i++) {
            long currentStartMills=TimeUtils.parseToMillis(strangerList.get(i).getEndtime() );
            strangerList.get(i).setCountTime(currentStartMills);
        }
        countdownTask=new CountdownTask(strangerList);
        new Thread(countdownTask).start();
        adapter.notifyDataSetChanged();
    }

    /**
     * Static with a weak reference so a queued message does not keep a destroyed activity alive;
     * each message, whatever its what value, asks the adapter to refresh its status.
     */
    public static class StrangerHandler extends Handler {
        WeakReference<CollageStrangerListActivity> activityRef;

        public StrangerHandler(CollageStrangerListActivity c) {
            this.activityRef = new WeakReference<CollageStrangerListActivity>( c );
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );

            CollageStrangerListActivity currentActivity =  activityRef.get();
            if ( currentActivity != null )
                currentActivity.adapter.refreshStatus();
        }
    }
    /**
     * Counts each item's remaining time down once a second and asks the handler to refresh the list.
     */
    class CountdownTask implements Runnable {
        /**
         * Checked once per loop pass, so after it is set the thread can still finish the tick it
         * is in, including one more refresh message.
         */
        public boolean stopped;
        List<CollageStrangerBean.CollageStrangerResults> strangers;


        public CountdownTask(final List<CollageStrangerBean.CollageStrangerResults> strangers) {
            this.strangers = strangers;


        }

        @Override
        public void run() {
            while ( !stopped ) {
                try {
                    Thread.sleep( 1000 );

                    for (int i = 0; i < strangers.size(); i++) {
                        long countTimeSecond=strangers.get(i).getCountTime();
                        // Formats milliseconds as hours:minutes:seconds without zero padding; e.g.
                        // 3725000 ms gives 3725 s and the text 1:2:5.
                        countTimeSecond=countTimeSecond/1000;
                        String timeFormat=(int)(countTimeSecond/3600)+":"+(int)((countTimeSecond%3600)/60)+":"+(int) ((countTimeSecond%3600)%60);
                        strangers.get(i).setTime(timeFormat);
                        // Values above one second drop by 1000 ms per tick; at 1000 ms or less the
                        // formatted text is replaced by the expired marker that itemOnclick
                        // checks, and the value stops changing.
                        if (strangers.get(i).getCountTime()>1000){
                            strangers.get(i).setCountTime(strangers.get(i).getCountTime()-1000);
                        }else{
                            strangers.get(i).setTime("已过期");

                        }
                    }
                    // Posted to the handler so the adapter refresh runs on the main thread rather
                    // than on this worker thread.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage( msg );

                } catch ( Exception e ) {

                }
            }
        }
    }
    /**
     * Registers the app with the WeChat SDK and sends a pay request built from the prepay fields
     * of the submit result; the follow-up is handled in weChatPayListener.
     */
    private void byType(SubmitOrderBean submitOrderDto) {
        IWXAPI api = WXAPIFactory.createWXAPI( this, "YOUR_WECHAT_APP_ID" );
        api.registerApp( "YOUR_WECHAT_APP_ID" );

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = submitOrderDto.getPartnerid();
        req.prepayId = submitOrderDto.getPrepayid();
        // Fixed package value that WeChat app payment expects for this request.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = submitOrderDto.getNoncestr();
        req.timeStamp = submitOrderDto.getTimestamp();
        req.sign = submitOrderDto.getPaySign();

        api.sendReq( req );
    }
    /**
     * Handles the WeChat pay result event.
     * @param statusEvent
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void weChatPayListener(StatusEvent statusEvent){
        // Status 0 or -1 queries the stored order number, and that reply picks the success screen
        // or the closing dialog; any other status shows the unfinished-order dialog, whose button
        // leaves this screen open.
        if ( statusEvent.getStatus() == 0 || statusEvent.getStatus() == -1 ) {
            ((CollageViewModel) mViewModel).queryCollageOrder( orderNum );
        } else {
            new SingleChoiceDialog.Builder( this )
                    .setContent( "订单未完成，请在'我的订单->未完成'中继续完成！" )
                    .setTitle( getResources().getString( R.string.dialog_title ) )
                    .setActionButton( getResources().getString( R.string.dialog_ok ), new BaseDialog.ClickCallbacks.ClickAction() {
                        @Override
                        public void onClick() {

                        }
                    } )
                    .setCancelable( false )
                    .setCancelableOnTouchOutside( false )
                    .create().show();
        }
    }

    public CollageViewModel getCollageViewModel(){
        return ViewModelFactoryProvider.getFactory().getCollageViewModel();
    }

    /**
     * Stops the countdown loop and drops queued refresh messages so none reaches the adapter after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countdownTask!=null){
            countdownTask.stopped=true;
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
