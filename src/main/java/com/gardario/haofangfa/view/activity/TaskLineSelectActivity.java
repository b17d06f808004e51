/*
 * Runs one chapter's homework quiz. It loads the questions through TaskViewModel and shows one
 * page per question, plus a final result page, in a ViewPager. It also handles moving between
 * pages, submitting answers, starting over and sharing a result card. onCreate binds the views,
 * reads the intent extras, wires the listeners and asks the view model for the task. The view
 * model answers through loadSuccess or loadFailure with a state code, which either builds the
 * pages or handles the submission result. The page listener, the buttons, the question popup and
 * the EventBus jump handler all share the 1-based currentPosition and the static status, where 2
 * marks a submitted task and unlocks the result page.
 */
package com.gardario.haofangfa.view.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.DoTaskBean;
import com.gardario.haofangfa.bean.EventBusTaskSelectBean;
import com.gardario.haofangfa.bean.IntegralWardSimpleBean;
import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.bean.QuestionTaskBean;
import com.gardario.haofangfa.bean.UpTaskBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.constant.ApiConfig;
import com.gardario.haofangfa.event.TaskRefreshEvent;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.DateUtils;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.QrCodeUtils;
import com.gardario.haofangfa.utils.SoundPlayer;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.utils.FileUtil;
import com.gardario.haofangfa.view.fragment.TaskLineSelectCompleteFragment;
import com.gardario.haofangfa.view.fragment.TaskLineSelectFragment;
import com.gardario.haofangfa.viewModel.TaskViewModel;
import com.gardario.haofangfa.widget.popupwindow.IntegralTaskPopup;
import com.gardario.haofangfa.widget.popupwindow.QuestionTaskPopup;
import com.gardario.haofangfa.widget.popupwindow.TaskTipsPopup;
import com.gardario.haofangfa.widget.roundedimageview.RoundedImageView;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskLineSelectActivity  extends BaseActivity<TaskViewModel> implements View.OnClickListener, LoadStateListener, StatusLayoutListener {
    /**
     * Filled from the JSON in the task data and handed to the result fragment and the question
     * popup. It is cleared and refilled in place rather than replaced, and countAnswers reads each
     * question's answer state from it.
     */
    private List<QuestionTaskBean> questionList;
    private LinearLayout rootView,completeLayout, topicLayout,wechatFriendShare, wechatCircleShare, savePicLayout;
    private StatusLayoutManager statusLayoutManager;
    private ViewPager viewPager;
    private TextView lastTopicButton, nextTopicButton, retryButton,shareButton,contentText;
    private ImageView backButton, listButton, qrImage;
    private RoundedImageView logoImage;
    /**
     * Static, so it is shared by every instance of this screen. It takes the intent's "status"
     * extra, with a default of 3, becomes 2 after a successful submission and goes back to 3 on a
     * redo.
     */
    public static int status = 3;
    private TextView titleText, shareCancelButton,resultText,phoneText,shareTalkText;
    private QuestionTaskPopup topicPopup;
    private String shareUrl,resultGrade;
    private Bitmap qrBitmap;
    private String chapterName;
    private List<Fragment> fragments;
    private SoundPlayer soundPlayer;
    private ScrollView shareScrollView;
    private LinearLayout shareBgLayout;
    /**
     * Null until the first successful load builds the pages, which is why the redo path checks it
     * before notifying.
     */
    private TaskLineSelectActivity.TaskPagerAdapter pagerAdapter;
    /**
     * -1 means the extra was missing; a missing "access" extra triggers the no-purchase dialog.
     */
    private int chapterId = -1,courseId = -1,accessType = -1;
    /**
     * 1-based index of the page shown, so a value of questionList.size() + 1 means the result
     * page. For example, with 5 questions, 6 is the result page and pager index 5.
     */
    private int currentPosition = 1;
    /**
     * Sent, together with the answer JSON, as the file map argument of saveAnswer.
     */
    private Map<Integer, File> answerFiles = new HashMap<>();
    /**
     * Recomputed from questionList by countAnswers before each use, and zeroed on a redo and in
     * onDestroy.
     */
    private int rightCount = 0;
    private int wrongCount = 0;
    /**
     * Passed to every question fragment, along with the new status, after a successful submission.
     */
    private boolean reviewMode = false;
    /**
     * Set once saveAnswer is called and cleared by either the 1004 success or the 1004 failure
     * callback, so a second tap cannot start another save while one is pending.
     */
    private boolean submitting = false;
    /**
     * Base of the course detail links encoded in the share QR code and passed to the poster
     * screen.
     */
    private String h5BaseUrl = ApiConfig.webHost;

    /**
     * The order of the calls matters. The views must be bound before initIntentData writes the
     * phone, avatar and share text into them, and bindListeners needs both the views and the base
     * class's mViewModel. initData comes last because it starts the task request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        transBar = true;
        ImmersionBar.with(this).init();
        // The question pages get their questions from the answer of initData, so none are kept
        // when the system recreates this screen.
        super.onCreate(null);
        setContentView(R.layout.activity_task_select);
        // Registered here and unregistered in onDestroy; setCurrentPosition receives its page-jump
        // events through this registration.
        EventBus.getDefault().register(this);
        bindViews();
        initIntentData();
        bindListeners();
        initData();

        soundPlayer = SoundPlayer.getInstance(this);
    }

    /**
     * Only looks up views. It must run before any other setup step, because every later step
     * writes into these fields.
     */
    private void bindViews() {
        rootView = findViewById(R.id.root_view);
        viewPager = findViewById(R.id.viewpage);
        lastTopicButton = findViewById(R.id.tv_task_last_topic);
        nextTopicButton = findViewById(R.id.tv_task_next_topic);
        topicLayout = findViewById(R.id.ll_task_topic);
        completeLayout = findViewById(R.id.ll_task_complete);
        retryButton = findViewById(R.id.tv_task_repret);
        shareButton = findViewById(R.id.tv_task_share);
        shareBgLayout = findViewById(R.id.ll_task_share_bg);
        shareScrollView = findViewById(R.id.sl_task_share);

        logoImage = findViewById(R.id.iv_logo);
        phoneText = findViewById(R.id.tv_phone);
        contentText = findViewById(R.id.tv_content);

        qrImage = findViewById(R.id.iv_qr);

        wechatFriendShare = findViewById(R.id.share_to_wechat_friend);
        wechatCircleShare = findViewById(R.id.share_to_wechat_circle);
        savePicLayout = findViewById(R.id.linear_savepic);
        shareCancelButton = findViewById(R.id.share_to_wechat_cancel);

        backButton = findViewById(R.id.iv_task_back);
        titleText = findViewById(R.id.tv_task_title);
        listButton = findViewById(R.id.iv_task_list);
        resultText = findViewById(R.id.tv_result);
        shareTalkText = findViewById(R.id.tv_share_talk);
    }
    /**
     * Reads the task identifiers and the status from the intent, with -1 or 3 as fallbacks, and
     * fills the share card header from the stored login info. The header is filled only when a
     * member with a non-empty phone number exists.
     */
    private void initIntentData() {
        accessType = getIntent().getIntExtra("access",-1);
        chapterId = getIntent().getIntExtra("chapterId", -1);
        courseId = getIntent().getIntExtra("courseId", -1);
        // Overwrites the static status for this launch, so a value left over from an earlier task
        // does not carry over.
        status = getIntent().getIntExtra("status",3);

        PhoneLoginBean phoneLoginBean = AppDataDao.getInstance().getLoginInfo();
        if (phoneLoginBean != null && phoneLoginBean.getMemberEntity() != null && !TextUtils.isEmpty(phoneLoginBean.getMemberEntity().getTelephone())) {

            // mask the middle four digits of the phone number
            String iphone = phoneLoginBean.getMemberEntity().getTelephone().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
            // For example "12345678901" becomes "123****8901". An input with no run of 11 digits
            // is shown unchanged, because the pattern then never matches.
            phoneText.setText(iphone);

            // Prefers the uploaded avatar and falls back to the WeChat avatar when the uploaded
            // one is empty.
            if(!TextUtils.isEmpty(phoneLoginBean.getMemberEntity().getHeadimage())){
                ImageUtils.loadUserLogoCached(this, phoneLoginBean.getMemberEntity().getHeadimage(), logoImage);
            }else{
                ImageUtils.loadUserLogoCached(this, phoneLoginBean.getMemberEntity().getWxheadimage(), logoImage);
            }

            // The account age is measured in units of 86400000 ms, one day, so diffDays counts
            // whole days since the creation time. Html.fromHtml then renders the coloured span and
            // the line break of the share sentence.
            if(phoneLoginBean.getMemberEntity().getCreatetime() != null){
                // days elapsed since the account was created
                long diffDays = DateUtils.getTimeSpanByNow(DateUtils.parseDate(phoneLoginBean.getMemberEntity().getCreatetime()),86400000);
                LogUtils.logDebug("timeSpanByNow  = "+diffDays);
                shareTalkText.setText(Html.fromHtml("我已在知行学堂与<font color='#f95119'>陈静老师</font> <br>学习"+diffDays+"天，你也来加入吧！"));
            }else{
                shareTalkText.setText(Html.fromHtml("我已在知行学堂与<font color='#f95119'>陈静老师</font> <br>学习，你也来加入吧！"));
            }

        }

        // The dialog only informs the user. Its button does nothing, and initData still runs and
        // loads the task afterwards.
        if(accessType == -1){
            showNoPurchaseDialog();
        }
    }
    /**
     * All buttons go through onClick. The page listener keeps the title, the buttons and the
     * layouts in step with swipes as well as with programmatic page changes.
     */
    private void bindListeners() {
        // Makes this activity the receiver of the view model's loadSuccess and loadFailure
        // callbacks.
        mViewModel.setUiListener(this);
        listButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        lastTopicButton.setOnClickListener(this);
        nextTopicButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        wechatFriendShare.setOnClickListener(this);
        wechatCircleShare.setOnClickListener(this);
        savePicLayout.setOnClickListener(this);
        shareCancelButton.setOnClickListener(this);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            // Recomputes all page-dependent UI from the selected index. For example, with 5
            // questions: position 4 gives currentPosition 5, the last question, so the button
            // reads "提交作业", or "查看答题结果" once status is 2. Position 5 gives currentPosition 6, so
            // the title becomes "作业成绩", the list icon turns into the sound toggle and the answer
            // bar gives way to the complete layout.
            @Override
            public void onPageSelected(int position) {
                // The previous-question button looks disabled only on the first page.
                if (position > 0) {
                    lastTopicButton.setBackground(getResources().getDrawable(R.mipmap.task_pre_topic));
                } else {
                    lastTopicButton.setBackground(getResources().getDrawable(R.mipmap.task_pre_no_topic));
                }

                currentPosition = position + 1;
                // questionList is created in initData before any adapter exists, so it is never
                // null when pages are selected.
                if (currentPosition == questionList.size()) {
                    if (status == 2)
                        nextTopicButton.setText("查看答题结果");
                    else
                        nextTopicButton.setText("提交作业");
                } else {
                    nextTopicButton.setText("下一题");
                }

                if (currentPosition > questionList.size()) {
                    titleText.setText("作业成绩");
                    // On the result page the list button acts as a sound switch, and its icon
                    // mirrors the global flag in ECApplication.
                    if (ECApplication.getInstance().isTaskSoundFlag()) {
                        listButton.setImageResource(R.mipmap.task_sound_yes);
                    } else {
                        listButton.setImageResource(R.mipmap.task_sound_no);
                    }
                } else {
                    listButton.setImageResource(R.mipmap.task_list);
                    titleText.setText(currentPosition + "/" + questionList.size());
                }

                if(currentPosition > questionList.size()){
                    topicLayout.setVisibility(View.GONE);
                    completeLayout.setVisibility(View.VISIBLE);
                }else{
                    topicLayout.setVisibility(View.VISIBLE);
                    completeLayout.setVisibility(View.GONE);
                }
                // the result page cannot be reached by swiping before the answers are submitted
                if(currentPosition  == questionList.size()+1 && status != 2){
                    // Moving back one page fires this listener again for the last question, which
                    // restores the question layout and the "1 of n" style title.
                    viewPager.setCurrentItem(position-1);
                }else{
                    // The page is already the current item, so this leaves the pager where it is.
                    viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Creates the lists, covers rootView with the loading state and requests the chapter's task.
     * The answer arrives in loadSuccess with state 1002, or in loadFailure.
     */
    private void initData() {
        questionList = new ArrayList<>();
        fragments = new ArrayList<>();
        // This activity supplies both the status layout callbacks and the load listener; its
        // empty, error and custom click callbacks do nothing.
        statusLayoutManager = StatusLayoutHelper.createManager(rootView, this, this);
        statusLayoutManager.showLoading();
        mViewModel.loadDoTask(chapterId);
    }
    /**
     * Dispatches every button of the screen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_task_back:
                // On the result page, back returns to the first question instead of closing. The
                // result page is recognised by the title text, which only the result state sets.
                if (titleText.getText().equals("作业成绩")) {
                    viewPager.setCurrentItem(0);
                } else {
                    finish();
                }
                break;

            // On the result page the button flips the global task sound flag and its icon; on
            // question pages it opens the question list popup.
            case R.id.iv_task_list:
                if (currentPosition > questionList.size()) {
                    if (ECApplication.getInstance().isTaskSoundFlag()) {
                        ECApplication.getInstance().setTaskSoundFlag(false);
                        listButton.setImageResource(R.mipmap.task_sound_no);
                    } else {
                        listButton.setImageResource(R.mipmap.task_sound_yes);
                        ECApplication.getInstance().setTaskSoundFlag(true);
                    }
                } else {
                    // The popup gets the question list, the current position and the status. The
                    // selection callback jumps the pager, which also runs onPageSelected and
                    // updates the shared page state there.
                    topicPopup = new QuestionTaskPopup(this, questionList, currentPosition, status, new QuestionTaskPopup.QuestionTaskListener() {
                        @Override
                        public void onItemSelected(int position) {
                            viewPager.setCurrentItem(position);
                            titleText.setText((position + 1) + "/" + questionList.size());
                            topicPopup.dismiss();
                            if (currentPosition == questionList.size() - 1) {
                                if (status == 2)
                                    nextTopicButton.setText("查看答题结果");
                                else
                                    nextTopicButton.setText("提交作业");
                            } else {
                                nextTopicButton.setText("下一题");
                                currentPosition = position + 1;
                            }
                        }
                    });
                    topicPopup.showCenter(R.layout.activity_task_select);
                }
                break;
            case R.id.tv_task_last_topic:
                soundPlayer.playSound(1);
                // Relabels the next button before moving back; from any question page, the page
                // before is never the last one.
                if (currentPosition <= questionList.size()) {
                    nextTopicButton.setText("下一题");
                } else {
                    nextTopicButton.setText("提交作业");
                }

                // At the first question (currentPosition 1) this only shows a toast and leaves the
                // page unchanged.
                if (currentPosition <= 1) {
                    lastTopicButton.setBackground(getResources().getDrawable(R.mipmap.task_pre_no_topic));
                    ToastUtil.showShortToast("当前已经是第一题");
                    return;
                }

                // For example, going from question 3 to question 2 shows pager index 1.
                currentPosition -= 1;
                titleText.setText(currentPosition + "/" + questionList.size());
                viewPager.setCurrentItem(currentPosition - 1);
                break;

            case R.id.tv_task_next_topic:
                soundPlayer.playSound(1);

                lastTopicButton.setBackground(getResources().getDrawable(R.mipmap.task_pre_topic));
                // The label is set for the page this press is about to show. Pressing on question
                // 4 of 5 lands on the last question, so the button then reads "提交作业", or "查看答题结果"
                // once status is 2.
                if (currentPosition == questionList.size() - 1) {
                    if (status == 2) {
                        nextTopicButton.setText("查看答题结果");
                    } else {
                        nextTopicButton.setText("提交作业");
                    }
                } else {
                    nextTopicButton.setText("下一题");

                }

                // on the last question the answers are submitted once every question is answered
                if (currentPosition == questionList.size() && status != 2) {
                    // countAnswers counts only questions marked right or wrong.
                    countAnswers();
                    LogUtils.logDebug(" rightNum + errorNum = "+ (rightCount + wrongCount));
                    // For example, with 5 questions of which 4 are answered, 4 < 5, so the tips
                    // popup appears and the method returns without submitting or moving.
                    if (rightCount + wrongCount < questionList.size()) {
                        TaskTipsPopup tipsPopup = new TaskTipsPopup(this, "只有把所有题目做完才可以提交，\n您当前还有其他题目没做~", 1, new TaskTipsPopup.TipActionListener() {
                            @Override
                            public void onActionSelected(int position) {
                                nextTopicButton.setText("提交作业");
                            }
                        });
                        tipsPopup.showCenter(R.layout.activity_task_select);
                        return;
                    }else{
                        // The save is sent only when no save is pending and at least one question
                        // exists. Execution then falls through, so the move to the next page below
                        // runs right away instead of waiting for the reply.
                        UpTaskBean saveTask = buildSubmitBean();
                        if(!submitting && saveTask != null && saveTask.getTaskBeans().size() >0){
                            mViewModel.saveAnswer(courseId,chapterId,2, new Gson().toJson(saveTask.getTaskBeans()), answerFiles,"");
                            submitting = true;
                        }
                    }
                }

                // Hides the answer bar whenever the press leaves the last question or a later
                // page.
                if (currentPosition > questionList.size() - 1) {
                    topicLayout.setVisibility(View.GONE);
                    completeLayout.setVisibility(View.VISIBLE);
                }
                // For example, with 5 questions a press on question 5 makes currentPosition 6, so
                // the title becomes "作业成绩" and the pager shows index 5, the complete fragment.
                currentPosition += 1;

                if (currentPosition > questionList.size()) {
                    titleText.setText("作业成绩");
                    if (ECApplication.getInstance().isTaskSoundFlag()) {
                        listButton.setImageResource(R.mipmap.task_sound_yes);
                    } else {
                        listButton.setImageResource(R.mipmap.task_sound_no);
                    }
                } else {
                    listButton.setImageResource(R.mipmap.task_list);
                    titleText.setText(currentPosition + "/" + questionList.size());
                }

                viewPager.setCurrentItem(currentPosition - 1);

                break;

            // After the user confirms, clears both lists, resets the state and requests a fresh
            // copy of the task. The pages are rebuilt later in loadSuccess with state 1002.
            case R.id.tv_task_repret:
                TaskTipsPopup repretTipsPopup = new TaskTipsPopup(this, "再来一次会将已经作答的结果清除哦，确认再做一次吗？", 2, new TaskTipsPopup.TipActionListener() {
                    @Override
                    public void onActionSelected(int position) {
                      try {
                          questionList.clear();
                          fragments.clear();
                          // With status back at its default of 3, the status != 2 checks again
                          // keep the result page closed until a new submission.
                          status = 3;
                          mViewModel.loadReDoTask(chapterId);

                          topicLayout.setVisibility(View.VISIBLE);
                          completeLayout.setVisibility(View.GONE);
                          nextTopicButton.setText("下一题");
                          lastTopicButton.setText("上一题");
                          lastTopicButton.setBackground(getResources().getDrawable(R.mipmap.task_pre_no_topic));
                          listButton.setImageResource(R.mipmap.task_list);

                          currentPosition = 1;
                          titleText.setText(currentPosition + "/" + questionList.size());
                          viewPager.setCurrentItem(currentPosition);

                          rightCount = 0;
                          wrongCount = 0;
                          // Because getItemPosition returns POSITION_NONE, notifying with the
                          // emptied fragment list makes the pager drop every existing page.
                          if(pagerAdapter!= null)
                               pagerAdapter.notifyDataSetChanged();
                           // Posts the same type 2 refresh event as a successful submission, so
                           // EventBus subscribers elsewhere can update.
                           TaskRefreshEvent taskRefreshEvent = new TaskRefreshEvent();
                           taskRefreshEvent.setType(2);
                           EventBus.getDefault().post(taskRefreshEvent);

                      }catch (Exception e){
                          e.printStackTrace();
                      }
                    }
                });
                repretTipsPopup.showCenter(R.layout.activity_task_select);
                break;
            case R.id.tv_task_share:
                // The grade is the share of right answers among all questions. For example, 5/5 =
                // 1.0 gives A+, 4/5 = 0.8 gives A and 3/5 = 0.6 gives B. With no questions, 0/0 is
                // NaN, every comparison is false and the grade is B.
                countAnswers();
                float finishRate = (float) rightCount / questionList.size();
                if (finishRate == 1.0f)
                    resultGrade = "A+";
                else if (finishRate >= 0.8f)
                    resultGrade = "A";
                else
                    resultGrade = "B";

                String course;
                // Removes the "【部编版】" tag from the chapter name before wrapping it in 《》 for the
                // card title.
                if(chapterName.contains("【部编版】")){
                    course = "《"+chapterName.replace("【部编版】","")+"》";
                }else{
                    course = "《"+chapterName+"》";
                }

                contentText.setText(course);
                resultText.setText(resultGrade);
                shareScrollView.setVisibility(View.GONE);
                // The poster screen gets the grade, the course title and the same link that is
                // encoded in the QR code; the in-page share panel is hidden.
                ActivityNavigator.startSharePosterTask(this,resultGrade,course,shareUrl);

                break;

            case R.id.linear_savepic:
                // Draws the share card into a bitmap and hands it to FileUtil, which handles the
                // storage permission. The share panel is hidden whatever the outcome.
                Bitmap shareBitmap = captureShareBitmap();
                if (shareBitmap != null) {
                    FileUtil.saveImageWithPermission(this, "", shareBitmap);
                    shareScrollView.setVisibility(View.GONE);
                } else {
                    ToastUtil.showShortToast("保存图片失败，请重试");
                }
                shareScrollView.setVisibility(View.GONE);
                break;
            case R.id.share_to_wechat_friend:
                // Scene 1 is the friend chat; the circle button passes 2, which shareToWechat
                // treats as moments.
                shareToWechat(1);
                shareScrollView.setVisibility(View.GONE);
                break;

            case R.id.share_to_wechat_circle:
                shareToWechat(2);
                shareScrollView.setVisibility(View.GONE);
                break;
            case R.id.share_to_wechat_cancel:
                shareScrollView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private Bitmap captureShareBitmap() {
        // Renders the share card layout and then frees any drawing cache the view holds; the
        // bitmap returned is a new object, independent of the view.
        Bitmap qrBitmap = createBitmapFromView(shareBgLayout);
        shareBgLayout.destroyDrawingCache();
        return qrBitmap;
    }

    /**
     * Uses the view's current size, so the view must already have been laid out.
     * Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0.
     */
    private Bitmap createBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills the bitmap with white first, so transparent parts of the layout come out white in
        // the saved or shared image.
        canvas.drawColor(Color.WHITE);
        // Lays the view out again at the origin, so it draws at the bitmap's top-left whatever its
        // position in its parent.
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    // scene 1 shares to a WeChat friend, any other value to WeChat moments
    private void shareToWechat(int scene) {
        // Wraps the card bitmap in a WeChat image message and sends it through the API object held
        // by SplashActivity. The scene field decides whether the message goes to a chat or to
        // moments.
        Bitmap bmp = captureShareBitmap();
        if (bmp != null) {
            WXImageObject imgObj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            msg.title = "知行学堂";
            msg.description = "知行学堂，快来和我一起学习吧";
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is "img" followed by the current milliseconds, so repeated shares
            // carry different ids.
            req.transaction = buildTransactionId("img");
            req.message = msg;
            if (scene == 1)
                req.scene = SendMessageToWX.Req.WXSceneSession;
            else
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            SplashActivity.getInstance().getWxApi().sendReq(req);
        }
    }


    // questionIsTrue: 2 = answered correctly, 1 = answered wrongly
    private void countAnswers() {
        // For example, values 2, 2, 1 and 0 give rightCount 2 and wrongCount 1. Questions with any
        // other value count as unanswered, and that difference is what the submit check relies on.
        rightCount = 0;
        wrongCount = 0;
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).getQuestionIsTrue() == 2) {
                rightCount = rightCount + 1;
            } else if (questionList.get(i).getQuestionIsTrue() == 1) {
                wrongCount = wrongCount + 1;
            }
        }
    }
    /**
     * With a null prefix, the id is the bare millisecond timestamp.
     */
    private String buildTransactionId(String pre) {
        if (pre == null)
            return String.valueOf(System.currentTimeMillis());
        else
            return pre + System.currentTimeMillis();
    }

    /**
     * The status layout's empty, error and custom clicks do nothing, so the error layout offers no
     * retry from this screen.
     */
    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }
    /**
     * The button only closes the dialog; the screen stays open.
     */
    public void showNoPurchaseDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("购买课程后才能做作业哦").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {

            }
        })  .create().show();
    }
    /**
     * Copies each question's answer, id, name, options, type and value into a submission entry, in
     * list order. Rewrite and audit are copied only for "shortAnswer" questions, and a file URL
     * only when it is non-empty. An empty question list yields an empty entry list, which the
     * caller's size check keeps from being sent.
     */
    private UpTaskBean buildSubmitBean() {
        UpTaskBean saveTask = new UpTaskBean();
        List<UpTaskBean.TaskBean> subjectList = new ArrayList<>();
        if(questionList!= null && questionList.size() > 0){
            for (QuestionTaskBean taskInfo : questionList
            ) {
                UpTaskBean.TaskBean subject = new UpTaskBean.TaskBean();
                subject.setAnswer(taskInfo.getAnswer());
                subject.setId(taskInfo.getId());
                subject.setName(taskInfo.getName());
                subject.setOption(taskInfo.getOption());
                subject.setType(taskInfo.getType());
                subject.setValue(taskInfo.getValue());
                if(taskInfo.getType().equals("shortAnswer")){
                    subject.setRewrite(taskInfo.isRewrite());
                    subject.setAudit(taskInfo.isAudit());
                }
                if(!TextUtils.isEmpty(taskInfo.getFileUrl())){
                    subject.setFileUrl(taskInfo.getFileUrl());
                }
                subjectList.add(subject);
            }
        }
        saveTask.setTaskBeans(subjectList);
        return saveTask;
    }

    /**
     * Every state first swaps the loading cover for the content. The branches below may then
     * replace it with the empty or error layout.
     */
    @Override
    public void loadSuccess(int state, Object o) {
        statusLayoutManager.showSuccessLayout();
        // 1002: task data loaded, 1004: answers submitted
        if (state == 1002) {
            // A load counts only with a non-null bean, errCode 0 and a course work part; anything
            // else shows the error layout.
            if (o != null) {
                DoTaskBean taskBean = (DoTaskBean) o;
                if (taskBean != null && taskBean.getErrCode() == 0 && taskBean.getCourseWork() != null) {
                    chapterName = taskBean.getCourseWork().getChapterName();
                    String data = taskBean.getCourseWork().getData();


                    // Picks the detail route for the share link: course id 1000 uses the vip
                    // route, otherwise onlineFlag 2 uses the tag route, and every other case uses
                    // the plain route. Each link carries the current user's id as inviteId, the
                    // course id and courseType=1.
                    if(taskBean.getCourseWork().getCourseId() == 1000){
                        shareUrl = h5BaseUrl+"/#/vipCourseDetail?inviteId="+AppDataDao.getInstance().getUserId() + "&id=" + taskBean.getCourseWork().getCourseId()+"&courseType=1";
                    }else{
                        if(taskBean.getCourseWork().getOnlineFlag() == 2){
                            shareUrl = h5BaseUrl+"/#/tagCourseDetail?inviteId="+AppDataDao.getInstance().getUserId() + "&id=" + taskBean.getCourseWork().getCourseId()+"&courseType=1";
                        }else{
                            shareUrl = h5BaseUrl+"/#/courseDetail?inviteId="+AppDataDao.getInstance().getUserId() + "&id=" + taskBean.getCourseWork().getCourseId()+"&courseType=1";
                        }

                    }

                    // Encodes the share link into a 430 by 430 QR bitmap on the share card; the
                    // image is left unset when creation returns null.
                    qrBitmap = QrCodeUtils.createQrCode(shareUrl, 430, 430);
                    if (qrBitmap != null)
                        qrImage.setImageBitmap(qrBitmap);

                    if (data != null) {
                        try {
                            Gson gson = new Gson();
                            // The task data is a JSON array of questions; the TypeToken keeps the
                            // List element type that Gson needs.
                            List<QuestionTaskBean> questionTaskList = gson.fromJson(data, new TypeToken<List<QuestionTaskBean>>() {
                            }.getType());
                            questionList.clear();
                            questionList.addAll(questionTaskList);
                            // currentPosition is 1 on the first load, so the title starts at
                            // "1/n".
                            titleText.setText(currentPosition + "/" + questionList.size());
                            for (int i = 0; i < questionList.size(); i++) {
                                // Builds one question fragment per question with the current
                                // status, then appends the complete fragment. There are therefore
                                // size + 1 pages, and the result page sits at index size.
                                TaskLineSelectFragment taskLineFragment = new TaskLineSelectFragment(questionList.get(i), status);
                                fragments.add(taskLineFragment);
                            }
                            TaskLineSelectCompleteFragment taskLineSelectCompleteFragment = new TaskLineSelectCompleteFragment(questionList);
                            fragments.add(taskLineSelectCompleteFragment);
                            pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());
                            // An offscreen limit equal to the page count keeps every fragment
                            // attached while swiping, instead of recreating distant pages.
                            viewPager.setOffscreenPageLimit(fragments.size());
                            viewPager.setAdapter(pagerAdapter);
                            pagerAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                } else {
                    statusLayoutManager.showError();
                }
            } else {
                statusLayoutManager.showError();
            }
        } else if(state == 1004){
            submitting = false;
            if (o != null) {
                IntegralWardSimpleBean submitTaskBean = (IntegralWardSimpleBean) o;
                if(submitTaskBean.getErrCode() == 0){
                    // Status 2 now lets the page listener and the next button reach the result
                    // page and switches the buttons' labels.
                    status = 2;
                    ToastUtil.showLongToast("提交成功");
                    viewPager.setCurrentItem(currentPosition+1);

                    TaskRefreshEvent tre = new TaskRefreshEvent();
                    tre.setType(2);
                    EventBus.getDefault().post(tre);

                    // The loop stops one before the end because the last fragment is the complete
                    // fragment, not a question fragment.
                    for (int i=0; i<fragments.size()-1;i++){
                      TaskLineSelectFragment lineSelectFragment = (TaskLineSelectFragment) fragments.get(i);
                      lineSelectFragment.setTaskState(status,reviewMode);
                    }

                    // A positive score shows the reward popup, and its dismissal, by the user or
                    // after three seconds, opens the wrong-question tip. Without a score, the tip
                    // opens directly.
                    if(submitTaskBean.getScoreNum()>0){
                        IntegralTaskPopup popup = new IntegralTaskPopup(this, submitTaskBean.getScoreNum(), getResources().getDrawable(R.mipmap.integral_ward_bg_three), 0, new IntegralTaskPopup.TaskGetListener() {

                        });
                        popup.showCenter(R.layout.activity_task_composition);
                        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                TaskTipsPopup taskTipsPopup = new TaskTipsPopup(TaskLineSelectActivity.this, "所有错题已添加至【错题本】", 4, new TaskTipsPopup.TipActionListener() {
                                    @Override
                                    public void onActionSelected(int position) {
                                        ActivityNavigator.startWrongQuestion(TaskLineSelectActivity.this);
                                    }
                                });
                                taskTipsPopup.showCenter(R.layout.activity_task_select);
                            }
                        });
                        // close the reward popup automatically after three seconds
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(3000);
                                    // The sleep runs on a background thread, so the dismissal is
                                    // posted back to the UI thread.
                                    TaskLineSelectActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The user may already have closed the popup, in which
                                            // case its dismiss listener has already run.
                                            if(popup != null && popup.isShowing())
                                                popup.dismiss();
                                        }
                                    });
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        }.start();
                    }else{
                        showWrongBookDialog();
                    }

                    // With task sound on, pauses the shared player held by ECApplication before
                    // playing completion sound 3.
                    if(ECApplication.getInstance().isTaskSoundFlag()){
                        if (ECApplication.getInstance().getAliPlayer() != null) {
                            ECApplication.getInstance().getAliPlayer().pause();
                        }
                        soundPlayer.playSound(3);

                    }
                }

            }else{
                // Shown only for a null reply; a reply with a non-zero errCode changes nothing on
                // screen.
                ToastUtil.showShortToast("提交失败");
            }

        }
    }

    /**
     * Tapping the tip's action opens the wrong-question screen through ActivityNavigator.
     */
    private void showWrongBookDialog() {
        TaskTipsPopup taskTipsPopup = new TaskTipsPopup(this, "所有错题已添加至【错题本】", 4, new TaskTipsPopup.TipActionListener() {
            @Override
            public void onActionSelected(int position) {
                ActivityNavigator.startWrongQuestion(TaskLineSelectActivity.this);
            }
        });
        taskTipsPopup.showCenter(R.layout.activity_task_select);
    }

    @Override
    public void loadFailure(int state, String message) {
        if (state == 1004) {
            submitting = false;
        }
        statusLayoutManager.showError();
        ToastUtil.showShortToast(message);
    }

    /**
     * Called on the main thread for each posted EventBusTaskSelectBean. Moving the pager runs
     * onPageSelected, which updates currentPosition, the title and the buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentPosition(EventBusTaskSelectBean event){
        int position = event.getPosition();
        viewPager.setCurrentItem(position);
    }

    /**
     * Serves the fragments the activity already built from its fragments list, rather than
     * creating new ones, so the page count always equals that list's size.
     */
    class TaskPagerAdapter extends FragmentStatePagerAdapter {

        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fra = null;
            fra = fragments.get(position);
            return fra;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        /**
         * Returning null means the pager keeps no fragment state across recreation, in line with
         * onCreate passing a null bundle.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
    /**
     * Releases the sound player and drops the EventBus registration made in onCreate, so no more
     * page-jump events reach this finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        rightCount = 0;
        wrongCount = 0;

        if(soundPlayer!= null){
            soundPlayer.release();
            soundPlayer = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
