package com.gardario.haofangfa.viewModel;

import com.gardario.haofangfa.bean.PhoneLoginBean;
import com.gardario.haofangfa.listener.LoadStateListener;
import com.gardario.haofangfa.listener.SimpleLoadListener;
import com.gardario.haofangfa.model.AccountModel;
import com.gardario.haofangfa.store.AppDataDao;

/**
 * 登录逻辑
 */
public class LoginViewModel implements SimpleLoadListener, IViewModel {

    /**
     * Must be set before any request is answered, because loadSuccess and loadFailure call it
     * without a null check.
     */
    private LoadStateListener uiListener;
    private AccountModel loginModel = new AccountModel();

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * Every request passes this object as the callback, so its result comes back through
     * loadSuccess or loadFailure below.
     */
    public void weChatLogin(String phone, String code) {
        loginModel.loginByPhoneCode(this, phone, code);
    }

    public void bindingPhone(String name, String psd, String pwds, String invitecode, String ticket) {
        loginModel.registerByPhone(this, name, psd, pwds, invitecode, ticket);
    }

    public void changePhone(String phone, String code) {
        loginModel.changeTel(this, phone, code);
    }

    public void changeWX(String name, String psd) {
        loginModel.changeWechat(this, name, psd);
    }

    public void checkCode(String name, String isGetCode) {
        loginModel.checkMemberCode(this, name, isGetCode);
    }

    public void requestCode(String name) {
        loginModel.requestSmsCode(this, name);
    }

    public void requestIntermationalCode(String name) {
        loginModel.requestPasswordCode(this, name);
    }

    public void phonelogin(String name, String psd) {
        loginModel.loginByPhone(this, name, psd);
    }

    public void getAccessToken(String url) {
        loginModel.fetchWeChatAccessToken(this, url);
    }

    public void getCountryCode(String ticket) {
        loginModel.fetchCountryList(this, ticket);
    }

    public void getImproveInfoShow(String userPhone) {
        loginModel.fetchImproveInfo(this, userPhone);
    }

    public void getUserWxByTel(String userPhone) {
        loginModel.fetchWeiXinByTel(this, userPhone);
    }

    public void updateWxBindByTel(String userPhone) {
        loginModel.fetchAccountStatus(this, userPhone);
    }

    public void oneLogin(String token){
        loginModel.loginWithDevice(this, token);
    }

    public void oneBindingPhone(String token, String phone, String code, String pcode){
        loginModel.registerWithDevice(this, token, phone, code, pcode);
    }



    // Login responses store the returned account before or after notifying the UI
    @Override
    public void loadSuccess(int flagCode, Object pojo) {
        // Only the flag codes listed here reach the UI. A success with any other code is dropped
        // silently.
        if (flagCode == 7) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 163) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 8 || flagCode == 11) {
            // For codes 8 and 11 the UI is told first and the account is stored afterwards, so
            // during the UI callback the stored login info is still the previous one.
            uiListener.loadSuccess(flagCode, pojo);
            // For this code the payload must be a PhoneLoginBean, or the cast throws
            // ClassCastException.
            PhoneLoginBean bean = (PhoneLoginBean) pojo;
            // Only errCode 0 is stored. The old info is cleared before saving so the stored login
            // reflects only this response.
            if (bean.getErrCode() == 0) {
                AppDataDao.getInstance().clearLoginInfo();
                AppDataDao.getInstance().saveLoginInfo(bean);
            }
        } else if (flagCode == 9) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 12) {
            // Codes 12, 65 and 66 store before notifying, so the UI already sees the new account.
            // They also need a non-null member entity, unlike 8, 11, 217 and 218.
            PhoneLoginBean bean = (PhoneLoginBean) pojo;
            if (bean.getErrCode() == 0 && bean.getMemberEntity() != null) {
                AppDataDao.getInstance().clearLoginInfo();
                AppDataDao.getInstance().saveLoginInfo(bean);
            }
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 55) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 64) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 65) {
            PhoneLoginBean bean = (PhoneLoginBean) pojo;
            if (bean.getErrCode() == 0 && bean.getMemberEntity() != null) {
                AppDataDao.getInstance().clearLoginInfo();
                AppDataDao.getInstance().saveLoginInfo(bean);
            }
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 66) {
            PhoneLoginBean bean = (PhoneLoginBean) pojo;
            if (bean.getErrCode() == 0 && bean.getMemberEntity() != null) {
                AppDataDao.getInstance().clearLoginInfo();
                AppDataDao.getInstance().saveLoginInfo(bean);
            }
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 162) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 165) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 167) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 168) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 217) {
            // Same order as codes 8 and 11: the UI is notified before the account is saved, and
            // there is no member entity check.
            uiListener.loadSuccess(flagCode, pojo);
            PhoneLoginBean bean = (PhoneLoginBean) pojo;
            if (bean.getErrCode() == 0) {
                AppDataDao.getInstance().clearLoginInfo();
                AppDataDao.getInstance().saveLoginInfo(bean);
            }
        } else if (flagCode == 218) {

            uiListener.loadSuccess(flagCode, pojo);
            PhoneLoginBean bean = (PhoneLoginBean) pojo;
            if (bean.getErrCode() == 0) {
                AppDataDao.getInstance().clearLoginInfo();
                AppDataDao.getInstance().saveLoginInfo(bean);
            }
        }
    }


    /**
     * Failures are forwarded only for these codes. Code 9 is forwarded on success but not here;
     * no request of this view model reports it.
     */
    @Override
    public void loadFailure(int flagCode, String errMsg) {
        if (flagCode == 55) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 7 || flagCode == 12 || flagCode == 163) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 8) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 11) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 64) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 65) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 66) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 162) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 165) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 167) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 168) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 217) {
            uiListener.loadFailure(flagCode, errMsg);
        } else if (flagCode == 218) {
            uiListener.loadFailure(flagCode, errMsg);
        }
    }


    public void loadStart(int flagCode) {
    }

    @Override
    public void loadComplete(int flagCode) {
    }

    @Override
    public void onDestroy() {

    }
}
