/*
 * Runs judgeToken on construction, sends coupon and book-gift requests to a CouponModel, and
 * passes every result and failure to the UI listener unchanged.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.CouponModel;

public class PaySucViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    private LoadStateListener uiListener;
    private CouponModel model = new CouponModel();

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public PaySucViewModel() {
        judgeToken();
    }

    public void shareCouponFlag(String couponAmount) {
        model.payCoupon(this, couponAmount);
    }

    /**
     * Both arguments go to buyBookSendBookSuccess in the same order.
     */
    public void getBookSendFrind(String couponAmount, String detailAddress) {
        model.buyBookSendBookSuccess(this, couponAmount, detailAddress);
    }

    /**
     * The listener must be set first, because it is used without a null check.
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
     * Start and completion events are ignored.
     */
    public void loadStart(int flagCode) {
    }

    @Override
    public void onDestroy() {

    }


}
