/*
 * Wraps the view tree of R.layout.activity_sleep_apnea in an object exposing six required
 * children: a title bar, a RecyclerView, a FrameLayout, a SlidingTabLayout, a TextView and a
 * NoScrollViewPager. inflate builds the tree and hands its root to bind. bind finds each child by
 * id, stops with a NullPointerException at the first one missing, and otherwise builds the binding
 * through the private constructor.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivitySleepApneaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvAdv;

  /**
   * shareTabLayout and tabLayout are distinct views with distinct ids, share_tabLayout and
   * tabLayout. One is a FrameLayout and the other a SlidingTabLayout, and bind requires both.
   */
  @NonNull
  public final FrameLayout shareTabLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvAdv;

  @NonNull
  public final NoScrollViewPager viewPage;

  /**
   * Private, so every instance comes from bind with all six views already checked non-null.
   */
  private ActivitySleepApneaBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar mTopBar, @NonNull RecyclerView rvAdv,
      @NonNull FrameLayout shareTabLayout, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView tvAdv, @NonNull NoScrollViewPager viewPage) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.rvAdv = rvAdv;
    this.shareTabLayout = shareTabLayout;
    this.tabLayout = tabLayout;
    this.tvAdv = tvAdv;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepApneaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepApneaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when attachToParent is true. In that case
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_sleep_apnea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up below rootView in field order. If rv_adv and viewPage were both
   * missing, only rv_adv is reported.
   */
  @NonNull
  public static ActivitySleepApneaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.share_tabLayout;
      FrameLayout shareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // The root must be a LinearLayoutCompat. Any other root type throws ClassCastException here,
      // after all six children were found.
      return new ActivitySleepApneaBinding((LinearLayoutCompat) rootView, mTopBar, rvAdv,
          shareTabLayout, tabLayout, tvAdv, viewPage);
    }
    // The resource name gives the message a readable id such as :id/tv_adv instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
