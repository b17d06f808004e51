/*
 * Forwards order-list, cancellation, payment, status and comment requests to one OrderModel and
 * passes every result and failure to the UI listener unchanged, whatever its flag code.
 * setUiListener must be called before the first result, since both callbacks use the listener
 * without a null check.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.OrderModel;

public class MyOrderListViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    private LoadStateListener uiListener;
    /**
     * A single model serves all requests; each call passes this view model as the callback.
     */
    private OrderModel model = new OrderModel();

    public void GetOrderListData(String orderStatus, String pageSize) {
        model.loadOrderList(this, orderStatus, pageSize);
    }

    public void GetOrderListDataListen(String orderStatus, String pageSize) {
        model.loadListenBookOrderList(this, orderStatus, pageSize);
    }

    public void CancelOrder(String acStatus) {
        model.cancelOrder(this, acStatus);
    }

    /**
     * Calls confirmOrder on the model, not cancelOrder.
     */
    public void CancelOrderClick(String orderStatus) {
        model.confirmOrder(this, orderStatus);
    }

    /**
     * Calls deleteOrder on the model.
     */
    public void CancelOrderClickListen(String orderStatus) {
        model.deleteOrder(this, orderStatus);
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void pay(String preOrderId) {
        model.payOrder(this, preOrderId);
    }

    /**
     * payListen calls prepayOrder, while pay calls payOrder; both report back through the same
     * callbacks.
     */
    public void payListen(String userOrderId) {
        model.prepayOrder(this, userOrderId);
    }

    public void queryOrder(String couponId, String payPassword) {
        model.queryOrderStatus(this, couponId, payPassword);
    }

    public void queryOrderListen(String couponId, String payPassword) {
        model.queryOrderPayment(this, couponId, payPassword);
    }

    public void getOrderDetail(String orderId) {
        model.loadOrderDetail(this, orderId);
    }

    public void getOrderCommentConfig() {
        model.loadCommentConfig(this);
    }

    public void getOrderCommentSTS() {
        model.loadUploadSts(this);
    }

    public void getOrderCommentUP(String id, String score, String content, String imageIds) {
        model.submitComment(this, id, score, content, imageIds);
    }

    /**
     * No codes are filtered here: every result reaches the UI, unlike in LoginViewModel.
     */
    @Override
    public void loadSuccess(int flagCode, Object pojo) {
        uiListener.loadSuccess(flagCode, pojo);
    }

    @Override
    public void loadComplete(int flagCode) {
    }

    @Override
    public void loadFailure(int flagCode, String errMsg) {
        uiListener.loadFailure(flagCode, errMsg);
    }


    /**
     * Start and completion events are dropped.
     */
    public void loadStart(int flagCode) {
    }

    @Override
    public void onDestroy() {

    }


}
