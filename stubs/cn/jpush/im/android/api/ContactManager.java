// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api;

import cn.jpush.im.api.BasicCallback;

public class ContactManager {
    public static void sendInvitationRequest(String userName, String appKey, String reason, BasicCallback callback) {
        JMessageClient.fail(callback);
    }

    public static void declineInvitation(String userName, String appKey, String reason, BasicCallback callback) {
        JMessageClient.fail(callback);
    }
}
