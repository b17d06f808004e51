/*
 * Handles points features by forwarding each call to an IntegralDataLoader with this object as the
 * callback. These cover the balance, sign-in, point records, the address book, shop listings,
 * orders and tracking, tasks, expiring points, headdress and the reminder popup. Replies are
 * passed to the LoadStateListener for every request code. The listener must therefore tell replies
 * apart by reqCode and be set before the first reply.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.IntegralDataLoader;

public class IntegralViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private IntegralDataLoader model;

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    private LoadStateListener uiListener;

    /**
     * The inherited judgeToken call runs before the loader is created.
     */
    public IntegralViewModel() {
        judgeToken();
        model = new IntegralDataLoader();
    }

    public void getMyIntegral(String token) {
        model.loadMyIntegral(this, token);
    }

    public void getIntegralSign(String id) {
        model.loadIntegralSign(this, id);
    }

    public void getIntegralRecord(String page, String type) {
        model.loadIntegralRecords(this, page, type);
    }

    public void getAddressManege(String token) {
        model.loadAddressList(this, token);
    }

    public void getAddressManegeEdit(String id) {
        model.loadAddressEdit(this, id);
    }

    /**
     * All six address values are forwarded in their given order to submitForm, so reordering
     * parameters here would silently swap fields.
     */
    public void setAddressManegeAddOrUpdate(String aid, String recipient, String contact, String city, String address, String defaultFlag) {
        model.submitForm(this, aid, recipient, contact, city, address, defaultFlag);
    }

    public void setAddressDefult(String id) {
        model.setDefaultAddress(this, id);
    }

    public void setAddressDelete(String id) {
        model.deleteAddress(this, id);
    }

    public void getIntegralShoppingList(String token) {
        model.loadIntegralShoppingList(this, token);
    }

    public void getIntegralShoppingOrderRecord(String id) {
        model.loadShoppingOrderRecords(this, id);
    }

    public void getIntegralTaskScore(String taskId) {
        model.loadScoreTask(this, taskId);
    }

    /**
     * The three tracking identifiers are passed by position, so their order must match the
     * loader's parameters.
     */
    public void getIntegralShoppingOrderTrackInfo(String ShipperCode, String OrderCode, String LogisticCode) {
        model.loadOrderTrackInfo(this, ShipperCode, OrderCode, LogisticCode);
    }

    public void getIntegralShoppingClassMore(int limit, int page) {
        // The limit and page become decimal strings. For example, 3 and 20 become "3" and "20".
        model.loadIntegralShoppingClass(this, limit + "", page + "");
    }

    public void getIntegralShoppingClassSearch(String keywords) {
        model.loadIntegralShoppingClassSearch(this, keywords);
    }

    public void getIntegralExpireShow(String id) {
        model.loadIntegralExpireList(this, id);
    }

    public void getIntegralHeadRess(String id) {
        model.wearHeadress(this, id);
    }

    /**
     * Forwards to the loader's closeScoreRemind request.
     */
    public void getIntegralShowPop() {
        model.closeScoreRemind(this);
    }

    @Override
    public void loadSuccess(int reqCode, Object object) {
        // Every success code goes straight through with no filtering.
        uiListener.loadSuccess(reqCode, object);
    }

    @Override
    public void loadFailure(int reqCode, String message) {
        uiListener.loadFailure(reqCode, message);
    }

    /**
     * Start and completion events produce no UI call.
     */
    @Override
    public void loadComplete(int reqCode) {
    }

    public void loadStart(int reqCode) {
    }

    @Override
    public void onDestroy() {

    }
}
