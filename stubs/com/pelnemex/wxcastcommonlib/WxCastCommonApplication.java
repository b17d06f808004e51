// Stand-in for the cast SDK's common library entry (com.pelnemex.wxcastcommonlib): keeps the application.
package com.pelnemex.wxcastcommonlib;

import android.app.Application;

public class WxCastCommonApplication {
    private static final WxCastCommonApplication instance = new WxCastCommonApplication();
    private Application application;

    public static WxCastCommonApplication getInstance() { return instance; }

    public void init(Application application) { this.application = application; }
}
