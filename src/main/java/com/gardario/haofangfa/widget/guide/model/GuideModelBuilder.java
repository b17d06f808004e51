package com.gardario.haofangfa.widget.guide.model;

import android.view.View;
import android.view.animation.Animation;

import com.gardario.haofangfa.widget.guide.listener.GuideListener;

/**
 * One page of a guide: its layout, an optional view of the screen to leave uncovered, and how the
 * page closes (a touch anywhere, or only the close view of the layout).
 */
public class GuideModelBuilder {

    public int layoutRes;
    public int closeViewId;
    public View target;
    public boolean dismissOnTouch = true;
    public GuideListener layoutCallback;
    public Animation animation;

    public static GuideModelBuilder newInstance() {
        return new GuideModelBuilder();
    }

    public GuideModelBuilder setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /** The layout and the view in it whose click closes the page. */
    public GuideModelBuilder setLayoutAndHighlight(int layoutRes, int closeViewId) {
        this.layoutRes = layoutRes;
        this.closeViewId = closeViewId;
        return this;
    }

    public GuideModelBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    public GuideModelBuilder setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public GuideModelBuilder setOnLayoutCallback(GuideListener callback) {
        this.layoutCallback = callback;
        return this;
    }

    public GuideModelBuilder setAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }
}
