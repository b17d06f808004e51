/*
 * Draws a line chart: two axes with tick labels, horizontal grid lines, and a polyline through the
 * data values, on a white background. The constructor measures sample strings to reserve room for
 * labels left of and below the origin, and it fills the y labels. onDraw then runs two passes of
 * labelCount steps each. The first pass grows the axes one grid step at a time and places labels
 * and grid lines. The second pass plots each value, scaled so that 30 units equal one vertical
 * grid step. Nothing is drawn while dataValues is empty, and each pass reads labelCount entries
 * from its list.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.TextInfo;
import com.gardario.haofangfa.bean.ViewLocalInfo;

import java.util.ArrayList;
import java.util.List;

public class BrokenLineView extends View {

    private Paint axisPaint; //坐标轴画笔
    private Paint gridPaint; //参考线画笔
    private Paint dataPaint; //数据线画笔
    private Paint textPaint; //文本画笔
    private List<String> xLabels; //x轴标签
    private List<String> yLabels; //y轴标签
    private List<String> dataValues; //数据值
    private Rect textBounds; //文本的范围
    /**
     * textHeight is the height of "8" and textWidth is the width of "180", the widest numeric y
     * label; together they size the label bands beside the origin.
     */
    private int textWidth, textHeight; // 文本宽，高

    private Context context;
    /**
     * These are pixel sizes used only when the parent measures with AT_MOST, as for wrap_content.
     */
    private int defaultWidth = 40;
    private int defaultHeight = 40;

    /**
     * These are samples for one-, two- and three-character labels; their widths are cached in
     * widthOne..widthThree for getTextWidth.
     */
    private String sampleShort = "8";
    private String sampleMedium = "88";
    private String sampleLong = "180";

    private int padding = 10;
    private int widthOne;
    private int widthTwo;
    private int widthThree;

    //x轴标签个数
    private int labelCount = 7;
    //每个格子的间隔数
    private static int gridDivisions = 8;

    private int screenWidth;

    private List<Point> xAxisPoints;
    private List<Point> yAxisPoints;
    private List<Point> dataPoints;


    int offset = 0;

    public BrokenLineView(Context context) {
        this(context, null);
    }

    public BrokenLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokenLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        screenWidth = getScreenWidth(context);
        xAxisPoints = new ArrayList<Point>();
        yAxisPoints = new ArrayList<Point>();
        dataPoints = new ArrayList<Point>();

        xLabels = new ArrayList<String>();
        yLabels = new ArrayList<String>();
        dataValues = new ArrayList<String>();

        initPaints();
        textBounds = new Rect();
        // measureText writes into the shared textBounds, so each call overwrites the bounds of the
        // previous one.
        textHeight = measureText(sampleShort, textPaint, textBounds).getHeight();
        textWidth = measureText(sampleLong, textPaint, textBounds).getWith();


        //Y坐标，写死
        yLabels.add("30");
        // There are seven entries, one per drawn step: six values spaced by 30, matching the data
        // scale in onDraw, and a final axis title drawn beside the top of the y axis.
        yLabels.add("60");
        yLabels.add("90");
        yLabels.add("120");
        yLabels.add("150");
        yLabels.add("180");
        yLabels.add("学习时长/min");

        //保存不同文本对应的width，优化
        widthOne = measureTextWidth(sampleShort, textPaint, textBounds);
        widthTwo = measureTextWidth(sampleMedium, textPaint, textBounds);
        widthThree = measureTextWidth(sampleLong, textPaint, textBounds);

    }

    private void initPaints() {
        axisPaint = new Paint();
        axisPaint.setColor(context.getResources().getColor(R.color.color_b5b4b4));
        axisPaint.setAntiAlias(false);
        // dpToPx rounds to the nearest pixel. For example, 1dp at density 2.75 gives 2.75 + 0.5 =
        // 3.25, which becomes 3.
        axisPaint.setStrokeWidth(dpToPx(1));
        axisPaint.setStyle(Paint.Style.STROKE);

        gridPaint = new Paint();
        gridPaint.setColor(context.getResources().getColor(R.color.color_e6e6e6));
        gridPaint.setAntiAlias(false);
        gridPaint.setStrokeWidth(dpToPx(0.5f));
        gridPaint.setStyle(Paint.Style.STROKE);

        dataPaint = new Paint();
        dataPaint.setColor(context.getResources().getColor(R.color.color_ff923c));
        dataPaint.setAntiAlias(false);
        dataPaint.setStrokeWidth(dpToPx(1));
        dataPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dpToPx(10));
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // From API 17, getRealSize includes areas taken by system decorations such as the
        // navigation bar, while getSize leaves them out.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealSize(outSize);
        } else {
            wm.getDefaultDisplay().getSize(outSize);
        }
        return outSize.x;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With AT_MOST the fixed 40px defaults are used; EXACTLY and UNSPECIFIED take the size
        // from the spec as given.
        int realWidth = widthMode == MeasureSpec.AT_MOST ? defaultWidth : widthSize;
        int realHeight = heightMode == MeasureSpec.AT_MOST ? defaultHeight : heightSize;
        setMeasuredDimension(realWidth, realHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing is drawn, not even the axes or the background.
        if (dataValues.size() == 0) return;

        canvas.drawColor(Color.WHITE);
        ViewLocalInfo localInfo = getViewInfo();

        // This leaves a band for the x labels below the axis. For example, a height of 400 with no
        // bottom padding and textHeight 14 gives originY = 400 - 0 - 14 - 20 = 366.
        int originY = localInfo.getBottom()
                - localInfo.getBottomPadding()
                - textHeight - padding * 2;
        // This reserves room for the widest y label plus padding on each side, left of the y axis.
        int originX = localInfo.getLeft()
                + localInfo.getLeftPadding()
                + textWidth + padding * 2;

        int xWidth = localInfo.getRight() - originX;

        // Both spans are split into 8 steps, but only labelCount (7) steps are drawn, which leaves
        // one step of free space at the right and top. For example, a width of 600 with originX 80
        // gives (600 - 80) / 8 = 65; with originY 366, granularityY is 366 / 8 = 45 after integer
        // division.
        int granularityX = (localInfo.getRight() - originX) / gridDivisions;
        int granularityY = originY / gridDivisions;


        int x1 = originX;
        int y1 = originY;

        // Each step centres an x label on the current tick. It then advances x1 right and y1 up by
        // one step and draws one new segment on each axis, so the axes are built up piece by
        // piece.
        for (int i = 0; i < labelCount; i++) {
            int textWidth = measureTextWidth(xLabels.get(i), textPaint, textBounds);
            //文字
            if (i == 0) {
                if (textWidth == 0) {
                    canvas.drawText(xLabels.get(i), originX, originY + textHeight + padding * 2, textPaint);
                } else {
                    canvas.drawText(xLabels.get(i), originX - textWidth / 2, originY + textHeight + padding * 2, textPaint);
                }
            } else {
                if (textWidth == 0) {
                    canvas.drawText(xLabels.get(i), x1, originY + textHeight + padding * 2, textPaint);
                } else {
                    canvas.drawText(xLabels.get(i), x1 - textWidth / 2, originY + textHeight + padding * 2, textPaint);
                }
            }
            //记录x1
            int tempX1 = x1;
            //纵坐标
            int tempY1 = y1;


            x1 = x1 + granularityX;
            y1 = y1 - granularityY;

            if (i == labelCount - 1) {
                // The x-axis title goes near the last advanced tick, above the axis. It uses the
                // width of the last x label, because textWidth is shadowed by the local variable
                // here.
                canvas.drawText("日期", x1 - textWidth / 2, originY - textHeight - padding * 2, textPaint);
            }

            canvas.drawLine(tempX1, originY, x1, originY, axisPaint);
            canvas.drawLine(originX, tempY1, originX, y1, axisPaint);

            //y轴标签
            int stoY = y1;
            // On the last step the y label is the axis title, drawn to the right of the axis top.
            // On the other steps, a numeric label is right-aligned left of the axis, and a grid
            // line is drawn at that height.
            if (i == labelCount - 1) {
                //1.第七个点，画y轴的标签
                if (textHeight == 0) {
                    canvas.drawText(yLabels.get(i), originX + padding * 2, stoY, textPaint);
                } else {
                    canvas.drawText(yLabels.get(i), originX + padding * 2, stoY + textHeight / 2, textPaint);
                }
            } else {
                //画文字
                if (textHeight == 0) {
                    // getTextWidth estimates the width from the label's length using the cached
                    // sample widths, instead of measuring every label.
                    canvas.drawText(yLabels.get(i), originX - getTextWidth(yLabels.get(i)) - padding * 2, stoY, textPaint);
                } else {
                    canvas.drawText(yLabels.get(i), originX - getTextWidth(yLabels.get(i)) - padding * 2, stoY + textHeight / 2, textPaint);
                }
                //画网格
                canvas.drawLine(originX, stoY, xWidth, stoY, gridPaint);
            }
        }
        //画数据，j表示granularityX的倍数
        int j = 0;
        int stopX = 0, stopY = 0;
        for (int i = 0; i < labelCount; i++) {
            // Each value must parse as a double; a value that does not parse makes
            // Double.parseDouble throw NumberFormatException during drawing.
            String dataValue = dataValues.get(i);
            int textWidth = measureTextWidth(dataValue, textPaint, textBounds);

            double dataDouble = Double.parseDouble(dataValue);
            // Values are capped at 210 (seven steps of 30), so a point can rise at most one step
            // above the top label.
            if (dataDouble > 30 * 7) {
                dataDouble = 30 * 7;
            }
            //y轴方向偏移量
            double yRatio = dataDouble / 30.0;
            //真实坐标
            int x = originX + granularityX * j;
            // For example, a value of 90 with granularityY 45 gives yRatio 3 and y = 366 - 135 =
            // 231. That is the same height as the "90" label, which the first pass drew after
            // three upward steps.
            int y = (int) (originY - yRatio * granularityY);

            // The first point only sets the starting position; each later point draws a segment
            // from the previous point, which stopX and stopY hold.
            if (i == 0) {
                // Unlike the later values, the first value's text starts at the y axis instead of
                // being centred on its point.
                canvas.drawText(dataValues.get(i), originX, y - textHeight / 2, textPaint);
                stopX = originX;
            } else {
                canvas.drawText(dataValues.get(i), x - textWidth / 2, y - textHeight / 2, textPaint);
                canvas.drawLine(stopX, stopY, x, y, dataPaint);
                stopX = x;
            }
            stopY = y;
            // j advances together with i, so point i sits i steps right of the origin, under the x
            // label of the same index.
            j++;
        }

    }


    /**
     * 获取当前view的局部信息（padding，left，right，top，bottom等信息）
     */
    private ViewLocalInfo getViewInfo() {
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();

        // Left and top are 0 because the chart uses the view's own coordinates; right and bottom
        // are simply its width and height.
        int left = 0;
        int right = getWidth();
        int top = 0;
        int bottom = getHeight();

        int width = getWidth();
        int height = getHeight();
        ViewLocalInfo viewInfo = new ViewLocalInfo(leftPadding,
                rightPadding, topPadding, bottomPadding, left, right, top,
                bottom, width, height);
        return viewInfo;
    }

    /**
     * 测量文本所占矩形大小
     *
     * @return TextInfo
     */
    private TextInfo measureText(String text, Paint textPaint, Rect bounds) {
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int with = bounds.width();
        int height = bounds.height();
        TextInfo textInfo = new TextInfo(with, height);
        return textInfo;
    }


    private int measureTextWidth(String text, Paint textPaint, Rect bounds) {
        int with = 0;
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        with = bounds.width();
        return with;
    }

    private int getTextWidth(String text) {
        // The empty string falls back to the width of "180". Lengths 1 to 3 reuse the width
        // measured for "8", "88" or "180", whatever the actual characters are. Longer text is
        // measured directly.
        if (text.equals("")) {
            return textWidth;
        } else if (text.length() == 1) {
            return widthOne;
        } else if (text.length() == 2) {
            return widthTwo;
        } else if (text.length() == 3) {
            return widthThree;
        }
        return measureTextWidth(text, textPaint, textBounds);
    }

    private int dpToPx(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
