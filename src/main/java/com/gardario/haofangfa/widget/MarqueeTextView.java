/*
 * Draws single-line text that scrolls endlessly when it is wider than the content area, and draws
 * like a plain TextView otherwise. A ValueAnimator moves scrollOffset across one text width plus
 * the gap, while onDraw paints the text twice at that offset. Attaching to a window starts the
 * animator and detaching stops it. Changes to size, text, speed, direction or gap stop and restart
 * it so the new distance and duration take effect.
 */
package com.gardario.haofangfa.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.gardario.haofangfa.R;

/**
 * 可设置滚动速度、方向（左/右）、间隔的跑马灯TextView。
 */
public class MarqueeTextView extends AppCompatTextView {

    private float speed = 30f;
    private boolean loop = true;
    private int duration = 1000;
    // 0 向左滚动，其他值向右滚动
    private int direction = 0;
    private float textGap = 0f;

    private float textWidth = 0f;
    private float viewWidth = 0f;
    private float scrollOffset = 0f;

    private ValueAnimator animator;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The getters below read by position in the styleable array, so these indices must match
        // the order its attributes are declared in; textGap's default of 10 is in pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        speed = ta.getFloat(3, 80f);
        loop = ta.getBoolean(1, true);
        duration = ta.getInt(2, 1000);
        direction = ta.getInt(0, 0);
        textGap = ta.getDimension(4, 10);
        ta.recycle();

        // Single line with no ellipsis keeps the full text on one baseline, so measureText matches
        // what onDraw paints.
        setSingleLine(true);
        setEllipsize(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        textWidth = measureTextWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w - getPaddingLeft() - getPaddingRight();
        textWidth = measureTextWidth();
        stopScroll();
        startScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText() == null ? "" : getText().toString();
        // Text that fits needs no scrolling, so the normal TextView drawing is used.
        if (textWidth <= viewWidth) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        TextPaint paint = getPaint();
        // Painting with canvas.drawText skips the TextView layout, so the current state color is
        // applied to the paint by hand.
        paint.setColor(getCurrentTextColor());
        float baseline = getBaseline();

        // The second copy sits one textWidth plus textGap to the right, so when the offset reaches
        // -(textWidth + textGap) it lands exactly where the first began and the restart is
        // seamless.
        float startX = getPaddingLeft() + scrollOffset;

        // 第一次绘制文本
        canvas.drawText(text, startX, baseline, paint);
        // 第二次绘制文本（另一头衔接）
        canvas.drawText(text, startX + textWidth + textGap, baseline, paint);

        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        textWidth = measureTextWidth();
        stopScroll();
        startScroll();
    }

    private float measureTextWidth() {
        Paint paint = getPaint();
        if (paint == null) return 0f;
        String text = getText() == null ? "" : getText().toString();
        return text.isEmpty() ? 0f : paint.measureText(text);
    }

    private void startScroll() {
        // A detached view starts nothing; onAttachedToWindow starts it once the view is shown.
        if (textWidth <= viewWidth || !isAttachedToWindow()) {
            return;
        }

        // A running animator is kept as it is; callers that change parameters call stopScroll
        // first so this builds a new one.
        if (animator != null && animator.isRunning()) {
            return;
        }

        // Duration is distance over speed, in seconds: a 400 px text, a 20 px gap and speed 80
        // give 420 / 80 = 5.25 s, that is 5250 ms.
        float totalDistance = textWidth + textGap;
        long animationDuration = (long) ((totalDistance / speed) * 1000);

        float start, end;
        // Direction 0 moves the offset from 0 to the negative distance, so the text slides left;
        // any other value runs the reverse range, sliding right.
        if (direction == 0) {
            start = 0f;
            end = -totalDistance;
        } else {
            start = -totalDistance;
            end = 0f;
        }

        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(this::updateOffset);
        animator.start();
    }

    private void updateOffset(ValueAnimator animation) {
        scrollOffset = (float) animation.getAnimatedValue();
        invalidate();
    }

    private void stopScroll() {
        if (animator != null) {
            if (animator.isRunning() || animator.isPaused()) {
                animator.cancel();
            }
            // Removing listeners keeps a cancelled animator from calling updateOffset again; the
            // offset then returns to 0 and a redraw shows the text at rest.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
        }
        scrollOffset = 0f;
        invalidate();
    }

    /**
     * 设置滚动速度, dp/秒
     */
    public void setMarqueeSpeed(float dp) {
        this.speed = dTp(dp);
        stopScroll();
        startScroll();
    }

    /**
     * 设置滚动方向
     */
    public void setDirection(int dir) {
        this.direction = dir;
        stopScroll();
        startScroll();
    }

    /**
     * 设置文本间隙距离
     */
    public void setTextGap(float dp) {
        this.textGap = dTp(dp);
        stopScroll();
        startScroll();
    }

    private float dTp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
