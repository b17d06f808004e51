/*
 * Draws a green square over the camera preview where the user touched while the camera focuses.
 * focusAt sets the square, turns on the focusing flag, points the camera's focus area at the same
 * spot and starts autofocus. resetFocusView empties the square. The flag and the square must both
 * be set for anything to be drawn.
 */
package com.gardario.haofangfa.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;

import java.util.Collections;

/**
 * Lies over the camera preview and draws the square of a touch focus while the camera focuses.
 */
public class OverCameraView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect focusRect = new Rect();
    private boolean focusing;

    public OverCameraView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xff00ff00);
    }

    /**
     * Only stores the flag. It shows up at the next redraw, for example the one triggered by
     * resetFocusView or focusAt.
     */
    public void setFoucuing(boolean focusing) {
        this.focusing = focusing;
    }

    /** Focuses the camera on the touch point (view pixels) and shows the square there. */
    public void focusAt(Camera camera, Camera.AutoFocusCallback callback, float x, float y) {
        // 36 dp on each side of the touch point, so the square is 72 dp wide.
        int half = (int) (36 * getResources().getDisplayMetrics().density);
        focusing = true;
        focusRect.set((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        invalidate();
        try {
            Camera.Parameters params = camera.getParameters();
            // This runs only when the camera supports focus areas and the view has a size. A zero
            // width or height would break the division below.
            if (params.getMaxNumFocusAreas() > 0 && getWidth() > 0 && getHeight() > 0) {
                // camera areas run from -1000 to 1000 on both axes
                int cx = (int) (x / getWidth() * 2000 - 1000), cy = (int) (y / getHeight() * 2000 - 1000);
                // This is a 200-unit square around the touch point, clamped to the camera range.
                // On a 1080 px wide view, x = 540 gives cx = 0 and a square from -100 to 100. At x
                // = 0, cx is -1000 and the square spans -1000 to -900. Weight 1000 is the highest
                // allowed.
                Rect area = new Rect(Math.max(-1000, cx - 100), Math.max(-1000, cy - 100), Math.min(1000, cx + 100), Math.min(1000, cy + 100));
                params.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
                camera.setParameters(params);
            }
            // Autofocus starts even without focus areas, in which case the camera picks its own
            // spot. Any exception is logged and the square stays on screen.
            camera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetFocusView() {
        focusRect.setEmpty();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focusing && !focusRect.isEmpty()) {
            canvas.drawRect(focusRect, paint);
        }
    }
}
