package com.tormeria.howear.view.base;

import leo.work.support.base.fragment.BaseFragment;

/**
 * Base of the old home tab (HomeFragment): the plain leo fragment base, layout and set-up hooks,
 * with nothing added that its subclass reads.
 */
public abstract class BaseJAdFragment extends BaseFragment {
}
