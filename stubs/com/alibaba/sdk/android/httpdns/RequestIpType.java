// Stand-in for Aliyun HTTP DNS's RequestIpType.
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType { both }
