/*
 * Binds a layout with a LinearLayout root holding a SlidingTabLayout, a MyTitleBar and a
 * ViewPager. inflate builds the tree, and bind finds the three required children by id and throws
 * if any is absent. Otherwise bind passes them, with the root, to the private constructor.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityDialMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityDialMarketBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout mSlidingTabLayout, @NonNull MyTitleBar mTopBar,
      @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mTopBar = mTopBar;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's LayoutParams here; attaching happens through addView,
    // so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dial_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialMarketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and a null from one skips the rest and reaches the throw with id
    // naming that view. If mTopBar is absent, the message names mTopBar even when mViewPager is
    // also absent.
    missingId: {
      id = R.id.mSlidingTabLayout;
      SlidingTabLayout mSlidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSlidingTabLayout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; a tree with another root class throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityDialMarketBinding((LinearLayout) rootView, mSlidingTabLayout, mTopBar,
          mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
