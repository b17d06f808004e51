// Stand-in for Aliyun HTTP DNS's HTTPDNSResult: always without addresses.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {
    public String[] getIps() { return null; }
    public String[] getIpv6s() { return null; }
}
