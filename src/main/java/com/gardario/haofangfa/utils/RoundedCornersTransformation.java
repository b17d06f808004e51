/*
 * A Glide bitmap transformation that draws the source through a bitmap shader into a rounded
 * rectangle, then squares the corners switched off with setCorners. The radius and corner flags
 * make up getId, so any change to them gives a different id.
 */
package com.gardario.haofangfa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the chosen corners of a Glide bitmap with the given radius in pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;
    /**
     * All four corners are rounded until setCorners turns some off.
     */
    private boolean topLeft = true, topRight = true, bottomLeft = true, bottomRight = true;

    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    /**
     * Call before the transformation is used, since getId reads these flags.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth(), h = source.getHeight();
        // The result keeps the source's width and height; outWidth and outHeight are not used.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Every shape drawn lies inside the source, so each drawn pixel is the source pixel at the
        // same spot.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Corners that stay square are painted over with plain rectangles.
        if (!topLeft) canvas.drawRect(0, 0, radius, radius, paint);
        // The paint still carries the shader, so the rectangle refills the cut corner with the
        // source's own pixels: w of 100 and radius 10 fill 90 to 100 across and 0 to 10 down.
        if (!topRight) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (!bottomLeft) canvas.drawRect(0, h - radius, radius, h, paint);
        if (!bottomRight) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id holds the radius and all four flags, so instances differing in any of them get
        // different ids: radius 10 with only the top left off gives
        // RoundedCornersTransformation10falsetruetruetrue.
        return "RoundedCornersTransformation" + radius + topLeft + topRight + bottomLeft + bottomRight;
    }
}
