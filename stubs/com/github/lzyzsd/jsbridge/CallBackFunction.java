// Stand-in for JsBridge's CallBackFunction: sends the answer back to the page's JavaScript callback.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
