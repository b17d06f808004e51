/*
 * Loads pages of invited people and of invitation coins through an InviteModel, with this object
 * as the model's callback. Replies for request codes 48 and 49 are passed to a LoadStateListener,
 * and any other code is dropped.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.InviteModel;

public class InviteViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private InviteModel model;
    private int count = 0;

    public InviteViewModel() {
        // count is an instance field, so it is 0 here on every construction: judgeToken runs once
        // for each instance and count ends at 1.
        if (count == 0) {
            judgeToken();
            count++;
        }
        model = new InviteModel();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    private LoadStateListener uiListener;

    public void getInviteList(int pageIndex) {
        model.getInvitedPeople(this, pageIndex);
    }

    public void getInviteCoinsList(int pageIndex) {
        model.getInviteCoins(this, pageIndex);
    }

    @Override
    public void loadSuccess(int reqCode, Object object) {
        //成功结果处理

        if (reqCode == 48) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 49) {
            uiListener.loadSuccess(reqCode, object);
        }
    }

    /**
     * Only codes 48 and 49 reach the UI, the same set as in loadSuccess.
     */
    @Override
    public void loadFailure(int reqCode, String msg) {
        //失败结果处理
        if (reqCode == 48) {
            uiListener.loadFailure(reqCode, msg);
        } else if (reqCode == 49) {
            uiListener.loadFailure(reqCode, msg);
        }
    }


    @Override
    public void loadComplete(int reqCode) {
    }

    public void loadStart(int reqCode) {
    }


    @Override
    public void onDestroy() {
    }

}
