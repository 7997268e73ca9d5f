// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private static int nextId = 1;

    private final int id;
    private final Conversation conversation;
    private final MessageContent content;
    private final long createTime = System.currentTimeMillis();
    private MessageStatus status = MessageStatus.created;
    private boolean haveRead = true;
    private BasicCallback onSendComplete;

    Message(Conversation conversation, MessageContent content) {
        synchronized (Message.class) {
            id = nextId++;
        }
        this.conversation = conversation;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public long getCreateTime() {
        return createTime;
    }

    /** Messages made here are the user's own. */
    public MessageDirect getDirect() {
        return MessageDirect.send;
    }

    /** The sender: the signed-in user, of whom there is none here. */
    public UserInfo getFromUser() {
        return JMessageClient.getMyInfo();
    }

    public MessageStatus getStatus() {
        return status;
    }

    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    public boolean haveRead() {
        return haveRead;
    }

    public void setHaveRead(BasicCallback callback) {
        haveRead = true;
        JMessageClient.ok(callback);
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }

    /** The send failed (the service is not there). */
    public void sendFailed() {
        status = MessageStatus.send_fail;
        if (onSendComplete != null) {
            JMessageClient.fail(onSendComplete);
        }
    }
}
