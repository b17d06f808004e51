/*
 * Exposes gift-card operations by forwarding each call to a GiftCardModel with this object as the
 * callback: buying, owned cards, details, giving to friends, exchanging codes, exchange records
 * and images, order queries and cancellation. Replies come back through loadSuccess and
 * loadFailure. These pass a reply on to a LoadStateListener only when its request code is in a
 * fixed set, and a reply with any other code is dropped without notice. The UI listener must be
 * set before a reply with a listed code arrives.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.GiftCardModel;

public class GiftCardViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    private GiftCardModel model;

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    private LoadStateListener uiListener;

    /**
     * The inherited judgeToken call comes first, then one model is created for the life of this
     * view model.
     */
    public GiftCardViewModel() {
        judgeToken();
        model = new GiftCardModel();
    }

    public void getBuyGiftCard() {
        model.getBuyGiftCards(this);
    }

    public void getMyGiftCard() {
        model.getMyGiftCards(this);
    }

    public void getGiftCardDetail(String id) {
        model.getGiftCardDetail(this, id);
    }

    public void getGiftCardNowBuy(String id) {
        model.getGiftCardNowBuy(this, id);
    }

    /**
     * Sends the card id and order number to the model's payMemberVip request, in that order.
     */
    public void getGiftCardOrder(String id, String orderNo) {
        model.payMemberVip(this, id, orderNo);
    }

    public void getGiftCardSendFriend(String id) {
        model.getGiftCardToGive(this, id);
    }

    public void getGiftCardSendFriendKeep(String userId, String code) {
        model.giveGiftCardToFriend(this, userId, code);
    }

    public void getGiftCardExchange(String code) {
        model.exchangePhysicalCard(this, code);
    }

    /**
     * Both paging values are passed through as strings exactly as given, with no parsing or
     * defaults.
     */
    public void getGiftCardExchangeRecord(String pageIndex, String pageSize) {
        model.getExchangeRecords(this, pageIndex, pageSize);
    }

    public void getGiftCardExchangeImage() {
        model.getExchangeImages(this);
    }

    public void queryOrder(String id, String type) {
        model.queryOrder(this, id, type);
    }

    /**
     * params goes to the model as a single string.
     */
    public void CancelOrder(String params) {
        model.cancelOrder(this, params);
    }

    @Override
    public void loadSuccess(int reqCode, Object object) {
        // Only codes 102 to 109, 45, 84 and 206 reach the UI, and every branch forwards the same
        // arguments, so the chain works as an allow-list. For example, a success with code 110
        // matches no branch and produces no UI call.
        if (reqCode == 102) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 103) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 104) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 45) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 84) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 105) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 106) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 107) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 108) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 109) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 206) {
            uiListener.loadSuccess(reqCode, object);
        }
    }

    @Override
    public void loadFailure(int reqCode, String message) {
        // Failures use the same code set as loadSuccess, so a new request code must be added to
        // both chains or its results never reach the screen.
        if (reqCode == 102) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 103) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 104) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 45) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 84) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 105) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 106) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 107) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 108) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 109) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 206) {
            uiListener.loadFailure(reqCode, message);
        }
    }

    /**
     * Start and completion events are ignored.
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
