/*
 * Binds the views of the activity_course_main layout so callers reach them through fields instead
 * of their own lookups. inflate builds the view tree from that layout and hands it to bind, which
 * finds each required child by id and stores it in a final field. Two of the fields are bindings
 * for included layouts, made by passing the found child view to those bindings' own bind methods.
 * A missing child ends binding with a NullPointerException naming that id, so a layout change that
 * drops or renames one of these ids fails at bind time.
 */
package com.tormeria.feature.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.course.R;

public final class ActivityCourseMainBinding implements ViewBinding {
  /**
   * Held as LinearLayoutCompat because bind casts the given root to that type; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the nested binding of the included classify-list layout, so its inner views are reached
   * through this object rather than as a raw view.
   */
  @NonNull
  public final LayoutCourseClassifyListBinding courseClassifyList;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final NestedScrollView tabScroll;

  @NonNull
  public final LayoutCourseMainTopTotalBinding topTotalLayout;

  private ActivityCourseMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutCourseClassifyListBinding courseClassifyList,
      @NonNull AppCompatImageView ivBg, @NonNull MyTitleBar mTopBar,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull NestedScrollView tabScroll,
      @NonNull LayoutCourseMainTopTotalBinding topTotalLayout) {
    this.rootView = rootView;
    this.courseClassifyList = courseClassifyList;
    this.ivBg = ivBg;
    this.mTopBar = mTopBar;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabScroll = tabScroll;
    this.topTotalLayout = topTotalLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while bind still
    // gets the layout's own root; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_course_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.course_classify_list;
      View courseClassifyList = ViewBindings.findChildViewById(rootView, id);
      if (courseClassifyList == null) {
        break missingId;
      }
      LayoutCourseClassifyListBinding binding_courseClassifyList = LayoutCourseClassifyListBinding.bind(courseClassifyList);

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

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

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type throws ClassCastException here.
      return new ActivityCourseMainBinding((LinearLayoutCompat) rootView,
          binding_courseClassifyList, ivBg, mTopBar, smartRefreshLayout, tabScroll,
          binding_topTotalLayout);
    }
    // Reached only through a break, with id still set to the failed lookup; if iv_bg is absent,
    // the message names iv_bg and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
