package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.BookRepository;

/**
 * 书籍购买
 */
public class BookMarkViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    /**
     * Must be set through setUiListener before any request, since results are forwarded to it
     * without a null check.
     */
    private LoadStateListener uiListener;
    private BookRepository model;

    public BookMarkViewModel() {
        super();
        // Runs before model is assigned, so judgeToken must not rely on model.
        judgeToken();
        model = new BookRepository();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void queryOrder(String a, String b) {
        model.queryOrder(this, a, b);
    }

    /**
     * Sends the order number to fetchSimpleWithToken. Several methods below call model methods
     * with different names, so check the model method rather than trusting the view-model name.
     */
    public void CancelOrder(String no) {
        model.fetchSimpleWithToken(this, no);
    }

    public void getBookMarkHomeData(String type) {
        model.getBookMarkHome(type, this);
    }

    public void getBookMarkHomeTitleData(String type) {
        model.getBookMarkHomeTitle(type, this);
    }

    public void getBookMarkDetail(String bookId) {
        model.getBookMarkDetail(bookId, this);
    }

    public void getBookMarkList(String bookId, String isBought) {
        model.getBookMarkList(bookId, isBought, this);
    }

    public void getMyBookMark(String type) {
        model.getMyBookMark(type, this);
    }

    public void getBookMarkRecord(String type) {
        model.getBookMarkRecord(type, this);
    }

    public void getBookMarkFreeList(String bookId) {
        model.getBookMarkFreeList(bookId, this);
    }

    public void getReadBookUp(String d) {
        model.postReadBookJson(d, this);
    }

    public void getLiveClassType(String id, String type) {
        model.getLiveClassType(this, id, type);
    }

    public void getBookMarkNew(String id, int type) {
        model.getBookMarkNew(this, id, type);
    }

    public void getBookMarkExchange(String code) {
        model.getBookMarkSimple(this, code);
    }

    public void getBookMarkSureOrder(String id) {
        model.getBookMarkSureOrder(id, this);
    }

    /**
     * atomOnly and gradeId go to getMemberVipPay, not to an order-specific model call.
     */
    public void getBookMarkSubmitOrder(String atomOnly, String gradeId) {
        model.getMemberVipPay(atomOnly, gradeId, this);
    }

    public void getBookMarkSearch(String pageNum, String status, String tag) {
        model.searchBookMark(pageNum, status, tag, this);
    }

    public void getSearchListenResult(String pageNum, String tag) {
        model.searchBookMarkAlt(pageNum, tag, this);
    }

    public void getReadBookUpRemark() {
        model.getReadBookUpRemark(this);
    }

    public void getReadBookUpSTS(String version) {
        model.getReadBookUpSts(version, this);
    }

    public void getReadBookUpMine(String tag) {
        model.getReadBookPlayList(tag, this);
    }

    public void getReadBookUpMineDelete(String id) {
        model.getReadBookStatus(id, this);
    }

    public void getReadBookUpAdminDelete(String id) {
        model.getReadBookFlag(id, this);
    }

    public void getReadBookPlayList(String tag, String pageNum, String bookId) {
        model.getReadBookPlayListByIds(tag, pageNum, bookId, this);
    }

    public void getReadBookPlayMineList(String tag, String bookId) {
        model.getReadBookPlayListByPair(tag, bookId, this);
    }

    public void getReadBookPlayGreat(String id) {
        model.getReadBookStatusAlt(id, this);
    }


    public void getBookPaperShopping(String shopId) {
        model.getBookPaperShopping(shopId, this);
    }

    public void getBookPaperWith(String atomOnly) {
        model.getBookPaperWith(atomOnly, this);
    }

    public void getBookPaperDetail(String shopId) {
        model.getBookPaperDetail(shopId, this);
    }

    public void getBookPaperOrder(String shopId, String platform, String type, String atomOnly) {
        model.getBookPaperOrderSure(shopId, platform, type, atomOnly, this);
    }

    /**
     * getBookPaperOrder above only calls getBookPaperOrderSure. This method is the one that
     * submits.
     */
    public void getBookPaperSubmitOrder(String shopId, String platform, String type, String atomOnly) {
        model.submitBookPaperOrder(shopId, platform, type, atomOnly, this);
    }

    public void getBookPaperMyOrderRecord(String bookId) {
        model.getBookPaperMyOrderRecord(bookId, this);
    }

    /**
     * Cancels through getBookPaperStatus using the same atomOnly key that was passed when the
     * order was made.
     */
    public void cancelOrderBookPaper(String atomOnly) {
        model.getBookPaperStatus(atomOnly, this);
    }

    /**
     * Every type code is forwarded. loadStart and loadComplete are ignored, so the UI never sees
     * completion events from this class.
     */
    @Override
    public void loadSuccess(int type, Object result) {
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
