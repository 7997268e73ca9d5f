package jiguang.chat.entity;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;

/** Listens, from the chat's start on, for the user opening a chat message's notification. */
public class NotificationClickEventReceiver {
    private final Context mContext;

    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }
}
