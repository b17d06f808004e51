/*
 * Funnels member, VIP, order, key and popup requests from a screen into a MemberDataLoader and
 * hands the answers back. Each public request method forwards its arguments and passes this view
 * model as the load listener. Every result therefore returns through loadSuccess or loadFailure,
 * which relay the task code and payload unchanged to the single LoadStateListener set with
 * setUiListener. All requests share that one listener, so the screen can tell results apart only
 * by task code.
 */
package com.gardario.haofangfa.viewModel;

import android.text.TextUtils;

import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.model.MemberDataLoader;

import java.util.List;

public class TalkMemberViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private LoadStateListener uiListener;
    private MemberDataLoader model;

    /**
     * Must be set before any request finishes, because loadSuccess and loadFailure call this
     * listener without checking for null. Calling it again replaces the listener for every result
     * still pending.
     */
    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * The loader is created here per instance, so each screen owning one of these view models gets
     * its own MemberDataLoader.
     */
    public TalkMemberViewModel() {
        judgeToken();
        this.model = new MemberDataLoader();
    }

    public void getTalkMemberData(String token, String module) {
        model.loadTalkShowMember(token, module, this);
    }

    public void getMemberSetMeal(String token, String type) {
        model.loadMemberSetMeal(token, type, this);
    }

    public void getMemberMore(String page, String order, String chapterType, String chapterCategoryId) {
        model.loadMemberClassDetailMore(page, order, chapterType, chapterCategoryId, this);
    }

    public void getMemberData(String order, String type, String chapterCategoryId, String chapterId, String selectOrder, String groupChapterIds) {
        model.loadMemberClassGroup(order, type, chapterCategoryId, chapterId, selectOrder, groupChapterIds, this);
    }

    public void getMemberGroup(String order) {
        model.loadMemberGroup(order, this);
    }

    public void getMemberDiscountMore(String page) {
        model.loadMemberDiscountMore(page, this);
    }

    public void getVipPay(String package_id, String user_id) {
        model.loadMemberVipPay(package_id, user_id, this);
    }

    public void getVipPayInfo(String package_list_id) {
        model.loadMemberVipPayInfo(package_list_id, this);
    }

    /**
     * From here on, many loader calls take the listener as their first argument, while earlier
     * ones take it last, so check the argument order when adding a forwarder.
     */
    public void queryOrder(String orderNum, String saleType) {
        model.loadQueryOrder(this, orderNum, saleType);
    }

    public void CancelOrder(String id) {
        model.cancelOrder(this, id);
    }

    public void getOpenRecord(String token) {
        model.loadMemberOpenRecord(this, token);
    }

    public void getVipInfo(String userId) {
        model.loadMemberVipInfo(this, userId);
    }

    public void getExperienceCard(String userId) {
        model.loadMemberExperience(this, userId);
    }

    public void getMemberSearchHistory(String token) {
        model.loadMemberSearch(this, token);
    }

    public void getCleanMemberSearchHistory(String token) {
        model.deleteSearchHistory(this, token);
    }

    public void getMemberSearchResult(String keywords, String token) {
        model.loadMemberSearchResult(this, keywords, token);
    }

    public void getMemberBelong(String classId, String userId) {
        model.loadMemberBelong(this, classId, userId);
    }

    public void getMemberShare(String token) {
        model.loadMemberShare(this, token);
    }

    public void submitOrderNew(String use_coupon, String price, String count) {
        model.submitOrder(use_coupon, price, count, this);
    }

    public void getExchangeChapter(String userId, String key_list_id, List<Integer> classIdsList) {
        // Chooses between fetching key ids for a class list and checking an existing key's status.
        // With an empty or null key_list_id and a non-empty list, for example "" and [5, 8],
        // loadKeyIds is used, and a null list also takes that path. A non-empty id such as "12",
        // or an empty id with an empty list, goes to loadKeyStatus with the id as given.
        if (TextUtils.isEmpty(key_list_id) && (classIdsList == null || classIdsList.size() > 0)) {
            model.loadKeyIds(userId, classIdsList, this);
        } else {
            model.loadKeyStatus(userId, key_list_id, this);
        }
    }

    public void getChapterKeyRecordList(String userId) {
        model.loadMemberKeyRecord(userId, this);
    }

    public void getChapterKeyList(String userId) {
        model.loadMemberKey(userId, this);
    }

    public void getClassAndClassPackgerKeyList(String userId, String class_id) {
        model.loadClassKey(userId, class_id, this);
    }

    public void getMemberModule(String token) {
        model.loadMemberModule(token, this);
    }

    public void getChapterKeyPackage(String userId) {
        model.loadChapterKeyPackage(userId, this);
    }

    public void getNowBuyKeyPackage(String userId) {
        model.loadChapterNowBuyKeyPackage(userId, this);
    }

    public void getNowBuyKeyPackageOrder(String orderId) {
        model.loadMemberVipPayList(orderId, this);
    }

    public void getChapterKeyPackageRecord(String position) {
        model.loadChapterKeyPackageRecord(position, this);
    }

    public void getChapterKeyPackageFlag(String userId) {
        model.loadChapterKeyStatus(userId, this);
    }

    public void getMemberCategory(String token){
        model.loadMemberClassCategory(token,this);
    }

    public void getBatchKey(int key_list_id, int member_id) {
        model.loadTalkShowBatchKey(key_list_id, member_id, this);
    }

    public void loadAdPopupWindow(int terminal, int position) {
        model.loadAdPopup(terminal, position, this);
    }

    public void saveWindowLogClick(String id, String type) {
        model.clickTalkshowPopup(id, type, this);
    }

    public void getTalkShowPoPInfo() {
        model.loadTalkshowPop(this);
    }

    public void getTalkShowPoPClose() {
        model.closeTalkshowPopup(this);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Start and complete events are ignored, so the screen sees only success or failure.
     */
    public void loadStart(int TaskCode) {

    }

    @Override
    public void loadComplete(int TaskCode) {

    }

    @Override
    public void loadSuccess(int TaskCode, Object object) {
        // Forwards the task code and payload object as received, without inspecting either.
        uiListener.loadSuccess(TaskCode, object);
    }

    @Override
    public void loadFailure(int TaskCode, String errorMsg) {
        // The error text is passed through exactly as the loader reported it.
        uiListener.loadFailure(TaskCode, errorMsg);
    }
}
