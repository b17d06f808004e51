/*
 * Draws one vertical dashed grey line down the horizontal centre of the view, inset 6dp from the
 * top and bottom. The paint and dash pattern are built once in every constructor.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashedLineView extends View {

    private Paint paint;
    private DashPathEffect dashEffect;

    public DashedLineView(Context context) {
        super(context);
        initPaint();
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xffbbbbbb); // 设置虚线颜色
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the line, so half of the 2.5dp width falls on each side of
        // centerX.
        paint.setStrokeWidth(dpToPx(2.5f)); // 设置线宽
        paint.setAntiAlias(true);
        
        // 设置虚线效果：线段长度和间隔都是3.5dp
        float dashLength = dpToPx(3.5f);
        // The array alternates dash and gap lengths, and a phase of 0 starts the line with a full
        // dash.
        dashEffect = new DashPathEffect(new float[]{dashLength,dashLength}, 0);
        paint.setPathEffect(dashEffect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 计算线的位置
        float centerX = getWidth() / 2f;
        float startY = dpToPx(6); // 上边距6dp
        // In a view shorter than 12dp, endY lies above startY, so the line is drawn between the
        // two insets in reverse.
        float endY = getHeight() - dpToPx(6); // 下边距6dp
        
        // 绘制虚线
        canvas.drawLine(centerX, startY, centerX, endY, paint);
    }

    private float dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return dp * scale;
    }
}
