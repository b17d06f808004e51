/*
 * Playback control events a player handles; seek and progress each carry a long value.
 */
package com.pelnemex.dlnasdk.inter;

public interface PlayerCallback {
    void onPlay();
    void onSeek(long time);
    void onStop();
    void onProgress(long position);
    void onPrevious();
    void onNext();
}
