/*
 * Keeps single-line text inside the view's width by shrinking its font. The caller's size is kept
 * as maxTextSize, and a separate Paint does the measuring. Whenever the text or the bounds change,
 * fitTextToWidth binary-searches between minTextSize (8 sp by default) and maxTextSize for the
 * largest size that fits the padded width.
 */
package com.gardario.haofangfa.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字自动收缩  
 * <p>
 * 当设置的文字超出TextView的宽度时，自动将文字收缩到合适的大小。
 * 注意：
 * 1、本控件不支持多行显示
 * 2、ellipsize属性无效，单行超出时始终对文字做收缩，而不是在末尾加省略号。
 */
public class AutoShrinkTextView extends AppCompatTextView {

    private Paint measurePaint;
    private float maxTextSize;
    private float minTextSize;

    public AutoShrinkTextView(Context context) {
        super(context);
        init(null);
    }

    public AutoShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoShrinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        this.setSingleLine(true);
        this.setEllipsize(null);
        // The superclass constructor has already applied attributes, so this is the size from XML
        // or the theme.
        this.maxTextSize = this.getTextSize();
        this.minTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());

        measurePaint = new Paint();
        this.measurePaint.set(this.getPaint());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitTextToWidth(getText().toString(), right - left);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Before the first layout getWidth() is 0, so this returns early and onLayout fits the
        // text once bounds are known.
        fitTextToWidth(text != null ? text.toString() : null, getWidth());
    }

    /**
     * 根据宽度收缩文字大小，以保证文字始终能完整的显示在TextView上
     */
    private void fitTextToWidth(String text, int originWidth) {

        if (text == null || text.isEmpty()) {
            return;
        }

        if (originWidth <= 0) {
            return;
        }

        int textWidth = originWidth - this.getPaddingLeft() - this.getPaddingRight();
        if(textWidth<=0){
            return;
        }

        measurePaint.setTextSize(maxTextSize);
        float pixelWidth = measurePaint.measureText(text);
        float targetTextSize;
        float sizeRight, sizeLeft, sizeMid, mid;

        if (pixelWidth > textWidth) {
            sizeLeft = minTextSize;
            sizeRight = maxTextSize;

            // The search stops once the bounds are within 1 px. Example, if width scales linearly:
            // 48 px max, 16 px min, 600 px wide at 48 with 400 px available. The mids 32 (fits),
            // 40, 36, 34, 33 and 32.5 (too wide) leave sizeLeft at 32.
            while ((sizeRight - sizeLeft) > 1) {
                // 开始进行二分搜索，以找出合适的字体大小
                mid = (sizeLeft + sizeRight) / 2.0f;
                measurePaint.setTextSize(mid);
                sizeMid = measurePaint.measureText(text);

                // 计算出一个居中的字体大小，与宽度进行比较
                if (sizeMid > textWidth) {
                    // 如果这个大小字体写下的文字比控件宽，那么收缩右侧边界
                    // 下次搜索时，在左半边搜索
                    sizeRight = mid;
                } else {
                    // 如果这个大小字体写下的文字比控件窄，那么拓展左侧边界
                    // 下次搜索时，在右半边搜索
                    sizeLeft = mid;
                }
            }
            // This is the largest size seen to fit, or minTextSize when none did.
            targetTextSize = sizeLeft;
            // Uses the two-argument setTextSize, which this class does not override, so
            // maxTextSize keeps the caller's size.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
            this.measurePaint.set(this.getPaint());
        } else {
            // Text that fits at full size restores maxTextSize, undoing an earlier shrink.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
    }

    /**
     * 设置最小字体（sp)
     *
     * @param minTextSizeInSp 最小字体
     */
    public void setMinTextSize(float minTextSizeInSp) {
        this.minTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, minTextSizeInSp, getResources().getDisplayMetrics());
        fitTextToWidth(this.getText().toString(), this.getWidth());
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // The one-argument size is in sp, and the resulting pixel size becomes the upper bound for
        // later fits.
        this.maxTextSize = this.getTextSize();
        this.measurePaint.setTextSize(maxTextSize);
    }
}
