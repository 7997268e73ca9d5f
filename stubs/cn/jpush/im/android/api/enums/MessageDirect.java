// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
