/*
 * Hosts an AgreementFragment without a title bar, passes it the launch parameters, and closes when
 * the fragment reports a positive answer.
 */
package com.renberia.xiaowustorysdk.module.other.activity;

import android.os.Bundle;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.module.common.fragmentcontainer.AbstractContainerActivity;
import com.renberia.xiaowustorysdk.module.other.fragment.AgreementFragment;

public class AgreementActivity extends AbstractContainerActivity<AgreementFragment> implements AgreementFragment.AgreementListener {

    Bundle bundle;
    @Override
    public void onInitParam(Bundle params) {
        super.onInitParam(params);
        // Stored so that getFragmentBean can hand the same bundle to the fragment; if
        // getFragmentBean ran first, the fragment would get null.
        bundle = params;
    }

    @Override
    protected FragmentBean<AgreementFragment> getFragmentBean() {
        return new FragmentBean<>(null, AgreementFragment.class.getName(), bundle);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    public void onPositive() {
        onBack();
    }

    @Override
    public void onNegative() {

    }
}
