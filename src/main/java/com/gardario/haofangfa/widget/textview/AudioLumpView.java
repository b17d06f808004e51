/*
 * Draws a mirrored bar waveform at a fixed 260 x 40 dp from audio bytes. setWaveData keeps the
 * absolute values of the first barCount + 2 bytes, sorted ascending, and requests a redraw. onDraw
 * calls drawWave once per direction, so every bar reaches both above and below the middle line.
 * Each bar is a rectangle ending at the vertical centre, with a half-circle cap at its far end.
 */
package com.gardario.haofangfa.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

import q.rorbin.badgeview.DisplayUtil;

public class AudioLumpView extends View {

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 宽度
     */
    private int viewWidth;

    /**
     * 高度
     */
    private int viewHeight;

    /**
     * 音波宽度
     */
    private int barWidth;

    /**
     * 音波距离中间距离
     */
    private int barPadding;

    /**
     * 音波高度
     */
    private int maxBarHeight;

    /**
     * 间隔
     */
    private int barSpacing;

    /**
     * 单边BAR个数
     */
    private int barCount;

    /**
     * SIZE
     */
    private int maxIndex;

    /**
     * 开始X，Y
     */
    private int startX, startY;

    /**
     * 底部圆角
     */
    private int arcRadius;

    /**
     * 音频数据
     */
    private byte[] waveData;


    private int baseline;

    /**
     * 绘画方向（1 或 -1）
     */
    private int direction;


    public AudioLumpView(Context context) {
        super(context);
        initDimens(context);
    }

    public AudioLumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public AudioLumpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always reports the fixed size from initDimens.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    private void initDimens(Context context) {
        viewWidth = DisplayUtil.dp2px(context, 260);
        viewHeight = DisplayUtil.dp2px(context, 40);
        barWidth = DisplayUtil.dp2px(context, 3);
        barPadding = DisplayUtil.dp2px(context, 5);
        maxBarHeight = DisplayUtil.dp2px(context, 35);
        barSpacing = DisplayUtil.dp2px(context, 5);
        arcRadius = DisplayUtil.dp2px(context, 1.5f);
        startX = (viewWidth - barWidth) / 2;
        startY = (viewHeight - barPadding) / 2;

        baseline = viewHeight/2+barPadding;

        // Example at density 1: startX = (260 - 3) / 2 = 128, barCount = 128 / (3 + 5) = 16,
        // maxIndex = 33, and 18 samples are kept.
        this.barCount = startX / (barWidth + barSpacing);

        this.maxIndex = 2 * barCount + 1;

        this.paint = new Paint();
        this.paint.setColor(Color.parseColor("#ffffff"));
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeWidth(barWidth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setWaveData has been called.
        if (waveData == null) return;
        drawWave(canvas, true);
        drawWave(canvas, false);
    }

    /**
     * 设置画笔的颜色
     * @param color
     */
    public void setPaintColor(int color) {
        this.paint.setColor(color);
    }


    /**
     * 设置波形数据.
     *
     * @param rawData 数据
     */
    public void setWaveData(byte[] rawData) {
        this.waveData = sampleWave(rawData);
        invalidate();
    }


    /**
     * 绘画音波
     *
     * @param canvas    画布
     * @param direction 绘画的方向（左右）
     */
    public void drawWave(Canvas canvas, boolean direction) {
        this.direction = direction ? 1 : -1;
        // The centre bar uses the last, largest sample, and sample / 4 is an integer division. At
        // density 1, sample 40 gives 17 - (3 + 15) = -1 going up and 17 + 18 = 35 going down.
        this.startY = (int) (maxBarHeight/2 - (barWidth + waveData[waveData.length-1] / 4 * 1.5f) * this.direction);
        //绘画音波的竖线
        canvas.drawRect(this.startX, this.startY, this.startX + barWidth, viewHeight/2, this.paint);
        //绘画音波的圆弧型顶部
        drawArcSegment(canvas, startX, startY - arcRadius, startX + barWidth, startY + arcRadius, -this.direction * 180);

        // Left bars read samples barCount down to 1 and sit (barCount + 1 - i) steps left of
        // startX; at density 1, i = 16 gives x 120 and i = 1 gives x 0.
        for (int i = barCount; i > 0; i--) {
            this.startY = (int) (maxBarHeight/2 - (barWidth + waveData[i] / 4 * 1.5f) * this.direction);
            canvas.drawRect(startX - (barSpacing + barWidth) * (barCount+1 - i), startY, startX + barWidth - (barSpacing + barWidth) * (barCount+1 - i), viewHeight/2, paint);
            drawArcSegment(canvas, startX - (barSpacing + barWidth) * (barCount+1 - i), startY - arcRadius, startX + barWidth - (barSpacing + barWidth) * (barCount+1 - i), startY + arcRadius, -this.direction * 180);
        }

        // Right bars read samples barCount down to 0, mirroring the left sizes, and grow with the
        // opposite sign. One call therefore draws the left half up and the right half down, or the
        // reverse.
        for (int i = barCount; i < maxIndex; i++) {
            this.startY = (int) (maxBarHeight/2 + (barWidth + waveData[maxIndex - i - 1] / 4 * 1.5f) * this.direction);
            canvas.drawRect(startX + (barSpacing + barWidth) * (i + 1 - barCount), startY, startX + barWidth + (barSpacing + barWidth) * (i + 1 - barCount), viewHeight/2, paint);
            drawArcSegment(canvas, startX + (barSpacing + barWidth) * (i + 1 - barCount), startY - arcRadius, startX + barWidth + (barSpacing + barWidth) * (i + 1 - barCount), startY + arcRadius,this.direction * 180);
        }
    }

    /**
     * 绘画音波的圆弧
     *
     * @param canvas
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     * @param sweep  图形大小
     */
    private void drawArcSegment(Canvas canvas, int left, int top, int right, int bottom, float sweep) {
        // A negative sweep from angle 0 gives the upper half circle and a positive sweep the lower
        // half.
        canvas.drawArc(left,top,right,bottom,0,sweep,false,paint);
    }

    /**
     * 采样.
     *
     * @param data raw data
     * @return 从原数据中采样指定数量的数据.
     */
    private byte[] sampleWave(byte[] data) {
        byte[] sampleData = new byte[barCount+2];
        for (int i = 0; i < Math.min(data.length, barCount+2); i++) sampleData[i] = (byte) Math.abs((int) data[i]);
        // Missing bytes stay 0, and the sort puts the largest value last for the centre bar, so
        // bar heights follow size rather than input order.
        Arrays.sort(sampleData);

        return sampleData;
    }

}
