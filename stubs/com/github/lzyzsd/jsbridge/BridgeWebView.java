// Stand-in for JsBridge's BridgeWebView: a WebView whose page can call Java handlers by name
// (WebViewJavascriptBridge.callHandler(name, data, callback), set up by BridgeWebViewClient).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class BridgeWebView extends WebView {
    static final String JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(h,d,cb){var id='cb'+(n++);cbs[id]=cb;"
            + "_jsbridge.send(h,typeof d=='string'?d:JSON.stringify(d||{}),id);},"
            + "_callback:function(id,d){var cb=cbs[id];delete cbs[id];if(cb)cb(d);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=WebViewJavascriptBridge;document.dispatchEvent(e);})()";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
        addJavascriptInterface(this, "_jsbridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    @JavascriptInterface
    public void send(String handlerName, String data, String callbackId) {
        post(() -> {
            // If no handler is registered under this name, the call is dropped and the page's
            // callback never runs, unlike JsBridge, which passes it to its default handler.
            BridgeHandler handler = handlers.get(handlerName);
            if (handler != null) handler.handler(data, answer -> evaluateJavascript("WebViewJavascriptBridge._callback("
                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null));
        });
    }
}
