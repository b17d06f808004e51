// Stand-in for the cast SDK's licence activation result (com.pelnemex.sdk).
package com.pelnemex.sdk.model;

public class ActiveResult {
    private final boolean success;
    private final int failCode;
    private final String failMsg;

    public ActiveResult(boolean success, int failCode, String failMsg) {
        this.success = success;
        this.failCode = failCode;
        this.failMsg = failMsg;
    }

    public boolean isSuccess() { return success; }
    public int getFailCode() { return failCode; }
    public String getFailMsg() { return failMsg; }
}
