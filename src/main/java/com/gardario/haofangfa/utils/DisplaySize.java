/*
 * Stores a page width and height in static fields, both assigned together by setPageSize.
 */
package com.gardario.haofangfa.utils;

public class DisplaySize {
    public static int pageWidth;
    public static int pageHeight;

    public static void setPageSize(int pageWidth, int pageHeight) {
        DisplaySize.pageWidth = pageWidth;
        DisplaySize.pageHeight = pageHeight;
    }
}
