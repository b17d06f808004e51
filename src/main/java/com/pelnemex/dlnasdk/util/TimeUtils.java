/*
 * Formats a count of seconds as a zero-padded hh:mm:ss string, using padTwoDigits for each field.
 * Results are capped at 99:59:59. The class also exposes the device manufacturer as a constant.
 */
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
        // For example, 125 gives "00:02:05" and 3725 gives "01:02:05".
        int totalSeconds = new Long(time).intValue();
        // Zero and negative values give "00:00:00". So does a long above the int range whose
        // intValue wraps to a negative number.
        if (totalSeconds <= 0)
            return "00:00:00";
        int totalMinutes = totalSeconds / 60;
        String durationString = "";
        if (totalMinutes < 60) {
            int seconds = totalSeconds % 60;
            String strMin = padTwoDigits(totalMinutes);
            String strSec = padTwoDigits(seconds);
            durationString = "00:" + strMin + ":" + strSec;
        } else {
            int hours = totalMinutes / 60;
            // Values of 100 hours or more are capped; for example, 360000 seconds is 100 hours,
            // which gives "99:59:59".
            if (hours > 99) {
                durationString = "99:59:59";
            } else {
                // Subtracting whole hours leaves the remainder; for 3725, 3725 - 3600 = 125, 125 /
                // 60 = 2 minutes, and 125 - 120 = 5 seconds.
                int minutes = (totalSeconds - hours * 60 * 60) / 60;
                String strHour = padTwoDigits(hours);
                String strMin = padTwoDigits(minutes);
                String strSec = padTwoDigits(totalSeconds - hours * 60 * 60 - minutes * 60);

                durationString = strHour + ":" + strMin + ":" + strSec;
            }
        }
        return durationString;
    }

    public static String padTwoDigits(int n) {
        // Only 0 to 9 get a leading zero, so -5 stays "-5" and 100 stays "100"; formatDuration
        // only passes values from 0 to 99.
        return (n >= 0 && n < 10) ? "0" + Integer.toString(n) : "" + n;
    }
}
