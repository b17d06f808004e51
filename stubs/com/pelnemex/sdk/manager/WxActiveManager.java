// Stand-in for the cast SDK's licence activation (com.pelnemex.sdk WxActiveManager). The vendor's
// activation server can't be reached here: like a licence server that says no, it refuses every activation.
package com.pelnemex.sdk.manager;

import android.app.Application;
import android.content.Context;
import com.pelnemex.sdk.model.ActiveResult;

public class WxActiveManager {
    private static final WxActiveManager instance = new WxActiveManager();

    public static WxActiveManager getInstance(Context context) { return instance; }

    public void active(Application app, String pkg, String code, String sdk, String version) {
    }

    public ActiveResult isActive(String code, String sdk) {
        return new ActiveResult(false, -1, "not activated: activation server unavailable");
    }
}
