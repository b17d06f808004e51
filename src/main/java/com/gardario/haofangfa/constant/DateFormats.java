/*
 * Two date pattern strings: one for the date alone, one for the date with 24-hour time to the
 * second.
 */
package com.gardario.haofangfa.constant;

public class DateFormats {

    public static final String dateFormat = "yyyy-MM-dd";

    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
}
