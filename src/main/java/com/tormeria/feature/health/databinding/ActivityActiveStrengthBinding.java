/*
 * View binding for the activity_active_strength layout, with the same five child views as the heat
 * screen's binding. inflate creates the tree and passes its root to bind. bind resolves each child
 * by id, stopping at the first one absent and reporting it by resource name in a
 * NullPointerException. A binding is returned only when every lookup succeeds.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.expand.NoScrollViewPager;
import com.tormeria.feature.health.R;

/**
 * The constructor is private, so a binding can only come from bind after all five views were
 * found.
 */
public final class ActivityActiveStrengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final NoScrollViewPager viewPage;

  private ActivityActiveStrengthBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull MyTitleBar mTopBar,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tv6,
      @NonNull NoScrollViewPager viewPage) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTopBar = mTopBar;
    this.tabLayout = tabLayout;
    this.tv6 = tv6;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches and gives the root no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below, so inflate itself always receives false. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_active_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveStrengthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        // Lookups run in declaration order, so when several views are missing only the first in
        // that order is reported. For example, with tabLayout and viewPage both absent, the
        // message names tabLayout.
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.viewPage;
      NoScrollViewPager viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // A root view that is not a LinearLayoutCompat throws a ClassCastException here instead of
      // the missing-view exception.
      return new ActivityActiveStrengthBinding((LinearLayoutCompat) rootView, mRecyclerView, mTopBar,
          tabLayout, tv6, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
