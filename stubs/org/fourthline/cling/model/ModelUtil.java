// Stand-in for Cling (UPnP library, vendor-modified build): ModelUtil (H:MM:SS time strings).
package org.fourthline.cling.model;

public class ModelUtil {
    public static String toTimeString(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static long fromTimeString(String s) {
        String[] p = s.split("\\.")[0].split(":");
        if (p.length != 3) throw new IllegalArgumentException("Can't parse time string: " + s);
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }
}
