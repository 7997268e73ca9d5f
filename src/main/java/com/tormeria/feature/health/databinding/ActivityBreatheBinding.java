/*
 * Gives typed access to the six required views of the activity_breathe layout: the title bar, a
 * RecyclerView and a TextView, a FrameLayout, a SlidingTabLayout and a NoScrollViewPager.
 * Instances come only from bind, reached either directly with an inflated view or through inflate.
 * bind builds an instance only when every view is present and has the expected class.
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

public final class ActivityBreatheBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvAdv;

  @NonNull
  public final FrameLayout shareTabLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvAdv;

  /**
   * bind only checks that the view with id viewPage can be assigned to NoScrollViewPager.
   */
  @NonNull
  public final NoScrollViewPager viewPage;

  private ActivityBreatheBinding(@NonNull LinearLayoutCompat rootView, @NonNull MyTitleBar mTopBar,
      @NonNull RecyclerView rvAdv, @NonNull FrameLayout shareTabLayout,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvAdv,
      @NonNull NoScrollViewPager viewPage) {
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

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
   * parameters apply.
   */
  @NonNull
  public static ActivityBreatheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreatheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the binding always receives the inflated layout's own
    // root. With attaching set, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_breathe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreatheBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // Some ids use underscores (rv_adv, tv_adv) while the fields are camelCase, so search the
      // layout for the underscore form.
      id = R.id.rv_adv;
      RecyclerView rvAdv = ViewBindings.findChildViewById(rootView, id);
      if (rvAdv == null) {
        break missingId;
      }

      id = R.id.shareTabLayout;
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

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new ActivityBreatheBinding((LinearLayoutCompat) rootView, mTopBar, rvAdv,
          shareTabLayout, tabLayout, tvAdv, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
