/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss once it reaches an hour, padding each
 * field to two digits.
 */
package com.gardario.haofangfa.videowidget.view.utils;

public class TimeUtils {

    public static String formatDuration(long duration) {
        // Milliseconds are truncated to whole seconds, e.g. 3725400 gives 3725 s, which splits
        // into 1 h, 2 min, 5 s and the result 01:02:05.
        int totalSeconds = (int) (duration / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        StringBuilder builder = new StringBuilder("");
        // Hours are left out when zero and are not capped, so 100 hours prints as 100:00:00.
        if (hours > 9) {
            builder.append(hours).append(":");
        } else if (hours > 0) {
            builder.append("0").append(hours).append(":");
        }

        if (minutes > 9) {
            builder.append(minutes).append(":");
        } else if (minutes > 0) {
            builder.append("0").append(minutes).append(":");
        } else {
            builder.append("00").append(":");
        }
        if (seconds > 9) {
            builder.append(seconds);
        } else if (seconds > 0) {
            builder.append("0").append(seconds);
        } else {
            builder.append("00");
        }
        return builder.toString();
    }
}
