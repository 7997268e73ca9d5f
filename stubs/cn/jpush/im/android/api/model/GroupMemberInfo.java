// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.model;

public class GroupMemberInfo {
    private final UserInfo userInfo;
    private final String nickInGroup;

    public GroupMemberInfo(UserInfo userInfo, String nickInGroup) {
        this.userInfo = userInfo;
        this.nickInGroup = nickInGroup;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The nickname in the group. */
    public String getNickName() {
        return nickInGroup;
    }

    /** The nickname in the group, else the user's display name. */
    public String getDisplayName() {
        return nickInGroup != null && !nickInGroup.isEmpty() ? nickInGroup : userInfo.getDisplayName();
    }
}
