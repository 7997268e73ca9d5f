/*
 * Hosts UserFeedBackDesFragment without a title bar and passes the activity's launch bundle to it
 * as fragment arguments.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.UserFeedBackDesFragment;

public class UserFeedBackDesActivity extends AbstractContainerActivity<UserFeedBackDesFragment> {
    @Override
    protected boolean showTitleBar() {
        return false;
    }
    /**
     * Set by onInitParam and read by getFragmentBean, so it holds the launch extras only once
     * onInitParam has run.
     */
    Bundle bundle;
    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
        this.bundle = bundle;
    }

    @Override
    protected FragmentBean<UserFeedBackDesFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserFeedBackDesFragment.class.getName(), bundle);
    }
}
