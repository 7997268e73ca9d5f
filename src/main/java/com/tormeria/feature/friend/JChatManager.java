/*
 * Wraps the IM client's static API into app-level entry points: one-time setup, login and logout,
 * pushing the local user's avatar, nickname and gender to the chat service, and opening a chat
 * screen. All members are static and share two pieces of class state: the init guard and the
 * login-state receiver registered by the last successful login. A successful login refreshes the
 * cached avatar path, starts a background avatar upload, and swaps the old login-state receiver
 * for a new one. Opening a chat first finds or creates the single or group conversation, announces
 * a new one on the EventBus, and then starts the tab screen with ids and title as extras.
 */
package com.tormeria.feature.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.common.utils.AppPath;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.feature.friend.activity.ChatActivity;
import com.tormeria.feature.friend.activity.FriendTabActivity;

import java.io.File;

import jiguang.chat.application.JGApplication;
import jiguang.chat.entity.Event;
import jiguang.chat.entity.EventType;
import jiguang.chat.entity.MessageEventReceiver;
import jiguang.chat.entity.NotificationClickEventReceiver;
import jiguang.chat.pickerimage.utils.StorageUtil;
import jiguang.chat.utils.SharePreferenceManager;
import jiguang.chat.utils.imagepicker.GlideImageLoader;
import jiguang.chat.utils.imagepicker.ImagePicker;
import jiguang.chat.utils.imagepicker.view.CropImageView;

import org.greenrobot.eventbus.EventBus;

public class JChatManager {

    public static final String TAG = "J_Chat";
    /**
     * Set only as the last step of init and never reset, so an init that throws part way leaves it
     * false and the next call repeats the whole sequence.
     */
    private static boolean isInit = false;
    /**
     * Remembered so that login and logout can unregister the receiver before replacing it or
     * leaving, which keeps at most one of these receivers registered by this class.
     */
    private static LoginStateChangeEvent loginStateChangeEvent;


    public static void init(Context context) {
        if (isInit) {
            return;
        }
        LogUtils.e(TAG, "init--start");
        StorageUtil.init(context, null);
        JMessageClient.init(context, false);
        JMessageClient.setDebugMode(true);
        SharePreferenceManager.init(context, "JChat_configs");
        JMessageClient.setNotificationFlag(7);
        new NotificationClickEventReceiver(context);
        // The application context is passed here, so this receiver is not tied to whatever
        // activity or service context the caller passed in.
        new MessageEventReceiver(context.getApplicationContext());
        isInit = true;
        LogUtils.i(TAG, "init--end");
    }

