// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;

/** A chat with one user or a group, with the messages made in it. */
public class Conversation {
    private final ConversationType type;
    private final String id;
    private final Object targetInfo;
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, Map<String, Object>> extras = new HashMap<>();
    private int unread;

    private Conversation(ConversationType type, String id, Object targetInfo) {
        this.type = type;
        this.id = id;
        this.targetInfo = targetInfo;
    }

    /** The chat with userName, made and kept if there was none. */
    public static Conversation createSingleConversation(String userName) {
        Conversation c = JMessageClient.getSingleConversation(userName);
        if (c == null) {
            c = new Conversation(ConversationType.single, userName, new UserInfo(userName));
            JMessageClient.keep(c);
        }
        return c;
    }

    public static Conversation createGroupConversation(long groupId) {
        Conversation c = JMessageClient.getGroupConversation(groupId);
        if (c == null) {
            c = new Conversation(ConversationType.group, String.valueOf(groupId), new GroupInfo(groupId, null));
            JMessageClient.keep(c);
        }
        return c;
    }

    public String getId() {
        return id;
    }

    public ConversationType getType() {
        return type;
    }

    /** The UserInfo of a single chat, the GroupInfo of a group chat. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public String getTargetAppKey() {
        return null;
    }

    public String getTitle() {
        if (targetInfo instanceof UserInfo) {
            return ((UserInfo) targetInfo).getDisplayName();
        }
        GroupInfo group = (GroupInfo) targetInfo;
        return group.getGroupName() != null ? group.getGroupName() : id;
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public boolean setUnReadMessageCnt(int count) {
        unread = Math.max(0, count);
        return true;
    }

    public boolean resetUnreadCount() {
        return setUnReadMessageCnt(0);
    }

    public Message createSendMessage(MessageContent content) {
        Message message = new Message(this, content);
        messages.add(message);
        return message;
    }

    /** Every message, the oldest first. */
    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    /** Up to limit messages, newest first, skipping offset of the newest. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        List<Message> newest = new ArrayList<>(messages);
        Collections.reverse(newest);
        int from = Math.min(Math.max(0, offset), newest.size());
        return new ArrayList<>(newest.subList(from, Math.min(newest.size(), from + Math.max(0, limit))));
    }

    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if (!messages.contains(message)) {
            return false;
        }
        Map<String, Object> map = extras.get(message.getId());
        if (map == null) {
            map = new HashMap<>();
            extras.put(message.getId(), map);
        }
        map.put(key, value);
        return true;
    }
}
