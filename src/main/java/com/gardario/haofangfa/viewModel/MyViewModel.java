/*
 * Backs the personal account screen: each public method hands one request to a UserRepository,
 * passing this view model as the callback, and results come back through loadSuccess and
 * loadFailure. Every result and failure goes to the LoadStateListener except a successful code 67,
 * which is cast to AdPopupBean and shown through the attached MyFragment instead. The constructor
 * runs judgeToken before the repository is created. Callers must set the listener before results
 * arrive, and also the fragment if code 67 results can arrive, since neither is null-checked.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.UserRepository;
import com.gardario.haofangfa.view.fragment.MyFragment;

public class MyViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    private LoadStateListener uiListener;
    /**
     * Set only by the two-argument setUiListener, and needed only for the code 67 popup.
     */
    private MyFragment myFragment;
    /**
     * Created in the constructor after judgeToken, and shared by every request.
     */
    private UserRepository myModel;

    /**
     * This overload leaves myFragment untouched, so if only this setter was used, a code 67
     * success reaches a null fragment and throws NullPointerException.
     */
    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void setUiListener(MyFragment myFragment, LoadStateListener uiListener) {
        this.myFragment = myFragment;
        this.uiListener = uiListener;
    }

    public MyViewModel() {
        judgeToken();
        myModel = new UserRepository();
    }

    /**
     * Calls refreshAccount on the repository; nothing is cleared locally here.
     */
    public void logout() {
        myModel.refreshAccount(this);
    }

    public void saveBigGift() {
        myModel.saveBigGift(this);
    }

    public void getPlayLogList() {
        myModel.loadPlayLogList(this);
    }

    /**
     * The page is passed as an int here, while getHeadRessList sends it as text.
     */
    public void getPlayLogListPager(final int page) {
        myModel.loadPlayLogPage(this, page);
    }

    public void getCollectionList(final int type) {
        myModel.loadCollectionPage(this, type);
    }

    public void deletedCollection(String collectionId, String type) {
        myModel.deleteFavorite(this, collectionId, type);
    }

    public void getStudyTime() {
        myModel.loadStudyTime(this);
    }

    public void getAccessToken(String code) {
        myModel.loadWeChatAccessToken(this, code);
    }

    public void bindingWeChat(String openId, String accessToken) {
        myModel.registerByTel(this, openId, accessToken);
    }

    public void getQuestionList() {
        myModel.loadQuestions(this);
    }

    public void getMyCoin() {
        myModel.loadMyCoins(this);
    }

    public void submitOpinion(String remark) {
        myModel.submitOpinion(this, remark);
    }

    public void getCoinsLog(String page) {
        myModel.loadTransactionInfo(this, page);
    }

    public void getCouponData(String couponType, String pageNum) {
        myModel.loadCoupon(this, couponType, pageNum);
    }

    public void getCouponAdminList() {
        myModel.loadCouponAdminList(this);
    }

    public void getCouponAdminSend(String userId) {
        myModel.sendCouponAdmin(this, userId);
    }

    public void getRechargeList() {
        myModel.loadRechargeInfo(this);
    }

    public void toRecharge(String userId) {
        myModel.loadPayInfo(this, userId);
    }

    /**
     * Calls loadAndroidConfig, passing planTitle, classesInfo and courseId in that order.
     */
    public void queryOrder(String planTitle, String classesInfo, String courseId) {
        myModel.loadAndroidConfig(this, planTitle, classesInfo, courseId);
    }

    /**
     * Unlike most calls here, the callback goes last. loadSuccess treats any code 67 result as an
     * AdPopupBean and sends it to the fragment.
     */
    public void loadAdPopupWindow(final int terminal, final int position) {
        myModel.loadAdPopup(terminal, position, this);
    }

    public void saveWindowLog(String windowId) {
        myModel.savePopupLog(windowId, this);
    }


    public void hasPassWord(String token) {
        myModel.checkHasPassword(this, token);
    }

    public void gePasswordPhoneCode(String token) {
        myModel.sendMessageByUid(this, token);
    }

    public void CheckPasswordPhoneCode(String code) {
        myModel.checkCodeByUid(this, code);
    }

    /**
     * addPassWord, getCheckPassword and getModifyPassword pass sign and timeStamp through as
     * given; neither is computed here.
     */
    public void addPassWord(String sign, String password, String timeStamp) {
        myModel.addPassword(this, sign, password, timeStamp);
    }

    public void getCheckPassword(String sign, String oldPass, String timeStamp) {
        myModel.checkPassword(this, sign, oldPass, timeStamp);
    }

    public void getModifyPassword(String sign, String newPass, String timeStamp) {
        myModel.modifyPassword(this, sign, newPass, timeStamp);
    }

    public void getChapterBelong(String couponId, String userphone) {
        myModel.loadMemberBelong(this, couponId, userphone);
    }

    public void getChapterBelongListen(String couponId, String userphone) {
        myModel.loadListenBookMemberBelong(this, couponId, userphone);
    }

    public void getUserWx(String token) {
        myModel.loadUserWx(this, token);
    }

    public void updateWxBind(String token) {
        myModel.updateWxBind(this, token);
    }

    public void getLiveFlag(String key) {
        myModel.selectMemberInfo(this, key);
    }

    public void getCannelAccount(String phoneCode) {
        myModel.cancelAccount(this, phoneCode);
    }

    public void getShowAccount(String token) {
        myModel.loadCancellationStatus(this, token);
    }

    /**
     * The int page is turned into decimal text before sending, for example page 3 becomes "3";
     * limit is already a string.
     */
    public void getHeadRessList(int page, String limit) {
        myModel.loadHeadRessList(this, "" + page, limit);
    }

    public void getNowRess(String id) {
        myModel.wearHeadress(this, id);
    }

    public void getCannelRess(String id) {
        myModel.cancelMemberHeadressWear(this, id);
    }

    public void getAboutUs() {
        myModel.loadAboutUs(this);
    }

    public void getVersion() {
        myModel.loadVersion(this);
    }

    /**
     * saveWindowLogClick and saveWindowLog both take the window id first and the callback last.
     */
    public void saveWindowLogClick(String windowId, String type) {
        myModel.sendPopupClick(windowId, type, this);
    }

    public void getCommentOrLingduList(String commentType, String page) {
        myModel.loadCommentOrLingdu(commentType, page, this);
    }

    public void getDeleteImg(String id, String img) {
        myModel.deleteCommentImage(this, id, img);
    }

    public void getDeleteLingduImg(String id, String img) {
        myModel.deleteLingduImage(this, id, img);
    }

    public void deletedComment(String commentId) {
        myModel.deleteCourseOperation(this, commentId);
    }

    public void getReadBookUpAdminDelete(String shareId) {
        myModel.adminDeleteLingduShare(shareId, this);
    }

    public void getPlayLogHead() {
        myModel.loadPlayLogHead(this);
    }

    public void getVipInfo(String pageNum) {
        myModel.loadMemberVipInfo(this, pageNum);
    }

    public void getListenBookVipInfo(String pageNum) {
        myModel.loadListenBookVipInfo(this, pageNum);
    }

    public void getListenBookLogPage(String limit, String page) {
        myModel.loadPlayLogListen(this, limit, page);
    }

    public void getDouYinExchangeData() {
        myModel.loadDouYinExchange(this);
    }

    public void getTeacherData() {
        myModel.loadTeacherData(this);
    }


    @Override
    public void loadSuccess(int type, Object data) {
        // A code 67 result bypasses uiListener entirely. The cast expects an AdPopupBean and
        // throws ClassCastException for any other type.
        if (type == 67) {
            AdPopupBean adPopupBean = (AdPopupBean) data;
            myFragment.showSharePop(adPopupBean);
        } else {
            uiListener.loadSuccess(type, data);
        }
    }

    /**
     * Failures are not split out: a code 67 failure goes to uiListener, not to the fragment.
     */
    @Override
    public void loadFailure(int type, String errMsg) {
        uiListener.loadFailure(type, errMsg);
    }


    /**
     * Start and completion events are ignored.
     */
    public void loadStart(int type) {
    }
    @Override
    public void loadComplete(int type) {
    }

    /**
     * Keeps the fragment and listener references; nothing is released here.
     */
    @Override
    public void onDestroy() {

    }
}
