// Stand-in for OkGo 3.x's CacheMode.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
