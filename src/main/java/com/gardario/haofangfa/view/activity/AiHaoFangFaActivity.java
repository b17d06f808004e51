/*
 * Runs a chat screen with a question-answering robot. A view model delivers four kinds of result
 * to loadSuccess under type codes 299 to 302: the session start, the suggested questions, pages of
 * earlier conversation and the clear-history result; each of these edits the shared sayList that
 * ChatAdapter renders. Sending a suggested question goes through requestChat, which appends the
 * user's text and a loading row, posts to the chat endpoint and reads the streamed reply on the
 * network thread. Replies reach the list through messages posted to messageHandler with delays
 * picked in sendMessageDelayed, so list edits run on the main thread in a timed order. The canSend
 * flag blocks a second question until the current answer ends, and an AliPlayer plays reply audio.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ABean;
import com.gardario.haofangfa.bean.AIBean;
import com.gardario.haofangfa.bean.AiRobotFirstBean;
import com.gardario.haofangfa.bean.AiRobotLogBean;
import com.gardario.haofangfa.bean.AiRobotQuesBean;
import com.gardario.haofangfa.bean.LiveClassDetailBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.http.ai.ChatClient;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.JsonUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.MyRecyclerView;
import com.gardario.haofangfa.widget.dialog.BaseDialog;
import com.gardario.haofangfa.widget.dialog.ChoiceDialog;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.textview.TypeWriteTextView;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * onCreate registers this activity with the view model through setUiListener, so every request
 * result comes back through loadSuccess or loadFailure with its type code.
 */
public class AiHaoFangFaActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {

    /**
     * Plays reply audio. Its mute state follows the application-wide sound flag when it is created
     * and whenever the sound button is pressed; onDestroy stops and releases it.
     */
    private AliPlayer player;
    private NestedScrollView scrollView;
    private RelativeLayout totalLayout;
    private LinearLayout headBack;
    private TextView headTitle;
    private ImageView clearIcon;
    private ImageView soundIcon;
    private int historyStatus;//1有更多历史消息
    private int remainingTimesStatus;
    /**
     * This same list object backs the head row's question adapter, so changes to it show once the
     * head row is rebound. It is cleared before each change request and refilled by the 300
     * response.
     */
    private List<AiRobotQuesBean.DataBean> questionList;//问题列表
    /**
     * Holds every chat row in display order, and each entry's type picks its view type in
     * ChatAdapter. Robot replies overwrite the last entry, so the loading row must still be last
     * when a reply arrives.
     */
    private List<AiRobotLogBean.DataBean.HistoryLogListBean> sayList;//对话列表
    private ChatAdapter chatAdapter;
    private SmartRefreshLayout refreshLayout;
    private TextView robotQuestionText;
    private MyRecyclerView sayRecycler;
    private ImageView robotIcon;//机器人头像
    private ImageView downIcon;//滑动到底部
    private ImageView changeIcon;//更换问题
    private LinearLayout historyMsgLayout;
    /**
     * Both ids start from the session-start response. After that, historySessionId is replaced by
     * each history page's id, which is the id sent on the next pull-to-refresh.
     */
    private long sessionId = 0;//当前对话的sessionId
    private long historySessionId = 0;//历史对话的sessionId
    private LinearLayout helloLayout;
    /**
     * Handler case 3 treats an empty value as a failed voice recognition and resets a non-empty
     * value to "".
     */
    private String sayContent = "";
    /**
     * Holds the latest reply parsed from the stream. It is written on the network thread and read
     * later by the typewriter row's onTypeOver, which uses it to decide whether a video or picture
     * row follows.
     */
    private AIBean aiBean;
    /**
     * Set false when a head question is sent. Set back to true when typing finishes, on a network
     * or parse failure, on any non-zero error code and after history is cleared.
     */
    private boolean canSend = true;//是否可以发送消息
    /**
     * True until the first head entry is added or the head's change button is pressed. While true,
     * each question-list response appends a head entry.
     */
    private boolean showQuestionLog = true;
    private String welcomeMsg;//欢迎语
    /**
     * Stays -1 until the head row is first bound. From then on, a question-list response refreshes
     * only that row instead of the whole list.
     */
    private int headPosition = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up first because the listeners, the refresh handler and the adapter all
        // attach to them. loadData starts the session-start and question requests and creates both
        // lists, and the results come back through loadSuccess once setUiListener has registered
        // this activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_haofangfa);

