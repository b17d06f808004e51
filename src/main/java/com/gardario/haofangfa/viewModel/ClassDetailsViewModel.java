package com.gardario.haofangfa.viewModel;

import android.text.TextUtils;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.RemoteDataModel;

import java.io.File;

/**
 * Forwards the results of every request made with this instance as listener to uiListener. Only
 * successes and failures are passed on; start and complete notifications stop here. All requests
 * go through the single RemoteDataModel created in the constructor.
 */
public class ClassDetailsViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private RemoteDataModel model;
    private LoadStateListener uiListener;

    /**
     * Must be set before any request made here succeeds or fails. loadSuccess and loadFailure call
     * uiListener without a null check.
     */
    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public ClassDetailsViewModel() {
        // The token check runs before the model exists, so it always happens before this instance
        // can issue a request.
        judgeToken();
        model = new RemoteDataModel();
    }

    public void commentOrLike(String id, String type, String userId, String msg, String pId) {
        // Passes this as listener, so the result comes back through loadSuccess or loadFailure
        // below. The same holds for every method that passes this.
        model.commentOrLike(this, id, type, userId, msg, pId);
    }

    public void commentOrLikeListen(String id, String type, String userId, String msg, String pId) {
        model.commentOrLikeAlt(this, id, type, userId, msg, pId);
    }

    public void uploadCommentImage(File file) {
        model.uploadCommentImage(this, file);
    }

    public void getCourseDetailsInfo(String classId, String userId) {
        model.getCourseDetails(this, classId, userId);
    }

    public void getCoursePackageDetailsInfoListen(String classId, String userId) {
        model.getCoursePackageDetailsAlt(this, classId, userId);
    }

    public void getDetailsListenInfo(String classId, String userId) {
        model.getCourseDetailsAlt(this, classId, userId);
    }

    public void getMemberDetailsInfo(String classId) {
        model.getCourseDetailsShort(this, classId);
    }

    public void getChapterDetailsInfo(int id, String userId) {
        model.getChapterDetails(this, id, userId);
    }

    public void getCoursePackageDetailsInfo(String id, String userId) {
        model.getCoursePackageDetails(this, id, userId);
    }

    public void getChapterDetailsCommentData(int classId, int type, int currentPage, int pageSize) {
        model.getChapterCommentList(this, classId, type, currentPage, pageSize);
    }

    public void getChapterDetailsCommentListenData(int classId, int type, int currentPage, int pageSize) {
        model.getCommentPage(this, classId, type, currentPage, pageSize);
    }

    public void getClassDetailsCommentListenData(int classId, int type, int currentPage, int pageSize ,int userId) {
        model.getCommentPageExtended(this, classId, type, currentPage, pageSize,userId);
    }

    public void getChapterCommentTip() {
        model.getCommentTips(this);
    }

    public void savePlaylog(String playLog) {
        model.submitRecord(this, playLog);
    }

    public void saveStudyTime(String userId, String classId, String studyTime) {
        model.saveStudyTime(this, userId, classId, studyTime);
    }

    public void savePlaylogListen(String playLog) {
        model.submitRecordAlt(this, playLog);
    }

    public void saveStudyTimeListen(String userId, String classId, String studyTime) {
        model.saveStudyTimeAlt(this, userId, classId, studyTime);
    }

    public void deletedComment(String commentId) {
        model.submitWithToken(this, commentId);
    }

    public void deletedCommentListen(String commentId) {
        model.submitWithTokenAlt(this, commentId);
    }

    public void deletedReplayCommentListen(String commentId) {
        model.submitSimple(this, commentId);
    }

    public void setCommentTop(String commentId) {
        model.submitWithTokenB(this,commentId);
    }

    public void setCommentReplay(String commentId, String pramas) {
        model.getCommentReplies(this, commentId, pramas);
    }

    public void addCollection(String userId,String classId) {
        model.addCollection(this,userId,classId);
    }

    public void setCommentTopListen(String commentId) {
        model.submitWithTokenC(this,commentId);
    }

    public void setCommentReplayListen(int pageNo, String commentId, String pramas) {
        model.getCommentRepliesPage(this,pageNo, commentId, pramas);
    }

    public void getCartTotal() {
        model.fetchTokenInfo(this);
    }

    /**
     * No listener is passed, so this report never produces a loadSuccess or loadFailure for
     * uiListener.
     */
    public void getAliPlayErrorInfo(String playerAPI, String videoMessage) {
        model.reportAliPlayError(playerAPI, videoMessage);
    }

    /**
     * Same request as the two-argument overload with an empty memberId. For example, ("12") sends
     * classId "12" and memberId "".
     */
    public void loadFreeChapterList(String classId) {
        model.getCourseChapterList(this, classId,"");
    }

    public void loadFreeChapterList(String classId,String memberId) {
        model.getCourseChapterList(this, classId,memberId);
    }

    public void loadFreeChapterListNew(String classId, String sort, String order) {
        model.getCourseChapterListAlt(this, classId, sort, order);
    }

    public void loadPlayChapterPageList(String first, String operator, String searchParam, String like, String pageNo, String sort) {
        model.getChapterPageList(this, first, operator, searchParam, like, pageNo, sort);
    }

    public void loadPlayChapterPageListListen(String pageSize, String pageNo, String operator, String first, String classId, String userId) {
        model.getChapterPageListAlt(this, pageSize,pageNo, operator, first, classId,  userId);
    }

    public void loadPlayChapterPageListAllListen( String classId, String userId) {
        model.getChapterPageListWithToken(this,classId,userId);
    }


    public void loadCollectChapterList() {
        model.getChapterListWithToken(this);
    }

    public void loadCollectChapterListNew() {
        model.getPlayChapterPageListWithToken(this);
    }

    /**
     * No listener is passed, so saving progress gives uiListener no result.
     */
    public void savePlayHistory(int classId, int chapterId, int playTime) {
        model.reportPlayProgress(classId, chapterId, playTime);
    }

    public void getPlayHistory(int chapterId, int playTime) {
        model.getPlayHistory(this, chapterId, playTime);
    }

    public void getShareDetail(int shareId, int fromWho, int toWho) {
        model.getShareDetail(this,shareId,fromWho,toWho);
    }

    // The play URL is only requested when the second argument is present
    public void GetVideoPlayUrl(String videoId, String accessKeyId) {
        if(!TextUtils.isEmpty(accessKeyId)){
            model.getVideoPlayUrl(this, videoId, accessKeyId);
        }
    }

    /**
     * Only authInfo is checked; an empty or null authTimeOut is still passed on. When authInfo is
     * null or empty, nothing is requested and uiListener gets no callback.
     */
    public void GetVideoPlayUrlEnglish(String videoId, String authInfo, String authTimeOut) {
        if(!TextUtils.isEmpty(authInfo)){
            model.getVideoPlayUrlAlt(this, videoId, authInfo, authTimeOut);
        }
    }

    /**
     * Gated on accessKeyId like GetVideoPlayUrl. When it is null or empty, no request is made and
     * no callback follows.
     */
    public void GetVideoPlayUrlListen(String videoId, String accessKeyId) {
        if(!TextUtils.isEmpty(accessKeyId)){
            model.getVideoPlayUrlB(this, videoId, accessKeyId);
        }
    }

    public void loadVidVideoUrlSlice(String playAuth, String vid) {
        model.getVideoPlayUrlLegacy(this,playAuth,vid);
    }

    public void getChapterPlay(String paramA, String paramB) {
        model.getChapterPlay(paramA, paramB, this);
    }

    public void getChapterPlayListen(String paramA, String paramB) {
        model.getChapterPlayAlt(paramA, paramB, this);
    }

    public void getChapterDetailsInfoListen(String chapterId,String userId) {
        model.getChapterDetailsSimple(this,chapterId, userId);
    }

    public void getChapterShare(String paramA,String paramB) {
        model.getChapterShare(paramA,paramB,this);
    }

    public void addCart(String itemId,String userId,String cartId) {
        model.submitWithTokenD(this,itemId,userId,cartId);
    }

    public void loadTaskInfo(int taskStatus) {
        // The status is sent as text, so 2 becomes "2".
        model.doTask(String.valueOf(taskStatus),this);
    }

    public void getVideoPlayAuth(String videoId,String productName) {
        model.getVideoVid(videoId,productName,this);
    }

    public void GetVideoPlayAuthListen(String videoId,String productName) {
        model.getVideoVidAlt(videoId,productName,this);
    }

    public void getTestQuestion(String classId) {
        model.getTestQuestion(classId,this);
    }

    public void getChapterSharePoster(String imagePath,String title) {
        model.getChapterSharePosterInfo(this,imagePath,title);
    }

    public void getChapterSharePosterById(String classId,String title,String sellingPoint) {
        model.submitChapterAction(this,classId,title,sellingPoint);
    }

    public void getFreeMemberChapter(String userId) {
        model.getTalkMemberFreeClass(this,userId);
    }

    public void getFilePDFPreview(String categoryId,String categoryName,String id, String lessonNo,String courseId) {
        model.getChapterFilePreview(categoryId,categoryName,id,lessonNo,courseId,this);
    }

    public void getFilePDFPreviewCategory(String categoryId) {
        model.getFilePdfPreviewCategory(categoryId,this);
    }

    public void getSharePosterRemark(String nickName) {
        model.getSharePosterRemark(nickName, this);
    }

    public void getVersion(){
        model.getVersionInfo(this);
    }

    public void getExchangeChapter(String recordId, String classId) {
        model.vipPayExchange(recordId, classId,this);
    }

    public void getDownLoadPermiss(String classId){
        model.getDownloadPermission(classId,this);
    }

    public void getChapterPage(String courseId,String userId, String name, String chapterId, String userIdB){
        model.getChapterPage(this,courseId,userId,name,chapterId,userIdB);
    }

    public void getChapterPageListen(String userId,String courseId, String name, String chapterId, String userIdB){
        model.getChapterPageAlt(this,userId,courseId,name,chapterId,userIdB);
    }

    public void getSimilarClassPage(String userId,String courseId, String productName){
        model.getClassSimilarPage(this,userId,courseId,productName);
    }

    public void getDownloadChapterTotal(String userId){
        model.getDownloadChapterTotal(this,userId);
    }

    public void getDownloadChapterTotalListen(String userId){
        model.getDownloadChapterTotalAlt(this,userId);
    }

    public void getDownloadChapterMore(String userId,String classId){
        model.getDownloadChapterMore(this,userId,classId);
    }


    public void getDownloadChapterMoreListen(String userId,String classId){
        model.getDownloadChapterMoreAlt(this,userId,classId);
    }

    public void getDouyinExchangeOrdercodeNotice(){
        model.getDouyinExchangeNotice(this);
    }

    public void getDouyinExchangeOrdercode(String userId){
        model.getClassExchangeOrdercode(this,userId);
    }

    public void getDouyinExchangeOrdercodeRecord(String orderNo){
        model.getDouyinExchangeRecord(this,orderNo);
    }

    public void getPlayLogListPager(int currentPage){
        model.getPlayLogList(this,currentPage);
    }

    public void getJumpUrlListen(String chapterId,String moduleType) {
        model.getBuyBookJumpUrl(this,chapterId,moduleType);
    }

    public void getMyClassPackgerListen(String userId){
        model.getMyClassPackageListenAlt(this,userId);
    }

    /**
     * No listener is passed, so uiListener never hears how this call ends.
     */
    public void saveDownloadLog(String logJson){
        model.reportAndroidLogin(logJson);
    }

    /**
     * Only classId is passed on, with no listener, so no result reaches uiListener.
     */
    public void getEnglishBtStatus(String classId){
        model.reportEvent(classId);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadSuccess(int code, Object obj) {
        uiListener.loadSuccess(code, obj);
    }

    @Override
    public void loadFailure(int code, String msg) {
        uiListener.loadFailure(code, msg);
    }

    /**
     * Completion is not forwarded. uiListener learns a request ended only through loadSuccess or
     * loadFailure.
     */
    @Override
    public void loadComplete(int code) {

    }

    public void loadStart(int code) {

    }
}
