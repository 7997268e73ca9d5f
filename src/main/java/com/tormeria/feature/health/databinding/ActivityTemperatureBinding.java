/*
 * Binds the activity_temperature layout to typed view fields. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and passes the root to bind. bind resolves
 * six required children by id and stores them with the root in a holder whose fields never change
 * after construction. A caller that already has an inflated root can call bind directly; both
 * paths run the same lookups and throw NullPointerException for the first id that is not found.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.expand.NoScrollViewPager;
import com.tormeria.feature.health.R;

public final class ActivityTemperatureBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MyTitleBar mTopBar;

  public final RecyclerView rvAdv;

  public final SlidingTabLayout tabLayout;

  public final TextView tvAdd;

  public final TextView tvAdv;

  public final NoScrollViewPager viewPage;

  private ActivityTemperatureBinding(LinearLayoutCompat rootView, MyTitleBar mTopBar,
      RecyclerView rvAdv, SlidingTabLayout tabLayout, TextView tvAdd, TextView tvAdv,
      NoScrollViewPager viewPage) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rvAdv = rvAdv;
    this.tabLayout = tabLayout;
    this.tvAdd = tvAdd;
    this.tvAdv = tvAdv;
    this.viewPage = viewPage;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityTemperatureBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false, so the returned root stays detached and no parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityTemperatureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and the root is added by hand below. A true attachToParent therefore needs a
    // non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTemperatureBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // break missingId jumps past the return to the error path below, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rv_adv;
      RecyclerView rvAdv = ViewBindings.findChildViewById(rootView, id);
      if (rvAdv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_adv;
      TextView tvAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdv == null) {
        break missingId;
      }

      id = R.id.viewPage;
      NoScrollViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the layout's root element
      // to be a LinearLayoutCompat.
      return new ActivityTemperatureBinding((LinearLayoutCompat) rootView, mTopBar, rvAdv,
          tabLayout, tvAdd, tvAdv, viewPage);
    }
    // getResourceName turns the failed id into a name of the form package:id/entry, for example
    // ending in id/rv_adv when rvAdv was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
