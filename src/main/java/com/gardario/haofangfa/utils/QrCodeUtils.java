/*
 * Renders text as a QR code bitmap with ZXing and can stamp a logo into its centre.
 */
package com.gardario.haofangfa.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils {

    /** A black on white QR code of the text, null where it can't be encoded. */
    public static Bitmap createQrCode(String content, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // UTF-8 lets Chinese text be encoded; a margin of 1 keeps a thin quiet zone of one
            // module around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The matrix has the requested size, so each pixel maps to one cell, stored
                    // row by row at y times width plus x, opaque black for set cells and opaque
                    // white for the rest.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    /** The QR code with the logo drawn in its centre. */
    public static Bitmap overlayCenter(Bitmap qrCode, Bitmap logo) {
        if (qrCode == null || logo == null) {
            // A missing logo returns the same QR bitmap unchanged; a missing QR code gives null.
            return qrCode;
        }
        // A mutable copy is needed because a Canvas draws only into a mutable bitmap, and it
        // leaves the input unchanged.
        Bitmap result = qrCode.copy(Bitmap.Config.ARGB_8888, true);
        // The offsets centre the logo: a 300 pixel code and a 60 pixel logo put it at 120, 120.
        new Canvas(result).drawBitmap(logo, (result.getWidth() - logo.getWidth()) / 2f, (result.getHeight() - logo.getHeight()) / 2f, null);
        return result;
    }
}
