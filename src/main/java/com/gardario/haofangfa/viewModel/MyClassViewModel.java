/*
 * Acts as a thin relay between a screen and CourseApiModel: each public method starts one request
 * and passes this object as the callback. Results come back through loadSuccess and loadFailure
 * tagged with a type int and are forwarded unchanged to uiListener, which must be set with
 * setUiListener before any response arrives because forwarding does no null check. loadComplete is
 * dropped, so the screen sees only success or failure. The constructor runs the inherited
 * judgeToken before it creates the model.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.CourseApiModel;

/**
 * 我的课程 / 学习中心
 */
public class MyClassViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    /**
     * The one screen that receives results; setUiListener replaces it, and a later call takes over
     * every pending request's result.
     */
    private LoadStateListener uiListener;
    private CourseApiModel model;

    public MyClassViewModel() {
        judgeToken();
        model = new CourseApiModel();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Arguments go to the model in this order, with cateId first and keywords second.
     */
    public void loadMyCourseData(String cateId, String keywords, String page, String limit) {
        model.getBuyedClasses(cateId, keywords, page, limit, this);
    }

    /**
     * Unlike loadMyCourseData, keywords comes before the category id here, and sort and orderBy
     * are passed on as given.
     */
    public void loadMyCourseDataNew(String keywords, String courseCategoryId, String page, String limit, String sort, String orderBy) {
        model.getPurchasedCoursesV2(keywords, courseCategoryId, page, limit, sort, orderBy, this);
    }

    public void getBuyedListen(String keywords, String page, String limit) {
        // For this model call the callback comes first; the position of the callback differs
        // between model methods, so check each one when adding calls.
        model.getBuyedListenClasses(this, keywords, page, limit);
    }

    public void getCartTotal() {
        model.getCartTotal(this);
    }

    public void loadCoursePackageCourseList(String id) {
        model.getCoursePackageCourses(this, id);
    }

    public void loadCourseChapterList(String id) {
        model.getCourseChapters(this, id);
    }

    public void loadCourseChapterListPage(String pageNumber, String courseId, String order, String learningCompletedType, String chapterCategoryId, String timeCate, String auditionStatus) {
        model.getCourseChapterPage(this, pageNumber, courseId, order, learningCompletedType, chapterCategoryId, timeCate, auditionStatus);
    }

    public void loadCourseChapterListPageListen(String pageNumber, String courseId, String order, String learningCompletedType) {
        model.getCourseChapterPageByIds(this, pageNumber, courseId, order, learningCompletedType);
    }

    public void loadCateTime() {
        model.getBoughtTimeCategories(this);
    }

    public void loadCateChapter() {
        model.getBoughtChapterCategories(this);
    }

    public void loadRecomend() {
        model.getHomeRecommend(this);
    }

    public void loadAdPopupWindow(int terminal, int position) {
        // terminal and position are ints passed straight through; this class does not check their
        // values.
        model.getAdPopup(terminal, position, this);
    }

    public void saveWindowLog(String windowId) {
        model.savePopupWindowLog(windowId, this);
    }

    public void saveWindowLogClick(String windowId, String type) {
        model.clickTalkshowPopup(windowId, type, this);
    }

    public void getStudyTime() {
        model.getStudyInfo(this);
    }

    public void getPlayLogListPager(int page) {
        model.getPlayLogs(this, page);
    }

    public void getMemberClass(String token, String page, String limit, String orderBy) {
        // The token is passed explicitly here instead of being read by this class.
        model.getMemberClasses(this, token, page, limit, orderBy);
    }

    public void getMemberGuessYouLike(String token) {
        model.getMemberGuessYouLike(this, token);
    }

    public void getLiveClass(String token) {
        model.getLiveCourses(this, token);
    }

    public void getChapterBelong(String chapterId) {
        // This goes to the inherited two-argument overload rather than to model, still with this
        // object as the callback, so the result arrives through loadSuccess or loadFailure like
        // the rest.
        getChapterBelong(this, chapterId);
    }

    public void getTalkShowInfo(String isHide, String cateId, String page) {
        model.getTaskShowInfo(this, isHide, cateId, page);
    }

    public void getTalkShowDetail(String cateId, String pageNum, String id) {
        model.getTaskDetail(this, cateId, pageNum, id);
    }

    public void getTalkShowGreat(String goodWorkId) {
        model.likeGoodWork(this, goodWorkId);
    }

    public void getHomeGoodTask(String isHide) {
        model.getHomeGoodTask(this, isHide);
    }

    public void getFilePDFExist(String courseId) {
        model.checkPdfExists(courseId, this);
    }

    public void cleanStudyTime(String id, String type) {
        model.resetLearningRate(id, type, this);
    }

    public void cleanStudyTimeListen(String id, String type) {
        model.resetListenBookLearningRate(id, type, this);
    }

    public void loadCourseManagerList() {
        model.getClassManagerList(this);
    }

    public void classManagerAddCate(String cateName) {
        model.insertCustomCategory(cateName, this);
    }

    public void classManagerUpdateCate(String cateName, String cateId) {
        model.renameCustomCategory(cateName, cateId, this);
    }

    public void classManagerDeleteCate(String cateId) {
        model.deleteCustomCategory(cateId, this);
    }

    public void cateOrderUpdate(String json) {
        // The JSON string is built by the caller and passed on without parsing or checks; the same
        // holds for the other json methods below.
        model.sortCustomCategories(json, this);
    }

    public void cateReset() {
        model.resetCustomCategories(this);
    }

    public void classManagerCateList(String cateId) {
        model.getCustomCateCourses(cateId, this);
    }

    public void addClassToCateList(String json) {
        model.getNotInsertedCourses(json, this);
    }

    public void addClassToCate(String json) {
        model.insertCustomCateCourses(json, this);
    }

    public void cateClassListUpdate(String json) {
        model.sortCustomCateCourses(json, this);
    }

    public void deleteClassToCate(String cateId, String goodsId, String goodsSort) {
        model.deleteCustomCateCourse(cateId, goodsId, goodsSort, this);
    }

    @Override
    public void loadSuccess(int type, Object data) {
        // type is whatever tag the model reports for the request, and the screen uses it to tell
        // apart responses that share this one listener.
        uiListener.loadSuccess(type, data);
    }

    @Override
    public void loadFailure(int type, String errorMsg) {
        uiListener.loadFailure(type, errorMsg);
    }

    /**
     * Ignored on purpose; a screen that needs to end a loading state must do so on success or
     * failure.
     */
    @Override
    public void loadComplete(int type) {
    }

    /**
     * Nothing is cleared here, so uiListener stays set after destruction.
     */
    @Override
    public void onDestroy() {

    }
}
