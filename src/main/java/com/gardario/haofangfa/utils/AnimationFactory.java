/*
 * Builds ready-made view animations. Each static method creates a new scale, rotate, translate or
 * alpha animation from the caller's numbers and returns it unstarted, so the caller still attaches
 * it to a View and starts it. Scale and translate ease out through a DecelerateInterpolator, while
 * rotate and alpha keep the platform's default interpolator.
 */
package com.gardario.haofangfa.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    /**
     * 缩放动画
     */
    public static ScaleAnimation scaleAnimation(long duration, float from, float to, long startOffset) {
        // The same from/to pair is used for X and Y, so scaling stays proportional. For example,
        // from 0 to 1 grows the view from nothing to full size around its center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(from,
                to,
                from, to,
                ScaleAnimation.RELATIVE_TO_SELF,
                .5f,    //以View本身的border box的中心点作为中心点
                ScaleAnimation.RELATIVE_TO_SELF,
                .5f     //以View本身的border box的中心点作为中心点
        );

        scaleAnimation.setStartOffset(startOffset);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }

    /**
     * Rotation is in degrees about the view's center, so from 0 to 360 is one full clockwise turn.
     * Unlike the other methods, it sets no start offset and no interpolator.
     */
    public static RotateAnimation rotateAnimation(long duration, int from, float to) {
        RotateAnimation rotateAnimation = new RotateAnimation(from,
                to,
                RotateAnimation.RELATIVE_TO_SELF,
                .5f,    //以View本身的border box的中心点作为中心点
                RotateAnimation.RELATIVE_TO_SELF,
                .5f     //以View本身的border box的中心点作为中心点
        );
        rotateAnimation.setDuration(duration);
        return rotateAnimation;
    }

    public static TranslateAnimation translateAnimation(long duration, float x1, float x2, float y1, float y2, long startOffset) {
        // This constructor takes pixel deltas from the view's own position in the order fromX,
        // toX, fromY, toY. For example, (0, 0, 100, 0) moves the view up from 100 px below its
        // place into place.
        TranslateAnimation translateAnimation = new TranslateAnimation(x1 , x2,
                y1 , y2);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setStartOffset(startOffset);
        return translateAnimation;
    }

    /**
     * The parameter order differs from the other methods: duration comes after from and to.
     */
    public static AlphaAnimation alphaAnimation(float from, float to, long duration, long startOffset){
        AlphaAnimation aa = new AlphaAnimation(from,to);
        aa.setDuration(duration);
        aa.setStartOffset(startOffset);
        return  aa;
    }
}
