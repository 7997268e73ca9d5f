/*
 * Hosts UserInfoDetailFragment without a title bar and routes its edit callbacks. A nickname
 * change opens ModifyNickNameActivity and account destruction opens UserAccountDestroyActivity.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.UserInfoDetailFragment;

public class UserInfoDetailActivity extends AbstractContainerActivity<UserInfoDetailFragment>
  implements UserInfoDetailFragment.UserInfoDetailListener{


    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<UserInfoDetailFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserInfoDetailFragment.class.getName(), null);
    }

    @Override
    public void onModifyHead() {

    }

    @Override
    public void onModifyNickName() {
        // ModifyNickNameActivity finishes itself on success, which returns the user here.
        ActivityUtils.startActivity(ModifyNickNameActivity.class);
    }

    @Override
    public void onModifyPassword() {

    }

    @Override
    public void onUserDestroy() {
        // Same target as UserAccountDetailActivity.onUserDestroy.
        ActivityUtils.startActivity(UserAccountDestroyActivity.class);
    }
}
