// Stand-in for Aliyun HTTP DNS's InitConfig (settings are accepted; the stand-in resolves nothing).
package com.alibaba.sdk.android.httpdns;

public class InitConfig {
    public static class Builder {
        public Builder setEnableHttps(boolean enable) { return this; }
        public Builder setTimeout(int timeoutMs) { return this; }
        public Builder setEnableCacheIp(boolean enable) { return this; }
        public Builder setEnableExpiredIp(boolean enable) { return this; }
        public InitConfig buildFor(String accountId) { return new InitConfig(); }
    }
}
