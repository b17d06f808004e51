package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.CourseApiModel;

/**
 * 我的课程 / 学习中心
 */
public class MyClassViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private LoadStateListener uiListener;
    private CourseApiModel model;

    public MyClassViewModel() {
        judgeToken();
        model = new CourseApiModel();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void loadMyCourseData(String customerId, String memberId, String cloudCateId, String learningRateId) {
        model.getBuyedClasses(customerId, memberId, cloudCateId, learningRateId, this);
    }

    public void loadMyCourseDataNew(String userId, String pageNumber, String pageSize, String ihasV2, String searchName, String categoryId) {
        model.getPurchasedCoursesV2(userId, pageNumber, pageSize, ihasV2, searchName, categoryId, this);
    }

    public void getBuyedListen(String pageNumber, String pageSize, String cateId) {
        model.getBuyedListenClasses(this, pageNumber, pageSize, cateId);
    }

    public void getCartTotal() {
        model.getCommonInfo(this);
    }

    public void loadCoursePackageCourseList(String id) {
        model.getCoursePackageCourses(this, id);
    }

    public void loadCourseChapterList(String id) {
        model.getCourseChapters(this, id);
    }

    public void loadCourseChapterListPage(String pageNumber, String pageSize, String cateTimeId, String cateChapterId, String cateTopId, String cateSubId, String id) {
        model.getCourseChapterPage(this, pageNumber, pageSize, cateTimeId, cateChapterId, cateTopId, cateSubId, id);
    }

    public void loadCourseChapterListPageListen(String pageNumber, String pageSize, String goodsId, String goodsTypeId) {
        model.getCourseChapterPageByIds(this, pageNumber, pageSize, goodsId, goodsTypeId);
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

    public void loadAdPopupWindow(int popupWinType, int pageType) {
        model.getAdPopup(popupWinType, pageType, this);
    }

    public void saveWindowLog(String popupWinId) {
        model.getSimpleByKey(popupWinId, this);
    }

    public void saveWindowLogClick(String talkshowId, String popupWinId) {
        model.getSimpleByPair(talkshowId, popupWinId, this);
    }

    public void getStudyTime() {
        model.getStudyInfo(this);
    }

    public void getPlayLogListPager(int learningRateId) {
        model.getPlayLogs(this, learningRateId);
    }

    public void getMemberClass(String pageNumber, String pageSize, String cateId, String cateType) {
        model.getMemberClasses(this, pageNumber, pageSize, cateId, cateType);
    }

    public void getMemberGuessYouLike(String goodsTypeId) {
        model.getMemberGuessYouLike(this, goodsTypeId);
    }

    public void getLiveClass(String accountId) {
        model.getLiveCourses(this, accountId);
    }

    public void getChapterBelong(String chapterId) {
        getChapterBelong(this, chapterId);
    }

    public void getTalkShowInfo(String searchName, String pageNum, String pageSize) {
        model.getTaskShowInfo(this, searchName, pageNum, pageSize);
    }

    public void getTalkShowDetail(String goodWorkId, String pageNum, String pageSize) {
        model.getTaskDetail(this, goodWorkId, pageNum, pageSize);
    }

    public void getTalkShowGreat(String goodWorkId) {
        model.submitLearnRecord(this, goodWorkId);
    }

    public void getHomeGoodTask(String categoryId) {
        model.getHomeGoodTask(this, categoryId);
    }

    public void getFilePDFExist(String chapId) {
        model.checkPdfExists(chapId, this);
    }

    public void cleanStudyTime(String id, String type) {
        model.updateClassPairAlt(id, type, this);
    }

    public void cleanStudyTimeListen(String id, String type) {
        model.updateClassPairAlt2(id, type, this);
    }

    public void loadCourseManagerList() {
        model.getClassManagerList(this);
    }

    public void classManagerAddCate(String cateName) {
        model.updateClassStatus(cateName, this);
    }

    public void classManagerUpdateCate(String cateName, String cateId) {
        model.updateClassPair(cateName, cateId, this);
    }

    public void classManagerDeleteCate(String cateId) {
        model.getClassManagerData(cateId, this);
    }

    public void cateOrderUpdate(String json) {
        model.submitJsonC(json, this);
    }

    public void cateReset() {
        model.getCommonStatus(this);
    }

    public void classManagerCateList(String cateId) {
        model.getClassManagerCategories(cateId, this);
    }

    public void addClassToCateList(String json) {
        model.addClassToCategory(json, this);
    }

    public void addClassToCate(String json) {
        model.submitJsonA(json, this);
    }

    public void cateClassListUpdate(String json) {
        model.submitJsonB(json, this);
    }

    public void deleteClassToCate(String cateId, String goodsId, String goodsSort) {
        model.updateClassTriple(cateId, goodsId, goodsSort, this);
    }

    @Override
    public void loadSuccess(int type, Object data) {
        uiListener.loadSuccess(type, data);
    }

    @Override
    public void loadFailure(int type, String errorMsg) {
        uiListener.loadFailure(type, errorMsg);
    }

    @Override
    public void loadComplete(int type) {
    }

    @Override
    public void onDestroy() {

    }
}
