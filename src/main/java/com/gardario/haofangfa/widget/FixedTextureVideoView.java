/*
 * Ties a MediaPlayer to the TextureView's surface: a player is opened only once both a URI and a
 * surface exist, so whichever arrives last triggers open, and the player is prepared
 * asynchronously. start before preparation only records playWhenReady, which the prepared callback
 * acts on. Losing the surface releases the player, and a new surface reopens the same URI. The
 * mute flag is kept in a field and applied to each new player.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays a video on a TextureView at a fixed size (the video is stretched to it), e.g. full screen
 * on the splash page.
 */
public class FixedTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer player;
    private Uri uri;
    private Surface surface;
    /**
     * Records the last start or pause call so it still applies after an asynchronous prepare or a
     * reopen on a new surface.
     */
    private boolean playWhenReady;
    private boolean prepared, muted;
    /**
     * Both must be positive for the fixed size to be used; zero or negative values fall back to
     * normal measuring.
     */
    private int fixedWidth, fixedHeight;
    private MediaPlayer.OnCompletionListener completionListener;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // Releases first because open returns early while a player exists; without it a new URI
        // would not load.
        release();
        open();
    }

    private void open() {
        // Each guard is a state where opening must wait: no URI yet, no surface yet, or a player
        // already open.
        if (uri == null || surface == null || player != null) {
            return;
        }
        try {
            player = new MediaPlayer();
            // Reset for each new player, so start does not call start on a player that is not yet
            // prepared.
            prepared = false;
            if (muted) {
                player.setVolume(0, 0);
            }
            player.setDataSource(getContext(), uri);
            player.setSurface(surface);
            // The stored listener is looked up when playback ends, so setOnCompletionListener
            // works even after the player is open.
            player.setOnCompletionListener(mp -> {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
            });
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            // The error is only printed; player stays assigned with prepared false, so start does
            // nothing until setVideoURI or a new surface builds a fresh player.
            e.printStackTrace();
        }
    }

    public void start() {
        playWhenReady = true;
        if (player != null && prepared) {
            try {
                player.start();
            } catch (IllegalStateException e) {
                // not prepared yet: starts when prepared
            }
        }
    }

    public void pause() {
        playWhenReady = false;
        // pause is called only while playing, and playWhenReady is cleared first so a pending
        // prepare will not start playback.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void mute() {
        muted = true;
        if (player != null) {
            player.setVolume(0, 0);
        }
    }

    public void unmute() {
        muted = false;
        if (player != null) {
            // 1 is full volume on both channels.
            player.setVolume(1, 1);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Cleared so the next open can create a new player.
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        open();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface = null;
        // Returning true tells TextureView it may release the SurfaceTexture; the player is
        // released first and the surface dropped so open waits for a new one.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
