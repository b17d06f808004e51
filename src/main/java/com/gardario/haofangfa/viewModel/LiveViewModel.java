/*
 * Covers live classes by forwarding each call to a LiveClassModel with this object as the
 * callback. The calls cover MQTT config, entering, leaving and closing rooms, class details and
 * lists, sign-up, study-centre courses, icons, public lists, type pages and search. Replies pass
 * to a LoadStateListener only for request codes 144 to 147, 149 to 153, 161, 166, 169 and 170. A
 * reply with any other code produces no UI call.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.LiveClassModel;

public class LiveViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private LiveClassModel model;

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    private LoadStateListener uiListener;

    /**
     * The model is created first, so it already exists when judgeToken runs.
     */
    public LiveViewModel() {
        model = new LiveClassModel();
        judgeToken();
    }

    /**
     * The token is passed as given, and the reply comes back through loadSuccess like the rest.
     */
    public void getLiveMQTTConfig(String token) {
        model.loadLiveMqttConfig(this, token);
    }

    public void getEnterLiveData(String courseId, String chapterId) {
        model.loadLiveData(this, courseId, chapterId);
    }

    /**
     * Leaving takes a live id while closing takes a room id, and the two are separate values.
     */
    public void getLeaveLiveRoom(String liveId) {
        model.leaveLiveRoom(this, liveId);
    }
    public void getCloseLiveRoom(String roomId) {
        model.closeLiveRoom(this, roomId);
    }

    public void getLiveClassDetail(String id) {
        model.getLiveClassDetail(this, id);
    }

    public void getLiveClassList(String id) {
        model.getLiveClassList(this, id);
    }

    /**
     * page is forwarded as a string, unchanged.
     */
    public void getLiveMyClassList(String id, String page) {
        model.getMyLiveClassList(this, id, page);
    }

    public void getLiveSignUpClass(String id) {
        model.submitLiveAction(this, id);
    }

    public void getLiveClass(String token) {
        model.getStudyCenterLiveCourse(this, token);
    }

    public void getLiveClassIcon(String token) {
        model.getLiveClassIcon(this, token);
    }

    public void getLiveClassPublic(String id, String keyword) {
        model.getPublicLiveClassList(this, id, keyword);
    }

    public void getLiveClassType(String page, String type) {
        model.getLiveClassType(this, page, type);
    }

    public void getLiveClassSearch(String keywords) {
        model.searchLiveClass(this, keywords);
    }

    /**
     * Every branch forwards the same arguments, so only membership in the listed set matters. For
     * example, code 148 falls through every branch and is dropped.
     */
    @Override
    public void loadSuccess(int reqCode, Object object) {
        //成功结果处理

        if (reqCode == 144) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 145) {
            uiListener.loadSuccess(reqCode, object);
        } else if (reqCode == 146) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 147) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 149) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 150) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 151) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 152) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 153) {
            uiListener.loadSuccess(reqCode, object);

        }else if (reqCode == 161) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 166) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 169) {
            uiListener.loadSuccess(reqCode, object);

        } else if (reqCode == 170) {
            uiListener.loadSuccess(reqCode, object);

        }
    }

    @Override
    public void loadFailure(int reqCode, String message) {
        // Failures use the same code set as loadSuccess, so a new live request needs its code
        // added to both chains before its results reach the UI.
        if (reqCode == 144) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 145) {
            uiListener.loadFailure(reqCode, message);
        } else if (reqCode == 146) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 147) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 149) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 150) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 151) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 152) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 153) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 161) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 166) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 169) {
            uiListener.loadFailure(reqCode, message);

        } else if (reqCode == 170) {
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
    /**
     * onDestroy releases nothing, so the model and listener stay referenced.
     */
    @Override
    public void onDestroy() {
    }
}
