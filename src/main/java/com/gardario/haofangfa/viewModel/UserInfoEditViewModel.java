/*
 * Serves two screens, one for baby info and one for address info, over a single UserInfoEditModel.
 * Every request passes this view model as the listener, and loadSuccess and loadFailure then pick
 * the screen by the numeric task code. Each screen therefore registers its own LoadStateListener
 * through the matching setter. Start and complete events are ignored, and results whose task codes
 * are not handled are dropped.
 */
package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.model.UserInfoEditModel;

import java.io.File;

public class UserInfoEditViewModel extends BaseJudgeToken implements SimpleLoadListener, IViewModel {
    private UserInfoEditModel model;
    private LoadStateListener babyInfoUiListener;
    private LoadStateListener addressInfoUiListener;

    public UserInfoEditViewModel() {
        judgeToken();
        model = new UserInfoEditModel();
    }

    public void uploadUserIcon(File file) {
        model.uploadUserIcon(this, file);
    }

    /**
     * Codes 18, 19 and 22 go to this listener. On success those branches do not check for null, so
     * it must be set before such a result arrives.
     */
    public void setBabyInfoUiListener(LoadStateListener babyInfoUiListener) {
        this.babyInfoUiListener = babyInfoUiListener;
    }

    /**
     * Codes 20, 21 and 164 go to this listener, and on success they are also delivered without a
     * null check.
     */
    public void setAddressInfoUiListener(LoadStateListener addressInfoUiListener) {
        this.addressInfoUiListener = addressInfoUiListener;
    }

    public void loadBabyInfo() {
        model.loadBabyInfo(this);
    }

    public void editBabyInfo(String name, String childBirthday, String city, String childSex, String age, String grade, String selectCourse, String eduVersion) {
        model.editBabyInfo(this, name, childBirthday, city, childSex, age, grade, selectCourse, eduVersion);
    }

    public void editAddressInfo(String recipient, String contact, String city_id, String address, String postCode) {
        model.editAddressInfo(this, recipient, contact, city_id, address, postCode);
    }

    public void loadAddressInfo() {
        model.loadAddressInfo(this);
    }

    public void loadProvinceData() {
        model.loadProvinceData(this);
    }

    public void loadSelectInfo(String key) {
        model.loadSelectInfo(this, key);
    }

    // Routes each task code to the listener of the screen that asked for it
    @Override
    public void loadSuccess(int TaskCode, Object object) {
        // Code 23 is the only success code delivered to both listeners, and the only one checked
        // for null here. For example, with just the address listener set, a code 23 result reaches
        // only that screen. Codes not listed are dropped.
        if (TaskCode == 18) {
            babyInfoUiListener.loadSuccess(TaskCode, object);
        } else if (TaskCode == 20) {
            addressInfoUiListener.loadSuccess(TaskCode, object);
        } else if (TaskCode == 22) {
            babyInfoUiListener.loadSuccess(TaskCode, object);
        } else if (TaskCode == 23) {
            if (babyInfoUiListener != null) {
                babyInfoUiListener.loadSuccess(TaskCode, object);
            }
            if (addressInfoUiListener != null) {
                addressInfoUiListener.loadSuccess(TaskCode, object);
            }
        } else if (TaskCode == 19) {
            babyInfoUiListener.loadSuccess(TaskCode, object);
        } else if (TaskCode == 21) {
            addressInfoUiListener.loadSuccess(TaskCode, object);
        } else if (TaskCode == 164) {
            addressInfoUiListener.loadSuccess(TaskCode, object);
        }
    }

    /**
     * Failures use the same routing as successes, but every branch checks its listener for null
     * first, so a failure never requires the other screen to be registered.
     */
    @Override
    public void loadFailure(int TaskCode, String errorMsg) {
        if (TaskCode == 18) {
            if (babyInfoUiListener != null) {
                babyInfoUiListener.loadFailure(TaskCode, errorMsg);
            }
        } else if (TaskCode == 20) {
            if (addressInfoUiListener != null) {
                addressInfoUiListener.loadFailure(TaskCode, errorMsg);
            }
        } else if (TaskCode == 22) {
            if (babyInfoUiListener != null) {
                babyInfoUiListener.loadFailure(TaskCode, errorMsg);
            }
        } else if (TaskCode == 23) {
            if (babyInfoUiListener != null) {
                babyInfoUiListener.loadFailure(TaskCode, errorMsg);
            }
            if (addressInfoUiListener != null) {
                addressInfoUiListener.loadFailure(TaskCode, errorMsg);
            }
        } else if (TaskCode == 19) {
            if (babyInfoUiListener != null) {
                babyInfoUiListener.loadFailure(TaskCode, errorMsg);
            }
        } else if (TaskCode == 21) {
            if (addressInfoUiListener != null) {
                addressInfoUiListener.loadFailure(TaskCode, errorMsg);
            }
        } else if (TaskCode == 164) {
            if (addressInfoUiListener != null) {
                addressInfoUiListener.loadFailure(TaskCode, errorMsg);
            }
        }
    }

    public void loadStart(int TaskCode) {

    }

    @Override
    public void loadComplete(int TaskCode) {

    }

    @Override
    public void onDestroy() {

    }
}
