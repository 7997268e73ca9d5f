/*
 * Shows the signed-in user's avatar, display name and masked phone number, and hands taps on its
 * entries to a parent that implements UserCenterListener. On creation it wires the click handlers
 * and fills the header from QiWuService's cached user. It then registers a change listener, so
 * later user updates re-run the same refresh on the UI thread; onSupportDestroy unregisters that
 * listener. Logout goes through a confirmation dialog that calls the service. On success the
 * parent is told through onLogout, and on failure the error text is shown as a toast.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.dravavio.qiwuentity.UserInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.OnUserInfoChangedListener;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;

public class UserCenterFragment extends BaseFragment {

    private TextView user_id;
    private ImageView avatarView;
    private TextView nameView;
    private ImageView back;
    private View titleLayout;
    private View llHistory;
    private View llFavorites;
    private View llRank;
    private View llOrder;
    private View user_setting;

    /**
     * Kept in a field so that the same instance can be passed to unregister. The service may call
     * it off the main thread, so the refresh is posted to the UI thread because it touches views.
     */
    private OnUserInfoChangedListener onUserInfoChangedListener = new OnUserInfoChangedListener() {

        @Override
        public void onUserInfoChanged(UserInfo userInfo) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_center;
    }

    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Pads the title area by the status bar height so its content is not drawn under the
        // status bar.
        BarUtils.addPaddingTopEqualStatusBarHeight(titleLayout);
        initListener();
        // Fills the header right away from the cached user, before the listener is registered to
        // catch later changes.
        refreshUserInfo();
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Unregisters so the service no longer calls back into this fragment's views after it is
        // destroyed.
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    /**
     * Picks one of three display modes: not logged in (default avatar and the not-logged-in text),
     * guest, or a named user with an optional masked phone number.
     */
    private void refreshUserInfo() {
        UserInfo user = QiWuService.getInstance().getUserInfo();
        // Hides the phone line first and only shows it again when a phone number exists, so
        // switching to a user without a phone does not leave the old number on screen.
        user_id.setVisibility(View.GONE);
        if (user == null) {
            avatarView.setImageResource(R.mipmap.qiwu_ic_user_avatar_default);
            nameView.setText("未登录");
        } else {
            ImageLoader.loadImage(getContext(), user.getPhotoName(), R.mipmap.qiwu_ic_user_avatar_default, avatarView);
            // The user counts as a guest only when there is neither a phone number nor a
            // third-party user id; a guest with id 42 is shown as "游客42".
            if (TextUtils.isEmpty(user.getUserPhone()) && TextUtils.isEmpty(QiWuService.getInstance().getThirdUserId())) {
                nameView.setText("游客" + user.getId());
            } else {
                nameView.setText(user.getNickName());
                if (!TextUtils.isEmpty(user.getUserPhone())) {
                    user_id.setVisibility(View.VISIBLE);
                    // Keeps the first three and the last digits from index 7 onward, so
                    // 13812345678 becomes 138****5678.
                    String phone = user.getUserPhone();
                    // 手机号中间四位打码
                    String s = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                    user_id.setText(s);
                }
            }
        }
    }

    /**
     * Implemented by the hosting parent and looked up through getParentBehavior; each method
     * starts one screen or, for onLogout, reacts to a completed logout.
     */
    public interface UserCenterListener {
        void onStartUserInfoDetail();

        void onStartHistoryStory();

        void onStartFavouriteStory();

        void onStartRankStory();

        void onStartUserOrder();

        void onStartUserSetting();

        void onLogout();
    }

    /**
     * Each handler looks up the parent listener at click time rather than caching it, and calls
     * the one method that matches the tapped entry.
     */
    private void initListener() {
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UserCenterListener) getParentBehavior(UserCenterListener.class)).onStartUserInfoDetail();
            }
        });
        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UserCenterListener) getParentBehavior(UserCenterListener.class)).onStartHistoryStory();
            }
        });
        llFavorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UserCenterListener) getParentBehavior(UserCenterListener.class)).onStartFavouriteStory();
            }
        });
        llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UserCenterListener) getParentBehavior(UserCenterListener.class)).onStartRankStory();
            }
        });
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UserCenterListener) getParentBehavior(UserCenterListener.class)).onStartUserOrder();
            }
        });
        user_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((UserCenterListener) getParentBehavior(UserCenterListener.class)).onStartUserSetting();
            }
        });
    }

    /**
     * 显示退出账号对话框
     */
    private void showLogoutDialog() {
        // Width is 80% of the screen, so a 1080 px wide screen gives 864 px. Because the dialog is
        // not cancelable, it closes only through its two buttons.
        NormalDialog normalDialog = (NormalDialog) new NormalDialog(getContext())
                .setCustomView(R.layout.qiwu_layout_normaldialog)
                .setStyle(R.style.TranslucentDialog)
                .setWidth((int) (ScreenUtils.getScreenWidth() * 0.8f))
                .setHeightWrap()
                .setCancelable(false)
                .setNegativeText("取消")
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).setPositiveText("确定").setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        // The request is started and the dialog is dismissed at once; the dialog
                        // does not wait for the result.
                        sendLogoutRequest();
                        dialog.dismiss();
                    }
                }).setContent("确定退出登录？");
        normalDialog.show();
    }

    /**
     * 发送退出账号请求
     */
    private void sendLogoutRequest() {
        // On success, the parent notification is posted to the UI thread and sent only if a
        // UserCenterListener parent is found.
        QiWuService.getInstance().logout(new APICallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getParentBehavior(UserCenterListener.class) != null) {
                            ((UserCenterListener) getParentBehavior(UserCenterListener.class)).onLogout();
                        }
                    }
                });
            }

            @Override
            public void onError(com.dravavio.qiwuentity.Error error) {
                // The failure text from the service is shown as a toast, and the user stays on
                // this screen.
                ToastUtils.show(error.getInfo());
            }
        });
    }
}
