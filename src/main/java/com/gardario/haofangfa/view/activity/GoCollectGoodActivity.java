/*
 * Screen that lists goods which can be added to the cart under a promotion, showing the current
 * price and a countdown to the promotion's end. onCreate reads intent extras, then sends a signed
 * cart-activity request and a goods request through CartViewModel; results come back through
 * loadSuccess and loadFailure, dispatched by event code (73 goods list, 72 activity info, 74
 * add-to-cart). Tapping an item's add icon appends that item's fields to delimiter-joined strings
 * and sends a signed add request; success removes the row, and failure trims the appended fields
 * back off. showActivity starts a background thread once, which every second posts the stored
 * remaining time to CountdownHandler; the handler renders it and lowers it by one second.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CartActivityBean;
import com.gardario.haofangfa.bean.GoCollectGoodBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.factory.ViewModelFactoryProvider;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SignUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.TimeUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.CartViewModel;
import com.gardario.haofangfa.viewModel.IViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoCollectGoodActivity extends BaseActivity implements LoadStateListener,StatusLayoutListener{

    /**
     * Created while the activity is built on the main thread, so it takes the main looper and its
     * messages can update views posted from the countdown thread.
     */
    public CountdownHandler countdownHandler = new CountdownHandler();
    private String activityId;
    /**
     * Comma-joined goods types, starting with the intent value, with one entry added per tapped
     * item; goodsId and price follow the same scheme.
     */
    private String goodsSort;
    private String goodsId;
    private String price;
    /**
     * Semicolon-joined activity ids, seeded from the "activityId" key of the intent's JSON
     * parameters rather than from activityId.
     */
    private String activityIds;
    private String totalPrice;
    private String cutPrice;
    /**
     * Seconds since the epoch, taken once in onCreate and reused in every signature built on this
     * screen.
     */
    private String requestTime;
    private String token;
    /**
     * True until the first countdown thread is started; showActivity clears it so later responses
     * do not start a second thread.
     */
    private boolean countdownStarted = true;
    private long countTime;
    private CartActivityBean.ToActivityBean toActivity;
    private CartActivityBean.MyActivityBean myActivity;
    CountdownRunnable countdownTask;
    private  StatusLayoutManager statusManager;
    /**
     * The first CartActivityBean leaves the intent's price on screen; only later responses (after
     * adds) overwrite the shown price and totalPrice.
     */
    private boolean firstResponse = true;
    /**
     * Adapter position of the most recently tapped item, removed from goods when the add succeeds.
     */
    private int position;
    /**
     * Item of the last add request, used to undo its appended fields if that request fails.
     */
    private GoCollectGoodBean.ListBean selectedGood;

    /**
     * Reused for every add request, so each request replaces the same five keys.
     */
    private Map<String,String> params = new HashMap<>();

    private Gson gson = new Gson();




    /**
     * 获取活动ViewModel
     */
    @Override
    public IViewModel getViewModel() {
        return getCartViewModel();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_collect_good);
        initHeader();
        ((CartViewModel)mViewModel).setUiListener(this);
        findViews();
        setupViews();
        // Shows the loading layout until a 72 or 73 success swaps in the content, or a failure
        // shows the error layout.
        statusManager = StatusLayoutHelper.createManager(rootLayout,this,this);
        statusManager.showLoading();
        requestTime = String.valueOf(System.currentTimeMillis()/1000 );
        token = ECApplication.getInstance().getToken();
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        goodsSort = intent.getStringExtra("goodsSort");
        goodsId = intent.getStringExtra("goodsId");
        cutPrice = intent.getStringExtra("cutPrice");
        price = intent.getStringExtra("price");
        String mCollageparameters = intent.getStringExtra("mCollageparameters");
        totalPrice = intent.getStringExtra("totalPrice");

        // With no cut price, the total price from the intent is shown instead.
        if(TextUtils.isEmpty(cutPrice)){
            goodPriceText.setText(totalPrice);
        }
        else {
            goodPriceText.setText(cutPrice);

        }

        String value = null;
        try {
            // 签名：编码后的参数 + token + 时间戳 + 盐
            value = URLEncoder.encode(mCollageparameters, "UTF-8")+token+requestTime+ SignUtils.SIGN_SALT;
            // Signature is MD5 of the string, Base64-encoded; addToCart builds it the same way
            // with the same token and timestamp.
            String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(value)));
            ((CartViewModel)mViewModel).getCartActivity(sign, mCollageparameters, requestTime);
        } catch (UnsupportedEncodingException e) {
            // On this exception no activity request is sent, but parsing and the goods request
            // below still run.
            e.printStackTrace();
        }



        // Requires mCollageparameters to be a JSON object holding "activityId"; otherwise parsing
        // throws here and the goods request is never sent.
        JsonObject jsonObject = new JsonParser().parse(mCollageparameters).getAsJsonObject();
        activityIds = jsonObject.get("activityId").getAsString();

        ((CartViewModel)mViewModel).getGoGood(activityId,goodsSort,goodsId);
    }

    private void setupViews(){
        setHeadTitle("活动课程");
        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //数据
        adapter = new CommonAdapter<GoCollectGoodBean.ListBean>(this, R.layout.cart_list_item, goods) {
            @Override
            protected void convert(ViewHolder holder, final GoCollectGoodBean.ListBean item, final int position) {
                // Rows are recycled, so visibility is set on every bind: the add icon shown, the
                // selection control hidden.
                ImageView addCar = (ImageView) holder.getView(R.id.iv_add_car);
                addCar.setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_cart_list_item_radio_btn).setVisibility(View.GONE);
                holder.setText(R.id.cart_list_item_title, item.getGoodName());
                holder.setText(R.id.cart_list_item_speakername, "主讲人：" + item.getSpeakers());
                holder.setText(R.id.cart_list_item_salecount, "已售" + item.getSaleNum());
                holder.setText(R.id.cart_list_item_price, "¥ " + item.getGoodActivityPrice());
                holder.setText(R.id.tv_chapter_count, "共"+item.getChapterCount()+"课时");
                ImageUtils.loadClassImage(this.mContext, item.getGoodImgUrl(),
                        (ImageView) holder.getView(R.id.cart_list_item_icon));

                addCar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the position bound when this row was drawn; loadSuccess removes
                        // that index when the add succeeds.
                        GoCollectGoodActivity.this.position= position;
                        addToCart(item);

                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        carLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the cart screen and closes this one, so Back does not return here.
                ActivityNavigator.startCartNew(GoCollectGoodActivity.this);
                finish();
            }
        });
    }

    private void addToCart(GoCollectGoodBean.ListBean item) {
        selectedGood = item;

        try {
            // Each field gets ",value," appended and the trailing delimiter cut below, e.g.
            // goodsSort "1" becomes "1,2," and then "1,2".
            goodsSort += ","+item.getGoodType()+",";
            goodsId += ","+item.getGoodId()+",";
            price += "," + item.getGoodActivityPrice()+",";
           // Same pattern with semicolons, e.g. "a" plus item "b" gives "a;b;" and then "a;b".
           activityIds +=";" + item.getActivityIds()+";" ;



            LogUtils.logDebug("mId = "+activityIds );


            // The fields are never shorter than the delimiter just appended, so this always
            // removes exactly that trailing delimiter.
            if(goodsSort.length() > 0){
                goodsSort = goodsSort.substring(0,goodsSort.length() - 1);
            }
            if(goodsId.length() > 0){
                goodsId = goodsId.substring(0,goodsId.length() - 1);
            }
            if(price.length() > 0){
                price = price.substring(0,price.length() - 1);
            }
            if(activityIds.length() > 0){
                activityIds = activityIds.substring(0,activityIds.length() - 1);
            }


            // Sent values are cumulative, holding the intent's goods plus every item added so far.
            params.put("activityId", activityIds);
            params.put("price", price);
            params.put("goodsSort", goodsSort);
            params.put("goodsId", goodsId);
            params.put("totalPrice",totalPrice);
            String toJson = gson.toJson(params);

            LogUtils.logDebug("GoCollectGoodActivity  toJson = "+toJson);
            // The JSON text is URL-encoded before token, timestamp and salt are appended, matching
            // the signature built in onCreate.
            String value = URLEncoder.encode(toJson, "UTF-8")+token+requestTime+SignUtils.SIGN_SALT;
            String sign = new String(org.apache.commons.codec.binary.Base64.encodeBase64(org.apache.commons.codec.digest.DigestUtils.md5(value)));
            ((CartViewModel)mViewModel).addCarNew(sign,toJson,requestTime);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取ViewModel
     */
    public CartViewModel getCartViewModel() {
        return ViewModelFactoryProvider.getFactory().getCartViewModel();
    }

    /**
     * 加载失败
     *
     * @param error 失败信息
     */
    @Override
    public void loadFailure(int eventCode, String error) {
        // A failed goods or activity load (73 or 72) replaces the whole screen with the error
        // layout.
        if(eventCode == 73){
            ToastUtil.showShortToast(error);
            statusManager.showError();
        }
        else if (eventCode == 72){
            ToastUtil.showShortToast(error);
            statusManager.showError();
        }
        else if (eventCode == 74){
            ToastUtil.showShortToast(error);
            if(selectedGood != null){
                // Cuts the length of "," plus the item's value, e.g. "1,2" minus ",2" gives "1";
                // this matches addToCart only because its trailing delimiter was already removed.
                goodsSort = goodsSort.substring(0 , goodsSort.length() - ((","+selectedGood.getGoodType()).length()));
                goodsId = goodsId.substring(0 , goodsId.length() - ((","+selectedGood.getGoodId()).length()));
                price = price.substring(0 , price.length() - ((","+selectedGood.getGoodActivityPrice()).length()));
                activityIds = activityIds.substring(0 , activityIds.length() - ((";"+selectedGood.getActivityIds()).length()));

                LogUtils.logDebug("loadFailure = "+goodsId);
            }
        }


    }


    /**
     * 加载成功
     */
    @Override
    public void loadSuccess(int eventCode, Object data) {

        if(eventCode == 73){

            if (data instanceof GoCollectGoodBean) {
                this.statusManager.showSuccessLayout();
                GoCollectGoodBean goCollectGoodBean = (GoCollectGoodBean) data;
                // Results are appended, not replaced, so each 73 success adds rows to those
                // already shown.
                goods.addAll(goCollectGoodBean.getList());
                adapter.notifyDataSetChanged();
            }
        }else if (eventCode == 72){
            this.statusManager.showSuccessLayout();
            if (data instanceof CartActivityBean) {
                showActivity((CartActivityBean) data);
            }
        }else if (eventCode == 74){


            // A 74 response of another type is treated as a failure, and its text is shown in the
            // toast.
            if (data instanceof CartActivityBean) {
                showActivity((CartActivityBean) data);
              // Analytics event recorded once per successful add.
              MobclickAgent.onEvent(this,"GF_addCart");

                // Removing the tapped row stops the same item from being added twice from this
                // list.
                goods.remove(position);
                adapter.notifyDataSetChanged();

                ToastUtil.showShortToast("已加入购物车");

            }else {
                ToastUtil.showShortToast("加入购物车失败："+data);
            }
        }
    }


    private void showActivity(CartActivityBean cartActivityBean) {
        if (cartActivityBean != null) {
            // Skipped only on the first response, so the price chosen in onCreate stays until an
            // add returns new totals.
            if(!firstResponse){
                goodPriceText.setText(cartActivityBean.getCutPrice());
                totalPrice = cartActivityBean.getTotalPrice();
            }
            firstResponse = false;
            // toActivity takes priority; myActivity is used only when the response has no
            // toActivity.
            if (cartActivityBean.getToActivity() != null) {

                toActivity = cartActivityBean.getToActivity();
                fullReduceText.setText(cartActivityBean.getToActivity().getRemark());
                // The end time is parsed into milliseconds and stored on the bean;
                // CountdownHandler reads that stored value as the time left.
                countTime = TimeUtils.parseToMillis(cartActivityBean.getToActivity().getEndTime());
                activityText.setText(""+toActivity.getRemark());
                toActivity.setCountTime(countTime);
                // Later responses only replace toActivity or myActivity; the running thread reads
                // the field again each loop, so it follows the new bean.
                if (countdownStarted) {
                    countdownTask = new CountdownRunnable();
                    new Thread(countdownTask).start();
                    countdownStarted = false;
                }
            } else if (cartActivityBean.getMyActivity() != null) {
                myActivity = cartActivityBean.getMyActivity();
                // Shows the condition amount and the amount taken off, both read from myActivity.
                fullReduceText.setText("已满" + myActivity.getConditionCost() + "，减" + myActivity.getCost());
                countTime = TimeUtils.parseToMillis(cartActivityBean.getMyActivity().getEndTime());
                myActivity.setCountTime(countTime);
                if (countdownStarted) {
                    countdownTask = new CountdownRunnable();
                    new Thread(countdownTask).start();
                    countdownStarted = false;
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTask != null) {
            // Ends the loop after its current sleep; removing queued messages below keeps the
            // handler from writing to views after destroy.
            countdownTask.stopped = true;
        }
        countdownHandler.removeCallbacksAndMessages(null);
    }
    /**
     * EmptyLayout点击实现
     */
    @Override
    public void onEmptyChildClick(View view) {


    }

    /**
     * Error布局点击实现
     */
    @Override
    public void onErrorChildClick(View view) {

    }

    /**
     * Custom布局点击实现
     */
    @Override
    public void onCustomerChildClick(View view) {

    }

    /**
     * Turns a millisecond count into two-digit day, hour, minute and second fields, e.g. 90061000
     * gives 01, 01, 01, 01.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj is always a boxed long, set by CountdownRunnable.
            long c = (long) msg.obj;
            int day = (int) (c / (1000 * 60 * 60 * 24));
            int hour = (int) (c % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            int minute = (int) (c % (1000 * 60 * 60)) / (1000 * 60);
            int second = (int) (c % (1000 * 60)) / 1000;
            DecimalFormat df = new DecimalFormat("00");
            String dayStr = df.format(day);
            String hourStr = df.format(hour);
            String minuteStr = df.format(minute);
            String secondStr = df.format(second);

            countdownDay.setText(dayStr);
            countdownHour.setText(hourStr);
            countdownMinute.setText(minuteStr);
            countdownSecond.setText(secondStr);
            // The day field and its separator are hidden once fewer than 24 hours remain.
            if (day > 0) {
                countdownDay.setVisibility(View.VISIBLE);
                countdownDayPoint.setVisibility(View.VISIBLE);
            } else {
                countdownDay.setVisibility(View.GONE);
                countdownDayPoint.setVisibility(View.GONE);
            }
            // Lowers the stored time by one second per tick, so the display counts down; at 1000
            // ms or less it stops and the last value stays shown.
            if (c > 1000) {
                if (toActivity != null) {
                    toActivity.setCountTime(c - 1000);
                } else if (myActivity != null) {
                    myActivity.setCountTime(c - 1000);
                }
            }
        }
    }

    /**
     * Background loop that wakes every second and posts the active bean's stored time to
     * countdownHandler, with toActivity checked before myActivity.
     */
    class CountdownRunnable implements Runnable {
        public boolean stopped;

        @Override
        public void run() {
            // Loops until onDestroy sets stopped; with neither bean set it just sleeps and sends
            // nothing.
            while (!stopped) {
                try {
                    // Throttles the loop to one message per second; exceptions, including an
                    // interrupt during sleep, are caught and the loop goes on.
                    Thread.sleep(1000);
                    if (toActivity != null) {
                        long countTime = toActivity.getCountTime();
                        Message message = countdownHandler.obtainMessage();
                        message.obj = countTime;
                        countdownHandler.sendMessage(message);
                    } else if (myActivity != null) {
                        long countTime = myActivity.getCountTime();
                        Message message = countdownHandler.obtainMessage();
                        message.obj = countTime;
                        countdownHandler.sendMessage(message);
                    }
                } catch (Exception e) {

                }
            }
        }
    }





    // ________________ View ______________________

    private LinearLayout rootLayout;
    private LinearLayout countdownLayout;
    private TextView countdownDay;
    private TextView countdownDayPoint;
    private TextView countdownHour;
    private TextView countdownMinute;
    private TextView countdownSecond;
    private TextView fullReduceText;
    private RecyclerView recyclerView;
    private LinearLayout totalPriceLayout;
    private TextView goodPriceText;
    private RelativeLayout carLayout;
    private  CommonAdapter<GoCollectGoodBean.ListBean> adapter;
    private TextView activityText;

    /**
     * Backs the adapter: goods responses append to it and successful adds remove the tapped row.
     */
    private List<GoCollectGoodBean.ListBean> goods = new ArrayList<>();

    private void findViews() {
        rootLayout = (LinearLayout) findViewById(R.id.rl_go_good_root);
        countdownLayout = (LinearLayout) findViewById(R.id.ll_go_good_countdown);
        countdownDay = (TextView) findViewById(R.id.countdown_day);
        countdownDayPoint = (TextView) findViewById(R.id.countdown_day_point);
        countdownHour = (TextView) findViewById(R.id.countdown_hour);
        countdownMinute = (TextView) findViewById(R.id.countdown_minute);
        countdownSecond = (TextView) findViewById(R.id.countdown_second);
        fullReduceText = (TextView) findViewById(R.id.tv_go_good_full_jian);
        recyclerView = (RecyclerView) findViewById(R.id.go_good_recyclerView);
        totalPriceLayout = (LinearLayout) findViewById(R.id.ll_car_total_price);
        goodPriceText = (TextView) findViewById(R.id.go_good_price);
        activityText = (TextView) findViewById(R.id.go_good_activity);
        carLayout = (RelativeLayout) findViewById(R.id.rl_go_good_car);
    }






}
