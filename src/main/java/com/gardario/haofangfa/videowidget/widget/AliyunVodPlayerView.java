/*
 * Wraps an Aliyun player in a FrameLayout whose layers are built in code: the surface, a cover
 * image for audio, a title bar, a bottom bar and a resume bar. initPlayer creates the player and
 * routes each of its callbacks to a listener field, so screens can set listeners before or after
 * the player exists. release drops the player, and the next source or cache call builds a new one.
 * setAuthInfo and setLocalSource prepare a source right away, and setQuality re-prepares the VID
 * source at the last reported position. A tap toggles the bars, and vertical drags on the left
 * half change a 0 to 100 brightness value.
 */
package com.gardario.haofangfa.videowidget.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.gardario.haofangfa.utils.ImageUtils;
import com.gardario.haofangfa.videowidget.view.control.ControlView;
import com.gardario.haofangfa.videowidget.view.listener.PlayerEventListener;
import com.gardario.haofangfa.videowidget.view.speed.SpeedViewNew;

/**
 * The course video (or audio, with a cover) player: an Aliyun player on a surface with a title
 * bar, a bottom bar (play, quality, cast, screen mode), a "continue where you left" bar and an
 * audio switch. A tap shows or hides the bars; a vertical drag on the left half sets the screen
 * brightness through its listener.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public interface OnPlayStateBtnClickListener {
        void onPlayStateBtnClick(int playerState);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    /** Screen orientation changes of the player (no callback is needed by the screens). */
    public interface OnVideoEventListener {
    }

    /**
     * setQuality's 0 to 5 argument indexes this array, so reordering it changes which definition a
     * caller's number selects.
     */
    private static final String[] QUALITIES = {"FD", "LD", "SD", "HD", "2K", "4K"};

    /** Last playback position reported by the player, in ms. */
    public long currentPosition;

    private final SurfaceView surfaceView;
    private final ImageView coverImage, playStateBtn, screenModeIv, touPingImage, largeTouPingImage, titlebarBackBtn, titleMore,
            ivChangeMp3, ivHistoryClose;
    private final TextView smallQualityTv, largeQualityTv, tvHistoryContent, tvHistoryPlay;
    private final LinearLayout titleBar, bottomBar, llRootHistory;
    /**
     * Null before initPlayer and after release; the control methods check for null, while the
     * source and cache setters create a player first.
     */
    private AliPlayer player;
    /**
     * The holder callback for the current player, kept so it can be removed when a new player is
     * created.
     */
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * The VID source last given; it is null after a local URL source, which is how setQuality
     * knows there is nothing to re-prepare.
     */
    private VidAuth authInfo;
    /**
     * While layoutGone is true, a tap no longer brings the bars back.
     */
    private boolean isMp3, layoutGone;
    /**
     * Remembered so that a newly created player starts at the chosen speed.
     */
    private float speed = 1f;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnErrorListener errorListener;
    private IPlayer.OnInfoListener infoListener;
    private IPlayer.OnStateChangedListener stateChangedListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private IPlayer.OnRenderingStartListener renderingStartListener;
    private PlayerEventListener qualityListener;
    private OnPlayStateBtnClickListener playStateBtnClickListener;
    private OnScreenBrightnessListener brightnessListener;
    private ControlView.ShowMoreClickListener showMoreClickListener;
    /**
     * Reference point of the current gesture; downY moves with each brightness step, so the next
     * step is measured from there.
     */
    private float downX, downY;
    /**
     * Brightness percentage, kept between gestures and starting at 50; only the listener applies
     * it.
     */
    private int brightness = 50;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        // Added first, so the cover and bars lie above the video, because FrameLayout draws later
        // children on top.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverImage = image(android.R.color.transparent);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Hidden until setIsMP3(true); for audio it covers the surface.
        coverImage.setVisibility(GONE);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleBar = bar(Gravity.TOP);
        titlebarBackBtn = image(android.R.drawable.ic_menu_revert);
        titleBar.addView(titlebarBackBtn);
        // A zero-width spacer with weight 1 pushes the following buttons to the end of the bar.
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        largeQualityTv = text("");
        largeTouPingImage = image(android.R.drawable.ic_menu_share);
        titleMore = image(android.R.drawable.ic_menu_more);
        titleBar.addView(largeQualityTv);
        titleBar.addView(largeTouPingImage);
        titleBar.addView(titleMore);

        bottomBar = bar(Gravity.BOTTOM);
        playStateBtn = image(android.R.drawable.ic_media_play);
        bottomBar.addView(playStateBtn);
        bottomBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        smallQualityTv = text("");
        touPingImage = image(android.R.drawable.ic_menu_share);
        ivChangeMp3 = image(android.R.drawable.ic_lock_silent_mode_off);
        screenModeIv = image(android.R.drawable.ic_menu_crop);
        bottomBar.addView(smallQualityTv);
        bottomBar.addView(touPingImage);
        bottomBar.addView(ivChangeMp3);
        bottomBar.addView(screenModeIv);

        llRootHistory = new LinearLayout(context);
        llRootHistory.setGravity(Gravity.CENTER_VERTICAL);
        llRootHistory.setBackgroundColor(0x99000000);
        tvHistoryContent = text("");
        tvHistoryPlay = text("");
        ivHistoryClose = image(android.R.drawable.ic_menu_close_clear_cancel);
        llRootHistory.addView(tvHistoryContent);
        llRootHistory.addView(tvHistoryPlay);
        llRootHistory.addView(ivHistoryClose);
        llRootHistory.setVisibility(GONE);
        LayoutParams historyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        // Sits 48dp above the bottom edge, where the bottom bar runs.
        historyParams.bottomMargin = dp(48);
        addView(llRootHistory, historyParams);

        playStateBtn.setOnClickListener(v -> {
            if (playStateBtnClickListener != null) {
                // Hands over the player's state as it was before the click; the host decides
                // whether to start or pause, because the button itself does neither.
                playStateBtnClickListener.onPlayStateBtnClick(getPlayerState());
            }
        });
        titleMore.setOnClickListener(v -> {
            if (showMoreClickListener != null) {
                showMoreClickListener.onShowMore();
            }
        });
        screenModeIv.setOnClickListener(v -> setScreenMode(screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small, false));
        ivHistoryClose.setOnClickListener(v -> llRootHistory.setVisibility(GONE));
        // Starts in the small layout, so the large controls are hidden and the activity is asked
        // for portrait as soon as the view is built.
        setScreenMode(AliyunScreenMode.Small, false);
        // The player is created together with the view.
        initPlayer();
    }

    private int dp(int value) {
        // Converts dp to pixels by truncating; for example, 10dp at density 2.75 gives 27, not 28.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private ImageView image(int res) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(res);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setPadding(dp(8), 0, dp(8), 0);
        return view;
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        // The bar is added to this view before it is returned, so callers only fill it; the
        // gravity pins it to the top or the bottom.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    /** Creates the player (again after release) and puts it on the surface. */
    public void initPlayer() {
        // Returning early while a player exists lets every source setter call this without
        // creating a second player.
        if (player != null) {
            return;
        }
        player = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // Removing the previous callback first leaves only one callback on the holder after the
        // player is recreated.
        surfaceView.getHolder().removeCallback(surfaceCallback);
        surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The callbacks read the player field when the event fires, so they follow the
                // current player and do nothing after release.
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detaching the display when the surface goes away keeps the player from drawing
                // to a surface that no longer exists.
                if (player != null) player.setDisplay(null);
            }
        });
        // When the surface already exists, surfaceCreated will not fire for the new callback, so
        // the display is attached here directly.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) player.setDisplay(surfaceView.getHolder());
        // Each player event goes to the matching field through a lambda, so a listener set later
        // still receives this player's events.
        player.setOnPreparedListener(() -> {
            if (preparedListener != null) preparedListener.onPrepared();
        });
        player.setOnCompletionListener(() -> {
            if (completionListener != null) completionListener.onCompletion();
        });
        player.setOnErrorListener(info -> {
            if (errorListener != null) errorListener.onError(info);
        });
        player.setOnInfoListener(info -> {
            // currentPosition is updated before the host's listener sees the event; setQuality and
            // getVideoPosition read this value.
            if (info.getCode() == InfoCode.CurrentPosition) {
                currentPosition = info.getExtraValue();
            }
            if (infoListener != null) infoListener.onInfo(info);
        });
        player.setOnStateChangedListener(state -> {
            // The button shows pause only in the started state; every other state shows play.
            playStateBtn.setImageResource(state == IPlayer.started ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            if (stateChangedListener != null) stateChangedListener.onStateChanged(state);
        });
        player.setOnSeekCompleteListener(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
        });
        player.setOnRenderingStartListener(() -> {
            if (renderingStartListener != null) renderingStartListener.onRenderingStart();
        });
        // Reapplies the remembered speed to the new player.
        player.setSpeed(speed);
    }

    public void setIsMP3(boolean isMp3) {
        this.isMp3 = isMp3;
        // The cover appears only for audio; for video it is hidden so the surface shows.
        coverImage.setVisibility(isMp3 ? VISIBLE : GONE);
    }

    public void setCoverUri(String uri) {
        ImageUtils.loadImageNoPlaceholder(getContext(), uri, coverImage);
    }

    /** Hides (true) or shows the title and bottom bars for good. */
    public void setLayoutGone(boolean gone) {
        layoutGone = gone;
        titleBar.setVisibility(gone ? GONE : VISIBLE);
        bottomBar.setVisibility(gone ? GONE : VISIBLE);
    }

    public void setCacheConfig(boolean enable, String dir, int maxDurationS, int maxSizeMB) {
        // Creates the player first if it was released, so this may be called before any source is
        // set.
        initPlayer();
        CacheConfig config = new CacheConfig();
        config.mEnable = enable;
        config.mDir = dir;
        config.mMaxDurationS = maxDurationS;
        config.mMaxSizeMB = maxSizeMB;
        player.setCacheConfig(config);
    }

    public void setAuthInfo(VidAuth auth) {
        initPlayer();
        authInfo = auth;
        // The VID source replaces any earlier source and is prepared at once.
        player.setDataSource(auth);
        player.prepare();
    }

    public void setLocalSource(UrlSource source) {
        initPlayer();
        // Clearing the VID source makes later setQuality calls report failure.
        authInfo = null;
        player.setDataSource(source);
        player.prepare();
    }

    /** Plays the current VID source in one of FD, LD, SD, HD, 2K, 4K (0 to 5) from where it is. */
    public void setQuality(int quality) {
        // Fails when there is no VID source, no player, or an index outside 0 to 5; setQuality(6),
        // for example, calls onQualityFailed with code 6.
        if (authInfo == null || player == null || quality < 0 || quality >= QUALITIES.length) {
            if (qualityListener != null) qualityListener.onQualityFailed(quality, "no vid source");
            return;
        }
        // Copied before the switch, so the seek uses the position from before the new source
        // loads.
        final long position = currentPosition;
        // This modifies the caller's VidAuth object in place, so any later re-preparation keeps
        // the new definition.
        authInfo.setQuality(QUALITIES[quality], true);
        player.setDataSource(authInfo);
        player.prepare();
        // Seeking right after prepare makes the new definition continue where the old one stopped.
        player.seekTo(position);
        // Success is reported once the switch has been requested, without waiting for the new
        // stream to load.
        if (qualityListener != null) qualityListener.onQualityChanged(QUALITIES[quality]);
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void seekTo(int position) {
        if (player != null) player.seekTo(position);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // Stored even without a player, so initPlayer applies it later.
        if (player != null) player.setSpeed(speed);
    }

    /** Shows the speed choice; the chosen speed is applied at once. */
    public void showSpeedBar() {
        SpeedViewNew speedView = new SpeedViewNew(getContext());
        speedView.setOnSpeedClickListener(value -> {
            // Indexed by the SpeedValue ordinal, so this array's order has to match the order of
            // that enum's constants.
            float[] speeds = {1f, 0.75f, 1.25f, 1.5f, 2f};
            setSpeed(speeds[value.ordinal()]);
        });
        // The choice opens with Normal selected, whatever the current speed is.
        speedView.show(SpeedViewNew.SpeedValue.Normal);
    }

    public void release() {
        if (player != null) {
            // Once the field is null, the control calls do nothing until a source or cache setter
            // builds a new player.
            player.release();
            player = null;
        }
    }

    public int getPlayerState() {
        // Reports idle when there is no player.
        return player == null ? IPlayer.idle : player.getPlayerStatus();
    }

    public MediaInfo getMediaInfo() {
        return player == null ? null : player.getMediaInfo();
    }

    public long getDuration() {
        MediaInfo info = getMediaInfo();
        // Returns 0 while there is no player or no media info yet.
        return info == null ? 0 : info.getDuration();
    }

    public long getVideoPosition() {
        // Returns the position cached from the last info event; it does not query the player.
        return currentPosition;
    }

    /** Small fits the given layout; full turns an activity to landscape and shows the large controls. */
    public void setScreenMode(AliyunScreenMode mode, boolean fromPort) {
        screenMode = mode;
        boolean full = mode == AliyunScreenMode.Full;
        // In full screen the quality and cast controls sit in the title bar; in small mode they
        // sit in the bottom bar.
        largeQualityTv.setVisibility(full ? VISIBLE : GONE);
        largeTouPingImage.setVisibility(full ? VISIBLE : GONE);
        smallQualityTv.setVisibility(full ? GONE : VISIBLE);
        touPingImage.setVisibility(full ? GONE : VISIBLE);
        // Orientation is requested only when the view's context is itself an Activity; a wrapped
        // context leaves the orientation alone.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Consuming DOWN is needed to receive the MOVE and UP events of the same gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - event.getY();
                // Brightness changes only for drags that start on the left half, move more than
                // 10dp vertically and have a listener; the height check prevents division by zero.
                if (downX < getWidth() / 2f && Math.abs(dy) > dp(10) && brightnessListener != null && getHeight() > 0) {
                    // Each step is a share of the view's height: a 200px upward drag on a 1000px
                    // view adds 20, and the result is clamped to 0 to 100.
                    brightness = Math.max(0, Math.min(100, brightness + (int) (dy * 100 / getHeight())));
                    // Moving the reference point makes each step relative, so a long drag adds up
                    // in pieces.
                    downY = event.getY();
                    brightnessListener.onScreenBrightness(brightness);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release within 10dp vertically of the last reference point counts as a tap;
                // horizontal movement is not checked.
                if (!layoutGone && Math.abs(event.getY() - downY) < dp(10)) {
                    // Both bars follow the bottom bar's visibility, so they toggle together.
                    int visibility = bottomBar.getVisibility() == VISIBLE ? GONE : VISIBLE;
                    titleBar.setVisibility(visibility);
                    bottomBar.setVisibility(visibility);
                }
                return true;
        }
        // Other actions, such as cancel, fall through to FrameLayout's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * These getters expose the controls so host screens wire up the quality, cast, audio and
     * resume-bar actions themselves.
     */
    public TextView getSmallQualityTv() {
        return smallQualityTv;
    }

    public TextView getLargeQualityTv() {
        return largeQualityTv;
    }

    public ImageView getTouPingImage() {
        return touPingImage;
    }

    public ImageView getLargeTouPingImage() {
        return largeTouPingImage;
    }

    public ImageView getScreenModeIv() {
        return screenModeIv;
    }

    public ImageView getTitlebarBackBtn() {
        return titlebarBackBtn;
    }

    public ImageView getTitleMore() {
        return titleMore;
    }

    public ImageView getIvChangeMp3() {
        return ivChangeMp3;
    }

    public LinearLayout getLlRootHistory() {
        return llRootHistory;
    }

    public TextView getTvHistoryContent() {
        return tvHistoryContent;
    }

    public TextView getTvHistoryPlay() {
        return tvHistoryPlay;
    }

    public ImageView getIvHistoryClose() {
        return ivHistoryClose;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Despite the name, this listener receives every info event of the player, after
     * currentPosition has been updated.
     */
    public void setOnMp3InfoListener(IPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * Fired by the player's rendering-start event, when the first frame is drawn.
     */
    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    public void setOnChangeQualityListener(PlayerEventListener listener) {
        qualityListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        playStateBtnClickListener = listener;
    }

    /**
     * Without this listener, left-half drags change nothing.
     */
    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        brightnessListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.ShowMoreClickListener listener) {
        showMoreClickListener = listener;
    }

    /** Kept for the screens that follow the player's orientation. */
    public void setOrientationChangeListener(OnVideoEventListener listener) {
    }
}
