/*
 * Holds typed references to the root ConstraintLayout of R.layout.activity_run_course_list and to
 * its ViewPager, SlidingTabLayout and MyTitleBar. inflate builds the tree and hands the root to
 * bind, which checks the three ids in order and constructs the binding only when all are present.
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

public final class ActivityRunCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final MyTitleBar topBar;

  private ActivityRunCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager mViewPager, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.mViewPager = mViewPager;
    this.slidingTabLayout = slidingTabLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRunCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRunCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root stays this layout. Attaching here would return parent
    // instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_run_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRunCourseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of three lookups. A null result here breaks straight to the exception with id set to
      // R.id.mViewPager, skipping the other two.
      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityRunCourseListBinding((ConstraintLayout) rootView, mViewPager,
          slidingTabLayout, topBar);
    }
    // id is the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
