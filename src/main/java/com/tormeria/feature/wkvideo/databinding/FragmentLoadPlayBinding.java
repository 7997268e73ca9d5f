/*
 * Holds typed references to the fragment_load_play layout, whose root is itself a CustomTouchView
 * containing a SmartRefreshLayout and a ViewPager2. Inflation goes through bind, which looks up
 * the two children in order. If either is absent, it throws with the name of the first missing ID.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.view.CustomTouchView;

public final class FragmentLoadPlayBinding implements ViewBinding {
  @NonNull
  private final CustomTouchView rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomTouchView touchView;

  @NonNull
  public final ViewPager2 viewPage;

  private FragmentLoadPlayBinding(@NonNull CustomTouchView rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CustomTouchView touchView,
      @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.touchView = touchView;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public CustomTouchView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_load_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The touch view is the root itself rather than a child lookup, so touchView and getRoot()
      // return the same object. This cast fails with ClassCastException if the root is another
      // type.
      CustomTouchView touchView = (CustomTouchView) rootView;

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      return new FragmentLoadPlayBinding((CustomTouchView) rootView, refreshLayout, touchView,
          viewPage);
    }
    // Reached only through a break, with id holding the failed lookup; for example, R.id.viewPage
    // when the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
