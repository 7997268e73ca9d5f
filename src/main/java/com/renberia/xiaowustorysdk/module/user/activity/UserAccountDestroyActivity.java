/*
 * Hosts UserAccountDestroyFragment without a title bar. When the fragment asks, it opens
 * AgreementActivity showing the account-cancellation notice it supplies.
 */
package com.renberia.xiaowustorysdk.module.user.activity;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.BundleUtil;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.other.activity.AgreementActivity;
import com.renberia.xiaowustorysdk.module.user.fragment.UserAccountDestroyFragment;

public class UserAccountDestroyActivity extends AbstractContainerActivity<UserAccountDestroyFragment> implements UserAccountDestroyFragment.AccountCancelListener {
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    /**
     * Handed to the fragment as its arguments by getFragmentBean.
     */
    Bundle bundle;
    @Override
    protected FragmentBean<UserAccountDestroyFragment> getFragmentBean() {
        return new FragmentBean<>(null, UserAccountDestroyFragment.class.getName(),bundle);
    }

    @Override
    public void onStartUserCancelAgreement(String agreementStr) {
        // The notice text is prefixed with two line breaks, so it begins two lines down in the
        // shown content; ResType txt marks it as text.
        ActivityUtils.startActivity(BundleUtil.newBuilder().putString("Title","晓悟互动小说账号注销须知").putString("Content","\n\n"+agreementStr).putString("ResType","txt").build(),AgreementActivity.class);
    }
}
