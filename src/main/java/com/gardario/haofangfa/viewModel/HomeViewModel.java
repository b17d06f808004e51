/*
 * Serves the home screen and its related features: play logs, news, recommendations, ads and
 * popups, membership, AI chat and photo and essay tools, composition correction, and bootcamp
 * orders. Every request method forwards to one HomeRepository with this object as the callback.
 * Every reply is passed straight to the LoadStateListener without filtering by request code. Two
 * boolean flags decide whether the play-log and ad requests are sent. Unlike the other view models
 * here, the constructor makes no judgeToken call.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.MarkerListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.model.HomeRepository;
import com.gardario.haofangfa.view.fragment.HomeFragment;

public class HomeViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    /**
     * The single repository that carries every request from this view model.
     */
    private HomeRepository homeModel;
    private int refreshSuccessCount = 0;
    private int count = 0;
    private int firstLoad = 0;
    private boolean isOnStart = false;

    /**
     * Sets refreshSuccessCount back to 0 so a new round of counting starts from zero.
     */
    public void restRefreshSuccessCount() {
        refreshSuccessCount = 0;
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Both gate flags start true, so the guarded requests are sent by default.
     */
    private boolean isLoadAD_AND_NOTIFY = true;
    private boolean isLoadPlay = true;
    private HomeFragment homeFragment;
    private MarkerListener homeRefreshListener;

    private LoadStateListener uiListener;

    public HomeViewModel() {
        homeModel = new HomeRepository();
    }

    /**
     * Stores the fragment and its refresh listener together in one call, so both references are
     * always set at the same time.
     */
    public void setHomeFragment(HomeFragment homeFragment, MarkerListener homeRefreshListener) {
        this.homeFragment = homeFragment;
        this.homeRefreshListener = homeRefreshListener;
    }

    /**
     * Sends the play-log request only while isLoadPlay is true; otherwise the call does nothing
     * and no callback follows.
     */
    public void loadPlayLog() {
        if (isLoadPlay) {
            homeModel.getPlayLog(this);
        }
    }

    public void loadListenPlayLog() {
        homeModel.getPlayListenLog(this);
    }

    public void loadNewsListData() {
        homeModel.getNewList(this);
    }

    public void loadRecommendClassData(String indexTypeCode) {
        homeModel.getRecommendList(indexTypeCode, this);
    }

    public void getMemberBelong(String type, String userId) {
        homeModel.getMemberBelong(this, type, userId);
    }
    public void getChapterBelong(String userId, String cid) {
        homeModel.getMemberBelongList(this, userId, cid);
    }
    /**
     * isOnStart is updated only when the request is actually sent, so with the flag off, isOne is
     * discarded and the previous isOnStart value stays.
     */
    public void loadADAndNotify(boolean isOne) {
        if (isLoadAD_AND_NOTIFY) {
            homeModel.getAdNotify(this);
            isOnStart = isOne;
        }
    }

    public void getHomeData() {
        homeModel.getHomeData(this);
    }
    public void getHomeGoodTask() {
        homeModel.getHomeGoodTask(this);
    }

    public void getVersion() {
        homeModel.getVersion(this);
    }

    /**
     * The numbers are sent as decimal strings. For example, 2, 1 and 10 become "2",
     * "1" and "10".
     */
    public void getHomeMoreListData(int page, int limit, int indexTypeCode) {
        homeModel.getHomeMoreList(page + "", limit + "", indexTypeCode + "", this);
    }

    public void loadHomeMember(String token) {
        homeModel.getTalkShowHomeMember(token, this);
    }

    public void loadLiveClass(String token) {
        homeModel.getHomeLiveClass(token, this);
    }
    public void loadBookMark(String token) {
        homeModel.getHomeBookMark(token, this);
    }

    public void getVipInfo(String userId) {
        homeModel.getMemberVipInfo(this, userId);
    }

    public void loadRecommendCourse() {
        homeModel.getNewRecommend(this);
    }

    /**
     * terminal and position go to the repository as ints, unlike most requests here, which take
     * strings.
     */
    public void loadAdPopupWindow(int terminal, int position) {
        homeModel.getAdPopup(terminal, position, this);
    }

    public void saveWindowLog(String id) {
        homeModel.savePopupWindowLog(id, this);
    }

    public void saveWindowLogClick(String windowId, String type) {
        homeModel.clickTalkshowPopup(windowId, type, this);
    }

    public void getCouponCenterFlag() {
        homeModel.getCouponCenterFlag(this);
    }

    public void getfirstMyVipChapter(String id) {
        homeModel.getHomeMemberPlayAll(this, id);
    }

    public void getYearReport(String id) {
        homeModel.getYearReport(this, id);
    }
    public void getAiFirst() {
        homeModel.getAiRobotFirst(this);
    }

    public void getAiQuesChange() {
        homeModel.getAiRobotQuestions(this);
    }
    public void getAiRobotLog(String firstSessionId) {
        homeModel.getAiRobotLog(this, firstSessionId);
    }

    public void getAiRobotDeleteLog() {
        homeModel.deleteAiRobotHistory(this);
    }
    public void getChapterAiFirst(String chapterId) {
        homeModel.getChapterAiRobotFirst(this, chapterId);
    }

    public void getChapterAiQuesChange(String chapterId, String firstStatus) {
        homeModel.getChapterAiRobotQuestions(this, chapterId, firstStatus);
    }
    public void getChapterAiRobotLog(String firstSessionId, String chapterId) {
        homeModel.getChapterAiRobotLog(this, firstSessionId, chapterId);
    }

    public void getChapterAiRobotDeleteLog(String chapterId) {
        homeModel.deleteChapterAiRobotHistory(this, chapterId);
    }

    public void getAliToken() {
        homeModel.getAliToken(this);
    }
    /**
     * getAli maps to the repository's emptyRequest and passes type and then userId.
     */
    public void getAli(String type,String userId) {
        homeModel.emptyRequest(this,type,userId);
    }

    public void getSearchGuessYou() {
        homeModel.getSearchGuessYou(this);
    }

    public void getCompositionCorrectTimes() {
        homeModel.getAiRobotStatus(this);
    }
    public void getCameraPhotoUpSTS() {
        homeModel.getCameraPhotoUpSts(this);
    }

    public void getCameraAnswerUpSTS() {
        homeModel.getAiTeacherSts(this);
    }
    public void getCameraPhotoUp(String img) {
        homeModel.getCameraPhotoQuestion(this,img);
    }

    public void getCompositionCorrectUpSTS() {
        homeModel.getReadBookUpSts(this);
    }

    public void getCompositionCorrectUp(String info) {
        homeModel.polishComposition(this, info);
    }
    public void getCompositionCorrectPolish(String id) {
        homeModel.getCompositionPolish(this, id);
    }
    public void getCompositionCorrectHistoryList(String page) {
        homeModel.getCompositionCorrectHistory(this, page);
    }

    public void getCompositionCorrectHistoryDetail(String id) {
        homeModel.getEssayApprovalLogInfo(this, id);
    }

    public void getCompositionCorrectFeedBack(String id,String feedbackStatus,String feedbackOptions,String feedbackSuggestion) {
        homeModel.submitEssayApprovalFeedback(this ,id , feedbackStatus, feedbackOptions, feedbackSuggestion);
    }
    public void getCompositionCorrectPolishFeedBackScore(String id, String score) {
        homeModel.scoreEssayPolishFeedback(this, id, score);
    }
    /**
     * The page stays an int here, whereas getHomeMoreListData turns its numbers into strings.
     */
    public void getPlayLogListPager(int page){
        homeModel.getPlayLogListPager(this, page);
    }
    public void getMyIntegral(String token) {
        homeModel.getMyIntegral(this, token);
    }
    public void getListenBookHomeBanner() {
        homeModel.getListenBookHomeBanner(this);
    }

    public void getAliPhotoCutQuestion(String chapterId, String img, String type) {
        homeModel.getAiPhotoCutQuestion(this, chapterId, img, type);
    }
    public void getAliWriteEssayPrepare() {
        homeModel.getAiWriteEssayPrepare(this);
    }

    public void getAliWriteEssaySubmit(String chapterId, String languageType, String compositionStyle, String question, String wordRange) {
        homeModel.getAiWriteEssayResult(this, chapterId, languageType, compositionStyle, question, wordRange);
    }

    public void getAliWriteEssayDetail(String resultId) {
        homeModel.getAiWriteEssayDetail(this, resultId);
    }
    public void getAliWriteEssayReTry(String writingEssayInfoId, String question) {
        homeModel.rewriteWritingEssay(this, writingEssayInfoId, question);
    }
    /**
     * limit comes before page both here and in the repository call, so callers must keep that
     * order.
     */
    public void getAliWriteEssayList(String limit, String page) {
        homeModel.getAiWriteEssayHistory(this, limit, page);
    }

    public void getPhotoAnswerHistoryList(String limit, String page) {
        homeModel.getPhotoAnswerHistory(this, limit, page);
    }
    public void getPhotoAnswerDetail(String id) {
        homeModel.getPhotoAnswerDetail(this, id);
    }
    public void getBootCampTitle() {
        homeModel.getBootcampTitle(this);
    }
    public void getBootCampHome(String userId, String vipType) {
        homeModel.getBootcampHome(this, userId, vipType);
    }
    public void getBootCampSure(String id) {
        homeModel.getBootcampSure(this, id);
    }
    /**
     * This call passes userId before the callback, the reverse of the other bootcamp calls.
     */
    public void setBootCampSureSubmit(String userId) {
        homeModel.submitBootcampSure(userId, this);
    }

    public void getBootCampPay(String orderId) {
        homeModel.getBootcampPay(this, orderId);
    }

    public void getBootCampPaySubmit(String id, String code) {
        homeModel.payBootcampOrder(this, id, code);
    }
    public void getBootCampDetail(String orderId) {
        homeModel.getBootcampDetail(this, orderId);
    }
    public void getBootCampMy() {
        homeModel.getBootcampMy(this);
    }
    /**
     * The cancellation result arrives like any other, through loadSuccess or loadFailure.
     */
    public void cancelBootcampOrder(String orderId) {
        homeModel.cancelBootcampOrder(this, orderId);
    }
    /**
     * Queries payment state by userId through the repository's queryBootcampWxPay.
     */
    public void queryBootcampOrder(String userId) {
        homeModel.queryBootcampWxPay(this, userId);
    }


    /**
     * Every success is forwarded whatever its request code, so the UI listener has to tell replies
     * apart by reqCode and must be set before the first reply.
     */
    @Override
    public void loadSuccess(int reqCode, Object object) {
        uiListener.loadSuccess(reqCode, object);
    }

    /**
     * Failures are forwarded in the same unfiltered way, with the message passed through as it is.
     */
    @Override
    public void loadFailure(int reqCode, String message) {
        uiListener.loadFailure(reqCode, message);
    }

    /**
     * Start and completion events are not passed on.
     */
    @Override
    public void loadComplete(int reqCode) {
    }

    public void loadStart(int reqCode) {
    }


    /**
     * Nothing is released on destroy, so the repository and listener references stay held.
     */
    @Override
    public void onDestroy() {
    }
}
