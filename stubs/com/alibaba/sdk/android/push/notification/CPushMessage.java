// Stand-in for Aliyun CloudPush's CPushMessage: a received custom message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String messageId, title, content, traceInfo;

    public CPushMessage(String messageId, String title, String content, String traceInfo) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.traceInfo = traceInfo;
    }

    public String getMessageId() { return messageId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getTraceInfo() { return traceInfo; }
}
