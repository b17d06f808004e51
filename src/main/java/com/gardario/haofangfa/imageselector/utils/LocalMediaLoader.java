/*
 * Queries the MediaStore for image paths on a new thread, newest added first. Each path goes into
 * one all-images folder and into a folder keyed by its parent directory's name. Directory folders
 * keep the order in which their first image appeared. The callback then runs on the UI thread with
 * the all-images folder placed ahead of them.
 */
package com.gardario.haofangfa.imageselector.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gardario.haofangfa.imageselector.model.LocalMedia;
import com.gardario.haofangfa.imageselector.model.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's images off the main thread; the first folder holds all of them.
 */
public class LocalMediaLoader {

    public interface LoadCallback {
        void onLoaded(List<LocalMediaFolder> folders);
    }

    private final Activity activity;

    /** Type 1 loads images, the only type used. */
    public LocalMediaLoader(Activity activity, int type) {
        this.activity = activity;
    }

    public void load(final LoadCallback callback) {
        new Thread(() -> {
            LocalMediaFolder all = new LocalMediaFolder("所有图片");
            Map<String, LocalMediaFolder> folders = new LinkedHashMap<>();
            // try-with-resources closes the cursor. Only the DATA column is requested, which is
            // why the path is read from column 0.
            try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path == null) {
                        continue;
                    }
                    LocalMedia media = new LocalMedia(path);
                    all.getImages().add(media);
                    // Folders are keyed by the directory's name alone, so same-named directories
                    // in different places merge into one folder. A path with no parent goes under
                    // an empty name.
                    String dir = new File(path).getParentFile() == null ? "" : new File(path).getParentFile().getName();
                    if (!folders.containsKey(dir)) {
                        folders.put(dir, new LocalMediaFolder(dir));
                    }
                    folders.get(dir).getImages().add(media);
                }
            } catch (Exception e) {
                // A failure is only printed, and whatever was read before it is still delivered,
                // so the callback runs even when the query fails.
                e.printStackTrace();
            }
            final List<LocalMediaFolder> result = new ArrayList<>();
            result.add(all);
            result.addAll(folders.values());
            // The result is built on the worker thread and handed over in one step, so the
            // callback never sees a half-filled list.
            activity.runOnUiThread(() -> callback.onLoaded(result));
        }).start();
    }
}
