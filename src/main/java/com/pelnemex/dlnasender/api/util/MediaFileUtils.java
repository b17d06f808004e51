/*
 * Small static helpers that sort a URL or path into a media type by its last extension, build
 * random alphanumeric strings and take a path's file name. getMediaType depends on getFileSuffix
 * for the extension.
 */
package com.pelnemex.dlnasender.api.util;

import com.pelnemex.dlnasender.api.Constant;
import com.pelnemex.wxcastcommonlib.logger.WXCastLog;

import java.io.File;
import java.util.Random;

public class MediaFileUtils {
    /**
     * Matching includes the dot and is case-sensitive. "a.MP4" gives UNKNOWN, "clip.mp4?x=1" gives
     * the suffix ".mp4?x=1" and so UNKNOWN, and a path with no dot gives "" and UNKNOWN.
     */
    public static Constant.MediaType getMediaType(String url) {
        String suffix = getFileSuffix(url);
        WXCastLog.d("Util", "getType suffix:" + suffix);

        switch (suffix) {
            case ".mp4":
            case ".avi":
            case ".ts":
            case ".mov":
            case ".m3u8":
            case ".qt":
            case ".m4v":
            case ".rmvb":
                return Constant.MediaType.VIDEO;

            case ".mp3":
            case ".wav":
            case ".flac":
            case ".m4a":
            case ".aac":
                return Constant.MediaType.AUDIO;

            case ".jpg":
            case ".jpeg":
            case ".png":
            case ".gif":
            case ".bmp":
            case ".webp":
                return Constant.MediaType.PIC;

            default:
                return Constant.MediaType.UNKNOWN;
        }
    }

    public static String generateRandomString() {
        return generateRandomString(20);
    }

    public static String generateRandomString(int length) {
        if (length <= 0)
        {
            return "";
        }
        String alphabet="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new Random();
        StringBuffer sb=new StringBuffer();
        for(int i=0;i<length;i++){
            // 62 is the alphabet's length, 26 + 26 + 10, so every index from 0 to 61 is valid.
            int number=random.nextInt(62);
            sb.append(alphabet.charAt(number));
        }
        return sb.toString();
    }

    public static String getFileSuffix(String path) {
        if (null == path) {
            return "";
        }
        // Uses the last dot anywhere in the path. "a/b.tar.gz" gives ".gz", but "dir.v/file" gives
        // ".v/file".
        int dotPos = path.lastIndexOf(".");
        if ( -1 != dotPos) {
            dotPos = path.lastIndexOf(".");
            return path.substring(dotPos);
        } else {
            return "";
        }
    }

    /**
     * A null path makes the File constructor throw NullPointerException.
     */
    public static String getFileName(String path) {
        File file = new File(path);
        return file.getName();
    }
}
