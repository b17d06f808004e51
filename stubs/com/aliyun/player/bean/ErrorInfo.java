// Stand-in for the Aliyun player SDK's ErrorInfo (an onError event).
package com.aliyun.player.bean;

public class ErrorInfo {
    public enum ErrorCode {
        ERROR_LOADING_SOURCE(0x20030001);
        private final int value;
        ErrorCode(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    private final ErrorCode code;
    private final String msg;

    public ErrorInfo(ErrorCode code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorCode getCode() { return code; }
    public String getMsg() { return msg; }
    /**
     * Always null in this stub; the SDK's ErrorInfo carries extra error detail here.
     */
    public String getExtra() { return null; }
}
