package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.RankModel;

public class RankListViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {

    private RankModel classListModel;
    private LoadStateListener uiListener;


    public RankListViewModel() {
        judgeToken();
    }

    /**
     * A new RankModel is created on every call, and the type is sent as text, for example 2
     * becomes "2".
     */
    public void loadClassWithType(int type) {
        classListModel = new RankModel();
        classListModel.loadRank("" + type, this);
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    @Override
    public void loadSuccess(int ForFX, Object pojo) {
        // Only code 70 is forwarded, and any other success or failure is dropped.
        if (ForFX == 70) {
            uiListener.loadSuccess(ForFX, pojo);
        }
    }

    @Override
    public void loadFailure(int ForRX, String errMsg) {
        if (ForRX == 70) {
            uiListener.loadFailure(ForRX, errMsg);
        }
    }


    public void loadStart(int ForFX) {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadComplete(int ForRX) {
    }
}
