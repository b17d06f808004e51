// Stand-in for the cast SDK's licence activation (com.pelnemex.sdk WxActiveManager). The vendor's
// activation server can't be reached here: an activation succeeds only if a test says the server
// accepts it, so the licence check refuses by default.
package com.pelnemex.sdk.manager;

import android.app.Application;
import android.content.Context;
import com.pelnemex.sdk.model.ActiveResult;
import java.util.HashSet;
import java.util.Set;

public class WxActiveManager {
    /** Whether the activation server would accept an activation; only a test sets it. */
    public static boolean serverAccepts;
    private static final WxActiveManager instance = new WxActiveManager();
    private final Set<String> activated = new HashSet<>();

    public static WxActiveManager getInstance(Context context) { return instance; }

    public synchronized void active(Application app, String pkg, String code, String sdk, String version) {
        if (serverAccepts) activated.add(code + "/" + sdk);
    }

    public synchronized ActiveResult isActive(String code, String sdk) {
        return activated.contains(code + "/" + sdk) ? new ActiveResult(true, 0, null)
                : new ActiveResult(false, -1, "not activated: activation server unavailable");
    }
}
