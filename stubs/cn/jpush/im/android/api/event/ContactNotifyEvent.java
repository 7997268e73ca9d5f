// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.event;

public class ContactNotifyEvent {
    public enum Type {
        invite_received, invite_accepted, invite_declined, contact_deleted, contact_updated_by_dev_api
    }

    private final Type type;
    private final String reason;
    private final String fromUsername;
    private final String fromUserAppKey;

    public ContactNotifyEvent(Type type, String reason, String fromUsername, String fromUserAppKey) {
        this.type = type;
        this.reason = reason;
        this.fromUsername = fromUsername;
        this.fromUserAppKey = fromUserAppKey;
    }

    public Type getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public String getfromUserAppKey() {
        return fromUserAppKey;
    }
}
