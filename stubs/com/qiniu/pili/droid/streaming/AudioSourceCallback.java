// Stand-in for the Qiniu PLDroid streaming SDK's AudioSourceCallback.
package com.qiniu.pili.droid.streaming;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(java.nio.ByteBuffer buffer, int size, long presentationTimeUs, boolean isEof);
}
