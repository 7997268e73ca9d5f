/*
 * Serializable holder for one chat reply: a message id, the Dialogue list and the intent data
 * string. QiWuNLUAction passes such objects straight to its result listeners.
 */
package com.dravavio.qiwuentity;

import java.io.Serializable;
import java.util.List;

public class ChatMessage implements Serializable {
    private String           messageId;
    /**
     * Stored and returned by reference, so changes made to the list through the getter show up in
     * this object.
     */
    private List<Dialogue>   messages;
    private String           intentData;//消息IntentData

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public List<Dialogue> getMessages() {
        return messages;
    }

    public void setMessages(List<Dialogue> messages) {
        this.messages = messages;
    }

    public String getIntentData() {
        return intentData;
    }

    public void setIntentData(String intentData) {
        this.intentData = intentData;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "messageId='" + messageId + '\'' +
                ", messages=" + messages +
                ", intentData='" + intentData + '\'' +
                '}';
    }
}
