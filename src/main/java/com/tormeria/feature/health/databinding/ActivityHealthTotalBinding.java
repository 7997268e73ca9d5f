/*
 * Holds typed references to the title bar, the tab strip, its container and the ViewPager2 of the
 * activity_health_total layout, whose root is a LinearLayoutCompat. Callers either call inflate,
 * which builds the view tree and hands its root to bind, or pass an already inflated root straight
 * to bind. bind resolves all four child views first and only then builds the instance, so every
 * public field is set once and is non-null.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityHealthTotalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower LinearLayoutCompat type
   * instead of a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutLl;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded.
   */
  private ActivityHealthTotalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar mTopBar, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tabLayoutLl, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tabLayout = tabLayout;
    this.tabLayoutLl = tabLayoutLl;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand instead. This way
    // bind receives the layout root rather than the parent. Passing parent still lets the inflater
    // build the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_health_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthTotalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if mTopBar and tabLayout are found but tabLayout_ll is not, id is
    // R.id.tabLayout_ll and viewPage is never searched.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout_ll;
      LinearLayout tabLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutLl == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityHealthTotalBinding((LinearLayoutCompat) rootView, mTopBar, tabLayout,
          tabLayoutLl, viewPage);
    }
    // Reached only through a break; getResourceName turns the int ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
