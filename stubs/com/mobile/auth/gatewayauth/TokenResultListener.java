// Stand-in for the one-tap login SDK's TokenResultListener.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);
    void onTokenFailed(String ret);
}
