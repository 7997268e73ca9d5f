/*
 * Account-and-security page whose account-cancel entry hands off to the parent's
 * UserInfoDetailListener. It registers a user-info listener in onSupportCreate and unregisters it
 * in onSupportDestroy. Each change notification is posted to the UI thread and calls
 * refreshUserInfo, which is also called once at creation.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dravavio.qiwuentity.UserInfo;
import com.dravavio.qiwuservice.OnUserInfoChangedListener;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.widget.settingview.SettingView;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public class UserAccountDetailFragment extends BaseFragment {

    private SettingView user_account_cancel;
    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_account_destroy;
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
        titleBar.setTitleDes("账号与安全");
        titleBar.setTitleAppearance(R.style.TitleBarTitleText);
        titleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        titleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Kept in a field so the same instance passed to register is later passed to unregister.
     */
    private OnUserInfoChangedListener onUserInfoChangedListener = new OnUserInfoChangedListener() {
        @Override
        public void onUserInfoChanged(UserInfo info) {
            // The refresh is posted to the UI thread rather than run on the callback's thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });
        }
    };

    @Override
    public void onSupportCreate(@Nullable Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        // Clicking the cancel entry delegates to the parent implementing UserInfoDetailListener;
        // this page does not open the deactivation flow itself.
        user_account_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserInfoDetailListener)getParentBehavior(UserInfoDetailListener.class)).onUserDestroy();
            }
        });
        QiWuService.getInstance().registerOnUserInfoChangedListener(onUserInfoChangedListener);
        refreshUserInfo();
    }

    @Override
    public void onSupportDestroy() {
        super.onSupportDestroy();
        // Pairs with the registration in onSupportCreate, so this page's listener is removed from
        // the service at teardown.
        QiWuService.getInstance().unregisterOnUserInfoChangedListener(onUserInfoChangedListener);
    }

    /**
     * Asks the service for the current user info through getUserInfo.
     */
    private void refreshUserInfo() {
        QiWuService.getInstance().getUserInfo();
    }

    public interface UserInfoDetailListener {
        void onUserDestroy();
    }
}
