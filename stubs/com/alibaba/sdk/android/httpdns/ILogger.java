// Stand-in for Aliyun HTTP DNS's ILogger.
package com.alibaba.sdk.android.httpdns;

public interface ILogger {
    void log(String msg);
}
