/*
 * Shows a sheet of video options (timer, speed, play mode, favorite, two share targets and a
 * poster) and reports each tap to OnVideoMoreListener as a code from 0 to 6. The constructor
 * stores the play mode and favorite state, then applyState draws both and hands the timer label to
 * the listener so it can set that text. Option taps leave the popup open, and only the cancel text
 * dismisses it. setPlayMode and setCollectState can be called again to redraw either state after
 * the caller changes it.
 */
package com.gardario.haofangfa.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;

/**
 * FileName: VideoMorePopupWindow
 * Description: 更多视频播放选项
 */
public class VideoMorePopupWindow extends BasePopup {

    private OnVideoMoreListener listener;

    private LinearLayout rootLayout;
    private LinearLayout timerLayout;
    private TextView timerText;
    private LinearLayout speedLayout;
    private LinearLayout modeLayout;
    private ImageView modeIcon;
    private TextView modeText;
    private LinearLayout collectLayout;
    private ImageView collectIcon;
    private LinearLayout friendLayout;
    private LinearLayout friendCircleLayout;
    private LinearLayout posterLayout;
    private TextView cancelText;

    /**
     * Play-mode codes for the playMode value passed in: 1 order, 2 loop, 3 single-chapter loop.
     */
    private int modeOrder = 1, modeLoop = 2, modeSingle = 3;
    private int mode;
    /**
     * Favorite state from the constructor: 0 means not favorited, and any other value means
     * favorited.
     */
    private int collect;
    private Context context;

    public VideoMorePopupWindow(Context context, int playMode, int collectType, OnVideoMoreListener listener) {
        super(context, true);
        this.listener = listener;
        this.context = context;
        this.mode = playMode;
        this.collect = collectType;
        // Runs after mode, collect and listener are assigned, because applyState reads all three.
        applyState();
    }

    @Override
    protected void initListeners() {

        timerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports code 0 and then hands the timer label to the listener again, so the
                // listener can refresh its text after handling the tap.
                if (listener != null) {
                    listener.onOptionClick(0);
                }
                if (listener != null) {
                    listener.onTimerTextReady(timerText);
                }
            }
        });
        speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(1);
                }
            }
        });
        modeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(2);
                }
            }
        });
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(3);
                }
            }
        });
        friendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(4);
                }
            }
        });
        friendCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(5);
                }
            }
        });
        posterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(6);
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this view dismisses; the option taps above leave the popup open.
                dismiss();
            }
        });
    }

    private void applyState() {
        //更新播放模式显示
        setPlayMode(mode);
        setCollectState(collect);
        // With a null listener, the timer label keeps the text from the layout.
        if (listener != null) {
            listener.onTimerTextReady(timerText);
        }
    }

    @Override
    protected void initViews(View rootView) {
        rootLayout = (LinearLayout) rootView.findViewById(R.id.layout_root);
        timerLayout = (LinearLayout) rootView.findViewById(R.id.ll_pop_video_more_timer);
        timerText = (TextView) rootView.findViewById(R.id.tv_pop_video_more_timer);
        speedLayout = (LinearLayout) rootView.findViewById(R.id.ll_pop_video_more_speed);
        modeLayout = (LinearLayout) rootView.findViewById(R.id.ll_pop_video_more_mode);
        modeIcon = (ImageView) rootView.findViewById(R.id.iv_pop_video_more_mode);
        modeText = (TextView) rootView.findViewById(R.id.tv_pop_video_more_mode);
        collectLayout = (LinearLayout) rootView.findViewById(R.id.ll_pop_video_more_collect);
        collectIcon = (ImageView) rootView.findViewById(R.id.iv_pop_video_more_collect);
        friendLayout = (LinearLayout) rootView.findViewById(R.id.ll_pop_video_more_friend);
        friendCircleLayout = (LinearLayout) rootView.findViewById(R.id.ll_pop_video_more_friend_circle);
        posterLayout = (LinearLayout) rootView.findViewById(R.id.ll_pop_video_more_poster);
        cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
    }


    public void setPlayMode(int mode) {
        // Codes outside 1–3 leave the mode text and icon unchanged.
        if (mode == modeOrder) {
            modeText.setText("顺序播放");
            modeIcon.setImageResource(R.mipmap.video_more_order);
        } else if (mode == modeLoop) {
            modeText.setText("循环播放");
            modeIcon.setImageResource(R.mipmap.video_more_loop);
        } else if (mode == modeSingle) {
            modeText.setText("单节循环");
            modeIcon.setImageResource(R.mipmap.video_more_single);
        }
    }

    public void setCollectState(int isCollect) {
        if (collectIcon != null) {
            // Any nonzero value counts as favorited; for example, both 1 and -1 show the
            // video_more_collect_yes icon.
            if (isCollect == 0) {
                //未收藏
                collectIcon.setImageResource(R.mipmap.video_more_collect_no);
            } else {
                collectIcon.setImageResource(R.mipmap.video_more_collect_yes);
            }
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_video_play_pop_layout;
    }

    public interface OnVideoMoreListener {
        /**
         * 选项
         *
         * @param type 0 定时关闭  1 倍速  2 播放模式  3 收藏 4 好友  5  朋友圈  6 生成海报
         */
        void onOptionClick(int type);

        /**
         * 用于显示定时文案
         *
         * @param text 需要修改文案的textview
         */
        void onTimerTextReady(TextView text);
    }
}
