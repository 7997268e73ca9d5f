// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    /** The code every server request ends with here. */
    public static final int NOT_AVAILABLE = 871300;
    static final String NOT_AVAILABLE_MESSAGE = "IM service not available";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Conversation> CONVERSATIONS = new LinkedHashMap<>();
    private static final Set<Object> RECEIVERS = new CopyOnWriteArraySet<>();

    public static void init(Context context, boolean msgRoaming) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setNotificationFlag(int flag) {
    }

    /** The signed-in user: none. */
    public static UserInfo getMyInfo() {
        return null;
    }

    public static void login(String userName, String password, BasicCallback callback) {
        fail(callback);
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        fail(callback);
    }

    public static void logout() {
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        fail(callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        fail(callback);
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        MAIN.post(() -> callback.gotResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null));
    }

    public static void getGroupInfo(long groupId, GetGroupInfoCallback callback) {
        MAIN.post(() -> callback.gotResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null));
    }

    public static void getGroupIDList(GetGroupIDListCallback callback) {
        MAIN.post(() -> callback.gotResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, new ArrayList<>()));
    }

    public static <T> void getGroupMembers(long groupId, RequestCallback<T> callback) {
        MAIN.post(() -> callback.gotResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null));
    }

    public static void createGroup(String name, String desc, File avatar, String format, CreateGroupCallback callback) {
        MAIN.post(() -> callback.gotResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, 0L));
    }

    public static void addGroupMembers(long groupId, List<String> userNames, BasicCallback callback) {
        fail(callback);
    }

    public static void removeGroupMembers(long groupId, List<String> userNames, BasicCallback callback) {
        fail(callback);
    }

    /** Objects whose onEvent methods would receive the IM events (none arrive here). */
    public static void registerEventReceiver(Object receiver) {
        RECEIVERS.add(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    public static void exitConversation() {
    }

    public static List<Conversation> getConversationList() {
        return new ArrayList<>(CONVERSATIONS.values());
    }

    public static Conversation getSingleConversation(String userName) {
        return CONVERSATIONS.get(ConversationType.single + ":" + userName);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return getSingleConversation(userName);
    }

    public static Conversation getGroupConversation(long groupId) {
        return CONVERSATIONS.get(ConversationType.group + ":" + groupId);
    }

    public static boolean deleteSingleConversation(String userName) {
        return CONVERSATIONS.remove(ConversationType.single + ":" + userName) != null;
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return deleteSingleConversation(userName);
    }

    public static boolean deleteGroupConversation(long groupId) {
        return CONVERSATIONS.remove(ConversationType.group + ":" + groupId) != null;
    }

    public static int getAllUnReadMsgCount() {
        int sum = 0;
        for (Conversation c : CONVERSATIONS.values()) {
            sum += c.getUnReadMsgCnt();
        }
        return sum;
    }

    /** Sending fails: the message is marked failed and its send callback hears NOT_AVAILABLE. */
    public static void sendMessage(final Message message, MessageSendingOptions options) {
        MAIN.post(message::sendFailed);
    }

    /** Keeps a conversation made by Conversation. */
    public static void keep(Conversation conversation) {
        CONVERSATIONS.put(conversation.getType() + ":" + conversation.getId(), conversation);
    }

    public static void fail(final BasicCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.gotResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE));
        }
    }

    public static void fail(final GetAvatarBitmapCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.gotResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null));
        }
    }

    public static void ok(final BasicCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.gotResult(0, "success"));
        }
    }
}
