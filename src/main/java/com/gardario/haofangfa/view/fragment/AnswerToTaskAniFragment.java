/*
 * Runs one fill-in-the-blank question: the title is shown with its blank highlighted, the word
 * choices sit in a flowing list, and tapping a word fills the blank and records on the shared
 * QuestionTaskBean whether the choice was right. The bottom button then slides up a right or wrong
 * panel, plays a sound, and updates the activity's static streak counter. A later tap posts events
 * to move on. Setup must run in order: onCreateView inflates and registers with the view model,
 * and onActivityCreated builds views, then adapters, then requests recommendations. Results come
 * back through loadSuccess, keyed by request code, and lead to course screens, a pay popup or the
 * order page.
 */
package com.gardario.haofangfa.view.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.core.content.ContextCompat;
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
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.event.AdEvent;
import com.gardario.haofangfa.event.TaskRefreshEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.test.NameHolder;
import com.gardario.haofangfa.utils.DensityUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.KeyboardUtils2;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.NumberFormatUtils;
import com.gardario.haofangfa.utils.SoundPlayer;
import com.gardario.haofangfa.view.activity.AnswerToTaskActivity;
import com.gardario.haofangfa.view.activity.BaseFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.FlowLayoutManager;
import com.gardario.haofangfa.widget.NoScrollViewPager;
import com.gardario.haofangfa.widget.RoundBackgroundSpan;
import com.gardario.haofangfa.widget.popupwindow.CoursePayPopup;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 答题打卡（动画）
 */
public class AnswerToTaskAniFragment extends BaseFragment<TaskViewModel> implements View.OnClickListener, LoadStateListener {
    /**
     * Root inflated in onCreateView; every findViewById in initView goes through it, so initView
     * must not run before onCreateView.
     */
    private View view;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private AppCompatButton mBtBottomSure;
    private RelativeLayout mRlTaskRightError;
    private ImageView mIvXing, mIvRightError;
    private TextView mTvRightError, mTvRight, mTvRightAnswer;
    private LinearLayout mLLAnswer;
    private TextView mTvAnswer, mTvAnswerTitle, mTvAnswerSource;
    private RelativeLayout mRlAnswerTi;
    private LinearLayout mLlAnswerCommend;
    private RecyclerView recycle;
    private NoScrollViewPager viewPager;
    private CommonAdapter<RecommendStudyBean.DataBean> mRecommendAdapter;
    private SoundPlayer soundPoolUtil;
    private CommonAdapter<NameHolder> adapter;
    /**
     * Used only to pick which entry of result is shown after a correct answer.
     */
    private Random rand;
    private HashMap<String, Integer> selectedPosMap = new HashMap<>();
    private String currentSelectedText = null;
    private int currentSelectedPos = -1;
    private View currentTargetView = null;
    /**
     * Ten feedback slots; the correct-answer branch reads only indices 1 through 9, since
     * nextInt(9) yields 0 to 8 and one is added.
     */
    private String[] result = {"", "", "",
            "", "", "",
            "", "", "", ""};
    /**
     * Index in wordList of the chosen word, or -1 while nothing is chosen; the word adapter draws
     * that cell emptied with a bordered background, as if the word had moved into the blank.
     */
    private int posData = -1;
    private List<NameHolder> wordList;
    private List<RecommendStudyBean.DataBean> mList = new ArrayList<>();
    private QuestionTaskBean mQuestionTaskBean;
    private int mTaskState;
    /**
     * When 2, word taps are ignored and setRightData shows the stored answer with the answer panel
     * instead of the submit button.
     */
    private int mType;
    private AnswerDoTaskBean mDoTaskBean;

    /**
     * Empty constructor the framework needs to recreate the fragment; every field keeps its
     * default.
     */
    public AnswerToTaskAniFragment() {
    }

