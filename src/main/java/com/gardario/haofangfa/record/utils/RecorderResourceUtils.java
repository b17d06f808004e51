package com.gardario.haofangfa.record.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the recorder's assets (folder "recorder" of the app's assets) to files, where the
 * recorder reads them; files already copied are kept.
 */
public class RecorderResourceUtils {

    public static void preloadAssets(Context context) {
        copy(context, "recorder");
    }

    /** Makes the folder the recorder writes its clips to. */
    public static void preloadResources(Context context) {
        new File(context.getFilesDir(), "recorder/clips").mkdirs();
    }

    private static void copy(Context context, String path) {
        try {
            String[] children = context.getAssets().list(path);
            File target = new File(context.getFilesDir(), path);
            if (children != null && children.length > 0) {
                target.mkdirs();
                for (String child : children) {
                    copy(context, path + "/" + child);
                }
            } else if (!target.exists()) {
                try (InputStream in = context.getAssets().open(path); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception ignored) {
            // no such asset: nothing to copy
        }
    }
}
