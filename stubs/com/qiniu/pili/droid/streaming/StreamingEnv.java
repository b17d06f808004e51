// Stand-in for the Qiniu PLDroid streaming SDK's StreamingEnv.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    public static void init(Context context) {}
}
