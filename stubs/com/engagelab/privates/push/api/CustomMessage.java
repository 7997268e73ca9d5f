// Stand-in for the EngageLab push SDK (com.engagelab.privates, not served by any registry): push
// services are not rebuilt, so nothing arrives; written from the app's calls.
package com.engagelab.privates.push.api;

public class CustomMessage {
    private String messageId;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', content='" + content + "'}";
    }
}
