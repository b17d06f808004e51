/*
 * Shows a bitmap scaled to fit and centred in the view, with a darkening mask everywhere except a
 * movable, resizable selection rectangle. The selection, any extra tappable rectangles and the
 * number drawn above the selection are kept in view pixels. They are converted from bitmap pixels
 * by one shared scale and offset taken from imageRect. A size change or a new bitmap refits
 * imageRect and clears the selection. Touch events either drag the selection or, on release away
 * from it, report which extra rectangle was tapped. getSelectedBitmap reverses the scale to crop
 * the bitmap.
 */
package com.gardario.haofangfa.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 非矩形显示的图片，仅中间选中区域可以见
 * 可调节边框拖动改变选中区域
 * 支持批量添加可点击的新矩形框、点击回调带索引
 */
public class ImageSelectFrameView extends View {
    // 核心数据
    private Bitmap bitmap; // 原图
    /**
     * Filled by fitImageRect and empty until the view has a size and a bitmap; every coordinate
     * conversion reads its left, top and size.
     */
    private RectF imageRect = new RectF(); // 图片在View中的正常显示区域（保持长宽比）
    /**
     * Stays 0,0,0,0 after each reset until setSelectRect or a drag changes it; an empty rect
     * suppresses the number and cropping.
     */
    private RectF selectRect = new RectF(); // 选中区域
    /**
     * Receives the position in newRects of the first rectangle containing the release point.
     */
    public interface RectClickListener {
        /**
         * 新增矩形框被点击
         * @param index 对应newRects列表的索引（0开始）
         */
        void onNewRectClick(int index);
    }
    // 画笔
    private Paint maskPaint = new Paint(); // 遮罩画笔
    private Paint selectFillPaint = new Paint(); // 选中区域填充
    private Paint borderPaint = new Paint();  // 框画笔
    private Paint textPaint;  // 序号画笔

    private Path path = new Path(); // 用于镂空效果
    private float density;

    // 触摸相关
    private enum TouchMode { NONE, DRAG, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM, LEFT, RIGHT, TOP, BOTTOM }
    /**
     * Chosen on ACTION_DOWN and read on each ACTION_MOVE, so the mode is fixed for a whole
     * gesture.
     */
    private TouchMode touchMode = TouchMode.NONE;
    /**
     * Overwritten after every move, so each move applies only the distance since the previous
     * event.
     */
    private float touchDownX, touchDownY; // 上次触摸坐标
    private int displayNumber  = 0;  // 当前要显示的序号
    private boolean resizable = true;

    /**
     * View-pixel rectangles drawn and hit-tested; index i here always matches index i in
     * originRects because both lists are added to and cleared together.
     */
    private List<RectF> newRects = new ArrayList<>();
    private List<RectF> originRects = new ArrayList<>(); // 新增矩形框的原始坐标，尺寸变化后据此重新换算
    private Paint newRectPaint = new Paint();
    private RectClickListener listener;

    public ImageSelectFrameView(Context context) {
        this(context, null);
    }

    public ImageSelectFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSelectFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(Context context) {
        // density must be set before any dpToPx call below, since every pixel size in this view
        // depends on it.
        density = context.getResources().getDisplayMetrics().density;
        int borderWidth = dpToPx( 4);
        int cornerLength = dpToPx( 9);

        // 遮罩画笔
        maskPaint.setColor(Color.BLACK);
        // 180 of 255 leaves the image dimly visible outside the selection.
        maskPaint.setAlpha(180);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);

        // 选中区域填充画笔
        selectFillPaint.setColor(Color.WHITE);
        selectFillPaint.setAlpha(60); // 半透明
        selectFillPaint.setStyle(Paint.Style.FILL);
        selectFillPaint.setAntiAlias(true);

