/*
 * Draws 27 labels in equal vertical cells that fill the view, and maps the touch position to a
 * cell. It reports a letter each time the finger enters a new cell, until the finger is lifted.
 */
package com.gardario.haofangfa.widget.side;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A-Z and # down the side of a list; touching a letter reports it.
 */
public class SideBar extends View {

    public interface SideBarItemListener {
        void onItemSelected(String letter);
    }

    private static final String[] LETTERS = "A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" ");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SideBarItemListener listener;
    private int current = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff666666);
    }

    public void setItemSelectedListener(SideBarItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label is centred in its cell: subtracting the midpoint of ascent and descent from
        // the cell's centre places the middle of the text box there.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cell follows the touch position; for example, height 540 and y 100 give 100 / 540 ×
        // 27 = 5, which is the letter F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Down and move events report only when the cell changes, so dragging within one letter
        // reports it once. Up resets current, so the same letter is reported again on the next
        // touch. Returning true keeps the move and up events coming.
        if (event.getAction() != MotionEvent.ACTION_UP && index >= 0 && index < LETTERS.length && index != current) {
            current = index;
            if (listener != null) {
                listener.onItemSelected(LETTERS[index]);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            current = -1;
        }
        return true;
    }
}
