// Stand-in for the Qiniu PLDroid streaming SDK's MediaStreamingManager. No camera or encoder runs and
// nothing is sent: resume() reports PREPARING then READY, startStreaming() CONNECTING then STREAMING,
// pause() SHUTDOWN, each on the main thread to the app's state listener.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class MediaStreamingManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener stateListener;

    public MediaStreamingManager(Context context, GLSurfaceView view, AVCodecType type) {}

    /**
     * Always returns true here and opens no camera or encoder, unlike PLDroid, where prepare can
     * fail.
     */
    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting mic, WatermarkSetting watermark, StreamingProfile profile) { return true; }
    public void setStreamingStateListener(StreamingStateChangedListener l) { stateListener = l; }
    /**
     * These listeners and callbacks are dropped and never called in this stub, unlike PLDroid,
     * which reports through them.
     */
    public void setStreamingSessionListener(StreamingSessionListener l) {}
    public void setStreamStatusCallback(StreamStatusCallback c) {}
    public void setAudioSourceCallback(AudioSourceCallback c) {}
    public void setStreamingPreviewCallback(StreamingPreviewCallback c) {}
    public void setAutoRefreshOverlay(boolean refresh) {}
    public void setStreamingProfile(StreamingProfile profile) {}
    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {}
    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID id) { return true; }
    public boolean setPreviewMirror(boolean mirror) { return true; }
    public boolean setEncodingMirror(boolean mirror) { return true; }
    public boolean resume() { report(StreamingState.PREPARING, StreamingState.READY); return true; }
    public void pause() { report(StreamingState.SHUTDOWN); }
    public void destroy() { handler.removeCallbacksAndMessages(null); stateListener = null; }
    public boolean startStreaming() { report(StreamingState.CONNECTING, StreamingState.STREAMING); return true; }

    private void report(final StreamingState... states) {
        handler.post(new Runnable() {
            public void run() {
                for (StreamingState s : states) if (stateListener != null) stateListener.onStateChanged(s, null);
            }
        });
    }
}
