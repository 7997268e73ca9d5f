/*
 * Hosts UserAccountDetailFragment without a title bar and opens UserAccountDestroyActivity when
 * the fragment signals account destruction.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.UserAccountDetailFragment;

public class UserAccountDetailActivity extends AbstractContainerActivity<UserAccountDetailFragment> implements UserAccountDetailFragment.UserInfoDetailListener {
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<UserAccountDetailFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserAccountDetailFragment.class.getName(),null);
    }

    @Override
    public void onUserDestroy() {
        // This screen is not finished, so backing out of the destroy screen returns here.
        ActivityUtils.startActivity(UserAccountDestroyActivity.class);
    }
}
