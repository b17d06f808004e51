/*
 * Runs an AI chat screen for one chapter. On create it asks the view model for a welcome message
 * (result 299, which also sets the session id) and for suggested questions (result 300). Tapping a
 * suggestion or sending typed text goes to requestChat, which appends the question and an empty
 * placeholder to sayList and reads the streamed reply on OkHttp's callback thread. Each parsed
 * line goes to showReply, which switches to the UI thread, finds the placeholder by identity, and
 * either replaces it with the newest text or drops the question and placeholder pair.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AIBean;
import com.gardario.haofangfa.bean.AiRobotFirstBean;
import com.gardario.haofangfa.bean.AiRobotQuesBean;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.http.ai.ChatClient;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 章节AI助手：推荐问题，提问后按流式返回逐行更新回答
 */
public class AiHelperActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {

    private String chapterId;
    /**
     * Starts at 0 and is sent as the text "0" until a 299 response replaces it, so a question
     * asked before the welcome arrives goes out with session "0".
     */
    private long sessionId = 0;
    /**
     * The chat transcript in display order, read directly by chatAdapter, so every change here
     * needs a notify before the list shows it.
     */
    private List<String> sayList = new ArrayList<>();
    private List<AiRobotQuesBean.DataBean> questionList = new ArrayList<>();
    private CommonAdapter<String> chatAdapter;
    private CommonAdapter<AiRobotQuesBean.DataBean> quesAdapter;
    private RecyclerView chatRecycler;
    private EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_helper);
        // Used unchanged for both view-model requests and every chat post; it stays null if the
        // extra is absent.
        chapterId = getIntent().getStringExtra("chapterId");
        initHeader();
        setHeadTitle("AI助手");
        mViewModel.setUiListener(this);

        chatRecycler = findViewById(R.id.rv_ai_helper);
        chatRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Both lists inflate the same row layout and fill the same text view.
        chatAdapter = new CommonAdapter<String>(this, R.layout.item_ai_helper, sayList) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_item_ai_helper, item);
            }
        };
        chatRecycler.setAdapter(chatAdapter);

        RecyclerView quesRecycler = findViewById(R.id.rv_ai_helper_ques);
        quesRecycler.setLayoutManager(new LinearLayoutManager(this));
        quesAdapter = new CommonAdapter<AiRobotQuesBean.DataBean>(this, R.layout.item_ai_helper, questionList) {
            @Override
            protected void convert(ViewHolder holder, AiRobotQuesBean.DataBean item, int position) {
                holder.setText(R.id.tv_item_ai_helper, item.getQuestion());
            }
        };
        quesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The suggestion list is left unchanged, so the same question can be asked again.
                requestChat(questionList.get(position).getQuestion());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        quesRecycler.setAdapter(quesAdapter);

        inputEdit = findViewById(R.id.et_ai_helper);
        findViewById(R.id.tv_ai_helper_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is only whitespace is ignored. The box is cleared before the request
                // starts.
                String text = inputEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    inputEdit.setText("");
                    requestChat(text);
                }
            }
        });

        // Both answers come back through loadSuccess, keyed by 299 and 300.
        mViewModel.getChapterAiFirst(chapterId);
        mViewModel.getChapterAiQuesChange(chapterId, "1");
    }

    /**
     * The reply streams as lines of "data:{json}"; each line holds the whole answer so far and
     * replaces the question's placeholder.
     */
    private void requestChat(String text) {
        // A distinct String object is used, not the interned literal, so showReply's == search
        // finds this request's placeholder and not another request's empty entry. The array lets
        // the callbacks move the reference onto each newer reply.
        final String[] slot = {new String("")};
        sayList.add(text);
        // The placeholder sits directly after its question, and showReply relies on that to remove
        // both at index-1 and index.
        sayList.add(slot[0]);
        chatAdapter.notifyDataSetChanged();
        String url = ApiConfig.host + "/chat-api/" + "chapter/online/ai/robot/chat";
        // sessionId is turned into text when the request is made, so a session id that arrives
        // later does not change a request already sent.
        new ChatClient().postChapterMsg(url, text, sessionId + "", chapterId, "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null message with no error removes the pair silently.
                showReply(slot, null, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    showReply(slot, null, null);
                    return;
                }
                Gson gson = new Gson();
                // The reader is closed by try-with-resources. readLine blocks on this background
                // thread until the next streamed line arrives.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(response.body().byteStream()))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Blank or short lines and lines without a JSON object are skipped. For
                        // "data:{...}", substring(5) cuts the five characters "data:" and leaves
                        // the JSON.
                        if (line.length() > 6 && line.contains("{")) {
                            AIBean aiBean = gson.fromJson(line.substring(5), AIBean.class);
                            if (aiBean != null && aiBean.getErrCode() == 0 && aiBean.getData() != null) {
                                showReply(slot, aiBean.getData().getMsg(), null);
                            } else if (aiBean != null) {
                                // A failed line toasts its message and drops the pair; later lines
                                // then find no placeholder and do nothing.
                                showReply(slot, null, aiBean.getMsg());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A null reply drops the question and its placeholder (held in slot) again, toasting error if given.
     */
    private void showReply(final String[] slot, final String msg, final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = -1;
                // The search runs from the end and compares references, so text that happens to
                // equal other entries is not mistaken for the placeholder.
                for (int i = sayList.size() - 1; i >= 0; i--) {
                    if (sayList.get(i) == slot[0]) {
                        index = i;
                        break;
                    }
                }
                // -1 means the pair was already removed; 0 would leave no question before it.
                // Either way nothing is changed or toasted.
                if (index < 1) {
                    return;
                }
                if (error != null) {
                    ToastUtil.showShortToast(error);
                }
                if (msg == null) {
                    // Removes exactly two entries. For [welcome, q, ""] with index 2, positions 1
                    // and 2 go and [welcome] is left.
                    sayList.subList(index - 1, index + 1).clear();
                } else {
                    // The reference is moved onto the stored text so the next streamed line can
                    // find and replace it in turn.
                    slot[0] = msg;
                    sayList.set(index, msg);
                }
                chatAdapter.notifyDataSetChanged();
                chatRecycler.scrollToPosition(sayList.size() - 1);
            }
        });
    }

    @Override
    public void loadSuccess(int type, Object data) {
        if (type == 299) {
            AiRobotFirstBean bean = (AiRobotFirstBean) data;
            // A non-zero errCode is ignored without feedback. The welcome is appended at the end,
            // after any question already asked.
            if (bean.getErrCode() == 0) {
                sessionId = bean.getData().getSessionId();
                sayList.add(bean.getData().getWelcomeMsg());
                chatAdapter.notifyDataSetChanged();
            }
        } else if (type == 300) {
            AiRobotQuesBean bean = (AiRobotQuesBean) data;
            // The list is replaced wholesale; null data leaves it empty.
            questionList.clear();
            if (bean.getData() != null) {
                questionList.addAll(bean.getData());
            }
            quesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFailure(int type, String msg) {
        ToastUtil.showShortToast(msg);
    }
}
