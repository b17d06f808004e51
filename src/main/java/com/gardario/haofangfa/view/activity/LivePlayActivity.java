/*
 * Plays a live stream and runs its chat room. Two view-model requests fetch the MQTT settings and
 * the room data, and their answers come back through loadSuccess, split by task id. The room
 * answer fills in the host's details and, when the room is live, gives its RTMP address to the
 * shared AliPlayer, whose prepared callback starts playback on the SurfaceView. The MQTT answer
 * opens a signed connection and subscribes to the chat, online, course and close topics;
 * messageArrived routes each payload by topic to the chat list, the member avatars, the course
 * card or the stream-ended overlay. Typed chat is turned into JSON and published to the chat
 * topic, and onDestroy leaves the room and tears down the client and the player.
 */
package com.gardario.haofangfa.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.EventBusCloseLiveBean;
import com.gardario.haofangfa.bean.LiveCloseBean;
import com.gardario.haofangfa.bean.LiveCourseBean;
import com.gardario.haofangfa.bean.LiveDataBean;
import com.gardario.haofangfa.bean.LiveLogoBean;
import com.gardario.haofangfa.bean.LiveMQTTConfigBean;
import com.gardario.haofangfa.bean.LiveMessageBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SoftKeyBoardListener;
import com.gardario.haofangfa.live.HmacSha1Signer;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.LiveViewModel;
import com.gardario.haofangfa.widget.popupwindow.LiveMorePopup;
import com.gardario.haofangfa.widget.popupwindow.LiveShoppingOrderPopup;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click listener for every tappable view, as the load-state listener the view
 * model reports to, and as the status-layout listener, whose three child-click hooks are empty
 * here.
 */
public class LivePlayActivity extends BaseFragmentActivity<LiveViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {

    private EditText startMessageInput;
    private EditText endLiveMessageInput;
    private LinearLayout sendMessageLayout;
    private LinearLayout rootView;
    private SurfaceView surfaceView;
    private AliPlayer aliPlayer;
    private RecyclerView messageRecyclerView;
    /**
     * Backs messageAdapter directly, so messageArrived appends here and then refreshes the
     * adapter; the list only grows while the screen is open.
     */
    private List<LiveMessageBean> messageList = new ArrayList<>();
    private CommonAdapter<LiveMessageBean> messageAdapter;
    private CommonAdapter<LiveLogoBean.WfLiveOnlineMemberListBean> logoAdapter;
    private RoundedImageView liveUserLogo;
    private MqttAndroidClient mqttClient;
    /**
     * Stays null until task 144 returns errCode 0 with a config, and every topic name is built
     * from it. Sending chat checks it first, so a message typed before the config arrives is
     * dropped without a toast.
     */
    private LiveMQTTConfigBean.MqttConfigBean mqttConfig;
    private MqttConnectOptions mqttConnectOptions;
    /**
     * Taken once per connect and used twice, in the client id and in the signed password, so both
     * carry the same millisecond value.
     */
    private long clientTimestamp;
    private TextView liveUserName;
    private RecyclerView logoRecyclerView;
    /**
     * Backs logoAdapter; each online-topic message replaces its whole contents.
     */
    private List<LiveLogoBean.WfLiveOnlineMemberListBean> onlineMemberList = new ArrayList<>();
    private TextView liveNumText;
    private ImageView carIcon;
    private ImageView moreIcon;
    private ImageView closeIcon;
    private RelativeLayout shopingLayout;
    private ImageView shopingIcon;
    private TextView shopingNameText;
    private TextView shopingPriceText;
    private ImageView shopingCloseIcon;
    private LinearLayout cannelCleanLayout;
    private Gson gson;
    private String htmlPrefix = "";
    private String courseId;
    private String chapterId;
    /**
     * Not read anywhere in the code shown.
     */
    private int pageNumber = 1;
    /**
     * Set from the room data, or 0 when no room came back; onDestroy sends a leave request only
     * when it is non-zero, and the shopping popup gets it as its room key.
     */
    private int roomId;
    /**
     * courseType and roomCourseId hold the course most recently pushed on the course topic, and a
     * tap on the course card opens that course.
     */
    private int courseType;
    private int roomCourseId;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Remembered when playback first starts so that a later resume signal on the close topic
     * (value 3) can prepare the same stream again.
     */
    private String rtmpUrl;
    /**
     * Cleared when the user scrolls the chat upward and set again on a downward scroll, so new
     * messages do not pull the view away from older ones being read.
     */
    private boolean autoScroll = true;
    private RelativeLayout closeLiveOverLayout;
    private TextView closeLiveCenterText;
    private TextView closeLiveBottomText;
    private ImageView closeLiveOverIcon;
    private LinearLayout topLogoLayout;

