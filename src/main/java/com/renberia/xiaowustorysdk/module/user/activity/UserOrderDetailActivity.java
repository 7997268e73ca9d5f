/*
 * Hosts UserOrderDesFragment without a title bar and passes the activity's launch bundle to it as
 * fragment arguments.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.UserOrderDesFragment;

public class UserOrderDetailActivity extends AbstractContainerActivity<UserOrderDesFragment> {
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    /**
     * Filled by onInitParam, then passed by getFragmentBean as the fragment's arguments; it stays
     * null until onInitParam runs.
     */
    Bundle bundle;
    @Override
    protected FragmentBean<UserOrderDesFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserOrderDesFragment.class.getName(), bundle);
    }

    @Override
    public void onInitParam(Bundle bundle) {
        super.onInitParam(bundle);
        this.bundle = bundle;
    }
}
