// Stand-in for the Aliyun one-tap phone login SDK (PhoneNumberAuthHelper). No carrier can be reached
// here, so the environment check fails and each token request answers onTokenFailed on the main thread;
// the app then goes to its other login. The auth page never opens, so its UI settings are dropped.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) { this.listener = listener; }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }
    public void setAuthSDKInfo(String info) {}
    public boolean checkEnvAvailable() { return false; }
    public void removeAuthRegisterXmlConfig() {}
    public void removeAuthRegisterViewConfig() {}
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {}
    public void setAuthUIConfig(AuthUIConfig config) {}
    public void setUIClickListener(AuthUIControlClickListener listener) {}
    public void hideLoginLoading() {}
    public void quitLoginPage() {}

    public void getLoginToken(Context context, int timeoutMs) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onTokenFailed("{\"code\":\"-1\",\"msg\":\"one-tap login unavailable\"}");
            }
        });
    }
}
