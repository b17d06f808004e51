// Stand-in for the Qiniu PLDroid streaming SDK's WatermarkSetting.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class WatermarkSetting {
    public WatermarkSetting(Context context) {}
}
