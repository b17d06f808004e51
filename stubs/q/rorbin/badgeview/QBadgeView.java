// Stand-in for BadgeView's QBadgeView: a rounded badge with a text, drawn in the overlay of its target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

/**
 * A Drawable here; the library's QBadgeView is a View.
 */
public class QBadgeView extends Drawable {
    private final DisplayMetrics dm;
    private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private String badgeText;

    public QBadgeView(Context context) {
        dm = context.getResources().getDisplayMetrics();
        bg.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(11 * dm.scaledDensity);
    }

    /**
     * The library wraps the target in a container view; this stub adds itself to the target's
     * overlay and resizes with each layout change.
     */
    public QBadgeView bindTarget(View target) {
        target.getOverlay().add(this);
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> setBounds(0, 0, r - l, b - t));
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        bg.setColor(color);
        invalidateSelf();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * dm.density : offsetX;
        this.offsetY = isDpValue ? offsetY * dm.density : offsetY;
        invalidateSelf();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        text.setTextSize(isSpValue ? size * dm.scaledDensity : size);
        invalidateSelf();
        return this;
    }

    public QBadgeView setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        invalidateSelf();
        return this;
    }

    /**
     * Ignores animate; the library can animate the hide.
     */
    public void hide(boolean animate) {
        setBadgeText(null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (badgeText == null || badgeText.isEmpty()) return;
        float h = text.getTextSize() + 4 * dm.density, w = Math.max(h, text.measureText(badgeText) + 8 * dm.density);
        Rect r = new Rect();
        Gravity.apply(Gravity.getAbsoluteGravity(gravity, View.LAYOUT_DIRECTION_LTR), (int) w, (int) h, getBounds(), (int) offsetX, (int) offsetY, r);
        canvas.drawRoundRect(new RectF(r), h / 2, h / 2, bg);
        canvas.drawText(badgeText, r.exactCenterX(), r.exactCenterY() - (text.descent() + text.ascent()) / 2, text);
    }

    @Override
    public void setAlpha(int alpha) {
        bg.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bg.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
