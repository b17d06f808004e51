/*
 * Lists either the courses of a course package or the chapters of one course in a RecyclerView
 * backed by CourseListAdapter. A vipCardId extra selects package mode; otherwise the screen is in
 * chapter mode for courseId. Chapters can arrive ready-made as JSON in the chapterListStr extra
 * and are copied into a CourseChapterListBean1 without any request. Otherwise the view model loads
 * them, and the answers reach loadSuccess as code 25 for a package or 26 for chapters. Tapping a
 * package course reopens this screen for that course, and tapping a chapter opens a quiz, video or
 * audio page chosen from its videopath.
 */
package com.gardario.haofangfa.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.CourseChapterListBean1;
import com.gardario.haofangfa.bean.CoursePackageCourseListBean;
import com.gardario.haofangfa.bean.MyPurchasedCourseBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.PositionItemClickListener;
import com.gardario.haofangfa.utils.StatusLayoutHelper;
import com.gardario.haofangfa.utils.ToastUtil;
import com.gardario.haofangfa.view.adapter.CourseListAdapter;
import com.gardario.haofangfa.viewModel.MyClassViewModel;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutListener;
import com.gardario.haofangfa.widget.statuslayoutmanager.StatusLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyClassListActivity extends BaseActivity<MyClassViewModel> implements PositionItemClickListener, LoadStateListener, StatusLayoutListener {
    private RecyclerView recyclerView;
    private CourseListAdapter adapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * -1 when the extra is absent, which puts the screen in chapter mode.
     */
    private int vipCardId;
    private int courseId;
    private CourseChapterListBean1 chapterListBean;
    /**
     * JSON of the chapter list, taken from the intent or rebuilt after a code 26 load, and handed
     * to the video page so it gets the whole list.
     */
    private String chapterListStr = "";
    private int loadMode = -1;              //1加载章节列表,2加载课程包
    /**
     * 1 or 2; only read by updateCallTitle to choose the button label.
     */
    private int sortOrder = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_list);
        initHeader();
        pageName = "我的课程界面";
        Intent intent = getIntent();
        vipCardId = intent.getIntExtra("vipCardId", -1);
        courseId = intent.getIntExtra("courseId", -1);
        chapterListStr = intent.getStringExtra("chapterListStr");
        if (vipCardId == -1){
            setHeadTitle("章节列表");
            if (courseId == 1000){
                sortOrder = 2;   //倒序
            }
        } else {
            setHeadTitle("课程列表");
        }
        // A text size of 0 hides the label text, leaving only the search icon set as the
        // background below.
        callBtn.setTextSize(0);
        showCall();
        callBtn.setBackgroundResource(R.drawable.iv_search);
        recyclerView = (RecyclerView) findViewById(R.id.my_class_list_ac_recyclerview);
        statusLayoutManager = StatusLayoutHelper.createManager(recyclerView, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recycler_space_five_dp));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CourseListAdapter(this, this);
        recyclerView.setAdapter(adapter);
        statusLayoutManager.showLoading();
        mViewModel.setUiListener(this);
        // A null or empty chapterListStr means the data must be requested; loadMode records which
        // request was made.
        if (chapterListStr == null || chapterListStr.isEmpty()) {
            if (vipCardId != -1){
                mViewModel.loadCoursePackageCourseList(vipCardId + "");
                loadMode = 2;
            } else {
                mViewModel.loadCourseChapterList(courseId + "");
                loadMode = 1;
            }
        } else {
            chapterListBean = new CourseChapterListBean1();
            Gson gson = new Gson();
            // The JSON is parsed as MyPurchasedCourseBean.CourseInfoListBean, and each chapter is
            // copied field by field into the type the adapter takes.
            MyPurchasedCourseBean.CourseInfoListBean infoListBean = gson.fromJson(chapterListStr, MyPurchasedCourseBean.CourseInfoListBean.class);
            List<CourseChapterListBean1.CourseChapterListBean> courseChapterList = new ArrayList<>();
            // A null parse result leaves the chapter list empty, but the success layout is still
            // shown.
            if (infoListBean != null){
                for (MyPurchasedCourseBean.CourseInfoListBean.CourseChapterListBean chapterBean: infoListBean.getCourseChapterList()){
                    // This loop variable shadows the chapterListBean field; the field itself was
                    // set just above.
                    CourseChapterListBean1.CourseChapterListBean chapterListBean = new CourseChapterListBean1.CourseChapterListBean();
                    chapterListBean.setChaptername(chapterBean.getChaptername());
                    chapterListBean.setId(chapterBean.getId());
                    chapterListBean.setChapterduration(chapterBean.getChapterduration());
                    chapterListBean.setImgpath(chapterBean.getImgpath());
                    chapterListBean.setVideopath(chapterBean.getVideopath());
                    chapterListBean.setPlayTotal(chapterBean.getPlayTotal());
                    courseChapterList.add(chapterListBean);
                }
            }
            chapterListBean.setCourseChapterList(courseChapterList);
            adapter.setData(chapterListBean);
            loadMode = 1;
            statusLayoutManager.showSuccessLayout();
        }
        if (loadMode == 1){
            showCall();
        }
        updateCallTitle();
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startSearchCardChapter(MyClassListActivity.this, vipCardId + "");
            }
        });
    }

    /**
     * Sets the call button title from sortOrder: 1 picks the first label and any other value the
     * second.
     */
    public void updateCallTitle(){
        if (sortOrder == 1){
            setCallTitle("当前正序");
        } else {
            setCallTitle("当前倒序");
        }
    }

    @Override
    public void loadSuccess(int type, Object object) {
        // Code 25 fills the list with package courses; errCode 0 with an empty or null list shows
        // the empty layout, and a nonzero errCode shows the message and the error layout.
        if (type == 25) {
            CoursePackageCourseListBean coursePackageCourseListBean = (CoursePackageCourseListBean) object;
            if (coursePackageCourseListBean.getErrCode() == 0) {
                if (coursePackageCourseListBean.getCourseList() != null && coursePackageCourseListBean.getCourseList().size() > 0) {
                    statusLayoutManager.showSuccessLayout();
                    adapter.setData(coursePackageCourseListBean);
                } else {
                    statusLayoutManager.showEmpty();
                }
            } else {
                ToastUtil.showShortToast(coursePackageCourseListBean.getMsg());
                statusLayoutManager.showError();
            }
        } else if (type == 26) {
            // Code 26 stores the chapters in the field and, on success, refreshes chapterListStr
            // so a later video launch gets the list as loaded.
            chapterListBean = (CourseChapterListBean1) object;
            if (chapterListBean != null) {
                if (chapterListBean.getErrCode() == 0) {
                    if (chapterListBean.getCourseChapterList() != null && chapterListBean.getCourseChapterList().size() > 0) {
                        chapterListStr = new Gson().toJson(chapterListBean);
                        statusLayoutManager.showSuccessLayout();
                        adapter.setData(chapterListBean);
                    } else {
                        statusLayoutManager.showEmpty();
                    }
                } else {
                    ToastUtil.showShortToast(chapterListBean.getMsg());
                    statusLayoutManager.showError();
                }
            }
        }
    }

    @Override
    public void loadFailure(int type, String msg) {
        statusLayoutManager.showError();
        ToastUtil.showShortToast(msg);
    }

    /**
     * Taps on the empty, error and custom status views do nothing here, so there is no retry from
     * those layouts.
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
     * A package course reopens this list for that course id. For a chapter, an empty videopath
     * opens the quiz; a path containing "mp4" or "MP4", e.g. "a/b.mp4", opens the video page with
     * the list JSON and position; anything else, e.g. "a/b.mp3", opens the audio player.
     */
    @Override
    public void itemOnclick(Object object, int position) {
        if (object instanceof CoursePackageCourseListBean.CourseListBean.CardCourseRelationListBean.CourseInfoEntityBean) {
            CoursePackageCourseListBean.CourseListBean.CardCourseRelationListBean.CourseInfoEntityBean courseInfoEntityBean = (CoursePackageCourseListBean.CourseListBean.CardCourseRelationListBean.CourseInfoEntityBean) object;
            ActivityNavigator.startMyClassListPage(this, courseInfoEntityBean.getId(), "");
        } else if (object instanceof CourseChapterListBean1.CourseChapterListBean) {
            CourseChapterListBean1.CourseChapterListBean chapterListBean = (CourseChapterListBean1.CourseChapterListBean) object;
            if (TextUtils.isEmpty(chapterListBean.getVideopath())) {
                ActivityNavigator.startTestQuestions(this, chapterListBean.getId(), 1);
            } else if (chapterListBean.getVideopath().contains("mp4") || chapterListBean.getVideopath().contains("MP4")) {
                ActivityNavigator.startClassDetailVideo(this, -1,1, chapterListBean.getId(), chapterListStr, position);
            } else {
                ActivityNavigator.startBackgroundPlayMP3(this, chapterListBean.getId());
            }
        }
    }
}
