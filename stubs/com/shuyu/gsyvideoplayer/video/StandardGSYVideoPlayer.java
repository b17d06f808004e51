// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the start button and loading view follow the state.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    public StandardGSYVideoPlayer(Context context) { super(context); }
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    protected void changeUiToNormal() { show(VISIBLE, INVISIBLE); }
    protected void changeUiToPreparingShow() { show(INVISIBLE, VISIBLE); }
    protected void changeUiToPlayingShow() { show(VISIBLE, INVISIBLE); }
    protected void changeUiToPauseShow() { show(VISIBLE, INVISIBLE); }
    protected void changeUiToCompleteShow() { show(VISIBLE, INVISIBLE); }
    protected void changeUiToError() { show(VISIBLE, INVISIBLE); }

    /**
     * Only these two views change; the library also switches bars, thumb and lock views per state.
     */
    private void show(int start, int loading) {
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
    }
}
