/*
 * Shows one multiple-choice question with up to four text options (A to D) and an optional image,
 * and lets the user pick one option. In task state 2 it locks the options and shows a panel naming
 * the correct option and the chosen one. The fragment reads and writes the QuestionTaskBean passed
 * to its constructor: a click stores the chosen option text as the bean's value along with a
 * correctness code, and setData later reads that value back to build the answer panel.
 * onCreateView inflates the layout, onActivityCreated binds the views and renders once, and
 * setTaskState renders again when the host changes the state. Options are matched to answers by
 * comparing their displayed text, not by position.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.SoundPlayer;
import com.gardario.haofangfa.view.activity.BaseFragment;

/**
 * des: 练习题目
 */

public class TaskLineSelectFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView mTvTaskTitle;
    private LinearLayout mLlTaskABg;
    private TextView mTvTaskA;
    private LinearLayout mLlTaskBBg;
    private TextView mTvTaskB;
    private LinearLayout mLlTaskCBg;
    private TextView mTvTaskC;
    private LinearLayout mLlTaskDBg;
    private TextView mTvTaskD;
    private ImageView mIvIcon;
    private ImageView mIvTaskA;
    private ImageView mIvTaskB;
    private ImageView mIvTaskC;
    private ImageView mIvTaskD;
    private LinearLayout mLlTaskRightAnswer;
    private TextView mTvRightAnswer;
    /**
     * Option number of the correct answer as found by setABCDbg: 1 to 4 for A to D. It starts at 0
     * and keeps its last value when no option text matches.
     */
    private int rightIntEX = 0;
    /**
     * Option number of the user's answer as found by setABCDbg. It starts at -1, so it differs
     * from the starting right index when neither answer matches.
     */
    private int selectIntEx = -1;
    /**
     * Same as rightIntEX, but set only by setRepertABCDbg.
     */
    private int rightInt = 0;
    /**
     * Same as selectIntEx, but set only by setRepertABCDbg.
     */
    private int selectInt = -1;
    private QuestionTaskBean mQuestionTaskBean;
    /**
     * Only the value 2 changes behaviour here: it shows the answer panel and makes the four option
     * rows unclickable. Any other value leaves them clickable.
     */
    private int mTaskState;
    private SoundPlayer soundPoolUtil;
    /**
     * Stores the bean and the starting state. Nothing is drawn until onActivityCreated, because
     * the views do not exist yet.
     */
    public TaskLineSelectFragment(QuestionTaskBean questionTaskBean, int mTaskStates) {
        mQuestionTaskBean = questionTaskBean;
        mTaskState = mTaskStates;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_task_select_layout, container, false);
        // Fetched here so onClick can play a sound; onClick assumes this has run.
        soundPoolUtil  = SoundPlayer.getInstance(getActivity()) ;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setData, because setData writes into the view fields that
        // initView looks up.
        initView();
        // The first render passes true, so in state 2 it takes the setRepertABCDbg path, which
        // also highlights the chosen option row.
        setData(true);
    }

    private void initView() {
        mTvTaskTitle = (TextView) view.findViewById(R.id.tv_task_title);
        mLlTaskABg = (LinearLayout) view.findViewById(R.id.ll_task_a_bg);
        mTvTaskA = (TextView) view.findViewById(R.id.tv_task_a);
        mLlTaskBBg = (LinearLayout) view.findViewById(R.id.ll_task_b_bg);
        mTvTaskB = (TextView) view.findViewById(R.id.tv_task_b);
        mLlTaskCBg = (LinearLayout) view.findViewById(R.id.ll_task_c_bg);
        mTvTaskC = (TextView) view.findViewById(R.id.tv_task_c);
        mLlTaskDBg = (LinearLayout) view.findViewById(R.id.ll_task_d_bg);
        mTvTaskD = (TextView) view.findViewById(R.id.tv_task_d);
        mTvTaskD = (TextView) view.findViewById(R.id.tv_task_d);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mIvTaskA = (ImageView) view.findViewById(R.id.iv_task_a);
        mIvTaskB = (ImageView) view.findViewById(R.id.iv_task_b);
        mIvTaskC = (ImageView) view.findViewById(R.id.iv_task_c);
        mIvTaskD = (ImageView) view.findViewById(R.id.iv_task_d);
        mLlTaskRightAnswer = (LinearLayout) view.findViewById(R.id.ll_task_right_answer);
        mTvRightAnswer = (TextView) view.findViewById(R.id.tv_task_right_answer);
        mLlTaskABg.setOnClickListener(this);
        mLlTaskBBg.setOnClickListener(this);
        mLlTaskCBg.setOnClickListener(this);
        mLlTaskDBg.setOnClickListener(this);
    }

    /**
     * Fills the title, options and image from the bean, then applies state 2 handling and sets
     * clickability. isReplay picks which answer-panel method runs: true highlights the user's
     * choice, false leaves the option backgrounds as they are.
     */
    private void setData(boolean isReplay) {
        LogUtils.logDebug("mTaskState = " + mTaskState);
        // Each option row is shown only if the array has an entry for it, and entries past index 3
        // are ignored. For example, an array of 2 options shows A and B and hides C and D.
        String[] s = mQuestionTaskBean.getOption();
        mTvTaskTitle.setText(mQuestionTaskBean.getName());
        if (s.length > 0) {
            mLlTaskABg.setVisibility(View.VISIBLE);
            mTvTaskA.setText(s[0]);
        } else {
            mLlTaskABg.setVisibility(View.GONE);
        }
        if (s.length > 1) {
            mLlTaskBBg.setVisibility(View.VISIBLE);
            mTvTaskB.setText(s[1]);
        } else {
            mLlTaskBBg.setVisibility(View.GONE);
        }
        if (s.length > 2) {
            mLlTaskCBg.setVisibility(View.VISIBLE);
            mTvTaskC.setText(s[2]);
        } else {
            mLlTaskCBg.setVisibility(View.GONE);
        }
        if (s.length > 3) {
            mLlTaskDBg.setVisibility(View.VISIBLE);
            mTvTaskD.setText(s[3]);
        } else {
            mLlTaskDBg.setVisibility(View.GONE);
        }
        // The image row appears only when the bean has a non-empty file URL. Null and "" both hide
        // it.
        if (!TextUtils.isEmpty(mQuestionTaskBean.getFileUrl())) {
            mIvIcon.setVisibility(View.VISIBLE);
            ImageUtils.loadClassImage(getActivity(), mQuestionTaskBean.getFileUrl(), mIvIcon);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }

        // Only state 2 fills and shows the answer panel. In other states the panel's visibility is
        // left as the layout or an earlier call set it.
        if (mTaskState == 2) {
            if (isReplay) {
                setRepertABCDbg(mQuestionTaskBean.getAnswer(), mQuestionTaskBean.getValue());
            } else {
                setABCDbg(mQuestionTaskBean.getAnswer(), mQuestionTaskBean.getValue());
            }
            mLlTaskRightAnswer.setVisibility(View.VISIBLE);

            // Recomputes the correctness code from the stored value: 2 when the answer equals the
            // value, 1 otherwise. When either is null the code is left unchanged.
            if(mQuestionTaskBean.getAnswer() != null && mQuestionTaskBean.getValue() != null){
                if(mQuestionTaskBean.getAnswer().equals(mQuestionTaskBean.getValue())){
                    mQuestionTaskBean.setQuestionIsTrue(2);
                }else{
                    mQuestionTaskBean.setQuestionIsTrue(1);
                }
            }

        }

        // Clickability follows the state on every call, so moving to state 2 locks the rows and
        // any other state unlocks them again.
        if (mTaskState != 2) {
            mLlTaskABg.setClickable(true);
            mLlTaskBBg.setClickable(true);
            mLlTaskCBg.setClickable(true);
            mLlTaskDBg.setClickable(true);
        } else {
            mLlTaskABg.setClickable(false);
            mLlTaskBBg.setClickable(false);
            mLlTaskCBg.setClickable(false);
            mLlTaskDBg.setClickable(false);
        }

    }

    /**
     * Entry point for the host to change the state after creation. It re-renders the whole
     * question, so it must be called only after onActivityCreated has bound the views.
     */
    public void setTaskState(int taskState, boolean isReplay) {
        mTaskState = taskState;
        setData(isReplay);
    }


    /**
     * 显示正确答案与用户所选项（不改变选项背景）
     *
     * @param rightAnswer
     * @param userAnswer
     */
    private void setABCDbg(String rightAnswer, String userAnswer) {
        // Finds which displayed option text equals each answer, checking A, B, C, D in order so
        // the first match wins. For options ["3","5","7"], answer "5" and user value "7", it gives
        // right index 2 and chosen index 3, the text "正确答案：B  您选择的是：C", and the error background.
        StringBuffer sb = new StringBuffer();
        if (mTvTaskA.getText().toString().equals(rightAnswer)) {
            sb.append("正确答案：A");
            rightIntEX = 1;
        } else if (mTvTaskB.getText().toString().equals(rightAnswer)) {
            sb.append("正确答案：B");
            rightIntEX = 2;
        } else if (mTvTaskC.getText().toString().equals(rightAnswer)) {
            sb.append("正确答案：C");
            rightIntEX = 3;
        } else if (mTvTaskD.getText().toString().equals(rightAnswer)) {
            sb.append("正确答案：D");
            rightIntEX = 4;
        }

        // When the user's value matches no option, for example because nothing was chosen, no
        // "您选择的是" part is appended and selectIntEx keeps its earlier value.
        if (mTvTaskA.getText().toString().equals(userAnswer)) {
            sb.append("  您选择的是：A");
            selectIntEx = 1;
        } else if (mTvTaskB.getText().toString().equals(userAnswer)) {
            sb.append("  您选择的是：B");
            selectIntEx = 2;
        } else if (mTvTaskC.getText().toString().equals(userAnswer)) {
            sb.append("  您选择的是：C");
            selectIntEx = 3;
        } else if (mTvTaskD.getText().toString().equals(userAnswer)) {
            sb.append("  您选择的是：D");
            selectIntEx = 4;
        }
        mTvRightAnswer.setText(sb.toString());
        // Equal indices pick the right-answer background. Because the indices persist across
        // calls, a call where neither answer matches compares the values left from the previous
        // call.
        if (rightIntEX == selectIntEx) {
            mLlTaskRightAnswer.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_right_answer_bg));
        } else {
            mLlTaskRightAnswer.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_error_answer_bg));
        }
    }


    /**
     * 显示ABCD用户所选项背景
     *
     * @param rightAnswer
     * @param userAnswer
     */
    private void setRepertABCDbg(String rightAnswer, String userAnswer) {
        // Does the same text matching as setABCDbg but keeps its own index fields, so results from
        // the two methods do not mix.
        StringBuffer sb = new StringBuffer();
        if (mTvTaskA.getText().toString().equals(rightAnswer)) {
            sb.append("正确答案：A");
            rightInt = 1;
        } else if (mTvTaskB.getText().toString().equals(rightAnswer)) {
            sb.append("正确答案：B");
            rightInt = 2;
        } else if (mTvTaskC.getText().toString().equals(rightAnswer)) {
            sb.append("正确答案：C");
            rightInt = 3;
        } else if (mTvTaskD.getText().toString().equals(rightAnswer)) {
            sb.append("正确答案：D");
            rightInt = 4;
        }

        // Unlike setABCDbg, this also gives the matched option row the selected look: highlight
        // background, dark text and a visible marker icon. The other rows are not reset here.
        if (mTvTaskA.getText().toString().equals(userAnswer)) {
            mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_fbc932_36));
            mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mIvTaskA.setVisibility(View.VISIBLE);
            sb.append("  您选择的是：A");
            selectInt = 1;
        } else if (mTvTaskB.getText().toString().equals(userAnswer)) {
            mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_fbc932_36));
            mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mIvTaskB.setVisibility(View.VISIBLE);
            sb.append("  您选择的是：B");
            selectInt = 2;
        } else if (mTvTaskC.getText().toString().equals(userAnswer)) {
            mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_fbc932_36));
            mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mIvTaskC.setVisibility(View.VISIBLE);
            sb.append("  您选择的是：C");
            selectInt = 3;
        } else if (mTvTaskD.getText().toString().equals(userAnswer)) {
            mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_fbc932_36));
            mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
            mIvTaskD.setVisibility(View.VISIBLE);
            sb.append("  您选择的是：D");
            selectInt = 4;
        }
        mTvRightAnswer.setText(sb.toString());
        // Compares this method's own indices only. For example, right index 1 and chosen index 1
        // give the right-answer background.
        if (rightInt == selectInt) {
            mLlTaskRightAnswer.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_right_answer_bg));
        } else {
            mLlTaskRightAnswer.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_error_answer_bg));
        }
    }

    /**
     * Left empty, so visibility-hint changes trigger no work here and the BaseFragment version is
     * not invoked.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onClick(View v) {
        // All four cases follow the same steps: store the clicked text as the bean's value, style
        // the clicked row as selected, record correctness, reset the other three rows to the
        // unselected look, then play a sound.
        switch (v.getId()) {
            case R.id.ll_task_a_bg:
                // A click acts only while the bean's isClick() returns false. Otherwise it is
                // ignored and nothing changes.
                if (!mQuestionTaskBean.isClick()) {
                    mQuestionTaskBean.setValue(mTvTaskA.getText().toString());
                    mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_fbc932_36));
                    mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    mIvTaskA.setVisibility(View.VISIBLE);
                    mQuestionTaskBean.setClickSelect(true);
                    // Correctness is judged by text: 2 when the clicked option's text equals the
                    // bean's answer, 1 otherwise, including when the answer is null.
                    if(mTvTaskA.getText().toString().equals(mQuestionTaskBean.getAnswer())){
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    }else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }

                    // Resetting the other rows undoes an earlier selection, so after any sequence
                    // of clicks only the last clicked row looks selected.
                    mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskB.setVisibility(View.GONE);

                    mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskC.setVisibility(View.GONE);

                    mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskD.setVisibility(View.GONE);

                    // Played only after the bean and the row styles have been updated, and only
                    // for a click that was accepted.
                    soundPoolUtil.playSound(1);
                }


                break;
            case R.id.ll_task_b_bg:
                // Option B. Same steps as option A, with A, C and D reset.
                if (!mQuestionTaskBean.isClick()) {
                    mQuestionTaskBean.setValue(mTvTaskB.getText().toString());
                    mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_fbc932_36));
                    mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    mIvTaskB.setVisibility(View.VISIBLE);
                    mQuestionTaskBean.setClickSelect(true);
                    if(mTvTaskB.getText().toString().equals(mQuestionTaskBean.getAnswer())){
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    }else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }

                    mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskA.setVisibility(View.GONE);

                    mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskC.setVisibility(View.GONE);

                    mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskD.setVisibility(View.GONE);
                    soundPoolUtil.playSound(1);

                }
                break;
            case R.id.ll_task_c_bg:
                // Option C. Same steps as option A, with A, B and D reset.
                if (!mQuestionTaskBean.isClick()) {
                    mQuestionTaskBean.setValue(mTvTaskC.getText().toString());
                    mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_fbc932_36));
                    mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    mIvTaskC.setVisibility(View.VISIBLE);
                    mQuestionTaskBean.setClickSelect(true);
                    if(mTvTaskC.getText().toString().equals(mQuestionTaskBean.getAnswer())){
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    }else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }

                    mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskB.setVisibility(View.GONE);

                    mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskA.setVisibility(View.GONE);

                    mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskD.setVisibility(View.GONE);

                    soundPoolUtil.playSound(1);

                }
                break;
            case R.id.ll_task_d_bg:
                // Option D. Same steps as option A, with A, B and C reset.
                if (!mQuestionTaskBean.isClick()) {
                    mQuestionTaskBean.setValue(mTvTaskD.getText().toString());
                    mLlTaskDBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_fbc932_36));
                    mTvTaskD.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    mIvTaskD.setVisibility(View.VISIBLE);
                    mQuestionTaskBean.setClickSelect(true);
                    if(mTvTaskD.getText().toString().equals(mQuestionTaskBean.getAnswer())){
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    }else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }
                    mLlTaskBBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskB.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskB.setVisibility(View.GONE);

                    mLlTaskCBg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskC.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskC.setVisibility(View.GONE);

                    mLlTaskABg.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_retangle_f5f2fc_36));
                    mTvTaskA.setTextColor(getActivity().getResources().getColor(R.color.color_455AFF));
                    mIvTaskA.setVisibility(View.GONE);
                    soundPoolUtil.playSound(1);

                }
                break;
        }
    }
}
