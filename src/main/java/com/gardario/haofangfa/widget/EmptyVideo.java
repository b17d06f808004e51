/*
 * A GSY video player that inflates its own empty_control_video layout and turns off touch
 * gestures. A double tap does nothing. After the parent's full-screen move handling runs, the
 * flags it uses to choose a swipe action are forced false.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gardario.haofangfa.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyVideo extends StandardGSYVideoPlayer {

    public EmptyVideo(Context context) {
        super(context);
    }

    public EmptyVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        // The base player inflates the layout id returned here, so views the parent expects must
        // be present in that layout.
        return R.layout.empty_control_video;
    }


    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Super runs first and the three flags are cleared afterward, so whichever swipe action
        // the parent picked from the deltas is cancelled.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不需要滑动的逻辑
        mChangePosition = false;

        //不需要滑动的逻辑
        mChangeVolume = false;

        //不需要滑动的逻辑
        mBrightness = false;
    }
}
