/*
 * Gives typed access to six views of the activity_fatigue layout under a LinearLayout root, among
 * them a SlidingTabLayout, a NoScrollViewPager and a RecyclerView. inflate builds the tree,
 * attaching it only if asked, and passes the root to bind. bind finds frameLayout, mTopBar,
 * rv_adv, tabLayout, tv_adv and viewPage in that order. An instance exists only when all six
 * resolve, and the first failure throws a NullPointerException carrying that view's resource name.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.expand.NoScrollViewPager;
import com.tormeria.feature.health.R;

public final class ActivityFatigueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvAdv;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvAdv;

  /**
   * Declared as NoScrollViewPager, so the view with id viewPage must be that class or a subclass
   * for the assignment in bind to pass.
   */
  @NonNull
  public final NoScrollViewPager viewPage;

  private ActivityFatigueBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull MyTitleBar mTopBar, @NonNull RecyclerView rvAdv,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvAdv,
      @NonNull NoScrollViewPager viewPage) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.mTopBar = mTopBar;
    this.rvAdv = rvAdv;
    this.tabLayout = tabLayout;
    this.tvAdv = tvAdv;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFatigueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFatigueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the parent shape the root's layout params while still
    // returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_fatigue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFatigueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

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
      // The SlidingTabLayout type is enforced only by the cast on assignment; a view of another
      // class with id tabLayout throws ClassCastException instead of the missing-view exception.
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

      // Casting the root to LinearLayout happens last, so a wrong root type shows up only after
      // all six ids are found.
      return new ActivityFatigueBinding((LinearLayout) rootView, frameLayout, mTopBar, rvAdv,
          tabLayout, tvAdv, viewPage);
    }
    // For example, with rv_adv absent, lookup stops after frameLayout and mTopBar succeed, and the
    // message names rv_adv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
