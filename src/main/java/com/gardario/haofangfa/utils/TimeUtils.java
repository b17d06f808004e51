package com.gardario.haofangfa.utils;

import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Seconds (as the players' resume and cast times give them) as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String formatTime(long seconds) {
        return formatSeconds(seconds);
    }

    public static String formatSeconds(long seconds) {
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** The milliseconds left until a server end time, 0 where it has passed or can't be read. */
    public static long parseToMillis(Object endTime) {
        Date end = DateUtils.parseDate(endTime);
        return end == null ? 0 : Math.max(0, end.getTime() - System.currentTimeMillis());
    }

    public static String formatTimestamp(long millis) {
        return DateUtils.formatDate(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    /** "刚刚", "5分钟前", "3小时前", or the day for older times. */
    public static String toDisplayTime(String time) {
        Date date = DateUtils.parseDate(time);
        if (date == null) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return DateUtils.formatDate(date, "yyyy-MM-dd");
    }
}
