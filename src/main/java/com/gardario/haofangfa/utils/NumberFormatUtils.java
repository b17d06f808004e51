package com.gardario.haofangfa.utils;

public class NumberFormatUtils {

    /** Counts from ten thousand on in 万 with one decimal: 12345 gives "1.2万". */
    public static String formatWan(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return DecimalUtils.formatDecimal(Math.floor(count / 1000.0) / 10) + "万";
    }
}
