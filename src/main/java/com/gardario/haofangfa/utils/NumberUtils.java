package com.gardario.haofangfa.utils;

public class NumberUtils {

    /** The number of digits of the integer part. */
    public static int integerDigits(long value) {
        return String.valueOf(Math.abs(value)).length();
    }
}
