package com.dravavio.tool.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Adds the fragment to the container under tag; isHide adds it hidden, isAddStack puts the
     * change on the back stack.
     */
    public static void add(FragmentManager fm, Fragment fragment, int containerId, String tag, boolean isHide, boolean isAddStack) {
        FragmentTransaction ft = fm.beginTransaction().add(containerId, fragment, tag);
        if (isHide) {
            ft.hide(fragment);
        }
        if (isAddStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    public static Fragment findFragment(FragmentManager fm, String tag) {
        return fm.findFragmentByTag(tag);
    }

    public static void remove(Fragment fragment) {
        FragmentManager fm = fragment.getParentFragmentManager();
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
