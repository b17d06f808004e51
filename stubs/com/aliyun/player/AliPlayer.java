// Stand-in for the Aliyun player SDK's AliPlayer. It decodes nothing: a source plays as silence of
// `duration` ms. It keeps source, state and position and calls the app's listeners on the main thread
// as the real player does: state changes, prepared, current-position info while playing, completion,
// and an error when prepared without a source.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * Playback time is simulated: start posts a tick every 500 ms that adds elapsed uptime times speed
 * to position, capped at duration, and reports it as CurrentPosition.
 */
public class AliPlayer implements IPlayer {
    /** Length in ms of every source (no media is decoded). */
    public static long duration = 60000;
    private static final long TICK = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String uri;
    private MediaInfo mediaInfo;
    private int state = idle;
    private long position, tickAt;
    private boolean autoPlay, loop, mute, rendered, startWhenPrepared;
    private float speed = 1;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnStateChangedListener stateChangedListener;
    private OnLoadingStatusListener loadingStatusListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnRenderingStartListener renderingStartListener;
    private final Runnable tick = new Runnable() {
        public void run() {
            advance();
            info(InfoCode.CurrentPosition, position);
            if (position < duration) handler.postDelayed(this, TICK);
            else if (loop) { position = 0; handler.postDelayed(this, TICK); }
            else { setState(completion); if (completionListener != null) completionListener.onCompletion(); }
        }
    };

    public void setDataSource(UrlSource source) { open(source.getUri()); }

    public void setDataSource(VidAuth source) { open(source.getVid()); }

    private void open(String uri) {
        handler.removeCallbacksAndMessages(null);
        this.uri = uri;
        position = 0;
        mediaInfo = null;
        startWhenPrepared = false;
        setState(initalized);
    }

    public void prepare() {
        handler.post(new Runnable() {
            public void run() {
                if (uri == null || uri.isEmpty()) {
                    setState(error);
                    if (errorListener != null) errorListener.onError(new ErrorInfo(ErrorInfo.ErrorCode.ERROR_LOADING_SOURCE, "no data source"));
                    return;
                }
                // Loading begins and ends at once and onLoadingProgress is never called, since
                // nothing is buffered.
                if (loadingStatusListener != null) { loadingStatusListener.onLoadingBegin(); loadingStatusListener.onLoadingEnd(); }
                mediaInfo = new MediaInfo((int) duration);
                setState(prepared);
                if (preparedListener != null) preparedListener.onPrepared();
                info(InfoCode.BufferedPosition, duration);
                if (autoPlay || startWhenPrepared) start();
            }
        });
    }

    /** Before the source is prepared, playback starts once it is. */
    public void start() {
        if (state == initalized) startWhenPrepared = true;
        if (state != prepared && state != paused && state != completion) return;
        if (state == completion) position = 0;
        setState(started);
        if (!rendered && renderingStartListener != null) { rendered = true; renderingStartListener.onRenderingStart(); }
        tickAt = android.os.SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        startWhenPrepared = false;
        if (state != started) return;
        advance();
        handler.removeCallbacks(tick);
        setState(paused);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        rendered = false;
        if (state != idle) setState(stopped);
    }

    public void reset() {
        stop();
        uri = null;
        mediaInfo = null;
        setState(idle);
    }

    public void release() {
        reset();
        preparedListener = null; completionListener = null; errorListener = null; infoListener = null;
        stateChangedListener = null; loadingStatusListener = null; seekCompleteListener = null; renderingStartListener = null;
    }

    public void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, duration));
        tickAt = android.os.SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            public void run() {
                if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
                info(InfoCode.CurrentPosition, position);
            }
        });
    }

    private void advance() {
        long now = android.os.SystemClock.uptimeMillis();
        position = Math.min(duration, position + (long) ((now - tickAt) * speed));
        tickAt = now;
    }

    private void setState(int s) {
        state = s;
        if (stateChangedListener != null) stateChangedListener.onStateChanged(s);
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) infoListener.onInfo(new InfoBean(code, value));
    }

    public int getPlayerStatus() { return state; }
    public MediaInfo getMediaInfo() { return mediaInfo; }
    /**
     * A new empty config is returned on each call in this stub.
     */
    public PlayerConfig getConfig() { return new PlayerConfig(); }
    public void redraw() {}
    /**
     * The holder is ignored, so nothing is drawn, unlike the SDK, which renders video onto that
     * surface.
     */
    public void setDisplay(SurfaceHolder holder) {}
    /**
     * Ignored here: nothing is cached, unlike the SDK.
     */
    public void setCacheConfig(CacheConfig cacheConfig) {}
    public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public void setLoop(boolean loop) { this.loop = loop; }
    public void setMute(boolean mute) { this.mute = mute; }
    public float getVolume() { return mute ? 0 : 1; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getSpeed() { return speed; }
    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    public void setOnStateChangedListener(OnStateChangedListener l) { stateChangedListener = l; }
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) { loadingStatusListener = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekCompleteListener = l; }
    public void setOnRenderingStartListener(OnRenderingStartListener l) { renderingStartListener = l; }
}