    /**
     * Read once in onCreate and copied into each outgoing chat message, where receivers use value
     * 1 to show the teacher badge and colour.
     */
    private int teacherFlag;
    private String baseUrl = ApiConfig.webHost;
    private LinearLayout mqttShopLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersion bar is set up before super.onCreate, so the status bar styling is in place
        // before the base activity builds anything.
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        // The views must be looked up first, because the adapters, listeners and surface callback
        // below all use these fields.
        initViews();
        courseId = getIntent().getStringExtra("courseId");
        chapterId = getIntent().getStringExtra("chapterId");
        // Both requests are asynchronous; their results reach loadSuccess or loadFailure, where
        // task 144 carries the MQTT config and task 145 carries the room data.
        requestLiveData(courseId, chapterId);
        initLogoList();
        bindClickListeners();
        // Also takes the player from the application and attaches the prepared listener, so this
        // must run before any stream can be prepared.
        initSurfaceCallback();
        statusLayoutManager = StatusLayoutHelper.createManager(surfaceView, this, this);
        mViewModel.setUiListener(this);
        gson = new Gson();
        ScreenUtils.initScreen();
        ScreenUtils.keepScreenOn();
        // Captured before any message is built, since buildMessageJson reads it.
        teacherFlag = AppPreferences.getLiveManager(this);
        SoftKeyBoardListener.bind(this, new SoftKeyBoardListener.SoftKeyBoardChangeListener() {

            @Override
            public void onSoftKeyboardShown(int keyboardHeight) {
                // Lifts the send bar by the full keyboard height so it sits just above the
                // keyboard; with a 800 px keyboard the bar gets an 800 px margin and the shop
                // layout 740 px.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendMessageLayout.getLayoutParams();
                layoutParams.bottomMargin = keyboardHeight;
                sendMessageLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams shareLayoutParams = (RelativeLayout.LayoutParams) mqttShopLayout.getLayoutParams();
                // The shop layout is placed 60 px lower than the send bar, so it overlaps the
                // bar's space slightly instead of floating above it.
                shareLayoutParams.bottomMargin = keyboardHeight - 60;
                mqttShopLayout.setLayoutParams(shareLayoutParams);
                sendMessageLayout.setVisibility(View.VISIBLE);
                // Focus moves to the second input, which sits in the lifted bar, because the first
                // input only acts as a tap target that opens the keyboard.
                endLiveMessageInput.requestFocus();
            }

            @Override
            public void onSoftKeyboardHidden(int keyboardHeight) {
                RelativeLayout.LayoutParams shareLayoutParams = (RelativeLayout.LayoutParams) mqttShopLayout.getLayoutParams();
                // Only the shop layout's margin is reset; the send bar keeps its old margin but is
                // hidden, and the next keyboard show sets a fresh margin anyway.
                shareLayoutParams.bottomMargin = 0;
                mqttShopLayout.setLayoutParams(shareLayoutParams);
                sendMessageLayout.setVisibility(View.GONE);
            }
        });
    }

    private void requestLiveData(String courseId, String chapterId) {
        // The token goes with the MQTT config request; the room request is keyed by the course and
        // chapter ids from the intent, either of which may be null if the caller left them out.
        mViewModel.getLiveMQTTConfig(ECApplication.getInstance().getToken());
        mViewModel.getEnterLiveData(courseId, chapterId);
    }

    private void initViews() {
        startMessageInput = (EditText) findViewById(R.id.et_start_live_send_message);
        endLiveMessageInput = (EditText) findViewById(R.id.et_end_live_send_message);
        sendMessageLayout = (LinearLayout) findViewById(R.id.ll_live_send_message);
        rootView = (LinearLayout) findViewById(R.id.root_view);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        messageRecyclerView = (RecyclerView) findViewById(R.id.recycle_live_mqtt);
        mqttShopLayout = (LinearLayout) findViewById(R.id.ll_mqtt_shop);
        liveUserLogo = (RoundedImageView) findViewById(R.id.live_user_logo);
        liveUserName = (TextView) findViewById(R.id.tv_live_user_name);
        logoRecyclerView = (RecyclerView) findViewById(R.id.recycle_live_logo);
        liveNumText = (TextView) findViewById(R.id.tv_live_num);
        carIcon = (ImageView) findViewById(R.id.iv_live_play_car);
        moreIcon = (ImageView) findViewById(R.id.iv_live_play_more);
        closeIcon = (ImageView) findViewById(R.id.iv_live_play_colse);
        shopingLayout = (RelativeLayout) findViewById(R.id.rl_live_shoping);
        shopingIcon = (ImageView) findViewById(R.id.iv_live_shoping_icon);
        shopingNameText = (TextView) findViewById(R.id.tv_live_shoping_name);
        shopingPriceText = (TextView) findViewById(R.id.tv_live_shoping_price);
        shopingCloseIcon = (ImageView) findViewById(R.id.iv_live_shoping_close);
        cannelCleanLayout = (LinearLayout) findViewById(R.id.ll_live_play_cannel_clean);
        closeLiveOverLayout = (RelativeLayout) findViewById(R.id.rl_close_live_over);
        closeLiveOverIcon = (ImageView) findViewById(R.id.iv_close_live_over);
        topLogoLayout = (LinearLayout) findViewById(R.id.ll_live_top_logo);
        closeLiveCenterText = (TextView) findViewById(R.id.tv_close_live_over_center);
        closeLiveBottomText = (TextView) findViewById(R.id.tv_close_live_over_bottom);
    }

    private void initLogoList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Lays the online-member avatars out in one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        logoRecyclerView.setLayoutManager(linearLayoutManager);
        logoAdapter = new CommonAdapter<LiveLogoBean.WfLiveOnlineMemberListBean>(this, R.layout.item_live_logo, onlineMemberList) {
            @Override
            protected void convert(ViewHolder holder, LiveLogoBean.WfLiveOnlineMemberListBean bean, int position) {
                // Each row shows only the member's head image; the adapter shares
                // onlineMemberList, so refreshing after changing that list is enough.
                ImageUtils.loadUserLogoCached(LivePlayActivity.this, bean.getHeadImage(), (ImageView) holder.getView(R.id.riv_live_logo));
            }
        };
        logoRecyclerView.setAdapter(logoAdapter);
    }

    private void bindClickListeners() {
        carIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        shopingCloseIcon.setOnClickListener(this);
        cannelCleanLayout.setOnClickListener(this);
        // The lower input only opens the keyboard when tapped; real typing and sending happen in
        // endLiveMessageInput.
        startMessageInput.setOnClickListener(this);
        closeLiveOverIcon.setOnClickListener(this);
        shopingLayout.setOnClickListener(this);
        endLiveMessageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled; any other action falls through to the
                // default return.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // isFastClick guards against repeated sends; when it reports a fast repeat,
                    // only the toast shows and the input text is kept.
                    boolean sendFlag = !KeyboardUtils2.isFastClick();
                    if (sendFlag) {
                        // 关闭键盘
                        KeyboardUtils2.hideKeyboard(LivePlayActivity.this);
                        sendMessageLayout.setVisibility(View.GONE);
                        // Checks run on the trimmed text: all spaces counts as empty, and the 50
                        // limit applies after trimming, so 50 characters pass and 51 show the
                        // length toast.
                        if (!TextUtils.isEmpty(endLiveMessageInput.getText().toString().trim())) {
                            if (endLiveMessageInput.getText().toString().trim().length() <= 50) {
                                if (mqttConfig != null) {
                                    subscribeAndPublish(buildMessageJson(endLiveMessageInput.getText().toString().trim()));
                                }
                            } else {
                                ToastUtil.showShortToast("最多输入50个字");
                            }
                        } else {
                            ToastUtil.showShortToast("请不要发空消息");
                        }
                        // The input is cleared after every send attempt that gets past the
                        // throttle, including empty and too-long ones.
                        endLiveMessageInput.setText("");
                    } else {
                        ToastUtil.showShortToast("请间隔5秒在发送");
                    }
                }
                return false; // 让系统默认处理
            }
        });
    }

    private String buildMessageJson(String str) {
        LiveMessageBean liveMessageBean = new LiveMessageBean();
        // The stored user id must parse as an int; a missing or non-numeric id throws
        // NumberFormatException here and the message is never built.
        liveMessageBean.setUserid(Integer.parseInt(AppDataDao.getInstance().getUserId()));
        liveMessageBean.setUserName(AppDataDao.getInstance().getUserName());
        liveMessageBean.setContent(str);
        liveMessageBean.setVipType(AppPreferences.getMemberVipType(this));
        liveMessageBean.setTeacher(teacherFlag);
        // The JSON this builds is the same shape messageArrived parses back into LiveMessageBean,
        // so every client renders it with the same adapter logic.
        return gson.toJson(liveMessageBean);
    }

    @Override
    public void onCustomerChildClick(View v) {

    }

    @Override
    public void onEmptyChildClick(View v) {

    }

    @Override
    public void onErrorChildClick(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_play_car:
                // The popup lists purchasable items for this room; on selection the course type
                // picks the screen to open.
                LiveShoppingOrderPopup liveShoppingOrderPopup = new LiveShoppingOrderPopup(this, roomId, new LiveShoppingOrderPopup.OnCourseSelectListener() {
                    @Override
                    public void onCourseSelected(int courseType, int courseId) {
                        // Type 1 passes courseType - 1, so the details screen gets 0; type 2 is
                        // passed as 2 unchanged; type 3 opens member sign-up; any other type does
                        // nothing.
                        if (courseType == 1) {
                            ActivityNavigator.startClassDetails(LivePlayActivity.this, 2, courseType - 1, courseId);
                        } else if (courseType == 2) {
                            ActivityNavigator.startClassDetails(LivePlayActivity.this, 2, courseType, courseId);
                        } else if (courseType == 3) {
                            ActivityNavigator.startTalkMemberOpening(LivePlayActivity.this);
                        }
                    }
                });
                liveShoppingOrderPopup.showBottom(R.layout.activity_live_play);
                break;
            case R.id.iv_live_play_more:
                new LiveMorePopup(this, 2, new LiveMorePopup.OnMoreItemListener() {
                    @Override
                    public void onItemSelected(int type) {
                        if (type == 1) {
                            SharePopup sharePopup = new SharePopup(LivePlayActivity.this, new SharePopup.ShareListener() {
                                @Override
                                public void onShareOptionSelected(int type) {
                                    SharePopup sharePopup = new SharePopup(LivePlayActivity.this, new SharePopup.ShareListener() {
                                        @Override
                                        public void onShareOptionSelected(int type) {
                                            // The share link points at the web room with the same
                                            // course and chapter and the current user as inviter,
                                            // so whoever opens it comes back to this broadcast.
                                            String url = baseUrl + "/#/onlineRoom?courseId=" + courseId + "&chapterId=" + chapterId + "&inviteId=" + AppDataDao.getInstance().getUserId();
                                            WXWebpageObject webpage = new WXWebpageObject();
                                            webpage.webpageUrl = url;
                                            WXMediaMessage msg = new WXMediaMessage(webpage);
                                            msg.title = "";
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            // Gives each request a unique transaction id of the
                                            // form "webpage" plus the current millis.
                                            req.transaction = createTransactionId("webpage");
                                            req.message = msg;
                                            // Share type 1 goes to a single chat and type 2 to the
                                            // timeline; any other value builds the request but
                                            // never sends it.
                                            if (type == 1) {
                                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                                SplashActivity.getInstance().getWxApi().sendReq(req);
                                            } else if (type == 2) {
                                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                                SplashActivity.getInstance().getWxApi().sendReq(req);
                                            }
                                        }
                                    });
                                    sharePopup.setMode(2);
                                    sharePopup.showBottom(R.layout.activity_live_play);
                                }
                            });
                            sharePopup.setMode(2);
                        } else if (type == 2) {
                            // Clean-screen mode: the restore button shows, and the chat input,
                            // chat list and course card are hidden; the list uses INVISIBLE so it
                            // keeps its space in the layout.
                            cannelCleanLayout.setVisibility(View.VISIBLE);
                            startMessageInput.setVisibility(View.GONE);
                            messageRecyclerView.setVisibility(View.INVISIBLE);
                            shopingLayout.setVisibility(View.GONE);
                        } else if (type == 3) {
                            ActivityNavigator.startMyOrder(LivePlayActivity.this);
                        } else if (type == 4) {
                            ActivityNavigator.startMyClass(LivePlayActivity.this, 0);
                        }
                    }
                }).showBottom(R.layout.activity_live_play);
                break;
            case R.id.iv_live_play_colse:
                // Closing only finishes the activity; leaving the room and tearing down the client
                // and player are left to onDestroy.
                finish();
                break;
            case R.id.iv_live_shoping_close:
                shopingLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_live_play_cannel_clean:
                // Restores the input and the chat list but not the course card, which comes back
                // only when the next course message arrives.
                cannelCleanLayout.setVisibility(View.GONE);
                startMessageInput.setVisibility(View.VISIBLE);
                messageRecyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.et_start_live_send_message:
                KeyboardUtils2.showKeyboard(LivePlayActivity.this);
                break;
            case R.id.iv_close_live_over:
                finish();
                break;
            case R.id.rl_live_shoping:
                // Uses the course last pushed on the course topic; with the default type 0, before
                // any course message, a tap does nothing.
                if (courseType == 1) {
                    ActivityNavigator.startClassDetails(LivePlayActivity.this, 2, courseType - 1, roomCourseId);
                } else if (courseType == 2) {
                    ActivityNavigator.startClassDetails(LivePlayActivity.this, 2, courseType, roomCourseId);
                } else if (courseType == 3) {
                    ActivityNavigator.startTalkMemberOpening(LivePlayActivity.this);
                }
                break;
        }
    }

    /**
     * Declared static and holds the activity only through a weak reference, so the player, which
     * comes from the application, does not keep a closed activity reachable.
     */
    public static class PlayerPreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<LivePlayActivity> activityWeakReference;

        public PlayerPreparedListener(LivePlayActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            LivePlayActivity playActivity = activityWeakReference.get();
            // If the activity has already been collected, the prepared event is ignored and
            // playback is not started.
            if (playActivity != null) {
                playActivity.startPlayback();
            }
        }
    }

    private void initSurfaceCallback() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The player instance comes from the application, so the prepared listener set here
        // replaces whatever listener was on it before.
        aliPlayer = ECApplication.getInstance().getAliPlayer();
        aliPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                LogUtils.logDebug(" surfaceCreated = surfaceHolder = " + holder);
                if (aliPlayer != null) {
                    // Attaches the player to the new surface and redraws, so a surface recreated
                    // after going to the background shows the current frame again.
                    aliPlayer.setDisplay(holder);
                    aliPlayer.redraw();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                LogUtils.logDebug(" surfaceChanged surfaceHolder = " + holder + " ,  width = " + width + " , height = " + height);
                if (aliPlayer != null) {
                    // A size or format change only needs a redraw; the display binding is kept.
                    aliPlayer.redraw();

                }
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                LogUtils.logDebug(" surfaceDestroyed = surfaceHolder = " + holder);
                if (aliPlayer != null) {
                    // Detaches the player from the surface as it is destroyed, so it does not keep
                    // drawing to a surface that no longer exists.
                    aliPlayer.setDisplay(null);
                }
            }
        });
    }

    private void connectMqtt(LiveMQTTConfigBean.MqttConfigBean mqttConfigBean) {
        clientTimestamp = System.currentTimeMillis();
        // The client id is the group id, "@@@" and the timestamp, such as "<groupId>@@@<millis>";
        // the timestamp keeps each connect's id distinct, and the host comes from the config
        // without a port of its own.
        mqttClient = new MqttAndroidClient(getApplicationContext(), "tcp://" + mqttConfigBean.getHost(), mqttConfigBean.getGroupId() + "@@@" + clientTimestamp);
        mqttConnectOptions = new MqttConnectOptions();
        mqttConnectOptions.setConnectionTimeout(3000);
        // Keep-alive is 90 seconds, reconnection is automatic, and a clean session means the
        // broker keeps no state for this client between connections.
        mqttConnectOptions.setKeepAliveInterval(90);
        mqttConnectOptions.setAutomaticReconnect(true);
        mqttConnectOptions.setCleanSession(true);
        try {
            // 签名鉴权：用户名带 AccessKey，密码为签名结果
            mqttConnectOptions.setUserName("Signature|" + mqttConfigBean.getAccessKey() + "|" + mqttConfigBean.getInstanceId());
            // The password is made by HmacSha1Signer from the same client id string and the secret
            // key, so the signature only matches this exact client id. If signing throws, the
            // error is only logged and the connect still goes ahead.
            mqttConnectOptions.setPassword((HmacSha1Signer.hmacSha1Base64(mqttConfigBean.getGroupId() + "@@@" + clientTimestamp, mqttConfigBean.getSecretKey())).toCharArray());

        } catch (Exception e) {
            LogUtils.logDebug("setPassword  = " + e);
        }
        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectionLost(Throwable cause) {
                LogUtils.logDebug("connectionLost = " + cause);
            }

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // The payload bytes are decoded with the platform's default charset.
                String messageBody = new String(message.getPayload());
                LogUtils.logDebug("messageArrived = " + messageBody + "   , topic  = " + topic);
                // Topics are matched against the root topic joined with each sub-topic; a topic
                // matching none of the four is logged and otherwise ignored.
                if (topic.equals(mqttConfig.getRootTopic() + mqttConfig.getChatTopic())) {
                    if (!TextUtils.isEmpty(messageBody)) {
                        LiveMessageBean liveMessageBean = gson.fromJson(messageBody, LiveMessageBean.class);
                        // The message is appended before the scroll and the refresh, so the last
                        // index used for scrolling already includes the new item.
                        messageList.add(liveMessageBean);
                        if (autoScroll) {
                            messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                        }
                        messageAdapter.notifyDataSetChanged();
                    }
                } else if (topic.equals(mqttConfig.getRootTopic() + mqttConfig.getCourseTopic())) {
                    if (!TextUtils.isEmpty(messageBody)) {
                        // The card is shown for any non-empty course message, even when it carries
                        // no room course, in which case the card keeps its previous contents.
                        shopingLayout.setVisibility(View.VISIBLE);
                        LiveCourseBean liveCourseBean = gson.fromJson(messageBody, LiveCourseBean.class);
                        LiveCourseBean.LiveRoomCourseBean liveRoomCourse = liveCourseBean.getLiveRoomCourse();
                        if (liveRoomCourse != null) {
                            courseType = liveRoomCourse.getCourseType();
                            roomCourseId = liveRoomCourse.getCourseId();
                            ImageUtils.loadClassImage(LivePlayActivity.this, liveRoomCourse.getCourseImg(), shopingIcon);
                            shopingNameText.setText(liveRoomCourse.getCourseName());
                            // The price is appended to an empty string so the number goes through
                            // string conversion rather than being read as a resource id by
                            // setText.
                            shopingPriceText.setText(liveRoomCourse.getCoursePrice() + "");
                        }
                        carIcon.setVisibility(View.VISIBLE);
                    }
                } else if (topic.equals(mqttConfig.getRootTopic() + mqttConfig.getOnlineTopic())) {
                    if (!TextUtils.isEmpty(messageBody)) {
                        // Cleared before parsing, so each online message replaces the whole avatar
                        // row instead of adding to it.
                        onlineMemberList.clear();
                        LiveLogoBean liveLogoBean = gson.fromJson(messageBody, LiveLogoBean.class);
                        if (liveLogoBean != null) {
                            onlineMemberList.addAll(liveLogoBean.getWfLiveOnlineMemberList());
                            logoAdapter.notifyDataSetChanged();
                            // A total of zero leaves the count view as it was, neither hidden nor
                            // updated.
                            if (liveLogoBean.getTotal() > 0) {
                                liveNumText.setVisibility(View.VISIBLE);
                                liveNumText.setText("" + liveLogoBean.getTotal());
                            }
                        }
                    }
                } else if (topic.equals(mqttConfig.getRootTopic() + mqttConfig.getCloseTopic())) {
                    if (!TextUtils.isEmpty(messageBody)) {
                        LiveCloseBean liveCloseBean = gson.fromJson(messageBody, LiveCloseBean.class);
                        // Close value 1 means the broadcast ended: the overlay shows, an event
                        // tells other screens over EventBus, the MQTT client is closed and the
                        // player reset, so no more messages or frames arrive on this screen.
                        if (liveCloseBean.getLiveClose() == 1) {
                            closeLiveOverLayout.setVisibility(View.VISIBLE);
                            closeLiveCenterText.setText("");
                            closeLiveBottomText.setText("");
                            EventBus.getDefault().post(new EventBusCloseLiveBean());
                            if (mqttClient != null) {
                                mqttClient.close();
                            }
                            if (null != aliPlayer) {
                                aliPlayer.reset();
                            }
                        } else if (liveCloseBean.getLiveClose() == 2) {
                            closeLiveOverLayout.setVisibility(View.VISIBLE);
                            closeLiveCenterText.setText("主播暂时离开");
                            closeLiveBottomText.setText("休息片刻，更多精彩马上到来");
                        } else if (liveCloseBean.getLiveClose() == 3) {
                            closeLiveOverLayout.setVisibility(View.GONE);
                            // Resume only works if a stream address was stored when the room data
                            // arrived; with no stored address the overlay just hides.
                            if (!TextUtils.isEmpty(rtmpUrl)) {
                                playUrl(rtmpUrl);
                            }
                        }
                    }
                    // Every message on the close topic hides the keyboard, including empty ones
                    // and unknown close values.
                    KeyboardUtils2.hideKeyboard(LivePlayActivity.this);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
        try {
            mqttClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.logDebug("connect onSuccess");
                    // Subscribing right after a successful connect also publishes a greeting,
                    // since subscribeTopics publishes its argument once the subscription succeeds.
                    subscribeTopics(buildMessageJson("欢迎来到直播间"));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.logDebug("connect  onFailure = " + exception);
                }
            });
        } catch (MqttException e) {
            LogUtils.logDebug("connect  exception  = " + e);
        }
        // The chat list's layout manager and adapter are created here, alongside the connection,
        // and not in onCreate.
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new CommonAdapter<LiveMessageBean>(this, R.layout.item_live_mtqq_text, messageList) {
            @Override
            protected void convert(ViewHolder holder, LiveMessageBean liveMessageBean, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_live_vip);
                TextView contentText = (TextView) holder.getView(R.id.iv_live_content);
                TextView nameText = (TextView) holder.getView(R.id.iv_live_name);
                // Rows with a null message or a null user name are not filled in, so they keep
                // whatever the recycled view last showed.
                if (liveMessageBean != null && liveMessageBean.getUserName() != null) {
                    // 聊天内容按纯文本转义后再拼接 HTML
                    String userName = TextUtils.htmlEncode(liveMessageBean.getUserName());
                    // String.valueOf turns a null content into the text "null", so a message
                    // without content still renders.
                    String content = TextUtils.htmlEncode(String.valueOf(liveMessageBean.getContent()));
                    // VIP type 5 gets the special VIP badge, 0 gets no badge, and any other value
                    // gets the normal VIP badge; a teacher flag of 1 overrides the badge and the
                    // name colour in all three cases.
                    if (liveMessageBean.getVipType() == 5) {
                        imageView.setVisibility(View.VISIBLE);
                        if (liveMessageBean.getTeacher() == 1) {
                            imageView.setImageResource(R.mipmap.live_teacher);
                            contentText.setText(Html.fromHtml(htmlPrefix + "<font color='#fcdf1e'>" + userName + "：</font>" + content));
                        } else {
                            imageView.setImageResource(R.mipmap.live_vip_s);
                            contentText.setText(Html.fromHtml(htmlPrefix + "<font color='#65defe'>" + userName + "：</font>" + content));
                        }
                    } else if (liveMessageBean.getVipType() == 0) {
                        if (liveMessageBean.getTeacher() == 1) {
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageResource(R.mipmap.live_teacher);
                            contentText.setText(Html.fromHtml(htmlPrefix + "<font color='#fcdf1e'>" + userName + "：</font>" + content));
                        } else {
                            imageView.setVisibility(View.GONE);
                            // Only the plain non-VIP, non-teacher row leaves out htmlPrefix; every
                            // other combination starts with it.
                            contentText.setText(Html.fromHtml("<font color='#65defe'>" + userName + "：</font>" + content));
                        }
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        if (liveMessageBean.getTeacher() == 1) {
                            imageView.setImageResource(R.mipmap.live_teacher);
                            contentText.setText(Html.fromHtml(htmlPrefix + "<font color='#fcdf1e'>" + userName + "：</font>" + content));
                        } else {
                            imageView.setImageResource(R.mipmap.live_vip);
                            contentText.setText(Html.fromHtml(htmlPrefix + "<font color='#65defe'>" + userName + "：</font>" + content));
                        }
                    }
                }
            }
        };
        messageRecyclerView.setAdapter(messageAdapter);
        messageRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls (negative dy) pause auto-scroll and downward scrolls resume it; a
                // zero dy changes nothing.
                if (dy < 0) {
                    autoScroll = false;
                    LogUtils.logDebug("");
                } else if (dy > 0) {
                    autoScroll = true;
                    LogUtils.logDebug("");
                }
            }
        });
    }

    /**
     * Preparing is asynchronous; playback starts only when the prepared callback reaches
     * startPlayback, and the call does nothing if the player is null.
     */
    private void playUrl(String playUrl) {
        if (null != aliPlayer) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(playUrl);
            aliPlayer.setDataSource(urlSource);
            aliPlayer.prepare();
        }
    }

    private void startPlayback() {
        aliPlayer.start();
    }

    /**
     * Sending chat goes through the full subscribe step again, so each send re-subscribes all four
     * topics and publishes only after that succeeds.
     */
    public void subscribeAndPublish(String tag) {
        subscribeTopics(tag);
    }

    public void subscribeTopics(String publishMessage) {
        try {
            // The topics and the qos array are matched by index: chat at qos 0, online at qos 1,
            // and course and close at qos 2.
            String[] topics = new String[]{mqttConfig.getRootTopic() + mqttConfig.getChatTopic(), mqttConfig.getRootTopic() + mqttConfig.getOnlineTopic()
                    , mqttConfig.getRootTopic() + mqttConfig.getCourseTopic(), mqttConfig.getRootTopic() + mqttConfig.getCloseTopic()};
            int[] qos = new int[]{0, 1, 2, 2};
            mqttClient.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.logDebug("subscribeToTopic  success");
                    // Publishing happens only from the subscribe success callback, so if
                    // subscribing fails the message is never sent.
                    publishMessage(publishMessage);

                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.logDebug("subscribeToTopic  failed  = " + exception);
                }
            });
        } catch (MqttException e) {
            LogUtils.logDebug("subscribeToTopic   exception  = " + e);
        }
    }

    public void publishMessage(String publishMessage) {
        try {
            MqttMessage message = new MqttMessage();
            // The payload is encoded with the platform's default charset, which matches the
            // decoding in messageArrived on devices that share that default.
            message.setPayload(publishMessage.getBytes());
            // Chat always goes to the chat topic this client subscribes to, so the sender also
            // receives its own message back and it shows up in the list that way.
            mqttClient.publish(mqttConfig.getRootTopic() + mqttConfig.getChatTopic(), message, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.logDebug("success: publishMessage = " + publishMessage);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.logDebug("failed: publishMessage =" + publishMessage);
                }
            });
        } catch (MqttException e) {
            LogUtils.logDebug("exception = " + e);
        }
    }

    private String createTransactionId(String type) {
        // A null type gives just the millis, and otherwise the type is prefixed, such as "webpage"
        // followed by the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void loadSuccess(int taskId, Object obj) {
        if (taskId == 144) {
            if (obj instanceof LiveMQTTConfigBean) {
                LiveMQTTConfigBean liveMQTTConfigBean = (LiveMQTTConfigBean) obj;
                // Only errCode 0 with a non-null config starts the connection; any other answer
                // leaves mqttConfig null and chat stays disabled without a message.
                if (liveMQTTConfigBean.getErrCode() == 0) {
                    mqttConfig = liveMQTTConfigBean.getMqttConfig();
                    if (mqttConfig != null) {
                        connectMqtt(mqttConfig);
                    }
                }
            }
        } else if (taskId == 145) {
            // The host header is shown as soon as task 145 answers, before the result type or
            // error code is checked.
            topLogoLayout.setVisibility(View.VISIBLE);
            if (obj instanceof LiveDataBean) {
                LiveDataBean liveDataBean = (LiveDataBean) obj;
                if (liveDataBean.getErrCode() == 0) {
                    LiveDataBean.LiveRoomBean liveRoom = liveDataBean.getLiveRoom();
                    // A missing room leaves roomId at 0, which also stops onDestroy from sending a
                    // leave request.
                    roomId = liveRoom != null ? liveRoom.getRoomId() : 0;
                    LiveDataBean.LiveRoomBean.AnchorInfoBean anchorInfo = liveRoom != null ? liveRoom.getAnchorInfo() : null;
                    if (null != anchorInfo) {
                        ImageUtils.loadUserLogoCached(this, anchorInfo.getHeadimage(), liveUserLogo);
                        liveUserName.setText(anchorInfo.getUsername());
                    }
                    // Playback starts only when isLive equals 2 and an RTMP address is present;
                    // otherwise the screen shows the host but no stream until a resume message
                    // arrives.
                    if (liveRoom != null && liveRoom.getIsLive() == 2) {
                        if (liveRoom.getPliUrlList() != null && !TextUtils.isEmpty(liveRoom.getPliUrlList().getRtmp())) {
                            rtmpUrl = liveRoom.getPliUrlList().getRtmp();
                            playUrl(liveRoom.getPliUrlList().getRtmp());
                        }
                    }
                } else {
                    ToastUtil.showShortToast(liveDataBean.getMsg());
                }
            }
        } else if (taskId == 147) {
            // Task 147 answers the leave request sent from onDestroy, and a success is only
            // logged.
            if (obj instanceof SimpleBean) {
                SimpleBean simpleBean = (SimpleBean) obj;
                if (simpleBean.getErrCode() == 0) {
                    LogUtils.logDebug("离开直播间了");
                }
            }
        }
    }

    @Override
    public void loadFailure(int taskId, String errMsg) {
        // Every failure shows a toast, and a failed room request also opens a dialog whose button
        // closes the screen, since the stream cannot start without room data.
        ToastUtil.showShortToast(errMsg);
        if (taskId == 145) {
            showErrorDialog(errMsg);
        }
    }

    private void showErrorDialog(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMsg);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // The leave request is sent before super.onDestroy and only when a room id was received,
        // so rooms that never loaded are not reported.
        if (null != mViewModel && roomId != 0) {
            mViewModel.getLeaveLiveRoom(roomId + "");
        }
        super.onDestroy();
        if (null != mqttClient) {
            // Closing the client stops any further messageArrived calls from reaching the views of
            // this closed screen.
            mqttClient.close();
        }
        if (null != aliPlayer) {
            // The shared player is paused and reset so it stops playing this stream, while the
            // instance itself stays with the application.
            aliPlayer.pause();
            aliPlayer.reset();
        }
        KeyboardUtils2.hideKeyboard(this);
    }
}
