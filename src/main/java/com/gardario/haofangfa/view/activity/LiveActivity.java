/*
 * Runs the broadcaster's side of a live room. A camera preview pushes audio and video through the
 * Qiniu streaming SDK, and an overlay shows chat and online members fed by an MQTT connection.
 * onCreate builds the views and the camera, profile and manager chain, then registers this
 * activity as the ViewModel's UI listener; nothing goes on air until the start button fires two
 * ViewModel requests whose results return through loadSuccess. The MQTT config result opens the
 * connection, subscribes and posts a welcome message; the room result stores roomId and, when the
 * room is live with a push URL, starts streaming. Closing goes through a confirmation dialog, a
 * close-room request and a summary panel, and the stream-state listener re-requests room data
 * after a shutdown once the SDK is ready again.
 */
package com.gardario.haofangfa.view.activity;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CloseLiveRoomBean;
import com.gardario.haofangfa.bean.LiveDataBean;
import com.gardario.haofangfa.bean.LiveLogoBean;
import com.gardario.haofangfa.bean.LiveMQTTConfigBean;
import com.gardario.haofangfa.bean.LiveMessageBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.live.HmacSha1Signer;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.AppPreferences;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ScreenUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.viewModel.LiveViewModel;
import com.gardario.haofangfa.widget.CameraPreviewFrameView;
import com.gardario.haofangfa.widget.popupwindow.BeautySeekBarPopup;
import com.gardario.haofangfa.widget.popupwindow.LiveMorePopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.WatermarkSetting;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 直播
 */
public class LiveActivity extends BaseFragmentActivity<LiveViewModel> implements View.OnClickListener, LoadStateListener, CameraPreviewFrameView.GestureCallback, StatusLayoutListener {
    /**
     * Serves three roles: the preview surface handed to MediaStreamingManager, the gesture source
     * whose callbacks come back to this activity, and the view that statusLayoutManager wraps.
     */
    private CameraPreviewFrameView cameraPreviewView;
    private RecyclerView messageRecycler;
    /**
     * Created only inside connectMqtt, so it stays null until an MQTT config has arrived and a
     * connection has been attempted.
     */
    private CommonAdapter<LiveMessageBean> messageAdapter;
    private CommonAdapter<LiveLogoBean.WfLiveOnlineMemberListBean> logoAdapter;
    private MediaStreamingManager streamingManager;
    private StreamingProfile streamingProfile;
    private CameraStreamingSetting cameraSetting;
    private WatermarkSetting watermarkSetting;
    private int screenWidth, screenHeight;
    private Gson gson;
    private MqttConnectOptions connectOptions;
    private MqttAndroidClient mqttClient;
    /**
     * Assigned in loadSuccess just before connectMqtt runs; the MQTT callbacks, subscribeTopics
     * and publishMessage all build topic names from it, so it must be set before any of them run.
     */
    private LiveMQTTConfigBean.MqttConfigBean mqttConfig;
    private RoundedImageView anchorLogo;
    private TextView anchorName;
    private RecyclerView logoRecycler;
    private TextView onlineNumText;
    private ImageView beautyButton;
    private ImageView closeSwitchButton;
    private ImageView moreButton;
    private TextView seekBarText;
    private TextView startLiveText;
    private LinearLayout topLogoLayout;
    /**
     * Backing list shared by reference with messageAdapter; each chat message is appended here,
     * and the adapter is then notified to redraw.
     */
    private List<LiveMessageBean> messages = new ArrayList<>();
    /**
     * Backing list for logoAdapter; each online-topic message clears it and refills it from the
     * parsed member list.
     */
    private List<LiveLogoBean.WfLiveOnlineMemberListBean> onlineMembers = new ArrayList<>();
    private int page = 1;
    private RelativeLayout liveBackground;
    private ImageView closeLiveButton;
    private TextView liveTimeText;
    private TextView seeNumText;
    private TextView orderNumText;
    private String courseId;
    private String chapterId;
    /**
     * Stays 0 until room data with a room id arrives; the close dialog uses 0 to finish directly
     * instead of asking the server to close a room.
     */
    private int roomId;
    /**
     * Captured once per connectMqtt call and used in both the client id and the signed password,
     * so the two always describe the same id string.
     */
    private long clientTimestamp;
    private StatusLayoutManager statusLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        // Must run first, because every init step below reads views that initViews looks up.
        initViews();
        // Either extra may be null; both are passed unchanged to the ViewModel when the start
        // button is pressed.
        courseId = getIntent().getStringExtra("courseId");
        chapterId = getIntent().getStringExtra("chapterId");

