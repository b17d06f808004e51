/*
 * Adds its own controls to a GSYVideoPlayer: a play/pause button, 15-second skip buttons, a banner
 * that offers to resume from a saved position while a 10-second countdown runs, and a second panel
 * whose clicks go to a LeboCallback. init looks up the views and attaches every listener. After
 * that, the changeUiTo* and clear* methods show or hide the same set of widgets for each player
 * state, and onClickUiToggle chooses between them using mCurrentState and whether mBottomContainer
 * is visible. While serviceConnected is true, play, skip, history-jump and seek actions are sent
 * as broadcasts through the stored Context instead of acting on this player; otherwise they call
 * seekTo or clickStartIcon directly. Style drawables and text colors are kept in fields and copied
 * to the fullscreen instance by startWindowFullscreen, while cloneParams carries progress, time
 * texts and the history countdown from one instance to the other.
 */
package com.gardario.haofangfa.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gardario.haofangfa.ECApplication;
import com.gardario.haofangfa.R;
import com.gardario.haofangfa.listener.DebouncedClickListener;
import com.gardario.haofangfa.utils.CountDownHelper;
import com.gardario.haofangfa.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

/**
 * setPlayMode and showWifiDialog cast the stored context to Activity, so the view must be created
 * with an Activity context, or those calls throw ClassCastException.
 */
public class GoodFaVideoView extends GSYVideoPlayer {

    private LinearLayout historyRootView;
    private ImageView historyCloseButton;
    private TextView historyContentText;
    private TextView historyPlayText;
    private ImageView coverImage;
    private boolean autoStart = false;
    /**
     * Skip distance in milliseconds (15000) used by both local skip buttons; for example, from
     * 100000 ms a forward skip targets 115000 ms unless that passes the duration.
     */
    private int seekStep = 15 * 1000;
    private ImageView startIcon;

    protected Dialog progressDialog;
    protected Dialog volumeDialog;
    protected ProgressBar volumeProgressBar;

    protected Drawable bottomProgressDrawable;
    protected Drawable progressDrawable;
    protected Drawable thumbDrawable;
    protected Drawable volumeDrawable;
    protected Drawable dialogProgressDrawable;
    private ImageView forward15sButton;
    private ImageView back15sButton;

    private ImageView startPlayButton;
    /**
     * -11 is the "no color set" marker; showProgressDialog applies a color only when it differs
     * from -11, and copyStyleTo copies colors only when both are non-negative.
     */
    protected int currentTextColor = -11;
    protected int totalTextColor = -11;
    private LeboCallback leboCallback;
    private ImageView tvButton;
    /**
     * Assigned in every constructor and read by listeners only when they fire; it is used for
     * broadcasts, Glide loads and the Activity-finishing checks.
     */
    Context context;
    private RelativeLayout toupingLayout;
    private TextView leboTotalText;
    private TextView leboCurrentText;
    private SeekBar toupingSeekBar;
    private ImageView leboForward15sButton;
    private ImageView leboBack15sButton;
    private ImageView toupingPlayButton;
    protected ProgressBar progressDialogBar;
    protected TextView brightnessText;
    protected TextView progressCurrentText;
    protected TextView progressTotalText;
    protected ImageView progressIcon;
    protected Dialog brightnessDialog;

    /**
     * Saved position in seconds, -1 until setHistoryInfo receives a positive value; the history
     * click handlers multiply it by 1000 to get the millisecond position for seekTo.
     */
    private int historyPosition = -1;
    private CountDownHelper countdown;
    /**
     * Milliseconds left on the history countdown: reset to 10000 by setHistoryInfo, updated on
     * every tick, and set to -1 on finish; cloneParams restarts the shared countdown with whatever
     * value remains here.
     */
    private long countdownMillis = 10 * 1000;

    /**
     * Chooses the control path: true sends broadcast actions through context, false drives this
     * player directly.
     */
    public boolean serviceConnected = false;
    /**
     * Mirrors the last value given to setPlayState; the start button reads it to choose between
     * the pause broadcast and the continue broadcast.
     */
    private boolean isPlaying = false;
    /**
     * Set by setPlayMode; onVideoResume reads it to decide whether the focus listener is
     * registered when focus is requested again.
     */
    private boolean audioMode = false;

