package com.dravavio.tool.fragmentbean;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Names a fragment to show: its tag, its class and its arguments, so it can be found again or
 * made when missing.
 */
public class FragmentBean<T extends Fragment> {
    private final String fragmentTag;
    private final String fragmentClassName;
    private final Bundle arguments;

    public FragmentBean(String fragmentTag, String fragmentClassName, Bundle arguments) {
        this.fragmentTag = fragmentTag;
        this.fragmentClassName = fragmentClassName;
        this.arguments = arguments;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public String getFragmentClassName() {
        return fragmentClassName;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