        // 左侧logo图标
        initLogoList();
        // 设置点击监听
        bindClickListeners();
        // 七牛初始化
        initStreaming();
        // (布局状态)加载框，空布局，错误布局切换
        statusLayoutManager = StatusLayoutHelper.createManager(cameraPreviewView, this, this);
        // viewmodel
        mViewModel.setUiListener(this);

        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        // Created last; it is only read in MQTT callbacks, which cannot run before the start
        // button leads to connectMqtt.
        gson = new Gson();
    }

    private void initViews() {
        cameraPreviewView = findViewById(R.id.live_view);
        messageRecycler = findViewById(R.id.recycle_live_mqtt);
        anchorLogo = findViewById(R.id.live_user_logo);
        anchorName = findViewById(R.id.tv_live_user_name);
        logoRecycler = findViewById(R.id.recycle_live_logo);
        onlineNumText = findViewById(R.id.tv_live_num);
        beautyButton = findViewById(R.id.iv_live_beauty);
        closeSwitchButton = findViewById(R.id.iv_live_close_switch);
        moreButton = findViewById(R.id.iv_live_more);
        seekBarText = findViewById(R.id.tv_seekBar);
        startLiveText = findViewById(R.id.tv_start_live);
        topLogoLayout = findViewById(R.id.ll_live_top_logo);
        liveBackground = findViewById(R.id.rl_live_bg);
        closeLiveButton = findViewById(R.id.iv_close_live);
        liveTimeText = findViewById(R.id.tv_live_time);
        seeNumText = findViewById(R.id.tv_live_see_num);
        orderNumText = findViewById(R.id.tv_live_order_num);
        // This button sits on the end-of-live summary panel, so it leaves the screen without any
        // further confirmation.
        closeLiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fires two independent requests whose results arrive through loadSuccess as type 144 (MQTT
     * config) and type 145 (room data), in whatever order the ViewModel delivers them.
     */
    private void loadLiveData(String courseId, String chapterId) {
        mViewModel.getLiveMQTTConfig(ECApplication.getInstance().getToken());
        mViewModel.getEnterLiveData(courseId, chapterId);
    }

    private void initLogoList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        logoRecycler.setLayoutManager(linearLayoutManager);
        // The adapter is bound to onlineMembers itself, so clearing and refilling that list
        // followed by notifyDataSetChanged is enough to refresh the avatars.
        logoAdapter = new CommonAdapter<LiveLogoBean.WfLiveOnlineMemberListBean>(this, R.layout.item_live_logo, onlineMembers) {
            @Override
            protected void convert(ViewHolder holder, LiveLogoBean.WfLiveOnlineMemberListBean bean, int position) {
                ImageUtils.loadUserLogoCached(LiveActivity.this, bean.getHeadImage(), holder.getView(R.id.riv_live_logo));
            }
        };
        logoRecycler.setAdapter(logoAdapter);
    }

    private void bindClickListeners() {
        closeSwitchButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        startLiveText.setOnClickListener(this);
    }

    /**
     * Settings objects are built before the manager, because initStreamingManager passes
     * cameraSetting and streamingProfile into prepare.
     */
    private void initStreaming() {
        initCameraSetting();
        initWatermark();
        initStreamingProfile();
        initStreamingManager();
    }

    private void initCameraSetting() {
        cameraSetting = new CameraStreamingSetting();
        // Camera id 1, continuous focus, a medium preview size and a 16:9 preview ratio;
        // frontCamera starts true to match this starting camera.
        cameraSetting.setCameraId(1)
                .setContinuousFocusModeEnabled(true)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
        cameraSetting.setBuiltInFaceBeautyEnabled(true);
        // The three 0.5 values match the starting beautyLevel of 50, because the beauty popup maps
        // a level to level / 100, and 50 / 100.0f gives 0.5.
        cameraSetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.5f, 0.5f, 0.5f))//磨皮，美白，红润
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);
        // Field initializers run before onCreate, so mirrorEnabled is already true here, and the
        // mirror menu later toggles the same flag.
        cameraSetting.setFrontCameraMirror(mirrorEnabled);
        cameraSetting.setFrontCameraPreviewMirror(mirrorEnabled);
    }

    private void initWatermark() {
        watermarkSetting = new WatermarkSetting(this);
    }

    private void initStreamingProfile() {
        //StreamingProfile这个类对推流的所有参数都进行了封装
        streamingProfile = new StreamingProfile();
        try {
            // If any setter in this block throws, the catch only prints the trace, and the profile
            // keeps whatever was applied before the failure.
            streamingProfile.setVideoQuality(20)
                    .setAudioQuality(11)
                    .setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
            StreamingProfile.AudioProfile audioProfile = new StreamingProfile.AudioProfile(44100,//音频采样率
                    49152);//音频比特率
            StreamingProfile.VideoProfile videoProfile = new StreamingProfile.VideoProfile(20,//视频帧率
                    1887436,//视频比特率
                    20,
                    StreamingProfile.H264Profile.HIGH);//H264Profile编码等级
            StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(videoProfile, audioProfile);
            // 720 x 1280 is a portrait size with a 9:16 shape, the same proportions as the 16:9
            // preview ratio chosen for the camera.
            streamingProfile.setPreferredVideoEncodingSize(720, 1280)
                    .setAVProfile(avProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initStreamingManager() {
        // prepare consumes cameraSetting and streamingProfile, so initCameraSetting and
        // initStreamingProfile must have run first; microphoneSetting is still its null
        // initializer at this point.
        streamingManager = new MediaStreamingManager(this, cameraPreviewView, AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);
        streamingManager.prepare(cameraSetting, microphoneSetting, null, streamingProfile);
        streamingManager.setAutoRefreshOverlay(true);
        // Gesture callbacks (onSingleTap, onZoomValueChanged) arrive at this activity, and both
        // currently return false.
        cameraPreviewView.setListener(this);
        streamingManager.setStreamingSessionListener(sessionListener);
        streamingManager.setStreamStatusCallback(statusCallback);
        streamingManager.setAudioSourceCallback(audioSourceCallback);
        streamingManager.setStreamingStateListener(streamingStateListener);
        streamingManager.setStreamingPreviewCallback(previewCallback);
    }

    private void connectMqtt(LiveMQTTConfigBean.MqttConfigBean mqttBean) {
        clientTimestamp = System.currentTimeMillis();
        // The client id is the group id, the literal "@@@" and the timestamp; for example, group
        // "G" with timestamp 12345 gives "G@@@12345", so each call produces a fresh id.
        mqttClient = new MqttAndroidClient(this.getApplicationContext(), "tcp://" + mqttBean.getHost(), mqttBean.getGroupId() + "@@@" + clientTimestamp);

        connectOptions = new MqttConnectOptions();

        // Paho measures the connection timeout and the keep-alive interval in seconds.
        connectOptions.setConnectionTimeout(3000);

        connectOptions.setKeepAliveInterval(90);

        connectOptions.setAutomaticReconnect(true);

        // A clean session keeps no broker-side state between connections, so subscriptions are
        // created in subscribeTopics after each successful connect.
        connectOptions.setCleanSession(true);
        try {
            // The username joins "Signature", the access key and the instance id with "|"; the
            // password is the signature of exactly the client id string built above, keyed with
            // the secret key.
            connectOptions.setUserName("Signature|" + mqttBean.getAccessKey() + "|" + mqttBean.getInstanceId());
            connectOptions.setPassword(HmacSha1Signer.hmacSha1Base64(mqttBean.getGroupId() + "@@@" + clientTimestamp, mqttBean.getSecretKey()).toCharArray());
        } catch (Exception e) {
            // If signing throws, the password is left unset and the connect attempt below still
            // goes ahead.
            LogUtils.logDebug("setPassword  = " + e);
        }

        mqttClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectionLost(Throwable cause) {
                LogUtils.logDebug("connectionLost = " + cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                //订阅的消息，在此处理，应尽快返回，避免耽误后面接受消息
                String messageArrived = new String(message.getPayload());
                LogUtils.logDebug("messageArrived = " + messageArrived + "   , topic  = " + topic);
                // Topics are matched by the same root-plus-suffix concatenation that
                // subscribeTopics uses, so both places must keep building names the same way.
                if (topic.equals(mqttConfig.getRootTopic() + mqttConfig.getChatTopic())) {
                    LiveMessageBean messageBean = gson.fromJson(messageArrived, LiveMessageBean.class);
                    messages.add(messageBean);
                    // The adapter holds the messages list itself, so the new entry is already
                    // counted; the jump happens only while autoScroll is on, leaving a reader who
                    // scrolled up in place.
                    if (autoScroll) {
                        messageRecycler.scrollToPosition(messageAdapter.getItemCount() - 1);
                    }
                    messageAdapter.notifyDataSetChanged();
                } else if (topic.equals(mqttConfig.getRootTopic() + mqttConfig.getCourseTopic())) {

                } else if (topic.equals(mqttConfig.getRootTopic() + mqttConfig.getOnlineTopic())) {
                    // The member list is cleared before parsing, and only a non-null parse refills
                    // it and notifies the adapter.
                    onlineMembers.clear();
                    LiveLogoBean liveLogoBean = gson.fromJson(messageArrived, LiveLogoBean.class);
                    if (liveLogoBean != null) {
                        onlineMembers.addAll(liveLogoBean.getWfLiveOnlineMemberList());
                        logoAdapter.notifyDataSetChanged();
                        // Shows the total reported in the message, which can differ from the
                        // number of avatars in the list.
                        onlineNumText.setText(liveLogoBean.getTotal() + "");
                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {

            }

        });
        try {
            // Connects asynchronously; subscribing and the welcome message happen only on success,
            // and a failure is only logged.
            mqttClient.connect(connectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.logDebug("connect onSuccess");
                    LiveMessageBean welcome = new LiveMessageBean();
                    // Integer.parseInt needs the stored user id to be a numeric string, otherwise
                    // it throws inside this callback before anything is subscribed.
                    welcome.setUserid(Integer.parseInt(AppDataDao.getInstance().getUserId()));
                    welcome.setUserName(AppDataDao.getInstance().getUserName());
                    welcome.setContent("欢迎来到直播间");
                    welcome.setVipType(AppPreferences.getMemberVipType(LiveActivity.this));
                    welcome.setTeacher(AppPreferences.getLiveManager(LiveActivity.this));
                    subscribeTopics(gson.toJson(welcome));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.logDebug("connect  onFailure = " + exception);
                }
            });
        } catch (MqttException e) {
            LogUtils.logDebug("connect  exception  = " + e);
        }
        // The chat list's layout manager, adapter and scroll listener are attached here, so they
        // are installed anew on every connectMqtt call.
        messageRecycler.setLayoutManager(new LinearLayoutManager(this));
        //获取自定义的消息适配器
        messageAdapter = new CommonAdapter<LiveMessageBean>(this, R.layout.item_live_mtqq_text, messages) {
            @Override
            protected void convert(ViewHolder holder, LiveMessageBean bean, int position) {
                ImageView vipIcon = holder.getView(R.id.iv_live_vip);
                TextView textView = holder.getView(R.id.iv_live_content);
                TextView userName = holder.getView(R.id.iv_live_name);
                if (bean != null) {
                    // Name and content are HTML-escaped before being wrapped in font tags, so
                    // angle brackets or ampersands in user text show as literal characters instead
                    // of being parsed by Html.fromHtml; String.valueOf turns a null field into the
                    // text "null".
                    String userNameText = TextUtils.htmlEncode(String.valueOf(bean.getUserName()));
                    String contentText = TextUtils.htmlEncode(String.valueOf(bean.getContent()));
                    // vipType 5 always shows an icon: a teacher gets the teacher icon with a
                    // yellow name, and anyone else gets the live_vip_s icon with a blue name.
                    if (bean.getVipType() == 5) {
                        vipIcon.setVisibility(View.VISIBLE);
                        if (bean.getTeacher() == 1) {
                            vipIcon.setImageResource(R.mipmap.live_teacher);
                            textView.setText(Html.fromHtml(teacherPrefix + "<font color='#fcdf1e'>" + userNameText + "：</font>" + contentText));
                        } else {
                            vipIcon.setImageResource(R.mipmap.live_vip_s);
                            textView.setText(Html.fromHtml(teacherPrefix + "<font color='#65defe'>" + userNameText + "：</font>" + contentText));
                        }
                    } else if (bean.getVipType() == 0) {
                        if (bean.getTeacher() == 1) {
                            vipIcon.setVisibility(View.VISIBLE);
                            vipIcon.setImageResource(R.mipmap.live_teacher);
                            textView.setText(Html.fromHtml(teacherPrefix + "<font color='#fcdf1e'>" + userNameText + "：</font>" + contentText));
                        } else {
                            vipIcon.setVisibility(View.GONE);
                            textView.setText(Html.fromHtml("<font color='#65defe'>" + userNameText + "：</font>" + contentText));
                        }
                    } else {
                        vipIcon.setVisibility(View.VISIBLE);
                        if (bean.getTeacher() == 1) {
                            vipIcon.setImageResource(R.mipmap.live_teacher);
                            textView.setText(Html.fromHtml(teacherPrefix + "<font color='#fcdf1e'>" + userNameText + "：</font>" + contentText));
                        } else {
                            vipIcon.setImageResource(R.mipmap.live_vip);
                            textView.setText(Html.fromHtml(teacherPrefix + "<font color='#65defe'>" + userNameText + "：</font>" + contentText));
                        }
                    }
                }
            }
        };
        //消息适配器绑定
        messageRecycler.setAdapter(messageAdapter);
        // Scrolling toward older messages (dy < 0) turns auto-scroll off, and scrolling back down
        // (dy > 0) turns it on again; dy == 0 leaves it unchanged.
        messageRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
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
     * Prepended before the name in every branch except the plain non-VIP, non-teacher one.
     */
    private String teacherPrefix = "";
    /**
     * Read in messageArrived to decide whether a new chat message jumps the list to its last item.
     */
    private boolean autoScroll = true;

    /**
     * Subscribes to four topics, all built as root topic plus a suffix from mqttConfig, then
     * publishes the given message once the subscription succeeds.
     */
    public void subscribeTopics(String message) {
        try {
            String[] topics = {mqttConfig.getRootTopic() + mqttConfig.getChatTopic(),
                    mqttConfig.getRootTopic() + mqttConfig.getOnlineTopic(),
                    mqttConfig.getRootTopic() + mqttConfig.getCourseTopic(),
                    mqttConfig.getRootTopic() + mqttConfig.getCloseTopic(),
            };
            // QoS values pair with topics by index: chat 0, online 1, course 2, close 2; both
            // arrays must keep the same length and order.
            int[] qos = new int[]{0, 1, 2, 2};
            mqttClient.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.logDebug("subscribeToTopic  success");
                    // Publishing waits for the subscription, so the chat subscription is in place
                    // before the welcome message goes out.
                    publishMessage(message);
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

    /**
     * Publishes the text to the chat topic with MqttMessage's default QoS; success and failure are
     * only logged.
     */
    public void publishMessage(String message) {
        try {
            MqttMessage msg = new MqttMessage();
            // getBytes uses the platform default charset, the same one messageArrived uses when it
            // turns payloads back into a String.
            msg.setPayload(message.getBytes());
            mqttClient.publish(mqttConfig.getRootTopic() + mqttConfig.getChatTopic(), msg, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtils.logDebug("success: publishMessage = " + message);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtils.logDebug("failed: publishMessage =" + message);
                }
            });
        } catch (MqttException e) {
            LogUtils.logDebug("exception = " + e);
        }
    }

    private MicrophoneStreamingSetting microphoneSetting = null;
    /**
     * Holds the last level chosen in the beauty popup, so the popup reopens at that level; 50
     * matches the 0.5 values set in initCameraSetting.
     */
    private int beautyLevel = 50;//美颜等级
    private boolean frontCamera = true;//默认摄像头是否是前摄像头
    /**
     * Set on SHUTDOWN and cleared on the next READY after room data is re-requested, so each
     * shutdown triggers at most one refresh.
     */
    private boolean pendingEnter = false;//推流关闭后，下次就绪时重新获取直播间数据
    private boolean mirrorEnabled = true;//默认镜像开启


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_beauty://美颜
                // A single slider drives smoothing, whitening and redness together; the null check
                // skips the update when there is no camera setting.
                BeautySeekBarPopup beautySeekBarPopup = new BeautySeekBarPopup(this, beautyLevel, seekBarText, new BeautySeekBarPopup.OnBeautyLevelChangeListener() {
                    @Override
                    public void onLevelChanged(int beautyLevel) {
                        if (cameraSetting == null) {
                            return;
                        }
                        LiveActivity.this.beautyLevel = beautyLevel;
                        CameraStreamingSetting.FaceBeautySetting fbs = cameraSetting.getFaceBeautySetting();
                        // For example, a level of 30 becomes 0.3f for all three values, which are
                        // then pushed to the running stream.
                        float beautyValue = beautyLevel / 100.0f;
                        fbs.beautyLevel = beautyValue;
                        fbs.whiten = beautyValue;
                        fbs.redden = beautyValue;
                        streamingManager.updateFaceBeautySetting(fbs);
                    }
                });
                beautySeekBarPopup.showBottom(R.layout.activity_live);
                break;
            case R.id.iv_live_close_switch://关闭直播
                showCloseDialog();
                break;
            case R.id.iv_live_more://更多
                LiveMorePopup liveMorePopup = new LiveMorePopup(this, 1, new LiveMorePopup.OnMoreItemListener() {
                    @Override
                    public void onItemSelected(int type) {
                        if (type == 1) {

                        } else if (type == 5) {//切换摄像头
                            // Toggles between back and front; the early return after switching to
                            // back keeps the front-camera branch below from also running.
                            if (frontCamera) {
                                frontCamera = false;
                                streamingManager.switchCamera(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
                                return;
                            }
                            streamingManager.switchCamera(CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT);
                            frontCamera = true;
                        } else if (type == 6) {//镜像
                            // Flips the flag and applies it to both the preview and the encoded
                            // stream, so viewers and the broadcaster see the same orientation.
                            if (mirrorEnabled) {
                                mirrorEnabled = false;
                            } else {
                                mirrorEnabled = true;
                            }
                            LogUtils.logDebug("isMirror = " + mirrorEnabled);
                            streamingManager.setPreviewMirror(mirrorEnabled);
                            streamingManager.setEncodingMirror(mirrorEnabled);
                        }
                    }
                });
                liveMorePopup.showBottom(R.layout.activity_live_play);
                break;
            case R.id.tv_start_live://开始直播
                // 加载loading
                showLoadingDialog(this);
                loadLiveData(courseId, chapterId);
                // Hiding the button after the requests are sent stops a second press from
                // connecting MQTT and requesting room data again.
                startLiveText.setVisibility(View.GONE);
                break;
        }
    }

    private void showCloseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a known room the close request's result (type 146) shows the
                        // summary panel; without one the screen simply closes.
                        if (roomId != 0) {
                            mViewModel.getCloseLiveRoom(roomId + "");
                        } else {
                            finish();
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void loadSuccess(int type, Object data) {
        // Connects only when errCode is 0 and a config object is present; any other result is
        // ignored without a message.
        if (type == 144) {// MQTT配置
            if (data instanceof LiveMQTTConfigBean) {
                LiveMQTTConfigBean bean = (LiveMQTTConfigBean) data;
                if (bean.getErrCode() == 0) {
                    mqttConfig = bean.getMqttConfig();
                    if (mqttConfig != null) {
                        connectMqtt(mqttConfig);
                    }
                }
            }
        } else if (type == 145) {// 进入直播间数据
            // The loading dialog opened by the start button is dismissed whatever the result, and
            // the anchor header is shown before the data is checked.
            dismissLoadingDialog();
            topLogoLayout.setVisibility(View.VISIBLE);
            if (data instanceof LiveDataBean) {
                LiveDataBean bean = (LiveDataBean) data;
                if (bean.getErrCode() == 0) {
                    LiveDataBean.LiveRoomBean liveRoomBean = bean.getLiveRoom();
                    // A missing room leaves roomId at 0, which later makes the close dialog finish
                    // directly.
                    roomId = liveRoomBean != null ? liveRoomBean.getRoomId() : 0;
                    LiveDataBean.LiveRoomBean.AnchorInfoBean anchorInfoBean = liveRoomBean != null ? liveRoomBean.getAnchorInfo() : null;
                    if (anchorInfoBean != null) {
                        ImageUtils.loadUserLogoCached(this, anchorInfoBean.getHeadimage(), anchorLogo);
                        anchorName.setText(anchorInfoBean.getUsername());
                    }
                    // Streaming starts only when isLive is 1 and a non-empty push URL exists;
                    // otherwise the screen shows the anchor header without going on air.
                    if (liveRoomBean != null && liveRoomBean.getIsLive() == 1) {//有直播
                        if (liveRoomBean.getPliUrlList() != null && !TextUtils.isEmpty(liveRoomBean.getPliUrlList().getPushUrl())) {
                            try {
                                if (streamingManager != null) {
                                    // setPublishUrl can throw URISyntaxException for a malformed
                                    // URL, in which case streaming is not started and only the
                                    // trace is printed.
                                    streamingProfile.setPublishUrl(liveRoomBean.getPliUrlList().getPushUrl());
                                    streamingManager.setStreamingProfile(streamingProfile);
                                    streamingManager.startStreaming();
                                }
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // A non-zero errCode only shows the server's message; the screen stays open
                    // without streaming.
                    ToastUtil.showShortToast(bean.getMsg());
                }
            }
        } else if (type == 146) {// 关闭直播间
            if (data instanceof CloseLiveRoomBean) {
                CloseLiveRoomBean bean = (CloseLiveRoomBean) data;
                if (bean.getErrCode() == 0) {
                    LogUtils.logDebug("主播离开直播间");
                    if (streamingManager != null) {
                        // Tears down streaming and MQTT before the summary panel appears, so the
                        // live session ends whether or not the panel's values are filled.
                        streamingManager.destroy();
                    }
                    if (mqttClient != null) {
                        mqttClient.close();
                    }
                    liveBackground.setVisibility(View.VISIBLE);
                    // The time text joins start and end with "-", then appends the duration
                    // directly after the end time.
                    liveTimeText.setText(bean.getData().getStartTime() + "-" + bean.getData().getEndTime() + "" + bean.getData().getDurationTime());
                    seeNumText.setText(bean.getData().getVisitorNum() + "");
                    orderNumText.setText(bean.getData().getOrdersPlacedNum() + "");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen outright only when the summary panel is showing; during a live
        // session it opens the close confirmation and consumes the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (liveBackground.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                showCloseDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadFailure(int type, String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
        if (type == 145) {
            dismissLoadingDialog();
            showErrorDialog(errorMsg);
        }
    }

    /**
     * The single button finishes the activity, so after a room-data failure the only way forward
     * is leaving the screen.
     */
    private void showErrorDialog(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(errorMsg)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * 七牛
     **/

    private StreamingSessionListener sessionListener = new StreamingSessionListener() {
        @Override
        public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
            return null;
        }

        @Override
        public boolean onRecordAudioFailedHandled(int err) {
            return false;
        }

        // Calls startStreaming on a new thread rather than inside this callback, and checks for a
        // null manager before calling it.
        @Override
        public boolean onRestartStreamingHandled(int code) {
            LogUtils.logDebug("onRestartStreamingHandled");
            //这里开启新线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (streamingManager != null) {
                        streamingManager.startStreaming();
                    }
                }
            }).start();
            return false;
        }

        @Override
        public int onPreviewFpsSelected(List<int[]> fpsList) {
            return -1;
        }
    };
    /**
     * Posts each stream-status update to the UI thread, where the runnable currently does nothing.
     */
    private StreamStatusCallback statusCallback = new StreamStatusCallback() {
        @Override
        public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                }
            });
        }
    };
    private AudioSourceCallback audioSourceCallback = new AudioSourceCallback() {
        @Override
        public void onAudioSourceAvailable(ByteBuffer audioSourceBuffer, int size, long presentationTimeUs, boolean isEof) {
            //只是得到了一个缓冲的原始数据
        }
    };
    //流状态监听
    private StreamingStateChangedListener streamingStateListener = new StreamingStateChangedListener() {
        @Override
        public void onStateChanged(final StreamingState state, Object extra) {
            LogUtils.logDebug("streamingState = " + state + "     ,  extra = " + extra);
            switch (state) {
                case PREPARING:
                    LogUtils.logDebug("PREPARING");
                    break;
                // Re-requests room data only when a shutdown came before; the new type 145 result
                // sets the publish URL again and restarts streaming.
                case READY:
                    LogUtils.logDebug("READY");
                    if (mViewModel != null) {
                        if (pendingEnter) {
                            mViewModel.getEnterLiveData(courseId, chapterId);
                            pendingEnter = false;
                        }
                    }
                    break;
                case CONNECTING:
                    LogUtils.logDebug("");
                    break;
                case STREAMING:
                    LogUtils.logDebug("");
                    // The toast is posted with runOnUiThread instead of being shown directly from
                    // the listener.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ToastUtil.showShortToast("");
                        }
                    });
                    break;
                case SHUTDOWN:
                    LogUtils.logDebug("");
                    // Marks that the next READY state should fetch room data again.
                    pendingEnter = true;
                    break;
                case IOERROR:
                    LogUtils.logDebug("");
                    break;
                case DISCONNECTED:
                    LogUtils.logDebug("已经断开连接");
                    break;
                case OPEN_CAMERA_FAIL:
                    LogUtils.logDebug("摄像头打开失败");
                    break;
                case TORCH_INFO:
                    LogUtils.logDebug("");
                    break;
            }
        }
    };
    //七牛流信息回调
    private StreamingPreviewCallback previewCallback = new StreamingPreviewCallback() {
        @Override
        public boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long tsInNanoTime) {
            //返回true， 表示 处理后的原始数据 生效，否则无效
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the SDK's camera and stream with the activity; streamingManager is created in
        // onCreate, so it is non-null here.
        streamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the SDK's camera and stream whenever the activity leaves the foreground.
        streamingManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onZoomValueChanged(float factor) {
        return false;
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
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
