/*
 * Binds the training-plan list layout, which holds a sliding tab bar, a title bar and a view
 * pager. inflate loads the layout, attaches it to the parent only when asked, and passes the root
 * to bind. bind finds the three views in order and throws a NullPointerException naming the first
 * missing id. The root is cast to ConstraintLayout when the binding is built.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityTrainPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout mSlidingTabLayout;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityTrainPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout mSlidingTabLayout, @NonNull MyTitleBar mTopBar,
      @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mSlidingTabLayout = mSlidingTabLayout;
    this.mTopBar = mTopBar;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; if attachToParent is true
    // and the parent is null, addView below throws.
    View view = inflater.inflate(R.layout.activity_train_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityTrainPlanListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is updated before each search, so after a break it names the missing view. For example,
    // with mTopBar absent, the message names mTopBar and mViewPager is never searched.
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

      // Reached only when all three views were found; a root that is not a ConstraintLayout throws
      // a ClassCastException here.
      return new ActivityTrainPlanListBinding((ConstraintLayout) rootView, mSlidingTabLayout,
          mTopBar, mViewPager);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
