/*
 * Connects the cart and coupon screens to CartCouponModel. Each public method hands its arguments
 * to one model call with this as the listener. Results return through loadSuccess and loadFailure,
 * which relay to the LoadStateListener only for twelve type codes: 37, 38, 51, 72 to 74, 116, 117
 * and 119 to 122. Any other code is dropped silently. loadStart, loadComplete and onDestroy do
 * nothing.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.CartCouponModel;

/**
 * 购物车界面
 */

public class CartViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private LoadStateListener uiListener;
    private CartCouponModel model;
    /**
     * An instance field, so every new CartViewModel starts it at zero.
     */
    private int count = 0;

    public CartViewModel() {
        super();
        // count is zero on every constructor entry, so judgeToken runs once per instance, before
        // the model is created.
        if (count == 0) {
            judgeToken();
            count++;
        }
        model = new CartCouponModel();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void getCartList() {
        model.getCartList(this);
    }

    public void getCartListNew() {
        model.getCartListNew(this);
    }

    public void getCartActivity(String appId, String gradeId, String userinfo) {
        model.getCartActivity(appId, gradeId, userinfo, this);
    }

    public void addCarNew(String pay_from, String gradeId, String userinfo) {
        // Routes to addCartGoods2 with pay_from, gradeId and userinfo in the same order.
        model.addCartGoods2(pay_from, gradeId, userinfo, this);
    }

    public void getGoGood(String activityId, String goodsSort, String goodsId) {
        // Routes to getCollectGoods.
        model.getCollectGoods(activityId, goodsSort, goodsId, this);
    }

    public void delCartGood(String id) {
        // Here the listener goes first and the cart item id second.
        model.deleteCartGoods(this, id);
    }

    public void getCouponCart(String type, String bookId) {
        model.getCouponCarGoodClass(type, bookId, this);
    }

    public void getCouponCartActivity(String type, String city, String id) {
        model.getCouponCartActivity(type, city, id, this);
    }

    public void loadRecommendClassData(String type) {
        model.getRecommendList(type, this);
    }

    public void getCouponCenter(String id) {
        model.getCouponCenter(id, this);
    }

    public void getCouponCenterShareInfo(String couponHash) {
        model.getCouponCenterShareInfo(couponHash,this);
    }

    /**
     * The String parameter named model hides the field, so this.model is needed to reach
     * CartCouponModel. The string itself becomes the first argument.
     */
    public void getCouponCenterShareList(String model, String id) {
        this.model.getCouponCenterShareList(model,id,this);
    }

    public void getCouponCenterGet(String id) {
        this.model.getCenterCoupon(id,this);
    }

    @Override
    public void loadSuccess(int type, Object result) {
        // Each branch relays the result, so a new request type reaches the screen only after its
        // code is added to this chain. For example, type 118 fails every test and its result is
        // discarded.
        if (type == 37) {
            uiListener.loadSuccess(type, result);
        } else if (type == 38) {
            uiListener.loadSuccess(type, result);
        } else if (type == 51) {
            uiListener.loadSuccess(type, result);
        } else if (type == 72) {
            uiListener.loadSuccess(type, result);
        } else if (type == 73) {
            uiListener.loadSuccess(type, result);
        } else if (type == 74) {
            uiListener.loadSuccess(type, result);
        } else if (type == 116) {
            uiListener.loadSuccess(type, result);
        } else if (type == 117) {
            uiListener.loadSuccess(type, result);
        } else if (type == 119) {
            uiListener.loadSuccess(type, result);
        } else if (type == 120) {
            uiListener.loadSuccess(type, result);
        } else if (type == 121) {
            uiListener.loadSuccess(type, result);
        } else if (type == 122) {
            uiListener.loadSuccess(type, result);
        }
    }

    @Override
    public void loadFailure(int type, String errorMsg) {
        // Uses the same twelve codes as loadSuccess. A code added to one method must also go into
        // the other, or that request's success and failure will be handled differently.
        if (type == 37) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 38) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 51) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 72) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 73) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 74) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 116) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 117) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 119) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 120) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 121) {
            uiListener.loadFailure(type, errorMsg);
        } else if (type == 122) {
            uiListener.loadFailure(type, errorMsg);
        }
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