        // 边框画笔
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeCap(Paint.Cap.ROUND); // 线帽为圆角，更美观

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dpToPx(16));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 设置粗体
        textPaint.setFakeBoldText(true);

        int newRectStrokeWidth  = dpToPx( 1);

        newRectPaint.setColor(Color.WHITE);
        newRectPaint.setStrokeWidth(newRectStrokeWidth);
        newRectPaint.setStyle(Paint.Style.STROKE);
        newRectPaint.setAntiAlias(true);
        newRectPaint.setStrokeCap(Paint.Cap.ROUND);

        // 初始化完成后，如果有图片就适配位置
        post(() -> initAfterLayout());
    }


    /**
     * View布局完成后初始化
     */
    private void initAfterLayout() {
        if (bitmap != null) {
            resetSelectRect(); // 清空选中区域
        }
    }

    // -------------------------- 批量添加可点击矩形 --------------------------
    /**
     * 批量添加新矩形框（从外部传入List<RectF>，支持原始图片上的坐标）
     * 调用后会在本View上绘制这些矩形，用户点击可触发回调
     * @param originRectList 外部传入的原始矩形数据（left/top=起始点，right/bottom≠width/height）
     */
    public void addNewRects(List<RectF> originRectList) {
        // Without a bitmap there is no scale, so the call is ignored rather than stored.
        if (bitmap == null) {
            Log.e("SelectFrameView", "请先设置图片再批量添加矩形框");
            return;
        }
        if (originRectList == null || originRectList.isEmpty()) {
            Log.e("SelectFrameView", "矩形框列表为空，无需添加");
            return;
        }

        // 1. 计算「原始图片 → ImageView」的缩放比例（和selectRect逻辑完全一致）
        // 计算缩放比例：按imageRect和原始图片的宽高比计算（保证等比例缩放）
        float scale = Math.min(
                imageRect.width() / bitmap.getWidth(),
                imageRect.height() / bitmap.getHeight()
        );

        // 2. 把外部原始坐标转换成本View的坐标（核心公式）
        for (RectF originRect : originRectList) {
            // left：图片左上角偏移 + 原始left * 缩放比例
            float viewLeft = imageRect.left + originRect.left * scale;
            // top：图片左上角偏移 + 原始top * 缩放比例
            float viewTop = imageRect.top + originRect.top * scale;
            // right：图片左上角偏移 + 原始right * 缩放比例（注意：不是left+width*scale）
            float viewRight = imageRect.left + originRect.right * scale;
            // bottom：图片左上角偏移 + 原始bottom * 缩放比例（注意：不是top+height*scale）
            float viewBottom = imageRect.top + originRect.bottom * scale;

            // These rects are stored in view pixels at call time and are appended, not replaced.
            // Callback indices count across all calls until clearNewRects. A size change converts
            // them again from their original coordinates.
            newRects.add(new RectF(viewLeft, viewTop, viewRight, viewBottom));
            // The caller's RectF object is kept, not copied, so later changes to it affect the
            // next size-change conversion.
            originRects.add(originRect);
        }

        // 3. 触发重绘，让新矩形显示
        invalidate();
    }

    /**
     * 清空所有新增矩形框
     */
    public void clearNewRects() {
        // Both lists are emptied so the index pairing between them holds.
        newRects.clear();
        originRects.clear();
        invalidate();
    }

    /**
     * 隐藏遮罩（比如全选状态下，遮罩完全透明）
     */
    public void hideMask() {
        // No method in this class raises the alpha again, so the mask stays invisible until
        // maskPaint is changed.
        maskPaint.setAlpha(0);
        invalidate();
    }

    /**
     * 设置新增矩形框的点击监听
     */
    public void setOnNewRectClickListener(RectClickListener listener) {
        this.listener = listener;
    }

    /** 设置是否可调整选中框 **/
    public void setSelectRectResizable(boolean resizable) {
        this.resizable = resizable;
    }

    /**
     * 获取所有已添加的新矩形框（副本）
     */
    public List<RectF> getAllNewRects() {
        // The list is new but the RectF elements are the same objects, so editing one moves the
        // drawn and tappable rectangle.
        return new ArrayList<>(newRects);
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; at density 2.75, 4 dp gives 11 + 0.5 = 11.5, truncated to
        // 11.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 设置要裁剪的图片
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap leaves imageRect and selectRect as they were, but onDraw then draws
        // nothing.
        if (bitmap != null) {
            // 图片设置后，更新图片显示区域并清空选中区域
            fitImageRect();
            resetSelectRect();
        }
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /**
     * 核心方法：在原始图片上设置选中区域
     * @param originLeft 原始图片上的left坐标
     * @param originTop 原始图片上的top坐标
     * @param originRight 原始图片上的right坐标
     * @param originBottom 原始图片上的bottom坐标
     */
    public void setSelectRect(float originLeft, float originTop, float originRight, float originBottom) {
        // Arguments are in bitmap pixels; the result is clamped, so a region larger than the image
        // is trimmed to it.
        if (bitmap == null) {
            return; // 无图片时不处理
        }

        // 1. 计算原始图片 → ImageView显示区域的缩放比例
        // 计算缩放比例：按imageRect和原始图片的宽高比计算（保证等比例缩放）
        float scale = Math.min(
                imageRect.width() / bitmap.getWidth(),
                imageRect.height() / bitmap.getHeight()
        );

        // 2. 转换坐标：原始图片坐标 → 本View坐标
        float viewLeft = imageRect.left + originLeft * scale;
        float viewTop = imageRect.top + originTop * scale;
        float viewRight = imageRect.left + originRight * scale;
        float viewBottom = imageRect.top + originBottom * scale;

        // 3. 设置最终的选中区域
        selectRect.set(viewLeft, viewTop, viewRight, viewBottom);

        // 4. 约束和重绘
        clampSelectRect();
        invalidate();
    }

    public void setDisplayNumber(int number) {
        this.displayNumber = number;
        invalidate();
    }

    public int getDisplayNumber() {
        return displayNumber;
    }

    /**
     * 获取选中区域的比例（基于图片显示区域）
     * @return RectF 左、上、右、下的比例(0-1)，相对于图片的左上角
     */
    public RectF getSelectRectRatio() {
        if (bitmap == null) {
            return new RectF();
        }

        float imageWidth = imageRect.width();
        float imageHeight = imageRect.height();

        // Divides by the displayed size, so results are fractions of the image; with an empty
        // imageRect the float division gives NaN or infinity.
        float left = (selectRect.left - imageRect.left) / imageWidth;
        float top = (selectRect.top - imageRect.top) / imageHeight;
        float right = (selectRect.right - imageRect.left) / imageWidth;
        float bottom = (selectRect.bottom - imageRect.top) / imageHeight;

        return new RectF(left, top, right, bottom);
    }

    /**
     * 计算图片在ImageView中显示的区域（适应ImageView大小，保持比例，居中显示）
     */
    private void fitImageRect() {
        if (bitmap == null) return;

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Before layout the size is zero; onSizeChanged calls this again once a real size exists.
        if (viewWidth == 0 || viewHeight == 0) return;

        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();

        // 计算缩放比例，保证图片完全显示在View中
        float scale = Math.min((float) viewWidth / imgWidth, (float) viewHeight / imgHeight);
        float scaledWidth = imgWidth * scale;
        float scaledHeight = imgHeight * scale;

        // 计算居中位置
        float left = (viewWidth - scaledWidth) / 2;
        float top = (viewHeight - scaledHeight) / 2;

        imageRect.set(left, top, left + scaledWidth, top + scaledHeight);
    }

    /**
     * 重置选中区域（清空）
     */
    private void resetSelectRect() {
        // Without a fitted image the selection is left untouched.
        if (imageRect.isEmpty()) return;

        float centerX = imageRect.centerX();
        float centerY = imageRect.centerY();
        float size = Math.min(imageRect.width(), imageRect.height());

        // 初始化选中区域为空
        selectRect.set(0, 0, 0, 0);
    }

    /**
     * 限制选中区域不超出图片范围
     */
    private void clampSelectRect() {
        // The 30 dp minimum keeps the corner handles, each 10 dp wide, from overlapping.
        float minWidth = dpToPx( 30);
        float minHeight =  dpToPx( 30);

        // 限制在图片范围内
        selectRect.left = Math.max(imageRect.left, selectRect.left);
        selectRect.top = Math.max(imageRect.top, selectRect.top);
        selectRect.right = Math.min(imageRect.right, selectRect.right);
        selectRect.bottom = Math.min(imageRect.bottom, selectRect.bottom);

        // 限制最小尺寸
        if (selectRect.width() < minWidth) {
            selectRect.right = selectRect.left + minWidth;
        }
        if (selectRect.height() < minHeight) {
            selectRect.bottom = selectRect.top + minHeight;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change refits the image and empties the selection, discarding any selection
        // set earlier. The added rects are converted again in the same order.
        if (bitmap != null) {
            // Order matters: imageRect must be refitted before the rectangles are converted, since
            // addNewRects reads it.
            fitImageRect();
            resetSelectRect();
            // Copied first because clearNewRects empties originRects, which would otherwise be the
            // list passed back in.
            List<RectF> origins = new ArrayList<>(originRects);
            clearNewRects();
            if (!origins.isEmpty()) addNewRects(origins);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;

        // 1. 绘制原图
        canvas.drawBitmap(bitmap, null, imageRect, null);

        // 2. 绘制遮罩（镂空选中区域）
        path.reset();
        // With EVEN_ODD fill, points inside both rectangles count as outside, so the mask covers
        // the image but not the selection.
        path.addRect(imageRect, Path.Direction.CW); // 整个图片区域
        path.addRect(selectRect, Path.Direction.CCW); // 选中区域（镂空）
        path.setFillType(Path.FillType.EVEN_ODD); // 镂空效果
        canvas.drawPath(path, maskPaint);

        // 3. 绘制选中区域半透明填充
        canvas.drawRect(selectRect, selectFillPaint);

        // 4. 绘制四角线
        // 四角线的长度
        int cornerLength = dpToPx( 9);

        // 绘制左上角
        canvas.drawLine(selectRect.left, selectRect.top, selectRect.left + cornerLength, selectRect.top, borderPaint);
        canvas.drawLine(selectRect.left, selectRect.top, selectRect.left, selectRect.top + cornerLength, borderPaint);

        // 绘制右上角
        canvas.drawLine(selectRect.right - cornerLength, selectRect.top, selectRect.right, selectRect.top, borderPaint);
        canvas.drawLine(selectRect.right, selectRect.top, selectRect.right, selectRect.top + cornerLength, borderPaint);

        // 绘制左下角
        canvas.drawLine(selectRect.left, selectRect.bottom - cornerLength, selectRect.left, selectRect.bottom, borderPaint);
        canvas.drawLine(selectRect.left, selectRect.bottom, selectRect.left + cornerLength, selectRect.bottom, borderPaint);

        // 绘制右下角
        canvas.drawLine(selectRect.right - cornerLength, selectRect.bottom, selectRect.right, selectRect.bottom, borderPaint);
        canvas.drawLine(selectRect.right, selectRect.bottom - cornerLength, selectRect.right, selectRect.bottom, borderPaint);

        // 5. 绘制序号文本
        drawNumber(canvas);
        // 6. 绘制所有新增的可点击矩形框（白色细线条）
        if (!newRects.isEmpty()) {
            for (RectF rect : newRects) {
                canvas.drawRect(rect, newRectPaint);

            }
        }
    }

    /**
     * 在选中框上方绘制序号
     */
    private void drawNumber(Canvas canvas) {
        if (selectRect.isEmpty()) return;

        // 1. 计算文本的水平中心（选中框中心）
        float centerX = selectRect.centerX();

        // 2. 计算文本的垂直位置（选中框上边再向上偏移，按文本高度居中）
        float offsetY = dpToPx( 10); // 文本和选中框的间距
        // ascent is negative and descent positive, so subtracting half their sum places the text's
        // vertical middle offsetY above the selection. Example: ascent -40, descent 10 gives a
        // baseline at top - offsetY + 15.
        float centerY = selectRect.top - offsetY - (textPaint.descent() + textPaint.ascent()) / 2;

        // 3. 绘制序号文本
        canvas.drawText(String.valueOf(this.displayNumber), centerX, centerY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        // getAction without masking means extra pointers' down and up events match none of these
        // cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = touchX;
                touchDownY = touchY;
                touchMode = getTouchMode(touchX, touchY);
                // Returning true on every down is what makes the view receive the following move
                // and up events.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (touchMode != TouchMode.NONE) {
                    dragSelectRect(touchX, touchY);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                // 未操作选中框时，检测新增矩形框的点击
                if (touchMode == TouchMode.NONE && !newRects.isEmpty()) {
                    for (int i = 0; i < newRects.size(); i++) {
                        RectF rect = newRects.get(i);
                        if (rect.contains(touchX, touchY)) {
                            // 调用点击回调，传递矩形索引
                            if (listener != null) {
                                listener.onNewRectClick(i);
                                touchMode = TouchMode.NONE;
                                // Stops at the first match, so with overlapping rectangles the one
                                // added earliest wins.
                                return true; // 拦截事件，避免传递到其他控件
                            }
                        }
                    }
                }
                touchMode = TouchMode.NONE;
                break;

            case MotionEvent.ACTION_CANCEL:
                touchMode = TouchMode.NONE;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断触摸模式
     */
    private TouchMode getTouchMode(float x, float y) {
        // With resizing off every gesture yields NONE, which also routes every release to the
        // rectangle click check.
        if (!resizable) {
            // 不可调整时，不响应拖动和缩放
            return TouchMode.NONE;
        }
        int touchArea =dpToPx( 10); // 触摸区域大小

        // 检查是否点击在边框角上
        if (isNearPoint(x, y, selectRect.left, selectRect.top, touchArea)) return TouchMode.LEFT_TOP;
        if (isNearPoint(x, y, selectRect.right, selectRect.top, touchArea)) return TouchMode.RIGHT_TOP;
        if (isNearPoint(x, y, selectRect.left, selectRect.bottom, touchArea)) return TouchMode.LEFT_BOTTOM;
        if (isNearPoint(x, y, selectRect.right, selectRect.bottom, touchArea)) return TouchMode.RIGHT_BOTTOM;

        // 检查是否点击在边框线上
        if (isNearSegment(x, y, selectRect.left, selectRect.top, selectRect.left, selectRect.bottom, touchArea)) return TouchMode.LEFT;
        if (isNearSegment(x, y, selectRect.right, selectRect.top, selectRect.right, selectRect.bottom, touchArea)) return TouchMode.RIGHT;
        if (isNearSegment(x, y, selectRect.left, selectRect.top, selectRect.right, selectRect.top, touchArea)) return TouchMode.TOP;
        if (isNearSegment(x, y, selectRect.left, selectRect.bottom, selectRect.right, selectRect.bottom, touchArea)) return TouchMode.BOTTOM;

        // 检查是否点击在选中区域内
        if (selectRect.contains(x, y)) return TouchMode.DRAG;

        return TouchMode.NONE;
    }

    /**
     * 判断点是否在某个点附近
     */
    private boolean isNearPoint(float x, float y, float px, float py, float area) {
        // A square hit zone, 2 * area wide, centred on the point.
        return Math.abs(x - px) <= area && Math.abs(y - py) <= area;
    }

    /**
     * 判断点是否在某条线段附近
     */
    private boolean isNearSegment(float x, float y, float x1, float y1, float x2, float y2, float area) {
        // 计算点到线段的最短距离
        float A = x - x1;
        float B = y - y1;
        float C = x2 - x1;
        float D = y2 - y1;

        // Projects the point onto the segment. Example: segment (0,0)-(0,100), point (5,50): dot
        // 5000, len_sq 10000, param 0.5, nearest point (0,50), distance 5.
        float dot = A * C + B * D;
        float len_sq = C * C + D * D;
        if (len_sq == 0) {
            return false; // 线段长度为0时不算靠近
        }
        float param = dot / len_sq;

        float xx, yy;
        // A param outside 0 to 1 means the nearest point is an endpoint, which keeps the hit zone
        // from extending along the line past the segment.
        if (param < 0) {
            xx = x1;
            yy = y1;
        } else if (param > 1) {
            xx = x2;
            yy = y2;
        } else {
            xx = x1 + param * C;
            yy = y1 + param * D;
        }

        float dx = x - xx;
        float dy = y - yy;
        return (float) Math.sqrt(dx * dx + dy * dy) <= area;
    }

    /**
     * 拖动选中区域
     */
    private void dragSelectRect(float touchX, float touchY) {
        // 计算触摸偏移量
        float dx = touchX - touchDownX;
        float dy = touchY - touchDownY;

        // 根据触摸模式调整选中区域
        switch (touchMode) {
            case DRAG:
                // Moves all four sides by the same amount, keeping the size until clamping trims
                // it.
                selectRect.offset(dx, dy);
                break;
            case LEFT_TOP:
                selectRect.left += dx;
                selectRect.top += dy;
                break;
            case RIGHT_TOP:
                selectRect.right += dx;
                selectRect.top += dy;
                break;
            case LEFT_BOTTOM:
                selectRect.left += dx;
                selectRect.bottom += dy;
                break;
            case RIGHT_BOTTOM:
                selectRect.right += dx;
                selectRect.bottom += dy;
                break;
            case LEFT:
                selectRect.left += dx;
                break;
            case RIGHT:
                selectRect.right += dx;
                break;
            case TOP:
                selectRect.top += dy;
                break;
            case BOTTOM:
                selectRect.bottom += dy;
                break;
        }

        // 约束选中区域在图片范围内
        clampSelectRect();

        // 更新触摸位置
        touchDownX = touchX;
        touchDownY = touchY;
    }

    /**
     * 获取裁剪后的选中区域Bitmap
     */
    public Bitmap getSelectedBitmap() {
        // 1. 校验必要资源：原图不能为空、不能回收，选中区和图片显示区不能为空
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e("SelectFrameView", "原图为空或已回收，无法裁剪");
            return null;
        }
        if (selectRect.isEmpty() || imageRect.isEmpty()) {
            Log.e("SelectFrameView", "选中区或图片显示区域无效");
            return null;
        }

        // 2. 计算 ImageView 显示区域 → 原始图片的缩放比例（按宽度计算）
        float scale = bitmap.getWidth() / imageRect.width();

        // 3. 把 ImageView 中的 selectRect 坐标，反向转换为原始图片上的坐标
        // 原理：复用 setSelectRect 方法中的坐标转换逻辑，反向计算
        int originLeft = Math.round((selectRect.left - imageRect.left) * scale);
        int originTop = Math.round((selectRect.top - imageRect.top) * scale);
        int originRight = Math.round((selectRect.right - imageRect.left) * scale);
        int originBottom = Math.round((selectRect.bottom - imageRect.top) * scale);

        // 4. 校验转换后的坐标是否超出原始图片范围（避免裁剪越界）
        int originImgWidth = bitmap.getWidth();
        int originImgHeight = bitmap.getHeight();
        // 修正坐标：如果超出原始图片边界，自动限制在边界内
        originLeft = Math.max(0, originLeft);
        originTop = Math.max(0, originTop);
        originRight = Math.min(originImgWidth, originRight);
        originBottom = Math.min(originImgHeight, originBottom);

        // 5. 基于原始图片坐标，创建裁剪后的新 Bitmap
        int cropWidth = originRight - originLeft;
        int cropHeight = originBottom - originTop;

        // 校验裁剪区域有效性（宽高必须大于0）
        if (cropWidth <= 0 || cropHeight <= 0) {
            Log.e("SelectFrameView", "裁剪区域无效，宽高必须大于0");
            return null;
        }

        try {
            // Returns a new bitmap for the region in bitmap pixels; any exception is logged and
            // turned into null.
            return Bitmap.createBitmap(
                    bitmap,     // 原始 Bitmap
                    originLeft,         // 裁剪起始X（原始图片坐标）
                    originTop,          // 裁剪起始Y（原始图片坐标）
                    cropWidth,          // 裁剪宽度
                    cropHeight          // 裁剪高度
            );
        } catch (Exception e) {
            Log.e("SelectFrameView", "裁剪图片失败：" + e.getMessage());
            return null;
        }
    }
}
