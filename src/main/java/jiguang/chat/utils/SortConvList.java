package jiguang.chat.utils;

import java.util.Comparator;
import java.util.List;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * Orders conversations by their latest message, the newest first; a conversation with no
 * message goes last.
 */
public class SortConvList implements Comparator<Conversation> {

    @Override
    public int compare(Conversation o1, Conversation o2) {
        return Long.compare(lastMsgTime(o2), lastMsgTime(o1));
    }

    private static long lastMsgTime(Conversation conversation) {
        List<Message> newest = conversation.getMessagesFromNewest(0, 1);
        return newest.isEmpty() ? 0 : newest.get(0).getCreateTime();
    }
}
