/*
 * Shows one single-choice question with up to four options, takes the user's pick, grades it and
 * shows the verdict, and lists recommended courses under the question. Tapping an option row
 * (onClick) writes the chosen text and a right or wrong flag into the shared QuestionTaskBean; the
 * confirm button then reads that flag to play the right or wrong animation and sound and to update
 * the activity's static streak counter. When mType is 2 the fragment instead redraws a stored
 * answer with the rows locked. Results from TaskViewModel come back through loadSuccess, which
 * fills the recommendation list or, for a membership check, opens a player or a payment popup.
 */
package com.gardario.haofangfa.view.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AnswerDoTaskBean;
import com.gardario.haofangfa.bean.CartListBean;
import com.gardario.haofangfa.bean.CourseDetailsBean;
import com.gardario.haofangfa.bean.CoursePackageDetailsBean;
import com.gardario.haofangfa.bean.MemberBelongBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.bean.RecommendStudyBean;
import com.gardario.haofangfa.bean.SaveStudyTimeBean;
import com.gardario.haofangfa.bean.SimpleBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.AdEvent;
import com.gardario.haofangfa.event.TaskRefreshEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.SoundPlayer;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.view.activity.AnswerToTaskActivity;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.NoScrollViewPager;
import com.gardario.haofangfa.widget.popupwindow.CoursePayPopup;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 单项题的UI
 */

public class AnswerToTaskFragment extends BaseFragment<TaskViewModel> implements View.OnClickListener, LoadStateListener {

    /**
     * Root view inflated in onCreateView; initView looks up every child through it, so it must be
     * set before initView runs.
     */
    private View view;
    private TextView mTvTaskTitlePosition, mTvTaskTitle, mTvTaskA, mTvTaskB, mTvTaskC, mTvTaskD;
    private LinearLayout mLlTaskABg, mLlTaskBBg, mLlTaskCBg, mLlTaskDBg, mLLAnswer;
    private ImageView mIvTaskA, mIvTaskB, mIvTaskC, mIvTaskD, mIvRightError, mIvXing;
    private AppCompatButton mBtBottomSure;
    private RelativeLayout mRlTaskRightError, mRlAnswerTi;
    private TextView mTvRightError, mTvRight, mTvRightAnswer, mTvAnswer, mTvAnswerTitle, mTvAnswerSource;
    private RecyclerView recycle;
    private String rightAnswers = "";
    private String myAnswer = "";
    private int belong = 0;
    private RecommendStudyBean.DataBean bean;
    /**
     * Pool of feedback lines for a correct answer. The index is always rand.nextInt(9) + 1, which
     * gives 1 to 9: a draw of 0 uses entry 1 and a draw of 8 uses entry 9. Entry 0 is never
     * picked.
     */
    private String[] result = new String[]{"", "",
            "", "", "", "",
            "", "", "", ""};
    /**
     * Backing list for mAdapter, which is built over this same list object. loadSuccess appends to
     * it and calls notifyDataSetChanged, so the list must never be replaced with a new one.
     */
    private List<RecommendStudyBean.DataBean> mList = new ArrayList<>();
    private CommonAdapter<RecommendStudyBean.DataBean> mAdapter;
    private NoScrollViewPager viewPager;
    private Random rand;
    /**
     * Sound player obtained once in onCreateView and used by the confirm button for the right and
     * wrong sounds.
     */
    private SoundPlayer soundPoolUtil;

    /**
     * Question state shared by every handler: onClick writes the chosen value and questionIsTrue
     * (2 for right, 1 for wrong), and the confirm button and setRightData read them back. initView
     * and initData use it without a null check on the option array, so the four-argument
     * constructor must be used.
     */
    private QuestionTaskBean mQuestionTaskBean;
    private int mTaskState;
    /**
     * When this is 2, setRightData redraws a stored answer and locks the rows; any other value
     * hides the answer section.
     */
    private int mType;
    private AnswerDoTaskBean mDoTaskBean;

    /**
     * Stores the question, state, display type and task bean as given; no views exist yet, so
     * nothing is drawn here.
     */
    public AnswerToTaskFragment(QuestionTaskBean questionTaskBean, int taskState, int type, AnswerDoTaskBean doTaskBean) {
        mQuestionTaskBean = questionTaskBean;
        mTaskState = taskState;
        mType = type;
        mDoTaskBean = doTaskBean;
    }

