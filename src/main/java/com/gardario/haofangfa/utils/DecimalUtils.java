package com.gardario.haofangfa.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money arithmetic on BigDecimal, so that sums of prices carry no floating point error.
 */
public class DecimalUtils {

    /** The amount in a text, 0 where the text is empty or no number. */
    public static BigDecimal parseDecimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return a.add(b);
    }

    public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
        return a.subtract(b);
    }

    public static boolean isGreaterThan(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) > 0;
    }

    /** Cents to yuan: "1990" gives "19.9". */
    public static String divideByHundred(String cents) {
        return parseDecimal(cents).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
    }

    /** A price text shown like formatDecimal(double): "19.90" gives "19.9". */
    public static String formatDecimal(String value) {
        return formatDecimal(parseDecimal(value).doubleValue());
    }

    /** At most two decimals, without trailing zeros: 19.90 gives "19.9", 20.0 gives "20". */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
