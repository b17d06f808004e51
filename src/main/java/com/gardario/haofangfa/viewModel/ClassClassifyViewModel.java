/*
 * Fetches classification data through ClassClassifyModel and relays the results to a
 * LoadStateListener. Every success is forwarded, but only failures with type 6 are. The
 * constructor runs judgeToken once per instance before it creates the model, and loadStart,
 * loadComplete and onDestroy do nothing.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.ClassClassifyModel;

/**
 * 课程分类页面
 */

public class ClassClassifyViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private LoadStateListener uiListener;
    private ClassClassifyModel classClassifyModel;
    private int count = 0;

    public ClassClassifyViewModel() {
        super();
        if (count == 0) {
            judgeToken();
            count++;
        }
        classClassifyModel = new ClassClassifyModel();
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void loadClassClassifyData(String category, String ageId, int page, String iconId) {
        // The arguments reach getClassClassify in the same order, after this object as the
        // listener.
        classClassifyModel.getClassClassify(this, category, ageId, page, iconId);
    }

    @Override
    public void loadSuccess(int type, Object result) {
        uiListener.loadSuccess(type, result);
    }

    @Override
    public void loadFailure(int type, String errorMsg) {
        // Failures with any other type code are discarded, so the screen never hears of them,
        // while successes of every type still reach it.
        if (type == 6) {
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
