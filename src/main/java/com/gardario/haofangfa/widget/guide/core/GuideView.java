/*
 * A full-screen layer that dims everything behind it, holds one inflated guide page, and clears a
 * hole over the page's target view. It closes through its close view or, when allowed, a click
 * anywhere. Closing removes it from its parent and runs the callback passed to show.
 */
package com.gardario.haofangfa.widget.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gardario.haofangfa.widget.guide.model.GuideModelBuilder;

/**
 * A dimmed layer over the whole screen that holds a guide page and leaves its target uncovered.
 */
public class GuideView extends FrameLayout {

    private final GuideModelBuilder model;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect hole = new Rect();
    private Runnable onDismiss;

    public GuideView(Context context, GuideModelBuilder model) {
        super(context);
        this.model = model;
        // FrameLayout skips onDraw by default. Without this the dimming and the hole would never
        // be drawn.
        setWillNotDraw(false);
        // The software layer gives the view its own buffer, so the CLEAR paint erases that buffer
        // to transparent and the screen behind shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Because attachToRoot is true, the inflater returns this view, so the callback receives
        // the whole layer that holds the page.
        View page = LayoutInflater.from(context).inflate(model.layoutRes, this, true);
        if (model.layoutCallback != null) {
            model.layoutCallback.onLayouted(page);
        }
        // An id of 0 means there is no close view.
        View close = model.closeViewId != 0 ? findViewById(model.closeViewId) : null;
        if (close != null) {
            close.setOnClickListener(v -> dismiss());
        }
        // Setting a click listener makes the layer clickable. Touches are consumed even when
        // dismissOnTouch is false, so they never reach the screen below.
        setOnClickListener(v -> {
            if (model.dismissOnTouch) {
                dismiss();
            }
        });
    }

    public void show(ViewGroup parent, Runnable onDismiss) {
        this.onDismiss = onDismiss;
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (model.animation != null) {
            startAnimation(model.animation);
        }
    }

    public void dismiss() {
        // The parent check makes dismiss run at most once. A second call finds no parent and does
        // not run onDismiss again.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            if (onDismiss != null) {
                onDismiss.run();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 0xb3 alpha paints black at about 70 percent opacity.
        canvas.drawColor(0xb3000000);
        // getGlobalVisibleRect returns false when the target is not visible, and then no hole is
        // drawn. Otherwise the rectangle is shifted by this view's on-screen position into local
        // coordinates.
        if (model.target != null && model.target.getGlobalVisibleRect(hole)) {
            int[] own = new int[2];
            getLocationOnScreen(own);
            hole.offset(-own[0], -own[1]);
            canvas.drawRect(hole, clearPaint);
        }
    }
}
