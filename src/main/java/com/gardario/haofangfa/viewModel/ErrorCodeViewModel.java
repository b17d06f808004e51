/*
 * Relays points-shop order and detail requests to an IntegralDataLoader and passes the loader's
 * replies back to a ResultListener. Each public request method gives the loader this object as its
 * callback, so replies return through loadSuccess and loadFailure. Those two methods turn the
 * replies into onResult and onResultError on the UI listener. setUiListener must run before any
 * reply arrives, because both callbacks call uiListener directly with no null check.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadResultListener;
import com.gardario.haofangfa.listener.ResultListener;
import com.gardario.haofangfa.model.IntegralDataLoader;

public class ErrorCodeViewModel extends BaseJudgeToken implements LoadResultListener, IViewModel {
    private IntegralDataLoader model;

    public void setUiListener(ResultListener uiListener) {
        this.uiListener = uiListener;
    }

    private ResultListener uiListener;

    /**
     * The inherited judgeToken call runs first, and the loader is created after it.
     */
    public ErrorCodeViewModel() {
        judgeToken();
        model = new IntegralDataLoader();
    }

    public void getIntegralShoppingExchangeOrderSure(String id, String name, String phone, String userId) {
        model.confirmExchangeOrder(this, id, name, phone, userId);
    }

    public void getIntegralShoppingExchangeOrderSurePayFreight(String orderOn, String id, String name, String phone, String userId) {
        model.loadExchangeOrderFreight(this, orderOn, id, name, phone, userId);
    }

    public void getIntegralShoppingExchangeOrder(String id, String name, String phone, String userId) {
        model.submitExchangeOrder(this, id, name, phone, userId);
    }

    public void getIntegralShoppingDetail(String id) {
        model.loadIntegralShoppingDetail(this, id);
    }

    public void cancelOrderScore(String orderNo) {
        model.cancelScoreOrder(this, orderNo);
    }

    @Override
    public void loadSuccess(int reqCode, Object object) {
        uiListener.onResult(reqCode, object);
    }

    @Override
    public void loadFailure(int reqCode, String message, Object object) {
        // A failure keeps the loader's extra object next to the message and request code, and all
        // three are handed on unchanged.
        uiListener.onResultError(reqCode, message, object);
    }

    /**
     * Start and completion notices are accepted but cause no UI call.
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
