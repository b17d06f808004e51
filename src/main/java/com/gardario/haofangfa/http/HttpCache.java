/*
 * Keeps cache settings in static fields written by init: an on/off switch, a debug switch, and a
 * CacheStrategy. The strategy answers per url whether to cache, how long to cache and which key to
 * use for a request. Each init call overwrites all three.
 */
package com.gardario.haofangfa.http;

import okhttp3.Request;

/**
 * 网络请求缓存的配置
 */
public class HttpCache {

    private static boolean enabled;
    private static boolean debug;
    private static CacheStrategy strategy;

    public static void init(boolean enabled, boolean debug, CacheStrategy strategy) {
        HttpCache.enabled = enabled;
        HttpCache.debug = debug;
        HttpCache.strategy = strategy;
    }

    public interface CacheStrategy {
        long getCacheTime();

        boolean shouldCache(String url);

        String getCacheKey(Request request);
    }
}
