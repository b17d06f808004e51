/*
 * Draws a page indicator: a centred row of rounded bars, one per page, with the current page in
 * the selected colour. The view measures itself from the bar size, the gap and the page count.
 * Setters that change geometry request a new layout, and the others only redraw.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicator extends View {
    private Paint paint;
    private int totalPages = 1;
    private int currentPage = 0;
    private float dotHeight;
    private float dotWidth;
    private float gap;
    private int selectedColor = 0xffff8200;
    private int unselectedColor = 0xffe0e0e0;

    private RectF dotRect = new RectF();

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        dotWidth = dpToPx(24);
        dotHeight = dpToPx(4);
        gap = dpToPx(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 3 pages with 24dp bars and an 8dp gap at density 2 give 3 * 48 + 2 * 16 =
        // 176 pixels.
        int width = (int) (dotWidth * totalPages + gap * (totalPages - 1));
        int height = (int) dotHeight;
        // resolveSize uses the exact size when the spec is EXACTLY, and caps the wanted size at
        // the spec size under AT_MOST.
        int widthSpecSize = resolveSize(width, widthMeasureSpec);
        int heightSpecSize = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalPages <= 0) {
            return;
        }

        float contentWidth = dotWidth * totalPages + gap * (totalPages - 1);
        // The row is centred horizontally; if the view is narrower than the content, startX is
        // negative and the bars overflow equally on both sides.
        float startX = (getWidth() - contentWidth) / 2;
        float y = (getHeight() - dotHeight) / 2;

        for (int i = 0; i < totalPages; i++) {
            float left = startX + i * (dotWidth + gap);
            dotRect.set(left, y, left + dotWidth, y + dotHeight);

            // If currentPage is outside 0 to totalPages - 1, no bar is highlighted.
            if (i == currentPage) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(unselectedColor);
            }

            // 使用圆角矩形绘制
            canvas.drawRoundRect(dotRect, dotHeight/2, dotHeight/2, paint);
        }
    }

    public void setTotalPages(int totalPages) {
        // Layout and redraw are requested only when the count actually changes, because the count
        // changes the measured width.
        if (this.totalPages != totalPages) {
            this.totalPages = totalPages;
            requestLayout();
            invalidate();
        }
    }

    public void setCurrentPage(int currentPage) {
        if (this.currentPage != currentPage) {
            this.currentPage = currentPage;
            invalidate();
        }
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        this.unselectedColor = color;
        invalidate();
    }

    /**
     * Both arguments are in dp and are converted here, as in setLineGap.
     */
    public void setDotSize(int width, int height) {
        this.dotWidth = dpToPx(width);
        this.dotHeight = dpToPx(height);
        requestLayout();
        invalidate();
    }

    public void setLineGap(int gap) {
        this.gap = dpToPx(gap);
        requestLayout();
        invalidate();
    }

    private float dpToPx(int dp) {
        // The result is not rounded, so fractional pixel sizes are kept for the float geometry.
        return dp * getResources().getDisplayMetrics().density;
    }

}
