/*
 * Concrete container activity whose whole setup comes from its params Bundle. onInitParam stores
 * the title-bar flag, the title and the Parcelable FragmentBean found under the three public keys,
 * and the base class reads them back through showTitleBar() and getFragmentBean().
 */
package com.renberia.xiaowustorysdk.module.common.fragmentcontainer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dravavio.tool.fragmentbean.FragmentBean;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

public final class ContainerActivity<T extends Fragment> extends AbstractContainerActivity<T> {
    public static final String KEY_SHOW_TITLE = "ShowTitle";
    public static final String KEY_TITLE = "Title";
    public static final String KEY_FRAGMENT_BEAN = "FragmentBean";

    private boolean showTitleBar = false;
    private String title = null;
    private FragmentBean<T> fragmentBean;


    @Override
    public void onInitParam(Bundle params) {
        super.onInitParam(params);
        // Bundle.getBoolean yields false when the key is absent, so the title bar is off by
        // default.
        showTitleBar = params.getBoolean(KEY_SHOW_TITLE);
        title = params.getString(KEY_TITLE);
        // The cast is unchecked; because of erasure, T is not verified here.
        fragmentBean = (FragmentBean<T>) params.getParcelable(KEY_FRAGMENT_BEAN);
    }

    @Override
    protected FragmentBean<T> getFragmentBean() {
        return fragmentBean;
    }

    @Override
    protected boolean showTitleBar() {
        return showTitleBar;
    }

    @Override
    protected void onInitTitleBar(MyTitleBar titleBar) {
        super.onInitTitleBar(titleBar);
    }
}
