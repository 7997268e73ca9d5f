// Stand-in for the JPush Android SDK (cn.jpush.android, not served by any registry): push services are
// not rebuilt, so there is no registration id and nothing arrives; written from the app's calls.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "'}";
    }
}
