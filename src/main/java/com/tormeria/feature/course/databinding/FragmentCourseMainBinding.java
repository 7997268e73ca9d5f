/*
 * Wraps a view tree inflated from the fragment_course_main layout, whose root is a
 * SmartRefreshLayout, and exposes a scroll view and two nested layout bindings as typed fields.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up each required
 * child and calls the private constructor only once all of them are found, so an instance never
 * holds a null field.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.feature.course.R;

public final class FragmentCourseMainBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LayoutCourseClassifyListBinding courseClassifyList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final NestedScrollView tabScroll;

  @NonNull
  public final LayoutCourseMainTopTotalBinding topTotalLayout;

  private FragmentCourseMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LayoutCourseClassifyListBinding courseClassifyList,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull NestedScrollView tabScroll,
      @NonNull LayoutCourseMainTopTotalBinding topTotalLayout) {
    this.rootView = rootView;
    this.courseClassifyList = courseClassifyList;
    // This is the same object as rootView, because bind passes the root in both positions, so
    // refresh calls made through this field act on the root itself.
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabScroll = tabScroll;
    this.topTotalLayout = topTotalLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // without adding it; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_course_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.course_classify_list;
      View courseClassifyList = ViewBindings.findChildViewById(rootView, id);
      if (courseClassifyList == null) {
        break missingId;
      }
      LayoutCourseClassifyListBinding binding_courseClassifyList = LayoutCourseClassifyListBinding.bind(courseClassifyList);

      // This cast runs before tab_scroll and top_total_layout are checked, so a root of another
      // type fails with ClassCastException even when those views are also absent.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tab_scroll;
      NestedScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabScroll == null) {
        break missingId;
      }

      id = R.id.top_total_layout;
      View topTotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTotalLayout == null) {
        break missingId;
      }
      LayoutCourseMainTopTotalBinding binding_topTotalLayout = LayoutCourseMainTopTotalBinding.bind(topTotalLayout);

      return new FragmentCourseMainBinding((SmartRefreshLayout) rootView, binding_courseClassifyList,
          smartRefreshLayout, tabScroll, binding_topTotalLayout);
    }
    // getResourceName gives the package:type/entry form of the id that broke out, for example the
    // tab_scroll entry when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
