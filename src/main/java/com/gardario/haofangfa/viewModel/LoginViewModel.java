/*
 * Relays login and account-binding requests from the UI to an AccountModel and routes the model's
 * results back to a single LoadStateListener. Each public request method passes this view model as
 * the callback, so every result returns through loadSuccess or loadFailure keyed by an int flag
 * code. For some codes, loadSuccess saves the returned account to AppDataDao, and it forwards a
 * chosen set of codes to the UI; it drops all other codes. setUiListener must run before any
 * result arrives, because both callbacks use uiListener without a null check.
 */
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
     * Receives forwarded results. It stays null until setUiListener is called, and a forwarded
     * callback while it is null throws NullPointerException.
     */
    private LoadStateListener uiListener;
    /**
     * One model is created along with the view model and serves every request; each call hands it
     * this object as the callback.
     */
    private AccountModel loginModel = new AccountModel();

    public void setUiListener(LoadStateListener uiListener) {
        this.uiListener = uiListener;
    }

    public void weChatLogin(String openId, String accessToken) {
        loginModel.loginByWx(this, openId, accessToken);
    }

    public void bindingPhone(String tokenId, String mobile, String code, String accessToken, String openId) {
        loginModel.registerByPhone(this, tokenId, mobile, code, accessToken, openId);
    }

    public void changePhone(String mobile, String code) {
        loginModel.changeTel(this, mobile, code);
    }

    public void changeWX(String accessToken, String wxopenid) {
        loginModel.changeWechat(this, accessToken, wxopenid);
    }

    public void checkCode(String mobile, String code) {
        loginModel.checkMemberCode(this, mobile, code);
    }

    public void requestCode(String mobile) {
        loginModel.requestSmsCode(this, mobile);
    }

    public void requestIntermationalCode(String mobile) {
        loginModel.requestInternationalSmsCode(this, mobile);
    }

    public void phonelogin(String mobile, String code) {
        loginModel.loginByPhone(this, mobile, code);
    }

    public void getAccessToken(String code) {
        loginModel.fetchWeChatAccessToken(this, code);
    }

    public void getCountryCode(String token) {
        loginModel.fetchCountryList(this, token);
    }

    public void getImproveInfoShow(String token) {
        loginModel.fetchImproveInfo(this, token);
    }

    public void getUserWxByTel(String tel) {
        loginModel.fetchWeiXinByTel(this, tel);
    }

    public void updateWxBindByTel(String tel) {
        loginModel.updateWxBindByTel(this, tel);
    }

    public void oneLogin(String token){
        loginModel.loginWithDevice(this, token);
    }

    public void oneBindingPhone(String token, String accessToken, String openId, String oneClickLoginToken){
        loginModel.registerWithDevice(this, token, accessToken, openId, oneClickLoginToken);
    }



    // Login responses store the returned account before or after notifying the UI
    @Override
    public void loadSuccess(int flagCode, Object pojo) {
        // Codes outside the listed branches fail every test and are neither stored nor forwarded.
        if (flagCode == 7) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 163) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 8 || flagCode == 11) {
            // For codes 8 and 11 the UI is notified before the account is saved, so a handler that
            // reads AppDataDao during this call still sees the previous login. Saving needs only
            // errCode 0, with no check on the member entity.
            uiListener.loadSuccess(flagCode, pojo);
            // The cast expects the model to deliver a PhoneLoginBean for this code; any other type
            // throws ClassCastException after the UI has already been notified.
            PhoneLoginBean bean = (PhoneLoginBean) pojo;
            if (bean.getErrCode() == 0) {
                AppDataDao.getInstance().clearLoginInfo();
                AppDataDao.getInstance().saveLoginInfo(bean);
            }
        } else if (flagCode == 9) {
            uiListener.loadSuccess(flagCode, pojo);
        } else if (flagCode == 12) {
            // For code 12 the account is saved first and the UI is notified afterwards, so
            // listeners reading AppDataDao see the new login. A bean with errCode 0 but no member
            // entity is forwarded without being stored.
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
            // Codes 65 and 66 follow the code 12 rule: the stored login is cleared and rewritten
            // only when errCode is 0 and a member entity is present, and the UI is notified after
            // that.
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
            // Codes 217 and 218 use the notify-then-store order of codes 8 and 11, with the same
            // errCode-only check.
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
        // Failures never touch AppDataDao, so the stored login stays as it was.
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


    /**
     * Start and completion events are ignored, so the UI learns of a request only through its
     * result or its failure.
     */
    public void loadStart(int flagCode) {
    }

    @Override
    public void loadComplete(int flagCode) {
    }

    /**
     * Releases nothing; the listener and model references are kept.
     */
    @Override
    public void onDestroy() {

    }
}
