// Stand-in for the JMessage SDK's cn.jpush.im.android.api.model.Message (the Jiguang IM SDK is not
// served here): one message of a chat.
package cn.jpush.im.android.api.model;

public class Message {
}
