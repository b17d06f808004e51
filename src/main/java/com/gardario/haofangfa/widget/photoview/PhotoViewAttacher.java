package com.gardario.haofangfa.widget.photoview;

import android.view.View;

/**
 * The listeners of a zoomable photo view.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** A tap on the photo; x and y are fractions (0..1) of the photo's width and height. */
        void onPhotoTap(View view, float x, float y);

        /** A tap beside the photo. */
        void onOutsidePhotoTap();
    }
}
