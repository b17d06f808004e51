package com.gardario.haofangfa.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class FileUriUtils {

    /** A content URI of the file that WeChat may read, as text. */
    public static String getFileUri(Context context, File file) {
        Uri uri = FileUtil.getUriForFile(context, file);
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }
}
