/*
 * Routes clicks on the friend profile screen to actions on its host activity: opening a chat,
 * viewing the avatar, opening friend settings or closing the screen. The activity passes itself in
 * at construction and supplies the shown user through setFriendInfo.
 */
package jiguang.chat.controller;

import android.content.Intent;
import android.view.View;

import cn.jpush.im.android.api.model.UserInfo;

import com.tormeria.feature.friend.R;

import jiguang.chat.activity.FriendInfoActivity;
import jiguang.chat.activity.FriendSettingActivity;

public class FriendInfoController implements View.OnClickListener {
    private FriendInfoActivity mContext;
    private UserInfo friendInfo;
    private int flags;

    public FriendInfoController(int flags, FriendInfoActivity context) {
        mContext = context;
        this.flags = flags;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_goToChat) {
            mContext.startChatActivity();
        } else if (id == R.id.iv_friendPhoto) {
            mContext.startBrowserAvatar();
        } else if (id == R.id.jmui_commit_btn) {
            Intent intent = new Intent();
            intent.setClass(mContext, FriendSettingActivity.class);
            // setFriendInfo must be called before this button is clicked, because the user name
            // and note name are read from friendInfo here.
            intent.putExtra("userName", friendInfo.getUserName());
            intent.putExtra("noteName", friendInfo.getNotename());
            mContext.startActivity(intent);
        } else if (id == R.id.return_btn) {
            mContext.finish();
        }
    }

    public void setFriendInfo(UserInfo friendInfo) {
        this.friendInfo = friendInfo;
    }
}
