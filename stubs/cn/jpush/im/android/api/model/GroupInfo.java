// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

public class GroupInfo {
    private final long groupID;
    private String groupName;
    private final List<GroupMemberInfo> members = new ArrayList<>();

    public GroupInfo(long groupID, String groupName) {
        this.groupID = groupID;
        this.groupName = groupName;
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<GroupMemberInfo> getGroupMemberInfos() {
        return members;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        JMessageClient.fail(callback);
    }

    public void updateName(String name, BasicCallback callback) {
        JMessageClient.fail(callback);
    }
}
