/*
 * Hosts UserFeedBackListFragment as a plain full-screen container with no title bar and no
 * arguments.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.UserFeedBackListFragment;

public class UserFeedBackListActivity extends AbstractContainerActivity<UserFeedBackListFragment> {
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected FragmentBean<UserFeedBackListFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserFeedBackListFragment.class.getName(), null);
    }
}