    /**
     * Keeps references, not copies, so the item click's setQuestionIsTrue and setValue calls
     * change the caller's bean in place.
     */
    public AnswerToTaskAniFragment(QuestionTaskBean questionTaskBean, int taskState, int type, AnswerDoTaskBean doTaskBean) {
        mQuestionTaskBean = questionTaskBean;
        mTaskState = taskState;
        mType = type;
        mDoTaskBean = doTaskBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_answer_to_task_layout_ani, container, false);
        // Registers this fragment so the view model's request results reach loadSuccess and
        // loadFailure.
        mViewModel.setUiListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        soundPoolUtil = SoundPlayer.getInstance(getActivity());
        rand = new Random();
        // initView must precede initData, which uses recyclerView and mBtBottomSure. initData must
        // precede loadData, because loadSuccess fills mList and refreshes mRecommendAdapter, which
        // initData creates.
        initView();
        initData();
        loadData();
    }

    /**
     * With a positive card id the recommendations are requested by card and course, otherwise by
     * course alone; a null bean sends no request.
     */
    private void loadData() {
        if (mQuestionTaskBean != null) {
            if (mQuestionTaskBean.getCardId() > 0) {
                mViewModel.getReCommendStudy(mQuestionTaskBean.getCardId() + "", mQuestionTaskBean.getCourseId() + "");
            } else {
                mViewModel.getReCommendStudy(mQuestionTaskBean.getCourseId() + "");
            }
        }
    }

    private void initView() {
        tvTitle = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.recycler_view);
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
        mLlAnswerCommend = view.findViewById(R.id.ll_answer_commend);
        recycle = view.findViewById(R.id.recycle);
        // Any exception while building the first title is only printed, and the title then stays
        // unset.
        try {
            if (!TextUtils.isEmpty(mQuestionTaskBean.getFillName()) &&
                    mQuestionTaskBean.getFillName().contains("$")) {
                // Every dollar marker is removed; the backslash is needed because replaceAll takes
                // a regex, where a bare dollar sign is an end anchor.
                String titleText = mQuestionTaskBean.getFillName().replaceAll("\\$", "");
                // The first two entries of the returned array bound the highlighted span set
                // further down.
                int[] points = KeyboardUtils2.getSpanRange(titleText, "");
                SpannableString spannableString = new SpannableString(titleText);
                // 这里使用了自定义的背景drawable
                Drawable backgroundDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.word_bg);
                if (backgroundDrawable != null) {
                    int backgroundColor = Color.parseColor("");
                    Color.parseColor("");
                    RoundBackgroundSpan backgroundSpan = new RoundBackgroundSpan(
                            backgroundDrawable,
                            backgroundColor,
                            dp2px(2),
                            dp2px(4));

                    backgroundSpan.setTextColor(getResources().getColor(R.color.color_222223));
                    backgroundSpan.setRadius(dp2px(6));
                    backgroundSpan.setTextSize(DensityUtils.sp2px(16));
                    backgroundSpan.setNormalStyle();
                    backgroundSpan.setNormalBorder();
                    // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the
                    // span, while text inserted at its end does not.
                    spannableString.setSpan(backgroundSpan,
                            points[0],
                            points[1] + 4,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvTitle.setText(spannableString);
            } else {
                tvTitle.setText(mQuestionTaskBean.getFillName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The answer card is filled only when chapter info exists. The source line falls back to
        // the related goods name when the course name is empty.
        if (mQuestionTaskBean != null) {
            if (mQuestionTaskBean.getChapterInfo() != null) {
                mTvAnswer.setText(mQuestionTaskBean.getFillAnswer());
                mTvAnswerTitle.setText(mQuestionTaskBean.getChapterInfo().getName());
                if (TextUtils.isEmpty(mQuestionTaskBean.getChapterInfo().getCourseName())) {
                    mTvAnswerSource.setText(mQuestionTaskBean.getRelatedGoodsName());
                } else {
                    mTvAnswerSource.setText("本题来源于《" + mQuestionTaskBean.getChapterInfo().getCourseName() + "");
                }
                // Asks whether the member owns the chapter, sending the app token; the reply
                // reaches loadSuccess as a MemberBelongBean under request code 92.
                mRlAnswerTi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewModel.getChapterBelong(mQuestionTaskBean.getChapterInfo().getId() + "", ECApplication.getInstance().getToken());
                    }
                });
            }
        }
        mBtBottomSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBtBottomSure.getText().toString().equals("") && !mBtBottomSure.getText().toString().equals("")) {
                    // The word click sets questionIsTrue to 2 when the trimmed word equals the
                    // trimmed fill answer, and to 1 otherwise.
                    if (mQuestionTaskBean.getQuestionIsTrue() == 2) {
                        LogUtils.logDebug("答对   value = " + mQuestionTaskBean.getValue() + "  , answer = " + mQuestionTaskBean.getAnswer());
                        mRlTaskRightError.setBackgroundColor(getActivity().getResources().getColor(R.color.color_D6F9D3));
                        // 初始位置设置为屏幕外
                        mRlTaskRightError.setTranslationY(mRlTaskRightError.getHeight());
                        mRlTaskRightError.setVisibility(View.VISIBLE);
                        // 上滑动画
                        mRlTaskRightError.animate()
                                .translationY(0)
                                .setDuration(500)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                        mBtBottomSure.setText("");
                        mIvRightError.setImageResource(R.mipmap.task_right_new);
                        // Random feedback text taken from result indices 1 to 9.
                        mTvRightError.setText(result[rand.nextInt(9) + 1]);
                        mTvRightError.setTextColor(getActivity().getResources().getColor(R.color.color_5ECF3B));
                        mTvRight.setVisibility(View.GONE);
                        mTvRightAnswer.setVisibility(View.GONE);
                        mIvXing.setVisibility(View.VISIBLE);
                        // Streak counter held statically on the activity: each correct verdict
                        // adds one, and a wrong one resets it to 0.
                        AnswerToTaskActivity.goOnRightNum++;
                        // 播放动画
                        ObjectAnimator anim = ObjectAnimator.ofFloat(mIvXing, "translationY",
                                new float[]{-300, 0});
                        anim.setDuration(900);  // 动画时长(毫秒)
                        anim.start();
                        soundPoolUtil.playSound(4);
                    } else {
                        //答错
                        LogUtils.logDebug("");
                        mRlTaskRightError.setBackgroundColor(getActivity().getResources().getColor(R.color.color_FFC7BB));
                        // A wrong answer reveals the expected answer from getAnswer, and the two
                        // answer views are made visible below.
                        mTvRightAnswer.setText(mQuestionTaskBean.getAnswer());
                        // 初始位置设置为屏幕外
                        mRlTaskRightError.setTranslationY(mRlTaskRightError.getHeight());
                        mRlTaskRightError.setVisibility(View.VISIBLE);
                        // 上滑动画
                        mRlTaskRightError.animate()
                                .translationY(0)
                                .setDuration(500)
                                .setInterpolator(new DecelerateInterpolator())
                                .start();
                        mBtBottomSure.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_error));
                        mBtBottomSure.setText("");
                        mIvRightError.setImageResource(R.mipmap.task_error_new);
                        mTvRightError.setText("");
                        mTvRightError.setTextColor(getActivity().getResources().getColor(R.color.color_FC4B25));
                        mTvRight.setVisibility(View.VISIBLE);
                        mTvRightAnswer.setVisibility(View.VISIBLE);
                        mIvXing.setVisibility(View.GONE);
                        soundPoolUtil.playSound(5);
                        AnswerToTaskActivity.goOnRightNum = 0;
                    }
                    // Runs after either verdict, so the keyboard is closed whenever a result is
                    // shown.
                    KeyboardUtils2.hideKeyboard(getActivity());
                } else {
                    // The refresh event carries the button view, and the ad event is sent with it;
                    // both go out only once a value has been recorded, which the word click does.
                    if (!TextUtils.isEmpty(mQuestionTaskBean.getValue())) {
                        TaskRefreshEvent mTaskRefreshEvent = new TaskRefreshEvent();
                        mTaskRefreshEvent.setView(mBtBottomSure);
                        EventBus.getDefault().post(mTaskRefreshEvent);
                        EventBus.getDefault().post(new AdEvent());
                    }
                }
            }
        });
    }

    /**
     * Builds one chip per entry of getFill; a null array leaves the list empty, so no words
     * appear.
     */
    private void initData() {
        wordList = new ArrayList<>();
        if (mQuestionTaskBean.getFill() != null) {
            for (int i = 0; i < mQuestionTaskBean.getFill().length; i++) {
                NameHolder nameHolder = new NameHolder(mQuestionTaskBean.getFill()[i]);
                wordList.add(nameHolder);
            }
        }
        recyclerView.setLayoutManager(new FlowLayoutManager());
        // Every bind compares the position with posData, so the chosen cell shows blank and
        // bordered while every other cell shows its word.
        adapter = new CommonAdapter<NameHolder>(getActivity(), R.layout.item_word, wordList) {
            @Override
            protected void convert(ViewHolder helper, NameHolder item, int position) {
                TextView tv = helper.getView(R.id.tv_word);
                if (posData == position) {
                    tv.setText("");
                    tv.setBackground(getActivity().getResources().getDrawable(R.mipmap.word_bored_bg));
                } else {
                    tv.setText(item.getName());
                    tv.setBackground(getActivity().getResources().getDrawable(R.mipmap.word_bg));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Answers cannot be changed in mode 2, which only displays the stored choice.
                if (mType != 2) {
                    mBtBottomSure.setBackground(getActivity().getResources().getDrawable(R.mipmap.task_select_right_bo));
                    mBtBottomSure.setText("");
                    mBtBottomSure.setTextColor(getActivity().getResources().getColor(R.color.white));
                    LogUtils.logDebug("wordList.get(i).getText() ====" + wordList.get(position).getName()
                            + "   ,   getFillAnswer ==== " + mQuestionTaskBean.getFillAnswer().trim());
                    // Both sides are trimmed, so " apple " and "apple" count as a match; the
                    // comparison is case-sensitive.
                    if (wordList.get(position).getName().trim().equals(mQuestionTaskBean.getFillAnswer().trim())) {
                        mQuestionTaskBean.setQuestionIsTrue(2);
                    } else {
                        mQuestionTaskBean.setQuestionIsTrue(1);
                    }
                    LogUtils.logDebug("mQuestionTaskBean.getOption()[newPos] ====" + mQuestionTaskBean.getOption()[position]);
                    // The stored value is taken from getOption at the same position as the tapped
                    // word, so the option and fill arrays must line up index by index.
                    mQuestionTaskBean.setValue(mQuestionTaskBean.getOption()[position]);
                    NameHolder mNameHolder = wordList.get(position);
                    // The blank is redrawn in the selected style with the chosen word. Updating
                    // posData and refreshing the whole list brings back the previously chosen chip
                    // and empties the new one.
                    setTitle(true, mNameHolder.getName());
                    posData = position;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecommendAdapter = new CommonAdapter<RecommendStudyBean.DataBean>(getActivity(), R.layout.fragment_answer_to_recommend_item, mList) {
            @Override
            protected void convert(ViewHolder helper, RecommendStudyBean.DataBean item, int position) {
                ImageUtils.loadClassImage(getActivity(), item.getImg(), helper.getView(R.id.ric));
                String name = item.getName();
                helper.setText(R.id.tv_name, name);
                helper.setText(R.id.tv_speaker, item.getSpeakerName());
                helper.setText(R.id.tv_num, NumberFormatUtils.formatWan(item.getSaleNum()) + "");
            }
        };
        recycle.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Id 1000 opens the member class details. Any other id opens class details,
                // passing 2 as the third argument when goodsSort is 3 and 0 otherwise.
                if (mList.get(position).getId() == 1000) {
                    ActivityNavigator.startTalkMemberClassDetails272(getActivity());
                } else {
                    if (mList.get(position).getGoodsSort() == 3) {
                        ActivityNavigator.startClassDetails(getActivity(), 1, 2, mList.get(position).getId());
                    } else {
                        ActivityNavigator.startClassDetails(getActivity(), 1, 0, mList.get(position).getId());
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Must run after the word adapter exists, because it calls adapter.notifyDataSetChanged.
        setRightData();
    }

    /**
     * In mode 2, the index of the option equal to the stored value is found. With options
     * {"A","B","C"} and value "B", pos becomes 1. When several options match, the last one wins;
     * when none match, pos stays 0 and the first word is shown.
     */
    private void setRightData() {
        if (mType == 2) {
            LogUtils.logDebug("mQuestionTaskBean.getValue()  === " + mQuestionTaskBean.getValue());
            int pos = 0;
            for (int k = 0; k < mQuestionTaskBean.getOption().length; k++) {
                if (mQuestionTaskBean.getOption()[k].equals(mQuestionTaskBean.getValue())) {
                    LogUtils.logDebug(k + "");
                    pos = k;
                }
            }
            mLLAnswer.setVisibility(View.VISIBLE);
            mRlTaskRightError.setVisibility(View.GONE);
            mBtBottomSure.setVisibility(View.GONE);
            try {
                if (mQuestionTaskBean != null) {
                    if (mQuestionTaskBean.getFill() != null) {
                        // The fill array is indexed by the position found in the option array, so
                        // its length is checked first.
                        if (mQuestionTaskBean.getFill().length > pos) {
                            setTitle(true, mQuestionTaskBean.getFill()[pos]);
                            posData = pos;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts markName into each dollar marker and highlights it. The span runs from points[0] to
     * points[1] plus the length of markName; isChoice picks the selected or the normal look. Any
     * exception, such as a null fill name or an out-of-range span, is printed and leaves the title
     * unchanged.
     */
    private void setTitle(boolean isChoice, String markName) {
        try {
            String titleText = mQuestionTaskBean.getFillName().replaceAll("\\$", markName);
            int[] points = KeyboardUtils2.getSpanRange(titleText, markName);
            SpannableString spannableString = new SpannableString(titleText);
            // 这里使用了自定义的背景drawable
            Drawable backgroundDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.word_bg);
            if (backgroundDrawable != null) {
                int backgroundColor = Color.parseColor("");
                Color.parseColor("");
                RoundBackgroundSpan backgroundSpan = new RoundBackgroundSpan(
                        backgroundDrawable,
                        backgroundColor,
                        dp2px(2),
                        dp2px(4));

                backgroundSpan.setTextColor(getResources().getColor(R.color.color_222223));
                backgroundSpan.setRadius(dp2px(6));
                backgroundSpan.setTextSize(DensityUtils.sp2px(16));
                if (isChoice) {
                    backgroundSpan.setSelectedStyle();
                    backgroundSpan.setSelectedBorder();
                } else {
                    backgroundSpan.setNormalStyle();
                    backgroundSpan.setNormalBorder();
                }
                spannableString.setSpan(backgroundSpan,
                        points[0],
                        points[1] + markName.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvTitle.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5, plus 0.5, which truncates to 6.
     */
    private int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadSuccess(int requestCode, Object result) {
        // 92 answers the chapter ownership request and 288 the recommendation request; a result of
        // any other type is ignored.
        if (requestCode == 92) {
            if (result instanceof MemberBelongBean) {
                MemberBelongBean mMemberBelongBean = (MemberBelongBean) result;
                // A belong value of 0 opens the purchase popup. Otherwise the video path decides
                // between the video detail screen and background audio playback of the chapter.
                if (mMemberBelongBean.getBelong() == 0) {
                    //购买
                    showPayPop(mMemberBelongBean.getCourseInfo());
                } else {
                    //播放课程
                    if (!mMemberBelongBean.getVideopath().contains("") && !mMemberBelongBean.getVideopath().contains("")) {
                        ActivityNavigator.startClassDetailVideo(getActivity(), -1, 1, mMemberBelongBean.getChapterId(), "", 0);
                    } else {
                        ActivityNavigator.startBackgroundPlayMP3(getActivity(), mMemberBelongBean.getChapterId());
                    }
                }
            }
        } else if (requestCode == 288) {
            if (result instanceof RecommendStudyBean) {
                RecommendStudyBean mRecommendStudyBean = (RecommendStudyBean) result;
                List<RecommendStudyBean.DataBean> data = mRecommendStudyBean.getData();
                // New items are appended rather than replacing the list, so each successful
                // response adds to what is already shown.
                mList.addAll(data);
                mRecommendAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies price, name, image and card count into the detail bean the popup expects. Choosing
     * any pay type goes straight to the order page for this course, whatever the paytype value.
     */
    private void showPayPop(MemberBelongBean.CourseInfoBean courseInfo) {
        CourseDetailsBean.CourseInfoEntityBean mC = new CourseDetailsBean.CourseInfoEntityBean();
        mC.setActivityprice(courseInfo.getActivityprice());
        mC.setCoursename(courseInfo.getCoursename());
        mC.setCourseimgurl(courseInfo.getCourseimgurl());
        mC.setNeedCardNumber(courseInfo.getNeedCardNumber());
        // 弹出支付选择框
        CoursePayPopup addressChoicePopup = new CoursePayPopup(getActivity(), 0, null, new CoursePayPopup.PayChoiceListener() {
            @Override
            public void onPayTypeSelected(int paytype) {
                //跳订单页
                goOrdreClass(courseInfo);
            }

            @Override
            public void onVipCardSelected(CoursePackageDetailsBean vipCardBean) {

            }
        }, mC, null);
        addressChoicePopup.showBottom(R.layout.activity_class_detail_new);
    }

    /**
     * 去结算订单页
     */
    public void goOrdreClass(MemberBelongBean.CourseInfoBean courseInfoBean) {
        // Builds a one-item cart. The course info passes through Gson, serialized from the member
        // bean and parsed as the cart entity type, so fields whose JSON names match carry over.
        // The item is marked type 1.
        CartListBean cartListBean = new CartListBean();
        CartListBean.ResultListBean resultListBean = new CartListBean.ResultListBean();
        List<CartListBean.ResultListBean> listBeans = new ArrayList<>();
        Gson gson = new Gson();
        // A null course leaves the item unfilled, but the list still gets that single entry.
        if (courseInfoBean != null) {
            resultListBean.setCourseInfoEntity(gson.fromJson(gson.toJson(courseInfoBean), CartListBean.ResultListBean.CourseInfoEntityBean.class));
            resultListBean.setForeignid(courseInfoBean.getId());
            resultListBean.setType(1);
        }
        listBeans.add(resultListBean);
        cartListBean.setResultList(listBeans);
        String responeResult = gson.toJson(cartListBean);

        // The activity price goes in as both price arguments, and the whole cart travels to the
        // order screen as one JSON string.
        ActivityNavigator.startOrderNew(getActivity(), courseInfoBean.getActivityprice(), courseInfoBean.getActivityprice(), "", courseInfoBean.getId() + "", "", 1, responeResult);
    }

    @Override
    public void loadFailure(int requestCode, String info) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
