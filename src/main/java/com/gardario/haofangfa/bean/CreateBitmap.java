/*
 * Pairs an Android Bitmap with an int index, both readable and writable; index reads 0 and bitmap
 * null until set.
 */
package com.gardario.haofangfa.bean;

import android.graphics.Bitmap;

public class CreateBitmap {

    private Bitmap bitmap;
    private int index;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Keeps the given Bitmap reference, not a copy, so recycling that Bitmap elsewhere affects
     * this holder too.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
