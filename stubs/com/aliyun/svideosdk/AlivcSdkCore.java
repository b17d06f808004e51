// Stand-in for the Aliyun short-video SDK's AlivcSdkCore: registration is accepted (no licence server is asked).
package com.aliyun.svideosdk;

import android.content.Context;

public class AlivcSdkCore {
    public static boolean register(Context context) { return true; }
}
