// Stand-in for the JMessage SDK's cn.jpush.im.android.api.model.Conversation (the Jiguang IM SDK is
// not served here): one chat with a user or a group.
package cn.jpush.im.android.api.model;

public class Conversation {
}
