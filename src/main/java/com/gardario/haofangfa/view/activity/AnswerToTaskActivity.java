/*
 * Runs a quiz over a list of questions. onCreate calls loadQuestions, which picks a view-model
 * request by type. The answer comes back through loadSuccess: codes 256 and 258 carry the
 * questions and 257 the submit result. showQuestions parses the JSON question string and builds
 * one pager page per question. The pages post TaskRefreshEvent, and nextQuestion handles it by
 * moving forward or, on the last page, by submitting or showing the result page, which is appended
 * to fragments. The static counters are shared with the question fragments and must be reset per
 * quiz.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.AnswerDoTaskBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.event.TaskRefreshEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.fragment.AnswerToTaskAniFragment;
import com.gardario.haofangfa.view.fragment.AnswerToTaskCompleteFragment;
import com.gardario.haofangfa.view.fragment.AnswerToTaskFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日答题：type 1 挑战/复习，2 查看答案，其他值按重答类型取题；答完提交，最后一页是结果
 */
public class AnswerToTaskActivity extends BaseFragmentActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {
    /**
     * Consecutive right answers, counted by AnswerToTaskFragment.
     */
    public static int continuousRightCount;
    /**
     * Consecutive right answers, counted by AnswerToTaskAniFragment and reset by AnswerToIntegralActivity.
     */
    public static int goOnRightNum;

    /**
     * Shows loading, empty and error states over root_view; a tap on the error view retries
     * through onErrorChildClick.
     */
    private StatusLayoutManager statusManager;
    private AppCompatSeekBar seekBar;
    private TextView taskNumText;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<QuestionTaskBean> questions = new ArrayList<>();
    private AnswerDoTaskBean doTaskBean;
    /**
     * id is sent to every request as text; type selects the loader and review mode; currentIndex
     * tracks the pager's selected page.
     */
    private int id, type, currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The question and result pages get their data from the answer of loadQuestions, so none
        // are kept when the system recreates this screen.
        super.onCreate(null);
        setContentView(R.layout.activity_answer_to_task);
        // Paired with the unregister in onDestroy; needed before any page can post its
        // next-question event.
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("id", 0);
        // A missing extra defaults to 1, the challenge/review loader.
        type = getIntent().getIntExtra("type", 1);
        // Only this counter is reset here; goOnRightNum keeps its value across screens.
        continuousRightCount = 0;
        initHeader();
        seekBar = findViewById(R.id.seek_task);
        taskNumText = findViewById(R.id.tv_task_num);
        viewPager = findViewById(R.id.viewpage);
        statusManager = StatusLayoutHelper.createManager((LinearLayout) findViewById(R.id.root_view), this, this);
        statusManager.showLoading();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The result page sits at index questions.size(), so selecting it leaves the
                // counter on the last question. With 5 questions, position 5 is skipped and "5/5"
                // stays.
                if (position < questions.size()) {
                    taskNumText.setText((position + 1) + "/" + questions.size());
                    // Progress is 1-based against a max equal to the question count.
                    seekBar.setProgress(position + 1);
                }
            }
        });
        mViewModel.setUiListener(this);
        loadQuestions();
    }

    private void loadQuestions() {
        if (type == 1) {
            mViewModel.getDoAnswer(id + "");
        } else if (type == 2) {
            mViewModel.getDoReAnswer(id + "");
        } else {
            // Any type other than 1 or 2 is passed through as the redo type.
            mViewModel.getDoAnswerRedoType(id + "", type);
        }
    }

    private void showQuestions(AnswerDoTaskBean entity) {
        // The questions arrive as a JSON string inside data. If it is empty, the empty state shows
        // and doTaskBean stays unset.
        String items = entity.getData().getData();
        if (TextUtils.isEmpty(items)) {
            statusManager.showEmpty();
            return;
        }
        doTaskBean = entity;
        // Stored app-wide so showComplete can read it back later.
        ECApplication.getInstance().setSuccessStatus(entity.getData().getSuccessStatus());
        List<QuestionTaskBean> list = new Gson().fromJson(items, new TypeToken<List<QuestionTaskBean>>() {
        }.getType());
        // Appends rather than replaces, so the pages are built from everything now in questions.
        questions.addAll(list);
        // An empty questionsType is a choice question, anything else the fill-in variant.
        for (QuestionTaskBean question : questions) {
            if (TextUtils.isEmpty(question.getQuestionsType())) {
                fragments.add(new AnswerToTaskFragment(question, 1, type, entity));
            } else {
                fragments.add(new AnswerToTaskAniFragment(question, 1, type, entity));
            }
        }
        seekBar.setMax(questions.size());
        seekBar.setProgress(1);
        taskNumText.setText(1 + "/" + questions.size());
        // Every page is kept attached instead of letting the pager destroy off-screen ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Created only after fragments is filled, so the adapter sees the full page count on first
        // layout.
        viewPager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Posted by the question pages when the user moves on; after the last question the answers are
     * submitted (a review only shows the result page).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(TaskRefreshEvent event) {
        if (currentIndex < questions.size() - 1) {
            // currentIndex is then updated by the page-change listener, not here.
            viewPager.setCurrentItem(currentIndex + 1);
        } else if (fragments.size() == questions.size()) {
            if (type == 2) {
                showComplete();
            } else {
                // The whole question list is serialized as the payload; a 257 success then leads
                // to showComplete.
                mViewModel.getDoSubmitAnswer(id + "", new Gson().toJson(questions));
            }
        }
    }

    private void showComplete() {
        AnswerToTaskCompleteFragment complete = new AnswerToTaskCompleteFragment(questions, doTaskBean);
        fragments.add(complete);
        // getCount reads fragments.size(), so the notify makes the appended result page visible.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(fragments.size() - 1);
        // The result page fills itself (layout, points, buttons) only once the pager has made its views.
        viewPager.post(() -> complete.setScoreState(ECApplication.getInstance().getSuccessStatus()));
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // Runs for every success, including the submit, to clear the loading state.
        statusManager.showSuccessLayout();
        if (requestCode == 256 || requestCode == 258) {
            AnswerDoTaskBean entity = (AnswerDoTaskBean) data;
            if (entity.getErrCode() == 0) {
                showQuestions(entity);
            } else {
                statusManager.showError();
            }
        } else if (requestCode == 257) {
            showComplete();
        }
    }

    @Override
    public void loadFailure(int requestCode, String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
        // A submit failure only toasts, leaving the user on the last question.
        if (requestCode == 256 || requestCode == 258) {
            statusManager.showError();
        }
    }

    @Override
    public void onCustomerChildClick(View view) {
    }

    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {
        // Repeats the same loader for the current type.
        loadQuestions();
    }

    /**
     * Serves the activity's own fragments list, so pages are the stored instances and not new
     * ones.
     */
    class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no fragment state to restore, which fits
            // onCreate discarding saved state.
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
