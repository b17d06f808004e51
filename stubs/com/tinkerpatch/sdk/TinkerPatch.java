// Stand-in for the TinkerPatch platform SDK (hot patches from its server). There is no patch server
// here: settings are accepted, no patch is ever fetched or applied, and a config request fails.
// The Tinker types it takes come from the served com.tencent.tinker artifacts.
package com.tinkerpatch.sdk;

import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;
import java.io.IOException;

public class TinkerPatch {
    public static TinkerPatch init(ApplicationLike applicationLike) { return new TinkerPatch(); }

    public TinkerPatch reflectPatchLibrary() { return this; }
    public TinkerPatch fetchPatchUpdate(boolean immediately) { return this; }
    public TinkerPatch setFetchPatchIntervalByHours(int hours) { return this; }
    public TinkerPatch setFetchDynamicConfigIntervalByHours(int hours) { return this; }
    public TinkerPatch setAppChannel(String channel) { return this; }
    public TinkerPatch addIgnoreAppChannel(String channel) { return this; }
    public TinkerPatch setPatchCondition(String key, String value) { return this; }
    public TinkerPatch setPatchRestartOnSrceenOff(boolean restart) { return this; }
    public TinkerPatch setPatchResultCallback(ResultCallBack callback) { return this; }
    public TinkerPatch setPatchRollbackOnScreenOff(boolean rollback) { return this; }
    public TinkerPatch setPatchRollBackCallback(RollbackCallBack callback) { return this; }

    public TinkerPatch fetchDynamicConfig(ConfigRequestCallback callback, boolean immediately) {
        callback.onFail(new IOException("no patch server"));
        return this;
    }
}
