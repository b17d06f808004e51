/*
 * Builds the app's folder paths under one storage root and offers file helpers: turning a picked
 * image into a path, deleting and sizing folder trees, formatting byte counts, reading volume
 * sizes, and saving bitmaps to a folder or to the gallery. The path constants are computed once,
 * when the class loads, through getStoragePath and the application instance, so that instance must
 * exist before any member here is first used.
 */
package com.gardario.haofangfa.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gardario.haofangfa.ECApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

/**
 * The app's folders and file helpers. The folders lie in the app's own external files folder
 * (internal files folder where there is no external storage) and end with "/".
 */
public class FileUtil {

    public static final String APP_DIR = getStoragePath() + "/haofangfa/";
    public static final String CACHE_DIR = APP_DIR + "cache/";
    public static final String CACHE_PATH = APP_DIR + "file/";
    public static final String DEFAULT_CONFIG = APP_DIR + "compress/";
    public static final String DOWNLOAD_DIR = APP_DIR + "download/";
    public static final String IMG_DIR = APP_DIR + "image/";
    public static final String VIDEO_DIR = APP_DIR + "video/";

    public static String getStoragePath() {
        Context context = ECApplication.getInstance();
        // getExternalFilesDir can still give null while the card is mounted, so both cases fall
        // back to the internal files folder.
        File dir = isSdCardMounted() ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider", which has to match the provider
        // declared for the app.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The file path of a picked image, or null where the provider gives none. */
    public static String getRealPathFromUri(Context context, Uri uri, android.content.Intent data) {
        // A uri passed in wins over the one carried by the result intent.
        if (uri == null && data != null) {
            uri = data.getData();
        }
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme is asked for the image's DATA column; the cursor closes with the try
        // block, and a missing row or a failing query gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static void deleteRecursively(File file) {
        // listFiles gives null for a plain file, so only folders recurse; children go first
        // because a folder is removed only once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static long getDirSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // A null list means a plain file or an unreadable folder, counted by its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    public static long getGlideCacheSize() {
        // This is Glide's default disk cache folder inside the app's cache folder.
        return getDirSize(new File(ECApplication.getInstance().getCacheDir(), "image_manager_disk_cache"));
    }

    public static long getTotalCacheSize() {
        Context context = ECApplication.getInstance();
        // The external cache folder may be null, which getDirSize counts as 0.
        return getDirSize(context.getCacheDir()) + getDirSize(context.getExternalCacheDir());
    }

    /** Bytes as B, KB, MB or GB with at most two decimals. */
    public static String formatFileSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or the unit is TB: 1536 gives 1.5 and
        // "1.5KB", 5 gives "5B".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + units[unit];
    }

    private static long[] stat(File dir) {
        if (dir == null) {
            return new long[]{0, 0};
        }
        StatFs stat = new StatFs(dir.getPath());
        // Index 0 is the volume's total bytes and index 1 the bytes available to the app; a null
        // folder gives two zeros.
        return new long[]{stat.getTotalBytes(), stat.getAvailableBytes()};
    }

    public static long getInternalTotalSize() {
        return stat(Environment.getDataDirectory())[0];
    }

    public static long getInternalAvailableSize() {
        return stat(Environment.getDataDirectory())[1];
    }

    public static long getExternalTotalSize() {
        return isSdCardMounted() ? stat(Environment.getExternalStorageDirectory())[0] : 0;
    }

    public static long getExternalAvailableSize() {
        return isSdCardMounted() ? stat(Environment.getExternalStorageDirectory())[1] : 0;
    }

    /** The total size of the storage volume at the path, formatted. */
    public static String getStorageSize(String path) {
        return formatFileSize(stat(new File(path))[0]);
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, String dir, String name) {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality of 100 is ignored; false where compressing or
            // writing fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** Puts the image into the phone's gallery (no storage permission needed from Android 10). */
    public static void saveImageWithPermission(Context context, String title, Bitmap bitmap) {
        // A null or empty title is replaced by a name built from the current time in milliseconds.
        String name = title == null || title.isEmpty() ? "img_" + System.currentTimeMillis() : title;
        // insertImage gives the new item's URI as text, or null where the insert fails, and that
        // picks the toast.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
        Toast.makeText(context, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
