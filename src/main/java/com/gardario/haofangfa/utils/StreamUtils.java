/*
 * Closes any number of streams in turn, skipping nulls and swallowing exceptions so that one
 * failure doesn't stop the rest.
 */
package com.gardario.haofangfa.utils;

import java.io.Closeable;

public class StreamUtils {

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
