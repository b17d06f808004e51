/*
 * Copies the pixels into an int array, runs a horizontal and then a vertical box pass twice, and
 * writes the result back.
 */
package com.gardario.haofangfa.utils;

import android.graphics.Bitmap;

public class BlurUtils {

    /**
     * A box blur of the given radius (a few passes look like a gaussian blur). With
     * canReuseInBitmap the source is blurred in place.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // Copies the source unless reuse was asked for and the source is mutable, so only then is
        // the source itself changed.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pix, w, h, radius, true);
            boxBlur(pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] pix, int w, int h, int r, boolean horizontal) {
        // lines is the number of rows or columns, and len is the length of each one.
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                // Each line is copied out first, so the averages read the values from before this
                // pass rather than ones just written.
                line[i] = pix[horizontal ? l * w + i : i * w + l];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n is smaller there. With r = 2, i = 0
                // averages 3 pixels and a middle pixel averages 5; r = 0 leaves every pixel
                // unchanged.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = line[k];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Each channel is averaged on its own and rounded down. Alpha was read with >>>
                // 24, so it stays unsigned.
                pix[horizontal ? l * w + i : i * w + l] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }
}
