package com.gardario.haofangfa.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server: texts like "2024-05-01 12:00:00" or "2024-05-01", or epoch milliseconds.
 */
public class DateUtils {

    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static Date currentDate() {
        return new Date();
    }

    /** The date of a server text or of epoch milliseconds; null where it is neither. */
    public static Date parseDate(Object time) {
        if (time instanceof Date) {
            return (Date) time;
        }
        if (time instanceof Number) {
            return new Date(((Number) time).longValue());
        }
        String text = String.valueOf(time).trim();
        if (text.matches("\\d{11,}")) {
            return new Date(Long.parseLong(text));
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** As "2024-05-01". */
    public static String formatDate(Object time) {
        return formatDate(parseDate(time), "yyyy-MM-dd");
    }

    /** As "2024-05-01 12:00". */
    public static String formatDateTime(Object time) {
        return formatDate(parseDate(time), TIME_PATTERN);
    }

    /** The time from now until the end time, in the given unit (1000 for seconds). */
    public static long getRemainingTime(String endTime, long unit) {
        Date end = parseDate(endTime);
        return end == null ? 0 : (end.getTime() - System.currentTimeMillis()) / unit;
    }

    /** The time from the date until now, in the given unit (86400000 for days). */
    public static long getTimeSpanByNow(Date date, long unit) {
        return date == null ? 0 : (System.currentTimeMillis() - date.getTime()) / unit;
    }
}
