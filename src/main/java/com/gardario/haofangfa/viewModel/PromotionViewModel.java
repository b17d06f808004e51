/*
 * Sends promotion, income-ranking, income, invitation, order and client list requests to one
 * PromotionModel. It relays to the UI only results and failures whose flag code is 58, 59, 60,
 * 208, 209, 211 or 212. The constructor runs judgeToken first. Several methods convert int paging
 * arguments to decimal strings before calling the model, while others pass ints through.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.PromotionModel;

public class PromotionViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    private LoadStateListener uiListener;
    private PromotionModel model = new PromotionModel();

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public PromotionViewModel() {
        judgeToken();
    }

    /**
     * productId and i go to loadPromotion unchanged as ints.
     */
    public void getPromotionData(int productId, int i) {
        model.loadPromotion(this, productId, i);
    }

    /**
     * The ints are sent as decimal text, for example page 2, limit 1 and rankType 0 become "2",
     * "1" and "0".
     */
    public void getPromotionCenterAddIncomeRanking(int page, int limit, int rankType) {
        model.loadAddIncomeRanking(this, "" + page, "" + limit, "" + rankType);
    }

    public void getPromotionCenterAddIncomeMineRanking(int type) {
        // type becomes decimal text, for example 1 becomes "1".
        model.loadAddIncomeMineRanking(this, "" + type);
    }

    public void getPromotionCenterInCome(int page, int limit) {
        // page and limit become decimal text, for example 1 and 20 become "1" and "20".
        model.loadIncome(this, "" + page, "" + limit);
    }

    public void getPromotionCenterInvitePeople(int page, int limit) {
        model.loadInvitePeople(this, "" + page, "" + limit);
    }

    /**
     * order and summary stay ints here, and msgLogin is passed through as given.
     */
    public void getPromotionOrderList(int order, int summary, final String msgLogin) {
        model.loadOrderList(this, order, summary, msgLogin);
    }

    public void getPromotionClientList(int order, int summary, int i) {
        model.loadClientList(this, order, summary, i);
    }

    @Override
    public void loadSuccess(int flagCode, Object pojo) {
        // Any code not in this chain is dropped silently. Every listed branch forwards unchanged,
        // so a new request's code has to be added here and in loadFailure before the UI sees it.
        if (flagCode == 58) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 60) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 59) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 208) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 209) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 211) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 212) {
            uiListener.loadSuccess(flagCode, pojo);
        }
    }

    @Override
    public void loadFailure(int flagCode, String errMsg) {
        // Filters with the same set of codes as loadSuccess, so a failure for an unlisted code
        // never reaches the UI.
        if (flagCode == 58) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 60) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 59) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 208) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 209) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 211) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 212) {
            uiListener.loadFailure(flagCode, errMsg);
        }
    }

    /**
     * Start and completion events are ignored.
     */
    public void loadStart(int flagCode) {
    }

    @Override
    public void loadComplete(int flagCode) {
    }

    @Override
    public void onDestroy() {

    }
}
