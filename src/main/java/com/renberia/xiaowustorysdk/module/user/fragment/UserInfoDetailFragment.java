/*
 * Shows the signed-in user's avatar, id and nickname, and keeps them current while the fragment
 * lives. On create it hands nickname-row clicks to the parent's UserInfoDetailListener, registers
 * a change listener with the QiWuService singleton and draws the current state. Each change
 * notification redraws on the UI thread. Destroy unregisters the listener.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravavio.qiwuentity.UserInfo;
import com.dravavio.qiwuservice.OnUserInfoChangedListener;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.imageloader.ImageLoader;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public class UserInfoDetailFragment extends BaseFragment {
    private SettingView avatarView;
    private SettingView use_nick_name;
    private SettingView user_id;
    private SettingView bind_phone;

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_info_detail;
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("基本信息");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onSupportCreate(Bundle savedState) {
        super.onSupportCreate(savedState);
        use_nick_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is handed to the parent's UserInfoDetailListener; this row only displays
                // the name.
                getParentBehavior(UserInfoDetailListener.class).onModifyNickName();
            }
        });
        // Registered before the first draw, so a change arriving after this point still triggers a
        // redraw.
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);
        refreshUserInfo();
    }

    /**
     * Reads the service's current UserInfo on every call rather than using the listener's
     * argument, so both entry points draw from the same source. With no user it shows the default
     * avatar, a not-logged-in id text and hides the nickname and phone rows. The nickname row is
     * shown only when the user has a phone or the service has a third-party user id. bind_phone is
     * never made visible here.
     */
    private void refreshUserInfo() {
        UserInfo userInfo = QiWuService.getInstance().getUserInfo();
        if (userInfo != null) {
            ImageLoader.loadImage(getContext(), userInfo.getPhotoName(), R.mipmap.qiwu_ic_user_avatar_default, avatarView.getContentImageView());
            user_id.setContent(userInfo.getId());
            use_nick_name.setVisibility(View.GONE);
            if (TextUtils.isEmpty(userInfo.getUserPhone()) && TextUtils.isEmpty(QiWuService.getInstance().getThirdUserId())) {
                //TODO 默认隐藏
                use_nick_name.setVisibility(View.GONE);
                bind_phone.setVisibility(View.GONE);
            } else {
                use_nick_name.setVisibility(View.VISIBLE);
                use_nick_name.setContent(userInfo.getNickName());
            }
        } else {
            use_nick_name.setVisibility(View.GONE);
            bind_phone.setVisibility(View.GONE);
            avatarView.setContentImageResource(R.mipmap.qiwu_ic_user_avatar_default);
            user_id.setContent("未登录");
            use_nick_name.setContent("");
        }
    }

    private OnUserInfoChangedListener onUserInfoChangedListener = new OnUserInfoChangedListener() {
        @Override
        public void onUserInfoChanged(UserInfo userInfo) {
            // The listener's calling thread is not assumed; refreshUserInfo writes to views, so
            // the call is posted to the UI thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    refreshUserInfo();
                }
            });
        }
    };

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Pairs with the registration in onSupportCreate; without it the service singleton keeps a
        // reference to this fragment and would keep redrawing its views after destroy.
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    /**
     * Callbacks the host implements. Only onModifyNickName is invoked from this fragment.
     */
    public interface UserInfoDetailListener {
        void onModifyPassword();

        void onModifyNickName();

        void onModifyHead();

        void onUserDestroy();
    }
}
