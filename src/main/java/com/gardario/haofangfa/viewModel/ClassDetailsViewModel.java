/*
 * Exposes course, chapter, comment, playback and sharing requests as one-line methods, each
 * forwarding to one RemoteDataModel and, in most calls, passing this object as the listener.
 * Results come back through loadSuccess and loadFailure, which relay the code and payload
 * unchanged to the LoadStateListener given to setUiListener, so that listener must be set before
 * any request can answer. A few calls pass no listener and report nothing back. The video URL
 * methods skip the request entirely when their key argument is empty.
 */
package com.gardario.haofangfa.viewModel;

import android.text.TextUtils;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.RemoteDataModel;

import java.io.File;

public class ClassDetailsViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    /**
     * Created once in the constructor; every request method sends its call to this same instance.
     */
    private RemoteDataModel model;
    /**
     * Receives every relayed result; it stays null until setUiListener is called.
     */
    private LoadStateListener uiListener;

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public ClassDetailsViewModel() {
        // judgeToken() runs before model is assigned, so model is still null during that call.
        judgeToken();
        model = new RemoteDataModel();
    }

    public void commentOrLike(String id, String type, String userId, String commentImage, String commentImages) {
        model.commentOrLike(this, id, type, userId, commentImage, commentImages);
    }

    /**
     * Takes the same arguments as commentOrLike and differs only in calling the listen-book model
     * method; the listen-book variants further down follow the same split.
     */
    public void commentOrLikeListen(String id, String type, String userId, String commentImage, String commentImages) {
        model.commentOrLikeListenBook(this, id, type, userId, commentImage, commentImages);
    }

    /**
     * The file is passed through unchanged; the upload result arrives later through loadSuccess or
     * loadFailure under whatever code the model uses.
     */
    public void uploadCommentImage(File file) {
        model.uploadCommentImage(this, file);
    }

    public void getCourseDetailsInfo(String classId, String token) {
        model.getCourseDetails(this, classId, token);
    }

    public void getCoursePackageDetailsInfoListen(String vipCardId, String token) {
        model.getListenBookCoursePackageDetails(this, vipCardId, token);
    }

    public void getDetailsListenInfo(String classId, String token) {
        model.getListenBookCourseDetails(this, classId, token);
    }

    public void getMemberDetailsInfo(String token) {
        model.getVipTalkShowCourseDetails(this, token);
    }

    public void getChapterDetailsInfo(int id, String token) {
        model.getChapterDetails(this, id, token);
    }

    public void getCoursePackageDetailsInfo(String id, String token) {
        model.getCoursePackageDetails(this, id, token);
    }

    /**
     * The fourth argument here is a latest flag, while the listen-book variant below takes a page
     * size in that position.
     */
    public void getChapterDetailsCommentData(int chapterId, int page, int type, int latest) {
        model.getChapterCommentList(this, chapterId, page, type, latest);
    }

    public void getChapterDetailsCommentListenData(int chapterId, int page, int type, int pageSize) {
        model.getListenBookChapterCommentList(this, chapterId, page, type, pageSize);
    }

    /**
     * Besides paging, this passes goodsSort on as a fifth argument.
     */
    public void getClassDetailsCommentListenData(int classId, int page, int type, int pageSize ,int goodsSort) {
        model.getListenBookCourseCommentList(this, classId, page, type, pageSize,goodsSort);
    }

    public void getChapterCommentTip() {
        model.getCommentTips(this);
    }

    public void savePlaylog(String chapterId) {
        model.savePlayLog(this, chapterId);
    }

    public void saveStudyTime(String chapterId, String videoTime, String studyTime) {
        model.saveStudyTime(this, chapterId, videoTime, studyTime);
    }

    public void savePlaylogListen(String chapterId) {
        model.saveListenBookPlayLog(this, chapterId);
    }

    public void saveStudyTimeListen(String chapterId, String videoTime, String studyTime) {
        model.saveListenBookStudyTime(this, chapterId, videoTime, studyTime);
    }

    public void deletedComment(String commentId) {
        model.deleteCourseOperation(this, commentId);
    }

    public void deletedCommentListen(String commentId) {
        model.deleteListenBookCourseOperation(this, commentId);
    }

    public void deletedReplayCommentListen(String commentId) {
        model.deleteListenBookComment(this, commentId);
    }

    public void setCommentTop(String commentId) {
        model.topChapterComment(this,commentId);
    }

    public void setCommentReplay(String commentContent, String id) {
        model.replyChapterComment(this, commentContent, id);
    }

    public void addCollection(String foreignId,String type) {
        model.addCollection(this,foreignId,type);
    }

    public void setCommentTopListen(String commentId) {
        model.topListenBookComment(this,commentId);
    }

    public void setCommentReplayListen(int type, String commentContent, String commentId) {
        model.replyListenBookComment(this,type, commentContent, commentId);
    }

    public void getCartTotal() {
        model.getCartTotal(this);
    }

    public void getAliPlayErrorInfo(String code, String msg) {
        // No listener is passed, so neither the success nor the failure of this report reaches
        // uiListener.
        model.reportAliPlayError(code, msg);
    }

    public void loadFreeChapterList(String classId) {
        // Sends an empty chapterCategoryId, so loadFreeChapterList("12") makes the same request as
        // loadFreeChapterList("12", "").
        model.getCourseChapterList(this, classId,"");
    }

    public void loadFreeChapterList(String classId,String chapterCategoryId) {
        model.getCourseChapterList(this, classId,chapterCategoryId);
    }

    public void loadFreeChapterListNew(String classId, String sort, String order) {
        // Takes a sort and an order instead of a category id and calls the paged chapter-list
        // method.
        model.getCourseChapterListOnPage(this, classId, sort, order);
    }

    public void loadPlayChapterPageList(String chapterId, String courseId, String chapterCategoryId, String first, String order, String selectOrder) {
        model.getChapterPageList(this, chapterId, courseId, chapterCategoryId, first, order, selectOrder);
    }

    public void loadPlayChapterPageListListen(String chapterId, String courseId, String chapterCategoryId, String first, String order, String selectOrder) {
        model.getListenBookChapterPageList(this, chapterId,courseId, chapterCategoryId, first, order,  selectOrder);
    }

    public void loadPlayChapterPageListAllListen( String classId, String order) {
        // Unlike the two methods above, only a class id and an order are sent, with no chapter or
        // category id.
        model.getAllListenBookChapterPageList(this,classId,order);
    }


    public void loadCollectChapterList() {
        model.getFavoriteChapterList(this);
    }

    public void loadCollectChapterListNew() {
        model.getFavoriteChapterListAndroid(this);
    }

    public void savePlayHistory(int classId, int chapterId, int playTime) {
        // The three ints go to the model without a listener, so no progress result comes back to
        // uiListener.
        model.reportPlayProgress(classId, chapterId, playTime);
    }

    public void getPlayHistory(int chapterId, int playTime) {
        model.getPlayHistory(this, chapterId, playTime);
    }

    public void getShareDetail(int type, int foreignId, int shareType) {
        model.getShareDetail(this,type,foreignId,shareType);
    }

    // The play URL is only requested when the second argument is present
    public void GetVideoPlayUrl(String videoId, String accessKeyId) {
        if(!TextUtils.isEmpty(accessKeyId)){
            model.getVideoPlayUrl(this, videoId, accessKeyId);
        }
    }

    /**
     * Only vid is checked; an empty or null type is still passed on. When vid is
     * null or empty, nothing is requested and uiListener gets no callback.
     */
    public void GetVideoPlayUrlEnglish(String token, String vid, String type) {
        if(!TextUtils.isEmpty(vid)){
            model.getVideoPlayUrlByType(this, token, vid, type);
        }
    }

    public void GetVideoPlayUrlListen(String videoId, String accessKeyId) {
        // Uses the same accessKeyId check as GetVideoPlayUrl on the listen-book endpoint; an empty
        // key means no request and no callback.
        if(!TextUtils.isEmpty(accessKeyId)){
            model.getListenBookVideoPlayUrl(this, videoId, accessKeyId);
        }
    }

    public void loadVidVideoUrlSlice(String token, String vid) {
        // Unlike the play URL methods above, vid is not checked here, so an empty vid still goes
        // to the model.
        model.getSliceVideoPlayUrl(this,token,vid);
    }

    public void getChapterPlay(String token, String chapterId) {
        // The model takes the listener last here, after token and chapterId.
        model.getChapterPlay(token, chapterId, this);
    }

    public void getChapterPlayListen(String token, String chapterId) {
        model.getListenBookChapterPlay(token, chapterId, this);
    }

    public void getChapterDetailsInfoListen(String chapterId,String token) {
        model.getListenBookChapterDetails(this,chapterId, token);
    }

    public void getChapterShare(String type,String courseId) {
        model.getChapterShare(type,courseId,this);
    }

    public void addCart(String foreignId,String type,String price) {
        // The price is sent as text together with the item id and type.
        model.addGoodsToCart(this,foreignId,type,price);
    }

    public void loadTaskInfo(int chapterId) {
        // The chapter id is sent as text, so 2 becomes "2".
        model.doTask(String.valueOf(chapterId),this);
    }

    public void getVideoPlayAuth(String token,String vid) {
        model.getVideoPlayAuth(token,vid,this);
    }

    public void GetVideoPlayAuthListen(String token,String vid) {
        model.getListenBookVideoPlayAuth(token,vid,this);
    }

    public void getTestQuestion(String chapterId) {
        model.getTestQuestion(chapterId,this);
    }

    public void getChapterSharePoster(String courseId,String type) {
        model.getChapterSharePosterInfo(this,courseId,type);
    }

    public void getChapterSharePosterById(String poster,String courseId,String type) {
        model.shareCourseByPoster(this,poster,courseId,type);
    }

    public void getFreeMemberChapter(String token) {
        model.getTalkMemberFreeClass(this,token);
    }

    public void getFilePDFPreview(String page,String limit,String id, String name,String cateId) {
        model.getChapterFilePreview(page,limit,id,name,cateId,this);
    }

    public void getFilePDFPreviewCategory(String courseId) {
        model.getFilePdfPreviewCategory(courseId,this);
    }

    public void getSharePosterRemark(String token) {
        model.getSharePosterRemark(token, this);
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

    public void getChapterPage(String courseId,String cateId, String limit, String page, String sort){
        model.getChapterPage(this,courseId,cateId,limit,page,sort);
    }

    public void getChapterPageListen(String courseId,String cateId, String limit, String page, String sort){
        model.getListenBookChapterPage(this,courseId,cateId,limit,page,sort);
    }

    public void getSimilarClassPage(String goodsId,String goodsSort, String page){
        model.getClassSimilarPage(this,goodsId,goodsSort,page);
    }

    public void getDownloadChapterTotal(String courseId){
        model.getDownloadChapterTotal(this,courseId);
    }

    public void getDownloadChapterTotalListen(String courseId){
        model.getListenBookDownloadChapterTotal(this,courseId);
    }

    public void getDownloadChapterMore(String page,String classId){
        model.getDownloadChapterMore(this,page,classId);
    }


    public void getDownloadChapterMoreListen(String page,String classId){
        model.getListenBookDownloadChapterMore(this,page,classId);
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

    public void getJumpUrlListen(String courseId,String goodsSort) {
        model.getBuyBookJumpUrl(this,courseId,goodsSort);
    }

    public void getMyClassPackgerListen(String id){
        model.getMyClassPackageListen(this,id);
    }

    public void saveDownloadLog(String chapterId){
        // No listener is passed, so the result of saving the download log never reaches
        // uiListener.
        model.saveDownload(chapterId);
    }

    /**
     * Only chapterId is passed on, with no listener, so no result reaches uiListener.
     */
    public void getEnglishBtStatus(String chapterId){
        model.getTingwuEnglishButtonStatus(chapterId);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadSuccess(int code, Object obj) {
        // Forwards every code unchanged; setUiListener must have been given a non-null listener
        // before a response arrives, since it is called directly.
        uiListener.loadSuccess(code, obj);
    }

    @Override
    public void loadFailure(int code, String msg) {
        uiListener.loadFailure(code, msg);
    }

    @Override
    public void loadComplete(int code) {

    }

    /**
     * Start events are dropped here as well.
     */
    public void loadStart(int code) {

    }
}