    /**
     * Cancels the countdown and hides the banner, but only when a countdown exists; with none, the
     * click does nothing.
     */
    private View.OnClickListener historyCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (countdown != null) {
                countdown.cancel();
                historyRootView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Cancels the countdown and seeks to historyPosition seconds converted to milliseconds, but
     * only when a countdown exists.
     */
    private View.OnClickListener historyPlayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (countdown != null) {
                countdown.cancel();
                seekTo(historyPosition * 1000);
                historyRootView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The constructors only pass through to the base class and keep the Context; all view lookup
     * and wiring happen in init.
     */
    public GoodFaVideoView(Context context) {
        super(context);
        this.context = context;
    }

    public GoodFaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodFaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks every ancestor not to intercept the touch stream, so a scrolling parent does not
        // take over the swipe gestures the base player uses for seek, volume and brightness. The
        // request is renewed for each event.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void init(Context context) {
        // Runs the base setup first; the base progress bars and the fullscreen icons below are
        // touched after it returns. Each drawable is applied only if it has been set.
        super.init(context);
        if (bottomProgressDrawable != null) {
            mBottomProgressBar.setProgressDrawable(bottomProgressDrawable);
        }
        if (progressDrawable != null) {
            mProgressBar.setProgressDrawable(bottomProgressDrawable);
        }
        if (thumbDrawable != null) {
            mProgressBar.setThumb(thumbDrawable);
        }
        // Sets the images the base player's fullscreen button shows for entering and leaving
        // fullscreen.
        setEnlargeImageRes(R.mipmap.video_full_screen);
        setShrinkImageRes(R.mipmap.video_quit_full_screen);
        // Buttons found here get listeners without null checks, so the layout from getLayoutId
        // must contain each of these ids, or init throws NullPointerException.
        startIcon = (ImageView) findViewById(R.id.start);
        startPlayButton = (ImageView) findViewById(R.id.start_play);
        coverImage = (ImageView) findViewById(R.id.test);
        forward15sButton = (ImageView) findViewById(R.id.forward_15s);
        back15sButton = (ImageView) findViewById(R.id.back_15s);
        historyCloseButton = (ImageView) findViewById(R.id.history_close_iv);
        historyContentText = (TextView) findViewById(R.id.history_content_tv);
        historyPlayText = (TextView) findViewById(R.id.history_play_tv);
        historyRootView = (LinearLayout) findViewById(R.id.history_root_view);
        tvButton = (ImageView) findViewById(R.id.iv_tv);
        //投屏
        toupingLayout = (RelativeLayout) findViewById(R.id.layout_touping);
        leboNameText = (TextView) findViewById(R.id.iv_lebo_name);
        changeButton = (TextView) findViewById(R.id.iv_change_tv);
        stopButton = (TextView) findViewById(R.id.iv_stop_tv);
        toupingPlayButton = (ImageView) findViewById(R.id.iv_touping_play);
        leboBack15sButton = (ImageView) findViewById(R.id.lebo_back_15s);
        leboForward15sButton = (ImageView) findViewById(R.id.lebo_forward_15s);
        toupingSeekBar = (SeekBar) findViewById(R.id.iv_touping_seekbar);
        leboCurrentText = (TextView) findViewById(R.id.iv_lebo_current);
        leboTotalText = (TextView) findViewById(R.id.iv_lebo_total);

        // Returning true consumes every touch on this panel, so taps and swipes over it never
        // reach the player's own gesture handling underneath.
        toupingLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // Each panel control forwards to leboCallback only if it is set; clicks before
        // setLeBoCallBack, or after it is given null, are dropped.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leboCallback != null) {
                    leboCallback.onTvClick();
                }
            }
        });
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leboCallback != null) {
                    leboCallback.onChangeClick();
                }
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leboCallback != null) {
                    leboCallback.onStopClick();
                }
            }
        });
        toupingPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leboCallback != null) {
                    leboCallback.onPlayClick();
                }
            }
        });
        leboBack15sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leboCallback != null) {
                    leboCallback.onRewindClick();
                }
            }
        });
        leboForward15sButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leboCallback != null) {
                    leboCallback.onForwardClick();
                }
            }
        });
        // Passes the raw progress and the fromUser flag, so the callback can tell a drag apart
        // from progress set in code, for example through getIvToupingSeekbar().setProgress.
        toupingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (leboCallback != null) {
                    leboCallback.onSeekChanged(i, b);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        startPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag_", "startPlayBtn");
                // When connected, play and pause are requested by broadcast. Locally, the base
                // clickStartIcon toggles the player.
                if (serviceConnected) {
                    // isPlaying is cleared as soon as pause is sent, but the continue branch
                    // leaves it false; it becomes true again only through setPlayState.
                    if (isPlaying) {
                        isPlaying = false;
                        Intent intent = new Intent();
                        intent.setAction("to_service_play_operate_pause");
                        context.sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction("to_service_play_operate_con_start");
                        context.sendBroadcast(intent);
                    }
                } else {
                    clickStartIcon();
                }
            }
        });
        // onSingleClick is the hook this listener class calls when the button is clicked.
        forward15sButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (serviceConnected) {
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_next_15s");
                    context.sendBroadcast(intent);
                } else {
                    // Clamps to the end. With duration 60000 ms and position 50000 ms, 65000
                    // passes the duration, so it seeks to 60000; at 20000 ms it seeks to 35000.
                    if (getCurrentPositionWhenPlaying() + seekStep > getDuration()) {
                        seekTo(getDuration());
                    } else {
                        seekTo(getCurrentPositionWhenPlaying() + seekStep);
                    }
                }
            }
        });
        back15sButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (serviceConnected) {
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_last_15s");
                    context.sendBroadcast(intent);
                } else {
                    // Clamps to the start. At 10000 ms the target -5000 is negative, so it seeks
                    // to 1 ms; at 40000 ms it seeks to 25000.
                    if (getCurrentPositionWhenPlaying() - seekStep < 0) {
                        seekTo(1);
                    } else {
                        seekTo(getCurrentPositionWhenPlaying() - seekStep);
                    }
                }
            }
        });
        // Replaces the base player's focus listener field, so focus changes are turned into resume
        // and pause calls on this view.
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        LogUtils.logDebug("ismp3===1111===AUDIOFOCUS_GAIN");
                        // onVideoResume only asks for focus again and resumes when the player is
                        // in the pause state.
                        onVideoResume();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        LogUtils.logDebug("ismp3===222===AUDIOFOCUS_LOSS");
                        // A full loss posts the pause onto this view's message queue, so it runs
                        // later on the UI thread rather than inside the focus callback.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                onVideoPause();
                            }
                        });
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        LogUtils.logDebug("ismp3===333===AUDIOFOCUS_LOSS_TRANSIENT");
                        // A short loss pauses at once; any exception from the pause is printed and
                        // swallowed, so the focus callback does not throw.
                        try {
                            onVideoPause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Ducking is only logged; playback carries on without any volume change here.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        LogUtils.logDebug("ismp3===444===AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        break;


                }
            }
        };

    }

    @Override
    public void onVideoResume() {
        // Focus is requested again only when resuming from pause. In audio mode the request passes
        // a null listener, so later focus changes do not pause or resume the player; in video mode
        // the listener is registered. The base resume runs in every case.
        if (mCurrentState == CURRENT_STATE_PAUSE && mAudioManager != null) {
            if (audioMode) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            } else {
                mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }
        super.onVideoResume();
    }

    /**
     * s is the saved position in seconds. Any running countdown is cancelled and replaced, and the
     * remaining time is reset to 10000 ms before the new banner state is chosen.
     */
    public void setHistoryInfo(final int s) {
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = new CountDownHelper();
        countdownMillis = 10 * 1000;
        // Only a positive position shows the banner and starts the countdown; zero or negative
        // falls to the final else branch.
        if (s > 0 && countdown != null) {
            historyRootView.setVisibility(View.VISIBLE);
            historyPosition = s;
            // Counts 10 seconds in 1-second ticks; onFinish hides the banner, so an untouched
            // banner goes away by itself after about 10 seconds.
            countdown.setTotalTime(countdownMillis);
            countdown.setInterval(1000L);
            countdown.setCallback(new CountDownHelper.CountDownCallback() {
                @Override
                public void onTick(long l) {
                    countdownMillis = l;
                }

                @Override
                public void onFinish() {
                    countdownMillis = -1;
                    historyRootView.setVisibility(View.GONE);
                }
            });
            countdown.start();
            // When s is exactly 1, the banner is hidden at once even though the countdown just
            // started; only s of 2 or more shows the resume text.
            if (s > 1) {
                historyRootView.setVisibility(View.VISIBLE);
                // Splits the seconds into minutes and seconds and pads each to two digits. s = 754
                // gives "12:34", s = 65 gives "01:05", and s = 6000 gives "100:00", since minutes
                // of 10 or more print unpadded.
                int min = s / 60;//处于多少分
                int sec = s % 60;//处于多少秒
                String minStr = "00";
                if (min > 0 && min < 10) {
                    minStr = "0" + min;
                } else if (min == 0) {
                    minStr = "00";
                } else if (min >= 10) {
                    minStr = "" + min;
                }

                String secStr = "00";
                if (sec > 0 && sec < 10) {
                    secStr = "0" + sec;
                } else if (sec == 0) {
                    secStr = "00";
                } else if (sec >= 10) {
                    secStr = "" + sec;
                }

                historyContentText.setText("记忆您上次看到" + minStr + ":" + secStr);
                historyPlayText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connected: the jump target goes out as milliseconds in the "time" extra
                        // and the banner is hidden. The countdown is not cancelled in this branch,
                        // so it runs on until onFinish.
                        if (serviceConnected && context != null) {
                            Intent intent = new Intent();
                            intent.setAction("to_service_play_operate_jump");
                            intent.putExtra("time", s * 1000);
                            context.sendBroadcast(intent);
                            historyRootView.setVisibility(View.GONE);
                        } else {
                            if (countdown != null) {
                                countdown.cancel();
                            }
                            // Local jump: the countdown is cancelled so its onFinish cannot fire
                            // later, then the player seeks. For example, s = 754 seeks to 754000
                            // ms.
                            seekTo(s * 1000);
                            historyRootView.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                historyRootView.setVisibility(View.GONE);
            }
            // Close hides the banner only when a countdown exists, and cancels it first so no
            // later tick or finish runs.
            historyCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countdown != null) {
                        countdown.cancel();
                        historyRootView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // For s of zero or less the banner is hidden. The new countdown is never started, and
            // historyPosition keeps its earlier value.
            historyRootView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores both flags, starts playback at once when autoStart is true, then switches between
     * audio mode (cover shown, fullscreen button hidden) and video mode (the reverse).
     */
    public void setPlayMode(boolean autoStart, boolean audioMode, final String coverUrl) {
        this.autoStart = autoStart;
        this.audioMode = audioMode;
        if (autoStart) {
            clickStartIcon();
        }
        if (audioMode) {
            coverImage.setVisibility(VISIBLE);
            // The cover is loaded only while the Activity is not finishing. Glide caches it on
            // disk with DiskCacheStrategy.ALL and shows default_icon until it arrives.
            if (context != null && !((Activity) context).isFinishing()) {
                Glide.with(context)
                        .load(coverUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.default_icon)
                        .into(coverImage);
            }
            mFullscreenButton.setVisibility(GONE);
        } else {
            coverImage.setVisibility(GONE);
            mFullscreenButton.setVisibility(VISIBLE);
        }

    }

    /*返回play view 布局id*/
    @Override
    public int getLayoutId() {
        return R.layout.goodfa_video_view_layout;
    }

    @Override
    protected void changeTextureViewShowType() {
        super.changeTextureViewShowType();
    }

    /**
     * Notifies mVideoAllCallBack that start was pressed, prepares the video, then starts the base
     * timer that hides the controls.
     */
    @Override
    public void startPlayLogic() {
        //noinspection ConstantConditions
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onClickStartThumb");
            mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
        startDismissControlViewTimer();
    }

    /**
     * Nothing happens if the Activity is finishing. With no network at all, a toast is shown and
     * no dialog opens. Otherwise the user confirms, which calls startPlayLogic, or cancels, which
     * only closes the dialog.
     */
    @Override
    protected void showWifiDialog() {
        if (context != null && !((Activity) context).isFinishing()) {
            if (context != null && !NetworkUtils.isAvailable(context)) {
                Toast.makeText(context, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
            builder.setMessage(getResources().getString(R.string.tip_no_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    startPlayLogic();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 显示播放进度
     */
    @Override
    protected void showProgressDialog(float deltaX,
                                      String seekTime, int seekTimePosition,
                                      String totalTime, int totalTimeDuration) {
        // The dialog is built once and reused for each call during a drag. dismissProgressDialog
        // sets it back to null, so the next gesture builds it again from the player's current size
        // and screen position.
        if (progressDialog == null) {
            View localView = LayoutInflater.from(getActivityContext()).inflate(getProgressDialogLayoutId(), null);
            // Each view is looked up only if it exists with the expected type; instanceof is false
            // for a missing id, and then the field keeps whatever it held before.
            if (localView.findViewById(getProgressDialogProgressId()) instanceof ProgressBar) {
                progressDialogBar = ((ProgressBar) localView.findViewById(getProgressDialogProgressId()));
                if (dialogProgressDrawable != null) {
                    progressDialogBar.setProgressDrawable(dialogProgressDrawable);
                }
            }
            if (localView.findViewById(getProgressDialogCurrentDurationTextId()) instanceof TextView) {
                progressCurrentText = ((TextView) localView.findViewById(getProgressDialogCurrentDurationTextId()));
            }
            if (localView.findViewById(getProgressDialogAllDurationTextId()) instanceof TextView) {
                progressTotalText = ((TextView) localView.findViewById(getProgressDialogAllDurationTextId()));
            }
            if (localView.findViewById(getProgressDialogImageId()) instanceof ImageView) {
                progressIcon = ((ImageView) localView.findViewById(getProgressDialogImageId()));
            }
            progressDialog = new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
            progressDialog.setContentView(localView);
            // Not focusable, not touch-modal and not touchable: the overlay never takes input, so
            // the finger's events keep going to the player and the drag continues.
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressDialog.getWindow().setLayout(getWidth(), getHeight());

            if (totalTextColor != -11 && progressTotalText != null) {
                progressTotalText.setTextColor(totalTextColor);
            }

            if (currentTextColor != -11 && progressCurrentText != null) {
                progressCurrentText.setTextColor(currentTextColor);
            }

            // Places the dialog at the top, at the player's on-screen position, with the player's
            // width and height, so it covers the player exactly.
            WindowManager.LayoutParams localLayoutParams = progressDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int[] location = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            progressDialog.getWindow().setAttributes(localLayoutParams);

        }
        // show is called only once per dialog; later calls during the same drag just update the
        // texts and the bar.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (progressCurrentText != null) {
            progressCurrentText.setText(seekTime);
        }
        if (progressTotalText != null) {
            progressTotalText.setText(" / " + totalTime);
        }
        // Progress is a percentage of the total. A seek to 30000 of 120000 ms sets 25. The check
        // for a positive total skips the division when the duration is unknown or zero.
        if (totalTimeDuration > 0)
            if (progressDialogBar != null) {
                progressDialogBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
            }
        // A positive deltaX is a rightward drag and shows the forward icon; zero or negative shows
        // the backward icon.
        if (deltaX > 0) {
            if (progressIcon != null) {
                progressIcon.setBackgroundResource(R.drawable.video_forward_icon);
            }
        } else {
            if (progressIcon != null) {
                progressIcon.setBackgroundResource(R.drawable.video_backward_icon);
            }
        }
    }

    @Override
    protected void dismissProgressDialog() {
        // Setting the field to null makes the next showProgressDialog build a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        // Built lazily like the progress dialog and cleared by dismissVolumeDialog, but anchored
        // top-left.
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getActivityContext()).inflate(getVolumeLayoutId(), null);
            if (localView.findViewById(getVolumeProgressId()) instanceof ProgressBar) {
                volumeProgressBar = ((ProgressBar) localView.findViewById(getVolumeProgressId()));
                if (volumeDrawable != null && volumeProgressBar != null) {
                    volumeProgressBar.setProgressDrawable(volumeDrawable);
                }
            }
            volumeDialog = new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
            volumeDialog.setContentView(localView);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The wrap-content layout is then replaced by the width, height and screen offset set
            // in the attributes below.
            volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int[] location = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            volumeDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        if (volumeProgressBar != null) {
            // volumePercent goes straight into the bar, so the bar's maximum sets the scale.
            volumeProgressBar.setProgress(volumePercent);
        }
    }

    @Override
    protected void dismissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // Built lazily like the other overlays, anchored top-right, and cleared by
        // dismissBrightnessDialog.
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getActivityContext()).inflate(getBrightnessLayoutId(), null);
            if (localView.findViewById(getBrightnessTextId()) instanceof TextView) {
                brightnessText = ((TextView) localView.findViewById(getBrightnessTextId()));
            }
            brightnessDialog = new Dialog(getActivityContext(), R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(localView);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int[] location = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (brightnessText != null) {
            // percent is a fraction, shown as a truncated whole percentage; 0.456 becomes "45%".
            brightnessText.setText((int) (percent * 100) + "%");
        }
    }

    @Override
    protected void dismissBrightnessDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }

    /**
     * Copies this view's own state from one instance to the other after the base copy. Both casts
     * require each player to be a GoodFaVideoView.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        final GoodFaVideoView sf = (GoodFaVideoView) from;
        final GoodFaVideoView st = (GoodFaVideoView) to;
        if (st.mProgressBar != null && sf.mProgressBar != null) {
            st.mProgressBar.setProgress(sf.mProgressBar.getProgress());
            st.mProgressBar.setSecondaryProgress(sf.mProgressBar.getSecondaryProgress());
        }
        if (st.mTotalTimeTextView != null && sf.mTotalTimeTextView != null) {
            st.mTotalTimeTextView.setText(sf.mTotalTimeTextView.getText());
        }
        if (st.mCurrentTimeTextView != null && sf.mCurrentTimeTextView != null) {
            st.mCurrentTimeTextView.setText(sf.mCurrentTimeTextView.getText());
        }
        // Copying cover and fullscreen-button visibility keeps audio mode's look on the other
        // instance.
        if (st.coverImage != null && sf.coverImage != null) {
            st.coverImage.setVisibility(sf.coverImage.getVisibility());
            st.mFullscreenButton.setVisibility(sf.mFullscreenButton.getVisibility());
        }

        // The target takes the same CountDownHelper object, and it is restarted with the time
        // left. With 6200 ms left, the banner on the target hides about 6.2 seconds later.
        // historyPosition and countdownMillis are read from the instance running cloneParams, and
        // the new tick callback writes back to that same instance.
        if (historyPosition > 0 && sf.countdown != null) {
            st.countdown = sf.countdown;
            sf.countdown.setTotalTime(countdownMillis);
            st.countdown.setCallback(new CountDownHelper.CountDownCallback() {
                @Override
                public void onTick(long l) {
                    countdownMillis = l;
                }

                @Override
                public void onFinish() {
                    countdownMillis = -1;
                    st.historyRootView.setVisibility(View.GONE);
                }
            });
            sf.countdown.start();
        }

        // The banner's visibility and text are copied, and its click handlers are rebuilt to act
        // on the target's countdown and banner. The resume click seeks the instance running
        // cloneParams to historyPosition × 1000 ms.
        st.historyRootView.setVisibility(sf.historyRootView.getVisibility());
        st.historyContentText.setText(sf.historyContentText.getText());
        st.historyPlayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (st.countdown != null) {
                    st.countdown.cancel();
                    seekTo(historyPosition * 1000);
                    st.historyRootView.setVisibility(View.GONE);
                }
            }
        });

        st.historyCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (st.countdown != null) {
                    st.countdown.cancel();
                    st.historyRootView.setVisibility(View.GONE);
                }
            }
        });



    }

    /**
     * After the base creates the fullscreen player, it gets the lock listener, the lock setting
     * and every style drawable and color held here, so it looks the same. A null result is
     * returned without changes.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GoodFaVideoView gsyBaseVideoPlayer = (GoodFaVideoView) super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            gsyBaseVideoPlayer.setLockClickListener(mLockClickListener);
            gsyBaseVideoPlayer.setNeedLockFull(isNeedLockFull());
            copyStyleTo(gsyBaseVideoPlayer);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    protected void onClickUiToggle() {
        // In locked fullscreen, a tap only shows the lock button and toggles nothing else.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // tvButton flips on every tap, whatever the state, separately from the bottom-container
        // check below.
        if (tvButton != null) {
            if (tvButton.getVisibility() == VISIBLE) {
                tvButton.setVisibility(GONE);
            } else {
                tvButton.setVisibility(VISIBLE);
            }
        }
        // For each listed state, a visible bottom container means the controls are showing, so
        // they are cleared; otherwise they are shown. Other states, such as normal or error, only
        // get the tvButton flip.
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    clearPreparingUi();
                } else {
                    changeUiToPreparingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    clearPlayingUi();
                } else {
                    changeUiToPlayingShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    clearPauseUi();
                } else {
                    changeUiToPauseShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    clearCompleteUi();
                } else {
                    changeUiToCompleteShow();
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (mBottomContainer != null) {
                if (mBottomContainer.getVisibility() == VISIBLE) {
                    clearBufferingUi();
                } else {
                    changeUiToPlayingBufferingShow();
                }
            }
        }
    }

    /**
     * Hides the controls but leaves the thin bottom progress bar visible.
     */
    @Override
    protected void hideAllWidget() {
        setViewShowState(tvButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Idle layout: start button, start icon and thumbnail shown, tvButton gone, and the lock shown
     * only in fullscreen when a full lock is needed.
     */
    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(tvButton, GONE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        startIcon.setVisibility(View.VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        updatePlayIcon();
        // The ENDownloadView loading indicator is reset wherever loading is not shown, and started
        // only from state 0 wherever it is shown.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(tvButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        startIcon.setVisibility(View.INVISIBLE);
        showPlayIcon();
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar != null && mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    /**
     * Playing layout. showPauseIcon sets the pause image, then updatePlayIcon sets it again from
     * mCurrentState, so the state decides the final icon.
     */
    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(tvButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        startIcon.setVisibility(View.INVISIBLE);
        showPauseIcon();
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updatePlayIcon();
    }

    /**
     * Paused layout: controls visible and loading hidden. updatePauseCover, from the base class,
     * runs last.
     */
    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(tvButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        startIcon.setVisibility(View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updatePlayIcon();
        updatePauseCover();
    }

    /**
     * Buffering layout: controls and loading indicator visible, start button hidden, and the lock
     * gone.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(tvButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        startIcon.setVisibility(View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar != null && mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    /**
     * Completed layout: start button, start icon and thumbnail shown again, so playback can be
     * restarted.
     */
    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(tvButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        startIcon.setVisibility(View.VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updatePlayIcon();
    }

    /**
     * Error layout: only the start button, start icon and lock (when it applies) stay visible;
     * updatePlayIcon then shows the error selector.
     */
    @Override
    protected void changeUiToError() {
        Debuger.printfLog("changeUiToError");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(tvButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        startIcon.setVisibility(View.VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updatePlayIcon();
    }

    /**
     * These two set startPlayButton's image directly, without touching isPlaying, unlike
     * setPlayState.
     */
    public void showPauseIcon() {
        startPlayButton.setImageResource(R.mipmap.video_pause_normal);
    }

    public void showPlayIcon() {
        startPlayButton.setImageResource(R.mipmap.video_play_normal);
    }

    /**
     * Hides the preparing controls and the loading indicator, leaving only the play icon set on
     * startPlayButton.
     */
    protected void clearPreparingUi() {
        Debuger.printfLog("changeUiToPrepareingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(tvButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        startIcon.setVisibility(View.INVISIBLE);
        showPlayIcon();
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /**
     * clearUi hides everything, then the thin bottom progress bar is shown again so playback
     * progress stays visible.
     */
    protected void clearPlayingUi() {
        Debuger.printfLog("changeUiToPlayingClear");
        clearUi();
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /**
     * Like clearPlayingUi, then the base pause cover is refreshed.
     */
    protected void clearPauseUi() {
        Debuger.printfLog("changeUiToPauseClear");
        clearUi();
        setViewShowState(mBottomProgressBar, VISIBLE);
        updatePauseCover();
    }

    /**
     * Buffering with controls hidden keeps the loading indicator and the bottom progress bar
     * visible.
     */
    protected void clearBufferingUi() {
        Debuger.printfLog("changeUiToPlayingBufferingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(tvButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        startIcon.setVisibility(View.INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar != null && mLoadingProgressBar instanceof ENDownloadView && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
            ((ENDownloadView) mLoadingProgressBar).start();
        }
        updatePlayIcon();
    }

    /**
     * Shared by clearPlayingUi and clearPauseUi: hides every control, including the bottom bar,
     * which those callers show again afterwards.
     */
    protected void clearUi() {
        Debuger.printfLog("changeUiToClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(tvButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        startIcon.setVisibility(View.INVISIBLE);
        showPlayIcon();
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }

    /**
     * Completed with controls hidden keeps the start button, start icon, thumbnail and bottom bar
     * visible.
     */
    protected void clearCompleteUi() {
        Debuger.printfLog("changeUiToCompleteClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(tvButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        startIcon.setVisibility(View.VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updatePlayIcon();
    }

    /**
     * Chooses startPlayButton's image from mCurrentState: pause image while playing, the error
     * selector on error, and the play image in any other state.
     */
    protected void updatePlayIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startPlayButton.setImageResource(R.mipmap.video_pause_normal);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            startPlayButton.setImageResource(R.drawable.video_click_error_selector);
        } else {
            startPlayButton.setImageResource(R.mipmap.video_play_normal);
        }
    }

    /**
     * Copies only the styles that were set. The progress and thumb drawables are copied only as a
     * pair, and text colors only when both are non-negative, so the default -11 is never copied.
     */
    private void copyStyleTo(GoodFaVideoView gsyBaseVideoPlayer) {
        if (bottomProgressDrawable != null) {
            gsyBaseVideoPlayer.setBottomProgressBarDrawable(bottomProgressDrawable);
        }
        if (progressDrawable != null && thumbDrawable != null) {
            gsyBaseVideoPlayer.setProgressDrawables(progressDrawable, thumbDrawable);
        }
        if (volumeDrawable != null) {
            gsyBaseVideoPlayer.setDialogVolumeProgressBar(volumeDrawable);
        }
        if (dialogProgressDrawable != null) {
            gsyBaseVideoPlayer.setDialogProgressBar(dialogProgressDrawable);
        }

        if (currentTextColor >= 0 && totalTextColor >= 0) {
            gsyBaseVideoPlayer.setTextColors(currentTextColor, totalTextColor);
        }
    }

    /**
     * Stored for copyStyleTo and applied at once when the progress bar exists.
     */
    public void setProgressDrawables(Drawable progress, Drawable thumb) {
        progressDrawable = progress;
        thumbDrawable = thumb;
        if (mProgressBar != null) {
            mProgressBar.setProgressDrawable(progress);
            mProgressBar.setThumb(thumb);
        }
    }

    /**
     * Stored for copyStyleTo and applied at once when the bottom bar exists.
     */
    public void setBottomProgressBarDrawable(Drawable progress) {
        bottomProgressDrawable = progress;
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgressDrawable(progress);
        }
    }

    /**
     * Only stored; it takes effect when the volume dialog is next built.
     */
    public void setDialogVolumeProgressBar(Drawable drawable) {
        volumeDrawable = drawable;
    }

    /**
     * Only stored; it takes effect when the progress dialog is next built.
     */
    public void setDialogProgressBar(Drawable drawable) {
        dialogProgressDrawable = drawable;
    }

    /**
     * Only stored; the colors are applied when the progress dialog is next built.
     */
    public void setTextColors(int current, int total) {
        currentTextColor = current;
        totalTextColor = total;
    }

    public void showBottomContainer() {
        mBottomContainer.setVisibility(VISIBLE);
    }


    /**
     * Lets outside code push position and time texts into the bar, for example while a service
     * plays. The long values are narrowed to int, so values outside the int range wrap around.
     */
    public void setTimeProgress(long max, long progress, String currentText, String totalText) {
        mProgressBar.setMax((int) max);
        mProgressBar.setProgress((int) progress);
        mCurrentTimeTextView.setText(currentText);
        mTotalTimeTextView.setText(totalText);
    }

    /**
     * Updates the icon and isPlaying together, but only once init has found startPlayButton; a
     * call before that records nothing.
     */
    public void setPlayState(boolean isPlaying) {
        if (startPlayButton != null) {
            if (isPlaying) {
                startPlayButton.setImageResource(R.mipmap.video_pause_normal);
                this.isPlaying = true;
            } else {
                startPlayButton.setImageResource(R.mipmap.video_play_normal);
                this.isPlaying = false;
            }
        }
    }

    public void hideStartIcon() {
        if (startIcon != null) {
            startIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Replaces the progress bar's listener. Only the end of a drag has an effect: the final
     * progress is saved on the application's play bean and sent in the "seek" extra of a
     * broadcast.
     */
    public void setSeekListener() {
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.e("tag", "onProgressChanged:" + progress + "  " + seekBar.getMax());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    Log.e("tag", "onStartTrackingTouch");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    long progress = seekBar.getProgress();
                    ECApplication.getInstance().getPlayBean().setSeekTo(progress);
                    Intent intent = new Intent();
                    intent.setAction("to_service_play_operate_seek_poi");
                    intent.putExtra("seek", progress);
                    if (context != null) {
                        context.sendBroadcast(intent);
                    }
                }

            });
        }
    }

    /**
     * Returns the progress bar's current value, or 0 when there is no bar.
     */
    public int getProgressForSeek() {
        if (mProgressBar != null) {
            return mProgressBar.getProgress();
        }
        return 0;
    }

    /**
     * Passing null turns off forwarding from the panel controls.
     */
    public void setLeBoCallBack(LeboCallback leBackCallback) {
        this.leboCallback = leBackCallback;
    }

    /**
     * These getters expose the panel views so the callback's owner can update their image, texts
     * and progress.
     */
    public ImageView getIvToupingPlay() {
        return toupingPlayButton;
    }

    public RelativeLayout getLayoutTouping() {
        return toupingLayout;
    }

    public TextView getIvLeboName() {
        return leboNameText;
    }

    public SeekBar getIvToupingSeekbar() {
        return toupingSeekBar;
    }

    public TextView getIvLeboCurrent() {
        return leboCurrentText;
    }

    public TextView getIvLeboTotal() {
        return leboTotalText;
    }

    /**
     * Each method matches one panel control wired in init: the TV button, change, stop, play,
     * 15-second back, 15-second forward and the seek bar.
     */
    public interface LeboCallback {

        void onTvClick();

        void onChangeClick();

        void onStopClick();

        void onPlayClick();

        void onRewindClick();

        void onForwardClick();

        /**
         * progress is the seek bar's raw value; fromUser separates drags from values set in code.
         */
        void onSeekChanged(int progress, boolean fromUser);
    }

    /**
     * 进度条的资源id
     */
    protected int getProgressDialogProgressId() {
        // These id and layout getters feed the lazy dialog builders; a subclass can override them
        // to use another layout with matching view types.
        return R.id.duration_progressbar;
    }

    /**
     * 当前播放的时长
     */
    protected int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    /**
     * 总的时长
     */
    protected int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    /**
     * 快进或者快退时的图标
     */
    protected int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }

    /**
     * 音量调节进度条的资源id
     */
    protected int getVolumeProgressId() {
        return R.id.volume_progressbar;
    }

    /**
     * 音量调节弹出框布局资源id
     */
    protected int getVolumeLayoutId() {
        return R.layout.video_volume_dialog;
    }

    /**
     * 亮度调节弹出框布局资源id
     */
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    /**
     * Assigned in init and used like the other panel views.
     */
    private TextView leboNameText;
    private TextView changeButton;
    private TextView stopButton;

    /**
     * 亮度显示id
     */
    protected int getBrightnessTextId() {
        return R.id.app_video_brightness;
    }

    /**
     * 进度弹出框布局资源id
     */
    protected int getProgressDialogLayoutId() {
        return R.layout.video_progress_dialog;
    }
}
