package com.gardario.haofangfa.imageselector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ImageFileUtils {

    /** A new file name for a camera photo in the app's pictures folder. */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
