// Stand-in for Aliyun HTTP DNS's HttpDnsLog (the stand-in logs nothing).
package com.alibaba.sdk.android.httpdns.log;

import com.alibaba.sdk.android.httpdns.ILogger;

public class HttpDnsLog {
    public static void enable(boolean enable) {}
    public static void setLogger(ILogger logger) {}
}
