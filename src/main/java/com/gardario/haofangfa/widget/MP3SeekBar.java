/*
 * Draws an audio seek bar as a thin track, an orange played part and a pill-shaped thumb showing
 * timeText, and turns drags into a progress value. Progress is kept in 0..max by setProgress, and
 * both drawing and touch map progress over the track length minus the thumb width, so the thumb
 * never leaves the track. A drag reports start, each changed value and stop to the listener.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar for audio: a track, the played part and a thumb that carries a time text such as
 * "01:05/12:30". Progress and max are floats (milliseconds of the player).
 */
public class MP3SeekBar extends View {

    public interface MP3SeekBarListener {
        void onProgressChanged(MP3SeekBar seekBar, float progress, boolean fromUser);

        void onStartTrackingTouch(MP3SeekBar seekBar);

        void onStopTrackingTouch(MP3SeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private float max = 100;
    private float progress;
    private String timeText = "";
    private MP3SeekBarListener listener;

    public MP3SeekBar(Context context) {
        this(context, null);
    }

    public MP3SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public void setOnProgressChangedListener(MP3SeekBarListener listener) {
        this.listener = listener;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        // Zero or negative falls back to 100, which also keeps onDraw from dividing by zero.
        this.max = max > 0 ? max : 100;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamps into 0..max; setting max later doesn't re-clamp an earlier progress.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setTimeText(String text) {
        timeText = text == null ? "" : text;
        invalidate();
    }

    private float thumbWidth() {
        // Text width plus 8 dp on each side; onDraw starts the text 8 dp into the thumb.
        return paint.measureText(timeText) + 16 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 20 dp plus vertical padding unless the parent sets it exactly; width follows
        // the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (20 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // half is half the thumb height, so the thumb is 16 dp tall with fully round ends.
        float thumb = thumbWidth(), half = 8 * density;
        // The thumb's left edge moves over the track minus its own width: a 300 px track, 60 px
        // thumb and progress 50 of 100 give x = left + 120.
        float x = left + (right - left - thumb) * (progress / max);
        paint.setColor(0x33999999);
        rect.set(left, cy - 1.5f * density, right, cy + 1.5f * density);
        canvas.drawRoundRect(rect, density, density, paint);
        paint.setColor(0xffff8200);
        // The played part runs to the thumb's centre.
        rect.set(left, cy - 1.5f * density, x + thumb / 2, cy + 1.5f * density);
        canvas.drawRoundRect(rect, density, density, paint);
        rect.set(x, cy - half, x + thumb, cy + half);
        canvas.drawRoundRect(rect, half, half, paint);
        paint.setColor(Color.WHITE);
        // Subtracting the mean of ascent and descent puts the text's middle on cy.
        canvas.drawText(timeText, x + 8 * density, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = getPaddingLeft(), width = getWidth() - getPaddingRight() - left - thumbWidth();
        // Maps the touch so the thumb's centre sits under the finger; a track no wider than the
        // thumb gives 0 instead of dividing by zero.
        float value = width <= 0 ? 0 : (event.getX() - left - thumbWidth() / 2) / width * max;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the touch point is a new position
            case MotionEvent.ACTION_MOVE:
                setProgress(value);
                if (listener != null) listener.onProgressChanged(this, progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