    /**
     * Every setting goes onto the process-wide ImagePicker instance, so it applies to each later
     * picker launch rather than to a single one.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(true);//允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(JGApplication.maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    /**
     * Registers an account with a fixed nickname, male gender and the given avatar. The callback
     * body is empty, so no result, success or failure, reaches the caller.
     */
    private static void register(String userName, String password, String avatar) {
        RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
        info.setNickname("王小明");
        info.setGender(UserInfo.Gender.male);
        info.setAvatar(avatar);
        JMessageClient.register(userName, password, info, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
            }
        });
    }

    /**
     * Returns at once; everything after the server answers happens in the callback below, and a
     * non-zero response code is only logged.
     */
    public static void login(String userName,
                             String password,
                             Activity activity) {
        LogUtils.i(TAG, "login--start==userName：" + userName);
        JMessageClient.login(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                LogUtils.i(TAG, "login==responseCode:" + responseCode + "  responseMessage:" + responseMessage);
                // Zero is the only code treated as success; every other code skips all the steps
                // below.
                if (responseCode == 0) {
                    UserInfo myUserInfo = JMessageClient.getMyInfo();
                    // Storing null when there is no avatar file clears any path cached for a
                    // previously logged-in account.
                    File avatarFile = myUserInfo.getAvatarFile();
                    if (avatarFile != null) {
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                    } else {
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }
                    // Runs after every successful login, so the stored avatar is pushed to the
                    // server each time the user signs in.
                    uploadAvatar();
                    // Unregistering first means repeated logins do not pile up receivers; the new
                    // one carries the logged-in user's info.
                    if (loginStateChangeEvent != null) {
                        JMessageClient.unRegisterEventReceiver(loginStateChangeEvent);
                    }
                    loginStateChangeEvent = new LoginStateChangeEvent(myUserInfo, LoginStateChangeEvent.Reason.user_logout);
                    JMessageClient.registerEventReceiver(loginStateChangeEvent);
                }
            }
        });
    }

    /**
     * Only checks whether the client holds a current user in memory; no server call is made.
     */
    public static boolean isLogin() {
        return JMessageClient.getMyInfo() != null;
    }

    /**
     * Unregisters the receiver but keeps the field, so the next login unregisters that same object
     * again before creating a new one.
     */
    public static void logout() {
        LogUtils.i(TAG, "logout");
        if (loginStateChangeEvent != null) {
            JMessageClient.unRegisterEventReceiver(loginStateChangeEvent);
        }
        JMessageClient.logout();
    }

    /**
     * 上传头像
     */
    public static void uploadAvatar() {
        // The single-thread pool keeps the database read and file work off the caller's thread and
        // runs successive uploads one after another.
        ThreadUtils.getSinglePool().execute(() -> {
            UserModel user = UserDao.getUser();
            if (user != null) {
                // A local file wins; it is uploaded with from 0, which makes updateAvatar delete
                // it once the upload callback returns.
                if (FileUtils.isFileExists(user.avatarLocalFile)) {
                    updateAvatar(0, new File(user.avatarLocalFile));
                } else if (!TextUtils.isEmpty(user.getAvatar())) {
                    // Otherwise the remote avatar is downloaded, saved into the image cache under
                    // the URL's file name, and uploaded with from 1 so the cached copy is kept. A
                    // path ending in "png" is saved as PNG, anything else as JPEG: "x.png" gives
                    // PNG, "x.webp" gives JPEG. If saving fails, nothing is uploaded.
                    ImageUtil.loadBitmap(user.getAvatar(), 60f, bitmap -> {
                        String newPath = AppPath.getAppImageCache() + FileUtils.getFileName(user.getAvatar());
                        if (ImageUtils.save(bitmap, newPath, newPath.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)) {
                            updateAvatar(1, new File(newPath));
                        }
                        return null;
                    });

                }
            }
        });
    }

    /**
     * 跳转到聊天界面
     */
    public static void goToChat(Context context, String targetId, boolean isSingle) {
        // The single branch is fully asynchronous; the group branch parses targetId as a long
        // first, so a non-numeric id throws NumberFormatException before any lookup.
        if (isSingle) {
            JMessageClient.getUserInfo(targetId, new GetUserInfoCallback() {
                @Override
                public void gotResult(int i, String s, UserInfo userInfo) {
                    // On a failed user lookup the server message is shown and no screen opens.
                    if (i != 0) {
                        ToastUtils.showToast(s);
                        return;
                    }
                    // The user name returned by the server, not the raw targetId, is used for the
                    // conversation lookup and the targetId extra.
                    Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName());
                    if (conv == null) {
                        Conversation newConv = Conversation.createSingleConversation(userInfo.getUserName());
                        // A newly created conversation is posted as a createConversation event so
                        // EventBus subscribers can add it before the screen opens.
                        EventBus.getDefault().post(new Event.Builder()
                                .setType(EventType.createConversation)
                                .setConversation(newConv)
                                .build());
                        conv = newConv;
                    }
                    Intent intent = new Intent(context, FriendTabActivity.class);
                    intent.putExtra("targetId", userInfo.getUserName());
                    intent.putExtra("conv_title", conv.getTitle());
                    intent.putExtra("targetAppKey", conv.getTargetAppKey());
                    context.startActivity(intent);
                }
            });

        } else {
            // The group conversation is created synchronously before the group info request; the
            // new object is only posted, and the intent later takes its id and title from the
            // group info.
            long groupID = Long.parseLong(targetId);
            Conversation conv = JMessageClient.getGroupConversation(groupID);
            if (conv == null) {
                Conversation newConv = Conversation.createGroupConversation(groupID);
                EventBus.getDefault().post(new Event.Builder()
                        .setType(EventType.createConversation)
                        .setConversation(newConv)
                        .build());
            }
            JMessageClient.getGroupInfo(groupID, new GetGroupInfoCallback() {
                @Override
                public void gotResult(int i, String s, GroupInfo groupInfo) {
                    LogUtils.i(TAG, "groupID：" + groupID + " i: " + i + " s:" + s);
                    // Navigation happens only on code zero; a failure is just logged, with no
                    // toast as in the single branch.
                    if (i == 0) {
                        Intent intent = new Intent(context, FriendTabActivity.class);
                        intent.putExtra("groupId", groupID);
                        intent.putExtra("conv_title", groupInfo.getGroupName());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Uses the group name only when the conversation title equals the numeric group id, ignoring
     * case: title "10086" with group id 10086 gives the group name, title "Team" stays "Team", and
     * null group info always gives the title.
     */
    private static String getGroupConvTitle(Conversation conversation, GroupInfo groupInfo) {
        if (groupInfo != null) {
            if (conversation.getTitle().equalsIgnoreCase(String.valueOf(groupInfo.getGroupID())))
                return groupInfo.getGroupName();
            else
                return conversation.getTitle();
        } else {
            return conversation.getTitle();
        }
    }


    /**
     * Same lookup-or-create steps as the single-chat branch of goToChat, but the target is
     * ChatActivity and the extras are targetId, targetAppKey and conv_title.
     */
    private static void toChatActivity(Context context, String targetId, int requestCode) {
        JMessageClient.getUserInfo(targetId, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName());
                if (conv == null) {
                    Conversation newConv = Conversation.createSingleConversation(userInfo.getUserName());
                    EventBus.getDefault().post(new Event.Builder()
                            .setType(EventType.createConversation)
                            .setConversation(newConv)
                            .build());
                    conv = newConv;
                }
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("targetId", userInfo.getUserName());
                intent.putExtra("targetAppKey", conv.getTargetAppKey());
                intent.putExtra("conv_title", conv.getTitle());
                context.startActivity(intent);

            }
        });
    }

    /**
     * from 0 marks the user's stored local avatar, which is deleted after the server answers
     * whatever the result; from 1 marks a cache copy, which is kept.
     */
    private static void updateAvatar(int from, File file) {
        // A missing file ends the call silently, with no server request and no log.
        if (!FileUtils.isFileExists(file)) return;
        JMessageClient.updateUserAvatar(file, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                LogUtils.i(TAG, "updateAvatar==i:" + i + " s:" + s + " filePath:" + file.getAbsolutePath());
                if (from == 0) {
                    FileUtils.delete(file);
                }
            }
        });
    }

    /**
     * Does nothing when no user is logged in; otherwise the in-memory user object is changed and
     * only the nickname field is sent, with the result only logged.
     */
    public static void updateNickNickName(String nicName) {
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo == null) return;
        userInfo.setNickname(nicName);
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                LogUtils.i(TAG, "updateNickNickName==nicName:" + nicName + " i：" + i + " s:" + s);
            }
        });
    }

    public static void updateGender(int gender) {
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo == null) return;
        // 0 maps to unknown, 1 to male, and every other value to female, so 2 and -1 both give
        // female.
        userInfo.setGender(gender == 0 ? UserInfo.Gender.unknown : gender == 1 ? UserInfo.Gender.male : UserInfo.Gender.female);
        JMessageClient.updateMyInfo(UserInfo.Field.gender, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                LogUtils.i(TAG,"i:"+i+" s:"+s);
            }
        });
    }
}
