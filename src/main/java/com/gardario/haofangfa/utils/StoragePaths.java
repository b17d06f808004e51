/*
 * Gathers the root paths of the device's storage volumes into a list owned by each instance. The
 * constructor resets the static flags map and calls loadVolumePaths. That method fills volumePaths
 * from app-specific directories via getExternalVolumePaths on API 19+, or by reflecting on
 * StorageManager's getVolumePaths on older systems. On most failures it falls back to the primary
 * external storage root, or to a single empty string when no card is mounted. The finally block
 * appends volumePaths to paths, so each call adds entries rather than replacing them.
 */
package com.gardario.haofangfa.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.gardario.haofangfa.ECApplication;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 数据存储路径
 */
public class StoragePaths {

    /**
     * Holder idiom: the shared instance is created on the first getInstance call, and the JVM's
     * class initialization makes that creation thread-safe.
     */
    public static StoragePaths getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The constructor is public, so new StoragePaths() builds a separate instance, which also
     * replaces the static flags map shared by all instances.
     */
    public StoragePaths() {
        flags = new HashMap<String, Boolean>();
        loadVolumePaths();
    }

    private static class InstanceHolder {
        private final static StoragePaths instance = new StoragePaths();
    }

    /**
     * getPaths returns this live list, so changes a caller makes to it show up here.
     */
    private ArrayList<String> paths = new ArrayList<String>();

    public ArrayList<String> getPaths() {
        return paths;
    }

    private String[] volumePaths;
    public static HashMap<String, Boolean> flags;

    /**
     * 加载系统存储路径。
     */
    public void loadVolumePaths() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                volumePaths = getExternalVolumePaths();
            } else {
                try {
                    StorageManager storageManager = (StorageManager) ECApplication.getInstance().getSystemService(Context.STORAGE_SERVICE);
                    // getVolumePaths is reached through reflection. A NoSuchMethodException is
                    // caught right here and leaves volumePaths unchanged.
                    Method getVolumePaths = storageManager.getClass().getMethod("getVolumePaths");
                    volumePaths = (String[]) getVolumePaths.invoke(storageManager);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (FileUtil.isSdCardMounted()) {
                volumePaths = new String[] { Environment.getExternalStorageDirectory().getAbsolutePath() };
            } else {
                volumePaths = new String[] { "" };
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (FileUtil.isSdCardMounted()) {
                volumePaths = new String[] { Environment.getExternalStorageDirectory().getAbsolutePath() };
            } else {
                volumePaths = new String[] { "" };
            }
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            if (FileUtil.isSdCardMounted()) {
                volumePaths = new String[] { Environment.getExternalStorageDirectory().getAbsolutePath() };
            } else {
                volumePaths = new String[] { "" };
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (FileUtil.isSdCardMounted()) {
                volumePaths = new String[] { Environment.getExternalStorageDirectory().getAbsolutePath() };
            } else {
                volumePaths = new String[] { "" };
            }
        } catch (Throwable e) {
            // Errors that are not Exceptions also get the fallback path and are then rethrown.
            if (FileUtil.isSdCardMounted()) {
                volumePaths = new String[] { Environment.getExternalStorageDirectory().getAbsolutePath() };
            } else {
                volumePaths = new String[] { "" };
            }
            throw e;
        } finally {
            // This runs on every outcome, including the rethrow above, so paths receives the
            // fallback entries even when the error escapes.
            Collections.addAll(paths, volumePaths);
        }
    }

    /**
     * 获取外置卡存储路径
     */
    public String[] getExternalVolumePaths() {
        // This is the app's own directory on primary storage. It is used below to recognise the
        // primary volume's entry.
        String specialDir = ECApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();
        List<String> paths = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File[] dirs = androidx.core.content.ContextCompat.getExternalFilesDirs(ECApplication.getInstance(), null);
            for (File dir : dirs) {
                if(dir != null) {
                    String tempPath = dir.getAbsolutePath();
                    // The primary volume's entry contains specialDir and is cut just before
                    // "/Android/data". For example, "/storage/emulated/0/Android/data/<pkg>/files"
                    // becomes "/storage/emulated/0". Other volumes' directories are kept whole,
                    // and null entries for unavailable volumes are skipped.
                    if (!tempPath.contains(specialDir)) {
                        paths.add(tempPath);
                    } else {
                        paths.add(tempPath.substring(0, tempPath.indexOf("/Android/data")));
                    }
                }
            }
        }
        // An empty list yields a zero-length array.
        String[] volumePaths = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            volumePaths[i] = paths.get(i);
        }
        return volumePaths;
    }
}
