// Stand-in for the Aliyun short-video SDK's AlivcSdkCore: its licence can't be checked here, so registration is refused.
package com.aliyun.svideosdk;

import android.content.Context;

public class AlivcSdkCore {
    public static boolean register(Context context) { return false; }
}
