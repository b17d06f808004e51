// Stand-in for Aliyun HTTP DNS: it resolves nothing, so callers fall back to the system DNS.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    private static final HttpDns service = new HttpDns();

    public static HttpDns getService(Context context, String accountId) { return service; }

    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) { return new HTTPDNSResult(); }
}