    /**
     * Leaves every field at its default, including a null mQuestionTaskBean.
     */
    public AnswerToTaskFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_answer_to_task_layout, container, false);
        //播放音效
        soundPoolUtil = SoundPlayer.getInstance(getActivity());
        mViewModel.setUiListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rand = new Random();
        initView();
        initData();
        loadData();
    }

    /**
     * Asks for recommended courses. A card id above 0 sends both the card id and the course id as
     * strings; otherwise only the course id is sent. With a null question, no request is made and
     * the list stays empty.
     */
    private void loadData() {
        if (mQuestionTaskBean != null) {
            if (mQuestionTaskBean.getCardId() > 0) {
                mViewModel.getReCommendStudy("" + mQuestionTaskBean.getCardId(), "" + mQuestionTaskBean.getCourseId());
            } else {
                mViewModel.getReCommendStudy("" + mQuestionTaskBean.getCourseId());
            }
        }
    }

    /**
     * Binds every view, sets this fragment as the click listener of the four option rows, and
     * wires the source row and the confirm button. It has to run before initData and setRightData,
     * which write into these views.
     */
    private void initView() {
        mTvTaskTitlePosition = view.findViewById(R.id.tv_task_title_position);
        mTvTaskTitle = view.findViewById(R.id.tv_task_title);
        mLlTaskABg = view.findViewById(R.id.ll_task_a_bg);
        mTvTaskA = view.findViewById(R.id.tv_task_a);
        mLlTaskBBg = view.findViewById(R.id.ll_task_b_bg);
        mTvTaskB = view.findViewById(R.id.tv_task_b);
        mLlTaskCBg = view.findViewById(R.id.ll_task_c_bg);
        mTvTaskC = view.findViewById(R.id.tv_task_c);
        mLlTaskDBg = view.findViewById(R.id.ll_task_d_bg);
        mTvTaskD = view.findViewById(R.id.tv_task_d);
        mTvTaskD = view.findViewById(R.id.tv_task_d);
        mIvTaskA = view.findViewById(R.id.iv_task_a);
        mIvTaskB = view.findViewById(R.id.iv_task_b);
        mIvTaskC = view.findViewById(R.id.iv_task_c);
        mIvTaskD = view.findViewById(R.id.iv_task_d);
        mBtBottomSure = view.findViewById(R.id.bt_bootom_sure);
        mRlTaskRightError = view.findViewById(R.id.rl_task_right_error_bg);
        mIvXing = view.findViewById(R.id.iv_xing);
        mIvRightError = view.findViewById(R.id.iv_right_error);
        mTvRightError = view.findViewById(R.id.tv_right_error);
        mTvRight = view.findViewById(R.id.tv_right);
        mTvRightAnswer = view.findViewById(R.id.tv_right_answer);
        mLLAnswer = view.findViewById(R.id.ll_answer);
        mTvAnswer = view.findViewById(R.id.tv_answer);
        mTvAnswerTitle = view.findViewById(R.id.tv_answer_title);
        mTvAnswerSource = view.findViewById(R.id.tv_answer_source);
        mRlAnswerTi = view.findViewById(R.id.rl_answer_ti);
        recycle = view.findViewById(R.id.recycle);
        mLlTaskABg.setOnClickListener(this);
        mLlTaskBBg.setOnClickListener(this);
        mLlTaskCBg.setOnClickListener(this);
        mLlTaskDBg.setOnClickListener(this);
        // The answer text, the chapter title and the source row are only filled and made clickable
        // when chapter info exists; otherwise they keep their layout defaults.
        if (mQuestionTaskBean != null && mQuestionTaskBean.getChapterInfo() != null) {
            mTvAnswer.setText(mQuestionTaskBean.getAnswer());
            mTvAnswerTitle.setText(mQuestionTaskBean.getChapterInfo().getName());
            if (TextUtils.isEmpty(mQuestionTaskBean.getChapterInfo().getCourseName())) {
                mTvAnswerSource.setText(mQuestionTaskBean.getRelatedGoodsName());
            } else {
                // An empty course name falls back to the related goods name; otherwise the label
                // is built around the course name.
                mTvAnswerSource.setText("本题来源于《" + mQuestionTaskBean.getChapterInfo().getCourseName() + "");
            }
            // Asks the view model whether the user belongs to this chapter, passing the chapter id
            // and the app token; the MemberBelongBean branch of loadSuccess acts on the reply.
            mRlAnswerTi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewModel.getChapterBelong("" + mQuestionTaskBean.getChapterInfo().getId(), ECApplication.getInstance().getToken());
                }
            });
        }
        mBtBottomSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the button already shows one of the compared labels, the tap is treated as a
                // move to the next question instead of a grading: with a stored value it posts a
                // TaskRefreshEvent carrying the button and then an AdEvent, and in every case it
                // returns before any grading code runs.
                if (mBtBottomSure.getText().toString().equals("") || mBtBottomSure.getText().toString().equals("")) {
                    if (!TextUtils.isEmpty(mQuestionTaskBean.getValue())) {
                        //做换下一题
                        TaskRefreshEvent event = new TaskRefreshEvent();
                        event.setView(mBtBottomSure);
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AdEvent());
                    }
                    return;
                }
                // questionIsTrue is set by onClick or setRightData: 2 means the chosen text equals
                // the answer. Any other value takes the wrong branch below.
                if (mQuestionTaskBean.getQuestionIsTrue() == 2) {
                    LogUtils.logDebug("答对   value = " + mQuestionTaskBean.getValue() + "  , answer = "+mQuestionTaskBean.getAnswer());
                    //正确
                    mRlTaskRightError.setBackgroundColor(getActivity().getResources().getColor(R.color.color_D6F9D3));
                    // Moves the panel down by its own height before making it visible, then
                    // animates it back to 0 over 500 ms with deceleration, so it slides up into
                    // place instead of popping in.
                    mRlTaskRightError.setTranslationY(mRlTaskRightError.getHeight());
                    mRlTaskRightError.setVisibility(View.VISIBLE);
                    mRlTaskRightError.animate().translationY(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
                    mBtBottomSure.setText("");
                    mIvRightError.setImageResource(R.mipmap.task_right_new);
                    // A draw from 0 to 8 plus one picks entry 1 to 9 of result.
                    mTvRightError.setText(result[rand.nextInt(9) + 1]);
                    mTvRightError.setTextColor(getActivity().getResources().getColor(R.color.color_5ECF3B));
                    mTvRight.setVisibility(View.GONE);
                    mTvRightAnswer.setVisibility(View.GONE);
                    mIvXing.setVisibility(View.VISIBLE);
                    // Static counter on the activity, so the streak carries across question
                    // fragments; the wrong branch and onDestroy reset it to 0.
                    AnswerToTaskActivity.continuousRightCount++;

                    // Drops the star icon from 300 px above its place down to its place over 900
                    // ms.
                    ObjectAnimator mAnimator = ObjectAnimator.ofFloat(mIvXing, "translationY", new float[]{-300f, 0f});
                    mAnimator.setDuration(900);
                    mAnimator.start();

                    // Marks the row whose text equals the correct answer, found by comparing
                    // display text.
                    setRightbg(mQuestionTaskBean.getAnswer());

                    soundPoolUtil.playSound(4);
                } else {
                    LogUtils.logDebug("");
                    //错误
                    mRlTaskRightError.setBackgroundColor(getActivity().getResources().getColor(R.color.color_FFC7BB));
                    mTvRightAnswer.setText(mQuestionTaskBean.getAnswer());
                    mRlTaskRightError.setTranslationY(mRlTaskRightError.getHeight());
                    mRlTaskRightError.setVisibility(View.VISIBLE);
                    mRlTaskRightError.animate().translationY(0).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
                    mBtBottomSure.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_error));
                    mBtBottomSure.setText("");
                    mIvRightError.setImageResource(R.mipmap.task_error_new);
                    mTvRightError.setText("");
                    mTvRightError.setTextColor(getActivity().getResources().getColor(R.color.color_FC4B25));
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvRightAnswer.setVisibility(View.VISIBLE);
                    mIvXing.setVisibility(View.GONE);
                    soundPoolUtil.playSound(5);
                    AnswerToTaskActivity.continuousRightCount = 0;
                }
                // Once graded, the four rows stop taking clicks, so the stored value and verdict
                // cannot change while the verdict is shown.
                KeyboardUtils2.hideKeyboard(getActivity());
                mLlTaskABg.setClickable(false);
                mLlTaskBBg.setClickable(false);
                mLlTaskCBg.setClickable(false);
                mLlTaskDBg.setClickable(false);
            }
        });

    }

    /**
     * Fills the question title and option rows from getOption(), applies the review state through
     * setRightData, and builds the recommendation adapter over mList. A row is shown only if the
     * array reaches its index.
     */
    private void initData() {
        String[] strings = mQuestionTaskBean.getOption();
        mTvTaskTitle.setText(mQuestionTaskBean.getName());
        // For example, an array of 3 options shows rows A, B and C and hides D; an empty array
        // hides all four rows.
        if (strings.length > 0) {
            mLlTaskABg.setVisibility(View.VISIBLE);
            mTvTaskA.setText(strings[0]);
        } else {
            mLlTaskABg.setVisibility(View.GONE);
        }

        if (strings.length > 1) {
            mLlTaskBBg.setVisibility(View.VISIBLE);
            mTvTaskB.setText(strings[1]);
        } else {
            mLlTaskBBg.setVisibility(View.GONE);
        }

        if (strings.length > 2) {
            mLlTaskCBg.setVisibility(View.VISIBLE);
            mTvTaskC.setText(strings[2]);
        } else {
            mLlTaskCBg.setVisibility(View.GONE);
        }

        if (strings.length > 3) {
            mLlTaskDBg.setVisibility(View.VISIBLE);
            mTvTaskD.setText(strings[3]);
        } else {
            mLlTaskDBg.setVisibility(View.GONE);
        }

        //根据情况设置对错数据
        setRightData();

        // setTaskState calls this method again, which creates a new adapter over the same mList
        // each time, so items already loaded stay visible.
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each recommendation row binds the image, the name, the speaker and the sale count
        // formatted by NumberFormatUtils.formatWan.
        mAdapter = new CommonAdapter<RecommendStudyBean.DataBean>(getActivity(), R.layout.fragment_answer_to_recommend_item, mList) {


            @Override
            protected void convert(ViewHolder viewHolder, RecommendStudyBean.DataBean item, int position) {
                ImageUtils.loadClassImage(getActivity(), item.getImg(), (ImageView) viewHolder.getView(R.id.ric));
                viewHolder.setText(R.id.tv_name, item.getName());
                viewHolder.setText(R.id.tv_speaker, item.getSpeakerName());
                viewHolder.setText(R.id.tv_num, NumberFormatUtils.formatWan(item.getSaleNum()) + "");
            }
        };
        recycle.setAdapter(mAdapter);


        // Tapping a recommendation opens a screen chosen from the item's id and goodsSort.
        mAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Id 1000 is handled apart from the rest and opens the member class screen instead
                // of a course detail screen.
                if (mList.get(position).getId() == 1000) {
                    //会员体系
                    ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                } else {
                    // The same detail screen opens for every other item; only the third argument
                    // differs, 2 when goodsSort is 3 and 0 otherwise.
                    if (mList.get(position).getGoodsSort()==3){
                        ActivityNavigator.startClassDetails(getActivity(), 1, 2, mList.get(position).getId());
                    }else {
                        ActivityNavigator.startClassDetails(getActivity(), 1, 0, mList.get(position).getId());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Review mode (mType 2): it re-grades the stored value against the answer, writes
     * questionIsTrue back into the bean, and restyles the panel, the button and the chosen row the
     * way the confirm button would have left them.
     */
    private void setRightData() {

        if (mType == 2) {
            // The stored value is compared to the answer by exact string match; a value that
            // differs in any way counts as wrong.
            if (mQuestionTaskBean.getAnswer().equals(mQuestionTaskBean.getValue())) {
                mQuestionTaskBean.setQuestionIsTrue(2);

                //恢复正确状态
                mRlTaskRightError.setBackgroundColor(getActivity().getResources().getColor(R.color.color_D6F9D3));
                mRlTaskRightError.setVisibility(View.VISIBLE);
                mIvRightError.setImageResource(R.mipmap.task_right_new);
                mTvRightError.setText(result[rand.nextInt(9) + 1]);
                mBtBottomSure.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right_bo));
                mBtBottomSure.setTextColor(getActivity().getResources().getColor(R.color.white));
                mBtBottomSure.setText("");
                mTvRightError.setTextColor(getActivity().getResources().getColor(R.color.color_5ECF3B));
                mTvRight.setVisibility(View.GONE);
                mTvRightAnswer.setVisibility(View.GONE);
                mIvXing.setVisibility(View.GONE);
                // Colors the row whose text equals the stored value, green here and red in the
                // else branch.
                setSelectBg(mQuestionTaskBean.getValue(), true);
            } else {
                mQuestionTaskBean.setQuestionIsTrue(1);
                //恢复错误状态
                mRlTaskRightError.setBackgroundColor(getActivity().getResources().getColor(R.color.color_FFC7BB));
                mRlTaskRightError.setVisibility(View.VISIBLE);
                mBtBottomSure.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_error));
                mBtBottomSure.setTextColor(getActivity().getResources().getColor(R.color.white));
                mBtBottomSure.setText("");
                mIvRightError.setImageResource(R.mipmap.task_error_new);
                mTvRightError.setText("");
                mTvRightError.setTextColor(getActivity().getResources().getColor(R.color.color_FC4B25));
                mTvRight.setVisibility(View.VISIBLE);
                mTvRightAnswer.setVisibility(View.VISIBLE);
                mTvRightAnswer.setText(mQuestionTaskBean.getAnswer());
                mIvXing.setVisibility(View.GONE);
                setSelectBg(mQuestionTaskBean.getValue(), false);
            }

            // Whatever the verdict, review mode locks the rows, shows the answer section and ends
            // with the verdict panel and the confirm button hidden, so the styling set above is
            // not shown.
            mLlTaskABg.setClickable(false);
            mLlTaskBBg.setClickable(false);
            mLlTaskCBg.setClickable(false);
            mLlTaskDBg.setClickable(false);
            mLLAnswer.setVisibility(View.VISIBLE);
            mRlTaskRightError.setVisibility(View.GONE);
            mBtBottomSure.setVisibility(View.GONE);
        } else {
            //隐藏
            mLLAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the new state and re-runs initData, which resets the option texts, reapplies
     * setRightData and rebuilds the adapter. The views must already be bound by initView before
     * this is called.
     */
    public void setTaskState(int mTaskState) {
        this.mTaskState = mTaskState;
        initData();
    }

    /**
     * Finds the first option whose text equals right, checking A, B, C and then D, gives it the
     * right background and its icon, and resets the other three. If two options share the same
     * text, the earlier one wins; if none matches, nothing changes.
     */
    private void setRightbg(String right) {
        if (mTvTaskA.getText().toString().equals(right)) {
            mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right));
            mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));

            mIvTaskA.setVisibility(View.VISIBLE);
            mIvTaskB.setVisibility(View.GONE);
            mIvTaskC.setVisibility(View.GONE);
            mIvTaskD.setVisibility(View.GONE);
        } else if (mTvTaskB.getText().toString().equals(right)) {
            mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right));
            mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mIvTaskA.setVisibility(View.GONE);
            mIvTaskB.setVisibility(View.VISIBLE);
            mIvTaskC.setVisibility(View.GONE);
            mIvTaskD.setVisibility(View.GONE);
        } else if (mTvTaskC.getText().toString().equals(right)) {
            mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right));
            mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mIvTaskA.setVisibility(View.GONE);
            mIvTaskB.setVisibility(View.GONE);
            mIvTaskC.setVisibility(View.VISIBLE);
            mIvTaskD.setVisibility(View.GONE);
        } else if (mTvTaskD.getText().toString().equals(right)) {
            mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right));
            mIvTaskA.setVisibility(View.GONE);
            mIvTaskB.setVisibility(View.GONE);
            mIvTaskC.setVisibility(View.GONE);
            mIvTaskD.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like setRightbg, but flag picks the right or the error background for the matching row, and
     * the icons are left as they are. It matches by text in the order A, B, C, D, and makes no
     * change when no option matches.
     */
    private void setSelectBg(String answer, boolean flag) {
        if (mTvTaskA.getText().toString().equals(answer)) {
            if (flag) {
                mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right));
            } else {
                mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_error));
            }
            mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
        } else if (mTvTaskB.getText().toString().equals(answer)) {
            mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            if (flag) {
                mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right));
            } else {
                mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_error));
            }
            mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
        } else if (mTvTaskC.getText().toString().equals(answer)) {
            mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            if (flag) {
                mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right));
            } else {
                mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_error));
            }
            mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
        } else if (mTvTaskD.getText().toString().equals(answer)) {
            mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
            if (flag) {
                mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right));
            } else {
                mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_error));
            }
        }
    }

    @Override
    public void onClick(View view) {
        mBtBottomSure.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right_bo));
        mBtBottomSure.setText("");
        mBtBottomSure.setTextColor(getActivity().getResources().getColor(R.color.white));
        switch (view.getId()) {
            case R.id.ll_task_a_bg:
                // While isClick() is false, a tap stores this option's text as the value and
                // grades it at once, so the last tap before confirming decides questionIsTrue.
                if (!mQuestionTaskBean.isClick()) {
                    mQuestionTaskBean.setValue(mTvTaskA.getText().toString());

                    mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_click));
                    mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mIvTaskA.setVisibility(View.GONE);
                    mIvTaskB.setVisibility(View.GONE);
                    mIvTaskC.setVisibility(View.GONE);
                    mIvTaskD.setVisibility(View.GONE);

                    mQuestionTaskBean.setClickSelect(true);
                    // 2 marks a right answer and 1 a wrong one; the confirm button reads this
                    // without comparing again.
                    if (mTvTaskA.getText().toString().equals(mQuestionTaskBean.getAnswer())) {
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    } else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }

                    // Resets the other three rows to the plain background, so only one row looks
                    // selected at a time.
                    mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                }
                break;
            case R.id.ll_task_b_bg:
                // Same steps as row A, using row B's text.
                if (!mQuestionTaskBean.isClick()) {
                    mQuestionTaskBean.setValue(mTvTaskB.getText().toString());

                    mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_click));
                    mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mIvTaskA.setVisibility(View.GONE);
                    mIvTaskB.setVisibility(View.GONE);
                    mIvTaskC.setVisibility(View.GONE);
                    mIvTaskD.setVisibility(View.GONE);

                    mQuestionTaskBean.setClickSelect(true);
                    if (mTvTaskB.getText().toString().equals(mQuestionTaskBean.getAnswer())) {
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    } else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }

                    mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                }
                break;
            case R.id.ll_task_c_bg:
                // Same steps as row A, using row C's text.
                if (!mQuestionTaskBean.isClick()) {
                    mQuestionTaskBean.setValue(mTvTaskC.getText().toString());

                    mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_click));
                    mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mIvTaskA.setVisibility(View.GONE);
                    mIvTaskB.setVisibility(View.GONE);
                    mIvTaskC.setVisibility(View.GONE);
                    mIvTaskD.setVisibility(View.GONE);

                    mQuestionTaskBean.setClickSelect(true);
                    if (mTvTaskC.getText().toString().equals(mQuestionTaskBean.getAnswer())) {
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    } else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }

                    mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                }
                break;
            case R.id.ll_task_d_bg:
                // Same steps as row A, using row D's text.
                if (!mQuestionTaskBean.isClick()) {
                    mQuestionTaskBean.setValue(mTvTaskD.getText().toString());

                    mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_click));
                    mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mIvTaskA.setVisibility(View.GONE);
                    mIvTaskB.setVisibility(View.GONE);
                    mIvTaskC.setVisibility(View.GONE);
                    mIvTaskD.setVisibility(View.GONE);

                    mQuestionTaskBean.setClickSelect(true);
                    if (mTvTaskD.getText().toString().equals(mQuestionTaskBean.getAnswer())) {
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    } else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }

                    mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                    mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select));
                    mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_222325));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug("AnswerToTaskFragment = onDestroy");
        AnswerToTaskActivity.continuousRightCount = 0;
    }

    /**
     * Copies the price, name, image and card count from the membership reply into a
     * CourseDetailsBean entity for the payment popup. Choosing a pay type passes the original
     * course info to goOrdreClass.
     */
    private void showPayPop(MemberBelongBean.CourseInfoBean courseInfo) {
        CourseDetailsBean.CourseInfoEntityBean infoEntityBean = new CourseDetailsBean.CourseInfoEntityBean();
        infoEntityBean.setActivityprice(courseInfo.getActivityprice());
        infoEntityBean.setCoursename(courseInfo.getCoursename());
        infoEntityBean.setCourseimgurl(courseInfo.getCourseimgurl());
        infoEntityBean.setNeedCardNumber(courseInfo.getNeedCardNumber());
        //显示支付方式
        CoursePayPopup pop = new CoursePayPopup(getActivity(), 0, null, new CoursePayPopup.PayChoiceListener() {
            @Override
            public void onPayTypeSelected(int data) {
                //直接去付款
                goOrdreClass(courseInfo);
            }

            @Override
            public void onVipCardSelected(CoursePackageDetailsBean bean) {

            }
        }, infoEntityBean, null);
        // The layout id passed here is what showBottom uses to place the popup.
        pop.showBottom(R.layout.activity_class_detail_new);
    }

    /**
     * Builds a one-item cart of type 1 for this course, serializes it to JSON, and opens the order
     * screen, using the activity price for both price arguments.
     */
    public void goOrdreClass(MemberBelongBean.CourseInfoBean courseInfoEntity) {
        CartListBean cartListBean = new CartListBean();
        CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
        List<CartListBean.ResultListBean> resultListBeanList = new ArrayList<>();
        Gson gson = new Gson();
        if (courseInfoEntity != null) {
            // A Gson round trip converts the membership course info into the cart's course type;
            // only fields whose JSON names match in both types are carried over.
            resultListBean.setCourseInfoEntity(gson.fromJson(gson.toJson(courseInfoEntity), CartListBean.ResultListBean.CourseInfoEntityBean.class));
            resultListBean.setForeignid(courseInfoEntity.getId());
            resultListBean.setType(1);
        }
        // The item is added even when courseInfoEntity is null, in which case it carries none of
        // the course fields.
        resultListBeanList.add(resultListBean);
        cartListBean.setResultList(resultListBeanList);
        String cartListBeanJson = gson.toJson(cartListBean);
        //直接去付款
        ActivityNavigator.startOrderNew(getActivity(),courseInfoEntity.getActivityprice(),courseInfoEntity.getActivityprice(),"",courseInfoEntity.getId()+"","",1,cartListBeanJson);
    }

    @Override
    public void loadSuccess(int key, Object o) {

        // Recommendations are appended rather than replacing the list, so a second successful load
        // adds its items after the first.
        if (key == 288) {
            if (o instanceof RecommendStudyBean) {
                RecommendStudyBean baseBean = (RecommendStudyBean) o;
                List<RecommendStudyBean.DataBean> data = baseBean.getData();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        } else if (key == 289) {
            if (o instanceof SimpleBean) {
                if (bean != null) {
                    bean.setGiveCouponsStatus(1);
                }
            }
        } else if (key == 290) {
            if (o instanceof SaveStudyTimeBean) {
            }
        } else if (key == 92) {
            // The local bean here hides the field bean; it holds only the membership reply.
            if (o instanceof MemberBelongBean) {
                MemberBelongBean bean = (MemberBelongBean) o;
                // A belong value of 0 opens the payment popup for the course; any other value
                // opens the chapter directly.
                if (bean.getBelong() == 0) {
                    showPayPop(bean.getCourseInfo());
                } else {
                    // The path check decides whether the chapter opens in the background audio
                    // player or in the video detail screen, both keyed by the chapter id.
                    if (bean.getVideopath().contains("") || bean.getVideopath().contains("")) {
                        ActivityNavigator.startBackgroundPlayMP3(getActivity(), bean.getChapterId());
                    } else {
                        ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, bean.getChapterId(), "",0);
                    }
                }
            }
        }
    }

    @Override
    public void loadFailure(int key, String error) {

    }
}
