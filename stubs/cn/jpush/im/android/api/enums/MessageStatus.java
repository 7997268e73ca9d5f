// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    created, send_going, send_success, send_fail, receive_going, receive_success, receive_fail
}
