// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.model;

import java.io.File;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

public class UserInfo {
    public enum Gender {
        unknown, male, female
    }

    public enum Field {
        nickname, birthday, signature, gender, region, address, all
    }

    private final String userName;
    private String nickname;
    private String notename;
    private Gender gender = Gender.unknown;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    /** The user's id at the IM service: none is known here (nobody is signed in), so 0. */
    public long getUserID() {
        return 0;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotename() {
        return notename;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /** The note name, else the nickname, else the user name. */
    public String getDisplayName() {
        if (notename != null && !notename.isEmpty()) {
            return notename;
        }
        if (nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        return userName;
    }

    /** The downloaded avatar: none, as nothing is fetched. */
    public File getAvatarFile() {
        return null;
    }

    public File getBigAvatarFile() {
        return null;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        JMessageClient.fail(callback);
    }

    public void removeFromFriendList(BasicCallback callback) {
        JMessageClient.fail(callback);
    }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        JMessageClient.fail(callback);
    }
}
