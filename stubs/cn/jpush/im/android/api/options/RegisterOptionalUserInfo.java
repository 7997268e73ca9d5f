// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.options;

import cn.jpush.im.android.api.model.UserInfo;

public class RegisterOptionalUserInfo {
    private String nickname;
    private String avatar;
    private UserInfo.Gender gender = UserInfo.Gender.unknown;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(UserInfo.Gender gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }
}