        initViews();
        initListeners();
        initRefresh();
        loadData();
        initRecycler();//聊天区域
        initPlayer();
        mViewModel.setUiListener(this);

    }

    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.nsv);
        totalLayout = (RelativeLayout) findViewById(R.id.rl_total);
        headBack = (LinearLayout) findViewById(R.id.head_back);
        headTitle = (TextView) findViewById(R.id.head_title);
        clearIcon = (ImageView) findViewById(R.id.iv_ai_clean);//清除按钮
        soundIcon = (ImageView) findViewById(R.id.iv_ai_sound);//声音按钮
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        robotQuestionText = (TextView) findViewById(R.id.tv_ai_robot_ques);
        sayRecycler = (MyRecyclerView) findViewById(R.id.recy_say);
        robotIcon = (ImageView) findViewById(R.id.iv_roboat_icon);
        changeIcon = (ImageView) findViewById(R.id.iv_ai_ques_change);
        historyMsgLayout = (LinearLayout) findViewById(R.id.ll_ai_history_msg);
        helloLayout = (LinearLayout) findViewById(R.id.ll_ai_hi);
        downIcon = (ImageView) findViewById(R.id.iv_ai_down);
        // The same robot GIF is loaded again into the head row each time that row is bound.
        ImageUtils.loadGifResource(AiHaoFangFaActivity.this, R.mipmap.ai_robot_icon_gif, robotIcon);
        // The sound icon starts from the flag stored in the application object, matching the mute
        // state that initPlayer sets.
        if(ECApplication.getInstance().isAiSoundFlag()){//声音
            soundIcon.setImageResource(R.mipmap.ai_sound_yes);
        }else{
            soundIcon.setImageResource(R.mipmap.ai_sound_no);
        }
    }

    private void initListeners() {
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's single child is its content. Bottom is reached when the scroll
                // offset plus the visible height covers the content height; for example, content
                // 2000, view 800 and scrollY 1200 give 2000 >= 2000, so the arrow hides.
                NestedScrollView nestedScrollView = (NestedScrollView) v;
                View contentView = nestedScrollView.getChildAt(0);
                boolean reachBottom= scrollY + v.getHeight() >= contentView.getHeight();
                if(reachBottom)
                    downIcon.setVisibility(View.GONE);
                else
                    downIcon.setVisibility(View.VISIBLE);
            }
        });
        // Jumps to the newest row, the same action that message 1 performs after each list change.
        downIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's action button asks to delete the history; the list itself is
                // rebuilt when the 302 result reaches loadSuccess.
                new ChoiceDialog.Builder(AiHaoFangFaActivity.this)
                        .setTitle("确认要清空全部历史记录？")
                        .setActionButton("清空", new BaseDialog.ClickCallbacks.ClickAction() {
                            @Override
                            public void onClick() {//删除
                                mViewModel.getAiRobotDeleteLog();
                            }
                        }).setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                        .setCancelableOnTouchOutside(true).create().show();

            }
        });
        changeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying first makes the 300 response's addAll replace the suggestions instead
                // of extending them. Unlike the head row's change button, this leaves
                // showQuestionLog unchanged.
                questionList.clear();
                mViewModel.getAiQuesChange();

            }
        });
        soundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips mute on this activity's player and stores the new flag in the application
                // object, which initViews and initPlayer read the next time the screen opens.
                if (ECApplication.getInstance().isAiSoundFlag()) {//关闭声音
                    player.setMute(true);
                    soundIcon.setImageResource(R.mipmap.ai_sound_no);
                    ECApplication.getInstance().setAiSoundFlag(false);
                } else {//开启声音
                    player.setMute(false);
                    soundIcon.setImageResource(R.mipmap.ai_sound_yes);
                    ECApplication.getInstance().setAiSoundFlag(true);

                }
            }
        });

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh() {
        // Asks for an older page only while the session-start response reported more history
        // (status 1) and a non-zero history session id is known; the 301 result then ends the
        // refresh and supplies the next id.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (historyStatus == 1) {
                    if (historySessionId == 0) {

                    } else {
                        mViewModel.getAiRobotLog(historySessionId + "");//历史对话记录
                    }
                }
            }
        });
    }

    private void loadData() {
        // Both requests answer through loadSuccess, with types 299 and 300.
        mViewModel.getAiFirst();
        mViewModel.getAiQuesChange();
        questionList = new ArrayList<>();
        sayList = new ArrayList<>();

    }

    private void initRecycler() {
        // Nested scrolling is off because the list sits inside the NestedScrollView that does the
        // scrolling; moving to the newest row is done with fullScroll on that outer view.
        sayRecycler.setNestedScrollingEnabled(false);
        sayRecycler.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(this);
        sayRecycler.setAdapter(chatAdapter);

    }

    @Override
    public void loadSuccess(int type, Object obj) {
        // Success and failure both stop the refresh and load-more indicators first, since a
        // pending pull-to-refresh waits on whichever result comes back.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        // Type 299 is the session start. It supplies the session id used for sending, the welcome
        // text for the top banner and for the head row, and whether older history exists.
        if (type == 299) {//开始
            AiRobotFirstBean bean = (AiRobotFirstBean) obj;
            if (bean.getErrCode() == 0) {
                // The first history page is requested with the session's own id, and later pages
                // use the id that each history response returns.
                historySessionId = bean.getData().getSessionId();
                sessionId = bean.getData().getSessionId();
                robotQuestionText.setText(bean.getData().getWelcomeMsg());
                welcomeMsg=bean.getData().getWelcomeMsg();
                remainingTimesStatus = bean.getData().getRemainingTimesStatus();
                historyStatus = bean.getData().getHistoryLogStatus();
                // With status 1, the "more history" hint shows and pull-to-refresh is enabled;
                // with any other value, both refresh and load-more are switched off.
                if (bean.getData().getHistoryLogStatus() == 1) {
                    historyMsgLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableRefresh(true);
                } else {
                    historyMsgLayout.setVisibility(View.GONE);
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                }
            }

        } else if (type == 300) {//问题列表
            // Type 300 is a batch of suggested questions, returned both at start-up and after each
            // change request.
            AiRobotQuesBean bean = (AiRobotQuesBean) obj;
            if (bean.getErrCode() == 0) {
                List<AiRobotQuesBean.DataBean> data = bean.getData();
                // The head row is added only once. It carries the batch, but the adapter reads
                // questionList, which is filled just below.
                if (showQuestionLog) {//第一次，添加问题列表log
                    AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
                    logListBean.setType(10);
                    logListBean.setDataBeans(data);
                    sayList.add(logListBean);
                    showQuestionLog = false;
                }
                    questionList.addAll(data);
                    // Before the head row has been bound, the whole list is refreshed so that it
                    // appears; afterwards only that row is rebound, which rebuilds its question
                    // adapter over the new questionList contents.
                    if (headPosition == -1) {
                        chatAdapter.notifyDataSetChanged();
                    } else {
                        chatAdapter.notifyItemChanged(headPosition);
                    }
            }
        } else if (type == 301) {//获取历史对话记录
            // Type 301 is a page of earlier conversation, to be placed above the rows already
            // shown.
            AiRobotLogBean bean = (AiRobotLogBean) obj;
            if (bean.getErrCode() == 0) {
                List<AiRobotLogBean.DataBean.HistoryLogListBean> historyLogList = bean.getData().getHistoryLogList();
                // The returned id is kept for the next pull, so each refresh fetches the page
                // before the one just loaded.
                historySessionId = bean.getData().getSessionId();
                // An empty page means nothing older is left, so the hint is hidden and pulling is
                // turned off.
                if (historyLogList.size() <= 0) {//没有了
                    historyMsgLayout.setVisibility(View.GONE);
                    if (refreshLayout != null) {
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {//有历史消息添加到列表
                    // The loop walks backward and inserts each entry at index 0, so the page keeps
                    // its own order above the existing rows. For the page [A user, B robot
                    // picture], it first inserts B's picture row and then B, giving [B, picture,
                    // ...], and then A, giving [A, B, picture, ...].
                    for (int i = historyLogList.size() - 1; i >= 0; i--) {
                        // Only robot entries (type 2) may carry media. showType 2 adds a video row
                        // and showType 3 a picture row; any other showType adds nothing extra.
                        if (historyLogList.get(i).getType() == 2) {
                            //判断机器人消息是图文还是视频
                            if (historyLogList.get(i).getShowType() == 2) {//视频
                                AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
                                logListBean.setType(9);
                                if (historyLogList.get(i).getVideo() != null) {
                                    logListBean.setVideo(historyLogList.get(i).getVideo());
                                }
                                if (historyLogList.get(i).getVideoPreview() != null) {
                                    logListBean.setVideoPreview(historyLogList.get(i).getVideoPreview());
                                }
                                logListBean.setShowType(historyLogList.get(i).getShowType());
                                sayList.add(0, logListBean);
                            } else if (historyLogList.get(i).getShowType() == 3) {//图文
                                AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
                                logListBean.setType(8);
                                if (historyLogList.get(i).getImgList() != null) {
                                    logListBean.setImgList(historyLogList.get(i).getImgList());
                                }
                                logListBean.setShowType(historyLogList.get(i).getShowType());
                                sayList.add(0, logListBean);
                            }
                        }
                            // Added after its media row so that it ends up directly above that
                            // row. The entry keeps type 2 and is shown as plain robot text.
                            sayList.add(0, historyLogList.get(i));
                        }
                        chatAdapter.notifyDataSetChanged();
                    }
                }
         } else if (type == 302) {//删除记录成功
             // Type 302 confirms that history was cleared. The screen is reset to a single head
             // row, and any reply audio is paused.
             ABean aBean = (ABean) obj;
             if(aBean.getErrCode()==0){
                 ToastUtil.showShortToast("删除成功");
                 historyMsgLayout.setVisibility(View.GONE);
                 downIcon.setVisibility(View.GONE);
                 // Sending is allowed again even if an answer was still in progress when the
                 // history was cleared.
                 canSend = true;
                 sayList.clear();
                 if(player!=null) {
                     player.pause();
                 }

                 // This fresh head row carries no data beans. When bound, it shows the current
                 // welcomeMsg and questionList, which still hold the last loaded suggestions.
                 AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
                 logListBean.setType(10);
                 sayList.add(logListBean);
                 chatAdapter.notifyDataSetChanged();
             }

         }
    }

    /*
    初始化播放器
     */
    private void initPlayer() {
        // 新建一个播放器
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        // Muted when the stored sound flag is off, so audio stays silent until the user turns
        // sound on.
        player.setMute(!ECApplication.getInstance().isAiSoundFlag());

    }

    @Override
    public void loadFailure(int type, String msg) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        // Failures are only logged, and the list is left as it was.
        LogUtils.logDebug("loadFailure  : " + msg + "  ， type = " + type);
    }

    /*
    播放语音
     */
    private void playAudio(String url) {
        // The application-wide player is paused first so that its audio and the reply audio do not
        // play at once.
        if (ECApplication.getInstance().getAliPlayer() != null) {
            ECApplication.getInstance().getAliPlayer().pause();
        }
        if (player != null) {
            LogUtils.logDebug("url = " + url);
            UrlSource urlSource = new UrlSource();
            // The reply's audio path goes through ApiConfig.resolveUrl before playback.
            urlSource.setUri(ApiConfig.resolveUrl(url));
            // 播放器准备
            player.setDataSource(urlSource);
            // This is called from the network callback while the stream is still being read. A new
            // reply's source replaces the previous one on the same player.
            player.prepare();
            player.start();
        }
    }


    /**
     * The type argument chooses how a successful reply is shown: 7 is shown as a typewriter row
     * and any other value as plain robot text. The head question list calls this with 7 and the
     * current session id as a string.
     */
    private void requestChat(int type, String text, String sId) {
        //添加用户发的消息
        addMessage(1, text);
        // Builds the chat endpoint from the configured host, giving host +
        // "/chat-api/ai/robot/chat".
        String BaseUrl = ApiConfig.host + "/chat-api/";
        String Url = BaseUrl + "ai/robot/chat";
        ChatClient chatClient = new ChatClient();
        String postBody = text;

        // ChatClient sends the question text as the body together with the session id. The
        // callback runs on OkHttp's thread, not the main thread.
        chatClient.postMsg(Url, postBody, sId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, canSend is reset on the network thread, while the list edit is
                // handed to the main thread.
                LogUtils.logDebug("loadSayData onFailure  = " + e.toString());
                canSend = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the last two rows, the user message and the loading row that
                        // addMessage appended, when at least two rows exist.
                        if (sayList.size() >= 2) {
                            sayList.subList(sayList.size() - 2, sayList.size()).clear();
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-successful status is passed to onFailure below, so both paths undo the
                // rows in the same way.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // The body is read line by line as it streams in, so each qualifying line is
                    // handled before the response has finished.
                    InputStream stream = response.body().byteStream();
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(stream))) {
                        String line;
                        while ((line = br.readLine()) != null) {
                            LogUtils.logDebug("onResponse:  ================ " + line);
                            // Only lines longer than six characters that contain both "{" and "]"
                            // are parsed. The first five characters are dropped before the rest is
                            // read as AIBean JSON.
                            if (line.length() > 6 && line.contains("{") && line.contains("]")) {
                                try {
                                    // Each parsed line overwrites aiBean, and the typewriter row
                                    // reads that field later. If the stream holds several
                                    // qualifying lines, each one posts its own reply, and each
                                    // reply overwrites whatever row is last at that moment.
                                    aiBean = gson.fromJson(line.substring(5), AIBean.class);
                                    if (aiBean != null) {//返回对象
                                        if (aiBean.getErrCode() == 0) {//请求成功
                                            if (aiBean.getData() != null) {
                                                // Message 7 arrives after 600 ms and replaces the
                                                // loading row with a typewriter row. Message 2 also
                                                // arrives after 600 ms and replaces it with a type-4
                                                // robot text row.
                                                if (type == 7) {
                                                    sendMessageDelayed(7, aiBean.getData().getMsg());//添加机器人信息  typewriter
                                                } else {
                                                    sendMessageDelayed(2, aiBean.getData().getMsg());//添加机器人信息

                                                }
                                                // Audio status 1 starts the reply's audio right away
                                                // on this network thread, next to the delayed text.
                                                if (aiBean.getData().getAudioStatus() == 1) {
                                                    playAudio(aiBean.getData().getAudio());
                                                }
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                    }
                                                });
                                            }
                                        } else if (aiBean.getErrCode() == 7000) {
                                            // Error code 7000 undoes the question (the user row
                                            // and the loading row) and offers a dialog with the
                                            // server's message. Its action button opens the
                                            // integral screen.
                                            canSend = true;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (sayList.size() >= 2) {
                                                        sayList.subList(sayList.size() - 2, sayList.size()).clear();
                                                        chatAdapter.notifyDataSetChanged();
                                                    }
                                                    new ChoiceDialog.Builder(AiHaoFangFaActivity.this)
                                                            .setTitle(aiBean.getMsg())
                                                            .setActionButton("去兑换", new BaseDialog.ClickCallbacks.ClickAction() {
                                                                @Override
                                                                public void onClick() {
                                                                    ActivityNavigator.startMyIntegral(AiHaoFangFaActivity.this, 0);
                                                                }
                                                            }).setCancelButton(getResources().getString(R.string.dialog_cancel), null)
                                                            .setCancelableOnTouchOutside(true).create().show();
                                                }
                                            });

                                        } else {//错误
                                            // Any other error code turns the loading row into an
                                            // error row after 700 ms and also shows the server's
                                            // message as a toast.
                                            canSend = true;
                                            sendMessageDelayed(6, aiBean.getMsg());
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShortToast(aiBean.getMsg());
                                                }
                                            });
                                        }
                                    }

                                } catch (Exception e) {
                                    // A line that fails to parse ends the reading, and the rest of
                                    // the stream is ignored; sending is allowed again, but the
                                    // loading row stays in place.
                                    e.printStackTrace();
                                    canSend = true;
                                    LogUtils.logDebug("loadSayData Exception: " + e.toString());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });

    }

    /*
    添加消息
     */
    public void addMessage(int type, String content) {
        // Robot reply types (4, 2, 7 and 6) overwrite the last row, which should be the loading
        // placeholder. With an empty sayList the index would be -1, so a user message must come
        // first.
        if (type == 4 || type == 2 || type == 7 || type == 6) {//机器人，替换最后一条loading
            AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
            logListBean.setType(type);
            logListBean.setMsgX(content);
            int position = sayList.size() - 1;
            sayList.set(position, logListBean);
            chatAdapter.notifyDataSetChanged();
            sendMessageDelayed(1, "down");

        } else {
            // A user message is appended, a scroll is scheduled 500 ms later, and then a loading
            // row goes after it. For example, [head] becomes [head, user, loading], and the later
            // reply turns this into [head, user, reply].
            AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
            logListBean.setType(type);
            logListBean.setMsgX(content);
            sayList.add(logListBean);
            chatAdapter.notifyDataSetChanged();
            sendMessageDelayed(1, "down");
            addLoadingMessage();//添加一条loading message
        }

    }

    public void addLoadingMessage() {
        // The row is appended without a notify call of its own, just after addMessage's
        // notifyDataSetChanged. It shows through the adapter's next refresh and has no bindings in
        // onBindViewHolder.
        AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
        logListBean.setType(3);
        logListBean.setMsgX("loading");
        sayList.add(logListBean);
        onLoadingShown();

    }

    public void onLoadingShown() {

    }

    /**
     * Created with the no-argument constructor as a field, so it uses the looper of the thread
     * that creates the activity. Every list edit that starts from the network path runs here.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.logDebug("msg.what    ==========   " + msg.what);
            switch (msg.what) {
                // Message 2 shows a reply as type-4 robot text, while message 4 shows it as type-2
                // text. Both overwrite the loading row.
                case 2:
                    addMessage(4, msg.obj.toString());
                    break;
                case 3://语音识别
                    LogUtils.logDebug("what =========== sayContent = " + sayContent);
                    // A recognized phrase counts only when a session exists and sayContent is
                    // non-empty; otherwise a retry toast is shown. A successful check just clears
                    // sayContent.
                    if (sessionId == 0 || TextUtils.isEmpty(sayContent)) {
                        ToastUtil.showShortToast("语音识别失败,请重试");
                    } else {
                        sayContent = "";
                        LogUtils.logDebug("正常录制");
                    }
                    break;
                case 30://移除相关问题
                    if (sayList != null && sayList.size() > 0) {
                        // Removes every related-question row (type 5). The loop walks backward so
                        // that each removal does not shift rows that are still to be checked.
                        for (int i = sayList.size() - 1; i >= 0; i--) {
                            LogUtils.logDebug("mSayList   remove  ====   "+sayList.get(i).getMsgX()+" type = "+sayList.get(i).getType());
                            if(sayList.get(i).getType()==5){
                                sayList.remove(i);
                            }
                        }
                        chatAdapter.notifyDataSetChanged();
                        AiHaoFangFaActivity.this.sendMessageDelayed(1, "down");
                    }

                    break;
                case 1://滚动到最下面
                    //最后一条消息一直在底部
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    break;
                case 4://添加机器人消息
                    addMessage(2, msg.obj.toString());
                    break;
                // Appends one type-5 row for each related question in the reply and does nothing
                // when the list is missing or empty. These rows follow the reply, and message 30
                // removes them all again.
                case 5:
                    AIBean relatedQuestionBean = (AIBean) msg.obj;
                    if (relatedQuestionBean != null && relatedQuestionBean.getData() != null && relatedQuestionBean.getData().getRelatedQuestionList() != null && relatedQuestionBean.getData().getRelatedQuestionList().size() > 0) {
                        LogUtils.logDebug("aiBean.getData().getRelatedQuestionList() = " + relatedQuestionBean.getData().getRelatedQuestionList().size());
                        for (int i = 0; i < relatedQuestionBean.getData().getRelatedQuestionList().size(); i++) {
                            AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
                            logListBean.setType(5);
                            logListBean.setMsgX(relatedQuestionBean.getData().getRelatedQuestionList().get(i));
                            sayList.add(logListBean);
                        }
                        chatAdapter.notifyDataSetChanged();
                        AiHaoFangFaActivity.this.sendMessageDelayed(1, "down");
                    }
                    break;
                case 7:
                    addMessage(7, msg.obj.toString());
                    break;
                case 6:
                    addMessage(6, msg.obj.toString());
                    break;
                // Appends a video row built from the reply's video path, cover image and showType.
                // A null path or null cover leaves that field of the new entry unset.
                case 9:
                    AIBean videoReply = (AIBean) msg.obj;
                    if (videoReply != null && videoReply.getData() != null) {
                        AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
                        logListBean.setType(9);
                        logListBean.setMsgX(videoReply.getData().getMsg());
                        if (videoReply.getData().getVideo() != null) {
                            logListBean.setVideo(videoReply.getData().getVideo());
                        }
                        if (videoReply.getData().getVideoPreview() != null) {
                            logListBean.setVideoPreview(videoReply.getData().getVideoPreview());
                        }
                        logListBean.setShowType(videoReply.getData().getShowType());
                        sayList.add(logListBean);
                        chatAdapter.notifyDataSetChanged();
                        AiHaoFangFaActivity.this.sendMessageDelayed(1, "down");

                    }
                    break;
                // Appends a picture row holding the reply's image list. Unlike robot text, both
                // media rows are added after the last row instead of overwriting it.
                case 8:
                    AIBean imageReply = (AIBean) msg.obj;
                    if (imageReply != null && imageReply.getData() != null) {
                        AiRobotLogBean.DataBean.HistoryLogListBean logListBean = new AiRobotLogBean.DataBean.HistoryLogListBean();
                        logListBean.setType(8);
                        logListBean.setMsgX(imageReply.getData().getMsg());
                        if (imageReply.getData().getImgList() != null) {
                            logListBean.setImgList(imageReply.getData().getImgList());
                        }
                        logListBean.setShowType(imageReply.getData().getShowType());
                        sayList.add(logListBean);
                        chatAdapter.notifyDataSetChanged();
                        AiHaoFangFaActivity.this.sendMessageDelayed(1, "down");

                    }
                    break;
            }

        }

    };

    /**
     * Every message is delayed by what: 1 waits 500 ms; 3 and 4 wait 1000; 5 and 6 wait 700; 7
     * waits 600; 8, 9 and 30 wait 200; any other value, including 2, waits 600. For example, a
     * typewriter reply shows 600 ms after it is parsed and scrolls 500 ms after that. When typing
     * ends, its media row follows 200 ms later.
     */
    public void sendMessageDelayed(int what, Object object) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = object;
        if (what == 1) {//滑到底部
            messageHandler.sendMessageDelayed(message, 500);
        } else if (what == 3) {
            messageHandler.sendMessageDelayed(message, 1000);
        } else if (what == 4) {//机器人回复
            messageHandler.sendMessageDelayed(message, 1000);
        } else if (what == 5) {//相关问题
            messageHandler.sendMessageDelayed(message, 700);
        } else if (what == 6) {//error
            messageHandler.sendMessageDelayed(message, 700);
        } else if (what == 7) {//typewriter
            messageHandler.sendMessageDelayed(message, 600);
        } else if (what == 8) {//show picture
            messageHandler.sendMessageDelayed(message, 200);
        } else if (what == 9) {//show video
            messageHandler.sendMessageDelayed(message, 200);
        } else if (what == 30) {//移除相关问题
            messageHandler.sendMessageDelayed(message, 200);
        } else {
            messageHandler.sendMessageDelayed(message, 600);
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing the player stops reply audio once the screen closes. Removing repeatRunnable
        // from handler ends its 200 ms repeat, if it was posted.
        super.onDestroy();

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (handler != null) {
            if (repeatRunnable != null) {
                handler.removeCallbacks(repeatRunnable);
            }
        }
    }

    /**
     * Once posted to this handler, repeatRunnable posts itself again every 200 ms until onDestroy
     * removes it.
     */
    Handler handler = new Handler();
    Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 200); // 200表示间隔时间，单位是毫秒
        }
    };

    /**
     * Renders sayList directly. Every row type is read from the shared list at bind time, and
     * several click handlers change activity state such as canSend, questionList and the hint
     * layout.
     */
    public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context context;

        public ChatAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // The entry types 1 to 10 map to view types with the same numbers. Any other type
            // falls back to 2, plain robot text, as do history rows of type 2.
            if (sayList.get(position).getType() == 4) {
                return 4;//单文本，左边
            } else if (sayList.get(position).getType() == 1) {
                return 1;//单文本，右边
            } else if (sayList.get(position).getType() == 3) {//loading
                return 3;
            } else if (sayList.get(position).getType() == 2) {//机器人文本
                return 2;
            } else if (sayList.get(position).getType() == 5) {//learn more
                return 5;
            } else if (sayList.get(position).getType() == 6) {//error
                return 6;
            } else if (sayList.get(position).getType() == 7) {//typewriter
                return 7;
            } else if (sayList.get(position).getType() == 8) {//show  picture
                return 8;
            } else if (sayList.get(position).getType() == 9) {//show  video
                return 9;
            } else if (sayList.get(position).getType() == 10) {//演示问题列表
                return 10;
            }
            return 2;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types 1 and 3 share TextViewHolder but use different layouts: the user message and
            // the loading placeholder.
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_you, parent, false);
                return new TextViewHolder(view);
            } else if (viewType == 4) {//robot
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_robot, parent, false);
                return new RobotViewHolder(view);
            } else if (viewType == 3) {//loading
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_loading, parent, false);
                return new TextViewHolder(view);
            } else if (viewType == 2) {//机器人文本
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_his_robot, parent, false);
                return new HistoryRobotViewHolder(view);
            } else if (viewType == 5) {//相关问题
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_relatedquestion, parent, false);
                return new RelatedViewHolder(view);
            } else if (viewType == 6) {//error
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_error, parent, false);
                return new ErrorViewHolder(view);
            } else if (viewType == 7) {//typewriter
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_write, parent, false);
                return new TypeWriteViewHolder(view);
            } else if (viewType == 8) {//图片
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_picter, parent, false);
                return new PictureViewHolder(view);
            } else if (viewType == 9) {//视频
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_video, parent, false);
                return new VideoViewHolder(view);
            } else if (viewType == 10) {//演示问题列表
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_ai_head, parent, false);
                return new HeadViewHolder(view);
            }
            // getItemViewType only returns values from 1 to 10, so this null is not reached
            // through it.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each row's type decides which holder is cast and which fields are read; the
                // loading row (type 3) has no case and keeps its layout as inflated.
                switch (holder.getItemViewType()) {
                    case 1:
                        ((TextViewHolder) holder).messageText.setText(sayList.get(position).getMsgX());
                        break;
                    case 4:
                        ((RobotViewHolder) holder).messageText.setText(sayList.get(position).getMsgX());
                        break;
                    case 2:
                        ((HistoryRobotViewHolder) holder).messageText.setText(sayList.get(position).getMsgX());
                        break;
                    case 5:
                        // Related-question rows show the question text. Their click handler only
                        // checks the session id and that the text is non-empty.
                        RelatedViewHolder relatedViewHolder = (RelatedViewHolder) holder;
                        relatedViewHolder.titleText.setText(sayList.get(position).getMsgX());
                        relatedViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    if (sessionId == 0) {

                                    } else {
                                        if (!TextUtils.isEmpty(sayList.get(position).getMsgX())) {
                                        }
                                    }
                            }
                        });
                        break;
                    case 6:
                        // An error row hides its retry icon once its loading flag is 1. Tapping
                        // the icon sets that flag and hides the history hint, and the icon itself
                        // is hidden on the row's next bind.
                        ErrorViewHolder errorViewHolder = (ErrorViewHolder) holder;
                        errorViewHolder.messageText.setText(sayList.get(position).getMsgX());
                        if (sayList.get(position).getLoading() == 1) {
                            errorViewHolder.errorIcon.setVisibility(View.GONE);
                        }else{
                            errorViewHolder.errorIcon.setVisibility(View.VISIBLE);
                        }
                        errorViewHolder.errorIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (sessionId == 0) {

                                } else {
                                    if (!TextUtils.isEmpty(sayList.get(position).getMsgX())) {
                                        sayList.get(position).setLoading(1);
                                        int i = sayList.size();
                                        historyMsgLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        break;
                    case 7:
                        // Typing starts each time this row is bound. onTypeOver changes the entry
                        // to type 2, so after the next refresh the row shows as static robot text
                        // instead of typing again.
                        TypeWriteViewHolder typeWriteViewHolder = (TypeWriteViewHolder) holder;
                        typeWriteViewHolder.typeText.startTyping(sayList.get(position).getMsgX());
                        typeWriteViewHolder.typeText.setTypeListener(new TypeWriteTextView.TypeWriteListener() {
                            @Override
                            public void onTypeStart() {
                            }

                            @Override
                            public void onTypeOver() {
                                // The end of typing is what allows the next question on the
                                // typewriter path.
                                canSend = true;
                                sayList.get(position).setType(2);
                                // The media type comes from aiBean, the last parsed reply, and not
                                // from this row's entry: showType 2 adds a video row and showType
                                // 3 a picture row, each 200 ms later.
                                if(aiBean!=null&&aiBean.getData().getShowType()==2){//video
                                    sendMessageDelayed(9, aiBean);//添加机器人信息
                                }else if (aiBean!=null&&aiBean.getData().getShowType()==3){
                                    sendMessageDelayed(8, aiBean);//添加机器人信息
                                }
                                sendMessageDelayed(1, "down");//滚动到底部
                            }

                            @Override
                            public void onTyping() {
                                // A scroll is scheduled at each typing step so the growing text
                                // stays in view.
                                sendMessageDelayed(1, "down");//滚动到底部

                            }
                        });
                        break;
                    case 8:
                        // A missing image list leaves the picture row empty.
                        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
                        List<String> imgList = sayList.get(position).getImgList();
                        if(imgList!=null){
                            LogUtils.logDebug("imgList = "+imgList.size());
                            // Shows the images in a grid of three columns, with a new adapter
                            // built on every bind.
                            pictureViewHolder.pictureRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                            CommonAdapter<String> pictureAdapter = new CommonAdapter<String>(context, R.layout.item_item_ai_picture, imgList) {
                                @Override
                                protected void convert(ViewHolder holder, String s, int position) {
                                    LogUtils.logDebug("convert = "+s);
                                    ImageUtils.loadDefaultIconImage(context, s, (ImageView) holder.getView(R.id.picture));
                                }
                            };
                            pictureViewHolder.pictureRecycler.setAdapter(pictureAdapter);
                            pictureAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int itemPosition) {
                                    return false;
                                }

                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int itemPosition) {
                                    // Opens the image browser at the tapped index, passing the
                                    // row's image list.
                                    ActivityNavigator.startBrowseImageWithId(context, itemPosition, (ArrayList<String>) imgList, 0,
                                            3);
                                }

                            });
                        }


                        break;
                    case 9:
                        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                        // The preview image becomes the tappable cover. Tapping it packs the video
                        // path into a chapter bean with Android play type 1 and opens the playback
                        // screen with that bean as JSON.
                        String videoPreview = sayList.get(position).getVideoPreview();
                        ImageUtils.loadDefaultIconImage(context, videoPreview, videoViewHolder.videoCover);
                        videoViewHolder.videoCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean courseChapterListBean=new LiveClassDetailBean.OnlineCourseBean.CourseChapterListBean();
                                courseChapterListBean.setAndroidPlayType(1);
                                courseChapterListBean.setVideopath(sayList.get(position).getVideo());
                                ActivityNavigator.startLivePlayBack(context, JsonUtils.toJson(courseChapterListBean));
                            }
                        });
                        break;
                    case 10:
                        // Binding the head row records its position, so later question-list
                        // responses refresh only this row.
                        HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                        headPosition = position;
                        LogUtils.logDebug("TYPE_HEAD welcomeMsg ==================================== "+welcomeMsg+"   , headPosition = "+headPosition);
                        //初始化视图
                        if(!TextUtils.isEmpty(welcomeMsg)){
                            headViewHolder.welcomeText.setText(welcomeMsg);
                        }
                        ImageUtils.loadGifResource(context, R.mipmap.ai_robot_icon_gif, headViewHolder.robotIcon);
                        if(headViewHolder.questionRecycler!=null){
                            headViewHolder.questionRecycler.setLayoutManager(new LinearLayoutManager(AiHaoFangFaActivity.this));
                            // The adapter wraps questionList itself, so the question picked by
                            // index is read from the list as it is at click time.
                            CommonAdapter<AiRobotQuesBean.DataBean> quesAdapter=new CommonAdapter<AiRobotQuesBean.DataBean>(AiHaoFangFaActivity.this,R.layout.item_activity_ai_ques,questionList) {
                                @Override
                                protected void convert(ViewHolder holder, AiRobotQuesBean.DataBean dataBean, int position) {
                                    holder.setText(R.id.tv_title,dataBean.getQuestion());
                                }
                            };
                            headViewHolder.questionRecycler.setAdapter(quesAdapter);
                            quesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                @Override
                                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int itemPosition) {
                                    return false;
                                }

                                @Override
                                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int itemPosition) {
                                    // A question is sent only while canSend is true, a session
                                    // exists and questions are loaded. Sending sets canSend to
                                    // false, hides the history hint and schedules a scroll;
                                    // pressing while an answer is still running shows a wait toast
                                    // instead.
                                    if(canSend){
                                        if (sessionId == 0 || questionList.size() <= 0) {

                                        } else {
                                            canSend = false;
                                            requestChat(7, questionList.get(itemPosition).getQuestion(), sessionId + "");
                                            sendMessageDelayed(1, "down");
                                            historyMsgLayout.setVisibility(View.GONE);
                                        }
                                    }else{
                                        ToastUtil.showShortToast("请稍等上一题的回答结束");
                                    }
                                }

                            });
                        }
                        headViewHolder.changeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empties the list and asks for a new batch. Setting
                                // showQuestionLog to false makes the 300 response refill this head
                                // row instead of adding a second one.
                                questionList.clear();
                                mViewModel.getAiQuesChange();
                                showQuestionLog=false;
                            }
                        });
                        break;

            }

        }


        @Override
        public int getItemCount() {
            return sayList.size();
        }

        /**
         * Holds the head row's question list, robot icon, change button and welcome text, all
         * found by the ids in its layout.
         */
        public class HeadViewHolder extends RecyclerView.ViewHolder {
            MyRecyclerView questionRecycler;
            ImageView robotIcon;
            ImageView changeButton;
            TextView welcomeText;

            public HeadViewHolder(View itemView) {
                super(itemView);
                questionRecycler = (MyRecyclerView) itemView.findViewById(R.id.recy_ques_item);//问题演示列表
                robotIcon = (ImageView) itemView.findViewById(R.id.iv_roboat_icon);
                changeButton = (ImageView) itemView.findViewById(R.id.iv_ai_ques_change);//更换问题按钮
                welcomeText = (TextView) itemView.findViewById(R.id.tv_ai_robot_ques);//欢迎语


            }
        }

        /**
         * The cover view for a video row; it shows the preview image and opens playback when
         * tapped.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView videoCover;

            public VideoViewHolder(View itemView) {
                super(itemView);
                videoCover = (RoundedImageView) itemView.findViewById(R.id.video);


            }
        }

        /**
         * The nested grid that shows a picture row's images.
         */
        public class PictureViewHolder extends RecyclerView.ViewHolder {
            RecyclerView pictureRecycler;

            public PictureViewHolder(View itemView) {
                super(itemView);
                pictureRecycler = (RecyclerView) itemView.findViewById(R.id.recycle);


            }
        }

        /**
         * itemLayout takes the click and titleText shows the related question.
         */
        public class RelatedViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            LinearLayout itemLayout;

            public RelatedViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.tv_title);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_total);


            }
        }

        /**
         * Shared by user messages and the loading row, each inflated from its own layout but both
         * with a tv_title text view.
         */
        public class TextViewHolder extends RecyclerView.ViewHolder {
            TextView messageText;

            public TextViewHolder(View itemView) {
                super(itemView);
                messageText = (TextView) itemView.findViewById(R.id.tv_title);

            }
        }

        /**
         * Its TypeWriteTextView reveals the reply text and reports each step and the end of typing
         * to the listener set in onBindViewHolder.
         */
        public class TypeWriteViewHolder extends RecyclerView.ViewHolder {
            TypeWriteTextView typeText;

            public TypeWriteViewHolder(View itemView) {
                super(itemView);
                typeText = (TypeWriteTextView) itemView.findViewById(R.id.tv_title);

            }
        }

        /**
         * errorIcon is the retry control, whose visibility follows the entry's loading flag.
         */
        public class ErrorViewHolder extends RecyclerView.ViewHolder {
            TextView messageText;
            private ImageView errorIcon;

            public ErrorViewHolder(View itemView) {
                super(itemView);
                messageText = (TextView) itemView.findViewById(R.id.tv_title);
                errorIcon = (ImageView) itemView.findViewById(R.id.iv_error);

            }
        }

        /**
         * Shows robot text that is no longer typing: history rows, type-2 replies and finished
         * typewriter rows.
         */
        public class HistoryRobotViewHolder extends RecyclerView.ViewHolder {
            TextView messageText;

            public HistoryRobotViewHolder(View itemView) {
                super(itemView);
                messageText = (TextView) itemView.findViewById(R.id.tv_title);

            }
        }

        /**
         * Shows a live reply that was shown as type 4, without the typewriter effect.
         */
        public class RobotViewHolder extends RecyclerView.ViewHolder {
            TextView messageText;

            public RobotViewHolder(View itemView) {
                super(itemView);
                messageText = (TextView) itemView.findViewById(R.id.tv_title);

            }
        }


    }

}
