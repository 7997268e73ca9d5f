// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
