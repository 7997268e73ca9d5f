/*
 * Bundles a conversation, a list of messages and a flag for whether syncing has finished into
 * public fields set by the constructor.
 */
package jiguang.chat.entity;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import java.util.List;

public class FriendConvBean {
    public boolean isSyncFinish;
    public Conversation conversation;
    public List<Message> messages;
    public FriendConvBean(Conversation conversation,  List<Message> messages,boolean isSyncFinish){
          this.conversation = conversation;
          this.messages = messages;
          this.isSyncFinish =isSyncFinish;
    }
}
