package com.dravavio.tool.fragmentbean;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentBeans {

    private FragmentBeans() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T newFragment(FragmentBean<T> bean) {
        try {
            T fragment = (T) Class.forName(bean.getFragmentClassName()).getDeclaredConstructor().newInstance();
            if (bean.getArguments() != null) {
                fragment.setArguments(bean.getArguments());
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can't make " + bean.getFragmentClassName(), e);
        }
    }

    /**
     * The fragment added under the bean's tag, or null (always null for a bean without a tag).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findFragment(FragmentManager fm, FragmentBean<T> bean) {
        return bean.getFragmentTag() == null ? null : (T) fm.findFragmentByTag(bean.getFragmentTag());
    }

    public static <T extends Fragment> T findOrNewFragment(FragmentManager fm, FragmentBean<T> bean) {
        T fragment = findFragment(fm, bean);
        return fragment != null ? fragment : newFragment(bean);
    }
}
