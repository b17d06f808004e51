package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.bean.AdPopupBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.UserRepository;
import com.gardario.haofangfa.view.fragment.MyFragment;

/**
 * Calls judgeToken on creation, then routes results to uiListener, except flag 67, which goes to
 * the fragment.
 */
public class MyViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    private LoadStateListener uiListener;
    /**
     * Set only by the two-argument setUiListener. It stays null if only the one-argument version
     * is used.
     */
    private MyFragment myFragment;
    private UserRepository myModel;

    /**
     * Leaves myFragment unchanged. A later flag 67 success would then call showSharePop on null
     * and throw NullPointerException.
     */
    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void setUiListener(MyFragment myFragment, LoadStateListener uiListener) {
        this.myFragment = myFragment;
        this.uiListener = uiListener;
    }

    /**
     * judgeToken runs before the repository is created, so the repository does not exist yet at
     * that point.
     */
    public MyViewModel() {
        judgeToken();
        myModel = new UserRepository();
    }

    public void logout() {
        myModel.refreshAccount(this);
    }

    public void saveBigGift() {
        myModel.saveBigGift(this);
    }

    public void getPlayLogList() {
        myModel.loadPlayLogList(this);
    }

    public void getPlayLogListPager(final int giftId) {
        myModel.loadPlayLogPage(this, giftId);
    }

    public void getCollectionList(final int page) {
        myModel.loadCollectionPage(this, page);
    }

    public void deletedCollection(String courseNumber, String courseid) {
        myModel.submitTwoFields(this, courseNumber, courseid);
    }

    public void getStudyTime() {
        myModel.loadStudyTime(this);
    }

    public void getAccessToken(String url) {
        myModel.loadWeChatAccessToken(this, url);
    }

    public void bindingWeChat(String openId, String appvertion) {
        myModel.loginWithPhone(this, openId, appvertion);
    }

    public void getQuestionList() {
        myModel.loadQuestions(this);
    }

    public void getMyCoin() {
        myModel.loadMyCoins(this);
    }

    public void submitOpinion(String channel) {
        myModel.submitOneField(this, channel);
    }

    public void getCoinsLog(String type) {
        myModel.loadTransactionInfo(this, type);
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

    public void queryOrder(String planTitle, String classesInfo, String courseId) {
        myModel.loadAndroidConfig(this, planTitle, classesInfo, courseId);
    }

    /**
     * Here and in a few calls below, the listener goes last in the model call instead of first.
     */
    public void loadAdPopupWindow(final int TypeOfMember, final int pageSize) {
        myModel.loadAdPopup(TypeOfMember, pageSize, this);
    }

    public void saveWindowLog(String orderStatusValue) {
        myModel.savePopupLog(orderStatusValue, this);
    }


    public void hasPassWord(String psd) {
        myModel.checkHasPassword(this, psd);
    }

    public void gePasswordPhoneCode(String sum) {
        myModel.sendMessageByUid(this, sum);
    }

    public void CheckPasswordPhoneCode(String userPsd) {
        myModel.checkCodeByUid(this, userPsd);
    }

    public void addPassWord(String psdopen, String psdTrue, String Timestrap) {
        myModel.addPassword(this, psdopen, psdTrue, Timestrap);
    }

    public void getCheckPassword(String userPsd, String pageCountArr, String couponID) {
        myModel.checkPassword(this, userPsd, pageCountArr, couponID);
    }

    public void getModifyPassword(String TypeOfMember, String orderStatusValue, String relSign) {
        myModel.modifyPassword(this, TypeOfMember, orderStatusValue, relSign);
    }

    public void getChapterBelong(String couponId, String userphone) {
        myModel.loadMemberBelong(this, couponId, userphone);
    }

    public void getChapterBelongListen(String couponId, String userphone) {
        myModel.loadMemberBelongAlt(this, couponId, userphone);
    }

    public void getUserWx(String account) {
        myModel.loadUserWx(this, account);
    }

    public void updateWxBind(String account) {
        myModel.updateWxBind(this, account);
    }

    public void getLiveFlag(String account) {
        myModel.selectMemberInfo(this, account);
    }

    public void getCannelAccount(String account) {
        myModel.cancelAccount(this, account);
    }

    public void getShowAccount(String account) {
        myModel.loadShowAccount(this, account);
    }

    /**
     * The int is sent as its decimal text, for example 3 becomes "3".
     */
    public void getHeadRessList(int condition, String url) {
        myModel.loadHeadRessList(this, "" + condition, url);
    }

    public void getNowRess(String url) {
        myModel.loadIntegralHeadRess(this, url);
    }

    public void getCannelRess(String url) {
        myModel.cancelMemberHeadressWear(this, url);
    }

    public void getAboutUs() {
        myModel.loadAboutUs(this);
    }

    public void getVersion() {
        myModel.loadVersion(this);
    }

    public void saveWindowLogClick(String orderStatusValue, String xjPoint) {
        myModel.sendPopupClick(orderStatusValue, xjPoint, this);
    }

    public void getCommentOrLingduList(String couponAmount, String detailAddress) {
        myModel.loadCommentOrLingdu(couponAmount, detailAddress, this);
    }

    public void getDeleteImg(String couponAmount, String detailAddress) {
        myModel.deleteCommentImage(this, couponAmount, detailAddress);
    }

    public void getDeleteLingduImg(String couponAmount, String detailAddress) {
        myModel.deleteLingduImage(this, couponAmount, detailAddress);
    }

    public void deletedComment(String orderStatusValue) {
        myModel.deleteCourseOperation(this, orderStatusValue);
    }

    public void getReadBookUpAdminDelete(String orderStatusValue) {
        myModel.adminDeleteLingduShare(orderStatusValue, this);
    }

    public void getPlayLogHead() {
        myModel.loadPlayLogHead(this);
    }

    public void getVipInfo(String pageNum) {
        myModel.loadMemberVipInfo(this, pageNum);
    }

    public void getListenBookVipInfo(String pageNum) {
        myModel.loadMemberVipInfoAlt(this, pageNum);
    }

    public void getListenBookLogPage(String countId, String couponId) {
        myModel.loadPlayLogListen(this, countId, couponId);
    }

    public void getDouYinExchangeData() {
        myModel.loadDouYinExchange(this);
    }

    public void getTeacherData() {
        myModel.loadTeacherData(this);
    }


    @Override
    public void loadSuccess(int ForFX, Object pojo) {
        // Flag 67 goes only to the fragment, not to uiListener, and its payload must be an
        // AdPopupBean.
        if (ForFX == 67) {
            AdPopupBean adPopupBean = (AdPopupBean) pojo;
            myFragment.showSharePop(adPopupBean);
        } else {
            uiListener.loadSuccess(ForFX, pojo);
        }
    }

    @Override
    public void loadFailure(int ForRX, String errMsg) {
        // Every failure, including flag 67, goes to uiListener rather than the fragment.
        uiListener.loadFailure(ForRX, errMsg);
    }


    public void loadStart(int ForFX) {
    }
    @Override
    public void loadComplete(int ForRX) {
    }

    @Override
    public void onDestroy() {

    }
}
