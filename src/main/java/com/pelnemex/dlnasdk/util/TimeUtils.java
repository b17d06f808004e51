package com.pelnemex.dlnasdk.util;

import android.os.Build;

public class TimeUtils {


    public final static String manufacturer = Build.MANUFACTURER;

    /**
     * format time
     *
     * @param time duration in seconds
     * @return string [hh:mm:ss], or 99:59:59 if the hours exceed 99
     */
    public static String formatDuration(long time) {
        // Despite the names, milSecond holds seconds and seconds holds whole minutes. For example,
        // 125 gives "00:02:05" and 3725 gives "01:02:05".
        int milSecond = new Long(time).intValue();
        if (milSecond <= 0)
            return "00:00:00";
        int seconds = milSecond / 60;
        String durationString = "";
        if (seconds < 60) {
            int minutes = milSecond % 60;
            String strMin = padTwoDigits(seconds);
            String strSec = padTwoDigits(minutes);
            durationString = "00:" + strMin + ":" + strSec;
        } else {
            int hours = seconds / 60;
            // Inputs of 360000 or more, which is 100 hours, are capped at "99:59:59".
            if (hours > 99) {
                durationString = "99:59:59";
            } else {
                int minutes = (milSecond - hours * 60 * 60) / 60;
                String strHour = padTwoDigits(hours);
                String strMin = padTwoDigits(minutes);
                String strSec = padTwoDigits(milSecond - hours * 60 * 60 - minutes * 60);

                durationString = strHour + ":" + strMin + ":" + strSec;
            }
        }
        return durationString;
    }

    public static String padTwoDigits(int n) {
        // Only 0 to 9 get a leading zero. Negative values and values of 10 or more are returned
        // unchanged.
        return (n >= 0 && n < 10) ? "0" + Integer.toString(n) : "" + n;
    }
}
