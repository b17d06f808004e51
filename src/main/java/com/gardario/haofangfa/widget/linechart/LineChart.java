/*
 * Plots integer values as a polyline across equal-width columns. Each point has a dot and its
 * value above it, and its date sits in a band at the bottom. setData copies the list and redraws.
 * The vertical scale is set by the largest value.
 */
package com.gardario.haofangfa.widget.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through the values of the points, with each value above its point and its date below
 * the chart.
 */
public class LineChart extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ChartPoint> points = new ArrayList<>();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * d);
        linePaint.setColor(0xffff8200);
        textPaint.setTextSize(10 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xff999999);
    }

    public void setData(List<ChartPoint> data) {
        points.clear();
        // The points are copied, so later changes to the caller's list do not affect the chart
        // until setData is called again.
        points.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points.isEmpty()) {
            return;
        }
        float text = textPaint.getTextSize();
        // Two text heights are kept free at the top for values and at the bottom for dates. Each
        // point gets a column of width divided by count.
        float top = text * 2, bottom = getHeight() - text * 2, step = (float) getWidth() / points.size();
        // Starting at 1 avoids division by zero, so all-zero data plots along the bottom line.
        int max = 1;
        for (ChartPoint p : points) {
            max = Math.max(max, p.getValue());
        }
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            // The point sits at the centre of its column. For example, width 400 with 4 points
            // gives step 100 and x = 50, 150, 250, 350. Height 200 with text 20 gives top 40 and
            // bottom 160, so value 5 with max 10 gives y = 160 - 120*5/10 = 100.
            float x = step * i + step / 2, y = bottom - (bottom - top) * points.get(i).getValue() / max;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // The dot uses the grey text paint, which fills it, with a radius of 1.5 times the
            // line width.
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, textPaint);
            canvas.drawText(String.valueOf(points.get(i).getValue()), x, y - text / 2, textPaint);
            // String.valueOf prints "null" for a point without a date.
            canvas.drawText(String.valueOf(points.get(i).getDate()), x, getHeight() - text / 2, textPaint);
        }
        // The line is drawn last, so it lies over the dots and labels.
        canvas.drawPath(path, linePaint);
    }
}
