/*
 * Loads one page of a ranking through a RankModel and forwards to the UI only results and failures
 * with flag code 70, ignoring all others. The constructor runs judgeToken first.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.RankModel;

public class RankListViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    /**
     * Overwritten on each loadClassWithType call, so it refers only to the latest model.
     */
    private RankModel classListModel;
    private LoadStateListener uiListener;


    public RankListViewModel() {
        judgeToken();
    }

    /**
     * A new RankModel is created on every call, and the page is sent as text, for example 2
     * becomes "2".
     */
    public void loadClassWithType(int page) {
        classListModel = new RankModel();
        classListModel.loadRank("" + page, this);
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    @Override
    public void loadSuccess(int type, Object data) {
        // setUiListener must have run before a code 70 result arrives; other codes never touch the
        // listener.
        if (type == 70) {
            uiListener.loadSuccess(type, data);
        }
    }

    @Override
    public void loadFailure(int type, String errMsg) {
        if (type == 70) {
            uiListener.loadFailure(type, errMsg);
        }
    }


    public void loadStart(int type) {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadComplete(int type) {
    }
}
