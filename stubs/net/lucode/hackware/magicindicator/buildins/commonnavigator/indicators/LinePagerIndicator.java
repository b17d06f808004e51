// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the current tab that follows the swipe.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** A line of fixed width centred under the tab; other modes span the tab. */
    public static final int MODE_EXACTLY = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode;
    private float mYOffset, mRoundRadius, mLineHeight, mLineWidth;
    private List<Rect> mPositions;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setColors(int... colors) {
        // Only the first colour is used; the library blends between the listed colours as pages
        // change.
        mPaint.setColor(colors[0]);
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions == null || mPositions.isEmpty()) return;
        Rect a = mPositions.get(Math.min(mPosition, mPositions.size() - 1)), b = mPositions.get(Math.min(mPosition + 1, mPositions.size() - 1));
        float left = a.left + (b.left - a.left) * mOffset, right = a.right + (b.right - a.right) * mOffset;
        // Every mode but MODE_EXACTLY spans the tab edges here, including the library's
        // content-wrapping mode.
        if (mMode == MODE_EXACTLY) {
            float centre = (left + right) / 2;
            left = centre - mLineWidth / 2;
            right = centre + mLineWidth / 2;
        }
        float bottom = getHeight() - mYOffset;
        canvas.drawRoundRect(new RectF(left, bottom - mLineHeight, right, bottom), mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> dataList) {
        mPositions = dataList;
        invalidate();
    }
}
