/*
 * Steps through one course's wrong questions, one ViewPager page per question, with a seek bar and
 * an "n/total" counter that follow the page. loadDetail requests the questions by courseId under
 * request code 316. handleDetailResponse parses the JSON string in the answer into
 * QuestionTaskBean objects and builds one answer fragment per question. A NextQuestionEvent moves
 * to the next page, and after the last one it runs exitPage, as do the back key and the header
 * back button. exitPage counts answers and, when some are marked 2, asks through ExitConfirmPopup
 * whether to send their ids under request code 317. A successful removal shows a toast, posts
 * RefreshWrongQuestionEvent and closes the screen.
 */
package com.gardario.haofangfa.view.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.gardario.haofangfa.bean.BaseDataBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.event.NextQuestionEvent;
import com.gardario.haofangfa.event.RefreshWrongQuestionEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.StringUtils;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.fragment.AnswerToTaskAniFragment;
import com.gardario.haofangfa.view.fragment.AnswerToTaskFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.popupwindow.ExitConfirmPopup;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongQuestionDetailActivity extends BaseFragmentActivity<TaskViewModel> implements LoadStateListener, StatusLayoutListener {
    private LinearLayout rootView;
    private StatusLayoutManager statusManager;
    private AppCompatSeekBar seekBar;
    private TextView taskNumText;
    protected LinearLayout headBack;
    private List<Fragment> fragments;
    private List<QuestionTaskBean> questions;
    private QuestionPagerAdapter pagerAdapter;
    /**
     * Ids of questions marked 2, collected by collectWrongIds and joined with commas for the
     * removal request.
     */
    private List<String> wrongIds;
    private ViewPager viewPager;
    /**
     * currentPage is the 1-based page number. wrongCount and rightCount are counted up by
     * collectWrongIds. courseId comes from the launching Intent.
     */
    private int currentPage = 1, wrongCount = 0, rightCount = 0, courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The question pages get their questions from the answer of loadDetail, so none are kept
        // when the system recreates this screen.
        super.onCreate(null);
        setContentView(R.layout.activity_wrong_question_detail);
        EventBus.getDefault().register(this);

        // Falls back to 0 when the launching Intent has no courseId extra.
        courseId = getIntent().getIntExtra("courseId", 0);
        mViewModel.setUiListener(this);
        initViews();
        initHeader();
        setHeadTitle("错题复习");
        initLists();
        initListeners();
        loadDetail();
    }

    private void loadDetail() {
        mViewModel.getWrongQuestionDetail(courseId + "");
    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        seekBar = (AppCompatSeekBar) findViewById(R.id.seek_task);
        taskNumText = (TextView) findViewById(R.id.tv_task_num);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        headBack = (LinearLayout) findViewById(R.id.head_back);
        // The status manager is created here with the loading layout showing, so it exists before
        // any response reaches loadSuccess or loadFailure.
        statusManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusManager.showLoading();
    }


    private void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.logDebug("onPageSelected = " + position);
                // currentIndex is the zero-based current page. Updating it on every swipe lets a
                // NextQuestionEvent advance from the page the user is actually on.
                currentIndex = position;

                taskNumText.setText((position + 1) + "/" + questions.size());
                viewPager.setCurrentItem(position);
                // The seek bar's max is the question count and its progress is 1-based. For
                // example, page index 2 of 5 gives progress 3 and the text "3/5".
                seekBar.setProgress(position + 1);
                currentPage = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }
        });

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header back button goes through the same exit check as the hardware back
                // key.
                exitPage();
            }
        });

    }

    private void initLists() {
        questions = new ArrayList<>();
        fragments = new ArrayList<>();
        wrongIds = new ArrayList<>();
    }

    // 统计答题状态，返回状态为2的题目id（逗号分隔）
    private String collectWrongIds() {

        // A questionIsTrue of 2 counts as wrong and its id is collected, 1 counts as right, and
        // any other value is counted in neither.
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getQuestionIsTrue() == 2) {
                wrongCount++;
                wrongIds.add(questions.get(i).getId());
            } else if (questions.get(i).getQuestionIsTrue() == 1) {
                rightCount++;
            }
        }
        // For example, questions with ids "7" and "9" marked 2 give "7,9".
        return StringUtils.join(wrongIds, ",");
    }


    private void handleDetailResponse(Object data) {
        if (null != data) {
            AnswerDoTaskBean entity = (AnswerDoTaskBean) data;
            // Pages are built only when errCode is 0; any other code, or null data, shows the
            // error layout. The successStatus from the answer is stored on the application object.
            if (null != entity && entity.getErrCode() == 0) {
                String items = entity.getData().getData();
                ECApplication.getInstance().setSuccessStatus(entity.getData().getSuccessStatus());
                if (null != items) {
                    try {

                        Gson gson = new Gson();
                        // The answer carries the question list as a JSON string, which Gson parses
                        // into a typed list through TypeToken.
                        List<QuestionTaskBean> questionList = gson.fromJson(items, new TypeToken<List<QuestionTaskBean>>() {
                        }.getType());
                        questions.clear();
                        questions.addAll(questionList);
                        // 标题回复为第一题
                        if (null != questions && questions.size() > 0) {

                            for (int i = 0; i < questions.size(); i++) {
                                // A null entry in the parsed list gets no page.
                                if (null != questions.get(i)) {
                                    // Questions with an empty questionsType use
                                    // AnswerToTaskFragment, and all others use
                                    // AnswerToTaskAniFragment. Both receive the question, the
                                    // values 1 and 1, and the whole response.
                                    if (TextUtils.isEmpty(questions.get(i).getQuestionsType()))
                                        fragments.add(new AnswerToTaskFragment(questions.get(i), 1, 1, entity));
                                    else
                                        fragments.add(new AnswerToTaskAniFragment(questions.get(i), 1, 1, entity));
                                }
                            }
                            seekBar.setMax(questions.size());
                            seekBar.setProgress(1);
                            taskNumText.setText(1 + "/" + questions.size());
                            pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
                            // The offscreen limit equals the page count, so every fragment is kept
                            // alive while the user swipes among them.
                            viewPager.setOffscreenPageLimit(fragments.size());
                            viewPager.setAdapter(pagerAdapter);
                            pagerAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        LogUtils.logDebug("e = " + e.toString());
                    }

                } else statusManager.showEmpty();
            } else statusManager.showError();
        } else statusManager.showError();
    }

    @Override
    public void loadSuccess(int requestCode, Object data) {
        // The success layout is shown for both request codes before either one is handled.
        statusManager.showSuccessLayout();
        if (requestCode == 316) {
            handleDetailResponse(data);
        } else if (requestCode == 317) {
            BaseDataBean entity = (BaseDataBean) data;
            // Only an errCode of 0 closes the screen. It first tells the wrong-question list to
            // reload through the event.
            if (entity.getErrCode() == 0) {
                ToastUtil.showShortToast("移除成功");
                EventBus.getDefault().post(new RefreshWrongQuestionEvent());
                finish();
            }
        }
    }

    @Override
    public void loadFailure(int requestCode, String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
        // Only a failed detail load shows the error layout. A failed removal just shows a toast
        // and leaves the questions on screen.
        if (requestCode == 316) statusManager.showError();
    }

    @Override
    public void onCustomerChildClick(View view) {
    }

    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentPosition(NextQuestionEvent event) {
        // currentIndex is advanced and capped at the question count. Reaching the count means the
        // last question is done. For example, with 5 questions, index 4 becomes 5, which shows the
        // completion toast and runs exitPage.
        currentIndex++;
        LogUtils.logDebug("setWrongQuestionCurrentPosition = " + currentIndex);
        if (currentIndex >= questions.size()) {

            currentIndex = questions.size();
        }
        if (currentIndex == questions.size()) {
            ToastUtil.showShortToast("恭喜您！本小节刷题已完成");
            exitPage();
        }
        viewPager.setCurrentItem(currentIndex);
    }

    int currentIndex;

    /**
     * Serves the fragments built in handleDetailResponse by position, and counts pages by that
     * list.
     */
    class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // POSITION_NONE：数据刷新时重建页面
        @Override
        public int getItemPosition(Object object) {
            return -2;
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
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Parcelable saveState() {
            // Returning null saves no page state, in line with onCreate passing null to the
            // superclass.
            return null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through exitPage and consumed, so the screen does not close
        // before the removal prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitPage() {
        // rightIds holds the comma-joined ids that collectWrongIds gathered from questions marked
        // 2.
        final String rightIds = collectWrongIds();
        // The popup appears only when at least one question is marked 2; otherwise the screen
        // closes at once. A result of 1 sends the removal request, and any other result closes the
        // screen without sending.
        if (wrongCount != 0) {
            new ExitConfirmPopup(this, new ExitConfirmPopup.Listener() {
                @Override
                public void onChoice(int result) {
                    LogUtils.logDebug("rightIDs = " + rightIds);
                    if (result == 1) {
                        // This branch does not close the screen itself. loadSuccess does that for
                        // request code 317 once the request succeeds.
                        mViewModel.getWrongQuestionMove(rightIds);
                    } else {
                        finish();
                    }
                }
            }).showCenter(R.layout.activity_wrong_question_detail);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
