/*
 * Prompt screen for AI essay writing, in Chinese when type is 1 and in English for any other
 * value. On start it requests prepare data (dataSetId 328). That data fills the input with a
 * sample prompt, supplies the option lists the bottom popups choose from, and, for English, fills
 * a horizontal list of suggested prompts that replace the input when tapped. Submit shows a
 * loading dialog and sends the displayed values; success (329) opens the result detail for the
 * returned id and closes this screen, while failure only dismisses the dialog and shows a toast.
 * The header button opens the history record screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AIWriteEsssayPrepareBean;
import com.gardario.haofangfa.bean.AIWriteEsssayResultBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.viewModel.HomeViewModel;
import com.gardario.haofangfa.widget.popupwindow.AiWriteEssayPopup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AiWriteEssayActivity extends BaseActivity<HomeViewModel> implements LoadStateListener {
    // 输入内容
    private EditText essayInput;
    // 字数
    private LinearLayout numLayout;
    private TextView numText;
    // 文体
    private LinearLayout typeLayout;
    private TextView typeText;
    // 提交
    private TextView submitButton;
    // 标签
    private TextView chineseLabel, englishLabel;
    // 标题图片
    private ImageView titleImage;

    private LinearLayout englishNumLayout;


    /**
     * 1 means the word-count choices and 2 the style choices; the popup receives this value to
     * decide which list to show.
     */
    private int popupType = 0;
    /**
     * Null until the prepare result arrives. The popups are given these lists and index back into
     * them.
     */
    private List<String> wordRange;
    private List<String> compositionStyle;
    private String chapterId;
    /**
     * Defaults to 1 (Chinese) when the intent has no "type" extra.
     */
    private int type;
    private RecyclerView recyclerView;
    private CommonAdapter<String> recommendedAdapter;
    private List<String> recommendations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_write_essay);
        initHeader();
        setHeadTitle("");
        callBtn.setVisibility(View.VISIBLE);
        // Text size 0 hides the button's label, so only the history image set as its background is
        // visible.
        callBtn.setTextSize(0);
        callBtn.setBackgroundResource(R.mipmap.home_history);
        chapterId = getIntent().getStringExtra("chapterId");
        type = getIntent().getIntExtra("type", 1);
        initViews();
        loadPrepareData();
        initRecyclerView();
        mViewModel.setUiListener(this);
    }

    private void initViews() {
        // 初始化视图组件
        essayInput = findViewById(R.id.ai_et); //输入框
        numLayout = findViewById(R.id.ll_num); //字数
        numText = findViewById(R.id.tv_num); //字数
        typeLayout = findViewById(R.id.ll_type); //文体
        typeText = findViewById(R.id.tv_type); //文体
        submitButton = findViewById(R.id.tv_submit); //提交
        chineseLabel = findViewById(R.id.tv_com);
        englishLabel = findViewById(R.id.tv_eng);
        titleImage = findViewById(R.id.iv_title); //标题图片
        englishNumLayout = findViewById(R.id.ll_english_num); //词数
        recyclerView = findViewById(R.id.recy); //推荐内容


        // Type 1 shows numLayout and the essay title image. Any other type hides numLayout, shows
        // englishNumLayout, and relabels englishLabel as "词数".
        if (type == 1) {
            titleImage.setImageResource(R.mipmap.ai_write_essay_title);
            englishNumLayout.setVisibility(View.GONE);
            numLayout.setVisibility(View.VISIBLE);
            submitButton.setText("写范文");
            englishLabel.setText("文体");
        } else {
            titleImage.setImageResource(R.mipmap.ai_write_essay_english_title);
            englishNumLayout.setVisibility(View.VISIBLE);
            numLayout.setVisibility(View.GONE);
            submitButton.setText("开始写作");
            englishLabel.setText("词数");
        }

        // 设置点击监听器
        numLayout.setOnClickListener(v -> {
            // 弹出选择范围的弹窗
            popupType = 1;
            // The popup reports a position, and that position indexes into the same wordRange list
            // passed in here.
            new AiWriteEssayPopup(this, popupType, wordRange, compositionStyle, index -> {
                String selectedValue = wordRange.get(index);
                numText.setText(selectedValue);
            }).showBottom(R.layout.activity_ai_write_essay);
        });

        typeLayout.setOnClickListener(v -> {
            // 弹出选择文体的弹窗
            popupType = 2;
            new AiWriteEssayPopup(this, popupType, wordRange, compositionStyle, index -> {
                String selectedValue = compositionStyle.get(index);
                typeText.setText(selectedValue);
            }).showBottom(R.layout.activity_ai_write_essay);
        });

        submitButton.setOnClickListener(v -> {
            // 提交表单
            showLoadingDialog(this);
            // Every value is read from the views as displayed, so a field the user never changed
            // is sent with its current text. The second argument is always "1".
            mViewModel.getAliWriteEssaySubmit(chapterId, "1", typeText.getText().toString(), essayInput.getText().toString(), numText.getText().toString());
        });

        callBtn.setOnClickListener(v -> {
            ActivityNavigator.startAiWriteEssayRecord(this);
        });
    }


    private void initRecyclerView() {
        recommendations = new ArrayList<>();
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 创建适配器
        recommendedAdapter = new CommonAdapter<String>(this, R.layout.item_ai_write_essay_english, recommendations) {
            @Override
            protected void convert(ViewHolder holder, String title, int position) {
                holder.setText(R.id.tv_content, title);
            }
        };

        // 设置适配器
        recyclerView.setAdapter(recommendedAdapter);

        recommendedAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // A tap replaces the whole input text with the tapped recommendation.
                essayInput.setText(recommendations.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }


    private void loadPrepareData() {
        //加载示例题目、字数和文体数据
        mViewModel.getAliWriteEssayPrepare();//准备数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void loadSuccess(int dataSetId, Object result) {
        if (dataSetId == 328) {
            if (result instanceof AIWriteEsssayPrepareBean) {
                AIWriteEsssayPrepareBean bean = (AIWriteEsssayPrepareBean) result;
                // The Chinese sample prompt is read first but used only in the type 1 branch.
                String sampleQuestions = bean.getData().getChineseSampleQuestions();
                if (type == 1) {
                    essayInput.setText(sampleQuestions);
                    wordRange = bean.getData().getChineseWordRange();
                    compositionStyle = bean.getData().getChineseCompositionStyle();

                } else {
                    essayInput.setText(bean.getData().getEnglishSampleQuestions());
                    wordRange = bean.getData().getEnglishWordRange();
                    compositionStyle = bean.getData().getEnglishWordRange();

                    // New items are appended rather than replacing the list, so each 328 result
                    // adds to whatever the list already holds.
                    recommendations.addAll(bean.getData().getEnglishAiRecommend());
                    recommendedAdapter.notifyDataSetChanged();
                }

            }
        } else if (dataSetId == 329) {
            if (result instanceof AIWriteEsssayResultBean) {
                AIWriteEsssayResultBean bean = (AIWriteEsssayResultBean) result;
                ActivityNavigator.startAiWriteEssayDetai(AiWriteEssayActivity.this, "" + bean.getData().getId());
                // The dialog is closed before finish, since the activity that showed it is ending.
                dismissLoadingDialog();
                finish();
            }
        }
    }

    @Override
    public void loadFailure(int dataSetId, String msg) {
        // Only submit failures are handled. A failed prepare request (328) shows nothing and
        // leaves the popup lists null.
        if (dataSetId == 329) {
            dismissLoadingDialog();
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
