/*
 * Static helpers that convert a bitmap to and from Base64 PNG text, shrink it for a home screen
 * widget, crop it to a circle, rotate it, and write it to a file as JPEG. Each transform returns a
 * new bitmap or the input itself. A null input passes through as null.
 */
package com.gardario.haofangfa.widget.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public class BitmapUtils {

    /** The bitmap as Base64 PNG text, to be stored in preferences. */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality value has no effect on PNG because that format is lossless, so the text
        // round-trips the exact pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** The bitmap of a text made by bitmapToString, null where there is none. */
    public static Bitmap stringToBitmap(String text) {
        // Any exception from Base64 decoding is turned into null. decodeByteArray also returns
        // null when the bytes are not an image.
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** Scaled down to at most 300 px a side, small enough for a home screen widget. */
    public static Bitmap toWidgetBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The longer side is scaled to 300. For example, 1200x800 gives a scale of 0.25 and a
        // result of 300x200. For 200x150, 300/200 = 1.5 is capped at 1, and the same bitmap object
        // is returned unscaled.
        float scale = Math.min(1f, 300f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return scale >= 1f ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The diameter is the shorter side. The shader has no matrix and draws the bitmap from its
        // origin, so a 400x300 bitmap yields a 300x300 circle cut from its left part, not its
        // centre.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        // A zero angle returns the input object itself rather than a copy.
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the result has width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as JPEG to the path. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        // try-with-resources closes the stream on every path. A failure to open or write yields
        // false, and so does compress returning false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }
}
