/*
 * Shows the result screen after an answer task. The host calls setScoreState(score) once the views
 * exist. setData counts the questions from the two-argument constructor that are marked correct
 * and shows the success layout only when all of them are. It also loads the star GIFs and shows
 * the score, hiding the score block when the score is 0. Both "see" buttons open the promotion
 * order list for the task's id and then finish the host activity. The views are bound in
 * onActivityCreated, so a call that comes earlier finds null layouts and does nothing.
 */
package com.gardario.haofangfa.view.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AnswerDoTaskBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;

import java.util.List;

/**
 * 答题任务完成结果页
 */
public class AnswerToTaskCompleteFragment extends BaseFragment<TaskViewModel> implements LoadStateListener {
    //根视图
    private View view;
    //完成成功布局
    private LinearLayout mLlCompleteSuccess;
    //完成失败布局
    private LinearLayout mLlCompleteFail;
    //积分布局
    private RelativeLayout mRlScore;
    //成功时的查看按钮
    private RelativeLayout mRlSuccessSee;
    //失败时的查看按钮
    private RelativeLayout mRlFailSee;
    //成功的星 和烟火显示
    private ImageView mIvSucessXingYanhuaGif;
    //成功的星
    private ImageView mIvSucessXingGif;
    //失败的星 gif
    private ImageView mIvFailXingKuGif;
    //失败的星
    private ImageView mIvFailXingGif;
    //积分的多少
    private TextView mTvScoreNum;
    //答对的题目数
    private int rightNum = 0;
    //数据
    private AnswerDoTaskBean.DataBean.GoodsListBean bean;
    /**
     * Questions of the finished task; only the two-argument constructor sets this and mDoTaskBean,
     * and setData reads both.
     */
    private List<QuestionTaskBean> mDatas;
    /**
     * Supplies the id that the "see" buttons pass to the promotion order list.
     */
    private AnswerDoTaskBean mDoTaskBean;

    public AnswerToTaskCompleteFragment() {
    }

    public AnswerToTaskCompleteFragment(List<QuestionTaskBean> datas, AnswerDoTaskBean doTaskBean) {
        mDatas = datas;
        mDoTaskBean = doTaskBean;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_answer_task_complete_layout, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the view fields that setData checks for null before it touches the screen.
        initView();
        mViewModel.setUiListener(this);
    }

    private void initView() {

        // 完成成功布局
        mLlCompleteSuccess = (LinearLayout) view.findViewById(R.id.ll_complete_success);
        // 完成失败布局
        mLlCompleteFail = (LinearLayout) view.findViewById(R.id.ll_complete_fail);
        // 成功的星 和烟火显示
        mIvSucessXingYanhuaGif = (ImageView) view.findViewById(R.id.iv_sucess_xing_yanhua_gif);
        // 成功的星
        mIvSucessXingGif = (ImageView) view.findViewById(R.id.iv_sucess_xing_gif);
        // 失败的星 gif
        mIvFailXingKuGif = (ImageView) view.findViewById(R.id.iv_fail_xing_ku_gif);
        // 失败的星
        mIvFailXingGif = (ImageView) view.findViewById(R.id.iv_fail_xing_gif);
        // 积分的多少
        mTvScoreNum = (TextView) view.findViewById(R.id.tv_score_num);
        // 积分布局
        mRlScore = (RelativeLayout) view.findViewById(R.id.rl_score);

        // 成功时的查看按钮
        mRlSuccessSee = (RelativeLayout) view.findViewById(R.id.rl_success_see);
        // 失败时的查看按钮
        mRlFailSee = (RelativeLayout) view.findViewById(R.id.rl_fail_see);
    }

    private void setData(int score) {
        // The layout fields are null until initView has run, so a setScoreState call before
        // onActivityCreated is ignored.
        if (mLlCompleteSuccess == null || mLlCompleteFail == null) {
            return;
        }
        // Reset before counting so that repeated calls don't add up: two calls over 3 correct
        // questions would otherwise leave 6, which is not equal to 3.
        rightNum = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            // A question counts as correct only when getQuestionIsTrue() returns 2.
            if (mDatas.get(i).getQuestionIsTrue() == 2) {
                rightNum++;
            }
        }
        int length = mDatas.size();

        // All correct shows success and anything less shows failure: 5 of 5 gives success and 4 of
        // 5 gives failure. An empty list gives 0 == 0, which also shows success.
        if (rightNum == mDatas.size()) {
            mLlCompleteSuccess.setVisibility(View.VISIBLE);
            mLlCompleteFail.setVisibility(View.GONE);

        } else {
            mLlCompleteSuccess.setVisibility(View.GONE);
            mLlCompleteFail.setVisibility(View.VISIBLE);
        }

        if (getActivity() != null && mIvSucessXingYanhuaGif != null && mIvSucessXingGif != null
                && mIvFailXingKuGif != null && mIvFailXingGif != null) {
            ImageUtils.loadGifResource(getActivity(), R.mipmap.task_sucess_xing_yanhua_gif, mIvSucessXingYanhuaGif);
            ImageUtils.loadGifResource(getActivity(), R.mipmap.task_sucess_xing_gif, mIvSucessXingGif);
            ImageUtils.loadGifResource(getActivity(), R.mipmap.task_fail_xing_gif, mIvFailXingGif);
        }

        if (mTvScoreNum != null) {
            // Html.fromHtml renders the score inside <big>, so a score of 20 shows "+20积分" with
            // the 20 larger than the rest.
            String scorePlus = "+<font><big>" + score + "</big></font>积分";
            mTvScoreNum.setText(Html.fromHtml(scorePlus));

            if (mRlScore != null) {
                LogUtils.logDebug("successStatus complete === = " + score);

                // A zero score hides the whole score block rather than showing "+0积分".
                if (score == 0) {
                    mRlScore.setVisibility(View.GONE);
                } else {
                    mRlScore.setVisibility(View.VISIBLE);
                }
            }
        }

        // Listeners are set again on each setData call, and each new one replaces the previous
        // one.
        mRlSuccessSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity is finished after starting the order list, so the back button
                // does not return to this result screen.
                ActivityNavigator.startPromotionOrderList(getActivity(), mDoTaskBean.getData().getId(), 2);
                getActivity().finish();
            }
        });
        mRlFailSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startPromotionOrderList(getActivity(), mDoTaskBean.getData().getId(), 2);
                getActivity().finish();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && mLlCompleteSuccess != null) {
        } else {
        }
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {

    }

    @Override
    public void loadFailure(int requestCode, String message) {

    }

    public void setScoreState(int score) {

        setData(score);

    }

}
