/*
 * Sends order preview, submission and query requests to one OrderModel2 and relays every result
 * and failure to the UI listener without filtering. The constructor runs judgeToken first.
 * Previews and submissions each come in three variants and queries in two; each variant forwards
 * its arguments unchanged to a different model method.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.OrderModel2;

import java.util.Map;

public class OrderViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    private LoadStateListener uiListener;
    private OrderModel2 model = new OrderModel2();

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public OrderViewModel() {
        judgeToken();
    }

    public void previewOrder(String shareRabate, String num25, String isTestStr) {
        model.fetchOrder(this, shareRabate, num25, isTestStr);
    }

    public void previewOrderNew(String shareRabate, String num25, String isTestStr) {
        model.fetchOrderByUrl(this, shareRabate, num25, isTestStr);
    }

    public void previewOrderNewListen(String shareRabate, String num25, String isTestStr) {
        model.fetchOrderByService(this, shareRabate, num25, isTestStr);
    }

    /**
     * The map is handed over as is; its keys and values are whatever the caller put in.
     */
    public void submitOrder(Map<String,String> map) {
        model.submitOrder(this,map);
    }

    /**
     * OrderModel2 takes the callback last in submitOrderByUrl and submitOrderLegacy.
     */
    public void submitOrderNew(String couponIds, String isTestStr, String token) {
        model.submitOrderByUrl(couponIds,isTestStr,token,this);
    }

    public void submitOrderNewListen(String couponIds, String isTestStr, String token) {
        model.submitOrderLegacy(couponIds,isTestStr,token,this);
    }

    /**
     * The callback sits between the phone and the name in buyBookSendFriend.
     */
    public void submitOrderNewSendFriendListen(String userphone, String name) {
        model.buyBookSendFriend(userphone,this,name);
    }

    public void queryOrder(String shareRabate, String num25) {
        model.queryOrder(this, shareRabate, num25);
    }

    public void queryOrderListen(String shareRabate, String num25) {
        model.queryOrderByService(this, shareRabate, num25);
    }

    /**
     * setUiListener must have run first, since the listener is used without a null check.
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


    public void loadStart(int flagCode) {
    }

    @Override
    public void onDestroy() {

    }


}
