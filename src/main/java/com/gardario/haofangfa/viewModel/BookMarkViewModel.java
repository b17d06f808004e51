/*
 * Forwards each screen request to a single BookRepository and passes itself as the listener. Every
 * result comes back through loadSuccess or loadFailure and is relayed unchanged to the
 * LoadStateListener. The constructor runs judgeToken before it creates the repository. No type
 * code is filtered here, and loadStart, loadComplete and onDestroy ignore their calls.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.BookRepository;

/**
 * 书籍购买
 */
public class BookMarkViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    /**
     * Must be set before any request result arrives, because the relays use it without a null
     * check.
     */
    private LoadStateListener uiListener;
    private BookRepository model;

    public BookMarkViewModel() {
        super();
        judgeToken();
        model = new BookRepository();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void queryOrder(String a, String b) {
        // Argument order follows each repository signature. The listener comes first in some calls
        // and last in others, so check the target method when editing a call.
        model.queryOrder(this, a, b);
    }

    /**
     * Sends the order number to cancelOrder. Several methods below call model methods
     * with different names, so check the model method rather than trusting the view-model name.
     */
    public void CancelOrder(String no) {
        model.cancelOrder(this, no);
    }

    public void getBookMarkHomeData(String token) {
        model.getBookMarkHome(token, this);
    }

    public void getBookMarkHomeTitleData(String token) {
        model.getBookMarkHomeTitle(token, this);
    }

    public void getBookMarkDetail(String courseId) {
        model.getBookMarkDetail(courseId, this);
    }

    public void getBookMarkList(String bookId, String isBought) {
        model.getBookMarkList(bookId, isBought, this);
    }

    public void getMyBookMark(String token) {
        model.getMyBookMark(token, this);
    }

    public void getBookMarkRecord(String page) {
        model.getBookMarkRecord(page, this);
    }

    public void getBookMarkFreeList(String token) {
        model.getBookMarkFreeList(token, this);
    }

    public void getReadBookUp(String json) {
        // The JSON string is posted exactly as given. This view model neither builds nor checks
        // it.
        model.postReadBookJson(json, this);
    }

    public void getLiveClassType(String page, String type) {
        model.getLiveClassType(this, page, type);
    }

    public void getBookMarkNew(String page, int studyFlag) {
        model.getBookMarkNew(this, page, studyFlag);
    }

    public void getBookMarkExchange(String code) {
        model.exchangeBookMark(this, code);
    }

    public void getBookMarkSureOrder(String id) {
        model.getBookMarkSureOrder(id, this);
    }

    public void getBookMarkSubmitOrder(String atomOnly, String gradeId) {
        // Routes to getMemberVipPay with atomOnly and gradeId in the same order.
        model.getMemberVipPay(atomOnly, gradeId, this);
    }

    public void getBookMarkSearch(String keywords, String page, String onlineFlag) {
        model.searchBookMark(keywords, page, onlineFlag, this);
    }

    public void getSearchListenResult(String keywords, String page) {
        model.searchListenBookCourses(keywords, page, this);
    }

    public void getReadBookUpRemark() {
        model.getReadBookUpRemark(this);
    }

    public void getReadBookUpSTS(String courseId) {
        model.getReadBookUpSts(courseId, this);
    }

    public void getReadBookUpMine(String page) {
        // Sends only the page to getReadBookPlayList. This class's own getReadBookPlayList further
        // down calls a different repository method, getReadBookPlayListByIds.
        model.getReadBookPlayList(page, this);
    }

    public void getReadBookUpMineDelete(String id) {
        model.deleteLingduShares(id, this);
    }

    public void getReadBookUpAdminDelete(String id) {
        model.adminDeleteLingduShare(id, this);
    }

    public void getReadBookPlayList(String page, String courseId, String shareId) {
        model.getReadBookPlayListByIds(page, courseId, shareId, this);
    }

    public void getReadBookPlayMineList(String page, String shareId) {
        model.getReadBookPlayListByShareId(page, shareId, this);
    }

    public void getReadBookPlayGreat(String id) {
        model.likeLingduShare(id, this);
    }


    public void getBookPaperShopping(String page) {
        model.getBookPaperShopping(page, this);
    }

    public void getBookPaperWith(String courseId) {
        model.getBookPaperWith(courseId, this);
    }

    public void getBookPaperDetail(String goodsId) {
        model.getBookPaperDetail(goodsId, this);
    }

    public void getBookPaperOrder(String shopId, String platform, String type, String atomOnly) {
        model.getBookPaperOrderSure(shopId, platform, type, atomOnly, this);
    }

    public void getBookPaperSubmitOrder(String shopId, String platform, String type, String atomOnly) {
        model.submitBookPaperOrder(shopId, platform, type, atomOnly, this);
    }

    public void getBookPaperMyOrderRecord(String bookId) {
        model.getBookPaperMyOrderRecord(bookId, this);
    }

    public void cancelOrderBookPaper(String atomOnly) {
        // Routes to getBookPaperStatus, passing atomOnly unchanged.
        model.getBookPaperStatus(atomOnly, this);
    }

    @Override
    public void loadSuccess(int type, Object result) {
        // Every type code is forwarded, unlike CartViewModel, which passes on only a fixed set.
        uiListener.loadSuccess(type, result);
    }

    @Override
    public void loadFailure(int type, String errorMsg) {
        uiListener.loadFailure(type, errorMsg);
    }

    public void loadStart(int type) {
    }

    @Override
    public void loadComplete(int type) {
    }

    @Override
    public void onDestroy() {
    }
}
