// Stand-in for GSYVideoPlayer's player view (GSYBaseVideoPlayer with the control and video layers under it).
// It inflates the subclass's layout, finds GSY's standard views by id name, and plays without decoding:
// every source lasts `duration` ms by the clock. It keeps url, title, state and position, ticks the
// progress views, and calls the VideoAllCallBack (prepared, auto-complete, play error, enter/quit
// fullscreen) as the real player does. Fullscreen is a copy of the view laid over the activity.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PLAYING_BUFFERING_START = 3, CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    /** Length in ms of every source (no media is decoded). */
    public static int duration = 60000;
    protected int mCurrentState = CURRENT_STATE_NORMAL, mDismissControlTime = 2500;
    protected String mOriginUrl, mTitle;
    protected boolean mIfCurrentIsFullscreen, mLockCurScreen, mNeedLockFull, mNeedShowWifiTip, mChangeVolume, mChangePosition, mBrightness;
    protected View mStartButton, mLoadingProgressBar;
    protected ViewGroup mBottomContainer, mTopContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen, mFullscreenButton, mBackButton;
    protected RelativeLayout mThumbImageViewLayout;
    protected TextView mTotalTimeTextView, mCurrentTimeTextView, mTitleTextView;
    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    private int position, enlargeRes, shrinkRes;
    private long startedAt;
    private GSYBaseVideoPlayer fullPlayer, originPlayer;
    private final Runnable tick = new Runnable() {
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            setTextAndProgress(100);
            if (mGSYVideoProgressListener != null) {
                int p = getCurrentPositionWhenPlaying();
                // The buffered share is always 100 here, since nothing loads; the library reports
                // the real buffered percent.
                mGSYVideoProgressListener.onProgress(p * 100 / duration, 100, p, duration);
            }
            if (getCurrentPositionWhenPlaying() < duration) { postDelayed(this, 1000); return; }
            position = duration;
            setState(CURRENT_STATE_AUTO_COMPLETE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
        }
    };
    private final Runnable dismissControl = new Runnable() {
        public void run() { if (mCurrentState == CURRENT_STATE_PLAYING) hideAllWidget(); }
    };

    public GSYBaseVideoPlayer(Context context) { super(context); init(context); }
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); init(context); }
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); init(context); }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(getContext(), getLayoutId(), this);
        mStartButton = find("start");
        mLoadingProgressBar = find("loading");
        mBottomContainer = find("layout_bottom");
        mTopContainer = find("layout_top");
        mProgressBar = find("progress");
        mBottomProgressBar = find("bottom_progressbar");
        mLockScreen = find("lock_screen");
        mFullscreenButton = find("fullscreen");
        mBackButton = find("back");
        mThumbImageViewLayout = find("thumb");
        mTotalTimeTextView = find("total");
        mCurrentTimeTextView = find("current");
        mTitleTextView = find("title");
        mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (mStartButton != null) mStartButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) { clickStartIcon(); }
        });
        if (mLockScreen != null) mLockScreen.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLockCurScreen);
            }
        });
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) { seekTo((long) seekBar.getProgress() * duration / 100); }
        });
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) { onClickUiToggle(); }
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        return (T) findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    /**
     * cacheWithPlay is ignored here and nothing is cached, unlike the library.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        removeCallbacks(tick);
        mOriginUrl = url;
        mTitle = title;
        position = 0;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() { prepareVideo(); }

    protected void prepareVideo() {
        removeCallbacks(tick);
        position = 0;
        setState(CURRENT_STATE_PREPAREING);
        post(new Runnable() {
            public void run() {
                if (mCurrentState != CURRENT_STATE_PREPAREING) return;
                if (mOriginUrl == null || mOriginUrl.isEmpty()) {
                    setState(CURRENT_STATE_ERROR);
                    if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
                    return;
                }
                play();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, GSYBaseVideoPlayer.this);
            }
        });
    }

    private void play() {
        if (mAudioManager != null) mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        startedAt = SystemClock.uptimeMillis();
        setState(CURRENT_STATE_PLAYING);
        removeCallbacks(tick);
        postDelayed(tick, 1000);
        startDismissControlViewTimer();
    }

    public void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (mNeedShowWifiTip && !wifi()) showWifiDialog();
            else startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) prepareVideo();
    }

    private boolean wifi() {
        NetworkInfo n = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return n != null && n.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        position = getCurrentPositionWhenPlaying();
        removeCallbacks(tick);
        setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() { onVideoResume(true); }

    /**
     * seek is ignored here; the library seeks to the saved position when it is true. Here play
     * always goes on from the kept position.
     */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) play();
    }

    /** Stops playback and frees the player; the view goes back to its normal state. */
    public void release() {
        removeCallbacks(tick);
        removeCallbacks(dismissControl);
        position = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    public void seekTo(long ms) {
        position = (int) Math.max(0, Math.min(ms, duration));
        startedAt = SystemClock.uptimeMillis();
        setTextAndProgress(100);
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return position;
        return (int) Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    public int getDuration() {
        return mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_ERROR ? 0 : duration;
    }

    public int getCurrentState() { return mCurrentState; }

    private void setState(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); break;
            default: changeUiToError();
        }
    }

    protected void setTextAndProgress(int secProgress) {
        int p = getCurrentPositionWhenPlaying(), d = getDuration();
        setProgressAndTime(p * 100 / (d == 0 ? 1 : d), secProgress, p, d);
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mProgressBar != null) { mProgressBar.setProgress(progress); mProgressBar.setSecondaryProgress(secProgress); }
        if (mBottomProgressBar != null) { mBottomProgressBar.setProgress(progress); mBottomProgressBar.setSecondaryProgress(secProgress); }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(currentTime));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(totalTime));
    }

    /**
     * Minutes are not folded into hours: 3,700,000 ms gives 61:40, where the library's formatter
     * shows 1:01:40.
     */
    private static String time(int ms) { return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60); }

    protected void setViewShowState(View view, int visibility) { if (view != null) view.setVisibility(visibility); }

    protected void startDismissControlViewTimer() {
        removeCallbacks(dismissControl);
        postDelayed(dismissControl, mDismissControlTime);
    }

    protected void changeUiToNormal() {}
    protected void changeUiToPreparingShow() {}
    protected void changeUiToPlayingShow() {}
    protected void changeUiToPauseShow() {}
    protected void changeUiToPlayingBufferingShow() {}
    protected void changeUiToCompleteShow() {}
    protected void changeUiToError() {}
    protected void onClickUiToggle() {}
    protected void hideAllWidget() {}
    protected void updatePauseCover() {}
    protected void changeTextureViewShowType() {}
    protected void touchDoubleUp() { clickStartIcon(); }
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {}
    protected void showWifiDialog() {}
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {}
    protected void dismissProgressDialog() {}
    protected void showVolumeDialog(float deltaY, int volumePercent) {}
    protected void dismissVolumeDialog() {}
    protected void showBrightnessDialog(float percent) {}
    protected void dismissBrightnessDialog() {}

    public Context getActivityContext() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /**
     * actionBar and statusBar are ignored here, so no bar is hidden; the library hides each bar
     * whose flag is true.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullPlayer != null) return fullPlayer;
        try {
            fullPlayer = getClass().getConstructor(Context.class).newInstance(getActivityContext());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fullPlayer.mIfCurrentIsFullscreen = true;
        fullPlayer.originPlayer = this;
        cloneParams(this, fullPlayer);
        removeCallbacks(tick);
        ((ViewGroup) ((Activity) getActivityContext()).findViewById(android.R.id.content)).addView(fullPlayer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GSYVideoManager.fullPlayer = fullPlayer;
        if (fullPlayer.mFullscreenButton != null && shrinkRes != 0) fullPlayer.mFullscreenButton.setImageResource(shrinkRes);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, fullPlayer);
        return fullPlayer;
    }

    /** Closes this fullscreen copy and hands its state back to the player it came from. */
    public void clearFullscreen() {
        GSYBaseVideoPlayer origin = originPlayer;
        if (origin == null) return;
        removeCallbacks(tick);
        ((ViewGroup) getParent()).removeView(this);
        origin.fullPlayer = null;
        GSYVideoManager.fullPlayer = null;
        cloneParams(this, origin);
        if (origin.mVideoAllCallBack != null) origin.mVideoAllCallBack.onQuitFullscreen(origin.mOriginUrl, origin.mTitle, origin);
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.enlargeRes = from.enlargeRes;
        to.shrinkRes = from.shrinkRes;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
        to.position = from.getCurrentPositionWhenPlaying();
        if (from.mCurrentState == CURRENT_STATE_PLAYING) to.play();
        else to.setState(from.mCurrentState);
        to.setTextAndProgress(100);
    }

    /**
     * orientationUtils is ignored here; the library turns it back on when returning to portrait.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (fullPlayer != null) fullPlayer.clearFullscreen();
    }

    public GSYVideoPlayer getFullWindowPlayer() { return (GSYVideoPlayer) fullPlayer; }
    public GSYBaseVideoPlayer getCurrentPlayer() { return fullPlayer != null ? fullPlayer : this; }
    public ImageView getFullscreenButton() { return mFullscreenButton; }
    public ImageView getBackButton() { return mBackButton; }
    public TextView getTitleTextView() { return mTitleTextView; }
    public RelativeLayout getThumbImageViewLayout() { return mThumbImageViewLayout; }
    public boolean isNeedLockFull() { return mNeedLockFull; }
    public void setNeedLockFull(boolean needLockFull) { mNeedLockFull = needLockFull; }
    public void setNeedShowWifiTip(boolean needShowWifiTip) { mNeedShowWifiTip = needShowWifiTip; }
    public void setDismissControlTime(int ms) { mDismissControlTime = ms; }
    public void setLockClickListener(LockClickListener l) { mLockClickListener = l; }
    public void setVideoAllCallBack(VideoAllCallBack c) { mVideoAllCallBack = c; }
    public void setGSYVideoProgressListener(GSYVideoProgressListener l) { mGSYVideoProgressListener = l; }

    public void setEnlargeImageRes(int res) {
        enlargeRes = res;
        if (mFullscreenButton != null && !mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(res);
    }

    public void setShrinkImageRes(int res) { shrinkRes = res; }
}
