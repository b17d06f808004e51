package com.pelnemex.dlnasender.api.listener;

public interface StatusListener {
    /***
     * the current value of the attribute
     */
    void onValueChanged(String variable, Object value);


    void onError(String action, int errorCode, String errorMsg);
}
