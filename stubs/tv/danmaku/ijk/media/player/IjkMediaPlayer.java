// Stand-in for ijkplayer's IjkMediaPlayer. It decodes nothing: a source plays as silence of `duration`
// ms. It keeps source, state and position (by the clock while playing) and calls the app's listeners on
// the main thread as the real player does: prepared, seek complete, completion, and for an empty source
// an error followed by completion when the error is not handled.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    /** Length in ms of every source (no media is decoded). */
    public static long duration = 60000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String source;
    private boolean prepared, playing;
    private long position, startedAt;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnErrorListener errorListener;
    private final Runnable complete = new Runnable() {
        public void run() {
            position = duration;
            playing = false;
            if (completionListener != null) completionListener.onCompletion(IjkMediaPlayer.this);
        }
    };

    public void setWakeMode(Context context, int mode) {}
    public void setAudioStreamType(int streamType) {}

    public void setDataSource(String path) throws IOException { source = path; }

    public void prepareAsync() {
        handler.post(new Runnable() {
            public void run() {
                if (source == null || source.isEmpty()) {
                    if ((errorListener == null || !errorListener.onError(IjkMediaPlayer.this, 1, 0)) && completionListener != null)
                        completionListener.onCompletion(IjkMediaPlayer.this);
                    return;
                }
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    public void start() {
        if (!prepared || playing) return;
        if (position >= duration) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(complete, duration - position);
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(complete);
    }

    public void stop() {
        pause();
        prepared = false;
        position = 0;
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        preparedListener = null; completionListener = null; seekCompleteListener = null; errorListener = null;
    }

    public void seekTo(long ms) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(ms, duration));
        if (wasPlaying) start();
        handler.post(new Runnable() {
            public void run() { if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(IjkMediaPlayer.this); }
        });
    }

    public boolean isPlaying() { return playing; }
    public long getDuration() { return prepared ? duration : 0; }
    public long getCurrentPosition() { return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position; }
    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekCompleteListener = l; }
    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
}
