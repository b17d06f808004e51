/*
 * Runs class searches and type-based recommendations through a SearchModel and relays to the
 * LoadStateListener only results with codes 3, 5 and 92. Each load call replaces the model with a
 * fresh SearchModel, and getChapterBelong reuses whichever one was created last.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.SearchModel;

public class ClassListViewModel extends BaseJudgeToken implements SimpleLoadListener,IViewModel {
    private SearchModel classListModel;
    private LoadStateListener uiListener;
    private int classType;

    public ClassListViewModel() {
        judgeToken();
    }

    public void loadSearchData(String keywords) {
        classListModel = new SearchModel();
        classListModel.getSearchClass(this, keywords);
    }

    public void loadClassWithType(int type) {
        classType = type;
        classListModel = new SearchModel();
        // type + "" turns an int such as 4 into the text "4" before it is sent.
        classListModel.getRecommendByType(type+"",this);
    }

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void getChapterBelong(String chapterId,String userId){
        // classListModel is assigned only in the two load methods, so one of them must run first
        // for this call to have a model.
        classListModel.getMemberBelong(this,chapterId,userId);
    }

    @Override
    public void loadSuccess(int code, Object obj) {
        // Codes other than 5, 3 and 92 are ignored; all three branches forward in the same way.
        if (code == 5) {
            uiListener.loadSuccess(code,obj);
        } else if (code == 3) {
            uiListener.loadSuccess(code, obj);
        }else if (code == 92) {
            uiListener.loadSuccess(code, obj);
        }
    }

    @Override
    public void loadFailure(int code, String msg) {
        if (code == 5) {
            uiListener.loadFailure(code,msg);
        } else if (code == 3) {
            uiListener.loadFailure(code, msg);
        } else if (code == 92) {
            uiListener.loadFailure(code, msg);
        }
    }

    @Override
    public void loadComplete(int code) {

    }

    public void loadStart(int code) {

    }

    @Override
    public void onDestroy() {

    }
}
