/*
 * Plays audio through the GSY video player with an empty control layout, blocks double-tap and
 * drag gestures, and mirrors the playback position into an external MP3SeekBar supplied through
 * setSeekBarAndIcon.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.videowidget.view.utils.TimeUtils;
import com.gardario.haofangfa.view.activity.TalkShowMemberGoodFaMP3Activity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class Mp3PlayerView extends StandardGSYVideoPlayer {

    private MP3SeekBar seekBar;
    private ImageView icon;

    public Mp3PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Mp3PlayerView(Context context) {
        super(context);
    }

    @Override
    protected void touchDoubleUp() {
        // 屏蔽双击操作
    }


    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The parent handles the move first and may set these flags; clearing them afterwards
        // leaves drags with no seek, volume or brightness effect.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进
        mChangePosition = false;
        //不给触摸音量
        mChangeVolume = false;
        //不给触摸亮度
        mBrightness = false;
    }

    /**
     * 重载获取控制栏布局，Mp3PlayerView不需要控制栏
     *
     * @return 空布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    /**
     * 刷新进度，播放中时同步外部进度条与时间显示
     */
    @Override
    protected void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // Percentage with a guard against a zero duration: 30000 ms of 120000 ms gives 25, and a
        // duration of 0 divides by 1.
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        setProgressAndTime(progress, secProgress, position, duration);
        // The external bar is only touched while playing and while the activity's static isSeeking
        // flag is clear, so a drag in progress is not overwritten; it receives the raw position,
        // not the percentage.
        if (seekBar != null && mCurrentState == CURRENT_STATE_PLAYING && !TalkShowMemberGoodFaMP3Activity.isSeeking) {
            String timeText = TimeUtils.formatDuration(position) + "/" + TimeUtils.formatDuration(duration);
            // 设置当前进度
            seekBar.setProgress(position);
            // 更新时间显示
            seekBar.setTimeText(timeText);
        }
    }

    /**
     * 设置对外部进度条和图标的引用，以便同步更新
     *
     * @param bar  进度条
     * @param icon mp3状态图标
     */
    public void setSeekBarAndIcon(MP3SeekBar bar, ImageView icon) {
        seekBar = bar;
        this.icon = icon;
    }
}
